/*
 * Collects the second step of a user registration: identity, contact, home region, employer,
 * avatar and optional certificate, award and deed images, then submits them all to the server.
 * Region spinners are filled from the local ycc_region table, one level at a time. Industry,
 * company and image choices come back from child activities through onActivityResult, which stores
 * them in fields. On startup type_Thread downloads dictionary entries that the handler writes into
 * the local product_info table, the table the industry and company pickers are queried against. On
 * submit, onClick validates the fields and starts RegistInfo_Thread, which reads those same fields
 * and posts the result back to the handler on the UI thread.
 */
package com.other;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.Company;
import com.bean.Province;
import com.bean.Regist;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.DBHelper;
import com.lib.str.HttpRequest;
import com.util.CompanyName;
import com.util.CompanyType;
import com.util.Url;
import com.ws.iokcar.MainActivity;
import com.ws.iokcar.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//注册详细信息
public class RegistMore_Activity extends Activity implements View.OnClickListener{

	LinearLayout registMore_return;
	
	Spinner spinner_shanchang;
	
	TextView companytype_text,companyname_text,birthday_text;
	
	Spinner province_spinner,city_spinner,qu_spinner;
	
	EditText name_edit,card_edit,weixin_edit,email_edit,moreinfo_edit;
	
	/**
	 * Snapshots of the text inputs, taken when the finish button is pressed and read later by
	 * RegistInfo_Thread on its own thread.
	 */
	String user_name,card_edit1,weixin_edit1,email_edit1,moreinfo_edit1,fen_company,z_company,zhige_zhengshu;
	
	/**
	 * Path and image-type code of the last picture picked for the avatar, forwarded to the preview
	 * screen.
	 */
	String imgurl="",Code;
	
	RadioButton man_radio,woman_radio;
	
	MyBaseAdapter baseAdapter;
	
	/**
	 * sex_value stays 0 until a radio button is checked, then is 1 or 2; the three region ids stay
	 * 0 until their spinner has fired a selection, and are sent as those numbers.
	 */
	int sex_value,province_id,city_id,area_id;
	
	/**
	 * c_year, c_month and c_day are set only when the ID card field reaches 18 characters, and are
	 * sent as the birth date.
	 */
	String province_name,city_name,area_name,c_year,c_month,c_day;
	
	EditText fenCompany_edit,zhiCompany_edit,companyname_edit;
	
	LinearLayout birthday_linear,zhengshu_linear,headImage_Linear,province_linear;
	
	LinearLayout reward_Linear,personal_Linear;
	
	ImageView zhengshu_image,head_image,reward_image,personaL_image;
	
	TextView headImage_text,reward_text,zhengshu_text,personal_text;
	
	/**
	 * data1 keeps the intent returned by the avatar picker, so a later tap on the avatar thumbnail
	 * can reopen the preview with the same path and code.
	 */
	Intent intent,intent2,intent3,data1;
	
	RadioGroup sex_radioGroup;
	
	List<Province> province_list;
	
	List<Province> city_list;
	
	List<Province> qu_list;

	List<Company>  companyType_list;
	
	List<Company>  good_list;
	
	List<Company>  companyName_list;
	
	Button regist_button,registMore_button;
	
	/**
	 * name_serverid and type_serverid hold the server ids of the chosen company and industry and
	 * are sent as company_name and company_type.
	 */
	String shanchang_name,Company_Name,name_serverid,type_serverid,CompanyName;
	
	/**
	 * Company_Good_Sid is the s_id of the selected specialty and is sent as shanchang; it is 0
	 * until the specialty spinner fires.
	 */
	int Company_Type_Sid,Company_Good_Sid;
	
	ArrayAdapter<String> adapter1,adapter2,adapter3;
	
	CheckBox agree_checkbox;
	
	/**
	 * Industry value returned by the industry picker; it decides whether a company may be picked,
	 * and the value "6" clears the company name.
	 */
	String c_value;
	
	/**
	 * Certificate (imgid/imgur), award (r_) and deed (p_) image ids and paths, three slots each;
	 * an empty id marks an unused slot and keeps it out of the intent sent to the editor screen.
	 */
	String imgur1,imgur2,imgur3,imgid1="",imgid2="",imgid3="",r_imgid1="",r_imgid2="",r_imgid3="",
		   p_imgid1="",p_imgid2="",p_imgid3="",headimage_id = "",Zhengshu_JSON="",
		   Reward_JSON="",Personal_JSON="",r_imgur1,r_imgur2,r_imgur3,p_imgur1,p_imgur2,p_imgur3,reward_all,personal_fencai;
	String zhengshu_imgurl,reward_imgurl,personal_imgurl;//证书、奖项、事迹缩略图的图片路径
	 
	Regist regist;
	/**
	 * Created with the activity as its context when the activity object is built, so it is ready
	 * before onCreate runs the region and specialty queries.
	 */
	DBHelper dbHelper = new DBHelper(RegistMore_Activity.this);
	
	/**
	 * Only created when the company picker is opened with a non-empty industry value;
	 * Dailog_Thread dismisses it through handler message 3.
	 */
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_more);
		// The dictionary download starts before the views exist; its result only reaches the
		// handler, which is a field and so already built.
		type_Thread type_td=new type_Thread();
		type_td.start();
		initView();
		init();
	}
	
	public void initView(){
		registMore_return=(LinearLayout) findViewById(R.id.registMore_return);
		registMore_return.setOnClickListener(this);
		spinner_shanchang=(Spinner) findViewById(R.id.spinner_shanchang);
		companytype_text=(TextView) findViewById(R.id.companytype_text);
		companytype_text.setOnClickListener(this);
		
		companyname_text=(TextView) findViewById(R.id.companyname_text);
		companyname_text.setOnClickListener(this);
		
		province_spinner=(Spinner) findViewById(R.id.province_spinner);
		city_spinner=(Spinner) findViewById(R.id.city_spinner);
		qu_spinner=(Spinner) findViewById(R.id.qu_spinner);
		
		name_edit=(EditText) findViewById(R.id.name_edit);
		card_edit=(EditText) findViewById(R.id.card_edit);
		birthday_text=(TextView) findViewById(R.id.birthday_text);
		// Derives the birth date from the ID number as it is typed: characters 6–9 are the year,
		// 10–11 the month and 12–13 the day, so an 18-character value whose characters 6–13 read
		// 19900307 shows 19900307 and stores 1990, 03 and 07. Shorter values leave the date fields
		// as they were.
		card_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				String card = card_edit.getText().toString();
				if(card.length() == 18){
					c_year = card.substring(6, 10);
					c_month = card.substring(10,12);
					c_day   = card.substring(12, 14);
					
					birthday_text.setText(c_year+""+c_month+""+c_day+"");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		weixin_edit=(EditText) findViewById(R.id.weixin_edit);
		email_edit=(EditText) findViewById(R.id.email_edit);
		moreinfo_edit=(EditText) findViewById(R.id.moreinfo_edit);
		fenCompany_edit=(EditText) findViewById(R.id.fenCompany_edit);//分公司
		zhiCompany_edit=(EditText) findViewById(R.id.zhiCompany_edit);//支公司
		
		birthday_linear=(LinearLayout) findViewById(R.id.birthday_linear);
		birthday_linear.setOnClickListener(this);
		zhengshu_linear=(LinearLayout) findViewById(R.id.zhengshu_linear);//证书
		zhengshu_linear.setOnClickListener(this);
		
		headImage_Linear=(LinearLayout) findViewById(R.id.headImage_Linear);
		headImage_Linear.setOnClickListener(this);
		
		reward_Linear=(LinearLayout) findViewById(R.id.reward_Linear);
		reward_Linear.setOnClickListener(this);
		
		personal_Linear=(LinearLayout) findViewById(R.id.personal_Linear);
		personal_Linear.setOnClickListener(this);
		
		zhengshu_image=(ImageView) findViewById(R.id.zhengshu_image);
		head_image=(ImageView) findViewById(R.id.head_image);
		reward_image=(ImageView) findViewById(R.id.reward_image);
		personaL_image=(ImageView) findViewById(R.id.personaL_image);
		
		headImage_text=(TextView) findViewById(R.id.headImage_text);
		reward_text=(TextView) findViewById(R.id.reward_text);
		zhengshu_text=(TextView) findViewById(R.id.zhengshu_text);
		personal_text=(TextView) findViewById(R.id.personal_text);
		
		registMore_button=(Button) findViewById(R.id.registMore_button);
		registMore_button.setOnClickListener(this);
		
		agree_checkbox=(CheckBox) findViewById(R.id.agree_checkbox);
		
		sex_radioGroup=(RadioGroup) findViewById(R.id.sex_radioGroup);
		man_radio=(RadioButton) findViewById(R.id.man_radio);
		woman_radio=(RadioButton) findViewById(R.id.woman_radio);
		// Maps the checked button to sex_value: 1 for man_radio, 2 for woman_radio.
		sex_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if(man_radio.isChecked()){
					sex_value=1;
				}else if(woman_radio.isChecked()){
					sex_value=2;
				}
				
			}
		});
	}
	
	/**
	 * 图片放大缩小
	 * @param bgimage	原图
	 * @param newWidth  需要的图片的宽度
	 * @param newHeight 需要的图片的高度
	 * @return 缩放后的图片
	 */
	public Bitmap zoomImage(Bitmap bgimage, int newWidth,int newHeight) {  
	        // 获取这个图片的宽和高  
		
	        int width = bgimage.getWidth();  
	        // Picks target sizes so that the longer side becomes the requested size and the
	        // shorter side keeps the ratio with integer division. A portrait 300x600 with newWidth
	        // 200 becomes width 300*200/600 = 100 and height 200; a landscape 600x300 with
	        // newHeight 150 becomes height 300*150/600 = 75 and width 150. Square images, and
	        // those whose longer side equals the requested size, keep their own size.
	        int height = bgimage.getHeight();  
	        
	        System.out.println("没裁剪时，图片的宽度和高度------------"+width+"----------"+height);
	        // 判断图片是竖图还是横图
	        
	        if(height > width && height > newHeight){ //竖图
	        	
	        	// 设置想要的大小  
	        	
	        	width = (width * newWidth)/height;
	        	height = newWidth;
	        	
	        	
	        	System.out.println("裁剪后，图片的宽度------------"+width);
				System.out.println("裁剪后，图片的高度------------"+height);
	        }else if(width > height && width > newWidth){ //横图
	        	
	        	height = (height * newHeight)/width;
	        	width = newHeight;
	        	
	        	
				System.out.println("裁剪后，图片的宽度------------"+width);
				System.out.println("裁剪后，图片的高度------------"+height);
	        }else if(height > width && height < newHeight){ //竖图
	        	
	        	// 设置想要的大小  
	        	
	        	width = (width * newWidth)/height;
	        	height = newWidth;
	        	
	        }else if(width > height && width < newWidth){ //横图
	        	
	        	height = (height * newHeight)/width;
	        	width = newHeight;
	        	
				System.out.println("裁剪后，图片的宽度------------"+width);
				System.out.println("裁剪后，图片的高度------------"+height);
	        }
	        
	        
	        return zoomImages(bgimage, width, height);
	    }
	
	public Bitmap zoomImages(Bitmap bgimage, int newWidth,int newHeight) {  
        // 获取这个图片的宽和高  
        int width = bgimage.getWidth();  
        // Scales to exactly the given size, so any ratio change comes from the caller's numbers;
        // createBitmap with filtering on smooths the scaled pixels.
        int height = bgimage.getHeight();  
        // 创建操作图片用的matrix对象  
        Matrix matrix = new Matrix();  
        // 计算宽高缩放率  
        float scaleWidth = ((float) newWidth) / width;  
        float scaleHeight = ((float) newHeight) / height;  
        // 缩放图片动作  
        matrix.postScale(scaleWidth, scaleHeight);  
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width,height,  
                matrix, true);  
        return bitmap;  
    }
	
	/**
	 * Fills the province spinner with the top-level regions (pid=1) and the specialty spinner from
	 * regist_info rows of type 2. Setting an adapter makes the spinner report its first item,
	 * which starts the province → city → area chain in province_Listener.
	 */
	public void init(){
		
		//省份
		String sql="select id,name from ycc_region where pid=1";
		province_list = QueryData(sql);
		baseAdapter = new MyBaseAdapter(this, province_list);
		province_spinner.setOnItemSelectedListener(new province_Listener());
		province_spinner.setAdapter(baseAdapter);
		
		//特长
		String sql3="select s_id,name from regist_info where type=2";
		good_list = QueryCompany(sql3);
		BaseAdapter baseAdapter3 = new TypeBaseAdapter(this, good_list);
		spinner_shanchang.setOnItemSelectedListener(new spinner2_Listenner());
		spinner_shanchang.setAdapter(baseAdapter3);
		
	
		// City and area share province_Listener, which tells the three spinners apart by view id.
		city_spinner.setOnItemSelectedListener(new province_Listener());
		qu_spinner.setOnItemSelectedListener(new province_Listener());
	}

	/**
	 * Turns each row's id and name columns into a Province in query order; a query with no rows
	 * gives an empty list, and the cursor is always closed before returning.
	 */
	public List<Province> QueryData(String sql){
		List<Province>  list  = new ArrayList<Province>();
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println(""+cursor);
		while(cursor.moveToNext()){
			Province obj = new Province();
			int id = cursor.getInt(cursor.getColumnIndex("id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			obj.setId(id);
			obj.setName(name);
			list.add(obj);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * Same as QueryData but reads s_id and name into Company objects, for the regist_info queries.
	 */
	public List<Company> QueryCompany(String sql){
		List<Company>  list  = new ArrayList<Company>();
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println(""+cursor);
		while(cursor.moveToNext()){
			Company obj = new Company();
			System.out.println(""+cursor.getString(1));
			System.out.println("=======name============"+cursor.getColumnName(1));
			int s_id = cursor.getInt(cursor.getColumnIndex("s_id"));
			String name = cursor.getString(cursor.getColumnIndex("name"));
			obj.setS_id(s_id);
			obj.setName(name);
			list.add(obj);
		}
		cursor.close();
		return list;
	}
	
	class spinner1_Listenner implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			//获取单位的类型ID
			Company_Type_Sid = companyType_list.get(position).getS_id();
			System.out.println("Company_Type_Sid-----------"+Company_Type_Sid);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}	
		
	}
	
	/**
	 * Keeps Company_Good_Sid in step with the specialty spinner; the position indexes good_list
	 * because the spinner's adapter was built from that list.
	 */
	class spinner2_Listenner implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			//获取特长的id
			Company_Good_Sid = good_list.get(position).getS_id();
			System.out.println("Company_Good_Sid-----------"+Company_Good_Sid);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
	}
	
	class spinner3_Listenner implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			Company_Name = companyName_list.get(position).getName();
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}

       	
	}
	
	/**
	 * Dispatches taps by view id. The thumbnail cases reopen PreView_Activity with request code 2
	 * and an image-type code ("4" certificate, "5" avatar, "6" award, "7" deed), which comes back
	 * in the preview result to choose the slot. The block cases open the editor screens with
	 * request codes 4, 5 and 6.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.registMore_return://返回
			finish();
			break;
		// Only reachable after a preview result has set this listener, and it relies on data1 from
		// the earlier avatar pick.
		case R.id.head_image:{//头像图片
			String imgurl=data1.getStringExtra("imgurl");
			String Code=data1.getStringExtra("Code");
			Intent intent=new Intent(RegistMore_Activity.this,PreView_Activity.class);
			intent.putExtra("imgurl", imgurl);
			intent.putExtra("Code", Code);
			System.out.println("regist页面------onActivity-----code-----"+Code);
			startActivityForResult(intent, 2);
			break;
		}
		// Code "5" marks the pick as the avatar, and the same code travels through the preview
		// back into onActivityResult.
		case R.id.headImage_Linear://头像
			intent2=new Intent();
			intent2.setClass(RegistMore_Activity.this, MoreImage_Activity.class);
			intent2.putExtra("Code", "5");
			startActivityForResult(intent2, 1);
			
			break;
		case R.id.companytype_text:{//行业
			// Industries are the product_info rows with type_id 57, filled by the dictionary
			// download in handler case 2.
			String companytype_sql="select type_id,value,name,server_id from product_info where type_id=57";
			Intent intent7=new Intent(this,CompanyType.class);
			intent7.putExtra("companytype_sql", companytype_sql);
			startActivityForResult(intent7, 7);
			break;
		}
		case R.id.companyname_text://单位
			// Company names are the product_info rows of type_id 17 whose value matches the chosen
			// industry; single quotes in c_value are doubled so that they stay inside the SQL
			// string literal. Nothing opens before an industry is chosen, or when it is "6".
			if(c_value != null && !c_value.equals("6")){
				String company_sql="select type_id,value,name,server_id from product_info where value= '"+c_value.replace("'", "''")+"' and type_id=17";
				if(!c_value.equals("")){
					progressDialog = ProgressDialog.show(RegistMore_Activity.this,
							"Loading......", "正在加载，请稍后", true, false); 
					Dailog_Thread dialog_td=new Dailog_Thread();
					dialog_td.start();
				}
				Intent intent8=new Intent(this,CompanyName.class);
				intent8.putExtra("company_sql", company_sql);
				startActivityForResult(intent8, 8);
			}
			break;
		
		case R.id.zhengshu_image:{//证书图片
			String imgur2=zhengshu_imgurl;
			String Code2="4";//图片照片类型
			Intent intent2=new Intent(RegistMore_Activity.this,PreView_Activity.class);
			intent2.putExtra("imgurl", imgur2);
			intent2.putExtra("Code", Code2);
			System.out.println("regist页面------onActivity-----code-----"+Code2);
			startActivityForResult(intent2, 2);
			
			break;
		}
		// Passes back the ids and paths already chosen for the filled certificate slots, so the
		// editor can start from them.
		case R.id.zhengshu_linear://证书
			intent3=new Intent();
			if(!imgid1.equals("")){
				intent3.putExtra("z_imgid1", imgid1);
				intent3.putExtra("z_imgur1", imgur1);
				System.out.println("证书-----&&&&&&&&&&&&&&&注册页面&&&&&&"+imgid1+"||||||"+imgur1);
			}
			if(!imgid2.equals("")){
				intent3.putExtra("z_imgid2", imgid2);
				intent3.putExtra("z_imgur2", imgur2);
				System.out.println("证书-----&&&&&&&&&&&&&&&注册页面&&&&&&"+imgid2+"||||||"+imgur2);
			}
			if(!imgid3.equals("")){
				intent3.putExtra("z_imgid3", imgid3);
				intent3.putExtra("z_imgur3", imgur3);
				System.out.println("证书-----&&&&&&&&&&&&&&&注册页面&&&&&&"+imgid3+"||||||"+imgur3);
			}
			
			intent3.setClass(RegistMore_Activity.this, Zhengshu_more.class);
			startActivityForResult(intent3, 4);
			break;
		case R.id.reward_image:{//奖项图片
			
			String imgur3=reward_imgurl;
			String Code3="6";//图片照片类型
			Intent intent3=new Intent(RegistMore_Activity.this,PreView_Activity.class);
			intent3.putExtra("imgurl", imgur3);
			intent3.putExtra("Code", Code3);
			System.out.println("regist页面------onActivity-----code-----"+Code3);
			startActivityForResult(intent3, 2);
			
			break;
		}
		// Same pattern as the certificate block, with the award slots and the r_ keys.
		case R.id.reward_Linear://奖项
			intent3=new Intent();
			if(!r_imgid1.equals("")){
				intent3.putExtra("r_imgid1", r_imgid1);
				intent3.putExtra("r_imgur1", r_imgur1);
				System.out.println("奖项-----&&&&&&&&&&&&&&&注册页面&&&&&&"+r_imgid1+"||||||"+r_imgur1);
			}
			if(!r_imgid2.equals("")){
				intent3.putExtra("r_imgid2", r_imgid2);
				intent3.putExtra("r_imgur2", r_imgur2);
				System.out.println("奖项-----&&&&&&&&&&&&&&&注册页面&&&&&&"+r_imgid2+"||||||"+r_imgur2);
			}
			if(!r_imgid3.equals("")){
				intent3.putExtra("r_imgid3", r_imgid3);
				intent3.putExtra("r_imgur3", r_imgur3);
				System.out.println("奖项-----&&&&&&&&&&&&&&&注册页面&&&&&&"+r_imgid3+"||||||"+r_imgur3);
			}
			intent3.setClass(RegistMore_Activity.this, Reward_more.class);
			startActivityForResult(intent3, 5);
			break;
			
	case R.id.personaL_image:{//事迹图片
			
			String imgur4=personal_imgurl;
			String Code4="7";//图片照片类型
			Intent intent4=new Intent(RegistMore_Activity.this,PreView_Activity.class);
			intent4.putExtra("imgurl", imgur4);
			intent4.putExtra("Code", Code4);
			System.out.println("regist页面------onActivity-----code-----"+Code4);
			startActivityForResult(intent4, 2);
			
			break;
		}
			
		// Same pattern again, with the deed slots and the p_ keys.
		case R.id.personal_Linear://事迹
			intent3=new Intent();
			intent3.setClass(RegistMore_Activity.this, Personal_more.class);
			if(!p_imgid1.equals("")){
				intent3.putExtra("p_imgid1", p_imgid1);
				intent3.putExtra("p_imgur1", p_imgur1);
				System.out.println("奖项-----&&&&&&&&&&&&&&&注册页面&&&&&&"+p_imgid1+"||||||"+p_imgur1);
			}
			if(!p_imgid2.equals("")){
				intent3.putExtra("p_imgid2", p_imgid2);
				intent3.putExtra("p_imgur2", p_imgur2);
				System.out.println("奖项-----&&&&&&&&&&&&&&&注册页面&&&&&&"+p_imgid2+"||||||"+p_imgur2);
			}
			if(!p_imgid3.equals("")){
				intent3.putExtra("p_imgid3", p_imgid3);
				intent3.putExtra("p_imgur3", p_imgur3);
				System.out.println("奖项-----&&&&&&&&&&&&&&&注册页面&&&&&&"+p_imgid3+"||||||"+p_imgur3);
			}
			startActivityForResult(intent3, 6);
			
			break;
		case R.id.registMore_button:{//完成
			//姓名
			user_name=name_edit.getText().toString();
			// Name: 2 to 15 characters, each a CJK unified ideograph or a middle dot "·".
			Pattern p=Pattern.compile("^[\\u4e00-\\u9fa5·]{2,15}$");
			Matcher m=p.matcher(user_name);
			//身份证
			card_edit1=card_edit.getText().toString();
			// ID card: either 15 digits or 17 digits followed by a digit or X/x.
			Pattern p1=Pattern.compile("^(\\d{15}|\\d{17}[0-9Xx])$");
			Matcher m1=p1.matcher(card_edit1);
			//微信
			weixin_edit1=weixin_edit.getText().toString();
			
			//邮箱
			email_edit1=email_edit.getText().toString();
			// Email: word characters, dots or hyphens, then "@", then a label followed by one or
			// more ".label" parts.
			Pattern p2=Pattern.compile("^[\\w.-]+@[\\w-]+(\\.[\\w-]+)+$");
			Matcher m2=p2.matcher(email_edit1);
			
			moreinfo_edit1=moreinfo_edit.getText().toString();//详细地址
			System.out.println("moreinfo_edit1--------------"+moreinfo_edit1);
			
			fen_company = fenCompany_edit.getText().toString();//分公司
			z_company = zhiCompany_edit.getText().toString();//支公司
			// Submits only when every check passes and the agreement box is ticked. Otherwise each
			// failing check shows its own toast, so several messages can queue one after another.
			if(m.matches() && m1.matches() && !weixin_edit1.equals("") && m2.matches() && !moreinfo_edit1.equals("") && 
					headimage_id!=null && !headimage_id.equals("") && !fen_company.equals("") && !z_company.equals("") && agree_checkbox.isChecked() ){
				RegistInfo_Thread regist_td=new RegistInfo_Thread();
				regist_td.start();
			}else{
				if(user_name.equals("")){
					Toast.makeText(RegistMore_Activity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
				}else if(!m.matches()){
					Toast.makeText(RegistMore_Activity.this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
				}
				if(card_edit1.equals("")){
					Toast.makeText(RegistMore_Activity.this, "身份证不能为空", Toast.LENGTH_SHORT).show();
				}else if(!m1.matches()){
					Toast.makeText(RegistMore_Activity.this, "身份证格式不正确", Toast.LENGTH_SHORT).show();
				}
				if(weixin_edit1.equals("")){
					Toast.makeText(RegistMore_Activity.this, "微信不能为空", Toast.LENGTH_SHORT).show();
				}
				if(email_edit1.equals("")){
					Toast.makeText(RegistMore_Activity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
				}else if(!m2.matches()){
					Toast.makeText(RegistMore_Activity.this, "请输入正确的邮箱地址", Toast.LENGTH_SHORT).show();
				}
				if(moreinfo_edit1.equals("")){
					Toast.makeText(RegistMore_Activity.this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
				}
				if(headimage_id== null || headimage_id.equals("")){
					Toast.makeText(RegistMore_Activity.this, "请上传个人头像", Toast.LENGTH_SHORT).show();
				}
				if(fen_company.equals("")){
					Toast.makeText(RegistMore_Activity.this, "分公司不能为空", Toast.LENGTH_SHORT).show();
				}
				if(z_company.equals("")){
					Toast.makeText(RegistMore_Activity.this, "支公司不能为空", Toast.LENGTH_SHORT).show();
				}
				if(!agree_checkbox.isChecked()){
					Toast.makeText(RegistMore_Activity.this, "", Toast.LENGTH_SHORT).show();
				}
			}
			
			
			break;
		}
		default:
			break;
		}
		
	}
	
	/**
	 * Builds a Regist from the status, info, data, referer and state strings. getString throws on
	 * a missing key, so the keys read before it stay set, and the fallback below only fills in
	 * values when status itself was never read.
	 */
	public Regist readJsonToMap(String jsonStr) { 
        regist = new Regist();
	    try { 
	        JSONObject obj = new JSONObject(jsonStr); 
	        System.out.println(obj); 
	        System.out.println(""+obj);
	        regist.setStatus(obj.getString("status"));
	        regist.setInfo(obj.getString("info"));
	        regist.setData(obj.getString("data"));
	        regist.setReferer(obj.getString("referer"));
	        regist.setState(obj.getString("state"));
	        
	    } catch (JSONException e) {  
	        e.printStackTrace();  
	        // A reply that cannot be read counts as a failed connection, as HttpRequest reports one.
	        if (regist.getStatus() == null) {
	            regist.setStatus("-1");
	            regist.setInfo("网络连接失败");
	            regist.setData("LOCAL_NET_ERR");
	        }
	    }  
	    return regist;
	} 

	/**
	 * Branches on resultCode, not requestCode, so each child screen chooses the branch by the code
	 * it returns with: 1 avatar pick, 2 preview, 4 certificates, 5 awards, 6 deeds, 7 industry, 8
	 * company.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 1://头像
			data1 = data;
			// The picker reports with this extra whether an image was chosen; "ndata" means one
			// was, so the preview opens next, with request code 2.
			String str = data.getStringExtra("nulldata");
			System.out.println(""+str);
			if(str.equals("ndata")){
				imgurl=data.getStringExtra("imgurl");
				Code=data.getStringExtra("Code");//图片照片类型
				System.out.println("data1----------"+data1+""+imgurl+"-------Code-----"+Code);
				Intent intent=new Intent(RegistMore_Activity.this,PreView_Activity.class);
				intent.putExtra("imgurl", imgurl);
				intent.putExtra("Code", Code);
				System.out.println("regist页面------onActivity-----code-----"+Code);
				startActivityForResult(intent, 2);
			}
			if(str.equals("nulldata")){
				System.out.println("");
				Toast.makeText(RegistMore_Activity.this, "", Toast.LENGTH_SHORT).show();
			}
			break;
		// Stores the industry's display text, value and server id; a value of "6" also clears any
		// company name shown.
		case 7://行业
			String c_type=data.getStringExtra("company_type");
			c_value = data.getStringExtra("companytype_value");
			System.out.println("注册页面------c_value----------"+c_value);
			if(c_value .equals("6")){
				companyname_text.setText("");
			}
			System.out.println("c_value-----------"+c_value);
			type_serverid = data.getStringExtra("companytype_serverid");
			companytype_text.setText(c_type);
			break;
			
		// With industry "6" the company name is cleared; otherwise the picked name and its server
		// id are kept for submission.
		case 8:
			if(c_value.equals("6")){
				companyname_text.setText("");
			}else{
				String c_name=data.getStringExtra("company_name");
				name_serverid = data.getStringExtra("company_serverid");
				companyname_text.setText(c_name);
			}
			break;	
		
		// Keeps the certificate JSON for submission and the three id/path pairs for reopening the
		// editor.
		case 4:
			Zhengshu_JSON=data.getStringExtra("Zhengshu_Json");
			System.out.println("注册页面----Zhengshu_JSON----------"+Zhengshu_JSON);
			zhengshu_text.setText("");
			imgid1=data.getStringExtra("Zhengshu_Imgid1");
			System.out.println(""+imgid1);
			imgid2=data.getStringExtra("Zhengshu_Imgid2");
			imgid3=data.getStringExtra("Zhengshu_Imgid3");
			imgur1=data.getStringExtra("Zhengshu_Imgur1");
			imgur2=data.getStringExtra("Zhengshu_Imgur2");
			imgur3=data.getStringExtra("Zhengshu_Imgur3");
			
			
			break;
			// The preview returns the final file path, and the image-type code picks which
			// thumbnail to fill. Nothing changes if the file is missing. For the avatar it stores
			// img_id, which the submit check requires to be non-empty.
			case 2:
				String img = data.getStringExtra("imgurl");
				String code = data.getStringExtra("Code");
				System.out.println("最终regist页面的图片路径-----------"+img);
				File file = new File(img);
				if(file.exists()){
					System.out.println("");
					Bitmap bitmaps = BitmapFactory.decodeFile(img);
					
					//证书
					if(code.equals("4")){
						zhengshu_text.setVisibility(View.GONE);
						zhengshu_image.setImageBitmap(bitmaps);
						zhengshu_image.setOnClickListener(this);
						zhengshu_imgurl = img;
						zhige_zhengshu = data.getStringExtra("jsonStr");
					}
					
					//头像
					if(code.equals("5")){
						headImage_text.setText("");
						head_image.setImageBitmap(bitmaps);
						head_image.setOnClickListener(this);
						headimage_id = data.getStringExtra("img_id");//图片id
					}
					
					//奖项
					if(code.equals("6")){
						reward_text.setVisibility(View.GONE);
						reward_image.setImageBitmap(bitmaps);
						reward_image.setOnClickListener(this);
						reward_imgurl = img;
						reward_all = data.getStringExtra("jsonStr");
					}
					
					//事迹
					if(code.equals("7")){
						personal_text.setVisibility(View.GONE);
						personaL_image.setImageBitmap(bitmaps);
						personaL_image.setOnClickListener(this);
						personal_imgurl = img;
						personal_fencai = data.getStringExtra("jsonStr");
					}
					
				}
				
				
				
				break;
			// The award and deed results only replace the stored values when the screen returned a
			// JSON string.
			case 5:
			Reward_JSON=data.getStringExtra("Reward_Json");
			System.out.println("注册页面----Reward_JSON----------"+Reward_JSON);
			if(Reward_JSON != null){
				reward_text.setText("");
				r_imgid1=data.getStringExtra("Reward_Imgid1");
				System.out.println(""+imgid1);
				r_imgid2=data.getStringExtra("Reward_Imgid2");
				r_imgid3=data.getStringExtra("Reward_Imgid3");
				r_imgur1=data.getStringExtra("Reward_Imgur1");
				r_imgur2=data.getStringExtra("Reward_Imgur2");
				r_imgur3=data.getStringExtra("Reward_Imgur3");
			
			}
			break;
			
			case 6:
			Personal_JSON = data.getStringExtra("Personal_Json");
			System.out.println("注册页面----Personal_JSON----------"+Personal_JSON);
			if(Personal_JSON != null){
				personal_text.setText("");
				p_imgid1=data.getStringExtra("Personal_Imgid1");
				System.out.println(""+imgid1);
				p_imgid2=data.getStringExtra("Personal_Imgid2");
				p_imgid3=data.getStringExtra("Personal_Imgid3");
				p_imgur1=data.getStringExtra("Personal_Imgur1");
				p_imgur2=data.getStringExtra("Personal_Imgur2");
				p_imgur3=data.getStringExtra("Personal_Imgur3");
			}
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * Spinner adapter over a region list. Each getView inflates a new row showing the name, and
	 * getItemId is just the position.
	 */
	public class MyBaseAdapter extends BaseAdapter{
		private List<Province>   list;
		private Context   context;
		
		public MyBaseAdapter(Context context,List<Province> list){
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

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			
			View view = LayoutInflater.from(context).inflate(R.layout.spinner_item2, null);
			if(view != null){
				TextView textView = (TextView) view.findViewById(R.id.name_text);
				textView.setText(list.get(position).getName());
			}
			return view;
		}
	}
	
	/**
	 * Cascades the region choice: a province selection loads its cities (pid = province id) into
	 * the city spinner, and a city selection loads its areas. Each rebuilt adapter makes the next
	 * spinner fire again, so all three ids and names follow any change higher up.
	 */
	class province_Listener implements AdapterView.OnItemSelectedListener{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			if(parent.getId() == R.id.province_spinner){
				province_id = province_list.get(position).getId();
				String city_sql = "select id,name from ycc_region where pid="+province_id;
				city_list = QueryData(city_sql);
				MyBaseAdapter adapter = new MyBaseAdapter(RegistMore_Activity.this, city_list);
				city_spinner.setAdapter(adapter);
				
				province_Listener listener = new province_Listener();
				city_spinner.setOnItemSelectedListener(listener);
				
				province_name = province_list.get(position).getName();
			}
			
			if(parent.getId() == R.id.city_spinner){
				city_id = city_list.get(position).getId();
				String qu_sql = "select id,name from ycc_region where pid="+city_id;
				qu_list = QueryData(qu_sql);
				MyBaseAdapter adapter = new MyBaseAdapter(RegistMore_Activity.this, qu_list);
				qu_spinner.setAdapter(adapter);
				
				province_Listener listener=new province_Listener();
				qu_spinner.setOnItemSelectedListener(listener);
				
				city_name = city_list.get(position).getName();
			}
			
			if(parent.getId() == R.id.qu_spinner){
				area_id = qu_list.get(position).getId();
				area_name = qu_list.get(position).getName();
				System.out.println(""+area_name);
			}
			
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		
	}
	
	/**
	 * Same adapter as MyBaseAdapter, built over Company lists for the specialty spinner.
	 */
	public class TypeBaseAdapter extends BaseAdapter{
		private List<Company>   list;
		private Context   context;
		
		public TypeBaseAdapter(Context context,List<Company> list){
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

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			
			View view = LayoutInflater.from(context).inflate(R.layout.spinner_item2, null);
			if(view != null){
				TextView textView = (TextView) view.findViewById(R.id.name_text);
				textView.setText(list.get(position).getName());
			}
			return view;
		}
		
	}
	
	/**
	 * Waits 100 ms, then asks the handler to dismiss the loading dialog, so the dialog shows only
	 * briefly while the company picker opens.
	 */
	class Dailog_Thread extends Thread{
		
		@Override
		public void run() {
			
			try {
				sleep(100);
				handler.sendEmptyMessage(3);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Downloads dictionary entries of types 17 and 57; a non-null reply goes to handler case 2,
	 * which writes it into product_info.
	 */
	class type_Thread extends Thread{
		public void run(){
			HttpRequest httpRequest=new HttpRequest();
			String uri =Url.server_url+"index.php?g=api&m=user&a=get_dic&type_id=17,57";
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();    
			String JSON = httpRequest.httpPostRequest(uri, parameters);
			System.out.println("注册-----线程------json---"+JSON);
			if(JSON!=null){
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 2;
				handler.sendMessage(msg);
			}
		}
	}
	
	
	/**
	 * Runs the network post off the UI thread, using field values captured on the UI thread when
	 * submit was pressed. The auth code is built from the device ANDROID_ID through WriteJSON and
	 * Authcode, with "+" turned into "_" before sending. A null reply sends no message, so the
	 * screen stays as it is.
	 */
	class RegistInfo_Thread extends Thread{
		public void run(){
			HttpRequest httpRequestUtil = new HttpRequest();
			//加密
			String machine_code = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String json = w.WriteJson(machine_code);
			String auth_code_jiami = Authcode.Encode(json, "");
			auth_code_jiami = auth_code_jiami.replace("+", "_");
			
			String uri =Url.server_url+"index.php?g=api&m=user&a=info_save";
			
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();    
			parameters.add(new BasicNameValuePair("auth_code",auth_code_jiami));
			parameters.add(new BasicNameValuePair("user_name",user_name));//姓名
			parameters.add(new BasicNameValuePair("sex",""+sex_value));//性别
			parameters.add(new BasicNameValuePair("birth_year",c_year));
			parameters.add(new BasicNameValuePair("birth_month",c_month));
			parameters.add(new BasicNameValuePair("birth_day",c_day));
			System.out.println(""+c_year+"--"+c_month+"--"+c_day);
			parameters.add(new BasicNameValuePair("shengfen_card",card_edit1));//身份证
			parameters.add(new BasicNameValuePair("weixin_num",weixin_edit1));//微信
			parameters.add(new BasicNameValuePair("user_email",email_edit1));//邮箱
			parameters.add(new BasicNameValuePair("home_provin",""+province_id));//省份
			parameters.add(new BasicNameValuePair("home_city",""+city_id));//市
			parameters.add(new BasicNameValuePair("home_area",""+area_id));//区域
			parameters.add(new BasicNameValuePair("home_address",moreinfo_edit1));//详细地址
			parameters.add(new BasicNameValuePair("user_pic_assetid",headimage_id));//头像图片id
			parameters.add(new BasicNameValuePair("company_type",type_serverid));//行业
			parameters.add(new BasicNameValuePair("company_name",name_serverid));//公司
			parameters.add(new BasicNameValuePair("branch_name",fen_company));//分公司
			parameters.add(new BasicNameValuePair("z_company",z_company));//支公司
			parameters.add(new BasicNameValuePair("zige_zhengshu",Zhengshu_JSON));//证书
			parameters.add(new BasicNameValuePair("shanchang",""+Company_Good_Sid));//擅长
			parameters.add(new BasicNameValuePair("awards",Reward_JSON));//奖项
			parameters.add(new BasicNameValuePair("presence",Personal_JSON));//事迹
			
			
			
			System.out.println("注册详细页面----------------Zhengshu_JSON-------------------"+Zhengshu_JSON);
			System.out.println("注册详细页面----------------Reward_JSON-------------------"+Reward_JSON);
			System.out.println("注册详细页面----------------Personal_JSON-------------------"+Personal_JSON);
			
			String jsonStr = httpRequestUtil.httpPostRequest(uri, parameters);
			if(jsonStr != null){
				Message msg = handler.obtainMessage();
				msg.obj = jsonStr;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Created with the activity, so messages are handled on the UI thread: 1 is the submit reply,
	 * 2 the dictionary download and 3 the loading dialog's dismissal.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg){
			
			switch (msg.what) {
			case 1:
				String JSON=msg.obj.toString();
				System.out.println("Regist_More-----JSON-----"+JSON);
				Regist regist = readJsonToMap(JSON);
				String status = regist.getStatus();
				String info = regist.getInfo();
				// Status "1" shows the server message, opens MainActivity and closes this screen;
				// any other status, including the "-1" read fallback, only shows the message.
				if("1".equals(status)){
					Toast.makeText(RegistMore_Activity.this, info, Toast.LENGTH_LONG).show();
					Intent intent = new Intent(RegistMore_Activity.this,MainActivity.class);
					intent.putExtra("Timeout", "");
					startActivity(intent);
					finish();
				}else{
					Toast.makeText(RegistMore_Activity.this, info, Toast.LENGTH_LONG).show();
				}
				
				break;
			case 2:
				String JSON2=msg.obj.toString();
				try {
					JSONObject server_obj=new JSONObject(JSON2);
					JSONArray data_list=new JSONArray(server_obj.getString("data"));
					int data_long=data_list.length();
					// Clears the whole table before inserting, so product_info ends up holding
					// just this download. Every value has its single quotes doubled before being
					// placed in the INSERT text.
					String sql="delete from product_info";
					DBHelper helper=new DBHelper(RegistMore_Activity.this);
					helper.query_sql(sql);
					for(int i=0;i<data_long;i++){
						JSONObject temp_obj=new JSONObject(data_list.get(i).toString());
						String id=temp_obj.get("id").toString();
						String typeid=temp_obj.get("type_id").toString();
						String name=temp_obj.get("name").toString();
						String value=temp_obj.get("value").toString();
						//单引号转义后再拼入SQL
						String sql1="insert into product_info (server_id,type_id,name,value) values('"+id.replace("'", "''")+"','"+typeid.replace("'", "''")+"','"+name.replace("'", "''")+"','"+value.replace("'", "''")+"')";
						helper.query_sql(sql1);
					}
					// Reads back and logs each stored row, then closes the cursor and the helper
					// opened for this update.
					String sql_select="select * from product_info";
					Cursor rs=helper.ExSql(sql_select);
					int is=0;
					while(rs.moveToNext()){
						is++;
						System.out.println(""+is);
						System.out.println("server_id---"+rs.getInt(rs.getColumnIndex("server_id")));
						System.out.println("type_id---"+rs.getInt(rs.getColumnIndex("type_id")));
						System.out.println("name---"+rs.getString(rs.getColumnIndex("name")));
						System.out.println("value---"+rs.getString(rs.getColumnIndex("value")));
					}
					rs.close();
					helper.closeDB();
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				break;
			case 3:
				progressDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
}
