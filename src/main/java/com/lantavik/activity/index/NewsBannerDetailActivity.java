/*
 * Shows a banner's detail page: the url and title come from the launching Intent, the url is given
 * a scheme if it lacks one, and it is loaded through HttpUrl.toServer into a JavaScript-enabled
 * WebView under the title bar. When the what field holds a value, onCreate also starts
 * GetDetailBannerOneAsy, which posts it as cid and, on an error code of "0", shows the ad
 * ImageView filled with the first returned image through BitmapUtils. Both back controls finish
 * the activity.
 */
package com.lantavik.activity.index;

import android.content.Intent;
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

import com.lidroid.xutils.BitmapUtils;
import com.lantavik.activity.R;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.bean.ImageBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.net.Result;
import com.lantavik.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//轮播的点击查看详情
public class NewsBannerDetailActivity extends BaseActivity implements
		View.OnClickListener {
    private static final String TAG = "NewsBannerDetailActivity";
	private Button btnBack;
	private LinearLayout lLayoutBack;
	private TextView textTitle;
	private WebView webViewMapAdD;
	private ImageView imgNBDAd;
	Intent intent = null;
	private String title, url;
	private BitmapUtils bitmapUtils;
	/**
	 * Sent as the cid parameter; the image request starts only when this is non-empty.
	 */
	private String what;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_ad_detail_layout);
		bitmapUtils = new BitmapUtils(this);
		intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
			// A null or empty url skips the scheme check and goes to HttpUrl.toServer unchanged.
			if (!TextUtils.isEmpty(url)) {
				if (url.contains("http:") || url.contains("https:")) {
					url = url;
				} else {
					url = "http://" + url;
				}
			}
			title = intent.getStringExtra("title");
			
		}
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		btnBack = (Button) findViewById(R.id.btn_back_id);
		textTitle = (TextView) findViewById(R.id.txtv_top_title_id);
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutBack.setOnClickListener(NewsBannerDetailActivity.this);
		btnBack.setOnClickListener(NewsBannerDetailActivity.this);

		webViewMapAdD = (WebView) findViewById(R.id.webview_madl_id);
		imgNBDAd = (ImageView) findViewById(R.id.imgv_madl_ad_id);

		WebSettings set = webViewMapAdD.getSettings();
		set.setJavaScriptEnabled(true);
		// 加快HTML网页的提交速度
		set.setRenderPriority(WebSettings.RenderPriority.HIGH);

		textTitle.setText(title);
		webViewMapAdD.loadUrl(HttpUrl.toServer(url));
		if(!TextUtils.isEmpty(what)){
			new GetDetailBannerOneAsy().execute(((Void) null));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * The fetch runs on a background thread, and onPostExecute runs on the UI thread, so changing
	 * imgNBDAd there is allowed.
	 */
	class GetDetailBannerOneAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("cid", what);		
			String json = NetWorkUtils.requestServerSideItf("http://203.0.113.10/index.php/Home/Advertisement/getOneImgForInfoPhoto", parameterMap);
			Log.i("GetDetailBannerOneAsy",json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				// A null or non-JSON response, or a missing error or msg key, throws here; the
				// exception is only printed and the ad image stays hidden.
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				if ("0".equals(error)) {
					List<ImageBean> imgList =  Result.toArray(ob, ImageBean.class);
					// Only the first image is used; an empty list leaves the ad image with the
					// visibility set in the layout.
					if(imgList.size()>0){
					   ImageBean ib = imgList.get(0);
					   imgNBDAd.setVisibility(View.VISIBLE);
					   bitmapUtils.display(imgNBDAd, ib.getA_Img());
					}
				} else {
					showToast(msg);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
