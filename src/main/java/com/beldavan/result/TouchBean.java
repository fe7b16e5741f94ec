/*
 * Plain holder for a position and size, all starting at zero.
 */
package com.beldavan.result;

public class TouchBean {
	public float mX = 0.0f;
	public float mY = 0.0f;
	public float mW = 0.0f;
	public float mH = 0.0f;


	//コンストラクタ
	public TouchBean() {
	}
}
