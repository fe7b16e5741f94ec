/*
 * Runs one stage: upload advances the track, knives, three enemy groups and the player, then scans
 * the enemies to total damage to the player and kills, lowering the shared static mEnemyCount and
 * the on-screen counter before calling stageEnd. Once mEnemyCount reaches zero or below, or life
 * drops to zero or below, stageEnd counts mEndTime down over END_TIME calls and then switches
 * Global.mGameScene to the result scene. draw packs the active sprites it counts into one set of
 * vertex, colour and texture arrays, two triangles each, for a single glDrawArrays. touch feeds
 * each event to the flick manager and the enemy groups, and a non-zero answer from a group
 * launches a knife.
 */
package com.beldavan.stage3;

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

/**
 * Every part of the stage is a public field, so other code reaches the managers directly. A new
 * instance restarts the stage's state: the constructor resets the static mEnemyCount, and mEndTime
 * and the managers are created fresh for each instance.
 */
public class StageManager {

	/**
	 * Number of counted kills that clears the stage. Both mEnemyCount and the MonsterCounter start
	 * from it and lose one per counted kill, so after 22 counted kills mEnemyCount is 0 and
	 * stageEnd reports the stage finished.
	 */
	public static final int ENEMY_MAX = 22;
	/**
	 * Length of the end countdown, measured in stageEnd calls rather than time. Starting at 100,
	 * the first finished call leaves 99 and the hundredth leaves 0, which is the call that
	 * switches the scene.
	 */
	public static final int END_TIME =100;

	/**
	 * Static, so the remaining count is shared by every StageManager. The constructor resets it,
	 * and so does stageEnd after the end countdown.
	 */
	public static int mEnemyCount = ENEMY_MAX;

	/**
	 * Per-instance countdown used only by stageEnd. It is back at END_TIME after every scene
	 * switch, because whichever end condition started the countdown still holds when it reaches
	 * zero, and that condition's branch resets it.
	 */
	public int mEndTime = END_TIME;

	/**
	 * Only its mBg sprite is drawn by this class, and it is written into the batch first, so every
	 * other sprite is layered after it.
	 */
	public BackGroundManager mBg = new BackGroundManager();
	/**
	 * One track instance shared with mFlick through the constructor: this class updates it at the
	 * start of upload and has it draw itself after the sprite batch.
	 */
	public TireTrack mTrack = new TireTrack();
	/**
	 * Its mLife.mLife is the hit-point value that upload lowers and stageEnd tests, its mLevel
	 * receives kill experience, and the level and life gauge sprites drawn here belong to it.
	 */
	public PlayerManager mPlayer;
	/**
	 * Holds the parallel arrays mKnife and mStab, indexed together in draw; touch claims the first
	 * inactive mKnife entry for each launch.
	 */
	public KnifeManager mKnife;
	/**
	 * Sees every touch event first, and its result is what touch returns.
	 */
	public FlickManager mFlick = new FlickManager();
	/**
	 * Kept separately from mEnemyCount but lowered in step with it on every counted kill; its
	 * mScore sprites, the remaining-monster display, are the last entries written to the batch.
	 */
	public MonsterCounter mCounter;

	/**
	 * Each enemy group exposes parallel arrays mEnemy, mCorsor and mClaw. upload and draw index
	 * mCorsor and mClaw with indices taken from mEnemy, so both must hold at least as many entries
	 * as mEnemy, and each mEnemy entry's mFreeInt must reach the slots named by the group's
	 * constants.
	 */
	public Enemy1_1 mEnemy1;
	public Enemy1_2 mEnemy1_2;
	public Enemy1_3 mEnemy1_3;

	/**
	 * Field initializers have already created mBg, mTrack and mFlick when this body runs, so the
	 * track can be handed to the flick manager first. The enemy groups, player, knives and counter
	 * are then created, and the shared kill count is reset so a previous stage's remainder does
	 * not carry over.
	 */
	public StageManager() {

		mFlick.mTrack = mTrack;
		mEnemy1 = new Enemy1_1();
		mEnemy1_2= new Enemy1_2();
		mEnemy1_3= new Enemy1_3();
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		mEnemyCount = ENEMY_MAX;
		// The counter gets ENEMY_MAX, the same start value as mEnemyCount, so the two stay equal
		// as long as both are lowered together.
		mCounter = new MonsterCounter(ENEMY_MAX);
	}

	/***
	 * ステージの更新
	 */
	public void upload() {

		// Totals for this one update only; they are applied together at the end, and only while
		// the stage has not finished.
		int damage = 0;
		int exp = 0;

		// Every object is updated before the scan below, so the scan reads the modes and flags
		// these updates have just set; the track goes first, ahead of the knives and enemies.
		mTrack.update();

		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		mPlayer.update();

		// Group 1 scan: an enemy in mode ATTACK adds one damage point, and an enemy in mode DAMAGE
		// whose DAMAGE_COUNT slot is 1 counts as a kill. For example, two attacking enemies and
		// one fresh kill give damage 2 and exp 1 for this update.
		for ( int i = 0; i < mEnemy1.mEnemy.length; i++ ) {
			//プレイヤーに直接攻撃したかどうか
			if ( mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK ) {
				// Counted on every update the enemy stays in mode ATTACK, one point per enemy per
				// frame.
				damage++;
			}
			//倒されたかどうか
			if ( mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE ) {
				// A kill counts only when the mode is DAMAGE and mFreeInt[DAMAGE_COUNT] is 1. It
				// counts again on each update in which both still hold.
				if ( mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1 ) {
					// Each kill is worth exactly one experience point and lowers both remaining
					// counts by one. Several kills in one update can push mEnemyCount below zero,
					// which stageEnd still treats as finished because it tests for zero or less.
					exp++;
					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}
		// Group 2 follows the same attack and kill rules as group 1, using its own mode and slot
		// constants.
		for ( int i = 0; i < mEnemy1_2.mEnemy.length; i++ ) {
			//プレイヤーに直接攻撃したかどうか
			if ( mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK ) {
				damage++;
			}
			//倒されたかどうか
			if ( mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE ) {
				if ( mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1 ) {
					exp++;
					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}
		// Group 3 reports attacks through its HIT_ATTACK flag instead of a mode, while its kills
		// use the same DAMAGE and DAMAGE_COUNT test as the other groups.
		for ( int i = 0; i < mEnemy1_3.mEnemy.length; i++ ) {
			//プレイヤーに攻撃したかどうか
			if ( mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] == 1 ) {
				// The flag is cleared here so each hit flagged by this group is counted once. For
				// the other two groups, every update spent in mode ATTACK adds another point.
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				damage++;
			}
			//倒されたかどうか
			if ( mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE ) {
				if ( mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1 ) {
					exp++;
					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}
		// Runs after all the decrements, so the counter is refreshed from this update's final
		// value.
		mCounter.update();

		//ステージが終了しているか
		boolean stageFin = stageEnd();
		// stageEnd is evaluated after the kills are subtracted, so the update whose kills bring
		// mEnemyCount to zero or below already counts as finished, and neither that update's
		// damage nor its experience is applied. This call is also what advances the end countdown,
		// one step per finished update.
		if ( !stageFin) {
			// Life is lowered by the whole total at once and may go below zero; since stageEnd
			// checks for zero or less, any overshoot still ends the stage on the next update. With
			// life 3 and damage 5 it becomes -2.
			mPlayer.mLife.mLife -= damage;
			// addExp receives this update's kill count, which is 0 when nothing was killed.
			mPlayer.mLevel.addExp(exp);
		}
	}

	/***
	 * ステージが終了しているかをチェック
	 *
	 * @return ステージが終了していればtrue
	 */
	public boolean stageEnd() {

		// Either end condition alone finishes the stage. They are tested separately, so a stage
		// whose last enemy dies while life is also at zero or below takes both branches when the
		// countdown expires.
		boolean stageFin = false;

		if ( mEnemyCount <= 0 ) {
			stageFin = true;
		}
		if ( mPlayer.mLife.mLife <= 0 ) {
			stageFin = true;
		}

		//ステージが終了した場合
		if ( stageFin) {
			// The countdown moves one step on each call made while finished, not on a timer; the
			// call that brings it to zero or below also runs the branches below.
			mEndTime--;
			if ( mEndTime <= 0 ) {
				// Clear branch: restores the countdown and the static count for the next stage,
				// then switches to the result scene and marks the game as cleared.
				if ( mEnemyCount <= 0 ) {
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;	//再びカウントを設定
					Global.mGameScene = Global.RESULT;
					Global.isGameClear = true;
					// These two GameDatabase calls run only on this clear branch, never when the
					// stage ends by the player's life running out.
					GameDatabase.stageRerease(4);
					GameDatabase.collectionRerease(3);
				}
				// Failure branch: it runs after the clear branch and can run on the same call,
				// because the clear branch does not touch life. The scene is RESULT either way,
				// and this branch leaves isGameClear as the clear branch set it.
				if ( mPlayer.mLife.mLife <= 0 ) {
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;	//再びカウントを設定
					Global.mGameScene = Global.RESULT;
				}
			}
		}
		// Returns true on every call from the first one where an end condition holds, including
		// each call during the countdown; upload relies on that to stop applying damage and
		// experience.
		return stageFin;
	}

	/***
	 * ステージの描写
	 *
	 *@param gl GL10
	 */
	public void draw(GL10 gl) {

		// The whole body sits in one try whose catch is empty; an exception thrown before
		// glDrawArrays means nothing from the batch is drawn on that call and blending stays
		// enabled.
		try {

		    // Blending stays on for the batch, so each sprite is mixed with what is already drawn
		    // according to its source alpha.
		    gl.glEnable(GL10.GL_BLEND); // ブレンディングを有効
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA); // アルファブレンド

			// 表示するオブジェクトの数を数える
			int drawObjectMax = 0;

		    //背景
		    if (mBg.mBg.mIsActive) {
				// First pass: count the sprites the second pass may write, so the arrays can be
				// sized exactly. Each fill condition is counted here, and cursors are written only
				// when their enemy is also active, so the fill writes at most drawObjectMax
				// sprites.
				drawObjectMax++;
			}
		    //エネミー
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				// These counting loops index mCorsor and mClaw with the enemy index, relying on
				// the parallel-array rule; the width order used later does not matter here, only
				// how many entries are active.
				if (mEnemy1_3.mEnemy[i].mIsActive) {
					drawObjectMax++;
				}
				// A cursor is counted whenever it is active, even if its enemy is not; the fill
				// skips such cursors, which only leaves unused floats at the end of the arrays.
				if (mEnemy1_3.mCorsor[i].mIsActive) {
					drawObjectMax++;
				}
				if (mEnemy1_3.mClaw[i].mIsActive) {
					drawObjectMax++;
				}
			}
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				if (mEnemy1.mEnemy[i].mIsActive) {
					drawObjectMax++;
				}
				if (mEnemy1.mCorsor[i].mIsActive) {
					drawObjectMax++;
				}
				if (mEnemy1.mClaw[i].mIsActive) {
					drawObjectMax++;
				}
			}
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				if (mEnemy1_2.mEnemy[i].mIsActive) {
					drawObjectMax++;
				}
				if (mEnemy1_2.mCorsor[i].mIsActive) {
					drawObjectMax++;
				}
				if (mEnemy1_2.mClaw[i].mIsActive) {
					drawObjectMax++;
				}
			}
			//プレイヤーのレベル文字列
			if (mPlayer.mLevel.mLogoLevel.mIsActive) {
				drawObjectMax++;
			}
			//レベルの数
			for (int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {
				// Each mScore entry is checked on its own, so a number display costs one sprite
				// per active entry.
				if (mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
					drawObjectMax++;
				}
			}
			//残りのモンスター数
			for (int i = 0; i < mCounter.mNumber.mScore.length; i++) {
				if (mCounter.mNumber.mScore[i].mIsActive) {
					drawObjectMax++;
				}
			}
			//レベルゲージ
			if (mPlayer.mLevel.mBar.mIsActive) {
				drawObjectMax++;
			}
			if (mPlayer.mLevel.mGauge.mIsActive) {
				drawObjectMax++;
			}
			if (mPlayer.mLevel.mGaugeBack.mIsActive) {
				drawObjectMax++;
			}
			//HPゲージ
			if (mPlayer.mLife.mBar.mIsActive) {
				drawObjectMax++;
			}
			if (mPlayer.mLife.mGauge.mIsActive) {
				drawObjectMax++;
			}
			if (mPlayer.mLife.mGaugeBack.mIsActive) {
				drawObjectMax++;
			}
			//ナイフ
			for (int i = 0; i < mKnife.mKnife.length; i++) {
				// mStab is indexed with the knife index, so it must be at least as long as mKnife;
				// knife and stab are counted independently.
				if (mKnife.mKnife[i].mIsActive) {
					drawObjectMax++;
				}
				if (mKnife.mStab[i].mIsActive) {
					drawObjectMax++;
				}
			}

			/////////////////////////////
			//頂点座標生成
			float[] vertices = new float[drawObjectMax * 12];//頂点座標
			// Each sprite is two triangles, six vertices: 6 x 2 position floats is 12, 6 x RGBA is
			// 24, and 6 x 2 texture floats is 12. With 10 counted sprites the arrays hold 120, 240
			// and 120 floats.
			float[] color = new float[drawObjectMax * 24];//色
			float[] texture = new float[drawObjectMax * 12];//テクスチャの座標

			// Write cursors for the three arrays plus the sprite count; they advance together by
			// 12, 24 and 12 per sprite, so after k sprites vindex and tindex are 12k and cindex is
			// 24k. x, y, w and h carry over to each enemy's cursor quad.
			int vindex = 0, cindex = 0, tindex = 0;
			int spriteNum = 0;
			float left, right, up, down;
			float x, y, w, h;

			//ここからスプライトデータを元に頂点データを取る

			// 1.背景
//********************************************************
			if (mBg.mBg.mIsActive && spriteNum <= drawObjectMax) {
				{
					// Positions are centres: the quad spans half the width and half the height on
					// either side. With x = 0.5, y = 0, w = 1, h = 0.4 it gives left 0, right 1,
					// up 0.2 and down -0.2.
					x = mBg.mBg.mPosition.mX;
					y = mBg.mBg.mPosition.mY;
					w = mBg.mBg.mWidth;
					h = mBg.mBg.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					// Vertex order is the triangle (left,up), (right,up), (left,down) followed by
					// (right,up), (left,down), (right,down); the two share the diagonal and
					// together cover the rectangle. Every quad in this method uses this order, and
					// the texture coordinates follow it.
					vertices[vindex] = left;
					vertices[vindex + 1] = up;
					vertices[vindex + 2] = right;
					vertices[vindex + 3] = up;
					vertices[vindex + 4] = left;
					vertices[vindex + 5] = down;
					vertices[vindex + 6] = right;
					vertices[vindex + 7] = up;
					vertices[vindex + 8] = left;
					vertices[vindex + 9] = down;
					vertices[vindex + 10] = right;
					vertices[vindex + 11] = down;
					vindex += 12;
				}

				//色のセット
				for (int i = 0; i < 6; i++) {
					// The sprite's one RGBA colour is repeated for all six vertices, giving the 24
					// floats per sprite that a colour pointer of size 4 reads.
					color[cindex] = mBg.mBg.mColors[0];
					cindex++;
					color[cindex] = mBg.mBg.mColors[1];
					cindex++;
					color[cindex] = mBg.mBg.mColors[2];
					cindex++;
					color[cindex] = mBg.mBg.mColors[3];
					cindex++;
				}

				// Texture coordinates follow the vertex order: left and up map to mTextureX and
				// mTextureY, right and down add mTextureWidth and mTextureHeight. All sprites
				// share the one bound texture, so these four fields choose each sprite's region
				// within it.
				texture[tindex] = mBg.mBg.mTextureX;
				texture[tindex + 1] = mBg.mBg.mTextureY;
				texture[tindex + 2] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				texture[tindex + 3] = mBg.mBg.mTextureY;
				texture[tindex + 4] = mBg.mBg.mTextureX;
				texture[tindex + 5] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				texture[tindex + 6] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				texture[tindex + 7] = mBg.mBg.mTextureY;
				texture[tindex + 8] = mBg.mBg.mTextureX;
				texture[tindex + 9] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				texture[tindex + 10] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				texture[tindex + 11] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				tindex += 12;

				// spriteNum counts only sprites actually written, and it alone sets how many
				// vertices are drawn, so any unused tail of the arrays is never read.
				spriteNum++;
			}

			// 2.エネミー
//********************************************************
			// エネミー3（幅の小さい順に描画）
			int[] isDrawIndex3 = new int[mEnemy1_3.mEnemy.length];
			// clone copies only the array, not the enemies, so the mFreeInt[SORT_INDEX] writes
			// below land on the real enemy objects. Every draw overwrites their
			// mFreeInt[SORT_INDEX] with the slot index.
			BaseObject[] enemy3 = mEnemy1_3.mEnemy.clone();
			// Reading element 0 here needs the group to have at least one enemy; with none, the
			// exception ends the whole draw through the catch.
			BaseObject tempEnemy3 = enemy3[0];
			for ( int i = 0; i < enemy3.length; i++ ) {
				// Stores each enemy's own slot number in its SORT_INDEX slot before sorting, so
				// after reordering each one still tells where it lives in mEnemy.
				enemy3[i].mFreeInt[Enemy1_3.SORT_INDEX] = i;
			}
			// Visits every pair (i, n) and swaps when enemy i is narrower than enemy n, which
			// leaves the copy sorted by ascending width. Widths [3, 1, 2]: i=1 swaps with n=0
			// giving [1, 3, 2], then i=2 swaps with n=1 giving [1, 2, 3]. This costs length
			// squared comparisons on every draw.
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				for (int n = 0; n < mEnemy1_3.mEnemy.length; n++) {
					if (enemy3[i].mWidth < enemy3[n].mWidth) {
						tempEnemy3 = enemy3[i];
						enemy3[i] = enemy3[n];
						enemy3[n] = tempEnemy3;
					}
				}
			}
			for (int i = 0; i < isDrawIndex3.length; i++) {
				// isDrawIndex3[k] is the mEnemy slot of the k-th narrowest enemy, so wider enemies
				// are written later in the batch. Slots with widths [3, 1, 2] give [1, 2, 0].
				isDrawIndex3[i] = enemy3[i].mFreeInt[Enemy1_3.SORT_INDEX];
			}

			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				// Enemies are written in width order through isDrawIndex3, and the same index
				// selects the cursor, so each cursor follows directly after its own enemy.
				if (mEnemy1_3.mEnemy[isDrawIndex3[i]].mIsActive && spriteNum <= drawObjectMax) {
					{
						x = mEnemy1_3.mEnemy[isDrawIndex3[i]].mPosition.mX;
						y = mEnemy1_3.mEnemy[isDrawIndex3[i]].mPosition.mY;
						w = mEnemy1_3.mEnemy[isDrawIndex3[i]].mWidth;
						h = mEnemy1_3.mEnemy[isDrawIndex3[i]].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex + 1] = up;
						vertices[vindex + 2] = right;
						vertices[vindex + 3] = up;
						vertices[vindex + 4] = left;
						vertices[vindex + 5] = down;
						vertices[vindex + 6] = right;
						vertices[vindex + 7] = up;
						vertices[vindex + 8] = left;
						vertices[vindex + 9] = down;
						vertices[vindex + 10] = right;
						vertices[vindex + 11] = down;
						vindex += 12;
					}

					//色のセット
					for (int n = 0; n < 6; n++) {
						color[cindex] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mColors[0];
						cindex++;
						color[cindex] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureX;
					texture[tindex + 1] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureY;
					texture[tindex + 2] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureX
							+ mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureWidth;
					texture[tindex + 3] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureY;
					texture[tindex + 4] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureX;
					texture[tindex + 5] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureY
							+ mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureHeight;
					texture[tindex + 6] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureX
							+ mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureWidth;
					texture[tindex + 7] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureY;
					texture[tindex + 8] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureX;
					texture[tindex + 9] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureY
							+ mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureHeight;
					texture[tindex + 10] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureX
							+ mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureWidth;
					texture[tindex + 11] = mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureY
							+ mEnemy1_3.mEnemy[isDrawIndex3[i]].mTextureHeight;
					tindex += 12;

					spriteNum++;

					// コーソル
if ( mEnemy1_3.mCorsor[isDrawIndex3[i]].mIsActive ) {
					{
						//平行投影
						{
							// The cursor is not placed from its own fields: it reuses x, y, w and
							// h of the enemy just written, covering exactly that enemy's
							// rectangle, and takes only its colour and texture region from the
							// cursor object.
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex + 1] = up;
						vertices[vindex + 2] = right;
						vertices[vindex + 3] = up;
						vertices[vindex + 4] = left;
						vertices[vindex + 5] = down;
						vertices[vindex + 6] = right;
						vertices[vindex + 7] = up;
						vertices[vindex + 8] = left;
						vertices[vindex + 9] = down;
						vertices[vindex + 10] = right;
						vertices[vindex + 11] = down;
						vindex += 12;
					}

					//色のセット
					for (int n = 0; n < 6; n++) {
						color[cindex] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mColors[0];

						cindex++;
						color[cindex] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureX;
					texture[tindex + 1] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureY;
					texture[tindex + 2] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureX
							+ mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureWidth;
					texture[tindex + 3] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureY;
					texture[tindex + 4] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureX;
					texture[tindex + 5] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureY
							+ mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureHeight;
					texture[tindex + 6] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureX
							+ mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureWidth;
					texture[tindex + 7] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureY;
					texture[tindex + 8] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureX;
					texture[tindex + 9] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureY
							+ mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureHeight;
					texture[tindex + 10] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureX
							+ mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureWidth;
					texture[tindex + 11] = mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureY
							+ mEnemy1_3.mCorsor[isDrawIndex3[i]].mTextureHeight;
					tindex += 12;
					// The cursor counts toward spriteNum like any other sprite, keeping the vertex
					// count equal to the quads written.
					spriteNum++;
}
				}
			}

			// エネミー1
			int[] isDrawIndex1 = new int[mEnemy1.mEnemy.length];
			// Group 1 repeats the width sort with its own SORT_INDEX slot; isDrawIndex1 is reused
			// later so the group's claws follow the same order.
			BaseObject[] enemy1 = mEnemy1.mEnemy.clone();
			BaseObject tempEnemy1 = enemy1[0];
			for ( int i = 0; i < enemy1.length; i++ ) {
				enemy1[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
			}
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				for (int n = 0; n < mEnemy1.mEnemy.length; n++) {
					if (enemy1[i].mWidth < enemy1[n].mWidth) {
						tempEnemy1 = enemy1[i];
						enemy1[i] = enemy1[n];
						enemy1[n] = tempEnemy1;
					}
				}
			}
			for (int i = 0; i < isDrawIndex1.length; i++) {
				isDrawIndex1[i] = enemy1[i].mFreeInt[Enemy1_1.SORT_INDEX];
			}

			// Group 1 is written after group 3, so its enemies and cursors come later in the
			// batch; width order applies only within a group.
			for ( int i=0; i<mEnemy1.mEnemy.length; i++ ) {
				if ( mEnemy1.mEnemy[isDrawIndex1[i]].mIsActive && spriteNum <= drawObjectMax ) {
					{
						x = mEnemy1.mEnemy[isDrawIndex1[i]].mPosition.mX;
						y = mEnemy1.mEnemy[isDrawIndex1[i]].mPosition.mY;
						w = mEnemy1.mEnemy[isDrawIndex1[i]].mWidth;
						h = mEnemy1.mEnemy[isDrawIndex1[i]].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex += 12;
					}

					//色のセット
					for (int n = 0; n < 6; n++) {
						color[cindex] = mEnemy1.mEnemy[isDrawIndex1[i]].mColors[0];
						cindex++;
						color[cindex] = mEnemy1.mEnemy[isDrawIndex1[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1.mEnemy[isDrawIndex1[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1.mEnemy[isDrawIndex1[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureX;
					texture[tindex+1] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureY;
					texture[tindex+2] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureX + mEnemy1.mEnemy[isDrawIndex1[i]].mTextureWidth;
					texture[tindex+3] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureY;
					texture[tindex+4] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureX;
					texture[tindex+5] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureY + mEnemy1.mEnemy[isDrawIndex1[i]].mTextureHeight;
					texture[tindex+6] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureX + mEnemy1.mEnemy[isDrawIndex1[i]].mTextureWidth;
					texture[tindex+7] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureY;
					texture[tindex+8] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureX;
					texture[tindex+9] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureY + mEnemy1.mEnemy[isDrawIndex1[i]].mTextureHeight;
					texture[tindex+10] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureX + mEnemy1.mEnemy[isDrawIndex1[i]].mTextureWidth;
					texture[tindex+11] = mEnemy1.mEnemy[isDrawIndex1[i]].mTextureY + mEnemy1.mEnemy[isDrawIndex1[i]].mTextureHeight;
					tindex += 12;

					spriteNum++;


// コーソル
if ( mEnemy1.mCorsor[isDrawIndex1[i]].mIsActive ) {

					{
						//平行投影
						{
							// As for group 3, this cursor quad copies the enemy's rectangle from
							// x, y, w and h.
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex + 1] = up;
						vertices[vindex + 2] = right;
						vertices[vindex + 3] = up;
						vertices[vindex + 4] = left;
						vertices[vindex + 5] = down;
						vertices[vindex + 6] = right;
						vertices[vindex + 7] = up;
						vertices[vindex + 8] = left;
						vertices[vindex + 9] = down;
						vertices[vindex + 10] = right;
						vertices[vindex + 11] = down;
						vindex += 12;
					}

					//色のセット
					for (int n = 0; n < 6; n++) {
						color[cindex] = mEnemy1.mCorsor[isDrawIndex1[i]].mColors[0];

						cindex++;
						color[cindex] = mEnemy1.mCorsor[isDrawIndex1[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1.mCorsor[isDrawIndex1[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1.mCorsor[isDrawIndex1[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureX;
					texture[tindex + 1] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureY;
					texture[tindex + 2] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureX
							+ mEnemy1.mCorsor[isDrawIndex1[i]].mTextureWidth;
					texture[tindex + 3] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureY;
					texture[tindex + 4] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureX;
					texture[tindex + 5] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureY
							+ mEnemy1.mCorsor[isDrawIndex1[i]].mTextureHeight;
					texture[tindex + 6] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureX
							+ mEnemy1.mCorsor[isDrawIndex1[i]].mTextureWidth;
					texture[tindex + 7] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureY;
					texture[tindex + 8] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureX;
					texture[tindex + 9] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureY
							+ mEnemy1.mCorsor[isDrawIndex1[i]].mTextureHeight;
					texture[tindex + 10] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureX
							+ mEnemy1.mCorsor[isDrawIndex1[i]].mTextureWidth;
					texture[tindex + 11] = mEnemy1.mCorsor[isDrawIndex1[i]].mTextureY
							+ mEnemy1.mCorsor[isDrawIndex1[i]].mTextureHeight;
					tindex += 12;
					spriteNum++;
}

				}
			}
			// エネミー2
			int[] isDrawIndex2 = new int[mEnemy1_2.mEnemy.length];
			// Group 2 is sorted and written last of the three groups; isDrawIndex2 is kept for its
			// claws.
			BaseObject[] enemy2 = mEnemy1_2.mEnemy.clone();
			BaseObject tempEnemy2 = enemy2[0];
			for ( int i = 0; i < enemy2.length; i++ ) {
				enemy2[i].mFreeInt[Enemy1_2.SORT_INDEX] = i;
			}
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				for (int n = 0; n < mEnemy1_2.mEnemy.length; n++) {
					if (enemy2[i].mWidth < enemy2[n].mWidth) {
						tempEnemy2 = enemy2[i];
						enemy2[i] = enemy2[n];
						enemy2[n] = tempEnemy2;
					}
				}
			}
			for (int i = 0; i < isDrawIndex2.length; i++) {
				isDrawIndex2[i] = enemy2[i].mFreeInt[Enemy1_2.SORT_INDEX];
			}

			for ( int i=0; i<mEnemy1_2.mEnemy.length; i++ ) {
				if ( mEnemy1_2.mEnemy[isDrawIndex2[i]].mIsActive && spriteNum <= drawObjectMax ) {
					{
						x = mEnemy1_2.mEnemy[isDrawIndex2[i]].mPosition.mX;
						y = mEnemy1_2.mEnemy[isDrawIndex2[i]].mPosition.mY;
						w = mEnemy1_2.mEnemy[isDrawIndex2[i]].mWidth;
						h = mEnemy1_2.mEnemy[isDrawIndex2[i]].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex += 12;
					}

					//色のセット
					for (int n = 0; n < 6; n++) {
						color[cindex] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mColors[0];
						cindex++;
						color[cindex] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureX;
					texture[tindex+1] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureY;
					texture[tindex+2] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureX + mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureWidth;
					texture[tindex+3] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureY;
					texture[tindex+4] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureX;
					texture[tindex+5] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureY + mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureHeight;
					texture[tindex+6] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureX + mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureWidth;
					texture[tindex+7] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureY;
					texture[tindex+8] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureX;
					texture[tindex+9] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureY + mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureHeight;
					texture[tindex+10] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureX + mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureWidth;
					texture[tindex+11] = mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureY + mEnemy1_2.mEnemy[isDrawIndex2[i]].mTextureHeight;
					tindex += 12;

					spriteNum++;


// コーソル
if ( mEnemy1_2.mCorsor[isDrawIndex2[i]].mIsActive ) {

					{
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex + 1] = up;
						vertices[vindex + 2] = right;
						vertices[vindex + 3] = up;
						vertices[vindex + 4] = left;
						vertices[vindex + 5] = down;
						vertices[vindex + 6] = right;
						vertices[vindex + 7] = up;
						vertices[vindex + 8] = left;
						vertices[vindex + 9] = down;
						vertices[vindex + 10] = right;
						vertices[vindex + 11] = down;
						vindex += 12;
					}

					//色のセット
					for (int n = 0; n < 6; n++) {
						color[cindex] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mColors[0];

						cindex++;
						color[cindex] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureX;
					texture[tindex + 1] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureY;
					texture[tindex + 2] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureX
							+ mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureWidth;
					texture[tindex + 3] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureY;
					texture[tindex + 4] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureX;
					texture[tindex + 5] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureY
							+ mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureHeight;
					texture[tindex + 6] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureX
							+ mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureWidth;
					texture[tindex + 7] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureY;
					texture[tindex + 8] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureX;
					texture[tindex + 9] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureY
							+ mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureHeight;
					texture[tindex + 10] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureX
							+ mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureWidth;
					texture[tindex + 11] = mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureY
							+ mEnemy1_2.mCorsor[isDrawIndex2[i]].mTextureHeight;
					tindex += 12;
					spriteNum++;
}

				}
			}

			// 3.ナイフ
//********************************************************
			for ( int i=0; i<mKnife.mKnife.length; i++ ) {
				// Knives are written after every enemy and cursor, and each knife is followed by
				// the stab sprite of the same index.
				if ( mKnife.mKnife[i].mIsActive ) {
					{
						x = mKnife.mKnife[i].mPosition.mX;
						y = mKnife.mKnife[i].mPosition.mY;
						w = mKnife.mKnife[i].mWidth;
						h = mKnife.mKnife[i].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex+=12;
					}

					//色のセット
					for ( int n=0; n<6; n++){
						color[cindex] = mKnife.mKnife[i].mColors[0];
						cindex++;
						color[cindex] = mKnife.mKnife[i].mColors[1];
						cindex++;
						color[cindex] = mKnife.mKnife[i].mColors[2];
						cindex++;
						color[cindex] = mKnife.mKnife[i].mColors[3];
						cindex++;
					}

					texture[tindex] = mKnife.mKnife[i].mTextureX;
					texture[tindex+1] = mKnife.mKnife[i].mTextureY;
					texture[tindex+2] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					texture[tindex+3] = mKnife.mKnife[i].mTextureY;
					texture[tindex+4] = mKnife.mKnife[i].mTextureX;
					texture[tindex+5] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					texture[tindex+6] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					texture[tindex+7] = mKnife.mKnife[i].mTextureY;
					texture[tindex+8] = mKnife.mKnife[i].mTextureX;
					texture[tindex+9] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					texture[tindex+10] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					texture[tindex+11] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					tindex+=12;

					spriteNum++;
				}
				// The stab is checked separately, so it is written even when the knife at the same
				// index is inactive.
				if ( mKnife.mStab[i].mIsActive ) {
					{
						x = mKnife.mStab[i].mPosition.mX;
						y = mKnife.mStab[i].mPosition.mY;
						w = mKnife.mStab[i].mWidth;
						h = mKnife.mStab[i].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex+=12;
					}

					//色のセット
					for ( int n=0; n<6; n++){
						color[cindex] = mKnife.mStab[i].mColors[0];
						cindex++;
						color[cindex] = mKnife.mStab[i].mColors[1];
						cindex++;
						color[cindex] = mKnife.mStab[i].mColors[2];
						cindex++;
						color[cindex] = mKnife.mStab[i].mColors[3];
						cindex++;
					}

					texture[tindex] = mKnife.mStab[i].mTextureX;
					texture[tindex+1] = mKnife.mStab[i].mTextureY;
					texture[tindex+2] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					texture[tindex+3] = mKnife.mStab[i].mTextureY;
					texture[tindex+4] = mKnife.mStab[i].mTextureX;
					texture[tindex+5] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					texture[tindex+6] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					texture[tindex+7] = mKnife.mStab[i].mTextureY;
					texture[tindex+8] = mKnife.mStab[i].mTextureX;
					texture[tindex+9] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					texture[tindex+10] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					texture[tindex+11] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					tindex+=12;

					spriteNum++;
				}
			}

			// 4.クローエフェクト（エネミー3）
//********************************************************
			for ( int i=0; i<mEnemy1_3.mEnemy.length; i++ ) {
				// Claw effects follow the knives, group by group in the order 3, 1, 2, each group
				// in the same width order as its enemies through the saved index array. Unlike
				// cursors, claws use their own position and size.
				if ( mEnemy1_3.mClaw[isDrawIndex3[i]].mIsActive ) {
					{
						x = mEnemy1_3.mClaw[isDrawIndex3[i]].mPosition.mX;
						y = mEnemy1_3.mClaw[isDrawIndex3[i]].mPosition.mY;
						w = mEnemy1_3.mClaw[isDrawIndex3[i]].mWidth;
						h = mEnemy1_3.mClaw[isDrawIndex3[i]].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex+=12;
					}

					//色のセット
					for ( int n=0; n<6; n++){
						color[cindex] = mEnemy1_3.mClaw[isDrawIndex3[i]].mColors[0];
						cindex++;
						color[cindex] = mEnemy1_3.mClaw[isDrawIndex3[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1_3.mClaw[isDrawIndex3[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1_3.mClaw[isDrawIndex3[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureX;
					texture[tindex+1] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureY;
					texture[tindex+2] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureX + mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureWidth;
					texture[tindex+3] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureY;
					texture[tindex+4] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureX;
					texture[tindex+5] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureY + mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureHeight;
					texture[tindex+6] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureX + mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureWidth;
					texture[tindex+7] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureY;
					texture[tindex+8] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureX;
					texture[tindex+9] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureY + mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureHeight;
					texture[tindex+10] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureX + mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureWidth;
					texture[tindex+11] = mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureY + mEnemy1_3.mClaw[isDrawIndex3[i]].mTextureHeight;
					tindex+=12;

					spriteNum++;
				}
			}

			// 5.クローエフェクト（エネミー1）
//********************************************************
			for ( int i=0; i<mEnemy1.mEnemy.length; i++ ) {
				// Group 1 claws, in isDrawIndex1 order.
				if ( mEnemy1.mClaw[isDrawIndex1[i]].mIsActive ) {
					{
						x = mEnemy1.mClaw[isDrawIndex1[i]].mPosition.mX;
						y = mEnemy1.mClaw[isDrawIndex1[i]].mPosition.mY;
						w = mEnemy1.mClaw[isDrawIndex1[i]].mWidth;
						h = mEnemy1.mClaw[isDrawIndex1[i]].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex+=12;
					}

					//色のセット
					for ( int n=0; n<6; n++){
						color[cindex] = mEnemy1.mClaw[isDrawIndex1[i]].mColors[0];
						cindex++;
						color[cindex] = mEnemy1.mClaw[isDrawIndex1[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1.mClaw[isDrawIndex1[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1.mClaw[isDrawIndex1[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureX;
					texture[tindex+1] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureY;
					texture[tindex+2] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureX + mEnemy1.mClaw[isDrawIndex1[i]].mTextureWidth;
					texture[tindex+3] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureY;
					texture[tindex+4] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureX;
					texture[tindex+5] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureY + mEnemy1.mClaw[isDrawIndex1[i]].mTextureHeight;
					texture[tindex+6] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureX + mEnemy1.mClaw[isDrawIndex1[i]].mTextureWidth;
					texture[tindex+7] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureY;
					texture[tindex+8] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureX;
					texture[tindex+9] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureY + mEnemy1.mClaw[isDrawIndex1[i]].mTextureHeight;
					texture[tindex+10] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureX + mEnemy1.mClaw[isDrawIndex1[i]].mTextureWidth;
					texture[tindex+11] = mEnemy1.mClaw[isDrawIndex1[i]].mTextureY + mEnemy1.mClaw[isDrawIndex1[i]].mTextureHeight;
					tindex+=12;

					spriteNum++;
				}
			}

			// 6.クローエフェクト（エネミー2）
//********************************************************
			for ( int i=0; i<mEnemy1_2.mEnemy.length; i++ ) {
				// Group 2 claws, in isDrawIndex2 order, still ahead of every interface sprite.
				if ( mEnemy1_2.mClaw[isDrawIndex2[i]].mIsActive ) {
					{
						x = mEnemy1_2.mClaw[isDrawIndex2[i]].mPosition.mX;
						y = mEnemy1_2.mClaw[isDrawIndex2[i]].mPosition.mY;
						w = mEnemy1_2.mClaw[isDrawIndex2[i]].mWidth;
						h = mEnemy1_2.mClaw[isDrawIndex2[i]].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex+=12;
					}

					//色のセット
					for ( int n=0; n<6; n++){
						color[cindex] = mEnemy1_2.mClaw[isDrawIndex2[i]].mColors[0];
						cindex++;
						color[cindex] = mEnemy1_2.mClaw[isDrawIndex2[i]].mColors[1];
						cindex++;
						color[cindex] = mEnemy1_2.mClaw[isDrawIndex2[i]].mColors[2];
						cindex++;
						color[cindex] = mEnemy1_2.mClaw[isDrawIndex2[i]].mColors[3];
						cindex++;
					}

					texture[tindex] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureX;
					texture[tindex+1] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureY;
					texture[tindex+2] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureX + mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureWidth;
					texture[tindex+3] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureY;
					texture[tindex+4] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureX;
					texture[tindex+5] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureY + mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureHeight;
					texture[tindex+6] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureX + mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureWidth;
					texture[tindex+7] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureY;
					texture[tindex+8] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureX;
					texture[tindex+9] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureY + mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureHeight;
					texture[tindex+10] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureX + mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureWidth;
					texture[tindex+11] = mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureY + mEnemy1_2.mClaw[isDrawIndex2[i]].mTextureHeight;
					tindex+=12;

					spriteNum++;
				}
			}


			// 7.レベルロゴ
//********************************************************
			if (mPlayer.mLevel.mLogoLevel.mIsActive && spriteNum <= drawObjectMax) {
				{
					// From here the sprites are the player's interface, written after all game
					// objects: the level label, its number sprites, the level gauge, the life
					// gauge and finally the remaining-monster count.
					x = mPlayer.mLevel.mLogoLevel.mPosition.mX;
					y = mPlayer.mLevel.mLogoLevel.mPosition.mY;
					w = mPlayer.mLevel.mLogoLevel.mWidth;
					h = mPlayer.mLevel.mLogoLevel.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					vertices[vindex] = left;
					vertices[vindex+1] = up;
					vertices[vindex+2] = right;
					vertices[vindex+3] = up;
					vertices[vindex+4] = left;
					vertices[vindex+5] = down;
					vertices[vindex+6] = right;
					vertices[vindex+7] = up;
					vertices[vindex+8] = left;
					vertices[vindex+9] = down;
					vertices[vindex+10] = right;
					vertices[vindex+11] = down;
					vindex+=12;
				}

				//色のセット
				for ( int i=0; i<6; i++){
					color[cindex] = mPlayer.mLevel.mLogoLevel.mColors[0];
					cindex++;
					color[cindex] = mPlayer.mLevel.mLogoLevel.mColors[1];
					cindex++;
					color[cindex] = mPlayer.mLevel.mLogoLevel.mColors[2];
					cindex++;
					color[cindex] = mPlayer.mLevel.mLogoLevel.mColors[3];
					cindex++;
				}

				texture[tindex] = mPlayer.mLevel.mLogoLevel.mTextureX;
				texture[tindex+1] = mPlayer.mLevel.mLogoLevel.mTextureY;
				texture[tindex+2] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				texture[tindex+3] = mPlayer.mLevel.mLogoLevel.mTextureY;
				texture[tindex+4] = mPlayer.mLevel.mLogoLevel.mTextureX;
				texture[tindex+5] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
				texture[tindex+6] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				texture[tindex+7] = mPlayer.mLevel.mLogoLevel.mTextureY;
				texture[tindex+8] = mPlayer.mLevel.mLogoLevel.mTextureX;
				texture[tindex+9] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
				texture[tindex+10] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				texture[tindex+11] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
				tindex+=12;

				spriteNum++;
			}

			// 8.レベルの数
			for ( int i=0; i<mPlayer.mLevel.mNumber.mScore.length; i++ ) {
				// Each active mScore entry of the level number becomes its own sprite, matching
				// the counting pass.
				if ( spriteNum <= drawObjectMax && mPlayer.mLevel.mNumber.mScore[i].mIsActive ) {
					{
						x = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
						y = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
						w = mPlayer.mLevel.mNumber.mScore[i].mWidth;
						h = mPlayer.mLevel.mNumber.mScore[i].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex+=12;
					}

					//色のセット
					for ( int n=0; n<6; n++){
						color[cindex] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
						cindex++;
						color[cindex] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
						cindex++;
						color[cindex] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
						cindex++;
						color[cindex] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
						cindex++;
					}

					texture[tindex] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					texture[tindex+1] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					texture[tindex+2] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					texture[tindex+3] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					texture[tindex+4] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					texture[tindex+5] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					texture[tindex+6] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					texture[tindex+7] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					texture[tindex+8] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					texture[tindex+9] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					texture[tindex+10] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					texture[tindex+11] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					tindex+=12;

					spriteNum++;
				}
			}

			// 9.レベルゲージ
//********************************************************
			if (mPlayer.mLevel.mGaugeBack.mIsActive && spriteNum <= drawObjectMax) {
				{
					// Within the level gauge the order is back, bar, then gauge, so the gauge
					// sprite comes last; the counting pass took them in another order, which is
					// fine because only the totals must agree.
					x = mPlayer.mLevel.mGaugeBack.mPosition.mX;
					y = mPlayer.mLevel.mGaugeBack.mPosition.mY;
					w = mPlayer.mLevel.mGaugeBack.mWidth;
					h = mPlayer.mLevel.mGaugeBack.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					vertices[vindex] = left;
					vertices[vindex + 1] = up;
					vertices[vindex + 2] = right;
					vertices[vindex + 3] = up;
					vertices[vindex + 4] = left;
					vertices[vindex + 5] = down;
					vertices[vindex + 6] = right;
					vertices[vindex + 7] = up;
					vertices[vindex + 8] = left;
					vertices[vindex + 9] = down;
					vertices[vindex + 10] = right;
					vertices[vindex + 11] = down;
					vindex += 12;
				}

				//色のセット
				for (int i = 0; i < 6; i++) {
					color[cindex] = mPlayer.mLevel.mGaugeBack.mColors[0];
					cindex++;
					color[cindex] = mPlayer.mLevel.mGaugeBack.mColors[1];
					cindex++;
					color[cindex] = mPlayer.mLevel.mGaugeBack.mColors[2];
					cindex++;
					color[cindex] = mPlayer.mLevel.mGaugeBack.mColors[3];
					cindex++;
				}

				texture[tindex] = mPlayer.mLevel.mGaugeBack.mTextureX;
				texture[tindex + 1] = mPlayer.mLevel.mGaugeBack.mTextureY;
				texture[tindex + 2] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				texture[tindex + 3] = mPlayer.mLevel.mGaugeBack.mTextureY;
				texture[tindex + 4] = mPlayer.mLevel.mGaugeBack.mTextureX;
				texture[tindex + 5] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				texture[tindex + 6] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				texture[tindex + 7] = mPlayer.mLevel.mGaugeBack.mTextureY;
				texture[tindex + 8] = mPlayer.mLevel.mGaugeBack.mTextureX;
				texture[tindex + 9] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				texture[tindex + 10] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				texture[tindex + 11] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				tindex += 12;

				spriteNum++;
			}
			if (mPlayer.mLevel.mBar.mIsActive && spriteNum <= drawObjectMax) {
				{
					x = mPlayer.mLevel.mBar.mPosition.mX;
					y = mPlayer.mLevel.mBar.mPosition.mY;
					w = mPlayer.mLevel.mBar.mWidth;
					h = mPlayer.mLevel.mBar.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					vertices[vindex] = left;
					vertices[vindex + 1] = up;
					vertices[vindex + 2] = right;
					vertices[vindex + 3] = up;
					vertices[vindex + 4] = left;
					vertices[vindex + 5] = down;
					vertices[vindex + 6] = right;
					vertices[vindex + 7] = up;
					vertices[vindex + 8] = left;
					vertices[vindex + 9] = down;
					vertices[vindex + 10] = right;
					vertices[vindex + 11] = down;
					vindex += 12;
				}

				//色のセット
				for (int i = 0; i < 6; i++) {
					color[cindex] = mPlayer.mLevel.mBar.mColors[0];
					cindex++;
					color[cindex] = mPlayer.mLevel.mBar.mColors[1];
					cindex++;
					color[cindex] = mPlayer.mLevel.mBar.mColors[2];
					cindex++;
					color[cindex] = mPlayer.mLevel.mBar.mColors[3];
					cindex++;
				}

				texture[tindex] = mPlayer.mLevel.mBar.mTextureX;
				texture[tindex + 1] = mPlayer.mLevel.mBar.mTextureY;
				texture[tindex + 2] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				texture[tindex + 3] = mPlayer.mLevel.mBar.mTextureY;
				texture[tindex + 4] = mPlayer.mLevel.mBar.mTextureX;
				texture[tindex + 5] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				texture[tindex + 6] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				texture[tindex + 7] = mPlayer.mLevel.mBar.mTextureY;
				texture[tindex + 8] = mPlayer.mLevel.mBar.mTextureX;
				texture[tindex + 9] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				texture[tindex + 10] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				texture[tindex + 11] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				tindex += 12;

				spriteNum++;
			}
			if (mPlayer.mLevel.mGauge.mIsActive && spriteNum <= drawObjectMax) {
				{
					x = mPlayer.mLevel.mGauge.mPosition.mX;
					y = mPlayer.mLevel.mGauge.mPosition.mY;
					w = mPlayer.mLevel.mGauge.mWidth;
					h = mPlayer.mLevel.mGauge.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					vertices[vindex] = left;
					vertices[vindex + 1] = up;
					vertices[vindex + 2] = right;
					vertices[vindex + 3] = up;
					vertices[vindex + 4] = left;
					vertices[vindex + 5] = down;
					vertices[vindex + 6] = right;
					vertices[vindex + 7] = up;
					vertices[vindex + 8] = left;
					vertices[vindex + 9] = down;
					vertices[vindex + 10] = right;
					vertices[vindex + 11] = down;
					vindex += 12;
				}

				//色のセット
				for (int i = 0; i < 6; i++) {
					color[cindex] = mPlayer.mLevel.mGauge.mColors[0];
					cindex++;
					color[cindex] = mPlayer.mLevel.mGauge.mColors[1];
					cindex++;
					color[cindex] = mPlayer.mLevel.mGauge.mColors[2];
					cindex++;
					color[cindex] = mPlayer.mLevel.mGauge.mColors[3];
					cindex++;
				}

				texture[tindex] = mPlayer.mLevel.mGauge.mTextureX;
				texture[tindex + 1] = mPlayer.mLevel.mGauge.mTextureY;
				texture[tindex + 2] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				texture[tindex + 3] = mPlayer.mLevel.mGauge.mTextureY;
				texture[tindex + 4] = mPlayer.mLevel.mGauge.mTextureX;
				texture[tindex + 5] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				texture[tindex + 6] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				texture[tindex + 7] = mPlayer.mLevel.mGauge.mTextureY;
				texture[tindex + 8] = mPlayer.mLevel.mGauge.mTextureX;
				texture[tindex + 9] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				texture[tindex + 10] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				texture[tindex + 11] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				tindex += 12;

				spriteNum++;
			}

			// 10.HPゲージ
//********************************************************
			if (mPlayer.mLife.mGaugeBack.mIsActive && spriteNum <= drawObjectMax) {
				{
					// The life gauge uses the same back, bar, gauge order as the level gauge.
					x = mPlayer.mLife.mGaugeBack.mPosition.mX;
					y = mPlayer.mLife.mGaugeBack.mPosition.mY;
					w = mPlayer.mLife.mGaugeBack.mWidth;
					h = mPlayer.mLife.mGaugeBack.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					vertices[vindex] = left;
					vertices[vindex + 1] = up;
					vertices[vindex + 2] = right;
					vertices[vindex + 3] = up;
					vertices[vindex + 4] = left;
					vertices[vindex + 5] = down;
					vertices[vindex + 6] = right;
					vertices[vindex + 7] = up;
					vertices[vindex + 8] = left;
					vertices[vindex + 9] = down;
					vertices[vindex + 10] = right;
					vertices[vindex + 11] = down;
					vindex += 12;
				}

				//色のセット
				for (int i = 0; i < 6; i++) {
					color[cindex] = mPlayer.mLife.mGaugeBack.mColors[0];
					cindex++;
					color[cindex] = mPlayer.mLife.mGaugeBack.mColors[1];
					cindex++;
					color[cindex] = mPlayer.mLife.mGaugeBack.mColors[2];
					cindex++;
					color[cindex] = mPlayer.mLife.mGaugeBack.mColors[3];
					cindex++;
				}

				texture[tindex] = mPlayer.mLife.mGaugeBack.mTextureX;
				texture[tindex + 1] = mPlayer.mLife.mGaugeBack.mTextureY;
				texture[tindex + 2] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				texture[tindex + 3] = mPlayer.mLife.mGaugeBack.mTextureY;
				texture[tindex + 4] = mPlayer.mLife.mGaugeBack.mTextureX;
				texture[tindex + 5] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				texture[tindex + 6] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				texture[tindex + 7] = mPlayer.mLife.mGaugeBack.mTextureY;
				texture[tindex + 8] = mPlayer.mLife.mGaugeBack.mTextureX;
				texture[tindex + 9] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				texture[tindex + 10] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				texture[tindex + 11] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				tindex += 12;

				spriteNum++;
			}
			if (mPlayer.mLife.mBar.mIsActive && spriteNum <= drawObjectMax) {
				{
					x = mPlayer.mLife.mBar.mPosition.mX;
					y = mPlayer.mLife.mBar.mPosition.mY;
					w = mPlayer.mLife.mBar.mWidth;
					h = mPlayer.mLife.mBar.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					vertices[vindex] = left;
					vertices[vindex + 1] = up;
					vertices[vindex + 2] = right;
					vertices[vindex + 3] = up;
					vertices[vindex + 4] = left;
					vertices[vindex + 5] = down;
					vertices[vindex + 6] = right;
					vertices[vindex + 7] = up;
					vertices[vindex + 8] = left;
					vertices[vindex + 9] = down;
					vertices[vindex + 10] = right;
					vertices[vindex + 11] = down;
					vindex += 12;
				}

				//色のセット
				for (int i = 0; i < 6; i++) {
					color[cindex] = mPlayer.mLife.mBar.mColors[0];
					cindex++;
					color[cindex] = mPlayer.mLife.mBar.mColors[1];
					cindex++;
					color[cindex] = mPlayer.mLife.mBar.mColors[2];
					cindex++;
					color[cindex] = mPlayer.mLife.mBar.mColors[3];
					cindex++;
				}

				texture[tindex] = mPlayer.mLife.mBar.mTextureX;
				texture[tindex + 1] = mPlayer.mLife.mBar.mTextureY;
				texture[tindex + 2] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				texture[tindex + 3] = mPlayer.mLife.mBar.mTextureY;
				texture[tindex + 4] = mPlayer.mLife.mBar.mTextureX;
				texture[tindex + 5] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				texture[tindex + 6] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				texture[tindex + 7] = mPlayer.mLife.mBar.mTextureY;
				texture[tindex + 8] = mPlayer.mLife.mBar.mTextureX;
				texture[tindex + 9] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				texture[tindex + 10] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				texture[tindex + 11] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				tindex += 12;

				spriteNum++;
			}
			if (mPlayer.mLife.mGauge.mIsActive && spriteNum <= drawObjectMax) {
				{
					x = mPlayer.mLife.mGauge.mPosition.mX;
					y = mPlayer.mLife.mGauge.mPosition.mY;
					w = mPlayer.mLife.mGauge.mWidth;
					h = mPlayer.mLife.mGauge.mHeight;
					//平行投影
					{
						left = x + (-w * 0.5f);
						right = x + (w * 0.5f);
						up = y + (+h * 0.5f);
						down = y + (-h * 0.5f);
					}
					vertices[vindex] = left;
					vertices[vindex + 1] = up;
					vertices[vindex + 2] = right;
					vertices[vindex + 3] = up;
					vertices[vindex + 4] = left;
					vertices[vindex + 5] = down;
					vertices[vindex + 6] = right;
					vertices[vindex + 7] = up;
					vertices[vindex + 8] = left;
					vertices[vindex + 9] = down;
					vertices[vindex + 10] = right;
					vertices[vindex + 11] = down;
					vindex += 12;
				}

				//色のセット
				for (int i = 0; i < 6; i++) {
					color[cindex] = mPlayer.mLife.mGauge.mColors[0];
					cindex++;
					color[cindex] = mPlayer.mLife.mGauge.mColors[1];
					cindex++;
					color[cindex] = mPlayer.mLife.mGauge.mColors[2];
					cindex++;
					color[cindex] = mPlayer.mLife.mGauge.mColors[3];
					cindex++;
				}

				texture[tindex] = mPlayer.mLife.mGauge.mTextureX;
				texture[tindex + 1] = mPlayer.mLife.mGauge.mTextureY;
				texture[tindex + 2] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				texture[tindex + 3] = mPlayer.mLife.mGauge.mTextureY;
				texture[tindex + 4] = mPlayer.mLife.mGauge.mTextureX;
				texture[tindex + 5] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				texture[tindex + 6] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				texture[tindex + 7] = mPlayer.mLife.mGauge.mTextureY;
				texture[tindex + 8] = mPlayer.mLife.mGauge.mTextureX;
				texture[tindex + 9] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				texture[tindex + 10] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				texture[tindex + 11] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				tindex += 12;

				spriteNum++;
			}

			// 11.残りのモンスター数
			for ( int i=0; i<mCounter.mNumber.mScore.length; i++ ) {
				// The remaining-monster sprites from mCounter are the final entries of the batch.
				if ( spriteNum <= drawObjectMax && mCounter.mNumber.mScore[i].mIsActive ) {
					{
						x = mCounter.mNumber.mScore[i].mPosition.mX;
						y = mCounter.mNumber.mScore[i].mPosition.mY;
						w = mCounter.mNumber.mScore[i].mWidth;
						h = mCounter.mNumber.mScore[i].mHeight;
						//平行投影
						{
							left = x + (-w * 0.5f);
							right = x + (w * 0.5f);
							up = y + (+h * 0.5f);
							down = y + (-h * 0.5f);
						}
						vertices[vindex] = left;
						vertices[vindex+1] = up;
						vertices[vindex+2] = right;
						vertices[vindex+3] = up;
						vertices[vindex+4] = left;
						vertices[vindex+5] = down;
						vertices[vindex+6] = right;
						vertices[vindex+7] = up;
						vertices[vindex+8] = left;
						vertices[vindex+9] = down;
						vertices[vindex+10] = right;
						vertices[vindex+11] = down;
						vindex+=12;
					}

					//色のセット
					for ( int n=0; n<6; n++){
						color[cindex] = mCounter.mNumber.mScore[i].mColors[0];
						cindex++;
						color[cindex] = mCounter.mNumber.mScore[i].mColors[1];
						cindex++;
						color[cindex] = mCounter.mNumber.mScore[i].mColors[2];
						cindex++;
						color[cindex] = mCounter.mNumber.mScore[i].mColors[3];
						cindex++;
					}

					texture[tindex] = mCounter.mNumber.mScore[i].mTextureX;
					texture[tindex+1] = mCounter.mNumber.mScore[i].mTextureY;
					texture[tindex+2] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
					texture[tindex+3] = mCounter.mNumber.mScore[i].mTextureY;
					texture[tindex+4] = mCounter.mNumber.mScore[i].mTextureX;
					texture[tindex+5] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
					texture[tindex+6] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
					texture[tindex+7] = mCounter.mNumber.mScore[i].mTextureY;
					texture[tindex+8] = mCounter.mNumber.mScore[i].mTextureX;
					texture[tindex+9] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
					texture[tindex+10] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
					texture[tindex+11] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
					tindex+=12;

					spriteNum++;
				}
			}


//********************************************************

			final FloatBuffer fv = GraphicUtil.makeFloatBuffer(vertices);
			// One buffer per array; they are handed to GL below with element sizes 2, 4 and 2,
			// matching 12, 24 and 12 floats per sprite.
			final FloatBuffer fc = GraphicUtil.makeFloatBuffer(color);
			final FloatBuffer ft = GraphicUtil.makeFloatBuffer(texture);

			// テクスチャの有効化
			gl.glEnable(GL10.GL_TEXTURE_2D);

			// テクスチャをバインド
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);

			// 頂点のセット
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fv);
			// Every sprite uses the single texture Global.mMapingTexture bound above, which is why
			// one draw call serves all of them.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

			// 色のセット
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, fc);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

			// テクスチャ座標のセット
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, ft);
			// glDrawArrays then draws spriteNum * 6 vertices as separate triangles from index 0;
			// with 10 sprites that is 60 vertices, 20 triangles.
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			// 描画
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, spriteNum * 6);

			// テクスチャの無効化
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);

	        // Blending is switched off before the tire track draws, so the track draws with
	        // blending off unless its own draw enables it.
	        gl.glDisable(GL10.GL_BLEND);//ブレンドを無効に

			//タイヤ跡の表示
		    mTrack.draw(gl);
		}
		catch (Exception e) {
		}
	}

	/***
	 * タッチの処理（フリックとナイフの生成）
	 *
	 * @param event タッチイベント
	 *
	 * @return フリックの結果
	 */
	public boolean touch(MotionEvent event) {

		boolean flick;

		// The flick manager sees the event first and outside the try, so its result is returned
		// even if the handling below throws.
		flick = mFlick.touch(event);

		// Any exception from the enemy groups or knife placement is swallowed; knives already
		// launched by earlier groups on this event stay active.
		try {
			int att;

			// Each group gets the event in turn, 1, 2 then 3; a non-zero result launches one knife
			// and becomes its mMode, so one event can launch up to three knives.
			att = mEnemy1.touch(event);
			if (att != 0) {
				// The first inactive knife is taken; if every knife is active, nothing is launched
				// for this group.
				for (int i = 0; i < mKnife.mKnife.length; i++) {
					if (mKnife.mKnife[i].mIsActive == false) {

						// Extracts the pointer index from the action bits; actions that carry no
						// pointer bits give 0, the first pointer.
						final int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						// Maps the touch from pixels to stage coordinates, with x spanning -1.5 to
						// 1.5 across the display width. With a width of 960, pixel 480 maps to 0
						// and pixel 960 to 1.5.
						float x =((float) 3 / (float) Global.mDisplayWidth) * event.getX(index) - 1.5f;
						float y =((float) 2 / (float) Global.mDisplayHeight) * event.getY(index) - 1.0f;
						// Screen y grows downward and stage y upward: before the flip pixel 0
						// gives -1, so afterward the top edge is 1 and the bottom edge -1.
						y = y * -1;

						mKnife.mKnife[i].mIsActive = true;
						// Positions are centres, so adding half the width and subtracting half the
						// height puts the knife's upper-left corner at the touch point. A knife
						// 0.2 wide and 0.4 high touched at (0, 0) gets centre (0.1, -0.2).
						mKnife.mKnife[i].mPosition.mX = 0.5f * mKnife.mKnife[i].mWidth
								+ x;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						// The group's non-zero result becomes the knife's mode, and the break
						// stops the search so only one knife is taken per group.
						mKnife.mKnife[i].mMode = att;
						break;
					}
				}
			}
			// Group 2 uses the same launch logic as group 1.
			att = mEnemy1_2.touch(event);
			if (att != 0) {
				for (int i = 0; i < mKnife.mKnife.length; i++) {
					if (mKnife.mKnife[i].mIsActive == false) {

						final int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						float x =((float) 3 / (float) Global.mDisplayWidth) * event.getX(index) - 1.5f;
						float y =((float) 2 / (float) Global.mDisplayHeight) * event.getY(index) - 1.0f;
						y = y * -1;

						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = 0.5f * mKnife.mKnife[i].mWidth
								+ x;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode = att;
						break;
					}
				}
			}
			// Group 3 likewise, and it runs even when groups 1 and 2 already launched knives for
			// this event.
			att = mEnemy1_3.touch(event);
			if (att != 0) {
				for (int i = 0; i < mKnife.mKnife.length; i++) {
					if (mKnife.mKnife[i].mIsActive == false) {

						final int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						float x =((float) 3 / (float) Global.mDisplayWidth) * event.getX(index) - 1.5f;
						float y =((float) 2 / (float) Global.mDisplayHeight) * event.getY(index) - 1.0f;
						y = y * -1;

						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = 0.5f * mKnife.mKnife[i].mWidth
								+ x;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode = att;
						break;
					}
				}
			}
		} catch (Exception e) {
		}

		// Only the flick result is returned; knife launches do not affect it.
		return flick;
	}
}
