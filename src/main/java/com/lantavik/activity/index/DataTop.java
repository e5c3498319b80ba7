/*
 * Maps a column code to its Chinese display name.
 */
package com.lantavik.activity.index;

public class DataTop {
	
	//根据栏目代码，返回栏目名称
	public static String getProvice(String code) {
		String top = "";
		if (code.equals("\"1\"") || code.equals("1")) {
			top = "新闻";
		} else if (code.equals("\"2\"") || code.equals("2")) {
			top = "报价";
		} else if (code.equals("\"3\"") || code.equals("3")) {
			top = "求购";
		} else if (code.equals("\"4\"") || code.equals("4")) {
			top = "供应";
		} else if (code.equals("\"5\"") || code.equals("5")) {
			top = "二手";
		} else if (code.equals("\"6\"") || code.equals("6")) {
			top = "招聘";
		} else if (code.equals("\"7\"") || code.equals("7")) {
			top = "活动";
		} else if (code.equals("\"8\"") || code.equals("8")) {
			top = "大家帮";
		} else if (code.equals("\"9\"") || code.equals("9")) {
			top = "问卷调查";
		} else if (code.equals("\"10\"") || code.equals("10")) {
			top = "行业app";
		} else if (code.equals("\"0\"") || code.equals("0")) {
			top = "简介";
		}
		return top;
	}
	
}
