package com.beldavan.stage;

import static org.junit.Assert.assertEquals;

import gl.RecordingGL10;

import org.junit.Test;

public class TireTrackTest {
	@Test
	public void aTrailDrawsEveryVertexThatItsUpdateBuilt() {
		TireTrack track = new TireTrack();
		track.mIsActive = true;
		track.mBody[0].mX = 1f;
		track.update();
		RecordingGL10 gl = new RecordingGL10();
		track.draw(gl);
		// The head, two for each of the points between, and the tail.
		assertEquals(1 + 2 * (track.mBody.length - 3) + 1, (int) gl.mDrawCounts.get(0));
	}
}
