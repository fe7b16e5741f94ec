/*
 * Plain JUnit tests of Vector2D with no Android or game setup: every operation returns a new
 * vector and leaves its operand unchanged, and zero cases give the zero vector.
 */
package com.beldavan.gamemanager;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vector2DTest {

	@Test
	public void arithmeticReturnsNewVectors() {
		Vector2D a = new Vector2D(3f, 4f);
		Vector2D sum = a.addition(new Vector2D(1f, -2f));
		assertEquals(4f, sum.mX, 0f);
		assertEquals(2f, sum.mY, 0f);
		Vector2D diff = a.subtraction(new Vector2D(1f, -2f));
		assertEquals(2f, diff.mX, 0f);
		assertEquals(6f, diff.mY, 0f);
		assertEquals(1.5f, a.division(2f).mX, 0f);
		assertEquals(25f, a.getSquareLength(), 0f);
		// (3, 4) has length 5, so the unit vector's y is 4 / 5 = 0.8.
		assertEquals(0.8f, a.unitVector().mY, 1e-6f);
		// 3 * 1 + 4 * -2 = -5.
		assertEquals(-5f, a.dotProduct(new Vector2D(1f, -2f)), 0f);
		assertEquals(3f, a.mX, 0f);
	}

	@Test
	public void divisionByZeroAndTheUnitOfZeroGiveTheZeroVector() {
		// Division by zero gives (0, 0) instead of infinite components.
		Vector2D z = new Vector2D(2f, 1f).division(0f);
		assertEquals(0f, z.mX, 0f);
		assertEquals(0f, z.mY, 0f);
		assertEquals(0f, new Vector2D().unitVector().getSquareLength(), 0f);
	}
}
