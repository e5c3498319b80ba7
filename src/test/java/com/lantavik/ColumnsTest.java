/*
 * Drives the home tab and the info column screens through the AppRun rule. The rule opens a
 * screen, then replays string steps against view ids: click, item, row, more, pull, type, search
 * and back. Each test opens a screen with open, which settles before returning, so the first page
 * of data is in place when the asserts run. The asserts then read row counts through rows, the
 * texts of the screen on top, its intent extras or the intents sent out. Every expected count and
 * text comes from the data the rule's server serves, so changing that data changes these numbers.
 * Stopping run.server part way through a test makes every later request fail.
 */
package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.lantavik.activity.FrameActivity;
import com.lantavik.activity.R;
import com.lantavik.activity.index.AppActivity;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.index.JobsActivity;
import com.lantavik.activity.index.LookActivity;
import com.lantavik.activity.index.NewsActivity;
import com.lantavik.activity.index.NewsBannerDetailActivity;
import com.lantavik.activity.index.NewsDetailActivity;
import com.lantavik.activity.index.PriceActivity;
import com.lantavik.activity.index.SupplyActivity;

/** The home tab and the info columns, driven as a user does, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ColumnsTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own AppRun. Its server
	 * is the one whose url the expected addresses below are built from.
	 */
	@Rule
	public AppRun run = new AppRun();

	/**
	 * Settling before returning lets callers assert on the data the screen loads when it starts.
	 */
	private Activity open(Class<? extends Activity> screen) throws Exception {
		Activity activity = run.open(new Intent(RuntimeEnvironment.getApplication(), screen));
		run.settle();
		return activity;
	}

	/** The rows of the screen's info list. */
	private int rows() throws Exception {
		// Counting the wrapped adapter leaves out the header and footer rows, which getCount on
		// the list itself would include.
		ListView list = (ListView) run.view("listv_news_content_id");
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void homePageShowsBannersAdvertAndFactoriesThatOpen() throws Exception {
		open(FrameActivity.class);
		// Three banners, a shown advert image and four factories in the grid, all from the
		// server's home data.
		assertEquals(3, ((AdapterView<?>) run.view("adgallery")).getCount());
		assertEquals(View.VISIBLE, run.view("imgv_index_ad_id").getVisibility());
		assertEquals(4, ((AdapterView<?>) run.view("gridv_index_shop_id")).getCount());

		// Banner 2 leaves the user on the home screen while banner 1 opens a detail page, so not
		// every banner opens one.
		run.step("item:adgallery=2");
		assertTrue(run.screen() instanceof FrameActivity);
		run.step("item:adgallery=1");
		assertTrue(run.screen() instanceof NewsBannerDetailActivity);
		// run.texts puts each text on its own line, so the detail page starts with its back label
		// and then the banner title.
		assertTrue(run.texts().startsWith("返回\n春季面料展会\n"));
		run.step("back");
		run.step("item:gridv_index_shop_id=2");
		assertTrue(run.screen() instanceof CompanyDetailActivity);
		// The factory at grid position 2 carries fid 3. The fid comes from the item's data, not
		// from its position.
		assertEquals("3", run.screen().getIntent().getStringExtra("fid"));
		run.step("back");
		run.step("click:rlayout_index_jobs_id");
		assertTrue(run.screen() instanceof JobsActivity);
	}

	@Test
	public void aColumnPagesToItsEndAndStartsAgainOnPullDown() throws Exception {
		open(NewsActivity.class);
		// The first page holds 5 rows. One more-step appends 2, giving 7.
		assertEquals(5, rows());
		run.step("more:listv_news_content_id");
		assertEquals(7, rows());
		// The next page is empty: only the end-of-data toast shows, the count stays 7 and the
		// footer is hidden.
		run.step("more:listv_news_content_id");
		assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
		assertEquals(7, rows());
		assertEquals(View.GONE, run.view("xlistview_footer_content").getVisibility());
		// Pulling down reloads from the first page, so the count drops back to 5 instead of
		// keeping 7.
		run.step("pull:listv_news_content_id");
		assertEquals(5, rows());

		// Paging once before searching shows that a search replaces the rows rather than appending
		// to them: 2 rows, not 7 plus 2.
		run.step("more:listv_news_content_id");
		run.step("click:llayout_search_id");
		run.step("type:editv_search_id=棉");
		run.step("search:editv_search_id");
		assertEquals(2, rows());
	}

	@Test
	public void searchRefillsTheListAndBlankInputIsRefused() throws Exception {
		open(SupplyActivity.class);
		assertEquals(3, rows());
		run.step("click:llayout_search_id");
		// Input made only of spaces counts as blank. The toast shows and the list keeps its 3
		// rows.
		run.step("type:editv_search_id=   ");
		run.step("search:editv_search_id");
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(3, rows());
		run.step("type:editv_search_id=真丝");
		run.step("search:editv_search_id");
		// A keyword search replaces the 3 rows with its single match.
		assertEquals(1, rows());
		assertTrue(run.texts().contains("供应真丝双绉"));
	}

	@Test
	public void filtersNarrowTheList() throws Exception {
		open(JobsActivity.class);
		assertEquals(2, rows());
		// ddss opens the time filter. Row 2 of its list cuts the 2 jobs to 1.
		run.step("click:ddss");
		run.step("item:listv_inptl_time_id=2");
		assertEquals(1, rows());
		assertTrue(run.texts().contains("招聘服装销售"));

		open(PriceActivity.class);
		run.step("click:llayout_type_one_id");
		// Province row 10 and then city row 1 apply the region filter, leaving one price row.
		run.step("row:provice=10");
		run.step("row:city=1");
		assertEquals(1, rows());
		assertTrue(run.texts().contains("生丝本周报价"));
		run.step("click:llayout_type_two_id");
		// Row 1 of the type filter gives a different single row from the one the region filter
		// gave.
		run.step("item:listv_inptl_time_id=1");
		assertEquals(1, rows());
		assertTrue(run.texts().contains("涤纶DTY今日报价"));

		// Another province's cities don't come: the last province's are gone all the same. (The
		// panel, closed by the city, opens at the second tap.)
		run.step("click:llayout_type_one_id");
		run.step("click:llayout_type_one_id");
		run.step("row:provice=10");
		run.server.stop();
		run.step("row:provice=9");
		// getChildCount counts the rows laid out in the city list, so 0 means the earlier
		// province's cities were cleared from view.
		assertEquals(0, ((ListView) run.view("city")).getChildCount());
	}

	@Test
	public void withoutTheServerAColumnStopsLoadingAndTakesASearch() throws Exception {
		// The server is down before the screen opens, so even the first load fails. The screen
		// must stay open and its loading dialog must be closed. getLatestDialog expects some
		// dialog to have been shown.
		run.server.stop();
		open(SupplyActivity.class);
		run.step("click:llayout_search_id");
		run.step("type:editv_search_id=真丝");
		run.step("search:editv_search_id");
		assertTrue(run.screen() instanceof SupplyActivity);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anInfoItemShowsItsPageContactAndFollowLabel() throws Exception {
		open(PriceActivity.class);
		// The first price row opens its detail page. Its web view loads the content address built
		// from the server url, item id 201 and model 2, ending in an empty token.
		run.step("click:rlayout_news_li_item_id");
		assertTrue(run.screen() instanceof NewsDetailActivity);
		WebView page = (WebView) run.view("webview_indl_id");
		assertEquals(run.server.url() + "/index.php/Home/Index/content/id/201/model/2/token/", shadowOf(page).getLastLoadedUrl());
		assertEquals("王经理", ((android.widget.TextView) run.view("txtv_indl_who_id")).getText().toString());
		assertEquals("关注", ((android.widget.TextView) run.view("tv_guanzhu")).getText().toString());
		run.step("click:llayout_indl_com_index_id");
		assertTrue(run.screen() instanceof CompanyDetailActivity);
		// The first back returns from the company to the item detail; the next one returns from
		// the detail to the price list.
		run.step("back");

		run.step("back");
		open(com.lantavik.activity.index.HowBuyActivity.class);
		run.step("click:rlayout_news_li_item_id");
		// This item's company has no phone, so the phone tap shows a toast instead of dialing.
		run.step("click:llayout_indl_phone_id");
		assertEquals("该公司暂无联系电话", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSurveyRowOpensTheSurveyPage() throws Exception {
		open(LookActivity.class);
		run.step("click:rlayout_news_li_item_id");
		WebView page = (WebView) run.view("webview_indl_id");
		// A survey row loads the survey address for its sid, 901, not the content address that
		// info rows use.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/Index/survey/sid/901/token/"));
	}

	@Test
	public void anAdvertOpensItsPage() throws Exception {
		open(FrameActivity.class);
		// The advert opens the banner detail screen. Its web view loads the information address
		// with the advert's aid 4 and cid 11, and its title follows the back label.
		run.step("click:imgv_index_ad_id");
		assertTrue(run.screen() instanceof NewsBannerDetailActivity);
		WebView page = (WebView) run.view("webview_madl_id");
		assertEquals(run.server.url() + "/index.php/Home/Index/information/aid/4/cid/11", shadowOf(page).getLastLoadedUrl());
		assertTrue(run.texts().startsWith("返回\n化纤采购节\n"));
	}

	@Test
	public void theAppTabsLoadTheirGridsAndAnAppOpensItsAddress() throws Exception {
		open(AppActivity.class);
		// The grid starts with the first tab's apps. The download tab swaps in a single app.
		AdapterView<?> grid = (AdapterView<?>) run.view("gridv_app_content_id");
		assertTrue(run.texts().contains("化纤行情通"));
		run.step("click:llayout_app_down_id");
		assertEquals(1, grid.getCount());
		assertTrue(run.texts().contains("服装批发助手"));
		// Tapping an app sends an ACTION_VIEW intent for its download file on the server.
		// run.outside holds the intents the app sent out, first one at index 0.
		run.step("item:gridv_app_content_id=0");
		Intent view = run.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(run.server.url() + "/app/garment.apk", view.getDataString());
	}
}
