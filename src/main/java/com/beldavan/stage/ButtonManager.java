/*
 * Builds six menu buttons, each paired with a mask sprite of the same size and position, and turns
 * the buttons' modes into a selection. The constructor lays the buttons out in one column, gives
 * each its own texture row and starts every mask hidden. update reads each button's mMode, shows
 * or hides the matching mask, and returns the variety of the selected button or -1.
 */
package com.beldavan.stage;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class ButtonManager {
	
	public static final int PLAY = 0;
	public static final int STATUS = 1;
	public static final int SHOP = 2;
	public static final int RANKING = 3;
	public static final int MONSTER = 4;
	public static final int MORE = 5;
	public static final int BUTTON_MAX = 6;
	
	/**
	 * Mask indices use the same numbering as the buttons, so mButtonsMask[i] overlays mButtons[i].
	 */
	public static final int PLAY_MASK = PLAY;
	public static final int STATUS_MASK = STATUS;
	public static final int SHOP_MASK = SHOP;
	public static final int RANKING_MASK = RANKING;
	public static final int MONSTER_MASK = MONSTER;
	public static final int MORE_MASK = MORE;
	
	public BaseObject[] mButtons = new BaseObject[BUTTON_MAX];
	public BaseObject[] mButtonsMask = new BaseObject[BUTTON_MAX];
	
	public ButtonManager()
	{
		for(int i=0;i<BUTTON_MAX;i++){
			mButtons[i] = new BaseObject();
			mButtons[i].mTexture = 0;
			mButtons[i].mTextureX=0.78124f;
			// Each button takes the next 8-pixel row of a 256-pixel texture: button 2 starts at
			// 16/256.
			mButtons[i].mTextureY=8f/256f*i;
			mButtons[i].mTextureWidth=32f/256f;
			mButtons[i].mTextureHeight=8f/256f;
			mButtons[i].mPosition = new Vector2D();
			mButtons[i].mPosition.mX=1.02f;
			// Buttons step down by their height plus a 0.06 gap, 0.3266 per index: button 0 sits
			// at y 0.8067 and button 1 at 0.4801.
			mButtons[i].mPosition.mY=0.8667f-0.2666f*i-0.06f*(i+1);
			mButtons[i].mWidth=0.96f;
			mButtons[i].mHeight=0.2666f;
			mButtons[i].mSpeed=0f;
			mButtons[i].mAngle=0f;
			mButtons[i].mAxisX=0f;
			mButtons[i].mAxisY=0f;
			mButtons[i].mAxisZ=1f;
			mButtons[i].mTurnAngle=0f;
			mButtons[i].mVariety=i;
			mButtons[i].mIsActive = true;
			mButtons[i].mColors = new float[] {1, 1, 1, 1};
			
			mButtonsMask[i] = new BaseObject();
			mButtonsMask[i].mTexture = 0;
			mButtonsMask[i].mTextureX=0.78124f;
			// Every mask uses the same row, 48/256, which is the row just below the six button
			// rows.
			mButtonsMask[i].mTextureY=48f/256f;
			mButtonsMask[i].mTextureWidth=32f/256f;
			mButtonsMask[i].mTextureHeight=8f/256f;
			mButtonsMask[i].mPosition = new Vector2D();
			mButtonsMask[i].mPosition.mX=1.02f;
			mButtonsMask[i].mPosition.mY=0.8667f-0.2666f*i-0.06f*(i+1);
			mButtonsMask[i].mWidth=0.96f;
			mButtonsMask[i].mHeight=0.2666f;
			mButtonsMask[i].mSpeed=0f;
			mButtonsMask[i].mAngle=0f;
			mButtonsMask[i].mAxisX=0f;
			mButtonsMask[i].mAxisY=0f;
			mButtonsMask[i].mAxisZ=1f;
			mButtonsMask[i].mTurnAngle=0f;
			mButtonsMask[i].mVariety=i;
			mButtonsMask[i].mIsActive = false;
			mButtonsMask[i].mColors = new float[] {1, 1, 1, 1};
		}
	}
	
	public int update()
	{
		// Modes 2 and 4 show the mask, and mode 3 hides it and selects the button. If several
		// buttons are in mode 3 in one pass, the highest index wins; -1 means none was selected.
		int sel = -1;
		for(int i=0;i<mButtons.length;i++){
			switch(mButtons[i].mMode){
			case 2:
				mButtonsMask[i].mIsActive = true;
				break;
			case 3:
				mButtonsMask[i].mIsActive = false;
				sel = mButtons[i].mVariety;
				break;
			case 4:
				mButtonsMask[i].mIsActive = true;
				break;
			default:
				break;
			}
		}
		
		return sel;
	}
	
}
