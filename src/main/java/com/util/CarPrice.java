/*
 * Lets the user pick one new-car price from a list and returns it to the calling screen. The
 * caller passes a JSON array string under the "price_data" extra. initView parses it through
 * readData into CarInfo objects, shows them through MyBaseAdapter, and on a tap sends the chosen
 * item's four price fields back with result code 11 and closes. If no price data arrived, only a
 * short toast is shown.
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
import android.widget.Toast;

import com.bean.CarInfo;
import com.lib.str.DBHelper;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarPrice extends Activity {

	ListView type_listview;
	Intent intent;

	String Type_data, type_name, name;
	TextView textView;
	/**
	 * readData's result replaces this list when price data is present; the click listener reads
	 * from this field, so it must hold the same list the adapter shows.
	 */
	List<CarInfo> type_list = new ArrayList<CarInfo>();
	DBHelper dbHelper = new DBHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_type);
		initView();
	}

	public void initView() {
		type_listview = (ListView) this.findViewById(R.id.cartype_listview);

		intent = this.getIntent();
		String Info_data = intent.getStringExtra("price_data");
		// Without data no adapter or click listener is attached, so the list stays empty and taps
		// do nothing.
		if (Info_data != null) {
			
			type_list = this.readData(Info_data);

			BaseAdapter adapter = new MyBaseAdapter(this, type_list);
			type_listview.setAdapter(adapter);
			type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {

					Intent intent = new Intent();
					// The position indexes type_list directly, which matches the adapter because
					// both refer to the same list.
					intent.putExtra("New_car_price", type_list.get(position)
							.getNew_car_price().toString());
					intent.putExtra("car_price_code", type_list.get(position)
							.getCar_price_code().toString());
					intent.putExtra("car_price_start", type_list.get(position)
							.getCar_price_start().toString());
					intent.putExtra("car_price_end", type_list.get(position)
							.getCar_price_end().toString());
					// Result code 11 is what the caller receives with these extras; finishing
					// hands control back to it.
					CarPrice.this.setResult(11, intent);
					CarPrice.this.finish();
				}

			});
		} else {
			Toast.makeText(this, "正在查询数据，请稍候", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Parses a JSON array of objects, each needing new_car_price, new_car_price_code,
	 * new_car_price_start and new_car_price_end. A missing key or malformed text throws
	 * JSONException, which is only logged, and the elements parsed before the failure are still
	 * returned; for example, if the third of five objects lacks new_car_price_end, two items come
	 * back.
	 */
	public ArrayList<CarInfo> readData(String datas) {

		CarInfo carType = new CarInfo();
		ArrayList<CarInfo> c_list = new ArrayList<CarInfo>();
		try {
			JSONArray array = new JSONArray(datas);
			for (int i = 0; i < array.length(); i++) {
				// A fresh object per element is needed; reusing one would make every list entry
				// the same instance holding the last values.
				carType = new CarInfo();

				JSONObject obj = array.getJSONObject(i);
				carType.setNew_car_price(obj.getString("new_car_price"));
				carType.setCar_price_code(obj.getString("new_car_price_code"));
				carType.setCar_price_start(obj
						.getString("new_car_price_start"));
				carType.setCar_price_end(obj.getString("new_car_price_end"));
				c_list.add(carType);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return c_list;
	}

	public class MyBaseAdapter extends BaseAdapter {
		private Context context;
		private List<CarInfo> list;

		public MyBaseAdapter(Context context, List<CarInfo> list) {
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {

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
			// A new row is inflated on every call and shows only the item's new-car price text.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(CarPrice.this).inflate(
					R.layout.spinner_item, null);
			holder.setTextview((TextView) view.findViewById(R.id.name_text));

			holder.getTextview().setText(
					list.get(position).getNew_car_price().toString());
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
