/*
 * Tests the products tab: listing, adding, editing, deleting and paging, each through the app's
 * own forms and pickers against the in-memory backend. The helpers build list rows straight from
 * the adapter. Single-choice lists are driven with pick and multi-choice lists with tick. The
 * tests then inspect backend.products to see what the app sent. Tests that need unusual data put
 * JSONObjects into backend.products directly, and the list and edit screens read them back through
 * product_list and get_product.
 */
package com.ws.iokcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.other.ProductAdd_Activity;
import com.other.ProductEdit_Activity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class ProductTest extends AppTestBase {

	/**
	 * The account from backend.account is already approved, so login lands on the index that the
	 * other helpers click on.
	 */
	IndexActivity logInToIndex() throws Exception {
		backend.account("13600000001", "secret1");
		IndexActivity index = (IndexActivity) logIn("13600000001", "secret1");
		settle();
		return index;
	}

	static ListView list(Activity index) {
		return (ListView) index.findViewById(R.id.product_listview);
	}

	static View row(Activity index, int n) {
		ListView list = list(index);
		// Builds a fresh row view from the adapter instead of reading a child of the ListView, so
		// the result does not depend on which rows the ListView has laid out. Clicks on its views
		// run the listeners the adapter set.
		return list.getAdapter().getView(n, null, list);
	}

	/**
	 * Works on a row view or on an activity's decor view alike.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Opens the products tab again, which loads the list anew. */
	static void reload(IndexActivity index, int rows) {
		click(index, R.id.index_liear1);
		// Waits for exactly rows entries, so the caller states how many products the page should
		// hold.
		waitFor(() -> list(index).getAdapter() != null && list(index).getAdapter().getCount() == rows);
	}

	/** Ticks row n of a multi-select list screen. */
	static void tick(ListActivity picker, int n) {
		ListView list = picker.getListView();
		// Ticks through the checkbox of a freshly built row, which relies on the adapter keeping
		// the ticked state; addFormChecksPlanRangesAndDescription asserts this.
		list.getAdapter().getView(n, null, list).findViewById(R.id.base_checkbox).performClick();
	}

	/**
	 * Opens the multi-select picker behind fieldId and ticks the given rows in order. It then
	 * presses returnId and hands the picker's result back to form through finishInto.
	 */
	void tickAndReturn(Activity form, int fieldId, int returnId, int... rows) {
		click(form, fieldId);
		ListActivity picker = open(form);
		for (int n : rows) {
			tick(picker, n);
		}
		click(picker, returnId);
		finishInto(form, picker);
	}

	/** Fills the whole add form and saves it. */
	void addProduct(IndexActivity index, String plan) throws Exception {
		ProductAdd_Activity add = fillProduct(index, plan);
		click(add, R.id.productSave_btn);
		waitFor(add::isFinishing);
	}

	/** Fills the whole add form. */
	ProductAdd_Activity fillProduct(IndexActivity index, String plan) throws Exception {
		click(index, R.id.product_add_btn);
		ProductAdd_Activity add = open(index);
		settle();
		// These choices are what later tests read back. Product rows 0 and 1 store ins_xibie
		// [121,122], area row 0 stores server_area [2], and professional row 1 stores server_work
		// 152.
		pick(add, R.id.type_text, R.id.type_listview, 0);
		pick(add, R.id.types_text, R.id.type_listview, 0);
		tickAndReturn(add, R.id.product_text, R.id.ProductXibie_return, 0, 1);
		pick(add, R.id.company_text, R.id.type_listview, 1);
		tickAndReturn(add, R.id.productAdd_text, R.id.BaseArea_return, 0);
		pick(add, R.id.professional_text, R.id.type_listview, 1);
		pick(add, R.id.age_from_text, R.id.type_listview, 2);
		pick(add, R.id.age_to_text, R.id.type_listview, 2);
		tickAndReturn(add, R.id.tese_bazhang_text, R.id.ProductXibie_return, 0, 1);
		type(add, R.id.tiaokuan_edit, "车险条款");
		// The upload asks the chooser for Word files, but the test answers with a PDF. The
		// backend's uploadfile stores the file under an id followed by the uploaded name, so the
		// stored key and the clause url end in .pdf.
		click(add, R.id.upload_file_text);
		Intent chooser = nextStarted(add);
		assertEquals("application/msword", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)[0]);
		File pdf = File.createTempFile("tiaokuan", ".pdf");
		Files.write(pdf.toPath(), "%PDF-1.4 clause".getBytes());
		// receiveResult feeds the chooser's reply back as if the user had picked the file, with
		// the file's uri as data.
		shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
		// The label changes only after the upload reply, so the later fields are typed once the
		// file is stored.
		waitFor(() -> text(add.getWindow().getDecorView(), R.id.upload_file_text).equals("已上传"));
		type(add, R.id.product_plan_edit, plan);
		type(add, R.id.age_from_edit, "18");
		type(add, R.id.age_to_edit, "60");
		type(add, R.id.money_from_edit, "10");
		type(add, R.id.money_to_edit, "50");
		type(add, R.id.product_describe_edit, "适合家庭用车");
		type(add, R.id.yuji_from_edit, "800");
		type(add, R.id.yuji_to_edit, "3000");
		return add;
	}

	/**
	 * With no products, product_list answers with a failure status, and the list must fall back to
	 * its background drawable.
	 */
	@Test
	public void browseEmptyListShowsBackground() throws Exception {
		IndexActivity index = logInToIndex();
		waitFor(() -> backgroundRes(list(index)) == R.drawable.list_bg);
		// An unreadable reply shows a message instead of a crash.
		brokenServer();
		click(index, R.id.index_liear1);
		waitFor(() -> "网络连接失败".equals(toast()));
	}

	/**
	 * The row texts are the names that product_list resolves from the stored ids through the seed
	 * dictionary and regions.
	 */
	@Test
	public void addedProductShowsInListWithNamesAndDetails() throws Exception {
		IndexActivity index = logInToIndex();
		addProduct(index, "家庭车险计划");
		JSONObject stored = backend.products.get(0);
		assertEquals("[121,122]", stored.getString("ins_xibie"));
		assertEquals("[2]", stored.getString("server_area"));
		assertTrue(backend.files.keySet().stream().anyMatch(f -> f.endsWith(".pdf")));
		reload(index, 1);
		View row = row(index, 0);
		assertEquals("太平洋保险", text(row, R.id.p_companyName_text));
		assertEquals("湖南", text(row, R.id.p_area_text));
		assertEquals("司机", text(row, R.id.p_professional_text));
		assertEquals("财产保险", text(row, R.id.p_type_text));
		assertEquals("汽车保险", text(row, R.id.p_types_text));

		row.findViewById(R.id.product_linear_show).performClick();
		Activity item = open(index);
		View v = item.getWindow().getDecorView();
		assertEquals("家庭车险计划", text(v, R.id.plan_text));
		// The app joins ins_xibie_list itself with commas, while tese_server_str arrives already
		// joined with 、 by Backend.join. 等待审核 matches the state 0 that product_save sets.
		assertEquals("轮胎保险,划痕保险", text(v, R.id.xibie_text));
		assertEquals("18岁~60岁", text(v, R.id.age_text));
		assertEquals("道路救援、代步车", text(v, R.id.tese_text));
		assertEquals("等待审核", text(v, R.id.shenhe_text));
		assertTrue(text(v, R.id.tiaokuanUrl_text).endsWith(".pdf"));
	}

	/**
	 * The form must stay open after the refused save and finish only after the resent one, which
	 * is when the product reaches the backend.
	 */
	@Test
	public void aRefusedSaveCanBeRetried() throws Exception {
		IndexActivity index = logInToIndex();
		ProductAdd_Activity add = fillProduct(index, "重试计划");
		refusedThenResent(add, R.id.productSave_btn);
		waitFor(add::isFinishing);
		assertEquals("重试计划", backend.products.get(0).getString("name"));
	}

	/**
	 * The edit form is filled from get_product, so the wait on company_text guards the assertions
	 * below. Ticking 不限 in the area picker stores server_area as an empty string. The untouched
	 * fields keep what fillProduct chose, such as server_work 152, and tese_server comes back as
	 * an array of id strings.
	 */
	@Test
	public void editChangesTheProduct() throws Exception {
		IndexActivity index = logInToIndex();
		addProduct(index, "旧计划");
		reload(index, 1);
		row(index, 0).findViewById(R.id.p_edit_text).performClick();
		ProductEdit_Activity edit = open(index);
		waitFor(() -> text(edit.getWindow().getDecorView(), R.id.company_text).equals("太平洋保险"));
		assertEquals("旧计划", text(edit.getWindow().getDecorView(), R.id.product_plan_edit));
		assertEquals("车险条款", text(edit.getWindow().getDecorView(), R.id.tiaokuan_edit));
		assertEquals("道路救援、代步车", text(edit.getWindow().getDecorView(), R.id.tese_bazhang_text));
		click(edit, R.id.productAdd_text);
		ListActivity area = open(edit);
		click(area, R.id.base_buxian_checkbox);
		click(area, R.id.BaseArea_return);
		finishInto(edit, area);
		assertEquals("不限", text(edit.getWindow().getDecorView(), R.id.productAdd_text));
		type(edit, R.id.product_plan_edit, "新计划");
		type(edit, R.id.money_to_edit, "80");
		click(edit, R.id.productSave_btn);
		waitFor(edit::isFinishing);
		reload(index, 1);
		assertEquals("新计划", text(row(index, 0), R.id.p_plan_text));
		assertEquals("80", backend.products.get(0).getString("server_price_end"));
		assertEquals("152", backend.products.get(0).getString("server_work"));
		assertEquals("[\"131\",\"132\"]", backend.products.get(0).getString("tese_server"));
		assertEquals("", backend.products.get(0).getString("server_area"));
	}

	@Test
	public void editOpensAProductWithoutTypeOrCompany() throws Exception {
		IndexActivity index = logInToIndex();
		Backend.User u = backend.users.values().iterator().next();
		JSONObject p = new JSONObject().put("id", "900").put("mid", u.uid).put("state", "1").put("add_time", "1700000000")
				.put("shenhe_remark", "").put("shenhe_time", "");
		// get_product and product_list read each field with getString, which throws on a missing
		// key. So every name in PRODUCT_FIELDS is set to an empty string before name and the two
		// arrays are filled in. An empty server_area must show as 不限.
		for (String f : Backend.PRODUCT_FIELDS) {
			p.put(f, "");
		}
		backend.products.add(p.put("name", "简单计划").put("ins_xibie", "[]").put("tese_server", "[]"));
		reload(index, 1);
		row(index, 0).findViewById(R.id.p_edit_text).performClick();
		ProductEdit_Activity edit = open(index);
		waitFor(() -> text(edit.getWindow().getDecorView(), R.id.product_plan_edit).equals("简单计划"));
		assertEquals("不限", text(edit.getWindow().getDecorView(), R.id.productAdd_text));

		// With the connection lost, opening the product shows the failure instead of crashing.
		backend.stop();
		// With the server stopped, the edit screen's load fails, and the toast only needs to begin
		// with the network message.
		row(index, 0).findViewById(R.id.p_edit_text).performClick();
		open(index);
		waitFor(() -> toast().startsWith("网络连接失败"));
	}

	/**
	 * The confirmation's positive button runs del_product, which removes the row from
	 * backend.products; the toast text matches that reply's info.
	 */
	@Test
	public void deleteRemovesTheProduct() throws Exception {
		IndexActivity index = logInToIndex();
		addProduct(index, "要删除的计划");
		reload(index, 1);
		row(index, 0).findViewById(R.id.p_delete_text).performClick();
		assertEquals("确认删除吗？", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(toast()));
		assertTrue(backend.products.isEmpty());
	}

	/**
	 * Trace: the eleven products are added as 计划1 to 计划11. page() lists them newest first, so page
	 * 1 of ten holds 计划11 down to 计划2. nextpage then fetches page 2, which holds only 计划1, and
	 * appends it as row 10.
	 */
	@Test
	public void moreLoadsTheNextPage() throws Exception {
		IndexActivity index = logInToIndex();
		Backend.User u = backend.users.values().iterator().next();
		for (int i = 1; i <= 11; i++) {
			JSONObject p = new JSONObject().put("id", String.valueOf(1000 + i)).put("mid", u.uid).put("state", "0")
					.put("add_time", "1700000000").put("shenhe_remark", "").put("shenhe_time", "");
			for (String f : Backend.PRODUCT_FIELDS) {
				p.put(f, "");
			}
			backend.products.add(p.put("name", "计划" + i));
		}
		reload(index, 10);
		assertEquals("计划11", text(row(index, 0), R.id.p_plan_text));
		assertEquals(View.VISIBLE, index.findViewById(R.id.nextpage).getVisibility());
		click(index, R.id.nextpage);
		waitFor(() -> list(index).getAdapter().getCount() == 11);
		assertEquals("计划1", text(row(index, 10), R.id.p_plan_text));
	}

	/**
	 * Only type and class are picked, yet one press of save must raise all four toasts together.
	 * The plan is empty, 50 to 50 is refused as an amount range, 900 to 100 runs backwards, and 60
	 * repeated characters draw the description-length message.
	 */
	@Test
	public void addFormChecksPlanRangesAndDescription() throws Exception {
		IndexActivity index = logInToIndex();
		click(index, R.id.product_add_btn);
		ProductAdd_Activity add = open(index);
		type(add, R.id.money_from_edit, "50");
		type(add, R.id.money_to_edit, "50");
		type(add, R.id.yuji_from_edit, "900");
		type(add, R.id.yuji_to_edit, "100");
		type(add, R.id.product_describe_edit, "很".repeat(60));
		// A ticked row that is built again shows as ticked.
		pick(add, R.id.type_text, R.id.type_listview, 0);
		pick(add, R.id.types_text, R.id.type_listview, 0);
		click(add, R.id.product_text);
		ListActivity xibie = open(add);
		tick(xibie, 0);
		ListView rows = xibie.getListView();
		assertTrue(((android.widget.CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.base_checkbox)).isChecked());
		click(add, R.id.productSave_btn);
		assertTrue(ShadowToast.showedToast("保障计划不能为空"));
		assertTrue(ShadowToast.showedToast("保障额度区间不正确"));
		assertTrue(ShadowToast.showedToast("预计保费区间不正确"));
		assertTrue(ShadowToast.showedToast("产品描述字数不能超过60字"));
		settle();
		// Nothing reached backend.products and no screen was started, so the checks stop the save
		// before any request.
		assertTrue(backend.products.isEmpty());
		assertNull(shadowOf(add).getNextStartedActivity());
	}
}
