/*
 * Subscription screen with thirty check boxes, one for each column numbered 11 to 40. On open,
 * getAllContent asks the server for the user's saved subscriptions and ticks the matching boxes.
 * Each later tap on a box stores that box's column number in ColumnId, and getContent then posts
 * that column and the user id as a toggle. Both requests go through the shared HttpSDK instance
 * with this activity set as current, and results come back through ApiCallback. The back control
 * only finishes the activity.
 */
package com.lantavik.activity.member;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.SLHDAPP;
import com.lantavik.activity.R;
import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.HttpSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DingYueActivity extends Activity implements View.OnClickListener {

	private SLHDAPP app;
	private LinearLayout lLayoutBack;
	private TextView textTopTitle;
	/**
	 * Boxes id11 to id40 stand for columns 11 to 40. The server reports them in groups of three,
	 * so id11 to id13 form group 0 and id38 to id40 form group 9.
	 */
	private CheckBox id11;
	private CheckBox id12;
	private CheckBox id13;
	private CheckBox id14;
	private CheckBox id15;
	private CheckBox id16;
	private CheckBox id17;
	private CheckBox id18;
	private CheckBox id19;
	private CheckBox id20;
	private CheckBox id21;
	private CheckBox id22;
	private CheckBox id23;
	private CheckBox id24;
	private CheckBox id25;
	private CheckBox id26;
	private CheckBox id27;
	private CheckBox id28;
	private CheckBox id29;
	private CheckBox id30;
	private CheckBox id31;
	private CheckBox id32;
	private CheckBox id33;
	private CheckBox id34;
	private CheckBox id35;
	private CheckBox id36;
	private CheckBox id37;
	private CheckBox id38;
	private CheckBox id39;
	private CheckBox id40;

	/**
	 * Column of the most recent tap, shared between onClick and getContent. It is empty until the
	 * first tap, and each tap overwrites it before the request is built.
	 */
	private String ColumnId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_ding_yue );

		init();
	}

	public void init() {

		app=SLHDAPP.getApp();

		// The request starts before the boxes below are looked up. Its success callback writes to
		// them, so it relies on arriving after init has returned.
		getAllContent();

		lLayoutBack = (LinearLayout)findViewById( R.id.llayout_back_id );
		textTopTitle = (TextView)findViewById( R.id.txtv_top_title_id );
		lLayoutBack.setVisibility( View.VISIBLE );
		lLayoutBack.setOnClickListener( this );
		textTopTitle.setText( getResources().getString( R.string.member_subscribe_string ) );

		id11 = (CheckBox)findViewById( R.id.id11 );
		id12 = (CheckBox)findViewById( R.id.id12 );
		id13 = (CheckBox)findViewById( R.id.id13 );
		id14 = (CheckBox)findViewById( R.id.id14 );
		id15 = (CheckBox)findViewById( R.id.id15 );
		id16  = (CheckBox)findViewById( R.id.id16 );
		id17 = (CheckBox)findViewById( R.id.id17 );
		id18 = (CheckBox)findViewById( R.id.id18 );
		id19 = (CheckBox)findViewById( R.id.id19 );
		id20 = (CheckBox)findViewById( R.id.id20 );
		id21 = (CheckBox)findViewById( R.id.id21 );
		id22 = (CheckBox)findViewById( R.id.id22 );
		id23 = (CheckBox)findViewById( R.id.id23 );
		id24 = (CheckBox)findViewById( R.id.id24 );
		id25 = (CheckBox)findViewById( R.id.id25 );
		id26  = (CheckBox)findViewById( R.id.id26 );
		id27 = (CheckBox)findViewById( R.id.id27 );
		id28 = (CheckBox)findViewById( R.id.id28 );
		id29 = (CheckBox)findViewById( R.id.id29 );
		id30 = (CheckBox)findViewById( R.id.id30 );
		id31 = (CheckBox)findViewById( R.id.id31 );
		id32 = (CheckBox)findViewById( R.id.id32 );
		id33 = (CheckBox)findViewById( R.id.id33 );
		id34 = (CheckBox)findViewById( R.id.id34 );
		id35 = (CheckBox)findViewById( R.id.id35 );
		id36  = (CheckBox)findViewById( R.id.id36 );
		id37 = (CheckBox)findViewById( R.id.id37 );
		id38 = (CheckBox)findViewById( R.id.id38 );
		id39 = (CheckBox)findViewById( R.id.id39 );
		id40 = (CheckBox)findViewById( R.id.id40 );
		
		// All thirty boxes and the back control share this activity as listener, and onClick tells
		// them apart by view id.
		id11.setOnClickListener( this );
		id12.setOnClickListener( this );
		id13.setOnClickListener( this );
		id14.setOnClickListener( this );
		id15.setOnClickListener( this );
		id16.setOnClickListener( this );
		id17.setOnClickListener( this );
		id18.setOnClickListener( this );
		id19.setOnClickListener( this );
		id20.setOnClickListener( this );
		id21.setOnClickListener( this );
		id22.setOnClickListener( this );
		id23.setOnClickListener( this );
		id24.setOnClickListener( this );
		id25.setOnClickListener( this );
		id26.setOnClickListener( this );
		id27.setOnClickListener( this );
		id28.setOnClickListener( this );
		id29.setOnClickListener( this );
		id30.setOnClickListener( this );
		id31.setOnClickListener( this );
		id32.setOnClickListener( this );
		id33.setOnClickListener( this );
		id34.setOnClickListener( this );
		id35.setOnClickListener( this );
		id36.setOnClickListener( this );
		id37.setOnClickListener( this );
		id38.setOnClickListener( this );
		id39.setOnClickListener( this );
		id40.setOnClickListener( this );
	}

	@Override
	public void onClick(View view) {

		// Each box sends the column equal to its id suffix; tapping id27, for example, sets
		// ColumnId to "27" and posts that toggle at once.
		switch (view.getId()) {
		case R.id.id11:
			ColumnId = "11";
			getContent();
			
			break;
		case R.id.id12:
			ColumnId = "12";
			getContent();
			
			break;
		case R.id.id13:
			ColumnId = "13";
			getContent();
			
			break;
		case R.id.id14:
			ColumnId = "14";
			getContent();
			break;
		case R.id.id15:
			ColumnId = "15";
			getContent();
			
			break;
		case R.id.id16:
			ColumnId = "16";
			getContent();
			
			break;
		case R.id.id17:
			ColumnId = "17";
			getContent();
			
			break;
		case R.id.id18:
			ColumnId = "18";
			getContent();
			break;
		case R.id.id19:
			ColumnId = "19";
			getContent();
			
			break;
		case R.id.id20:
			ColumnId = "20";
			getContent();
			
			break;
		case R.id.id21:
			ColumnId = "21";
			getContent();
			
			break;
		case R.id.id22:
			ColumnId = "22";
			getContent();
			break;
		case R.id.id23:
			ColumnId = "23";
			getContent();
			
			break;
		case R.id.id24:
			ColumnId = "24";
			getContent();
			
			break;
		case R.id.id25:
			ColumnId = "25";
			getContent();
			
			break;
		case R.id.id26:
			ColumnId = "26";
			getContent();
			break;
		case R.id.id27:
			ColumnId = "27";
			getContent();
			
			break;
		case R.id.id28:
			ColumnId = "28";
			getContent();
			
			break;
		case R.id.id29:
			ColumnId = "29";
			getContent();
			
			break;
		case R.id.id30:
			ColumnId = "30";
			getContent();
			break;
		case R.id.id31:
			ColumnId = "31";
			getContent();
			
			break;
		case R.id.id32:
			ColumnId = "32";
			getContent();
			
			break;
		case R.id.id33:
			ColumnId = "33";
			getContent();
			
			break;
		case R.id.id34:
			ColumnId = "34";
			getContent();
			break;
		case R.id.id35:
			ColumnId = "35";
			getContent();
			
			break;
		case R.id.id36:
			ColumnId = "36";
			getContent();
			
			break;
		case R.id.id37:
			ColumnId = "37";
			getContent();
			
			break;
		case R.id.id38:
			ColumnId = "38";
			getContent();
			break;
		case R.id.id39:
			ColumnId = "39";
			getContent();
			
			break;
		case R.id.id40:
			ColumnId = "40";
			getContent();
			
			break;
		case R.id.llayout_back_id:
			finish();
			break;

		default:
			break;
		}

	}

	// 读取已订阅的栏目，每组三个标志对应三个复选框
	private void getAllContent(){
		String url = "http://203.0.113.10/index.php/Home/User/getOrder";
		// The user id comes from the application object taken in init, so app must be set before
		// this runs.
		String param = "uid=" + app.getuId();
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(DingYueActivity.this);
		httpSDK.getScene(url, param, new ApiCallback() {
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					System.out.println(">>>>>>>>>>>>>>>>>>>>>>" + json);
					// The results are discarded. These calls only make a response that lacks
					// "error" or "msg" throw and land in the catch below, before any box is
					// touched.
					json.getString( "error" );
					json.getString( "msg" );

					// msg must be an array. Each element describes one group of three columns, in
					// order.
					JSONArray numberList = json.getJSONArray( "msg" );

					for(int i = 0; i < numberList.length(); i++) {

						// Element i drives boxes id(11+3i), id(12+3i) and id(13+3i); element 4,
						// for instance, drives id23, id24 and id25. Elements after index 9 match
						// no branch and are ignored.
						if (i==0){
							// The brackets are stripped and the rest is split on commas. An
							// element of [0,1,0] becomes "0","1","0", which ticks only the middle
							// box of its group. Each element needs at least three flags to be
							// indexed here.
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							// Only an exact "1" ticks a box; any other flag leaves it as it is,
							// and no box is ever unticked here.
							if (spStr[0].equals("1")) {
								id11.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id12.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id13.setChecked( true );
							}
						}else if (i==1){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							if (spStr[0].equals("1")) {
								id14.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id15.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id16.setChecked( true );
							}
						}else if (i==2){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							if (spStr[0].equals("1")) {
								id17.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id18.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id19.setChecked( true );
							}
						}else if (i==3){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							if (spStr[0].equals("1")) {
								id20.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id21.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id22.setChecked( true );
							}
						}else if (i==4){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							if (spStr[0].equals("1")) {
								id23.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id24.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id25.setChecked( true );
							}
						}else if (i==5){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							if (spStr[0].equals("1")) {
								id26.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id27.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id28.setChecked( true );
							}
						}else if (i==6){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							if (spStr[0].equals("1")) {
								id29.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id30.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id31.setChecked( true );
							}
						}else if (i==7){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");

							if (spStr[0].equals("1")) {
								id32.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id33.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id34.setChecked( true );
							}
						}
						else if (i==8){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");
							if (spStr[0].equals("1")) {
								id35.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id36.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id37.setChecked( true );
							}
						}
						else if (i==9){
							String[] spStr = numberList.getString( i ).replace("[","").replace("]","").split(",");

							if (spStr[0].equals("1")) {
								id38.setChecked( true );
							}
							if (spStr[1].equals("1")){
								id39.setChecked( true );
							}
							if (spStr[2].equals("1")){
								id40.setChecked( true );
							}
						}
					}
				} catch (JSONException e) {
					// A malformed response is only logged, and the boxes keep whatever was ticked
					// before the exception.
					e.printStackTrace();
				}

			}
			// Without the saved choices the boxes can't show them, so the screen closes.
			public void onFailure(String content, int code) {
				Toast.makeText( DingYueActivity.this, content, Toast.LENGTH_SHORT ).show();
				finish();
			}
		});
	}

	// 提交当前栏目的订阅切换
	private void getContent() {
		String url = "http://203.0.113.10/index.php/Home/User/userOrder";
		// Sends the user id and the column from the latest tap, so ColumnId must be set before
		// this is called.
		String param = "uid=" + app.getuId() + "&columnId=" + ColumnId;
		HttpSDK httpSDK = HttpSDK.getInstance();
		httpSDK.setCurrentActivity(DingYueActivity.this);
		httpSDK.getScene(url, param, new ApiCallback() {
			public void onSuccess(String content, int code) {
				try {
					JSONObject json = new JSONObject(content);
					// The reply is only parsed and its keys read; nothing in the screen changes on
					// success, because the box already shows the new state from the tap.
					json.getString( "error" );
					json.getString( "msg" );

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}


			public void onFailure(String content, int code) {

				// Unlike a failed first load, a failed toggle only shows the message and keeps the
				// screen open, and the box keeps the state the tap gave it.
				Toast.makeText( DingYueActivity.this, content, Toast.LENGTH_SHORT ).show();
			}
		});
	}
}
