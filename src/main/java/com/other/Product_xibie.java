/*
 * Lists the rows of a caller-supplied SQL query as checkboxes and returns the user's picks.
 * initView runs the query through DBHelper into ProductInfo objects, which MyBaseAdapter then
 * shows. Ticking a box appends its name to checkboxselect_name and appends a server_id, looked up
 * by that name, to checkboxselect_server_id. Unticking removes matching entries from both arrays,
 * so their indexes stay aligned. Leaving by the return row or the back key puts both arrays into
 * the launching Intent as JSON text and sets result_code. The extra keys and the result code are
 * protected fields, so a subclass can change them.
 */
package com.other;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.ProductInfo;
import com.lib.str.DBHelper;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

//产品系别数据列表
public class Product_xibie extends ListActivity implements View.OnClickListener{
	LinearLayout ProductXibie_return;
	/**
	 * Shared by all rows; each getView call overwrites it with the row just inflated, so it refers
	 * only to the most recent row.
	 */
	CheckBox checkbox;
	DBHelper dbHelper=new DBHelper(Product_xibie.this);
	List<ProductInfo> p_list=new ArrayList<ProductInfo>();
	Intent intent;
	/**
	 * Holds the last server_id read by the lookup in the checkbox listener, and it persists
	 * between clicks.
	 */
	int p_id;
	/**
	 * Entry i of this name array belongs with entry i of checkboxselect_server_id.
	 */
	JSONArray checkboxselect_name=new JSONArray();
	JSONArray checkboxselect_server_id=new JSONArray();
	JSONArray checkboxselect_value=new JSONArray();
	String type_id,value,server_ID;
	/* 传入的sql、返回的名称和id的键及结果码 */
	protected String sql_extra="Product_sql",name_extra="product_name_array",id_extra="checkboxselect_server_id";
	protected int result_code=2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_xibie);
		initView();
	}
	public void initView(){
		ProductXibie_return=(LinearLayout)findViewById(R.id.ProductXibie_return);
		ProductXibie_return.setOnClickListener(this);
		intent=this.getIntent();
		// The caller supplies the whole query, and QueryData needs it to return columns named
		// type_id, value, name and server_id.
		String sql=intent.getStringExtra(sql_extra);
		System.out.println("产品系别页面-----sql-----"+sql);
		p_list=QueryData(sql);
		for (int i = 0; i < p_list.size(); i++) {
			System.out.println("产品系别页面-----list的值--"+i+"---------"+p_list.get(i).getName());
		}
		MyBaseAdapter adapter=new MyBaseAdapter(Product_xibie.this, p_list);
		setListAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
	
	 switch (v.getId()) {
		case R.id.ProductXibie_return:
			// Both arrays travel as JSON text, for example ["A","B"] and [3,7], so the receiver
			// must parse them.
			intent.putExtra(name_extra, checkboxselect_name.toString());
			intent.putExtra(id_extra, checkboxselect_server_id.toString());
			// setResult is called before finish so that the caller's onActivityResult receives the
			// selection.
			setResult(result_code,intent);
			finish();
			break;

		default:
			break;
		}
			
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns the selection the same way as the return row; other keys go
		// straight to the default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			intent.putExtra(name_extra, checkboxselect_name.toString());
			intent.putExtra(id_extra, checkboxselect_server_id.toString());
			setResult(result_code,intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Reads every cursor row, in cursor order, into a new ProductInfo and then closes the cursor;
	 * an empty result gives an empty list.
	 */
	public List<ProductInfo> QueryData(String str){
		List<ProductInfo> list=new ArrayList<ProductInfo>();
		Cursor cursor=dbHelper.ExSql(str);
		System.out.println("注册QueryData--------------cursor----"+cursor);
		while (cursor.moveToNext()) {
			ProductInfo pinfo=new ProductInfo();
			String type_id=cursor.getString(cursor.getColumnIndex("type_id"));
			String value=cursor.getString(cursor.getColumnIndex("value"));
			String name=cursor.getString(cursor.getColumnIndex("name"));
			String server_id=cursor.getString(cursor.getColumnIndex("server_id"));
			pinfo.setType_id(type_id);
			pinfo.setValue(value);
			pinfo.setName(name);
			pinfo.setServer_id(server_id);
			list.add(pinfo);
		}
		cursor.close();
		return list;
	}
	
	@SuppressLint("ViewHolder")
	public class MyBaseAdapter extends BaseAdapter{
		private Context context;
		private List<ProductInfo> list;
		public MyBaseAdapter (Context context,List<ProductInfo> list){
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

		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing v, so each row rebuilds its
			// checked state below.
			View view=LayoutInflater.from(context).inflate(R.layout.base_area_item, null);
			if (view!=null) {
				checkbox=(CheckBox)view.findViewById(R.id.base_checkbox);
				checkbox.setText(list.get(position).getName());
				// A row is ticked when its name equals any selected name, which keeps the ticks
				// right after the list scrolls.
				for (int i = 0; i < checkboxselect_name.length(); i++) {
					if (checkboxselect_name.optString(i).equals(list.get(position).getName())) {
						checkbox.setChecked(true);
					}
				}
				checkbox.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {
						// When the click listener runs, isChecked already shows the new state, so
						// false means the user has just unticked the box.
						if (!((CheckBox) v).isChecked()) {
							for (int i = 0; i < checkboxselect_name.length(); i++) {
								try {
									if(checkboxselect_name.get(i).toString().equals(((TextView)v).getText().toString())){
										checkboxselect_name.remove(i);
										checkboxselect_server_id.remove(i);
										// Stepping back after a removal rechecks the element that
										// shifted into index i, so every copy of the name leaves
										// both arrays; JSONArray.remove needs API 19, hence the
										// NewApi suppression.
										i--;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}else {
							System.out.println("+++++++"+((TextView) v).getText().toString());
							checkboxselect_name.put(((TextView) v).getText().toString());
							System.out.println("适用区域页面---------checkboxselect_name----------"+checkboxselect_name);
							// Every selected name is looked up, but only the p_id from the last
							// one is kept, and that is the name just appended; if a name has
							// several rows, the last row's server_id wins.
							for (int i = 0; i < checkboxselect_name.length(); i++) {
								try {
									// 名称中的单引号需转义，避免破坏SQL语句
									String sqlString="select server_id from product_info where name='"+checkboxselect_name.get(i).toString().replace("'", "''")+"'";
									Cursor cursor2=dbHelper.ExSql(sqlString);
		    						while (cursor2.moveToNext()) {
		    							p_id=cursor2.getInt(cursor2.getColumnIndex("server_id"));
									}
									cursor2.close();
									System.out.println("--------选中的省份的id-----------"+p_id);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// Appended after the name so the two arrays keep matching indexes; if
							// the lookup finds no row, p_id keeps its earlier value.
							checkboxselect_server_id.put(p_id);
							System.out.println("产品系别页面---------checkboxselect_id----------"+checkboxselect_server_id);
						}
					}
				});
			}
			return view;
		}
	}
	
}
