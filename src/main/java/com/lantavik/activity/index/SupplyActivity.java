/*
 * Shows a paged list of supply entries, always requested with model "4", under a banner of ad
 * images, and lets the user filter it by keyword, industry, time range and area. Every load runs
 * two chained tasks: GetNewsBannerAsy fetches the banner images, and its onPostExecute starts
 * GetNewsInfoAsy on every branch. GetNewsInfoAsy sends the filter fields pageNo, industryNum,
 * timeNum, search and DQID as they stand when it runs. Each picker sets its field and resets
 * pageNo before calling refreshData, so the first page of the new result replaces the list. The
 * area picker is an inline panel of two lists: a province click loads that province's cities, and
 * a city click sets DQID and reloads.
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

public class SupplyActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{
	private static final String TAG = "SupplyActivity";
	private LinearLayout lLayoutBack, lLayoutSearch, lLayoutOne, lLayoutTwo, lLayoutThree;
	private Button btnBack;
	private ImageView imgvSearch;
	private TextView textTopTitle, textTypeOne, textTypeTwo, textTypeThree;
	private XListView listVNews;
	private PopupWindow popupWindow;
	private View view;
	private BitmapUtils bitmapUtils;
	private EditText editvSearch;
	private NewsAdapter adapter;
	private List<ImageBean> imgList = new ArrayList<ImageBean>();
	private List<NewsBean> newsList = new ArrayList<NewsBean>();
	/**
	 * Zero-based page sent as "pages"; a result for page 0 replaces the list, and any higher page
	 * is appended to it.
	 */
	private int pageNo = 0 ;
	/**
	 * Sent as "cid" to the banner request and as "model" to the list request and the detail URL.
	 */
	private final static String ACYTYPE = "4";
	/**
	 * Starts at 0 and is later set to the parsed id of the picked industry.
	 */
	private int industryNum = 0;
	/**
	 * Stays 0 or takes 13, 14 or 15, mapped from the id of the picked time option in selectTime.
	 */
	private int timeNum = 0;
	/**
	 * Province names, loaded in onCreate; while empty, getDQData returns an empty list and the
	 * province list shows no rows.
	 */
	private String[] arr = new String[] {};
	private ListView DQList,DQ2List;
	/**
	 * search stays null until a keyword is submitted. DQID holds a province id while its cities
	 * load, or the id of a picked city; each popup opener resets it to empty.
	 */
	private String search,DQID="";
	private DQAdapter dqAdapter;
	private DQ2Adapter dq2Adapter;
	/**
	 * Backs the city list; getDQ2Data rebuilds its row maps from these beans on each call.
	 */
	private  ArrayList<CityBean> cityBeans=new ArrayList<CityBean>();
	private CityBean cityBean;
	private LinearLayout diqu_list_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_layout);
		initView();
		bitmapUtils = new BitmapUtils(this);
		// The province adapter already exists, but it reads arr only when getCount or getView
		// runs, so it sees the names loaded here.
		arr=getResources().getStringArray(R.array.provice);
		// Load-more stays off until the first page arrives; GetNewsInfoAsy turns it on then.
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		listVNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions include the XListView header rows; with one header, a tap at position
				// 3 gives index 2 in newsList.
				int p = position - listVNews.getHeaderViewsCount();
				Intent intent = new Intent(SupplyActivity.this, NewsDetailActivity.class);
				intent.putExtra("url", "http://203.0.113.1/index.php/Home/Index/content/id/"+newsList.get(p).getId()+"/model/"+ACYTYPE);
				intent.putExtra("title", newsList.get(p).getTitle());
				intent.putExtra("tel", newsList.get(p).getTel());
				intent.putExtra("contacts", newsList.get(p).getContacts());
				intent.putExtra("fid", newsList.get(p).getFid()+"");
				startActivity(intent);
			}
		});
		// The first load needs no network check; the banner task chains the list task while pageNo
		// is 0.
		new GetNewsBannerAsy().execute((Void)null);
	}

	private void initView(){
		lLayoutBack = (LinearLayout)findViewById(R.id.llayout_back_id);
		btnBack = (Button)findViewById(R.id.btn_back_id);
		imgvSearch = (ImageView)findViewById(R.id.imgv_search_id);
		textTopTitle = (TextView)findViewById(R.id.txtv_top_title_id);
		lLayoutSearch = (LinearLayout)findViewById(R.id.llayout_search_id);
		listVNews = (XListView)findViewById(R.id.listv_news_content_id);
		lLayoutOne = (LinearLayout)findViewById(R.id.llayout_type_one_id);
		lLayoutTwo = (LinearLayout)findViewById(R.id.llayout_type_two_id);
		lLayoutThree = (LinearLayout)findViewById(R.id.llayout_type_three_id);
		textTypeOne = (TextView)findViewById(R.id.txtv_type_one_id);
		textTypeTwo = (TextView)findViewById(R.id.txtv_type_two_id);
		textTypeThree = (TextView)findViewById(R.id.txtv_type_three_id);
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutSearch.setVisibility(View.VISIBLE);
		lLayoutBack.setOnClickListener(this);
		lLayoutSearch.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutOne.setOnClickListener(this);
		lLayoutTwo.setOnClickListener(this);
		lLayoutThree.setOnClickListener(this);
		imgvSearch.setOnClickListener(this);
		textTopTitle.setText(getResources().getString(R.string.s_index_btn_sale));
		diqu_list_layout=(LinearLayout) findViewById(R.id.diqu_list_layout);
		DQList=(ListView) findViewById(R.id.provice);
		dqAdapter=new DQAdapter(this);
		DQList.setAdapter(dqAdapter);
		DQ2List=(ListView) findViewById(R.id.city);
		dq2Adapter=new DQ2Adapter(this);
		DQ2List.setAdapter(dq2Adapter);
	}

	@Override
	public void onClick(View view) {
		// Both back controls finish the activity, and both search controls open the search popup;
		// the three type bars open the area, industry and time pickers.
		switch (view.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.llayout_search_id:
		case R.id.imgv_search_id:
			showSearch();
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
		default:
			break;
		}
	}
	//弹出搜索界面
	private void showSearch(){
		// Clears the area filter and hides the area panel, so it cannot stay open under the popup.
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.public_search_layout, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		editvSearch = (EditText)view.findViewById(R.id.editv_search_id);
		editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener(){  
			@Override  
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) { 
				// Without a network, a toast is shown and false is returned, so the keyboard
				// action is not consumed.
				if(NetWorkUtils.isNetWork("", SupplyActivity.this)){
					if (actionId == EditorInfo.IME_ACTION_SEARCH ||
							(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
						// Text made only of spaces is rejected: "  " becomes "" after replaceAll,
						// so a prompt is shown instead of a search.
						if(v.getText().toString() != null && !v.getText().toString().replaceAll(" ", "").equals("")){
							search = v.getText().toString();
							// Old rows are cleared and the adapter notified before the request, so
							// stale entries are not shown during the load.
							newsList.clear();
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
	                        pageNo = 0;
	                        refreshData(1);
							return true;
						}else{
							showToast("请输入关键字");
							return false;
						}
					}else{
						return false;
					}
				}else
				{
					showToast("~网络未连接，请连接网络重试~");
					return false;
				}
			}   
		}); 
		showPopWindow(lLayoutSearch);
	}
	//选择地区弹出界面
	private void selectAddress(){	
		// Each click flips the panel: layoutType 0 shows it and sets 1, and 1 hides it and sets 0.
		DQID="";
			if(layoutType==0){
				diqu_list_layout.setVisibility(View.VISIBLE);
				layoutType=1;
			}else {
				diqu_list_layout.setVisibility(View.GONE);
				layoutType=0;
			}
			
	}
	//选择类别弹出界面
	private void selectType(){
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		ListView listVTime = (ListView)view.findViewById(R.id.listv_inptl_time_id);
		// Rows come from DataCheck.getIndustry, and each item is read back as a Map holding an
		// "id" entry.
		final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(this, DataCheck.getIndustry());
		listVTime.setAdapter(adapterIndustry);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				String ids=((Map) adapterIndustry.getItem(position)).get("id")+"";
				Log.i("selectType", "--------->"+ids+"<----");
				// The id is parsed as an int; an id that is not numeric would throw
				// NumberFormatException here.
				industryNum=Integer.parseInt(ids);
				// Here newsList is not cleared first; the page-0 result still replaces it together
				// with the adapter.
				pageNo = 0;
				refreshData(0);
			}
		});
		showPopWindow(lLayoutTwo);
	}
	//选择时间弹出界面
	private void selectTime(){
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		ListView listVTime = (ListView)view.findViewById(R.id.listv_inptl_time_id);
		final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(this, DataCheck.getDataForArray(DataCheck.times));
		listVTime.setAdapter(adapterTime);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				String ids=((Map) adapterTime.getItem(position)).get("id")+"";
				// Ids "1", "2" and "3" map to 15, 14 and 13, and "0" maps to 0; any other id
				// leaves timeNum as it was.
				if(ids.equals("1")){
					timeNum = 15;
				}else if(ids.equals("2")){
					timeNum = 14;
				}else if(ids.equals("3")){
					timeNum = 13;
				}else if(ids.equals("0")){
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
	private void showPopWindow(View posView){
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		// A touch that the popup's root view receives dismisses the popup.
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				return true;
			}
		});
		// Each opener builds a new PopupWindow, so this check normally passes and the window is
		// set up before it is shown.
		if (!popupWindow.isShowing()) {
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.update();
			// Anchors the popup just below the bar the user tapped.
			popupWindow.showAsDropDown(posView);
		}
	}

	private void refreshData(int type){
		// With a network, the loading view is shown and the banner task runs; both tasks call
		// dismisLoding in onPostExecute.
		if(NetWorkUtils.isNetWork("SupplyActivity", this)){
			showLoading("");
			new GetNewsBannerAsy().execute((Void)null);
		}else
		{
			showToast("网络未连接，请连接网络重试");
		}
	}

	@Override
	public void onRefresh() {
		// The pull header is stopped right after the async load starts, not when its result
		// arrives.
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(0);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// pageNo rises before the request, and the list task reads it when it runs; 0 becomes 1,
		// and the result is appended.
		pageNo++;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}
	/**
	 * Builds a new list of name maps on every call; DQAdapter calls it from both getCount and
	 * getView.
	 */
	private ArrayList<HashMap<String, Object>> getDQData() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < arr.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name",arr[i]);
			listItem.add(map);
		}
		return listItem;
	}

	/**
	 * Each map holds a city's name and id, read from the matching CityBean.
	 */
	private ArrayList<HashMap<String, Object>> getDQ2Data() {
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < cityBeans.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name",cityBeans.get(i).getC_Name());
			map.put("id",cityBeans.get(i).getC_Id());
			listItem.add(map);
		}
		return listItem;
	}
	private int layoutType=0;
	/**
	 * 根据点击的地区加载下面的地区
	 */
	private void getdiqu(){
		// The old cities are dropped, and the city list emptied, before the request.
		cityBeans.clear();
		// Notifying here empties the visible city list at once, before the cities of the new
		// province arrive.
		dq2Adapter.notifyDataSetChanged();
		String url="http://203.0.113.1/index.php/Home/MapInfo/getCityByPid";
		// DQID holds the province id found through China when this is called.
		String param="pid="+DQID;
		HttpSDK httpSDK = HttpSDK.getInstance();
		// The shared HttpSDK instance gets this activity set before each request.
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param,new ApiCallback() {
			@Override
			public void onSuccess(final String response,int id) {
				try {
					JSONObject json = new JSONObject(response);
					// getString throws JSONException when "error" is missing, so such a response
					// adds no cities.
					json.getString("error");
					String msg = json.getString("msg");
					// The "msg" field holds the array as text, so it is parsed a second time.
					JSONArray jsonArray = new JSONArray(msg);
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each entry needs all five fields; a missing one throws, which keeps the
						// cities added so far and skips the notify below.
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String C_Longitude = jsonObjarry.getString("C_Longitude");
						String C_Latitude = jsonObjarry.getString("C_Latitude");
						String C_Name = jsonObjarry.getString("C_Name");
						String C_Id = jsonObjarry.getString("C_Id");
						String C_ParentId = jsonObjarry.getString("C_ParentId");
						cityBean=new CityBean();;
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
			public void onFailure(String msg,int id) {
			}
		});
	}
	/**
	 * Lists province names from arr; getItem returns null, so row clicks read the name straight
	 * from the row's TextView.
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
			holder.text.setText(getDQData().get(position)
					.get("name").toString());
			final ViewHolder viewHolder = holder;
			// The listener is set again on each bind, so a recycled row uses the name it currently
			// shows.
			holder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					China c=new China();
					// The province's name is looked up through China, and the result is turned
					// into a string to use as the pid.
					DQID=c.getProvice(viewHolder.text.getText().toString())+"";
					getdiqu();
				}
			});
			return convertView;
		}
	}

	/**
	 * Lists the cities of the chosen province from cityBeans; a click on a city applies it as the
	 * area filter.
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
			holder.text.setText(getDQ2Data().get(position)
					.get("name").toString());
			// position is final, so the click uses the row this view was last bound to and reads
			// its id from a fresh getDQ2Data list.
			holder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The city id becomes the area filter, and the list reloads from page 0 before
					// the panel is hidden.
					DQID = getDQ2Data().get(position)
							.get("id").toString();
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
	 * Holds the row's TextView and is kept in the view tag so recycled rows skip findViewById.
	 */
	public final class ViewHolder {
		private TextView text;
	}
	// 获取广告
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... arg0) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("cid", ACYTYPE);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.1/index.php/Home/Advertisement/getThreeImgForInfoBanner",parameterMap);
			Log.i("newsjson", json);
			return json;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// 广告
				JSONObject ob = new JSONObject(result);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// Loading is dismissed before branching, even though the list request that follows
				// shows none.
				dismisLoding();
				if ("0".equals(error)) {
					// Kept so the page-0 branch of GetNewsInfoAsy can attach it to the new
					// adapter.
					imgList = Result.toArray(ob, ImageBean.class);
					//获取资讯内容
					new GetNewsInfoAsy(1).execute((Void)null);
				}else {
					String errorMsg = ob.getString("msg");
					// The list still loads after a banner error; imgList keeps whatever it held
					// before.
					new GetNewsInfoAsy(1).execute((Void)null);
					showToast(errorMsg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any parse failure also falls through to loading the list, so a bad banner reply
				// never blocks the entries.
				new GetNewsInfoAsy(1).execute((Void)null);
			}
		}
	}	
	// 获取资讯
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {
		int mType;
		GetNewsInfoAsy(int type){
			mType = type;
		}
		@Override
		protected String doInBackground(Void... arg0) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			// The fields are read here on the background thread, so their values at run time
			// decide the request, not those at creation.
			parameterMap.put("model", ACYTYPE);
			parameterMap.put("pages", pageNo+"");
			parameterMap.put("industry", industryNum+"");
			parameterMap.put("time", timeNum+"");
			parameterMap.put("keyword", search);
			parameterMap.put("area", DQID);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.1/index.php/Home/Info/getInfoByMultipleReasonSearch",parameterMap);
			Log.i("newsinfojson", json);
			return json;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dismisLoding();
			try {
				JSONObject ob = new JSONObject(result);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				if ("0".equals(error)) {
					// Page 0 makes a new list and adapter, turns on load-more and attaches the
					// banner images.
					if(pageNo==0){
						newsList = Result.toArray(ob, NewsBean.class);
						adapter = new NewsAdapter(SupplyActivity.this, newsList, ACYTYPE);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
					}else{
						List<NewsBean> listNewsMore = Result.toArray(ob, NewsBean.class);
						// Later pages are added to newsList, and the existing adapter is notified.
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					}
				}else if(pageNo > 0) {
					showToast("没有更多数据了");
					listVNews.setPullLoadEnable(false);
				}else{
					// For page 0, the server's own message is shown.
					String errorMsg = ob.getString("msg");
					showToast(errorMsg);
				}
			} catch (Exception e) {
				// Parse errors are only printed; the list keeps its current rows.
				e.printStackTrace();
			}
		}
	}

}
