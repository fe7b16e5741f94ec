/*
 * Runs six enemies, each paired with an aim marker and a claw sprite at the same index of three
 * arrays. The constructor reads life and power from the enemy parameter table and puts every enemy
 * in WAIT with a random delay. Each update() call then moves every enemy one step through WAIT,
 * APPEARANCE, APPROACH, ATTACK, DAMAGE and DELETE, and keeps each marker on its enemy. Per-enemy
 * timers and flags live in the enemy's mFreeInt array, at the slot constants below. touch() turns
 * screen touches into world coordinates and sends taps to hitKnife and drags to hitSwod; both put
 * the enemies they strike into DAMAGE.
 */
package com.beldavan.stage8;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3 {
	/**
	 * Values of mMode; WAIT also stores one of these in mFreeInt[NEXT_MODE] and switches to it
	 * when its timer runs out.
	 */
	public static final int WAIT = 0;			//待機
	public static final int APPEARANCE = 1;		//登場
	public static final int APPROACH = 2;		//接近
	public static final int ATTACK = 3;			//攻撃
	public static final int DAMAGE = 4;			//ダメージ
	public static final int DELETE = 5;			//削除
	public static final int FAST_UPDATE = 4;	
	/**
	 * Length of the enemy, marker and claw arrays.
	 */
	public static final int MONSTER_MAX = 6;	
	/**
	 * Size of each mFreeInt; WAIT_TIME (0), NEXT_MODE (1), DAMAGE_COUNT (3) and HIT_ATTACK (5) are
	 * slots in it.
	 */
	public static final int INT_MAX = 6;		
	public static final int DAMAGE_TIME = 100;	//ダメージ時間 
	public static final int DAMAGE_COUNT = 3;	//ダメージタイマー識別
	public static final int SORT_INDEX = 2;		//SortInt識別
	public static final int NEXT_MODE = 1;		//次モード識別
	public static final int HIT_ATTACK = 5;		//敵が攻撃したかどうか識別
	public static final int WAIT_TIME = 0;		//待機時間
	public static final float MONSTER_HEIGHT_MAX = 0.5332F;			//モンスターの最大の高さ
	public static final float MONSTER_WIDTH_MAX = 0.48F;				//モンスターの最大の幅
	public static final float MONSTER_WIDTH = 0.24F;					//モンスターの幅
	public static final float MONSTER_HEIGHT = 0.2666F;				//モンスターの高さ
	public static final float SCALE_SPEED = 1.10f;						//拡大スピード
	public static final float JUMP_SPEED = 0.06f;						//ジャンプスピード
	public static final float GRAVITY = -0.002f;						//重力スピード
	public static final float APPROACH_SPEED = 1.001f;					//接近スピード
	public static final float DELETE_SPEED = -0.05F;					//消える
	public static final float GROUND_LINE = -0.5F;						//地面の線
	/**
	 * Claw alpha added per update in APPROACH; from 0 it reaches 1 after about 100 calls.
	 */
	public static final float ATTACK_SPEED = 0.01f;
	public static final float CLAW_SPEED = 1.05f;
	/**
	 * Enemy width at which the marker appears and the sword can strike.
	 */
	public static final float CURSOR_APPEARANCE = 0.384F;					//狙いの登場して、発射区間
	public static final float CURSOR_WIDTH = 0.24F;
	public static final float CURSOR_HEIGHT = 0.2666F;	
	//******************************************************
	//変数
	public Enemy mEnemy[];		//モンスター
	/**
	 * Aim markers; marker i follows enemy i and is hidden whenever that enemy is inactive.
	 */
	public BaseObject mCorsor[];
	/**
	 * Claws; claw i fades in over enemy i during APPROACH and grows during ATTACK.
	 */
	public BaseObject mClaw[];
	/**
	 * Taken from the enemy1_1 row of the parameter table; stays 0 if no row matches.
	 */
	public int mLife = 0;
	public float mPower = 0.0f;
	/**
	 * World position of the latest down touch; a release near it counts as a tap.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;
	//******************************************************
	//コンストラクタ
	
	public Enemy1_3(){
		Cursor enemycursor = GameDatabase.dbAdapter.getEnemyParam();
		enemycursor.moveToFirst();
		// Scans every row, so if several rows match, the last one wins; column 1 holds the name,
		// columns 4 and 5 hold life and power as text.
		for(int i =0;i < enemycursor.getCount();i++){
			if(enemycursor.getString(1).equalsIgnoreCase("enemy1_1")){
				mLife = Integer.parseInt(enemycursor.getString(4));
				mPower = Float.parseFloat(enemycursor.getString(5));
			}
			enemycursor.moveToNext();
		}
		enemycursor.close();
		
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		for(int i = 0;i < mEnemy.length;i++){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0627F;
			mEnemy[i].mTextureY = 0.5F;
			mEnemy[i].mTextureWidth = 1F/16F-0.0002F;
			mEnemy[i].mTextureHeight = 1F/16F;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// x = r1*0.5 + r2 - width/2, mirrored half the time; r1 0.4, r2 0.6 and width 0.24
			// give 0.68 or -0.68.
			float posx = (Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()) - mEnemy[i].mWidth*0.5f;
			if(Global.rand.nextBoolean()){
				posx *= -1f;
			}
			mEnemy[i].mPosition.mX = posx;
			mEnemy[i].mPosition.mY = -0.5f;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float[]{1.0f, 0.0f, 0.0f, 1.0f};		
			mEnemy[i].mMode = WAIT;
			// A fresh array of zeros: wait 0 to 499 updates, then enter APPEARANCE.
			mEnemy[i].mFreeInt = new int[(INT_MAX)];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
			
			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665F;
			mCorsor[i].mTextureY = 0.3207125F;
			mCorsor[i].mTextureWidth = 0.0619F;
			mCorsor[i].mTextureHeight = 0.0619F;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = CURSOR_WIDTH;
			mCorsor[i].mHeight = CURSOR_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.90665F;
			mClaw[i].mTextureY = 0.3837008F;
			mClaw[i].mTextureWidth = 0.0619F;
			mClaw[i].mTextureHeight = 0.0619F;
			mClaw[i].mPosition = new Vector2D();
			// Zero size until approach() copies the enemy's size into it.
			mClaw[i].mWidth = 0;
			mClaw[i].mHeight = 0;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
		}
	}
	
	//******************************************************
	//更新
	public void update(){
		for(int i =0;i < mEnemy.length;i++){
			switch(mEnemy[i].mMode){
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				approach(mEnemy[i],mClaw[i]);
				// Only this branch turns the marker back on after the check at the end of the loop
				// hides it.
				if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1.0f;
					mClaw[i].mIsActive = true;
				}
				break;
			
			case ATTACK:
				attack(mEnemy[i],mClaw[i]);
				break;
				
			case DAMAGE:
				// Every tenth count flips visibility, so the enemy blinks; after 100 counts the
				// blink ends with the enemy shown.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT]%10 ==0){
					if(mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					}else{
						mEnemy[i].mIsActive = true;
					}
				}
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					
					// A spent enemy fades out through DELETE; otherwise it respawns hidden at
					// normal size, with a zeroed mFreeInt (which clears the counter and
					// HIT_ATTACK) and a new 0 to 499 wait.
					if(mEnemy[i].mLife <=0.0f){
						mEnemy[i].mMode = DELETE;
					}else{
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float posx = (Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()) - mEnemy[i].mWidth*0.5f;
						if(Global.rand.nextBoolean()){
							posx *= -1f;
						}
						mEnemy[i].mPosition.mX = posx;
						mEnemy[i].mPosition.mY = 0.0f;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[(INT_MAX)];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
					}
				}
				break;
			case DELETE:
				delete(mEnemy[i],mClaw[i]);
				// delete() already takes 0.05 off the claw, so here the claw loses 0.1 alpha per
				// update and the marker loses 0.05.
				mCorsor[i].mColors[3] += -0.05F;
				mClaw[i].mColors[3] += -0.05F;
				break;
			}
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if(mEnemy[i].mIsActive == false){
				mCorsor[i].mIsActive = false;
			}
		}
	}
	
	//******************************************************
	//*待機*
	public void wait(BaseObject b){
		// Counts down once per update; a start of 0 drops to -1 and switches on the first call,
		// and the clamp then resets the slot to 0.
		b.mFreeInt[WAIT_TIME]--;
		if(b.mFreeInt[WAIT_TIME] <= 0){
			b.mFreeInt[WAIT_TIME] = 0;
			b.mMode = b.mFreeInt[NEXT_MODE];			
		}
	}
	
	//******************************************************
	//*登場*
	public void appearance(BaseObject b){
		// The first call places a tiny enemy on the ground line and each later call grows it 10%.
		// From 0.01 the width passes 0.24 after 34 growths (0.01*1.1^34 ≈ 0.255) while the height
		// is still below 0.2666; both then snap to full size and a 50-update wait leads to
		// APPROACH.
		if(b.mIsActive){
			b.mWidth *= SCALE_SPEED;
			b.mHeight *= SCALE_SPEED;		
			if(b.mWidth >= MONSTER_WIDTH
					||b.mHeight >= MONSTER_HEIGHT){
				b.mWidth = MONSTER_WIDTH;
				b.mHeight = MONSTER_HEIGHT;
				b.mSpeed = JUMP_SPEED;
				b.mMode = WAIT;
				b.mFreeInt[NEXT_MODE] = APPROACH;
				b.mFreeInt[WAIT_TIME] = 50;
			}
		}else{
			b.mIsActive = true;
			b.mWidth = 0.01f;
			b.mHeight = 0.01f;
			float posx = (Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()) - b.mWidth*0.5f;
			if(Global.rand.nextBoolean()){
				posx *= -1f;
			}
			b.mPosition.mX = posx;
			b.mPosition.mY = GROUND_LINE;
			b.mColors[3] = 1.0f;
		}
	}
	//******************************************************
	//*接近*
	public void approach(BaseObject b,BaseObject c){
		// An enemy that arrives fully transparent is moved to a new random x at y -0.5 and made
		// opaque.
		if(b.mColors[3] == 0.0f){
			float posx = (Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()) - b.mWidth*0.5f;
			if(Global.rand.nextBoolean()){
				posx *= -1f;
			}
			b.mPosition.mX = posx;
			b.mPosition.mY = -0.5f;
			b.mColors[3] = 1.0f;
			b.mSpeed = 0.0f;
		}
		// The claw is set up only once: placed on the enemy, at the enemy's size, invisible. It
		// then gains alpha on every call, and ATTACK begins when it reaches 1.
		if(!c.mIsActive){
			c.mIsActive = true;
			c.mPosition.mX = b.mPosition.mX;
			c.mPosition.mY = b.mPosition.mY;
			c.mWidth = b.mWidth;
			c.mHeight = b.mHeight;
			c.mColors[3] = 0.0f;
		}
		c.mColors[3]+=ATTACK_SPEED;
		if(c.mColors[3] >= 1.0f){
			c.mColors[3] = 1.0f;
			b.mMode = ATTACK;
		}
	}
	//******************************************************
	//*攻撃*
	public void attack(BaseObject b,BaseObject c){
		// The claw grows 5% per call. From 0.24 by 0.2666, the height reaches 2.0 first, after 42
		// calls (0.2666*1.05^42 ≈ 2.07). The enemy then sets HIT_ATTACK and waits 50 updates
		// before DELETE.
		c.mWidth*=CLAW_SPEED;
		c.mHeight*=CLAW_SPEED;
		if(2.0 <= c.mWidth
				|| 2.0 <= c.mHeight){
			b.mMode = WAIT;
			b.mFreeInt[NEXT_MODE] = DELETE;
			b.mFreeInt[WAIT_TIME] = 50;
			b.mFreeInt[HIT_ATTACK] = 1;
		}
	}
	//******************************************************
	//*削除*
	public void delete(BaseObject b,BaseObject c){
		// Both alphas drop 0.05 per call, so from 1 the enemy is gone after about 20 calls. Both
		// sprites are then hidden and the enemy waits 0 to 499 updates before it reappears.
		b.mColors[3] += DELETE_SPEED;
		c.mColors[3] += DELETE_SPEED;
		if(b.mColors[3] <= 0.0f){
			b.mColors[3] = 0.0f;
			b.mIsActive = false;
			c.mIsActive = false;
			b.mMode = WAIT;
			b.mFreeInt[NEXT_MODE] = APPEARANCE;
			b.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}
	
	
	
	
	//******************************************************
	//剣の当たり判定
	public boolean hitSwod(float x, float y){
		// An enemy is struck if it is active, in APPROACH, at least CURSOR_APPEARANCE wide, and
		// its box contains (x, y). The box is widened by DISPLAY_RATE_W*mHitSword on each side and
		// by (1/24*0.1)*mHitSword above and below. One point can strike several enemies.
		boolean ishit = false;
		float L,R,B,T;
		for(int i = 0; i < mEnemy.length; i++){
			if(mEnemy[i].mIsActive){	
				L= mEnemy[i].mPosition.mX - mEnemy[i].mWidth*0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				R= mEnemy[i].mPosition.mX + mEnemy[i].mWidth*0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				B= mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)(1.0/24*0.1 * Global.mHitSword);
				T= mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)(1.0/24*0.1 * Global.mHitSword);
				if(mEnemy[i].mMode == APPROACH){
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
						if(x >= L && x <= R && y >= B && y <= T){
							ishit = true;
							mEnemy[i].mMode = DAMAGE;	
						}
					}
				}
			}
		}
		return ishit;
	}
	//******************************************************
	//ナイフの当たり判定
	public boolean hitKnife(float x, float y){
		// Only APPROACH enemies with a hidden marker count. Of those containing (x, y), only the
		// widest goes to DAMAGE, and ties keep the earlier index; hits at slot 1 (width 0.24) and
		// slot 4 (width 0.3) pick slot 4.
		boolean ishit = false;
		float L,R,B,T;
		int hitIndex =0;
		for(int i = 0; i < mEnemy.length; i++){
			if(mEnemy[i].mIsActive){
				L= mEnemy[i].mPosition.mX - mEnemy[i].mWidth*0.5f- (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				R= mEnemy[i].mPosition.mX + mEnemy[i].mWidth*0.5f+ (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				B= mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)(1.0/24*0.1 * Global.mHitKnife);
				T= mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)(1.0/24*0.1 * Global.mHitKnife);
				if(!mCorsor[i].mIsActive && mEnemy[i].mMode == APPROACH){
						if( x >= L && x <= R && y >= B && y <= T){
							if(!ishit){
								hitIndex = i;
							}
							ishit = true;
							if(mEnemy[i].mWidth > mEnemy[hitIndex].mWidth){
								hitIndex =  i;
							}
						}	
				}
			}
		}
		if(ishit){
			mEnemy[hitIndex].mMode = DAMAGE;
		}
		return ishit;
	}
	
	//******************************************************
	//タッチ判定
	public int touch(MotionEvent e){
		int action = e.getAction() & MotionEvent.ACTION_MASK;
		// The pointer index taken from the action bits, used with getX/getY for down and up
		// events.
		int pointID = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointCount = e.getPointerCount();
		float touchX,touchY;
		
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
			// Maps pixels to world units: x runs from -1.5 at the left edge to 1.5 at the right, y
			// from 1 at the top to -1 at the bottom. On a 1280-wide screen, pixel 640 gives x 0.
			touchX = e.getX(pointID) * (3F / Global.mDisplayWidth) - 1.5F;				//0 <= x <= 設定ー設定中心点
			touchY = (e.getY(pointID) * (2F / Global.mDisplayHeight) - 1F) * -1F;		//0 <= y <= 設定-設定の中心点
			// Every down event, including a second finger's, replaces the anchor.
			mKnifeX = touchX;
			mKnifeY = touchY;
			break;	
			
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			touchX = e.getX(pointID) * (3F / Global.mDisplayWidth) - 1.5F;				//0 <= x <= 設定ー設定中心点
			touchY = (e.getY(pointID) * (2F / Global.mDisplayHeight) - 1F) * -1F;		//0 <= y <= 設定-設定の中心点
			
			// A release within 0.1 of the anchor on both axes is a tap: it returns 2 if hitKnife
			// struck an enemy and 1 if not. A release farther away is a swipe, checked by hitSwod.
			if((mKnifeX + 0.1) >= touchX
					&& (mKnifeX - 0.1) <= touchX
					&& (mKnifeY + 0.1) >= touchY
					&& (mKnifeY - 0.1) <= touchY){
				if(hitKnife(touchX, touchY)){
					return 2;
				}
				return 1;
			}else{
				hitSwod(touchX, touchY);
			}
			break;
			
		case MotionEvent.ACTION_MOVE:
			// Each pointer outside the 0.1 box around the anchor is tested as a sword stroke;
			// pointers inside the box do nothing.
			for(int i =0; i < pointCount; i++){
				touchX = e.getX(i) * (3F / Global.mDisplayWidth) - 1.5F;				//0 <= x <= 設定ー設定中心点
				touchY = (e.getY(i) * (2F / Global.mDisplayHeight) - 1F) * -1F;		//0 <= y <= 設定-設定の中心点
				
				if((mKnifeX + 0.1) >= touchX
						&& (mKnifeX - 0.1) <= touchX
						&& (mKnifeY + 0.1) >= touchY
						&& (mKnifeY - 0.1) <= touchY){
					
				}else{
					hitSwod(touchX, touchY);
				}
			}
			break;
		}
		// Down events, moves and swipe releases return 0.
		return 0;
	}
	
	
}
