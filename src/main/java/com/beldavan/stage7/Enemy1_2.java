/*
 * Runs three monsters, each with a lock-on cursor and a claw sprite, as a per-frame state machine
 * advanced by update(), while touch() turns screen touches into knife taps and sword strokes that
 * put monsters into DAMAGE. Each monster goes WAIT, APPEARANCE, WAIT, then APPROACH, growing as it
 * hops until it becomes lockable and then reaches attack size, after which ATTACK sends it
 * straight to DELETE to fade out and queue again. WAIT hands control to the mode in
 * mFreeInt[NEXT_MODE] after mFreeInt[WAIT_TIME] frames, and every switch into WAIT here sets both
 * slots first. Index i of mEnemy, mCorsor and mClaw belongs to the same monster.
 */
package com.beldavan.stage7;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {
	/**
	 * Values stored in Enemy.mMode; update() picks the step to run from them each frame.
	 */
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;

	/**
	 * Slot indices into each monster's mFreeInt array of INT_MAX ints; DAMAGE_COUNT below also
	 * indexes it, at slot 3.
	 */
	public static final int WAIT_TIME = 0;
	public static final int NEXT_MODE = 1;
	public static final int SORT_INDEX = 2;
	public static final int FAST_UPDATE = 4;
	public static final int INT_MAX = 5;

	/**
	 * Per-step values in the same space touch() maps the screen to, x from -1.5 to 1.5 and y from
	 * -1 to 1.
	 */
	public static final float GRAVITY = -0.002f;								//重力
	public static final float JUMP_SPEED = 0.06f;							//飛ぶ速度
	public static final float CURSOR_APPEARANCE = 0.384f;							//ロックオンカーソルが出現する幅
	public static final float GROUND_LINE = -0.5f;						//地上・水平線
	public static final float CURSOR_WIDTH = 0.24f;				//ロックオンカーソルの幅
	public static final float CURSOR_HEIGHT = 0.2666f;				//ロックオンカーソルの高さ

	public static final int MONSTER_MAX = 3;								//モンスター最大数
	public static final float MONSTER_WIDTH = 0.24f;				//モンスターの幅
	public static final float MONSTER_HEIGHT = 0.2666f;				//モンスター高さ
	public static final float MONSTER_WIDTH_MAX = 0.48f;						//ｿﾚﾀﾞ以上は×
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;						//ｿﾚﾀﾞ以上は×

	/**
	 * Growth factor per approach step: from 0.24 it takes about 470 steps to reach 0.384 and about
	 * 225 more to reach 0.48.
	 */
	public static final float APPROACH_SPEED = 1.001f;						//侵入速度

	public static final int DAMAGE_COUNT = 3;								//点滅カウンタの添字
	public static final int DAMAGE_TIME = 100;								//点滅時間

	public static final float SCALE_SPEED = 1.1f;							//拡大速度（出現時）

	public static final float DELETE_SPEED = -0.05f;							//削除速度

	/**
	 * Class-level values filled by the constructor; update() tests each Enemy's own mLife, which
	 * is a separate field.
	 */
	public int mLife = 0;														//体力
	public float mPower = 0;													//攻撃力

	/**
	 * Press point from the latest ACTION_DOWN or ACTION_POINTER_DOWN, in world coordinates; input
	 * within 0.1 of it counts as a knife tap rather than a sword stroke.
	 */
	public float mKnifeX = 0;													//ﾀｯﾁ座標X
	public float mKnifeY = 0;													//ﾀｯﾁ座標Y

	public Enemy mEnemy[];														//モンスター
	public BaseObject mCorsor[];												//ロックオンカーソル
	public BaseObject mClaw[];													//爪

	public Enemy1_2(){
		// Every row is scanned, and each row whose column 1 matches the name case-insensitively
		// has columns 4 and 5 parsed, so the last match wins and no match leaves both at 0; a
		// non-numeric value throws NumberFormatException.
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();

		cursor.moveToFirst();
		for(int i=0; i<cursor.getCount(); ++i){
			if(cursor.getString(1).equalsIgnoreCase("enemy1_1")){
				mLife			= Integer.parseInt(cursor.getString(4));
				mPower			= Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();

		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];

		for(int i=0; i<mEnemy.length; ++i){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0002f;
			mEnemy[i].mTextureY = 0.5f;
			mEnemy[i].mTextureWidth = 0.0623f;
			mEnemy[i].mTextureHeight = 0.0625f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			//横位置をランダムに決め、左右どちらかに振り分ける
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
			// With a width of 0.24, x was drawn from [-0.12, 1.38): the two nextFloat terms give
			// [0, 1.5), less half the width.
			if(Global.rand.nextBoolean()) x *= -1;
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;									//-0.5
			mEnemy[i].mSpeed = 0;
			mEnemy[i].mAngle = 0;
			mEnemy[i].mAxisX = 0;
			mEnemy[i].mAxisY = 0;
			mEnemy[i].mAxisZ = 1;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0;
			mEnemy[i].mColors = new float[]{ 1, 1, 1, 1 };
			mEnemy[i].mMode = WAIT;
			// A fresh array zeroes every slot, so FAST_UPDATE and the blink counter start at 0.
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// A random 0 to 499 frame delay staggers the three monsters' first appearance.
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);

			//ロックオンカーソル
			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;								//0.80f+0.10665f
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = mEnemy[i].mWidth;
			mCorsor[i].mHeight = mEnemy[i].mHeight;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{ 1, 1, 1, 1 };

			//爪
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;									//0.60f+0.18165f
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// 3.0 by 2.0 equals the full -1.5..1.5 by -1..1 span that touch() maps the screen to.
			mClaw[i].mWidth = 3.0f;
			mClaw[i].mHeight = 2.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{ 1, 1, 1, 1 };
		}
	}

	/**
	 * Advances each monster one frame according to its mode, then keeps its cursor on it.
	 */
	public void update(){
		for(int i=0; i<mEnemy.length; ++i){
			switch(mEnemy[i].mMode){
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				// Repeats approach() within one frame while FAST_UPDATE is set. appearance() sets
				// it to 1 and only the lock-on block below clears it, so a new monster grows from
				// 0.24 to 0.384 wide, about 470 steps, within a single update and then grows one
				// step per frame.
				do{
					approach(mEnemy[i]);

					//ロックオンカーソル出現判定
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){					//0.384以上で　←ロックオン可能
						// From here the monster is visible and can be hit; the cursor is shown
						// again at full alpha every frame it stays this large, undoing any fade
						// left from DELETE.
						mEnemy[i].mIsActive = true;
						mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1;
					}

					//爪出現判定
					if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3] = 1;
						mClaw[i].mIsActive = true;
					}
				}while(mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
				break;
			case ATTACK:
				// ATTACK does nothing itself; the monster goes straight to fading out.
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE:
				//点滅
				++mEnemy[i].mFreeInt[DAMAGE_COUNT];
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0){
					if(mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					}else{
						mEnemy[i].mIsActive = true;
					}
				}

				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					//点滅終了
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;

					// This break leaves the switch, not the loop, so the reset below is skipped
					// and the cursor update still runs.
					if(mEnemy[i].mLife <= 0){												//体力が0以下の場合削除
						mEnemy[i].mMode = DELETE;
						break;
					}

					//サイズをリセットする
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;

					//位置をリセットする
					float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
					if(Global.rand.nextBoolean()) x *= -1;
					mEnemy[i].mPosition.mX = x;
					mEnemy[i].mPosition.mY = GROUND_LINE;

					mEnemy[i].mIsActive = false;

					mEnemy[i].mMode = WAIT;													//出現前待機
					// A new array clears FAST_UPDATE and the blink counter before the monster goes
					// through WAIT to APPEARANCE again.
					mEnemy[i].mFreeInt = new int[INT_MAX];
					mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
				}
				break;
			case DELETE:
				delete(mEnemy[i]);
				// Cursor and claw fade at the monster's rate; only the claw is clamped and hidden
				// here, and the cursor's alpha is set back to 1 at the next lock-on.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}

			//ロックオンカーソルの位置
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			//敵が出現していなければ、カーソルは表示しない
			if(!mEnemy[i].mIsActive) mCorsor[i].mIsActive = false;
		}
	}

	/**
	 * Counts down one frame per call; because the test is <= 0, a start value of 0 or 1 switches
	 * mode on the first call and leaves the slot at 0.
	 */
	public void wait(BaseObject enemy){
		--enemy.mFreeInt[WAIT_TIME];
		if(enemy.mFreeInt[WAIT_TIME] <= 0){
			enemy.mFreeInt[WAIT_TIME] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}

	/**
	 * While the monster is inactive it grows by SCALE_SPEED until it reaches full size, then it is
	 * clamped, given JUMP_SPEED and scheduled for APPROACH after 50 frames with FAST_UPDATE set.
	 * The sizes set before WAIT in this class are 0.24 or larger, so that case finishes on the
	 * first call. When the monster is active, it is instead shrunk to 0.01, placed on the ground
	 * line and made opaque, and it stays in APPEARANCE.
	 */
	public void appearance(BaseObject enemy){
		if(!enemy.mIsActive){
			//発生準備
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;

			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT){
				//拡大完了
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;

				enemy.mSpeed = JUMP_SPEED;

				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[WAIT_TIME] = 50;
				enemy.mFreeInt[FAST_UPDATE] = 1;
			}
		}else{
			//発生
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f;
			if(Global.rand.nextBoolean()) x *= -1;
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;

			//透明度設定
			enemy.mColors[3] = 1;
		}
	}

	/**
	 * One step of hopping and growth. A fully transparent monster is first placed at rest on the
	 * ground. Speed then falls by 0.002 per step, so a hop from 0.06 rises for 30 steps and peaks
	 * about 0.93 above GROUND_LINE. Reaching the line negates the speed so the monster bounces.
	 */
	public void approach(BaseObject enemy){
		//透明度チェック
		if(enemy.mColors[3] == 0){
			//透明の場合、位置を変更・透明度を戻す
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f;
			if(Global.rand.nextBoolean()) x *= -1;
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;

			enemy.mColors[3] = 1;
			enemy.mSpeed = 0;
		}

		//ジャンプ
		enemy.mPosition.mY += enemy.mSpeed;
		enemy.mSpeed += GRAVITY;

		if(GROUND_LINE >= enemy.mPosition.mY){
			enemy.mSpeed *= -1;
		}

		//-------------------
		//近づく
		//-------------------
		enemy.mWidth *= APPROACH_SPEED;																//拡大
		enemy.mHeight *= APPROACH_SPEED;

		// Reaching 0.48 wide or 0.5332 high clamps the size and schedules ATTACK after 50 frames;
		// in that WAIT the monster is not in APPROACH, so neither hit test can damage it.
		if(MONSTER_WIDTH_MAX <= enemy.mWidth || MONSTER_HEIGHT_MAX <= enemy.mHeight){				//大きくなりすぎたら攻撃
			//攻撃準備
			enemy.mWidth = MONSTER_WIDTH_MAX;
			enemy.mHeight = MONSTER_HEIGHT_MAX;

			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK;
			enemy.mFreeInt[WAIT_TIME] = 50;
		}
	}

	/**
	 * Fades by 0.05 per call, so from full alpha the monster vanishes in about 20 frames, is
	 * hidden, and is queued for APPEARANCE after 0 to 499 frames.
	 */
	public void delete(BaseObject enemy){
		enemy.mColors[3] += DELETE_SPEED;												//削除色

		if(enemy.mColors[3] <= 0){
			//削除完了
			enemy.mColors[3] = 0;
			enemy.mIsActive = false;

			enemy.mMode = WAIT;																//出現前待機
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
			enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}


	/**
	 * Damages every active monster that is in APPROACH at lock-on size and whose box, widened on
	 * each side by the sword margin scaled to the display, contains the point; one point can hit
	 * several monsters. Returns whether any was hit.
	 */
	public boolean hitSwod(float fx, float fy){
		boolean isHit = false;

		for(int i=0; i<mEnemy.length; ++i){
			if(!mEnemy[i].mIsActive) continue;									//敵がいなければ、処理しない

			//オブジェクトの範囲を取得する
			float bleft = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float bright = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float bbotton = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
			float btop = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);

			//アニメーション中ならば、処理しない
			if(mEnemy[i].mMode != APPROACH) continue;

			//コリジョン
			if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
				if(fx >= bleft && fx <= bright){
					if(fy >= bbotton && fy <= btop){
						isHit = true;

						//ダメージ処理へ変更
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}

		return isHit;
	}

	/**
	 * Works like hitSwod with the knife margin, but skips monsters whose cursor is shown and
	 * damages only the widest monster that contains the point.
	 */
	public boolean hitKnife(float fx, float fy){
		boolean isHit = false;
		int index = 0;

		for(int i=0; i<mEnemy.length; ++i){
			if(!mEnemy[i].mIsActive) continue;											//敵がいなければ、処理しない

			//オブジェクトの範囲を取得する
			float bleft = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			float bright = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			float bbotton = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
			float btop = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);

			//ロックオン中ならば、処理しない
			if(mCorsor[i].mIsActive == true) continue;

			//アニメーション中ならば、処理しない
			if(mEnemy[i].mMode != APPROACH) continue;

			//コリジョン
			if(fx >= bleft && fx <= bright){
				if(fy >= bbotton && fy <= btop){
					// The first hit sets index, so its initial 0 never stands for a miss. Later
					// hits replace it only if strictly wider, so ties keep the lower index; widths
					// of 0.30 at 0 and at 2 keep 0.
					if(isHit == false){
						index = i;
					}

					isHit = true;

					//既にヒット済みの場合、範囲の広い方を優先させる
					if(mEnemy[i].mWidth > mEnemy[index].mWidth){
						index = i;
					}
				}
			}
		}

		//ヒットがあった場合、ダメージ処理へ変更
		if(isHit == true){
			mEnemy[index].mMode = DAMAGE;
		}

		return isHit;
	}

	/**
	 * Returns 2 for a tap that hit a monster through hitKnife, 1 for a tap that hit none, and 0
	 * for all other input, sword strokes included.
	 */
	public int touch(MotionEvent evt){
		//actionのマスク取得
		int pattern_str = (evt.getAction() & 0x000000ff);
		//action indexの取得
		int point_index = (evt.getAction() & 0x0000ff00) >>> 8;

		switch(pattern_str & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			//PressedEvent
			float dx = 3.0f / Global.mDisplayWidth * evt.getX(point_index) - 1.5f;
			float dy = (2.0f / Global.mDisplayHeight * evt.getY(point_index) - 1.0f) * -1;

			// Every down, a second finger's included, overwrites the single stored press point.
			mKnifeX = dx;
			mKnifeY = dy;

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			//ReleasedEvent
			float ux = 3.0f / Global.mDisplayWidth * evt.getX(point_index) - 1.5f;
			float uy = (2.0f / Global.mDisplayHeight * evt.getY(point_index) - 1.0f) * -1;

			//使用アイテム判定
			if(mKnifeX + 0.1 >= ux && mKnifeX - 0.1 <= ux && mKnifeY + 0.1 >= uy && mKnifeY - 0.1 <= uy){
				//ナイフ ＶＳ モンスター
				if(hitKnife(ux, uy)){
					return 2;																	//ナイフ使用
				}
				return 1;																		//ナイフ変形
			}

			//剣 ＶＳ モンスター
			hitSwod(ux, uy);

			break;
		case MotionEvent.ACTION_MOVE:
			//Moved
			int nCount = evt.getPointerCount();

			// Each pointer outside the 0.1 box around the press point is tested with the sword, so
			// a drag can damage lock-on monsters along its path on every move event; points inside
			// the box do nothing.
			for(int i=0; i<nCount; ++i){
				float x = 3.0f / Global.mDisplayWidth * evt.getX(i) - 1.5f;
				float y = (2.0f / Global.mDisplayHeight * evt.getY(i) - 1.0f) * -1;

				//使用アイテム判定
				if(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x && mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y){

				}else{
					//剣 ＶＳ モンスター
					hitSwod(x, y);
				}
			}

			break;
		}

		return 0;
	}

}
