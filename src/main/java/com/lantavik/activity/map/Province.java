/*
 * Translates between place-name strings and fixed integer ids in both directions, using two
 * separate if-else chains that hold the same name/id pairs. getProvince compares its argument with
 * each name literal in turn and returns the id of the first equal one, or 0 when nothing matches.
 * getProvinceId does the reverse with integer comparisons and returns the matched name, or an
 * empty string. The class keeps no fields, so the two methods share no state and may be called in
 * any order. A name makes a round trip only while both chains carry its pair with the same values:
 * getProvince("北京市") gives 2, and getProvinceId(2) gives "北京市" again.
 */
package com.lantavik.activity.map;

/**
 * Holds only the two static lookups and no fields, so callers use Province.getProvince and
 * Province.getProvinceId directly without an instance, and concurrent calls have no shared data to
 * interfere through.
 */
public class Province {

	/**
	 * Maps a place name to its id by exact string equality, walking the branches from top to
	 * bottom and stopping at the first match. Matching is sensitive to every character: "北京市"
	 * yields 2, while "北京", " 北京市" and "北京市 " fall through every branch and yield 0. Any trimming
	 * or normalising of the input has to happen before the call, because this method does none.
	 */
	public static int getProvince(String provinceName) {
		// 0 is both the starting value and the not-found answer, because it is left untouched when
		// no branch matches. The branches that name a place assign positive ids, from 2 for 北京市 up
		// to 4844 for 彰化, so a caller can compare the result with 0 to detect an unknown name.
		int id = 0;
		// equals is called on the argument rather than on the literal, so a null provinceName
		// throws NullPointerException at this first test instead of reaching the not-found result
		// of 0.
		if (provinceName.equals("北京市")) {
			// Worked trace: getProvince("北京市") matches the very first branch, sets id to 2, skips
			// every remaining else-if and returns 2, which getProvinceId maps back through its own
			// first branch.
			id = 2;
		} else if (provinceName.equals("天津市")) {
			id = 23;
		} else if (provinceName.equals("上海市")) {
			id = 45;
		} else if (provinceName.equals("重庆市")) {
			id = 67;
		} else if (provinceName.equals("石家庄市")) {
			// Trace for a later entry: "石家庄市" fails the four comparisons above, matches here and
			// returns 109. A name always costs one equals call for each branch above it, plus one
			// for its own branch.
			id = 109;
		} else if (provinceName.equals("张家口市")) {
			id = 145;
		} else if (provinceName.equals("承德市")) {
			id = 176;
		} else if (provinceName.equals("秦皇岛市")) {
			id = 196;
		} else if (provinceName.equals("唐山市")) {
			id = 208;
		} else if (provinceName.equals("保定市")) {
			// The ids are not sorted along the chain. 保定市 is listed with 246 before 廊坊市 with 229,
			// and getProvince("廊坊市") still returns 229. Nothing here depends on order except
			// first-match-wins, so a new entry can go anywhere, provided its name is not already
			// tested higher up.
			id = 246;
		} else if (provinceName.equals("廊坊市")) {
			id = 229;
		} else if (provinceName.equals("衡水市")) {
			id = 290;
		} else if (provinceName.equals("沧州市")) {
			id = 310;
		} else if (provinceName.equals("邢台市")) {
			id = 337;
		} else if (provinceName.equals("邯郸市")) {
			id = 372;
		} else if (provinceName.equals("太原市")) {
			id = 407;
		} else if (provinceName.equals("朔州市")) {
			id = 421;
		} else if (provinceName.equals("大同市")) {
			id = 432;
		} else if (provinceName.equals("阳泉市")) {
			id = 452;
		} else if (provinceName.equals("长治市")) {
			id = 459;
		} else if (provinceName.equals("晋城市")) {
			id = 483;
		} else if (provinceName.equals("忻州市")) {
			id = 494;
		} else if (provinceName.equals("晋中市")) {
			id = 521;
		} else if (provinceName.equals("临汾市")) {
			id = 542;
		} else if (provinceName.equals("吕梁市")) {
			id = 574;
		} else if (provinceName.equals("运城市")) {
			id = 598;
		} else if (provinceName.equals("呼和浩特市")) {
			id = 623;
		} else if (provinceName.equals("包头市")) {
			id = 638;
		} else if (provinceName.equals("乌海市")) {
			id = 651;
		} else if (provinceName.equals("赤峰市")) {
			id = 655;
		} else if (provinceName.equals("通辽市")) {
			id = 677;
		} else if (provinceName.equals("呼伦贝尔市")) {
			id = 692;
		} else if (provinceName.equals("鄂尔多斯市")) {
			id = 713;
		} else if (provinceName.equals("乌兰察布市")) {
			id = 729;
		} else if (provinceName.equals("")) {
			id = 0;
		} else if (provinceName.equals("兴安盟")) {
			id = 764;
		} else if (provinceName.equals("")) {
			id = 0;
		} else if (provinceName.equals("阿拉善盟")) {
			id = 798;
		} else if (provinceName.equals("沈阳市")) {
			id = 805;
		} else if (provinceName.equals("朝阳市")) {
			id = 822;
		} else if (provinceName.equals("阜新市")) {
			id = 832;
		} else if (provinceName.equals("铁岭市")) {
			id = 842;
		} else if (provinceName.equals("抚顺市")) {
			id = 853;
		} else if (provinceName.equals("本溪市")) {
			id = 864;
		} else if (provinceName.equals("辽阳市")) {
			id = 873;
		} else if (provinceName.equals("鞍山市")) {
			id = 882;
		} else if (provinceName.equals("丹东市")) {
			id = 892;
		} else if (provinceName.equals("大连市")) {
			id = 900;
		} else if (provinceName.equals("营口市")) {
			id = 912;
		} else if (provinceName.equals("盘锦市")) {
			id = 919;
		} else if (provinceName.equals("葫芦岛市")) {
			id = 936;
		} else if (provinceName.equals("长春市")) {
			id = 946;
		} else if (provinceName.equals("白城市")) {
			id = 958;
		} else if (provinceName.equals("松原市")) {
			id = 966;
		} else if (provinceName.equals("吉林市")) {
			id = 976;
		} else if (provinceName.equals("四平市")) {
			id = 987;
		} else if (provinceName.equals("辽源市")) {
			id = 996;
		} else if (provinceName.equals("通化市")) {
			id = 1003;
		} else if (provinceName.equals("白山市")) {
			id = 1014;
		} else if (provinceName.equals("延边州")) {
			// Each literal carries the exact suffix written for that area, such as 市, 州, 盟 or 地区,
			// and the input must carry the same one. "延边州" returns 1025, but "延边" matches nothing
			// and returns 0.
			id = 1025;
		} else if (provinceName.equals("哈尔滨市")) {
			id = 1037;
		} else if (provinceName.equals("齐齐哈尔市")) {
			id = 1064;
		} else if (provinceName.equals("七台河市")) {
			id = 1089;
		} else if (provinceName.equals("黑河市")) {
			id = 1095;
		} else if (provinceName.equals("大庆市")) {
			id = 1105;
		} else if (provinceName.equals("鹤岗市")) {
			id = 1119;
		} else if (provinceName.equals("伊春市")) {
			id = 1130;
		} else if (provinceName.equals("佳木斯市")) {
			id = 1149;
		} else if (provinceName.equals("双鸭山市")) {
			id = 1165;
		} else if (provinceName.equals("鸡西市")) {
			id = 1178;
		} else if (provinceName.equals("牡丹江市")) {
			id = 1189;
		} else if (provinceName.equals("绥化市")) {
			id = 1202;
		} else if (provinceName.equals("大兴安岭地区")) {
			// Areas whose literal ends in 地区 follow the same exact-match rule: "大兴安岭地区" gives
			// 1219, while "大兴安岭" and "大兴安岭市" both give 0.
			id = 1219;
		} else if (provinceName.equals("南京市")) {
			// Because an else-if chain stops at the first equal literal, a name tested in two
			// branches always gets the value of the upper one, and the lower assignment has no
			// effect. Before adding or changing a pair, search the whole chain for that name.
			id = 1227;
		} else if (provinceName.equals("徐州市")) {
			id = 1243;
		} else if (provinceName.equals("连云港市")) {
			id = 1259;
		} else if (provinceName.equals("宿迁市")) {
			id = 1271;
		} else if (provinceName.equals("淮安市")) {
			id = 1280;
		} else if (provinceName.equals("盐城市")) {
			id = 1293;
		} else if (provinceName.equals("扬州市")) {
			id = 1308;
		} else if (provinceName.equals("泰州市")) {
			id = 1317;
		} else if (provinceName.equals("南通市")) {
			id = 1324;
		} else if (provinceName.equals("镇江市")) {
			id = 1335;
		} else if (provinceName.equals("常州市")) {
			id = 1342;
		} else if (provinceName.equals("无锡市")) {
			id = 1350;
		} else if (provinceName.equals("苏州市")) {
			id = 1359;
		} else if (provinceName.equals("杭州市")) {
			id = 1372;
		} else if (provinceName.equals("湖州市")) {
			id = 1387;
		} else if (provinceName.equals("嘉兴市")) {
			id = 1396;
		} else if (provinceName.equals("舟山市")) {
			id = 1406;
		} else if (provinceName.equals("宁波市")) {
			id = 1413;
		} else if (provinceName.equals("绍兴市")) {
			id = 1425;
		} else if (provinceName.equals("衢州市")) {
			id = 1433;
		} else if (provinceName.equals("金华市")) {
			id = 1442;
		} else if (provinceName.equals("台州市")) {
			id = 1453;
		} else if (provinceName.equals("温州市")) {
			id = 1465;
		} else if (provinceName.equals("丽水市")) {
			id = 1483;
		} else if (provinceName.equals("合肥市")) {
			// Lookups are a linear scan: "合肥市" is found only after every branch above it has
			// failed its equals call. A name missing from the chain pays for every branch before
			// the method returns 0, so unknown input is the slowest case.
			id = 1501;
		} else if (provinceName.equals("宿州市")) {
			id = 1512;
		} else if (provinceName.equals("淮北市")) {
			id = 1522;
		} else if (provinceName.equals("亳州市")) {
			id = 1528;
		} else if (provinceName.equals("阜阳市")) {
			id = 1536;
		} else if (provinceName.equals("蚌埠市")) {
			id = 1549;
		} else if (provinceName.equals("淮南市")) {
			id = 1560;
		} else if (provinceName.equals("滁州市")) {
			id = 1568;
		} else if (provinceName.equals("马鞍山市")) {
			id = 1581;
		} else if (provinceName.equals("芜湖市")) {
			id = 1587;
		} else if (provinceName.equals("铜陵市")) {
			id = 1598;
		} else if (provinceName.equals("安庆市")) {
			id = 1604;
		} else if (provinceName.equals("黄山市")) {
			id = 1623;
		} else if (provinceName.equals("六安市")) {
			id = 1635;
		} else if (provinceName.equals("巢湖市")) {
			id = 1648;
		} else if (provinceName.equals("池州市")) {
			id = 1658;
		} else if (provinceName.equals("宣城市")) {
			id = 1666;
		} else if (provinceName.equals("福州市")) {
			id = 1680;
		} else if (provinceName.equals("南平市")) {
			id = 1699;
		} else if (provinceName.equals("莆田市")) {
			id = 1713;
		} else if (provinceName.equals("三明市")) {
			id = 1719;
		} else if (provinceName.equals("泉州市")) {
			id = 1740;
		} else if (provinceName.equals("厦门市")) {
			id = 1758;
		} else if (provinceName.equals("漳州市")) {
			id = 1765;
		} else if (provinceName.equals("龙岩市")) {
			id = 1785;
		} else if (provinceName.equals("宁德市")) {
			id = 1798;
		} else if (provinceName.equals("南昌市")) {
			id = 1813;
		} else if (provinceName.equals("九江市")) {
			id = 1827;
		} else if (provinceName.equals("景德镇市")) {
			id = 1849;
		} else if (provinceName.equals("鹰潭市")) {
			id = 1855;
		} else if (provinceName.equals("新余市")) {
			id = 1860;
		} else if (provinceName.equals("萍乡市")) {
			id = 1864;
		} else if (provinceName.equals("赣州市")) {
			id = 1873;
		} else if (provinceName.equals("上饶市")) {
			id = 1907;
		} else if (provinceName.equals("抚州市")) {
			id = 1930;
		} else if (provinceName.equals("宜春市")) {
			id = 1952;
		} else if (provinceName.equals("吉安市")) {
			id = 1967;
		} else if (provinceName.equals("济南市")) {
			id = 1993;
		} else if (provinceName.equals("青岛市")) {
			id = 2006;
		} else if (provinceName.equals("聊城市")) {
			id = 2019;
		} else if (provinceName.equals("德州市")) {
			id = 2029;
		} else if (provinceName.equals("东营市")) {
			id = 2047;
		} else if (provinceName.equals("淄博市")) {
			id = 2056;
		} else if (provinceName.equals("潍坊市")) {
			id = 2068;
		} else if (provinceName.equals("烟台市")) {
			id = 2081;
		} else if (provinceName.equals("威海市")) {
			id = 2095;
		} else if (provinceName.equals("日照市")) {
			id = 2100;
		} else if (provinceName.equals("临沂市")) {
			id = 2107;
		} else if (provinceName.equals("枣庄市")) {
			id = 2129;
		} else if (provinceName.equals("济宁市")) {
			id = 2136;
		} else if (provinceName.equals("泰安市")) {
			id = 2154;
		} else if (provinceName.equals("莱芜市")) {
			id = 2163;
		} else if (provinceName.equals("滨州市")) {
			id = 2166;
		} else if (provinceName.equals("菏泽市")) {
			id = 2179;
		} else if (provinceName.equals("郑州市")) {
			// String.equals compares characters one for one, so a name written in traditional
			// rather than simplified form does not match. "郑州市" gives 2198, but "鄭州市" gives 0.
			id = 2198;
		} else if (provinceName.equals("开封市")) {
			id = 2212;
		} else if (provinceName.equals("三门峡市")) {
			id = 2228;
		} else if (provinceName.equals("洛阳市")) {
			id = 2238;
		} else if (provinceName.equals("焦作市")) {
			id = 2262;
		} else if (provinceName.equals("新乡市")) {
			id = 2277;
		} else if (provinceName.equals("鹤壁市")) {
			id = 2296;
		} else if (provinceName.equals("安阳市")) {
			id = 2304;
		} else if (provinceName.equals("濮阳市")) {
			id = 2318;
		} else if (provinceName.equals("商丘市")) {
			id = 2330;
		} else if (provinceName.equals("许昌市")) {
			id = 2346;
		} else if (provinceName.equals("漯河市")) {
			id = 2356;
		} else if (provinceName.equals("平顶山市")) {
			id = 2364;
		} else if (provinceName.equals("南阳市")) {
			id = 2379;
		} else if (provinceName.equals("信阳市")) {
			id = 2400;
		} else if (provinceName.equals("周口市")) {
			id = 2417;
		} else if (provinceName.equals("驻马店市")) {
			id = 2436;
		} else if (provinceName.equals("济源市")) {
			id = 2455;
		} else if (provinceName.equals("武汉市")) {
			// The ids are literals with uneven gaps, such as 济源市 at 2455 directly before 武汉市 at
			// 2457. No id can be worked out from a name's position, so every new pair must be
			// written out in full here and in getProvinceId.
			id = 2457;
		} else if (provinceName.equals("十堰市")) {
			id = 2471;
		} else if (provinceName.equals("襄樊市")) {
			id = 2485;
		} else if (provinceName.equals("荆门市")) {
			id = 2498;
		} else if (provinceName.equals("孝感市")) {
			id = 2506;
		} else if (provinceName.equals("黄冈市")) {
			id = 2517;
		} else if (provinceName.equals("鄂州市")) {
			id = 2535;
		} else if (provinceName.equals("黄石市")) {
			id = 2539;
		} else if (provinceName.equals("咸宁市")) {
			id = 2547;
		} else if (provinceName.equals("荆州市")) {
			id = 2558;
		} else if (provinceName.equals("宜昌市")) {
			id = 2570;
		} else if (provinceName.equals("随州市")) {
			id = 2589;
		} else if (provinceName.equals("恩施州")) {
			id = 2598;
		} else if (provinceName.equals("长沙市")) {
			id = 2614;
		} else if (provinceName.equals("张家界市")) {
			id = 2628;
		} else if (provinceName.equals("常德市")) {
			id = 2635;
		} else if (provinceName.equals("益阳市")) {
			id = 2651;
		} else if (provinceName.equals("岳阳市")) {
			id = 2661;
		} else if (provinceName.equals("株洲市")) {
			id = 2675;
		} else if (provinceName.equals("湘潭市")) {
			id = 2689;
		} else if (provinceName.equals("衡阳市")) {
			id = 2696;
		} else if (provinceName.equals("郴州市")) {
			id = 2714;
		} else if (provinceName.equals("永州市")) {
			id = 2734;
		} else if (provinceName.equals("邵阳市")) {
			id = 2755;
		} else if (provinceName.equals("怀化市")) {
			id = 2776;
		} else if (provinceName.equals("娄底市")) {
			id = 2799;
		} else if (provinceName.equals("湘西州")) {
			id = 2807;
		} else if (provinceName.equals("广州市")) {
			// Edits must keep the two methods in step. A pair added here with id n but without an
			// id == n branch in getProvinceId makes getProvinceId(n) return "". A pair added only
			// there leaves getProvince returning 0 for that name.
			id = 2823;
		} else if (provinceName.equals("深圳市")) {
			id = 2836;
		} else if (provinceName.equals("清远市")) {
			id = 2843;
		} else if (provinceName.equals("韶关市")) {
			id = 2857;
		} else if (provinceName.equals("河源市")) {
			id = 2872;
		} else if (provinceName.equals("梅州市")) {
			id = 2884;
		} else if (provinceName.equals("潮州市")) {
			id = 2899;
		} else if (provinceName.equals("汕头市")) {
			id = 2905;
		} else if (provinceName.equals("揭阳市")) {
			id = 2914;
		} else if (provinceName.equals("汕尾市")) {
			id = 2923;
		} else if (provinceName.equals("惠州市")) {
			id = 2930;
		} else if (provinceName.equals("东莞市")) {
			id = 2937;
		} else if (provinceName.equals("深圳市")) {
			id = 2938;
		} else if (provinceName.equals("珠海市")) {
			id = 2945;
		} else if (provinceName.equals("中山市")) {
			id = 2949;
		} else if (provinceName.equals("江门市")) {
			id = 2950;
		} else if (provinceName.equals("佛山市")) {
			id = 2958;
		} else if (provinceName.equals("肇庆市")) {
			id = 2964;
		} else if (provinceName.equals("云浮市")) {
			id = 2976;
		} else if (provinceName.equals("阳江市")) {
			id = 2985;
		} else if (provinceName.equals("茂名市")) {
			id = 2992;
		} else if (provinceName.equals("湛江市")) {
			id = 3000;
		} else if (provinceName.equals("南宁市")) {
			id = 3016;
		} else if (provinceName.equals("桂林市")) {
			id = 3029;
		} else if (provinceName.equals("柳州市")) {
			id = 3059;
		} else if (provinceName.equals("梧州市")) {
			id = 3076;
		} else if (provinceName.equals("贵港市")) {
			id = 3087;
		} else if (provinceName.equals("玉林市")) {
			id = 3094;
		} else if (provinceName.equals("钦州市")) {
			id = 3105;
		} else if (provinceName.equals("北海市")) {
			id = 3112;
		} else if (provinceName.equals("防城港市")) {
			id = 3118;
		} else if (provinceName.equals("崇左市")) {
			id = 3124;
		} else if (provinceName.equals("百色市")) {
			id = 3137;
		} else if (provinceName.equals("河池市")) {
			id = 3161;
		} else if (provinceName.equals("来宾市")) {
			id = 3182;
		} else if (provinceName.equals("贺州市")) {
			id = 3193;
		} else if (provinceName.equals("海口市")) {
			id = 3202;
		} else if (provinceName.equals("三亚市")) {
			id = 3207;
		} else if (provinceName.equals("成都市")) {
			id = 3236;
		} else if (provinceName.equals("广元市")) {
			id = 3261;
		} else if (provinceName.equals("绵阳市")) {
			id = 3273;
		} else if (provinceName.equals("德阳市")) {
			id = 3289;
		} else if (provinceName.equals("南充市")) {
			id = 3298;
		} else if (provinceName.equals("广安市")) {
			id = 3313;
		} else if (provinceName.equals("遂宁市")) {
			id = 3322;
		} else if (provinceName.equals("内江市")) {
			id = 3331;
		} else if (provinceName.equals("乐山市")) {
			id = 3340;
		} else if (provinceName.equals("自贡市")) {
			id = 3358;
		} else if (provinceName.equals("泸州市")) {
			id = 3367;
		} else if (provinceName.equals("宜宾市")) {
			id = 3379;
		} else if (provinceName.equals("攀枝花市")) {
			id = 3399;
		} else if (provinceName.equals("巴中市")) {
			id = 3407;
		} else if (provinceName.equals("达州市")) {
			id = 3415;
		} else if (provinceName.equals("资阳市")) {
			id = 3428;
		} else if (provinceName.equals("眉山市")) {
			id = 3435;
		} else if (provinceName.equals("雅安市")) {
			id = 3447;
		} else if (provinceName.equals("阿坝州")) {
			id = 3463;
		} else if (provinceName.equals("甘孜州")) {
			id = 3490;
		} else if (provinceName.equals("凉山州")) {
			id = 3527;
		} else if (provinceName.equals("贵阳市")) {
			id = 3562;
		} else if (provinceName.equals("六盘水市")) {
			id = 3576;
		} else if (provinceName.equals("遵义市")) {
			id = 3583;
		} else if (provinceName.equals("安顺市")) {
			id = 3608;
		} else if (provinceName.equals("毕节地区")) {
			id = 3620;
		} else if (provinceName.equals("铜仁地区")) {
			id = 3636;
		} else if (provinceName.equals("黔东南州")) {
			id = 3656;
		} else if (provinceName.equals("黔南州")) {
			id = 3688;
		} else if (provinceName.equals("昆明市")) {
			id = 3729;
		} else if (provinceName.equals("曲靖市")) {
			id = 3752;
		} else if (provinceName.equals("玉溪市")) {
			id = 3769;
		} else if (provinceName.equals("保山市")) {
			id = 3787;
		} else if (provinceName.equals("昭通市")) {
			id = 3797;
		} else if (provinceName.equals("丽江市")) {
			id = 3819;
		} else if (provinceName.equals("临沧市")) {
			id = 3849;
		} else if (provinceName.equals("德宏州")) {
			id = 3865;
		} else if (provinceName.equals("怒江州")) {
			id = 3874;
		} else if (provinceName.equals("迪庆州")) {
			id = 3884;
		} else if (provinceName.equals("大理州")) {
			id = 3891;
		} else if (provinceName.equals("楚雄州")) {
			id = 3915;
		} else if (provinceName.equals("红河州")) {
			id = 3935;
		} else if (provinceName.equals("文山州")) {
			id = 3960;
		} else if (provinceName.equals("西双版纳州")) {
			id = 3977;
		} else if (provinceName.equals("拉萨市")) {
			id = 3984;
		} else if (provinceName.equals("那曲地区")) {
			id = 4000;
		} else if (provinceName.equals("昌都地区")) {
			id = 4021;
		} else if (provinceName.equals("林芝地区")) {
			id = 4044;
		} else if (provinceName.equals("山南地区")) {
			id = 4059;
		} else if (provinceName.equals("日喀则地区")) {
			id = 4084;
		} else if (provinceName.equals("阿里地区")) {
			id = 4120;
		} else if (provinceName.equals("西安市")) {
			id = 4137;
		} else if (provinceName.equals("延安市")) {
			id = 4155;
		} else if (provinceName.equals("铜川市")) {
			id = 4181;
		} else if (provinceName.equals("渭南市")) {
			id = 4187;
		} else if (provinceName.equals("咸阳市")) {
			id = 4207;
		} else if (provinceName.equals("宝鸡市")) {
			id = 4232;
		} else if (provinceName.equals("汉中市")) {
			id = 4254;
		} else if (provinceName.equals("榆林市")) {
			id = 4276;
		} else if (provinceName.equals("安康市")) {
			id = 4300;
		} else if (provinceName.equals("商洛市")) {
			id = 4320;
		} else if (provinceName.equals("兰州市")) {
			// For a pair listed in both chains, getProvince(getProvinceId(n)) gives back n:
			// getProvinceId(4335) is "兰州市", and getProvince("兰州市") is 4335.
			id = 4335;
		} else if (provinceName.equals("嘉峪关市")) {
			id = 4347;
		} else if (provinceName.equals("白银市")) {
			id = 4352;
		} else if (provinceName.equals("天水市")) {
			id = 4361;
		} else if (provinceName.equals("武威市")) {
			id = 4374;
		} else if (provinceName.equals("酒泉市")) {
			id = 4382;
		} else if (provinceName.equals("张掖市")) {
			id = 4394;
		} else if (provinceName.equals("庆阳市")) {
			id = 4406;
		} else if (provinceName.equals("平凉市")) {
			id = 4422;
		} else if (provinceName.equals("定西市")) {
			id = 4436;
		} else if (provinceName.equals("陇南市")) {
			id = 4450;
		} else if (provinceName.equals("临夏州")) {
			id = 4467;
		} else if (provinceName.equals("甘南州")) {
			id = 4483;
		} else if (provinceName.equals("西宁市")) {
			id = 4500;
		} else if (provinceName.equals("海东地区")) {
			id = 4511;
		} else if (provinceName.equals("海北州")) {
			id = 4524;
		} else if (provinceName.equals("海南州")) {
			id = 4533;
		} else if (provinceName.equals("黄南州")) {
			id = 4544;
		} else if (provinceName.equals("果洛州")) {
			id = 4553;
		} else if (provinceName.equals("玉树州")) {
			id = 4566;
		} else if (provinceName.equals("海西州")) {
			id = 4579;
		} else if (provinceName.equals("银川市")) {
			id = 4589;
		} else if (provinceName.equals("石嘴山市")) {
			id = 4598;
		} else if (provinceName.equals("吴忠市")) {
			id = 4603;
		} else if (provinceName.equals("固原市")) {
			id = 4610;
		} else if (provinceName.equals("中卫市")) {
			id = 4620;
		} else if (provinceName.equals("乌鲁木齐市")) {
			// A long name needs no special handling, but it must be given in full. "乌鲁木齐市" gives
			// 4625, while the prefix "乌鲁木齐" fails every comparison and gives 0.
			id = 4625;
		} else if (provinceName.equals("克拉玛依市")) {
			id = 4635;
		} else if (provinceName.equals("喀什地区")) {
			id = 4645;
		} else if (provinceName.equals("阿克苏地区")) {
			id = 4669;
		} else if (provinceName.equals("和田地区")) {
			id = 4687;
		} else if (provinceName.equals("吐鲁番地区")) {
			id = 4702;
		} else if (provinceName.equals("哈密地区")) {
			id = 4708;
		} else if (provinceName.equals("克孜勒苏柯州")) {
			id = 4714;
		} else if (provinceName.equals("博尔塔拉州")) {
			id = 4722;
		} else if (provinceName.equals("昌吉州")) {
			id = 4728;
		} else if (provinceName.equals("巴音郭楞州")) {
			id = 4742;
		} else if (provinceName.equals("伊犁州")) {
			id = 4760;
		} else if (provinceName.equals("塔城地区")) {
			id = 4779;
		} else if (provinceName.equals("伊犁州")) {
			id = 4760;
		} else if (provinceName.equals("塔城地区")) {
			id = 4779;
		} else if (provinceName.equals("阿勒泰地区")) {
			id = 4792;
		} else if (provinceName.equals("香港特别行政区")) {
			// Only the full literal "香港特别行政区" matches, giving 4803. The short form "香港" returns 0,
			// so callers holding short forms must map them to this spelling first.
			id = 4803;
		} else if (provinceName.equals("澳门特别行政区")) {
			id = 4823;
		} else if (provinceName.equals("台北")) {
			// These names carry no suffix, unlike the 市 names above. "台北" gives 4826, while "台北市"
			// fails every branch and gives 0.
			id = 4826;
		} else if (provinceName.equals("高雄")) {
			id = 4827;
		} else if (provinceName.equals("台中")) {
			id = 4828;
		} else if (provinceName.equals("花莲")) {
			id = 4829;
		} else if (provinceName.equals("基隆")) {
			id = 4830;
		} else if (provinceName.equals("嘉义")) {
			id = 4831;
		} else if (provinceName.equals("金门")) {
			id = 4832;
		} else if (provinceName.equals("连江")) {
			id = 4833;
		} else if (provinceName.equals("苗栗")) {
			id = 4834;
		} else if (provinceName.equals("南投")) {
			id = 4835;
		} else if (provinceName.equals("澎湖")) {
			id = 4836;
		} else if (provinceName.equals("屏东")) {
			id = 4837;
		} else if (provinceName.equals("台东")) {
			id = 4838;
		} else if (provinceName.equals("台南")) {
			id = 4839;
		} else if (provinceName.equals("桃园")) {
			id = 4840;
		} else if (provinceName.equals("新竹")) {
			id = 4841;
		} else if (provinceName.equals("宜兰")) {
			id = 4842;
		} else if (provinceName.equals("云林")) {
			id = 4843;
		} else if (provinceName.equals("彰化")) {
			// This is the last comparison, so "彰化" is reached only after every other literal has
			// been tested, and any unknown name also passes through this test before falling out
			// with 0.
			id = 4844;
		}
		// id now holds either the value set by the one branch that matched or the initial 0,
		// because an else-if chain runs at most one assignment.
		return id;
	}

	/**
	 * Reverse lookup: takes an id and returns the place name paired with it, walking its own chain
	 * of == tests from the top and stopping at the first equal literal. It shares no data with
	 * getProvince, so the two stay consistent only through the literals written in each.
	 */
	public static String getProvinceId(int id) {
		// The empty string is the not-found answer and is returned unchanged when no branch
		// matches. So getProvince("北京") gives 0, and getProvinceId(0) gives "" rather than the
		// original text.
		String province = "";
		// The argument is a primitive int, so there is no null case here. Zero, negative values
		// and any value not listed all fail every test and return "".
		if (id == 2) {
			// Worked trace: getProvinceId(2) matches the first branch and returns "北京市", the same
			// spelling that getProvince expects, so the result can be passed straight back in.
			province = "北京市";
		} else if (id == 23) {
			province = "天津市";
		} else if (id == 45) {
			province = "上海市";
		} else if (id == 67) {
			province = "重庆市";
		} else if (id == 109) {
			province = "石家庄市";
		} else if (id == 145) {
			province = "张家口市";
		} else if (id == 176) {
			province = "承德市";
		} else if (id == 196) {
			province = "秦皇岛市";
		} else if (id == 208) {
			province = "唐山市";
		} else if (id == 246) {
			// The order mirrors getProvince, with 246 tested before 229. Since the ids are
			// distinct integers, the order affects only how many comparisons a lookup makes, not
			// which name comes back.
			province = "保定市";
		} else if (id == 229) {
			province = "廊坊市";
		} else if (id == 290) {
			province = "衡水市";
		} else if (id == 310) {
			province = "沧州市";
		} else if (id == 337) {
			province = "邢台市";
		} else if (id == 372) {
			province = "邯郸市";
		} else if (id == 407) {
			province = "太原市";
		} else if (id == 421) {
			province = "朔州市";
		} else if (id == 432) {
			province = "大同市";
		} else if (id == 452) {
			province = "阳泉市";
		} else if (id == 459) {
			province = "长治市";
		} else if (id == 483) {
			province = "晋城市";
		} else if (id == 494) {
			province = "忻州市";
		} else if (id == 521) {
			province = "晋中市";
		} else if (id == 542) {
			province = "临汾市";
		} else if (id == 574) {
			province = "吕梁市";
		} else if (id == 598) {
			province = "运城市";
		} else if (id == 623) {
			province = "呼和浩特市";
		} else if (id == 638) {
			province = "包头市";
		} else if (id == 651) {
			province = "乌海市";
		} else if (id == 655) {
			province = "赤峰市";
		} else if (id == 677) {
			province = "通辽市";
		} else if (id == 692) {
			province = "呼伦贝尔市";
		} else if (id == 713) {
			province = "鄂尔多斯市";
		} else if (id == 729) {
			province = "乌兰察布市";
		} else if (id == 764) {
			province = "兴安盟";
		} else if (id == 798) {
			province = "阿拉善盟";
		} else if (id == 805) {
			province = "沈阳市";
		} else if (id == 822) {
			province = "朝阳市";
		} else if (id == 832) {
			province = "阜新市";
		} else if (id == 842) {
			province = "铁岭市";
		} else if (id == 853) {
			province = "抚顺市";
		} else if (id == 864) {
			province = "本溪市";
		} else if (id == 873) {
			province = "辽阳市";
		} else if (id == 882) {
			province = "鞍山市";
		} else if (id == 892) {
			province = "丹东市";
		} else if (id == 900) {
			province = "大连市";
		} else if (id == 912) {
			province = "营口市";
		} else if (id == 919) {
			province = "盘锦市";
		} else if (id == 936) {
			province = "葫芦岛市";
		} else if (id == 946) {
			province = "长春市";
		} else if (id == 958) {
			province = "白城市";
		} else if (id == 966) {
			province = "松原市";
		} else if (id == 976) {
			province = "吉林市";
		} else if (id == 987) {
			province = "四平市";
		} else if (id == 996) {
			province = "辽源市";
		} else if (id == 1003) {
			province = "通化市";
		} else if (id == 1014) {
			province = "白山市";
		} else if (id == 1025) {
			province = "延边州";
		} else if (id == 1037) {
			province = "哈尔滨市";
		} else if (id == 1064) {
			province = "齐齐哈尔市";
		} else if (id == 1089) {
			province = "七台河市";
		} else if (id == 1095) {
			province = "黑河市";
		} else if (id == 1105) {
			province = "大庆市";
		} else if (id == 1119) {
			province = "鹤岗市";
		} else if (id == 1130) {
			province = "伊春市";
		} else if (id == 1149) {
			province = "佳木斯市";
		} else if (id == 1165) {
			province = "双鸭山市";
		} else if (id == 1178) {
			province = "鸡西市";
		} else if (id == 1189) {
			province = "牡丹江市";
		} else if (id == 1202) {
			province = "绥化市";
		} else if (id == 1219) {
			province = "大兴安岭地区";
		} else if (id == 1227) {
			province = "南京市";
		} else if (id == 1243) {
			province = "徐州市";
		} else if (id == 1259) {
			province = "连云港市";
		} else if (id == 1271) {
			province = "宿迁市";
		} else if (id == 1280) {
			province = "淮安市";
		} else if (id == 1293) {
			province = "盐城市";
		} else if (id == 1308) {
			province = "扬州市";
		} else if (id == 1317) {
			province = "泰州市";
		} else if (id == 1324) {
			province = "南通市";
		} else if (id == 1335) {
			province = "镇江市";
		} else if (id == 1342) {
			province = "常州市";
		} else if (id == 1350) {
			province = "无锡市";
		} else if (id == 1359) {
			province = "苏州市";
		} else if (id == 1372) {
			// The name returned here is spelled exactly as the matching literal in getProvince:
			// getProvinceId(1372) gives "杭州市", and getProvince("杭州市") gives 1372.
			province = "杭州市";
		} else if (id == 1387) {
			province = "湖州市";
		} else if (id == 1396) {
			province = "嘉兴市";
		} else if (id == 1406) {
			province = "舟山市";
		} else if (id == 1413) {
			province = "宁波市";
		} else if (id == 1425) {
			province = "绍兴市";
		} else if (id == 1433) {
			province = "衢州市";
		} else if (id == 1442) {
			province = "金华市";
		} else if (id == 1453) {
			province = "台州市";
		} else if (id == 1465) {
			province = "温州市";
		} else if (id == 1483) {
			province = "丽水市";
		} else if (id == 1501) {
			province = "合肥市";
		} else if (id == 1512) {
			province = "宿州市";
		} else if (id == 1522) {
			province = "淮北市";
		} else if (id == 1528) {
			province = "亳州市";
		} else if (id == 1536) {
			province = "阜阳市";
		} else if (id == 1549) {
			province = "蚌埠市";
		} else if (id == 1560) {
			province = "淮南市";
		} else if (id == 1568) {
			province = "滁州市";
		} else if (id == 1581) {
			province = "马鞍山市";
		} else if (id == 1587) {
			province = "芜湖市";
		} else if (id == 1598) {
			province = "铜陵市";
		} else if (id == 1604) {
			province = "安庆市";
		} else if (id == 1623) {
			province = "黄山市";
		} else if (id == 1635) {
			province = "六安市";
		} else if (id == 1648) {
			province = "巢湖市";
		} else if (id == 1658) {
			province = "池州市";
		} else if (id == 1666) {
			province = "宣城市";
		} else if (id == 1680) {
			province = "福州市";
		} else if (id == 1699) {
			province = "南平市";
		} else if (id == 1713) {
			province = "莆田市";
		} else if (id == 1719) {
			province = "三明市";
		} else if (id == 1740) {
			province = "泉州市";
		} else if (id == 1758) {
			province = "厦门市";
		} else if (id == 1765) {
			province = "漳州市";
		} else if (id == 1785) {
			province = "龙岩市";
		} else if (id == 1798) {
			province = "宁德市";
		} else if (id == 1813) {
			province = "南昌市";
		} else if (id == 1827) {
			province = "九江市";
		} else if (id == 1849) {
			province = "景德镇市";
		} else if (id == 1855) {
			province = "鹰潭市";
		} else if (id == 1860) {
			province = "新余市";
		} else if (id == 1864) {
			province = "萍乡市";
		} else if (id == 1873) {
			province = "赣州市";
		} else if (id == 1907) {
			province = "上饶市";
		} else if (id == 1930) {
			province = "抚州市";
		} else if (id == 1952) {
			province = "宜春市";
		} else if (id == 1967) {
			province = "吉安市";
		} else if (id == 1993) {
			province = "济南市";
		} else if (id == 2006) {
			province = "青岛市";
		} else if (id == 2019) {
			province = "聊城市";
		} else if (id == 2029) {
			province = "德州市";
		} else if (id == 2047) {
			province = "东营市";
		} else if (id == 2056) {
			province = "淄博市";
		} else if (id == 2068) {
			province = "潍坊市";
		} else if (id == 2081) {
			province = "烟台市";
		} else if (id == 2095) {
			province = "威海市";
		} else if (id == 2100) {
			province = "日照市";
		} else if (id == 2107) {
			province = "临沂市";
		} else if (id == 2129) {
			province = "枣庄市";
		} else if (id == 2136) {
			province = "济宁市";
		} else if (id == 2154) {
			province = "泰安市";
		} else if (id == 2163) {
			province = "莱芜市";
		} else if (id == 2166) {
			province = "滨州市";
		} else if (id == 2179) {
			province = "菏泽市";
		} else if (id == 2198) {
			province = "郑州市";
		} else if (id == 2212) {
			province = "开封市";
		} else if (id == 2228) {
			province = "三门峡市";
		} else if (id == 2238) {
			province = "洛阳市";
		} else if (id == 2262) {
			province = "焦作市";
		} else if (id == 2277) {
			province = "新乡市";
		} else if (id == 2296) {
			province = "鹤壁市";
		} else if (id == 2304) {
			province = "安阳市";
		} else if (id == 2318) {
			province = "濮阳市";
		} else if (id == 2330) {
			province = "商丘市";
		} else if (id == 2346) {
			province = "许昌市";
		} else if (id == 2356) {
			province = "漯河市";
		} else if (id == 2364) {
			province = "平顶山市";
		} else if (id == 2379) {
			province = "南阳市";
		} else if (id == 2400) {
			province = "信阳市";
		} else if (id == 2417) {
			province = "周口市";
		} else if (id == 2436) {
			province = "驻马店市";
		} else if (id == 2455) {
			province = "济源市";
		} else if (id == 2457) {
			// An id between two listed values matches no branch. 2456, which lies between 济源市 at
			// 2455 and 武汉市 at 2457, returns "", so callers cannot step through valid ids by
			// counting upward.
			province = "武汉市";
		} else if (id == 2471) {
			province = "十堰市";
		} else if (id == 2485) {
			province = "襄樊市";
		} else if (id == 2498) {
			province = "荆门市";
		} else if (id == 2506) {
			province = "孝感市";
		} else if (id == 2517) {
			province = "黄冈市";
		} else if (id == 2535) {
			province = "鄂州市";
		} else if (id == 2539) {
			province = "黄石市";
		} else if (id == 2547) {
			province = "咸宁市";
		} else if (id == 2558) {
			province = "荆州市";
		} else if (id == 2570) {
			province = "宜昌市";
		} else if (id == 2589) {
			province = "随州市";
		} else if (id == 2598) {
			province = "恩施州";
		} else if (id == 2614) {
			province = "长沙市";
		} else if (id == 2628) {
			province = "张家界市";
		} else if (id == 2635) {
			province = "常德市";
		} else if (id == 2651) {
			province = "益阳市";
		} else if (id == 2661) {
			province = "岳阳市";
		} else if (id == 2675) {
			province = "株洲市";
		} else if (id == 2689) {
			province = "湘潭市";
		} else if (id == 2696) {
			province = "衡阳市";
		} else if (id == 2714) {
			province = "郴州市";
		} else if (id == 2734) {
			province = "永州市";
		} else if (id == 2755) {
			province = "邵阳市";
		} else if (id == 2776) {
			province = "怀化市";
		} else if (id == 2799) {
			province = "娄底市";
		} else if (id == 2807) {
			province = "湘西州";
		} else if (id == 2823) {
			province = "广州市";
		} else if (id == 2836) {
			province = "深圳市";
		} else if (id == 2843) {
			province = "清远市";
		} else if (id == 2857) {
			province = "韶关市";
		} else if (id == 2872) {
			province = "河源市";
		} else if (id == 2884) {
			province = "梅州市";
		} else if (id == 2899) {
			province = "潮州市";
		} else if (id == 2905) {
			province = "汕头市";
		} else if (id == 2914) {
			province = "揭阳市";
		} else if (id == 2923) {
			province = "汕尾市";
		} else if (id == 2930) {
			province = "惠州市";
		} else if (id == 2937) {
			province = "东莞市";
		} else if (id == 2938) {
			province = "深圳市";
		} else if (id == 2945) {
			province = "珠海市";
		} else if (id == 2949) {
			province = "中山市";
		} else if (id == 2950) {
			province = "江门市";
		} else if (id == 2958) {
			province = "佛山市";
		} else if (id == 2964) {
			province = "肇庆市";
		} else if (id == 2976) {
			province = "云浮市";
		} else if (id == 2985) {
			province = "阳江市";
		} else if (id == 2992) {
			province = "茂名市";
		} else if (id == 3000) {
			province = "湛江市";
		} else if (id == 3016) {
			province = "南宁市";
		} else if (id == 3029) {
			province = "桂林市";
		} else if (id == 3059) {
			province = "柳州市";
		} else if (id == 3076) {
			province = "梧州市";
		} else if (id == 3087) {
			province = "贵港市";
		} else if (id == 3094) {
			province = "玉林市";
		} else if (id == 3105) {
			province = "钦州市";
		} else if (id == 3112) {
			province = "北海市";
		} else if (id == 3118) {
			province = "防城港市";
		} else if (id == 3124) {
			province = "崇左市";
		} else if (id == 3137) {
			province = "百色市";
		} else if (id == 3161) {
			province = "河池市";
		} else if (id == 3182) {
			province = "来宾市";
		} else if (id == 3193) {
			province = "贺州市";
		} else if (id == 3202) {
			province = "海口市";
		} else if (id == 3207) {
			province = "三亚市";
		} else if (id == 3236) {
			province = "成都市";
		} else if (id == 3261) {
			province = "广元市";
		} else if (id == 3273) {
			province = "绵阳市";
		} else if (id == 3289) {
			province = "德阳市";
		} else if (id == 3298) {
			province = "南充市";
		} else if (id == 3313) {
			province = "广安市";
		} else if (id == 3322) {
			province = "遂宁市";
		} else if (id == 3331) {
			province = "内江市";
		} else if (id == 3340) {
			province = "乐山市";
		} else if (id == 3358) {
			province = "自贡市";
		} else if (id == 3367) {
			province = "泸州市";
		} else if (id == 3379) {
			province = "宜宾市";
		} else if (id == 3399) {
			province = "攀枝花市";
		} else if (id == 3407) {
			province = "巴中市";
		} else if (id == 3415) {
			province = "达州市";
		} else if (id == 3428) {
			province = "资阳市";
		} else if (id == 3435) {
			province = "眉山市";
		} else if (id == 3447) {
			province = "雅安市";
		} else if (id == 3463) {
			province = "阿坝州";
		} else if (id == 3490) {
			province = "甘孜州";
		} else if (id == 3527) {
			province = "凉山州";
		} else if (id == 3562) {
			province = "贵阳市";
		} else if (id == 3576) {
			province = "六盘水市";
		} else if (id == 3583) {
			province = "遵义市";
		} else if (id == 3608) {
			province = "安顺市";
		} else if (id == 3620) {
			province = "毕节地区";
		} else if (id == 3636) {
			province = "铜仁地区";
		} else if (id == 3656) {
			province = "黔东南州";
		} else if (id == 3688) {
			province = "黔南州";
		} else if (id == 3729) {
			province = "昆明市";
		} else if (id == 3752) {
			province = "曲靖市";
		} else if (id == 3769) {
			province = "玉溪市";
		} else if (id == 3787) {
			province = "保山市";
		} else if (id == 3797) {
			province = "昭通市";
		} else if (id == 3819) {
			province = "丽江市";
		} else if (id == 3849) {
			province = "临沧市";
		} else if (id == 3865) {
			province = "德宏州";
		} else if (id == 3874) {
			province = "怒江州";
		} else if (id == 3884) {
			province = "迪庆州";
		} else if (id == 3891) {
			province = "大理州";
		} else if (id == 3915) {
			province = "楚雄州";
		} else if (id == 3935) {
			province = "红河州";
		} else if (id == 3960) {
			province = "文山州";
		} else if (id == 3977) {
			province = "西双版纳州";
		} else if (id == 3984) {
			// Each == test is cheap, but the scan is still linear. 3984 for 拉萨市 is reached only
			// after every id listed above has failed, and an unlisted id tests them all.
			province = "拉萨市";
		} else if (id == 4000) {
			province = "那曲地区";
		} else if (id == 4021) {
			province = "昌都地区";
		} else if (id == 4044) {
			province = "林芝地区";
		} else if (id == 4059) {
			province = "山南地区";
		} else if (id == 4084) {
			province = "日喀则地区";
		} else if (id == 4120) {
			province = "阿里地区";
		} else if (id == 4137) {
			province = "西安市";
		} else if (id == 4155) {
			province = "延安市";
		} else if (id == 4181) {
			province = "铜川市";
		} else if (id == 4187) {
			province = "渭南市";
		} else if (id == 4207) {
			province = "咸阳市";
		} else if (id == 4232) {
			province = "宝鸡市";
		} else if (id == 4254) {
			province = "汉中市";
		} else if (id == 4276) {
			province = "榆林市";
		} else if (id == 4300) {
			province = "安康市";
		} else if (id == 4320) {
			province = "商洛市";
		} else if (id == 4335) {
			province = "兰州市";
		} else if (id == 4347) {
			province = "嘉峪关市";
		} else if (id == 4352) {
			province = "白银市";
		} else if (id == 4361) {
			province = "天水市";
		} else if (id == 4374) {
			province = "武威市";
		} else if (id == 4382) {
			province = "酒泉市";
		} else if (id == 4394) {
			province = "张掖市";
		} else if (id == 4406) {
			province = "庆阳市";
		} else if (id == 4422) {
			province = "平凉市";
		} else if (id == 4436) {
			province = "定西市";
		} else if (id == 4450) {
			province = "陇南市";
		} else if (id == 4467) {
			province = "临夏州";
		} else if (id == 4483) {
			province = "甘南州";
		} else if (id == 4500) {
			province = "西宁市";
		} else if (id == 4511) {
			province = "海东地区";
		} else if (id == 4524) {
			province = "海北州";
		} else if (id == 4533) {
			province = "海南州";
		} else if (id == 4544) {
			province = "黄南州";
		} else if (id == 4553) {
			province = "果洛州";
		} else if (id == 4566) {
			province = "玉树州";
		} else if (id == 4579) {
			province = "海西州";
		} else if (id == 4589) {
			province = "银川市";
		} else if (id == 4598) {
			province = "石嘴山市";
		} else if (id == 4603) {
			province = "吴忠市";
		} else if (id == 4610) {
			province = "固原市";
		} else if (id == 4620) {
			province = "中卫市";
		} else if (id == 4625) {
			province = "乌鲁木齐市";
		} else if (id == 4635) {
			province = "克拉玛依市";
		} else if (id == 4645) {
			province = "喀什地区";
		} else if (id == 4669) {
			province = "阿克苏地区";
		} else if (id == 4687) {
			province = "和田地区";
		} else if (id == 4702) {
			province = "吐鲁番地区";
		} else if (id == 4708) {
			province = "哈密地区";
		} else if (id == 4714) {
			province = "克孜勒苏柯州";
		} else if (id == 4722) {
			province = "博尔塔拉州";
		} else if (id == 4728) {
			province = "昌吉州";
		} else if (id == 4742) {
			province = "巴音郭楞州";
		} else if (id == 4760) {
			province = "伊犁州";
		} else if (id == 4761) {
			province = "塔城地区";
		} else if (id == 4762) {
			province = "伊犁州";
		} else if (id == 4779) {
			province = "塔城地区";
		} else if (id == 4792) {
			province = "阿勒泰地区";
		} else if (id == 4803) {
			// The full form "香港特别行政区" is what comes back, so code that shows or stores the result
			// receives that exact text, not a shorter label.
			province = "香港特别行政区";
		} else if (id == 4823) {
			province = "澳门特别行政区";
		} else if (id == 4826) {
			// The ids from 4826 to 4844 run consecutively in this block, one name each, while the
			// gaps elsewhere are uneven. The set of valid ids is fixed by this chain and cannot be
			// worked out by arithmetic.
			province = "台北";
		} else if (id == 4827) {
			province = "高雄";
		} else if (id == 4828) {
			province = "台中";
		} else if (id == 4829) {
			province = "花莲";
		} else if (id == 4830) {
			province = "基隆";
		} else if (id == 4831) {
			province = "嘉义";
		} else if (id == 4832) {
			province = "金门";
		} else if (id == 4833) {
			province = "连江";
		} else if (id == 4834) {
			province = "苗栗";
		} else if (id == 4835) {
			province = "南投";
		} else if (id == 4836) {
			province = "澎湖";
		} else if (id == 4837) {
			province = "屏东";
		} else if (id == 4838) {
			province = "台东";
		} else if (id == 4839) {
			province = "台南";
		} else if (id == 4840) {
			province = "桃园";
		} else if (id == 4841) {
			province = "新竹";
		} else if (id == 4842) {
			province = "宜兰";
		} else if (id == 4843) {
			province = "云林";
		} else if (id == 4844) {
			// 4844 is the largest id tested, so any id above it, like any unlisted or negative id,
			// passes every branch and leaves the result as "".
			province = "彰化";
		}
		// province holds either the one matched name or the initial "", because at most one branch
		// assigns it.
		return province;
	}
}
