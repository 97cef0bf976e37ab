/*
 * Tests the case-sharing tab against the in-process Backend. Each test first calls barTab, which
 * creates and logs in a fresh account and opens the tab, then drives the list, the editor, the
 * delete dialog or the reply screen, and checks both the screens and backend.anli. Rows are seeded
 * straight into backend.anli, and the app only sees them on its next fetch, so tests click the tab
 * again after seeding. The list shows rows in reverse of seeding order and shows five before the
 * next-page button loads the rest.
 */
package com.ws.iokcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.other.Bar_Edit_Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Backend;

public class BarTest extends AppTestBase {

	/**
	 * Set by barTab and null before it; seed stamps its uid as each row's mid.
	 */
	Backend.User user;

	/**
	 * The account must exist in the backend before logIn sends the pair; settle lets the tab's
	 * first list reply arrive before the test goes on.
	 */
	IndexActivity barTab() throws Exception {
		user = backend.account("13500000001", "secret1");
		IndexActivity index = (IndexActivity) logIn("13500000001", "secret1");
		click(index, R.id.index_liear3);
		settle();
		return index;
	}

	static ListView list(Activity index) {
		return (ListView) index.findViewById(R.id.anli_listview);
	}

	/**
	 * Builds a fresh row view from the adapter rather than reading a laid-out child, so any row
	 * can be read whether or not the ListView has drawn it.
	 */
	static String rowText(Activity index, int n, int id) {
		ListView list = list(index);
		return ((TextView) list.getAdapter().getView(n, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Adds rows with ids 501 to 500+n, titles 案例1 to 案例n and contents 内容1 to 内容n; seed(2), for
	 * example, gives ids 501 and 502.
	 */
	void seed(int n) throws Exception {
		for (int i = 1; i <= n; i++) {
			backend.anli.add(new JSONObject().put("id", String.valueOf(500 + i)).put("mid", user.uid)
					.put("title", "案例" + i).put("anli_ku", "内容" + i).put("addtime", "2026-12-01 10:00"));
		}
	}

	@Test
	public void browseCasesPageByPage() throws Exception {
		IndexActivity index = barTab();
		// Waits for the list's background resource before seeding, so the first, empty fetch is
		// handled and cannot land after the seeded one.
		waitFor(() -> backgroundRes(list(index)) == R.drawable.anli_bgss);
		seed(7);
		click(index, R.id.index_liear3);
		// Seven rows are seeded but only five show, and row 0 holds the seventh seeded title.
		waitFor(() -> list(index).getAdapter() != null && list(index).getAdapter().getCount() == 5);
		assertEquals("案例7", rowText(index, 0, R.id.anli_item_title));
		assertEquals(View.VISIBLE, index.findViewById(R.id.bar_nextpage).getVisibility());
		click(index, R.id.bar_nextpage);
		// After the next page the count is 5 + 2 = 7, and the last row, index 6, is the first one
		// seeded.
		waitFor(() -> list(index).getAdapter().getCount() == 7);
		assertEquals("内容1", rowText(index, 6, R.id.anli_content));
	}

	@Test
	public void postACaseThatThenShows() throws Exception {
		IndexActivity index = barTab();
		click(index, R.id.bar_edit);
		Bar_Edit_Activity edit = open(index);
		type(edit, R.id.anliTitle_edit, "理赔经验");
		type(edit, R.id.edit_text, "出险后及时报案");
		// With the limit of 100 characters checked below, the 7-character content leaves 100 - 7 =
		// 93.
		assertEquals("93", ((TextView) edit.findViewById(R.id.anli_number)).getText().toString());
		// A garbled reply is refused without a crash, and the same entry can be sent again.
		refusedThenResent(edit, R.id.edit_btn);
		waitFor(edit::isFinishing);
		assertEquals("发表成功", toast());
		click(index, R.id.index_liear3);
		// Clicking the tab again refetches, and the one posted case is the only row.
		waitFor(() -> list(index).getAdapter() != null && list(index).getAdapter().getCount() == 1);
		assertEquals("理赔经验", rowText(index, 0, R.id.anli_item_title));
		assertEquals("出险后及时报案", rowText(index, 0, R.id.anli_content));
	}

	@Test
	public void deleteACase() throws Exception {
		IndexActivity index = barTab();
		seed(2);
		click(index, R.id.index_liear3);
		waitFor(() -> list(index).getAdapter() != null && list(index).getAdapter().getCount() == 2);
		ListView list = list(index);
		// Row 0 is 案例2 because rows run in reverse, so after the confirmed delete only 案例1
		// remains.
		list.getAdapter().getView(0, null, list).findViewById(R.id.anli_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "删除成功".equals(toast()));
		click(index, R.id.index_liear3);
		waitFor(() -> list(index).getAdapter() != null && list(index).getAdapter().getCount() == 1);
		assertEquals("案例1", rowText(index, 0, R.id.anli_item_title));
	}

	@Test
	public void replyShowsUnderTheMessage() throws Exception {
		IndexActivity index = barTab();
		click(index, R.id.liuyan_linear);
		Activity liuyan = open(index);
		click(liuyan, R.id.bar_replay);
		Activity replay = open(liuyan);
		type(replay, R.id.replay_edit, "谢谢分享");
		click(replay, R.id.replay_btn);
		// The reply screen's result is handed back to the message screen, which then shows the
		// text under the message.
		finishInto(liuyan, replay);
		assertEquals("谢谢分享", ((TextView) liuyan.findViewById(R.id.liuyan_replay)).getText().toString());
	}

	@Test
	public void postChecksTitleAndContent() throws Exception {
		IndexActivity index = barTab();
		click(index, R.id.bar_edit);
		Bar_Edit_Activity edit = open(index);
		// One click with both fields empty shows both toasts, so every failed check is reported.
		click(edit, R.id.edit_btn);
		assertTrue(ShadowToast.showedToast("标题不能为空！"));
		assertTrue(ShadowToast.showedToast("内容不能为空！"));
		type(edit, R.id.anliTitle_edit, "标".repeat(21));
		type(edit, R.id.edit_text, "内容");
		click(edit, R.id.edit_btn);
		assertTrue(ShadowToast.showedToast("标题必须少于20字！"));
		// At 100 characters the box takes no more, but stays open for deleting.
		type(edit, R.id.edit_text, "字".repeat(100));
		assertTrue(edit.findViewById(R.id.edit_text).isEnabled());
		// Setting 101 characters keeps 100, so the box cuts input at its limit.
		type(edit, R.id.edit_text, "字".repeat(101));
		assertEquals(100, text(edit, R.id.edit_text).length());
		settle();
		// None of the refused attempts reached the backend.
		assertTrue(backend.anli.isEmpty());
	}
}
