/*
 * Tests the personal tab and the screens it opens against the in-memory backend. personalTab seeds
 * one approved account's profile and two photos, logs in and opens the tab, and each test follows
 * one path from there. Profile ids are stored as the backend keeps them, and the backend's
 * get_info turns them into file urls that the screens load after the reply. That is why image
 * checks wait for drawables instead of asserting at once.
 */
package com.ws.iokcar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.other.BaseInfo_Activity;
import com.other.ProfessInfo_Activity;
import com.pelvitix.YinsiActivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import stub.Backend;

/**
 * Native graphics make Bitmap.compress write real JPEG bytes, so the loaded drawables decode to
 * their real sizes; photoWidth relies on this to tell photo 77 from photo 78.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalTest extends AppTestBase {

	/**
	 * Set by personalTab; accountScreensWithEntries passes it to backend.addPoints and
	 * addCommission, which write into this account's ledgers.
	 */
	Backend.User user;

	/** Stores an uploaded JPEG of the given size under its image id, as the upload would. */
	void storePhoto(String id, int width, int height) {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
		// The key matches the "img" + id + ".jpg" name that Backend.urls and get_info build, so a
		// profile id of "77" is served these bytes.
		backend.files.put("img" + id + ".jpg", jpeg.toByteArray());
	}

	/** An approved account whose profile info_save stored, with uploaded photos 77 (40x40) and 78 (60x30). */
	IndexActivity personalTab() throws Exception {
		user = backend.account("13300000001", "secret1");
		storePhoto("77", 40, 40);
		storePhoto("78", 60, 30);
		// p is the account's own profile object, so these puts stand in for info_save without its
		// switch of state to "3", and the account stays approved. The ids 181 and 141 come back
		// through the seed dictionary as the company names the professional test asserts. Empty
		// ids in the photo arrays become empty urls.
		JSONObject p = user.profile;
		p.put("user_name", "赵六").put("sex", "1").put("birth_year", "1990").put("birth_month", "01").put("birth_day", "02")
				.put("shengfen_card", "430102199001021234").put("weixin_num", "zhaoliu").put("user_email", "zl@example.com")
				.put("home_address", "岳麓大道1号").put("user_pic_assetid", "77").put("company_type", "181").put("company_name", "141")
				.put("branch_name", "长沙分公司").put("z_company", "岳麓支公司").put("zige_zhengshu", "[\"77\",\"\",\"\"]")
				.put("awards", "[{\"name\":\"优秀代理人\",\"imgs\":[\"77\"]},{\"name\":\"金牌讲师\",\"imgs\":[\"78\"]},{\"name\":\"\",\"imgs\":[]}]")
				.put("presence", "[\"77\",\"\",\"\"]");
		IndexActivity index = (IndexActivity) logIn("13300000001", "secret1");
		click(index, R.id.index_liear2);
		// Later tests click baseinfo_img, so the tab is only handed back once that button answers
		// clicks.
		waitFor(() -> index.findViewById(R.id.baseinfo_img).hasOnClickListeners());
		assertEquals("赵六", text(index, R.id.personal_login));
		return index;
	}

	/**
	 * The head photo comes from user_pic_assetid 77, which get_info turns into a url, so it
	 * appears only after that reply.
	 */
	@Test
	public void personalTabShowsNameAndHeadPhoto() throws Exception {
		IndexActivity index = personalTab();
		waitFor(() -> ((ImageView) index.findViewById(R.id.personal_head_img)).getDrawable() != null);
	}

	/**
	 * Sex "1" shows as 男, and the three birth fields are joined into one date. The phone shown is
	 * the login mobile, not a profile field.
	 */
	@Test
	public void baseInfoShowsTheProfile() throws Exception {
		IndexActivity index = personalTab();
		click(index, R.id.baseinfo_img);
		BaseInfo_Activity base = open(index);
		assertEquals("赵六", text(base, R.id.baseinfo_name_text));
		assertEquals("男", text(base, R.id.baseinfo_sex_text));
		assertEquals("1990年01月02日", text(base, R.id.baseinfo_birth_text));
		assertEquals("zhaoliu", text(base, R.id.baseinfo_weixin_text));
		assertEquals("13300000001", text(base, R.id.baseinfo_tele_text));
		assertEquals("岳麓大道1号", text(base, R.id.baseinfo_area_text));
		waitFor(() -> ((ImageView) base.findViewById(R.id.baseinfo_image)).getDrawable() != null);
	}

	/**
	 * Photos 77 and 78 differ in width (40 and 60), so the two width checks prove each award row
	 * shows its own image rather than one shared photo.
	 */
	@Test
	public void professionalInfoShowsEachAwardWithItsOwnPhoto() throws Exception {
		IndexActivity index = personalTab();
		click(index, R.id.professional_img);
		ProfessInfo_Activity prof = open(index);
		assertEquals("财产保险公司", text(prof, R.id.profession_companyType_text));
		assertEquals("平安保险", text(prof, R.id.profession_companyName_text));
		assertEquals("优秀代理人", text(prof, R.id.profession_reward_text1));
		assertEquals("金牌讲师", text(prof, R.id.profession_reward_text2));
		// zhengshu and fencai images come from zige_zhengshu and presence, whose first ids are 77.
		waitFor(() -> ((ImageView) prof.findViewById(R.id.profession_fencai_image1)).getDrawable() != null
				&& ((ImageView) prof.findViewById(R.id.profession_zhengshu_image1)).getDrawable() != null
				&& ((ImageView) prof.findViewById(R.id.profession_reward_image2)).getDrawable() != null);
		assertEquals(40, photoWidth(prof, R.id.profession_reward_image1));
		assertEquals(60, photoWidth(prof, R.id.profession_reward_image2));

		// A first award without a photo still lets the others show theirs.
		ProfessInfo_Activity noPhoto = launch(new android.content.Intent(index, ProfessInfo_Activity.class).putExtra("awards",
				"[{\"name\":\"新人奖\",\"imgs\":[],\"imgsid\":\"[]\"},{\"name\":\"金牌讲师\",\"imgs\":[\""
						+ backend.imageUrl("img78.jpg") + "\"],\"imgsid\":\"[\\\"78\\\"]\"},{\"name\":\"\",\"imgs\":[],\"imgsid\":\"[]\"}]"));
		// The awards extra above follows get_info's shape: a name, imgs as urls and imgsid as the
		// ids inside a JSON string. With the first award empty, image2 must still load.
		waitFor(() -> ((ImageView) noPhoto.findViewById(R.id.profession_reward_image2)).getDrawable() != null);
	}

	/**
	 * The view must hold a BitmapDrawable, or the cast throws.
	 */
	static int photoWidth(Activity a, int id) {
		return ((android.graphics.drawable.BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap().getWidth();
	}

	/** Opens row n of My account and returns the screen it opens. */
	Activity account(IndexActivity index, int row) {
		// Each call starts again from the My account button on the index, so several rows can be
		// opened one after another from the same tab.
		click(index, R.id.myaccount_img);
		Activity my = open(index);
		click(my, row);
		Activity screen = open(my);
		settle();
		return screen;
	}

	/**
	 * With no ledger entries the points count stays empty. The money and sales screens still fill
	 * in, because get_jine and get_order_num reply with "0" totals.
	 */
	@Test
	public void accountScreensWithEmptyLedgers() throws Exception {
		IndexActivity index = personalTab();
		Activity score = account(index, R.id.myaccount_linear1);
		assertEquals("", text(score, R.id.jifen_num));
		Activity money = account(index, R.id.myaccount_linear3);
		waitFor(() -> !text(money, R.id.mymoney_text).isEmpty());
		Activity sale = account(index, R.id.myaccount_linear4);
		waitFor(() -> !text(sale, R.id.sale_yanbao).isEmpty());
	}

	/**
	 * Trace: points of 50 and then 20 give a balance of 70 in Backend.sums. The score screen shows
	 * the last entry, 20 with its remark; the myaccount_linear2 screen shows the balance; the
	 * money screen shows the 300 commission. The entries are added before any screen opens, since
	 * each screen loads its ledger when opened.
	 */
	@Test
	public void accountScreensWithEntries() throws Exception {
		IndexActivity index = personalTab();
		backend.addPoints(user, 50, "注册奖励");
		backend.addPoints(user, 20, "销售延保");
		backend.addCommission(user, 300, "延保佣金");
		Activity score = account(index, R.id.myaccount_linear1);
		waitFor(() -> "20".equals(text(score, R.id.jifen_num)));
		assertEquals("销售延保", text(score, R.id.jifen_come));
		Activity quan = account(index, R.id.myaccount_linear2);
		waitFor(() -> "销售延保".equals(text(quan, R.id.jifen_come)));
		assertEquals("70", text(quan, R.id.myscore_text));
		Activity money = account(index, R.id.myaccount_linear3);
		waitFor(() -> "300".equals(text(money, R.id.mymoney_text)));
	}

	@Test
	public void moreOpensTheAgreement() throws Exception {
		IndexActivity index = personalTab();
		click(index, R.id.personal_more_text);
		assertEquals(YinsiActivity.class, open(index).getClass());
	}
}
