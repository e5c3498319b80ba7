/*
 * Shows one company's detail page. It reads the company id and an origin marker from the starting
 * Intent, then fetches the company record, its follow status and, on demand, paged lists of its
 * posts through AsyncTasks whose onPostExecute fills the views. The detail response supplies both
 * the profile fields and the tab codes that drive the horizontal strip. Picking any tab but the
 * first swaps the scrolling profile for a pull-to-refresh list and sets the model code that the
 * posts request sends. Fields such as fid, type, pageNo, cb and tel carry state between click
 * handlers and tasks, so navigation, dialing and the tabs only have data once the detail request
 * has finished. Buttons inside the dialogs route back through the same onClick.
 */
package com.lantavik.activity.index;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lantavik.SLHDAPP;
import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.R;
import com.lantavik.activity.member.FocusActivity;
import com.lantavik.adapter.ComDetailAdapter;
import com.lantavik.adapter.Look2Adapter;
import com.lantavik.bean.ComDetBean;
import com.lantavik.bean.CompanyBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.ui.BaseActivity;
import com.lantavik.ui.HListView;
import com.lantavik.ui.XListView;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.DataCheck;
import com.lantavik.utils.IntentUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as its own click listener for the title bar, the bottom bar and the dialog buttons, and
 * as the refresh and load-more listener of the posts list.
 */
public class CompanyDetailActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	/**
	 * Created anew for each banner download in dialogGIF.
	 */
	private AsyncHttpClient asyncHttpClient;

	private static final String TAG = "CompanyDetailActivity";

	private BitmapUtils bitmapUtils;

	private TextView textTitle;
	/** "返回"区域布局 */
	private LinearLayout lLayoutBack;
	/** "引导"区域布局 -> 地图 */
	private LinearLayout lLayoutGuide;
	/** "留言"区域布局 */
	private LinearLayout lLayoutMsg;
	/** "关注区域"区域布局 */
	private LinearLayout lLayoutFocus;

	private LinearLayout lLayoutPhone;

	private TextView textFocus;

	private ListView listview;
	/** 复用的标题栏返回按钮 */
	private Button btnBack;

	private HListView hListView;

	/**
	 * sp_index is read once in onCreate for the stored location. sp_user receives contact fields
	 * of the loaded company.
	 */
	private SharedPreferences sp_index, sp_user;
	/**
	 * Parsed from stored strings with a default of "0", so with no stored location both are 0.0.
	 * They are read only as the starting point of the web navigation fallback.
	 */
	private double GPSlatitude;
	private double GPSlongtiude;

	/** 类型-文本-gif动画 */
	private GifImageView imageAd;
	private TextView textColumn, textProperty;
	private TextView textTel, textTell, textWho;
	private TextView textEmail, textWeb;
	private TextView textPhone, textAddress;
	private TextView textFax, textPro;

	/** 导航跳转 */
	private String longitude;
	/**
	 * Copied from cb together with longitude once the details load. The navigation click reads cb
	 * directly.
	 */
	private String latitude;
	/**
	 * Company phone from the detail response. It is null until that response arrives, and an empty
	 * value makes the phone row show a toast instead of the dialog.
	 */
	private String tel;

	/** 拨打电话的Dialog */
	private Dialog dialog;
	/** 拨号Dialog的内部布局-控件 */
	private TextView textPhoneDialog, textCancleDialog, textSureDialog;

	/** "留言Dialog"内部布局 - 组件 */
	private TextView textCancle, textSure;
	private EditText editMessage;
	private String message;

	/**
	 * Parsed company record. It stays null until the detail request succeeds, and the navigation
	 * click returns early while it is null.
	 */
	private CompanyBean cb;

	/**
	 * Scratch bean reused while building each row of a first page of posts.
	 */
	private ComDetBean cd;

	/** 公司的ID */
	private String fid;
	/**
	 * Origin marker from the Intent. When it equals "focus", going back may hand result code 1 to
	 * the caller. It is also copied into every first-page row.
	 */
	private String focus;
	/** Intent对象 */
	private Intent intent;

	private ComDetailAdapter adapter;
	private Look2Adapter adapter2;

	private SLHDAPP app;
	/**
	 * Follow status from the server. Only 0 and 1 change the label; other values leave it as it
	 * was.
	 */
	private int concern;
	/**
	 * Pieces of the nav string after the brackets are stripped and it is split on commas.
	 */
	private String[] strs;
	/**
	 * Tab codes for the strip. Index 0 holds a locally added "0" for the intro tab, and later
	 * entries come from the server. It is appended to on each detail load and never cleared.
	 */
	private List<String> listComType = new ArrayList<String>();

	/**
	 * Set by IsFocusComAsy and read only when the user navigates back.
	 */
	private boolean isFocus = false;

	/** 下拉上拉刷新 */
	private int pageNo = 0;
	/**
	 * Rows for every model except "9", bound through ComDetailAdapter. newsList2 holds the rows
	 * for model "9", bound through Look2Adapter.
	 */
	private List<ComDetBean> newsList = new ArrayList<ComDetBean>();
	private List<ComDetBean> newsList2 = new ArrayList<ComDetBean>();
	/**
	 * Model code "1" to "10" set by the tab click and sent as "model". It also decides which list
	 * and adapter receive the response.
	 */
	private String type = "";

	private DataTop dataTop;

	private XListView listVNews;

	/**
	 * Profile container. It is toggled against listVNews so that only one of the two is visible.
	 */
	private ScrollView scrollInfo;
	private LinearLayout layout;
	private ImageView ToRight;

	/**
	 * Shared across all getView calls, reset and reassigned for each row.
	 */
	private ComTypeAdapter.ViewHolder viewHolder;

	/**
	 * initView must run before listVNews is configured below, because it looks the list up.
	 * Requests start only when the network check passes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_detail_layout);
		bitmapUtils = new BitmapUtils(this);

		app = SLHDAPP.getApp();

		// 获得GPS定位的经纬度
		sp_index = getSharedPreferences("aLocationInfo", Context.MODE_PRIVATE);
		// Double.valueOf throws if a non-numeric string was stored under these keys.
		GPSlatitude = Double.valueOf(sp_index.getString("GPSlatitude", "0"));
		GPSlongtiude = Double.valueOf(sp_index.getString("GPSlongtiude", "0"));

		// 来自Actvity的Intent数据
		intent = getIntent();
		// Without an Intent, fid and focus stay null and fid is sent that way in every request.
		if (intent != null) {
			fid = intent.getStringExtra("fid");
			focus = intent.getStringExtra("focus");
		}

		// 初始化界面的各控件
		initView();

		// Load-more stays off until a first page of posts binds its adapter, which turns it back
		// on.
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		// 网络异步加载厂商的数据并 设置给组件
		if (NetWorkUtils.isNetWork(TAG, this)) {
			// 厂商的详细数据
			new GetComInfoAsy().execute((Void) null);

			// 判断是否关注此厂商
			new IsFocusComAsy().execute((Void) null);
		} else {
			showToast("网络未连接，请连接网络重试");
		}

		listVNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println("点击点击点击 -   - - -- - - - - - - - -");
			}
		});

	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		// Every lookup must match an id in company_detail_layout. A missing id yields null and
		// fails at the listener calls below.
		scrollInfo = (ScrollView) findViewById(R.id.lllll);
		ToRight = (ImageView) findViewById(R.id.toright);
		layout = (LinearLayout) findViewById(R.id.layout1);
		listVNews = (XListView) findViewById(R.id.list);
		// 内部布局_标题栏组件
		textTitle = (TextView) findViewById(R.id.txtv_top_title_id);
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);

		// 内部布局_复用_标题栏返回按钮
		btnBack = (Button) findViewById(R.id.btn_back_id);

		// 内部布局_中部厂商详细组件
		hListView = (HListView) findViewById(R.id.hlistv_cd_id);

		imageAd = (GifImageView) findViewById(R.id.imgv_cd_ad_id);
		textColumn = (TextView) findViewById(R.id.txtv_cd_column_id);
		textProperty = (TextView) findViewById(R.id.txtv_cd_xz_id);
		textTel = (TextView) findViewById(R.id.txtv_cd_tel_id);
		textFax = (TextView) findViewById(R.id.txtv_cd_cz_id);
		textEmail = (TextView) findViewById(R.id.txtv_cd_email_id);
		textWeb = (TextView) findViewById(R.id.txtv_cd_web_id);
		textAddress = (TextView) findViewById(R.id.txtv_cd_address_id);
		textPro = (TextView) findViewById(R.id.txtv_cd_product_id);
		textTell = (TextView) findViewById(R.id.txtv_cd_tell_id);
		textWho = (TextView) findViewById(R.id.txtv_cd_who_id);
		// 内部布局_留言区域布局
		lLayoutMsg = (LinearLayout) findViewById(R.id.llayout_cd_com_msg_id);
		// 底部布局_导航-地图
		lLayoutGuide = (LinearLayout) findViewById(R.id.llayout_guide_id);
		// 底部布局_导航-关注
		lLayoutFocus = (LinearLayout) findViewById(R.id.llayout_focus_id);

		lLayoutPhone = (LinearLayout) findViewById(R.id.llayout_cd_phonenum_id);
		textFocus = (TextView) findViewById(R.id.txtv_focus_id);
		// 标题栏-返回区域/标题栏/其余区域-隐藏与显现
		lLayoutBack.setVisibility(View.VISIBLE);
		// Forces the bottom bar areas and the profile visible, whatever the layout declares.
		lLayoutGuide.setVisibility(View.VISIBLE);
		lLayoutFocus.setVisibility(View.VISIBLE);

		textTitle.setVisibility(View.VISIBLE);
		scrollInfo.setVisibility(View.VISIBLE);

		// 返回按钮-底部导航布局点击监听
		lLayoutBack.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutMsg.setOnClickListener(this);
		lLayoutGuide.setOnClickListener(this);
		lLayoutFocus.setOnClickListener(this);
		lLayoutPhone.setOnClickListener(this);
		ToRight.setOnClickListener(this);

		// Position 0 is the intro tab: it shows the profile and hides the list. Any other position
		// maps the tab's label to a model code, clears the current rows, resets to page 0 and
		// requests the first page.
		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The label is looked up from the tab code at the same index. Index 0 holds the
				// "0" added when the details loaded.
				String txString = DataTop.getProvice(listComType.get(arg2));
				if (arg2 != 0) {
					scrollInfo.setVisibility(View.GONE);
					listVNews.setVisibility(View.VISIBLE);
					// For example, a tab labelled 报价 sets type to "2". A label matching none of
					// these keeps the previous type.
					if (txString.equals("新闻")) {
						type = "1";
					} else if (txString.equals("报价")) {
						type = "2";
					} else if (txString.equals("求购")) {
						type = "3";
					} else if (txString.equals("供应")) {
						type = "4";
					} else if (txString.equals("二手")) {
						type = "5";
					} else if (txString.equals("招聘")) {
						type = "6";
					} else if (txString.equals("活动")) {
						type = "7";
					} else if (txString.equals("大家帮")) {
						type = "8";
					} else if (txString.equals("问卷调查")) {
						type = "9";
					} else if (txString.equals("行业app")) {
						type = "10";
					}
					// Clearing first stops the old tab's rows from showing while the new page
					// loads. adapter is non-null here because newsList only gains rows once that
					// adapter exists.
					if (newsList.size() > 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
					}
					// cur_pos decides which row ComTypeAdapter.getView highlights.
					cur_pos = arg2;
					pageNo = 0;
					refreshData(1);
					comTypeAdapter.setSelectIndex(arg2);
					comTypeAdapter.notifyDataSetChanged();
				} else {
					scrollInfo.setVisibility(View.VISIBLE);
					listVNews.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id:
			// Opened from the follow list with isFocus true, the activity sets result 1 before
			// finishing so the caller can react. Every other case just finishes.
			if ("focus".equals(focus)) {
				if (isFocus) {
					Intent intent = new Intent(this, FocusActivity.class);
					setResult(1);
					finish();
				} else {
					finish();
				}
			} else {
				finish();
			}
			break;
		// The company position comes from cb, so nothing happens before the details load.
		case R.id.llayout_guide_id:
			// The company's position comes with its details.
			if (cb == null) {
				break;
			}
			try {
				// Tries an app-specific navigation URI restricted to one package by setPackage. If
				// starting it throws, for example when no activity handles it, the catch opens a
				// web route instead.
				intent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("androidamap://navi?sourceApplication=QianDong&poiid="
								+ cb.getFI_Name()
								+ "&lat="
								+ cb.getFI_Latitude()
								+ "&lon="
								+ cb.getFI_Longitude() + "&level=10&dev=0&style=2"));
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);
			} catch (Exception e) {
				Log.e("intent", e.getMessage());
				// The route runs from the stored GPS point to the company. With no stored location
				// the origin is 0.0,0.0.
				String url = "http://m.amap.com/?from=" + GPSlatitude + ","
						+ GPSlongtiude + "&to=" + cb.getFI_Latitude() + ","
						+ cb.getFI_Longitude() + "&type=0&opt=0";
				System.out.println("导航url 》》》 " + url);
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
			break;
		// A user who is not logged in is sent to login. A successful toggle fetches the status
		// again.
		case R.id.llayout_focus_id:
			if (SLHDAPP.getApp().isLogin()) {
				new PutFocusComAsy().execute((Void) null);
			} else {
				IntentUtils.startActivity(this, LoginActivity.class);
			}

			break;
		// These ids belong to the phone dialog built in takePhone, which registers this activity
		// as the listener.
		case R.id.txtv_cdp_cancle_id:
			dialog.dismiss();
			break;
		case R.id.txtv_cdp_sure_id:
			// ACTION_DIAL opens the dialer with tel filled in; it does not place the call itself.
			Intent intent_phone = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + tel));
			startActivity(intent_phone);
			break;
		// Scrolls the tab strip to its last entry.
		case R.id.toright:
			hListView.setSelection(listComType.size() - 1);
			break;
		// Checks tel before building the dialog, so a company without a number only gets a toast.
		case R.id.llayout_cd_phonenum_id:
			if (TextUtils.isEmpty(tel)) {
				showToast("该公司暂无联系电话");
			} else {
				takePhone(tel);
			}
			break;
		// Leaving a message needs a login, just like following.
		case R.id.llayout_cd_com_msg_id:
			if (SLHDAPP.getApp().isLogin()) {
				ShowDialogMsg();
			} else {
				IntentUtils.startActivity(this, LoginActivity.class);
			}
			break;
		// Cancel button of the message dialog built in ShowDialogMsg.
		case R.id.txtv_cmd_cancle_id:
			dialog.dismiss();
			break;
		// The text is stored in the message field because PutMessageAsy reads that field on its
		// background thread. An empty entry is rejected before any request is made.
		case R.id.txtv_cmd_sure_id:
			message = editMessage.getText().toString();
			if (TextUtils.isEmpty(message)) {
				showToast("请输入留言内容");
			} else {
				if (NetWorkUtils.isNetWork(TAG, this)) {
					new PutMessageAsy().execute((Void) null);
				} else {
					showToast("网络未连接，请连接网络重试");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new confirmation dialog on each call and stores it in dialog, replacing any earlier
	 * reference. Touching outside does not close it. The label shows the tel field, and the only
	 * caller passes that same value.
	 */
	private void takePhone(String phone) {
		dialog = new Dialog(this, R.style.FullScreenDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.com_dialog_phone_layout);
		dialog.show();
		textPhoneDialog = (TextView) dialog
				.findViewById(R.id.txtv_cdp_phone_id);
		textCancleDialog = (TextView) dialog
				.findViewById(R.id.txtv_cdp_cancle_id);
		textSureDialog = (TextView) dialog.findViewById(R.id.txtv_cdp_sure_id);
		textPhoneDialog.setText(tel);
		textCancleDialog.setOnClickListener(this);
		textSureDialog.setOnClickListener(this);
	}

	/**
	 * show【留言】Dialog
	 */
	private void ShowDialogMsg() {
		// Shares the dialog field with takePhone, so the cancel and send handlers act on whichever
		// dialog was shown last. This one closes when touched outside.
		dialog = new Dialog(this, R.style.FullScreenDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.company_message_dialog_layout);
		dialog.show();
		editMessage = (EditText) dialog.findViewById(R.id.editv_cmd_message_id);
		textCancle = (TextView) dialog.findViewById(R.id.txtv_cmd_cancle_id);
		textSure = (TextView) dialog.findViewById(R.id.txtv_cmd_sure_id);
		textCancle.setOnClickListener(this);
		textSure.setOnClickListener(this);
	}

	/**
	 * Shows the loading overlay and starts a posts request built from the current type, pageNo and
	 * fid fields. Without a network only a toast appears.
	 */
	private void refreshData(int type) {
		if (NetWorkUtils.isNetWork(TAG, this)) {
			showLoading("");
			new GetNewsInfoAsy(1).execute((Void) null);
		} else {
			showToast("网络未连接，请连接网络重试");
		}
	}

	/**
	 * Resets to page 0 so that the response rebuilds the list from scratch. stopRefresh and
	 * stopLoadMore run right after the request starts, not when it completes.
	 */
	@Override
	public void onRefresh() {
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();

	}

	/**
	 * Advances pageNo before requesting. For example, after page 0 a pull asks for page 1, and an
	 * error response for that page turns load-more off.
	 */
	@Override
	public void onLoadMore() {
		pageNo++;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();

	}

	/*************************************************************************************************/
	/**
	 * 内部类---适配器 - 导航栏
	 * 
	 */
	public class ComTypeAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		/**
		 * Caches the row's views through setTag, so recycled rows skip findViewById.
		 */
		class ViewHolder {
			private TextView textName;
			private LinearLayout layout;
		}

		public ComTypeAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int setSelectIndex(int arg2) {
			return arg2;
		}

		@Override
		public int getCount() {
			// One item per entry of listComType, including the leading intro entry.
			return listComType.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * The label comes from DataTop.getProvice, and an empty label shows 简介. Only the row at
		 * cur_pos has its color set, to the highlight color.
		 */
		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			viewHolder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.company_details_hlv_item_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.textName = (TextView) convertView
						.findViewById(R.id.txtv_cdhli_name_id);
				viewHolder.layout = (LinearLayout) convertView
						.findViewById(R.id.layout);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String txString = DataTop.getProvice(listComType.get(position));
			if (!txString.equals("")) {
				viewHolder.textName.setText(txString);
			} else {
				viewHolder.textName.setText("简介");
			}
			if (position == cur_pos) {
				viewHolder.textName.setTextColor(0xff3d9ccc);
			}
			return convertView;
		}

	}

	/**
	 * Collects the names of all installed packages and returns true when packageName is among
	 * them. A null list gives false.
	 */
	private boolean isAvilible(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> packageInfos = packageManager
				.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * 异步框架获取厂商的详细数据
	 */
	class GetComInfoAsy extends AsyncTask<Void, Void, String> {
		/**
		 * The loader shown here is hidden in onPostExecute on both the success path and the
		 * failure path.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading("");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Posts fid to the detail endpoint and logs the raw response before returning it.
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.10/index.php/Home/FactoryInfo/getFactoryIntoInfoPageByFid",
					parameterMap);
			Log.i("comjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				// Any parse failure or missing key lands in the catch, which only hides the loader
				// and leaves the page unfilled.
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				dismisLoding();
				if ("0".equals(error)) {
					JSONObject obC = new JSONObject(msg);
					String navStr = obC.getString("nav");
					// For example, a nav of "[1,2,5]" becomes 1, 2 and 5, so listComType holds 0,
					// 1, 2 and 5.
					strs = navStr.replace("[", "").replace("]", "").split(",");
					// The leading "0" reserves position 0 for the intro tab, which the strip's
					// click handler treats specially.
					listComType.add("0");
					for (int i = 0; i < strs.length; i++) {
						listComType.add(strs[i]);
					}
					System.out.println("-------listComType-------->"
							+ listComType + "<------------");

					// The adapter is created only here, so the strip has no items and no taps
					// before the details arrive.
					comTypeAdapter = new ComTypeAdapter(
							CompanyDetailActivity.this);
					hListView.setAdapter(comTypeAdapter);

					String cbStr = obC.getString("factoryInfo");
					JSONArray array = new JSONArray(cbStr);
					// Only the first element of factoryInfo is used, and an empty array throws
					// into the catch.
					cb = new Gson().fromJson(array.get(0).toString(),
							CompanyBean.class);
					textTitle.setText(cb.getFI_SimpleName());

					// Codes of zero or below leave the field blank instead of going through
					// DataCheck.
					textColumn.setText(cb.getFI_Industry() > 0 ? DataCheck
							.checkColumn(cb.getFI_Industry()) : "");
					textProperty.setText(cb.getFI_Property() > 0 ? DataCheck
							.checkProperty(cb.getFI_Property()) : "");
					textTel.setText(TextUtils.isEmpty(cb.getFI_Tel()) ? "" : cb
							.getFI_Tel());
					textFax.setText(TextUtils.isEmpty(cb.getFI_Fax()) ? "" : cb
							.getFI_Fax());
					textEmail.setText(TextUtils.isEmpty(cb.getFI_Email()) ? ""
							: cb.getFI_Email());
					textWeb.setText(TextUtils.isEmpty(cb.getFI_Url()) ? "" : cb
							.getFI_Url());
					textAddress.setText(TextUtils.isEmpty(cb.getFI_Address()) ? ""
							: cb.getFI_Address());
					textPro.setText(TextUtils.isEmpty(cb.getFI_Product()) ? ""
							: cb.getFI_Product());
					textTell.setText(TextUtils.isEmpty(cb.getFI_Intro()) ? ""
							: cb.getFI_Intro());
					textWho.setText(TextUtils.isEmpty(cb.getFI_Contacts()) ? ""
							: cb.getFI_Contacts());

					// Writes the company's contact name under userName and its FI_Intro value
					// under userTel in userInfo, overwriting earlier values.
					sp_user = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor numEditor = sp_user.edit();
					numEditor.putString("userName", cb.getFI_Contacts());
					numEditor.putString("userTel", cb.getFI_Intro());
					numEditor.commit();

					// The banner view is shown only when an image address exists, and dialogGIF
					// then downloads it.
					if (TextUtils.isEmpty(cb.getFI_BannerImg())) {
						imageAd.setVisibility(View.GONE);
					} else {
						imageAd.setVisibility(View.VISIBLE);
						dialogGIF();
					}
					// tel is what the phone row checks before dialing.
					longitude = cb.getFI_Longitude();
					latitude = cb.getFI_Latitude();
					tel = cb.getFI_Tel();
				} else {
					showToast(msg);
				}

			} catch (Exception e) {
				e.printStackTrace();
				dismisLoding();
			}
		}
	}

	/**
	 * 异步框架获取各个公司的新闻，通告，报价，活动
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {

		int mType;

		GetNewsInfoAsy(int type) {
			this.mType = type;
		}

		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("model", type);
			parameterMap.put("pages", pageNo + "");
			parameterMap.put("fid", fid);
			String json = NetWorkUtils
					.requestServerSideItf(
							"http://203.0.113.10/index.php/Home/FactoryInfo/getMessageInfoOnFactoryPageByFid",
							parameterMap);
			System.out
					.println("-----http://203.0.113.10/index.php/Home/FactoryInfo/getMessageInfoOnFactoryPageByFid");
			System.out.println("----fid----" + fid);
			System.out.println("-----type----" + type);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);

			dismisLoding();
			try {
				if (!type.equals("9")) {
					JSONObject ob = new JSONObject(json);
					String error = ob.getString("error");
					String msg = ob.getString("msg");

					if ("0".equals(error)) {
						// Page 0 rebuilds the list. Each row is parsed field by field, with
						// numeric fields through Integer.valueOf, so a non-numeric value throws
						// into the catch. Each row also gets the phone and contact now shown in
						// the profile and the focus marker. Then a new adapter is bound and
						// load-more is turned on.
						if (pageNo == 0) {
							newsList.clear();
							// optJSONArray returns null when msg is not an array, and the length
							// call then throws into the catch.
							JSONArray array = ob.optJSONArray("msg");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObjarry = (JSONObject) array
										.opt(i);
								cd = new ComDetBean();
								cd.setM_Tel(textTel.getText().toString());
								cd.setM_userName(textWho.getText().toString());
								cd.setM_Abstract(jsonObjarry
										.getString("M_Abstract"));
								cd.setFocus(focus);
								cd.setM_Count(Integer.valueOf(jsonObjarry
										.getString("M_Count")));
								cd.setM_CreateAt(jsonObjarry
										.getString("M_CreateAt"));
								cd.setM_Fid(Integer.valueOf(jsonObjarry
										.getString("M_Fid")));
								cd.setM_Fname(jsonObjarry.getString("M_Fname"));
								cd.setM_Id(Integer.valueOf(jsonObjarry
										.getString("M_Id")));
								cd.setM_Img(jsonObjarry.getString("M_Img"));
								cd.setM_InfoId(Integer.valueOf(jsonObjarry
										.getString("M_InfoId")));
								cd.setM_Title(jsonObjarry.getString("M_Title"));
								cd.setM_Type(Integer.valueOf(jsonObjarry
										.getString("M_Type")));
								newsList.add(cd);
							}
							adapter = new ComDetailAdapter(
									CompanyDetailActivity.this, newsList, type);
							listVNews.setAdapter(adapter);
							listVNews.setPullLoadEnable(true);
							return;
						}
						// Later pages are converted by Result.toArray and appended. Those rows do
						// not get the phone, contact or focus values set on page 0.
						List<ComDetBean> listNewsMore = com.lantavik.net.Result.toArray(ob,
								ComDetBean.class);
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					} else {
						// An error on a later page is taken as the end of the data, so load-more
						// is switched off. On page 0 the server's message is shown instead.
						if (pageNo > 0) {
							showToast("没有更多数据了");
							listVNews.setPullLoadEnable(false);
						} else {
							showToast(msg);
						}
					}
				} else {
					JSONObject ob = new JSONObject(json);
					String error = ob.getString("error");
					String msg = ob.getString("msg");
					System.out.println("msg >>>" + msg);
					if ("0".equals(error)) {
						if (pageNo == 0) {
							// Builds the rows the same way as the other branch, kept in newsList2
							// so model "9" has its own list and adapter.
							newsList2.clear();
							JSONArray array = ob.optJSONArray("msg");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObjarry = (JSONObject) array
										.opt(i);
								cd = new ComDetBean();
								cd.setM_Tel(textTel.getText().toString());
								cd.setM_userName(textWho.getText().toString());
								cd.setM_Abstract(jsonObjarry
										.getString("M_Abstract"));
								cd.setFocus(focus);
								cd.setM_Count(Integer.valueOf(jsonObjarry
										.getString("M_Count")));
								cd.setM_CreateAt(jsonObjarry
										.getString("M_CreateAt"));
								cd.setM_Fid(Integer.valueOf(jsonObjarry
										.getString("M_Fid")));
								cd.setM_Fname(jsonObjarry.getString("M_Fname"));
								cd.setM_Id(Integer.valueOf(jsonObjarry
										.getString("M_Id")));
								cd.setM_Img(jsonObjarry.getString("M_Img"));
								cd.setM_InfoId(Integer.valueOf(jsonObjarry
										.getString("M_InfoId")));
								cd.setM_Title(jsonObjarry.getString("M_Title"));
								cd.setM_Type(Integer.valueOf(jsonObjarry
										.getString("M_Type")));
								newsList2.add(cd);
							}
							adapter2 = new Look2Adapter(
									CompanyDetailActivity.this, newsList2, type);
							listVNews.setAdapter(adapter2);
							listVNews.setPullLoadEnable(true);
							return;
						}
						// Appends to newsList2 and refreshes adapter2, which a page 0 response of
						// this model must have created first.
						List<ComDetBean> listNewsMore = com.lantavik.net.Result.toArray(ob,
								ComDetBean.class);
						newsList2.addAll(listNewsMore);
						adapter2.notifyDataSetChanged();
					} else {
						if (pageNo > 0) {
							showToast("没有更多数据了");
							listVNews.setPullLoadEnable(false);
						} else {
							showToast(msg);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 异步框架获取是否关注该厂商
	 */
	class IsFocusComAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.10/index.php/Home/User/isConcernFactory",
					parameterMap);
			Log.i("isfujson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// msg must be a JSON object holding concern. The label and isFocus are set from
				// concern alone: 0 gives 关注 with isFocus true, and 1 gives 取消关注 with isFocus
				// false.
				JSONObject msgOb = new JSONObject(msg);
				concern = msgOb.getInt("concern");
				if (concern == 0) {
					textFocus.setText("关注");// 未关注
					isFocus = true;
				} else if (concern == 1) {
					textFocus.setText("取消关注");// 已关注
					isFocus = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 异步框架_关注改厂商_操作
	 */
	class PutFocusComAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading("");
		}

		/**
		 * The same request is sent whether the label reads follow or unfollow.
		 */
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.10/index.php/Home/User/UserConcern",
					parameterMap);
			Log.i("fcjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				dismisLoding();
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// On success the status is fetched again, so the label and isFocus follow the
				// server.
				if ("0".equals(error)) {
					showToast(msg);
					new IsFocusComAsy().execute((Void) null);
				} else {
					showToast(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 异步框架_发送留言
	 */
	class PutMessageAsy extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading("");
		}

		/**
		 * message is the text captured from the dialog's edit field in onClick before this task
		 * started.
		 */
		@Override
		protected String doInBackground(Void... params) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			parameterMap.put("message", message);
			String json = NetWorkUtils
					.requestServerSideItf(
							"http://203.0.113.10/index.php/Home/FactoryInfo/postUserMessageToFactory",
							parameterMap);
			Log.i("msgjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				dismisLoding();
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				// Only a successful send closes the dialog. On failure it stays open with the text
				// kept for another try.
				if ("0".equals(error)) {
					showToast("留言成功");
					dialog.dismiss();
				} else {
					showToast(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 下载并显示Gif广告图
	 */
	public void dialogGIF() {
		// Downloads the banner from cb's image address. cb is already set, because the only caller
		// is GetComInfoAsy after it has parsed the record.
		asyncHttpClient = new AsyncHttpClient();
		System.out.println("GIF图片地址 >>> " + cb.getFI_BannerImg());
		asyncHttpClient.get(cb.getFI_BannerImg(),
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						GifDrawable drawable = null;
						try {
							drawable = new GifDrawable(arg2);
						} catch (IOException e) {
							e.printStackTrace();
						}
						imageAd.setBackgroundDrawable(drawable);
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							byte[] arg2, Throwable arg3) {
						Toast.makeText(getApplicationContext(), "加载网络图片出错", Toast.LENGTH_SHORT)
								.show();
					}
				});
	}

	/**
	 * Index of the highlighted tab. It starts at 0, the intro tab, and changes only when another
	 * tab is picked.
	 */
	private int cur_pos = 0;
	/**
	 * Set when the detail response arrives and used by the strip's click handler to move the
	 * highlight.
	 */
	ComTypeAdapter comTypeAdapter;

	/**
	 * Reports whether a directory named after the package exists under /data.
	 */
	private boolean isInstallByread(String packageName) {
		return new File("/data/" + packageName).exists();
	}

}
