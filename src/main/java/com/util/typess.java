/*
 * Shows car type entries received as a JSON array string and returns the one the user taps to the
 * calling activity. onCreate sets the car_type layout and calls initView, which reads the
 * Info_data extra, parses it into CarInfo objects with readData and binds them to the list through
 * MyBaseAdapter. A tap returns the chosen cartype under the key "CarType" with result code 6 and
 * finishes. The adapter and the click handler read the same type_list, so a tapped position
 * indexes the row that was drawn.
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

public class typess extends Activity {
	ListView type_listview;
	Intent intent;
	TextView textView;
	
	/**
	 * Starts empty so it is never null; readData's result replaces it only when Info_data is
	 * present.
	 */
	List<CarInfo> type_list = new ArrayList<CarInfo>();
	DBHelper dbHelper = new DBHelper(this);	
	String Type_data;
	String name;
	String type_name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_type);
		initView();
	}
	
	public void initView(){
		type_listview = (ListView) findViewById(R.id.cartype_listview);
		intent = getIntent();
		String Info_data = intent.getStringExtra("Info_data");
		// If the extra is missing, no adapter or click listener is set, so the list stays empty
		// and only a toast is shown.
		if(Info_data!=null){
			
			type_list = readData(Info_data);
			
			 BaseAdapter adapter = new MyBaseAdapter(this, type_list);
				type_listview.setAdapter(adapter);
	        type_listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					 Intent intent = new Intent();  
	                 intent.putExtra("CarType", type_list.get(position).getCartype().toString());  
	                 System.out.println("厂牌型号页面----------name--------"+type_list.get(position).getCartype().toString());
	                 // Result code 6 identifies this pick to the caller; finish() then returns
	                 // control to it.
	                 typess.this.setResult(6, intent); 
	                 typess.this.finish();  
					
				}});
	        
		}else{
			Toast.makeText(this, "正在查询数据，请稍候", Toast.LENGTH_SHORT).show();
		}   
	}
	/**
	 * Creates one CarInfo per array element in order, e.g. [{"cartype":"A"},{"cartype":"B"}] gives
	 * A then B. A JSONException is printed and the items parsed before it are returned, so
	 * malformed input gives a shorter or empty list rather than an exception.
	 */
	public ArrayList<CarInfo> readData(String datas) { 
		ArrayList<CarInfo> c_list = new ArrayList<CarInfo>(); 
        try {   
            // 利用JSONArray解析返回值   
        	JSONArray array = new JSONArray(datas);   
            for (int i = 0; i < array.length(); i++) {
				CarInfo carType = new CarInfo();
				// Each element must be an object with a cartype string, or parsing stops at this
				// element.
				carType.setCartype(array.getJSONObject(i).getString("cartype"));   
				
				c_list.add(carType);
			}    
           
        } catch (JSONException e) {   
            e.printStackTrace();   
        }   
        return c_list; 
    }
	public class MyBaseAdapter extends BaseAdapter{
		private List<CarInfo> list;
		private Context context;
		
		public MyBaseAdapter(Context context,List<CarInfo> list){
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
			convertview = LayoutInflater.from(typess.this).inflate(R.layout.spinner_item, null);
			// 获取控件对象
			holder.setTextview((TextView)convertview.findViewById(R.id.name_text));
			
			// 设置资源
			holder.getTextview().setText(list.get(position).getCartype().toString());
		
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
