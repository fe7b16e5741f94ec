/*
 * Builds an enemy's stats in memory from a fixed table keyed by name or by id, without touching
 * the database. Each constructor stores its argument and then fills the other fields through the
 * matching setParam overload. Fields not set by a branch keep their defaults of 0 and the empty
 * string.
 */
package com.beldavan.sqldatabase;

public class EnemyParam {
	public int id = 0;
	public String name = "";
	public int exp = 0;
	public int level = 0;
	public int life = 0;
	public int power = 0;
	public int defense = 0;
	public int speed = 0;

	/**
	 * setParam(int) resets name to the empty string and every stat to 0 for ids 1 to 12; any other
	 * id leaves the defaults, so the name stays empty either way.
	 */
	public EnemyParam(int id){
		this.id = id;
		setParam(this.id);
	}
	public EnemyParam(String name){
		this.name = name;
		setParam(this.name);
	}
	/**
	 * Names are matched ignoring case, so "ENEMY1_1" also matches. Only enemy1_1 gets non-zero
	 * stats, all 1; enemy1_2 through enemy1_12 get ids 2 to 12 with zero stats. An unmatched name
	 * leaves id and stats as they were, and a null name throws NullPointerException.
	 */
	public void setParam(String name){
		if(name.equalsIgnoreCase("enemy1_1")){
			id = 1;
			exp = 1;
			level = 1;
			life = 1;
			power = 1;
			defense = 1;
			speed = 1;
		}else if(name.equalsIgnoreCase("enemy1_2")){
			id = 2;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_3")){
			id = 3;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_4")){
			id = 4;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_5")){
			id = 5;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_6")){
			id = 6;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_7")){
			id = 7;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_8")){
			id = 8;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_9")){
			id = 9;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_10")){
			id = 10;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_11")){
			id = 11;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}else if(name.equalsIgnoreCase("enemy1_12")){
			id = 12;
			exp = 0;
			level = 0;
			life = 0;
			power = 0;
			defense = 0;
			speed = 0;
		}
	}
	/**
	 * Unlike the name overload, no case assigns id or any non-zero stat: each of cases 1 to 12
	 * resets name and stats, and any other id changes nothing.
	 */
	public void setParam(int id){
		switch(id){
			case 1:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 2:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 3:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 4:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 5:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 6:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 7:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 8:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 9:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 10:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 11:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;
			case 12:
				name = "";
				exp = 0;
				level = 0;
				life = 0;
				power = 0;
				defense = 0;
				speed = 0;
				break;

		}
	}
}
