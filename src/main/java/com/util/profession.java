/*
 * Lets the user pick one row from a local database query and hands its name and server id back to
 * the caller. The query text arrives as an intent extra. initView runs it through QueryData, which
 * copies each cursor row into a ProductInfo, then shows the names with MyBaseAdapter. A tap
 * returns the row's name and server id under the keys held in the instance fields, with the code
 * in result_code, and finishes. Adapter and click handler share type_list, so a tapped position
 * maps to the row that was drawn.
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

public class profession extends Activity {
	ListView type_listview;
	Intent intent;
	TextView textView;
	
	String type_sql;
	List<ProductInfo> type_list;
	/**
	 * Built with the activity as its context while the instance is constructed, before onCreate
	 * runs.
	 */
	DBHelper dbHelper = new DBHelper(this);	
	
	String name;
	String type_name;
	/* 传入的sql、返回的名称和id的键及结果码 */
	protected String sql_extra = "profession_sql", name_extra = "profession_name", id_extra = "P_ServerId";
	protected int result_code = 7;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ins_type2);
		initView();
	}
	
	public void initView(){
		type_listview = (ListView) findViewById(R.id.type_listview);
		intent = getIntent();
		// The extra named by sql_extra must hold a query that selects type_id, value, name and
		// server_id.
		type_sql = intent.getStringExtra(sql_extra);
		type_list = QueryData(type_sql);
		BaseAdapter adapter = new MyBaseAdapter(this, type_list);
		type_listview.setAdapter(adapter);
        type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				 Intent intent = new Intent();  
                 intent.putExtra(name_extra, type_list.get(position).getName().toString());  
                 intent.putExtra(id_extra, type_list.get(position).getServer_id().toString());  
                 // The caller receives result_code, 7 by default, and reads the two extras from
                 // the returned intent.
                 profession.this.setResult(result_code, intent); 
                 profession.this.finish();  
				
			}});
       
	}
	/**
	 * Moves the cursor from before the first row to past the last, creating one ProductInfo per
	 * row in cursor order; an empty result gives an empty list. The cursor is closed after every
	 * row is copied, so the returned list does not depend on it.
	 */
	public List<ProductInfo> QueryData(String sql){
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println("\ufffd\ufffd\ufffd\ufffdQueryData--------------cursor----"+cursor);
		while(cursor.moveToNext()){
			ProductInfo pinfo = new ProductInfo();
			// getColumnIndex gives -1 for a column missing from the result, so all four columns
			// have to be present in the query.
			String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
			String value = cursor.getString(cursor.getColumnIndex("value"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			String server_id = cursor.getString(cursor.getColumnIndex("server_id"));;
			
			pinfo.setType_id(type_id);
			pinfo.setValue(value);
			pinfo.setName(name);
			pinfo.setServer_id(server_id);
			list.add(pinfo);
		}
		cursor.close();
		return list;
	}
	
	public class MyBaseAdapter extends BaseAdapter{
		private List<ProductInfo> list;
		private Context context;
		
		public MyBaseAdapter(Context context,List<ProductInfo> list){
			this.context=context;
			this.list=list;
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
			ViewHolder holder = new ViewHolder();
			 // 获得视图
			convertview = LayoutInflater.from(profession.this).inflate(R.layout.spinner_item, null);
			// 获取控件对象
			holder.setTextview((TextView)convertview.findViewById(R.id.name_text));
			
			// 设置资源
			System.out.println("\u05a4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd----------name-----\ufffd\ufffd\ufffd\ufffd\u00bc\ufffd\u05ae\u01f0-------"+list.get(position).getName().toString());
			holder.getTextview().setText(list.get(position).getName().toString());
		
			return convertview;
		}
	}
	
	class ViewHolder{
		
		TextView textview;
		public TextView getTextview() {
			return textview;
		}
		public void setTextview(TextView textview) {
			this.textview = textview;
		}
		
	}
}
