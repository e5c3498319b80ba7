/*
 * Shows a company's detail page in a JavaScript-enabled WebView, with the title and contact name
 * taken from intent extras. On start it asks the server whether the current user follows the
 * company given by fid, and sets the follow label from the answer. Tapping follow, when logged in,
 * sends a follow request and then repeats the status query so the label matches the server. The
 * phone row opens a confirmation dialog that leads to the system dialer. The company index row
 * opens CompanyDetailActivity with the same fid.
 */
package com.lantavik.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavik.SLHDAPP;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.ui.BaseActivity;
import com.lantavik.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/***
 *  名称：公司简介(列表)
 *  
 */
public class ChildDetailActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout lLayoutBack;
	private Button btnBack;
	private TextView textTopTitle;
	private Intent intent;
	private WebView webView; 
	private TextView textWho;
	private String title;
	private String url;
	private String focus;
	private String tel;
	private String contacts;
	/**
	 * Company id; it is sent with both server requests and passed on to CompanyDetailActivity.
	 */
	private String fid;
	/**
	 * Loaded instead of url when type is "9".
	 */
	private String lookurl;
	private String type;
	private String phoneNum;
	private ImageView imageAd;
	private LinearLayout lLayoutIndex;
	private LinearLayout lLayoutPhone;
	private Dialog dialog;
	private TextView textPhoneDialog;
	private TextView textCancleDialog;
	private TextView textSureDialog;
	private LinearLayout GuanzhuLayout;
	private TextView tx_guanzhu;
	private SLHDAPP app;
	/**
	 * Last follow state the server reported: 0 means not followed, 1 means followed.
	 */
	private int concern;
	/**
	 * Set to true after the server reports 0 and to false after it reports 1; any other value
	 * leaves it unchanged.
	 */
	private boolean isFocus = false;
	private String message;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_child_detail);
		phoneNum = "13800000000";
		
		initView();
		app = SLHDAPP.getApp();
		intent = getIntent();
		
		if(intent != null){
			title = intent.getStringExtra("title");
			url = intent.getStringExtra("url");
			focus = intent.getStringExtra("focus");
			tel = intent.getStringExtra("tel");
			contacts = intent.getStringExtra("contacts");
			fid = intent.getStringExtra("fid");
			lookurl = intent.getStringExtra("lookurl");
			type = intent.getStringExtra("type");
			
			System.out.println("type >> "+type);
			System.out.println("look >> "+lookurl);
		}
		
		textTopTitle.setText(title);
		textWho.setText(contacts);
		// The follow-state query runs in the background while the page loads; its result updates
		// the label on the UI thread.
		new IsFocusComAsy().execute((Void) null);
		WebSettings set = webView.getSettings();
		set.setJavaScriptEnabled(true);
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级 
		// Type "9" loads lookurl and any other type loads url; both pass through HttpUrl.toServer
		// first.
		if(type.equals("9")){
			webView.loadUrl(HttpUrl.toServer(lookurl));
		}else{
			webView.loadUrl(HttpUrl.toServer(url));
		}
		
	}
	
	private void initView(){
		lLayoutBack = (LinearLayout)findViewById(R.id.llayout_back_id);
		btnBack = (Button)findViewById(R.id.btn_back_id);
		textTopTitle = (TextView)findViewById(R.id.txtv_top_title_id);
		lLayoutIndex = (LinearLayout)findViewById(R.id.llayout_indl_com_index_id);
		lLayoutPhone = (LinearLayout)findViewById(R.id.llayout_indl_phone_id);
		webView = (WebView)findViewById(R.id.webview_indl_id);
		imageAd = (ImageView)findViewById(R.id.imgv_indl_ad_id);
		textWho = (TextView)findViewById(R.id.txtv_indl_who_id);
		GuanzhuLayout = (LinearLayout)findViewById(R.id.guanzhu);     //关注
		GuanzhuLayout.setVisibility(View.VISIBLE);
		tx_guanzhu = (TextView)findViewById(R.id.tv_guanzhu);
		lLayoutBack.setVisibility(View.VISIBLE);
		
		GuanzhuLayout.setOnClickListener(this);
		lLayoutBack.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutIndex.setOnClickListener(this);
		lLayoutPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Handles the activity's own views and also the dialog's cancel and confirm texts, which
		// takePhone registers here.
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:{
			finish();
		}
			break;
		case R.id.llayout_indl_com_index_id:{
			Intent intentCom = new Intent(this,CompanyDetailActivity.class);
			intentCom.putExtra("fid", fid);
			startActivity(intentCom);
		}
			break;
		case R.id.guanzhu: { // 点击关注按钮
			// A logged-out user is sent to LoginActivity, and no follow request is made.
			if (SLHDAPP.getApp().isLogin()) {
				new PutFocusComAsy().execute((Void) null);
			} else {
				IntentUtils.startActivity(this, LoginActivity.class);
			}
		}
			break;
		case R.id.llayout_indl_phone_id:{
			// A null or empty tel shows a toast instead of the dialog.
			if(TextUtils.isEmpty(tel)){
				showToast("该公司暂无联系电话");
			}else{
				takePhone(tel);
			}
			
		}
			break;
		case R.id.txtv_cdp_cancle_id:{
			dialog.dismiss();
		}
			break;
		case R.id.txtv_cdp_sure_id:{
			//调用系统拨号界面
           Intent intent_phone = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+tel)); 
           startActivity(intent_phone);  

		}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds and shows a new full-screen dialog on each call, showing tel. Its views can only be
	 * looked up after setContentView, and its cancel and confirm texts route to onClick.
	 */
	private void takePhone(String phone){
		dialog = new Dialog(this,R.style.FullScreenDialog);
		// Touching outside does not close it, so the user has to choose cancel or confirm.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.com_dialog_phone_layout);
		dialog.show();
		
		textPhoneDialog = (TextView)dialog.findViewById(R.id.txtv_cdp_phone_id);
		textCancleDialog = (TextView)dialog.findViewById(R.id.txtv_cdp_cancle_id);
		textSureDialog = (TextView)dialog.findViewById(R.id.txtv_cdp_sure_id);
		
		textPhoneDialog.setText(tel);
		textCancleDialog.setOnClickListener(this);
		textSureDialog.setOnClickListener(this);
		
	}
	
	//判断是否关注企业的异步任务
		class IsFocusComAsy extends AsyncTask<Void, Void, String> {

			@Override
			protected String doInBackground(Void... arg0) {
				Map<String, String> parameterMap = new HashMap<String, String>();
				parameterMap.put("uid", app.getuId());
				parameterMap.put("fid",  fid);
				String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/User/isConcernFactory", parameterMap);
				Log.i("isfujson", json);
				return json;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					// Any parse failure, including a missing "error" or "msg" key, is caught and
					// leaves the label unchanged.
					JSONObject ob = new JSONObject(result);
					String error = ob.getString("error");
					String msg = ob.getString("msg");
					// msg is parsed again as its own object; getString returns text form even for
					// a nested object, so both shapes work. For example, msg {"concern":1} sets
					// the label to 取消关注.
					JSONObject msgOb = new JSONObject(msg);
					concern = msgOb.getInt("concern");
					
					if (concern == 0) { // 0 未关注  1 关注
						tx_guanzhu.setText("关注");
						isFocus = true;
					} else if (concern == 1) {
						tx_guanzhu.setText("取消关注");
						isFocus = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//关注（取消关注）公司    实现点击事件查询是否已经关注改公司，如果已经关注，点击取消   
		class PutFocusComAsy extends AsyncTask<Void, Void, String> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Shows the loading indicator on the UI thread before the request starts;
				// onPostExecute hides it first thing.
				showLoading("");
			}

			@Override
			protected String doInBackground(Void... arg0) {
				// Sends the same uid and fid pair as the status query.
				Map<String, String> parameterMap = new HashMap<String, String>();
				parameterMap.put("uid", app.getuId());
				parameterMap.put("fid",  fid);
				
				String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/User/UserConcern", parameterMap);
				Log.i("fcjson", json);
				return json;
			}
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				try {
					dismisLoding();
					JSONObject ob = new JSONObject(result);
					String error = ob.getString("error");
					String message = ob.getString("msg");
					// An error value of "0" means success. The server's message is shown and the
					// status query runs again so the label reflects the new state; otherwise only
					// the message is shown.
					if ("0".equals(error)) {
						showToast(message);
						new IsFocusComAsy().execute((Void) null);
					} else {
						showToast(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
}
