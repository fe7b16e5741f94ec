/*
 * Runs the stage-select screen by owning the background, the stage pointers and a TouchManager,
 * stepping them each frame and drawing them in one batch. When mTouch.mButton is null, it is
 * filled with the first N pointers, where N is the number of hidden masks. Once upload gets a
 * chosen stage, it spends one of each equipped item in the database, falls back to the base item
 * when none are left, sets the attack values from the equipped names and switches
 * Global.mGameScene to PLAY.
 */
package com.beldavan.stageselect;

import android.database.Cursor;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.GraphicUtil;
import com.beldavan.sqldatabase.GameDatabase;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class StageSelectManager {
	public BackGroundManager mBg;
	public PointerManager mPointer;
	public TouchManager mTouch;
	/**
	 * Holds -1 when nothing was chosen, otherwise the 1-based stage number.
	 */
	public int mStage = 0;
	
	/**
	 * PointerManager reads the stage rows here, so GameDatabase.dbAdapter must be ready before
	 * this constructor runs.
	 */
	public StageSelectManager(){
		mBg = new BackGroundManager();
		mPointer = new PointerManager();
		mTouch = new TouchManager();
		
		if(mTouch.mButton == null){
			int activeObj = 0;
			
			for(int i = 0; i < mPointer.mPointerMask.length; i++){
				if(mPointer.mPointerMask[i].mIsActive == false){
					activeObj++;
				}
			}
			
			mTouch.mButton = new BaseObject[activeObj];
			
			for(int i = 0; i < activeObj; i++){
				// Stores references to the pointers at indices 0 to activeObj - 1, which are the
				// same BaseObject instances held in mPointer.mPointer.
				mTouch.mButton[i] = mPointer.mPointer[i];
			}
		}
	}
	
	public void upload(){
		int activeObj = 0;
		
		if(mTouch.mButton == null){
			for(int i = 0; i < mPointer.mPointerMask.length; i++){
				if(mPointer.mPointerMask[i].mIsActive == false){
					activeObj++;
				}
			}
			
			mTouch.mButton = new BaseObject[activeObj];
			
			for(int i = 0; i < activeObj; i++){
				mTouch.mButton[i] = mPointer.mPointer[i];
			}
		}
		
		// This call also advances the fade of the current pointer, so it has to run every frame
		// even when nothing is chosen.
		mStage = mPointer.update();
		
		if(mStage != -1){
			Cursor cursorPlayer = GameDatabase.dbAdapter.getPlayerParam();
			Cursor cursorItem = GameDatabase.dbAdapter.getItemParam();
			cursorPlayer.moveToFirst();
			cursorItem.moveToFirst();
			// Only the first player row is read, with column 7 holding the sword name and column 8
			// the knife name; both are matched case-insensitively against column 1 of each item
			// row.
			String nowSword = cursorPlayer.getString(7);
			String nowKnife = cursorPlayer.getString(8);
			
			for(int i = 0; i < cursorItem.getCount(); i++){
				// Column 2 holds the item count and itemNum is that count minus one. For example,
				// "3" writes back 2, while "0" gives -1 and triggers the fallback.
				int itemNum = Integer.parseInt(cursorItem.getString(2)) - 1;
				
				if(nowSword.equalsIgnoreCase(cursorItem.getString(1))){
					if(itemNum >= 0){
						GameDatabase.dbAdapter.updateItemParam(nowSword, itemNum);
					}
					else{
						// Because nowSword now holds item1_1, a later row for item1_1 in this same
						// loop matches and is decremented as well.
						nowSword = "item1_1";
						GameDatabase.dbAdapter.updatePlayerParam(nowSword, nowKnife);
					}
				}
				if(nowKnife.equalsIgnoreCase(cursorItem.getString(1))){
					if(itemNum >= 0){
						GameDatabase.dbAdapter.updateItemParam(nowKnife, itemNum);
					}
					else{
						nowKnife = "item2_1";
						GameDatabase.dbAdapter.updatePlayerParam(nowSword, nowKnife);
					}
				}
				
				cursorItem.moveToNext();
			}
			cursorItem.close();
			cursorPlayer.close();
			
			// 装備しているアイテム名からアイテムの攻撃力を決定するコード
			if(nowSword.equalsIgnoreCase("item1_1")){
				Global.mHitSword = 0;
			}
			if(nowSword.equalsIgnoreCase("item1_2")){
				Global.mHitSword = 16;
			}
			if(nowSword.equalsIgnoreCase("item1_3")){
				Global.mHitSword = 32;
			}
			if(nowSword.equalsIgnoreCase("item1_4")){
				Global.mHitSword = 48;
			}
			if(nowSword.equalsIgnoreCase("item1_5")){
				Global.mHitSword = 64;
			}
			if(nowKnife.equalsIgnoreCase("item2_1")){
				Global.mHitKnife = 0;
			}
			if(nowKnife.equalsIgnoreCase("item2_2")){
				Global.mHitKnife = 16;
			}
			if(nowKnife.equalsIgnoreCase("item2_3")){
				Global.mHitKnife = 32;
			}
			if(nowKnife.equalsIgnoreCase("item2_4")){
				Global.mHitKnife = 48;
			}
			if(nowKnife.equalsIgnoreCase("item2_5")){
				Global.mHitKnife = 64;
			}
			
			// The scene switch comes after the database writes and the attack values, so the play
			// scene starts with both settled.
			Global.mGameScene = Global.PLAY;
		}
	}
	
	public void draw(GL10 gl){
		gl.glEnable(GL10.GL_BLEND);
		// Blending lets the changing alpha from PointerManager.update show as a fade.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		int updateNum = 0;
		
		if(mBg.mBg.mIsActive){
			updateNum += 1;
		}
		for(int i = 0; i < mPointer.mPointer.length; i++){
			if(mPointer.mPointer[i].mIsActive){
				updateNum += 1;
			}
		}
		for(int i = 0; i < mPointer.mPointerMask.length; i++){
			if(mPointer.mPointerMask[i].mIsActive){
				updateNum += 1;
			}
		}
		
		// Each quad is six vertices, which takes 12 position floats, 24 RGBA floats and 12 texture
		// floats. For example, 16 active sprites need 192, 384 and 192 floats.
		float vertices[] = new float[updateNum * 12];
		float colors[] = new float[updateNum * 24];
		float texCoords[] = new float[updateNum * 12];
		int vertexCount = 0;
		int colorCount = 0;
		int textureCount = 0;
		int drawNum = 0;
		
		// 背景の定義
		if(drawNum <= updateNum){
			float mx = mBg.mBg.mPosition.mX;
			float my = mBg.mBg.mPosition.mY;
			float w = mBg.mBg.mWidth;
			float h = mBg.mBg.mHeight;
			// Converts the centre and size into edges: the background at (0, 0) with size 3 × 2
			// gives left -1.5, right 1.5, bottom -1 and top 1.
			float posX = mx + 0.5f * w;
			mx += -0.5f * w;
			float posY = my + 0.5f * h;
			my += -0.5f * h;
			// The two triangles are top-left, top-right, bottom-left and then top-right,
			// bottom-left, bottom-right; the pointers and masks use the same order.
			vertices[vertexCount++] = mx;
			vertices[vertexCount++] = posY;
			vertices[vertexCount++] = posX;
			vertices[vertexCount++] = posY;
			vertices[vertexCount++] = mx;
			vertices[vertexCount++] = my;
			vertices[vertexCount++] = posX;
			vertices[vertexCount++] = posY;
			vertices[vertexCount++] = mx;
			vertices[vertexCount++] = my;
			vertices[vertexCount++] = posX;
			vertices[vertexCount++] = my;
			
			for(int j = 0; j < 6; j++){
				colors[colorCount++] = mBg.mBg.mColors[0];
				colors[colorCount++] = mBg.mBg.mColors[1];
				colors[colorCount++] = mBg.mBg.mColors[2];
				colors[colorCount++] = mBg.mBg.mColors[3];
			}
			
			// Top corners take mTextureY and bottom corners take mTextureY + mTextureHeight, so
			// texture y grows as screen y falls.
			texCoords[textureCount++] = mBg.mBg.mTextureX;
			texCoords[textureCount++] = mBg.mBg.mTextureY;
			texCoords[textureCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			texCoords[textureCount++] = mBg.mBg.mTextureY;
			texCoords[textureCount++] = mBg.mBg.mTextureX;
			texCoords[textureCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
			texCoords[textureCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			texCoords[textureCount++] = mBg.mBg.mTextureY;
			texCoords[textureCount++] = mBg.mBg.mTextureX;
			texCoords[textureCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
			texCoords[textureCount++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			texCoords[textureCount++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
			
			drawNum += 1;
		}
		
		// ポインターの定義
		for(int i = 0; i < mPointer.mPointer.length; i++){
			if(drawNum <= updateNum){
				if(mPointer.mPointer[i].mIsActive == true){
					float mx = mPointer.mPointer[i].mPosition.mX;
					float my = mPointer.mPointer[i].mPosition.mY;
					float w = mPointer.mPointer[i].mWidth;
					float h = mPointer.mPointer[i].mHeight;
					float posX = mx + 0.5f * w;
					mx += -0.5f * w;
					float posY = my + 0.5f * h;
					my += -0.5f * h;
					vertices[vertexCount++] = mx;
					vertices[vertexCount++] = posY;
					vertices[vertexCount++] = posX;
					vertices[vertexCount++] = posY;
					vertices[vertexCount++] = mx;
					vertices[vertexCount++] = my;
					vertices[vertexCount++] = posX;
					vertices[vertexCount++] = posY;
					vertices[vertexCount++] = mx;
					vertices[vertexCount++] = my;
					vertices[vertexCount++] = posX;
					vertices[vertexCount++] = my;
					
					for(int j = 0; j < 6; j++){
						colors[colorCount++] = mPointer.mPointer[i].mColors[0];
						colors[colorCount++] = mPointer.mPointer[i].mColors[1];
						colors[colorCount++] = mPointer.mPointer[i].mColors[2];
						colors[colorCount++] = mPointer.mPointer[i].mColors[3];
					}
					
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureX;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureY;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureX + mPointer.mPointer[i].mTextureWidth;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureY;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureX;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureY + mPointer.mPointer[i].mTextureHeight;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureX + mPointer.mPointer[i].mTextureWidth;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureY;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureX;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureY+mPointer.mPointer[i].mTextureHeight;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureX + mPointer.mPointer[i].mTextureWidth;
					texCoords[textureCount++] = mPointer.mPointer[i].mTextureY + mPointer.mPointer[i].mTextureHeight;
					
					drawNum += 1;
				}
			}
		}
		
		// ポインターマスクの定義
		for(int i = 0; i < mPointer.mPointerMask.length; i++){
			if(drawNum <= updateNum){
				if(mPointer.mPointerMask[i].mIsActive == true){
					float mx = mPointer.mPointerMask[i].mPosition.mX;
					float my = mPointer.mPointerMask[i].mPosition.mY;
					float w = mPointer.mPointerMask[i].mWidth;
					float h = mPointer.mPointerMask[i].mHeight;
					float posX = mx + 0.5f * w;
					mx += -0.5f * w;
					float posY = my + 0.5f * h;
					my += -0.5f * h;
					vertices[vertexCount++] = mx;
					vertices[vertexCount++] = posY;
					vertices[vertexCount++] = posX;
					vertices[vertexCount++] = posY;
					vertices[vertexCount++] = mx;
					vertices[vertexCount++] = my;
					vertices[vertexCount++] = posX;
					vertices[vertexCount++] = posY;
					vertices[vertexCount++] = mx;
					vertices[vertexCount++] = my;
					vertices[vertexCount++] = posX;
					vertices[vertexCount++] = my;
					
					for(int j = 0; j < 6; j++){
						colors[colorCount++] = mPointer.mPointerMask[i].mColors[0];
						colors[colorCount++] = mPointer.mPointerMask[i].mColors[1];
						colors[colorCount++] = mPointer.mPointerMask[i].mColors[2];
						colors[colorCount++] = mPointer.mPointerMask[i].mColors[3];
					}
					
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureX;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureY;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureX + mPointer.mPointerMask[i].mTextureWidth;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureY;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureX;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureY + mPointer.mPointerMask[i].mTextureHeight;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureX + mPointer.mPointerMask[i].mTextureWidth;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureY;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureX;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureY + mPointer.mPointerMask[i].mTextureHeight;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureX + mPointer.mPointerMask[i].mTextureWidth;
					texCoords[textureCount++] = mPointer.mPointerMask[i].mTextureY + mPointer.mPointerMask[i].mTextureHeight;
					
					drawNum += 1;
				}
			}
		}
		
		FloatBuffer verticesBuffer = GraphicUtil.makeFloatBuffer(vertices);
		FloatBuffer colorBuffer = GraphicUtil.makeFloatBuffer(colors);
		FloatBuffer textureCoordBuffer = GraphicUtil.makeFloatBuffer(texCoords);
		
		// マッピングテクスチャの設定
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Every quad samples this one texture, so all sprite regions must lie inside that single
		// image.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
		
		// 頂点組み込み
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, verticesBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		
		// 色を設定
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		// 貼るテクスチャの指定
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// The count is 6 × drawNum vertices, one two-triangle quad for each sprite written above.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6 * drawNum);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
	}
}
