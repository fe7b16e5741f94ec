/*
 * Runs one stage: it owns the player, three enemy groups, knives, background, remaining-enemy
 * counter and tire track, and drives them each frame. upload advances all objects, totals the life
 * lost and exp gained from the enemies' modes and flags, and applies them while stageEnd reports
 * no end. After END_TIME ending calls, stageEnd switches Global.mGameScene to the result scene.
 * draw packs the visible sprites into one batch of coloured, textured triangles, layered as
 * background, enemies by width, knives, claws, then HUD. touch feeds each event to the flick
 * handler and the enemy groups, placing a free knife at the touch for each nonzero answer.
 */
package com.beldavan.stage5;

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

//メイン
public class StageManager {
	
	/**
	 * Player state read and written here: upload lowers mLife.mLife and calls mLevel.addExp, and
	 * stageEnd checks life for the game-over case. draw emits the level logo, the level digits and
	 * both gauge sets from its mLevel and mLife parts.
	 */
	public PlayerManager mPlayer;

	/**
	 * Receives each touch event first in touch, and its boolean is what touch returns. It is given
	 * the same TireTrack instance that this class updates and draws.
	 */
	public FlickManager mFlick;
	/**
	 * First enemy group. draw walks its mEnemy, mCorsor and mClaw arrays with one index over
	 * mEnemy.length, so the latter two must be at least as long as mEnemy. upload charges one life
	 * per call for each member in mode ATTACK.
	 */
	public Enemy1_1 mEnemy1;
	/**
	 * Second enemy group, handled the same way as mEnemy1 in upload, draw and touch; its ATTACK
	 * members also cost one life per call.
	 */
	public Enemy1_2 mEnemy1_2;
	/**
	 * Third enemy group. Unlike the other two, it signals hits through the one-shot
	 * mFreeInt[HIT_ATTACK] flag, which upload reads and clears. In draw its bodies and claws are
	 * written before those of the other groups, so they lie underneath them.
	 */
	public Enemy1_3 mEnemy1_3;
	/**
	 * Knife pool. touch activates the first inactive entry of mKnife, and draw walks mKnife and
	 * mStab with the same index over mKnife.length, so mStab must be at least that long.
	 */
	public KnifeManager mKnife;
	/**
	 * Background; its single sprite mBg.mBg is the first quad written in each batch, so everything
	 * else is drawn over it.
	 */
	public BackGroundManager mBg;

	/**
	 * Remaining-enemy display. upload lowers its mCounter field directly together with
	 * mEnemyCount, then calls update. draw writes its digit sprites last, on top of everything
	 * else in the batch.
	 */
	public MonsterCounter mCounter;
	/**
	 * Shared with mFlick. upload updates it before anything else, and draw renders it on its own
	 * after the batched sprites, once blending and texturing have been switched off.
	 */
	public TireTrack mTrack;

	/**
	 * Number of stageEnd calls that must pass, once a clear or game over holds, before the scene
	 * switches. upload makes one such call each time it runs, so this is 100 calls.
	 */
	public static final int END_TIME=100;
	/**
	 * Countdown for the current ending. It is lowered only while an end holds, and put back to
	 * END_TIME only when the scene switches.
	 */
	public int mEndTime=END_TIME;

	/**
	 * Creates all stage objects and resets the shared enemy count, so a new StageManager starts
	 * with ENEMY_MAX enemies to defeat even if an earlier one left mEnemyCount lower.
	 */
	public StageManager(){
		mBg=new BackGroundManager();
		mTrack=new TireTrack();
		mFlick=new FlickManager();
		// The flick handler and this class share one TireTrack, so changes made through mFlick
		// land on the same track that upload updates and draw renders.
		mFlick.mTrack=mTrack;

		mEnemy1=new Enemy1_1();
		mEnemy1_2=new Enemy1_2();
		mEnemy1_3=new Enemy1_3();
		mPlayer=new PlayerManager();
		mKnife=new KnifeManager();

		// The counter starts at ENEMY_MAX, like mEnemyCount. upload lowers both together on each
		// kill.
		mEnemyCount=ENEMY_MAX;
		mCounter=new MonsterCounter(ENEMY_MAX);
	}

	/**
	 * Advances the stage by one step. All objects are updated first, then each enemy's state is
	 * read to total the life lost and exp gained. The totals reach the player only if stageEnd
	 * reports no end, and since stageEnd also runs its countdown, END_TIME counts calls of this
	 * method.
	 */
	public void upload(){
		// The update calls come before the tally loops, so the modes and flags read below are the
		// ones set in this same call.
		mTrack.update();
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		mPlayer.update();

		// Totals for this call only; they restart at zero on every call, so nothing carries over
		// between calls except through the player and the counters.
		int damage=0,exp=0;

		// An enemy in mode ATTACK costs one life on every call while it stays in that mode. A kill
		// (mode DAMAGE with mFreeInt[DAMAGE_COUNT] equal to 1) adds one exp and lowers both
		// counters on every call in which it holds.
		for(int i=0;i<mEnemy1.mEnemy.length;i++){
			if(mEnemy1.mEnemy[i].mMode==Enemy1_1.ATTACK){
				damage++;
			}
			// Example: an enemy whose DAMAGE_COUNT is 1 for exactly one call yields one exp and
			// moves mEnemyCount from 28 to 27, with the display counter lowered by the same step.
			if(mEnemy1.mEnemy[i].mMode==Enemy1_1.DAMAGE&&mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT]==1){
				exp++;

				mEnemyCount--;
				mCounter.mCounter--;//ここにもあげないと、表示されるカウンタが下がっていかない。
				
			}
 
 		}
		// Same rules as the first group: ATTACK costs one life per call, and a DAMAGE member with
		// DAMAGE_COUNT 1 counts as a kill.
		for(int i=0;i<mEnemy1_2.mEnemy.length;i++){
			if(mEnemy1_2.mEnemy[i].mMode==Enemy1_2.ATTACK){
				damage++;
			}
			if(mEnemy1_2.mEnemy[i].mMode==Enemy1_2.DAMAGE&&mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT]==1){
				exp++;

				mEnemyCount--;
				mCounter.mCounter--;
				 
			}

		}
		// For this group a hit is a one-shot flag in mFreeInt[HIT_ATTACK], cleared right after
		// counting, so each hit costs exactly one life however long it lasts. Kills follow the
		// same mode-DAMAGE rule as the other groups.
		for(int i=0;i<mEnemy1_3.mEnemy.length;i++){
			if(mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK]==1){
				// Clearing the flag here is what makes it one-shot; without this line the same hit
				// would be charged again on every later call while the flag stayed 1.
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK]=0;
				damage++;
			}
			if(mEnemy1_3.mEnemy[i].mMode==Enemy1_3.DAMAGE&&mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT]==1){
				exp++;

				mEnemyCount--;
				mCounter.mCounter--;
				 
			}

		}
 		// Runs after all the decrements above, so the counter sees this call's kills.
 		mCounter.update();
		// Damage and exp apply only while the stage is running; once stageEnd reports an end they
		// are dropped. This call also advances the end countdown on every upload. Example: two
		// group-1 enemies in mode ATTACK for 10 calls take 20 life. Life is not clamped and can go
		// below zero.
		if(stageEnd()==false){
			mPlayer.mLife.mLife-=damage;
			// exp is the number of kills counted in this call, for example 2 when two enemies meet
			// the kill condition in the same call.
			mPlayer.mLevel.addExp(exp);
		}

	}

	/**
	 * Enemies to defeat. mEnemyCount starts here, and the stage counts as cleared once kills have
	 * lowered it to zero or below, that is after 28 counted kills from a fresh start.
	 */
	public static final int ENEMY_MAX=28;
	/**
	 * Static, so it is shared by every StageManager. The constructor returns it to ENEMY_MAX, and
	 * so does stageEnd when the end countdown finishes.
	 */
	public static int mEnemyCount=ENEMY_MAX;//数は変わっていく。
	/**
	 * Reports whether the stage has ended, as a clear when mEnemyCount is zero or below or as game
	 * over when life is zero or below. It also runs the end countdown as a side effect: each true
	 * call lowers mEndTime by one, so any extra call from elsewhere shortens the countdown. The
	 * result turns true on the first call in which an end condition holds, and upload stops
	 * applying damage and exp from that call on.
	 */
	public boolean stageEnd(){
		boolean isEnd=false;

		// Zero or below, not just zero, so a count pushed past zero by several kills in one call
		// still ends the stage.
		if(mEnemyCount<=0){
			isEnd=true;
		}
		// The same zero-or-below test for life, which can already be negative here.
		if(mPlayer.mLife.mLife<=0){
			isEnd=true;
		}

		// Example: the call in which the last kill is counted lowers mEndTime from 100 to 99; the
		// 100th such call brings it to 0 and runs the switch below.
		if(isEnd==true){
			mEndTime--;
			if(mEndTime<=0){
				// Clear branch: restores the countdown and the shared enemy count before handing
				// over to the result scene, and marks the game as cleared.
				if(mEnemyCount<=0){//ゲームクリア

					mEndTime=END_TIME;
					mEnemyCount=ENEMY_MAX;

					// Only the scene value changes here; the switch takes effect through whatever
					// reads Global.mGameScene.
					Global.mGameScene=Global.RESULT;
					Global.isGameClear=true;
					
					// Both database calls take fixed literal arguments, so clearing this stage
					// always passes 6 and 5 to them.
					GameDatabase.stageRerease(6);
					GameDatabase.collectionRerease(5);
				}
				// Game-over branch: same resets and scene switch, but Global.isGameClear is not
				// touched here. Both branches can run in one call when both conditions hold,
				// because the clear branch's reset of mEnemyCount does not affect this life check.
				if(mPlayer.mLife.mLife<=0){//ゲームオーバー

					mEndTime=END_TIME;
					mEnemyCount=ENEMY_MAX;

					Global.mGameScene=Global.RESULT;
				}
			}
		}
		// Returns true even on the call that performs the switch, since isEnd is fixed before the
		// resets.
		return isEnd;

	}
 
	/**
	 * Draws the stage in one batched call. A first pass counts active sprites into vnum and sizes
	 * the arrays. A second pass writes one quad (two triangles, six vertices) per sprite in
	 * drawing order, with positions, RGBA colours and texture coordinates kept in step by three
	 * running indices. Layer order is background, enemy groups 3, 1 and 2 each sorted by width
	 * with cursors over their enemies, knives and stabs, claws in the same sorted orders, then the
	 * HUD.
	 */
	public void draw(GL10 gl){
		// Any exception inside the body is caught and ignored, so a failure part-way through, for
		// instance an index past the end of an array, skips the rest of this frame's drawing,
		// including the tire track.
		try{
			// Alpha blending: each fragment is mixed by its alpha with what is already drawn,
			// which is why the order in which quads are written decides what covers what.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

			// Number of quads the arrays are sized for. Each item counts only when its own
			// mIsActive is set; cursors and claws are counted independently of their enemy.
			int vnum=0;

			if(mBg.mBg.mIsActive==true){
				vnum++;
			}

			for(int i=0;i<mEnemy1_3.mEnemy.length;i++){
				if(mEnemy1_3.mEnemy[i].mIsActive){
					vnum++;
				}

				if(mEnemy1_3.mCorsor[i].mIsActive){
					vnum++;
				}
				if(mEnemy1_3.mClaw[i].mIsActive){
					vnum++;
				}
			}
			for(int i=0;i<mEnemy1.mEnemy.length;i++){
	 			if(mEnemy1.mEnemy[i].mIsActive){
					vnum++;
				}

				if(mEnemy1.mCorsor[i].mIsActive){
					vnum++;
				}
				if(mEnemy1.mClaw[i].mIsActive){
					vnum++;
				}
			}

			for(int i=0;i<mEnemy1_2.mEnemy.length;i++){
 				if(mEnemy1_2.mEnemy[i].mIsActive){
					vnum++;
				}

				if(mEnemy1_2.mCorsor[i].mIsActive){
					vnum++;
				}
				if(mEnemy1_2.mClaw[i].mIsActive){
					vnum++;
				}
			}

			if(mPlayer.mLevel.mLogoLevel.mIsActive){
				vnum++;
			}

			for(int i=0;i<mPlayer.mLevel.mNumber.mScore.length;i++){
 				if(mPlayer.mLevel.mNumber.mScore[i].mIsActive){
					vnum++;
				}
			}

	 		for(int i=0;i<mCounter.mNumber.mScore.length;i++){
				if(mCounter.mNumber.mScore[i].mIsActive){
					vnum++;
				}
			}

			// The level and life gauge parts are counted only when active.
			if(mPlayer.mLevel.mBar.mIsActive){
				vnum++;
			}
			if(mPlayer.mLevel.mGauge.mIsActive){
				vnum++;
			}
			if(mPlayer.mLevel.mGaugeBack.mIsActive){
				vnum++;
			}

			if(mPlayer.mLife.mBar.mIsActive){
				vnum++;
			}
			if(mPlayer.mLife.mGauge.mIsActive){
				vnum++;
			}
			if(mPlayer.mLife.mGaugeBack.mIsActive){
				vnum++;
			}

			for(int i=0;i<mKnife.mKnife.length;i++){
				if(mKnife.mKnife[i].mIsActive){
					vnum++;
				}
				if(mKnife.mStab[i].mIsActive){
					vnum++;
				}
			}

			// Per quad: 6 vertices with 2 position floats, 4 colour floats and 2 texture floats
			// each. Example: vnum = 10 gives 120, 240 and 120 floats.
			float[] vertices =new float[6*2*vnum];
			float[] colors = new float[6*4*vnum];
			float[] uv=new float[6*2*vnum];

			// Write positions into the three arrays. They advance by 12, 24 and 12 for every quad,
			// so they stay in step.
			int vindex=0;
			int cindex=0;
			int uindex=0;
			// Quads actually written; it is the count handed to glDrawArrays, so a quad written
			// without incrementing it would not be drawn.
			int drawnum=0;

			if(mBg.mBg.mIsActive==true){
				// This guard is used on the background, enemies, level logo, digits and gauges;
				// knives, stabs and claws are written without it.
				if(drawnum<=vnum){
					drawnum++;

					float cx=mBg.mBg.mPosition.mX;
					float cy=mBg.mBg.mPosition.mY;
					float w=mBg.mBg.mWidth;
					float h=mBg.mBg.mHeight;

					// Position is the quad's centre, and the rectangle spans half the width and
					// height on either side. Example: centre (0.2, -0.1) with size 0.4 by 0.2
					// gives l 0.0, r 0.4, t 0.0, b -0.2. Top is cy plus half the height, so y
					// grows upward.
					float l=cx-w*0.5f;
					float r=cx+w*0.5f;
					float t=cy+h*0.5f;
					float b=cy-h*0.5f;

					// Two triangles, (l,t)(r,t)(l,b) and (r,t)(l,b)(r,b), cover the rectangle; the
					// colour and uv entries below follow the same six-vertex order.
					vertices[vindex++]=l;
					vertices[vindex++]=t;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=b;

					// Flat colour: the same RGBA is repeated for all six vertices.
					for(int i=0;i<6;i++){
						colors[cindex++]=mBg.mBg.mColors[0];
						colors[cindex++]=mBg.mBg.mColors[1];
						colors[cindex++]=mBg.mBg.mColors[2];
						colors[cindex++]=mBg.mBg.mColors[3];
					}

					// The texture rectangle starts at (mTextureX, mTextureY) and extends by the
					// texture width and height. The top edge t samples mTextureY and the bottom
					// edge mTextureY plus the height, so texture v grows downward while screen y
					// grows upward.
					uv[uindex++]=mBg.mBg.mTextureX;
					uv[uindex++]=mBg.mBg.mTextureY;
					uv[uindex++]=mBg.mBg.mTextureX+mBg.mBg.mTextureWidth;
					uv[uindex++]=mBg.mBg.mTextureY;
 					uv[uindex++]=mBg.mBg.mTextureX;
					uv[uindex++]=mBg.mBg.mTextureY+mBg.mBg.mTextureHeight;
					uv[uindex++]=mBg.mBg.mTextureX+mBg.mBg.mTextureWidth;
					uv[uindex++]=mBg.mBg.mTextureY;
 					uv[uindex++]=mBg.mBg.mTextureX;
					uv[uindex++]=mBg.mBg.mTextureY+mBg.mBg.mTextureHeight;
					uv[uindex++]=mBg.mBg.mTextureX+mBg.mBg.mTextureWidth;
					uv[uindex++]=mBg.mBg.mTextureY+mBg.mBg.mTextureHeight;
 				}
			}

			//ゴリ押し、ソート
			int[] sort3;
			{
				// Builds sort3, the third group's indices ordered by sprite width, narrowest
				// first. It is declared outside the block because the claw pass later reuses it.
				int snum=mEnemy1_3.mEnemy.length;
				int[] sort=new int[snum];
				sort3=sort;
 
				// clone copies only the array of references, so the mFreeInt[SORT_INDEX] writes
				// below land on the live enemy objects. Slot SORT_INDEX is overwritten with the
				// original index on every draw, so it can't hold anything else.
				BaseObject[] sobj=mEnemy1_3.mEnemy.clone();

				// Only seeds the swap variable. Reading sobj[0] throws if the group is empty,
				// which the catch at the end turns into a skipped frame.
				BaseObject temp=sobj[0];

				for(int i=0;i<sobj.length;i++){
					sobj[i].mFreeInt[Enemy1_3.SORT_INDEX]=i;
				}

				// Compares every pair and swaps when the entry at i is narrower than the one at j;
				// over all i and j this leaves the array in ascending width. Example: widths 3, 1,
				// 2 become 1, 3, 2 at i = 1 and 1, 2, 3 at i = 2. Equal widths are never swapped
				// with each other directly.
				for(int i=0;i<mEnemy1_3.mEnemy.length;i++){
					for(int j=0;j<mEnemy1_3.mEnemy.length;j++){
						if(sobj[i].mWidth<sobj[j].mWidth){
 							temp=sobj[i];
 							sobj[i]=sobj[j];
 							sobj[j]=temp;
						}
					}
				}

				// Maps each sorted position back to the enemy's index in mEnemy, read from the
				// SORT_INDEX slot written above. Example: if enemy 4 is narrowest, sort[0] is 4.
				for(int i=0;i<sort.length;i++){
					sort[i]=sobj[i].mFreeInt[Enemy1_3.SORT_INDEX];
				}

				for(int i=0;i<mEnemy1_3.mEnemy.length;i++){

					// Draws in sorted order, so wider enemies are written later and cover narrower
					// ones.
					if(mEnemy1_3.mEnemy[sort[i]].mIsActive){
						if(drawnum<=vnum){
							drawnum++;

							float cx=mEnemy1_3.mEnemy[sort[i]].mPosition.mX;
							float cy=mEnemy1_3.mEnemy[sort[i]].mPosition.mY;
							float w=mEnemy1_3.mEnemy[sort[i]].mWidth;
							float h=mEnemy1_3.mEnemy[sort[i]].mHeight;

							float l=cx-w*0.5f;
							float r=cx+w*0.5f;
							float t=cy+h*0.5f;
							float b=cy-h*0.5f;

							vertices[vindex++]=l;
							vertices[vindex++]=t;
							vertices[vindex++]=r;
							vertices[vindex++]=t;
							vertices[vindex++]=l;
							vertices[vindex++]=b;
							vertices[vindex++]=r;
							vertices[vindex++]=t;
							vertices[vindex++]=l;
							vertices[vindex++]=b;
							vertices[vindex++]=r;
							vertices[vindex++]=b;

							for(int j=0;j<6;j++){
								colors[cindex++]=mEnemy1_3.mEnemy[sort[i]].mColors[0];
								colors[cindex++]=mEnemy1_3.mEnemy[sort[i]].mColors[1];
								colors[cindex++]=mEnemy1_3.mEnemy[sort[i]].mColors[2];
								colors[cindex++]=mEnemy1_3.mEnemy[sort[i]].mColors[3];
							}

							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureY;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureX+mEnemy1_3.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureY;
 							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureY+mEnemy1_3.mEnemy[sort[i]].mTextureHeight;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureX+mEnemy1_3.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureY;
 							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureY+mEnemy1_3.mEnemy[sort[i]].mTextureHeight;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureX+mEnemy1_3.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1_3.mEnemy[sort[i]].mTextureY+mEnemy1_3.mEnemy[sort[i]].mTextureHeight;

							//カーソルは敵と同じ位置に描く
							if(mEnemy1_3.mCorsor[sort[i]].mIsActive){
								// Reached only when the enemy itself is active and passed the
								// guard, and written right after it so it lies over that enemy;
								// colour and texture come from the cursor.
								drawnum++;

								vertices[vindex++]=l;
								vertices[vindex++]=t;
								vertices[vindex++]=r;
								vertices[vindex++]=t;
								vertices[vindex++]=l;
								vertices[vindex++]=b;
								vertices[vindex++]=r;
								vertices[vindex++]=t;
								vertices[vindex++]=l;
								vertices[vindex++]=b;
								vertices[vindex++]=r;
								vertices[vindex++]=b;

								for(int j=0;j<6;j++){
									colors[cindex++]=mEnemy1_3.mCorsor[sort[i]].mColors[0];
									colors[cindex++]=mEnemy1_3.mCorsor[sort[i]].mColors[1];
									colors[cindex++]=mEnemy1_3.mCorsor[sort[i]].mColors[2];
									colors[cindex++]=mEnemy1_3.mCorsor[sort[i]].mColors[3];
								}

								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureY;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureX+mEnemy1_3.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureY;
 								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureY+mEnemy1_3.mCorsor[sort[i]].mTextureHeight;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureX+mEnemy1_3.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureY;
 								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureY+mEnemy1_3.mCorsor[sort[i]].mTextureHeight;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureX+mEnemy1_3.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1_3.mCorsor[sort[i]].mTextureY+mEnemy1_3.mCorsor[sort[i]].mTextureHeight;

							}
						}
					}

				}
			}

			//ゴリ押し、ソート
			int[] sort1;
			{
				// First group, sorted the same way into sort1. Its enemies are written after the
				// third group's, so they cover them.
				int snum=mEnemy1.mEnemy.length;
				int[] sort=new int[snum];
				sort1=sort;
 
				// As above, the clone holds the live enemy objects, and the SORT_INDEX slot of
				// each is overwritten on every draw.
				BaseObject[] sobj=mEnemy1.mEnemy.clone();

				BaseObject temp=sobj[0];

				for(int i=0;i<sobj.length;i++){
					sobj[i].mFreeInt[Enemy1_1.SORT_INDEX]=i;
				}

				for(int i=0;i<mEnemy1.mEnemy.length;i++){
					for(int j=0;j<mEnemy1.mEnemy.length;j++){
						if(sobj[i].mWidth<sobj[j].mWidth){
 							temp=sobj[i];
 							sobj[i]=sobj[j];
 							sobj[j]=temp;
						}
					}
				}
 
				for(int i=0;i<sort.length;i++){
					sort[i]=sobj[i].mFreeInt[Enemy1_1.SORT_INDEX];
				}

				for(int i=0;i<mEnemy1.mEnemy.length;i++){

 					if(mEnemy1.mEnemy[sort[i]].mIsActive){
						if(drawnum<=vnum){
							drawnum++;

							float cx=mEnemy1.mEnemy[sort[i]].mPosition.mX;
							float cy=mEnemy1.mEnemy[sort[i]].mPosition.mY;
							float w=mEnemy1.mEnemy[sort[i]].mWidth;
							float h=mEnemy1.mEnemy[sort[i]].mHeight;

							float l=cx-w*0.5f;
							float r=cx+w*0.5f;
							float t=cy+h*0.5f;
							float b=cy-h*0.5f;

							vertices[vindex++]=l;
							vertices[vindex++]=t;
							vertices[vindex++]=r;
							vertices[vindex++]=t;
							vertices[vindex++]=l;
							vertices[vindex++]=b;
							vertices[vindex++]=r;
							vertices[vindex++]=t;
							vertices[vindex++]=l;
							vertices[vindex++]=b;
							vertices[vindex++]=r;
							vertices[vindex++]=b;

							for(int j=0;j<6;j++){
								colors[cindex++]=mEnemy1.mEnemy[sort[i]].mColors[0];
								colors[cindex++]=mEnemy1.mEnemy[sort[i]].mColors[1];
								colors[cindex++]=mEnemy1.mEnemy[sort[i]].mColors[2];
								colors[cindex++]=mEnemy1.mEnemy[sort[i]].mColors[3];
							}

							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureY;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureX+mEnemy1.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureY;
 							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureY+mEnemy1.mEnemy[sort[i]].mTextureHeight;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureX+mEnemy1.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureY;
 							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureY+mEnemy1.mEnemy[sort[i]].mTextureHeight;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureX+mEnemy1.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1.mEnemy[sort[i]].mTextureY+mEnemy1.mEnemy[sort[i]].mTextureHeight;

							if(mEnemy1.mCorsor[sort[i]].mIsActive){
								drawnum++;

								vertices[vindex++]=l;
								vertices[vindex++]=t;
								vertices[vindex++]=r;
								vertices[vindex++]=t;
								vertices[vindex++]=l;
								vertices[vindex++]=b;
								vertices[vindex++]=r;
								vertices[vindex++]=t;
								vertices[vindex++]=l;
								vertices[vindex++]=b;
								vertices[vindex++]=r;
								vertices[vindex++]=b;

								for(int j=0;j<6;j++){
									colors[cindex++]=mEnemy1.mCorsor[sort[i]].mColors[0];
									colors[cindex++]=mEnemy1.mCorsor[sort[i]].mColors[1];
									colors[cindex++]=mEnemy1.mCorsor[sort[i]].mColors[2];
									colors[cindex++]=mEnemy1.mCorsor[sort[i]].mColors[3];
								}

								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureY;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureX+mEnemy1.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureY;
 								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureY+mEnemy1.mCorsor[sort[i]].mTextureHeight;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureX+mEnemy1.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureY;
 								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureY+mEnemy1.mCorsor[sort[i]].mTextureHeight;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureX+mEnemy1.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1.mCorsor[sort[i]].mTextureY+mEnemy1.mCorsor[sort[i]].mTextureHeight;

							}
						}
					}

				}
			}
			
			//ゴリ押し、ソート
			int[] sort2;
			{
				// Second group, sorted into sort2 and written after the first group, so its
				// enemies lie above both other groups.
				int snum=mEnemy1_2.mEnemy.length;
				int[] sort=new int[snum];
				sort2=sort;
 
				BaseObject[] sobj=mEnemy1_2.mEnemy.clone();

				BaseObject temp=sobj[0];

				for(int i=0;i<sobj.length;i++){
					sobj[i].mFreeInt[Enemy1_2.SORT_INDEX]=i;
				}

				for(int i=0;i<mEnemy1_2.mEnemy.length;i++){
					for(int j=0;j<mEnemy1_2.mEnemy.length;j++){
						if(sobj[i].mWidth<sobj[j].mWidth){
 							temp=sobj[i];
 							sobj[i]=sobj[j];
 							sobj[j]=temp;
						}
					}
				}
 
				for(int i=0;i<sort.length;i++){
					sort[i]=sobj[i].mFreeInt[Enemy1_2.SORT_INDEX];
				}

				for(int i=0;i<mEnemy1_2.mEnemy.length;i++){

					if(mEnemy1_2.mEnemy[sort[i]].mIsActive){
						if(drawnum<=vnum){
							drawnum++;

							float cx=mEnemy1_2.mEnemy[sort[i]].mPosition.mX;
							float cy=mEnemy1_2.mEnemy[sort[i]].mPosition.mY;
							float w=mEnemy1_2.mEnemy[sort[i]].mWidth;
							float h=mEnemy1_2.mEnemy[sort[i]].mHeight;

							float l=cx-w*0.5f;
							float r=cx+w*0.5f;
							float t=cy+h*0.5f;
							float b=cy-h*0.5f;

							vertices[vindex++]=l;
							vertices[vindex++]=t;
							vertices[vindex++]=r;
							vertices[vindex++]=t;
							vertices[vindex++]=l;
							vertices[vindex++]=b;
							vertices[vindex++]=r;
							vertices[vindex++]=t;
							vertices[vindex++]=l;
							vertices[vindex++]=b;
							vertices[vindex++]=r;
							vertices[vindex++]=b;

							for(int j=0;j<6;j++){
								colors[cindex++]=mEnemy1_2.mEnemy[sort[i]].mColors[0];
								colors[cindex++]=mEnemy1_2.mEnemy[sort[i]].mColors[1];
								colors[cindex++]=mEnemy1_2.mEnemy[sort[i]].mColors[2];
								colors[cindex++]=mEnemy1_2.mEnemy[sort[i]].mColors[3];
							}

							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureY;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureX+mEnemy1_2.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureY;
 							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureY+mEnemy1_2.mEnemy[sort[i]].mTextureHeight;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureX+mEnemy1_2.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureY;
 							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureX;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureY+mEnemy1_2.mEnemy[sort[i]].mTextureHeight;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureX+mEnemy1_2.mEnemy[sort[i]].mTextureWidth;
							uv[uindex++]=mEnemy1_2.mEnemy[sort[i]].mTextureY+mEnemy1_2.mEnemy[sort[i]].mTextureHeight;

							if(mEnemy1_2.mCorsor[sort[i]].mIsActive){
								drawnum++;

								vertices[vindex++]=l;
								vertices[vindex++]=t;
								vertices[vindex++]=r;
								vertices[vindex++]=t;
								vertices[vindex++]=l;
								vertices[vindex++]=b;
								vertices[vindex++]=r;
								vertices[vindex++]=t;
								vertices[vindex++]=l;
								vertices[vindex++]=b;
								vertices[vindex++]=r;
								vertices[vindex++]=b;

								for(int j=0;j<6;j++){
									colors[cindex++]=mEnemy1_2.mCorsor[sort[i]].mColors[0];
									colors[cindex++]=mEnemy1_2.mCorsor[sort[i]].mColors[1];
									colors[cindex++]=mEnemy1_2.mCorsor[sort[i]].mColors[2];
									colors[cindex++]=mEnemy1_2.mCorsor[sort[i]].mColors[3];
								}

								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureY;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureX+mEnemy1_2.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureY;
 								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureY+mEnemy1_2.mCorsor[sort[i]].mTextureHeight;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureX+mEnemy1_2.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureY;
 								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureX;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureY+mEnemy1_2.mCorsor[sort[i]].mTextureHeight;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureX+mEnemy1_2.mCorsor[sort[i]].mTextureWidth;
								uv[uindex++]=mEnemy1_2.mCorsor[sort[i]].mTextureY+mEnemy1_2.mCorsor[sort[i]].mTextureHeight;

							}
						}
					}

				}
			}

 			// Knives and their stab sprites share an index. For each i the knife comes before its
 			// stab, so the stab covers it, and both are written after all enemies and cursors.
 			for(int i=0;i<mKnife.mKnife.length;i++){

				if(mKnife.mKnife[i].mIsActive){
					drawnum++;

					float cx=mKnife.mKnife[i].mPosition.mX;
					float cy=mKnife.mKnife[i].mPosition.mY;
					float w=mKnife.mKnife[i].mWidth;
					float h=mKnife.mKnife[i].mHeight;

					float l=cx-w*0.5f;
					float r=cx+w*0.5f;
					float t=cy+h*0.5f;
					float b=cy-h*0.5f;

					vertices[vindex++]=l;
					vertices[vindex++]=t;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=b;

					for(int j=0;j<6;j++){
						colors[cindex++]=mKnife.mKnife[i].mColors[0];
						colors[cindex++]=mKnife.mKnife[i].mColors[1];
						colors[cindex++]=mKnife.mKnife[i].mColors[2];
						colors[cindex++]=mKnife.mKnife[i].mColors[3];
					}

					uv[uindex++]=mKnife.mKnife[i].mTextureX;
					uv[uindex++]=mKnife.mKnife[i].mTextureY;
					uv[uindex++]=mKnife.mKnife[i].mTextureX+mKnife.mKnife[i].mTextureWidth;
					uv[uindex++]=mKnife.mKnife[i].mTextureY;
 					uv[uindex++]=mKnife.mKnife[i].mTextureX;
					uv[uindex++]=mKnife.mKnife[i].mTextureY+mKnife.mKnife[i].mTextureHeight;
					uv[uindex++]=mKnife.mKnife[i].mTextureX+mKnife.mKnife[i].mTextureWidth;
					uv[uindex++]=mKnife.mKnife[i].mTextureY;
 					uv[uindex++]=mKnife.mKnife[i].mTextureX;
					uv[uindex++]=mKnife.mKnife[i].mTextureY+mKnife.mKnife[i].mTextureHeight;
					uv[uindex++]=mKnife.mKnife[i].mTextureX+mKnife.mKnife[i].mTextureWidth;
					uv[uindex++]=mKnife.mKnife[i].mTextureY+mKnife.mKnife[i].mTextureHeight;

				}

				// Checked independently of mKnife[i], so a stab can be drawn without its knife.
				if(mKnife.mStab[i].mIsActive){
					drawnum++;

					float cx=mKnife.mStab[i].mPosition.mX;
					float cy=mKnife.mStab[i].mPosition.mY;
					float w=mKnife.mStab[i].mWidth;
					float h=mKnife.mStab[i].mHeight;

					float l=cx-w*0.5f;
					float r=cx+w*0.5f;
					float t=cy+h*0.5f;
					float b=cy-h*0.5f;

					vertices[vindex++]=l;
					vertices[vindex++]=t;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=b;

					for(int j=0;j<6;j++){
						colors[cindex++]=mKnife.mStab[i].mColors[0];
						colors[cindex++]=mKnife.mStab[i].mColors[1];
						colors[cindex++]=mKnife.mStab[i].mColors[2];
						colors[cindex++]=mKnife.mStab[i].mColors[3];
					}

					uv[uindex++]=mKnife.mStab[i].mTextureX;
					uv[uindex++]=mKnife.mStab[i].mTextureY;
					uv[uindex++]=mKnife.mStab[i].mTextureX+mKnife.mStab[i].mTextureWidth;
					uv[uindex++]=mKnife.mStab[i].mTextureY;
 					uv[uindex++]=mKnife.mStab[i].mTextureX;
					uv[uindex++]=mKnife.mStab[i].mTextureY+mKnife.mStab[i].mTextureHeight;
					uv[uindex++]=mKnife.mStab[i].mTextureX+mKnife.mStab[i].mTextureWidth;
					uv[uindex++]=mKnife.mStab[i].mTextureY;
 					uv[uindex++]=mKnife.mStab[i].mTextureX;
					uv[uindex++]=mKnife.mStab[i].mTextureY+mKnife.mStab[i].mTextureHeight;
					uv[uindex++]=mKnife.mStab[i].mTextureX+mKnife.mStab[i].mTextureWidth;
					uv[uindex++]=mKnife.mStab[i].mTextureY+mKnife.mStab[i].mTextureHeight;

				}

			}

			// Claws come after the knives, in the third group's width order from sort3, so they
			// cover every enemy body, cursor and knife.
			for(int i=0;i<mEnemy1_3.mEnemy.length;i++){

				if(mEnemy1_3.mClaw[sort3[i]].mIsActive){
					drawnum++;

					float cx=mEnemy1_3.mClaw[sort3[i]].mPosition.mX;
					float cy=mEnemy1_3.mClaw[sort3[i]].mPosition.mY;
					float w=mEnemy1_3.mClaw[sort3[i]].mWidth;
					float h=mEnemy1_3.mClaw[sort3[i]].mHeight;

					float l=cx-w*0.5f;
					float r=cx+w*0.5f;
					float t=cy+h*0.5f;
					float b=cy-h*0.5f;

					vertices[vindex++]=l;
					vertices[vindex++]=t;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=b;

					for(int j=0;j<6;j++){
						colors[cindex++]=mEnemy1_3.mClaw[sort3[i]].mColors[0];
						colors[cindex++]=mEnemy1_3.mClaw[sort3[i]].mColors[1];
						colors[cindex++]=mEnemy1_3.mClaw[sort3[i]].mColors[2];
						colors[cindex++]=mEnemy1_3.mClaw[sort3[i]].mColors[3];
					}

					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureX;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureY;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureX+mEnemy1_3.mClaw[sort3[i]].mTextureWidth;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureY;
 					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureX;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureY+mEnemy1_3.mClaw[sort3[i]].mTextureHeight;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureX+mEnemy1_3.mClaw[sort3[i]].mTextureWidth;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureY;
 					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureX;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureY+mEnemy1_3.mClaw[sort3[i]].mTextureHeight;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureX+mEnemy1_3.mClaw[sort3[i]].mTextureWidth;
					uv[uindex++]=mEnemy1_3.mClaw[sort3[i]].mTextureY+mEnemy1_3.mClaw[sort3[i]].mTextureHeight;

				}

			}

			// First group's claws in sort1 order, written over the third group's claws.
			for(int i=0;i<mEnemy1.mEnemy.length;i++){

				if(mEnemy1.mClaw[sort1[i]].mIsActive){
					drawnum++;

					float cx=mEnemy1.mClaw[sort1[i]].mPosition.mX;
					float cy=mEnemy1.mClaw[sort1[i]].mPosition.mY;
					float w=mEnemy1.mClaw[sort1[i]].mWidth;
					float h=mEnemy1.mClaw[sort1[i]].mHeight;

					float l=cx-w*0.5f;
					float r=cx+w*0.5f;
					float t=cy+h*0.5f;
					float b=cy-h*0.5f;

					vertices[vindex++]=l;
					vertices[vindex++]=t;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=b;

					for(int j=0;j<6;j++){
						colors[cindex++]=mEnemy1.mClaw[sort1[i]].mColors[0];
						colors[cindex++]=mEnemy1.mClaw[sort1[i]].mColors[1];
						colors[cindex++]=mEnemy1.mClaw[sort1[i]].mColors[2];
						colors[cindex++]=mEnemy1.mClaw[sort1[i]].mColors[3];
					}

					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureX;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureY;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureX+mEnemy1.mClaw[sort1[i]].mTextureWidth;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureY;
 					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureX;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureY+mEnemy1.mClaw[sort1[i]].mTextureHeight;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureX+mEnemy1.mClaw[sort1[i]].mTextureWidth;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureY;
 					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureX;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureY+mEnemy1.mClaw[sort1[i]].mTextureHeight;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureX+mEnemy1.mClaw[sort1[i]].mTextureWidth;
					uv[uindex++]=mEnemy1.mClaw[sort1[i]].mTextureY+mEnemy1.mClaw[sort1[i]].mTextureHeight;

				}

			}

			// Second group's claws in sort2 order, the last claws written.
			for(int i=0;i<mEnemy1_2.mEnemy.length;i++){

				if(mEnemy1_2.mClaw[sort2[i]].mIsActive){
					drawnum++;

					float cx=mEnemy1_2.mClaw[sort2[i]].mPosition.mX;
					float cy=mEnemy1_2.mClaw[sort2[i]].mPosition.mY;
					float w=mEnemy1_2.mClaw[sort2[i]].mWidth;
					float h=mEnemy1_2.mClaw[sort2[i]].mHeight;

					float l=cx-w*0.5f;
					float r=cx+w*0.5f;
					float t=cy+h*0.5f;
					float b=cy-h*0.5f;

					vertices[vindex++]=l;
					vertices[vindex++]=t;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=b;

					for(int j=0;j<6;j++){
						colors[cindex++]=mEnemy1_2.mClaw[sort2[i]].mColors[0];
						colors[cindex++]=mEnemy1_2.mClaw[sort2[i]].mColors[1];
						colors[cindex++]=mEnemy1_2.mClaw[sort2[i]].mColors[2];
						colors[cindex++]=mEnemy1_2.mClaw[sort2[i]].mColors[3];
					}

					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureX;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureY;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureX+mEnemy1_2.mClaw[sort2[i]].mTextureWidth;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureY;
 					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureX;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureY+mEnemy1_2.mClaw[sort2[i]].mTextureHeight;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureX+mEnemy1_2.mClaw[sort2[i]].mTextureWidth;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureY;
 					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureX;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureY+mEnemy1_2.mClaw[sort2[i]].mTextureHeight;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureX+mEnemy1_2.mClaw[sort2[i]].mTextureWidth;
					uv[uindex++]=mEnemy1_2.mClaw[sort2[i]].mTextureY+mEnemy1_2.mClaw[sort2[i]].mTextureHeight;

				}

			}

			// The HUD section starts here; everything from this point on is drawn over the
			// playfield.
			if(mPlayer.mLevel.mLogoLevel.mIsActive==true){
				if(drawnum<=vnum){
					drawnum++;

					float cx=mPlayer.mLevel.mLogoLevel.mPosition.mX;
					float cy=mPlayer.mLevel.mLogoLevel.mPosition.mY;
					float w=mPlayer.mLevel.mLogoLevel.mWidth;
					float h=mPlayer.mLevel.mLogoLevel.mHeight;

					float l=cx-w*0.5f;
					float r=cx+w*0.5f;
					float t=cy+h*0.5f;
					float b=cy-h*0.5f;

					vertices[vindex++]=l;
					vertices[vindex++]=t;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=t;
					vertices[vindex++]=l;
					vertices[vindex++]=b;
					vertices[vindex++]=r;
					vertices[vindex++]=b;

					for(int i=0;i<6;i++){
						colors[cindex++]=mPlayer.mLevel.mLogoLevel.mColors[0];
						colors[cindex++]=mPlayer.mLevel.mLogoLevel.mColors[1];
						colors[cindex++]=mPlayer.mLevel.mLogoLevel.mColors[2];
						colors[cindex++]=mPlayer.mLevel.mLogoLevel.mColors[3];
					}

					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureX;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureY;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureX+mPlayer.mLevel.mLogoLevel.mTextureWidth;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureY;
 					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureX;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureY+mPlayer.mLevel.mLogoLevel.mTextureHeight;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureX+mPlayer.mLevel.mLogoLevel.mTextureWidth;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureY;
 					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureX;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureY+mPlayer.mLevel.mLogoLevel.mTextureHeight;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureX+mPlayer.mLevel.mLogoLevel.mTextureWidth;
					uv[uindex++]=mPlayer.mLevel.mLogoLevel.mTextureY+mPlayer.mLevel.mLogoLevel.mTextureHeight;
 				}
			}

 			// Digit sprites of the level display; only active ones are written.
 			for(int i=0;i<mPlayer.mLevel.mNumber.mScore.length;i++){

				if(drawnum<=vnum){
					if(mPlayer.mLevel.mNumber.mScore[i].mIsActive){
						drawnum++;

						float cx=mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
						float cy=mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
						float w=mPlayer.mLevel.mNumber.mScore[i].mWidth;
						float h=mPlayer.mLevel.mNumber.mScore[i].mHeight;

						float l=cx-w*0.5f;
						float r=cx+w*0.5f;
						float t=cy+h*0.5f;
						float b=cy-h*0.5f;

						vertices[vindex++]=l;
						vertices[vindex++]=t;
						vertices[vindex++]=r;
						vertices[vindex++]=t;
						vertices[vindex++]=l;
						vertices[vindex++]=b;
						vertices[vindex++]=r;
						vertices[vindex++]=t;
						vertices[vindex++]=l;
						vertices[vindex++]=b;
						vertices[vindex++]=r;
						vertices[vindex++]=b;

						for(int j=0;j<6;j++){
							colors[cindex++]=mPlayer.mLevel.mNumber.mScore[i].mColors[0];
							colors[cindex++]=mPlayer.mLevel.mNumber.mScore[i].mColors[1];
							colors[cindex++]=mPlayer.mLevel.mNumber.mScore[i].mColors[2];
							colors[cindex++]=mPlayer.mLevel.mNumber.mScore[i].mColors[3];
						}

						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureY;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureX+mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureY;
 						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureY+mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureX+mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureY;
 						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureX;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureY+mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureX+mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
						uv[uindex++]=mPlayer.mLevel.mNumber.mScore[i].mTextureY+mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;

					}
				}

			}
			
			//ゲージ類は表示状態に関係なく描く
			if(drawnum<=vnum){
				// The level display is written in the order gauge back, bar, gauge, so the gauge
				// lies on top of the bar and the back lies underneath both.
				drawnum++;

				float cx=mPlayer.mLevel.mGaugeBack.mPosition.mX;
				float cy=mPlayer.mLevel.mGaugeBack.mPosition.mY;
				float w=mPlayer.mLevel.mGaugeBack.mWidth;
				float h=mPlayer.mLevel.mGaugeBack.mHeight;

				float l=cx-w*0.5f;
				float r=cx+w*0.5f;
				float t=cy+h*0.5f;
				float b=cy-h*0.5f;

				vertices[vindex++]=l;
				vertices[vindex++]=t;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=b;

				for(int i=0;i<6;i++){
					colors[cindex++]=mPlayer.mLevel.mGaugeBack.mColors[0];
					colors[cindex++]=mPlayer.mLevel.mGaugeBack.mColors[1];
					colors[cindex++]=mPlayer.mLevel.mGaugeBack.mColors[2];
					colors[cindex++]=mPlayer.mLevel.mGaugeBack.mColors[3];
				}

				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureY;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureX+mPlayer.mLevel.mGaugeBack.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureY;
 				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureY+mPlayer.mLevel.mGaugeBack.mTextureHeight;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureX+mPlayer.mLevel.mGaugeBack.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureY;
 				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureY+mPlayer.mLevel.mGaugeBack.mTextureHeight;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureX+mPlayer.mLevel.mGaugeBack.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mGaugeBack.mTextureY+mPlayer.mLevel.mGaugeBack.mTextureHeight;
			}

			if(drawnum<=vnum){
				drawnum++;

				float cx=mPlayer.mLevel.mBar.mPosition.mX;
				float cy=mPlayer.mLevel.mBar.mPosition.mY;
				float w=mPlayer.mLevel.mBar.mWidth;
				float h=mPlayer.mLevel.mBar.mHeight;

				float l=cx-w*0.5f;
				float r=cx+w*0.5f;
				float t=cy+h*0.5f;
				float b=cy-h*0.5f;

				vertices[vindex++]=l;
				vertices[vindex++]=t;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=b;

				for(int i=0;i<6;i++){
					colors[cindex++]=mPlayer.mLevel.mBar.mColors[0];
					colors[cindex++]=mPlayer.mLevel.mBar.mColors[1];
					colors[cindex++]=mPlayer.mLevel.mBar.mColors[2];
					colors[cindex++]=mPlayer.mLevel.mBar.mColors[3];
				}

				uv[uindex++]=mPlayer.mLevel.mBar.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureY;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureX+mPlayer.mLevel.mBar.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureY;
 				uv[uindex++]=mPlayer.mLevel.mBar.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureY+mPlayer.mLevel.mBar.mTextureHeight;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureX+mPlayer.mLevel.mBar.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureY;
 				uv[uindex++]=mPlayer.mLevel.mBar.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureY+mPlayer.mLevel.mBar.mTextureHeight;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureX+mPlayer.mLevel.mBar.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mBar.mTextureY+mPlayer.mLevel.mBar.mTextureHeight;
			}


			if(drawnum<=vnum){
				drawnum++;

				float cx=mPlayer.mLevel.mGauge.mPosition.mX;
				float cy=mPlayer.mLevel.mGauge.mPosition.mY;
				float w=mPlayer.mLevel.mGauge.mWidth;
				float h=mPlayer.mLevel.mGauge.mHeight;

				float l=cx-w*0.5f;
				float r=cx+w*0.5f;
				float t=cy+h*0.5f;
				float b=cy-h*0.5f;

				vertices[vindex++]=l;
				vertices[vindex++]=t;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=b;

				for(int i=0;i<6;i++){
					colors[cindex++]=mPlayer.mLevel.mGauge.mColors[0];
					colors[cindex++]=mPlayer.mLevel.mGauge.mColors[1];
					colors[cindex++]=mPlayer.mLevel.mGauge.mColors[2];
					colors[cindex++]=mPlayer.mLevel.mGauge.mColors[3];
				}

				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureY;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureX+mPlayer.mLevel.mGauge.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureY;
 				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureY+mPlayer.mLevel.mGauge.mTextureHeight;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureX+mPlayer.mLevel.mGauge.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureY;
 				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureX;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureY+mPlayer.mLevel.mGauge.mTextureHeight;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureX+mPlayer.mLevel.mGauge.mTextureWidth;
				uv[uindex++]=mPlayer.mLevel.mGauge.mTextureY+mPlayer.mLevel.mGauge.mTextureHeight;
			}

			// The life display uses the same back, bar, gauge order as the level display.
			if(drawnum<=vnum){
				drawnum++;

				float cx=mPlayer.mLife.mGaugeBack.mPosition.mX;
				float cy=mPlayer.mLife.mGaugeBack.mPosition.mY;
				float w=mPlayer.mLife.mGaugeBack.mWidth;
				float h=mPlayer.mLife.mGaugeBack.mHeight;

				float l=cx-w*0.5f;
				float r=cx+w*0.5f;
				float t=cy+h*0.5f;
				float b=cy-h*0.5f;

				vertices[vindex++]=l;
				vertices[vindex++]=t;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=b;

				for(int i=0;i<6;i++){
					colors[cindex++]=mPlayer.mLife.mGaugeBack.mColors[0];
					colors[cindex++]=mPlayer.mLife.mGaugeBack.mColors[1];
					colors[cindex++]=mPlayer.mLife.mGaugeBack.mColors[2];
					colors[cindex++]=mPlayer.mLife.mGaugeBack.mColors[3];
				}

				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureX;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureY;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureX+mPlayer.mLife.mGaugeBack.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureY;
 				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureX;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureY+mPlayer.mLife.mGaugeBack.mTextureHeight;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureX+mPlayer.mLife.mGaugeBack.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureY;
 				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureX;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureY+mPlayer.mLife.mGaugeBack.mTextureHeight;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureX+mPlayer.mLife.mGaugeBack.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mGaugeBack.mTextureY+mPlayer.mLife.mGaugeBack.mTextureHeight;
			}

			if(drawnum<=vnum){
				drawnum++;

				float cx=mPlayer.mLife.mBar.mPosition.mX;
				float cy=mPlayer.mLife.mBar.mPosition.mY;
				float w=mPlayer.mLife.mBar.mWidth;
				float h=mPlayer.mLife.mBar.mHeight;

				float l=cx-w*0.5f;
				float r=cx+w*0.5f;
				float t=cy+h*0.5f;
				float b=cy-h*0.5f;

				vertices[vindex++]=l;
				vertices[vindex++]=t;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=b;

				for(int i=0;i<6;i++){
					colors[cindex++]=mPlayer.mLife.mBar.mColors[0];
					colors[cindex++]=mPlayer.mLife.mBar.mColors[1];
					colors[cindex++]=mPlayer.mLife.mBar.mColors[2];
					colors[cindex++]=mPlayer.mLife.mBar.mColors[3];
				}

				uv[uindex++]=mPlayer.mLife.mBar.mTextureX;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureY;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureX+mPlayer.mLife.mBar.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureY;
 				uv[uindex++]=mPlayer.mLife.mBar.mTextureX;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureY+mPlayer.mLife.mBar.mTextureHeight;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureX+mPlayer.mLife.mBar.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureY;
 				uv[uindex++]=mPlayer.mLife.mBar.mTextureX;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureY+mPlayer.mLife.mBar.mTextureHeight;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureX+mPlayer.mLife.mBar.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mBar.mTextureY+mPlayer.mLife.mBar.mTextureHeight;

			}


			if(drawnum<=vnum){
				drawnum++;

				float cx=mPlayer.mLife.mGauge.mPosition.mX;
				float cy=mPlayer.mLife.mGauge.mPosition.mY;
				float w=mPlayer.mLife.mGauge.mWidth;
				float h=mPlayer.mLife.mGauge.mHeight;

				float l=cx-w*0.5f;
				float r=cx+w*0.5f;
				float t=cy+h*0.5f;
				float b=cy-h*0.5f;

				vertices[vindex++]=l;
				vertices[vindex++]=t;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=t;
				vertices[vindex++]=l;
				vertices[vindex++]=b;
				vertices[vindex++]=r;
				vertices[vindex++]=b;

				for(int i=0;i<6;i++){
					colors[cindex++]=mPlayer.mLife.mGauge.mColors[0];
					colors[cindex++]=mPlayer.mLife.mGauge.mColors[1];
					colors[cindex++]=mPlayer.mLife.mGauge.mColors[2];
					colors[cindex++]=mPlayer.mLife.mGauge.mColors[3];
				}

				uv[uindex++]=mPlayer.mLife.mGauge.mTextureX;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureY;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureX+mPlayer.mLife.mGauge.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureY;
 				uv[uindex++]=mPlayer.mLife.mGauge.mTextureX;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureY+mPlayer.mLife.mGauge.mTextureHeight;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureX+mPlayer.mLife.mGauge.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureY;
 				uv[uindex++]=mPlayer.mLife.mGauge.mTextureX;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureY+mPlayer.mLife.mGauge.mTextureHeight;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureX+mPlayer.mLife.mGauge.mTextureWidth;
				uv[uindex++]=mPlayer.mLife.mGauge.mTextureY+mPlayer.mLife.mGauge.mTextureHeight;
			}

			 
			// Counter digits are the last quads in the batch, so they sit above everything else;
			// as with the level digits, only active ones are written.
			for(int i=0;i<mCounter.mNumber.mScore.length;i++){

				if(drawnum<=vnum){
					if(mCounter.mNumber.mScore[i].mIsActive){
						drawnum++;

						float cx=mCounter.mNumber.mScore[i].mPosition.mX;
						float cy=mCounter.mNumber.mScore[i].mPosition.mY;
						float w=mCounter.mNumber.mScore[i].mWidth;
						float h=mCounter.mNumber.mScore[i].mHeight;

						float l=cx-w*0.5f;
						float r=cx+w*0.5f;
						float t=cy+h*0.5f;
						float b=cy-h*0.5f;

						vertices[vindex++]=l;
						vertices[vindex++]=t;
						vertices[vindex++]=r;
						vertices[vindex++]=t;
						vertices[vindex++]=l;
						vertices[vindex++]=b;
						vertices[vindex++]=r;
						vertices[vindex++]=t;
						vertices[vindex++]=l;
						vertices[vindex++]=b;
						vertices[vindex++]=r;
						vertices[vindex++]=b;

						for(int j=0;j<6;j++){
							colors[cindex++]=mCounter.mNumber.mScore[i].mColors[0];
							colors[cindex++]=mCounter.mNumber.mScore[i].mColors[1];
							colors[cindex++]=mCounter.mNumber.mScore[i].mColors[2];
							colors[cindex++]=mCounter.mNumber.mScore[i].mColors[3];
						}

						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureX;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureY;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureX+mCounter.mNumber.mScore[i].mTextureWidth;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureY;
 						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureX;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureY+mCounter.mNumber.mScore[i].mTextureHeight;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureX+mCounter.mNumber.mScore[i].mTextureWidth;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureY;
 						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureX;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureY+mCounter.mNumber.mScore[i].mTextureHeight;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureX+mCounter.mNumber.mScore[i].mTextureWidth;
						uv[uindex++]=mCounter.mNumber.mScore[i].mTextureY+mCounter.mNumber.mScore[i].mTextureHeight;

					}
				}

			}
			 
			// The three arrays are turned into float buffers for the fixed-function pointers. The
			// full arrays are passed even if fewer quads were written, since glDrawArrays reads
			// only drawnum*6 vertices.
			FloatBuffer vBuf = GraphicUtil.makeFloatBuffer(vertices);
			FloatBuffer cBuf = GraphicUtil.makeFloatBuffer(colors);
			FloatBuffer uBuf = GraphicUtil.makeFloatBuffer(uv);

			gl.glEnable(GL10.GL_TEXTURE_2D);
			// All quads sample this one texture, so every mTexture* value above is a rectangle
			// within it.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);

			// The arrays are tightly packed (stride 0): 2 floats per position, 4 per colour and 2
			// per texture coordinate, matching how they were filled.
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vBuf);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, cBuf);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uBuf);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			// Example: 12 quads written draw 72 vertices, that is 24 triangles.
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, drawnum*6);

			// Only texture coordinates, texturing and blending are switched off; the vertex and
			// colour arrays stay enabled after this method.
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);

			gl.glDisable(GL10.GL_BLEND);  

			// The tire track draws itself after the batch, so it lies over all sprites, and it
			// starts with texturing and blending already off.
			mTrack.draw(gl);

		}catch(Exception e){
		}
	}

	/**
	 * Handles one touch event: first the flick handler, then the enemy groups in the order 1, 2,
	 * 3. A group returning a nonzero motion gets the first inactive knife placed at the touch and
	 * given that motion as its mode; if no knife is free, nothing happens. The flick handler's
	 * answer is returned whatever the groups do.
	 */
	public boolean touch(MotionEvent event){

		// Called outside the try, so an exception from the flick handler is not caught here.
		boolean touched=mFlick.touch(event);

		// Exceptions from the enemy groups or the pointer lookups are swallowed, which ends knife
		// placement for this event.
		try{
			int motion=mEnemy1.touch(event);
			if(motion!=0){
				// Takes the first inactive knife only. The break below stops after one, so each
				// group can place at most one knife per event, up to three in all.
				for(int i=0;i<mKnife.mKnife.length;i++){
					if(mKnife.mKnife[i].mIsActive==false){
						// Pointer index of the action, taken from the bits selected by
						// ACTION_POINTER_ID_MASK, so multi-touch events use the pointer the action
						// refers to.
						int count=(event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)>>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						// Maps screen pixels to stage units: x from 0..width to -1.5..1.5 and y
						// from 0..height to -1..1. Example: on an 800 by 480 display, a touch at
						// (400, 120) gives tx 0 and ty -0.5.
						float tx = 3.0f / Global.mDisplayWidth * event.getX(count)-1.5f;
						float ty = 2.0f / Global.mDisplayHeight * event.getY(count)-1.0f;

						// Screen y grows downward but stage y grows upward, so the sign flips; the
						// example's ty becomes 0.5.
						ty*=-1.f;

						mKnife.mKnife[i].mIsActive=true;
						// The knife's position is its centre, so shifting it by half its width
						// right and half its height down puts its top-left corner at the touch
						// point.
						mKnife.mKnife[i].mPosition.mX=tx+0.5f*mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY=ty-0.5f*mKnife.mKnife[i].mHeight;
						// The group's nonzero return value becomes the knife's mode.
						mKnife.mKnife[i].mMode=motion;
						break;
					}
				}
			}


			// Same placement for the second group. It takes a different free knife, since the one
			// placed for the first group is now active.
			motion=mEnemy1_2.touch(event);
			if(motion!=0){
				for(int i=0;i<mKnife.mKnife.length;i++){
					if(mKnife.mKnife[i].mIsActive==false){
						int count=(event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)>>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						float tx = 3.0f / Global.mDisplayWidth * event.getX(count)-1.5f;
						float ty = 2.0f / Global.mDisplayHeight * event.getY(count)-1.0f;

						ty*=-1.f;

						mKnife.mKnife[i].mIsActive=true;
						mKnife.mKnife[i].mPosition.mX=tx+0.5f*mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY=ty-0.5f*mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode=motion;
						break;
					}
				}
			}

			// Third group, placed the same way.
			motion=mEnemy1_3.touch(event);
			if(motion!=0){
				for(int i=0;i<mKnife.mKnife.length;i++){
					if(mKnife.mKnife[i].mIsActive==false){
						int count=(event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK)>>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						float tx = 3.0f / Global.mDisplayWidth * event.getX(count)-1.5f;
						float ty = 2.0f / Global.mDisplayHeight * event.getY(count)-1.0f;

						ty*=-1.f;

						mKnife.mKnife[i].mIsActive=true;
						mKnife.mKnife[i].mPosition.mX=tx+0.5f*mKnife.mKnife[i].mWidth;
						mKnife.mKnife[i].mPosition.mY=ty-0.5f*mKnife.mKnife[i].mHeight;
						mKnife.mKnife[i].mMode=motion;
						break;
					}
				}
			}
		}catch(Exception e){}

		// The return value reflects only mFlick.touch, not whether any knife was placed.
		return touched;
	}

}
