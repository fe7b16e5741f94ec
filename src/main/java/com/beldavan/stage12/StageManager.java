/*
 * Runs one stage: StageManager owns the background, a tire track, a flick handler, three enemy
 * groups, the player, a knife pool and a monster counter, all reached through public fields.
 * upload() updates these objects and then scans the three enemy groups for attacks and kills. It
 * lowers the static enemy count and the counter, and it turns damage into lost life and kills into
 * experience until stageEnd() reports that the enemies are gone or life is used up. stageEnd()
 * then counts down mEndTime and switches Global.mGameScene to RESULT. draw() packs the sprites and
 * HUD into one textured triangle batch in a fixed back-to-front order, then draws the tire track.
 * touch() passes each event to the flick handler and to each enemy group, and it launches a free
 * knife at the touch point whenever a group returns a nonzero mode.
 */
package com.beldavan.stage12;

import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.GraphicUtil;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.FlickManager;
import com.beldavan.stage.KnifeManager;
import com.beldavan.stage.MonsterCounter;
import com.beldavan.stage.PlayerManager;
import com.beldavan.stage.TireTrack;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class StageManager {

	/**
	 * The number of stageEnd() calls, counted from the first call in which an end condition holds,
	 * before the scene switches. The shown code calls stageEnd() once per upload(), so this is 100
	 * upload() calls.
	 */
	public static final int END_TIME = 100;

	/**
	 * The number of kills needed to clear the stage. It is also the start value of both
	 * mEnemyCount and the counter's mCounter, which are lowered together.
	 */
	public static final int ENEMY_MAX = 50;
	/**
	 * Static, so the count is shared by every StageManager. The constructor returns it to
	 * ENEMY_MAX, and so does stageEnd() once the countdown runs out.
	 */
	public static int mEnemyCount = ENEMY_MAX;
	/**
	 * A per-instance countdown. It is decremented only on stageEnd() calls in which an end
	 * condition holds, and it is put back to END_TIME once it reaches zero or less.
	 */
	public int mEndTime = END_TIME;
	/**
	 * Only its mBg object is read here. It is counted and written first, so every other quad in
	 * the batch lands on top of it.
	 */
	public BackGroundManager mBg = new BackGroundManager();

	/**
	 * The same instance is handed to mFlick in the constructor. It is updated first in upload()
	 * and drawn by draw() after the sprite batch, over the top of everything in it.
	 */
	public TireTrack mTrack = new TireTrack();

	/**
	 * Receives every touch event before the enemy groups, and its boolean result is what touch()
	 * returns.
	 */
	public FlickManager mFlick = new FlickManager();
	/**
	 * Each enemy group exposes the arrays mEnemy, mCorsor and mClaw. draw() and the counting pass
	 * index all three with the same index, sized by mEnemy.length, so the arrays are treated as
	 * parallel.
	 */
	public Enemy1_1 mEnemy1;
	public Enemy1_2 mEnemy1_2;
	public Enemy1_3 mEnemy1_3;

	/**
	 * mLife.mLife is lowered by damage in upload() and tested by stageEnd(). mLevel receives
	 * experience, and its logo, digits and gauges are drawn as HUD.
	 */
	public PlayerManager mPlayer;
	/**
	 * Holds the mKnife and mStab arrays. draw() walks mStab with the length of mKnife, and touch()
	 * activates the first inactive entry of mKnife.
	 */
	public KnifeManager mKnife;
	/**
	 * Its mCounter field is lowered in step with mEnemyCount, and its digit sprites are the last
	 * quads in the batch.
	 */
	public MonsterCounter mCounter;

	// コンストラクタ
	public StageManager() {
		// Links the flick handler to this stage's own TireTrack, so the track that the flick
		// handler holds is the one that upload() updates and draw() draws.
		mFlick.mTrack = mTrack;
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		// mEnemyCount is static, so a count left lowered by an earlier stage would otherwise carry
		// into this one.
		mEnemyCount = ENEMY_MAX;
		// The counter starts from the same ENEMY_MAX, so it and mEnemyCount begin equal and fall
		// together in upload().
		mCounter = new MonsterCounter(ENEMY_MAX);
	}

	// 更新
	public void upload() {
		// All objects are updated before the scan below, so the scan reads the modes and flags
		// that this call's updates have just set.
		mTrack.update();
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		mPlayer.update();

		// 命中判定
		int hit_cnt = 0;
		// Totals over all three groups for this call. hit_cnt is added as experience and also
		// lowers the enemy counts, while damage_cnt is subtracted from the player's life.
		int damage_cnt = 0;

		// エネミー当り死亡処理
		for (int i = 0; i < mEnemy1.mEnemy.length; i++) {

			// Counted on every call in which the mode is ATTACK. An enemy that stays in mode ATTACK
			// for several frames deals one damage per frame.
			if (mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK)// ゲージ、攻撃側判定
			{
				damage_cnt++;
			}

			// Mode DAMAGE with mFreeInt[DAMAGE_COUNT] == 1 counts as a kill. This is checked on
			// every call, so each frame that keeps the flag set removes another enemy from both
			// counts.
			if (mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE) {

				// 命中フラグが立っている敵だけ数える
				if (mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1) {

				
					hit_cnt++;
					mEnemyCount--;
					mCounter.mCounter--;

				}

			}

		}

		// Same rules as the first group: mode ATTACK is damage, and mode DAMAGE with the hit flag
		// is a kill.
		for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {

			if (mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK) {
				damage_cnt++;
			}

			if (mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE) {

				// 命中フラグが立っている敵だけ数える
				if (mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1) {

				
					hit_cnt++;
					mEnemyCount--;
					mCounter.mCounter--;

				}

			}

		}

		// This group takes damage once per HIT_ATTACK flag set by its attack. Kills use
		// the same mode DAMAGE rule as the other groups.
		for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {

			// ゲージ系敵の攻撃側死亡もダメージにする
			if (mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] == 1) {
				// Clearing the flag right after reading it makes each set HIT_ATTACK count once.
				// Without the reset, one attack would deal damage on every later call.
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				damage_cnt++;
			}

			if (mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE) {

				// 命中フラグが立っている敵だけ数える
				if (mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1) {
					
					hit_cnt++;
					mEnemyCount--;
					mCounter.mCounter--;

				}

			}
		}

		// Runs after all three scans have lowered mCounter, so the counter's own update sees this
		// call's kills.
		mCounter.update();

		// stageEnd() is evaluated here on every call, and this is what drives the mEndTime
		// countdown. While it returns true, life and experience stay unchanged. On the call in
		// which kills bring mEnemyCount to zero, it already returns true, so that call's hit_cnt
		// and damage_cnt are not applied.
		if (!stageEnd()) {

			// For example, two first-group enemies in mode ATTACK plus one third-group HIT_ATTACK
			// flag give damage_cnt 3, so life drops by 3 in this call.
			mPlayer.mLife.mLife -= damage_cnt;
			// Each kill counted in this call gives one unit of experience. With three kills,
			// addExp receives 3.
			mPlayer.mLevel.addExp(hit_cnt);

		}

	}

	/**
	 * Returns true whenever the enemy count is zero or less or the player's life is zero or less.
	 * While that holds, each call also advances the countdown toward the RESULT scene. Because it
	 * changes state, calling it more than once per frame shortens the countdown.
	 */
	public boolean stageEnd() {
		boolean flag = false;

		// 敵を全滅させたか
		if (mEnemyCount <= 0) {
			flag = true;
		}

		// Checked independently of the enemy test, so both conditions can hold in the same call.
		// In that case the flag is simply true once.
		if (mPlayer.mLife.mLife <= 0) {
			flag = true;
		}

		if (flag) {

			// Decremented once per call only while an end condition holds. Starting from 100, the
			// first such call leaves 99 and the hundredth leaves 0, which triggers the scene
			// switch below.
			mEndTime--;

			// When both conditions hold, both branches run in turn. The clear branch sets
			// isGameClear and restores the enemy count, and then the life branch still sees life
			// at zero or less and sets RESULT again, leaving isGameClear true.
			if (mEndTime <= 0) {
				// 現在のシーンに応じて値をリセット
				if (mEnemyCount <= 0) {
					// Restoring both values means a later StageManager, or this one if it keeps
					// running, starts with a full countdown and a full shared enemy count.
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
					Global.isGameClear = true;
					
					// Only the clear branch reaches this call. It passes this stage's number, 12,
					// to GameDatabase.collectionRerease.
					int stageNumber = 12;
					GameDatabase.collectionRerease(stageNumber);
					
				}

				// Only the timer and enemy count are reset here; life is left as it is. If life is
				// still zero or less on the next call, the countdown starts again and RESULT is
				// set again after another END_TIME calls.
				if (mPlayer.mLife.mLife <= 0) {
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
				}

			}

		}
		// flag is set before the resets above, so the call that switches the scene still returns
		// true, and upload() skips damage and experience on that call as well.
		return flag;
	}

	// 描写
	public void draw(GL10 gl) {

		// アルファー有効
		try {
			// Alpha blending is switched on for the whole batch so that sprite transparency mixes
			// with what lies beneath. It is switched off again before the tire track is drawn.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			// A counting pass sizes the arrays before they are filled. Each counted object later
			// becomes one quad of six vertices, so this total bounds how much the writes below may
			// use.
			int object_max = 0;

			// オブジェクトカウント
			if (mBg.mBg.mIsActive) {
				object_max++;
			}

			// mCorsor and mClaw are indexed with the length of mEnemy, so each of them must be at
			// least that long. A cursor or claw is counted whenever it is active, whatever the
			// state of its enemy.
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				if (mEnemy1_3.mEnemy[i].mIsActive) {
					object_max++;
				}
				if (mEnemy1_3.mCorsor[i].mIsActive) {
					object_max++;
				}
				if (mEnemy1_3.mClaw[i].mIsActive) {
					object_max++;
				}

			}

			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				if (mEnemy1.mEnemy[i].mIsActive) {
					object_max++;
				}
				if (mEnemy1.mCorsor[i].mIsActive) {
					object_max++;
				}
				if (mEnemy1.mClaw[i].mIsActive) {
					object_max++;
				}

			}

			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				if (mEnemy1_2.mEnemy[i].mIsActive) {
					object_max++;
				}
				if (mEnemy1_2.mCorsor[i].mIsActive) {
					object_max++;
				}
				if (mEnemy1_2.mClaw[i].mIsActive) {
					object_max++;
				}

			}

			if (mPlayer.mLevel.mLogoLevel.mIsActive) {

				object_max++;
			}

			// Each active digit sprite of the level number is counted separately, because each
			// digit is its own quad.
			for (int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {
				if (mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
					object_max++;
				}
			}

			for (int i = 0; i < mCounter.mNumber.mScore.length; i++) {
				if (mCounter.mNumber.mScore[i].mIsActive) {
					object_max++;
				}
			}

			// The six gauge and bar objects are counted only when active, while the writing code
			// further down gates them only on cnt.
			if (mPlayer.mLevel.mBar.mIsActive) {
				object_max++;
			}

			if (mPlayer.mLevel.mGauge.mIsActive) {
				object_max++;
			}
			if (mPlayer.mLevel.mGaugeBack.mIsActive) {
				object_max++;
			}

			if (mPlayer.mLife.mBar.mIsActive) {
				object_max++;
			}

			if (mPlayer.mLife.mGauge.mIsActive) {
				object_max++;
			}

			if (mPlayer.mLife.mGaugeBack.mIsActive) {
				object_max++;
			}

			// Knives and stabs share index i, so mStab is walked with the length of mKnife.
			for (int i = 0; i < mKnife.mKnife.length; i++) {

				if (mKnife.mKnife[i].mIsActive) {
					object_max++;
				}
				
				if (mKnife.mStab[i].mIsActive) {
					object_max++;
				}
			}

			// オブジェクト最大数
			float vertices[] = new float[object_max * 6 * 2];
			// カラー
			float[] colors = new float[object_max * 6 * 4];
			// テクスチャー座標
			float[] coords = new float[object_max * 6 * 2];

			// num0, num1 and num2 are write positions into vertices, colors and coords, and cnt
			// counts the quads written so far. With object_max 10 the arrays hold 120, 240 and 120
			// floats, and each quad advances num0 by 12, num1 by 24 and num2 by 12.
			int num0 = 0;
			int num1 = 0;
			int num2 = 0;
			int cnt = 0;

			// 背景
			if (mBg.mBg.mIsActive && cnt <= object_max) {

				// Every quad in this method is built from an object's center position and its
				// width and height in the same way, so what changes from one block to the next is
				// only which object is read.
				float x = mBg.mBg.mPosition.mX; // X座標
				float y = mBg.mBg.mPosition.mY; // Y座標
				float width = mBg.mBg.mWidth; // 幅
				float height = mBg.mBg.mHeight; // 高さ

				// The corners are the center plus or minus half the size. For x 0.2, y 0, width
				// 0.4 and height 0.2, left is 0, right is 0.4, top is 0.1 and bottom is -0.1.
				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;
				// top adds half the height, so larger y is higher on screen. The six vertices form
				// the triangles top-left, top-right, bottom-left and top-right, bottom-left,
				// bottom-right, which together cover the rectangle under GL_TRIANGLES.
				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				// The same RGBA is copied to all six vertices, so the quad gets one flat tint that
				// multiplies its texture.
				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mBg.mBg.mColors[0];
					colors[num1++] = mBg.mBg.mColors[1];
					colors[num1++] = mBg.mBg.mColors[2];
					colors[num1++] = mBg.mBg.mColors[3];
				}

				// UV
				coords[num2++] = mBg.mBg.mTextureX;
				coords[num2++] = mBg.mBg.mTextureY;

				// The UV pairs follow the same corner order as the vertices, with mTextureY on the
				// top edge and mTextureY plus mTextureHeight on the bottom edge. For a texture
				// rectangle at (0.25, 0) of size 0.25 by 0.5, the pairs are (0.25,0), (0.5,0),
				// (0.25,0.5), (0.5,0), (0.25,0.5), (0.5,0.5).
				coords[num2++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				coords[num2++] = mBg.mBg.mTextureY;

				coords[num2++] = mBg.mBg.mTextureX;
				coords[num2++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;

				coords[num2++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				coords[num2++] = mBg.mBg.mTextureY;

				coords[num2++] = mBg.mBg.mTextureX;
				coords[num2++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;

				coords[num2++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				coords[num2++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;

				// cnt is incremented once per finished quad, and glDrawArrays later draws cnt * 6
				// vertices. Any unused tail of the arrays is therefore never drawn.
				cnt++;
			}

			// 敵の描写
			int save_radiation3[] = new int[mEnemy1_3.mEnemy.length];
			// 描写順番用にコピー
			BaseObject enemy3[] = mEnemy1_3.mEnemy.clone();
			// clone() on an array copies only the references, so sorting enemy3 reorders the copy
			// without touching mEnemy. The objects are shared, though, so the SORT_INDEX written
			// next lands on the live enemies. Reading enemy3[0] requires a non-empty array;
			// otherwise the exception ends draw().
			BaseObject tmp3 = enemy3[0];
			// インデックスＩＤの保存
			for (int i = 0; i < enemy3.length; i++) {
				// Writes into the live enemies' mFreeInt[SORT_INDEX] every frame. Other code cannot
				// keep its own value in that slot.
				enemy3[i].mFreeInt[Enemy1_3.SORT_INDEX] = i;
			}

			// 幅でソート
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				// For every i, j runs over the whole array and swaps whenever enemy3[i] is
				// narrower than enemy3[j], which leaves the copy in ascending width. With widths
				// 0.3, 0.1 and 0.2, the steps give 0.1, 0.3, 0.2 and then 0.1, 0.2, 0.3.
				for (int j = 0; j < mEnemy1_3.mEnemy.length; j++) {
					// 幅で判断
					if (enemy3[i].mWidth < enemy3[j].mWidth) {
						tmp3 = enemy3[i];
						enemy3[i] = enemy3[j];
						enemy3[j] = tmp3;
					}

				}
			}

			// Reads back the original index stored on each sorted object. For the widths 0.3, 0.1
			// and 0.2 this gives 1, 2, 0, so the narrowest enemy is written first and the widest
			// last, on top.
			for (int i = 0; i < save_radiation3.length; i++) {

				// ソートしたＩＤ番号を保存
				save_radiation3[i] = enemy3[i].mFreeInt[Enemy1_3.SORT_INDEX];
			}

			// Walks the live arrays in sorted order through save_radiation3, so an enemy, its
			// cursor and, later, its claw all use the same original index.
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {

				// enemies
				if (mEnemy1_3.mEnemy[save_radiation3[i]].mIsActive
						&& cnt <= object_max) {
					float x = mEnemy1_3.mEnemy[save_radiation3[i]].mPosition.mX; // X座標
					float y = mEnemy1_3.mEnemy[save_radiation3[i]].mPosition.mY; // Y座標
					float width = mEnemy1_3.mEnemy[save_radiation3[i]].mWidth; // 幅
					float height = mEnemy1_3.mEnemy[save_radiation3[i]].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mEnemy1_3.mEnemy[save_radiation3[i]].mColors[0];
						colors[num1++] = mEnemy1_3.mEnemy[save_radiation3[i]].mColors[1];
						colors[num1++] = mEnemy1_3.mEnemy[save_radiation3[i]].mColors[2];
						colors[num1++] = mEnemy1_3.mEnemy[save_radiation3[i]].mColors[3];

					}

					// UV
					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureX;
					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureY;

					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureX
							+ mEnemy1_3.mEnemy[save_radiation3[i]].mTextureWidth;
					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureY;

					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureX;
					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureY
							+ mEnemy1_3.mEnemy[save_radiation3[i]].mTextureHeight;

					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureX
							+ mEnemy1_3.mEnemy[save_radiation3[i]].mTextureWidth;
					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureY;

					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureX;
					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureY
							+ mEnemy1_3.mEnemy[save_radiation3[i]].mTextureHeight;

					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureX
							+ mEnemy1_3.mEnemy[save_radiation3[i]].mTextureWidth;
					coords[num2++] = mEnemy1_3.mEnemy[save_radiation3[i]].mTextureY
							+ mEnemy1_3.mEnemy[save_radiation3[i]].mTextureHeight;

					// The body quad is counted first. The cursor quad that follows reuses the
					// body's left, right, top and bottom, so the cursor's own position and size
					// are not read, and it is written only inside this active-enemy branch.
					cnt++;

					// カーソル描写（敵と同じ矩形に描く）
					if (mEnemy1_3.mCorsor[save_radiation3[i]].mIsActive) {

						// 左上
						vertices[num0++] = left;
						vertices[num0++] = top;

						// 右上
						vertices[num0++] = right;
						vertices[num0++] = top;

						// 左下
						vertices[num0++] = left;
						vertices[num0++] = bottom;

						// 右上
						vertices[num0++] = right;
						vertices[num0++] = top;

						// 左下
						vertices[num0++] = left;
						vertices[num0++] = bottom;

						// 右下
						vertices[num0++] = right;
						vertices[num0++] = bottom;

						for (int k = 0; k < 6; k++) {
							// RGBA
							colors[num1++] = mEnemy1_3.mCorsor[save_radiation3[i]].mColors[0];
							colors[num1++] = mEnemy1_3.mCorsor[save_radiation3[i]].mColors[1];
							colors[num1++] = mEnemy1_3.mCorsor[save_radiation3[i]].mColors[2];
							colors[num1++] = mEnemy1_3.mCorsor[save_radiation3[i]].mColors[3];
						}

						// UV
						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureX;
						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureY;

						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureX
								+ mEnemy1_3.mCorsor[save_radiation3[i]].mTextureWidth;
						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureY;

						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureX;
						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureY
								+ mEnemy1_3.mCorsor[save_radiation3[i]].mTextureHeight;

						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureX
								+ mEnemy1_3.mCorsor[save_radiation3[i]].mTextureWidth;
						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureY;

						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureX;
						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureY
								+ mEnemy1_3.mCorsor[save_radiation3[i]].mTextureHeight;

						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureX
								+ mEnemy1_3.mCorsor[save_radiation3[i]].mTextureWidth;
						coords[num2++] = mEnemy1_3.mCorsor[save_radiation3[i]].mTextureY
								+ mEnemy1_3.mCorsor[save_radiation3[i]].mTextureHeight;

						// Because each cursor is written right after its own enemy, it lies over
						// that enemy but under every wider enemy of this group that comes later.
						cnt++;
					}

				}

			}

			// 敵の描写
			int save_radiation[] = new int[mEnemy1.mEnemy.length];
			// 描写順番用にコピー
			BaseObject enemy[] = mEnemy1.mEnemy.clone();
			// Same width ordering as the group above. save_radiation is kept for this group's claw
			// pass further down.
			BaseObject tmp = enemy[0];
			// インデックスＩＤの保存
			for (int i = 0; i < enemy.length; i++) {
				enemy[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
			}

			// 幅でソート
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				for (int j = 0; j < mEnemy1.mEnemy.length; j++) {
					// 幅で判断
					if (enemy[i].mWidth < enemy[j].mWidth) {
						tmp = enemy[i];
						enemy[i] = enemy[j];
						enemy[j] = tmp;
					}

				}
			}

			for (int i = 0; i < save_radiation.length; i++) {

				// ソートしたＩＤ番号を保存
				save_radiation[i] = enemy[i].mFreeInt[Enemy1_1.SORT_INDEX];
			}

			// This group is written after the whole group above, so each of its quads covers all
			// of that group's quads. Width ordering applies only within one group.
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {

				// enemies
				if (mEnemy1.mEnemy[save_radiation[i]].mIsActive && cnt <= object_max) {
					float x = mEnemy1.mEnemy[save_radiation[i]].mPosition.mX; // X座標
					float y = mEnemy1.mEnemy[save_radiation[i]].mPosition.mY; // Y座標
					float width = mEnemy1.mEnemy[save_radiation[i]].mWidth; // 幅
					float height = mEnemy1.mEnemy[save_radiation[i]].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mEnemy1.mEnemy[save_radiation[i]].mColors[0];
						colors[num1++] = mEnemy1.mEnemy[save_radiation[i]].mColors[1];
						colors[num1++] = mEnemy1.mEnemy[save_radiation[i]].mColors[2];
						colors[num1++] = mEnemy1.mEnemy[save_radiation[i]].mColors[3];
					}

					// UV
					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureX;
					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureY;

					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureX
							+ mEnemy1.mEnemy[save_radiation[i]].mTextureWidth;
					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureY;

					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureX;
					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureY
							+ mEnemy1.mEnemy[save_radiation[i]].mTextureHeight;

					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureX
							+ mEnemy1.mEnemy[save_radiation[i]].mTextureWidth;
					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureY;

					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureX;
					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureY
							+ mEnemy1.mEnemy[save_radiation[i]].mTextureHeight;

					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureX
							+ mEnemy1.mEnemy[save_radiation[i]].mTextureWidth;
					coords[num2++] = mEnemy1.mEnemy[save_radiation[i]].mTextureY
							+ mEnemy1.mEnemy[save_radiation[i]].mTextureHeight;

					// One quad for this enemy body. An active cursor adds a second quad at the
					// same rectangle.
					cnt++;

					// カーソル描写（敵と同じ矩形に描く）
					if (mEnemy1.mCorsor[save_radiation[i]].mIsActive) {

						// 左上
						vertices[num0++] = left;
						vertices[num0++] = top;

						// 右上
						vertices[num0++] = right;
						vertices[num0++] = top;

						// 左下
						vertices[num0++] = left;
						vertices[num0++] = bottom;

						// 右上
						vertices[num0++] = right;
						vertices[num0++] = top;

						// 左下
						vertices[num0++] = left;
						vertices[num0++] = bottom;

						// 右下
						vertices[num0++] = right;
						vertices[num0++] = bottom;

						for (int k = 0; k < 6; k++) {
							// RGBA
							colors[num1++] = mEnemy1.mCorsor[save_radiation[i]].mColors[0];
							colors[num1++] = mEnemy1.mCorsor[save_radiation[i]].mColors[1];
							colors[num1++] = mEnemy1.mCorsor[save_radiation[i]].mColors[2];
							colors[num1++] = mEnemy1.mCorsor[save_radiation[i]].mColors[3];
						}

						// UV
						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureX;
						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureY;

						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureX
								+ mEnemy1.mCorsor[save_radiation[i]].mTextureWidth;
						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureY;

						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureX;
						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureY
								+ mEnemy1.mCorsor[save_radiation[i]].mTextureHeight;

						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureX
								+ mEnemy1.mCorsor[save_radiation[i]].mTextureWidth;
						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureY;

						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureX;
						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureY
								+ mEnemy1.mCorsor[save_radiation[i]].mTextureHeight;

						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureX
								+ mEnemy1.mCorsor[save_radiation[i]].mTextureWidth;
						coords[num2++] = mEnemy1.mCorsor[save_radiation[i]].mTextureY
								+ mEnemy1.mCorsor[save_radiation[i]].mTextureHeight;

						cnt++;
					}

				}

			}

			// 敵の描写
			int save_radiation2[] = new int[mEnemy1_2.mEnemy.length];
			// 描写順番用にコピー
			BaseObject enemy2[] = mEnemy1_2.mEnemy.clone();
			// The third body group is sorted last and written last, so its enemies and cursors
			// overlay both earlier groups.
			BaseObject tmp2 = enemy2[0];
			// インデックスＩＤの保存
			for (int i = 0; i < enemy2.length; i++) {
				enemy2[i].mFreeInt[Enemy1_2.SORT_INDEX] = i;
			}

			// 幅でソート
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				for (int j = 0; j < mEnemy1_2.mEnemy.length; j++) {
					// 幅で判断
					if (enemy2[i].mWidth < enemy2[j].mWidth) {
						tmp2 = enemy2[i];
						enemy2[i] = enemy2[j];
						enemy2[j] = tmp2;
					}

				}
			}

			for (int i = 0; i < save_radiation2.length; i++) {

				// ソートしたＩＤ番号を保存
				save_radiation2[i] = enemy2[i].mFreeInt[Enemy1_2.SORT_INDEX];
			}

			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {

				// enemies
				if (mEnemy1_2.mEnemy[save_radiation2[i]].mIsActive
						&& cnt <= object_max) {
					float x = mEnemy1_2.mEnemy[save_radiation2[i]].mPosition.mX; // X座標
					float y = mEnemy1_2.mEnemy[save_radiation2[i]].mPosition.mY; // Y座標
					float width = mEnemy1_2.mEnemy[save_radiation2[i]].mWidth; // 幅
					float height = mEnemy1_2.mEnemy[save_radiation2[i]].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mEnemy1_2.mEnemy[save_radiation2[i]].mColors[0];
						colors[num1++] = mEnemy1_2.mEnemy[save_radiation2[i]].mColors[1];
						colors[num1++] = mEnemy1_2.mEnemy[save_radiation2[i]].mColors[2];
						colors[num1++] = mEnemy1_2.mEnemy[save_radiation2[i]].mColors[3];
					}

					// UV
					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureX;
					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureY;

					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureX
							+ mEnemy1_2.mEnemy[save_radiation2[i]].mTextureWidth;
					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureY;

					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureX;
					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureY
							+ mEnemy1_2.mEnemy[save_radiation2[i]].mTextureHeight;

					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureX
							+ mEnemy1_2.mEnemy[save_radiation2[i]].mTextureWidth;
					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureY;

					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureX;
					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureY
							+ mEnemy1_2.mEnemy[save_radiation2[i]].mTextureHeight;

					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureX
							+ mEnemy1_2.mEnemy[save_radiation2[i]].mTextureWidth;
					coords[num2++] = mEnemy1_2.mEnemy[save_radiation2[i]].mTextureY
							+ mEnemy1_2.mEnemy[save_radiation2[i]].mTextureHeight;

					// Counts this enemy body's quad before its cursor is written.
					cnt++;

					// カーソル描写（敵と同じ矩形に描く）
					if (mEnemy1_2.mCorsor[save_radiation2[i]].mIsActive) {

						// 左上
						vertices[num0++] = left;
						vertices[num0++] = top;

						// 右上
						vertices[num0++] = right;
						vertices[num0++] = top;

						// 左下
						vertices[num0++] = left;
						vertices[num0++] = bottom;

						// 右上
						vertices[num0++] = right;
						vertices[num0++] = top;

						// 左下
						vertices[num0++] = left;
						vertices[num0++] = bottom;

						// 右下
						vertices[num0++] = right;
						vertices[num0++] = bottom;

						for (int k = 0; k < 6; k++) {
							// RGBA
							colors[num1++] = mEnemy1_2.mCorsor[save_radiation2[i]].mColors[0];
							colors[num1++] = mEnemy1_2.mCorsor[save_radiation2[i]].mColors[1];
							colors[num1++] = mEnemy1_2.mCorsor[save_radiation2[i]].mColors[2];
							colors[num1++] = mEnemy1_2.mCorsor[save_radiation2[i]].mColors[3];
						}

						// UV
						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureX;
						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureY;

						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureX
								+ mEnemy1_2.mCorsor[save_radiation2[i]].mTextureWidth;
						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureY;

						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureX;
						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureY
								+ mEnemy1_2.mCorsor[save_radiation2[i]].mTextureHeight;

						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureX
								+ mEnemy1_2.mCorsor[save_radiation2[i]].mTextureWidth;
						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureY;

						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureX;
						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureY
								+ mEnemy1_2.mCorsor[save_radiation2[i]].mTextureHeight;

						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureX
								+ mEnemy1_2.mCorsor[save_radiation2[i]].mTextureWidth;
						coords[num2++] = mEnemy1_2.mCorsor[save_radiation2[i]].mTextureY
								+ mEnemy1_2.mCorsor[save_radiation2[i]].mTextureHeight;

						cnt++;
					}

				}

			}

			// Knives and stabs are written after all enemy bodies and cursors and before any claw.
			// These writes have no cnt guard; only mIsActive decides whether each quad is written.
			for (int i = 0; i < mKnife.mKnife.length; i++) {

				// Knife
				if (mKnife.mKnife[i].mIsActive) {
					float x = mKnife.mKnife[i].mPosition.mX; // X座標
					float y = mKnife.mKnife[i].mPosition.mY; // Y座標
					float width = mKnife.mKnife[i].mWidth; // 幅
					float height = mKnife.mKnife[i].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mKnife.mKnife[i].mColors[0];
						colors[num1++] = mKnife.mKnife[i].mColors[1];
						colors[num1++] = mKnife.mKnife[i].mColors[2];
						colors[num1++] = mKnife.mKnife[i].mColors[3];
					}

					// UV
					coords[num2++] = mKnife.mKnife[i].mTextureX;
					coords[num2++] = mKnife.mKnife[i].mTextureY;

					coords[num2++] = mKnife.mKnife[i].mTextureX
							+ mKnife.mKnife[i].mTextureWidth;
					coords[num2++] = mKnife.mKnife[i].mTextureY;

					coords[num2++] = mKnife.mKnife[i].mTextureX;
					coords[num2++] = mKnife.mKnife[i].mTextureY
							+ mKnife.mKnife[i].mTextureHeight;

					coords[num2++] = mKnife.mKnife[i].mTextureX
							+ mKnife.mKnife[i].mTextureWidth;
					coords[num2++] = mKnife.mKnife[i].mTextureY;

					coords[num2++] = mKnife.mKnife[i].mTextureX;
					coords[num2++] = mKnife.mKnife[i].mTextureY
							+ mKnife.mKnife[i].mTextureHeight;

					coords[num2++] = mKnife.mKnife[i].mTextureX
							+ mKnife.mKnife[i].mTextureWidth;
					coords[num2++] = mKnife.mKnife[i].mTextureY
							+ mKnife.mKnife[i].mTextureHeight;

					// A knife and the stab with the same index are written one after the other, so
					// the stab lies over its knife.
					cnt++;

				}
				
				
				//爪の描写
				if (mKnife.mStab[i].mIsActive) {
					// Uses the stab's own position and size, unlike cursors, which borrow their
					// enemy's rectangle.
					float x = mKnife.mStab[i].mPosition.mX; // X座標
					float y = mKnife.mStab[i].mPosition.mY; // Y座標
					float width = mKnife.mStab[i].mWidth; // 幅
					float height = mKnife.mStab[i].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mKnife.mStab[i].mColors[0];
						colors[num1++] = mKnife.mStab[i].mColors[1];
						colors[num1++] = mKnife.mStab[i].mColors[2];
						colors[num1++] = mKnife.mStab[i].mColors[3];
					}

					// UV
					coords[num2++] = mKnife.mStab[i].mTextureX;
					coords[num2++] = mKnife.mStab[i].mTextureY;

					coords[num2++] = mKnife.mStab[i].mTextureX
							+ mKnife.mStab[i].mTextureWidth;
					coords[num2++] = mKnife.mStab[i].mTextureY;

					coords[num2++] = mKnife.mStab[i].mTextureX;
					coords[num2++] = mKnife.mStab[i].mTextureY
							+ mKnife.mStab[i].mTextureHeight;

					coords[num2++] = mKnife.mStab[i].mTextureX
							+ mKnife.mStab[i].mTextureWidth;
					coords[num2++] = mKnife.mStab[i].mTextureY;

					coords[num2++] = mKnife.mStab[i].mTextureX;
					coords[num2++] = mKnife.mStab[i].mTextureY
							+ mKnife.mStab[i].mTextureHeight;

					coords[num2++] = mKnife.mStab[i].mTextureX
							+ mKnife.mStab[i].mTextureWidth;
					coords[num2++] = mKnife.mStab[i].mTextureY
							+ mKnife.mStab[i].mTextureHeight;

					// One quad per active stab, whether or not the knife with the same index is
					// active.
					cnt++;

				}
			}

			// 敵のクローの描写
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {

				// Claw
				if (mEnemy1_3.mClaw[save_radiation3[i]].mIsActive) {
					// Claws of this group are written in the enemies' width order, after every
					// knife and stab. Each is written whenever it is active, even if its enemy is
					// not, and it uses its own position and size.
					float x = mEnemy1_3.mClaw[save_radiation3[i]].mPosition.mX; // X座標
					float y = mEnemy1_3.mClaw[save_radiation3[i]].mPosition.mY; // Y座標
					float width = mEnemy1_3.mClaw[save_radiation3[i]].mWidth; // 幅
					float height = mEnemy1_3.mClaw[save_radiation3[i]].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mEnemy1_3.mClaw[save_radiation3[i]].mColors[0];
						colors[num1++] = mEnemy1_3.mClaw[save_radiation3[i]].mColors[1];
						colors[num1++] = mEnemy1_3.mClaw[save_radiation3[i]].mColors[2];
						colors[num1++] = mEnemy1_3.mClaw[save_radiation3[i]].mColors[3];
					}

					// UV
					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureX;
					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureY;

					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureX
							+ mEnemy1_3.mClaw[save_radiation3[i]].mTextureWidth;
					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureY;

					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureX;
					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureY
							+ mEnemy1_3.mClaw[save_radiation3[i]].mTextureHeight;

					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureX
							+ mEnemy1_3.mClaw[save_radiation3[i]].mTextureWidth;
					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureY;

					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureX;
					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureY
							+ mEnemy1_3.mClaw[save_radiation3[i]].mTextureHeight;

					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureX
							+ mEnemy1_3.mClaw[save_radiation3[i]].mTextureWidth;
					coords[num2++] = mEnemy1_3.mClaw[save_radiation3[i]].mTextureY
							+ mEnemy1_3.mClaw[save_radiation3[i]].mTextureHeight;

					cnt++;

				}

			}

			// 敵のクローの描写
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {

				// Claw
				if (mEnemy1.mClaw[save_radiation[i]].mIsActive) {
					// Same rules as the claw pass above, in this group's width order from
					// save_radiation.
					float x = mEnemy1.mClaw[save_radiation[i]].mPosition.mX; // X座標
					float y = mEnemy1.mClaw[save_radiation[i]].mPosition.mY; // Y座標
					float width = mEnemy1.mClaw[save_radiation[i]].mWidth; // 幅
					float height = mEnemy1.mClaw[save_radiation[i]].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mEnemy1.mClaw[save_radiation[i]].mColors[0];
						colors[num1++] = mEnemy1.mClaw[save_radiation[i]].mColors[1];
						colors[num1++] = mEnemy1.mClaw[save_radiation[i]].mColors[2];
						colors[num1++] = mEnemy1.mClaw[save_radiation[i]].mColors[3];
					}

					// UV
					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureX;
					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureY;

					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureX
							+ mEnemy1.mClaw[save_radiation[i]].mTextureWidth;
					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureY;

					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureX;
					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureY
							+ mEnemy1.mClaw[save_radiation[i]].mTextureHeight;

					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureX
							+ mEnemy1.mClaw[save_radiation[i]].mTextureWidth;
					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureY;

					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureX;
					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureY
							+ mEnemy1.mClaw[save_radiation[i]].mTextureHeight;

					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureX
							+ mEnemy1.mClaw[save_radiation[i]].mTextureWidth;
					coords[num2++] = mEnemy1.mClaw[save_radiation[i]].mTextureY
							+ mEnemy1.mClaw[save_radiation[i]].mTextureHeight;

					cnt++;

				}

			}

			// 敵のクローの描写
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {

				// Claw
				if (mEnemy1_2.mClaw[save_radiation2[i]].mIsActive) {
					// The last enemy claws in the batch, so they lie above every enemy and knife
					// but below the HUD written next.
					float x = mEnemy1_2.mClaw[save_radiation2[i]].mPosition.mX; // X座標
					float y = mEnemy1_2.mClaw[save_radiation2[i]].mPosition.mY; // Y座標
					float width = mEnemy1_2.mClaw[save_radiation2[i]].mWidth; // 幅
					float height = mEnemy1_2.mClaw[save_radiation2[i]].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {
						// RGBA
						colors[num1++] = mEnemy1_2.mClaw[save_radiation2[i]].mColors[0];
						colors[num1++] = mEnemy1_2.mClaw[save_radiation2[i]].mColors[1];
						colors[num1++] = mEnemy1_2.mClaw[save_radiation2[i]].mColors[2];
						colors[num1++] = mEnemy1_2.mClaw[save_radiation2[i]].mColors[3];
					}

					// UV
					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureX;
					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureY;

					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureX
							+ mEnemy1_2.mClaw[save_radiation2[i]].mTextureWidth;
					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureY;

					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureX;
					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureY
							+ mEnemy1_2.mClaw[save_radiation2[i]].mTextureHeight;

					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureX
							+ mEnemy1_2.mClaw[save_radiation2[i]].mTextureWidth;
					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureY;

					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureX;
					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureY
							+ mEnemy1_2.mClaw[save_radiation2[i]].mTextureHeight;

					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureX
							+ mEnemy1_2.mClaw[save_radiation2[i]].mTextureWidth;
					coords[num2++] = mEnemy1_2.mClaw[save_radiation2[i]].mTextureY
							+ mEnemy1_2.mClaw[save_radiation2[i]].mTextureHeight;

					cnt++;

				}

			}

			// The HUD begins here and comes after all game objects, so the HUD is drawn over them.
			if (mPlayer.mLevel.mLogoLevel.mIsActive && cnt <= object_max) {

				float x = mPlayer.mLevel.mLogoLevel.mPosition.mX; // X座標
				float y = mPlayer.mLevel.mLogoLevel.mPosition.mY; // Y座標
				float width = mPlayer.mLevel.mLogoLevel.mWidth; // 幅
				float height = mPlayer.mLevel.mLogoLevel.mHeight; // 高さ

				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;

				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mPlayer.mLevel.mLogoLevel.mColors[0];
					colors[num1++] = mPlayer.mLevel.mLogoLevel.mColors[1];
					colors[num1++] = mPlayer.mLevel.mLogoLevel.mColors[2];
					colors[num1++] = mPlayer.mLevel.mLogoLevel.mColors[3];
				}

				// UV
				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureY;

				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureX
						+ mPlayer.mLevel.mLogoLevel.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureY;

				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureY
						+ mPlayer.mLevel.mLogoLevel.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureX
						+ mPlayer.mLevel.mLogoLevel.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureY;

				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureY
						+ mPlayer.mLevel.mLogoLevel.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureX
						+ mPlayer.mLevel.mLogoLevel.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mLogoLevel.mTextureY
						+ mPlayer.mLevel.mLogoLevel.mTextureHeight;

				cnt++;

			}

			// 数字
			for (int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {

				// Each active digit is checked against the counted total before its quad is
				// written.
				if (cnt <= object_max
						&& mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
					float x = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX; // X座標
					float y = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY; // Y座標
					float width = mPlayer.mLevel.mNumber.mScore[i].mWidth; // 幅
					float height = mPlayer.mLevel.mNumber.mScore[i].mHeight; // 高さ

					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;

					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;

					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;

					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;

					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {

						colors[num1++] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
						colors[num1++] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
						colors[num1++] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
						colors[num1++] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
					}

					// UV
					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;

					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX
							+ mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;

					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY
							+ mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;

					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX
							+ mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;

					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY
							+ mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;

					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX
							+ mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					coords[num2++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY
							+ mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;

					cnt++;

				}

			}

			// These six gauge and bar blocks test only cnt, with no mIsActive check. Within the
			// level group the order is back, then bar, then gauge, so the gauge lies over the bar
			// and the bar over the back.
			if (cnt <= object_max) {

				float x = mPlayer.mLevel.mGaugeBack.mPosition.mX; // X座標
				float y = mPlayer.mLevel.mGaugeBack.mPosition.mY; // Y座標
				float width = mPlayer.mLevel.mGaugeBack.mWidth; // 幅
				float height = mPlayer.mLevel.mGaugeBack.mHeight; // 高さ

				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;

				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mPlayer.mLevel.mGaugeBack.mColors[0];
					colors[num1++] = mPlayer.mLevel.mGaugeBack.mColors[1];
					colors[num1++] = mPlayer.mLevel.mGaugeBack.mColors[2];
					colors[num1++] = mPlayer.mLevel.mGaugeBack.mColors[3];
				}

				// UV
				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureY;

				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureX
						+ mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureY;

				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureY
						+ mPlayer.mLevel.mGaugeBack.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureX
						+ mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureY;

				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureY
						+ mPlayer.mLevel.mGaugeBack.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureX
						+ mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mGaugeBack.mTextureY
						+ mPlayer.mLevel.mGaugeBack.mTextureHeight;

				cnt++;

			}

			// The level bar goes over the gauge back written just before it.
			if (cnt <= object_max) {

				float x = mPlayer.mLevel.mBar.mPosition.mX; // X座標
				float y = mPlayer.mLevel.mBar.mPosition.mY; // Y座標
				float width = mPlayer.mLevel.mBar.mWidth; // 幅
				float height = mPlayer.mLevel.mBar.mHeight; // 高さ

				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;

				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mPlayer.mLevel.mBar.mColors[0];
					colors[num1++] = mPlayer.mLevel.mBar.mColors[1];
					colors[num1++] = mPlayer.mLevel.mBar.mColors[2];
					colors[num1++] = mPlayer.mLevel.mBar.mColors[3];
				}

				// UV
				coords[num2++] = mPlayer.mLevel.mBar.mTextureX;
				coords[num2++] = mPlayer.mLevel.mBar.mTextureY;

				coords[num2++] = mPlayer.mLevel.mBar.mTextureX
						+ mPlayer.mLevel.mBar.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mBar.mTextureY;

				coords[num2++] = mPlayer.mLevel.mBar.mTextureX;
				coords[num2++] = mPlayer.mLevel.mBar.mTextureY
						+ mPlayer.mLevel.mBar.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mBar.mTextureX
						+ mPlayer.mLevel.mBar.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mBar.mTextureY;

				coords[num2++] = mPlayer.mLevel.mBar.mTextureX;
				coords[num2++] = mPlayer.mLevel.mBar.mTextureY
						+ mPlayer.mLevel.mBar.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mBar.mTextureX
						+ mPlayer.mLevel.mBar.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mBar.mTextureY
						+ mPlayer.mLevel.mBar.mTextureHeight;

				cnt++;

			}

			// The level gauge is the topmost of the three level pieces.
			if (cnt <= object_max) {

				float x = mPlayer.mLevel.mGauge.mPosition.mX; // X座標
				float y = mPlayer.mLevel.mGauge.mPosition.mY; // Y座標
				float width = mPlayer.mLevel.mGauge.mWidth; // 幅
				float height = mPlayer.mLevel.mGauge.mHeight; // 高さ

				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;

				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mPlayer.mLevel.mGauge.mColors[0];
					colors[num1++] = mPlayer.mLevel.mGauge.mColors[1];
					colors[num1++] = mPlayer.mLevel.mGauge.mColors[2];
					colors[num1++] = mPlayer.mLevel.mGauge.mColors[3];
				}

				// UV
				coords[num2++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[num2++] = mPlayer.mLevel.mGauge.mTextureY;

				coords[num2++] = mPlayer.mLevel.mGauge.mTextureX
						+ mPlayer.mLevel.mGauge.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mGauge.mTextureY;

				coords[num2++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[num2++] = mPlayer.mLevel.mGauge.mTextureY
						+ mPlayer.mLevel.mGauge.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mGauge.mTextureX
						+ mPlayer.mLevel.mGauge.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mGauge.mTextureY;

				coords[num2++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[num2++] = mPlayer.mLevel.mGauge.mTextureY
						+ mPlayer.mLevel.mGauge.mTextureHeight;

				coords[num2++] = mPlayer.mLevel.mGauge.mTextureX
						+ mPlayer.mLevel.mGauge.mTextureWidth;
				coords[num2++] = mPlayer.mLevel.mGauge.mTextureY
						+ mPlayer.mLevel.mGauge.mTextureHeight;

				cnt++;

			}

			// The life gauge uses the same back, bar and gauge order as the level gauge above it.
			if (cnt <= object_max) {

				float x = mPlayer.mLife.mGaugeBack.mPosition.mX; // X座標
				float y = mPlayer.mLife.mGaugeBack.mPosition.mY; // Y座標
				float width = mPlayer.mLife.mGaugeBack.mWidth; // 幅
				float height = mPlayer.mLife.mGaugeBack.mHeight; // 高さ

				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;

				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mPlayer.mLife.mGaugeBack.mColors[0];
					colors[num1++] = mPlayer.mLife.mGaugeBack.mColors[1];
					colors[num1++] = mPlayer.mLife.mGaugeBack.mColors[2];
					colors[num1++] = mPlayer.mLife.mGaugeBack.mColors[3];
				}

				// UV
				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureY;

				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureX
						+ mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureY;

				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureY
						+ mPlayer.mLife.mGaugeBack.mTextureHeight;

				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureX
						+ mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureY;

				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureY
						+ mPlayer.mLife.mGaugeBack.mTextureHeight;

				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureX
						+ mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mGaugeBack.mTextureY
						+ mPlayer.mLife.mGaugeBack.mTextureHeight;

				cnt++;

			}

			// The life bar sits over the life gauge back.
			if (cnt <= object_max) {

				float x = mPlayer.mLife.mBar.mPosition.mX; // X座標
				float y = mPlayer.mLife.mBar.mPosition.mY; // Y座標
				float width = mPlayer.mLife.mBar.mWidth; // 幅
				float height = mPlayer.mLife.mBar.mHeight; // 高さ

				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;

				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mPlayer.mLife.mBar.mColors[0];
					colors[num1++] = mPlayer.mLife.mBar.mColors[1];
					colors[num1++] = mPlayer.mLife.mBar.mColors[2];
					colors[num1++] = mPlayer.mLife.mBar.mColors[3];
				}

				// UV
				coords[num2++] = mPlayer.mLife.mBar.mTextureX;
				coords[num2++] = mPlayer.mLife.mBar.mTextureY;

				coords[num2++] = mPlayer.mLife.mBar.mTextureX
						+ mPlayer.mLife.mBar.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mBar.mTextureY;

				coords[num2++] = mPlayer.mLife.mBar.mTextureX;
				coords[num2++] = mPlayer.mLife.mBar.mTextureY
						+ mPlayer.mLife.mBar.mTextureHeight;

				coords[num2++] = mPlayer.mLife.mBar.mTextureX
						+ mPlayer.mLife.mBar.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mBar.mTextureY;

				coords[num2++] = mPlayer.mLife.mBar.mTextureX;
				coords[num2++] = mPlayer.mLife.mBar.mTextureY
						+ mPlayer.mLife.mBar.mTextureHeight;

				coords[num2++] = mPlayer.mLife.mBar.mTextureX
						+ mPlayer.mLife.mBar.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mBar.mTextureY
						+ mPlayer.mLife.mBar.mTextureHeight;

				cnt++;

			}

			// The life gauge is the topmost life piece and is written before the counter digits.
			if (cnt <= object_max) {

				float x = mPlayer.mLife.mGauge.mPosition.mX; // X座標
				float y = mPlayer.mLife.mGauge.mPosition.mY; // Y座標
				float width = mPlayer.mLife.mGauge.mWidth; // 幅
				float height = mPlayer.mLife.mGauge.mHeight; // 高さ

				float left = (-0.5f * width) + x;
				float right = (0.5f * width) + x;

				float top = 0.5f * height + y;
				float bottom = (-0.5f * height) + y;

				// 左上
				vertices[num0++] = left;
				vertices[num0++] = top;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右上
				vertices[num0++] = right;
				vertices[num0++] = top;

				// 左下
				vertices[num0++] = left;
				vertices[num0++] = bottom;

				// 右下
				vertices[num0++] = right;
				vertices[num0++] = bottom;

				for (int i = 0; i < 6; i++) {
					// RGBA
					colors[num1++] = mPlayer.mLife.mGauge.mColors[0];
					colors[num1++] = mPlayer.mLife.mGauge.mColors[1];
					colors[num1++] = mPlayer.mLife.mGauge.mColors[2];
					colors[num1++] = mPlayer.mLife.mGauge.mColors[3];
				}

				// UV
				coords[num2++] = mPlayer.mLife.mGauge.mTextureX;
				coords[num2++] = mPlayer.mLife.mGauge.mTextureY;

				coords[num2++] = mPlayer.mLife.mGauge.mTextureX
						+ mPlayer.mLife.mGauge.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mGauge.mTextureY;

				coords[num2++] = mPlayer.mLife.mGauge.mTextureX;
				coords[num2++] = mPlayer.mLife.mGauge.mTextureY
						+ mPlayer.mLife.mGauge.mTextureHeight;

				coords[num2++] = mPlayer.mLife.mGauge.mTextureX
						+ mPlayer.mLife.mGauge.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mGauge.mTextureY;

				coords[num2++] = mPlayer.mLife.mGauge.mTextureX;
				coords[num2++] = mPlayer.mLife.mGauge.mTextureY
						+ mPlayer.mLife.mGauge.mTextureHeight;

				coords[num2++] = mPlayer.mLife.mGauge.mTextureX
						+ mPlayer.mLife.mGauge.mTextureWidth;
				coords[num2++] = mPlayer.mLife.mGauge.mTextureY
						+ mPlayer.mLife.mGauge.mTextureHeight;

				cnt++;

			}

			// Monster Counter

			// 数字
			for (int i = 0; i < mCounter.mNumber.mScore.length; i++) {

				// The counter digits are the final quads in the batch, so they are drawn over
				// everything else in it.
				if (cnt <= object_max
						&& mCounter.mNumber.mScore[i].mIsActive) {

					float x = mCounter.mNumber.mScore[i].mPosition.mX; // X座標
					float y = mCounter.mNumber.mScore[i].mPosition.mY; // Y座標
					float width = mCounter.mNumber.mScore[i].mWidth; // 幅
					float height = mCounter.mNumber.mScore[i].mHeight; // 高さ
					float left = (-0.5f * width) + x;
					float right = (0.5f * width) + x;
					float top = 0.5f * height + y;
					float bottom = (-0.5f * height) + y;
					// 左上
					vertices[num0++] = left;
					vertices[num0++] = top;
					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;
					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;
					// 右上
					vertices[num0++] = right;
					vertices[num0++] = top;
					// 左下
					vertices[num0++] = left;
					vertices[num0++] = bottom;
					// 右下
					vertices[num0++] = right;
					vertices[num0++] = bottom;

					for (int k = 0; k < 6; k++) {

						colors[num1++] = mCounter.mNumber.mScore[i].mColors[0];
						colors[num1++] = mCounter.mNumber.mScore[i].mColors[1];
						colors[num1++] = mCounter.mNumber.mScore[i].mColors[2];
						colors[num1++] = mCounter.mNumber.mScore[i].mColors[3];
					}

					// UV
					coords[num2++] = mCounter.mNumber.mScore[i].mTextureX;
					coords[num2++] = mCounter.mNumber.mScore[i].mTextureY;

					coords[num2++] = mCounter.mNumber.mScore[i].mTextureX
							+ mCounter.mNumber.mScore[i].mTextureWidth;
					coords[num2++] = mCounter.mNumber.mScore[i].mTextureY;

					coords[num2++] = mCounter.mNumber.mScore[i].mTextureX;
					coords[num2++] = mCounter.mNumber.mScore[i].mTextureY
							+ mCounter.mNumber.mScore[i].mTextureHeight;

					coords[num2++] = mCounter.mNumber.mScore[i].mTextureX
							+ mCounter.mNumber.mScore[i].mTextureWidth;
					coords[num2++] = mCounter.mNumber.mScore[i].mTextureY;

					coords[num2++] = mCounter.mNumber.mScore[i].mTextureX;
					coords[num2++] = mCounter.mNumber.mScore[i].mTextureY
							+ mCounter.mNumber.mScore[i].mTextureHeight;

					coords[num2++] = mCounter.mNumber.mScore[i].mTextureX
							+ mCounter.mNumber.mScore[i].mTextureWidth;
					coords[num2++] = mCounter.mNumber.mScore[i].mTextureY
							+ mCounter.mNumber.mScore[i].mTextureHeight;

					cnt++;

				}

			}

			// バッファーに変換
			FloatBuffer vertBuffer = GraphicUtil.makeFloatBuffer(vertices);
			// The three float arrays are handed to GraphicUtil.makeFloatBuffer so that GL can read
			// them through its pointer calls.
			FloatBuffer colBuffer = GraphicUtil.makeFloatBuffer(colors);
			FloatBuffer cooBuffer = GraphicUtil.makeFloatBuffer(coords);

			// テクスチャー有効
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// glGenTexturesした値を渡す
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);

			// 各頂点
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertBuffer);
			// A stride of 0 means the data is tightly packed: 2 floats of position, 4 of color and
			// 2 of UV per vertex, which matches the array sizes chosen above.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colBuffer);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, cooBuffer);
			// All quads sample the single texture bound just above, Global.mMapingTexture, so each
			// sprite's UV rectangle selects its own region of that one texture.
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			// 1オブジェクトにつき6頂点
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, cnt * 6);

			// Only the texture-coordinate array is disabled here. The vertex and color client
			// arrays remain enabled when the method returns.
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// テクスチャーと混合を無効化
			gl.glDisable(GL10.GL_TEXTURE_2D);

			// Blending is off before mTrack.draw(gl), so the track is drawn with whatever blend
			// state it sets for itself.
			gl.glDisable(GL10.GL_BLEND);

			// Drawn after the batch, so the tire track appears over every sprite and the HUD. Any
			// exception thrown earlier in the try block skips this call, because the empty catch
			// ends draw() silently.
			mTrack.draw(gl);

		} catch (Exception e) {

		}
	}

	/**
	 * Returns only the flick handler's result. The enemy groups and knives react to the same event
	 * as a side effect.
	 */
	public boolean touch(MotionEvent e) {

		boolean touch = false;
		// The flick handler sees the event first, before any enemy group, and its answer is kept
		// for the return.
		touch = mFlick.touch(e);

		try {
			// 敵１
			// タッチ座標になったか判断
			// 中心が判断
			int mode = 0;
			// Each group's touch() returns a mode, and any nonzero value launches a knife carrying
			// that mode. What the mode values mean is up to the group.
			mode = mEnemy1.touch(e);

			// パネルデータの座標変換
			if (mode != 0) {
				// Takes the first inactive knife and stops at the break, so at most one knife is
				// launched per group per event. If every knife is active, nothing is launched.
				for (int i = 0; i < mKnife.mKnife.length; i++) {

					if (!mKnife.mKnife[i].mIsActive) {

						// Extracts the pointer index from the action. For an action of 0x0105 the
						// mask keeps 0x0100, and the shift gives index 1. Plain single-finger
						// actions give 0.
						int index = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

						// マルチタッチ
						// 座標をGL座標に変換
						float x = ((3.0f / Global.mDisplayWidth) * e.getX(index)) - 1.5f;
						// Maps pixels to GL space, with x running from -1.5 to 1.5 and y from 1 at
						// the top to -1 at the bottom. On a 600 by 400 display, a touch at (450,
						// 100) gives x 0.75 and y 0.5.
						float y = (((2.0f / Global.mDisplayHeight) * e.getY(index)) - 1.0f) * -1;

						// ナイフをアクティブ化
						mKnife.mKnife[i].mIsActive = true;

						// 中心座標
						mKnife.mKnife[i].mPosition.mX = 0.5f * mKnife.mKnife[i].mWidth + x;
						// Offsets the center by half the size, so the touch point becomes the
						// knife's top-left corner. A 0.2 by 0.2 knife touched at (0.75, 0.5) gets
						// its center at (0.85, 0.4).
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						
						// The group's mode is stored on the knife, which carries it from here on.
						mKnife.mKnife[i].mMode = mode;

						break;

					}

				}
			}
			
			// 敵1-2
			// タッチ座標になったか判断
			// 中心が判断
			mode = 0;
			// This group is asked even when the first group already launched a knife, so one event
			// can launch up to three knives.
			mode = mEnemy1_2.touch(e);

			// パネルデータの座標変換
			if (mode != 0) {
				for (int i = 0; i < mKnife.mKnife.length; i++) {

					if (!mKnife.mKnife[i].mIsActive) {

						int index = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

						// マルチタッチ
						// 座標をGL座標に変換
						float x = ((3.0f / Global.mDisplayWidth) * e.getX(index)) - 1.5f;
						float y = (((2.0f / Global.mDisplayHeight) * e.getY(index)) - 1.0f) * -1;

						// ナイフをアクティブ化
						mKnife.mKnife[i].mIsActive = true;

						// 中心座標
						mKnife.mKnife[i].mPosition.mX = 0.5f * mKnife.mKnife[i].mWidth + x;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						
						mKnife.mKnife[i].mMode = mode;

						break;

					}

				}
			}
			
			// 敵1-3
			// タッチ座標になったか判断
			// 中心が判断
			mode = 0;
			// The last group is asked in the same way. An exception from any earlier step lands in
			// the empty catch and skips the remaining groups.
			mode = mEnemy1_3.touch(e);

			// パネルデータの座標変換
			if (mode != 0) {
				for (int i = 0; i < mKnife.mKnife.length; i++) {

					if (!mKnife.mKnife[i].mIsActive) {

						int index = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

						// マルチタッチ
						// 座標をGL座標に変換
						float x = ((3.0f / Global.mDisplayWidth) * e.getX(index)) - 1.5f;
						float y = (((2.0f / Global.mDisplayHeight) * e.getY(index)) - 1.0f) * -1;

						// ナイフをアクティブ化
						mKnife.mKnife[i].mIsActive = true;

						// 中心座標
						mKnife.mKnife[i].mPosition.mX = 0.5f * mKnife.mKnife[i].mWidth + x;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						
						mKnife.mKnife[i].mMode = mode;

						break;

					}

				}
			}
		} catch (Exception ex) {

		}

		// The result depends on mFlick alone, not on whether any knife was launched.
		return touch;
	}

}
