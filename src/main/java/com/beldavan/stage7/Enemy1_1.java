/*
 * Runs three enemies of one stage through a state machine that advances one step per tick, and
 * resolves touch attacks against them. The constructor reads life and power for the "enemy1_1" row
 * from the game database. It then builds parallel arrays of enemies, cursors and claws that share
 * one index. Each update call moves every enemy through WAIT, APPEARANCE, WAIT, APPROACH, WAIT,
 * ATTACK and DELETE, then back to WAIT, keeping each cursor on its enemy and showing the claw at
 * the end of the approach. touch converts screen touches to game coordinates and calls hitKnife
 * for short taps or hitSwod for swipes, and both put hit enemies into DAMAGE for update to handle.
 */
package com.beldavan.stage7;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

/**
 * 敵1_1の処理クラス
 * 戦闘のステージフォルで1-1で出現する敵
 */
public class Enemy1_1 {
	
	/**
	 * Read from the database in the constructor; it stays zero if no row matches.
	 */
	public int mLife;		//生命力
	public float mPower;	//攻撃力
	/**
	 * Touch-down point in game coordinates; touch compares later points against it to tell a tap
	 * from a swipe.
	 */
	public float mKnifeX;  //ナイフのX座標
	public float mKnifeY;  //ナイフのY座標
	
	/**
	 * Parallel arrays: index i of mEnemy, mCorsor and mClaw belong to the same monster.
	 */
	public Enemy[] mEnemy;   			//敵キャラ
	public BaseObject[] mCorsor;		//カーソル
	public BaseObject[] mClaw;			//爪の攻撃
	
	/** 敵のモンスター数 */
	public final static int MONSTER_MAX = 3;
	
	//敵のステータス
	/** フリー整数配列の要素数 */
	public final static int INT_MAX = 4;
	/** フリーフラッグ用定数 */
	public final static int SORT_INDEX = 2;
	/** 次のステータスFree[1]に代入 */
	public final static int NEXT_MODE = 1;
	/** 待ち時間のインデックス */
	public final static int WAIT_TIME = 0;
	/** 待機状態 */
	public final static int WAIT = 0;
	/** 登場状態 */
	public final static int APPEARANCE = 1;
	/** 接近状態 */
	public final static int APPROACH = 2;
	/** 攻撃状態 */
	public final static int ATTACK = 3;
	/** ダメージ状態 */
	public final static int DAMAGE = 4;
	/** ダメージ時間 */
	public final static int DAMAGE_TIME = 100;
	/** 消滅状態 */
	public final static int DELETE = 5;
	/** 消滅時のスピード */
	public final static float DELETE_SPEED = -0.05f;
	 
	/**登場時の拡大率 */
	public final static float SCALE_SPEED = 1.1f;
	/** 接近時の拡大率 */
	public final static float APPROACH_SPEED = 1.001f;
	/** 接近時の上昇スピード */
	public final static float JUMP_SPEED = 0.06f;
	/** 接近時の重力 */
	public final static float GRAVITY = -0.002f;
	/** 接近時の着地点 */
	public final static float GROUND_LINE = -0.5f;
	/** カーソルの幅 */
	public final static float CURSOR_WIDTH = 0.24f;
	/** カーソルの高さ */
	public final static float CURSOR_HEIGHT = 0.2666f;
	/** カーソルの出現ポイント */
	public final static float CURSOR_APPEARANCE = 0.384f;
	/** ダメージカウントのインデックス */
	public final static int DAMAGE_COUNT = 3;
	/** 攻撃ポイント */
	public final static float MONSTER_WIDTH_MAX = 0.48f;
	/** 攻撃ポイント */
	public final static float MONSTER_HEIGHT_MAX = 0.5332f;	
	/** 敵の幅 */
	public final static float MONSTER_WIDTH = 0.24f;
	/** 敵の高さ */
	public final static float MONSTER_HEIGHT = 0.2666f;
	
	//コンストラクタ
	/**
	 * 敵を作成するための処理
	 */
	public Enemy1_1(){
		Cursor c;
		
		int i;
		
		mLife = 0;
		mPower = 0.0f;
		
		mKnifeX = 0.0f;
		mKnifeY = 0.0f;
		
		// Scans every row, so if several rows match, the last one wins. Column 1 is matched
		// without regard to case and columns 4 and 5 are parsed, so a non-numeric value throws
		// NumberFormatException.
		c = GameDatabase.dbAdapter.getEnemyParam();
		c.moveToFirst();
		for(i=0; i<c.getCount(); i++){
			if(c.getString(1).equalsIgnoreCase("enemy1_1") == true){
				mLife = Integer.parseInt(c.getString(4));
				mPower = Float.parseFloat(c.getString(5));
			}
			c.moveToNext();
		}
		c.close();
		
		
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		for(i=0; i<mEnemy.length; i++){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
		
			mEnemy[i].mTextureX = 0.0002f;
			mEnemy[i].mTextureY = 0.5f;
			mEnemy[i].mTextureWidth = 0.0623f;
			mEnemy[i].mTextureHeight = 0.0625f;
		
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
		
			// Random spawn X is two uniform draws minus half the width, with a random sign.
			// Example with width 0.24 and draws 0.4 and 0.6: 0.2 + 0.6 - 0.12 = 0.68, or -0.68 if
			// the sign flips.
			float sx = ((Global.rand.nextFloat()*0.5f)+Global.rand.nextFloat() - (mEnemy[i].mWidth*0.5f));
			if(Global.rand.nextBoolean() == true) sx *= -1.0f;
			mEnemy[i].mPosition.mX = sx;
			mEnemy[i].mPosition.mY = GROUND_LINE;
		
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
		
			// Starts hidden in WAIT; after a random countdown from nextInt(500) it moves to
			// APPEARANCE.
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
		
			mEnemy[i].mColors = new float[4];
			mEnemy[i].mColors[0] = 1.0f;
			mEnemy[i].mColors[1] = 1.0f;
			mEnemy[i].mColors[2] = 1.0f;
			mEnemy[i].mColors[3] = 1.0f;
		
			mEnemy[i].mMode = WAIT;

			// mFreeInt slots: WAIT_TIME is the countdown, NEXT_MODE is the mode entered when it
			// expires, and DAMAGE_COUNT is the damage tick counter.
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
		
			mCorsor[i].mColors = new float[4];
			mCorsor[i].mColors[0] = 1.0f;
			mCorsor[i].mColors[1] = 1.0f;
			mCorsor[i].mColors[2] = 1.0f;
			mCorsor[i].mColors[3] = 1.0f;
			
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
		
			mClaw[i].mColors = new float[4];
			mClaw[i].mColors[0] = 1.0f;
			mClaw[i].mColors[1] = 1.0f;
			mClaw[i].mColors[2] = 1.0f;
			mClaw[i].mColors[3] = 1.0f;
		}
	}
	
	/**
	 * 更新処理
	 */
	public void update(){
		int i;
		//全ての敵を調べる
		for(i=0; i<mEnemy.length; i++){
			
			// Each call takes one state step, and a mode change made here or in the helpers is
			// acted on at the next update.
			switch(mEnemy[i].mMode){
			case WAIT:				//待機状態
				wait(mEnemy[i]);
				break;
				
			case APPEARANCE:		//登場状態
				appearance(mEnemy[i]);
				break;
				
			case APPROACH:			//接近状態の更新
				approach(mEnemy[i]);
				// Width grows 0.1% per tick from 0.24, so it passes 0.384 after about 471 ticks.
				// From then on the cursor shows, hitSwod can hit this enemy and hitKnife no longer
				// can.
				if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}
				// approach sets NEXT_MODE to ATTACK on the tick the enemy reaches full size, so
				// the claw appears at its position on that same tick.
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					
					mClaw[i].mColors[3] = 1.0f;
					mClaw[i].mIsActive = true;
				}
				break;
				
			case ATTACK:			//攻撃状態の更新
				// ATTACK lasts one tick, and the enemy starts fading out on the next.
				mEnemy[i].mMode = DELETE;
				break;
				
			case DAMAGE:			//ダメージ状態の更新
				// Blinks the enemy: visibility toggles every 10 ticks, and after DAMAGE_TIME (100)
				// ticks the counter resets and the enemy is shown again.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT]%10 == 0){
					if(mEnemy[i].mIsActive == true){
						mEnemy[i].mIsActive = false;
						
					}else{
						mEnemy[i].mIsActive = true;
					}
				}
				
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					
					// This tests the Enemy object's own life, not the mLife read from the
					// database. A surviving enemy gets normal size and a new random position, and
					// restarts from WAIT.
					if(mEnemy[i].mLife <= 0){
						mEnemy[i].mMode = DELETE;
					}else{
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						
						float sx = ((Global.rand.nextFloat()*0.5f)+Global.rand.nextFloat() - (mEnemy[i].mWidth*0.5f));
						if(Global.rand.nextBoolean() == true) sx *= -1.0f;
						mEnemy[i].mPosition.mX = sx;
						mEnemy[i].mPosition.mY = 0.0f;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;

						// A fresh array clears DAMAGE_COUNT along with the other slots.
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
						
					}
				}
				
				break;
				
			case DELETE:			//消滅状態の更新
				delete(mEnemy[i]);
				// Cursor and claw fade at the enemy's rate, but only the claw's alpha is clamped
				// at zero and hidden here.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				
				break;
			}
		
			// Runs after every state so the cursor tracks the enemy. A hidden enemy, including
			// each off phase of the damage blink, also hides its cursor.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
		
			if(mEnemy[i].mIsActive == false){
				mCorsor[i].mIsActive = false;
			}
		}
	}
	
	/**
	 * 待機状態の更新
	 * @param e 敵キャラ
	 */
	public void wait(BaseObject e){
		
		// A starting value of 0 still ends the wait on the first tick, since the test is <= 0.
		e.mFreeInt[WAIT_TIME]--;
		//待ち時間を満たしたら待機状態が終了する
		if(e.mFreeInt[WAIT_TIME] <= 0){
			e.mFreeInt[WAIT_TIME] = 0;
			//次のモードへ変更
			e.mMode = e.mFreeInt[NEXT_MODE];
		}
	}
	
	/**
	 * 敵の出現処理を行う所
	 * @param e 敵キャラ
	 */
	public void appearance(BaseObject e){
		
		//出現済みなら拡大する
		if(e.mIsActive == true){
			// The first call spawns the enemy at 0.01 in the else branch, and later calls grow it
			// 10% per tick. It reaches 0.24 after 34 ticks (0.01 × 1.1^34 ≈ 0.247), then snaps to
			// normal size.
			e.mWidth *= SCALE_SPEED;
			e.mHeight *= SCALE_SPEED;
			//指定した大きさになったら次のモードへ
			if(e.mWidth >= MONSTER_WIDTH
					||e.mHeight >= MONSTER_HEIGHT){
				
				e.mWidth = MONSTER_WIDTH;
				e.mHeight = MONSTER_HEIGHT;
				
				// Initial upward speed for the hop in approach, which takes effect after a 50-tick
				// pause.
				e.mSpeed = JUMP_SPEED;
				
				e.mMode = WAIT;
				e.mFreeInt[NEXT_MODE] = APPROACH;
				e.mFreeInt[WAIT_TIME] = 50;
			}
			
		}else{
			e.mIsActive = true;
			e.mWidth = 0.01f;
			e.mHeight = 0.01f;
			
			float sx = ((Global.rand.nextFloat()*0.5f)+Global.rand.nextFloat() - (e.mWidth*0.5f));
			if(Global.rand.nextBoolean() == true) sx *= -1.0f;
			e.mPosition.mX = sx;
			e.mPosition.mY = GROUND_LINE;
			e.mColors[3] = 1.0f;
		}
	}
	
	/**
	 * 敵の接近処理を行う所
	 * @param e 敵キャラ
	 */
	public void approach(BaseObject e){

		// Position updates before speed, so each tick the enemy moves by the current speed, and
		// speed then drops by 0.002. At or below GROUND_LINE the speed is negated so it bounces
		// back up.
		e.mPosition.mY += e.mSpeed;
		e.mSpeed += GRAVITY;
		
		if(GROUND_LINE >= e.mPosition.mY){
			e.mSpeed *= -1.0f;
		}
		
		// Doubling from 0.24 to 0.48 at 0.1% per tick takes about 694 ticks.
		e.mWidth *= APPROACH_SPEED;
		e.mHeight *= APPROACH_SPEED;
		
		if(MONSTER_WIDTH_MAX <= e.mWidth
				|| MONSTER_HEIGHT_MAX <= e.mHeight){
			e.mWidth = MONSTER_WIDTH_MAX;
			e.mHeight = MONSTER_HEIGHT_MAX;
			
			e.mMode = WAIT;
			e.mFreeInt[NEXT_MODE] = ATTACK;
			// During this 50-tick wait neither hitSwod nor hitKnife accepts the enemy, since both
			// require APPROACH.
			e.mFreeInt[WAIT_TIME] = DAMAGE_TIME/2;
		}
	}
	
	/**
	 * 敵の消滅処理を行う所
	 * @param e 敵キャラ
	 */
	public void delete(BaseObject e){
		// Fades 0.05 alpha per tick, so a fully opaque enemy disappears after about 20 ticks and
		// is queued to reappear after a random wait.
		e.mColors[3] += DELETE_SPEED;	
		
		if(e.mColors[3] <= 0.0f){
			e.mColors[3] = 0.0f;
			
			e.mIsActive = false;
			e.mMode = WAIT;
			e.mFreeInt[NEXT_MODE] = APPEARANCE;
			e.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}
	
	/**
	 * 剣攻撃の処理
	 * @param x タッチx座標
	 * @param y タッチy座標
	 * @return 敵に当たったか
	 */
	public boolean hitSwod(float x,float y){
		boolean ret = false;
		float left;
		float right;
		float button;
		float top;
		int i;
		
		for(i=0; i<mEnemy.length; i++){
			if(mEnemy[i].mIsActive == true){
				// The hit box is the sprite rectangle padded on each side by Global.DISPLAY_RATE_W
				// or DISPLAY_RATE_H times Global.mHitSword.
				left = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth*0.5f) - (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				right = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth*0.5f) + (float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				button = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight*0.5f) - (float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				top = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight*0.5f) + (float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				
				// Only approaching enemies big enough to show a cursor can be slashed, and every
				// enemy hit enters DAMAGE, not just the first.
				if(mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE){
					if(x >= left && x <= right
							&& y >= button && y <= top) 
					{
						ret = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		return ret;
	}
	
	/**
	 * ナイフ攻撃の処理
	 * @param x タッチx座標
	 * @param y タッチy座標
	 * @return 敵に当たったか
	 */
	public boolean hitKnife(float x, float y){
		boolean ret = false;
		float left;
		float right;
		float button;
		float top;
		int i;
		int Indexi = 0;
		
		for(i=0; i<mEnemy.length; i++){
			
			if(mEnemy[i].mIsActive == true){
				
				left = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth*0.5f) - (float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				right = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth*0.5f) + (float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				button = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight*0.5f) - (float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				top = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight*0.5f) + (float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				
				// The knife only hits approaching enemies whose cursor is not yet shown, the
				// opposite of hitSwod's size rule.
				if(mCorsor[i].mIsActive == false && mEnemy[i].mMode == APPROACH){
					if(x >= left && x <= right
							&& y >= button && y <= top) 
					{
						// Indexi starts at the first hit so the width comparison below has a valid
						// baseline; on a tie the earlier enemy is kept.
						if(ret == false) Indexi = i;
						ret = true;
						//当たった敵の中で一番大きい敵を選ぶ
						if(mEnemy[i].mWidth > mEnemy[Indexi].mWidth) Indexi = i;
					}
				}
			}
			
		}
		//敵が当たっていればダメージ状態へ遷移
		if(ret == true){
			// Only the single widest enemy that was hit is damaged.
			mEnemy[Indexi].mMode = DAMAGE;
		}	
		return ret;
	}
	
	/**
	 * タッチに対する処理
	 * @param event touch画面のタッチへの反応
	 * @return ナイフで敵に当たれば2、ナイフ操作のみなら1、それ以外は0
	 */
	public int touch(MotionEvent event){
		
		float tx,ty;
		
		int i;
		
		int action = event.getAction();
		// Splits the action into its code and the pointer index used by the getX and getY calls
		// below.
		int actionCode = action & MotionEvent.ACTION_MASK;
		int index = (action & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		
		//タッチイベント実行
		switch(actionCode){
		case(MotionEvent.ACTION_DOWN):
		case(MotionEvent.ACTION_POINTER_DOWN):
			
			// Maps pixels to game units: x in 0..width becomes -1.5..1.5, and y in 0..height
			// becomes 1..-1 (flipped). Example on a 1080-pixel-wide screen: x 540 gives 0.
			tx = ((3.0f/Global.mDisplayWidth)*event.getX(index))-1.5f;
			ty = ((2.0f/Global.mDisplayHeight)*event.getY(index)-1.0f)*-1;
			
			//ナイフの開始座標を保存
			mKnifeX = tx;
			mKnifeY = ty;
			
			break;
		
		case(MotionEvent.ACTION_UP):
		case(MotionEvent.ACTION_POINTER_UP):
			tx = ((3.0f/Global.mDisplayWidth)*event.getX(index))-1.5f;
			ty = ((2.0f/Global.mDisplayHeight)*event.getY(index)-1.0f)*-1;
			
			// A release within 0.1 units of the touch-down point on both axes counts as a knife
			// tap; anything farther is treated as a sword swipe.
			if(mKnifeX +0.1 >= tx && mKnifeX -0.1 <= tx
					&& mKnifeY +0.1 >= ty && mKnifeY -0.1 <= ty)
			{
				if(hitKnife(tx, ty)) return 2;
				else return 1;
				
			}
			// The swipe result is discarded, and the method falls through to return 0.
			hitSwod(tx, ty);
			
			break;
		case(MotionEvent.ACTION_MOVE):
			int p = event.getPointerCount();
			// Every pointer is checked, not just the one that moved, and points outside the tap
			// box around the touch-down point slash with the sword.
			for(i=0; i<p; i++){
				tx = ((3.0f/Global.mDisplayWidth)*event.getX(i))-1.5f;
				ty = ((2.0f/Global.mDisplayHeight)*event.getY(i)-1.0f)*-1;
				
				//ナイフが範囲内か
				if(!(mKnifeX +0.1 >= tx && mKnifeX -0.1 <= tx
			 		&& mKnifeY +0.1 >= ty && mKnifeY -0.1 <= ty))
				{
					hitSwod(tx, ty);
				}
			}
			break;
		}
		
		return 0;
	}
}
