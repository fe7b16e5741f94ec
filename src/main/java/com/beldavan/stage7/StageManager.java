/*
 * Runs one stage on OpenGL ES 1.x: one StageManager holds the background, a tire track shared with
 * the flick handler, three enemy groups, the player, a knife pool and a kill counter. upload()
 * updates every object, then reads enemy modes and flags to lower the player's life, add
 * experience and count kills. It calls stageEnd(), which counts END_TIME calls down once a
 * stage-end condition holds and then switches Global.mGameScene to RESULT. draw(gl) packs every
 * active sprite into one blended triangle batch, and touch(event) passes input to the flick
 * handler and the enemy groups, placing a knife for each nonzero code they return.
 */
package com.beldavan.stage7;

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
 * Because mEnemyCount is static, all instances share one kill count, and creating a new instance
 * resets it for every one of them.
 */
public class StageManager {


	/**
	 * Number of stageEnd() calls between the first call that sees an end condition and the scene
	 * switch. upload() calls stageEnd() once per call, so at one upload per frame this is 100
	 * frames.
	 */
	static public final int END_TIME = 100;
	/**
	 * Kills needed to clear the stage. It also seeds the static count and the MonsterCounter, so
	 * both start from the same number.
	 */
	static public final int ENEMY_MAX = 33;
	/**
	 * Static, so it is shared by every StageManager. The constructor resets it, and so does
	 * stageEnd() after the end countdown.
	 */
	static public int mEnemyCount = ENEMY_MAX;
	/**
	 * Per-instance countdown. Only stageEnd() lowers it, by one per call while an end condition
	 * holds, and it is set back to END_TIME when it reaches zero.
	 */
	public int mEndTime = END_TIME;

	/**
	 * Its single sprite mBg.mBg is written first in draw(), so it lies behind everything else in
	 * the batch.
	 */
	public BackGroundManager mBg = new BackGroundManager();
	/**
	 * The constructor gives this same object to mFlick. upload() updates it each call, and draw()
	 * renders it after the sprite batch.
	 */
	public TireTrack mTrack = new TireTrack();
	/**
	 * touch() calls this before any enemy group, and its return value is the only thing touch()
	 * returns.
	 */
	public FlickManager mFlick = new FlickManager();
	/**
	 * Each group keeps parallel arrays mEnemy, mCorsor and mClaw. draw() reads mCorsor[k] and
	 * mClaw[k] for every index k of mEnemy, so both arrays must be at least as long as mEnemy.
	 */
	public Enemy1_1 mEnemy1;
	public Enemy1_2 mEnemy1_2;
	public Enemy1_3 mEnemy1_3;
	/**
	 * upload() lowers mLife.mLife and feeds mLevel with experience. Its level and life gauges,
	 * logo and digits are drawn as HUD sprites at the end of the batch.
	 */
	public PlayerManager mPlayer;
	/**
	 * mKnife and mStab are parallel arrays. draw() reads mStab[i] for each i of mKnife, and
	 * touch() activates the first inactive entry of mKnife.
	 */
	public KnifeManager mKnife;
	/**
	 * upload() lowers mCounter.mCounter directly, once per counted kill, in step with mEnemyCount.
	 * draw() writes its digit sprites last, on top of everything else.
	 */
	public MonsterCounter mCounter;

	/**
	 * Builds each part and wires them together. It resets the shared static kill count, so
	 * constructing a new manager starts a fresh stage for all instances.
	 */
	public StageManager(){
		// The flick handler and this class now hold the same TireTrack object, so whatever flick
		// input changes on it is what upload() updates and draw() renders.
		mFlick.mTrack = mTrack;
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		// Starts the counter and mEnemyCount at ENEMY_MAX, in step.
		mEnemyCount = ENEMY_MAX;
		mCounter = new MonsterCounter(ENEMY_MAX);
	}

	/**
	 * Advances one step: it updates every object, then reads enemy state into a damage total and a
	 * kill total. These totals are applied to the player only while stageEnd() returns false.
	 * stageEnd() is called once here, so each upload() also advances the end countdown by one step
	 * once the stage has ended.
	 */
	public void upload(){
		// Every object is updated before any mode or flag is read, so the tallies below reflect
		// the state produced in this step.
		mTrack.update();
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		mPlayer.update();

		// Both totals start at zero on every call. damage becomes the lives lost in this step and
		// addExp the kills counted in this step, one per qualifying enemy.
		int damage= 0;
		int addExp = 0;

		//敵の状態を取得し、プレイヤーのステータスに変化を与える
		for(int i = 0; i < mEnemy1.mEnemy.length; i++){
			// An enemy in mode ATTACK costs one life on every frame it stays there, so ten frames
			// in mode ATTACK mean ten damage.
			if(mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK){
				damage++;
			}
			// A kill is counted on each frame an enemy is in mode DAMAGE with
			// mFreeInt[DAMAGE_COUNT] at 1. This loop does not reset that flag, unlike slot
			// HIT_ATTACK below, so every frame it stays set counts one more kill.
			if(mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE && mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1){
				addExp++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Enemy1_2 follows the same rules as Enemy1_1: one life per step in mode ATTACK, and one
		// kill per step in mode DAMAGE with DAMAGE_COUNT at 1.
		for(int i = 0; i < mEnemy1_2.mEnemy.length; i++){
			if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK){
				damage++;
			}
			if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE && mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1){
				addExp++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		for(int i = 0; i < mEnemy1_3.mEnemy.length; i++){
			// Enemy1_3 reports a hit through mFreeInt[HIT_ATTACK] instead of mode ATTACK. Clearing
			// the flag right after reading it makes each raised flag cost exactly one life.
			if(mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] == 1){
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				damage++;
			}

			// Kills from Enemy1_3 are counted the same way as in the other two groups; only the
			// way a hit on the player is reported differs.
			if(mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE && mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1){
				addExp++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// This runs after all three loops, so the counter sees every decrement made in this step
		// before it updates.
		mCounter.update();
		// stageEnd() runs after this step's kills are subtracted. For example, with mEnemyCount at
		// 1 and one kill now, the count drops to 0, stageEnd() returns true, and neither this
		// step's damage nor that last kill's experience is applied.
		if(!stageEnd()){
			// Life is not clamped and can fall below zero, for example 2 - 3 = -1. stageEnd()
			// treats any value at or below zero as the end.
			mPlayer.mLife.mLife -= damage;
			mPlayer.mLevel.addExp(addExp);
		}


	}

	/**
	 * Returns true once ENEMY_MAX kills are counted or life is at or below zero. While it is true,
	 * each call lowers mEndTime by one. After END_TIME (100) such calls it resets the counts and
	 * sets Global.mGameScene to RESULT. Because of this countdown, the method has side effects and is
	 * meant to run once per frame.
	 */
	public boolean stageEnd(){
		boolean ret = false;
		// The test is <= 0 rather than == 0 because several kills can land in one step. For
		// example, a count of 1 with two kills in the same step becomes -1.
		if(mEnemyCount <= 0){
			ret = true;
		}
		if(mPlayer.mLife.mLife <= 0){
			ret = true;
		}
		// The countdown runs on each call while either condition holds. The first such call lowers
		// mEndTime from 100 to 99, and the 100th brings it to 0 and switches the scene.
		if(ret){
			mEndTime--;
			if(mEndTime <= 0){
				// The clear branch is tested first. If life has also reached zero, both branches
				// run, and isGameClear still ends up true.
				if(mEnemyCount <= 0){
					// mEnemyCount is static. The constructor also resets it, so leaving in the
					// middle of a stage does not carry the lowered count over.
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					// Writing the shared scene variable here is what ends the stage. Resetting
					// mEnemyCount first means the next call returns false unless life is also at
					// or below zero.
					Global.mGameScene = Global.RESULT;
					Global.isGameClear = true;
					// Both database calls run only inside this branch, so they run once per
					// countdown that finishes with all kills counted.
					GameDatabase.stageRerease(8);
					GameDatabase.collectionRerease(7);
				}
				// This branch does not set isGameClear. It also does not restore life, so while
				// life stays at or below zero the next call starts a new countdown.
				if(mPlayer.mLife.mLife <= 0){
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
				}
			}
		}
		// The result is true for the whole countdown, including the call that switches the scene,
		// so upload() applies no damage or experience during that time.
		return ret;
	}
	/**
	 * Draws the stage in two passes. The first pass counts active sprites to size the arrays. The
	 * second writes one quad per sprite in a fixed order, which is also the on-screen stacking
	 * order. One glDrawArrays call then renders the batch, and the tire track is drawn after it.
	 */
	public void draw(GL10 gl){
		// Any exception in this body is caught and dropped. If one occurs before glDrawArrays,
		// this frame shows neither the batch nor the tire track.
		try{
			// Standard alpha blending: each quad is blended over the quads written before it, so
			// the order of the fill steps below decides what covers what.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			float[] graphicX, graphicY, graphicZ;
			// Counting pass. Cursors are counted even when their enemy is inactive, but they are
			// written only with an active enemy, so this total can exceed the quads actually
			// written. The unused tail of each array stays zero and is not drawn.
			int mDrawObjectMax = 0;
			//敵のあたり判定用Spriteも描画個数に含めるため 個数を計算
			if(mBg.mBg.mIsActive){
				mDrawObjectMax++;
			}
			// This reads mCorsor[i] and mClaw[i] for every enemy index i, so those arrays must not
			// be shorter than mEnemy.
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i ++){
				if(mEnemy1_3.mEnemy[i].mIsActive){
					mDrawObjectMax++;
				}
				if(mEnemy1_3.mCorsor[i].mIsActive){
					mDrawObjectMax++;
				}
				if(mEnemy1_3.mClaw[i].mIsActive){
					mDrawObjectMax++;
				}
			}
			for(int i = 0; i < mEnemy1.mEnemy.length; i ++){
				if(mEnemy1.mEnemy[i].mIsActive){
					mDrawObjectMax++;
				}
				if(mEnemy1.mCorsor[i].mIsActive){
					mDrawObjectMax++;
				}
				if(mEnemy1.mClaw[i].mIsActive){
					mDrawObjectMax++;
				}
			}
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i ++){
				if(mEnemy1_2.mEnemy[i].mIsActive){
					mDrawObjectMax++;
				}
				if(mEnemy1_2.mCorsor[i].mIsActive){
					mDrawObjectMax++;
				}
				if(mEnemy1_2.mClaw[i].mIsActive){
					mDrawObjectMax++;
				}
			}
			if(mPlayer.mLevel.mLogoLevel.mIsActive){
				mDrawObjectMax++;
			}
			// Each active digit sprite of the level number takes one quad.
			for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i ++){
				if(mPlayer.mLevel.mNumber.mScore[i].mIsActive){
					mDrawObjectMax++;
				}
			}
			// Each active digit sprite of the kill counter takes one quad.
			for(int i = 0; i < mCounter.mNumber.mScore.length; i ++){
				if(mCounter.mNumber.mScore[i].mIsActive){
					mDrawObjectMax++;
				}
			}
			if(mPlayer.mLevel.mBar.mIsActive){
				mDrawObjectMax++;
			}
			if(mPlayer.mLevel.mGauge.mIsActive){
				mDrawObjectMax++;
			}
			if(mPlayer.mLevel.mGaugeBack.mIsActive){
				mDrawObjectMax++;
			}
			if(mPlayer.mLife.mBar.mIsActive){
				mDrawObjectMax++;
			}
			if(mPlayer.mLife.mGauge.mIsActive){
				mDrawObjectMax++;
			}
			if(mPlayer.mLife.mGaugeBack.mIsActive){
				mDrawObjectMax++;
			}
			// Each index counts its knife and its stab separately, since either can be active
			// without the other.
			for(int i = 0; i < mKnife.mKnife.length; i ++){
				if(mKnife.mKnife[i].mIsActive){
					mDrawObjectMax++;
				}
				if(mKnife.mStab[i].mIsActive){
					mDrawObjectMax++;
				}
			}

			// Each quad is two triangles, so six vertices: 6 × 2 position floats = 12, 6 × 4 RGBA
			// floats = 24, and 6 × 2 texture floats = 12. For example, 10 sprites give arrays of
			// 120, 240 and 120 floats.
			float vertices[] = new float[mDrawObjectMax * 12];
			float colors[] = new float[mDrawObjectMax * 24];
			float coords[] = new float[mDrawObjectMax * 12];
			// These three write positions advance by 12, 24 and 12 for each quad written and must
			// stay in step with mDrawObject, or colors and texture regions would pair with the
			// wrong positions.
			int verticesIndex = 0;
			int coodsIndex = 0, colorsIndex = 0;
			//描画できるスプライトを数える
			int mDrawObject = 0;
			// The background is written first, so every later quad is blended over it.
			if(mBg.mBg.mIsActive){
				if(mDrawObject <= mDrawObjectMax){
					float left = mBg.mBg.mPosition.mX;
					float up = mBg.mBg.mPosition.mY;
					float width = mBg.mBg.mWidth;
					float height = mBg.mBg.mHeight;
					// The stored position is the sprite's center. For example, center (0.5, 0.2)
					// with width 0.4 and height 0.2 gives left 0.3, right 0.7, up 0.3 and down
					// 0.1.
					left += -width * 0.5f;
					float right = left + width;
					up += height * 0.5f;
					float down = up - height;
					//0 1 
					//2 3
					//上下左右
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = down;
					// The same RGBA value goes to all six vertices, so each sprite gets one
					// uniform tint and alpha.
					for(int j = 0; j < 6; j++){
						colors[colorsIndex++] = mBg.mBg.mColors[0];
						colors[colorsIndex++] = mBg.mBg.mColors[1];
						colors[colorsIndex++] = mBg.mBg.mColors[2];
						colors[colorsIndex++] = mBg.mBg.mColors[3];
					}
					//上下左右
					coords[coodsIndex++] = mBg.mBg.mTextureX;
					coords[coodsIndex++] = mBg.mBg.mTextureY;
					coords[coodsIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
					coords[coodsIndex++] = mBg.mBg.mTextureY;
					coords[coodsIndex++] = mBg.mBg.mTextureX;
					coords[coodsIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
					coords[coodsIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
					coords[coodsIndex++] = mBg.mBg.mTextureY;
					coords[coodsIndex++] = mBg.mBg.mTextureX;
					coords[coodsIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
					coords[coodsIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
					coords[coodsIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
					mDrawObject++;
				}
			}
			//あたり判定の大きさを小さい順にならべ替え
			int[] slimeCover = new int[mEnemy1_3.mEnemy.length];
			//作業用の配列を作る
			BaseObject[] array = mEnemy1_3.mEnemy.clone();
			// Reading array[0] requires at least one enemy. With an empty group this throws, and
			// the outer catch skips the whole frame.
			BaseObject temp = array[0];
			//元の配列の添字を記録
			for(int i = 0; i < array.length; i++){
				// clone() copies only the array of references, so this writes slot SORT_INDEX of
				// mFreeInt on the live enemy objects themselves. The slot is overwritten every
				// frame, and any other data kept in mFreeInt[SORT_INDEX] of these enemies is lost.
				array[i].mFreeInt[Enemy1_3.SORT_INDEX] = i;
			}
			// For each i, this swaps with every j whose width is larger than that of slot i. After
			// the two full loops the array is in ascending width order. For example, widths [0.3,
			// 0.1, 0.2] end as [0.1, 0.2, 0.3].
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++){
				for(int j = 0; j < mEnemy1_3.mEnemy.length; j++){
					if(array[i].mWidth < array[j].mWidth){
						temp = array[i];
						array[i] = array[j];
						array[j] = temp;
					}
				}
			}
			// Maps the sorted objects back to their positions in mEnemy through the SORT_INDEX
			// slot set above. For the widths [0.3, 0.1, 0.2] this gives slimeCover = [1, 2, 0].
			for(int i = 0; i < slimeCover.length; i++){
				slimeCover[i] = array[i].mFreeInt[Enemy1_3.SORT_INDEX];
			}


			// Enemies are written narrowest first, so with blending a wider enemy is drawn over
			// any narrower one that it overlaps.
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i ++){
				if(mEnemy1_3.mEnemy[slimeCover[i]].mIsActive){
					if(mDrawObject <= mDrawObjectMax){
						// This reads the enemy at the sorted index slimeCover[i], not at i. The
						// cursor and claw below use the same index, so all three stay with the
						// same enemy.
						float left = mEnemy1_3.mEnemy[slimeCover[i]].mPosition.mX;
						float up = mEnemy1_3.mEnemy[slimeCover[i]].mPosition.mY;
						float width = mEnemy1_3.mEnemy[slimeCover[i]].mWidth;
						float height = mEnemy1_3.mEnemy[slimeCover[i]].mHeight;
						left += -width * 0.5f;
						float right = left + width;
						up += height * 0.5f;
						float down = up - height;
						//0 1 
						//2 3
						//上下左右
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = down;
						for(int j = 0; j < 6; j++){
							colors[colorsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mColors[0];
							colors[colorsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mColors[1];
							colors[colorsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mColors[2];
							colors[colorsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mColors[3];
						}
						//上下左右
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureX + mEnemy1_3.mEnemy[slimeCover[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureY + mEnemy1_3.mEnemy[slimeCover[i]].mTextureHeight;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureX + mEnemy1_3.mEnemy[slimeCover[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureY + mEnemy1_3.mEnemy[slimeCover[i]].mTextureHeight;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureX + mEnemy1_3.mEnemy[slimeCover[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1_3.mEnemy[slimeCover[i]].mTextureY + mEnemy1_3.mEnemy[slimeCover[i]].mTextureHeight;
						mDrawObject++;

						//カーソルは敵と同じ位置・大きさで描画
						if(mEnemy1_3.mCorsor[slimeCover[i]].mIsActive){
							//0 1 
							//2 3
							//上下左右
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = down;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = down;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = down;
							for(int j = 0; j < 6; j++){
								colors[colorsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mColors[0];
								colors[colorsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mColors[1];
								colors[colorsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mColors[2];
								colors[colorsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mColors[3];
							}
							//上下左右
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureX + mEnemy1_3.mCorsor[slimeCover[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureY + mEnemy1_3.mCorsor[slimeCover[i]].mTextureHeight;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureX + mEnemy1_3.mCorsor[slimeCover[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureY + mEnemy1_3.mCorsor[slimeCover[i]].mTextureHeight;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureX + mEnemy1_3.mCorsor[slimeCover[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1_3.mCorsor[slimeCover[i]].mTextureY + mEnemy1_3.mCorsor[slimeCover[i]].mTextureHeight;
							mDrawObject++;
						}
					}
				}
			}

			//あたり判定の大きさを小さい順にならべ替え
			int[] slimeCover1 = new int[mEnemy1.mEnemy.length];
			//作業用の配列を作る
			BaseObject[] array1 = mEnemy1.mEnemy.clone();
			// As with the first group, reading array1[0] requires Enemy1_1 to have at least one
			// enemy, or the frame is skipped.
			BaseObject banana = array1[0];
			//元の配列の添字を記録
			for(int i = 0; i < array1.length; i++){
				array1[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
			}
			// The same all-pairs swap as above, giving ascending mWidth for Enemy1_1.
			for(int i = 0; i < mEnemy1.mEnemy.length; i++){
				for(int j = 0; j < mEnemy1.mEnemy.length; j++){
					if(array1[i].mWidth < array1[j].mWidth){
						banana = array1[i];
						array1[i] = array1[j];
						array1[j] = banana;
					}
				}
			}
			for(int i = 0; i < slimeCover1.length; i++){
				slimeCover1[i] = array1[i].mFreeInt[Enemy1_1.SORT_INDEX];
			}

			// Enemy1_1 quads come after all Enemy1_3 quads, so any Enemy1_1 enemy is drawn over
			// any Enemy1_3 enemy regardless of width.
			for(int i = 0; i < mEnemy1.mEnemy.length; i ++){
				if(mEnemy1.mEnemy[slimeCover1[i]].mIsActive){
					if(mDrawObject <= mDrawObjectMax){
						float left = mEnemy1.mEnemy[slimeCover1[i]].mPosition.mX;
						float up = mEnemy1.mEnemy[slimeCover1[i]].mPosition.mY;
						float width = mEnemy1.mEnemy[slimeCover1[i]].mWidth;
						float height = mEnemy1.mEnemy[slimeCover1[i]].mHeight;
						left += -width * 0.5f;
						float right = left + width;
						up += height * 0.5f;
						float down = up - height;
						//0 1 
						//2 3
						//上下左右
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = down;
						for(int j = 0; j < 6; j++){
							colors[colorsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mColors[0];
							colors[colorsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mColors[1];
							colors[colorsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mColors[2];
							colors[colorsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mColors[3];
						}
						//上下左右
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureX + mEnemy1.mEnemy[slimeCover1[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureY + mEnemy1.mEnemy[slimeCover1[i]].mTextureHeight;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureX + mEnemy1.mEnemy[slimeCover1[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureY + mEnemy1.mEnemy[slimeCover1[i]].mTextureHeight;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureX + mEnemy1.mEnemy[slimeCover1[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1.mEnemy[slimeCover1[i]].mTextureY + mEnemy1.mEnemy[slimeCover1[i]].mTextureHeight;
						mDrawObject++;

						//カーソルは敵と同じ位置・大きさで描画
						if(mEnemy1.mCorsor[slimeCover1[i]].mIsActive){
							//0 1 
							//2 3
							//上下左右
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = down;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = down;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = down;
							for(int j = 0; j < 6; j++){
								colors[colorsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mColors[0];
								colors[colorsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mColors[1];
								colors[colorsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mColors[2];
								colors[colorsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mColors[3];
							}
							//上下左右
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureX + mEnemy1.mCorsor[slimeCover1[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureY + mEnemy1.mCorsor[slimeCover1[i]].mTextureHeight;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureX + mEnemy1.mCorsor[slimeCover1[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureY + mEnemy1.mCorsor[slimeCover1[i]].mTextureHeight;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureX + mEnemy1.mCorsor[slimeCover1[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1.mCorsor[slimeCover1[i]].mTextureY + mEnemy1.mCorsor[slimeCover1[i]].mTextureHeight;
							mDrawObject++;
						}
					}
				}
			}
			//あたり判定の大きさを小さい順にならべ替え
			int[] slimeCover2 = new int[mEnemy1_2.mEnemy.length];
			//作業用の配列を作る
			BaseObject[] array2 = mEnemy1_2.mEnemy.clone();
			// As with the first group, reading array2[0] requires Enemy1_2 to have at least one
			// enemy, or the frame is skipped.
			BaseObject nut = array2[0];
			//元の配列の添字を記録
			for(int i = 0; i < array2.length; i++){
				array2[i].mFreeInt[Enemy1_2.SORT_INDEX] = i;
			}
			// The same all-pairs swap as above, giving ascending mWidth for Enemy1_2.
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++){
				for(int j = 0; j < mEnemy1_2.mEnemy.length; j++){
					if(array2[i].mWidth < array2[j].mWidth){
						nut = array2[i];
						array2[i] = array2[j];
						array2[j] = nut;
					}
				}
			}
			for(int i = 0; i < slimeCover2.length; i++){
				slimeCover2[i] = array2[i].mFreeInt[Enemy1_2.SORT_INDEX];
			}

			// Enemy1_2 is written after both other groups, so its enemies and cursors lie on top
			// of theirs.
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i ++){
				if(mEnemy1_2.mEnemy[slimeCover2[i]].mIsActive){
					if(mDrawObject <= mDrawObjectMax){
						float left = mEnemy1_2.mEnemy[slimeCover2[i]].mPosition.mX;
						float up = mEnemy1_2.mEnemy[slimeCover2[i]].mPosition.mY;
						float width = mEnemy1_2.mEnemy[slimeCover2[i]].mWidth;
						float height = mEnemy1_2.mEnemy[slimeCover2[i]].mHeight;
						left += -width * 0.5f;
						float right = left + width;
						up += height * 0.5f;
						float down = up - height;
						//0 1 
						//2 3
						//上下左右
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = down;
						for(int j = 0; j < 6; j++){
							colors[colorsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mColors[0];
							colors[colorsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mColors[1];
							colors[colorsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mColors[2];
							colors[colorsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mColors[3];
						}
						//上下左右
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureX + mEnemy1_2.mEnemy[slimeCover2[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureY + mEnemy1_2.mEnemy[slimeCover2[i]].mTextureHeight;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureX + mEnemy1_2.mEnemy[slimeCover2[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureY;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureX;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureY + mEnemy1_2.mEnemy[slimeCover2[i]].mTextureHeight;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureX + mEnemy1_2.mEnemy[slimeCover2[i]].mTextureWidth;
						coords[coodsIndex++] = mEnemy1_2.mEnemy[slimeCover2[i]].mTextureY + mEnemy1_2.mEnemy[slimeCover2[i]].mTextureHeight;
						mDrawObject++;

						//カーソルは敵と同じ位置・大きさで描画
						if(mEnemy1_2.mCorsor[slimeCover2[i]].mIsActive){
							//0 1 
							//2 3
							//上下左右
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = down;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = up;
							vertices[verticesIndex++] = left;
							vertices[verticesIndex++] = down;
							vertices[verticesIndex++] = right;
							vertices[verticesIndex++] = down;
							for(int j = 0; j < 6; j++){
								colors[colorsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mColors[0];
								colors[colorsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mColors[1];
								colors[colorsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mColors[2];
								colors[colorsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mColors[3];
							}
							//上下左右
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureX + mEnemy1_2.mCorsor[slimeCover2[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureY + mEnemy1_2.mCorsor[slimeCover2[i]].mTextureHeight;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureX + mEnemy1_2.mCorsor[slimeCover2[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureY;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureX;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureY + mEnemy1_2.mCorsor[slimeCover2[i]].mTextureHeight;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureX + mEnemy1_2.mCorsor[slimeCover2[i]].mTextureWidth;
							coords[coodsIndex++] = mEnemy1_2.mCorsor[slimeCover2[i]].mTextureY + mEnemy1_2.mCorsor[slimeCover2[i]].mTextureHeight;
							mDrawObject++;
						}
					}
				}
			}
			//ここまで敵１
			for(int i = 0; i < mKnife.mKnife.length; i ++){
				if(mKnife.mKnife[i].mIsActive){
					float left = mKnife.mKnife[i].mPosition.mX;
					float up = mKnife.mKnife[i].mPosition.mY;
					float width = mKnife.mKnife[i].mWidth;
					float height = mKnife.mKnife[i].mHeight;
					left += -width * 0.5f;
					float right = left + width;
					up += height * 0.5f;
					float down = up - height;
					//0 1 
					//2 3
					//上下左右
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = down;
					for(int j = 0; j < 6; j++){
						colors[colorsIndex++] = mKnife.mKnife[i].mColors[0];
						colors[colorsIndex++] = mKnife.mKnife[i].mColors[1];
						colors[colorsIndex++] = mKnife.mKnife[i].mColors[2];
						colors[colorsIndex++] = mKnife.mKnife[i].mColors[3];
					}
					//上下左右
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureX;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureY;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureY;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureX;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureY;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureX;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					coords[coodsIndex++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					mDrawObject++;
				}
				// The stab has its own position and size, so it is not tied to the knife's
				// rectangle at the same index.
				if(mKnife.mStab[i].mIsActive){
					float left = mKnife.mStab[i].mPosition.mX;
					float up = mKnife.mStab[i].mPosition.mY;
					float width = mKnife.mStab[i].mWidth;
					float height = mKnife.mStab[i].mHeight;
					left += -width * 0.5f;
					float right = left + width;
					up += height * 0.5f;
					float down = up - height;
					//0 1 
					//2 3
					//上下左右
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = down;
					for(int j = 0; j < 6; j++){
						colors[colorsIndex++] = mKnife.mStab[i].mColors[0];
						colors[colorsIndex++] = mKnife.mStab[i].mColors[1];
						colors[colorsIndex++] = mKnife.mStab[i].mColors[2];
						colors[colorsIndex++] = mKnife.mStab[i].mColors[3];
					}
					//上下左右
					coords[coodsIndex++] = mKnife.mStab[i].mTextureX;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureY;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureY;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureX;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureY;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureX;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					coords[coodsIndex++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					mDrawObject++;
				}
			}
			// Claws keep the same narrow-to-wide order as their bodies but come after the knives,
			// so every claw is drawn over every knife.
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i ++){
				if(mEnemy1_3.mClaw[slimeCover[i]].mIsActive){
					float left = mEnemy1_3.mClaw[slimeCover[i]].mPosition.mX;
					float up = mEnemy1_3.mClaw[slimeCover[i]].mPosition.mY;
					float width = mEnemy1_3.mClaw[slimeCover[i]].mWidth;
					float height = mEnemy1_3.mClaw[slimeCover[i]].mHeight;
					left += -width * 0.5f;
					float right = left + width;
					up += height * 0.5f;
					float down = up - height;
					//0 1 
					//2 3
					//上下左右
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = down;
					for(int j = 0; j < 6; j++){
						colors[colorsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mColors[0];
						colors[colorsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mColors[1];
						colors[colorsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mColors[2];
						colors[colorsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mColors[3];
					}
					//上下左右
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureX + mEnemy1_3.mClaw[slimeCover[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureY + mEnemy1_3.mClaw[slimeCover[i]].mTextureHeight;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureX + mEnemy1_3.mClaw[slimeCover[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureY + mEnemy1_3.mClaw[slimeCover[i]].mTextureHeight;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureX + mEnemy1_3.mClaw[slimeCover[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1_3.mClaw[slimeCover[i]].mTextureY + mEnemy1_3.mClaw[slimeCover[i]].mTextureHeight;
					mDrawObject++;
				}
			}
			// Enemy1_1 claws follow all Enemy1_3 claws, in slimeCover1 order.
			for(int i = 0; i < mEnemy1.mEnemy.length; i ++){
				if(mEnemy1.mClaw[slimeCover1[i]].mIsActive){
					float left = mEnemy1.mClaw[slimeCover1[i]].mPosition.mX;
					float up = mEnemy1.mClaw[slimeCover1[i]].mPosition.mY;
					float width = mEnemy1.mClaw[slimeCover1[i]].mWidth;
					float height = mEnemy1.mClaw[slimeCover1[i]].mHeight;
					left += -width * 0.5f;
					float right = left + width;
					up += height * 0.5f;
					float down = up - height;
					//0 1 
					//2 3
					//上下左右
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = down;
					for(int j = 0; j < 6; j++){
						colors[colorsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mColors[0];
						colors[colorsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mColors[1];
						colors[colorsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mColors[2];
						colors[colorsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mColors[3];
					}
					//上下左右
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureX + mEnemy1.mClaw[slimeCover1[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureY + mEnemy1.mClaw[slimeCover1[i]].mTextureHeight;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureX + mEnemy1.mClaw[slimeCover1[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureY + mEnemy1.mClaw[slimeCover1[i]].mTextureHeight;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureX + mEnemy1.mClaw[slimeCover1[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1.mClaw[slimeCover1[i]].mTextureY + mEnemy1.mClaw[slimeCover1[i]].mTextureHeight;
					mDrawObject++;
				}
			}
			// Enemy1_2 claws follow, in slimeCover2 order, and are the last enemy quads.
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i ++){
				if(mEnemy1_2.mClaw[slimeCover2[i]].mIsActive){
					float left = mEnemy1_2.mClaw[slimeCover2[i]].mPosition.mX;
					float up = mEnemy1_2.mClaw[slimeCover2[i]].mPosition.mY;
					float width = mEnemy1_2.mClaw[slimeCover2[i]].mWidth;
					float height = mEnemy1_2.mClaw[slimeCover2[i]].mHeight;
					left += -width * 0.5f;
					float right = left + width;
					up += height * 0.5f;
					float down = up - height;
					//0 1 
					//2 3
					//上下左右
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = down;
					for(int j = 0; j < 6; j++){
						colors[colorsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mColors[0];
						colors[colorsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mColors[1];
						colors[colorsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mColors[2];
						colors[colorsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mColors[3];
					}
					//上下左右
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureX + mEnemy1_2.mClaw[slimeCover2[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureY + mEnemy1_2.mClaw[slimeCover2[i]].mTextureHeight;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureX + mEnemy1_2.mClaw[slimeCover2[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureY;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureX;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureY + mEnemy1_2.mClaw[slimeCover2[i]].mTextureHeight;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureX + mEnemy1_2.mClaw[slimeCover2[i]].mTextureWidth;
					coords[coodsIndex++] = mEnemy1_2.mClaw[slimeCover2[i]].mTextureY + mEnemy1_2.mClaw[slimeCover2[i]].mTextureHeight;
					mDrawObject++;
				}
			}



			// HUD quads start here, after all game sprites, so the HUD always lies on top of the
			// play field.
			if(mPlayer.mLevel.mLogoLevel.mIsActive){
				if(mDrawObject <= mDrawObjectMax){
					float left = mPlayer.mLevel.mLogoLevel.mPosition.mX;
					float up = mPlayer.mLevel.mLogoLevel.mPosition.mY;
					float width = mPlayer.mLevel.mLogoLevel.mWidth;
					float height = mPlayer.mLevel.mLogoLevel.mHeight;
					left += -width * 0.5f;
					float right = left + width;
					up += height * 0.5f;
					float down = up - height;
					//0 1 
					//2 3
					//上下左右
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = up;
					vertices[verticesIndex++] = left;
					vertices[verticesIndex++] = down;
					vertices[verticesIndex++] = right;
					vertices[verticesIndex++] = down;
					for(int j = 0; j < 6; j++){
						colors[colorsIndex++] = mPlayer.mLevel.mLogoLevel.mColors[0];
						colors[colorsIndex++] = mPlayer.mLevel.mLogoLevel.mColors[1];
						colors[colorsIndex++] = mPlayer.mLevel.mLogoLevel.mColors[2];
						colors[colorsIndex++] = mPlayer.mLevel.mLogoLevel.mColors[3];
					}
					//上下左右
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureY;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureX;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
					coords[coodsIndex++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
					mDrawObject++;
				}
			}
			// The guard is tested before the active check, and only active digits are written and
			// counted.
			for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i ++){
				if(mDrawObject <= mDrawObjectMax){
					if(mPlayer.mLevel.mNumber.mScore[i].mIsActive){
						float left = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
						float up = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
						float width = mPlayer.mLevel.mNumber.mScore[i].mWidth;
						float height = mPlayer.mLevel.mNumber.mScore[i].mHeight;
						left += -width * 0.5f;
						float right = left + width;
						up += height * 0.5f;
						float down = up - height;
						//0 1 
						//2 3
						//上下左右
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = down;
						for(int j = 0; j < 6; j++){
							colors[colorsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
							colors[colorsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
							colors[colorsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
							colors[colorsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
						}
						//上下左右
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						coords[coodsIndex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
						mDrawObject++;
					}
				}
			}

			// The level gauge back is written before the bar and the gauge, so both are drawn over
			// it. The counting pass used a different order, which does not matter because only its
			// total is used.
			if(mDrawObject <= mDrawObjectMax && mPlayer.mLevel.mGaugeBack.mIsActive){
				float left = mPlayer.mLevel.mGaugeBack.mPosition.mX;
				float up = mPlayer.mLevel.mGaugeBack.mPosition.mY;
				float width = mPlayer.mLevel.mGaugeBack.mWidth;
				float height = mPlayer.mLevel.mGaugeBack.mHeight;
				left += -width * 0.5f;
				float right = left + width;
				up += height * 0.5f;
				float down = up - height;
				//0 1 
				//2 3
				//上下左右
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = down;
				for(int j = 0; j < 6; j++){
					colors[colorsIndex++] = mPlayer.mLevel.mGaugeBack.mColors[0];
					colors[colorsIndex++] = mPlayer.mLevel.mGaugeBack.mColors[1];
					colors[colorsIndex++] = mPlayer.mLevel.mGaugeBack.mColors[2];
					colors[colorsIndex++] = mPlayer.mLevel.mGaugeBack.mColors[3];
				}
				//上下左右
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				mDrawObject++;
			}
			// The level bar sits above its gauge back.
			if(mDrawObject <= mDrawObjectMax && mPlayer.mLevel.mBar.mIsActive){
				float left = mPlayer.mLevel.mBar.mPosition.mX;
				float up = mPlayer.mLevel.mBar.mPosition.mY;
				float width = mPlayer.mLevel.mBar.mWidth;
				float height = mPlayer.mLevel.mBar.mHeight;
				left += -width * 0.5f;
				float right = left + width;
				up += height * 0.5f;
				float down = up - height;
				//0 1 
				//2 3
				//上下左右
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = down;
				for(int j = 0; j < 6; j++){
					colors[colorsIndex++] = mPlayer.mLevel.mBar.mColors[0];
					colors[colorsIndex++] = mPlayer.mLevel.mBar.mColors[1];
					colors[colorsIndex++] = mPlayer.mLevel.mBar.mColors[2];
					colors[colorsIndex++] = mPlayer.mLevel.mBar.mColors[3];
				}
				//上下左右
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				mDrawObject++;
			}

			// The level gauge is written last of the three, so it is drawn over both the back and
			// the bar.
			if(mDrawObject <= mDrawObjectMax && mPlayer.mLevel.mGauge.mIsActive){
				float left = mPlayer.mLevel.mGauge.mPosition.mX;
				float up = mPlayer.mLevel.mGauge.mPosition.mY;
				float width = mPlayer.mLevel.mGauge.mWidth;
				float height = mPlayer.mLevel.mGauge.mHeight;
				left += -width * 0.5f;
				float right = left + width;
				up += height * 0.5f;
				float down = up - height;
				//0 1 
				//2 3
				//上下左右
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = down;
				for(int j = 0; j < 6; j++){
					colors[colorsIndex++] = mPlayer.mLevel.mGauge.mColors[0];
					colors[colorsIndex++] = mPlayer.mLevel.mGauge.mColors[1];
					colors[colorsIndex++] = mPlayer.mLevel.mGauge.mColors[2];
					colors[colorsIndex++] = mPlayer.mLevel.mGauge.mColors[3];
				}
				//上下左右
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureY;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				mDrawObject++;
			}

			// The life group repeats the level group's order: back, then bar, then gauge on top.
			if(mDrawObject <= mDrawObjectMax && mPlayer.mLife.mGaugeBack.mIsActive){
				float left = mPlayer.mLife.mGaugeBack.mPosition.mX;
				float up = mPlayer.mLife.mGaugeBack.mPosition.mY;
				float width = mPlayer.mLife.mGaugeBack.mWidth;
				float height = mPlayer.mLife.mGaugeBack.mHeight;
				left += -width * 0.5f;
				float right = left + width;
				up += height * 0.5f;
				float down = up - height;
				//0 1 
				//2 3
				//上下左右
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = down;
				for(int j = 0; j < 6; j++){
					colors[colorsIndex++] = mPlayer.mLife.mGaugeBack.mColors[0];
					colors[colorsIndex++] = mPlayer.mLife.mGaugeBack.mColors[1];
					colors[colorsIndex++] = mPlayer.mLife.mGaugeBack.mColors[2];
					colors[colorsIndex++] = mPlayer.mLife.mGaugeBack.mColors[3];
				}
				//上下左右
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				mDrawObject++;
			}

			// The life bar sits above the life gauge back.
			if(mDrawObject <= mDrawObjectMax && mPlayer.mLife.mBar.mIsActive){
				float left = mPlayer.mLife.mBar.mPosition.mX;
				float up = mPlayer.mLife.mBar.mPosition.mY;
				float width = mPlayer.mLife.mBar.mWidth;
				float height = mPlayer.mLife.mBar.mHeight;
				left += -width * 0.5f;
				float right = left + width;
				up += height * 0.5f;
				float down = up - height;
				//0 1 
				//2 3
				//上下左右
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = down;
				for(int j = 0; j < 6; j++){
					colors[colorsIndex++] = mPlayer.mLife.mBar.mColors[0];
					colors[colorsIndex++] = mPlayer.mLife.mBar.mColors[1];
					colors[colorsIndex++] = mPlayer.mLife.mBar.mColors[2];
					colors[colorsIndex++] = mPlayer.mLife.mBar.mColors[3];
				}
				//上下左右
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				mDrawObject++;
			}

			// The life gauge is written last of the three, so it is drawn over both the back and
			// the bar.
			if(mDrawObject <= mDrawObjectMax && mPlayer.mLife.mGauge.mIsActive){
				float left = mPlayer.mLife.mGauge.mPosition.mX;
				float up = mPlayer.mLife.mGauge.mPosition.mY;
				float width = mPlayer.mLife.mGauge.mWidth;
				float height = mPlayer.mLife.mGauge.mHeight;
				left += -width * 0.5f;
				float right = left + width;
				up += height * 0.5f;
				float down = up - height;
				//0 1 
				//2 3
				//上下左右
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = up;
				vertices[verticesIndex++] = left;
				vertices[verticesIndex++] = down;
				vertices[verticesIndex++] = right;
				vertices[verticesIndex++] = down;
				for(int j = 0; j < 6; j++){
					colors[colorsIndex++] = mPlayer.mLife.mGauge.mColors[0];
					colors[colorsIndex++] = mPlayer.mLife.mGauge.mColors[1];
					colors[colorsIndex++] = mPlayer.mLife.mGauge.mColors[2];
					colors[colorsIndex++] = mPlayer.mLife.mGauge.mColors[3];
				}
				//上下左右
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureY;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureX;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				coords[coodsIndex++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				mDrawObject++;
			}

			// The kill-counter digits are the final quads, drawn over everything else in the
			// batch.
			for(int i = 0; i < mCounter.mNumber.mScore.length; i ++){
				if(mDrawObject <= mDrawObjectMax){
					if(mCounter.mNumber.mScore[i].mIsActive){
						float left = mCounter.mNumber.mScore[i].mPosition.mX;
						float up = mCounter.mNumber.mScore[i].mPosition.mY;
						float width = mCounter.mNumber.mScore[i].mWidth;
						float height = mCounter.mNumber.mScore[i].mHeight;
						left += -width * 0.5f;
						float right = left + width;
						up += height * 0.5f;
						float down = up - height;
						//0 1 
						//2 3
						//上下左右
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = up;
						vertices[verticesIndex++] = left;
						vertices[verticesIndex++] = down;
						vertices[verticesIndex++] = right;
						vertices[verticesIndex++] = down;
						for(int j = 0; j < 6; j++){
							colors[colorsIndex++] = mCounter.mNumber.mScore[i].mColors[0];
							colors[colorsIndex++] = mCounter.mNumber.mScore[i].mColors[1];
							colors[colorsIndex++] = mCounter.mNumber.mScore[i].mColors[2];
							colors[colorsIndex++] = mCounter.mNumber.mScore[i].mColors[3];
						}
						//上下左右
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureX;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureY;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureY;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureX;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureY;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureX;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
						coords[coodsIndex++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
						mDrawObject++;
					}
				}
			}


			//ここまで 描画処理の準備
			graphicX = vertices;
			graphicY = colors;
			graphicZ = coords;


			// The arrays become FloatBuffers for the GL pointer calls. The buffers span the full
			// arrays, unused tail included, but only the first 6 × mDrawObject vertices are read.
			FloatBuffer gfxX = GraphicUtil.makeFloatBuffer(graphicX);
			FloatBuffer gfxY = GraphicUtil.makeFloatBuffer(graphicY);
			FloatBuffer gfxZ = GraphicUtil.makeFloatBuffer(graphicZ);


			//描画モードをオンにする テクスチャ・頂点・カラー
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Every sprite samples this one texture, and the texture coordinates written above
			// choose each sprite's region of it.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
			// A size of 2 and a stride of 0 match the tightly packed x, y pairs written above. The
			// color pointer's 4 matches the RGBA groups.
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, gfxX);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, gfxY);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, gfxZ);
			//画面にどの要素の読み出したポインタを描画するか決める
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
			//オブジェクト描画(1スプライトにつき6頂点)
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6 * mDrawObject);
			// Only the texture coordinate array is disabled here. The vertex and color arrays stay
			// enabled for mTrack.draw and later GL calls.
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);
			// The track is drawn after texturing and blending are turned off, on top of the batch.
			mTrack.draw(gl);
		}catch(Exception e){
		}
	}
	/**
	 * Passes the event to the flick handler, then to each enemy group in turn. A nonzero code from
	 * a group places one free knife at the touch point with that code as its mode. The method
	 * returns only the flick handler's result.
	 */
	public boolean touch(MotionEvent event){
		boolean ret = false;
		// This call is outside the try below, so an exception from it leaves the method without
		// reaching the enemy groups.
		ret = mFlick.touch(event);//プレイヤーの攻撃
		// An exception from a group's touch or from the conversion skips any remaining groups for
		// this event. The flick result is still returned.
		try{
			// 0 means no knife for this group. Any other value is copied to the knife's mMode.
			int attakhit = mEnemy1.touch(event);
			if(attakhit != 0){
				// The first inactive knife is used. If every knife is active, the code is dropped
				// and no knife appears.
				for(int i = 0; i < mKnife.mKnife.length; i++){
					if(!mKnife.mKnife[i].mIsActive){
						// The pointer index is taken from the action's pointer bits, so a
						// secondary finger in a multi-touch event is placed at its own
						// coordinates.
						int index = event.getAction(); 
						index = (index & MotionEvent.ACTION_POINTER_ID_MASK);
						index = index >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

						// Pixels map to world units: x goes from 0..width to -1.5..1.5 and y from
						// 0..height to 1..-1. For example, on an 800 × 480 screen the point (200,
						// 360) becomes (-0.75, -0.5).
						float x = (float)event.getX(index) * (3.0f / (float)Global.mDisplayWidth);
						x -= 1.5f;
						float y = (float)event.getY(index);
						y = (y * (2.0f / (float)Global.mDisplayHeight));
						//タッチ座標が0、0を左上として扱う uと逆向き
						y = (float)(y - 1.0f) * -1.0f;
						//表示中ではないので、呼び出し
						mKnife.mKnife[i].mIsActive = true;
						// draw() centers a sprite on its position, so shifting by half the width
						// right and half the height down puts the knife's top-left corner at the
						// touch point. For example, a 0.2 × 0.2 knife at (-0.75, -0.5) gets center
						// (-0.65, -0.6).
						mKnife.mKnife[i].mPosition.mX = x + mKnife.mKnife[i].mWidth * 0.5f;
						mKnife.mKnife[i].mPosition.mY = y - mKnife.mKnife[i].mHeight * 0.5f;
						mKnife.mKnife[i].mMode = attakhit;
						// At most one knife per group per event. Because the three groups are
						// handled in turn, one event can place up to three knives.
						break;
					}
				}
			}		
			// Enemy1_2 is asked regardless of Enemy1_1's result, and its knife search starts again
			// from index 0.
			attakhit = mEnemy1_2.touch(event);
			if(attakhit != 0){
				for(int i = 0; i < mKnife.mKnife.length; i++){
					if(!mKnife.mKnife[i].mIsActive){
						int index = event.getAction(); 
						index = (index & MotionEvent.ACTION_POINTER_ID_MASK);
						index = index >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

						float x = (float)event.getX(index) * (3.0f / (float)Global.mDisplayWidth);
						x -= 1.5f;
						float y = (float)event.getY(index);
						y = (y * (2.0f / (float)Global.mDisplayHeight));
						//タッチ座標が0、0を左上として扱う uと逆向き
						y = (float)(y - 1.0f) * -1.0f;
						//表示中ではないので、呼び出し
						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = x + mKnife.mKnife[i].mWidth * 0.5f;
						mKnife.mKnife[i].mPosition.mY = y - mKnife.mKnife[i].mHeight * 0.5f;
						mKnife.mKnife[i].mMode = attakhit;
						break;
					}
				}
			}	
			// Enemy1_3 is handled last, with the same knife placement as the other two groups.
			attakhit = mEnemy1_3.touch(event);
			if(attakhit != 0){
				for(int i = 0; i < mKnife.mKnife.length; i++){
					if(!mKnife.mKnife[i].mIsActive){
						int index = event.getAction(); 
						index = (index & MotionEvent.ACTION_POINTER_ID_MASK);
						index = index >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

						float x = (float)event.getX(index) * (3.0f / (float)Global.mDisplayWidth);
						x -= 1.5f;
						float y = (float)event.getY(index);
						y = (y * (2.0f / (float)Global.mDisplayHeight));
						//タッチ座標が0、0を左上として扱う uと逆向き
						y = (float)(y - 1.0f) * -1.0f;
						//表示中ではないので、呼び出し
						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = x + mKnife.mKnife[i].mWidth * 0.5f;
						mKnife.mKnife[i].mPosition.mY = y - mKnife.mKnife[i].mHeight * 0.5f;
						mKnife.mKnife[i].mMode = attakhit;
						break;
					}
				}
			}
		}catch(Exception e){

		}
		// Enemy hits only spawn knives here and do not change the returned value.
		return ret;
	}
}
