/*
 * Runs a pool of four ground enemies, each with a cursor marker and a claw sprite kept in parallel
 * arrays at the same index. The constructor reads life and power from the game database and puts
 * every enemy in WAIT with a random delay. After that, update is called once per frame and moves
 * each enemy through wait, grow-in, bouncing approach, attack and fade-out, with DAMAGE as a
 * blinking detour. touch converts screen input to world coordinates and turns a short tap into a
 * knife check via hitKnife and a drag or distant release into sword checks via hitSwod, and both
 * switch hit enemies to DAMAGE. Per-enemy timers and the pending next mode live in each enemy's
 * mFreeInt array.
 */
package com.beldavan.stage11;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {
    
    // 程序状态
    public static final int WAIT        = 0;
    public static final int APPEARANCE  = 1;
    public static final int APPROACH    = 2;
    public static final int ATTACK      = 3;
    public static final int DAMAGE      = 4;
    public static final int DELETE      = 5;
    public static final int INT_MAX     = 5;
    
    /**
     * These are slot indices into each enemy's mFreeInt array, not values; FAST_UPDATE and
     * DAMAGE_COUNT below are slot indices too, so the array needs at least five slots.
     */
    public static final int WAIT_TIME   = 0;
    public static final int SORT_INDEX  = 2;
    public static final int NEXT_MODE   = 1;
    
    /**
     * The maximum sizes are exactly double the normal ones; approach grows an enemy from normal
     * toward maximum, which reads as the enemy coming closer.
     */
    public static final float MONSTER_WIDTH       = 0.24f;
    public static final float MONSTER_HEIGHT      = 0.2666f;
    public static final float MONSTER_WIDTH_MAX   = 0.48f;
    public static final float MONSTER_HEIGHT_MAX  = 0.5332f;
    public static final int MONSTER_MAX  = 4;
    
    public static final float CURSOR_WIDTH      = 0.2400f;
    public static final float CURSOR_HEIGHT     = 0.2666f;
    /**
     * Width at which an approaching enemy becomes sword-hittable and shows its cursor; it is 1.6
     * times MONSTER_WIDTH, so growing from 0.24 at 1.001 per step takes about 470 steps.
     */
    public static final float CURSOR_APPEARANCE = 0.3840f;
    
    /**
     * All four are per-frame steps: gravity takes 0.002 off the vertical speed, so a 0.06 jump
     * reverses after 30 steps, and a 0.05 fade takes alpha from 1 to 0 in 20 frames.
     */
    public static final float GRAVITY = -0.0020f;
    public static final float JUMP_SPEED  = 0.060f;
    public static final float DELETE_SPEED  = -0.050f;
    public static final float SCALE_SPEED = 1.1000f;
    
    public static final float   GROUND_LINE = -0.5000f;
    /**
     * Per-step size multiplier during approach; going from 0.24 to the 0.48 cap takes about 694
     * steps.
     */
    public static final float   APPROACH_SPEED = 1.0010f;
    
    public static final int FAST_UPDATE = 4;
    
    /**
     * A damaged enemy blinks for 100 frames, toggling visibility every 10 frames.
     */
    public static final int DAMAGE_TIME = 100;
    public static final int DAMAGE_COUNT = 3;
    /**
     * Enemies, cursors and claws are parallel arrays of MONSTER_MAX entries; index i in each
     * belongs to the same enemy.
     */
    public Enemy[]  mEnemy;
    
    public BaseObject[]  mCorsor;
    public BaseObject[]  mClaw;
    
    /**
     * Filled from the database; if several rows match, the last one read wins.
     */
    public int mLife = 0;
    public float mPower = 0;
    /**
     * World coordinates of the most recent press, shared by every pointer, so a later pointer
     * press overwrites them.
     */
    public float mKnifeX = 0, mKnifeY = 0;
    public Enemy1_2()
    {
        // The cursor is walked row by row; an empty result runs the loop zero times and leaves
        // life and power at 0.
        Cursor c = GameDatabase.dbAdapter.getEnemyParam();
        c.moveToFirst();
        
        for(int i = 0; i < c.getCount(); i++)
        {
            // Column 1 is matched case-insensitively, and columns 4 and 5 are parsed as int and
            // float, so a non-numeric value there throws during construction.
            if(c.getString(1).equalsIgnoreCase("enemy1_1")){
                
                mLife = Integer.parseInt(c.getString(4));
                mPower = Float.parseFloat(c.getString(5));
            }
            c.moveToNext();    
        }
        
        c.close();
        
        mEnemy = new Enemy[MONSTER_MAX];
        mCorsor = new BaseObject[MONSTER_MAX];
        mClaw   = new BaseObject[MONSTER_MAX];
        
        for(int i = 0; i < mEnemy.length; i++){
            // enemy
            mEnemy[i] = new Enemy();
            mEnemy[i].mTexture = 0;
            mEnemy[i].mTextureX = 2.0f/10000.0f;
            mEnemy[i].mTextureY = 4500.0f/8000.0f;
            mEnemy[i].mTextureWidth = 1248.0f/10000.0f;
            mEnemy[i].mTextureHeight = 1000.0f/8000.0f;
            mEnemy[i].mPosition = new Vector2D();
            
            mEnemy[i].mWidth = MONSTER_WIDTH;
            mEnemy[i].mHeight = MONSTER_HEIGHT;
            // Two random floats give a base in [0, 1.5) minus half the width; with width 0.24 that
            // is [-0.12, 1.38), and the random sign flip spreads enemies to both sides of centre.
            float x = (Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -  (mEnemy[i].mWidth)*0.5f);
            if(Global.rand.nextBoolean()){
                x*=-1;
            }
            mEnemy[i].mPosition.mX = x;
            mEnemy[i].mPosition.mY = GROUND_LINE;
            
            mEnemy[i].mSpeed = 0.0f;
            mEnemy[i].mAngle = 0.0f;
            mEnemy[i].mAxisX = 0.0f;
            mEnemy[i].mAxisY = 0.0f;
            mEnemy[i].mAxisZ = 1.0f;
            mEnemy[i].mIsActive = false;
            
            mEnemy[i].mTurnAngle = 0;   
            
            mEnemy[i].mColors = new float[]{ 1.0f, 1.0f, 1.0f, 1.0f};
            
            mEnemy[i].mMode = WAIT;
            // A random 0 to 499 frame delay staggers when the four enemies first appear.
            mEnemy[i].mFreeInt = new int[5];
            mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
            mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
            
            // corsor | カーソル
            mCorsor[i] = new BaseObject();
            mCorsor[i].mTextureX = 9066.5f/10000.0f;
            mCorsor[i].mTextureY = 3207.125f/10000.0f;
            mCorsor[i].mTextureWidth = 619.0f/10000.0f;
            mCorsor[i].mTextureHeight = 619.0f/10000.0f;
            mCorsor[i].mPosition = new Vector2D();
            mCorsor[i].mWidth = MONSTER_WIDTH;
            mCorsor[i].mHeight = MONSTER_HEIGHT;
            // Cursor and claw start at the enemy's spawn point and stay hidden until the approach
            // loop shows them.
            mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
            
            mCorsor[i].mIsActive = false;
            
            mCorsor[i].mColors = new float[]{ 1.0f, 1.0f, 1.0f, 1.0f};
            
            // 攻撃 | claw
            
            mClaw[i] = new BaseObject();
            mClaw[i].mTextureX = 7816.5f/10000.0f;
            mClaw[i].mTextureY = 3519.625f/10000.0f;
            mClaw[i].mTextureWidth = 1244.0f/10000.0f;
            mClaw[i].mTextureHeight = 619.0f/10000.0f;
            mClaw[i].mPosition = new Vector2D();
            mClaw[i].mWidth = 3.0F;
            mClaw[i].mHeight = 2.0F;
            mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
            
            mClaw[i].mIsActive = false;
            mClaw[i].mColors = new float[]{ 1.0f, 1.0f, 1.0f, 1.0f};
        }
    }
    
    /**
     * Advances each enemy one frame according to its mode; a mode set inside a handler is acted on
     * at the next call.
     */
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
                    // While the fast-update flag is set, keep stepping until the cursor appears
                    do{
                        approach(mEnemy[i]);
                        
                        // Crossing 0.384 wide makes the enemy and cursor visible and clears the
                        // fast-update flag, which ends the loop; on the first APPROACH frame after
                        // appearance the loop therefore runs about 470 approach steps at once.
                        if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
                            mEnemy[i].mIsActive = true;
                            mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
                            mCorsor[i].mIsActive = true;
                            mCorsor[i].mColors[3] = 1.0f;
                        } 
        
                        
                        // NEXT_MODE becomes ATTACK only on the step where approach caps the size,
                        // so the claw appears at the enemy's position at that moment while the
                        // enemy waits 50 frames.
                        if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
                            
                            mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
                            mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
                            mClaw[i].mColors[3] = 1.0f;
                            mClaw[i].mIsActive = true;
                            
                        }
                        
                    }while((mEnemy[i].mFreeInt[FAST_UPDATE] != 0));
                    break;
                case ATTACK:
                    // ATTACK only starts the fade, so an enemy that reaches full size is removed
                    // after its 50-frame wait.
                    mEnemy[i].mMode = DELETE;
                    break;
                case DAMAGE:
                    
                    // At counts 10, 20 and so on the visibility flips, giving ten toggles over the
                    // 100-frame damage period.
                    mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
                    if(mEnemy[i].mFreeInt[DAMAGE_COUNT]%10 == 0){
                       if(mEnemy[i].mIsActive == true){
                           mEnemy[i].mIsActive = false;
                       }
                       else{
                          mEnemy[i].mIsActive = true; 
                       }
                    }
                    
                    if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT] ){
                        mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
                        mEnemy[i].mIsActive = true;
                        
                        // The life tested here is the enemy object's own mLife, not this class's
                        // mLife field.
                        if(mEnemy[i].mLife <= 0){
                            mEnemy[i].mMode = DELETE;
                        }
                        else{
                            
                            // A surviving enemy respawns at normal size at a fresh random ground
                            // position, gets a new mFreeInt that clears every timer and flag, and
                            // waits up to 499 frames before appearing again.
                            mEnemy[i].mWidth = MONSTER_WIDTH;
                            mEnemy[i].mHeight = MONSTER_HEIGHT;
                            float x = (Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -  (mEnemy[i].mWidth)*0.5f);
                            if(Global.rand.nextBoolean()){
                                x*=-1;
                            }
                            mEnemy[i].mPosition.mX = x;
                           
                            mEnemy[i].mPosition.mY = GROUND_LINE;
                            
                            mEnemy[i].mIsActive = false;
                            
                            mEnemy[i].mMode = WAIT;
                            
                            mEnemy[i].mFreeInt = new int[5];
                            mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
                            mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
                        }
                    }
                    
                    break;
                case DELETE:
                    delete(mEnemy[i]);
                    // Cursor and claw fade at the enemy's rate, 20 frames from 1 to 0. The cursor
                    // is not clamped, so its alpha may end slightly below 0; the claw is hidden
                    // at 0.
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
            
            // Cursors follow their enemy every frame; a cursor switched off while its enemy blinks
            // during DAMAGE is turned back on only by the approach loop.
            mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
            if(mEnemy[i].mIsActive == false){
                mCorsor[i].mIsActive = false;
            }
            
        }
    }
    
    // ウェイト
    public void wait(BaseObject ene){
        // Counts the delay down once per frame; at or below zero it clamps to 0 and switches to
        // the stored next mode, so a delay of 0 or 1 switches on the first call.
        ene.mFreeInt[WAIT_TIME]--;
        
        if(ene.mFreeInt[WAIT_TIME] <= 0)
        {
            ene.mFreeInt[WAIT_TIME] = 0;
            ene.mMode = ene.mFreeInt[NEXT_MODE];
        }
    }
    
    // 登場
    public void appearance(BaseObject ene){
        // An inactive enemy grows by 10% per frame until it reaches normal size, then gets
        // JUMP_SPEED, a 50-frame wait and a fast-update request; a size already at or above
        // normal, such as 0.48 after an attack, snaps to 0.24 on the first frame. An active enemy
        // is instead shrunk to 0.01 and moved to a new random ground position.
        if(ene.mIsActive == false){
            ene.mWidth *= SCALE_SPEED;
            ene.mHeight *= SCALE_SPEED;
            if((ene.mWidth>=MONSTER_WIDTH) || ene.mHeight>=MONSTER_HEIGHT){
                ene.mWidth = MONSTER_WIDTH;
                ene.mHeight = MONSTER_HEIGHT;
                ene.mSpeed = JUMP_SPEED;
                ene.mMode = WAIT;
                ene.mFreeInt[NEXT_MODE] = APPROACH;
                ene.mFreeInt[WAIT_TIME] = 50;
                ene.mFreeInt[FAST_UPDATE] = 1;
            }
        }
        else{
            ene.mWidth = 0.010f;
            ene.mHeight = 0.010f;
            float x = (Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -  (ene.mWidth)*0.5f);
            if(Global.rand.nextBoolean()){
                x*=-1;
            }
            ene.mPosition.mX = x;
           
            ene.mPosition.mY = GROUND_LINE;
            ene.mColors[3] = 1.0f;
        }
    }
    
    // 接近
    public void approach(BaseObject ene){
        
        // An alpha of exactly 0, as delete leaves it, marks a respawn: the enemy moves to a new
        // random ground position, becomes opaque and starts from rest rather than with JUMP_SPEED.
        if(ene.mColors[3] == 0){
            float x = (Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -  (ene.mWidth)*0.5f);
            if(Global.rand.nextBoolean()){
                x*=-1;
            }
            ene.mPosition.mX = x;
           
            ene.mPosition.mY = GROUND_LINE;
            ene.mColors[3] = 1.0f;
            
            ene.mSpeed = 0;
        }
        
        // Position moves before gravity applies, and the speed is negated whenever the enemy is at
        // or below the ground line, so it bounces without being clamped and may dip slightly below
        // the line.
        ene.mPosition.mY += ene.mSpeed; 
        ene.mSpeed += GRAVITY;
        if(GROUND_LINE >= ene.mPosition.mY ){
            ene.mSpeed *=-1;
        }
        
        
       
        ene.mWidth *= APPROACH_SPEED;
        ene.mHeight *= APPROACH_SPEED;
        // Reaching either maximum caps both sizes, and the enemy then waits 50 frames before
        // ATTACK.
        if((MONSTER_WIDTH_MAX<=ene.mWidth) || MONSTER_HEIGHT_MAX <= ene.mHeight){
            ene.mWidth = MONSTER_WIDTH_MAX;
            ene.mHeight = MONSTER_HEIGHT_MAX;
            ene.mMode = WAIT;
            ene.mFreeInt[NEXT_MODE] = ATTACK;
            ene.mFreeInt[WAIT_TIME] = 50;
        }
    }
    
    // 消滅
    public void delete(BaseObject ene){
        // Fades the enemy by 0.05 per frame; at 0 it is hidden and queued to reappear after a
        // random 0 to 499 frame wait, with alpha left at 0 for approach to detect.
        ene.mColors[3] += DELETE_SPEED;
        if(ene.mColors[3] <= 0){
            ene.mColors[3] = 0;
            ene.mIsActive = false;
            
            ene.mMode = WAIT;
            ene.mFreeInt[NEXT_MODE] = APPEARANCE;
            ene.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
            
        }
        
    }
    
    
    
    
    /**
     * Tests a sword point against each visible approaching enemy at least 0.384 wide; the box is
     * the enemy's half size widened by DISPLAY_RATE_W times mHitSword horizontally and by
     * mHitSword/240 vertically. Every enemy containing the point switches to DAMAGE, so one swipe
     * can hit several, and the result is true if any was hit.
     */
    public boolean hitSwod(float x, float y){
        boolean result = false;
        
        float w1, w2, h1, h2;
        for(int i = 0; i < mEnemy.length; i++){    
            
            if(mEnemy[i].mIsActive){
                w1 = mEnemy[i].mPosition.mX - mEnemy[i].mWidth*0.5f - (float)(Global.DISPLAY_RATE_W* Global.mHitSword);
                w2 = mEnemy[i].mPosition.mX + mEnemy[i].mWidth*0.5f + (float)(Global.DISPLAY_RATE_W* Global.mHitSword);
                
                h1 = mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)((1.0/240.0f)* Global.mHitSword);
                h2 = mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)((1.0/240.0f)* Global.mHitSword);
                 if((mEnemy[i].mMode == APPROACH)
                     && (mEnemy[i].mWidth >= CURSOR_APPEARANCE)){
                     if((x >= w1)
                        && (x <= w2)){
                        if((y >= h1)
                           &&(y <= h2)){
                            
                             result = true;
                            mEnemy[i].mMode = DAMAGE;
                        
                        }
                     }
                }
            }
            
        }
        
        return result;
    }
    
    /**
     * Candidates are visible approaching enemies whose cursor is off, tested with the knife margin
     * in the same box test as hitSwod. Among overlapping hits the widest is chosen and only that
     * one switches to DAMAGE; ties keep the lowest index because the comparison is strict.
     */
    public boolean hitKnife(float x, float y){
        boolean result = false;
        int hitIndex = 0;
        
        float w1, w2, h1, h2;
        for(int i = 0; i < mEnemy.length; i++){    
            
            if(mEnemy[i].mIsActive){
                w1 = mEnemy[i].mPosition.mX - mEnemy[i].mWidth*0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
                w2 = mEnemy[i].mPosition.mX + mEnemy[i].mWidth*0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
                
                h1 = mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)((1.0/240.0f) * Global.mHitKnife);
                h2 = mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)((1.0/240.0f) * Global.mHitKnife);
                
                if((mCorsor[i].mIsActive == false)
                   && (mEnemy[i].mMode == APPROACH)){
                   if((x >= w1)
                      && (x <= w2)){
                       if((y >= h1)
                          &&(y <= h2)){
                            
                           if(result == false){
                               hitIndex = i;
                           }
                           result = true;
                           // Prefer the widest (closest) enemy under the knife
                           if(mEnemy[i].mWidth > mEnemy[hitIndex].mWidth){
                               hitIndex = i;
                           }
                       }
                   }
                }
            }
        }
        if(result){
            mEnemy[hitIndex].mMode = DAMAGE;
        }
        return result;
    }
    
    /**
     * Maps a pixel to world space, with x running from -1.5 at the left edge to 1.5 at the right
     * and y from 1 at the top to -1 at the bottom; on a 480-pixel-wide screen, pixel x 240 maps to
     * 0. Returns 2 for a knife tap that hit, 1 for a tap that missed, and 0 for all other events,
     * including sword hits.
     */
    public int touch(MotionEvent event) {
        final int action = event.getAction();
        final int actionCode = action & MotionEvent.ACTION_MASK;
        // The pointer index comes from the action bits, so down and up events read the coordinates
        // of the pointer that changed.
        final int point = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
        
        switch(actionCode & MotionEvent.ACTION_MASK){
            
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                
            {
                float x = (3.0f / (float)Global.mDisplayWidth)*event.getX(point) - 1.5f; 
                float y = ((2.0f / (float)Global.mDisplayHeight)*event.getY(point) - 1.0f)*-1.0f;
                
                mKnifeX = x;
                mKnifeY = y;
            }
            break;
            
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            {
                float x = (3.0f / (float)Global.mDisplayWidth)*event.getX(point) - 1.5f; 
                float y = ((2.0f / (float)Global.mDisplayHeight)*event.getY(point) - 1.0f)*-1.0f;
                
                // Releasing near the press point counts as a knife tap
                if(((mKnifeX + 0.1 >= x) 
                    && (mKnifeX - 0.1 <= x))
                    && ((mKnifeY + 0.1 >= y) 
                        && (mKnifeY - 0.1 <= y))){
                    
                        if(hitKnife(x, y)){
                            return 2;
                        }
                        else{
                            return 1;
                        }
                }
                else{
                    // A release more than 0.1 from the press on either axis ends a swipe; its hits
                    // are applied, but the method still returns 0.
                    hitSwod(x, y);
                }
            }
            break;
            
            case MotionEvent.ACTION_MOVE:{
                
                final int pointerCount = event.getPointerCount();

                // Every pointer is checked on each move event, and only points more than 0.1 from
                // the shared press point on some axis count as sword hits, so small jitter around
                // a press does no damage.
                for( int p = 0; p < pointerCount; p++ ) {
                    
                    float x = (3.0f / (float)Global.mDisplayWidth)*event.getX(p) - 1.5f; 
                    float y = ((2.0f / (float)Global.mDisplayHeight)*event.getY(p) - 1.0f)*-1.0f;
                    
                    if(((mKnifeX + 0.1 >= x) 
                        && (mKnifeX - 0.1 <= x))
                        && ((mKnifeY + 0.1 >= y) 
                            && (mKnifeY - 0.1 <= y))){
                        
                        }
                        else{
                            hitSwod(x, y);
                        }
                }
                
            }
            
            break;                    
        }
        return 0;
    }
}
