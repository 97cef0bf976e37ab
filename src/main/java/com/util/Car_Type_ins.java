/*
 * Lets the user pick a car series and returns it to the caller. A JSON array string under the
 * "Type_data" extra is parsed by readData into CarType objects; when the extra is missing, a
 * single built-in entry is listed instead. MyBaseAdapter shows each series name, and a tap returns
 * that name under "Car_Type" with result_code and finishes.
 */
package com.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.CarType;
import com.lib.str.DBHelper;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Car_Type_ins extends Activity {

	ListView type_listview;
	Intent intent;

	String Type_data, type_name, name;
	TextView textView;
	/**
	 * Starts empty so the fallback branch can add to it; the parsing branch replaces it with
	 * readData's list.
	 */
	List<CarType> type_list = new ArrayList<CarType>();
	DBHelper dbHelper = new DBHelper(this);
	/* 返回给调用页面的结果码 */
	protected int result_code = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_type);
		initView();
	}

	public void initView() {
		type_listview = (ListView) this.findViewById(R.id.cartype_listview);

		intent = this.getIntent();

		Type_data = intent.getStringExtra("Type_data");

		System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u037a\ufffd\u04b3\ufffd\ufffd-------------Type_data-------------"
				+ Type_data);
		if (Type_data == null) {
			// 没有传入数据时使用默认车系
			CarType cartype = new CarType();
			cartype.setId("54");
			cartype.setCarseries("Duster");
			type_list.add(cartype);
		} else {
			type_list = this.readData(Type_data);
		}
		// Guards the debug print, because readData may return an empty list when the JSON is empty
		// or fails on its first element.
		if (!type_list.isEmpty()) {
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u037a\ufffd\u04b3\ufffd\ufffd-------------type_list-------------"
					+ type_list.get(0).getCarseries().toString());
		}
		BaseAdapter adapter = new MyBaseAdapter(this, type_list);
		type_listview.setAdapter(adapter);
		type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent intent = new Intent();
				// Indexes type_list, the same list the adapter shows, so the tapped position and
				// the item agree.
				intent.putExtra("Car_Type", type_list.get(position)
						.getCarseries().toString());

				System.out.println("\u05a4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd----------name--------"
						+ type_list.get(position).getCarseries().toString());

				// Replies with result_code, which is 3 here, and closes so the caller receives the
				// series.
				Car_Type_ins.this.setResult(result_code, intent);
				Car_Type_ins.this.finish();

			}

		});

	}

	/**
	 * Parses each array element's "id" and "carseries" strings. A JSONException from malformed
	 * text or a missing key is logged, and the elements read before it are returned; for example,
	 * a failure on the second element yields a one-item list.
	 */
	public ArrayList<CarType> readData(String datas) {

		CarType carType = new CarType();
		ArrayList<CarType> c_list = new ArrayList<CarType>();
		try {
			JSONArray array = new JSONArray(datas);
			for (int i = 0; i < array.length(); i++) {
				carType = new CarType();
				JSONObject obj = array.getJSONObject(i);
				carType.setId(obj.getString("id"));
				carType.setCarseries(obj.getString("carseries"));
				c_list.add(carType);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return c_list;
	}

	public class MyBaseAdapter extends BaseAdapter {
		private Context context;
		private List<CarType> list;

		public MyBaseAdapter(Context context, List<CarType> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\u037a\ufffd\u04b3\ufffd\ufffd-------------addapter------list.size()-------"
					+ list.size());
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			// Builds a new row view for each call and fills it with the series name.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(Car_Type_ins.this).inflate(
					R.layout.spinner_item, null);
			holder.setTextview((TextView) view.findViewById(R.id.name_text));

			holder.getTextview().setText(
					list.get(position).getCarseries().toString());
			return view;
		}
	}

	class ViewHolder {
		TextView textview;

		public TextView getTextview() {
			return textview;
		}

		public void setTextview(TextView textview) {
			this.textview = textview;
		}

	}
}
