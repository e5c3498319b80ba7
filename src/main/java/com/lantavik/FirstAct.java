/*
 * Splash screen that loads a web page, takes a location fix and then moves on. Five seconds after
 * onCreate a one-shot timer posts message 1 to handler. Handler then opens GuideAct when the
 * stored launch count is 0 and FrameActivity otherwise, and saves the count plus one. Meanwhile
 * onLocationChanged forwards successful fixes to mHandler1. MHandler1 saves latitude and longitude
 * in the aLocationInfo preferences and stops the client that onDestroy releases.
 */
package com.lantavik;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lantavik.activity.FrameActivity;
import com.lantavik.activity.R;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.activity.map.UtilsLatLog;
import com.lantavik.ui.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class FirstAct extends BaseActivity implements AMapLocationListener {
	Timer timer = new Timer();
	private AnimationDrawable mPepleAnim;
	private ImageView mLock;
	String url;
	private WebView webView;
	private SharedPreferences sp_login;
	private SharedPreferences sp_index;
	private Button FirstAct_2;
	private SharedPreferences.Editor editor;
	private Handler mHandler;
	private Thread thread;

	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	private double GPSlatitude;
	private double GPSlongtiude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_first);
		// Holds the launch counter that handler reads and raises under the key count.
		sp_login = getSharedPreferences("count", Context.MODE_WORLD_READABLE);
		initView();
		init();
		initLocation();
		// Fires task once after 5000 ms on the timer's own thread; task and handler are field
		// initializers, so they already exist here.
		timer.schedule(task, 5000);
	}

	/**
	 * Runs off the main thread, so it only hands message 1 to handler rather than starting an
	 * activity.
	 */
	TimerTask task = new TimerTask() {
		public void run() {

			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
	};

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int count = sp_login.getInt("count", 0);
				// A missing key counts as 0: the first run reads 0, opens GuideAct and stores 1;
				// the next run reads 1, opens FrameActivity and stores 2.
				if (count == 0) {

					Intent intent = new Intent(FirstAct.this, GuideAct.class);
					startActivity(intent);
					finish();

				} else {

					Intent intent = new Intent(FirstAct.this, FrameActivity.class);
					startActivity(intent);
					finish();
				}
				// finish() only marks the activity to close, so the increment below still runs.
				SharedPreferences.Editor numEditor = sp_login.edit();
				numEditor.putInt("count", ++count);
				numEditor.commit();
				break;
			}
			super.handleMessage(msg);
		}
	};

	ViewTreeObserver.OnPreDrawListener listener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {
			mPepleAnim.start();
			return true;
		}
	};

	private void initView() {
		webView = (WebView) findViewById(R.id.web);

	}

	@SuppressLint("JavascriptInterface")
	public void init() {


		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		// Before 4.2 a page reaches every public method of the bridge, getClass() included.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		webView.addJavascriptInterface(new Object() {
			public void clickOnAndroid() {
				mHandler.post(new Runnable() {
					public void run() {
						webView.loadUrl("javascript:wave()");
					}
				});
			}
		}, "demo");

		url = "http://203.0.113.10/index.php/Home/Index/indexImage/11";
		webView.loadUrl(HttpUrl.toServer(url));
		WebSettings websetting = webView.getSettings();
		// 设置此属性，可任意比例缩放
		websetting.setUseWideViewPort(true);
		websetting.setLoadWithOverviewMode(true);
	}
	


	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationClient.onDestroy();
	}

	/**
	 * Overrides dispatchMessage, so every message comes straight here; only AMAP_LOCATION_SUCCESS
	 * has a case, and START and FINISHED pass with no effect.
	 */
	Handler mHandler1 = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case AMAP_LOCATION_SUCCESS: // 定位成功回调信息，设置相关消息
				AMapLocation location = (AMapLocation) msg.obj;

				String loc = UtilsLatLog.getLocationStr(location);

				// Latitude is the text before the first colon and longitude the text after it,
				// e.g. "31.2:121.5" gives "31.2" and "121.5"; a string without a colon throws
				// ArrayIndexOutOfBoundsException.
				String[] Locarr = loc.split(":");
				String Loclatitude = Locarr[0];
				String Loclongtiude = Locarr[1];
				
				sp_index = getSharedPreferences("aLocationInfo",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor numEditor = sp_index.edit();
				numEditor.putString("GPSlatitude", Loclatitude);
				numEditor.putString("GPSlongtiude", Loclongtiude);
				numEditor.commit();

				// Stopping after the first saved fix ends the 2000 ms repeat set in initOption.
				locationClient.stopLocation();
				mHandler1.sendEmptyMessage(AMAP_LOCATION_FINISHED);
				break;

			}
		}
	};

	/**
	 * Options and listener are set before startLocation, so the first request already uses high
	 * accuracy, GPS first and the 2000 ms interval, and reports to onLocationChanged.
	 */
	private void initLocation() {
		// 初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		// 初始化定位参数
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		initOption();
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 设置定位回调监听
		locationClient.setLocationListener(this);
		// 启动定位
		locationClient.startLocation();
		mHandler1.sendEmptyMessage(AMAP_LOCATION_START);
	}

	private void initOption() {
		// 设置是否需要显示地址信息
		locationOption.setNeedAddress(true);
		// 设置是否优先返回GPS定位结果
		locationOption.setGpsFirst(true);
		// 设置定位间隔,单位毫秒
		locationOption.setInterval(2000L);
	}

	/**
	 * 定位消息常量。
	 */
	private static final int AMAP_LOCATION_START = 0;
	private static final int AMAP_LOCATION_SUCCESS = 1;
	private static final int AMAP_LOCATION_FINISHED = 2;

	/**
	 * Error code 0 marks success; the fix goes through mHandler1, which is built on the main
	 * thread, so it is stored there.
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Only a fix is stored; after an error the client goes on asking.
		if (amapLocation != null && amapLocation.getErrorCode() == 0) {
			Message msg = mHandler1.obtainMessage();
			msg.obj = amapLocation;
			msg.what = AMAP_LOCATION_SUCCESS;
			mHandler1.sendMessage(msg);
		}
	}
}
