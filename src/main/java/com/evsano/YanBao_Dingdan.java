/*
 * Shows a paged list of orders fetched from the server, filtered by two status codes that the user
 * picks from two popup menus. Each fetch runs on a QueryDingdan_Thread that posts the JSON reply
 * to handler, which appends the parsed rows to the shared p_list and rebinds ShowData_adapter to
 * the ListView. The filter strings shenhes and zhifus and the page counter p are shared state. A
 * filter change resets p to 1 and clears p_list before starting a new fetch, and a next-page click
 * increments p and fetches more rows for the same filters. The popup menus dim the window while
 * open, and every path that closes them sets the alpha back to 1.
 */
package com.evsano;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.other.YanBao1Activity;
import com.util.Url;
import com.ws.iokcar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the header controls and for the rows inside both popups; onClick
 * tells them apart by view id.
 */
public class YanBao_Dingdan extends Activity implements View.OnClickListener {
	ListView yanbao_listview;
	LinearLayout yanbao_dingdan_return, yanbao_add_linear, all_state_linear,
			dingdan_all_linear;
	private TextView nextpage_button;

	// 当前页码与每页条数
	int p = 1, page_size = 10;
	/**
	 * Created in onCreate and dismissed by the handler when it gets status "1", "0" or "-1"; no
	 * other code dismisses it.
	 */
	ProgressDialog progressDialog;
	/**
	 * machine_code holds the device's ANDROID_ID and is sent, encoded, as auth_code on every
	 * request; brand_data is only forwarded to YanBao1Activity.
	 */
	String machine_code, brand_data;
	String type_sql, baoxiu_qudao_sql, zhibao_lic_sql, zhibao_year_sql,
			product_class_sql, yanabo_type_sql, baoyang_customer_sql,
			yanbao_product_type_sql, sale_way_sql, yanbao_customer_sql;

	/**
	 * Holds the one-based row number shown by the row getView last built; it is shared by all
	 * rows.
	 */
	String number = "";
	/**
	 * Holds the bean readarray is filling; after a parse it still points at the last element
	 * added.
	 */
	YanBaoDingdan yanbaodingdan = null;
	/**
	 * The one list behind the adapter: the handler appends each page to it, and filter changes
	 * clear it. getCount and getItem read this field directly.
	 */
	ArrayList<YanBaoDingdan> p_list = new ArrayList<YanBaoDingdan>();
	/**
	 * A single PopupWindow serves both menus, so opening one replaces the other's content view.
	 */
	PopupWindow popupWindow = new PopupWindow();
	View contentView_shenhe, contentView_zhifu;
	LinearLayout shenhe_ing, shenhe_success, shenhe_fail, zhifu_no, zhifu_ing,
			zhifu_success, zhifu_fail;
	TextView dingdan_shenhe, dingdan_zhifu;
	/**
	 * The current filters; each fetch sends them as state and zf_state, and the handler compares
	 * them to the filters stored in a reply. Both start as "99", and picking a row in one menu
	 * sets the other filter back to "99".
	 */
	String shenhes = "99", zhifus = "99";
	/**
	 * Becomes "yes" on the first next-page click and is never set back, so from then on a status
	 * "0" reply shows a toast instead of the empty-list background.
	 */
	String onclick = "no";
	/**
	 * Scratch fields that getView overwrites for each row; a label keeps its previous row's value
	 * when a code has no mapping.
	 */
	String shenhe, shenhe_state, zhifu_state, zhifu, admin_remark, addtime,
			time;
	/**
	 * Rebuilt by the handler on every successful page; until the first success it stays null,
	 * which is why the filter cases check it before notifying.
	 */
	private ShowData_adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanbao_dingdan);
		// Indeterminate and not cancelable, so it stays on screen until a reply arrives.
		progressDialog = ProgressDialog.show(YanBao_Dingdan.this, "Loading......",
				"正在加载，请稍后", true, false);
		machine_code = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		initView();
		QueryDingdan_Thread t = new QueryDingdan_Thread(shenhes, zhifus);
		t.start(); 
	}

	/**
	 * Returns true when every character is a digit, so an empty string also returns true; for
	 * example "0" gives true and "[{...}]" gives false at '['. It prints each character it checks.
	 */
	public static boolean isNumeric(String str) {
		for (int i = 0; i < str.length(); i++) {
			System.out.println(str.charAt(i));
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public void initView() {
		yanbao_listview = (ListView) findViewById(R.id.yanbao_listview);
		getIntent();
		yanbao_dingdan_return = (LinearLayout) findViewById(R.id.yanbao_dingdan_return);
		yanbao_dingdan_return.setOnClickListener(this);
		yanbao_add_linear = (LinearLayout) findViewById(R.id.yanbao_add_linear);
		yanbao_add_linear.setOnClickListener(this);
		nextpage_button = (TextView) findViewById(R.id.yanbao_nextpage);
		// Next-page clicks go to a separate listener so they don't go through the filter switch in
		// onClick.
		ButtonClick btnclick = new ButtonClick();
		nextpage_button.setOnClickListener(btnclick);
		dingdan_all_linear=(LinearLayout) findViewById(R.id.dingdan_all_linear);
		all_state_linear=(LinearLayout) findViewById(R.id.all_state_linear);
		dingdan_shenhe = (TextView) findViewById(R.id.dingdan_shenhe);
		dingdan_shenhe.setOnClickListener(this);
		dingdan_zhifu = (TextView) findViewById(R.id.dingdan_zhifu);
		dingdan_zhifu.setOnClickListener(this);
	}

	/**
	 * Builds one bean per array element from a fixed set of keys and appends it to p_list.
	 * getString throws when a key is missing, so that element is skipped: the add comes after
	 * every setter and is never reached. It returns the bean left in yanbaodingdan, which for an
	 * empty array is the value from before the call.
	 */
	public YanBaoDingdan readarray(JSONArray array) {
		for (int i = 0; i < array.length(); i++) {
			try {
				yanbaodingdan = new YanBaoDingdan();
				JSONObject obj = array.getJSONObject(i);
				yanbaodingdan.setIs_fapiao(obj.getString("is_fapiao"));
				yanbaodingdan.setRemark(obj.getString("remark"));
				yanbaodingdan.setAdmin_time(obj.getString("admin_time"));
				yanbaodingdan.setXiaoshou_user(obj.getString("xiaoshou_user"));
				yanbaodingdan.setTel(obj.getString("tel"));
				yanbaodingdan.setXinshi_card_img(obj
						.getString("xinshi_card_img"));
				yanbaodingdan.setZhifu_sn(obj.getString("zhifu_sn"));
				yanbaodingdan.setOrder_price(obj.getString("order_price"));
				yanbaodingdan.setNew_car_price_code(obj
						.getString("new_car_price_code"));
				yanbaodingdan.setCar_code(obj.getString("car_code"));
				yanbaodingdan.setDriving_type(obj.getString("driving_type"));
				yanbaodingdan.setCar_type(obj.getString("car_type"));
				yanbaodingdan.setAddtime(obj.getString("addtime"));
				yanbaodingdan.setXiaoshou_time(obj.getString("xiaoshou_time"));
				yanbaodingdan.setProduct_class(obj.getString("product_class"));
				yanbaodingdan.setPapers_type(obj.getString("papers_type"));
				yanbaodingdan.setZhidan_time(obj.getString("zhidan_time"));
				yanbaodingdan.setCruuent_mi(obj.getString("cruuent_mi"));
				yanbaodingdan.setCar_bao_year(obj.getString("car_bao_year"));
				yanbaodingdan.setZhidan_user(obj.getString("zhidan_user"));
				yanbaodingdan.setUser_type(obj.getString("user_type"));
				yanbaodingdan.setZhifu_time(obj.getString("zhifu_time"));
				yanbaodingdan.setMianpei_lichen(obj.getString("mianpei_lichen"));
				yanbaodingdan.setCar_bao_lichen(obj.getString("car_bao_lichen"));
				yanbaodingdan.setCar_price(obj.getString("car_price"));
				yanbaodingdan.setLicheng_img(obj.getString("licheng_img"));
				yanbaodingdan.setWangdian_code(obj.getString("wangdian_code"));
				yanbaodingdan.setAdmin_remark(obj.getString("admin_remark"));
				yanbaodingdan.setEmail(obj.getString("email"));
				yanbaodingdan.setZhizhi_pingzhen(obj
						.getString("zhizhi_pingzhen"));
				yanbaodingdan.setYouji_address(obj.getString("youji_address"));
				yanbaodingdan.setXiaoshou_type(obj.getString("xiaoshou_type"));
				yanbaodingdan.setOutput(obj.getString("output"));
				yanbaodingdan.setMianpeiqi(obj.getString("mianpeiqi"));
				yanbaodingdan.setShenfen_card_img(obj
						.getString("shenfen_card_img"));
				yanbaodingdan.setZip_code(obj.getString("zip_code"));
				yanbaodingdan.setYanbao_type(obj.getString("yanbao_type"));
				yanbaodingdan.setState(obj.getString("state"));
				yanbaodingdan.setCar_brand(obj.getString("car_brand"));
				yanbaodingdan.setAddcar_time(obj.getString("addcar_time"));
				yanbaodingdan.setMianpei_yue(obj.getString("mianpei_yue"));
				yanbaodingdan.setZhifu_user(obj.getString("zhifu_user"));
				yanbaodingdan
						.setShiyong_xinzhi(obj.getString("shiyong_xinzhi"));
				yanbaodingdan.setYongtu(obj.getString("yongtu"));
				yanbaodingdan.setPlate_number(obj.getString("plate_number"));
				yanbaodingdan.setGear_box(obj.getString("gear_box"));
				yanbaodingdan.setId(obj.getString("id"));
				yanbaodingdan
						.setWangdian_name(obj.getString("wangdian_name"));
				yanbaodingdan.setName(obj.getString("name"));
				yanbaodingdan.setPeichang_xiane(obj
						.getString("peichang_xiane"));
				yanbaodingdan.setXiaoshou_end_time(obj
						.getString("xiaoshou_end_time"));
				yanbaodingdan
						.setCar_user_name(obj.getString("car_user_name"));
				yanbaodingdan.setZhifu_price(obj.getString("zhifu_price"));
				yanbaodingdan.setZhifu_state(obj.getString("zhifu_state"));
				yanbaodingdan.setBaoxiu_qudao(obj.getString("baoxiu_qudao"));
				yanbaodingdan.setJiezhi_time(obj.getString("jiezhi_time"));
				yanbaodingdan
						.setNew_car_price(obj.getString("new_car_price"));
				yanbaodingdan
						.setFactory_type(obj.getString("factory_type"));
				yanbaodingdan.setIntake(obj.getString("intake"));
				yanbaodingdan.setBaoxiu_num(obj.getString("baoxiu_num"));
				yanbaodingdan.setZhifu_type(obj.getString("zhifu_type"));
				yanbaodingdan.setXiaoshou_price(obj
						.getString("xiaoshou_price"));
				yanbaodingdan.setAddress(obj.getString("address"));
				yanbaodingdan.setProduct_code(obj.getString("product_code"));
				yanbaodingdan.setJiezhi_lichen(obj.getString("jiezhi_lichen"));
				yanbaodingdan.setAdmin_id(obj.getString("admin_id"));
				yanbaodingdan.setPapers_num(obj.getString("papers_num"));
				yanbaodingdan.setMid(obj.getString("mid"));
				yanbaodingdan.setFapiao_taitou(obj.getString("fapiao_taitou"));
				yanbaodingdan.setEngine_num(obj.getString("engine_num"));
				// Appending rather than replacing is what lets later pages stack below earlier
				// ones.
				p_list.add(yanbaodingdan);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The handler ignores this return value; the rows reach the list through p_list.
		return yanbaodingdan;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Closes this screen without any result.
		case R.id.yanbao_dingdan_return:
			this.finish();
			break;
		// brand_data is forwarded as is and may be null.
		case R.id.yanbao_add_linear:
			Intent intent = new Intent(YanBao_Dingdan.this,
					YanBao1Activity.class);
			intent.putExtra("brand_data", brand_data);
			startActivity(intent);
			break;
		// A fresh layout is inflated on every tap, so initShenhe must run after it to wire up the
		// new rows.
		case R.id.dingdan_shenhe:
			contentView_shenhe = LayoutInflater.from(YanBao_Dingdan.this)
					.inflate(R.layout.pop_shenhe, null);
			// Sizes and offsets are in pixels: this menu is 1020 by 480 and sits 15 px right of
			// the anchor, while the other menu is 640 high and sits 15 px left.
			createPopUpWindow(v, popupWindow, contentView_shenhe, 1020, 480, 15,
					0);
			initShenhe();
			break;
		case R.id.dingdan_zhifu:
			contentView_zhifu = LayoutInflater.from(YanBao_Dingdan.this)
					.inflate(R.layout.pop_zhifu, null);
			createPopUpWindow(v, popupWindow, contentView_zhifu, 1020, 640,
					-15, 0);
			initZhifu();
			break;
		// The six menu rows share one pattern: reset to page 1, clear the old rows, set one filter
		// and set the other to "99", fetch, close the popup and undim the window. The filters are
		// assigned before the thread starts because the handler drops any reply whose filters
		// differ from the current ones.
		case R.id.shenhe_ing:
			p = 1;
			p_list.clear();
			shenhes = "2";
			zhifus = "99";
			QueryDingdan_Thread t_ing = new QueryDingdan_Thread(shenhes, zhifus);
			t_ing.start();
			popupWindow.dismiss();
			// Refreshes the list right away so it shows no rows until the new page arrives.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			// Sets back the 0.7 alpha that createPopUpWindow applied when it opened the popup.
			WindowManager.LayoutParams params_ing = getWindow().getAttributes();
			params_ing.alpha = 1f;
			getWindow().setAttributes(params_ing);
			break;
		case R.id.shenhe_success:
			p = 1;
			p_list.clear();
			shenhes = "3";
			zhifus = "99";
			QueryDingdan_Thread t_suc = new QueryDingdan_Thread(shenhes, zhifus);
			t_suc.start();
			popupWindow.dismiss();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			WindowManager.LayoutParams params_suc = getWindow().getAttributes();
			params_suc.alpha = 1f;
			getWindow().setAttributes(params_suc);
			break;
		case R.id.shenhe_fail:
			p = 1;
			p_list.clear();
			shenhes = "4";
			zhifus = "99";
			QueryDingdan_Thread t_fai = new QueryDingdan_Thread(shenhes, zhifus);
			t_fai.start();
			popupWindow.dismiss();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			WindowManager.LayoutParams params_fai = getWindow().getAttributes();
			params_fai.alpha = 1f;
			getWindow().setAttributes(params_fai);
			break;
		// Same steps as the other rows, except the adapter is notified before the popup is
		// dismissed; the two steps don't depend on each other.
		case R.id.zhifu_no:
			p = 1;
			p_list.clear();
			shenhes = "99";
			zhifus = "4";
			QueryDingdan_Thread t_wei = new QueryDingdan_Thread(shenhes, zhifus);
			t_wei.start();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			popupWindow.dismiss();
			WindowManager.LayoutParams params_wei = getWindow().getAttributes();
			params_wei.alpha = 1f;
			getWindow().setAttributes(params_wei);
			break;
		case R.id.zhifu_ing:
			p = 1;
			p_list.clear();
			shenhes = "99";
			zhifus = "1";
			QueryDingdan_Thread t_zf = new QueryDingdan_Thread(shenhes, zhifus);
			t_zf.start();
			popupWindow.dismiss();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			WindowManager.LayoutParams params_zf = getWindow().getAttributes();
			params_zf.alpha = 1f;
			getWindow().setAttributes(params_zf);
			break;
		case R.id.zhifu_success:
			p = 1;
			p_list.clear();
			shenhes = "99";
			zhifus = "2";
			QueryDingdan_Thread t_zsu = new QueryDingdan_Thread(shenhes, zhifus);
			t_zsu.start();
			popupWindow.dismiss();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			WindowManager.LayoutParams params_zsu = getWindow().getAttributes();
			params_zsu.alpha = 1f;
			getWindow().setAttributes(params_zsu);
			break;
		case R.id.zhifu_fail:
			p = 1;
			p_list.clear();
			shenhes = "99";
			zhifus = "3";
			QueryDingdan_Thread t_zfa = new QueryDingdan_Thread(shenhes, zhifus);
			t_zfa.start();
			popupWindow.dismiss();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			WindowManager.LayoutParams params_zfa = getWindow().getAttributes();
			params_zfa.alpha = 1f;
			getWindow().setAttributes(params_zfa);
			break;
		}
	}

	/**
	 * Looks up the rows in the current contentView_shenhe, so calling it before that view is
	 * inflated would fail with a null pointer.
	 */
	public void initShenhe() {
		shenhe_ing = (LinearLayout) contentView_shenhe
				.findViewById(R.id.shenhe_ing);
		shenhe_ing.setOnClickListener(this);
		shenhe_success = (LinearLayout) contentView_shenhe
				.findViewById(R.id.shenhe_success);
		shenhe_success.setOnClickListener(this);
		shenhe_fail = (LinearLayout) contentView_shenhe
				.findViewById(R.id.shenhe_fail);
		shenhe_fail.setOnClickListener(this);
	}

	/**
	 * Same wiring for the other menu, using contentView_zhifu.
	 */
	public void initZhifu() {
		zhifu_no = (LinearLayout) contentView_zhifu.findViewById(R.id.zhifu_no);
		zhifu_no.setOnClickListener(this);
		zhifu_ing = (LinearLayout) contentView_zhifu
				.findViewById(R.id.zhifu_ing);
		zhifu_ing.setOnClickListener(this);
		zhifu_success = (LinearLayout) contentView_zhifu
				.findViewById(R.id.zhifu_success);
		zhifu_success.setOnClickListener(this);
		zhifu_fail = (LinearLayout) contentView_zhifu
				.findViewById(R.id.zhifu_fail);
		zhifu_fail.setOnClickListener(this);
	}

	/**
	 * Treats the input as seconds since the epoch and formats it in the device's default time
	 * zone; for example "60" becomes 60000 ms. A null or non-numeric string throws
	 * NumberFormatException, which getView's catch absorbs.
	 */
	public static String getStrTime(String cc_time) {
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		long lcc_time = Long.valueOf(cc_time);
		String re_StrTime = sdf.format(new Date(lcc_time * 1000));

		return re_StrTime;
	}

	// 创建按钮的探出栏
	public void createPopUpWindow(View v, PopupWindow popupWindow,
			View layoutView, int width, int height, int xoff, int yoff) {
		// Toggles the shared popup. Size and content are applied before the showing check, so a
		// tap while a popup is open swaps the content and then closes the popup.
		popupWindow.setWidth(width);
		popupWindow.setHeight(height);
		popupWindow.setContentView(layoutView);
		// Opening dims the window to 0.7 alpha, and every path that closes the popup must set it
		// back to 1.
		if (!popupWindow.isShowing()) {
			popupWindow.showAsDropDown(v, xoff, yoff);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 0.7f;
			getWindow().setAttributes(params);
		} else {
			popupWindow.dismiss();
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.alpha = 1f;
			getWindow().setAttributes(params);
		}
	}

	/**
	 * Fetches the next page under the current filters; the new rows append to p_list because the
	 * list is not cleared here.
	 */
	private class ButtonClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.yanbao_nextpage) {
				onclick = "yes";
				// The thread reads p when it runs, not when it is created, so the increment must
				// come before start.
				p++;
				System.out.println("Button---onClick----------p------" + p);
				// A new thread is built for each page because a Thread can be started only once.
				mThreadLoadOrders = null;
				mThreadLoadOrders = new QueryDingdan_Thread(shenhes, zhifus);
				System.out.println("Button-----查看更多按钮------审核--------"
						+ shenhes + "-----------支付---------" + zhifus);
				mThreadLoadOrders.start();
			}
		}
	}

	/**
	 * Runs on the main thread, so it is the only place that parses replies into p_list and touches
	 * the views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A reply to filters that have been changed since its request is dropped, so it
				// is not appended to the rows of the new filters.
				if (!shenhes.equals(msg.getData().getString("shenhes"))
						|| !zhifus.equals(msg.getData().getString("zhifus"))) {
					break;
				}
				String json = msg.obj.toString();
				// status, info and data come from the reply wrapper; status picks one of three
				// branches, and any other value only reaches the logging.
				Regist r = ReadJson.readJsonToMap(json);
				String data = r.getData();
				String info = r.getInfo();
				String status = r.getStatus();
				if (status.equals("1")) {
					yanbao_listview.setBackgroundColor(Color.parseColor("#f1f1f1"));
					progressDialog.dismiss();
					all_state_linear.setVisibility(View.VISIBLE);
					dingdan_all_linear.setBackgroundColor(Color.parseColor("#f1f1f1"));
					// A reply whose data is all digits (or empty) is not parsed, so no rows are
					// added.
					if (!isNumeric(data)) {
						JSONArray array;
						try {
							array = new JSONArray(data);
							readarray(array);
							// A new adapter over the same p_list is bound on each page; its
							// getCount reads p_list, so the list shows every row loaded so far.
							adapter = new ShowData_adapter(YanBao_Dingdan.this, p_list);
							yanbao_listview.setAdapter(adapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Compares the total row count with 10, not with page_size: a first page of
					// exactly 10 rows shows the button. Nothing here hides it again.
					if (p_list.size() == 10) {
						nextpage_button.setVisibility(View.VISIBLE);
						all_state_linear.setVisibility(View.VISIBLE);
						System.out.println("handler-------查看更多--------");
					}
					
				} else if (status.equals("0")) {
					// For status "0" the empty-list background is shown only before any paging;
					// after that the server's info text is shown as a toast.
					progressDialog.dismiss();
					if (onclick.equals("no")) {
						yanbao_listview.setBackgroundResource(R.drawable.yanbao_dingdan_bg);
					} else {
						try {
							Toast.makeText(YanBao_Dingdan.this, info,
										Toast.LENGTH_SHORT).show();
						}catch(Exception e) {
							System.out.println("延保订单--------------try------catch");
						} 
					}
				} else if (status.equals("-1")) {
					// For status "-1" the server's message is shown; the list and the loaded rows
					// stay as they are.
					progressDialog.dismiss();
					Toast.makeText(YanBao_Dingdan.this, info,
							Toast.LENGTH_SHORT).show();
				}
				System.out.println("json---------------" + json);
				System.out.println("data---------------" + data);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Replaced before each start in ButtonClick; the instance created here is never started.
	 */
	private Thread mThreadLoadOrders = new QueryDingdan_Thread(shenhes, zhifus);

	/**
	 * Keeps its own copy of the filters from the time it was built and sends them back with the
	 * reply, so the handler can spot a reply that no longer matches.
	 */
	class QueryDingdan_Thread extends Thread {
		String shenhes;
		String zhifus;

		public QueryDingdan_Thread(String shenhes, String zhifus) {
			this.shenhes = shenhes;
			this.zhifus = zhifus;
		}

		/**
		 * Runs the blocking POST off the main thread and talks to the UI only through handler.
		 */
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			WriteJSON w = new WriteJSON();
			// The device id is written by WriteJSON, encoded by Authcode with a fixed key, and
			// then each '+' is changed to '_'.
			String auth_code_jiami = Authcode.Encode(
					w.WriteJson(machine_code), "AUTHCODE_KEY_PLACEHOLDER").replace("+", "_");
			// The page number goes in the query string, while the filters, auth_code and page size
			// go in the POST body.
			String uri = Url.server_url + "index.php?g=api&m=sales&a=get_yanbao_list&p="+p;
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("state", shenhes));
			parameters.add(new BasicNameValuePair("zf_state", zhifus));
			System.out.println("线程-------------延保订单---------shenhes------------"
					+ shenhes);
			System.out.println("线程-------------延保订单---------zhifus------------"
					+ zhifus);
			parameters.add(new BasicNameValuePair("page_size", page_size+""));
		
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("延保订单列表----------JSON----------" + JSON);
			// A null reply posts nothing, so the handler never runs for this request and the
			// progress dialog keeps showing.
			if (JSON != null) {
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = JSON;
				// The filters go into the message's Bundle so the handler can compare them with
				// the current ones.
				msg.getData().putString("shenhes", shenhes);
				msg.getData().putString("zhifus", zhifus);
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Builds one row per order from p_list; the list passed in is stored, but count, item and view
	 * lookups all use p_list.
	 */
	class ShowData_adapter extends BaseAdapter {
		Context context;
		private ArrayList<YanBaoDingdan> mBaoDingdans = new ArrayList<YanBaoDingdan>();

		public ShowData_adapter(Context context,
				ArrayList<YanBaoDingdan> mBaoDingdans) {
			this.context = context;
			this.mBaoDingdans = mBaoDingdans;
		}

		@Override
		public int getCount() {
			return p_list.size();
		}

		public Object getItem(int position) {
			return p_list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Inflates a new row on every call and does not reuse convertView; the holder lives
			// only for this call.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(context).inflate(
					R.layout.yanbao_dingdan_list, null);
			holder.setYanbao_more_linear((LinearLayout) view
					.findViewById(R.id.yanbao_more_linear));
			holder.setOrderCode_text(((TextView) view
					.findViewById(R.id.orderCode_text)));
			holder.setShenhe_text((TextView) view
					.findViewById(R.id.shenhe_text));
			holder.setCarNumber_text((TextView) view
					.findViewById(R.id.carNumber_text));
			holder.setZhifu_text((TextView) view.findViewById(R.id.zhifu_text));
			holder.setYanabo_time_text((TextView) view
					.findViewById(R.id.yanabo_time_text));
			holder.setYanbao_number((TextView) view
					.findViewById(R.id.yanbao_number));
			try{
			// A null getter result or a bad addtime throws here, and the catch at the end then
			// returns the row with its fields left unset.
			shenhe = p_list.get(position).getState().toString();
			zhifu = p_list.get(position).getZhifu_state().toString();
			System.out.println("订单-----适配器-----审核-----------" + shenhe
					+ "------------zhifu------------" + zhifu);
			admin_remark = p_list.get(position).getAdmin_remark().toString();
			addtime = p_list.get(position).getAddtime().toString();
			time = getStrTime(addtime);
			// Maps state codes "0" to "4" to fixed labels; for "4" a non-empty admin_remark is
			// added in parentheses, for example remark "x" gives the fail label followed by "(x)".
			if (shenhe.equals("0")) {
				shenhe_state = "代理人提交数据";
			} else if (shenhe.equals("1")) {
				shenhe_state = "等待代理人确认信息";
			} else if (shenhe.equals("2")) {
				shenhe_state = "等待审核中";
			} else if (shenhe.equals("3")) {
				shenhe_state = "审核通过";
			} else if (shenhe.equals("4")) {
				shenhe_state = "审核失败";
				if (!admin_remark.equals("")) {
					shenhe_state = "审核失败(" + admin_remark + ")";
				}
			}
			// Maps zhifu_state codes "0" to "3" to labels; any other code leaves the previous
			// row's label in zhifu_state.
			if (zhifu.equals("0")) {
				zhifu_state = "未支付";
			} else if (zhifu.equals("1")) {
				zhifu_state = "支付中";
			} else if (zhifu.equals("2")) {
				zhifu_state = "支付成功";
			} else if (zhifu.equals("3")) {
				zhifu_state = "支付失败";
			}
			holder.getOrderCode_text().setText(
					p_list.get(position).getBaoxiu_num());
			holder.getShenhe_text().setText(shenhe_state);
			holder.getZhifu_text().setText(zhifu_state);
			holder.getYanabo_time_text().setText(time);
			// Each pass assigns the same value, so number ends as position plus one; position 0
			// shows "1".
			for (int i = 0; i < p_list.size(); i++) {
				number = (position + 1) + "";
			}
			holder.getYanbao_number().setText(number);
			holder.getCarNumber_text().setText(
					p_list.get(position).getPlate_number());
			// Each row opens Yanbao_order for its own order id; position is final, so the listener
			// reads the row it was built for.
			holder.getYanbao_more_linear().setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String yanbao_id = p_list.get(position).getId()
									.toString();
							Intent intent = new Intent(YanBao_Dingdan.this,
									Yanbao_order.class);
							intent.putExtra("yanbao_id", yanbao_id);
							System.out.println("1-----订单列表--------yanbao_id------"
									+ yanbao_id);
							startActivity(intent);

						}
					});
			System.out.println("p_list----------审核状态------------"
					+ p_list.get(position).getState());
			}
			catch(Exception e) {
			}
			return view;
		}
	}

	/**
	 * Plain holder for one row's views; getView fills every field except yanbao_delete_text.
	 */
	class ViewHolder {
		TextView orderCode_text, shenhe_text, carNumber_text, zhifu_text,
				yanbao_delete_text, yanabo_time_text, yanbao_number;
		LinearLayout yanbao_more_linear;

		public TextView getYanbao_number() {
			return yanbao_number;
		}

		public void setYanbao_number(TextView yanbao_number) {
			this.yanbao_number = yanbao_number;
		}

		public TextView getYanabo_time_text() {
			return yanabo_time_text;
		}

		public void setYanabo_time_text(TextView yanabo_time_text) {
			this.yanabo_time_text = yanabo_time_text;
		}

		public LinearLayout getYanbao_more_linear() {
			return yanbao_more_linear;
		}

		public void setYanbao_more_linear(LinearLayout yanbao_more_linear) {
			this.yanbao_more_linear = yanbao_more_linear;
		}

		public TextView getYanbao_delete_text() {
			return yanbao_delete_text;
		}

		public void setYanbao_delete_text(TextView yanbao_delete_text) {
			this.yanbao_delete_text = yanbao_delete_text;
		}

		public TextView getOrderCode_text() {
			return orderCode_text;
		}

		public void setOrderCode_text(TextView orderCode_text) {
			this.orderCode_text = orderCode_text;
		}

		public TextView getShenhe_text() {
			return shenhe_text;
		}

		public void setShenhe_text(TextView shenhe_text) {
			this.shenhe_text = shenhe_text;
		}

		public TextView getCarNumber_text() {
			return carNumber_text;
		}

		public void setCarNumber_text(TextView carNumber_text) {
			this.carNumber_text = carNumber_text;
		}

		public TextView getZhifu_text() {
			return zhifu_text;
		}

		public void setZhifu_text(TextView zhifu_text) {
			this.zhifu_text = zhifu_text;
		}
	}
}
