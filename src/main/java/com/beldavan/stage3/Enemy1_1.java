/*
 * Runs two ground monsters as a per-frame state machine and resolves touches against them. The
 * constructor loads life and power from the game database and parks each monster in WAIT with a
 * random countdown. update() is then called once per frame to move each monster through
 * appearance, approach, attack, damage and fade-out, keeping its mCorsor and mClaw in step.
 * touch() maps pointer events to world coordinates and sends taps to hitKnife and other releases
 * or drags to hitSwod, both of which put struck monsters into DAMAGE.
 */
package com.beldavan.stage3;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_1 {
	/**
	 * Size of mEnemy, mCorsor and mClaw; index i in each refers to the same monster.
	 */
	public final static int				MONSTER_MAX = 2;		// ã¢ã³ã¹ã¿ã¼ã®æå¤§æ°
	public final static int				INT_MAX = 4;			// intã®ãã¡ã©ã¡ã¼ã¿ã®æå¤§æ°
	public final static int				WAIT = 0;				// å¾æ©
	public final static int				APPEARANCE = 1;			// åºç¾
	public final static int				APPROACH = 2;			// æ¥è¿
	public final static int				ATTACK = 3;				// æ»æ
	public final static int				DAMAGE = 4;				// ãã£ã¡ã¼ã¸
	public final static int				DELETE = 5;				// åé¤
	
	public final static int				WAIT_TIME = 0;			// å¾æ©æé
	public final static float			SCALE_SPEED = 1.1f;		// æ¡å¤§é
	public final static float			JUMP_SPEED = 0.06f;		// ã¸ã£ã³ããé
	public final static float			GRAVITY = -0.002f;		// æ¥éåº¦ï¼éåï¼
	public final static float			GROUND_LINE = -0.5f;	// å°é¢ã®ç·
	public final static float			MONSTER_WIDTH = 0.24f;	// ãããã®å¹
	public final static float			MONSTER_HEIGHT = 0.2666f;	// ãããã®é«ã
	public final static float			MONSTER_WIDTH_MAX = 0.48f;	// ãããã®å¹ã®æå¤§ã®å¤§ãã
	public final static float			MONSTER_HEIGHT_MAX = 0.5332f;	// ãããã®é«ãã®æå¤§ã®å¤§ãã
	/**
	 * Width at which an approaching monster's mCorsor appears; hitSwod needs at least this width,
	 * while hitKnife skips monsters whose marker is showing.
	 */
	public final static float			CURSOR_APPEARANCE = 0.384f;		// è½éãã¼ã«ãåºç¾ãããµã¤ãº
	public final static float			CURSOR_WIDTH = 0.24f;			// è½éãã¼ã«ã®å¹
	public final static float			CURSOR_HEIGHT = 0.2666f;		// è½éãã¼ã«ã®é«ã
	public final static float			APPROACH_SPEED = 1.001f;		// æ¥è¿éåº¦
	public final static float			DELETE_SPEED = -0.05f;			// æ¶å¤±éåº¦
	/**
	 * Slot index into each monster's mFreeInt holding the mode WAIT switches to; slot 0 holds the
	 * WAIT countdown and DAMAGE_COUNT the damage frame counter.
	 */
	public final static int				NEXT_MODE = 1;			// æ¬¡ã®ã¢ã¼ã
	public final static int				SORT_INDEX = 2;			// ã¢ã³ã¹ã¿ã¼ã®ã½ã¼ããã©ã¡ã¼ã¿
	public final static int				DAMAGE_COUNT = 3;		// ãã£ã¡ã¼ã¸ã¨ã£ã¦ã®æ»éåéã®ã¿ã¤ã 
	public final static int				DAMAGE_TIME = 100;		// ãã£ã¡ã¼ã¸ã¨ã£ã¦ã®æ»éåéã®ã¿ã¤ã 
	
	public int							mLife;				// HP
	public float						mPower;				// æ»æå
	
	public Enemy[]						mEnemy;	// ã¢ã³ã¹ã¿ã¼
	public BaseObject[]					mCorsor;			// ã¢ã³ã¹ã¿ã¼
	public BaseObject[]					mClaw;				// ã¢ã³ã¹ã¿ã¼
	/**
	 * World position of the latest press; one point is kept for all pointers, so a new press
	 * overwrites it.
	 */
	public float						mKnifeX;				// æ¬¡ã®X
	public float						mKnifeY;				// æ¬¡ã®X
	
	public Enemy1_1(){
		// åæå
		mLife = 0;
		mPower = 0;
		mKnifeX = 0f;
		mKnifeY = 0f;
		
		// æ­»ãªã¤åã®åæå
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		cursor.moveToFirst();
		
		// ãã¹ã¦ã®ãªã¹ããæ¤ç´¢ãã¦æ¤ç´¢
		for(int i=0; i<cursor.getCount(); i++){
			// Each matching row overwrites life and power, so the last match wins; no match leaves
			// both at 0, and a non-numeric column 4 or 5 makes the parse throw.
			if(cursor.getString(1).equalsIgnoreCase("enemy1_1")){
				// åå
				mLife = Integer.parseInt(cursor.getString(4));
				mPower = Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();
		
		// ã¢ã³ã¹ã¿ã¼ã®åæå
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		for(int i=0; i<mEnemy.length; i++){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0627f;
			mEnemy[i].mTextureY = 15f/32f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 8f/256f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// With a and b uniform in [0,1) this gives 0.5a+b-0.12 in [-0.12,1.38); e.g. a=0.4,
			// b=0.6 gives 0.68, which the coin flip may turn into -0.68.
			float work = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;	// 1ç»é¢å·¦å³åã¾ã§ã®é¨åã§ãã®æ¬¡ã®ãã¹ã¦ã®å¹åãå¼ã
			if(Global.rand.nextBoolean()){
				work = work * -1;
			}
			mEnemy[i].mPosition.mX = work;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0f;
			mEnemy[i].mAngle = 0f;
			mEnemy[i].mAxisX = 0f;
			mEnemy[i].mAxisY = 0f;
			mEnemy[i].mAxisZ = 1f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0f;
			mEnemy[i].mColors = new float[]{1f,1f,1f,1f};
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
			
			// ç§ã¢ã¤ãã³ã«ã®ãã¬ã¼ãã¼ã¯ã®åæå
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
			mCorsor[i].mColors = new float[]{1f,1f,1f,1f};
			
			// ç§ã¢ã¤ãã³ã«ã®ãã¬ã¼ãã¼ã¯ã®åæå
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 3f;
			mClaw[i].mHeight = 2f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1f,1f,1f,1f};
		}
	}
	
	/**
	 * Dispatches each monster on its mode, then syncs its marker; the APPROACH branch reads the
	 * state approach() just set, so the claw shows on the same frame the monster reaches full
	 * size.
	 */
	public void update(){
		// è¡Œå
		for(int i=0; i<mEnemy.length; i++){
			// ã¢ã³ã¹ã¿ã¼ã®æ´æ°
			switch(mEnemy[i].mMode){
			case WAIT:	// å¾æ©
				wait(mEnemy[i]);
				break;
				
			case APPEARANCE:	// åºç¾
				appearance(mEnemy[i]);
				break;
				
			case APPROACH:	// æ¥è¿
				approach(mEnemy[i]);
				// ç§ã¢ã¤ãã³ã«ã®æ´æ°
				if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
					// CURSOR_APPEARANCE is reached about 470 frames into APPROACH, since 0.24
					// times 1.001^471 is about 0.384; alpha is reset because DELETE faded it.
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1f;
				}
				
				// ç§ã¢ã¤ãã³ã«ã®æ´æ°
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1f;
					mClaw[i].mIsActive = true;
				}
				
				break;
				
			case ATTACK:	// æ»æ
				mEnemy[i].mMode = DELETE;
				break;
				
			case DAMAGE:	// ãã£ã¡ã¼ã¸
				// Counts DAMAGE frames; visibility flips at 10, 20 ... 100, making the monster
				// blink, and while it is hidden its marker is hidden too.
				mEnemy[i].mFreeInt[DAMAGE_COUNT] = mEnemy[i].mFreeInt[DAMAGE_COUNT] + 1;
				// ã»ã¼ãã®ç¹æ»
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT]%10==0){
					if(mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					}else{
						mEnemy[i].mIsActive = true;
					}
				}
				// ãã£ã¡ã¼ã¸ãªã»ãã
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;	// æ»æãã¡ã¼ã¸ãéã
					// æ»æãã¡ã¼ã¸ãã°ã
					if(mEnemy[i].mLife <= 0){
						mEnemy[i].mMode = DELETE;
					}else{
						// åºç¾ä½ç½®
						mEnemy[i].mWidth = MONSTER_WIDTH;
						// Reset for reuse: this x and y only last until the next APPEARANCE step,
						// which finds the monster hidden and picks a fresh spot on GROUND_LINE;
						// the new mFreeInt also clears DAMAGE_COUNT.
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float work = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;	// 1ç»é¢å·¦å³åã¾ã§ã®é¨åã§ãã®æ¬¡ã®ãã¹ã¦ã®å¹åãå¼ã
						if(Global.rand.nextBoolean()){
							work = work * -1;
						}
						mEnemy[i].mPosition.mX = work;
						mEnemy[i].mPosition.mY = 0f;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
					}
				}
				break;
				
			case DELETE:	// å¥¥ã«æ¶ãã
				delete(mEnemy[i]);
				
				// ç§ã¢ã¤ãã³ã«ã®æ´æ°
				mCorsor[i].mColors[3] = mCorsor[i].mColors[3] + DELETE_SPEED;
				// Marker and claw fade with the monster; the marker's flag is cleared by the check
				// after the switch once the monster turns inactive.
				mClaw[i].mColors[3] = mClaw[i].mColors[3] + DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
				
			}

			// ç§ã¢ã¤ãã³ã«ã®æ´æ°
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if(mEnemy[i].mIsActive == false){
				mCorsor[i].mIsActive = false;
			}
		}		
	}
	
	/**
	 * Counts slot 0 down once per call and, at zero or below, switches to the mode in NEXT_MODE; a
	 * countdown of 0 therefore ends on the first call.
	 */
	public void wait(BaseObject monster){
		// å¾æ©
		monster.mFreeInt[0] = monster.mFreeInt[0] - 1;
		if(monster.mFreeInt[0] <= 0){
			monster.mFreeInt[0] = 0;
			monster.mMode = monster.mFreeInt[NEXT_MODE];	// ã¢ã¼ããå¤æ´
		}
	}
	
	/**
	 * The first call on a hidden monster respawns it at size 0.01 on GROUND_LINE; later calls grow
	 * it by 1.1 per frame, passing MONSTER_WIDTH after 34 frames (0.01 times 1.1^34 is about
	 * 0.255), then clamp it and wait 50 frames before APPROACH with upward speed JUMP_SPEED.
	 */
	public void appearance(BaseObject monster){
		// åºç¾
		if(monster.mIsActive){
			// æ­£å¸¸æã®ã¸ã£ã³ã
			monster.mWidth = monster.mWidth * SCALE_SPEED;
			monster.mHeight = monster.mHeight * SCALE_SPEED;
			if((monster.mWidth >= MONSTER_WIDTH)
			|| (monster.mHeight >= MONSTER_HEIGHT)){
				monster.mWidth = MONSTER_WIDTH;
				monster.mHeight = MONSTER_HEIGHT;
				monster.mSpeed = JUMP_SPEED;
				monster.mMode = WAIT;
				monster.mFreeInt[NEXT_MODE] = APPROACH;
				monster.mFreeInt[0] = 50;
			}
		}else{
			// åæå
			monster.mIsActive = true;
			monster.mWidth = 0.01f;
			monster.mHeight = 0.01f;
			float work = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - monster.mWidth * 0.5f;	// 1ç»é¢å·¦å³åã¾ã§ã®é¨åã§ãã®æ¬¡ã®ãã¹ã¦ã®å¹åãå¼ã
			if(Global.rand.nextBoolean()){
				work = work * -1;
			}
			monster.mPosition.mX = work;
			monster.mPosition.mY = GROUND_LINE;
			monster.mColors[3] = 1f;
		}
	}
	
	
	/**
	 * y moves by mSpeed before GRAVITY is applied, so from 0.06 the monster rises for 30 frames,
	 * and at GROUND_LINE its speed is negated, giving repeated hops while it grows about 694
	 * frames to double size.
	 */
	public void approach(BaseObject monster){
		// æ¥è¿
		monster.mPosition.mY = monster.mPosition.mY + monster.mSpeed;
		monster.mSpeed = monster.mSpeed + GRAVITY;
		if(GROUND_LINE >= monster.mPosition.mY){
			monster.mSpeed = monster.mSpeed * -1f;
		}
		// æ¡å¤§
		monster.mWidth = monster.mWidth * APPROACH_SPEED;
		monster.mHeight = monster.mHeight * APPROACH_SPEED;
		if((MONSTER_WIDTH_MAX <= monster.mWidth)
		|| (MONSTER_HEIGHT_MAX <= monster.mHeight)){
			monster.mWidth = MONSTER_WIDTH_MAX;
			monster.mHeight = MONSTER_HEIGHT_MAX;
			monster.mMode = WAIT;
			monster.mFreeInt[NEXT_MODE] = ATTACK;
			monster.mFreeInt[0] = 50;
		}
	}

	/**
	 * Alpha drops 0.05 per frame, about 20 frames to zero, then the monster is hidden and queued
	 * for a new APPEARANCE after 0 to 499 frames.
	 */
	public void delete(BaseObject monster){
		// åé¤
		monster.mColors[3] = monster.mColors[3] + DELETE_SPEED;
		if(monster.mColors[3] <= 0){
			monster.mColors[3] = 0f;
			monster.mIsActive = false;
			monster.mMode = WAIT;
			monster.mFreeInt[NEXT_MODE] = APPEARANCE;
			monster.mFreeInt[0] = Global.rand.nextInt(500);
		}
	}
	
	/**
	 * Every visible APPROACH monster at least CURSOR_APPEARANCE wide whose box, widened by
	 * Global.mHitSword times the display ratios, contains the point goes to DAMAGE, so one point
	 * can strike several; returns whether any was struck.
	 */
	public boolean hitSwod(float x, float y){
		// å½ãå¤å®
		boolean isHit = false;

		// æ¶æ»ãã¡ã©ã¼ã¿
		float left, right, button, top;
		
		// å·¦å´ã¸æ¢ç´¢
		for(int i=0; i<mEnemy.length; i++){
			if(mEnemy[i].mIsActive){
				left = (mEnemy[i].mPosition.mX-mEnemy[i].mWidth*0.5f-(float)(Global.DISPLAY_RATE_W*Global.mHitSword));
				right = (mEnemy[i].mPosition.mX+mEnemy[i].mWidth*0.5f+(float)(Global.DISPLAY_RATE_W*Global.mHitSword));
				button = (mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f-(float)(Global.DISPLAY_RATE_H*Global.mHitSword));
				top = (mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f+(float)(Global.DISPLAY_RATE_H*Global.mHitSword));
				
				if(mEnemy[i].mMode == APPROACH){
					if(mEnemy[i].mWidth < CURSOR_APPEARANCE){continue;}
					if((x >= left)
					&& (x <= right)
					&& (y >= button)
					&& (y <= top)){
						isHit = true;
						// æ»æãã¡ã¼ã¸
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		
		// å½ãå¤å®ãã¦ãé¡ãç§»å
		return isHit;
	}
	
	/**
	 * Among visible APPROACH monsters with no marker shown whose box contains the point, only the
	 * widest goes to DAMAGE; on equal widths the lower index wins because the comparison is
	 * strict.
	 */
	public boolean hitKnife(float x, float y){
		// å½ãå¤å®
		boolean isHit = false;

		// æ¶æ»ãã¡ã©ã¼ã¿
		float left, right, button, top;
		int work = 0;
		
		// å·¦å´ã¸æ¢ç´¢
		for(int i=0; i<mEnemy.length; i++){
			if(mEnemy[i].mIsActive){
				left = (mEnemy[i].mPosition.mX-mEnemy[i].mWidth*0.5f-(float)(Global.DISPLAY_RATE_W*Global.mHitKnife));
				right = (mEnemy[i].mPosition.mX+mEnemy[i].mWidth*0.5f+(float)(Global.DISPLAY_RATE_W*Global.mHitKnife));
				button = (mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f-(float)(Global.DISPLAY_RATE_H*Global.mHitKnife));
				top = (mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f+(float)(Global.DISPLAY_RATE_H*Global.mHitKnife));
				
				if(mCorsor[i].mIsActive == true){continue;}
				if(mEnemy[i].mMode == APPROACH){
					if((x >= left)
					&& (x <= right)
					&& (y >= button)
					&& (y <= top)){
						if(isHit == false){
							work = i;	// æåãåå¾
						}
						isHit = true;	// å½ãå¤å®
						// ä»¥åã®ãã®ãå¤§ããå ´åã¯æ°ãã«ãã
						if(mEnemy[i].mWidth > mEnemy[work].mWidth){
							work = i;	// æåãä¸æ¸ã
						}
					}
				}
			}
		}
		
		// å½ãå¤å®ãã¦ãé¡ãç§»å
		if(isHit == true){
			// æ»æãã¡ã¼ã¸
			mEnemy[work].mMode = DAMAGE;
		}
		return isHit;
	}

	/**
	 * Returns 2 for a tap that knife-hits a monster, 1 for a tap that misses, and 0 otherwise,
	 * including sword swipes.
	 */
	public int touch(MotionEvent event){
		// ã¿ããå¥åã®åå¾
		int action = event.getAction() & MotionEvent.ACTION_MASK;	// å¥åã¢ã¯ã·ã§ã³
		// Index of the pointer that went down or up; 0 for ACTION_DOWN and ACTION_UP.
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		
		// å¥åãã©ã¡ã¼ã¿
		float monsterX;
		float monsterY;
		
		// æå®ã«ç§»å
		switch(action & MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// X
			monsterX = (3f/(float)Global.mDisplayWidth)*event.getX(pointerIndex)-1.5f;
			// Y
			monsterY = (2f/(float)Global.mDisplayHeight)*event.getY(pointerIndex)-1f;
			// Pixels map to a 3 by 2 world centred on the origin with y up; on a 1200 by 800
			// screen, pixel (300,200) becomes x=0.75-1.5=-0.75 and y=-(0.5-1)=0.5.
			monsterY = monsterY * -1;
			mKnifeX = monsterX;
			mKnifeY = monsterY;
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// X
			monsterX = (3f/(float)Global.mDisplayWidth)*event.getX(pointerIndex)-1.5f;
			// Y
			monsterY = (2f/(float)Global.mDisplayHeight)*event.getY(pointerIndex)-1f;
			monsterY = monsterY * -1;
			// ã¾ãå¤å®
			if((mKnifeX + 0.1 >= monsterX)
			&& (mKnifeX - 0.1 <= monsterX)
			&& (mKnifeY + 0.1 >= monsterY)
			&& (mKnifeY - 0.1 <= monsterY)){
				// A release within 0.1 of the press on both axes is a tap and uses only the knife
				// test; farther releases fall through to the sword test, whose result is
				// discarded.
				if(hitKnife(monsterX, monsterY) == true){
					return 2;
				}
				
				return 1;
			}
			
			// ãã¦æ»ãã²ã¼ã¸ãåæ¸
			hitSwod(monsterX, monsterY);
			
			break;
			
		case MotionEvent.ACTION_OUTSIDE:
			break;
			
		case MotionEvent.ACTION_MOVE:
			// Every pointer is tested on each move; points within 0.1 of the stored press are
			// skipped so a held tap is not taken as a swipe.
			for(int i=0, numPointers = event.getPointerCount(); i<numPointers; i++){
				// X
				monsterX = (3f/(float)Global.mDisplayWidth)*event.getX(i)-1.5f;
				// Y
				monsterY = (2f/(float)Global.mDisplayHeight)*event.getY(i)-1f;
				monsterY = monsterY * -1;
				if((mKnifeX + 0.1 >= monsterX)
				&& (mKnifeX - 0.1 <= monsterX)
				&& (mKnifeY + 0.1 >= monsterY)
				&& (mKnifeY - 0.1 <= monsterY)){
					continue;	// ä½ãããªã
				}
				
				// ãã¦æ»ãã²ã¼ã¸ãåæ¸
				hitSwod(monsterX, monsterY);
			}
			break;
			
		}
		
		
		return 0;
	}
	
}
