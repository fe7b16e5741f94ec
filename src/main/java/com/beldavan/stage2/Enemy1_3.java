/*
 * Runs a two-enemy wave in which each enemy cycles through waiting, growing in, a fading-in claw,
 * a growing claw attack and a fade-out, with damage blinking when the player hits it. update() is
 * called once per frame and dispatches each enemy by its mMode. The short countdown modes hand
 * control on through mFreeInt[WAIT] and mFreeInt[NEXT_MODE]. touch() turns screen touches into
 * game coordinates: a tap goes to hitKnife() and a drag or release away from the start point goes
 * to hitSwod(). Both hit tests move an enemy into DAMAGE, and update() then resolves it. Each
 * enemy has a focus cursor and a claw stored at the same array index.
 */
package com.beldavan.stage2;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

/**
 * Holds three parallel arrays of length MONSTER_MAX, so enemy i, cursor i and claw i always belong
 * together.
 */
public class Enemy1_3 {
	/**
	 * 出現時間(ウェーブ時間)
	 */
	public static final int WAIT_TIME = 0;
	public static final int MONSTER_MAX = 2;
	public static final float GRAVITY = -0.002f;
	public static final float JUMP_SPEED = 0.06f;
	public static final float APPROACH_SPEED = 1.001f;
	public static final float ATTACK_SPEED = 0.01f;
	public static final float DELETE_SPEED = -0.05f;
	public static final float SCALE_SPEED = 1.1f;
	public static final float CLAW_SPEED = 1.05f;
	public static final float GROUND_LINE = -0.5f;//地面のライン
	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;//敵ORB
	public static final float MONSTER_WIDTH_MAX = 0.48f;
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;
	
	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;//フォーカスカーソル 
	public static final float CURSOR_APPEARANCE = 0.384f;//フォーカスカーソル出現サイズ
	
	/**
	 * WAIT, NEXT_MODE and DAMAGE_COUNT are used both as mode values and as indexes into mFreeInt,
	 * so WAIT and NEXT_MODE share their values with the modes WAIT and APPEARANCE.
	 */
	public static final int WAIT = 0; // 待ち時間
	public static final int NEXT_MODE = 1; // 待ち時間のnext_mode
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;//攻撃(カギ爪)
	public static final int DAMAGE = 4;//被ダメ
	public static final int DELETE = 5;//削除
	public static final int FAST_UPDATE = 4; // 出現モードupdateThread速度
	
	/**
	 * SORT_INDEX+3 gives index 5, the last slot of the six-int mFreeInt array, which attack() sets
	 * to 1.
	 */
	public static final int SORT_INDEX = 2;//Enemy_xxxの戦闘力index
	public static final int INT_MAX = 6;//Enemy_xxxのint配列max
	public static final int DAMAGE_TIME = 100;//無敵時間の長さ
	public static final int DAMAGE_COUNT = 3;
	
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;//敵フォーカスカーソル(activeは通常l出現時に単独で操作）
	public BaseObject[] mClaw;//敵の攻撃ロゴ
	
	/**
	 * 自機・敵機のstatus ,パラメータ
	 */
	public int mLife = 0;
	public float mPower = 0;
	public float mKnifeX = 0;//最初のタッチ座標(X)
	public float mKnifeY = 0;//(Y)
	
	/**
	 * Builds the enemies from the database row whose column 1 equals "enemy1_1", ignoring case. If
	 * several rows match, the last one wins. If none match, mLife and mPower stay 0.
	 */
	public Enemy1_3(){
		//テーブルから読み込み(パラメータ)
		Cursor c=GameDatabase.dbAdapter.getEnemyParam();
		c.moveToFirst();
		for(int i=0;i<c.getCount();i++){
			if(c.getString(1).equalsIgnoreCase("enemy1_1")){
				mLife = Integer.parseInt(c.getString(4));
				mPower = Float.parseFloat(c.getString(5));
			}
			c.moveToNext();
		}
		c.close();
		
		//敵初期化
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		for (int i=0; i<mEnemy.length; i++) {
			mEnemy[i] 			= new Enemy();
			mEnemy[i].mTexture 	= 0;
			mEnemy[i].mTextureX 	= 0.03145f;
			mEnemy[i].mTextureY 	= 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight= 0.03125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth 	= MONSTER_WIDTH;
			mEnemy[i].mHeight 	= MONSTER_HEIGHT;
			// nextFloat()*0.5 + nextFloat() falls in [0, 1.5), and subtracting half the width
			// (0.12) gives [-0.12, 1.38). A random sign then spreads enemies to both sides, e.g.
			// 0.2+0.6-0.12 = 0.68, or -0.68.
			float randX = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat();
			randX = randX - mEnemy[i].mWidth*0.5f;
			if (Global.rand.nextBoolean()) { randX *= -1; }
			mEnemy[i].mPosition.mX 	= randX;
			mEnemy[i].mPosition.mY 	= GROUND_LINE;
			mEnemy[i].mSpeed 	= 0f;
			mEnemy[i].mAngle 	= 0f;
			mEnemy[i].mAxisX 	= 0f;
			mEnemy[i].mAxisY 	= 0f;
			mEnemy[i].mAxisZ 	= 1f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle 	= 0f;
			mEnemy[i].mColors 	= new float[] { 1.0f, 0.0f, 0.0f, 1.0f, };
			mEnemy[i].mMode 	= WAIT;
			mEnemy[i].mFreeInt	= new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE]	= APPEARANCE; //待ち時間のnext_mode
			// Start delay of 0 to 499 frames, counted down by wait().
			mEnemy[i].mFreeInt[WAIT] 		= Global.rand.nextInt(500); // 指定出現時間
			//フォーカスカーソル初期化
			mCorsor[i]					= new BaseObject();
			mCorsor[i].mTextureX 		= 0.90665f;
			mCorsor[i].mTextureY 		= 0.3207125f;
			mCorsor[i].mTextureWidth 	= 0.0619f;
			mCorsor[i].mTextureHeight 	= 0.0619f;
			mCorsor[i].mPosition 		= new Vector2D();
			mCorsor[i].mWidth 			= CURSOR_WIDTH;
			mCorsor[i].mHeight 			= CURSOR_HEIGHT;
			mCorsor[i].mPosition.mX 	= mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY 	= mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive		= false;
			mCorsor[i].mColors 			= new float[] { 1.0f, 1.0f, 1.0f, 1.0f, };
			//攻撃ロゴ初期化
			mClaw[i]					= new BaseObject();
			mClaw[i].mTextureX 			= 0.90665f;
			mClaw[i].mTextureY 			= 0.3837008f;
			mClaw[i].mTextureWidth 		= 0.0619f;
			mClaw[i].mTextureHeight 	= 0.0619f;
			mClaw[i].mPosition 			= new Vector2D();
			mClaw[i].mWidth 			= 0f;
			mClaw[i].mHeight 			= 0f;
			mClaw[i].mPosition.mX 		= mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY 		= mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive			= false;
			mClaw[i].mColors 			= new float[] { 1.0f, 1.0f, 1.0f, 1.0f, };
		}
	}
	
	public void update() {
		for (int i=0; i<mEnemy.length; i++) {
			switch (mEnemy[i].mMode) {
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				approach(mEnemy[i],mClaw[i]);
				// Shows the cursor once the enemy is at least CURSOR_APPEARANCE wide. hitSwod()
				// uses the same width threshold, and hitKnife() only accepts enemies whose cursor
				// is not active.
				if(CURSOR_APPEARANCE <= mEnemy[i].mWidth){
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}
				// Moves the claw onto the enemy and makes it opaque when the pending next mode is
				// ATTACK.
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1.0f;
					mClaw[i].mIsActive = true;
				}
				break;
			case ATTACK:
				attack(mEnemy[i],mClaw[i]);
				break;
			case DAMAGE:
				// mFreeInt[DAMAGE_COUNT] counts damage frames. Visibility flips every 10 frames, so
				// the enemy blinks for 100 frames, then either dies or respawns.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if (mEnemy[i].mFreeInt[DAMAGE_COUNT]%10 == 0) {
					if (mEnemy[i].mIsActive) { mEnemy[i].mIsActive = false; }
					else { mEnemy[i].mIsActive = true; }
				}
				if (DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					if (mEnemy[i].mLife <= 0) {
						mEnemy[i].mMode = DELETE;
					} else {
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						// Respawns at a new random X with Y set to 0. A fresh mFreeInt array
						// clears the damage counter and flags. Setting mIsActive to false makes
						// appearance() start over from size 0.01.
						float randX = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat();
						randX = randX - mEnemy[i].mWidth*0.5f;
						if (Global.rand.nextBoolean()) { randX *= -1; }
						mEnemy[i].mPosition.mX = randX;
						mEnemy[i].mPosition.mY = 0f;
						mEnemy[i].mIsActive = false;//次回ウェーブに備える。
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE; //待ち時間のnext_mode
						mEnemy[i].mFreeInt[WAIT] = Global.rand.nextInt(500); // 指定出現時間
					}
				}
				break;
			case DELETE:
				// The claw fades twice per frame here, once in delete() and once below, so its
				// alpha drops 0.1 per frame while the enemy's drops 0.05.
				delete(mEnemy[i],mClaw[i]);
				mCorsor[i].mColors[3] += DELETE_SPEED;//extends BaseObjectで削除。
				mClaw[i].mColors[3] += DELETE_SPEED;//extends BaseObjectで削除。
				break;
			}
			// フォーカスカーソル操作
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if (!mEnemy[i].mIsActive) {
				mCorsor[i].mIsActive= false;//DAMAGE秒で勝手にtrueに戻る可能性がある。
			}
		}
	}
	
	/**
	 * Decrements the counter before testing it, so a delay of 0 or 1 switches modes on the first
	 * call. A delay of n switches on the nth call. Negative values are clamped to 0.
	 */
	public void wait(BaseObject enemy){
		enemy.mFreeInt[WAIT]--;
		if (enemy.mFreeInt[WAIT] <= 0) {
			enemy.mFreeInt[WAIT] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}
	
	/**
	 * The first call only activates the enemy at size 0.01 on the ground line. Later calls grow it
	 * by 1.1 per frame. Width reaches 0.24 after 34 frames (0.01*1.1^34 ≈ 0.253), and the size is
	 * then snapped to the full size before a 50-frame wait leading to APPROACH.
	 */
	public void appearance(BaseObject enemy) {
		if (enemy.mIsActive) {
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			if (enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT) {
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				enemy.mSpeed = JUMP_SPEED;
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH; // 接近モード
				enemy.mFreeInt[WAIT] = 50; // 待ち時間
			}
		} else {
			enemy.mIsActive = true;
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			float randX = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat();
			randX = randX - enemy.mWidth*0.5f;
			if (Global.rand.nextBoolean()) { randX *= -1; }
			enemy.mPosition.mX = randX;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1f;
		}
	}
	/**
	 * An enemy with alpha exactly 0 is moved to a fresh ground position. The claw is activated
	 * once with alpha 0 and then fades in by 0.01 per frame, so about 100 frames pass before the
	 * enemy switches to ATTACK.
	 */
	public void approach(BaseObject enemy,BaseObject claw) {
		if (enemy.mColors[3] == 0) {
			float randX = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat();
			randX = randX - enemy.mWidth*0.5f;
			if (Global.rand.nextBoolean()) { randX *= -1; }
			enemy.mPosition.mX = randX;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1f;
			enemy.mSpeed = 0;
		}
		if(!claw.mIsActive){
			claw.mIsActive = true;
			claw.mPosition.mX = enemy.mPosition.mX;
			claw.mPosition.mY = enemy.mPosition.mY;
			claw.mWidth = enemy.mWidth;
			claw.mHeight = enemy.mHeight;
			claw.mColors[3] = 0f;
		}
		claw.mColors[3] += ATTACK_SPEED;
		if(claw.mColors[3] >= 1f){
			claw.mColors[3] = 1f;
			enemy.mMode = ATTACK;
		}
	}
	/**
	 * Grows the claw by 1.05 per frame from the enemy size. From 0.24 it passes 2 after 44 frames
	 * (0.24*1.05^44 ≈ 2.05), then waits 50 frames before DELETE and sets flag slot 5.
	 */
	public void attack(BaseObject enemy,BaseObject claw) {
		claw.mWidth *= CLAW_SPEED;
		claw.mHeight *= CLAW_SPEED;
		if (2 <= claw.mWidth || 2 <= claw.mHeight) {
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = DELETE; // 削除モード
			enemy.mFreeInt[WAIT] = 50; // 待ち時間
			enemy.mFreeInt[SORT_INDEX+3] = 1;
		}
	}
	/**
	 * Alpha falls from 1 by 0.05 per frame, so the enemy fades out in about 20 frames. It is then
	 * deactivated together with its claw and queued to reappear after a random 0 to 499 frame
	 * delay.
	 */
	public void delete(BaseObject enemy,BaseObject claw) {
		enemy.mColors[3] += DELETE_SPEED;//extends BaseObjectで削除。
		claw.mColors[3] += DELETE_SPEED;//extends BaseObjectで削除。
		if (enemy.mColors[3] <= 0) {
			enemy.mColors[3] = 0;
			enemy.mIsActive = false;//次回ウェーブに備える。
			claw.mIsActive = false;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE; //出現モードに変更
			enemy.mFreeInt[WAIT] = Global.rand.nextInt(500); // 指定出現時間
		}
	}
	
	/**
	 * Hit box is the enemy rectangle widened on each side by DISPLAY_RATE times mHitSword. Every
	 * enemy the point hits is put into DAMAGE, not just one.
	 */
	public boolean hitSwod(float x, float y) {
		boolean isHit = false;
		for (int i=0; i< mEnemy.length; i++) {
			if (mEnemy[i].mIsActive) {
				float aX = mEnemy[i].mPosition.mX-mEnemy[i].mWidth *0.5f-(float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				float bX = mEnemy[i].mPosition.mX+mEnemy[i].mWidth *0.5f+(float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				float aY = mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f-(float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				float bY = mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f+(float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				if (mEnemy[i].mMode == APPROACH && CURSOR_APPEARANCE <= mEnemy[i].mWidth) {
					if (x >= aX && x <= bX) {
						if (y >= aY && y <= bY) {
							isHit = true;
							mEnemy[i].mMode = DAMAGE;
						}
					}
				}
			}
		}
		return isHit;
	}
	
	/**
	 * Only APPROACH enemies with no active cursor can be hit. Among overlapping hits the widest
	 * wins: with widths 0.24 at index 0 and 0.3 at index 1, index moves to 1. Only that enemy is
	 * damaged.
	 */
	public boolean hitKnife(float x, float y) {
		boolean isHit = false;
		int index = 0;
		for (int i=0; i< mEnemy.length; i++) {
			if (mEnemy[i].mIsActive) {
				float aX = mEnemy[i].mPosition.mX-mEnemy[i].mWidth *0.5f-(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				float bX = mEnemy[i].mPosition.mX+mEnemy[i].mWidth *0.5f+(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				float aY = mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f-(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				float bY = mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f+(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				//APPROACHを完全に見てからのヒットにする。
				if (!mCorsor[i].mIsActive && mEnemy[i].mMode == APPROACH) {
					if (x >= aX && x <= bX) {
						if (y >= aY && y <= bY) {
							// The first hit sets index, so that the later width comparison is made
							// against an enemy that was actually hit.
							if (!isHit) index = i;//大きさ比較の必要不要
							isHit = true;
							if (mEnemy[i].mWidth > mEnemy[index].mWidth) {index = i;}
						}
					}
				}
			}
		}
		if (isHit) {
			mEnemy[index].mMode = DAMAGE;//敵を打ち合い攻撃しない
		}
		return isHit;
	}
	
	/**
	 * タッチイベント
	 * 
	 * @param event タッチイベント
	 * @return ナイフ判定で敵に当たれば2、外れれば1、それ以外は0
	 */
	public int touch(MotionEvent event) {
		//// ---マルチタッチ対応
		final int ACTION = event.getAction();
		// ACTION & MASK_ACTION reduces to MASK_ACTION, so the switch ignores the pointer-index
		// bits that MASK_POINTER_ID extracts.
		final int MASK_ACTION = event.getAction() & MotionEvent.ACTION_MASK;
		final int MASK_POINTER_ID = ((event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT);
		
		switch (ACTION & MASK_ACTION){
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
			// Maps pixels to game space: x runs -1.5 to 1.5 across the width, and y runs 1 at the
			// top to -1 at the bottom after the flip. With a width of 1000, x=500 maps to 0.
			float aX = 3f/Global.mDisplayWidth * event.getX(MASK_POINTER_ID) - 1.5f;
			float aY = 2f/Global.mDisplayHeight * event.getY(MASK_POINTER_ID) - 1f;
			aY *= -1;
			// Any new pointer-down overwrites the single stored start point that the UP and MOVE
			// cases compare against.
			mKnifeX = aX;
			mKnifeY = aY;
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:	
			float bX = 3f/Global.mDisplayWidth * event.getX(MASK_POINTER_ID) - 1.5f;
			float bY = 2f/Global.mDisplayHeight * event.getY(MASK_POINTER_ID) - 1f;
			bY *= -1;
			// A release within 0.1 of the start on both axes counts as a tap and goes to the knife
			// test, returning 2 or 1. Any other release runs the sword test and returns 0.
			if (mKnifeX+0.1 >= bX && mKnifeX-0.1 <= bX) {
				if (mKnifeY+0.1 >= bY && mKnifeY-0.1 <= bY) {
					if (hitKnife(bX,bY)) {
						return 2;
					} else {
						return 1;
					}
				}
			}
			hitSwod(bX,bY);
			break;
		case MotionEvent.ACTION_MOVE:
			final int DEVIDE_COUNT = event.getPointerCount();
			// Every pointer outside the 0.1 box around the start point runs the sword test on each
			// move event, so a drag can damage enemies continuously.
			for (int i=0; i< DEVIDE_COUNT; i++) {
				float cX = 3f/Global.mDisplayWidth * event.getX(i) - 1.5f;
				float cY = 2f/Global.mDisplayHeight * event.getY(i) - 1f;
				cY *= -1;//持続的に出るSwordHit
				if (mKnifeX+0.1 >= cX && mKnifeX-0.1 <= cX) {
					if (mKnifeY+0.1 >= cY && mKnifeY-0.1 <= cY) {
						//ナタ判定除外処理
					} else { hitSwod(cX,cY); }
				} else {
					hitSwod(cX,cY);
				}
			}
			break;
		}
		return 0;
	}
}
