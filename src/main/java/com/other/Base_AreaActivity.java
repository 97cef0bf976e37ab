/*
 * Lets the user pick provinces, the ycc_region rows with pid=1, from a checkbox list, or tick the
 * "不限" box instead, and returns the choice to the caller. QueryData loads the rows once and
 * MyBaseAdapter shows them. Ticking a row appends its name to checkboxselect_name and a looked-up
 * id to checkboxselect_id; unticking removes the matching entries. Both the return row and the
 * back key put the flag and the arrays, as JSON text, into the launching intent and finish with
 * result code 1.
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
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.Province;
import com.bean.Province_Name;
import com.lib.str.DBHelper;
import com.ws.iokcar.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class Base_AreaActivity extends ListActivity implements View.OnClickListener{
	CheckBox base_buxian_checkbox,checkbox;
	LinearLayout BaseArea_return;
	DBHelper dbHelper = new DBHelper(this);
	List<Province> province_list;
	Intent intent;
	List<Province_Name> p_list;
	/**
	 * Holds the selected ids, index-aligned with checkboxselect_name, so entry k in each refers to
	 * the same province.
	 */
	JSONArray checkboxselect_name = new JSONArray();
	JSONArray checkboxselect_id = new JSONArray();
	String base_province;
	int p_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_area);
		initView();
	}
	
	public void initView(){
		BaseArea_return = (LinearLayout) findViewById(R.id.BaseArea_return);
		BaseArea_return.setOnClickListener(this);
		
		base_buxian_checkbox = (CheckBox) findViewById(R.id.base_buxian_checkbox);
		
		String Province_sql = "select id,name from ycc_region where pid=1";
		province_list = QueryData(Province_sql);
		MyBaseAdapter adapter = new MyBaseAdapter(this,province_list);
		setListAdapter(adapter);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		//返回按钮的时候
		case (R.id.BaseArea_return):
			intent = getIntent();
			if(base_buxian_checkbox.isChecked()){
				// 当选择不限的时候,将"不限属性的值传给上一个页面"，用户判断在上一个页面是赋值为不限还是为设置成省份
				intent.putExtra("buxian", "true");
				intent.putExtra("name", "不限");
				}else{
					intent.putExtra("buxian", "false");
					intent.putExtra("province_name_arry", checkboxselect_name.toString());
				}
			//将选中的省份数组传给上一个页面
			intent.putExtra("province_id_arry", checkboxselect_id.toString());
			
			System.out.println("-----baseProvince--------"+base_province);
			
			setResult(1, intent);
			finish();
			break;
		}
	}
	
	/**
	 * Does the same as the return row. setResult runs before finish, so the caller receives the
	 * selection whichever way the user leaves.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			intent = getIntent();
			if(base_buxian_checkbox.isChecked()){
			// 当选择不限的时候,将"不限属性的值传给上一个页面"，用户判断在上一个页面是赋值为不限还是为设置成省份
			intent.putExtra("buxian", "true");
			intent.putExtra("name", "不限");
			}else{
				intent.putExtra("buxian", "false");
				intent.putExtra("province_name_arry", checkboxselect_name.toString());
			}
			//将选中的省份数组传给上一个页面
			intent.putExtra("province_id_arry", checkboxselect_id.toString());
			
			System.out.println("-----baseProvince--------"+base_province);
			
			setResult(1, intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Expects the query to return id and name columns. Each row becomes one Province, in cursor
	 * order. An empty result gives an empty list, and the cursor is closed after the loop.
	 */
	public List<Province> QueryData(String sql){
		List<Province> list = new ArrayList<Province>();
		Province province = null;
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println("注册信息完善--------------cursor----"+cursor);
		while(cursor.moveToNext()){
			province = new Province();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			province.setId(id);
			province.setName(name);
			list.add(province);
		}
		cursor.close();
		return  list;
	}
	@SuppressLint("ViewHolder")
	public class MyBaseAdapter extends BaseAdapter{
		private Context context;
		private List<Province> list;
		/**
		 * Stores the checked state for each position, sized once from the list. Rows are
		 * re-inflated as the list scrolls, so this array is what keeps a row's tick.
		 */
		private boolean[] checks;
		
		public MyBaseAdapter (Context context,List<Province> list){
			checks = new boolean[list.size()];
			this.context = context;
			this.list = list;
		}
		
		public int getCount() {
			
			return list.size();
		}

		public Object getItem(int position) {
			
			return list.get(position);
		}

		public long getItemId(int position) {
			
			return position;
		}

		public View getView(final int position, View convertview, ViewGroup parent) {
 			// A fresh row is inflated on every call, so a row's checked state comes only from
 			// checks.
 			View view = LayoutInflater.from(context).inflate(R.layout.base_area_items,null);
			if(view != null){
				
				checkbox = (CheckBox) view.findViewById(R.id.base_checkbox);
				checkbox.setText(list.get(position).getName());
				final int pos = position;
				// The listener is attached before setChecked, so restoring the state writes the
				// same value back into checks.
				checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						checks[pos] = isChecked;
					}

				});
				//设置按下每一个省份
				checkbox.setChecked(checks[pos]);
				checkbox.setOnClickListener(new View.OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(View v) {
						
						CheckBox checkbox = (CheckBox) v;
						//如果点的是选中就取消选中的时候，修改checkbox_select中的值
							if(!checkbox.isChecked()){
								for(int i = 0;i<checkboxselect_name.length();i++){
									try {
										if(checkboxselect_name.get(i).toString().equals(((TextView)v).getText().toString())){
											checkboxselect_name.remove(i);
											checkboxselect_id.remove(i);
										}
									} catch (JSONException e) {
										
										e.printStackTrace();
									}
								}
								return ;
							}
						System.out.println("+++++++"+((TextView)v).getText().toString());
						checkboxselect_name.put(((TextView)v).getText().toString());
						System.out.println("适用区域页面---------checkboxselect_name----------"+checkboxselect_name);
						
						//点击每一个省份的同时，根据名字去数据库里面查id
						for(int j=0;j<checkboxselect_name.length();j++){
							try {
								String arry_name = checkboxselect_name.get(j).toString();
								//名字中的单引号需转义
								String sql = "select id from ycc_region where name='"+arry_name.replace("'", "''")+"'";
								Cursor cursor2 = dbHelper.ExSql(sql);
								while (cursor2.moveToNext()) {
									p_id = cursor2.getInt(cursor2.getColumnIndex("id"));
									
								}
								cursor2.close();
								System.out.println("--------选中的省份的id-----------"+p_id);
							} catch (JSONException e) {
								
								e.printStackTrace();
							}
						}
						checkboxselect_id.put(p_id);
						System.out.println("适用区域页面---------checkboxselect_id----------"+checkboxselect_id);
						
					}
				});
			}
			return view;
			
		}
		
	}
}
