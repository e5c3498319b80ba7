/*
 * Shows the detail of one message. onCreate reads "infoid" and "tid" from the launching intent and
 * checks connectivity. When online it runs GetMsgDetail, which sends both values to the server off
 * the main thread. onPostExecute parses the JSON reply and, on success, fills the title, the
 * WebView and fid; on failure it toasts the server's text. onClick handles the back, company and
 * phone layouts, and the company button depends on fid, which only a successful reply sets.
 */
package com.lantavik.activity.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.activity.R;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.bean.MessageBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.net.Result;
import com.lantavik.ui.BaseActivity;
import com.lantavik.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MsgDetailActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String TAG = "MsgDetailActivity";
	private LinearLayout lLayoutBack;
	private TextView textTopTitle;
	private LinearLayout lLayoutIndex;  //首页
	private LinearLayout lLayoutPhone;  //电话
	private WebView webView;
	/**
	 * Set only by a successful GetMsgDetail reply; a company click before then sends a null "fid"
	 * extra.
	 */
	private String fid;
	private Intent intent;
	private String tid;
	private String infoid;
	private String phoneNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.index_news_detail_layout);
		// This fixed number is what the phone button dials; the server reply never changes it.
		phoneNum = "12345678900";
		// Has to run after setContentView, because findViewById can only find views in the layout
		// already inflated.
		initView();
		
		intent = getIntent();
		// When an extra is missing, infoid or tid stays null and goes into the request map as a
		// null value.
		if (intent != null) {
			infoid =  intent.getStringExtra("infoid");
			tid = intent.getStringExtra("tid");
			
		}
		// When offline, no request is made and the title and WebView keep their layout defaults.
		boolean isNet = NetWorkUtils.isNetWork(TAG, this);
		if (isNet) {
			// The task takes no input; doInBackground reads infoid and tid from the activity
			// fields.
			new GetMsgDetail().execute((Void) null);
		}else {
			showToast("网络未连接，请连接网络重试");
		}
		
	}
	
	private void initView() {
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);
		lLayoutIndex = (LinearLayout) findViewById(R.id.llayout_indl_com_index_id);
		lLayoutPhone = (LinearLayout) findViewById(R.id.llayout_indl_phone_id);
		webView = (WebView) findViewById(R.id.webview_indl_id);
		
		lLayoutBack.setVisibility(View.VISIBLE);
		
		lLayoutBack.setOnClickListener(this);
		lLayoutIndex.setOnClickListener(this);
		lLayoutPhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayout_back_id:
			this.finish();
			
			break;
		case R.id.llayout_indl_com_index_id:
			Intent intentCom = new Intent(MsgDetailActivity.this, CompanyDetailActivity.class);
			intentCom.putExtra("fid", fid);
			startActivity(intentCom);
			break;
		case R.id.llayout_indl_phone_id:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			Intent	intentPhone = new Intent(
							Intent.ACTION_DIAL,
							Uri.parse("tel:" + phoneNum));
			startActivity(intentPhone);
			
			break;

		default:
			break;
		}
		
	}
	
	class GetMsgDetail extends AsyncTask<Void, Void, String>{
		
		@Override
		protected String doInBackground(Void... params) {
			
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("infoid", infoid);
			parameterMap.put("tid", tid);
			String url = "http://203.0.113.10/index.php/Home/Message/getMessageInfoByIdAndType";
			// Runs on the background thread, so the blocking request does not hold up the UI.
			String retData = NetWorkUtils.requestServerSideItf(url, parameterMap);
			Log.i("msgdetailjson", retData);
			return retData;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A parse failure or a missing "error" or "msg" key is caught and printed, and the
			// screen is left as it was.
			try {
				JSONObject ob = new JSONObject(result);
				String error = ob.getString("error");
				
				String msg = ob.getString("msg");
				// On success "msg" holds the message object as JSON text; on failure it holds text
				// shown to the user.
				if ("0".equals(error)) {
					
					MessageBean mb = Result.toObject(msg, MessageBean.class);
					textTopTitle.setText(mb.getM_Title());
					// Appending "" turns the bean's fid into the String that the company intent
					// extra carries.
					fid = mb.getM_Fid() + "";
					webView.loadUrl(HttpUrl.toServer("http://203.0.113.10/index.php/Home/Index/content/id/"
							+ mb.getM_InfoId() + "/model/" + mb.getM_Type()));
				}else {
					ToastUtils.showToast(MsgDetailActivity.this, msg, Toast.LENGTH_SHORT);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
