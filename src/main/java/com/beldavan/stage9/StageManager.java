/*
 * Runs one stage of the game. It owns the background, tire track, flick handler, three enemy
 * groups, the player, the knives and the remaining-enemy counter. Each frame, upload advances
 * every part, turns enemy modes and flags into lost life and gained experience, and calls
 * stageEnd, which counts down after a clear or a defeat and then switches Global.mGameScene to
 * RESULT. draw packs every active sprite into one batch drawn with a single texture, then lets the
 * tire track draw itself. touch passes each event to the flick handler and every enemy group,
 * placing a free knife at the touch point whenever a group answers with a nonzero mode.
 */
package com.beldavan.stage9;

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
 * All parts are created when the object is built, and this class never replaces them. upload, draw
 * and touch read and write the parts' public fields directly, with no accessors in between. The
 * static mEnemyCount and the Global scene fields are state shared with code outside this object,
 * so two live instances see the same enemy count.
 */
public class StageManager {

    /**
     * Only its inner mBg sprite is used here, as the first quad written in the batch. Nothing in
     * this class calls an update on it, so it changes only if other code moves or recolors it.
     */
    public BackGroundManager mBg = new BackGroundManager();

    /**
     * Advanced first in upload and drawn by its own draw call after the sprite batch is finished.
     * The constructor also hands this same object to mFlick, so the flick handler and this class
     * work on one track.
     */
    public TireTrack mTrack = new TireTrack();

    /**
     * Receives every touch event before any enemy group sees it, and the boolean it returns is the
     * value touch returns. This class never updates or draws it.
     */
    public FlickManager mFlick = new FlickManager();

    /**
     * Each enemy group is read through three arrays: mEnemy, mCorsor and mClaw. draw indexes
     * mCorsor and mClaw with slot numbers running up to mEnemy.length, so both must be at least as
     * long as mEnemy. The group's touch returns an int mode that decides whether a knife is
     * placed.
     */
    public Enemy1_1 mEnemy1 ;

    /**
     * Second enemy group, scanned in upload with the same ATTACK and DAMAGE rules as mEnemy1. It
     * is written last of the three groups in draw, so its bodies and claws lie over those of the
     * other two groups.
     */
    public Enemy1_2 mEnemy1_2 ;

    /**
     * Third enemy group. Unlike the other two, it reports a touch on the player through its
     * HIT_ATTACK flag rather than through mode ATTACK. It is the first group written in draw, so
     * the other groups' sprites lie over it.
     */
    public Enemy1_3 mEnemy1_3 ;

    /**
     * Its mLife.mLife is lowered by upload and tested by stageEnd, and its mLevel receives
     * experience. Both mLevel and mLife supply the gauge sprites drawn near the end of the batch,
     * and mLevel also supplies the logo and digits.
     */
    public PlayerManager mPlayer;

    /**
     * mKnife and mStab are parallel arrays: both draw passes read mStab[i] for every i below
     * mKnife.length, so mStab must be at least as long. touch activates inactive mKnife slots; no
     * code here ever deactivates them again.
     */
    public KnifeManager mKnife ;

    /**
     * Its mCounter field is lowered together with mEnemyCount in upload, one per hit, so both
     * start at ENEMY_MAX and fall in step. Its mNumber digit sprites are the last quads written in
     * the batch.
     */
    public MonsterCounter mCounter ;

    /**
     * Number of hits that clears the stage: mEnemyCount starts here, and a clear is reported once
     * it reaches 0 or less. The same value seeds the MonsterCounter, so changing it changes both
     * the clear condition and the displayed starting count.
     */
    public static final int ENEMY_MAX = 38 ;
    /**
     * This field is static, so it is shared by all StageManager instances. The constructor puts it
     * back to ENEMY_MAX, and so does stageEnd.
     */
    public static int mEnemyCount = ENEMY_MAX ;

    /**
     * Number of stageEnd calls between the stage ending and the switch to RESULT. upload calls
     * stageEnd once per frame, so with no other caller the delay is 100 frames from the first
     * frame the end is seen.
     */
    public static final int END_TIME = 100 ;
    /**
     * Per-instance countdown, lowered only on calls that find the stage over, and restored to
     * END_TIME on the call that switches the scene.
     */
    public int mEndTime = END_TIME ;

    /**
     * コンストラクタ
     */
    public StageManager() {

        // The flick handler is given the very TireTrack object that upload updates and draw draws,
        // so whatever the flick handler records in its mTrack shows up in this stage's track.
        mFlick.mTrack = mTrack ;

        // The groups, player and knife manager built here are dereferenced by upload, draw and
        // touch without any null check, so all of them must exist before the first frame.
        mEnemy1 = new Enemy1_1();

        mEnemy1_2 = new Enemy1_2();

        mEnemy1_3 = new Enemy1_3();

        mPlayer = new PlayerManager();

        mKnife = new KnifeManager() ;

        mEnemyCount = ENEMY_MAX ;
        // The counter starts from the same value as mEnemyCount, and upload lowers both by one per
        // hit, so they stay equal until stageEnd resets mEnemyCount. stageEnd leaves the counter's
        // own value untouched.
        mCounter = new MonsterCounter(ENEMY_MAX);
    }


    /**
     * 制御
     */

    public void upload() {
        // Every part is advanced before the scans below, so the modes and flags read there are the
        // ones set during this frame's updates. The knives are updated before the enemies, and the
        // player after them; the life and experience change computed below is applied only after
        // all of these updates.
        mTrack.update();
        mKnife.update();
        mEnemy1.update();
        mEnemy1_2.update();
        mEnemy1_3.update();
        mPlayer.update();

        // touchCount collects life lost and hitCount collects experience gained over all three
        // groups this frame. Example: two mEnemy1 members in mode ATTACK and one mEnemy1_3 with
        // its flag raised give touchCount 3.
        int touchCount = 0 ;
        int hitCount = 0 ;
        // The scan visits every mEnemy slot whether or not it is active, so only the mode and flag
        // checks decide what counts.
        for(int i=0 ; i<mEnemy1.mEnemy.length ; i++) {
            // An enemy in mode ATTACK costs one life on every frame it stays in mode ATTACK.
            if(mEnemy1.mEnemy[i].mMode == Enemy1_1.ATTACK) {
                touchCount ++ ;
            }
            // A hit is mode DAMAGE with mFreeInt[DAMAGE_COUNT] equal to 1. This loop leaves the flag
            // as it is, so every frame in which both hold counts again. Counting continues after the
            // stage is over, so mEnemyCount can drop below 0; the checks elsewhere use <= 0.
            if(mEnemy1.mEnemy[i].mMode == Enemy1_1.DAMAGE && mEnemy1.mEnemy[i].mFreeInt[Enemy1_1.DAMAGE_COUNT] == 1) {
                hitCount ++ ;
                mEnemyCount -- ;
                mCounter.mCounter -- ;
            }
        }
        // Same rules as the mEnemy1 loop, but tested with Enemy1_2's own ATTACK, DAMAGE and
        // DAMAGE_COUNT constants: mode ATTACK costs a life for each frame it lasts, and a DAMAGE
        // hit lowers both enemy counts.
        for(int i=0 ; i<mEnemy1_2.mEnemy.length ; i++) {
            if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.ATTACK) {
                touchCount ++ ;
            }
            if(mEnemy1_2.mEnemy[i].mMode == Enemy1_2.DAMAGE && mEnemy1_2.mEnemy[i].mFreeInt[Enemy1_2.DAMAGE_COUNT] == 1) {
                hitCount ++ ;
                mEnemyCount -- ;
                mCounter.mCounter -- ;
            }
        }
        // The third group is scanned over every slot as well; its touches come from the flag
        // checked below, while its hits follow the same DAMAGE rule as the other two groups.
        for(int i=0 ; i<mEnemy1_3.mEnemy.length ; i++) {
            // mEnemy1_3 signals a touch with a one-shot flag rather than mode ATTACK. Clearing the
            // flag here makes each raised flag cost one life exactly once.
            if(mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] == 1) {
                mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.HIT_ATTACK] = 0 ;
                touchCount ++ ;
            }
            if(mEnemy1_3.mEnemy[i].mMode == Enemy1_3.DAMAGE && mEnemy1_3.mEnemy[i].mFreeInt[Enemy1_3.DAMAGE_COUNT] == 1) {
                hitCount ++ ;
                mEnemyCount -- ;
                mCounter.mCounter -- ;
            }
        }
        // Runs after all the decrements, so its update sees this frame's hits.
        mCounter.update();

        // stageEnd runs here once per upload call, so the end countdown advances one step per
        // frame. It is evaluated after mEnemyCount has been lowered but before life is reduced.
        // Example: if the last hits drop mEnemyCount from 1 to 0, stageEnd already returns true
        // and those hits add no experience; if touches drop life from 1 to 0, the end is first
        // seen on the next frame. While the stage is over, life and experience stay frozen.
        if(!stageEnd() ) {
            // Life can go below zero: life 2 with touchCount 3 gives -1, which stageEnd still
            // treats as a defeat through its <= 0 test.
            mPlayer.mLife.mLife -= touchCount ;
            // addExp receives the frame's hit total, for example 2 when two enemies met the DAMAGE
            // rule in this frame, and 0 on frames with no hits.
            mPlayer.mLevel.addExp(hitCount);
        }
    }

    /**
     * Reports whether the stage is over, either because every enemy was hit or because life is
     * gone. While it is over, each call counts mEndTime down by one. After END_TIME calls (99, 98,
     * down to 0) it switches Global.mGameScene to RESULT and restores mEndTime and mEnemyCount for the
     * next run. Each extra call per frame shortens the delay before the switch.
     */
    public boolean stageEnd() {

        // The two tests are independent, so a clear and a defeat on the same frame are both seen,
        // and either one alone ends the stage.
        boolean end = false ;
        if(mEnemyCount <= 0 ) {
            end = true ;
        }
        if(mPlayer.mLife.mLife <= 0 ) {
            end = true ;
        }

        // Only calls that find the stage over lower mEndTime. The value returned is the one
        // computed above, before any reset, so the call that switches the scene still returns
        // true.
        if(end) {
            mEndTime -- ;
            if(mEndTime <= 0) {

                // Clear is tested before defeat. When both hold on the same tick, both branches
                // run. Both set RESULT and reset the counters, and isGameClear stays true from
                // the clear branch, because the defeat branch does not touch it.
                if(mEnemyCount <= 0) {
                    // Restoring mEnemyCount to 38 makes later calls on this object stop reporting
                    // a clear, and restoring mEndTime gives the next end a full countdown.
                    mEndTime = END_TIME ;
                    mEnemyCount = ENEMY_MAX ;
                    Global.mGameScene = Global.RESULT ;
                    // The defeat branch never writes this flag, so a defeat on its own leaves
                    // Global.isGameClear at whatever value it already held.
                    Global.isGameClear = true ;
                    //データベースに保存
                    GameDatabase.stageRerease(10);
                    GameDatabase.collectionRerease(9);

                }
                // The clear branch above has already reset mEnemyCount, so this test depends only
                // on the player's life.
                if(mPlayer.mLife.mLife <= 0 ) {

                    // mPlayer.mLife.mLife is not restored here, so if this object is asked again
                    // it still reports the stage over and the countdown runs again from END_TIME.
                    mEndTime = END_TIME ;
                    mEnemyCount = ENEMY_MAX ;
                    Global.mGameScene = Global.RESULT ;
                }
            }
        }
        return end ;
    }


    /**
     * 描画
     */
    public void draw(GL10 gl) {
        // Any exception while building or drawing ends this frame's draw and is logged. GL state
        // already enabled above stays enabled.
        try {
            // Each fragment is weighted by its alpha, which the per-vertex colors supply. Blending
            // is enabled for the whole batch and disabled again after the draw call.
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);



            // First pass: count every quad the second pass will write, so the three arrays can be
            // sized exactly. A sprite added to the second pass must be counted here as well, or
            // the writes run past the end of the arrays. Such an overrun throws, is caught and
            // logged, and nothing is drawn that frame.
            int activeCount = 0;

            // A mCorsor is counted whenever it is active, even when its enemy is inactive and the
            // second pass skips it, so this total can exceed the quads actually written. The draw
            // call therefore uses the second pass's own tally, not this one.
            if (mBg.mBg.mIsActive) {
                activeCount++;
            }
            // Each enemy slot adds up to three quads, for the body, its mCorsor and its mClaw,
            // each checked on its own.
            for(int i=0 ; i<mEnemy1_3.mEnemy.length ; i++) {
                if (mEnemy1_3.mEnemy[i].mIsActive) {
                    activeCount++;
                }
                if(mEnemy1_3.mCorsor[i].mIsActive) {
                    activeCount ++ ;
                }
                if(mEnemy1_3.mClaw[i].mIsActive) {
                    activeCount ++ ;
                }
            }
            for(int i=0 ; i<mEnemy1.mEnemy.length ; i++) {
                if (mEnemy1.mEnemy[i].mIsActive) {
                    activeCount++;
                }
                if(mEnemy1.mCorsor[i].mIsActive) {
                    activeCount ++ ;
                }
                if(mEnemy1.mClaw[i].mIsActive) {
                    activeCount ++ ;
                }
            }
            for(int i=0 ; i<mEnemy1_2.mEnemy.length ; i++) {
                if (mEnemy1_2.mEnemy[i].mIsActive) {
                    activeCount++;
                }
                if(mEnemy1_2.mCorsor[i].mIsActive) {
                    activeCount ++ ;
                }
                if(mEnemy1_2.mClaw[i].mIsActive) {
                    activeCount ++ ;
                }
            }
            // HUD sprites: the level logo, each level digit and each counter digit, then the level
            // and life gauge sets of three sprites each.
            if(mPlayer.mLevel.mLogoLevel.mIsActive) {
                activeCount ++ ;
            }
            for(int i=0 ; i<mPlayer.mLevel.mNumber.mScore.length ; i++) {
                if(mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
                    activeCount ++ ;
                }
            }
            for(int i=0 ; i<mCounter.mNumber.mScore.length ; i++) {
                if(mCounter.mNumber.mScore[i].mIsActive) {
                    activeCount ++ ;
                }
            }
            if(mPlayer.mLevel.mBar.mIsActive) {
                activeCount ++ ;
            }
            if(mPlayer.mLevel.mGauge.mIsActive) {
                activeCount ++ ;
            }
            if(mPlayer.mLevel.mGaugeBack.mIsActive) {
                activeCount ++ ;
            }
            if(mPlayer.mLife.mBar.mIsActive) {
                activeCount ++ ;
            }
            if(mPlayer.mLife.mGauge.mIsActive) {
                activeCount ++ ;
            }
            if(mPlayer.mLife.mGaugeBack.mIsActive) {
                activeCount ++ ;
            }
            // Each knife slot adds up to two quads, the knife and the stab at the same index,
            // checked independently.
            for(int i=0 ; i<mKnife.mKnife.length ; i++) {
                if(mKnife.mKnife[i].mIsActive) {
                    activeCount ++ ;
                }
                if(mKnife.mStab[i].mIsActive) {
                    activeCount ++ ;
                }
            }


            // Each quad is two triangles, six vertices: 12 floats of x,y positions, 24 floats of
            // RGBA colors and 12 floats of texture coordinates. Example: 5 counted quads give
            // arrays of 60, 120 and 60 floats.
            float[] vertices = new float[activeCount * 12];
            float[] colors = new float[activeCount * 24];
            float[] coords = new float[activeCount * 12];

            // drawObjectMax keeps the first-pass total; the guards below compare the running count
            // of written quads against it.
            int drawObjectMax = activeCount;

            // activeCount is reused as the number of quads written so far, and its final value is
            // what glDrawArrays receives.
            activeCount = 0;
            // The three cursors advance together: after n quads, vindex and tindex are 12n and
            // cindex is 24n. Every block below must write exactly 12, 24 and 12 values, or later
            // quads pair positions with the wrong colors and texture regions.
            int vindex = 0, cindex = 0, tindex = 0;
            // Scratch center and size values, overwritten by each sprite block before use.
            float ww = 0 , hh = 0 , xx = 0 , yy = 0 ;

            // The background is written first. Triangles in one glDrawArrays call are drawn in
            // array order, so every quad written after it blends over it.
            if (mBg.mBg.mIsActive) {
                // The background is the first quad, so activeCount is 0 whenever this guard is
                // reached.
                if (activeCount <= drawObjectMax) {

                xx = mBg.mBg.mPosition.mX;
                yy = mBg.mBg.mPosition.mY;
                ww = mBg.mBg.mWidth;
                hh = mBg.mBg.mHeight;
                // Positions are quad centers, so halving width and height gives the offsets to the
                // edges. Example: center x 0.2 and width 0.4 give left 0.0 and right 0.4; center y
                // 0.5 and height 0.2 give top 0.6 and bottom 0.4, with y growing upward.
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                // Vertex order is (left,top), (right,top), (left,bottom), then (right,top),
                // (left,bottom), (right,bottom): two triangles sharing the top-right to
                // bottom-left diagonal. The color and texture blocks follow the same six-vertex
                // order, and every later block repeats it.
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                // The same RGBA value goes to all six vertices, so the whole sprite is tinted and
                // faded uniformly.
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mBg.mBg.mColors[0];
                    colors[cindex++] = mBg.mBg.mColors[1];
                    colors[cindex++] = mBg.mBg.mColors[2];
                    colors[cindex++] = mBg.mBg.mColors[3];
                }
                // Texture coordinates pair with the vertex order above: the top vertices use
                // mTextureY and the bottom ones mTextureY plus mTextureHeight, so the first row of
                // the texture region lands at the top of the quad.
                coords[tindex++] = mBg.mBg.mTextureX;
                coords[tindex++] = mBg.mBg.mTextureY;
                coords[tindex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
                coords[tindex++] = mBg.mBg.mTextureY;
                coords[tindex++] = mBg.mBg.mTextureX;
                coords[tindex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
                coords[tindex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
                coords[tindex++] = mBg.mBg.mTextureY;
                coords[tindex++] = mBg.mBg.mTextureX;
                coords[tindex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
                coords[tindex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
                coords[tindex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
                activeCount++;
                }
            }

            // Draw order of each enemy group, narrowest first; reused for the claws
            int enemyOrder3[] = new int[mEnemy1_3.mEnemy.length];
            {
                // sortArray is another name for enemyOrder3, so the order computed here stays
                // available to the claw loop after this block ends.
                int sortArray[] = enemyOrder3;
                // Cloning an array copies only the array, not its elements, so tempEnemy holds the
                // same enemy objects as mEnemy1_3.mEnemy; only the order of tempEnemy is private.
                // The loop below therefore writes mFreeInt[SORT_INDEX] on the live enemies, and
                // slot SORT_INDEX of every enemy is overwritten with its own index on every draw,
                // so no other code can keep data there.
                BaseObject tempEnemy[] = mEnemy1_3.mEnemy.clone();
                // Reading tempEnemy[0] throws when the group has no enemies; the outer catch then
                // logs it and nothing is drawn that frame.
                BaseObject swap = tempEnemy[0];
                for(int i=0 ; i<tempEnemy.length ; i++) {
                    // Each enemy is tagged with its slot before the sort, so after sorting the tag
                    // maps each sorted position back to the original slot.
                    tempEnemy[i].mFreeInt[Enemy1_3.SORT_INDEX] = i ;
                }
                // Full i-by-j pass that swaps whenever the i-th width is smaller than the j-th; it
                // ends in ascending width order after n times n comparisons. Example: widths 3,1,2
                // become 1,3,2 at i=1, then 1,2,3 at i=2. Enemies of equal width need not keep
                // their slot order.
                for (int i=0 ; i<mEnemy1_3.mEnemy.length ; i++) {
                    for(int j=0 ; j<mEnemy1_3.mEnemy.length ; j++) {
                        if(tempEnemy[i].mWidth < tempEnemy[j].mWidth) {
                            swap = tempEnemy[i] ;
                            tempEnemy[i] = tempEnemy[j] ;
                            tempEnemy[j] = swap ;
                        }
                    }
                }
                // sortArray receives slot numbers narrowest first: widths 3,1,2 in slots 0,1,2
                // give 1,2,0.
                for(int i=0 ; i<sortArray.length ; i++) {
                    sortArray[i] = tempEnemy[i].mFreeInt[Enemy1_3.SORT_INDEX];
                }

                // Walking in this order writes narrow enemies before wide ones, so wider enemies
                // are drawn over narrower ones. Inactive slots are skipped without changing the
                // order of the rest.
                for (int i = 0; i < mEnemy1_3.mEnemy.length; i++) {


                    if (mEnemy1_3.mEnemy[sortArray[i]].mIsActive) {
                        // This one guard covers both the body and the mCorsor quad written after
                        // it; the mCorsor write has no check of its own.
                        if (activeCount <= drawObjectMax) {

                            // mWidth serves both as the sort key and as the quad size, so an
                            // enemy's place in the draw order follows its size in the same frame.
                            ww = mEnemy1_3.mEnemy[sortArray[i]].mWidth;
                            hh = mEnemy1_3.mEnemy[sortArray[i]].mHeight;
                            xx = mEnemy1_3.mEnemy[sortArray[i]].mPosition.mX;
                            yy = mEnemy1_3.mEnemy[sortArray[i]].mPosition.mY;
                            ww *= 0.5F;
                            hh *= 0.5F;
                            float leftX = -ww + xx;
                            float rightX = ww + xx;
                            float topY = hh + yy;
                            float bottomY = -hh + yy;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = bottomY;
                            for (int k = 0; k < 6; k++) {
                                colors[cindex++] = mEnemy1_3.mEnemy[sortArray[i]].mColors[0];
                                colors[cindex++] = mEnemy1_3.mEnemy[sortArray[i]].mColors[1];
                                colors[cindex++] = mEnemy1_3.mEnemy[sortArray[i]].mColors[2];
                                colors[cindex++] = mEnemy1_3.mEnemy[sortArray[i]].mColors[3];
                            }
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureX + mEnemy1_3.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureY + mEnemy1_3.mEnemy[sortArray[i]].mTextureHeight;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureX + mEnemy1_3.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureY + mEnemy1_3.mEnemy[sortArray[i]].mTextureHeight;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureX + mEnemy1_3.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1_3.mEnemy[sortArray[i]].mTextureY + mEnemy1_3.mEnemy[sortArray[i]].mTextureHeight;
                            activeCount++;

                            // The mCorsor quad reuses the enemy's rectangle computed above, with
                            // its own color and texture region. It follows its enemy directly in
                            // the arrays, so it lies over that enemy and under any wider enemy
                            // written later; the mCorsor of an inactive enemy is not written.
                            if(mEnemy1_3.mCorsor[sortArray[i]].mIsActive) {

                                vertices[vindex++] = leftX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = leftX;
                                vertices[vindex++] = bottomY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = leftX;
                                vertices[vindex++] = bottomY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = bottomY;
                                for (int k = 0; k < 6; k++) {
                                    colors[cindex++] = mEnemy1_3.mCorsor[sortArray[i]].mColors[0];
                                    colors[cindex++] = mEnemy1_3.mCorsor[sortArray[i]].mColors[1];
                                    colors[cindex++] = mEnemy1_3.mCorsor[sortArray[i]].mColors[2];
                                    colors[cindex++] = mEnemy1_3.mCorsor[sortArray[i]].mColors[3];
                                }
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureX + mEnemy1_3.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureY + mEnemy1_3.mCorsor[sortArray[i]].mTextureHeight;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureX + mEnemy1_3.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureY + mEnemy1_3.mCorsor[sortArray[i]].mTextureHeight;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureX + mEnemy1_3.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1_3.mCorsor[sortArray[i]].mTextureY + mEnemy1_3.mCorsor[sortArray[i]].mTextureHeight;
                                activeCount++;
                            }
                        }
                    }
                }
            }

            // mEnemy1 is sorted the same way with Enemy1_1.SORT_INDEX and written after mEnemy1_3,
            // so its sprites lie over that group's. enemyOrder1 is kept for this group's claw
            // loop.
            int enemyOrder1[] = new int[mEnemy1.mEnemy.length];
            {
                int sortArray[] = enemyOrder1;
                // As with mEnemy1_3, the clone shares the enemy objects, so SORT_INDEX is written
                // on the live mEnemy1 members.
                BaseObject tempEnemy[] = mEnemy1.mEnemy.clone();
                BaseObject swap = tempEnemy[0];
                for(int i=0 ; i<tempEnemy.length ; i++) {
                    tempEnemy[i].mFreeInt[Enemy1_1.SORT_INDEX] = i ;
                }
                for (int i=0 ; i<mEnemy1.mEnemy.length ; i++) {
                    for(int j=0 ; j<mEnemy1.mEnemy.length ; j++) {
                        if(tempEnemy[i].mWidth < tempEnemy[j].mWidth) {
                            swap = tempEnemy[i] ;
                            tempEnemy[i] = tempEnemy[j] ;
                            tempEnemy[j] = swap ;
                        }
                    }
                }
                for(int i=0 ; i<sortArray.length ; i++) {
                    sortArray[i] = tempEnemy[i].mFreeInt[Enemy1_1.SORT_INDEX];
                }

                for (int i = 0; i < mEnemy1.mEnemy.length; i++) {


                    if (mEnemy1.mEnemy[sortArray[i]].mIsActive) {
                        if (activeCount <= drawObjectMax) {

                            ww = mEnemy1.mEnemy[sortArray[i]].mWidth;
                            hh = mEnemy1.mEnemy[sortArray[i]].mHeight;
                            xx = mEnemy1.mEnemy[sortArray[i]].mPosition.mX;
                            yy = mEnemy1.mEnemy[sortArray[i]].mPosition.mY;
                            ww *= 0.5F;
                            hh *= 0.5F;
                            float leftX = -ww + xx;
                            float rightX = ww + xx;
                            float topY = hh + yy;
                            float bottomY = -hh + yy;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = bottomY;
                            for (int k = 0; k < 6; k++) {
                                colors[cindex++] = mEnemy1.mEnemy[sortArray[i]].mColors[0];
                                colors[cindex++] = mEnemy1.mEnemy[sortArray[i]].mColors[1];
                                colors[cindex++] = mEnemy1.mEnemy[sortArray[i]].mColors[2];
                                colors[cindex++] = mEnemy1.mEnemy[sortArray[i]].mColors[3];
                            }
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureX + mEnemy1.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureY + mEnemy1.mEnemy[sortArray[i]].mTextureHeight;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureX + mEnemy1.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureY + mEnemy1.mEnemy[sortArray[i]].mTextureHeight;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureX + mEnemy1.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1.mEnemy[sortArray[i]].mTextureY + mEnemy1.mEnemy[sortArray[i]].mTextureHeight;
                            activeCount++;

                            // This group's mCorsor likewise takes the enemy's rectangle and is
                            // written only when its enemy is active.
                            if (mEnemy1.mCorsor[sortArray[i]].mIsActive) {

                                vertices[vindex++] = leftX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = leftX;
                                vertices[vindex++] = bottomY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = leftX;
                                vertices[vindex++] = bottomY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = bottomY;
                                for (int k = 0; k < 6; k++) {
                                    colors[cindex++] = mEnemy1.mCorsor[sortArray[i]].mColors[0];
                                    colors[cindex++] = mEnemy1.mCorsor[sortArray[i]].mColors[1];
                                    colors[cindex++] = mEnemy1.mCorsor[sortArray[i]].mColors[2];
                                    colors[cindex++] = mEnemy1.mCorsor[sortArray[i]].mColors[3];
                                }
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureX + mEnemy1.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureY + mEnemy1.mCorsor[sortArray[i]].mTextureHeight;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureX + mEnemy1.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureY + mEnemy1.mCorsor[sortArray[i]].mTextureHeight;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureX + mEnemy1.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1.mCorsor[sortArray[i]].mTextureY + mEnemy1.mCorsor[sortArray[i]].mTextureHeight;
                                activeCount++;
                            }
                        }

                    }

                }
            }

            // mEnemy1_2 is written last of the three groups, over the other two, and its order is
            // kept in enemyOrder2 for its claws.
            int enemyOrder2[] = new int[mEnemy1_2.mEnemy.length];
            {
                int sortArray[] = enemyOrder2;
                // The clone again shares the enemy objects, so Enemy1_2.SORT_INDEX is overwritten
                // on each live member every frame.
                BaseObject tempEnemy[] = mEnemy1_2.mEnemy.clone();
                BaseObject swap = tempEnemy[0];
                for(int i=0 ; i<tempEnemy.length ; i++) {
                    tempEnemy[i].mFreeInt[Enemy1_2.SORT_INDEX] = i ;
                }
                for (int i=0 ; i<mEnemy1_2.mEnemy.length ; i++) {
                    for(int j=0 ; j<mEnemy1_2.mEnemy.length ; j++) {
                        if(tempEnemy[i].mWidth < tempEnemy[j].mWidth) {
                            swap = tempEnemy[i] ;
                            tempEnemy[i] = tempEnemy[j] ;
                            tempEnemy[j] = swap ;
                        }
                    }
                }
                for(int i=0 ; i<sortArray.length ; i++) {
                    sortArray[i] = tempEnemy[i].mFreeInt[Enemy1_2.SORT_INDEX];
                }


                for (int i = 0; i < mEnemy1_2.mEnemy.length; i++) {


                    if (mEnemy1_2.mEnemy[sortArray[i]].mIsActive) {
                        if (activeCount <= drawObjectMax) {

                            ww = mEnemy1_2.mEnemy[sortArray[i]].mWidth;
                            hh = mEnemy1_2.mEnemy[sortArray[i]].mHeight;
                            xx = mEnemy1_2.mEnemy[sortArray[i]].mPosition.mX;
                            yy = mEnemy1_2.mEnemy[sortArray[i]].mPosition.mY;
                            ww *= 0.5F;
                            hh *= 0.5F;
                            float leftX = -ww + xx;
                            float rightX = ww + xx;
                            float topY = hh + yy;
                            float bottomY = -hh + yy;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = bottomY;
                            for (int k = 0; k < 6; k++) {
                                colors[cindex++] = mEnemy1_2.mEnemy[sortArray[i]].mColors[0];
                                colors[cindex++] = mEnemy1_2.mEnemy[sortArray[i]].mColors[1];
                                colors[cindex++] = mEnemy1_2.mEnemy[sortArray[i]].mColors[2];
                                colors[cindex++] = mEnemy1_2.mEnemy[sortArray[i]].mColors[3];
                            }
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureX + mEnemy1_2.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureY + mEnemy1_2.mEnemy[sortArray[i]].mTextureHeight;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureX + mEnemy1_2.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureY;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureX;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureY + mEnemy1_2.mEnemy[sortArray[i]].mTextureHeight;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureX + mEnemy1_2.mEnemy[sortArray[i]].mTextureWidth;
                            coords[tindex++] = mEnemy1_2.mEnemy[sortArray[i]].mTextureY + mEnemy1_2.mEnemy[sortArray[i]].mTextureHeight;
                            activeCount++;

                            // Same mCorsor rule as the other groups: its enemy's rectangle, and
                            // only while that enemy is active.
                            if (mEnemy1_2.mCorsor[sortArray[i]].mIsActive) {

                                vertices[vindex++] = leftX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = leftX;
                                vertices[vindex++] = bottomY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = topY;
                                vertices[vindex++] = leftX;
                                vertices[vindex++] = bottomY;
                                vertices[vindex++] = rightX;
                                vertices[vindex++] = bottomY;
                                for (int k = 0; k < 6; k++) {
                                    colors[cindex++] = mEnemy1_2.mCorsor[sortArray[i]].mColors[0];
                                    colors[cindex++] = mEnemy1_2.mCorsor[sortArray[i]].mColors[1];
                                    colors[cindex++] = mEnemy1_2.mCorsor[sortArray[i]].mColors[2];
                                    colors[cindex++] = mEnemy1_2.mCorsor[sortArray[i]].mColors[3];
                                }
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureX + mEnemy1_2.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureY + mEnemy1_2.mCorsor[sortArray[i]].mTextureHeight;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureX + mEnemy1_2.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureY;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureX;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureY + mEnemy1_2.mCorsor[sortArray[i]].mTextureHeight;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureX + mEnemy1_2.mCorsor[sortArray[i]].mTextureWidth;
                                coords[tindex++] = mEnemy1_2.mCorsor[sortArray[i]].mTextureY + mEnemy1_2.mCorsor[sortArray[i]].mTextureHeight;
                                activeCount++;
                            }
                        }

                    }

                }
            }

            // Knives are written after every enemy body and mCorsor, so they lie over them.
            // Neither this loop nor the claw loops check drawObjectMax, so each active knife, stab
            // and claw must have been counted in the first pass.
            for (int i = 0; i < mKnife.mKnife.length; i++) {

                        // Knives are not sorted; each knife is followed directly by the stab at
                        // the same index.
                        if (mKnife.mKnife[i].mIsActive) {
                            xx = mKnife.mKnife[i].mPosition.mX;
                            yy = mKnife.mKnife[i].mPosition.mY;
                            ww = mKnife.mKnife[i].mWidth;
                            hh = mKnife.mKnife[i].mHeight;
                            ww *= 0.5F;
                            hh *= 0.5F;
                            float leftX = -ww + xx;
                            float rightX = ww + xx;
                            float topY = hh + yy;
                            float bottomY = -hh + yy;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = topY;
                            vertices[vindex++] = leftX;
                            vertices[vindex++] = bottomY;
                            vertices[vindex++] = rightX;
                            vertices[vindex++] = bottomY;
                            for (int j = 0; j < 6; j++) {
                                colors[cindex++] = mKnife.mKnife[i].mColors[0];
                                colors[cindex++] = mKnife.mKnife[i].mColors[1];
                                colors[cindex++] = mKnife.mKnife[i].mColors[2];
                                colors[cindex++] = mKnife.mKnife[i].mColors[3];
                            }
                            coords[tindex++] = mKnife.mKnife[i].mTextureX;
                            coords[tindex++] = mKnife.mKnife[i].mTextureY;
                            coords[tindex++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
                            coords[tindex++] = mKnife.mKnife[i].mTextureY;
                            coords[tindex++] = mKnife.mKnife[i].mTextureX;
                            coords[tindex++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
                            coords[tindex++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
                            coords[tindex++] = mKnife.mKnife[i].mTextureY;
                            coords[tindex++] = mKnife.mKnife[i].mTextureX;
                            coords[tindex++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
                            coords[tindex++] = mKnife.mKnife[i].mTextureX + mKnife.mKnife[i].mTextureWidth;
                            coords[tindex++] = mKnife.mKnife[i].mTextureY + mKnife.mKnife[i].mTextureHeight;
                            activeCount++;
                        }
                // The stab is tested on its own, so a stab is drawn even while its knife is
                // inactive.
                if (mKnife.mStab[i].mIsActive) {
                    xx = mKnife.mStab[i].mPosition.mX;
                    yy = mKnife.mStab[i].mPosition.mY;
                    ww = mKnife.mStab[i].mWidth;
                    hh = mKnife.mStab[i].mHeight;
                    ww *= 0.5F;
                    hh *= 0.5F;
                    float leftX = -ww + xx;
                    float rightX = ww + xx;
                    float topY = hh + yy;
                    float bottomY = -hh + yy;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = bottomY;
                    for (int j = 0; j < 6; j++) {
                        colors[cindex++] = mKnife.mStab[i].mColors[0];
                        colors[cindex++] = mKnife.mStab[i].mColors[1];
                        colors[cindex++] = mKnife.mStab[i].mColors[2];
                        colors[cindex++] = mKnife.mStab[i].mColors[3];
                    }
                    coords[tindex++] = mKnife.mStab[i].mTextureX;
                    coords[tindex++] = mKnife.mStab[i].mTextureY;
                    coords[tindex++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
                    coords[tindex++] = mKnife.mStab[i].mTextureY;
                    coords[tindex++] = mKnife.mStab[i].mTextureX;
                    coords[tindex++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
                    coords[tindex++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
                    coords[tindex++] = mKnife.mStab[i].mTextureY;
                    coords[tindex++] = mKnife.mStab[i].mTextureX;
                    coords[tindex++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
                    coords[tindex++] = mKnife.mStab[i].mTextureX + mKnife.mStab[i].mTextureWidth;
                    coords[tindex++] = mKnife.mStab[i].mTextureY + mKnife.mStab[i].mTextureHeight;
                    activeCount++;
                }
            }
            // Claws come after the knives, so they lie over knives and all enemy bodies. They
            // follow their group's width order from enemyOrder3 rather than their own widths, and
            // are written whether or not their enemy is active.
            for(int i=0 ; i<mEnemy1_3.mEnemy.length ; i++) {
                if (mEnemy1_3.mClaw[enemyOrder3[i]].mIsActive) {
                    xx = mEnemy1_3.mClaw[enemyOrder3[i]].mPosition.mX;
                    yy = mEnemy1_3.mClaw[enemyOrder3[i]].mPosition.mY;
                    ww = mEnemy1_3.mClaw[enemyOrder3[i]].mWidth;
                    hh = mEnemy1_3.mClaw[enemyOrder3[i]].mHeight;
                    ww *= 0.5F;
                    hh *= 0.5F;
                    float leftX = -ww + xx;
                    float rightX = ww + xx;
                    float topY = hh + yy;
                    float bottomY = -hh + yy;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = bottomY;
                    for (int j = 0; j < 6; j++) {
                        colors[cindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mColors[0];
                        colors[cindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mColors[1];
                        colors[cindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mColors[2];
                        colors[cindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mColors[3];
                    }
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureX;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureY;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureX + mEnemy1_3.mClaw[enemyOrder3[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureY;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureX;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureY + mEnemy1_3.mClaw[enemyOrder3[i]].mTextureHeight;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureX + mEnemy1_3.mClaw[enemyOrder3[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureY;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureX;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureY + mEnemy1_3.mClaw[enemyOrder3[i]].mTextureHeight;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureX + mEnemy1_3.mClaw[enemyOrder3[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1_3.mClaw[enemyOrder3[i]].mTextureY + mEnemy1_3.mClaw[enemyOrder3[i]].mTextureHeight;
                    activeCount++;
                }
            }

            // mEnemy1 claws use the order enemyOrder1 received during that group's body pass.
            for(int i=0 ; i<mEnemy1.mEnemy.length ; i++) {
                if (mEnemy1.mClaw[enemyOrder1[i]].mIsActive) {
                    xx = mEnemy1.mClaw[enemyOrder1[i]].mPosition.mX;
                    yy = mEnemy1.mClaw[enemyOrder1[i]].mPosition.mY;
                    ww = mEnemy1.mClaw[enemyOrder1[i]].mWidth;
                    hh = mEnemy1.mClaw[enemyOrder1[i]].mHeight;
                    ww *= 0.5F;
                    hh *= 0.5F;
                    float leftX = -ww + xx;
                    float rightX = ww + xx;
                    float topY = hh + yy;
                    float bottomY = -hh + yy;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = bottomY;
                    for (int j = 0; j < 6; j++) {
                        colors[cindex++] = mEnemy1.mClaw[enemyOrder1[i]].mColors[0];
                        colors[cindex++] = mEnemy1.mClaw[enemyOrder1[i]].mColors[1];
                        colors[cindex++] = mEnemy1.mClaw[enemyOrder1[i]].mColors[2];
                        colors[cindex++] = mEnemy1.mClaw[enemyOrder1[i]].mColors[3];
                    }
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureX;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureY;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureX + mEnemy1.mClaw[enemyOrder1[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureY;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureX;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureY + mEnemy1.mClaw[enemyOrder1[i]].mTextureHeight;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureX + mEnemy1.mClaw[enemyOrder1[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureY;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureX;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureY + mEnemy1.mClaw[enemyOrder1[i]].mTextureHeight;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureX + mEnemy1.mClaw[enemyOrder1[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1.mClaw[enemyOrder1[i]].mTextureY + mEnemy1.mClaw[enemyOrder1[i]].mTextureHeight;
                    activeCount++;
                }
            }

            // mEnemy1_2 claws come last of all claws, in the order held in enemyOrder2.
            for(int i=0 ; i<mEnemy1_2.mEnemy.length ; i++) {
                if (mEnemy1_2.mClaw[enemyOrder2[i]].mIsActive) {
                    xx = mEnemy1_2.mClaw[enemyOrder2[i]].mPosition.mX;
                    yy = mEnemy1_2.mClaw[enemyOrder2[i]].mPosition.mY;
                    ww = mEnemy1_2.mClaw[enemyOrder2[i]].mWidth;
                    hh = mEnemy1_2.mClaw[enemyOrder2[i]].mHeight;
                    ww *= 0.5F;
                    hh *= 0.5F;
                    float leftX = -ww + xx;
                    float rightX = ww + xx;
                    float topY = hh + yy;
                    float bottomY = -hh + yy;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = topY;
                    vertices[vindex++] = leftX;
                    vertices[vindex++] = bottomY;
                    vertices[vindex++] = rightX;
                    vertices[vindex++] = bottomY;
                    for (int j = 0; j < 6; j++) {
                        colors[cindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mColors[0];
                        colors[cindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mColors[1];
                        colors[cindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mColors[2];
                        colors[cindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mColors[3];
                    }
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureX;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureY;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureX + mEnemy1_2.mClaw[enemyOrder2[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureY;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureX;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureY + mEnemy1_2.mClaw[enemyOrder2[i]].mTextureHeight;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureX + mEnemy1_2.mClaw[enemyOrder2[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureY;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureX;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureY + mEnemy1_2.mClaw[enemyOrder2[i]].mTextureHeight;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureX + mEnemy1_2.mClaw[enemyOrder2[i]].mTextureWidth;
                    coords[tindex++] = mEnemy1_2.mClaw[enemyOrder2[i]].mTextureY + mEnemy1_2.mClaw[enemyOrder2[i]].mTextureHeight;
                    activeCount++;
                }
            }

            // HUD sprites follow every game sprite, so they lie on top: level logo, level digits,
            // level gauge back, bar and gauge, life gauge back, bar and gauge, then counter
            // digits.
            if (mPlayer.mLevel.mLogoLevel.mIsActive) {
                if (activeCount <= drawObjectMax) {
                xx = mPlayer.mLevel.mLogoLevel.mPosition.mX;
                yy = mPlayer.mLevel.mLogoLevel.mPosition.mY;
                ww = mPlayer.mLevel.mLogoLevel.mWidth;
                hh = mPlayer.mLevel.mLogoLevel.mHeight;
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mPlayer.mLevel.mLogoLevel.mColors[0];
                    colors[cindex++] = mPlayer.mLevel.mLogoLevel.mColors[1];
                    colors[cindex++] = mPlayer.mLevel.mLogoLevel.mColors[2];
                    colors[cindex++] = mPlayer.mLevel.mLogoLevel.mColors[3];
                }
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureX + mPlayer.mLevel.mLogoLevel.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mLogoLevel.mTextureY + mPlayer.mLevel.mLogoLevel.mTextureHeight;
                activeCount++;
                }
            }
            // The level digits are written in array order; each active digit is one quad placed
            // and sized from its own fields.
            for (int i = 0; i < mPlayer.mLevel.mNumber.mScore.length; i++) {

                if (activeCount <= drawObjectMax) {

                    if (mPlayer.mLevel.mNumber.mScore[i].mIsActive) {
                        xx = mPlayer.mLevel.mNumber.mScore[i].mPosition.mX;
                        yy = mPlayer.mLevel.mNumber.mScore[i].mPosition.mY;
                        ww = mPlayer.mLevel.mNumber.mScore[i].mWidth;
                        hh = mPlayer.mLevel.mNumber.mScore[i].mHeight;
                        ww *= 0.5F;
                        hh *= 0.5F;
                        float leftX = -ww + xx;
                        float rightX = ww + xx;
                        float topY = hh + yy;
                        float bottomY = -hh + yy;
                        vertices[vindex++] = leftX;
                        vertices[vindex++] = topY;
                        vertices[vindex++] = rightX;
                        vertices[vindex++] = topY;
                        vertices[vindex++] = leftX;
                        vertices[vindex++] = bottomY;
                        vertices[vindex++] = rightX;
                        vertices[vindex++] = topY;
                        vertices[vindex++] = leftX;
                        vertices[vindex++] = bottomY;
                        vertices[vindex++] = rightX;
                        vertices[vindex++] = bottomY;
                        for (int j = 0; j < 6; j++) {
                            colors[cindex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[0];
                            colors[cindex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[1];
                            colors[cindex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[2];
                            colors[cindex++] = mPlayer.mLevel.mNumber.mScore[i].mColors[3];
                        }
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureX + mPlayer.mLevel.mNumber.mScore[i].mTextureWidth;
                        coords[tindex++] = mPlayer.mLevel.mNumber.mScore[i].mTextureY + mPlayer.mLevel.mNumber.mScore[i].mTextureHeight;
                        activeCount++;
                    }
                }
            }

            // Within each gauge set the back is written first, then the bar, then the gauge, so
            // the gauge lies over the bar and the bar over the back.
            if (activeCount <= drawObjectMax && mPlayer.mLevel.mGaugeBack.mIsActive) {
                xx = mPlayer.mLevel.mGaugeBack.mPosition.mX;
                yy = mPlayer.mLevel.mGaugeBack.mPosition.mY;
                ww = mPlayer.mLevel.mGaugeBack.mWidth;
                hh = mPlayer.mLevel.mGaugeBack.mHeight;
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mPlayer.mLevel.mGaugeBack.mColors[0];
                    colors[cindex++] = mPlayer.mLevel.mGaugeBack.mColors[1];
                    colors[cindex++] = mPlayer.mLevel.mGaugeBack.mColors[2];
                    colors[cindex++] = mPlayer.mLevel.mGaugeBack.mColors[3];
                }
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureX + mPlayer.mLevel.mGaugeBack.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mGaugeBack.mTextureY + mPlayer.mLevel.mGaugeBack.mTextureHeight;
                activeCount++;
            }

            if (activeCount <= drawObjectMax && mPlayer.mLevel.mBar.mIsActive) {
                xx = mPlayer.mLevel.mBar.mPosition.mX;
                yy = mPlayer.mLevel.mBar.mPosition.mY;
                ww = mPlayer.mLevel.mBar.mWidth;
                hh = mPlayer.mLevel.mBar.mHeight;
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mPlayer.mLevel.mBar.mColors[0];
                    colors[cindex++] = mPlayer.mLevel.mBar.mColors[1];
                    colors[cindex++] = mPlayer.mLevel.mBar.mColors[2];
                    colors[cindex++] = mPlayer.mLevel.mBar.mColors[3];
                }
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureX + mPlayer.mLevel.mBar.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mBar.mTextureY + mPlayer.mLevel.mBar.mTextureHeight;
                activeCount++;
            }

            if (activeCount <= drawObjectMax && mPlayer.mLevel.mGauge.mIsActive) {
                xx = mPlayer.mLevel.mGauge.mPosition.mX;
                yy = mPlayer.mLevel.mGauge.mPosition.mY;
                ww = mPlayer.mLevel.mGauge.mWidth;
                hh = mPlayer.mLevel.mGauge.mHeight;
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mPlayer.mLevel.mGauge.mColors[0];
                    colors[cindex++] = mPlayer.mLevel.mGauge.mColors[1];
                    colors[cindex++] = mPlayer.mLevel.mGauge.mColors[2];
                    colors[cindex++] = mPlayer.mLevel.mGauge.mColors[3];
                }
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureY;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureX;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureX + mPlayer.mLevel.mGauge.mTextureWidth;
                coords[tindex++] = mPlayer.mLevel.mGauge.mTextureY + mPlayer.mLevel.mGauge.mTextureHeight;
                activeCount++;
            }


            // The life gauge set follows the level gauge set in the same back, bar, gauge order.
            if (activeCount <= drawObjectMax && mPlayer.mLife.mGaugeBack.mIsActive) {
                xx = mPlayer.mLife.mGaugeBack.mPosition.mX;
                yy = mPlayer.mLife.mGaugeBack.mPosition.mY;
                ww = mPlayer.mLife.mGaugeBack.mWidth;
                hh = mPlayer.mLife.mGaugeBack.mHeight;
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mPlayer.mLife.mGaugeBack.mColors[0];
                    colors[cindex++] = mPlayer.mLife.mGaugeBack.mColors[1];
                    colors[cindex++] = mPlayer.mLife.mGaugeBack.mColors[2];
                    colors[cindex++] = mPlayer.mLife.mGaugeBack.mColors[3];
                }
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureX;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureY;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureY;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureX;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureY;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureX;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureX + mPlayer.mLife.mGaugeBack.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mGaugeBack.mTextureY + mPlayer.mLife.mGaugeBack.mTextureHeight;
                activeCount++;
            }

            if (activeCount <= drawObjectMax && mPlayer.mLife.mBar.mIsActive) {
                xx = mPlayer.mLife.mBar.mPosition.mX;
                yy = mPlayer.mLife.mBar.mPosition.mY;
                ww = mPlayer.mLife.mBar.mWidth;
                hh = mPlayer.mLife.mBar.mHeight;
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mPlayer.mLife.mBar.mColors[0];
                    colors[cindex++] = mPlayer.mLife.mBar.mColors[1];
                    colors[cindex++] = mPlayer.mLife.mBar.mColors[2];
                    colors[cindex++] = mPlayer.mLife.mBar.mColors[3];
                }
                coords[tindex++] = mPlayer.mLife.mBar.mTextureX;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureY;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureY;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureX;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureY;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureX;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureX + mPlayer.mLife.mBar.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mBar.mTextureY + mPlayer.mLife.mBar.mTextureHeight;
                activeCount++;
            }

            if (activeCount <= drawObjectMax && mPlayer.mLife.mGauge.mIsActive) {
                xx = mPlayer.mLife.mGauge.mPosition.mX;
                yy = mPlayer.mLife.mGauge.mPosition.mY;
                ww = mPlayer.mLife.mGauge.mWidth;
                hh = mPlayer.mLife.mGauge.mHeight;
                ww *= 0.5F;
                hh *= 0.5F;
                float leftX = -ww + xx;
                float rightX = ww + xx;
                float topY = hh + yy;
                float bottomY = -hh + yy;
                vertices[vindex++] = leftX;
                vertices[vindex++] = topY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = topY;
                vertices[vindex++] = leftX;
                vertices[vindex++] = bottomY;
                vertices[vindex++] = rightX;
                vertices[vindex++] = bottomY;
                for (int i = 0; i < 6; i++) {
                    colors[cindex++] = mPlayer.mLife.mGauge.mColors[0];
                    colors[cindex++] = mPlayer.mLife.mGauge.mColors[1];
                    colors[cindex++] = mPlayer.mLife.mGauge.mColors[2];
                    colors[cindex++] = mPlayer.mLife.mGauge.mColors[3];
                }
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureX;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureY;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureY;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureX;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureY;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureX;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureX + mPlayer.mLife.mGauge.mTextureWidth;
                coords[tindex++] = mPlayer.mLife.mGauge.mTextureY + mPlayer.mLife.mGauge.mTextureHeight;
                activeCount++;
            }

            // Counter digits are the last quads in the batch, so they lie over everything else it
            // contains.
            for (int i = 0; i < mCounter.mNumber.mScore.length; i++) {

                if (activeCount <= drawObjectMax) {

                    if (mCounter.mNumber.mScore[i].mIsActive) {
                        xx = mCounter.mNumber.mScore[i].mPosition.mX;
                        yy = mCounter.mNumber.mScore[i].mPosition.mY;
                        ww = mCounter.mNumber.mScore[i].mWidth;
                        hh = mCounter.mNumber.mScore[i].mHeight;
                        ww *= 0.5F;
                        hh *= 0.5F;
                        float leftX = -ww + xx;
                        float rightX = ww + xx;
                        float topY = hh + yy;
                        float bottomY = -hh + yy;
                        vertices[vindex++] = leftX;
                        vertices[vindex++] = topY;
                        vertices[vindex++] = rightX;
                        vertices[vindex++] = topY;
                        vertices[vindex++] = leftX;
                        vertices[vindex++] = bottomY;
                        vertices[vindex++] = rightX;
                        vertices[vindex++] = topY;
                        vertices[vindex++] = leftX;
                        vertices[vindex++] = bottomY;
                        vertices[vindex++] = rightX;
                        vertices[vindex++] = bottomY;
                        for (int j = 0; j < 6; j++) {
                            colors[cindex++] = mCounter.mNumber.mScore[i].mColors[0];
                            colors[cindex++] = mCounter.mNumber.mScore[i].mColors[1];
                            colors[cindex++] = mCounter.mNumber.mScore[i].mColors[2];
                            colors[cindex++] = mCounter.mNumber.mScore[i].mColors[3];
                        }
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureX;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureY;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureY;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureX;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureY;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureX;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureX + mCounter.mNumber.mScore[i].mTextureWidth;
                        coords[tindex++] = mCounter.mNumber.mScore[i].mTextureY + mCounter.mNumber.mScore[i].mTextureHeight;
                        activeCount++;
                    }
                }
            }

            // New FloatBuffers are built from the arrays on every call. The arrays can hold an
            // unwritten tail when the first pass counted more quads than were written; that tail
            // is left out of the draw by the vertex count given below.
            FloatBuffer vertexBuffer = GraphicUtil.makeFloatBuffer(vertices);
            FloatBuffer colorBuffer = GraphicUtil.makeFloatBuffer(colors);
            FloatBuffer textureBuffer = GraphicUtil.makeFloatBuffer(coords);

            // Texturing is turned on only for this batch and turned off again right after the draw
            // call.
            gl.glEnable(GL10.GL_TEXTURE_2D);
            // Every quad is textured from the single texture Global.mMapingTexture, so each
            // sprite's texture fields must select a region of that one texture.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
            // Two floats per vertex with stride 0 match the packed x,y layout of vertices; colors
            // use four floats and texture coordinates two, matching the 24 and 12 floats written
            // per quad.
            gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            // Six vertices per written quad, so 5 quads give 30 vertices.
            gl.glDrawArrays(GL10.GL_TRIANGLES, 0, activeCount * 2 * 3);
            // Only the texture-coordinate array state is disabled here; the vertex and color array
            // states stay enabled when mTrack.draw runs.
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisable(GL10.GL_BLEND);
            // The tire track draws with its own calls after texturing and blending are turned off,
            // and it is not part of either pass's count.
            mTrack.draw(gl);
        }catch (Exception e) {
            // A failure anywhere in the try, including in mTrack.draw, is logged under the
            // StageManager tag, and the rest of this method's drawing for the frame is skipped.
            Log.e("StageManager", "draw failed", e);
        }
    }


    /**
     * Handles one MotionEvent. The flick handler sees it first, then mEnemy1, mEnemy1_2 and
     * mEnemy1_3 in that order, and each of the three groups may place one knife at the event's
     * pointer, converted to the coordinate space of mPosition.
     */
    public boolean touch(MotionEvent event) {
            // This call sits outside the try, so an exception raised by the flick handler reaches
            // the caller instead of being swallowed.
            boolean touch = mFlick.touch(event);
        try {
            // A group's touch returns 0 when no knife should appear; any other value becomes the
            // new knife's mMode.
            int mode = mEnemy1.touch(event);
            if (mode != 0) {
                // The first inactive slot is used; when every slot is active, no knife is placed
                // for this group.
                for (int i = 0; i < mKnife.mKnife.length; i++) {
                    if (!mKnife.mKnife[i].mIsActive) {

                        // Bits 8 to 15 of the action hold the pointer index for pointer down and
                        // up actions, so the coordinates below belong to the pointer that changed;
                        // for other actions these bits are 0 and the first pointer is read.
                        int index = (event.getAction() & 0xff00) >>> 8;
                        // Screen x from 0 to mDisplayWidth maps to -1.5 to 1.5 and y to -1 to 1;
                        // the sign flip then makes y grow upward like the quad coordinates.
                        // Example: with width 800 and height 480, x 200 gives -0.75, and y 120
                        // gives -0.5, flipped to 0.5.
                        float touchX = 3.0F / Global.mDisplayWidth * event.getX(index) - 1.5F;
                        float touchY = 2.0F / Global.mDisplayHeight * event.getY(index) - 1.0F;
                        touchY *= -1;

                        mKnife.mKnife[i].mIsActive = true ;
                        // Quads are placed by center, so adding half the width and subtracting
                        // half the height puts the knife's top-left corner on the touch point.
                        mKnife.mKnife[i].mPosition.mX = touchX + mKnife.mKnife[i].mWidth * 0.5F;
                        mKnife.mKnife[i].mPosition.mY = touchY - mKnife.mKnife[i].mHeight * 0.5F;
                        mKnife.mKnife[i].mMode = mode;
                        // Stopping at the first free slot means each group places at most one
                        // knife per event, so one event can place up to three knives.
                        break;
                    }
                }
            }
            // The second group is asked even when the first has already placed a knife, so both
            // can respond to the same event.
            mode = mEnemy1_2.touch(event);
            if (mode != 0) {
                for (int i = 0; i < mKnife.mKnife.length; i++) {
                    if (!mKnife.mKnife[i].mIsActive) {

                        int index = (event.getAction() & 0xff00) >>> 8;
                        float touchX = 3.0F / Global.mDisplayWidth * event.getX(index) - 1.5F;
                        float touchY = 2.0F / Global.mDisplayHeight * event.getY(index) - 1.0F;
                        touchY *= -1;

                        mKnife.mKnife[i].mIsActive = true ;
                        mKnife.mKnife[i].mPosition.mX = touchX + mKnife.mKnife[i].mWidth * 0.5F;
                        mKnife.mKnife[i].mPosition.mY = touchY - mKnife.mKnife[i].mHeight * 0.5F;
                        mKnife.mKnife[i].mMode = mode;
                        break;
                    }
                }
            }
            // The third group gets the same handling and may take a further free slot.
            mode = mEnemy1_3.touch(event);
            if (mode != 0) {
                for (int i = 0; i < mKnife.mKnife.length; i++) {
                    if (!mKnife.mKnife[i].mIsActive) {

                        int index = (event.getAction() & 0xff00) >>> 8;
                        float touchX = 3.0F / Global.mDisplayWidth * event.getX(index) - 1.5F;
                        float touchY = 2.0F / Global.mDisplayHeight * event.getY(index) - 1.0F;
                        touchY *= -1;

                        mKnife.mKnife[i].mIsActive = true ;
                        mKnife.mKnife[i].mPosition.mX = touchX + mKnife.mKnife[i].mWidth * 0.5F;
                        mKnife.mKnife[i].mPosition.mY = touchY - mKnife.mKnife[i].mHeight * 0.5F;
                        mKnife.mKnife[i].mMode = mode;
                        break;
                    }
                }
            }
        }catch (Exception e) { }
        // The result depends only on the flick handler. An exception from an enemy group or from
        // placing a knife is dropped by the empty catch and skips the groups after it for that
        // event.
        return touch;
    }

}
