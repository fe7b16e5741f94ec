/*
 * Runs a pool of eight enemies, each paired by index with a cursor marker and a claw sprite,
 * through a per-frame state machine, and turns touch input into hit tests against them. The
 * constructor loads stats and places every enemy in WAIT. update() is meant to run once per frame:
 * it sends each enemy to the handler for its mMode, and the handlers queue the next mode through
 * the enemy's mFreeInt slots. The normal cycle is WAIT, APPEARANCE, WAIT, APPROACH, ATTACK, WAIT,
 * DELETE, then WAIT again. touch() converts screen pixels to world coordinates; a tap calls
 * hitKnife and a drag calls hitSwod, and both can move an enemy into DAMAGE.
 */
package com.beldavan.stage11;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

//敵(Enemy1_3)の制御
public class Enemy1_3 {
	/**
	 * mEnemy, mCorsor and mClaw are parallel arrays, and each enemy's cursor and claw share its
	 * index.
	 */
	public Enemy mEnemy[];
	public BaseObject mCorsor[];
	public BaseObject mClaw[];
	
	//モード定数
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;
	public static final int FAST_UPDATE = 4;
	/**
	 * HIT_ATTACK is used as an index into mFreeInt, and attack() sets that slot to 1 when the claw
	 * reaches full size.
	 */
	public static final int HIT_ATTACK = 5;
	
	//リスト定数
	public static final int NEXT_MODE = 1;
	/**
	 * NEXT_MODE and DAMAGE_COUNT also index mFreeInt; slot 0 holds the countdown used by wait().
	 */
	public static final int DAMAGE_COUNT = 3;
	public static final int INT_MAX = 6;
	public static final int MONSTER_MAX = 8;
	
	//スピード系定数
	public static final float GRAVITY = -0.002f;
	public static final float SCALE_SPEED = 1.1f;
	public static final float DELETE_SPEED = -0.05f;
	
	public static final float JUMP_SPEED = 0.06f;
	
	public static final float CURSOR_APPEARANCE = 0.384f;
	
	/**
	 * APPROACH_SPEED and ATTACK_SPEED are per-frame rates; ATTACK_SPEED is the claw's fade-in step
	 * in approach().
	 */
	public static final float APPROACH_SPEED = 1.001f;
	public static final float ATTACK_SPEED = 0.01f;
	
	public static final float CLAW_SPEED = 1.05f;
	
	//待機時間定数
	public static final int WAIT_TIME = 0;
	public static final int DAMAGE_TIME = 100;
	
	//その他
	public static final int SORT_INDEX = 2;
	public static final float GROUND_LINE = -0.5f;
	
	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	
	public static final float MONSTER_WIDTH_MAX = (MONSTER_WIDTH * 2);
	public static final float MONSTER_HEIGHT_MAX = (MONSTER_HEIGHT * 2);
	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;
	
	//メンバ変数
	public int mLife = 0;
	public float mPower = 0f;
	
	//タッチ開始位置
	public float mKnifeX = 0f;
	public float mKnifeY = 0f;
	
	
	public Enemy1_3(){
		
		//DBからデータ抽出
		Cursor cur = GameDatabase.dbAdapter.getEnemyParam();
		// Every row is scanned, so if several rows are named "enemy1_1" the last one wins; if none
		// match, mLife and mPower stay 0.
		cur.moveToFirst();
		
		//パラメータを格納
		for(int i=0;i<cur.getCount();i++){
			
			//名前が一致するものを設定
			if(cur.getString(1).equalsIgnoreCase("enemy1_1")){
				// Column 4 is parsed as the life value and column 5 as the power value.
				mLife = Integer.parseInt(cur.getString(4));
				mPower = Float.parseFloat(cur.getString(5));
			}
			
			cur.moveToNext();
		}
		cur.close();
		
		//メモリの確保
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		//初期化
		for(int i=0;i<mEnemy.length;i++){
			//テクスチャ関連
			mEnemy[i] = new Enemy();
			
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0002f;
			mEnemy[i].mTextureY = (float)4500/8000;
			mEnemy[i].mTextureWidth = 0.1248f;
			mEnemy[i].mTextureHeight = (float)1000/8000;
			
			//座標関連
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			
			// The sum spans from -w/2 up to just under 1.5-w/2; with w=0.24 that is -0.12 to 1.38,
			// then it is mirrored half the time, so x stays inside the world range of -1.5 to 1.5.
			float x = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -mEnemy[i].mWidth*0.5f;
			
			if(Global.rand.nextBoolean())
				x *= -1;
			
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			
			//スピード関連
			mEnemy[i].mSpeed = 0f;
			
			//角度、回転
			mEnemy[i].mAngle = 0f;
			mEnemy[i].mAxisX = 0f;
			mEnemy[i].mAxisY = 0f;
			mEnemy[i].mAxisZ = 1f;
			
			//状態フラグ
			mEnemy[i].mIsActive = false;
			
			//回転方向(左折:-1f,右折:0f, 右折:1f);
			mEnemy[i].mTurnAngle = 0f;
			
			//ガラス状のEnemy
			mEnemy[i].mColors = new float[]{1f, 0f, 0f, 1f};
			
			//待機モードにセット
			mEnemy[i].mMode = Enemy1_3.WAIT;
			
			//自由に使える領域
			//待機時間
			//次のモード
			//コライダー
			//コドング的に便利な領域確保
			//ダメージ演出時間
			//削除してもいいフラグ
			mEnemy[i].mFreeInt = new int[INT_MAX];
			// A random start delay of 0 to 499 frames staggers the enemies so they do not all
			// appear at once.
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
			
			//カーソルの初期化
			mCorsor[i] = new BaseObject();
			
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = MONSTER_WIDTH;
			mCorsor[i].mHeight = MONSTER_HEIGHT;
			
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;;
			
			mCorsor[i].mIsActive = false;
			
			mCorsor[i].mColors = new float[]{1f, 1f, 1f, 1f};
			
			//爪の初期化
			mClaw[i] = new BaseObject();
			
			mClaw[i].mTextureX = 0.90665f;
			mClaw[i].mTextureY = 0.3837008f;
			mClaw[i].mTextureWidth = 0.0619f;
			mClaw[i].mTextureHeight = 0.0619f;
			
			mClaw[i].mPosition = new Vector2D();
			// The claw starts with zero size; approach() gives it the enemy's size the first time
			// it is shown.
			mClaw[i].mWidth = 0;
			mClaw[i].mHeight = 0;
			
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			mClaw[i].mIsActive = false;
			
			mClaw[i].mColors = new float[]{1f, 1f, 1f, 1f};
		}
	}
	
	//更新処理
	public void update(){
		
		//モードに沿って処理を分岐
		for(int i=0;i<mEnemy.length;i++){
			
			switch(mEnemy[i].mMode){
			case WAIT:
				wait(mEnemy[i]);
				break;
				
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
				
			case APPROACH:
				approach(mEnemy[i],mClaw[i]);
				
				//一定の大きさになったらマーカーをアクティブにする
				if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1f;
				}
				
				//カウントがある程度以上になったら攻撃状態へ以外するための処理
				if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
					
					//爪の初期化
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1f;
					mClaw[i].mIsActive = true;
				}
				
				break;
			case ATTACK:
				attack(mEnemy[i],mClaw[i]);
				break;
			
			case DAMAGE:
				
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				
				//点滅させる
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0){
					if(mEnemy[i].mIsActive){
						mEnemy[i].mIsActive = false;
					}else{
						mEnemy[i].mIsActive = true;
					}
				}
				
				// After DAMAGE_TIME frames the blinking stops. An enemy with life left is
				// respawned in WAIT with a fresh mFreeInt, so the old countdown and flags are
				// cleared. Otherwise it goes to DELETE.
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					
					//生きていれば
					if(mEnemy[i].mLife > 0){
						//削除される直前のモードにする
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						
						float x = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -mEnemy[i].mWidth*0.5f;
						
						if(Global.rand.nextBoolean())
							x *= -1;
						
						mEnemy[i].mPosition.mX = x;
						mEnemy[i].mPosition.mY = 0;
						
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						
						//自由に使える領域
						//待機時間
						//次のモード
						//コライダー
						//コドング的に便利な領域確保
						//ダメージ演出時間
						//削除してもいいフラグ
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);

					}else{
						//削除待機モードに遷移
						mEnemy[i].mMode = DELETE;
					}
				}
				
				break;
				
			case DELETE:
				
				delete(mEnemy[i],mClaw[i]);
				
				// Because delete() already lowers the claw's opacity, this line lowers it again,
				// so the claw fades at 0.1 per frame while the enemy fades at 0.05.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				
				mClaw[i].mColors[3] += DELETE_SPEED;
				
				
				break;
				
				default:
					break;
			}
			
			// The cursor follows the enemy every frame and is hidden whenever the enemy is
			// inactive, which includes the blink-off frames in DAMAGE.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;;
			
			if(!mEnemy[i].mIsActive)
				mCorsor[i].mIsActive = false;

		}
		
	}
	
	/******************************/
	/*         待機処理            */
	/*****************************/
	public void wait(BaseObject o){
		// A stored value of n makes the enemy wait n frames; a value of 0 becomes -1 here and
		// switches on the next frame, as 1 would.
		o.mFreeInt[0]--;
		if(o.mFreeInt[0] <= 0){
			o.mFreeInt[0] = 0;;
			o.mMode = o.mFreeInt[NEXT_MODE];
		}
	}
	
	/******************************/
	/*       出現処理             */
	/*****************************/
	public void appearance(BaseObject o){
		if(o.mIsActive){
			o.mWidth *= SCALE_SPEED;
			o.mHeight *= SCALE_SPEED;
			
			// The sprite starts at 0.01 and grows by a factor of 1.1 per frame, so it needs 34
			// frames to reach a width of 0.24 (0.01×1.1^34 ≈ 0.245). It is then set to the exact
			// size and waits 50 frames before APPROACH.
			if(o.mWidth >= MONSTER_WIDTH || o.mHeight >= MONSTER_HEIGHT){
				
				o.mWidth = MONSTER_WIDTH;
				o.mHeight = MONSTER_HEIGHT;
				o.mSpeed = JUMP_SPEED;
				
				o.mMode = WAIT;
				o.mFreeInt[NEXT_MODE] = APPROACH;
				o.mFreeInt[0] = 50;
			}
		}else{
			// The first call only makes the enemy active, shrinks it to 0.01 and places it; growth
			// starts on the next frame.
			o.mIsActive = true;
			o.mWidth = (float)0.01;
			o.mHeight = (float)0.01;
			
			//初期化
			float x = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -o.mWidth*0.5f;
			
			if(Global.rand.nextBoolean())
				x *= -1;
			
			o.mPosition.mX = x;
			o.mPosition.mY = GROUND_LINE;
			o.mColors[3] = 1f;
		}
	}
	
	/***************************************************/
	/*  接近処理            */
	/*************************************************/
	public void approach(BaseObject o,BaseObject c){
		// An enemy whose opacity is exactly 0 is placed again on the ground line with full opacity
		// and no speed.
		if(o.mColors[3] == 0f){
			float x = Global.rand.nextFloat()*0.5f + Global.rand.nextFloat() -o.mWidth*0.5f;
			
			if(Global.rand.nextBoolean())
				x *= -1;
			
			o.mPosition.mX = x;
			o.mPosition.mY = -0.5f;
			o.mColors[3] = 1f;
			o.mSpeed = 0f;	
		}
		
		//爪(相手を捕まる部分)を出す
		if(!c.mIsActive){
			c.mIsActive = true;
			
			c.mPosition.mX = o.mPosition.mX;
			c.mPosition.mY = o.mPosition.mY;
			
			c.mWidth = o.mWidth;
			c.mHeight = o.mHeight;
			
			c.mColors[3] = 0f;
		}
		
		// The claw fades in by 0.01 per frame from 0, so the switch to ATTACK comes after about
		// 100 frames.
		c.mColors[3] += ATTACK_SPEED;
		
		if(c.mColors[3] >= 1f){
			c.mColors[3] = 1f;
			o.mMode = ATTACK;
		}
	}
	
	/*****************************/
	/* 攻撃処理                          */
	/******************************/
	public void attack(BaseObject o,BaseObject c){
		
		c.mWidth *= CLAW_SPEED;
		c.mHeight *= CLAW_SPEED;
		
		// The claw starts at 0.24×0.2666 and grows by 1.05 per frame. Its height reaches 2 after
		// 42 frames (0.2666×1.05^42 ≈ 2.07), so the enemy waits 50 frames and is then deleted.
		if(2f <= c.mWidth || 2f <= c.mHeight){
			o.mMode = WAIT;
			o.mFreeInt[NEXT_MODE] = DELETE;
			o.mFreeInt[0] = 50;
			o.mFreeInt[HIT_ATTACK] = 1;
		}
	}
	
	/****************************/
	/* 削除処理                          */
	/********************************/
	public void delete(BaseObject o,BaseObject c){
		
		o.mColors[3] += DELETE_SPEED;
		c.mColors[3] += DELETE_SPEED;
		
		// From full opacity the enemy needs about 20 frames at -0.05 per frame. It then hides
		// itself and its claw and queues a new appearance after a random delay.
		if(o.mColors[3] <= 0f){
			o.mColors[3] = 0f;
			
			o.mIsActive = false;
			c.mIsActive = false;
			
			o.mMode = WAIT;
			o.mFreeInt[NEXT_MODE] = APPEARANCE;
			o.mFreeInt[0] = Global.rand.nextInt(500);
		}
	}
	
	public boolean hitSwod(float x,float y){
		boolean ret = false;

		for(int i=0;i<mEnemy.length;i++){
			
			if(!mEnemy[i].mIsActive)
				continue;
			
			//当たり範囲の算出
			float l = mEnemy[i].mPosition.mX - mEnemy[i].mWidth*0.5f - (float)(0.0075/2*Global.mHitSword);
			float r = mEnemy[i].mPosition.mX + mEnemy[i].mWidth*0.5f + (float)(0.0075/2*Global.mHitSword);
			float b = mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)(0.0125/3*Global.mHitSword);
			float t = mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)(0.0125/3*Global.mHitSword);
			
			//当たり判定
			if(mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE && x >= l && x <= r && y >= b && y <= t){
				ret = true;
				mEnemy[i].mMode = DAMAGE;	
			}
			
		}
		
		return ret;
	}
	
	public boolean hitKnife(float x,float y){
		boolean ret = false;
		
		int index = 0;

		for(int i=0;i<mEnemy.length;i++){
			
			if(!mEnemy[i].mIsActive)
				continue;
			
			//当たり範囲の算出
			float l = mEnemy[i].mPosition.mX - mEnemy[i].mWidth*0.5f - (float)(0.0075/2*Global.mHitKnife);
			float r = mEnemy[i].mPosition.mX + mEnemy[i].mWidth*0.5f + (float)(0.0075/2*Global.mHitKnife);
			float b = mEnemy[i].mPosition.mY - mEnemy[i].mHeight*0.5f - (float)(0.0125/3*Global.mHitKnife);
			float t = mEnemy[i].mPosition.mY + mEnemy[i].mHeight*0.5f + (float)(0.0125/3*Global.mHitKnife);
			
			//当たり判定
			if(!mCorsor[i].mIsActive && mEnemy[i].mMode == APPROACH && x >= l && x <= r && y >= b && y <= t){
				
				if(!ret){
					index = i;
				}
				
				ret = true;
				
				// The check is a strict greater-than, so among the hits the widest enemy is
				// picked, and when widths are equal the lowest index wins.
				if(mEnemy[i].mWidth > mEnemy[index].mWidth){
					index = i;
				}
				
			}
			
		}
		
		//判定があれば一番大きいものを処理する
		if(ret){
			mEnemy[index].mMode = DAMAGE;
		}
		
		return ret;
	}
	
	
	
	public int touch(MotionEvent event){
		//タッチイベントから各情報の抽出
		int point = event.getPointerCount();
		int action = (event.getAction()&MotionEvent.ACTION_MASK);
		// This extracts the pointer index of a down or up action, and getX(id) then reads that
		// pointer.
		int id = (event.getAction()&MotionEvent.ACTION_POINTER_ID_MASK)>>>MotionEvent.ACTION_POINTER_ID_SHIFT;
		
		float x;
		float y;
		
		//スタート
		switch(action & MotionEvent.ACTION_MASK){
		//タッチ状態の遷移
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			
			// This maps pixels to the world range: x runs from -1.5 at the left edge to 1.5 at the
			// right, and y is flipped so the top is 1 and the bottom is -1. For example, pixel x
			// 540 on a 1080-wide display gives 0.
			x = ((float)3 / (float)Global.mDisplayWidth * (float)event.getX(id) - (float)1.5);
			y = ((float)2 / (float)Global.mDisplayHeight * (float)event.getY(id) - (float)1.0) * -1;
			mKnifeX = x;
			mKnifeY = y;
			
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:

			x = ((float)3 / (float)Global.mDisplayWidth * (float)event.getX(id) - (float)1.5);
			y = ((float)2 / (float)Global.mDisplayHeight * (float)event.getY(id) - (float)1.0) * -1;
			
			//タッチ位置からほぼ動いていなければナイフの判定
				if((mKnifeX+0.1 >= x) && (mKnifeX-0.1 <= x) && (mKnifeY+0.1 >= y) && (mKnifeY-0.1 <= y)){
					return hitKnife(x,y)? 2 : 1;
				}else{
					hitSwod(x,y);
				}
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			// Every pointer is checked against the single stored press position, which the most
			// recent down event of any pointer overwrites.
			for(int i = 0; i< point; i++){
				x = ((float)3 / (float)Global.mDisplayWidth * (float)event.getX(i) - (float)1.5);
				y = ((float)2 / (float)Global.mDisplayHeight * (float)event.getY(i) - (float)1.0) * -1;
				//タッチ位置付近なら何もしない
				if((mKnifeX+0.1 >= x) && (mKnifeX-0.1 <= x) && (mKnifeY+0.1 >= y) && (mKnifeY-0.1 <= y)){
				
				}
				//離れていれば剣の判定
				else{
					hitSwod(x,y);
				}
			}
			break;
		}
		return 0;
	}
}
