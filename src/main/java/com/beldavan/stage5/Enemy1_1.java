/*
 * Runs three enemies of one pattern as small state machines, each with an aiming cursor and a claw
 * sprite kept in parallel arrays under the same index. The constructor reads life and power from
 * the game database and starts every enemy in WAIT with a random countdown. Each update() call
 * moves every enemy one step through WAIT, APPEARANCE, APPROACH, ATTACK, DAMAGE and DELETE, using
 * slots of mFreeInt as countdown, next mode and blink counter. touch() maps touches to world
 * coordinates and sorts them into knife taps or sword swipes, which call hitKnife or hitSwod to
 * put an approaching enemy into DAMAGE.
 */
package com.beldavan.stage5;

import android.database.Cursor;
import android.view.MotionEvent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;
import com.beldavan.stage.Enemy;

// 敵パターン１
public class Enemy1_1
{
	/**
	 * mEnemy[i], mCorsor[i] and mClaw[i] belong to the same enemy. update() copies the enemy's
	 * position into the cursor each step, and into the claw when it is shown.
	 */
	public Enemy[] mEnemy;
	public BaseObject[] mCorsor;
	public BaseObject[] mClaw;
	
	public int mLife = 0;		// ライフ
	public float mPower = 0.0f;	// 攻撃力
	
	/**
	 * World-space start point of the latest down event. Any pointer going down overwrites it, and
	 * both the up and move checks compare against it.
	 */
	public float mKnifeX = 0.0f;
	public float mKnifeY = 0.0f;
	
	public final static int MONSTER_MAX = 3;
	public final static float MONSTER_WIDTH = 0.24f;
	public final static float MONSTER_HEIGHT = 0.2666f;
	public final static float MONSTER_WIDTH_MAX = 0.48f;
	public final static float MONSTER_HEIGHT_MAX = 0.5332f;
	
	public final static int INT_MAX = 4;	// mFreeIntの配列の大きさ
	
	public final static float GROUND_LINE = -0.5f;
	public final static float GRAVITY = -0.002f;
	public final static float JUMP_SPEED = 0.06f;	// 敵の跳ねるスピード
	
	public final static float SCALE_SPEED = 1.1f;		// 出現するときの大きくなるスピード
	public final static float APPROACH_SPEED = 1.001f;	// 接近するときの大きくなるスピード
	public final static float DELETE_SPEED = -0.05f;	// 消えるときの透明度が変化するスピード
	public final static float CURSOR_APPEARANCE = 0.384f;
	public final static float CURSOR_WIDTH = 0.24f;
	public final static float CURSOR_HEIGHT = 0.2666f;
	
	/**
	 * SORT_INDEX - 1 is slot 1, the same slot NEXT_MODE indexes and the one that holds the mode to
	 * enter after a wait. WAIT_TIME 0 is the countdown slot and DAMAGE_COUNT 3 is the blink
	 * counter slot.
	 */
	public final static int SORT_INDEX = 2;	// mFreeIntの配列の変更するときの並び
	public final static int WAIT_TIME = 0;		
	
	// モード
	public final static int WAIT = 0;		// 何もしない
	/**
	 * NEXT_MODE is used both as the slot index 1 and, in the constructor and after damage, as a
	 * stored mode value, where 1 equals APPEARANCE.
	 */
	public final static int NEXT_MODE = 1;
	public final static int APPEARANCE = 1;	// 発生
	public final static int APPROACH = 2;	// 接近
	public final static int ATTACK = 3;	// 攻撃
	public final static int DAMAGE = 4;	// ダメージ
	public final static int DELETE = 5;	// 消す
	
	public final static int DAMAGE_COUNT = 3;
	public final static int DAMAGE_TIME = 100;
	
	public Enemy1_1()
	{
		// データベースから敵のパラメータを取得
		Cursor c = GameDatabase.dbAdapter.getEnemyParam();
		
		// 敵１のパラメータを探す
		c.moveToFirst();

		// Every row is scanned, so if several rows match, the last one's values win. With no
		// match, mLife and mPower keep their defaults of 0.
		for(int i=0;i < c.getCount(); i++)
		{
			if (c.getString(1).equalsIgnoreCase("enemy1_1"))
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

		for(int i = 0;i < mEnemy.length;i++)
		{
			mEnemy[i] = new Enemy();

			mEnemy[i].mTexture = 0;
			mEnemy[i].mTextureX = 0.1252f;
			mEnemy[i].mTextureY = 0.46875f;
			mEnemy[i].mTextureWidth = 0.03105f;
			mEnemy[i].mTextureHeight = 0.03125f;

			mEnemy[i].mPosition = new Vector2D();
			mEnemy[i].mWidth = MONSTER_WIDTH;
			mEnemy[i].mHeight = MONSTER_HEIGHT;
			
			// 出現する場所はランダム		
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
			// Before the sign flip, x lies in [-0.12, 1.38) for width 0.24. For example, 0.4*0.5 +
			// 0.3 - 0.12 = 0.38, which becomes -0.38 when nextBoolean is true.
			if (Global.rand.nextBoolean()){x *= -1.0f;}
		
			mEnemy[i].mPosition.mX = x;
			mEnemy[i].mPosition.mY = GROUND_LINE;
			mEnemy[i].mSpeed = 0.0f;
			mEnemy[i].mAngle = 0.0f;
			mEnemy[i].mAxisX = 0.0f;
			mEnemy[i].mAxisY = 0.0f;
			mEnemy[i].mAxisZ = 1.0f;
			mEnemy[i].mIsActive = false;
			mEnemy[i].mTurnAngle = 0.0f;
			mEnemy[i].mColors = new float[]{1.0f,1.0f,1.0f,1.0f};
			mEnemy[i].mMode = WAIT;
			
			// mFreeIntの配列は、変数同士の間に順番があったほうがいい変数を集める
			mEnemy[i].mFreeInt = new int[INT_MAX];
			
			// mEnemy[i].mFreeInt[0]	 ウェイト用の変数	
			// mEnemy[i].mFreeInt[1]	 次に変化するモード
			// mEnemy[i].mFreeInt[2]	 未定
			// mEnemy[i].mFreeInt[3]	 ダメージ時の点滅用カウンタ
			
			// 敵１が消えて一定時間後  再び出現させる				
			mEnemy[i].mFreeInt[SORT_INDEX - 1] = NEXT_MODE;
			// A countdown of 0 to 499 steps, after which wait() switches to the stored next mode,
			// APPEARANCE.
			mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);	// とりあえず、500以内の値
			
			// 照準となるカーソル
			mCorsor[i] = new BaseObject();
			mCorsor[i].mTextureX = 0.90665f;
			mCorsor[i].mTextureY = 0.3207125f;
			mCorsor[i].mTextureWidth = 0.0619f;
			mCorsor[i].mTextureHeight = 0.0619f;
			
			mCorsor[i].mPosition = new Vector2D();
			mCorsor[i].mWidth = MONSTER_WIDTH;
			mCorsor[i].mHeight = MONSTER_HEIGHT;
			
			// 敵１の座標に同期させる
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;			

			mCorsor[i].mIsActive = false;
			mCorsor[i].mColors = new float[]{1.0f,1.0f,1.0f,1.0f};
			
			mClaw[i] = new BaseObject();
			mClaw[i].mTextureX = 0.78165f;
			mClaw[i].mTextureY = 0.3519625f;
			mClaw[i].mTextureWidth = 0.1244f;
			mClaw[i].mTextureHeight = 0.0619f;
			
			mClaw[i].mPosition = new Vector2D();
			// Same 3 by 2 size as the background, which matches the -1.5..1.5 by -1..1 span that
			// touch() maps the screen onto.
			mClaw[i].mWidth = 3.0f;
			mClaw[i].mHeight = 2.0f;
			
			// 敵１の座標に同期させる
			mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
			
			mClaw[i].mIsActive = false;
			mClaw[i].mColors = new float[]{1.0f,1.0f,1.0f,1.0f};	
		}	
	}
	
	public void update()
	{
		for(int i=0;i < mEnemy.length; i++)
		{
			// 各パターンのアップデート
			switch(mEnemy[i].mMode)
			{
			case WAIT:
				wait(mEnemy[i]);
				break;
			case APPEARANCE:
				appearance(mEnemy[i]);
				break;
			case APPROACH:
				approach(mEnemy[i]);
				
				// From the post-appearance width of 0.24, growing by 1.001 per step, the width
				// passes 0.384 after about 470 APPROACH steps.
				if (mEnemy[i].mWidth >= CURSOR_APPEARANCE)
				{		
					mCorsor[i].mIsActive = true;
					mCorsor[i].mColors[3] = 1.0f;
				}

				// This is true only on the step where approach() reached full size and stored
				// ATTACK as the next mode, so the claw is placed once at the enemy's position.
				if (mEnemy[i].mFreeInt[SORT_INDEX - 1] == ATTACK)
				{
					mClaw[i].mPosition.mX = mEnemy[i].mPosition.mX;
					mClaw[i].mPosition.mY = mEnemy[i].mPosition.mY;
					
					mClaw[i].mColors[3] = 1.0f;
					mClaw[i].mIsActive = true;
				}
				break;
			case ATTACK:
				// ATTACK lasts a single step before the fade-out starts.
				mEnemy[i].mMode = DELETE;
				break;
			case DAMAGE: // ダメージ
				// テクスチャの点滅
				mEnemy[i].mFreeInt[DAMAGE_COUNT]++;
				
				// Visibility toggles every 10 steps, so 100 steps give 10 toggles. The enemy is
				// then forced visible.
				if (mEnemy[i].mFreeInt[DAMAGE_COUNT] % 10 == 0)
				{
					if (mEnemy[i].mIsActive){ mEnemy[i].mIsActive = false;}
					else{ mEnemy[i].mIsActive = true;}
				}
				
				if (DAMAGE_TIME <= mEnemy[i].mFreeInt[DAMAGE_COUNT])
				{
					mEnemy[i].mFreeInt[DAMAGE_COUNT] = 0;	// 初期化
					mEnemy[i].mIsActive = true;	// 表示

					// An enemy with no life left fades out through DELETE instead of respawning
					// here.
					if (mEnemy[i].mLife <= 0.0f)
					{
						// 一旦、消す
						mEnemy[i].mMode = DELETE;						
						break;
					}

					// 大きさを初期化
					mEnemy[i].mWidth = MONSTER_WIDTH;
					mEnemy[i].mHeight = MONSTER_HEIGHT;

					float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - mEnemy[i].mWidth * 0.5f;
					if (Global.rand.nextBoolean()){x *= -1.0f;}
				
					mEnemy[i].mPosition.mX = x;
					// This position is provisional. The APPEARANCE step after the wait starts from
					// the hidden state and picks a new x and the ground y.
					mEnemy[i].mPosition.mY = 0.0f;					
					mEnemy[i].mIsActive = false;
					mEnemy[i].mMode = WAIT;
					
					// mFreeIntの配列は、変数同士の間に順番があったほうがいい変数を集める
					mEnemy[i].mFreeInt = new int[INT_MAX];
					
					// mEnemy[i].mFreeInt[0]	 ウェイト用の変数	
					// mEnemy[i].mFreeInt[1]	 次に変化するモード
					// mEnemy[i].mFreeInt[2]	 未定
					// mEnemy[i].mFreeInt[3]	 ダメージ時の点滅用カウンタ
					
					// 敵１が消えて一定時間後  再び出現させる				
					mEnemy[i].mFreeInt[SORT_INDEX - 1] = NEXT_MODE;
					mEnemy[i].mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);	// とりあえず、500以内の値
				}
				break;
			case DELETE: // 消える
				delete(mEnemy[i]);		
				
				// Cursor and claw fade by the same 0.05 per frame as the enemy. The cursor has no
				// clamp at 0 and the claw is hidden there. Their alpha is set back to 1 when they
				// are shown again.
				mCorsor[i].mColors[3] += DELETE_SPEED;
				mClaw[i].mColors[3] += DELETE_SPEED;
				if(mClaw[i].mColors[3] <= 0)
				{
					mClaw[i].mColors[3] = 0f;
					mClaw[i].mIsActive = false;
				}
				break;
			default:
				break;
			}
			
			// 敵１の座標に同期させる
			mCorsor[i].mPosition.mX = mEnemy[i].mPosition.mX;
			mCorsor[i].mPosition.mY = mEnemy[i].mPosition.mY;	
			
			if (mEnemy[i].mIsActive == false)
			{
				mCorsor[i].mIsActive = false;
			}
		}
	}
	
	// 待つ
	public void wait(BaseObject obj)
	{
		// A countdown of 50 gives 50 steps. A countdown of 0 goes to -1 and switches on the first
		// call.
		obj.mFreeInt[WAIT_TIME] -= 1;
		
		if(obj.mFreeInt[WAIT_TIME] <= 0){
			// オーバーフロー防止			
			obj.mFreeInt[WAIT_TIME] = 0;

			// The stored next mode becomes active from the next update() call.
			obj.mMode = obj.mFreeInt[NEXT_MODE];
		}
	}
	
	// 出現
	public void appearance(BaseObject obj)
	{
		// 出現中のとき、大きくしていく
		if (obj.mIsActive)
		{
			// From 0.01 at ×1.1 per step, the width reaches 0.24 after 34 steps, before the height
			// reaches 0.2666, so the width test ends growth.
			obj.mWidth *= SCALE_SPEED;
			obj.mHeight *= SCALE_SPEED;
			
			if (obj.mWidth >= MONSTER_WIDTH || obj.mHeight >= MONSTER_HEIGHT)
			{
				obj.mWidth = MONSTER_WIDTH;
				obj.mHeight = MONSTER_HEIGHT;
				
				// Upward speed for the first APPROACH hop, which starts after a wait of 50 steps.
				obj.mSpeed = JUMP_SPEED;
				obj.mMode = WAIT;
				obj.mFreeInt[NEXT_MODE] = APPROACH;
				obj.mFreeInt[WAIT_TIME] = 50;
			}		
		}
		else
		{
			obj.mIsActive = true;
			// Starts nearly invisible so the growth branch can scale it up on later calls.
			obj.mWidth = 0.01f;
			obj.mHeight = 0.01f;
			
			// 出現する場所をランダムで決める
			float x = Global.rand.nextFloat() * 0.5f + Global.rand.nextFloat() - obj.mWidth * 0.5f;
			if (Global.rand.nextBoolean()){x *= -1.0f;}

			obj.mPosition.mX = x;
			obj.mPosition.mY = GROUND_LINE;
			
			// テクスチャの色を見えるようにしておく
			obj.mColors[3] = 1.0f;
		}
	}	
	
	// 接近する
	public void approach(BaseObject obj)
	{		
		// 表示させる場所までの移動
		obj.mPosition.mY += obj.mSpeed;
		// Starting from the ground at 0.06, the speeds added are 0.06, 0.058 down to 0.002 over 30
		// steps. The rise is about 0.93, so the peak is near y = 0.43.
		obj.mSpeed += GRAVITY;
		
		// 地面で跳ね返る
		if (GROUND_LINE >= obj.mPosition.mY)
		{
			// Reversing speed on reaching or passing GROUND_LINE turns the fall into the next hop.
			obj.mSpeed *= -1.0f;
		}
		
		// 敵の大きさを変える
		obj.mWidth *= APPROACH_SPEED;
		// From 0.24 at ×1.001, full size 0.48 is reached after about 694 steps. The enemy then
		// waits 50 steps before ATTACK.
		obj.mHeight *= APPROACH_SPEED;		
		
		// 大きさが最大になったら、攻撃に入る
		if (MONSTER_WIDTH_MAX <= obj.mWidth || MONSTER_HEIGHT_MAX <= obj.mHeight)
		{
			obj.mWidth = MONSTER_WIDTH_MAX;
			obj.mHeight = MONSTER_HEIGHT_MAX;
			
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = ATTACK;	// 攻撃へ
			obj.mFreeInt[WAIT_TIME] = 50;		// 少し待つ
		}
	}
	
	// 消える
	public void delete(BaseObject obj)
	{
		// テクスチャの透明度を変える
		obj.mColors[3] += DELETE_SPEED;
					
		// From alpha 1.0 at -0.05 per step, the fade takes about 20 steps.
		if (obj.mColors[3] <= 0.0f)
		{
			obj.mColors[3] = 0.0f;
			
			obj.mIsActive = false;
			obj.mMode = WAIT;
			obj.mFreeInt[NEXT_MODE] = APPEARANCE;	// モードを発生に
			// The enemy reappears after a random 0 to 499 step wait.
			obj.mFreeInt[WAIT_TIME] = Global.rand.nextInt(500);	// ウェイトになる時間をランダムで	
		}
	}
	
	// 剣での当たり判定
	public boolean hitSwod(float x, float y)
	{	
		boolean isHit = false;
		
		for(int i=0;i < mEnemy.length;i++)
		{
			if (mEnemy[i].mIsActive)
			{
				// The hit box is the enemy rectangle around its centre, widened by
				// Global.mHitSword. For example, a value of 10 adds 0.0375 on each side and about
				// 0.0417 above and below.
				float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f;
				float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f;
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f;
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f;
						
				// 一定範囲を広げる
				left -= (float) (0.0075 / 2.0 * Global.mHitSword);
				right += (float) (0.0075 / 2.0 * Global.mHitSword);
				button -= (float) (0.0025 / 0.6 * Global.mHitSword);
				top += (float) (0.0025 / 0.6 * Global.mHitSword);

				// 敵のモードがAPPROACH
				if (mEnemy[i].mMode == APPROACH && mEnemy[i].mWidth >= CURSOR_APPEARANCE)
				{
					// 剣をあてたとき
					if (x >= left && x <= right && y >= button && y <= top)
					{
						// No early exit, so every enemy inside the widened box that qualifies is
						// put into DAMAGE.
						isHit = true;						
						mEnemy[i].mMode = DAMAGE;
					}
				}
			}
		}
		
		return isHit;
	}
	
	// ナイフでの当たり判定
	public boolean hitKnife(float x, float y)
	{	
		boolean isHit = false;
		// Only enemies whose cursor is hidden count, so knife and sword cover different stages of
		// APPROACH.
		int index = 0;
		
		for(int i=0;i < mEnemy.length;i++)
		{
			if (mEnemy[i].mIsActive)
			{
				float left = mEnemy[i].mPosition.mX - mEnemy[i].mWidth * 0.5f;
				float right = mEnemy[i].mPosition.mX + mEnemy[i].mWidth * 0.5f;
				float button = mEnemy[i].mPosition.mY - mEnemy[i].mHeight * 0.5f;
				float top = mEnemy[i].mPosition.mY + mEnemy[i].mHeight * 0.5f;
				
				// 一定範囲を広げる
				left -= (float) (0.0075 / 2.0 * Global.mHitKnife);
				right += (float) (0.0075 / 2.0 * Global.mHitKnife);
				button -= (float) (0.0025 / 0.6 * Global.mHitKnife);
				top += (float) (0.0025 / 0.6 * Global.mHitKnife);
			
				// 敵のモードがAPPROACH 
				if (mCorsor[i].mIsActive == false && mEnemy[i].mMode == APPROACH)
				{
					// ナイフをあてたとき
					if (x >= left && x <= right && y >= button && y <= top)
					{
						// The first hit seeds index, and later hits replace it only if strictly
						// wider. For example, hits at index 0 (width 0.30) and index 2 (width
						// 0.35) select 2, and ties keep the earlier one.
						if (isHit == false)
						{
							index = i;
						}
					
						isHit = true;
					
						// 一番大きい敵に当てる
						if (mEnemy[i].mWidth > mEnemy[index].mWidth)
						{
							index = i;
						}
					}
				}
			}
		}
		
		if (isHit)
		{
			// Only the single chosen enemy takes damage from a knife.
			mEnemy[index].mMode = DAMAGE;
		}
		
		return isHit;
	}
	
	// タッチで必要な処理を行う
	public int touch(MotionEvent event)
	{
		// The low bits give the action type and the pointer bits give which finger caused a down
		// or up.
		int ID = event.getAction() &  MotionEvent.ACTION_MASK;
	    int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
	
	    float x;
	    float y;
	    
	    switch (ID)
	    {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_POINTER_DOWN:            
	        	// Pixels are mapped to x in -1.5..1.5 and y in 1..-1 from top to bottom. For
	        	// example, a width of 1000 and a pixel x of 250 give -0.75.
	        	x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
	            y = (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;
	                    
	            mKnifeX = x;
	            mKnifeY = y;
	            break;            

	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_POINTER_UP:
	        {
	        	x = 3.0f / Global.mDisplayWidth * event.getX(index) - 1.5f;
            	y = (2.0f / Global.mDisplayHeight * event.getY(index) - 1.0f) * -1.0f;        	
	            
            	// 押した場所からほとんど動いていなければナイフ
            	if ((mKnifeX - 0.1 <= x && mKnifeX + 0.1 >= x) && 
	            		(mKnifeY - 0.1 <= y && mKnifeY + 0.1 >= y))
	            {
            		// An up event within 0.1 of the start on both axes is a knife tap, returning 2
            		// on a hit and 1 on a miss. A larger movement is checked as a sword swipe and
            		// returns 0.
            		if (hitKnife(x, y) == true)
	            	{
            			return 2;
	            	}
            		else
            		{
            			return 1;
            		}
	            }
            	else
            	{
            		hitSwod(x, y);
            	}
	            
	            break;
	        }
	
	        case MotionEvent.ACTION_MOVE:
        	{
        		// Every pointer outside the 0.1 box around the start is checked as a sword. The
        		// case then falls through to default, which does nothing.
        		int pointCount = event.getPointerCount();

        		// 動いた場所の中に移動させなくはいけない変数がないか		        			        		
        		for(int i=0;i < pointCount;i++)
        		{
        			x = 3.0f / Global.mDisplayWidth * event.getX(i) - 1.5f;
        			y = (2.0f / Global.mDisplayHeight * event.getY(i) - 1.0f) * -1.0f;	        		
        			
        			if ((mKnifeX - 0.1 > x || mKnifeX + 0.1 < x) || 
    	            		(mKnifeY - 0.1 > y || mKnifeY + 0.1 < y))
        			{
        				hitSwod(x, y);
        			}
		        }
	        }

	        default:
	        	break;	            
	    }
	    	
		// 0 is returned for down, move, sword releases and other actions.
		return 0;
	}
}
