/*
 * Displays a news item: onCreate binds the views, reads title, url, tel, contacts and fid from the
 * Intent, and adds "/token/" plus the app token to the url. The page loads in a WebView through
 * HttpUrl.toServer with a JavaScript bridge, while tijiao sends the same address through HttpSDK.
 * IsFocusComAsy asks whether the user follows the company fid and sets the follow label. Tapping
 * that label runs PutFocusComAsy when the user is logged in, then queries again so the label
 * matches the server. The phone row opens a confirmation dialog whose buttons are handled back in
 * onClick.
 */
package com.lantavik.activity.index;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantavik.SLHDAPP;
import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.R;
import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.HttpSDK;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.ui.BaseActivity;
import com.lantavik.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// 首页新闻详情
public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
	private Button btnBack;
	private LinearLayout lLayoutBack;
	private TextView textTopTitle;

	private LinearLayout lLayoutIndex;// 相关企业
	private LinearLayout lLayoutPhone;// 电话号码
	private WebView webView;// 新闻内容 +广告条
	private ImageView imageAd;// 广告图片
	private Dialog dialog;
	/* 拨打电话提示框里控件 */
	private TextView textPhoneDialog, textCancleDialog, textSureDialog;
	private String phoneNum;
	private Intent intent;
	/**
	 * url1 is the Intent url with the token suffix; tijiao copies it into url.
	 */
	private String title, url, url1, contacts, tel, fid;
	private TextView textWho, tx_guanzhu;
	private LinearLayout GuanzhuLayout;
	private Handler mHandler;
	/**
	 * Set by IsFocusComAsy: true for concern 0 and false for concern 1; any other value leaves it
	 * unchanged.
	 */
	private boolean isFocus = false;
	private int concern;
	private SLHDAPP app;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_news_detail_layout);
		phoneNum = "13800000000";
		initView();
		app = SLHDAPP.getApp();
		intent = getIntent();
		if (intent != null) {
			title = intent.getStringExtra("title");
			// If the url extra is missing, string concatenation turns it into the text "null"
			// before the suffix.
			url1 = intent.getStringExtra("url") + "/token/" + app.getToken();
			System.out.println("url >>> " + intent.getStringExtra("url"));
			tel = intent.getStringExtra("tel");
			contacts = intent.getStringExtra("contacts");
			fid = intent.getStringExtra("fid");
		}

		textTopTitle.setText(title);
		textWho.setText(contacts);
		// The follow-state query starts before the page loads, and its result arrives later on the
		// UI thread.
		new IsFocusComAsy().execute(((Void) null));
		initwebView();
		tijiao();
	}

	private void tijiao() {

		// Copies url1, so this has to run after onCreate has read the Intent.
		url = url1;

		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(NewsDetailActivity.this);
		String param = "";
		// The response's error and msg are read, but nothing else is done with them; a parse
		// failure is only printed.
		httpSDK.getScene(url, param, new ApiCallback() {
			@Override
			public void onSuccess(String response, int resultId) {
				try {
					final JSONObject json = new JSONObject(response);
					String error = json.getString("error");
					String msg = json.getString("msg");

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String bException, int resultId) {

			}

		});

	}

	@SuppressLint("JavascriptInterface")
	public void initwebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Before 4.2 a page reaches every public method of the bridge, getClass() included.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		webView.addJavascriptInterface(new Object() {
			@SuppressWarnings("unused")
			public void clickOnAndroid() {
				// Bridge methods are called off the UI thread, so the WebView call is posted
				// through mHandler.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:wave()");
					}
				});
			}
		}, "demo");
		// Loads url1, the address that carries the token suffix.
		webView.loadUrl(HttpUrl.toServer(url1));
		WebSettings websetting = webView.getSettings();
		websetting.setUseWideViewPort(true); // 调整到适合webview大小
		websetting.setLoadWithOverviewMode(true);// 设置此参数，缩放适合屏幕大小

	}

	private void initView() {
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		btnBack = (Button) findViewById(R.id.btn_back_id);
		textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);

		lLayoutIndex = (LinearLayout) findViewById(R.id.llayout_indl_com_index_id);
		lLayoutPhone = (LinearLayout) findViewById(R.id.llayout_indl_phone_id);
		webView = (WebView) findViewById(R.id.webview_indl_id);
		webView.setWebChromeClient(new WebChromeClient());
		imageAd = (ImageView) findViewById(R.id.imgv_indl_ad_id);
		textWho = (TextView) findViewById(R.id.txtv_indl_who_id);
		GuanzhuLayout = (LinearLayout) findViewById(R.id.guanzhu);
		tx_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);

		GuanzhuLayout.setVisibility(View.VISIBLE);
		lLayoutBack.setVisibility(View.VISIBLE);
		GuanzhuLayout.setOnClickListener(NewsDetailActivity.this);
		lLayoutBack.setOnClickListener(NewsDetailActivity.this);
		btnBack.setOnClickListener(NewsDetailActivity.this);
		lLayoutIndex.setOnClickListener(NewsDetailActivity.this);
		lLayoutPhone.setOnClickListener(NewsDetailActivity.this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.guanzhu: // 关注按钮
			// Only logged-in users can toggle the follow state; everyone else is sent to
			// LoginActivity.
			if (SLHDAPP.getApp().isLogin()) {
				new PutFocusComAsy().execute(((Void) null));
			} else {
				IntentUtils.startActivity(this, LoginActivity.class);
			}
			break;
		case R.id.llayout_indl_com_index_id:
			Intent intentCom = new Intent(NewsDetailActivity.this,
					CompanyDetailActivity.class);
			// Passes the same company fid that the follow requests use.
			intentCom.putExtra("fid", fid);
			startActivity(intentCom);
			break;
		case R.id.llayout_indl_phone_id:

			// Checks tel from the Intent, not phoneNum.
			if (TextUtils.isEmpty(tel)) {
				showToast("该公司暂无联系电话");
			} else {
				takePhone(tel);
			}

			break;
		// These two ids belong to the dialog built in takePhone, so dialog is set by the time they
		// are clicked.
		case R.id.txtv_cdp_cancle_id:
			dialog.dismiss();
			break;
		case R.id.txtv_cdp_sure_id:
			// ACTION_DIAL opens the dialer with the number filled in instead of placing the call,
			// and the confirmation dialog stays open.
			Intent intent_phone = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + tel));
			startActivity(intent_phone);
			break;

		default:
			break;
		}
	}

	private void takePhone(String phone) {
		// Each tap on the phone row builds a new dialog and replaces the reference to the previous
		// one.
		dialog = new Dialog(NewsDetailActivity.this, R.style.FullScreenDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.com_dialog_phone_layout);
		dialog.show();

		textPhoneDialog = (TextView) dialog
				.findViewById(R.id.txtv_cdp_phone_id);
		textCancleDialog = (TextView) dialog
				.findViewById(R.id.txtv_cdp_cancle_id);
		textSureDialog = (TextView) dialog.findViewById(R.id.txtv_cdp_sure_id);
		// Shows the tel field rather than the phone parameter; onClick passes tel, so the two are
		// the same.
		textPhoneDialog.setText(tel);
		textCancleDialog.setOnClickListener(NewsDetailActivity.this);
		textSureDialog.setOnClickListener(NewsDetailActivity.this);
	}

	/**
	 * Expects msg to hold a nested JSON object whose concern field is 0 (not followed, label "关注",
	 * follow) or 1 (followed, label "取消关注", unfollow).
	 */
	class IsFocusComAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/User/isConcernFactory",
					parameterMap);
			Log.i("isfujson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// msg is parsed a second time as JSON; a plain-text msg throws here and leaves the
				// label as it was.
				JSONObject msgOb = new JSONObject(msg);
				concern = msgOb.getInt("concern");
				System.out.println("concern >>> " + concern);
				if (concern == 0) {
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

	class PutFocusComAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This loading indicator is closed by dismisLoding at the start of onPostExecute.
			showLoading("");
		}

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/User/UserConcern",
					parameterMap);
			Log.i("fcjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				// Dismissed before parsing, so the indicator closes even when the JSON handling
				// below throws.
				dismisLoding();
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// On success the follow state is fetched again instead of being flipped here, so
				// the label follows the server.
				if ("0".equals(error)) {
					showToast(msg);
					new IsFocusComAsy().execute(((Void) null));
				} else {
					showToast(msg);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
