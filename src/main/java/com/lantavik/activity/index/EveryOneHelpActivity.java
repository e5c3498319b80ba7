/*
 * Shows a paged, filterable list of posts for column "8", with a banner, and opens a detail screen
 * when a post is tapped. Every load, whether the first one, a filter change, a pull-to-refresh or
 * a load-more, runs GetNewsBannerAsy, which fetches banner images and then starts GetNewsInfoAsy.
 * GetNewsInfoAsy sends the shared filter fields (search, industryNum, timeNum, DQID and pageNo)
 * and either replaces the list on page 0 or appends to it. Handlers that change a filter clear
 * newsList and set pageNo to 0 before calling refreshData. The area filter uses a two-level panel:
 * tapping a province loads its cities from the server, and tapping a city runs the query.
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

public class EveryOneHelpActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	private static final String TAG = "EveryOneHelpActivity";
	
	private LinearLayout lLayoutBack;
	private Button btnBack;
	private ImageView imgvSearch;
	private TextView textTopTitle;
	private LinearLayout lLayoutSearch;
	
	private XListView listVNews;
	
	private LinearLayout lLayoutOne;
	private LinearLayout lLayoutTwo;
	private LinearLayout lLayoutThree;
	
	private TextView textTypeOne;
	private TextView textTypeTwo;
	private TextView textTypeThree;
	
	private BitmapUtils bitmapUtils;
	/**
	 * Banner images from the last successful banner request. They are handed to the adapter only
	 * when page 0 is loaded.
	 */
	private List<ImageBean> imgList = new ArrayList<ImageBean>();
	/**
	 * Replaced by a new list on every page-0 result and appended to on later pages. The item click
	 * handler reads this field, so it always indexes the current list.
	 */
	private List<NewsBean> newsList=new ArrayList<NewsBean>();
	/**
	 * Null until the first search is accepted. It is sent as both "search" and "keyword", and no
	 * handler here resets it, so it stays in force for later filters.
	 */
	private String search;
	private int pageNo=0;//默认第一页
	private int industryNum=0;//行业性质的id
	private int timeNum=0;//发布时间的id
	/**
	 * Province names for the area panel. DQAdapter rebuilds its rows from this array on every
	 * call.
	 */
	private String[] arr = {};

	private static final String ACYTYPE="8";//栏目id
	
	private NewsAdapter adapter;
	
	private PopupWindow popupWindow;
	private EditText editvSearch;
	private View view;
	
	/**
	 * Area filter sent as "area", where an empty string means no area. It holds a province pid
	 * after a province tap and a city id after a city tap. The search, area, industry and time
	 * handlers each clear it.
	 */
	private String DQID="";
	
	private LinearLayout diqu_list_layout;
	private ListView DQList,DQ2List;
	private DQAdapter dqAdapter;
	private DQ2Adapter dq2Adapter;
	/**
	 * Cities of the most recently tapped province. They are cleared before each fetch and read by
	 * DQ2Adapter through getDQ2Data.
	 */
	private ArrayList<CityBean> cityBeans=new ArrayList<CityBean>();
	private CityBean cityBean;
	/**
	 * Flipped only by selectAddress. Other handlers hide the panel without changing it.
	 */
	private int layoutType=0;//0未显示，1显示
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_layout);
		initView();
		// This runs after initView has attached the province adapter. Until here arr is empty, so
		// the count is 0. Because the adapter reads arr on each call, the list picks up the names
		// the next time it queries its count.
		arr = getResources().getStringArray(R.array.provice);
		bitmapUtils=new BitmapUtils(this);
		
		// Load-more stays off until a page-0 request succeeds in GetNewsInfoAsy.
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		listVNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The position includes XListView header rows, so the header count is subtracted
				// to get an index into newsList. For example, with one header, position 1 maps to
				// item 0.
				int p=arg2-listVNews.getHeaderViewsCount();
				// 点击头部或底部视图时不跳转
				if (p < 0 || p >= newsList.size()) {
					return;
				}
				Intent intent=new Intent(EveryOneHelpActivity.this, NewsDetailActivity.class);
				// The detail URL combines the post id with the column id.
				intent.putExtra("url", "http://203.0.113.10/index.php/Home/Index/content/id/"
						+ newsList.get(p).getId() + "/model/" + ACYTYPE);
				intent.putExtra("title", newsList.get(p).getTitle());
				intent.putExtra("tel", newsList.get(p).getTel());
				intent.putExtra("contacts", newsList.get(p).getContacts());
				intent.putExtra("fid", newsList.get(p).getFid()+"");
				EveryOneHelpActivity.this.startActivity(intent);
			}
		});
		
		// Initial load with pageNo 0. Unlike refreshData, this path shows no loading dialog first.
		new GetNewsBannerAsy().execute((Void)null);
	}

	private void initView() {
		lLayoutBack=(LinearLayout) 
				findViewById(R.id.llayout_back_id);
		btnBack=(Button) 
				findViewById(R.id.btn_back_id);
		imgvSearch=(ImageView) 
				findViewById(R.id.imgv_search_id);
		textTopTitle=(TextView) 
				findViewById(R.id.txtv_top_title_id);
		lLayoutSearch=(LinearLayout) 
				findViewById(R.id.llayout_search_id);
		
		listVNews=(XListView) 
				findViewById(R.id.listv_news_content_id);
		
		lLayoutOne=(LinearLayout) 
				findViewById(R.id.llayout_type_one_id);
		lLayoutTwo=(LinearLayout) 
				findViewById(R.id.llayout_type_two_id);
		lLayoutThree=(LinearLayout) 
				findViewById(R.id.llayout_type_three_id);
		textTypeOne=(TextView) 
				findViewById(R.id.txtv_type_one_id);
		textTypeTwo=(TextView) 
				findViewById(R.id.txtv_type_two_id);
		textTypeThree=(TextView) 
				findViewById(R.id.txtv_type_three_id);
		
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutSearch.setVisibility(View.VISIBLE);
		
		lLayoutBack.setOnClickListener(this);
		lLayoutSearch.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		lLayoutOne.setOnClickListener(this);
		lLayoutTwo.setOnClickListener(this);
		lLayoutThree.setOnClickListener(this);
		
		imgvSearch.setOnClickListener(this);
		
		textTopTitle.setText(getResources().getString(R.string.s_index_btn_everyone));
		
		diqu_list_layout = (LinearLayout) findViewById(R.id.diqu_list_layout);
		
		DQList = (ListView) findViewById(R.id.provice);
		dqAdapter = new DQAdapter(this);
		DQList.setAdapter(dqAdapter);
		
		DQ2List = (ListView) findViewById(R.id.city);
		dq2Adapter = new DQ2Adapter(this);
		DQ2List.setAdapter(dq2Adapter);
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			this.finish();
			break;
		case R.id.llayout_search_id:
		case R.id.imgv_search_id:
			showSearch();
			break;
		case R.id.llayout_type_one_id:
			
			// Toggles the province and city panel instead of opening a popup.
			selectAddress();
			break;
		case R.id.llayout_type_two_id:
			selectType();
			break;
		case R.id.llayout_type_three_id:
			selectTime();
			break;
		}
	}

	/**
	 * 
	 * 显示搜索框
	 * 
	 * 
	 */
	private void showSearch() {
		// Opening search clears the area filter and hides the area panel. The industry and time
		// filters are kept.
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.public_search_layout,
				null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		editvSearch = (EditText) view.findViewById(R.id.editv_search_id);

		// 键盘imeoptions设置为search时，对应的inputType必须设置为text,否则不触发
		// onEditorAction回调函数啊
		editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (NetWorkUtils.isNetWork("", EveryOneHelpActivity.this)) {
					// 判断是否按下搜索键或回车键
					if (actionId == EditorInfo.IME_ACTION_SEARCH
							|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

						// Spaces are stripped only for the emptiness check. "  " becomes "" and is
						// rejected, while accepted text is stored with its spaces.
						if (v.getText().toString() != null
								&& !v.getText().toString().replaceAll(" ", "")
										.equals("")) {
							// 点击搜索
							search=v.getText().toString();
							// The list is emptied and the paging reset so the result of the search
							// starts again at page 0.
							newsList.clear();
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							pageNo = 0;
							refreshData(1);
							// Returning true marks the action as handled. Every other path returns
							// false.
							return true;
						} else {
							showToast("请输入关键字");
							return false;
						}
					}
				}else {
					showToast("~网络未连接，请连接网络重试~");
				}
				return false;
			}
		});

		showPopWindow(lLayoutSearch);
	}

	/**
	 * 
	 * 选择地区
	 * 
	 * 
	 */
	private void selectAddress() {
		// The area filter is cleared every time the panel is shown or hidden, not just when a new
		// area is chosen.
		DQID="";
		if (layoutType == 0) {
			diqu_list_layout.setVisibility(View.VISIBLE);
			layoutType = 1;
		}else {
			diqu_list_layout.setVisibility(View.GONE);
			layoutType = 0;
		}
	}
	
	
	
	
	/**
	 * 
	 * 选择行业性质
	 * 
	 * 
	 */
	private void selectType() {
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout,
				null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		ListView listVTime = (ListView) view
				.findViewById(R.id.listv_inptl_time_id);
		// Each industry option is a Map whose "id" becomes industryNum.
		final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(this,
				DataCheck.getIndustry());
		listVTime.setAdapter(adapterIndustry);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				
				// 若点击的是列表中的所属行业的item,则弹出框消失
				String ids=((Map) adapterIndustry.getItem(arg2)).get("id")+"";
				Log.i("selectType", "--------->"+ids+"<----");
				// The option id must be numeric, or parseInt throws.
				industryNum=Integer.parseInt(ids);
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
	 * 
	 * 选择发布时间
	 * 
	 */
	private void selectTime() {
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout,
				null);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		ListView listVTime = (ListView) view
				.findViewById(R.id.listv_inptl_time_id);
		final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(this,
				DataCheck.getDataForArray(DataCheck.times));
		listVTime.setAdapter(adapterTime);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();

				// 若点击的是列表中的时间item,则弹出框消失
				String ids=((Map) adapterTime.getItem(arg2)).get("id")+"";
				Log.i("selectType", "time--------->"+ids+"<----");
				// 将选中项的id换算为请求参数time的值
				if (ids.equals("1")) {
					timeNum=15;
				}else if (ids.equals("2")) {
					timeNum=14;
				}else if (ids.equals("3")) {
					timeNum=13;
				}else if (ids.equals("0")) {
					timeNum=0;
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
	 * 
	 * 显示popupwindow
	 * 
	 * @param anchor
	 *            要显示的view位于anchor下
	 */
	private void showPopWindow(View anchor) {
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		// Any touch that reaches the popup's content view dismisses it and consumes the event.
		popupWindow.getContentView().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						popupWindow.setFocusable(true);
						// 在点击Popupwindow时,点击的是Popupwindow,弹出框消失
						popupWindow.dismiss();
						return true;
					}
				});

		// Each caller builds a new PopupWindow just before this call, so it is not yet showing and
		// the setup below runs.
		if (!(popupWindow.isShowing())) {
			// 键盘顶起
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			// 响应触屏
			popupWindow.setTouchable(true);
			// 点击外面的区域，可以关闭
			popupWindow.setOutsideTouchable(true);
			// 获取焦点
			popupWindow.setFocusable(true);
			popupWindow.update();
			// The popup opens directly below the anchor view that was tapped.
			popupWindow.showAsDropDown(anchor);
		}
	}
	
	
	/**
	 * 加载刷新数据
	 * @param type 0刷新，1搜索查詢或者加载更多
	 */
	private void refreshData(int type){
		// When offline, only a toast is shown. No request is made and no loading dialog appears.
		if (!NetWorkUtils.isNetWork("EveryOneHelpActivity", EveryOneHelpActivity.this)) {
			showToast("网络未连接，请连接网络重试");
			return;
		}
		// The banner task's onPostExecute dismisses this dialog, and the info task dismisses it
		// again.
		showLoading("");
		// The banner task starts the info task when it finishes.
		new GetNewsBannerAsy().execute((Void)null);
	}
	
	@Override
	public void onRefresh() {
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		// Pull-to-refresh always restarts at page 0, which makes GetNewsInfoAsy replace the list.
		pageNo=0;
		refreshData(0);
		// Both indicators are stopped right after the request starts, so they collapse before the
		// data arrives.
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The next page number is sent as "pages". For example, the first load-more after a page-0
		// load requests pages=1, and its items are appended.
		pageNo++;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}
	

	/**
	 * A shared row holder for both area adapters, caching the single TextView of an item_text row.
	 */
	public final class ViewHolder {
		private TextView text;
	}
	
	/**
	 * Builds a fresh list of {"name"} maps from arr on each call.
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
	 * Builds a fresh list of {"name", "id"} maps from cityBeans on each call. The index matches
	 * cityBeans.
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
	
	private void getdiqu(){
		cityBeans.clear();
		// The city list is emptied on screen at once, so cities from the previous province
		// disappear while the request is pending.
		dq2Adapter.notifyDataSetChanged();
		String url="http://203.0.113.10/index.php/Home/MapInfo/getCityByPid";
		// DQID holds the tapped province's pid at this point.
		String param="pid="+DQID;
		HttpSDK httpSDK=HttpSDK.getInstance();
		httpSDK.setCurrentActivity(EveryOneHelpActivity.this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					json.getString("error");
					// "msg" holds a JSON array encoded as a string, so it is parsed a second time
					// below.
					String msg = json.getString("msg");
					JSONArray jsonArray=new JSONArray(msg);
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each city needs all five keys. A missing key throws JSONException, which
						// ends parsing and goes to the catch block.
						JSONObject jsonObjarry=(JSONObject) jsonArray.opt(i);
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
					// Refreshes the city list from the rebuilt cityBeans.
					dq2Adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

			// On failure nothing is done, so the city list stays empty from the earlier clear.
			@Override
			public void onFailure(String content, int code) {
				
				
			}
			
		});
	}
	
	/**
	 * Province list adapter. It takes its rows from getDQData and handles taps on each row's
	 * TextView, not through item clicks.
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
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row shows the province name at this position.
			holder.text.setText(getDQData().get(position).get("name").toString());
			
			final ViewHolder holder1 = holder;
			holder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					China china=new China();
					// The province name is turned into the pid used by getdiqu. This tap only
					// loads cities and does not refresh the post list.
					DQID=String.valueOf((china.getProvice(holder1.text.getText().toString())));
					getdiqu();
				}
			});
			return convertView;
		}

	}
	
	/**
	 * City list adapter. A tap on a row's TextView applies that city as the area filter.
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

			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_text, null);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(getDQ2Data().get(position).get("name").toString());
			
			holder.text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The city id replaces the province pid, so the query filters by city.
					DQID=getDQ2Data().get(position).get("id").toString();
					
					newsList.clear();
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					pageNo = 0;
					refreshData(0);
					// The panel is hidden after the query starts, but layoutType is left
					// unchanged.
					diqu_list_layout.setVisibility(View.GONE);
				}
			});
			return convertView;
		}

	}
	
	
	/**
	 * 
	 * 获取新闻banner异步线程
	 * 
	 * 
	 */
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String> {

		GetNewsBannerAsy() {

		}

		@Override
		protected String doInBackground(Void... params) {

			// The banner request sends only the column id "cid".
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("cid", ACYTYPE);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForInfoBanner", parameterMap);
			Log.i("newsjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);

			try {
				// Any failure, including a response that is not JSON, goes to the catch block.
				// That block still starts the info task, so the list loads even without a banner.
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				
				dismisLoding();
				if ("0".equals(error)) {
					// Banner images are kept only on success. Otherwise imgList keeps its previous
					// contents.
					imgList=Result.toArray(ob, ImageBean.class);
					
					new GetNewsInfoAsy(1).execute((Void) null);
				} else {
					
					// The server's message is shown, but the list still loads.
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
	 * 
	 * 获取新闻内容异步线程
	 * 
	 * 
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {

		int mType;
		GetNewsInfoAsy(int type) {
			mType = type;
		}

		@Override
		protected String doInBackground(Void... params) {

			// A null search is put in the map as is, both here and under "keyword".
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("search", search);
			parameterMap.put("model", ACYTYPE);
			parameterMap.put("pages", pageNo+"");// 第几页
			parameterMap.put("industry", industryNum+"");
			parameterMap.put("time", timeNum+"");
			parameterMap.put("keyword",search);
			// An empty DQID sends an empty area, which means no area filter.
			parameterMap.put("area",DQID);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Info/getInfoByMultipleReasonSearch", parameterMap);
			Log.i("newsinfojson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);

			// The dialog is dismissed before parsing, so it closes whether parsing succeeds or
			// fails.
			dismisLoding();
			try {
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				
				if ("0".equals(error)) {
					// Page 0 replaces both newsList and the adapter, and this is the only place
					// the adapter is created; until then the handlers skip notifying it.
					if (pageNo==0) {
						newsList=Result.toArray(ob, NewsBean.class);
						adapter = new NewsAdapter(EveryOneHelpActivity.this, newsList,ACYTYPE);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
						
					}else {
						// Later pages are appended to the current list and the existing adapter is
						// notified.
						List<NewsBean> listNewsMore=Result.toArray(ob, NewsBean.class);
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					}
				} else {
					// An error on a later page is treated as the end of the data, and load-more is
					// turned off. A page-0 error shows the server message instead.
					if (pageNo>0) {
						showToast("没有更多数据了");
						listVNews.setPullLoadEnable(false);
					}else {
						showToast(msg);
					}
				}
			} catch (Exception e) {
				// Parse failures are only logged, and the list stays as it was.
				e.printStackTrace();
			}
		}
	}
}
