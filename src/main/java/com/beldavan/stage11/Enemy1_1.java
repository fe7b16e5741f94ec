/*
 * Drives five enemies through a per-frame state machine on mMode, each paired by index with a
 * cursor and a claw sprite. WAIT counts down mFreeInt[WAIT_TIME], then enters the mode held in
 * mFreeInt[NEXT_MODE]. appearance, approach and delete use this to chain the cycle of spawn,
 * bouncing growth, attack, fade and respawn. touch turns taps into hitKnife calls and swipes into
 * hitSwod calls, and both put struck enemies into DAMAGE.
 */
package com.beldavan.stage11;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_1 {
/*
 * --------------------------
 * 定数
 * --------------------------
 */
	public static final int 	WAIT					= 0;// 待ち
	public static final int 	APPEARANCE				= WAIT+1;// 出現
	public static final int 	APPROACH				= APPEARANCE+1;// 1-1 アプローチ
	public static final int 	ATTACK					= APPROACH+1;// 攻撃
	public static final int     DAMAGE					= ATTACK+1;// ダメージ
	public static final int     DELETE					= DAMAGE+1;// フェードして消滅
	
	
	public static final int 	INT_MAX					= 4;// int配列の配列数
	public static final int 	MONSTER_MAX				= 5;// 出現数
	/**
	 * NEXT_MODE and SORT_INDEX index each enemy's mFreeInt array; slot 1 holds the mode WAIT
	 * enters when its countdown ends.
	 */
	public static final int 	NEXT_MODE         		= 1;// 次のmode配列
	public static final int 	SORT_INDEX         		= 2;// ソート用mode配列


	/**
	 * These are mFreeInt indices, not durations: slot 0 holds the frames left to wait, and slot 3
	 * counts damage frames.
	 */
	public static final int 	WAIT_TIME       		= 0 ;// 待機時間
	public static final int 	DAMAGE_TIME       		= 100 ;// ダメージ時間
	public static final int 	DAMAGE_COUNT       		= 3 ;// ダメージカウント
	
	/**
	 * Growth per appearance frame from a start size of 0.01; 0.01*1.1^34 is about 0.255, so normal
	 * width is reached after 34 growth calls.
	 */
	public static final float 	SCALE_SPEED        		= 1.1f ;// 出現時の拡大速度

	/**
	 * From the 0.06 launch speed set in appearance, approach rises 0.06+0.058+...+0.002 = 0.93
	 * over 30 frames, peaking near y 0.43 before falling back.
	 */
	public static final float 	GRAVITY         		= -0.002f ;// 重力加速度
	public static final float 	JUMP_SPEED         		= 0.06f ;// ジャンプ初速度

    public static final float 	MONSTER_WIDTH       	= 0.24f ;// モンスター横幅
    public static final float 	MONSTER_HEIGHT       	= 0.2666f ;// モンスター縦幅
    public static final float 	MONSTER_WIDTH_MAX       = 0.48f ;// モンスター横幅最大値
    public static final float 	MONSTER_HEIGHT_MAX      = 0.5332f ;// モンスター縦幅最大値
	/**
	 * At this rate, doubling from 0.24 to MONSTER_WIDTH_MAX takes about 694 frames.
	 */
	public static final float 	APPROACH_SPEED      	= 1.001f ;// アプローチ拡大速度

	public static final float 	CURSOR_WIDTH       		= 0.24f ;// カーソル横幅
	public static final float 	CURSOR_HEIGHT      		= 0.2666f ;// カーソル縦幅

	/**
	 * Width at which the cursor appears and the sword can hit; 0.24*1.001^n reaches it after about
	 * 470 approach frames.
	 */
	public static final float 	CURSOR_APPEARANCE       = 0.384f;// カーソル出現
	
	public static final float 	GROUND_LINE      		= -0.5f;//  地面の位置
	
    public static final float 	DELETE_SPEED     		= -0.05f;//  消滅速度

/*
 * --------------------------
 * 変数定義
 * --------------------------
 */

	public Enemy[] mEnemy ; // 敵
	/**
	 * One cursor per enemy at the same index; update keeps it on its enemy and hides it whenever
	 * the enemy is hidden.
	 */
	public BaseObject[] mCorsor ; // カーソル
	public BaseObject[] mClaw ; // 爪
	
	public int mLife; // 体力
	public float mPower; // 攻撃力

	/**
	 * Last press point in stage coordinates, shared by all fingers and compared with later release
	 * and move points.
	 */
	public float mKnifeX;
	public float mKnifeY;


/*
 * --------------------------
 * コンストラクタ
 * --------------------------
 */

	public Enemy1_1()
	{
        /*
         * データの読込
         */
        Cursor enemy1_1 =GameDatabase.dbAdapter.getEnemyParam();
        // All rows are scanned, so the last row named enemy1_1 (in any case) wins; if no row
        // matches, mLife and mPower stay 0.
        enemy1_1.moveToFirst();
		  for(int x=0; x < enemy1_1.getCount();x++)
		  {
            if(enemy1_1.getString(1).equalsIgnoreCase("enemy1_1"))
            {
              mLife = Integer.parseInt(enemy1_1.getString(4));
              mPower = Float.parseFloat(enemy1_1.getString(5));
            }
		    enemy1_1.moveToNext();
		  }
		  enemy1_1.close();
		
		mEnemy  = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw   = new BaseObject[MONSTER_MAX];
		
		for(int x=0; x < mEnemy.length; x++)
		{
			mEnemy[x] = new Enemy();
			mEnemy[x].mTexture =	0;
			
			mEnemy[x].mTextureX = 0.0002f;
			mEnemy[x].mTextureY = 0.5625f;
			mEnemy[x].mTextureWidth  = 0.1248f;
			mEnemy[x].mTextureHeight = 0.125f;
	
			mEnemy[x].mPosition = new Vector2D();

			mEnemy[x].mWidth  = MONSTER_WIDTH;
			mEnemy[x].mHeight = MONSTER_HEIGHT;
			
			//生成位置
			float f = (Global.rand.nextFloat()*0.5f+Global.rand.nextFloat())-(mEnemy[x].mWidth*0.5f);
			// x = rand*0.5 + rand - 0.12 lies in [-0.12, 1.38) and is negated half the time; e.g.
			// rand values 0.4 and 0.3 give 0.2+0.3-0.12 = 0.38, or -0.38.
			if(Global.rand.nextBoolean()){f*=-1.0f;}
			mEnemy[x].mPosition.mX = f;
			mEnemy[x].mPosition.mY = GROUND_LINE;

			mEnemy[x].mSpeed   = 0.0f;
			mEnemy[x].mAngle   = 0.0f;
			mEnemy[x].mAxisX   = 0.0f;
			mEnemy[x].mAxisY   = 0.0f;
			mEnemy[x].mAxisZ   = 1.0f;
			mEnemy[x].mIsActive    = false;
			
			mEnemy[x].mTurnAngle = 0.0f;
			
			mEnemy[x].mColors=new float[4];

			mEnemy[x].mColors[0]=1.0f;
			mEnemy[x].mColors[1]=1.0f;
			mEnemy[x].mColors[2]=1.0f;
			mEnemy[x].mColors[3]=1.0f;
		
			mEnemy[x].mMode = WAIT;
			
			mEnemy[x].mFreeInt=new int[INT_MAX];

			//待ち時間配列
			mEnemy[x].mFreeInt[NEXT_MODE]=APPEARANCE; // 出現状態へ
			// Each enemy waits 0 to 499 frames before APPEARANCE, which staggers the five spawns.
			mEnemy[x].mFreeInt[WAIT_TIME]=Global.rand.nextInt(500); // ランダムに待機
			
			//カーソル
			mCorsor[x] = new BaseObject();

			mCorsor[x].mTextureX = 0.90665f;
			mCorsor[x].mTextureY = 0.3207125f;
			mCorsor[x].mTextureWidth  = 0.0619f;
			mCorsor[x].mTextureHeight = 0.0619f;

			mCorsor[x].mPosition = new Vector2D();

			mCorsor[x].mWidth  = CURSOR_WIDTH;
			mCorsor[x].mHeight = CURSOR_HEIGHT;
			
			//生成位置
			mCorsor[x].mPosition.mX = mEnemy[x].mPosition.mX;
			mCorsor[x].mPosition.mY = mEnemy[x].mPosition.mY;

			mCorsor[x].mIsActive    = false; // 早くから生成されるので最初は非表示
			
			mCorsor[x].mColors=new float[4];

			mCorsor[x].mColors[0]=1.0f;
			mCorsor[x].mColors[1]=1.0f;
			mCorsor[x].mColors[2]=1.0f;
			mCorsor[x].mColors[3]=1.0f;


			//爪
			mClaw[x] = new BaseObject();
			
			mClaw[x].mTextureX = 0.78165f;
			mClaw[x].mTextureY = 0.3519625f;
			mClaw[x].mTextureWidth  = 0.1244f;
			mClaw[x].mTextureHeight = 0.0619f;

			mClaw[x].mPosition = new Vector2D();

			mClaw[x].mWidth  = 3.0f;
			mClaw[x].mHeight = 2.0f;
			
			//生成位置
			mClaw[x].mPosition.mX = mEnemy[x].mPosition.mX;
			mClaw[x].mPosition.mY = mEnemy[x].mPosition.mY;

			mClaw[x].mIsActive    = false; // 早くから生成されるので最初は非表示
			
			mClaw[x].mColors=new float[4];

			mClaw[x].mColors[0]=1.0f;
			mClaw[x].mColors[1]=1.0f;
			mClaw[x].mColors[2]=1.0f;
			mClaw[x].mColors[3]=1.0f;

		}
		
		
		
	}
	


/*
 * --------------------------
 * フレーム毎に呼び出されるupdate関数
 * --------------------------
 */
public void update()
{
	
	for(int x=0; x < mEnemy.length; x++)
	{
		switch(mEnemy[x].mMode)
		{
			case WAIT:
				wait(mEnemy[x]);
				break;
			case APPEARANCE:
				appearance(mEnemy[x]);
				break;
			case APPROACH:
				approach(mEnemy[x]);

				// カーソル出現
				if(CURSOR_APPEARANCE<=mEnemy[x].mWidth)
				{
					// Alpha is reset here because DELETE lowers it without restoring it.
					mCorsor[x].mIsActive = true;
					mCorsor[x].mColors[3]=1.0f;
				}
				// 攻撃処理
				if(mEnemy[x].mFreeInt[NEXT_MODE] == ATTACK)
				{
					// approach sets NEXT_MODE to ATTACK only while switching to WAIT, so this runs
					// once, on the frame maximum size is reached.
					mClaw[x].mPosition.mX = mEnemy[x].mPosition.mX;
					mClaw[x].mPosition.mY = mEnemy[x].mPosition.mY;
					mClaw[x].mColors[3]=1.0f;
					mClaw[x].mIsActive   = true;
				}
				break;
			case ATTACK:
				
				// After approach's 50-frame wait, ATTACK lasts one frame and starts the fade.
				mEnemy[x].mMode = DELETE; // 消す
				
				break;
			case DAMAGE:
				
				mEnemy[x].mFreeInt[DAMAGE_COUNT]++;

				// 点滅
				if(mEnemy[x].mFreeInt[DAMAGE_COUNT] % 10 == 0)
				{
					// Visibility toggles at counts 10, 20, ..., 100, giving ten blinks over
					// DAMAGE_TIME.
					if(mEnemy[x].mIsActive){mEnemy[x].mIsActive=false;}else{mEnemy[x].mIsActive=true;}
				}
				
				if(DAMAGE_TIME<=mEnemy[x].mFreeInt[DAMAGE_COUNT])
				{
					mEnemy[x].mFreeInt[DAMAGE_COUNT]=0;
					mEnemy[x].mIsActive=true;
					
					if(mEnemy[x].mLife <= 0.0f)
					{
						mEnemy[x].mMode = DELETE; // 消す
					}
					else
					{
						//打たれた後のリセット
						mEnemy[x].mWidth  = MONSTER_WIDTH;
						mEnemy[x].mHeight = MONSTER_HEIGHT;
					
						//生成位置
						float f = (Global.rand.nextFloat()*0.5f+Global.rand.nextFloat())-(mEnemy[x].mWidth*0.5f);
						if(Global.rand.nextBoolean()){f*=-1.0f;}
						mEnemy[x].mPosition.mX = f;
						mEnemy[x].mPosition.mY = 0.0f;
	
						// The enemy is left inactive so appearance's next call takes its spawn
						// branch, which re-rolls x and sets y to GROUND_LINE, overriding the 0.0
						// above.
						mEnemy[x].mIsActive    = false;
					
						mEnemy[x].mMode = WAIT;
					
						// A fresh array also zeroes DAMAGE_COUNT.
						mEnemy[x].mFreeInt=new int[INT_MAX];

						//待ち時間配列
						mEnemy[x].mFreeInt[NEXT_MODE]=APPEARANCE; // 出現状態へ
						mEnemy[x].mFreeInt[WAIT_TIME]=Global.rand.nextInt(500); // ランダムに待機
					}
				}
				
				break;
			case DELETE:
				
				// Enemy, cursor and claw fade together; the cursor is hidden by the sync below
				// once delete deactivates the enemy.
				delete(mEnemy[x]);
				mCorsor[x].mColors[3]+=DELETE_SPEED;
				mClaw[x].mColors[3]+=DELETE_SPEED;
				if(mClaw[x].mColors[3] <= 0){
					mClaw[x].mColors[3] = 0f;
					mClaw[x].mIsActive = false;
				}
				
				break;
		}
		mCorsor[x].mPosition.mX = mEnemy[x].mPosition.mX;
		mCorsor[x].mPosition.mY = mEnemy[x].mPosition.mY;
		if(!mEnemy[x].mIsActive){mCorsor[x].mIsActive=false;}
	}
	
}


public void wait(BaseObject obj)
{
	// A wait of 50 switches mode on the 50th call; a wait of 0 switches on the next call, since -1
	// also passes the check.
	obj.mFreeInt[WAIT_TIME]--;
	
	if(obj.mFreeInt[WAIT_TIME] <= 0)
	{
		obj.mFreeInt[WAIT_TIME]=0;
		obj.mMode=obj.mFreeInt[NEXT_MODE];
	}
	
}

public void appearance(BaseObject obj)
{
	
	// An inactive enemy is spawned at size 0.01 at a new random spot; later calls enlarge it until
	// it reaches normal size.
	if(obj.mIsActive)
	{
	 obj.mWidth*=SCALE_SPEED;
	 obj.mHeight*=SCALE_SPEED;
	
	 if(obj.mWidth >= MONSTER_WIDTH || obj.mHeight >= MONSTER_HEIGHT)
	 {
		 obj.mWidth  = MONSTER_WIDTH;
		 obj.mHeight = MONSTER_HEIGHT;
		 obj.mSpeed  = 0.06f; // 高速移動
		 obj.mMode   = WAIT;  // 次の移動へ
		 obj.mFreeInt[NEXT_MODE]=APPROACH;
		 obj.mFreeInt[WAIT_TIME]=50;
	 }
	}
	else
	{
		obj.mIsActive = true;
	 
		 obj.mWidth=0.01f;
		 obj.mHeight=0.01f;
		 
		//生成位置
		float f = (Global.rand.nextFloat()*0.5f+Global.rand.nextFloat())-(obj.mWidth*0.5f);
		if(Global.rand.nextBoolean()){f*=-1.0f;}
		obj.mPosition.mX = f;
		obj.mPosition.mY = GROUND_LINE;

		obj.mColors[3]=1.0f;

	}
	
}

public void approach(BaseObject obj)
{
	
	// Speed is negated whenever y is at or below GROUND_LINE, so the enemy keeps bouncing as it
	// grows.
	obj.mPosition.mY += obj.mSpeed;
	obj.mSpeed += GRAVITY;
	
	if(GROUND_LINE >= obj.mPosition.mY)
	{
		
		obj.mSpeed *= -1.0f;
		
	}

	obj.mWidth*=APPROACH_SPEED;
	obj.mHeight*=APPROACH_SPEED;
	
	if(MONSTER_WIDTH_MAX <= obj.mWidth || MONSTER_HEIGHT_MAX <= obj.mHeight)
	{
		obj.mWidth  = MONSTER_WIDTH_MAX;
		obj.mHeight = MONSTER_HEIGHT_MAX;
		obj.mMode   = WAIT; // 移動を止める
		obj.mFreeInt[NEXT_MODE]=ATTACK; // 攻撃
		obj.mFreeInt[WAIT_TIME]=50;
	}
	
}

public void delete(BaseObject obj)
{
	// Once alpha reaches 0, the enemy is hidden and respawns through WAIT after 0 to 499 frames.
	obj.mColors[3]+=DELETE_SPEED;
	
	if(obj.mColors[3] <= 0.0f)
	{
		obj.mColors[3] =0.0f;
		obj.mIsActive=false;
		obj.mMode=WAIT;
		obj.mFreeInt[NEXT_MODE]=APPEARANCE;
		obj.mFreeInt[WAIT_TIME]=Global.rand.nextInt(500); // ランダムに待機
	}
}


/********************
*  剣を振った時の処理
*   mHitSword当たり判定補正値
********************/
// 斬る
public boolean hitSwod(float x, float y)
{
	
	// Each visible enemy's box is widened on every side by Global.mHitSword scaled by the display
	// rate; with centre x 0, width 0.4 and margin 0.05, it accepts x from -0.25 to 0.25.
	float mnplx,mnmnx,mnplh,mnmnh; // 各ボックスの位置
	boolean hit=false;
	
		for(int z=0; z < mEnemy.length;z++)
		{
			if(mEnemy[z].mIsActive)
			{
				mnplx=mEnemy[z].mPosition.mX+(mEnemy[z].mWidth*0.5f)+(float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				mnmnx=mEnemy[z].mPosition.mX-(mEnemy[z].mWidth*0.5f)-(float)(Global.DISPLAY_RATE_W*Global.mHitSword);
				mnplh=mEnemy[z].mPosition.mY+(mEnemy[z].mHeight*0.5f)+(float)(Global.DISPLAY_RATE_H*Global.mHitSword);
				mnmnh=mEnemy[z].mPosition.mY-(mEnemy[z].mHeight*0.5f)-(float)(Global.DISPLAY_RATE_H*Global.mHitSword);
			
				if(mEnemy[z].mMode == APPROACH && CURSOR_APPEARANCE<=mEnemy[z].mWidth && // ダメージのエネミーには当たらない
					x>=mnmnx && x<=mnplx &&
					y>=mnmnh && y<=mnplh)
				{
					// Every matching enemy is damaged, not only one.
					hit=true;
					mEnemy[z].mMode=DAMAGE;
				}
			}
		}
	
		return hit;
	
}

// スロー
public boolean hitKnife(float x, float y)
{
	// Uses Global.mHitKnife margins and accepts only approaching enemies without a visible cursor;
	// of all matches, only the widest is damaged.
	float mnplx,mnmnx,mnplh,mnmnh; // 各ボックスの位置
	int mhit=0;
	boolean hit=false;
	
		for(int z=0; z < mEnemy.length;z++)
		{
			if(mEnemy[z].mIsActive)
			{
				mnplx=mEnemy[z].mPosition.mX+(mEnemy[z].mWidth*0.5f)+(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				mnmnx=mEnemy[z].mPosition.mX-(mEnemy[z].mWidth*0.5f)-(float)(Global.DISPLAY_RATE_W*Global.mHitKnife);
				mnplh=mEnemy[z].mPosition.mY+(mEnemy[z].mHeight*0.5f)+(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
				mnmnh=mEnemy[z].mPosition.mY-(mEnemy[z].mHeight*0.5f)-(float)(Global.DISPLAY_RATE_H*Global.mHitKnife);
			
				if(!mCorsor[z].mIsActive && // カーソル表示中のエネミーには当たらない
					mEnemy[z].mMode == APPROACH && 
					x>=mnmnx && x<=mnplx &&
					y>=mnmnh && y<=mnplh)
				{
					// The first match seeds mhit; a later match replaces it only if it is strictly
					// wider.
					if(!hit){mhit=z;}
					hit=true;
					// 最大のエネミーを取得する
					if(mEnemy[z].mWidth > mEnemy[mhit].mWidth){mhit=z;}
				}
			}
		}
		
		if(hit)
		{
			mEnemy[mhit].mMode=DAMAGE;
		}
		
		return hit;
	
}


	public int touch(MotionEvent event){
		
		boolean hit;
		
		float mposx,mposy;

		// Returns 2 for a tap that hit with the knife, 1 for a tap that missed, and 0 for every
		// other event.
		int action = event.getAction(); // イベント取得
	    int actionCode = action & MotionEvent.ACTION_MASK; // 押された指の判定
		int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT; // 押された指のID
		switch(actionCode){
		case MotionEvent.ACTION_DOWN: // 1本目が押された場合
		case MotionEvent.ACTION_POINTER_DOWN: // 2本以上目が押された時
			// タッチイベントの取得
			// ディスプレイのピクセル位置を2Dの座標に変換
			// 左下が(-1.5,-1.0)右上が(1.5,1.0)
			mposx=(3.0f/Global.mDisplayWidth*event.getX(index))-1.5f;
			// Pixel rows grow downward, so y is flipped: on a 720-pixel-high display, row 0 gives
			// 1.0 and row 720 gives -1.0.
			mposy=(event.getY(index)*(2.0f/Global.mDisplayHeight)-1.0f)*-1.0f;
			
			// 座標を保存
		    mKnifeX = mposx;
		    mKnifeY = mposy;
		    
		    break;
		case MotionEvent.ACTION_UP: // 最後の1本目が離された場合
		case MotionEvent.ACTION_POINTER_UP: // 2本以上目が離された場合
			// タッチイベントの取得
			// ディスプレイのピクセル位置を2Dの座標に変換
			// 左下が(-1.5,-1.0)右上が(1.5,1.0)
			mposx=(3.0f/Global.mDisplayWidth*event.getX(index))-1.5f;
			mposy=(event.getY(index)*(2.0f/Global.mDisplayHeight)-1.0f)*-1.0f;
			
			// ピッと動かして離された場合固定概算している
			if((mKnifeX+0.1>=mposx && mKnifeX-0.1<=mposx) &&
			   (mKnifeY+0.1>=mposy && mKnifeY-0.1<=mposy))
			{
				// A release within 0.1 of the press point on both axes counts as a tap; anything
				// farther falls through to a sword test.
				hit=hitKnife(mposx,mposy);
				return hit==true?2:1;
			}
			hit=hitSwod(mposx,mposy);
			
			break;
		case MotionEvent.ACTION_MOVE:
			// 動いた指の全ての座標を取得
			int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) {
				// タッチイベントの取得
				// ディスプレイのピクセル位置を2Dの座標に変換
				// 左下が(-1.5,-1.0)右上が(1.5,1.0)
				mposx=(3.0f/Global.mDisplayWidth*event.getX(i))-1.5f;
				// Points still within 0.1 of the stored press point are skipped, so a finger held
				// near where it pressed does not cut.
				mposy=(event.getY(i)*(2.0f/Global.mDisplayHeight)-1.0f)*-1.0f;

				// ピッと動かして離された場合固定概算している Move
				if((mKnifeX+0.1>=mposx && mKnifeX-0.1<=mposx) &&
				   (mKnifeY+0.1>=mposy && mKnifeY-0.1<=mposy))
				{
					continue;
				}
				hit=hitSwod(mposx,mposy);
				
			} // for end

			break;
	
		} // switch end

		return 0;

	}


}
