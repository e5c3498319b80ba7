/*
 * Shows a list of companies around the user's GPS position, filtered by area, industry and
 * property, where each row opens a company detail screen. onCreate reads the coordinates and
 * filter ids from the launching intent and calls getSelect. getSelect sends the current filters,
 * rebuilds mapBeans from the response's factoryInfo array with a one-decimal distance per entry,
 * sorts it by smallest distance first and refreshes the list. The filter panels feed back into
 * getSelect by setting Aid, HYID or XZID together with the Type field, which picks how the
 * parameters are built. The province list first loads cities into cityBeans through getdiqu, and
 * every adapter rebuilds its row maps from these shared lists on each call.
 */
package com.lantavik.activity.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lantavik.Image.AsyncImageView;
import com.lantavik.Image.SetHeadImg;
import com.lantavik.activity.R;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.ui.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnClickListener: onClick dispatches on view id for the back button, the
 * filter toggle and the three filter tabs. List rows and filter entries use their own anonymous
 * listeners instead.
 */
@SuppressLint("NewApi")
public class MapListActivity extends BaseActivity implements OnClickListener {
	private Context mContext;
	private ImageView mBack,mSelect;
	private EditText mEdit;
	private LinearLayout mDiqu, mHangye, mXingzhi, mSelectLayout;
	private ListView mList;
	/**
	 * init binds this field and mSelectLayout to the same R.id.select_layout view, so hiding
	 * either one hides the filter bar.
	 */
	private LinearLayout mLayoutSelect;
	/**
	 * The company list adapter; its row count comes from mapBeans through getData.
	 */
	private Adapter adapter;
	private BitmapUtils bitmapUtils;
	/**
	 * Holds the MapBean most recently built while parsing; each response loop replaces it for
	 * every entry before adding that entry to mapBeans.
	 */
	private MapBean mapBean;
	private SetHeadImg setHeadImg = new SetHeadImg();
	private CityBean cityBean;
	private DQ2Adapter dq2Adapter;
	private Xingzhi xingzhi;
	private CompanyIndustry companyIndustry;
	private int state;
	private ArrayList<String> strs;
	/**
	 * The reference point for every distance. Both values are parsed from intent extras in
	 * onCreate and read by getSelect and by Adapter.getView.
	 */
	private double GPSlatitude, GPSlongtiude;
	/**
	 * The company entries shown in the list. getSelect clears and refills it for each response and
	 * sorts it by ascending juli. getData reads it every time a company adapter method runs.
	 */
	private ArrayList<MapBean> mapBeans = new ArrayList<MapBean>();
	/**
	 * Picks how getSelect builds its parameters. 1 is a keyword search (from onCreate and the
	 * search key), 2 follows an industry tap, 3 a property tap, and 4 a city tap, which sends aid
	 * alone. Its value when the callback runs picks the parsing branch, but all four branches
	 * parse the same way.
	 */
	int Type = 4;
	/**
	 * Kept in step with the filter bar's visibility: onClick flips it, and every getSelect success
	 * sets it back to 0 while hiding the bar.
	 */
	int selectType=0;// 0-筛选栏隐藏  1-筛选栏显示
	/**
	 * Filled from R.array.provice in onCreate before init runs, so DQAdapter already has rows when
	 * it is first attached.
	 */
	private String[] arr = new String[] {};
	private LinearLayout DQLayout, HYLayout, XZLayout;
	private ListView DQList, DQ2List, HYList, XZList;
	/**
	 * The province id that China.getProvice returns for the tapped name; getdiqu sends it as pid.
	 */
	private String DQID = "";
	/**
	 * The cities of the chosen province, filled by getdiqu and shown by DQ2Adapter. Each city
	 * keeps its C_Id, which becomes Aid when the city is tapped.
	 */
	private ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	/**
	 * The area id sent as aid. onCreate overwrites this default with the "aid" intent extra, and a
	 * city tap replaces it with that city's C_Id.
	 */
	private String Aid = "1372";
	/**
	 * The index into HYStr of the tapped industry entry, held as a string; onCreate first sets it
	 * from the "industry" extra.
	 */
	private String HYID = "";
	/**
	 * Industry labels for HYAdapter. The request sends the position, not the label, so the label
	 * repeated at indices 14 and 23 still gives two distinct values.
	 */
	private String[] HYStr = new String[] { "不限", "原料", "棉", "麻", "丝", "毛",
			"化纤", "涤纶", "锦纶", "氨纶", "丙纶", "粘胶", "碳纤维", "芳纶", "其他", "纺织", "棉纺",
			"毛纺", "纺纱", "针织", "织造", "无纺", "印染", "其他", "下游", "民用", "产业用" };
	private DQAdapter dqAdapter;
	private HYAdapter hyAdapter;
	/**
	 * The index into XZStr of the tapped property entry, held as a string; onCreate first sets it
	 * from the "property" extra.
	 */
	private String XZID = "";
	/**
	 * Property labels for XZAdapter. With 12 entries, XZID ranges from "0" to "11".
	 */
	private String[] XZStr = new String[] { "不限", "生产", "贸易", "工贸", "行政", "事业",
			"物流", "金融", "证券", "服务", "媒体", "其他" };
	private XZAdapter xzAdapter;
	/**
	 * Results returned by the distance comparators: a smaller juli returns DOWM and sorts first,
	 * which gives ascending order.
	 */
	private static final int UP = 1;
	private static final int DOWM = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_list_layout);
		// Must run before init, because init attaches DQAdapter, whose row count is arr.length.
		arr=getResources().getStringArray(R.array.provice);
		// init binds mEdit, which getSelect reads for the keyword, so init has to run before
		// getSelect.
		init();
		// The launching intent must carry both coordinates as numeric strings. Double.valueOf
		// throws NumberFormatException for malformed text and NullPointerException when the extra
		// is missing.
		GPSlatitude = Double.valueOf(getIntent().getStringExtra("GPSlatitude"));
		GPSlongtiude = Double.valueOf(getIntent().getStringExtra("GPSlongtiude"));
		XZID=getIntent().getStringExtra("property");
		HYID=getIntent().getStringExtra("industry");
		Aid=getIntent().getStringExtra("aid");
		// With Type 1, the first request sends aid, the current search text, and the industry and
		// property taken from the intent.
		Type=1;
		getSelect();
		// The list adapter is created here. getSelect's success callback calls
		// adapter.notifyDataSetChanged, so adapter must be assigned before that callback runs.
		mList = (ListView) findViewById(R.id.list);
		adapter = new Adapter(this);
		mList.setAdapter(adapter);
	}

	/**
	 * Binds the views and attaches the click listeners and the four filter adapters; onCreate must
	 * call it before anything uses these fields.
	 */
	public void init() {
		mLayoutSelect = (LinearLayout) findViewById(R.id.select_layout);
		mSelectLayout=(LinearLayout) findViewById(R.id.select_layout);
		mDiqu = (LinearLayout) findViewById(R.id.diqu);
		mHangye = (LinearLayout) findViewById(R.id.hangye);
		mXingzhi = (LinearLayout) findViewById(R.id.xingzhi);
		mBack = (ImageView) findViewById(R.id.back);
		mSelect = (ImageView) findViewById(R.id.select);
		mEdit = (EditText) findViewById(R.id.editv_map_list_search_top_id);
		// onKey is a field initialiser, so it already exists when init attaches it.
		mEdit.setOnEditorActionListener(onKey);
		mBack.setOnClickListener(this);
		mSelect.setOnClickListener(this);
		mSelectLayout.setOnClickListener(this);
		mDiqu.setOnClickListener(this);
		mHangye.setOnClickListener(this);
		mXingzhi.setOnClickListener(this);

		// The province list (DQList) and the city list (DQ2List) both sit inside DQLayout, which
		// the diqu tab shows.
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

	// 行业  list
	private ArrayList<HashMap<String, Object>> getHYData() {
		// Builds a fresh list of single-key maps on every call. The adapters call it from getCount
		// and getView, so nothing is cached.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < HYStr.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", HYStr[i]);
			listItem.add(map);
		}
		return listItem;
	}

	// 地区 list
	private ArrayList<HashMap<String, Object>> getDQData() {
		// Same shape as getHYData, built over arr; the result is empty when the province array
		// resource is empty.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < arr.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", arr[i]);
			listItem.add(map);
		}
		return listItem;
	}


	// 地区二级 list
	private ArrayList<HashMap<String, Object>> getDQ2Data() {
		// Each map also carries the city's C_Id under "id", which DQ2Adapter turns into Aid on
		// tap. An empty cityBeans gives an empty list.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < cityBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", cityBeans.get(i).getC_Name());
			map.put("id", cityBeans.get(i).getC_Id());
			listItem.add(map);
		}
		return listItem;
	}

	// 性质 list
	private ArrayList<HashMap<String, Object>> getXZData() {
		// Same shape as getHYData, built over XZStr.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < XZStr.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", XZStr[i]);
			listItem.add(map);
		}
		return listItem;
	}

	// 企业 list
	private ArrayList<HashMap<String, Object>> getData() {
		// Copies each MapBean into a map keyed by field name, in mapBeans order, which is the
		// distance sort order. Adapter.getView reads values back by these keys, so any key renamed
		// here must also change there.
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
			map.put("juli", mapBeans.get(i).getJuli());
			map.put("FI_HeadImg", mapBeans.get(i).getFI_HeadImg());
			listItem.add(map);
		}
		return listItem;
	}

	// 		请求全部企业位置

	private void getMapContent() {
		// Requests every company position for Aid. Entries here get maxMid but no juli or
		// FI_HeadImg, and they are appended to mapBeans rather than replacing it.
		String url = "http://203.0.113.10/index.php/Home/MapInfo/getFactoryPositionAll";
		String param = "Aid=" + Aid;
		System.out.println("param >>>" + param);
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(MapListActivity.this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					String error = json.getString("error");
					String msg = json.getString("msg");
					JSONObject jsonObject = new JSONObject(msg);
					String factoryInfo = jsonObject.getString("factoryInfo");
					JSONArray jsonArray = new JSONArray(factoryInfo);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String UF_Fid = jsonObjarry.getString("UF_Fid");
						String UF_Fname = jsonObjarry.getString("UF_Fname");
						String FI_Industry = jsonObjarry
								.getString("FI_Industry");
						String FI_Property = jsonObjarry
								.getString("FI_Property");
						String FI_Longitude = jsonObjarry
								.getString("FI_Longitude");
						String FI_Latitude = jsonObjarry
								.getString("FI_Latitude");
						String Count = jsonObjarry.getString("Count");
						String IsRed = jsonObjarry.getString("isRed");
						String maxMid = jsonObjarry.getString("maxMid");
						mapBean = new MapBean();

						mapBean.setUF_Fid(UF_Fid);
						mapBean.setUF_Fname(UF_Fname);
						mapBean.setFI_Industry(FI_Industry);
						mapBean.setFI_Property(FI_Property);
						mapBean.setFI_Longitude(FI_Longitude);
						mapBean.setFI_Latitude(FI_Latitude);
						mapBean.setCount(Count);
						mapBean.setIsRed(IsRed);
						mapBean.setMaxMid(maxMid);
						mapBeans.add(mapBean);

						// The filter bar and all three panels are hidden inside the loop, so this
						// only happens when the array has at least one entry.
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					}

					Comparator comp = new Comparator() {

						@Override
						public int compare(Object o1, Object o2) {
							int result = 0;
							MapBean p1 = (MapBean) o1;
							MapBean p2 = (MapBean) o2;
							if (Double.valueOf(p1.getJuli()) < Double
									.valueOf(p2.getJuli())) {
								result = DOWM;

							} else if (Double.valueOf(p1.getJuli()) == Double
									.valueOf(p2.getJuli())) {
								result = 0;

							}

							else if (Double.valueOf(p1.getJuli()) > Double
									.valueOf(p2.getJuli())) {
								result = UP;

							}
							return result;
						}
					};
					Collections.sort(mapBeans, comp);

					// Success ends with a toast; unlike getSelect, this path calls no
					// notifyDataSetChanged.
					Toast.makeText(MapListActivity.this, "成功", Toast.LENGTH_SHORT)
							.show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String content, int code) {
				// The failure content string is shown to the user unchanged.
				Toast.makeText(MapListActivity.this, content, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}
	// 	点击事件

	@Override
	public void onClick(View v) {
		// Each tab shows its own panel and hides the other two, so after a tab tap at most one of
		// DQLayout, HYLayout and XZLayout is visible.
		switch (v.getId()) {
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
		case R.id.back:
			finish();
			break;
		case R.id.select:
			// The toggle trusts selectType to mirror the bar's visibility, which depends on
			// getSelect resetting it to 0 whenever it hides the bar.
			if(selectType==0){
				mSelectLayout.setVisibility(View.VISIBLE);
				selectType=1;
			}else if(selectType==1){
				mSelectLayout.setVisibility(View.GONE);
				selectType=0;
			}
		default:
			break;
		}
	}

	// 取1位小数

	public double changeDouble(Double dou) {
		// Locale.US forces a '.' separator so that Double.parseDouble can read the text back. The
		// "0.0" pattern keeps one decimal using DecimalFormat's default half-even rounding. For
		// example, 3.14159 gives "3.1", 2.96 gives "3.0", and 0.25 gives "0.2".
		NumberFormat nf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(Double.parseDouble(nf.format(dou)));
	}

	public void loadHeadDrawable(AsyncImageView headView, String url,String name) {
		// The launcher icon is set first, so the view shows this placeholder until a picture
		// replaces it.
		headView.setImageResource(R.drawable.ic_launcher);

		// name is the local file path to check; url is used only when no local file is found.
		String fileName = name;
		File file = new File(fileName);
		// A file that Util.findFile reports is decoded synchronously here; otherwise loading is
		// handed to AsyncImageView.asyncLoadBitmapFromUrl.
		if (Util.findFile(file)) {
			Bitmap head = null;
			try {
				FileInputStream is = new FileInputStream(file);
				head = BitmapFactory.decodeStream(is);
				if (is != null)
					try {
						is.close();
					} catch (IOException ioe) {
						AppCaughtException.save(ioe);
					}
				// A file that BitmapFactory cannot decode is deleted, and the placeholder stays in
				// place.
				if (head == null) {
					file.delete();
					headView.setImageResource(R.drawable.ic_launcher);
					return;
				}
			} catch (FileNotFoundException ex) {
				AppCaughtException.save(ex);
			}
			headView.setImageBitmap(head);
		} else {
			headView.asyncLoadBitmapFromUrl(url);
		}
	}

	// 	地图搜索列表_条件

	private void getSelect() {
		// Sends the current filters and, on success, replaces mapBeans with the response.
		String url = "http://203.0.113.10/index.php/Home/MapInfo/getFactoryPositionByAreaAndOtherCondition";
		String param = "";
		// Types 1, 2 and 3 send the same four parameters. For example, Aid "1372", an empty
		// keyword, HYID "2" and XZID "0" give "aid=1372&keyword=&industry=2&property=0". Type 4
		// sends only aid, so after a city tap the keyword, industry and property are not sent.
		if (Type == 1) {
			param = "aid=" + Aid + "&keyword=" + mEdit.getText().toString()
					+ "&industry=" + HYID + "&property=" + XZID;
		} else if (Type == 2) {
			param = "aid=" + Aid + "&keyword="+mEdit.getText().toString()+"&industry="
					+ HYID + "&property=" + XZID;
		} else if (Type == 3) {
			param = "aid=" + Aid + "&keyword="+mEdit.getText().toString()+"&industry="
					+ HYID + "&property=" + XZID;
		} else if (Type == 4) {
			param = "aid=" + Aid;
		}

		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(MapListActivity.this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					String error = json.getString("error");
					String msg = json.getString("msg");
					// Type is read when the response arrives, not when the request was sent. All
					// four branches parse identically, whichever one runs.
					if (Type == 1) {
						// Clearing first makes the list show only this response. If parsing throws
						// partway through, mapBeans keeps the entries parsed up to that point.
						mapBeans.clear();
						JSONObject jsonObject = new JSONObject(msg);
						String factoryInfo = jsonObject
								.getString("factoryInfo");
						JSONArray jsonArray = new JSONArray(factoryInfo);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray
									.opt(i);
							String UF_Fid = jsonObjarry.getString("UF_Fid");
							String UF_Fname = jsonObjarry.getString("UF_Fname");
							String FI_HeadImg = jsonObjarry.getString("FI_HeadImg");
							String FI_Industry = jsonObjarry
									.getString("FI_Industry");
							String FI_Property = jsonObjarry
									.getString("FI_Property");
							String FI_Longitude = jsonObjarry
									.getString("FI_Longitude");
							String FI_Latitude = jsonObjarry
									.getString("FI_Latitude");
							String Count = jsonObjarry.getString("Count");
							String IsRed = jsonObjarry.getString("isRed");
							double longitude = Double.valueOf(FI_Longitude);
							double latitude = Double.valueOf(FI_Latitude);
							// juli is MapDistance.getDistance divided by 1000, rounded by
							// changeDouble and stored as a string. For example, 12345.0 gives
							// 12.345, which is stored as "12.3".
							double distance = MapDistance.getDistance(
									GPSlongtiude, GPSlatitude, longitude,
									latitude) / 1000;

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
							mapBean.setIsRed(IsRed);
							mapBeans.add(mapBean);
						}
						// Resetting selectType while hiding the bar keeps the select button's
						// toggle in step with what is visible.
						selectType = 0;
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					} else if (Type == 2) {
						mapBeans.clear();
						JSONObject jsonObject = new JSONObject(msg);
						String factoryInfo = jsonObject
								.getString("factoryInfo");
						JSONArray jsonArray = new JSONArray(factoryInfo);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray
									.opt(i);
							String UF_Fid = jsonObjarry.getString("UF_Fid");
							String UF_Fname = jsonObjarry.getString("UF_Fname");
							String FI_HeadImg = jsonObjarry.getString("FI_HeadImg");
							String FI_Industry = jsonObjarry
									.getString("FI_Industry");
							String FI_Property = jsonObjarry
									.getString("FI_Property");
							String FI_Longitude = jsonObjarry
									.getString("FI_Longitude");
							String FI_Latitude = jsonObjarry
									.getString("FI_Latitude");
							String Count = jsonObjarry.getString("Count");
							String IsRed = jsonObjarry.getString("isRed");
							double longitude = Double.valueOf(FI_Longitude);
							double latitude = Double.valueOf(FI_Latitude);
							double distance = MapDistance.getDistance(
									GPSlongtiude, GPSlatitude, longitude,
									latitude) / 1000;

							mapBean = new MapBean();

							mapBean.setUF_Fid(UF_Fid);
							mapBean.setJuli(String.valueOf(changeDouble(distance)));

							mapBean.setUF_Fname(UF_Fname);
							mapBean.setFI_HeadImg(FI_HeadImg);
							mapBean.setFI_Industry(FI_Industry);
							mapBean.setFI_Property(FI_Property);
							mapBean.setFI_Longitude(FI_Longitude);
							mapBean.setFI_Latitude(FI_Latitude);
							mapBean.setCount(Count);
							mapBean.setIsRed(IsRed);
							mapBeans.add(mapBean);
						}
						selectType = 0;
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					} else if (Type == 3) {
						mapBeans.clear();
						JSONObject jsonObject = new JSONObject(msg);
						String factoryInfo = jsonObject
								.getString("factoryInfo");
						JSONArray jsonArray = new JSONArray(factoryInfo);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray
									.opt(i);
							String UF_Fid = jsonObjarry.getString("UF_Fid");
							String UF_Fname = jsonObjarry.getString("UF_Fname");
							String FI_HeadImg = jsonObjarry.getString("FI_HeadImg");
							String FI_Industry = jsonObjarry
									.getString("FI_Industry");
							String FI_Property = jsonObjarry
									.getString("FI_Property");
							String FI_Longitude = jsonObjarry
									.getString("FI_Longitude");
							String FI_Latitude = jsonObjarry
									.getString("FI_Latitude");
							String Count = jsonObjarry.getString("Count");
							String IsRed = jsonObjarry.getString("isRed");
							double longitude = Double.valueOf(FI_Longitude);
							double latitude = Double.valueOf(FI_Latitude);
							double distance = MapDistance.getDistance(
									GPSlongtiude, GPSlatitude, longitude,
									latitude) / 1000;

							mapBean = new MapBean();

							mapBean.setUF_Fid(UF_Fid);
							mapBean.setJuli(String.valueOf(changeDouble(distance)));

							mapBean.setUF_Fname(UF_Fname);
							mapBean.setFI_HeadImg(FI_HeadImg);
							mapBean.setFI_Industry(FI_Industry);
							mapBean.setFI_Property(FI_Property);
							mapBean.setFI_Longitude(FI_Longitude);
							mapBean.setFI_Latitude(FI_Latitude);
							mapBean.setCount(Count);
							mapBean.setIsRed(IsRed);
							mapBeans.add(mapBean);
						}
						selectType = 0;
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					} else if (Type == 4) {
						mapBeans.clear();
						JSONObject jsonObject = new JSONObject(msg);
						String factoryInfo = jsonObject
								.getString("factoryInfo");
						JSONArray jsonArray = new JSONArray(factoryInfo);
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObjarry = (JSONObject) jsonArray
									.opt(i);
							String UF_Fid = jsonObjarry.getString("UF_Fid");
							String UF_Fname = jsonObjarry.getString("UF_Fname");
							String FI_HeadImg = jsonObjarry.getString("FI_HeadImg");
							String FI_Industry = jsonObjarry
									.getString("FI_Industry");
							String FI_Property = jsonObjarry
									.getString("FI_Property");
							String FI_Longitude = jsonObjarry
									.getString("FI_Longitude");
							String FI_Latitude = jsonObjarry
									.getString("FI_Latitude");
							String Count = jsonObjarry.getString("Count");
							String IsRed = jsonObjarry.getString("isRed");
							double longitude = Double.valueOf(FI_Longitude);
							double latitude = Double.valueOf(FI_Latitude);
							double distance = MapDistance.getDistance(
									GPSlongtiude, GPSlatitude, longitude,
									latitude) / 1000;

							mapBean = new MapBean();
							mapBean.setJuli(String.valueOf(changeDouble(distance)));

							mapBean.setUF_Fid(UF_Fid);
							mapBean.setUF_Fname(UF_Fname);
							mapBean.setFI_HeadImg(FI_HeadImg);
							mapBean.setFI_Industry(FI_Industry);
							mapBean.setFI_Property(FI_Property);
							mapBean.setFI_Longitude(FI_Longitude);
							mapBean.setFI_Latitude(FI_Latitude);
							mapBean.setCount(Count);
							mapBean.setIsRed(IsRed);
							mapBeans.add(mapBean);
						}

						selectType = 0;
						mLayoutSelect.setVisibility(View.GONE);
						DQLayout.setVisibility(View.GONE);
						HYLayout.setVisibility(View.GONE);
						XZLayout.setVisibility(View.GONE);
					}

					// Sorts ascending by numeric juli, so "0.8" comes before "2.5". Equal values
					// return 0 because result starts at 0.
					Comparator comp = new Comparator() {

						@Override
						public int compare(Object o1, Object o2) {
							int result = 0;
							MapBean p1 = (MapBean) o1;
							MapBean p2 = (MapBean) o2;
							if (Double.valueOf(p1.getJuli()) < Double
									.valueOf(p2.getJuli())) {
								result = DOWM;

							} else if (Double.valueOf(p1.getJuli()) == Double
									.valueOf(p2.getJuli())) {
								result = 0;

							}

							else if (Double.valueOf(p1.getJuli()) > Double
									.valueOf(p2.getJuli())) {
								result = UP;

							}
							return result;
						}
					};
					Collections.sort(mapBeans, comp);
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					// Refreshing after a JSONException makes the list show whatever mapBeans now
					// holds, which may be empty after the clear.
					adapter.notifyDataSetChanged();
				}
			}

			// On failure, mapBeans and the list stay as they were.
			@Override
			public void onFailure(String content, int code) {
			}
		});
	}

	// 		地区二级搜索

	private void getdiqu() {
		// cityBeans is emptied, and dq2Adapter notified, as soon as a province is tapped, before
		// the request is sent.
		cityBeans.clear();
		dq2Adapter.notifyDataSetChanged();
		// HttpUrl.getUrl() supplies the base address, and the province id is sent as pid; for
		// example, DQID "5" sends "pid=5".
		String url = HttpUrl.getUrl() + "MapInfo/getCityByPid";
		String param = "pid" + "=" + DQID;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(MapListActivity.this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					String error = json.getString("error");
					String msg = json.getString("msg");
					// Here msg itself is the JSON array of cities, unlike the company responses,
					// where the array sits under factoryInfo.
					JSONArray jsonArray = new JSONArray(msg);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String C_Longitude = jsonObjarry
								.getString("C_Longitude");
						String C_Latitude = jsonObjarry.getString("C_Latitude");
						String C_Name = jsonObjarry.getString("C_Name");
						String C_Id = jsonObjarry.getString("C_Id");
						String C_ParentId = jsonObjarry.getString("C_ParentId");
						cityBean = new CityBean();
						cityBean.setC_Id(C_Id);
						cityBean.setC_Latitude(C_Latitude);
						cityBean.setC_Longitude(C_Longitude);
						cityBean.setC_Name(C_Name);
						cityBean.setC_ParentId(C_ParentId);
						cityBeans.add(cityBean);
					}
					// DQ2Adapter only sees the new cities after this call. On failure the city
					// list stays empty, as it was cleared before the request.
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
	
	/**
	 * Acts only on the keyboard's search action; the second parameter holds the action id despite
	 * its name. Returning true consumes the search action, while other actions return false so
	 * default handling continues.
	 */
	TextView.OnEditorActionListener onKey=
			new EditText.OnEditorActionListener() {
				public boolean onEditorAction(
			
			TextView v, int keyCode, KeyEvent event) {
		if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
			// 先隐藏键盘
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden and the search sent only while the input method is active;
			// otherwise the search action is still consumed but no request is made.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				// Type 1 sends the typed keyword along with the current aid, industry and
				// property.
				Type=1;
				getSelect();
			}
			
			return true;
		}
		return false;
	}
};
	// 企业列表 adapter
	private class Adapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public Adapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Rebuilds the whole row list from mapBeans on each call. getView does the same
			// several times per row, so the cost grows with the size of mapBeans.
			return getData().size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each row is inflated once, and its child views are cached in a ViewHolder stored as
			// the tag, then reused when the view is recycled.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_map_list, null);
				holder = new ViewHolder();
				holder.layout = (LinearLayout) convertView
						.findViewById(R.id.layout);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.maoyi = (TextView) convertView.findViewById(R.id.maoyi);
				holder.yuanliao = (TextView) convertView
						.findViewById(R.id.yuanliao);
				holder.guanzhu = (TextView) convertView
						.findViewById(R.id.guanzhu);
				holder.juli = (TextView) convertView.findViewById(R.id.juli);
				holder.image = (AsyncImageView) convertView
						.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Every key read in this method with toString must hold a non-null value in the
			// MapBean, or getView throws NullPointerException.
			final String url = getData().get(position).get("FI_HeadImg").toString();
			
			setHeadImg.loadHeadDrawable(holder.image, url);
			
			
			holder.name.setText(getData().get(position).get("UF_Fname")
					.toString());
			// FI_Industry and FI_Property must be integer strings, or Integer.valueOf throws. The
			// resulting ints go to CompanyIndustry.getIndustry and Xingzhi.getProperty for the
			// displayed labels.
			int i = Integer.valueOf(getData().get(position).get("FI_Industry")
					.toString());
			int s = Integer.valueOf(getData().get(position).get("FI_Property")
					.toString());
			holder.yuanliao.setText(CompanyIndustry.getIndustry(i));
			holder.maoyi.setText(Xingzhi.getProperty(s));
			// The shown distance is recomputed here from the row's coordinates, using the same
			// divide-by-1000 and changeDouble rounding as juli, so it matches the value the list
			// was sorted by.
			double distance = MapDistance.getDistance(
					GPSlongtiude, GPSlatitude,

					Double.valueOf(getData().get(position).get("FI_Longitude")
							.toString()),
					Double.valueOf(getData().get(position).get("FI_Latitude")
							.toString())) / 1000;
			holder.juli.setText(String.valueOf(changeDouble(distance)));

			holder.guanzhu.setText("关注: "
					+ getData().get(position).get("Count").toString() + "人");

			// A new listener is set on each bind, so a recycled row always opens the company for
			// its current position.
			holder.layout.setOnClickListener(new OnClickListener() {// 跳转到企业首页页面

				@Override
				public void onClick(View v) {
					// The company's UF_Fid is passed to CompanyDetailActivity under the "fid"
					// extra.
					String fid = getData().get(position).get("UF_Fid")
							.toString();
					Intent intent = new Intent(MapListActivity.this,
							CompanyDetailActivity.class);
					intent.putExtra("fid", fid);
					startActivity(intent);
				}
			});
			return convertView;
		}

	}

	/**
	 * The cached child views of a company row, stored as that row's tag.
	 */
	public final class ViewHolder {
		private LinearLayout layout;
		private AsyncImageView image;
		private TextView name, guanzhu, juli, maoyi, yuanliao;
	}

	// 地区 adapter

	private class DQAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public DQAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count equals arr.length.
			return getDQData().size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder11 holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder11();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder11) convertView.getTag();
			}
			holder.text.setText(getDQData().get(position).get("name")
					.toString());
			// The click reads the label from holder1 at tap time rather than by position, and
			// China.getProvice maps that label to the province id.
			final ViewHolder11 holder1 = holder;
			holder.text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					China china = new China();
					DQID = String.valueOf(china.getProvice(holder1.text
							.getText().toString()));
					// getdiqu loads that province's cities into DQ2List; no company request is
					// sent until a city is tapped.
					getdiqu();
				}
			});
			return convertView;
		}

	}

	// 地区2 adapter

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
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder11 holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder11();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder11) convertView.getTag();
			}
			holder.text.setText(getDQ2Data().get(position).get("name")
					.toString());
			holder.text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {// 根据地区Id查询

					// The tapped city's C_Id becomes Aid. Type 4 then sends only aid, so this
					// request leaves out the keyword, HYID and XZID, though those fields keep
					// their values.
					Aid = getDQ2Data().get(position).get("id").toString();
					Type = 4;
					getSelect();
				}
			});
			return convertView;
		}

	}

	/**
	 * A holder shared by the three filter adapters, which all inflate R.layout.item_text.
	 */
	public final class ViewHolder11 {
		private TextView text;
	}

	// 行业 adapter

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
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder11 holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder11();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder11) convertView.getTag();
			}
			holder.text.setText(getHYData().get(position).get("name")
					.toString());
			holder.text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is sent as the industry value: tapping the first entry sends
					// industry=0, and tapping the third sends 2.
					HYID = String.valueOf(position);
					Type = 2;
					getSelect();
				}
			});
			return convertView;
		}

	}

	// 性质 adapter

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
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder11 holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder11();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder11) convertView.getTag();
			}
			holder.text.setText(getXZData().get(position).get("name")
					.toString());
			holder.text.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position in XZStr is sent as the property value, from "0" to "11".
					XZID = String.valueOf(position);
					Type = 3;
					getSelect();
				}
			});
			return convertView;
		}

	}
	/**
	 * Orders MapBeans by juli, largest first, and treats a null or empty juli as 0.0. For juli
	 * "5.0" against "", it returns -1, which puts the 5.0 entry first.
	 */
	public class PriceHighToLowComparator implements Comparator<MapBean> {
		  public int compare(MapBean itemBean1, MapBean itemBean2) {
		    double price1 = 0.0;
		    double price2 = 0.0;
		    if(itemBean1.getJuli() != null && !"".equals(itemBean1.getJuli())) {
		      price1 = Double.parseDouble(itemBean1.getJuli());
		    }
		    if(itemBean2.getJuli() != null && !"".equals(itemBean2.getJuli())) {
		      price2 = Double.parseDouble(itemBean2.getJuli());
		    }
		    return price1 > price2 ? -1 : (price1 < price2 ? 1 : 0);
		  }
		}
	
	
}
