/*
 * Builds the home screen: a rotating banner, one advertisement image, a grid of recommended
 * factories, and ten navigation tiles that each open another screen once a network check passes.
 * onCreate wires the views and loads the banner once through HttpSDK; its callback fills the
 * static bannerBeans and then calls initBanner to start the gallery. Every onResume reloads the
 * saved last-seen message ids from the "dotInfo" preferences, asks the server whether newer
 * messages exist, and broadcasts a key through ListenerManager. It then runs two AsyncTasks that
 * refresh the single ad and the factory grid. getDot must run before the message requests, because
 * their query strings and the preference editor come from it.
 */
package com.lantavik.activity.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.lantavik.SLHDAPP;
import com.lantavik.activity.R;
import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.HttpSDK;
import com.lantavik.adapter.IndexShopGvAdapter;
import com.lantavik.bean.BannerBean;
import com.lantavik.bean.ComBean;
import com.lantavik.bean.ImageBean;
import com.lantavik.bean.MessageBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.ui.BaseActivity;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.IntentUtils;
import com.lantavik.utils.ListenerManager;
import com.lantavik.utils.MyAdGallery;
import com.lantavik.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lint's HandlerLeak check is switched off for the whole class.
 */
@SuppressLint("HandlerLeak")
public class IndexActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "IndexActivity";

    private TextView textTopTitle;
    private RelativeLayout rLayoutNews, rLayoutEveryOne, rLayoutPrice, rLayoutBuy, rLayoutSale, rLayoutJobs, rLayoutApp, rLayoutLook, rLayoutActivity, rLayoutHand; // 首页导航
    private GridView gridVShop; // 推荐工厂
    private IndexShopGvAdapter adapter;
    private MyAdGallery gallery;
    private ViewGroup main;
    private ScheduledExecutorService scheduledExecutorService;

    LinearLayout ovalLayout; // 圆圈布局
    private ViewGroup viewGroupPoint; // 圆圈盛装容器
    private ImageView[] imageViews; // 圆圈数组
    private ImageView imageView;// 往圆圈布局添加的imageview
    private ViewPager viewPager;
    private FrameLayout fLayout_img;
    private ImageView imageAd;
    private List<View> pageViews;
    private String uId;

    DisplayImageOptions options;
    /**
     * Passed to ImageLoader for the single ad image, so each image URI fades in only the first
     * time it is shown.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private static List<ImageBean> imgList;// 轮播图服务器返回数据集合
    private List<ImageBean> imgBannerList;// 广告图服务器返回数据集合
    /**
     * Static, so every instance of this activity and the static list() method share it. getBanner
     * clears it before refilling, and a gallery click reads it by the clicked position, so its
     * order must match the URL array given to the gallery.
     */
    private static ArrayList<BannerBean> bannerBeans = new ArrayList<BannerBean>();// 轮播图服务器返回数据集合

    private View view;
    private BannerBean bannerBean;
    private SLHDAPP app;
    private List<ComBean> comList;
    private int currentItem = 0; // 轮播图索引位置
    /**
     * Last-seen message ids for the three categories, restored from the "dotInfo" preferences.
     * They are sent to the server as qdlastid, orderid and concernid, and compared with the ids it
     * returns.
     */
    private String oldNums1 = "0", newNums1 = "";

    private String oldNums2 = "0", newNums2 = "";
    private String oldNums3 = "0", newNums3 = "";
    private int pageNo = 0;
    private List<MessageBean> msgList = new ArrayList<MessageBean>();
    private int type = 1;

    /**
     * Four placeholder drawables handed to gallery.start together with the banner URL array.
     */
    private int[] imageId = new int[]{R.drawable.ic_loading,
            R.drawable.ic_loading, R.drawable.ic_loading,
            R.drawable.ic_loading};
    private SharedPreferences sp_index;
    /**
     * Assigned in getDot; the getMsgList callback writes reset values through it, so getDot has to
     * have run first.
     */
    private SharedPreferences sp_dot;
    /**
     * Newest ids reported by the server for each category, or "0" when the server's list for that
     * category is empty.
     */
    private String M_InfoId_concern = "";
    private String M_InfoId_order = "";
    private String M_InfoId_qiandong = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_layout);

        // Shared by the single-ad image load. The default head icon covers loading, empty URI and
        // failure, and results are cached in memory and on disk. A corner radius of 0 leaves the
        // corners square. It is built here because onResume, which uses it, always runs after
        // onCreate.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_user_head_default)
                .showImageForEmptyUri(R.drawable.icon_user_head_default)
                .showImageOnFail(R.drawable.icon_user_head_default)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0)).build();

        app = SLHDAPP.getApp();

        // Registers before any sendBroadCast call in this class, so the broadcasts from getDot and
        // the message callbacks have a registered listener.
        ListenerManager.getInstance().registerListtener(this);

        initView();

        // The banner is fetched only once per activity instance, unlike the single ad and the
        // factory grid, which are fetched again on every resume.
        getBanner();// 获取轮播图数据

    }

    /**
     * Restores the six counters from private preferences and maps missing or empty values to "0".
     * For example, on first run every getString returns "", so all six become "0".
     */
    private void getDot() {
        sp_dot = getSharedPreferences("dotInfo", Context.MODE_PRIVATE);

        newNums1 = sp_dot.getString("newNums1", "");
        oldNums1 = sp_dot.getString("oldNums1", "");
        newNums2 = sp_dot.getString("newNums2", "");
        oldNums2 = sp_dot.getString("oldNums2", "");
        newNums3 = sp_dot.getString("newNums3", "");
        oldNums3 = sp_dot.getString("oldNums3", "");

        if (oldNums1.equals("")) {
            oldNums1 = "0";
        }
        if (oldNums2.equals("")) {
            oldNums2 = "0";
        }
        if (oldNums3.equals("")) {
            oldNums3 = "0";
        }

        if (newNums1.equals("")) {
            newNums1 = "0";
        }
        if (newNums2.equals("")) {
            newNums2 = "0";
        }
        if (newNums3.equals("")) {
            newNums3 = "0";
        }

        System.out.println("index获取缓存数据");

        // If no qiandong id has been recorded yet ("0", which includes first run), "index1" is
        // broadcast at once, before any server answer arrives.
        if (oldNums1.equals("0")) {
            ListenerManager.getInstance().sendBroadCast("index1");
            System.out.println("发送 ------ index1 --------");
        }

    }

    private void initView() {
        textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);
        textTopTitle.setText(getResources().getString(R.string.app_name));

        gridVShop = (GridView) findViewById(R.id.gridv_index_shop_id);
        gallery = (MyAdGallery) findViewById(R.id.adgallery); // 轮播图
        ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout); // 圆圈布局

        rLayoutNews = (RelativeLayout) findViewById(R.id.rlayout_index_news_id);
        rLayoutEveryOne = (RelativeLayout) findViewById(R.id.rlayout_index_everyone_id);
        rLayoutPrice = (RelativeLayout) findViewById(R.id.rlayout_index_price_id);
        rLayoutBuy = (RelativeLayout) findViewById(R.id.rlayout_index_buy_id);
        rLayoutSale = (RelativeLayout) findViewById(R.id.rlayout_index_sale_id);
        rLayoutJobs = (RelativeLayout) findViewById(R.id.rlayout_index_jobs_id);
        rLayoutApp = (RelativeLayout) findViewById(R.id.rlayout_index_app_id);
        rLayoutLook = (RelativeLayout) findViewById(R.id.rlayout_index_look_id);
        rLayoutActivity = (RelativeLayout) findViewById(R.id.rlayout_index_activity_id);
        rLayoutHand = (RelativeLayout) findViewById(R.id.rlayout_index_hand_id);
        gridVShop = (GridView) findViewById(R.id.gridv_index_shop_id);
        imageAd = (ImageView) findViewById(R.id.imgv_index_ad_id);

        rLayoutNews.setOnClickListener(this);
        rLayoutEveryOne.setOnClickListener(this);
        rLayoutPrice.setOnClickListener(this);
        rLayoutBuy.setOnClickListener(this);
        rLayoutSale.setOnClickListener(this);
        rLayoutJobs.setOnClickListener(this);
        rLayoutApp.setOnClickListener(this);
        rLayoutLook.setOnClickListener(this);
        rLayoutActivity.setOnClickListener(this);
        rLayoutHand.setOnClickListener(this);
        gridVShop.setOnItemClickListener(new GvItemOnclickListtener());
    }

    @Override
    public void onClick(View v) {
        // The network check gates every tile; with no connection nothing is opened and a toast is
        // shown instead.
        if (NetWorkUtils.isNetWork("IndexActivity", IndexActivity.this)) {
            switch (v.getId()) {
                case R.id.rlayout_index_news_id:
                    IntentUtils.startActivity(this, NewsActivity.class);
                    break;

                case R.id.rlayout_index_everyone_id:
                    IntentUtils.startActivity(this, EveryOneHelpActivity.class);
                    break;

                case R.id.rlayout_index_price_id:
                    IntentUtils.startActivity(this, PriceActivity.class);
                    break;

                case R.id.rlayout_index_buy_id:
                    IntentUtils.startActivity(this, HowBuyActivity.class);
                    break;

                case R.id.rlayout_index_sale_id:
                    IntentUtils.startActivity(this, SupplyActivity.class);
                    break;

                case R.id.rlayout_index_jobs_id:
                    IntentUtils.startActivity(this, JobsActivity.class);
                    System.out.println("\u00a0点击招聘页面 ");
                    break;

                case R.id.rlayout_index_app_id:
                    IntentUtils.startActivity(this, AppActivity.class);
                    break;

                case R.id.rlayout_index_look_id:
                    IntentUtils.startActivity(this, LookActivity.class);
                    break;

                case R.id.rlayout_index_activity_id:
                    IntentUtils.startActivity(this, ActivitesActivity.class);
                    break;

                case R.id.rlayout_index_hand_id:
                    IntentUtils.startActivity(this, SecondHandActivity.class);
                    break;

                default:
                    break;
            }
        } else {
            showToast("网络未连接，请连接网络重试");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    protected void onResume() {
        super.onResume();

        // The app object and uId are read again on each resume, because the login state may have
        // changed while another screen was in front.
        app = SLHDAPP.getApp();
        uId = app.getuId();
        // Must come before either message request, which builds its query from the oldNums values
        // loaded here.
        getDot();
        // A non-empty uid selects the full three-category check. Otherwise getNewMsgList runs,
        // which compares only the qiandong category.
        if (app.getuId() != null && !app.getuId().equals("")) {
            getMsgList(); // 获取消息内容
        } else {
            System.out.println("运行newMsgList");
            getNewMsgList();
        }

        System.out.println("----- index ------ 运行");

        // New task objects are created on each resume, because an AsyncTask instance can be
        // executed only once.
        new GetIndexBannerOneAsy().execute();
        new GetComListAsy().execute();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Holds the banner image URLs built by list(); initBanner passes it to the gallery.
     */
    private static String[] mris = new String[]{};

    /**
     * Copies A_Img from each entry of bannerBeans, in order, into a new array that is stored in
     * mris and returned. For example, three parsed banners give a three-element URL array; an
     * empty bannerBeans gives an empty array.
     */
    public static String[] list(String[] mri) {

        List<String> list = new ArrayList<String>();
        for (int i = 0; i < bannerBeans.size(); i++) {
            list.add(bannerBeans.get(i).getA_Img());
        }
        int size = list.size();
        mris = list.toArray(new String[size]);

        return mris;
    }

    private void getBanner() {
        System.gc();
        // Clearing first keeps a second load, for example from a recreated activity, from
        // appending onto the earlier entries.
        bannerBeans.clear();
        String url = "http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForIndexBanner";
        String param = "";
        HttpSDK httpSDK = HttpSDK.getInstance();
        httpSDK.setCurrentActivity(this);
        // The callback parses the response, fills bannerBeans, and only then starts the gallery.
        httpSDK.getScene(url, param, new ApiCallback() {

            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json = new JSONObject(content);
                    String error = json.getString("error");
                    String msg = json.getString("msg");
                    System.out.println("首页广告数据 >>> " + msg);
                    // The "msg" field holds the banner list as JSON text, so it is parsed a second
                    // time into an array.
                    JSONArray jsonArray = new JSONArray(msg);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
                        // Any missing field throws JSONException. That abandons the remaining
                        // elements and skips initBanner, but entries already added stay in
                        // bannerBeans.
                        String A_Id = jsonObjarry.getString("A_Id");
                        String A_Img = jsonObjarry.getString("A_Img");
                        String A_Describe = jsonObjarry.getString("A_Describe");
                        String A_JumpUrl = jsonObjarry.getString("A_JumpUrl");

                        bannerBean = new BannerBean();
                        bannerBean.setA_Id(A_Id);
                        bannerBean.setA_Img(A_Img);
                        bannerBean.setA_Describe(A_Describe);
                        bannerBean.setA_JumpUrl(A_JumpUrl);
                        bannerBeans.add(bannerBean);
                    }
                    initBanner();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content, int code) {
                System.out.println("banner轮播数据获取失败");
                // On failure, the response content itself is shown as the toast text.
                Toast.makeText(IndexActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 获取最新消息内容，
     */
    private void getNewMsgList() {
        System.out.println("运行getnewtmsglist");
        String url = "http://203.0.113.10/index.php/Home/Message/isNeedRedPointForMessagePage";
        // Uses the last-seen ids from getDot together with a fixed uid, because no user id is
        // available in this branch.
        String param = "qdlastid=" + oldNums1 + "&orderid=" + oldNums2 + "&concernid=" + oldNums3 + "&uid=" + 10000;
        HttpSDK httpSDK = HttpSDK.getInstance();
        httpSDK.setCurrentActivity(this);
        httpSDK.getScene(url, param, new ApiCallback() {

            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json = new JSONObject(content);
                    String error = json.getString("error");
                    String msg = json.getString("msg");
                    JSONObject jsonObject = new JSONObject(msg);
                    // These values are not kept. The calls make a missing key throw before any id
                    // is changed.
                    jsonObject.getString("qiandong");
                    jsonObject.getString("order");
                    jsonObject.getString("concern");

                    String qiandongInfo = jsonObject.getString("qiandongInfo");
                    // Only an exact "[]" string counts as empty. Otherwise the first array element
                    // supplies the newest qiandong id.
                    if (!qiandongInfo.equals("[]")) {
                        JSONObject jsonObjarry_qiandong = (JSONObject) new JSONArray(qiandongInfo).opt(0);
                        M_InfoId_qiandong = jsonObjarry_qiandong.getString("M_InfoId");
                    } else {
                        M_InfoId_qiandong = "0";
                    }
                    // Order and concern are set to "0" here and are not compared in this branch.
                    M_InfoId_order = "0";

                    M_InfoId_concern = "0";

                    // For example, a saved oldNums1 of "5" and a newest id of "7" broadcast
                    // "index1". A saved "0" with an empty server list gives "0" on both sides, so
                    // nothing is sent.
                    if (!oldNums1.equals(M_InfoId_qiandong)) {
                        ListenerManager.getInstance().sendBroadCast("index1");
                        System.out.println("---- index1 -----");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content, int code) {
                System.out.println("msglist >> 失败");
            }
        });
    }

    /**
     * 获取消息内容，根据缓存，跟服务器返回进行比较，来确定是否显示小红点
     */
    private void getMsgList() {

        System.out.println("运行getmsglist");
        String url = "http://203.0.113.10/index.php/Home/Message/isNeedRedPointForMessagePage";
        // Same endpoint and query as getNewMsgList, but with the logged-in user's id.
        String param = "qdlastid=" + oldNums1 + "&orderid=" + oldNums2 + "&concernid=" + oldNums3 + "&uid=" + app.getuId();
        System.out.println("param>>>>>" + param);
        HttpSDK httpSDK = HttpSDK.getInstance();
        httpSDK.setCurrentActivity(this);
        httpSDK.getScene(url, param, new ApiCallback() {

            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json = new JSONObject(content);
                    String error = json.getString("error");
                    String msg = json.getString("msg");
                    JSONObject jsonObject = new JSONObject(msg);
                    jsonObject.getString("qiandong");
                    jsonObject.getString("order");
                    jsonObject.getString("concern");

                    String qiandongInfo = jsonObject.getString("qiandongInfo");

                    if (!qiandongInfo.equals("[]")) {
                        JSONArray jsonArray_qiandong = new JSONArray(qiandongInfo);
                        JSONObject jsonObjarry_qiandong = (JSONObject) jsonArray_qiandong.opt(0);
                        M_InfoId_qiandong = jsonObjarry_qiandong.getString("M_InfoId");
                    } else {
                        M_InfoId_qiandong = "0";
                    }
                    System.out.println("oldnums1: " + oldNums1 + " // M_InfoId_qiandong: " + M_InfoId_qiandong);

                    String orderInfo = jsonObject.getString("orderInfo");
                    if (!orderInfo.equals("[]")) {
                        JSONArray jsonArray_order = new JSONArray(orderInfo);
                        JSONObject jsonObjarry_order = (JSONObject) jsonArray_order.opt(0);
                        M_InfoId_order = jsonObjarry_order.getString("M_InfoId");
                    } else {
                        // An empty order list resets the saved id to "0", both in memory and in
                        // preferences (commit writes at once). The two sides are then equal, so
                        // the order category counts as unchanged below.
                        M_InfoId_order = "0";
                        oldNums2 = "0";
                        SharedPreferences.Editor numEditor = sp_dot.edit();
                        numEditor.putString("oldNums2", "0");
                        numEditor.commit();

                    }
                    System.out.println("oldnums2: " + oldNums2 + " // M_InfoId_order: " + M_InfoId_order);

                    String concernInfo = jsonObject.getString("concernInfo");
                    if (!concernInfo.equals("[]")) {
                        JSONArray jsonArray_concern = new JSONArray(concernInfo);
                        JSONObject jsonObjarry_concern = (JSONObject) jsonArray_concern.opt(0);
                        M_InfoId_concern = jsonObjarry_concern.getString("M_InfoId");
                    } else {
                        // Same reset as for orders: an empty concern list makes this category
                        // compare as unchanged.
                        M_InfoId_concern = "0";
                        oldNums3 = "0";
                        SharedPreferences.Editor numEditor = sp_dot.edit();
                        numEditor.putString("oldNums3", "0");
                        numEditor.commit();
                    }
                    System.out.println("oldnums3: " + oldNums3 + " // M_InfoId_concern: " + M_InfoId_concern);


                    // Branches are tested in order: all three changed, then 1 and 2, 1 and 3, 2
                    // and 3, only 2, only 3, only 1, and none. Because all three changed is tested
                    // first, the pair branches are reached only when the third category matched.
                    // For example, ids that differ for 1 and 3 but match for 2 send "index13" when
                    // logged in.
                    if (!oldNums1.equals(M_InfoId_qiandong)
                            && !oldNums2.equals(M_InfoId_order)
                            && !oldNums3.equals(M_InfoId_concern)) {
                        if (app.isLogin()) {
                            ListenerManager.getInstance().sendBroadCast("index123");
                            System.out.println("---- index123 -----");
                        } else {
                            ListenerManager.getInstance().sendBroadCast("index1");
                            System.out.println("---- index1 -----");
                        }
                    } else if (!oldNums1.equals(M_InfoId_qiandong)
                            && !oldNums2.equals(M_InfoId_order)) {
                        if (app.isLogin()) {
                            ListenerManager.getInstance().sendBroadCast("index12");
                            System.out.println("---- index12 -----");
                        } else {
                            ListenerManager.getInstance().sendBroadCast("index1");
                            System.out.println("---- index1 -----");
                        }
                    } else if (!oldNums1.equals(M_InfoId_qiandong)
                            && !oldNums3.equals(M_InfoId_concern)) {
                        if (app.isLogin()) {
                            ListenerManager.getInstance().sendBroadCast("index13");
                            System.out.println("---- index13 -----");
                        } else {
                            ListenerManager.getInstance().sendBroadCast("index1");
                            System.out.println("---- index1 -----");
                        }
                    } else if (!oldNums2.equals(M_InfoId_order)
                            && !oldNums3.equals(M_InfoId_concern)) {
                        if (app.isLogin()) {
                            ListenerManager.getInstance().sendBroadCast("index23");
                            System.out.println("---- index23 -----");
                        } else {
                            // When not logged in, change sets without category 1 send "no", so the
                            // order and concern categories broadcast nothing specific.
                            ListenerManager.getInstance().sendBroadCast("no");
                            System.out.println("---- 未登录，不发送index23 -----");
                        }
                    } else if (oldNums1.equals(M_InfoId_qiandong) && !oldNums2.equals(M_InfoId_order) && oldNums3.equals(M_InfoId_concern)) {
                        if (app.isLogin()) {
                            ListenerManager.getInstance().sendBroadCast("index2");
                            System.out.println("---- index2 -----");
                        } else {
                            ListenerManager.getInstance().sendBroadCast("no");
                            System.out.println("---- 未登录，不发送index2 -----");
                        }
                    } else if (oldNums1.equals(M_InfoId_qiandong) && oldNums2.equals(M_InfoId_order) && !oldNums3.equals(M_InfoId_concern)) {
                        if (app.isLogin()) {
                            ListenerManager.getInstance().sendBroadCast("index3");
                            System.out.println("---- index3 -----");
                        } else {
                            ListenerManager.getInstance().sendBroadCast("no");
                            System.out.println("---- 未登录，不发送index3 -----");
                        }
                    } else if (!oldNums1.equals(M_InfoId_qiandong) && oldNums2.equals(M_InfoId_order) && oldNums3.equals(M_InfoId_concern)) {
                        // Only qiandong changed: "index1" is sent whatever the login state.
                        ListenerManager.getInstance().sendBroadCast("index1");
                        System.out.println("---- index1 -----");
                    } else if (oldNums1.equals(M_InfoId_qiandong) && oldNums2.equals(M_InfoId_order) && oldNums3.equals(M_InfoId_concern)) {
                        // Nothing changed, so "no" is broadcast.
                        ListenerManager.getInstance().sendBroadCast("no");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content, int code) {
                System.out.println("msglist >> 失败");
            }
        });
    }

    /**
     * 初始化广告图片
     */
    public void initBanner() {
        // Refreshes the static mris from bannerBeans before the gallery reads it.
        list(mris); // 给数组赋值

        FinalBitmap fb = FinalBitmap.create(this);

        gallery = (MyAdGallery) findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout);

        // Starts the gallery with the URL array, the four placeholders, the value 5000, the dot
        // layout, and the selected and unselected dot drawables.
        gallery.start(this, mris, imageId,
                5000,
                ovalLayout, R.drawable.point_selected, R.drawable.point_bg);
        gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {
                // A jump URL of "0" means the banner has no link, so clicks on it do nothing.
                // Otherwise a web view opens, built from the banner's A_Id with its A_Describe as
                // the third argument.
                if (!bannerBeans.get(curIndex).getA_JumpUrl().equals("0")) {
                    BaseUtils.gotoWebView(IndexActivity.this, "http://203.0.113.10/index.php/Home/Index/information/aid/" + bannerBeans.get(curIndex).getA_Id() + "/cid/11", bannerBeans.get(curIndex).getA_Describe());
                }

            }

        });
    }


    /**
     * 图片首次显示时淡入
     */
    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static and synchronized, so the record of shown URIs is shared by all instances and
         * stays safe when loader callbacks arrive on different threads.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only a successfully loaded bitmap is considered. The first time a URI appears it
                // fades in over 500 ms and is recorded; later loads of the same URI show it
                // without animation.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * 获取推荐工厂集合
     */
    class GetComListAsy extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String json;
            Map<String, String> parameterMap = new HashMap<String, String>();

            // Runs off the main thread and sends an empty parameter map.
            json = NetWorkUtils.requestServerSideItf(
                    "http://203.0.113.10/index.php/Home/Index/getFactoryRecommend", parameterMap);

            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                JSONObject ob = new JSONObject(result);
                String error = ob.getString("error");
                String msg = ob.getString("msg");

                // An "error" value of "0" means success. The loading indicator is dismissed only
                // on this path; otherwise the server's "msg" is shown as a toast.
                if ("0".equals(error)) {
                    dismisLoding();
                    // Replaces comList and builds a new adapter, so the grid and the click
                    // listener always read the same list.
                    comList = com.lantavik.net.Result.toArray(ob, ComBean.class);
                    adapter = new IndexShopGvAdapter(IndexActivity.this, comList);
                    gridVShop.setAdapter(adapter);
                } else {
                    String toString = ob.getString("msg");
                    ToastUtils.showToast(IndexActivity.this, toString, Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 轮播图片
     */
    class GetIndexBannerAsy extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String json;
            Map<String, String> parameterMap = new HashMap<String, String>();
            json = NetWorkUtils.requestServerSideItf(
                    "http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForIndexBanner", parameterMap);
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The loading indicator is dismissed before parsing, so it is also hidden when the
            // request or the parse fails.
            dismisLoding();

            try {
                JSONObject ob = new JSONObject(result);
                String error = ob.getString("error");
                String msg = ob.getString("msg");

                if ("0".equals(error)) {
                    // Stores the parsed list in the static imgList. initBanner then builds the
                    // gallery from bannerBeans.
                    imgList = com.lantavik.net.Result.toArray(ob, ImageBean.class);
                    initBanner();
                } else {
                    String toString = ob.getString("msg");
                    ToastUtils.showToast(IndexActivity.this, toString, Toast.LENGTH_SHORT);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 首页单张广告图片
     */
    class GetIndexBannerOneAsy extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            String json;
            Map<String, String> parameterMap = new HashMap<String, String>();
            json = NetWorkUtils.requestServerSideItf(
                    "http://203.0.113.10/index.php/Home/Advertisement/getOneImgForIndexPhoto", parameterMap);
            return json;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                JSONObject ob = new JSONObject(result);
                String error = ob.getString("error");
                String msg = ob.getString("msg");

                if ("0".equals(error)) {
                    imgBannerList = com.lantavik.net.Result.toArray(ob, ImageBean.class);
                    // A successful but empty list hides the ad view; otherwise only the first
                    // entry is displayed.
                    if (imgBannerList.size() > 0) {
                        imageAd.setVisibility(View.VISIBLE);
                        // Declared final so the click listener below can keep this entry even
                        // after imgBannerList is replaced on a later resume.
                        final ImageBean ib = imgBannerList.get(0);
                        ImageLoader.getInstance().displayImage(ib.getA_Img(),
                                imageAd, options, animateFirstListener);
                        imageAd.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // As with the banner, a jump URL of "0" makes the ad unclickable
                                // in effect.
                                if (!ib.getA_JumpUrl().equals("0")) {
                                    BaseUtils.gotoWebView(IndexActivity.this, "http://203.0.113.10/index.php/Home/Index/information/aid/" + ib.getA_Id() + "/cid/11", ib.getA_Describe());
                                }
                            }
                        });
                    } else {
                        imageAd.setVisibility(View.GONE);
                    }

                } else {
                    String toString = ob.getString("msg");
                    ToastUtils.showToast(IndexActivity.this, toString, Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    class GvItemOnclickListtener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            if (NetWorkUtils.isNetWork("IndexActivity", IndexActivity.this)) {
                // position indexes comList. Clicks can only come from the adapter built on the
                // current comList, so the index is within range.
                ComBean cb = comList.get(position);
                Intent intent = new Intent(IndexActivity.this, CompanyDetailActivity.class);
                // The factory id is turned into a string with + "" and passed as the "fid" extra.
                intent.putExtra("fid", cb.getFI_Id() + "");
                startActivity(intent);
            } else {
                showToast("网络未连接，请连接网络重试");
            }

        }

    }
}
