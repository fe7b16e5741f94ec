/*
 * Runs four enemies as per-frame state machines and resolves touch input against them. update() is
 * meant to run once per frame. In WAIT it counts down mFreeInt[WAIT_TIME] and then switches to the
 * mode stored in mFreeInt[NEXT_MODE], so appearance(), approach() and delete() hand over by
 * setting WAIT and arming that countdown. Enemies grow in, bounce while growing to twice their
 * base size, then pass through ATTACK into a fade-out and respawn. touch() converts pixels to game
 * space and sends taps to hitKnife() and drags to hitSwod(), and either one puts hit enemies into
 * DAMAGE.
 */
package com.beldavan.stage8;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_1 {
	public final static int MONSTER_MAX = 4;
	/**
	 * Enemy width at which, during APPROACH, the cursor appears and sword hits start counting.
	 * Base width 0.24 reaches it after about 470 frames of 1.001 growth.
	 */
	public final static float CURSOR_APPEARANCE = 0.384f;
	public final static float MONSTER_WIDTH = 0.24f;
	public final static float MONSTER_HEIGHT = 0.2666f;
	/**
	 * Twice the base size: approach() stops growing and arms the attack when either dimension
	 * reaches it.
	 */
	public final static float MONSTER_WIDTH_MAX = 0.48f;
	public final static float MONSTER_HEIGHT_MAX = 0.5332f;
	public final static float CURSOR_WIDTH = 0.24f;
	public final static float CURSOR_HEIGHT = 0.2666f;
	
	
	public final static int WAIT = 0;
	public final static int APPEARANCE = 1;
	public final static int APPROACH = 2;
	public final static int ATTACK = 3;
	public final static int DAMAGE = 4;
	public final static int DELETE = 5;
	
	
	/**
	 * Index into mFreeInt of the wait countdown in frames, not a duration itself.
	 */
	public final static int WAIT_TIME = 0;
	public final static int DAMAGE_TIME = 100;

	/**
	 * Initial upward speed per frame. With GRAVITY at -0.002 the jump peaks after 30 frames, about
	 * 0.93 above GROUND_LINE.
	 */
	public final static float JUMP_SPEED = 0.06f;
	public final static float GRAVITY = -0.002f;
	public final static float GROUND_LINE = -0.5f;
	public final static float APPROACH_SPEED = 1.001f;
	/**
	 * Alpha step per frame, so a fade from 1.0 takes 20 frames.
	 */
	public final static float DELETE_SPEED = -0.05f;
	public final static float SCALE_SPEED = 1.1f;

	
	/**
	 * Slot indices into each enemy's mFreeInt array, which INT_MAX sizes.
	 */
	public final static int NEXT_MODE = 1;
	public final static int SORT_INDEX = 2;

	public final static int INT_MAX = 4;
	
	public final static int DAMAGE_COUNT = 3;
	
	
	/**
	 * Parallel arrays: the cursor and claw at index i belong to mEnemy[i].
	 */
	public Enemy [] mEnemy;
	public BaseObject [] mCorsor;
	public BaseObject [] mClaw;

	public int mLife = 0;
	public float mPower = 0;

	/**
	 * Game-space point of the latest pointer-down, the anchor that separates taps from drags in
	 * touch().
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;

	public Enemy1_1(){
		// Every row whose second column matches enemy1_1 overwrites life and power from column
		// indices 4 and 5, so the last matching row wins.
		Cursor data = GameDatabase.dbAdapter.getEnemyParam();
		data.moveToFirst();
		
		for(int i = 0; i < data.getCount(); i++){
			if(data.getString(1).equalsIgnoreCase("enemy1_1")){
			mLife = Integer.parseInt(data.getString(4));
			mPower = Float.parseFloat(data.getString(5));
			}
			data.moveToNext();
		}
		data.close();

		mEnemy = new Enemy [MONSTER_MAX];
		mCorsor = new BaseObject [MONSTER_MAX];
		mClaw = new BaseObject [MONSTER_MAX];
		for(int i = 0; i < mEnemy.length; i++){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0627f;
			mEnemy[i].mTextureY = 0.5f;
			mEnemy[i].mTextureWidth = 0.0623f;
			mEnemy[i].mTextureHeight = 0.0625f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Gives x in [0, 1.5), shifted left by half the width and mirrored half the time. For
			// example, 0.9 becomes 0.78 or -0.78.
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat();
			x = x - mEnemy[i].mWidth / 2.0f;
			boolean posit = Global.rand.nextBoolean();
			if(posit){
				x *= -1.0f;
			}
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = -0.5f;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float [] {1.0f, 1.0f, 1.0f, 1.0f};
			// Enemies start hidden in WAIT with a random countdown of 0 to 499 frames before
			// appearance().
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int [INT_MAX];

			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
			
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
			mCorsor[i].mColors = new float [] {1.0f, 1.0f, 1.0f, 1.0f};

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
			mClaw[i].mColors = new float [] {1.0f, 1.0f, 1.0f, 1.0f};
		}
	}

	public void update(){
		for(int i = 0; i < mEnemy.length; i++){
			switch(mEnemy[i].mMode){
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				approach(mEnemy[i]);
				// Shows the cursor once the enemy is past CURSOR_APPEARANCE, restoring any alpha
				// that an earlier DELETE fade lowered.
				if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}
				// approach() has just set the mode to WAIT with NEXT_MODE as ATTACK, so this runs
				// only on the frame the enemy reaches full size.
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1.0f;
					mClaw[i].mIsActive = true;
				}
				break;
			case ATTACK:
				// ATTACK lasts one frame and then starts the fade-out.
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE:
				// Every tenth frame toggles visibility, so over DAMAGE_TIME the enemy is hidden
				// for five 10-frame stretches.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0){
					if(mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					}
					else{
						mEnemy[i].mIsActive = true;
					}
				}
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					// This reads the Enemy object's own mLife, not this class's mLife field.
					if(mEnemy[i].mLife <= 0){
						mEnemy[i].mMode = DELETE;
						break;
					}
					// Survivors return to the initial WAIT state. appearance() overwrites this
					// position when it finds the enemy inactive.
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;
					float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat();
					x = x - mEnemy[i].mWidth / 2.0f;
					boolean posit = Global.rand.nextBoolean();
					if(posit){
						x *= -1.0f;
					}
					mEnemy[i].mPosition.mX = x;
					mEnemy[i].mPosition.mY = 0.0f;
					mEnemy[i].mIsActive = false;
					mEnemy[i].mMode = WAIT;
					mEnemy[i].mFreeInt = new int [INT_MAX];

					mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
				}
				break;
			case DELETE:
				delete(mEnemy[i]);
				// The cursor and claw fade with the enemy. Only the claw is clamped and hidden
				// here; the cursor is hidden below once delete() deactivates the enemy.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			default: break;
			}

			// The cursor tracks its enemy every frame and is hidden whenever the enemy is,
			// including during the DAMAGE blink.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if(!mEnemy[i].mIsActive){
				mCorsor[i].mIsActive = false;
			}
		}
	}

	public void wait(BaseObject enemy){
		// The decrement comes before the check, so a countdown of 50 switches on the 50th call and
		// a countdown of 0 switches on the first.
		enemy.mFreeInt[WAIT_TIME]--;
		if(enemy.mFreeInt[WAIT_TIME] <= 0){
			enemy.mFreeInt[WAIT_TIME] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}

	public void appearance(BaseObject enemy){
		// The first call after WAIT finds the enemy inactive and spawns it. Later calls grow it by
		// 1.1 per frame, from 0.01 to base width in 34 frames.
		if(enemy.mIsActive){
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT){
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				enemy.mSpeed = JUMP_SPEED;
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[WAIT_TIME] = 50;
			}
		}
		else{
			enemy.mIsActive = true;
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat();
			x = x - enemy.mWidth / 2.0f;
			boolean posit = Global.rand.nextBoolean();
			if(posit){
				x *= -1.0f;
			}
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1.0f;
		}
	}

	public void approach(BaseObject enemy){
		// Position moves before gravity is applied. At GROUND_LINE or below the speed is negated,
		// so the enemy bounces.
		enemy.mPosition.mY += enemy.mSpeed;
		enemy.mSpeed += GRAVITY;
		if(GROUND_LINE >= enemy.mPosition.mY){
			enemy.mSpeed *= -1.0f;
		}
		// Growth continues through the bounce: width 0.24 reaches 0.48 after about 694 frames.
		enemy.mWidth *= APPROACH_SPEED;
		enemy.mHeight *= APPROACH_SPEED;
		if(MONSTER_WIDTH_MAX <= enemy.mWidth || MONSTER_HEIGHT_MAX <= enemy.mHeight){
			enemy.mWidth = MONSTER_WIDTH_MAX;
			enemy.mHeight = MONSTER_HEIGHT_MAX;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK;
			enemy.mFreeInt[WAIT_TIME] = 50;
		}
	}

	public void delete(BaseObject enemy){
		// Once alpha reaches zero the enemy is hidden and queued for a new appearance after a
		// random wait.
		enemy.mColors[3] += DELETE_SPEED;
		if(enemy.mColors[3] <= 0.0f){
			enemy.mColors[3] = 0.0f;
			enemy.mIsActive = false;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
			enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}

	public boolean hitSwod(float x, float y){
		float enemyX0 = 0.0f;
		float enemyX1 = 0.0f;
		float enemyY0 = 0.0f;
		float enemyY1 = 0.0f;

		boolean touch = false;

		for(int i = 0; i < mEnemy.length; i++){
			if(mEnemy[i].mIsActive){
				// The hit box is the enemy rectangle padded on each side by the sword margin,
				// scaled to each display axis.
				enemyX0 = mEnemy[i].mPosition.mX - mEnemy[i].mWidth / 2.0f
						- (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				enemyX1 = mEnemy[i].mPosition.mX + mEnemy[i].mWidth / 2.0f
						+ (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				enemyY0 = mEnemy[i].mPosition.mY - mEnemy[i].mHeight / 2.0f
						- (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				enemyY1 = mEnemy[i].mPosition.mY + mEnemy[i].mHeight / 2.0f
						+ (float)(Global.DISPLAY_RATE_H * Global.mHitSword);

				// Every approaching enemy already past CURSOR_APPEARANCE whose box contains the
				// point is damaged.
				if(mEnemy[i].mMode == APPROACH){
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
						if(x >= enemyX0 && x <= enemyX1 && y >= enemyY0 && y <= enemyY1){
							touch = true;
							mEnemy[i].mMode = DAMAGE;
						}
					}
				}
			}
		}
		return touch;
	}

	public boolean hitKnife(float x, float y){
		float enemyX0 = 0.0f;
		float enemyX1 = 0.0f;
		float enemyY0 = 0.0f;
		float enemyY1 = 0.0f;

		boolean touch = false;
		int hitNum = 0;

		for(int i = 0; i < mEnemy.length; i++){
			if(mEnemy[i].mIsActive){
				enemyX0 = mEnemy[i].mPosition.mX - mEnemy[i].mWidth / 2.0f
						- (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				enemyX1 = mEnemy[i].mPosition.mX + mEnemy[i].mWidth / 2.0f
						+ (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				enemyY0 = mEnemy[i].mPosition.mY - mEnemy[i].mHeight / 2.0f
						- (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				enemyY1 = mEnemy[i].mPosition.mY + mEnemy[i].mHeight / 2.0f
						+ (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);

				// Of approaching enemies with no cursor shown, only the widest one containing the
				// point is damaged; ties go to the lowest index.
				if(!mCorsor[i].mIsActive){
					if(mEnemy[i].mMode == APPROACH){
						if(x >= enemyX0 && x <= enemyX1 && y >= enemyY0 && y <= enemyY1){
							if(!touch){hitNum = i;}
							touch = true;
							if(mEnemy[i].mWidth > mEnemy[hitNum].mWidth){hitNum = i;}
						}
					}
				}
			}
		}
		if(touch){	mEnemy[hitNum].mMode = DAMAGE;	}

		return touch;
	}

	// Returns 0 when no knife tap happened, 1 for a knife tap that missed, 2 for a knife tap that hit.
	public int touch(MotionEvent event){
		int rtn = 0;
		float x = 0.0f;
		float y = 0.0f;

		int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
		// Names the pointer behind POINTER_DOWN or POINTER_UP; for plain DOWN and UP it is 0.
		int pointerIndex =  (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
				 >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		switch(maskedAction & MotionEvent.ACTION_MASK){

		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// x spans -1.5 to 1.5, and y is flipped to run from 1 at the top to -1 at the bottom.
			// On a 1000-pixel-wide screen, pixel 250 gives -0.75.
			x = (3.0f / Global.mDisplayWidth)
					* event.getX(pointerIndex) - 1.5f;
			y = ((2.0f / Global.mDisplayHeight)
					* event.getY(pointerIndex) - 1.0f) * -1.0f;
			mKnifeX = x;
			mKnifeY = y;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			x = (3.0f / Global.mDisplayWidth)
					* event.getX(pointerIndex) - 1.5f;
			y = ((2.0f / Global.mDisplayHeight)
					* event.getY(pointerIndex) - 1.0f) * -1.0f;
			// A release within 0.1 of the anchor is a knife tap. A release anywhere else ends a
			// drag, is tested as a sword hit and returns 0.
			if(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
					&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y){
				if(hitKnife(x, y)){
					rtn = 2;
				}
				else{
					rtn = 1;
				}
			}
			else{
				hitSwod(x, y);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			final int pointerCount = event.getPointerCount();
			// Every pointer outside the 0.1 box around the shared knife anchor counts as a sword
			// swipe.
			for(int i = 0; i < pointerCount; i++){
				x = (3.0f / Global.mDisplayWidth)
						* event.getX(i) - 1.5f;
				y = ((2.0f / Global.mDisplayHeight)
						* event.getY(i) - 1.0f) * -1.0f;
				if(!(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
						&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y)){
					hitSwod(x, y);
				}
			}
			break;
		}
		return rtn;
	}
}
