/*
 * Runs a small pool of enemies through a per-frame state machine and turns touch input into tap
 * and swipe hits against them. The constructor loads stats from the game database and builds three
 * parallel arrays per slot: the enemy, its cursor and its claw overlay. update() is called once
 * per frame and moves each enemy through WAIT, APPEARANCE, APPROACH, ATTACK, DELETE and DAMAGE,
 * then keeps the cursor on the enemy. touch() maps screen pixels to a 3-by-2 world space;
 * hitKnife() and hitSwod() change enemy modes to DAMAGE, which the next update() handles.
 */
package com.beldavan.stage2;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_1
{
	/**
	 * The three arrays share an index: slot i of mCorsor and mClaw always follows mEnemy[i].
	 */
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;

	/**
	 * Set from the database row whose name column equals "enemy1_1", ignoring case. They stay 0 if
	 * no row matches.
	 */
	public int mLife = 0;
	public float mPower = 0.0f;

	/**
	 * World position of the latest press. Every pointer shares it, so the most recent down wins.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;

	/**
	 * Indexes into each enemy's mFreeInt array, which has INT_MAX slots. WAIT also doubles as mode
	 * 0.
	 */
	public static final int WAIT = 0;
	public static final int NEXT_MODE = 1;
	public static final int SORT_INDEX = 2;
	public static final int INT_MAX = 4;

	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;

	public static final float MONSTER_WIDTH_MAX = 0.48f;
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;
	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;

	/**
	 * Factors applied once per update() call, so all timing is counted in frames.
	 */
	public static final float SCALE_SPEED = 1.1f;
	public static final float JUMP_SPEED = 0.06f;
	public static final float GRAVITY = -0.002f;
	public static final float GROUND_LINE = -0.5f;

	public static final float CURSOR_APPEARANCE = 0.384f;
	public static final float APPROACH_SPEED = 1.001f;
	public static final float DELETE_SPEED = -0.05f;

	public static final int MONSTER_MAX = 2;
	public static final int WAIT_TIME = 0;

	public static final int DAMAGE_TIME = 100;
	public static final int DAMAGE_COUNT = 3;

	public Enemy1_1()
	{
		// Scans every row. A later matching row overwrites an earlier one, and a non-numeric value
		// in column 4 or 5 throws NumberFormatException.
		Cursor c = GameDatabase.dbAdapter.getEnemyParam();
		c.moveToFirst();
		for(int i = 0; i < c.getCount(); i++, c.moveToNext())
		{
			if(c.getString(1).equalsIgnoreCase("enemy1_1"))
			{
				mLife = Integer.parseInt(c.getString(4));
				mPower = Float.parseFloat(c.getString(5));
			}
		}
		c.close();

		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		{
			for(int i = 0; i < mEnemy.length; i++)
			{
				// 敵
				mEnemy[i] = new Enemy();
				mEnemy[i].mTexture = 0;
				mEnemy[i].mTextureX = 0.03145f;
				mEnemy[i].mTextureY = 0.46875f;
				mEnemy[i].mTextureWidth = 0.03105F;
				mEnemy[i].mTextureHeight = 0.03125f;
				mEnemy[i].mPosition = new Vector2D();
				mEnemy[i].mWidth = MONSTER_WIDTH;
				mEnemy[i].mHeight = MONSTER_HEIGHT;
				// Spawn X is rand*0.5 + rand - 0.12, then a random sign. For example, draws 0.4
				// and 0.6 give 0.2 + 0.6 - 0.12 = 0.68, or -0.68 if flipped, so X lies within
				// about ±1.38.
				float TEMP_POSITION_X = Global.rand.nextFloat()*0.5f
						+Global.rand.nextFloat()-mEnemy[i].mWidth*0.5f;
				if(Global.rand.nextBoolean())TEMP_POSITION_X *= -1.0f;
				mEnemy[i].mPosition.mX = TEMP_POSITION_X;
				mEnemy[i].mPosition.mY = GROUND_LINE;
				mEnemy[i].mSpeed = 0.0f;
				mEnemy[i].mAngle = 0.0f;
				mEnemy[i].mAxisX = 0.0f;
				mEnemy[i].mAxisY = 0.0f;
				mEnemy[i].mAxisZ = 1.0f;
				mEnemy[i].mIsActive = false;
				mEnemy[i].mTurnAngle = 0.0f;
				mEnemy[i].mColors = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
				mEnemy[i].mMode = WAIT;
				// Starts inactive in WAIT, with a random 0–499 frame delay before APPEARANCE.
				mEnemy[i].mFreeInt = new int[INT_MAX];
				mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
				mEnemy[i].mFreeInt[WAIT] = Global.rand.nextInt(500);

				// カーソル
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
				mCorsor[i].mColors = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

				// 引っ掻き
				mClaw[i] = new BaseObject();
				mClaw[i].mTextureX = 0.78165f;
				mClaw[i].mTextureY = 0.3519625f;
				mClaw[i].mTextureWidth = 0.1244f;
				mClaw[i].mTextureHeight = 0.0619f;
				mClaw[i].mPosition = new Vector2D();
				// Covers the whole 3-by-2 world, so the claw overlays the full view rather than
				// only the enemy.
				mClaw[i].mWidth = 3.0f;
				mClaw[i].mHeight = 2.0f;
				mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
				mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
				mClaw[i].mIsActive = false;
				mClaw[i].mColors = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
			}
		}
	}

	public void update()
	{
		// 状態遷移
		{
			for(int i = 0; i < mEnemy.length; i++)
			{
				// Each enemy advances one step per frame. wait(), appearance(), approach() and
				// delete() set the next mode themselves.
				switch(mEnemy[i].mMode)
				{
					case WAIT:
						wait(mEnemy[i]);
						break;
					case APPEARANCE:
						appearance(mEnemy[i]);
						break;
					case APPROACH:
						approach(mEnemy[i]);
						// At an approach growth of 1.001 per frame, width reaches 0.384 after
						// about 470 frames (0.24 × 1.001^470 ≈ 0.384). From then on the cursor
						// shows, and hitSwod() can hit this enemy.
						if(CURSOR_APPEARANCE <= mEnemy[i].mWidth)
						{
							mCorsor[i].mIsActive = true;
							mCorsor[i].mColors[3] = 1.0f;
						}
						// approach() sets NEXT_MODE to ATTACK only in the frame it reaches full
						// size. The claw is placed and shown then, and WAIT mode does not call
						// approach() again.
						if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK)
						{
							mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
							mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
							mClaw[i].mColors[3] = 1.0f;
							mClaw[i].mIsActive = true;
						}
						break;
					// ATTACK lasts a single frame and goes straight into the fade-out.
					case ATTACK:
						mEnemy[i].mMode = DELETE;
						break;
					case DAMAGE:
					{
						// 点滅用カウンタ
						mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
						// Visibility flips every 10 frames, so the enemy blinks 10 times over the
						// 100-frame damage period.
						if(mEnemy[i].mFreeInt[DAMAGE_COUNT]%10 == 0)
						{
							if(mEnemy[i].mIsActive)mEnemy[i].mIsActive = false;
							else mEnemy[i].mIsActive = true;
						}
						if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT])
						{
							mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
							mEnemy[i].mIsActive = true;
							// Life is not reduced by any code in this class; this only compares
							// the enemy's stored mLife.
							if(mEnemy[i].mLife <= 0.0f)
							{
								mEnemy[i].mMode = DELETE;
							}
							else
							{
								mEnemy[i].mWidth = MONSTER_WIDTH;
								mEnemy[i].mHeight = MONSTER_HEIGHT;
								float TEMP_POSITION_X = Global.rand.nextFloat()*0.5f
										+Global.rand.nextFloat()-mEnemy[i].mWidth*0.5f;
								if(Global.rand.nextBoolean())TEMP_POSITION_X *= -1.0f;
								mEnemy[i].mPosition.mX = TEMP_POSITION_X;
								// This Y is replaced by GROUND_LINE when appearance() first runs
								// on the inactive enemy.
								mEnemy[i].mPosition.mY = 0.0f;
								mEnemy[i].mIsActive = false;
								mEnemy[i].mMode = WAIT;
								mEnemy[i].mFreeInt = new int[INT_MAX];
								mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
								mEnemy[i].mFreeInt[WAIT] = Global.rand.nextInt(500);
							}
						}
					}
						break;
					case DELETE:
						delete(mEnemy[i]);
						// Cursor alpha is not clamped here and the claw is hidden at 0; both are
						// set back to 1 when shown again.
						mCorsor[i].mColors[3] += DELETE_SPEED;
						mClaw[i].mColors[3] += DELETE_SPEED;
						if(mClaw[i].mColors[3] <= 0)
						{
							mClaw[i].mColors[3] = 0f;
							mClaw[i].mIsActive = false;
						}
					// DELETE falls through into default, which only breaks.
					default:
						break;
				}
				// Runs for every mode, so the cursor follows the enemy's jumps. It is hidden
				// whenever the enemy is, for example while blinking.
				mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
				mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
				if(!mEnemy[i].mIsActive)mCorsor[i].mIsActive = false;
			}
		}
	}

	// 待機
	public void wait(BaseObject object)
	{
		// Decrements before testing, so a delay of 0 or 1 switches mode on the first call.
		object.mFreeInt[WAIT]--;
		if(object.mFreeInt[WAIT] <= 0)
		{
			object.mFreeInt[WAIT] = 0;
			object.mMode = object.mFreeInt[NEXT_MODE];
		}
	}

	// 出現
	public void appearance(BaseObject object)
	{
		if(object.mIsActive)
		{
			// Growing from 0.01 by 1.1 per frame reaches 0.24 after 34 frames (0.01 × 1.1^34 ≈
			// 0.255). The size is then clamped, followed by a 50-frame pause before APPROACH.
			object.mWidth *= SCALE_SPEED;
			object.mHeight *= SCALE_SPEED;
			if(MONSTER_WIDTH <= object.mWidth || MONSTER_HEIGHT <= object.mHeight)
			{
				object.mWidth = MONSTER_WIDTH;
				object.mHeight = MONSTER_HEIGHT;
				object.mSpeed = JUMP_SPEED;
				object.mMode = WAIT;
				object.mFreeInt[NEXT_MODE] = APPROACH;
				object.mFreeInt[WAIT] = 50;
			}
		}
		else
		{
			// The first call only initialises: it shows the enemy at a tiny size on the ground
			// line at a new random X. Growth starts on the next frame.
			object.mIsActive = true;
			object.mWidth = 0.01f;
			object.mHeight = 0.01f;
			float TEMP_POSITION_X = Global.rand.nextFloat()*0.5f
					+Global.rand.nextFloat()-object.mWidth*0.5f;
			if(Global.rand.nextBoolean())TEMP_POSITION_X *= -1.0f;
			object.mPosition.mX = TEMP_POSITION_X;
			object.mPosition.mY = GROUND_LINE;
			object.mColors[3] = 1.0f;
		}
	}

	// 接近
	public void approach(BaseObject object)
	{
		// Position moves before gravity is applied. Starting at speed 0.06, the first rise adds
		// 0.06 + 0.058 + … + 0.002 = 0.93 over 30 frames, peaking near Y 0.43.
		object.mPosition.mY += object.mSpeed;
		object.mSpeed += GRAVITY;
		if(GROUND_LINE >= object.mPosition.mY)
		{
			// Negating the speed at or below the ground turns the fall into a bounce, so the enemy
			// keeps hopping while it grows.
			object.mSpeed *= -1.0f;
		}
		// Doubling from 0.24 to 0.48 at 1.001 per frame takes about 694 frames. The enemy then
		// waits 50 frames and moves to ATTACK.
		object.mWidth *= APPROACH_SPEED;
		object.mHeight *= APPROACH_SPEED;
		if(MONSTER_WIDTH_MAX <= object.mWidth || MONSTER_HEIGHT_MAX <= object.mHeight)
		{
			object.mWidth = MONSTER_WIDTH_MAX;
			object.mHeight = MONSTER_HEIGHT_MAX;
			object.mMode = WAIT;
			object.mFreeInt[NEXT_MODE] = ATTACK;
			object.mFreeInt[WAIT] = 50;
		}
	}

	// 削除
	public void delete(BaseObject object)
	{
		// Fades out over 20 frames at -0.05 per frame, then recycles the slot into WAIT with a new
		// random delay.
		object.mColors[3] += DELETE_SPEED;
		if(object.mColors[3] <= 0.0f)
		{
			object.mColors[3] = 0.0f;
			object.mIsActive = false;
			object.mMode = WAIT;
			object.mFreeInt[NEXT_MODE] = APPEARANCE;
			object.mFreeInt[WAIT] = Global.rand.nextInt(500);
		}
	}

	public boolean hitSwod(float touchX, float touchY)
	{
		boolean returnFlag = false;
		for(int i = 0; i < mEnemy.length; i++)
		{
			if(!mEnemy[i].mIsActive)continue;
			// The enemy box is widened on each side by a display-scaled margin from Global.
			float left = mEnemy[i].mPosition.mX-mEnemy[i].mWidth*0.5f
					-(float)(Global.DISPLAY_RATE_W*Global.mHitSword);
			float right = mEnemy[i].mPosition.mX+mEnemy[i].mWidth*0.5f
					+(float)(Global.DISPLAY_RATE_W*Global.mHitSword);
			float button = mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f
					-(float)(Global.DISPLAY_RATE_H*Global.mHitSword);
			float top = mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f
					+(float)(Global.DISPLAY_RATE_H*Global.mHitSword);
			// A swipe only hits enemies approaching with the cursor visible. Every enemy hit
			// changes to DAMAGE, not just one.
			if(mEnemy[i].mMode == APPROACH)
			{
				if(CURSOR_APPEARANCE <= mEnemy[i].mWidth)
				{
					if(touchX >= left && touchX <= right && touchY >= button && touchY <= top)
					{
						returnFlag = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		return returnFlag;
	}

	public boolean hitKnife(float touchX, float touchY)
	{
		boolean returnFlag = false;
		int index = 0;
		for(int i = 0; i < mEnemy.length; i++)
		{
			if(!mEnemy[i].mIsActive)continue;
			float left = mEnemy[i].mPosition.mX-mEnemy[i].mWidth*0.5f
					-(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
			float right = mEnemy[i].mPosition.mX+mEnemy[i].mWidth*0.5f
					+(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
			float button = mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f
					-(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
			float top = mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f
					+(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
			// A tap only counts on approaching enemies whose cursor is not yet shown. Together
			// with hitSwod(), each enemy answers either to taps or to swipes, never both.
			if(!mCorsor[i].mIsActive)
			{
				if(mEnemy[i].mMode == APPROACH)
				{
					if(touchX >= left && touchX <= right && touchY >= button && touchY <= top)
					{
						// 最も大きく表示されている敵を優先する
						if(!returnFlag)index = i;
						returnFlag = true;
						// Keeps the widest enemy hit. For example, widths 0.30 at slot 0 and 0.35
						// at slot 1 give index 1, and only that enemy is damaged.
						if(mEnemy[i].mWidth > mEnemy[index].mWidth)index = i;
					}
				}
			}
		}
		if(returnFlag)
		{
			mEnemy[index].mMode = DAMAGE;
		}
		return returnFlag;
	}

	public int touch(MotionEvent event)
	{
		int returnFlag = 0;
		int action = event.getAction();
		// Pulls the pointer position out of the action bits so the down or up coordinates come
		// from the pointer that caused the event.
		int pointerNumber = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerCount = event.getPointerCount();
		switch(action & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
			{
				// Maps pixels to x in [-1.5, 1.5] and y in [-1, 1] with y flipped. For example, on
				// a 1080-pixel-wide display, pixel x 540 maps to 0, and pixel y 0 maps to 1 at the
				// top.
				float x = (3.0f/Global.mDisplayWidth)*event.getX(pointerNumber)-1.5f;
				float y = ((2.0f/Global.mDisplayHeight)*event.getY(pointerNumber)-1.0f)*-1.0f;
				mKnifeX = x;
				mKnifeY = y;
			}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			{
				float x = (3.0f/Global.mDisplayWidth)*event.getX(pointerNumber)-1.5f;
				float y = ((2.0f/Global.mDisplayHeight)*event.getY(pointerNumber)-1.0f)*-1.0f;
				// 押した位置からほぼ動いていなければナイフ
				if(mKnifeX+0.1 >= x && mKnifeX-0.1 <= x && mKnifeY+0.1 >= y && mKnifeY-0.1 <= y)
				{
					if(hitKnife(x, y))
					{
						returnFlag = 2;
					}
					else
					{
						returnFlag = 1;
					}
					break;
				}
				// Any other release is a swipe ending here. hitSwod's result is not used, so the
				// method returns 0.
				hitSwod(x, y);
			}
				break;
			case MotionEvent.ACTION_MOVE:
			{
				for(int i = 0; i < pointerCount; i++)
				{
					float x = (3.0f/Global.mDisplayWidth)*event.getX(i)-1.5f;
					float y = ((2.0f/Global.mDisplayHeight)*event.getY(i)-1.0f)*-1.0f;
					// Each pointer further than 0.1 from the last press point is tested as a swipe
					// on every move event.
					if(mKnifeX+0.1 >= x && mKnifeX-0.1 <= x && mKnifeY+0.1 >= y && mKnifeY-0.1 <= y)
					{
						continue;
					}
					hitSwod(x, y);
				}
			}
				break;
			default:
				break;
		}
		return returnFlag;
	}
}
