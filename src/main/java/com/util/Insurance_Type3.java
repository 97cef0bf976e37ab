/*
 * Lists the rows returned by an SQL string passed in the launching intent and returns the tapped
 * row's name to the caller. initView reads the "chenke_sql" extra, and QueryData runs it through
 * DBHelper and builds one ProductInfo per cursor row. MyBaseAdapter then shows each entry's name.
 * A tap puts that name under "chenke_name" and finishes with result code 4. type_list is shared by
 * the adapter and the click listener, so list positions map straight to entries.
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

import com.bean.ProductInfo;
import com.lib.str.DBHelper;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;

public class Insurance_Type3 extends Activity {
	ListView type_listview;
	String type_name, name, type_sql;
	TextView textView;
	Intent intent;
	List<ProductInfo> type_list;
	/**
	 * Built with the activity as its context when the instance is constructed, before onCreate
	 * runs.
	 */
	DBHelper dbHelper = new DBHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ins_type);
		initView();
	}
	public void initView() {
		type_listview = (ListView) findViewById(R.id.type_listview);
		intent = getIntent();
		type_sql = intent.getStringExtra("chenke_sql");
		// The query runs synchronously here, inside onCreate. An empty result leaves the list with
		// no rows.
		type_list = QueryData(type_sql);
		BaseAdapter adapter = new MyBaseAdapter(Insurance_Type3.this, type_list);
		type_listview.setAdapter(adapter);
		type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position indexes type_list, the same list the adapter draws from, so the
				// returned name belongs to the tapped row.
				intent.putExtra("chenke_name", type_list.get(position).getName().toString());
				Insurance_Type3.this.setResult(4, intent);
				Insurance_Type3.this.finish();
			}
		});
	}

	/**
	 * Walks the cursor from before its first row and copies four text columns into a new
	 * ProductInfo per row. The SQL must select columns named type_id, value, name and server_id.
	 * The cursor is closed before the list is returned.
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
			String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
			pinfo.setType_id(type_id);
			pinfo.setValue(value);
			pinfo.setName(name);
			pinfo.setServer_id(server_id);
			list.add(pinfo);
		}
		cursor.close();
		return list;
	}

	/**
	 * Serves type_list to the ListView, using each entry's position as its item id.
	 */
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
		public Object getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View arg1, ViewGroup arg2) {
			// Every call inflates a new spinner_item row and writes the entry's name into its
			// name_text view.
			ViewHolder holder = new ViewHolder();
			View view = LayoutInflater.from(Insurance_Type3.this).inflate(R.layout.spinner_item, null);
			holder.setTextview(((TextView) view.findViewById(R.id.name_text)));
			System.out.println("\u05a4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd----------name-----\ufffd\ufffd\ufffd\ufffd\u00bc\ufffd\u05ae\u01f0-------" + list.get(position).getName().toString());
			holder.getTextview().setText(list.get(position).getName().toString());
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
