/*
 * Shows one extended-warranty order fetched from the server and lets the user confirm it or send
 * it back for changes. initData reads the intent extras and starts a detail request on a worker
 * thread: "yanbao_data" (via its "id") posts message 5, and "yanbao_id" posts message 4. The
 * main-thread handler parses each reply, fills the TextViews, starts an image download that posts
 * message 0, and sets up the buttons. The change button posts a type "2" request whose reply, case
 * 2, opens the editing screen; the confirm button posts type "1", handled by case 1. Worker
 * threads and the handler share state only through the activity's fields, such as y_id, data4,
 * data5 and shenhe_state.
 */
package com.evsano;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.DownloadImage;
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
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Yanbao_order extends Activity implements OnClickListener {
	LinearLayout dingdanMore_return;
	Button change_btn;
	Button sure_btn;
	/**
	 * Each of these intent extras that is present starts its own detail request. When both are
	 * present, both requests run, and their replies overwrite the same fields in whatever order
	 * they arrive.
	 */
	String yanbao_data, yanbao_id;
	Intent intent;
	/**
	 * data1, data3, data4 and data5 hold the "data" part of the replies handled by cases 1, 3, 4
	 * and 5. data4 and data5 are the raw detail JSON strings, passed on as the "yanbao_data"
	 * extra.
	 */
	String data1, data3, data4, data5;
	/**
	 * Cancelled by case 3 when the query result is "2" or "3".
	 */
	Timer timer;
	/**
	 * The device's ANDROID_ID. It is wrapped by WriteJSON and encoded into the auth_code parameter
	 * of every request.
	 */
	String machine_code;
	ProgressDialog progressDialog;
	/**
	 * shenhe_state is the detail's "state" field; its values "1" to "4" choose the button layout
	 * in initView. zhifu_state is forwarded unchanged to Dingdan_Zhifu.
	 */
	String shenhe_state, zhifu_state;
	/**
	 * Image addresses read from the detail reply. Download_Thread hands each one to DownloadImage.
	 */
	String shenfen_card_img, licheng_img, xinshi_card_img;
	/**
	 * Written on Download_Thread and read on the main thread by case 0, which runs only after all
	 * three are assigned.
	 */
	Bitmap CardImg, LicImg, XingshiImg;
	ImageView y_CardImg, y_LicImg, y_XingshiImg;
	/**
	 * id comes from the "id" of the passed-in yanbao_data. y_id is set only by case 4, from the
	 * fetched detail, so it stays null on the yanbao_data path.
	 */
	String id, y_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yanbao_order);
		// The dialog is indeterminate and cannot be cancelled. A detail response (cases 4 and 5)
		// dismisses it, and one whose status is not "1" also shows its message.
		progressDialog = ProgressDialog.show(this, "Loading......", "正在加载，请稍后",
				true, false);
		// Must follow setContentView, because initData looks up views that exist only once the
		// layout is inflated.
		initData();

	}

	public void initData() {
		dingdanMore_return = (LinearLayout) findViewById(R.id.dingdanMore_return);
		dingdanMore_return.setOnClickListener(this);
		change_btn = (Button) findViewById(R.id.change_btn);
		sure_btn = (Button) findViewById(R.id.sure_btn);
		y_CardImg = (ImageView) findViewById(R.id.y_CardImg);
		y_LicImg = (ImageView) findViewById(R.id.y_LicImg);
		y_XingshiImg = (ImageView) findViewById(R.id.y_XingshiImg);

		machine_code = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		intent = getIntent();
		yanbao_data = intent.getStringExtra("yanbao_data");
		System.out.println("1-----延保订单----------yanbao_data---------" + yanbao_data);
		// If the extra is not valid JSON or has no "id", the exception is printed and no detail
		// request starts for this path.
		if (yanbao_data != null) {
			try {
				JSONObject jsonObject = new JSONObject(yanbao_data);
				id = jsonObject.getString("id");
				System.out.println("2-----延保订单----initview------id---------" + id);
				YanbaoMore_Thread2 t = new YanbaoMore_Thread2();
				t.start();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// This check does not depend on the branch above, so an intent carrying both extras starts
		// two detail requests.
		yanbao_id = intent.getStringExtra("yanbao_id");
		System.out.println("2-----订单详情---initview-----yanbao_id------" + yanbao_id);

		// This null check is the precondition YanbaoMore_Thread relies on: it always sends
		// yanbao_id as "id".
		if (yanbao_id != null) {
			YanbaoMore_Thread t = new YanbaoMore_Thread();
			t.start();
		}
	}

	// 图片下载
	class Download_Thread extends Thread {

		/**
		 * Runs off the main thread because DowmImg loads the images. The three images are fetched
		 * one after another.
		 */
		@Override
		public void run() {
			DownloadImage card_image = new DownloadImage(shenfen_card_img);
			CardImg = card_image.DowmImg();

			DownloadImage lic_image = new DownloadImage(licheng_img);
			LicImg = lic_image.DowmImg();

			DownloadImage xingshi_image = new DownloadImage(xinshi_card_img);
			XingshiImg = xingshi_image.DowmImg();

			// Sent only after all three bitmap fields are assigned, so case 0 always sets a
			// complete set, any of which may be whatever DowmImg returned.
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * Called after every case 5 reply. It attaches this activity as listener to both buttons but
	 * changes neither their text nor their visibility, so they keep their layout defaults.
	 */
	public void initView2() {

		change_btn.setOnClickListener(this);

		sure_btn.setOnClickListener(this);
	}

	/**
	 * Needs a non-null shenhe_state; case 4 checks this before calling. Net effect per state: "1"
	 * shows both buttons, whose clicks go to onClick. "2" and "3" hide change_btn and point
	 * sure_btn at the review or payment screen. "4" relabels change_btn and hides sure_btn. Any
	 * other value hides change_btn and leaves sure_btn as it was.
	 */
	public void initView() {

		if (shenhe_state.equals("1")) {
			change_btn.setOnClickListener(this);
			change_btn.setVisibility(View.VISIBLE);
			sure_btn.setOnClickListener(this);
			sure_btn.setVisibility(View.VISIBLE);
		}

		// For every state except "4", this hides change_btn. That is why the "1" branch below
		// makes it visible again.
		if (shenhe_state.equals("4")) {
			change_btn.setText("审核失败，请修改信息");
			change_btn.setOnClickListener(this);
		} else {
			change_btn.setVisibility(View.GONE);
		}

		// Looks up the same view again, so the field still refers to the confirm button.
		sure_btn = (Button) findViewById(R.id.sure_btn);

		if (shenhe_state.equals("1")) {
			change_btn.setOnClickListener(this);
			change_btn.setVisibility(View.VISIBLE);
			sure_btn.setOnClickListener(this);
			sure_btn.setVisibility(View.VISIBLE);

		} else if (shenhe_state.equals("2")) {
			sure_btn.setText("查看审核状态");
			// Replaces the onClick(this) listener, so in this state tapping the button opens the
			// review screen instead of posting a confirm request.
			sure_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(Yanbao_order.this,
							Dingdan_Shenhe.class);
					// Sends the same extra keys that case 1 uses, but with the order id and the
					// case 4 detail instead of a fresh confirm reply.
					intent.putExtra("data1", y_id);
					intent.putExtra("yanbao_data", data4);
					startActivity(intent);

				}
			});

		} else if (shenhe_state.equals("3")) {
			sure_btn.setText("查看支付状态");
			sure_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(
							Yanbao_order.this,
							Dingdan_Zhifu.class);
					// Only this state attaches the payment screen, which receives the stored
					// payment state and the order id.
					intent.putExtra("zhifu_state", zhifu_state);
					intent.putExtra("y_id", y_id);
					startActivity(intent);

				}
			});

		} else if (shenhe_state.equals("4")) {
			sure_btn.setVisibility(View.GONE);

		}

	}

	/**
	 * The int is widened to milliseconds since the epoch and formatted in the default time zone,
	 * with Chinese year, month and day markers. For example, 0 becomes 1970年01月01日 under UTC.
	 * Values above about 24.8 days of milliseconds cannot fit in an int.
	 */
	public static String getDateToString(int time) {
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		return sf.format(d);
	}

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper. Every view change made from worker-thread results goes through this handler.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			Regist regist;
			String json;
			// 刷新控件

			switch (msg.what) {
			// Sets the bitmaps loaded by Download_Thread.
			case 0:
				y_CardImg.setImageBitmap(CardImg);
				y_LicImg.setImageBitmap(LicImg);
				y_XingshiImg.setImageBitmap(XingshiImg);
				break;

			// Result of the confirm request (type 1). On status "1" it opens the review screen
			// with the returned data and with data5, or data4 while data5 is unset. Any other
			// status shows the server's info text.
			case 1:
				json = msg.obj.toString();// 获取服务器返回的JSON

				// Splits the reply into status, info and data; the status string decides the
				// branch below.
				regist = ReadJson.readJsonToMap(json);

				String status1 = regist.getStatus();
				String info1 = regist.getInfo();
				data1 = regist.getData();

				if (status1.equals("1")) { // 连接成功
					Intent intent = new Intent(Yanbao_order.this,
							Dingdan_Shenhe.class);
					intent.putExtra("data1", data1);
					intent.putExtra("yanbao_data", data5 != null ? data5 : data4);
					startActivity(intent);

				} else {

					Toast.makeText(Yanbao_order.this, info1,
							Toast.LENGTH_LONG).show();

				}
				break;

			// Result of the modify request (type "2"). On status "1" it opens the editing screen
			// in type "1" mode and closes this screen. Otherwise it shows the server's info text.
			case 2:

				Regist regist2;
				String json2;
				json2 = msg.obj.toString();// 获取服务器返回的JSON

				regist2 = ReadJson.readJsonToMap(json2);
				String status2 = regist2.getStatus();
				String info2 = regist2.getInfo();
				if (status2.equals("1")) { // 连接成功
					Intent intent = new Intent(Yanbao_order.this,
							YanBao1Activity.class);

					// A non-null y_id means case 4 ran, that is, the yanbao_id path. That path's
					// detail is in data4, and the yanbao_data path's detail is in data5 with id.
					if (y_id != null) {
						intent.putExtra("yanbao_data", data4);
						intent.putExtra("id", y_id);
						intent.putExtra("type", "1");
						System.out.println("延保订单(y_id)------id----------"
								+ y_id + "--------type------1");
					} else {
						intent.putExtra("yanbao_data", data5);
						intent.putExtra("id", id);
						intent.putExtra("type", "1");
						System.out.println("延保订单------id----------"
								+ id + "--------type------1");
					}
					startActivity(intent);
					// Removes this screen from the back stack, so going back from the editing
					// screen does not return to the stale order view.
					finish();

				} else {

					Toast.makeText(Yanbao_order.this, info2,
							Toast.LENGTH_LONG).show();

				}
				break;

			// Result of an order query. Its data field holds "1" to "4", and every branch toasts
			// the server's info text.
			case 3:

				Regist regist3;
				String json3;
				json3 = msg.obj.toString();// 获取服务器返回的JSON

				regist3 = ReadJson.readJsonToMap(json3);
				String status3 = regist3.getStatus();
				String info3 = regist3.getInfo();
				data3 = regist3.getData();

				System.out.print("订单查询--------data3------" + data3);

				if (status3.equals("1")) { // 连接成功

					if (data3.equals("1")) {
					
						Toast.makeText(Yanbao_order.this, info3,
								Toast.LENGTH_LONG).show();
					}

					// Results "2" and "3" stop the timer; results "1" and "4" leave it running.
					if (data3.equals("2")) {
						timer.cancel();

						Toast.makeText(Yanbao_order.this, info3,
								Toast.LENGTH_LONG).show();

						
					}

					if (data3.equals("3")) {

						timer.cancel();

						// Result "3" also opens the Paying screen before showing its toast.
						Intent intent = new Intent(Yanbao_order.this,

						Paying.class);

						startActivity(intent);

						Toast.makeText(Yanbao_order.this, info3,
								Toast.LENGTH_LONG).show();

						
					}
					if (data3.equals("4")) {

						Toast.makeText(Yanbao_order.this, info3,
								Toast.LENGTH_LONG).show();

					}

				} else {

					Toast.makeText(Yanbao_order.this, info3,
							Toast.LENGTH_LONG).show();

				}

				break;

			// Reply to the yanbao_id detail request. On status "1" it parses data4, fills every
			// detail view and starts the image download. A failed status dismisses the dialog and
			// shows the server's info text.
			case 4:

				// 详情
				Regist regist4;
				String json4;
				json4 = msg.obj.toString();// 获取服务器返回的JSON
				System.out.println("4----JSON----------" + json4);
				regist4 = ReadJson.readJsonToMap(json4);
				// Assigned before the status check, so even a failed reply replaces data4.
				data4 = regist4.getData();
				String status4 = regist4.getStatus();
				if (status4.equals("1")) { // 连接成功

					progressDialog.dismiss();

					try {
						JSONObject jsonObject = new JSONObject(data4);

						// Read first, so y_id is kept even if a later getString throws.
						y_id = jsonObject.getString("id");
						String is_fapiao = jsonObject.getString("is_fapiao");
						String remark = jsonObject.getString("remark");
						// An empty remark shows the "无" placeholder.
						if (remark.equals("")) {
							remark = "无";
						}
						String xiaoshou_user = jsonObject
								.getString("xiaoshou_user");
						String tel = jsonObject.getString("tel");
						// JSONObject.getString throws JSONException when the key is missing. These
						// discarded reads therefore require their keys, and a missing one skips
						// everything after it, including the image download.
						jsonObject.getString("order_price");
						jsonObject.getString("new_car_price_code");
						String car_code = jsonObject.getString("car_code");
						String driving_type = jsonObject
								.getString("driving_type");
						String car_type = jsonObject.getString("car_type");
						jsonObject.getString("addtime");
						jsonObject.getString("xiaoshou_time");
						String product_class = jsonObject
								.getString("product_class");
						String papers_type = jsonObject
								.getString("papers_type");
						jsonObject.getString("zhidan_time");
						String cruuent_mi = jsonObject.getString("cruuent_mi");
						String car_bao_year = jsonObject
								.getString("car_bao_year");
						String user_type = jsonObject.getString("user_type");
						jsonObject.getString("mianpei_lichen");
						String car_price = jsonObject.getString("car_price");
						String car_bao_lichen = jsonObject
								.getString("car_bao_lichen");
						String email = jsonObject.getString("email");
						String zhizhi_pingzhen = jsonObject
								.getString("zhizhi_pingzhen");
						String xiaoshou_type = jsonObject
								.getString("xiaoshou_type");
						String output = jsonObject.getString("output");
						String mianpeiqi = jsonObject.getString("mianpeiqi");
						String zip_code = jsonObject.getString("zip_code");
						String yanbao_type = jsonObject
								.getString("yanbao_type");
						String car_brand = jsonObject.getString("car_brand");
						String addcar_time = jsonObject
								.getString("addcar_time");
						jsonObject.getString("mianpei_yue");
						String shiyong_xinzhi = jsonObject
								.getString("shiyong_xinzhi");
						String plate_number = jsonObject
								.getString("plate_number");
						String gear_box = jsonObject.getString("gear_box");
						String name = jsonObject.getString("name");
						jsonObject.getString("peichang_xiane");
						jsonObject.getString("xiaoshou_end_time");
						String car_user_name = jsonObject
								.getString("car_user_name");
						String baoxiu_qudao = jsonObject
								.getString("baoxiu_qudao");
						// The key has a "_str" suffix that the variable name does not carry.
						String jiezhi_time = jsonObject
								.getString("jiezhi_time_str");
						String new_car_price = jsonObject
								.getString("new_car_price");
						String factory_type = jsonObject
								.getString("factory_type");
						if (factory_type.equals("")) {
							factory_type = "无";
						}
						String intake = jsonObject.getString("intake");
						String baoxiu_num = jsonObject.getString("baoxiu_num");
						String xiaoshou_price = jsonObject
								.getString("xiaoshou_price");
						String address = jsonObject.getString("address");
						String product_code = jsonObject
								.getString("product_code");
						String jiezhi_lichen = jsonObject
								.getString("jiezhi_lichen");
						jsonObject.getString("mid");
						String papers_num = jsonObject.getString("papers_num");
						String engine_num = jsonObject.getString("engine_num");
						// Read late in the parse. If an earlier key is missing, shenhe_state keeps
						// its previous value, null on the first reply, and the check below then
						// skips initView.
						shenhe_state = jsonObject.getString("state");
						zhifu_state = jsonObject.getString("zhifu_state");
						System.out.println("+++++++state------------" + shenhe_state);
						System.out.println("+++++++zhifu_state------------" + zhifu_state);

						// 销售信息

						TextView y_Customername = (TextView) findViewById(R.id.y_Customername);
						y_Customername.setText(name);
						TextView y_Customerxz = (TextView) findViewById(R.id.y_Customerxz);
						y_Customerxz.setText(user_type);

						TextView y_ZhegnjianType = (TextView) findViewById(R.id.y_ZhegnjianType);
						y_ZhegnjianType.setText(papers_type);

						TextView y_ZhegnjianNumber = (TextView) findViewById(R.id.y_ZhegnjianNumber);
						y_ZhegnjianNumber.setText(papers_num);

						TextView y_TelephoneNumber = (TextView) findViewById(R.id.y_TelephoneNumber);
						y_TelephoneNumber.setText(tel);

						TextView y_Email = (TextView) findViewById(R.id.y_Email);
						y_Email.setText(email);

						TextView y_Address = (TextView) findViewById(R.id.y_Address);
						y_Address.setText(address);

						TextView y_Code = (TextView) findViewById(R.id.y_Code);
						// An empty zip code shows the "无" placeholder.
						if (!zip_code.equals("")) {
							y_Code.setText(zip_code);
						} else {
							y_Code.setText("无");
						}

						// 车辆信息

						TextView y_CheZhuname = (TextView) findViewById(R.id.y_CheZhuname);
						y_CheZhuname.setText(car_user_name);

						TextView y_CarType = (TextView) findViewById(R.id.y_CarType);
						y_CarType.setText(car_brand);
						TextView y_CarTypes = (TextView) findViewById(R.id.y_CarTypes);
						y_CarTypes.setText(car_type);

						TextView y_ChangpaiType = (TextView) findViewById(R.id.y_ChangpaiType);
						y_ChangpaiType.setText(factory_type);
						TextView y_QudongWay = (TextView) findViewById(R.id.y_QudongWay);
						y_QudongWay.setText(driving_type);

						TextView y_BSX = (TextView) findViewById(R.id.y_BSX);
						y_BSX.setText(gear_box);
						TextView y_GetAir = (TextView) findViewById(R.id.y_GetAir);
						y_GetAir.setText(intake);
						TextView y_Pailiang = (TextView) findViewById(R.id.y_Pailiang);
						y_Pailiang.setText(output);

						TextView y_Vin = (TextView) findViewById(R.id.y_Vin);
						y_Vin.setText(car_code);
						TextView y_Fadongji = (TextView) findViewById(R.id.y_Fadongji);
						y_Fadongji.setText(engine_num);
						TextView y_CarNumber = (TextView) findViewById(R.id.y_CarNumber);
						y_CarNumber.setText(plate_number);

						TextView y_BuyCarDate = (TextView) findViewById(R.id.y_BuyCarDate);
						y_BuyCarDate.setText(addcar_time);
						TextView y_PriceQujian = (TextView) findViewById(R.id.y_PriceQujian);
						y_PriceQujian.setText(new_car_price);
						TextView y_NewCarPrice = (TextView) findViewById(R.id.y_NewCarPrice);
						// Units are appended to the raw strings without parsing. For example,
						// car_price "12.5" shows as "12.5万元", and an empty value shows only the
						// unit.
						y_NewCarPrice.setText(car_price + "万元");
						TextView y_NowLic = (TextView) findViewById(R.id.y_NowLic);
						y_NowLic.setText(cruuent_mi + "公里");

						TextView y_ZhibaoYear = (TextView) findViewById(R.id.y_ZhibaoYear);
						y_ZhibaoYear.setText(car_bao_year + "年");

						TextView y_ZhibaoLic = (TextView) findViewById(R.id.y_ZhibaoLic);
						y_ZhibaoLic.setText(car_bao_lichen + "公里");

						TextView y_UsingXz = (TextView) findViewById(R.id.y_UsingXz);
						y_UsingXz.setText(shiyong_xinzhi);

						// 保修信息

						TextView y_YanbaoType = (TextView) findViewById(R.id.y_YanbaoType);
						y_YanbaoType.setText(yanbao_type);
						TextView y_YanbaoProduct = (TextView) findViewById(R.id.y_YanbaoProduct);
						y_YanbaoProduct.setText(product_class);
						TextView y_Qudao = (TextView) findViewById(R.id.y_Qudao);
						y_Qudao.setText(baoxiu_qudao);
						TextView y_SalePeople = (TextView) findViewById(R.id.y_SalePeople);
						y_SalePeople.setText(xiaoshou_user);

						TextView y_SaleType = (TextView) findViewById(R.id.y_SaleType);
						y_SaleType.setText(xiaoshou_type);

						// 扩展信息

						TextView y_Fapiao = (TextView) findViewById(R.id.y_Fapiao);
						// The invoice title and mailing address are read only when is_fapiao is
						// exactly "1". Any other value shows fixed text, and those keys are not
						// required.
						if (is_fapiao.equals("1")) {
							String youji_address = jsonObject
									.getString("youji_address");
							String fapiao_taitou = jsonObject
									.getString("fapiao_taitou");

							y_Fapiao.setText("需要");
							TextView y_Taitou = (TextView) findViewById(R.id.y_Taitou);
							y_Taitou.setText(fapiao_taitou);
							TextView y_CustomerEmail = (TextView) findViewById(R.id.y_CustomerEmail);
							y_CustomerEmail.setText(youji_address);

						} else {
							y_Fapiao.setText("不需要");
							TextView y_Taitou = (TextView) findViewById(R.id.y_Taitou);
							y_Taitou.setText("无");
							TextView y_CustomerEmail = (TextView) findViewById(R.id.y_CustomerEmail);
							y_CustomerEmail.setText("无");
						}

						TextView y_Pingz = (TextView) findViewById(R.id.y_Pingz);
						// Only "0" means 不需要; any other value, including an empty string, shows
						// 需要.
						if (zhizhi_pingzhen.equals("0")) {
							y_Pingz.setText("不需要");
						} else {
							y_Pingz.setText("需要");
						}

						TextView y_Beizhu = (TextView) findViewById(R.id.y_Beizhu);
						y_Beizhu.setText(remark);

						// 服务信息
						TextView y_product_code = (TextView) findViewById(R.id.y_product_code);
						y_product_code.setText(product_code);

						TextView y_apply_number = (TextView) findViewById(R.id.y_apply_number);
						y_apply_number.setText(baoxiu_num);

						TextView y_sale_price = (TextView) findViewById(R.id.y_sale_price);
						y_sale_price.setText(xiaoshou_price + "元");

						TextView y_sale_end_time = (TextView) findViewById(R.id.y_sale_end_time);
						y_sale_end_time.setText(jiezhi_time);

						TextView y_sale_end_lic = (TextView) findViewById(R.id.y_sale_end_lic);
						y_sale_end_lic.setText(jiezhi_lichen + "公里");

						TextView y_mianpeiqi = (TextView) findViewById(R.id.y_mianpeiqi);
						y_mianpeiqi.setText(mianpeiqi);

						// 下载身份证、里程表和行驶证照片
						shenfen_card_img = jsonObject.getString("shenfen_card_img");
						licheng_img = jsonObject.getString("licheng_img");
						xinshi_card_img = jsonObject.getString("xinshi_card_img");
						new Download_Thread().start();
					} catch (JSONException e) {

						e.printStackTrace();

					}

				} else {
					// The failure branch still reaches the shenhe_state check below, so a state
					// set by an earlier reply is applied again.
					progressDialog.dismiss();
					Toast.makeText(Yanbao_order.this, regist4.getInfo(), Toast.LENGTH_SHORT).show();
				}
				// The buttons are shaped only once a detail has given the order's state.
				System.out.println("4-----订单详情----handler----y_id------" + y_id);
				if (shenhe_state != null) {
					initView();
				}
				break;

			// Reply to the yanbao_data detail request. It fills the same views as case 4 from
			// data5, but it never sets y_id, and it calls initView2 instead of initView whatever
			// the status.
			case 5:

				// 详情
				Regist regist5;
				String json5;
				json5 = msg.obj.toString();// 获取服务器返回的JSON
				System.out.println("5----JSONs----------" + json5);
				regist5 = ReadJson.readJsonToMap(json5);
				// Assigned before the status check. On the yanbao_data path, a non-null data5 is
				// what case 1 forwards instead of data4.
				data5 = regist5.getData();
				String status5 = regist5.getStatus();
				if (status5.equals("1")) { // 连接成功

					progressDialog.dismiss();

					try {
						JSONObject jsonObject = new JSONObject(data5);

						String is_fapiao = jsonObject.getString("is_fapiao");
						String remark = jsonObject.getString("remark");
						if (remark.equals("")) {
							remark = "无";
						}
						String xiaoshou_user = jsonObject
								.getString("xiaoshou_user");
						String tel = jsonObject.getString("tel");
						jsonObject.getString("order_price");
						jsonObject.getString("new_car_price_code");
						String car_code = jsonObject.getString("car_code");
						String driving_type = jsonObject
								.getString("driving_type");
						String car_type = jsonObject.getString("car_type");
						jsonObject.getString("addtime");
						jsonObject.getString("xiaoshou_time");
						String product_class = jsonObject
								.getString("product_class");
						String papers_type = jsonObject
								.getString("papers_type");
						jsonObject.getString("zhidan_time");
						String cruuent_mi = jsonObject.getString("cruuent_mi");
						String car_bao_year = jsonObject
								.getString("car_bao_year");
						String user_type = jsonObject.getString("user_type");
						jsonObject.getString("mianpei_lichen");
						String car_price = jsonObject.getString("car_price");
						String car_bao_lichen = jsonObject
								.getString("car_bao_lichen");
						String email = jsonObject.getString("email");
						String zhizhi_pingzhen = jsonObject
								.getString("zhizhi_pingzhen");
						String xiaoshou_type = jsonObject
								.getString("xiaoshou_type");
						String output = jsonObject.getString("output");
						String mianpeiqi = jsonObject.getString("mianpeiqi");
						String zip_code = jsonObject.getString("zip_code");
						String yanbao_type = jsonObject
								.getString("yanbao_type");
						String car_brand = jsonObject.getString("car_brand");
						String addcar_time = jsonObject
								.getString("addcar_time");
						jsonObject.getString("mianpei_yue");
						String shiyong_xinzhi = jsonObject
								.getString("shiyong_xinzhi");
						String plate_number = jsonObject
								.getString("plate_number");
						String gear_box = jsonObject.getString("gear_box");
						String name = jsonObject.getString("name");
						jsonObject.getString("peichang_xiane");
						jsonObject.getString("xiaoshou_end_time");
						String car_user_name = jsonObject
								.getString("car_user_name");
						String baoxiu_qudao = jsonObject
								.getString("baoxiu_qudao");
						String jiezhi_time = jsonObject
								.getString("jiezhi_time_str");
						String new_car_price = jsonObject
								.getString("new_car_price");
						String factory_type = jsonObject
								.getString("factory_type");
						if (factory_type.equals("")) {
							factory_type = "无";
						}
						String intake = jsonObject.getString("intake");
						String baoxiu_num = jsonObject.getString("baoxiu_num");
						String xiaoshou_price = jsonObject
								.getString("xiaoshou_price");
						String address = jsonObject.getString("address");
						String product_code = jsonObject
								.getString("product_code");
						String jiezhi_lichen = jsonObject
								.getString("jiezhi_lichen");
						jsonObject.getString("mid");
						String papers_num = jsonObject.getString("papers_num");
						String engine_num = jsonObject.getString("engine_num");
						// shenhe_state and zhifu_state are stored here, but this case does not use
						// them to shape the buttons.
						shenhe_state = jsonObject.getString("state");
						zhifu_state = jsonObject.getString("zhifu_state");
						System.out.println("+++++++state------------" + shenhe_state);
						System.out.println("+++++++zhifu_state------------" + zhifu_state);

						// 销售信息

						TextView y_Customername = (TextView) findViewById(R.id.y_Customername);
						y_Customername.setText(name);
						TextView y_Customerxz = (TextView) findViewById(R.id.y_Customerxz);
						y_Customerxz.setText(user_type);

						TextView y_ZhegnjianType = (TextView) findViewById(R.id.y_ZhegnjianType);
						y_ZhegnjianType.setText(papers_type);

						TextView y_ZhegnjianNumber = (TextView) findViewById(R.id.y_ZhegnjianNumber);
						y_ZhegnjianNumber.setText(papers_num);

						TextView y_TelephoneNumber = (TextView) findViewById(R.id.y_TelephoneNumber);
						y_TelephoneNumber.setText(tel);

						TextView y_Email = (TextView) findViewById(R.id.y_Email);
						y_Email.setText(email);

						TextView y_Address = (TextView) findViewById(R.id.y_Address);
						y_Address.setText(address);

						TextView y_Code = (TextView) findViewById(R.id.y_Code);
						if (!zip_code.equals("")) {
							y_Code.setText(zip_code);
						} else {
							y_Code.setText("无");
						}

						// 车辆信息

						TextView y_CheZhuname = (TextView) findViewById(R.id.y_CheZhuname);
						y_CheZhuname.setText(car_user_name);

						TextView y_CarType = (TextView) findViewById(R.id.y_CarType);
						y_CarType.setText(car_brand);
						TextView y_CarTypes = (TextView) findViewById(R.id.y_CarTypes);
						y_CarTypes.setText(car_type);

						TextView y_ChangpaiType = (TextView) findViewById(R.id.y_ChangpaiType);
						y_ChangpaiType.setText(factory_type);
						TextView y_QudongWay = (TextView) findViewById(R.id.y_QudongWay);
						y_QudongWay.setText(driving_type);

						TextView y_BSX = (TextView) findViewById(R.id.y_BSX);
						y_BSX.setText(gear_box);
						TextView y_GetAir = (TextView) findViewById(R.id.y_GetAir);
						y_GetAir.setText(intake);
						TextView y_Pailiang = (TextView) findViewById(R.id.y_Pailiang);
						y_Pailiang.setText(output);

						TextView y_Vin = (TextView) findViewById(R.id.y_Vin);
						y_Vin.setText(car_code);
						TextView y_Fadongji = (TextView) findViewById(R.id.y_Fadongji);
						y_Fadongji.setText(engine_num);
						TextView y_CarNumber = (TextView) findViewById(R.id.y_CarNumber);
						y_CarNumber.setText(plate_number);

						TextView y_BuyCarDate = (TextView) findViewById(R.id.y_BuyCarDate);
						y_BuyCarDate.setText(addcar_time);
						TextView y_PriceQujian = (TextView) findViewById(R.id.y_PriceQujian);
						y_PriceQujian.setText(new_car_price);
						TextView y_NewCarPrice = (TextView) findViewById(R.id.y_NewCarPrice);
						y_NewCarPrice.setText(car_price + "万元");
						TextView y_NowLic = (TextView) findViewById(R.id.y_NowLic);
						y_NowLic.setText(cruuent_mi + "公里");

						TextView y_ZhibaoYear = (TextView) findViewById(R.id.y_ZhibaoYear);
						y_ZhibaoYear.setText(car_bao_year + "年");

						TextView y_ZhibaoLic = (TextView) findViewById(R.id.y_ZhibaoLic);
						y_ZhibaoLic.setText(car_bao_lichen + "公里");

						TextView y_UsingXz = (TextView) findViewById(R.id.y_UsingXz);
						y_UsingXz.setText(shiyong_xinzhi);

						// 保修信息

						TextView y_YanbaoType = (TextView) findViewById(R.id.y_YanbaoType);
						y_YanbaoType.setText(yanbao_type);
						TextView y_YanbaoProduct = (TextView) findViewById(R.id.y_YanbaoProduct);
						y_YanbaoProduct.setText(product_class);
						TextView y_Qudao = (TextView) findViewById(R.id.y_Qudao);
						y_Qudao.setText(baoxiu_qudao);
						TextView y_SalePeople = (TextView) findViewById(R.id.y_SalePeople);
						y_SalePeople.setText(xiaoshou_user);

						TextView y_SaleType = (TextView) findViewById(R.id.y_SaleType);
						y_SaleType.setText(xiaoshou_type);

						// 扩展信息

						TextView y_Fapiao = (TextView) findViewById(R.id.y_Fapiao);
						if (is_fapiao.equals("1")) {
							String youji_address = jsonObject
									.getString("youji_address");
							String fapiao_taitou = jsonObject
									.getString("fapiao_taitou");

							y_Fapiao.setText("需要");
							TextView y_Taitou = (TextView) findViewById(R.id.y_Taitou);
							y_Taitou.setText(fapiao_taitou);
							TextView y_CustomerEmail = (TextView) findViewById(R.id.y_CustomerEmail);
							y_CustomerEmail.setText(youji_address);

						} else {
							y_Fapiao.setText("不需要");
							TextView y_Taitou = (TextView) findViewById(R.id.y_Taitou);
							y_Taitou.setText("无");
							TextView y_CustomerEmail = (TextView) findViewById(R.id.y_CustomerEmail);
							y_CustomerEmail.setText("无");
						}

						TextView y_Pingz = (TextView) findViewById(R.id.y_Pingz);
						if (zhizhi_pingzhen.equals("0")) {
							y_Pingz.setText("不需要");
						} else {
							y_Pingz.setText("需要");
						}

						TextView y_Beizhu = (TextView) findViewById(R.id.y_Beizhu);
						y_Beizhu.setText(remark);

						// 服务信息
						TextView y_product_code = (TextView) findViewById(R.id.y_product_code);
						y_product_code.setText(product_code);

						TextView y_apply_number = (TextView) findViewById(R.id.y_apply_number);
						y_apply_number.setText(baoxiu_num);

						TextView y_sale_price = (TextView) findViewById(R.id.y_sale_price);
						y_sale_price.setText(xiaoshou_price + "元");

						TextView y_sale_end_time = (TextView) findViewById(R.id.y_sale_end_time);
						y_sale_end_time.setText(jiezhi_time);

						TextView y_sale_end_lic = (TextView) findViewById(R.id.y_sale_end_lic);
						y_sale_end_lic.setText(jiezhi_lichen + "公里");

						TextView y_mianpeiqi = (TextView) findViewById(R.id.y_mianpeiqi);
						y_mianpeiqi.setText(mianpeiqi);

						// 下载身份证、里程表和行驶证照片
						shenfen_card_img = jsonObject.getString("shenfen_card_img");
						licheng_img = jsonObject.getString("licheng_img");
						xinshi_card_img = jsonObject.getString("xinshi_card_img");
						new Download_Thread().start();
					} catch (JSONException e) {

						e.printStackTrace();

					}

				} else {
					progressDialog.dismiss();
					Toast.makeText(Yanbao_order.this, regist5.getInfo(), Toast.LENGTH_SHORT).show();
				}
				System.out.println("5-----订单详情----handler----y_id------" + y_id);
				// Runs even after a failed status or a parse exception, so both buttons end up
				// with this activity as listener.
				initView2();
				break;
			}
		}

	};

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Button clicks go through this single method by view id. sure_btn reaches it only while
		// its listener is still this activity, since initView may replace it.
		switch (v.getId()) {
		case R.id.dingdanMore_return:
			finish();
			break;

		case R.id.change_btn:
			/* 修改 */
			YanbaoNo_Thread t = new YanbaoNo_Thread();
			t.start();
			break;

		case R.id.sure_btn:

			YanbaoYes_Thread tt = new YanbaoYes_Thread();
			tt.start();
			break;

		}

	}

	/**
	 * Confirms the order: posts type "1" with yanbao_id, or id on the yanbao_data path, and hands
	 * the reply to case 1.
	 */
	class YanbaoYes_Thread extends Thread {
		public void run() {

			// The auth token is built the same way in all four request threads: WriteJSON wraps
			// the device id, Authcode encodes it with the key, and '+' becomes '_'.
			HttpRequest httpRequest = new HttpRequest();

			String uri = Url.server_url
					+ "index.php?g=api&m=sales&a=queren_order";
			WriteJSON w = new WriteJSON();
			String auth_code_jiami = Authcode.Encode(
					w.WriteJson(machine_code), "YOUR_AUTH_KEY").replace("+",
					"_");

			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("id", yanbao_id != null ? yanbao_id : id));
			parameters.add(new BasicNameValuePair("type", "1"));
			// Blocks this worker thread until the reply arrives. A null reply posts nothing, so
			// the user sees no result.
			String jsonStr = httpRequest.httpPostRequest(uri, parameters);

			System.out.println("确认的线程---id---------" + id);
			System.out.println("确认的线程---JSON---------" + jsonStr);

			if (jsonStr != null) {
				Message msg = handler.obtainMessage();
				msg.obj = jsonStr;
				msg.what = 1;
				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * Sends the order back for changes: the same endpoint as the confirm request, with type "2".
	 * The reply is handled by case 2.
	 */
	class YanbaoNo_Thread extends Thread {
		public void run() {
			HttpRequest httpRequest = new HttpRequest();

			String uri = Url.server_url
					+ "index.php?g=api&m=sales&a=queren_order";

			WriteJSON w = new WriteJSON();
			String auth_code_jiami = Authcode.Encode(
					w.WriteJson(machine_code), "YOUR_AUTH_KEY").replace("+",
					"_");

			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			// The id choice matches the confirm thread: yanbao_id when that extra was given,
			// otherwise the id parsed from yanbao_data.
			if (yanbao_id != null) {
				parameters.add(new BasicNameValuePair("id", yanbao_id));
				System.out.println("5-----订单详情----修改----yanbao_id------"
								+ yanbao_id);
			} else {
				parameters.add(new BasicNameValuePair("id", id));
			}

			// Logs id even when yanbao_id was the value sent.
			System.out.println("3-------延保订单----------修改的id--------------" + id);
			parameters.add(new BasicNameValuePair("type", "2"));
			String jsonStr = httpRequest.httpPostRequest(uri, parameters);

			System.out.println("修改的线程---JSON---------" + jsonStr);

			if (jsonStr != null) {
				Message msg = handler.obtainMessage();
				msg.obj = jsonStr;
				msg.what = 2;
				handler.sendMessage(msg);
			}

		}
	}

	/**
	 * Fetches the order detail for yanbao_id. The reply goes to case 4, which also sets y_id and
	 * the button layout.
	 */
	class YanbaoMore_Thread extends Thread {
		public void run() {

			HttpRequest httpRequest = new HttpRequest();

			String uri = Url.server_url
					+ "index.php?g=api&m=sales&a=get_yanbao_info";

			WriteJSON w = new WriteJSON();
			String auth_code_jiami = Authcode.Encode(
					w.WriteJson(machine_code), "YOUR_AUTH_KEY").replace("+",
					"_");

			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("id", yanbao_id));
			System.out.println("3-----订单详情----线程----yanbao_id------"
					+ yanbao_id);
			String jsonStr = httpRequest.httpPostRequest(uri, parameters);

			System.out.println("延保详情的线程---yanbao_id---------" + yanbao_id);
			System.out.println("延保详情的线程---JSON---------" + jsonStr);

			// When the reply is null, nothing is posted, the handler never runs for this request,
			// and the loading dialog stays up.
			if (jsonStr != null) {
				Message msg = handler.obtainMessage();
				msg.obj = jsonStr;
				msg.what = 4;
				handler.sendMessage(msg);
			}
		}

	}

	/**
	 * Same detail endpoint as YanbaoMore_Thread, but keyed by the id parsed from yanbao_data. The
	 * reply goes to case 5.
	 */
	class YanbaoMore_Thread2 extends Thread {
		public void run() {

			HttpRequest httpRequest = new HttpRequest();

			String uri = Url.server_url
					+ "index.php?g=api&m=sales&a=get_yanbao_info";

			WriteJSON w = new WriteJSON();
			String auth_code_jiami = Authcode.Encode(
					w.WriteJson(machine_code), "YOUR_AUTH_KEY").replace("+",
					"_");

			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			// id is non-null here, because initData starts this thread only after reading "id"
			// without an exception.
			parameters.add(new BasicNameValuePair("id", id));
			String jsonStr = httpRequest.httpPostRequest(uri, parameters);

			if (jsonStr != null) {
				Message msg = handler.obtainMessage();
				msg.obj = jsonStr;
				// The distinct message code makes the handler store this reply in data5 rather
				// than data4.
				msg.what = 5;
				handler.sendMessage(msg);
			}
		}

	}

}
