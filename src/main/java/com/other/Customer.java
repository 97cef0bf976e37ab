/*
 * Lists rows returned by an SQL query that the opening screen passes in the extra
 * "baoyang_customer_sql", and returns the name of the row the user taps. initView reads the query,
 * runs it through QueryData and shows the resulting ProductInfo list with MyBaseAdapter. On a tap
 * it puts that row's name under "baoyang_customer_name", sets result code 3 and finishes. If the
 * extra is absent, no adapter is set and the list stays empty.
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

public class Customer extends Activity {
	ListView type_listview;
	TextView textView;
	DBHelper dbHelper = new DBHelper(Customer.this);
	List<ProductInfo> type_list;
	String type_name;
	String baoyang_customer_sql;
	Intent intent;
	String name;

	@Override
	protected void  onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.customer);		
		initView();
	}
	
	//初始化组件
	public void initView() {
		type_listview=(ListView) findViewById(R.id.type_listview);
		
		//获得增保养页面传递过来的查询语句 
		intent=getIntent();
		// The query must select columns named type_id, value, name and server_id, because
		// QueryData reads each of them by name.
		baoyang_customer_sql=intent.getStringExtra("baoyang_customer_sql");

		System.out.println("3证件类型----------type_sql---------"+baoyang_customer_sql);
		//判断是否获得了增加保养页面传递过来的值，有值时ListView才加载数据		
		if(baoyang_customer_sql!=null)	{		
			//调用查询项目的方法
			type_list = QueryData(baoyang_customer_sql);										


			BaseAdapter adapter =new MyBaseAdapter(Customer.this,type_list);
			type_listview.setAdapter(adapter);

			type_listview
			.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick( 
						AdapterView<?> arg0, 
						View arg1, 
						int position, 
						long arg3) {

					// Positions match type_list indexes because the adapter serves the same list,
					// so tapping the third row reads type_list.get(2).
					Intent intent = new Intent();

					//将项目的name回传给增加项目页面
					
					intent.putExtra("baoyang_customer_name", type_list	.get(position).getName().toString());
					
					
					System.out.println("证件类型----------name--------"+type_list	.get(position).getName().toString());
					
					
					
					//3是结果码
							Customer.this.setResult(3, intent);
					//结束项目类型页面跳转页面：
					Customer.this.finish();	
				}
			});	
		}												
	}

	//查询保养所需的项目的方法
	public List<ProductInfo> QueryData(String sql) {
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		// Each row becomes one ProductInfo in cursor order, and an empty result yields an empty
		// list. The cursor is closed before returning; the list keeps the String values already
		// read from it.
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println("类型QueryData--------------cursor----"+cursor);
		while (cursor.moveToNext()) {
			ProductInfo pinfo = new ProductInfo();
			//服务项目编号  
			String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
			//会员类型值
			String value = cursor.getString(cursor.getColumnIndex("value"));
			//会员类型名称  
			String name = cursor.getString(cursor.getColumnIndex("name"));
			//会员类型对应服务编号
			String server_id = cursor.getString(cursor.getColumnIndex("server_id"));

			//存进类的对象中
			pinfo.setType_id(type_id);
			pinfo.setValue(value);
			pinfo.setName(name);
			pinfo.setServer_id(server_id);
			//最终加到列表中
			list.add(pinfo);

		}
		cursor.close();
		return list;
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

	//项目自定义适配器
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


			// A new spinner_item row is inflated on every call instead of reusing convertview, and
			// its name_text shows the same name field that a tap sends back.
			ViewHolder holder = new ViewHolder();
			convertview = LayoutInflater.from(Customer.this).inflate(
					R.layout.spinner_item, null);
			holder.setTextview((TextView) convertview
					.findViewById(R.id.name_text));

			//会员类型
			System.out.println("证件类型----------name-----点击事件之前-------"+list.get(position).getName()
					.toString());
			
			holder.getTextview().setText(list.get(position).getName().toString());




			return convertview;
		}

	}

}
