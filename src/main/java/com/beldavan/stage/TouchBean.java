/*
 * Mutable holder for a position (mX, mY) and a size (mW, mH), all zero at construction.
 */
package com.beldavan.stage;

public class TouchBean {
	public float mX;		//x
	public float mY;		//y
	public float mW;		//w
	public float mH;		//h
	
	public TouchBean(){
		mX = 0.0f;
		mY = 0.0f;
		mW = 0.0f;
		mH = 0.0f;
	}
}
