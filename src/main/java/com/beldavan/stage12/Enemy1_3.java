/*
 * Runs a pool of ten enemies for one stage, each paired with a cursor sprite and a claw sprite at
 * the same index in three parallel arrays. The constructor loads life and power from the game
 * database and builds every sprite inactive, in WAIT, with a staggered timer. update() is meant to
 * run once per frame: it steps each enemy through the mode cycle held in mMode, uses the mFreeInt
 * slots as per-enemy timers and next-mode targets, and then moves the cursor onto the enemy.
 * touch() converts screen touches to stage coordinates and sends short taps to hitKnife() and
 * swipes to hitSwod(), which switch struck enemies to DAMAGE.
 */
package com.beldavan.stage12;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3 {

	// ステージ
	public final static float GROUND_LINE 	= -0.5f;

	// 敵モンスター
	public final static float MONSTER_WIDTH		= 0.24f;
	/**
	 * The cursor uses the same size, and appearance() clamps enemy growth to this width and
	 * height.
	 */
	public final static float MONSTER_HEIGHT	= 0.2666f;

	public final static float MONSTER_WIDTH_MAX		= MONSTER_WIDTH * 2.0f;
	public final static float MONSTER_HEIGHT_MAX	= MONSTER_HEIGHT * 2.0f;

	// 敵モンスター
	public final static float GRAVITY 			= -0.002f;
	public final static float JUMP_SPEED 		= 0.06f;
	public final static float APPROACH_SPEED	= 1.001f;
	public final static float SCALE_SPEED		= 1.1f;
	public final static float DELETE_SPEED		= -0.05f;
	public final static float ATTACK_SPEED		= 0.01f;
	public final static float CLAW_SPEED		= 1.05f;

	// 敵モンスターの数
	public final static int MONSTER_MAX			= 10;

	// 要素番号
	public final static int WAIT				= 0;
	/**
	 * These are mMode values. A normal cycle runs WAIT, APPEARANCE, WAIT, APPROACH, ATTACK, WAIT,
	 * DELETE, WAIT and back to APPEARANCE; DAMAGE is entered only from a hit test.
	 */
	public final static int APPEARANCE			= 1;
	public final static int APPROACH			= 2;
	public final static int ATTACK				= 3;
	public final static int DAMAGE				= 4;
	public final static int DELETE				= 5;
	/**
	 * Length of each enemy's mFreeInt array. WAIT_TIME (0), NEXT_MODE (1), SORT_INDEX (2),
	 * DAMAGE_COUNT (3), FAST_UPDATE (4) and HIT_ATTACK (5) are used as indexes into it.
	 */
	public final static int INT_MAX				= 6;

	// 待ち状態の時間
	public final static int WAIT_TIME 		= 0;

	// 被ダメージ時間
	public final static int DAMAGE_TIME		= 100;

	// 被ダメージ時の点滅数
	public final static int DAMAGE_COUNT	= 3;

	// フリー変数防御頻度用
	public final static int FAST_UPDATE 	= 4;

	// フリー変数内の次のモード
	public final static int NEXT_MODE		= 1;

	// フリー変数内の振動の時間
	public final static int SORT_INDEX		= 2;

	// フリー変数内
	public final static int HIT_ATTACK		= 5;

	/**
	 * Filled from the database row in the constructor. If no row matches, it stays 0.
	 */
	public int mLife = 0;
	// 威力
	public float mPower = 0.0f;

	// ナイフの移動
	public float mKnifeX = 0.0f;
	/**
	 * Stage position of the last touch-down, used by touch() to tell a tap from a swipe.
	 */
	public float mKnifeY = 0.0f;

	// ステージでのパラメータ
	public final static float CURSOR_WIDTH		= 0.24f;
	public final static float CURSOR_HEIGHT		= 0.2666f;

	// ステージでの必要な見た目の確定の幅
	public final static float CURSOR_APPEARANCE = 0.384f;

	// 敵
	public Enemy[] mEnemy;

	// カーソル
	public BaseObject[] mCorsor;

	// クロー
	public BaseObject[] mClaw;


	// コンストラクタ
	public Enemy1_3(  ){

		// 現在のステージの敵のパラメータを読み込み
		Cursor param = GameDatabase.dbAdapter.getEnemyParam( );
		// Every row is read, and a later matching row overwrites an earlier one. A non-numeric
		// column 4 or 5 makes parseInt or parseFloat throw.
		param.moveToFirst( );

		// 敵パラメータの更新
		for( int i = 0; i < param.getCount( ); i++ ){
			// 敵の種類が一致している
			if( param.getString( 1 ).equalsIgnoreCase( "enemy1_1" ) ){
				// ライフの読み込み
				mLife 		= Integer.parseInt( param.getString( 4 ) );
				// 威力の読み込み
				mPower 		= Float.parseFloat( param.getString( 5 ) );
			}
			param.moveToNext( );
		}
		// Closed here because nothing else in this class keeps the cursor.
		param.close( );

		// 敵の生成
		mEnemy   = new Enemy[MONSTER_MAX];

		mCorsor  = new BaseObject[MONSTER_MAX];

		mClaw  	 = new BaseObject[MONSTER_MAX];

		for( int i = 0; i < mEnemy.length; i++ ){

			// 敵の生成
			mEnemy[i] 			= new Enemy( );

			// The enemy, cursor and claw at index i always act as one unit; update() and the hit
			// tests rely on that shared index.
			mEnemy[i].mTexture	= 0;

			mEnemy[i].mTextureX = 0.12520000f;
			mEnemy[i].mTextureY = 0.5625f;

			mEnemy[i].mTextureWidth  = 0.12480000f;
			mEnemy[i].mTextureHeight = 0.125000f;

			// 位置
			mEnemy[i].mPosition = new Vector2D( );

			// 幅、高さ
			mEnemy[i].mWidth 	= MONSTER_WIDTH;
			mEnemy[i].mHeight	= MONSTER_HEIGHT;

			// 位置
			float x	= Global.rand.nextFloat( ) * 0.5f + Global.rand.nextFloat( ) - mEnemy[i].mWidth * 0.5f;
			// Before the sign flip, x lies in [-0.12, 1.38). For example, 0.4*0.5 + 0.3 - 0.12 =
			// 0.38, which becomes -0.38 on a true coin toss.
			if( Global.rand.nextBoolean( ) ){ x *= - 1.0f; }

			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;

			// スピード
			mEnemy[i].mSpeed = 0.0f;

			// 角度
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;

			// 生存
			mEnemy[i].mIsActive = false;

			// 向き
			mEnemy[i].mTurnAngle = 0.0f;

			// 色
			mEnemy[i].mColors = new float[]{ 1.0f, 0.0f, 0.0f, 1.0f };

			// モード
			mEnemy[i].mMode	    = WAIT;

			// フリー変数
			mEnemy[i].mFreeInt = new int[INT_MAX];

			// ここにモード( WAIT )の時間を 0 ～ 500 の間でランダムに設定( 次のモード( APPEARANCE )の頭くしゃく防止 )
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// The random 0 to 499 frame wait spreads out the enemies' first appearances. wait()
			// decrements before it compares, so a value of 0 leaves WAIT on the first update.
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt( 500 );

			// カーソル
			mCorsor[i] = new BaseObject( );

			mCorsor[i].mTextureX = 0.90665000f;
			mCorsor[i].mTextureY = 0.3207125f;

			mCorsor[i].mTextureWidth  = 0.06190000f;
			mCorsor[i].mTextureHeight = 0.06190000f;

			// 位置
			mCorsor[i].mPosition = new Vector2D( );

			// 幅、高さ
			mCorsor[i].mWidth 	= CURSOR_WIDTH;
			mCorsor[i].mHeight	= CURSOR_HEIGHT;

			// update() keeps copying the enemy position into the cursor, so this is only the
			// starting value.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;

			// 生存
			mCorsor[i].mIsActive = false;

			// 色
			mCorsor[i].mColors = new float[]{ 1.0f, 1.0f, 1.0f, 1.0f };

			// クロー
			mClaw[i] = new BaseObject( );

			mClaw[i].mTextureX = 0.90665000f;
			mClaw[i].mTextureY = 0.3837008f;

			mClaw[i].mTextureWidth  = 0.06190000f;
			mClaw[i].mTextureHeight = 0.06190000f;

			// 位置
			mClaw[i].mPosition = new Vector2D( );

			// 幅、高さ
			mClaw[i].mWidth 	= 0.0f;
			// The claw starts with zero size; approach() gives it the enemy's size when it is
			// first shown.
			mClaw[i].mHeight	= 0.0f;

			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;

			// 生存
			mClaw[i].mIsActive = false;

			// 色
			mClaw[i].mColors = new float[]{ 1.0f, 1.0f, 1.0f, 1.0f };

		}

	}

	public void update( ){

		for( int i = 0; i < mEnemy.length; i++ ){

			// Each branch either calls a mode handler or handles the mode inline. The cursor sync
			// after the switch runs for every mode.
			switch( mEnemy[i].mMode ){
			case WAIT:
				wait( mEnemy[i] );
				break;

			case APPEARANCE:
				appearance( mEnemy[i] );
				break;

			case APPROACH:
				approach( mEnemy[i], mClaw[i] );

				// The cursor appears only once the enemy's width reaches CURSOR_APPEARANCE
				// (0.384). The same width test gates hitSwod().
				if( CURSOR_APPEARANCE <= mEnemy[i].mWidth ){
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}

				if( ATTACK == mEnemy[i].mFreeInt[NEXT_MODE] ){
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

				// 被ダメージ経過時間
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				// The counter rises once per update and flips visibility every 10th update, giving
				// 10 toggles before it reaches DAMAGE_TIME (100).
				if( 0 == mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 ){
					// 点滅
					if( mEnemy[i].mIsActive ){ mEnemy[i].mIsActive = false; }
					else 					 { mEnemy[i].mIsActive = true; }
				}

				if( DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT] ){

					// リセット
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;

					// 再表示
					mEnemy[i].mIsActive = true;

					// The enemy object's own mLife decides this, not this class's mLife field. An
					// enemy at zero or less fades out in DELETE instead of respawning.
					if( mEnemy[i].mLife <= 0.0f ){
						mEnemy[i].mMode = DELETE;
						break;
					}

					// 幅
					mEnemy[i].mWidth = MONSTER_WIDTH;

					// 高さ
					mEnemy[i].mHeight = MONSTER_HEIGHT;

					// 位置設定
					float x	= Global.rand.nextFloat( ) * 0.5f + Global.rand.nextFloat( ) - mEnemy[i].mWidth * 0.5f;
					if( Global.rand.nextBoolean( ) ){ x *= - 1.0f; }

					// 位置
					mEnemy[i].mPosition.mX = x;
					// The position and size set here are provisional. Because mIsActive becomes
					// false, appearance() later takes its else branch and picks a new spot on
					// GROUND_LINE.
					mEnemy[i].mPosition.mY = 0.0f;

					// 生存
					mEnemy[i].mIsActive = false;

					// モードを待ち時間へ
					mEnemy[i].mMode = WAIT;

					// ここにモード( WAIT )の時間を 0 ～ 500 の間でランダムに設定( 次のモード( APPEARANCE )の頭くしゃく防止 )
					mEnemy[i].mFreeInt = new int[INT_MAX];
					// A fresh array clears every slot, including DAMAGE_COUNT and HIT_ATTACK,
					// before the wait timer is set again.
					mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt( 500 );

				}
				break;

			case DELETE:
				// フェードアウト
				delete( mEnemy[i], mClaw[i] );

				// The claw fades here and also in delete(), so its alpha falls by 0.1 per update
				// in DELETE while the enemy's falls by 0.05.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				break;

			}

			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;

			// A hidden enemy, including one blinking off in DAMAGE, always hides its cursor as
			// well.
			if( mEnemy[i].mIsActive == false ){ mCorsor[i].mIsActive = false; }

		}

	}

	// 待ち
	public void wait( BaseObject _enemy ){

		// 時間をそのまま利用

		_enemy.mFreeInt[WAIT_TIME]--;

		// A value at or below zero goes to whatever mode NEXT_MODE holds, so one timer serves
		// every WAIT gap. For example, 50 gives 50 updates before the switch.
		if( _enemy.mFreeInt[WAIT_TIME] <= 0 ){
			_enemy.mFreeInt[WAIT_TIME] = 0;
			_enemy.mMode = _enemy.mFreeInt[NEXT_MODE];
		}

	}

	// 登場
	public void appearance( BaseObject _enemy ){

		// On the first call, the enemy is inactive and gets spawned by the else branch. Later
		// calls grow it by 10% each.
		if( _enemy.mIsActive ){

			// 拡大
			_enemy.mWidth *= SCALE_SPEED;
			_enemy.mHeight *= SCALE_SPEED;

			// Growing from 0.01, the width reaches 0.24 after about 34 updates (0.01 * 1.1^34 ≈
			// 0.25), just before the height does. Both are then clamped.
			if( MONSTER_WIDTH <= _enemy.mWidth || MONSTER_HEIGHT <= _enemy.mHeight ){

				_enemy.mWidth 	= MONSTER_WIDTH;
				_enemy.mHeight 	= MONSTER_HEIGHT;

				// スピードの初期化
				_enemy.mSpeed 	= JUMP_SPEED;

				// 接近に移行
				_enemy.mMode = WAIT;
				_enemy.mFreeInt[NEXT_MODE] = APPROACH;
				// There is a 50-update pause before APPROACH.
				_enemy.mFreeInt[WAIT_TIME] = 50;

			}

		}
		// 生成
		else {
			_enemy.mIsActive = true;

			// The enemy starts almost invisible in size so that the 1.1 growth factor can scale it
			// up from here.
			_enemy.mWidth  = 0.01f;
			_enemy.mHeight = 0.01f;

			float  x  = Global.rand.nextFloat( ) * 0.5f + Global.rand.nextFloat( ) - _enemy.mWidth * 0.5f;
			if( Global.rand.nextBoolean( ) ){ x *= - 1.0f; }

			_enemy.mPosition.mX = x;
			_enemy.mPosition.mY = GROUND_LINE;

			_enemy.mColors[3] = 1.0f;
		}



	}

	// 接近
	public void approach( BaseObject _enemy, BaseObject _claw ){

		// An exact zero alpha is the signal to respawn at a new random ground spot with zero
		// speed.
		if( _enemy.mColors[3] == 0.0f ){

			float  x  = Global.rand.nextFloat( ) * 0.5f + Global.rand.nextFloat( ) - _enemy.mWidth * 0.5f;
			if( Global.rand.nextBoolean( ) ){ x *= - 1.0f; }

			_enemy.mPosition.mX = x;
			_enemy.mPosition.mY = GROUND_LINE;

			_enemy.mColors[3] = 1.0f;

			_enemy.mSpeed = 0.0f;

		}

		// クロー
		if( !_claw.mIsActive ){
			// The claw is placed and sized only once per approach, with alpha 0, so it can fade in
			// from there.
			_claw.mIsActive = true;

			_claw.mPosition.mX = _enemy.mPosition.mX;
			_claw.mPosition.mY = _enemy.mPosition.mY;

			_claw.mWidth = _enemy.mWidth;
			_claw.mHeight = _enemy.mHeight;

			_claw.mColors[3] = 0.0f;
		}

		_claw.mColors[3] += ATTACK_SPEED;

		// At 0.01 per update, the claw becomes fully opaque after about 100 updates, and then the
		// enemy switches to ATTACK.
		if( 1.0f <= _claw.mColors[3] ){
			_claw.mColors[3] = 1.0f;
			_enemy.mMode  = ATTACK;

		}

	}

	// 攻撃
	public void attack( BaseObject _enemy, BaseObject _claw ){

		// Starting at the enemy size, the claw height (0.2666) passes 2.0 after about 42 updates
		// of 5% growth, before the width (0.24) does after 44.
		_claw.mWidth  *= CLAW_SPEED;
		_claw.mHeight *= CLAW_SPEED;

		if( 2.0 <= _claw.mWidth ||
			2.0 <= _claw.mHeight ){

			_enemy.mMode  = WAIT;

			// Slot HIT_ATTACK is set to 1 below. Only the array reset at the end of DAMAGE clears
			// it.
			_enemy.mFreeInt[NEXT_MODE] = DELETE;
			// There is a 50-update pause before the fade-out.
			_enemy.mFreeInt[WAIT_TIME] 	= 50;

			// ヒット
			_enemy.mFreeInt[HIT_ATTACK]	   	   	   = 1;

		}

	}

	// 消滅
	public void delete( BaseObject _enemy, BaseObject _claw ){

		_enemy.mColors[3] += DELETE_SPEED;
		_claw.mColors[3]  += DELETE_SPEED;

		// The clamp to 0 comes before the return to WAIT, so the alpha never stays negative. From
		// 1.0 the fade takes about 20 updates.
		if( _enemy.mColors[3] <= 0.0f ){

		_enemy.mColors[3] 	= 0.0f;

		_enemy.mIsActive 	= false;
		_claw.mIsActive  	= false;

		_enemy.mMode 		= WAIT;

		// ここにモード( WAIT )の時間を 0 ～ 500 の間でランダムに設定( 次のモード( APPEARANCE )の頭くしゃく防止 )
		_enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
		// This is the same staggered timer as in the constructor, so a faded enemy later comes
		// back through APPEARANCE.
		_enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt( 500 );

		}

	}

	// すべての敵のあたり判定
	public boolean hitSwod( float _x, float _y ){

		boolean ret = false;

		for( int i = 0 ; i < mEnemy.length; i++ ){

			// 存在していたら判定
			if( true == mEnemy[i].mIsActive ){

				// 現在の敵の当たり判定
				float MonsterX = mEnemy[i].mPosition.mX - ( mEnemy[i].mWidth  * 0.5f ) - (float)( Global.DISPLAY_RATE_W * Global.mHitSword );
				// MonsterX and MonsterY hold the left and right edges, and MonsterWidth and
				// MonsterHeight hold the bottom and top edges. Each edge is the enemy's half-size
				// widened by the sword margin scaled to the display.
				float MonsterY = mEnemy[i].mPosition.mX + ( mEnemy[i].mWidth  * 0.5f ) + (float)( Global.DISPLAY_RATE_W * Global.mHitSword );

				float MonsterWidth  = mEnemy[i].mPosition.mY - ( mEnemy[i].mHeight  * 0.5f ) - (float)( Global.DISPLAY_RATE_H * Global.mHitSword );
				float MonsterHeight = mEnemy[i].mPosition.mY + ( mEnemy[i].mHeight  * 0.5f ) + (float)( Global.DISPLAY_RATE_H * Global.mHitSword );

				//あたり判定
				if( ( mEnemy[i].mMode == APPROACH ) && ( mEnemy[i].mWidth >= CURSOR_APPEARANCE ) &&
					( _x >=  MonsterX && _x <=  MonsterY &&
					  _y >=  MonsterWidth  && _y <=  MonsterHeight   ) ){
					// Every enemy that passes the test is switched to DAMAGE, so one swipe point
					// can hit several enemies at once.
					ret = true;
					mEnemy[i].mMode = DAMAGE;
				}

			}


		}

		return ret;


	}

	// ナイフのあたり判定
	public boolean hitKnife( float _x, float _y ){

		boolean ret = false;
		// This is the index of the chosen target among all hits; it is valid only once ret becomes
		// true.
		int index = 0;

		for( int i = 0 ; i < mEnemy.length; i++ ){

			// 存在していたら判定
			if( true == mEnemy[i].mIsActive ){

				// 現在の敵の当たり判定
				float playerX = mEnemy[i].mPosition.mX - ( mEnemy[i].mWidth  * 0.5f ) - (float)( Global.DISPLAY_RATE_W * Global.mHitKnife );
				float playerY = mEnemy[i].mPosition.mX + ( mEnemy[i].mWidth  * 0.5f ) + (float)( Global.DISPLAY_RATE_W * Global.mHitKnife );

				float playerWidth  = mEnemy[i].mPosition.mY - ( mEnemy[i].mHeight  * 0.5f ) - (float)( Global.DISPLAY_RATE_H * Global.mHitKnife );
				float playerHeight = mEnemy[i].mPosition.mY + ( mEnemy[i].mHeight  * 0.5f ) + (float)( Global.DISPLAY_RATE_H * Global.mHitKnife );

				//あたり判定
				if( ( mCorsor[i].mIsActive == false ) && ( mEnemy[i].mMode == APPROACH ) &&
					( _x >=  playerX && _x <=  playerY &&
					  _y >=  playerWidth  && _y <=  playerHeight ) ){
					// The first hit seeds the index. A later hit replaces it only when strictly
					// wider, so on equal widths the lowest index wins.
					if( false == ret ){ index = i; }
					ret = true;
					if( mEnemy[i].mWidth > mEnemy[index].mWidth ){ index = i; }
				}

			}

		}

		// Only the single widest hit enemy takes damage from a knife tap.
		if( ret == true ){
			mEnemy[index].mMode = DAMAGE;
		}

		return ret;

	}


	// タッチ処理
	public int touch( MotionEvent _event ){

		final int action 	  = _event.getAction( ) & MotionEvent.ACTION_MASK ; 							// アクションを取得( 下位8ビットを取得 )
		// This extracts the index of the pointer that changed, which getX() and getY() take as
		// their argument.
		final int pointDetail = ( _event.getAction( ) & MotionEvent.ACTION_POINTER_ID_MASK ) >>> MotionEvent.ACTION_POINTER_ID_SHIFT; // ポインタの番号を取得

		switch( action & MotionEvent.ACTION_MASK ){

		// 通常時でタッチ
		// ２本目タッチ
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:

			// This maps pixels to stage space: x runs from -1.5 to 1.5 and y from 1 at the top to
			// -1 at the bottom. For example, on a 1080-pixel-wide screen, 540 maps to x = 0.
			float x    = (( ( 3.0f / Global.mDisplayWidth ) * _event.getX( pointDetail ) ) - 1.5f );
			float y    = ( ( ( 2.0f / Global.mDisplayHeight ) * _event.getY( pointDetail ) ) - 1.0f ) * -1.0f;
			mKnifeX = x;
			mKnifeY = y;

			break;

		// リリース
		// ２本目がリリース
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:

			x    = (( ( 3.0f / Global.mDisplayWidth ) * _event.getX( pointDetail ) ) - 1.5f );
			y    = ( ( ( 2.0f / Global.mDisplayHeight ) * _event.getY( pointDetail ) ) - 1.0f ) * -1.0f;

			// A release within 0.1 of the touch-down point on both axes counts as a tap. It
			// returns 2 on a knife hit and 1 otherwise, and skips the sword test.
			if( mKnifeX + 0.100000f >= x && mKnifeX - 0.100000f <= x &&
				mKnifeY + 0.100000f >= y && mKnifeY - 0.100000f <= y ){
				if ( hitKnife( x, y ) 	== true ){ return 2; }
				else 						 			  { return 1;   }
			}

			// Any release outside that box is a swipe. The sword result is not returned, so
			// touch() reports 0.
			hitSwod( x, y );
			break;

		case MotionEvent.ACTION_MOVE:

			// 表示しているタッチポイントの数を取得
			int pointers = _event.getPointerCount( );

			for ( int i = 0; i < pointers; i++ ){

				x  = (( ( 3.0f / Global.mDisplayWidth ) * _event.getX( i ) ) - 1.5f );
				y  = ( ( ( 2.0f / Global.mDisplayHeight ) * _event.getY( i ) ) - 1.0f ) * -1.0f;

				// While a pointer stays inside the tap box around the touch-down point, no sword
				// test runs, so small jitter during a tap does not slash.
				if( mKnifeX + 0.100000f >= x && mKnifeX - 0.100000f <= x &&
					mKnifeY + 0.100000f >= y && mKnifeY - 0.100000f <= y	){
				}

				else{
					hitSwod( x, y );
				}

			}
			break;

		}
		// A return of 0 covers moves, swipes and any other action; only a tap release returns 1 or
		// 2.
		return 0;

	}

}
