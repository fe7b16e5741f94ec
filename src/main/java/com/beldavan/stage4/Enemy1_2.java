/*
 * Runs two pop-up enemies for a touch stage. Each call to update() steps every Enemy through a
 * mode machine held in mMode and the mFreeInt slots: a random wait, then appearance on the ground
 * line, then bouncing and growing until it becomes touchable, then a claw attack at full size and
 * a fade back to waiting. touch() turns Android touch events into world coordinates. It sends a
 * release near the down point to hitKnife() and other moves and releases to hitSwod(). Either one
 * puts a hit enemy into DAMAGE, where it blinks and then restarts or fades. update() also keeps
 * each enemy's cursor and claw on its position.
 */
package com.beldavan.stage4;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {
	//各種定数
	public static final int MONSTER_MAX = 2;
	/**
	 * Sizes and positions are in world units, x from -1.5 to 1.5 and y from -1 to 1, as touch()
	 * converts them; each max size is twice the base size.
	 */
	public static final float MONSTER_WIDTH = 0.24f;	//モンスター幅
	public static final float MONSTER_HEIGHT = 0.2666f;	//モンスターの高さ
	public static final float MONSTER_WIDTH_MAX = 0.48f;	//モンスターの最大幅
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;	//モンスターの最大の高さ
	public static final float CURSOR_WIDTH = 0.24f;	//カーソル幅
	public static final float CURSOR_HEIGHT = 0.2666f;	//カーソルの高さ
	/**
	 * Width at which an approaching enemy becomes touchable and shows its cursor; 1.6 times
	 * MONSTER_WIDTH.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;	//現れる数値

	//ゲーム用定数
	public static final float SCALE_SPEED = 1.1f;	//モンスター大きくなるスピード
	/**
	 * Applied per approach() call: from JUMP_SPEED 0.06 the speed drops by 0.002 each call, so a
	 * jump rises for 30 calls, about 0.93 above GROUND_LINE.
	 */
	public static final float GRAVITY = -0.002f;	//重力
	public static final float GROUND_LINE = -0.5f;	//地面のライン
	/**
	 * Growth per call; from 0.24 it takes about 471 calls to reach CURSOR_APPEARANCE and about 224
	 * more to reach the maximum.
	 */
	public static final float APPROACH_SPEED = 1.001f;	//出現してから少しずつ大きくなるスピード
	public static final float JUMP_SPEED = 0.06f;	//ジャンプの初速
	/**
	 * From alpha 1.0, a fade ends after 20 DELETE frames.
	 */
	public static final float DELETE_SPEED = -0.05f;	//消えるスピード

	//ダメージ演出の時間と待ち時間の格納位置
	public static final int DAMAGE_TIME = 100;
	/**
	 * Indices into Enemy.mFreeInt: 0 counts the wait down, 1 holds the mode entered after waiting,
	 * 3 counts damage frames and 4 flags the fast-forward loop. DAMAGE_TIME is both the blink
	 * length in frames and, times 5, the bound of the random spawn wait.
	 */
	public static final int WAIT_TIME = 0;

	public static final int DAMAGE_COUNT = 3;	//ダメージ経過カウントの格納位置

	//モードの値
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;

	//mFreeIntの添字と個数
	public static final int NEXT_MODE = 1;
	public static final int SORT_INDEX = 2;
	/**
	 * While this slot is set, update() keeps calling approach() within one frame; appearance()
	 * sets it and reaching CURSOR_APPEARANCE clears it.
	 */
	public static final int FAST_UPDATE = 4;
	public static final int INT_MAX = 5;

	//外部からの
	public int	mLife;	//体力	int
	public float mPower;	//攻撃力	float

	//切った時のカーソル
	public float mKnifeX;	//当たったカーソル乗せるX座標
	/**
	 * Both keep the point of the latest down event as the tap anchor; a secondary pointer's down
	 * overwrites the first one's point.
	 */
	public float mKnifeY;	//当たったカーソル乗せるY座標

	//引用用
	public BaseObject[] mCorsor;
	/**
	 * Index i of mCorsor and mClaw belongs to mEnemy[i].
	 */
	public Enemy[] mEnemy;
	public BaseObject[] mClaw;

	public Enemy1_2(){
		mLife = 0;
		mPower = 0.0f;
		mKnifeX = 0.0f;
		mKnifeY = 0.0f;

		//SQLLiteからキャラクター情報の取得
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		// Every row whose column 1 matches the name case-insensitively overwrites mLife and
		// mPower, so the last match wins; text that is not numeric throws NumberFormatException.
		cursor.moveToFirst();
		//モンスター毎の処理
		for( int i = 0; i < cursor.getCount(); i++ ){
			//モンスターネーム検索を行う
			if ( cursor.getString(1).equalsIgnoreCase("enemy1_1") == true ) {
				mLife = Integer.parseInt(cursor.getString(4));
				mPower = Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();

		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];

		for(int i = 0; i < mEnemy.length; ++i){
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.09395f;	//テクスチャー原点
			mEnemy[i].mTextureY= 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;	//テクスチャーの大きさ
			mEnemy[i].mTextureHeight = 0.03125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;	//幅
			mEnemy[i].mHeight = MONSTER_HEIGHT;	//高さ

			//スクリーン内にランダムな位置に出現
			float posX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;	//X座標
			// For the base width the x above lies in [-0.12, 1.38); this coin flip mirrors it to
			// the left about half the time, e.g. 0.8 becomes -0.8.
			if( Global.rand.nextBoolean() ){
				posX *= -1.0f;
			}
			mEnemy[i].mPosition.mX = posX;
			mEnemy[i].mPosition.mY = -0.5f;

			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			//白
			mEnemy[i].mColors = new float[] {1.0f,1.0f,1.0f,1.0f};	//ＲＧＢＡ
			mEnemy[i].mMode = WAIT;

			mEnemy[i].mFreeInt = new int[INT_MAX];	//5個作成（0~4で使用可能）
			// 1 is APPEARANCE; the wait below is 0 to 499 frames.
			mEnemy[i].mFreeInt[NEXT_MODE] = 1;	//Waitのnextモード
			//出現待ち時間　乱数で時間取得
			mEnemy[i].mFreeInt[WAIT_TIME]= Global.rand.nextInt(DAMAGE_TIME*5);

			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;	//テクスチャー原点
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;	//テクスチャーの大きさ
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = MONSTER_WIDTH;	//幅
			mCorsor[i].mHeight = MONSTER_HEIGHT;	//高さ
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[] {1.0f,1.0f,1.0f,1.0f};	//ＲＧＢＡ

			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;	//テクスチャー原点
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;	//テクスチャーの大きさ
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// 3.0 by 2.0 covers the whole world area that touch() maps the screen onto.
			mClaw[i].mWidth = 3.0f;	//幅
			mClaw[i].mHeight = 2.0f;	//高さ
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[] {1.0f,1.0f,1.0f,1.0f};	//ＲＧＢＡ
		}
	}

	public void update(){
		for(int i = 0; i < mEnemy.length; ++i){
			//モード毎処理
			switch( mEnemy[i].mMode ){
			case WAIT:
				//ランダムで出るときの待ち時間
				wait( mEnemy[i] );
				break;
			case APPEARANCE:
				//出現
				appearance( mEnemy[i] );
				break;
			case APPROACH:
				//出現後出てきたり大きくなったりのアクション
				do{
					// With FAST_UPDATE set, this loop runs approach() about 471 times in a single
					// frame, growing and bouncing the enemy from 0.24 to 0.384; after that it runs
					// once per frame.
					approach( mEnemy[i] );
					//出現文大きくなったらタッチ可
					if( mEnemy[i].mWidth >= CURSOR_APPEARANCE ){
						mEnemy[i].mIsActive = true;
						mEnemy[i].mFreeInt[FAST_UPDATE]=0;	//繰り返し
						mCorsor[i].mIsActive = true;	//カーソルも表示
						mCorsor[i].mColors[3]= 1.0f;
					}
					//アタック
					if( mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK ){
						//ドット実装
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						// approach() sets NEXT_MODE to ATTACK in the same call that clamps to full
						// size, so the claw appears at that moment, 50 waiting frames before
						// ATTACK.
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3]= 1.0f;
						mClaw[i].mIsActive = true;	//ドットの表示
					}
				}while( mEnemy[i].mFreeInt[FAST_UPDATE]!=0 );	//繰り返し
				break;
			case ATTACK:	//攻撃
				// ATTACK lasts one frame and goes straight to DELETE.
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE:	//ダメージ
				// Every tenth frame toggles visibility, so the enemy blinks for 100 frames; hidden
				// frames also hide the cursor below, and only the APPROACH branch shows it again.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				//10フレーム毎に点滅
				if( mEnemy[i].mFreeInt[DAMAGE_COUNT]%10 == 0 ){
					if( mEnemy[i].mIsActive == true){
						mEnemy[i].mIsActive = false;
					}else{
						mEnemy[i].mIsActive = true;
					}
				}
				if( DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT] ){
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;	//表示を戻す
					// Tests the Enemy object's own mLife; above zero the enemy restarts from WAIT
					// instead of fading.
					if( mEnemy[i].mLife <= 0 ){	//体力が無ければ消える
						mEnemy[i].mMode = DELETE;
					}else{
						//再出現の準備
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						//スクリーン内にランダムな位置に出現
						float posX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;	//X座標
						if( Global.rand.nextBoolean() ){
							posX *= -1.0f;
						}
						mEnemy[i].mPosition.mX = posX;
						mEnemy[i].mPosition.mY = GROUND_LINE;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						// A fresh array clears the damage counter and the fast-forward flag.
						mEnemy[i].mFreeInt = new int[INT_MAX];	//5個作成（0~4で使用可能）
						mEnemy[i].mFreeInt[NEXT_MODE] = 1;	//Waitのnextモード
						//出現待ち時間　乱数で時間取得
						mEnemy[i].mFreeInt[WAIT_TIME]= Global.rand.nextInt(DAMAGE_TIME*5);
					}
				}
				break;
			case DELETE:
				//消える
				delete( mEnemy[i] );
				// Cursor and claw fade with the enemy; only the claw is clamped here, and the
				// cursor is hidden below once delete() makes the enemy inactive.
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

			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;

			//敵が非表示ならカーソルも表示しない
			if ( mEnemy[i].mIsActive == false ) {
				mCorsor[i].mIsActive = false;	//カーソルも非表示
			}
		}
	}

	/****************************************************************
	 * Wait 待ち
	 ****************************************************************/
	public void wait(BaseObject base) {
		// At zero or below the stored next mode takes over, so a wait of 50 ends on the 50th call
		// and a wait of 0 ends on the first.
		base.mFreeInt[WAIT_TIME]--;
		if ( base.mFreeInt[WAIT_TIME] <= 0 ) {
			base.mFreeInt[WAIT_TIME] = 0;
			//キャラクタの次の動き
			base.mMode = base.mFreeInt[NEXT_MODE];
		}
	}

	/****************************************************************
	 * Appearance 最初の出現
	 ****************************************************************/
	public void appearance(BaseObject base) {
		// Grows 10% a frame until MONSTER_WIDTH. Starting at that size or larger, as after
		// construction or a fade, the first call already clamps. It then queues APPROACH after 50
		// frames, with jump speed 0.06 and fast-forward set.
		if( base.mIsActive == false ){
		base.mWidth *= SCALE_SPEED;
		base.mHeight *= SCALE_SPEED;
		//出すサイズ前になったら
		if( base.mWidth >= MONSTER_WIDTH || base.mHeight >= MONSTER_HEIGHT ){
			base.mWidth = MONSTER_WIDTH;
			base.mHeight = MONSTER_HEIGHT;
			base.mSpeed = JUMP_SPEED;

			base.mMode = WAIT;
			base.mFreeInt[NEXT_MODE] = APPROACH;
			base.mFreeInt[WAIT_TIME] = 50;	//50フレーム待つ
			base.mFreeInt[FAST_UPDATE] = 1;	//処理を一旦終了
		}
		}else{
			// An enemy still active here is shrunk to 0.01 and moved to a new ground spot at full
			// alpha, staying in APPEARANCE.
			base.mWidth = 0.01f;
			base.mHeight = 0.01f;
			//スクリーン内にランダムな位置に出現
			float posX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - base.mWidth * 0.5f;	//X座標
			if( Global.rand.nextBoolean() ){
				posX *= -1.0f;
			}
			base.mPosition.mX = posX;
			base.mPosition.mY = GROUND_LINE;
			//白
			base.mColors[3] = 1.0f;	//ＲＧＢＡ
		}
	}

	/****************************************************************
	 * Approach 出現後出てきたり大きくなったりのアクション
	 ****************************************************************/
	public void approach(BaseObject base) {
		// delete() leaves alpha at exactly 0, which this catches: the enemy is moved, made opaque
		// and starts from rest instead of with the jump speed.
		if( base.mColors[3] == 0.0f ){
			//スクリーン内にランダムな位置に出現
			float posX = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - base.mWidth * 0.5f;	//X座標
			if( Global.rand.nextBoolean() ){
				posX *= -1.0f;
			}
			base.mPosition.mX = posX;
			base.mPosition.mY = GROUND_LINE;
			//白
			base.mColors[3] = 1.0f;	//ＲＧＢＡ
			base.mSpeed = 0.0f;
		}
		//actの移動
		base.mPosition.mY += base.mSpeed;
		base.mSpeed += GRAVITY;
		//地面以下ならば再度ジャンプ
		if( GROUND_LINE >= base.mPosition.mY ){
			// Touching the ground flips the speed into a bounce; y is not clamped, so it can dip
			// just below GROUND_LINE.
			base.mSpeed *= -1.0f;
		}
		base.mWidth *= APPROACH_SPEED;
		base.mHeight *= APPROACH_SPEED;
		//最大サイズ以上ならば攻撃へ
		if( MONSTER_WIDTH_MAX <= base.mWidth || MONSTER_HEIGHT_MAX <= base.mHeight ){
			// Clamped at full size, the enemy then sits in WAIT for 50 frames before ATTACK,
			// neither moving nor growing.
			base.mWidth = MONSTER_WIDTH_MAX;
			base.mHeight = MONSTER_HEIGHT_MAX;

			base.mMode = WAIT;
			base.mFreeInt[NEXT_MODE] = ATTACK;
			base.mFreeInt[WAIT_TIME] = 50;	//50フレーム待つ
		}
	}

	/****************************************************************
	 * Delete 消える
	 ****************************************************************/
	public void delete(BaseObject base) {
		// At zero the enemy is hidden and APPEARANCE follows after a random wait of 0 to 499
		// frames; size and position are left for appearance() and approach().
		base.mColors[3] += DELETE_SPEED;
		if( base.mColors[3] <= 0.0f ){
			base.mColors[3] = 0.0f;
			base.mIsActive = false;
			base.mMode = WAIT;	//待機処理
			base.mFreeInt[NEXT_MODE] = APPEARANCE;	//出現処理
			//出現待ち時間　乱数で時間取得
			base.mFreeInt[WAIT_TIME]= Global.rand.nextInt(DAMAGE_TIME*5);
		}
	}

	/****************************************************************
	 * スウォードに当たったかの判定
	 ****************************************************************/
	public boolean hitSwod( float x, float y ){
		// Each box is the enemy's size padded by Global.mHitSword scaled by the display rates.
		// Only active APPROACH enemies at least CURSOR_APPEARANCE wide count, and every box
		// holding the point goes to DAMAGE.
		boolean isHit = false;

		for(int i = 0; i < mEnemy.length; ++i){
			if( mEnemy[i].mIsActive == true ){	//敵が表示されているときのみ判定する
				float upperLeftX = mEnemy[i].mPosition.mX-mEnemy[i].mWidth*0.5f-(float)(Global.DISPLAY_RATE_W*Global.mHitSword);	//左上Ｘ座標
				float downRightX = mEnemy[i].mPosition.mX+mEnemy[i].mWidth*0.5f+(float)(Global.DISPLAY_RATE_W*Global.mHitSword);	//右下Ｘ座標
				float upperLeftY = mEnemy[i].mPosition.mY-mEnemy[i].mHeight*0.5f-(float)(Global.DISPLAY_RATE_H*Global.mHitSword);	//左上Ｙ座標
				float downRightY = mEnemy[i].mPosition.mY+mEnemy[i].mHeight*0.5f+(float)(Global.DISPLAY_RATE_H*Global.mHitSword);	//右下Ｙ座標
				if( mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE ){
					//触った時の処理
					if( x >= upperLeftX && x <= downRightX && y >= upperLeftY && y <= downRightY ){
						isHit = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		return isHit;	//当たり判定を返す
	}

	/****************************************************************
	 * 当たり判定
	 ****************************************************************/
	public boolean hitKnife( float x, float y ){
		// Unlike hitSwod(), this needs the enemy's cursor hidden and sends only the widest enemy
		// holding the point to DAMAGE.
		boolean isHit = false;

		int sortIndex = 0;

		for(int i = 0; i < mEnemy.length; ++i){
			if( mEnemy[i].mIsActive == true ){	//敵が表示されているときのみ判定する
				float upperLeftX = mEnemy[i].mPosition.mX
						- mEnemy[i].mWidth * 0.5f
						- (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);	//左上Ｘ座標
				float downRightX = mEnemy[i].mPosition.mX
						+ mEnemy[i].mWidth * 0.5f
						+ (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);	//右下Ｘ座標
				float upperLeftY = mEnemy[i].mPosition.mY
						- mEnemy[i].mHeight * 0.5f
						- (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);	//左上Ｙ座標
				float downRightY = mEnemy[i].mPosition.mY
						+ mEnemy[i].mHeight * 0.5f
						+ (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);	//右下Ｙ座標
				//触った時の処理
				if( ( mCorsor[i].mIsActive == false ) && mEnemy[i].mMode == APPROACH && x >= upperLeftX && x <= downRightX && y >= upperLeftY && y <= downRightY ){
					if( isHit == false ){
						sortIndex = i;
					}
					isHit = true;
					//一番大きくなっているキャラクタから取る
					if( mEnemy[i].mWidth > mEnemy[sortIndex].mWidth ){
						sortIndex = i;
					}
				}
			}
		}
		if ( isHit == true ) {
			mEnemy[sortIndex].mMode = DAMAGE;
		}

		return isHit;	//当たり判定を返す
	}

	/****************************************************************
	 * タッチ操作の動作
	 ****************************************************************/
	public int touch(MotionEvent event)
	{
		// The action type sits in the low bits and the pointer index in the bits above; the down
		// and up cases use the index.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

		float x;	//スクリーンタッチのｘ座標
		float y;	//スクリーンタッチのｙ座標
		boolean isHit;	//当たり判定
		int pushed = 0;	//押された場合のフラグ
		// Half-width of the tap square around the down point: a thirtieth of the world width and a
		// twentieth of its height.
		double adjust = 0.1;	//当たり判定の調整

		switch(action & MotionEvent.ACTION_MASK)
		{
		case MotionEvent.ACTION_DOWN:
			// プライマリーダウン(マルチポイントのためポインタIDが0しか来ない)
		case MotionEvent.ACTION_POINTER_DOWN:
			// セカンダリーダウン(ポインタIDに応じた値が来る)
			x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
			y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f);
			// On a 1000-pixel-wide screen, px 250 gives 3/1000*250 - 1.5 = -0.75; y is flipped so
			// the top edge is 1.
			mKnifeX = x;
			mKnifeY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int pointerCount = event.getPointerCount();
			for(int i = 0; i < pointerCount; ++i)
			{
				// Each pointer is checked against the single anchor; points outside its square are
				// sword strokes.
				x = 3.0f / Global.mDisplayWidth * event.getX(i) - 1.5f;
				y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(i) - 1.0f);
				//ドットに乗せていなければスウォードの判定を行う
				if( !( mKnifeX+adjust >= x && mKnifeX-adjust <= x && mKnifeY+adjust >= y && mKnifeY-adjust <= y ) ){
					hitSwod( x, y );
				}
			}
			break;
			//マルチポイントのポインタアップ
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
			y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f);
			//ドットに乗せるかの判定を行う
			if( mKnifeX+adjust >= x && mKnifeX-adjust <= x && mKnifeY+adjust >= y && mKnifeY-adjust <= y ){
				// A release inside the tap square returns 2 on a hit and 1 on a miss; any other
				// release is a last sword stroke and, like down and move events, returns 0.
				isHit = hitKnife( x, y );
				if ( isHit == true ) {
					pushed = 2;	//タッチ処理後自分回転
				} else {
					pushed = 1;	//タッチ処理後次回転
				}
				return pushed;	//終了
			}
			hitSwod( x, y );
			break;
		default:
			break;
		}

		return 0;
	}
}
