/*
 * Runs one stage's enemy: each frame update() moves it through wait, grow-in, a bouncing approach
 * that scales it up, attack, blinking on damage, and fade-out, while touch() turns screen touches
 * into world points and tests them against it. Enemy, cursor and claw live in parallel arrays with
 * matching indices; the cursor follows the enemy after every frame, and the claw appears when the
 * enemy reaches full size. Per-enemy counters sit in mFreeInt slots named by index constants. Most
 * mode changes go through WAIT, which counts slot 0 down and then switches to the mode stored in
 * the NEXT_MODE slot. Hits found by touch() only set the mode to DAMAGE, and update() handles the
 * rest.
 */
package com.beldavan.stage1;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {
	
	public final static int WAIT_TIME = 0;
	
	/**
	 * INT_MAX is the length of each enemy's mFreeInt array, and NEXT_MODE, DAMAGE_COUNT and
	 * FAST_UPDATE index into it, while slot 0 holds the wait countdown.
	 */
	public final static int INT_MAX = 5;
	public final static int NEXT_MODE = 1;
	public final static int SORT_INDEX = 2;
	
	/**
	 * Values of mMode; WAIT also serves as the index of slot 0, the countdown, in appearance() and
	 * approach().
	 */
	public final static int WAIT = 0;
	public final static int APPEARANCE = 1;
	public final static int APPROACH = 2;
	public final static int ATTACK = 3;
	public final static int DAMAGE = 4;
	public final static int DELETE = 5;
	
	/**
	 * Added to the vertical speed on every approach step; starting from JUMP_SPEED 0.06, the speed
	 * reaches 0 after 30 steps, about 0.93 above GROUND_LINE.
	 */
	public final static float GRAVITY = -0.002f;
	
	public final static float GROUND_LINE = -0.5f;
	public final static float MONSTER_WIDTH = 0.24f;
	public final static float MONSTER_HEIGHT = 0.2666f;
	
	
	/**
	 * Growth factor per approach step; from 0.24 it takes about 471 steps to reach
	 * CURSOR_APPEARANCE 0.384, and about 224 more to reach 0.48.
	 */
	public final static float APPROACH_SPEED = 1.001f;
	public final static int FAST_UPDATE = 4;
	public final static float JUMP_SPEED = 0.06f;
	
	/**
	 * Exactly twice the base size, so width and height reach their caps at about the same step.
	 */
	public final static float MONSTER_WIDTH_MAX = 0.48f;
	public final static float MONSTER_HEIGHT_MAX = 0.5332f;
	/**
	 * Width from which the enemy becomes visible, the cursor is shown, and the sword can hit it.
	 */
	public final static float CURSOR_APPEARANCE = 0.384f;
	
	public final static int DAMAGE_COUNT = 3;
	/**
	 * Number of frames an enemy blinks in DAMAGE before it is reset or deleted.
	 */
	public final static int DAMAGE_TIME = 100;
	public final static float CURSOR_WIDTH = 0.24f;
	public final static float CURSOR_HEIGHT = 0.2666f;
	
	public final static float SCALE_SPEED = 1.1f;
	
	/**
	 * Length of the enemy, cursor and claw arrays; the same index in each belongs to one enemy.
	 */
	public final static int MONSTER_MAX = 1;
	public final static float DELETE_SPEED = -0.05f;
	
	/**
	 * Filled from the parameter table in the constructor; both stay 0 when no row matches.
	 */
	public int mLife = 0;
	public float mPower = 0;
	
	/**
	 * World position of the last down touch, used to tell a tap, which goes to the knife, from a
	 * swipe, which goes to the sword.
	 */
	public float mKnifeX = 0;
	public float mKnifeY = 0;
	
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	
	/**
	 * Scans every row of the parameter cursor; each row whose column 1 equals "enemy1_1", ignoring
	 * case, sets mLife from column 4 and mPower from column 5, so with several matches the last
	 * one wins, and a non-numeric value throws while parsing.
	 */
	public Enemy1_2()
	{
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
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
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0002f;
			mEnemy[i].mTextureY = 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Random X in [-w/2, 1.5 - w/2), mirrored half the time; with width 0.24 and both
			// draws at 0.5 this gives 0.25 + 0.5 - 0.12 = 0.63, or -0.63.
			float poX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
			if(Global.rand.nextBoolean())
				poX *= -1;
			mEnemy[i].mPosition.mX = poX;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0;
			mEnemy[i].mAngle = 0;
			mEnemy[i].mAxisX = 0;
			mEnemy[i].mAxisY = 0;
			mEnemy[i].mAxisZ = 1;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0;
			mEnemy[i].mColors = new float[]{1,1,1,1};
			// Starts hidden in WAIT with a random countdown of 0 to 499 frames, after which wait()
			// switches to APPEARANCE.
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
			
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
			mCorsor[i].mColors = new float[]{1,1,1,1};
			
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 3;
			mClaw[i].mHeight = 2;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1,1,1,1};
		}
	}
	
	public void update()
	{
		for(int i = 0; i < mEnemy.length; i++)
		{
			switch(mEnemy[i].mMode)
			{
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				// keep stepping within one frame until the cursor appears
				do
				{
					approach(mEnemy[i]);
					
					// Runs on every step once the width reaches 0.384, so in later frames the
					// enemy and cursor are shown again each frame; clearing FAST_UPDATE ends the
					// loop, and without that flag from appearance() the loop body runs once.
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE)
					{
						mEnemy[i].mIsActive = true;
						mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
						
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1;
					}
					
					// approach() sets NEXT_MODE to ATTACK on the step that reaches full size, and
					// from then on the claw is placed on the enemy and shown.
					if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK)
					{
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3] = 1;
						mClaw[i].mIsActive = true;
					}
				}
				while(mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
				break;
			case DAMAGE:
				// Visibility toggles every 10 frames, so an enemy that was visible when hit is
				// hidden at counts 10, 30, 50, 70 and 90.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0)
				{
					if(mEnemy[i].mIsActive)
						mEnemy[i].mIsActive = false;
					else
						mEnemy[i].mIsActive = true;
				}
					
				// After 100 frames the enemy is shown again; with no life left it fades out
				// through DELETE, otherwise it is rebuilt as in the constructor, with base size, a
				// new spot, and a fresh mFreeInt that clears the counters and FAST_UPDATE.
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT])
				{
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					if(mEnemy[i].mLife <= 0)
					{
						mEnemy[i].mMode = DELETE;
						// This break leaves only the switch, so the cursor sync below still runs.
						break;
					}
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;
					float poX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
					if(Global.rand.nextBoolean())
						poX *= -1;
					mEnemy[i].mPosition.mX = poX;
					mEnemy[i].mPosition.mY = GROUND_LINE;
					
					mEnemy[i].mIsActive = false;
					mEnemy[i].mMode = WAIT;
					mEnemy[i].mFreeInt = new int[INT_MAX];
					mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
				}
				break;
			case ATTACK:
				// ATTACK lasts a single frame and goes straight to the fade-out.
				mEnemy[i].mMode = DELETE;
				break;
			case DELETE:
				delete(mEnemy[i]);
				// Cursor and claw fade at the enemy's rate, so from alpha 1 all reach 0 in 20
				// frames; the cursor's alpha is not clamped, and the claw is hidden at 0.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0)
				{
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}
			
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			// A cursor hidden here stays hidden until the APPROACH case shows it again.
			if(!mEnemy[i].mIsActive)
				mCorsor[i].mIsActive = false;
		}
	}
	
	/**
	 * Decrements slot 0 once per call and, at or below WAIT_TIME, zeroes it and switches to the
	 * mode in NEXT_MODE; a countdown of 0 goes to -1 and switches on the first call, and a
	 * countdown of 50 switches on the 50th.
	 */
	public void wait(BaseObject enemy)
	{
		enemy.mFreeInt[0]--;
		if(enemy.mFreeInt[0] <= WAIT_TIME)
		{
			enemy.mFreeInt[0] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}
	
	/**
	 * While the enemy is hidden, it grows by 1.1 per frame until either side reaches base size;
	 * from 0.01 the width gets there on frame 34 (0.01 × 1.1^34 ≈ 0.255), and a larger enemy is
	 * clamped on the first frame. It then waits 50 frames before APPROACH, with jump speed and
	 * FAST_UPDATE set. If it is visible, it is shrunk to 0.01 at a new ground spot and keeps its
	 * mode, so the next frame runs this again.
	 */
	public void appearance(BaseObject enemy)
	{
		if(!enemy.mIsActive)
		{
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT)
			{
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				enemy.mSpeed = JUMP_SPEED;
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[WAIT] = 50;
				enemy.mFreeInt[FAST_UPDATE] = 1;
			}
		}
		else
		{
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			float poX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f;
			if(Global.rand.nextBoolean())
				poX *= -1;
			enemy.mPosition.mX = poX;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1;
		}
	}
	
	public void approach(BaseObject enemy)
	{
		// Alpha is 0 after a fade-out, so the enemy first reappears from rest at a new random
		// ground spot.
		if(enemy.mColors[3] == 0)
		{
			float poX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f;
			if(Global.rand.nextBoolean())
				poX *= -1;
			
			enemy.mPosition.mX = poX;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1;
			enemy.mSpeed = 0;
		}
		// The enemy moves first and gravity applies after; when the new height is at or below
		// GROUND_LINE, only the speed's sign flips, and the height is left as it is.
		enemy.mPosition.mY += enemy.mSpeed;
		
		enemy.mSpeed = enemy.mSpeed + GRAVITY;
		
		if(GROUND_LINE >= enemy.mPosition.mY)
			enemy.mSpeed *= -1;
		enemy.mWidth *= APPROACH_SPEED;
		enemy.mHeight *= APPROACH_SPEED;
		// Once the full size is reached, the enemy waits 50 frames, then attacks.
		if(MONSTER_WIDTH_MAX <= enemy.mWidth || MONSTER_HEIGHT_MAX <= enemy.mHeight)
		{
			enemy.mWidth = MONSTER_WIDTH_MAX;
			enemy.mHeight = MONSTER_HEIGHT_MAX;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK;
			enemy.mFreeInt[WAIT] = 50;
		}
	}
	
	/**
	 * Fades the enemy by 0.05 alpha per call; at 0 it is hidden and queued for APPEARANCE after 0
	 * to 499 frames. Size and position are kept, so appearance() clamps the size at once and
	 * approach() relocates the enemy because alpha is still 0.
	 */
	public void delete(BaseObject enemy)
	{
		enemy.mColors[3] += DELETE_SPEED;
		if(enemy.mColors[3] <= 0)
		{
			enemy.mColors[3] = 0;
			enemy.mIsActive = false;
			enemy.mMode = WAIT;
			
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
			enemy.mFreeInt[0] = Global.rand.nextInt(500);
		}
	}
	
	/**
	 * Tests the point against each visible enemy in APPROACH at cursor size or larger, using its
	 * box widened on every side by Global.mHitSword scaled by the display rates; every enemy hit
	 * is set to DAMAGE, and the result tells whether any was.
	 */
	public boolean hitSwod(float _pressX, float _pressY)
	{
		boolean isHit = false;
		
		for(int i = 0; i < mEnemy.length; i++)
		{
			if(!mEnemy[i].mIsActive)
				continue;
			
			float pL = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
			float pR = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
			float pD = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
			float pU = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
			
			if(mEnemy[i].mMode ==  APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE)
			{
				if(_pressX >= pL && _pressX <= pR)
				{
					if(_pressY >= pD && _pressY <= pU)
					{
						isHit = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}

		return isHit;
	}
	
	/**
	 * Uses the same box test with the knife margin, but only for visible APPROACH enemies whose
	 * cursor is not shown, and it damages just one: the widest hit, with ties going to the lower
	 * index.
	 */
	public boolean hitKnife(float _pressX, float _pressY)
	{
		boolean isHit = false;
		
		int index = 0;
		
		for(int i = 0; i < mEnemy.length; i++)
		{
			if(!mEnemy[i].mIsActive)
				continue;
			
			float pL = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
			float pR = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
			float pD = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
			float pU = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
			
			if(!mCorsor[i].mIsActive)
			{
				if(mEnemy[i].mMode == APPROACH)
				{
					if(_pressX >= pL && _pressX <= pR)
					{
						if(_pressY >= pD && _pressY <= pU)
						{
							// The first hit seeds index, so the width test compares against an
							// enemy that was actually hit rather than enemy 0.
							if(!isHit)
								index = i;
							isHit = true;
							if(mEnemy[i].mWidth > mEnemy[index].mWidth)
								index = i;
						}
					}
				}
			}
		}
		
		if(isHit)
		{
			mEnemy[index].mMode = DAMAGE;
		}
		
		return isHit;
	}
	
	/**
	 * Returns 2 when a tap hits an enemy with the knife, 1 for a tap that misses, and 0 otherwise.
	 */
	public int touch(MotionEvent _motionEvent)
	{
		// Box of ±0.1 around the down point stored before this event; only the MOVE case uses it.
		double kLeft = mKnifeX - 0.1;
		double kRight = mKnifeX + 0.1;
		double kDown = mKnifeY - 0.1;
		double kUp = mKnifeY + 0.1;
		
		float pressX = 0;
		float pressY = 0;
		
		
		int _maxPointer;
		
		final int action = _motionEvent.getAction();
		final int eventCode = action & MotionEvent.ACTION_MASK;
		switch(eventCode)
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Index of the pointer that changed; for ACTION_DOWN this is 0.
			int index = (_motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			
			// Maps pixels to world units, x to [-1.5, 1.5] and y to [-1, 1] flipped so up is
			// positive; on a 1200×800 display, pixel (600, 0) becomes (0, 1).
			pressX = (3.0f / Global.mDisplayWidth) * _motionEvent.getX(index) - 1.5f;
			pressY = (2.0f / Global.mDisplayHeight) * _motionEvent.getY(index) - 1.0f;
			pressY *= -1;
			
			mKnifeX = pressX;
			mKnifeY = pressY;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			index = (_motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			
			pressX = (3.0f / Global.mDisplayWidth) * _motionEvent.getX(index) - 1.5f;
			pressY = (2.0f / Global.mDisplayHeight) * _motionEvent.getY(index) - 1.0f;
			pressY *= -1;
			
			double knifeL = mKnifeX - 0.1;
			double knifeR = mKnifeX + 0.1;
			double knifeD = mKnifeY - 0.1;
			double knifeU = mKnifeY + 0.1;

			// A release within 0.1 of the down point counts as a tap and goes to the knife; any
			// other release is a swipe tested with the sword.
			if(knifeR >= pressX && knifeL <= pressX)
			{
				if(knifeU >= pressY && knifeD <= pressY)
				{
					if(hitKnife(pressX, pressY))
						return 2;
					return 1;
				}
			}
			hitSwod(pressX, pressY);
			break;
		case MotionEvent.ACTION_MOVE:
			_maxPointer = _motionEvent.getPointerCount();
			// Each pointer outside the box around the last down point is tested with the sword;
			// pointers inside the box are ignored.
			for(int i = 0; i < _maxPointer; i++)
			{
				pressX = (3.0f / Global.mDisplayWidth) * _motionEvent.getX(i) - 1.5f;
				pressY = (2.0f / Global.mDisplayHeight) * _motionEvent.getY(i) - 1.0f;
				pressY *= -1;
				
				if(!(kLeft <= pressX && kRight >= pressX))
				{
					hitSwod(pressX, pressY);
					continue;
				}
				if(!(kUp >= pressY && kDown <= pressY))
				{
					hitSwod(pressX, pressY);
					continue;
				}
			}
			break;
		}
		return 0;
	}
}
