/*
 * Runs a pool of eight enemies, each paired by index with a cursor sprite and a claw sprite. Each
 * enemy moves through a cycle of modes: waiting, growing in, approaching, attacking with a growing
 * claw, and fading out. A hit can interrupt this cycle and send the enemy into a damaged state.
 * update() must be called once per frame to advance each enemy's mode and keep its cursor on it.
 * touch() turns screen touches into game coordinates and sends taps to hitKnife() and drags or
 * releases to hitSwod(), and both of those can switch an enemy into DAMAGE.
 */
package com.beldavan.stage10;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3 {
    public static final float MONSTER_HEIGHT = 0.2666f;
    public static final float MONSTER_HEIGHT_MAX = 0.5332f;
    public static final float MONSTER_WIDTH = 0.24f;
    public static final float MONSTER_WIDTH_MAX = 0.48f;
    
    public static final float JUMP_SPEED = 0.06f;
    public static final float GRAVITY = -0.002f;
    public static final float GROUND_LINE = -0.5f;
    
    public static final float APPROACH_SPEED = 1.001f;
    public static final float SCALE_SPEED = 1.1f;
    public static final float CLAW_SPEED = 1.05f;
    public static final float ATTACK_SPEED = 0.01f;
    public static final float DELETE_SPEED = -0.05f;

    public static final float CURSOR_APPEARANCE = 0.384f;
    public static final float CURSOR_WIDTH = 0.24f;
    public static final float CURSOR_HEIGHT = 0.2666f;
    
    // Indices into mFreeInt
    public static final int WAIT = 0;
    public static final int NEXT_MODE = 1;
    public static final int SORT_INDEX = 2;
    public static final int DAMAGE_COUNT = 3;
    public static final int FAST_UPDATE = 4;
    public static final int HIT_ATTACK = 5;
    
    public static final int WAIT_TIME = 0;
    public static final int DAMAGE_TIME = 100;
    
    // Modes
    public static final int APPEARANCE = 1;
    public static final int APPROACH = 2;
    public static final int ATTACK = 3;
    public static final int DAMAGE = 4;
    public static final int DELETE = 5;
    
    public static final int MONSTER_MAX = 8;
    public static final int INT_MAX = 6;
    
    /**
     * Filled from the database row named "enemy1_1"; if several rows match, the last one read
     * wins.
     */
    public int mLife = 0;
    public float mPower = 0;

    /**
     * Last press position in game coordinates, used by touch() to tell a tap from a drag.
     */
    public float mKnifeX = 0;
    public float mKnifeY = 0;

    /**
     * mEnemy, mCorsor and mClaw are parallel arrays: index i in each belongs to the same enemy.
     */
    public Enemy []mEnemy;
    public BaseObject []mCorsor;
    public BaseObject []mClaw;

    public Enemy1_3() {
        // Column 1 holds the row name, column 4 the life and column 5 the power, both parsed from
        // strings; a value that does not parse throws, and the finally block still closes the
        // cursor.
        Cursor c = GameDatabase.dbAdapter.getEnemyParam();
        try {
        c.moveToFirst();
        
        for(int i=0; i<c.getCount(); i++) {         
            if(c.getString(1).equalsIgnoreCase("enemy1_1")) {
                mLife = Integer.parseInt(c.getString(4));                                                       
                mPower = Float.parseFloat(c.getString(5));
            }
            c.moveToNext();
        }
        } finally {
            c.close();
        }
        
        mEnemy = new Enemy[MONSTER_MAX];
        mCorsor = new BaseObject[MONSTER_MAX];
        mClaw = new BaseObject[MONSTER_MAX];
        for(int i=0; i<mEnemy.length; i++) {
            mEnemy[i] = new Enemy();
            mEnemy[i].mTexture = 0;
            mEnemy[i].mTextureX = 0.1877f;
            mEnemy[i].mTextureY = 0.5f;
            mEnemy[i].mTextureWidth = 0.0623f;
            mEnemy[i].mTextureHeight = 0.0625f;
            
            mEnemy[i].mPosition = new Vector2D();
            mEnemy[i].mWidth = MONSTER_WIDTH;
            mEnemy[i].mHeight = MONSTER_HEIGHT;
            // Spawn x is 0.5*r1 + r2 - width/2, with a random sign. For example, r1=0.4, r2=0.7
            // and width 0.24 give 0.2+0.7-0.12 = 0.78, or -0.78 if the sign flips, so |x| is below
            // 1.5 - width/2.
            float rand = Global.rand.nextFloat() * 0.5f;
            rand += Global.rand.nextFloat();
            rand -= mEnemy[i].mWidth * 0.5f;
            if(Global.rand.nextBoolean())
                rand *= -1;
            mEnemy[i].mPosition.mX = rand;
            mEnemy[i].mPosition.mY = GROUND_LINE;
            mEnemy[i].mSpeed = 0;
                        
            mEnemy[i].mAngle = 0;
            mEnemy[i].mAxisX = 0;
            mEnemy[i].mAxisY = 0;
            mEnemy[i].mAxisZ = 1.0f;
            
            mEnemy[i].mIsActive = false;
            mEnemy[i].mTurnAngle = 0;
            mEnemy[i].mColors = new float[]{1.0f,0,0,1.0f};
            // Each enemy starts hidden in WAIT with a random delay of 0 to 499 updates before
            // APPEARANCE, so the enemies show up at different times.
            mEnemy[i].mMode = WAIT;
            mEnemy[i].mFreeInt = new int[INT_MAX];
            mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
            mEnemy[i].mFreeInt[WAIT] = Global.rand.nextInt(500);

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
            mCorsor[i].mColors = new float[]{1.0f,1.0f,1.0f,1.0f};

            mClaw[i] = new BaseObject();
            mClaw[i].mTextureX = 0.90665f;
            mClaw[i].mTextureY = 0.3837008f;
            mClaw[i].mTextureWidth = 0.0619f;
            mClaw[i].mTextureHeight = 0.0619f;
            
            mClaw[i].mPosition = new Vector2D();
            // The claw starts with zero size; approach() later gives it the enemy's size when it
            // is first shown.
            mClaw[i].mWidth = 0;
            mClaw[i].mHeight = 0;
            
            mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
            
            mClaw[i].mIsActive = false;
            mClaw[i].mColors = new float[]{1.0f,1.0f,1.0f,1.0f};
        }
    }

    /**
     * Advances every enemy by one step according to its mode, then moves each cursor onto its
     * enemy.
     */
    public void update() {
        for(int i=0; i<mEnemy.length; i++) {
            switch(mEnemy[i].mMode) {
            case WAIT:
                wait(mEnemy[i]);
                break;
            case APPEARANCE:
                appearance(mEnemy[i]);
                break;
            case APPROACH:
                approach(mEnemy[i],mClaw[i]);
                // The cursor is shown only while an approaching enemy is at least
                // CURSOR_APPEARANCE (0.384) wide.
                if(mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
                    mCorsor[i].mIsActive = true;       
                    mCorsor[i].mColors[3] = 1;
                }
                if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK) {
                    mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
                    mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
                    mClaw[i].mColors[3] = 1;

                    mClaw[i].mIsActive = true;
                }
                break;
            case ATTACK:
                attack(mEnemy[i],mClaw[i]);
                break;
            case DAMAGE:
                // DAMAGE_COUNT counts updates spent in DAMAGE; visibility flips at 10, 20, ...
                // 100, so the enemy blinks for 100 updates.
                mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
                
                // Blink while damaged
                if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0) {
                    if(mEnemy[i].mIsActive){
                        mEnemy[i].mIsActive = false;
                    } 
                    else {
                        mEnemy[i].mIsActive = true;
                    }
                }

                if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
                    mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
                    mEnemy[i].mIsActive = true;
                    // Once the damage time ends, an enemy with no life left fades out through
                    // DELETE. Otherwise it is moved to a new random x and sent back to a random
                    // wait before it appears again.
                    if(mEnemy[i].mLife <= 0) {
                        mEnemy[i].mMode = DELETE;
                    } 
                    else {
                        mEnemy[i].mWidth = MONSTER_WIDTH;
                        mEnemy[i].mHeight = MONSTER_HEIGHT;
                        float rand = Global.rand.nextFloat() * 0.5f;
                        rand += Global.rand.nextFloat();
                        rand -= mEnemy[i].mWidth * 0.5f;
                        if(Global.rand.nextBoolean())
                            rand *= -1;
                        mEnemy[i].mPosition.mX = rand;
                        mEnemy[i].mPosition.mY = 0;
                        mEnemy[i].mIsActive = false;

                        mEnemy[i].mMode = WAIT;
                        // A fresh mFreeInt array clears DAMAGE_COUNT, HIT_ATTACK and the other
                        // slots in one step.
                        mEnemy[i].mFreeInt = new int[INT_MAX];
                        mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
                        mEnemy[i].mFreeInt[WAIT] = Global.rand.nextInt(500);
                    }
                }
                break;
            case DELETE:
                delete(mEnemy[i],mClaw[i]);
                // The cursor and claw fade here as well as inside delete(), so the claw loses
                // alpha twice per update.
                mCorsor[i].mColors[3] += DELETE_SPEED;

                mClaw[i].mColors[3] += DELETE_SPEED;
                break;
            default:
                break;
            }
            
            // Runs for every mode, so the cursor always follows its enemy. It is also hidden
            // whenever the enemy is, including during damage blinking.
            mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
            
            if(!mEnemy[i].mIsActive){
                mCorsor[i].mIsActive = false;
            } 
        }
    }

    /**
     * Counts the WAIT slot down once per update and, at zero or below, switches to the mode stored
     * in NEXT_MODE. A slot that is already 0 reaches -1 on the first call and switches at once.
     */
    public void wait(BaseObject enemy) {
        enemy.mFreeInt[WAIT]--;
        if(enemy.mFreeInt[WAIT] <= 0) {
            enemy.mFreeInt[WAIT] = 0;
            enemy.mMode = enemy.mFreeInt[NEXT_MODE];
        }
    }
    
    /**
     * The first call places an inactive enemy at 0.01 size on the ground line. Later calls grow it
     * by 1.1 per update: 0.01*1.1^34 is about 0.243, so after 34 updates the width passes 0.24.
     * The size is then snapped, and the enemy waits 50 updates before APPROACH.
     */
    public void appearance(BaseObject enemy) {
        if(enemy.mIsActive) {
            enemy.mWidth *= SCALE_SPEED;
            enemy.mHeight *= SCALE_SPEED;

            if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT) {
                enemy.mWidth = MONSTER_WIDTH;
                enemy.mHeight = MONSTER_HEIGHT;
                enemy.mSpeed = JUMP_SPEED;
                // WAIT_TIME equals the WAIT mode value, so this starts the 50-update wait.
                enemy.mMode = WAIT_TIME;
                enemy.mFreeInt[NEXT_MODE] = APPROACH;
                enemy.mFreeInt[WAIT] = 50;
            }
        } 
        else { 
            enemy.mIsActive = true;
            enemy.mWidth = 0.01f;
            enemy.mHeight = 0.01f;
            float rand = Global.rand.nextFloat() * 0.5f;
            rand += Global.rand.nextFloat();
            rand -= enemy.mWidth * 0.5f;
            if(Global.rand.nextBoolean())
                rand *= -1;
            enemy.mPosition.mX = rand;
            enemy.mPosition.mY = GROUND_LINE;
            enemy.mColors[3] = 1;
        }
    }

    /**
     * An enemy whose alpha is exactly 0 is given a new ground position and made fully opaque
     * again.
     */
    public void approach(BaseObject enemy,BaseObject claw) {
        if(enemy.mColors[3] == 0) {
            float rand = Global.rand.nextFloat() * 0.5f;
            rand += Global.rand.nextFloat();
            rand -= enemy.mWidth * 0.5f;
            if(Global.rand.nextBoolean())
                rand *= -1;
            enemy.mPosition.mX = rand;
            enemy.mPosition.mY = GROUND_LINE;
            enemy.mColors[3] = 1;
            enemy.mSpeed = 0;
        }

        // The claw is shown once, at the enemy's position and size with zero alpha. It then gains
        // ATTACK_SPEED alpha per update, so about 100 updates pass before it is opaque and the
        // enemy switches to ATTACK.
        if(!claw.mIsActive) {
            claw.mIsActive = true;
            claw.mPosition.mX = enemy.mPosition.mX;
            claw.mPosition.mY = enemy.mPosition.mY;
            claw.mWidth = enemy.mWidth;
            claw.mHeight = enemy.mHeight;
            claw.mColors[3] = 0;
        }
        claw.mColors[3] += ATTACK_SPEED;
        if(claw.mColors[3] >= 1.0f) {
            claw.mColors[3] = 1.0f;
            enemy.mMode = ATTACK;
        }
    }

    /**
     * Grows the claw by 5% per update. Starting from 0.24 wide, it takes 44 updates to pass 2.0,
     * since 1.05^44 is about 8.6. The enemy then waits 50 updates, goes to DELETE, and is marked
     * in HIT_ATTACK.
     */
    public void attack(BaseObject enemy,BaseObject claw) {
        claw.mWidth *= CLAW_SPEED;
        claw.mHeight *= CLAW_SPEED;
        
        if(2.0f <= claw.mWidth || 2.0f <= claw.mHeight) {
            enemy.mMode = WAIT;
            enemy.mFreeInt[NEXT_MODE] = DELETE;
            enemy.mFreeInt[WAIT] = 50;
            enemy.mFreeInt[HIT_ATTACK] = 1;
        }
    }

    /**
     * Fades the enemy and claw by 0.05 per update, so about 20 updates from full alpha. The enemy
     * is then hidden and queued to reappear after a random wait.
     */
    public void delete(BaseObject enemy,BaseObject claw) {
        enemy.mColors[3] += DELETE_SPEED;
        claw.mColors[3] += DELETE_SPEED;
        
        if(enemy.mColors[3] <= 0 ) {
            enemy.mColors[3] = 0;
            enemy.mIsActive = false;
            claw.mIsActive = false;
            
            enemy.mMode = WAIT;
            enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
            enemy.mFreeInt[WAIT] = Global.rand.nextInt(500);
        }
    }

    /**
     * Marks every active, approaching enemy at least CURSOR_APPEARANCE wide whose box contains the
     * point. The box is the enemy's size plus a margin that scales with Global.mHitSword: 0.15/40
     * per unit in x and 0.25/60 per unit in y. For example, mHitSword=40 adds 0.15 on each side in
     * x and about 0.167 in y.
     */
    public boolean hitSwod(float x, float y) {
        boolean result = false;
        for(int i=0; i<mEnemy.length; i++) {
            if(mEnemy[i].mIsActive) {
                float collisionLeftX = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(0.15 / 40.0f * Global.mHitSword);
                float collisionRightX = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(0.15 / 40.0f * Global.mHitSword);
                float collisionTopY = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(0.25 / 60.0f * Global.mHitSword);
                float collisionBottomY =  mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(0.25 / 60.0f * Global.mHitSword);
    
                if(mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
                    if(x >= collisionLeftX && x <= collisionRightX
                            && y >= collisionTopY && y <= collisionBottomY) {
                        
                        result = true;
                        mEnemy[i].mMode = DAMAGE;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Unlike hitSwod(), at most one enemy is damaged: among approaching enemies with no cursor
     * shown whose box contains the point, the widest wins. On equal widths the lowest index is
     * kept.
     */
    public boolean hitKnife(float x, float y) {
        boolean result = false;
        int index = 0;
        
        for(int i=0; i<mEnemy.length; i++) {
            if(mEnemy[i].mIsActive) {
                float collisionLeftX = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(0.15 / 40.0f * Global.mHitKnife);
                float collisionRightX = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(0.15 / 40.0f * Global.mHitKnife);
                float collisionTopY = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(0.25 / 60.0f * Global.mHitKnife);
                float collisionBottomY =  mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(0.25 / 60.0f * Global.mHitKnife);
    
                if(!mCorsor[i].mIsActive) {
                    if(mEnemy[i].mMode == APPROACH) {
                        if(x >= collisionLeftX && x <= collisionRightX
                                && y >= collisionTopY && y <= collisionBottomY) {
                            // index still holds 0 until the first hit, so the first hit has to set
                            // it before widths are compared.
                            if(!result) { 
                                index= i;
                            }
                            result = true;
                            
                            // Prefer the largest (nearest) enemy
                            if(mEnemy[i].mWidth > mEnemy[index].mWidth) {
                                index= i;
                            }
                        }
                    }                    
                }
            }
        }
        
        if(result) {
            mEnemy[index].mMode = DAMAGE;
        }
        
        return result;
    }

    /**
     * Returns 2 when a tap damages an enemy, 1 for a tap that hits nothing, and 0 for every other
     * event, including a release that triggers hitSwod().
     */
    public int touch(MotionEvent event) {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)
        >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
        
        // Screen coordinates are mapped to x in [-1.5, 1.5] and y in [-1, 1] (up is positive)
        switch(actionCode) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN: {
            float x = event.getX(actionIndex);
            float y = event.getY(actionIndex);
            // For example, on a 1080-pixel-wide screen, pixel x 540 maps to 3/1080*540 - 1.5 = 0.
            // Pixel y 0 maps to (0 - 1) * -1 = 1, the top edge.
            x = 3.0f / Global.mDisplayWidth * x;
            y = 2.0f / Global.mDisplayHeight * y;
            x -= 1.5f;
            y -= 1.0f;
            y *= -1;
            
            // The press point is stored so the release and move cases can measure how far the
            // pointer has travelled.
            mKnifeX = x;
            mKnifeY = y;
            break;
        }
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP: {
            float x = event.getX(actionIndex);
            float y = event.getY(actionIndex);
            
            x = 3.0f / Global.mDisplayWidth * x;
            y = 2.0f / Global.mDisplayHeight * y;
            x -= 1.5f;
            y -= 1.0f;
            y *= -1;
            
            // Release close to the press point counts as a knife tap
            if(mKnifeX+0.1 >= x && mKnifeX-0.1 <= x 
                    && mKnifeY+0.1 >= y && mKnifeY-0.1 <= y) {               
                if(hitKnife(x,y)){
                    return 2;
                } else {
                    return 1;
                }
            } 
            hitSwod(x,y);
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            int pointerCount = event.getPointerCount();
            // actionIndex is reused as a loop over every pointer. Each pointer outside the 0.1 box
            // around the last press runs a sword check, so one move event can damage several
            // enemies.
            for (actionIndex = 0; actionIndex < pointerCount; actionIndex++) {
                float x = event.getX(actionIndex);
                float y = event.getY(actionIndex);

                x = 3.0f / Global.mDisplayWidth * x;
                y = 2.0f / Global.mDisplayHeight * y;
                x -= 1.5f;
                y -= 1.0f;
                y *= -1;
                
                if(!(mKnifeX+0.1 >= x && mKnifeX-0.1 <= x 
                        && mKnifeY+0.1 >= y && mKnifeY-0.1 <= y)) {
                    hitSwod(x,y);
                }
            }
            break;
        }
        }
        return 0;
    }
}
