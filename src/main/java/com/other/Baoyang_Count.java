/*
 * Shows a pick list built from a SQL query passed in by the caller and returns the chosen row's
 * name. initView reads the query from the baoyang_count_sql extra, QueryData runs it through
 * DBHelper into ProductInfo objects, MyBaseAdapter renders each name, and a tap sends that name
 * back under baoyang_count_name with result code 4 before finishing. The caller must start it for
 * a result, and its query must yield type_id, value, name and server_id columns.
 */
package com.other;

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

import com.bean.ProductInfo;
import com.lib.str.DBHelper;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;

public class Baoyang_Count extends Activity {
	// 数据库
	DBHelper dbHelper = new DBHelper(this);
	// 类型列表
	List<ProductInfo> type_list;
	ListView type_listview;
	String type_name, name;
	Intent intent;
	String baoyang_customer_sql;
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer);

		initView();
	}

	public void initView() {
		type_listview = (ListView) findViewById(R.id.type_listview);
		// 传值
		intent = getIntent();
		// The string is run unchanged as the query; a missing extra gives null here.
		baoyang_customer_sql = intent.getStringExtra("baoyang_count_sql");
		System.out.println("3证件类型----------type_sql---------"
				+ baoyang_customer_sql);
		// 查询类型
		type_list = QueryData(baoyang_customer_sql);
		// The adapter and the click handler share the same type_list instance, so a tapped
		// position indexes the row that was drawn.
		BaseAdapter adapter = new MyBaseAdapter(Baoyang_Count.this, type_list);
		type_listview.setAdapter(adapter);
		// 类型listview点击事件
		type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// A fresh local Intent, not the field, carries the result back.
				Intent intent = new Intent();
				// 返回选中的名称
				intent.putExtra("baoyang_count_name", type_list.get(position)
						.getName().toString());
				System.out.println("保养用量----------name--------"
						+ type_list.get(position).getName().toString());
				// The caller receives code 4 in onActivityResult; Baoyang_data and Baoyang_data1
				// reply with 5.
				setResult(4, intent);
				finish();
			}
		});

	}

	// 类型查询
	public List<ProductInfo> QueryData(String sql) {
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		// ExSql reopens the database on every call; an empty result leaves the list empty and the
		// ListView blank.
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println("类型QueryData--------------cursor----" + cursor);
		ProductInfo pinfo;
		while (cursor.moveToNext()) {
			pinfo = new ProductInfo();
			// getColumnIndex returns -1 for an absent column, so all four columns must be in the
			// result set.
			String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
			String value = cursor.getString(cursor.getColumnIndex("value"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String server_id = cursor
					.getString(cursor.getColumnIndex("server_id"));
			pinfo.setType_id(type_id);
			pinfo.setValue(value);
			pinfo.setName(name);
			pinfo.setServer_id(server_id);
			list.add(pinfo);
		}
		// Every row is copied into a ProductInfo first, so nothing reads the cursor after this
		// close.
		cursor.close();
		return list;

	}

	public class MyBaseAdapter extends BaseAdapter {
		private Context context;
		private List<ProductInfo> list;

		public MyBaseAdapter(Context context, List<ProductInfo> list) {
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
			// Each call inflates a new row and ignores convertview, so the holder only wraps the
			// view for this single call.
			ViewHolder holder = new ViewHolder();
			convertview = LayoutInflater.from(Baoyang_Count.this).inflate(
					R.layout.spinner_item, null);
			holder.setTextview((TextView) convertview
					.findViewById(R.id.name_text));
			System.out.println("保养用量----------name-----点击事件之前-------"
					+ list.get(position).getName().toString());
			holder.getTextview().setText(list.get(position).getName().toString());
			return convertview;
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
