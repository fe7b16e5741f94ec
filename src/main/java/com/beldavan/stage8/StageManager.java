/*
 * Runs one stage of a touch game built from three enemy groups, a player, a knife pool, a
 * remaining-enemy counter, a flick handler and a tire track. Each upload call updates every
 * object, counts attacks and defeats across the enemy groups, and applies them to the player's
 * life and experience. stageEnd, called once from each upload, turns an all-defeated or zero-life
 * state into a countdown that ends by setting Global.mGameScene to RESULT. draw packs the visible
 * sprites into one textured triangle batch and then draws the track. touch passes input to the
 * flick handler and places knives where enemy groups report a hit.
 */
package com.beldavan.stage8;

import android.util.Log;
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
 * Every collaborator is a public field created at construction and never replaced in this class.
 * As a result, upload, draw and touch always work on the same enemy, player, knife and counter
 * objects. Other classes can also reach into any of them directly.
 */
public class StageManager 
{
	////////////////////////////////////////////////////////////////////
	// static final
	////////////////////////////////////////////////////////////////////
	// ゲーム終了時間
	public static final int END_TIME = 100;
	// 敵数
	public static final int ENEMY_MAX = 35;

	////////////////////////////////////////////////////////////////////
	// 変数
	////////////////////////////////////////////////////////////////////
	// ゲーム終了時間
	public int mEndTime = END_TIME;
	// 敵数
	public static int mEnemyCount = ENEMY_MAX;
	
	////////////////////////////////////////////////////////////////////
	// オブジェクト
	////////////////////////////////////////////////////////////////////
	public BackGroundManager mBg = new BackGroundManager();
	/**
	 * Shared tire track. upload updates it first, and draw renders it last, after the sprite batch
	 * and with blending and texturing already turned off.
	 */
	public TireTrack mTrack = new TireTrack();
	/**
	 * Receives every touch event before any enemy group does, and its boolean result is exactly
	 * what touch returns.
	 */
	public FlickManager mFlick = new FlickManager();
	/**
	 * The three groups below are handled alike. Each exposes parallel arrays mEnemy, mCorsor and
	 * mClaw, indexed by the same enemy number. draw reads mCorsor and mClaw at indices below
	 * mEnemy.length, so those arrays must be at least that long. upload and touch visit the groups
	 * in the order 1_1, 1_2, 1_3, while draw emits them as 1_3, 1_1, 1_2.
	 */
	public Enemy1_1 mEnemy1;
	public Enemy1_2 mEnemy1_2;
	public Enemy1_3 mEnemy1_3;
	/**
	 * Player state. upload subtracts damage from mLife.mLife and adds experience through
	 * mLevel.addExp. draw renders its level logo, level digits and both level and life gauges.
	 */
	public PlayerManager mPlayer;
	/**
	 * Knife pool with parallel arrays mKnife and mStab. touch claims the first inactive mKnife
	 * slot for each hit. draw reads the same index i in both arrays, so mStab must be at least as
	 * long as mKnife.
	 */
	public KnifeManager mKnife;
	/**
	 * On-screen remaining-enemy counter. Its mCounter field is decremented alongside mEnemyCount
	 * in upload, and its digits are the last quads written in draw.
	 */
	public MonsterCounter mCounter;

	////////////////////////////////////////////////////////////////////
	// constructor
	////////////////////////////////////////////////////////////////////
	public StageManager ()
	{
		// Gives the flick handler the same TireTrack instance that upload updates and draw
		// renders, so input and rendering act on one track object.
		mFlick.mTrack = mTrack;
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		// The counter and the static mEnemyCount both start at ENEMY_MAX. Resetting the static
		// here clears whatever an earlier stage left in it, such as a count already at zero, which
		// would otherwise end this stage at once.
		mCounter = new MonsterCounter(ENEMY_MAX);
		mEnemyCount = ENEMY_MAX;
	}

	////////////////////////////////////////////////////////////////////
	// upload
	////////////////////////////////////////////////////////////////////
	public void upload()
	{
		// 情報の更新
		mTrack.update();
		// Every object updates before any mode or flag is read below. The tally therefore sees
		// each enemy's state after this frame's update, not the one drawn in the previous frame.
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		mPlayer.update();

		// 情報処理
		int damageCount = 0;
		// damageCount collects hits against the player and hitCount collects defeats in this
		// frame. Both are applied only after all three groups are scanned. Example: two Enemy1_1
		// in ATTACK plus one set Enemy1_3 flag gives damageCount 3. One Enemy1_2 defeat gives
		// hitCount 1 and lowers mEnemyCount by 1.
		int hitCount = 0;
		// A defeat counts only on a frame where mode DAMAGE and DAMAGE_COUNT equal to 1 hold
		// together. An enemy in DAMAGE with any other DAMAGE_COUNT value adds nothing to hitCount
		// and leaves both remaining-enemy counters as they were.
		for(int i = 0; i < mEnemy1.mEnemy.length; i++)
		{
			// ダメージチェック
			if(
					mEnemy1.mEnemy[i].mMode
					==
					Enemy1_1.ATTACK
			)
			{
				// Mode ATTACK is counted on every frame the enemy stays in it, so it costs one life
				// per frame, not one per attack.
				damageCount++;
			}
			// 撃破チェック
			if(
					mEnemy1.mEnemy[i].mMode
					==
					Enemy1_1.DAMAGE
					&&
					mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1
			)
			{
				// This loop does not clear mFreeInt[DAMAGE_COUNT], so counting each defeat once
				// depends on the enemy's own update leaving mode DAMAGE or resetting the flag. The
				// three counters below must move together, because stageEnd reads mEnemyCount while
				// mCounter drives the display.
				hitCount++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Same tally for Enemy1_2. Mode ATTACK adds to damage on every frame it holds, and DAMAGE
		// with DAMAGE_COUNT 1 counts as a defeat, lowering both remaining-enemy counters together.
		for(int i = 0; i < mEnemy1_2.mEnemy.length; i++)
		{
			// ダメージチェック
			if(
					mEnemy1_2.mEnemy[i].mMode
					==
					Enemy1_2.ATTACK
			)
			{
				damageCount++;
			}
			// 撃破チェック
			if(
					mEnemy1_2.mEnemy[i].mMode
					==
					Enemy1_2.DAMAGE
					&&
					mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1
			)
			{
				hitCount++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Enemy1_3 differs only in how damage is read. Its defeat test is the same DAMAGE plus
		// DAMAGE_COUNT check used for the other two groups, and it also lowers both counters.
		for(int i = 0; i < mEnemy1_3.mEnemy.length; i++)
		{
			// ダメージチェック
			if(
					mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK]
					==
					1
			)
			{
				// Enemy1_3 reports damage through a one-shot flag instead of mode ATTACK. Clearing
				// it here makes each hit count once.
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				damageCount++;
			}
			// 撃破チェック
			if(
					mEnemy1_3.mEnemy[i].mMode
					==
					Enemy1_3.DAMAGE
					&&
					mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1
			)
			{
				hitCount++;
				mEnemyCount--;
				mCounter.mCounter--;
			}
		}
		// Runs after all decrements in this call, so the counter display reflects this frame's
		// defeats rather than lagging one frame behind.
		mCounter.update();

		// ライフ減算と経験値加算
		if(stageEnd() == false)
		{
			// The guard calls stageEnd once per upload, and each call while an end condition holds
			// also advances the countdown, so it acts as both a check and a tick. On the frame the
			// last enemy falls it already returns true, so that frame's damage and experience are
			// dropped. Life is not clamped here: life 2 with damageCount 3 becomes -1, which
			// stageEnd's <= 0 test still treats as game over.
			mPlayer.mLife.mLife -= damageCount;
			// Experience grows by one per defeat counted in this frame. For example, two enemies
			// defeated in the same frame add 2 in a single call.
			mPlayer.mLevel.addExp(hitCount);
		}
	}
	
	////////////////////////////////////////////////////////////////////
	// stageEnd
	// ステージ終了
	////////////////////////////////////////////////////////////////////
	public boolean stageEnd()
	{
		// Returns true on every call while either end condition holds, and each such call moves
		// the countdown one step. Any extra caller would therefore shorten the countdown. Until it
		// reaches zero the stage keeps updating and drawing, but upload stops applying life and
		// experience changes.
		boolean end = false;
		if(mEnemyCount <= 0)
		{
			end = true;
		}
		if(mPlayer.mLife.mLife <= 0)
		{
			end = true;
		}
		
		if(end == true)
		{
			// With mEndTime at 100, the switch happens on the 100th call that sees an end
			// condition. Calls 1 to 99 leave it at 99 down to 1, and call 100 brings it to 0.
			mEndTime--;
			if(mEndTime <= 0)
			{
				// Clear and game over are tested separately, not as else-if. If both hold on the
				// final tick, both branches run: the clear flag and unlocks are applied, and the
				// scene is RESULT either way.
				if(mEnemyCount <= 0)
				{
					// クリア
					mEndTime = END_TIME;
					// mEnemyCount is static; the constructor and this reset both return it to
					// ENEMY_MAX.
					mEnemyCount = ENEMY_MAX;
					// Both counters are reset before the scene switch, so mEnemyCount holds
					// ENEMY_MAX again even before any new StageManager is built.
					Global.mGameScene = Global.RESULT;
					// Only the clear branch sets isGameClear. The game-over branch below leaves it
					// unchanged.
					Global.isGameClear = true;
					// These GameDatabase calls run once per clear. They happen on the tick that
					// ends the countdown, and mEndTime is put back to END_TIME in the same branch,
					// so later calls start a fresh countdown instead of repeating them at once.
					GameDatabase.stageRerease(9);// ステージ開放
					GameDatabase.collectionRerease(8);// コレクション開放
				}
				// Game over resets the same two counters and switches to RESULT, but sets no clear
				// flag and calls nothing in GameDatabase.
				if(mPlayer.mLife.mLife <= 0)
				{
					// やり直し
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
				}
			}
		}

		// The flag reflects the state at entry. On the tick that switches scenes it is still true,
		// because the counter reset happens after end was decided.
		return end;
	}

	////////////////////////////////////////////////////////////////////
	// draw
	// 描画
	////////////////////////////////////////////////////////////////////
	public void draw(GL10 gl)
	{
		// Any exception in this block is logged. The batch is then not drawn, and the blend and
		// texture state enabled before the throw is turned off again.
		try
		{
			// 透過のためにアルファブレンド有効
			gl.glEnable(GL10.GL_BLEND);
			// Standard alpha blending: each fragment becomes src*alpha + dst*(1-alpha). A sprite
			// pixel with alpha 0.25 therefore keeps three quarters of whatever was written beneath
			// it earlier in the batch.
			gl.glBlendFunc(
					GL10.GL_SRC_ALPHA,
					GL10.GL_ONE_MINUS_SRC_ALPHA);

			// 描画オブジェクト数カウント
			int drawsObjectCount = 0;
			// drawsObjectMax counts quads so the arrays can be sized before anything is written,
			// and each counted item becomes one quad of 6 vertices. glDrawArrays later receives
			// drawsObjectCount, the number of quads actually written. Any unused tail of the
			// arrays is therefore never drawn.
			int drawsObjectMax = 0;
			/////////////////////////////////////
			// 描画オブジェクト数カウント
			/////////////////////////////////////
			// 背景
			if(mBg.mBg.mIsActive)drawsObjectMax++;
			// 敵
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++)
			{
				// For each enemy index, the body, its cursor and its claw are counted
				// independently, one quad each. A group of 5 enemies that are all active, with
				// cursors and claws active, adds 15.
				if(mEnemy1_3.mEnemy[i].mIsActive)
				{
					drawsObjectMax++;
				}
				if(mEnemy1_3.mCorsor[i].mIsActive)
				{
					drawsObjectMax++;
				}
				if(mEnemy1_3.mClaw[i].mIsActive)
				{
					drawsObjectMax++;
				}
			}
			// Enemy1_1 and Enemy1_2 are counted the same way, three possible quads per index.
			for(int i = 0; i < mEnemy1.mEnemy.length; i++)
			{
				if(mEnemy1.mEnemy[i].mIsActive)
				{
					drawsObjectMax++;
				}
				if(mEnemy1.mCorsor[i].mIsActive)
				{
					drawsObjectMax++;
				}
				if(mEnemy1.mClaw[i].mIsActive)
				{
					drawsObjectMax++;
				}
			}
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++)
			{
				if(mEnemy1_2.mEnemy[i].mIsActive)
				{
					drawsObjectMax++;
				}
				if(mEnemy1_2.mCorsor[i].mIsActive)
				{
					drawsObjectMax++;
				}
				if(mEnemy1_2.mClaw[i].mIsActive)
				{
					drawsObjectMax++;
				}
			}
			// プレイヤー
			if(mPlayer.mLevel.mLogoLevel.mIsActive)drawsObjectMax++;
			// Each active digit sprite of the level number is its own quad, so a level shown with
			// three active digits adds three to the total.
			for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++)
			{
				if(mPlayer.mLevel.mNumber.mScore[i].mIsActive)drawsObjectMax++;
			}
			// The enemy counter's digits are counted the same way, one quad per active digit.
			for(int i = 0; i < mCounter.mNumber.mScore.length; i++)
			{
				if(mCounter.mNumber.mScore[i].mIsActive)drawsObjectMax++;
			}
			// The three level gauge parts and the three life gauge parts each add one quad when
			// active.
			if(mPlayer.mLevel.mBar.mIsActive)drawsObjectMax++;
			if(mPlayer.mLevel.mGauge.mIsActive)drawsObjectMax++;
			if(mPlayer.mLevel.mGaugeBack.mIsActive)drawsObjectMax++;
			if(mPlayer.mLife.mBar.mIsActive)drawsObjectMax++;
			if(mPlayer.mLife.mGauge.mIsActive)drawsObjectMax++;
			if(mPlayer.mLife.mGaugeBack.mIsActive)drawsObjectMax++;
			// ナイフ
			for(int i = 0; i < mKnife.mKnife.length; i++)
			{
				// Knife and stab share index i, so each pool slot can contribute up to two quads.
				if(mKnife.mKnife[i].mIsActive)drawsObjectMax++;
				if(mKnife.mStab[i].mIsActive)drawsObjectMax++;
			}

			/////////////////////////////////////
			// 描画オブジェクト配列作成
			/////////////////////////////////////
			float[] mVertices = new float[drawsObjectMax * 12];
			// Sizes per quad: 6 vertices × 2 position floats = 12, 6 vertices × 4 RGBA floats =
			// 24, and 6 vertices × 2 texture floats = 12. With drawsObjectMax 10, that gives
			// arrays of 120, 240 and 120 floats.
			float[] mColors = new float[drawsObjectMax * 4 * 6];
			float[] mTextureCoords = new float[drawsObjectMax * 12];
			// Three write cursors advance in step, by 12, 24 and 12 per quad. Every block below
			// must write exactly that many of each, or the colours and texture regions of later
			// quads would pair with the wrong vertices.
			int countVertices = 0;
			int countColors = 0;
			int countTextureCoords = 0;

			/////////////////////////////////////
			// 描画オブジェクトセット
			/////////////////////////////////////
			float x, y, w, h, left, right, top, bottom;
			// 背景
			if(mBg.mBg.mIsActive && drawsObjectCount <= drawsObjectMax)
			{
				// Quads are centred on mPosition. With x 0.2 and width 0.4, left is 0.0 and right
				// is 0.4. top lies above the centre because y grows upward here, matching touch,
				// which maps the screen's top edge to y = 1.
				x = mBg.mBg.mPosition.mX;
				y = mBg.mBg.mPosition.mY;
				w = mBg.mBg.mWidth;
				h = mBg.mBg.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				// Two triangles per quad: (left,top),(right,top),(left,bottom) and
				// (right,top),(left,bottom),(right,bottom). They share the top-right to
				// bottom-left diagonal, and every sprite below repeats this same vertex order.
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				// The sprite's single RGBA tint is repeated on all 6 vertices, so the whole quad
				// gets one uniform colour and no gradient.
				for(int i = 0; i < 6; i++)
				{
					mColors[countColors++] = mBg.mBg.mColors[0];
					mColors[countColors++] = mBg.mBg.mColors[1];
					mColors[countColors++] = mBg.mBg.mColors[2];
					mColors[countColors++] = mBg.mBg.mColors[3];
				}
				// Texture coordinates follow the same vertex order. mTextureY goes on the top edge
				// and mTextureY + mTextureHeight on the bottom, so texture rows increase downward
				// while vertex y increases upward.
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureX;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureY;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureY;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureX;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureY;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureX;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
				drawsObjectCount++;
			}

			// 敵
			// sort
			int[] idx3 = new int[mEnemy1_3.mEnemy.length];
			// The clone is a new array holding the same enemy objects. Reordering it therefore
			// leaves the order of mEnemy1_3.mEnemy untouched.
			BaseObject[] sortObjects3 =
				mEnemy1_3.mEnemy.clone();
			// temp3 only needs a starting value for the swaps. Reading element 0 means an empty
			// enemy array throws here, and the catch below then skips the whole batch for that
			// call.
			BaseObject temp3 = sortObjects3[0];
			// Array clone is shallow, so this writes each enemy's original index into the live
			// object's mFreeInt[SORT_INDEX]; whatever else is kept in that slot is overwritten
			// every frame this method runs.
			for(int i = 0; i < sortObjects3.length; i++)
			{
				// 敵同士のindexが被らないようにセット
				sortObjects3[i].mFreeInt[Enemy1_3.SORT_INDEX] = i;
			}
			// Compares every (i, j) pair and swaps when element i is narrower than element j,
			// which leaves the array in ascending width. Example with widths 3,1,2: at i=1 it
			// swaps with j=0, giving 1,3,2; at i=2 it swaps with j=1, giving 1,2,3. Each call does
			// n squared comparisons.
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++)
			{
				for(int j = 0; j < mEnemy1_3.mEnemy.length; j++)
				{
					if(sortObjects3[i].mWidth < sortObjects3[j].mWidth)
					{
						temp3 = sortObjects3[i];
						sortObjects3[i] = sortObjects3[j];
						sortObjects3[j] = temp3;
					}
				}
			}
			// idx3 maps draw position to original index. For original widths 3,1,2 it becomes
			// 1,2,0, so narrower enemies come first and wider ones later in the batch.
			for(int i = 0; i < idx3.length; i++)
			{
				idx3[i] = sortObjects3[i].mFreeInt[Enemy1_3.SORT_INDEX];
			}
			// Bodies are emitted in width order through idx3. A cursor is emitted only when its
			// enemy is active and immediately after that body, so each cursor follows its own
			// enemy in draw order.
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++)
			{
				if(mEnemy1_3.mEnemy[idx3[i]].mIsActive
						&& drawsObjectCount <= drawsObjectMax)
				{
					x = mEnemy1_3.mEnemy[idx3[i]].mPosition.mX;
					y = mEnemy1_3.mEnemy[idx3[i]].mPosition.mY;
					w = mEnemy1_3.mEnemy[idx3[i]].mWidth;
					h = mEnemy1_3.mEnemy[idx3[i]].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mEnemy1_3.mEnemy[idx3[i]].mColors[0];
						mColors[countColors++] = mEnemy1_3.mEnemy[idx3[i]].mColors[1];
						mColors[countColors++] = mEnemy1_3.mEnemy[idx3[i]].mColors[2];
						mColors[countColors++] = mEnemy1_3.mEnemy[idx3[i]].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureX + mEnemy1_3.mEnemy[idx3[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureY + mEnemy1_3.mEnemy[idx3[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureX + mEnemy1_3.mEnemy[idx3[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureY + mEnemy1_3.mEnemy[idx3[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureX + mEnemy1_3.mEnemy[idx3[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mEnemy[idx3[i]].mTextureY + mEnemy1_3.mEnemy[idx3[i]].mTextureHeight;
					drawsObjectCount++;
					// カーソル
					if(mEnemy1_3.mCorsor[idx3[i]].mIsActive)
					{
						// The cursor reuses the enemy's left, top, right and bottom, so its own
						// position and size are not read. Only its colour and texture region
						// differ from the body quad.
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = bottom;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = bottom;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = bottom;
						for(int j = 0; j < 6; j++)
						{
							mColors[countColors++] = mEnemy1_3.mCorsor[idx3[i]].mColors[0];
							mColors[countColors++] = mEnemy1_3.mCorsor[idx3[i]].mColors[1];
							mColors[countColors++] = mEnemy1_3.mCorsor[idx3[i]].mColors[2];
							mColors[countColors++] = mEnemy1_3.mCorsor[idx3[i]].mColors[3];
						}
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureX + mEnemy1_3.mCorsor[idx3[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureY + mEnemy1_3.mCorsor[idx3[i]].mTextureHeight;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureX + mEnemy1_3.mCorsor[idx3[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureY + mEnemy1_3.mCorsor[idx3[i]].mTextureHeight;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureX + mEnemy1_3.mCorsor[idx3[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1_3.mCorsor[idx3[i]].mTextureY + mEnemy1_3.mCorsor[idx3[i]].mTextureHeight;
						drawsObjectCount++;
					}
				}
			}
			// Enemy1_1 gets the same width sort as Enemy1_3, with its SORT_INDEX writes landing on
			// Enemy1_1 objects. All Enemy1_1 bodies come after all Enemy1_3 bodies, so width order
			// holds within a group but not across groups.
			BaseObject[] sortObjects1 =
				mEnemy1.mEnemy.clone();
			BaseObject temp = sortObjects1[0];
			for(int i = 0; i < sortObjects1.length; i++)
			{
				// 敵同士のindexが被らないようにセット
				sortObjects1[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
			}
			for(int i = 0; i < mEnemy1.mEnemy.length; i++)
			{
				for(int j = 0; j < mEnemy1.mEnemy.length; j++)
				{
					if(sortObjects1[i].mWidth < sortObjects1[j].mWidth)
					{
						temp = sortObjects1[i];
						sortObjects1[i] = sortObjects1[j];
						sortObjects1[j] = temp;
					}
				}
			}
			// idx1 stays in use until the claw pass further down, so Enemy1_1 claws follow the
			// same width order as their bodies.
			int[] idx1 = new int[mEnemy1.mEnemy.length];
			for(int i = 0; i < idx1.length; i++)
			{
				idx1[i] = sortObjects1[i].mFreeInt[Enemy1_1.SORT_INDEX];
			}
			for(int i = 0; i < mEnemy1.mEnemy.length; i++)
			{
				if(mEnemy1.mEnemy[idx1[i]].mIsActive
						&& drawsObjectCount <= drawsObjectMax)
				{
					x = mEnemy1.mEnemy[idx1[i]].mPosition.mX;
					y = mEnemy1.mEnemy[idx1[i]].mPosition.mY;
					w = mEnemy1.mEnemy[idx1[i]].mWidth;
					h = mEnemy1.mEnemy[idx1[i]].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mEnemy1.mEnemy[idx1[i]].mColors[0];
						mColors[countColors++] = mEnemy1.mEnemy[idx1[i]].mColors[1];
						mColors[countColors++] = mEnemy1.mEnemy[idx1[i]].mColors[2];
						mColors[countColors++] = mEnemy1.mEnemy[idx1[i]].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureX + mEnemy1.mEnemy[idx1[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureY + mEnemy1.mEnemy[idx1[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureX + mEnemy1.mEnemy[idx1[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureY + mEnemy1.mEnemy[idx1[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureX + mEnemy1.mEnemy[idx1[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1.mEnemy[idx1[i]].mTextureY + mEnemy1.mEnemy[idx1[i]].mTextureHeight;
					drawsObjectCount++;
					// カーソル
					if(mEnemy1.mCorsor[idx1[i]].mIsActive)
					{
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = bottom;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = bottom;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = bottom;
						for(int j = 0; j < 6; j++)
						{
							mColors[countColors++] = mEnemy1.mCorsor[idx1[i]].mColors[0];
							mColors[countColors++] = mEnemy1.mCorsor[idx1[i]].mColors[1];
							mColors[countColors++] = mEnemy1.mCorsor[idx1[i]].mColors[2];
							mColors[countColors++] = mEnemy1.mCorsor[idx1[i]].mColors[3];
						}
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureX + mEnemy1.mCorsor[idx1[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureY + mEnemy1.mCorsor[idx1[i]].mTextureHeight;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureX + mEnemy1.mCorsor[idx1[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureY + mEnemy1.mCorsor[idx1[i]].mTextureHeight;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureX + mEnemy1.mCorsor[idx1[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1.mCorsor[idx1[i]].mTextureY + mEnemy1.mCorsor[idx1[i]].mTextureHeight;
						drawsObjectCount++;
					}
				}
			}
			// Same width sort for Enemy1_2, reusing the mFreeInt[SORT_INDEX] slot on those enemies.
			BaseObject[] sortObjects2 =
				mEnemy1_2.mEnemy.clone();
			BaseObject temp2 = sortObjects2[0];
			for(int i = 0; i < sortObjects2.length; i++)
			{
				// 敵同士のindexが被らないようにセット
				sortObjects2[i].mFreeInt[Enemy1_2.SORT_INDEX] = i;
			}
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++)
			{
				for(int j = 0; j < mEnemy1_2.mEnemy.length; j++)
				{
					if(sortObjects2[i].mWidth < sortObjects2[j].mWidth)
					{
						temp2 = sortObjects2[i];
						sortObjects2[i] = sortObjects2[j];
						sortObjects2[j] = temp2;
					}
				}
			}
			// idx2 likewise serves both the Enemy1_2 body pass just below and the Enemy1_2 claw
			// pass after the knives.
			int[] idx2 = new int[mEnemy1_2.mEnemy.length];
			for(int i = 0; i < idx2.length; i++)
			{
				idx2[i] = sortObjects2[i].mFreeInt[Enemy1_2.SORT_INDEX];
			}
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++)
			{
				if(mEnemy1_2.mEnemy[idx2[i]].mIsActive
						&& drawsObjectCount <= drawsObjectMax)
				{
					x = mEnemy1_2.mEnemy[idx2[i]].mPosition.mX;
					y = mEnemy1_2.mEnemy[idx2[i]].mPosition.mY;
					w = mEnemy1_2.mEnemy[idx2[i]].mWidth;
					h = mEnemy1_2.mEnemy[idx2[i]].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mEnemy1_2.mEnemy[idx2[i]].mColors[0];
						mColors[countColors++] = mEnemy1_2.mEnemy[idx2[i]].mColors[1];
						mColors[countColors++] = mEnemy1_2.mEnemy[idx2[i]].mColors[2];
						mColors[countColors++] = mEnemy1_2.mEnemy[idx2[i]].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureX + mEnemy1_2.mEnemy[idx2[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureY + mEnemy1_2.mEnemy[idx2[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureX + mEnemy1_2.mEnemy[idx2[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureY + mEnemy1_2.mEnemy[idx2[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureX + mEnemy1_2.mEnemy[idx2[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mEnemy[idx2[i]].mTextureY + mEnemy1_2.mEnemy[idx2[i]].mTextureHeight;
					drawsObjectCount++;
					// カーソル
					if(mEnemy1_2.mCorsor[idx2[i]].mIsActive)
					{
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = bottom;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = top;
						mVertices[countVertices++] = left;
						mVertices[countVertices++] = bottom;
						mVertices[countVertices++] = right;
						mVertices[countVertices++] = bottom;
						for(int j = 0; j < 6; j++)
						{
							mColors[countColors++] = mEnemy1_2.mCorsor[idx2[i]].mColors[0];
							mColors[countColors++] = mEnemy1_2.mCorsor[idx2[i]].mColors[1];
							mColors[countColors++] = mEnemy1_2.mCorsor[idx2[i]].mColors[2];
							mColors[countColors++] = mEnemy1_2.mCorsor[idx2[i]].mColors[3];
						}
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureX + mEnemy1_2.mCorsor[idx2[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureY + mEnemy1_2.mCorsor[idx2[i]].mTextureHeight;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureX + mEnemy1_2.mCorsor[idx2[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureY;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureX;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureY + mEnemy1_2.mCorsor[idx2[i]].mTextureHeight;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureX + mEnemy1_2.mCorsor[idx2[i]].mTextureWidth;
						mTextureCoords[countTextureCoords++] = mEnemy1_2.mCorsor[idx2[i]].mTextureY + mEnemy1_2.mCorsor[idx2[i]].mTextureHeight;
						drawsObjectCount++;
					}
				}
			}
			// Knives and stabs follow all enemy bodies and cursors in the batch. Each slot writes
			// its knife and then its stab, each at its own position and size, in slot order rather
			// than sorted.
			for(int i = 0; i < mKnife.mKnife.length; i++)
			{
				if(mKnife.mKnife[i].mIsActive)
				{
					x = mKnife.mKnife[i].mPosition.mX;
					y = mKnife.mKnife[i].mPosition.mY;
					w = mKnife.mKnife[i].mWidth;
					h = mKnife.mKnife[i].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mKnife.mKnife[i].mColors[0];
						mColors[countColors++] = mKnife.mKnife[i].mColors[1];
						mColors[countColors++] = mKnife.mKnife[i].mColors[2];
						mColors[countColors++] = mKnife.mKnife[i].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
					drawsObjectCount++;
				}
				if(mKnife.mStab[i].mIsActive)
				{
					x = mKnife.mStab[i].mPosition.mX;
					y = mKnife.mStab[i].mPosition.mY;
					w = mKnife.mStab[i].mWidth;
					h = mKnife.mStab[i].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mKnife.mStab[i].mColors[0];
						mColors[countColors++] = mKnife.mStab[i].mColors[1];
						mColors[countColors++] = mKnife.mStab[i].mColors[2];
						mColors[countColors++] = mKnife.mStab[i].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
					drawsObjectCount++;
				}
			}
			// Claws of all three groups come after the knives, in the same group order as the
			// bodies: Enemy1_3, Enemy1_1, then Enemy1_2. Within each group they go in width order
			// through idx3, idx1 and idx2, and each claw uses its own position and size.
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++)
			{
				if(mEnemy1_3.mClaw[idx3[i]].mIsActive)
				{
					x = mEnemy1_3.mClaw[idx3[i]].mPosition.mX;
					y = mEnemy1_3.mClaw[idx3[i]].mPosition.mY;
					w = mEnemy1_3.mClaw[idx3[i]].mWidth;
					h = mEnemy1_3.mClaw[idx3[i]].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mEnemy1_3.mClaw[idx3[i]].mColors[0];
						mColors[countColors++] = mEnemy1_3.mClaw[idx3[i]].mColors[1];
						mColors[countColors++] = mEnemy1_3.mClaw[idx3[i]].mColors[2];
						mColors[countColors++] = mEnemy1_3.mClaw[idx3[i]].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureX + mEnemy1_3.mClaw[idx3[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureY + mEnemy1_3.mClaw[idx3[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureX + mEnemy1_3.mClaw[idx3[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureY + mEnemy1_3.mClaw[idx3[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureX + mEnemy1_3.mClaw[idx3[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_3.mClaw[idx3[i]].mTextureY + mEnemy1_3.mClaw[idx3[i]].mTextureHeight;
					drawsObjectCount++;
				}
			}
			for(int i = 0; i < mEnemy1.mEnemy.length; i++)
			{
				if(mEnemy1.mClaw[idx1[i]].mIsActive)
				{
					x = mEnemy1.mClaw[idx1[i]].mPosition.mX;
					y = mEnemy1.mClaw[idx1[i]].mPosition.mY;
					w = mEnemy1.mClaw[idx1[i]].mWidth;
					h = mEnemy1.mClaw[idx1[i]].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mEnemy1.mClaw[idx1[i]].mColors[0];
						mColors[countColors++] = mEnemy1.mClaw[idx1[i]].mColors[1];
						mColors[countColors++] = mEnemy1.mClaw[idx1[i]].mColors[2];
						mColors[countColors++] = mEnemy1.mClaw[idx1[i]].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureX + mEnemy1.mClaw[idx1[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureY + mEnemy1.mClaw[idx1[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureX + mEnemy1.mClaw[idx1[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureY + mEnemy1.mClaw[idx1[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureX + mEnemy1.mClaw[idx1[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1.mClaw[idx1[i]].mTextureY + mEnemy1.mClaw[idx1[i]].mTextureHeight;
					drawsObjectCount++;
				}
			}
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++)
			{
				if(mEnemy1_2.mClaw[idx2[i]].mIsActive)
				{
					x = mEnemy1_2.mClaw[idx2[i]].mPosition.mX;
					y = mEnemy1_2.mClaw[idx2[i]].mPosition.mY;
					w = mEnemy1_2.mClaw[idx2[i]].mWidth;
					h = mEnemy1_2.mClaw[idx2[i]].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mEnemy1_2.mClaw[idx2[i]].mColors[0];
						mColors[countColors++] = mEnemy1_2.mClaw[idx2[i]].mColors[1];
						mColors[countColors++] = mEnemy1_2.mClaw[idx2[i]].mColors[2];
						mColors[countColors++] = mEnemy1_2.mClaw[idx2[i]].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureX + mEnemy1_2.mClaw[idx2[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureY + mEnemy1_2.mClaw[idx2[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureX + mEnemy1_2.mClaw[idx2[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureY;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureX;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureY + mEnemy1_2.mClaw[idx2[i]].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureX + mEnemy1_2.mClaw[idx2[i]].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mEnemy1_2.mClaw[idx2[i]].mTextureY + mEnemy1_2.mClaw[idx2[i]].mTextureHeight;
					drawsObjectCount++;
				}
			}
			// The HUD comes next: level logo, level digits, level gauge back, bar and gauge, then
			// life gauge back, bar and gauge, and finally the enemy counter digits. These are the
			// last quads in the batch.
			if(mPlayer.mLevel.mLogoLevel.mIsActive && drawsObjectCount <= drawsObjectMax)
			{
				x = mPlayer.mLevel.mLogoLevel.mPosition.mX;
				y = mPlayer.mLevel.mLogoLevel.mPosition.mY;
				w = mPlayer.mLevel.mLogoLevel.mWidth;
				h = mPlayer.mLevel.mLogoLevel.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				for(int j = 0; j < 6; j++)
				{
					mColors[countColors++] = mPlayer.mLevel.mLogoLevel.mColors[0];
					mColors[countColors++] = mPlayer.mLevel.mLogoLevel.mColors[1];
					mColors[countColors++] = mPlayer.mLevel.mLogoLevel.mColors[2];
					mColors[countColors++] = mPlayer.mLevel.mLogoLevel.mColors[3];
				}
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
				drawsObjectCount++;
			}
			// Each digit sits at its own mPosition. Which digits are active, and which texture
			// region each shows, comes from the number object rather than from this method.
			for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++)
			{
				if(drawsObjectCount <= drawsObjectMax && mPlayer.mLevel.mNumber.mScore[i].mIsActive)
				{
					x = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
					y = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
					w = mPlayer.mLevel.mNumber.mScore[i].mWidth;
					h = mPlayer.mLevel.mNumber.mScore[i].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
						mColors[countColors++] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
						mColors[countColors++] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
						mColors[countColors++] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					drawsObjectCount++;
				}
			}
			// The three level gauge parts are written in back, bar, gauge order, so within the
			// batch the gauge follows the bar and the bar follows the back.
			if(drawsObjectCount <= drawsObjectMax)
			{
				x = mPlayer.mLevel.mGaugeBack.mPosition.mX;
				y = mPlayer.mLevel.mGaugeBack.mPosition.mY;
				w = mPlayer.mLevel.mGaugeBack.mWidth;
				h = mPlayer.mLevel.mGaugeBack.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				for(int j = 0; j < 6; j++)
				{
					mColors[countColors++] = mPlayer.mLevel.mGaugeBack.mColors[0];
					mColors[countColors++] = mPlayer.mLevel.mGaugeBack.mColors[1];
					mColors[countColors++] = mPlayer.mLevel.mGaugeBack.mColors[2];
					mColors[countColors++] = mPlayer.mLevel.mGaugeBack.mColors[3];
				}
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
				drawsObjectCount++;
			}
			if(drawsObjectCount <= drawsObjectMax)
			{
				x = mPlayer.mLevel.mBar.mPosition.mX;
				y = mPlayer.mLevel.mBar.mPosition.mY;
				w = mPlayer.mLevel.mBar.mWidth;
				h = mPlayer.mLevel.mBar.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				for(int j = 0; j < 6; j++)
				{
					mColors[countColors++] = mPlayer.mLevel.mBar.mColors[0];
					mColors[countColors++] = mPlayer.mLevel.mBar.mColors[1];
					mColors[countColors++] = mPlayer.mLevel.mBar.mColors[2];
					mColors[countColors++] = mPlayer.mLevel.mBar.mColors[3];
				}
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
				drawsObjectCount++;
			}
			if(drawsObjectCount <= drawsObjectMax)
			{
				x = mPlayer.mLevel.mGauge.mPosition.mX;
				y = mPlayer.mLevel.mGauge.mPosition.mY;
				w = mPlayer.mLevel.mGauge.mWidth;
				h = mPlayer.mLevel.mGauge.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				for(int j = 0; j < 6; j++)
				{
					mColors[countColors++] = mPlayer.mLevel.mGauge.mColors[0];
					mColors[countColors++] = mPlayer.mLevel.mGauge.mColors[1];
					mColors[countColors++] = mPlayer.mLevel.mGauge.mColors[2];
					mColors[countColors++] = mPlayer.mLevel.mGauge.mColors[3];
				}
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
				drawsObjectCount++;
			}
			// The life gauge uses the same back, bar, gauge order as the level gauge above it.
			if(drawsObjectCount <= drawsObjectMax)
			{
				x = mPlayer.mLife.mGaugeBack.mPosition.mX;
				y = mPlayer.mLife.mGaugeBack.mPosition.mY;
				w = mPlayer.mLife.mGaugeBack.mWidth;
				h = mPlayer.mLife.mGaugeBack.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				for(int j = 0; j < 6; j++)
				{
					mColors[countColors++] = mPlayer.mLife.mGaugeBack.mColors[0];
					mColors[countColors++] = mPlayer.mLife.mGaugeBack.mColors[1];
					mColors[countColors++] = mPlayer.mLife.mGaugeBack.mColors[2];
					mColors[countColors++] = mPlayer.mLife.mGaugeBack.mColors[3];
				}
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
				drawsObjectCount++;
			}
			if(drawsObjectCount <= drawsObjectMax)
			{
				x = mPlayer.mLife.mBar.mPosition.mX;
				y = mPlayer.mLife.mBar.mPosition.mY;
				w = mPlayer.mLife.mBar.mWidth;
				h = mPlayer.mLife.mBar.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				for(int j = 0; j < 6; j++)
				{
					mColors[countColors++] = mPlayer.mLife.mBar.mColors[0];
					mColors[countColors++] = mPlayer.mLife.mBar.mColors[1];
					mColors[countColors++] = mPlayer.mLife.mBar.mColors[2];
					mColors[countColors++] = mPlayer.mLife.mBar.mColors[3];
				}
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
				drawsObjectCount++;
			}
			if(drawsObjectCount <= drawsObjectMax)
			{
				x = mPlayer.mLife.mGauge.mPosition.mX;
				y = mPlayer.mLife.mGauge.mPosition.mY;
				w = mPlayer.mLife.mGauge.mWidth;
				h = mPlayer.mLife.mGauge.mHeight;
				left = -0.5f * w + x;
				right = 0.5f * w + x;
				top = 0.5f * h + y;
				bottom = -0.5f * h + y;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = top;
				mVertices[countVertices++] = left;
				mVertices[countVertices++] = bottom;
				mVertices[countVertices++] = right;
				mVertices[countVertices++] = bottom;
				for(int j = 0; j < 6; j++)
				{
					mColors[countColors++] = mPlayer.mLife.mGauge.mColors[0];
					mColors[countColors++] = mPlayer.mLife.mGauge.mColors[1];
					mColors[countColors++] = mPlayer.mLife.mGauge.mColors[2];
					mColors[countColors++] = mPlayer.mLife.mGauge.mColors[3];
				}
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureY;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureX;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
				mTextureCoords[countTextureCoords++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
				drawsObjectCount++;
			}
			// Counter digits are written last. Their values come from mCounter, which upload
			// updates after each frame's defeats.
			for(int i = 0; i < mCounter.mNumber.mScore.length; i++)
			{
				if(drawsObjectCount <= drawsObjectMax && mCounter.mNumber.mScore[i].mIsActive)
				{
					x = mCounter.mNumber.mScore[i].mPosition.mX;
					y = mCounter.mNumber.mScore[i].mPosition.mY;
					w = mCounter.mNumber.mScore[i].mWidth;
					h = mCounter.mNumber.mScore[i].mHeight;
					left = -0.5f * w + x;
					right = 0.5f * w + x;
					top = 0.5f * h + y;
					bottom = -0.5f * h + y;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = top;
					mVertices[countVertices++] = left;
					mVertices[countVertices++] = bottom;
					mVertices[countVertices++] = right;
					mVertices[countVertices++] = bottom;
					for(int j = 0; j < 6; j++)
					{
						mColors[countColors++] = mCounter.mNumber.mScore[i].mColors[0];
						mColors[countColors++] = mCounter.mNumber.mScore[i].mColors[1];
						mColors[countColors++] = mCounter.mNumber.mScore[i].mColors[2];
						mColors[countColors++] = mCounter.mNumber.mScore[i].mColors[3];
					}
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureY;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureX;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
					mTextureCoords[countTextureCoords++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
					drawsObjectCount++;
				}
			}

	        // バッファにコピー
	        FloatBuffer vertices = GraphicUtil.makeFloatBuffer(mVertices);
	        // Like the vertex buffer above, colours and texture coordinates are converted by
	        // GraphicUtil.makeFloatBuffer into the form the gl pointer calls take. All quads
	        // sample the one texture bound from Global.mMapingTexture, so every texture region set
	        // above must refer to that single sheet.
	        FloatBuffer colors = GraphicUtil.makeFloatBuffer(mColors);
	        FloatBuffer textureCoords = GraphicUtil.makeFloatBuffer(mTextureCoords);

			/////////////////////////////////////
			// 描画
			/////////////////////////////////////
			// テクスチャ有効
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// 使用テクスチャを設定
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);

			// 頂点バッファの設定
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
			// 頂点バッファを描画時に利用する
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

			// 頂点カラーバッファの設定
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors);
			// 頂点カラーバッファを描画時に利用する
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

			// テクスチャ座標バッファの設定
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoords);
			// テクスチャ座標バッファを描画時に利用する
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			// 描画(三角形リストとして)
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, drawsObjectCount * 6);

			// テクスチャ座標バッファを描画に用いない
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			// テクスチャ無効
			gl.glDisable(GL10.GL_TEXTURE_2D);

			// 透過終わり
			gl.glDisable(GL10.GL_BLEND);
			
			// The track draws after blending and texturing are disabled. The vertex and colour
			// client arrays enabled above are still on at this point; only the texture-coordinate
			// array has been turned off.
			mTrack.draw(gl);
		}
		catch(Exception e)
		{
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);
			Log.e("StageManager", "draw failed", e);
		}
	}

	////////////////////////////////////////////////////////////////////
	// touch
	// タッチイベントを捌くメソッドです。
	// FlickManagerクラスへも受け渡されます。
	////////////////////////////////////////////////////////////////////
	public boolean touch(MotionEvent event)
	{
		// The flick handler sees every event first, and its result is the only value returned.
		// Knife spawning below never changes that value, and any exception thrown while asking the
		// enemy groups is swallowed, so the flick result is still returned.
		boolean isFlick = mFlick.touch(event);

		try
		{
			// 敵へのタッチ結果に応じてナイフを出す
			int stab = mEnemy1.touch(event);
			// A non-zero result from an enemy group's touch counts as a hit and is copied into the
			// new knife's mMode, while zero spawns nothing. All three groups are asked for each
			// event, so one event can spawn up to three knives.
			if(stab != 0)
			{
				// Takes the first inactive knife slot. When every slot is active, the hit produces
				// no knife and nothing else happens.
				for(int i = 0; i < mKnife.mKnife.length; i++)
				{
					if(!mKnife.mKnife[i].mIsActive)
					{
						// タッチされたポイントの座標を取得
						// ピクセル座標を画面座標(x:-1.5〜1.5, y:-1〜1)に変換
						int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
								>>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
						// Example on a 1080 by 720 display: a touch at pixel (540, 0) gives x =
						// 3/1080*540 - 1.5 = 0 and y = (2/720*0 - 1) * -1 = 1, the top centre. The
						// pointer index comes from the action bits, so in a multi-touch event it
						// reads the pointer that the action refers to.
						float x = 3.0f / Global.mDisplayWidth * event.getX(pointerId) - 1.5f;
						float y = (2.0f / Global.mDisplayHeight * event.getY(pointerId) - 1.0f) * -1.0f;
						mKnife.mKnife[i].mIsActive = true;
						// Offsetting by half the knife's size puts its top-left corner on the
						// touch point. With width 0.2 the centre lies 0.1 to the right, and with
						// height 0.2 it lies 0.1 below.
						mKnife.mKnife[i].mPosition.mX = x + 0.5f * mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode = stab;
						break;
					}
				}
			}
			// 敵へのタッチ結果に応じてナイフを出す
			stab = mEnemy1_2.touch(event);
			// Enemy1_2 hits spawn knives the same way. If Enemy1_1 also reported a hit for this
			// event, its knife has already taken the lowest free slot.
			if(stab != 0)
			{
				for(int i = 0; i < mKnife.mKnife.length; i++)
				{
					if(!mKnife.mKnife[i].mIsActive)
					{
						// タッチされたポイントの座標を取得
						// ピクセル座標を画面座標(x:-1.5〜1.5, y:-1〜1)に変換
						int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
								>>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
						float x = 3.0f / Global.mDisplayWidth * event.getX(pointerId) - 1.5f;
						float y = (2.0f / Global.mDisplayHeight * event.getY(pointerId) - 1.0f) * -1.0f;
						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = x + 0.5f * mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode = stab;
						break;
					}
				}
			}
			// 敵へのタッチ結果に応じてナイフを出す
			stab = mEnemy1_3.touch(event);
			// Enemy1_3 is asked last, and by then up to two slots may already have been claimed by
			// this same event.
			if(stab != 0)
			{
				for(int i = 0; i < mKnife.mKnife.length; i++)
				{
					if(!mKnife.mKnife[i].mIsActive)
					{
						// タッチされたポイントの座標を取得
						// ピクセル座標を画面座標(x:-1.5〜1.5, y:-1〜1)に変換
						int pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
								>>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
						float x = 3.0f / Global.mDisplayWidth * event.getX(pointerId) - 1.5f;
						float y = (2.0f / Global.mDisplayHeight * event.getY(pointerId) - 1.0f) * -1.0f;
						mKnife.mKnife[i].mIsActive = true;
						mKnife.mKnife[i].mPosition.mX = x + 0.5f * mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode = stab;
						break;
					}
				}
			}
		}
		catch(Exception e){}

		// Returns the flick handler's result even when an enemy group reported a hit and a knife
		// was placed.
		return isFlick;
	}
}
