/*
 * Maps a region or country name to a fixed int id by exact string comparison. Chinese regions get
 * ids below 5000, and a short list of foreign countries gets ids from 10001 upward. Any name that
 * is not listed yields 0, which the code treats as unknown.
 */
package com.lantavik.activity.map;

public class China {

	/**
	 * The branches are tested in order, and the first exact match sets the id. Because the match
	 * is exact, "广东省" returns 2822 but "广东" returns 0. A null argument throws NullPointerException
	 * at the first equals call.
	 */
	public static int getProvice(String provice) {
		/** id 0是未知 */
		int id = 0;
		if (provice.equals("北京市")) {
			id = 1;
		} else if (provice.equals("天津市")) {
			id = 22;
		} else if (provice.equals("上海市")) {
			id = 44;
		} else if (provice.equals("重庆市")) {
			id = 66;
		} else if (provice.equals("河北省")) {
			id = 108;
		} else if (provice.equals("山西省")) {
			id = 406;
		} else if (provice.equals("内蒙古")) {
			// Several regions are matched without the 省 suffix, such as 内蒙古, 广西, 西藏, 宁夏 and 新疆.
			// Callers must pass exactly these forms to get a non-zero id.
			id = 622;
		} else if (provice.equals("辽宁省")) {
			id = 804;
		} else if (provice.equals("黑龙江省")) {
			id = 1036;
		} else if (provice.equals("吉林省")) {
			id = 945;
		} else if (provice.equals("江苏省")) {
			id = 1226;
		} else if (provice.equals("浙江省")) {
			id = 1371;
		} else if (provice.equals("安徽省")) {
			id = 1500;
		} else if (provice.equals("福建省")) {
			id = 1679;
		} else if (provice.equals("江西省")) {
			id = 1812;
		} else if (provice.equals("山东省")) {
			id = 1992;
		} else if (provice.equals("河南省")) {
			id = 2197;
		} else if (provice.equals("湖北省")) {
			id = 2456;
		} else if (provice.equals("湖南省")) {
			id = 2613;
		} else if (provice.equals("广东省")) {
			id = 2822;
		} else if (provice.equals("广西")) {
			id = 3015;
		} else if (provice.equals("海南省")) {
			id = 3201;
		} else if (provice.equals("四川省")) {
			id = 3235;
		} else if (provice.equals("贵州省")) {
			id = 3561;
		} else if (provice.equals("云南省")) {
			id = 3728;
		} else if (provice.equals("西藏")) {
			id = 3983;
		} else if (provice.equals("陕西省")) {
			id = 4136;
		} else if (provice.equals("甘肃省")) {
			id = 4334;
		} else if (provice.equals("青海省")) {
			id = 4499;
		} else if (provice.equals("宁夏")) {
			id = 4588;
		} else if (provice.equals("新疆")) {
			id = 4624;
		} else if (provice.equals("香港")) {
			id = 4802;
		} else if (provice.equals("澳门")) {
			id = 4822;
		} else if (provice.equals("台湾省")) {
			id = 4825;
		} else if (provice.equals("印度")) {
			id = 10001;
		} else if (provice.equals("巴基斯坦")) {
			id = 10002;
		} else if (provice.equals("伊朗")) {
			id = 10003;
		} else if (provice.equals("日本")) {
			id = 10004;
		} else if (provice.equals("韩国")) {
			id = 10005;
		} else if (provice.equals("德国")) {
			id = 10007;
		} else if (provice.equals("俄罗斯")) {
			id = 10008;
		} else if (provice.equals("土耳其")) {
			id = 10009;
		} else if (provice.equals("美国")) {
			id = 10010;
		} else if (provice.equals("巴西")) {
			id = 10011;
		} else if (provice.equals("南非")) {
			id = 10012;
		} else if (provice.equals("澳大利亚")) {
			id = 10013;
		} else if (provice.equals("新西兰")) {
			id = 10014;
		}
		// A name that no branch matches keeps the initial 0.
		return id;
	}

}
