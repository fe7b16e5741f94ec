/*
 * Keeps an 18-point trail and turns it into a 32-vertex ribbon drawn as a triangle strip. The
 * caller sets mBody[0] and mIsActive. Each update shifts every point one slot toward the tail and
 * rebuilds mX and mY, and draw sends those arrays with mColors to OpenGL ES. The trail switches
 * itself off once head and tail coincide.
 */
package com.beldavan.stage;

import com.beldavan.gamemanager.GraphicUtil;
import com.beldavan.gamemanager.Vector2D;

import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class TireTrack {
	//DEFINE
	public static final int WAIT = 0;
    public static final int DOWN = 1;
    public static final int MOVE = 2;
    public static final int UP = 3;
    public static final int JOINT = 10;
    public static final int SPEED = 1;
    public static final float WIDTH = 0.05f;
    public static final float WIDTH_MIN = 0.025f;
	
	//PROPERTY
	public int mMode = WAIT;
	public Vector2D[] mBody = new Vector2D[18];
	public int[] mColors = new int[mBody.length*2*4];	
	public float[] mX = new float[mBody.length*2];
	public float[] mY = new float[mBody.length*2];
	public float[] mZ = new float[mBody.length*2];
	public boolean mIsActive = false; 
	public int mSpeed = 0;
	public float mWidth = 0.0f;
	
	public TireTrack(){
		Arrays.fill(mColors, 255);
		for(int i=0; i<mBody.length; i++){
			mBody[i] = new Vector2D();
			mZ[i] = 0.0f;
		}		
	}
	
	public void update(){
		if(mIsActive){
			mSpeed++;
			if(mSpeed >= SPEED){
				double vecX = 0;
				double vecY = 0;
				int c = 0;
				mSpeed = 0;
				// Copying from the tail forward reads each position before it is overwritten;
				// mBody[0] itself is left for the caller to set.
				for(int i=mBody.length-1; i>=1; --i){
					mBody[i].mX = mBody[i-1].mX;
					mBody[i].mY = mBody[i-1].mY;
				}
				mX[c] = mBody[0].mX;
				mY[c] = mBody[0].mY;
				c++;
				// Points 1 to 15 each add two vertices, one per side, so with the head and tail
				// vertices c ends at 31.
				for(int i=1; i<mBody.length-2; i++){
					vecX = mBody[i].mX - mBody[i+1].mX;
					vecY = mBody[i].mY - mBody[i+1].mY;
					// shrink the offset until both components fit within the track width
					while(!(Math.abs(vecX) <= WIDTH && Math.abs(vecY) <= WIDTH)){
						vecX *= 0.1;
						vecY *= 0.1;
					}
					// Each component is then raised to at least WIDTH_MIN in size, keeping its
					// sign, with zero counting as positive; e.g. (0.3, 0.1) scales once to (0.03,
					// 0.01) and ends as (0.03, 0.025).
					if(Math.abs(vecX) <= WIDTH_MIN){
						if(vecX < 0){
							vecX = -WIDTH_MIN;
						}else {
							vecX = WIDTH_MIN;
						}
					}
					if(Math.abs(vecY) <= WIDTH_MIN){
						if(vecY < 0){
							vecY = -WIDTH_MIN;	
						}else {
							vecY = WIDTH_MIN;	
						}						
					}
					// The pair is mirrored about the point, (x+vx, y-vy) then (x-vx, y+vy), so
					// vertices alternate sides along the strip.
					mX[c] = mBody[i+1].mX + (float)vecX;
					mY[c] = mBody[i+1].mY - (float)vecY;
					c++;
					mX[c] = mBody[i+1].mX - (float)vecX;
					mY[c] = mBody[i+1].mY + (float)vecY;
					c++;
				}
				mX[c] = mBody[mBody.length-1].mX;
				mY[c] = mBody[mBody.length-1].mY;
				// If mBody[0] stays put, 17 updates carry its position down to the tail and the
				// trail deactivates.
				if(mBody[0].mX != mBody[mBody.length-1].mX || mBody[0].mY != mBody[mBody.length-1].mY){

				}else {
					mIsActive = false;
				}
			}
		}
	}
	
	public void draw(GL10 gl){
		if(mIsActive){
			int v = 0;
			int c = 0;
			// Matches the vertex count that update writes; the arrays and buffers are rebuilt on
			// every call.
			int count = mBody.length*2 - 4;
			float[] triangleVertices = new float[count*3];
			float[] triangleColors = new float[count*4];
			for(int i=0; i<count; i++){
				triangleVertices[v++] = mX[i];
				triangleVertices[v++] = mY[i];
				triangleVertices[v++] = mZ[i];								
				triangleColors[c] = mColors[c]; c++;
				triangleColors[c] = mColors[c]; c++;
				triangleColors[c] = mColors[c]; c++;
				triangleColors[c] = mColors[c]; c++;
			}
			
		    FloatBuffer tVertexBuffer = GraphicUtil.makeFloatBuffer(triangleVertices);		   
		    FloatBuffer tColorBuffer = GraphicUtil.makeFloatBuffer(triangleColors);
	
		    // For the triangle element
		    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tVertexBuffer);
		    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		    gl.glColorPointer(4, GL10.GL_FLOAT, 0, tColorBuffer);
		    gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
				    
			// Draws mBody.length*2 - 4 vertices, which is 32.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, count);			
		}
	}
}
