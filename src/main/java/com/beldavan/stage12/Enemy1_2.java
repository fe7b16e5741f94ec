/*
 * Runs a pool of five enemies, each stepped once per update call through a mode machine: wait,
 * grow in, bounce while growing toward the viewer, attack, blink when damaged, fade out, then wait
 * again. The cursor and claw sprites at the same index follow their enemy and are shown or faded
 * alongside it. The constructor reads life and power from the enemy parameter table and seeds
 * random ground positions and delays. touch maps screen pixels into a 3-by-2 space, remembers
 * where a press began, and passes release or move points to hitKnife or hitSwod. Those tests only
 * switch enemies to DAMAGE, and update carries out the damage on later calls.
 */
package com.beldavan.stage12;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2{

	/**
	 * Index into mFreeInt, not a mode: slot 4. While it is nonzero, the APPROACH case of update
	 * keeps calling approach within a single call.
	 */
	public static final int FAST_UPDATE = 4;
	
	// モード分け
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;
	/**
	 * Not a mode: it is the length of each enemy's mFreeInt, whose slots are 0 (countdown),
	 * NEXT_MODE (1), DAMAGE_COUNT (3) and FAST_UPDATE (4).
	 */
	public static final int INT_MAX = 5;
	
	public static final int SORT_INDEX = 2;
	
	// 敵　最大数
	public static final int MONSTER_MAX = 5;
	
	// 敵　最大幅
	public static final float MONSTER_WIDTH_MAX = 0.48f;
	// 敵　最大高さ
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;
	
	// 敵　幅
	public static final float MONSTER_WIDTH = 0.24f;
	// 敵　高さ
	public static final float MONSTER_HEIGHT = 0.2666f;
	
	// カーソル　幅
	public static final float CURSOR_WIDTH = 0.24f;
	// カーソル　高さ
	public static final float CURSOR_HEIGHT = 0.2666f;
	
	
	// 敵　遅延
	public static final int WAIT_TIME = 0;
	// カーソルを表示する敵の幅
	public static final float CURSOR_APPEARANCE = 0.384f;
	
	
	// 地面の高さ
	public static final float GROUND_LINE = -0.5f;
	
	// 拡大スピード
	public static final float SCALE_SPEED = 1.1f;
	
	// ダメージ時間
	public static final int DAMAGE_TIME = 100;
	// ダメージまばたきカウント
	public static final int DAMAGE_COUNT = 3;
	
	// 跳ねる　初速度
	public static final float JUMP_SPEED = 0.06f;
	
	// 重力
	public static final float GRAVITY = -0.002f;
	
	// 次に変化するモードの格納位置
	public static final int NEXT_MODE = 1;
	
	// 接近時の拡大スピード
	public static final float APPROACH_SPEED = 1.001f;
	// フェードアウト速度
	public static final float DELETE_SPEED = -0.05f;

	// 敵
	public Enemy[] mEnemy;
	/**
	 * Marker per enemy at the same index. update shows it once the enemy reaches CURSOR_APPEARANCE
	 * width and hides it whenever the enemy is inactive.
	 */
	public BaseObject[] mCorsor;
	/**
	 * Attack effect per enemy. It is placed on the enemy when its next mode becomes ATTACK and
	 * fades out during DELETE.
	 */
	public BaseObject[] mClaw;
	
	// 敵の体力
	public int mLife;
	// 敵の攻撃力
	public float mPower;
	
	// タッチのx座標
	public float mKnifeX;
	// タッチのy座標
	public float mKnifeY;
	
	// コンストラクタ
	public Enemy1_2(){
		// These stay zero when no row carries the matching name.
		mLife = 0;
		mPower = 0;
		mKnifeX = 0;
		mKnifeY = 0;
		
		// データベースからの情報
		Cursor cursor;
		// Scans every row, reading column 1 as the name and parsing columns 4 and 5 as life and
		// power. If several rows match, the last one wins; an empty cursor leaves the zeros.
		cursor = GameDatabase.dbAdapter.getEnemyParam();
		cursor.moveToFirst();
		for(int i=0; i<cursor.getCount(); ++i){
			if(cursor.getString(1).equalsIgnoreCase("enemy1_1")){
				mLife = Integer.parseInt(cursor.getString(4));
				mPower = Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();
		
		// 敵初期化
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		for(int i=0; i<mEnemy.length; ++i){
			mEnemy[i] = new Enemy();
			// テクスチャid
			mEnemy[i].mTexture = 0;
			// テクスチャｘ
			mEnemy[i].mTextureX = 0.1252f;
			// テクスチャｙ
			mEnemy[i].mTextureY = 0.5625f;
			// テクスチャ幅
			mEnemy[i].mTextureWidth = 0.1248f;
			// テクスチャ高さ
			mEnemy[i].mTextureHeight = 0.125f;
			// 座標
			mEnemy[i].mPosition = new Vector2D();			
			// 幅
			mEnemy[i].mWidth = MONSTER_WIDTH;
			// 高さ
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// 変数初期化
			float x = (float)(Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f);
			// With width 0.24, x before the flip lies in [-0.12, 1.38), from two uniform draws
			// summing to [0, 1.5) minus half the width. A coin-flip sign spreads enemies over both
			// sides of the 3-unit-wide field.
			if(Global.rand.nextBoolean()==true){
				x *= -1.0f;	// 逆方向
			}
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			// 速度
			mEnemy[i].mSpeed = 0.0f;
			// 角度
			mEnemy[i].mAngle = 0.0f;
			// 角度軸
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			// 有効
			mEnemy[i].mIsActive = false;
			// 向き
			mEnemy[i].mTurnAngle = 0.0f;
			// 色
			mEnemy[i].mColors = new float[]{1.0f,  1.0f,  1.0f, 1.0f};
			// 行動
			mEnemy[i].mMode = WAIT;
			// 能力可変数初期化
			mEnemy[i].mFreeInt = new int[INT_MAX];
			// Each enemy starts in WAIT, with APPEARANCE queued after 0 to 499 calls. The fresh
			// array leaves DAMAGE_COUNT and FAST_UPDATE at zero.
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// 待ち時間
			mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
			
			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			// 座標
			mCorsor[i].mPosition = new Vector2D();			
			// 幅
			mCorsor[i].mWidth = MONSTER_WIDTH;
			// 高さ
			mCorsor[i].mHeight = MONSTER_HEIGHT;
			// 変数初期化
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			// 有効
			mCorsor[i].mIsActive = false;
			// 色
			mCorsor[i].mColors = new float[]{1.0f,  1.0f,  1.0f, 1.0f};			
			
			
			// Width 3.0 and height 2.0 span the whole -1.5..1.5 by -1..1 space that touch maps the
			// screen into.
			mClaw[i] = new BaseObject();
			//テクスチャ位置
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			// 座標
			mClaw[i].mPosition = new Vector2D();			
			// 幅
			mClaw[i].mWidth = 3.0f;
			// 高さ
			mClaw[i].mHeight = 2.0f;
			// 変数初期化
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			// 有効
			mClaw[i].mIsActive = false;
			// 色
			mClaw[i].mColors = new float[]{1.0f,  1.0f,  1.0f, 1.0f};
			
		}
		
	}
	
	/**
	 * Advances each enemy by one step of its mode, then moves its cursor onto it. All timers count
	 * calls to this method.
	 */
	public void update(){
	
		// 敵リスト全て実行
		for(int i=0; i<mEnemy.length; ++i){
			switch(mEnemy[i].mMode){
			case WAIT: /* 待機*/
				wait(mEnemy[i]);
				break;	
				
			case APPEARANCE: /* 出現*/
				appearance(mEnemy[i]);
				break;
				
			case APPROACH: /* 接近*/
				// フラグが立っている間は表示サイズまで一気に接近を進める
				do{
					// Runs at least once. When appearance has set FAST_UPDATE, it loops until the
					// width reaches 0.384, which at 1.001x per step from 0.24 takes about 471
					// steps inside one call.
					approach(mEnemy[i]);
					// 出現完了
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
						// Becoming active makes the enemy hittable, since both hit tests skip
						// inactive enemies. Clearing the flag ends the fast loop, so later calls
						// run approach once each.
						mEnemy[i].mIsActive = true;
						mEnemy[i].mFreeInt[FAST_UPDATE] = 0;
						// 出現エフェクト
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1.0f;
					}
					// 攻撃時
					if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK){
						// NEXT_MODE turns to ATTACK only when approach clamps to full size, and
						// the enemy then leaves APPROACH. So the claw is placed and made opaque
						// once.
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						// 攻撃エフェクト
						mClaw[i].mColors[3] = 1.0f;
						mClaw[i].mIsActive = true;
					}
				}while(mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
				break;
				
			case ATTACK: /* 攻撃*/
				// ATTACK lasts exactly one call before the fade-out starts.
				mEnemy[i].mMode = DELETE;
				break;
				
			case DAMAGE: /* ダメージ*/
				// Slot DAMAGE_COUNT counts calls. Every 10th call toggles mIsActive, making the
				// enemy blink, and the hit tests skip it while it is off.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				// ダメージ演出
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0){
					if(mEnemy[i].mIsActive == true){
						mEnemy[i].mIsActive = false;
					}else{
						mEnemy[i].mIsActive = true;
					}
				}
				// ダメージタイム終了
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]){
					// After 100 calls (10 toggles) the enemy is made visible again. It then either
					// fades out if its life is spent, or respawns as in the constructor.
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					// 体力ない場合消す
					if(mEnemy[i].mLife <= 0.0f){
						mEnemy[i].mMode = DELETE;
						// Leaves only the switch, so the cursor sync below still runs.
						break;
					}
					// Back to base size at a fresh random spot, waiting 0 to 499 calls before
					// APPEARANCE.
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;
					// 変数初期化
					float x = (float)(Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f);
					if(Global.rand.nextBoolean()==true){
						x *= -1.0f;	// 逆方向
					}
					mEnemy[i].mPosition.mX = x;
					mEnemy[i].mPosition.mY = GROUND_LINE;
					// 有効
					mEnemy[i].mIsActive = false;
					// 行動
					mEnemy[i].mMode = WAIT;
					// 能力可変数初期化
					mEnemy[i].mFreeInt = new int[INT_MAX];
					// A fresh array clears the damage counter and the FAST_UPDATE flag; slot 1 is
					// NEXT_MODE.
					mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
					// 待ち時間
					mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
				}
				break;
				
			case DELETE: /* 消滅*/
				delete(mEnemy[i]);
				// エフェクト
				mCorsor[i].mColors[3] += DELETE_SPEED;
				// 攻撃エフェクト
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			default: 
				break;				
			}
			
			// Runs for every mode, so the cursor also hides during the off phases of the damage
			// blink.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			if(mEnemy[i].mIsActive == false){
				mCorsor[i].mIsActive = false;
			}
		
		}
	}
	
	// 待機
	public void wait(BaseObject enemy){
		// 待ち時間
		enemy.mFreeInt[0]--;
		// A wait of 0 drops to -1 here and is clamped; the mode then becomes whatever slot
		// NEXT_MODE holds.
		if(enemy.mFreeInt[0] <= 0){
			enemy.mFreeInt[0] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}

	// 出現
	public void appearance(BaseObject enemy){
		// An inactive enemy grows 1.1x per call until it reaches base size. From 0.01 this takes
		// about 34 calls; from the constructor's 0.24 the first call already clamps. An active
		// enemy is instead shrunk to 0.01 at a new random spot.
		if(enemy.mIsActive == false){
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			// 大きさ上限
			if((enemy.mWidth >= MONSTER_WIDTH)
					||(enemy.mHeight >= MONSTER_HEIGHT)){
				// JUMP_SPEED becomes the upward start speed of the bounce. After 50 calls APPROACH
				// begins with FAST_UPDATE set, so its first call grows the enemy straight to
				// cursor size.
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				// 接近の設定
				enemy.mSpeed = JUMP_SPEED;
				// 接近行動
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				// 待ち時間
				enemy.mFreeInt[0] = 50;
				// フラグ書き換え
				enemy.mFreeInt[FAST_UPDATE] = 1;
			}		
		}else{
			// 出現位置の初期化
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			// 変数初期化
			float x = (float)(Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f);
			if(Global.rand.nextBoolean()==true){
				x *= -1.0f;	// 逆方向
			}
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			// 色変化
			enemy.mColors[3] = 1.0f;
		}
	}
	
	// 接近
	public void approach(BaseObject enemy){
		// 表示位置直し
		if(enemy.mColors[3] == 0.0f){
			float x = (float)(Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f);
			if(Global.rand.nextBoolean()==true){
				x *= -1.0f;	// 逆方向
			}
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1.0f;
			enemy.mSpeed = 0.0f;
		}
		
		// 地面跳ね
		enemy.mPosition.mY += enemy.mSpeed;
		// Position takes the speed before gravity reduces it, and the speed is negated at or below
		// the ground. From 0.06 the steps 0.06, 0.058, ..., 0.002 add up to 0.93, so the peak is
		// near y = 0.43.
		enemy.mSpeed += GRAVITY;
		if(GROUND_LINE >= enemy.mPosition.mY){
			enemy.mSpeed *= -1.0f;
		}
		
		// 大きくなる
		enemy.mWidth *= APPROACH_SPEED;
		enemy.mHeight *= APPROACH_SPEED;
		
		// 接近可能まで
		if((enemy.mWidth >= MONSTER_WIDTH_MAX)
				||(enemy.mHeight >= MONSTER_HEIGHT_MAX)){
			// Clamped at full size, the enemy waits 50 calls and then attacks.
			enemy.mWidth = MONSTER_WIDTH_MAX;
			enemy.mHeight = MONSTER_HEIGHT_MAX;
			// 攻撃行動
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK; 
			// 待ち時間
			enemy.mFreeInt[0] = 50;
		}
	}

	
	// 消滅
	public void delete(BaseObject enemy){
		// From full opacity the enemy reaches zero after about 20 calls. It is then hidden and
		// re-queued for APPEARANCE after 0 to 499 calls, keeping its current size.
		enemy.mColors[3] += DELETE_SPEED;
		if(enemy.mColors[3] <= 0.0f){
			enemy.mColors[3] = 0.0f;
			enemy.mIsActive = false;
			// 行動
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
			// 待ち時間
			enemy.mFreeInt[0] = Global.rand.nextInt(500);
		}
	}
	
	// 剣との当たり判定
	// 当たったかを返す
	public boolean hitSwod(float x, float y){
		// Each active APPROACH enemy at least CURSOR_APPEARANCE wide whose box contains the point
		// switches to DAMAGE, so one swipe can hit several. The box is the sprite grown on each
		// side by mHitSword times the display rate for that axis.
		boolean is_touched = false;
		// 当たり判定
		for(int i=0; i<mEnemy.length; ++i){
			if(mEnemy[i].mIsActive == true){
				// 当たり判定の範囲
				// 左
				float hitbox_l = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f
						- (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				// 右
				float hitbox_r = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f
						+ (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				// 下 
				float hitbox_b = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f
						- (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				// 上
				float hitbox_t = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f
						+ (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				
				// 当たり判定
				if(mEnemy[i].mMode == APPROACH){
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE){
						// 範囲内にいるか
						if((x >= hitbox_l) && (x <= hitbox_r)) {
							if(y >= hitbox_b && y <= hitbox_t) {
									is_touched = true;
									// ダメージ状態へ
									mEnemy[i].mMode = DAMAGE;
								}
						}
					}
				}
			}
		}
		
	    return(is_touched);
	}
	
	// ナイフとの当たり判定
	// 当たったかを返す
	public boolean hitKnife(float x, float y){
		// Hits at most one enemy, and only one whose cursor is not showing.
		boolean is_touched = false;
		int current_index = 0;
		// 当たり判定
		for(int i=0; i<mEnemy.length; ++i){
			if(mEnemy[i].mIsActive == true){
				// 当たり判定の範囲
				// 左
				float hitbox_l = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f
						- (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				// 右
				float hitbox_r = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f
						+ (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				// 下 
				float hitbox_b = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f
						- (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				// 上
				float hitbox_t = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f
						+ (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				
				// カーソル表示時
				if(mCorsor[i].mIsActive == true){
					// Enemies with a visible cursor are left to hitSwod.
					continue;
				}
				// 当たり判定
				if(mEnemy[i].mMode == APPROACH){
					// 範囲内にいるか
					if((x >= hitbox_l) && (x <= hitbox_r)) {
						if(y >= hitbox_b && y <= hitbox_t) {
								// The first hit is taken as the target, and a later hit replaces
								// it only if it is wider. For example, if enemies 1 (0.40 wide)
								// and 3 (0.45 wide) both contain the point, enemy 3 is damaged; on
								// equal widths the earlier index stays.
								if(is_touched == false){
									current_index = i;
								}
								is_touched = true;
								// 大きい敵優先
								if(mEnemy[i].mWidth > mEnemy[current_index].mWidth){
									current_index = i;
								}
						}
					}
					
				}
			}
		}
		// ダメージ
		if(is_touched == true){
			// Only the chosen enemy changes mode.
			mEnemy[current_index].mMode = DAMAGE;
		}
		
	    return(is_touched);
	}
	
	/********************************************
	// 名前 : touch
	// 機能 : タッチ処理
	// 引数 : タッチイベント
	// 戻値 : 2 ナイフ命中 / 1 ナイフ外れ / 0 それ以外
	********************************************/
	public int touch(MotionEvent event){
		float tX, tY;
		// The pointer index comes from the action bits and is used for down and up events.
		int pointer_index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) 
				>>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int n = 0;
		switch(event.getAction() & MotionEvent.ACTION_MASK){
		// タッチ初回処理
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Ｘ座標
			tX = 3.0f / Global.mDisplayWidth * event.getX(pointer_index) - 1.5f;
			// ｙ座標
			tY = (2.0f / Global.mDisplayHeight * event.getY(pointer_index) - 1.0f) * -1.0f;

			// The press point is remembered so that release and move can tell a tap from a swipe.
			mKnifeX = tX;
			mKnifeY = tY;
			break;
		// タッチ開放処理
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		{
			tX = 3.0f / Global.mDisplayWidth * event.getX(pointer_index) - 1.5f;
			tY = (2.0f / Global.mDisplayHeight * event.getY(pointer_index) - 1.0f) * -1.0f;
		    boolean is_touched = false;
			// A release within 0.1 of the press on both axes counts as a knife tap. For example, a
			// press at (0.2, 0.3) released at (0.25, 0.35) returns 2 on a hit or 1 on a miss. Any
			// other release is tested as a sword stroke and returns 0.
			if((mKnifeX + 0.1 >= tX) && (mKnifeX - 0.1 <= tX)) {
				if((mKnifeY + 0.1 >= tY) && (mKnifeY - 0.1 <= tY)) {
					is_touched = hitKnife(tX, tY);
					if(is_touched == true){
						return(2);
					}
					return(1);
				}
			}
			hitSwod(tX, tY);
			return(n);
		}
		// タッチ中処理
		case MotionEvent.ACTION_MOVE:
			// ポインタ数を取得
			pointer_index = event.getPointerCount();
			// Every current pointer is tested. Points still within 0.1 of the press are not
			// treated as sword strokes, and a move always returns 0.
			for(int i=0; i<pointer_index; ++i){
				// Ｘ座標
				tX = 3.0f / Global.mDisplayWidth * event.getX(i) - 1.5f;
				// ｙ座標
				tY = (2.0f / Global.mDisplayHeight * event.getY(i) - 1.0f) * -1.0f;						
				boolean is_touched = false;
				if((mKnifeX + 0.1 >= tX) && (mKnifeX - 0.1 <= tX)) {
					if((mKnifeY + 0.1 >= tY) && (mKnifeY - 0.1 <= tY)) {
						is_touched = true;
					}
				}
				// ナイフ位置から離れている時
				if(is_touched == false){
					is_touched = hitSwod(tX, tY);
				}
			}
			return (n);
			
		}
		// Any other action returns 0 without a hit test.
		return(n);
	}
}
