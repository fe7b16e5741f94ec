/*
 * Builds one background sprite as a BaseObject. It sits at the origin, is 3 by 2 units, has a
 * white tint, no rotation and texture 0. The no-argument constructor takes the texture region at
 * (0, 0). The boolean constructor takes the region to its right and uses clearFlag to choose
 * between two rows. update and draw are empty, so callers read mBg directly.
 */
package com.beldavan.result;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;

public class BackGroundManager {
   public BaseObject mBg;
   
   public BackGroundManager() {
      mBg = new BaseObject();
      
      mBg.mTexture         = 0;
      mBg.mTextureX        = 0;
      mBg.mTextureY        = 0;
      mBg.mTextureWidth    = 0.39062f;
      mBg.mTextureHeight   = 0.234375f;
      
      mBg.mPosition     = new Vector2D();
      mBg.mPosition.mX  = 0;
      mBg.mPosition.mY  = 0;
      mBg.mWidth        = 3;
      mBg.mHeight       = 2;
      mBg.mSpeed        = 0;
      mBg.mAngle        = 0;
      mBg.mAxisX        = 0;
      mBg.mAxisY        = 0;
      mBg.mAxisZ        = 1;
      mBg.mIsActive     = true;
      mBg.mTurnAngle    = 0;
      mBg.mColors = new float[] { 1, 1, 1, 1 };
   }
   
   public BackGroundManager ( boolean clearFlag ) {
      mBg = new BaseObject();
      
      mBg.mTexture         = 0;
      // Only the texture Y differs between the two cases. true picks 0.234375 and false picks
      // 0.46875, which is one region height further down.
      if(clearFlag) {
         mBg.mTextureX        = 0.390625f;
         mBg.mTextureY        = 0.234375f;
      } else {
         mBg.mTextureX        = 0.390625f;
         mBg.mTextureY        = 0.46875f;
      }
      mBg.mTextureWidth    = 0.39062f;
      mBg.mTextureHeight   = 0.234375f;
      
      mBg.mPosition     = new Vector2D();
      mBg.mPosition.mX  = 0;
      mBg.mPosition.mY  = 0;
      mBg.mWidth        = 3;
      mBg.mHeight       = 2;
      mBg.mSpeed        = 0;
      mBg.mAngle        = 0;
      mBg.mAxisX        = 0;
      mBg.mAxisY        = 0;
      mBg.mAxisZ        = 1;
      mBg.mIsActive     = true;
      mBg.mTurnAngle    = 0;
      mBg.mColors = new float[] { 1, 1, 1, 1 };
   }
   
   /**
    * Does nothing, so mBg keeps the values set in the constructor.
    */
   public void update( ) {
   }
   
   public void draw ( ) {
   }
}
