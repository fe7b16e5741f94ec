/*
 * Holds one preset BaseObject, mBg, which CollectionManager.draw reads each frame to emit a
 * full-opacity white-tinted background quad.
 */
package com.beldavan.collection;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
	
	public BaseObject mBg = new BaseObject();
	
	public BackGroundManager(){
		//배경
		mBg.mTexture = 0;
    	mBg.mTextureX  = 0.39062f;	//100/256
    	mBg.mTextureY  = 0.0f;
    	mBg.mTextureWidth = 0.39062f;
    	mBg.mTextureHeight = 0.234375f;
    	mBg.mPosition = new Vector2D();
    	mBg.mPosition.mX = 0.0f;
    	mBg.mPosition.mY = 0.00f;
    	// CollectionManager.draw centres the quad on mPosition, so a 3.0 by 2.0 size at the origin
    	// spans x from -1.5 to 1.5 and y from -1 to 1.
    	mBg.mWidth = 3.0f;
    	mBg.mHeight = 2.0f;
    	mBg.mSpeed = 0.0f;
    	mBg.mAngle = 0;
    	mBg.mAxisX = 0.0f;
    	mBg.mAxisY = 0.0f;
    	mBg.mAxisZ = 1.0f;
    	mBg.mIsActive = true;
    	mBg.mTurnAngle = 0.0f;
    	mBg.mColors = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
	}
	
	public void update(){
		
	}
	
	public void draw(){
		
	}

}
