/*
 * Shows a list of car brands for the user to pick and returns the chosen brand to the calling
 * screen. The brands arrive as a JSON array string in the "brand_data" extra. readData turns it
 * into CarBrand objects, MyBaseAdapter renders each brand name, and a tap puts that brand under
 * "Car_Brand" and finishes with result_code. QueryData separately reads ProductInfo rows from the
 * local database through DBHelper.
 */
package com.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.CarBrand;
import com.bean.ProductInfo;
import com.lib.str.DBHelper;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Car_Brand_ins extends Activity {

	ListView type_listview;
	Intent intent;

	String brand_data, type_name, name;
	TextView textView;
	List<CarBrand> type_list;
	DBHelper dbHelper = new DBHelper(this);
	/* 返回给调用页面的结果码 */
	protected int result_code = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_brand);
		initView();
	}

	public void initView() {
		type_listview = (ListView) this.findViewById(R.id.type_listview);

		intent = this.getIntent();
		brand_data = intent.getStringExtra("brand_data");
		// readData is called even when the extra is absent; the list it returns is the one both
		// the adapter and the click listener index.
		type_list = this.readData(brand_data);

		BaseAdapter adapter = new MyBaseAdapter(this, type_list);
		type_listview.setAdapter(adapter);
		type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				Intent intent = new Intent();
				// The position maps straight to type_list because the adapter wraps that same list
				// object.
				intent.putExtra("Car_Brand", type_list.get(position).getBrand()
						.toString());

				System.out.println("\u05a4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd----------name--------"
						+ type_list.get(position).getBrand().toString());

				Car_Brand_ins.this.setResult(result_code, intent);
				Car_Brand_ins.this.finish();

			}

		});

	}
/**
 * 从Json字符串中读取车辆品牌列表
 * 
 * @param datas
 * @return
 */
	public ArrayList<CarBrand> readData(String datas) {
			CarBrand carBrand = new CarBrand();
			ArrayList<CarBrand> c_list = new ArrayList<CarBrand>();
			try {
				// Any JSONException, whether from bad text or from an element missing "id" or
				// "brand", is only logged. Brands parsed before it are kept, so a failure at the
				// third element returns the first two.
				JSONArray array = new JSONArray(datas);
				for (int i = 0; i < array.length(); i++) {
					// A new instance per element lets each list entry keep its own id and brand.
					carBrand = new CarBrand();
					JSONObject obj = array.getJSONObject(i);
					carBrand.setId(obj.getString("id"));
					carBrand.setBrand(obj.getString("brand"));
					c_list.add(carBrand);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return c_list;
	}

	/**
	 * Runs the given SQL through DBHelper.ExSql and maps each row to a ProductInfo from the
	 * columns named type_id, value, name and server_id. The cursor is closed after the loop, and
	 * an empty result gives an empty list.
	 */
	public List<ProductInfo> QueryData(String sql) {
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		Cursor cursor = dbHelper.ExSql(sql);

		System.out.println("\ufffd\ufffd\ufffd\ufffdQueryData--------------cursor----" + cursor);
		while (cursor.moveToNext()) {
			ProductInfo pinfo = new ProductInfo();

			String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
			String value = cursor.getString(cursor.getColumnIndex("value"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String server_id = cursor.getString(cursor
					.getColumnIndex("server_id"));

			pinfo.setType_id(type_id);
			pinfo.setValue(value);
			pinfo.setName(name);
			pinfo.setServer_id(server_id);
			list.add(pinfo);

		}
		cursor.close();
		return list;
	}

	public class MyBaseAdapter extends BaseAdapter {
		private Context context;
		private List<CarBrand> list;

		public MyBaseAdapter(Context context, List<CarBrand> list) {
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
			// Inflates a fresh spinner_item row on every call and writes the brand text into its
			// name_text view.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(Car_Brand_ins.this).inflate(
					R.layout.spinner_item, null);
			holder.setTextview((TextView) view.findViewById(R.id.name_text));

			System.out.println("\ufffd\ufffd\u01b7\ufffd\ufffd----------name-----\ufffd\ufffd\ufffd\ufffd\u00bc\ufffd\u05ae\u01f0-------"
					+ list.get(position).getBrand().toString());
			holder.getTextview().setText(list.get(position).getBrand().toString());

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
