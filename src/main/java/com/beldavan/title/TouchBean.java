/*
 * Holds a rectangle's position and size as floats, all zero after construction.
 */
package com.beldavan.title;

public class TouchBean 
{
	public float mX;		// 座標X
	public float mY;		// 座標Y
	public float mW;		// 幅
	public float mH;		// 高さ
	
	public TouchBean()
	{
		mX = 0.0f;
		mY = 0.0f;
		mW = 0.0f;
		mH = 0.0f;
	}
}
