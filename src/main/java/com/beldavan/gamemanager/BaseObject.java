package com.beldavan.gamemanager;

/**
 * One sprite: a quad at mPosition of mWidth x mHeight, showing the sub-rectangle of the shared
 * texture given by mTextureX, mTextureY, mTextureWidth and mTextureHeight (0..1), tinted by
 * mColors (RGBA). It starts active and opaque white, so callers set only what differs.
 */
public class BaseObject {
	public Vector2D mPosition;
	public float mWidth, mHeight;
	//テクスチャ
	public int mTexture;
	public float mTextureX, mTextureY, mTextureWidth, mTextureHeight;
	//頂点カラー(RGBA)
	public float[] mColors;
	public boolean mIsActive;
	//状態と種類
	public int mMode;
	public int mVariety;
	//各クラスが自由に使う値(使う側が確保する)
	public int[] mFreeInt;
	public float mSpeed;
	//回転
	public float mAngle, mTurnAngle;
	public float mAxisX, mAxisY, mAxisZ;

	public BaseObject() {
		mPosition = new Vector2D();
		mColors = new float[] {1, 1, 1, 1};
		mIsActive = true;
	}
}
