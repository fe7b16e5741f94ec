/*
 * Runs five enemies of one type through a per-frame state machine and resolves touch input against
 * them. The constructor loads life and attack power from the game database, then builds three
 * parallel arrays in which index i ties an enemy to its cursor and claw sprites. update() is
 * called once per frame; each enemy's mode selects wait, appearance, approach, attack, damage or
 * delete, with mFreeInt[0] holding a countdown and mFreeInt[NEXT_MODE] the mode that follows it.
 * touch() converts pixels to drawing coordinates: a short tap tries hitKnife, a drag calls
 * hitSwod, and a struck enemy enters DAMAGE, which update() then plays out.
 */
package com.beldavan.stage12;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_1 {
	/*************************************************************
	 * 敵データ＆共通データ
	 *************************************************************/

	// 敵データ
	public Enemy[] mEnemy; // 敵＆吹き出しデータ
	/**
	 * mCorsor[i] follows mEnemy[i]'s position every frame and is activated only in update's
	 * APPROACH case, once that enemy is at least CURSOR_APPEARANCE wide; hitKnife skips enemies
	 * whose cursor is active.
	 */
	public BaseObject[] mCorsor; // 当たり判定カーソル
	/**
	 * mClaw[i] is moved to mEnemy[i]'s position and shown on the frame that enemy reaches full
	 * size, then fades out with it in DELETE.
	 */
	public BaseObject[] mClaw; // 爪

	// 共通データ
	public static final int MONSTER_MAX = 5; // 敵の数
	public static final float MONSTER_WIDTH = 0.24f; // モンスターの幅
	public static final float MONSTER_WIDTH_MAX = 0.48f; // モンスターの幅MAX
	public static final float MONSTER_HEIGHT = 0.2666f; // モンスターの高さ
	public static final float MONSTER_HEIGHT_MAX = 0.5332f; // モンスターの高さMAX
	public static final float GRAVITY = -0.002f; // 重力
	public static final float GROUND_LINE = -0.5f; // 地面の高さ
	public static final int WAIT_TIME = 0; // 待機時間
	public static final float JUMP_SPEED = 0.06f; // ジャンプの速度
	public static final float CURSOR_APPEARANCE = 0.384f; // カーソルが出現する幅&高さ
	public static final float CURSOR_WIDTH = MONSTER_WIDTH; // 当たり判定カーソルの幅
	public static final float CURSOR_HEIGHT = MONSTER_HEIGHT; // 当たり判定カーソルの高さ
	/**
	 * Growth factor per approach frame: going from 0.24 to MONSTER_WIDTH_MAX 0.48 takes ln 2 / ln
	 * 1.001, about 694 frames, and the cursor width of 0.384 is reached after about 470.
	 */
	public static final float APPROACH_SPEED = 1.001f; // 登場移動速度
	/**
	 * Appearance starts at 0.01 and multiplies by 1.1 each frame, so the width passes 0.24 after
	 * 34 growth frames (0.01 × 1.1^34 ≈ 0.256).
	 */
	public static final float SCALE_SPEED = 1.1f; // 拡大&縮小速度
	/**
	 * Alpha step per frame while fading; starting from 1.0, about 20 frames bring it to 0.
	 */
	public static final float DELETE_SPEED = -0.05f; // 消滅速度
	public static final int DAMAGE_TIME = 100;// ダメージ時間
	/**
	 * Used as the mFreeInt index of the damage frame counter rather than as a count; INT_MAX 4
	 * makes index 3 valid.
	 */
	public static final int DAMAGE_COUNT = 3;// ダメージの点滅数(点滅と言う枠で考えると2倍で入れてね)

	// モード
	public static final int WAIT = 0; // 待機
	/**
	 * This is an mFreeInt index, not a mode: mFreeInt[NEXT_MODE] holds the mode that wait switches
	 * to. It shares the value 1 with APPEARANCE only as a number.
	 */
	public static final int NEXT_MODE = 1; // 次のモード
	public static final int APPEARANCE = 1; // 登場
	public static final int APPROACH = 2; // 接近
	public static final int ATTACK = 3; // 攻撃
	public static final int DAMAGE = 4; // ダメージ
	public static final int DELETE = 5; // 消滅

	// 配列項目名
	public static final int INT_MAX = 4; // Integer配列の大きさ(余分に作っとく)
	public static final int SORT_INDEX = 2; // ソート用配列
	/**
	 * Stays 0 when no database row is named enemy1_1. update's DAMAGE case reads each Enemy's own
	 * mLife, not this field.
	 */
	public int mLife = 0; // 残りのライフ
	public float mPower = 0.0f; // 攻撃力

	/*************************************************************
	 * 初期化
	 *************************************************************/
	public Enemy1_1() {
		// LifePower取得
		Cursor cursor;
		cursor = GameDatabase.dbAdapter.getEnemyParam();
		cursor.moveToFirst();
		// Every row is scanned and column 1 is compared without regard to case, so when several
		// rows match, the last one's columns 4 and 5 win. The moveToFirst call beforehand is
		// needed because a new cursor starts before the first row.
		for (int i = 0; i < cursor.getCount(); i++) {
			if (cursor.getString(1).equalsIgnoreCase("enemy1_1")) {
				// Non-numeric text in column 4 or 5 makes parseInt or parseFloat throw a
				// NumberFormatException out of the constructor.
				mLife = Integer.parseInt(cursor.getString(4));// 残りのライフ
				mPower = Float.parseFloat(cursor.getString(5));// 攻撃力
			}
			cursor.moveToNext();
		}
		cursor.close();


		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];

		for (int i = 0; i < mEnemy.length; i++) {
			// 各々初期化
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			// アニメーションUV
			mEnemy[i].mTextureX = 0.1252f;
			mEnemy[i].mTextureY = 0.5625f;
			mEnemy[i].mTextureWidth = 0.1248f;
			mEnemy[i].mTextureHeight = 0.125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// 地面に着地(横位置は乱数、高さは地面の高さ)
			float random = 0.5f*Global.rand.nextFloat()+Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;// 左右乱数
			if(Global.rand.nextBoolean())// trueの時マイナスに
			{
				random*= -1;
			}
			mEnemy[i].mPosition.mX = random;
			mEnemy[i].mPosition.mY = -0.5f;// 地面の高さ;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false; // アクティブにしなきゃ見えないから初期は非表示
			mEnemy[i].mTurnAngle = 0;
			mEnemy[i].mColors = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
			// 汎用パラメータ用の初期化
			mEnemy[i].mMode = WAIT; // モード初期化
			// Slot 0 is the wait countdown, slot NEXT_MODE the mode after the wait, and slot
			// DAMAGE_COUNT the damage frame counter.
			mEnemy[i].mFreeInt = new int[INT_MAX]; // Intパラメータ配列(長さ = INT_MAX)
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// A first wait of 0 to 499 frames spreads out when the five enemies first appear.
			mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);

			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = CURSOR_WIDTH;
			mCorsor[i].mHeight = CURSOR_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;// 横位置再設定
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;// 縦位置再設定
			mCorsor[i].mIsActive = false; // アクティブにしなきゃ見えないから初期は非表示
			mCorsor[i].mColors = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };

			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 3.0f;
			mClaw[i].mHeight = 2.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;// 横位置再設定
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;// 縦位置再設定
			mClaw[i].mIsActive = false; // アクティブにしなきゃ見えないから初期は非表示
			mClaw[i].mColors = new float[] { 1.0f, 1.0f, 1, 1.0f };

		}
	}

	/*************************************************************
	 * 処理
	 *************************************************************/
	public void update() {
		// 繰り返し
		for (int i = 0; i < mEnemy.length; i++) {
			// 各々の処理
			switch (mEnemy[i].mMode) {
				case WAIT:// 待機
					wait(mEnemy[i]);
					break;
				case APPEARANCE:// 登場
					appearance(mEnemy[i]);
					break;
				case APPROACH:// 接近
					approach(mEnemy[i]);
					// This runs after approach has grown the enemy this frame. Once shown, the
					// cursor stays active until the check at the end of the loop finds the enemy
					// invisible.
					if (mEnemy[i].mWidth >= CURSOR_APPEARANCE)// いい位置まで出現
					{
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1.0f;
					}
					// approach sets ATTACK in the same call that caps the size, so the claw
					// appears on that frame while the enemy itself waits 50 frames before ATTACK.
					if (mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK)// 攻撃モードへ移行準備
					{
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;// 横位置再設定
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;// 縦位置再設定
						mClaw[i].mColors[3] = 1.0f;
						mClaw[i].mIsActive = true; // 出現

					}
					break;
				// ATTACK lasts a single update; from the next frame, enemy, cursor and claw fade
				// out together in DELETE.
				case ATTACK:// 攻撃(そのまま消滅へ)
					mEnemy[i].mMode = DELETE;
					break;
				case DAMAGE:// ダメージ
					// mFreeInt[DAMAGE_COUNT] counts damage frames. A toggle every 10 frames up to
					// DAMAGE_TIME 100 gives 10 toggles, then the enemy is forced visible.
					mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
					if (mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0)// 十フレーム毎にダメージ点滅
					{
						if (mEnemy[i].mIsActive)
							mEnemy[i].mIsActive = false;
						else
							mEnemy[i].mIsActive = true;
					}
					if (DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
						mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;// ダメージカウント初期化
						mEnemy[i].mIsActive = true;// 表示
						// The break leaves only the switch, so the cursor sync below still runs. A
						// surviving enemy goes back through WAIT and APPEARANCE instead of DELETE.
						if (mEnemy[i].mLife <= 0) {
							mEnemy[i].mMode = DELETE;
							break;
						}
						// 再出現準備
						mEnemy[i].mWidth = MONSTER_WIDTH;
						mEnemy[i].mHeight = MONSTER_HEIGHT;
						float random = 0.5f*Global.rand.nextFloat()+Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;// 左右乱数
						if(Global.rand.nextBoolean())// trueの時マイナスに
						{
							random*= -1;
						}
						mEnemy[i].mPosition.mX = random;
						// mIsActive is false here, so appearance's inactive branch later picks a
						// new x and sets y to GROUND_LINE, replacing this position.
						mEnemy[i].mPosition.mY = 0;
						mEnemy[i].mIsActive = false;// 直ぐに出現しない
						mEnemy[i].mMode = WAIT;
						// The new array zeroes every slot, including DAMAGE_COUNT, before
						// NEXT_MODE and the wait are set again.
						mEnemy[i].mFreeInt = new int[INT_MAX]; // Intパラメータ配列(リセット)
						mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;// 再度出現へ
						mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);// 待機時間

						break;
					}
               break;
			case DELETE:
				// At alpha 0, delete hides the enemy and queues WAIT followed by APPEARANCE; the
				// cursor and claw fade at the same rate meanwhile.
				delete(mEnemy[i]);
				// Cursor alpha is not clamped here and may go below 0; the claw is hidden at 0.
				// Both are set back to 1 when shown again.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			}
			// This runs after the switch in every mode, so the cursor tracks the enemy's bounce.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;// 横位置再設定カーソル
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;// 縦位置再設定カーソル
			// This is the only place a cursor is turned off, so the first blink-off in DAMAGE, or
			// the end of DELETE, hides it.
			if(mEnemy[i].mIsActive == false)// 見えなかったらカーソルも消す
			{
				mCorsor[i].mIsActive =false;
			}
		}
	}

	/*************************************************************
	 * 敵行動モード
	 *************************************************************/
	// 待機
	public void wait(BaseObject obj) {
		// A countdown of n ≥ 1 switches modes on the n-th call, and a countdown of 0 switches on
		// the first call; the new mode's handler runs on the next update.
		obj.mFreeInt[0]--;
		if (obj.mFreeInt[0] <= 0) {
			obj.mFreeInt[0] = 0;
			obj.mMode = obj.mFreeInt[NEXT_MODE];
		}
	}

	// 登場
	public void appearance(BaseObject obj) {
		// The first call after a wait only activates the enemy, shrinks it to 0.01 and repositions
		// it; growth starts on the next call. This relies on mIsActive being false on entry, which
		// the constructor, the damage reset and delete all leave it.
		if (obj.mIsActive) {
			obj.mWidth *= SCALE_SPEED;
			obj.mHeight *= SCALE_SPEED;
			// Whichever dimension gets there first ends growth; width takes 34 growth frames and
			// height would take 35.
			if (obj.mWidth >= MONSTER_WIDTH || (obj.mHeight >= MONSTER_HEIGHT))// 出現完了
			{
				obj.mWidth = MONSTER_WIDTH;
				obj.mHeight = MONSTER_HEIGHT;
				// This speed is the first upward step that approach applies after the 50-frame
				// wait.
				obj.mSpeed = JUMP_SPEED;
				obj.mMode = WAIT;
				obj.mFreeInt[NEXT_MODE] = APPROACH;
				obj.mFreeInt[0] = 50; // 出現待機遅れ
			}
		} else {
			// ランダム　アクティブ化&初期サイズ
			obj.mIsActive = true;
			obj.mWidth = 0.01f;
			obj.mHeight = 0.01f;
			float random = 0.5f*Global.rand.nextFloat()+Global.rand.nextFloat() - obj.mWidth * 0.5f;// 左右乱数
			if(Global.rand.nextBoolean())// trueの時マイナスに
			{
				random*= -1;
			}
			obj.mPosition.mX = random;
			obj.mPosition.mY = GROUND_LINE;// 地面の高さ
			obj.mColors[3] = 1.0f;
		}
	}

	// 接近(地面で跳ねる&獲物を捕まえる範囲で大きくなる)
	public void approach(BaseObject obj) {
		// 重力
		obj.mPosition.mY += obj.mSpeed;
		// y moves by the old speed before gravity lowers it, so from 0.06 the enemy rises for 30
		// frames, about 0.93 units, then falls.
		obj.mSpeed += GRAVITY;

		// 跳ねる
		if (GROUND_LINE >= obj.mPosition.mY) {
			// Only the speed is negated and y is not clamped, so each bounce starts from wherever
			// the fall stopped, at or below GROUND_LINE.
			obj.mSpeed *= -1;
		}
		// サイズ変化
		obj.mWidth *= APPROACH_SPEED;
		obj.mHeight *= APPROACH_SPEED;
		// サイズMAXで攻撃(捕獲)モードへいく
		if (MONSTER_WIDTH_MAX <= obj.mWidth
				|| (MONSTER_HEIGHT_MAX <= obj.mHeight)) {
			obj.mWidth = MONSTER_WIDTH_MAX;
			obj.mHeight = MONSTER_HEIGHT_MAX;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = ATTACK;
			obj.mFreeInt[0] = 50; // 待機後に攻撃(捕獲へ)
		}
	}

	// 消える(アクティブを切る)
	public void delete(BaseObject obj) {
		// フェードアウト
		obj.mColors[3] += DELETE_SPEED;
		// Steps of 0.05 from 1.0 reach 0 after about 20 calls; the next wait is then a random 0 to
		// 499 frames.
		if (obj.mColors[3] <= 0) {
			obj.mColors[3] = 0.0f;
			obj.mIsActive = false;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = APPEARANCE;
			obj.mFreeInt[0] = Global.rand.nextInt(500);
		}
	}

	/*************************************************************
	 * モンスターに何が当たった時の判定
	 *************************************************************/

	/************************** 剣の当たり判定 ********************************/
	public boolean hitSwod(float x, float y) {
		boolean hitSwod = false;// 剣の当たり判定返値

		// 全ての敵に当たっているかチェック
		for (int i = 0; i < mEnemy.length; i++) {
			if (mEnemy[i].mIsActive)// 登場中の敵に自分の技(剣)が当たる
			{
				// The hit box is the enemy's box widened on each side by Global.mHitSword, scaled
				// by DISPLAY_RATE_W horizontally and by DISPLAY_RATE_H vertically.
				float leftX = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f)
						- (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
				float rightX = mEnemy[i].mPosition.mX
						+ (mEnemy[i].mWidth * 0.5f)
						+ (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
				float downY = mEnemy[i].mPosition.mY
						- (mEnemy[i].mHeight * 0.5f)
						- (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
				float upY = mEnemy[i].mPosition.mY
						+ (mEnemy[i].mHeight * 0.5f)
						+ (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
				// Only approaching enemies at least CURSOR_APPEARANCE wide, the width at which
				// update shows the cursor, can be hit. Every such enemy containing the point is
				// damaged, not just one.
				if (mEnemy[i].mMode == APPROACH
						&& CURSOR_APPEARANCE <= mEnemy[i].mWidth)// 接近中に
				{
					if (x >= leftX && x <= rightX && y >= downY && y <= upY) {
						hitSwod = true;
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		return hitSwod;
	}

	/************************** ナイフの当たり判定 ********************************/
	public boolean hitKnife(float x, float y) {
		boolean hitModeKnife = false;// ナイフの判定返値
		int target = 0;
		// 一体だけ倒す(一番大きいものから)
		for (int i = 0; i < mEnemy.length; i++) {
			if (mEnemy[i].mIsActive)// 登場中の敵に自分の技(ナイフ)が当たる
			{
				float leftX = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f)
						- (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
				float rightX = mEnemy[i].mPosition.mX
						+ (mEnemy[i].mWidth * 0.5f)
						+ (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
				float downY = mEnemy[i].mPosition.mY
						- (mEnemy[i].mHeight * 0.5f)
						- (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
				float upY = mEnemy[i].mPosition.mY
						+ (mEnemy[i].mHeight * 0.5f)
						+ (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);

				// Knife hits are limited to approaching enemies with no active cursor, which are
				// the smaller ones the sword test skips.
				if (mCorsor[i].mIsActive == false
						&& mEnemy[i].mMode == APPROACH) // カーソルが出ていない接近中の時
				{
					if (x >= leftX && x <= rightX && y >= downY && y <= upY) {
						// The first hit sets target, and only a strictly wider hit replaces it, so
						// on equal widths the lower index stays. Example: hits at index 1 (width
						// 0.30) and index 3 (0.35) end with target 3.
						if (!hitModeKnife) {
							target = i;
						}
						hitModeKnife = true;
						if (mEnemy[i].mWidth > mEnemy[target].mWidth)// より大きい(近い)方を優先
						{
							target = i;
						}
					}
				}
			}

		}
		if (hitModeKnife) {
			mEnemy[target].mMode = DAMAGE;
		}

		return hitModeKnife;
	}

	/*************************************************************
	 * タッチ座標から何が当たったか判定
	 *************************************************************/
	// タッチイベント
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;

	public int touch(MotionEvent event) {
		final int action = event.getAction();
		final int actionCode = action & MotionEvent.ACTION_MASK;
		// For ACTION_DOWN and ACTION_UP this index is 0; for the POINTER_ variants it names the
		// pointer that changed.
		final int mPointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		float x;
		float y;
		int type = 0; // 0:タップ以外 1:タップ(ナイフ外れ) 2:ナイフが当たった

		switch (actionCode) {
		// タッチデータ格納
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:

			//タッチ座標を取得し描画座標系に変換
			x =  (3.0f / Global.mDisplayWidth) * (float)event.getX(mPointerIndex)-1.5f;
			y = (2.0f / Global.mDisplayHeight) * (float)event.getY(mPointerIndex)-1.0f;
			y *= -1;	//反転
			// This stores the press point that UP and MOVE compare against; with several fingers
			// down, only the latest press is kept.
			mKnifeX = x;
			mKnifeY = y;// ナイフを動かす
			break;

		// 何が当たったか判定
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			//タッチ座標を取得し描画座標系に変換
			x =  (3.0f / Global.mDisplayWidth) * (float)event.getX(mPointerIndex)-1.5f;
			y = (2.0f / Global.mDisplayHeight) * (float)event.getY(mPointerIndex)-1.0f;
			y *= -1;	//反転
			// A release within 0.1 units of the press point on both axes counts as a tap and
			// throws the knife. A release farther away is a sword slash, and its result leaves
			// type at 0.
			if (mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
					&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y)
			// おなじような位置から//0.1以内ならタップ
			{
				type = 1;
				if (hitKnife(x, y))// ナイフが当たった
				{
					type = 2;
				}
			} else {
				hitSwod(x, y);// 剣の当たり判定
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// 各ポインタの座標で判定
			// 0.1以上移動していたらモンスターに触れている扱いでヨシ
			final int pointerCount = event.getPointerCount();
			// Every pointer is tested on each move event, so a finger that has left the 0.1 box
			// around the last press strikes with the sword on every move.
			for (int i = 0; i < pointerCount; i++) {
				x =  (3.0f / Global.mDisplayWidth) * (float)event.getX(i) - 1.5f;
				y = (2.0f / Global.mDisplayHeight) * (float)event.getY(i) - 1.0f;
				y *= -1;	//反転
				if (mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
						&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y)
				// おなじような位置から//0.1以内
				{
				} else {
					hitSwod(x, y);// 剣の当たり判定
				}
			}

			break;
		}

		// 当たり判定返却
		return type;
	}
}
