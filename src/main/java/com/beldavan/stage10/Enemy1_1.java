/*
 * Runs four enemies as per-frame state machines and turns touch input into knife taps or sword
 * swipes against them. The constructor reads life and power from the game database, then builds
 * each enemy with its own cursor and claw sprite. update() is meant to run once per frame: it
 * moves each enemy through WAIT, APPEARANCE, APPROACH, ATTACK or DAMAGE, and DELETE, and keeps
 * each cursor on its enemy. touch() converts screen events to world points and calls hitKnife() or
 * hitSwod(). Those move any enemy they strike into DAMAGE, which update() then plays out.
 */
package com.beldavan.stage10;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_1 {
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	/**
	 * Set in the constructor from the database row named enemy1_1, and left at 0 if no row
	 * matches.
	 */
	public int mLife = 0;
	public float mPower = 0.0f;

	public static final int MONSTER_MAX = 4;
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;

	/**
	 * Slots in each enemy's mFreeInt array, which is INT_MAX long: WAIT_TIME is a frame countdown
	 * used in WAIT, and NEXT_MODE is the mode WAIT switches to when that countdown reaches zero.
	 */
	public static final int NEXT_MODE = 1;
	public static final int WAIT_TIME = 0;
	public static final int SORT_INDEX = 2;
    public static final int INT_MAX = 4;

    public static final float CURSOR_WIDTH = 0.24f;
    public static final float CURSOR_HEIGHT = 0.2666f;
    /**
     * Enemy width at which the cursor appears and sword hits start to count; it is reached during
     * approach.
     */
    public static final float CURSOR_APPEARANCE = 0.384f;

	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	public static final float MONSTER_WIDTH_MAX = 0.24f * 2.0f;
	public static final float MONSTER_HEIGHT_MAX = 0.2666f * 2.0f;

	public static final float APPROACH_SPEED = 1.001f;
	public static final float SCALE_SPEED = 1.1f;
	public static final float JUMP_SPEED = 0.06f;
	public static final float DELETE_SPEED = -0.05f;
    public static final float GRAVITY = -0.002f;

    public static final float GROUND_LINE = -0.5f;
    
	// mFreeInt index used as the damage frame counter
	public static final int DAMAGE_COUNT = 3;
	public static final int DAMAGE_TIME = 100;

	/**
	 * World point of the latest down event; up and move events compare against it, within 0.1 on
	 * each axis, to tell a tap from a drag.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;

	public Enemy1_1() {
            // If several rows are named enemy1_1, the last one wins. An empty cursor skips the
            // loop and leaves both values at 0.
            Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
            try {
            cursor.moveToFirst();
                    
            for (int i = 0; i < cursor.getCount(); i++) {
                if(cursor.getString(1).equalsIgnoreCase("enemy1_1")){
                    mLife = Integer.parseInt(cursor.getString(4));
                    mPower = Float.parseFloat(cursor.getString(5));
                }
                cursor.moveToNext();
            }
            } finally {
                cursor.close();
            }
        
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[mEnemy.length];
		mClaw = new BaseObject[mEnemy.length];
		for(int i = 0; i < mEnemy.length; i++){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.1877f;
			mEnemy[i].mTextureY = 0.5f;
			mEnemy[i].mTextureWidth = 0.0623f;
			mEnemy[i].mTextureHeight = 0.0625f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Worked range: 0.5*[0,1) + [0,1) - 0.12 gives x in [-0.12, 1.38), and a coin flip
			// then mirrors it to the left side.
			float x = (Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() - ( 0.5f * mEnemy[i].mWidth);
			if(Global.rand.nextBoolean()){
				x = x * -1.0f;
			}
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0;
			mEnemy[i].mAxisX = 0;
			mEnemy[i].mAxisY = 0;
			mEnemy[i].mAxisZ = 1;
			// Each enemy starts hidden and waits up to 499 frames before its first appearance, so
			// the four enemies spawn at staggered times.
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int[INT_MAX];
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
			mCorsor[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 3.0f;
			mClaw[i].mHeight = 2.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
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
				// The cursor shows once the width reaches CURSOR_APPEARANCE; growing by 1.001 per
				// frame from 0.24, that takes about 470 frames (0.384 / 0.24 = 1.6).
				if(CURSOR_APPEARANCE <= mEnemy[i].mWidth){
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}
				// approach() sets NEXT_MODE to ATTACK in the same call that caps the size, so this
				// branch shows the claw on exactly that frame, even though the mode is already
				// WAIT.
				if(ATTACK == mEnemy[i].mFreeInt[NEXT_MODE]){
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1.0f;
					mClaw[i].mIsActive = true;
				}
				break;
			case ATTACK:
				// An attack lasts one frame and leads straight into the fade-out.
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE:
				// Blink: visibility toggles every 10 frames, 10 times over DAMAGE_TIME. While the
				// enemy is hidden, both hit tests skip it.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0){
					if(mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					} else {
						mEnemy[i].mIsActive = true;
					}
				}
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					
					// Otherwise the enemy is reset for a new appearance. appearance() replaces the
					// y of 0.0 with GROUND_LINE when it activates the enemy, and the new mFreeInt
					// array clears the damage counter.
					if(mEnemy[i].mLife <= 0.0f){
						mEnemy[i].mMode = DELETE;
					} else {
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float x = (Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() - ( 0.5f * mEnemy[i].mWidth);
						if(Global.rand.nextBoolean()){
							x = x * -1.0f;
						}
						mEnemy[i].mPosition.mX = x;
						mEnemy[i].mPosition.mY = 0.0f;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
					}
				}
				break;
			case DELETE:
				delete(mEnemy[i]);
				// Cursor and claw fade at the enemy's rate. The cursor's alpha is not clamped at 0;
				// the claw is hidden there.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			default:
				break;
			}
			// This runs after every mode, so the cursor follows its enemy and hides whenever the
			// enemy is hidden, including during the damage blink.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if(!mEnemy[i].mIsActive){
				mCorsor[i].mIsActive = false;
			}

			
		}
	}

	public void wait(BaseObject enemy){
		enemy.mFreeInt[WAIT_TIME]--;
		if(enemy.mFreeInt[WAIT_TIME] <= 0){
			enemy.mFreeInt[WAIT_TIME] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}
	public void appearance(BaseObject enemy){
		// The first call shows the enemy at size 0.01 on the ground line. Later calls grow it by
		// 1.1 per frame, and it reaches 0.24 on the 34th (0.01*1.1^34 ≈ 0.255). It then waits 50
		// frames before it approaches.
		if(enemy.mIsActive){
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			if(MONSTER_WIDTH <= enemy.mWidth || MONSTER_HEIGHT <= enemy.mHeight){
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				enemy.mSpeed = JUMP_SPEED;
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[WAIT_TIME] = 50;
			}
		}else{
			enemy.mIsActive = true;
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			
			float x = (Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() - ( 0.5f * enemy.mWidth);
			if(Global.rand.nextBoolean()){
				x = x * -1.0f;
			}
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1.0f;
		}
	}
	
	public void approach(BaseObject enemy){
		// Position moves before gravity is applied, and the speed flips at or below GROUND_LINE.
		// Starting at 0.06 with -0.002 per frame, each rise peaks after about 30 frames.
		enemy.mPosition.mY += enemy.mSpeed;
		enemy.mSpeed += GRAVITY;
		if(GROUND_LINE >= enemy.mPosition.mY){
			enemy.mSpeed *= -1.0f;
		}
		// Growing by 1.001 per frame doubles 0.24 to 0.48 in about 694 frames (ln 2 / ln 1.001).
		// That ends the approach and queues ATTACK after a 50-frame wait.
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
		// At 0.05 per frame a fade from full alpha takes about 20 frames. The enemy then waits up
		// to 499 frames and reappears.
		enemy.mColors[3] += DELETE_SPEED;
		if(enemy.mColors[3] <= 0.0f){
			enemy.mColors[3] = 0.0f;
			enemy.mIsActive = false;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
			enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);

		}
	}

	public boolean hitSwod(float swordX, float swordY) {
		boolean isHit = false;
		for(int j = 0; j < mEnemy.length; j++){
			if(mEnemy[j].mIsActive){
				// The hit box is the enemy rectangle grown on every side by Global.mHitSword,
				// scaled on each axis by the display rate.
				float left = mEnemy[j].mPosition.mX - (mEnemy[j].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float right = mEnemy[j].mPosition.mX + (mEnemy[j].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float button = mEnemy[j].mPosition.mY - (mEnemy[j].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				float top = mEnemy[j].mPosition.mY + (mEnemy[j].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				// Only approaching enemies at cursor size or larger count, and every one
				// containing the point is damaged, so one swipe can strike several.
				if(mEnemy[j].mMode == APPROACH){
					if(mEnemy[j].mWidth >= CURSOR_APPEARANCE){
						if(swordX >= left 
							&& swordX <= right
							&& swordY >= button
							&& swordY <= top){
							isHit = true;
							mEnemy[j].mMode = DAMAGE;
						}
					}
				}
			}
		}
		return isHit;
	}
	
	public boolean hitKnife(float knifeX, float knifeY) {
		boolean isHit = false;
		int target = 0;
		for(int j = 0; j < mEnemy.length; j++){
			if(mEnemy[j].mIsActive){
				float left = mEnemy[j].mPosition.mX - (mEnemy[j].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float right = mEnemy[j].mPosition.mX + (mEnemy[j].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float button = mEnemy[j].mPosition.mY - (mEnemy[j].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				float top = mEnemy[j].mPosition.mY + (mEnemy[j].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				// The knife reaches only approaching enemies whose cursor is hidden, which means
				// their width is still below CURSOR_APPEARANCE.
				if(!mCorsor[j].mIsActive){
					if(mEnemy[j].mMode == APPROACH){
						if(knifeX >= left 
								&& knifeX <= right
								&& knifeY >= button
								&& knifeY <= top){
							if(isHit == false){
								isHit = true;
								target = j;
							}else{
								// When several enemies are hit, only the widest is damaged; ties
								// keep the lower index because the comparison is strict.
								if(mEnemy[j].mWidth > mEnemy[target].mWidth){
									target = j;
								}
							}
							
						}
					}
				}	
			}
		}
		if(isHit){
			mEnemy[target].mMode = DAMAGE;
		}
		return isHit;
	}

	public int touch(MotionEvent event) {
		int state;
		int action = event.getAction();
		int eventAction = action & MotionEvent.ACTION_MASK;
		int meow = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		state = 0;
		switch(eventAction){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:{
			//タッチしたときの処理をここに記述
			float x = 3.0f / Global.mDisplayWidth * event.getX(meow) - 1.5f;
			float y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(meow) - 1.0f);
			mKnifeX = x;
			mKnifeY = y;
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:{
			float x = 3.0f / Global.mDisplayWidth * event.getX(meow) - 1.5f;
			float y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(meow) - 1.0f);
			// A release within 0.1 of the down point is a tap and returns 2 on a knife hit or 1 on
			// a miss. A release farther away is a swipe, tested with the sword, and returns 0.
			if(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
					&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y){
				//アクションを起動
				if(hitKnife(x, y)){
					return 2;
				} else {
					return 1;
				}
			} else {
				hitSwod(x,y);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE:{
			float x;
			float y;
			//タッチが移動しているときの処理をここに記述
			int pointerNum = event.getPointerCount();
			// On each move event, every pointer outside the 0.1 box around the last down point is
			// tested as a sword swipe.
			for(int i = 0; i < pointerNum; i++){
				x = 3.0f / Global.mDisplayWidth * event.getX(i) - 1.5f;
				y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(i) - 1.0f);
				if(!(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
						&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y)){
					hitSwod(x,y);
				}
			}
			break;
		}
		}
		return state;
	}
}
