/*
 * Runs one game stage. It owns the background, the tire track, the player, the knives, flick
 * input, three enemy groups and a counter of enemies left, and drives them through three entry
 * points. upload() moves every part, turns enemy attacks into lost life and kills into experience,
 * then calls stageEnd(), which counts down a delay and switches Global.mGameScene to the result
 * scene. draw(gl) packs every active sprite into one set of arrays for a single textured draw
 * call, then draws the track. touch(e) feeds input to the flick manager and enemy groups and
 * places knives they request.
 */
package com.beldavan.stage1;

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
 * よく使う汎用パーツをまとめたステージ用クラス
 */
public class StageManager {
	/**
	 * Only its inner mBg sprite is read in this class: draw() checks its mIsActive flag and takes
	 * its position, size, color and texture region to write the first quad of the batch.
	 */
	public BackGroundManager mBg;		//背景
	/**
	 * The same instance is handed to mFlick in the constructor. upload() updates it before
	 * anything else, and draw(gl) renders it through its own draw call after the batched sprites,
	 * so it appears after all of them.
	 */
	public TireTrack mTrack;			//タイヤの軌跡
	public PlayerManager mPlayer;		//プレイヤーまとめ
	/**
	 * Holds two parallel arrays, mKnife and mStab, which draw() walks with one shared index.
	 * touch() activates free entries of mKnife and sets their position and mode. upload() calls
	 * its update before the enemy scan.
	 */
	public KnifeManager mKnife;			//ナイフまとめ
	/**
	 * touch() always passes the event here first, and the boolean this returns is the only value
	 * touch() hands back to its caller.
	 */
	public FlickManager mFlick;			//ナイフの操作まとめ
	/**
	 * draw() reads each group's mEnemy, mCorsor and mClaw arrays with indices taken from mEnemy,
	 * so mCorsor and mClaw must be at least as long as mEnemy. Enemy1_1 and Enemy1_2 report an
	 * attack through mMode, while Enemy1_3 uses a flag in mFreeInt, which is why upload() treats
	 * the third group differently.
	 */
	public Enemy1_1 mEnemy1;			//敵１－１まとめ
	public Enemy1_2 mEnemy1_2;			//敵１－２まとめ
	public Enemy1_3 mEnemy1_3;			//敵１－３まとめ
	/**
	 * Its mCounter field is lowered in step with mEnemyCount on every kill. Its mNumber.mScore
	 * digit sprites are the last quads written in draw(), so they appear over everything else in
	 * the batch.
	 */
	public MonsterCounter mCounter;		//モンスターカウント
	
	/**
	 * Measured in calls to stageEnd(), not in clock time. With 100, the scene switch happens on
	 * the hundredth call that finds the stage over, so the real delay depends on how often
	 * upload() runs.
	 */
	public static final int END_TIME = 100;	//終了後の待ち時間
	/**
	 * Per instance, unlike the static mEnemyCount. stageEnd() lowers it once per call while the
	 * stage is over and puts it back to END_TIME only when it switches the scene. If the end
	 * condition stops holding before it reaches zero, the partial countdown is kept.
	 */
	public int mEndTime= END_TIME;			//終了後の待ち時間
	
	/**
	 * Used as the start value of both the shared mEnemyCount and the MonsterCounter, so the two
	 * begin equal and stay equal as long as upload() lowers them together.
	 */
	public static final int ENEMY_MAX = 5;			//それぞれの敵の数＝全部の数
	/**
	 * Static, so it is shared by every StageManager. The constructor resets it to ENEMY_MAX, and
	 * so does stageEnd() when the end delay runs out. Kills from all three enemy groups lower
	 * the same count, so the stage ends after ENEMY_MAX kills in total. Example: 2 from Enemy1_1,
	 * 2 from Enemy1_2 and 1 from Enemy1_3.
	 */
	public static int mEnemyCount = ENEMY_MAX;	//敵数のカウント用
	
	/**
	 * コンストラクタ
	 * 各パーツクラスが中身を作ってくれる
	 */
	public StageManager() {
		// Every part is built fresh here, so a new StageManager starts with new enemies, knives,
		// player and track state. The only state that can carry over from an earlier stage is the
		// static mEnemyCount, handled further down.
		mBg = new BackGroundManager();
		mTrack = new TireTrack();
		
		mFlick= new FlickManager();
		// Gives the flick manager this class's own track, so both refer to one TireTrack object.
		// upload() updates that object and draw(gl) renders it, so anything the flick manager does
		// to it shows in the same frame.
		mFlick.mTrack = mTrack;
		
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();
		
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		// Setting the static count just before building the counter with the same ENEMY_MAX keeps
		// mEnemyCount and mCounter.mCounter equal from the first frame, even if an earlier stage
		// left the static count low or negative.
		mEnemyCount = ENEMY_MAX;
		mCounter = new MonsterCounter(ENEMY_MAX);
	}
	
	/**
	 * 位置計算・生存計算用メインループ
	 */
	public void upload() {
		// damage and score collect this call's totals across all three groups and are applied
		// together at the end. One call can therefore cost several lives or give several
		// experience points at once, or give nothing if the stage is already over.
		int damage = 0;
		int score = 0;
		
		// Every part moves before the scan below, so the modes and flags the scan reads are the
		// ones just set by these update calls in the same frame. Moving the scan ahead of these
		// calls would make it act on last frame's state.
		mTrack.update();
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		mPlayer.update();
			
		//タイヤですりつぶしたときの処理
		for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
			// For Enemy1_1 and Enemy1_2, damage counts every enemy that is in mMode ATTACK at scan
			// time, once per call. This method never changes mMode, so an enemy that stays in mode
			// ATTACK costs one life on every call until the stage ends.
			if (mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK)  {
				damage++;
			}
			// A kill needs mMode DAMAGE and mFreeInt[DAMAGE_COUNT] == 1 together. This method
			// clears neither field, so the same enemy counts again on any later call where both
			// still hold. Each kill lowers the static mEnemyCount and the on-screen counter
			// together, keeping the two equal.
			if (mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE 
					&& mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1) {
				score++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Same rules as the Enemy1_1 loop, but with Enemy1_2's own mode and index constants, so
		// the two classes may number their modes and mFreeInt slots independently.
		for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
			if (mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK)  {
				damage++;
			}
			if (mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE 
					&& mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1) {
				score++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Enemy1_3 reports an attack through the HIT_ATTACK flag instead of a mode. Clearing the
		// flag as soon as it is counted makes each raised flag cost exactly one life, unlike the
		// mode checks of the other two groups. The flag is cleared even when the stage has ended
		// and the damage is then thrown away.
		for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
			if (mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] == 1)  {
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				damage++;
			}
			// The kill test for Enemy1_3 uses the same pair of conditions as the other two groups,
			// mode DAMAGE together with DAMAGE_COUNT equal to 1, with Enemy1_3's own constants.
			if (mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE
					&& mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1) {
				score++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		
		// Runs after all three kill loops, so the counter's update works with mCounter.mCounter
		// already lowered by this call's kills.
		mCounter.update();
		// stageEnd() runs once per upload() and advances the end delay. When it reports the stage
		// over, this call's damage and score are dropped, but the kill loops have already lowered
		// mEnemyCount and the counter. Example: count 1 and two kills in one call give -1;
		// stageEnd() counts that as over because it tests <= 0, and neither life nor experience
		// changes.
		if (!stageEnd()) {
			// Life is lowered straight on the field with no lower limit here. Example: life 2 and
			// damage 3 leave -1, which stageEnd() counts as over on the next call because it tests
			// <= 0.
			mPlayer.mLife.mLife -= damage;
			// addExp gets the number of kills found in this call, one for each enemy that met a
			// kill test in any of the three loops.
			mPlayer.mLevel.addExp(score);
		}
	}
	
	
	/**
	 * ステージ終了判定
	 * @return 終了ならtrue
	 */
	public boolean stageEnd() {
		// The two end conditions are checked separately on every call, so the delay starts with
		// whichever comes first, and a stage where both hold is still counted only once per call.
		boolean isEnd = false;
		
		//メーター消えたら終了
		if (mEnemyCount <= 0) {
			isEnd = true;
		}
		
		//ライフ０になっても終了
		if (mPlayer.mLife.mLife <= 0) {
			isEnd = true;
		}
		
		//終わりだったら待ち時間をカウント
		if (isEnd) {
			// The countdown lives inside stageEnd(), so it moves only as often as the method is
			// called. With END_TIME 100, the first call that finds the stage over leaves 99 and
			// the hundredth leaves 0, which triggers the switch.
			mEndTime--;
			//待ち時間消えたら移動する
			if (mEndTime <= 0) {
				// Clear path, checked first. It restores the delay and the shared count so the
				// next stage starts fresh, switches to the result scene, marks the game as cleared
				// and calls the two GameDatabase methods with their fixed arguments. This class
				// never sets isGameClear back to false.
				if (mEnemyCount <= 0) {
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
					Global.isGameClear = true;
					GameDatabase.stageRerease(2);
					GameDatabase.collectionRerease(1);
				}
				// Life path: the same resets and scene switch, without setting isGameClear or
				// calling GameDatabase. If both conditions hold on the same call, the clear branch
				// runs first, and this one runs too because life is still at or below zero.
				// isGameClear then stays true.
				if (mPlayer.mLife.mLife <= 0) {
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
				}
	
			}
		}
		
		// Returns true on every call while the stage is over, including the call that switches the
		// scene, because isEnd is fixed before the countdown and the resets do not change it.
		return isEnd;
	}
	
	/**
	 * 描画
	 */
	public void draw(GL10 gl) {
		
		// All GL calls and array writes sit inside this try. Any exception stops the rest of the
		// frame's drawing, including the tire track, and is discarded without a message, so the
		// frame simply shows nothing new.
		try
		{		
			//アルファ設定
			gl.glEnable(GL10.GL_BLEND);
			// Standard alpha blending: each fragment's alpha, from the sprite's texture alpha
			// times its color alpha, decides how much it covers what the framebuffer already
			// holds. That is why the order of quads in the buffer decides what appears on top.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	
			////////////////////////////////////////////////////////////////////
			//バッファ作成
			int drawCount = 0;		//描画したオブジェクト数
			// The three write positions move independently. For each quad they grow by 12, 24 and
			// 12, and drawCount grows by 1, so after n quads they are 12n, 24n and 12n. Every
			// block below keeps that step, which is what lets the arrays line up vertex by vertex.
			int vertexCount = 0;	//頂点配列の書き込み位置
			int colorCount = 0;		//色配列の書き込み位置
			int texCount = 0;		//テクスチャ座標配列の書き込み位置
			// The first pass only counts active sprites to size the arrays. It checks each enemy's
			// cursor on its own flag, but the second pass writes a cursor only when its enemy is
			// active too, so the arrays can be longer than needed. The unused tail is never read
			// because glDrawArrays uses drawCount.
			int drawObjectMax = 0;
			
			if (mBg.mBg.mIsActive) drawObjectMax++;
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				if (mEnemy1_3.mEnemy[i].mIsActive) drawObjectMax++;
				if (mEnemy1_3.mCorsor[i].mIsActive) drawObjectMax++;
				if (mEnemy1_3.mClaw[i].mIsActive) drawObjectMax++;
			}
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				if (mEnemy1.mEnemy[i].mIsActive) drawObjectMax++;
				if (mEnemy1.mCorsor[i].mIsActive) drawObjectMax++;
				if (mEnemy1.mClaw[i].mIsActive) drawObjectMax++;
			}
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				if (mEnemy1_2.mEnemy[i].mIsActive) drawObjectMax++;
				if (mEnemy1_2.mCorsor[i].mIsActive) drawObjectMax++;
				if (mEnemy1_2.mClaw[i].mIsActive) drawObjectMax++;
			}
			if (mPlayer.mLevel.mLogoLevel.mIsActive) drawObjectMax++;
			for (int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {
				if (mPlayer.mLevel.mNumber.mScore[i].mIsActive) drawObjectMax++;
			}
			for (int i = 0; i < mCounter.mNumber.mScore.length; i++) {
				if (mCounter.mNumber.mScore[i].mIsActive) drawObjectMax++;
			}
			if (mPlayer.mLevel.mBar.mIsActive) drawObjectMax++;
			if (mPlayer.mLevel.mGauge.mIsActive) drawObjectMax++;
			if (mPlayer.mLevel.mGaugeBack.mIsActive) drawObjectMax++;
			if (mPlayer.mLife.mBar.mIsActive) drawObjectMax++;
			if (mPlayer.mLife.mGauge.mIsActive) drawObjectMax++;
			if (mPlayer.mLife.mGaugeBack.mIsActive) drawObjectMax++;
			for (int i = 0; i < mKnife.mKnife.length; i++) {
				if (mKnife.mKnife[i].mIsActive) drawObjectMax++;
				if (mKnife.mStab[i].mIsActive) drawObjectMax++;
			}
			
			
			//描画オブジェクト数分確保
			float vertices[] = new float[drawObjectMax * 3 * 4];
			float color[] = new float[drawObjectMax * 4 * 6];
			float textures[] = new float[drawObjectMax * 2 * 6];
			
			//背景
			if (mBg.mBg.mIsActive) {
				// Corner offsets of plus or minus half the width and height make mPosition the
				// center of the quad. The first triangle is top-left, top-right, bottom-left.
				// Example: center (0, 0) and size 3 by 2 give x from -1.5 to 1.5 and y from -1 to
				// 1.
				vertices[vertexCount++] =mBg.mBg.mPosition.mX + -0.5f * mBg.mBg.mWidth;
				vertices[vertexCount++] =mBg.mBg.mPosition.mY + 0.5f * mBg.mBg.mHeight;
				vertices[vertexCount++] =mBg.mBg.mPosition.mX + 0.5f * mBg.mBg.mWidth;
				vertices[vertexCount++] =mBg.mBg.mPosition.mY + 0.5f * mBg.mBg.mHeight;
				
				vertices[vertexCount++] =mBg.mBg.mPosition.mX + -0.5f * mBg.mBg.mWidth;
				vertices[vertexCount++] =mBg.mBg.mPosition.mY + -0.5f * mBg.mBg.mHeight;
				vertices[vertexCount++] =mBg.mBg.mPosition.mX + 0.5f * mBg.mBg.mWidth;
				vertices[vertexCount++] =mBg.mBg.mPosition.mY + 0.5f * mBg.mBg.mHeight;
				
				vertices[vertexCount++] =mBg.mBg.mPosition.mX + -0.5f * mBg.mBg.mWidth;
				vertices[vertexCount++] =mBg.mBg.mPosition.mY + -0.5f * mBg.mBg.mHeight;
				vertices[vertexCount++] =mBg.mBg.mPosition.mX + 0.5f * mBg.mBg.mWidth;
				vertices[vertexCount++] =mBg.mBg.mPosition.mY + -0.5f * mBg.mBg.mHeight;
				
				//色
				for (int i = 0; i < 6; i++) {
					// The same RGBA value is written once for each of the six vertices, so a
					// sprite is tinted evenly, with no gradient between its corners.
					color[colorCount++] =mBg.mBg.mColors[0];		//color r
					color[colorCount++] =mBg.mBg.mColors[1];		//color g
					color[colorCount++] =mBg.mBg.mColors[2];		//color b
					color[colorCount++] =mBg.mBg.mColors[3];		//color a
				}
				
				//テクスチャ座標
				textures[texCount++] = mBg.mBg.mTextureX;
				textures[texCount++] = mBg.mBg.mTextureY;
				textures[texCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				textures[texCount++] = mBg.mBg.mTextureY;
				textures[texCount++] = mBg.mBg.mTextureX;
				textures[texCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				
				textures[texCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				textures[texCount++] = mBg.mBg.mTextureY;
				textures[texCount++] = mBg.mBg.mTextureX;
				textures[texCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				textures[texCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				textures[texCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				
				// The background is written first, so it is quad 0 in the buffer and every later
				// sprite is blended over it.
				drawCount++;
			} 
	
			////////////////////////////////////////////////////////////////
			//敵
			//数int 配列作成
			int enemyNumber[] = new int[mEnemy1_3.mEnemy.length];
			//コピー
			BaseObject enemyAll[] = (BaseObject[]) mEnemy1_3.mEnemy.clone();
			// obj is only the temporary for the swaps below. Its first value is overwritten before
			// it is ever read.
			BaseObject obj = enemyAll[0];
			for (int i = 0; i < enemyAll.length; i++) {
				// clone() copies only the array, so enemyAll[i] and mEnemy1_3.mEnemy[i] are the
				// same object. Writing mFreeInt[SORT_INDEX] here stamps each live enemy with its
				// original index and overwrites whatever that slot held. The stamp travels with the
				// object through the reordering below, which is how the original index is recovered
				// afterwards.
				enemyAll[i].mFreeInt[Enemy1_3.SORT_INDEX] = i;
			}
			// The double loop visits every pair and swaps whenever the entry at i is narrower than
			// the one at j. Over all i and j this leaves enemyAll in ascending width. Example:
			// widths 3, 1, 2 at indices 0, 1, 2 end as 1, 2, 3, and enemyNumber becomes 1, 2, 0.
			// Equal widths are never swapped.
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				for (int j = 0; j < mEnemy1_3.mEnemy.length; j++) {
					//前後入れ替え
					if (enemyAll[i].mWidth < enemyAll[j].mWidth) {
						obj = enemyAll[i];
						enemyAll[i] = enemyAll[j];
						enemyAll[j] = obj;
					} 
				}
			}
			// Reads each stamp back from the sorted objects. Only references in the copy moved, so
			// mEnemy keeps its own order and enemyNumber maps drawing order to its indices.
			for (int i = 0; i < enemyNumber.length; i++) {
				enemyNumber[i] = enemyAll[i].mFreeInt[Enemy1_3.SORT_INDEX];
			}
			
			// Draws in ascending width, so wider enemies come later in the buffer and are blended
			// over narrower ones. This loop runs over mEnemy.length and looks up mCorsor with the
			// same indices.
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				//敵
				if (mEnemy1_3.mEnemy[enemyNumber[i]].mIsActive) {
					if (drawCount <= drawObjectMax) {
						//頂点座標
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
						
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
						
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
						
						//色
						for (int j = 0; j < 6; j++) {
							color[colorCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mColors[0];		//color r
							color[colorCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mColors[1];		//color g
							color[colorCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mColors[2];		//color b
							color[colorCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mColors[3];		//color a
						}
						
						//テクスチャ座標
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureX;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureY;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureX + mEnemy1_3.mEnemy[enemyNumber[i]].mTextureWidth;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureY;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureX;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureY + mEnemy1_3.mEnemy[enemyNumber[i]].mTextureHeight;
						
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureX + mEnemy1_3.mEnemy[enemyNumber[i]].mTextureWidth;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureY;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureX;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureY + mEnemy1_3.mEnemy[enemyNumber[i]].mTextureHeight;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureX + mEnemy1_3.mEnemy[enemyNumber[i]].mTextureWidth;
						textures[texCount++] = mEnemy1_3.mEnemy[enemyNumber[i]].mTextureY + mEnemy1_3.mEnemy[enemyNumber[i]].mTextureHeight;
						
						// drawCount goes up once per quad written, including the cursor below, so
						// it always equals the number of quads in the buffer so far.
						drawCount++;
						
						//カーソル（敵と同じ位置に描く）
						if (mEnemy1_3.mCorsor[enemyNumber[i]].mIsActive) {
							//頂点座標
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
							
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
							
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_3.mEnemy[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mEnemy[enemyNumber[i]].mHeight;
							
							//色
							for (int j = 0; j < 6; j++) {
								color[colorCount++] =mEnemy1_3.mCorsor[enemyNumber[i]].mColors[0];		//color r
								color[colorCount++] =mEnemy1_3.mCorsor[enemyNumber[i]].mColors[1];		//color g
								color[colorCount++] =mEnemy1_3.mCorsor[enemyNumber[i]].mColors[2];		//color b
								color[colorCount++] =mEnemy1_3.mCorsor[enemyNumber[i]].mColors[3];		//color a
							}
							
							//テクスチャ座標
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureX;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureY;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureX + mEnemy1_3.mCorsor[enemyNumber[i]].mTextureWidth;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureY;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureX;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureY + mEnemy1_3.mCorsor[enemyNumber[i]].mTextureHeight;
		
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureX + mEnemy1_3.mCorsor[enemyNumber[i]].mTextureWidth;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureY;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureX;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureY + mEnemy1_3.mCorsor[enemyNumber[i]].mTextureHeight;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureX + mEnemy1_3.mCorsor[enemyNumber[i]].mTextureWidth;
							textures[texCount++] = mEnemy1_3.mCorsor[enemyNumber[i]].mTextureY + mEnemy1_3.mCorsor[enemyNumber[i]].mTextureHeight;
							
							drawCount++;
						}
					}
				}
			}
			
			////////////////////////////////////////////////////////////////
			//敵
			//数int 配列作成
			int enemyNumber1[] = new int[mEnemy1.mEnemy.length];
			//コピー
			BaseObject enemyAll1[] = (BaseObject[]) mEnemy1.mEnemy.clone();
			// The same width ordering as for Enemy1_3, using Enemy1_1.SORT_INDEX. This overwrites
			// that mFreeInt slot on every Enemy1_1 enemy each frame, so the slot must not carry
			// other state for that class.
			BaseObject obj1 = enemyAll1[0];
			for (int i = 0; i < enemyAll1.length; i++) {
				enemyAll1[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
			}
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				for (int j = 0; j < mEnemy1.mEnemy.length; j++) {
					//前後入れ替え
					if (enemyAll1[i].mWidth < enemyAll1[j].mWidth) {
						obj1 = enemyAll1[i];
						enemyAll1[i] = enemyAll1[j];
						enemyAll1[j] = obj1;
					} 
				}
			}
			for (int i = 0; i < enemyNumber1.length; i++) {
				enemyNumber1[i] = enemyAll1[i].mFreeInt[Enemy1_1.SORT_INDEX];
			}
			
			// Enemy1_1 bodies and cursors follow all of Enemy1_3's in the buffer, so any Enemy1_1
			// sprite is blended over any Enemy1_3 sprite whatever their widths. The width order
			// holds only within one group.
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				//敵
				if (mEnemy1.mEnemy[enemyNumber1[i]].mIsActive) {
					if (drawCount <= drawObjectMax) {
						//頂点座標
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
						
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
						
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
						vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
						
						//色
						for (int j = 0; j < 6; j++) {
							color[colorCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mColors[0];		//color r
							color[colorCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mColors[1];		//color g
							color[colorCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mColors[2];		//color b
							color[colorCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mColors[3];		//color a
						}
						
						//テクスチャ座標
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureX;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureY;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureX + mEnemy1.mEnemy[enemyNumber1[i]].mTextureWidth;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureY;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureX;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureY + mEnemy1.mEnemy[enemyNumber1[i]].mTextureHeight;
	
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureX + mEnemy1.mEnemy[enemyNumber1[i]].mTextureWidth;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureY;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureX;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureY + mEnemy1.mEnemy[enemyNumber1[i]].mTextureHeight;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureX + mEnemy1.mEnemy[enemyNumber1[i]].mTextureWidth;
						textures[texCount++] = mEnemy1.mEnemy[enemyNumber1[i]].mTextureY + mEnemy1.mEnemy[enemyNumber1[i]].mTextureHeight;
						
						drawCount++;
						
						//カーソル（敵と同じ位置に描く）
						if (mEnemy1.mCorsor[enemyNumber1[i]].mIsActive) {
							//頂点座標
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
							
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
							
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mWidth;
							vertices[vertexCount++] =mEnemy1.mEnemy[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mEnemy[enemyNumber1[i]].mHeight;
							
							//色
							for (int j = 0; j < 6; j++) {
								color[colorCount++] =mEnemy1.mCorsor[enemyNumber1[i]].mColors[0];		//color r
								color[colorCount++] =mEnemy1.mCorsor[enemyNumber1[i]].mColors[1];		//color g
								color[colorCount++] =mEnemy1.mCorsor[enemyNumber1[i]].mColors[2];		//color b
								color[colorCount++] =mEnemy1.mCorsor[enemyNumber1[i]].mColors[3];		//color a
							}
							
							//テクスチャ座標
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureX;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureY;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureX + mEnemy1.mCorsor[enemyNumber1[i]].mTextureWidth;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureY;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureX;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureY + mEnemy1.mCorsor[enemyNumber1[i]].mTextureHeight;
		
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureX + mEnemy1.mCorsor[enemyNumber1[i]].mTextureWidth;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureY;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureX;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureY + mEnemy1.mCorsor[enemyNumber1[i]].mTextureHeight;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureX + mEnemy1.mCorsor[enemyNumber1[i]].mTextureWidth;
							textures[texCount++] = mEnemy1.mCorsor[enemyNumber1[i]].mTextureY + mEnemy1.mCorsor[enemyNumber1[i]].mTextureHeight;
							
							drawCount++;
						}
					}
				}
			}
			
			////////////////////////////////////////////////////////////////
			//敵
			//数int 配列作成
			int enemyNumber2[] = new int[mEnemy1_2.mEnemy.length];
			//コピー
			BaseObject enemyAll2[] = (BaseObject[]) mEnemy1_2.mEnemy.clone();
			// The third group gets the same ordering. enemyNumber2 is kept for the claw pass
			// further down, so the claws follow the same order as their enemies.
			BaseObject obj2 = enemyAll2[0];
			for (int i = 0; i < enemyAll2.length; i++) {
				enemyAll2[i].mFreeInt[Enemy1_2.SORT_INDEX] = i;
			}
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				for (int j = 0; j < mEnemy1_2.mEnemy.length; j++) {
					//前後入れ替え
					if (enemyAll2[i].mWidth < enemyAll2[j].mWidth) {
						obj2 = enemyAll2[i];
						enemyAll2[i] = enemyAll2[j];
						enemyAll2[j] = obj2;
					} 
				}
			}
			for (int i = 0; i < enemyNumber2.length; i++) {
				enemyNumber2[i] = enemyAll2[i].mFreeInt[Enemy1_2.SORT_INDEX];
			}
			
			// Enemy1_2 bodies and cursors are the last enemy bodies written, after Enemy1_1, so
			// they cover both other groups.
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				//敵
				if (mEnemy1_2.mEnemy[enemyNumber2[i]].mIsActive) {
					if (drawCount <= drawObjectMax) {
						//頂点座標
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
						
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
						
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
						vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
						
						//色
						for (int j = 0; j < 6; j++) {
							color[colorCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mColors[0];		//color r
							color[colorCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mColors[1];		//color g
							color[colorCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mColors[2];		//color b
							color[colorCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mColors[3];		//color a
						}
						
						//テクスチャ座標
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureX;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureY;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureX + mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureWidth;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureY;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureX;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureY + mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureHeight;
	
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureX + mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureWidth;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureY;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureX;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureY + mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureHeight;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureX + mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureWidth;
						textures[texCount++] = mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureY + mEnemy1_2.mEnemy[enemyNumber2[i]].mTextureHeight;
						
						drawCount++;
						
						//カーソル（敵と同じ位置に描く）
						if (mEnemy1_2.mCorsor[enemyNumber2[i]].mIsActive) {
							//頂点座標
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
							
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
							
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mWidth;
							vertices[vertexCount++] =mEnemy1_2.mEnemy[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mEnemy[enemyNumber2[i]].mHeight;
							
							//色
							for (int j = 0; j < 6; j++) {
								color[colorCount++] =mEnemy1_2.mCorsor[enemyNumber2[i]].mColors[0];		//color r
								color[colorCount++] =mEnemy1_2.mCorsor[enemyNumber2[i]].mColors[1];		//color g
								color[colorCount++] =mEnemy1_2.mCorsor[enemyNumber2[i]].mColors[2];		//color b
								color[colorCount++] =mEnemy1_2.mCorsor[enemyNumber2[i]].mColors[3];		//color a
							}
							
							//テクスチャ座標
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureX;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureY;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureX + mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureWidth;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureY;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureX;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureY + mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureHeight;
		
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureX + mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureWidth;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureY;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureX;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureY + mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureHeight;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureX + mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureWidth;
							textures[texCount++] = mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureY + mEnemy1_2.mCorsor[enemyNumber2[i]].mTextureHeight;
							
							drawCount++;
						}
					}
				}
			}
			
			////////////////////////////////////////////////////////////
			//ナイフ
			for (int i = 0; i < mKnife.mKnife.length; i++) {
				// Knives and stabs share index i. Each pair is written knife first, then stab, so
				// a stab covers the knife with the same index. They follow all enemy bodies and
				// cursors, so they appear over them.
				if (mKnife.mKnife[i].mIsActive) {
					//頂点座標
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mX + -0.5f * mKnife.mKnife[i].mWidth;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mY + 0.5f * mKnife.mKnife[i].mHeight;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mX + 0.5f * mKnife.mKnife[i].mWidth;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mY + 0.5f * mKnife.mKnife[i].mHeight;
					
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mX + -0.5f * mKnife.mKnife[i].mWidth;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mY + -0.5f * mKnife.mKnife[i].mHeight;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mX + 0.5f * mKnife.mKnife[i].mWidth;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mY + 0.5f * mKnife.mKnife[i].mHeight;
					
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mX + -0.5f * mKnife.mKnife[i].mWidth;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mY + -0.5f * mKnife.mKnife[i].mHeight;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mX + 0.5f * mKnife.mKnife[i].mWidth;
					vertices[vertexCount++] =mKnife.mKnife[i].mPosition.mY + -0.5f * mKnife.mKnife[i].mHeight;
	
					//色
					for (int j = 0; j < 6; j++) {
						color[colorCount++] =mKnife.mKnife[i].mColors[0];		//color r
						color[colorCount++] =mKnife.mKnife[i].mColors[1];		//color g
						color[colorCount++] =mKnife.mKnife[i].mColors[2];		//color b
						color[colorCount++] =mKnife.mKnife[i].mColors[3];		//color a
					}
	
					//テクスチャ座標
					textures[texCount++] = mKnife.mKnife[i].mTextureX;
					textures[texCount++] = mKnife.mKnife[i].mTextureY;
					textures[texCount++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					textures[texCount++] = mKnife.mKnife[i].mTextureY;
					textures[texCount++] = mKnife.mKnife[i].mTextureX;
					textures[texCount++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
	
					textures[texCount++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					textures[texCount++] = mKnife.mKnife[i].mTextureY;
					textures[texCount++] = mKnife.mKnife[i].mTextureX;
					textures[texCount++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					textures[texCount++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					textures[texCount++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
	
					drawCount++;
				}
				
				// The stab is checked on its own flag, so a stab is written whether or not the
				// knife with the same index is active.
				if (mKnife.mStab[i].mIsActive) {
					//頂点座標
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mX + -0.5f * mKnife.mStab[i].mWidth;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mY + 0.5f * mKnife.mStab[i].mHeight;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mX + 0.5f * mKnife.mStab[i].mWidth;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mY + 0.5f * mKnife.mStab[i].mHeight;
					
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mX + -0.5f * mKnife.mStab[i].mWidth;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mY + -0.5f * mKnife.mStab[i].mHeight;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mX + 0.5f * mKnife.mStab[i].mWidth;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mY + 0.5f * mKnife.mStab[i].mHeight;
					
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mX + -0.5f * mKnife.mStab[i].mWidth;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mY + -0.5f * mKnife.mStab[i].mHeight;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mX + 0.5f * mKnife.mStab[i].mWidth;
					vertices[vertexCount++] =mKnife.mStab[i].mPosition.mY + -0.5f * mKnife.mStab[i].mHeight;
	
					//色
					for (int j = 0; j < 6; j++) {
						color[colorCount++] =mKnife.mStab[i].mColors[0];		//color r
						color[colorCount++] =mKnife.mStab[i].mColors[1];		//color g
						color[colorCount++] =mKnife.mStab[i].mColors[2];		//color b
						color[colorCount++] =mKnife.mStab[i].mColors[3];		//color a
					}
	
					//テクスチャ座標
					textures[texCount++] = mKnife.mStab[i].mTextureX;
					textures[texCount++] = mKnife.mStab[i].mTextureY;
					textures[texCount++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					textures[texCount++] = mKnife.mStab[i].mTextureY;
					textures[texCount++] = mKnife.mStab[i].mTextureX;
					textures[texCount++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
	
					textures[texCount++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					textures[texCount++] = mKnife.mStab[i].mTextureY;
					textures[texCount++] = mKnife.mStab[i].mTextureX;
					textures[texCount++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					textures[texCount++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					textures[texCount++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
	
					drawCount++;
				}
			}
			
			// Claws get a separate pass after the knives, so every claw lies over knives and enemy
			// bodies. They reuse enemyNumber and keep their enemies' width order. Unlike cursors,
			// they use their own position and size and do not need their enemy to be active.
			for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
				if (mEnemy1_3.mClaw[enemyNumber[i]].mIsActive) {
					//頂点座標
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mHeight;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mHeight;
					
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mHeight;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mY + 0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mHeight;
					
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mX + -0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mHeight;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mX + 0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mPosition.mY + -0.5f * mEnemy1_3.mClaw[enemyNumber[i]].mHeight;
	
					//色
					for (int j = 0; j < 6; j++) {
						color[colorCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mColors[0];		//color r
						color[colorCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mColors[1];		//color g
						color[colorCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mColors[2];		//color b
						color[colorCount++] =mEnemy1_3.mClaw[enemyNumber[i]].mColors[3];		//color a
					}
	
					//テクスチャ座標
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureX;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureY;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureX + mEnemy1_3.mClaw[enemyNumber[i]].mTextureWidth;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureY;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureX;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureY + mEnemy1_3.mClaw[enemyNumber[i]].mTextureHeight;
	
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureX + mEnemy1_3.mClaw[enemyNumber[i]].mTextureWidth;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureY;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureX;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureY + mEnemy1_3.mClaw[enemyNumber[i]].mTextureHeight;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureX + mEnemy1_3.mClaw[enemyNumber[i]].mTextureWidth;
					textures[texCount++] = mEnemy1_3.mClaw[enemyNumber[i]].mTextureY + mEnemy1_3.mClaw[enemyNumber[i]].mTextureHeight;
	
					drawCount++;
				}
			}
			
			// Enemy1_1 claws, in the order enemyNumber1 gave from the sort above, written after
			// all Enemy1_3 claws.
			for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
				if (mEnemy1.mClaw[enemyNumber1[i]].mIsActive) {
					//頂点座標
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mClaw[enemyNumber1[i]].mWidth;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mClaw[enemyNumber1[i]].mHeight;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mClaw[enemyNumber1[i]].mWidth;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mClaw[enemyNumber1[i]].mHeight;
					
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mClaw[enemyNumber1[i]].mWidth;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mClaw[enemyNumber1[i]].mHeight;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mClaw[enemyNumber1[i]].mWidth;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mY + 0.5f * mEnemy1.mClaw[enemyNumber1[i]].mHeight;
					
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mX + -0.5f * mEnemy1.mClaw[enemyNumber1[i]].mWidth;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mClaw[enemyNumber1[i]].mHeight;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mX + 0.5f * mEnemy1.mClaw[enemyNumber1[i]].mWidth;
					vertices[vertexCount++] =mEnemy1.mClaw[enemyNumber1[i]].mPosition.mY + -0.5f * mEnemy1.mClaw[enemyNumber1[i]].mHeight;
	
					//色
					for (int j = 0; j < 6; j++) {
						color[colorCount++] =mEnemy1.mClaw[enemyNumber1[i]].mColors[0];		//color r
						color[colorCount++] =mEnemy1.mClaw[enemyNumber1[i]].mColors[1];		//color g
						color[colorCount++] =mEnemy1.mClaw[enemyNumber1[i]].mColors[2];		//color b
						color[colorCount++] =mEnemy1.mClaw[enemyNumber1[i]].mColors[3];		//color a
					}
	
					//テクスチャ座標
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureX;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureY;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureX + mEnemy1.mClaw[enemyNumber1[i]].mTextureWidth;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureY;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureX;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureY + mEnemy1.mClaw[enemyNumber1[i]].mTextureHeight;
	
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureX + mEnemy1.mClaw[enemyNumber1[i]].mTextureWidth;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureY;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureX;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureY + mEnemy1.mClaw[enemyNumber1[i]].mTextureHeight;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureX + mEnemy1.mClaw[enemyNumber1[i]].mTextureWidth;
					textures[texCount++] = mEnemy1.mClaw[enemyNumber1[i]].mTextureY + mEnemy1.mClaw[enemyNumber1[i]].mTextureHeight;
	
					drawCount++;
				}
			}
			
			// Enemy1_2 claws, in the order of enemyNumber2. These are the last play-field sprites
			// before the HUD parts.
			for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
				if (mEnemy1_2.mClaw[enemyNumber2[i]].mIsActive) {
					//頂点座標
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mHeight;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mHeight;
					
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mHeight;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mY + 0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mHeight;
					
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mX + -0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mHeight;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mX + 0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mWidth;
					vertices[vertexCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mPosition.mY + -0.5f * mEnemy1_2.mClaw[enemyNumber2[i]].mHeight;
	
					//色
					for (int j = 0; j < 6; j++) {
						color[colorCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mColors[0];		//color r
						color[colorCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mColors[1];		//color g
						color[colorCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mColors[2];		//color b
						color[colorCount++] =mEnemy1_2.mClaw[enemyNumber2[i]].mColors[3];		//color a
					}
	
					//テクスチャ座標
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureX;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureY;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureX + mEnemy1_2.mClaw[enemyNumber2[i]].mTextureWidth;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureY;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureX;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureY + mEnemy1_2.mClaw[enemyNumber2[i]].mTextureHeight;
	
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureX + mEnemy1_2.mClaw[enemyNumber2[i]].mTextureWidth;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureY;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureX;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureY + mEnemy1_2.mClaw[enemyNumber2[i]].mTextureHeight;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureX + mEnemy1_2.mClaw[enemyNumber2[i]].mTextureWidth;
					textures[texCount++] = mEnemy1_2.mClaw[enemyNumber2[i]].mTextureY + mEnemy1_2.mClaw[enemyNumber2[i]].mTextureHeight;
	
					drawCount++;
				}
			}
			
			////////////////////////////////////////////////////////////////
			//player level
			//ロゴ
			if (mPlayer.mLevel.mLogoLevel.mIsActive) {
				// From here on only HUD parts are written, after every play-field sprite, so they
				// sit over the play field. Each is also gated by comparing drawCount with
				// drawObjectMax, the tally of active sprites from the first pass.
				if (drawCount <= drawObjectMax) {
					//頂点座標
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mX + -0.5f * mPlayer.mLevel.mLogoLevel.mWidth;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mY + 0.5f * mPlayer.mLevel.mLogoLevel.mHeight;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mX + 0.5f * mPlayer.mLevel.mLogoLevel.mWidth;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mY + 0.5f * mPlayer.mLevel.mLogoLevel.mHeight;
					
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mX + -0.5f * mPlayer.mLevel.mLogoLevel.mWidth;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mY + -0.5f * mPlayer.mLevel.mLogoLevel.mHeight;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mX + 0.5f * mPlayer.mLevel.mLogoLevel.mWidth;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mY + 0.5f * mPlayer.mLevel.mLogoLevel.mHeight;
					
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mX + -0.5f * mPlayer.mLevel.mLogoLevel.mWidth;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mY + -0.5f * mPlayer.mLevel.mLogoLevel.mHeight;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mX + 0.5f * mPlayer.mLevel.mLogoLevel.mWidth;
					vertices[vertexCount++] =mPlayer.mLevel.mLogoLevel.mPosition.mY + -0.5f * mPlayer.mLevel.mLogoLevel.mHeight;
					
					//色
					for (int j = 0; j < 6; j++) {
						color[colorCount++] =mPlayer.mLevel.mLogoLevel.mColors[0];		//color r
						color[colorCount++] =mPlayer.mLevel.mLogoLevel.mColors[1];		//color g
						color[colorCount++] =mPlayer.mLevel.mLogoLevel.mColors[2];		//color b
						color[colorCount++] =mPlayer.mLevel.mLogoLevel.mColors[3];		//color a
					}
					
					//テクスチャ座標
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
	
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					textures[texCount++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
					
					drawCount++;
				}
			}
			// Each active digit of the level number becomes one quad. Inactive digits take no
			// room, so the number of quads depends on how many digits the number object has
			// switched on.
			for (int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {
				if (drawCount <= drawObjectMax) {
					if (mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
						//頂点座標
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mX + -0.5f * mPlayer.mLevel.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mY + 0.5f * mPlayer.mLevel.mNumber.mScore[i].mHeight;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mX + 0.5f * mPlayer.mLevel.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mY + 0.5f * mPlayer.mLevel.mNumber.mScore[i].mHeight;
						
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mX + -0.5f * mPlayer.mLevel.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mY + -0.5f * mPlayer.mLevel.mNumber.mScore[i].mHeight;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mX + 0.5f * mPlayer.mLevel.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mY + 0.5f * mPlayer.mLevel.mNumber.mScore[i].mHeight;
						
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mX + -0.5f * mPlayer.mLevel.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mY + -0.5f * mPlayer.mLevel.mNumber.mScore[i].mHeight;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mX + 0.5f * mPlayer.mLevel.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mPlayer.mLevel.mNumber.mScore[i].mPosition.mY + -0.5f * mPlayer.mLevel.mNumber.mScore[i].mHeight;
						
						//色
						for (int j = 0; j < 6; j++) {
							color[colorCount++] =mPlayer.mLevel.mNumber.mScore[i].mColors[0];		//color r
							color[colorCount++] =mPlayer.mLevel.mNumber.mScore[i].mColors[1];		//color g
							color[colorCount++] =mPlayer.mLevel.mNumber.mScore[i].mColors[2];		//color b
							color[colorCount++] =mPlayer.mLevel.mNumber.mScore[i].mColors[3];		//color a
						}
						
						//テクスチャ座標
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
		
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						textures[texCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
						
						drawCount++;
					}
				}
			}
			
			//レベルゲージ背景
			if (mPlayer.mLevel.mGaugeBack.mIsActive && drawCount <= drawObjectMax) {
				//頂点座標
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mX + -0.5f * mPlayer.mLevel.mGaugeBack.mWidth;
				// The level display is written as backing, then bar, then gauge, so the gauge lies
				// over the bar and the bar over its backing. The first pass counted them in
				// another order, which does not matter because it only counts.
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mY + 0.5f * mPlayer.mLevel.mGaugeBack.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mX + 0.5f * mPlayer.mLevel.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mY + 0.5f * mPlayer.mLevel.mGaugeBack.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mX + -0.5f * mPlayer.mLevel.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mY + -0.5f * mPlayer.mLevel.mGaugeBack.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mX + 0.5f * mPlayer.mLevel.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mY + 0.5f * mPlayer.mLevel.mGaugeBack.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mX + -0.5f * mPlayer.mLevel.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mY + -0.5f * mPlayer.mLevel.mGaugeBack.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mX + 0.5f * mPlayer.mLevel.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGaugeBack.mPosition.mY + -0.5f * mPlayer.mLevel.mGaugeBack.mHeight;
				
				//色
				for (int j = 0; j < 6; j++) {
					color[colorCount++] =mPlayer.mLevel.mGaugeBack.mColors[0];		//color r
					color[colorCount++] =mPlayer.mLevel.mGaugeBack.mColors[1];		//color g
					color[colorCount++] =mPlayer.mLevel.mGaugeBack.mColors[2];		//color b
					color[colorCount++] =mPlayer.mLevel.mGaugeBack.mColors[3];		//color a
				}
				
				//テクスチャ座標
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;

				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				
				drawCount++;
			}
			
			//レベルバー
			if (mPlayer.mLevel.mBar.mIsActive && drawCount <= drawObjectMax) {
				//頂点座標
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mX + -0.5f * mPlayer.mLevel.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mY + 0.5f * mPlayer.mLevel.mBar.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mX + 0.5f * mPlayer.mLevel.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mY + 0.5f * mPlayer.mLevel.mBar.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mX + -0.5f * mPlayer.mLevel.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mY + -0.5f * mPlayer.mLevel.mBar.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mX + 0.5f * mPlayer.mLevel.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mY + 0.5f * mPlayer.mLevel.mBar.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mX + -0.5f * mPlayer.mLevel.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mY + -0.5f * mPlayer.mLevel.mBar.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mX + 0.5f * mPlayer.mLevel.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mBar.mPosition.mY + -0.5f * mPlayer.mLevel.mBar.mHeight;
				
				//色
				for (int j = 0; j < 6; j++) {
					color[colorCount++] =mPlayer.mLevel.mBar.mColors[0];		//color r
					color[colorCount++] =mPlayer.mLevel.mBar.mColors[1];		//color g
					color[colorCount++] =mPlayer.mLevel.mBar.mColors[2];		//color b
					color[colorCount++] =mPlayer.mLevel.mBar.mColors[3];		//color a
				}
				
				//テクスチャ座標
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;

				textures[texCount++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				
				drawCount++;
			}
			
			//レベルゲージ
			if (mPlayer.mLevel.mGauge.mIsActive && drawCount <= drawObjectMax) {
				//頂点座標
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mX + -0.5f * mPlayer.mLevel.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mY + 0.5f * mPlayer.mLevel.mGauge.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mX + 0.5f * mPlayer.mLevel.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mY + 0.5f * mPlayer.mLevel.mGauge.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mX + -0.5f * mPlayer.mLevel.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mY + -0.5f * mPlayer.mLevel.mGauge.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mX + 0.5f * mPlayer.mLevel.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mY + 0.5f * mPlayer.mLevel.mGauge.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mX + -0.5f * mPlayer.mLevel.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mY + -0.5f * mPlayer.mLevel.mGauge.mHeight;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mX + 0.5f * mPlayer.mLevel.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLevel.mGauge.mPosition.mY + -0.5f * mPlayer.mLevel.mGauge.mHeight;
				
				//色
				for (int j = 0; j < 6; j++) {
					color[colorCount++] =mPlayer.mLevel.mGauge.mColors[0];		//color r
					color[colorCount++] =mPlayer.mLevel.mGauge.mColors[1];		//color g
					color[colorCount++] =mPlayer.mLevel.mGauge.mColors[2];		//color b
					color[colorCount++] =mPlayer.mLevel.mGauge.mColors[3];		//color a
				}
				
				//テクスチャ座標
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;

				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureY;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureX;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				textures[texCount++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				
				drawCount++;
			}
			
			////////////////////////////////////////////////////////////////
			//player life
			//lifeゲージ背景
			if (mPlayer.mLife.mGaugeBack.mIsActive && drawCount <= drawObjectMax) {
				//頂点座標
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mX + -0.5f * mPlayer.mLife.mGaugeBack.mWidth;
				// The life display uses the same backing, bar, gauge order as the level display
				// and comes after it in the buffer, so where the two overlap the life parts appear
				// on top.
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mY + 0.5f * mPlayer.mLife.mGaugeBack.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mX + 0.5f * mPlayer.mLife.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mY + 0.5f * mPlayer.mLife.mGaugeBack.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mX + -0.5f * mPlayer.mLife.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mY + -0.5f * mPlayer.mLife.mGaugeBack.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mX + 0.5f * mPlayer.mLife.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mY + 0.5f * mPlayer.mLife.mGaugeBack.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mX + -0.5f * mPlayer.mLife.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mY + -0.5f * mPlayer.mLife.mGaugeBack.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mX + 0.5f * mPlayer.mLife.mGaugeBack.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGaugeBack.mPosition.mY + -0.5f * mPlayer.mLife.mGaugeBack.mHeight;
				
				//色
				for (int j = 0; j < 6; j++) {
					color[colorCount++] =mPlayer.mLife.mGaugeBack.mColors[0];		//color r
					color[colorCount++] =mPlayer.mLife.mGaugeBack.mColors[1];		//color g
					color[colorCount++] =mPlayer.mLife.mGaugeBack.mColors[2];		//color b
					color[colorCount++] =mPlayer.mLife.mGaugeBack.mColors[3];		//color a
				}
				
				//テクスチャ座標
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;

				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				textures[texCount++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				
				drawCount++;
			}
			
			//lifeバー
			if (mPlayer.mLife.mBar.mIsActive && drawCount <= drawObjectMax) {
				//頂点座標
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mX + -0.5f * mPlayer.mLife.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mY + 0.5f * mPlayer.mLife.mBar.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mX + 0.5f * mPlayer.mLife.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mY + 0.5f * mPlayer.mLife.mBar.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mX + -0.5f * mPlayer.mLife.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mY + -0.5f * mPlayer.mLife.mBar.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mX + 0.5f * mPlayer.mLife.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mY + 0.5f * mPlayer.mLife.mBar.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mX + -0.5f * mPlayer.mLife.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mY + -0.5f * mPlayer.mLife.mBar.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mX + 0.5f * mPlayer.mLife.mBar.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mBar.mPosition.mY + -0.5f * mPlayer.mLife.mBar.mHeight;
				
				//色
				for (int j = 0; j < 6; j++) {
					color[colorCount++] =mPlayer.mLife.mBar.mColors[0];		//color r
					color[colorCount++] =mPlayer.mLife.mBar.mColors[1];		//color g
					color[colorCount++] =mPlayer.mLife.mBar.mColors[2];		//color b
					color[colorCount++] =mPlayer.mLife.mBar.mColors[3];		//color a
				}
				
				//テクスチャ座標
				textures[texCount++] = mPlayer.mLife.mBar.mTextureX;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureY;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureY;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureX;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;

				textures[texCount++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureY;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureX;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				textures[texCount++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				
				drawCount++;
			}
			
			//lifeゲージ
			if (mPlayer.mLife.mGauge.mIsActive && drawCount <= drawObjectMax) {
				//頂点座標
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mX + -0.5f * mPlayer.mLife.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mY + 0.5f * mPlayer.mLife.mGauge.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mX + 0.5f * mPlayer.mLife.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mY + 0.5f * mPlayer.mLife.mGauge.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mX + -0.5f * mPlayer.mLife.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mY + -0.5f * mPlayer.mLife.mGauge.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mX + 0.5f * mPlayer.mLife.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mY + 0.5f * mPlayer.mLife.mGauge.mHeight;
				
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mX + -0.5f * mPlayer.mLife.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mY + -0.5f * mPlayer.mLife.mGauge.mHeight;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mX + 0.5f * mPlayer.mLife.mGauge.mWidth;
				vertices[vertexCount++] =mPlayer.mLife.mGauge.mPosition.mY + -0.5f * mPlayer.mLife.mGauge.mHeight;
				
				//色
				for (int j = 0; j < 6; j++) {
					color[colorCount++] =mPlayer.mLife.mGauge.mColors[0];		//color r
					color[colorCount++] =mPlayer.mLife.mGauge.mColors[1];		//color g
					color[colorCount++] =mPlayer.mLife.mGauge.mColors[2];		//color b
					color[colorCount++] =mPlayer.mLife.mGauge.mColors[3];		//color a
				}
				
				//テクスチャ座標
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureX;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureY;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureY;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureX;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;

				textures[texCount++] =mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureY;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureX;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				textures[texCount++] =mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				
				drawCount++;
			}

			//モンスターカウント
			for (int i = 0; i < mCounter.mNumber.mScore.length; i++) {
				// The counter digits are the last quads in the batch, so they are drawn over
				// everything else, and each active digit takes one quad as the level digits do.
				if (drawCount <= drawObjectMax) {
					if (mCounter.mNumber.mScore[i].mIsActive) {
						//頂点座標
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mX + -0.5f * mCounter.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mY + 0.5f * mCounter.mNumber.mScore[i].mHeight;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mX + 0.5f * mCounter.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mY + 0.5f * mCounter.mNumber.mScore[i].mHeight;
						
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mX + -0.5f * mCounter.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mY + -0.5f * mCounter.mNumber.mScore[i].mHeight;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mX + 0.5f * mCounter.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mY + 0.5f * mCounter.mNumber.mScore[i].mHeight;
						
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mX + -0.5f * mCounter.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mY + -0.5f * mCounter.mNumber.mScore[i].mHeight;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mX + 0.5f * mCounter.mNumber.mScore[i].mWidth;
						vertices[vertexCount++] =mCounter.mNumber.mScore[i].mPosition.mY + -0.5f * mCounter.mNumber.mScore[i].mHeight;
						
						//色
						for (int j = 0; j < 6; j++) {
							color[colorCount++] =mCounter.mNumber.mScore[i].mColors[0];		//color r
							color[colorCount++] =mCounter.mNumber.mScore[i].mColors[1];		//color g
							color[colorCount++] =mCounter.mNumber.mScore[i].mColors[2];		//color b
							color[colorCount++] =mCounter.mNumber.mScore[i].mColors[3];		//color a
						}
						
						//テクスチャ座標
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureX;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureY;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureY;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureX;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
	
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureY;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureX;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
						textures[texCount++] =mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
						
						drawCount++;
					}
				}
			}
			
			//////////////////////////////////////////////////////
			//指定したサイズのバッファを得る
			FloatBuffer buffer = GraphicUtil.makeFloatBuffer(vertices);
			FloatBuffer colorBuffer = GraphicUtil.makeFloatBuffer(color);
			FloatBuffer texBuffer = GraphicUtil.makeFloatBuffer(textures);
			
			//テクスチャ有効化
			gl.glEnable(GL10.GL_TEXTURE_2D);	
			//テクスチャ設定
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
	
			//バッファを有効化
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buffer);				
			// Position uses 2 floats per vertex, color 4 and texture 2, all with stride 0,
			// matching the 12, 24 and 12 floats written per quad. Every quad samples the single
			// texture Global.mMapingTexture bound above, so each sprite's texture region must lie
			// inside that one image.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			//色バッファ
			gl.glColorPointer(4,GL10.GL_FLOAT, 0, colorBuffer);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			//テクスチャバッファ
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);    //テクスチャ配列を指定
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
			
			//指定したバッファで描画	
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, drawCount * 6);
			
			// The draw above reads drawCount * 6 vertices, so only written quads are drawn.
			// Example: 7 quads give 42 vertices. Only the texture coordinate array and texturing
			// are switched off here; the vertex and color array states stay enabled.
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			
			// The tire track is drawn after blending and texturing are switched off and after
			// every batched sprite, so it starts from this GL state.
			gl.glDisable(GL10.GL_BLEND);
			
			//軌跡描画		
			mTrack.draw(gl);
			}
			catch (Exception e) {}
		
	}
	
	/**
	 * Input entry point, called once per MotionEvent. The flick manager sees the event first. Then
	 * Enemy1_1, Enemy1_2 and Enemy1_3 each get it in that order, and a nonzero result from any of
	 * them asks for a knife. Enemy hits never change the returned value.
	 */
	public boolean touch(MotionEvent e) {
		boolean hit = false;
		
		hit = mFlick.touch(e);
		
		// Any exception from the enemy touch calls or the pointer lookup ends the rest of this
		// block without a message. Knives already placed stay placed, and hit is still returned.
		try
		{		
			//collision detection
			//タイヤとの接触判定
			int knifeMode = 0;
			
			// The returned int is copied into the new knife's mMode, so its meaning belongs to the
			// knife and enemy code. Zero means no knife is wanted.
			knifeMode = mEnemy1.touch(e);
			
			if (knifeMode != 0) {
				// Takes the first inactive knife slot. If every slot is active, this group's
				// request places no knife. Each group places at most one knife per event, so one
				// event places up to three.
				for (int j = 0; j < mKnife.mKnife.length; j++) {
					if (!mKnife.mKnife[j].mIsActive){
						// Takes the pointer index encoded in the action bits, so a later finger's
						// down event reads that finger's coordinates. For a plain single-touch
						// event the index is 0.
						int count = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						//ここ注意 event.getY()はなぜかマイナス方向が下
						float mfX = 3f / Global.mDisplayWidth * e.getX(count) - 1.5f;
						// Converts screen pixels to stage units: x from 0 to the width maps to
						// -1.5 to 1.5, and y from 0 to the height maps to +1 to -1, so up is
						// positive. Example: width 480, height 800 and touch (120, 200) give mfX
						// -0.75 and mfY 0.5.
						float mfY = (2f / Global.mDisplayHeight * e.getY(count) - 1f) * -1f;
						mKnife.mKnife[j].mIsActive = true;
						
						// Moves the center half a width right and half a height down, so the
						// knife's top-left corner sits on the touch point. Example: width 0.2 and
						// height 0.4 at (-0.75, 0.5) put the center at (-0.65, 0.3).
						mKnife.mKnife[j].mPosition.mX = mfX + mKnife.mKnife[j].mWidth * 0.5f;
						mKnife.mKnife[j].mPosition.mY = mfY - mKnife.mKnife[j].mHeight * 0.5f;
						mKnife.mKnife[j].mMode = knifeMode;
						break;
					}
				}
			}
			
			// Enemy1_2 gets the same event even if Enemy1_1 already asked for a knife. knifeMode
			// is overwritten, not combined, so each group's request is handled on its own.
			knifeMode = mEnemy1_2.touch(e);
			
			if (knifeMode != 0) {
				for (int j = 0; j < mKnife.mKnife.length; j++) {
					if (!mKnife.mKnife[j].mIsActive){
						int count = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						//ここ注意 event.getY()はなぜかマイナス方向が下
						float mfX = 3f / Global.mDisplayWidth * e.getX(count) - 1.5f;
						float mfY = (2f / Global.mDisplayHeight * e.getY(count) - 1f) * -1f;
						mKnife.mKnife[j].mIsActive = true;
						
						mKnife.mKnife[j].mPosition.mX = mfX + mKnife.mKnife[j].mWidth * 0.5f;
						mKnife.mKnife[j].mPosition.mY = mfY - mKnife.mKnife[j].mHeight * 0.5f;
						mKnife.mKnife[j].mMode = knifeMode;
						break;
					}
				}
			}
			
			// Enemy1_3 goes last with the same placement code. Every knife placed by one event
			// uses the same pointer index and the same conversion, so all of them start at the
			// same touch point.
			knifeMode = mEnemy1_3.touch(e);
			
			if (knifeMode != 0) {
				for (int j = 0; j < mKnife.mKnife.length; j++) {
					if (!mKnife.mKnife[j].mIsActive){
						int count = (e.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						//ここ注意 event.getY()はなぜかマイナス方向が下
						float mfX = 3f / Global.mDisplayWidth * e.getX(count) - 1.5f;
						float mfY = (2f / Global.mDisplayHeight * e.getY(count) - 1f) * -1f;
						mKnife.mKnife[j].mIsActive = true;
						
						mKnife.mKnife[j].mPosition.mX = mfX + mKnife.mKnife[j].mWidth * 0.5f;
						mKnife.mKnife[j].mPosition.mY = mfY - mKnife.mKnife[j].mHeight * 0.5f;
						mKnife.mKnife[j].mMode = knifeMode;
						//一個あったら終わり
						break;
					}
				}
			}
		}
		catch (Exception ex)
		{
		}
		
		// hit comes only from mFlick.touch(e). Knife placement and the enemy touch calls never
		// change it, even when they place a knife.
		return 	hit;
	}
}
