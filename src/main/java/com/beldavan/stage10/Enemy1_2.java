/*
 * Runs a pool of four enemies, each moving through a frame-driven state machine: a random wait,
 * appearing on the ground line, bouncing while growing larger, then an attack and fade-out, or
 * blinking after being hit. update() is called once per frame and steps each slot's Enemy together
 * with the cursor and claw objects at the same array index. touch() maps screen touches into stage
 * coordinates. It treats a short tap as a knife throw and any other release or drag as a sword
 * swipe, and either one can move a matching enemy into DAMAGE. Per-enemy counters live in the
 * Enemy's mFreeInt slots.
 */
package com.beldavan.stage10;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {

	/**
	 * Y coordinate every enemy is placed on when spawned, and the floor approach() bounces it off.
	 */
	public static final float GROUND_LINE = -0.5f;
	public static final int MONSTER_MAX = 4;	//デフォルトで一度に出現する数
	public static final float CURSOR_APPEARANCE = 0.384f;	//カーソルの出現する大きさ

	/**
	 * Values of Enemy.mMode; WAIT also serves as index 0 of mFreeInt, the slot holding the wait
	 * countdown.
	 */
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;
	/**
	 * Indexes into each Enemy's mFreeInt array of INT_MAX slots: the mode taken after waiting, the
	 * damage blink counter, and the flag that makes update() repeat approach() within one frame.
	 */
	public static final int NEXT_MODE = 1;
	public static final int SORT_INDEX = 2;
	public static final int DAMAGE_COUNT = 3;
	public static final int FAST_UPDATE = 4;
	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	public static final float MONSTER_WIDTH_MAX = 0.48f;
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;
	/**
	 * DELETE_SPEED is added to alpha on each fading frame, so a fade from 1 takes 20 frames.
	 */
	public static final float SCALE_SPEED = 1.1f;
	public static final float DELETE_SPEED = -0.05f;
	public static final float APPROACH_SPEED = 1.001f;	
	/**
	 * Launch speed given when appearance() finishes, lowered by GRAVITY on each approach() step;
	 * from 0.06 it reaches 0 after 30 steps and lands after about 60.
	 */
	public static final float JUMP_SPEED = 0.06f;
	public static final float GRAVITY = -0.002f;
	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;
	public static final int WAIT_TIME = 0;
	/**
	 * Frames an enemy stays in DAMAGE, blinking every 10 frames.
	 */
	public static final int DAMAGE_TIME = 100;
	public static final int INT_MAX = 5;
	
	//====================================================
	//メンバ変数
	//====================================================
	public int mLife = 0;
	/**
	 * mLife and mPower are filled from the database row read in the constructor.
	 */
	public float mPower = 0;
	/**
	 * Stage position of the last touch-down, kept between touch() calls to tell a tap from a drag.
	 */
	public float mKnifeX = 0, mKnifeY = 0;
	
	//====================================================
	//オブジェクト
	//====================================================
	public Enemy[] mEnemy;
	/**
	 * Cursor and claw overlays, one per enemy slot, indexed in step with mEnemy.
	 */
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	
	//====================================================
	//生成
	//====================================================
	public Enemy1_2(){
		
		//データベースからステータスを読み込む
		Cursor c = GameDatabase.dbAdapter.getEnemyParam();
		// Every row is scanned; a row whose column index 1 matches the name supplies life from
		// index 4 and power from index 5, so with several matches the last wins and with none both
		// stay 0.
		c.moveToFirst();
		for(int i = 0; i < c.getCount(); i++){
			if(c.getString(1).equalsIgnoreCase("enemy1_1")){
				// Integer.parseInt and Float.parseFloat throw NumberFormatException if the column
				// text is not a number.
				mLife = Integer.parseInt(c.getString(4));
				mPower = Float.parseFloat(c.getString(5));
			}
			c.moveToNext();
		}
		c.close();
		
		//配列を確保
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		//各ステータスを設定
		for(int i = 0; i < mEnemy.length; i++){
			//敵のステータスを設定
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.1877f;
			mEnemy[i].mTextureY = 0.5f;
			mEnemy[i].mTextureWidth = 0.0623f;
			mEnemy[i].mTextureHeight = 2f/32f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Random X: 0.5*r1 + r2 lies in [0, 1.5), minus half the width; e.g. r1 0.4 and r2 0.6
			// give 0.2+0.6-0.12 = 0.68, and half the time the sign flips.
			float x = Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()-mEnemy[i].mWidth*0.5f;
			if(Global.rand.nextBoolean()){
				x*=-1;
			}
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0;	//垂直方向の移動
			mEnemy[i].mAngle = 0;
			mEnemy[i].mAxisX = 0;
			mEnemy[i].mAxisY = 0;
			mEnemy[i].mAxisZ = 1;	//z軸中心回転
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0;
			mEnemy[i].mColors = new float[]{1,1,1,1};
			mEnemy[i].mMode = WAIT;
			// Fresh counters: wait a random 0 to 499 frames, then switch to APPEARANCE.
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
					
			//カーソルのステータスを設定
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
			mCorsor[i].mColors = new float[]{1,1,1,1};
			
			//爪のステータスを設定
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// The claw spans 3 by 2, the whole range touch() maps the screen onto (x -1.5..1.5, y
			// -1..1).
			mClaw[i].mWidth = 3f;
			mClaw[i].mHeight = 2f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1,1,1,1};
		}
	}
	
	//====================================================
	//更新
	//====================================================
	public void update(){
		
		// Each slot runs its mode's step, then its cursor is moved onto the enemy and hidden
		// whenever the enemy is inactive.
		for(int i = 0; i < mEnemy.length; i++){
			//制御
			switch(mEnemy[i].mMode){
				case WAIT:
					wait(mEnemy[i]);
					break;
				case APPEARANCE:	//出現
					appearance(mEnemy[i]);
					break;
				case APPROACH:	//接近
					//FAST_UPDATEが立っている間はカーソル出現サイズまで一気に更新
					do{
						approach(mEnemy[i]);
						// Reaching cursor size shows the enemy and its cursor and ends the fast
						// loop; from here hitSwod() can hit it.
						if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
							mEnemy[i].mIsActive = true;
							mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
							mCorsor[i].mIsActive = true;
							mCorsor[i].mColors[3] = 1;
						}
						//攻撃
						if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
							mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
							mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
							mClaw[i].mColors[3] = 1;
							mClaw[i].mIsActive = true;
						}
					}while(mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
					break;
				case ATTACK:	//攻撃
					// After that wait the attack lasts a single frame before the fade-out starts.
					mEnemy[i].mMode = DELETE;
					break;
				case DAMAGE:
					// From active the enemy goes hidden at 10, shown at 20 and so on; while
					// hidden, hit tests skip it and its cursor is switched off at the end of
					// update().
					mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
					if(mEnemy[i].mFreeInt[DAMAGE_COUNT]%10 == 0){
						if(mEnemy[i].mIsActive){
							mEnemy[i].mIsActive = false;
						}else{
							mEnemy[i].mIsActive = true;
						}
					}
					// At 100 frames the enemy is forced visible; if its own mLife is 0 or less it
					// fades out through DELETE, and the break leaves only the switch, so the
					// cursor sync below still runs.
					if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){	//ダメージ時間
						mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
						mEnemy[i].mIsActive = true;
						if(mEnemy[i].mLife <= 0){
							mEnemy[i].mMode = DELETE;
							break;
						}
						//場所、状態をリセット
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float x = Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()-mEnemy[i].mWidth*0.5f;
						if(Global.rand.nextBoolean()){
							x*=-1;
						}
						mEnemy[i].mPosition.mX = x;
						mEnemy[i].mPosition.mY = GROUND_LINE;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						// A new mFreeInt array also clears DAMAGE_COUNT and FAST_UPDATE.
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
					}
					break;
				case DELETE:
					// Cursor and claw fade by the same 0.05 per frame; the claw is hidden once
					// clear, the cursor through the inactive enemy.
					delete(mEnemy[i]);
					mCorsor[i].mColors[3]+=-0.05f;
					mClaw[i].mColors[3]+=-0.05f;
					if(mClaw[i].mColors[3] <= 0){
						mClaw[i].mColors[3] = 0f;
						mClaw[i].mIsActive = false;
					}
					break;
			}
			
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			// Only the APPROACH branch switches the cursor back on, so once hidden here it stays
			// off until the enemy next reaches cursor size.
			if(!mEnemy[i].mIsActive){
				mCorsor[i].mIsActive = false;
			}
		}
	}
	
	//====================================================
	//待機
	//====================================================
	public void wait(BaseObject b){
		// Counts down by one per call; at 0 or below it clamps to 0 and takes the NEXT_MODE mode,
		// so 50 switches on the 50th call and 0 on the first.
		b.mFreeInt[0]--;
		if(b.mFreeInt[0] <= 0){
			b.mFreeInt[0] = 0;
			//モード変更
			b.mMode = b.mFreeInt[NEXT_MODE];
		}
	}
	
	//====================================================
	//出現
	//====================================================
	public void appearance(BaseObject b){
		// An inactive enemy grows 10% per frame until either side reaches normal size; from 0.01
		// that takes 34 frames (0.01 × 1.1^34 ≈ 0.255), and from 0.24 or more it snaps back in one
		// frame.
		if(!b.mIsActive){
			b.mWidth *= SCALE_SPEED;
			b.mHeight *= SCALE_SPEED;
			if(b.mWidth >= MONSTER_WIDTH || b.mHeight>= MONSTER_HEIGHT){
				b.mWidth = MONSTER_WIDTH;
				b.mHeight = MONSTER_HEIGHT;
				b.mSpeed = JUMP_SPEED;
				b.mMode = WAIT;
				b.mFreeInt[NEXT_MODE] = APPROACH;
				b.mFreeInt[WAIT] = 50;
				
				b.mFreeInt[FAST_UPDATE] = 1;
			}
		}else{
			// An active enemy is instead shrunk to 0.01, moved to a new random spot on the ground
			// line and made opaque, without a mode change.
			b.mWidth = 0.01f;
			b.mHeight = 0.01f;
			float x = Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()-b.mWidth*0.5f;
			if(Global.rand.nextBoolean()){
				x*=-1;
			}
			b.mPosition.mX = x;
			b.mPosition.mY = GROUND_LINE;
			b.mColors[3] = 1;
		}
		
	}
	
	//====================================================
	//接近
	//====================================================
	public void approach(BaseObject b){
		// delete() leaves alpha at 0 and appearance() does not restore it when inactive, so a
		// returning enemy is moved, made opaque and given no vertical speed here.
		if(b.mColors[3] == 0){
			float x = Global.rand.nextFloat()*0.5f+Global.rand.nextFloat()-b.mWidth*0.5f;
			if(Global.rand.nextBoolean()){
				x*=-1;
			}
			b.mPosition.mX = x;
			b.mPosition.mY = GROUND_LINE;
			b.mColors[3] = 1;
			b.mSpeed = 0;
		}
		// Position moves by speed, gravity lowers speed, and at or below the ground line the speed
		// is negated, making the enemy bounce.
		b.mPosition.mY += b.mSpeed;
		b.mSpeed += GRAVITY;
		
		if(GROUND_LINE >= b.mPosition.mY){
			b.mSpeed *= -1;
		}
		
		b.mWidth *= APPROACH_SPEED;
		b.mHeight *= APPROACH_SPEED;
		// At full size the enemy waits 50 frames, then attacks.
		if(MONSTER_WIDTH_MAX<=b.mWidth || MONSTER_HEIGHT_MAX<=b.mHeight){
			b.mWidth = MONSTER_WIDTH_MAX;
			b.mHeight = MONSTER_HEIGHT_MAX;
			b.mMode = WAIT;
			b.mFreeInt[NEXT_MODE] = ATTACK;
			b.mFreeInt[WAIT] = 50;
		}
	}

	//====================================================
	//消滅
	//====================================================
	public void delete(BaseObject b){
		// From full alpha this takes 20 calls; the size is left as it was.
		b.mColors[3] += DELETE_SPEED;
		if(b.mColors[3] <= 0){
			b.mColors[3] = 0;
			b.mIsActive = false;
			b.mMode = WAIT;
			b.mFreeInt[NEXT_MODE] = APPEARANCE;
			b.mFreeInt[WAIT] = Global.rand.nextInt(500);
		}
	}
	
	//====================================================
	//当たり判定　剣
	//====================================================
	public boolean hitSwod(float x, float y){
		// Every active APPROACH enemy at cursor size whose box holds the point is put into DAMAGE;
		// the box is half its size widened by Global.mHitSword scaled per axis by the display
		// rates.
		boolean hitFlag = false;
		for(int i = 0; i < mEnemy.length; i++){
			if(!mEnemy[i].mIsActive){
				continue;
			}
			float left = mEnemy[i].mPosition.mX-mEnemy[i].mWidth*0.5f - (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
			float right = mEnemy[i].mPosition.mX+mEnemy[i].mWidth*0.5f + (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
			float button = mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f - (float)(Global.DISPLAY_RATE_H*Global.mHitSword);
			float top = mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f + (float)(Global.DISPLAY_RATE_H*Global.mHitSword);
			if(mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE){
				if(x >= left && x <= right && y >= button && y <= top){
					hitFlag = true;
					mEnemy[i].mMode = DAMAGE;
				}
			}
		}
		return hitFlag;
	}
	
	//====================================================
	//当たり判定　ナイフ
	//====================================================
	public boolean hitKnife(float x, float y){
		// Only one enemy is damaged: among active APPROACH enemies with no cursor whose widened
		// box holds the point, the widest wins, ties keeping the lower index; e.g. hits on slot 1
		// (0.30) and slot 3 (0.35) damage slot 3.
		boolean hitFlag = false;
		int hitEnemy = 0;
		for(int i = 0; i < mEnemy.length; i++){
			if(!mEnemy[i].mIsActive){
				continue;
			}
			float left = mEnemy[i].mPosition.mX-mEnemy[i].mWidth*0.5f-(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
			float right = mEnemy[i].mPosition.mX+mEnemy[i].mWidth*0.5f+(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
			float button = mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f-(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
			float top = mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f+(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
			if(!mCorsor[i].mIsActive && mEnemy[i].mMode == APPROACH){
				if(x >= left && x <= right && y >= button && y <= top){	//当たった！
					if(!hitFlag){
						hitEnemy = i;
					}
					hitFlag = true;
					if(mEnemy[i].mWidth > mEnemy[hitEnemy].mWidth){
						hitEnemy = i;
					}
				}
			}
		}
		if(hitFlag){
			mEnemy[hitEnemy].mMode = DAMAGE;
		}
		return hitFlag;
	}

	//====================================================
	//タッチ
	//====================================================
	public int touch(MotionEvent me){
		final int action = me.getAction();
			
		// The masked bits give the action kind, and the shifted bits give the index of the pointer
		// it concerns.
		final int actionCode = action&MotionEvent.ACTION_MASK;
		final int index = (me.getAction()&MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
        switch (actionCode){
				
			//タッチ開始
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_DOWN:
			{
				
				// Pixels map to x over [-1.5, 1.5] and y flipped over [1, -1]; e.g. on 1200 × 720,
				// (900, 180) gives x = 2.25-1.5 = 0.75 and y = -(0.5-1) = 0.5.
				final float touchX = 3f/Global.mDisplayWidth*me.getX(index)-1.5f;
				final float touchY = (2f/Global.mDisplayHeight*me.getY(index)-1f)*-1;
				mKnifeX = touchX;
				mKnifeY = touchY;
				
				break;
			}
			
			//タッチ終了
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			{
				final float touchX = 3f/Global.mDisplayWidth*me.getX(index)-1.5f;
				final float touchY = (2f/Global.mDisplayHeight*me.getY(index)-1f)*-1;
				// A release within 0.1 of the touch-down on both axes is a tap and throws the
				// knife, returning 2 on a hit and 1 on a miss; any other release swipes the sword
				// and returns 0.
				if(mKnifeX+0.1 >= touchX && mKnifeX-0.1 <= touchX && mKnifeY+0.1 >= touchY && mKnifeY-0.1 <= touchY){
					if(hitKnife(touchX, touchY)){
						return 2;
					}else{
						return 1;
					}
				}
				hitSwod(touchX, touchY);
				break;
			}
			
			//タッチ中
			case MotionEvent.ACTION_MOVE:
			{
				final int pointerCount = me.getPointerCount();

                // Each pointer more than 0.1 from the touch-down on either axis swipes the sword
                // at its position.
                for (int i = 0; i < pointerCount; i++)
                {
                	final float touchX = 3f/Global.mDisplayWidth*me.getX(i)-1.5f;
    				final float touchY = (2f/Global.mDisplayHeight*me.getY(i)-1f)*-1;
    				if(mKnifeX+0.1 >= touchX && mKnifeX-0.1 <= touchX && mKnifeY+0.1 >= touchY && mKnifeY-0.1 <= touchY){
    				}else{
    					hitSwod(touchX, touchY);
    				}
				}
				break;
			}default:
				break;
			}
		
		// 0 means no knife was thrown during this event.
		return 0;
	}
	
}
