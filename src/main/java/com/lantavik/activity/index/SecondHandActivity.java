/*
 * Shows a pageable list of second-hand posts fetched from a server, with filters for area,
 * industry and type, plus a keyword search. Every load runs two tasks in a chain. refreshData
 * starts GetNewsBannerAsy, which fetches banner images and then starts GetNewsInfoAsy in every
 * outcome. GetNewsInfoAsy sends the current pageNo, industryNum, timeNum, search and DQID fields,
 * then replaces the list on page 0 or appends to it on later pages. Filter popups and the area
 * panel change those shared fields and reset pageNo to 0 before refreshing. The area filter is
 * two-step: a province tap loads its cities through HttpSDK, and a city tap sets the area and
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

public class SecondHandActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	private static final String TAG = "SecondHandActivity";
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
	
	private PopupWindow popupWindow;
	private BitmapUtils bitmapUtils;
	/**
	 * Replaced after a successful banner response, but reaches the list adapter only when a page-0
	 * response builds a new NewsAdapter.
	 */
	private List<ImageBean> imgList = new ArrayList<ImageBean>();// banner图片资源集合
	/**
	 * Replaced by a page-0 response and appended to on later pages; row taps read it by index, so
	 * it must match what the adapter shows.
	 */
	private List<NewsBean> newsList = new ArrayList<NewsBean>();	//资讯集合
	private NewsAdapter adapter;
	/**
	 * Zero-based page sent as "pages"; 0 means the response replaces the list instead of being
	 * appended.
	 */
	private int pageNo = 0;
	/**
	 * Industry id from the industry popup, sent as "industry"; 0 until one is picked.
	 */
	private int industryNum = 0;
	/**
	 * Code sent as "type", set from the type popup's mapping in selectTime.
	 */
	private int timeNum = 0;
	/**
	 * Sent as "cid" for banners and "model" for the list, and appended to the detail path.
	 */
	private static final String ACYTYPE = "5";//资讯编号
	/* input editview*/
	private EditText editvSearch;
	View view;
	/**
	 * Null until a search is submitted, then kept and sent as "keyword" with every later request,
	 * including filter changes.
	 */
	private String search;


	
	
	LinearLayout diqu_list_layout;
	ListView DQList;
	DQAdapter dqAdapter;//地区
	ListView DQ2List;
	DQ2Adapter dq2Adapter;//二级地区
	
	/**
	 * Province names; DQAdapter rebuilds its rows from this on every call, so loading it after the
	 * adapter is attached still fills the list.
	 */
	String [] arr = new String[]{};
	/**
	 * Area id sent as "area"; empty means no area. A province tap puts the province id here and a
	 * city tap replaces it with the city id. The search, industry, type and address controls reset
	 * it to empty.
	 */
	String DQID = "";
	
	 private CityBean cityBean;
	 private ArrayList<CityBean> cityBeans = new ArrayList<CityBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_layout);
		initView();
		bitmapUtils = new BitmapUtils(this);
		//省份
		arr = getResources().getStringArray(R.array.provice);
		// Load-more stays off until the first page arrives; GetNewsInfoAsy turns it on.
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		listVNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// XListView positions count header views, so the header count is subtracted to
				// index newsList; with one header, position 1 maps to item 0.
				int header = listVNews.getHeaderViewsCount();
				int index = position - header;
				Intent intent = new Intent(SecondHandActivity.this,
						NewsDetailActivity.class);
				StringBuilder sb = new StringBuilder();
				// The detail path takes the row id, then the model code, as segments; id 12 gives
				// ".../content/id/12/model/5".
				sb.append("http://203.0.113.10");
				sb.append("/index.php/Home/Index/content");
				sb.append("/id/");
				sb.append(newsList.get(index).getId());
				sb.append("/model/");
				sb.append(ACYTYPE);
				intent.putExtra("url", sb.toString());
				intent.putExtra("title", newsList.get(index).getTitle());
				intent.putExtra("tel", newsList.get(index).getTel());
				intent.putExtra("contacts", newsList.get(index).getContacts());
				// Concatenating with "" turns fid into a String extra.
				intent.putExtra("fid", newsList.get(index).getFid()+"");
				startActivity(intent);
			}
		});
		// The first load goes through the same banner-then-list chain as a refresh, with pageNo at
		// 0.
		new GetNewsBannerAsy().execute((Void) null);
		
	}

	private void initView() {
		lLayoutBack = (LinearLayout) this.findViewById(R.id.llayout_back_id);
		btnBack = (Button) this.findViewById(R.id.btn_back_id);
		imgvSearch = (ImageView) this.findViewById(R.id.imgv_search_id);
		textTopTitle = (TextView) this.findViewById(R.id.txtv_top_title_id);
		lLayoutSearch = (LinearLayout) this.findViewById(R.id.llayout_search_id);
		listVNews = (XListView) this.findViewById(R.id.listv_news_content_id);
		lLayoutOne = (LinearLayout) this.findViewById(R.id.llayout_type_one_id);
		lLayoutTwo = (LinearLayout) this.findViewById(R.id.llayout_type_two_id);
		lLayoutThree = (LinearLayout) this.findViewById(R.id.llayout_type_three_id);
		textTypeOne = (TextView) this.findViewById(R.id.txtv_type_one_id);
		textTypeTwo = (TextView) this.findViewById(R.id.txtv_type_two_id);
		textTypeThree = (TextView) this.findViewById(R.id.txtv_type_three_id);
		
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutSearch.setVisibility(View.VISIBLE);
		lLayoutBack.setOnClickListener(this);
		lLayoutSearch.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutOne.setOnClickListener(this);
		lLayoutTwo.setOnClickListener(this);
		lLayoutThree.setOnClickListener(this);
		imgvSearch.setOnClickListener(this);
		textTopTitle.setText(this.getResources().getString(R.string.s_index_btn_hand));
		textTypeThree.setText(this.getResources().getString(R.string.s_index_type_type));
		
		// The province and city lists share one panel that is hidden or shown as a whole.
		diqu_list_layout = (LinearLayout)findViewById(R.id.diqu_list_layout);
		DQList = (ListView)findViewById(R.id.provice);
		dqAdapter = new DQAdapter(SecondHandActivity.this);
		DQList.setAdapter(dqAdapter);
		
		DQ2List = (ListView)findViewById(R.id.city);
		dq2Adapter = new DQ2Adapter(SecondHandActivity.this);
		DQ2List.setAdapter(dq2Adapter);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;

			
			/*搜索*/
		case R.id.llayout_search_id:
		case R.id.imgv_search_id:
			// Each search, industry or type tap inflates a new popup and stores it in popupWindow,
			// which their item and touch listeners then dismiss.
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

		}
	}
	private void showSearch(){
		// Opening search clears the area filter and hides the area panel, so the keyword is
		// searched without an area.
		DQID  = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(
				R.layout.public_search_layout, null);
	popupWindow = new PopupWindow(view,
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
	editvSearch = (EditText) view.findViewById(R.id.editv_search_id);
	editvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
	/*　监听软键盘*/
	editvSearch
			.setOnEditorActionListener(new TextView.OnEditorActionListener()  {
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// Without network, a toast is shown and the key event is not consumed.
					if (NetWorkUtils.isNetWork("", SecondHandActivity.this)) {
						// Either the IME search action or a hardware Enter key submits.
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							// Spaces are removed before the empty check, so input like "  " counts
							// as empty and shows a prompt.
							if(!(v.getText().toString() == null
									|| v.getText().toString().replaceAll(" ", "")
											.equals(""))){
								 search = v.getText().toString();
								// The list is cleared and the adapter notified at once, so old
								// results vanish before the new page arrives.
								newsList.clear();	//清空所有资讯列表，重新获取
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
						}
					} else {
						showToast("~网络未连接，请连接网络重试~");
					}
					return false;
				}
			});
	showPopWindow(lLayoutSearch);//弹出pop
	}
	/**
	 * Toggle for the area panel: 0 means the next tap shows it, 1 means the next tap hides it.
	 */
	int layoutType = 0;
	
	private void selectAddress(){
		DQID = "";
		// Tapping the address tab alternates showing and hiding; both taps clear DQID.
		if(layoutType == 0){
			diqu_list_layout.setVisibility(View.VISIBLE);
			layoutType = 1;
		}else{
			diqu_list_layout.setVisibility(View.GONE);
			layoutType = 0;
		}
		
	}


	private void selectType() {
		DQID  = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(
				R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ListView listVTime = (ListView) view
				.findViewById(R.id.listv_inptl_time_id);
		final NewsPopIndustryAdapter adapterIndustry = new NewsPopIndustryAdapter(this,
				DataCheck.getIndustry());
		listVTime.setAdapter(adapterIndustry);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
				// The item's "id" value is parsed as an int, so a non-numeric id would throw
				// NumberFormatException here.
				String ids = "" + ((Map) adapterIndustry.getItem(position)).get("id");
				Log.i("selectType", "--------->" + ids+"<----");
				
				    industryNum = Integer.parseInt(ids);
					pageNo = 0;
					// newsList is not cleared here; the page-0 response replaces it once it
					// arrives.
					refreshData(0);
			}
			
		});
		showPopWindow(lLayoutTwo);
	}
	private void selectTime() {
		/*选择搜索条件*/
		DQID = "";
		diqu_list_layout.setVisibility(View.GONE);
		view = getLayoutInflater().inflate(
				R.layout.index_news_pop_time_layout, null);
		popupWindow = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ListView listVTime = (ListView) view
				.findViewById(R.id.listv_inptl_time_id);
		final NewsPopTimeAdapter adapterTime = new NewsPopTimeAdapter(this,
				DataCheck.getDataForArray(DataCheck.leis));
		listVTime.setAdapter(adapterTime);
		listVTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				popupWindow.setFocusable(true);
				popupWindow.dismiss();
			    String ids = "" + ((Map) adapterTime.getItem(position)).get("id");
			    Log.i("selectType", "time--------->" + ids+"<----");
			     // Maps popup ids to request codes: "0" to 0, "1" to 285 and up to "5" to 289, so
			     // id "3" gives 287. Any other id keeps the earlier timeNum.
			     if (ids.equals("0")) {
						timeNum = 0;
					} else if (ids.equals("1")) {
						timeNum = 285;
					} else if (ids.equals("2")) {
						timeNum = 286;
					} else if (ids.equals("3")) {
						timeNum = 287;
					} else if (ids.equals("4")) {
						timeNum = 288;
					} else if (ids.equals("5")) {
						timeNum = 289;
					}
					newsList.clear();	//清空所有资讯列表，重新获取
					 if (adapter != null) {
						 adapter.notifyDataSetChanged();
					 }
					pageNo = 0;
					refreshData(0);
			}
		});
		showPopWindow(lLayoutThree);
	}

	/*
	 * 用于弹出pop时调用
	 * 
	 * @param view
	 */
	private void showPopWindow(View view) {
		popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
		// A touch that reaches the popup's content view dismisses it and is consumed.
		popupWindow.getContentView().setOnTouchListener(
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						popupWindow.setFocusable(true);
						popupWindow.dismiss();
						return true;
					}
				});
		if (!popupWindow.isShowing()) {
			// Input mode and focus are set before showing so the search field can take the soft
			// keyboard and the popup gets back and outside-touch dismissal.
			popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.update();
			// The popup drops down below the tab or search bar that opened it.
			popupWindow.showAsDropDown(view);
		}
	}
	/*
	 * 刷新数据
	 */
	private void refreshData(int type) {
		// With no network, only a toast is shown and no task starts, so pageNo keeps whatever the
		// caller set.
		if (NetWorkUtils.isNetWork(TAG, this)) {

				// The loading indicator is closed by whichever task's onPostExecute reaches
				// dismisLoding first.
				showLoading("");
				// When the banner task finishes, it starts the list request.
				new GetNewsBannerAsy().execute((Void) null);// 获取banner图片资源
		} else {
			showToast("网络未连接，请连接网络重试");
		}
	}
	@Override
	public void onRefresh() {
		// The refresh and load-more indicators stop at once, before the async chain finishes.
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(0);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();	
	}
	
	


	@Override
	public void onLoadMore() {
		// pageNo goes up before the request. If that page comes back as an error, GetNewsInfoAsy
		// turns load-more off and pageNo stays raised.
		pageNo++;
		
		refreshData(1);
		
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}
	
	
	
	/**
	 * 获取banner图片资源 集合
	 * 
	 */
	class GetNewsBannerAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// Banners are requested by category code only, with no page or filter values.
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("cid", ACYTYPE);
			String json = NetWorkUtils
					.requestServerSideItf(
							"http://203.0.113.10/index.php/Home/Advertisement/getThreeImgForInfoBanner",
							parameterMap);
			Log.i("newsjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			// Success, an error code and a parse failure all go on to the list request.
			// dismisLoding is skipped when parsing fails, and the list task then closes the
			// loading indicator.
			super.onPostExecute(result);
			String error;
			String msg;
			try {
				// A parse error is printed, and the list is requested all the same.
				JSONObject ob = new JSONObject(result);
				// 获取返回码编号，等于0时获取成功
				error = ob.getString("error");
				msg = ob.getString("msg");
				System.out.println("msg >> " + msg);
				dismisLoding();
				if ("0".equals(error)) {
					// Banner images are saved for the next page-0 list build; on an error code the
					// old imgList is kept.
					imgList = Result.toArray(ob,
							ImageBean.class);			
					new GetNewsInfoAsy(1).execute((Void) null);// 获取资讯集合
				} else {
					new GetNewsInfoAsy(1).execute((Void) null);// 获取资讯集合
					showToast(  msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				new GetNewsInfoAsy(1).execute((Void) null);
			}
		}
	}
	
	
	/*
	 * 获取list
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {
		int mType;

		GetNewsInfoAsy(int type) {
			mType=type;
		}

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			// Filter fields are read when the task runs on the background thread, so the request
			// carries their values at that moment. "time" is always sent empty.
			parameterMap.put("model", ACYTYPE);
			parameterMap.put("pages", pageNo+"");	//页数
			parameterMap.put("industry", industryNum+"");//业
			parameterMap.put("type",  timeNum+"");
			parameterMap.put("time", "");
			parameterMap.put("keyword",search);//关键词
			parameterMap.put("area", DQID);//地区
			String json = NetWorkUtils
					.requestServerSideItf(
							"http://203.0.113.10/index.php/Home/Info/getInfoByMultipleReasonSearch",
							parameterMap);
			Log.i("newsinfojson", ACYTYPE+"..."+pageNo+"..."+industryNum+"...."+timeNum+  "///"+ DQID);
			return json;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The loading indicator is closed before parsing, so it also closes when the response
			// is not valid JSON.
			dismisLoding();
			String error;
			String msg;
			try {
				JSONObject ob = new JSONObject(result);
				// 获取返回码编号，等于0时获取成功
				error = ob.getString("error");
				msg = ob.getString("msg");
				if ("0".equals(error)) {
					// A page-0 success builds a fresh adapter over the new list and turns
					// load-more on. setListBanner runs after setAdapter, so the banner images
					// reach the new adapter.
					if (pageNo == 0) {
						newsList = Result.toArray(ob, NewsBean.class);
						adapter = new NewsAdapter(SecondHandActivity.this,
								newsList, ACYTYPE);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
						adapter.setListBanner(imgList);
					} else {
						List<NewsBean> listNewsMore = Result.toArray(ob,
								NewsBean.class);
						// Later pages are appended in place so the existing adapter, which holds
						// newsList, sees them on notify.
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					}
				} else {
					// An error code on a later page is taken as the end of the data; on page 0 the
					// server message is shown.
					if (pageNo > 0) {
						showToast( "没有更多数据了");
						listVNews.setPullLoadEnable(false);
					}else{
				
							showToast(  msg);
						}
					}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		}

	/*地区*/
	  private ArrayList<HashMap<String, Object>> getDQData() {        
	        ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();      
	        for (int i = 0; i < arr.length; i++) {      
	            HashMap<String, Object> map = new HashMap<String, Object>();      
	            map.put("name", arr[i]); //文字      
	      
	            listItem.add(map);      
	        }      
	        return listItem;      
	    }      
	  /*二级地区*/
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
	 * Caches the row TextView so a recycled row skips findViewById.
	 */
	public final class ViewHolder {      
        private TextView text ;     
    }     
	private class DQAdapter extends BaseAdapter {      
        private LayoutInflater mInflater;      
      
        public DQAdapter(Context context) {        
            mInflater = LayoutInflater.from(context);      
        }      
        @Override      
        public int getCount() {        
         // The count follows arr.length, and is 0 while arr is still the empty array.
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
        	final ViewHolder holder;
        	if (convertView == null) {      
            convertView = mInflater.inflate(R.layout.item_text, null);   
              holder = new ViewHolder(); 
              holder.text = (TextView)convertView.findViewById(R.id.text);     
              convertView.setTag(holder);      
          }else {      
              // A recycled row reuses its holder, and a new click listener bound to that holder
              // replaces the old one.
              holder = (ViewHolder)convertView.getTag();      
          } 
        	holder.text.setText(getDQData().get(position).get("name").toString()); 
            holder.text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The province id is looked up from the displayed name. It only fills the city
					// list; the posts reload once a city is picked.
					DQID = String.valueOf(China.getProvice(holder.text.getText().toString()));
					getdiqu();
				}
			});
            return convertView; 
        }      
	}
	
	private class DQ2Adapter extends BaseAdapter {      
        private LayoutInflater mInflater;      
      
        public DQ2Adapter(Context context) {        
            mInflater = LayoutInflater.from(context);      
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
        	final ViewHolder holder;
        	if (convertView == null) {      
            convertView = mInflater.inflate(R.layout.item_text, null);   
              holder = new ViewHolder(); 
              holder.text = (TextView)convertView.findViewById(R.id.text);     
              convertView.setTag(holder);      
          }else {      
              holder = (ViewHolder)convertView.getTag();      
          } 
        	holder.text.setText(getDQ2Data().get(position).get("name").toString()); 
            holder.text.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tapped city's id becomes the area filter, and the list reloads from page
					// 0 with the panel hidden.
					DQID = getDQ2Data().get(position).get("id").toString();
					newsList.clear();	//清空所有资讯列表，重新获取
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
	private void getdiqu() {
		// The old cities are cleared, and the second list emptied, before the request.
		cityBeans.clear();
		// A failed request leaves the city list empty, since it was cleared before the call and
		// onFailure does nothing.
		dq2Adapter.notifyDataSetChanged();
		String url = "http://203.0.113.10/index.php/Home/MapInfo/getCityByPid";
		// The province id goes in as a query value; province 3 gives "pid=3".
		String param = "pid=" + DQID;
		// 远程获取下级城市
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(this);
		httpSDK.getScene(url, param, new ApiCallback() {

			@Override
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					json.getString("error");
					String msg = json.getString("msg");
					// The "msg" field holds the city array as text, so it is read as a string and
					// parsed a second time.
					JSONArray jsonArray = new JSONArray(msg);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObjarry = (JSONObject) jsonArray.opt(i);
						String C_Longitude = jsonObjarry.getString("C_Longitude");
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
						// Each city object needs all five fields; if one is missing, getString
						// throws JSONException. Cities already added stay in the list, but the
						// adapter is not notified.
						cityBeans.add(cityBean);
					}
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
}
