/*
 * Runs a pool of six enemies, each paired with a target marker and a claw, as a per-frame state
 * machine driven by update(), while touch() turns screen touches into knife taps or sword swipes
 * that can push enemies into a damage state. Each enemy's mMode picks the step to run. Its
 * mFreeInt array holds a countdown, the mode to enter after waiting, a blink counter and an attack
 * flag. The three arrays are indexed in parallel, so enemy i is paired with marker i and claw i.
 * The constructor reads life and power from the database and builds every object before update()
 * or touch() can use them.
 */
package com.beldavan.stage9;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3 {
	
	/**
	 * Slot indices into each enemy's mFreeInt array. INT_MAX is the array length and also sets the
	 * pool size to six.
	 */
	public static final int WAIT			=		0;
	public static final int NEXT_MODE		=		1;
	public static final int SORT_INDEX		=		2;
	public static final int FAST_UPDATE		=		4;
	public static final int INT_MAX			=		6;
	public static final int MONSTER_MAX		=		INT_MAX;

	public static final float MONSTER_WIDTH			=	0.24F;
	public static final float MONSTER_HEIGHT		=	0.2666F;
		
	public static final float MONSTER_WIDTH_MAX	=	0.48F;
	public static final float MONSTER_HEIGHT_MAX=	0.5332F;

	public static final float CURSOR_APPEARANCE	=		0.384F;
	public static final float CURSOR_WIDTH		=		0.24F;
	public static final float CURSOR_HEIGHT		=		0.2666F;
		
	/**
	 * Mode numbers and mFreeInt slots share one numbering here: WAIT_TIME 0 and HIT_ATTACK 5 are
	 * slots, while APPEARANCE 1, APPROACH 2, ATTACK 3 and DELETE 5 are modes, alongside WAIT 0 and
	 * DAMAGE 4.
	 */
	public static final int WAIT_TIME		=		0;
	public static final int APPEARANCE		=		1;
	public static final int APPROACH		=		APPEARANCE + 1;
	public static final int ATTACK			=		APPROACH + 1;
	public static final int HIT_ATTACK		=		5;
	public static final int DELETE			=		5;
	
	/**
	 * Size multipliers are applied once per frame, while ATTACK_SPEED and DELETE_SPEED are added
	 * to the alpha channel each frame.
	 */
	public static final float CLAW_SPEED	=		1.05f;
	public static final float SCALE_SPEED	=		1.1f;
	public static final float APPROACH_SPEED=	1.001f;
	public static final float ATTACK_SPEED	=		0.01f;
	public static final float DELETE_SPEED	=		-0.05f;

	public static final float JUMP_SPEED	=		0.06f;
	public static final float GRAVITY		=		-0.002f;
	public static final float GROUND_LINE	= 		-0.5f;

	/**
	 * DAMAGE is the mode for the blinking hit state, DAMAGE_COUNT is its frame-counter slot and
	 * DAMAGE_TIME is the number of frames it lasts.
	 */
	public static final int DAMAGE			=		4;
	public static final int DAMAGE_COUNT	=		3;
	public static final int DAMAGE_TIME		=		100;
	
	//敵数値制御
	public int mLife				=	0;
	public float mPower			=	0f;
	
	/**
	 * Press position in the game space touch() produces; a release or move more than 0.10 away
	 * from it counts as a sword swipe.
	 */
	public float mKnifeX 		= 	0;
	public float mKnifeY		=	0;
	
	//敵キャラクタ
	public Enemy[] mEnemy;
	//敵の目印
	public BaseObject[] mCorsor;
	//敵の爪
	public BaseObject[] mClaw;
	
	public  Enemy1_3()
	{
		final Cursor c = GameDatabase.dbAdapter.getEnemyParam();
		c.moveToFirst();
		
		// Scans every row, so a later matching row overrides an earlier one, and with no match
		// mLife and mPower stay 0. Column 4 must parse as an int and column 5 as a float, or
		// parsing throws.
		for(int i = 0; i < c.getCount(); ++i)
		{
			if(c.getString(1).equalsIgnoreCase("enemy1_1"))
			{
				mLife = Integer.parseInt(c.getString(4));
				mPower = Float.parseFloat(c.getString(5));
			}
			c.moveToNext();
		}
		c.close();
		
		//各種設定
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		//敵キャラクタ設定
		for(int i = 0; i < mEnemy.length; ++i)
		{
			mEnemy[i] = new Enemy();	//敵
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.1252f;
			mEnemy[i].mTextureY = 1 - 0.5f;
			mEnemy[i].mTextureWidth = 0.0623f;
			mEnemy[i].mTextureHeight = 1 - 0.9375f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Random X is below 1.5 minus half the width and is mirrored half the time, so with
			// width 0.24 it falls roughly between -1.38 and 1.38.
			float rand = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - (mEnemy[i].mWidth * 0.5f);
			if(Global.rand.nextBoolean())	rand *= -1;
			mEnemy[i].mPosition.mX = rand;
			mEnemy[i].mPosition.mY = -0.50f;
			mEnemy[i].mSpeed = 0;
			mEnemy[i].mAngle = 0;
			mEnemy[i].mAxisX = 0;
			mEnemy[i].mAxisY = 0;
			mEnemy[i].mAxisZ = 1;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0;
			mEnemy[i].mColors = new float[] {1, 0, 0, 1};
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// Staggers first appearances: each enemy waits 0 to 499 frames before wait() switches
			// it to APPEARANCE.
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
			
			mCorsor[i] = new BaseObject();	//ターゲットしるし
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
			mCorsor[i].mColors = new float[] {1, 1, 1, 1};
			
			mClaw[i] = new BaseObject();	//爪
			mClaw[i].mTextureX = 0.90665f;
			mClaw[i].mTextureY = 0.3837008f;
			mClaw[i].mTextureWidth = 0.0619f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// The claw starts at zero size; approach() copies the enemy's size into it before
			// showing it.
			mClaw[i].mWidth = 0;
			mClaw[i].mHeight = 0;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[] {1, 1, 1, 1};
		}
	}

	/**
	 * Advances every enemy by one frame by dispatching on its mode. It then snaps each marker onto
	 * its enemy and hides the marker whenever the enemy is hidden.
	 */
	public void update()
	{
		for(int i = 0; i < mEnemy.length; ++i)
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
				approach(mEnemy[i], mClaw[i]);
				
				// The marker turns on once the enemy's width reaches CURSOR_APPEARANCE. The same
				// width gates hitSwod(), and a visible marker makes hitKnife() skip the enemy.
				if(CURSOR_APPEARANCE <= mEnemy[i].mWidth)
				{
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1;
				}
				
				//攻撃キャラクターが止まったら攻撃
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK)
				{
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1;
					mClaw[i].mIsActive = true;
				}
				break;
			case ATTACK:
				attack(mEnemy[i], mClaw[i]);
				break;
			case DAMAGE:
				//被弾中は点滅させる
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				
				// Visibility flips on every 10th frame, so over the 100 frames of DAMAGE_TIME the
				// enemy toggles ten times.
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10  == 0)
				{
					if(mEnemy[i].mIsActive)		mEnemy[i].mIsActive = false;
					else								mEnemy[i].mIsActive = true;
				}
			
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT])
				{
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					// With no life left, the enemy goes to DELETE to fade out; otherwise it is
					// reset below to a new WAIT at a random X.
					if(mEnemy[i].mLife <= 0)
					{
						mEnemy[i].mMode = DELETE;
						break;
					}
					
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;
					float rand = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - (mEnemy[i].mWidth * 0.5f);
					if(Global.rand.nextBoolean())	rand *= -1;
					mEnemy[i].mPosition.mX = rand;
					mEnemy[i].mPosition.mY = 0.0f;
					mEnemy[i].mIsActive = false;
					mEnemy[i].mMode = WAIT;
					// A fresh array clears the blink counter and the HIT_ATTACK flag, as well as
					// queuing the next appearance.
					mEnemy[i].mFreeInt = new int[INT_MAX];
					mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
				}
				
				
				break;
			case DELETE:
				delete(mEnemy[i], mClaw[i]);
				// Together with delete(), the claw loses 0.10 alpha per frame while the enemy
				// loses 0.05. With no break, control falls into the empty INT_MAX case.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
			case INT_MAX:
				break;
			}
			
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			if(!mEnemy[i].mIsActive)	mCorsor[i].mIsActive = false;
		}
	}
	
	//しばらく待つ
	public void wait(BaseObject b)
	{
		// Counts down one per frame. At zero or below, it clamps the timer and enters the mode
		// queued in NEXT_MODE, so a WAIT_TIME of 0 switches on the next call.
		b.mFreeInt[WAIT_TIME]--;
		if(b.mFreeInt[WAIT_TIME] <= 0)	
		{
			b.mFreeInt[WAIT_TIME] = 0;
			b.mMode = b.mFreeInt[NEXT_MODE];
		}
	}
	
	//登場
	public void appearance(BaseObject b)
	{
		// The first call only activates the enemy at size 0.01. Later calls grow it by 10% per
		// frame, reaching MONSTER_WIDTH after 34 frames (0.01 × 1.1^34 ≈ 0.255). It then waits 50
		// frames before APPROACH. Because of ||, the height is multiplied only on frames where the
		// width is still short, but both are then set to full size.
		if(b.mIsActive)
		{
			if((b.mWidth *= SCALE_SPEED) >= MONSTER_WIDTH || (b.mHeight *= SCALE_SPEED) >= MONSTER_HEIGHT)
			{
				b.mWidth = MONSTER_WIDTH;
				b.mHeight = MONSTER_HEIGHT;
				b.mSpeed = JUMP_SPEED;
				b.mMode = WAIT;
				b.mFreeInt[NEXT_MODE] = APPROACH;
				b.mFreeInt[WAIT_TIME] = 50;
			}
		}
		else
		{
			b.mIsActive = true;
			b.mWidth = 0.01f;
			b.mHeight = 0.01f;
			float rand = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - (b.mWidth * 0.5f);
			if(Global.rand.nextBoolean())	rand *= -1;
			b.mPosition.mX = rand;
			b.mPosition.mY = -0.5f;
			b.mColors[3] = 1;
		}
	}
	
	//前進（近づいてくる）
	public void approach(BaseObject b, BaseObject c)
	{
		//透明になったので、再度スポーンする
		if(b.mColors[3] == 0)
		{
			// An alpha of exactly zero, which delete() leaves behind by clamping, triggers a
			// respawn at a new random X with zero speed.
			float rand = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - (b.mWidth * 0.5f);
			if(Global.rand.nextBoolean())	rand *= -1;
			b.mPosition.mX = rand;
			b.mPosition.mY = -0.5f;
			b.mColors[3] = 1;
			b.mSpeed = 0;
		}
		
		//爪を動かす
		if(!c.mIsActive)
		{
			// On the first approach frame, the claw appears at the enemy's position and size but
			// fully transparent.
			c.mIsActive = true;
			c.mPosition.mX = b.mPosition.mX;
			c.mPosition.mY = b.mPosition.mY;
			c.mWidth = b.mWidth;
			c.mHeight = b.mHeight;
			c.mColors[3] = 0;
		}
		// Alpha rises by 0.01 per frame, so the claw becomes opaque and ATTACK begins after about
		// 100 frames.
		c.mColors[3] += ATTACK_SPEED;
		if(1 <= c.mColors[3])
		{
			c.mColors[3] = 1;
			b.mMode = ATTACK;
		}
		
	}
	
	//攻撃
	public void attack(BaseObject b, BaseObject c)
	{
		
		// The claw grows 5% per frame. Starting from 0.24 by 0.2666, the height passes 2 first,
		// after 42 frames (0.2666 × 1.05^42 ≈ 2.07).
		c.mWidth *= CLAW_SPEED;
		c.mHeight *= CLAW_SPEED;
		
		//主人公の裏に隠れたら攻撃終了
		if(2 <= c.mWidth || 2 <= c.mHeight)
		{
			b.mMode = WAIT;
			b.mFreeInt[NEXT_MODE] = DELETE;
			b.mFreeInt[WAIT_TIME] = 50;
			// Flags that the attack finished; the enemy then waits 50 frames and fades out through
			// DELETE.
			b.mFreeInt[HIT_ATTACK] = 1;
		}
	}
	
	//消去
	public void delete(BaseObject b, BaseObject c)
	{
		// From full alpha, the enemy reaches zero after about 20 frames. It then hides along with
		// its claw and queues APPEARANCE after a random wait of up to 499 frames.
		b.mColors[3] += DELETE_SPEED;
		c.mColors[3] += DELETE_SPEED;
		
		if(b.mColors[3] <= 0)
		{
			b.mColors[3] = 0;
			b.mIsActive = false;
			c.mIsActive = false;
			b.mMode = WAIT;
			b.mFreeInt[NEXT_MODE] = APPEARANCE;
			b.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}		
	}
	
	/**
	 * Tests the point against each visible enemy's box, widened by the sword margin scaled per
	 * axis by the display rate. Every approaching enemy that is at least marker width and contains
	 * the point enters DAMAGE. Returns whether any did.
	 */
	public boolean hitSwod(float x, float y)
	{
		boolean hit = false;
		
		for(int i = 0; i < mEnemy.length; ++i)
		{
			if(!mEnemy[i].mIsActive)	continue;
			
			float minX = (mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f)) - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float maxX = (mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f)) + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float minY = (mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f)) - (float)(Global.DISPLAY_RATE_H * Global.mHitSword); 
			float maxY = (mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f)) + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
			if(mEnemy[i].mMode == APPROACH && CURSOR_APPEARANCE <= mEnemy[i].mWidth)
			{
				if(minX <= x && x <= maxX && minY <= y && y <= maxY)
				{
					hit = true;
					mEnemy[i].mMode = DAMAGE;
				}
			}
		}
		
		return hit;
	}
	
	/**
	 * Uses the same box test with the knife margin, but skips enemies whose marker is showing.
	 * Among the approaching enemies that contain the point, only the widest is damaged.
	 */
	public boolean hitKnife(float x, float y)
	{
		boolean hit = false;
		int index = 0;
		
		for(int i = 0; i < mEnemy.length; ++i)
		{
			if(!mEnemy[i].mIsActive)	continue;
			
			float minX = (mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f)) - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			float maxX = (mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f)) + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			float minY = (mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f)) - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife); 
			float maxY = (mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f)) + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
			if(mCorsor[i].mIsActive)	continue;
			if(mEnemy[i].mMode == APPROACH)
			{
				if(minX <= x && x <= maxX && minY <= y && y <= maxY)
				{
					if(!hit)	index = i;
					hit = true;
					// On the first hit, index already equals i, so this compare is false. Later
					// hits replace it only if strictly wider, which keeps the lowest index on
					// ties.
					if(mEnemy[i].mWidth > mEnemy[index].mWidth)	index = i;
				}
			}
		}
	
		//一番前のを狙う
		if(hit)
		{
			mEnemy[index].mMode = DAMAGE;
		}
		
		return hit;
	}
	
	/**
	 * Maps touch pixels to X from -1.5 to 1.5 and Y from 1 at the top to -1 at the bottom; on a
	 * 1920-pixel-wide screen, x = 960 gives 0. Returns 2 for a knife hit, 1 for a knife miss and 0
	 * otherwise.
	 */
	public int touch(MotionEvent e)
	{
		int action = e.getAction() & MotionEvent.ACTION_MASK;
		// Pointer index from bits 8 to 15 of the action, used to read the finger that went down or
		// up.
		int index = (e.getAction() & 0xff00) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

		float touchX;
		float touchY;

		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
			touchX = ((3.0f / Global.mDisplayWidth) * e.getX(index)) - 1.5f;
			touchY = ((2.0f / Global.mDisplayHeight) * e.getY(index)) - 1;
			touchY *= -1;
			
			mKnifeX = touchX;
			mKnifeY = touchY;
			
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// A release more than 0.10 from the press on either axis is a swipe and returns 0;
			// anything closer is a tap that returns the knife result.
			touchX = ((3.0f / Global.mDisplayWidth) * e.getX(index)) - 1.5f;
			touchY = ((2.0f / Global.mDisplayHeight) * e.getY(index)) - 1;
			touchY *= -1;

			//押した位置から動いていなければナイフ、動いていれば剣
			if((mKnifeX + 0.10) < touchX || ((mKnifeX - 0.10) > touchX) || ((mKnifeY + 0.10) < touchY) || ((mKnifeY - 0.10) > touchY))
			{
				hitSwod(touchX, touchY);
			}
			else
			{
				return hitKnife(touchX, touchY) ? 2 : 1;
			}
			
			
			break;
		case MotionEvent.ACTION_MOVE:
			int pointcount = e.getPointerCount();
			// Every pointer is compared against the single stored press point, so any finger more
			// than 0.10 away triggers a sword test on each move event.
			for(int i = 0; i < pointcount; i++)
			{
				touchX = ((3.0f / Global.mDisplayWidth) * e.getX(i)) - 1.5f;
				touchY = ((2.0f / Global.mDisplayHeight) * e.getY(i)) - 1;
				touchY *= -1;
				
				
				if(((mKnifeX + 0.10) < touchX || ((mKnifeX - 0.10) > touchX) || ((mKnifeY + 0.10) < touchY) || ((mKnifeY - 0.10) > touchY)))
				{
					hitSwod(touchX, touchY);
				}
				
			}
			
			
			break;
		}
		
		return 0;
	}
}
