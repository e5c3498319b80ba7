/*
 * Holds the HTTP endpoint addresses the app calls. Each address joins one base address, a
 * controller segment ending in a slash and an action name. Every field is a static final String
 * built only from literals and other such constants, so the joins are folded into fixed strings at
 * compile time. Callers use the constants directly; nothing here sends a request or adds query
 * parameters.
 */
package com.lantavik.net;

public class HttpRequestUrl {
    /**
     * Every other constant is derived from this base, so changing it moves all endpoints at once.
     * It ends in a slash so controller names can be appended without a separator.
     */
    public static final String URL = "http://203.0.113.1/index.php/Home/";

    /**
     * Controller prefixes like this one end in a slash, so each action constant below is simply
     * prefix plus action name.
     */
    public static final String URL_AD = URL + "Advertisement/";// 广告
    public static final String URL_AD_INDEX = URL_AD + "getThreeImgForIndexBanner";// 轮播图 首页
    public static final String URL_AD_INDEX_ONE = URL_AD + "getOneImgForIndexPhoto";// 开机图 首页
    public static final String URL_AD_MAP = URL_AD + "getOneImgForMapPhoto";// 开机图 地图
    public static final String URL_AD_INFO_ONE = URL_AD + "getOneImgForInfoPhoto";// 开机图 资讯
    public static final String URL_AD_INFO = URL_AD + "getThreeImgForInfoBanner";// 轮播图 资讯
    public static final String URL_AD_PHOTO = URL_AD + "getThreeImgForInfoPhoto";// 轮播图 大图

    public static final String URL_USER = URL + "User/";
    public static final String URL_USER_REG = URL_USER + "reg";// 注册
    public static final String URL_USER_LOGIN = URL_USER + "login";// 登录
    public static final String URL_USER_RESETPASS = URL_USER + "resetPass";// 重置密码
    public static final String URL_USER_MODIFYPASS = URL_USER + "modifyPass";// 修改密码
    public static final String URL_USER_MODIFYINFO = URL_USER + "modifyInfo";// 修改个人信息
    public static final String URL_USER_GETINFO = URL_USER + "getInfo";// 获取个人信息
    public static final String URL_USER_USERCONCERN = URL_USER + "UserConcern";// 关注Or取消关注
    public static final String URL_USER_ISCONCERNFACTORY = URL_USER + "isConcernFactory";// 判断是否关注该企业
    public static final String URL_USER_GETUSERCONCERN = URL_USER + "getUserConcern";// 获取关注信息
    public static final String URL_USER_USERORDER = URL_USER + "userOrder";// 下单
    public static final String URL_USER_GETORDER = URL_USER + "getOrder";// 获取订单信息

    public static final String URL_MESSAGE = URL + "Message/";
    public static final String URL_MESSAGE_ISRED = URL_MESSAGE + "isNeedRedPointForMessagePage";// 获取消息页面的红点显示状态
    public static final String URL_MESSAGE_GETDETAILS = URL_MESSAGE + "getMessageInfoByIdAndType";// 获取信息页面的详细页面
    public static final String URL_MESSAGE_GETMYCONCERNINFO = URL_MESSAGE + "getMyConcernInfo";// 获取消息页面的关注人信息
    public static final String URL_MESSAGE_GETMYORDERINFO = URL_MESSAGE + "getMyOrderInfo";// 获取消息页面的订单信息
    public static final String URL_MESSAGE_GETQIANDONGINFO = URL_MESSAGE + "getQiandongInfo";

    public static final String URL_MAP = URL + "MapInfo/";
    public static final String URL_MAP_INFO = URL_MAP + "getFactoryPositionByAreaAndOtherCondition";// 获取企业信息

    public static final String URL_INDEX = URL + "Index/";
    public static final String URL_INDEX_COM = URL_INDEX + "getFactoryRecommend";// 获取企业推荐

    // 资讯
    public static final String URL_NEWS = URL + "Info/";
    public static final String URL_NEWS_INFO = URL_NEWS + "getInfoByMultipleReasonSearch";
    /**
     * Unlike the other endpoints, this one ends in a slash and spells out the "Index/" segment
     * instead of using URL_INDEX, so a further path segment can be appended to it directly.
     */
    public static final String URL_NEWS_DETAIL = URL + "Index/" + "content/";// 资讯

    // 企业相关
    public static final String URL_COMPANY_DETAILS = URL + "FactoryInfo/" + "getFactoryIntoInfoPageByFid";// 企业 基本信息简介
    /**
     * These company endpoints spell out the "FactoryInfo/" segment inline instead of using a
     * prefix constant, so renaming that controller means editing each of the three.
     */
    public static final String URL_COMPANY_PUT_MSG = URL + "FactoryInfo/" + "postUserMessageToFactory";// 向企业提交信息
    public static final String URL_COMPANY_ALL_DETAILS = URL + "FactoryInfo/" + "getMessageInfoOnFactoryPageByFid";// 企业 全部信息简介
}
