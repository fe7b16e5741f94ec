/*
 * Runs stage 4 one frame at a time. upload updates each part in a fixed order, counts this frame's
 * hits on the player and new kills, lowers the remaining count and the shown counter together, and
 * lets stageEnd decide whether the stage is over. draw collects every active sprite back to front
 * into one triangle batch over the shared texture, then draws the tire track on top. touch passes
 * each event to the flick handler and the three enemy groups and throws a knife for each nonzero
 * result. The static mEnemyCount links the constructor, upload and stageEnd.
 */
package com.beldavan.stage4;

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
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs stage 4: background, tire track, player, knives, flick input, the remaining-enemy counter
 * and the three enemy groups. upload advances one frame, draw builds one batched draw call, and
 * touch feeds input to the flick handler and the enemies.
 */
public class StageManager {

	//クリアに必要な撃破数（カウンタの初期値）
	public static final int ENEMY_MAX = 25;
	//ステージ終了からシーンが切り替わるまでの stageEnd の呼び出し回数
	public static final int END_TIME = 100;

	/**
	 * Static, so the remaining count is shared by every StageManager. The constructor resets it,
	 * and so does stageEnd when the end countdown runs out.
	 */
	public static int mEnemyCount = ENEMY_MAX;
	/**
	 * Counts down once per stageEnd call while the stage is finished, and is set back to END_TIME
	 * when the scene changes.
	 */
	public int mEndTime = END_TIME;

	public BackGroundManager mBg = new BackGroundManager();
	public TireTrack mTrack = new TireTrack();
	public PlayerManager mPlayer;
	public KnifeManager mKnife;
	public FlickManager mFlick = new FlickManager();
	public MonsterCounter mCounter;

	public Enemy1_1 mEnemy1;
	public Enemy1_2 mEnemy1_2;
	public Enemy1_3 mEnemy1_3;

	public StageManager() {
		// フリックで付けたタイヤ跡をここで更新・描画する
		mFlick.mTrack = mTrack;
		mEnemy1 = new Enemy1_1();
		mEnemy1_2 = new Enemy1_2();
		mEnemy1_3 = new Enemy1_3();
		mPlayer = new PlayerManager();
		mKnife = new KnifeManager();
		// Reset here because mEnemyCount is static and an earlier run may have left it at zero or
		// below.
		mEnemyCount = ENEMY_MAX;
		// The displayed counter starts at the same 25 and is lowered by the same kills in upload.
		mCounter = new MonsterCounter(ENEMY_MAX);
	}

	/***
	 * ステージの更新
	 */
	public void upload() {
		mTrack.update();
		mKnife.update();
		mEnemy1.update();
		mEnemy1_2.update();
		mEnemy1_3.update();
		mPlayer.update();

		// Both totals cover this frame only.
		int damage = 0;
		int exp = 0;

		// 攻撃モードにいる間、毎フレーム1ダメージ。ダメージ状態に入った最初のフレームが撃破
		for (int i = 0; i < mEnemy1.mEnemy.length; i++) {
			if (mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK) {
				damage++;
			}
			// DAMAGE_COUNT equal to 1 picks only the first DAMAGE frame, so each kill adds one exp
			// however long the enemy stays in DAMAGE.
			if (mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE && mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1) {
				exp++;
			}
		}
		for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {
			if (mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK) {
				damage++;
			}
			if (mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE && mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1) {
				exp++;
			}
		}
		// Enemy1_3 は爪が当たった時に HIT_ATTACK を立てる。一度数えたら下ろす
		for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {
			if (mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] == 1) {
				// Clearing the flag right after reading it makes each claw hit cost one life
				// instead of one per frame.
				mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0;
				damage++;
			}
			if (mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE && mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1) {
				exp++;
			}
		}
		// 撃破ごとに残り数と表示カウンタを一緒に下げる
		mEnemyCount -= exp;
		mCounter.mCounter -= exp;
		mCounter.update();

		// 終了後のダメージと経験値は捨てる
		if (!stageEnd()) {
			// Example: two enemies in ATTACK and one claw hit this frame give damage 3, so life
			// drops by 3.
			mPlayer.mLife.mLife -= damage;
			// A frame with no kills passes 0, and addExp returns at once without saving.
			mPlayer.mLevel.addExp(exp);
		}
	}

	/***
	 * ステージが終了しているかをチェック
	 * 終了している間は呼ぶたびに mEndTime を一つ減らし、0 になったらリザルトへ
	 *
	 * @return ステージが終了していればtrue
	 */
	public boolean stageEnd() {
		boolean stageFin = false;

		// Either condition ends the stage; both can hold in the same frame.
		if (mEnemyCount <= 0) {
			stageFin = true;
		}
		if (mPlayer.mLife.mLife <= 0) {
			stageFin = true;
		}

		if (stageFin) {
			// Starting from 100, the hundredth finished call brings this to 0 and the scene
			// switches on that call.
			mEndTime--;
			if (mEndTime <= 0) {
				//ゲームクリア
				if (mEnemyCount <= 0) {
					// Tested before life, so when the last kill and the last life fall in the same
					// frame the stage still counts as cleared, with isGameClear set and both
					// release calls made; the life branch below then only repeats the resets.
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;	//再びカウントを設定
					Global.mGameScene = Global.RESULT;
					Global.isGameClear = true;
					GameDatabase.stageRerease(5);
					GameDatabase.collectionRerease(4);
				}
				//ゲームオーバー
				if (mPlayer.mLife.mLife <= 0) {
					mEndTime = END_TIME;
					mEnemyCount = ENEMY_MAX;	//再びカウントを設定
					Global.mGameScene = Global.RESULT;
				}
			}
		}
		// True on every finished call during the countdown, so upload keeps dropping damage and
		// exp until the scene changes.
		return stageFin;
	}

	/***
	 * ステージの描写
	 *
	 *@param gl GL10
	 */
	public void draw(GL10 gl) {
		// 例外はそのフレームの描画ごと捨てる
		try {
			// Blending lets the texture's alpha and each sprite's mColors alpha show what lies
			// behind.
			gl.glEnable(GL10.GL_BLEND); // ブレンディングを有効
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); // アルファブレンド

			// 描く順（後ろから手前へ）に {位置と大きさ, 色とテクスチャ} を並べる
			ArrayList<BaseObject[]> parts = new ArrayList<BaseObject[]>();

			//背景
			add(parts, mBg.mBg, mBg.mBg);

			//エネミー（グループごとに幅の小さい順）とカーソル（エネミーと同じ位置）
			BaseObject[][] enemy = {mEnemy1_3.mEnemy, mEnemy1.mEnemy, mEnemy1_2.mEnemy};
			BaseObject[][] corsor = {mEnemy1_3.mCorsor, mEnemy1.mCorsor, mEnemy1_2.mCorsor};
			BaseObject[][] claw = {mEnemy1_3.mClaw, mEnemy1.mClaw, mEnemy1_2.mClaw};
			// The sorted order is kept so the claws below are drawn in the same order as their
			// enemies.
			int[][] order = new int[enemy.length][];
			for (int g = 0; g < enemy.length; g++) {
				order[g] = sortByWidth(enemy[g]);
				for (int i = 0; i < order[g].length; i++) {
					add(parts, enemy[g][order[g][i]], enemy[g][order[g][i]]);
					// The cursor takes the enemy's position and size but its own texture and
					// colour, so it sits exactly on the enemy.
					add(parts, enemy[g][order[g][i]], corsor[g][order[g][i]]);
				}
			}

			//ナイフ
			for (int i = 0; i < mKnife.mKnife.length; i++) {
				add(parts, mKnife.mKnife[i], mKnife.mKnife[i]);
				add(parts, mKnife.mStab[i], mKnife.mStab[i]);
			}

			//爪（エネミーと同じ順）
			for (int g = 0; g < claw.length; g++) {
				for (int i = 0; i < order[g].length; i++) {
					// Claws come after the knives, so they cover both knives and enemies.
					add(parts, claw[g][order[g][i]], claw[g][order[g][i]]);
				}
			}

			//レベルロゴ、レベルの数、レベルゲージ、HPゲージ、残りのモンスター数
			ArrayList<BaseObject> hud = new ArrayList<BaseObject>();
			// The HUD is added last so it is drawn above every sprite in the batch.
			hud.add(mPlayer.mLevel.mLogoLevel);
			hud.addAll(Arrays.asList(mPlayer.mLevel.mNumber.mScore));
			hud.addAll(Arrays.asList(mPlayer.mLevel.mGaugeBack, mPlayer.mLevel.mBar, mPlayer.mLevel.mGauge,
					mPlayer.mLife.mGaugeBack, mPlayer.mLife.mBar, mPlayer.mLife.mGauge));
			hud.addAll(Arrays.asList(mCounter.mNumber.mScore));
			for (BaseObject o : hud) {
				add(parts, o, o);
			}

			// 1枚 = 三角形2つ = 6頂点：頂点座標12、色24、テクスチャ座標12
			float[] vertices = new float[parts.size() * 12];
			float[] color = new float[parts.size() * 24];
			float[] texture = new float[parts.size() * 12];
			for (int n = 0; n < parts.size(); n++) {
				BaseObject pos = parts.get(n)[0];
				BaseObject sprite = parts.get(n)[1];
				//平行投影（中心からの四隅）
				float left = pos.mPosition.mX - pos.mWidth * 0.5f;
				float right = pos.mPosition.mX + pos.mWidth * 0.5f;
				// y grows upward here, so the top edge is the centre plus half the height.
				float up = pos.mPosition.mY + pos.mHeight * 0.5f;
				float down = pos.mPosition.mY - pos.mHeight * 0.5f;
				float tl = sprite.mTextureX;
				float tr = sprite.mTextureX + sprite.mTextureWidth;
				// The smaller texture v goes with the top vertices, so the image is not drawn
				// flipped.
				float tu = sprite.mTextureY;
				float td = sprite.mTextureY + sprite.mTextureHeight;
				// 左上、右上、左下 / 右上、左下、右下
				System.arraycopy(new float[] {left, up, right, up, left, down, right, up, left, down, right, down}, 0, vertices, n * 12, 12);
				System.arraycopy(new float[] {tl, tu, tr, tu, tl, td, tr, tu, tl, td, tr, td}, 0, texture, n * 12, 12);
				//色のセット
				for (int i = 0; i < 24; i++) {
					// i % 4 repeats the sprite's one RGBA colour for all six vertices, giving a
					// flat tint.
					color[n * 24 + i] = sprite.mColors[i % 4];
				}
			}

			final FloatBuffer fv = GraphicUtil.makeFloatBuffer(vertices);
			final FloatBuffer fc = GraphicUtil.makeFloatBuffer(color);
			final FloatBuffer ft = GraphicUtil.makeFloatBuffer(texture);

			// テクスチャの有効化
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// テクスチャをバインド
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
			// 頂点のセット
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, fv);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			// 色のセット
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, fc);
			gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
			// テクスチャ座標のセット
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, ft);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			// 描画
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, parts.size() * 6);
			// テクスチャの無効化
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);

			gl.glDisable(GL10.GL_BLEND);//ブレンドを無効に

			//タイヤ跡の表示（スプライトの上に）
			mTrack.draw(gl);
		}
		catch (Exception e) {
		}
	}

	/***
	 * 描画する一枚を加える。pos と sprite が両方アクティブな時だけ
	 *
	 * @param pos 位置と大きさ
	 * @param sprite 色とテクスチャ
	 */
	private static void add(ArrayList<BaseObject[]> parts, BaseObject pos, BaseObject sprite) {
		// Example: an active enemy whose cursor is inactive adds only the enemy part.
		if (pos.mIsActive && sprite.mIsActive) {
			parts.add(new BaseObject[] {pos, sprite});
		}
	}

	/***
	 * 幅の小さい順に並べたエネミーの添字（広いものほど手前に描く）
	 * 元の添字は各エネミーの mFreeInt[SORT_INDEX] に書く
	 */
	private static int[] sortByWidth(BaseObject[] enemy) {
		// The clone copies only the array; the objects are shared, so SORT_INDEX is written into
		// the real enemies.
		BaseObject[] sort = enemy.clone();
		for (int i = 0; i < sort.length; i++) {
			// Enemy1_1's slot index is used for all three groups, so each group's mFreeInt needs
			// that slot free for this.
			sort[i].mFreeInt[Enemy1_1.SORT_INDEX] = i;
		}
		for (int i = 0; i < sort.length; i++) {
			for (int n = 0; n < sort.length; n++) {
				// Every pair is compared, swapping when sort[i] is narrower than sort[n]; widths
				// 3, 1, 2 end as 1, 2, 3.
				if (sort[i].mWidth < sort[n].mWidth) {
					BaseObject temp = sort[i];
					sort[i] = sort[n];
					sort[n] = temp;
				}
			}
		}
		int[] index = new int[sort.length];
		for (int i = 0; i < sort.length; i++) {
			// The original indexes in sorted order: widths 3, 1, 2 give 1, 2, 0.
			index[i] = sort[i].mFreeInt[Enemy1_1.SORT_INDEX];
		}
		return index;
	}

	/***
	 * タッチの処理（フリックとナイフの生成）
	 *
	 * @param event タッチイベント
	 *
	 * @return フリックの結果
	 */
	public boolean touch(MotionEvent event) {
		// The flick result is what touch returns; the enemy results only launch knives.
		boolean flick = mFlick.touch(event);

		// エネミーのグループごとに、0 以外の結果でナイフを一本出す
		try {
			// Each group can launch one knife per event, so one event throws at most three.
			throwKnife(event, mEnemy1.touch(event));
			throwKnife(event, mEnemy1_2.touch(event));
			throwKnife(event, mEnemy1_3.touch(event));
		} catch (Exception e) {
		}

		return flick;
	}

	/***
	 * 空いている最初のナイフをタッチ位置に出す（左上の角がタッチ位置）
	 *
	 * @param att エネミーのタッチ結果（ナイフのモードになる）
	 */
	private void throwKnife(MotionEvent event, int att) {
		if (att == 0) {
			return;
		}
		// When every knife is active, nothing is thrown and this result is dropped.
		for (int i = 0; i < mKnife.mKnife.length; i++) {
			if (mKnife.mKnife[i].mIsActive == false) {
				final int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
				// 画面座標を -1.5..1.5 × 1..-1 へ
				float x = ((float) 3 / (float) Global.mDisplayWidth) * event.getX(index) - 1.5f;
				float y = ((float) 2 / (float) Global.mDisplayHeight) * event.getY(index) - 1.0f;
				y = y * -1;

				mKnife.mKnife[i].mIsActive = true;
				mKnife.mKnife[i].mPosition.mX = 0.5f * mKnife.mKnife[i].mWidth + x;
				mKnife.mKnife[i].mPosition.mY = y - 0.5f * mKnife.mKnife[i].mHeight;
				// The enemy group's touch result becomes the knife's mode.
				mKnife.mKnife[i].mMode = att;
				// Stops at the first free knife, so one call throws one knife.
				break;
			}
		}
	}
}
