/*
 * Plain holder of four public float fields, each starting at zero.
 */
package com.beldavan.stageselect;

public class TouchBean {
	// 位置xy＜上下左右のタッチ判定距離
	public float mX = 0;
	public float mY = 0;
	public float mW = 0;
	public float mH = 0;
}
