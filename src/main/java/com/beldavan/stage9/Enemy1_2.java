/*
 * Runs four monsters as a per-frame state machine, each with a cursor sprite and a claw sprite,
 * and turns touch input into knife taps and sword swipes against them. The constructor reads life
 * and power from the game database, builds all twelve sprites and puts every monster in WAIT with
 * a random delay before APPEARANCE. Each update() call switches on each monster's mode to wait(),
 * appearance(), approach() or delete(), keeping per-monster counters in the mFreeInt slots named
 * by the index constants. It then moves each cursor onto its monster. touch() maps screen pixels
 * to world coordinates and calls hitKnife() or hitSwod(), which put struck monsters into DAMAGE.
 */
package com.beldavan.stage9;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

/**
 * モンスター
 */
public class Enemy1_2{
	/**
	 * Values of each monster's mMode. A normal cycle is WAIT, APPEARANCE, WAIT, APPROACH, WAIT,
	 * ATTACK, DELETE and back to WAIT, while a sword or knife hit moves an approaching monster to
	 * DAMAGE.
	 */
	public static final int WAIT = 0;					//待ち
	public static final int APPEARANCE = 1;			//出現
	public static final int APPROACH = 2;				//近づく
	public static final int ATTACK = 3;				//攻撃
	public static final int DAMAGE = 4;				//ダメージ
	public static final int DELETE = 5;				//削除モード

	public static final int WAIT_TIME = 0;				//待ち時間 free_intの添え字
	/**
	 * Slots 0 to 4 of every mFreeInt array are the index constants of this class: WAIT_TIME,
	 * NEXT_MODE, SORT_INDEX, DAMAGE_COUNT and FAST_UPDATE.
	 */
	public static final int INT_MAX = 5;			//free_intの要素数

	// モンスターサイズ
	public static final float MONSTER_WIDTH = 0.24f;		// 幅
	public static final float MONSTER_HEIGHT = 0.2666f;	// 高さ

	// モンスター最大サイズ
	public static final float MONSTER_WIDTH_MAX = 0.48f;		// 幅
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;	// 高さ
	
	//カーソルサイズ
	public static final float CURSOR_WIDTH = 0.24f;		// 幅
	public static final float CURSOR_HEIGHT = 0.2666f;		// 高さ
	/**
	 * Width at which an approaching monster becomes visible, shows its cursor and can be hit by
	 * the sword; it is 1.6 times MONSTER_WIDTH.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;	// 出現

	public static final int DAMAGE_COUNT =  3;		//ダメージ経過時間 free_intの添え字

	public static final float GROUND_LINE = -0.5f;			//接地ライン
	public static final int DAMAGE_TIME = 100;				//ダメージ時間

    /**
     * With JUMP_SPEED the vertical speed falls 0.06, 0.058, and so on, reaching zero after 30
     * frames, so a jump from -0.5 peaks near 0.43.
     */
    public static final float GRAVITY = -0.002f;			//重力加速度
    public static final float JUMP_SPEED = 0.06f;			//跳躍速度
	public static final float SCALE_SPEED = 1.1f;			//出現速度
	/**
	 * Size is multiplied by this each approach() call, so growing from 0.384 to the 0.48 maximum
	 * takes about 223 frames.
	 */
	public static final float APPROACH_SPEED = 1.001f;		//近づく　速度
	/**
	 * Added to alpha each DELETE frame, so a fade from 1.0 takes about 20 frames.
	 */
	public static final float DELETE_SPEED = -0.05f;		//削除速度
	public static final int FAST_UPDATE = 4;				//free_intの添え字

	public static final int NEXT_MODE = 1;			//次のモード用 free_intの添え字
	public static final int SORT_INDEX = 2;		//ソート順番 free_intの添え字

	public static final int MONSTER_MAX = 4;		//モンスター最大数

	
	public int mLife = 0;			//体力
	public float mPower = 0.0f;		//攻撃力
	/**
	 * Start point of the latest press in world coordinates; every pointer shares it, so each new
	 * press overwrites it.
	 */
	public float mKnifeX = 0.0f;	//タッチ開始Ｘ座標
	public float mKnifeY = 0.0f;	//タッチ開始Ｙ座標
	public Enemy mEnemy[];			//モンスター
	public BaseObject mCorsor[];		//カーソル
	public BaseObject mClaw[];			//爪
	

	public Enemy1_2() {
		// データベースから値を取得
		Cursor c = GameDatabase.dbAdapter.getEnemyParam();
		// Scans every row; if several rows match, the last one wins. Columns 4 and 5 are read as
		// text and parsed.
		c.moveToFirst();
		for(int i = 0;i < c.getCount();i++) {
			if(c.getString(1).equalsIgnoreCase("enemy1_1")) {
				mLife = Integer.parseInt(c.getString(4));
				mPower = Float.parseFloat(c.getString(5));
			}
			c.moveToNext();
		}
		c.close();

		
	    mEnemy = new Enemy[MONSTER_MAX];	//モンスター　最大値
	    mCorsor = new BaseObject[MONSTER_MAX];	//カーソル　最大値
	    mClaw = new BaseObject[MONSTER_MAX];	//爪　最大値


	    for(int i = 0;i < mEnemy.length;++ i) {
	    	// モンスター
	    	mEnemy[i] = new Enemy();						// モンスター
	    	mEnemy[i].mTexture = 0;							// テクスチャID
	    	mEnemy[i].mTextureX = 0.1252f;		// テクスチャＳ座標
	    	mEnemy[i].mTextureY = 0.5f;			// テクスチャＴ座標
	    	mEnemy[i].mTextureWidth = 0.0623f;		// テクスチャの横幅
	    	mEnemy[i].mTextureHeight = 0.0625f;	// テクスチャの縦幅
	    	mEnemy[i].mPosition = new Vector2D();			// 中心座標	
	    	mEnemy[i].mWidth = 0.24f;						// 幅
	    	mEnemy[i].mHeight = 0.2666f;					// 高さ
	    	float numF;
	    	// The sum lies in [-0.12, 1.38) and the random sign mirrors it. For example, draws of
	    	// 0.4 and 0.6 give 0.2 + 0.6 - 0.12 = 0.68, or -0.68.
	    	numF = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
	    	if(Global.rand.nextBoolean() == true)	numF *= -1;
	    	mEnemy[i].mPosition.mX = numF;	// Ｘ座標
	    	mEnemy[i].mPosition.mY = GROUND_LINE;	// Ｙ座標
	    	mEnemy[i].mSpeed = 0.0f;						// 移動速度
	    	mEnemy[i].mAngle = 0.0f;						// 角度
	    	mEnemy[i].mAxisX = 0.0f;						// 回転基準点Ｘ座標
	    	mEnemy[i].mAxisY = 0.0f;						// 回転基準点Ｙ座標
	    	mEnemy[i].mAxisZ = 1.0f;						// 回転基準点Ｚ座標
	    	mEnemy[i].mIsActive = false;								// 表示の判定
	    	mEnemy[i].mTurnAngle = 0.0f;					// 回転角度
	    	mEnemy[i].mColors = new float[] {1.0f, 1.0f, 1.0f, 1.0f};	// 色
	    	mEnemy[i].mMode = WAIT;							// モード
	    	mEnemy[i].mFreeInt = new int[INT_MAX];			// 自由に使用できる変数
	    	mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;					// 次回のモード
	    	// A delay of 0 to 499 frames staggers the first appearance of the four monsters.
	    	mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);	// 待ち時間
	    	
	    	// カーソル
	    	mCorsor[i] = new BaseObject();											// 照準
	    	mCorsor[i].mTextureX = 0.90665f;							// テクスチャＳ座標
	    	mCorsor[i].mTextureY = 0.3207125f;							// テクスチャＴ座標
	    	mCorsor[i].mTextureWidth = 0.0619f;							// テクスチャの横幅
	    	mCorsor[i].mTextureHeight = 0.0619f;						// テクスチャの縦幅
	    	mCorsor[i].mPosition = new Vector2D();								// 中心座標	
	    	mCorsor[i].mWidth = 0.24f;											// 幅
	    	mCorsor[i].mHeight = 0.2666f;										// 高さ
	    	mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;					// Ｘ座標
	    	mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;					// Ｙ座標
	    	mCorsor[i].mIsActive = false;											// 表示の判定
	    	mCorsor[i].mColors = new float[] {1.0f, 1.0f, 1.0f, 1.0f};			// 色
	    	
	    	// 爪
	    	mClaw[i] = new BaseObject();											// 爪
	    	mClaw[i].mTextureX = 0.78165f;							// テクスチャＳ座標
	    	mClaw[i].mTextureY = 0.3519625f;							// テクスチャＴ座標
	    	mClaw[i].mTextureWidth = 0.1244f;							// テクスチャの横幅
	    	mClaw[i].mTextureHeight = 0.0619f;							// テクスチャの縦幅
	    	mClaw[i].mPosition = new Vector2D();								// 中心座標	
	    	// 3.0 by 2.0 equals the full -1.5..1.5 by -1..1 span that touch() maps the screen
	    	// onto.
	    	mClaw[i].mWidth = 3.0f;												// 幅
	    	mClaw[i].mHeight = 2.0f;											// 高さ
	    	mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;						// Ｘ座標
	    	mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;						// Ｙ座標
	    	mClaw[i].mIsActive = false;											// 表示の判定
	    	mClaw[i].mColors = new float[] {1.0f, 1.0f, 1.0f, 1.0f};			// 色

		}
	}
	
	/**
	 * アップデート
	 */
	public void update() {
			
		for(int i = 0;i < mEnemy.length;++ i) {
			
			switch (mEnemy[i].mMode) {
				case WAIT:										// 待ち
					wait(mEnemy[i]);
					break;
	
				case APPEARANCE:								// 出現
					appearance(mEnemy[i]);
					break;
					
				case APPROACH:									// 接近
					// FAST_UPDATE が立っている間はカーソル出現サイズまで一気に進める
					do {
						// From the 0.24 width that appearance() leaves, about 470 calls at 0.1%
						// growth reach 0.384 inside this single frame, so the monster first
						// appears already enlarged. Once FAST_UPDATE is cleared, each frame makes
						// one call.
						approach(mEnemy[i]);
						
						if(mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
							mEnemy[i].mIsActive = true;
							mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
							mCorsor[i].mIsActive = true;
							mCorsor[i].mColors[3] = 1.0f;
						}
						// approach() sets NEXT_MODE to ATTACK only when the monster reaches full
						// size, so the claw appears at that spot and does not follow later
						// movement.
						if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
							mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;					// Ｘ座標
							mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;					// Ｙ座標
							mClaw[i].mColors[3] = 1.0f;
							mClaw[i].mIsActive = true;
						}
					} while(mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
					
					break;
					
				case ATTACK:										// 攻撃
					// ATTACK lasts a single frame before the fade-out starts.
					mEnemy[i].mMode = DELETE;
					break;
					
				case DAMAGE:										// ダメージ
					mEnemy[i].mFreeInt[DAMAGE_COUNT] ++;

					// Visibility toggles every 10 frames, giving a blink of 10 toggles over
					// DAMAGE_TIME.
					if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0) {
						if(mEnemy[i].mIsActive == true) {
							mEnemy[i].mIsActive = false;
						}	
						else {
							mEnemy[i].mIsActive = true;
						}
					}
					
					if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
						mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
						mEnemy[i].mIsActive = true;
						// This break leaves only the switch, so the cursor update below still runs
						// for this monster.
						if(mEnemy[i].mLife <= 0.0f) {
							mEnemy[i].mMode = DELETE;
							break;
						}

						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
				    	float numF = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
				    	if(Global.rand.nextBoolean() == true)	numF *= -1;
				    	mEnemy[i].mPosition.mX = numF;
				    	mEnemy[i].mPosition.mY = GROUND_LINE;
						mEnemy[i].mIsActive = false;
						mEnemy[i].mMode = WAIT;
						// A fresh array also zeroes DAMAGE_COUNT and FAST_UPDATE; appearance()
						// sets FAST_UPDATE again later.
						mEnemy[i].mFreeInt = new int[INT_MAX];
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
						mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
					}
					
					break;

				case DELETE:									// 削除モード
					delete(mEnemy[i]);
					// The cursor fades with the monster, and the check below hides it once
					// delete() marks the monster inactive.
					mCorsor[i].mColors[3] += DELETE_SPEED;
					mClaw[i].mColors[3] += DELETE_SPEED;
					if(mClaw[i].mColors[3] <= 0){
						mClaw[i].mColors[3] = 0f;
						mClaw[i].mIsActive = false;
					}
					break;
				}

			
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;			// カーソルの座標設定
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			// The cursor is never shown while its monster is hidden, which also covers the DAMAGE
			// blink.
			if(mEnemy[i].mIsActive == false) mCorsor[i].mIsActive = false;
			
		}
	}

	/**
	 * 待ち
	 * @param object 各要素の構造体
	 */
	public void wait(BaseObject object) {
		// A WAIT_TIME already at 0 becomes -1 here, so a zero delay still switches modes after one
		// frame.
		object.mFreeInt[WAIT_TIME] --;
		
		if(object.mFreeInt[WAIT_TIME] <= 0) {
			object.mFreeInt[WAIT_TIME] = 0;
			object.mMode = object.mFreeInt[NEXT_MODE];
		}
	}
	
	/**
	 * 出現
	 * @param object 各要素の構造体
	 */
	public void appearance(BaseObject object) {
		if(object.mIsActive == false) {
			object.mWidth *= SCALE_SPEED;
			object.mHeight *= SCALE_SPEED;
			
			// Widths of 0.24 from the constructor or 0.48 from approach() already pass this test
			// on the first multiply. Growth from 0.01 would take about 34 frames.
			if(object.mWidth >= MONSTER_WIDTH || object.mHeight >= MONSTER_HEIGHT) {
				object.mWidth = MONSTER_WIDTH;
				object.mHeight = MONSTER_HEIGHT;
				object.mSpeed = JUMP_SPEED;
				
				object.mMode = WAIT;
				object.mFreeInt[NEXT_MODE] = APPROACH;
				object.mFreeInt[WAIT_TIME] = 50;
				object.mFreeInt[FAST_UPDATE] = 1;
			}
		}
		else {
			// An object that is still active is shrunk to 0.01 and placed at a new random spot on
			// the ground line each call, and its mode is left unchanged.
			object.mWidth = 0.01f;
			object.mHeight = 0.01f;
	    	float numF = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - object.mWidth * 0.5f;
	    	if(Global.rand.nextBoolean() == true)	numF *= -1;
	    	object.mPosition.mX = numF;
	    	object.mPosition.mY = GROUND_LINE;
			object.mColors[3] = 1.0f;
		}
	}
	
	/**
	 * 近づく
	 * @param object 各要素の構造体
	 */
	public void approach(BaseObject object) {
		// An alpha of exactly zero, as delete() leaves it, marks a respawned monster. It gets a
		// new ground position, full opacity and zero vertical speed before it moves.
		if(object.mColors[3] == 0.0f) {
	    	float numF = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - object.mWidth * 0.5f;
	    	if(Global.rand.nextBoolean() == true)	numF *= -1;
	    	object.mPosition.mX = numF;
	    	object.mPosition.mY = GROUND_LINE;
			object.mColors[3] = 1.0f;
			object.mSpeed = 0.0f;
		}
		
		object.mPosition.mY += object.mSpeed;
		object.mSpeed += GRAVITY;

		// Y is not clamped. Flipping the downward speed makes the monster bounce back up from just
		// below the ground line.
		if(GROUND_LINE >= object.mPosition.mY) {
			object.mSpeed *= -1;
		}

		object.mWidth *= APPROACH_SPEED;
		object.mHeight *= APPROACH_SPEED;

		// At full size the monster waits 50 frames, then ATTACK starts the fade-out.
		if(MONSTER_WIDTH_MAX <= object.mWidth || MONSTER_HEIGHT_MAX <= object.mHeight) {
			object.mWidth = MONSTER_WIDTH_MAX;
			object.mHeight = MONSTER_HEIGHT_MAX;
			
			object.mMode = WAIT;
			object.mFreeInt[NEXT_MODE] = ATTACK;
			object.mFreeInt[WAIT_TIME] = 50;
		}
	}
	
	/**
	 * 削除モード
	 * @param object 各要素の構造体
	 */
	public void delete(BaseObject object) {
		// The object only fades here; the cursor and claw are faded by update().
		object.mColors[3] += DELETE_SPEED;
		
		if(object.mColors[3] <= 0.0f) {
			object.mColors[3] = 0.0f;
			object.mIsActive = false;
			object.mMode = WAIT;
			object.mFreeInt[NEXT_MODE] = APPEARANCE;
			object.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}
	
	/**
	 * 剣に当たったか
	 * @param xPos Ｘ座標
	 * @param yPos Ｙ座標
	 * @return 当たった場合 true
	 */
	public boolean hitSwod( float xPos, float yPos ) {
		boolean b = false;
		// 判定
		float xDown,xUp,yDown,yUp;

		for(int i = 0;i < mEnemy.length;++ i) {
			if( mEnemy[i].mIsActive == true ) {
				// Each box is the monster's rectangle widened on every side by a screen-scaled
				// sword margin from Global.
				xDown = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
				xUp = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
				yDown = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
				yUp = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitSword);

				// All monsters under the point that meet this test are damaged at once, not just
				// one.
				if((mEnemy[i].mMode == APPROACH) && (mEnemy[i].mWidth >= CURSOR_APPEARANCE)) {
					if (xPos >= xDown && xPos <= xUp &&	// 範囲内判定
							yPos >= yDown && yPos <= yUp) {
						b = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		return b;
	}

	/**
	 * 短剣に当たったか
	 * @param x Ｘ座標
	 * @param y Ｙ座標
	 * @return 当たった場合 true
	 */
	public boolean hitKnife( float x, float y ) {
		boolean b = false;
		// 判定
		float xDown,xUp,yDown,yUp;
		int hita = 0;

		for(int i = 0;i < mEnemy.length;++ i) {
			if( mEnemy[i].mIsActive == true ) {
				xDown = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
				xUp = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
				yDown = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
				yUp = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
				
				// The knife is tested only against approaching monsters whose cursor is hidden.
				if(mCorsor[i].mIsActive == false && mEnemy[i].mMode == APPROACH) {
					if (x >= xDown && x <= xUp &&	// 範囲内判定
							y >= yDown && y <= yUp) {
						
						if(b == false) hita = i;
						b = true;
						// Among overlapping hits the widest monster is chosen, and a tie keeps the
						// earlier index. For example, hits on monsters 0 and 2 with widths 0.40
						// and 0.45 damage only monster 2.
						if(mEnemy[i].mWidth > mEnemy[hita].mWidth) hita = i;

					}
				}
			}
		}
		if(b == true) mEnemy[hita].mMode = DAMAGE;

		return b;
	}
	
	/**
	 * タッチ　処理
	 * @param e タッチイベント
	 * @return 短剣が当たった場合 2、外れた場合 1、それ以外 0
	 */
	public int touch(MotionEvent e) {
		int bend = 0;				//モーション保持
		int index = 0;
		
		// アクションのパラメータを取得
		final int action = e.getAction();
		// The pointer index packed into the action selects which finger's coordinates are read for
		// down and up events.
		index = ((e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT);
		
		switch(action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
		        // Maps pixels to world X in -1.5..1.5 and Y in -1..1 with Y flipped. On a 1280 by
		        // 720 screen, pixel (640, 0) becomes (0, 1), the top centre.
		        float xDown = (3.0f / (float) Global.mDisplayWidth * e.getX(index)) - 1.5f;
		        float yDown = ((2.0f / (float) Global.mDisplayHeight * e.getY(index)) - 1.0f) * -1;
		        
		        mKnifeX = xDown;
		        mKnifeY = yDown;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
		        float x = (3.0f / (float) Global.mDisplayWidth * e.getX(index)) - 1.5f;
		        float y = ((2.0f / (float) Global.mDisplayHeight * e.getY(index)) - 1.0f) * -1;
				
		        // A release within 0.1 of the press point counts as a tap and throws the knife.
		        // Anything farther counts as a swipe and tests the sword at the release point,
		        // which returns 0.
		        if(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
		        		&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y) {
		        	
		        	boolean hitb = hitKnife(x, y);
		        	if(hitb == true) bend = 2;
		        	else bend = 1;
		        
		        }
		        else {
		        	hitSwod(x, y);
		        }
		        break;
		        
			case MotionEvent.ACTION_MOVE:
				int listNum = e.getPointerCount();
				
				// Every pointer is tested against the sword each move event, except points still
				// within 0.1 of the last press.
				for(int i = 0; i < listNum; i++) {	// ポインタ数繰り返し
			        x = (3.0f / (float) Global.mDisplayWidth * e.getX(i)) - 1.5f;
			        y = ((2.0f / (float) Global.mDisplayHeight * e.getY(i)) - 1.0f) * -1;

		        if(mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
		        		&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y) {
		        	// タッチ開始位置付近では剣の判定を行わない
		        }
		        else {
		        	hitSwod(x, y);
		        }

				}
				break;
		}

		return bend;
	}
}
