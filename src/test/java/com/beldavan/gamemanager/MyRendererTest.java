/*
 * Drives MyRenderer directly against the live game thread started by GameDriver, passing a
 * RecordingGL10 that keeps texture uploads and per-call draw counts. Each test then checks how
 * often the texture is loaded and what one frame draws.
 */
package com.beldavan.gamemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldavan.GameDriver;
import com.beldavan.title.ButtonManager;

import gl.RecordingGL10;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRendererTest {
	@Rule
	public GameDriver mDriver = new GameDriver();
	private RecordingGL10 mGl = new RecordingGL10();
	private MyRenderer mRenderer;

	@Before
	public void start() {
		// GLSurfaceView が呼ぶ順に呼ぶ
		mRenderer = new MyRenderer(mDriver.game(), mDriver.thread());
		// Two surface changes on the same GL, as after a resize; the test below still finds a
		// single texture upload.
		mRenderer.onSurfaceChanged(mGl, 800, 480);
		mRenderer.onSurfaceChanged(mGl, 800, 480);
	}

	@Test
	public void theTitleDrawsItsBackgroundAndSixButtonsFromTheTextureLoadedOnce() {
		mRenderer.onDrawFrame(mGl);
		assertEquals(1, mGl.mTexImages.size());
		assertTrue(Global.mMapingTexture != 0);
		// The background plus each of BUTTON_MAX title buttons, six vertices each, all drawn in
		// the first draw call.
		assertEquals((1 + ButtonManager.BUTTON_MAX) * 6, (int) mGl.mDrawCounts.get(0));
	}

	@Test
	public void aNewRendererOnANewSurfaceLoadsTheTextureAgainAndTakesItsSize() throws ReflectiveOperationException {
		RecordingGL10 gl = new RecordingGL10();
		MyRenderer renderer = new MyRenderer(mDriver.game(), mDriver.thread());
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		assertEquals(1, gl.mTexImages.size());
		Field width = MyRenderer.class.getDeclaredField("mWidth");
		width.setAccessible(true);
		// The width given to onSurfaceChanged is kept on the renderer.
		assertEquals(800, width.getInt(renderer));
	}
}
