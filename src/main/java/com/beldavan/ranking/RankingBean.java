/*
 * Holds six text fields for one ranking row; every value, numbers and dates included, is stored as
 * a string, so any formatting happens where the setters are called.
 */
package com.beldavan.ranking;

/**
 * One row of the ranking list: setRanking fills it, and the list adapter shows it.
 */
public class RankingBean {
	/**
	 * Each setter stores the string as given and each getter returns it unchanged; null passes
	 * through too.
	 */
	private String mNumber;
	private String mScore;
	private String mName;
	private String mLevel;
	private String mDate;
	private String mCountryName;

	public String getNumber() {
		return mNumber;
	}

	public void setNumber(String number) {
		mNumber = number;
	}

	public void setScore(String score) {
		mScore = score;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getLevel() {
		return mLevel;
	}

	public void setLevel(String level) {
		mLevel = level;
	}

	public String getDate() {
		return mDate;
	}

	public void setDate(String date) {
		mDate = date;
	}

	public String getCountryName() {
		return mCountryName;
	}

	public void setCountryName(String countryName) {
		mCountryName = countryName;
	}
}
