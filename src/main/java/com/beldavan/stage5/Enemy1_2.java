/*
 * Runs a group of two enemies that wait, grow in at ground level, bounce toward the viewer while
 * growing, and are cut down by swipes or taps. The constructor loads stats from the game database
 * and builds one enemy, target cursor and claw sprite per slot. update is called once per frame
 * and moves each enemy through its modes with the helper methods; the cursor always follows the
 * enemy it belongs to. touch turns Android touch events into the -1.5..1.5 by -1..1 play area and
 * calls hitSwod or hitKnife, which put hit enemies into DAMAGE.
 */
package com.beldavan.stage5;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {
	/**
	 * Parallel arrays indexed by slot: mCorsor[i] and mClaw[i] always belong to mEnemy[i].
	 */
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;

	/**
	 * Used as an index into mFreeInt that holds the damage blink frame counter, not as a count of
	 * hits.
	 */
	public static final int    DAMAGE_COUNT    =3;
	public static final int    MONSTER_MAX    =2;
	public static final float  MONSTER_WIDTH  =0.24f;
	public static final float  MONSTER_HEIGHT =0.2666f;

	/**
	 * Filled by the constructor from the database; both stay at zero if no row matches.
	 */
	public int   mLife = 0;
	/**
	 * Play-area point where the current touch went down, used to tell a tap from a swipe.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;
	public float mPower = 0.0f;

	public static final int    WAIT           = 0;
	public static final int    APPEARANCE     = 1;
	public static final int    APPROACH       = 2;
	public static final int    ATTACK         = 3;
	public static final int    DAMAGE         = 4;
	public static final int    DELETE         = 5;

	public static final float  MONSTER_HEIGHT_MAX = 0.5332f;
	public static final float  MONSTER_WIDTH_MAX = 0.48f;
	public static final float  CURSOR_WIDTH       = 0.24f;
	public static final float  CURSOR_HEIGHT      = 0.2666f;
	public static final float  CURSOR_APPEARANCE  = 0.384f;


	/**
	 * Slot indexes into each enemy's mFreeInt array, which is INT_MAX long.
	 */
	public static final int    WAIT_TIME      = 0;
	public static final int    NEXT_MODE      = 1;
	public static final int    SORT_INDEX     = 2;
	public static final int    FAST_UPDATE    = 4;
	public static final int    INT_MAX        = 5;

	/**
	 * Bounce physics per frame: speed starts at JUMP_SPEED, loses GRAVITY each step and flips sign
	 * at GROUND_LINE.
	 */
	public static final float  GRAVITY        = -0.002f;
	public static final float  GROUND_LINE    = -0.5f;
	public static final float  JUMP_SPEED     = 0.06f;
	public static final float  APPROACH_SPEED = 1.001f;
	public static final float  SCALE_SPEED    = 1.1f;
	public static final float  DELETE_SPEED   = -0.05f;

	public static final int    DAMAGE_TIME    = 100;

	/*****************************************************************************
	* 		コンストラクタ
	*****************************************************************************/
	public Enemy1_2(){
		// Scans every row; if several rows match, the last one wins. Column 4 is parsed as int
		// life and column 5 as float power, so a non-numeric value throws.
		Cursor param = GameDatabase.dbAdapter.getEnemyParam();
		param.moveToFirst();
		for (int r = 0; r < param.getCount(); r++){
			if (param.getString(1).equalsIgnoreCase("enemy1_1")){
				mLife = Integer.parseInt(param.getString(4));
				mPower = Float.parseFloat(param.getString(5));
			}
			param.moveToNext();
		}
		param.close();

		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
 		mClaw = new BaseObject[MONSTER_MAX];
		for (int i = 0; i < mEnemy.length; i++){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.12520f;
			mEnemy[i].mTextureY = 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;

			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Gives x in [-w/2, 1.5 - w/2), mirrored with even odds; with w = 0.24 that is about
			// -1.38..1.38, inside the 3-unit-wide play area.
			float rand = Global.rand.nextFloat()* 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
			if (Global.rand.nextBoolean()){
				rand = rand * -1;
			}
			mEnemy[i].mPosition.mX = rand;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			mEnemy[i].mMode = WAIT;
			// A fresh array is zeroed, so FAST_UPDATE and the damage counter start at 0; the first
			// wait lasts 0..499 frames.
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);

			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = MONSTER_WIDTH;
			mCorsor[i].mHeight = MONSTER_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};

			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// The claw spans far more than the whole play area, so it covers the screen when
			// shown.
			mClaw[i].mWidth = 3.0f;
			mClaw[i].mHeight = 2.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
		}
	}

	/*****************************************************************************
	* 		時間経過変更処理
	*****************************************************************************/
	public void update(){
		// Each slot runs its mode handler first, then its cursor is moved onto the enemy.
		for (int i = 0; i < mEnemy.length; i ++){
			switch (mEnemy[i].mMode){
			case WAIT://待機
				wait(mEnemy[i]);
				break;
			case APPEARANCE://出現
				appearance(mEnemy[i]);
				break;
			case APPROACH://近づく
				// While FAST_UPDATE is set, approach repeats within one frame. Starting from width
				// 0.24 at a factor of 1.001 per call, it takes about 470 calls to reach
				// CURSOR_APPEARANCE (0.384). At that point the flag is cleared, so the enemy jumps
				// straight to a visible size.
				do{
					approach(mEnemy[i]);
					// Reaching this width makes the enemy and its cursor visible and hittable, and
					// it ends the fast loop.
					if(CURSOR_APPEARANCE <= mEnemy[i].mWidth){
						mEnemy[i].mIsActive = true;
						mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1.0f;
					}
					// approach set ATTACK as the next mode after reaching full size, so the claw
					// appears over the enemy.
					if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3] = 1.0f;
						mClaw[i].mIsActive = true;
					}
				}while(mEnemy[i].mFreeInt[FAST_UPDATE]!=0);
				break;
			case ATTACK://攻撃
				// The attack lasts a single frame before the enemy fades out.
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE://ダメージ
				// Counts frames in DAMAGE; every 10th frame flips visibility, so the enemy blinks.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if (mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0){
					if (mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					}
					else{
						mEnemy[i].mIsActive = true;
					}
				}
				// After 100 frames the blinking ends. An enemy whose own life is at or below zero
				// fades out. Otherwise it is reset to its constructor state and respawns at a new
				// random x.
				if (DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					if (mEnemy[i].mLife <= 0.0f){
						mEnemy[i].mMode = DELETE;
					}else{
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float rand = Global.rand.nextFloat()* 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
						if (Global.rand.nextBoolean()){
							rand = rand * -1;
						}
						mEnemy[i].mPosition.mX = rand;
						mEnemy[i].mPosition.mY = GROUND_LINE;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
					}
				}
				break;
			case DELETE://削除
				delete(mEnemy[i]);
				// The cursor fades at the same rate as the enemy. Only the claw alpha is clamped
				// at zero and then hidden.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}

			// Hiding the enemy in any mode also hides its cursor, whatever the mode handler did.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if (mEnemy[i].mIsActive == false){
				mCorsor[i].mIsActive = false;
			}
		}
	}
	/*****************************************************************************
	* 		待機処理
	*****************************************************************************/
	public void wait(BaseObject obj){
		// Counts down one frame per call, then switches to the mode stored in NEXT_MODE.
		obj.mFreeInt[WAIT_TIME]--;
		if(obj.mFreeInt[WAIT_TIME]<=0){
			obj.mFreeInt[WAIT_TIME] = 0;
			obj.mMode = obj.mFreeInt[NEXT_MODE];
		}
	}
	/*****************************************************************************
	* 		出現処理
	*****************************************************************************/
	public void appearance(BaseObject obj){
		// From the constructor size (0.24 × 1.1 = 0.264) the limit is already passed on the first
		// call. The enemy is then clamped to full size and waits 50 frames before approaching with
		// the fast loop armed.
		if (obj.mIsActive == false){
			obj.mWidth = obj.mWidth * SCALE_SPEED;
			obj.mHeight = obj.mHeight * SCALE_SPEED;
			if ((obj.mWidth >= MONSTER_WIDTH)||
					(obj.mHeight >= MONSTER_HEIGHT)){
				obj.mWidth = MONSTER_WIDTH;
				obj.mHeight = MONSTER_HEIGHT;
				obj.mSpeed = JUMP_SPEED;
				obj.mMode = WAIT;
				obj.mFreeInt[NEXT_MODE] = APPROACH;
				obj.mFreeInt[WAIT_TIME] = 50;
				obj.mFreeInt[FAST_UPDATE] = 1;
			}
		}else{
			// When the enemy is active it is shrunk and moved to a new random ground position
			// instead; the mode is left as APPEARANCE.
			obj.mWidth = 0.01f;
			obj.mHeight = 0.01f;
			float rand = Global.rand.nextFloat()* 0.5f + Global.rand.nextFloat() - obj.mWidth * 0.5f;
			if (Global.rand.nextBoolean()){
				rand = rand * -1;
			}
			obj.mPosition.mX = rand;
			obj.mPosition.mY = GROUND_LINE;
			obj.mColors[3] = 1.0f;
		}
	}
	/*****************************************************************************
	* 		接近処理
	*****************************************************************************/
	public void approach(BaseObject obj){
		// A fully transparent enemy is moved to a new random spot at full opacity with no bounce
		// speed.
		if (obj.mColors[3] == 0.0f){
			float rand = Global.rand.nextFloat()* 0.5f + Global.rand.nextFloat() - obj.mWidth * 0.5f;
			if (Global.rand.nextBoolean()){
				rand = rand * -1;
			}
			obj.mPosition.mX = rand;
			obj.mPosition.mY = GROUND_LINE;
			obj.mColors[3] = 1.0f;
			obj.mSpeed = 0.0f;
		}
		// Position moves before gravity is applied. Once y is at or below GROUND_LINE the speed is
		// negated, which sends it back up.
		obj.mPosition.mY += obj.mSpeed;
		obj.mSpeed += GRAVITY;
		if (GROUND_LINE >= obj.mPosition.mY){
			obj.mSpeed = obj.mSpeed * -1;
		}
		// Grows 0.1% per frame. When either side reaches its maximum (0.48 by 0.5332), the enemy
		// waits 50 frames and then goes to ATTACK.
		obj.mWidth = obj.mWidth * APPROACH_SPEED;
		obj.mHeight = obj.mHeight * APPROACH_SPEED;
		if ((MONSTER_WIDTH_MAX <= obj.mWidth)||
				(MONSTER_HEIGHT_MAX <= obj.mHeight)){
			obj.mWidth = MONSTER_WIDTH_MAX;
			obj.mHeight = MONSTER_HEIGHT_MAX;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = ATTACK;
			obj.mFreeInt[WAIT_TIME] = 50;
		}
	}
	/*****************************************************************************
	* 		削除処理
	*****************************************************************************/
	public void delete(BaseObject obj){
		// Drops alpha by 0.05 per frame, so a fully opaque enemy takes 20 frames to fade. It is
		// then hidden and rescheduled to reappear after 0..499 frames.
		obj.mColors[3] += DELETE_SPEED;
		if (obj.mColors[3] <= 0.0f){
			obj.mColors[3] = 0.0f;
			obj.mIsActive = false;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = APPEARANCE;
			obj.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}

	/*****************************************************************************
	* 		当たり判定（スワイプ）
	*****************************************************************************/
	public boolean hitSwod(float X, float Y){
		boolean judge = false;
		for (int i = 0; i < mEnemy.length; i++){
			if (mEnemy[i].mIsActive){
				// Hit box is the enemy's bounds widened on each side by the swipe margin, scaled
				// separately for width and height.
				float l = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float r = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float b = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				float t = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				// Only approaching enemies large enough to show a cursor can be hit. Every enemy
				// under the point goes to DAMAGE.
				if ((mEnemy[i].mMode == APPROACH)&&(CURSOR_APPEARANCE <= mEnemy[i].mWidth)){
					if ((X >= l)&&(X <= r)){
						if ((Y >= b)&&(Y <= t)){
							judge = true;
							mEnemy[i].mMode = DAMAGE;
						}
					}
				}
			}
		}
		return judge;
	}
	/*****************************************************************************
	* 		当たり判定（タップ）
	*****************************************************************************/
	public boolean hitKnife(float X, float Y){
		boolean judge = false;
		int j = 0;
		for (int i = 0; i < mEnemy.length; i++){
			if (mEnemy[i].mIsActive){
				float l = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float r = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float b = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				float t = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				// The tap test only takes enemies whose cursor is hidden and that are in APPROACH.
				if (mCorsor[i].mIsActive == false){
					if (mEnemy[i].mMode == APPROACH){
						if ((X >= l)&&(X <= r)){
							if ((Y >= b)&&(Y <= t)){
								if (judge == false){
									j = i;
								}
								judge = true;
								// Of several enemies under the tap, the widest one is kept (the
								// first on a tie), and only it is damaged.
								if (mEnemy[i].mWidth > mEnemy[j].mWidth){
									j = i;
								}
							}
						}
					}					
				}
			}
		}
		if (judge){
			mEnemy[j].mMode = DAMAGE;
		}
		return judge;
	}

	/*****************************************************************************
	* 		タップ
	*****************************************************************************/
	public int touch(MotionEvent touchEvent){
		int judge = 0;
		// pointerIndex picks the finger that went down or up in multi-touch events.
		int maskeAction = touchEvent.getAction() & MotionEvent.ACTION_MASK;
		int pointerIndex = (touchEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT ;

		float x,y;

		switch(maskeAction){
		case MotionEvent.ACTION_MOVE://ここでタッチ判定をする
			int count = touchEvent.getPointerCount();
			for (int i = 0; i < count; i++){
				// Maps screen pixels to the play area: x from 0..width to -1.5..1.5, and y from
				// 0..height to 1..-1, so up is positive.
				x = (3.0f / Global.mDisplayWidth * touchEvent.getX(i)) -1.5f;
				y = ((2.0f / Global.mDisplayHeight * touchEvent.getY(i)) -1.0f) * -1f;
				// Pointers still within 0.1 of the touch-down point in both axes are ignored; any
				// that moved further count as a swipe. MOVE always returns 0.
				if( (((mKnifeX + 0.1) >= x) && ((mKnifeX - 0.1) <= x)) &&
						(((mKnifeY + 0.1) >= y) && ((mKnifeY - 0.1) <= y)) ){
					//判定なし
				}
				else{
					judge = 0;
					hitSwod(x, y);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			x = (3.0f / Global.mDisplayWidth * touchEvent.getX(pointerIndex)) - 1.5f;
			y = ((2.0f / Global.mDisplayHeight * touchEvent.getY(pointerIndex)) - 1.0f) * -1f;
			if( (((mKnifeX + 0.1) >= x) && ((mKnifeX - 0.1) <= x)) &&
					(((mKnifeY + 0.1) >= y) && ((mKnifeY - 0.1) <= y)) ){
				// Release near the touch-down point is a tap: the result is 1, or 2 if the knife
				// test hit an enemy. A release elsewhere is a swipe and the result is 0.
				judge = 1;
				if(hitKnife(x, y)){
					judge = 2;
				}
			}
			else{
				judge = 0;
				hitSwod(x, y);
			}
			break;
		case MotionEvent.ACTION_DOWN://タッチ開始
		case MotionEvent.ACTION_POINTER_DOWN:
			judge = 0;
			x = (3.0f / Global.mDisplayWidth * touchEvent.getX(pointerIndex)) - 1.5f;
			y = ((2.0f / Global.mDisplayHeight * touchEvent.getY(pointerIndex)) - 1.0f) * -1f;
			// Only the latest finger down is stored, so a second finger replaces the first one's
			// reference point.
			mKnifeX = x;
			mKnifeY = y;
			break;
		}
		return judge;
	}
}
