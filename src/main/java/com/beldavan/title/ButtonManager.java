/*
 * Creates six title-screen buttons stacked in one column, plus a hidden highlight sprite for each,
 * all sampling one texture. TitleManager gives its touch handler the same button objects, and that
 * handler sets their mMode. update() turns those modes into mask visibility and a chosen button
 * id. mVariety equals the array index, so the id compares directly against PLAY through MORE.
 */
package com.beldavan.title;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class ButtonManager 
{
	public static final int PLAY 		= 0;
	public static final int SHOP 		= 1;
	public static final int STATUS	 	= 2;
	public static final int RANKING 	= 3;
	public static final int MONSTER 	= 4;
	public static final int MORE 		= 5;
	
	public static final int PLAY_MASK 		= 0;
	public static final int SHOP_MASK 		= 2;
	public static final int STATUS_MASK 	= 1;
	public static final int RANKING_MASK 	= 3;
	public static final int MONSTER_MASK 	= 4;
	public static final int MORE_MASK 		= 5;
	
	/**
	 * Sizes both arrays, so slots 0..5 line up one to one with the ids PLAY..MORE.
	 */
	public static final int BUTTON_MAX = 6;
	
	public BaseObject mButtons[];
	public BaseObject mButtonsMask[];
	
	public ButtonManager()
	{
		// ボタン初期化
		mButtons = new BaseObject[BUTTON_MAX];
		mButtonsMask = new BaseObject[BUTTON_MAX];
		for(int i = 0; i < BUTTON_MAX; i++)
		{
			mButtons[i] = new BaseObject();
			mButtons[i].mTexture = 0;
			mButtons[i].mTextureX = 0.78124f;
			// i * 8 is integer math before the float divide, and each button takes the next 8-unit
			// row; for example, i = 2 gives 16/256 = 0.0625.
			mButtons[i].mTextureY = i * 8 / 256.0f;
			mButtons[i].mTextureWidth = 32.0f / 256.0f;
			mButtons[i].mTextureHeight = 8.0f / 256.0f;
			mButtons[i].mPosition = new Vector2D();
			mButtons[i].mPosition.mX = 1.02f;
			// Rows step down by the 0.2666 height plus a 0.06 gap: i = 0 gives 0.8067, i = 1 gives
			// 0.4801, and i = 5 gives 0.8667 - 1.333 - 0.36 = -0.8263.
			mButtons[i].mPosition.mY = 0.8667f - i * 0.2666f - (i+1) * 0.06f;
			mButtons[i].mWidth = 0.96f;
			mButtons[i].mHeight = 0.2666f;
			mButtons[i].mSpeed = 0;
			mButtons[i].mAngle = 0;
			mButtons[i].mAxisX = 0;
			mButtons[i].mAxisY = 0;
			mButtons[i].mAxisZ = 1;
			mButtons[i].mIsActive = true;
			mButtons[i].mTurnAngle = 0.0f;
			mButtons[i].mColors = new float[4];
			mButtons[i].mColors[0] = 1.0f;
			mButtons[i].mColors[1] = 1.0f;
			mButtons[i].mColors[2] = 1.0f;
			mButtons[i].mColors[3] = 1.0f;
			mButtons[i].mVariety = i;
		}
		
		for(int i = 0; i < BUTTON_MAX; i++)
		{
			mButtonsMask[i] = new BaseObject();
			mButtonsMask[i].mTexture = 0;
			mButtonsMask[i].mTextureX = 0.78124f;
			// Every mask samples the same row at 48/256, directly after the six 8-unit button rows
			// (6 × 8 = 48), so all highlights look alike.
			mButtonsMask[i].mTextureY = 48.0f / 256.0f;
			mButtonsMask[i].mTextureWidth = 32.0f / 256.0f;
			mButtonsMask[i].mTextureHeight = 8.0f / 256.0f;
			mButtonsMask[i].mPosition = new Vector2D();
			mButtonsMask[i].mPosition.mX = 1.02f;
			// Same centre and size as mButtons[i], so each mask covers its button's rectangle
			// exactly.
			mButtonsMask[i].mPosition.mY = 0.8667f - i * 0.2666f - (i+1) * 0.06f;
			mButtonsMask[i].mWidth = 0.96f;
			mButtonsMask[i].mHeight = 0.2666f;
			mButtonsMask[i].mSpeed = 0;
			mButtonsMask[i].mAngle = 0;
			mButtonsMask[i].mAxisX = 0;
			mButtonsMask[i].mAxisY = 0;
			mButtonsMask[i].mAxisZ = 1;
			// Masks start hidden; update() shows one only while its button is DOWN or MOVE.
			mButtonsMask[i].mIsActive = false;
			mButtonsMask[i].mTurnAngle = 0.0f;
			mButtonsMask[i].mColors = new float[4];
			mButtonsMask[i].mColors[0] = 1.0f;
			mButtonsMask[i].mColors[1] = 1.0f;
			mButtonsMask[i].mColors[2] = 1.0f;
			mButtonsMask[i].mColors[3] = 1.0f;
			mButtonsMask[i].mVariety = i;
		}			
	}
	
	/**
	 * Sets mask visibility from each button's mMode and returns the id of a button in mode UP. If
	 * several are in mode UP, the highest index wins. Returns -1 when none is.
	 */
	public int update()
	{
		int ret = -1;
		
		for(int i = 0; i < mButtons.length; i++)
		{
			switch(mButtons[i].mMode)
			{
			case TouchManager.NORMAL:
				mButtonsMask[i].mIsActive = false;
				break;
			case TouchManager.DOWN:
				mButtonsMask[i].mIsActive = true;
				break;
			case TouchManager.UP:
				// 押されたボタンの種類を返す
				mButtonsMask[i].mIsActive = false;
				ret = mButtons[i].mVariety;
				break;
			case TouchManager.MOVE:
				mButtonsMask[i].mIsActive = true;
				break;
			// Any other mode leaves the mask's visibility as the previous call set it.
			default:
				break;
			}
		}
		
		return ret;
	}
}
