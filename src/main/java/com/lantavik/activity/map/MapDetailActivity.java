/*
 * Shows one company's detail page. onCreate reads the saved GPS position and the fid from the
 * launching intent, then, when online, fetches the company profile and its follow status in
 * background tasks. The profile response fills the text fields, the GIF banner and the horizontal
 * category strip. The strip's first entry shows the profile scroll view; every other entry
 * switches to a paged list of that company's posts of one model type. One onClick handles the
 * back, navigation, follow, call and message actions, and GetNewsInfoAsy reads and updates the
 * shared paging state in pageNo, type and newsList.
 */
package com.lantavik.activity.map;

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
import com.lantavik.activity.index.DataTop;
import com.lantavik.activity.member.FocusActivity;
import com.lantavik.adapter.ComDetailAdapter;
import com.lantavik.bean.ComDetBean;
import com.lantavik.bean.CompanyBean;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.ui.BaseActivity;
import com.lantavik.ui.HListView;
import com.lantavik.ui.XListView;
import com.lantavik.utils.BaseUtils;
import com.lantavik.utils.DataCheck;
import com.lantavik.utils.IntentUtils;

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
 * 公司详情
 * 
 */
public class MapDetailActivity extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {
	// 调试用
	private static final String TAG = "CompanyDetailActivity";
	/**
	 * Keys behind the category strip, in display order. Index 0 is the "0" entry added ahead of
	 * the server's nav values, and picking position 0 shows the profile instead of the post list.
	 */
	private List<String> listComType = new ArrayList<String>();
	// 控件
	private LinearLayout lLayoutBack, lLayoutGuide, lLayoutFocus;
	private LinearLayout lLayoutMsg, lLayoutPhone;
	private Button btnBack;
	private ScrollView scrollDetail;
	private TextView textTitle, textFocus;
	private GifImageView imageAd;
	// 分类列表
	private HListView hListView;
	private ComTypeAdapter comTypeAdapter;
	// 列表
	private XListView listVNews;
	private ComDetailAdapter adapter;
	// 属性控件
	private TextView textColumn, textProperty, textTel, textFax;
	private TextView textEmail, textWeb, textAddress, textPro;
	private TextView textTell, textWho, textPhone;
	private LinearLayout layout;
	/**
	 * Holds whichever of the phone or message dialog was opened last. The cancel handlers and
	 * PutMessageAsy dismiss through this field.
	 */
	private Dialog dialog;
	// 留言
	private EditText editMessage;
	private TextView textPhoneDialog, textCancle, textSure;
	private TextView textCancleDialog, textSureDialog;
	private ListView listview;

	private ImageView ToRight;

	/**
	 * The server's nav text after its brackets are stripped and it is split on commas.
	 */
	private String[] strs;
	private BitmapUtils bitmapUtils;

	private AsyncHttpClient asyncHttpClient;

	// http参数
	private String fid;
	/**
	 * Follow status from IsFocusComAsy. Only 0 and 1 change the button label.
	 */
	private int concern;
	
	private String types;

	// 信息类别编号（model 参数）
	private String type = "";
	// 留言
	private String message;
	// 是否关注
	private boolean isFocus = false;
	// 刷新页码
	private int pageNo = 0;
	// 电话 经纬度 关注 留言上一页面位置
	private String tel, longitude, latitude, focus;
	/**
	 * Default to "0" when no location was saved, so the web route fallback then starts from
	 * 0.0,0.0.
	 */
	private String str_GPSlatitude = "", str_GPSlongtiude = "";
	/**
	 * Backing list for adapter. Page 0 replaces it along with a new adapter; later pages append to
	 * it.
	 */
	private List<ComDetBean> newsList = new ArrayList<ComDetBean>();
	// 意图/应用/导航
	private Intent intent;
	private SLHDAPP app;
	private CompanyBean cb;
	private DataTop dataTop;
	private SharedPreferences sp_index;
	private double GPSlatitude, GPSlongtiude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_detail_layout);
		
		bitmapUtils = new BitmapUtils(this);

		app = SLHDAPP.getApp();
		// 获取经纬度信息
		sp_index = getSharedPreferences("aLocationInfo", Context.MODE_PRIVATE);
		str_GPSlatitude = sp_index.getString("GPSlatitude", "0");
		str_GPSlongtiude = sp_index.getString("GPSlongtiude", "0");
		// 公司详情参数
		intent = getIntent();
		if (intent != null) {
			fid = intent.getStringExtra("fid");
			// Marks where the page was opened from. The back handler only compares it with
			// "focus".
			focus = intent.getStringExtra("focus");
		}
		// 初始化控件
		initView();
		// Load-more stays off until the first page of posts arrives in GetNewsInfoAsy.
		listVNews.setPullLoadEnable(false);
		listVNews.setXListViewListener(this);
		//判断是否联网，联网状态才请求数据
		if (NetWorkUtils.isNetWork(TAG, this)) {
			// The profile and follow-status requests start only if the network check passes.
			// Nothing retries them later, so when offline only the toast appears.
			new GetComInfoAsy().execute((Void) null);
			// 判断是否已关注
			new IsFocusComAsy().execute((Void) null);
		}else {
			showToast("网络未连接，请连接网络重试");
		}

		// 列表点击事件
		listVNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				System.out.println("点击点击点击 -   - - -- - - - - - - - -");
			}
		});
	}

	// 初始化控件
	private void initView() {
		// The views must be bound before onCreate configures listVNews, which is why initView runs
		// first.
		scrollDetail = (ScrollView) findViewById(R.id.lllll);
		ToRight = (ImageView) findViewById(R.id.toright);

		layout = (LinearLayout) findViewById(R.id.layout1);
		listVNews = (XListView) findViewById(R.id.list);
		textTitle = (TextView) findViewById(R.id.txtv_top_title_id);
		lLayoutBack = (LinearLayout) findViewById(R.id.llayout_back_id);
		btnBack = (Button) findViewById(R.id.btn_back_id);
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
		lLayoutMsg = (LinearLayout) findViewById(R.id.llayout_cd_com_msg_id);
		lLayoutGuide = (LinearLayout) findViewById(R.id.llayout_guide_id);
		lLayoutFocus = (LinearLayout) findViewById(R.id.llayout_focus_id);
		lLayoutPhone = (LinearLayout) findViewById(R.id.llayout_cd_phonenum_id);
		textFocus = (TextView) findViewById(R.id.txtv_focus_id);

		// 设置可见
		lLayoutBack.setVisibility(View.VISIBLE);
		lLayoutGuide.setVisibility(View.VISIBLE);
		lLayoutFocus.setVisibility(View.VISIBLE);
		textTitle.setVisibility(View.VISIBLE);
		scrollDetail.setVisibility(View.VISIBLE);

		// 设置点击事件
		lLayoutBack.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		lLayoutMsg.setOnClickListener(this);
		lLayoutGuide.setOnClickListener(this);
		lLayoutFocus.setOnClickListener(this);
		lLayoutPhone.setOnClickListener(this);
		ToRight.setOnClickListener(this);

		// Position 0 returns to the profile. Any other position hides the profile, maps the label
		// to a model code (for example "供应" gives "4"), clears the current posts and requests page
		// 0.
		hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The same DataTop.getProvice call renders the tab in ComTypeAdapter, so these
				// comparisons match the text the user sees.
				String txString = DataTop.getProvice(listComType.get(position));
				System.out.println("-------点击详情顶置列表 >> " + txString + "----------------------");
				if (position != 0) {
					scrollDetail.setVisibility(View.GONE);
					listVNews.setVisibility(View.VISIBLE);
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
					// Clearing first keeps posts of the previous type from showing during the
					// load. newsList is only non-empty after adapter was created for it, so
					// notifyDataSetChanged has an adapter to call.
					if (newsList.size() > 0) {
						newsList.clear();
						adapter.notifyDataSetChanged();
					}
					// Resetting to 0 makes GetNewsInfoAsy replace the list rather than append to
					// it.
					pageNo = 0;
					refreshData(1);
				} else {
					scrollDetail.setVisibility(View.VISIBLE);
					listVNews.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llayout_back_id:
		case R.id.btn_back_id: // 返回
			Log.i("btnback", "focus------->" + focus + "<-----");
			Log.i("btnback", "isFocus------->" + isFocus + "<-----");
			// Result code 1 is set only when the page was opened with focus "focus" and isFocus is
			// true. Every other case finishes with the default result.
			if ("focus".equals(focus) && isFocus) {
				Intent aIntent = new Intent(this, FocusActivity.class);
				setResult(1);
				finish();
			} else {
				finish();
			}
			break;
		case R.id.llayout_guide_id: // 导引
			// The company's position comes with its details.
			if (cb == null) {
				break;
			}
			// Tries a navigation app bound by package name. If startActivity throws, for example
			// because no activity matches, the catch opens a web route from the saved GPS position
			// to the company's coordinates instead.
			try {
				intent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("androidamap://navi?sourceApplication=SampleApp&poiid="
								+ cb.getFI_Name()
								+ "&lat="
								+ cb.getFI_Latitude()
								+ "&lon="
								+ cb.getFI_Longitude() + "&level=10&dev=0&style=2"));
				intent.setPackage("com.autonavi.minimap");
				startActivity(intent);
			} catch (Exception e) {
				Log.e("intent", e.getMessage());
				// Double.valueOf normalises the stored text, so a saved "0" appears as 0.0 in the
				// URL.
				String url = "http://m.amap.com/?from="
						+ Double.valueOf(str_GPSlatitude) + ","
						+ Double.valueOf(str_GPSlongtiude) + "&to="
						+ cb.getFI_Latitude() + ","
						+ cb.getFI_Longitude() + "&type=0&opt=0";
				System.out.println("导航url 》》》 " + url);
				Uri uri = Uri.parse(url);
				Intent it = new Intent("android.intent.action.VIEW", uri);
				startActivity(it);
			}
			break;
		case R.id.llayout_focus_id: // 关注
			if (SLHDAPP.getApp().isLogin()) {
				new PutFocusComAsy().execute((Void) null);
			} else {
				IntentUtils.startActivity(this, LoginActivity.class);
			}
			break;
		// This button and the confirm button below belong to the phone dialog built in takePhone,
		// which routes their clicks here by id.
		case R.id.txtv_cdp_cancle_id: // 取消拨打电话
			dialog.dismiss();
			break;
		case R.id.txtv_cdp_sure_id: // 确定拨打电话
			// ACTION_DIAL opens the dialer with the number filled in. The user still has to place
			// the call.
			Intent intent_phone = new Intent("android.intent.action.DIAL",
					Uri.parse("tel:" + tel));
			startActivity(intent_phone);
			break;
		case R.id.toright:
			// Scrolls the category strip to its last entry.
			hListView.setSelection(listComType.size() - 1);
			break;
		case R.id.llayout_cd_phonenum_id: // 电话
			// tel is only set once the profile has loaded, so before that this branch shows the
			// no-phone toast.
			if (TextUtils.isEmpty(tel)) {
				showToast("该公司暂无联系电话");
			} else {
				takePhone(tel);
			}
			break;
		case R.id.llayout_cd_com_msg_id: // 留言
			if (SLHDAPP.getApp().isLogin()) {
				ShowDialogMsg();
			} else {
				IntentUtils.startActivity(this, LoginActivity.class);
			}
			break;
		case R.id.txtv_cmd_cancle_id: // 取消留言
			dialog.dismiss();
			break;
		case R.id.txtv_cmd_sure_id: // 确认留言
			// The text is kept in a field so that PutMessageAsy's background step can read it.
			// Empty input only shows a prompt and leaves the dialog open.
			message = editMessage.getText().toString();
			if (TextUtils.isEmpty(message)) {
				showToast("请输入留言内容");
			} else {
				if (NetWorkUtils.isNetWork(TAG, this)) {
					new PutMessageAsy().execute((Void) null);
				}else {
					showToast("网络未连接，请连接网络重试");
				}
			}
			break;
		default:
			break;
		}
	}

	// 负责显示电话Dialog
	private void takePhone(String phone) {
		// A new dialog is built on each tap and cannot be closed by touching outside it. Its
		// buttons send their clicks to onClick, and the number shown is the tel field.
		dialog = new Dialog(this, R.style.FullScreenDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.com_dialog_phone_layout);
		dialog.show();

		textPhoneDialog = (TextView) dialog.findViewById(R.id.txtv_cdp_phone_id);
		textCancleDialog = (TextView) dialog.findViewById(R.id.txtv_cdp_cancle_id);
		textSureDialog = (TextView) dialog.findViewById(R.id.txtv_cdp_sure_id);

		textPhoneDialog.setText(tel);

		textCancleDialog.setOnClickListener(this);
		textSureDialog.setOnClickListener(this);
	}

	// 负责显示留言Dialog
	private void ShowDialogMsg() {
		dialog = new Dialog(this, R.style.FullScreenDialog);
		// Unlike the phone dialog, this one closes on an outside touch. Each open creates a new
		// EditText, so earlier unsent text is lost.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.company_message_dialog_layout);
		dialog.show();

		editMessage = (EditText) dialog.findViewById(R.id.editv_cmd_message_id);
		textCancle = (TextView) dialog.findViewById(R.id.txtv_cmd_cancle_id);
		textSure = (TextView) dialog.findViewById(R.id.txtv_cmd_sure_id);

		textCancle.setOnClickListener(this);
		textSure.setOnClickListener(this);
	}

	// 刷新数据
	private void refreshData(int type) {
		// GetNewsInfoAsy reads pageNo and type when its background step runs, so callers set both
		// before calling this. A spinner covers the wait until onPostExecute dismisses it.
		if (NetWorkUtils.isNetWork(TAG, this)) {
			showLoading("");
			new GetNewsInfoAsy(1).execute((Void) null);
		}else {
			showToast("网络未连接，请连接网络重试");
		}
	}

	// 下拉刷新数据
	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 0. stopRefresh runs right away, not when the response
		// arrives, so the header indicator ends at once and only the loading spinner covers the
		// request.
		listVNews.setRefreshTime(BaseUtils.getDateTime());
		pageNo = 0;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// The page number goes up before the request. If the server answers with an error for that
		// page, GetNewsInfoAsy turns load-more off.
		pageNo++;
		refreshData(1);
		listVNews.stopRefresh();
		listVNews.stopLoadMore();
	}

	// 类型数据适配器
	public class ComTypeAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public ComTypeAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listComType.size();
		}

		@Override
		public Object getItem(int position) {
			// Clicks are resolved through the position into listComType, so no item object is
			// needed.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates a row only when there is no recycled view. Otherwise it reuses the holder
			// stored in the view's tag.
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
			// An empty label is shown as the intro tab "简介".
			if (txString.equals("")) {
				viewHolder.textName.setText("简介");
			} else {
				viewHolder.textName.setText(txString);
			}

			return convertView;
		}

		class ViewHolder {
			private TextView textName;
			private LinearLayout layout;
		}
	}

	/**
	 * 请求网络
	 * 
	 */
	class GetComInfoAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The spinner is dismissed in onPostExecute on both the success path and the
			// parse-failure path.
			showLoading("");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			Map<String, String> parameterMap = new HashMap<String, String>();

			parameterMap.put("fid", fid);

			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.1/index.php/Home/FactoryInfo/getFactoryIntoInfoPageByFid",
					parameterMap);
			Log.i("comjson", json);
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			try {
				// The response is an object with string fields "error" and "msg". When error is
				// "0", msg is itself JSON text holding "nav" and "factoryInfo".
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				dismisLoding();
				if ("0".equals(error)) {
					JSONObject obC = new JSONObject(msg);
					String navStr = obC.getString("nav");
					// 设置公司发布的类型
					strs = navStr.replace("[", "").replace("]", "")
							.split(",");
					listComType.add("0");
					for (int i = 0; i < strs.length; i++) {
						listComType.add(strs[i]);
					}
					System.out.println("-------listComType-------->" + listComType
							+ "<------------");
					comTypeAdapter = new ComTypeAdapter(MapDetailActivity.this);
					hListView.setAdapter(comTypeAdapter);

					String cbStr = obC.getString("factoryInfo");
					JSONArray array = new JSONArray(cbStr);
					// 获取公司实体类
					cb = new Gson().fromJson(array.get(0).toString(),
							CompanyBean.class);
					textTitle.setText(cb.getFI_SimpleName());
					// Industry and property codes are turned into text only when positive. Zero or
					// negative values leave the field blank.
					textColumn.setText(cb.getFI_Industry() > 0 ? DataCheck
							.checkColumn(cb.getFI_Industry()) : "");
					textProperty.setText(cb.getFI_Property() > 0 ? DataCheck
							.checkProperty(cb.getFI_Property()) : "");
					textTel.setText(TextUtils.isEmpty(cb.getFI_Tel()) ? ""
							: cb.getFI_Tel());
					textFax.setText(TextUtils.isEmpty(cb.getFI_Fax()) ? ""
							: cb.getFI_Fax());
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
					// With no banner URL the image is hidden. Otherwise dialogGIF downloads and
					// shows it.
					if (TextUtils.isEmpty(cb.getFI_BannerImg())) {
						imageAd.setVisibility(View.GONE);
					} else {
						imageAd.setVisibility(View.VISIBLE);
						dialogGIF();
					}
					longitude = cb.getFI_Longitude();
					latitude = cb.getFI_Latitude();
					// tel drives the phone button and the text shown in its dialog.
					tel = cb.getFI_Tel();

				} else {
					showToast(msg);
				}
			} catch (Exception e) {
				// On any parse failure the spinner is dismissed and the page keeps whatever it
				// showed before.
				e.printStackTrace();
				dismisLoding();
			}
		}

	}

	/**
	 * 请求网络
	 * 
	 * 
	 */
	class GetNewsInfoAsy extends AsyncTask<Void, Void, String> {
		int mType;

		GetNewsInfoAsy(int type) {
			mType = type;
		}

		@Override
		protected String doInBackground(Void... arg0) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("model", type);
			parameterMap.put("pages", pageNo + "");
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.1/index.php/Home/FactoryInfo/getMessageInfoOnFactoryPageByFid",
					parameterMap);
			Log.i("newsinfojson >>>>>>>>>>> ", json);
			Log.i("newsinfojson", "pageNo-------->" + pageNo + "<---");
			return json;
		}

		@Override
		protected void onPostExecute(String json) {
			super.onPostExecute(json);
			// Dismissed before parsing, so the spinner from refreshData ends on success, on error
			// and on a malformed response alike.
			dismisLoding();
			try {
				JSONObject ob = new JSONObject(json);
				String error = ob.getString("error");
				String msg = ob.getString("msg");
				if ("0".equals(error)) {
					// 判断是否是第一页
					if (pageNo == 0) {
						newsList = com.lantavik.net.Result.toArray(ob, ComDetBean.class);
						adapter = new ComDetailAdapter(MapDetailActivity.this,
								newsList, type);
						listVNews.setAdapter(adapter);
						listVNews.setPullLoadEnable(true);
					} else {
						List<ComDetBean> listNewsMore = com.lantavik.net.Result.toArray(ob,
								ComDetBean.class);
						newsList.addAll(listNewsMore);
						adapter.notifyDataSetChanged();
					}
				} else {
					// 判断是否是加载更多而无数据
					if (pageNo > 0) {
						showToast("没有更多数据了");
						listVNews.setPullLoadEnable(false);
					} else {
						showToast(msg);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 判断是否关注此公司
	 * 
	 * 
	 */
	class IsFocusComAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... arg0) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.1/index.php/Home/User/isConcernFactory",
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
				// msg holds nested JSON text whose "concern" field carries the status.
				JSONObject msgOb = new JSONObject(msg);
				concern = msgOb.getInt("concern");

				// Sets the button label and isFocus, which the back handler reads. Any value other
				// than 0 or 1 leaves both unchanged.
				if (concern == 0) {
					textFocus.setText("关注");
					isFocus = true;
				} else if (concern == 1) {
					textFocus.setText("取消关注");
					isFocus = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 我要关注
	 * 
	 * 
	 */
	class PutFocusComAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading("");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.1/index.php/Home/User/UserConcern",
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

				// On success the status is queried again, so the label shows what the server now
				// reports.
				if ("0".equals(error)) {
					// 关注操作成功，重新查询关注状态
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
	 * 我要留言
	 * 
	 * 
	 */
	class PutMessageAsy extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading("");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			Map<String, String> parameterMap = new HashMap<String, String>();
			parameterMap.put("uid", app.getuId());
			parameterMap.put("fid", fid);
			parameterMap.put("message", message);
			String json = NetWorkUtils.requestServerSideItf(
					"http://203.0.113.1/index.php/Home/FactoryInfo/postUserMessageToFactory",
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
				if ("0".equals(error)) {
					// 留言成功
					showToast("留言成功");
					// The dialog closes only on success. On an error the typed text stays for
					// another try.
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
	 * Gathers the package names of all installed packages and reports whether the given name is
	 * among them. A null package list gives false.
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
	
	public void dialogGIF() {
		// A new client is created for each call, and the downloaded bytes are decoded as a GIF.
		asyncHttpClient = new AsyncHttpClient();
		System.out.println("GIF图片地址 >>> " + cb.getFI_BannerImg());
		asyncHttpClient.get(cb.getFI_BannerImg(),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						GifDrawable drawable = null;
						try {
							// If decoding throws IOException, drawable stays null and the banner
							// background is set to null.
							drawable = new GifDrawable(responseBody);
						} catch (IOException e) {
							e.printStackTrace();
						}

						imageAd.setBackgroundDrawable(drawable);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// On failure only a toast appears. The banner view stays visible with no
						// image.
						Toast.makeText(getApplicationContext(), "加载网络图片出错",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
}
