/*
 * Runs one stage of the game: it owns the background, the three enemy groups, the player, the
 * knives, the kill counter and the touch trail, and ties them together each frame. upload advances
 * the trail, knives, enemy groups and player. It then scans the enemy arrays for attacks and
 * kills, lowers the static mEnemyCount and the on-screen counter, and applies damage and
 * experience to the player unless stageEnd reports that the stage is over. stageEnd counts
 * mEndTime down while the stage is over; when it reaches zero it resets the counters and switches
 * Global.mGameScene to RESULT. draw packs every active sprite into one set of vertex, color and
 * texture-coordinate arrays for a single glDrawArrays call on one texture, so array order is paint
 * order. touch passes the event to the flick handler, then to each enemy group, and spawns a knife
 * at the touch point for each group that reports a hit while a free knife slot exists.
 */
package com.beldavan.stage11;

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
 * All members are public and mutable, and draw and touch read the managers' fields directly. The
 * managers are created once, in field initializers or the constructor, and reused for the life of
 * the instance. mEnemyCount is static, so it is shared with any other StageManager instance in the
 * same process.
 */
public class StageManager {

	//エネミーの数
	public static final int ENEMY_MAX = 45;
	/**
	 * Static, and reset to ENEMY_MAX by the constructor and by stageEnd() when the end delay runs
	 * out.
	 */
	public static int mEnemyCount = ENEMY_MAX;
	//ゲームの終了判定
	public static final int END_TIME = 100;
	/**
	 * Counts the frames left before the end of the stage takes effect. stageEnd lowers it by one
	 * on each call made while the clear or defeat condition holds, and resets it to END_TIME when
	 * it reaches zero. With END_TIME at 100 and one stageEnd call per upload, the scene switches
	 * on the hundredth upload, counting the one where the condition first holds. It is not
	 * restored if the condition stops holding before zero.
	 */
	public int mEndTime = END_TIME;
	//背景
	public BackGroundManager mBg = new BackGroundManager();
	//カーソルの軌跡
	public TireTrack mTrack = new TireTrack();
	//フリック処理
	public FlickManager mFlick = new FlickManager();
	//エネミー1
	public Enemy1_1 mEnemy1;
	/**
	 * Each enemy group exposes parallel arrays mEnemy, mCorsor and mClaw. draw indexes all three
	 * with the same slot, so a cursor or claw belongs to the enemy at the same index, and its
	 * loops assume mCorsor and mClaw are at least as long as mEnemy.
	 */
	public Enemy1_2 mEnemy1_2;
	/**
	 * Enemy1_3 reports hits through its mFreeInt[HIT_ATTACK] slot, which upload reads and writes
	 * back to 0. The other two groups report hits only by being in mode ATTACK.
	 */
	public Enemy1_3 mEnemy1_3;

	//プレイヤー
	public PlayerManager mPlayer;
	//ナイフ投げ
	public KnifeManager mKnife;
	//モンスターカウンター
	public MonsterCounter mCounter;
	//コンストラクタ
	public StageManager(){
		// Gives the flick handler the same TireTrack instance that upload updates and draw renders
		// last, so both refer to one trail object.
		mFlick.mTrack = mTrack;
		// upload, draw and touch dereference the enemy groups without null checks, so the groups
		// are created here, before any of those methods can run on this instance.
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();
		// upload and draw read and write the player's mLife and mLevel parts directly. mLife.mLife
		// is the hit-point value that each frame's damage is subtracted from.
		mPlayer = new PlayerManager();
		// This is the knife pool. touch activates its first inactive slot for each enemy hit, and
		// draw renders mKnife[i] and mStab[i] as a pair sharing index i.
		mKnife = new KnifeManager();
		// Starts the on-screen counter and mEnemyCount at ENEMY_MAX.
		mEnemyCount = ENEMY_MAX;
		// mCounter.mCounter is lowered together with mEnemyCount for each counted kill, but it is
		// a separate field. stageEnd resets only mEnemyCount, so the counter object keeps its own
		// value.
		mCounter = new MonsterCounter(ENEMY_MAX);
	}

	//更新処理
	public void upload(){

		// All groups are advanced before the scans below, so the modes and flags read later in
		// this method are the ones left by these update calls.
		mTrack.update();
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		// The player updates before this frame's damage and experience are applied further down,
		// so anything it computes from mLife.mLife sees the value from before this frame's hits.
		mPlayer.update();


		//ダメージ回数
		int damageCount = 0;
		//経験値獲得回数
		int expCount = 0;
		//エネミー１－１の処理
		for(int i = 0; i < mEnemy1.mEnemy.length; i++){

			//エネミーの攻撃モード
			if(mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK){
				// Mode ATTACK adds one damage on every upload for as long as the enemy stays in it,
				// unlike Enemy1_3, which uses a one-shot flag.
				damageCount++;
			}

			//エネミーの死亡モード
			if(mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE){
				// The death flag is not cleared here. The kill is counted again on every upload
				// for as long as this enemy stays in mode DAMAGE with mFreeInt[DAMAGE_COUNT] at 1.
				if(mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1){
					// Each counted kill adds one to the batch later passed to addExp, so three
					// kills in one frame give addExp(3).
					expCount++;

					// Because mEnemyCount is static, kills recorded here are visible through
					// StageManager.mEnemyCount everywhere, and stageEnd compares this value with
					// 0.
					mEnemyCount--;
					// The counter object's field is lowered directly. mCounter.update is called
					// only after all three scans, so it runs once per frame with every kill of the
					// frame already subtracted.
					mCounter.mCounter--;
				}
			}


		}

		//エネミー１－２の処理
		for(int i = 0; i < mEnemy1_2.mEnemy.length; i++){

			//エネミーの攻撃モード
			if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK){
				// Counted the same way as for Enemy1_1. For example, an Enemy1_2 that stays in
				// ATTACK for four uploads adds four to damageCount, which costs four hit points.
				damageCount++;
			}

			//エネミーの死亡モード
			if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE){
				// Checked only while the enemy is in DAMAGE, so a DAMAGE_COUNT of 1 left over from
				// an earlier death is ignored once the enemy has left that mode.
				if(mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1){
					expCount++;

					// Both counters drop together, which keeps the static total and the displayed
					// count in step for this group.
					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}

		//エネミー１－３の処理
		for(int i = 0; i < mEnemy1_3.mEnemy.length; i++){

			//エネミーの攻撃モード
			if(mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] == 1){
				// Writing 0 back means the hit is counted on this upload only. It counts again
				// only if Enemy1_3's update sets the flag to 1 again.
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				// Unlike the ATTACK-mode groups, a flag set once here costs exactly one hit point.
				damageCount++;
			}

			//エネミーの死亡モード
			if(mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE){

				// Enemy1_3 kills use the same DAMAGE mode and DAMAGE_COUNT test as the other
				// groups, read through Enemy1_3's own constants.
				if(mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1){
					expCount++;

					mEnemyCount--;
					mCounter.mCounter--;
				}
			}
		}



		// Called once per frame, after every decrement of the frame, whether or not the stage has
		// ended.
		mCounter.update();

		//ゲーム終了になったらプレイヤーのhpが減らないようにする

		if(stageEnd() == false){

			//プレイヤーが攻撃を受けてHPが減る
			mPlayer.mLife.mLife -= damageCount;
			//プレイヤーが経験値を得てレベルが上がる
			mPlayer.mLevel.addExp(expCount);
		}

	}

	/**
	 * Reports whether the stage is over. Clear means mEnemyCount is at or below 0; defeat means
	 * mPlayer.mLife.mLife is at or below 0. On each call while either condition holds, it also
	 * advances the end countdown. Because of that side effect, every call beyond the one in upload
	 * shortens the delay by one frame.
	 */
	public boolean stageEnd() {


		// The two conditions are tested independently, so isEnd is true when either or both hold.
		boolean isEnd = false;

		//エネミーをすべて倒したら終了
		if(mEnemyCount <= 0){
			// Uses <= rather than ==, so a count pushed below zero still ends the stage.
			isEnd = true;
		}

		//プレイヤーのHPが無くなったら終了
		if(mPlayer.mLife.mLife <= 0){
			// Life can go negative because upload subtracts the whole frame's damage at once. For
			// example, 2 hit points and 3 hits leave -1, which still ends the stage here.
			isEnd = true;
		}

		//ゲーム終了処理
		if(isEnd){

			// The countdown advances only while the stage is over and is checked right after the
			// decrement, so the call that brings it from 1 to 0 is the one that switches the
			// scene.
			mEndTime--;
			//待ち時間が過ぎたら終了
			if(mEndTime <= 0){

				//ゲームクリアの時に動く
				if(mEnemyCount <= 0){
					// Both counters are reset before the scene switches to RESULT, so mEndTime and
					// the static mEnemyCount are back at their starting values. From the next call
					// on, the clear condition no longer holds.
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					//どの画面に遷移するか
					Global.mGameScene = Global.RESULT;

					//ゲームクリアの起動
					Global.isGameClear = true;

					//開放ステージの保存
					GameDatabase.stageRerease(12);
					//開放コレクションの保存
					GameDatabase.collectionRerease(11);

				}
				// Tested after the clear branch, on mLife.mLife rather than on isEnd, so both
				// branches run when both conditions hold. This branch then only repeats the reset
				// and the scene switch, and leaves Global.isGameClear as the clear branch set it.
				if(mPlayer.mLife.mLife <= 0){
					// A defeat also puts the static count back at ENEMY_MAX. mPlayer.mLife.mLife
					// is not reset here, so if this instance keeps receiving upload calls, the
					// defeat condition holds again and the countdown restarts.
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;
					// The defeat path sets only the scene. Global.isGameClear keeps whatever value
					// it already had.
					Global.mGameScene = Global.RESULT;
				}
			}
		}

		// Returns true on every call while an end condition holds, including the call that
		// switches the scene, so upload skips damage and experience for the whole delay. The frame
		// whose scan brings mEnemyCount to 0 already returns true, so that frame's damage and
		// experience are not applied.
		return isEnd;
	}

	//描画処理
	public void draw(GL10 gl){

		// Everything from enabling blending to drawing the trail sits in one try whose catch does
		// nothing. An exception at any step skips the remaining steps for that frame, including
		// the glDisable calls and the trail, and nothing is reported.
		try{
			//透明を使える挙動に変えている
			//GL10の機能を有効にしている。
			gl.glEnable(GL10.GL_BLEND);
			// Standard alpha blending weights each new fragment by its own alpha and what is
			// already drawn by one minus that alpha, so quads written later in the arrays cover
			// earlier ones in proportion to their alpha.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);


			// The first pass counts active parts only to size the arrays. The second pass decides
			// what is actually written, and glDrawArrays uses the second pass's drawObject rather
			// than this total, so unused room at the end of the arrays is never drawn.
			int mDrawObjectMax = 0;

			//背景
			if(mBg.mBg.mIsActive){mDrawObjectMax++;}

			//エネミー最大
			for(int i = 0; i < mEnemy1_3.mEnemy.length;i++){
				// Cursors and claws are counted by their own mIsActive flags. The second pass
				// draws a cursor only when its enemy is also active, so an active cursor over an
				// inactive enemy reserves a slot that stays empty.
				if(mEnemy1_3.mEnemy[i].mIsActive){mDrawObjectMax++;}
				if(mEnemy1_3.mCorsor[i].mIsActive){mDrawObjectMax++;}
				if(mEnemy1_3.mClaw[i].mIsActive){mDrawObjectMax++;}
			}

			//エネミー最大
			for(int i = 0; i < mEnemy1.mEnemy.length;i++){
				if(mEnemy1.mEnemy[i].mIsActive){mDrawObjectMax++;}
				if(mEnemy1.mCorsor[i].mIsActive){mDrawObjectMax++;}
				if(mEnemy1.mClaw[i].mIsActive){mDrawObjectMax++;}
			}

			//エネミー最大
			for(int i = 0; i < mEnemy1_2.mEnemy.length;i++){
				if(mEnemy1_2.mEnemy[i].mIsActive){mDrawObjectMax++;}
				if(mEnemy1_2.mCorsor[i].mIsActive){mDrawObjectMax++;}
				if(mEnemy1_2.mClaw[i].mIsActive){mDrawObjectMax++;}
			}

			//プレイヤーのレベル表示用
			if(mPlayer.mLevel.mLogoLevel.mIsActive){mDrawObjectMax++;}
			// Each active digit sprite of the level number becomes its own quad.
			for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++){
				if(mPlayer.mLevel.mNumber.mScore[i].mIsActive){mDrawObjectMax++;}
			}
			//プレイヤーのモンスターカウンター
			for(int i = 0; i < mCounter.mNumber.mScore.length; i++){
				// The monster counter also takes one quad per active digit sprite.
				if(mCounter.mNumber.mScore[i].mIsActive){mDrawObjectMax++;}
			}

			//プレイヤーの経験値ゲージ表示用
			//ゲージの背景
			if(mPlayer.mLevel.mBar.mIsActive){mDrawObjectMax++;}
			//実際に増えていくゲージ
			if(mPlayer.mLevel.mGauge.mIsActive){mDrawObjectMax++;}
			//ゲージの枠
			if(mPlayer.mLevel.mGaugeBack.mIsActive){mDrawObjectMax++;}

			//プレイヤーの体力表示用
			if(mPlayer.mLife.mBar.mIsActive){mDrawObjectMax++;}
			if(mPlayer.mLife.mGauge.mIsActive){mDrawObjectMax++;}
			if(mPlayer.mLife.mGaugeBack.mIsActive){mDrawObjectMax++;}

			//ナイフとその効果
			for(int i = 0; i < mKnife.mKnife.length;i++){
				// A knife and its stab effect share index i but are counted separately, since
				// either can be active without the other.
				if(mKnife.mKnife[i].mIsActive){mDrawObjectMax++;}
				if(mKnife.mStab[i].mIsActive){mDrawObjectMax++;}
			}


			//上記で得たデータを代入する場所を作る
			float[] vertices = new float[6 * 2 * mDrawObjectMax];
			// Each quad takes 6 vertices of 2 position floats, 6 of 4 RGBA floats and 6 of 2
			// texture-coordinate floats. With 10 active objects that is 120, 240 and 120 floats.
			// With nothing active the arrays have length zero and the draw call draws nothing.
			float[] colors = new float[6 * 4 * mDrawObjectMax];
			float[] coords = new float[6 * 2 * mDrawObjectMax];


			//頂点をずらして保存する為のカウント用整数
			int verticesCount = 0;
			// For each written quad the cursors advance by exactly 12, 24 and 12. After n quads
			// they sit at 12n, 24n and 12n, which keeps the three arrays aligned for the same
			// vertex.
			int colorsCount = 0;
			int coordsCount = 0;

			//実際に表示されるものの数
			int drawObject = 0;
			// X1 and X2 are the centre x minus and plus half the width. Y1 is the centre y plus
			// half the height and Y2 the centre y minus it, so y grows upward and Y1 is the top
			// edge.
			float X1, X2;
			float Y1, Y2;



			// The background is written first, so every other quad in the batch is painted over
			// it.
			if(mBg.mBg.mIsActive && drawObject <= mDrawObjectMax){

				float px = mBg.mBg.mPosition.mX;
				float py = mBg.mBg.mPosition.mY;
				float w = mBg.mBg.mWidth;
				float h = mBg.mBg.mHeight;

				// For example, a background centred at (0, 0) with width 3 and height 2 gives X1 =
				// -1.5, X2 = 1.5, Y1 = 1 and Y2 = -1.
				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				// Each quad is two triangles: (X1,Y1) (X2,Y1) (X1,Y2), then (X2,Y1) (X1,Y2)
				// (X2,Y2). Together they cover the rectangle and share the diagonal from top-right
				// to bottom-left.
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				// The object's single RGBA colour is repeated for all six vertices, so the quad is
				// tinted uniformly and its alpha drives the blend set above.
				for(int i = 0; i < 6 ; i++){
					colors[colorsCount++] = mBg.mBg.mColors[0];
					colors[colorsCount++] = mBg.mBg.mColors[1];
					colors[colorsCount++] = mBg.mBg.mColors[2];
					colors[colorsCount++] = mBg.mBg.mColors[3];
				}

				// Texture coordinates follow the same six-vertex order. (mTextureX, mTextureY) is
				// paired with the top-left vertex and mTextureY + mTextureHeight with the bottom
				// edge, so the texture region is read with y increasing downward while vertex y
				// increases upward.
				coords[coordsCount++] = mBg.mBg.mTextureX;
				coords[coordsCount++] = mBg.mBg.mTextureY;
				coords[coordsCount++] = mBg.mBg.mTextureX+mBg.mBg.mTextureWidth;
				coords[coordsCount++] = mBg.mBg.mTextureY;
				coords[coordsCount++] = mBg.mBg.mTextureX;
				coords[coordsCount++] = mBg.mBg.mTextureY+mBg.mBg.mTextureHeight;
				coords[coordsCount++] = mBg.mBg.mTextureX+mBg.mBg.mTextureWidth;
				coords[coordsCount++] = mBg.mBg.mTextureY;
				coords[coordsCount++] = mBg.mBg.mTextureX;
				coords[coordsCount++] = mBg.mBg.mTextureY+mBg.mBg.mTextureHeight;
				coords[coordsCount++] = mBg.mBg.mTextureX+mBg.mBg.mTextureWidth;
				coords[coordsCount++] = mBg.mBg.mTextureY+mBg.mBg.mTextureHeight;
				// drawObject is incremented only after all three arrays hold this quad's data, so
				// it always equals the number of complete quads written.
				drawObject++;
			}



			//幅の小さい順に描画順を並べる
			int[] dIndx3 = new int[mEnemy1_3.mEnemy.length];
			// Array clone() copies references only, so the writes to mFreeInt[SORT_INDEX] below
			// land on the live enemy objects. Each draw overwrites that slot with the enemy's
			// original index.
			BaseObject[] xx3 = mEnemy1_3.mEnemy.clone();
			BaseObject temp3 = xx3[0];
			// Records each enemy's position in the unsorted array before the shuffle, so after the
			// sort the slot tells which original index each sorted entry came from.
			for(int i = 0; i < xx3.length; i++){
				xx3[i].mFreeInt[Enemy1_3.SORT_INDEX] = i;
			}
			// This full n-by-n pass swaps whenever xx3[i] is narrower than xx3[j], which leaves
			// xx3 in non-decreasing width order. With widths 3, 1, 2, the i = 0 row swaps nothing,
			// the i = 1 row gives 1, 3, 2 and the i = 2 row gives 1, 2, 3. Equal widths are never
			// swapped.
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++){
				for(int j = 0; j < mEnemy1_3.mEnemy.length; j++){
					if(xx3[i].mWidth < xx3[j].mWidth){
						temp3 = xx3[i];
						xx3[i] = xx3[j];
						xx3[j] = temp3;
					}
				}
			}
			// dIndx3[k] is the original index of the k-th narrowest enemy, so the loops below
			// visit narrow enemies first and paint wider ones over them.
			for(int i = 0; i < dIndx3.length; i++){
				dIndx3[i] = xx3[i].mFreeInt[Enemy1_3.SORT_INDEX];
			}

			//エネミーを表示する
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++){

				// Drawing goes through dIndx3, so the enemy, its cursor and, later, its claw all
				// follow the same sorted order.
				if(mEnemy1_3.mEnemy[dIndx3[i]].mIsActive && drawObject <= mDrawObjectMax){

					float px = mEnemy1_3.mEnemy[dIndx3[i]].mPosition.mX;
					float py = mEnemy1_3.mEnemy[dIndx3[i]].mPosition.mY;
					float w = mEnemy1_3.mEnemy[dIndx3[i]].mWidth;
					float h = mEnemy1_3.mEnemy[dIndx3[i]].mHeight;

					X1 = -0.5f * w + px;
					X2 = 0.5f * w + px;
					Y1 = 0.5f * h + py;
					Y2 = -0.5f * h + py;

					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y2;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mColors[0];
						colors[colorsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mColors[1];
						colors[colorsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mColors[2];
						colors[colorsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mColors[3];
					}

					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureX+mEnemy1_3.mEnemy[dIndx3[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureY+mEnemy1_3.mEnemy[dIndx3[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureX+mEnemy1_3.mEnemy[dIndx3[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureY+mEnemy1_3.mEnemy[dIndx3[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureX+mEnemy1_3.mEnemy[dIndx3[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_3.mEnemy[dIndx3[i]].mTextureY+mEnemy1_3.mEnemy[dIndx3[i]].mTextureHeight;
					drawObject++;

					//そのエネミーの上にカーソルを出す
					if(mEnemy1_3.mCorsor[dIndx3[i]].mIsActive){

						// The cursor reuses this enemy's X1..Y2 instead of the cursor object's own
						// position and size, so it covers the enemy's rectangle exactly. Only its
						// colour and texture region come from mCorsor.
						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y2;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y2;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y2;

						for(int j = 0; j < 6 ; j++){
							colors[colorsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mColors[0];
							colors[colorsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mColors[1];
							colors[colorsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mColors[2];
							colors[colorsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mColors[3];
						}

						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureX;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureY;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureX+mEnemy1_3.mCorsor[dIndx3[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureY;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureX;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureY+mEnemy1_3.mCorsor[dIndx3[i]].mTextureHeight;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureX+mEnemy1_3.mCorsor[dIndx3[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureY;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureX;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureY+mEnemy1_3.mCorsor[dIndx3[i]].mTextureHeight;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureX+mEnemy1_3.mCorsor[dIndx3[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1_3.mCorsor[dIndx3[i]].mTextureY+mEnemy1_3.mCorsor[dIndx3[i]].mTextureHeight;
						drawObject++;
					}
				}
			}

			// Same width sort as for Enemy1_3. It also overwrites mFreeInt[SORT_INDEX] on Enemy1's
			// live objects each frame.
			int[] dIndx = new int[mEnemy1.mEnemy.length];
			BaseObject[] xx = mEnemy1.mEnemy.clone();
			BaseObject temp = xx[0];
			for(int i = 0; i < xx.length; i++){
				xx[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
			}
			// Same width ordering as for Enemy1_3. dIndx is kept and used again for Enemy1's
			// claws.
			for(int i = 0; i < mEnemy1.mEnemy.length; i++){
				for(int j = 0; j < mEnemy1.mEnemy.length; j++){
					if(xx[i].mWidth < xx[j].mWidth){
						temp = xx[i];
						xx[i] = xx[j];
						xx[j] = temp;
					}
				}
			}
			for(int i = 0; i < dIndx.length; i++){
				dIndx[i] = xx[i].mFreeInt[Enemy1_1.SORT_INDEX];
			}

			//エネミーを表示する
			for(int i = 0; i < mEnemy1.mEnemy.length; i++){

				// All of Enemy1's enemies and cursors are written after every Enemy1_3 sprite, so
				// they paint over Enemy1_3 regardless of width. The sort orders sprites only
				// within a group.
				if(mEnemy1.mEnemy[dIndx[i]].mIsActive && drawObject <= mDrawObjectMax){

					float px = mEnemy1.mEnemy[dIndx[i]].mPosition.mX;
					float py = mEnemy1.mEnemy[dIndx[i]].mPosition.mY;
					float w = mEnemy1.mEnemy[dIndx[i]].mWidth;
					float h = mEnemy1.mEnemy[dIndx[i]].mHeight;

					X1 = -0.5f * w + px;
					X2 = 0.5f * w + px;
					Y1 = 0.5f * h + py;
					Y2 = -0.5f * h + py;

					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y2;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mEnemy1.mEnemy[dIndx[i]].mColors[0];
						colors[colorsCount++] = mEnemy1.mEnemy[dIndx[i]].mColors[1];
						colors[colorsCount++] = mEnemy1.mEnemy[dIndx[i]].mColors[2];
						colors[colorsCount++] = mEnemy1.mEnemy[dIndx[i]].mColors[3];
					}

					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureX;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureY;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureX+mEnemy1.mEnemy[dIndx[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureY;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureX;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureY+mEnemy1.mEnemy[dIndx[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureX+mEnemy1.mEnemy[dIndx[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureY;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureX;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureY+mEnemy1.mEnemy[dIndx[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureX+mEnemy1.mEnemy[dIndx[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1.mEnemy[dIndx[i]].mTextureY+mEnemy1.mEnemy[dIndx[i]].mTextureHeight;
					drawObject++;

					//そのエネミーの上にカーソルを出す
					if(mEnemy1.mCorsor[dIndx[i]].mIsActive){

						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y2;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y2;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y2;

						for(int j = 0; j < 6 ; j++){
							colors[colorsCount++] = mEnemy1.mCorsor[dIndx[i]].mColors[0];
							colors[colorsCount++] = mEnemy1.mCorsor[dIndx[i]].mColors[1];
							colors[colorsCount++] = mEnemy1.mCorsor[dIndx[i]].mColors[2];
							colors[colorsCount++] = mEnemy1.mCorsor[dIndx[i]].mColors[3];
						}

						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureX;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureY;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureX+mEnemy1.mCorsor[dIndx[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureY;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureX;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureY+mEnemy1.mCorsor[dIndx[i]].mTextureHeight;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureX+mEnemy1.mCorsor[dIndx[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureY;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureX;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureY+mEnemy1.mCorsor[dIndx[i]].mTextureHeight;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureX+mEnemy1.mCorsor[dIndx[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1.mCorsor[dIndx[i]].mTextureY+mEnemy1.mCorsor[dIndx[i]].mTextureHeight;
						drawObject++;
					}
				}
			}

			// Enemy1_2 gets the same ordering, and dIndx2 is kept for its claw pass. As with the
			// other groups, this writes each live enemy's original index into its
			// mFreeInt[SORT_INDEX] slot on every draw.
			int[] dIndx2 = new int[mEnemy1_2.mEnemy.length];
			BaseObject[] xx2 = mEnemy1_2.mEnemy.clone();
			BaseObject temp2 = xx2[0];
			for(int i = 0; i < xx2.length; i++){
				xx2[i].mFreeInt[Enemy1_2.SORT_INDEX] = i;
			}
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++){
				for(int j = 0; j < mEnemy1_2.mEnemy.length; j++){
					if(xx2[i].mWidth < xx2[j].mWidth){
						temp2 = xx2[i];
						xx2[i] = xx2[j];
						xx2[j] = temp2;
					}
				}
			}
			for(int i = 0; i < dIndx2.length; i++){
				dIndx2[i] = xx2[i].mFreeInt[Enemy1_2.SORT_INDEX];
			}

			//エネミーを表示する
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++){

				// Enemy1_2 is the last enemy group written, so its enemies and cursors lie over
				// those of Enemy1_3 and Enemy1.
				if(mEnemy1_2.mEnemy[dIndx2[i]].mIsActive && drawObject <= mDrawObjectMax){

					float px = mEnemy1_2.mEnemy[dIndx2[i]].mPosition.mX;
					float py = mEnemy1_2.mEnemy[dIndx2[i]].mPosition.mY;
					float w = mEnemy1_2.mEnemy[dIndx2[i]].mWidth;
					float h = mEnemy1_2.mEnemy[dIndx2[i]].mHeight;

					X1 = -0.5f * w + px;
					X2 = 0.5f * w + px;
					Y1 = 0.5f * h + py;
					Y2 = -0.5f * h + py;

					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y2;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mColors[0];
						colors[colorsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mColors[1];
						colors[colorsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mColors[2];
						colors[colorsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mColors[3];
					}

					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureX+mEnemy1_2.mEnemy[dIndx2[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureY+mEnemy1_2.mEnemy[dIndx2[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureX+mEnemy1_2.mEnemy[dIndx2[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureY+mEnemy1_2.mEnemy[dIndx2[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureX+mEnemy1_2.mEnemy[dIndx2[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_2.mEnemy[dIndx2[i]].mTextureY+mEnemy1_2.mEnemy[dIndx2[i]].mTextureHeight;
					drawObject++;

					//そのエネミーの上にカーソルを出す
					if(mEnemy1_2.mCorsor[dIndx2[i]].mIsActive){

						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y2;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y1;
						vertices[verticesCount++] = X1;
						vertices[verticesCount++] = Y2;
						vertices[verticesCount++] = X2;
						vertices[verticesCount++] = Y2;

						for(int j = 0; j < 6 ; j++){
							colors[colorsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mColors[0];
							colors[colorsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mColors[1];
							colors[colorsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mColors[2];
							colors[colorsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mColors[3];
						}

						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureX;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureY;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureX+mEnemy1_2.mCorsor[dIndx2[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureY;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureX;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureY+mEnemy1_2.mCorsor[dIndx2[i]].mTextureHeight;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureX+mEnemy1_2.mCorsor[dIndx2[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureY;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureX;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureY+mEnemy1_2.mCorsor[dIndx2[i]].mTextureHeight;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureX+mEnemy1_2.mCorsor[dIndx2[i]].mTextureWidth;
						coords[coordsCount++] = mEnemy1_2.mCorsor[dIndx2[i]].mTextureY+mEnemy1_2.mCorsor[dIndx2[i]].mTextureHeight;
						drawObject++;
					}
				}
			}

			//ナイフ
			for(int i = 0; i < mKnife.mKnife.length; i++){

				// Knives and stabs come after all enemies and cursors and before the claws, so
				// they cover the enemies but lie under the claws.
				if(mKnife.mKnife[i].mIsActive){

					float px = mKnife.mKnife[i].mPosition.mX;
					float py = mKnife.mKnife[i].mPosition.mY;
					float w = mKnife.mKnife[i].mWidth;
					float h = mKnife.mKnife[i].mHeight;

					// The same centred-rectangle arithmetic as X1..Y2, held in block-local names.
					float left = -0.5f * w + px;
					float right = 0.5f * w + px;
					float top = 0.5f * h + py;
					float bottom = -0.5f * h + py;

					vertices[verticesCount++] = left;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = bottom;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mKnife.mKnife[i].mColors[0];
						colors[colorsCount++] = mKnife.mKnife[i].mColors[1];
						colors[colorsCount++] = mKnife.mKnife[i].mColors[2];
						colors[colorsCount++] = mKnife.mKnife[i].mColors[3];
					}

					coords[coordsCount++] = mKnife.mKnife[i].mTextureX;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureY;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureX+mKnife.mKnife[i].mTextureWidth;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureY;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureX;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureY+mKnife.mKnife[i].mTextureHeight;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureX+mKnife.mKnife[i].mTextureWidth;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureY;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureX;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureY+mKnife.mKnife[i].mTextureHeight;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureX+mKnife.mKnife[i].mTextureWidth;
					coords[coordsCount++] = mKnife.mKnife[i].mTextureY+mKnife.mKnife[i].mTextureHeight;
					drawObject++;

				}


				//ナイフの攻撃
				if(mKnife.mStab[i].mIsActive){

					// A stab is written even when the knife at the same index is inactive, because
					// the two flags are independent. For each i, the knife quad comes before its
					// stab.
					float px = mKnife.mStab[i].mPosition.mX;
					float py = mKnife.mStab[i].mPosition.mY;
					float w = mKnife.mStab[i].mWidth;
					float h = mKnife.mStab[i].mHeight;

					float left = -0.5f * w + px;
					float right = 0.5f * w + px;
					float top = 0.5f * h + py;
					float bottom = -0.5f * h + py;

					vertices[verticesCount++] = left;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = bottom;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mKnife.mStab[i].mColors[0];
						colors[colorsCount++] = mKnife.mStab[i].mColors[1];
						colors[colorsCount++] = mKnife.mStab[i].mColors[2];
						colors[colorsCount++] = mKnife.mStab[i].mColors[3];
					}

					coords[coordsCount++] = mKnife.mStab[i].mTextureX;
					coords[coordsCount++] = mKnife.mStab[i].mTextureY;
					coords[coordsCount++] = mKnife.mStab[i].mTextureX+mKnife.mStab[i].mTextureWidth;
					coords[coordsCount++] = mKnife.mStab[i].mTextureY;
					coords[coordsCount++] = mKnife.mStab[i].mTextureX;
					coords[coordsCount++] = mKnife.mStab[i].mTextureY+mKnife.mStab[i].mTextureHeight;
					coords[coordsCount++] = mKnife.mStab[i].mTextureX+mKnife.mStab[i].mTextureWidth;
					coords[coordsCount++] = mKnife.mStab[i].mTextureY;
					coords[coordsCount++] = mKnife.mStab[i].mTextureX;
					coords[coordsCount++] = mKnife.mStab[i].mTextureY+mKnife.mStab[i].mTextureHeight;
					coords[coordsCount++] = mKnife.mStab[i].mTextureX+mKnife.mStab[i].mTextureWidth;
					coords[coordsCount++] = mKnife.mStab[i].mTextureY+mKnife.mStab[i].mTextureHeight;
					drawObject++;

				}
			}

			//エネミーのクロー
			for(int i = 0; i < mEnemy1_3.mEnemy.length; i++){
				// Claws are written after every enemy, cursor, knife and stab, so they lie on top
				// of all of them. Within a group they follow the enemies' width order through
				// dIndx3.
				if(mEnemy1_3.mClaw[dIndx3[i]].mIsActive){

					float px = mEnemy1_3.mClaw[dIndx3[i]].mPosition.mX;
					float py = mEnemy1_3.mClaw[dIndx3[i]].mPosition.mY;
					float w = mEnemy1_3.mClaw[dIndx3[i]].mWidth;
					float h = mEnemy1_3.mClaw[dIndx3[i]].mHeight;

					float left = -0.5f * w + px;
					float right = 0.5f * w + px;
					float top = 0.5f * h + py;
					float bottom = -0.5f * h + py;

					vertices[verticesCount++] = left;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = bottom;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mColors[0];
						colors[colorsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mColors[1];
						colors[colorsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mColors[2];
						colors[colorsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mColors[3];
					}

					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureX+mEnemy1_3.mClaw[dIndx3[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureY+mEnemy1_3.mClaw[dIndx3[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureX+mEnemy1_3.mClaw[dIndx3[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureY+mEnemy1_3.mClaw[dIndx3[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureX+mEnemy1_3.mClaw[dIndx3[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_3.mClaw[dIndx3[i]].mTextureY+mEnemy1_3.mClaw[dIndx3[i]].mTextureHeight;
					drawObject++;

				}
			}

			//エネミーのクロー
			for(int i = 0; i < mEnemy1.mEnemy.length; i++){
				// Enemy1's claws reuse the dIndx order computed for its enemies in this same draw.
				if(mEnemy1.mClaw[dIndx[i]].mIsActive){

					float px = mEnemy1.mClaw[dIndx[i]].mPosition.mX;
					float py = mEnemy1.mClaw[dIndx[i]].mPosition.mY;
					float w = mEnemy1.mClaw[dIndx[i]].mWidth;
					float h = mEnemy1.mClaw[dIndx[i]].mHeight;

					float left = -0.5f * w + px;
					float right = 0.5f * w + px;
					float top = 0.5f * h + py;
					float bottom = -0.5f * h + py;

					vertices[verticesCount++] = left;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = bottom;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mEnemy1.mClaw[dIndx[i]].mColors[0];
						colors[colorsCount++] = mEnemy1.mClaw[dIndx[i]].mColors[1];
						colors[colorsCount++] = mEnemy1.mClaw[dIndx[i]].mColors[2];
						colors[colorsCount++] = mEnemy1.mClaw[dIndx[i]].mColors[3];
					}

					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureX;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureY;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureX+mEnemy1.mClaw[dIndx[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureY;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureX;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureY+mEnemy1.mClaw[dIndx[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureX+mEnemy1.mClaw[dIndx[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureY;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureX;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureY+mEnemy1.mClaw[dIndx[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureX+mEnemy1.mClaw[dIndx[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1.mClaw[dIndx[i]].mTextureY+mEnemy1.mClaw[dIndx[i]].mTextureHeight;
					drawObject++;

				}
			}

			//エネミーのクロー
			for(int i = 0; i < mEnemy1_2.mEnemy.length; i++){
				// Enemy1_2's claws are the last playfield quads; only the HUD below is painted
				// over them.
				if(mEnemy1_2.mClaw[dIndx2[i]].mIsActive){

					float px = mEnemy1_2.mClaw[dIndx2[i]].mPosition.mX;
					float py = mEnemy1_2.mClaw[dIndx2[i]].mPosition.mY;
					float w = mEnemy1_2.mClaw[dIndx2[i]].mWidth;
					float h = mEnemy1_2.mClaw[dIndx2[i]].mHeight;

					float left = -0.5f * w + px;
					float right = 0.5f * w + px;
					float top = 0.5f * h + py;
					float bottom = -0.5f * h + py;

					vertices[verticesCount++] = left;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = top;
					vertices[verticesCount++] = left;
					vertices[verticesCount++] = bottom;
					vertices[verticesCount++] = right;
					vertices[verticesCount++] = bottom;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mColors[0];
						colors[colorsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mColors[1];
						colors[colorsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mColors[2];
						colors[colorsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mColors[3];
					}

					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureX+mEnemy1_2.mClaw[dIndx2[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureY+mEnemy1_2.mClaw[dIndx2[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureX+mEnemy1_2.mClaw[dIndx2[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureY;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureX;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureY+mEnemy1_2.mClaw[dIndx2[i]].mTextureHeight;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureX+mEnemy1_2.mClaw[dIndx2[i]].mTextureWidth;
					coords[coordsCount++] = mEnemy1_2.mClaw[dIndx2[i]].mTextureY+mEnemy1_2.mClaw[dIndx2[i]].mTextureHeight;
					drawObject++;

				}
			}


			//プレイヤーのレベル表示の背景
			if(mPlayer.mLevel.mLogoLevel.mIsActive && drawObject <= mDrawObjectMax){

				// The HUD comes last so it paints over the playfield, in this order: level logo,
				// level digits, level gauge parts, life gauge parts, then the monster counter
				// digits.
				float px = mPlayer.mLevel.mLogoLevel.mPosition.mX;
				float py = mPlayer.mLevel.mLogoLevel.mPosition.mY;
				float w = mPlayer.mLevel.mLogoLevel.mWidth;
				float h = mPlayer.mLevel.mLogoLevel.mHeight;

				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				for(int j = 0; j < 6 ; j++){
					colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[0];
					colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[1];
					colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[2];
					colors[colorsCount++] = mPlayer.mLevel.mLogoLevel.mColors[3];
				}

				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureX+mPlayer.mLevel.mLogoLevel.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureY+mPlayer.mLevel.mLogoLevel.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureX+mPlayer.mLevel.mLogoLevel.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureY+mPlayer.mLevel.mLogoLevel.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureX+mPlayer.mLevel.mLogoLevel.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mLogoLevel.mTextureY+mPlayer.mLevel.mLogoLevel.mTextureHeight;
				drawObject++;
			}
			//プレイヤーのレベル表示の数字
			for(int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++){

				// Here the limit is tested before the digit's flag. The order makes no difference,
				// since both must hold.
				if(drawObject <= mDrawObjectMax && mPlayer.mLevel.mNumber.mScore[i].mIsActive){

					float px = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
					float py = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
					float w = mPlayer.mLevel.mNumber.mScore[i].mWidth;
					float h = mPlayer.mLevel.mNumber.mScore[i].mHeight;

					X1 = -0.5f * w + px;
					X2 = 0.5f * w + px;
					Y1 = 0.5f * h + py;
					Y2 = -0.5f * h + py;

					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y2;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
						colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
						colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
						colors[colorsCount++] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
					}

					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX+mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY+mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX+mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY+mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX+mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
					coords[coordsCount++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY+mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
					drawObject++;

				}
			}

			// Written only when mGaugeBack.mIsActive is true and drawObject <= mDrawObjectMax.
			// The count pass reserves a slot for it only when mIsActive is true.
			if(mPlayer.mLevel.mGaugeBack.mIsActive && drawObject <= mDrawObjectMax){

				// mGaugeBack is written before mBar and mGauge, so of the three level-gauge parts
				// it lies underneath.
				float px = mPlayer.mLevel.mGaugeBack.mPosition.mX;
				float py = mPlayer.mLevel.mGaugeBack.mPosition.mY;
				float w = mPlayer.mLevel.mGaugeBack.mWidth;
				float h = mPlayer.mLevel.mGaugeBack.mHeight;

				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				for(int j = 0; j < 6 ; j++){
					colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[0];
					colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[1];
					colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[2];
					colors[colorsCount++] = mPlayer.mLevel.mGaugeBack.mColors[3];
				}

				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureX+mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureY+mPlayer.mLevel.mGaugeBack.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureX+mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureY+mPlayer.mLevel.mGaugeBack.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureX+mPlayer.mLevel.mGaugeBack.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mGaugeBack.mTextureY+mPlayer.mLevel.mGaugeBack.mTextureHeight;
				drawObject++;
			}

			//プレイヤーの経験値ゲージ表示用
			//ゲージの背景
			if(mPlayer.mLevel.mBar.mIsActive && drawObject <= mDrawObjectMax){

				// mBar comes before mGauge, so the gauge quad is painted over the bar. The gauge's
				// own mWidth and position decide how much of the bar it covers.
				float px = mPlayer.mLevel.mBar.mPosition.mX;
				float py = mPlayer.mLevel.mBar.mPosition.mY;
				float w = mPlayer.mLevel.mBar.mWidth;
				float h = mPlayer.mLevel.mBar.mHeight;

				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				for(int j = 0; j < 6 ; j++){
					colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[0];
					colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[1];
					colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[2];
					colors[colorsCount++] = mPlayer.mLevel.mBar.mColors[3];
				}

				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureX+mPlayer.mLevel.mBar.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureY+mPlayer.mLevel.mBar.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureX+mPlayer.mLevel.mBar.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureY+mPlayer.mLevel.mBar.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureX+mPlayer.mLevel.mBar.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mBar.mTextureY+mPlayer.mLevel.mBar.mTextureHeight;
				drawObject++;
			}
			//実際に増えていくゲージ
			if(mPlayer.mLevel.mGauge.mIsActive && drawObject <= mDrawObjectMax){

				float px = mPlayer.mLevel.mGauge.mPosition.mX;
				float py = mPlayer.mLevel.mGauge.mPosition.mY;
				float w = mPlayer.mLevel.mGauge.mWidth;
				float h = mPlayer.mLevel.mGauge.mHeight;

				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				for(int j = 0; j < 6 ; j++){
					colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[0];
					colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[1];
					colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[2];
					colors[colorsCount++] = mPlayer.mLevel.mGauge.mColors[3];
				}

				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureX+mPlayer.mLevel.mGauge.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureY+mPlayer.mLevel.mGauge.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureX+mPlayer.mLevel.mGauge.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureY;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureX;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureY+mPlayer.mLevel.mGauge.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureX+mPlayer.mLevel.mGauge.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLevel.mGauge.mTextureY+mPlayer.mLevel.mGauge.mTextureHeight;
				drawObject++;
			}

			//プレイヤーの体力の背景
			if(mPlayer.mLife.mGaugeBack.mIsActive && drawObject <= mDrawObjectMax){

				// The life gauge parts follow the same back, bar, gauge order as the level gauge.
				float px = mPlayer.mLife.mGaugeBack.mPosition.mX;
				float py = mPlayer.mLife.mGaugeBack.mPosition.mY;
				float w = mPlayer.mLife.mGaugeBack.mWidth;
				float h = mPlayer.mLife.mGaugeBack.mHeight;

				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				for(int j = 0; j < 6 ; j++){
					colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[0];
					colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[1];
					colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[2];
					colors[colorsCount++] = mPlayer.mLife.mGaugeBack.mColors[3];
				}

				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureX+mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureY+mPlayer.mLife.mGaugeBack.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureX+mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureY+mPlayer.mLife.mGaugeBack.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureX+mPlayer.mLife.mGaugeBack.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mGaugeBack.mTextureY+mPlayer.mLife.mGaugeBack.mTextureHeight;
				drawObject++;
			}

			//プレイヤーのHPゲージ表示用
			//ゲージの背景
			if(mPlayer.mLife.mBar.mIsActive && drawObject <= mDrawObjectMax){

				float px = mPlayer.mLife.mBar.mPosition.mX;
				float py = mPlayer.mLife.mBar.mPosition.mY;
				float w = mPlayer.mLife.mBar.mWidth;
				float h = mPlayer.mLife.mBar.mHeight;

				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				for(int j = 0; j < 6 ; j++){
					colors[colorsCount++] = mPlayer.mLife.mBar.mColors[0];
					colors[colorsCount++] = mPlayer.mLife.mBar.mColors[1];
					colors[colorsCount++] = mPlayer.mLife.mBar.mColors[2];
					colors[colorsCount++] = mPlayer.mLife.mBar.mColors[3];
				}

				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureX+mPlayer.mLife.mBar.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureY+mPlayer.mLife.mBar.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureX+mPlayer.mLife.mBar.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureY+mPlayer.mLife.mBar.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureX+mPlayer.mLife.mBar.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mBar.mTextureY+mPlayer.mLife.mBar.mTextureHeight;
				drawObject++;
			}
			//実際に増えていくゲージ
			if(mPlayer.mLife.mGauge.mIsActive && drawObject <= mDrawObjectMax){

				float px = mPlayer.mLife.mGauge.mPosition.mX;
				float py = mPlayer.mLife.mGauge.mPosition.mY;
				float w = mPlayer.mLife.mGauge.mWidth;
				float h = mPlayer.mLife.mGauge.mHeight;

				X1 = -0.5f * w + px;
				X2 = 0.5f * w + px;
				Y1 = 0.5f * h + py;
				Y2 = -0.5f * h + py;

				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y1;
				vertices[verticesCount++] = X1;
				vertices[verticesCount++] = Y2;
				vertices[verticesCount++] = X2;
				vertices[verticesCount++] = Y2;

				for(int j = 0; j < 6 ; j++){
					colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[0];
					colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[1];
					colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[2];
					colors[colorsCount++] = mPlayer.mLife.mGauge.mColors[3];
				}

				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureX+mPlayer.mLife.mGauge.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureY+mPlayer.mLife.mGauge.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureX+mPlayer.mLife.mGauge.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureY;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureX;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureY+mPlayer.mLife.mGauge.mTextureHeight;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureX+mPlayer.mLife.mGauge.mTextureWidth;
				coords[coordsCount++] = mPlayer.mLife.mGauge.mTextureY+mPlayer.mLife.mGauge.mTextureHeight;
				drawObject++;
			}

			//モンスターカウンター表示
			for(int i = 0; i < mCounter.mNumber.mScore.length; i++){

				// The counter digits are the last quads in the batch, so they lie over everything
				// else drawn by the single call.
				if(drawObject <= mDrawObjectMax && mCounter.mNumber.mScore[i].mIsActive){

					float px = mCounter.mNumber.mScore[i].mPosition.mX;
					float py = mCounter.mNumber.mScore[i].mPosition.mY;
					float w = mCounter.mNumber.mScore[i].mWidth;
					float h = mCounter.mNumber.mScore[i].mHeight;

					X1 = -0.5f * w + px;
					X2 = 0.5f * w + px;
					Y1 = 0.5f * h + py;
					Y2 = -0.5f * h + py;

					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y1;
					vertices[verticesCount++] = X1;
					vertices[verticesCount++] = Y2;
					vertices[verticesCount++] = X2;
					vertices[verticesCount++] = Y2;

					for(int j = 0; j < 6 ; j++){
						colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[0];
						colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[1];
						colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[2];
						colors[colorsCount++] = mCounter.mNumber.mScore[i].mColors[3];
					}

					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureX;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureY;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureX+mCounter.mNumber.mScore[i].mTextureWidth;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureY;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureX;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureY+mCounter.mNumber.mScore[i].mTextureHeight;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureX+mCounter.mNumber.mScore[i].mTextureWidth;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureY;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureX;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureY+mCounter.mNumber.mScore[i].mTextureHeight;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureX+mCounter.mNumber.mScore[i].mTextureWidth;
					coords[coordsCount++] = mCounter.mNumber.mScore[i].mTextureY+mCounter.mNumber.mScore[i].mTextureHeight;
					drawObject++;

				}
			}

			//抛出到Opengl ES绘图管道
			//前述のデータが入った配列をFloatbufferに変換する
			FloatBuffer verticesBuffer = GraphicUtil.makeFloatBuffer(vertices);
			// GraphicUtil.makeFloatBuffer is given each full array, including any unused tail.
			// glDrawArrays reads only the first 6 * drawObject vertices.
			FloatBuffer colorBuffer = GraphicUtil.makeFloatBuffer(colors);
			FloatBuffer coordBuffer = GraphicUtil.makeFloatBuffer(coords);


			//座標系
			//ピクセル　OPENGL ES基本は「０＝画面中央」
			//１＝右・上　－１＝左・下
			//Android　//０＝左上　端末幅、高さが座標の幅において

			//テクスチャーを有効化する
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Every quad in the batch samples Global.mMapingTexture, so each sprite's mTextureX,
			// mTextureY, mTextureWidth and mTextureHeight must address a region of that one
			// texture.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);

			//頂点データを渡す（xyの二つ）
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, verticesBuffer);
			// Two floats per vertex, tightly packed (stride 0), matching the 12 floats per quad
			// written above.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);



			//カラーデータを渡す（データ四つ）
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
			// Four floats per vertex for RGBA, matching the 24 floats per quad.
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);


			//テクスチャーの画像を抛出する
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coordBuffer);
			// Two floats per vertex, read in the same vertex order as the positions.
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			//描く
			//1オブジェクトにつき6頂点
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6 * drawObject);
			// The draw above covers 6 * drawObject vertices; for example, 42 objects give 252
			// vertices, or 84 triangles. Only the texture-coordinate array is switched off
			// afterwards, so the vertex and color client states are still enabled when mTrack.draw
			// runs.
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			//テクスチャー無効
			gl.glDisable(GL10.GL_TEXTURE_2D);



			//一番最初に透明度を設定したのを戻している。
			gl.glDisable(GL10.GL_BLEND);



			//カーソルの軌跡を表示する
			mTrack.draw(gl);
		}catch(Exception e){

		}
	}
	//タッチ処理
	public boolean touch(MotionEvent ev) {

		//フリック処理
		boolean isTouch = mFlick.touch(ev);


		// mFlick.touch runs outside this try, so its exceptions reach the caller. Any exception
		// from the enemy groups or knife placement is caught and dropped. The return value comes
		// only from mFlick.touch.
		try{
			// mode holds each group's touch result in turn. 0 means no hit, and any other value is
			// copied into the spawned knife's mMode.
			int mode;

			//エネミーのタッチ
			mode = mEnemy1.touch(ev);
			//エネミーがタッチされたら、ナイフを出す

			if(mode != 0){

				// Scans for the first inactive knife. If all knives are active, no knife is
				// spawned and this group's hit mode is dropped. At most one knife is spawned per
				// group per event, so one event can spawn up to three.
				for(int i = 0; i < mKnife.mKnife.length; i++){

					if(mKnife.mKnife[i].mIsActive == false){

						// Masks the pointer bits out of the packed action value and shifts them
						// down. This gives the index of the pointer that went down or up for
						// multi-touch actions, and 0 for a plain ACTION_DOWN or ACTION_MOVE.
						int actionIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						//タッチ位置を取得
						float tx = 3f / Global.mDisplayWidth * ev.getX(actionIndex) - 1.5f;
						// Maps pixels to stage units: x from 0..mDisplayWidth onto -1.5..1.5, and
						// y from 0..mDisplayHeight onto -1..1, flipped below so up is positive. On
						// a 1080-pixel-wide screen, a touch at x = 540 gives tx = 0. A touch at
						// the top edge, y = 0, gives -1 before the flip and 1 after.
						float ty = 2f / Global.mDisplayHeight * ev.getY(actionIndex) - 1.0f;

						//反転させる
						ty *= -1;

						// Marking the slot active is what keeps later searches in this event and
						// in later events from reusing it. The break below ends the search, so
						// only this one slot is taken.
						mKnife.mKnife[i].mIsActive = true;

						//ナイフをタッチした座標の位置に合わせる
						mKnife.mKnife[i].mPosition.mX = tx + mKnife.mKnife[i].mWidth * 0.5f;
						// Offsets by half the knife's size because draw centres the quad on
						// mPosition, so the knife's top-left corner lands on the touch point. For
						// a knife 0.2 wide and 0.2 high touched at (0, 0), mPosition becomes (0.1,
						// -0.1).
						mKnife.mKnife[i].mPosition.mY = ty - mKnife.mKnife[i].mHeight * 0.5f;

						//エネミーのタッチ効果をナイフに転用する
						mKnife.mKnife[i].mMode = mode;


						break;
					}
				}
			}

			//エネミーのタッチ
			mode = mEnemy1_2.touch(ev);
			//エネミーに触れた時
			if(mode != 0){

				// Same spawn as for Enemy1_1. A knife claimed by the Enemy1_1 branch in this event
				// is already active and is skipped.
				for(int i = 0; i < mKnife.mKnife.length; i++){

					if(mKnife.mKnife[i].mIsActive == false){

						int actionIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						//タッチ位置を取得
						float tx = 3f / Global.mDisplayWidth * ev.getX(actionIndex) - 1.5f;
						float ty = 2f / Global.mDisplayHeight * ev.getY(actionIndex) - 1.f;

						//反転させる
						ty *= -1;

						mKnife.mKnife[i].mIsActive = true;

						//ナイフをタッチした座標の位置に合わせる
						mKnife.mKnife[i].mPosition.mX = tx + mKnife.mKnife[i].mWidth * 0.5f;
						mKnife.mKnife[i].mPosition.mY = ty - mKnife.mKnife[i].mHeight * 0.5f;

						//エネミーのタッチ効果をナイフに転用する
						mKnife.mKnife[i].mMode = mode;


						break;
					}
				}
			}

			//エネミーのタッチ
			mode = mEnemy1_3.touch(ev);
			//エネミーに触れた時
			if(mode != 0){

				// Enemy1_3 is asked last, so when the knife pool is nearly full, hits from
				// Enemy1_1 and Enemy1_2 in the same event take the free slots first.
				for(int i = 0; i < mKnife.mKnife.length; i++){

					if(mKnife.mKnife[i].mIsActive == false){

						int actionIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
						//タッチ位置を取得
						float tx = 3f / Global.mDisplayWidth * ev.getX(actionIndex) - 1.5f;
						float ty = 2f / Global.mDisplayHeight * ev.getY(actionIndex) - 1.f;

						//反転させる
						ty *= -1;

						mKnife.mKnife[i].mIsActive = true;

						//ナイフをタッチした座標の位置に合わせる
						mKnife.mKnife[i].mPosition.mX = tx + mKnife.mKnife[i].mWidth * 0.5f;
						mKnife.mKnife[i].mPosition.mY = ty - mKnife.mKnife[i].mHeight * 0.5f;

						//エネミーのタッチ効果をナイフに転用する
						mKnife.mKnife[i].mMode = mode;


						break;
					}
				}
			}
		}catch(Exception e){
		}


		// Returned whether or not any enemy was hit; enemy hits show up only as spawned knives.
		return isTouch;

	}


}
