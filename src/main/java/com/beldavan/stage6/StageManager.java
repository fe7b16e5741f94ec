/*
 * Runs one gameplay stage on top of the shared Global state. Each upload advances the tire track,
 * knives, three enemy groups and the player, then counts damage and kills from the enemies' modes
 * and flags and applies them to the player's life and experience. stageEnd turns an empty enemy
 * count or zero life into a countdown held in mEndTime; when it runs out, the global scene
 * switches to the result screen. draw packs the active sprites of the background, enemies, knives
 * and HUD into one set of vertex, color and texture arrays, issues a single triangle draw against
 * one bound texture, then draws the tire track. touch passes an event to flick handling and to
 * each enemy group, and spawns a knife at the touch point whenever a group returns a nonzero code.
 */
package com.beldavan.stage6;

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

//
// ステージマネージャー
//
public class StageManager 
{
	/**
	 * Number of stageEnd calls spent in the ending phase before the scene changes, and the value
	 * mEndTime goes back to. upload calls stageEnd once per update, so this is 100 updates.
	 */
	public static final int END_TIME = 100;		// 終了カウント
	// 最大敵数
	public static final int ENEMY_MAX = 30;
	// 残り敵数
	public static int mEnemyCount = ENEMY_MAX;	
	
	/**
	 * Countdown that stageEnd decrements only while an end condition holds. It is set back to
	 * END_TIME when the scene switches, so a later ending starts a fresh countdown.
	 */
	public int mEndTime = END_TIME;
	
	public BackGroundManager mBg = new BackGroundManager();	// 背景
	/**
	 * The same track object is handed to mFlick in the constructor. It is updated first in upload
	 * and drawn last in draw, after the batched sprites.
	 */
	public TireTrack mTrack = new TireTrack();				// タイヤ痕

	/**
	 * Gets each touch event before the enemy groups, and its result is what touch returns.
	 */
	public FlickManager mFlick = new FlickManager();		// フリック
	/**
	 * Each enemy group exposes parallel arrays mEnemy, mCorsor and mClaw. draw reads all three
	 * with the same index, so entry i of each belongs to the same enemy.
	 */
	public Enemy1_1 mEnemy1;
	public Enemy1_2 mEnemy1_2;
	public Enemy1_3 mEnemy1_3;
	/**
	 * upload lowers mLife.mLife by its damage tally and stageEnd tests it. mLevel receives
	 * experience and supplies the level logo, digits, bar and gauge sprites that draw emits.
	 */
	public PlayerManager mPlayer;		// プレイヤー
	/**
	 * Knife pool. touch activates the first inactive slot. mKnife and mStab are parallel arrays
	 * that draw walks with one index.
	 */
	public KnifeManager mKnife;			// ナイフ
	/**
	 * Built with ENEMY_MAX. upload lowers its mCounter together with mEnemyCount on each kill, and
	 * its digit sprites are the last quads written in draw.
	 */
	public MonsterCounter mCounter;		// モンスターカウンター

	// コンストラクタ
	public StageManager()
	{
		// for Touch Input
		mFlick.mTrack = mTrack;
		
		// The enemy groups, player and knife pool are created per instance here. mEnemyCount is
		// static and is reset below, so a new stage does not inherit a count left by an earlier
		// instance.
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		mEnemyCount = ENEMY_MAX;
		// The counter starts from the same ENEMY_MAX as mEnemyCount, so the two fall in step as
		// upload decrements both.
		mCounter = new MonsterCounter(ENEMY_MAX);
	}	
	
	// 更新
	public void upload()
	{
		// ix is shared by all three tally loops below.
		int ix;
		// All objects advance before the tallies, so the modes and flags read below are the ones
		// set during this update.
		mTrack.update();
		mKnife.update(); 
		mEnemy1.update(); 
		mEnemy1_2.update(); 
		mEnemy1_3.update();
		mPlayer.update();
		
		// ダメージと経験値処理
		int damage = 0;
		// exp counts the kills found in this update. Each kill also lowers mEnemyCount and
		// mCounter.mCounter by one. Example: two enemies whose DAMAGE_COUNT slot is 1 in the same
		// update give exp 2 and take the count from 30 to 28.
		int exp = 0;
		
		// ダメージ判定
		for (ix = 0; ix < mEnemy1.mEnemy.length; ix++)
		{
			// For Enemy1_1 and Enemy1_2, each call adds one damage per enemy in mode ATTACK, for
			// as long as that enemy stays in mode ATTACK.
			if (mEnemy1.mEnemy[ix].mMode == Enemy1_1.ATTACK) damage++;

			// A kill is counted on any update in which the enemy is in DAMAGE mode and its
			// DAMAGE_COUNT slot equals exactly 1. Updates where the slot holds another value add
			// nothing.
			if (mEnemy1.mEnemy[ix].mMode == Enemy1_1.DAMAGE)
			{
				if (mEnemy1.mEnemy[ix].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1)
				{
					exp++;
					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}
		
		// Enemy1_2 follows the same rules as Enemy1_1, using its own ATTACK, DAMAGE and
		// DAMAGE_COUNT constants.
		for (ix = 0; ix < mEnemy1_2.mEnemy.length; ix++)
		{
			if (mEnemy1_2.mEnemy[ix].mMode == Enemy1_2.ATTACK) damage++;

			if (mEnemy1_2.mEnemy[ix].mMode == Enemy1_2.DAMAGE)
			{
				if (mEnemy1_2.mEnemy[ix].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1)
				{
					exp++;
					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}
		
		for (ix = 0; ix < mEnemy1_3.mEnemy.length; ix++)
		{
			// Enemy1_3 reports damage through a one-shot flag in mFreeInt[HIT_ATTACK]. Clearing it
			// here makes each hit count once.
			if (mEnemy1_3.mEnemy[ix].mFreeInt[Enemy1_3.HIT_ATTACK] == 1)
			{
				mEnemy1_3.mEnemy[ix].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				damage++;
			}

			// For Enemy1_3, only the kill test uses the mode. Its damage comes solely from the
			// flag handled above.
			if (mEnemy1_3.mEnemy[ix].mMode == Enemy1_3.DAMAGE)
			{
				if (mEnemy1_3.mEnemy[ix].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1)
				{
					exp++;
					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}
		
		// Runs after this update's decrements, so the counter works from the lowered value.
		mCounter.update();
		
		// リザルト画面に遷移しなかったら処理
		if(!stageEnd())
		{
			// The stageEnd call just above runs on every update. It drives the end countdown and,
			// while it returns true, stops damage and experience from being applied. Example:
			// three damage this update takes life from 10 to 7. Life can fall below zero, which
			// stageEnd treats the same as zero.
			mPlayer.mLife.mLife -= damage;
			// addExp is called even when exp is 0.
			mPlayer.mLevel.addExp(exp);
		}
	}
	
	//
	// ステージ終了判定(true:ステージ終了)
	//
	public boolean stageEnd()
	{
		// Returns true on every call once either end condition holds. This includes the countdown
		// calls before the scene changes, not only the call that switches it.
		boolean isEnd = false;
		
		// The test is <= 0, so a count pushed past zero by several kills in one update still ends
		// the stage.
		if(mEnemyCount <= 0)
		{
			// 残り敵数が0
			isEnd = true;
		}
		// Both conditions are checked independently; either one alone starts the ending phase.
		if(mPlayer.mLife.mLife <= 0)
		{
			// プレイヤのLifeが0
			isEnd = true;
		}
		
		// ゲーム終了フェーズ
		if(isEnd)
		{
			// Example with END_TIME 100: the first ending call takes mEndTime to 99, and the
			// hundredth takes it to 0, which triggers the switch on that same call.
			mEndTime--;
			
			if(mEndTime <= 0)
			{
				// If both conditions hold at the switch, both blocks run. The clear flag and
				// database calls from this block stay in effect, and the second block only repeats
				// the resets and the RESULT scene.
				if(mEnemyCount <= 0)
				{
					mEndTime = END_TIME;
					// mEnemyCount is static; the constructor and this reset both put it back to
					// ENEMY_MAX.
					mEnemyCount = ENEMY_MAX;
					// The outcome leaves this class through the static Global fields. isGameClear
					// is set only on this path and is never cleared here.
					Global.mGameScene = Global.RESULT;
					Global.isGameClear = true;
					// Both database calls are made only on the clear path.
					GameDatabase.stageRerease(7);
					GameDatabase.collectionRerease(6);
				}
				// On the life path the counters are reset and the scene switches, but isGameClear
				// is left as it was and no database method is called.
				if(mPlayer.mLife.mLife <= 0)
				{
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
				}
			}
		}
		
		return isEnd;
	}

	public void draw(GL10 gl) 
	{
		// Any exception in this block is caught and discarded. Drawing stops at that point for
		// this frame, and the tire track draw at the end is skipped too.
		try
		{
			// ブレンド
		    gl.glEnable(GL10.GL_BLEND);
		    // Standard alpha blending: the result is source times alpha plus destination times one
		    // minus alpha. Alpha is the fourth color component written per vertex. Example: alpha
		    // 0.5 shows half the sprite and half of what lies beneath.
		    gl.glBlendFunc(GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			// 描画数を取得
			int nDrawObject = 0;
			
			// This counting pass only sizes the arrays. Every object is counted on its own active
			// flag, including each cursor and claw.
			if (mBg.mBg.mIsActive) nDrawObject++;

			for (int ix = 0; ix < mEnemy1_3.mEnemy.length; ix++)
			{
				if (mEnemy1_3.mEnemy[ix].mIsActive) nDrawObject++;
				if (mEnemy1_3.mCorsor[ix].mIsActive) nDrawObject++;
				if (mEnemy1_3.mClaw[ix].mIsActive) nDrawObject++;
			}
			
			for (int ix = 0; ix < mEnemy1.mEnemy.length; ix++)
			{
				if (mEnemy1.mEnemy[ix].mIsActive) nDrawObject++;
				if (mEnemy1.mCorsor[ix].mIsActive) nDrawObject++;
				if (mEnemy1.mClaw[ix].mIsActive) nDrawObject++;
			}

			for (int ix = 0; ix < mEnemy1_2.mEnemy.length; ix++)
			{
				if (mEnemy1_2.mEnemy[ix].mIsActive) nDrawObject++;
				if (mEnemy1_2.mCorsor[ix].mIsActive) nDrawObject++;
				if (mEnemy1_2.mClaw[ix].mIsActive) nDrawObject++;
			}
			
			if (mPlayer.mLevel.mLogoLevel.mIsActive) nDrawObject++;

			for (int ix = 0; ix < mPlayer.mLevel.mNumber.mScore.length; ix++)
			{
				if (mPlayer.mLevel.mNumber.mScore[ix].mIsActive) nDrawObject++;
			}

			for (int ix = 0; ix < mCounter.mNumber.mScore.length; ix++)
			{
				if (mCounter.mNumber.mScore[ix].mIsActive) nDrawObject++;
			}
			
			if (mPlayer.mLevel.mBar.mIsActive) nDrawObject++;
			
			if (mPlayer.mLevel.mGauge.mIsActive) nDrawObject++;
			if (mPlayer.mLevel.mGaugeBack.mIsActive) nDrawObject++;

			if (mPlayer.mLife.mBar.mIsActive) nDrawObject++;
			
			if (mPlayer.mLife.mGauge.mIsActive) nDrawObject++;
			if (mPlayer.mLife.mGaugeBack.mIsActive) nDrawObject++;

			for (int ix = 0; ix < mKnife.mKnife.length; ix++)
			{
				if (mKnife.mKnife[ix].mIsActive) nDrawObject++;
				if (mKnife.mStab[ix].mIsActive) nDrawObject++;
			}
			
			// Each quad is two triangles, so six vertices. That gives 6 × 2 position floats = 12,
			// 6 × 4 RGBA floats = 24, and 6 × 2 texture floats = 12. Example: 5 counted objects
			// give arrays of 60, 120 and 60 floats.
			float[] vertexes = new float[nDrawObject * 12];
			float[] colors = new float[nDrawObject * 24];
			float[] txtures = new float[nDrawObject * 12];

			// 配列位置をあらかじめ決める
			int vntex = 0;
			// One write cursor per array. Every emit block below advances them by one quad's
			// worth: 12, 24 and 12.
			int vncol = 0;
			int vntxs = 0;
			
			// Counts the quads actually written. It alone decides how many vertices glDrawArrays
			// reads, so any unwritten tail of the arrays is not drawn.
			int nDrawCount = 0;
			
			if (mBg.mBg.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mBg.mBg.mPosition.mX;
				float y = mBg.mBg.mPosition.mY;
				float width = mBg.mBg.mWidth;
				float height = mBg.mBg.mHeight;
				// Positions are centers, and y grows upward. Example: x 0.5, y 0, width 0.2,
				// height 0.4 give left 0.4, right 0.6, top 0.2, bottom -0.2.
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				// The first triangle is top-left, top-right, bottom-left; the second is top-right,
				// bottom-left, bottom-right. Together they cover the rectangle. Every block uses
				// this same corner order so the texture coordinates line up.
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				// The same RGBA value goes on all six vertices, so the quad gets one flat tint.
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mBg.mBg.mColors[0];
					colors[vncol++] = mBg.mBg.mColors[1];
					colors[vncol++] = mBg.mBg.mColors[2];
					colors[vncol++] = mBg.mBg.mColors[3];
				}
				
				// The texture rectangle starts at (mTextureX, mTextureY). The top vertices take
				// mTextureY and the bottom vertices take mTextureY plus mTextureHeight. Example:
				// mTextureX 0.25 with mTextureWidth 0.25 gives u from 0.25 to 0.5.
				txtures[vntxs++] = mBg.mBg.mTextureX;
				txtures[vntxs++] = mBg.mBg.mTextureY;
				txtures[vntxs++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				txtures[vntxs++] = mBg.mBg.mTextureY;
				txtures[vntxs++] = mBg.mBg.mTextureX;
				txtures[vntxs++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;

				txtures[vntxs++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				txtures[vntxs++] = mBg.mBg.mTextureY;
				txtures[vntxs++] = mBg.mBg.mTextureX;
				txtures[vntxs++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				txtures[vntxs++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				txtures[vntxs++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				
				nDrawCount++;
			}

			// 幅で並べ替えて描画順を決める
			int nNum1_3[] = new int[mEnemy1_3.mEnemy.length];
			// The clone copies only the array of references. Writing mFreeInt[SORT_INDEX] below
			// therefore writes into the live enemy objects. On every draw that slot is overwritten
			// with the enemy's original index, so it survives the reordering.
			BaseObject enemys1_3[] = mEnemy1_3.mEnemy.clone();

			// Serves only as the swap slot. Its starting value is overwritten before it is read.
			BaseObject tmp1_3 = enemys1_3[0];

			for (int ix = 0; ix < enemys1_3.length; ix++)
			{
				enemys1_3[ix].mFreeInt[Enemy1_3.SORT_INDEX] = ix;
			}

			// Across all index pairs, the loop swaps whenever entry ix is narrower than entry jx,
			// which leaves the array in ascending width order. Example widths [0.3, 0.1, 0.2]:
			// pass ix=1 swaps with jx=0 to give [0.1, 0.3, 0.2], and pass ix=2 swaps with jx=1 to
			// give [0.1, 0.2, 0.3]. Equal widths are never swapped.
			for (int ix = 0; ix < mEnemy1_3.mEnemy.length; ix++)
			{
				for (int jx = 0; jx < mEnemy1_3.mEnemy.length; jx++)
				{
					if (enemys1_3[ix].mWidth < enemys1_3[jx].mWidth)
					{
						tmp1_3 = enemys1_3[ix];
						enemys1_3[ix] = enemys1_3[jx];
						enemys1_3[jx] = tmp1_3;
					}
				}
			}

			// nNum1_3 maps draw position to original index. Continuing the example, original
			// widths [0.3, 0.1, 0.2] give nNum1_3 = [1, 2, 0].
			for (int ix = 0; ix < nNum1_3.length; ix++)
			{
				nNum1_3[ix] = enemys1_3[ix].mFreeInt[Enemy1_3.SORT_INDEX];
			}
			
			// Enemies are emitted narrowest first, so wider Enemy1_3 sprites come later in the
			// batch and are drawn after narrower ones. mEnemy, mCorsor and mClaw are all indexed
			// through nNum1_3.
			for (int ix = 0; ix < mEnemy1_3.mEnemy.length; ix++)
			{

				if (mEnemy1_3.mEnemy[nNum1_3[ix]].mIsActive && (nDrawCount <= nDrawObject))
				{
					float x = mEnemy1_3.mEnemy[nNum1_3[ix]].mPosition.mX;
					float y = mEnemy1_3.mEnemy[nNum1_3[ix]].mPosition.mY;
					float width = mEnemy1_3.mEnemy[nNum1_3[ix]].mWidth;
					float height = mEnemy1_3.mEnemy[nNum1_3[ix]].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mColors[0];
						colors[vncol++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mColors[1];
						colors[vncol++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mColors[2];
						colors[vncol++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mColors[3];
					}
					
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureX + mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureY + mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureHeight;

					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureX + mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureY + mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureHeight;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureX + mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureY + mEnemy1_3.mEnemy[nNum1_3[ix]].mTextureHeight;
					
					nDrawCount++;

					// The cursor is emitted right after its enemy, and only while that enemy is
					// active. It reuses the enemy's left, right, top and bottom, so it follows the
					// enemy's current size and position, while its color and texture fields are
					// its own.
					if (mEnemy1_3.mCorsor[nNum1_3[ix]].mIsActive)
					{
						vertexes[vntex++] = left;
						vertexes[vntex++] = top;
						vertexes[vntex++] = right;
						vertexes[vntex++] = top;
						vertexes[vntex++] = left;
						vertexes[vntex++] = bottom;
						
						vertexes[vntex++] = right;
						vertexes[vntex++] = top;
						vertexes[vntex++] = left;
						vertexes[vntex++] = bottom;
						vertexes[vntex++] = right;
						vertexes[vntex++] = bottom;
						
						for (int jx = 0; jx < 6; jx++)
						{
							colors[vncol++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mColors[0];
							colors[vncol++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mColors[1];
							colors[vncol++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mColors[2];
							colors[vncol++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mColors[3];
						}
						
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureX + mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureY + mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureHeight;

						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureX + mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureY + mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureHeight;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureX + mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureY + mEnemy1_3.mCorsor[nNum1_3[ix]].mTextureHeight;

						nDrawCount++;
					}
				}
			}

			// 幅で並べ替えて描画順を決める
			int nNum1[] = new int[mEnemy1.mEnemy.length];
			// The same width sort is done for Enemy1_1. mFreeInt[SORT_INDEX] again holds each
			// enemy's original index.
			BaseObject enemys1[] = mEnemy1.mEnemy.clone();

			// As with Enemy1_3, only the sorted reference array is reordered. nNum1 is reused
			// later to emit the Enemy1_1 claws in the same width order.
			BaseObject tmp1 = enemys1[0];

			for (int ix = 0; ix < enemys1.length; ix++)
			{
				enemys1[ix].mFreeInt[Enemy1_1.SORT_INDEX] = ix;
			}

			for (int ix = 0; ix < mEnemy1.mEnemy.length; ix++)
			{
				for (int jx = 0; jx < mEnemy1.mEnemy.length; jx++)
				{
					if (enemys1[ix].mWidth < enemys1[jx].mWidth)
					{
						tmp1 = enemys1[ix];
						enemys1[ix] = enemys1[jx];
						enemys1[jx] = tmp1;
					}
				}
			}

			for (int ix = 0; ix < nNum1.length; ix++)
			{
				nNum1[ix] = enemys1[ix].mFreeInt[Enemy1_1.SORT_INDEX];
			}
			
			for (int ix = 0; ix < mEnemy1.mEnemy.length; ix++)
			{

				if (mEnemy1.mEnemy[nNum1[ix]].mIsActive && (nDrawCount <= nDrawObject))
				{
					float x = mEnemy1.mEnemy[nNum1[ix]].mPosition.mX;
					float y = mEnemy1.mEnemy[nNum1[ix]].mPosition.mY;
					float width = mEnemy1.mEnemy[nNum1[ix]].mWidth;
					float height = mEnemy1.mEnemy[nNum1[ix]].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mEnemy1.mEnemy[nNum1[ix]].mColors[0];
						colors[vncol++] = mEnemy1.mEnemy[nNum1[ix]].mColors[1];
						colors[vncol++] = mEnemy1.mEnemy[nNum1[ix]].mColors[2];
						colors[vncol++] = mEnemy1.mEnemy[nNum1[ix]].mColors[3];
					}
					
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureX + mEnemy1.mEnemy[nNum1[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureY + mEnemy1.mEnemy[nNum1[ix]].mTextureHeight;

					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureX + mEnemy1.mEnemy[nNum1[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureY + mEnemy1.mEnemy[nNum1[ix]].mTextureHeight;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureX + mEnemy1.mEnemy[nNum1[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1.mEnemy[nNum1[ix]].mTextureY + mEnemy1.mEnemy[nNum1[ix]].mTextureHeight;
					
					nDrawCount++;

					if (mEnemy1.mCorsor[nNum1[ix]].mIsActive)
					{
						vertexes[vntex++] = left;
						vertexes[vntex++] = top;
						vertexes[vntex++] = right;
						vertexes[vntex++] = top;
						vertexes[vntex++] = left;
						vertexes[vntex++] = bottom;
						
						vertexes[vntex++] = right;
						vertexes[vntex++] = top;
						vertexes[vntex++] = left;
						vertexes[vntex++] = bottom;
						vertexes[vntex++] = right;
						vertexes[vntex++] = bottom;
						
						for (int jx = 0; jx < 6; jx++)
						{
							colors[vncol++] = mEnemy1.mCorsor[nNum1[ix]].mColors[0];
							colors[vncol++] = mEnemy1.mCorsor[nNum1[ix]].mColors[1];
							colors[vncol++] = mEnemy1.mCorsor[nNum1[ix]].mColors[2];
							colors[vncol++] = mEnemy1.mCorsor[nNum1[ix]].mColors[3];
						}
						
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureX + mEnemy1.mCorsor[nNum1[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureY + mEnemy1.mCorsor[nNum1[ix]].mTextureHeight;

						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureX + mEnemy1.mCorsor[nNum1[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureY + mEnemy1.mCorsor[nNum1[ix]].mTextureHeight;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureX + mEnemy1.mCorsor[nNum1[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1.mCorsor[nNum1[ix]].mTextureY + mEnemy1.mCorsor[nNum1[ix]].mTextureHeight;

						nDrawCount++;
					}
				}
			}

			// 幅で並べ替えて描画順を決める
			int nNum2[] = new int[mEnemy1_2.mEnemy.length];
			// Same width sort for Enemy1_2. nNum2 is reused later for its claws.
			BaseObject enemys2[] = mEnemy1_2.mEnemy.clone();

			BaseObject tmp2 = enemys2[0];

			for (int ix = 0; ix < enemys2.length; ix++)
			{
				enemys2[ix].mFreeInt[Enemy1_2.SORT_INDEX] = ix;
			}

			for (int ix = 0; ix < mEnemy1_2.mEnemy.length; ix++)
			{
				for (int jx = 0; jx < mEnemy1_2.mEnemy.length; jx++)
				{
					if (enemys2[ix].mWidth < enemys2[jx].mWidth)
					{
						tmp2 = enemys2[ix];
						enemys2[ix] = enemys2[jx];
						enemys2[jx] = tmp2;
					}
				}
			}

			for (int ix = 0; ix < nNum2.length; ix++)
			{
				nNum2[ix] = enemys2[ix].mFreeInt[Enemy1_2.SORT_INDEX];
			}
			
			for (int ix = 0; ix < mEnemy1_2.mEnemy.length; ix++)
			{

				if (mEnemy1_2.mEnemy[nNum2[ix]].mIsActive && (nDrawCount <= nDrawObject))
				{
					float x = mEnemy1_2.mEnemy[nNum2[ix]].mPosition.mX;
					float y = mEnemy1_2.mEnemy[nNum2[ix]].mPosition.mY;
					float width = mEnemy1_2.mEnemy[nNum2[ix]].mWidth;
					float height = mEnemy1_2.mEnemy[nNum2[ix]].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mEnemy1_2.mEnemy[nNum2[ix]].mColors[0];
						colors[vncol++] = mEnemy1_2.mEnemy[nNum2[ix]].mColors[1];
						colors[vncol++] = mEnemy1_2.mEnemy[nNum2[ix]].mColors[2];
						colors[vncol++] = mEnemy1_2.mEnemy[nNum2[ix]].mColors[3];
					}
					
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureX + mEnemy1_2.mEnemy[nNum2[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureY + mEnemy1_2.mEnemy[nNum2[ix]].mTextureHeight;

					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureX + mEnemy1_2.mEnemy[nNum2[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureY + mEnemy1_2.mEnemy[nNum2[ix]].mTextureHeight;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureX + mEnemy1_2.mEnemy[nNum2[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_2.mEnemy[nNum2[ix]].mTextureY + mEnemy1_2.mEnemy[nNum2[ix]].mTextureHeight;
					
					nDrawCount++;

					if (mEnemy1_2.mCorsor[nNum2[ix]].mIsActive)
					{
						vertexes[vntex++] = left;
						vertexes[vntex++] = top;
						vertexes[vntex++] = right;
						vertexes[vntex++] = top;
						vertexes[vntex++] = left;
						vertexes[vntex++] = bottom;
						
						vertexes[vntex++] = right;
						vertexes[vntex++] = top;
						vertexes[vntex++] = left;
						vertexes[vntex++] = bottom;
						vertexes[vntex++] = right;
						vertexes[vntex++] = bottom;
						
						for (int jx = 0; jx < 6; jx++)
						{
							colors[vncol++] = mEnemy1_2.mCorsor[nNum2[ix]].mColors[0];
							colors[vncol++] = mEnemy1_2.mCorsor[nNum2[ix]].mColors[1];
							colors[vncol++] = mEnemy1_2.mCorsor[nNum2[ix]].mColors[2];
							colors[vncol++] = mEnemy1_2.mCorsor[nNum2[ix]].mColors[3];
						}
						
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureX + mEnemy1_2.mCorsor[nNum2[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureY + mEnemy1_2.mCorsor[nNum2[ix]].mTextureHeight;

						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureX + mEnemy1_2.mCorsor[nNum2[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureY;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureX;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureY + mEnemy1_2.mCorsor[nNum2[ix]].mTextureHeight;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureX + mEnemy1_2.mCorsor[nNum2[ix]].mTextureWidth;
						txtures[vntxs++] = mEnemy1_2.mCorsor[nNum2[ix]].mTextureY + mEnemy1_2.mCorsor[nNum2[ix]].mTextureHeight;

						nDrawCount++;
					}
				}
			}

			// Knives and stabs follow all three enemy groups, so they are drawn over enemy bodies
			// and cursors. Each knife and stab entry is emitted on its own active flag.
			for (int ix = 0; ix < mKnife.mKnife.length; ix++)
			{
				if (mKnife.mKnife[ix].mIsActive)
				{
					float x = mKnife.mKnife[ix].mPosition.mX;
					float y = mKnife.mKnife[ix].mPosition.mY;
					float width = mKnife.mKnife[ix].mWidth;
					float height = mKnife.mKnife[ix].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mKnife.mKnife[ix].mColors[0];
						colors[vncol++] = mKnife.mKnife[ix].mColors[1];
						colors[vncol++] = mKnife.mKnife[ix].mColors[2];
						colors[vncol++] = mKnife.mKnife[ix].mColors[3];
					}
					
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureX;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureY;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureX + mKnife.mKnife[ix].mTextureWidth;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureY;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureX;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureY + mKnife.mKnife[ix].mTextureHeight;

					txtures[vntxs++] = mKnife.mKnife[ix].mTextureX + mKnife.mKnife[ix].mTextureWidth;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureY;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureX;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureY + mKnife.mKnife[ix].mTextureHeight;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureX + mKnife.mKnife[ix].mTextureWidth;
					txtures[vntxs++] = mKnife.mKnife[ix].mTextureY + mKnife.mKnife[ix].mTextureHeight;
					
					nDrawCount++;
				}
				
				// Unlike a cursor, a stab uses its own position and size, not the knife's
				// rectangle.
				if (mKnife.mStab[ix].mIsActive)
				{
					float x = mKnife.mStab[ix].mPosition.mX;
					float y = mKnife.mStab[ix].mPosition.mY;
					float width = mKnife.mStab[ix].mWidth;
					float height = mKnife.mStab[ix].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mKnife.mStab[ix].mColors[0];
						colors[vncol++] = mKnife.mStab[ix].mColors[1];
						colors[vncol++] = mKnife.mStab[ix].mColors[2];
						colors[vncol++] = mKnife.mStab[ix].mColors[3];
					}
					
					txtures[vntxs++] = mKnife.mStab[ix].mTextureX;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureY;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureX + mKnife.mStab[ix].mTextureWidth;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureY;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureX;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureY + mKnife.mStab[ix].mTextureHeight;

					txtures[vntxs++] = mKnife.mStab[ix].mTextureX + mKnife.mStab[ix].mTextureWidth;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureY;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureX;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureY + mKnife.mStab[ix].mTextureHeight;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureX + mKnife.mStab[ix].mTextureWidth;
					txtures[vntxs++] = mKnife.mStab[ix].mTextureY + mKnife.mStab[ix].mTextureHeight;
					
					nDrawCount++;
				}
			}
			
			// All claws come after the knives, so they are drawn over knives and enemy bodies.
			// They use the same width order as the bodies through nNum1_3.
			for (int ix = 0; ix < mEnemy1_3.mEnemy.length; ix++) 
			{
				if (mEnemy1_3.mClaw[nNum1_3[ix]].mIsActive)
				{
					float x = mEnemy1_3.mClaw[nNum1_3[ix]].mPosition.mX;
					float y = mEnemy1_3.mClaw[nNum1_3[ix]].mPosition.mY;
					float width = mEnemy1_3.mClaw[nNum1_3[ix]].mWidth;
					float height = mEnemy1_3.mClaw[nNum1_3[ix]].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mEnemy1_3.mClaw[nNum1_3[ix]].mColors[0];
						colors[vncol++] = mEnemy1_3.mClaw[nNum1_3[ix]].mColors[1];
						colors[vncol++] = mEnemy1_3.mClaw[nNum1_3[ix]].mColors[2];
						colors[vncol++] = mEnemy1_3.mClaw[nNum1_3[ix]].mColors[3];
					}
					
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureX + mEnemy1_3.mClaw[nNum1_3[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureY + mEnemy1_3.mClaw[nNum1_3[ix]].mTextureHeight;

					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureX + mEnemy1_3.mClaw[nNum1_3[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureY + mEnemy1_3.mClaw[nNum1_3[ix]].mTextureHeight;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureX + mEnemy1_3.mClaw[nNum1_3[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_3.mClaw[nNum1_3[ix]].mTextureY + mEnemy1_3.mClaw[nNum1_3[ix]].mTextureHeight;
					
					nDrawCount++;
				}
			}

			// Enemy1_1 claws follow the Enemy1_3 claws, ordered by nNum1.
			for (int ix = 0; ix < mEnemy1.mEnemy.length; ix++) 
			{
				if (mEnemy1.mClaw[nNum1[ix]].mIsActive)
				{
					float x = mEnemy1.mClaw[nNum1[ix]].mPosition.mX;
					float y = mEnemy1.mClaw[nNum1[ix]].mPosition.mY;
					float width = mEnemy1.mClaw[nNum1[ix]].mWidth;
					float height = mEnemy1.mClaw[nNum1[ix]].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mEnemy1.mClaw[nNum1[ix]].mColors[0];
						colors[vncol++] = mEnemy1.mClaw[nNum1[ix]].mColors[1];
						colors[vncol++] = mEnemy1.mClaw[nNum1[ix]].mColors[2];
						colors[vncol++] = mEnemy1.mClaw[nNum1[ix]].mColors[3];
					}
					
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureX + mEnemy1.mClaw[nNum1[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureY + mEnemy1.mClaw[nNum1[ix]].mTextureHeight;

					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureX + mEnemy1.mClaw[nNum1[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureY + mEnemy1.mClaw[nNum1[ix]].mTextureHeight;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureX + mEnemy1.mClaw[nNum1[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1.mClaw[nNum1[ix]].mTextureY + mEnemy1.mClaw[nNum1[ix]].mTextureHeight;
					
					nDrawCount++;
				}
			}
			
			// Enemy1_2 claws come last among the claws, ordered by nNum2.
			for (int ix = 0; ix < mEnemy1_2.mEnemy.length; ix++) 
			{
				if (mEnemy1_2.mClaw[nNum2[ix]].mIsActive)
				{
					float x = mEnemy1_2.mClaw[nNum2[ix]].mPosition.mX;
					float y = mEnemy1_2.mClaw[nNum2[ix]].mPosition.mY;
					float width = mEnemy1_2.mClaw[nNum2[ix]].mWidth;
					float height = mEnemy1_2.mClaw[nNum2[ix]].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mEnemy1_2.mClaw[nNum2[ix]].mColors[0];
						colors[vncol++] = mEnemy1_2.mClaw[nNum2[ix]].mColors[1];
						colors[vncol++] = mEnemy1_2.mClaw[nNum2[ix]].mColors[2];
						colors[vncol++] = mEnemy1_2.mClaw[nNum2[ix]].mColors[3];
					}
					
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureX + mEnemy1_2.mClaw[nNum2[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureY + mEnemy1_2.mClaw[nNum2[ix]].mTextureHeight;

					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureX + mEnemy1_2.mClaw[nNum2[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureY;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureX;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureY + mEnemy1_2.mClaw[nNum2[ix]].mTextureHeight;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureX + mEnemy1_2.mClaw[nNum2[ix]].mTextureWidth;
					txtures[vntxs++] = mEnemy1_2.mClaw[nNum2[ix]].mTextureY + mEnemy1_2.mClaw[nNum2[ix]].mTextureHeight;
					
					nDrawCount++;
				}
			}

			// HUD sprites follow all gameplay sprites in this order: level logo, level digits,
			// level gauge back, bar and gauge, then the same three for life, then the counter
			// digits. Each gauge therefore lands over its back and bar.
			if (mPlayer.mLevel.mLogoLevel.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mPlayer.mLevel.mLogoLevel.mPosition.mX;
				float y = mPlayer.mLevel.mLogoLevel.mPosition.mY;
				float width = mPlayer.mLevel.mLogoLevel.mWidth;
				float height = mPlayer.mLevel.mLogoLevel.mHeight;
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mPlayer.mLevel.mLogoLevel.mColors[0];
					colors[vncol++] = mPlayer.mLevel.mLogoLevel.mColors[1];
					colors[vncol++] = mPlayer.mLevel.mLogoLevel.mColors[2];
					colors[vncol++] = mPlayer.mLevel.mLogoLevel.mColors[3];
				}
				
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;

				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;

				nDrawCount++;
			}

			// One quad per active digit sprite in mScore, in array order.
			for (int ix = 0; ix < mPlayer.mLevel.mNumber.mScore.length; ix++) 
			{
				if ((nDrawCount <= nDrawObject) && mPlayer.mLevel.mNumber.mScore[ix].mIsActive)
				{
					float x = mPlayer.mLevel.mNumber.mScore[ix].mPosition.mX;
					float y = mPlayer.mLevel.mNumber.mScore[ix].mPosition.mY;
					float width = mPlayer.mLevel.mNumber.mScore[ix].mWidth;
					float height = mPlayer.mLevel.mNumber.mScore[ix].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mPlayer.mLevel.mNumber.mScore[ix].mColors[0];
						colors[vncol++] = mPlayer.mLevel.mNumber.mScore[ix].mColors[1];
						colors[vncol++] = mPlayer.mLevel.mNumber.mScore[ix].mColors[2];
						colors[vncol++] = mPlayer.mLevel.mNumber.mScore[ix].mColors[3];
					}
					
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureX;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureY;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureX + mPlayer.mLevel.mNumber.mScore[ix].mTextureWidth;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureY;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureX;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureY + mPlayer.mLevel.mNumber.mScore[ix].mTextureHeight;

					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureX + mPlayer.mLevel.mNumber.mScore[ix].mTextureWidth;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureY;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureX;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureY + mPlayer.mLevel.mNumber.mScore[ix].mTextureHeight;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureX + mPlayer.mLevel.mNumber.mScore[ix].mTextureWidth;
					txtures[vntxs++] = mPlayer.mLevel.mNumber.mScore[ix].mTextureY + mPlayer.mLevel.mNumber.mScore[ix].mTextureHeight;

					nDrawCount++;
				}
			}

			// The background of the level gauge is written before its bar and gauge so they are
			// drawn on top of it.
			if (mPlayer.mLevel.mGaugeBack.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mPlayer.mLevel.mGaugeBack.mPosition.mX;
				float y = mPlayer.mLevel.mGaugeBack.mPosition.mY;
				float width = mPlayer.mLevel.mGaugeBack.mWidth;
				float height = mPlayer.mLevel.mGaugeBack.mHeight;
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mPlayer.mLevel.mGaugeBack.mColors[0];
					colors[vncol++] = mPlayer.mLevel.mGaugeBack.mColors[1];
					colors[vncol++] = mPlayer.mLevel.mGaugeBack.mColors[2];
					colors[vncol++] = mPlayer.mLevel.mGaugeBack.mColors[3];
				}
				
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;

				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;

				nDrawCount++;
			}

			if (mPlayer.mLevel.mBar.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mPlayer.mLevel.mBar.mPosition.mX;
				float y = mPlayer.mLevel.mBar.mPosition.mY;
				float width = mPlayer.mLevel.mBar.mWidth;
				float height = mPlayer.mLevel.mBar.mHeight;
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mPlayer.mLevel.mBar.mColors[0];
					colors[vncol++] = mPlayer.mLevel.mBar.mColors[1];
					colors[vncol++] = mPlayer.mLevel.mBar.mColors[2];
					colors[vncol++] = mPlayer.mLevel.mBar.mColors[3];
				}
				
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;

				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;

				nDrawCount++;
			}
			
			if (mPlayer.mLevel.mGauge.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mPlayer.mLevel.mGauge.mPosition.mX;
				float y = mPlayer.mLevel.mGauge.mPosition.mY;
				float width = mPlayer.mLevel.mGauge.mWidth;
				float height = mPlayer.mLevel.mGauge.mHeight;
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mPlayer.mLevel.mGauge.mColors[0];
					colors[vncol++] = mPlayer.mLevel.mGauge.mColors[1];
					colors[vncol++] = mPlayer.mLevel.mGauge.mColors[2];
					colors[vncol++] = mPlayer.mLevel.mGauge.mColors[3];
				}
				
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;

				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureY;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureX;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;

				nDrawCount++;
			}

			// The life gauge uses the same back, bar, gauge order as the level gauge.
			if (mPlayer.mLife.mGaugeBack.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mPlayer.mLife.mGaugeBack.mPosition.mX;
				float y = mPlayer.mLife.mGaugeBack.mPosition.mY;
				float width = mPlayer.mLife.mGaugeBack.mWidth;
				float height = mPlayer.mLife.mGaugeBack.mHeight;
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mPlayer.mLife.mGaugeBack.mColors[0];
					colors[vncol++] = mPlayer.mLife.mGaugeBack.mColors[1];
					colors[vncol++] = mPlayer.mLife.mGaugeBack.mColors[2];
					colors[vncol++] = mPlayer.mLife.mGaugeBack.mColors[3];
				}
				
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;

				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;

				nDrawCount++;
			}

			if (mPlayer.mLife.mBar.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mPlayer.mLife.mBar.mPosition.mX;
				float y = mPlayer.mLife.mBar.mPosition.mY;
				float width = mPlayer.mLife.mBar.mWidth;
				float height = mPlayer.mLife.mBar.mHeight;
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mPlayer.mLife.mBar.mColors[0];
					colors[vncol++] = mPlayer.mLife.mBar.mColors[1];
					colors[vncol++] = mPlayer.mLife.mBar.mColors[2];
					colors[vncol++] = mPlayer.mLife.mBar.mColors[3];
				}
				
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;

				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;

				nDrawCount++;
			}
			
			if (mPlayer.mLife.mGauge.mIsActive && (nDrawCount <= nDrawObject))
			{
				float x = mPlayer.mLife.mGauge.mPosition.mX;
				float y = mPlayer.mLife.mGauge.mPosition.mY;
				float width = mPlayer.mLife.mGauge.mWidth;
				float height = mPlayer.mLife.mGauge.mHeight;
				float left = x - (width * 0.5f);
				float right = x + (width * 0.5f);
				float top = y + (height * 0.5f);
				float bottom = y - (height * 0.5f);
				
				vertexes[vntex++] = left;
				vertexes[vntex++] = top;
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				
				vertexes[vntex++] = right;
				vertexes[vntex++] = top;
				vertexes[vntex++] = left;
				vertexes[vntex++] = bottom;
				vertexes[vntex++] = right;
				vertexes[vntex++] = bottom;
				
				for (int ix = 0; ix < 6; ix++)
				{
					colors[vncol++] = mPlayer.mLife.mGauge.mColors[0];
					colors[vncol++] = mPlayer.mLife.mGauge.mColors[1];
					colors[vncol++] = mPlayer.mLife.mGauge.mColors[2];
					colors[vncol++] = mPlayer.mLife.mGauge.mColors[3];
				}
				
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;

				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureY;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureX;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				txtures[vntxs++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;

				nDrawCount++;
			}

			// The counter digits are the final quads of the batch.
			for (int ix = 0; ix < mCounter.mNumber.mScore.length; ix++) 
			{
				if ((nDrawCount <= nDrawObject) && mCounter.mNumber.mScore[ix].mIsActive)
				{
					float x = mCounter.mNumber.mScore[ix].mPosition.mX;
					float y = mCounter.mNumber.mScore[ix].mPosition.mY;
					float width = mCounter.mNumber.mScore[ix].mWidth;
					float height = mCounter.mNumber.mScore[ix].mHeight;
					float left = x - (width * 0.5f);
					float right = x + (width * 0.5f);
					float top = y + (height * 0.5f);
					float bottom = y - (height * 0.5f);
					
					vertexes[vntex++] = left;
					vertexes[vntex++] = top;
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					
					vertexes[vntex++] = right;
					vertexes[vntex++] = top;
					vertexes[vntex++] = left;
					vertexes[vntex++] = bottom;
					vertexes[vntex++] = right;
					vertexes[vntex++] = bottom;
					
					for (int jx = 0; jx < 6; jx++)
					{
						colors[vncol++] = mCounter.mNumber.mScore[ix].mColors[0];
						colors[vncol++] = mCounter.mNumber.mScore[ix].mColors[1];
						colors[vncol++] = mCounter.mNumber.mScore[ix].mColors[2];
						colors[vncol++] = mCounter.mNumber.mScore[ix].mColors[3];
					}
					
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureX;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureY;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureX + mCounter.mNumber.mScore[ix].mTextureWidth;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureY;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureX;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureY + mCounter.mNumber.mScore[ix].mTextureHeight;

					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureX + mCounter.mNumber.mScore[ix].mTextureWidth;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureY;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureX;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureY + mCounter.mNumber.mScore[ix].mTextureHeight;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureX + mCounter.mNumber.mScore[ix].mTextureWidth;
					txtures[vntxs++] = mCounter.mNumber.mScore[ix].mTextureY + mCounter.mNumber.mScore[ix].mTextureHeight;

					nDrawCount++;
				}
			}
			
			// Each array becomes a FloatBuffer for the GL pointer calls. Only the first nDrawCount
			// × 6 vertices of each are read.
			FloatBuffer v_buf = GraphicUtil.makeFloatBuffer(vertexes);
			FloatBuffer c_buf = GraphicUtil.makeFloatBuffer(colors);
			FloatBuffer t_buf = GraphicUtil.makeFloatBuffer(txtures);
			
			// The one texture bound next serves every quad in the batch, so each sprite's texture
			// fields must address a region of that single image.
			gl.glEnable(GL10.GL_TEXTURE_2D);

			// オブジェクト描画
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
			// Stride 0 means tightly packed data. Component counts 2, 4 and 2 match the floats per
			// vertex written above for position, color and texture.
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, v_buf);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, c_buf);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, t_buf);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// Example: 40 quads give 240 vertices, which is 80 triangles.
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, nDrawCount * 6);
			
			// The texture coordinate array, texturing and blending are switched off here before
			// mTrack.draw is called.
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);
			
			// タイヤ痕
			mTrack.draw(gl);
		}
		catch(Exception ex)
		{
		}
	}	

	public boolean touch(MotionEvent event) 
	{
		// pid, x and y are set only inside the knife-spawning branches, read fresh from the event
		// each time.
		int pid;
		float x;
		float y;
		
		// フリック入力
		boolean stage6 = false;
		// Flick handling runs before the enemy groups and outside the try, so its result is
		// returned even if enemy handling throws.
		stage6 = mFlick.touch(event);
 
		try
		{
			// A group returns 0 when the touch produces nothing for it; any other code is copied
			// into the spawned knife's mMode. The three groups are checked in turn, so one event
			// can spawn up to three knives.
			int rc = mEnemy1.touch(event);
		
			if (rc != 0)
			{
				// ナイフ作成
				for (int ix = 0; ix < mKnife.mKnife.length; ix++)
				{
					// Only the first inactive slot is used. When all knives are active, no knife
					// is created and the code is dropped.
					if (mKnife.mKnife[ix].mIsActive == false)
					{
						// Extracts the pointer index encoded in the action bits, which selects
						// whose coordinates are read. For a plain single-finger event it is 0.
						pid = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						// Maps pixel x from 0..width onto -1.5..1.5, and pixel y from 0..height
						// onto +1..-1, flipped so up is positive. Example on a 480×800 display,
						// touch at (240, 200): x = 3/480 × 240 − 1.5 = 0, and y = −(2/800 × 200 −
						// 1) = 0.5.
						x = 3.0f / Global.mDisplayWidth * event.getX(pid) - 1.5f;
						y = (2.0f / Global.mDisplayHeight * event.getY(pid) - 1.0f) * -1;
						
						mKnife.mKnife[ix].mIsActive = true;
						// Shifting the center by half the knife's size puts the knife's top-left
						// corner at the touch point. Example: a 0.2 × 0.2 knife touched at (0,
						// 0.5) is centered at (0.1, 0.4).
						mKnife.mKnife[ix].mPosition.mX = x + (mKnife.mKnife[ix].mWidth * 0.5f);
						mKnife.mKnife[ix].mPosition.mY = y - (mKnife.mKnife[ix].mHeight * 0.5f);
						mKnife.mKnife[ix].mMode = rc;
						
						break;
					}
				}
			}
			
			// Same spawning for Enemy1_2. It runs after Enemy1_1, so it takes the next free slot
			// if both return codes.
			rc = mEnemy1_2.touch(event);
		
			if (rc != 0)
			{
				// ナイフ作成
				for (int ix = 0; ix < mKnife.mKnife.length; ix++)
				{
					if (mKnife.mKnife[ix].mIsActive == false)
					{
						pid = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						x = 3.0f / Global.mDisplayWidth * event.getX(pid) - 1.5f;
						y = (2.0f / Global.mDisplayHeight * event.getY(pid) - 1.0f) * -1;
						
						mKnife.mKnife[ix].mIsActive = true;
						mKnife.mKnife[ix].mPosition.mX = x + (mKnife.mKnife[ix].mWidth * 0.5f); 
						mKnife.mKnife[ix].mPosition.mY = y - (mKnife.mKnife[ix].mHeight * 0.5f);
						mKnife.mKnife[ix].mMode = rc;
						
						break;
					}
				}
			}
			
			// Same spawning for Enemy1_3, checked last of the three groups.
			rc = mEnemy1_3.touch(event);
		
			if (rc != 0)
			{
				// ナイフ作成
				for (int ix = 0; ix < mKnife.mKnife.length; ix++)
				{
					if (mKnife.mKnife[ix].mIsActive == false)
					{
						pid = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						x = 3.0f / Global.mDisplayWidth * event.getX(pid) - 1.5f;
						y = (2.0f / Global.mDisplayHeight * event.getY(pid) - 1.0f) * -1;
						
						mKnife.mKnife[ix].mIsActive = true;
						mKnife.mKnife[ix].mPosition.mX = x + (mKnife.mKnife[ix].mWidth * 0.5f); 
						mKnife.mKnife[ix].mPosition.mY = y - (mKnife.mKnife[ix].mHeight * 0.5f);
						mKnife.mKnife[ix].mMode = rc;
						
						break;
					}
				}
			}
		}
		
		catch(Exception ex)
		{
		}
		
		// Returns only the flick result; the enemy return codes are used solely for spawning
		// knives.
		return stage6;
	}
}
