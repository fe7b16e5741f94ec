/*
 * Runs a pool of three monsters that each wait a random time, pop up, bounce along the ground
 * while slowly growing, then show a claw attack and fade out before coming back. update() must be
 * called once per frame; it drives each monster through the WAIT, APPEARANCE, APPROACH, ATTACK,
 * DAMAGE and DELETE modes. Each monster's mFreeInt slots serve as its timers and flags, and its
 * target marker and claw sprite at the same index are kept in step. touch() turns Android touch
 * events into world coordinates and sends taps to hitKnife() and swipes to hitSwod(). Both push a
 * hit monster into DAMAGE mode.
 */
package com.beldavan.stage6;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2
{
	/**
	 * Length of each monster's mFreeInt array; WAIT_TIME, NEXT_MODE, SORT_INDEX, DAMAGE_COUNT and
	 * FAST_UPDATE below are slots 0 to 4 in it.
	 */
	public static final int INT_MAX			= 5;

	/**
	 * Slot index into mFreeInt, not a duration; it shares the value 0 with the WAIT mode, but the
	 * two are used in different places.
	 */
	public static final int WAIT_TIME		= 0;
	public static final float MONSTER_WIDTH	= 0.24f;
	public static final float MONSTER_HEIGHT= 0.2666f;
	/**
	 * Twice the base size; approach() grows a monster up to this and then schedules the attack.
	 */
	public static final float MONSTER_WIDTH_MAX	= 0.48f;
	public static final float MONSTER_HEIGHT_MAX= 0.5332f;
	/**
	 * World Y that monsters spawn on and bounce off; touch() maps the screen to Y from -1 at the
	 * bottom to 1 at the top.
	 */
	public static final float GROUND_LINE	= -0.5f;

	public static final int MONSTER_MAX		= 3;

	public static final float SCALE_SPEED		= 1.1f;
	/**
	 * Growth per approach() call is 0.1%, so 0.24 reaches the 0.384 marker threshold in about 470
	 * calls and 0.48 in about 224 more.
	 */
	public static final float APPROACH_SPEED	= 1.001f;
	public static final float JUMP_SPEED 		= 0.06f;
	/**
	 * Added to the vertical speed on every approach() call; starting from JUMP_SPEED 0.06, the
	 * speed hits zero after 30 calls having risen 0.93, so a jump from -0.5 peaks near 0.43.
	 */
	public static final float GRAVITY 			= -0.002f;
	/**
	 * Alpha change per frame while fading; from full alpha a fade takes about 20 frames.
	 */
	public static final float DELETE_SPEED		= -0.05f;

	public static final float CURSOR_WIDTH		= 0.24f;
	public static final float CURSOR_HEIGHT		= 0.2666f;
	/**
	 * Width at which a growing monster becomes hittable and shows its marker, 1.6 times
	 * MONSTER_WIDTH.
	 */
	public static final float CURSOR_APPEARANCE= 0.384f;


	public static final int DAMAGE_COUNT 	= 3;
	public static final int DAMAGE_TIME	 	= 100;

	public static final int WAIT		= 0;	// 待機状態
	public static final int APPEARANCE	= 1;	// 出現状態
	public static final int APPROACH	= 2;	// 接近状態
	public static final int ATTACK		= 3;	// こうげき
	public static final int DAMAGE		= 4;	// ダメージ中
	public static final int DELETE		= 5;	// 消去状態

	/**
	 * NEXT_MODE holds the mode wait() switches to; a nonzero FAST_UPDATE makes update() repeat
	 * approach() within one frame.
	 */
	public static final int NEXT_MODE	= 1;
	public static final int SORT_INDEX	= 2;
	public static final int FAST_UPDATE	= 4;


	public Enemy[]			mEnemy;

	/**
	 * Filled from the parameter table in the constructor; stays zero if no row matches.
	 */
	public int				mLife 	= 0;
	public float			mPower	= 0.0f;
	public BaseObject[]		mCorsor;
	public BaseObject[]		mClaw;


	/**
	 * World position of the last finger-down; a release near it counts as a knife tap.
	 */
	public float			mKnifeX	= 0.0f;
	public float			mKnifeY	= 0.0f;


	public Enemy1_2()
	{
		// Scans every row; if several match the name, the last one wins, and a non-numeric value
		// in column 4 or 5 throws.
		Cursor ca = GameDatabase.dbAdapter.getEnemyParam();
		ca.moveToFirst();
		for( int i = 0; i < ca.getCount(); i++ ){

			if( ca.getString(1).equalsIgnoreCase("enemy1_1") ){
				mLife = Integer.parseInt( ca.getString(4) );
				mPower= Float.parseFloat( ca.getString(5) );
			}
			ca.moveToNext();

		}
		ca.close();

		// Parallel arrays: index i of mCorsor and mClaw belongs to monster i.
		mEnemy	= new Enemy[MONSTER_MAX];
		mCorsor	= new BaseObject[MONSTER_MAX];
		mClaw	= new BaseObject[MONSTER_MAX];

		for( int i = 0; i < mEnemy.length; i++ ){

			mEnemy[ i ] 				= new Enemy();
			mEnemy[ i ].mTexture		= 0;
			mEnemy[ i ].mTextureX		= 0.15645f;
			mEnemy[ i ].mTextureY		= 0.46875f;
			mEnemy[ i ].mTextureWidth	= 0.03105f;
			mEnemy[ i ].mTextureHeight	= 0.03125f;
			mEnemy[ i ].mPosition 		= new Vector2D();
			mEnemy[ i ].mWidth			= MONSTER_WIDTH;
			mEnemy[ i ].mHeight			= MONSTER_HEIGHT;

			// Two uniform draws give 0 to 1.5, minus half the width 0.12, so X runs from -0.12 to
			// 1.38 before a random sign flip; e.g. draws 0.4 and 0.3 give 0.2 + 0.3 - 0.12 = 0.38,
			// or -0.38.
			float positionX	= Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ( mEnemy[ i ].mWidth * 0.5f );
			if( Global.rand.nextBoolean() == true ){ positionX *= -1.0f; }
			mEnemy[ i ].mPosition.mX	= positionX;
			mEnemy[ i ].mPosition.mY	= GROUND_LINE;
			mEnemy[ i ].mSpeed			= 0.0f;
			mEnemy[ i ].mAngle			= 0.0f;
			mEnemy[ i ].mAxisX			= 0.0f;
			mEnemy[ i ].mAxisY			= 0.0f;
			mEnemy[ i ].mAxisZ			= 1.0f;
			mEnemy[ i ].mIsActive		= false;
			mEnemy[ i ].mTurnAngle		= 0.0f;
			mEnemy[ i ].mColors			= new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
			mEnemy[ i ].mMode			= WAIT;
			mEnemy[ i ].mFreeInt		= new int[ INT_MAX ];
			// Each monster first waits up to 499 frames, which staggers the three.
			mEnemy[ i ].mFreeInt[ NEXT_MODE ]	= APPEARANCE;
			mEnemy[ i ].mFreeInt[ WAIT_TIME ]	= Global.rand.nextInt( 500 );

			// 魔法陣
			mCorsor[ i ] 			= new BaseObject();
			mCorsor[ i ].mTextureX	= 0.90665f;
			mCorsor[ i ].mTextureY	= 0.3207125f;
			mCorsor[ i ].mTextureWidth	= 0.0619f;
			mCorsor[ i ].mTextureHeight	= 0.0619f;
			mCorsor[ i ].mPosition 	= new Vector2D();
			mCorsor[ i ].mWidth		= MONSTER_WIDTH;
			mCorsor[ i ].mHeight	= MONSTER_HEIGHT;
			mCorsor[ i ].mPosition.mX	= mEnemy[ i ].mPosition.mX;
			mCorsor[ i ].mPosition.mY	= mEnemy[ i ].mPosition.mY;
			mCorsor[ i ].mIsActive	= false;
			mCorsor[ i ].mColors	= new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

			// 爪の攻撃
			mClaw[ i ] 				= new BaseObject();
			mClaw[ i ].mTextureX	= 0.78165f;
			mClaw[ i ].mTextureY	= 0.3519625f;
			mClaw[ i ].mTextureWidth	= 0.1244f;
			mClaw[ i ].mTextureHeight	= 0.0619f;
			mClaw[ i ].mPosition 	= new Vector2D();
			// 3 by 2 matches the world span touch() maps the screen to (X -1.5 to 1.5, Y -1 to 1).
			mClaw[ i ].mWidth		= 3.0f;
			mClaw[ i ].mHeight		= 2.0f;
			mClaw[ i ].mPosition.mX	= mEnemy[ i ].mPosition.mX;
			mClaw[ i ].mPosition.mY	= mEnemy[ i ].mPosition.mY;
			mClaw[ i ].mIsActive	= false;
			mClaw[ i ].mColors		= new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

		}

	}

	public void update()
	{

		for( int i = 0; i < mEnemy.length; i++ ){
			//
			// 実体
			//
			switch( mEnemy[ i ].mMode ){

			case WAIT:		// 待機状態
				wait( mEnemy[ i ] );
				break;

			case APPEARANCE:// 出現状態
				appearance( mEnemy[ i ] );
				break;

			case APPROACH:	// 接近状態
				// Once appearance() has set FAST_UPDATE, this loop runs approach(), physics
				// included, about 470 times in a single frame until the width reaches
				// CURSOR_APPEARANCE; otherwise it runs once.
				do{

					approach( mEnemy[ i ] );

					// 出現できるくらい大きくなった
					if( mEnemy[ i ].mWidth >= CURSOR_APPEARANCE ){
						// 当たり判定オン！
						mEnemy[ i ].mIsActive	= true;
						// Clearing the flag is what ends the do-while, so from here the monster
						// advances one step per frame.
						mEnemy[ i ].mFreeInt[ FAST_UPDATE ] = 0;
						// 標的を表示
						mCorsor[ i ].mIsActive	= true;
						mCorsor[ i ].mColors[ 3 ] = 1.0f;
					}

					// 爪で攻撃！
					if( mEnemy[ i ].mFreeInt[ NEXT_MODE ] == ATTACK ){

						// 攻撃の座標を合わせる
						mClaw[ i ].mPosition.mX = mEnemy[ i ].mPosition.mX;
						mClaw[ i ].mPosition.mY	= mEnemy[ i ].mPosition.mY;
						// 表示
						mClaw[ i ].mColors[ 3 ]	= 1.0f;
						// NEXT_MODE becomes ATTACK on the call where approach() clamps at full
						// size; the claw then stays shown through the wait and ATTACK until DELETE
						// fades it.
						mClaw[ i ].mIsActive	= true;

					}

				}while( mEnemy[ i ].mFreeInt[ FAST_UPDATE ] != 0 );


				break;

			case ATTACK:	// こうげき
				// Reached after the 50-frame wait that approach() schedules; the attack lasts one
				// frame before the fade.
				mEnemy[ i ].mMode	= DELETE;
				break;

			case DAMAGE:	// ダメージ中
				// 点滅させる
				mEnemy[ i ].mFreeInt[ DAMAGE_COUNT ]++;
				// Flipping mIsActive every 10 frames blinks the monster and also hides its marker
				// through the check below; at 100 the count resets and it is shown again.
				if( mEnemy[ i ].mFreeInt[ DAMAGE_COUNT ] % 10 == 0 ){
					if( mEnemy[ i ].mIsActive == true )	{ mEnemy[ i ].mIsActive	= false; }
					else								{ mEnemy[ i ].mIsActive	= true; }
				}

				// 点滅が終わった
				if( DAMAGE_TIME <= mEnemy[ i ].mFreeInt[ DAMAGE_COUNT ] ){

					// カウントをゼロに戻す
					mEnemy[ i ].mFreeInt[ DAMAGE_COUNT ]	= 0;
					// 表示をオン
					mEnemy[ i ].mIsActive	= true;
					// 残機がこれでつきたか！
					if( mEnemy[ i ].mLife <= 0.0f )
					{
						// Tests the monster's own mLife field, not this class's.
						mEnemy[ i ].mMode	= DELETE;
					}
					else
					{
						// 上方の状態に戻るぞ！（リスタート）
						// 座標
						mEnemy[ i ].mWidth			= MONSTER_WIDTH;
						mEnemy[ i ].mHeight			= MONSTER_HEIGHT;
						float positionX	= Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ( mEnemy[ i ].mWidth * 0.5f );
						if( Global.rand.nextBoolean() == true ){ positionX *= -1.0f; }
						mEnemy[ i ].mPosition.mX	= positionX;
						mEnemy[ i ].mPosition.mY	= GROUND_LINE;
						// 無効化しとくね
						mEnemy[ i ].mIsActive		= false;
						// 待機状態
						mEnemy[ i ].mMode			= WAIT;
						mEnemy[ i ].mFreeInt		= new int[ INT_MAX ];
						mEnemy[ i ].mFreeInt[ NEXT_MODE ]	= APPEARANCE;
						mEnemy[ i ].mFreeInt[ WAIT_TIME ]			= Global.rand.nextInt( 500 );
					}
					
				}
				break;

			case DELETE:
				// 消去
				delete( mEnemy[ i ] );
				// 標的も消す
				mCorsor[ i ].mColors[ 3 ]	+= DELETE_SPEED;
				// 攻撃は消す
				mClaw[ i ].mColors[ 3 ]		+= DELETE_SPEED;
				// The claw is clamped at zero and hidden once faded.
				if(mClaw[ i ].mColors[ 3 ] <= 0){
					mClaw[ i ].mColors[ 3 ] = 0f;
					mClaw[ i ].mIsActive = false;
				}
				break;

			}

			// 標的の同期
			mCorsor[ i ].mPosition.mX	= mEnemy[ i ].mPosition.mX;
			mCorsor[ i ].mPosition.mY	= mEnemy[ i ].mPosition.mY;

			// 消えていれば判定も消す
			if( mEnemy[ i ].mIsActive == false ){
				mCorsor[ i ].mIsActive	= false;
			}

		}

	}



	//
	//待機状態
	//
	public void wait( BaseObject enemy )
	{
		// Counts down once per frame; at zero the stored NEXT_MODE takes over, so each timed
		// transition here passes through WAIT.
		enemy.mFreeInt[ WAIT_TIME ]--;

		// 待機時間が終了！：次の行動へ
		if( enemy.mFreeInt[ WAIT_TIME ] <= 0 )
		{
			enemy.mFreeInt[ WAIT_TIME ]	= 0;
			enemy.mMode			= enemy.mFreeInt[ NEXT_MODE ];
		}

	}

	//
	// 出現状態
	//
	public void appearance( BaseObject enemy )
	{

		// 非アクティブなら少しずつ大きくする
		if( enemy.mIsActive == false )
		{
			// Grows 10% per frame until base size; a width already at 0.24 becomes 0.264 and is
			// clamped on the first step.
			enemy.mWidth	*= SCALE_SPEED;
			enemy.mHeight	*= SCALE_SPEED;

			// 接近状態に変更
			if( enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT )
			{
				// Clamps to base size, gives an upward speed for the bounce in approach() and
				// waits 50 frames before APPROACH.
				enemy.mWidth	= MONSTER_WIDTH;
				enemy.mHeight	= MONSTER_HEIGHT;
				// 上に移動させる？
				enemy.mSpeed	= JUMP_SPEED;

				enemy.mMode			= WAIT;
				enemy.mFreeInt[ NEXT_MODE ]	= APPROACH;//次は接近だよ！
				enemy.mFreeInt[ WAIT_TIME ]	= 50;

				enemy.mFreeInt[ FAST_UPDATE ] = 1;
			}
		}
		else{

			// 大きさは殆ど点の様に十分に小さくする
			enemy.mWidth	= 0.01f;
			enemy.mHeight	= 0.01f;
			// 座標
			float positionX	= Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ( enemy.mWidth * 0.5f );
			if( Global.rand.nextBoolean() == true ){ positionX *= -1.0f; }
			enemy.mPosition.mX	= positionX;
			enemy.mPosition.mY	= GROUND_LINE;
			enemy.mColors[ 3 ]	= 1.0f;

		}

	}

	//
	// 接近状態
	//
	public void approach( BaseObject enemy )
	{

		// Alpha is exactly zero after delete() clamped it, so a monster returning from a fade gets
		// a new position on the ground with no speed.
		if( enemy.mColors[ 3 ] == 0.0f ){

			float positionX	= Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ( enemy.mWidth * 0.5f );
			if( Global.rand.nextBoolean() == true ){ positionX *= -1.0f; }
			enemy.mPosition.mX	= positionX;
			enemy.mPosition.mY	= GROUND_LINE;
			enemy.mColors[ 3 ]	= 1.0f;
			enemy.mSpeed		= 0.0f;
		}

		// 速度を座標へ
		enemy.mPosition.mY	+= enemy.mSpeed;
		enemy.mSpeed		+= GRAVITY;
		// 地面に着いたら跳ね返る
		if( GROUND_LINE >= enemy.mPosition.mY ){
			enemy.mSpeed		*= -1.0f;
		}

		// 大きくさせる
		enemy.mWidth	*= APPROACH_SPEED;
		enemy.mHeight	*= APPROACH_SPEED;

		// 大きさが大きさを超えないように
		if( enemy.mWidth >= MONSTER_WIDTH_MAX || enemy.mHeight >= MONSTER_HEIGHT_MAX )
		{
			// Clamps at twice the base size and waits 50 frames before ATTACK; update() shows the
			// claw on this same call.
			enemy.mWidth	= MONSTER_WIDTH_MAX;
			enemy.mHeight	= MONSTER_HEIGHT_MAX;
			// 攻撃に
			enemy.mMode			= WAIT;
			enemy.mFreeInt[ NEXT_MODE ]	= ATTACK;
			enemy.mFreeInt[ WAIT_TIME ]	= 50;
			
		}

	}

	//
	// 消去状態
	//
	public void delete( BaseObject enemy )
	{

		// About 20 frames from full alpha to zero; the clamp absorbs float drift below zero.
		enemy.mColors[ 3 ]	+= DELETE_SPEED;

		// とっとと消えてしまえ
		if( enemy.mColors[ 3 ] <= 0.0f )
		{
			enemy.mColors[ 3 ]	= 0.0f;
			// Inactive means no hit tests and no marker; approach() later re-rolls its position
			// because alpha is 0.
			enemy.mIsActive		= false;//また後で使うから無効
			enemy.mMode			= WAIT;
			enemy.mFreeInt[ NEXT_MODE ]	= APPEARANCE;
			enemy.mFreeInt[ WAIT_TIME ]	= Global.rand.nextInt( 500 );
		}

	}

	//
	// 当たり判定：剣とモンスター
	//
	public boolean hitSwod( float touchX, float touchY )
	{
		// Every overlapping monster is damaged; the result says whether any was.
		boolean isHit	= false;

		for( int i = 0; i < mEnemy.length; i++ ){

			// 当たり判定がアクティブなら
			if( mEnemy[ i ].mIsActive == false ){

				continue;

			}

			float mLeft		= 0.0f;
			float mRight	= 0.0f;
			float mButton	= 0.0f;
			float mTop		= 0.0f;
			// 当たり判定
			mLeft	= mEnemy[ i ].mPosition.mX - mEnemy[ i ].mWidth * 0.5f - (float)( Global.DISPLAY_RATE_W * Global.mHitSword );
			mRight	= mEnemy[ i ].mPosition.mX + mEnemy[ i ].mWidth * 0.5f + (float)( Global.DISPLAY_RATE_W * Global.mHitSword );
			mButton	= mEnemy[ i ].mPosition.mY - mEnemy[ i ].mHeight * 0.5f - (float)( Global.DISPLAY_RATE_H * Global.mHitSword );
			mTop	= mEnemy[ i ].mPosition.mY + mEnemy[ i ].mHeight * 0.5f + (float)( Global.DISPLAY_RATE_H * Global.mHitSword );

			// 接近状態の時のみ判定
			if( mEnemy[ i ].mMode == APPROACH ){
				// 十分に大きくなっている時のみ判定
				if( mEnemy[ i ].mWidth >= CURSOR_APPEARANCE ){

					// Only monsters in APPROACH at least CURSOR_APPEARANCE wide get here; the
					// nested tests form an inclusive point-in-box check.
					if( touchX >= mLeft ){
						if( touchX <= mRight ){
							if( touchY >= mButton ){
								if( touchY <= mTop ){
									
									isHit			= true;
									mEnemy[ i ].mMode	= DAMAGE;

								}
							}
						}
					}

				}
			}

		}

		return isHit;
	}

	//
	// 当たり判定：ナイフとモンスター
	//
	public boolean hitKnife( float touchX, float touchY )
	{
		boolean isHit	= false;
		// Chosen target; meaningful only when isHit is true.
		int			index	= 0;

		for( int i = 0; i < mEnemy.length; i++ ){

			// 当たり判定がアクティブなら
			if( mEnemy[ i ].mIsActive == false ){

				continue;

			}

			float mLeft		= 0.0f;
			float mRight	= 0.0f;
			float mButton	= 0.0f;
			float mTop		= 0.0f;
			// 当たり判定
			mLeft	= mEnemy[ i ].mPosition.mX - mEnemy[ i ].mWidth * 0.5f - (float)( Global.DISPLAY_RATE_W * Global.mHitKnife );
			mRight	= mEnemy[ i ].mPosition.mX + mEnemy[ i ].mWidth * 0.5f + (float)( Global.DISPLAY_RATE_W * Global.mHitKnife );
			mButton	= mEnemy[ i ].mPosition.mY - mEnemy[ i ].mHeight * 0.5f - (float)( Global.DISPLAY_RATE_H * Global.mHitKnife );
			mTop	= mEnemy[ i ].mPosition.mY + mEnemy[ i ].mHeight * 0.5f + (float)( Global.DISPLAY_RATE_H * Global.mHitKnife );

			// 標的が出ていない時のみ判定
			if( mCorsor[ i ].mIsActive == false ){

				// The knife only considers monsters whose marker is hidden, and damages just one
				// of the overlapping candidates.
				if( mEnemy[ i ].mMode == APPROACH ){

					if( touchX >= mLeft ){
						if( touchX <= mRight ){
							if( touchY >= mButton ){
								if( touchY <= mTop ){
									if( isHit == false ){
										isHit	= true;
										index	= i;
									}
									else{
										// 一番大きいものを狙う
										isHit	= true;
										// Strictly greater keeps the lower index on a width tie.
										if( mEnemy[ i ].mWidth > mEnemy[ index ].mWidth ){
											index	= i;
										}
									}

								}
							}
						}
					}

				}

			}

		}

		// 当たった！
		if( isHit == true ){

			// これにめがけてダメージ
			mEnemy[ index ].mMode	= DAMAGE;

		}


		return isHit;
	}

	//
	//タッチ―事象
	//@return 0:処理なし：1:ナイフ外れ：2:ナイフ命中
	//
	public int touch( MotionEvent event )
	{
		// Splits the action into the event kind and the pointer index it refers to; for
		// ACTION_DOWN and ACTION_UP that index is 0.
		int mask		= event.getAction() & MotionEvent.ACTION_MASK;
		int pointerIndex= ( event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK ) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int count		= 0;
		float mPositionX	= 0.0f;
		float mPositionY	= 0.0f;
		int index			= 0;

		switch( mask )
		{

			case MotionEvent.ACTION_DOWN :
			case MotionEvent.ACTION_POINTER_DOWN :

				// だれか一人が触れていれば＾ ＾
				mPositionX	= 3.0f / Global.mDisplayWidth * event.getX( pointerIndex ) - 1.5f;
				mPositionY	= ( 2.0f / Global.mDisplayHeight * event.getY( pointerIndex ) - 1.0f ) * -1.0f;

				// A later finger-down overwrites this, so only the latest down point counts.
				mKnifeX		= mPositionX;
				mKnifeY		= mPositionY;

				break;

			case MotionEvent.ACTION_UP :
			case MotionEvent.ACTION_POINTER_UP :
				// A release within 0.1 of the down point on both axes is a tap; it goes to the
				// knife and returns before any sword check.
				mPositionX	= 3.0f / Global.mDisplayWidth * event.getX( pointerIndex ) - 1.5f;
				mPositionY	= ( 2.0f / Global.mDisplayHeight * event.getY( pointerIndex ) - 1.0f ) * -1.0f;

				// 触れたの点がナイフと一緒なら::::---<<<<
				if( ( mKnifeX + 0.1 >= mPositionX ) && mKnifeX - 0.1 <= mPositionX ){
					if( ( mKnifeY + 0.1 >= mPositionY ) && mKnifeY - 0.1 <= mPositionY ){
					
						// ナイフで攻撃だアタックオン
						if( hitKnife( mPositionX, mPositionY ) == true ){
							// ナイフ命中
							return 2;
						}
						else{
							// ナイフ外れ
							return 1;
						}

					}
				}

				// 画面のこの座標を龍殺しが触れているかチェックします
				hitSwod( mPositionX, mPositionY );
				// A release elsewhere ends a swipe; the sword result is not reported, so this
				// returns 0.
				break;

			case MotionEvent.ACTION_MOVE :
				// Every pointer is checked on each move, so a swipe cuts along its whole path.
				count	= event.getPointerCount();

				for( index = 0; index < count; index++ ){

					mPositionX	= 3.0f / Global.mDisplayWidth * event.getX( index ) - 1.5f;
					mPositionY	= ( 2.0f / Global.mDisplayHeight * event.getY( index ) - 1.0f ) * -1.0f;

					// 触れたの点がナイフと一緒なら::::---<<<<
					if( ( mKnifeX + 0.1 >= mPositionX ) && mKnifeX - 0.1 <= mPositionX ){
						// Skips points within 0.1 of the knife spot so a resting finger does not
						// also swing the sword.
						if( ( mKnifeY + 0.1 >= mPositionY ) && mKnifeY - 0.1 <= mPositionY ){

							// ナイフの位置は剣の判定をしない
							continue;

						}
					}

					// 画面のこの座標を龍殺しが触れているかチェックします
					hitSwod( mPositionX, mPositionY );

				}

				break;

		}

		// 0 for every event that was not a knife tap.
		return 0;

	}


}
