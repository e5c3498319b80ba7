/*
 * Shows the companies the current user follows: each row has a logo, name, industry, property
 * type, follower count and distance from the device. onCreate builds the list and adapter, reads
 * the stored device position, then calls getMapContent. Its callback turns each JSON item into a
 * MapBean, appends it to mapBeans, sorts the list by distance and notifies the adapter. The
 * adapter reads mapBeans through getData on every call, so mapBeans is the state the list shows.
 * Tapping a row opens CompanyDetailActivity for that company's id.
 */
package com.lantavik.activity.member;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lantavik.Image.AsyncImageView;
import com.lantavik.Image.SetHeadImg;
import com.lantavik.SLHDAPP;
import com.lantavik.activity.R;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.CompanyIndustry;
import com.lantavik.activity.map.HttpSDK;
import com.lantavik.activity.map.MapBean;
import com.lantavik.activity.map.MapDistance;
import com.lantavik.activity.map.Xingzhi;
import com.lantavik.bean.SubscribeBean;
import com.lantavik.ui.BaseActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注
 */
public class FocusActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "FocusActivity";
    private Context mContext;
    private LinearLayout lLayoutBack;
    private TextView textTopTitle;
    private List<SubscribeBean> focusList = new ArrayList<>();
    private SLHDAPP app;
    private ListView listViewFocus;
    private SetHeadImg setHeadImg = new SetHeadImg();
    private BitmapUtils bitmapUtils;
    private String uId;
    private Adapter adapter;
    private CompanyIndustry companyIndustry;
    private Xingzhi xingzhi;
    private MapBean mapBean;
    /**
     * Filled only by the request callback and read by the adapter through getData; its order after
     * sorting is the row order on screen.
     */
    private ArrayList<MapBean> mapBeans = new ArrayList<MapBean>();

    private double GPSlongtiude;
    private double GPSlatitude;

    private ListView mList;
    private SharedPreferences sp_index;
    private SharedPreferences sp_lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_focus_layout);
        // Runs before the request is sent so that the adapter already exists when the callback
        // calls notifyDataSetChanged on it.
        initView();

        app = SLHDAPP.getApp();
        uId = app.getuId();
        sp_index = getSharedPreferences("aLocationInfo", Context.MODE_PRIVATE);
        // Latitude and longitude are kept as strings in the "aLocationInfo" preferences. They are
        // parsed once here, so every distance in the list is measured from where the device was
        // when this screen opened (0 before a fix is stored).
        this.GPSlatitude = Double.valueOf(sp_index.getString("GPSlatitude", "0"));
        this.GPSlongtiude = Double.valueOf(sp_index.getString("GPSlongtiude", "0"));
        if(mapBeans.size()>0){
            mapBeans.clear();
            adapter.notifyDataSetChanged();
        }
        // Sent last, after the position fields are set, because the callback measures each
        // company's distance from them.
        getMapContent();
    }

    private void initView() {
        mList = (ListView) findViewById(R.id.list);
        adapter = new Adapter(this);
        mList.setAdapter(adapter);

        lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
        textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);

        lLayoutBack.setVisibility(View.VISIBLE);
        lLayoutBack.setOnClickListener(this);
        textTopTitle.setText(getResources().getString(R.string.member_focus_string));
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.llayout_back_id:
                this.finish();
                break;
        }
    }
    public void refresh(){
        showLoading("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1 from a started activity leads to refresh; any other code just
        // goes on to the superclass.
        if(resultCode==1){
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Copies each MapBean into a new map keyed by field name, keeping the mapBeans order; an empty
     * mapBeans gives an empty list and so zero rows. Each adapter call builds a fresh copy, so
     * rows always follow the current contents of mapBeans.
     */
    private ArrayList<HashMap<String, Object>> getData(){
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < mapBeans.size(); i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("UF_Fid",mapBeans.get(i).getUF_Fid());
            map.put("UF_Fname",mapBeans.get(i).getUF_Fname());
            map.put("FI_Industry",mapBeans.get(i).getFI_Industry());
            map.put("FI_Property",mapBeans.get(i).getFI_Property());
            map.put("FI_Longitude",mapBeans.get(i).getFI_Longitude());
            map.put("FI_Latitude",mapBeans.get(i).getFI_Latitude());
            map.put("Count",mapBeans.get(i).getCount());
            map.put("juli",mapBeans.get(i).getJuli());
            map.put("FI_HeadImg",mapBeans.get(i).getFI_HeadImg());
            listItem.add(map);
        }
        return listItem;
    }
    /**
     * Rounds to one decimal with DecimalFormat's default half-even rounding, e.g. 1.23456 formats
     * as "1.2" and returns 1.2. Locale.US fixes the decimal point as '.', so parseDouble can read
     * the text back whatever the device locale is.
     */
    public double changeDouble(Double dou){
        NumberFormat nf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        return Double.parseDouble(nf.format(dou));
    }
    /**
     * Counts rows by rebuilding getData, so a notifyDataSetChanged after mapBeans changes is
     * enough to redraw the list.
     */
    private class Adapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public Adapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return getData().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already holds its ViewHolder in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_map_list, null);
                holder = new ViewHolder();
                holder.layout= (LinearLayout) convertView.findViewById(R.id.layout);
                holder.name= (TextView) convertView.findViewById(R.id.name);
                holder.maoyi= (TextView) convertView.findViewById(R.id.maoyi);
                holder.yuanliao= (TextView) convertView.findViewById(R.id.yuanliao);
                holder.guanzhu= (TextView) convertView.findViewById(R.id.guanzhu);
                holder.juli= (TextView) convertView.findViewById(R.id.juli);
                holder.image= (AsyncImageView) convertView.findViewById(R.id.image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String url = getData().get(position).get("FI_HeadImg").toString();
            setHeadImg.loadHeadDrawable(holder.image,url);
            holder.name.setText(getData().get(position).get("UF_Fname").toString());
            // FI_Industry and FI_Property must be integer strings, because Integer.valueOf throws
            // on any other text; the codes are turned into display text by CompanyIndustry and
            // Xingzhi.
            int i = Integer.valueOf(getData().get(position).get("FI_Industry").toString());
            int s = Integer.valueOf(getData().get(position).get("FI_Property").toString());
            holder.yuanliao.setText(CompanyIndustry.getIndustry(i));
            holder.maoyi.setText(Xingzhi.getProperty(s));
            holder.juli.setText(getData().get(position).get("juli").toString());
            // Label reads "关注: N人" with the ConcernCount value from the server as N.
            holder.guanzhu.setText("关注: "+getData().get(position).get("Count").toString()+"人");
            // The listener is set again on every bind, so a recycled row opens the company at its
            // current position and not the one it first showed.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fid=getData().get(position).get("UF_Fid").toString();
                    Intent intent = new Intent(FocusActivity.this, CompanyDetailActivity.class);
                    intent.putExtra("fid", fid);
                    startActivity(intent);
                }
            });
            return convertView;
        }
    }
    /**
     * Holds a row's child views so a recycled row can be filled without looking them up again.
     */
    public final class ViewHolder {
        private LinearLayout layout;
        private TextView name;
        private TextView juli;
        private TextView maoyi;
        private TextView yuanliao;
        private TextView guanzhu;
        private com.lantavik.Image.AsyncImageView image;
    }
    private void getMapContent(){
        String url="http://203.0.113.66/index.php/Home/User/getUserConcern";
        // The only parameter is the user id taken from the application object.
        String param="uid="+app.getuId();
        HttpSDK httpSDK=HttpSDK.getInstance();
        // The activity is handed to HttpSDK before the request is started.
        httpSDK.setCurrentActivity(this);
        httpSDK.getScene(url, param, new ApiCallback() {
            @Override
            public void onSuccess(String content, int code) {
                try {
                    JSONObject json=new JSONObject(content);
                    json.getString("error");
                    String msg=json.getString("msg");
                    // The "msg" field holds the array of followed companies as JSON text, so it is
                    // read as a string and then parsed.
                    JSONArray jsonArray=new JSONArray(msg);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjarry=(JSONObject)jsonArray.opt(i);
                        // getString throws JSONException if a key is missing. The catch below then
                        // skips the rest of the items, the sort, the adapter update and
                        // dismisLoding.
                        String UF_Fid=jsonObjarry.getString("UF_Fid");
                        String UF_Fname=jsonObjarry.getString("UF_Fname");
                        String FI_HeadImg=jsonObjarry.getString("FI_HeadImg");
                        String FI_Industry=jsonObjarry.getString("FI_Industry");
                        String FI_Property=jsonObjarry.getString("FI_Property");
                        String FI_Longitude=jsonObjarry.getString("FI_Longitude");
                        String FI_Latitude=jsonObjarry.getString("FI_Latitude");
                        String Count = jsonObjarry.getString("ConcernCount");
                        double longitude = Double.valueOf(FI_Longitude);
                        double latitude = Double.valueOf(FI_Latitude);
                        // The value from MapDistance is divided by 1000 and then rounded by
                        // changeDouble. For example, 2350 becomes 2.35 and is stored as "2.4" in
                        // juli.
                        double distance = MapDistance.getDistance(GPSlongtiude, GPSlatitude, longitude, latitude)/1000;
                        mapBean = new MapBean();
                        mapBean.setUF_Fid(UF_Fid);
                        mapBean.setFI_HeadImg(FI_HeadImg);
                        mapBean.setUF_Fname(UF_Fname);
                        mapBean.setJuli(String.valueOf(changeDouble(distance)));
                        mapBean.setFI_Industry(FI_Industry);
                        mapBean.setFI_Property(FI_Property);
                        mapBean.setFI_Longitude(FI_Longitude);
                        mapBean.setFI_Latitude(FI_Latitude);
                        mapBean.setCount(Count);
                        mapBeans.add(mapBean);
                    }
                    // 按距离从近到远排序
                    Comparator comp = new Comparator(){
                        @Override
                        public int compare(Object arg0, Object arg1) {
                            MapBean p1 = (MapBean) arg0;
                            MapBean p2 = (MapBean) arg1;
                            int result = 0;
                            if(Double.valueOf(p1.getJuli())<Double.valueOf(p2.getJuli())){
                                result = -1;
                            }else if(Double.valueOf(p1.getJuli())!=Double.valueOf(p2.getJuli())){
                                if(Double.valueOf(p1.getJuli()) > Double.valueOf(p2.getJuli())){
                                    result = 1;

                                }
                            }
                            return result;
                        }
                    };
                    // Collections.sort is stable, so companies at the same distance keep the order
                    // the server sent them in.
                    Collections.sort(mapBeans, comp);
                    // Redraws the list from the sorted mapBeans, then hides the loading indicator.
                    adapter.notifyDataSetChanged();
                    dismisLoding();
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
