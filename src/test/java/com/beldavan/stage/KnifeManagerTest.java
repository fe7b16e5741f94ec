/*
 * Checks that two knives made active together share one timeline: both stay APPEARANCE through the
 * wait and reach DELETE on the same update.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KnifeManagerTest {
	@Test
	public void twoKnivesThrownTogetherEachStayTheirWholeTime() {
		KnifeManager knives = new KnifeManager();
		knives.mKnife[0].mIsActive = true;
		knives.mKnife[1].mIsActive = true;
		// One update to appear, then WAIT_TIME + 1 to pass the wait.
		for (int i = 0; i <= KnifeManager.WAIT_TIME; i++) {
			knives.update();
		}
		assertEquals(KnifeManager.APPEARANCE, knives.mKnife[0].mMode);
		assertEquals(KnifeManager.APPEARANCE, knives.mKnife[1].mMode);
		// This is the first update past the wait.
		knives.update();
		assertEquals(KnifeManager.DELETE, knives.mKnife[0].mMode);
		assertEquals(KnifeManager.DELETE, knives.mKnife[1].mMode);
	}
}
