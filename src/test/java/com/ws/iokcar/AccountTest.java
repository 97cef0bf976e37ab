/*
 * Drives the login, registration, profile completion and password reset screens end to end under
 * Robolectric against a Backend object, whose users, codes and files maps the tests inspect
 * afterwards. Each test seeds accounts with backend.account, acts through type and click on real
 * views, and waits on toasts or started activities because requests finish on other threads.
 * logInRefused, requestCode, registrationScreen, resetScreen and savePictures bundle steps that
 * several tests share.
 */
package com.ws.iokcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.other.Forget_pass_Activity;
import com.other.RegistActivity;
import com.other.RegistMore_Activity;
import com.util.NoTongguo;
import com.util.Shenhe;
import com.util.Url;
import com.bean.Setting;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

/**
 * Native graphics mode makes Bitmap work, such as taken photos, run on real graphics code instead
 * of no-op shadows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AppTestBase {

	@Test
	public void logInSavesSessionAndOpensIndex() throws Exception {
		// No name is given here, so the 测试员 checked below is the name backend.account gives new
		// accounts.
		Backend.User u = backend.account("13800000001", "secret1");
		Activity next = logIn("13800000001", "secret1");
		assertEquals(IndexActivity.class, next.getClass());
		// Mode 0 is MODE_PRIVATE; the file name must match the one the app writes its session to.
		SharedPreferences shared = RuntimeEnvironment.getApplication().getSharedPreferences("MyShared", 0);
		assertEquals(u.uid, shared.getString("uid", ""));
		assertEquals("测试员", shared.getString("user_name", ""));
		assertFalse(shared.getString("token", "").isEmpty());
	}

	@Test
	public void accountStateDecidesTheScreen() throws Exception {
		Backend.User u = backend.account("13800000002", "secret1");
		// State "3" must open Shenhe, a rejected review NoTongguo, and state "4" the profile form.
		u.state = "3";
		assertEquals(Shenhe.class, logIn("13800000002", "secret1").getClass());
		backend.review("13800000002", false);
		assertEquals(NoTongguo.class, logIn("13800000002", "secret1").getClass());
		u.state = "4";
		assertEquals(RegistMore_Activity.class, logIn("13800000002", "secret1").getClass());
	}

	@Test
	public void unknownMobileOffersRegistrationAndWrongPasswordIsRefused() throws Exception {
		Activity regist = logIn("13800000009", "whatever");
		assertEquals(RegistActivity.class, regist.getClass());
		// The typed number must be carried into registration through the main_tele extra.
		assertEquals("13800000009", regist.getIntent().getStringExtra("main_tele"));
		assertEquals("用户不存在，请注册", toast());

		backend.account("13800000003", "secret1");
		// A wrong password must leave the user on the login screen with the 密码错误 toast.
		logInRefused(startApp(), "13800000003", "wrong", "密码错误");
	}

	/** Logs in on a login screen, waits for the refusal's message and checks that nothing opens. */
	static void logInRefused(MainActivity main, String mobile, String pass, String message) {
		type(main, R.id.main_tele_edit, mobile);
		type(main, R.id.main_pass_edit, pass);
		click(main, R.id.main_login);
		// The reply arrives asynchronously, so nothing can be asserted until the expected toast
		// appears.
		waitFor(() -> message.equals(toast()));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void rememberPasswordFillsTheFormOnNextStart() throws Exception {
		backend.account("13800000004", "secret1");
		MainActivity main = startApp();
		type(main, R.id.main_tele_edit, "13800000004");
		// The refused password is still saved, which shows remembering happens at the click,
		// whatever the server answers.
		type(main, R.id.main_pass_edit, "secret2");
		((CheckBox) main.findViewById(R.id.main_checkbox)).setChecked(true);
		click(main, R.id.main_login);
		waitFor(() -> "密码错误".equals(toast()));
		MainActivity again = startApp();
		assertEquals("13800000004", ((TextView) again.findViewById(R.id.main_tele_edit)).getText().toString());
		assertEquals("secret2", ((TextView) again.findViewById(R.id.main_pass_edit)).getText().toString());

		// Unticked at the next login, the saved number and password are forgotten.
		((CheckBox) again.findViewById(R.id.main_checkbox)).setChecked(false);
		// No wait is needed here: the unticked box takes effect at the click, so the next start
		// shows an empty password and an unticked box.
		click(again, R.id.main_login);
		MainActivity third = startApp();
		assertEquals("", text(third, R.id.main_pass_edit));
		assertFalse(((CheckBox) third.findViewById(R.id.main_checkbox)).isChecked());
	}

	@Test
	public void aGarbledOrMissingServerIsRefusedWithoutACrash() throws Exception {
		backend.account("13800000005", "secret1");
		// brokenServer makes replies unreadable; login and reset must both answer with 网络连接失败
		// instead of crashing.
		brokenServer();
		MainActivity main = startApp();
		logInRefused(main, "13800000005", "secret1", "网络连接失败");
		click(main, R.id.forget_pass_text);
		Forget_pass_Activity reset = open(main);
		type(reset, R.id.phone_edit, "13800000005");
		type(reset, R.id.yanzheng_edit, "1234");
		type(reset, R.id.password_edit, "newpass1");
		type(reset, R.id.password_again_edit, "newpass1");
		// Clears the login toast so the wait below only matches the reset screen's own toast.
		ShadowToast.reset();
		click(reset, R.id.regist_button);
		waitFor(() -> "网络连接失败".equals(toast()));
		assertNull(shadowOf(reset).getNextStartedActivity());

		// With no server at all the clock offset is left alone instead of becoming minus now.
		backend.stop();
		startApp();
		// Called so the startup work has run before Setting.time is checked.
		settle();
		assertEquals(0, Setting.time);
	}

	/** Asks for a code on a register or reset screen and returns the code the stand-in kept. */
	String requestCode(Activity screen, String mobile) {
		type(screen, R.id.phone_edit, mobile);
		// Taking the count first makes the wait end exactly when this request reaches the backend.
		int before = backend.codes.size();
		click(screen, R.id.getyanz_button);
		waitFor(() -> backend.codes.size() > before);
		settle();
		// Each value is a [mobile, code] pair; the first pair for this mobile is returned.
		for (String[] c : backend.codes.values()) {
			if (c[0].equals(mobile)) {
				return c[1];
			}
		}
		// Fails the test if no code was kept for this number.
		throw new AssertionError("no code");
	}

	RegistActivity registrationScreen() {
		MainActivity main = startApp();
		click(main, R.id.main_regist);
		// open returns the activity that the click started.
		return open(main);
	}

	@Test
	public void registerWithSmsCodeOpensProfile() throws Exception {
		RegistActivity regist = registrationScreen();
		String code = requestCode(regist, "13900000001");
		type(regist, R.id.yanzheng_edit, code);
		type(regist, R.id.password_edit, "secret1");
		click(regist, R.id.regist_button);
		assertEquals(RegistMore_Activity.class.getName(), nextStarted(regist).getComponent().getClassName());
		// Only one account exists, so the first value is the new one, which starts in state "4"
		// and still has its profile to complete.
		Backend.User u = backend.users.values().iterator().next();
		assertEquals("13900000001", u.mobile);
		assertEquals("4", u.state);
	}

	@Test
	public void registrationChecksItsFields() {
		RegistActivity regist = registrationScreen();
		TextView phoneError = (TextView) regist.findViewById(R.id.errorPhone_text);
		TextView passError = (TextView) regist.findViewById(R.id.errorPass_text);
		// With every field empty, all three errors show at once rather than only the first.
		click(regist, R.id.regist_button);
		assertEquals("手机号码不能为空", phoneError.getText().toString());
		assertEquals(View.VISIBLE, regist.findViewById(R.id.errorYanz_text).getVisibility());
		assertEquals("密码不能为空", passError.getText().toString());
		// An 11-digit number starting with 12 is rejected as nonexistent, and a four-char password
		// as too short.
		type(regist, R.id.phone_edit, "12345678901");
		type(regist, R.id.password_edit, "1234");
		click(regist, R.id.regist_button);
		assertEquals("手机号码不存在", phoneError.getText().toString());
		assertEquals("密码长度必须超过5位数", passError.getText().toString());
		// A 17 number still gets a code, and asking for a code creates no account.
		assertFalse(requestCode(regist, "17000000001").isEmpty());
		assertTrue(backend.users.isEmpty());
	}

	@Test
	public void registrationRefusesATakenMobile() throws Exception {
		backend.account("13900000003", "secret1");
		RegistActivity regist = registrationScreen();
		// A taken mobile still receives a code; only the registration step refuses it.
		type(regist, R.id.yanzheng_edit, requestCode(regist, "13900000003"));
		type(regist, R.id.password_edit, "secret1");
		click(regist, R.id.regist_button);
		waitFor(() -> "该手机号已注册".equals(toast()));
		// The refusal must not add a second account.
		assertEquals(1, backend.users.size());
	}

	/** Saves a picture screen of the profile and hands its result back. */
	static void savePictures(Activity more, Activity screen) {
		// Saves first, then finishInto delivers the screen's result intent back to the profile
		// form.
		click(screen, R.id.reward_save);
		finishInto(more, screen);
	}

	@Test
	public void completeProfileGoesToReviewThenApprovalLetsIn() throws Exception {
		Backend.User u = backend.account("13900000004", "secret1");
		u.state = "4";
		RegistMore_Activity more = (RegistMore_Activity) logIn("13900000004", "secret1");
		// An adapter on the district spinner shows that the region data has loaded, so the fields
		// below are filled on a ready form.
		waitFor(() -> ((android.widget.Spinner) more.findViewById(R.id.qu_spinner)).getAdapter() != null);
		type(more, R.id.name_edit, "张三");
		// An 18-char card number; the expected birth_year 1990 comes from its chars 7 to 10
		// ("430102 1990 ...").
		type(more, R.id.card_edit, "430102199001011234");
		((android.widget.RadioButton) more.findViewById(R.id.woman_radio)).setChecked(true);
		type(more, R.id.weixin_edit, "zhangsan");
		type(more, R.id.email_edit, "zs@example.com");
		type(more, R.id.moreinfo_edit, "岳麓大道1号");
		type(more, R.id.fenCompany_edit, "长沙分公司");
		type(more, R.id.zhiCompany_edit, "岳麓支公司");
		click(more, R.id.companytype_text);
		Activity types = open(more);
		pickRow(types, R.id.type_listview, 0);
		finishInto(more, types);
		click(more, R.id.companyname_text);
		Activity companies = open(more);
		// Row 0 of the company types and then row 1 of the company list must show 太平洋保险, later
		// saved as company_name 142.
		pickRow(companies, R.id.type_listview, 1);
		finishInto(more, companies);
		assertEquals("太平洋保险", ((TextView) more.findViewById(R.id.companyname_text)).getText().toString());

		// The head photo is taken and uploaded, so its asset id must later name a file in
		// backend.files.
		takeAndUploadPhoto(more, R.id.headImage_Linear);
		click(more, R.id.zhengshu_linear);
		Activity certificates = open(more);
		takeAndUploadPhoto(certificates, R.id.reward1_Linear);
		savePictures(more, certificates);
		click(more, R.id.reward_Linear);
		Activity awards = open(more);
		type(awards, R.id.reward1_edit, "优秀代理人");
		takeAndUploadPhoto(awards, R.id.reward1_Linear);
		// A second photo on the same slot replaces the first.
		takeAndUploadPhoto(awards, R.id.reward1_Linear);
		savePictures(more, awards);
		// A replaced picture leaves only the new one in its award.
		org.json.JSONArray saved = new org.json.JSONArray(shadowOf(awards).getResultIntent().getStringExtra("Reward_Json"));
		assertEquals(1, saved.getJSONObject(0).getJSONArray("imgs").length());
		click(more, R.id.personal_Linear);
		Activity deeds = open(more);
		takeAndUploadPhoto(deeds, R.id.reward1_Linear);
		savePictures(more, deeds);
		// Opened again, each screen keeps the pictures it was given and saves them again.
		click(more, R.id.zhengshu_linear);
		Activity certificatesAgain = open(more);
		savePictures(more, certificatesAgain);
		click(more, R.id.reward_Linear);
		Activity awardsAgain = open(more);
		type(awardsAgain, R.id.reward1_edit, "优秀代理人");
		savePictures(more, awardsAgain);
		click(more, R.id.personal_Linear);
		Activity deedsAgain = open(more);
		savePictures(more, deedsAgain);
		((CheckBox) more.findViewById(R.id.agree_checkbox)).setChecked(true);
		click(more, R.id.registMore_button);
		// After submission the app goes back to the login screen.
		MainActivity login = open(more);

		JSONObject p = u.profile;
		// State "3" means the profile now waits for review.
		assertEquals("3", u.state);
		assertEquals("张三", p.getString("user_name"));
		assertEquals("2", p.getString("sex"));
		assertEquals("1990", p.getString("birth_year"));
		// The region spinners were never changed, so 2 and 8 are their default selections.
		assertEquals("2", p.getString("home_provin"));
		assertEquals("8", p.getString("home_area"));
		assertEquals("142", p.getString("company_name"));
		// The head picture is stored as img<asset id>.jpg.
		assertTrue(backend.files.containsKey("img" + p.getString("user_pic_assetid") + ".jpg"));
		// The certificates are saved as three slots, the first holding the one certificate
		// uploaded.
		assertEquals(3, new org.json.JSONArray(p.getString("zige_zhengshu")).length());
		assertFalse(new org.json.JSONArray(p.getString("zige_zhengshu")).getString(0).isEmpty());
		assertEquals("优秀代理人", new org.json.JSONArray(p.getString("awards")).getJSONObject(0).getString("name"));
		assertEquals(1, new org.json.JSONArray(p.getString("awards")).getJSONObject(0).getJSONArray("imgs").length());
		assertFalse(new org.json.JSONArray(p.getString("presence")).getString(0).isEmpty());

		// Before approval the login opens Shenhe; after backend.review approves it, the same login
		// opens IndexActivity.
		assertEquals(Shenhe.class, logIn(login, "13900000004", "secret1").getClass());
		backend.review("13900000004", true);
		assertEquals(IndexActivity.class, logIn(login, "13900000004", "secret1").getClass());
	}

	@Test
	public void profileChecksNameCardAndEmail() throws Exception {
		// A databases folder without ycc.db still gets the bundled database.
		new java.io.File("/data/data/com.ws.iokcar/databases").mkdirs();
		backend.account("13900000005", "secret1").state = "4";
		RegistMore_Activity more = (RegistMore_Activity) logIn("13900000005", "secret1");
		type(more, R.id.name_edit, "Tom1");
		type(more, R.id.card_edit, "12345");
		type(more, R.id.email_edit, "not-an-email");
		// Every check reports in one pass: a name with a digit, a short card number, a bad e-mail
		// and a missing head photo each raise a toast.
		click(more, R.id.registMore_button);
		assertTrue(ShadowToast.showedToast("请输入正确的姓名"));
		assertTrue(ShadowToast.showedToast("身份证格式不正确"));
		assertTrue(ShadowToast.showedToast("请输入正确的邮箱地址"));
		assertTrue(ShadowToast.showedToast("请上传个人头像"));
		// A refused submission leaves the account in state "4".
		assertEquals("4", backend.users.values().iterator().next().state);
	}

	Forget_pass_Activity resetScreen() {
		MainActivity main = startApp();
		click(main, R.id.forget_pass_text);
		// open returns the reset screen that the click started.
		return open(main);
	}

	@Test
	public void resetPasswordWithSmsCode() throws Exception {
		backend.account("13700000001", "oldpass1");
		Forget_pass_Activity reset = resetScreen();
		type(reset, R.id.yanzheng_edit, requestCode(reset, "13700000001"));
		type(reset, R.id.password_edit, "newpass1");
		type(reset, R.id.password_again_edit, "newpass1");
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
		// Stdout is captured while the reset is submitted and restored in finally, so a failing
		// click cannot leave System.out redirected.
		System.setOut(new java.io.PrintStream(log, true));
		MainActivity main;
		try {
			click(reset, R.id.regist_button);
			main = open(reset);
		} finally {
			System.setOut(out);
		}
		// The new password must not appear in anything printed during the reset.
		assertFalse(log.toString().contains("newpass1"));
		// After the reset the old password is refused and the new one logs in.
		logInRefused(main, "13700000001", "oldpass1", "密码错误");
		assertEquals(IndexActivity.class, logIn(main, "13700000001", "newpass1").getClass());
	}

	@Test
	public void resetRefusesDifferentPasswordsThenTakesTheSameCode() throws Exception {
		backend.account("17700000002", "oldpass1");
		Forget_pass_Activity reset = resetScreen();
		String code = requestCode(reset, "17700000002");
		type(reset, R.id.yanzheng_edit, code);
		type(reset, R.id.password_edit, "newpass1");
		type(reset, R.id.password_again_edit, "newpass2");
		click(reset, R.id.regist_button);
		// Different passwords are refused before anything is started.
		waitFor(() -> "两次输入的密码不一致".equals(toast()));
		assertNull(shadowOf(reset).getNextStartedActivity());
		type(reset, R.id.password_again_edit, "newpass1");
		// The same code works on the second submit, so a refused attempt must not use it up.
		click(reset, R.id.regist_button);
		assertEquals(MainActivity.class.getName(), nextStarted(reset).getComponent().getClassName());

		// A code request that fails answers with its message instead of a crash.
		Forget_pass_Activity other = resetScreen();
		// The backend is stopped after the screen opens, so only the code request fails; the toast
		// only has to start with the message, since more text may follow.
		backend.stop();
		type(other, R.id.phone_edit, "13700000003");
		click(other, R.id.getyanz_button);
		waitFor(() -> toast().startsWith("网络连接失败"));
	}
}
