/*
 * Supplies the fixed Chinese labels used by filters and the message page, and turns them into
 * lists of maps with "id" and "name" keys. Labels come in two forms: string arrays indexed from
 * zero, and switch-based lookups that map a numeric tag to one label. The lookups return an empty
 * string for any tag they do not know. checkColumn tags are one more than the index in columns,
 * while checkProperty tags equal the index in propertys, so ids from getColumn need adjusting
 * before lookup. All fields are public, static and mutable, and every caller shares them.
 */
package com.lantavik.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选参数字符串数组
 */
public class DataCheck {

    //首页数字定义
    public static final String NUM_NEWS_1 = "1";// 新闻
    /**
     * checkTop compares against these numeric strings with equals, so a tag must match exactly,
     * e.g. "1", not " 1" or "01".
     */
    public static final String NUM_PRICE_2 = "2";// 报价
    public static final String NUM_BUY_3 = "3";// 求购
    public static final String NUM_SALE_4 = "4";// 供应
    public static final String NUM_SECOND_5 = "5";// 二手
    public static final String NUM_JOBS_6 = "6";// 招聘
    public static final String NUM_ACTIVITY_7 = "7";// 活动
    public static final String NUM_HELP_8 = "8";// 大家帮
    public static final String NUM_LOOK_9 = "9";// 问卷调查
    public static final String NUM_APP_10 = "10";// 行业APP
    public static final String NUM_INDEX_11 = "11";// 首页
    public static final String NUM_MAP_12 = "12";// 地图

    /**
     * A hard-coded JSON array of provinces; each has a citys array whose entries hold cityName,
     * cityId, longitude and latitude, all as strings.
     */
    public static String city = "[{\"proName\":\"浙江省\",\"proId\":\"1\",\"citys\":[{\"cityName\":\"杭州市\",\"cityId\":\"1\",\"longitude\":\"1.0\",\"latitude\":\"2.0\"},"
            + "{\"cityName\":\"杭州市\",\"cityId\":\"1\",\"longitude\":\"1.0\",\"latitude\":\"2.0\"}]},"
            + "{\"pro\":\"湖北省\",\"id\":\"1\",\"citys\":[{\"cityName\":\"武汉市\",\"cityId\":\"1\",\"longitude\":\"1.0\",\"latitude\":\"2.0\"},"
            + "{\"cityName\":\"咸宁市\",\"cityId\":\"1\",\"longitude\":\"1.0\",\"latitude\":\"2.0\"}]}]";

    /**
     * The index equals the value of the matching NUM_ constant minus one, e.g. "12" for the map
     * entry is types[11].
     */
    public static String[] types = new String[]{"新闻", "报价", "求购", "供应"
            , "二手", "招聘", "活动 ", "大家帮 ", "问卷调查", "行业APP"
            , "首页", "地图"};// 11 地图

    /**
     * A flat list of all industry categories. The label at index i is what checkColumn(i + 1)
     * returns, e.g. index 14 "纺织" is tag 15. "其他" appears twice, at 13 and 22, so a label alone
     * does not identify an entry.
     */
    public static String[] columns = new String[]{"原料", "棉", "麻", "丝", "毛"
            , "化纤", "涤纶", "锦纶", "氨纶", "丙纶"
            , "粘胶", "碳纤维", "芳纶", "其他", "纺织"
            , "棉纺", "毛纺", "纺纱", "针织", "织造"
            , "无纺", "印染", "其他", "下游", "民用"
            , "产业用"
    };

    /**
     * column1, column2 and column3 each copy a consecutive run of columns in the same order, e.g.
     * column2 is columns[15] through columns[21].
     */
    public static String[] column = new String[]{"不限", "原料", "纺织", "其他"};
    public static String[] column1 = new String[]{"棉", "麻", "丝", "毛"
            , "化纤", "涤纶", "锦纶", "氨纶", "丙纶"
            , "粘胶", "碳纤维", "芳纶", "其他"
    };
    public static String[] column2 = new String[]{"棉纺", "毛纺", "纺纱", "针织", "织造", "无纺", "印染"};
    public static String[] column3 = new String[]{"下游", "民用", "产业用"};

    /**
     * Index 0 is the "不限" choice, and for i from 1 to 11 index i is the label checkProperty(i)
     * returns, so getProperty ids can be passed straight to it.
     */
    public static String[] propertys = new String[]{"不限", "生产", "贸易", "工贸", "行政"
            , "事业", "物流", "金融", "证卷", "服务"
            , "媒体", "其他"
    };
    public static String[] jobs = new String[]{"不限", "生产", "销售", "客服", "人力"
            , "财务", "行政", "管理", "技术", "计算机"
            , "网络", "其他"
    };

    public static String[] times = new String[]{"不限", "12小时前", "24小时前", "1周前"};
    public static String[] timess = new String[]{"1月", "2月", "3月", "4月", "5月", "6月",
            "7月", "8月", "9月", "10月", "11月", "12月",};
    public static String[] leis = new String[]{"不限", "出售", "出租", "求购", "求租", "其他"};

    /**
     * 校验分类
     *
     * @param tag
     * @return
     */
    public static String checkColumn(int tag) {
        // Tags outside 1 to 26, including 0, match no case and return the empty string rather than
        // throwing.
        String s = "";
        switch (tag) {
            case 1:
                s = "原料";
                break;
            case 2:
                s = "棉";
                break;
            case 3:
                s = "麻";
                break;
            case 4:
                s = "丝";
                break;
            case 5:
                s = "毛";
                break;
            case 6:
                s = "化纤";
                break;
            case 7:
                s = "涤纶";
                break;
            case 8:
                s = "锦纶";
                break;
            case 9:
                s = "氨纶";
                break;
            case 10:
                s = "丙纶";
                break;
            case 11:
                s = "粘胶";
                break;
            case 12:
                s = "碳纤维";
                break;
            case 13:
                s = "芳纶";
                break;
            case 14:
                s = "其他";
                break;
            case 15:
                s = "纺织";
                break;
            case 16:
                s = "棉纺";
                break;
            case 17:
                s = "毛纺";
                break;
            case 18:
                s = "纺纱";
                break;
            case 19:
                s = "针织";
                break;
            case 20:
                s = "织造";
                break;
            case 21:
                s = "无纺";
                break;
            case 22:
                s = "印染";
                break;
            case 23:
                s = "其他";
                break;
            case 24:
                s = "下游";
                break;
            case 25:
                s = "民用";
                break;
            case 26:
                s = "产业用";
                break;
        }
        return s;
    }

    /**
     * 校验性质
     *
     * @param tag
     * @return
     */
    public static String checkProperty(int tag) {
        // Tag 0, which is the "不限" entry of propertys, and any tag above 11 return the empty
        // string.
        String s = "";
        switch (tag) {
            case 1:
                s = "生产";
                break;
            case 2:
                s = "贸易";
                break;
            case 3:
                s = "工贸";
                break;
            case 4:
                s = "行政";
                break;
            case 5:
                s = "事业";
                break;
            case 6:
                s = "物流";
                break;
            case 7:
                s = "金融";
                break;
            case 8:
                s = "证卷";
                break;
            case 9:
                s = "服务";
                break;
            case 10:
                s = "媒体";
                break;
            case 11:
                s = "其他";
                break;
        }
        return s;
    }

    /**
     * 将基础数据变为map可以用的集合
     *
     * @param s
     * @return
     */
    public static List<Map<String, Object>> getDataForArray(String[] s) {
        // Each element becomes a map with an Integer "id" equal to its index and its label as
        // "name". An empty array gives an empty list, and a null array throws
        // NullPointerException.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < s.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", i);
            map.put("name", s[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * 将基础数据变为map可以用的集合
     *
     * @param s
     * @return
     */
    public static List<Map<String, Object>> getDataForArray(String[] s, int c, int cc) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Copies the half-open range from c to cc - 1 and keeps the original indexes as ids. For
        // example, c = 1 and cc = 3 on column gives ids 1 and 2, named "原料" and "纺织". If cc is
        // past the array length this throws, and if c >= cc the list is empty.
        for (int i = c; i < cc; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", i);
            map.put("name", s[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * 将基础数据变为map可以用的集合
     *
     * @return
     */
    public static List<Map<String, Object>> getColumn() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Gives the same result as getDataForArray(columns): ids start at 0, one less than the tag
        // checkColumn expects for the same label.
        for (int i = 0; i < columns.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", i);
            map.put("name", columns[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * 将基础数据变为map可以用的集合
     *
     * @return
     */
    public static List<Map<String, Object>> getProperty() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // Ids here equal checkProperty tags, with id 0 standing for "不限".
        for (int i = 0; i < propertys.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", i);
            map.put("name", propertys[i]);
            list.add(map);
        }
        return list;
    }

    /**
     * 行业
     *
     * @return
     */
    public static List<Map<String, Object>> getIndustry() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        Map<String, Object> m0 = new HashMap<String, Object>();
        // Ids are Strings here, unlike the Integer ids of the other list builders. They are the
        // checkColumn tags of the three group headings, so "15" resolves to "纺织".
        m0.put("id", "0");
        m0.put("name", "不限");

        Map<String, Object> m = new HashMap<String, Object>();
        m.put("id", "1");
        m.put("name", "原料");
        Map<String, Object> m1 = new HashMap<String, Object>();
        m1.put("id", "15");
        m1.put("name", "纺织");
        Map<String, Object> m2 = new HashMap<String, Object>();
        m2.put("id", "24");
        m2.put("name", "下游");

        // The list puts "不限" first, then the three headings in ascending tag order.
        list.add(m0);
        list.add(m);
        list.add(m1);
        list.add(m2);

        return list;
    }

    /**
     * 消息页面
     *
     * @param tag
     * @return
     */
    public static String checkTop(String tag) {
        // A null tag throws NullPointerException; "11", "12" and any other unmatched value return
        // the empty string.
        String s = "";
        if (tag.equals(NUM_NEWS_1)) {
            s = "新闻";
        } else if (tag.equals(NUM_PRICE_2)) {
            s = "报价";
        } else if (tag.equals(NUM_BUY_3)) {
            s = "求购";
        } else if (tag.equals(NUM_SALE_4)) {
            s = "供应";
        } else if (tag.equals(NUM_SECOND_5)) {
            s = "二手";
        } else if (tag.equals(NUM_JOBS_6)) {
            s = "招聘";
        } else if (tag.equals(NUM_ACTIVITY_7)) {
            s = "活动";
        } else if (tag.equals(NUM_HELP_8)) {
            s = "大家帮";
        } else if (tag.equals(NUM_LOOK_9)) {
            s = "问卷调查";
        } else if (tag.equals(NUM_APP_10)) {
            s = "行业app";
        }
        return s;
    }
}
