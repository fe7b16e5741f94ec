/*
 * Runs a single-enemy encounter as a per-frame state machine: the enemy waits a random time, pops
 * in on the ground line, bounces while growing toward the viewer, then either attacks and fades
 * out or is struck by touch. The constructor loads life and power from the enemy parameter table
 * and builds each enemy with its cursor and claw sprites. update must be called once per frame,
 * and touch feeds pointer events to hitKnife and hitSwod, which put struck enemies into DAMAGE.
 * Each enemy's mFreeInt array holds its state: wait counter, queued next mode, damage timer and
 * fast-forward flag.
 */
package com.beldavan.stage2;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

//================================================================================
// 敵　強いモンスター さわったらダメージ、切ると減る　耐久度がある シンプルな敵
//================================================================================

public class Enemy1_2 {
	/**
	 * Values of mEnemy[i].mMode; appearance, approach, delete and the damage respawn all hand off
	 * through WAIT, which counts down mFreeInt[WAIT_TIME] and then switches to
	 * mFreeInt[NEXT_MODE].
	 */
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;

	public static final int	NEXT_MODE	= 1;		//モードの変化先をスロット１に
	public static final int	WAIT_TIME	= 0;		//待機時間をスロット０に

	public static final int	SORT_INDEX	= 2;		// 深度ソート用（使用する）
	/**
	 * Slot 4 of mFreeInt: set to 1 when appearance finishes; while it is non-zero, update runs
	 * approach in a loop within one frame until the width reaches CURSOR_APPEARANCE.
	 */
	public static final int	FAST_UPDATE	= 4;		//カーソルが出るまで早送りで更新

	public static final float	CURSOR_WIDTH		= 0.24f;	//カーソルの幅
	public static final float	CURSOR_HEIGHT		= 0.2666f;	//        高さ
	/**
	 * Width at which the enemy becomes visible, its cursor shows and a swipe can strike it.
	 */
	public static final float	CURSOR_APPEARANCE	= 0.384f;	//出現する距離
	public static final float	GROUND_LINE			= -0.5f;	//ジャンプの基準線

	public static final float	MONSTER_WIDTH	= 0.24f;
	public static final float	MONSTER_HEIGHT	= 0.2666f;
	public static final float	MONSTER_WIDTH_MAX	= 0.48f;	//モンスターの最大
	public static final float	MONSTER_HEIGHT_MAX	= 0.5332f;

	public static final float	SCALE_SPEED		= 1.1f;		//モンスター出現時の大きくなるスピード
	/**
	 * Growth factor per approach call; going from 0.24 to 0.384 takes about ln(1.6)/ln(1.001) ≈
	 * 470 calls, which the fast-forward loop runs in one frame, then about 223 more frames to
	 * reach MONSTER_WIDTH_MAX.
	 */
	public static final float	APPROACH_SPEED	= 1.001f;	//モンスター近寄るスピード

	/**
	 * Upward speed given when appearance ends; with GRAVITY added on each approach call the speed
	 * reaches zero after 30 calls, so a jump peaks about 0.93 above GROUND_LINE.
	 */
	public static final float	JUMP_SPEED		= 0.06f;
	public static final float	GRAVITY			= -0.002f;	//重力

	public static final int	MONSTER_MAX	= 1;		//モンスターの数
	public static final int	INT_MAX		= 5;		//一つのChar当たりに割り当てるIntの数
	/**
	 * Alpha change per frame in DELETE; starting from 1.0 a fade takes about 20 frames.
	 */
	public static final float	DELETE_SPEED	= -0.05f;
	public static final int	DAMAGE_TIME		= 100;	// ダメージを食らってからまた動き出すまで

	/**
	 * Slot 3 of mFreeInt, the frame counter while in DAMAGE.
	 */
	public static final int DAMAGE_COUNT = 3;
	/**
	 * Filled from the parameter table in the constructor; both stay 0 if no row matches.
	 */
	public int mLife = 0;		//１～
	public float mPower = 0.0f;// たたき攻撃力

	/**
	 * Enemies driven by update; index i pairs each one with mCorsor[i] and mClaw[i].
	 */
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;		//ポイントするカーソル（表示だけ）
	public BaseObject[] mClaw;			//爪を表示

	/**
	 * Game-space point of the latest down event; touch compares later points with it to tell a tap
	 * from a swipe. One pair serves all pointers, so a second finger going down replaces the first
	 * finger's start.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;

	//***********************************************************
	//
	//	コンストラクタ
	//
	//***********************************************************
	public Enemy1_2(){
		// データベースから敵パラメータを読み込む
		 Cursor cr = GameDatabase.dbAdapter.getEnemyParam();
		 cr.moveToFirst();
 
		 // Column 1 is matched against the name, and columns 4 and 5 are parsed as life and power;
		 // if several rows match, the last one wins.
		 for(int i = 0; i < cr.getCount(); i++){
			 if(cr.getString(1).equalsIgnoreCase("enemy1_1")){
				 mLife = Integer.parseInt(cr.getString(4));		// ライフ
				 mPower = Float.parseFloat(cr.getString(5));	// パワー
			 }
			 cr.moveToNext();	// 次のレコードを取得
		 }

		 cr.close();
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];

		for(int i = 0; i < mEnemy.length; i++){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.03145f;
			mEnemy[i].mTextureY = 0.46875f;
			mEnemy[i].mTextureWidth  = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;
			
			mEnemy[i].mPosition   = new Vector2D();
			mEnemy[i].mWidth      = MONSTER_WIDTH;
			mEnemy[i].mHeight     = MONSTER_HEIGHT;
			//=========================================================
			//
			// 出現箇所ランダムに
			//
			//=========================================================
			float x      = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth*0.5f;
			// For width 0.24, x above lies in [-0.12, 1.38), for example 0.4*0.5 + 0.6 - 0.12 =
			// 0.68, and the coin flip mirrors it to the left, so spawn points span about -1.38 to
			// 1.38.
			if(Global.rand.nextBoolean()){x *= -1.0f;}
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed      = 0.0f;
			mEnemy[i].mAngle      = 0.0f;


			mEnemy[i].mAxisX      = 0.0f;
			mEnemy[i].mAxisY      = 0.0f;
			mEnemy[i].mAxisZ      = 1.0f;

			// Stays hidden until approach has grown it to CURSOR_APPEARANCE; appearance takes its
			// growing branch only while this is false.
			mEnemy[i].mIsActive   = false;
			mEnemy[i].mTurnAngle  = 0.0f;
			mEnemy[i].mColors     = new float []{1.0f, 1.0f, 1.0f, 1.0f};
			mEnemy[i].mMode       = WAIT;
			
			mEnemy[i].mFreeInt    = new int [INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// The first wait is 0 to 499 frames; because wait decrements before testing, a value
			// of 0 still costs one frame.
			mEnemy[i].mFreeInt[WAIT_TIME] = (int)(Global.rand.nextInt(500));
			
			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth  = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition   = new Vector2D();

			mCorsor[i].mWidth      = MONSTER_WIDTH;
			mCorsor[i].mHeight     = MONSTER_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive   = false;
			mCorsor[i].mColors     = new float []{1.0f, 1.0f, 1.0f, 1.0f};

			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth  = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition   = new Vector2D();

			// The claw covers 3.0 by 2.0, the whole game-space range that touch maps the screen
			// to.
			mClaw[i].mWidth      = 3.0f;
			mClaw[i].mHeight     = 2.0f;

			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive   = false;
			mClaw[i].mColors     = new float []{1.0f, 1.0f, 1.0f, 1.0f};
		}
		
	}

	//***********************************************************
	//
	//	アップデート
	//
	//***********************************************************
	public void  update(){

		for(int i = 0; i < mEnemy.length; i++){
			switch(mEnemy[i].mMode){
			case WAIT:
				wait(mEnemy[i]);
				break;

			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
				
			case APPROACH:
				// FAST_UPDATEが立っている間はカーソルが出るまで繰り返し進める
				do{
					approach(mEnemy[i]);
					// Once the width passes 0.384 this runs on every APPROACH frame, keeping the
					// enemy and cursor shown and clearing the fast-forward flag so the loop ends.
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){		//カーソルを出現させる
						mEnemy[i].mIsActive = true;
						mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1.0f;
					}
					// approach has just queued ATTACK because the enemy reached maximum size, so
					// the claw is placed on the enemy at full alpha; it fades again in DELETE.
					if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3] = 1.0f;
						mClaw[i].mIsActive = true;
					}
				}while(mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
				break;
				
			case ATTACK:
				// An attack lasts one frame; the fade starts on the next frame.
				mEnemy[i].mMode = DELETE;
				break;
				
			case DAMAGE:
				// Slot DAMAGE_COUNT is the damage timer. Visibility toggles every 10 frames, so 100
				// frames (DAMAGE_TIME) give 10 blinks before visibility is forced back on.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0){
					if(mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					}else{
						mEnemy[i].mIsActive = true;
					}
				}
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					//アクションを繰り返す
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					// In the DELETE branch the enemy stays visible so its fade can be seen; the
					// respawn branch hides it again below.
					mEnemy[i].mIsActive = true;
					if(mEnemy[i].mLife <= 0){
						mEnemy[i].mMode = DELETE;
					}else{
						mEnemy[i].mWidth      = MONSTER_WIDTH;
						mEnemy[i].mHeight     = MONSTER_HEIGHT;

						float x      = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth*0.5f;
						if(Global.rand.nextBoolean()){x *= -1.0f;}
						mEnemy[i].mPosition.mX = x;
						mEnemy[i].mPosition.mY = GROUND_LINE;
						mEnemy[i].mIsActive = false;

						mEnemy[i].mMode = WAIT;
						// A fresh array also clears the damage timer and the fast-forward flag.
						mEnemy[i].mFreeInt = new int [INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = (int)(Global.rand.nextInt(500));
					}
				}
				break;
			
			case DELETE:
				delete(mEnemy[i]);
				// The cursor fades with the enemy; the claw is clamped at 0 and hidden once its
				// alpha runs out.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}
			// The cursor follows the enemy every frame and is hidden whenever the enemy is,
			// including the off phases of the damage blink.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if(mEnemy[i].mIsActive == false){
				mCorsor[i].mIsActive = false;
			}
		}

	}
	
	//***********************************************************
	//
	//	そこに現れるまで
	//
	//***********************************************************
	public void  wait(BaseObject enemy){
		// With decrement-then-test, a count of 50 switches mode on the 50th call, and a count of 0
		// switches on the first.
		enemy.mFreeInt[WAIT_TIME]--;
		if(enemy.mFreeInt[WAIT_TIME] <=0){
			enemy.mFreeInt[WAIT_TIME] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}
	
	//***********************************************************
	//
	//	出現
	//
	//***********************************************************
	public void  appearance(BaseObject enemy){
		// While hidden, the size grows by 10% per frame until it reaches normal size; from 0.01
		// this takes about 34 frames, but an enemy still at 0.24 reaches it on the first call.
		if(enemy.mIsActive == false){
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT){
				enemy.mWidth      = MONSTER_WIDTH;
				enemy.mHeight     = MONSTER_HEIGHT;
				enemy.mSpeed      = JUMP_SPEED;

				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[WAIT_TIME] = 50;
				// Arms the fast-forward, so after the 50-frame wait update runs approach
				// repeatedly within one frame.
				enemy.mFreeInt[FAST_UPDATE] = 1;
			}
		}
		else{
			// If the enemy is already visible, it is shrunk to 0.01, moved to a new random ground
			// spot and made opaque; the mode is not changed here.
			enemy.mWidth      = 0.01f;
			enemy.mHeight     = 0.01f;

			float x   	   = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - enemy.mWidth *0.5f;
			if(Global.rand.nextBoolean()){x *= -1.0f;}
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3]      = 1.0f;
		}
	}
	
	//***********************************************************
	//
	//	近づく
	//
	//***********************************************************
	public void  approach(BaseObject enemy){
		// A fully transparent enemy is moved to a new random ground spot, made opaque and has its
		// jump speed cleared before it moves.
		if(enemy.mColors[3] == 0){
			float x      = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() - enemy.mWidth*0.5f;
			if(Global.rand.nextBoolean()){x *= -1.0f;}
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3]   = 1.0f;
			enemy.mSpeed   = 0.0f;
		}	
		//移動
		enemy.mPosition.mY += (enemy.mSpeed);
		enemy.mSpeed  += (GRAVITY);		//重力

		// Bounce: at or below the ground line the speed is reversed; the position itself is not
		// clamped, so it can dip slightly below the line.
		if(GROUND_LINE >=	enemy.mPosition.mY){
			enemy.mSpeed = enemy.mSpeed*-1.0f;
		}

		//サイズを大きくする
		enemy.mWidth *= APPROACH_SPEED;
		enemy.mHeight *= APPROACH_SPEED;

		// At double the normal size the approach ends, and the enemy attacks after a 50-frame
		// wait.
		if(MONSTER_WIDTH_MAX <= enemy.mWidth
				|| MONSTER_HEIGHT_MAX <= enemy.mHeight){

			enemy.mWidth      = MONSTER_WIDTH_MAX;
			enemy.mHeight     = MONSTER_HEIGHT_MAX;

			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK;
			enemy.mFreeInt[WAIT_TIME] = 50;

		}

	}

	//***********************************************************
	//
	//	だんだん消える　自然にそっと消えていく
	//	つーか、たたいても消えていくのはカッコ悪いかも
	//
	//***********************************************************
	public void  delete(BaseObject enemy){
		// Runs each frame in DELETE; when alpha reaches 0 the enemy is hidden and queued to
		// reappear after a random 0 to 499 frame wait.
		enemy.mColors[3] += DELETE_SPEED;

		if(enemy.mColors[3] <= 0.0f){
			enemy.mColors[3] = 0.0f;
			enemy.mIsActive = false;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = Enemy1_2.APPEARANCE;
			enemy.mFreeInt[WAIT_TIME] = (int)(Global.rand.nextInt(500));
		}
	}

	//***********************************************************
	//
	//	画面をなでたとき、わりかし動きが早いからあたるぜ
	//	座標境界線はカーソルの画像の大きさ　程させる
	//
	//***********************************************************
	public boolean hitSwod(float touchX, float touchY){
		// Only enemies that are visible, in APPROACH and already at cursor size can be struck;
		// every enemy whose box holds the point goes into DAMAGE, so one swipe can hit several.
		boolean enemyHit = false;
		
		for(int i = 0; i < mEnemy.length; i++){
			if(mEnemy[i].mIsActive == true){
				// The box is the sprite's bounds widened on each side by Global.mHitSword, scaled
				// by the display rate for each axis.
				float borderX = mEnemy[i].mPosition.mX - mEnemy[i].mWidth *0.5f - (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				float borderW = mEnemy[i].mPosition.mX + mEnemy[i].mWidth *0.5f + (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				float borderY = mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				float borderH = mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)(Global.DISPLAY_RATE_H*Global.mHitSword);

				if(mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE){
					if(touchX >= borderX && touchX <= borderW
							&& touchY >= borderY && touchY <= borderH){		//カーソルの中心にタッチ座標があること

						enemyHit = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}

		return enemyHit;
	}
	
	//***********************************************************
	//
	//	ピンポイントでタッチするからあたりかしら
	//
	//***********************************************************
	public boolean hitKnife(float touchX, float touchY){
		// Unlike hitSwod, only the widest enemy under the point is damaged: the first hit becomes
		// the candidate, and later hits replace it only when strictly wider, so ties keep the
		// lower index.
		boolean enemyHit = false;
		int selectEnemy = 0;
		
		for(int i = 0; i < mEnemy.length; i++){
			if(mEnemy[i].mIsActive == true){
				float indexBW = mEnemy[i].mPosition.mX - mEnemy[i].mWidth *0.5f - (float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				float indexRW = mEnemy[i].mPosition.mX + mEnemy[i].mWidth *0.5f + (float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				float indexHB = mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				float indexHR = mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)(Global.DISPLAY_RATE_H*Global.mHitKnife);

				// Candidates must be in APPROACH with their cursor hidden, and the box is widened
				// by Global.mHitKnife instead of mHitSword.
				if(mCorsor[i].mIsActive == false && mEnemy[i].mMode == APPROACH){
					if(touchX >= indexBW && touchX <= indexRW
							&& touchY >= indexHB && touchY <= indexHR){		//カーソルの中心にタッチ座標があること

						if(enemyHit == false){
							selectEnemy = i;
						}
						enemyHit = true;
						
						if(mEnemy[i].mWidth > mEnemy[selectEnemy].mWidth){
							selectEnemy = i;
						}
					}
				}
			}
		}

		if(enemyHit == true){
			mEnemy[selectEnemy].mMode = DAMAGE;
		}
		return enemyHit;
	}

	//***********************************************************
	//	アクションイベント
	//***********************************************************
	//アニメテンションを動かしたりもする、敵を消したりもする
	public int touch(MotionEvent event) {
		// Result: 2 for a tap that damaged an enemy, 1 for a tap that hit nothing, and 0 for
		// downs, swipes and moves.
		int colorChangeCount = 0;
	    int action = event.getAction() & MotionEvent.ACTION_MASK;
	    int index  = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	    
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
		    case MotionEvent.ACTION_POINTER_DOWN:{
	    	    // Pixels map to game space with x in [-1.5, 1.5] and y in [-1, 1], flipped so up
	    	    // is positive; on a screen 1080 pixels wide, x=540 gives 0, and y=0 gives 1 at the
	    	    // top.
	    	    float touchX = 3.0f/(float)Global.mDisplayWidth*event.getX(index) - 1.5f;
	    	    float touchY = (2.0f/(float)Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;
	    	    mKnifeX = touchX;
	    	    mKnifeY = touchY;
			    break;
		    }
		    
		    case MotionEvent.ACTION_UP:
		    case MotionEvent.ACTION_POINTER_UP: {
			    float touchX = 3.0f/(float)Global.mDisplayWidth*event.getX(index) - 1.5f;
			    float touchY = (2.0f/(float)Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;

    		    //短い距離ならナイフ
    		    if(mKnifeX + 0.1 >= touchX && mKnifeX - 0.1 <= touchX
            			&& mKnifeY + 0.1 >= touchY && mKnifeY - 0.1 <= touchY){

    		    	// A release within 0.1 of the down point on both axes counts as a tap and is
    		    	// tested with hitKnife; a longer stroke goes to hitSwod, whose result is not
    		    	// reported.
    		    	if(hitKnife(touchX, touchY)){
    		    		colorChangeCount = 2;
    		    	}else{
    		    		colorChangeCount = 1;
    		    	}
    		    }else{
    	    		hitSwod(touchX, touchY);
    		    }
			    
			    break;
		    }
		    
			case MotionEvent.ACTION_MOVE:
				int pointerCount = event.getPointerCount();
				
				// Each pointer is checked against the single stored start point, and points that
				// have left the 0.1 box strike as swipes, so a drag keeps hitting enemies it
				// passes over; enemies already in DAMAGE fail hitSwod's APPROACH check.
				for (index = 0; index < pointerCount; index++) {
	    		    float touchX = 3.0f/(float)Global.mDisplayWidth*event.getX(index) - 1.5f;
	    		    float touchY = (2.0f/(float)Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;

	        		//短い距離ならナイフ
	        		if(mKnifeX + 0.1 >= touchX && mKnifeX - 0.1 <= touchX
	                		&& mKnifeY + 0.1 >= touchY && mKnifeY - 0.1 <= touchY){
	
	        		}else{
	            		hitSwod(touchX, touchY);
	            	}
				}
	        	break;
		    }
		
		return colorChangeCount;
    }
}
