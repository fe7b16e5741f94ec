/*
 * Runs up to three monsters each frame through a mode state machine. A monster waits out a random
 * delay, grows in at a random x on the ground line, then bounces while slowly enlarging. At full
 * size it waits, passes through attack, and fades out before waiting again. Each monster has a
 * cursor sprite and a claw sprite at the same array index that follow it. touch maps screen
 * touches into a 3 by 2 world space: a tap released near its press point tests a knife hit, and
 * other releases or drags test a sword hit. Either hit puts a monster into a blinking damage mode.
 */
package com.beldavan.stage6;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

/** @brief 敵1_1 */
public class Enemy1_1 {
	/**
	 * Parallel arrays indexed by monster slot: mCorsor[i] and mClaw[i] belong to mEnemy[i].
	 */
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	
	/** 怪物の横幅 */
	public static final float MONSTER_WIDTH = 0.24f;
	
	/** 怪物の高さ */
	public static final float MONSTER_HEIGHT = 0.2666f;
	
	/** 怪物の横幅の最大値 */
	public static final float MONSTER_WIDTH_MAX = MONSTER_WIDTH * 2;
	
	/** 怪物の高さの最大値 */
	public static final float MONSTER_HEIGHT_MAX = MONSTER_HEIGHT * 2;
	
	/** 四角の幅 */
	public static final float CURSOR_WIDTH = 0.24f;
	
	/** 四角の高さ */
	public static final float CURSOR_HEIGHT = 0.2666f;
	
	/** 四角が出現する怪物の横幅 */
	public static final float CURSOR_APPEARANCE = 0.384f;
	
	/** 地面の位置 */
	public static final float GROUND_LINE = -0.5f;
	
	/** 出現時のスケーリング速度 */
	public static final float SCALE_SPEED = 1.1f;
	
	/** 消える速度 */
	public static final float DELETE_SPEED = -0.05f;
	
	/** 上昇量 */
	public static final float JUMP_SPEED = 0.06f;
	
	/** 近づく時のスケーリング速度 */
	public static final float APPROACH_SPEED = 1.001f;
	
	/** 重力加速度 */
	public static final float GRAVITY = -0.002f;
	
	/** ダメージ時間 */
	public static final int DAMAGE_TIME = 100;
	
	/** ダメージの回数 */
	public static final int DAMAGE_COUNT = 3;
	
	/** 怪物の最大数 */
	public static final int MONSTER_MAX = 3;
	
	/** mFreeIntの要素数 */
	public static final int INT_MAX = 4;
	
	// 以下、モード
	/** モード　待機 */
	public static final int WAIT = 0;
	
	/** 待機時間のindex */
	public static final int WAIT_TIME = 0;
	
	/** モード　出現 */
	public static final int APPEARANCE = 1;
	
	/** モード　近づく */
	public static final int APPROACH = 2;
	
	/** モード　攻撃 */
	public static final int ATTACK = 3;
	
	/** モード　ダメージ */
	public static final int DAMAGE = 4;
	
	/** モード　消える */
	public static final int DELETE = 5;

	// 以下、パラメーター用定数
	/** 次のモード */
	public static final int NEXT_MODE = 1;
	
	/** ソートようのindex */
	public static final int SORT_INDEX = 2;
	
	/** 体力 */
	public int mLife = 0;
	
	/** 攻撃力 */
	public float mPower = 0;
	
	/** ナイフの位置X */
	public float mKnifeX = 0.0f;
	
	/** ナイフの位置Y */
	public float mKnifeY = 0.0f;

	/** コンストラクタ */
	public Enemy1_1()
	{
		// データベースからパラメーターを格納
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		// Scans every row, and the last row whose column 1 equals "enemy1_1" (case-insensitive)
		// wins; with no match, life and power stay 0. Non-numeric text in column 4 or 5 throws
		// from the parse.
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++)
		{
			if(cursor.getString(1).equalsIgnoreCase("enemy1_1"))
			{
				mLife = Integer.parseInt(cursor.getString(4));
				mPower = Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();
		
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		for(int i = 0; i < mEnemy.length; i++)
		{
			{
				mEnemy[i] = new Enemy();
				mEnemy[i].mTexture = 0;
				mEnemy[i].mTextureX = 0.15645f;
				mEnemy[i].mTextureY = 0.46875f;
				mEnemy[i].mTextureWidth = 0.03105f;
				mEnemy[i].mTextureHeight = 0.03125f;
				mEnemy[i].mPosition = new Vector2D();
				mEnemy[i].mWidth = MONSTER_WIDTH;
				mEnemy[i].mHeight = MONSTER_HEIGHT;
				// Both nextFloat values are in [0,1), so x falls in [-0.12, 1.38) and is then
				// mirrored half the time. Example: 0.4 and 0.7 give 0.2 + 0.7 - 0.12 = 0.78, which
				// stays at 0.78 or becomes -0.78.
				float tempX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
				if(Global.rand.nextBoolean() == true)
				{
					tempX *= -1;
				}
				mEnemy[i].mPosition.mX = tempX;
				mEnemy[i].mPosition.mY = GROUND_LINE;
				mEnemy[i].mSpeed = 0.00f;
				mEnemy[i].mAngle = 0.0f;
				mEnemy[i].mAxisX = 0.0f;
				mEnemy[i].mAxisY = 0.0f;
				mEnemy[i].mAxisZ = 1.0f;
				// Starts hidden; the first appearance call activates it.
				mEnemy[i].mIsActive = false;
				mEnemy[i].mTurnAngle = 0;
				mEnemy[i].mColors = new float[4];
				mEnemy[i].mColors[0] = 1;
				mEnemy[i].mColors[1] = 1;
				mEnemy[i].mColors[2] = 1;
				mEnemy[i].mColors[3] = 1;
				mEnemy[i].mMode = WAIT;
				// Per-monster scratch slots: index 0 is the wait countdown, 1 is the mode to enter
				// after waiting, and 3 (DAMAGE_COUNT) is the blink frame counter.
				mEnemy[i].mFreeInt = new int[INT_MAX];
				mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
				// The first spawn is delayed by 0 to 499 update calls.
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
				mCorsor[i].mColors = new float[4];
				mCorsor[i].mColors[0] = 1;
				mCorsor[i].mColors[1] = 1;
				mCorsor[i].mColors[2] = 1;
				mCorsor[i].mColors[3] = 1;
				
				mClaw[i] = new BaseObject();
				mClaw[i].mTextureX = 0.78165f;
				mClaw[i].mTextureY = 0.3519625f;
				mClaw[i].mTextureWidth = 0.1244f;
				mClaw[i].mTextureHeight = 0.0619f;
				mClaw[i].mPosition = new Vector2D();
				// Unlike the cursor, the claw is sized to cover the whole 3 by 2 world.
				mClaw[i].mWidth = 3.0f;
				mClaw[i].mHeight = 2.0f;
				mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
				mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
				mClaw[i].mIsActive = false;
				mClaw[i].mColors = new float[4];
				mClaw[i].mColors[0] = 1;
				mClaw[i].mColors[1] = 1;
				mClaw[i].mColors[2] = 1;
				mClaw[i].mColors[3] = 1;
			}
		}
	}
	
	/** 更新 */
	public void update() {
		for(int i = 0; i < mEnemy.length; i++) {
			switch(mEnemy[i].mMode)
			{
			// 待機
			case WAIT:
				wait(mEnemy[i]);
				break;
			// 出現
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			// 近づく
			case APPROACH:
				approach(mEnemy[i]);
				// Width grows 0.1% per approach call from 0.24, so reaching 0.384 takes about 470
				// calls.
				if(mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1;
				}
				// approach sets NEXT_MODE to ATTACK in the same call that it switches the mode to
				// WAIT. So this check fires only on that frame, placing the claw at the monster's
				// position.
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK) {
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1;
					mClaw[i].mIsActive = true;
				}
				break;
			// 攻撃
			case ATTACK:
				// ATTACK lasts one frame, reached after the 50-call wait that follows full size,
				// and leads straight to fading out.
				mEnemy[i].mMode = DELETE;
				break;
			// ダメージ（点滅）
			case DAMAGE:
				// Every 10th frame toggles visibility, giving a blink; after 100 frames the
				// counter resets and the monster is made visible again.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0) {
					if(mEnemy[i].mIsActive) {
						mEnemy[i].mIsActive = false;
					}
					else {
						mEnemy[i].mIsActive = true;
					}
				}
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					// A monster with life left is respawned: reset size, new x, y of 0, hidden, a
					// fresh scratch array (clearing the blink counter) and a new random delay.
					// appearance later sets x and y again.
					if(mEnemy[i].mLife <= 0) {
						mEnemy[i].mMode = DELETE;
					}
					else 
					{
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float tempX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
						if(Global.rand.nextBoolean() == true)
						{
							tempX *= -1;
						}
						mEnemy[i].mPosition.mX = tempX;
						mEnemy[i].mPosition.mY = 0;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
					}
				}
				break;
			// 削除
			case DELETE:
				delete(mEnemy[i]);
				// Cursor alpha keeps dropping here. Only the claw is clamped and hidden in this
				// branch; the cursor is hidden by the check below once the monster goes inactive.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}
			// The cursor tracks its monster every frame and is hidden whenever the monster is
			// inactive, including blink-off frames during damage.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if(!mEnemy[i].mIsActive) {
				mCorsor[i].mIsActive = false;
			}
		}
	}
	
	/** 待機 */
	public void wait(BaseObject obj) {
		// A stored delay of 0 drops to -1, is clamped, and switches mode on the first call.
		obj.mFreeInt[WAIT_TIME]--;
		if(obj.mFreeInt[WAIT_TIME] <= 0) {
			obj.mFreeInt[WAIT_TIME] = 0;
			obj.mMode = obj.mFreeInt[NEXT_MODE];
		}
	}
	
	/** 出現 */
	public void appearance(BaseObject obj) {
		// On the first call this only activates and places the sprite at size 0.01; later calls
		// multiply by 1.1, reaching 0.24 after about 34 calls.
		if(obj.mIsActive) {
			obj.mWidth *= SCALE_SPEED;
			obj.mHeight *= SCALE_SPEED;
			if(obj.mWidth >= MONSTER_WIDTH ||
					obj.mHeight >= MONSTER_HEIGHT) {
				obj.mWidth = MONSTER_WIDTH;
				obj.mHeight = MONSTER_HEIGHT;
				// The jump speed is stored now and used by approach after the 50-call wait.
				obj.mSpeed = JUMP_SPEED;
				obj.mMode = WAIT;
				obj.mFreeInt[NEXT_MODE] = APPROACH;
				obj.mFreeInt[WAIT_TIME] = 50;
			}
		}
		else {
			obj.mIsActive = true;
			obj.mWidth = 0.01f;
			obj.mHeight = 0.01f;
			float tempX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - obj.mWidth * 0.5f;
			if(Global.rand.nextBoolean() == true)
			{
				tempX *= -1;
			}
			obj.mPosition.mX = tempX;
			obj.mPosition.mY = GROUND_LINE;
			obj.mColors[3] = 1;
		}
	}
	
	/** 近づく */
	public void approach(BaseObject obj) {
		// Position moves by speed, then gravity lowers speed. On reaching the ground line the
		// speed is negated, giving a bounce. From 0.06, speed hits zero after 30 calls, about 0.93
		// above the ground.
		obj.mPosition.mY += obj.mSpeed;
		obj.mSpeed += GRAVITY;
		if(GROUND_LINE >= obj.mPosition.mY) {
			obj.mSpeed *= -1;
		}
		// Doubling from 0.24 to 0.48 at 0.1% per call takes about 693 calls.
		obj.mWidth *= APPROACH_SPEED;
		obj.mHeight *= APPROACH_SPEED;
		if(obj.mWidth >= MONSTER_WIDTH_MAX ||
				obj.mHeight >= MONSTER_HEIGHT_MAX) {
			obj.mWidth = MONSTER_WIDTH_MAX;
			obj.mHeight = MONSTER_HEIGHT_MAX;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = ATTACK;
			obj.mFreeInt[WAIT_TIME] = 50;
		}
	}
	
	/** 消える */
	public void delete(BaseObject obj) {
		// Alpha drops by 0.05 per call, so a fully opaque sprite fades out in about 20 calls and
		// then waits a random 0 to 499 calls before appearing again.
		obj.mColors[3] += DELETE_SPEED;
		if(obj.mColors[3] <= 0) {
			obj.mColors[3] = 0;
			obj.mIsActive = false;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = APPEARANCE;
			obj.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}
	
	/** 剣がヒットしたか判定 */
	public boolean hitSwod(float touchX, float touchY) {
		// Each active monster's box is widened on every side by a margin of display rate times
		// Global.mHitSword. The box's lower edge is held in button. Every approaching monster at
		// or above cursor width that contains the point is damaged, not just one.
		boolean hit = false;
		for(int i = 0; i < mEnemy.length; i++) {
			if(mEnemy[i].mIsActive) {
				float leftX = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float rightX = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				if(mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
					if(touchX >= leftX && touchX <= rightX &&
						touchY >= button && touchY <= top) {
						hit = true;			
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		return hit;
	}
	
	/** ナイフがヒットしたか判定 */
	public boolean hitKnife(float touchX, float touchY) {
		// Among active, approaching monsters with no cursor shown whose widened box holds the
		// point, only the widest (nearest) one is damaged.
		boolean hit = false;
		int index = 0;
		for(int i = 0; i < mEnemy.length; i++) {
			if(mEnemy[i].mIsActive) {
				float leftX = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float rightX = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				if(touchX >= leftX && touchX <= rightX &&
					touchY >= button && touchY <= top) {
					if(mCorsor[i].mIsActive == false) {
						if(mEnemy[i].mMode == APPROACH) {
							// The first match seeds index, so that slot 0 is never compared unless
							// it actually matched.
							if(hit == false) {
								index = i;
							}
							hit = true;
							// 一番大きい（近い）敵を選ぶ
							if(mEnemy[i].mWidth > mEnemy[index].mWidth) {
								index = i;
							}
						}
					}
				}
			}
		}
		if(hit) {
			mEnemy[index].mMode = DAMAGE;
		}
		return hit;
	}

	/** タッチ処理（0:通常 1:ナイフが外れた 2:ナイフがヒットした） */
	public int touch(MotionEvent event) {
		// The masked action gives the event type, and the shifted bits give which pointer changed
		// for pointer down and up events.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		final int pointIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		{
			switch (action & MotionEvent.ACTION_MASK)
			{
			// 画面をタッチしたとき
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
	    		{
		    		// Maps screen x from [0,width] to [-1.5,1.5] and screen y from top-to-bottom
		    		// to [1,-1]. Example: on 1200x800, (900,200) gives x = 2.25 - 1.5 = 0.75 and y
		    		// = -(0.5 - 1) = 0.5.
		    		float tempX = (float)(event.getX(pointIndex) * (3.0f / Global.mDisplayWidth));
					float tempY = (float)(event.getY(pointIndex) * (2.0f / Global.mDisplayHeight) - 1.0f) * -1.0f;
					mKnifeX = tempX - 1.5f;
					mKnifeY = tempY;
	    		}
			break;
		
			
			// 画面をタッチをやめたら切れるかチェックする
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
	    		{
	    			float tempX = (float)(event.getX(pointIndex) * (3.0f / Global.mDisplayWidth));
					float tempY = (float)(event.getY(pointIndex) * (2.0f / Global.mDisplayHeight) - 1.0f) * -1.0f;
		    		tempX -= 1.5f;
					// A release within 0.1 of the last press point on both axes counts as a knife
					// throw, returning 2 on a hit and 1 on a miss. Any other release is a sword
					// slash and returns 0.
					if(mKnifeX + 0.1 >= tempX &&
							mKnifeX - 0.1 <= tempX &&
							mKnifeY + 0.1 >= tempY &&
							mKnifeY - 0.1 <= tempY) {
						if(hitKnife(tempX, tempY)) {
							return 2;
						}
						else {
							return 1;
						}
					}
					else
					{
						hitSwod(tempX, tempY);
					}
	    		}
				break;
				
			// 画面をずっとタッチしている時
			case MotionEvent.ACTION_MOVE:
			    {
			        final int pointerNumber = event.getPointerCount();
			        // Every pointer is tested. Those still within 0.1 of the most recent press
			        // point are ignored as a pending knife tap; all others test a sword hit.
			        for(int i = 0; i < pointerNumber; i++)
			        {
			        	float tempX = (float)(event.getX(i) * (3.0f / Global.mDisplayWidth)) - 1.5f;
						float tempY = (float)(event.getY(i) * (2.0f / Global.mDisplayHeight) - 1.0f) * -1.0f;
			    		if(mKnifeX + 0.1 >= tempX &&
								mKnifeX - 0.1 <= tempX &&
								mKnifeY + 0.1 >= tempY &&
								mKnifeY - 0.1 <= tempY) {	
			    		}
			    		else
			    		{
			    			hitSwod(tempX, tempY);
						}
			        }
			    }
				break;
			}
			// Reached for presses, moves, sword releases and any other action.
			return 0;
		}
	}
}
