/*
 * Runs four monsters for one stage as a per-frame state machine, with a cursor and a claw sprite
 * paired with each monster by array index. The constructor loads life and power from the enemy
 * parameter table and parks every monster, invisible, in WAIT. update() runs each monster's mode
 * every frame. wait() counts mFreeInt[WAIT_TIME] down and then switches to the mode stored in
 * mFreeInt[NEXT_MODE], so the usual cycle is WAIT, APPEARANCE, WAIT, APPROACH, ATTACK, WAIT,
 * DELETE, WAIT and back to APPEARANCE. touch() turns screen touches into scene coordinates and
 * sends taps to hitKnife() and strokes to hitSwod(); both can switch an approaching monster to
 * DAMAGE.
 */
package com.beldavan.stage4;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3 {
	//--整数--
	public static final int MONSTER_MAX = 4;	//モンスター数
	/**
	 * Length of each monster's mFreeInt array; every slot index used (WAIT_TIME 0, NEXT_MODE 1,
	 * SORT_INDEX 2, DAMAGE_COUNT 3, FAST_UPDATE 4, HIT_ATTACK 5) must stay below it.
	 */
	public static final int INT_MAX = 6;	//intの要素数

	//--フリー--
	public int mLife = 0;		//モンスターライフ
	/**
	 * Filled by the constructor from the parameter table and left at 0 if no row matches.
	 */
	public float mPower = 0.0f;	//モンスターパワー

	/**
	 * Scene coordinates of the latest press, kept across calls so that a release or move can be
	 * compared with where the touch began.
	 */
	public float mKnifeX = 0.0f;	//ナイフをフリックした時X座標
	public float mKnifeY = 0.0f;	//ナイフをフリックした時Y座標

	//--モード状態--
	public static final int NEXT_MODE = 1;		//フリーに保存されたモード
	public static final int SORT_INDEX = 2;	//ソートインデックス
	public static final int DAMAGE_COUNT = 3;	//ダメージ時のカウント
	public static final int HIT_ATTACK = 5;	//攻撃当たったフラグ
	//----

	//--其他描画--
	public static final int FAST_UPDATE = 4;	//描画高速更新
	//----

	//--カーソル表示--
	public static final float CURSOR_APPEARANCE = 0.384f;	//カーソル表示間、幅ににここまでなったら表示
	//----

	//--待機--
	public static final int WAIT = 0;		//待機
	/**
	 * Mode values (stored in mMode) and slot indices (into mFreeInt) share numbers, so WAIT and
	 * WAIT_TIME are both 0 but are never interchangeable.
	 */
	public static final int WAIT_TIME = 0;	//待機時間
	//----

	//--表示--
	public static final int APPEARANCE = 1;		//表示
	/**
	 * Growth factor per frame in appearance(): from 0.01, the width passes 0.24 after 34 frames
	 * (0.01 × 1.1^34 ≈ 0.254), which ends the growth.
	 */
	public static final float SCALE_SPEED = 1.1f;	//拡大速度
	//----

	//--近づく--
	public static final int APPROACH = 2;	//近づく
	public static final float APPROACH_SPEED = 1.001f;	//近づく速度
	public static final float GRAVITY = -0.002f;		//重力
	/**
	 * Given to mSpeed when appearance() finishes.
	 */
	public static final float JUMP_SPEED = 0.06f;		//ジャンプスピード
	//----

	//--攻撃--
	public static final int ATTACK = 3;			//攻撃
	/**
	 * Added to the claw's alpha on each APPROACH frame, so the claw goes from 0 to 1.0 in about
	 * 100 frames before ATTACK starts.
	 */
	public static final float ATTACK_SPEED = 0.01f;	//攻撃発射速度
	public static final int DAMAGE = 4;			 //ダメージ状態
	public static final float MONSTER_WIDTH = 0.24f;		//モンスター横幅
	public static final float MONSTER_HEIGHT = 0.2666f;	//モンスター縦幅
	//----

	//--消える--
	public static final int DELETE = 5;	//消える
	public static final float DELETE_SPEED = -0.05f;	//消える速度
	//----

	//--地面の線--
	public static final float GROUND_LINE = -0.5f;	//地面の線
	//----

	//--定数--
	//--モンスター横縦幅--
	public static final float MONSTER_WIDTH_MAX = MONSTER_WIDTH * 2f;
	public static final float MONSTER_HEIGHT_MAX = MONSTER_HEIGHT * 2f;
	//----

	//--カーソル横縦幅--
	public static final float CURSOR_WIDTH = MONSTER_WIDTH;
	/**
	 * The cursor is the size of a fully grown monster.
	 */
	public static final float CURSOR_HEIGHT = MONSTER_HEIGHT;
	//----

	//--爪速度--
	public static final float CLAW_SPEED = 1.05f;		//爪拡大速度
	//----

	//--ダメージ時間--
	public static final int DAMAGE_TIME = 100;
	//----
	//----

	//--ゲームオブジェクト--
	public Enemy[] mEnemy;			//敵
	public BaseObject[] mCorsor;	//カーソル
	public BaseObject[] mClaw;		//爪
	//----

	public Enemy1_3() {
		Cursor c;
		// Column 1 holds the name and columns 4 and 5 hold life and power as text. If several rows
		// match, the last one wins. Text that cannot be parsed throws NumberFormatException.
		c = GameDatabase.dbAdapter.getEnemyParam();

		// The loop takes exactly getCount() steps from the first row, so every row is read once.
		c.moveToFirst();

		for(int i = 0; i < c.getCount(); i++) {
			if(c.getString(1).  equalsIgnoreCase("enemy1_1")) {
				mLife = Integer.parseInt(c.getString(4));		//モンスターライフ
				mPower = Float.parseFloat(c.getString(5));		//モンスターパワー
			}

			c.moveToNext();
		}
		c.close();

		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];

		//--爪チップ座標--
		final float CHIP_X = 0.90665f;
		final float CHIP_Y = 0.3837008f;
		final float CHIP_W = 0.0619f;
		final float CHIP_H = 0.0619f;
		//----

		//--カーソルチップ座標--
		final float CHIP_X_C = 0.90665f;
		final float CHIP_Y_C = 0.3207125f;
		final float CHIP_W_C = 0.0619f;
		final float CHIP_H_C = 0.0619f;
		//----

		//--モンスターチップ座標--
		final float CHIP_X_M = 0.09395f;
		final float CHIP_Y_M = 0.46875f;
		final float CHIP_W_M = 0.03105f;
		final float CHIP_H_M = 0.03125f;
		//----

		for(int i = 0; i < mEnemy.length; i++) {
			//--モンスター設定--
			mEnemy[i] = new Enemy();
			//テクスチャ指定
			mEnemy[i].mTexture = 0;
			//テクスチャ座標
			mEnemy[i].mTextureX = CHIP_X_M;
			mEnemy[i].mTextureY = CHIP_Y_M;
			//テクスチャ幅縦
			mEnemy[i].mTextureWidth = CHIP_W_M;
			mEnemy[i].mTextureHeight = CHIP_H_M;
			//座標
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;

			//座標はRAMDで設定
			float _x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
			//ランダムで符号を反転
			if(Global.rand.nextBoolean()) _x *= -1.0f;
			// Before the sign flip, x lies in [-0.12, 1.38) for width 0.24, and in (-1.38, 1.38]
			// after it, inside the -1.5 to 1.5 range that touch() maps onto the screen.
			mEnemy[i].mPosition.mX = _x;
			//yは地面にセット
			mEnemy[i].mPosition.mY = GROUND_LINE;

			//速度
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			// The monster stays inactive until APPEARANCE first runs. A random wait of 0 to 499
			// frames, set below, staggers when the four monsters appear.
			mEnemy[i].mIsActive = false;
			//移動方向角度
			mEnemy[i].mTurnAngle = 0.0f;
			//カラー
			mEnemy[i].mColors = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
			//モード
			mEnemy[i].mMode = WAIT;
			//整数配列の数を設定
			mEnemy[i].mFreeInt = new int[INT_MAX];
			//次のモードに最初は表示を
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			//待機時間設定
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
			//----

			//--カーソル設定--
			mCorsor[i] = new BaseObject();
			//テクスチャ座標
			mCorsor[i].mTextureX = CHIP_X_C;
			mCorsor[i].mTextureY = CHIP_Y_C;
			//テクスチャ幅縦
			mCorsor[i].mTextureWidth = CHIP_W_C;
			mCorsor[i].mTextureHeight = CHIP_H_C;
			//座標
			mCorsor[i].mPosition = new Vector2D();
			//カーソル横縦幅設定
			mCorsor[i].mWidth = CURSOR_WIDTH;
			mCorsor[i].mHeight = CURSOR_HEIGHT;
			//モンスターと同じ座標をセット
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			//カラー
			mCorsor[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			//----

			//--爪設定--
			mClaw[i] = new BaseObject();
			//テクスチャ座標
			mClaw[i].mTextureX = CHIP_X;
			mClaw[i].mTextureY = CHIP_Y;
			//テクスチャ幅縦
			mClaw[i].mTextureWidth = CHIP_W;
			mClaw[i].mTextureHeight = CHIP_H;
			//座標
			mClaw[i].mPosition = new Vector2D();
			//爪横縦幅設定
			mClaw[i].mWidth = 0f;
			// Zero size keeps the claw invisible until approach() copies the monster's size into
			// it.
			mClaw[i].mHeight = 0f;
			//モンスターと同じ座標をセット
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			//カラー
			mClaw[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			//----
		}
	}

	/**
	 * Must be called once per frame, since every duration here is counted in calls. After each
	 * mode step, the cursor follows its monster and is hidden whenever the monster is inactive,
	 * including the blink-off frames of DAMAGE.
	 */
	public void update() {
		for(int i = 0; i < mEnemy.length; i++) {
			//モードで分岐
			switch(mEnemy[i].mMode) {
				//--待機--
				case Enemy1_3.WAIT:
					wait(mEnemy[i]);
					break;
				//----

				//--表示--
				case Enemy1_3.APPEARANCE:
					appearance(mEnemy[i]);
					break;
				//----

				//--近づく--
				case Enemy1_3.APPROACH:
					approach(mEnemy[i], mClaw[i]);

					//カーソル表示
					if(mEnemy[i].mWidth >= Enemy1_3.CURSOR_APPEARANCE) {
						// The cursor is shown only once the monster is at least CURSOR_APPEARANCE
						// wide, and it is opaque on the frame it appears.
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1f;
					}

					//次のモードが攻撃なら爪を表示
					if(mEnemy[i].mFreeInt[Enemy1_3.NEXT_MODE] == Enemy1_3.ATTACK) {
						//爪の座標をセット
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						//不透明度を表示に
						mClaw[i].mColors[3] = 1f;
						//アクティブにセット
						mClaw[i].mIsActive = true;
					}
					break;
				//----

				//--攻撃--
				case Enemy1_3.ATTACK:
					attack(mEnemy[i], mClaw[i]);

					break;
				//----

				//--ダメージ--
				case Enemy1_3.DAMAGE:
					//ダメージカウント増やす
					mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT]++;

					//点滅
					//一定のダメージカウントで
					if(mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] % 10 == 0) {
						//アクティブがtrueならfalseに
						if(mEnemy[i].mIsActive) mEnemy[i].mIsActive = false;
						//それ以外ならtrueに
						else mEnemy[i].mIsActive = true;
					}

					//もしも一定のダメージカウント以上なら
					if(Enemy1_3.DAMAGE_TIME <= mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT]) {
						//カウントを０に
						mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] = 0;
						//再度モンスター表示
						mEnemy[i].mIsActive = true;
						//もしもライフが空なら
						if(mEnemy[i].mLife <= 0) {
							// DAMAGE_COUNT rises every frame and mIsActive flips on every 10th
							// frame, so the monster blinks for 100 frames. The count then resets
							// and the monster is shown; with no life left it fades out in DELETE,
							// and this break skips the respawn below.
							mEnemy[i].mMode = Enemy1_3.DELETE;
							break;
						}

						//横縦幅を元に戻して
						mEnemy[i].mWidth = Enemy1_3.MONSTER_WIDTH;
						// Size is restored before the spawn x is computed, because the formula
						// subtracts half the width.
						mEnemy[i].mHeight = Enemy1_3.MONSTER_HEIGHT;

						//座標はRAMDで設定
						float _x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
						//ランダムで符号を反転
						if(Global.rand.nextBoolean()) _x *= -1.0f;
						mEnemy[i].mPosition.mX = _x;
						mEnemy[i].mPosition.mY = 0f;
						// Inactive, so appearance() will start over from 0.01 and put y back on
						// GROUND_LINE. Replacing mFreeInt also clears DAMAGE_COUNT and HIT_ATTACK.
						mEnemy[i].mIsActive = false;
						//待機モードに
						mEnemy[i].mMode = Enemy1_3.WAIT;
						//整数配列の数を設定
						mEnemy[i].mFreeInt = new int[Enemy1_3.INT_MAX];
						//次のモードに最初は表示を
						mEnemy[i].mFreeInt[Enemy1_3.NEXT_MODE] = Enemy1_3.APPEARANCE;
						//待機時間設定
						mEnemy[i].mFreeInt[Enemy1_3.WAIT_TIME] = Global.rand.nextInt(500);
					}

					break;
				//----

				//--消える--
				case Enemy1_3.DELETE:
					// Cursor and claw alpha also drop by 0.05 per frame here. Since delete() fades
					// the claw too, the claw loses 0.1 per frame.
					delete(mEnemy[i], mClaw[i]);

					//カーソルも消す
					mCorsor[i].mColors[3] += Enemy1_3.DELETE_SPEED;
					//爪も消す
					mClaw[i].mColors[3] += Enemy1_3.DELETE_SPEED;
					break;
				//----
			}

			//モンスター座標と同じように
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			// The cursor is moved in every mode, so it stays on its monster even after a respawn.
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;

			if(mEnemy[i].mIsActive == false) {
				mCorsor[i].mIsActive = false;
			}
		}
	}

	//待機
	public void wait(BaseObject object) {
		//待機時間から待機カウントを減らして
		object.mFreeInt[Enemy1_3.WAIT_TIME]--;

		//待機カウントが０以下なら
		if(object.mFreeInt[Enemy1_3.WAIT_TIME] <= 0) {
			//待機カウントをゼロにセット
			object.mFreeInt[Enemy1_3.WAIT_TIME] = 0;
			//次のモードを設定する
			object.mMode = object.mFreeInt[Enemy1_3.NEXT_MODE];
		}
	}

	//表示
	public void appearance(BaseObject object) {
		//表示アクティブ
		if(object.mIsActive) {
			//最大まで拡大
			object.mWidth = object.mWidth * Enemy1_3.SCALE_SPEED;
			// The else branch runs on the first call, while the monster is still inactive, and
			// resets it. Each later call grows it by 10% until it is full size.
			object.mHeight = object.mHeight * Enemy1_3.SCALE_SPEED;

			//拡大の終了確認
			if(object.mWidth >= Enemy1_3.MONSTER_WIDTH || object.mHeight >= Enemy1_3.MONSTER_HEIGHT) {
				// Clamped because the last step overshoots, for example to about 0.254 wide.
				object.mWidth = Enemy1_3.MONSTER_WIDTH;
				object.mHeight = Enemy1_3.MONSTER_HEIGHT;
				//移動速さをジャンプスピードにセット
				object.mSpeed = Enemy1_3.JUMP_SPEED;
				//待機状態に
				object.mMode = Enemy1_3.WAIT;
				//待機状態の次のモードを近づきにする
				object.mFreeInt[Enemy1_3.NEXT_MODE] = Enemy1_3.APPROACH;
				//次のモードが呼ばれるまでのカウントをセット
				//ここでは時間というよりカウント	ゼロになるまでの
				object.mFreeInt[Enemy1_3.WAIT_TIME] = 50;
			}
		//表示アクティブ以外の
		} else {
			//表示アクティブにして
			object.mIsActive = true;
			//横縦表示を０以上にしておく
			object.mWidth = 0.01f;
			// Starts above zero because repeated multiplication of 0 would stay 0 and never reach
			// full size.
			object.mHeight = 0.01f;

			//出現位置はランダムにセット
			float _x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - object.mWidth * 0.5f;
			//ランダムで符号を反転
			if(Global.rand.nextBoolean()) _x *= -1.0f;
			// The monster respawns at a new random x on the ground each time it appears.
			object.mPosition.mX = _x;
			//yは地面に
			object.mPosition.mY = Enemy1_3.GROUND_LINE;

			//色を不透明にセット
			object.mColors[3] = 1.0f;
		}
	}

	//近づく
	public void approach(BaseObject object, BaseObject claw) {
		//透明なら位置と透明度を戻す
		if(object.mColors[3] == 0f) {
			//座標もろもろセット
			//座標はRAMDで設定
			float _x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - object.mWidth * 0.5f;
			//ランダムで符号を反転
			if(Global.rand.nextBoolean()) _x *= -1.0f;
			// A monster whose alpha is exactly 0 is respawned on the ground with full alpha and
			// zero speed before the claw work below.
			object.mPosition.mX = _x;
			//yは地面にセット
			object.mPosition.mY = Enemy1_3.GROUND_LINE;
			//透明度元に戻し
			object.mColors[3] = 1.0f;
			//落下スピード変えて
			object.mSpeed = 0f;
		}

		if(claw.mIsActive == false) {
			// On the first APPROACH frame the claw is placed on the monster at the monster's size,
			// fully transparent, and then fades in.
			claw.mIsActive = true;
			//爪の座標をセット
			claw.mPosition.mX = object.mPosition.mX;
			claw.mPosition.mY = object.mPosition.mY;
			//爪の横縦幅セット
			claw.mWidth = object.mWidth;
			claw.mHeight = object.mHeight;
			//不透明度を０にセット
			claw.mColors[3] = 0f;
		}

		//爪のアルファ値を徐々に加算
		claw.mColors[3] += Enemy1_3.ATTACK_SPEED;
		//爪の不透明度チェック
		if(claw.mColors[3] >= 1.0f) {
			//爪の不透明度を最大に
			claw.mColors[3] = 1.0f;
			//攻撃モードに
			object.mMode = Enemy1_3.ATTACK;
		}
	}

	//攻撃
	public void attack(BaseObject object, BaseObject claw) {
		//爪拡大
		claw.mWidth *= CLAW_SPEED;
		// Grows 5% per frame. From a height of 0.2666, 0.2666 × 1.05^42 ≈ 2.07 ends the attack
		// after about 42 frames, before the width, which starts at 0.24, reaches 2.
		claw.mHeight *= CLAW_SPEED;

		//爪が一定の大きさになったら
		if(2f <=claw.mWidth || 2f <=claw.mHeight) {
			//待機モードに戻して
			object.mMode = Enemy1_3.WAIT;
			//次は消えるモードに
			object.mFreeInt[Enemy1_3.NEXT_MODE] = Enemy1_3.DELETE;
			//待機時間のセット
			object.mFreeInt[Enemy1_3.WAIT_TIME] = 50;
			//攻撃当たりフラグセット
			object.mFreeInt[Enemy1_3.HIT_ATTACK] = 1;
		}
	}

	//消える
	public void delete(BaseObject object, BaseObject claw) {
		//モンスターの色を徐々に透明に
		object.mColors[3] += Enemy1_3.DELETE_SPEED;
		// Monster and claw lose 0.05 alpha per frame, so fading from 1.0 takes about 20 frames.
		claw.mColors[3] += Enemy1_3.DELETE_SPEED;

		//もし透明になったら
		if(object.mColors[3] <= 0f) {
			//透明度を０に
			object.mColors[3] = 0f;
			//アクティブしないよ
			object.mIsActive = false;
			// Both are hidden, and the monster reappears after a random wait of 0 to 499 frames.
			claw.mIsActive = false;
			//待機モードに
			object.mMode = Enemy1_3.WAIT;
			//次のモードを設定して
			object.mFreeInt[Enemy1_3.NEXT_MODE] = Enemy1_3.APPEARANCE;
			//待機中の整数配列
			//待機時間
			object.mFreeInt[Enemy1_3.WAIT_TIME] = Global.rand.nextInt(500);
		}
	}

	//剣モード--

	public boolean hitSwod(float x, float y) {
		// Returns true if any monster was hit; one stroke can damage several monsters.
		boolean isHit = false;

		for(int i = 0; i < mEnemy.length; i++) {
			// Inactive monsters are skipped, including those on blink-off frames of DAMAGE.
			if(mEnemy[i].mIsActive == false) continue;

			//当たり判定が大きいぶん当たりやすい
			float moveL = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float)(Global.mHitSword * Global.DISPLAY_RATE_W);
			// The hit box is the monster's bounds widened on each side by Global.mHitSword scaled
			// by the display rate. With the monster at x = 0 and width 0.24, the left edge is
			// -0.12 minus that margin.
			float moveLR = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float)(Global.mHitSword * Global.DISPLAY_RATE_W);
			float moveT = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float)(Global.mHitSword * Global.DISPLAY_RATE_H);
			float moveTR = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float)(Global.mHitSword * Global.DISPLAY_RATE_H);

			//近づくモード以外は対象外
			if(mEnemy[i].mMode != Enemy1_3.APPROACH) continue;
			//カーソル表示の大きさに達していなければ対象外
			if(mEnemy[i].mWidth < Enemy1_3.CURSOR_APPEARANCE) continue;

			//座標当たっに確認
			if(moveL <= x && moveLR >= x && moveT <= y && moveTR >= y) {
				isHit = true;

				// Only approaching monsters grown to cursor size reach here.
				mEnemy[i].mMode = Enemy1_3.DAMAGE;
			}
		}

		return isHit;
	}

	//ナイフモード--

	public boolean hitKnife(float x, float y) {
		boolean isHit = false;
		// Read only when isHit is true, and by then it holds the index of a hit monster.
		int getMonster = 0;

		for(int i = 0; i < mEnemy.length; i++) {
			if(mEnemy[i].mIsActive == false) continue;

			//当たり判定が大きいぶん当たりやすい
			float moveL = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f
							- (float)(Global.mHitKnife * Global.DISPLAY_RATE_W);
			float moveLR = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f
							+ (float)(Global.mHitKnife * Global.DISPLAY_RATE_W);
			float moveT = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f
							- (float)(Global.mHitKnife * Global.DISPLAY_RATE_H);
			float moveTR = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f
							+ (float)(Global.mHitKnife * Global.DISPLAY_RATE_H);

			//カーソル表示中は、敵を選択させない
			if(mCorsor[i].mIsActive == true) continue;

			//近づくモード以外は対象外
			if(mEnemy[i].mMode != Enemy1_3.APPROACH) continue;

			//座標当たっに確認
			if(moveL <= x && moveLR >= x && moveT <= y && moveTR >= y) {
				//初めて
				if(isHit == false) {
					// The first hit monster becomes the candidate.
					getMonster = i;
				}

				isHit = true;

				//最大のモンスター
				if(mEnemy[i].mWidth > (mEnemy[getMonster].mWidth)) {
					// The widest hit monster wins, and ties keep the lower index. If monster 1
					// (0.24 wide) and monster 3 (0.30 wide) are both hit, monster 3 is chosen.
					getMonster = i;
				}
			}
		}

		//モンスターダメージ状態へ
		if(isHit == true) {
			// Unlike hitSwod(), a tap damages at most one monster.
			mEnemy[getMonster].mMode = Enemy1_3.DAMAGE;
		}

		return isHit;
	}

	//タッチ--

	// アクションが発生したポイントの座標取得
	// 複数タッチ対応版
	public int touch(MotionEvent event) {
		// アクションを取得する
		// マルチタッチに対応させるため
		// 下位８ビットをマスクしてアクションを取得する
		final int action = event.getAction() & MotionEvent.ACTION_MASK;

		//複数タッチ対応
		// アクションが発生しているポイントのＩＮＤＥＸを取得（上位８ビットをマスクして取得）
		int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

		// アクションで分岐
		switch (action & 0xFF) {
			//第一のポインタータッチ
			case MotionEvent.ACTION_DOWN:

			// 第二以降のポインタータッチタイミングで実行される
			case MotionEvent.ACTION_POINTER_DOWN:
				//複数タッチ
				//座標取得
				final float _x = (3f / Global.mDisplayWidth * event.getX(actionIndex) - 1.5f );
				// Maps pixels to x in [-1.5, 1.5] and y in [1, -1], with the top of the screen at
				// +1. On a 1080-pixel-wide display, x = 540 gives 3 / 1080 × 540 - 1.5 = 0.
				final float _y = (2f / Global.mDisplayHeight * event.getY(actionIndex) - 1) * (-1);

				// Stored as the start point that release and move events are compared against.
				mKnifeX = _x;
				mKnifeY = _y;
				break;

			//最後のポインターを離したタイミング
			case MotionEvent.ACTION_UP:

			//第二以降のポインターがタッチを離したタイミング
			case MotionEvent.ACTION_POINTER_UP:
				//複数タッチ
				//座標取得
				final float x = (3f / Global.mDisplayWidth * event.getX(actionIndex)) - 1.5f;
				final float y = ((2f / Global.mDisplayHeight * event.getY(actionIndex)) - 1) * (-1);

				//モード別タッチ
				//もしナイフ状態で始まりの座標と離した座標が一定の差内なら
				if((mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
					&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y)) {
					// A release within 0.1 of the press on both axes counts as a tap: it returns 2
					// if the knife hit and 1 if it missed. Any other release is a sword stroke and
					// returns 0.
					return hitKnife(x, y) ? 2 : 1;
				}
				//ヒット処理剣

				hitSwod(x, y);

				break;

			// ポインターが移動したタイミング
			case MotionEvent.ACTION_MOVE:
			// Every pointer is checked on every move event, and each one more than 0.1 from the
			// last press point runs a sword hit test.
			for (actionIndex = 0; actionIndex < event.getPointerCount();actionIndex++) {
				//モード別タッチ
				//座標取得
				final float _x2 = (3f / Global.mDisplayWidth * event.getX(actionIndex) - 1.5f);
				final float _y2 = (2f / Global.mDisplayHeight * event.getY(actionIndex) - 1) * (-1);
				//もしナイフ状態で始まりの座標と離した座標が一定の差内なら
				if((mKnifeX + 0.1 >= _x2 && mKnifeX - 0.1 <= _x2
					&& mKnifeY + 0.1 >= _y2 && mKnifeY - 0.1 <= _y2)) {
				} else {
					//ヒット処理剣
					//剣の処理実行
					hitSwod(_x2, _y2);
				}
			}
			break;

			//キャンセル
			case MotionEvent.ACTION_CANCEL:
			// Cancel and all other actions do nothing and return 0.
			default:
				break;
		}
		// Only taps return a nonzero value.
		return 0;
	}
}
