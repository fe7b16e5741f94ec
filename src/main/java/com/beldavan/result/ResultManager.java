/*
 * Runs the result screen: it builds the background and buttons for the cleared or not-cleared
 * case, turns a chosen button into a scene change plus an analytics event, and draws everything as
 * one textured triangle batch. The constructor gives the TouchManager the button objects
 * themselves, so touch handling and ButtonManager work on the same instances. upload is the
 * per-frame step: it reads ButtonManager.update and writes Global.mGameScene. draw rebuilds its
 * vertex, colour and texture-coordinate arrays on each call and binds only Global.mMapingTexture,
 * so every sprite must come from that one texture.
 */
package com.beldavan.result;

import android.content.Intent;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.GraphicUtil;
import com.beldavan.gamemanager.MyGameThread;
import com.beldavan.shop.ShopActivity;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ResultManager {
	//コンストラクタ
	public ResultManager() {
		// Background and button layout both depend on Global.isGameClear, which is read once here;
		// a later change to the flag does not rebuild them.
		mBg = new BackGroundManager(Global.isGameClear);
		mButton = new ButtonManager(Global.isGameClear);
		mTouch = new TouchManager();
		// Copies references, not objects, so mMode values set by TouchManager land on the same
		// BaseObjects that ButtonManager holds.
		mTouch.mButton = new BaseObject[mButton.mButtons.length];
		for(int i=0;i<mButton.mButtons.length;i++) {
			mTouch.mButton[i] = mButton.mButtons[i];
		}
		// -----------------------------------------------------------------
		// アナリティクス用処理
		// -----------------------------------------------------------------
		Global.tracker.trackPageView("Result");
		// -----------------------------------------------------------------
	}
	//更新
	public void upload() {
		// Rebuilds the shared array the same way as the constructor if mTouch.mButton has been set
		// back to null.
		if(mTouch.mButton == null) {
			mTouch.mButton = new BaseObject[mButton.mButtons.length];
			for(int i=0;i<mButton.mButtons.length;i++) {
				mTouch.mButton[i] = mButton.mButtons[i];
			}
		}
		// A result of -1 means nothing was chosen this frame; at most one id is handled per call.
		int id = mButton.update();
		if(id != -1) {
			switch(id) {
			// Each case writes the next scene into Global.mGameScene and logs a click under
			// category Result; the scene itself changes wherever that field is read.
			case ButtonManager.RETRY://リトライ
				Global.mGameScene = Global.PLAY;
				// -----------------------------------------------------------------
				// アナリティクス用処理
				// カテゴリ : Result
				// アクション : Click
				// ラベル : Result_Retry
				// -----------------------------------------------------------------
				Global.tracker.trackEvent("Result", "Click", "Result_Retry", 1);
				// -----------------------------------------------------------------
				break;
			case ButtonManager.STAGE://ステージ選択
				Global.mGameScene = Global.STAGE_SELECT;
				// -----------------------------------------------------------------
				// アナリティクス用処理
				// カテゴリ : Result
				// アクション : Click
				// ラベル : Result_Stage
				// -----------------------------------------------------------------
				Global.tracker.trackEvent("Result", "Click", "Result_Stage", 1);
				break;
				// -----------------------------------------------------------------
			case ButtonManager.TITLE://タイトル
				Global.mGameScene = Global.TITLE;
				// -----------------------------------------------------------------
				// アナリティクス用処理
				// カテゴリ : Result
				// アクション : Click
				// ラベル : Result_Title
				// -----------------------------------------------------------------
				Global.tracker.trackEvent("Result", "Click", "Result_Title", 1);
				// -----------------------------------------------------------------
				break;
			// Besides setting the scene, the shop opens a separate Android activity, started from
			// Global.mGameActivity.
			case ButtonManager.SHOP://ショップ
				Global.mGameScene = Global.SHOP;
				Intent intent = new Intent(Global.mGameActivity,ShopActivity.class);
				Global.mGameActivity.startActivity(intent);
				// -----------------------------------------------------------------
				// アナリティクス用処理
				// カテゴリ : Result
				// アクション : Click
				// ラベル : Result_Shop
				// -----------------------------------------------------------------
				Global.tracker.trackEvent("Result", "Click", "Result_Shop", 1);
				// -----------------------------------------------------------------
				break;
			// Returns to stage select with MyGameThread.mCurrentStage advanced by one, e.g. stage
			// 3 becomes 4.
			case ButtonManager.NWXT://次
				Global.mGameScene = Global.STAGE_SELECT;
				MyGameThread.mCurrentStage++;
				// -----------------------------------------------------------------
				// アナリティクス用処理
				// カテゴリ : Result
				// アクション : Click
				// ラベル : Result_Next
				// -----------------------------------------------------------------
				Global.tracker.trackEvent("Result", "Click", "Result_Next", 1);
				// -----------------------------------------------------------------
				break;
			default:
				break;
			}
		}

	}
	//描画
	public void draw(GL10 gl) {
		// Alpha blending mixes each fragment as src*alpha + dst*(1-alpha), so partly transparent
		// sprites blend with whatever was drawn before them.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// textureIndex counts the quads actually written and later sets the draw count; index,
		// colorIndex and textureCoordinateIndex are write cursors into the three arrays.
		int textureIndex = 0;
		int drawObjectNum = 0;
		int index = 0;
		int colorIndex = 0;
		int textureCoordinateIndex = 0;
		// This first pass only counts active objects so the arrays can be sized exactly;
		// background, buttons and masks are counted in the same order in which they are filled
		// below.
		if(mBg.mBg.mIsActive)drawObjectNum++;
		for(int i=0;i<mButton.mButtons.length;i++) {
			if(mButton.mButtons[i].mIsActive)drawObjectNum++;
		}
		for(int i=0;i<mButton.mButtonsMask.length;i++) {
			if(mButton.mButtonsMask[i].mIsActive)drawObjectNum++;
		}
		// Each quad is 6 vertices (two triangles): 6*2 position floats, 6*4 RGBA floats and 6*2
		// texture floats. For example, 4 active objects give arrays of 48, 96 and 48 floats.
		float vertexData[] = new float[drawObjectNum * 12];
		float colorData[] = new float[drawObjectNum * 24];
		float textureCoordinatesData[] = new float[drawObjectNum * 12];
		if(textureIndex <= drawObjectNum) {
			float x = mBg.mBg.mPosition.mX;
			float y = mBg.mBg.mPosition.mY;
			float w = mBg.mBg.mWidth;
			float h = mBg.mBg.mHeight;
			// Position is the centre, and top is y plus half the height, so Y grows upward. For
			// example, x=0, y=0, w=2, h=1 gives left -1, right 1, top 0.5 and bottom -0.5.
			float left   = -0.5f * w + x;
			float right  = 0.5f * w + x;
			float top    = 0.5f * h + y;
			float bottom = -0.5f * h + y;
			//位置
			vertexData[index++] = left;		vertexData[index++] = top;
			vertexData[index++] = right;	vertexData[index++] = top;
			vertexData[index++] = left;		vertexData[index++] = bottom;
			vertexData[index++] = right;	vertexData[index++] = top;
			vertexData[index++] = left;		vertexData[index++] = bottom;
			vertexData[index++] = right;	vertexData[index++] = bottom;

			//色
			for(int i=0;i<6;i++) {
				colorData[colorIndex++] = mBg.mBg.mColors[0];
				colorData[colorIndex++] = mBg.mBg.mColors[1];
				colorData[colorIndex++] = mBg.mBg.mColors[2];
				colorData[colorIndex++] = mBg.mBg.mColors[3];
			}
			//テクスチャ座標
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureX;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureY;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureY;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureX;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureY;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureX;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
			textureCoordinatesData[textureCoordinateIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
			textureIndex++;
		}
		// Buttons are written after the background, so they are drawn over it. Inactive buttons
		// are skipped and leave no gap in the arrays.
		for(int i=0;i<mButton.mButtons.length;i++) {
			if(textureIndex <= drawObjectNum && mButton.mButtons[i].mIsActive) {
				float x = mButton.mButtons[i].mPosition.mX;
				float y = mButton.mButtons[i].mPosition.mY;
				float w = mButton.mButtons[i].mWidth;
				float h = mButton.mButtons[i].mHeight;
				float left   = -0.5f * w + x;
				float right  = 0.5f * w + x;
				float top    = 0.5f * h + y;
				float bottom = -0.5f * h + y;
				//位置
				vertexData[index++] = left;		vertexData[index++] = top;
				vertexData[index++] = right;	vertexData[index++] = top;
				vertexData[index++] = left;		vertexData[index++] = bottom;
				vertexData[index++] = right;	vertexData[index++] = top;
				vertexData[index++] = left;		vertexData[index++] = bottom;
				vertexData[index++] = right;	vertexData[index++] = bottom;

				//色
				for(int j=0;j<6;j++) {
					colorData[colorIndex++] = mButton.mButtons[i].mColors[0];
					colorData[colorIndex++] = mButton.mButtons[i].mColors[1];
					colorData[colorIndex++] = mButton.mButtons[i].mColors[2];
					colorData[colorIndex++] = mButton.mButtons[i].mColors[3];
				}
				//テクスチャ座標
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureX;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureY;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureX + mButton.mButtons[i].mTextureWidth;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureY;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureX;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureY + mButton.mButtons[i].mTextureHeight;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureX + mButton.mButtons[i].mTextureWidth;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureY;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureX;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureY + mButton.mButtons[i].mTextureHeight;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureX + mButton.mButtons[i].mTextureWidth;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtons[i].mTextureY + mButton.mButtons[i].mTextureHeight;
				textureIndex++;
			}
		}
		// Masks are written last and so are drawn over the buttons; they use the same quad layout.
		for(int i=0;i<mButton.mButtonsMask.length;i++) {
			if(textureIndex <= drawObjectNum && mButton.mButtonsMask[i].mIsActive) {
				float x = mButton.mButtonsMask[i].mPosition.mX;
				float y = mButton.mButtonsMask[i].mPosition.mY;
				float w = mButton.mButtonsMask[i].mWidth;
				float h = mButton.mButtonsMask[i].mHeight;
				float left   = -0.5f * w + x;
				float right  = 0.5f * w + x;
				float top    = 0.5f * h + y;
				float bottom = -0.5f * h + y;
				//位置
				vertexData[index++] = left;		vertexData[index++] = top;
				vertexData[index++] = right;	vertexData[index++] = top;
				vertexData[index++] = left;		vertexData[index++] = bottom;
				vertexData[index++] = right;	vertexData[index++] = top;
				vertexData[index++] = left;		vertexData[index++] = bottom;
				vertexData[index++] = right;	vertexData[index++] = bottom;

				//色
				for(int j=0;j<6;j++) {
					colorData[colorIndex++] = mButton.mButtonsMask[i].mColors[0];
					colorData[colorIndex++] = mButton.mButtonsMask[i].mColors[1];
					colorData[colorIndex++] = mButton.mButtonsMask[i].mColors[2];
					colorData[colorIndex++] = mButton.mButtonsMask[i].mColors[3];
				}
				//テクスチャ座標
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureX;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureY;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureX + mButton.mButtonsMask[i].mTextureWidth;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureY;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureX;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureY + mButton.mButtonsMask[i].mTextureHeight;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureX + mButton.mButtonsMask[i].mTextureWidth;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureY;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureX;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureY + mButton.mButtonsMask[i].mTextureHeight;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureX + mButton.mButtonsMask[i].mTextureWidth;
				textureCoordinatesData[textureCoordinateIndex++] = mButton.mButtonsMask[i].mTextureY + mButton.mButtonsMask[i].mTextureHeight;
				textureIndex++;
			}
		}
		// Each filled array is turned into a FloatBuffer for the GL pointer calls below.
		FloatBuffer vertexBuffer = GraphicUtil.makeFloatBuffer(vertexData);
		FloatBuffer colorBuffer  = GraphicUtil.makeFloatBuffer(colorData);
		FloatBuffer textureCoordinatesBuffer = GraphicUtil.makeFloatBuffer(textureCoordinatesData);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Every quad shares this one bound texture, so each object's texture rectangle must point
		// into it.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordinatesBuffer);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// A single call draws every quad: textureIndex quads times 6 vertices. For example, 4
		// quads draw 24 vertices.
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, textureIndex * 6);

		// Afterwards the texture-coordinate array, texturing and blending are switched off, while
		// the vertex and colour arrays stay enabled.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);

		gl.glDisable(GL10.GL_BLEND);
	}
	/**
	 * draw reads the background object through mBg.mBg. mButton holds the buttons and masks, and
	 * mTouch tracks touches on the shared button objects.
	 */
	public BackGroundManager	mBg;
	public ButtonManager		mButton;
	public TouchManager			mTouch;
}
