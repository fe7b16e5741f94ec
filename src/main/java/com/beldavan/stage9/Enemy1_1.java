/*
 * Runs a pool of MONSTER_MAX enemies, each paired with a cursor sprite and a claw sprite at the
 * same array index. The constructor reads life and power for the "enemy1_1" row from the game
 * database and starts every enemy inactive in WAIT with a random countdown. update, called once
 * per frame, moves each enemy through WAIT, APPEARANCE, APPROACH, ATTACK, DAMAGE and DELETE; wait
 * takes its timer and next mode from mFreeInt. touch maps screen points to view coordinates and
 * sends a near-stationary tap to hitKnife and any drag to hitSwod, and both put struck enemies
 * into DAMAGE.
 */
package com.beldavan.stage9;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

//----------------------------------------------------------------------
//--敵ルートエネミー
//----------------------------------------------------------------------
public class Enemy1_1
{
	//コンストラクタ
	public Enemy1_1 ( )
	{
		//DataBaseからデータ取得
		Cursor vCursor = GameDatabase.dbAdapter.getEnemyParam ( );
		// Every row is scanned, so if several rows match, the last one wins, and if none match,
		// mLife and mPower keep their 0 defaults; a non-numeric cell throws NumberFormatException.
		vCursor.moveToFirst ( );
		for ( int i = 0; i < vCursor.getCount ( ); i++ )
		{
			//体力と攻撃力設定
			if ( vCursor.getString(1).equalsIgnoreCase("enemy1_1") )
			{
				mLife   = Integer.parseInt ( vCursor.getString(4) );
				mPower = Float.parseFloat ( vCursor.getString(5) );
			} //if
			vCursor.moveToNext ( );
		} //for
		vCursor.close ( );
		
		//敵のサイズ分のメモリを確保
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		//その生成
		for ( int i = 0; i < mEnemy.length; i++ )
		{
			//インスタンス作成
			mEnemy[i] = new Enemy ( );
			
			//モンスター画像設定
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.1252f;
			mEnemy[i].mTextureY = ((float)320/640);
			mEnemy[i].mTextureWidth = 0.0623f;
			mEnemy[i].mTextureHeight = ((float)40/640);
			mEnemy[i].mPosition = new Vector2D ( );
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// nextFloat*0.5 + nextFloat spans 0 to 1.5, so with width 0.24 the value lies in -0.12
			// to 1.38 before the random sign flip; for example 0.4*0.5+0.3-0.12 = 0.38, or -0.38
			// if flipped.
			float vFreePosX = Global.rand.nextFloat ( ) * 0.5f + Global.rand.nextFloat ( ) - mEnemy[i].mWidth * 0.5f;
			if ( Global.rand.nextBoolean ( ) ) vFreePosX = -vFreePosX;
			mEnemy[i].mPosition.mX = vFreePosX;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0;
			mEnemy[i].mAngle = 0;
			mEnemy[i].mAxisX = 0;
			mEnemy[i].mAxisY = 0;
			mEnemy[i].mAxisZ = 1;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0;
			mEnemy[i].mColors = new float[]{1,1,1,1};
			mEnemy[i].mMode = WAIT;
			// mFreeInt slot WAIT_TIME (0) holds the countdown, slot NEXT_MODE (1) the mode that
			// follows WAIT, and slot DAMAGE_COUNT (3) the blink counter.
			mEnemy[i].mFreeInt = new int[4];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// A countdown of 0 to 499 frames staggers the first appearances.
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt ( 500 );
			
			//カーソル画像設定
			mCorsor[i] = new BaseObject ( );
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D ( );
			mCorsor[i].mWidth = MONSTER_WIDTH;
			mCorsor[i].mHeight = MONSTER_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{1,1,1,1};
			
			//爪画像設定
			mClaw[i] = new BaseObject ( );
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D ( );
			// The claw uses the same 3 by 2 extent as the background.
			mClaw[i].mWidth = 3;
			mClaw[i].mHeight = 2;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1,1,1,1};
		} //for (i; i < MAX; i++ )
	} //Enemy1_1 ( )
	
	//アップデート
	public void update ( )
	{
		for ( int i = 0; i < mEnemy.length; i++ )
		{
			switch ( mEnemy[i].mMode )
			{
				//待機
			case WAIT:
				wait ( mEnemy[i] );
				break;
			
				//発生
			case APPEARANCE:
				appearance ( mEnemy[i] );
				break;
				
				//接近
			case APPROACH:
				approach ( mEnemy[i] );
				
				//カーソル表示
				if ( mEnemy[i].mWidth >= CURSOR_APPEARANCE )
				{
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1;
				} //if
				
				//爪表示
				if ( mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK )
				{
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					mClaw[i].mColors[3] = 1;
					mClaw[i].mIsActive = true;
				} //if
				break;
				
				//攻撃
			case ATTACK:
				// ATTACK lasts a single frame and hands over to DELETE, which fades out the enemy,
				// its cursor and its claw.
				mEnemy[i].mMode = DELETE;
				break;
				
				//ダメージ
			case DAMAGE:
				// The counter advances once per frame and visibility toggles every 10 frames, so
				// the enemy blinks until DAMAGE_TIME (100) frames have passed. Frames where it is
				// hidden also hide the cursor and make both hit tests skip it.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if ( mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0 )
				{
					if ( mEnemy[i].mIsActive ) { mEnemy[i].mIsActive = false; }
					else { mEnemy[i].mIsActive = true; }
				} //if
				
				if ( DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT] )
				{
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					// A surviving enemy restarts with a new random X, size and wait. Replacing
					// mFreeInt also clears the blink counter in slot DAMAGE_COUNT.
					if ( mEnemy[i].mLife <= 0 ) { mEnemy[i].mMode = DELETE; }
					else
					{
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float vFreePosX = Global.rand.nextFloat ( ) * 0.5f + Global.rand.nextFloat ( ) - mEnemy[i].mWidth * 0.5f;
						if ( Global.rand.nextBoolean ( ) ) vFreePosX = -vFreePosX;
						mEnemy[i].mPosition.mX = vFreePosX;
						// The enemy is left inactive, so its next appearance call re-places it at
						// GROUND_LINE.
						mEnemy[i].mPosition.mY = 0;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						mEnemy[i].mFreeInt = new int[4];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt ( 500 );
					} //else
				} //if
				
				break;
				
				//削除
			case DELETE:
				// Alpha falls by 0.05 per frame, so a fully opaque enemy takes about 20 frames to
				// reach 0; delete then returns it to WAIT. The claw is clamped and hidden here,
				// and the cursor is hidden through the check below once the enemy goes inactive.
				delete ( mEnemy[i] );
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0)
				{
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
				
			default:
				break;
			} //switch
			
			// The cursor follows the enemy every frame, whatever its mode.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			if ( mEnemy[i].mIsActive != true ) mCorsor[i].mIsActive = false;
		} //for (i; i < mEnemy.length; i++ )
	}//update ( )	
	
	//待機
	public void wait ( BaseObject ioSgObj )
	{
		// mFreeInt[WAIT_TIME] is the frame countdown, and mFreeInt[NEXT_MODE] is the mode entered
		// when it reaches zero. A start value of 0 or 1 switches on the first call.
		ioSgObj.mFreeInt[WAIT_TIME]--;
		if ( ioSgObj.mFreeInt[WAIT_TIME] <= 0 )
		{
			ioSgObj.mFreeInt[WAIT_TIME] = 0;
			ioSgObj.mMode = ioSgObj.mFreeInt[NEXT_MODE];
		} //if
	} //wait ( )
	
	//発生
	public void appearance ( BaseObject ioSgObj )
	{
		// The first call switches the enemy on at size 0.01 at a new random X on the ground line.
		// Later calls grow it by 1.1 per frame, and width reaches 0.24 after 34 frames
		// (0.01*1.1^34 ≈ 0.255). It then snaps to full size, gets JUMP_SPEED and waits 50 frames
		// before APPROACH.
		if ( ioSgObj.mIsActive )
		{
			ioSgObj.mWidth *= SCALE_SPEED;
			ioSgObj.mHeight *= SCALE_SPEED;
			if ( ioSgObj.mWidth >= MONSTER_WIDTH || ioSgObj.mHeight >= MONSTER_HEIGHT )
			{
				ioSgObj.mWidth = MONSTER_WIDTH;
				ioSgObj.mHeight = MONSTER_HEIGHT;
				ioSgObj.mSpeed = JUMP_SPEED;
				ioSgObj.mMode = WAIT;
				ioSgObj.mFreeInt[NEXT_MODE] = APPROACH;
				ioSgObj.mFreeInt[WAIT_TIME] = 50;
			} //if
		} //if
		else
		{
			ioSgObj.mIsActive = true;
			
			ioSgObj.mWidth = 0.01f;
			ioSgObj.mHeight = 0.01f;
			float vFreePosX = Global.rand.nextFloat ( ) * 0.5f + Global.rand.nextFloat ( ) - ioSgObj.mWidth * 0.5f;
			if ( Global.rand.nextBoolean ( ) ) vFreePosX = -vFreePosX;
			ioSgObj.mPosition.mX = vFreePosX;
			ioSgObj.mPosition.mY = GROUND_LINE;
			
			ioSgObj.mColors[3] = 1.0f;
		} //else
	} //appearance (
	
	//接近
	public void approach ( BaseObject ioSgObj )
	{
		//位置更新
		ioSgObj.mPosition.mY += ioSgObj.mSpeed;
		ioSgObj.mSpeed += GRAVITY;
		
		//跳ね返り
		if ( GROUND_LINE >= ioSgObj.mPosition.mY )
		{
			ioSgObj.mSpeed *= -1;
		} //if
		
		//拡大
		ioSgObj.mWidth *= APPROACH_SPEED;
		ioSgObj.mHeight *= APPROACH_SPEED;
		if ( MONSTER_WIDTH_MAX <= ioSgObj.mWidth || MONSTER_HEIGHT_MAX <= ioSgObj.mHeight )
		{
			ioSgObj.mWidth = MONSTER_WIDTH_MAX;
			ioSgObj.mHeight = MONSTER_HEIGHT_MAX;
			ioSgObj.mMode = WAIT;
			ioSgObj.mFreeInt[NEXT_MODE] = ATTACK;
			ioSgObj.mFreeInt[WAIT_TIME] = 50;
		} //if
	} //approach ( )
	
	//削除
	public void delete ( BaseObject ioSgObj )
	{
		// DELETE_SPEED is negative, so adding it lowers alpha; at 0 the enemy is recycled with a
		// fresh random wait before it reappears.
		ioSgObj.mColors[3] += DELETE_SPEED;
		if ( ioSgObj.mColors[3] <= 0 )
		{
			ioSgObj.mColors[3] = 0;
			ioSgObj.mIsActive = false;
			ioSgObj.mMode = WAIT;
			ioSgObj.mFreeInt[NEXT_MODE] = APPEARANCE;
			ioSgObj.mFreeInt[WAIT_TIME] = Global.rand.nextInt ( 500 );
		} //if
	} //delete ( )
	
	//Swodヒット
	public boolean hitSwod ( float aInX, float aIny )
	{
		// Every overlapping enemy is hit, not just one. Only APPROACH enemies at or above
		// CURSOR_APPEARANCE count, which are those large enough to show a cursor.
		boolean vRet = false;
		for ( int i = 0; i < mEnemy.length; i++ )
		{
			if ( mEnemy[i].mIsActive != true ) continue;
			
			// Each enemy box is its half-size around its centre, widened on every side by a margin
			// scaled from Global.mHitSword.
			float vLeft = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float vRight = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float vButton = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
			float vTop = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
			
			if ( mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE )
			{
				if ( aInX >= vLeft && aInX <= vRight &&
					 aIny >= vButton && aIny <= vTop )
				{
					vRet = true;
					mEnemy[i].mMode = DAMAGE;
				} //if
			} //if
		} //for
		
		return vRet;
	} //hitSwod ( )
	
	//Knifeヒット
	public boolean hitKnife ( float aInX, float aIny )
	{
		// Only APPROACH enemies whose cursor is not active can be hit, and of those under the
		// point only the one with the largest width takes damage.
		float vLeft = 0;
		float vRight = 0;
		float vButton = 0;
		float vTop = 0;
		boolean vHit = false;
		int vMax = 0;
		
		for ( int i = 0; i < mEnemy.length; i++ )
		{
			if ( mEnemy[i].mIsActive != true ) continue;
			
			vLeft = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			vRight = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			vButton = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
			vTop = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
			
			if ( mCorsor[i].mIsActive != true && mEnemy[i].mMode == APPROACH )
			{
				if ( aInX >= vLeft && aInX <= vRight &&
					 aIny >= vButton && aIny <= vTop )
				{
					// The first hit seeds vMax; after that, only a strictly wider enemy replaces
					// it, so on a tie the lower index wins.
					if ( vHit == false ) vMax = i;
					vHit = true;
					
					if ( mEnemy[i].mWidth > mEnemy[vMax].mWidth ) vMax = i;
				} //if
			} //if
		} //for
		
		if ( vHit ) mEnemy[vMax].mMode = DAMAGE;
		
		return vHit;
	} //hitKnife ( )
	

	/**
	 * Returns 0 for a press, a move or a swipe, 1 for a tap that missed and 2 for a tap that hit
	 * with the knife.
	 */
	public int touch ( MotionEvent event )
	{
		int vStatus = 0;

		final int vAction 	= event.getAction ( ) & MotionEvent.ACTION_MASK;
		final int vIndex 	= ( event.getAction ( ) & MotionEvent.ACTION_POINTER_ID_MASK ) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		switch ( vAction & MotionEvent.ACTION_MASK )
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Maps the pixel x range 0 to width onto -1.5 to 1.5 and y onto -1 to 1, then flips y
			// so that up is positive; for example, with a width of 1080, x 540 maps to 0.
			float TX = 3.0f / Global.mDisplayWidth * event.getX(vIndex) - 1.5f;		//タッチ座標を計算
			float TY = 2.0f / Global.mDisplayHeight * event.getY(vIndex) - 1.0f;	//タッチ座標を計算
			TY *= -1;
			
			//ナイフを出す
			mKnifeX = TX;
			mKnifeY = TY;
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			TX = 3.0f / Global.mDisplayWidth * event.getX(vIndex) - 1.5f;		//タッチ座標を計算
			TY = 2.0f / Global.mDisplayHeight * event.getY(vIndex) - 1.0f;	//タッチ座標を計算
			TY *= -1;
			
			//押した位置からほぼ動いていなければナイフ、それ以外は剣
			if ( mKnifeX + 0.1 >= TX && mKnifeX - 0.1 <= TX && mKnifeY + 0.1 >= TY && mKnifeY - 0.1 <= TY )
	        {	
	        	if ( hitKnife ( TX, TY ) ) vStatus = 2;
	        	else vStatus = 1;
	        } //if
	        else hitSwod ( TX, TY );
			
	        break;
	        
		case MotionEvent.ACTION_MOVE:
	        final int vPoint 	= event.getPointerCount();
	        // Every pointer is tested as a sword hit unless it is within 0.1 of the last press
	        // point, so dragging across enemies damages them.
	        for ( int i = 0; i < vPoint; i++ )
	        {
	        	float vX = 3.0f / Global.mDisplayWidth * event.getX(i) - 1.5f;		//タッチ座標を計算
				float vY = 2.0f / Global.mDisplayHeight * event.getY(i) - 1.0f;	//タッチ座標を計算
				vY *= -1;
			
				if ( mKnifeX + 0.1 >= vX && mKnifeX - 0.1 <= vX && mKnifeY + 0.1 >= vY && mKnifeY - 0.1 <= vY )
					continue;
				
	        	hitSwod ( vX, vY );
	        } //for
	        
	        break;
		} //switch ( event.getAction ( ) )
		
		return vStatus;
	} //touch (

	//定数
	public static final int MONSTER_MAX = 4;			//モンスターマックス
	public static final int INT_MAX = 4;				//ここはInt型のややこし処理に使用
	public static final int DAMAGE_TIME = 100;			//ダメージを受けていたら着色、再描画の時間
	/**
	 * DAMAGE_COUNT is the mFreeInt slot that holds the blink counter, not a frame count.
	 */
	public static final int DAMAGE_COUNT = 3;
	
	//モード用
	public static final int WAIT = 0;					//待機
	public static final int APPEARANCE = 1;				//出現
	public static final int APPROACH = 2;				//接近
	public static final int ATTACK = 3;					//攻撃
	public static final int DAMAGE = 4;					//ダメージ
	public static final int DELETE = 5;					//削除
	/**
	 * NEXT_MODE and WAIT_TIME are slot indexes into mFreeInt, not modes.
	 */
	public static final int NEXT_MODE = 1;				//次モード
	
	public static final int WAIT_TIME = 0;
	public static final float MONSTER_WIDTH = 0.24f;			//モンスターの幅
	public static final float MONSTER_HEIGHT = 0.2666f;			//モンスターの高さ
	public static final float MONSTER_WIDTH_MAX = 0.48f;	//モンスターの幅
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;	//モンスターの高さ
	public static final float CURSOR_WIDTH = 0.24f;				//カーソルの幅
	public static final float CURSOR_HEIGHT = 0.2666f;			//カーソルの高さ
	public static final float GROUND_LINE = -0.5f;		//地上ライン
	
	/**
	 * 0.384 is 1.6 times MONSTER_WIDTH; it sets when the cursor appears and when hitSwod and
	 * hitKnife can act.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;		//カーソルの表示
	
	//計算用
	public static final float SCALE_SPEED = 1.1f;		//スケール速度
	public static final float APPROACH_SPEED = 1.001f;	//接近スケール速度
	public static final float JUMP_SPEED = 0.06f;		//ジャンプスピード
	public static final float GRAVITY = -0.002f;		//重力
	/**
	 * Negative, so it is added to alpha to fade sprites out.
	 */
	public static final float DELETE_SPEED = - 0.05f;	//削除時のフェードアウトスピード
	
	public static final int SORT_INDEX = 2;
	
	//変数
	public int mLife = 0;				//設定はDataBase_Enemy
	public float mPower = 0;			//設定はDataBase_Enemy
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	
	//複数タッチ
	public float mKnifeX = 0;
	public float mKnifeY = 0;
} //Enemy1_1
