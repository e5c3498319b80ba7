/*
 * Shows a paged list of entries fetched from a server, filtered by a keyword, an industry, a time
 * choice and a region picked from paired province and city lists. Every reload goes through
 * refreshData, which starts GetNewsBannerAsy; when that finishes, it starts GetNewsInfoAsy, which
 * reads the shared filter fields and pageNo when it runs. Page 0 replaces the list and rebuilds
 * the adapter, while later pages append to it. Filter choices clear newsList and reset pageNo
 * before reloading, and opening any filter control or the search box clears the region id DQID.
 * Tapping a province loads its cities through HttpSDK into cityBeans, and tapping a city sets DQID
 * and reloads.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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
import com.lantavik.ui.BaseActivity;
import com.lantavik.ui.XListView;
import com.lantavik.ui.XListView.IXListViewListener;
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
 * 求购界面
 * 
 */
public class HowBuyActivity extends BaseActivity implements OnClickListener,
		IXListViewListener {
	/**
	 * Passed to NetWorkUtils.isNetWork by refreshData.
	 */
	private static final String TAG = "HowBuyActivity";
	private XListView listVNews;
	private LinearLayout lLayoutBack, lLayoutOne, lLayoutTwo, lLayoutThree,
			lLayoutSearch;
	private ImageView imgvSearch;
	private TextView textTopTitle, textTypeOne, textTypeTwo, textTypeThree;
	private Button btnBack;
	private PopupWindow popupWindow;
	private NewsAdapter adapter;
	private View view;
	private BitmapUtils bitmapUtils;
	private EditText editvSearch;
	private String search;
	/**
	 * Banners from the last successful banner request, handed to the adapter on each first-page
	 * load; a failed banner request leaves the previous banners in place.
	 */
	private List<ImageBean> imgList = new ArrayList<ImageBean>();
	/**
	 * Backs the news adapter; page 0 swaps in a new list object, and later pages append to the
	 * current one.
	 */
	private List<NewsBean> newsList = new ArrayList<NewsBean>();
	/**
	 * Zero-based page sent as "pages"; 0 means the result replaces the list, anything higher means
	 * it is appended.
	 */
	private int pageNo = 0;
	/**
	 * Id parsed from the chosen industry row and sent as "industry"; it stays 0 until a row is
	 * chosen.
	 */
	private int industryNum = 0;// 行业显示
	/**
	 * Value chosen through selectTime's mapping and sent as "time".
	 */
	private int timeNum = 0;// 时间显示

	/**
	 * Sent as "cid" by the banner request and appended as the model segment of the detail URL.
	 */
	private static final String ACYTYPE = "3";
	/**
	 * Province names read by getDQData; empty until onCreate loads the string array.
	 */
	private String[] arr = new String[] {};

	private LinearLayout diqu_list_layout;
	private ListView DQList;
	private ListView DQ2List;
	private DQAdapter dqAdapter;
	private DQ2Adapter dq2Adapter;

	/**
	 * Empty means no region filter; holds a province id while its cities load, then the chosen
	 * city id, which is sent as "area".
	 */
	private String DQID = "";

	private CityBean cityBean;
	private ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	/**
	 * 0 while the region panel is hidden and 1 while it is shown; only selectAddress toggles it.
	 */
	private int layoutType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_layout);
		initView();
		bitmapUtils = new BitmapUtils(this);

		// DQAdapter was attached in initView, before this load, but it reads arr on each getCount,
		// so it sees the names when the list lays out.
		arr = getResources().getStringArray(R.array.provice);

		// Load-more stays off until the first page arrives, and GetNewsInfoAsy turns it on.
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		listVNews.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// XListView counts its header rows in position, so they are subtracted to index
				// newsList.
				int p = position - listVNews.getHeaderViewsCount();
				// header and footer rows have no news item behind them
				if (p < 0 || p >= newsList.size()) {
					return;
				}
				Intent intent = new Intent(HowBuyActivity.this,
						NewsDetailActivity.class);
				intent.putExtra(
						"url",
						"http://203.0.113.66/index.php/Home/Index/content/id/"
								+ newsList.get(p).getId()
								+ "/model/" + ACYTYPE);
				intent.putExtra("title", newsList.get(p).getTitle());
				intent.putExtra("tel", newsList.get(p).getTel());
				intent.putExtra("contacts", newsList.get(p).getContacts());
				intent.putExtra("fid", newsList.get(p).getFid() + "");
				startActivity(intent);
			}
		});
		// The first load starts the banner task directly, without the network check and loading
		// dialog that refreshData adds.
		new GetNewsBannerAsy().execute((Void) null);
	}

	private void initView() {
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		btnBack = (Button) findViewById(R.id.btn_back_id);
		imgvSearch = (ImageView) findViewById(R.id.imgv_search_id);
		textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);
		lLayoutSearch = (LinearLayout) findViewById(R.id.llayout_search_id);
		listVNews = (XListView) findViewById(R.id.listv_news_content_id);
		lLayoutOne = (LinearLayout) findViewById(R.id.llayout_type_one_id);
		lLayoutTwo = (LinearLayout) findViewById(R.id.llayout_type_two_id);
		lLayoutThree = (LinearLayout) findViewById(R.id.llayout_type_three_id);
		textTypeOne = (TextView) findViewById(R.id.txtv_type_one_id);
		textTypeTwo = (TextView) findViewById(R.id.txtv_type_two_id);
		textTypeThree = (TextView) findViewById(R.id.txtv_type_three_id);
		// ---------------------------------------------------------------------
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutSearch.setVisibility(View.VISIBLE);

		lLayoutBack.setOnClickListener(this);
		lLayoutSearch.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutOne.setOnClickListener(this);
		lLayoutTwo.setOnClickListener(this);
		lLayoutThree.setOnClickListener(this);
		imgvSearch.setOnClickListener(this);

		textTopTitle
				.setText(getResources().getString(R.string.s_index_btn_buy));

		diqu_list_layout = (LinearLayout) findViewById(R.id.diqu_list_layout);

		DQList = (ListView) findViewById(R.id.provice);

		dqAdapter = new DQAdapter(HowBuyActivity.this);
		DQList.setAdapter(dqAdapter);

		DQ2List = (ListView) findViewById(R.id.city);

		dq2Adapter = new DQ2Adapter(HowBuyActivity.this);
		DQ2List.setAdapter(dq2Adapter);

	}

	@Override
	public void onClick(View v) {
		// The back layout and the back button both close the screen; the search layout and the
		// search icon both open the search popup.
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.llayout_type_one_id:
			selectAddress();
			break;
		case R.id.llayout_type_two_id:
			selectType();
			break;
		case R.id.llayout_type_three_id:
			selectTime();
			break;
		case R.id.llayout_search_id:
		case R.id.imgv_search_id:
			showSearch();
			break;
		default:
			break;
		}
	}

	/**
	 * Each call inflates a new popup and replaces the popupWindow and view fields. A search runs
	 * on the IME search action or the Enter key.
	 */
	private void showSearch() {
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.public_search_layout, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		editvSearch = (EditText) view.findViewById(R.id.editv_search_id);

		editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editvSearch.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The network is checked before the action id, so any editor action while offline
				// shows the toast.
				if (NetWorkUtils.isNetWork("", HowBuyActivity.this)) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						// Only spaces are stripped, so "   " is rejected, but text made of other
						// whitespace passes.
						if (v.getText().toString() != null
								&& !v.getText().toString().replaceAll(" ", "")
										.equals("")) {
							// The raw text, spaces included, is kept and later sent as both
							// "search" and "keyword".
							search = v.getText().toString();
							// Clearing and notifying first removes the old rows at once, and
							// pageNo 0 makes the coming result replace the list.
							newsList.clear();
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							pageNo = 0;
							refreshData(1);
							return true;
						} else {
							showToast("请输入关键字");
							return false;
						}
					}
				} else {
					showToast("~网络未连接，请连接网络重试~");
				}
				return false;
			}
		});
		showPopWindow(lLayoutSearch);
	}

	/**
	 * Toggles the region panel through layoutType, and clears DQID even when opening it, so the
	 * next reload runs without an area filter.
	 */
	private void selectAddress() {
		DQID = "";
		if (layoutType == 0) {
			diqu_list_layout.setVisibility(View.VISIBLE);
			layoutType = 1;
		} else {
			diqu_list_layout.setVisibility(View.GONE);
			layoutType = 0;
		}
	}

	/**
	 * Lists the industries from DataCheck.getIndustry in a popup anchored under the second filter
	 * control; choosing a row sets industryNum and reloads page 0.
	 */
	private void selectType() {
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(
				R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ListView listVTime = (ListView) view
				.findViewById(R.id.listv_inptl_time_id);

		final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(
				this, DataCheck.getIndustry());
		listVTime.setAdapter(adapterIndustry);
		listVTime.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				// The "" + concatenation turns the map value of any type into text; a non-numeric
				// id makes the parseInt call below throw NumberFormatException.
				String ids = "" + ((Map) adapterIndustry.getItem(position)).get("id");
				Log.i("selectType", "--------->" + ids + "<----");
				industryNum = Integer.parseInt(ids);
				newsList.clear();
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				pageNo = 0;
				refreshData(0);
			}
		});
		showPopWindow(lLayoutTwo);
	}

	/**
	 * Reuses the industry popup's layout and list id, filled with the DataCheck.times choices
	 * instead.
	 */
	private void selectTime() {
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(
				R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		ListView listVTime = (ListView) view
				.findViewById(R.id.listv_inptl_time_id);

		final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(this,
				DataCheck.getDataForArray(DataCheck.times));
		listVTime.setAdapter(adapterTime);
		listVTime.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				String ids = "" + ((Map) adapterTime.getItem(position)).get("id");
				// Maps each row id to the value sent as "time": row "2" sends 14 and row "0" sends
				// 0; any other id leaves timeNum unchanged.
				if (ids.equals("1")) {
					timeNum = 15;
				} else if (ids.equals("2")) {
					timeNum = 14;
				} else if (ids.equals("3")) {
					timeNum = 13;
				} else if (ids.equals("0")) {
					timeNum = 0;
				}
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
	 * The popup drops down under the tapped control, and any touch that reaches its content view
	 * dismisses it and is consumed.
	 */
	private void showPopWindow(View view) {
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				return true;
			}
		});
		if (!popupWindow.isShowing()) {
			// Focusable with INPUT_METHOD_NEEDED lets the search box take the soft keyboard;
			// update applies these flags before the popup is shown.
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.update();
			popupWindow.showAsDropDown(view);
		}
	}

	/**
	 * The type argument is not read here. The request sends the current pageNo with the current
	 * filters.
	 */
	private void refreshData(int type) {
		// Offline, only a toast appears, so a list the caller just cleared stays empty.
		if (NetWorkUtils.isNetWork(TAG, this)) {
			showLoading("");
			// The banner task starts GetNewsInfoAsy when it finishes.
			new GetNewsBannerAsy().execute((Void) null);
		} else {
			showToast("网络未连接，请连接网络重试");
		}
	}

	/**
	 * Pull-down reloads page 0 without clearing newsList, so the old rows stay until the new page
	 * replaces them; the header closes at once while the tasks still run.
	 */
	@Override
	public void onRefresh() {
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(0);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// pageNo advances before the request; if that page returns an error, pageNo stays advanced
		// and load-more is turned off.
		pageNo++;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	/**
	 * Builds one map per province name under the key "name"; a fresh list is built on every call,
	 * so DQAdapter's getCount and getView each rebuild it from arr.
	 */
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
	 * Same shape for cityBeans, with "name" and "id"; empty until getdiqu adds cities.
	 */
	private ArrayList<HashMap<String, Object>> getDQ2Data() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < cityBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", cityBeans.get(i).getC_Name());
			map.put("id", cityBeans.get(i).getC_Id());
			listItem.add(map);
		}
		return listItem;
	}

	/**
	 * Clears the city list and refreshes its adapter first so the previous province's cities
	 * vanish while the request is pending; DQID holds the province id sent as pid.
	 */
	private void getdiqu() {
		cityBeans.clear();
		dq2Adapter.notifyDataSetChanged();
		final String url = "http://203.0.113.66/index.php/Home/MapInfo/getCityByPid"; // 地区信息
		final String param = "pid=" + DQID;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String content, int code) {

				try {
					JSONObject json = new JSONObject(content);
					// A missing "error" key throws here and ends parsing; its value does not
					// affect the result.
					json.getString("error");
					String msg = json.getString("msg");
					// The msg field holds the city array as a JSON string; each entry needs all
					// five keys, or the JSONException ends the loop with the cities parsed so far
					// kept.
					JSONArray jsonArray = new JSONArray(msg);
					JSONObject jsonObjarry;
					for (int i = 0; i < jsonArray.length(); i++) {
						jsonObjarry = (JSONObject) jsonArray.opt(i);
						String C_Longitude = jsonObjarry
								.getString("C_Longitude");
						String C_Latitude = jsonObjarry
								.getString("C_Latitude");
						String C_Name = jsonObjarry.getString("C_Name");
						String C_Id = jsonObjarry.getString("C_Id");
						String C_ParentId = jsonObjarry
								.getString("C_ParentId");
						cityBean = new CityBean();
						cityBean.setC_Id(C_Id);
						cityBean.setC_Latitude(C_Latitude);
						cityBean.setC_Longitude(C_Longitude);
						cityBean.setC_Name(C_Name);
						cityBean.setC_ParentId(C_ParentId);
						cityBeans.add(cityBean);
					}
					dq2Adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String m, int code) {
			}
		});
	}

	/**
	 * Province rows; tapping one converts its name to an id with China.getProvice, stores it in
	 * DQID and loads that province's cities.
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
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(getDQData().get(position).get("name")
					.toString());
			// The holder variable isn't final, so this copy lets the listener read the row's
			// current text; the listener is rebound on every getView, so recycled rows act on
			// their new name.
			final ViewHolder finalHolder = holder;
			holder.text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DQID = China.getProvice(finalHolder.text.getText()
							.toString()) + "";
					getdiqu();
				}
			});

			return convertView;
		}
	}

	/**
	 * Caches a row's TextView in its tag for both region adapters.
	 */
	public final class ViewHolder {
		private TextView text;
	}

	/**
	 * City rows; tapping one sets DQID to the city id, clears the list, reloads page 0 and hides
	 * the region panel.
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
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(getDQ2Data().get(position).get("name")
					.toString());
			// The listener captures the final position and is rebound on every getView, so a
			// recycled row maps to its new city.
			holder.text.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DQID = getDQ2Data().get(position).get("id").toString();
					newsList.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					pageNo = 0;
					refreshData(0);
					diqu_list_layout.setVisibility(View.GONE);
				}
			});

			return convertView;
		}
	}

	/**
	 * Fetches banner images for ACYTYPE; on success, on a server error and on a parse exception
	 * alike, onPostExecute starts GetNewsInfoAsy, so the list loads even without banners.
	 */
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("cid", ACYTYPE);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.66/index.php/Home/Advertisement/getThreeImgForInfoBanner",
					parameterMap);
			Log.i("newsjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// Dismissed once error and msg parse; GetNewsInfoAsy dismisses again when it ends,
				// which also covers the exception path.
				dismisLoding();
				if ("0".equals(error)) {
					imgList = com.lantavik.net.Result.toArray(ob, ImageBean.class);
					new GetNewsInfoAsy(1).execute((Void) null);
				} else {
					new GetNewsInfoAsy(1).execute((Void) null);
					showToast(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				new GetNewsInfoAsy(1).execute((Void) null);
			}
		}
	}

	/**
	 * Loads one page of entries with the current filters; the fields are read on the background
	 * thread when the task runs, not when it is created, and mType is stored but never read.
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {
		int mType;

		GetNewsInfoAsy(int type) {
			this.mType = type;
		}

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("search", search);
			parameterMap.put("model", "3");
			parameterMap.put("pages", pageNo + "");
			parameterMap.put("industry", industryNum + "");
			parameterMap.put("time", timeNum + "");
			parameterMap.put("keyword", search);
			parameterMap.put("area", DQID);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.66/index.php/Home/Info/getInfoByMultipleReasonSearch",
					parameterMap);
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
				if ("0".equals(error)) {
					// Page 0 replaces newsList with a new list and builds a new NewsAdapter around
					// it, since the old adapter holds the old list; load-more is turned on and the
					// banners are attached.
					if (pageNo == 0) {
						newsList = com.lantavik.net.Result.toArray(ob,
								NewsBean.class);
						adapter = new NewsAdapter(HowBuyActivity.this,
								newsList, "3");
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
					} else {
						List<NewsBean> listNewsMore = com.lantavik.net.Result
								.toArray(ob, NewsBean.class);
						// Later pages append to the same list the adapter holds, so notifying it
						// is enough.
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					}
				} else {
					// An error on a later page is treated as the end of the data; on page 0 the
					// server's msg is shown and the list keeps whatever the caller left.
					if (pageNo > 0) {
						showToast("没有更多数据了");
						listVNews.setPullLoadEnable(false);
					} else {
						showToast(msg);
					}
				}
			} catch (Exception e) {
				// Parse errors are only printed, and the list stays unchanged.
				e.printStackTrace();
			}
		}
	}
}
