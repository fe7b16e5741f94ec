/*
 * Builds four result-screen buttons. Each button is paired with a mask object of the same size and
 * position, and every mask starts hidden. A button's mVariety is the value that update returns
 * when TouchManager leaves that button in the UP state. While a button is pressed, update shows
 * its mask. The boolean constructor lays out the buttons for a cleared or failed result and reads
 * the stage count from GameDatabase to decide what the first slot offers.
 */
package com.beldavan.result;

import android.database.Cursor;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.sqldatabase.GameDatabase;

public class ButtonManager {
   /**
    * Both arrays are indexed by slot, and the mask at i always covers the button at i.
    */
   public BaseObject mButtons[] = new BaseObject[BUTTON_MAX];
   public BaseObject mButtonsMask[] = new BaseObject[BUTTON_MAX];
   
   public static final int RETRY = 0;
   public static final int STAGE = 1;
   public static final int TITLE = 2;
   public static final int SHOP = 3;
   /**
    * NWXT equals BUTTON_MAX, so it is never an array index, only a variety that update can return.
    */
   public static final int NWXT = 4;
   public static final int BUTTON_MAX = 4;
   
   /**
    * Each mask constant has the same value as the matching button constant, so RETRY_MASK and
    * RETRY give the same variety.
    */
   public static final int RETRY_MASK = 0;
   public static final int STAGE_MASK = 1;
   public static final int TITLE_MASK = 2;
   public static final int SHOP_MASK = 3;
   
   public ButtonManager() {
      // In texture coordinates each cell is 1/16 wide and 1/32 tall, and every button and mask
      // uses the column starting at 29/32.
      float textureHight = (float)( 1. / 32. );
      float textureWidth = (float)( 1. / 16. );
      
      for ( int i = 0; i < BUTTON_MAX; i++ ) {
         mButtons[i] = new BaseObject();
         mButtons[i].mTexture       = 0;
         mButtons[i].mTextureX      = 29f/32f;
         // Rows 1 to 4 of that column, one row per button.
         mButtons[i].mTextureY      = (float)((i + 1) * textureHight);
         mButtons[i].mTextureWidth  = textureWidth;
         mButtons[i].mTextureHeight = textureHight;
         mButtons[i].mWidth         = 0.48f;
         mButtons[i].mHeight        = 0.8f/3f;
         // Gives four evenly spaced centres: i = 0..3 yields -1.125, -0.375, 0.375 and 1.125.
         mButtons[i].mPosition.mX   = i * 0.75f + (0.75f / 2.0f) - 1.5f;
         mButtons[i].mPosition.mY   = -0.6f;
         mButtons[i].mIsActive      = true;
         // Variety equals the index, so update returns 0 to 3, matching RETRY through SHOP.
         mButtons[i].mVariety       = i;
         
         mButtonsMask[i] = new BaseObject();
         mButtonsMask[i].mTexture       = 0;
         mButtonsMask[i].mTextureX      = 29f/32f;
         // Every mask uses the same cell, at row 6/32.
         mButtonsMask[i].mTextureY      = (float)(6./32.);
         mButtonsMask[i].mTextureWidth  = textureWidth;
         mButtonsMask[i].mTextureHeight = textureHight;
         mButtonsMask[i].mWidth         = 0.48f;
         mButtonsMask[i].mHeight        = 0.8f/3f;
         mButtonsMask[i].mPosition.mX   = i * 0.75f + (0.75f / 2.0f) - 1.5f;
         mButtonsMask[i].mPosition.mY   = -0.6f;
         mButtonsMask[i].mIsActive      = false;
         mButtonsMask[i].mVariety       = i;
      }
   }
   
   /**
    * Slot 0 sits alone at (0, -0.3), and slots 1 to 3 sit in a row at y ≈ -0.7. Compared with the
    * no-argument constructor, slots 1 and 2 trade places. Slot STAGE shows the 3/32 cell and
    * reports TITLE, while slot TITLE shows 2/32 and reports STAGE. Each image therefore keeps the
    * same variety it has there.
    */
   public ButtonManager( boolean clearFlag ) {
      float textureHight   = (1f / 32f);
      float textureWidth   = (1f / 16f);
      
      for ( int i = 0; i < BUTTON_MAX; i++ ) {
         mButtons[i]       = new BaseObject();
         mButtonsMask[i]   = new BaseObject();
         
         if(clearFlag) {
            switch ( i ) {
            case RETRY:
               // On a clear, slot 0 starts as the 5/32 cell reporting NWXT.
               mButtons[i].mTextureY      = (5f/32f);
               mButtons[i].mVariety       = NWXT;
               mButtonsMask[i].mVariety   = NWXT;
               mButtons[i].mPosition.mX   = 0;
               mButtons[i].mPosition.mY   = -0.3f;
               
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               
               // getCount is the number of stage rows. For example, with 10 rows and mCurrentStage
               // at 10, the check passes, and slot 0 falls back to the retry cell at 1/32
               // reporting RETRY.
               Cursor stage = GameDatabase.dbAdapter.getStageParam();
               stage.moveToFirst();
               // ステージ数を越えていたら
               if ( MyGameThread.mCurrentStage >= stage.getCount() ){
                  mButtons[i].mTextureY      = (1f/32f);
                  mButtons[i].mVariety       = RETRY;
                  mButtonsMask[i].mVariety   = RETRY_MASK;
               }
               // The cursor is closed before leaving this case, whichever way the check went.
               stage.close();
               
               break;
               
            case STAGE:
               mButtons[i].mTextureY      = (3f/32f);
               mButtons[i].mVariety       = TITLE;
               mButtonsMask[i].mVariety   = TITLE_MASK;
               // For i = 1, 2 and 3 this gives x = -0.75, 0 and 0.75.
               mButtons[i].mPosition.mX   = (float)(i * 0.75 - 1.5);
               mButtons[i].mPosition.mY   = -0.70000005f;
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               
               break;
               
            case TITLE:
               mButtons[i].mTextureY      = (2f/32f);
               mButtons[i].mVariety       = STAGE;
               mButtonsMask[i].mVariety   = STAGE_MASK;
               mButtons[i].mPosition.mX   = (float)(i * 0.75 - 1.5);
               mButtons[i].mPosition.mY   = -0.70000005f;
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               break;
               
            case SHOP:
               mButtons[i].mTextureY      = (4f/32f);
               mButtons[i].mVariety       = SHOP;
               mButtonsMask[i].mVariety   = SHOP_MASK;
               mButtons[i].mPosition.mX   = (float)(i * 0.75 - 1.5);
               mButtons[i].mPosition.mY   = -0.70000005f;
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               break;
               
            // i only runs from 0 to 3 and every value has a case, so no slot reaches default.
            default:
               break;
            }
         } else {
            // Same layout as a clear, except that slot 0 is always the retry button and the
            // database is not read.
            switch ( i ) {
            case RETRY:
               mButtons[i].mTextureY      = (1f/32f);
               mButtons[i].mVariety       = RETRY;
               mButtonsMask[i].mVariety   = RETRY_MASK;
               mButtons[i].mPosition.mX   = 0;
               mButtons[i].mPosition.mY   = -0.3f;
               
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               break;
               
            case STAGE:
               mButtons[i].mTextureY      = (3f/32f);
               mButtons[i].mVariety       = TITLE;
               mButtonsMask[i].mVariety   = TITLE_MASK;
               mButtons[i].mPosition.mX   = (float)(i * 0.75 - 1.5);
               mButtons[i].mPosition.mY   = -0.70000005f;
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               
               break;
               
            case TITLE:
               mButtons[i].mTextureY      = (2f/32f);
               mButtons[i].mVariety       = STAGE;
               mButtonsMask[i].mVariety   = STAGE_MASK;
               mButtons[i].mPosition.mX   = (float)(i * 0.75 - 1.5);
               mButtons[i].mPosition.mY   = -0.70000005f;
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               break;
               
            case SHOP:
               mButtons[i].mTextureY      = (4f/32f);
               mButtons[i].mVariety       = SHOP;
               mButtonsMask[i].mVariety   = SHOP_MASK;
               mButtons[i].mPosition.mX   = (float)(i * 0.75 - 1.5);
               mButtons[i].mPosition.mY   = -0.70000005f;
               mButtonsMask[i].mPosition.mX = mButtons[i].mPosition.mX;
               mButtonsMask[i].mPosition.mY = mButtons[i].mPosition.mY;
               break;
               
            default:
               break;
            }
         }
         
         // The switch sets only texture Y, variety and position. These shared fields come after
         // it, so they are the same for every slot whichever branch ran.
         mButtons[i].mTexture       = 0;
         mButtons[i].mTextureX      = 29f/32f;
         mButtons[i].mTextureWidth  = textureWidth;
         mButtons[i].mTextureHeight = textureHight;
         mButtons[i].mWidth         = 0.48f;
         mButtons[i].mHeight        = 0.8f/3f;
         mButtons[i].mIsActive      = true;
         
         mButtonsMask[i].mTexture       = 0;
         mButtonsMask[i].mTextureX      = 29f/32f;
         mButtonsMask[i].mTextureY      = (float)(6./32.);
         mButtonsMask[i].mTextureWidth  = textureWidth;
         mButtonsMask[i].mTextureHeight = textureHight;
         mButtonsMask[i].mWidth         = 0.48f;
         mButtonsMask[i].mHeight        = 0.8f/3f;
         // Masks start hidden and become visible only when update sees DOWN or MOVE.
         mButtonsMask[i].mIsActive      = false;
      }
   }
   
   // Returns the variety of the touched button, or -1 if none was touched
   public int update() {
      // Stays -1 when no button is in UP, which callers can treat as no change of scene.
      int transScene = -1;
      
      // mButtons.length is BUTTON_MAX, so every slot is checked on each call.
      for ( int i = 0; i < this.mButtons.length; i++ ) {
         // mMode is set by TouchManager. DOWN and MOVE show the mask, NORMAL hides it, and UP hides
         // it and reports the button. Any other value leaves the mask as it was.
         switch ( this.mButtons[i].mMode ) {
         case TouchManager.NORMAL:
            mButtonsMask[i].mIsActive = false;
            break;
            
         case TouchManager.DOWN:
            mButtonsMask[i].mIsActive = true;
            break;
            
         case TouchManager.UP:
            mButtonsMask[i].mIsActive = false;
            // If several buttons are in UP, the highest index wins. mMode is not reset here, so the
            // same variety comes back on every call while it stays UP.
            transScene = this.mButtons[i].mVariety;
            break;
            
         case TouchManager.MOVE:
            mButtonsMask[i].mIsActive = true;
            break;
         }
      }
      
      return transScene;
   }
}
