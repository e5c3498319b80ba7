/*
 * Shows the logged-in user's phone on the member tab and links to three sub-screens. The login
 * state is checked in onResume, so coming back from the login screen refreshes the name.
 */
package com.lantavik.activity.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lantavik.SLHDAPP;
import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.R;
import com.lantavik.utils.IntentUtils;

/**
 * The member tab: the user's name and the ways to subscriptions, follows and about; logs out.
 * A logged-out user is sent to the login screen.
 */
public class MemberActivity extends Activity implements View.OnClickListener {

	private SLHDAPP app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_layout);
		// The app object is read once and then reused by onResume and the logout button.
		app = SLHDAPP.getApp();
		((TextView) findViewById(R.id.txtv_top_title_id)).setText(R.string.member_top_title_string);
		findViewById(R.id.rlayout_member_subscribe_id).setOnClickListener(this);
		findViewById(R.id.rlayout_member_focus_id).setOnClickListener(this);
		findViewById(R.id.rlayout_member_about_id).setOnClickListener(this);
		findViewById(R.id.btn_member_exit_id).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the tab, so a user who leaves the login screen without logging
		// in is sent there again.
		if (app.isLogin()) {
			((TextView) findViewById(R.id.txtv_msg_username_id)).setText(app.getphone());
		} else {
			IntentUtils.startActivity(this, LoginActivity.class);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_member_subscribe_id:
			IntentUtils.startActivity(this, DingYueActivity.class);
			break;
		case R.id.rlayout_member_focus_id:
			IntentUtils.startActivity(this, FocusActivity.class);
			break;
		case R.id.rlayout_member_about_id:
			IntentUtils.startActivity(this, AboutActivity.class);
			break;
		case R.id.btn_member_exit_id:
			// Logout clears the app object's login flag, user id and token, and blanks the name
			// before the login screen covers the tab.
			app.setLogin(false);
			app.setuId("");
			app.setToken("");
			((TextView) findViewById(R.id.txtv_msg_username_id)).setText("");
			IntentUtils.startActivity(this, LoginActivity.class);
			break;
		default:
			break;
		}
	}
}
