/*
 * Drives up to two enemies through a per-frame mode machine and resolves player touches against
 * them. The constructor reads life and power from the game database and builds three parallel
 * arrays (enemies, targeting cursors and claws) that share one index per enemy. update() must run
 * once per frame; it dispatches each enemy's mMode to wait, appearance, approach, attack, a damage
 * blink or delete. Modes hand over through WAIT: a mode stores its follow-up in
 * mFreeInt[NEXT_MODE] and a frame count in mFreeInt[WAIT_TIME]. touch() turns screen points into
 * game coordinates and treats a short press as a knife tap and a longer move as a sword swipe;
 * both hit tests push enemies into DAMAGE.
 */
package com.beldavan.stage1;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

/**
 * Keeps all per-enemy state in arrays filled by the same loop, so mEnemy[i], mCorsor[i] and
 * mClaw[i] always belong to the same enemy.
 */
public class Enemy1_3 {

    //待ち状態のモード
    public static final int WAIT = 0;
    //mFreeIntのインデックス 待ち終了後のモード
    public static final int NEXT_MODE = 1;
    //mFreeIntのインデックス 待ち時間のカウンター
    public static final int WAIT_TIME = 0;
    /**
     * The mFreeInt slot indexes (WAIT_TIME 0, NEXT_MODE 1, SORT_INDEX 2, DAMAGE_COUNT 3,
     * FAST_UPDATE 4, HIT_ATTACK 5) reuse the numbers of the mode constants, so a value means a
     * slot or a mode depending on where it is used.
     */
    public static final int SORT_INDEX = 2;
    public static final int FAST_UPDATE = 4;
    /**
     * Length of every mFreeInt array; each slot index above must stay below 6.
     */
    public static final int INT_MAX = 6;
    //敵の最大数
    public static final int MONSTER_MAX = 2;
    public static final float MONSTER_WIDTH = 0.24f;
    public static final float MONSTER_HEIGHT = 0.2666f;
    /**
     * These are exactly twice MONSTER_WIDTH and MONSTER_HEIGHT.
     */
    public static final float MONSTER_WIDTH_MAX = 0.48f;
    public static final float MONSTER_HEIGHT_MAX = 0.5332f;
    //敵が現れるときに使う変数
    public static final int APPEARANCE = 1;
    //敵が自機に近づくときのモード
    public static final int APPROACH = 2;
    //敵が自機ほうへと攻撃してくるときに使う変数
    public static final int ATTACK = 3;
    /**
     * mFreeInt slot set to 1 once a claw attack has grown to full size.
     */
    public static final int HIT_ATTACK = 5;
    //地面のY軸位置
    public static final float GROUND_LINE = -0.5f;
    public static final float GRAVITY = -0.002f;
    public static final float JUMP_SPEED = 0.06f;
    public static final float APPROACH_SPEED = 1.001f;
    public static final float SCALE_SPEED = 1.1f;
    public static final float ATTACK_SPEED = 0.01f;
    public static final float CURSOR_WIDTH = 0.24f;
    public static final float CURSOR_HEIGHT = 0.2666f;
    //カーソルを出現させる敵の幅
    public static final float CURSOR_APPEARANCE = 0.384f;
    /**
     * Claw growth factor per frame in attack(). Starting from the enemy's 0.2666 height, 0.2666 ×
     * 1.05^42 ≈ 2.0, so an attack lasts about 42 frames.
     */
    public static final float CLAW_SPEED = 1.05f;
    //ダメージを受けた状態の継続時間
    public static final int DAMAGE_TIME = 100;
    /**
     * mFreeInt slot counting the frames spent in DAMAGE.
     */
    public static final int DAMAGE_COUNT = 3;
    /**
     * Mode for the blinking damaged state, entered from hitSwod() or hitKnife().
     */
    public static final int DAMAGE = 4;
    //敵を削除するためのモード
    public static final int DELETE = 5;
    /**
     * Alpha step per frame while deleting; from 1.0 an enemy fades out in about 20 frames.
     */
    public static final float DELETE_SPEED = -0.05f;
    /**
     * Read from the database in the constructor; they stay 0 if no row matches.
     */
    public int mLife;
    public float mPower;
    /**
     * Game-coordinate point of the latest press. touch() measures release and move points against
     * it to tell a tap from a swipe.
     */
    public float mKnifeX;
    public float mKnifeY;
    //敵の変数
    public Enemy[] mEnemy;
    //カーソル、HIT範囲を出す
    public BaseObject[] mCorsor;
    /**
     * A claw grows out of its enemy during approach and attack; its alpha also serves as the
     * approach timer.
     */
    public BaseObject[] mClaw;


    public Enemy1_3() {
        mLife = 0;
        mPower = 0.0f;
        mKnifeX = 0.0f;
        mKnifeY = 0.0f;
        //DBから敵のパラメータを取得する
        Cursor cursor;
        // Every row is scanned. A row whose column 1 matches the name supplies life from column 4
        // and power from column 5, so a later match overwrites an earlier one. Non-numeric text in
        // those columns makes parseInt or parseFloat throw.
        cursor = GameDatabase.dbAdapter.getEnemyParam();
        //一行目へ移動
        cursor.moveToFirst();
        //該当する敵の体力と攻撃力を探す
        for (int i = 0; i < cursor.getCount(); i++) {
            //カーソルから取得するデータ
            if (cursor.getString(1).equalsIgnoreCase("enemy1_1")) {
                mLife = Integer.parseInt(cursor.getString(4));
                mPower = Float.parseFloat(cursor.getString(5));
            }
            //次の行へ移動 次の行がなければ false 返す
            cursor.moveToNext();
        }
        cursor.close();

        // All three arrays are sized MONSTER_MAX so that update() and the hit tests can address
        // them with one index.
        mEnemy = new Enemy[MONSTER_MAX];
        mCorsor = new BaseObject[MONSTER_MAX];
        mClaw = new BaseObject[MONSTER_MAX];

        for (int i = 0; i < mEnemy.length; i++) {
            //敵の初期化
            mEnemy[i] = new Enemy();
            //テクスチャーの位置を指定
            mEnemy[i].mTexture = 0;
            mEnemy[i].mTextureX = 0.0002f;
            mEnemy[i].mTextureY = 0.46875f;
            mEnemy[i].mTextureWidth = 0.03105f;
            mEnemy[i].mTextureHeight = 0.03125f;

            mEnemy[i].mPosition = new Vector2D();
            mEnemy[i].mWidth = MONSTER_WIDTH;
            mEnemy[i].mHeight = MONSTER_HEIGHT;
            //敵の位置 X軸の位置はランダムでY軸の位置は地面から現れる
            float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
            if (Global.rand.nextBoolean()) {
                x *= -1;
            }
            mEnemy[i].mPosition.mX = x;
            mEnemy[i].mPosition.mY = GROUND_LINE;
            //敵の移動速度
            mEnemy[i].mSpeed = 0.0f;
            mEnemy[i].mAngle = 0.0f;
            mEnemy[i].mAxisX = 0.0f;
            mEnemy[i].mAxisY = 0.0f;
            mEnemy[i].mAxisZ = 1.0f;
            //表示の有効変数
            mEnemy[i].mIsActive = false;
            mEnemy[i].mTurnAngle = 0.0f;
            //敵の色
            mEnemy[i].mColors = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
            //敵の実行モード
            mEnemy[i].mMode = Enemy1_3.WAIT;
            //敵のモードで使うのでモードの変数を指定
            mEnemy[i].mFreeInt = new int[INT_MAX];
            //出現モードに設定
            mEnemy[i].mFreeInt[Enemy1_3.NEXT_MODE] = Enemy1_3.APPEARANCE;
            //次のモードに移るためのカウンター エネミーの敵が出現するタイミングのカウンターを設定
            mEnemy[i].mFreeInt[Enemy1_3.WAIT_TIME] = Global.rand.nextInt(500);
            //カーソルの初期化
            mCorsor[i] = new BaseObject();
            //テクスチャーの位置を指定
            mCorsor[i].mTextureX = 0.90665f;
            mCorsor[i].mTextureY = 0.3207125f;
            mCorsor[i].mTextureWidth = 0.0619f;
            mCorsor[i].mTextureHeight = 0.0619f;
            mCorsor[i].mPosition = new Vector2D();
            //敵の大きさと同じサイズで初期化
            mCorsor[i].mWidth = CURSOR_WIDTH;
            mCorsor[i].mHeight = CURSOR_HEIGHT;
            //敵の位置に反映
            mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
            // The cursor starts hidden; update() shows it only once the enemy is at least
            // CURSOR_APPEARANCE wide in APPROACH.
            mCorsor[i].mIsActive = false;
            //初期の色
            mCorsor[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
            //爪の初期化
            mClaw[i] = new BaseObject();
            //テクスチャーの位置を指定
            mClaw[i].mTextureX = 0.90665f;
            mClaw[i].mTextureY = 0.3837008f;
            mClaw[i].mTextureWidth = 0.0619f;
            mClaw[i].mTextureHeight = 0.0619f;
            mClaw[i].mPosition = new Vector2D();
            //初期の段階では大きさを出さない
            mClaw[i].mWidth = 0.0f;
            // A zero size keeps the claw invisible until approach() copies the enemy's size into
            // it.
            mClaw[i].mHeight = 0.0f;
            //敵の位置に反映
            mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
            mClaw[i].mIsActive = false;
            //初期の色
            mClaw[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
        }
    }

    /**
     * Handles each enemy's mode, then moves its cursor onto it and hides the cursor whenever the
     * enemy is inactive.
     */
    public void update() {
        for (int i = 0; i < mEnemy.length; i++) {
            switch (mEnemy[i].mMode) {
                //待ち状態
                case WAIT:
                    wait(mEnemy[i]);
                    break;
                // APPEARANCE is reached only through WAIT, which copies NEXT_MODE into mMode.
                case APPEARANCE:
                    appearance(mEnemy[i]);
                    break;
                //近づきモード
                case APPROACH:
                    approach(mEnemy[i], mClaw[i]);
                    //カーソルを出す判定
                    if (mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
                        //カーソルの有効化
                        mCorsor[i].mIsActive = true;
                        //カーソルの色を出現に設定
                        mCorsor[i].mColors[3] = 1.0f;
                    }
                    // This tests the follow-up mode stored in the NEXT_MODE slot, not mMode.
                    if (mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK) {
                        //爪の位置を合わせる
                        mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
                        mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
                        mClaw[i].mColors[3] = 1.0f;
                        //爪の有効化
                        mClaw[i].mIsActive = true;
                    }
                    break;
                //敵の攻撃
                case ATTACK:
                    attack(mEnemy[i], mClaw[i]);
                    break;
                case DAMAGE:
                    //点滅させる
                    mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
                    // Visibility flips every 10 frames, so across the 100-frame DAMAGE_TIME the
                    // enemy blinks ten times (at counts 10, 20 … 100) before it is forced visible.
                    if (mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0) {
                        if (mEnemy[i].mIsActive) {
                            mEnemy[i].mIsActive = false;
                        } else {
                            mEnemy[i].mIsActive = true;
                        }
                    }

                    if (DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT]) {
                        //敵は復活
                        mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
                        mEnemy[i].mIsActive = true;
                        // This tests the enemy's own mLife, not this class's field; zero or less
                        // sends the enemy to DELETE instead of back into the cycle.
                        if (mEnemy[i].mLife <= 0.0f) {
                            //モードを削除状態に変更
                            mEnemy[i].mMode = DELETE;
                        } else {
                            // The size and the y of 0.0 set here get replaced: mIsActive is set
                            // false below, so appearance() takes its inactive branch and resets
                            // the size to 0.01 and y to GROUND_LINE.
                            mEnemy[i].mWidth = MONSTER_WIDTH;
                            mEnemy[i].mHeight = MONSTER_HEIGHT;
                            //敵の位置 X軸の位置はランダム
                            float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
                            if (Global.rand.nextBoolean()) {
                                x *= -1;
                            }
                            mEnemy[i].mPosition.mX = x;
                            mEnemy[i].mPosition.mY = 0.0f;
                            mEnemy[i].mIsActive = false;
                            //モードを待ち状態に
                            mEnemy[i].mMode = Enemy1_3.WAIT;
                            // A fresh array also clears DAMAGE_COUNT and HIT_ATTACK along with
                            // every other slot.
                            mEnemy[i].mFreeInt = new int[INT_MAX];
                            //出現モードに設定
                            mEnemy[i].mFreeInt[Enemy1_3.NEXT_MODE] = Enemy1_3.APPEARANCE;
                            //次のモードに移るためのカウンター エネミーの敵が出現するタイミングのカウンターを設定
                            mEnemy[i].mFreeInt[Enemy1_3.WAIT_TIME] = Global.rand.nextInt(500);
                        }
                    }
                    break;

                //敵削除をするためのモード
                case DELETE:
                    // delete() fades the claw, and the code below fades it again. In DELETE the
                    // claw's alpha therefore falls by 0.1 per frame, while the enemy's falls by
                    // 0.05.
                    delete(mEnemy[i], mClaw[i]);
                    //カーソルを削除する
                    mCorsor[i].mColors[3] += DELETE_SPEED;
                    //爪を消す
                    mClaw[i].mColors[3] += DELETE_SPEED;
                    break;
            }
            //カーソルの位置を更新
            mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
            mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
            //敵が消えたらカーソルも消す
            if (!mEnemy[i].mIsActive) {
                // Only the APPROACH branch turns the cursor back on, so a cursor hidden during a
                // damage blink stays hidden.
                mCorsor[i].mIsActive = false;
            }
        }
    }

    //待ち状態の処理
    public void wait(BaseObject enemy) {
        //カウンター減らす
        enemy.mFreeInt[WAIT_TIME]--;
        //待ち状態の終了判定
        if (enemy.mFreeInt[WAIT_TIME] <= 0) {
            // A counter that starts at 0, which nextInt(500) can return, drops to -1 and switches
            // mode on its first frame; clamping keeps the slot at 0.
            enemy.mFreeInt[WAIT_TIME] = 0;
            //次のモードに切り替え
            enemy.mMode = enemy.mFreeInt[NEXT_MODE];
        }
    }

    //出現の処理
    public void appearance(BaseObject enemy) {
        // The first call on an inactive enemy respawns it tiny on the ground line; later calls
        // grow it toward full size.
        if (enemy.mIsActive) {
            //敵を大きくして近づいているように見せる
            enemy.mWidth *= SCALE_SPEED;
            // Starting from 0.01, the width passes 0.24 after 34 frames (0.01 × 1.1^34 ≈ 0.25),
            // before the height reaches 0.2666, so both are clamped to full size.
            enemy.mHeight *= SCALE_SPEED;
            //近づき状態の終了判定
            if (enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT) {
                // Growth ends here, and after a 50-frame wait the enemy moves to APPROACH.
                enemy.mWidth = MONSTER_WIDTH;
                enemy.mHeight = MONSTER_HEIGHT;
                //敵の移動速度を設定
                enemy.mSpeed = JUMP_SPEED;
                enemy.mMode = WAIT;
                //次のモードは近づきモードにする
                enemy.mFreeInt[NEXT_MODE] = APPROACH;
                //待ち時間を設定
                enemy.mFreeInt[WAIT_TIME] = 50;
            }
        } else {
            enemy.mIsActive = true;
            //敵の大きさを更新
            enemy.mWidth = 0.01f;
            enemy.mHeight = 0.01f;
            //敵の位置を変更
            float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f;
            if (Global.rand.nextBoolean()) {
                x *= -1;
            }
            enemy.mPosition.mX = x;
            enemy.mPosition.mY = GROUND_LINE;
            //色を表示
            enemy.mColors[3] = 1.0f;
        }
    }

    //自機近づきモードの処理
    public void approach(BaseObject enemy, BaseObject claw) {
        //敵が消えている時に再出現させる
        if (enemy.mColors[3] == 0.0f) {
            //敵の位置
            float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - enemy.mWidth * 0.5f;
            // This respawn runs only when alpha is exactly 0. It puts the enemy at a random ground
            // position and zeroes its speed.
            if (Global.rand.nextBoolean()) {
                x *= -1;
            }
            enemy.mPosition.mX = x;
            enemy.mPosition.mY = GROUND_LINE;
            //色を表示
            enemy.mColors[3] = 1.0f;
            //敵の移動速度
            enemy.mSpeed = 0.0f;
        }
        // While the claw is inactive, it is placed on the enemy at the enemy's size and fully
        // transparent. Its alpha then rises by ATTACK_SPEED (0.01) per frame, so the switch to
        // ATTACK comes after about 100 frames.
        if (!claw.mIsActive) {
            claw.mIsActive = true;
            //位置の更新
            claw.mPosition.mX = enemy.mPosition.mX;
            claw.mPosition.mY = enemy.mPosition.mY;
            //大きさの更新
            claw.mWidth = enemy.mWidth;
            claw.mHeight = enemy.mHeight;
            //透明から表示を始める
            claw.mColors[3] = 0.0f;
        }
        //少しずつ表示
        claw.mColors[3] += ATTACK_SPEED;
        //攻撃モードの設定
        if (claw.mColors[3] >= 1.0f) {
            //色を調整
            claw.mColors[3] = 1.0f;
            //モードを攻撃に切り替え
            enemy.mMode = ATTACK;
        }
    }

    //攻撃モードの処理
    public void attack(BaseObject enemy, BaseObject claw) {
        // The claw grows by 5% per frame from the size approach() gave it.
        claw.mWidth *= CLAW_SPEED;
        claw.mHeight *= CLAW_SPEED;
        //幅チェック
        if (2.0f <= claw.mWidth || 2.0f <= claw.mHeight) {
            //待ち状態の後に削除状態に変更
            enemy.mMode = Enemy1_3.WAIT;
            // After an attack, a 50-frame WAIT leads to DELETE; the enemy stays active and visible
            // during the wait.
            enemy.mFreeInt[NEXT_MODE] = Enemy1_3.DELETE;
            enemy.mFreeInt[WAIT_TIME] = 50;
            // Index HIT_ATTACK is set to 1 when an attack ends. It is cleared only when the array
            // is reallocated after damage.
            enemy.mFreeInt[HIT_ATTACK] = 1;
        }
    }

    /**
     * Fades the enemy and its claw together. Once the enemy's alpha reaches 0, both are
     * deactivated and the enemy is queued to reappear after a random wait of 0 to 499 frames.
     */
    public void delete(BaseObject enemy, BaseObject claw) {
        enemy.mColors[3] += DELETE_SPEED;
        claw.mColors[3] += DELETE_SPEED;
        //削除の終了判定
        if (enemy.mColors[3] <= 0.0f) {
            // Clamping leaves alpha at exactly 0, and appearance() restores it to 1 when the enemy
            // respawns.
            enemy.mColors[3] = 0.0f;
            enemy.mIsActive = false;
            claw.mIsActive = false;
            //敵の初期化
            enemy.mMode = Enemy1_3.WAIT;
            enemy.mFreeInt[NEXT_MODE] = Enemy1_3.APPEARANCE;
            enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
        }
    }

    /**
     * Sword swipe test. Each active enemy's box is widened by Global.mHitSword scaled by the
     * display rates, and only enemies in APPROACH that are at least CURSOR_APPEARANCE wide count.
     * Every enemy containing the point is set to DAMAGE, and the result tells whether any was.
     */
    public boolean hitSwod(float x, float y) {
        boolean isHit = false;
        for (int i = 0; i < mEnemy.length; i++) {
            if (mEnemy[i].mIsActive) {
                //HITを判定する座標を求める
                float leftX = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
                float rightX = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitSword);
                float downY = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitSword);
                float upY = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitSword);

                //近づき状態で範囲内に入った時のみ有効にする
                if (mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE) {
                    if (x >= leftX && x <= rightX && y >= downY && y <= upY) {
                        isHit = true;
                        mEnemy[i].mMode = DAMAGE;
                    }
                }
            }
        }
        return isHit;
    }

    /**
     * Knife tap test. Only active enemies in APPROACH whose cursor is hidden count, and at most
     * one of them, the widest one containing the point, is set to DAMAGE.
     */
    public boolean hitKnife(float x, float y) {
        boolean isHit = false;
        int hitIndex = 0;
        for (int i = 0; i < mEnemy.length; i++) {
            if (mEnemy[i].mIsActive) {
                //HITを判定する座標を求める
                float leftX = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f - (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
                float rightX = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f + (float) (Global.DISPLAY_RATE_W * Global.mHitKnife);
                float downY = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f - (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);
                float upY = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f + (float) (Global.DISPLAY_RATE_H * Global.mHitKnife);

                //カーソルが表示されていない近づき状態の時のみ処理する
                if (!mCorsor[i].mIsActive && mEnemy[i].mMode == APPROACH) {
                    //範囲内かチェック
                    if (x >= leftX && x <= rightX && y >= downY && y <= upY) {
                        if (!isHit) {
                            hitIndex = i;
                        }
                        isHit = true;
                        //一番大きい敵を対象にする
                        if (mEnemy[i].mWidth > mEnemy[hitIndex].mWidth) {
                            // The first hit seeds hitIndex, and later hits replace it only when
                            // strictly wider, so on equal widths the lower index wins.
                            hitIndex = i;
                        }
                    }
                }
            }
        }
        if (isHit) {
            // Applied after the loop so that only the chosen enemy changes mode.
            mEnemy[hitIndex].mMode = DAMAGE;
        }
        return isHit;
    }

    /**
     * Returns 0 for presses, moves and swipes, 1 for a tap that missed and 2 for a tap that hit an
     * enemy.
     */
    public int touch(MotionEvent motionEvent) {
        //アクションとポインタのインデックスを取り出す
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // Index of the pointer that went down or up; getX and getY take this index.
        int actionIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

        float x = 0.0f;
        float y = 0.0f;
        int ret = 0;
        //Androidのxとyをゲーム座標に変換
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Maps screen x 0..width to -1.5..1.5 and y 0..height to 1..-1, so up is positive.
                // For example, on a 1080-wide screen, x 270 gives 3/1080 × 270 − 1.5 = −0.75.
                x = 3.0f / Global.mDisplayWidth * motionEvent.getX(actionIndex) - 1.5f;
                y = (2.0f / Global.mDisplayHeight * motionEvent.getY(actionIndex) - 1.0f) * -1.0f;
                // Every press, including a second finger, overwrites the stored origin.
                mKnifeX = x;
                mKnifeY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                {
                    // A release more than 0.1 from the press on either axis is a swipe, and
                    // exactly 0.1 still counts as a tap. For example, a press at x 0.2 and a
                    // release at 0.35 gives 0.2 + 0.1 < 0.35, so it is a swipe.
                    x = 3.0f / Global.mDisplayWidth * motionEvent.getX(actionIndex) - 1.5f;
                    y = (2.0f / Global.mDisplayHeight * motionEvent.getY(actionIndex) - 1.0f) * -1.0f;
                    //重なりの判定
                    if (mKnifeX + 0.1 < x || mKnifeX - 0.1 > x || mKnifeY + 0.1 < y || mKnifeY - 0.1 > y) {
                        hitSwod(x, y);
                    } else {
                        //クリック判定
                        ret = hitKnife(x, y) ? 2 : 1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                    // Every pointer is tested against the single stored origin, and each one more
                    // than 0.1 away runs a sword test, so a drag can damage enemies before
                    // release.
                    final int pointerCount = motionEvent.getPointerCount();
                    for (int i = 0; i < pointerCount; i++) {
                        x = 3.0f / Global.mDisplayWidth * motionEvent.getX(i) - 1.5f;
                        y = (2.0f / Global.mDisplayHeight * motionEvent.getY(i) - 1.0f) * -1.0f;
                        //重なりの判定
                        if (mKnifeX + 0.1 < x || mKnifeX - 0.1 > x || mKnifeY + 0.1 < y || mKnifeY - 0.1 > y) {
                            hitSwod(x, y);
                        }
                    }
                }
                break;
        }
        // ret stays 0 unless a tap was released.
        return ret;
    }
}
