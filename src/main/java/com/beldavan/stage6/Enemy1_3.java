/*
 * Runs four enemies through a per-frame state machine (wait, grow in, claw fade-in, claw attack,
 * fade out, respawn) and resolves touch input against them. update() is called once per frame and
 * dispatches each enemy on mMode to wait, appearance, approach, attack or delete, while mFreeInt
 * holds each enemy's countdown, next mode and damage counter. touch() turns screen touches into
 * world coordinates: a release close to its press point is a knife tap tested by hitKnife, and
 * other releases and moves are swipes tested by hitSwod. Both hit tests switch the struck enemy to
 * DAMAGE, where update() blinks it and then deletes or respawns it.
 */
package com.beldavan.stage6;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3 {
	
	/**
	 * Length of every mFreeInt array, so index 5 is the highest slot in use.
	 */
	public  final static int INT_MAX = 6;
	
	public final static float MONSTER_WIDTH = 0.24f;
	public final static float MONSTER_HEIGHT = 0.2666f;
	public final static float MONSTER_WIDTH_MAX = 0.48f;
	public final static float MONSTER_HEIGHT_MAX = 0.5332f;
	public final static float CURSOR_WIDTH = 0.24f;
	public final static float CURSOR_HEIGHT = 0.2666f;

	public final static float GROUND_LINE = -0.5f;
	public final static float JUMP_SPEED = 0.06f;
	public final static float APPROACH_SPEED = 1.001f;
	public final static float SCALE_SPEED = 1.1f;
	public final static float CURSOR_APPEARANCE = 0.384f;
	public final static float CLAW_SPEED = 1.05f;
	public final static float ATTACK_SPEED = 0.01f;
	public final static float DELETE_SPEED = -0.05f;
	public final static float GRAVITY = -0.002f;
	
	public final static int MONSTER_MAX = 4;
	
	public final static int WAIT_TIME = 0;

	/**
	 * Slot indices into Enemy.mFreeInt; WAIT is both mode value 0 and slot 0, which holds the
	 * countdown that wait() decrements.
	 */
	public final static int WAIT = 0;
	public final static int NEXT_MODE = 1;
	public final static int SORT_INDEX = 2;
	public final static int DAMAGE_COUNT = 3;
	public final static int HIT_ATTACK = 5;	

	/**
	 * Values stored in mMode; together with WAIT they pick the branch in update().
	 */
	public final static int APPEARANCE = 1;
	public final static int APPROACH = 2;
	public final static int ATTACK = 3;
	public final static int DAMAGE = 4;
	public final static int DELETE = 5;
	
	public final static int DAMAGE_TIME = 100;
	
	public final static int FAST_UPDATE = 4;
	
	/**
	 * mEnemy, mCorsor and mClaw are parallel arrays of MONSTER_MAX entries, so index i of each
	 * belongs to the same enemy.
	 */
	public Enemy [] mEnemy;
	
	public int mLife = 0;
	public float mPower = 0;
	
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;

	
	/**
	 * World position of the latest press, kept so touch() can tell a tap from a swipe when the
	 * finger lifts.
	 */
	public float mKnifeX = 0;
	public float mKnifeY = 0;
	
	public Enemy1_3(){
		
		// Scans every enemy parameter row and keeps life (column 4) and power (column 5) from rows
		// whose column 1 matches "enemy1_1" ignoring case; if several rows match, the last one
		// wins.
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++){
			if( cursor.getString(1).equalsIgnoreCase("enemy1_1") ){
				mLife = Integer.parseInt(cursor.getString(4));
				mPower = Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();
		
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];

		for(int i = 0; i < mEnemy.length; i++){
			
			// Enemy setup
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.15645f;
			mEnemy[i].mTextureY = 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Spawn x is 0.5*r1 + r2 - width/2, so with width 0.24 it falls in [-0.12, 1.38), then
			// is mirrored on a coin flip; e.g. r1=0.4, r2=0.3 gives 0.2+0.3-0.12 = 0.38.
			float world_x = ((Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f);
			if( Global.rand.nextBoolean() == true ){
				world_x *= -1;
			}
			mEnemy[i].mPosition.mX = world_x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float [4];
			mEnemy[i].mColors[0] = 1.0f;
			mEnemy[i].mColors[1] = 0.0f;
			mEnemy[i].mColors[2] = 0.0f;
			mEnemy[i].mColors[3] = 1.0f;
			
			// Start waiting a random time before appearing
			mEnemy[i].mMode = WAIT;
			// A fresh array zeroes every counter; the enemy stays hidden for 0 to 499 frames
			// before APPEARANCE runs.
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[WAIT] = Global.rand.nextInt(500);
			
			// Cursor setup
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
			mCorsor[i].mColors = new float [4];
			mCorsor[i].mColors[0] = 1.0f;
			mCorsor[i].mColors[1] = 1.0f;
			mCorsor[i].mColors[2] = 1.0f;
			mCorsor[i].mColors[3] = 1.0f;
			
			// Claw setup
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.90665f;
			mClaw[i].mTextureY = 0.3837008f;
			mClaw[i].mTextureWidth = 0.0619f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 0.0f;
			mClaw[i].mHeight = 0.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float [4];
			mClaw[i].mColors[0] = 1.0f;
			mClaw[i].mColors[1] = 1.0f;
			mClaw[i].mColors[2] = 1.0f;
			mClaw[i].mColors[3] = 1.0f;
			
		}

		
		
	}
	
	public void update(){
	
		for(int i = 0; i < mEnemy.length; i++){
       	
			// Each mode handler writes mMode itself, so a mode change takes effect on the next
			// frame.
			switch( mEnemy[i].mMode ){
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				approach(mEnemy[i], mClaw[i]);
				if( mEnemy[i].mWidth >= CURSOR_APPEARANCE ){
					// The cursor is shown only while the enemy's width is at least
					// CURSOR_APPEARANCE; hitSwod uses the same width test.
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}
				if( mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK ){
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1.0f;
					mClaw[i].mIsActive = true;
				}
				break;
			case ATTACK:
				attack(mEnemy[i], mClaw[i]);
				break;
			case DAMAGE:
				// Blink while damaged
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if( mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0 ){
					if( mEnemy[i].mIsActive == true ){
						mEnemy[i].mIsActive = false;
					}
					else{
						mEnemy[i].mIsActive = true;
					}
				}
				// After 100 frames the enemy either goes to DELETE or respawns at a new x at full
				// size, waiting 0 to 499 frames before appearing again.
				if( DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT] ){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					if( mEnemy[i].mLife <= 0 ){
						mEnemy[i].mMode = DELETE;
					}
					else{
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float world_x = ((Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f);
						if( Global.rand.nextBoolean() == true ){
							world_x *= -1;
						}
						mEnemy[i].mPosition.mX = world_x;
						mEnemy[i].mPosition.mY = 0.0f;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT] = Global.rand.nextInt(500);
					}
				}
				break;
			case DELETE:
				delete(mEnemy[i], mClaw[i]);
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				break;
			}
			
			// The cursor tracks its enemy every frame and is hidden whenever the enemy is
			// inactive, including the blink-off frames of DAMAGE.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			if(mEnemy[i].mIsActive == false){
				mCorsor[i].mIsActive = false;
			}
			
		}
		
	}
	
	//----------------------------------
	//Enemy
	//----------------------------------
	
	public void wait(BaseObject obj){

		// Counts down one per frame; a countdown of 50 switches mode on the 50th call, and 0
		// switches on the first call because the value drops below zero and is clamped.
		obj.mFreeInt[WAIT]--;
		if( obj.mFreeInt[WAIT] <= 0 ){
			obj.mFreeInt[WAIT] = 0;
			obj.mMode = obj.mFreeInt[NEXT_MODE];
		}
		
	}
	
	public void appearance(BaseObject obj){
	
		// The first call activates the enemy at size 0.01 and picks a position; later calls scale
		// by 1.1 per frame, so width passes 0.24 after about 34 frames, then size is clamped and
		// the enemy waits 50 frames before APPROACH.
		if( obj.mIsActive == true ){
			// Grow until full size
			obj.mWidth *= SCALE_SPEED;
			obj.mHeight *= SCALE_SPEED;
			if( (obj.mWidth >= MONSTER_WIDTH) || (obj.mHeight >= MONSTER_HEIGHT) ){
				obj.mWidth = MONSTER_WIDTH;
				obj.mHeight = MONSTER_HEIGHT;
				obj.mSpeed = JUMP_SPEED;
				obj.mMode = WAIT;
				obj.mFreeInt[NEXT_MODE] = APPROACH;
				obj.mFreeInt[WAIT] = 50;
			}
		}else{
			obj.mIsActive = true;
			obj.mWidth = 0.01f;
			obj.mHeight = 0.01f;
			float world_x = ((Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() - obj.mWidth * 0.5f);
			if( Global.rand.nextBoolean() == true ){
				world_x *= -1;
			}
			obj.mPosition.mX = world_x;
			obj.mPosition.mY = GROUND_LINE;
			obj.mColors[3] = 1.0f;
		}
		
	}
	
	public void approach(BaseObject obj, BaseObject claw){
		
		// An enemy whose alpha is exactly 0 is moved to a new ground position and made opaque
		// before the claw logic runs.
		if( obj.mColors[3] == 0.0f ){
			float world_x = ((Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() - obj.mWidth * 0.5f);
			if( Global.rand.nextBoolean() == true ){
				world_x *= -1;
			}
			obj.mPosition.mX = world_x;
			obj.mPosition.mY = GROUND_LINE;
			obj.mColors[3] = 1.0f;
			obj.mSpeed = 0.0f;
		}
		
		// The claw is set up once per cycle at the enemy's size and fully transparent; delete()
		// clears mIsActive so the next cycle sets it up again.
		if( claw.mIsActive == false ){
			claw.mIsActive = true;
			claw.mPosition.mX = obj.mPosition.mX;
			claw.mPosition.mY = obj.mPosition.mY;
			claw.mWidth = obj.mWidth;
			claw.mHeight = obj.mHeight;
			claw.mColors[3] = 0.0f;							
		}
		
		// Alpha rises 0.01 per frame, so the claw is opaque and ATTACK begins after about 100
		// frames.
		claw.mColors[3] += ATTACK_SPEED;
		if( claw.mColors[3] >= 1.0f ){
			claw.mColors[3] = 1.0f;
			obj.mMode = ATTACK;
		}
			
	}
	
	public void attack(BaseObject obj, BaseObject claw){

		// The claw grows by 5% per frame; from height 0.2666 it reaches 2.0 after about 42 frames,
		// the height limit being hit before the width limit.
		claw.mWidth *= CLAW_SPEED;
		claw.mHeight *= CLAW_SPEED;
		
		if( 2.0 <= claw.mWidth || 2.0f <= claw.mHeight ){
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = DELETE;
			obj.mFreeInt[WAIT] = 50;
			obj.mFreeInt[DELETE] = 1;
		}
		
	}
	
	public void delete(BaseObject obj, BaseObject claw){

		// Enemy and claw fade by 0.05 per frame, so after 20 frames the enemy is hidden and waits
		// 0 to 499 frames before APPEARANCE.
		obj.mColors[3] += DELETE_SPEED;
		claw.mColors[3] += DELETE_SPEED;
		if( obj.mColors[3] <= 0.0f ){
			obj.mColors[3] = 0.0f;
			obj.mIsActive = false;
			claw.mIsActive = false;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = APPEARANCE;
			obj.mFreeInt[WAIT] = Global.rand.nextInt(500);
		}
	
	}
	

	//----------------------------------
	// Hit tests
	//----------------------------------
	public boolean hitSwod(float x, float y){
	
		boolean ret_f = false;

		// Extra hit margin
		float ket_width_aft, ket_height_aft;
		
		for(int i = 0; i <mEnemy.length; i++){
			if( mEnemy[i].mIsActive == true ){

			// The hit box is the enemy's rectangle widened on every side by a margin scaled to the
			// display ratio.
			ket_width_aft = (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			ket_height_aft = (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
			
			float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - ket_width_aft;
			float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + ket_width_aft;
			float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - ket_height_aft;
			float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + ket_height_aft;
			// A swipe damages every active, large enough, approaching enemy under the point, not
			// just one.
			if( mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE ){
				if(x>=left && x<=right && y>=button && y<=top){
					ret_f = true;
					mEnemy[i].mMode = DAMAGE;	
				}
			}
			}
		}
		
		return ret_f;
	}
	
	public boolean hitKnife(float x, float y){
		
		boolean ret_f = false;
		int num = 0; 

		// Extra hit margin
		float ket_width_aft, ket_height_aft;
		
		for(int i = 0; i <mEnemy.length; i++){
			if( mEnemy[i].mIsActive == true ){
					
			ket_width_aft = (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			ket_height_aft = (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
						
			float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - ket_width_aft;
			float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + ket_width_aft;
			float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - ket_height_aft;
			float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + ket_height_aft;
			// The knife only hits approaching enemies whose cursor is hidden.
			if( mCorsor[i].mIsActive == false
				&& mEnemy[i].mMode == APPROACH ){
				if( x>=left && x<=right && y>=button && y<=top ){
					// Prefer the widest (closest) enemy
					if( ret_f == false ){
						num = i;
					}
					ret_f = true;
					// The strict comparison keeps the lower index on equal widths, so only the
					// widest enemy under the tap is damaged.
					if( mEnemy[i].mWidth > mEnemy[num].mWidth ){
						num = i;
					}
				}
			}
			}
		}
		if( ret_f == true ){
			mEnemy[num].mMode = DAMAGE;
		}
		
		return ret_f;
	
	}
	
	public int touch(MotionEvent e){
		
		// The low bits give the action type; the pointer bits give the index passed to getX and
		// getY.
		final int action = e.getAction() & MotionEvent.ACTION_MASK;
		int num = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		
		int ret = 0;
			
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Maps pixels to world x in [-1.5, 1.5] and y in [1, -1]; e.g. x=750 on a 1000 px
			// width gives 0.75, and y=150 on a 600 px height gives 0.5.
			float x = ( 3.0f / Global.mDisplayWidth) * e.getX(num) - 1.5f;
			float y = ((2.0f / Global.mDisplayHeight) * e.getY(num) - 1.0f) * (-1.0f);
			mKnifeX = x;
			mKnifeY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			x = ( 3.0f / Global.mDisplayWidth) * e.getX(num) - 1.5f;
			y = ((2.0f / Global.mDisplayHeight) * e.getY(num) - 1.0f) * (-1.0f);
			// Releasing near the press point counts as a knife tap
			if( mKnifeX + 0.1 >= x  && mKnifeX - 0.1 <= x
				&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y ){
				ret = 1;
				if( hitKnife(x, y) == true ){
					ret = 2;
				}
			}
			else{
				hitSwod(x, y);				
			}
			break;
		case MotionEvent.ACTION_MOVE:

				// Each pointer that has moved outside the 0.1 square around the last press is
				// tested as a swipe on every move event.
				int move_num = e.getPointerCount();
				for(int i=0;i<move_num;i++){
					x = ( 3.0f / Global.mDisplayWidth) * e.getX(i) - 1.5f;
					y = ((2.0f / Global.mDisplayHeight) * e.getY(i) - 1.0f) * (-1.0f);
					if( mKnifeX + 0.1 >= x  && mKnifeX - 0.1 <= x
						&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y ){
					}
					else{
						hitSwod(x, y);
					}
				}
			break;
		}
		
		return ret;
	}


}
