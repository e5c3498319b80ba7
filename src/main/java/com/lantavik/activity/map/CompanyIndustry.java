/*
 * Turns an int code from 1 to 26 into a Chinese textile-industry category label, using a switch
 * with one case per code.
 */
package com.lantavik.activity.map;

public class CompanyIndustry {
	/**
	 * Any code outside 1 to 26, including 0 and negative values, falls to default and returns the
	 * empty string.
	 */
	public static String getIndustry(int state) {
		String state1 = "";
		switch (state) {
		case 1:
			state1 = "原料";
			break;
		case 2:
			state1 = "棉";
			break;
		case 3:
			state1 = "麻";
			break;
		case 4:
			state1 = "丝";
			break;
		case 5:
			state1 = "毛";
			break;
		case 6:
			state1 = "化纤";
			break;
		case 7:
			state1 = "涤纶";
			break;
		case 8:
			state1 = "锦纶";
			break;
		case 9:
			state1 = "氨纶";
			break;
		case 10:
			state1 = "丙纶";
			break;
		case 11:
			state1 = "粘胶";
			break;
		case 12:
			state1 = "碳纤维";
			break;
		case 13:
			state1 = "芳纶";
			break;
		case 14:
			state1 = "其他";
			break;
		case 15:
			state1 = "纺织";
			break;
		case 16:
			state1 = "棉纺";
			break;
		case 17:
			state1 = "毛纺";
			break;
		case 18:
			state1 = "纺纱";
			break;
		case 19:
			state1 = "针织";
			break;
		case 20:
			state1 = "织造";
			break;
		case 21:
			state1 = "无纺";
			break;
		case 22:
			state1 = "印染";
			break;
		// Codes 14 and 23 share the label 其他, so the label alone cannot be mapped back to a single
		// code.
		case 23:
			state1 = "其他";
			break;
		case 24:

			state1 = "下游";
			break;
		case 25:

			state1 = "民用";
			break;
		case 26:

			state1 = "产业用";
			break;
		default:
			break;
		}
		return state1;
	}
}
