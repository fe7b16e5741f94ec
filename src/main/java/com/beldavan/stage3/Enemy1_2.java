/*
 * Runs a stage's group of MONSTER_MAX ground enemies as per-frame state machines. Each enemy is
 * paired with a cursor sprite and a claw sprite that share its array index. update is called once
 * per frame and moves each enemy through WAIT, APPEARANCE, APPROACH, ATTACK, DELETE and DAMAGE,
 * using mFreeInt for the countdown, the queued next mode, the damage counter and the fast-update
 * flag. touch turns pointer events into game coordinates and sends taps to hitKnife and drags to
 * hitSwod, and both of these switch struck enemies to DAMAGE. A damaged enemy with life left
 * respawns through WAIT; otherwise it fades out in DELETE and later restarts from WAIT.
 */
package com.beldavan.stage3;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_2 {

	public static final int APPEARANCE = 1;		// 出現
	public static final int APPROACH = 2;			// 接近
	public static final int ATTACK  = 3;			// 攻撃
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;
	public static final float GRAVITY = -0.002f;
	public static final float GROUND_LINE = -0.5f;


	public static final float APPROACH_SPEED = 1.001f;
	public static final int SORT_INDEX = 2;
	public static final float JUMP_SPEED = 0.06f;
	/**
	 * DAMAGE_COUNT, FAST_UPDATE and NEXT_MODE are used as slot indices into an enemy's mFreeInt
	 * array, not as counts or modes; slot 0 holds the WAIT countdown.
	 */
	public static final int DAMAGE_COUNT = 3;
	public static final int DAMAGE_TIME = 100;

	public static final float DELETE_SPEED = -0.05f;
	public static final int FAST_UPDATE = 4;

/**
 * Enemies start at the MONSTER size, and approach grows them to the _MAX size, which is twice as
 * large.
 */
public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	public static final float MONSTER_WIDTH_MAX = 0.48f;
	public static final float MONSTER_HEIGHT_MAX = 0.5332f;


	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;
	/**
	 * Width at which approach makes an enemy active and shows its cursor; 0.384 is 1.6 times
	 * MONSTER_WIDTH.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;

	public static final int WAIT = 0;
	public static final int NEXT_MODE = 1;
public static final int MONSTER_MAX = 2;

	public static final int WAIT_TIME = 0;
	
	public static final float SCALE_SPEED = 1.1f;
	
	public int mLife;
	public float mPower;
	/**
	 * Pointer-down position in game coordinates; touch compares move and release points against it
	 * to tell a tap from a swipe.
	 */
	public float mKnifeX, mKnifeY;

	
	public Enemy mEnemy[];		// Enemy
	/**
	 * These arrays run parallel to mEnemy, so mCorsor[i] and mClaw[i] belong to mEnemy[i].
	 */
	public BaseObject mCorsor[];
	public BaseObject mClaw[];
	
	public Enemy1_2()
	{
		mLife = 0;
		mPower = 0.0f;
		mKnifeX = 0.0f;
		mKnifeY = 0.0f;
		
		// Scans every row: a row whose second column matches the name supplies life from column 4
		// and power from column 5. A later match overwrites an earlier one, and with no match both
		// values stay 0.
		Cursor cursor = GameDatabase.dbAdapter.getEnemyParam();
		cursor.moveToFirst();

		for (int i = 0; i < cursor.getCount(); i++) {

			if (cursor.getString(1).equalsIgnoreCase("enemy1_1")) {
				mLife = Integer.parseInt(cursor.getString(4));
				mPower = Float.parseFloat(cursor.getString(5));
			}
			cursor.moveToNext();
		}
		cursor.close();
		
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		for (int i = 0; i < mEnemy.length; i++) {
			
			mEnemy[i] = new Enemy();
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0627f;	
			mEnemy[i].mTextureY = 0.46875f;	
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// rand*0.5 + rand lies in [0, 1.5); subtracting half the width (0.12) gives [-0.12,
			// 1.38), and the coin flip mirrors it, so enemies land within about ±1.38 of the
			// center on GROUND_LINE.
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ((float)mEnemy[i].mWidth / 2);
			if(Global.rand.nextBoolean()) x *= -1;
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
			mEnemy[i].mMode = WAIT;
			// Slot 0 gets a random WAIT countdown of 0 to 499 frames, and NEXT_MODE holds 1, so
			// the enemy enters APPEARANCE when the countdown ends.
			mEnemy[i].mFreeInt = new int[5];
			mEnemy[i].mFreeInt[NEXT_MODE] = 1;
			mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);

			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = CURSOR_WIDTH;
			mCorsor[i].mHeight = CURSOR_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY =  mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};

			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 0.5f*6;
			mClaw[i].mHeight = 2.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
		}
	}
	
	public void update()
	{
		for (int i = 0; i < mEnemy.length; i++) {
			
			switch (mEnemy[i].mMode) {
			case WAIT:
				wait(mEnemy[i]);
break;
			case APPEARANCE:
				appearance(mEnemy[i]);
break;
			case APPROACH:
				// Runs approach repeatedly in one frame until mFreeInt[FAST_UPDATE] is cleared.
				// appearance sets that flag to 1, so the first APPROACH frame keeps growing the
				// enemy until its width reaches CURSOR_APPEARANCE (0.384).
				do {
					// 接近モード
					approach(mEnemy[i]);
					// Starting from MONSTER_WIDTH, 0.24 × 1.001^n reaches 0.384 after about 470
					// calls, all within that first frame. Later frames call approach once each,
					// needing about 224 more calls to reach MONSTER_WIDTH_MAX.
					if (mEnemy[i].mWidth >= CURSOR_APPEARANCE) {

						mEnemy[i].mIsActive = true;

						// 攻撃フラグを立てる
						mEnemy[i].mFreeInt[FAST_UPDATE] = 0;

						// カーソル発動
						mCorsor[i].mIsActive = true;
						mCorsor[i].mColors[3] = 1.0f;
					}

					// 攻撃キャッチモード
					if (mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK) {
						// Once approach has queued ATTACK in mFreeInt[NEXT_MODE], the claw is shown
						// at the enemy for the 50-frame wait before the attack.
						mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
						mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
						mClaw[i].mColors[3] = 1.0f;
						mClaw[i].mIsActive = true;
					}

				} while (mEnemy[i].mFreeInt[FAST_UPDATE] != 0);
				break;

			case ATTACK:
				// 攻撃モード
				mEnemy[i].mMode = DELETE;
			
break;
			case DAMAGE:
				// mFreeInt[DAMAGE_COUNT] counts damage frames. Visibility flips every 10 frames, so
				// the enemy blinks 10 times over DAMAGE_TIME (100) frames.
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0)
				{
					if(mEnemy[i].mIsActive)
					{
						mEnemy[i].mIsActive = false;
					}
					else
					{
						mEnemy[i].mIsActive = true;
					}
				}
				if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT])
				{
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
					mEnemy[i].mIsActive = true;
					// The break leaves the switch, so the respawn below is skipped and DELETE
					// fades the enemy out on the following frames.
					if (mEnemy[i].mLife <= 0.0f) {
						mEnemy[i].mMode = DELETE;
						break;
					}
					// 自分が死ぬまでHPがある限り出現しつづける
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;
					float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ((float)mEnemy[i].mWidth / 2);
					if(Global.rand.nextBoolean()) x *= -1;
					mEnemy[i].mPosition.mX = x;
					mEnemy[i].mPosition.mY = GROUND_LINE;

					mEnemy[i].mIsActive = false;
					mEnemy[i].mMode = WAIT;
					// A fresh array zeroes the damage counter and the mFreeInt[FAST_UPDATE] flag
					// before the next cycle. NEXT_MODE is 1, the same value as APPEARANCE.
					mEnemy[i].mFreeInt = new int[5];
					mEnemy[i].mFreeInt[NEXT_MODE] = NEXT_MODE;
					mEnemy[i].mFreeInt[0] = Global.rand.nextInt(500);
				}
break;
			case DELETE:
				delete(mEnemy[i]);
				// Cursor and claw fade at the same 0.05 per frame as the enemy, so all three reach
				// zero after about 20 frames. Only the claw is clamped and deactivated here; the
				// cursor is hidden after the switch once delete deactivates the enemy.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0){
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
break;
			default:break;
			}
			
			// The cursor follows its enemy every frame in every mode and is hidden whenever the
			// enemy is inactive, including the off frames of the DAMAGE blink.
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY =  mEnemy[i].mPosition.mY;
			if(!mEnemy[i].mIsActive) mCorsor[i].mIsActive = false;
		}
	}
	
	/**
	 * Counts mFreeInt[0] down once per frame, then switches to the mode stored in
	 * mFreeInt[NEXT_MODE]. A start value of 0 still switches on the first call.
	 */
	public void wait(BaseObject enemy)
	{
		
		enemy.mFreeInt[0]--;
		if(enemy.mFreeInt[0] <= 0)
		{
			enemy.mFreeInt[0] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
	}

	/**
	 * Grows an inactive enemy by 10% per frame until it reaches the MONSTER size, then queues
	 * APPROACH after a 50-frame wait, with jump speed and the fast-update flag set. From
	 * MONSTER_WIDTH or larger, as left by the constructor, the damage reset or approach, a single
	 * call clamps it: 0.24 × 1.1 = 0.264. An active enemy is instead shrunk to 0.01, moved to a
	 * new random ground spot and made opaque, and it stays in APPEARANCE.
	 */
	public void appearance(BaseObject enemy)
	{
		if(!enemy.mIsActive)
		{
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT)
			{
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				enemy.mSpeed = JUMP_SPEED;
				
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[0] = 50;

				enemy.mFreeInt[FAST_UPDATE] = 1;
			}
		}
		else
		{
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ((float)enemy.mWidth / 2);
			if(Global.rand.nextBoolean()) x *= -1;
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1.0f;
		}
	}
	
	/**
	 * An alpha of exactly 0 means delete faded the enemy out, so it is moved to a new random
	 * ground spot and restarted with no vertical speed. Each call then applies a hop: position
	 * moves by speed, gravity lowers speed, and reaching GROUND_LINE flips the speed upward. From
	 * JUMP_SPEED 0.06 the rise lasts 30 steps and peaks about 0.93 above the ground.
	 */
	public void approach(BaseObject enemy)
	{
		if(enemy.mColors[3] == 0)
		{
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - ((float)enemy.mWidth / 2);
			if(Global.rand.nextBoolean()) x *= -1;
			enemy.mPosition.mX = x;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1.0f;
			enemy.mSpeed = 0.0f;
		}
		enemy.mPosition.mY += enemy.mSpeed;
		enemy.mSpeed += GRAVITY;

		if(GROUND_LINE >= enemy.mPosition.mY) enemy.mSpeed *= -1;
		enemy.mWidth *= APPROACH_SPEED;
		enemy.mHeight *= APPROACH_SPEED;
		// Once at the _MAX size the enemy leaves APPROACH, so both hit tests stop accepting it,
		// and ATTACK follows after a 50-frame wait.
		if(MONSTER_WIDTH_MAX <= enemy.mWidth || MONSTER_HEIGHT_MAX <= enemy.mHeight)
		{
			enemy.mWidth = MONSTER_WIDTH_MAX;
			enemy.mHeight = MONSTER_HEIGHT_MAX;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = ATTACK;
			enemy.mFreeInt[0] = 50;
		}
	}

	public void delete(BaseObject enemy)
	{
		// Fades by 0.05 per frame. At zero the enemy goes inactive and waits a random 0 to 499
		// frames before APPEARANCE. Its alpha stays 0, and approach later uses that to reposition
		// it.
		enemy.mColors[3] += DELETE_SPEED;
		if(enemy.mColors[3] <= 0.0f)
		{
			enemy.mColors[3] = 0.0f;
			enemy.mIsActive = false;
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = NEXT_MODE;
			enemy.mFreeInt[0] = Global.rand.nextInt(500);
		}
	}
	
	/**
	 * Swipe test: an enemy switches to DAMAGE if it is active, in APPROACH, at least
	 * CURSOR_APPEARANCE wide, and its box contains the point. The box is widened on each side by
	 * mHitSword scaled by the display rates. One point can damage both enemies, and the result
	 * tells whether any enemy was hit.
	 */
	public boolean hitSwod(float x, float y)
	{
		boolean isHit = false;
		for(int i = 0; i < mEnemy.length; i++)
		{
			if(!mEnemy[i].mIsActive) continue;
			float left = mEnemy[i].mPosition.mX - ((float)mEnemy[i].mWidth / 2) - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float right = mEnemy[i].mPosition.mX + ((float)mEnemy[i].mWidth / 2) + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
			float button = mEnemy[i].mPosition.mY - ((float)mEnemy[i].mHeight / 2) - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
			float top = mEnemy[i].mPosition.mY + ((float)mEnemy[i].mHeight / 2) + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
			if(mEnemy[i].mMode == APPROACH)
			{
if(mEnemy[i].mWidth >= CURSOR_APPEARANCE)
{
			if (x >= left && x <= right && y >= button && y <= top)

{
								isHit = true;
								mEnemy[i].mMode = DAMAGE;
}
}
			}
		}
		return isHit;
	}

	/**
	 * Tap test: considers only active APPROACH enemies whose cursor is hidden, using the same
	 * widened box with mHitKnife, and damages just the widest enemy hit, with ties keeping the
	 * lower index. For example, if enemies of width 0.40 at index 0 and 0.45 at index 1 are both
	 * hit, index 1 is damaged.
	 */
	public boolean hitKnife(float x, float y)
	{
		boolean isHit = false;
		// index of the widest enemy hit
		int index = 0;
		
		for(int i = 0; i < mEnemy.length; i++)
		{
			if(!mEnemy[i].mIsActive) continue;
			
			float left = mEnemy[i].mPosition.mX - ((float)mEnemy[i].mWidth / 2) - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			float right = mEnemy[i].mPosition.mX + ((float)mEnemy[i].mWidth / 2) + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
			float button = mEnemy[i].mPosition.mY - ((float)mEnemy[i].mHeight / 2) - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
			float top = mEnemy[i].mPosition.mY + ((float)mEnemy[i].mHeight / 2) + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
			
			if (mEnemy[i].mIsActive && !mCorsor[i].mIsActive) {
							if(mEnemy[i].mMode == APPROACH)
							{
								if (x >= left && x <= right && y >= button && y <= top)
								{
									if (!isHit) {
										index = i;
									}
									isHit = true;
									if (mEnemy[i].mWidth > mEnemy[index].mWidth) {
										index = i;
									}
								}
							}
						}

		}
		if(isHit) mEnemy[index].mMode = DAMAGE;
		return isHit;
	}


	/**
	 * Returns 2 for a tap that hit an enemy, 1 for a tap that missed, and 0 for every other event,
	 * swipes included.
	 */
	public int touch(MotionEvent event) {
		final int action = event.getAction();
		final int actions = action & MotionEvent.ACTION_MASK;
		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK)
				>>> MotionEvent.ACTION_POINTER_ID_SHIFT;
		// Maps pixels to game units: x runs from -1.5 at the left edge to 1.5 at the right, and y
		// from 1 at the top to -1 at the bottom, so the screen center gives (0, 0).
		float x = 3.0f / Global.mDisplayWidth
				* event.getX(pointerIndex) - 1.5f;
		float y = (2.0f / Global.mDisplayHeight
				* event.getY(pointerIndex) - 1.0f) * -1.0f;

		switch (actions) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			mKnifeX = x;
			mKnifeY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// Every pointer is checked against the single stored down point. A point more than 0.1
			// away on either axis counts as a swipe and calls hitSwod, whose result is ignored
			// here.
			int n = event.getPointerCount();
			for (int i = 0; i < n; i++) {
				x = 3.0f / Global.mDisplayWidth
						* event.getX(i) - 1.5f;
				y = (2.0f / Global.mDisplayHeight
						* event.getY(i) - 1.0f) * -1.0f;
				if (mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
						&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y) {

				} else {
					hitSwod(x, y);

				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// A release within 0.1 of the down point on both axes is a tap; a release farther away
			// counts as a last swipe point.
			if (mKnifeX + 0.1 >= x && mKnifeX - 0.1 <= x
					&& mKnifeY + 0.1 >= y && mKnifeY - 0.1 <= y) {

				boolean isHit = hitKnife(x, y);
				if(isHit) return 2;

				return 1;
			} else {
				hitSwod(x, y);
			}
			break;
		}
		return 0;
	}
}
