/*
 * Runs one stage of a touch game. It owns the background, three enemy groups, a pool of knife
 * sprites, the player's life and level display, a remaining-enemy counter and a tire track, and
 * ties them together each frame. Each frame, upload advances every part, tallies attacks and
 * kills, and checks the end condition. draw renders all sprites except the track as one textured
 * triangle batch and then lets the track draw itself, and touch handles each input event. Kills
 * lower the static mEnemyCount and the on-screen counter side by side. When enemies or life run
 * out, stageEnd waits END_TIME calls and then switches Global.mGameScene to the result scene.
 */
package com.beldavan.stage10;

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
 * Every stage object sits in a public field and is created only in the constructor, so upload,
 * draw and touch always work on the same instances for the lifetime of the manager.
 */
public class StageManager {
	public BackGroundManager mBg;
	/**
	 * Counts the stageEnd calls left after the stage has ended. It moves only on calls where an
	 * end condition holds: it pauses without resetting on any other call, and goes back to
	 * END_TIME only when it reaches zero.
	 */
	public int mEndTime = END_TIME;
	/**
	 * Length of the post-end wait, counted in stageEnd calls rather than in any time unit.
	 */
	public static final int END_TIME = 100;
	//Enemyクラス
	public Enemy1_1 mEnemy1;
	/**
	 * The three enemy groups are handled alike in upload, draw and touch, except that Enemy1_3
	 * reports its attacks through mFreeInt[HIT_ATTACK] instead of through an ATTACK mode.
	 */
	public Enemy1_2 mEnemy1_2;
	public Enemy1_3 mEnemy1_3;
	/**
	 * Pool of knife and stab sprites. touch activates the first inactive knife on each enemy hit,
	 * and draw emits every active knife and stab at the position stored on it.
	 */
	public KnifeManager mKnife;
	/**
	 * Kills needed to end the stage by clearing it. It seeds both mEnemyCount and the
	 * MonsterCounter, so the two counts start equal, and upload lowers them together on each kill.
	 */
	public static final int ENEMY_MAX = 40;
	/**
	 * This is static, so every StageManager shares the remaining-enemy count. It goes back to
	 * ENEMY_MAX in the constructor, and in stageEnd when the end timer runs out.
	 * It can go below zero, because kills keep being counted after the stage has ended.
	 */
	public static int mEnemyCount = ENEMY_MAX;
	/**
	 * On-screen remaining count. upload lowers its mCounter field directly for each kill and then
	 * calls its update, and draw renders its active digit sprites.
	 */
	public MonsterCounter mCounter;
	/**
	 * Updated first in upload and drawn last in draw, outside the sprite batch.
	 */
	public TireTrack mTrack;

	/**
	 * Receives every touch event before the enemies do, and its result is what touch returns.
	 */
	public FlickManager mFlick;
	/**
	 * Holds the life and level objects. upload subtracts damage straight from mLife.mLife and
	 * passes exp to mLevel.addExp, and stageEnd reads mLife.mLife to detect defeat.
	 */
	public PlayerManager mPlayer;

	/**
	 * Builds every part and resets the static mEnemyCount, so creating a new manager also restarts
	 * the count seen by any other instance.
	 */
	public StageManager() {
		//背景管理
		mBg = new BackGroundManager();
		//轍の管理
		mTrack = new TireTrack();
		//フリックの管理
		mFlick = new FlickManager();
		// Gives the flick handler the same TireTrack that this manager updates in upload and draws
		// at the end of draw, so flick input and track rendering act on one object.
		mFlick.mTrack = mTrack;

		//敵データの用意
		mEnemy1 = new Enemy1_1();
		// Enemy groups are created before the player and the knives; none of them receives a
		// reference to another here.
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();

		//プレイヤー管理
		mPlayer = new PlayerManager();

		//ナイフの管理
		mKnife = new KnifeManager();

		//敵カットした個数カウンター
		mEnemyCount = ENEMY_MAX;
		// The counter starts from the same ENEMY_MAX as mEnemyCount, and upload decrements both on
		// each kill so the two stay in step.
		mCounter = new MonsterCounter(ENEMY_MAX);
	}

	/**
	 * Advances one frame. It updates every part, scans all enemies for attacks and kills,
	 * refreshes the counter, and applies damage and exp only while stageEnd reports the stage
	 * still running.
	 */
	public void upload() {

		// The track is updated first; it is the same object the flick handler writes to during
		// touch.
		mTrack.update();
		mKnife.update();

		// Enemies are updated before the scans below, so the scans read the modes and flags these
		// calls have just set; moving the updates after the scans would delay every hit and kill
		// by one frame.
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();

		//プレイヤー処理
		mPlayer.update();

		// Totals for all three groups are gathered first, so life and level change at most once
		// per call and only after stageEnd has been checked. Example: two Enemy1_1 in ATTACK plus
		// one Enemy1_3 with its flag set give lDamage 3 for this call.
		int lDamage = 0;
		int lExp = 0;
		for(int i=0; i < mEnemy1.mEnemy.length; i++) {
			//画面外なら攻撃してくる
			if(mEnemy1.mEnemy[i].mMode ==  Enemy1_1.ATTACK) {
				// An enemy in mode ATTACK adds one damage on every call while it stays in that
				// mode, not once per attack.
				lDamage++;
			}
			//切ったなら経験値ゲット
			//さらに組み合わせ＋相手のHPが０ならこれは死亡処理とみなす
			if(mEnemy1.mEnemy[i].mMode ==  Enemy1_1.DAMAGE && mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1) {
				// A kill needs both mode DAMAGE and mFreeInt[DAMAGE_COUNT] == 1. It is counted on
				// every call in which both hold, so unless the enemy leaves that state after one
				// frame, the same enemy is counted again on the next call and takes more than one
				// off each counter.
				lExp++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Enemy1_2 follows the Enemy1_1 rules: an enemy staying in ATTACK adds one damage per
		// call, and DAMAGE with DAMAGE_COUNT equal to 1 counts a kill.
		for(int i=0; i < mEnemy1_2.mEnemy.length; i++) {
			//画面外なら攻撃してくる
			if(mEnemy1_2.mEnemy[i].mMode ==  Enemy1_2.ATTACK) {
				lDamage++;
			}
			//切ったなら経験値ゲット
			//さらに組み合わせ＋相手のHPが０ならこれは死亡処理とみなす
			if(mEnemy1_2.mEnemy[i].mMode ==  Enemy1_2.DAMAGE && mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1) {
				lExp++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Enemy1_3 differs only in how attacks are read; its kills use the same DAMAGE and
		// DAMAGE_COUNT test as the other groups.
		for(int i=0; i < mEnemy1_3.mEnemy.length; i++) {
			//画面外なら攻撃してくる
			if(mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] ==  1) {
				// Enemy1_3 reports its attacks through a one-shot flag instead of through mMode.
				// Clearing the flag here means each attack deals one damage exactly once. Any
				// other reader of mFreeInt[HIT_ATTACK] has to look at it before this loop runs.
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				lDamage++;
			}
			//切ったなら経験値ゲット
			//さらに組み合わせ＋相手のHPが０ならこれは死亡処理とみなす
			if(mEnemy1_3.mEnemy[i].mMode ==  Enemy1_3.DAMAGE && mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] ==1) {
				lExp++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Runs after this call's kills have been subtracted from mCounter.mCounter, so the
		// counter's own update works with the new value.
		mCounter.update();
		// stageEnd runs after the kills are counted, so the kill that brings mEnemyCount to zero
		// ends the stage in the same call, and that call's damage and exp are not applied. The
		// call also decrements mEndTime, so this line is what drives the post-end countdown.
		if(!stageEnd()) {
			//被ダメージ処理
			mPlayer.mLife.mLife -= lDamage;

			//経験値処理
			mPlayer.mLevel.addExp(lExp);
		}

	}
	/**
	 * Returns true while either end condition holds. Each such call also counts mEndTime down, and
	 * when it reaches zero the method resets the counts and switches to the result scene. Every
	 * call counts, so calling it from anywhere besides upload shortens the wait.
	 */
	public boolean stageEnd() {
		// Both conditions are checked on every call, and either one alone is enough to end the
		// stage.
		boolean lBoo = false;
		//敵数が０になったら終了
		if(mEnemyCount <= 0) {
			lBoo = true;
		}
		//プレイヤーライフ０でも終了
		if(mPlayer.mLife.mLife <= 0) {
			lBoo = true;
		}
		//終了後、一定時間待ってから画面遷移
		if(lBoo) {
			// Example: with END_TIME 100, the first call that sees mEnemyCount at 0 leaves
			// mEndTime at 99, and the hundredth such call takes it to 0 and triggers the scene
			// switch.
			mEndTime--;
			if(mEndTime <= 0) {
				// The clear path is checked first. If life is also at zero, this block sets
				// isGameClear and resets mEnemyCount, and the next block still sees mLife.mLife <=
				// 0 and sets RESULT again, so running out of both at once still counts as cleared.
				if(mEnemyCount <= 0) {
					// Resetting both lets the countdown start over from END_TIME and makes the
					// enemy-count condition false again.
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
					Global.isGameClear = true;

					//次ステージとコレクションの解放
					GameDatabase.stageRerease(11);
					GameDatabase.collectionRerease(10);
				}
				// The defeat path changes only the scene and the two counts; Global.isGameClear is
				// left as it was. mLife.mLife is not reset here, so the life condition keeps
				// stageEnd returning true on later calls.
				if(mPlayer.mLife.mLife <= 0) {
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
				}
			}
		}

		// True from the call on which an end condition first holds, including the call that
		// finishes the countdown.
		return lBoo;
	}
	/**
	 * Builds one batch of textured, tinted quads for every active sprite except the tire track and
	 * draws it with a single glDrawArrays call, then lets the track draw itself. A counting pass
	 * sizes the arrays, and a filling pass writes them in a fixed layer order. Any exception in
	 * the method is caught and dropped, which skips the rest of that frame's drawing.
	 */
	public void draw(GL10 gl) {

		try {
			// Blends each fragment with what is already drawn according to its source alpha, so
			// the alpha in each sprite's colour sets how transparent that sprite is.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			//四角形の最大数を確認
			int lDrawObjectMax = 0;


			//背景
			if(mBg.mBg.mIsActive) {
				// Counting pass: one slot per active sprite, using the same mIsActive tests as the
				// filling pass, so the arrays always have room for every quad the filling pass can
				// write.
				lDrawObjectMax++;
			}
			// Each Enemy1_3 slot can add up to three quads: body, cursor and claw. mCorsor and
			// mClaw are read with the same index as mEnemy, so they must be at least as long as
			// mEnemy.
			for(int i=0; i < mEnemy1_3.mEnemy.length; i++) {
				if(mEnemy1_3.mEnemy[i].mIsActive) {
					lDrawObjectMax++;
				}
				// Cursors and claws are counted on their own flags, independent of their enemy's.
				// A cursor can be counted here yet skipped in the filling pass when its enemy is
				// inactive, which only leaves unused room at the end of the arrays.
				if(mEnemy1_3.mCorsor[i].mIsActive) {
					lDrawObjectMax++;
				}
				if(mEnemy1_3.mClaw[i].mIsActive) {
					lDrawObjectMax++;
				}
			}
			for(int i=0; i < mEnemy1.mEnemy.length; i++) {
				if(mEnemy1.mEnemy[i].mIsActive) {
					lDrawObjectMax++;
				}
				if(mEnemy1.mCorsor[i].mIsActive) {
					lDrawObjectMax++;
				}
				if(mEnemy1.mClaw[i].mIsActive) {
					lDrawObjectMax++;
				}
			}
			for(int i=0; i < mEnemy1_2.mEnemy.length; i++) {
				if(mEnemy1_2.mEnemy[i].mIsActive) {
					lDrawObjectMax++;
				}
				if(mEnemy1_2.mCorsor[i].mIsActive) {
					lDrawObjectMax++;
				}
				if(mEnemy1_2.mClaw[i].mIsActive) {
					lDrawObjectMax++;
				}
			}

			//レベルロゴ
			if(mPlayer.mLevel.mLogoLevel.mIsActive) {
				lDrawObjectMax++;
			}
			// Every active digit of the level number, and below of the counter, is counted,
			// matching the per-digit loops of the filling pass.
			for(int i=0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {
				if(mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
					lDrawObjectMax++;
				}
			}
			for(int i=0; i < mCounter.mNumber.mScore.length; i++) {
				if(mCounter.mNumber.mScore[i].mIsActive) {
					lDrawObjectMax++;
				}
			}
			//レベル
			if(mPlayer.mLevel.mBar.mIsActive) {
				lDrawObjectMax++;
			}
			if(mPlayer.mLevel.mGauge.mIsActive) {
				lDrawObjectMax++;
			}
			if(mPlayer.mLevel.mGaugeBack.mIsActive) {
				lDrawObjectMax++;
			}

			//ライフ
			if(mPlayer.mLife.mBar.mIsActive) {
				lDrawObjectMax++;
			}
			if(mPlayer.mLife.mGauge.mIsActive) {
				lDrawObjectMax++;
			}
			if(mPlayer.mLife.mGaugeBack.mIsActive) {
				lDrawObjectMax++;
			}

			// Each knife slot can add two quads, the knife and the stab at the same index.
			for(int i=0; i < mKnife.mKnife.length; i++) {
				if(mKnife.mKnife[i].mIsActive) {
					lDrawObjectMax++;
				}
				if(mKnife.mStab[i].mIsActive) {
					lDrawObjectMax++;
				}
			}


			// Each quad is two triangles, or six vertices: 12 floats of x,y position, 24 floats of
			// RGBA colour and 12 floats of texture coordinates. Example: 10 active sprites give
			// arrays of 120, 240 and 120 floats. With nothing active the arrays are empty and zero
			// vertices are drawn.
			float[] lVertices = new float[12 * lDrawObjectMax];
			float[] lColors = new float[24 * lDrawObjectMax];
			float[] lCoords = new float[12 * lDrawObjectMax];

			// Write positions into the three arrays; each quad advances them by 12, 24 and 12.
			int lCount = 0;
			int lCountColor = 0;
			int lCountCoord = 0;

			// Quads actually written, which sets the vertex count passed to glDrawArrays. It can
			// end below lDrawObjectMax, and the unused tail of the arrays is then never drawn.
			int lRealObjectMax = 0;

			// The background is written first, so it is the bottom layer under everything else in
			// the batch.
			if(mBg.mBg.mIsActive) {
				if(lRealObjectMax <= lDrawObjectMax) {

					float lCenterX = mBg.mBg.mPosition.mX;
					float lCenterY = mBg.mBg.mPosition.mY;
					float lWidth = mBg.mBg.mWidth;
					float lHeight = mBg.mBg.mHeight;

					// Corners come from the centre and size. Example: centre (0.2, -0.1), width
					// 0.4 and height 0.6 give left 0.0, right 0.4, top 0.2 and bottom -0.4. y
					// grows upward here, as in the flipped touch coordinates.
					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					// Vertex order is (left,top), (right,top), (left,bottom), then (right,top),
					// (left,bottom), (right,bottom): two triangles sharing the top-right to
					// bottom-left diagonal. The colour and texture arrays follow the same
					// six-vertex order, so all three must be changed together.
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					// One RGBA value is repeated for all six vertices, giving each sprite a single
					// flat tint.
					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mBg.mBg.mColors[0];
						lColors[lCountColor++] = mBg.mBg.mColors[1];
						lColors[lCountColor++] = mBg.mBg.mColors[2];
						lColors[lCountColor++] = mBg.mBg.mColors[3];
					}

					// Texture rectangle within the shared texture. mTextureY goes with the top
					// edge and mTextureY + mTextureHeight with the bottom, and mTextureX goes with
					// the left edge and mTextureX + mTextureWidth with the right, in the same
					// vertex order as above.
					lCoords[lCountCoord++] = mBg.mBg.mTextureX;
					lCoords[lCountCoord++] = mBg.mBg.mTextureY;
					lCoords[lCountCoord++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
					lCoords[lCountCoord++] = mBg.mBg.mTextureY;
					lCoords[lCountCoord++] = mBg.mBg.mTextureX;
					lCoords[lCountCoord++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
					lCoords[lCountCoord++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
					lCoords[lCountCoord++] = mBg.mBg.mTextureY;
					lCoords[lCountCoord++] = mBg.mBg.mTextureX;
					lCoords[lCountCoord++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
					lCoords[lCountCoord++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
					lCoords[lCountCoord++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;

					lRealObjectMax++;
				}
			}

			//幅の小さい順に描画するのでソートする
			int[] lRank3 = new int[mEnemy1_3.mEnemy.length];
			// clone() copies only the array, so the objects are still the ones in
			// mEnemy1_3.mEnemy. The index written into mFreeInt[SORT_INDEX] lands on the real
			// enemies and overwrites that slot on every frame, so nothing else can keep data there.
			BaseObject[] lMassiveData3 = mEnemy1_3.mEnemy.clone();
			// Only a holder for the swap below; because it reads element 0, an empty enemy array
			// throws here and, through the catch, skips the whole frame.
			BaseObject lIdou3 = lMassiveData3[0];

			// Each enemy is stamped with its slot in mEnemy before sorting, so after the clone is
			// reordered every entry still carries its original index.
			for(int i=0; i < lMassiveData3.length; i++) {
				//現在位置
				lMassiveData3[i].mFreeInt[Enemy1_3.SORT_INDEX] = i;
			}

			// Sorts the clone by mWidth in ascending order by testing every pair (i, j) and
			// swapping when the i-th is narrower than the j-th; equal widths never swap. Example
			// with widths [3,1,2]: i=1 swaps with j=0 to give [1,3,2], then i=2 swaps with j=1 to
			// give [1,2,3]. The cost is n squared comparisons each frame.
			for(int i=0; i < mEnemy1_3.mEnemy.length; i++) {
				for(int j=0; j < mEnemy1_3.mEnemy.length; j++) {
					//小さいなら換えるべきである
					if(lMassiveData3[i].mWidth < lMassiveData3[j].mWidth) {
						//入れ替わり処理
						lIdou3 = lMassiveData3[i];
						lMassiveData3[i] = lMassiveData3[j];
						lMassiveData3[j] = lIdou3;
					}
				}
			}
			//小さい順が完成
			//順位と、表示座標の埋め合わせ
			for(int i=0; i < lRank3.length; i++) {
				// lRank3[k] is the mEnemy index of the k-th narrowest enemy. The loops below reach
				// mEnemy, mCorsor and mClaw through it, so narrower enemies are written first and
				// wider ones are blended over them.
				lRank3[i] = lMassiveData3[i].mFreeInt[Enemy1_3.SORT_INDEX];
			}

			// Enemy1_3 bodies are written first of the three groups, directly above the
			// background, so Enemy1_1 and Enemy1_2 bodies lie over them whatever their widths.
			for(int i=0; i < mEnemy1_3.mEnemy.length; i++) {
				if(mEnemy1_3.mEnemy[lRank3[i]].mIsActive) {
					if(lRealObjectMax <= lDrawObjectMax) {
						float lCenterX = mEnemy1_3.mEnemy[lRank3[i]].mPosition.mX;
						float lCenterY = mEnemy1_3.mEnemy[lRank3[i]].mPosition.mY;
						float lWidth = mEnemy1_3.mEnemy[lRank3[i]].mWidth;
						float lHeight = mEnemy1_3.mEnemy[lRank3[i]].mHeight;

						float lLeft = -0.5f * lWidth + lCenterX;
						float lRight = 0.5f * lWidth + lCenterX;
						float lTop = 0.5f * lHeight + lCenterY;
						float lBottom = -0.5f * lHeight + lCenterY;

						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lBottom;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lBottom;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lBottom;

						for(int k=0; k < 6; k++) {
							lColors[lCountColor++] = mEnemy1_3.mEnemy[lRank3[i]].mColors[0];
							lColors[lCountColor++] = mEnemy1_3.mEnemy[lRank3[i]].mColors[1];
							lColors[lCountColor++] = mEnemy1_3.mEnemy[lRank3[i]].mColors[2];
							lColors[lCountColor++] = mEnemy1_3.mEnemy[lRank3[i]].mColors[3];
						}

						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureX + mEnemy1_3.mEnemy[lRank3[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureY + mEnemy1_3.mEnemy[lRank3[i]].mTextureHeight;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureX + mEnemy1_3.mEnemy[lRank3[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureY + mEnemy1_3.mEnemy[lRank3[i]].mTextureHeight;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureX + mEnemy1_3.mEnemy[lRank3[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1_3.mEnemy[lRank3[i]].mTextureY + mEnemy1_3.mEnemy[lRank3[i]].mTextureHeight;

						lRealObjectMax++;

						// A cursor is written only together with its enemy and reuses the enemy's
						// rectangle, so only its own colour and texture rectangle are read. It
						// follows its enemy directly, which puts it above that enemy and below the
						// next wider one.
						if(mEnemy1_3.mCorsor[lRank3[i]].mIsActive) {
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lBottom;

							for(int k=0; k < 6; k++) {
								lColors[lCountColor++] = mEnemy1_3.mCorsor[lRank3[i]].mColors[0];
								lColors[lCountColor++] = mEnemy1_3.mCorsor[lRank3[i]].mColors[1];
								lColors[lCountColor++] = mEnemy1_3.mCorsor[lRank3[i]].mColors[2];
								lColors[lCountColor++] = mEnemy1_3.mCorsor[lRank3[i]].mColors[3];
							}

							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureX + mEnemy1_3.mCorsor[lRank3[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureY + mEnemy1_3.mCorsor[lRank3[i]].mTextureHeight;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureX + mEnemy1_3.mCorsor[lRank3[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureY + mEnemy1_3.mCorsor[lRank3[i]].mTextureHeight;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureX + mEnemy1_3.mCorsor[lRank3[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1_3.mCorsor[lRank3[i]].mTextureY + mEnemy1_3.mCorsor[lRank3[i]].mTextureHeight;

							lRealObjectMax++;
						}
					}
				}
			}
			//幅の小さい順に描画するのでソートする
			int[] lRank = new int[mEnemy1.mEnemy.length];
			// Same width sort as for Enemy1_3. mFreeInt[SORT_INDEX] of these enemies is overwritten
			// every frame too.
			BaseObject[] lMassiveData = mEnemy1.mEnemy.clone();
			BaseObject lIdou = lMassiveData[0];

			for(int i=0; i < lMassiveData.length; i++) {
				//現在位置
				lMassiveData[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
			}

			for(int i=0; i < mEnemy1.mEnemy.length; i++) {
				for(int j=0; j < mEnemy1.mEnemy.length; j++) {
					//小さいなら換えるべきである
					if(lMassiveData[i].mWidth < lMassiveData[j].mWidth) {
						//入れ替わり処理
						lIdou = lMassiveData[i];
						lMassiveData[i] = lMassiveData[j];
						lMassiveData[j] = lIdou;
					}
				}
			}
			//小さい順が完成
			//順位と、表示座標の埋め合わせ
			for(int i=0; i < lRank.length; i++) {
				// lRank is also used later by the Enemy1_1 claw loop, so claws come out in the
				// same width order as their bodies.
				lRank[i] = lMassiveData[i].mFreeInt[Enemy1_1.SORT_INDEX];
			}

			// Enemy1_1 bodies and cursors follow all of Enemy1_3's, so this group lies above
			// Enemy1_3; widths are compared only within a group.
			for(int i=0; i < mEnemy1.mEnemy.length; i++) {
				if(mEnemy1.mEnemy[lRank[i]].mIsActive) {
					if(lRealObjectMax <= lDrawObjectMax) {
						float lCenterX = mEnemy1.mEnemy[lRank[i]].mPosition.mX;
						float lCenterY = mEnemy1.mEnemy[lRank[i]].mPosition.mY;
						float lWidth = mEnemy1.mEnemy[lRank[i]].mWidth;
						float lHeight = mEnemy1.mEnemy[lRank[i]].mHeight;

						float lLeft = -0.5f * lWidth + lCenterX;
						float lRight = 0.5f * lWidth + lCenterX;
						float lTop = 0.5f * lHeight + lCenterY;
						float lBottom = -0.5f * lHeight + lCenterY;

						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lBottom;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lBottom;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lBottom;

						for(int k=0; k < 6; k++) {
							lColors[lCountColor++] = mEnemy1.mEnemy[lRank[i]].mColors[0];
							lColors[lCountColor++] = mEnemy1.mEnemy[lRank[i]].mColors[1];
							lColors[lCountColor++] = mEnemy1.mEnemy[lRank[i]].mColors[2];
							lColors[lCountColor++] = mEnemy1.mEnemy[lRank[i]].mColors[3];
						}

						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureX + mEnemy1.mEnemy[lRank[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureY + mEnemy1.mEnemy[lRank[i]].mTextureHeight;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureX + mEnemy1.mEnemy[lRank[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureY + mEnemy1.mEnemy[lRank[i]].mTextureHeight;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureX + mEnemy1.mEnemy[lRank[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1.mEnemy[lRank[i]].mTextureY + mEnemy1.mEnemy[lRank[i]].mTextureHeight;

						lRealObjectMax++;

						if(mEnemy1.mCorsor[lRank[i]].mIsActive) {
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lBottom;

							for(int k=0; k < 6; k++) {
								lColors[lCountColor++] = mEnemy1.mCorsor[lRank[i]].mColors[0];
								lColors[lCountColor++] = mEnemy1.mCorsor[lRank[i]].mColors[1];
								lColors[lCountColor++] = mEnemy1.mCorsor[lRank[i]].mColors[2];
								lColors[lCountColor++] = mEnemy1.mCorsor[lRank[i]].mColors[3];
							}

							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureX + mEnemy1.mCorsor[lRank[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureY + mEnemy1.mCorsor[lRank[i]].mTextureHeight;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureX + mEnemy1.mCorsor[lRank[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureY + mEnemy1.mCorsor[lRank[i]].mTextureHeight;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureX + mEnemy1.mCorsor[lRank[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1.mCorsor[lRank[i]].mTextureY + mEnemy1.mCorsor[lRank[i]].mTextureHeight;

							lRealObjectMax++;
						}
					}
				}
			}


			//幅の小さい順に描画するのでソートする
			int[] lRank2 = new int[mEnemy1_2.mEnemy.length];
			// Same width sort for Enemy1_2; its mFreeInt[SORT_INDEX] slot is overwritten on every
			// frame as well.
			BaseObject[] lMassiveData2 = mEnemy1_2.mEnemy.clone();
			BaseObject lIdou2 = lMassiveData2[0];

			for(int i=0; i < lMassiveData2.length; i++) {
				//現在位置
				lMassiveData2[i].mFreeInt[Enemy1_2.SORT_INDEX] = i;
			}

			for(int i=0; i < mEnemy1_2.mEnemy.length; i++) {
				for(int j=0; j < mEnemy1_2.mEnemy.length; j++) {
					//小さいなら換えるべきである
					if(lMassiveData2[i].mWidth < lMassiveData2[j].mWidth) {
						//入れ替わり処理
						lIdou2 = lMassiveData2[i];
						lMassiveData2[i] = lMassiveData2[j];
						lMassiveData2[j] = lIdou2;
					}
				}
			}
			//小さい順が完成
			//順位と、表示座標の埋め合わせ
			for(int i=0; i < lRank2.length; i++) {
				lRank2[i] = lMassiveData2[i].mFreeInt[Enemy1_2.SORT_INDEX];
			}

			// Enemy1_2 bodies and cursors are written after both other groups, so they lie above
			// every other enemy body.
			for(int i=0; i < mEnemy1_2.mEnemy.length; i++) {
				if(mEnemy1_2.mEnemy[lRank2[i]].mIsActive) {
					if(lRealObjectMax <= lDrawObjectMax) {
						float lCenterX = mEnemy1_2.mEnemy[lRank2[i]].mPosition.mX;
						float lCenterY = mEnemy1_2.mEnemy[lRank2[i]].mPosition.mY;
						float lWidth = mEnemy1_2.mEnemy[lRank2[i]].mWidth;
						float lHeight = mEnemy1_2.mEnemy[lRank2[i]].mHeight;

						float lLeft = -0.5f * lWidth + lCenterX;
						float lRight = 0.5f * lWidth + lCenterX;
						float lTop = 0.5f * lHeight + lCenterY;
						float lBottom = -0.5f * lHeight + lCenterY;

						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lBottom;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lTop;
						lVertices[lCount++] = lLeft;
						lVertices[lCount++] = lBottom;
						lVertices[lCount++] = lRight;
						lVertices[lCount++] = lBottom;

						for(int k=0; k < 6; k++) {
							lColors[lCountColor++] = mEnemy1_2.mEnemy[lRank2[i]].mColors[0];
							lColors[lCountColor++] = mEnemy1_2.mEnemy[lRank2[i]].mColors[1];
							lColors[lCountColor++] = mEnemy1_2.mEnemy[lRank2[i]].mColors[2];
							lColors[lCountColor++] = mEnemy1_2.mEnemy[lRank2[i]].mColors[3];
						}

						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureX + mEnemy1_2.mEnemy[lRank2[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureY + mEnemy1_2.mEnemy[lRank2[i]].mTextureHeight;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureX + mEnemy1_2.mEnemy[lRank2[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureY;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureX;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureY + mEnemy1_2.mEnemy[lRank2[i]].mTextureHeight;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureX + mEnemy1_2.mEnemy[lRank2[i]].mTextureWidth;
						lCoords[lCountCoord++] = mEnemy1_2.mEnemy[lRank2[i]].mTextureY + mEnemy1_2.mEnemy[lRank2[i]].mTextureHeight;

						lRealObjectMax++;

						if(mEnemy1_2.mCorsor[lRank2[i]].mIsActive) {
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lBottom;

							for(int k=0; k < 6; k++) {
								lColors[lCountColor++] = mEnemy1_2.mCorsor[lRank2[i]].mColors[0];
								lColors[lCountColor++] = mEnemy1_2.mCorsor[lRank2[i]].mColors[1];
								lColors[lCountColor++] = mEnemy1_2.mCorsor[lRank2[i]].mColors[2];
								lColors[lCountColor++] = mEnemy1_2.mCorsor[lRank2[i]].mColors[3];
							}

							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureX + mEnemy1_2.mCorsor[lRank2[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureY + mEnemy1_2.mCorsor[lRank2[i]].mTextureHeight;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureX + mEnemy1_2.mCorsor[lRank2[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureY;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureX;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureY + mEnemy1_2.mCorsor[lRank2[i]].mTextureHeight;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureX + mEnemy1_2.mCorsor[lRank2[i]].mTextureWidth;
							lCoords[lCountCoord++] = mEnemy1_2.mCorsor[lRank2[i]].mTextureY + mEnemy1_2.mCorsor[lRank2[i]].mTextureHeight;

							lRealObjectMax++;
						}
					}
				}
			}

			// Knives and stabs come after every enemy body and cursor, so they lie above them, and
			// each knife is followed by the stab at the same index.
			for(int i=0; i < mKnife.mKnife.length; i++) {
				if(mKnife.mKnife[i].mIsActive) {
					float lCenterX = mKnife.mKnife[i].mPosition.mX;
					float lCenterY = mKnife.mKnife[i].mPosition.mY;
					float lWidth = mKnife.mKnife[i].mWidth;
					float lHeight = mKnife.mKnife[i].mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mKnife.mKnife[i].mColors[0];
						lColors[lCountColor++] = mKnife.mKnife[i].mColors[1];
						lColors[lCountColor++] = mKnife.mKnife[i].mColors[2];
						lColors[lCountColor++] = mKnife.mKnife[i].mColors[3];
					}

					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureX;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureY;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureY;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureX;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureY;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureX;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					lCoords[lCountCoord++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;

					lRealObjectMax++;
				}
				// mStab is read with the knife index, so it must be at least as long as mKnife.
				if(mKnife.mStab[i].mIsActive) {
					float lCenterX = mKnife.mStab[i].mPosition.mX;
					float lCenterY = mKnife.mStab[i].mPosition.mY;
					float lWidth = mKnife.mStab[i].mWidth;
					float lHeight = mKnife.mStab[i].mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mKnife.mStab[i].mColors[0];
						lColors[lCountColor++] = mKnife.mStab[i].mColors[1];
						lColors[lCountColor++] = mKnife.mStab[i].mColors[2];
						lColors[lCountColor++] = mKnife.mStab[i].mColors[3];
					}

					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureX;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureY;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureY;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureX;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureY;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureX;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					lCoords[lCountCoord++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;

					lRealObjectMax++;
				}
			}
			//先端の爪
			for(int i=0; i < mEnemy1_3.mEnemy.length; i++) {
				// Claws keep their group's width order but are written after all bodies and
				// knives, so every claw lies above every enemy body and knife. Unlike cursors,
				// claws use their own position and size.
				if(mEnemy1_3.mClaw[lRank3[i]].mIsActive) {
					float lCenterX = mEnemy1_3.mClaw[lRank3[i]].mPosition.mX;
					float lCenterY = mEnemy1_3.mClaw[lRank3[i]].mPosition.mY;
					float lWidth = mEnemy1_3.mClaw[lRank3[i]].mWidth;
					float lHeight = mEnemy1_3.mClaw[lRank3[i]].mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mEnemy1_3.mClaw[lRank3[i]].mColors[0];
						lColors[lCountColor++] = mEnemy1_3.mClaw[lRank3[i]].mColors[1];
						lColors[lCountColor++] = mEnemy1_3.mClaw[lRank3[i]].mColors[2];
						lColors[lCountColor++] = mEnemy1_3.mClaw[lRank3[i]].mColors[3];
					}

					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureX + mEnemy1_3.mClaw[lRank3[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureY + mEnemy1_3.mClaw[lRank3[i]].mTextureHeight;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureX + mEnemy1_3.mClaw[lRank3[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureY + mEnemy1_3.mClaw[lRank3[i]].mTextureHeight;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureX + mEnemy1_3.mClaw[lRank3[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1_3.mClaw[lRank3[i]].mTextureY + mEnemy1_3.mClaw[lRank3[i]].mTextureHeight;

					lRealObjectMax++;
				}
			}
			//先端の爪
			for(int i=0; i < mEnemy1.mEnemy.length; i++) {
				// Enemy1_1 claws, in the order given by lRank from the body pass.
				if(mEnemy1.mClaw[lRank[i]].mIsActive) {
					float lCenterX = mEnemy1.mClaw[lRank[i]].mPosition.mX;
					float lCenterY = mEnemy1.mClaw[lRank[i]].mPosition.mY;
					float lWidth = mEnemy1.mClaw[lRank[i]].mWidth;
					float lHeight = mEnemy1.mClaw[lRank[i]].mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mEnemy1.mClaw[lRank[i]].mColors[0];
						lColors[lCountColor++] = mEnemy1.mClaw[lRank[i]].mColors[1];
						lColors[lCountColor++] = mEnemy1.mClaw[lRank[i]].mColors[2];
						lColors[lCountColor++] = mEnemy1.mClaw[lRank[i]].mColors[3];
					}

					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureX + mEnemy1.mClaw[lRank[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureY + mEnemy1.mClaw[lRank[i]].mTextureHeight;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureX + mEnemy1.mClaw[lRank[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureY + mEnemy1.mClaw[lRank[i]].mTextureHeight;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureX + mEnemy1.mClaw[lRank[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1.mClaw[lRank[i]].mTextureY + mEnemy1.mClaw[lRank[i]].mTextureHeight;

					lRealObjectMax++;
				}
			}
			//先端の爪
			for(int i=0; i < mEnemy1_2.mEnemy.length; i++) {
				// Enemy1_2 claws come last among the claws, in the order given by lRank2.
				if(mEnemy1_2.mClaw[lRank2[i]].mIsActive) {
					float lCenterX = mEnemy1_2.mClaw[lRank2[i]].mPosition.mX;
					float lCenterY = mEnemy1_2.mClaw[lRank2[i]].mPosition.mY;
					float lWidth = mEnemy1_2.mClaw[lRank2[i]].mWidth;
					float lHeight = mEnemy1_2.mClaw[lRank2[i]].mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mEnemy1_2.mClaw[lRank2[i]].mColors[0];
						lColors[lCountColor++] = mEnemy1_2.mClaw[lRank2[i]].mColors[1];
						lColors[lCountColor++] = mEnemy1_2.mClaw[lRank2[i]].mColors[2];
						lColors[lCountColor++] = mEnemy1_2.mClaw[lRank2[i]].mColors[3];
					}

					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureX + mEnemy1_2.mClaw[lRank2[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureY + mEnemy1_2.mClaw[lRank2[i]].mTextureHeight;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureX + mEnemy1_2.mClaw[lRank2[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureY;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureX;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureY + mEnemy1_2.mClaw[lRank2[i]].mTextureHeight;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureX + mEnemy1_2.mClaw[lRank2[i]].mTextureWidth;
					lCoords[lCountCoord++] = mEnemy1_2.mClaw[lRank2[i]].mTextureY + mEnemy1_2.mClaw[lRank2[i]].mTextureHeight;

					lRealObjectMax++;
				}
			}


			//レベルロゴ
			if(mPlayer.mLevel.mLogoLevel.mIsActive) {
				// The HUD is written after the playfield. The order is level logo, level digits,
				// level gauge back, bar and gauge, then the same three parts for life, then the
				// counter digits.
				if(lRealObjectMax <= lDrawObjectMax) {
					float lCenterX = mPlayer.mLevel.mLogoLevel.mPosition.mX;
					float lCenterY = mPlayer.mLevel.mLogoLevel.mPosition.mY;
					float lWidth = mPlayer.mLevel.mLogoLevel.mWidth;
					float lHeight = mPlayer.mLevel.mLogoLevel.mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mPlayer.mLevel.mLogoLevel.mColors[0];
						lColors[lCountColor++] = mPlayer.mLevel.mLogoLevel.mColors[1];
						lColors[lCountColor++] = mPlayer.mLevel.mLogoLevel.mColors[2];
						lColors[lCountColor++] = mPlayer.mLevel.mLogoLevel.mColors[3];
					}

					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;

					lRealObjectMax++;
				}
			}
				//レベル表示
				for(int i=0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {
					// Only digits marked active are written, so the number of digits shown follows
					// whatever the number object has set active.
					if(lRealObjectMax <= lDrawObjectMax) {
						if(mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
							float lCenterX = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
							float lCenterY = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
							float lWidth = mPlayer.mLevel.mNumber.mScore[i].mWidth;
							float lHeight = mPlayer.mLevel.mNumber.mScore[i].mHeight;

							float lLeft = -0.5f * lWidth + lCenterX;
							float lRight = 0.5f * lWidth + lCenterX;
							float lTop = 0.5f * lHeight + lCenterY;
							float lBottom = -0.5f * lHeight + lCenterY;

							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lBottom;

							for(int k=0; k < 6; k++) {
								lColors[lCountColor++] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
								lColors[lCountColor++] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
								lColors[lCountColor++] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
								lColors[lCountColor++] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
							}

							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
							lCoords[lCountCoord++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;

							lRealObjectMax++;
						}
					}
				}
				//レベルゲージ表示

				if(mPlayer.mLevel.mGaugeBack.mIsActive && lRealObjectMax <= lDrawObjectMax) {
					float lCenterX = mPlayer.mLevel.mGaugeBack.mPosition.mX;
					float lCenterY = mPlayer.mLevel.mGaugeBack.mPosition.mY;
					float lWidth = mPlayer.mLevel.mGaugeBack.mWidth;
					float lHeight = mPlayer.mLevel.mGaugeBack.mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mPlayer.mLevel.mGaugeBack.mColors[0];
						lColors[lCountColor++] = mPlayer.mLevel.mGaugeBack.mColors[1];
						lColors[lCountColor++] = mPlayer.mLevel.mGaugeBack.mColors[2];
						lColors[lCountColor++] = mPlayer.mLevel.mGaugeBack.mColors[3];
					}

					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;

					lRealObjectMax++;
				}

				// Back, bar, gauge order puts the gauge background lowest and the gauge on top.
				// The counting pass lists these parts in another order, which does not matter
				// there because only the total is used.
				if(mPlayer.mLevel.mBar.mIsActive && lRealObjectMax <= lDrawObjectMax) {
					float lCenterX = mPlayer.mLevel.mBar.mPosition.mX;
					float lCenterY = mPlayer.mLevel.mBar.mPosition.mY;
					float lWidth = mPlayer.mLevel.mBar.mWidth;
					float lHeight = mPlayer.mLevel.mBar.mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mPlayer.mLevel.mBar.mColors[0];
						lColors[lCountColor++] = mPlayer.mLevel.mBar.mColors[1];
						lColors[lCountColor++] = mPlayer.mLevel.mBar.mColors[2];
						lColors[lCountColor++] = mPlayer.mLevel.mBar.mColors[3];
					}

					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;

					lRealObjectMax++;
				}

				if(mPlayer.mLevel.mGauge.mIsActive && lRealObjectMax <= lDrawObjectMax) {
					float lCenterX = mPlayer.mLevel.mGauge.mPosition.mX;
					float lCenterY = mPlayer.mLevel.mGauge.mPosition.mY;
					float lWidth = mPlayer.mLevel.mGauge.mWidth;
					float lHeight = mPlayer.mLevel.mGauge.mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mPlayer.mLevel.mGauge.mColors[0];
						lColors[lCountColor++] = mPlayer.mLevel.mGauge.mColors[1];
						lColors[lCountColor++] = mPlayer.mLevel.mGauge.mColors[2];
						lColors[lCountColor++] = mPlayer.mLevel.mGauge.mColors[3];
					}

					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;

					lRealObjectMax++;
				}



				//ライフ表示
				if(mPlayer.mLife.mGaugeBack.mIsActive && lRealObjectMax <= lDrawObjectMax) {
					float lCenterX = mPlayer.mLife.mGaugeBack.mPosition.mX;
					float lCenterY = mPlayer.mLife.mGaugeBack.mPosition.mY;
					float lWidth = mPlayer.mLife.mGaugeBack.mWidth;
					float lHeight = mPlayer.mLife.mGaugeBack.mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mPlayer.mLife.mGaugeBack.mColors[0];
						lColors[lCountColor++] = mPlayer.mLife.mGaugeBack.mColors[1];
						lColors[lCountColor++] = mPlayer.mLife.mGaugeBack.mColors[2];
						lColors[lCountColor++] = mPlayer.mLife.mGaugeBack.mColors[3];
					}

					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;

					lRealObjectMax++;
				}

				// Life uses the same back, bar, gauge layering as the level display.
				if(mPlayer.mLife.mBar.mIsActive && lRealObjectMax <= lDrawObjectMax) {
					float lCenterX = mPlayer.mLife.mBar.mPosition.mX;
					float lCenterY = mPlayer.mLife.mBar.mPosition.mY;
					float lWidth = mPlayer.mLife.mBar.mWidth;
					float lHeight = mPlayer.mLife.mBar.mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mPlayer.mLife.mBar.mColors[0];
						lColors[lCountColor++] = mPlayer.mLife.mBar.mColors[1];
						lColors[lCountColor++] = mPlayer.mLife.mBar.mColors[2];
						lColors[lCountColor++] = mPlayer.mLife.mBar.mColors[3];
					}

					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;

					lRealObjectMax++;
				}

				if(mPlayer.mLife.mGauge.mIsActive && lRealObjectMax <= lDrawObjectMax) {
					float lCenterX = mPlayer.mLife.mGauge.mPosition.mX;
					float lCenterY = mPlayer.mLife.mGauge.mPosition.mY;
					float lWidth = mPlayer.mLife.mGauge.mWidth;
					float lHeight = mPlayer.mLife.mGauge.mHeight;

					float lLeft = -0.5f * lWidth + lCenterX;
					float lRight = 0.5f * lWidth + lCenterX;
					float lTop = 0.5f * lHeight + lCenterY;
					float lBottom = -0.5f * lHeight + lCenterY;

					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lTop;
					lVertices[lCount++] = lLeft;
					lVertices[lCount++] = lBottom;
					lVertices[lCount++] = lRight;
					lVertices[lCount++] = lBottom;

					for(int k=0; k < 6; k++) {
						lColors[lCountColor++] = mPlayer.mLife.mGauge.mColors[0];
						lColors[lCountColor++] = mPlayer.mLife.mGauge.mColors[1];
						lColors[lCountColor++] = mPlayer.mLife.mGauge.mColors[2];
						lColors[lCountColor++] = mPlayer.mLife.mGauge.mColors[3];
					}

					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureY;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureX;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
					lCoords[lCountCoord++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;

					lRealObjectMax++;
				}

				//カウンター表示
				for(int i=0; i < mCounter.mNumber.mScore.length; i++) {
					// Counter digits are the last quads in the batch, so they lie above everything
					// else written here.
					if(lRealObjectMax <= lDrawObjectMax) {
						if(mCounter.mNumber.mScore[i].mIsActive) {
							float lCenterX = mCounter.mNumber.mScore[i].mPosition.mX;
							float lCenterY = mCounter.mNumber.mScore[i].mPosition.mY;
							float lWidth = mCounter.mNumber.mScore[i].mWidth;
							float lHeight = mCounter.mNumber.mScore[i].mHeight;

							float lLeft = -0.5f * lWidth + lCenterX;
							float lRight = 0.5f * lWidth + lCenterX;
							float lTop = 0.5f * lHeight + lCenterY;
							float lBottom = -0.5f * lHeight + lCenterY;

							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lTop;
							lVertices[lCount++] = lLeft;
							lVertices[lCount++] = lBottom;
							lVertices[lCount++] = lRight;
							lVertices[lCount++] = lBottom;

							for(int k=0; k < 6; k++) {
								lColors[lCountColor++] = mCounter.mNumber.mScore[i].mColors[0];
								lColors[lCountColor++] = mCounter.mNumber.mScore[i].mColors[1];
								lColors[lCountColor++] = mCounter.mNumber.mScore[i].mColors[2];
								lColors[lCountColor++] = mCounter.mNumber.mScore[i].mColors[3];
							}

							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureX;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureY;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureY;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureX;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureY;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureX;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
							lCoords[lCountCoord++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;

							lRealObjectMax++;
						}
					}
				}

			// The arrays are sized to the counted total, so the buffers may hold unwritten zeros
			// after the last written quad; only the written part is drawn.
			FloatBuffer lVerticesBuffer = GraphicUtil.makeFloatBuffer(lVertices);
			FloatBuffer lColorsBuffer = GraphicUtil.makeFloatBuffer(lColors);
			FloatBuffer lCoordsBuffer = GraphicUtil.makeFloatBuffer(lCoords);

			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Every quad samples this one texture, which is why each sprite carries its own
			// texture rectangle rather than its own texture.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
			// Two floats per position, four per colour and two per texture coordinate, tightly
			// packed (stride 0), matching the 12, 24 and 12 floats written per quad.
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, lVerticesBuffer);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, lColorsBuffer);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, lCoordsBuffer);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			// Six vertices per written quad. Example: 10 quads draw 60 vertices, that is 20
			// triangles.
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, lRealObjectMax * 6);

			// Only the texture-coordinate array is disabled here; the vertex and colour client
			// states stay enabled when mTrack draws.
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);

			// The track is drawn outside the batch, after texturing and blending are switched off;
			// it is skipped if anything earlier in the try throws.
			mTrack.draw(gl);
		}
		catch(Exception e) {
		}

	}
	
	/**
	 * Passes the event to the flick handler and then to each enemy group in turn. Each group that
	 * reports a hit, meaning any nonzero value, launches one free knife at the touch point with
	 * that value as the knife's mode. Only the flick handler's result is returned; enemy hits do
	 * not change it.
	 */
	public boolean touch(MotionEvent event)
	{
		//Flickの処理はこの中で処理
		boolean lBoo = mFlick.touch(event);

		//モンスターの種類によって処理を分ける
		//もしヒットしたらナイフを登場させる
		try {
			// All three groups see every event even when an earlier group already reported a hit,
			// so one touch can launch up to three knives.
			int lHit1 = mEnemy1.touch(event);
			if(lHit1 != 0) { //ヒットのみ
				//ナイフアニメーションにつなげる、
				//ヒットと同時に使う
				for(int i=0; i < mKnife.mKnife.length; i++) {
					// Takes the first inactive knife and stops there; if every knife is active,
					// the hit launches no knife.
					if(!mKnife.mKnife[i].mIsActive) {
						//今触っている座標を変換、半分位置とする
						int lActionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> 8;
						// Maps pixels to world units: x to the range -1.5 to 1.5 and y to -1 to 1,
						// then flips y so that up is positive. Example on a 480 by 800 screen: a
						// touch at (240, 0) gives x 0.0 and y 1.0, the top centre.
						float lX = 3.0f / Global.mDisplayWidth * event.getX(lActionIndex) - 1.5f;
						float lY = 2.0f / Global.mDisplayHeight * event.getY(lActionIndex) - 1.0f;
						lY = -1.0f * lY;
		
						//タッチ位置がナイフの左上になるよう配置
						mKnife.mKnife[i].mIsActive = true;
						// The centre moves right by half the width and down by half the height, so
						// the touch lands on the knife's top-left corner. Example: a touch at (0,
						// 0) with width 0.4 and height 0.2 gives centre (0.2, -0.1).
						mKnife.mKnife[i].mPosition.mX = lX + 0.5f * mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY = lY - 0.5f * mKnife.mKnife[i].mHeight;
						// The knife's mode stores the enemy's hit value unchanged.
						mKnife.mKnife[i].mMode = lHit1;
						break;//一つづつ出す
					}
				}
			}
	
			// Same knife launch as for Enemy1_1, using the Enemy1_2 hit value.
			int lHit2 = mEnemy1_2.touch(event);
			if(lHit2 != 0) { //ヒットのみ
				//ナイフアニメーションにつなげる、
				//ヒットと同時に使う
				for(int i=0; i < mKnife.mKnife.length; i++) {
					if(!mKnife.mKnife[i].mIsActive) {
						//今触っている座標を変換、半分位置とする
						int lActionIndex2 = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> 8;
						float lX2 = 3.0f / Global.mDisplayWidth * event.getX(lActionIndex2) - 1.5f;
						float lY2 = 2.0f / Global.mDisplayHeight * event.getY(lActionIndex2) - 1.0f;
						lY2 = -1.0f * lY2;
	
						//タッチ位置がナイフの左上になるよう配置
						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = lX2 + 0.5f * mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY = lY2 - 0.5f * mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode = lHit2;
						break;//一つづつ出す
					}
				}
			}
			
			// Same knife launch again, using the Enemy1_3 hit value.
			int lHit3 = mEnemy1_3.touch(event);
			if(lHit3 != 0) { //ヒットのみ
				//ナイフアニメーションにつなげる、
				//ヒットと同時に使う
				for(int i=0; i < mKnife.mKnife.length; i++) {
					if(!mKnife.mKnife[i].mIsActive) {
						//今触っている座標を変換、半分位置とする
						int lActionIndex3 = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> 8;
						float lX3 = 3.0f / Global.mDisplayWidth * event.getX(lActionIndex3) - 1.5f;
						float lY3 = 2.0f / Global.mDisplayHeight * event.getY(lActionIndex3) - 1.0f;
						lY3 = -1.0f * lY3;
	
						//タッチ位置がナイフの左上になるよう配置
						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = lX3 + 0.5f * mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY = lY3 - 0.5f * mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode = lHit3;
						break;//一つづつ出す
					}
				}
			}
		}catch(Exception e)  {

		}
		// Returned even when an enemy touch call threw, because the catch above only ends the
		// enemy handling.
		return lBoo;
	}
}
