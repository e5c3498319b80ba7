/*
 * Checks the factory map, its red-dot table and the list of factories by distance. openMap opens
 * MapActivity, settles and plays a wait:2500 step before any marker is counted. markers zooms out
 * to the whole country first so that every marker counts as on screen. dots reads maps_table
 * straight from the app's SQLite helper, so tests can check the flags the screens wrote.
 */
package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.map.MapActivity;
import com.lantavik.activity.map.MapDetailActivity;
import com.lantavik.activity.map.MapListActivity;
import com.lantavik.sqlite.MySQLiteHelper;

/** The factory map and the list by distance, from a fix in Hangzhou. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

	@Rule
	public AppRun run = new AppRun();

	private void openMap() throws Exception {
		run.open(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
		run.settle();
		// The wait step comes after settling so the markers are placed before they are counted.
		run.step("wait:2500");
	}

	/** The markers a user sees with the whole country in view. */
	private int markers() throws Exception {
		MapView map = (MapView) run.view("map");
		// getMapScreenMarkers returns only the markers in view, so the camera first moves to
		// latitude 28, longitude 115 at zoom 3.
		map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(28, 115), 3));
		return map.getMap().getMapScreenMarkers().size();
	}

	/** The map's red-dot rows: factory id to its flag. */
	private static Map<String, String> dots() {
		Map<String, String> rows = new HashMap<String, String>();
		// A new helper on each call, so the rows read are whatever the app last committed. Column
		// name holds the factory id and type holds its flag.
		Cursor cursor = new MySQLiteHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("select name, type from maps_table", null);
		while (cursor.moveToNext()) {
			rows.put(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
		return rows;
	}

	@Test
	public void theMapShowsEveryFactoryAndSearchesAndFiltersNarrowThem() throws Exception {
		openMap();
		assertEquals("杭州市", ((TextView) run.view("location")).getText().toString());
		// Six markers, one for every factory, while no search or filter applies.
		assertEquals(6, markers());
		assertEquals(View.VISIBLE, run.view("banner").getVisibility());
		run.step("click:banner_cancel");
		assertEquals(View.GONE, run.view("banner").getVisibility());

		run.step("click:search_btn");
		run.step("type:edit=恒远");
		run.step("search:edit");
		// One name match leaves one marker. A search with no match only shows a toast.
		assertEquals("已搜索到1个公司", ShadowToast.getTextOfLatestToast());
		assertEquals(1, markers());
		run.step("type:edit=羊绒");
		run.step("search:edit");
		assertEquals("暂无公司相关信息", ShadowToast.getTextOfLatestToast());

		run.step("click:select_btn");
		run.step("click:hangye");
		// Industry row 2 narrows the map to a single company.
		run.step("row:hangye_list=2");
		assertEquals("已搜索到1个公司", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingAMarkerClearsItsOwnRedDotAndOpensTheFactory() throws Exception {
		// A row left from an earlier day.
		new MySQLiteHelper(RuntimeEnvironment.getApplication()).insert("9", "0", "1");
		// An old date in countInfo makes the opening map treat the planted row for factory 9 as
		// left from an earlier day.
		RuntimeEnvironment.getApplication().getSharedPreferences("countInfo", 0).edit().putString("sstime", "2000-01-01")
				.putString("sscount", "1").commit();
		openMap();
		// After opening, factory 2 carries flag 1, a red dot.
		assertEquals("1", dots().get("2"));
		run.step("click:search_btn");
		run.step("type:edit=锦纶");
		run.step("search:edit");
		// Marker 1 of the searched set is factory 2. Opening it clears only its own flag, and
		// factory 1 keeps its 1.
		run.step("marker:map=1");
		assertTrue(run.screen() instanceof MapDetailActivity);
		assertEquals("2", run.screen().getIntent().getStringExtra("fid"));
		assertEquals("0", dots().get("2"));
		assertEquals("1", dots().get("1"));
		// The map detail page has the same tabs; tab 3 lists this factory's jobs.
		run.step("item:hlistv_cd_id=1");
		run.step("more:list");
		run.step("item:hlistv_cd_id=3");
		assertTrue(run.texts().contains("招聘挡车工"));
		run.step("back");
		// Back on the map, all 6 markers show again and factory 2 stays cleared. The six dot rows
		// match the six markers.
		assertEquals(6, markers());
		assertEquals("0", dots().get("2"));
		assertEquals(6, dots().size());
	}

	@Test
	public void theListShowsFactoriesNearestFirstAndOpensThem() throws Exception {
		// A locale that writes a decimal comma.
		Locale.setDefault(Locale.GERMANY);
		openMap();
		run.step("click:list_btn");
		assertTrue(run.screen() instanceof MapListActivity);
		// The first two rows in distance order, nearest first, under a locale that writes decimal
		// commas.
		assertEquals("杭州恒远化纤有限公司|杭州锦纶纺织贸易公司|", firstRowsOf(2));

		run.step("click:select");
		run.step("click:diqu");
		// Province row 11 and city row 2 leave one company in the list.
		run.step("row:provice=11");
		run.step("row:city=2");
		assertEquals(1, ((ListView) run.view("list")).getCount());
		run.step("type:editv_map_list_search_top_id=华彩");
		run.step("search:editv_map_list_search_top_id");
		// layout is the row view that opens the company page.
		run.step("click:layout");
		assertTrue(run.screen() instanceof CompanyDetailActivity);
	}

	/** The names of the list's rows, in order, checking there are that many. */
	private String firstRowsOf(int count) throws Exception {
		// Fails first if the list does not have exactly count rows.
		ListView list = (ListView) run.view("list");
		assertEquals(count, list.getCount());
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < count; i++) {
			// Builds each row's view fresh and keeps its first text line, the name, followed by
			// "|". Two rows a and b give "a|b|".
			names.append(AppRun.texts(list.getAdapter().getView(i, null, list)).split("\n")[0]).append("|");
		}
		return names.toString();
	}
}
