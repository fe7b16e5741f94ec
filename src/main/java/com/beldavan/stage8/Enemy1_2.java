/*
 * Runs a group of three enemies, each with a cursor sprite and a claw sprite kept at the same
 * array index. update() is called once per frame and moves each enemy through a mode machine. WAIT
 * counts down and then switches to the mode stored in its NEXT_MODE slot. APPEARANCE sizes the
 * enemy, APPROACH makes it bounce and grow, and reaching full size leads through ATTACK to a
 * fade-out in DELETE, after which the enemy waits to appear again. touch() turns screen touches
 * into world coordinates and calls hitKnife() for taps or hitSwod() for swipes, which push a hit
 * enemy into DAMAGE.
 */
package com.beldavan.stage8;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {
	
	/**
	 * Sizes are in world units; touch() maps the screen to a field 3 wide (-1.5 to 1.5) and 2 high
	 * (-1 to 1).
	 */
	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	
	public static final float MONSTER_WIDTH_MAX = MONSTER_WIDTH * 2;
	public static final float MONSTER_HEIGHT_MAX = MONSTER_HEIGHT * 2;
	
	public static final int MONSTER_MAX = 3;
	
	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;
	
	/**
	 * Width an approaching enemy must reach before update() makes it active and shows its cursor,
	 * and before hitSwod() can hit it.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;
	
	public static final float GROUND_LINE = -0.5f;
	public static final int DAMAGE_TIME = 100;
	
	/**
	 * Values of Enemy.mMode, chosen by the switch in update().
	 */
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;
	
	/**
	 * Slot indices into each enemy's mFreeInt array of INT_MAX ints: NEXT_MODE holds the mode WAIT
	 * switches to, WAIT_TIME the frames left, DAMAGE_COUNT the frames spent in DAMAGE, and a
	 * nonzero FAST_UPDATE makes update() run approach() repeatedly in one frame.
	 */
	public static final int NEXT_MODE = 1;
	public static final int WAIT_TIME = 0;
	public static final int DAMAGE_COUNT = 3;
	public static final int SORT_INDEX = 2;
	
	public static final int FAST_UPDATE = 4;
	public static final int INT_MAX = 5;
	
	
	public static final float SCALE_SPEED = 1.1f;
	
	public static final float JUMP_SPEED = 0.06f;
	public static final float GRAVITY = -0.002f;
	/**
	 * Per-step growth in approach(); from 0.24 it takes about 693 steps to reach the 0.48 cap and
	 * about 470 to reach CURSOR_APPEARANCE.
	 */
	public static final float APPROACH_SPEED = 1.001f;
	
	/**
	 * Alpha change per frame while fading; from 1.0 it reaches zero in 20 frames.
	 */
	public static final float DELETE_SPEED = -0.05f;
	
	/**
	 * Parallel arrays of MONSTER_MAX entries; the cursor and claw at index i follow enemy i.
	 */
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	
	public int mLife = 0;
	public float mPower = 0;
	
	/**
	 * World point of the latest down event, used to tell a tap from a swipe; each new down
	 * overwrites it.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;
	
	public Enemy1_2() {
		// Walks every row; each row whose value at index 1 equals enemy1_1, ignoring case,
		// overwrites mLife and mPower from the values at index 4 and 5. The last match therefore
		// wins, and no match leaves both at zero.
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			if (cursor.getString(1).equalsIgnoreCase("enemy1_1")) {
				mLife = Integer.parseInt(cursor.getString(4));
				mPower = Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();
		
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		for (int i = 0; i < mEnemy.length; i++) {
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0627f;
			mEnemy[i].mTextureY = 0.5f;
			mEnemy[i].mTextureWidth =  0.0623f;
			mEnemy[i].mTextureHeight =  0.0625f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			
			// Gives a value in [-w/2, 1.5 - w/2) and flips its sign half the time; with w = 0.24
			// the enemy lands anywhere between about -1.38 and 1.38.
			float PositionX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
			if (Global.rand.nextBoolean()) {
				PositionX *= -1;
			}
			
			mEnemy[i].mPosition.mX = PositionX;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float[] {1.0f, 1.0f, 1.0f, 1.0f};
			// Each enemy starts hidden in WAIT for 0 to 499 frames before APPEARANCE, so the three
			// show up at different times.
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
			
			////カーソル//////////////////////////////////////////////////////////
			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = CURSOR_WIDTH;
			mCorsor[i].mHeight = CURSOR_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[] {1.0f, 1.0f, 1.0f, 1.0f};
			
			////爪/////////////////////////////////////////////////////////////////
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// 3 by 2 matches the whole world field that touch() maps the screen onto.
			mClaw[i].mWidth = 3.0f;
			mClaw[i].mHeight = 2.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[] {1.0f, 1.0f, 1.0f, 1.0f};
		}
	}
	
	public void update() {
		for (int i = 0; i < mEnemy.length; i++) {
			
			switch(mEnemy[i].mMode) {
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				// カーソルが出る大きさになるまで一気に更新する
				do {
					approach(mEnemy[i]);				
					
					if (mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
						mEnemy[i].mIsActive = true;
						mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1.0f;
					}
					
					// approach() stores ATTACK as the next mode when the enemy reaches full size;
					// the claw is then placed on the enemy and shown.
					if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK) {
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3] = 1.0f;
						mClaw[i].mIsActive = true;
					}
				} while (mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
				
				break;
			case ATTACK:
				// After the 50-frame wait the enemy goes straight to fading out.
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE:
				// Blinks the enemy by toggling visibility every 10 frames. After DAMAGE_TIME (100)
				// frames it is shown again and either fades out if its mLife is at or below zero,
				// or returns hidden, at base size, to a new random spot to wait for another
				// appearance.
				mEnemy[i].mFreeInt[DAMAGE_COUNT] += 1;
				
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0) {
					if(mEnemy[i].mIsActive) {
						mEnemy[i].mIsActive = false;
					} else {
						mEnemy[i].mIsActive = true;
					}
				}
				
				if (DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
						
					if(mEnemy[i].mLife <= 0.0f) {
						mEnemy[i].mMode = DELETE;
					} else {
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						
						float PositionX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
						if (Global.rand.nextBoolean()) {
							PositionX *= -1;
						}
				
						mEnemy[i].mPosition.mX = PositionX;
						mEnemy[i].mPosition.mY = GROUND_LINE;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						// A new array clears every slot, FAST_UPDATE included, before the next
						// cycle.
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
					}
				}
				break;
			case DELETE:
				delete(mEnemy[i]);
				// The cursor and claw fade with the enemy; the claw is hidden at zero, and the
				// cursor is hidden by the check below once delete() makes the enemy inactive.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}
			
			// The cursor always follows its enemy and is hidden whenever the enemy is.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			if (!mEnemy[i].mIsActive) {
				mCorsor[i].mIsActive = false;
			}
		}
	}
	
	/**
	 * A counter at zero or below switches to the stored mode; a wait of 0 from nextInt(500)
	 * therefore switches on the first call.
	 */
	public void wait(BaseObject e) {
		e.mFreeInt[WAIT_TIME] -= 1;
		//全モード共通の待機時間
		if (e.mFreeInt[WAIT_TIME] <= 0) {
			e.mFreeInt[WAIT_TIME] = 0;
			e.mMode = e.mFreeInt[NEXT_MODE];
		}
	}
	
	public void appearance(BaseObject e) {
		// An inactive enemy grows 1.1 times per frame until it reaches base size, then waits 50
		// frames and enters APPROACH with upward speed JUMP_SPEED and FAST_UPDATE set. From the
		// constructor's 0.24, or the 0.48 left by delete(), a single call already reaches the
		// limit; from 0.01 it would take about 34 frames.
		if (!e.mIsActive) {
			//拡大
			e.mWidth *= SCALE_SPEED;
			e.mHeight *= SCALE_SPEED;
			
			if (e.mWidth >= MONSTER_WIDTH || e.mHeight >= MONSTER_HEIGHT) {
				e.mWidth = MONSTER_WIDTH;
				e.mHeight = MONSTER_HEIGHT;
				e.mSpeed = JUMP_SPEED;
				e.mMode = WAIT;
				e.mFreeInt[NEXT_MODE] = APPROACH;
				e.mFreeInt[WAIT_TIME] = 50;
				e.mFreeInt[FAST_UPDATE] = 1;
			}
		} else {
			//サイズと場所設定
			e.mWidth = 0.01f;
			e.mHeight = 0.01f;
			
			float PositionX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - e.mWidth * 0.5f;
			if (Global.rand.nextBoolean()) {
				PositionX *= -1;
			}
			
			e.mPosition.mX = PositionX;
			e.mPosition.mY = GROUND_LINE;
			e.mColors[3] = 1.0f;
		}
	}
	
	public void approach(BaseObject e) {
		// A fully faded enemy is moved to a new random spot on the ground and made opaque with no
		// vertical speed.
		if (e.mColors[3] == 0.0f) {
			float PositionX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - e.mWidth * 0.5f;
			if (Global.rand.nextBoolean()) {
				PositionX *= -1;
			}
			
			e.mPosition.mX = PositionX;
			e.mPosition.mY = GROUND_LINE;
			e.mColors[3] = 1.0f;
			e.mSpeed = 0.0f;
		}
		
		// Speed drops by 0.002 per step and is reversed whenever the enemy is at or below the
		// ground; from 0.06 it rises for 30 steps to about y = 0.43 before falling back.
		e.mPosition.mY += e.mSpeed;
		e.mSpeed += GRAVITY;
		
		if (GROUND_LINE >= e.mPosition.mY) {
			e.mSpeed *= -1;
		}
		
		//縦横とも大きくなるように
		e.mWidth *= APPROACH_SPEED;
		e.mHeight *= APPROACH_SPEED;
		
		// At twice base size the enemy stops growing and waits 50 frames before ATTACK.
		if (MONSTER_WIDTH_MAX <= e.mWidth || MONSTER_HEIGHT_MAX <= e.mHeight) {
			e.mWidth = MONSTER_WIDTH_MAX;
			e.mHeight = MONSTER_HEIGHT_MAX;
			e.mMode = WAIT;
			e.mFreeInt[NEXT_MODE] = ATTACK;
			e.mFreeInt[WAIT_TIME] = 50;
		} 
	}
	
	public void delete(BaseObject e) {
		// At zero alpha the enemy is hidden and queued to reappear after 0 to 499 frames.
		e.mColors[3] += DELETE_SPEED;
		
		if (e.mColors[3] <= 0.0f) {
			e.mColors[3] = 0.0f;
			e.mIsActive = false;
			e.mMode = WAIT;
			e.mFreeInt[NEXT_MODE] = APPEARANCE;
			e.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}
	
	//touchxはタッチの座標//////////////////////////////////////////////////////////////
	public boolean hitSwod(float touchx, float touchy) {
		// Each active enemy in APPROACH that has reached CURSOR_APPEARANCE is sent to DAMAGE if
		// the point lies in its box widened on every side by the sword margin scaled to the
		// display. One point can hit several enemies.
		boolean isHit = false;
		
		for (int i = 0; i < mEnemy.length; i++) {
			if (mEnemy[i].mIsActive) {
				float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
				float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
				
				if (mEnemy[i].mMode == APPROACH) {
					if (mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
						if (touchx >= left && touchx <= right) {
							if (touchy >= button && touchy <= top) {
								isHit = true;
								mEnemy[i].mMode = DAMAGE;
							}
						}
					}
				}
			}
		}
		return isHit;
	}
	
	//touchxはタッチの座標/////////////////////////////////////////////////////
	public boolean hitKnife(float touchx, float touchy) {
		// Only one enemy is damaged per tap. Among active, approaching enemies with no cursor
		// showing whose knife-widened box holds the point, the widest wins; on equal width the
		// lowest index is kept.
		boolean isHit = false;
		int index = 0;
		
		for (int i = 0; i < mEnemy.length; i++) {
			if (mEnemy[i].mIsActive) {
				float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
				float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
				
				if (!mCorsor[i].mIsActive) {
					if (mEnemy[i].mMode == APPROACH) {
						if (touchx >= left && touchx <= right && touchy >= button && touchy <= top) {
							if (!isHit) {//最初の当たり判定なら
								index = i;//最初の当たり判定の番号を登録
							}
							//当たり判定をtrue;
							isHit = true;
							//最初の当たり判定か、あるいは二回目以降かつ最初の当たり判定より判定の出ている面積が大きいなら
							if (mEnemy[i].mWidth > mEnemy[index].mWidth) {
								index = i;
							}
						}
					}
				}
			}
		}
		
		if (isHit) {
			mEnemy[index].mMode = DAMAGE;
		}
		
		return isHit;
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	
	public int touch(MotionEvent event) {
		// 下位8ビットからアクションの種類を取得します。
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
		// 8～15ビット目からポインタのインデックスを取得します。
		final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> 8;
		
		switch(action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:          // 最初のポイントが画面に触れた
		case MotionEvent.ACTION_POINTER_DOWN: // 次のポイントが画面に触れた
			float x = event.getX(pointerIndex);
			float y = event.getY(pointerIndex);
			// Maps x from 0..width to -1.5..1.5 and y from 0..height to -1..1, then flips y so up
			// is positive; the center pixel becomes (0, 0).
			x = ((3.0f / Global.mDisplayWidth) * x) - (3.0f * 0.5f);
			y = ((2.0f / Global.mDisplayHeight) * y) - (2.0f * 0.5f);
			y *= -1;
			
			mKnifeX = x;
			mKnifeY = y;
			
			return 0;
		case MotionEvent.ACTION_UP:               // 1つ目のポイントが画面から離れた
		case MotionEvent.ACTION_POINTER_UP:    // 2つ目以降のポイントが画面から離れた
			float x1 = event.getX(pointerIndex);
			float y1 = event.getY(pointerIndex);
			x1 = ((3.0f / Global.mDisplayWidth) * x1) - (3.0f * 0.5f);
			y1 = ((2.0f / Global.mDisplayHeight) * y1) - (2.0f * 0.5f);
			y1 *= -1;
			
			// A release within 0.1 of the down point on both axes counts as a tap and tries the
			// knife, returning 2 on a hit and 1 on a miss. A release farther away counts as a
			// swipe: it checks the sword at the release point and returns 0.
			if (mKnifeX + 0.1 >= x1 && mKnifeX - 0.1 <= x1 && mKnifeY + 0.1 >= y1 && mKnifeY - 0.1 <= y1) {
				if (hitKnife(x1, y1)) {
					return 2;
				} else {
					return 1;
				}
			} else {
				hitSwod(x1, y1);
				return 0;
			}
		case MotionEvent.ACTION_MOVE:             // 移動
			int pointerCount = event.getPointerCount();
			
			// Checks every pointer, and skips those still within 0.1 of the down point so that a
			// held tap does not also swing the sword.
			for (int i = 0; i < pointerCount; i++) {
				float x2 = event.getX(i);
				float y2 = event.getY(i);
				x2 = ((3.0f / Global.mDisplayWidth) * x2) - (3.0f * 0.5f);
				y2 = ((2.0f / Global.mDisplayHeight) * y2) - (2.0f * 0.5f);
				y2 *= -1;
				
				if (mKnifeX + 0.1 >= x2 && mKnifeX - 0.1 <= x2 && mKnifeY + 0.1 >= y2 && mKnifeY - 0.1 <= y2) {
				} else {
					hitSwod(x2, y2);
				}
			}
			return 0;
		}		
		
		return 0;
	}
}
