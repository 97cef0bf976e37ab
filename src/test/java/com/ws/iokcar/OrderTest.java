/*
 * Tests the order flow of the online-sale tab against the in-process Backend. saleTab logs in a
 * fresh account and opens the tab, and orderList opens the order list. seedOrder places ready-made
 * orders into backend.orders, so the screens that show, confirm, audit, pay or edit an order can
 * be reached without filing one through the form. The backend keeps the very JSONObject added, so
 * a test can move an order by editing it, and changes the app makes through the backend can be
 * read back from it. Other moves go through backend.audit and backend.pay. One test files an order
 * through all three form steps and checks what the backend stored.
 */
package com.ws.iokcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsano.Dingdan_Shenhe;
import com.evsano.Dingdan_Zhifu;
import com.evsano.Paying;
import com.evsano.YanBao_Dingdan;
import com.evsano.Yanbao_order;
import com.other.YanBao1Activity;
import com.other.YanBao2Activity1;
import com.other.YanBao3Activity;
import com.util.Url;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderTest extends AppTestBase {

	/**
	 * Set by saleTab; seedOrder reads its uid, so saleTab must run first.
	 */
	Backend.User user;

	/** The online-sale tab, after its dictionary and brands have loaded. */
	IndexActivity saleTab() throws Exception {
		user = backend.account("13400000001", "secret1");
		IndexActivity index = (IndexActivity) logIn("13400000001", "secret1");
		click(index, R.id.index_liear4);
		settle();
		return index;
	}

	/**
	 * Opens the list from the account entry on the index screen; settle lets its first fetch land.
	 */
	YanBao_Dingdan orderList(IndexActivity index) {
		click(index, R.id.myaccount_linear1);
		YanBao_Dingdan list = open(index);
		settle();
		return list;
	}

	/** An order as save_yanbao would have stored it, for the screens that follow one. */
	JSONObject seedOrder(String state, String zhifu) throws Exception {
		// Each key in Backend.ORDER_KEYS starts as an empty string, so screens reading fields the
		// test never sets still find them instead of failing with a JSONException from getString.
		JSONObject o = new JSONObject();
		for (String k : Backend.ORDER_KEYS) {
			o.put(k, "");
		}
		// The id comes from backend.newId so seeded orders are distinct. baoxiu_num reads the id
		// back, which works because the id put runs earlier in the same chain. state and
		// zhifu_state decide the labels and buttons the screens show.
		o.put("id", String.valueOf(backend.newId())).put("mid", user.uid).put("state", state).put("zhifu_state", zhifu)
				.put("addtime", "1765000000").put("name", "李四").put("papers_type", "身份证").put("papers_num", "430102198001011234")
				.put("tel", "13812345678").put("email", "ls@example.com").put("address", "长沙").put("zip_code", "410000")
				.put("user_type", "个人").put("car_user_name", "李四").put("car_brand", "大众").put("car_type", "朗逸")
				.put("factory_type", "朗逸 1.6L 手动舒适版").put("driving_type", "前驱").put("gear_box", "手动").put("intake", "自然吸气")
				.put("output", "1.6L").put("car_code", "LSVAB4180E2123456").put("engine_num", "EA211").put("plate_number", "湘A12345")
				.put("addcar_time", "2024-3-5").put("car_price", "12").put("new_car_price", "10-15万").put("new_car_price_code", "P1")
				.put("cruuent_mi", "20000").put("car_bao_year", "3").put("car_bao_lichen", "100000").put("shiyong_xinzhi", "家庭自用")
				.put("yanbao_type", "整车延保").put("product_class", "1年3万公里").put("baoxiu_qudao", "4S店").put("xiaoshou_type", "直销")
				.put("xiaoshou_user", "测试员").put("is_fapiao", "0").put("zhizhi_pingzhen", "0").put("product_code", "YB1")
				.put("baoxiu_num", "BX" + o.getString("id"));
		// Later edits to o change what the app fetches, because the backend holds this same
		// object.
		backend.orders.add(o);
		return o;
	}

	/** Step 2 of the order form, filled through its pickers. */
	YanBao3Activity fillCar(YanBao2Activity1 car) {
		// settle lets the step's first lists load before the first picker opens.
		settle();
		// Each picker takes row 0; the filing test's assertions show the results, such as
		// factory_type and price code P1.
		pick(car, R.id.yanbao_car_brand, R.id.type_listview, 0);
		pick(car, R.id.yanbao_car_type, R.id.cartype_listview, 0);
		pick(car, R.id.yanbao_pai_type, R.id.cartype_listview, 0);
		pick(car, R.id.yanbao_qudong_way, R.id.cartype_listview, 0);
		pick(car, R.id.yanbao_biansu_xiang, R.id.cartype_listview, 0);
		pick(car, R.id.yanbao_jinqi_way, R.id.cartype_listview, 0);
		pick(car, R.id.yanbao_car_pailiang, R.id.cartype_listview, 0);
		pick(car, R.id.yanbao_car_price_qujian, R.id.cartype_listview, 0);
		pick(car, R.id.year_limit_text, R.id.type_listview, 0);
		pick(car, R.id.car_zhibaolic_text, R.id.type_listview, 0);
		pick(car, R.id.using_xz_text, R.id.type_listview, 0);
		// hunan_text gives the province 湘, which joined with A12345 is stored as plate_number
		// 湘A12345.
		plate(car, R.id.hunan_text);
		type(car, R.id.yanbao_car_number, "A12345");
		type(car, R.id.yanbao_car_vin, "LSVAB4180E2123456");
		type(car, R.id.yanbao_fadongji_number, "EA211");
		type(car, R.id.newCarPrice_edit, "12");
		type(car, R.id.yanbao_car_licheng, "20000");
		// DatePickerDialog months start at 0, so (2024, 2, 5) is 5 March and is stored as
		// addcar_time 2024-3-5.
		date(car, R.id.birthday_linear, 2024, 2, 5);
		click(car, R.id.yanbao_insurance1_next);
		return open(car);
	}

	/** Step 3: type, the three photos, invoice and paper voucher; then submit. */
	Yanbao_order fillServiceAndSave(YanBao3Activity service) {
		// The three photo slots must each be uploaded, or submit only shows toasts, as the
		// validation test shows.
		pick(service, R.id.yanbaoType_text, R.id.type_listview, 0);
		takeAndUploadPhoto(service, R.id.card_Linear);
		takeAndUploadPhoto(service, R.id.lic_Linear);
		takeAndUploadPhoto(service, R.id.zheng_Linear);
		click(service, R.id.fapiao_text);
		Activity fapiao = open(service);
		((CheckBox) fapiao.findViewById(R.id.fapiao_false)).setChecked(true);
		click(fapiao, R.id.fapiao_return);
		// The invoice choice made on the child screen reaches the service step only through the
		// result handed back here.
		finishInto(service, fapiao);
		click(service, R.id.pingz_text);
		Activity pingz = open(service);
		((CheckBox) pingz.findViewById(R.id.no_need_check)).setChecked(true);
		click(pingz, R.id.pingz_return);
		finishInto(service, pingz);
		// A refused submit can be sent again.
		refusedThenResent(service, R.id.insurance1_next);
		// Waiting for the plate text means the saved order's details have arrived.
		Yanbao_order order = open(service);
		waitFor(() -> !text(order, R.id.y_CarNumber).isEmpty());
		return order;
	}

	@Test
	public void fileAnOrderThroughTheThreeSteps() throws Exception {
		YanBao_Dingdan list = orderList(saleTab());
		// The list's background resource shows the empty list is handled before the new order is
		// added.
		waitFor(() -> backgroundRes(list.findViewById(R.id.yanbao_listview)) == R.drawable.yanbao_dingdan_bg);
		click(list, R.id.yanbao_add_linear);
		YanBao1Activity customer = open(list);
		settle();
		type(customer, R.id.yanbao_name, "王五");
		type(customer, R.id.yanbao_zNumber, "430102198001011234");
		type(customer, R.id.yanbao_tele, "17712345678");
		type(customer, R.id.yanbao_address, "长沙市岳麓区");
		type(customer, R.id.yanbao_code, "410000");
		type(customer, R.id.yanbao_userName, "王五");
		type(customer, R.id.yanbao_email, "ww@example.com");
		click(customer, R.id.insurance1_next);
		Yanbao_order order = fillServiceAndSave(fillCar(open(customer)));

		// Index 0 is the filed order, since this test seeds none.
		JSONObject stored = backend.orders.get(0);
		assertEquals("王五", stored.getString("name"));
		assertEquals("17712345678", stored.getString("tel"));
		assertEquals("湘A12345", stored.getString("plate_number"));
		assertEquals("朗逸 1.6L 手动舒适版", stored.getString("factory_type"));
		assertEquals("P1", stored.getString("new_car_price_code"));
		assertEquals("2024-3-5", stored.getString("addcar_time"));
		assertEquals("3", stored.getString("car_bao_year"));
		assertEquals("1年3万公里", stored.getString("product_class"));
		assertEquals("测试员", stored.getString("xiaoshou_user"));
		// The stored photo id names the uploaded file img<id>.jpg in backend.files, which ties the
		// order to its upload.
		assertTrue(backend.files.containsKey("img" + stored.getString("xinshi_card_img") + ".jpg"));
		assertEquals("湘A12345", text(order, R.id.y_CarNumber));
		assertEquals("王五", text(order, R.id.y_Customername));
		// The order screen loads the photo asynchronously, so the test waits for its drawable.
		waitFor(() -> ((ImageView) order.findViewById(R.id.y_XingshiImg)).getDrawable() != null);
	}

	@Test
	public void listOpensAnOrderWithTheButtonsOfItsState() throws Exception {
		JSONObject o;
		IndexActivity index = saleTab();
		// State 1 with zhifu_state 0 gives the row's audit label and its unpaid label.
		o = seedOrder("1", "0");
		YanBao_Dingdan list = orderList(index);
		ListView lv = (ListView) list.findViewById(R.id.yanbao_listview);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("等待代理人确认信息", ((TextView) row.findViewById(R.id.shenhe_text)).getText().toString());
		assertEquals("未支付", ((TextView) row.findViewById(R.id.zhifu_text)).getText().toString());
		row.findViewById(R.id.yanbao_more_linear).performClick();
		Yanbao_order order = open(list);
		// The VIN appearing means the details have loaded, so the button visibility checks below
		// are meaningful.
		waitFor(() -> text(order, R.id.y_Vin).equals("LSVAB4180E2123456"));
		assertEquals(View.VISIBLE, order.findViewById(R.id.sure_btn).getVisibility());
		assertEquals(View.VISIBLE, order.findViewById(R.id.change_btn).getVisibility());
		// Putting state 3 into the shared object moves the backend's order; a freshly launched
		// screen then labels sure_btn for payment status and hides change_btn.
		o.put("state", "3");
		Yanbao_order again = launch(new Intent(list, Yanbao_order.class).putExtra("yanbao_id", o.getString("id")));
		waitFor(() -> text(again, R.id.sure_btn).equals("查看支付状态"));
		assertEquals(View.GONE, again.findViewById(R.id.change_btn).getVisibility());

		// An order the server does not find closes the loading dialog with its message.
		launch(new Intent(list, Yanbao_order.class).putExtra("yanbao_id", "999999"));
		waitFor(() -> "订单不存在".equals(toast()));
		assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
	}

	/** From the order list, open its only order once its buttons are ready. */
	Yanbao_order openListedOrder(IndexActivity index, int button) {
		YanBao_Dingdan list = orderList(index);
		ListView lv = (ListView) list.findViewById(R.id.yanbao_listview);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.yanbao_more_linear).performClick();
		Yanbao_order order = open(list);
		// Waiting for the click listener makes sure the button can act before a test clicks it.
		waitFor(() -> order.findViewById(button).hasOnClickListeners());
		return order;
	}

	/** From the list, confirm a state-1 order and return the audit screen it opens. */
	Dingdan_Shenhe confirmFromList(IndexActivity index, JSONObject o) throws Exception {
		Yanbao_order order = openListedOrder(index, R.id.sure_btn);
		click(order, R.id.sure_btn);
		Dingdan_Shenhe audit = open(order);
		// The audit screen gets the order id as extra data1.
		assertEquals(o.getString("id"), audit.getIntent().getStringExtra("data1"));
		return audit;
	}

	@Test
	public void approvedOrderGoesToPaymentByQrCodeAndStaysUnpaid() throws Exception {
		IndexActivity index = saleTab();
		JSONObject o = seedOrder("1", "0");
		Dingdan_Shenhe audit = confirmFromList(index, o);
		// Confirming moved the same object from state 1 to state 2, which shows the backend
		// changes the seeded instance.
		assertEquals("2", o.getString("state"));
		// Approval lets the audit screen move on to Paying.
		backend.audit(o.getString("id"), true, "");
		Paying paying = open(audit);
		waitFor(() -> ((ImageView) paying.findViewById(R.id.erweima_img)).getDrawable() != null);
		click(paying, R.id.paying_button);
		Intent browser = nextStarted(paying);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The link is backend.url + "pay/" + the id; for an order with id 12 it would end in
		// pay/12.
		assertEquals(backend.url + "pay/" + o.getString("id"), browser.getData().toString());
		// Opening the link pays nothing, so zhifu_state stays 0.
		assertEquals("0", o.getString("zhifu_state"));

		// An order not yet approved gets no link: its message shows and the button does nothing.
		Paying early = launch(new Intent(index, Paying.class).putExtra("yanbao_id", seedOrder("2", "0").getString("id")));
		waitFor(() -> "订单未审核通过".equals(toast()));
		click(early, R.id.paying_button);
		// The button started no activity.
		assertEquals(null, shadowOf(early).getNextStartedActivity());
	}

	@Test
	public void leftWaitingScreensStopPolling() throws Exception {
		IndexActivity index = saleTab();
		JSONObject o = seedOrder("2", "0");
		// Both waiting screens are built directly; the audit screen reads the id from data1 and
		// the payment screen from y_id.
		ActivityController<Dingdan_Shenhe> audit = Robolectric.buildActivity(Dingdan_Shenhe.class,
				new Intent(index, Dingdan_Shenhe.class).putExtra("data1", o.getString("id"))).setup();
		ActivityController<Dingdan_Zhifu> zhifu = Robolectric.buildActivity(Dingdan_Zhifu.class,
				new Intent(index, Dingdan_Zhifu.class).putExtra("y_id", o.getString("id"))).setup();
		waitFor(() -> text(zhifu.get(), R.id.zhifu_text1).equals("您的订单还未支付"));
		// Both are destroyed before the backend changes. A poll still running afterwards would
		// start an activity from the audit screen or change the payment text.
		audit.pause().stop().destroy();
		zhifu.pause().stop().destroy();
		backend.audit(o.getString("id"), true, "");
		backend.pay(o.getString("id"), "2");
		// Six seconds of running the looper give any poll still scheduled time to fire.
		long end = System.currentTimeMillis() + 6000;
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(null, shadowOf(audit.get()).getNextStartedActivity());
		assertEquals("您的订单还未支付", text(zhifu.get(), R.id.zhifu_text1));
	}

	/** Resubmits an order from the prefilled form: photos again, then save as an edit. */
	void resubmit(YanBao1Activity customer) {
		// The customer step is prefilled from the order passed to it.
		assertEquals("李四", text(customer, R.id.yanbao_name));
		click(customer, R.id.insurance1_next);
		YanBao2Activity1 car = open(customer);
		settle();
		// The province 湘 is split off the stored plate 湘A12345 onto the province button.
		assertEquals("湘", text(car, R.id.carnumber_btn));
		// Mileage changes to 30000, which the callers check reached the backend as cruuent_mi.
		type(car, R.id.yanbao_car_licheng, "30000");
		click(car, R.id.yanbao_insurance1_next);
		YanBao3Activity service = open(car);
		// The service step asks for all three photos again even when editing.
		takeAndUploadPhoto(service, R.id.card_Linear);
		takeAndUploadPhoto(service, R.id.lic_Linear);
		takeAndUploadPhoto(service, R.id.zheng_Linear);
		click(service, R.id.insurance1_next);
		open(service);
	}

	@Test
	public void refusedOrderIsFixedThroughTheAuditScreen() throws Exception {
		IndexActivity index = saleTab();
		JSONObject o = seedOrder("1", "0");
		Dingdan_Shenhe audit = confirmFromList(index, o);
		// A refusal with a reason sends the audit screen to the customer step with the order id,
		// so the save edits that order.
		backend.audit(o.getString("id"), false, "车架号不清晰");
		YanBao1Activity customer = open(audit);
		assertEquals(o.getString("id"), customer.getIntent().getStringExtra("id"));
		resubmit(customer);
		// Still one order, and its state is back to 1 after the edit.
		assertEquals(1, backend.orders.size());
		assertEquals("1", o.getString("state"));
		assertEquals("30000", o.getString("cruuent_mi"));
	}

	@Test
	public void changeAnUnconfirmedOrder() throws Exception {
		IndexActivity index = saleTab();
		// Invoice fields are set beforehand; the form never touches them, and the asserts below
		// show the edit keeps them.
		JSONObject o = seedOrder("1", "0").put("is_fapiao", "1").put("fapiao_taitou", "长沙某公司").put("youji_address", "长沙市岳麓区");
		Yanbao_order order = openListedOrder(index, R.id.change_btn);
		click(order, R.id.change_btn);
		resubmit(open(order));
		assertEquals(1, backend.orders.size());
		assertEquals("30000", o.getString("cruuent_mi"));
		assertEquals("长沙某公司", o.getString("fapiao_taitou"));
		assertEquals("长沙市岳麓区", o.getString("youji_address"));
	}

	@Test
	public void paymentStatusFollowsTheBilling() throws Exception {
		IndexActivity index = saleTab();
		JSONObject o = seedOrder("3", "0");
		// The payment screen keeps asking the backend, so the later backend.pay changes its text
		// with no user action.
		Dingdan_Zhifu zhifu = launch(new Intent(index, Dingdan_Zhifu.class).putExtra("y_id", o.getString("id")));
		waitFor(() -> text(zhifu, R.id.zhifu_text1).equals("您的订单还未支付"));
		click(zhifu, R.id.zhifu_text2);
		assertEquals(Paying.class.getName(), nextStarted(zhifu).getComponent().getClassName());
		backend.pay(o.getString("id"), "2");
		waitFor(() -> text(zhifu, R.id.zhifu_text1).equals("您的订单支付成功"));
	}

	/** The content of a filter popup that the list screen shows. */
	static View popup(YanBao_Dingdan list, String field) throws Exception {
		// Reads private popup views by field name, so renaming those fields in YanBao_Dingdan
		// breaks this helper.
		java.lang.reflect.Field f = YanBao_Dingdan.class.getDeclaredField(field);
		f.setAccessible(true);
		return (View) f.get(list);
	}

	@Test
	public void filtersByAuditAndPaymentState() throws Exception {
		IndexActivity index = saleTab();
		// Two orders are in state 3, one unpaid and one paid, and one unpaid order is in state 2.
		seedOrder("3", "0");
		seedOrder("3", "2");
		seedOrder("2", "0");
		YanBao_Dingdan list = orderList(index);
		ListView lv = (ListView) list.findViewById(R.id.yanbao_listview);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
		click(list, R.id.dingdan_shenhe);
		// The reply to a filter that is changed before it arrives adds no rows.
		popup(list, "contentView_shenhe").findViewById(R.id.shenhe_ing).performClick();
		popup(list, "contentView_shenhe").findViewById(R.id.shenhe_success).performClick();
		// The success filter leaves the two state-3 orders. settle and the recheck show that a
		// late reply to the earlier filter adds nothing.
		waitFor(() -> lv.getAdapter().getCount() == 2);
		settle();
		assertEquals(2, lv.getAdapter().getCount());
		click(list, R.id.dingdan_zhifu);
		// Two unpaid orders remain and row 0 is the state-2 one. Combining both filters would
		// leave only one, so the payment filter replaces the audit filter.
		popup(list, "contentView_zhifu").findViewById(R.id.zhifu_no).performClick();
		waitFor(() -> lv.getAdapter().getCount() == 2
				&& "等待审核中".equals(((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.shenhe_text)).getText().toString()));
	}

	@Test
	public void hotlineAsksBeforeCalling() throws Exception {
		IndexActivity index = saleTab();
		click(index, R.id.sale_tele_img);
		// The neutral button cancels and shows the cancel toast without placing a call.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		assertEquals("电话取消", toast());
		click(index, R.id.sale_tele_img);
		assertEquals("确认电话咨询吗？", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent call = nextStarted(index);
		assertEquals(Intent.ACTION_CALL, call.getAction());
	}

	@Test
	public void carStepChecksVinPlateAndPriceAndServiceStepNeedsPhotos() throws Exception {
		IndexActivity index = saleTab();
		JSONObject o = seedOrder("1", "0");
		// Extras carry the order's JSON, its id and type 1, as the edit path passes them.
		YanBao1Activity customer = launch(new Intent(index, YanBao1Activity.class).putExtra("yanbao_data", o.toString())
				.putExtra("id", o.getString("id")).putExtra("type", "1"));
		settle();
		click(customer, R.id.insurance1_next);
		YanBao2Activity1 car = open(customer);
		settle();
		// Failed lookups of the chosen series' details leave the form usable.
		brokenServer();
		pick(car, R.id.yanbao_car_type, R.id.cartype_listview, 0);
		Url.server_url = backend.url;
		pick(car, R.id.yanbao_car_type, R.id.cartype_listview, 0);
		// The VIN has 13 characters where 17 are needed, the plate a1234 is refused, and a price
		// of 30 is refused where 15 later passes.
		type(car, R.id.yanbao_car_vin, "LSVAB4180E212");
		type(car, R.id.yanbao_car_number, "a1234");
		type(car, R.id.newCarPrice_edit, "30");
		click(car, R.id.yanbao_insurance1_next);
		assertTrue(ShadowToast.showedToast("车辆识别码长度必须为17位"));
		assertTrue(ShadowToast.showedToast("车牌号码不正确"));
		assertTrue(ShadowToast.showedToast("新车价格输入不正确"));
		// Failed checks keep the form on this step.
		assertEquals(null, shadowOf(car).getNextStartedActivity());
		type(car, R.id.yanbao_car_vin, "LSVAB4180E2123456");
		type(car, R.id.yanbao_car_number, "A12345");
		type(car, R.id.newCarPrice_edit, "15");
		click(car, R.id.yanbao_insurance1_next);
		YanBao3Activity service = open(car);
		// Submitting with no photos shows all three photo toasts from one click.
		click(service, R.id.insurance1_next);
		assertTrue(ShadowToast.showedToast("请上传身份证照"));
		assertTrue(ShadowToast.showedToast("请上传行驶里程表"));
		assertTrue(ShadowToast.showedToast("请上传行驶证"));

		// Opened before the dictionary has given its queries, the step still checks its fields.
		YanBao3Activity bare = launch(new Intent(index, YanBao3Activity.class));
		click(bare, R.id.insurance1_next);
		assertTrue(ShadowToast.showedToast("销售方式不能为空"));
	}
}
