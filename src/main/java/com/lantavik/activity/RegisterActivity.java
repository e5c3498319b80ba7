/*
 * Collects a phone number, an SMS check code and a password typed twice, checks them locally, then
 * posts them to the server's registration endpoint on a background thread. Tapping the check-code
 * link asks HttpSDK to request an SMS code for the typed phone number. If the response's error
 * field is "0", its msg object is parsed into a TokenBean. The user id and token are stored in the
 * SLHDAPP singleton with the login flag, and MemberActivity opens. Touches outside the focused
 * EditText hide the soft keyboard, as on the login screen.
 */
package com.lantavik.activity;

import android.app.Activity;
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
import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.HttpSDK;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.activity.member.MemberActivity;
import com.lantavik.bean.TokenBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.utils.IntentUtils;
import com.lantavik.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity"; 
	private LinearLayout lLayoutBack;
	private Button btnBack;
	private TextView textTopTitle;
	private TextView textGetCheckCode;
	private TextView textAgreement;
	private EditText editPhone;
	private EditText editCheckCode;
	private EditText  editPwd;
	private EditText  editPwdSure;
	private Button btnRegister;
	
	/**
	 * Set from the inputs on the UI thread when register is tapped, and read later by RegisterAsy
	 * on its worker thread.
	 */
	private String phone;
	private String checkCode;
	private String pwd;
	private String pwdSure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		initView();
	}
	
	private void initView() {
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		btnBack = (Button) findViewById(R.id.btn_back_id);
		textTopTitle = (TextView) findViewById(R.id.txtv_top_title_id);	
		textGetCheckCode  = (TextView) findViewById(R.id.txtv_register_get_check_code_id);
		textAgreement = (TextView) findViewById(R.id.txtv_register_agreement_id);
		editPhone = (EditText) findViewById(R.id.editv_register_phone_id);
		editCheckCode = (EditText) findViewById(R.id.editv_register_check_code_id);
		editPwd = (EditText) findViewById(R.id.editv_register_pwd_id);
		editPwdSure = (EditText) findViewById(R.id.editv_register_pwd_sure_id);
		btnRegister = (Button) findViewById(R.id.btn_register_id);
		
		
		lLayoutBack.setVisibility(View.VISIBLE);
		
		lLayoutBack.setOnClickListener(this);
		textGetCheckCode.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		textAgreement.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		textTopTitle.setText(getResources().getString(R.string.login_register_string));
		
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.txtv_register_get_check_code_id:
			
			// The toast appears as soon as the link is tapped, before getSms has sent anything or
			// received a response.
			Toast.makeText(RegisterActivity.this, "已发送验证码", Toast.LENGTH_SHORT).show();
			
			getSms();
			break;
		case R.id.txtv_register_agreement_id:
			IntentUtils.startActivity(RegisterActivity.this, AgreementActivity.class);
			break;
		case R.id.btn_register_id:	
			phone = editPhone.getText().toString();
			checkCode = editCheckCode.getText().toString();
			pwd = editPwd.getText().toString();
			pwdSure = editPwdSure.getText().toString();
			
			
			// Checks run in the order phone, password, confirmation; the check code is not checked
			// here and goes to the server as typed, even when empty.
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT);
				break;
			}
			
			if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showToast(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT);
				break;
			}
			
			// pwd is non-empty at this point, so equals cannot throw; an empty confirmation simply
			// counts as a mismatch.
			if(!(pwd.equals(pwdSure))){
				ToastUtils.showToast(RegisterActivity.this, "确认密码和密码不一致，请重新输入", Toast.LENGTH_SHORT);
				break;
			}else{
				// 判断网络是否可用
				boolean isNetworkEnable = NetWorkUtils.isNetWork(TAG, RegisterActivity.this);
				if(isNetworkEnable){
					// 访问网络
					RegisterAsy registerAsy = new RegisterAsy();
					registerAsy.execute((Void) null);
				} else {
					ToastUtils.showToast(RegisterActivity.this, "网络未连接，请链接网络重试", Toast.LENGTH_SHORT);
				}
			}
			break;

		default:
			break;
		}
	}

	// 隐藏输入法
			public boolean dispatchTouchEvent(MotionEvent ev) {
				// Only ACTION_DOWN is inspected, and the event always reaches super, so normal
				// touch handling continues.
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
					// The comparisons are strict, so a touch exactly on an edge, such as x equal
					// to left, counts as outside and the keyboard is hidden.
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
				if (token != null) {
					InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(token,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}	
			
			private void getSms(){
				
				

				// The path is appended to the base from HttpUrl.getUrl(), unlike the fixed address
				// RegisterAsy uses; the phone text goes into the username= query string as typed.
				String url = HttpUrl.getUrl() + "User/getSmsCode";
				String param = "username=" + editPhone.getText().toString();
				HttpSDK httpSDK = HttpSDK.getInstance();
				httpSDK.setCurrentActivity(RegisterActivity.this);
				// onSuccess receives the response body as reason and reads error and msg from it;
				// the screen is not updated in either callback.
				httpSDK.getScene(url, param, new ApiCallback() {
					
					@Override
					public void onSuccess(String reason, int code) {
							try {

								JSONObject json = new JSONObject(reason);

								String error = json.getString("error");

								String msg = json.getString("msg");

							} catch (JSONException e) {
								e.printStackTrace();
							}
						
					}
					
					@Override
					public void onFailure(String reason, int code) {
					}
				});				
			
			}
	/**
	 * 访问网络的异步线程
	 * 
	 */
	class RegisterAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();

			// Sent under the keys username, password and smscode; the phone number serves as the
			// username.
			parameterMap.put("username", phone);
			parameterMap.put("password", pwd);
			parameterMap.put("smscode", checkCode);

			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.10/index.php/Home/User/reg", parameterMap);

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

				String error = ob.getString("error");

				String msg = ob.getString("msg");

				// getString coerces a numeric error to text, so 0 and "0" both count as success;
				// msg holds the user object, whose JSON text Gson maps onto TokenBean.
				if (("0").equals(error)) {

					Gson gson = new Gson();
					TokenBean ub = gson.fromJson(msg, TokenBean.class);

					// Unlike login, only the user id, the token and the login flag are stored
					// here; the phone and login time in SLHDAPP are left as they were.
					SLHDAPP app = SLHDAPP.getApp();

					app.setuId(ub.getU_id() + "");

					app.setToken(ub.getU_Token());
					app.setLogin(true);
					// This screen is not finished, so pressing back from MemberActivity returns to
					// the registration form.
					IntentUtils.startActivity(RegisterActivity.this,
							MemberActivity.class);

				} else {

					ToastUtils.showToast(RegisterActivity.this, msg,
							Toast.LENGTH_SHORT);

				}
			} catch (Exception e) {
				// Parse failures, including a null result, are only logged; the user sees no
				// message.
				e.printStackTrace();
			}

		}
	}
	

}
