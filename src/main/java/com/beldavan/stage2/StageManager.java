/*
 * Runs the second stage: it owns the background, tire track, flick handler, three enemy groups,
 * knife pool, player and remaining-enemy display, and drives them through three entry points
 * called from outside. upload() advances every object, then scans the enemy arrays to total this
 * call's player damage and defeats, lowers the shared enemy count, and passes damage and
 * experience to the player unless stageEnd() reports the stage decided. stageEnd() runs a
 * countdown once all enemies are counted as defeated or life reaches zero, and when the countdown
 * expires it sets Global.mGameScene to the result scene. draw(GL10) packs every active sprite into
 * one triangle list in a fixed layering order, issues a single textured draw call, then lets the
 * tire track draw itself. touch(MotionEvent) passes the event to the flick handler and to each
 * enemy group, and launches a knife at the touch point whenever a group reports a stab.
 */
package com.beldavan.stage2;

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

//=========================　ステージ２画面　=========================//
public class StageManager{
	// ==========　変数宣言部　========== //
	public static final int END_TIME = 100;
	/**
	 * Number of enemies to defeat in this stage. The constructor and stageEnd() both restore
	 * mEnemyCount to it, and the constructor also passes it to the MonsterCounter so the on-screen
	 * number starts at the same value.
	 */
	public static final int ENEMY_MAX = 8;
	/**
	 * Static, so the remaining count is shared by every StageManager. The constructor puts it back
	 * to ENEMY_MAX, and so does stageEnd() when it switches to the result scene.
	 * Several defeats in one call can push it below zero, which is why every test on it uses <= 0.
	 */
	public static int mEnemyCount = ENEMY_MAX;
	/**
	 * Countdown measured in stageEnd() calls, not time. It falls by one on each call that sees the
	 * stage decided and goes back to END_TIME when the scene switches. With END_TIME at 100, the
	 * switch happens on the hundredth such call, the first decided call included.
	 */
	public int mEndTime = END_TIME;
	public BackGroundManager mBg = null;
	/**
	 * A single TireTrack that is also handed to mFlick in the constructor; upload() updates it
	 * before anything else and draw() draws it after the sprite batch.
	 */
	public TireTrack mTrack = null;
	/**
	 * Sees every touch before the enemy groups do, and its boolean result is the value touch()
	 * returns.
	 */
	public FlickManager mFlick = null;
	/**
	 * Each enemy group exposes mEnemy, mCorsor and mClaw arrays that upload(), draw() and the
	 * counting pass index with the same value, so within a group the three arrays are used as
	 * parallel arrays of equal length.
	 */
	public Enemy1_1	mEnemy1 = null;
	public Enemy1_2	mEnemy1_2 = null;
	public Enemy1_3	mEnemy1_3 = null;
	/**
	 * Knife pool with parallel mKnife and mStab arrays walked with one index; touch() claims the
	 * first inactive mKnife slot and draw() writes both arrays.
	 */
	public KnifeManager mKnife = null;
	public PlayerManager mPlayer = null;
	/**
	 * On-screen remaining-enemy number. upload() lowers its mCounter alongside mEnemyCount at each
	 * counted defeat, but stageEnd() resets only mEnemyCount.
	 */
	public MonsterCounter mCounter = null;
	
	// ========= コンストラクタ ========= // 
	public StageManager(){
		// Every subsystem is created fresh here, so a new StageManager starts the stage with new
		// objects.
		mBg = new BackGroundManager();
		mTrack = new TireTrack();
		mFlick = new FlickManager();
		// The flick manager gets this same TireTrack instance, so whatever the flick logic writes
		// into it is what upload() updates and draw() renders.
		mFlick.mTrack = mTrack;
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();

		// The player must exist before upload() or draw() runs, because both reach into mLife and
		// mLevel directly.
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		mEnemyCount = ENEMY_MAX;
		// Built with the same ENEMY_MAX so its number matches mEnemyCount at the start; the two
		// only drift apart after stageEnd() resets mEnemyCount alone.
		mCounter = new MonsterCounter(ENEMY_MAX);
	}
	
	// =========　更新部　========= //
	public void upload(){
		// All objects advance first, in the order track, knives, the three enemy groups, then the
		// player, so the scans below read the modes and flags that this call's updates produced
		// rather than last call's.
		mTrack.update();
		
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		// The player updates before this call's damage and experience are applied below, so the
		// new life value first affects the player's own update on the next call.
		mPlayer.update();
		// One loop index is reused by all three scans, and tDamage and tLevel accumulate across
		// all three groups before being applied once.
		int i = 0;
		int tDamage = 0;	// 変化するダメージ値
		int tLevel = 0;
		// For Enemy1_1 and Enemy1_2, mode ATTACK adds one damage on every call the enemy stays in
		// that mode. A hit state lasting several calls therefore costs several life points.
		for(i = 0; i < mEnemy1.mEnemy.length; i ++){
			// Example: two Enemy1_1 in ATTACK and one Enemy1_2 in ATTACK during the same call give
			// tDamage 3, subtracted from life in a single step at the end.
			if(mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK){
				tDamage ++;
			}
			// A defeat counts when mode is DAMAGE and mFreeInt[DAMAGE_COUNT] is 1. This loop leaves
			// mFreeInt[DAMAGE_COUNT] as it is, so the enemy is counted again on every call in which
			// both tests still pass, lowering mEnemyCount and mCounter.mCounter each time.
			if(mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE){
				if(mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1){
					// Each counted defeat adds one experience point and lowers both
					// remaining-enemy counters by one. Example: three enemies passing the test in
					// one call lower mEnemyCount from 5 to 2 and give addExp(3).
					tLevel ++;
					mEnemyCount --;
					mCounter.mCounter --;
				}
			}
		}
		// Same rules as the Enemy1_1 scan, using Enemy1_2's own ATTACK, DAMAGE and DAMAGE_COUNT
		// constants.
		for(i = 0; i < mEnemy1_2.mEnemy.length; i ++){
			if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK){
				tDamage ++;
			}
			if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE){
				if(mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1){
					tLevel ++;
					mEnemyCount --;
					mCounter.mCounter --;
				}
			}
		}
		// Enemy1_3 reports damage through mFreeInt[5] rather than mode ATTACK. The flag is consumed
		// here by setting it back to 0, so each time it is raised it costs exactly one life point.
		for(i = 0; i < mEnemy1_3.mEnemy.length; i ++){
			if(mEnemy1_3.mEnemy[i].mFreeInt[5] == 1){
				mEnemy1_3.mEnemy[i].mFreeInt[5] = 0;
				tDamage ++;
			}
			// Defeats for Enemy1_3 are counted the same way as in the other two groups, through
			// its own DAMAGE and DAMAGE_COUNT constants.
			if(mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE){
				if(mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1){
					tLevel ++;
					mEnemyCount --;
					mCounter.mCounter --;
				}
			}
		}
		// Refreshed after all three scans, so the counter display already includes this call's
		// defeats.
		mCounter.update();
		// stageEnd() is called on every upload, so its countdown advances once per update. Damage
		// and experience are applied only while it returns false; from the first call that sees
		// the stage decided, they are dropped.
		if(!stageEnd()){
			// Damage is subtracted after stageEnd() has looked at life, so a drop to zero is
			// noticed on the next call. Example: life 2 and tDamage 3 leave life at -1, which the
			// next stageEnd() treats as game over through its <= 0 test.
			mPlayer.mLife.mLife -= tDamage;
			// Receives the number of defeats counted this call, which is often zero.
			mPlayer.mLevel.addExp(tLevel);
		}
	}
	
	// ========= ステージクリア判定 ========= //
	public boolean stageEnd(){
		// Despite its name this method changes state: each call while the stage is decided lowers
		// mEndTime, so calling it from anywhere besides upload() shortens the wait before the
		// result scene.
		boolean tBool = false;
		// Either condition alone decides the stage: the shared enemy count at or below zero, or
		// player life at or below zero.
		if(mEnemyCount <= 0){
			tBool = true;
		}
		if(mPlayer.mLife.mLife <= 0){
			tBool = true;
		}
		if(tBool){
			// tBool stays true for the whole countdown, which is what stops upload() from applying
			// damage and experience during it.
			mEndTime --;
			if(mEndTime <= 0){
				// Clear branch; mEnemyCount and mEndTime are reset before the scene changes, so
				// the next stage begins from ENEMY_MAX with a full countdown.
				if(mEnemyCount <= 0){
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					Global.mGameScene = Global.RESULT;
					// RESULT follows both clear and game over; only this branch sets isGameClear,
					// and this method never sets it back to false.
					Global.isGameClear = true;
					// These two database calls run once per clear, because mEnemyCount is reset
					// just above and this branch cannot be reached again until it falls to zero
					// once more.
					GameDatabase.stageRerease(3);
					GameDatabase.collectionRerease(2);
				}
				// Game-over branch, tested separately from the clear branch. If both conditions
				// hold when the countdown expires, both branches run: the scene becomes RESULT and
				// isGameClear is true.
				if(mPlayer.mLife.mLife <= 0){
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					// Game over sets RESULT without touching isGameClear, so that flag keeps
					// whatever value it already had.
					Global.mGameScene = Global.RESULT;
				}
			}
		}
		// True for every call made during the countdown, including the one that switches scenes.
		// After the switch the reset count makes the first condition false, but if life is still
		// at or below zero the method keeps returning true and a new countdown starts from
		// END_TIME.
		return tBool;
	}
	
	// ========= 描画部 ========= //
	public void draw(GL10 gl){
		// The frame is built in three parallel float arrays, one quad per active object, then
		// submitted with one glDrawArrays. Any exception in the body lands in the empty catch at
		// the end, which also skips mTrack.draw for that frame.
		try{
			// ブレンド処理
		    gl.glEnable(GL10.GL_BLEND);
		    // Source alpha decides how much each quad covers what was drawn before it, which is
		    // why the order in which quads are written below matters.
		    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    // 描画オブジェクトの数
		    int tObjectCount = 0;
		    // First pass only counts active objects to size the arrays. Each object tested here is
		    // written below under the same mIsActive test, except cursors, which are written only
		    // when their enemy body is active as well.
		    if(mBg.mBg.mIsActive){
		    	tObjectCount ++;
		    }
		    // Counting order has no effect; only the total tObjectCount is used.
		    for(int i = 0; i < mEnemy1_3.mEnemy.length; i ++){
		    	if(mEnemy1_3.mEnemy[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    	if(mEnemy1_3.mCorsor[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    	if(mEnemy1_3.mClaw[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    }
		    // Enemy1_1 bodies, cursors and claws counted with one index, matching how they are
		    // written later.
		    for(int i = 0; i < mEnemy1.mEnemy.length; i ++){
		    	if(mEnemy1.mEnemy[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    	if(mEnemy1.mCorsor[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    	if(mEnemy1.mClaw[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    }
		    // Enemy1_2 counted the same way.
		    for(int i = 0; i < mEnemy1_2.mEnemy.length; i ++){
		    	if(mEnemy1_2.mEnemy[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    	if(mEnemy1_2.mCorsor[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    	if(mEnemy1_2.mClaw[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    }
		    // HUD parts: the level logo, level digits, counter digits, and the level and life
		    // bars, gauges and gauge backs.
		    if(mPlayer.mLevel.mLogoLevel.mIsActive){
		    	tObjectCount ++;
		    }
		    // Digit arrays are counted element by element, so only the digits currently active
		    // take room in the arrays.
		    for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i ++){
		    	if(mPlayer.mLevel.mNumber.mScore[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    }
		    for(int i = 0; i < mCounter.mNumber.mScore.length; i ++){
		    	if(mCounter.mNumber.mScore[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    }
		    if(mPlayer.mLevel.mBar.mIsActive){
		    	tObjectCount ++;
		    }
		    if(mPlayer.mLevel.mGauge.mIsActive){
		    	tObjectCount ++;
		    }
		    if(mPlayer.mLevel.mGaugeBack.mIsActive){
		    	tObjectCount ++;
		    }
		    if(mPlayer.mLife.mBar.mIsActive){
		    	tObjectCount ++;
		    }
		    if(mPlayer.mLife.mGauge.mIsActive){
		    	tObjectCount ++;
		    }
		    if(mPlayer.mLife.mGaugeBack.mIsActive){
		    	tObjectCount ++;
		    }
		    // Knife and stab slots are counted with one index, matching the single loop that
		    // writes them.
		    for(int i = 0; i < mKnife.mKnife.length; i ++){
		    	if(mKnife.mKnife[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    	if(mKnife.mStab[i].mIsActive){
		    		tObjectCount ++;
		    	}
		    }
		    
		    // 頂点バッファの用意
		    float[] vertices = new float[tObjectCount * 2 * 6];
		    // Each quad is two triangles of six vertices, which takes 6 x 2 position floats, 6 x 4
		    // colour floats and 6 x 2 texture floats. Example: 10 counted objects give arrays of
		    // 120, 240 and 120 floats.
		    int verticesCount = 0;
		    // カラーバッファの用意
		    float[] colors = new float[tObjectCount * 6 * 4];
		    // The three write cursors advance together by 12, 24 and 12 floats per quad, and
		    // drawCount counts finished quads. glDrawArrays later uses drawCount * 6 vertices, so
		    // zeroed tail space left by uncounted writes is never drawn.
		    int colorsCount = 0;
		    // テクスチャバッファの用意
		    float[] textures = new float[tObjectCount * 2 * 6];
		    int texturesCount = 0;
		    // 描画レイヤー数
		    int drawCount = 0;
		    	
		    // 頂点情報の編集
		    if(mBg.mBg.mIsActive && drawCount <= tObjectCount){
		    	// The background is written first, so every later quad is layered over it;
		    	// drawCount is still 0 here, so its guard passes whenever the background is
		    	// active.
		    	float tPositionX = mBg.mBg.mPosition.mX;
		    	float tPositionY = mBg.mBg.mPosition.mY;
		    	float tWidth = mBg.mBg.mWidth;
		    	float tHeight = mBg.mBg.mHeight;
		    	// Positions are centres, and the rectangle extends half the width and height each
		    	// way. Example: centre (0.2, -0.1), width 1.0 and height 0.5 give left -0.3, right
		    	// 0.7, top 0.15 and bottom -0.35.
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	// Vertex order forms the triangles (left-top, right-top, left-bottom) and
		    	// (right-top, left-bottom, right-bottom). The colour and texture writes follow the
		    	// same six-vertex order, so all three arrays must stay in step for every quad.
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		// The same RGBA is repeated for all six vertices, giving the quad one flat
		    		// tint.
		    		colors[colorsCount++] = mBg.mBg.mColors[0];
		    		colors[colorsCount++] = mBg.mBg.mColors[1];
		    		colors[colorsCount++] = mBg.mBg.mColors[2];
		    		colors[colorsCount++] = mBg.mBg.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mBg.mBg.mTextureX;
		    	// Texture Y grows downward relative to the quad: top vertices take mTextureY and
		    	// bottom ones mTextureY + mTextureHeight, picking a sub-rectangle of the single
		    	// bound texture.
		    	textures[texturesCount++] = mBg.mBg.mTextureY;
		    	textures[texturesCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
		    	textures[texturesCount++] = mBg.mBg.mTextureY;
		    	textures[texturesCount++] = mBg.mBg.mTextureX;
		    	textures[texturesCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
		    	textures[texturesCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
		    	textures[texturesCount++] = mBg.mBg.mTextureY;
		    	textures[texturesCount++] = mBg.mBg.mTextureX;
		    	textures[texturesCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
		    	textures[texturesCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
		    	textures[texturesCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    // 幅の小さい順に描画順を並べ替え（元の番号は mFreeInt[SORT_INDEX] に保持）
		    int [] sort3 = new int [mEnemy1_3.mEnemy.length];
		    // Array clone is shallow: s3 holds the same enemy objects as mEnemy. Writing
		    // mFreeInt[SORT_INDEX] below changes the real enemies, and any other value kept in
		    // mFreeInt[SORT_INDEX] is overwritten on every draw.
		    BaseObject [] s3 = mEnemy1_3.mEnemy.clone();
		    // Swap temporary; its first value is overwritten before it is ever read.
		    BaseObject s5 = s3[0];
		    // Each enemy's own index in mEnemy is stored inside the enemy, so the original index
		    // can be read back after the references are shuffled.
		    for(int l = 0; l < s3.length; l ++){
		    	s3[l].mFreeInt[Enemy1_3.SORT_INDEX] = l;
		    }
		    // Exchange sort on the copied references: for every pair it swaps when s3[i] is
		    // narrower than s3[j], which leaves ascending width. Example: widths [3, 1, 2] at
		    // indices 0, 1, 2 end as [1, 2, 3], and sort3 becomes [1, 2, 0].
		    for(int i = 0; i < mEnemy1_3.mEnemy.length; i ++){
		    	for(int j = 0; j < mEnemy1_3.mEnemy.length; j ++){
		    		if(s3[i].mWidth < s3[j].mWidth){
		    			s5 = s3[i];
		    			s3[i] = s3[j];
		    			s3[j] = s5;
		    		}
		    	}
		    }
		    // sort3[k] is the mEnemy index of the k-th narrowest enemy. The body, cursor and claw
		    // loops all go through it, so each enemy keeps its parts in the same width order.
		    for(int i = 0; i < sort3.length; i ++){
		    	sort3[i] = s3[i].mFreeInt[Enemy1_3.SORT_INDEX];
		    }
		    // Narrower enemies are written first, so wider ones are layered over them where they
		    // overlap.
		    for(int i = 0; i < mEnemy1_3.mEnemy.length; i ++){
		    	// An inactive enemy skips its cursor as well, even when that cursor is active and
		    	// was counted in the first pass.
		    	if(mEnemy1_3.mEnemy[sort3[i]].mIsActive && drawCount <= tObjectCount){
			    	float tPositionX = mEnemy1_3.mEnemy[sort3[i]].mPosition.mX;
			    	float tPositionY = mEnemy1_3.mEnemy[sort3[i]].mPosition.mY;
			    	float tWidth = mEnemy1_3.mEnemy[sort3[i]].mWidth;
			    	float tHeight = mEnemy1_3.mEnemy[sort3[i]].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		// Tint comes from the enemy body itself, repeated for all six vertices.
			    		colors[colorsCount++] = mEnemy1_3.mEnemy[sort3[i]].mColors[0];
			    		colors[colorsCount++] = mEnemy1_3.mEnemy[sort3[i]].mColors[1];
			    		colors[colorsCount++] = mEnemy1_3.mEnemy[sort3[i]].mColors[2];
			    		colors[colorsCount++] = mEnemy1_3.mEnemy[sort3[i]].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureX;
			    	// Texture rectangle follows the same corner order as the positions above.
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureX + 
			    			mEnemy1_3.mEnemy[sort3[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureY + 
			    			mEnemy1_3.mEnemy[sort3[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureX + 
			    			mEnemy1_3.mEnemy[sort3[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureY + 
			    			mEnemy1_3.mEnemy[sort3[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureX + 
			    			mEnemy1_3.mEnemy[sort3[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_3.mEnemy[sort3[i]].mTextureY + 
			    			mEnemy1_3.mEnemy[sort3[i]].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
			    	
			    	// 標的の描画
			    	if(mEnemy1_3.mCorsor[sort3[i]].mIsActive){
				    	// The cursor reuses the enemy's rectangle rather than its own position and
				    	// size, so it covers the enemy body exactly; only its colour and texture
				    	// come from mCorsor. It is written right after its enemy, so it sits
				    	// directly over that enemy.
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	
				    	// カラー情報の編集
				    	for(int l = 0; l < 6; l ++){
				    		colors[colorsCount++] = mEnemy1_3.mCorsor[sort3[i]].mColors[0];
				    		colors[colorsCount++] = mEnemy1_3.mCorsor[sort3[i]].mColors[1];
				    		colors[colorsCount++] = mEnemy1_3.mCorsor[sort3[i]].mColors[2];
				    		colors[colorsCount++] = mEnemy1_3.mCorsor[sort3[i]].mColors[3];
				    	}

				    	// テクスチャ情報の編集
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureX + 
				    			mEnemy1_3.mCorsor[sort3[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureY + 
				    			mEnemy1_3.mCorsor[sort3[i]].mTextureHeight;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureX + 
				    			mEnemy1_3.mCorsor[sort3[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureY + 
				    			mEnemy1_3.mCorsor[sort3[i]].mTextureHeight;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureX + 
				    			mEnemy1_3.mCorsor[sort3[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1_3.mCorsor[sort3[i]].mTextureY + 
				    			mEnemy1_3.mCorsor[sort3[i]].mTextureHeight;
				    	
				    	// 描画レイヤーの増加
				    	drawCount ++;
			    	}
			    }
		    }
		    // 幅の小さい順に描画順を並べ替え（元の番号は mFreeInt[SORT_INDEX] に保持）
		    int [] sort = new int [mEnemy1.mEnemy.length];
		    // Same width ordering, applied to Enemy1_1; sort is kept for the Enemy1_1 claw loop
		    // further down.
		    BaseObject [] s = mEnemy1.mEnemy.clone();
		    BaseObject s2 = s[0];
		    for(int l = 0; l < s.length; l ++){
		    	// Overwrites mFreeInt[SORT_INDEX] on the real Enemy1_1 objects, as for the other
		    	// groups.
		    	s[l].mFreeInt[Enemy1_1.SORT_INDEX] = l;
		    }
		    // Same exchange sort as for Enemy1_3, leaving s in ascending width.
		    for(int i = 0; i < mEnemy1.mEnemy.length; i ++){
		    	for(int j = 0; j < mEnemy1.mEnemy.length; j ++){
		    		if(s[i].mWidth < s[j].mWidth){
		    			s2 = s[i];
		    			s[i] = s[j];
		    			s[j] = s2;
		    		}
		    	}
		    }
		    for(int i = 0; i < sort.length; i ++){
		    	sort[i] = s[i].mFreeInt[Enemy1_1.SORT_INDEX];
		    }
		    // All Enemy1_1 bodies and cursors are written after every Enemy1_3 one, so this whole
		    // group sits over Enemy1_3 whatever the widths.
		    for(int i = 0; i < mEnemy1.mEnemy.length; i ++){
		    	if(mEnemy1.mEnemy[sort[i]].mIsActive && drawCount <= tObjectCount){
			    	float tPositionX = mEnemy1.mEnemy[sort[i]].mPosition.mX;
			    	float tPositionY = mEnemy1.mEnemy[sort[i]].mPosition.mY;
			    	float tWidth = mEnemy1.mEnemy[sort[i]].mWidth;
			    	float tHeight = mEnemy1.mEnemy[sort[i]].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mEnemy1.mEnemy[sort[i]].mColors[0];
			    		colors[colorsCount++] = mEnemy1.mEnemy[sort[i]].mColors[1];
			    		colors[colorsCount++] = mEnemy1.mEnemy[sort[i]].mColors[2];
			    		colors[colorsCount++] = mEnemy1.mEnemy[sort[i]].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureX + 
			    			mEnemy1.mEnemy[sort[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureY + 
			    			mEnemy1.mEnemy[sort[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureX + 
			    			mEnemy1.mEnemy[sort[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureY + 
			    			mEnemy1.mEnemy[sort[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureX + 
			    			mEnemy1.mEnemy[sort[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1.mEnemy[sort[i]].mTextureY + 
			    			mEnemy1.mEnemy[sort[i]].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
			    	
			    	// 標的の描画
			    	if(mEnemy1.mCorsor[sort[i]].mIsActive){
				    	// Cursor sized and placed exactly like its Enemy1_1 body, as in the
				    	// Enemy1_3 block.
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	
				    	// カラー情報の編集
				    	for(int l = 0; l < 6; l ++){
				    		colors[colorsCount++] = mEnemy1.mCorsor[sort[i]].mColors[0];
				    		colors[colorsCount++] = mEnemy1.mCorsor[sort[i]].mColors[1];
				    		colors[colorsCount++] = mEnemy1.mCorsor[sort[i]].mColors[2];
				    		colors[colorsCount++] = mEnemy1.mCorsor[sort[i]].mColors[3];
				    	}

				    	// テクスチャ情報の編集
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureX + 
				    			mEnemy1.mCorsor[sort[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureY + 
				    			mEnemy1.mCorsor[sort[i]].mTextureHeight;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureX + 
				    			mEnemy1.mCorsor[sort[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureY + 
				    			mEnemy1.mCorsor[sort[i]].mTextureHeight;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureX + 
				    			mEnemy1.mCorsor[sort[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1.mCorsor[sort[i]].mTextureY + 
				    			mEnemy1.mCorsor[sort[i]].mTextureHeight;
				    	
				    	// 描画レイヤーの増加
				    	drawCount ++;
			    	}
			    }
		    }
		    // 幅の小さい順に描画順を並べ替え（元の番号は mFreeInt[SORT_INDEX] に保持）
		    int [] sort2 = new int [mEnemy1_2.mEnemy.length];
		    // Enemy1_2 gets its own ordering; sort2 is kept for the Enemy1_2 claw loop.
		    BaseObject [] s2_2 = mEnemy1_2.mEnemy.clone();
		    BaseObject s2_3 = s2_2[0];
		    for(int l = 0; l < s2_2.length; l ++){
		    	s2_2[l].mFreeInt[Enemy1_2.SORT_INDEX] = l;
		    }
		    // Same exchange sort again, ascending width.
		    for(int i = 0; i < mEnemy1_2.mEnemy.length; i ++){
		    	for(int j = 0; j < mEnemy1_2.mEnemy.length; j ++){
		    		if(s2_2[i].mWidth < s2_2[j].mWidth){
		    			s2_3 = s2_2[i];
		    			s2_2[i] = s2_2[j];
		    			s2_2[j] = s2_3;
		    		}
		    	}
		    }
		    for(int i = 0; i < sort2.length; i ++){
		    	sort2[i] = s2_2[i].mFreeInt[Enemy1_2.SORT_INDEX];
		    }
		    // Enemy1_2 bodies are the last enemy bodies written, so they lie over both other
		    // groups but under every knife and claw.
		    for(int i = 0; i < mEnemy1_2.mEnemy.length; i ++){
		    	if(mEnemy1_2.mEnemy[sort2[i]].mIsActive && drawCount <= tObjectCount){
			    	float tPositionX = mEnemy1_2.mEnemy[sort2[i]].mPosition.mX;
			    	float tPositionY = mEnemy1_2.mEnemy[sort2[i]].mPosition.mY;
			    	float tWidth = mEnemy1_2.mEnemy[sort2[i]].mWidth;
			    	float tHeight = mEnemy1_2.mEnemy[sort2[i]].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mEnemy1_2.mEnemy[sort2[i]].mColors[0];
			    		colors[colorsCount++] = mEnemy1_2.mEnemy[sort2[i]].mColors[1];
			    		colors[colorsCount++] = mEnemy1_2.mEnemy[sort2[i]].mColors[2];
			    		colors[colorsCount++] = mEnemy1_2.mEnemy[sort2[i]].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureX + 
			    			mEnemy1_2.mEnemy[sort2[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureY + 
			    			mEnemy1_2.mEnemy[sort2[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureX + 
			    			mEnemy1_2.mEnemy[sort2[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureY + 
			    			mEnemy1_2.mEnemy[sort2[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureX + 
			    			mEnemy1_2.mEnemy[sort2[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_2.mEnemy[sort2[i]].mTextureY + 
			    			mEnemy1_2.mEnemy[sort2[i]].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
			    	
			    	// 標的の描画
			    	if(mEnemy1_2.mCorsor[sort2[i]].mIsActive){
				    	// Cursor uses the body's rectangle, as in the other two groups.
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesTop;
				    	vertices[verticesCount++] = tVerticesLeft;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	vertices[verticesCount++] = tVerticesRight;
				    	vertices[verticesCount++] = tVerticesBottom;
				    	
				    	// カラー情報の編集
				    	for(int l = 0; l < 6; l ++){
				    		colors[colorsCount++] = mEnemy1_2.mCorsor[sort2[i]].mColors[0];
				    		colors[colorsCount++] = mEnemy1_2.mCorsor[sort2[i]].mColors[1];
				    		colors[colorsCount++] = mEnemy1_2.mCorsor[sort2[i]].mColors[2];
				    		colors[colorsCount++] = mEnemy1_2.mCorsor[sort2[i]].mColors[3];
				    	}

				    	// テクスチャ情報の編集
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureX + 
				    			mEnemy1_2.mCorsor[sort2[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureY + 
				    			mEnemy1_2.mCorsor[sort2[i]].mTextureHeight;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureX + 
				    			mEnemy1_2.mCorsor[sort2[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureY;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureX;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureY + 
				    			mEnemy1_2.mCorsor[sort2[i]].mTextureHeight;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureX + 
				    			mEnemy1_2.mCorsor[sort2[i]].mTextureWidth;
				    	textures[texturesCount++] = mEnemy1_2.mCorsor[sort2[i]].mTextureY + 
				    			mEnemy1_2.mCorsor[sort2[i]].mTextureHeight;
				    	
				    	// 描画レイヤーの増加
				    	drawCount ++;
			    	}
			    }
		    }
		    // Knives are written after all enemy bodies and cursors, so they appear over enemies.
		    // These blocks have no drawCount test; mIsActive alone decides whether a quad is
		    // written.
		    for(int i = 0; i < mKnife.mKnife.length; i ++){
		    	if(mKnife.mKnife[i].mIsActive){
			    	// The knife's own mPosition is used; touch() sets it so the knife's top-left
			    	// corner sits at the touch point.
			    	float tPositionX = mKnife.mKnife[i].mPosition.mX;
			    	float tPositionY = mKnife.mKnife[i].mPosition.mY;
			    	float tWidth = mKnife.mKnife[i].mWidth;
			    	float tHeight = mKnife.mKnife[i].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mKnife.mKnife[i].mColors[0];
			    		colors[colorsCount++] = mKnife.mKnife[i].mColors[1];
			    		colors[colorsCount++] = mKnife.mKnife[i].mColors[2];
			    		colors[colorsCount++] = mKnife.mKnife[i].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureX;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureY;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureY;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureX;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureY;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureX;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
			    	textures[texturesCount++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
		    	}
		    	// The stab for slot i follows knife i, so each stab sits over its own knife and
		    	// under knives from later slots.
		    	if(mKnife.mStab[i].mIsActive){
			    	float tPositionX = mKnife.mStab[i].mPosition.mX;
			    	float tPositionY = mKnife.mStab[i].mPosition.mY;
			    	float tWidth = mKnife.mStab[i].mWidth;
			    	float tHeight = mKnife.mStab[i].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mKnife.mStab[i].mColors[0];
			    		colors[colorsCount++] = mKnife.mStab[i].mColors[1];
			    		colors[colorsCount++] = mKnife.mStab[i].mColors[2];
			    		colors[colorsCount++] = mKnife.mStab[i].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureX;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureY;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureY;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureX;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureY;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureX;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
			    	textures[texturesCount++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
		    	}
		    }
		    
		    // Claws are written after every knife and stab, in each group's width order, so claws
		    // appear over knives. sort3, sort and sort2 from the body loops are reused, so claws
		    // keep the same relative order as their enemies.
		    for(int i = 0; i < mEnemy1_3.mEnemy.length; i ++){
		    	if(mEnemy1_3.mClaw[sort3[i]].mIsActive){
			    	// Claws use their own position and size, unlike cursors.
			    	float tPositionX = mEnemy1_3.mClaw[sort3[i]].mPosition.mX;
			    	float tPositionY = mEnemy1_3.mClaw[sort3[i]].mPosition.mY;
			    	float tWidth = mEnemy1_3.mClaw[sort3[i]].mWidth;
			    	float tHeight = mEnemy1_3.mClaw[sort3[i]].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mEnemy1_3.mClaw[sort3[i]].mColors[0];
			    		colors[colorsCount++] = mEnemy1_3.mClaw[sort3[i]].mColors[1];
			    		colors[colorsCount++] = mEnemy1_3.mClaw[sort3[i]].mColors[2];
			    		colors[colorsCount++] = mEnemy1_3.mClaw[sort3[i]].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureX + 
			    			mEnemy1_3.mClaw[sort3[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureY + 
			    			mEnemy1_3.mClaw[sort3[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureX + 
			    			mEnemy1_3.mClaw[sort3[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureY + 
			    			mEnemy1_3.mClaw[sort3[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureX + 
			    			mEnemy1_3.mClaw[sort3[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_3.mClaw[sort3[i]].mTextureY + 
			    			mEnemy1_3.mClaw[sort3[i]].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
		    	}
		    }
		    // Enemy1_1 claws, ordered by their enemies' widths through sort.
		    for(int i = 0; i < mEnemy1.mEnemy.length; i ++){
		    	if(mEnemy1.mClaw[sort[i]].mIsActive){
			    	float tPositionX = mEnemy1.mClaw[sort[i]].mPosition.mX;
			    	float tPositionY = mEnemy1.mClaw[sort[i]].mPosition.mY;
			    	float tWidth = mEnemy1.mClaw[sort[i]].mWidth;
			    	float tHeight = mEnemy1.mClaw[sort[i]].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mEnemy1.mClaw[sort[i]].mColors[0];
			    		colors[colorsCount++] = mEnemy1.mClaw[sort[i]].mColors[1];
			    		colors[colorsCount++] = mEnemy1.mClaw[sort[i]].mColors[2];
			    		colors[colorsCount++] = mEnemy1.mClaw[sort[i]].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureX + 
			    			mEnemy1.mClaw[sort[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureY + 
			    			mEnemy1.mClaw[sort[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureX + 
			    			mEnemy1.mClaw[sort[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureY + 
			    			mEnemy1.mClaw[sort[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureX + 
			    			mEnemy1.mClaw[sort[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1.mClaw[sort[i]].mTextureY + 
			    			mEnemy1.mClaw[sort[i]].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
		    	}
		    }
		    // Enemy1_2 claws are the last claws written, lying over the other groups' claws.
		    for(int i = 0; i < mEnemy1_2.mEnemy.length; i ++){
		    	if(mEnemy1_2.mClaw[sort2[i]].mIsActive){
			    	float tPositionX = mEnemy1_2.mClaw[sort2[i]].mPosition.mX;
			    	float tPositionY = mEnemy1_2.mClaw[sort2[i]].mPosition.mY;
			    	float tWidth = mEnemy1_2.mClaw[sort2[i]].mWidth;
			    	float tHeight = mEnemy1_2.mClaw[sort2[i]].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mEnemy1_2.mClaw[sort2[i]].mColors[0];
			    		colors[colorsCount++] = mEnemy1_2.mClaw[sort2[i]].mColors[1];
			    		colors[colorsCount++] = mEnemy1_2.mClaw[sort2[i]].mColors[2];
			    		colors[colorsCount++] = mEnemy1_2.mClaw[sort2[i]].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureX + 
			    			mEnemy1_2.mClaw[sort2[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureY + 
			    			mEnemy1_2.mClaw[sort2[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureX + 
			    			mEnemy1_2.mClaw[sort2[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureY;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureX;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureY + 
			    			mEnemy1_2.mClaw[sort2[i]].mTextureHeight;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureX + 
			    			mEnemy1_2.mClaw[sort2[i]].mTextureWidth;
			    	textures[texturesCount++] = mEnemy1_2.mClaw[sort2[i]].mTextureY + 
			    			mEnemy1_2.mClaw[sort2[i]].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
		    	}
		    }
		    
		    // HUD quads follow all game objects so the interface lies on top. Order: level logo,
		    // level digits, level gauge back, bar and gauge, then life gauge back, bar and gauge,
		    // then the enemy counter digits.
		    if(mPlayer.mLevel.mLogoLevel.mIsActive && drawCount <= tObjectCount){
		    	float tPositionX = mPlayer.mLevel.mLogoLevel.mPosition.mX;
		    	float tPositionY = mPlayer.mLevel.mLogoLevel.mPosition.mY;
		    	float tWidth = mPlayer.mLevel.mLogoLevel.mWidth;
		    	float tHeight = mPlayer.mLevel.mLogoLevel.mHeight;
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[0];
		    		colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[1];
		    		colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[2];
		    		colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureX + 
		    			mPlayer.mLevel.mLogoLevel.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureY + 
		    			mPlayer.mLevel.mLogoLevel.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureX + 
		    			mPlayer.mLevel.mLogoLevel.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureY + 
		    			mPlayer.mLevel.mLogoLevel.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureX + 
		    			mPlayer.mLevel.mLogoLevel.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mLogoLevel.mTextureY + 
		    			mPlayer.mLevel.mLogoLevel.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    
		    // One quad per active digit object; inactive digits are skipped, so a number shows
		    // only the digits its owner switched on.
		    for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i ++){
		    	// Here drawCount is tested before mIsActive, the reverse of the other blocks; both
		    	// must hold, so the result is the same.
		    	if(drawCount <= tObjectCount && mPlayer.mLevel.mNumber.mScore[i].mIsActive){
			    	float tPositionX = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
			    	float tPositionY = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
			    	float tWidth = mPlayer.mLevel.mNumber.mScore[i].mWidth;
			    	float tHeight = mPlayer.mLevel.mNumber.mScore[i].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
			    		colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
			    		colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
			    		colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + 
			    			mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + 
			    			mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + 
			    			mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + 
			    			mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + 
			    			mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
			    	textures[texturesCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + 
			    			mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
		    	}
		    }
		    
		    // Level group order is gauge back, then bar, then gauge, so the gauge ends up over
		    // both of the others.
		    if(mPlayer.mLevel.mGaugeBack.mIsActive && drawCount <= tObjectCount){
		    	float tPositionX = mPlayer.mLevel.mGaugeBack.mPosition.mX;
		    	float tPositionY = mPlayer.mLevel.mGaugeBack.mPosition.mY;
		    	float tWidth = mPlayer.mLevel.mGaugeBack.mWidth;
		    	float tHeight = mPlayer.mLevel.mGaugeBack.mHeight;
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[0];
		    		colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[1];
		    		colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[2];
		    		colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureX + 
		    			mPlayer.mLevel.mGaugeBack.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureY + 
		    			mPlayer.mLevel.mGaugeBack.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureX + 
		    			mPlayer.mLevel.mGaugeBack.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureY + 
		    			mPlayer.mLevel.mGaugeBack.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureX + 
		    			mPlayer.mLevel.mGaugeBack.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mGaugeBack.mTextureY + 
		    			mPlayer.mLevel.mGaugeBack.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    
		    // Bar written between the gauge back and the gauge.
		    if(mPlayer.mLevel.mBar.mIsActive && drawCount <= tObjectCount){
		    	float tPositionX = mPlayer.mLevel.mBar.mPosition.mX;
		    	float tPositionY = mPlayer.mLevel.mBar.mPosition.mY;
		    	float tWidth = mPlayer.mLevel.mBar.mWidth;
		    	float tHeight = mPlayer.mLevel.mBar.mHeight;
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[0];
		    		colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[1];
		    		colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[2];
		    		colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureX + 
		    			mPlayer.mLevel.mBar.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureY + 
		    			mPlayer.mLevel.mBar.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureX + 
		    			mPlayer.mLevel.mBar.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureY + 
		    			mPlayer.mLevel.mBar.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureX + 
		    			mPlayer.mLevel.mBar.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mBar.mTextureY + 
		    			mPlayer.mLevel.mBar.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    
		    // Level gauge is the topmost level part; its visible extent comes entirely from its
		    // mWidth and position.
		    if(mPlayer.mLevel.mGauge.mIsActive && drawCount <= tObjectCount){
		    	float tPositionX = mPlayer.mLevel.mGauge.mPosition.mX;
		    	float tPositionY = mPlayer.mLevel.mGauge.mPosition.mY;
		    	float tWidth = mPlayer.mLevel.mGauge.mWidth;
		    	float tHeight = mPlayer.mLevel.mGauge.mHeight;
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[0];
		    		colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[1];
		    		colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[2];
		    		colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureX + 
		    			mPlayer.mLevel.mGauge.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureY + 
		    			mPlayer.mLevel.mGauge.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureX + 
		    			mPlayer.mLevel.mGauge.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureY + 
		    			mPlayer.mLevel.mGauge.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureX + 
		    			mPlayer.mLevel.mGauge.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLevel.mGauge.mTextureY + 
		    			mPlayer.mLevel.mGauge.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    
		    // Life group repeats the level group's order: gauge back, bar, then gauge.
		    if(mPlayer.mLife.mGaugeBack.mIsActive && drawCount <= tObjectCount){
		    	float tPositionX = mPlayer.mLife.mGaugeBack.mPosition.mX;
		    	float tPositionY = mPlayer.mLife.mGaugeBack.mPosition.mY;
		    	float tWidth = mPlayer.mLife.mGaugeBack.mWidth;
		    	float tHeight = mPlayer.mLife.mGaugeBack.mHeight;
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[0];
		    		colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[1];
		    		colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[2];
		    		colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureX + 
		    			mPlayer.mLife.mGaugeBack.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureY + 
		    			mPlayer.mLife.mGaugeBack.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureX + 
		    			mPlayer.mLife.mGaugeBack.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureY + 
		    			mPlayer.mLife.mGaugeBack.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureX + 
		    			mPlayer.mLife.mGaugeBack.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mGaugeBack.mTextureY + 
		    			mPlayer.mLife.mGaugeBack.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    
		    // Life bar, between its gauge back and gauge.
		    if(mPlayer.mLife.mBar.mIsActive && drawCount <= tObjectCount){
		    	float tPositionX = mPlayer.mLife.mBar.mPosition.mX;
		    	float tPositionY = mPlayer.mLife.mBar.mPosition.mY;
		    	float tWidth = mPlayer.mLife.mBar.mWidth;
		    	float tHeight = mPlayer.mLife.mBar.mHeight;
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		colors[colorsCount++] = mPlayer.mLife.mBar.mColors[0];
		    		colors[colorsCount++] = mPlayer.mLife.mBar.mColors[1];
		    		colors[colorsCount++] = mPlayer.mLife.mBar.mColors[2];
		    		colors[colorsCount++] = mPlayer.mLife.mBar.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureX + 
		    			mPlayer.mLife.mBar.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureY + 
		    			mPlayer.mLife.mBar.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureX + 
		    			mPlayer.mLife.mBar.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureY + 
		    			mPlayer.mLife.mBar.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureX + 
		    			mPlayer.mLife.mBar.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mBar.mTextureY + 
		    			mPlayer.mLife.mBar.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    
		    // Life gauge, the topmost life part, sized from its own mWidth and position.
		    if(mPlayer.mLife.mGauge.mIsActive && drawCount <= tObjectCount){
		    	float tPositionX = mPlayer.mLife.mGauge.mPosition.mX;
		    	float tPositionY = mPlayer.mLife.mGauge.mPosition.mY;
		    	float tWidth = mPlayer.mLife.mGauge.mWidth;
		    	float tHeight = mPlayer.mLife.mGauge.mHeight;
		    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
		    	float tVerticesRight = 0.5f * tWidth + tPositionX;
		    	float tVerticesTop = 0.5f * tHeight + tPositionY;
		    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
		    	
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesTop;
		    	vertices[verticesCount++] = tVerticesLeft;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	vertices[verticesCount++] = tVerticesRight;
		    	vertices[verticesCount++] = tVerticesBottom;
		    	
		    	// カラー情報の編集
		    	for(int l = 0; l < 6; l ++){
		    		colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[0];
		    		colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[1];
		    		colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[2];
		    		colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[3];
		    	}

		    	// テクスチャ情報の編集
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureX + 
		    			mPlayer.mLife.mGauge.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureY + 
		    			mPlayer.mLife.mGauge.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureX + 
		    			mPlayer.mLife.mGauge.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureY;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureX;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureY + 
		    			mPlayer.mLife.mGauge.mTextureHeight;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureX + 
		    			mPlayer.mLife.mGauge.mTextureWidth;
		    	textures[texturesCount++] = mPlayer.mLife.mGauge.mTextureY + 
		    			mPlayer.mLife.mGauge.mTextureHeight;
		    	
		    	// 描画レイヤーの増加
		    	drawCount ++;
		    }
		    
		    // Counter digits are the last quads written, so they sit over everything else in the
		    // batch.
		    for(int i = 0; i < mCounter.mNumber.mScore.length; i ++){
		    	if(drawCount <= tObjectCount && mCounter.mNumber.mScore[i].mIsActive){
			    	float tPositionX = mCounter.mNumber.mScore[i].mPosition.mX;
			    	float tPositionY = mCounter.mNumber.mScore[i].mPosition.mY;
			    	float tWidth = mCounter.mNumber.mScore[i].mWidth;
			    	float tHeight = mCounter.mNumber.mScore[i].mHeight;
			    	float tVerticesLeft = -0.5f * tWidth + tPositionX;
			    	float tVerticesRight = 0.5f * tWidth + tPositionX;
			    	float tVerticesTop = 0.5f * tHeight + tPositionY;
			    	float tVerticesBottom = -0.5f * tHeight + tPositionY;
			    	
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesTop;
			    	vertices[verticesCount++] = tVerticesLeft;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	vertices[verticesCount++] = tVerticesRight;
			    	vertices[verticesCount++] = tVerticesBottom;
			    	
			    	// カラー情報の編集
			    	for(int l = 0; l < 6; l ++){
			    		colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[0];
			    		colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[1];
			    		colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[2];
			    		colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[3];
			    	}

			    	// テクスチャ情報の編集
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureX;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureY;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureX + 
			    			mCounter.mNumber.mScore[i].mTextureWidth;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureY;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureX;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureY + 
			    			mCounter.mNumber.mScore[i].mTextureHeight;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureX + 
			    			mCounter.mNumber.mScore[i].mTextureWidth;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureY;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureX;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureY + 
			    			mCounter.mNumber.mScore[i].mTextureHeight;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureX + 
			    			mCounter.mNumber.mScore[i].mTextureWidth;
			    	textures[texturesCount++] = mCounter.mNumber.mScore[i].mTextureY + 
			    			mCounter.mNumber.mScore[i].mTextureHeight;
			    	
			    	// 描画レイヤーの増加
			    	drawCount ++;
		    	}
		    }
		    
		    // ======== 描画の実行 ======== //
		    // 頂点・カラー・テクスチャの配列を FloatBuffer に変換
		    FloatBuffer mVertices = GraphicUtil.makeFloatBuffer(vertices);
		    // GraphicUtil.makeFloatBuffer turns each array into the FloatBuffer the pointer calls
		    // take; the whole arrays are converted even when drawCount ends below tObjectCount.
		    FloatBuffer mColors = GraphicUtil.makeFloatBuffer(colors);
		    FloatBuffer mTextures = GraphicUtil.makeFloatBuffer(textures);
		    
		    // 頂点情報の読み込み
		    gl.glEnable(GL10.GL_TEXTURE_2D);
		    // One texture, Global.mMapingTexture, is bound for the whole batch, so every object's
		    // texture rectangle must lie within that same image.
		    gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
		    // Two floats per vertex position, matching the 12 floats per quad written above;
		    // stride 0 means tightly packed.
		    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mVertices);
		    // 頂点配列を有効化
		    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		    // カラー情報の読み込み
		    gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColors);
		    // Four floats per vertex colour, matching the RGBA repeated six times per quad.
		    gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		    // テクスチャー座標の読み込み
		    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextures);
		    // Two floats per texture coordinate, in the same six-vertex order as the positions.
		    // The draw call that follows uses drawCount * 6 vertices; for example, 10 quads give
		    // 60 vertices, or 20 triangles.
		    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		    // 描画の実行
		    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, drawCount * 6);
		    
		    // 描画の終了処理
		    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// Only the texture-coordinate array is switched off here; the vertex and colour arrays
			// stay enabled, and texturing and blending are off before the track draws.
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);
			
			// The tire track draws outside the batch and after it, with texturing and blending
			// already off. It runs only if nothing above threw.
			mTrack.draw(gl);
		}catch(Exception e){
		}
	}
	
	// ========= タッチイベント ========= //
	public boolean touch(MotionEvent event){
		// The flick manager sees every event first. Its result is computed outside the try, so it
		// is returned whatever the enemy groups do and even if they throw.
		boolean tResult = mFlick.touch(event);
		// Each enemy group gets the same event in turn. A non-zero return is a stab value that
		// becomes the mode of a newly launched knife, so one event can launch up to three knives.
		try{
			// Zero means this group reported no stab for the event.
			int tStab = mEnemy1.touch(event);
			if(tStab != 0){
			    for(int i = 0; i < mKnife.mKnife.length; i ++){
			    	// Takes the first inactive knife slot and stops; if every slot is active, the
			    	// stab is dropped without a knife.
			    	if(!mKnife.mKnife[i].mIsActive){
			    	    // Pointer index taken from the action bits, so getX and getY read the
			    	    // pointer that caused the event rather than always the first finger.
			    	    int tId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) 
			    	      	        	       >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
			    	    
			    		// 幅調整（-1.5〜1.5）
			    		float tw = 3f / Global.mDisplayWidth;
			    		// 高さ調整（-1.0〜1.0）
			    		float th = 2f / Global.mDisplayHeight;
			    		
			    		// Maps pixels to scene coordinates: x from 0..width to -1.5..1.5, and y
			    		// from 0..height to 1..-1, flipped so up is positive. Example: on a 1080 x
			    		// 1920 display a touch at (540, 480) gives x 0.0 and y 0.5.
			    		float x = tw * event.getX(tId) - 1.5f;
			       	    float y = -1 * (th * event.getY(tId) - 1f);
			    		mKnife.mKnife[i].mIsActive = true;
			    		// The centre is offset by half the knife's size, so with draw() treating
			    		// mPosition as the centre, the knife's top-left corner lands exactly on
			    		// the touch point.
			    		mKnife.mKnife[i].mPosition.mX = x + 0.5f * mKnife.mKnife[i].mWidth;
			    		mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
			    		// The group's stab value is stored as the knife's mode for KnifeManager to
			    		// act on.
			    		mKnife.mKnife[i].mMode = tStab;
			    		break;
			    	}
			    }
			}
			// Same launch logic for Enemy1_2; it runs even if Enemy1_1 already launched a knife
			// for this event.
			tStab = mEnemy1_2.touch(event);
			if(tStab != 0){
			    for(int i = 0; i < mKnife.mKnife.length; i ++){
			    	if(!mKnife.mKnife[i].mIsActive){
			    	    int tId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) 
			    	      	        	       >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
			    	    
			    		// 幅調整（-1.5〜1.5）
			    		float tw = 3f / Global.mDisplayWidth;
			    		// 高さ調整（-1.0〜1.0）
			    		float th = 2f / Global.mDisplayHeight;
			    		
			    		float x = tw * event.getX(tId) - 1.5f;
			       	    float y = -1 * (th * event.getY(tId) - 1f);
			    		mKnife.mKnife[i].mIsActive = true;
			    		mKnife.mKnife[i].mPosition.mX = x + 0.5f * mKnife.mKnife[i].mWidth;
			    		mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
			    		mKnife.mKnife[i].mMode = tStab;
			    		break;
			    	}
			    }
			}
			// Enemy1_3 comes last. An exception from an earlier group or from getX or getY ends
			// the try, so the groups after it do not see the event.
			tStab = mEnemy1_3.touch(event);
			if(tStab != 0){
			    for(int i = 0; i < mKnife.mKnife.length; i ++){
			    	if(!mKnife.mKnife[i].mIsActive){
			    	    int tId = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) 
			    	      	        	       >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
			    	    
			    		// 幅調整（-1.5〜1.5）
			    		float tw = 3f / Global.mDisplayWidth;
			    		// 高さ調整（-1.0〜1.0）
			    		float th = 2f / Global.mDisplayHeight;
			    		
			    		float x = tw * event.getX(tId) - 1.5f;
			       	    float y = -1 * (th * event.getY(tId) - 1f);
			    		mKnife.mKnife[i].mIsActive = true;
			    		mKnife.mKnife[i].mPosition.mX = x + 0.5f * mKnife.mKnife[i].mWidth;
			    		mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
			    		mKnife.mKnife[i].mMode = tStab;
			    		break;
			    	}
			    }
			}
		}catch(Exception e){
		}
		
		// Carries only the flick result; stabs and knife launches never change it.
		return tResult;
	}
}
