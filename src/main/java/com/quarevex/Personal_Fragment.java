/*
 * Builds the personal page. onActivityCreated reads the device id, wires the views and starts a
 * thread that posts an encoded auth_code to the user info endpoint. The reply comes back to the
 * handler as message 1, which parses the first me_info entry into info, shows the name, enables
 * the two info buttons and starts a second thread that downloads the avatar, reported as message
 * 2. onClick copies fields of info into extras for the detail screens, while the account and
 * agreement entries work before the profile arrives.
 */
package com.quarevex;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.DownloadImage;
import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.Setting;
import com.bean.User;
import com.bean.UserInfo;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.other.BaseInfo_Activity;
import com.other.MyAccountActivity;
import com.other.ProfessInfo_Activity;
import com.pelvitix.YinsiActivity;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心：头像和姓名，基本信息、职业信息、我的账户和协议的入口
 */
public class Personal_Fragment extends Fragment implements View.OnClickListener {
	/**
	 * Root view set in onCreateView; initView searches it, so it must be inflated first.
	 */
	View view;
	ImageView personal_head_img, baseinfo_img, professional_img, myaccount_img;
	TextView personal_login, personal_more_text;
	/**
	 * Read before the request thread starts, because that thread encodes it into auth_code.
	 */
	String machine_code;
	/**
	 * Stays null until message 1 parses a successful reply; the base and professional buttons get
	 * listeners only after it is set, so onClick never reads it null.
	 */
	UserInfo info;
	/**
	 * Written by Download_Thread before it sends message 2, when the handler shows it; null if the
	 * download failed.
	 */
	Bitmap photo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.personal, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// ANDROID_ID identifies the device to the server inside auth_code.
		machine_code = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		initView();
		// 请求个人资料
		new UserInfo_Thread().start();
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * No arguments bundle is set, so all state comes from onActivityCreated.
	 */
	public static Personal_Fragment getInstance() {
		Personal_Fragment pf = new Personal_Fragment();
		return pf;
	}

	public void initView() {
		personal_head_img = (ImageView) view.findViewById(R.id.personal_head_img);
		personal_login = (TextView) view.findViewById(R.id.personal_login);
		// Shows the locally stored name until the server reply replaces it with the profile name.
		personal_login.setText(Setting.getUser_name());
		baseinfo_img = (ImageView) view.findViewById(R.id.baseinfo_img);
		professional_img = (ImageView) view.findViewById(R.id.professional_img);
		myaccount_img = (ImageView) view.findViewById(R.id.myaccount_img);
		// My account and the agreement link work at once; the two info buttons wait for the
		// profile.
		myaccount_img.setOnClickListener(this);
		personal_more_text = (TextView) view.findViewById(R.id.personal_more_text);
		personal_more_text.setOnClickListener(this);
	}

	// 解析个人资料：me_info 列表
	public User readUser(String data) throws JSONException {
		// Expects an object holding a me_info array; getString throws JSONException for any
		// missing key, which aborts the whole parse.
		JSONObject obj = new JSONObject(data);
		User user = new User();
		ArrayList<UserInfo> list = new ArrayList<UserInfo>();
		JSONArray array = obj.getJSONArray("me_info");
		for (int i = 0; i < array.length(); i++) {
			JSONObject me = array.getJSONObject(i);
			UserInfo u = new UserInfo();
			u.setUser_login_name(me.getString("user_login_name"));
			u.setUser_name(me.getString("user_name"));
			u.setSex_str(me.getString("sex_str"));
			u.setBirth_year(me.getString("birth_year"));
			u.setBirth_month(me.getString("birth_month"));
			u.setBirth_day(me.getString("birth_day"));
			u.setShengfen_card(me.getString("shengfen_card"));
			u.setWeixin_num(me.getString("weixin_num"));
			u.setUser_email(me.getString("user_email"));
			u.setHome_address(me.getString("home_address"));
			u.setUser_pic_assetid(me.getString("user_pic_assetid"));
			u.setCompany_type_str(me.getString("company_type_str"));
			u.setCompany_name_str(me.getString("company_name_str"));
			u.setBranch_name(me.getString("branch_name"));
			u.setZ_company(me.getString("z_company"));
			u.setZige_zhengshu(me.getString("zige_zhengshu"));
			u.setAwards(me.getString("awards"));
			u.setPresence(me.getString("presence"));
			list.add(u);
		}
		user.setMe_info(list);
		return user;
	}

	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment; both
	 * worker threads report through it, with 1 for the profile reply and 2 for the avatar.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// ReadJson splits the raw reply into status, info and data.
				Regist regist = ReadJson.readJsonToMap(msg.obj.toString());
				// Status "1" means success; any other value shows the server's info text as a
				// toast.
				if (regist.getStatus().equals("1")) {
					try {
						// Only the first me_info entry is kept.
						info = readUser(regist.getData()).getMe_info().get(0);
						personal_login.setText(info.getUser_name());
						// Listeners are attached only now, because onClick reads info for these
						// two buttons.
						baseinfo_img.setOnClickListener(Personal_Fragment.this);
						professional_img.setOnClickListener(Personal_Fragment.this);
						// The download needs the picture url from info, so it starts only after
						// parsing succeeds.
						new Download_Thread().start();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(getActivity(), regist.getInfo(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:
				// If the download failed, photo is null and setImageBitmap(null) clears the image.
				personal_head_img.setImageBitmap(photo);
				break;
			}
		}
	};

	class UserInfo_Thread extends Thread {
		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			WriteJSON w = new WriteJSON();
			// Order matters: the device id is wrapped as JSON, then encoded, then '+' is swapped
			// for '_' in the Base64 text.
			String auth_code_jiami = Authcode.Encode(w.WriteJson(machine_code), "YOUR_AUTH_KEY").replace("+", "_");
			String uri = Url.server_url + "index.php?g=api&m=user&a=get_info";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			// Runs on this worker thread; the result goes back through the handler because views
			// may only be changed on the main thread.
			String json = httpRequest.httpPostRequest(uri, parameters);
			Message msg = handler.obtainMessage();
			msg.what = 1;
			msg.obj = json;
			handler.sendMessage(msg);
		}
	}

	// 下载头像
	class Download_Thread extends Thread {
		@Override
		public void run() {
			// info is set before this thread starts, so the url is available; DowmImg returns null
			// on failure.
			photo = new DownloadImage(info.getUser_pic_assetid()).DowmImg();
			// Sent even when photo is null, so each download attempt ends in message 2.
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.baseinfo_img:
			intent = new Intent(getActivity(), BaseInfo_Activity.class);
			// The extras mirror the profile fields; the login name is passed on as telephone.
			intent.putExtra("user_name", info.getUser_name());
			intent.putExtra("sex", info.getSex_str());
			// The birth parts are joined with the markers 年, 月 and 日 after year, month and day.
			intent.putExtra("birth", info.getBirth_year() + "年" + info.getBirth_month() + "月" + info.getBirth_day() + "日");
			intent.putExtra("card", info.getShengfen_card());
			intent.putExtra("telephone", info.getUser_login_name());
			intent.putExtra("weixin", info.getWeixin_num());
			intent.putExtra("user_email", info.getUser_email());
			intent.putExtra("home_address", info.getHome_address());
			intent.putExtra("photo_url", info.getUser_pic_assetid());
			startActivity(intent);
			break;
		case R.id.professional_img:
			intent = new Intent(getActivity(), ProfessInfo_Activity.class);
			intent.putExtra("company_type_name", info.getCompany_type_str());
			intent.putExtra("all_c_name", info.getCompany_name_str());
			intent.putExtra("branch_company", info.getBranch_name());
			intent.putExtra("z_company", info.getZ_company());
			intent.putExtra("zhengshu", info.getZige_zhengshu());
			intent.putExtra("awards", info.getAwards());
			intent.putExtra("personal", info.getPresence());
			startActivity(intent);
			break;
		case R.id.myaccount_img:
			startActivity(new Intent(getActivity(), MyAccountActivity.class));
			break;
		case R.id.personal_more_text:
			startActivity(new Intent(getActivity(), YinsiActivity.class));
			break;
		}
	}
}
