/*
 * Shows a paged news list from a server that the user can filter by keyword, industry, time and
 * city. Each refresh first runs GetNewsBannerAsy for the banner images, and that task always goes
 * on to start GetNewsInfoAsy. GetNewsInfoAsy reads the shared filter fields (pageNo, industryNum,
 * timeNum, search, DQID) while it runs, then either rebuilds the list adapter for page 0 or
 * appends to newsList. Every filter control sets its field and resets pageNo to 0 before asking
 * for a refresh. The city filter takes two steps: a province click looks up its id and loads that
 * province's cities into cityBeans, and a city click puts the city id in DQID and reloads the
 * news.
 */
package com.lantavik.activity.index;

import android.content.Context;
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
 * Handles its own clicks and the XListView pull-to-refresh and load-more callbacks, so all
 * requests start from this class.
 */
public class NewsActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private static final String TAG = "NewsActivity";

	/**
	 * Passed unchanged to every NewsAdapter this screen builds.
	 */
	private static final String ACYTYPE = "1";

	private LinearLayout lLayoutBack;
	private Button btnBack;
	private LinearLayout lLayoutSearch;
	private ImageView imgvSearch;
	private TextView textTopTitle;

	private XListView listVNews;

	private PopupWindow popupWindow;
	private View view;

	private NewsAdapter adapter; // 列表适配器

	/**
	 * Banner images from the last successful banner reply; they reach the list only when a page-0
	 * reply builds a new adapter.
	 */
	private List<ImageBean> imgList = new ArrayList<ImageBean>();
	/**
	 * Shared with the adapter: a page-0 reply replaces this reference and builds a new adapter,
	 * while later pages append to the same list the adapter already holds.
	 */
	private List<NewsBean> newsList = new ArrayList<NewsBean>();

	/**
	 * Zero-based page sent as "pages"; 0 means the reply replaces the list, and anything above 0
	 * means it is appended.
	 */
	private int pageNo = 0;
	private int industryNum = 0;
	/**
	 * Sent as "time"; the time popup maps item id 1 to 15, 2 to 14, 3 to 13 and 0 to 0.
	 */
	private int timeNum = 0;
	/**
	 * Only showSearch changes this, so a keyword stays in the request when other filters change.
	 */
	private String search = "";

	private BitmapUtils bitmapUtils;

	private EditText editvSearch; // 搜索

	private LinearLayout lLayoutOne;
	private LinearLayout lLayoutTwo;
	private LinearLayout lLayoutThree;
	/**
	 * Province names, filled in onCreate; DQAdapter reads this array on every call instead of
	 * copying it, so filling it after the adapter is attached still works.
	 */
	private String[] arr = {};
	/**
	 * After a province click this holds that province's id, used as the pid for the city query;
	 * after a city click it holds the city id, sent as "area". Every filter button clears it.
	 */
	private String DQID="";
	private LinearLayout diqu_list_layout;  //二级地区布局
	private ListView DQList;
	private DQAdapter dqAdapter;
	/**
	 * Cities of the last clicked province, cleared at the start of each getdiqu call.
	 */
	private ArrayList<CityBean> cityBeans=new ArrayList<CityBean>();
	private CityBean cityBean;
	private ListView DQ2List;
	private DQ2Adapter dq2Adapter;
	/**
	 * Toggle state for the area panel: 0 means hidden, 1 means shown.
	 */
	private int layoutType=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_layout);
		initView();
		 arr = getResources().getStringArray(R.array.provice);
		bitmapUtils = new BitmapUtils(this);
		// Load-more stays off until the first page arrives; a successful page-0 reply turns it on.
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		// The first load uses the same banner-then-news chain as refreshData, but without the
		// network check or the loading indicator.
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

		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutSearch.setVisibility(View.VISIBLE);

		lLayoutBack.setOnClickListener(this);
		lLayoutSearch.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		imgvSearch.setOnClickListener(this);
		lLayoutOne.setOnClickListener(this);
		lLayoutTwo.setOnClickListener(this);
		lLayoutThree.setOnClickListener(this);

		textTopTitle.setText(getResources().getString(R.string.s_index_btn_news)); // 标题
		diqu_list_layout =(LinearLayout) findViewById(R.id.diqu_list_layout);
		DQList =(ListView) findViewById(R.id.provice);
		dqAdapter = new DQAdapter(this);
		DQList.setAdapter(dqAdapter);
		DQ2List =(ListView) findViewById(R.id.city);
		dq2Adapter=new DQ2Adapter(this);
		DQ2List.setAdapter(dq2Adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.llayout_search_id:
		case R.id.imgv_search_id:
			showSearch();
			break;
		case R.id.llayout_type_one_id: {//地区
			selectAddress();
			break;
		}
		case R.id.llayout_type_two_id: { // 类型
			selectType();

			break;
		}
		case R.id.llayout_type_three_id: { // 时间
			selectTime();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 搜索
	 */
	private void showSearch() {
		// Opening search hides the area panel and drops the area filter.
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.public_search_layout, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		editvSearch = (EditText) view.findViewById(R.id.editv_search_id);

		editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(NetWorkUtils.isNetWork("", NewsActivity.this)){
					// IME actions can arrive with a null event, so the null check must come before
					// getKeyCode.
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
						// Only spaces are stripped, so "  " becomes "" and is rejected. Returning
						// false leaves the editor's default handling in place.
						if(v.getText().toString()==null || v.getText().toString().replaceAll(" ", "").equals("")){
							showToast("请输入关键字");
							return false;
						}
						search = v.getText().toString();
						// Empties the visible list while the new search runs.
						newsList.clear();
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						// 执行搜索
						pageNo = 0;
						// pageNo was just set to 0, so the reply replaces the list.
						refreshData(1);
						popupWindow.dismiss(); // 关闭窗口
						return true;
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
	 * 地区
	 */
	private void selectAddress() {
		DQID="";
		if(layoutType==0){
			diqu_list_layout.setVisibility(View.VISIBLE);
			layoutType=1;
		}else{
			diqu_list_layout.setVisibility(View.GONE);
			layoutType=0;
		}



	}

	/**
	 * 行业
	 */
	private void selectType() {
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ListView listVTime = (ListView) view.findViewById(R.id.listv_inptl_time_id);
		// Each industry item is a Map that carries an "id" entry.
		final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(this, DataCheck.getIndustry());
		listVTime.setAdapter(adapterIndustry);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();

				// The id is turned into text and parsed, so it must be an integer string; it goes
				// out as "industry".
				String ids = (((Map) adapterIndustry.getItem(position)).get("id") + "");
				Log.i("selectType", "--------->" + ids + "<----");
				industryNum = Integer.parseInt(ids);
				// newsList is not cleared here, so the old rows stay until the page-0 reply
				// replaces the adapter.
				pageNo = 0;
				refreshData(0);
			}
		});

		showPopWindow(lLayoutThree);
	}

	/**
	 * 时间
	 */
	private void selectTime() {
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ListView listVTime = (ListView) view.findViewById(R.id.listv_inptl_time_id);
		final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(this, DataCheck.getDataForArray(DataCheck.times));
		listVTime.setAdapter(adapterTime);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();

				String ids = (((Map) adapterTime.getItem(position)).get("id") + "");
				Log.i("selectType", "time--------->" + ids + "<----");
				// Any other id leaves timeNum at its previous value.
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
	 * Shared by all three popups; each caller builds a new PopupWindow, so the isShowing check
	 * normally passes.
	 */
	private void showPopWindow(View v) {
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		// A touch that reaches the content view itself, and is not taken by a child such as the
		// list or the edit box, closes the popup.
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				return true;
			}
		});
		if (!popupWindow.isShowing()) {
			// Lets the soft keyboard open for the search popup's edit box.
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.update();
			popupWindow.showAsDropDown(v);
		}
	}

	/**
	 * 刷新数据
	 */
	private void refreshData(int type) {
		// Every refresh fetches the banner again as well as the news. The loading indicator shown
		// here is dismissed in the banner reply and again in the news reply.
		if (NetWorkUtils.isNetWork(TAG, this)) {
			showLoading("");
			new GetNewsBannerAsy().execute((Void) null);
		} else {
			showToast("网络未连接，请连接网络重试");
		}

	}

	@Override
	public void onRefresh() {
		// The header and footer are stopped as soon as the tasks are started; the loading
		// indicator covers the wait.
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(0);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request, so going from 0 to 1 sends pages=1 and the reply is
		// appended.
		pageNo++;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	/**
	 * 获取banner展示图
	 * 
	 */
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			// The banner request sends only the fixed cid, not the filters.
			parameterMap.put("cid", "1");
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForInfoBanner", parameterMap);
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
				// Dismissed before the news request starts; GetNewsInfoAsy dismisses it again when
				// it finishes.
				dismisLoding();
				// Both the success and the error branch start the news load, and so does a reply
				// that does not parse, so a failed banner does not block the list.
				if ("0".equals(error)) {
					// imgList is replaced only on success; on an error or a parse failure the
					// earlier images are kept.
					imgList = Result.toArray(ob, ImageBean.class);
					new GetNewsInfoAsy(1).execute((Void) null);
				} else {
					new GetNewsInfoAsy(1).execute((Void) null);
					showToast(msg);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
				new GetNewsInfoAsy(1).execute((Void) null);

			}

		}
	}

	/**
	 * 获取新闻
	 * 
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {
		int mType;

		GetNewsInfoAsy(int type) {
			mType = type;
		}

		@Override
		protected String doInBackground(Void... params) {
			// The filter fields are read here on the worker thread, so they take the values
			// current when the task runs, not when it was created.
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("model", "1");
			parameterMap.put("pages", pageNo + "");
			parameterMap.put("industry", industryNum + ""); // 行业
			parameterMap.put("time", timeNum + ""); // 时间
			parameterMap.put("keyword", search); // 搜索关键字
			// This is empty unless a city has been picked since the last filter button.
			parameterMap.put("area", DQID); // 地区
			System.out.println("pages: "+pageNo);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Info/getInfoByMultipleReasonSearch", parameterMap);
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
					// A new adapter is needed on page 0 because newsList now points to a new list
					// object.
					if (pageNo == 0) {
						newsList = Result.toArray(ob, NewsBean.class);
						adapter = new NewsAdapter(NewsActivity.this, newsList, ACYTYPE);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
					} else {
						List<NewsBean> listNewsMore = Result.toArray(ob, NewsBean.class);
						// Appends to the same list object the adapter holds, so notifying the
						// adapter is enough.
						newsList.addAll(listNewsMore);

						adapter.notifyDataSetChanged();
					}
				} else if (pageNo > 0) {
					showToast("没有更多数据了");
					listVNews.setPullLoadEnable(false);
				} else {
					showToast(msg);
				}
			} catch (Exception ex) {
				// A reply that does not parse is only logged, and the list stays as it was.
				ex.printStackTrace();
			}

		}
	}
	//地区数据
	private ArrayList<HashMap<String, Object>> getDQData() {
		// Builds new maps from arr on every call; DQAdapter calls this for each getCount and each
		// getView.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i<arr.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", arr[i]);
			listItem.add(map);
		}
		return listItem;
	}
	//二级地区数据
	private ArrayList<HashMap<String, Object>> getDQ2Data() {
		// Same as getDQData but built from cityBeans, with an "id" entry the city click reads.
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i<cityBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name", cityBeans.get(i).getC_Name());
			map.put("id", cityBeans.get(i).getC_Id());
			listItem.add(map);
		}
		return listItem;
	}

	/**
	 * Row holder shared by both area adapters, which both use the item_text layout.
	 */
	public final class ViewHolder {
		private TextView text;
	}
	//根据省份Id获取城市列表
	private void getdiqu(){
		// Clearing and notifying first removes the previous province's cities while the request
		// runs.
		cityBeans.clear();
		dq2Adapter.notifyDataSetChanged();
		String url="http://203.0.113.10/index.php/Home/MapInfo/getCityByPid";
		// DQID holds the province id that the province click stored just before this call.
		String param="pid="+DQID;
		HttpSDK httpSDK= HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code)  {
				try {
					JSONObject json=new JSONObject(content);
					// getString throws JSONException if "error" is missing, which skips the whole
					// reply; the value is not compared.
					json.getString("error");
					String msg=json.getString("msg");
					// The "msg" field holds the city array as JSON text, so it is parsed a second
					// time.
					JSONArray jsonArray=new JSONArray(msg);
					for (int i=0;i<jsonArray.length();i++){
						JSONObject jsonObjarry=(JSONObject) jsonArray.opt(i);
						// A missing field throws JSONException, which ends the loop; the catch
						// only logs.
						String C_Longitude=jsonObjarry.getString("C_Longitude");
						String C_Latitude=jsonObjarry.getString("C_Latitude");
						String C_Name=jsonObjarry.getString("C_Name");
						String C_Id=jsonObjarry.getString("C_Id");
						String C_ParentId=jsonObjarry.getString("C_ParentId");
						cityBean=new CityBean();
						cityBean.setC_Id(C_Id);
						cityBean.setC_Latitude(C_Latitude);
						cityBean.setC_Longitude(C_Longitude);
						cityBean.setC_Name(C_Name);
						cityBean.setC_ParentId(C_ParentId);
						cityBeans.add(cityBean);
					}
					// Redraws the city list after all cities are added.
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
	//二级地区的Listview
	private class DQ2Adapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		public DQ2Adapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			 // Rebuilt from cityBeans on each call, so it follows the list's current size.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.text);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(getDQ2Data().get(position).get("name").toString());
			// The listener is set again on every getView, so a recycled row takes the position it
			// shows now.
			holder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The city id becomes the area filter; then page 0 is reloaded and the panel
					// is hidden.
					DQID=getDQ2Data().get(position).get("id").toString();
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
	//地区的Listview
	private class DQAdapter extends BaseAdapter
	{
		private LayoutInflater mInflater;
		public DQAdapter(Context context){
			this.mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// Equals arr.length, since getDQData builds one map per name.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.text);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(getDQData().get(position).get("name").toString());
			// A final copy so the listener can read the holder, whose text at click time is the
			// province name that row shows.
			final ViewHolder clickedHolder = holder;
			holder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					China china=new China();
					// The province id is looked up from the name shown, stored as text, and
					// becomes the pid that getdiqu sends.
					DQID=String.valueOf(china.getProvice(clickedHolder.text.getText().toString()));
					getdiqu();
				}
			});
			return convertView;
		}

	}

}
