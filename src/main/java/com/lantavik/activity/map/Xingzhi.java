/*
 * Maps an integer code to a Chinese category label, 0 to 不限 up to 11 to 其他. Any code outside 0 to
 * 11, negative or larger, matches no case and returns the empty string.
 */
package com.lantavik.activity.map;

public class Xingzhi {
	public static String getProperty(int i){
		String property="";
		switch (i) {
		case 0:
			property="不限";

			break;
		case 1:
			property="生产";

			break;
		case 2:
			property="贸易";

			break;
		case 3:
			property="工贸";

			break;
		case 4:
			property="行政";

			break;
		case 5:
			property="事业";

			break;
		case 6:
			property="物流";

			break;
		case 7:
			property="金融";

			break;
		case 8:
			property="证券";

			break;
		case 9:
			property="服务";

			break;
		case 10:
			property="媒体";

			break;
		case 11:
			property="其他";

			break;

		}
		return property;
	}
}
