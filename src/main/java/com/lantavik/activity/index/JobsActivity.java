/*
 * Shows a paged, filterable list of job postings with a banner strip, and opens a detail screen
 * when a row is tapped. The filters are region, industry, time, job type and keyword. Each one is
 * kept in a field, and the list request sends all of them. Every reload goes through refreshData,
 * which starts GetNewsBannerAsy; that task fetches the banner images and then starts
 * GetNewsInfoAsy. GetNewsInfoAsy replaces the list when pageNo is 0 and appends to it otherwise.
 * Region is picked in two steps: tapping a province loads its cities through getdiqu into
 * cityBeans, and tapping a city sets DQID and reloads the list.
 */
package com.lantavik.activity.index;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lantavik.activity.R;
import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.China;
import com.lantavik.activity.map.CityBean;
import com.lantavik.activity.map.HttpSDK;
import com.lantavik.adapter.NewsAdapter;
import com.lantavik.adapter.NewsPopIndustryAdapter;
import com.lantavik.adapter.NewsPopTimeAdapter;
import com.lantavik.bean.ImageBean;
import com.lantavik.bean.NewsBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.net.Result;
import com.lantavik.ui.BaseActivity;
import com.lantavik.ui.XListView;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.DataCheck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header and filter tabs, and as the XListView listener for
 * pull-to-refresh and load-more.
 */
public class JobsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{
    /**页面布局相关**/
    private LinearLayout lLayoutBack;//返回按钮
    private Button btnBack;//返回键
    private ImageView imgvSearch;//搜索键
    private TextView textTopTitle;//标题
    private LinearLayout lLayoutSearch;//搜索框
    private XListView listVNews;//中间新闻列表内容
    private LinearLayout lLayoutOne;//第一层
    private LinearLayout lLayoutTwo;//第二层
    private LinearLayout lLayoutThree; //第三层
    private LinearLayout lLayoutFour;//第四层
    private TextView textTypeOne;//第一层
    private TextView textTypeTwo;//第二层
    private TextView textTypeThree;//第三层
    private TextView textTypeFour;//第四层
    private View viewFour;//第四层viewFour
    private EditText editvSearch;//搜索内容
    private List<ImageBean> imgList = new ArrayList<ImageBean>();//图片数据
    private List<NewsBean> newsList = new ArrayList<NewsBean>();//新闻数据
    private BitmapUtils bitmapUtils;
    /**
     * Sent as "pages". A value of 0 makes a successful response replace the list, and any higher
     * value appends to it. Filter changes and onRefresh reset it to 0, and only onLoadMore raises
     * it.
     */
    private int pageNo = 0;//页码
    private NewsAdapter adapter;
    /**
     * Sent as "industry". It is parsed from the id of the entry picked in the industry popup.
     */
    private int industryNum = 0;//行业编号
    /**
     * Sent as "time". It is set only from the time popup's id mapping in selectTime.
     */
    private int timeNum = 0;//时间
    private int jobsNum = 0;//职位类型编号
    /**
     * Stays null until the first keyword search. Nothing clears it afterwards, so a keyword stays
     * in every later request.
     */
    private String search ;//搜索关键字
    /**
     * Both fields are replaced each time a popup opens. The item listeners dismiss through the
     * field, so they act on the most recently built popup.
     */
    private PopupWindow popupWindow;
    private View view ;//弹出窗口引用View
    private static final String TAG = "JobsActivity";
    /**
     * Filled in onCreate from the province string array. getDQData reads it, so it sets the rows
     * of the province list.
     */
    private String [] arr = new String [0];
    private  LinearLayout diqu_list_layout;
    private ListView DQList ;//省，直辖市列表
    private ListView  DQ2List;//市，区县等
    private DQAdapter dqAdapter ;
    /**
     * Sent as "area". It holds either a province code from China.getProvice or a city id from the
     * city list. Every tab handler resets it to empty, so a chosen region only lasts until another
     * filter tab is tapped.
     */
    private String DQID = "" ;
    private DQ2Adapter dq2Adapter;
    private CityBean cityBean;// 从网络获取的数据
    /**
     * Empty until a job type is picked. After that it holds jobsNum as a decimal string and is
     * sent as "job".
     */
    private String JOB = "";//职位类型
    /**
     * Holds the cities of the last tapped province. getDQ2Data reads it to supply the city list
     * rows.
     */
    private ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();//转变后的数据
    /**
     * Sent as "cid" for the banner request and as "model" for the list request.
     */
    private static final String ACYTYPE="6";
    /**
     * Set to 0 while the region panel is hidden and 1 while it is shown. Only selectAddress
     * toggles it.
     */
    private int layoutType = 0; //判断是显示地区还是收起地区

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_news_layout);
        initView();
        bitmapUtils = new BitmapUtils(this);
        arr = this.getResources().getStringArray(R.array.provice); //把在values-array文件里面的定义的数据添加到数组arr
        listVNews.setPullLoadEnable(false);
        listVNews.setXListViewListener(this);
        listVNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // XListView counts its header views in the position. With one header, a tap at
                // position 1 gives p = 0, the first posting in newsList.
                int p = position - listVNews.getHeaderViewsCount();
                Intent intent = new Intent(JobsActivity.this, NewsDetailActivity.class);
                // The item's id goes into the detail address. Title, phone, contacts and fid
                // travel as extras, with fid turned into a string.
                intent.putExtra("url","http://203.0.113.10/index.php/Home/Index/content/id/"+newsList.get(p).getId()+"/model/6");
                intent.putExtra("title", newsList.get(p).getTitle());
                intent.putExtra("tel", newsList.get(p).getTel());
                intent.putExtra("contacts", newsList.get(p).getContacts());
                intent.putExtra("fid", newsList.get(p).getFid()+"");
                startActivity(intent);
            }
        });

        new GetNewsBannerAsy().execute();
    }

    /**
     * Looks up the header, filter tabs and region panel, shows the optional pieces, and attaches
     * this activity as their click listener.
     */
    private void initView(){
        lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
        btnBack = (Button) findViewById(R.id.btn_back_id);
        imgvSearch = (ImageView) findViewById(R.id.imgv_search_id);
        textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);
        lLayoutSearch = (LinearLayout) findViewById(R.id.llayout_search_id);
        listVNews = (XListView) findViewById(R.id.listv_news_content_id);
        lLayoutOne = (LinearLayout) findViewById(R.id.llayout_type_one_id);
        lLayoutTwo = (LinearLayout) findViewById(R.id.llayout_type_two_id);
        lLayoutThree = (LinearLayout) findViewById(R.id.llayout_type_three_id);
        lLayoutFour = (LinearLayout) findViewById(R.id.ddss);
        textTypeOne = (TextView) findViewById(R.id.txtv_type_one_id);
        textTypeTwo = (TextView) findViewById(R.id.txtv_type_two_id);
        textTypeThree = (TextView) findViewById(R.id.txtv_type_three_id);
        textTypeFour = (TextView) findViewById(R.id.txtv_type_four_id);
        viewFour = findViewById(R.id.ddss_dd);

        // The back and search rows, and further down the fourth tab with its divider, are made
        // visible here. Their starting visibility comes from the layout.
        lLayoutBack.setVisibility(View.VISIBLE);
        lLayoutSearch.setVisibility(View.VISIBLE);

        lLayoutBack.setOnClickListener(this);
        lLayoutSearch.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        lLayoutOne.setOnClickListener(this);
        lLayoutTwo.setOnClickListener(this);
        lLayoutThree.setOnClickListener(this);
        lLayoutFour.setOnClickListener(this);
        imgvSearch.setOnClickListener(this);
        lLayoutFour.setVisibility(View.VISIBLE);
        viewFour.setVisibility(View.VISIBLE);
        textTopTitle.setText(getResources().getString(R.string.s_index_btn_jobs));

        diqu_list_layout = (LinearLayout) findViewById(R.id.diqu_list_layout);//省市等地区布局
        DQList =(ListView) findViewById(R.id.provice);//省直辖市列表


        // Both region adapters rebuild their rows from arr and cityBeans on every call, so a
        // notifyDataSetChanged is enough to show new data.
        dqAdapter = new DQAdapter(this);
        DQList.setAdapter(dqAdapter);

        DQ2List =(ListView) findViewById(R.id.city);//市区列表
        dq2Adapter = new DQ2Adapter(this);
        DQ2List.setAdapter(dq2Adapter);

    }


    @Override
    public void onClick(View v) {
        // The back row and back button fall through to finish, and the search row and search icon
        // both open the search popup. Tab one toggles the region panel, tab two opens industry,
        // tab three opens time, and the ddss tab opens job type.
        switch (v.getId()) {
            case R.id.llayout_back_id:
                // 返回键
            case R.id.btn_back_id:

                finish();
                break;
            case R.id.llayout_search_id:
                // 搜索框按钮
            case R.id.imgv_search_id:
                //显示搜索layout
                showSearch();
                break;
            case R.id.llayout_type_one_id:
                selectAddress();//第一层
                break;
            case R.id.llayout_type_two_id:
                //第二层
                selectType();
                break;
            case R.id.ddss:
                selectJobs();//第四层
                break;
            case R.id.llayout_type_three_id:
                selectTime();//第三层
                break;

        }
    }

    /**
     * Caches the single TextView of an item_text row. Both region adapters share it.
     */
    public final class ViewHolder{
        private TextView text;
    }


    /**
     * 显示搜索layout
     */
    private void showSearch(){
        // Opening search clears any chosen region and hides the region panel, then builds a
        // full-screen popup holding the keyword box.
        DQID = "";
        diqu_list_layout.setVisibility(View.GONE);//把地区列表布局隐藏
        view = getLayoutInflater().inflate(R.layout.public_search_layout,null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editvSearch = (EditText) view.findViewById(R.id.editv_search_id);
        editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Without a network the key press is not consumed, and only a toast is shown.
                if(NetWorkUtils.isNetWork("",JobsActivity.this)){
                    // The event can be null when the keyboard sends an action, so it is checked
                    // before its key code is read.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    {
                        // Input that is only spaces, such as "   ", becomes "" after the spaces
                        // are removed. It is rejected and the key press is not consumed. Text like
                        // " java " passes and is stored with its spaces.
                        if (v.getText().toString() == null || v.getText().toString().replaceAll(" ", "").equals("")) {
                            showToast("请输入关键字");
                            return false;
                        }else{
                            search = v.getText().toString();
                            newsList.clear();
                            // adapter is only assigned in GetNewsInfoAsy.onPostExecute after a
                            // page-0 response with error "0", so it is null until a list loaded.
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Returning true after the reload starts tells the editor that the
                            // search action was handled.
                            pageNo = 0;
                            refreshData(1);
                            return true;
                        }

                    }
                }else{
                    showToast("~网络未连接，请连接网络重试~");
                }
                return false;
            }
        });
        showPopWindow(lLayoutSearch);
    }

    /**
     * 选地址
     */
    private void selectAddress(){
        // A region tap clears DQID, which drops any earlier region. The list is only reloaded once
        // a city is picked.
        DQID = "";


        if(layoutType ==0){
            diqu_list_layout.setVisibility(View.VISIBLE);
            layoutType =1;
        }else{
            diqu_list_layout.setVisibility(View.GONE);
            layoutType = 0;
        }

    }

    /**
     * 选择行业
     */
    private void selectType() {
        // Opens a popup listing the industries from DataCheck.getIndustry. A pick dismisses it,
        // stores the industry id and reloads page 0.
        DQID = "";
        diqu_list_layout.setVisibility(View.GONE);//把地区列表布局隐藏
        view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout,null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView listVTime = (ListView) view.findViewById(R.id.listv_inptl_time_id);
        final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(JobsActivity.this,DataCheck.getIndustry());
        listVTime.setAdapter(adapterIndustry);
        listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                popupWindow.setFocusable(true);
                popupWindow.dismiss();
                // Each entry is a map, and its "id" value is joined to a string. A missing id
                // becomes "null", and parseInt then throws NumberFormatException.
                String type = ""+((Map) adapterIndustry.getItem(position)).get("id");
                Log.i("selectType","type--------->"+type+"<----");
                industryNum = Integer.parseInt(type);
                pageNo = 0;
                refreshData(0);
            }
        });
        // Unlike the time and job pickers, this handler keeps the old rows on screen until the
        // page-0 response replaces newsList.
        showPopWindow(lLayoutTwo);
    }

    /**
     * 选时间
     */
    private void selectTime() {
        // Builds the time popup from DataCheck.times. A pick turns the chosen id into the number
        // sent as the time filter.
        DQID = "";
        diqu_list_layout.setVisibility(View.GONE);//把地区列表布局隐藏
        view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout,null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView listVTime = (ListView) view.findViewById(R.id.listv_inptl_time_id);
        final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(JobsActivity.this,DataCheck.getDataForArray(DataCheck.times));
        listVTime.setAdapter(adapterTime);
        listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                popupWindow.setFocusable(true);
                popupWindow.dismiss();
                String time = ""+((Map) adapterTime.getItem(position)).get("id");
                // Ids "1", "2" and "3" map to 15, 14 and 13, and "0" maps to 0. Any other id
                // leaves timeNum unchanged.
                if(time.equals("1")){
                    timeNum = 15;
                }else if(time.equals("2")){
                    timeNum = 14;
                }else if(time.equals("3")){
                    timeNum = 13;
                }else if(time.equals("0")){
                    timeNum = 0;
                }
                // The old rows are cleared, and shown as cleared, before the request, so earlier
                // results do not stay visible while page 0 loads.
                newsList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNo = 0;
                refreshData(0);
            }
        });

        showPopWindow(lLayoutThree);
    }

    /**
     * 选职位类型
     */
    private void selectJobs() {
        // Builds the job type popup from DataCheck.jobs. A pick updates jobsNum and JOB and
        // reloads page 0.
        DQID = "";
        view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout,null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ListView listVTime = (ListView) view.findViewById(R.id.listv_inptl_time_id);
        final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(JobsActivity.this,DataCheck.getDataForArray(DataCheck.jobs));
        listVTime.setAdapter(adapterTime);
        listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                popupWindow.setFocusable(true);
                popupWindow.dismiss();
                String type = ""+((Map) adapterTime.getItem(position)).get("id");
                Log.i("selectType","jobs--------->"+type+"<----");
                // Parsing and then formatting normalises the id, so "07" is sent as "7".
                // Non-numeric ids throw.
                jobsNum = Integer.parseInt(type);
                JOB =  String.valueOf(jobsNum);
                newsList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageNo = 0;
                refreshData(0);
            }
        });

        // This popup drops down below the third tab's row.
        showPopWindow(lLayoutThree);


    }

    /**
     * Every caller builds a new PopupWindow just before calling this, so the isShowing check
     * passes and the popup is shown each time. A touch that reaches the content view itself
     * dismisses the popup and is consumed.
     */
    private void showPopWindow(View view){
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.setFocusable(true);
                popupWindow.dismiss();
                return true;
            }
        });
        if (!popupWindow.isShowing()){
            // INPUT_METHOD_NEEDED lets the soft keyboard open over the popup, which the search box
            // needs. Focusable and outside-touchable let a touch outside close it.
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.update();
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * With a network it shows the loading indicator and restarts the banner-then-list chain. The
     * list request uses whatever pageNo and filter fields hold when it runs.
     */
    private void refreshData(int type){
        if(NetWorkUtils.isNetWork(TAG,this)){
            showLoading("");
            new GetNewsBannerAsy().execute();
        }else{
            showToast("网络未连接，请连接网络重试");
        }
    }

    @Override
    public void onRefresh() {
        // Both refresh and load-more animations are stopped at once, without waiting for the
        // request to finish.
        listVNews.setRefreshTime(BaseUtils.getDateTime());
        pageNo = 0;
        refreshData(0);
        listVNews.stopRefresh();
        listVNews.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request. For example, after the first page it goes from 0 to
        // 1, and the response is appended.
        pageNo ++;
        refreshData(1);
        listVNews.stopRefresh();
        listVNews.stopLoadMore();
    }

    /**
     * Loads the banner images for ACYTYPE, then always starts a page list request.
     */
    class GetNewsBannerAsy extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Only the cid is sent. The response text is logged and handed to onPostExecute.
            Map<String, String> parameterMap = new HashMap<String, String>();
            parameterMap.put("cid",ACYTYPE);//主题ID
            String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForInfoBanner", parameterMap);
            Log.i("newsjson", json);
            return json;
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            try {
                JSONObject ob = new JSONObject(json);
                // getString throws if error or msg is missing. The catch below then starts the
                // list request.
                String error = ob.getString("error");
                String msg = ob.getString("msg");
                // The indicator is hidden only when both keys parse. GetNewsInfoAsy hides it again
                // when it finishes.
                dismisLoding();
                if ("0".equals(error)) {
                    imgList = Result.toArray(ob, ImageBean.class);
                    new GetNewsInfoAsy(1).execute();
                } else {
                    new GetNewsInfoAsy(1).execute();
                    // The server's message is shown for a banner error, while the list request
                    // still goes ahead.
                    showToast(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new GetNewsInfoAsy(1).execute();
            }
        }
    }

    class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {
        /**
         * Set once from the constructor argument.
         */
        int mType;

        GetNewsInfoAsy(int type) {
            this.mType = type;
        }

        @Override
        protected String doInBackground(Void... params) {
            // The fields are read when the background work runs, not when the task is created.
            Map<String, String> parameterMap = new HashMap<String, String>();
            parameterMap.put("model", ACYTYPE);//写入model
            parameterMap.put("pages", pageNo + "");
            parameterMap.put("industry", industryNum+"");//写入行业id
            parameterMap.put("time", timeNum+"");//写入时间
            parameterMap.put("keyword", search);//请求关键字
            parameterMap.put("area", DQID);//region 地区
            parameterMap.put("job", JOB);//职位类型
            
            String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Info/getInfoByMultipleReasonSearch", parameterMap);
            Log.i("newsinfojson", json);
            return json;
        }


        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            dismisLoding();
            try {
                JSONObject ob = new JSONObject(json);
                String error = ob.getString("error");
                String msg = ob.getString("msg");
                // On success with pageNo 0, newsList is replaced and a new adapter is built around
                // it. Banners are attached and load-more is turned on. Later pages append to
                // newsList.
                if ("0".equals(error)) {
                    if (pageNo == 0) {
                        // The item click handler reads the newsList field, so after this swap it
                        // indexes the new list.
                        newsList = Result.toArray(ob, NewsBean.class);
                        adapter = new NewsAdapter(JobsActivity.this,newsList,ACYTYPE);
                        listVNews.setAdapter(adapter);
                        // Load-more becomes available only here, right after the adapter is
                        // created. That is why adapter already exists when a later page is
                        // appended.
                        listVNews.setPullLoadEnable(true);
                        // Attaches the banners from the most recent banner response.
                        adapter.setListBanner(imgList);
                    } else {
                        List<NewsBean> listNewsMore = Result.toArray(ob,NewsBean.class);
                        newsList.addAll(listNewsMore);
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    // An error on a later page is treated as the end of the data: a toast is shown
                    // and load-more is switched off. An error on page 0 shows the server's message
                    // instead.
                    if(pageNo>0){
                        showToast("没有更多数据了");
                        listVNews.setPullLoadEnable(false);
                    }else{
                        showToast(msg);
                    }
                }
            } catch (Exception e) {
                // Parse errors are only logged, and the list keeps whatever it showed before.
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到省，直辖市列表数据
     */
    private ArrayList<HashMap<String, Object>> getDQData() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < arr.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();//这里的类型和上面的ArrayList里面添加的类型一致
            map.put("name",arr[i]);
            listItem.add(map);
        }
        return listItem;
    }

    /**
     * 得到市，区县列表数据
     */
    private ArrayList<HashMap<String, Object>> getDQ2Data() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < cityBeans.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();//这里的类型和上面的ArrayList里面添加的类型一致
            map.put("name",cityBeans.get(i).getC_Name());
            map.put("id",cityBeans.get(i).getC_Id());
            listItem.add(map);
        }
        return listItem;
    }

    /**
     * 地区
     */
    private class DQAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public DQAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return getDQData().size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are reused through ViewHolder. The text and click listener are set again on every
         * bind, so a recycled row acts for its new province.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder= null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_text, null);
                holder= new ViewHolder();
                holder.text =(TextView)convertView.findViewById(R.id.text);

                convertView.setTag(holder);

            } else {
                holder= (ViewHolder) convertView.getTag();
            }
            holder.text.setText(getDQData().get(position).get("name").toString());
            // The anonymous listener needs a final reference to the holder it reads its text from.
            final ViewHolder holderRef = holder;
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shown province name is mapped by China.getProvice to a code and stored
                    // as a string in DQID. getdiqu then loads that province's cities.
                    DQID = String.valueOf(China.getProvice(holderRef.text.getText().toString()));
                    getdiqu();



                }
            });
            return convertView;
        }

    }


    /**
     * 获取省馆下市区
     */

    private class DQ2Adapter extends BaseAdapter {
        private LayoutInflater mInflater;
        public DQ2Adapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return getDQ2Data().size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder= null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_text, null);
                holder= new ViewHolder();
                holder.text =(TextView)convertView.findViewById(R.id.text);

                convertView.setTag(holder);

            } else {
                holder= (ViewHolder) convertView.getTag();
            }
            holder.text.setText(getDQ2Data().get(position).get("name").toString());
            // The position is captured when the row is bound. getDQ2Data is rebuilt at click time,
            // so the id comes from the current cityBeans.
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // The city id replaces the province code in DQID, so the list request sends the
                  // city as its area.
                  DQID = getDQ2Data().get(position).get("id").toString();
                    // The old rows are cleared, page 0 is requested for that city, and the region
                    // panel is hidden.
                    newsList.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    pageNo = 0;
                    refreshData(0);
                    diqu_list_layout.setVisibility(View.GONE);//把地区列表布局隐藏
                }
            });

            return convertView;
        }
    }

    /**
     * 获取市盟区县
     */
    private void getdiqu(){
        // Cleared, and the city list notified, before the request so cities of the previous
        // province are not mixed in.
        cityBeans.clear();
        dq2Adapter.notifyDataSetChanged();
       final String url = "http://203.0.113.10/index.php/Home/MapInfo/getCityByPid";
        // The province code goes into the query text, so a code of 11 gives "pid=11".
        final String param = "pid="+DQID ;
        HttpSDK httpSDK = HttpSDK.getInstance();
        // The shared HttpSDK instance is given this activity before the request is made.
        httpSDK.setCurrentActivity(this);
        httpSDK.getScene(url,param,new ApiCallback() {
            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json = new JSONObject(content);
                    String error = json.getString("error");
                    String msg = json.getString("msg");
                    JSONArray jsonArray =new JSONArray(msg);
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
                        String C_Longitude = jsonObjarry.getString("C_Longitude");
                        String C_Latitude = jsonObjarry.getString("C_Latitude");
                        String C_Name =jsonObjarry.getString("C_Name");
                        String C_Id =jsonObjarry.getString("C_Id");
                        String C_ParentId = jsonObjarry.getString("C_ParentId");

                        cityBean = new CityBean();
                        cityBean.setC_Id(C_Id);
                        cityBean.setC_Latitude(C_Latitude);
                        cityBean.setC_Longitude(C_Longitude);
                        cityBean.setC_Name(C_Name);
                        cityBean.setC_ParentId(C_ParentId);
                        cityBeans.add(cityBean);

                    }
                    // Notifying after the loop shows all the parsed cities at once.
                    dq2Adapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(String content, int code) {

            }
        });
    }

}
