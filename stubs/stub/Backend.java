/*
 * Stand-in of the app's PHP backend (index.php?g=api&m=..&a=..), which cannot be had here.
 * A small HTTP server on 127.0.0.1 written from the app's callers: every reply is HTTP 200 with
 * status, info, data, referer, state; the state lives in memory, seeded from stubs/stub-data.json.
 * Back-office decisions (approving accounts, auditing and paying orders) are only this class's own
 * methods, for tests and tries; payment is billing and nothing pays an order by itself.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
	/** The key literals that the app's call sites pass to Authcode.Encode. */
	static final String[] KEYS = {"YOUR_AUTHCODE_KEY", "YOUR_AUTH_KEY", "AUTHCODE_KEY_PLACEHOLDER", ""};

	public interface Api {
		Object call(Request r) throws Exception;
	}

	/** One request: the query and body parameters together, the uploaded files, the caller. */
	public static class Request {
		public final Map<String, String> p = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();
		public final Map<String, String> fileNames = new HashMap<>();
		public JSONObject auth;
		public User user;

		public String get(String name) {
			String v = p.get(name);
			return v == null ? "" : v;
		}
	}

	/** A reply that is not the JSON envelope (get_time's bare seconds, a served file). */
	static class Raw {
		final byte[] body;
		final String type;

		Raw(byte[] body, String type) {
			this.body = body;
			this.type = type;
		}
	}

	static class Fail extends Exception {
		final Object data;

		Fail(String info, Object data) {
			super(info);
			this.data = data;
		}
	}

	public static class User {
		public String uid, mobile, pass, state = "4";
		public JSONObject profile = new JSONObject();
		/** Back-office ledgers, oldest first: points and commission entries. */
		public final List<JSONObject> points = new ArrayList<>(), money = new ArrayList<>();
	}

	/** Back office: a points entry for the user (num may be negative for spending). */
	public synchronized void addPoints(User u, int num, String remark) throws JSONException {
		u.points.add(new JSONObject().put("id", String.valueOf(newId())).put("addtime", String.valueOf(now())).put("num", String.valueOf(num))
				.put("mid", u.uid).put("type", "1").put("isadd", num >= 0 ? "1" : "0").put("remark", remark));
	}

	/** Back office: a commission entry for the user, in yuan. */
	public synchronized void addCommission(User u, int amount, String remark) throws JSONException {
		u.money.add(new JSONObject().put("id", String.valueOf(newId())).put("addtime", String.valueOf(now()))
				.put("num", String.valueOf(amount)).put("mid", u.uid).put("remark", remark));
	}

	/** The balance and the total added of a ledger. */
	static int[] sums(List<JSONObject> ledger) {
		int balance = 0, added = 0;
		for (JSONObject e : ledger) {
			int n = Integer.parseInt(e.optString("num", "0"));
			balance += n;
			added += Math.max(n, 0);
		}
		return new int[] {balance, added};
	}

	/** Image ids as saved by info_save (a JSON array, or award objects with imgs) turned into urls. */
	JSONArray urls(String ids) throws JSONException {
		JSONArray in = ids.startsWith("[") ? new JSONArray(ids) : new JSONArray();
		JSONArray out = new JSONArray();
		for (int i = 0; i < in.length(); i++) {
			Object o = in.get(i);
			if (o instanceof JSONObject) {
				JSONObject award = (JSONObject) o;
				JSONArray imgs = award.optJSONArray("imgs");
				out.put(new JSONObject().put("name", award.optString("name"))
						.put("imgs", urls(imgs == null ? "[]" : imgs.toString())).put("imgsid", imgs == null ? "[]" : imgs.toString()));
			} else {
				out.put(o.toString().isEmpty() ? "" : imageUrl("img" + o + ".jpg"));
			}
		}
		return out;
	}

	final HttpServer server;
	public final String url;
	public final JSONObject seed;
	final Map<String, Api> apis = new HashMap<>();
	public final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	/** verifycode id -> {mobile, code} */
	public final Map<Integer, String[]> codes = new HashMap<>();
	public final Map<String, byte[]> files = new HashMap<>();
	public JSONObject version;
	int nextId = 1;

	public static void main(String[] args) throws Exception {
		Backend b = start(Integer.getInteger("port", 8081));
		System.out.println("stand-in backend at " + b.url);
	}

	public static Backend start(int port) throws IOException {
		return new Backend(port);
	}

	Backend(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try (InputStream in = Backend.class.getResourceAsStream("/stub-data.json")) {
			seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			version = seed.getJSONObject("version");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		files.put("iokcar.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
		routes();
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized int newId() {
		return nextId++;
	}

	void handle(HttpExchange ex) throws IOException {
		Object reply;
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				byte[] f = files.get(path.substring(7));
				reply = f == null ? envelope(0, "文件不存在", "") : new Raw(f, "application/octet-stream");
			} else {
				Request r = new Request();
				parse(ex.getRequestURI().getRawQuery(), r);
				parseBody(ex, r);
				String name = r.get("m").toLowerCase() + "/" + r.get("a");
				Api api = apis.get(name);
				System.out.println("stand-in " + name + " " + r.p.keySet());
				if (api == null) {
					reply = envelope(0, "接口不存在", "");
				} else {
					synchronized (this) {
						Object data = api.call(r);
						reply = data instanceof Raw || data instanceof JSONObject && ((JSONObject) data).has("status")
								? data : envelope(1, "操作成功", data);
					}
				}
			}
		} catch (Fail f) {
			reply = envelope(0, f.getMessage(), f.data);
		} catch (Exception e) {
			e.printStackTrace();
			reply = envelope(0, String.valueOf(e), "");
		}
		byte[] body = reply instanceof Raw ? ((Raw) reply).body : reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply instanceof Raw ? ((Raw) reply).type : "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	static JSONObject envelope(int status, String info, Object data) {
		try {
			return new JSONObject().put("status", status).put("info", info).put("data", data == null ? "" : data)
					.put("referer", "").put("state", status == 1 ? "success" : "fail");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONObject ok(String info, Object data) {
		return envelope(1, info, data);
	}

	static void parse(String raw, Request r) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			r.p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	static void parseBody(HttpExchange ex, Request r) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type == null || !type.contains("multipart/form-data")) {
			parse(new String(body, StandardCharsets.UTF_8), r);
			return;
		}
		String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, sep, 0);
		while (at >= 0) {
			int start = at + sep.length + 2;
			int next = indexOf(body, sep, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = attr(head, "name");
			String file = attr(head, "filename");
			if (file != null) {
				r.files.put(name, content);
				r.fileNames.put(name, file);
			} else if (name != null) {
				r.p.put(name, new String(content, StandardCharsets.UTF_8));
			}
			at = next;
		}
	}

	static String attr(String head, String name) {
		int i = head.indexOf(" " + name + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + name + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int s = i + name.length() + 3;
		return head.substring(s, head.indexOf('"', s));
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Undoes the app's Authcode.Encode with the key that verifies, after the callers' '+' to '_'. */
	public static JSONObject decode(String code) throws Fail {
		if (code.length() > 4) {
			String salt = code.substring(0, 4);
			byte[] cipher;
			try {
				cipher = Base64.getDecoder().decode(code.substring(4).replace('_', '+'));
			} catch (IllegalArgumentException e) {
				throw new Fail("auth_code 无效", "");
			}
			for (String key : KEYS) {
				byte[] body = cipher.clone();
				rc4(md5(key + salt).getBytes(StandardCharsets.US_ASCII), body);
				String plain = new String(body, StandardCharsets.UTF_8);
				if (plain.length() > 8 && plain.substring(0, 8).equals(md5(key + plain.substring(8)).substring(0, 8))) {
					try {
						return new JSONObject(plain.substring(8));
					} catch (JSONException e) {
						break;
					}
				}
			}
		}
		throw new Fail("auth_code 无效", "");
	}

	static void rc4(byte[] key, byte[] data) {
		int[] box = new int[256];
		for (int i = 0; i < 256; i++) {
			box[i] = i;
		}
		for (int i = 0, j = 0; i < 256; i++) {
			j = (j + box[i] + key[i % key.length]) & 0xff;
			int t = box[i]; box[i] = box[j]; box[j] = t;
		}
		for (int n = 0, i = 0, j = 0; n < data.length; n++) {
			i = (i + 1) & 0xff;
			j = (j + box[i]) & 0xff;
			int t = box[i]; box[i] = box[j]; box[j] = t;
			data[n] ^= box[(box[i] + box[j]) & 0xff];
		}
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The payload of auth_code, checked for freshness. */
	JSONObject payload(Request r) throws Fail {
		JSONObject a = decode(r.get("auth_code"));
		long t = Long.parseLong(a.optString("__time__", "0"));
		if (Math.abs(t - System.currentTimeMillis() / 1000) > 3600) {
			throw new Fail("请求已过期", "");
		}
		r.auth = a;
		return a;
	}

	/** The signed-in user: token and uid of auth_code must belong together. */
	User user(Request r) throws Fail {
		JSONObject a = payload(r);
		String uid = tokens.get(a.optString("token"));
		if (uid == null || !uid.equals(a.optString("uid"))) {
			throw new Fail("请重新登录", "");
		}
		r.user = users.get(uid);
		return r.user;
	}

	public String token(User u) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u.uid);
		return t;
	}

	/** The login reply: me_info, person_info and token, as login and reg return them. */
	JSONObject loginData(User u) throws JSONException {
		return new JSONObject().put("me_info", meInfo(u)).put("person_info", "").put("token", token(u));
	}

	/** The account part of the login and profile replies. */
	JSONObject meInfo(User u) throws JSONException {
		JSONObject p = u.profile;
		JSONObject me = new JSONObject().put("uid", u.uid).put("user_login_name", u.mobile)
				.put("user_nickname", u.mobile).put("user_name", p.optString("user_name"))
				.put("shengfen_card", p.optString("shengfen_card")).put("jifen", String.valueOf(sums(u.points)[0]))
				.put("money", String.valueOf(sums(u.money)[0]))
				.put("sex_str", sexName(p.optString("sex"))).put("sex", p.optString("sex", "0"))
				.put("user_pic_assetid", p.optString("user_pic_assetid")).put("shanchang", p.optString("shanchang"))
				.put("state", u.state);
		return me;
	}

	static String sexName(String sex) {
		return "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "";
	}

	User byMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	/** Checks a typed SMS code against the one kept for that id and mobile; a code serves once. */
	void checkCode(Request r, String mobile) throws Fail {
		String[] c = codes.get(Integer.valueOf(r.get("verifycode_id").isEmpty() ? "0" : r.get("verifycode_id")));
		if (c == null || !c[0].equals(mobile) || !c[1].equals(r.get("verifycode"))) {
			throw new Fail("验证码错误", "");
		}
		codes.remove(Integer.valueOf(r.get("verifycode_id")));
	}

	/** Back office: the account's profile is approved (state 2) or refused (state 5). */
	public synchronized void review(String mobile, boolean approved) {
		byMobile(mobile).state = approved ? "2" : "5";
	}

	/** Creates an approved account, as registration, profile and review would. */
	public synchronized User account(String mobile, String pass) throws JSONException {
		User u = new User();
		u.uid = String.valueOf(newId());
		u.mobile = mobile;
		u.pass = pass;
		u.state = "2";
		u.profile.put("user_name", "测试员");
		users.put(u.uid, u);
		return u;
	}

	public static final String[] PRODUCT_FIELDS = {"name", "ins_type", "ins_class", "ins_xibie", "company_name", "tiaokuan_name",
			"tiaokuan_remark", "server_area", "server_work", "server_age_start", "server_age_start_dw", "server_age_end",
			"server_age_end_dw", "server_price_start", "server_price_end", "tese_server", "product_remark", "premiums_start",
			"premiums_end"};
	/** Products, newest last; each keeps its owner's uid under mid. */
	public final List<JSONObject> products = new ArrayList<>();

	/** Extended-warranty orders, newest last; mid is the agent's uid. */
	public final List<JSONObject> orders = new ArrayList<>();
	public static final String[] ORDER_KEYS = ("id mid name user_type papers_type papers_num tel email address zip_code car_user_name car_brand car_type "
			+ "factory_type driving_type gear_box intake output car_code engine_num plate_number addcar_time car_price new_car_price "
			+ "new_car_price_code cruuent_mi car_bao_year car_bao_lichen shiyong_xinzhi yongtu yanbao_type product_class baoxiu_qudao "
			+ "xiaoshou_user xiaoshou_type xiaoshou_time xiaoshou_end_time xiaoshou_price order_price product_code baoxiu_num jiezhi_time "
			+ "jiezhi_time_str jiezhi_lichen mianpeiqi mianpei_yue mianpei_lichen peichang_xiane shenfen_card_img licheng_img "
			+ "xinshi_card_img is_fapiao fapiao_taitou youji_address zhizhi_pingzhen remark state admin_remark admin_id admin_time addtime "
			+ "zhidan_user zhidan_time wangdian_code wangdian_name zhifu_state zhifu_type zhifu_sn zhifu_price zhifu_user zhifu_time").split(" ");

	public JSONObject order(String id) throws Fail {
		for (JSONObject o : orders) {
			if (o.optString("id").equals(id)) {
				return o;
			}
		}
		throw new Fail("订单不存在", "");
	}

	JSONObject myOrder(Request r) throws Fail {
		JSONObject o = order(r.get("id"));
		if (!o.optString("mid").equals(user(r).uid)) {
			throw new Fail("订单不存在", "");
		}
		return o;
	}

	/** Back office: the audit of a confirmed order passes (state 3) or fails (state 4, with a remark). */
	public synchronized void audit(String id, boolean passed, String remark) throws Exception {
		order(id).put("state", passed ? "3" : "4").put("admin_remark", passed ? "" : remark).put("admin_time", String.valueOf(now()));
	}

	/** Billing: a payment the stand-in is told about (zhifu_state 1 paying, 2 paid, 3 failed). */
	public synchronized void pay(String id, String zhifuState) throws Exception {
		order(id).put("zhifu_state", zhifuState).put("zhifu_time", String.valueOf(now()));
	}

	/** Rows of the car catalogue whose column col equals value. */
	JSONArray catalogue(String list, int col, String value) throws JSONException {
		JSONArray rows = seed.getJSONArray(list);
		JSONArray out = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONArray(i).getString(col).equals(value)) {
				out.put(rows.getJSONArray(i));
			}
		}
		return out;
	}

	String brandId(String brand) throws JSONException {
		JSONArray b = catalogue("brands", 1, brand);
		return b.length() == 0 ? "" : b.getJSONArray(0).getString(0);
	}

	String seriesId(String series) throws JSONException {
		JSONArray s = catalogue("series", 2, series);
		return s.length() == 0 ? "" : s.getJSONArray(0).getString(0);
	}

	/** The warranty service an order buys: its product class reads "N年M万公里". */
	static void service(JSONObject o) throws Exception {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)年(\\d+)万公里").matcher(o.optString("product_class"));
		boolean found = m.find();
		int years = found ? Integer.parseInt(m.group(1)) : 1;
		int km = found ? Integer.parseInt(m.group(2)) * 10000 : 30000;
		java.util.Calendar end = java.util.Calendar.getInstance();
		try {
			end.setTime(new java.text.SimpleDateFormat("yyyy-M-d").parse(o.optString("addcar_time")));
		} catch (java.text.ParseException e) {
			// the purchase date is optional for the service dates; today then
		}
		end.add(java.util.Calendar.YEAR, years + Integer.parseInt(o.optString("car_bao_year", "0").isEmpty() ? "0" : o.optString("car_bao_year")));
		double price = Double.parseDouble(o.optString("car_price", "0").isEmpty() ? "0" : o.optString("car_price"));
		String id = o.getString("id");
		o.put("product_code", "YB" + id).put("baoxiu_num", "BX" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + id)
				.put("xiaoshou_price", String.valueOf(Math.round(price * 10000 * 0.01 * years)))
				.put("jiezhi_time", String.valueOf(end.getTimeInMillis() / 1000))
				.put("jiezhi_time_str", new java.text.SimpleDateFormat("yyyy年MM月dd日").format(end.getTime()))
				.put("jiezhi_lichen", String.valueOf(Long.parseLong(o.optString("car_bao_lichen", "0").isEmpty() ? "0" : o.optString("car_bao_lichen")) + km))
				.put("mianpeiqi", "30天");
	}

	/** Car-insurance quote requests (save_car_sale), newest last. */
	public final List<JSONObject> carSales = new ArrayList<>();

	/** Insurance-bar cases, newest last. */
	public final List<JSONObject> anli = new ArrayList<>();

	/** A dictionary or region name by id, "" for none. */
	String name(String id) throws JSONException {
		for (String list : new String[] {"dic", "regions"}) {
			JSONArray rows = seed.getJSONArray(list);
			for (int i = 0; i < rows.length(); i++) {
				if (rows.getJSONArray(i).getString(0).equals(id)) {
					return rows.getJSONArray(i).getString(list.equals("dic") ? 2 : 1);
				}
			}
		}
		return "";
	}

	/** The names of a JSON array of ids, "" for none. */
	JSONArray names(String ids) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray in = ids.startsWith("[") ? new JSONArray(ids) : new JSONArray();
		for (int i = 0; i < in.length(); i++) {
			out.put(name(in.getString(i)));
		}
		return out;
	}

	static String join(JSONArray a) throws JSONException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < a.length(); i++) {
			sb.append(i > 0 ? "、" : "").append(a.getString(i));
		}
		return sb.toString();
	}

	JSONObject product(User u, String id) throws Fail {
		for (JSONObject p : products) {
			if (p.optString("id").equals(id) && p.optString("mid").equals(u.uid)) {
				return p;
			}
		}
		throw new Fail("产品不存在", "");
	}

	/** The rows of list that belong to uid, newest first, page p of page_size. */
	static List<JSONObject> page(List<JSONObject> list, String uid, Request r) {
		List<JSONObject> mine = new ArrayList<>();
		for (JSONObject o : list) {
			if (o.optString("mid").equals(uid)) {
				mine.add(0, o);
			}
		}
		int size = Integer.parseInt(r.get("page_size").isEmpty() ? "10" : r.get("page_size"));
		int from = (Integer.parseInt(r.get("p").isEmpty() ? "1" : r.get("p")) - 1) * size;
		return mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()));
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	public String imageUrl(String name) {
		return url + "files/" + name;
	}

	void routes() {
		apis.put("user/get_time", r -> new Raw(String.valueOf(System.currentTimeMillis() / 1000).getBytes(StandardCharsets.US_ASCII), "text/plain"));
		apis.put("news/version_update", r -> {
			JSONObject v = new JSONObject(version.toString());
			return v.put("url", url + v.getString("url"));
		});
		apis.put("user/login", r -> {
			JSONObject a = payload(r);
			User u = byMobile(a.optString("mobile"));
			if (u == null) {
				throw new Fail("用户不存在", "");
			}
			if (!u.pass.equals(a.optString("pass"))) {
				throw new Fail("密码错误", "");
			}
			return ok("登录成功", loginData(u));
		});
		apis.put("user/get_verifycode", r -> {
			String mobile = r.get("mobile");
			if (!mobile.matches("\\d{11}")) {
				throw new Fail("手机号码不正确", "0");
			}
			int id = newId();
			String code = String.format("%06d", new java.util.Random().nextInt(1000000));
			codes.put(id, new String[] {mobile, code});
			System.out.println("stand-in SMS to " + mobile + ": " + code);
			return ok("验证码已发送", id);
		});
		apis.put("user/reg", r -> {
			JSONObject a = payload(r);
			String mobile = a.optString("mobile");
			checkCode(r, mobile);
			if (byMobile(mobile) != null) {
				throw new Fail("该手机号已注册", "");
			}
			User u = new User();
			u.uid = String.valueOf(newId());
			u.mobile = mobile;
			u.pass = a.optString("pass");
			users.put(u.uid, u);
			return ok("注册成功", loginData(u));
		});
		apis.put("user/get_pass", r -> {
			JSONObject a = payload(r);
			String mobile = a.optString("mobile");
			if (!a.optString("pass").equals(a.optString("rpass"))) {
				throw new Fail("两次输入的密码不一致", "");
			}
			checkCode(r, mobile);
			User u = byMobile(mobile);
			if (u == null) {
				throw new Fail("用户不存在", "");
			}
			u.pass = a.optString("pass");
			return ok("密码修改成功", "");
		});
		apis.put("user/info_save", r -> {
			User u = user(r);
			for (Map.Entry<String, String> e : r.p.entrySet()) {
				if (!e.getKey().equals("auth_code") && !e.getKey().equals("g") && !e.getKey().equals("m") && !e.getKey().equals("a")) {
					u.profile.put(e.getKey(), e.getValue());
				}
			}
			u.state = "3";
			return ok("资料已提交，请等待审核", "");
		});
		apis.put("user/get_dic", r -> {
			List<String> types = java.util.Arrays.asList(r.get("type_id").split(","));
			JSONArray rows = new JSONArray();
			JSONArray dic = seed.getJSONArray("dic");
			for (int i = 0; i < dic.length(); i++) {
				JSONArray d = dic.getJSONArray(i);
				if (types.contains(d.getString(1))) {
					rows.put(new JSONObject().put("id", d.getString(0)).put("type_id", d.getString(1))
							.put("name", d.getString(2)).put("value", d.getString(3)));
				}
			}
			return rows;
		});
		apis.put("user/product_save", r -> {
			User u = user(r);
			JSONObject p = new JSONObject().put("id", String.valueOf(newId())).put("mid", u.uid).put("state", "0")
					.put("shenhe_remark", "").put("shenhe_time", "").put("add_time", String.valueOf(now()));
			for (String f : PRODUCT_FIELDS) {
				p.put(f, r.get(f));
			}
			products.add(p);
			return ok("产品已保存，等待审核", "");
		});
		apis.put("user/product_edit_save", r -> {
			JSONObject p = product(user(r), r.get("id"));
			for (String f : PRODUCT_FIELDS) {
				p.put(f, r.get(f));
			}
			p.put("state", "0");
			return ok("产品已修改，等待审核", "");
		});
		apis.put("user/get_product", r -> {
			JSONObject p = product(user(r), r.get("id"));
			JSONObject out = new JSONObject();
			for (String f : PRODUCT_FIELDS) {
				out.put(f, p.getString(f));
			}
			return out;
		});
		apis.put("user/del_product", r -> {
			products.remove(product(user(r), r.get("id")));
			return ok("删除成功", "");
		});
		apis.put("user/product_list", r -> {
			List<JSONObject> rows = page(products, user(r).uid, r);
			if (rows.isEmpty()) {
				throw new Fail("没有更多产品了", "0");
			}
			JSONArray out = new JSONArray();
			for (JSONObject p : rows) {
				JSONObject o = new JSONObject(p.toString())
						.put("ins_type_str", name(p.getString("ins_type"))).put("ins_class_str", name(p.getString("ins_class")))
						.put("company_name_str", name(p.getString("company_name")))
						.put("server_work_str", p.getString("server_work").isEmpty() ? "0" : name(p.getString("server_work")))
						.put("ins_xibie_list", p.getString("ins_xibie").isEmpty() ? "" : names(p.getString("ins_xibie")).toString())
						.put("server_area_list", join(names(p.getString("server_area"))))
						.put("tese_server_str", join(names(p.getString("tese_server"))));
				out.put(o);
			}
			return out;
		});
		apis.put("user/uploadfile", r -> {
			user(r);
			if (r.files.isEmpty()) {
				throw new Fail("没有上传文件", "");
			}
			int id = newId();
			String name = r.fileNames.values().iterator().next();
			files.put(id + "-" + name, r.files.values().iterator().next());
			return ok("上传成功", new JSONObject().put("fileid", id).put("filename", name).put("fileurl", imageUrl(id + "-" + name)));
		});
		apis.put("message/save_anli", r -> {
			User u = user(r);
			if (r.get("title").isEmpty() || r.get("anli").isEmpty()) {
				throw new Fail("标题和内容不能为空", "");
			}
			anli.add(new JSONObject().put("id", String.valueOf(newId())).put("mid", u.uid).put("title", r.get("title"))
					.put("anli_ku", r.get("anli"))
					.put("addtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
			return ok("发表成功", "");
		});
		apis.put("message/get_anli", r -> {
			List<JSONObject> rows = page(anli, user(r).uid, r);
			if (rows.isEmpty()) {
				throw new Fail("没有更多案例了", "0");
			}
			return new JSONArray(rows);
		});
		apis.put("message/del_anli", r -> {
			User u = user(r);
			for (JSONObject a : anli) {
				if (a.getString("id").equals(r.get("id")) && a.getString("mid").equals(u.uid)) {
					anli.remove(a);
					return ok("删除成功", "");
				}
			}
			throw new Fail("案例不存在", "");
		});
		apis.put("user/get_info", r -> {
			User u = user(r);
			JSONObject p = u.profile;
			JSONObject me = meInfo(u);
			for (String k : new String[] {"home_provin", "home_city", "home_area", "home_address", "birth_year", "birth_month",
					"birth_day", "company_type", "company_name", "branch_name", "weixin_num", "user_email", "z_company"}) {
				me.put(k, p.optString(k));
			}
			me.put("company_type_str", name(p.optString("company_type"))).put("company_name_str", name(p.optString("company_name")))
					.put("user_pic_assetid", p.optString("user_pic_assetid").isEmpty() ? "" : imageUrl("img" + p.optString("user_pic_assetid") + ".jpg"))
					.put("zige_zhengshu", urls(p.optString("zige_zhengshu")).toString()).put("awards", urls(p.optString("awards")).toString())
					.put("presence", urls(p.optString("presence")).toString());
			return new JSONObject().put("person_info", "").put("me_info", new JSONArray().put(me));
		});
		apis.put("jifen/get_jifen", r -> {
			User u = user(r);
			int[] s = sums(u.points);
			return new JSONObject().put("jifen_log", new JSONArray(u.points).toString())
					.put("user_jifen", new JSONObject().put("id", u.uid).put("all_add_jifen", String.valueOf(s[1])).put("jifen", String.valueOf(s[0])).toString());
		});
		apis.put("jifen/get_jine", r -> {
			User u = user(r);
			int[] s = sums(u.money);
			List<JSONObject> newest = new ArrayList<>(u.money);
			java.util.Collections.reverse(newest);
			return new JSONObject().put("user_money", new JSONObject().put("money", String.valueOf(s[0])).put("all_add_money", String.valueOf(s[1])).toString())
					.put("jine_log", new JSONArray(newest).toString());
		});
		apis.put("jifen/get_order_num", r -> {
			User u = user(r);
			int yanbao = 0, baoxian = 0;
			for (JSONObject o : orders) {
				yanbao += o.getString("mid").equals(u.uid) && o.getString("zhifu_state").equals("2") ? 1 : 0;
			}
			for (JSONObject c : carSales) {
				baoxian += c.getString("mid").equals(u.uid) ? 1 : 0;
			}
			return new JSONObject().put("succ_yanbao_num", String.valueOf(yanbao)).put("succ_baoxian_num", String.valueOf(baoxian))
					.put("succ_baoyang_num", "0");
		});
		apis.put("sales/save_car_sale", r -> {
			User u = user(r);
			JSONObject sale = new JSONObject().put("id", String.valueOf(newId())).put("mid", u.uid).put("addtime", String.valueOf(now()));
			for (Map.Entry<String, String> e : r.p.entrySet()) {
				if (!e.getKey().equals("auth_code") && !e.getKey().equals("g") && !e.getKey().equals("m") && !e.getKey().equals("a")) {
					sale.put(e.getKey(), e.getValue());
				}
			}
			carSales.add(sale);
			return ok("投保信息已提交", sale.getString("id"));
		});
		apis.put("news/get_notice", r -> {
			List<JSONObject> all = new ArrayList<>();
			JSONArray n = seed.getJSONArray("notices");
			for (int i = n.length() - 1; i >= 0; i--) {
				all.add(new JSONObject().put("mid", "").put("post_title", n.getJSONArray(i).getString(0)));
			}
			List<JSONObject> rows = page(all, "", r);
			if (rows.isEmpty()) {
				throw new Fail("没有更多公告了", "");
			}
			return new JSONArray(rows);
		});
		apis.put("sales/get_car_brand", r -> {
			JSONArray out = new JSONArray();
			JSONArray b = seed.getJSONArray("brands");
			for (int i = 0; i < b.length(); i++) {
				out.put(new JSONObject().put("id", b.getJSONArray(i).getString(0)).put("brand", b.getJSONArray(i).getString(1)));
			}
			return out;
		});
		apis.put("sales/new_get_car_brand", apis.get("sales/get_car_brand"));
		apis.put("sales/get_car_series", r -> {
			JSONArray out = new JSONArray();
			JSONArray s = catalogue("series", 1, brandId(r.get("brand")));
			for (int i = 0; i < s.length(); i++) {
				out.put(new JSONObject().put("id", s.getJSONArray(i).getString(0)).put("carseries", s.getJSONArray(i).getString(2)));
			}
			return out;
		});
		apis.put("sales/new_get_car_series", apis.get("sales/get_car_series"));
		apis.put("sales/get_car_type", r -> {
			String[] keys = {"cartype", "cubage", "drive", "gearboxtype", "enginetype"};
			int col = r.p.containsKey("type") && !r.get("type").isEmpty() ? Integer.parseInt(r.get("type")) : -1;
			JSONArray rows = catalogue("cartypes", 0, seriesId(r.get("car_series")));
			JSONArray out = new JSONArray();
			java.util.Set<String> seen = new java.util.HashSet<>();
			for (int i = 0; i < rows.length(); i++) {
				JSONArray t = rows.getJSONArray(i);
				if (col < 0 || seen.add(t.getString(col + 1))) {
					JSONObject o = new JSONObject();
					for (int k = 0; k < keys.length; k++) {
						o.put(keys[k], t.getString(k + 1));
					}
					out.put(o);
				}
			}
			return out.length() == 0 ? "4500001" : out;
		});
		apis.put("sales/get_new_car_price", r -> {
			JSONArray rows = catalogue("prices", 0, seriesId(r.get("car_xi_name")));
			JSONArray out = new JSONArray();
			for (int i = 0; i < rows.length(); i++) {
				JSONArray p = rows.getJSONArray(i);
				out.put(new JSONObject().put("new_car_price", p.getString(1)).put("new_car_price_code", p.getString(2))
						.put("new_car_price_start", p.getString(3)).put("new_car_price_end", p.getString(4)));
			}
			return out;
		});
		apis.put("sales/save_yanbao", r -> {
			User u = user(r);
			JSONObject o;
			if ("1".equals(r.get("type"))) {
				o = myOrder(r);
				if (!o.getString("state").equals("0") && !o.getString("state").equals("4")) {
					throw new Fail("订单当前不能修改", "");
				}
			} else {
				o = new JSONObject();
				for (String k : ORDER_KEYS) {
					o.put(k, "");
				}
				o.put("id", String.valueOf(newId())).put("mid", u.uid).put("zhifu_state", "0").put("addtime", String.valueOf(now()));
				orders.add(o);
			}
			for (Map.Entry<String, String> e : r.p.entrySet()) {
				if (o.has(e.getKey()) && !e.getKey().equals("id")) {
					o.put(e.getKey(), e.getValue());
				}
			}
			o.put("state", "1").put("admin_remark", "").put("xiaoshou_time", String.valueOf(now()));
			service(o);
			return ok("订单已保存，请确认订单信息", o);
		});
		apis.put("sales/get_yanbao_list", r -> {
			String state = r.get("state"), zf = r.get("zf_state");
			List<JSONObject> match = new ArrayList<>();
			for (JSONObject o : orders) {
				boolean s = state.isEmpty() || state.equals("99") || o.getString("state").equals(state);
				// the app's 未支付 filter sends 4 for orders whose zhifu_state is 0
				boolean z = zf.isEmpty() || zf.equals("99") || o.getString("zhifu_state").equals(zf.equals("4") ? "0" : zf);
				if (s && z) {
					match.add(o);
				}
			}
			List<JSONObject> rows = page(match, user(r).uid, r);
			if (rows.isEmpty()) {
				throw new Fail("暂无订单", "0");
			}
			return new JSONArray(rows);
		});
		apis.put("sales/get_yanbao_info", r -> {
			JSONObject o = new JSONObject(myOrder(r).toString());
			for (String img : new String[] {"shenfen_card_img", "licheng_img", "xinshi_card_img"}) {
				o.put(img, o.getString(img).isEmpty() ? "" : imageUrl("img" + o.getString(img) + ".jpg"));
			}
			return o;
		});
		apis.put("sales/queren_order", r -> {
			JSONObject o = myOrder(r);
			String state = o.getString("state");
			if ("1".equals(r.get("type"))) {
				if (!state.equals("1")) {
					throw new Fail("订单已确认", "");
				}
				o.put("state", "2");
				return ok("订单已确认，等待审核", o.getString("id"));
			}
			if (!state.equals("1") && !state.equals("4")) {
				throw new Fail("订单当前不能修改", "");
			}
			o.put("state", "0");
			return ok("请修改订单信息", o.getString("id"));
		});
		apis.put("sales/get_order_state", r -> ok("订单状态", myOrder(r).getString("state")));
		apis.put("sales/get_order_pay_state", r -> ok("支付状态", myOrder(r).getString("zhifu_state")));
		apis.put("sales/get_pay", r -> {
			JSONObject o = myOrder(r);
			if (!o.getString("state").equals("3")) {
				throw new Fail("订单未审核通过", "");
			}
			return ok("请扫码支付", url + "pay/" + o.getString("id"));
		});
		apis.put("user/uploadimg", r -> {
			user(r);
			if (r.files.isEmpty()) {
				throw new Fail("没有上传文件", "");
			}
			int id = newId();
			files.put("img" + id + ".jpg", r.files.values().iterator().next());
			return ok("上传成功", new JSONObject().put("imgid", id).put("imgurl", imageUrl("img" + id + ".jpg")));
		});
	}
}
