/*
 * Prepares data for OpenGL ES 1.0: float arrays become buffers that vertex, colour and
 * texture-coordinate pointers can read, and drawable resources become GL textures by reordering
 * the bitmap's packed ARGB ints into RGBA bytes.
 */
package com.beldavan.gamemanager;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GraphicUtil {

	//GLに渡せるバッファ(ダイレクト、ネイティブのバイト順、位置0)を作る
	public static FloatBuffer makeFloatBuffer(float[] arr) {
		// Four bytes per float; a direct buffer lives outside the Java heap, where GL can read it.
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		// put leaves the position at the end, so it is reset or GL would read past the data.
		fb.position(0);
		return fb;
	}

	/**
	 * Loads the drawable into a new texture of the given GL and returns its name. The pixels go
	 * through glTexImage2D on that GL, so any GL10 can take them.
	 */
	public static int loadTexture(GL10 gl, Resources resources, int resId) {
		int[] textures = new int[1];
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Keeps the image at its stored pixel size instead of scaling it for screen density.
		options.inScaled = false;
		Bitmap bmp = BitmapFactory.decodeResource(resources, resId, options);
		int w = bmp.getWidth();
		int h = bmp.getHeight();
		int[] argb = new int[w * h];
		bmp.getPixels(argb, 0, w, 0, 0, w, h);
		bmp.recycle();
		//ARGBをGLのRGBAの並びへ
		ByteBuffer pixels = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
		for (int c : argb) {
			// Each cast keeps the low eight bits: 0x80FF0000 becomes FF, 00, 00, 80, that is red,
			// green, blue, then alpha from the unsigned shift.
			pixels.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
		}
		pixels.position(0);

		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, w, h, 0, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, pixels);
		// Unbinding leaves no texture bound once the load is done.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		return textures[0];
	}
}
