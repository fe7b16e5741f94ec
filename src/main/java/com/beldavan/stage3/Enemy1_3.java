/*
 * Runs a group of two enemies through a frame-by-frame state machine and checks touch input
 * against them. The constructor reads life and power from the game database. It then builds three
 * parallel arrays (enemy, cursor, claw) that share each index. update() moves every slot through
 * the wait, appearance, approach, attack, damage and delete phases and keeps each cursor on its
 * enemy. touch() turns screen points into local coordinates and stores the press point in
 * mKnifeX/mKnifeY. On release or move it treats a short tap as a knife stab and anything else as a
 * sword stroke; both push a struck enemy into the damage phase.
 */
package com.beldavan.stage3;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

public class Enemy1_3
{
	/**
	 * モンスターの最大値.
	 */
	public static final int MONSTER_MAX = 2;

	/**
	 * 敵のモード.
	 */
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int APPROACH = 2;
	public static final int ATTACK = 3;
	public static final int DAMAGE = 4;
	public static final int DELETE = 5;
	/**
	 * Length of every mFreeInt array. Mode constants are stored in mMode and index constants
	 * select mFreeInt cells, so their overlapping numbers never meet.
	 */
	public static final int INT_MAX = 6;

	/**
	 * 敵の能力。.
	 */
	public int mLife = 0;
	public float mPower = 0.0f;	

	/**
	 * プレイヤーのナイフの位置.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;
	
	/**
	 * 敵の構造体.
	 */
	public Enemy[] mEnemy;
	/**
	 * Slot i of mEnemy, mCorsor and mClaw belong to the same enemy, and every loop here indexes
	 * all three with the same i.
	 */
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	
	/**
	 * 敵モード別処理定数.
	 */
	public static final float MONSTER_WIDTH = 0.24f;
	public static final float MONSTER_HEIGHT = 0.2666f;
	
	public static final float MONSTER_WIDTH_MAX = MONSTER_WIDTH * 2.0f;
	public static final float MONSTER_HEIGHT_MAX = MONSTER_HEIGHT * 2.0f;
	
	/**
	 * Indices into mFreeInt: WAIT_TIME counts frames down, NEXT_MODE holds the mode entered when
	 * that count ends, DAMAGE_COUNT times the hit blink, and HIT_ATTACK becomes 1 when a claw
	 * attack finishes.
	 */
	public static final int NEXT_MODE = 1;
	public static final int SORT_INDEX = 2;
	public static final int WAIT_TIME = 0;
	public static final float CURSOR_WIDTH = 0.24f;
	public static final float CURSOR_HEIGHT = 0.2666f;
	/**
	 * Enemy width the approach phase compares against before showing the cursor; hitSwod needs the
	 * same width before a stroke counts.
	 */
	public static final float CURSOR_APPEARANCE = 0.384f;
	public static final int FAST_UPDATE = 4;
	public static final int HIT_ATTACK = 5;
	public static final int DAMAGE_COUNT = 3;
	public static final int DAMAGE_TIME = 100;
	
	/**
	 * Per-frame rates: sizes are multiplied by SCALE_SPEED or CLAW_SPEED, while alpha changes by
	 * ATTACK_SPEED or DELETE_SPEED each frame.
	 */
	public static final float APPROACH_SPEED = 1.001f;
	public static final float JUMP_SPEED = 0.06f;
	public static final float ATTACK_SPEED = 0.01f;
	public static final float DELETE_SPEED = -0.05f;
	public static final float SCALE_SPEED = 1.1f;
	public static final float CLAW_SPEED = 1.05f;
	public static final float GRAVITY = -0.002f;
	public static final float GROUND_LINE = -0.5f;
	
	
	public Enemy1_3()
	{
		/** データベースから敵のレベルを取得.*/
		Cursor c = GameDatabase.dbAdapter.getEnemyParam();
		// Walks every row. A row whose column 1 matches takes life from column 4 and power from
		// column 5, so a later match overwrites an earlier one and both stay 0 if nothing matches;
		// non-numeric text makes the parse throw.
		c.moveToFirst();
		for(int i = 0; i < c.getCount(); i++)
		{
			if(c.getString(1).equalsIgnoreCase("enemy1_1"))
			{
				mLife = Integer.parseInt(c.getString(4));
				mPower = Float.parseFloat(c.getString(5));
			}
			c.moveToNext();
		}				
		c.close();
		
		mEnemy = new Enemy[MONSTER_MAX];
		mCorsor = new BaseObject[MONSTER_MAX];
		mClaw = new BaseObject[MONSTER_MAX];
		
		for(int i = 0; i <mEnemy.length; i++)
		{
			mEnemy[i] = new Enemy();
			
			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.0627f;
			mEnemy[i].mTextureY = 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;
			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			// Picks x in [-w/2, 1.5-w/2) and flips its sign half the time; with w=0.24 that gives
			// -0.12..1.38, or its mirror.
			float pos = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - (mEnemy[i].mWidth * 0.5f);
			if(Global.rand.nextBoolean())pos *= -1;
			mEnemy[i].mPosition.mX = pos;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;			
			mEnemy[i].mTurnAngle = 0.0f;			
			mEnemy[i].mColors = new float[]{1.0f,0.0f,0.0f,1.0f};
			mEnemy[i].mMode = WAIT;
			mEnemy[i].mFreeInt = new int[INT_MAX];
			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
			// Each enemy idles 0 to 499 frames before its first appearance, which staggers the two
			// slots.
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
			
			mCorsor[i] = new BaseObject();
			
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = CURSOR_WIDTH;
			mCorsor[i].mHeight = CURSOR_HEIGHT;
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors  = new float[] {1.0f, 1.0f, 1.0f, 1.0f};
			
			mClaw[i] = new BaseObject();
			
			mClaw[i].mTextureX = 0.90665f;
			mClaw[i].mTextureY = 0.3837008f;
			mClaw[i].mTextureWidth = 0.0619f;
			mClaw[i].mTextureHeight = 0.0619f;
			mClaw[i].mPosition = new Vector2D();
			mClaw[i].mWidth = 0.0f;
			mClaw[i].mHeight = 0.0f;
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			mClaw[i].mIsActive = false;
			mClaw[i].mColors  = new float[] {1.0f, 1.0f, 1.0f, 1.0f};
		}
	}
	
	public void update()
	{
		// Each frame, every slot runs exactly one phase handler, then syncs its cursor.
		for(int i = 0; i < mEnemy.length; i++)
		{
	    	//処理モード
			switch(mEnemy[i].mMode)
	    	{
	    	case WAIT:
	    		wait(mEnemy[i]);
	    		break;
	    		
	    	case APPEARANCE:
	    		appearance(mEnemy[i]);
	    		break;
	    		
	    	case APPROACH:
	    		approach(mEnemy[i], mClaw[i]);
	    		//アニメーションの開始
	    		if(mEnemy[i].mWidth >= CURSOR_APPEARANCE)
	    		{
	    			// The cursor appears only once the enemy has grown to 0.384 wide during
	    			// approach.
	    			mCorsor[i].mIsActive = true;
	    			mCorsor[i].mColors[3] = 1.0f;
	    		}
	    		else;
	    		
	    		if(mEnemy[i].mFreeInt[NEXT_MODE] == ATTACK)
	    		{
	    			// The claw is placed on the enemy and shown only when NEXT_MODE already holds
	    			// ATTACK.
	    			mClaw[i].mPosition.mX  = mEnemy[i].mPosition.mX;
	    			mClaw[i].mPosition.mY  = mEnemy[i].mPosition.mY;
	    			mClaw[i].mColors[3] = 1.0f;
	    			mClaw[i].mIsActive = true;    			
	    		}
	    		else;
	    		break;
	    		
	    	case ATTACK:
	    		attack(mEnemy[i], mClaw[i]);
	    		break;
	    		
	    	case FAST_UPDATE:
	    		// Damage phase: each frame adds 1 to the counter, visibility flips every 10
	    		// frames, and at 100 frames the blink ends.
	    		mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
	    		
	    		//被弾表現
	    		if(mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0)
	    		{
	    			if(mEnemy[i].mIsActive)mEnemy[i].mIsActive = false;
	    			else mEnemy[i].mIsActive = true;
	    		}
	    		else;
	    		
	    		//アニメーションが終わったら処理を切り替え.
	    		if(DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT])
	    		{
	    			mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;
	    			mEnemy[i].mIsActive = true;
	    			
	    			// An enemy whose life is spent fades out via DELETE; any other enemy respawns
	    			// like a fresh one.
	    			if(mEnemy[i].mLife <= 0)mEnemy[i].mMode = DELETE;
	    			else
	    			{
	    				//スペースを空け再配置
	    				mEnemy[i].mWidth = MONSTER_WIDTH;
	    				mEnemy[i].mHeight = MONSTER_HEIGHT;
	        			float pos =  Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - (mEnemy[i].mWidth * 0.5f);
	        			if(Global.rand.nextBoolean())pos *= -1;
	    				mEnemy[i].mPosition.mX = pos;
	        			// y is 0 here, but appearance picks a new x and GROUND_LINE before the
	        			// enemy becomes visible again.
	        			mEnemy[i].mPosition.mY = 0.0f;
	        			mEnemy[i].mIsActive = false;
	        			//各種再初期化
	        			mEnemy[i].mMode = WAIT;
	        			// A new array also clears DAMAGE_COUNT and HIT_ATTACK.
	        			mEnemy[i].mFreeInt = new int[INT_MAX];
	        			mEnemy[i].mFreeInt[NEXT_MODE] = APPEARANCE;
	        			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
	    			}
	    		}
	    		else;		
	    		break;
	    		
	    	case DELETE:
	    		delete(mEnemy[i], mClaw[i]);
	    		//クロー,カーソルの消失アニメーション
	    		mCorsor[i].mColors[3] += DELETE_SPEED;
	    		mClaw[i].mColors[3] += DELETE_SPEED;
	    		break;
	    		
	    	default:
	    		break;
	    	}
	    	
	    	//カーソル座標といつでも一緒
	    	mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
	    	// Runs after every phase, so the cursor tracks the enemy and is hidden on any frame
	    	// the enemy is inactive, including the off frames of the blink.
	    	mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;
	    	
	    	//アクティブ状態が非アクティブの場合カーソルも映さない
	    	if(!mEnemy[i].mIsActive)mCorsor[i].mIsActive = false;
		}
	}
	
	public void wait(BaseObject enemy)
	{
		// Counts down one frame per call; at 0 or below it clamps to 0 and enters the stored
		// NEXT_MODE.
		enemy.mFreeInt[WAIT_TIME]--;
		
		if(enemy.mFreeInt[WAIT_TIME] <= 0)
		{
			enemy.mFreeInt[WAIT_TIME] = 0;
			enemy.mMode = enemy.mFreeInt[NEXT_MODE];
		}
		else;
	}
	
	public void appearance(BaseObject enemy)
	{
		// The first call only activates the enemy at 0.01 size; later calls grow it by 1.1 per
		// frame.
		if(enemy.mIsActive)
		{
			//拡大
			enemy.mWidth *= SCALE_SPEED;
			enemy.mHeight *= SCALE_SPEED;
			
			//戻す
			if(enemy.mWidth >= MONSTER_WIDTH || enemy.mHeight >= MONSTER_HEIGHT)
			{
				enemy.mWidth = MONSTER_WIDTH;
				enemy.mHeight = MONSTER_HEIGHT;
				enemy.mSpeed = JUMP_SPEED;
				enemy.mMode = WAIT;
				enemy.mFreeInt[NEXT_MODE] = APPROACH;
				enemy.mFreeInt[WAIT_TIME] = 50;
			}
			else;
		}
		else
		{
			//出現処理に移行
			enemy.mIsActive = true;
			enemy.mWidth = 0.01f;
			enemy.mHeight = 0.01f;
			float pos = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - (enemy.mWidth * 0.5f);
			if(Global.rand.nextBoolean())pos *= -1;
			enemy.mPosition.mX = pos;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1.0f;
		}
	}
	
	public void approach(BaseObject enemy, BaseObject claw)
	{
		// Alpha is exactly 0 only after delete() clamps it, and in that case the enemy is moved to
		// a new random spot.
		if(enemy.mColors[3] == 0.0f)
		{
			//ランダムな位置に再配置
			float pos = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - (enemy.mWidth * 0.5f);
			if(Global.rand.nextBoolean())pos *= -1;
			enemy.mPosition.mX = pos;
			enemy.mPosition.mY = GROUND_LINE;
			enemy.mColors[3] = 1.0f;
			enemy.mSpeed = 0.0f;
		}
		else;
		
		// The claw starts at the enemy's position and size, fully transparent.
		if(!claw.mIsActive)
		{
			claw.mIsActive = true;
			claw.mPosition.mX = enemy.mPosition.mX;
			claw.mPosition.mY = enemy.mPosition.mY;
			claw.mWidth = enemy.mWidth;
			claw.mHeight = enemy.mHeight;
			claw.mColors[3] = 0.0f;
		}
		else;
		
		// From 0, claw alpha needs 100 frames at 0.01 to reach 1, which starts the attack.
		claw.mColors[3] += ATTACK_SPEED;
		if(claw.mColors[3] >= 1.0f)
		{
			claw.mColors[3] = 1.0f;
			enemy.mMode = ATTACK;
		}
		else;
	}
	
	public void attack(BaseObject enemy, BaseObject claw)
	{
		//画面外まで丸のみ
		claw.mWidth *= CLAW_SPEED;
		claw.mHeight *= CLAW_SPEED;
		
		if(2.0 <= claw.mWidth || 2.0 <= claw.mHeight)
		{
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = DELETE;
			enemy.mFreeInt[WAIT_TIME] = 50;
			enemy.mFreeInt[HIT_ATTACK] = 1;
		}
		else;
	}
	
	public void delete(BaseObject enemy, BaseObject claw)
	{
		//毎フレーム減衰
		enemy.mColors[3] += DELETE_SPEED;
		claw.mColors[3] += DELETE_SPEED;
		
		//フラグ無効に移行
		if(enemy.mColors[3] <= 0.0f)
		{
			enemy.mColors[3] = 0.0f;
			enemy.mIsActive = false;
			claw.mIsActive = false;
			
			//各種再初期化
			enemy.mMode = WAIT;
			enemy.mFreeInt[NEXT_MODE] = APPEARANCE;
			enemy.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);
		}
		else;
	}
	
	//キャラクター当たり判定
	public boolean hitSwod(float x, float y)
	{
		boolean attCheck = false;
		
		for(int i = 0; i < mEnemy.length; i++)
		{
			//出現していない敵は判定しない
			if(mEnemy[i].mIsActive)
			{
				// The hit box is the enemy rectangle widened on each side by the sword margin
				// scaled by display rate; button is its lower edge.
				float left = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float right = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitSword);
				float button = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitSword);
				float top = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitSword);		
				
				if(mEnemy[i].mMode == APPROACH)
				{
					// Every enemy that qualifies is hit, so one stroke can damage both slots.
					if(mEnemy[i].mWidth >= CURSOR_APPEARANCE && left <= x && right >= x && button <= y && top >= y)
					{
						attCheck = true;
						mEnemy[i].mMode = FAST_UPDATE;
					}
					else;
				}
				else;
			}
			else;
		}
		
		return attCheck;
	}


	//ナイフの当たり判定
	public boolean hitKnife(float x, float y)
	{
		boolean attCheck = false;
		int hit_i = 0;

		for(int i = 0; i < mEnemy.length; i++)
		{
			if(mEnemy[i].mIsActive)
			{
				float left = mEnemy[i].mPosition.mX - (mEnemy[i].mWidth * 0.5f) - (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float right = mEnemy[i].mPosition.mX + (mEnemy[i].mWidth * 0.5f) + (float)(Global.DISPLAY_RATE_W * Global.mHitKnife);
				float button = mEnemy[i].mPosition.mY - (mEnemy[i].mHeight * 0.5f) - (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);
				float top = mEnemy[i].mPosition.mY + (mEnemy[i].mHeight * 0.5f) + (float)(Global.DISPLAY_RATE_H * Global.mHitKnife);

				// Knife stabs count only on approaching enemies whose cursor is not shown.
				if(!mCorsor[i].mIsActive && mEnemy[i].mMode == APPROACH)
				{
					if(left <= x && right >= x && button <= y && top >= y)
					{
						if(!attCheck)hit_i = i;
						attCheck = true;
						
						// Strict > keeps the earlier slot on a tie, so only the widest enemy under
						// the point is hit.
						if(mEnemy[i].mWidth > mEnemy[hit_i].mWidth)
						{
							hit_i = i;
						}
					}
				}
				else;
			}
			else;
		}

		if(attCheck)mEnemy[hit_i].mMode = FAST_UPDATE;
		else;

		return attCheck;
	}


	public int touch(MotionEvent event)
	{
		float nowX = 0.0f, nowY = 0.0f;
		int get_f = 0;

		// The pointer index comes from the action's pointer-id bits, so ACTION_POINTER_DOWN/UP
		// read the finger that changed.
		int action = (event.getAction() & MotionEvent.ACTION_MASK);
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;

		switch (action & MotionEvent.ACTION_MASK)
		{
		// 第1指のタッチ開始
		case MotionEvent.ACTION_DOWN:
		// 第2指のタッチ開始
		case MotionEvent.ACTION_POINTER_DOWN:
	    	//ローカル座標に変換
			nowX = 3.0f / Global.mDisplayWidth * event.getX(pointerIndex) - 1.5f;
	    	nowY = (2.0f / Global.mDisplayHeight * event.getY(pointerIndex) - 1.0f) * -1.0f;
	    	
			// x = 3/W·px - 1.5 spans -1.5..1.5, and y is flipped so the top edge is 1; W=1000,
			// px=250 gives x=-0.75. This point is stored as the press point that later events
			// compare against, and a second finger overwrites it.
			mKnifeX = nowX;
			mKnifeY = nowY;

			break;

		// 第1指のタッチ終了
		case MotionEvent.ACTION_UP:
		// 第2指のタッチ終了
		case MotionEvent.ACTION_POINTER_UP:
	    	//ローカル座標に変換
			nowX = 3.0f / Global.mDisplayWidth * event.getX(pointerIndex) - 1.5f;
	    	nowY = (2.0f / Global.mDisplayHeight * event.getY(pointerIndex) - 1.0f) * -1.0f;


	    	// A release within 0.1 of the press point on both axes is a tap and tries the knife; a
	    	// farther release ends a sword stroke.
	    	if(mKnifeX + 0.1 >= nowX && mKnifeX - 0.1 <= nowX &&
	    			mKnifeY + 0.1 >= nowY && mKnifeY - 0.1 <= nowY)
	    	{
	    		if(hitKnife(nowX, nowY))
	    			get_f = 2;
	    		else
	    			get_f = 1;
	    	}
	    	else
	    	{
	        	//ヒットとエンドを切る当たり判定
	        	hitSwod(nowX, nowY);
	    	}


			break;

		// ムーブ開始
		case MotionEvent.ACTION_MOVE:
		{
	        //マルチタッチ対応
			int num = event.getPointerCount();
			// Each pointer outside the press-point box is tested as a sword stroke, and those
			// inside it are skipped.
			for(pointerIndex = 0;pointerIndex < num; pointerIndex++)
	        {
		    	//ローカル座標に変換
	        	nowX = 3.0f / Global.mDisplayWidth * event.getX(pointerIndex) - 1.5f;
		    	nowY = (2.0f / Global.mDisplayHeight * event.getY(pointerIndex) - 1.0f) * -1.0f;

		    	//ナイフの判定があたったら処理しない
		    	if(mKnifeX + 0.1 >= nowX && mKnifeX - 0.1 <= nowX &&
		    			mKnifeY + 0.1 >= nowY && mKnifeY - 0.1 <= nowY)
		    	{
		    		;
		    	}
		    	else
		    	{
		        	//ヒットとエンドを切る当たり判定
		        	hitSwod(nowX, nowY);
		    	}
	        }
			break;
		}

		default:
			break;
		}

		// Returns 2 for a knife hit, 1 for a knife miss, and 0 for every other event.
		return get_f;
	}
}
