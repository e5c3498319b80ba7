/*
 * Reuses the registration layout as a password-reset form: it shows the back bar, hides the
 * agreement link and retitles the fields and button. A tap on the code link asks the server for an
 * SMS code. The submit button checks the input in order and then runs ResetAsy, which posts phone,
 * code and new password and closes the screen when the server's error field is "0". Every button
 * goes through onClick, keyed by view id.
 */
package com.lantavik.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.HttpSDK;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.net.HttpRequestUrl;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.utils.ToastUtils;

/**
 * Resets a forgotten password: phone, SMS code, the new password twice.
 */
public class FindPwdActivity extends Activity implements View.OnClickListener {

	/**
	 * Tag for the log line of the network check.
	 */
	private static final String TAG = "FindPwdActivity";
	private EditText editPhone;
	private EditText editCheckCode;
	private EditText editPwd;
	private EditText editPwdSure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		findViewById(R.id.llayout_back_id).setVisibility(View.VISIBLE);
		findViewById(R.id.llayout_back_id).setOnClickListener(this);
		findViewById(R.id.btn_back_id).setOnClickListener(this);
		findViewById(R.id.txtv_register_get_check_code_id).setOnClickListener(this);
		findViewById(R.id.txtv_register_agreement_id).setVisibility(View.GONE);
		((TextView) findViewById(R.id.txtv_top_title_id)).setText(R.string.login_findpwd_string);
		editPhone = (EditText) findViewById(R.id.editv_register_phone_id);
		editCheckCode = (EditText) findViewById(R.id.editv_register_check_code_id);
		editPwd = (EditText) findViewById(R.id.editv_register_pwd_id);
		editPwdSure = (EditText) findViewById(R.id.editv_register_pwd_sure_id);
		editPwd.setHint(R.string.s_findpwd_edit_hint_new_pwd);
		editPwdSure.setHint(R.string.s_findpwd_edit_hint_new_pwd_sure);
		Button btnSubmit = (Button) findViewById(R.id.btn_register_id);
		btnSubmit.setText(R.string.s_findpwd_btn_submit);
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back bar and its button both just close the screen.
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			finish();
			break;
		case R.id.txtv_register_get_check_code_id:
			// The toast appears before the request is made and whatever its outcome, since both
			// callbacks are empty.
			Toast.makeText(this, "已发送验证码", Toast.LENGTH_SHORT).show();
			HttpSDK httpSDK = HttpSDK.getInstance();
			httpSDK.setCurrentActivity(this);
			httpSDK.getScene(HttpUrl.getUrl() + "User/getSmsCode", "username=" + editPhone.getText().toString(),
					new ApiCallback() {
						@Override
						public void onSuccess(String result, int type) {
						}

						@Override
						public void onFailure(String msg, int type) {
						}
					});
			break;
		case R.id.btn_register_id:
			String phone = editPhone.getText().toString();
			String pwd = editPwd.getText().toString();
			// Checks stop at the first failure, so only one toast shows: empty phone, empty
			// password, the two passwords differing, then no network. The SMS code is sent as
			// typed.
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast(this, "请输入手机号码", Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(pwd)) {
				ToastUtils.showToast(this, "请输入密码", Toast.LENGTH_SHORT);
			} else if (!pwd.equals(editPwdSure.getText().toString())) {
				ToastUtils.showToast(this, "确认密码和密码不一致，请重新输入", Toast.LENGTH_SHORT);
			} else if (!NetWorkUtils.isNetWork(TAG, this)) {
				ToastUtils.showToast(this, "网络未连接，请链接网络重试", Toast.LENGTH_SHORT);
			} else {
				// Arguments are positional (phone, code, password) and must match params[0..2] in
				// doInBackground.
				new ResetAsy().execute(phone, editCheckCode.getText().toString(), pwd);
			}
			break;
		default:
			break;
		}
	}

	class ResetAsy extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; the blocking request returns the body or an error text,
			// never null.
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("username", params[0]);
			parameterMap.put("smscode", params[1]);
			parameterMap.put("password", params[2]);
			return NetWorkUtils.requestServerSideItf(HttpRequestUrl.URL_USER_RESETPASS, parameterMap);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// A reply that is not JSON, or that lacks msg or error, throws and is only
				// printed, so the user sees nothing.
				JSONObject ob = new JSONObject(result);
				ToastUtils.showToast(FindPwdActivity.this, ob.getString("msg"), Toast.LENGTH_SHORT);
				// The server's message is shown either way; only error "0" closes the screen.
				if ("0".equals(ob.getString("error"))) {
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
