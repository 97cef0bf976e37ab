/*
 * Shows a paged list of cases fetched from the server, five per request, and lets the user delete
 * an entry or open screens to post or leave a message. Background threads do the HTTP POSTs, each
 * signed with an auth_code built from WriteJSON and Authcode. They pass the raw response to the
 * handler, which runs on the handler's looper and updates the list, dialogs and toasts there. The
 * fields p, onclick, id and anli_list are shared between the click listeners, the threads and the
 * handler.
 */
package com.quarevex;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.Anli;
import com.bean.ReadJson;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.HttpRequest;
import com.other.Bar_Edit_Activity;
import com.util.Liuyan;
import com.util.Url;
import com.ws.iokcar.R;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InsuranceBar_Fragment extends Fragment implements View.OnClickListener{
	TextView bar_edit,replay_content,bar_replay;
	ListView anli_listview;
	LinearLayout liuyan_linear;
	View view;
	private TextView nextpage_button;
	String datas,machine_code,id;
	JSONArray array;
	/**
	 * One-based page number sent as the "p" query parameter; only the next-page button increments
	 * it.
	 */
	int p=1;
	ProgressDialog progressDialog;
	/**
	 * Accumulates the cases of every page loaded so far; readData appends and nothing here clears
	 * it.
	 */
	ArrayList<Anli> anli_list = new ArrayList<Anli>();
	/**
	 * "no" until the next-page button is first pressed. It decides whether an empty result shows
	 * the empty background or a toast.
	 */
	String onclick = "no";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = LayoutInflater.from(getActivity()).inflate(R.layout.bar, null);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// ANDROID_ID serves as the machine code inside the auth_code payload.
		machine_code = Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
		
		initView();
		// The dialog is indeterminate and not cancelable. Only the handler's status branches
		// dismiss it, so it stays up if no response arrives.
		progressDialog = ProgressDialog.show(getActivity(), "Loading......","正在加载，请稍后", true,false); 
		anli_Thread t = new anli_Thread();
		t.start();
		super.onActivityCreated(savedInstanceState);
	}
	public void initView()
	{
		bar_edit = (TextView) view.findViewById(R.id.bar_edit);
		bar_edit.setOnClickListener(this);
		anli_listview = (ListView) view.findViewById(R.id.anli_listview);
		liuyan_linear = (LinearLayout) view.findViewById(R.id.liuyan_linear);
		liuyan_linear.setOnClickListener(this);
		replay_content = (TextView) view.findViewById(R.id.replay_content);
		nextpage_button = (TextView) view.findViewById(R.id.bar_nextpage);
		ButtonClick click = new ButtonClick();
		nextpage_button.setOnClickListener(click);
	}
	public static InsuranceBar_Fragment getInstance(){
		InsuranceBar_Fragment cf = new InsuranceBar_Fragment();
		return cf;
	}
	/**
	 * Appends one Anli per array element to anli_list and returns the last one created. It returns
	 * null for an empty array. On a JSONException it stops at the bad element and keeps the
	 * entries already added.
	 */
	public Anli readData(JSONArray array) {
		Anli anli = null;
		try {
			
			for (int i = 0; i < array.length(); i++) {
				anli = new Anli();
				// 去得每个json对象
				JSONObject obj = array.getJSONObject(i);
				anli.setAnli_ku(obj.getString("anli_ku"));
				anli.setAdd_time(obj.getString("addtime"));
				anli.setId(obj.getString("id"));
				anli.setAnli_title(obj.getString("title"));
				anli_list.add(anli);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return anli;
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment. what
	 * 1 carries a list response and what 2 a delete response, both as raw JSON strings.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String jsonStr = msg.obj.toString();
				Regist regist = ReadJson.readJsonToMap(jsonStr);
				System.out.println("hl=[===" + regist.getInfo() + "===="
						+ "status==" + regist.getStatus());
				String info = regist.getInfo();
				String status = regist.getStatus();
				
				// status is compared as a string: "1" means data, "0" means no (more) data, and
				// "-1" means an error message for the user.
				if (status.equals("1")) 
				{
					anli_listview.setBackgroundColor(Color.parseColor("#ffffff"));
					progressDialog.dismiss();
					datas = regist.getData();
					
						try {
							array = new JSONArray(datas);
							readData(array);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						
					// A new adapter is created on every page. It reads anli_list directly, so it
					// shows all pages loaded so far.
					adapter = new MyBaseAdapter(getActivity());
					anli_listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
					System.out.println("info-----------" + info);
					 // setVisibility(0) is View.VISIBLE. Example: the first page returns 5 items,
					 // so the size is 5 and the button appears. After the second page the size is
					 // 10, so this check no longer matches and the visibility is left unchanged.
					 if(anli_list.size()==5)
					 {
						 nextpage_button.setVisibility(0);
					 }
				}
				else if (status.equals("0")) 
				{
					progressDialog.dismiss();
					// On the first load an empty result shows a background image; after a
					// next-page click it shows the server's info text instead.
					if(onclick.equals("no"))
					{
						anli_listview.setBackgroundResource(R.drawable.anli_bgss);
					}
					else
					{
						try {
							Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT)
							.show();
						} catch (Exception e) {
							System.out.println("保险吧--------------try------catch");
						} 
					}
				}
				else if (status.equals("-1")) 
				{
					progressDialog.dismiss();
					Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT)
					.show();
				}
				break;
			// Only the server's info text is shown; anli_list and the adapter are left as they
			// were.
			case 2:
				String json = msg.obj.toString();
				Regist regist2 = ReadJson.readJsonToMap(json);
				String infos = regist2.getInfo();

					try {
						Toast.makeText(getActivity(), infos, Toast.LENGTH_SHORT)
						.show();
					} catch (Exception e) {
						
					}
				break;
			}
		}
	};
	/**
	 * Starts as an unstarted thread; each next-page click replaces it with a freshly started one.
	 */
	private Thread mThreadLoadCases = new anli_Thread();
	
	/**
	 * Fetches page p with page_size 5. A null response, treated as no connection, sends no
	 * message, so the handler never runs for this request.
	 */
	class anli_Thread extends Thread {

		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			WriteJSON w = new WriteJSON();
			String auth_code_jiami = Authcode.Encode(w.WriteJson(machine_code),"AUTHCODE_KEY_PLACEHOLDER");
			// Every '+' in the encoded auth_code is replaced with '_' before it is sent.
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			String uri = Url.server_url + "index.php?g=api&m=message&a=get_anli&p="+p;
			System.out.println("Thread-------------p-----------"+p);
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("page_size", "5"));
			String json = httpRequest.httpPostRequest(uri, parameters);
			if (null != json)// 判断网络是否连接成功！！！！！
			{
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = json;
				handler.sendMessage(msg);
			}

		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.liuyan_linear:
			startActivity(new Intent(getActivity(),Liuyan.class));
			
			break;
		case R.id.bar_edit:
			startActivity(new Intent(getActivity(),Bar_Edit_Activity.class));
			break;
		}
	}
	MyBaseAdapter adapter;
	
	class MyBaseAdapter extends BaseAdapter {
		Context context;
		public MyBaseAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return anli_list.size();
		}

		@Override
		public Object getItem(int position) {
			return anli_list.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0; rows are identified by position through anli_list.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row view and ignores convertView; the holder only groups
			// the row's TextViews.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.anli_items, null);
			holder.setAnli_time((TextView) view
					.findViewById(R.id.anli_time));
				String server_time = anli_list.get(position).getAdd_time();
				holder.getAnli_time().setText(server_time);
				
				
			holder.setAnli_delete((TextView) view.findViewById(R.id.anli_delete));
			holder.getAnli_delete().setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					AlertDialog dialog = new AlertDialog.Builder(context)
							.setTitle("删除对话框")
							.setIcon(R.drawable.dialog_delete)
							.setMessage("确认删除吗？")
							.setCancelable(false)
							.setPositiveButton("确认",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											// The shared id field must be set before Delete_Thread
											// starts, because the thread reads it when it builds
											// the request.
											id = anli_list.get(position).getId();
											Delete_Thread thread = new Delete_Thread();
											thread.start();
										}
									})
							.setNeutralButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											Toast.makeText(
													context,
													"取消删除",
													Toast.LENGTH_SHORT).show();
										}
									}).create();
					dialog.show();
				}
			});
			holder.setAnli_content((TextView) view.findViewById(R.id.anli_content));
			holder.getAnli_content().setText(anli_list.get(position).getAnli_ku());
			holder.setAnli_title((TextView) view.findViewById(R.id.anli_item_title));
			holder.getAnli_title().setText(anli_list.get(position).getAnli_title());
			return view;

		}

	}

	class ViewHolder {
		
		TextView anli_title,anli_time,anli_delete,anli_content;
		
		public TextView getAnli_title() {
			return anli_title;
		}

		public void setAnli_title(TextView anli_title) {
			this.anli_title = anli_title;
		}

		public TextView getAnli_time() {
			return anli_time;
		}

		public void setAnli_time(TextView anli_time) {
			this.anli_time = anli_time;
		}

		public TextView getAnli_delete() {
			return anli_delete;
		}

		public void setAnli_delete(TextView anli_delete) {
			this.anli_delete = anli_delete;
		}

		public TextView getAnli_content() {
			return anli_content;
		}

		public void setAnli_content(TextView anli_content) {
			this.anli_content = anli_content;
		}


	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        
        // Only resultCode 1 carries "replay_text", shown in replay_content.
        switch (resultCode) {  
        case 1:  
            /** 
             1:进行区分。因为一个Activity可能需要startActivityForResult这个方法调用多个Activity，当有数据返回时，这个resultCode是不同的 
            */  
            String replay = data.getStringExtra("replay_text");  
            replay_content.setText(replay);  
            break;  
        }  
          
        // Called for every resultCode, including those the switch ignores.
        super.onActivityResult(requestCode, resultCode, data);  
    }
	
	/**
	 * Posts the selected id to del_anli using a freshly built auth_code, and sends the response to
	 * the handler as what 2. The printed p is only logged and is not part of the request.
	 */
	class Delete_Thread extends Thread {

		@Override
		public void run() {
			HttpRequest httpRequest = new HttpRequest();
			// This re-reads ANDROID_ID through getActivity() from the background thread instead of
			// using the machine_code field.
			String machine_code = Settings.Secure.getString(getActivity().getContentResolver(),Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String auth_code_jiami = Authcode.Encode(w.WriteJson(machine_code),"AUTHCODE_KEY_PLACEHOLDER");
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			String uri = Url.server_url + "index.php?g=api&m=message&a=del_anli";
			System.out.println("Thread-------------p-----------"+p);
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("id", id));
			String json = httpRequest.httpPostRequest(uri, parameters);
			if (null != json)// 判断网络是否连接成功！！！！！
			{
				Message msg = handler.obtainMessage();
				msg.what = 2;
				msg.obj = json;
				handler.sendMessage(msg);
			}

		}

	}
	private class ButtonClick implements View.OnClickListener
	{
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) 
			{
			// It sets onclick first, so an empty next page is reported by a toast instead of the
			// empty background. It then advances p and starts a new fetch that appends to the
			// existing list.
			case R.id.bar_nextpage:
				onclick = "yes";
					p++;
				System.out.println("onClick----------p------"+p);
				mThreadLoadCases = null;
				mThreadLoadCases = new anli_Thread();
				mThreadLoadCases.start();
				break;
			}
		
		}

	}
}
