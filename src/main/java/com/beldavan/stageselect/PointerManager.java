/*
 * Creates a pointer sprite and a mask sprite for each stage row in the database. Row i is placed
 * at the i-th coordinate pair and numbered i + 1 through mVariety, and a row whose column 2 is 1
 * raises mCurrentStage and hides its mask. Each update fades pointer mCurrentStage - 1 and returns
 * a chosen stage number, or -1.
 */
package com.beldavan.stageselect;

import android.database.Cursor;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Vector2D;
import com.beldavan.sqldatabase.GameDatabase;

public class PointerManager {
	public BaseObject[] mPointer;
	public BaseObject[] mPointerMask;
	public int mCurrentStage = 0;
	public float alpha = -0.02f;
	public static final int SWITCH = 35;
	public int mSwitch = 0;
	
	public PointerManager(){
		mPointer = new BaseObject[12];
		mPointerMask = new BaseObject[12];
		// 画面上のピクセル座標をGL座標に変換する係数
		float xRate = 0.00375f;
		float yRate = 0.004166667f;
		float xDisp = 1.5f;
		float yDisp = 1.0f;
		// Pixel pairs scaled to GL units, with 0.00375 × 800 = 3 and 0.004166667 × 480 ≈ 2
		// matching the background's 3 × 2. For example, stage 1 at (170, 106) becomes (-0.8625,
		// -0.558), and a higher pixel y gives a higher GL y.
		float stageCoordinate[] = new float[]
		                                     {
		                170 * xRate - xDisp, 106 * yRate - yDisp, 200 * xRate - xDisp, 250 * yRate - yDisp,
		                280 * xRate - xDisp, 360 * yRate - yDisp, 440 * xRate - xDisp, 350 * yRate - yDisp,
		                396 * xRate - xDisp, 246 * yRate - yDisp, 490 * xRate - xDisp, 246 * yRate - yDisp,
		                558 * xRate - xDisp, 336 * yRate - yDisp, 650 * xRate - xDisp, 125 * yRate - yDisp,
		                517 * xRate - xDisp, 154 * yRate - yDisp, 290 * xRate - xDisp, 200 * yRate - yDisp,
		                325 * xRate - xDisp, 80 * yRate - yDisp, 405 * xRate - xDisp, 150 * yRate - yDisp
		                                     };
		
		Cursor cursor = GameDatabase.dbAdapter.getStageParam();
		cursor.moveToFirst();
		
		for(int i = 0; i < cursor.getCount(); i++){
			// Column 2 must hold an integer string or parseInt throws, and the rows must number at
			// most 12 to fit the arrays.
			int mode = Integer.parseInt(cursor.getString(2));
			
			if(mode == 1){
				mCurrentStage++;
			}
			mPointer[i] = new BaseObject();
			mPointer[i].mTextureX = 0.96895f;
			mPointer[i].mTextureY = 0.1875f;
			mPointer[i].mTextureWidth = 0.03085f;
			mPointer[i].mTextureHeight = 0.03125f;
			mPointer[i].mPosition = new Vector2D();
			mPointer[i].mPosition.mX = stageCoordinate[i * 2];
			mPointer[i].mPosition.mY = stageCoordinate[i * 2 + 1];
			mPointer[i].mWidth = 0.24f;
			mPointer[i].mHeight = 0.2666f;
			mPointer[i].mVariety = i + 1;
			mPointerMask[i] = new BaseObject();
			mPointerMask[i].mTextureX = 0.96895f;
			// The mask uses the atlas cell directly below the pointer (0.1875 + 0.03125 =
			// 0.21875), with the same size and position.
			mPointerMask[i].mTextureY = 0.21875f;
			mPointerMask[i].mTextureWidth = 0.03085f;
			mPointerMask[i].mTextureHeight = 0.03125f;
			mPointerMask[i].mPosition = new Vector2D();
			mPointerMask[i].mPosition.mX = stageCoordinate[i * 2];
			mPointerMask[i].mPosition.mY = stageCoordinate[i * 2 + 1];
			mPointerMask[i].mWidth = 0.24f;
			mPointerMask[i].mHeight = 0.2666f;
			if(mode == 1){
				mPointerMask[i].mIsActive = false; 
			}
			cursor.moveToNext();
		}
		cursor.close();
	}
	
	public int update(){
		int mStage = -1;
		mSwitch++;
		
		// Starting from -0.02, the first 34 calls lower alpha by 0.68 in total, after which runs
		// of 35 steps alternate between rising and falling.
		if(mSwitch >= SWITCH){
			mSwitch = 0;
			alpha *= -1;
		}
		mPointer[mCurrentStage - 1].mColors[3] += alpha;
		
		// Returns the 1-based mVariety of the last pointer in mode UP, or -1 when there is none.
		for(int i = 0; i < mPointer.length; i++){
			switch(mPointer[i].mMode){
			case TouchManager.UP:
				mStage = mPointer[i].mVariety; //ポインターに触れた時、選択中のステージを返す
				break;
			}
		}
		
		return mStage;
	}
}
