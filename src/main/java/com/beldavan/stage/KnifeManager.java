/*
 * Runs a pool of 30 knives, each paired with a stab sprite at the same index, through a per-frame
 * state machine. A knife made active waits in APPEARANCE for a fixed time and then fades out. A
 * knife put into HIT places and shows its stab, and then both fade together. At the end of the
 * fade both are reset to opaque and inactive, so the slot can be reused.
 */
package com.beldavan.stage;

import com.beldavan.gamemanager.BaseObject;

public class KnifeManager {
	
	public static final int KNIFE_MAX=30;//ナイフ数
	public static final int WAIT_TIME = 50;
	/**
	 * The alpha change per update in DELETE; starting from 1, the fade takes about 20 updates.
	 */
	public static final float DELETE_SPEED = -0.05f;
	
	public static final int WAIT = 0;
	public static final int APPEARANCE = 1;
	public static final int HIT = 2;
	public static final int DELETE = 3;
	
	/**
	 * Each knife counts its own time, restarted whenever the knife appears.
	 */
	private int[] mKnifeWait = new int[KNIFE_MAX];
	public BaseObject[] mKnife = new BaseObject[KNIFE_MAX];
	public BaseObject[] mStab = new BaseObject[KNIFE_MAX];
	
	public KnifeManager()
	{
		for(int i=0;i<mKnife.length;i++){
			mKnife[i] = new BaseObject();
			mKnife[i].mTextureX=116f/128f;
			mKnife[i].mTextureY=37f/128f;
			mKnife[i].mTextureWidth=4f/128f;
			mKnife[i].mTextureHeight=4f/128f;
			mKnife[i].mWidth=0.48f;//横
			mKnife[i].mHeight=0.53333336f;//縦
			mKnife[i].mPosition.mX=0f;
			mKnife[i].mPosition.mY=0f;
			mKnife[i].mIsActive = false;
			mKnife[i].mMode = 0;

			mStab[i] = new BaseObject();
			mStab[i].mTextureX=100f/128f;
			mStab[i].mTextureY=37f/128f;
			mStab[i].mTextureWidth=16f/128f;
			mStab[i].mTextureHeight=8f/128f;
			mStab[i].mWidth=0.96f;
			mStab[i].mHeight=0.53333336f;
			mStab[i].mPosition.mX=0f;
			mStab[i].mPosition.mY=0f;
			mStab[i].mIsActive = false;
			mStab[i].mMode = 0;
		}
	}
	
	public void update()
	{
		for(int i=0;i<mKnife.length;i++){
			switch(mKnife[i].mMode){
			case WAIT:
				// WAIT only moves on once mIsActive has been set elsewhere, and it restarts the
				// counter.
				if(mKnife[i].mIsActive){
					mKnifeWait[i] = 0;
					mKnife[i].mMode = APPEARANCE;
				}
				break;
			case APPEARANCE:
				mKnifeWait[i]++;
				// The counter reaching 51 ends the wait, so a knife stays in APPEARANCE for 50
				// updates.
				if(mKnifeWait[i]<=WAIT_TIME)break;
				mKnifeWait[i]=0;
				mKnife[i].mMode = DELETE;
				break;
			case HIT:
				mKnife[i].mMode = DELETE;
				// The stab is placed half a knife width to the left of the knife centre and half a
				// height above it: with width 0.48 and height 0.5333, the offsets are -0.24 and
				// +0.2667.
				mStab[i].mPosition.mX = mKnife[i].mPosition.mX - mKnife[i].mWidth * 0.5f;
				mStab[i].mPosition.mY = mKnife[i].mPosition.mY + mKnife[i].mHeight * 0.5f;
				mStab[i].mIsActive = true;
				break;
			case DELETE:
				mKnife[i].mColors[3] += DELETE_SPEED;
				// The stab alpha falls in step even when the stab was never shown, so both alphas
				// stay equal and are reset together.
				mStab[i].mColors[3] += DELETE_SPEED;
					
				if(mKnife[i].mColors[3]<=0f){
					mKnife[i].mColors[3] = 1f;
					mStab[i].mColors[3] = 1f;
					mKnife[i].mMode = WAIT;
					mKnife[i].mIsActive = false;
					mStab[i].mIsActive = false;
				}
				break;
			}
		}
	}
}
