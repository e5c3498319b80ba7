/*
 * Shows factories as markers on an AMap 2D map around the user's position, and lets the user
 * narrow them by keyword, by province and city, by industry group or by company type. onCreate
 * starts a one-shot location fix, which the handler turns into a camera move and saved
 * coordinates. onResume obtains the map, and two seconds after it loads the full factory list is
 * fetched and drawn. Each marker carries a red dot: on the first load of a day its state comes
 * from the server, and afterwards from a local table in which cursor row i belongs to factory i of
 * the full list. Tapping a marker clears its dot in the table, opens the detail screen and reloads
 * the map on return, while search results are drawn from a separate list but still read their dots
 * through the full list's rows.
 */
package com.lantavik.activity.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.InfoWindowAdapter;
import com.amap.api.maps2d.AMap.OnInfoWindowClickListener;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.AMap.OnMarkerDragListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.lidroid.xutils.BitmapUtils;
import com.lantavik.Image.AsyncImageView;
import com.lantavik.Image.SetHeadImg;
import com.lantavik.activity.R;
import com.lantavik.sqlite.MySQLiteHelper;
import com.lantavik.ui.BaseActivity;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.DataCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own location, marker, info-window, map-load and click listener; setUpMap and
 * initControl register this instance, so the handlers below all run on this one activity.
 */
public class MapActivity extends BaseActivity implements AMapLocationListener,OnMarkerClickListener,OnInfoWindowClickListener,
OnMarkerDragListener,OnMapLoadedListener,OnClickListener,InfoWindowAdapter,AMap.OnCameraChangeListener{

	private LinearLayout AllLinearLayout;
	private MapView mapView;
	private AMap aMap;
	private MarkerOptions markerOption;
	private Marker marker, marker2;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	private AMapLocation mAmapLocation;
	private TextView mLocation;
	private LinearLayout mSearch,mSelect,mList,mBack,mDiqu,mHangye,mXingzhi;
	private ImageButton location_bg;
	private LinearLayout layout_select_bg,mLayoutSearch;
	private SetHeadImg setHeadImg=new SetHeadImg();
	/**
	 * Last fix, as read from the location string; both stay 0.0 until the first fix arrives, so
	 * marker distances and the recenter button use 0,0 before then.
	 */
	private double GPSlatitude,GPSlongtiude;
	private TextView mSearchCancel;
	private TextView mCancel;
	private BitmapUtils bitmapUtils;
	private RelativeLayout mBanner;
	private LinearLayout mLayoutSelect;
	private ImageView mImageBanner;
	/**
	 * getBanner appends to this list and never clears it; only the first entry is displayed or
	 * opened.
	 */
	private ArrayList<MapImageBean> mapImageBeans=new ArrayList<MapImageBean>();
	private MapImageBean mapImageBean;
	/**
	 * Starting point included in the bounds in onMapLoaded. It is replaced by each fix and, during
	 * addMarkersToMap, by each marker position, so after a redraw it holds the last marker's
	 * place.
	 */
	private LatLng latlng = new LatLng(20.061, 120.834);
	/**
	 * Full factory list from getMapContent; index i matches cursor row i, and search results look
	 * up their dot through this list.
	 */
	private ArrayList<MapBean> mapBeans=new ArrayList<MapBean>();
	private MapBean mapBean;
	CompanyIndustry companyIndustry = new CompanyIndustry();
	private MarkerBean markerBean=new MarkerBean();
	private MapSearchBean mapSearchBean;
	/**
	 * Appended on every draw and never cleared; onMarkerClick finds entries in it by marker
	 * period.
	 */
	ArrayList<MarkerBean> markerBeans = new ArrayList<MarkerBean>();
	private ArrayList<MapSearchBean> mapSearchBeans=new ArrayList<MapSearchBean>();
	/**
	 * searchType and selectType are toggles: 0 means the panel is closed, 1 means it is open.
	 */
	int searchType = 0;
	/**
	 * Chooses the query getSelect builds: 1 keyword, 2 industry, 3 company type, 4 area only.
	 */
	int Type = 4;
	int selectType = 0;
	private ListView HYList, DQList, XZList,DQ2List;
	private HYAdapter hyAdapter;
	private DQAdapter dqAdapter;
	private XZAdapter xzAdapter;
	private DQ2Adapter dq2Adapter;
	private EditText mEdit;
	private ImageView mBtnSearch;
	private FrameLayout fr;
	private String[] arr = new String[] {};
	private LinearLayout DQLayout, HYLayout, XZLayout;
	/**
	 * DQID is the chosen province id for the city request; HYID and XZID are sent as filters and
	 * are also passed to the list screen.
	 */
	private String DQID = "", HYID = "", XZID = "";
	private String[] HYStr = new String[] {"不限","原料","纺织","下游"};
	private String[] XZStr = new String[] {"不限","生产","贸易","工贸","行政","事业","物流","金融","证券","服务","媒体","其他"};
	private ArrayList<CityBean> cityBeans=new ArrayList<CityBean>();
	private CityBean cityBean;
	int listType = 0;
	/**
	 * Which toolbar button was pressed last, 0 for search and 1 for select; only with 1 does
	 * picking a city move the camera.
	 */
	private int dianjiType = 1;
	private SharedPreferences sp_lat,sp_count,sp_index;
	String param = "";
	/**
	 * "fu" draws from mapBeans and "zi" from mapSearchBeans; with any other value addMarkersToMap
	 * draws nothing.
	 */
	private String ssType = "fu";
	private SQLiteDatabase db;
	private MySQLiteHelper mMySQLiteHelper;
	private Cursor mCursor;
	private String sstime="";
	/**
	 * "0", "" or "null" means today's rows have not been written yet, so dots come from the
	 * server; "1" means they come from the table.
	 */
	private String sscount="0";
	/**
	 * Row id of the last tapped factory, read from column 0 of the cursor; update and delete act
	 * on this row.
	 */
	private int MAP_ID=0;
	private String IsRed="",UF_Fname="",maxMid="",ssmid="",ssfid="";
	private String Aid="";//获取城市id
	/**
	 * Aid follows every fix, while Aidd keeps the first fix's value until a city is picked; the
	 * queries and the list screen both use Aidd.
	 */
	private int Aiddnums=0;
	private String Aidd="";

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case Utils.MSG_LOCATION_FINISH:
				AMapLocation loc = (AMapLocation) msg.obj;
				// 定位结果按 地址:纬度:经度 拆分
				String[] reString = Utils.getLocationStr(loc).split(":");
				String loct = reString[0];
				// Double.valueOf throws on a part that is not a number, and a string with fewer
				// than three parts throws when it is indexed.
				GPSlatitude = Double.valueOf(reString[1]);
				GPSlongtiude = Double.valueOf(reString[2]);
				mLocation.setText(loct);
				Aid = String.valueOf(Province.getProvince(loct));
				if (Aiddnums == 0) {
					// 只在第一次定位时记录城市id
					Aidd = Aid;
					Aiddnums++;
				}
				latlng = new LatLng(GPSlatitude, GPSlongtiude);
				// Zoom 13 centred on the fix; the recenter button and city picks use the same
				// zoom.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13));
				// Saved under "latInfo" so the last fix can be read back from preferences later.
				sp_lat = getSharedPreferences("latInfo", Context.MODE_PRIVATE);
				SharedPreferences.Editor numEditor = sp_lat.edit();
				numEditor.putString("GPSlatitude", String.valueOf(GPSlatitude));
				numEditor.putString("GPSlongtiude", String.valueOf(GPSlongtiude));
				numEditor.commit();
				// The client is stopped after the first result, even though initOption sets a 2000
				// ms interval.
				locationClient.stopLocation();
				mHandler.sendEmptyMessage(Utils.MSG_LOCATION_STOP);
				break;
			default:
				break;
			}
		}
	};

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.map_layout);
	mapView = (MapView) findViewById(R.id.map);
	// MapView needs each lifecycle call forwarded to it; the overrides below pass on resume,
	// pause, save and destroy.
	mapView.onCreate(savedInstanceState);// 此方法必须重写
	
//listView
	arr = getResources().getStringArray(R.array.provice);
	
	bitmapUtils=new BitmapUtils(this);
	//地图定位
	 // 初始化定位
    locationClient = new AMapLocationClient(getApplicationContext());
    // 初始化定位参数
    locationOption = new AMapLocationClientOption();
    // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
    locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
   
    // initOption must run before setLocationOption so that the address, GPS-first and interval
    // settings are part of the option handed to the client.
    initOption();
    // 设置定位参数
    locationClient.setLocationOption(locationOption);
    // 设置定位监听
    locationClient.setLocationListener(this);
    // 启动定位
    locationClient.startLocation();
    
    mHandler.sendEmptyMessage(Utils.MSG_LOCATION_START);
	
	// initControl prepares the table and cursor before any marker is drawn; the factory list
	// itself is requested only after the map has loaded.
	initControl();
	getBanner();
}
/**
 * Each of these builders wraps a string array or the city list into one map per row. The adapters
 * call them on every getCount and getView, so the lists always reflect the current arrays.
 */
private ArrayList<HashMap<String, Object>> getHYData() {
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	for (int i = 0; i < HYStr.length; i++) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("name", HYStr[i]);
		listItem.add(map);
	}
	return listItem;
}
private ArrayList<HashMap<String, Object>> getDQData() {

	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	for (int i = 0; i < arr.length; i++) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("name", arr[i]);
		listItem.add(map);
	}
	return listItem;

}
/**
 * Carries id, lat and lon as well as the name, because a city tap sends the id and moves the
 * camera to the city's coordinates.
 */
private ArrayList<HashMap<String, Object>> getDQ2Data() {
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	for (int i = 0; i < cityBeans.size(); i++) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("name", cityBeans.get(i).getC_Name());
		map.put("id", cityBeans.get(i).getC_Id());
		map.put("lat",cityBeans.get(i).getC_Latitude());
		map.put("lon", cityBeans.get(i).getC_Longitude());
		listItem.add(map);
	}
	return listItem;

}
private ArrayList<HashMap<String, Object>> getXZData() {
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	for (int i = 0; i < XZStr.length; i++) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("name", XZStr[i]);
		listItem.add(map);
	}
	return listItem;
}
/**
 * Decides once per day whether the red-dot table starts over, then binds the views and the list
 * adapters.
 */
private void initControl() {
	// Day granularity: any two starts on the same calendar day produce the same string.
	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	String date = sDateFormat.format(new Date());
	
	sp_count=getSharedPreferences("countInfo", Context.MODE_PRIVATE);
	sstime=sp_count.getString("sstime", "");
	System.out.println("date >> "+date+" /// sstime >> "+sstime);
	
	// On the same day the saved flag is restored; a missing key gives "", which the drawing code
	// treats like "0".
	if(sstime.equals(date)){
		//相等
		sscount=sp_count.getString("sscount", "");
		// tabIsExist also creates the helper and the cursor, so it must run before anything uses
		// them.
		tabIsExist("maps_table");
	}else{
		//不相等
		sscount="0";
		tabIsExist("maps_table");
		// A new day writes one row per factory again, so the old day's rows go first.
		mMySQLiteHelper.deleteAll();
		mCursor.requery();
	}
	// Today's date is stored on every start, so the next start on a later day takes the reset
	// branch.
	SharedPreferences.Editor numEditor = sp_count.edit();
	numEditor.putString("sstime", date);
	numEditor.commit();
	
	
	location_bg = (ImageButton) findViewById(R.id.location_bg);
	fr = (FrameLayout) findViewById(R.id.fr);
	mSearchCancel = (TextView) findViewById(R.id.no);
	mLocation=(TextView) findViewById(R.id.location);
	mSearch=(LinearLayout) findViewById(R.id.search_btn);
	mLayoutSearch=(LinearLayout) findViewById(R.id.search_layout);
	mSelect=(LinearLayout) findViewById(R.id.select_btn);
	mList=(LinearLayout) findViewById(R.id.list_btn);
	mBack=(LinearLayout) findViewById(R.id.back_btn);
	mCancel=(TextView) findViewById(R.id.banner_cancel);
	mBanner=(RelativeLayout) findViewById(R.id.banner);
	mLayoutSelect=(LinearLayout) findViewById(R.id.select_layout);
	mImageBanner=(ImageView) findViewById(R.id.image_banner);
	mDiqu=(LinearLayout) findViewById(R.id.diqu);
	mHangye=(LinearLayout) findViewById(R.id.hangye);
	mXingzhi=(LinearLayout) findViewById(R.id.xingzhi);
	mBtnSearch = (ImageView) findViewById(R.id.btn_search);
	mEdit = (EditText) findViewById(R.id.edit);
	layout_select_bg=(LinearLayout) findViewById(R.id.layout_select_bg);
	
	mImageBanner.setOnClickListener(this);
	layout_select_bg.setOnClickListener(this);
	mLayoutSearch.setOnClickListener(this);
	location_bg.setOnClickListener(this);
	mEdit.setOnEditorActionListener(onKey);
	mSearchCancel.setOnClickListener(this);
	mBtnSearch.setOnClickListener(this);
	mDiqu.setOnClickListener(this);
	mHangye.setOnClickListener(this);
	mXingzhi.setOnClickListener(this);
	mBanner.setOnClickListener(this);
	mCancel.setOnClickListener(this);
	mBack.setOnClickListener(this);
	mList.setOnClickListener(this);
	mSelect.setOnClickListener(this);
	mSearch.setOnClickListener(this);
	
	
	
	// Three filter panels; the diqu, hangye and xingzhi clicks each show one of them and hide the
	// other two.
	DQLayout = (LinearLayout) findViewById(R.id.diqu_list_layout);
	DQList = (ListView) findViewById(R.id.provice);
	dqAdapter = new DQAdapter(this);
	DQList.setAdapter(dqAdapter);
	DQ2List = (ListView) findViewById(R.id.city);
	dq2Adapter = new DQ2Adapter(this);
	DQ2List.setAdapter(dq2Adapter);
	
	
	HYLayout = (LinearLayout) findViewById(R.id.hangye_list_layout);
	HYList = (ListView) findViewById(R.id.hangye_list);
	hyAdapter = new HYAdapter(this);
	HYList.setAdapter(hyAdapter);
	
	XZLayout = (LinearLayout) findViewById(R.id.xingzhi_list_layout);
	XZList = (ListView) findViewById(R.id.xingzhi_list);
	xzAdapter = new XZAdapter(this);
	XZList.setAdapter(xzAdapter);
	
}

/**
 * The search key on the soft keyboard runs a keyword query, like the search icon does, and also
 * closes the search bar.
 */
TextView.OnEditorActionListener onKey=new TextView.OnEditorActionListener() {
	
	@Override
	public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
		if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
	          //隐藏软键盘 
	          InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
	          // The query runs only when the input method reports itself active; otherwise the key
	          // is consumed without a search.
	          if (imm.isActive()) {   
	                   imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);   
	                   Type=1;
	                   getSelect();
	                   mLayoutSearch.setVisibility(View.GONE);
	          }                   
	          // Returning true consumes the search action; other actions return false and keep
	          // their default handling.
	          return true;           
	     }             
	     return false;
	}
};
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel drops any search or filter view and reloads the full list, which switches drawing
		// back to "fu".
		case R.id.no:
			mLayoutSearch.setVisibility(View.GONE);
			mLayoutSelect.setVisibility(View.GONE);
			layout_select_bg.setVisibility(View.GONE);
			getMapContent();
			break;
		case R.id.search_layout:
			mLayoutSearch.setVisibility(View.GONE);
			break;
		case R.id.btn_search:
			Type=1;//关键字搜索
			getSelect();
			break;
		case R.id.search_btn:
			dianjiType = 0;
			// Toggle: the first press opens the search bar and closes the banner and the filter
			// panel, and the second press closes the bar.
			if (searchType == 0) {
				mLayoutSearch.setVisibility(View.VISIBLE);
				mBanner.setVisibility(View.GONE);
				mLayoutSelect.setVisibility(View.GONE);
				layout_select_bg.setVisibility(View.GONE);
				searchType = 1;
			} else {//再次点击搜索按钮时收起搜索框
				mLayoutSearch.setVisibility(View.GONE);
				searchType = 0;
			}
			break;
		case R.id.select_btn:
			dianjiType = 1;
			// Toggle for the filter panel; closing it also hides all three lists, so none is still
			// open the next time the panel opens.
			if (selectType == 0) {
				mBanner.setVisibility(View.GONE);
				layout_select_bg.setVisibility(View.VISIBLE);
				mLayoutSelect.setVisibility(View.VISIBLE);
				mLayoutSearch.setVisibility(View.GONE);
				selectType = 1;
			} else {
				layout_select_bg.setVisibility(View.GONE);
				mLayoutSelect.setVisibility(View.GONE);
				DQLayout.setVisibility(View.GONE);
				HYLayout.setVisibility(View.GONE);
				XZLayout.setVisibility(View.GONE);
				selectType = 0;
			}
			break;
		case R.id.list_btn:
			// The list screen gets the same position and filters the map uses: the first-fix or
			// chosen city, the industry and the company type.
			Intent intent=new Intent(MapActivity.this,MapListActivity.class);
			intent.putExtra("GPSlatitude", String.valueOf(GPSlatitude));//定位的纬度
			intent.putExtra("GPSlongtiude", String.valueOf(GPSlongtiude));//定位的经度
			intent.putExtra("aid", Aidd);//获取城市id
			intent.putExtra("industry", HYID);//获取行业id
			intent.putExtra("property", XZID);//获取性质id
			startActivity(intent);
			break;
		case R.id.back_btn:
			// finish() only schedules the close, so the cursor and the helper are closed right
			// here after it.
			finish();
			mCursor.close();
			mMySQLiteHelper.close();
			break;
		case R.id.location_bg:
			// Before the first fix both values are 0.0, so the camera goes to 0,0.
			LatLng latlng =new LatLng(GPSlatitude, GPSlongtiude);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13));
			break;
		case R.id.image_banner:
			//跳转
			if (!mapImageBeans.isEmpty() && !mapImageBeans.get(0).getA_JumpUrl().equals("0")) {
			BaseUtils.gotoWebView(MapActivity.this,
					"http://203.0.113.10/index.php/Home/Index/information/aid/"
							+ mapImageBeans.get(0).getA_Id()
							+"/cid/12",
							mapImageBeans.get(0).getA_Describe());
			}
			break;
		case R.id.banner_cancel:
			mBanner.setVisibility(View.GONE);
			break;
		case R.id.layout_select_bg:
			// Tapping the dim background hides it and resets the toggle, but leaves mLayoutSelect
			// as it is.
			selectType = 0;
			layout_select_bg.setVisibility(View.GONE);
			break;
		case R.id.diqu:
			DQLayout.setVisibility(View.VISIBLE);
			HYLayout.setVisibility(View.GONE);
			XZLayout.setVisibility(View.GONE);
			break;
		case R.id.hangye:
			DQLayout.setVisibility(View.GONE);
			HYLayout.setVisibility(View.VISIBLE);
			XZLayout.setVisibility(View.GONE);
			break;
		case R.id.xingzhi:
			DQLayout.setVisibility(View.GONE);
			HYLayout.setVisibility(View.GONE);
			XZLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Requests an address with each fix, prefers GPS, and sets a 2000 ms interval.
	 */
	private void initOption(){
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(true);
        locationOption.setInterval(2000L);
	}
	/**
	 * Runs on every resume; the null check stops the map and its load listener from being set up
	 * twice.
	 */
	private void init() {
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setOnMapLoadedListener(new OnMapLoadedListener() {
          		//地图加载成功时
          		@Override
          		public void onMapLoaded() {
          			// setUpMap registers the activity as the load listener in place of this one,
          			// so the timer below is started from the first load only.
          			setUpMap();
          			// Two seconds long, ticking each second; onFinish fetches the factory list.
          			time=new TimeCount(2000,1000);
          			time.start();
          		}
          	});
			
		}
	}
	/**
	 * Called again after every aMap.clear() in the fetch callbacks, so the style and listeners are
	 * set before markers are added.
	 */
	private void setUpMap() {
		System.out.println("--------setupmap---------");
		
		MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
		// Custom dot icon with an invisible accuracy circle, since both the stroke and the fill
		// are transparent.
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dot_normal));
		myLocationStyle.strokeColor(Color.TRANSPARENT);//设置定位蓝点精度圆形圆的边框颜色的方法。
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置定位蓝点精度圆填充颜色的方法。
		aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
		
		aMap.getUiSettings().setZoomControlsEnabled(false);// 设置控件不显示
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
		aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
		aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
	}
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// init comes before mapView.onResume so that the map object exists on the first resume.
		init();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// The client is released and both references are cleared, so later code sees null here.
		if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
	}
	
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		// Forwards the fix through mHandler instead of touching views here; null results are
		// dropped.
		if (aLocation != null) {
			Message msg=mHandler.obtainMessage();
			msg.obj=aLocation;
			msg.what=Utils.MSG_LOCATION_FINISH;
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null here and from getInfoContents leaves the map's default info window in
		// use.
		return null;
	}
	/*
	 * 设置修改listview的值data
	 */
	private ArrayList<HashMap<String, Object>> getData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < mapBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("UF_Fid", mapBeans.get(i).getUF_Fid());
			map.put("UF_Fname", mapBeans.get(i).getUF_Fname());
			map.put("FI_Industry", mapBeans.get(i).getFI_Industry());
			map.put("FI_Property", mapBeans.get(i).getFI_Property());
			map.put("FI_Longitude", mapBeans.get(i).getFI_Longitude());
			map.put("FI_Latitude", mapBeans.get(i).getFI_Latitude());
			map.put("Count", mapBeans.get(i).getCount());
			listItem.add(map);
		}
		return listItem;

	}
	//根据动态数组生成覆盖物
	private void addMarkersToMap() {
		
		// Draws one marker per factory from the list that ssType chooses, rendering item_map into
		// the icon with the name, distance, industry, follower count and red dot. Each marker's
		// period is its index plus one, and a MarkerBean records the period, factory id, maxMid
		// and cursor row for onMarkerClick.
		if (ssType.equals("fu")) {	//父
			
			for (int j = 0; j < mapBeans.size(); j++) {
				// Coordinates arrive as strings; a value that is not a number throws here.
				double longitude = Double.valueOf(mapBeans.get(j).getFI_Longitude());
				double latitude = Double.valueOf(mapBeans.get(j).getFI_Latitude());
				latlng = new LatLng(latitude, longitude);
				View view = View.inflate(this, R.layout.item_map, null);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView property = (TextView) view.findViewById(R.id.property);
				TextView count = (TextView) view.findViewById(R.id.count);
				TextView Distance = (TextView) view
						.findViewById(R.id.distance);
				name.setText(mapBeans.get(j).getUF_Fname());
				double metres = MapDistance.getDistance(GPSlongtiude,
				 		GPSlatitude, longitude, latitude);
				// MapDistance returns metres; dividing by 1000 and rounding gives kilometres with
				// one decimal, e.g. 12345 m shows "12.3km".
				Distance.setText(changeDouble(metres / 1000) + "km");
				// The industry field must be an integer string, or Integer.valueOf throws.
				property.setText(CompanyIndustry.getIndustry(Integer.valueOf(mapBeans.get(j).getFI_Industry())));
				count.setText("关注: " + mapBeans.get(j).getCount() + "人");
				ImageView dot = (ImageView) view.findViewById(R.id.dot);
				
				
				// 红点
				if(sscount.equals("0")||sscount.equals("null")||sscount.equals("")){//sscount = 0 进入判断
					
					System.out.println("sscount = 0 进入判断");
					
					// This one fixed name never shows a dot, in either branch.
					if (mapBeans.get(j).getUF_Fname().equals("某纤")) {
						dot.setVisibility(View.GONE);
					}else{
						if (mapBeans.get(j).getIsRed().toString().equals("1")) {//获取到为1的时候红点显示，否则不显示
							dot.setVisibility(View.VISIBLE);
						}else{
							dot.setVisibility(View.GONE);
						}
					}
					
					
				}else{//sscount = 1进入判断
					// Once rows exist, cursor row j belongs to factory j, as getMapContent set it.
					// Any sscount value other than those checked leaves the dot as the layout
					// defines it.
					if(sscount.equals("1")){
						
						System.out.println("sscount = 1 进入判断");
						
						mCursor.moveToPosition(j);
						if (mapBeans.get(j).getUF_Fname().equals("某纤")) {
							dot.setVisibility(View.GONE);
						}else{
							
						// Column 2 holds the maxMid stored for this factory. If the server now
						// reports another one, say "58" against a stored "57", the dot shows; when
						// they are equal, column 3 decides, with "0" hiding the dot and "1"
						// showing it.
						if (mCursor.getString(2).equals(mapBeans.get(j).getMaxMid().toString())) {
							if (mCursor.getString(3).equals("0")) {//为0时红点不显示，为1时显示
								dot.setVisibility(View.GONE);
							}else if (mCursor.getString(3).equals("1")) {
								dot.setVisibility(View.VISIBLE);
							}
							
						}else{
							dot.setVisibility(View.VISIBLE);
						}
					}
					}
				}
				
				AllLinearLayout = (LinearLayout) view.findViewById(R.id.all);

				// period(j+1) numbers the markers 1..n in list order; onMarkerClick uses this
				// number as the key.
				Marker marker = aMap.addMarker(new MarkerOptions()
						.period(j+1).position(latlng)
						.icon(BitmapDescriptorFactory.fromView(view))
						.draggable(true));
				marker.showInfoWindow();
				markerBean=new MarkerBean();
				markerBean.setId(mapBeans.get(j).getUF_Fid());
				// The period is stored as the lookup key, and the cursor row lets a click update
				// the right table row.
				markerBean.setMarker(marker.getPeriod());
				System.out.println("per:::"+marker.getPeriod()+"--///--name :::"+mapBeans.get(j).getUF_Fname());
				markerBean.setMid(mapBeans.get(j).getMaxMid());
				markerBean.setCursorRow(mapBeans.get(j).getCursorRow());
				markerBean.setName(mapBeans.get(j).getUF_Fname());
				markerBeans.add(markerBean);
			}
		}else if (ssType.equals("zi")) {//子
			// Search results have no cursor row of their own; each one borrows the row of the
			// full-list entry with the same factory id.
			for (int j = 0; j < mapSearchBeans.size(); j++) {
				double longitude = Double.valueOf(mapSearchBeans.get(j).getFI_Longitude());
				double latitude = Double.valueOf(mapSearchBeans.get(j).getFI_Latitude());
				latlng = new LatLng(latitude, longitude);
				View view = View.inflate(this, R.layout.item_map, null);
				TextView name = (TextView) view.findViewById(R.id.name);
				TextView property = (TextView) view.findViewById(R.id.property);
				TextView count = (TextView) view.findViewById(R.id.count);
				TextView Distance = (TextView) view
						.findViewById(R.id.distance);
				name.setText(mapSearchBeans.get(j).getUF_Fname());
				double metres = MapDistance.getDistance(GPSlongtiude,
				 		GPSlatitude, longitude, latitude);
				Distance.setText(changeDouble(metres / 1000) + "km");
				property.setText(CompanyIndustry.getIndustry(Integer.valueOf(mapSearchBeans.get(j).getFI_Industry())));
				count.setText("关注: " + mapSearchBeans.get(j).getCount() + "人");
				ImageView dot = (ImageView) view.findViewById(R.id.dot);
				
				System.out.println("判断ssType = 'zi'");
				
				//用子列表的id找到父列表对应的数据库位置
				String sm = mapSearchBeans.get(j).getUF_Fid();
				// Scans mapBeans for the same id; on a match the dot follows the table and the
				// loop stops. Unlike the full-list branch, a changed maxMid hides the dot here. An
				// entry with no match ends with its dot hidden, and with an empty mapBeans the dot
				// keeps the layout default.
				for (int m = 0; m < mapBeans.size(); m++) {
					if (mapBeans.get(m).getUF_Fid().equals(sm)) {
						mapSearchBeans.get(j).setCursorRow(mapBeans.get(m).getCursorRow());
						int m_id = mapBeans.get(m).getCursorRow();
						mCursor.moveToPosition(m_id);
						System.out.println("判断后获取数据库id >>>> "+mapBeans.get(m).getCursorRow());
						if (mapBeans.get(m).getUF_Fname().equals("某纤")) {
							dot.setVisibility(View.GONE);
						}else if (mCursor.getString(2).equals(mapBeans.get(m).getMaxMid())) {
								if (mCursor.getString(3).equals("0")) {//为0时红点不显示，为1时显示
									System.out.println("id >>"+mapBeans.get(m).getCursorRow()+" << 没有红点");
									dot.setVisibility(View.GONE);
								}else if (mCursor.getString(3).equals("1")) {
									System.out.println("id >>"+mapBeans.get(m).getCursorRow()+" << 有红点");
									dot.setVisibility(View.VISIBLE);
								}
								
						}else{
								dot.setVisibility(View.GONE);
						}
						break;
					}else{
						dot.setVisibility(View.GONE);
					}
				}
				
				AllLinearLayout = (LinearLayout) view.findViewById(R.id.all);

				// Periods restart at 1 for the search list too, so they line up only with the
				// newest MarkerBeans.
				Marker marker = aMap.addMarker(new MarkerOptions()
						.period(j+1).position(latlng)
						.icon(BitmapDescriptorFactory.fromView(view))
						.draggable(true));
				marker.showInfoWindow();
				markerBean=new MarkerBean();
				markerBean.setId(mapSearchBeans.get(j).getUF_Fid());
				markerBean.setMarker(marker.getPeriod());
				markerBean.setMid(mapSearchBeans.get(j).getMaxMid());
				markerBean.setCursorRow(mapSearchBeans.get(j).getCursorRow());
				markerBean.setName(mapSearchBeans.get(j).getUF_Fname());
				markerBeans.add(markerBean);
				
				
			}
		}
		
	}

	/**
	 * Adds one marker with an empty item_map view at latlng, without recording a MarkerBean for
	 * it.
	 */
	public void drawMarkers() {
		 
		View view = View.inflate(this, R.layout.item_map, null);
		
		Marker marker =aMap.addMarker(new MarkerOptions()
				                        .position(latlng)
				                        .icon(BitmapDescriptorFactory.fromView(view))
				                        .draggable(true));
		marker.showInfoWindow();
	 
	}
	
	//点击事件
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Collects every MarkerBean with the clicked marker's period. Because markerBeans grows on
		// every redraw and periods restart at 1, several entries can match; the last one, from the
		// most recent draw, is used.
		List<String> strs=new ArrayList<String>();
		List<String> strs_dot=new ArrayList<String>();
		List<String> sts_mid=new ArrayList<String>();
		List<String> strs_name=new ArrayList<String>();
		for (int i = 0; i < markerBeans.size(); i++) {
			if (marker.getPeriod()==markerBeans.get(i).getMarker()) {
				strs.add(markerBeans.get(i).getId());
				strs_dot.add(String.valueOf(markerBeans.get(i).getCursorRow()));
				sts_mid.add(String.valueOf(markerBeans.get(i).getMid()));
				strs_name.add(markerBeans.get(i).getName());
			}
		}
		Intent intent= new Intent(this,MapDetailActivity.class);
		// With no match the lists are empty, these indexes are -1, and the get calls below throw.
		int lastId = strs.size()-1;

		int lastRow = strs_dot.size()-1;
		int lastMid = sts_mid.size()-1;
		int lastName = strs_name.size()-1;
		// For this one fixed name the detail screen gets fid "1" instead of the factory's own id.
		if(strs_name.get(lastName).equals("浙江荣盛")){
		    intent.putExtra("fid", "1");
		}else{
		    intent.putExtra("fid", strs.get(lastId));
		}
		//在点击的时候更新数据
		mCursor.moveToPosition(Integer.valueOf(strs_dot.get(lastRow)));
		MAP_ID = mCursor.getInt(0);

		ssfid=strs.get(lastId);
		ssmid=sts_mid.get(lastMid);



		// Stores the current maxMid with flag "0", so on the next draw column 2 matches and column
		// 3 hides the dot.
		update(ssfid, ssmid, "0");

		// Request code 1000; onActivityResult reloads the map on return, which shows the cleared
		// dot.
		startActivityForResult(intent, 1000);

		// Returning false leaves the map's default marker click handling in place.
		return false;
	}
	/**
	 * Bounces the given marker down from 100 pixels above Constants.XIAN to XIAN over 1500 ms.
	 */
	public void jumpPoint(final Marker marker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        Point startPoint = proj.toScreenLocation(Constants.XIAN);
        // The offset is in screen pixels and is converted back to a map position, so the drop
        // height looks the same at any zoom.
        startPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
          @Override
          public void run() {
            long elapsed = SystemClock.uptimeMillis() - start;
            // Fraction of the 1500 ms elapsed, passed through the bounce curve; e.g. at 750 ms the
            // input is 0.5.
            float t = interpolator.getInterpolation((float) elapsed / 1500);
            // Linear blend between the two points: t of 0 gives the start and t of 1 gives XIAN.
            double lng = t * Constants.XIAN.longitude + (1 - t)
                    * startLatLng.longitude;
            double lat = t * Constants.XIAN.latitude + (1 - t)
                    * startLatLng.latitude;
            marker.setPosition(new LatLng(lat, lng));
            aMap.invalidate();// 刷新地图
			// 如果没有完成就隔一段时间再执行
            if (t < 1.0) {
              handler.postDelayed(this, 16);
            }
          }
        });
      }
	
	/*
	 * 监听点击infowindow窗口事件回调
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {
		System.out.println("onInfoWindowClick");
		ToastUtil.show(MapActivity.this, "你点击了infoWindow窗口" + marker.getTitle());
	}

	/*
	 * 监听拖动marker时事件回调
	 */
	@Override
	public void onMarkerDrag(Marker marker) {
		System.out.println("onMarkerDrag");
		String curDes = marker.getTitle() + "拖动时当前位置:(lat,lng)\n("
				+ marker.getPosition().latitude + "," + marker.getPosition().longitude
				+ ")";
		
	}

	/*
	 * 监听拖动marker结束事件回调
	 */
	@Override
	public void onMarkerDragEnd(Marker marker) {

	}

	/*
	 * 监听开始拖动marker事件回调
	 */
	@Override
	public void onMarkerDragStart(Marker marker) {

	}

	/*
	 * 监听amap地图加载成功事件回调
	 */
	@Override
	public void onMapLoaded() {
		// 设置所有maker显示在视角范围内
		LatLngBounds bounds = new LatLngBounds.Builder()
				.include(Constants.XIAN).include(Constants.CHENGDU)
				.include(latlng).include(Constants.ZHENGZHOU)
				.include(Constants.BEIJING).build();
		// The bounds hold four fixed cities plus latlng; the 13 here is padding in pixels, not a
		// zoom level.
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 13));
	}

	//自定义infowindow弹窗样式
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
	
	/*
	 * 得到数据
	 */
	@SuppressWarnings("unused")
	private void getMapContent(){
		// Full factory list with no filters, sent with an empty parameter string.
		String url = "http://203.0.113.10/index.php/Home/MapInfo/getFactoryPositionAll";
		String param = "";
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		
		
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					// The old list is dropped and ssType reset, so this response replaces any
					// search view.
					mapBeans.clear();
					ssType="fu";
					JSONObject json = new JSONObject(content);
					// A JSONException ends the callback after mapBeans has been cleared but before
					// the map is, so the old markers stay on screen.
					String error = json.getString("error");
					String msg = json.getString("msg");
					JSONObject jsonObject = new JSONObject(msg);
					String factoryInfo = jsonObject.getString("factoryInfo");
					JSONArray jsonArray = new JSONArray(factoryInfo);
					
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String UF_Fid = jsonObjarry.getString("UF_Fid");
						UF_Fname = jsonObjarry.getString("UF_Fname");
						maxMid = jsonObjarry.getString("maxMid");
						String FI_Industry = jsonObjarry.getString("FI_Industry");
						String FI_Property = jsonObjarry.getString("FI_Property");
						String FI_Longitude = jsonObjarry.getString("FI_Longitude");
						String FI_Latitude = jsonObjarry.getString("FI_Latitude");
						String Count = jsonObjarry.getString("Count");
						
						System.out.println("name ::"+UF_Fname+".."+"id ::"+UF_Fid);
						IsRed = jsonObjarry.getString("isRed");
						
						mapBean=new MapBean();
						mapBean.setUF_Fid(UF_Fid);
						mapBean.setUF_Fname(UF_Fname);
						mapBean.setFI_Industry(FI_Industry);
						mapBean.setFI_Property(FI_Property);
						mapBean.setFI_Longitude(FI_Longitude);
						mapBean.setFI_Latitude(FI_Latitude);
						mapBean.setCount(Count);
						mapBean.setIsRed(IsRed);
						mapBean.setMaxMid(maxMid);
						// The array index is this factory's cursor row, used both for the dot lookup and
						// when a marker is clicked.
						mapBean.setCursorRow(i);
						mapBeans.add(mapBean);
						
						// The in-memory flag does not change inside the loop, so on the first load
						// of a day every factory gets a row in array order; that order is why row
						// i belongs to factory i.
						if (sscount.equals("0")||sscount.equals("")||sscount.equals("null")) {
							System.out.println("判断sscount");
							// Each row starts from the server's red flag, so the table begins in
							// the state the server reported.
							if (IsRed.equals("1")) {
								add(UF_Fid, maxMid, "1");
								System.out.println("name：：："+UF_Fname+"//有点红");
							}else{
								add(UF_Fid, maxMid, "0");
							}
							SharedPreferences.Editor numEditor = sp_count.edit();
							numEditor.putString("sscount", "1");
							numEditor.commit();
						}
						
					}
					// The flag in memory follows the saved one, so a reload writes no second set of rows.
					sscount = sp_count.getString("sscount", sscount);
					System.out.println("mapBeans.size() = "+mapBeans.size());
					
					//清除地图上的数据
					aMap.clear();
					aMap=mapView.getMap();
					setUpMap();

        			//添加数据
					addMarkersToMap();
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {

			}
		});
	}
	/*
	 * 得到banner
	 */
	private void getBanner(){
		// Banner request; each entry in the response is appended to mapImageBeans.
		String url = "http://203.0.113.10/index.php/Home/Advertisement/getOneImgForMapPhoto";
		String param="";
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					String error = json.getString("error");
					String msg = json.getString("msg");
					JSONArray jsonArray = new JSONArray(msg);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String A_JumpUrl = jsonObjarry.getString("A_JumpUrl");
						String A_Describe = jsonObjarry.getString("A_Describe");
						String A_Img = jsonObjarry.getString("A_Img");
						String A_Id = jsonObjarry.getString("A_Id");
						
						mapImageBean=new MapImageBean();
						mapImageBean.setA_Describe(A_Describe);
						mapImageBean.setA_Id(A_Id);
						mapImageBean.setA_Img(A_Img);
						mapImageBean.setA_JumpUrl(A_JumpUrl);
						mapImageBeans.add(mapImageBean);
						
					}
					if (mapImageBeans.size()>0) {
						
						String bannerUrl=mapImageBeans.get(0).getA_Img();
						System.out.println("地图广告url >>> "+bannerUrl);
						// Only the first banner is shown, loaded into the view by BitmapUtils.
						bitmapUtils.display(mImageBanner, bannerUrl);
					}
					

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {

			}
		});
	}
	/**
	 * Loads the cities of the province in DQID into cityBeans for the second list.
	 */
	private void getdiqu() {
		// The city list is emptied and redrawn before the request, so the old province's cities
		// disappear at once.
		cityBeans.clear();
		dq2Adapter.notifyDataSetChanged();
		String url = "http://203.0.113.10/index.php/Home/MapInfo/getCityByPid";
		String param = "pid="+DQID;// 省的id
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);

		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {

					JSONObject json = new JSONObject(content);
					String error = json.getString("error");
					String msg = json.getString("msg");
					JSONArray jsonArray = new JSONArray(msg);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						
						String C_Longitude= jsonObjarry.getString("C_Longitude");
						String C_Latitude= jsonObjarry.getString("C_Latitude");
						String C_Name= jsonObjarry.getString("C_Name");
						String C_Id= jsonObjarry.getString("C_Id");
						String C_ParentId= jsonObjarry.getString("C_ParentId");
						
						cityBean=new CityBean();
						cityBean.setC_Id(C_Id);
						cityBean.setC_Latitude(C_Latitude);
						cityBean.setC_Longitude(C_Longitude);
						cityBean.setC_Name(C_Name);
						cityBean.setC_ParentId(C_ParentId);
						cityBeans.add(cityBean);
					}
					// A bad entry throws into the catch, so the cities before it stay in cityBeans
					// but the list is not redrawn.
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
	/*
	 * 搜索和筛选
	 */
	private void getSelect() {// 搜索
		// Builds the query from Type and runs it; the results replace mapSearchBeans and are drawn
		// as "zi" markers.
		String url = "http://203.0.113.10/index.php/Home/MapInfo/getFactoryPositionByAreaAndOtherCondition";
		// Every variant sends Aidd. For example, Type 2 with Aidd "330", HYID "15" and an empty
		// XZID gives "aid=330&industry=15&property=".
		if (Type==1) {
			param = "aid="+Aidd+"&keyword="+mEdit.getText().toString();//关键字搜索
			System.out.println("Aid >> "+Aidd+"--keyword >> "+mEdit.getText().toString());
		}else if(Type==2){
			param = "aid="+Aidd+"&industry="+HYID+"&property="+XZID;
			System.out.println("Aid >> "+Aidd+"--ind >> "+HYID+"--pro >> "+XZID);
		}else if (Type==3) {
			param = "aid="+Aidd+"&property="+XZID+"&industry="+HYID;
			System.out.println("Aid >> "+Aidd+"--ind >> "+HYID+"--pro >> "+XZID);
		}else if (Type==4) {
			param = "aid="+Aidd;
			System.out.println("Aid >> "+Aidd);
		}
		
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);

		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {
				try {
				
					JSONObject json = new JSONObject(content);
					String error = json.getString("error");
					String msg = json.getString("msg");
					mapSearchBeans.clear();
					// Switches addMarkersToMap to the mapSearchBeans list. mapBeans and the cursor are
					// left as they were, because zi entries use them for their dots.
					ssType="zi";
					JSONObject jsonObject = new JSONObject(msg);
					String factoryInfo = jsonObject.getString("factoryInfo");
					JSONArray jsonArray = new JSONArray(factoryInfo);
					
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String UF_Fid = jsonObjarry.getString("UF_Fid");
						String UF_Fname = jsonObjarry.getString("UF_Fname");
						String FI_Industry= jsonObjarry.getString("FI_Industry");
						String FI_Property= jsonObjarry.getString("FI_Property");
						String FI_Longitude= jsonObjarry.getString("FI_Longitude");
						String FI_Latitude= jsonObjarry.getString("FI_Latitude");
						String Count= jsonObjarry.getString("Count");
						String IsRed= jsonObjarry.getString("isRed");
						String maxMid= jsonObjarry.getString("maxMid");
						
						mapSearchBean=new MapSearchBean();
						mapSearchBean.setUF_Fid(UF_Fid);
						mapSearchBean.setUF_Fname(UF_Fname);
						mapSearchBean.setFI_Industry(FI_Industry);
						mapSearchBean.setFI_Property(FI_Property);
						mapSearchBean.setFI_Longitude(FI_Longitude);
						mapSearchBean.setFI_Latitude(FI_Latitude);
						mapSearchBean.setCount(Count);
						mapSearchBean.setIsRed(IsRed);
						mapSearchBean.setMaxMid(maxMid);
						mapSearchBeans.add(mapSearchBean);
					
					}
					// Types 1 and 2 also reset the select toggle; types 3 and 4 only hide the
					// panels.
					if(Type == 1){
						selectType = 0;
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					}else if(Type == 2){
						selectType = 0;
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					}else if (Type == 3) {
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					}else if (Type == 4) {
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					}
					System.out.println("mapSearchBeans.size >>> "+mapSearchBeans.size());
					//清除地图上的数据
					aMap.clear();
					aMap=mapView.getMap();
					setUpMap();
					//添加数据
					addMarkersToMap();
					// Made visible again after the redraw, so the filter bar stays on screen with
					// the results.
					mLayoutSelect.setVisibility(View.VISIBLE);
					Toast.makeText(MapActivity.this, "已搜索到"+mapSearchBeans.size()+"个公司", Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				// The toast is shown for any failure code.
				Toast.makeText(MapActivity.this, "暂无公司相关信息", Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Rounds to one decimal through format and parse. For example 12.345 becomes "12.3" and then
	 * 12.3. DecimalFormat rounds half-even, so 0.25 becomes 0.2. The US symbols keep '.' as the
	 * decimal separator that parseDouble needs.
	 */
	public double changeDouble(Double dou) {
		NumberFormat nf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));// 保留一位小数
		return Double.parseDouble(nf.format(dou));
	}
	/**
	 * Started from the first map load; the field keeps a reference to the running timer.
	 */
	private TimeCount time;
	/**
	 * One-shot delay before the first factory fetch; onTick does nothing.
	 */
	class TimeCount extends CountDownTimer{
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}
		@Override
		public void onFinish() {// 计时完毕时触发
			System.out.println("计时3秒触发getMapContent");
			getMapContent();
		}
		@Override
		public void onTick(long millisUntilFinished){// 计时过程显示
			
		}
	}
//listView
	private class DQAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public DQAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// The count is rebuilt from the province array on each call.
			return getDQData().size();
		}
		@Override
		public Object getItem(int position) {
			// getItem and getItemId return placeholders; rows act only through their click
			// listeners.
			return null;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		/**
		 * Recycles rows through ViewHolder tags; the listener is set on every bind, so it refers
		 * to the row currently shown.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// 加载item_text作为ListView中的一项
              convertView = mInflater.inflate(R.layout.item_text, null);
              holder = new ViewHolder();
              holder.text = (TextView) convertView.findViewById(R.id.text);
              convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(getDQData().get(position).get("name").toString());
			final ViewHolder holder1 = holder;
			holder.text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped province name is turned into its id through China.getProvice,
					// then that province's cities are requested.
					DQID = String.valueOf(China.getProvice(holder1.text.getText().toString()));
					getdiqu();
				}
			});
			return convertView;
		}
	}
	private class DQ2Adapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public DQ2Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return getDQ2Data().size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// 加载item_text作为ListView中的一项
              convertView = mInflater.inflate(R.layout.item_text, null);
              holder = new ViewHolder();
              holder.text = (TextView) convertView.findViewById(R.id.text);
              convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(getDQ2Data().get(position).get("name").toString());
			holder.text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The city id becomes the area for all later queries and for the list screen,
					// and then an area-only search runs.
					Aidd =  getDQ2Data().get(position).get("id").toString();
					Type=4;
					getSelect();
					// The camera moves only when the filter panel, not the search bar, was the
					// last one opened.
					if (dianjiType == 1) {
					double lat=Double.valueOf(getDQ2Data().get(position).get("lat").toString());
					double lon=Double.valueOf(getDQ2Data().get(position).get("lon").toString());
					LatLng latlng =new LatLng(lat, lon);
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 13));
					}
				}
			});
			return convertView;
		}
	}
	private class HYAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public HYAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return getHYData().size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// 加载item_text作为ListView中的一项
              convertView = mInflater.inflate(R.layout.item_text, null);
              holder = new ViewHolder();
              holder.text = (TextView) convertView.findViewById(R.id.text);
              convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(getHYData().get(position).get("name").toString());
			holder.text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id sent is the industry code of the row's group (不限 0, 原料 1, 纺织 15, 下游 24).
					HYID = String.valueOf(DataCheck.getIndustry().get(position).get("id"));
					// Industry query, which also sends the current XZID.
					Type=2;
					getSelect();
				}
			});
			return convertView;
		}
	}
	private class XZAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		public XZAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return getXZData().size();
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				// 加载item_text作为ListView中的一项
              convertView = mInflater.inflate(R.layout.item_text, null);
              holder = new ViewHolder();
              holder.text = (TextView) convertView.findViewById(R.id.text);
              convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(getXZData().get(position).get("name").toString());
			holder.text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The company type id equals the row position; e.g. the third row sends
					// property=2 and "不限" sends 0.
					XZID = String.valueOf(position);
					Type=3;
					getSelect();
				}
			});
			return convertView;
		}
	}
	/**
	 * Caches the row's text view so that recycled rows skip findViewById.
	 */
	public final class ViewHolder {
        private TextView text;
    }
	/**
	 * Shows the placeholder first, then the image file at path name if Util.findFile reports it; a
	 * file that does not decode is deleted and the placeholder kept. Without the file, the image
	 * is fetched from url asynchronously.
	 */
	public void loadHeadDrawable(AsyncImageView headView, String url, String name) {
			headView.setImageResource(R.drawable.ic_launcher);
			String fileName = name;
			File file = new File(fileName);
			if (Util.findFile(file)) {
				Bitmap head = null;
				try {
					FileInputStream is = new FileInputStream(file);
					head = BitmapFactory.decodeStream(is);
					if (is != null) {
						try {
							// Closed before the bitmap is checked, so the stream is released on
							// both paths.
							is.close();
						} catch (IOException e) {
							AppCaughtException.save(e);
						}
					}
					if (head == null) {
						file.delete();
						headView.setImageResource(R.drawable.ic_launcher);
						return;
					}
				} catch (FileNotFoundException e) {
					AppCaughtException.save(e);
				}
				headView.setImageBitmap(head);
			} else {
				headView.asyncLoadBitmapFromUrl(url);
			}
		}

	@Override
	public void onCameraChange(CameraPosition position) {
		LatLng target = position.target;
		System.out.println("移动改变：：：：："+target.latitude+"------"+target.longitude);
		
	}

	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		
	}
	/**
	 * Each write is followed by requery, so mCursor matches the table before the next draw.
	 */
	public void add(String fid,String dot,String type) {
		mMySQLiteHelper.insert(fid, dot,type);
		mCursor.requery();
	}
	/**
	 * Does nothing until a marker has been tapped, since MAP_ID is still 0.
	 */
	public void delete() {
		if(MAP_ID!=0){
			mMySQLiteHelper.delete(MAP_ID);
			mCursor.requery();
		}
	}
	/**
	 * Rewrites the row chosen in onMarkerClick; MAP_ID must be set before this is called.
	 */
	public void update(String fid,String dot,String type) {
		mMySQLiteHelper.update(MAP_ID, fid, dot,type);
		mCursor.requery();
	}
	
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
	    // Any return from request 1000, whatever the result code, reloads the full list.
	    if(requestCode==1000) 
	    { 
	               //相应的操作 
	          getMapContent();
	        
	     } 
	    super.onActivityResult(requestCode, resultCode, data); 
	} 
	/**
	 * Counts entries with this name in sqlite_master and returns whether one exists; along the way
	 * it empties the table and opens a fresh helper and cursor. If anything in the try throws, the
	 * catch still creates the helper and cursor, and the result stays false.
	 */
	public boolean tabIsExist(String tabName){
	    boolean result = false;
	    if(tabName == null){
	        return false;
	    }
	    try{
	            String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
	            mCursor=db.rawQuery(sql, new String[] {tabName.trim()});
	            if(mCursor.moveToNext()){
	                int count = mCursor.getInt(0);
	                if(count>0){
	                    result =  true;
	                }
	            }
	            
	            mMySQLiteHelper.deleteAll();
	            mMySQLiteHelper = new MySQLiteHelper(this);
				// mCursor now holds the helper's select result, replacing the count cursor opened
				// above.
				mCursor = mMySQLiteHelper.select();
	    }catch (Exception e) {
	    	mMySQLiteHelper = new MySQLiteHelper(this);
			mCursor = mMySQLiteHelper.select();
	    }
	    return result;
	}
	
}
