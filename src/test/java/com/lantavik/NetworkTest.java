/*
 * Calls the network layer directly, with no screen, against a BackendServer that is started on
 * port 0 before each test and stopped after it. Setting HttpUrl.SERVER_PROPERTY to that server's
 * url is what lets requests to the fixed HOME address reach it. The property is cleared afterwards
 * so it does not carry into the next test. The tests cover the blocking request helper, the msg
 * parsing in Result and the callback-based getScene.
 */
package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import com.lantavik.activity.map.ApiCallback;
import com.lantavik.activity.map.HttpSDK;
import com.lantavik.activity.map.HttpUrl;
import com.lantavik.bean.ImageBean;
import com.lantavik.bean.NewsBean;
import com.lantavik.net.HttpResponseResult;
import com.lantavik.net.NetWorkUtils;
import com.lantavik.net.Result;
import com.lantavik.server.BackendServer;

/** The network layer against the backend replacement, with the app's own fixed addresses. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	/**
	 * A fixed address of the kind the app uses. It reaches the test server only because
	 * SERVER_PROPERTY is set.
	 */
	private static final String HOME = "http://203.0.113.10/index.php/Home/";
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = BackendServer.start(0);
		System.setProperty(HttpUrl.SERVER_PROPERTY, server.url());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty(HttpUrl.SERVER_PROPERTY);
	}

	@Test
	public void aNullValueIsLeftOutAndTheServerAnswers() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("model", "2");
		params.put("pages", "0");
		// A null value is left out of the request, and model 2's search still answers with its 2
		// items.
		params.put("keyword", null);
		JSONObject answer = new JSONObject(NetWorkUtils.requestServerSideItf(HOME + "Info/getInfoByMultipleReasonSearch", params));
		assertEquals("0", answer.getString("error"));
		List<NewsBean> items = Result.toArray(answer, NewsBean.class);
		assertEquals(2, items.size());
		assertEquals("涤纶DTY今日报价", items.get(0).getTitle());
		items.clear();
	}

	@Test
	public void aServerThatIsDownGivesTheNetworkErrorText() {
		server.stop();
		// With the server stopped, the helper returns the error_$1 text instead of throwing.
		assertEquals(HttpResponseResult.error_$1,
				NetWorkUtils.requestServerSideItf(HOME + "Index/getFactoryRecommend", new HashMap<String, String>()));
	}

	@Test
	public void toArrayTakesMsgAsAnArrayOrAsAStringHoldingOne() throws Exception {
		// The same item comes once as a real JSON array and once as a string that holds the array;
		// toArray must read both. The string "3" in A_Id comes back as the int 3.
		String item = "{\"A_Id\":\"3\",\"A_Img\":\"a.png\",\"A_Describe\":\"d\",\"A_JumpUrl\":\"0\"}";
		JSONObject real = new JSONObject("{\"error\":\"0\",\"msg\":[" + item + "]}");
		JSONObject text = new JSONObject().put("error", "0").put("msg", "[" + item + "]");
		for (JSONObject answer : new JSONObject[] { real, text }) {
			List<ImageBean> list = Result.toArray(answer, ImageBean.class);
			assertEquals(1, list.size());
			assertEquals(3, list.get(0).getA_Id());
			assertEquals("a.png", list.get(0).getA_Img());
		}
	}

	@Test
	public void getSceneReportsSuccessAndTheServersErrorText() throws Exception {
		String[] ok = scene(HOME + "MapInfo/getCityByPid", "pid=1226");
		// On success only index 0, the body, is set. On failure only index 1, the server's msg
		// text, is set.
		assertNull(ok[1]);
		assertEquals("0", new JSONObject(ok[0]).getString("error"));
		assertEquals(2, new JSONObject(ok[0]).getJSONArray("msg").length());

		String[] failed = scene(HOME + "User/getOrder", "uid=77");
		assertNull(failed[0]);
		assertEquals("请先登录", failed[1]);
	}

	/** Calls getScene and runs the main thread until it answers: {body on success, text on failure}. */
	private static String[] scene(String url, String body) throws Exception {
		// One-element arrays, because the anonymous callback cannot assign to the method's locals.
		final String[] result = new String[2];
		final boolean[] done = new boolean[1];
		HttpSDK.getInstance().getScene(url, body, new ApiCallback() {
			@Override
			public void onSuccess(String reslut, int type) {
				result[0] = reslut;
				done[0] = true;
			}

			@Override
			public void onFailure(String msg, int type) {
				result[1] = msg;
				done[0] = true;
			}
		});
		// Polls up to 100 times at 50 ms, about 5 seconds, and idles the main looper each time so
		// callbacks posted to it run.
		for (int i = 0; i < 100 && !done[0]; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails here rather than returning two nulls when neither callback ran.
		assertTrue("no answer", done[0]);
		return result;
	}
}
