/*
 * Application object that keeps login data in the private preferences file slhd. Each setter
 * commits the value and caches it in a field. The string getters read the file only while their
 * field is empty, and isLogin rereads it on every call.
 */
package com.lantavik;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SLHDAPP extends BaseApplication {
	
	private String token;
	private String phone;
	private String loginTime;
	private String uId;
	private SharedPreferences sp;
	private boolean isLogin;
	
	@Override
	public void onCreate() {
		super.onCreate();
		isDebug = false;
		// getApp and getInstance return instance cast to SLHDAPP, and sp is used by every getter
		// and setter, so both must be set here.
		instance = this; 
		sp = getSharedPreferences("slhd", Context.MODE_PRIVATE);
		super.onCreate();
	}
	
	public synchronized static SLHDAPP getApp() {
		return (SLHDAPP)instance;
	}

	public static BaseApplication getInstance() {
		return getApp();
	}
	
	public boolean isLogin() {
		isLogin = sp.getBoolean("isLogin", false);
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		sp.edit().putBoolean("isLogin", isLogin).commit();
		this.isLogin = isLogin;
	}

	public String getuId() {
		// An empty stored value stays empty, so this rereads the file on every call until a
		// non-empty uId is set.
		if(TextUtils.isEmpty(uId))
			uId = sp.getString("uId", "");
		return uId;
	}

	public void setuId(String uId) {
		sp.edit().putString("uId", uId).commit();
		this.uId = uId;
	}

	public String getLoginTime() {
		if(TextUtils.isEmpty(loginTime))
			loginTime = sp.getString("loginTime", "");
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		sp.edit().putString("loginTime", loginTime).commit();
		this.loginTime = loginTime;
	}

	public String getToken() {
		if(TextUtils.isEmpty(token))
			token = sp.getString("token", "");
		return token;
	}

	public void setToken(String token) {
		sp.edit().putString("token", token).commit();
		this.token = token;
	}


	public String getphone() {
		if(TextUtils.isEmpty(phone))
			phone = sp.getString("phone", "");
		return phone;
	}

	public void setphone(String phone) {
		sp.edit().putString("phone", phone).commit();
		this.phone = phone;
	}
}
