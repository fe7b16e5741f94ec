/*
 * Drives two enemies through a per-step state machine kept in each Enemy's mMode and mFreeInt
 * slots: wait out a countdown, grow in on the ground line, hop and swell toward the viewer, then
 * either attack or take damage, and fade out before respawning. The constructor reads life and
 * power from the game database and gives each enemy a cursor sprite and a claw sprite at the same
 * index. Each update call advances every enemy one step. touch converts screen touches to the
 * 3-by-2 view space and sends taps to hitKnife and drags to hitSwod, whose hits switch enemies to
 * DAMAGE.
 */
package com.beldavan.stage4;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_1 {

	/**
	 * Number of enemies, which also sizes the cursor and claw arrays.
	 */
	public final static int MONSTER_MAX = 2;
	public final static float MONSTER_WIDTH = 0.24f;
	public final static float MONSTER_HEIGHT = 0.2666f;
	/**
	 * Approach stops once the width reaches twice the base, 0.48.
	 */
	public final static float MONSTER_WIDTH_MAX = MONSTER_WIDTH * 2.f;
	public final static float MONSTER_HEIGHT_MAX = MONSTER_HEIGHT * 2.f;

	public final static float CURSOR_WIDTH = 0.24f;
	public final static float CURSOR_HEIGHT = 0.2666f;
	/**
	 * Width at which the cursor shows and sword hits count, 1.6 times the base; growing by 1.001
	 * per approach step from 0.24 takes about 470 steps to get here.
	 */
	public final static float CURSOR_APPEARANCE = 0.384f;

	public final static float GROUND_LINE = -1.f / 2.f;
	/**
	 * Added to vertical speed each approach step; starting from JUMP_SPEED 0.06, the speed reaches
	 * zero after 30 steps, a rise of about 0.93.
	 */
	public final static float GRAVITY = -1.f / 500.f;
	public final static float JUMP_SPEED = 0.06f;

	public final static float SCALE_SPEED = 1.1f;

	public final static float APPROACH_SPEED = 1.001f;

	/**
	 * Added to alpha each DELETE step, so a fully opaque sprite fades out in 20 steps.
	 */
	public final static float DELETE_SPEED = -1.f / 20.f;

	public final static int INT_MAX = 4;

	/**
	 * WAIT runs a countdown and then switches to the mode stored in the NEXT_MODE slot.
	 */
	public final static int WAIT = 0;
	public final static int APPEARANCE = 1;
	public final static int APPROACH = 2;
	public final static int ATTACK = 3;
	public final static int DAMAGE = 4;
	public final static int DELETE = 5;

	/**
	 * Indexes into each enemy's mFreeInt array of INT_MAX slots.
	 */
	public final static int NEXT_MODE = 1; // free1
	public final static int WAIT_TIME = 0; // free0
	public final static int SORT_INDEX = 2; // free2
	public final static int DAMAGE_COUNT = 3; // free3
	/**
	 * Damage lasts this many steps, with visibility flipped every tenth step.
	 */
	public final static int DAMAGE_TIME = 100;

	public Enemy[] mEnemy;
	public int mLife = 0;
	public float mPower = 0.f;

	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	public float mKnifeX = 0.f;
	public float mKnifeY = 0.f;

	public Enemy1_1() {

		//エネミーパラメータを検索
		Cursor cursoe = GameDatabase.dbAdapter.getEnemyParam();
		cursoe.moveToFirst();
		// Scans every row; a row whose column 1 matches enemy1_1, ignoring case, supplies life
		// from column 4 and power from column 5. The last match wins, and both stay 0 if no row
		// matches.
		for(int i= 0;i<cursoe.getCount();i++) {
			//変数名を検索
			if(cursoe.getString(1).equalsIgnoreCase("enemy1_1")) {
				mLife = Integer.parseInt(cursoe.getString(4));
				mPower = Float.parseFloat(cursoe.getString(5));
			}

			cursoe.moveToNext();
		}
		cursoe.close();

		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];

		for(int i=0;i<mEnemy.length;i++) {
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.09395f;
			mEnemy[i].mTextureY = 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Random x in [0, 1.5) minus half the width, with the sign flipped half the time;
			// draws of 0.4 and 0.6 give 0.2 + 0.6 - 0.12 = 0.68 or -0.68.
			float iwdth = (Global.rand.nextFloat() * 1.f / 2.f +  Global.rand.nextFloat()) - mEnemy[i].mWidth * 0.5f;
			if(Global.rand.nextBoolean()) {
				iwdth = iwdth * -1.f;
			}
			mEnemy[i].mPosition.mX = iwdth;
			mEnemy[i].mPosition.mY = -1.f / 2.f;

			mEnemy[i].mSpeed = 0.f;
			mEnemy[i].mAngle = 0.f;
			mEnemy[i].mAxisX = 0.f;
			mEnemy[i].mAxisY = 0.f;
			mEnemy[i].mAxisZ = 1.f;
			// Starts hidden; the first appearance call makes it visible.
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.f;
			mEnemy[i].mColors = new float[]{1.f, 1.f, 1.f, 1.f};

			//移動モードによって使用するデータを変えるようにする
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// A hidden enemy waits a random 0 to 499 steps before appearing.
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);

			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = MONSTER_WIDTH;
			mCorsor[i].mHeight = MONSTER_HEIGHT;
			// Cursor and claw start at the enemy's spot; update moves the cursor with it every
			// step, and the claw only when an attack starts.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{1.f, 1.f, 1.f, 1.f};

			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 3.f;
			mClaw[i].mHeight = 2.f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1.f, 1.f, 1.f, 1.f};

		}

	}

	// 更新
	public void update() {

		for(int i=0;i<mEnemy.length;i++) {

			switch (mEnemy[i].mMode) {
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				approach(mEnemy[i]);

				//十分に近づけば、カーソルが見える
				if (mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.f;
				}

				//攻撃を行う
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK) {
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1.f;
					mClaw[i].mIsActive = true;
				}
				break;
			case ATTACK:
				//倒した扱いにする
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE:
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				// Every tenth count flips visibility, so the enemy blinks; the steps where it is
				// hidden also hide the cursor below.
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0) {
					if(mEnemy[i].mIsActive) {
						mEnemy[i].mIsActive = false;
					} else {
						mEnemy[i].mIsActive = true;
					}
				}
				
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					// Forced visible so damage always ends with the enemy shown, whatever the last
					// flip left.
					mEnemy[i].mIsActive = true;
					
					//HPが0なら、削除扱いとし終了する
					if(mEnemy[i].mLife <= 0.f) {
						mEnemy[i].mMode = DELETE;
					} else {
						//コートを初期化しもう一度このモンスター出現させる
		
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float iwdth = (Global.rand.nextFloat() * 1.f / 2.f +  Global.rand.nextFloat()) - mEnemy[i].mWidth * 0.5f;
						if(Global.rand.nextBoolean()) {
							iwdth = iwdth * -1.f;
						}
						mEnemy[i].mPosition.mX = iwdth;
						mEnemy[i].mPosition.mY = 0.f;
		
						mEnemy[i].mIsActive = false;
		
						//移動モードによって使用するデータを変えるようにする
						mEnemy[i].mMode = WAIT;
						// A fresh array clears DAMAGE_COUNT and the other slots before the wait is
						// set.
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
					}
				}
				break;

			case DELETE:
				delete(mEnemy[i]);
				// Cursor and claw fade at the enemy's rate; the claw is clamped and hidden here,
				// while the cursor is hidden through the inactive check below.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}

			// The cursor tracks the enemy every step, in every mode.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;

			if(!mEnemy[i].mIsActive) {
				mCorsor[i].mIsActive = false;
			}
		}

	}


	//待機
	public void wait(BaseObject enemy) {
		// Counts down one per step; a start of 50 switches on the 50th call, and a start of 0
		// switches on the first.
		enemy.mFreeInt[WAIT_TIME]--;
		if(enemy.mFreeInt[WAIT_TIME] <= 0) {
			enemy.mFreeInt[WAIT_TIME] = 0;
			// NEXT_MODE is left as is; each mode's code sets its own successor before returning to
			// WAIT.
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}
	
	//出現
	public void appearance(BaseObject enemy) {

		// The first call on a hidden enemy shows it at size 0.01 on the ground line at a new
		// random x; later calls grow it by 1.1 per step, about 34 steps to reach 0.24.
		if(enemy.mIsActive) {
			enemy.mWidth = enemy.mWidth * SCALE_SPEED;
			enemy.mHeight = enemy.mHeight * SCALE_SPEED;
	
			//指定した大きさなら待機に移る
			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT) {
				// Clamps to the base size, gives the first hop its upward speed, and waits 50
				// steps before approaching.
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;

				//出現後 すぐ動く用に設定
				enemy.mSpeed = JUMP_SPEED;
	
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[WAIT_TIME] = 50;
			}
		} else {
	
			enemy.mIsActive = true;
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			// Same random x rule as the constructor, using the 0.01 width just set.
			float iwdth = (Global.rand.nextFloat() * 1.f / 2.f +  Global.rand.nextFloat()) - enemy.mWidth * 0.5f;
			if(Global.rand.nextBoolean()) {
				iwdth = iwdth * -1.f;
			}
			enemy.mPosition.mX = iwdth;
			enemy.mPosition.mY = GROUND_LINE;

			enemy.mColors[3] = 1.f;
		}
	
	}
	
	//接近
	public void approach(BaseObject enemy) {

		// Position moves before gravity is applied, so the first step rises the full 0.06.
		enemy.mPosition.mY += enemy.mSpeed;
		enemy.mSpeed += GRAVITY;

		//地面につけば、速度を反転させる
		if(GROUND_LINE >= enemy.mPosition.mY) {
			// Negating keeps the downward speed it reached, sending the enemy back up at that
			// speed.
			enemy.mSpeed = enemy.mSpeed * -1.f;
		}

		//指定した大きさになったら、モンスターの動きを止める
		enemy.mWidth = enemy.mWidth * 1.001f;
		enemy.mHeight = enemy.mHeight * 1.001f;
		//指定した大きさなら変更する
		if(MONSTER_WIDTH_MAX <= enemy.mWidth || MONSTER_HEIGHT_MAX <= enemy.mHeight) {
			enemy.mWidth = MONSTER_WIDTH_MAX;
			enemy.mHeight = MONSTER_HEIGHT_MAX;

			// Holds for 50 steps, then attacks.
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK;
			enemy.mFreeInt[WAIT_TIME] = 50;
		}
	}
	
	//消滅
	public void delete(BaseObject enemy) {
		
		// Called each DELETE step; once alpha reaches zero, the enemy hides, waits a random 0 to
		// 499 steps, and then reappears through appearance.
		enemy.mColors[3] += DELETE_SPEED;
		
		//透明になれば、
		if(enemy.mColors[3] <= 0.f) {
			enemy.mColors[3] = 0.f;
			enemy.mIsActive = false;
			
			//コートを初期化しもう一度このモンスター出現させる
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
			enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
		
	}

	//剣の当たり判定
	public boolean hitSwod(float x,float y) {
		// Tests the point against each visible enemy's box, widened on each side by 0.3/80 of
		// Global.mHitSword and above and below by 0.5/120 of it; every qualifying enemy under the
		// point is damaged, not just one.
		boolean isHit = false;
		for(int i=0;i<mEnemy.length;i++) {
			if(mEnemy[i].mIsActive) {
				float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 1/2
						- (float)(0.3/80.f * Global.mHitSword);
				float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 1/2
						+ (float)(0.3/80.f * Global.mHitSword);
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 1/2
						- (float)(0.5/120.f * Global.mHitSword);
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 1/2
						+ (float)(0.5/120.f * Global.mHitSword);

				//十分に近づいた接近中にあたった場合のみ、ダメージを与える
				if(mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
					if(x >= left && x <= right &&
							y >= button && y <= top) {
						//攻撃が当たった判定
						isHit = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}

		return isHit;
	}

	//ナイフ（ガラス）の当たり判定
	public boolean hitKnife(float x,float y) {
		boolean isHit = false;
		// deleteNo is read only after a hit has set it, so its starting 0 never selects an enemy
		// on its own.
		int deleteNo = 0;
		for(int i=0;i<mEnemy.length;i++) {
			if(mEnemy[i].mIsActive) {

				float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 1/2
						- (float)(0.3/80.f * Global.mHitKnife);
				float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 1/2
						+ (float)(0.3/80.f * Global.mHitKnife);
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 1/2
						- (float)(0.5/120.f * Global.mHitKnife);
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 1/2
						+ (float)(0.5/120.f * Global.mHitKnife);

				//カーソルが出ておらず、接近中にあたった場合のみ対象とする
				if(mCorsor[i].mIsActive == false &&
						mEnemy[i].mMode == APPROACH) {
					if(x >= left && x <= right &&
							y >= button && y <= top) {
						if(!isHit) {
							deleteNo = i;
						}
						isHit = true;

						//当たった場合は、重なっている場合に一番大きいものを対象とする
						if(mEnemy[i].mWidth > mEnemy[deleteNo].mWidth) {
							deleteNo = i;
						}
					}
				}
			}
		}

		if(isHit) {
			// Only the chosen enemy takes damage, unlike in hitSwod.
			mEnemy[deleteNo].mMode = DAMAGE;
		}

		return isHit;
	}

	/**
	 * Returns 2 when a tap hits an enemy with the knife, 1 for a tap that misses, and 0 for
	 * everything else, including presses and drags.
	 */
	public int touch(MotionEvent e) {

		int action = e.getAction() & MotionEvent.ACTION_MASK;
		// For pointer down and up events, the pointer index sits in bits 8 to 15 of the action.
		int pointerInex = (e.getAction() & 0xff00) >>> 8;

		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:

		{
			//位置を覚えておく
			float x = 3.f / Global.mDisplayWidth * e.getX(pointerInex) - 1.5f;
			float y = (2.f / Global.mDisplayHeight * e.getY(pointerInex) - 1) * -1.f;
			mKnifeX = x;
			mKnifeY = y;
		}

		break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:

		{

			float x = 3.f / Global.mDisplayWidth * e.getX(pointerInex) - 1.5f;
			float y = (2.f / Global.mDisplayHeight * e.getY(pointerInex) - 1) * -1.f;

			//ナイフを置いたなら、攻撃を終了
			if(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x &&
					mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y) {


				boolean isHitKnife = hitKnife(x, y);

				if(isHitKnife) {
					return 2;
				} else {
					return 1;
				}
			} else { //ナイフを移動した場合は、剣の当たり判定
				// A sword hit on release reports nothing, and the method returns 0.
				hitSwod(x, y);
			}


		}
		break;

		case MotionEvent.ACTION_MOVE:
		{

			int len=e.getPointerCount();
			// Each pointer farther than 0.1 from the last press point is tested as a sword stroke.
			for(int i=0;i<len;i++){
				float x = 3.f / Global.mDisplayWidth * e.getX(i) - 1.5f;
				float y = (2.f / Global.mDisplayHeight * e.getY(i) - 1) * -1.f;

				//ナイフを置いたなら移動しない
				if(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x &&
						mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y) {
					continue;
				}

				hitSwod(x, y);
			}
		}

		break;
		}

		return 0;
	}

}
