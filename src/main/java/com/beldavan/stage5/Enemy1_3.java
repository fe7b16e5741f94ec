/*
 * Runs a fixed pool of four enemies for a touch-driven stage. Each frame, update() moves every
 * slot through a small state machine: wait, appear, approach, attack, damage and fade out. touch()
 * converts screen touches into world coordinates and tests them against the enemies. Slot i of
 * mEnemy, mCorsor and mClaw belong together: the cursor trails its enemy, and the claw grows from
 * it during an attack. Each enemy's mFreeInt array holds that slot's counters, and WAIT always
 * hands over to whatever mode is stored in NEXT_MODE. The constructor must run first, since it
 * loads stats from the game database and builds all three arrays.
 */
package com.beldavan.stage5;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

//-----------------------------------------------------------------------
/*!
 * @brief 敵3
 */
//-----------------------------------------------------------------------
public class Enemy1_3 {
	//!< 定数
	public static final int WAIT = 0;				//!< 待機状態
	/**
	 * Values 0 to 5 are modes, stored in mMode and in mFreeInt[NEXT_MODE]. The constants from
	 * WAIT_TIME on are cell indices into the INT_MAX-sized mFreeInt array, so the two groups reuse
	 * the same numbers without clashing.
	 */
	public static final int APPEARANCE = 1;		//!< 登場状態
	public static final int APPROACH = 2;	    //!< 接近状態
	public static final int ATTACK = 3;				//!< 攻撃状態
	public static final int DAMAGE = 4;			//!< ダメージ状態
	public static final int DELETE = 5;				//!< 消滅状態
	public static final int INT_MAX = 6;				//!< int配列の最大値
	public static final int WAIT_TIME = 0;						//!< 待ち時間
	public static final int NEXT_MODE = 1;						//!< 次のモード
	public static final int SORT_INDEX = 2;					//!< ソートに使う変数
	public static final int DAMAGE_COUNT = 3;					//!< ダメージ用カウント
	/**
	 * Index 5 is the last cell of the six-element mFreeInt array; nothing names index 4.
	 */
	public static final int HIT_ATTACK = 5;						//!< 攻撃がヒットした？
	public static final float MONSTER_WIDTH_MAX = 0.48f;		//!< 最大サイズ
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;	//!< 最大サイズ
	public static final float MONSTER_WIDTH = 0.24f;			//!< モンスターの大きさ
	public static final float MONSTER_HEIGHT = 0.2666f;		//!< モンスターの大きさ
	public static final float CURSOR_WIDTH = 0.24f;				//!< モンスターを攻撃できる
	public static final float CURSOR_HEIGHT = 0.2666f;			//!< モンスターを攻撃できる
	/**
	 * Once an enemy's width reaches this value, its cursor is shown and hitSwod starts accepting
	 * sword hits on it.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;		//!< カーソルが出てくる大きさ
	public static final float GRAVITY = -0.002f;	    //!< 重力
	public static final float JUMP_SPEED = 0.06f;		//!< ジャンプスピード
	public static final float GROUND_LINE = -0.5f;	    //!< 地平線
	public static final float SCALE_SPEED = 1.1f;		//!< サイズが変化する速度
	public static final float APPROACH_SPEED = 1.001f;//!< サイズが変化する速度
	/**
	 * The claw's width and height are multiplied by this every attack frame.
	 */
	public static final float CLAW_SPEED = 1.05f;//!< 爪の大きさが変化する速度
	public static final float ATTACK_SPEED = 0.01f;		//!< 攻撃速度
	/**
	 * Added to the alpha channel (mColors[3]) each frame while fading out.
	 */
	public static final float DELETE_SPEED = -0.05f;		//!< 削除速度
	public static final int DAMAGE_TIME = 100;					//!< ダメージの時間
	/**
	 * Sets the length of all three parallel arrays.
	 */
	public static final int MONSTER_MAX = 4;				//!< 一度に表示する敵の数
	public static final int FAST_UPDATE = 4;				//!< 敵_1の表示数
	//!< メンバー変数
	public Enemy mEnemy[] = null;		//!< モンスター
	/**
	 * Indexed in step with mEnemy, so cursor i and claw i always belong to enemy i.
	 */
	public BaseObject mCorsor[] = null;	//!< モンスター用カーソル
	public BaseObject mClaw[] = null;	//!< 攻撃用の爪
	public int mLife = 0;							//!< 体力
	public float mPower = 0.0f;						//!< 攻撃力
	/**
	 * World position of the last touch-down. Later moves and releases are measured against it to
	 * tell a tap (knife) from a swipe (sword).
	 */
	public float mKnifeX = 0.0f;						//!< クナイの位置_X
	public float mKnifeY = 0.0f;						//!< クナイの位置_Y
  //---------------------------------------------------------------------
	/*!
	 * コンストラクタ
	 */
	public Enemy1_3() {
		int i = 0;
		// Reads the enemy parameter table. Column 1 is the name, column 4 is life and column 5 is
		// attack power, all read as strings and parsed.
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		try {
		cursor.moveToFirst();									//!< SQLiteデータベースの読み込み		
		for (i = 0; i < cursor.getCount(); i++) {
			// If several rows match, the last one wins. If none match, mLife and mPower stay at 0.
			if (cursor.getString(1).equalsIgnoreCase("enemy1_1")) {
				mLife = Integer.parseInt(cursor.getString(4));         //!< 体力を取得
				mPower = Float.parseFloat(cursor.getString(5));       //!< 攻撃力を取得
			}
			cursor.moveToNext();							    							//!< データベースの次を見る
		}
		} finally {
			// Closing in finally releases the cursor even when a parse throws
			// NumberFormatException.
			cursor.close();
		}
		//!< 敵を初期化する
	  mEnemy = new Enemy[MONSTER_MAX];
	  mCorsor = new BaseObject[MONSTER_MAX];
	  mClaw = new BaseObject[MONSTER_MAX];
	  for (i = 0; i < mEnemy.length; i++) {
	  	mEnemy[i] = new Enemy();
	  	mEnemy[i].mTexture = 0;
	  	mEnemy[i].mTextureX = 0.1252f;
	  	mEnemy[i].mTextureY = 0.46875f;
	  	mEnemy[i].mTextureWidth = 0.03105f;
	  	mEnemy[i].mTextureHeight = 0.03125f;
	  	mEnemy[i].mPosition = new Vector2D();
	  	mEnemy[i].mWidth = MONSTER_WIDTH;
	  	mEnemy[i].mHeight = MONSTER_HEIGHT;
	  	// Random X is a * 0.5 + b - width / 2, and its sign is flipped half the time. For example,
	  	// a = 0.4, b = 0.3 and width 0.24 give 0.2 + 0.3 - 0.12 = 0.38, or -0.38 when flipped.
	  	float randFloat = (Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() -
								mEnemy[i].mWidth * 0.5f;
			if (Global.rand.nextBoolean()) {
				randFloat = randFloat * -1.0f;
			}
			mEnemy[i].mPosition.mX = randFloat;
	  	mEnemy[i].mPosition.mY = GROUND_LINE;
	  	mEnemy[i].mSpeed = 0.0f;
	  	mEnemy[i].mAngle = 0.0f;
	  	mEnemy[i].mAxisX = 0.0f;
	  	mEnemy[i].mAxisY = 0.0f;
	  	mEnemy[i].mAxisZ = 1.0f;
	  	mEnemy[i].mIsActive = false;
	  	mEnemy[i].mTurnAngle = 0.0f;
	  	mEnemy[i].mColors = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
	  	mEnemy[i].mMode = WAIT;
	  	mEnemy[i].mFreeInt = new int[INT_MAX];
	  	mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
	  	// Each slot waits a random count below 500 updates before its first appearance, so the
	  	// four enemies enter at different times.
	  	mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
	  	//!< 敵用カーソルを初期化する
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
			// The cursor stays hidden until update() sees its enemy wide enough during APPROACH.
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			//!< 爪を初期化する
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.90665f;
			mClaw[i].mTextureY = 0.3837008f;
			mClaw[i].mTextureWidth = 0.0619f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			// The claw starts at zero size; approach() copies the enemy's size into it when it
			// first activates.
			mClaw[i].mWidth = 0.0f;
			mClaw[i].mHeight = 0.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
	  }
	}

	//---------------------------------------------------------------------
	/*!
	 * 更新
	 */
	//---------------------------------------------------------------------
	public void update() {
		int i = 0;
		//!< 敵を更新する
		for (i = 0; i < mEnemy.length; i++) {
			//!< モンスターの行動を更新する
			switch (mEnemy[i].mMode) {
				case WAIT: {
					wait(mEnemy[i]);
				} break;
				case APPEARANCE: {
					appearance(mEnemy[i]);
				} break;
				// Approach runs first, so the cursor and claw checks below see the state it left.
				case APPROACH: {
					approach(mEnemy[i], mClaw[i]);
					// Forces the cursor fully opaque, because a DELETE fade may have lowered its
					// alpha earlier.
					if (mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1.0f;
					}
					// Re-anchors the claw on the enemy and shows it fully opaque only when the
					// slot's queued next mode is ATTACK.
					if (mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK) {
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3] = 1.0f;
						mClaw[i].mIsActive = true;
					}
				} break;
				case ATTACK: {
					attack(mEnemy[i], mClaw[i]);
				} break;
				case DAMAGE: {
					//!< モンスターを点滅させる
					mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
					// Toggles visibility on counts 10, 20, ..., 100, which gives ten blinks over
					// the DAMAGE_TIME window.
					if (mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0) {
						if (mEnemy[i].mIsActive) {
							mEnemy[i].mIsActive = false;
						} else {
							mEnemy[i].mIsActive = true;
						}
					}
					// After 100 damage frames, the enemy is made visible again before deciding
					// between removal and respawn.
					if (DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
						mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
						mEnemy[i].mIsActive = true;
						// Tests the enemy object's own mLife, not this class's mLife field.
						if (mEnemy[i].mLife <= 0.0f) {
							mEnemy[i].mMode = DELETE;
						} else {
							mEnemy[i].mWidth = MONSTER_WIDTH;
							mEnemy[i].mHeight = MONSTER_HEIGHT;
							float randFloat = (Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() -
									mEnemy[i].mWidth * 0.5f;
							if (Global.rand.nextBoolean()) {
								randFloat = randFloat * -1.0f;
							}
							mEnemy[i].mPosition.mX = randFloat;
					  	// Y is set to 0 here, but because mIsActive is false, the next
					  	// appearance() re-initialises size and position on GROUND_LINE.
					  	mEnemy[i].mPosition.mY = 0.0f;
							mEnemy[i].mIsActive = false;
							mEnemy[i].mMode = WAIT;
					  	// A fresh array clears DAMAGE_COUNT and HIT_ATTACK along with the other
					  	// counters.
					  	mEnemy[i].mFreeInt = new int[INT_MAX];
					  	mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					  	mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
						}
					}
				} break;
				case DELETE: {
					delete(mEnemy[i], mClaw[i]);
					// delete() already lowers the claw's alpha by DELETE_SPEED, so with this
					// second step the claw fades by 0.1 per frame, twice as fast as the enemy.
					mCorsor[i].mColors[3] += DELETE_SPEED;
					mClaw[i].mColors[3] += DELETE_SPEED;
				} break;
			}
			//!< 敵用カーソルを更新する
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			// Hides the cursor whenever the enemy is inactive, including the off frames of the
			// damage blink.
			if (false == mEnemy[i].mIsActive) {
				mCorsor[i].mIsActive = false;
			}
		}
	}

	//---------------------------------------------------------------------
	/*!
	 * 待機
	 * @param enemy エネミー
	 */
	//---------------------------------------------------------------------
	public void wait(BaseObject enemy) {
		// Counts down one per update. A zero or negative count switches to the queued mode on this
		// same call.
		enemy.mFreeInt[WAIT_TIME]--;
		if (enemy.mFreeInt[WAIT_TIME] <= 0) {
			enemy.mFreeInt[WAIT_TIME] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}

	  //---------------------------------------------------------------------
	/*!
	 * 登場
	 * @param enemy エネミー
	 */
	//---------------------------------------------------------------------
	public void appearance(BaseObject enemy) {
		// Works in two phases. The first call on an inactive enemy shrinks it to a dot and places
		// it on the ground; later calls grow it each frame.
		if (enemy.mIsActive) {
			enemy.mWidth *= SCALE_SPEED;
		  enemy.mHeight *= SCALE_SPEED;
		  // Growing from 0.01 by 1.1 per frame, width reaches 0.24 after 34 calls (0.01 * 1.1^34 ≈
		  // 0.25) and is clamped to the full size.
		  if (enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT) {
		  	enemy.mWidth = MONSTER_WIDTH;
		  	enemy.mHeight = MONSTER_HEIGHT;
		  	enemy.mSpeed = JUMP_SPEED;
		  	enemy.mMode = WAIT;
			  enemy.mFreeInt[NEXT_MODE] = APPROACH;
			  // Pauses 50 updates at full size, then moves to APPROACH.
			  enemy.mFreeInt[WAIT_TIME] = 50;
		  }
		} else {
			enemy.mIsActive = true;
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
		  float randFloat = (Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() -
		  		enemy.mWidth * 0.5f;
			if (Global.rand.nextBoolean()) {
				randFloat = randFloat * -1.0f;
			}
			enemy.mPosition.mX = randFloat;
		  enemy.mPosition.mY = GROUND_LINE;
		  enemy.mColors[3] = 1.0f;
		}
	}

	//---------------------------------------------------------------------
	/*!
	 * 接近
	 * @param enemy エネミー
	 * @param claw 爪
	 */
	//---------------------------------------------------------------------
	public void approach(BaseObject enemy, BaseObject claw) {
		// An exact zero alpha, as left by a finished fade, makes the enemy re-spawn at a new
		// random spot before approaching.
		if (enemy.mColors[3] == 0.0f) {
			float randFloat = (Global.rand.nextFloat() * 0.5f) + Global.rand.nextFloat() -
		  		enemy.mWidth * 0.5f;
			if (Global.rand.nextBoolean()) {
				randFloat = randFloat * -1.0f;
			}
			enemy.mPosition.mX = randFloat;
		  enemy.mPosition.mY = GROUND_LINE;
		  enemy.mColors[3] = 1.0f;
			enemy.mSpeed = 0.0f;
		}
		//!< 攻撃する爪を表示する
		if (false == claw.mIsActive) {
			// On the first approach frame, the claw is placed over the enemy at the same size but
			// fully transparent.
			claw.mIsActive = true;
			claw.mPosition.mX = enemy.mPosition.mX;
			claw.mPosition.mY = enemy.mPosition.mY;
			claw.mWidth = enemy.mWidth;
			claw.mHeight = enemy.mHeight;
			claw.mColors[3] = 0.0f;
		}
		// Fading in by 0.01 per frame takes about 100 frames before the enemy switches to ATTACK.
		claw.mColors[3] += 0.01f;
		if (claw.mColors[3] >= 1.0f) {
			claw.mColors[3] = 1.0f;
			enemy.mMode = ATTACK;
		}
	}

	//---------------------------------------------------------------------
	/*!
	 * 攻撃
	 * @param enemy エネミー
	 * @param claw 爪
	 */
	//---------------------------------------------------------------------
	public void attack(BaseObject enemy, BaseObject claw) {
		//!< 爪をボディー以上に大きくする.
		claw.mWidth *= CLAW_SPEED;
		claw.mHeight *= CLAW_SPEED;
		// Starting from the enemy's 0.24 by 0.2666 size, height passes 2.0 first, after 42 frames
		// (0.2666 * 1.05^42 ≈ 2.06).
		if (2.0 <= claw.mWidth || 2.0 <= claw.mHeight) {
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = DELETE;
    	enemy.mFreeInt[WAIT_TIME] = 50;
    	// Marks that the attack landed. The flag stays set until the DAMAGE respawn replaces
    	// mFreeInt.
    	enemy.mFreeInt[HIT_ATTACK] = 1;
		}		
	}

	//---------------------------------------------------------------------
	/*!
	 * 消滅
	 * @param enemy エネミー
	 * @param claw 爪
	 */
	//---------------------------------------------------------------------
	public void delete(BaseObject enemy, BaseObject claw) {
		//!< アルファ値を減らして消滅迄に掛かる時間を表現する
		enemy.mColors[3] += DELETE_SPEED;
		claw.mColors[3] += DELETE_SPEED;
		// From full alpha at 0.05 per frame, this takes about 20 updates, after which the slot
		// waits a random time and then re-appears.
		if (enemy.mColors[3] <= 0.0f) {
			enemy.mColors[3] = 0.0f;
			enemy.mIsActive = false;
			claw.mIsActive = false;
			enemy.mMode = WAIT;
		  enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
		  enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
	}

	//---------------------------------------------------------------------
	/*!
  * 敵と斬撃の当り判定をチェックする
  * @param x X
  * @param y Y
  * @return ヒット
  */
	//---------------------------------------------------------------------
	public boolean hitSwod(float x, float y) {
		boolean hit = false;
		//!< 敵と斬撃の当り判定をチェックする
    float left = 0.0f;
    float right = 0.0f;
    float buttom = 0.0f;
    float top = 0.0f;
	  for (int i = 0; i < mEnemy.length; i++) {
	  	//!< 敵がインアクティブの時は当り判定しない
	  	if (mEnemy[i].mIsActive) {
	    	// The hit box is the enemy rectangle widened on every side by the sword margin, scaled
	    	// separately for each screen axis.
	    	left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f
    				- (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
		    right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f
		    			+ (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
		    buttom = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f 
		    			- (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
		    top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f
		    			+ (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
			  //!< 攻撃できるサイズ以上になった時だけ当り判定を有効にする
	    	if (mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
	    		// Only approaching enemies that are already wide enough can be cut.
	    		if (x >= left && x <= right && y >= buttom && y <= top) {
	    			hit = true;
	      		// Every enemy under the point is damaged, so one swipe point can hit several
	      		// overlapping enemies.
	      		mEnemy[i].mMode = DAMAGE;
	    		}
	    	}
	  	}
	  }
		return hit;
	}

	//---------------------------------------------------------------------
	/*!
  * 敵とクナイの当り判定をチェックする
  * @param x X
  * @param y Y
  * @return ヒット
  */
	//---------------------------------------------------------------------
	public boolean hitKnife(float x, float y) {
		boolean hit = false;
		//!< 敵とクナイの当り判定をチェックする
    float left = 0.0f;
    float right = 0.0f;
    float buttom = 0.0f;
    float top = 0.0f;
    //!< 敵が重なった時に大きい敵にヒットさせる
    int temInt = 0;
	  for (int i = 0; i < mEnemy.length; i++) {
	  	//!< 敵がインアクティブの時は当り判定しない
	  	if (mEnemy[i].mIsActive) {
	    	left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f
    				- (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
		    right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f
		    			+ (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
		    buttom = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f 
		    			- (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
		    top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f
		    			+ (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
	    	//!< カーソルが表示されていない時は、接近時のみ当り判定を有効にする
	    	if (false == mCorsor[i].mIsActive) {
	    		// Knife hits count only on approaching enemies whose cursor is hidden.
	    		if (mEnemy[i].mMode == APPROACH) {
	    			if (x >= left && x <= right && y >= buttom && y <= top) {
	    				if (false == hit) {
	    					temInt = i;
	    				}
	    				hit = true;
		      		// Keeps the widest overlapping enemy; the strict comparison means a tie keeps
		      		// the lowest index.
		      		if (mEnemy[i].mWidth > mEnemy[temInt].mWidth) {
							temInt = i;
						}
	    			}
	  			}
	    	}
	  	}
	  }
	  if (hit) {
	  	// Only the single chosen enemy is damaged, even when several boxes contain the point.
	  	mEnemy[temInt].mMode = DAMAGE;
	  }
		return hit;
	}

	//---------------------------------------------------------------------
	/*!
	 * タッチされたときに呼ばれる
	 * @param event タッチのイベント
	 * @return 0:何も無し 1:外れ 2:当り
	 */
	//---------------------------------------------------------------------
	public int touch(MotionEvent event) {
		int ret = 0;
		float x = 0.0f;
		float y = 0.0f;
		// The low bits give the action type and the pointer-index bits give the pointer that went
		// down or up, as defined by the Android MotionEvent API.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
    //!< ポインタインデックスの取り出し
    int pointIndex = 
        (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)  >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		switch (action & MotionEvent.ACTION_MASK) {
	    case MotionEvent.ACTION_DOWN:
	    case MotionEvent.ACTION_POINTER_DOWN: {
	      // Maps pixels to world space, with x in -1.5..1.5 and y in -1..1 pointing up. On a
	      // 1280-pixel-wide screen, a touch at x = 640 gives 3 / 1280 * 640 - 1.5 = 0, and y = 0
	      // at the top gives 1.
	      x = 3.0f / Global.mDisplayWidth * event.getX(pointIndex) - 1.5f;
	      y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(pointIndex) - 1.0f);
	      mKnifeX = x;
	      mKnifeY = y;
	    } break;
			case MotionEvent.ACTION_MOVE: {
			  final int pointerCount = event.getPointerCount();
			  for (int p = 0; p < pointerCount; p++) {
			    x = 3.0f / Global.mDisplayWidth * event.getX(p) - 1.5f;
			    y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(p) - 1.0f);
					//!< クナイの位置からタッチした位置が遠くにある時は、敵を斬る
	      	if ((mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x) &&
	      			(mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y)) {
	      		
	      	} else {
	      		// Every pointer that has moved more than 0.1 in x or y from the stored knife
	      		// origin performs a sword check; the result is ignored here.
	      		hitSwod(x, y);
	      	}
			  }
			  // Moves always return 0, because only a release reports a knife result.
			  break;
			}
			case MotionEvent.ACTION_UP:
	    case MotionEvent.ACTION_POINTER_UP: {
	      x = 3.0f / Global.mDisplayWidth * event.getX(pointIndex) - 1.5f;
	      y = -1.0f * (2.0f / Global.mDisplayHeight * event.getY(pointIndex) - 1.0f);
	      //!< 移動距離が短い時だけ当り判定する
	      if ((mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x) &&
	      		(mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y)) {
		      // A release within 0.1 of the touch-down point counts as a knife throw: 2 for a hit,
		      // 1 for a miss.
		      if (hitKnife(x, y)) {	      	
		      	ret = 2;
		      } else {
		      	ret = 1;
		      }
	      } else {
	      	//!< クナイの位置からタッチした位置が遠くにある時は、敵を斬る
	      	hitSwod(x, y);
	      }
	    } break;
		}
		// Returns 0 for down and move events and for swipe releases.
		return ret;
	}	
}
