/*
 * Shows a paged, filterable list of entries for model "2", with a row of banner images above it.
 * Every load runs GetNewsBannerAsy first, which fetches the banners and then always starts
 * GetNewsInfoAsy to fetch one page of entries. The list task reads shared fields for its query:
 * the keyword, the page number, the industry, the time and the area. Each filter path clears the
 * list, sets pageNo to 0 and calls refreshData. Area is picked in two steps: a province list from
 * a string array, then a city list fetched for that province; tapping a city sets the area and
 * reloads.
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
 * Implements OnClickListener for the header and filter buttons, and IXListViewListener for the
 * list's pull-to-refresh and load-more callbacks.
 */
public class PriceActivity extends BaseActivity implements OnClickListener, XListView.IXListViewListener{

	private static final String TAG = "PriceActivity";
	/**
	 * Banner images from the latest banner response; they reach the adapter only when page 0
	 * rebuilds it.
	 */
	private List<ImageBean> imgList = new ArrayList<ImageBean>();
	private XListView listVNews;
	private NewsAdapter adapter;
	private BitmapUtils bitmapUtils;
	/**
	 * Backs the adapter and the row click handler; page 0 replaces it with a new list, later pages
	 * append to it.
	 */
	private List<NewsBean> newsList = new ArrayList<NewsBean>();
	
	/**
	 * Shared by the search, industry and time popups; each opening builds a new window here, so
	 * the dismiss listeners act on the one opened last.
	 */
	private PopupWindow popupWindow;
	private LinearLayout lLayoutBack,lLayoutSearch,lLayoutOne,lLayoutTwo,lLayoutThree;
	private Button btnBack;
	private ImageView imgvSearch;
	private EditText editvSearch;
	private View view;
	private TextView textTopTitle,textTypeOne,textTypeTwo,textTypeThree;
	/**
	 * Zero-based page sent as "pages"; 0 rebuilds the adapter, and any larger value appends to it.
	 */
	private int pageNo = 0;
	/**
	 * Industry filter sent as "industry"; stays 0 until an industry is picked.
	 */
	private int industryNum = 0;
	/**
	 * Time filter sent as "time"; set only from the fixed mapping in selectTime.
	 */
	private int timeNum = 0;

	/**
	 * Sent as "cid" for banners and "model" for entries, and passed to the adapter; the detail URL
	 * uses the literal 2.
	 */
	private static final String ACYTYPE = "2";
	/**
	 * Stays null until a keyword is submitted, then is sent as both "search" and "keyword" on
	 * every later load.
	 */
	private String search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_layout);
		initView();
		bitmapUtils = new BitmapUtils(this);
		
		// DQAdapter reads arr in getCount on each call, so filling it after initView has set the
		// adapter still reaches the province list.
		arr = getResources().getStringArray(R.array.provice);
		
		// Load-more stays off until a page-0 load succeeds, which turns it back on.
		listVNews.setPullLoadEnable(false);//false为不实现加载更多
		listVNews.setXListViewListener(this);
		listVNews.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Positions count the list's header views; with one header, a tap at position 3
				// maps to newsList index 2.
				int p = position-listVNews.getHeaderViewsCount();
				Intent intent = new Intent(PriceActivity.this, NewsDetailActivity.class);
				intent.putExtra("url", "http://203.0.113.10/index.php/Home/Index/content/id/"+newsList.get(p).getId()+"/model/"+2);
				intent.putExtra("title", newsList.get(p).getTitle());
				intent.putExtra("tel", newsList.get(p).getTel());
				intent.putExtra("contacts", newsList.get(p).getContacts());
				intent.putExtra("fid", ""+newsList.get(p).getFid());
				startActivity(intent);
			}
		});
		// First load has pageNo 0, no keyword, industry 0, time 0 and an empty area.
		GetNewsBannerAsy asy = new GetNewsBannerAsy();
		asy.execute((Void)null);
	}

	/**
	 * Binds views and listeners, and attaches the province and city adapters; both adapter
	 * constructors write the shared mInflater.
	 */
	private void initView() {
		lLayoutBack = (LinearLayout)findViewById(R.id.llayout_back_id);
		btnBack = (Button)findViewById(R.id.btn_back_id);
		imgvSearch = (ImageView)findViewById(R.id.imgv_search_id);
		textTopTitle = (TextView)findViewById(R.id.txtv_top_title_id);
		lLayoutSearch = (LinearLayout)findViewById(R.id.llayout_search_id);
		
		listVNews = (XListView)findViewById(R.id.listv_news_content_id);
		textTypeOne = (TextView)findViewById(R.id.txtv_type_one_id);
		textTypeTwo = (TextView)findViewById(R.id.txtv_type_two_id);
		textTypeThree = (TextView)findViewById(R.id.txtv_type_three_id);
		lLayoutOne = (LinearLayout)findViewById(R.id.llayout_type_one_id);
		lLayoutTwo = (LinearLayout)findViewById(R.id.llayout_type_two_id);
		lLayoutThree = (LinearLayout)findViewById(R.id.llayout_type_three_id);
		
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutSearch.setVisibility(View.VISIBLE);
		
		lLayoutBack.setOnClickListener(this);
		lLayoutSearch.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutOne.setOnClickListener(this);
		lLayoutTwo.setOnClickListener(this);
		lLayoutThree.setOnClickListener(this);
		imgvSearch.setOnClickListener(this);
		
		textTopTitle.setText(getResources().getString(R.string.s_index_btn_price));
		
		diqu_list_layout=(LinearLayout)findViewById(R.id.diqu_list_layout);
		DQList = (ListView) findViewById(R.id.provice);
		dqAdapter=new DQAdapter(this);
		DQList.setAdapter(dqAdapter);
		
		DQ2List = (ListView) findViewById(R.id.city);
		dq2Adapter=new DQ2Adapter(this);
		DQ2List.setAdapter(dq2Adapter);
		
	}

	@Override
	public void onClick(View v) {
		// Each action has both a container and an inner control, so a tap on either one triggers
		// it.
		switch (v.getId()) {
		case R.id.llayout_back_id: case R.id.btn_back_id:
			finish();
			break;
		case R.id.llayout_search_id:case R.id.imgv_search_id:
			showSearch();
			break;
		case R.id.llayout_type_one_id://地区
	        selectAddress();
			break;
		case R.id.llayout_type_two_id://行业
	        selectType();
			break;
		case R.id.llayout_type_three_id://时间
	        selectTime();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 搜索
	 */
	private void showSearch() {
		// Opening search clears the area and hides the area panel, so a keyword search carries no
		// area filter.
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		
		view = getLayoutInflater().inflate(R.layout.public_search_layout, null);
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		editvSearch = (EditText)view.findViewById(R.id.editv_search_id);
		editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {  
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
		        // With no network it shows a toast and returns false for every key or action.
		        if(NetWorkUtils.isNetWork("", PriceActivity.this))  {
		        	if(actionId == EditorInfo.IME_ACTION_SEARCH || (event!=null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
			        {
			        	// Only spaces are stripped before the blank check, so "   " is rejected;
			        	// returning false leaves the event to default handling.
			        	if(v.getText().toString()==null||v.getText().toString().replaceAll(" ", "").equals("")){
			        		showToast("请输入关键字");
			        		return false;
			        	}
			        	// The keyword stays set after this, so later filter changes and page loads
			        	// still send it.
			        	search = v.getText().toString();  
			        	newsList.clear();
			        	if (adapter != null) {
			        		adapter.notifyDataSetChanged();
			        	}
			        	pageNo = 0;
			        	refreshData(1);
			        	return true;  
			        }
		        }else{
		        	showToast("~网络未连接，请连接网络重试~");
		        }
		        return false;  
		    }  
		});
		
		// Anchors the full-screen search popup below the search layout.
		showPopWindow(lLayoutSearch);
	}
	
	/**
	 *地区
	 */
	private int layout_type = 0 ;
	/**
	 * Toggles the province and city panel and clears any area picked before.
	 */
	private void selectAddress() {
		DQID="";
		
        if(layout_type==0){
        	diqu_list_layout.setVisibility(View.VISIBLE);
            layout_type=1;
        }else{
        	diqu_list_layout.setVisibility(View.GONE);
            layout_type=0;
        }
	}
	
	
	/**
	 * Shared by both adapters; each constructor overwrites it with an inflater for the same
	 * activity context.
	 */
	private LayoutInflater mInflater;
    private LinearLayout diqu_list_layout;
    private ListView DQList,DQ2List;
    private DQAdapter dqAdapter;
    private DQ2Adapter dq2Adapter;
    /**
     * Empty until onCreate loads the province names, so getCount returns 0 before then.
     */
    private String[] arr = new String[0];
    
    /**
     * Scratch reference; the city parse loop assigns a new CityBean to it for each element.
     */
    private CityBean cityBean;
    /**
     * Cities of the last province requested; getDQ2Data builds the city rows from it.
     */
    private ArrayList<CityBean> cityBeans = new ArrayList<>();
    /**
     * Holds a province id while its cities are fetched, then a city id once a city is tapped; sent
     * as "area", and selectType, selectTime and showSearch reset it to "".
     */
    private String DQID="";

    /**
     * Province rows; each call to getCount or getView rebuilds the row data from arr.
     */
    private class DQAdapter extends BaseAdapter {
        public DQAdapter(Context context){
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return getDQData().size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder stored in the tag; new rows inflate item_text and
            // store one.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_text, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(getDQData().get(position).get("name").toString());
            // A listener is set on each bind, so a recycled row always acts on the name it shows
            // now.
            holder.text.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                	China china=new China();
                	// Passes the shown province name to China.getProvice and keeps the result as a
                	// string id for the city request.
                	DQID=String .valueOf(china.getProvice(holder.text.getText().toString()));
                	
                	getdiqu();
                }
            });
            return convertView;
        }
    }
    
    public final class ViewHolder {
        private TextView text;
    }

    /**
     * Returns a new list with one map per province, holding only "name"; its size always equals
     * arr.length.
     */
    private ArrayList<HashMap<String, Object>> getDQData() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < arr.length; i++) {
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("name", arr[i]);
            listItem.add(map);
        }
        return listItem;
    }
    
    /**
     * City rows from cityBeans; tapping one applies the area filter and reloads page 0.
     */
    private class DQ2Adapter extends BaseAdapter {
        public DQ2Adapter(Context context){
            mInflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return getDQ2Data().size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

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
            holder.text.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                	// Replaces the province id with the tapped city's id, so the list request
                	// filters by city.
                	DQID=getDQ2Data().get(position).get("id").toString();
                	
                	newsList.clear();
    	        	if (adapter != null) {
    	        	    adapter.notifyDataSetChanged();
    	        	}
    	        	pageNo = 0;
    	        	refreshData(0);
    	        	
    	        	// Hides the panel without resetting layout_type.
    	        	diqu_list_layout.setVisibility(View.GONE);
                }
            });
            return convertView;
        }
    }
    
    /**
     * Builds one map per city with "name" and "id", in the same order as cityBeans, so positions
     * line up with getView.
     */
    private ArrayList<HashMap<String, Object>> getDQ2Data() {
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
       
		for (int i = 0; i < cityBeans.size(); i++) {
			HashMap<String,Object> map = new HashMap<String,Object>();
			map.put("name", cityBeans.get(i).getC_Name());
			map.put("id", cityBeans.get(i).getC_Id());
			listItem.add(map);
		}
       
        return listItem;
    }
    
    /**
     * Clears the city list and redraws it before the request, so cities from the last province
     * vanish while the new ones load.
     */
    private void getdiqu(){
		cityBeans.clear();
		dq2Adapter.notifyDataSetChanged();

		// Sends the current DQID as "pid".
		String url = "http://203.0.113.10/index.php/Home/MapInfo/getCityByPid";
		String param = "pid="+DQID;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					// The "msg" field is itself a JSON array string, so it is parsed a second
					// time.
					JSONObject json = new JSONObject(content);
					
					String error = json.getString("error");
					String msg = json.getString("msg");
					JSONArray jsonArray = new JSONArray(msg);
					
					String C_Longitude,C_Latitude,C_Name,C_Id,C_ParentId;
					// getString throws JSONException if an element lacks a field; the catch stops
					// the loop, keeps the cities added so far and skips the redraw.
					for(int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject)jsonArray.opt(i);
						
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

			// On failure the city list stays empty, since it was cleared before the request.
			@Override
			public void onFailure(String content, int code) {
			}
		});
	}
	

	
	/**
	 *行业
	 */
	private void selectType() {
		DQID="";
		diqu_list_layout.setVisibility(View.GONE);
		
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		ListView listVTime = (ListView)view.findViewById(R.id.listv_inptl_time_id);
		final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(this, DataCheck.getIndustry());
		listVTime.setAdapter(adapterIndustry);
		listVTime.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				// Concatenating with "" turns the map's id object into text for parseInt; an id of
				// 3 becomes "3" and then 3.
				String ids = ""+((Map) adapterIndustry.getItem(position)).get("id");
				// Logs the raw id between markers so stray whitespace shows.
				Log.i("selectType", "--------->"+ids+"<----");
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
	 *时间
	 */
	private void selectTime() {
		DQID="";
		
		diqu_list_layout.setVisibility(View.GONE);
		
		view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		ListView listVTime = (ListView)view.findViewById(R.id.listv_inptl_time_id);
		final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(this, DataCheck.getDataForArray(DataCheck.times));
		listVTime.setAdapter(adapterTime);
		listVTime.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				String ids = ""+((Map) adapterTime.getItem(position)).get("id");
				// Ids map as "1"→15, "2"→14, "3"→13 and "0"→0; any other id leaves timeNum as it
				// was and still reloads.
				if (ids.equals("1")) {
					timeNum = 15;
				}else if(ids.equals("2")){
					timeNum = 14;
				}else if (ids.equals("3")) {
					timeNum = 13;
				}else if (ids.equals("0")) {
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
	 * Touching anywhere in the popup content dismisses it; the window is set up and shown only if
	 * it is not already showing.
	 */
	private void showPopWindow(View view) {
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				return true;
			}
		});
		if (!popupWindow.isShowing()) {
			// INPUT_METHOD_NEEDED lets the search popup's EditText bring up the soft keyboard.
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// update applies the flags set above before the window is shown.
			popupWindow.update();
			popupWindow.showAsDropDown(view);
		}
	}
	/**
	 * 刷新数据
	 */
	private void refreshData(int type) {
		
		// Checks the network, shows the loading view, then starts the banner task; each reload
		// fetches banners again before the entries.
		if (NetWorkUtils.isNetWork(TAG, this)) {
			showLoading("");
			GetNewsBannerAsy asy = new GetNewsBannerAsy();
			asy.execute((Void)null);
		}else{
			showToast("网络未连接，请连接网络重试");
		}
		
	}
	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Reset to page 0 so the result replaces the adapter; refreshing and loading stop at once,
		// while the task finishes in the background.
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(0);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}
	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// The next page is appended when it comes; a failed later page turns load-more off.
		pageNo++;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}
	
	/**
	 * 访问Banner
	 */
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String>{
		@Override
		protected String doInBackground(Void... params) {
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
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// Hides the loading view here; the list task calls dismisLoding again when it
				// finishes.
				dismisLoding();
				// An "error" value of "0" means success; any other value still loads the entries
				// and shows the server's msg.
				if ("0".equals(error)) {
					imgList = Result.toArray(ob, ImageBean.class);
					new GetNewsInfoAsy(1).execute((Void)null);
				} else {
					new GetNewsInfoAsy(1).execute((Void)null);
					showToast(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure keeps the old imgList and still loads the entries.
				new GetNewsInfoAsy(1).execute((Void)null);
			}
		}
	}
	
	/**
	 * 访问
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String>{
		int mType =0;
		GetNewsInfoAsy(int main_type){
			mType = main_type;
		}
		@Override
		protected String doInBackground(Void... params) {
			// The query fields are read on the background thread when the task runs, so they
			// reflect the state at that moment.
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("search", search);
			parameterMap.put("model", ACYTYPE);
			parameterMap.put("pages", ""+pageNo);//页   分页
			parameterMap.put("industry", ""+industryNum);
			parameterMap.put("time", ""+timeNum);
			parameterMap.put("keyword", search);
			parameterMap.put("area", DQID);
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
				if ("0".equals(error)) {
					// Page 0 builds a new adapter on a new newsList, turns load-more on and
					// attaches the banners.
					if (pageNo==0) {
						newsList = Result.toArray(ob, NewsBean.class);
						adapter = new NewsAdapter(PriceActivity.this, newsList,ACYTYPE);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
					}else{
						// Later pages append to newsList and redraw the existing adapter.
						List<NewsBean> listNewsMore = Result.toArray(ob, NewsBean.class);
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					}
				}else{
					// A non-zero error on a later page counts as the end of the data and turns
					// load-more off; on page 0 the server's msg is shown.
					if (pageNo>0) {
						showToast("没有更多数据了");
						listVNews.setPullLoadEnable(false);
					}else{
						showToast(msg);
					}
				}
			} catch (Exception e) {
				// A parse failure leaves the list and adapter unchanged, and the loading view has
				// already been hidden above.
				e.printStackTrace();
			}
		}
	}
	
}
