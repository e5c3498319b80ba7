/*
 * Shows a paged, filterable news list with a banner on top. It offers a search popup, industry and
 * time pickers, and a two-level province/city area panel. Every load runs GetNewsBannerAsy first,
 * and that task always chains into GetNewsInfoAsy, which sends the shared fields pageNo,
 * industryNum, timeNum, search and DQID as request parameters. A response for page 0 replaces the
 * list and its adapter, while later pages are appended to newsList. Opening search, industry or
 * time, or toggling the area panel, clears DQID, so an area filter only lasts until another filter
 * is used.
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
import android.view.ViewGroup;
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
import com.lantavik.adapter.LookAdapter;
import com.lantavik.adapter.NewsPopIndustryAdapter;
import com.lantavik.adapter.NewsPopTimeAdapter;
import com.lantavik.bean.ImageBean;
import com.lantavik.bean.NewsBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.net.Result;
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

public class LookActivity extends BaseActivity implements OnClickListener,
		IXListViewListener {
	private final static String TAG = "LookActivity";
	/**
	 * Sent as "cid" to the banner request and as "model" to the list request, and also handed to
	 * LookAdapter.
	 */
	private final static String ACYTYPE = "9";
	private LinearLayout lLayoutBack, lLayoutSearch, lLayoutOne, lLayoutTwo,
			lLayoutThree;
	private Button btnBack;
	private ImageView imgvSearch;
	private TextView textTopTitle;
	private XListView listVNews;
	private PopupWindow popupWindow;
	private View view;
	private EditText editvSearch;
	private LookAdapter adapter;
	private List<ImageBean> imgList = new ArrayList<ImageBean>();
	private List<NewsBean> newsList = new ArrayList<NewsBean>();
	private BitmapUtils bitmapUtils;
	/**
	 * pageNo 0 means the first page, whose response builds a new adapter, and each load-more
	 * raises it by one. industryNum and timeNum start at 0 and are sent as they are.
	 */
	private int pageNo = 0, industryNum = 0, timeNum = 0;
	/**
	 * arr receives the province names in onCreate. DQID holds the province value while its cities
	 * load, then the city id after a city tap, and is empty when no area filter applies. search
	 * stays null until the first search and keeps its text afterwards.
	 */
	private String search, arr[] = new String[0], DQID = "";

	//-----------地区选择,二级联动---------
	private ListView DQList,DQ2List;
	private LinearLayout diqu_list_layout;
	/**
	 * Refilled by getdiqu and read by DQ2Adapter through getDQ2Data.
	 */
	private ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	private CityBean cityBean;
	private DQ2Adapter dq2Adapter;
	private DQAdapter dqAdapter;
	/**
	 * Toggled only by selectAddress to show (1) or hide (0) diqu_list_layout.
	 */
	private int layoutType = 0;//0:关闭 1:打开

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_layout);
		 
		// Must run before the listener setup below, because it assigns listVNews and the area-list
		// adapters.
		initView();
		bitmapUtils = new BitmapUtils(this);
		// DQAdapter was created in initView before arr is set, but it reads arr through getDQData
		// on every call, so the provinces appear once arr is filled.
		arr = getResources().getStringArray(R.array.provice);
		// 设置上拉刷新
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		//进入详情页面
		listVNews.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// XListView counts its header rows in position, so they are subtracted to index
				// newsList; with one header, position 3 maps to item 2.
				int p = position - listVNews.getHeaderViewsCount();
				Intent intent = new Intent(LookActivity.this,
						NewsDetailActivity.class);
				// Only the title carries content; the url extra is always empty here.
				intent.putExtra("url", "");
				intent.putExtra("title", newsList.get(p).getTitle());
				startActivity(intent);
			}

		});
		// The first load skips the network check and loading indicator that refreshData adds.
		new GetNewsBannerAsy().execute((Void) null);
	}

	// 控件初始化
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
		// 绑定监听
		lLayoutBack.setOnClickListener(this);
		lLayoutSearch.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutOne.setOnClickListener(this);
		lLayoutTwo.setOnClickListener(this);
		lLayoutThree.setOnClickListener(this);
		imgvSearch.setOnClickListener(this);
		// 设置标题
		textTopTitle.setText(getResources().getString(R.string.s_index_btn_look));
		
		// Panel that holds both lists: provinces come from arr, cities from cityBeans.
		diqu_list_layout = (LinearLayout) findViewById(R.id.diqu_list_layout);

		DQList = (ListView) findViewById(R.id.provice);
		dqAdapter = new DQAdapter(this);
		DQList.setAdapter(dqAdapter);
		
		DQ2List = (ListView) findViewById(R.id.city);
		dq2Adapter = new DQ2Adapter(this);
		DQ2List.setAdapter(dq2Adapter);
	}

	@Override
	public void onClick(View v) {
		// The back container and back button both close the screen, and the search container and
		// icon both open the search popup.
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.llayout_search_id:
		case R.id.imgv_search_id:
			// 搜索
			showSearch();
			break;
		case R.id.llayout_type_one_id:
			// 选择地区
			selectAddress();
			break;
		case R.id.llayout_type_two_id:
			// 选择行业
			selectType();
			break;
		case R.id.llayout_type_three_id:
			// 选择时间
			selectTime();
			break;
		}
	}

	// 搜索
	private void showSearch() {
		// Drops any area filter and hides the area panel before showing the popup.
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.public_search_layout, null);
		// -1 for width and height is MATCH_PARENT, so the popup covers the screen.
		popupWindow = new PopupWindow(view, -1, -1);
		editvSearch = (EditText) view.findViewById(R.id.editv_search_id);
		editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editvSearch.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// 判断网络
				if (NetWorkUtils.isNetWork("", LookActivity.this)) {
					// Accepts either the IME search action or a hardware Enter key event.
					if ((actionId == EditorInfo.IME_ACTION_SEARCH)
							|| ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
						// Rejects input that is empty once spaces are removed; for example, "  "
						// becomes "" and shows the keyword toast.
						if (null != v.getText().toString()
								&& !v.getText().toString().replaceAll(" ", "")
										.equals("")) {
							search = v.getText().toString();
							// The old rows are cleared and the adapter notified so they vanish at
							// once, and pageNo 0 makes the response install a new adapter.
							newsList.clear();
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							pageNo = 0;
							refreshData(1);
							// true consumes the editor action; false leaves it to default
							// handling.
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

	// 选择所在地区
	private void selectAddress() {
		// Runs on every toggle, so opening or closing the panel also drops a previous area filter.
		DQID = "";
		if (layoutType==0) {
			diqu_list_layout.setVisibility(View.VISIBLE);
			layoutType = 1;
		}else{
			diqu_list_layout.setVisibility(View.GONE);
			layoutType = 0;
		}
	}
  /**
   * City list adapter; getCount rebuilds the map list from cityBeans on each call.
   */
  private class DQ2Adapter extends BaseAdapter{
	  private LayoutInflater mInflater;
	  public DQ2Adapter(Context context){
		  mInflater = LayoutInflater.from(context);
	  }
	@Override
	public int getCount() {
		return getDQ2Data().size();
	}

	@Override
	public Object getItem(int position) {
		// Clicks are handled by a listener on each row's TextView, not through item lookup, so
		// getItem and getItemId return fixed values.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_text, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(getDQ2Data().get(position).get("name").toString());
		// A new listener is set on each bind and captures the current position, so recycled rows
		// act on the city they now show.
		holder.text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The city id replaces the province value in DQID, then the list reloads from page
				// 0 and the panel hides.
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
   * Province list adapter backed by arr through getDQData.
   */
  private class DQAdapter extends BaseAdapter{
	  private LayoutInflater mInflater;
	  public DQAdapter(Context context){
		  mInflater = LayoutInflater.from(context); 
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_text, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(getDQData().get(position).get("name").toString());
		final ViewHolder holder1 = holder;
		holder.text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    China china = new China();
			    // The shown province name goes through China.getProvice, and its result is stored
			    // as text in DQID, which getdiqu then sends as pid.
			    DQID = String.valueOf(china.getProvice(holder1.text.getText().toString()));
				getdiqu();
			}
		});
		
		return convertView;
	}
	  
  }
  //-----------地区选择,二级联动---------
  private ArrayList<HashMap<String, Object>> getDQData() {  
	  // Builds one map per province with only a "name" key; it is rebuilt on each adapter call.
	  ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	  for (int i = 0; i < arr.length; i++) {
		  HashMap<String, Object> map = new HashMap<String, Object>();
		  map.put("name", arr[i]);
		  listItem.add(map);
	  }
	  return listItem;
  }
  
  private ArrayList<HashMap<String, Object>> getDQ2Data() {  
	  // Each map carries "name" and "id" from one CityBean, in cityBeans order.
	  ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	  for (int i = 0; i < cityBeans.size(); i++) {
		  HashMap<String, Object> map = new HashMap<String, Object>();
		  map.put("name", cityBeans.get(i).getC_Name());
		  map.put("id", cityBeans.get(i).getC_Id());
		  listItem.add(map);
	  }
	  return listItem;
  }
  //------二级联动 信息获取---------------------
	private void getdiqu() {  
        // Clears the old cities and notifies first, so the city list empties while the request is
        // pending.
        cityBeans.clear();
        dq2Adapter.notifyDataSetChanged();
		String method_Str = "http://203.0.113.10/index.php/Home/MapInfo/getCityByPid";
		// The request body is a form string; for example, DQID "5" gives "pid=5".
		String pamars = "pid="+DQID;
		
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(LookActivity.this);
		httpSDK.getScene(method_Str, pamars, new ApiCallback() {

			@Override
			public void onSuccess(String tag, int flag) {
				try {
					JSONObject jsonObject = new JSONObject(tag);
					// The value is discarded, but getString throws JSONException when the key is
					// missing, which skips the whole update.
					jsonObject.getString("error");
					String msg = jsonObject.getString("msg");
					// "msg" holds the city array as a JSON string, so it is parsed a second time.
					JSONArray jsonArray = new JSONArray(msg);
					JSONObject jsonObjarry;
		            String  C_Longitude, C_Latitude, C_Name, C_Id, C_ParentId;	
					for(int i = 0; i<jsonArray.length(); i++){
						jsonObjarry = (JSONObject) jsonArray.opt(i);
						
						// Every field is required; a missing key throws mid-loop, leaving the
						// cities added so far in cityBeans without a notify.
						C_Longitude = jsonObjarry.getString("C_Longitude");
						C_Latitude = jsonObjarry.getString("C_Latitude");
			            C_Name = jsonObjarry.getString("C_Name");
						C_Id = jsonObjarry.getString("C_Id");
						C_ParentId = jsonObjarry.getString("C_ParentId");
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

			// On failure the city list stays empty, as cleared above.
			@Override
			public void onFailure(String tag, int flag) {
			}

		});
	}

  /**
   * Row holder shared by both area adapters; both inflate R.layout.item_text.
   */
  public final class ViewHolder{
	  private TextView text;
  }
  //-----------------二级联动----------------------
	// 选择行业
	private void selectType() {
		// Clears the area filter and hides the area panel, as search and time selection do.
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout,
				null);
		popupWindow = new PopupWindow(view, -1, -1);
		// Reuses the time popup layout and its list id to show industries.
		final ListView listVTime = (ListView) view.findViewById(R.id.listv_inptl_time_id);
		final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(
				this, DataCheck.getIndustry());
		listVTime.setAdapter(adapterIndustry);
		listVTime.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				// The item's "id" value is turned into text and parsed as an int into industryNum.
				String ids = ""
						+ ((Map) adapterIndustry.getItem(position)).get("id");
				Log.i("selectType", "--------->" + ids + "<----");
				industryNum = Integer.parseInt(ids);
						// newsList is not cleared here; the old rows stay visible until the page-0
						// response installs a new adapter.
						pageNo = 0;
						refreshData(0);
			}

		});
		showPopWindow(lLayoutTwo);
	}

	// 选择发布时间
	private void selectTime() {
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout,
				null);
		popupWindow = new PopupWindow(view, -1, -1);
		ListView listVTime = (ListView) view.findViewById(R.id.listv_inptl_time_id);
		final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(
				this, DataCheck.getDataForArray(DataCheck.times));
		listVTime.setAdapter(adapterTime);
		listVTime.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				String ids = "" + ((Map) adapterTime.getItem(position)).get("id");
				// Maps ids "1", "2", "3" and "0" to 15, 14, 13 and 0; any other id leaves timeNum
				// unchanged.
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
	 * Every caller builds a new PopupWindow first, so this only styles and shows that instance
	 * below the given anchor.
	 */
	private void showPopWindow(View view) {
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		// A touch anywhere on the popup content dismisses it and consumes the event.
		popupWindow.getContentView().setOnTouchListener(
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						popupWindow.setFocusable(true);
						popupWindow.dismiss();
						return true;
					}
				});
		// Shows the popup only if it is not already visible, applying focus and outside-touch
		// settings before update and showAsDropDown.
		if (!popupWindow.isShowing()) {
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.update();
			popupWindow.showAsDropDown(view);
		}
	}

	// 刷新数据
	private void refreshData(int type) {
		// With a network connection it shows the loading indicator and restarts the
		// banner-then-list chain, so the banner is fetched again for every page.
		if (NetWorkUtils.isNetWork(TAG, LookActivity.this)) {
			showLoading("");
			new GetNewsBannerAsy().execute((Void) null);
		} else {
			showToast("网络未连接，请连接网络重试");
		}
	}

	// 刷新
	@Override
	public void onRefresh() {
		// stopRefresh and stopLoadMore run right after starting the tasks, not when the data
		// arrives.
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(0);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	// 加载更多
	@Override
	public void onLoadMore() {
		// pageNo is raised before the request; if the server answers with an error, it keeps that
		// value and load-more is disabled.
		pageNo += 1;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	/**
	 * 获取顶部的Banner
	 */
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String> {
		/**
		 * Runs off the main thread and returns the raw JSON for onPostExecute.
		 */
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("cid", ACYTYPE);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForInfoBanner", parameterMap);
			Log.i("newsjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				// Whether parsing succeeds, returns an error code or throws, the list task still
				// starts, so a banner failure never blocks the news list.
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String errorMsg = ob.getString("msg");
				// Skipped when parsing throws; GetNewsInfoAsy.onPostExecute then dismisses the
				// loading indicator.
				dismisLoding();
				if ("0".equals(error)) {
					// Kept for the next page-0 response, which passes it to the new adapter
					// through setListBanner.
					imgList = Result.toArray(ob, ImageBean.class);
					new GetNewsInfoAsy(1).execute((Void) null);
				} else {
					errorMsg = ob.getString("msg");
					new GetNewsInfoAsy(1).execute((Void) null);
					showToast(errorMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				new GetNewsInfoAsy(1).execute((Void) null);
			}
		}
	}

	/**
	 * 获取最新资讯
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {
		int mType;

		GetNewsInfoAsy(int type) {
			mType = type;
		}

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			// All current filters go into the request: search may still be null, and DQID is empty
			// when no area is chosen.
			parameterMap.put("model", ACYTYPE);
			parameterMap.put("pages", pageNo + "");
			parameterMap.put("industry", industryNum + "");
			parameterMap.put("time", timeNum + "");
			parameterMap.put("keyword", search);
			parameterMap.put("area", DQID);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.10/index.php/Home/Info/getInfoByMultipleReasonSearch", parameterMap);
			Log.i("newsinfojson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			// Dismissed before parsing, so the indicator closes even if the JSON is invalid.
			dismisLoding();
			try {
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String errorMsg = ob.getString("msg");
				// An error value of "0" means the page carries data.
				if ("0".equals(error)) {
					if (pageNo == 0) {
						// A page-0 response replaces newsList with a new list and builds a new
						// adapter around it, and the click handler reads this same list.
						newsList = Result.toArray(ob, NewsBean.class);
						adapter = new LookAdapter(LookActivity.this, newsList,
								ACYTYPE);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
					} else {
						List<NewsBean> listNewsMore = Result.toArray(ob,
								NewsBean.class);
						// Later pages are appended to the list the adapter already holds, then it
						// is notified.
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					}
				} else {
					// An error on a later page is treated as the end of the data; for example, an
					// error for page 3 shows a toast and turns off load-more.
					if (pageNo > 0) {
						showToast("没有更多数据了");
						listVNews.setPullLoadEnable(false);
					} else {
						errorMsg = ob.getString("msg");
						showToast(errorMsg);
					}
				}
			} catch (Exception e) {
				// Any parse or view error is only logged and leaves the list as it was.
				e.printStackTrace();
			}
		}
	}
}
