/*
 * Tests the online-sale chains: a four-step car-insurance quote, a maintenance package and the
 * notice list. Each chain's first screen is launched with the extras the online-sale tab would
 * pass. fromOnlineSale logs in once per test, opens that tab, copies its loaded strings into an
 * Intent by reflection and caches it, so later chains in the same test reuse it. The insurance
 * tests check what save_car_sale stored in backend.carSales, which keeps every parameter the app
 * sent.
 */
package com.ws.iokcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.bean.UserList;
import com.other.Insurance1_Activity;
import com.other.TaoCan1_Activity;
import com.quarevex.OnlineSale_Fragment;
import com.util.Url;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SaleTest extends AppTestBase {
	/**
	 * JUnit makes a new instance for each test method, so this cache never carries over between
	 * tests.
	 */
	Intent extras;

	/** The extras the online-sale tab builds for these chains: its *_sql strings and brand_data. */
	Intent fromOnlineSale(Class<?> first) throws Exception {
		// A second call in the same test, as in insuranceStepsCheckOwnerPlatePackageAndInsurer,
		// copies the cached extras and only swaps the target class. It does not log in or create
		// the account again.
		if (extras != null) {
			return new Intent(extras).setClassName(extras.getComponent().getPackageName(), first.getName());
		}
		backend.account("13200000001", "secret1");
		IndexActivity index = (IndexActivity) logIn("13200000001", "secret1");
		click(index, R.id.index_liear4);
		Fragment tab = index.getFragmentManager().findFragmentById(R.id.index_framelayout);
		// The tab fills brand_data and its *_sql strings after its own requests. These two being
		// non-null is taken as the sign that the others are ready too.
		waitFor(() -> field(tab, "brand_data") != null && field(tab, "zhibao_lic_sql") != null);
		Intent intent = new Intent(index, first);
		// Every String field of OnlineSale_Fragment that ends in _sql or is brand_data becomes an
		// extra of the same name, read from the live tab.
		for (Field f : OnlineSale_Fragment.class.getDeclaredFields()) {
			if (f.getType() == String.class && (f.getName().endsWith("_sql") || f.getName().equals("brand_data"))) {
				intent.putExtra(f.getName(), field(tab, f.getName()));
			}
		}
		return extras = intent;
	}

	/**
	 * Only fields declared on the object's own class are found, not inherited ones. Any reflection
	 * failure becomes an AssertionError, so the test stops there; a non-String value makes the
	 * cast throw.
	 */
	static String field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (String) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Completes the first insurance step validly and returns the second: area row 0, owner 张三, and
	 * a plate built from the hunan prefix and A88888, which later asserts see stored as 湘A88888.
	 */
	Activity insuranceStep2() throws Exception {
		Insurance1_Activity first = launch(fromOnlineSale(Insurance1_Activity.class));
		click(first, R.id.insurance_area);
		android.app.ListActivity area = open(first);
		area.getListView().getAdapter().getView(0, null, area.getListView()).findViewById(R.id.base_checkbox).performClick();
		click(area, R.id.BaseArea_return);
		finishInto(first, area);
		((CheckBox) first.findViewById(R.id.noNumber_checkbox)).setChecked(false);
		// noNumber_checkbox was unticked above, so a plate must be entered and checked.
		plate(first, R.id.hunan_text);
		type(first, R.id.carnumber_edit, "A88888");
		type(first, R.id.name, "张三");
		click(first, R.id.insurance1_next);
		return open(first);
	}

	/**
	 * save_car_sale copies every parameter except auth_code, g, m and a into the stored sale. So
	 * each assert reads the app's own mapping of the choices made here, such as package row 0
	 * stored as 全面型套餐.
	 */
	@Test
	public void sellCarInsuranceThroughFourSteps() throws Exception {
		Activity second = insuranceStep2();
		pick(second, R.id.taocan_text, R.id.type_listview, 0);
		assertEquals("50万", text(second, R.id.sale_insurance_text));
		click(second, R.id.insurance2_next);
		Activity third = open(second);
		((CheckBox) third.findViewById(R.id.pinan_check)).setChecked(true);
		click(third, R.id.insurance1_next);
		Activity fourth = open(third);
		pick(fourth, R.id.insurance_type, R.id.type_listview, 0);
		pick(fourth, R.id.car_type, R.id.type_listview, 1);
		pick(fourth, R.id.car_types, R.id.cartype_listview, 1);
		pick(fourth, R.id.belong_xingzhi, R.id.type_listview, 0);
		pick(fourth, R.id.car_xingzhi, R.id.type_listview, 0);
		pick(fourth, R.id.guohu_car, R.id.type_listview, 1);
		pick(fourth, R.id.average_lic, R.id.type_listview, 0);
		pick(fourth, R.id.area_car, R.id.type_listview, 0);
		pick(fourth, R.id.company_car, R.id.type_listview, 1);
		date(fourth, R.id.dengji_date, 2023, 5, 1);
		type(fourth, R.id.customer_name, "张三");
		type(fourth, R.id.card_number, "430102198001011234");
		type(fourth, R.id.telephone_number, "17712345678");
		type(fourth, R.id.e_mail, "zs@example.com");
		type(fourth, R.id.chezhu, "张三");
		type(fourth, R.id.fa_number, "EA211");
		type(fourth, R.id.insurance4_vin_number, "LSVAB4180E2123456");
		click(fourth, R.id.upload);
		// save_car_sale stores the sale before it replies, so carSales already holds it once its
		// reply text shows as a toast.
		waitFor(() -> "投保信息已提交".equals(toast()));
		JSONObject sale = backend.carSales.get(0);
		assertEquals("湘A88888", sale.getString("car_number"));
		assertEquals("湖南", sale.getString("sale_address"));
		assertEquals("全面型套餐", sale.getString("sale_type"));
		assertEquals("1", sale.getString("sanze_sale_mp"));
		assertEquals("平安财险", sale.getString("car_compan"));
		assertEquals("丰田", sale.getString("car_brand"));
		assertEquals("凯美瑞", sale.getString("car_type"));
		assertEquals("人保财险", sale.getString("up_bx_gs"));
	}

	/**
	 * The series lookup is the only request made to fail. After the url is restored, picking the
	 * same series again must fill pai_type.
	 */
	@Test
	public void sellAMaintenancePackage() throws Exception {
		TaoCan1_Activity first = launch(fromOnlineSale(TaoCan1_Activity.class));
		// With nothing saved yet, the preset labels stay.
		assertEquals("身份证", text(first, R.id.zhengjian_type));
		assertEquals("运营", text(first, R.id.customer_text));
		pick(first, R.id.zhengjian_type, R.id.type_listview, 0);
		pick(first, R.id.customer_text, R.id.type_listview, 0);
		type(first, R.id.vip_number, "VIP001");
		type(first, R.id.vip_username, "孙七");
		type(first, R.id.card_number, "430102198001011234");
		type(first, R.id.chezhu_name, "孙七");
		type(first, R.id.telephone, "17712345678");
		type(first, R.id.e_mail, "sq@example.com");
		type(first, R.id.email_code, "410000");
		type(first, R.id.address, "长沙市");
		click(first, R.id.insurance1_next);
		Activity second = open(first);
		assertEquals("运营", text(second, R.id.use_xingzhi));
		assertEquals("3升", text(second, R.id.baoyang_yongliang));
		pick(second, R.id.car_brand, R.id.type_listview, 0);
		// A failed lookup of the series' details leaves its fields empty instead of crashing.
		brokenServer();
		pick(second, R.id.car_type, R.id.cartype_listview, 0);
		assertEquals("", text(second, R.id.pai_type));
		Url.server_url = backend.url;
		pick(second, R.id.car_type, R.id.cartype_listview, 0);
		waitFor(() -> !text(second, R.id.pai_type).isEmpty());
		pick(second, R.id.use_xingzhi, R.id.type_listview, 0);
		pick(second, R.id.baoyang_yongliang, R.id.type_listview, 0);
		pick(second, R.id.baoyang_date, R.id.type_listview, 1);
		plate(second, R.id.hunan_text);
		type(second, R.id.car_number, "B12345");
		type(second, R.id.car_vin, "LSVAB4180E2123456");
		type(second, R.id.fadongji_number, "EA211");
		date(second, R.id.taocan2_Linear, 2023, 5, 1);
		type(second, R.id.car_price, "12");
		type(second, R.id.car_licheng, "15000");
		click(second, R.id.insurance_next);
		Activity third = open(second);
		// Step three sums up both earlier steps: the VIP number from step one, the package and
		// level from the series picked in step two, and the email and full plate in the sale text.
		assertEquals("VIP001", text(third, R.id.baoyang_number));
		assertEquals("4L，10000公里", text(third, R.id.baoyang_taocan));
		assertEquals("朗逸 1.4T 自动豪华版", text(third, R.id.jibie));
		assertTrue(text(third, R.id.sale_content).contains("sq@example.com"));
		assertTrue(text(third, R.id.sale_content).contains("湘B12345"));
	}

	/**
	 * UserList is built directly without logging in, since get_notice reads no auth_code.
	 * get_notice lists the seed notices last first and pages them, and each nextpage appends the
	 * following page, so the count grows from one to two.
	 */
	@Test
	public void noticesPageByPage() throws Exception {
		UserList notices = Robolectric.buildActivity(UserList.class).setup().get();
		ListView list = (ListView) notices.findViewById(R.id.lvProcessbar);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("关于2027年车险费率调整的通知", list.getAdapter().getItem(0));
		click(notices, R.id.nextpage);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("延保产品新增动力总成保障", list.getAdapter().getItem(1));
	}

	/**
	 * The first click has neither area nor owner name, and both toasts come from that one click.
	 * Once those are set, the malformed plate a1 still blocks the step, and no screen is started.
	 * Steps two and three then require a package and exactly one insurer.
	 */
	@Test
	public void insuranceStepsCheckOwnerPlatePackageAndInsurer() throws Exception {
		Insurance1_Activity first = launch(fromOnlineSale(Insurance1_Activity.class));
		((CheckBox) first.findViewById(R.id.noNumber_checkbox)).setChecked(false);
		type(first, R.id.carnumber_edit, "a1");
		click(first, R.id.insurance1_next);
		assertTrue(ShadowToast.showedToast("投保地区不能为空"));
		assertTrue(ShadowToast.showedToast("车主姓名不能为空"));
		click(first, R.id.insurance_area);
		android.app.ListActivity area = open(first);
		((CheckBox) area.findViewById(R.id.base_buxian_checkbox)).setChecked(true);
		click(area, R.id.BaseArea_return);
		finishInto(first, area);
		type(first, R.id.name, "张三");
		click(first, R.id.insurance1_next);
		assertTrue(ShadowToast.showedToast("车牌号码格式不正确！"));
		assertEquals(null, shadowOf(first).getNextStartedActivity());

		Activity second = insuranceStep2();
		click(second, R.id.insurance2_next);
		assertEquals("请选择套餐类型", toast());
		pick(second, R.id.taocan_text, R.id.type_listview, 2);
		click(second, R.id.insurance2_next);
		Activity third = open(second);
		click(third, R.id.insurance1_next);
		assertEquals("请选择保险公司", toast());
		((CheckBox) third.findViewById(R.id.pinan_check)).setChecked(true);
		((CheckBox) third.findViewById(R.id.zhonghua_check)).setChecked(true);
		click(third, R.id.insurance1_next);
		assertEquals("只能选择一家保险公司", toast());
		assertEquals(null, shadowOf(third).getNextStartedActivity());
	}
}
