/*
 * Runs the title screen: owns the background, the button column and the touch handler, turns a
 * released button into a scene change, and renders everything in one textured draw call. The touch
 * handler holds references to the same BaseObject instances as ButtonManager, so modes it writes
 * are the ones ButtonManager.update reads. upload() reads the modes set since its last call, acts
 * on at most one released button, then resets every mode to NORMAL. draw() rebuilds its vertex,
 * color and texture-coordinate arrays from scratch on each call.
 */
package com.beldavan.title;

import android.content.Intent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.GraphicUtil;
import com.beldavan.more.MoreActivity;
import com.beldavan.ranking.RankingActivity;
import com.beldavan.shop.ShopActivity;
import com.beldavan.status.StatusActivity;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TitleManager 
{

	public ButtonManager 	mButton;
	public BackGroundManager mBg;
	public TouchManager 	mTouch;
	

	
	public TitleManager()
	{
		// 背景、ボタン、タッチ初期化
		mBg 	= new BackGroundManager();
		mButton = new ButtonManager();
		mTouch 	= new TouchManager();
		
		// Copies references, not objects: a mode set through mTouch.mButton[i] is seen on
		// mButton.mButtons[i].
		mTouch.mButton = new BaseObject[mButton.mButtons.length];
		for(int i = 0; i < mButton.mButtons.length; i++)
		{
			mTouch.mButton[i] = mButton.mButtons[i]; 
		}
	}
	
	

	public void upload()
	{		
		// If the touch handler's array has been set to null, it is rebuilt so it again points at
		// the live button objects.
		if(mTouch.mButton == null)
		{
			mTouch.mButton = new BaseObject[mButton.mButtons.length];
			for(int i = 0; i < mButton.mButtons.length; i++)
			{
				mTouch.mButton[i] = mButton.mButtons[i]; 
			}
		}
	
		// -1 means no button was in mode UP; otherwise the value is a ButtonManager id from 0 to
		// 5.
		int sceneId = mButton.update();

		if(sceneId != -1)
		{
			switch(sceneId)
			{
			// PLAY and MONSTER only change Global.mGameScene; SHOP, STATUS, RANKING and MORE also
			// start a separate Activity from Global.mGameActivity.
			case ButtonManager.PLAY:
				Global.mGameScene = Global.STAGE_SELECT;
				break;
			case ButtonManager.SHOP:
				// The scene value is set before startActivity, so it already reads SHOP when the
				// launch is requested.
				Global.mGameScene = Global.SHOP;
				Intent shopActivity = new Intent(Global.mGameActivity, ShopActivity.class);
				Global.mGameActivity.startActivity(shopActivity);
				break;
			case ButtonManager.STATUS:
				Global.mGameScene = Global.STATUS;
				Intent statusActivity = new Intent(Global.mGameActivity, StatusActivity.class);
				Global.mGameActivity.startActivity(statusActivity);
				break;
			case ButtonManager.RANKING:
				Global.mGameScene = Global.RANKING;
				Intent rankingActivity = new Intent(Global.mGameActivity, RankingActivity.class);
				Global.mGameActivity.startActivity(rankingActivity);
				break;
			case ButtonManager.MONSTER:
				Global.mGameScene = Global.COLLECTION;
				break;
			case ButtonManager.MORE:
				Global.mGameScene = Global.MORE;
				Intent moreActivity = new Intent(Global.mGameActivity, MoreActivity.class);
				Global.mGameActivity.startActivity(moreActivity);
				break;
			default:
				break;	
			}
		}
		
		// Resetting to NORMAL means a press is handled once. A mask stays visible only if the mode is
		// set again before the next call.
		for(int i = 0; i < mButton.mButtons.length; i++)
		{
			mButton.mButtons[i].mMode = TouchManager.NORMAL;
		}
	}
	
	public void draw( GL10 gl )
	{
		// Standard alpha blending: result = src × alpha + dst × (1 − alpha), so translucent texels
		// mix with what was drawn earlier in the same batch.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Counts the active background, button and mask objects first, so the arrays below are
		// sized exactly and inactive objects take no space.
		int mDrawObjectMax = 0;

		if(mBg.mBg.mIsActive)
		{
			mDrawObjectMax++;
		}

		for(int i = 0; i < mButton.mButtons.length ; i++)
		{
			if(mButton.mButtons[i].mIsActive)
			{
				mDrawObjectMax++;
			}
		}

		for(int i = 0; i < mButton.mButtonsMask.length ; i++)
		{
			if(mButton.mButtonsMask[i].mIsActive)
			{
				mDrawObjectMax++;
			}
		}

		int drawCount = 0;

		// Each quad is two triangles of 6 vertices: 12 position floats (x,y), 24 color floats
		// (RGBA) and 12 texture floats. With the background and six buttons active and no mask, 7
		// quads give 84, 168 and 84 floats.
		float[] vertexBuffer = new float[mDrawObjectMax*12];
		float[] colorBuffer = new float[mDrawObjectMax*24];
		float[] coordBuffer = new float[mDrawObjectMax*12];

		// Write cursors shared by all three sections, so background, buttons and masks are packed
		// back to back in that order.
		int vertexI = 0;
		int colorI = 0;
		int coordI = 0;



		/////////////背景描画
		// 作る
		if(drawCount <= mDrawObjectMax && mBg.mBg.mIsActive)
		{
			float x = mBg.mBg.mPosition.mX;
			float y = mBg.mBg.mPosition.mY;

			float w = mBg.mBg.mWidth;
			float h = mBg.mBg.mHeight;

			// Corners around the centre: p1 top-left, p2 top-right, p3 bottom-left, p4
			// bottom-right; the 3 × 2 background at the origin gives x = ±1.5 and y = ±1.
			float p1x = x + (-0.5f * w);
			float p1y = y + ( 0.5f * h);
			float p2x = x + ( 0.5f * w);
			float p2y = y + ( 0.5f * h);
			float p3x = x + (-0.5f * w);
			float p3y = y + (-0.5f * h);
			float p4x = x + ( 0.5f * w);
			float p4y = y + (-0.5f * h);

			// The triangles are p1-p2-p3 and p2-p3-p4, sharing the p2-p3 diagonal; the texture
			// coordinates below follow the same vertex order.
			vertexBuffer[vertexI++] = p1x;
			vertexBuffer[vertexI++] = p1y;
			vertexBuffer[vertexI++] = p2x;
			vertexBuffer[vertexI++] = p2y;
			vertexBuffer[vertexI++] = p3x;
			vertexBuffer[vertexI++] = p3y;
			vertexBuffer[vertexI++] = p2x;
			vertexBuffer[vertexI++] = p2y;
			vertexBuffer[vertexI++] = p3x;
			vertexBuffer[vertexI++] = p3y;
			vertexBuffer[vertexI++] = p4x;
			vertexBuffer[vertexI++] = p4y;

			/*********頂点カラー********/
			for(int j = 0; j < 6; j++)
			{
				// The same RGBA is repeated for all 6 vertices, giving the quad one flat tint.
				colorBuffer[colorI++] = mBg.mBg.mColors[0];
				colorBuffer[colorI++] = mBg.mBg.mColors[1];
				colorBuffer[colorI++] = mBg.mBg.mColors[2];
				colorBuffer[colorI++] = mBg.mBg.mColors[3];
			}

			/*********テクスチャの文字座標********/
			float tex1x = mBg.mBg.mTextureX;
			// tex1 is the region's top-left at (mTextureX, mTextureY), and adding width and height
			// gives the other corners, so the region's top row maps to the quad's top edge p1-p2.
			float tex1y = mBg.mBg.mTextureY;
			float tex2x = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			float tex2y = mBg.mBg.mTextureY;
			float tex3x = mBg.mBg.mTextureX;
			float tex3y = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
			float tex4x = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			float tex4y = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;

			coordBuffer[coordI++] = tex1x;
			coordBuffer[coordI++] = tex1y;
			coordBuffer[coordI++] = tex2x;
			coordBuffer[coordI++] = tex2y;
			coordBuffer[coordI++] = tex3x;
			coordBuffer[coordI++] = tex3y;
			coordBuffer[coordI++] = tex2x;
			coordBuffer[coordI++] = tex2y;
			coordBuffer[coordI++] = tex3x;
			coordBuffer[coordI++] = tex3y;
			coordBuffer[coordI++] = tex4x;
			coordBuffer[coordI++] = tex4y;

			drawCount++;
		}


		/////////////ボタン描画
		for(int i = 0; i < mButton.mButtons.length ; i++)
		{
			// 作る
			if(drawCount <= mDrawObjectMax)
			{
				if(mButton.mButtons[i].mIsActive)
				{
					// Same quad construction as the background; for button 0 (centre 1.02, 0.8067;
					// size 0.96 × 0.2666), x runs 0.54 to 1.5 and y runs 0.6734 to 0.94.
					float x = mButton.mButtons[i].mPosition.mX;
					float y = mButton.mButtons[i].mPosition.mY;

					float w = mButton.mButtons[i].mWidth;
					float h = mButton.mButtons[i].mHeight;

					float p1x = x + (-0.5f * w);
					float p1y = y + ( 0.5f * h);
					float p2x = x + ( 0.5f * w);
					float p2y = y + ( 0.5f * h);
					float p3x = x + (-0.5f * w);
					float p3y = y + (-0.5f * h);
					float p4x = x + ( 0.5f * w);
					float p4y = y + (-0.5f * h);

					/*********テクスチャの頂点座標********/
					vertexBuffer[vertexI++] = p1x;
					vertexBuffer[vertexI++] = p1y;
					vertexBuffer[vertexI++] = p2x;
					vertexBuffer[vertexI++] = p2y;
					vertexBuffer[vertexI++] = p3x;
					vertexBuffer[vertexI++] = p3y;
					vertexBuffer[vertexI++] = p2x;
					vertexBuffer[vertexI++] = p2y;
					vertexBuffer[vertexI++] = p3x;
					vertexBuffer[vertexI++] = p3y;
					vertexBuffer[vertexI++] = p4x;
					vertexBuffer[vertexI++] = p4y;

					/*********頂点カラー********/
					for(int j = 0; j < 6; j++)
					{
						colorBuffer[colorI++] = mButton.mButtons[i].mColors[0];
						colorBuffer[colorI++] = mButton.mButtons[i].mColors[1];
						colorBuffer[colorI++] = mButton.mButtons[i].mColors[2];
						colorBuffer[colorI++] = mButton.mButtons[i].mColors[3];	
					}

					/*********テクスチャの文字座標********/
					float tex1x = mButton.mButtons[i].mTextureX;
					// Button i samples its own 8-unit texture row starting at i*8/256, set in
					// ButtonManager.
					float tex1y = mButton.mButtons[i].mTextureY;
					float tex2x = mButton.mButtons[i].mTextureX + mButton.mButtons[i].mTextureWidth;
					float tex2y = mButton.mButtons[i].mTextureY;
					float tex3x = mButton.mButtons[i].mTextureX;
					float tex3y = mButton.mButtons[i].mTextureY + mButton.mButtons[i].mTextureHeight;
					float tex4x = mButton.mButtons[i].mTextureX + mButton.mButtons[i].mTextureWidth;
					float tex4y = mButton.mButtons[i].mTextureY + mButton.mButtons[i].mTextureHeight;

					coordBuffer[coordI++] = tex1x;
					coordBuffer[coordI++] = tex1y;
					coordBuffer[coordI++] = tex2x;
					coordBuffer[coordI++] = tex2y;
					coordBuffer[coordI++] = tex3x;
					coordBuffer[coordI++] = tex3y;
					coordBuffer[coordI++] = tex2x;
					coordBuffer[coordI++] = tex2y;
					coordBuffer[coordI++] = tex3x;
					coordBuffer[coordI++] = tex3y;
					coordBuffer[coordI++] = tex4x;
					coordBuffer[coordI++] = tex4y;

					drawCount++;
				}
			}
		}


		/////////////ボタンマスク描画
		for(int i = 0; i < mButton.mButtonsMask.length ; i++)
		{
			// 作る
			if(drawCount <= mDrawObjectMax)
			{
				// Masks are appended after all the buttons, so they are drawn later and blend over
				// the button whose rectangle they share.
				if(mButton.mButtonsMask[i].mIsActive)
				{
					float x = mButton.mButtonsMask[i].mPosition.mX;
					float y = mButton.mButtonsMask[i].mPosition.mY;

					float w = mButton.mButtonsMask[i].mWidth;
					float h = mButton.mButtonsMask[i].mHeight;

					float p1x = x + (-0.5f * w);
					float p1y = y + ( 0.5f * h);
					float p2x = x + ( 0.5f * w);
					float p2y = y + ( 0.5f * h);
					float p3x = x + (-0.5f * w);
					float p3y = y + (-0.5f * h);
					float p4x = x + ( 0.5f * w);
					float p4y = y + (-0.5f * h);

					/*********テクスチャの頂点座標********/
					vertexBuffer[vertexI++] = p1x;
					vertexBuffer[vertexI++] = p1y;
					vertexBuffer[vertexI++] = p2x;
					vertexBuffer[vertexI++] = p2y;
					vertexBuffer[vertexI++] = p3x;
					vertexBuffer[vertexI++] = p3y;
					vertexBuffer[vertexI++] = p2x;
					vertexBuffer[vertexI++] = p2y;
					vertexBuffer[vertexI++] = p3x;
					vertexBuffer[vertexI++] = p3y;
					vertexBuffer[vertexI++] = p4x;
					vertexBuffer[vertexI++] = p4y;

					/*********頂点カラー********/
					for(int j = 0; j < 6; j++)
					{
						colorBuffer[colorI++] = mButton.mButtonsMask[i].mColors[0];
						colorBuffer[colorI++] = mButton.mButtonsMask[i].mColors[1];
						colorBuffer[colorI++] = mButton.mButtonsMask[i].mColors[2];
						colorBuffer[colorI++] = mButton.mButtonsMask[i].mColors[3];	
					}

					/*********テクスチャの文字座標********/
					float tex1x = mButton.mButtonsMask[i].mTextureX;
					float tex1y = mButton.mButtonsMask[i].mTextureY;
					float tex2x = mButton.mButtonsMask[i].mTextureX + mButton.mButtonsMask[i].mTextureWidth;
					float tex2y = mButton.mButtonsMask[i].mTextureY;
					float tex3x = mButton.mButtonsMask[i].mTextureX;
					float tex3y = mButton.mButtonsMask[i].mTextureY + mButton.mButtonsMask[i].mTextureHeight;
					float tex4x = mButton.mButtonsMask[i].mTextureX + mButton.mButtonsMask[i].mTextureWidth;
					float tex4y = mButton.mButtonsMask[i].mTextureY + mButton.mButtonsMask[i].mTextureHeight;

					coordBuffer[coordI++] = tex1x;
					coordBuffer[coordI++] = tex1y;
					coordBuffer[coordI++] = tex2x;
					coordBuffer[coordI++] = tex2y;
					coordBuffer[coordI++] = tex3x;
					coordBuffer[coordI++] = tex3y;
					coordBuffer[coordI++] = tex2x;
					coordBuffer[coordI++] = tex2y;
					coordBuffer[coordI++] = tex3x;
					coordBuffer[coordI++] = tex3y;
					coordBuffer[coordI++] = tex4x;
					coordBuffer[coordI++] = tex4y;

					drawCount++;
				}
			}
		}

		// Each array goes through GraphicUtil.makeFloatBuffer, and the GL pointer calls below read
		// the returned buffers when glDrawArrays runs.
		FloatBuffer vertices = GraphicUtil.makeFloatBuffer(vertexBuffer);
		FloatBuffer colors = GraphicUtil.makeFloatBuffer(colorBuffer);
		FloatBuffer coords = GraphicUtil.makeFloatBuffer(coordBuffer);

		gl.glEnable(GL10.GL_TEXTURE_2D);			 						// 2Dテクスチャを有効化
		// Every quad samples this one texture, which is why a single draw call covers the
		// background, buttons and masks.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);		// テクスチャIDと連携
		
		// Two components per vertex, tightly packed (stride 0), matching the x,y pairs written
		// above; colors use 4 components and texture coordinates use 2.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colors);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);		
		
		// drawCount quads × 6 vertices each; with 7 quads that is 42 vertices, or 14 triangles.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, drawCount*6);
		
		// Only the texture-coordinate array, texturing and blending are switched off before
		// returning; the vertex and color arrays stay enabled.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
		gl.glDisable(GL10.GL_TEXTURE_2D);  	


		gl.glDisable(GL10.GL_BLEND);
	}
}
