/*
 * Runs one enemy through a per-frame state machine: it waits, grows in at the ground line, hops
 * while growing toward the viewer, attacks, blinks when damaged and fades out. update() dispatches
 * on mMode each frame. wait() counts down mFreeInt[0] and then switches to the mode stored in
 * mFreeInt[NEXT_MODE], so the other steps schedule their next mode by setting WAIT plus those two
 * slots. touch() maps screen points to world coordinates and sends taps to hitKnife() and drags or
 * long releases to hitSwod(); both put hit enemies into DAMAGE. The cursor and claw sprites share
 * the enemy's slot index, follow its position and fade with it.
 */
package com.beldavan.stage1;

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
	 * Sizes the three parallel arrays; slot i of mEnemy, mCorsor and mClaw belong to the same
	 * enemy.
	 */
	public static final int MONSTER_MAX = 1;
	public static final float GRAVITY = -0.002f;
	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	public static final float MONSTER_WIDTH_MAX = MONSTER_WIDTH*2;
	public static final float MONSTER_HEIGHT_MAX = MONSTER_HEIGHT*2;
	public static final int WAIT_TIME = 0;
	public static final float JUMP_SPEED = 0.06f;
	public static final float DELETE_SPEED = -0.05f;
	/**
	 * Per-frame growth factor while approaching; going from 0.24 to the 0.48 cap takes about
	 * ln2/ln1.001, roughly 694 frames.
	 */
	public static final float APPROACH_SPEED = 1.001f;
	/**
	 * Per-frame growth factor while appearing; starting from 0.01, the width passes 0.24 after 34
	 * frames (0.01*1.1^34 is about 0.255).
	 */
	public static final float SCALE_SPEED = 1.1f;
	public static final float GROUND_LINE = -0.5f;
	public static final int SORT_INDEX = 2;
	/**
	 * NEXT_MODE and DAMAGE_COUNT are slots in each enemy's mFreeInt, and INT_MAX sizes that array
	 * so slot 3 fits.
	 */
	public static final int NEXT_MODE = 1;
	public static final int DAMAGE_COUNT = 3;
	public static final int INT_MAX = DAMAGE_COUNT+1;
	/**
	 * Frames spent blinking in DAMAGE; visibility flips every 10 frames, so there are 10 flips.
	 */
	public static final int DAMAGE_TIME = 100;	
	/**
	 * The approach width that shows the cursor, reached about 470 frames after approach starts
	 * (ln1.6/ln1.001); below it only the knife can hit, at or above it only the sword.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;
	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;
	public Enemy[] mEnemy;
	public BaseObject[] mClaw;
	public BaseObject[] mCorsor;
	
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;
	
	/**
	 * Filled from the database row for this enemy, and left at 0 if no row matches.
	 */
	public int mLife;
	public float mPower;
	/**
	 * Last press point in world coordinates; move and release events compare against it with a 0.1
	 * tolerance.
	 */
	public float mKnifeX;
	public float mKnifeY;
	
	public Enemy1_1()
	{
		mLife = 0;
		mPower = 0f;
		mKnifeX = 0f;
		mKnifeY = 0f;
		
		// Every row is scanned, so if several rows match "enemy1_1" the last one wins; columns 4
		// and 5 must parse as numbers or the constructor throws.
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		cursor.moveToFirst();
		for(int index=0; index<cursor.getCount(); index++)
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
		
		for(int index=0; index<mEnemy.length; index++)
		{
			mEnemy[index] = new Enemy();
			mEnemy[index].mTexture = 0;
			mEnemy[index].mTextureX = 0.0002f;
			mEnemy[index].mTextureY = 0.46875f;
			mEnemy[index].mTextureWidth = 0.03105f;
			mEnemy[index].mTextureHeight = 0.03125f;
			mEnemy[index].mPosition = new Vector2D();
			mEnemy[index].mWidth = MONSTER_WIDTH;
			mEnemy[index].mHeight = MONSTER_HEIGHT;
			// The two draws give [0, 1.5) minus half the width (0.12), and the random sign mirrors
			// it; for example 0.4*0.5+0.6-0.12 = 0.68, which may become -0.68.
			float posX = Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()-mEnemy[index].mWidth*0.5f;
			if(Global.rand.nextBoolean()) posX *= -1;
			mEnemy[index].mPosition.mX = posX;
			mEnemy[index].mPosition.mY = -0.5f;
			mEnemy[index].mSpeed = 0f;
			mEnemy[index].mAngle = 0f;
			mEnemy[index].mAxisX = 0f;
			mEnemy[index].mAxisY = 0f;
			mEnemy[index].mAxisZ = 1f;
			mEnemy[index].mIsActive = false;
			mEnemy[index].mTurnAngle = 0f;
			mEnemy[index].mColors = new float[]{1f, 1f, 1f, 1f};
			mEnemy[index].mMode = WAIT;
			// mFreeInt: [0] wait counter, [1] mode after waiting, [3] damage counter
			mEnemy[index].mFreeInt = new int[INT_MAX];
			mEnemy[index].mFreeInt[NEXT_MODE] = APPEARANCE;
			// The first appearance comes after a random 0 to 499 frame wait.
			mEnemy[index].mFreeInt[0] = Global.rand.nextInt(500);
			
			mCorsor[index] = new BaseObject();
			mCorsor[index].mTextureX = 0.90665f;
			mCorsor[index].mTextureY = 0.3207125f;
			mCorsor[index].mTextureWidth = 0.0619f;
			mCorsor[index].mTextureHeight = 0.0619f;
			mCorsor[index].mPosition = new Vector2D();
			mCorsor[index].mWidth = CURSOR_WIDTH;
			mCorsor[index].mHeight = CURSOR_HEIGHT;
			mCorsor[index].mPosition.mX = mEnemy[index].mPosition.mX;
			mCorsor[index].mPosition.mY = mEnemy[index].mPosition.mY;
			mCorsor[index].mIsActive = false;
			mCorsor[index].mColors = new float[]{1f, 1f, 1f, 1f};
			
			mClaw[index] = new BaseObject();
			mClaw[index].mTextureX = 0.78165f;
			mClaw[index].mTextureY = 0.3519625f;
			mClaw[index].mTextureWidth = 0.1244f;
			mClaw[index].mTextureHeight = 0.0619f;
			mClaw[index].mPosition = new Vector2D();
			mClaw[index].mWidth = 3f;
			mClaw[index].mHeight = 2f;
			mClaw[index].mPosition.mX = mEnemy[index].mPosition.mX;
			mClaw[index].mPosition.mY = mEnemy[index].mPosition.mY;
			mClaw[index].mIsActive = false;
			mClaw[index].mColors = new float[]{1f, 1f, 1f, 1f};
		}
	}
	
	public void update()
	{
		for(int index=0; index<mEnemy.length; index++)
		{
			switch(mEnemy[index].mMode)
			{
				case WAIT:
					wait(mEnemy[index]);
				break;
				case APPEARANCE:
					appearance(mEnemy[index]);
				break;
				case APPROACH:
					approach(mEnemy[index]);
					if(mEnemy[index].mWidth >= CURSOR_APPEARANCE)
					{
						mCorsor[index].mIsActive = true;
						mCorsor[index].mColors[3] = 1f;
					}
					// approach() sets NEXT_MODE to ATTACK on the frame the size cap is reached, so
					// the claw is placed and shown at the enemy on that same frame, 50 frames
					// before ATTACK.
					if(mEnemy[index].mFreeInt[NEXT_MODE] == ATTACK)
					{
						mClaw[index].mPosition.mX = mEnemy[index].mPosition.mX;
						mClaw[index].mPosition.mY = mEnemy[index].mPosition.mY;
						mClaw[index].mColors[3] = 1f;
						mClaw[index].mIsActive = true;
					}
				break;
				case ATTACK:
					// ATTACK lasts a single frame before the fade-out.
					mEnemy[index].mMode = DELETE;
				break;
				case DAMAGE:
					mEnemy[index].mFreeInt[DAMAGE_COUNT]++;
					if(mEnemy[index].mFreeInt[DAMAGE_COUNT]%10 == 0)
					{
						if(mEnemy[index].mIsActive)
							mEnemy[index].mIsActive = false;
						else
							mEnemy[index].mIsActive = true;
					}
					if(DAMAGE_TIME <= mEnemy[index].mFreeInt[DAMAGE_COUNT])
					{
						mEnemy[index].mFreeInt[DAMAGE_COUNT] = 0;
						mEnemy[index].mIsActive = true;
						// With no life left the enemy fades out; otherwise it respawns at base
						// size with a fresh mFreeInt, which also clears the damage counter.
						if(mEnemy[index].mLife <= 0)
						{
							mEnemy[index].mMode = DELETE;
						}
						else
						{
							mEnemy[index].mWidth = MONSTER_WIDTH;
							mEnemy[index].mHeight = MONSTER_HEIGHT;
							float posX = Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()-mEnemy[index].mWidth*0.5f;
							if(Global.rand.nextBoolean()) posX *= -1;
							mEnemy[index].mPosition.mX = posX;
							// The respawn puts the enemy at y 0, but appearance() moves it to
							// GROUND_LINE before it becomes visible.
							mEnemy[index].mPosition.mY = 0;
							mEnemy[index].mIsActive = false;
							mEnemy[index].mMode = WAIT;
							mEnemy[index].mFreeInt = new int[INT_MAX];
							mEnemy[index].mFreeInt[NEXT_MODE] = APPEARANCE;
							mEnemy[index].mFreeInt[0] = Global.rand.nextInt(500);		
						}
					}
				break;
				case DELETE:
					delete(mEnemy[index]);
					// At 0.05 per frame, alpha goes from 1 to 0 in 20 frames; the cursor alpha is
					// not clamped here and is set back to 1 when the cursor is shown again.
					mCorsor[index].mColors[3] += DELETE_SPEED;
					mClaw[index].mColors[3] += DELETE_SPEED;
					if(mClaw[index].mColors[3] <= 0)
					{
						mClaw[index].mColors[3] = 0f;
						mClaw[index].mIsActive = false;
					}
				break;
			}
			// The cursor is re-synced to the enemy every frame, whatever the mode.
			mCorsor[index].mPosition.mX = mEnemy[index].mPosition.mX;
			mCorsor[index].mPosition.mY = mEnemy[index].mPosition.mY;
			if(!mEnemy[index].mIsActive)
				mCorsor[index].mIsActive = false;
		}
	}
	
	public void wait(BaseObject enemy)
	{
		enemy.mFreeInt[0]--;
		// Uses <= so a wait drawn as 0 still moves on after one frame (0 becomes -1).
		if(enemy.mFreeInt[0] <= 0)
		{
			enemy.mFreeInt[0] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}
	
	/**
	 * Works in two phases: the first call, with the enemy inactive, places it tiny at the ground
	 * line; later calls grow it until it reaches base size.
	 */
	public void appearance(BaseObject enemy)
	{
		if(enemy.mIsActive)
		{
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT)
			{
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				// Upward speed that approach() starts from after the 50-frame pause.
				enemy.mSpeed = JUMP_SPEED;
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[0] = 50;
			}
		}
		else
		{
			enemy.mIsActive = true;
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			float posX = Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()-enemy.mWidth*0.5f;
			if(Global.rand.nextBoolean()) posX *= -1;
			enemy.mPosition.mX = posX;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1f;
		}
	}
	
	/**
	 * Simple projectile motion: y gains speed, then gravity lowers speed by 0.002, so from 0.06
	 * the rise peaks after 30 frames; at or below the ground line the speed is negated to bounce.
	 */
	public void approach(BaseObject enemy)
	{
		enemy.mPosition.mY += enemy.mSpeed;
		enemy.mSpeed += GRAVITY;
		if(GROUND_LINE >= enemy.mPosition.mY)
		{
			enemy.mSpeed *= -1;
		}
		enemy.mWidth *= APPROACH_SPEED;
		enemy.mHeight *= APPROACH_SPEED;
		// At the cap the enemy waits 50 frames, then attacks.
		if(MONSTER_WIDTH_MAX <= enemy.mWidth || MONSTER_HEIGHT_MAX <= enemy.mHeight)
		{
			enemy.mWidth = MONSTER_WIDTH_MAX;
			enemy.mHeight = MONSTER_HEIGHT_MAX;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK;
			enemy.mFreeInt[0] = 50;
		}
	}
	
	public void delete(BaseObject enemy)
	{
		// Fades 0.05 per frame; at zero it goes inactive and schedules a new appearance after a
		// random wait.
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
	 * Tests the point against the enemy's box, grown on each side by the screen rate times the
	 * sword margin; every enemy that is large enough and approaching and contains the point is
	 * damaged.
	 */
	public boolean hitSwod(float x, float y)
	{
		boolean isHit = false;
		for(int index=0; index<mEnemy.length; index++)
		{
			if(mEnemy[index].mIsActive)
			{
				float enemyLeft   = mEnemy[index].mPosition.mX - mEnemy[index].mWidth*0.5f - (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				float enemyRight  = mEnemy[index].mPosition.mX + mEnemy[index].mWidth*0.5f + (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				float enemyBottom = mEnemy[index].mPosition.mY - mEnemy[index].mHeight*0.5f - (float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				float enemyTop = mEnemy[index].mPosition.mY + mEnemy[index].mHeight*0.5f + (float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				if(mEnemy[index].mMode == APPROACH
				&& mEnemy[index].mWidth >= CURSOR_APPEARANCE)
				if(x >= enemyLeft && x <= enemyRight && y >= enemyBottom && y <= enemyTop)
				{
					isHit = true;
					mEnemy[index].mMode = DAMAGE;
				}
			}
		}
		return isHit;
	}
	
	/**
	 * Only enemies still small enough to have no cursor can be hit, and only the widest one
	 * containing the point is damaged; the first match seeds enemyIndex so the width comparison
	 * starts from a real candidate.
	 */
	public boolean hitKnife(float x, float y)
	{
		boolean isHit = false;
		int enemyIndex = 0;
		for(int index=0; index<mEnemy.length; index++)
		{
			if(mEnemy[index].mIsActive)
			{
				float enemyLeft   = mEnemy[index].mPosition.mX - mEnemy[index].mWidth*0.5f - (float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				float enemyRight  = mEnemy[index].mPosition.mX + mEnemy[index].mWidth*0.5f + (float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				float enemyBottom = mEnemy[index].mPosition.mY - mEnemy[index].mHeight*0.5f - (float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				float enemyTop = mEnemy[index].mPosition.mY + mEnemy[index].mHeight*0.5f + (float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				if(!mCorsor[index].mIsActive &&
				mEnemy[index].mMode == APPROACH)
				if(x >= enemyLeft && x <= enemyRight && y >= enemyBottom && y <= enemyTop)
				{
					if(!isHit)
						enemyIndex = index;
					isHit = true;
					if(mEnemy[index].mWidth > mEnemy[enemyIndex].mWidth)
						enemyIndex = index;
				}
			}
		}
		if(isHit)
		mEnemy[enemyIndex].mMode = DAMAGE;
		return isHit;
	}
	
	/**
	 * Maps pixels to world coordinates, with x spanning -1.5 to 1.5 and y flipped so the top is +1
	 * (a touch at 540 on a 1080-wide screen gives x 0). Returns 2 for a tap that hits, 1 for a tap
	 * that misses, and 0 otherwise.
	 */
	public int touch(MotionEvent event)
	{
		float x = 0f;
		float y = 0f;
		boolean isHit = false;
		int result = 0;
		int pointerIndex = 0;
		final int maskAction = event.getAction() & MotionEvent.ACTION_MASK;
		// The pointer id bits of the action are used directly as the pointer index for getX and
		// getY.
		final int maskPointer = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		switch(maskAction & MotionEvent.ACTION_MASK)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				x = 3f/(float)Global.mDisplayWidth*event.getX(maskPointer) - 1.5f;
				y = (2f/(float)Global.mDisplayHeight*event.getY(maskPointer) - 1f)*-1f;
				mKnifeX = x;
				mKnifeY = y;
			break;
			case MotionEvent.ACTION_MOVE:
				int count = event.getPointerCount();
				for(int index=0; index<count; index++)
				{
					pointerIndex = index;
					x = 3f/(float)Global.mDisplayWidth*event.getX(pointerIndex) - 1.5f;
					y = (2f/(float)Global.mDisplayHeight*event.getY(pointerIndex) - 1f)*-1f;
					// Pointers still within 0.1 of the press point are ignored, so a tap does not
					// also count as a sword swipe.
					if(mKnifeX+0.1 >= x && mKnifeX-0.1 <= x && mKnifeY+0.1 >= y && mKnifeY-0.1 <= y)
					{
						
					}
					else
					{
						isHit = hitSwod(x, y);
					}
				}
			break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				x = 3f/(float)Global.mDisplayWidth*event.getX(maskPointer) - 1.5f;
				y = (2f/(float)Global.mDisplayHeight*event.getY(maskPointer) - 1f)*-1f;
				// a release close to the press point is a knife tap
				if(mKnifeX+0.1 >= x && mKnifeX-0.1 <= x && mKnifeY+0.1 >= y && mKnifeY-0.1 <= y)
				{
					isHit = hitKnife(x, y);
					result = isHit?2:1;
				}
				else
				{
					isHit = hitSwod(x, y);
				}
			break;
		}
		return result;
	}
}
