/*
 * Plain 2D float vector whose arithmetic methods return new Vector2D objects instead of changing
 * this one, while the fields stay public and mutable.
 */
package com.beldavan.gamemanager;

public class Vector2D {

	public float mX,mY;
	
	//コンストラクタ
	public Vector2D(){
		mX = 0.0f;
		mY = 0.0f;
	}
	
	public Vector2D(float x,float y){
		mX = x;
		mY = y;
	}
	
	//加算
	public Vector2D addition(Vector2D vector){
		return new Vector2D(this.mX + vector.mX,this.mY + vector.mY);
	}
	
    //減算
	public Vector2D subtraction(Vector2D vector){
		return new Vector2D(this.mX - vector.mX,this.mY - vector.mY);
	}
	
	//実数を掛ける
	public Vector2D multiplication(float rate){
		return new Vector2D(this.mX * rate,this.mY * rate);
	}
	
	//実数で割る
	public Vector2D division(float rate){
		// Dividing by zero yields the zero vector, so unitVector of (0,0) is (0,0). For (3,4), the
		// length is 5 and the result is (0.6, 0.8).
		if(rate == 0.0f) return new Vector2D();
		return this.multiplication(1.0f / rate);
	}
	
	//長さの２乗を返す
	public float getSquareLength(){
		return mX * mX + mY * mY;
	}
	
	//大きさを1にしたベクトルを返す
	public Vector2D unitVector(){
		float length = (float)Math.sqrt((double)(this.getSquareLength()));
		return this.division(length);
	}
	
	//内積を返す
	public float dotProduct(Vector2D vector){
		return this.mX * vector.mX + this.mY * vector.mY;
	}
	
}
