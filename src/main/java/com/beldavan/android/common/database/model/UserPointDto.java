package com.beldavan.android.common.database.model;

/**
 * One row of the server's ranking. Gson fills it from the JSON keys of list_rank, which are the
 * field names below.
 */
public class UserPointDto {
	private String userName;
	private float userPoint;
	private int userLevel;
	/** "yyyy-MM-dd HH:mm:ss" */
	private String insertTime;
	private String countryCode;

	public String getUserName() {
		return userName;
	}

	public float getUserPoint() {
		return userPoint;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public String getInsertTime() {
		return insertTime;
	}

	public String getCountryCode() {
		return countryCode;
	}
}
