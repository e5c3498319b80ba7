/*
 * Opens company pages by their fid extra and checks what each one shows: details, advert, column
 * tabs, follow state, messages, phone and directions. company opens CompanyDetailActivity for a
 * fid and settles, and text, rows and tabs then read views of the screen on top. Follow and
 * message taps first land on LoginActivity, so those tests sign up with run.signUp and reopen the
 * page to act as that user. Dialing and directions leave the app, so they are checked through the
 * intents in run.outside rather than by a change of screen.
 */
package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lantavik.activity.ChildDetailActivity;
import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.index.NewsDetailActivity;
import com.lantavik.activity.index.PriceActivity;

/** Company pages: details, column tabs, follows, messages, phone and directions. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

	/**
	 * A new AppRun for each test, through JUnit's rule.
	 */
	@Rule
	public AppRun run = new AppRun();

	/**
	 * The fid extra picks which company the page loads; without it the page has no company to
	 * show.
	 */
	private Activity company(String fid) throws Exception {
		Activity page = run.open(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("fid", fid));
		run.settle();
		return page;
	}

	private String text(String id) throws Exception {
		return ((TextView) run.view(id)).getText().toString();
	}

	/**
	 * Rows of the column list under the tabs, leaving out header and footer rows by counting the
	 * wrapped adapter.
	 */
	private int rows() throws Exception {
		ListView list = (ListView) run.view("list");
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void aCompanyPageShowsItsDetailsBannerAndColumnTabs() throws Exception {
		// Company 1 has an advert image and six tabs, while company 2 has no advert and five other
		// tabs, so the tabs come from each company's data.
		company("1");
		assertEquals("恒远化纤", text("txtv_top_title_id"));
		assertEquals("化纤", text("txtv_cd_column_id"));
		assertEquals("生产", text("txtv_cd_xz_id"));
		assertEquals("0571-81234567", text("txtv_cd_tel_id"));
		assertEquals("王经理", text("txtv_cd_who_id"));
		assertEquals(View.VISIBLE, run.view("imgv_cd_ad_id").getVisibility());
		assertNotNull(run.view("imgv_cd_ad_id").getBackground());
		assertEquals("简介 新闻 报价 供应 问卷调查 行业app", tabs());

		// Tab 1 lists 3 rows and no more: the next page is empty and brings the end-of-data toast.
		run.step("item:hlistv_cd_id=1");
		assertEquals(3, rows());
		run.step("more:list");
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		run.step("click:llayout_msg_item_content_id");
		// An item row in this tab opens ChildDetailActivity; back returns to the company page.
		assertTrue(run.screen() instanceof ChildDetailActivity);
		run.step("back");
		run.step("item:hlistv_cd_id=0");
		// Tab 0 shows the lllll panel again.
		assertEquals(View.VISIBLE, run.view("lllll").getVisibility());

		company("2");
		assertEquals(View.GONE, run.view("imgv_cd_ad_id").getVisibility());
		assertEquals("简介 求购 二手 招聘 大家帮", tabs());
	}

	/** The labels of the page's column tabs. */
	private String tabs() throws Exception {
		// Builds each tab's view from the adapter with no recycled view, trims its texts and puts
		// a space before each label. The final trim drops the leading space: labels a and b give "
		// a b" and then "a b".
		AdapterView<?> tabs = (AdapterView<?>) run.view("hlistv_cd_id");
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < tabs.getCount(); i++) {
			labels.append(' ').append(AppRun.texts(tabs.getAdapter().getView(i, null, tabs)).trim());
		}
		return labels.toString().trim();
	}

	@Test
	public void everyTabCodeRequestsItsOwnColumn() throws Exception {
		company("4");
		// The same tab position can mean a different column on another company. Position 4 gives
		// an app for company 4 but a help post for company 3, so each request must follow that
		// tab's own column.
		run.step("item:hlistv_cd_id=1");
		assertTrue(run.texts().contains("生丝本周报价"));
		run.step("item:hlistv_cd_id=4");
		assertEquals(1, rows());
		assertTrue(run.texts().contains("纺织云管家"));

		company("3");
		run.step("item:hlistv_cd_id=4");
		assertTrue(run.texts().contains("印染废水处理求推荐"));
		run.step("item:hlistv_cd_id=5");
		// The survey tab's row loads the survey address for sid 902.
		assertTrue(run.texts().contains("印染服务满意度调查"));
		run.step("click:rlayout_news_li_item_id");
		assertTrue(shadowOf((WebView) run.view("webview_indl_id")).getLastLoadedUrl()
				.endsWith("/Index/survey/sid/902/token/"));
	}

	@Test
	public void followingFlipsTheLabelAndNeedsALogin() throws Exception {
		company("3");
		// Before any sign-in, the follow tap goes to the login screen.
		run.step("click:llayout_focus_id");
		assertTrue(run.screen() instanceof LoginActivity);

		run.signUp("13900000001", "pw1");
		// The page is reopened after signing up so that it loads the signed-in user's follow
		// state.
		company("3");
		assertEquals("关注", text("txtv_focus_id"));
		// Each tap toggles the state, shows its toast and flips the label: unfollowed, then
		// followed, then unfollowed again.
		run.step("click:llayout_focus_id");
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("取消关注", text("txtv_focus_id"));
		run.step("click:llayout_focus_id");
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals("关注", text("txtv_focus_id"));

		run.open(new Intent(RuntimeEnvironment.getApplication(), PriceActivity.class));
		run.settle();
		run.step("click:rlayout_news_li_item_id");
		assertTrue(run.screen() instanceof NewsDetailActivity);
		// Following from a price item's detail page sets that page's own label to the followed
		// text.
		run.step("click:guanzhu");
		assertEquals("取消关注", text("tv_guanzhu"));
	}

	@Test
	public void aMessageIsSentAndAnEmptyOneRefused() throws Exception {
		company("1");
		run.step("click:llayout_cd_com_msg_id");
		assertTrue(run.screen() instanceof LoginActivity);

		run.signUp("13900000002", "pw2");
		company("1");
		run.step("click:llayout_cd_com_msg_id");
		// Confirming with empty text only shows a toast and keeps the dialog open, so the user can
		// still type.
		run.step("click:txtv_cmd_sure_id");
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		run.step("type:editv_cmd_message_id=请报涤纶长丝价格");
		run.step("click:txtv_cmd_sure_id");
		assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
		// run.texts marks an open dialog with "[dialog]", so its absence means the dialog closed
		// after the message went.
		assertTrue(run.texts().indexOf("[dialog]") < 0);
	}

	@Test
	public void phoningShowsTheNumberThenDials() throws Exception {
		company("1");
		// The phone tap first shows the number in a dialog. Only confirming sends ACTION_DIAL with
		// a tel: URI for that same number.
		run.step("click:llayout_cd_phonenum_id");
		assertEquals("0571-81234567", text("txtv_cdp_phone_id"));
		run.step("click:txtv_cdp_sure_id");
		assertEquals(Intent.ACTION_DIAL, run.outside.get(0).getAction());
		assertEquals("tel:0571-81234567", run.outside.get(0).getDataString());

		company("2");
		run.step("click:llayout_cd_phonenum_id");
		// Company 2 has no number, so the tap shows a toast instead of the dialog.
		assertEquals("该公司暂无联系电话", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAFixOrTheServerThePageOpensAndDirectionsWaitForTheDetails() throws Exception {
		// Clearing aLocationInfo removes the stored fix. With the server also down, the page opens
		// with neither a fix nor details and must not leave a dialog showing.
		RuntimeEnvironment.getApplication().getSharedPreferences("aLocationInfo", 0).edit().clear().commit();
		run.server.stop();
		company("3");
		assertTrue(run.screen() instanceof CompanyDetailActivity);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		run.step("click:llayout_guide_id");
		// Directions wait for the company details, so with none loaded the tap sends nothing.
		assertTrue(run.outside.isEmpty());
	}

	@Test
	public void directionsUseTheMapAppOrElseTheWebRoute() throws Exception {
		// A device with the map app takes the navigation intent; one with a browser only, the web route.
		company("3");
		run.step("click:llayout_guide_id");
		// The first tap sends the navi URI addressed to the map app's package.
		assertTrue(run.outside.get(0).getDataString().startsWith("androidamap://navi?"));
		assertEquals("com.autonavi.minimap", run.outside.get(0).getPackage());

		// A browser for http VIEW is added, and checkActivities makes starting an intent that no
		// activity resolves throw. The map intent then fails, the app sends the web route instead,
		// and only that one is recorded, at index 1.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		run.step("click:llayout_guide_id");
		assertEquals("http://m.amap.com/?from=30.27,120.15&to=30.08,120.49&type=0&opt=0", run.outside.get(1).getDataString());
	}
}
