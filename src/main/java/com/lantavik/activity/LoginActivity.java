/*
 * Shows the login form, checks that phone and password are filled in and that the network is up,
 * then posts both to the server's login endpoint on a background thread. If the response's error
 * field is "0", the msg object is parsed into a TokenBean. The user id, token, login time and
 * phone are then stored in the SLHDAPP singleton, FrameActivity opens and this screen closes. Any
 * other response shows the server's message, and touches outside the focused EditText hide the
 * soft keyboard.
 */
package com.lantavik.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lantavik.SLHDAPP;
import com.lantavik.bean.TokenBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.utils.IntentUtils;
import com.lantavik.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "LoginActivity";
	private LinearLayout lLayoutBack;
	private Button btnBack;
	private TextView textTopTitle;
	private TextView textAgreement;
	private TextView textFindPwd;
	private TextView textRegister;
	private EditText editPhone;
	private EditText editPwd;
	/**
	 * Copied from the inputs on the UI thread when login is tapped; LoginAsy reads these fields
	 * from its worker thread, so they must be set before execute is called.
	 */
	private String phone;
	private String pwd;
	private Button btnLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		initView();
	}

	private void initView() {
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		btnBack = (Button) findViewById(R.id.btn_back_id);
		textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);
		textAgreement = (TextView) findViewById(R.id.txtv_login_agreement_id);
		textFindPwd = (TextView) findViewById(R.id.txtv_login_findpwd_id);
		textRegister = (TextView) findViewById(R.id.txtv_login_register_id);
		editPhone = (EditText) findViewById(R.id.editv_login_phone_id);
		editPwd = (EditText) findViewById(R.id.editv_login_pwd_id);
		btnLogin = (Button) findViewById(R.id.btn_login_id);

		lLayoutBack.setVisibility(View.VISIBLE);

		btnLogin.setOnClickListener(this);
		lLayoutBack.setOnClickListener(this);
		textFindPwd.setOnClickListener(this);
		textRegister.setOnClickListener(this);
		textAgreement.setOnClickListener(this);
		btnBack.setOnClickListener(this);

		textTopTitle.setText(getResources().getString(
				R.string.login_top_title_string));

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// All clickable views share this listener and are told apart by id; the back layout and
		// the back button fall through to the same finish call.
		switch (v.getId()) {

		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.txtv_login_agreement_id:
			IntentUtils.startActivity(LoginActivity.this,
					AgreementActivity.class);
			break;
		case R.id.btn_login_id:
			phone = editPhone.getText().toString();
			pwd = editPwd.getText().toString();

			// Phone is checked before password, so with both empty only the phone hint appears;
			// each break leaves the switch without starting a request.
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(
						LoginActivity.this,
						getResources().getString(
								R.string.login_edit_hint_phone_string),
						Toast.LENGTH_SHORT);
				break;
			}

			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showToast(LoginActivity.this,
						getResources()
								.getString(R.string.login_edit_hint_pwd_string),
						Toast.LENGTH_SHORT);
				break;
			}

			// 判断网络是否可用
			boolean isNetworkEnable = NetWorkUtils
					.isNetWork(TAG, LoginActivity.this);
			if (isNetworkEnable) {
				// 调用异步任务
				// 访问网络
				LoginAsy loginAsy = new LoginAsy();
				loginAsy.execute((Void) null);
			} else {
				ToastUtils.showToast(LoginActivity.this, "网络未连接，请链接网络重试",
						Toast.LENGTH_SHORT);
			}
			break;
		case R.id.txtv_login_findpwd_id:
			IntentUtils.startActivity(LoginActivity.this,
					FindPwdActivity.class);
			break;
		case R.id.txtv_login_register_id:
			IntentUtils.startActivity(LoginActivity.this,
					RegisterActivity.class);
			break;

		default:
			break;
		}

	}

	// 隐藏输入法
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is inspected, and the event is always passed on to super, so hiding the
		// keyboard never swallows the touch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	// 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			// Bounds are exclusive: for an EditText at window position (40, 200) sized 300 by 60,
			// a touch at (100, 230) keeps the keyboard, while (100, 300) or a touch exactly on x =
			// 40 returns true and hides it.
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击EditText的事件，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
		return false;
	}

	// 隐藏键盘
	private void hideSoftInput(IBinder token) {
		// A view that is not attached to a window has a null token, so nothing is hidden in that
		// case.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 访问网络的异步线程
	 * 
	 */
	class LoginAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();

			// Sent under the keys username and password; the phone number serves as the username.
			parameterMap.put("username", phone);
			parameterMap.put("password", pwd);

			String json = NetWorkUtils
					.requestServerSideItf(
							"http://203.0.113.10/index.php/Home/User/login",
							parameterMap);
			Log.i("json", json);
			return json;
		}

		protected void onProgressUpdate(Void... progress) {
			super.onProgressUpdate(progress);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			try {
				JSONObject ob = new JSONObject(result);

				// getString coerces numbers, so a numeric error of 0 also matches "0" below; for
				// the object under msg it returns its JSON text, which Gson then maps onto
				// TokenBean.
				String error = ob.getString("error");
				String msg = ob.getString("msg");

				if (("0").equals(error)) {
					JSONObject obMsg = ob.getJSONObject("msg");

					Gson gson = new Gson();
					TokenBean tb = gson.fromJson(msg, TokenBean.class);

					// The session is kept in the app-wide singleton so it outlives this activity,
					// which finishes just below.
					SLHDAPP app = SLHDAPP.getApp();
					app.setphone(phone);
					app.setuId(tb.getU_id() + "");
					app.setLoginTime(tb.getU_LoginTime());
					app.setToken(tb.getU_Token());
					app.setLogin(true);
					IntentUtils.startActivity(LoginActivity.this,
	 						FrameActivity.class);
					// Finishing removes the login screen, so pressing back from FrameActivity does
					// not return here.
					finish();
				} else {
					String msgs = ob.getString("msg");
					ToastUtils.showToast(LoginActivity.this, msgs,
							Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				// A null result, a missing key or malformed JSON all land here and end in the
				// generic failure toast.
				e.printStackTrace();
				ToastUtils.showToast(LoginActivity.this, "请求失败", Toast.LENGTH_SHORT);
			}

		}
	}
}
