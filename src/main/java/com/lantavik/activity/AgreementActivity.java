/*
 * Shows the user service agreement from member_agreement_layout, with the header title set to the
 * agreement heading. Both the back row and the back button close the screen.
 */
package com.lantavik.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 注册协议
 * */
public class AgreementActivity extends Activity implements View.OnClickListener{
	
	private LinearLayout lLayoutBack;
	private ListView listViewSubscribe;
	private Button btnBack;
	private TextView textTopTitle;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_agreement_layout);
		initView();
	}
	private void initView(){
		lLayoutBack = (LinearLayout)findViewById(R.id.llayout_back_id);
		btnBack = (Button)findViewById(R.id.btn_back_id);
		textTopTitle = (TextView)findViewById(R.id.txtv_top_title_id);
		
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutBack.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		
		textTopTitle.setText("用户服务协议");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The back row and the back button fall through to the same finish call.
		case R.id.llayout_back_id:
		case R.id.btn_back_id:{
			finish();
		}
			break;

		default:
			break;
		}
	}

}
