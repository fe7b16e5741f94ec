/*
 * Drives a fixed pool of six enemy sprites as per-frame state machines, each paired with a cursor
 * sprite and a claw sprite in the same array slot. update() is meant to run once per frame and
 * dispatches each enemy by mMode. Between frames, each enemy's mFreeInt array carries its
 * countdown, the mode to enter after WAIT, the blink counter and a hit flag. The usual cycle is
 * WAIT, APPEARANCE, a short WAIT, APPROACH (the claw fades in), ATTACK (the claw grows), WAIT,
 * DELETE and back to WAIT. touch() converts screen touches to game coordinates and sends taps to
 * hitKnife and drags to hitSwod; both push an enemy into DAMAGE, after which it either revives at
 * a new spot or, with no life left, fades out.
 */
package com.beldavan.stage7;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3 {
	
	//! 地面の位置
	public static final float GROUND_LINE = -0.5f;
	//! 横幅
	public static final float MONSTER_WIDTH = 0.24f;
	
	public static final float MONSTER_WIDTH_MAX = 0.48f;
	//! 縦幅
	public static final float MONSTER_HEIGHT = 0.2666f;	
	
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;

	public static final float CURSOR_WIDTH = 0.24f;	

	public static final float CURSOR_HEIGHT = 0.2666f;
	
	/**
	 * Width threshold used twice: update() shows the cursor only at or above it, and hitSwod
	 * accepts hits only at or above it.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;
	//! 登場時の拡大速度
	public static final float SCALE_SPEED = 1.1f;
	//! 速度上昇
	public static final float APPROACH_SPEED = 1.001f;
	//! 重力
	public static final float GRAVITY = -0.002f;  

	public static final float JUMP_SPEED = 0.06f;
	//! 色更新速度
	public static final float ATTACK_SPEED = 0.01f;

	public static final float DELETE_SPEED = -0.05f;
	//! 最大キャラ数
	public static final int MONSTER_MAX = 6;
	
	/**
	 * Length of each enemy's mFreeInt array; the slots in use are WAIT_TIME (0), NEXT_MODE (1),
	 * DAMAGE_COUNT (3) and HIT_ATTACK (5), so every one must stay below this value.
	 */
	public static final int INT_MAX = 6;

	/**
	 * Frames an enemy spends in DAMAGE; visibility flips every 10 frames, so that is ten blink
	 * steps.
	 */
	public static final int DAMAGE_TIME = 100;
	//! 点滅回数
	public static final int DAMAGE_COUNT = 3;
	//! 待機時間
	public static final int WAIT_TIME = 0;
	//! 次のモードを入れる mFreeInt の添字
	public static final int NEXT_MODE = 1;
	//! 待機
	public static final int WAIT = 0;
	//! 登場
	public static final int APPEARANCE = 1;
	//! 着地
	public static final int APPROACH = 2;
	//! 攻撃
	public static final int ATTACK = 3; 
	//! ダメージ処理
	public static final int DAMAGE = 4;
	//! 死亡処理
	public static final int DELETE = 5;
    //! 高速処理
    public static final int FAST_UPDATE = 4;
    //! 並び順にするの番号
    public static final int SORT_INDEX = 2;
    //! 切りさくモードの数字
    public static final int HIT_ATTACK = 5;
	
	
	public static final float CLAW_SPEED = 1.05f;

    public Enemy1_3() {
    	//DBから名前とハートの数、攻撃力をとってくる
    	Cursor enemy = GameDatabase.dbAdapter.getEnemyParam();
		// The last row whose name column matches "enemy1_1" wins; with no match, mLife and mPower
		// stay 0. Field initializers run before this constructor body, so the zeros declared below
		// do not overwrite the loaded values.
		enemy.moveToFirst();
		for(int i=0;i<enemy.getCount();i++){
			if(enemy.getString(1).equalsIgnoreCase("enemy1_1")){
				mLife = Integer.parseInt(enemy.getString(4));
				mPower = Float.parseFloat(enemy.getString(5));
			}
			enemy.moveToNext();
		}
		enemy.close();
    	
        mEnemy = new Enemy[MONSTER_MAX];
        mCorsor = new BaseObject[MONSTER_MAX];
        mClaw = new BaseObject[MONSTER_MAX];
        
        for (int i = 0; i < mEnemy.length; i++) {
            mEnemy[i] = new Enemy();
            mEnemy[i].mTexture = 0;
            mEnemy[i].mTextureX = 0.0002f;
            mEnemy[i].mTextureY = 0.5f;
            mEnemy[i].mTextureWidth = 0.0623f;
            mEnemy[i].mTextureHeight = 0.0625f;
            mEnemy[i].mPosition = new Vector2D();
            mEnemy[i].mWidth = MONSTER_WIDTH;
            mEnemy[i].mHeight = MONSTER_HEIGHT;           
            // x = nextFloat*0.5 + nextFloat - 0.12 lies in [-0.12, 1.38), and the coin flip below
            // can mirror it to the left; e.g. 0.4*0.5 + 0.7 - 0.12 = 0.78, or -0.78.
            float x = ((Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat()) - (mEnemy[i].mWidth * 0.5f);
            if (Global.rand.nextBoolean() == true)
                x *= -1.0f;
            mEnemy[i].mPosition.mX = x;
            mEnemy[i].mPosition.mY = GROUND_LINE;
            mEnemy[i].mSpeed = 0.0f;
            mEnemy[i].mAngle = 0.0f;
            mEnemy[i].mAxisX = 0.0f;
            mEnemy[i].mAxisY = 0.0f;
            mEnemy[i].mAxisZ = 1.0f;
            mEnemy[i].mIsActive = false;
            mEnemy[i].mTurnAngle = 0.0f;

            		mEnemy[i].mColors = new float[] {
        	                  
        	                1.0f, 0.0f, 0.0f, 1.0f 
        	          
        	        };

            
            mEnemy[i].mMode = WAIT;
            mEnemy[i].mFreeInt = new int[INT_MAX];
            mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
            // Staggers first appearances: each slot waits 0 to 499 frames before entering
            // APPEARANCE.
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
			mCorsor[i].mColors = new float[] {
	        	                  
	                1.0f, 1.0f, 1.0f, 1.0f 
	          
	        };

            

            
            mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.90665f;
			mClaw[i].mTextureY = 0.3837008f;
			mClaw[i].mTextureWidth = 0.0619f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// The claw has zero size until approach() copies the enemy's size into it.
			mClaw[i].mWidth = 0.0f;
			mClaw[i].mHeight = 0.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[] {
	        	                  
	                1.0f, 1.0f, 1.0f, 1.0f 
	          
	        };

            
        }
    }
    
	/**
	 * Game-space point of the latest ACTION_DOWN or POINTER_DOWN; touch() measures taps and drags
	 * against it.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;
    //! mLife
    public int mLife = 0;
    //! power
    public float mPower = 0.0f;
    //! Enemy
    public Enemy mEnemy[];

	/**
	 * Per-slot marker; update() moves it onto its enemy every frame and hides it whenever the
	 * enemy is inactive.
	 */
	public BaseObject mCorsor[];
	
	/**
	 * Per-slot claw sprite that fades in during APPROACH and grows during ATTACK.
	 */
	public BaseObject mClaw[];

    
    public void update(){
    	for (int i = 0; i < mEnemy.length; i++){
    		switch (mEnemy[i].mMode){
    		case WAIT:
    			// 待機処理
                wait(mEnemy[i]);
    			break;
    		case APPEARANCE:
    			// 登場処理
                appearance(mEnemy[i]);
    			break;
    		case APPROACH:
			// 着地処理
            approach(mEnemy[i], mClaw[i]);
			if (mEnemy[i].mWidth >= CURSOR_APPEARANCE){
				mCorsor[i].mIsActive = true;
				mCorsor[i].mColors[3] = 1.0f;
			}
			// When the stored next mode is ATTACK, the claw is snapped back onto the enemy and
			// made fully visible.
			if( mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
				mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
				mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
				mClaw[i].mColors[3] = 1.0f;
				mClaw[i].mIsActive = true;

			}
			break;

    		case ATTACK:
			attack( mEnemy[i], mClaw[i] );
			
			break;

    		case DAMAGE:
			//おいやられの処理
			mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
			// Visibility flips every 10 frames to make the hit blink; on hidden frames the cursor
			// is also hidden and both hit tests skip this enemy.
			if( (mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 ) ==0 ){
				if( mEnemy[i].mIsActive ){
					mEnemy[i].mIsActive = false;
				}
				else{
					mEnemy[i].mIsActive = true;
				}
			}
			// The toggle at frame 100 leaves visibility depending on parity, so it is forced back
			// on here before deciding between DELETE and revival.
			if( DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
				mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
				mEnemy[i].mIsActive = true;
				if( mEnemy[i].mLife <= 0 ){
					mEnemy[i].mMode = DELETE;
				}
				else{
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;
					float x = ((Global.rand.nextFloat() * 0.5f) + Global.rand
							.nextFloat())
							- (mEnemy[i].mWidth * 0.5f);
					if (Global.rand.nextBoolean() == true)
						
						x *= -1.0f;
					mEnemy[i].mPosition.mX = x;
					mEnemy[i].mPosition.mY = 0.0f;
					
					// The enemy is left inactive so that the next appearance() call takes its
					// setup branch and regrows it from 0.01.
					mEnemy[i].mIsActive = false;
					mClaw[i].mIsActive = false;
					mEnemy[i].mMode = WAIT;
					// A fresh array clears every counter, including the blink counter in slot
					// DAMAGE_COUNT and the HIT_ATTACK flag.
					mEnemy[i].mFreeInt = new int[INT_MAX];
					mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);


				}
			}

			break;
			
    		case DELETE:
			//死亡処理
    			delete( mEnemy[i], mClaw[i]);
			// delete() already fades the claw, so in this mode the claw's alpha drops by 0.1 per
			// frame while the cursor's drops by 0.05.
			mCorsor[i].mColors[3] += DELETE_SPEED;
			mClaw[i].mColors[3] += DELETE_SPEED;
			break;

    		default:
    			break;
    		}
			
			
			//調整
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			if (!mEnemy[i].mIsActive){
				mCorsor[i].mIsActive = false;	
			}
    	}

    }
    /**
     * 待機処理
     *
     * @param enemy
     */


    public void wait(BaseObject enemy) {
        // WAIT is a general delay: it counts slot WAIT_TIME down, then switches to whatever mode
        // is stored in slot NEXT_MODE.
        enemy.mFreeInt[WAIT_TIME]--;
        // A delay of 0 from nextInt(500) becomes -1 and switches mode on the first call.
        if (enemy.mFreeInt[WAIT_TIME] <= 0) {
            enemy.mFreeInt[WAIT_TIME] = 0;
            enemy.mMode = enemy.mFreeInt[NEXT_MODE];
        }
    }

    /**
     * 登場処理
     *
     * @param enemy
     */
    public void appearance(BaseObject enemy) {
        // Works over several calls: the first call on an inactive enemy shrinks it to 0.01 and
        // places it, and each later call grows it by 10%. From 0.01, width passes 0.24 on the 34th
        // growing call (1.1^34 ≈ 25.5), before height reaches 0.2666.
        if (enemy.mIsActive) {
            enemy.mWidth *= SCALE_SPEED;
            enemy.mHeight *= SCALE_SPEED;
            if ((enemy.mWidth >= MONSTER_WIDTH) || (enemy.mHeight >= MONSTER_HEIGHT)) {
                enemy.mWidth = MONSTER_WIDTH;
                enemy.mHeight = MONSTER_HEIGHT;
                enemy.mSpeed = 0.06f;
                // Hold for 50 frames, then enter APPROACH.
                enemy.mMode = WAIT;
                enemy.mFreeInt[NEXT_MODE] = APPROACH;
                enemy.mFreeInt[WAIT_TIME] = 50;
                  
            }
        } else {
            enemy.mIsActive = true;
            enemy.mWidth = 0.01f;
            enemy.mHeight = 0.01f;
            // ランダム登場位置
            float x = ((Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat()) - (enemy.mWidth * 0.5f);
            if (Global.rand.nextBoolean() == true)
                x *= -1.0f;
            enemy.mPosition.mX = x;
            enemy.mPosition.mY = GROUND_LINE;
            enemy.mColors[3] = 1.0f;
        }
    }
    /**
     * 着地処理
     *
     * @param enemy
     * @param claw
     */
    public void approach(BaseObject enemy, BaseObject claw) {
    	
        // 位置の更新
    	if(enemy.mColors[3] == 0){
    		// Reached only when the enemy's alpha is exactly 0; the enemy is then moved to a new
    		// random spot on the ground, made opaque and stopped.
    		float x = ((Global.rand.nextFloat() * 0.5f) + Global.rand
                    .nextFloat())
                    - (enemy.mWidth * 0.5f);
            if (Global.rand.nextBoolean() == true)
                x *= -1.0f;
            enemy.mPosition.mX = x;
            enemy.mPosition.mY = GROUND_LINE;
            enemy.mColors[3] = 1.0f;
            enemy.mSpeed = 0.0f;
    	}

        // The claw is set up only while it is inactive; a claw that is already active keeps its
        // size and keeps fading in from its current alpha.
        if(! claw.mIsActive ){
        	claw.mIsActive = true;
        	claw.mPosition.mX = enemy.mPosition.mX;
        	claw.mPosition.mY = enemy.mPosition.mY;
        	claw.mWidth = enemy.mWidth;
        	claw.mHeight = enemy.mHeight;
            claw.mColors[3] = 0.0f;
        }
            // Alpha rises 0.01 per frame, so a fresh claw reaches full alpha and triggers ATTACK
            // after roughly 100 frames.
            claw.mColors[3] += ATTACK_SPEED;
            if(claw.mColors[3] >= 1.0f ){
                claw.mColors[3] = 1.0f;
                enemy.mMode = ATTACK;
            }
    }

    /**
     * Grows the claw 5% per frame until either side reaches 2.0. Starting from 0.24 × 0.2666,
     * height gets there first on the 42nd call (0.2666 × 1.05^42 ≈ 2.07); the enemy then waits 50
     * frames, enters DELETE, and slot HIT_ATTACK is set to 1.
     */
    public void attack(BaseObject enemy, BaseObject claw){

        claw.mWidth *= CLAW_SPEED;
        claw.mHeight *= CLAW_SPEED;

        if( 2.0  <= claw.mWidth || 2.0 <= claw.mHeight ){
        	enemy.mMode = WAIT;
        	enemy.mFreeInt[NEXT_MODE] = DELETE;
        	enemy.mFreeInt[WAIT_TIME] = 50;
        	enemy.mFreeInt[HIT_ATTACK] = 1;
        }
        
    }
    
    /**
     * Fades enemy and claw by 0.05 per frame; from full alpha the enemy reaches 0 after about 20
     * frames. It is then hidden together with its claw and returns to WAIT with a new 0 to 499
     * frame delay before APPEARANCE.
     */
    public void delete(BaseObject enemy, BaseObject claw){
    	
        enemy.mColors[3] += DELETE_SPEED;
        claw.mColors[3] += DELETE_SPEED;
        if (enemy.mColors[3] <= 0.0f) {
            enemy.mColors[3] = 0.0f;
            enemy.mIsActive = false;
            claw.mIsActive = false;
            enemy.mMode = WAIT;
            enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
            enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
           
        }  
    }
    /**
     * Tests a point against every active enemy in APPROACH that is at least 0.384 wide, using its
     * box widened on each side by the display rate times Global.mHitSword. Every enemy hit enters
     * DAMAGE, so one drag point can damage several.
     */
    public boolean hitSwod(float x,float y){
    	boolean hit = false;
    	float btX,toX,btY,toY;

    	for(int i = 0;i< mEnemy.length;i++){
    		if(mEnemy[i].mIsActive){
    			btX = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
    			toX = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
    			btY = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
    			toY = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);

    			if (mEnemy[i].mMode == APPROACH){
    				if (mEnemy[i].mWidth >= CURSOR_APPEARANCE){
    					if( x >= btX && x <= toX && y >= btY && y <= toY){
    						hit = true;
    						mEnemy[i].mMode = DAMAGE;
    						
    					}
    				}
    			}
    		}
    	}
	    return hit;
    	
    }
    /**
     * Same box test with the mHitKnife margin, but only for APPROACH enemies whose cursor is
     * hidden, and only one enemy is damaged: the widest of those hit, with the lowest slot winning
     * ties. E.g. if slot 1 (0.24 wide) and slot 4 (0.3 wide) both contain the point, only slot 4
     * enters DAMAGE.
     */
    public boolean hitKnife(float x,float y){
    	boolean hit = false;
    	float btX,toX,btY,toY;
    	int numberE=0;

    	for(int i = 0;i< mEnemy.length;i++){
    		if(mEnemy[i].mIsActive){
    			btX = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
    			toX = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
    			btY = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
    			toY = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
    			
    			if (!mCorsor[i].mIsActive){
    				if (mEnemy[i].mMode == APPROACH){
    					if( x >= btX && x <= toX && y >= btY && y <= toY){
    						// The first hit seeds numberE so that the width comparison always has
    						// a valid partner.
    						if(!hit){
    							numberE = i;
    						}
    						hit = true;
    						if(mEnemy[i].mWidth > mEnemy[numberE].mWidth){
    							numberE = i;
    						}
    					}
    				}
    			}
    		}
    	}
		if(hit){
			mEnemy[numberE].mMode = DAMAGE;
		}
    	return hit;
    }

    /**
     * Returns 2 for a tap that hit an enemy through hitKnife, 1 for a tap that missed, and 0 for
     * everything else, including drags handled by hitSwod.
     */
    public int touch(MotionEvent event){
    	float y;
    	float x;
    	int action = event.getAction() & MotionEvent.ACTION_MASK;
    	// Index of the pointer that went down or up; for ACTION_DOWN and ACTION_UP it is 0.
    	int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    	switch (action){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			  // 画面座標をゲーム座標に変換
			  x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
			  y = (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;
			  mKnifeX = x;
			  mKnifeY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
			y = (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;
			// A release within 0.1 of the last press on both axes counts as a tap, and anything
			// farther counts as a drag. With several fingers down, the press compared is whichever
			// came down last.
			if((mKnifeX + 0.1 >= x) &&(mKnifeX - 0.1 <= x)&&(mKnifeY + 0.1 >= y) &&(mKnifeY - 0.1 <= y)){
				if( hitKnife(x,y)){
					return 2;
					
				}
				else{
					return 1;
				}
			}
			else{
			// The result of hitSwod is not returned, so a drag release gives 0.
			hitSwod(x,y);

			}
			break;
    	case MotionEvent.ACTION_MOVE:
    		// Move events carry every pointer, so each one is tested; points still within 0.1 of
    		// the last press are ignored.
    		int count2 = event.getPointerCount();
    		for(int i = 0;i<count2;i++){
    			x = 3.0f / Global.mDisplayWidth * event.getX(i) - 1.5f;
    			y = (2.0f / Global.mDisplayHeight * event.getY(i) - 1.0f) * -1.0f;
    			
    			if((mKnifeX + 0.1 >= x) &&(mKnifeX - 0.1 <= x)&&(mKnifeY + 0.1 >= y) &&(mKnifeY - 0.1 <= y)){
 
	    		}
	    		else{
	    		hitSwod(x,y);
	
	    		}
	    	}
 			break;
    	}
    	
    	return 0;
    }
    
}
