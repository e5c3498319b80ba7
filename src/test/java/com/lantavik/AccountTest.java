/*
 * Drives the app's real screens through AppRun against the backend replacement. Each test types
 * and clicks by view id name, then checks the latest toast, the screen on top, and the login state
 * held by SLHDAPP. Registration and password reset type the SMS code through the @sms: form of the
 * type step. Stopping the server partway through checks how each screen reports a failed request.
 */
package com.lantavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Locale;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.lantavik.activity.AgreementActivity;
import com.lantavik.activity.FindPwdActivity;
import com.lantavik.activity.FrameActivity;
import com.lantavik.activity.LoginActivity;
import com.lantavik.activity.index.CompanyDetailActivity;
import com.lantavik.activity.member.FocusActivity;
import com.lantavik.activity.member.MemberActivity;

/** Register, log in and out, reset a password, the member tab and its screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * The rule starts a new server before each test and stops it after, so accounts made in one
	 * test are gone in the next.
	 */
	@Rule
	public AppRun run = new AppRun();

	/**
	 * Each step settles the app before the next, so toasts and screen changes are in place when
	 * the following step or assertion runs.
	 */
	private void steps(String... steps) throws Exception {
		for (String step : steps) {
			run.step(step);
		}
	}

	private static SLHDAPP app() {
		return SLHDAPP.getApp();
	}

	/**
	 * Only the most recent toast. After several steps, an assertion sees whichever toast came
	 * last.
	 */
	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void registeringChecksTheFormAndLogsIn() throws Exception {
		run.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		// Submitting the empty form fails the first check, the one on the phone field.
		steps("click:txtv_login_register_id", "click:btn_register_id");
		assertEquals("请输入手机号码", toast());
		steps("type:editv_register_phone_id=13700000001", "click:btn_register_id");
		assertEquals("请输入密码", toast());
		// The two passwords differ only in the case of one letter, and they must still be rejected
		// as different.
		steps("type:editv_register_pwd_id=secret", "type:editv_register_pwd_sure_id=secreT", "click:btn_register_id");
		assertEquals("确认密码和密码不一致，请重新输入", toast());
		// A made-up code must be rejected, leaving the user logged out.
		steps("type:editv_register_pwd_sure_id=secret", "click:txtv_register_get_check_code_id",
				"type:editv_register_check_code_id=000000x", "click:btn_register_id");
		assertEquals("验证码错误", toast());
		assertFalse(app().isLogin());

		// Types the code the server logged for this phone, so this submit succeeds and opens the
		// member screen.
		steps("type:editv_register_check_code_id=@sms:13700000001", "click:btn_register_id");
		assertTrue(run.screen() instanceof MemberActivity);
		assertTrue(app().isLogin());
		// Expects user id "1", which holds only while this is the first account the test's server
		// creates.
		assertEquals("1", app().getuId());
		assertFalse(app().getToken().isEmpty());

		// Registering the same phone again, even with another password, is refused.
		run.signUp("13700000001", "other");
		assertEquals("该手机号已注册", toast());
	}

	@Test
	public void logInChecksTheFormOpensTheFrameAndLogsOut() throws Exception {
		// signUp leaves the user logged in on the member screen, whose exit button logs out and
		// shows the login screen.
		run.signUp("13700000002", "secret");
		steps("click:btn_member_exit_id");
		assertFalse(app().isLogin());
		assertTrue(run.screen() instanceof LoginActivity);

		steps("click:btn_login_id");
		assertEquals("请输入手机号码", toast());
		steps("type:editv_login_phone_id=13700000002", "click:btn_login_id");
		assertEquals("请输入密码", toast());
		steps("type:editv_login_pwd_id=wrong", "click:btn_login_id");
		assertEquals("用户名或密码错误", toast());
		steps("type:editv_login_pwd_id=secret", "click:btn_login_id");
		// A login from the login screen opens FrameActivity, not the member screen that
		// registration leads to.
		assertTrue(run.screen() instanceof FrameActivity);
		assertTrue(app().isLogin());
		assertEquals("13700000002", app().getphone());

		// The member tab inside the frame has its own exit button. view() finds it through the
		// frame's current tab activity.
		steps("click:llayout_tab_member_id", "click:btn_member_exit_id");
		assertTrue(run.screen() instanceof LoginActivity);
		assertFalse(app().isLogin());

		// With the server stopped, the login request fails and the screen shows the
		// request-failure toast.
		run.server.stop();
		steps("type:editv_login_phone_id=13700000002", "type:editv_login_pwd_id=secret", "click:btn_login_id");
		assertEquals("请求失败", toast());
	}

	@Test
	public void aForgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
		run.signUp("13700000003", "old");
		steps("click:btn_member_exit_id", "click:txtv_login_findpwd_id");
		assertTrue(run.screen() instanceof FindPwdActivity);
		// The reset form reuses the register form's field ids. The new password is again typed
		// with a case change first, to check the match rule.
		steps("type:editv_register_phone_id=13700000003", "click:txtv_register_get_check_code_id",
				"type:editv_register_check_code_id=@sms:13700000003", "type:editv_register_pwd_id=new",
				"type:editv_register_pwd_sure_id=neW", "click:btn_register_id");
		assertEquals("确认密码和密码不一致，请重新输入", toast());
		steps("type:editv_register_pwd_sure_id=new", "click:btn_register_id");
		// Success returns to the login screen, where the new password is then used.
		assertEquals("密码重置成功", toast());
		assertTrue(run.screen() instanceof LoginActivity);
		steps("type:editv_login_phone_id=13700000003", "type:editv_login_pwd_id=new", "click:btn_login_id");
		assertTrue(run.screen() instanceof FrameActivity);
	}

	@Test
	public void theAgreementOpensFromLoginAndRegister() throws Exception {
		run.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		steps("click:txtv_login_agreement_id");
		assertTrue(run.screen() instanceof AgreementActivity);
		// The visible texts start with the back label, the title and the page's opening words.
		assertTrue(run.texts().startsWith("返回\n用户服务协议\n欢迎使用"));
		// back finishes the agreement screen, and settle then uncovers the login screen for the
		// next click.
		steps("back", "click:txtv_login_register_id", "click:txtv_register_agreement_id");
		assertTrue(run.screen() instanceof AgreementActivity);
	}

	@Test
	public void followedFactoriesAreListedNearestFirst() throws Exception {
		// A locale that writes a decimal comma.
		Locale.setDefault(Locale.GERMANY);
		// The list order and row texts below are expected to be the same as in any other locale.
		run.signUp("13700000004", "secret");
		// Factory 3 is followed before factory 1, yet factory 1 must come first, so the order is
		// by distance and not by when each was followed.
		for (String fid : new String[] { "3", "1" }) {
			run.open(new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("fid", fid));
			// Tapping the focus layout follows the factory, and back returns to the screen
			// underneath.
			steps("click:llayout_focus_id", "back");
		}
		steps("click:rlayout_member_focus_id");
		assertTrue(run.screen() instanceof FocusActivity);
		ListView list = (ListView) run.view("list");
		assertEquals(2, list.getCount());
		// Row views are made fresh from the adapter, so their texts are read without scrolling the
		// list.
		assertTrue(AppRun.texts(list.getAdapter().getView(0, null, list)).startsWith("杭州恒远化纤有限公司\n化纤\n生产\n关注: 13人\n"));
		assertTrue(AppRun.texts(list.getAdapter().getView(1, null, list)).startsWith("绍兴柯桥华彩印染有限公司\n"));
		// The first view with that id in the tree belongs to the top row, so this opens factory 1.
		steps("click:layout");
		assertTrue(run.screen() instanceof CompanyDetailActivity);
		assertEquals("1", run.screen().getIntent().getStringExtra("fid"));
	}

	@Test
	public void aSubscriptionIsToggledAndKept() throws Exception {
		run.signUp("13700000005", "secret");
		steps("click:rlayout_member_subscribe_id");
		// A new account starts with this subscription off.
		assertFalse(((CheckBox) run.view("id12")).isChecked());
		// Leaving and reopening the screen reloads the state, so the check shows the toggle was
		// saved and not only drawn.
		steps("click:id12", "back", "click:rlayout_member_subscribe_id");
		assertTrue(((CheckBox) run.view("id12")).isChecked());
		// Only the toggled subscription changed, and its neighbour stays off.
		assertFalse(((CheckBox) run.view("id11")).isChecked());
		steps("click:id12", "back", "click:rlayout_member_subscribe_id");
		assertFalse(((CheckBox) run.view("id12")).isChecked());

		// With the server down, the subscriptions screen does not stay open: the network toast
		// shows and the member screen is on top.
		run.server.stop();
		steps("back", "click:rlayout_member_subscribe_id");
		assertEquals("网络连接失败，请检查网络设置！", toast());
		assertTrue(run.screen() instanceof MemberActivity);
	}

	@Test
	public void aboutShowsThePlatformsPage() throws Exception {
		run.signUp("13700000006", "secret");
		steps("click:rlayout_member_about_id");
		assertTrue(run.texts().contains("关于我们"));
		// The page comes from the server this test started, so the expected URL is built from
		// run.server.url().
		assertEquals(run.server.url() + "/index.php/Home/Index/indexInfo",
				shadowOf((WebView) run.view("web")).getLastLoadedUrl());
	}
}
