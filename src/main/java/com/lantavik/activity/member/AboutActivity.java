/*
 * Shows an info page from the server in a WebView under a title bar whose back control closes the
 * screen. onCreate sets the layout and calls initView, which finds the views and wires the back
 * control to onClick. Only after that does init configure the WebView and start the load, because
 * init dereferences the WebView that initView found. A JavaScript bridge named demo is registered
 * only on API 17 and later.
 */
package com.lantavik.activity.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lantavik.activity.R;
import com.lantavik.activity.map.HttpUrl;

public class AboutActivity extends Activity implements View.OnClickListener{

	String url;
	private WebView webView; 
	private LinearLayout lLayoutBack;
	private TextView textTopTitle;
	private Handler mHandler;
	private ListView listViewSubscribe;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_about_layout);
		initView();
		init();
	}
	private void initView() {
		webView=(WebView)findViewById(R.id.web);
		lLayoutBack=(LinearLayout)findViewById(R.id.llayout_back_id);
		textTopTitle=(TextView)findViewById(R.id.txtv_top_title_id);
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutBack.setOnClickListener(this);
		textTopTitle.setText(getResources().getString(R.string.member_about_string));
	}
	

	@SuppressLint("JavascriptInterface")
	public void init(){ 
	    //获得WebSettings 对象 
		WebSettings webSettings =webView.getSettings();  

	    //使用JavaScript脚本，第一句话是必须的，不然无法调用android本地方法 
	    webSettings.setJavaScriptEnabled(true);  
	  
	    //将java本地对象添加到JavaScript中，第二个参数是JavaScript获得本地对象的名字  
	    // Before 4.2 a page reaches every public method of the bridge, getClass() included.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
	    webView.addJavascriptInterface(new Object()  
	    {  
	        // Page script reaches this through the demo bridge. Bridge calls arrive on a WebView
	        // background thread, so the call to the page's wave() function is posted to mHandler
	        // instead of running loadUrl directly.
	        public void clickOnAndroid()  
	        {  
	            mHandler.post(new Runnable()  
	            {  
	                public void run()  
	                {  
	                    webView.loadUrl("javascript:wave()");  
	                }  
	            });  
	        }  
	    }, "demo");  
	  
	    //载入路径
	     url = "http://203.0.113.10/index.php/Home/Index/indexInfo"; 
	    webView.loadUrl(HttpUrl.toServer(url)); 
	    WebSettings websetting = webView.getSettings();  
	    
	    // Together these make the page honour its viewport width and open zoomed out, so its full
	    // width fits the screen.
	    websetting.setUseWideViewPort(true);  
	    websetting.setLoadWithOverviewMode(true);

	}                   
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayout_back_id:
			finish();
			break;

		default:
			break;
		}
		
	}
}
