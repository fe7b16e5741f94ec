/*
 * Renders the collection screen's background, icon backs and icons in a single textured OpenGL ES
 * draw call. Each call to draw counts the active objects and sizes vertex, color and texture
 * arrays to match. It then fills them with the background first, then every active icon back, then
 * every active icon, and hands them to glDrawArrays. Everything samples one texture,
 * Global.mMapingTexture, and each object picks its own region of it through its texture fields.
 * The constructor only reports a page view, since the two object holders are built by field
 * initializers.
 */
package com.beldavan.collection;

import com.beldavan.gamemanager.Global;
import com.beldavan.gamemanager.GraphicUtil;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class CollectionManager {
	
	/**
	 * MonsterIcon keeps two parallel arrays, mIcon and mIconBack, each with ICON_MAX (12) entries;
	 * draw walks both by index.
	 */
	BackGroundManager mBg = new BackGroundManager();
	MonsterIcon mIcon = new MonsterIcon();
	
	/**
	 * Field initializers run before this body, so MonsterIcon has already read the database by the
	 * time the page view is sent.
	 */
	public CollectionManager(){
		//구글애널리틱스 페이지 추적
		Global.tracker.trackPageView("Collection");
	}
	
	public void upload(){
	}
	
	/**
	 * Rebuilds every array from the objects' current fields on each call, so a change to position,
	 * color or activity shows on the next frame without any extra step.
	 */
	public void draw(GL10 gl){

		// Standard alpha blending lets texture and vertex alpha mix each quad over the ones drawn
		// earlier in the same call; it is switched off again at the end.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		// One quad per active object. For example, the background plus 3 active icons and 3 active
		// backs gives 7, so vertices and texture get 84 floats each and colors gets 168.
		int drawObjectMax = 0;
		if(mBg.mBg.mIsActive == true)
			drawObjectMax++;
		for(int i=0;i<mIcon.mIcon.length;i++){
			if(mIcon.mIcon[i].mIsActive == true)
				drawObjectMax++;
			if(mIcon.mIconBack[i].mIsActive == true)
				drawObjectMax++;
		}
		
		// Each quad is two triangles of 3 vertices, so 6 vertices: 12 floats for 2D positions, 12
		// for texture coordinates and 24 for RGBA colors.
		float vertices[] = new float[drawObjectMax*12];
		float texture[] = new float[drawObjectMax*12];
		float colors[] = new float[drawObjectMax*24];
		
		int verticesIndex = 0;
		int textureIndex = 0;
		int colorsIndex = 0;
		
		// Counts quads actually written; the final glDrawArrays uses it, not drawObjectMax.
		int drawCount=0;
		//Bg
		if(drawCount<=drawObjectMax){
    		float x = mBg.mBg.mPosition.mX;
    		float y = mBg.mBg.mPosition.mY;

    		float xSize = mBg.mBg.mWidth;
    		float ySize = mBg.mBg.mHeight;

    		// With the background's width 3.0 at x 0, left is -1.5 and right 1.5; height 2.0 at y
    		// 0 gives top 1 and bottom -1.
    		float left = -0.5f*xSize + x;
    		float right = 0.5f*xSize + x;
    		float top = 0.5f*ySize + y;
    		float bottom = -0.5f*ySize + y;
    		
    		// Triangle one is top-left, top-right, bottom-left; triangle two is top-right,
    		// bottom-left, bottom-right, sharing the diagonal between them.
    		vertices[verticesIndex++] = left;
    		vertices[verticesIndex++] = top;
    		
    		vertices[verticesIndex++] = right;
    		vertices[verticesIndex++] = top;
    		
    		vertices[verticesIndex++] = left;
    		vertices[verticesIndex++] = bottom;

    		vertices[verticesIndex++] = right;
    		vertices[verticesIndex++] = top;    	
    		
    		vertices[verticesIndex++] = left;
    		vertices[verticesIndex++] = bottom;
    		
    		vertices[verticesIndex++] = right;
    		vertices[verticesIndex++] = bottom;
    		
			// Colors are per vertex, so the object's RGBA is copied to all 6 vertices to tint the
			// quad evenly.
			for(int j=0;j<6;j++){
	    		colors[colorsIndex++] = mBg.mBg.mColors[0];
	    		colors[colorsIndex++] = mBg.mBg.mColors[1];
	    		colors[colorsIndex++] = mBg.mBg.mColors[2];
	    		colors[colorsIndex++] = mBg.mBg.mColors[3];
			}
	    		
    		// Texture coordinates follow the same 6-vertex order, so mTextureY pairs with the
    		// quad's top edge and mTextureY plus mTextureHeight with its bottom.
    		texture[textureIndex++] = mBg.mBg.mTextureX;
        	texture[textureIndex++] = mBg.mBg.mTextureY;
        	
        	texture[textureIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
        	texture[textureIndex++] = mBg.mBg.mTextureY;     
        	
        	texture[textureIndex++] = mBg.mBg.mTextureX;
        	texture[textureIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
        	
        	texture[textureIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
        	texture[textureIndex++] = mBg.mBg.mTextureY; 
        	
        	texture[textureIndex++] = mBg.mBg.mTextureX;
        	texture[textureIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
        	
        	texture[textureIndex++] = mBg.mBg.mTextureX + mBg.mBg.mTextureWidth;
        	texture[textureIndex++] = mBg.mBg.mTextureY + mBg.mBg.mTextureHeight;
        	
        	drawCount++;
    	}
		
		//Icon Back
		for(int i=0;i<mIcon.mIconBack.length;i++){
			if(mIcon.mIconBack[i].mIsActive == false)
				continue;
			if(drawCount<=drawObjectMax){
	    		float x = mIcon.mIconBack[i].mPosition.mX;
	    		float y = mIcon.mIconBack[i].mPosition.mY;

	    		float xSize = mIcon.mIconBack[i].mWidth;
	    		float ySize = mIcon.mIconBack[i].mHeight;

	    		float left = -0.5f*xSize + x;
	    		float right = 0.5f*xSize + x;
	    		float top = 0.5f*ySize + y;
	    		float bottom = -0.5f*ySize + y;
	    		
	    		vertices[verticesIndex++] = left;
	    		vertices[verticesIndex++] = top;
	    		
	    		vertices[verticesIndex++] = right;
	    		vertices[verticesIndex++] = top;
	    		
	    		vertices[verticesIndex++] = left;
	    		vertices[verticesIndex++] = bottom;

	    		vertices[verticesIndex++] = right;
	    		vertices[verticesIndex++] = top;    	
	    		
	    		vertices[verticesIndex++] = left;
	    		vertices[verticesIndex++] = bottom;
	    		
	    		vertices[verticesIndex++] = right;
	    		vertices[verticesIndex++] = bottom;
	    		
				for(int j=0;j<6;j++){
		    		colors[colorsIndex++] = mIcon.mIconBack[i].mColors[0];
		    		colors[colorsIndex++] = mIcon.mIconBack[i].mColors[1];
		    		colors[colorsIndex++] = mIcon.mIconBack[i].mColors[2];
		    		colors[colorsIndex++] = mIcon.mIconBack[i].mColors[3];
				}
		    		
	    		texture[textureIndex++] = mIcon.mIconBack[i].mTextureX;
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureY;
	        	
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureX + mIcon.mIconBack[i].mTextureWidth;
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureY;     
	        	
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureX;
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureY + mIcon.mIconBack[i].mTextureHeight;
	        	
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureX + mIcon.mIconBack[i].mTextureWidth;
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureY; 
	        	
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureX;
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureY + mIcon.mIconBack[i].mTextureHeight;
	        	
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureX + mIcon.mIconBack[i].mTextureWidth;
	        	texture[textureIndex++] = mIcon.mIconBack[i].mTextureY + mIcon.mIconBack[i].mTextureHeight;
	        	
	        	drawCount++;
	    	}
		}
		
		//Icon
		for(int i=0;i<mIcon.mIcon.length;i++){
			if(mIcon.mIcon[i].mIsActive == false)
				continue;
			if(drawCount<=drawObjectMax){
	    		float x = mIcon.mIcon[i].mPosition.mX;
	    		float y = mIcon.mIcon[i].mPosition.mY;

	    		float xSize = mIcon.mIcon[i].mWidth;
	    		float ySize = mIcon.mIcon[i].mHeight;

	    		float left = -0.5f*xSize + x;
	    		float right = 0.5f*xSize + x;
	    		float top = 0.5f*ySize + y;
	    		float bottom = -0.5f*ySize + y;
	    		
	    		vertices[verticesIndex++] = left;
	    		vertices[verticesIndex++] = top;
	    		
	    		vertices[verticesIndex++] = right;
	    		vertices[verticesIndex++] = top;
	    		
	    		vertices[verticesIndex++] = left;
	    		vertices[verticesIndex++] = bottom;

	    		vertices[verticesIndex++] = right;
	    		vertices[verticesIndex++] = top;    	
	    		
	    		vertices[verticesIndex++] = left;
	    		vertices[verticesIndex++] = bottom;
	    		
	    		vertices[verticesIndex++] = right;
	    		vertices[verticesIndex++] = bottom;
	    		
				for(int j=0;j<6;j++){
		    		colors[colorsIndex++] = mIcon.mIcon[i].mColors[0];
		    		colors[colorsIndex++] = mIcon.mIcon[i].mColors[1];
		    		colors[colorsIndex++] = mIcon.mIcon[i].mColors[2];
		    		colors[colorsIndex++] = mIcon.mIcon[i].mColors[3];
				}
		    		
	    		texture[textureIndex++] = mIcon.mIcon[i].mTextureX;
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureY;
	        	
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureX + mIcon.mIcon[i].mTextureWidth;
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureY;     
	        	
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureX;
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureY + mIcon.mIcon[i].mTextureHeight;
	        	
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureX + mIcon.mIcon[i].mTextureWidth;
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureY; 
	        	
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureX;
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureY + mIcon.mIcon[i].mTextureHeight;
	        	
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureX + mIcon.mIcon[i].mTextureWidth;
	        	texture[textureIndex++] = mIcon.mIcon[i].mTextureY + mIcon.mIcon[i].mTextureHeight;
	        	
	        	drawCount++;
	    	}
		}

		// The three arrays are wrapped as FloatBuffers because the GL10 pointer calls below take
		// buffers, not Java arrays.
		FloatBuffer v = GraphicUtil.makeFloatBuffer(vertices);
		FloatBuffer c = GraphicUtil.makeFloatBuffer(colors);
		FloatBuffer t = GraphicUtil.makeFloatBuffer(texture);

		
		gl.glEnable(GL10.GL_TEXTURE_2D); 
		// A single bound texture for all quads is what lets the whole screen go out in one draw
		// call.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Global.mMapingTexture);
			
    	// Two floats per vertex with stride 0, matching the tightly packed x,y pairs written
    	// above.
    	gl.glVertexPointer(2, GL10.GL_FLOAT, 0, v);
    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    	
    	gl.glColorPointer(4, GL10.GL_FLOAT, 0, c);
    	gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
    	
    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, t);
    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	
   		// Draws drawCount*6 vertices, so only quads that were actually written are sent.
   		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, drawCount*6);
    	
    	// Only the texture coordinate array is disabled here; the vertex and color arrays stay
    	// enabled when draw returns.
    	gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	
    	gl.glDisable(GL10.GL_TEXTURE_2D);
    	
    	gl.glDisable(GL10.GL_BLEND);
	}
}
