package com.beldavan.collection;

import android.database.Cursor;

import com.beldavan.gamemanager.BaseObject;
import com.beldavan.sqldatabase.GameDatabase;

/**
 * Places ICON_MAX icons on a 4-column grid, each with a back plate at the same spot; whether an
 * icon shows comes from the database.
 */
public class MonsterIcon {

	public static final int ICON_L	= 12;
	public static final int ICON_M	= 10;
	public static final int ICON_S 	= 6;
	public static final int ICON_MAX = ICON_L;
	
	BaseObject		mIcon[];
	BaseObject		mIconBack[];
	
	
	public MonsterIcon(){
		
		// Each loop pass reads one row, so the cursor needs at least ICON_MAX rows; a column 2
		// value of "1" (case ignored) makes the icon active.
		Cursor monsterParam = GameDatabase.dbAdapter.getCollectionParam(); //모둔 몬스터 정보를 가져온다 그리고 맨처음부터 검색시올수 있게해줌
		try {
		monsterParam.moveToFirst();
		
		mIcon 		= new BaseObject[ICON_MAX];
		mIconBack 	= new BaseObject[ICON_MAX];
		
		for(int i = 0; i < mIcon.length;i ++){
			mIcon[i] 		= new BaseObject();
			mIconBack[i]	= new BaseObject();
			
			if(monsterParam.getString(2).equalsIgnoreCase("1")){
				mIcon[i].mIsActive = true;
			}
			else{
				mIcon[i].mIsActive = false;
			}
			
			// Cell sizes on the 2048-wide sheet are 64 px for indices 0-5, 128 px for 6-9 and 256
			// px for 10-11. For example, i=3 gives x = 192/2048.
			if(i < ICON_S){ //몬스터 아이콘 정보를 여기서 다넣어놓고 적게 나오면 그 인덱스에서 정해주면되 
				mIcon[i].mTextureX 		= 1/2048.0f * (256/4 * i);
				mIcon[i].mTextureY 		= 480/1024.0f; //내 스프라이트 y값을 계산해서 나는 여기서 계산해서 넣어주면되
				mIcon[i].mTextureWidth 	= 64/2048.0f; //이건 내 스프라이트 하나의 이미지 크기
				mIcon[i].mTextureHeight = 64/2048.0f; //이건 내 스프라이트 하나의 이미지 크기
			}
			else if(i < ICON_M){
				mIcon[i].mTextureX 		= 1/2048.0f * (256/2 * (i - 6));
				mIcon[i].mTextureY 		= 512/1024.0f; //내 스프라이트 y값을 계산해서 나는 여기서 계산해서 넣어주면되
				mIcon[i].mTextureWidth 	= 128/2048.0f; //이건 내 스프라이트 하나의 이미지 크기
				mIcon[i].mTextureHeight = 128/2048.0f; //이건 내 스프라이트 하나의 이미지 크기
			}
			else if(i < ICON_L){
				mIcon[i].mTextureX 		= 1/2048.0f * (256 * (i - 10));
				mIcon[i].mTextureY 		= 576/1024.0f; //내 스프라이트 y값을 계산해서 나는 여기서 계산해서 넣어주면되
				mIcon[i].mTextureWidth 	= 256/2048.0f; //이건 내 스프라이트 하나의 이미지 크기
				mIcon[i].mTextureHeight = 256/2048.0f; //이건 내 스프라이트 하나의 이미지 크기
			}
			mIcon[i].mHeight 	= 256/480.0f;  //이미지 사이즈에 맞춰서 해당화면값으로 다 계산해서 하면됨
			mIcon[i].mWidth 	= mIcon[i].mHeight; //같다 이런접근법으로 할때
			
			// Column i%4 gives x = 0.6*(col+1) - 1.5, which is -0.9, -0.3, 0.3 or 0.9.
			mIcon[i].mPosition.mX 	= (float) (3* (0.2*(i % 4 + 1)) - 1.5); //일렬 인덱스를 4열 격자 좌표로 바꾼다
			// With height 256/480 ≈ 0.533, the gap (2 - 3h)/4 is 0.1, so rows 0, 1 and 2 sit at y
			// ≈ 0.633, 0 and -0.633.
			if(i/4 == 0){//0부터 접근
				mIcon[i].mPosition.mY 	= 1 - ((float) ((2.0 - (mIcon[i].mHeight*3)) / 4.0 * (i / 4 + 1)) + 0.5f*mIcon[i].mHeight * (i / 4 + 1));
			}
			else{
				mIcon[i].mPosition.mY 	= 1 - ((float) ((2.0 - (mIcon[i].mHeight*3)) / 4.0 * (i / 4 + 1)) + mIcon[i].mHeight * (i / 4 + 1) - 0.5f*mIcon[i].mHeight);
			}
			
			// Every back plate uses the same 128 px cell.
			mIconBack[i].mTextureX	= 512/2048.0f;
    		mIconBack[i].mTextureY	= 512/1024.0f;
    		mIconBack[i].mTextureWidth = 128/2048.0f;
    		mIconBack[i].mTextureHeight = 128/2048.0f;
    		
    		mIconBack[i].mPosition.mX	= mIcon[i].mPosition.mX; //위에서 만들어진 아이콘 좌표를 가져온다
    		mIconBack[i].mPosition.mY	= mIcon[i].mPosition.mY;
    		mIconBack[i].mHeight = mIcon[i].mHeight; //이것도
    		mIconBack[i].mWidth = mIcon[i].mWidth; //이것도
    		
    		monsterParam.moveToNext(); //데이터 베이스에 값을 하나씩 읽으면서 나의 인식에 넣는다.
		}
		} finally {
			monsterParam.close();
		}
	}
}
