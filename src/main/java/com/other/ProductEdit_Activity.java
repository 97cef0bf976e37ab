/*
 * Lets the user edit one insurance product. On start it fetches the product named by the
 * "product_id" intent extra and the dictionary of choice rows, then fills the form. The dictionary
 * reply rewrites the local product_info table, which is used both to turn the product's stored
 * server ids into display names and to build the SQL handed to each picker screen. Pickers report
 * back through onActivityResult, where the result code tells which one replied, and leave their
 * chosen server ids in fields that the save request later reads. All network work runs on
 * background threads that post replies to handler by code: 0 is the product, 1 the dictionary, 2
 * the upload, 3 the save and 4 the loading timeout.
 */
package com.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.FileInfo;
import com.bean.Product;
import com.bean.ProductInfo;
import com.bean.Province_Name;
import com.bean.Regist;
import com.bean.UploadUtil;
import com.bean.WriteJSON;
import com.lib.str.Authcode;
import com.lib.str.DBHelper;
import com.lib.str.HttpRequest;
import com.util.Url;
import com.util.agefrom;
import com.util.ageto;
import com.util.company;
import com.util.profession;
import com.util.type;
import com.util.types;
import com.ws.iokcar.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品编辑
 */
public class ProductEdit_Activity extends Activity implements View.OnClickListener
{

	/**
	 * JSON array text of the chosen series server ids. Case 0 builds it from the loaded product,
	 * picker result 2 replaces it, and the save request sends it as ins_xibie.
	 */
	String productXibie_Serverid_Array;

	EditText product_plan_edit;

	String product_plan;

	Button productSave_btn;

	TextView productAdd_text;

	/**
	 * JSON array text of province names from the area picker; it is only used to build the text
	 * shown in productAdd_text.
	 */
	String provinceName_Arry;

	/**
	 * JSON array text of region ids, sent on save as server_area. It is null after the
	 * no-restriction choice, and also stays null when the loaded product has an empty server_area
	 * and no area was picked.
	 */
	String provinceId_Arry;

	EditText tiaokuan_edit;

	String tiaokuan_name;

	EditText product_describe_edit;

	String product_describe;

	EditText money_from_edit, money_to_edit, yuji_from_edit, yuji_to_edit, age_from_edit, age_to_edit;

	String money_from, money_to, baofei_from, baofei_to, age_from, age_to;

	TextView age_from_text, age_to_text;

	String from_name;

	String to_name;

	String professional;

	ProgressDialog progressDialog;

	TextView upload_file_text;

	TextView company_text, type_text, types_text, product_text, professional_text, tese_bazhang_text, province_text;

	LinearLayout productadd_return;

	/**
	 * fileurl is the local path of the file picked for upload and is read by UploadFile.
	 * Product_sql and Baozhang_sql keep the last query text handed to the series and feature
	 * pickers.
	 */
	String Product_sql, fileurl, Baozhang_sql, baozhangName_Array, baozhangServer_id_Array;

	/**
	 * Numeric forms of the ids stored in the product. They are used only as keys for the
	 * product_info lookups in case 0, and each stays 0 until a non-empty value is parsed into it.
	 */
	int insClass, tiaokuan_url, baseZhiye, teseBaoz, companyName, insType;

	String type_value;

	/**
	 * FileUrl, not fileurl, is the server-side clause URL sent as tiaokuan_remark. It starts as
	 * the product's tiaokuan_remark and a successful upload replaces it. product_id is read from
	 * the launching intent by both the load thread and the save thread.
	 */
	String productName_Array, company_name, age_start_dw, age_end_dw, typeid, name, value, status, info,
			base_area, product_xibie, tiaokuan_Remark, datas, product_id, p_name, FileUrl, dic_name, citydata;

	int server_area_id, insXibie, tese_baoz_int;

	/**
	 * Region names collected by case 0 and joined with "、". It starts empty because each name is
	 * appended to it.
	 */
	String server_area = "";

	/**
	 * servers_id and type_value come from the chosen category row (case 0 or picker 4) and filter
	 * the class and company pickers. types_serverId comes from the chosen class and filters the
	 * series and feature pickers.
	 */
	String servers_id, types_id, values, types_serverId;

	/**
	 * tese_baoz_s keeps the last feature id read from the product. If it is still null afterwards,
	 * the product listed none, and case 0 uses that to choose between the joined names and an
	 * empty label.
	 */
	String server_tese_id, ins_type, ins_class, ins_xibie, ins_xibie_s = "", tese_baoz, tese_baoz_s, machine_code;

	String TypeId, Value, ServerId, id;

	/**
	 * Flag reset for each series id in case 0. "no" means that id matched at least one
	 * product_info row.
	 */
	String nullException = "yes";

	Province_Name province_Name;

	/**
	 * Region ids gathered by case 0 while it resolves names; its text becomes provinceId_Arry.
	 */
	JSONArray id_array = new JSONArray();

	/**
	 * Server ids, as strings, of every product_info row found for the product's series ids; its
	 * text becomes productXibie_Serverid_Array.
	 */
	JSONArray arras_xibie = new JSONArray();

	/**
	 * Display names of the product's series, joined with "、" by case 0.
	 */
	String all_xibie = "";

	/**
	 * Only p_list is created here. professional_list is filled by case 1, company_list and
	 * types_list by Type_Listener, and the rest stay null until assigned.
	 */
	List<ProductInfo> type_list, company_list, professional_list, p_list = new ArrayList<ProductInfo>(),
			types_list, product_list;

	String[] ages = {"天", "月", "岁"};

	/**
	 * Company and occupation server ids sent on save. Case 0 fills them from the product; picker
	 * results 6 and 7, or Company_Listener, replace them.
	 */
	String C_ServerId, P_ServerId;

	/**
	 * Helper used for this screen's lookups. Case 1 opens a DBHelper of its own to rewrite
	 * product_info.
	 */
	DBHelper dbHelper = new DBHelper(this);

	/**
	 * Cursor shared by the lookups in case 0; each query replaces the previous one.
	 */
	Cursor cursor;

	/**
	 * Last row read in the series loop of case 0. The name it holds is the one appended for the
	 * current id.
	 */
	ProductInfo pinfo;

	FileInfo f;

	/**
	 * regist is rebuilt by every readJsonToMap call, which returns that same object. regist1 and
	 * regist2 hold the parsed upload and save replies.
	 */
	Regist regist, regist1, regist2;

	Product product;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_edit);

		// 显示Loadding数字等待效果
		progressDialog = ProgressDialog.show(ProductEdit_Activity.this, "Loading......", "正在加载，请稍后", true, false);
		
		// Dialog显示提示逻辑Thread
		Dailog_Thread tt = new Dailog_Thread();
		// The timer dismisses the dialog after five seconds whether or not the product and
		// dictionary have arrived. The dialog was created with cancelable false, so the user
		// cannot close it sooner.
		tt.start();

		//获取机器码
		machine_code = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

		// 查询单条产品详细数据线程
		ProductInfo_Thread t = new ProductInfo_Thread();
		// The product reply (message 0) and the dictionary reply (message 1) arrive in no fixed
		// order. Message 0 resolves names from product_info, so if it comes first it reads
		// whatever rows the table already held, and names missing there stay blank.
		t.start();

		type_Thread thread = new type_Thread();
		thread.start();

		// It is fine that initView runs after the threads start. handler runs on this main thread,
		// so no reply is handled before onCreate returns and the views are bound.
		initView();
	}

	/**
	 * Binds the form views. It makes this activity the click listener of every picker label, the
	 * return bar and the save button. The EditTexts are written only by case 0 and read only on
	 * save.
	 */
	public void initView()
	{
		productadd_return = (LinearLayout) findViewById(R.id.productadd_return);
		productadd_return.setOnClickListener(this);

		productAdd_text = (TextView) findViewById(R.id.productAdd_text);
		productAdd_text.setOnClickListener(this);
		type_text = (TextView) findViewById(R.id.type_text);
		type_text.setOnClickListener(this);
		types_text = (TextView) findViewById(R.id.types_text);
		types_text.setOnClickListener(this);
		product_text = (TextView) findViewById(R.id.product_text);
		product_text.setOnClickListener(this);
		tese_bazhang_text = (TextView) findViewById(R.id.tese_bazhang_text);
		tese_bazhang_text.setOnClickListener(this);
		upload_file_text = (TextView) findViewById(R.id.upload_file_text);
		upload_file_text.setOnClickListener(this);
		product_plan_edit = (EditText) findViewById(R.id.product_plan_edit);
		productSave_btn = (Button) findViewById(R.id.productSave_btn);
		productSave_btn.setOnClickListener(this);
		company_text = (TextView) findViewById(R.id.company_text);
		company_text.setOnClickListener(this);
		tiaokuan_edit = (EditText) findViewById(R.id.tiaokuan_edit);
		professional_text = (TextView) findViewById(R.id.professional_text);
		professional_text.setOnClickListener(this);
		product_describe_edit = (EditText) findViewById(R.id.product_describe_edit);
		money_from_edit = (EditText) findViewById(R.id.money_from_edit);
		money_to_edit = (EditText) findViewById(R.id.money_to_edit);
		yuji_from_edit = (EditText) findViewById(R.id.yuji_from_edit);
		yuji_to_edit = (EditText) findViewById(R.id.yuji_to_edit);

		age_from_edit = (EditText) findViewById(R.id.age_from_edit);
		age_to_edit = (EditText) findViewById(R.id.age_to_edit);
		age_from_text = (TextView) findViewById(R.id.age_from_text);
		age_from_text.setOnClickListener(this);
		age_to_text = (TextView) findViewById(R.id.age_to_text);
		age_to_text.setOnClickListener(this);

	}

	/**
	 * 服务器返回的json数据
	 */
	public Regist readJsonToMap(String jsonStr)
	{
		// Parses the envelope that every request's reply shares. Keys are read in order and
		// getString throws on a missing key, so a reply without "referer" keeps its status, info
		// and data but has no referer or state.
		regist = new Regist();

		try
		{
			JSONObject obj = new JSONObject(jsonStr);
			System.out.println(obj);
			System.out.println("解析后的obj-----" + obj);

			regist.setStatus(obj.getString("status"));
			regist.setInfo(obj.getString("info"));
			regist.setData(obj.getString("data"));
			regist.setReferer(obj.getString("referer"));
			regist.setState(obj.getString("state"));

		} catch (JSONException e)
		{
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
	 * 服务器返回的data类型的json数据
	 */
	public FileInfo readData(String datas)
	{

		// Reads the data object of the upload reply. The keys are read in order and a missing one
		// stops the rest; for example, no "filename" leaves fileurl unset as well. Returns the
		// field f.
		f = new FileInfo();

		try
		{
			JSONObject obj = new JSONObject(datas);
			f.setFileid(obj.getString("fileid"));
			f.setFilename(obj.getString("filename"));
			f.setFileurl(obj.getString("fileurl"));

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return f;
	}

	/**
	 * Created while the activity's fields are initialised, so it is bound to the main thread's
	 * looper. Every message code is therefore handled on the UI thread, where the views may be
	 * changed.
	 */
	Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			case 0:

				String JsonStrs = msg.obj.toString();//读取服务器数据的结果json字符串
				// This local regist1 shadows the field of the same name, which this case leaves
				// untouched.
				Regist regist1 = readJsonToMap(JsonStrs);
				String infos = regist1.getInfo();
				String Datas = regist1.getData();
				System.out.println("+++++++++产品编辑页面-----------data---------" + Datas);
				// A failed request, such as a lost connection, carries no product: only its message
				// is shown.
				if (!"1".equals(regist1.getStatus()))
				{
					Toast.makeText(ProductEdit_Activity.this, infos, Toast.LENGTH_SHORT).show();
					break;
				}
				// readDatas reads a missing field as "", so the getters below give text even for
				// a reply that lacks one.
				product = readDatas(Datas);

				// Raw server values go straight into the editable views. Ranges and units are
				// checked only when the user saves.
				product_plan_edit.setText(product.getName());
				tiaokuan_edit.setText(product.getTiaokuan_name());
				age_from_edit.setText(product.getServer_age_start());
				age_to_edit.setText(product.getServer_age_end());
				product_describe_edit.setText(product.getProduct_remark());
				money_from_edit.setText(product.getServer_price_start());
				money_to_edit.setText(product.getServer_price_end());
				yuji_from_edit.setText(product.getPremiums_start());
				yuji_to_edit.setText(product.getPremiums_end());

				// A non-empty clause URL replaces the upload hint. FileUrl takes the same value
				// just below, so saving without a new upload sends this URL back unchanged.
				if (!product.getTiaokuan_remark().equals(""))
				{
					upload_file_text.setText(product.getTiaokuan_remark());
				}

				System.out.println("产品编辑----------条款-----" + product.getTiaokuan_remark());
				System.out.println("产品编辑----------条款-----" + product.getServer_area());

				// 产品添加-----条款的url
				FileUrl = product.getTiaokuan_remark();

				// 适用区域---产品编辑
				if (!product.getServer_area().equals(""))
				{
					JSONArray array;
					try
					{
						// server_area holds a JSON array of region ids, such as "[3,7]". Text that
						// is not such an array throws here and is caught, which leaves the area
						// label as the layout set it.
						array = new JSONArray(
								product.getServer_area());
						for (int i = 0; i < array.length(); i++)
						{
							System.out.println("++++++array.getInt(i)---------" + array.getInt(i));

							// Each id is turned into a name through the local ycc_region table. An
							// id with no row adds no name but is still kept in id_array. For
							// example, [3,7] whose rows are named A and B gives "A、B" and
							// provinceId_Arry "[3,7]".
							String sqls = "select name from ycc_region where id=" + array.getInt(i);
							Cursor cursors = dbHelper.ExSql(sqls);
							while (cursors.moveToNext())
							{
								if (i > 0)
								{
									server_area = server_area
											+ "、" + cursors.getString(cursors.getColumnIndex("name"));
								} else
								{
									server_area = server_area
											+ cursors.getString(cursors.getColumnIndex("name"));
								}
							}
							//获取适用区域的每个id
							server_area_id = array.getInt(i);
							id_array.put(server_area_id);
						}
						//获取适用区域的id_array
						provinceId_Arry = id_array.toString();
						productAdd_text.setText(server_area);
						System.out.println("适用区域-----产品编辑---------" + product.getServer_area());
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				} else
				{
					// An empty server_area means no restriction. The label shows 不限 and
					// provinceId_Arry keeps its current value, which is null unless the area
					// picker set it.
					productAdd_text.setText("不限");
				}

				//获取保障类型，保障类别和保险险别
				ins_type = product.getIns_type();
				ins_class = product.getIns_class();
				ins_xibie = product.getIns_xibie();
				JSONArray arrays;
				try
				{
					// ins_xibie holds a JSON array of id strings, such as ["4","8"]. An empty
					// string is not a JSON array, so the constructor throws, the loop is skipped
					// and the series label ends up empty.
					arrays = new JSONArray(ins_xibie);
					for (int i = 0; i < arrays.length(); i++)
					{
						ins_xibie_s = arrays.getString(i);

						insXibie = Integer.parseInt(ins_xibie_s);
						System.out.println("产品编辑页面----------insXibie-------------" + insXibie);

						String insXiebie_sql = "select type_id,value,name,server_id from product_info where server_id="
								+ insXibie;
						cursor = dbHelper.ExSql(insXiebie_sql);
						System.out.println("产品编辑页面----------cursor-------------" + cursor);
						nullException = "yes";
						while (cursor.moveToNext())
						{
							// nullException is set back to "yes" for each id and to "no" by a row
							// found, so an id with no row adds no name.
							nullException = "no";
							System.out.println("产品编辑页面----------nullException-------------" + nullException);
							pinfo = new ProductInfo();
							String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
							String value = cursor.getString(cursor.getColumnIndex("value"));
							String name = cursor.getString(cursor.getColumnIndex("name"));
							String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
							pinfo.setType_id(type_id);
							pinfo.setValue(value);
							pinfo.setName(name);
							pinfo.setServer_id(server_id);
							System.out.println("从数据库中查询-------name------------" + pinfo.getName().toString());
							// Every matching row's server_id is collected, so the id array sent on
							// save holds only ids that exist locally. For ["4","8"] with both rows
							// present, the array text is ["4","8"].
							arras_xibie.put(pinfo.getServer_id());
						}

						if (nullException.equals("no"))
						{
							// pinfo holds the row just read for the current id.
							if (i > 0)
							{
								all_xibie = all_xibie + "、" + pinfo.getName().toString();
							} else
							{
								all_xibie = all_xibie + pinfo.getName().toString();
							}
						}

						System.out.println("--------all_xibie--------" + all_xibie);
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				//保险险别布局赋值
				product_text.setText(all_xibie);
				productXibie_Serverid_Array = arras_xibie.toString();
				System.out.println("xibie_id_array--------" + productXibie_Serverid_Array);

				//获取其他保障的一些值
				company_name = product.getCompany_name();
				professional = product.getServer_work();
				tese_baoz = product.getTese_server();
				tiaokuan_Remark = product.getTiaokuan_remark();
				// Every id of tese_server is looked up, as ins_xibie is above: for ["5","9"] both
				// names are shown and both ids are sent on save.
				String all_tese = "";
				JSONArray arrays2 = new JSONArray();
				try
				{
					// The tese_server array is parsed into the same arrays variable. As with
					// ins_xibie, an empty value throws here and leaves all_tese empty.
					arrays = new JSONArray(tese_baoz);
					for (int i = 0; i < arrays.length(); i++)
					{
						tese_baoz_s = arrays.getString(i);

						tese_baoz_int = Integer.parseInt(tese_baoz_s);
						teseBaoz = tese_baoz_int;

						//查询特色保障并且赋值
						String tese_sql = "select type_id,value,name,server_id from product_info where server_id="
								+ teseBaoz;
						cursor = dbHelper.ExSql(tese_sql);
						while (cursor.moveToNext())
						{
							String name = cursor.getString(cursor.getColumnIndex("name"));
							server_tese_id = cursor.getString(cursor.getColumnIndex("server_id"));
							// The join tests all_tese itself rather than the index, so no leading
							// "、" appears even when an earlier id found no row.
							all_tese = all_tese.equals("") ? name : all_tese + "、" + name;
							arrays2.put(server_tese_id);
						}
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}

				System.out.println("ins_type-----" + ins_type + "------ins_class----" + ins_class
						+ "------ins_xibie_s--------"
						+ ins_xibie_s + "--------company_name-------" + company_name + "-----------professional------------"
						+ professional + "----------tese_baoz_s---------" + tese_baoz_s);

				// 险种、业务险种和公司不是必填项，为空时不查询
				if (!ins_type.equals(""))
				{
					// An empty id leaves the int at its earlier value, 0 at first, and the lookup
					// below then queries server_id with that value.
					insType = Integer.parseInt(ins_type);
				}
				if (!ins_class.equals(""))
				{
					insClass = Integer.parseInt(ins_class);
				}
				if (!company_name.equals(""))
				{
					companyName = Integer.parseInt(company_name);
				}
				if (!professional.equals(""))
				{
					baseZhiye = Integer.parseInt(professional);
				}
				// tese_baoz_s is null only when no element of tese_server was read, for example
				// with "" or "[]". In that case baozhangServer_id_Array keeps whatever value it
				// had.
				if (tese_baoz_s != null)
				{
					tese_bazhang_text.setText(all_tese);
					//特色保障保存数据要的数据格式
					baozhangServer_id_Array = arrays2.toString();
				} else
				{
					tese_bazhang_text.setText("");
				}

				System.out.println("handler----------insType-----" + insType + "------insClass----" + insClass
						+ "------insXibie--------"
						+ insXibie + "--------companyName-------" + companyName + "-----------baseZhiye------------"
						+ baseZhiye + "----------teseBaoz---------" + teseBaoz);

				//查询保险类别的服务器id，再赋值并显示布局
				String insType_sql = "select type_id,value,name,server_id from product_info where server_id="
						+ insType;
				// In this lookup and the ones below, the last matching row wins for both the label
				// and the stored server id. No match leaves the label and the id as they were.
				cursor = dbHelper.ExSql(insType_sql);
				while (cursor.moveToNext())
				{
					ProductInfo pinfo = new ProductInfo();
					String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
					String value = cursor.getString(cursor.getColumnIndex("value"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
					pinfo.setType_id(type_id);
					pinfo.setValue(value);
					pinfo.setName(name);
					pinfo.setServer_id(server_id);
					type_text.setText(pinfo.getName().toString());
					servers_id = pinfo.getServer_id();
					// type_value is the row's value column, not its server id. It is what the
					// company picker filters on.
					type_value = pinfo.getValue();

				}
				//查询保险种类的服务器id，再赋值并显示布局
				String insClass_sql = "select type_id,value,name,server_id from product_info where server_id="
						+ insClass;
				cursor = dbHelper.ExSql(insClass_sql);
				while (cursor.moveToNext())
				{
					ProductInfo pinfo = new ProductInfo();
					String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
					String value = cursor.getString(cursor.getColumnIndex("value"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
					pinfo.setType_id(type_id);
					pinfo.setValue(value);
					pinfo.setName(name);
					pinfo.setServer_id(server_id);
					types_text.setText(pinfo.getName().toString());
					// types_serverId then filters the series and feature pickers in onClick.
					types_serverId = pinfo.getServer_id();
				}
				//查询保险公司的服务器id，再赋值并显示布局
				String insCompany_sql = "select type_id,value,name,server_id from product_info where server_id="
						+ companyName;
				cursor = dbHelper.ExSql(insCompany_sql);
				while (cursor.moveToNext())
				{
					ProductInfo pinfo = new ProductInfo();
					String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
					String value = cursor.getString(cursor.getColumnIndex("value"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
					pinfo.setType_id(type_id);
					pinfo.setValue(value);
					pinfo.setName(name);
					pinfo.setServer_id(server_id);
					company_text.setText(pinfo.getName().toString());
					// C_ServerId is sent on save under the key company_name.
					C_ServerId = pinfo.getServer_id();
				}

				//查询职业的服务器id，再赋值并显示布局
				String zhjye_sql = "select type_id,value,name,server_id from product_info where server_id="
						+ baseZhiye;
				cursor = dbHelper.ExSql(zhjye_sql);
				while (cursor.moveToNext())
				{
					ProductInfo pinfo = new ProductInfo();
					String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
					String value = cursor.getString(cursor.getColumnIndex("value"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
					pinfo.setType_id(type_id);
					pinfo.setValue(value);
					pinfo.setName(name);
					pinfo.setServer_id(server_id);
					professional_text.setText(pinfo.getName().toString());
					// P_ServerId is sent on save under the key server_work.
					P_ServerId = pinfo.getServer_id();
				}

				//查询条款的服务器id，再赋值并显示布局
				String tiaokuan_sql = "select type_id,value,name,server_id from product_info where server_id="
						+ tiaokuan_url;
				// A row whose server_id equals tiaokuan_url replaces the clause name set from the
				// product above.
				cursor = dbHelper.ExSql(tiaokuan_sql);
				while (cursor.moveToNext())
				{
					ProductInfo pinfo = new ProductInfo();
					String type_id = cursor.getString(cursor.getColumnIndex("type_id"));
					String value = cursor.getString(cursor.getColumnIndex("value"));
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String server_id = cursor.getString(cursor.getColumnIndex("server_id"));
					pinfo.setType_id(type_id);
					pinfo.setValue(value);
					pinfo.setName(name);
					pinfo.setServer_id(server_id);
					tiaokuan_edit.setText(pinfo.getName().toString());
				}

				//页面承保年龄赋值
				age_start_dw = product.getServer_age_start_dw();
				// The unit text goes both to the labels and to from_name/to_name, which are the
				// values sent on save. Saving without changes therefore sends the stored units
				// back, and pickers 8 and 9 replace them.
				from_name = product.getServer_age_start_dw();
				age_end_dw = product.getServer_age_end_dw();
				to_name = product.getServer_age_end_dw();
				age_from_text.setText(age_start_dw);
				age_to_text.setText(age_end_dw);

				// On success the server's info text is shown as well.
				Toast.makeText(ProductEdit_Activity.this, infos, Toast.LENGTH_SHORT).show();

				break;

			case 1:

				String json = msg.obj.toString();
				//清空本地数据库的产品信息表
				try
				{
					// "data" must be JSON array text of rows that each carry id, type_id, name and
					// value. A failure before the delete leaves the old table intact; a missing
					// key during the inserts throws, is caught, and leaves the table only partly
					// filled.
					JSONObject server_data = new JSONObject(json);
					JSONArray data_list = new JSONArray(server_data.getString("data"));
					int data_long = data_list.length();
					//delete表的操作
					String sql = "delete from product_info";
					DBHelper helper = new DBHelper(ProductEdit_Activity.this);
					// The delete followed by the reinserts replaces the whole table with the
					// server's current rows.
					helper.query_sql(sql);

					//product_info数据表的插入操作
					for (int i = 0; i < data_long; i++)
					{
						JSONObject temp_obj = new JSONObject(data_list.get(i).toString());
						id = temp_obj.get("id").toString();
						typeid = temp_obj.get("type_id").toString();
						name = temp_obj.get("name").toString();
						value = temp_obj.get("value").toString();
						// 单引号转义，避免拼接的sql被破坏
						String sql1 = "insert into product_info (server_id,type_id,name,value) values('"
								+ id.replace("'", "''") + "','" + typeid.replace("'", "''") + "','"
								+ name.replace("'", "''") + "','" + value.replace("'", "''") + "')";
						// With the quotes doubled, a name such as it's is stored through the
						// literal 'it''s' and reads back as it's.
						helper.query_sql(sql1);
					}

					//查询职业
					String professional_sql = "select type_id,value,name,server_id from product_info where type_id=18";
					// professional_list is filled from the fresh rows. The profession picker
					// builds its own query in onClick.
					professional_list = QueryData(professional_sql);

					String sql_select = "select * from product_info";
					// This loop only logs each stored row and its count; it changes nothing.
					Cursor rs = helper.ExSql(sql_select);

					int is = 0;
					while (rs.moveToNext())
					{
						is++;
						System.out.println("tzlweb===========" + is);

						System.out.println("server_id---" + rs.getInt(rs.getColumnIndex("server_id")));
						System.out.println("type_id---" + rs.getInt(rs.getColumnIndex("type_id")));
						System.out.println("name---" + rs.getString(rs.getColumnIndex("name")));
						System.out.println("value---" + rs.getString(rs.getColumnIndex("value")));
					}
					helper.closeDB();
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;

			case 2:
				String jsonStr = msg.obj.toString();
				System.out.println("handler----jsonStr----" + jsonStr);

				//读取调用接口后返回的json数据
				regist1 = readJsonToMap(jsonStr);
				// readJsonToMap sets status to "-1" when none could be read, so the equals below
				// has a value to compare.
				info = regist1.getInfo();
				datas = regist1.getData();
				status = regist1.getStatus();

				if (status.equals("1"))
				{
					Toast.makeText(ProductEdit_Activity.this, info, Toast.LENGTH_SHORT).show();
					//上传成功后改变条款文件的提示
					upload_file_text.setText("已上传");
					// The upload's data object carries the new server URL. From here on, FileUrl
					// is what save sends as tiaokuan_remark.
					FileInfo fileinfo = readData(datas);
					FileUrl = fileinfo.getFileurl();
					System.out.println("文件的url------" + FileUrl);

				} else
				{
					Toast.makeText(ProductEdit_Activity.this, info, Toast.LENGTH_SHORT).show();
				}

				System.out.println("handler-----status----" + status);
				System.out.println("handler-----info----" + info);
				System.out.println("handler-----datas----" + datas);
				break;

			case 3:
				String JsonStr = msg.obj.toString();
				System.out.println("handler---保存数据的json-----" + JsonStr);

				//读取调用接口后返回的json数据
				regist2 = readJsonToMap(JsonStr);
				info = regist2.getInfo();
				datas = regist2.getData();
				status = regist2.getStatus();

				// On success finish() closes the screen. A failure keeps the form as it is and
				// shows the server's message.
				if (status.equals("1"))
				{
					Toast.makeText(ProductEdit_Activity.this, info, Toast.LENGTH_SHORT).show();
					finish();
				} else
				{
					Toast.makeText(ProductEdit_Activity.this, info, Toast.LENGTH_SHORT).show();
				}

				break;

			case 4:
				// Sent only by Dailog_Thread, five seconds after onCreate.
				progressDialog.dismiss();
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 产品编辑
	 * 获取服务器返回数据并且解析数据
	 */
	public Product readDatas(String Datas)
	{

		// Copies the product's fields with optString, so a missing key becomes "" and a number or
		// array is kept as text. For example, server_area [3,7] becomes "[3,7]" for case 0 to
		// parse again. Only text that is not a JSON object throws, and then p comes back with no
		// field set.
		Product p = new Product();

		try
		{
			JSONObject obj = new JSONObject(Datas);
			System.out.println("***********产品编辑--------obj---------" + obj);

			p.setName(obj.optString("name"));
			p.setIns_type(obj.optString("ins_type"));
			p.setIns_class(obj.optString("ins_class"));
			p.setIns_xibie(obj.optString("ins_xibie"));
			p.setCompany_name(obj.optString("company_name"));
			p.setTiaokuan_name(obj.optString("tiaokuan_name"));
			p.setTiaokuan_remark(obj.optString("tiaokuan_remark"));
			p.setServer_area(obj.optString("server_area"));
			p.setServer_work(obj.optString("server_work"));
			p.setServer_age_start(obj.optString("server_age_start"));
			p.setServer_age_start_dw(obj.optString("server_age_start_dw"));
			p.setServer_age_end(obj.optString("server_age_end"));
			p.setServer_age_end_dw(obj.optString("server_age_end_dw"));
			p.setServer_price_start(obj.optString("server_price_start"));
			p.setServer_price_end(obj.optString("server_price_end"));
			p.setTese_server(obj.optString("tese_server"));
			p.setProduct_remark(obj.optString("product_remark"));
			p.setPremiums_start(obj.optString("premiums_start"));
			p.setPremiums_end(obj.optString("premiums_end"));
		} catch (JSONException e)
		{
			e.printStackTrace();

		}
		return p;

	}

	/**
	 * 读取数据库的数据，查询不同类型的数据
	 */
	public List<ProductInfo> QueryData(String sql)
	{
		// Runs a query that must select type_id, value, name and server_id, and turns each row
		// into a ProductInfo in cursor order. A query with no rows gives an empty list, and the
		// cursor is closed before returning.
		List<ProductInfo> list = new ArrayList<ProductInfo>();
		Cursor cursor = dbHelper.ExSql(sql);
		System.out.println("注册QueryData--------------cursor----" + cursor);
		while (cursor.moveToNext())
		{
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
	 * 将字符串值转为sql字面量（单引号转义）
	 */
	private static String sqlLiteral(String v)
	{
		// Quotes a value for the picker SQL, so ab'c becomes 'ab''c'. Null becomes the bare word
		// null, and value=null is never true in SQL, so a picker opened before its parent choice
		// is made receives no rows.
		return v == null ? "null" : "'" + v.replace("'", "''") + "'";
	}

	private void showFileChooser()
	{
		// Asks for an openable Word document. The pick comes back to onActivityResult under
		// request code 10112.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("application/msword");
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		try
		{
			startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 10112);
		} catch (ActivityNotFoundException ex)
		{
			// Shown when no installed app can handle the chooser intent.
			Toast.makeText(ProductEdit_Activity.this, "Please install a File Manager.", Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		System.out.println("======requestCpde " + requestCode + "======resultCode=============" + resultCode);
		String name, isChecked;
		TextView appointText;
		JSONArray jsonArrays;
		int arr_long;

		// The upload starts only when the chooser returned data, with fileurl set to the path
		// UploadUtil resolves from the returned URI. This check runs before the switch below,
		// which keys on resultCode instead.
		if (requestCode == 10112 && data != null)
		{
			Uri uri = data.getData();//获取文件本地的uri,android端对上传的文件和对条款操作
			System.out.println("uri----------" + uri);
			String path = UploadUtil.getPath(this, uri);
			fileurl = path;
			new UploadFile().start();

		}

		// The pickers reply with result codes 1 to 9, so the result code, not the request code,
		// tells which one replied. A cancelled screen (0) and the file chooser's RESULT_OK (-1)
		// both fall to default.
		switch (resultCode)
		{
		case 1:
			// Picker 1 is expected to send "buxian". Unless its value is "true", it must also send
			// both the name array and the id array.
			isChecked = data.getStringExtra("buxian");//判断是否是不限
			name = data.getStringExtra("name");

			// "true" means the user chose no restriction. In that case provinceId_Arry is cleared,
			// so no provinces are sent.
			if (isChecked.equals("true")) //进行是不限的布局赋值
			{
				productAdd_text.setText(name);
				provinceId_Arry = null;
			} else
			{

				provinceName_Arry = data.getStringExtra("province_name_arry");//获取省份名字的arry
				System.out.println("-----addarray---------" + provinceName_Arry);
				provinceId_Arry = data.getStringExtra("province_id_arry");//获取省份ID的arry
				System.out.println("产品添加-----省份id的arry----" + provinceId_Arry);

				jsonArrays = null;
				try
				{
					// Province names are joined with the full-width "，" after every element but
					// the last, so ["A","B","C"] gives "A，B，C".
					jsonArrays = new JSONArray(provinceName_Arry);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				arr_long = jsonArrays.length();
				name = "";
				for (int i = 0; i < arr_long; i++)
				{
					try
					{
						name = name + jsonArrays.getString(i);

						if (i >= 0 && i != arr_long - 1)
						{
							name = name + "，";
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				productAdd_text.setText(name);
			}
			break;
		case 2:
			productName_Array = data.getStringExtra("product_name_array");//获取产品系别的name_array
			// The id array replaces the one case 0 built, and the joined names, separated by "、",
			// replace the series label.
			productXibie_Serverid_Array = data.getStringExtra("checkboxselect_server_id");//获取产品系别id的arry

			jsonArrays = null;
			try
			{
				jsonArrays = new JSONArray(productName_Array);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			arr_long = jsonArrays.length();
			name = "";
			for (int i = 0; i < arr_long; i++)
			{
				try
				{
					name = name + jsonArrays.getString(i);

					if (i >= 0 && i != arr_long - 1)
					{
						name = name + "、";
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			product_text.setText(name);
			System.out.println("产品编辑----name-----" + name);
			break;
		case 3:
			baozhangName_Array = data.getStringExtra("baozhang_name_array");//获取特色保障的name_array
			// The feature ids replace baozhangServer_id_Array, which is sent on save as
			// tese_server.
			baozhangServer_id_Array = data.getStringExtra("tese_serverid_array");//获取特色保障id的arry

			jsonArrays = null;
			try
			{
				jsonArrays = new JSONArray(baozhangName_Array);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			arr_long = jsonArrays.length();
			name = "";
			for (int i = 0; i < arr_long; i++)
			{
				try
				{
					name = name + jsonArrays.getString(i);

					if (i >= 0 && i != arr_long - 1)
					{
						name = name + "、";
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			tese_bazhang_text.setText(name);
			break;
		case 4:
			// A new category resets the filters used by the class and company pickers. Class,
			// series and company choices made earlier are kept.
			servers_id = data.getStringExtra("type_serverId");//第一个字段值
			type_value = data.getStringExtra("type_value");//第二个字段值
			String type_name = data.getStringExtra("type_name");//下拉框的名字
			type_text.setText(type_name);
			break;
		case 5:
			// A new class changes the filter used by the series and feature pickers.
			types_serverId = data.getStringExtra("types_serverId");//第一栏的字段值
			String types_name = data.getStringExtra("types_name");//下拉框的名字
			types_text.setText(types_name);
			break;
		case 6:
			appointText = company_text;
			String company_name = data.getStringExtra("company_name");//公司的名字
			appointText.setText(company_name);
			C_ServerId = data.getStringExtra("C_ServerId");//获取公司的server_id
			break;
		case 7:
			appointText = professional_text;
			String profession_name = data.getStringExtra("profession_name");//职业的名字
			P_ServerId = data.getStringExtra("P_ServerId");
			appointText.setText(profession_name);
			break;
		//代表承保年龄布局返回的
		case 8:
			// Only the unit text comes back from this picker; the number stays in age_from_edit.
			from_name = data.getStringExtra("ageFrom_name");
			age_from_text.setText(from_name);
			break;
		//代表承保年龄布局返回的
		case 9:
			to_name = data.getStringExtra("ageTo_name");
			age_to_text.setText(to_name);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		String type_sql;
		Intent intent;
		// Each picker is started with the request code whose result-code case in onActivityResult
		// handles its reply: 1 area, 2 series, 3 features, 4 category, 5 class, 6 company, 7
		// occupation, 8 and 9 age units. All of them except the area picker receive their SQL text
		// as an extra.
		switch (v.getId())
		{
		case R.id.productadd_return:
			finish();
			break;
		case R.id.type_text:
			//查询保险类别sql
			type_sql = "select type_id,value,name,server_id from product_info where type_id=12";
			// Categories are the rows of type 12, with no parent filter.
			Intent intent4 = new Intent(ProductEdit_Activity.this, type.class);
			intent4.putExtra("type_sql", type_sql);
			startActivityForResult(intent4, 4);
			break;
		case R.id.types_text:
			//查询保险种类sql
			String types_sql = "select type_id,value,name,server_id from product_info where value=" + sqlLiteral(servers_id) + " and type_id=13";
			// Classes are the rows of type 13 whose value equals the chosen category's server id.
			Intent intent5 = new Intent(ProductEdit_Activity.this, types.class);
			intent5.putExtra("types_sql", types_sql);
			startActivityForResult(intent5, 5);
			break;
		case R.id.product_text:
			// Series are the rows of type 14 filtered by the chosen class's server id. The printed
			// fields serve logging only.
			Product_sql = "select type_id,value,name,server_id from product_info where value=" + sqlLiteral(types_serverId) + " and type_id=14";
			System.out.println("点击事件-------------type_id和value和server_id----" + types_id + "--" + values + "--" + servers_id);
			intent = new Intent(ProductEdit_Activity.this, Product_xibie.class);
			intent.putExtra("Product_sql", Product_sql);
			startActivityForResult(intent, 2);
			break;
		case R.id.company_text:
			//查询保险公司的sql
			String company_sql = "select type_id,value,name,server_id from product_info where value=" + sqlLiteral(type_value) + " and type_id=17";
			// Companies are the rows of type 17 filtered by the category's value column, not by
			// its server id.
			Intent intent6 = new Intent(ProductEdit_Activity.this, company.class);
			intent6.putExtra("company_sql", company_sql);
			startActivityForResult(intent6, 6);
			break;
		//条款名称的点击事件
		case R.id.upload_file_text:
			dic_name = tiaokuan_edit.getText().toString();
			// dic_name is sent together with the file, so a clause name must be typed before a
			// file can be chosen.
			if (dic_name.equals(""))
			{
				Toast.makeText(this, "请输入条款名称！", Toast.LENGTH_SHORT).show();
			} else
			{
				showFileChooser();
			}
			break;
		case R.id.productAdd_text:
			// The area picker gets no SQL and replies with result code 1.
			startActivityForResult(new Intent(ProductEdit_Activity.this, Base_AreaActivity.class), 1);
			break;
		case R.id.professional_text:
			//查询职业的sql
			String profession_sql = "select type_id,value,name,server_id from product_info where type_id=18";
			Intent intent7 = new Intent(ProductEdit_Activity.this, profession.class);
			intent7.putExtra("profession_sql", profession_sql);
			startActivityForResult(intent7, 7);
			break;
//		保险期限---开始年龄天
		case R.id.age_from_text:
			//查询保险期限开始年龄的天月岁
			String ageFrom_sql = "select type_id,value,name,server_id from product_info where type_id=55";
			// The start-age units are rows of type 55; the end-age units below use type 56.
			Intent intent8 = new Intent(ProductEdit_Activity.this, agefrom.class);
			intent8.putExtra("ageFrom_sql", ageFrom_sql);
			startActivityForResult(intent8, 8);
			break;
//		保险期限---结束年龄天
		case R.id.age_to_text:
			//查询保险期限结束年龄的天月岁
			String ageTo_sql = "select type_id,value,name,server_id from product_info where type_id=56";
			Intent intent9 = new Intent(ProductEdit_Activity.this, ageto.class);
			intent9.putExtra("ageTo_sql", ageTo_sql);
			startActivityForResult(intent9, 9);
			break;
		//特色保障---
		case R.id.tese_bazhang_text:
			// Features are the rows of type 15, filtered by the class's server id in the same way
			// as the series.
			Baozhang_sql = "select type_id,value,name,server_id from product_info where value=" + sqlLiteral(types_serverId) + " and type_id=15";
			System.out.println("product_add----baozheng_sql----" + Baozhang_sql);
			intent = new Intent(ProductEdit_Activity.this, Tese_baozhang.class);
			intent.putExtra("Baozhang_sql", Baozhang_sql);
			startActivityForResult(intent, 3);
			break;
		//保存数据的点击事件
		case R.id.productSave_btn:
			//保险保障计划
			product_plan = product_plan_edit.getText().toString();
			System.out.println("保障计划----------" + product_plan);
			//保险险别
			product_xibie = product_text.getText().toString();
			//条款名称
			tiaokuan_name = tiaokuan_edit.getText().toString();
			//适用区域
			base_area = productAdd_text.getText().toString();

			//承保年龄的开始年龄的正则表达匹配
			age_from = age_from_edit.getText().toString();
			// The pattern accepts only a run of ASCII digits, so "25" passes while "2.5", "-3" and
			// " 25" fail. It is compiled once and reused for all six number fields.
			Pattern p1 = Pattern.compile("^[0-9]*$");// 正则表达式
			Matcher mm1 = p1.matcher(age_from);

			//承保年龄的结束年龄的正则表达匹配
			age_to = age_to_edit.getText().toString();
			Matcher mm2 = p1.matcher(age_to);

			//保险金额的起始数值的正则表达匹配
			money_from = money_from_edit.getText().toString();
			Matcher mm3 = p1.matcher(money_from);

			//保险金额的结束数值的正则表达匹配
			money_to = money_to_edit.getText().toString();
			Matcher mm4 = p1.matcher(money_to);

			//产品描述的赋值，以及字数的判定
			product_describe = product_describe_edit.getText().toString();
			// length() counts UTF-16 units, so each Chinese character counts as one.
			int describe_length = product_describe.length();

			//预计保费的开始数字的正则表达匹配
			baofei_from = yuji_from_edit.getText().toString();
			Matcher mm5 = p1.matcher(baofei_from);

			//预计保费的结束数字的正则表达匹配
			baofei_to = yuji_to_edit.getText().toString();
			Matcher mm6 = p1.matcher(baofei_to);
			//用正则判断输入数据是否是数字"^[0-9]*$"----是数字就匹配通过，不是数字就匹配不通过
			if (product_plan.equals("") || product_xibie.equals("") || tiaokuan_name.equals("") || base_area.equals("")
					|| !mm1.matches() || !mm2.matches() || !mm3.matches() || !mm4.matches()
					|| product_describe.equals("") || describe_length >= 60 || !mm5.matches() || !mm6.matches())
			{
				//加一些提示
				if (product_plan.equals(""))
				{
					// Each failed check shows its own message, so several toasts may queue one
					// after another. The request is sent only from the else branch.
					Toast.makeText(ProductEdit_Activity.this, "保障计划不能为空！", Toast.LENGTH_SHORT).show();
				}
				if (product_xibie.equals(""))
				{
					Toast.makeText(ProductEdit_Activity.this, "产品系别不能为空！", Toast.LENGTH_SHORT).show();
				}
				if (tiaokuan_name.equals(""))
				{
					Toast.makeText(ProductEdit_Activity.this, "条款名称不能为空！", Toast.LENGTH_SHORT).show();
				}
				if (base_area.equals(""))
				{
					Toast.makeText(ProductEdit_Activity.this, "适用区域不能为空！", Toast.LENGTH_SHORT).show();
				}
				if (age_from.equals("") || age_to.equals(""))
				{
					Toast.makeText(ProductEdit_Activity.this, "承保年龄不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!mm1.matches() || !mm2.matches())
				{

					Toast.makeText(ProductEdit_Activity.this, "请输入正确的承保年龄！", Toast.LENGTH_SHORT).show();
				}

				if (money_from.equals("") || money_to.equals(""))
				{
					Toast.makeText(ProductEdit_Activity.this, "保障额度不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!mm3.matches() || !mm4.matches())
				{
					Toast.makeText(ProductEdit_Activity.this, "请输入正确的保障额度！", Toast.LENGTH_SHORT).show();
				}

				if (product_describe.equals(""))
				{
					Toast.makeText(ProductEdit_Activity.this, "产品描述不能为空！", Toast.LENGTH_SHORT).show();
				} else if (describe_length >= 60)
				{
					// A description of 60 or more characters is refused, so 59 passes and 60
					// fails.
					Toast.makeText(ProductEdit_Activity.this, "产品描述字数不能超过60字！", Toast.LENGTH_SHORT).show();
				}

				if (baofei_from.equals("") || baofei_to.equals(""))
				{
					Toast.makeText(ProductEdit_Activity.this, "预计保费不能为空！", Toast.LENGTH_SHORT).show();
				} else if (!mm5.matches() || !mm6.matches())
				{
					Toast.makeText(ProductEdit_Activity.this, "请输入正确的预计保费！", Toast.LENGTH_SHORT).show();
				}

			} else
			{
				//保存数据时调用接口的线程
				new SaveData_Thread().start();

			}

			break;

		default:
			break;
		}
	}

	/**
	 * 编辑产品保存产品数据的线程
	 */
	class SaveData_Thread extends Thread
	{
		/**
		 * Builds the auth code from the device's ANDROID_ID, encodes it with Authcode and a fixed
		 * key, and posts every form field. Only a non-null reply reaches case 3, so a null reply
		 * leaves the form open and shows no message.
		 */
		@Override
		public void run()
		{

			HttpRequest httpRequest = new HttpRequest();

			WriteJSON w = new WriteJSON();
			String auth_code = w.WriteJson(machine_code);
			String auth_code_jiami = Authcode.Encode(auth_code, "AUTHCODE_KEY_PLACEHOLDER");
			//加号转化为下划线
			auth_code_jiami = auth_code_jiami.replace("+", "_");

			final String uri = Url.server_url + "index.php?g=api&m=user&a=product_edit_save";

			Intent intent = getIntent();
			// The product id is read from the launching intent again, just as ProductInfo_Thread
			// read it, and is sent as "id".
			product_id = intent.getStringExtra("product_id");
			System.out.println("产品编辑线程-------------p_id------" + product_id);

			// Values are taken from the fields at the moment this thread runs. Fields that were
			// never set go in as null, for example server_area after the no-restriction choice, or
			// tese_server when the product had no features and none were picked.
			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("name", product_plan));
			parameters.add(new BasicNameValuePair("ins_type", servers_id));
			parameters.add(new BasicNameValuePair("ins_class", types_serverId));
			parameters.add(new BasicNameValuePair("ins_xibie", productXibie_Serverid_Array));
			parameters.add(new BasicNameValuePair("company_name", C_ServerId));
			parameters.add(new BasicNameValuePair("tiaokuan_name", tiaokuan_name));
			// FileUrl is the loaded clause URL unless an upload replaced it.
			parameters.add(new BasicNameValuePair("tiaokuan_remark", FileUrl));
			/**适用区域*/
			parameters.add(new BasicNameValuePair("server_area", provinceId_Arry));
			parameters.add(new BasicNameValuePair("server_work", P_ServerId));
			parameters.add(new BasicNameValuePair("server_age_start", age_from));
			System.out.println("产品添加--------age_from-------" + age_from);
			// from_name and to_name carry the unit texts, not ids.
			parameters.add(new BasicNameValuePair("server_age_start_dw", from_name));
			parameters.add(new BasicNameValuePair("server_age_end", age_to));
			parameters.add(new BasicNameValuePair("server_age_end_dw", to_name));
			parameters.add(new BasicNameValuePair("server_price_start", money_from));
			parameters.add(new BasicNameValuePair("server_price_end", money_to));
			parameters.add(new BasicNameValuePair("tese_server", baozhangServer_id_Array));
			parameters.add(new BasicNameValuePair("product_remark", product_describe));
			parameters.add(new BasicNameValuePair("premiums_start", baofei_from));
			parameters.add(new BasicNameValuePair("premiums_end", baofei_to));
			parameters.add(new BasicNameValuePair("id", product_id));

			String JSON = httpRequest.httpPostRequest(uri, parameters);

			System.out.println("产品添加-----保存产品数据----JSONStr---" + JSON);
			if (JSON != null)
			{
				Message msg = handler.obtainMessage();
				msg.what = 3;
				msg.obj = JSON;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 查询并保存服务器基础数据的线程
	 */
	class type_Thread extends Thread
	{
		/**
		 * Requests the dictionary rows for the type ids the pickers query (12 to 15, 17, 18, 55
		 * and 56) with no other parameters. A non-null reply is handed to case 1.
		 */
		@Override
		public void run()
		{
			HttpRequest httpRequest = new HttpRequest();
			final String uri = Url.server_url + "index.php?g=api&m=user&a=get_dic&type_id=12,13,14,15,17,18,55,56";

			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();

			String JSON = httpRequest.httpPostRequest(uri, parameters);

			System.out.println("产品添加-----线程------json---" + JSON);

			if (JSON != null)
			{
				Message msg = handler.obtainMessage();
				msg.obj = JSON;
				msg.what = 1;
				handler.sendMessage(msg);
			}
		}
	}

	/**
	 * 产品编辑---上传条款文件的线程
	 */
	class UploadFile extends Thread
	{
		@Override
		public void run()
		{
			super.run();
			Map<String, String> params = new HashMap<String, String>();
			// Builds the same auth code as the other threads, from a fresh read of ANDROID_ID.
			String machine_code = Settings.Secure.getString(ProductEdit_Activity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String auth_code = w.WriteJson(machine_code);

			auth_code = Authcode.Encode(auth_code, "AUTHCODE_KEY_PLACEHOLDER");
			//+转化为下划线
			String auth_code_jiami = auth_code.replace("+", "_");

			params.put("auth_code", auth_code_jiami);
			// The form fields type, dic_type_id and dic_name are sent as they stand, together with
			// the clause name typed before the file was picked.
			params.put("type", "2");
			params.put("dic_type_id", "16");
			params.put("dic_name", dic_name);
			//文件的name对应的value
			Map<String, File> files = new HashMap<String, File>();
			String uploadFile = fileurl;
			System.out.println("产品添加页面--------fileurl----" + fileurl);
			File file = new File(fileurl);
			System.out.println(file);
			files.put("File", file);
			System.out.println(uploadFile);

			String actionUrl = Url.server_url + "index.php?g=api&m=user&a=uploadfile";
			try
			{
				new UploadUtil();
				// setInput_name is a static setting on UploadUtil. It is set just before post, so
				// it applies to this upload.
				UploadUtil.setInput_name("file");
				// The reply is posted to case 2. An IOException is only logged, so the label keeps
				// its old text and no message is shown.
				String Json = UploadUtil.post(actionUrl, params, files);
				System.out.println("产品添加页面的----json----" + Json);
				Message msg = handler.obtainMessage();
				msg.obj = Json;
				msg.what = 2;
				handler.sendMessage(msg);
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Spinner listener that branches on the view id. For type_text it reads the chosen type_list
	 * row, then loads company_list (type 17 with that row's value) and types_list (rows of any
	 * type whose value is the row's server id). For types_text it sets types_id, values and
	 * servers_id from the chosen types_list row.
	 */
	class Type_Listener implements AdapterView.OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
			if (parent.getId() == R.id.type_text)
			{
				TypeId = type_list.get(position).getType_id();
				Value = type_list.get(position).getValue();
				String Name = type_list.get(position).getName();
				String Server_id = type_list.get(position).getServer_id();

				System.out.println("Value------------" + Value);
				System.out.println("TypeId------------" + TypeId);
				System.out.println("Name------------" + Name);
				System.out.println("Server_id------------" + Server_id);

				ServerId = type_list.get(position).getServer_id();

				//保险公司sql查找
				String company_sql = "select type_id,value,name,server_id from product_info where type_id=17 and value="
						+ sqlLiteral(Value);
				company_list = QueryData(company_sql);

				//查询产品种类sql
				String types_sql = "select type_id,value,name,server_id from product_info where value=" + sqlLiteral(ServerId);
				types_list = QueryData(types_sql);

				new MyBaseAdapter(ProductEdit_Activity.this, types_list);
				new Type_Listener();
			}
			if (parent.getId() == R.id.types_text)
			{

				types_id = types_list.get(position).getType_id();
				values = types_list.get(position).getValue();
				servers_id = types_list.get(position).getServer_id();
				System.out.println("产品种类-------------type_id和value和server_id----" + types_id + "--" + values
						+ "--" + servers_id);

			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0)
		{

		}
	}



	/**
	 * Adapter over a ProductInfo list that shows each name in spinner_item. getView inflates a new
	 * view on every call and ignores convertview, and each item id is its position.
	 */
	public class MyBaseAdapter extends BaseAdapter
	{

		private Context context;
		private List<ProductInfo> list;

		public MyBaseAdapter(Context context, List<ProductInfo> list)
		{
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		// 复写方法
		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertview, ViewGroup parent)
		{
			View view = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);

			if (view != null)
			{
				TextView textView = (TextView) view.findViewById(R.id.name_text);

				textView.setText(list.get(position).getName());
				System.out.println("产品添加----------选择的城市------------" + list.get(position).getName());

			}

			return view;
		}

	}

	/**
	 * Behaves like MyBaseAdapter over its own list.
	 */
	public class MyBaseAdapter2 extends BaseAdapter
	{

		private Context context;
		private List<ProductInfo> list;

		public MyBaseAdapter2(Context context, List<ProductInfo> list)
		{
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		// 复写方法
		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertview, ViewGroup parent)
		{
			View view = LayoutInflater.from(context).inflate(R.layout.spinner_item, null);

			if (view != null)
			{
				TextView textView = (TextView) view.findViewById(R.id.name_text);

				textView.setText(list.get(position).getName());
				System.out.println("产品添加----------选择的城市------------" + list.get(position).getName());

			}

			return view;
		}

	}

	/**
	 * Stores the server id of the company_list row at the chosen position in C_ServerId, which is
	 * sent on save.
	 */
	class Company_Listener implements AdapterView.OnItemSelectedListener
	{

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{

			C_ServerId = company_list.get(position).getServer_id();

			System.out.println("公司名称---------server_id-------" + C_ServerId);

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0)
		{

		}

	}

	/**
	 * Dismiss timer for the loading dialog. After five seconds it posts message 4; if the sleep is
	 * interrupted, nothing is posted and the dialog stays.
	 */
	class Dailog_Thread extends Thread
	{
		@Override
		public void run()
		{
			try
			{
				Thread.sleep(5000);
				handler.sendEmptyMessage(4);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the product named by the "product_id" extra, using the same auth code scheme as the
	 * save thread. A non-null reply is handed to case 0; with a null reply the form stays empty.
	 */
	class ProductInfo_Thread extends Thread
	{
		@Override
		public void run()
		{

			//获取intent返回的produc_id,产品编辑---查询单条产品数据
			Intent intent = getIntent();
			product_id = intent.getStringExtra("product_id");
			System.out.println("{{{{{{{{{{{{{{产品编辑-----查询单条产品数据----id---" + product_id);

			HttpRequest httpRequest = new HttpRequest();

			String machine_code = Settings.Secure.getString(ProductEdit_Activity.this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			WriteJSON w = new WriteJSON();
			String auth_code = w.WriteJson(machine_code);

			String auth_code_jiami = Authcode.Encode(auth_code, "AUTHCODE_KEY_PLACEHOLDER");
			//加密后加号转下划线
			auth_code_jiami = auth_code_jiami.replace("+", "_");

			final String uri = Url.server_url + "index.php?g=api&m=user&a=get_product";

			ArrayList<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("auth_code", auth_code_jiami));
			parameters.add(new BasicNameValuePair("id", product_id));

			String JSON = httpRequest.httpPostRequest(uri, parameters);

			System.out.println("{{{{{{{{{{{{{{{{{产品编辑-----查询单条产品数据----JSONStr---" + JSON);

			//返回结果不为空时交给handler处理
			if (JSON != null)
			{
				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.obj = JSON;
				handler.sendMessage(msg);
			}
		}
	}
}
