/*
 * Shows a paged list of activity news items with a banner, which the user can filter by keyword,
 * activity category, industry or time. Each filter change, pull-down refresh and load-more updates
 * shared fields (pageNo, search, DQID, industryNum, timeNum) and then calls refreshData.
 * refreshData starts GetNewsBannerAsy, and that task always starts GetNewsInfoAsy when it
 * finishes, so the banner images are fetched before the list request. GetNewsInfoAsy reads the
 * shared fields at the moment it runs. On page 0 it replaces the list and adapter and attaches the
 * banner images; on later pages it appends to the list.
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
import com.lantavik.activity.map.CityBean;
import com.lantavik.adapter.NewsAdapter;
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

import org.json.JSONObject;

public class ActivitesActivity extends BaseActivity implements OnClickListener,IXListViewListener {
	
	private View view;
	private XListView listVNews;
	private LinearLayout lLayoutBack;
	private Button btnBack;
	private ImageView imgvSearch;
	private TextView textTopTitle;
	private LinearLayout lLayoutSearch;
	private BitmapUtils bitmapUtils;
	private List<ImageBean> imgList = new ArrayList<ImageBean>();
	private List<NewsBean> newsList = new ArrayList<NewsBean>();
	private NewsAdapter adapter;
	/**
	 * Model code sent as "model" and "cid" in both requests, appended to each detail URL and
	 * passed to NewsAdapter.
	 */
	private static final String ACYTYPE = "7";
	private LinearLayout lLayoutOne;
	private LinearLayout lLayoutTwo;
	private LinearLayout lLayoutThree;
	private TextView textTypeOne;
	private TextView textTypeTwo;
	private TextView textTypeThree;
	private EditText editvSearch;
	private PopupWindow popupWindow;
	private String search;
	/**
	 * Zero means the first page: GetNewsInfoAsy then builds a fresh list and adapter; any higher
	 * value appends to the current list.
	 */
	private int pageNo = 0;
	
	private int industryNum = 0;
	private int timeNum = 0;
	private ListView DQList;
	private LinearLayout diqu_list_layout;
	private String[] arr = {};
	/**
	 * Sent as the "type" request parameter. Only a click in DQAdapter sets a category code;
	 * search, industry, time and the category toggle all reset it to "".
	 */
	private String DQID = "0";
	private ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();
	/**
	 * Toggle state for the category list: 0 means it is hidden, 1 means it is shown.
	 */
	private int layoutType = 0;
	private DQAdapter dqAdapter;

	private static final String TAG = "ActivitesActivity";
	/**
	 * Called when the activity is first created.
	 * @param savedInstanceState
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_news_layout);
        
        initView();
        bitmapUtils = new BitmapUtils(this);
        arr = getResources().getStringArray(R.array.act);
        listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		listVNews.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Subtracts the header views from the tapped position; with one header view,
				// position 1 maps to newsList index 0.
				position -= listVNews.getHeaderViewsCount();
				Intent intent = new Intent(ActivitesActivity.this, NewsDetailActivity.class);
				intent.putExtra("url", "http://203.0.113.10/index.php/Home/Index/content/id/"+newsList.get(position).getId() + "/model/"+ ACYTYPE);
				intent.putExtra("title", newsList.get(position).getTitle());
				intent.putExtra("tel", newsList.get(position).getTel());
				intent.putExtra("contacts", newsList.get(position).getContacts());
				intent.putExtra("fid", newsList.get(position).getFid()+"");
				startActivity(intent);
				
				
			}
		});
		// Initial load: the banner task runs first and then chains the first list request.
		new GetNewsBannerAsy().execute((Void)null);
    }
    
    private void initView()
    {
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
    	textTypeOne.setText("类型");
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
    	textTopTitle.setText(getResources().getString(R.string.s_index_btn_activity));
    	diqu_list_layout = (LinearLayout)findViewById(R.id.diqu_list_layout);
    	// Both lookups use the same id, so provinceList and DQList are one view: it is made
    	// visible here and given the category adapter below.
    	ListView provinceList = ((ListView) findViewById(R.id.jjjjj));
    	provinceList.setVisibility(View.VISIBLE);
    	DQList = ((ListView) findViewById(R.id.jjjjj));
    	dqAdapter = new DQAdapter(this);
    	DQList.setAdapter(dqAdapter);
    }
    
    /** 
     *  布局点击，切换，刷新
     */
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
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
	
	/** 
     *  弹出搜索框
     */
	private void showSearch()
	{
		// A keyword search drops any category code and hides the category list, but industryNum
		// and timeNum keep their last chosen values.
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(R.layout.public_search_layout, null);
    	popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	editvSearch = (EditText)view.findViewById(R.id.editv_search_id);
    	editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    	editvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() 
    	{      
    	        public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {      
    	            
    	        	if (NetWorkUtils.isNetWork("", ActivitesActivity.this))
    				{
    	        		//判断是否是搜索键或回车键
    	        		if(actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){ 
    	        			// Only plain spaces are stripped before the emptiness check, so input
    	        			// such as "   " is rejected with a toast.
    	        			if(v.getText().toString() != null && !v.getText().toString().replaceAll(" ", "").equals("")) {  
    	        				search = v.getText().toString();
    	        				// Clears the rows at once so stale results vanish; resetting
    	        				// pageNo to 0 makes the reply replace the list rather than append
    	        				// to it.
    	        				newsList.clear(); //清空listview  
    	        				if (adapter != null) {
    	        				    adapter.notifyDataSetChanged();
    	        				}
    	        				pageNo = 0;
    	        				refreshData(1);
    	        				return true;  
    	        			}     
    	        			else{  
    	        				showToast("请输入关键字");
    	        				return false;  
    	        			}     
    	        		}
    				}else{
    					showToast("~网络未连接，请连接网络重试~");
    				}
    	        	
    	            // Returns false when there is no network or the key is neither search nor
    	            // enter, leaving the event to the editor.
    	            return false;      
    	        }      
    	    });
    	showPopWindow(lLayoutSearch);
	}
	
	/** 
     *  展开或收起类型列表
     */
	private void selectAddress()
	{
		search = "";
		DQID = "";
		// Each call flips the list between shown and hidden and clears the keyword and category
		// code in both cases.
		if (layoutType == 0) {
			diqu_list_layout.setVisibility(View.VISIBLE);
			layoutType = 1;
		} else {
			diqu_list_layout.setVisibility(View.GONE);
			layoutType = 0;
		}
		
    	
	}
	
	/** 
     *  选择行业
     */
	private void selectType()
	{
		search = "";
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
    	view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
    	popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	ListView listVTime = (ListView)view.findViewById(R.id.listv_inptl_time_id);
    	// Industry entries come from DataCheck.getIndustry(); each item is a map that has an "id"
    	// key.
    	final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(this, DataCheck.getIndustry());
    	listVTime.setAdapter(adapterIndustry);
    	listVTime.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				Map<String, Object> map = new HashMap<String, Object>();
				map = (Map<String,Object>)adapterIndustry.getItem(position);
				String ids = map.get("id")+"";
				Log.i("selectType", "--------->"+ids+"<----");
				// The id must be numeric, otherwise parseInt throws NumberFormatException inside
				// the click handler.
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
     *  获取时间
     */
	private void selectTime()
	{
		search = "";
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
    	view = getLayoutInflater().inflate(R.layout.index_news_pop_time_layout, null);
    	popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    	ListView listVTime = (ListView)view.findViewById(R.id.listv_inptl_time_id);
    	// Reuses the same popup layout as selectType, filled from DataCheck.timess instead.
    	final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(this, DataCheck.getDataForArray(DataCheck.timess));
    	listVTime.setAdapter(adapterTime);
    	listVTime.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				Map<String, Object> map = new HashMap<String, Object>();
				map = (Map<String,Object>)adapterTime.getItem(position);
				String ids = map.get("id")+"";
				// Adds one to the id, so an entry with id 0 is sent as time 1, which keeps it
				// distinct from the initial value 0.
				timeNum = Integer.valueOf(ids)+1;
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
	 * 点击弹出相应的PopupWindow
	 * @param view
	 */
	
	private void showPopWindow(View view)
	{
		// Works on the popupWindow field, so callers must create the window just before calling.
		// Any touch on the full-screen content dismisses it.
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
    	popupWindow.getContentView().setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				return true;
			}
		});
        // Each caller builds a new PopupWindow, so this check only stops a second show of the same
        // window.
        if (!popupWindow.isShowing()){
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED); 
            popupWindow.setTouchable(true); 
            popupWindow.setOutsideTouchable(true);  
            popupWindow.setFocusable(true); 
            popupWindow.update();
            popupWindow.showAsDropDown(view);
        }
	}
	
	private void refreshData(int type)
	{
		// Shows the loading indicator before starting the chained requests; GetNewsBannerAsy and
		// GetNewsInfoAsy dismiss it in their onPostExecute.
		if (NetWorkUtils.isNetWork(TAG, this))
		{
			showLoading("");
			// The banner task chains the list load after it finishes.
			new GetNewsBannerAsy().execute((Void)null);
		}else {
			showToast("网络未连接，请连接网络重试");
		}
	}
	
	/**
	 * 当前实现：下拉刷新
	 */
	@Override
	public void onRefresh() {
		// 更新时间
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		// Resets to page 0 so the refreshed result replaces the list instead of being appended.
		pageNo = 0;
		refreshData(0);
		// Stops the header and footer indicators straight away, before the request returns; the
		// loading indicator from refreshData covers the wait.
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}
	
	/**
	 * 当前实现：上拉加载更多
	 */
	@Override
	public void onLoadMore() {
		// Moves to the next page. If the server answers with an error for it, GetNewsInfoAsy turns
		// off load-more.
		pageNo = pageNo + 1;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}
	
	/**列表异步加载方法并显示
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String>{
		
		int mType = 0;
		
		GetNewsInfoAsy(int type){
			mType = type;
		}

		@Override
		protected String doInBackground(Void... params) 
		{
			// The filter fields are read here on the background thread, so their values at run
			// time are what the server receives.
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("model", ACYTYPE);
			parameterMap.put("pages", pageNo+"");
			
			parameterMap.put("industry", industryNum+"");
			parameterMap.put("time", timeNum+"");
			parameterMap.put("keyword", search);
			parameterMap.put("type", DQID+"");
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Info/getInfoByMultipleReasonSearch", parameterMap);
				
			return json;
		}
		
		@Override
		protected void onPostExecute(String json)
		{
			super.onPostExecute(json);
			dismisLoding();
			try 
			{
				// A reply with error "0" counts as success; any other value shows the server's msg
				// or ends paging.
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				if ("0".equals(error)) 
				{
					if (pageNo == 0) //第一次加载
					{
						// Replaces both the list and the adapter, re-enables pull-to-load, and
						// hands over the banner images that GetNewsBannerAsy stored in imgList.
						newsList = Result.toArray(ob, NewsBean.class);
						adapter = new NewsAdapter(ActivitesActivity.this, newsList, ACYTYPE);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
					}else
					{
						// Appends to the list held by the current adapter. This relies on a page-0
						// load having created that adapter first.
						List<NewsBean> listNewsMore = Result.toArray(ob, NewsBean.class);
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
						
					}
				}else {
					// A failure on a later page is taken to mean there is no more data; load-more
					// is switched off until a page-0 load turns it back on.
					if (pageNo > 0) {
						showToast("没有更多数据了");
						listVNews.setPullLoadEnable(false);
					}else {
						showToast(msg);
					}
				}
			} catch (Exception e) {
				// A missing key or reply that is not JSON is only logged; the loading indicator
				// was already dismissed above.
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Fetches the banner images and then starts the list request in every outcome (success, server
	 * error or parse exception), so the list still loads when the banner fails. On failure imgList
	 * keeps its previous contents.
	 */
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) 
		{
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("cid", ACYTYPE);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForInfoBanner", parameterMap);
			Log.i("newsjson", json);
				
			return json;
		}
		
		@Override
		protected void onPostExecute(String json)
		{
			super.onPostExecute(json);
			try 
			{
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// Reached only after "error" and "msg" parse; if parsing throws, dismissal is left
				// to GetNewsInfoAsy.
				dismisLoding();
				if ("0".equals(error)) 
				{
					imgList = Result.toArray(ob, ImageBean.class);
					new GetNewsInfoAsy(1).execute((Void)null);
				}else {
					new GetNewsInfoAsy(1).execute((Void)null);
					showToast(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				new GetNewsInfoAsy(1).execute((Void)null);
			}
		}
		
	}
	
	/** 类型列表数据 **/
	private ArrayList<HashMap<String, Object>> getDQData() {  
        
        // Builds one map per entry of the act string array, keyed "name". It is rebuilt on every
        // call, and both getCount and getView call it.
        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();  
        for(int i=0;i<arr.length;i++){  
            HashMap<String, Object> map = new HashMap<String, Object>();  
            map.put("name", arr[i]);  
            listItem.add(map);  
        }  
        return listItem;  
    }
	/**
	 * Adapter for the category list. getItem returns null and getItemId returns 0; a selection is
	 * handled by the click listener set on each row's text.
	 */
	private class DQAdapter extends BaseAdapter {
        /**布局加载器*/  
        private LayoutInflater mInflater;  
        /**构造器*/  
        public DQAdapter(Context context){  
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
            //若convertView为空，则创建相应的视图与视图持有者  
            if(convertView == null){  
                // Inflates a row only when there is no recycled view, and caches its TextView in a
                // ViewHolder stored as the view's tag.
                convertView = mInflater.inflate(R.layout.item_text, null);  
                 holder = new ViewHolder();      
                 holder.text = (TextView)convertView.findViewById(R.id.text);      
                convertView.setTag(holder);      
            }else {      
                //若convertView不为空，则取出相应的视图持有者  
                 holder = (ViewHolder)convertView.getTag();      
            }
            holder.text.setText(getDQData().get(position).get("name").toString());
            // A new listener is set on every bind, so a recycled row never keeps the listener of
            // its previous position.
            holder.text.setOnClickListener(new View.OnClickListener() {  
                    @Override  
                    public void onClick(View v) {  
                       // Matches the label text against fixed names to pick the category code; a
                       // label that matches none of them leaves DQID unchanged.
                       if (holder.text.getText().equals("会议")) {
                    	   DQID = "290";
                       } else if (holder.text.getText().equals("展会")) {
                    	   DQID = "291";
                       } else if (holder.text.getText().equals("培训")) {
                    	   DQID = "292";
                       } else if (holder.text.getText().equals("考察")) {
                    	   DQID = "293";
                       } else if (holder.text.getText().equals("推介会")) {
                    	   DQID = "294";
                       } else if (holder.text.getText().equals("庆典")) {
                    	   DQID = "295";
                       } else if (holder.text.getText().equals("其他")) {
                    	   DQID = "296";
                       } else if (holder.text.getText().equals("促销")) {
                    	   DQID = "297";
                       } else if (holder.text.getText().equals("不限")) {
                    	   DQID = "0";
                       }
                       // After a category is chosen, the list reloads from page 0 and the category
                       // panel is hidden.
                       pageNo = 0;
                       refreshData(0);
                       diqu_list_layout.setVisibility(View.GONE);
                    }  
            });  
            return convertView;  
        }
	}
	 /**
	  * Holds the row's TextView so getView does not repeat findViewById for recycled rows.
	  */
	 public final class ViewHolder{      
        private TextView text;      
    }
}
