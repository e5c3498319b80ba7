/*
 * Shows a grid of industry apps fetched from a server, filtered by one of three categories picked
 * from tabs. onCreate binds the views and listeners, then starts a first fetch with the default
 * category 1. Each tab tap recolors the tab labels, stores the category in type and industry, and
 * fetches again. A fetch checks connectivity, then an AsyncTask sends model, type, pages and
 * industry off the main thread. Back on the main thread it parses the JSON reply and, on success,
 * replaces appList and the grid's adapter. Tapping a grid cell opens the URL of the NewsBean at
 * that position with an ACTION_VIEW intent.
 */
package com.lantavik.activity.index;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavik.activity.R;
import com.lantavik.adapter.AppAdapter;
import com.lantavik.bean.NewsBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.net.Result;
import com.lantavik.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Passed to NetWorkUtils.isNetWork as its label.
	 */
	private static final String TAG = "AppActivity";
	
	private LinearLayout lLayoutBack; //返回
	private Button btnBack;
	private TextView textTopTitle;
	private GridView gridViewApp;  //所有应用app展示
	private LinearLayout lLayoutYl; //引擎
	private LinearLayout lLayoutSpin;  //机床传动
	private LinearLayout lLayoutDown;  //排放
	private TextView textYl;   //引擎
	private TextView textSpin; //机床传动
	private TextView textDown; //排放
	private ImageView imageYl;   //引擎
	private ImageView imageSpin; //机床传动
	private ImageView imageDown; //排放
	
	//参数
	private static final String ACYTYPE = "10"; //行业app
	//1：引擎；15：机床传动；24：排放；
	private int type = 1; //默认是引擎为1；机床传动为15；排放为24；
	/**
	 * Sent as "pages"; nothing in this class changes it, so every request asks for page 0.
	 */
	private int pageNo = 0; //页码，默认0
	/**
	 * Always equal to the string form of type, because onClick sets both together, e.g. the 机床传动
	 * tab sets 15 and "15".
	 */
	private String industry = "1"; //资讯所属行业，与type取值一致
	
	/**
	 * Replaced wholesale by each successful reply; item clicks index into it, so it must be the
	 * same list the current adapter was built from.
	 */
	private List<NewsBean> appList = new ArrayList<NewsBean>();
	
	private AppAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_app_layout);
		
		// Views are bound first because the reply handler later sets the adapter on gridViewApp.
		initView();
		getAppList();
		
		// The listener stays on the grid when later replies swap the adapter, so it is set only
		// once.
		gridViewApp.setOnItemClickListener(new GvItemOnClick());
	}
	
	private void initView() {
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		btnBack = (Button) findViewById(R.id.btn_back_id);
		textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);
		gridViewApp = (GridView) findViewById(R.id.gridv_app_content_id);
		
		lLayoutYl = (LinearLayout) findViewById(R.id.llayout_app_yl_id); //引擎；
		lLayoutSpin = (LinearLayout) findViewById(R.id.llayout_app_spin_id);  //机床传动
		lLayoutDown = (LinearLayout) findViewById(R.id.llayout_app_down_id);  //排放
		
		textYl = (TextView) findViewById(R.id.txtv_app_yl_id);   //引擎
		textSpin = (TextView) findViewById(R.id.txtv_app_spin_id); //机床传动
		textDown = (TextView) findViewById(R.id.txtv_app_down_id); //排放
		
		imageYl = (ImageView) findViewById(R.id.imgv_app_yl_id); //引擎
		imageSpin = (ImageView) findViewById(R.id.imgv_app_spin_id); //机床传动
		imageDown = (ImageView) findViewById(R.id.imgv_app_down_id); //排放
		
		
		textTopTitle.setText(getResources().getString(R.string.s_index_btn_app));
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutBack.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		lLayoutYl.setOnClickListener(this);
		lLayoutSpin.setOnClickListener(this);
		lLayoutDown.setOnClickListener(this);
		textYl.setOnClickListener(this);
		textSpin.setOnClickListener(this);
		textDown.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tab is reachable through both its layout and its label, so the two ids share one
		// case.
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			this.finish();
			break;
		case R.id.llayout_app_yl_id: //引擎
		case R.id.txtv_app_yl_id:
			// The chosen tab's label gets the highlight color and the other two are greyed.
			textYl.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_3d9ccc_color));
			textSpin.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_808080_color));
			textDown.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_808080_color));
			// The fields are updated before getAppList so the background task reads the new
			// category when it builds its parameters.
			type = 1;
			industry = "1";
			getAppList();
			break;
		case R.id.llayout_app_spin_id: //机床传动
		case R.id.txtv_app_spin_id:
			textYl.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_808080_color));
			textSpin.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_3d9ccc_color));
			textDown.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_808080_color));
			type = 15;
			industry = "15";
			getAppList();
			break;
		case R.id.llayout_app_down_id: //排放
		case R.id.txtv_app_down_id:
			textYl.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_808080_color));
			textSpin.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_808080_color));
			textDown.setTextColor(getResources().getColor(R.color.index_frame_bottom_text_3d9ccc_color));
			type = 24;
			industry = "24";
			getAppList();
			break;
		default:
			break;
		}
	}
	
	
	//gridview item事件
	class GvItemOnClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position maps directly to an appList index because the adapter was built from this
			// same list.
			NewsBean app = appList.get(position);
			System.out.println("app url >>> " + app.getUrl());
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl()));
			startActivity(intent);
		}
		
	}
	
	
	//请求app应用信息
	private void getAppList() {
		// When offline, no task starts, a toast is shown, and the grid keeps its previous content.
		boolean netWork = NetWorkUtils.isNetWork(TAG, this);
		if (netWork == true) {
			new GetAppInfoAsy().execute((Void) null);
		} else {
			showToast("网络未连接，请连接网络重试");
		}
	}
	
	
	//请求当前app数据
	class GetAppInfoAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			// model is fixed to ACYTYPE, type and industry come from the current tab, and pages
			// comes from pageNo.
			Map<String, String> parameterMap=new HashMap<String, String>();
			parameterMap.put("model", ACYTYPE); // 行业app
			parameterMap.put("type", type + ""); // "类型：1：引擎；15：机床传动；24：排放；"
			parameterMap.put("pages", pageNo + ""); // "第N页，默认0"
			parameterMap.put("industry", industry); // 资讯所属行业
			
			// This blocking request runs on the background thread; its string goes unchanged to
			// onPostExecute.
			String result = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Info/getInfoByMultipleReasonSearch", parameterMap);
			
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// This runs on the main thread, so it may touch views. A null or malformed body,
				// or a missing "error" or "msg" key, throws into the catch and shows the generic
				// failure toast.
				JSONObject ob = new JSONObject(result);
				System.out.println("app json >> " + ob);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// Only error "0" counts as success; otherwise the server's msg is shown and the
				// old grid is kept.
				if ("0".equals(error)) {
					appList = Result.toArray(ob, NewsBean.class);
					// A new adapter is built on each success so that grid positions line up with
					// the new appList.
					adapter = new AppAdapter(AppActivity.this, appList);
					gridViewApp.setAdapter(adapter);
				} else {
					showToast(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast("请求失败");
			}
		}
		
	}

}
