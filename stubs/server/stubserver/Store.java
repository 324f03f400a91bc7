package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The campus stand-in's data and rules (stubs/server, see README): users and the tokens issued to
 * them, records per path, stored files. Logins check the users; a read path returns its records a
 * page at a time; a write path changes the records that its list path then returns.
 */
public final class Store {

	private static final Pattern READ = Pattern.compile(
			"^(get|select|search|show|check|query|find|list|count|todo|view|load|notice|my)|list$");
	private static final Pattern WRITE = Pattern.compile(
			"save|add|submit|update|del|remove|drop|edit|change|upload|uploud|share|recall|write|approve|examine"
					+ "|create|handle|new_|reply|post|subscribe|unsbuscribe|register|fjsc|^(sh|sp|tj|qx|dc|bd)|sh$|sp$|pj$");
	/**
	 * Deletes (and the net disk's deletes for good, cd_sc…); a toggle (AddAndRemove…) sets the flags it
	 * sends on the record it names instead.
	 */
	private static final Pattern DELETE = Pattern.compile("^(?!.*addandremove).*(del|remove|drop|recall|unsbuscribe|unsubscribe)|^cd_sc");
	/**
	 * Writes that always add a record; an id sent with them names its parent (kept as "pid"). An
	 * added review opinion (AddSpyj, AddShyj) and a toggle update the record they name.
	 */
	private static final Pattern CREATE = Pattern.compile("^(?!.*(update|save|edit|addsp|addsh|addandremove)).*(add|new_|reply|post|register|subscribe)");
	/** Params whose value may be a picture as Base64 text (tp also names stored pictures' URLs). */
	private static final String[] BASE64_IMAGES = {"tximg", "imgFile", "img", "photo", "headPhoto", "tp"};
	/** Params whose value lists stored pictures' addresses, comma-separated; kept as [{picUrl}]. */
	private static final List<String> PICTURE_LISTS = java.util.Collections.singletonList("tp");
	private static final String[] PAGE = {"page", "pageNo", "page_num", "pageNum"};
	private static final String[] SIZE = {"rows", "pagesize", "pageSize", "page_size", "pageCount", "limit"};
	/** A date as the records carry it (2026-12-01, 2026-12-01 10:00, 2026-12-01 10:00:00). */
	private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}(:\\d{2})?)?");
	/** The page beside the full-text search's index page that lists what it finds. */
	private static final String RESULTS_PAGE = "wyjg.jsp";
	/** What a graded hand-in keeps of its exam, as a score list reads it. */
	private static final String[] EXAM_NAMES = {"title", "code", "pass_score"};
	private static final String[] KEYWORD = {"keyword", "keyWord", "gjz", "search", "key"};

	final List<JsonObject> users = new ArrayList<>();
	final JsonObject menus;
	final Map<String, JsonElement> records = new LinkedHashMap<>();
	final Map<String, List<String>> feeds = new HashMap<>();
	/** The paths that the data file gives records of. */
	private final Set<String> given = new HashSet<>();
	/** Fields that a path's list answers carry beside the rows (the reader's role …). */
	final Map<String, JsonObject> fields = new HashMap<>();
	/** Write path (or "path?k=v") → fields that a record it creates starts with (the server's own). */
	final Map<String, JsonObject> created = new HashMap<>();
	/** Write path → {param: field}: the names under which the server keeps what it is sent. */
	final Map<String, JsonObject> columns = new HashMap<>();
	/** Ids of the records deleted so far. */
	private final java.util.Set<String> deleted = new java.util.HashSet<>();
	/** Per list path, the fields whose stored codes its answers give by name ({"lx": {"1": "…"}}). */
	final Map<String, JsonObject> codes = new HashMap<>();
	final Map<String, JsonObject> tokens = new HashMap<>();
	final Map<String, StoredFile> files = new LinkedHashMap<>();
	/** The record that a user's last write under a path prefix made, for pictures sent after it. */
	private final Map<String, JsonObject> lastWrite = new HashMap<>();
	/** BigData uploads in progress and download positions, by fileaccess. */
	private final Map<String, java.io.ByteArrayOutputStream> uploads = new HashMap<>();
	private final Map<String, Integer> downloads = new HashMap<>();
	final int pageSize;
	private long nextId = 1000;

	/** A stored file: its name, its bytes and the record (or attachment group) it belongs to. */
	public static final class StoredFile {
		public final String id;
		public final String name;
		public final String owner;
		public final byte[] bytes;

		StoredFile(String id, String name, String owner, byte[] bytes) {
			this.id = id;
			this.name = name;
			this.owner = owner;
			this.bytes = bytes;
		}
	}

	Store(JsonObject data) {
		if (data.has("users")) {
			for (JsonElement u : data.getAsJsonArray("users")) {
				users.add(u.getAsJsonObject());
			}
		}
		menus = data.has("menus") ? data.getAsJsonObject("menus") : new JsonObject();
		if (data.has("records")) {
			for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("records").entrySet()) {
				records.put(e.getKey(), e.getValue());
				given.add(e.getKey());
			}
		}
		if (data.has("feeds")) {
			for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("feeds").entrySet()) {
				List<String> to = new ArrayList<>();
				if (e.getValue().isJsonArray()) {
					for (JsonElement t : e.getValue().getAsJsonArray()) {
						to.add(t.getAsString());
					}
				} else {
					to.add(e.getValue().getAsString());
				}
				feeds.put(e.getKey(), to);
			}
		}
		if (data.has("fields")) {
			for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("fields").entrySet()) {
				fields.put(e.getKey(), e.getValue().getAsJsonObject());
			}
		}
		if (data.has("created")) {
			for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("created").entrySet()) {
				created.put(e.getKey(), e.getValue().getAsJsonObject());
			}
		}
		if (data.has("columns")) {
			for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("columns").entrySet()) {
				columns.put(e.getKey(), e.getValue().getAsJsonObject());
			}
		}
		if (data.has("codes")) {
			for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("codes").entrySet()) {
				codes.put(e.getKey(), e.getValue().getAsJsonObject());
			}
		}
		pageSize = data.has("pageSize") ? data.get("pageSize").getAsInt() : 10;
	}

	/** The records stored for a path (a list, or one object), or null. */
	public synchronized JsonElement records(String key) {
		return records.get(key);
	}

	/** Issues a token for a user as a login would; null for an unknown user. For tests. */
	public synchronized String token(String userName) {
		JsonObject u = user(userName);
		return u == null ? null : issue(u);
	}

	public synchronized StoredFile file(String id) {
		return files.get(id);
	}

	/**
	 * A chat message that the chat's web socket passed on joins the messages that the history read
	 * (jsjl/historyForAndroidMsg.jsp) answers, after them and in their fields.
	 */
	synchronized void chat(JsonObject m) {
		String key = key(new CampusServer.Request("GET", "jsjl/historyForAndroidMsg.jsp"));
		JsonObject sender = m.has("user") ? m.getAsJsonObject("user") : new JsonObject();
		records.computeIfAbsent(key, k -> new JsonArray()).getAsJsonArray().add(obj("addTime", str(m, "date"), "message", str(m, "result"),
				"sendUser", str(sender, "xgh"), "realName", str(sender, "realName"), "msgType", str(m, "msgType")));
	}

	synchronized CampusServer.Answer answer(CampusServer.Request r) {
		String key = key(r);
		String name = name(key);
		if (key.startsWith("App.")) {
			return lms(key, name, r);
		}
		if (key.endsWith("login/interfaceAuth")) {
			return login(r);
		}
		if (name.equals("login.php")) {
			return tdoaLogin(r);
		}
		if (key.equals("auth/auth") || key.endsWith("/auth/auth")) {
			return bigDataLogin(r);
		}
		if (key.startsWith("face/")) {
			return face(name, r);
		}
		if (key.startsWith("hbase/") || key.contains("/hbase/")) {
			return bigDataFile(name, r);
		}
		if (r.path.contains("/files/")) {
			return bytes(files.get(r.path.substring(r.path.lastIndexOf('/') + 1)));
		}
		if (r.params.containsKey("table_name") && r.params.containsKey("id")) {
			return bytes(fileOf(r.params.get("id")));
		}
		boolean php = name.endsWith(".php");
		String token = r.params.get(!php ? "token" : r.params.containsKey("P") ? "P" : r.params.containsKey("PHPSESSID") ? "PHPSESSID" : "token");
		JsonObject user = token == null ? null : tokens.get(token);
		if (token != null && user == null) {
			// the OA answers an unknown session with the text RELOGIN
			return php ? new CampusServer.Answer(200, "text/plain", "RELOGIN".getBytes(StandardCharsets.UTF_8)) : invalidToken();
		}
		if (key.endsWith("login/logout")) {
			tokens.remove(token);
			return json(ok("退出成功"));
		}
		if (user != null && key.startsWith("login/updatePassWord")) {
			user.addProperty("password", r.params.get("pwd"));
			return json(ok("修改成功"));
		}
		if (user != null && key.startsWith("login/interfaceUpdateGrxx")) {
			for (Map.Entry<String, String> p : r.params.entrySet()) {
				if (!p.getKey().equals("token") && !p.getKey().equals("password")) {
					user.addProperty(p.getKey(), p.getValue());
				}
			}
			return json(ok("保存成功"));
		}
		String verb = name.startsWith("interface") ? name.substring(9) : name;
		// a page's extension is no verb (historyForAndroidMsg.jsp reads)
		verb = verb.toLowerCase(Locale.ROOT).replaceFirst("\\.[a-z]+$", "");
		// a page that the data file gives nothing for is HTML: a folder's index page a form that sends a word to
		// the search's results page, a page asked for a word the records that hold it (a full-text search)
		if (name.endsWith(".jsp") && !records.containsKey(key) && (name.equals("index.jsp") || keyword(r) != null)) {
			return page(r, token);
		}
		// a path that the data file says feeds lists is a write whatever its name, one that it gives records of
		// a read (zcbdSp/interfaceBdSp, workOrderProcessing/interfaceShr)
		boolean write = feeds.containsKey(key) || !given.contains(key) && !READ.matcher(verb).find() && WRITE.matcher(verb).find();
		if (write || !r.files.isEmpty()) {
			return write(key, verb, r, token);
		}
		return read(key, r, php);
	}

	// ---- routing

	/**
	 * The record key of a request: "c/m" for the LMS; else the longest key of the data file that
	 * the path ends with (a key "p?k=v" or "p?k" also needs that param); else the last two path
	 * segments.
	 */
	String key(CampusServer.Request r) {
		String c = r.params.get("c");
		if (c != null && c.startsWith("App.")) {
			return c + "/" + r.params.getOrDefault("m", "");
		}
		String path = r.path.replaceAll("^/+|/+$", "");
		String best = null;
		List<String> known = new ArrayList<>(records.keySet());
		known.addAll(feeds.keySet());
		for (String k : known) {
			if (matches(path, k, r.params) && (best == null || k.length() > best.length())) {
				best = k;
			}
		}
		if (best != null) {
			return best;
		}
		int last = path.lastIndexOf('/');
		int before = last > 0 ? path.lastIndexOf('/', last - 1) : -1;
		return path.substring(before + 1);
	}

	private static boolean matches(String path, String key, Map<String, String> params) {
		int q = key.indexOf('?');
		String base = q < 0 ? key : key.substring(0, q);
		if (!path.equals(base) && !path.endsWith("/" + base)) {
			return false;
		}
		if (q < 0) {
			return true;
		}
		String cond = key.substring(q + 1);
		int eq = cond.indexOf('=');
		return eq < 0 ? params.containsKey(cond) : cond.substring(eq + 1).equals(params.get(cond.substring(0, eq)));
	}

	private static String name(String key) {
		String base = key.contains("?") ? key.substring(0, key.indexOf('?')) : key;
		return base.substring(base.lastIndexOf('/') + 1);
	}

	private static String prefix(String key) {
		int slash = key.lastIndexOf('/', key.contains("?") ? key.indexOf('?') : key.length());
		return slash < 0 ? "" : key.substring(0, slash);
	}

	// ---- logins

	private JsonObject user(String name) {
		for (JsonObject u : users) {
			if (name != null && name.equals(str(u, "userName"))) {
				return u;
			}
		}
		return null;
	}

	private JsonObject checkUser(String name, String password) {
		JsonObject u = user(name);
		return u != null && password != null && password.equals(str(u, "password")) ? u : null;
	}

	private String issue(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user);
		return token;
	}

	/**
	 * login/interfaceAuth: the token, the user (password as MD5) and the user's menu; a user
	 * without one gets none (the app then shows its school's fixed home).
	 */
	private CampusServer.Answer login(CampusServer.Request r) {
		JsonObject u = checkUser(r.params.get("username"), r.params.get("password"));
		if (u == null) {
			return json(fail("1", "用户名或密码错误"));
		}
		JsonObject bean = u.deepCopy();
		bean.remove("menu");
		bean.addProperty("password", md5(str(u, "password")));
		JsonArray result = new JsonArray();
		result.add(bean);
		JsonObject a = ok("登录成功");
		a.addProperty("token", issue(u));
		a.add("result", result);
		a.add("rows", result);
		JsonElement menu = menus.get(str(u, "menu"));
		if (u.has("menu")) {
			a.add("functions", menu == null ? new JsonArray() : menu);
		}
		return json(a);
	}

	/** TDOA login.php: USERNAME and the Base64 PASSWORD; status YES with session_id and uid. */
	private CampusServer.Answer tdoaLogin(CampusServer.Request r) {
		String pwd = r.params.getOrDefault("PASSWORD", "");
		try {
			pwd = new String(Base64.getMimeDecoder().decode(pwd), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			pwd = null;
		}
		JsonObject u = checkUser(r.params.get("USERNAME"), pwd);
		if (u == null) {
			return json(obj("status", "NO", "msg", "用户名或密码错误"));
		}
		return json(obj("status", "YES", "session_id", issue(u), "uid", str(u, "userId")));
	}

	/** BigData auth/auth: clbz "0" with the access token. */
	private CampusServer.Answer bigDataLogin(CampusServer.Request r) {
		JsonObject u = checkUser(r.params.get("login"), r.params.get("password"));
		return json(u == null ? obj("clbz", "1", "clxx", "用户名或密码错误") : obj("clbz", "0", "clxx", "", "access", issue(u)));
	}

	// ---- LMS: c=App.X&m=y. Lists are bare arrays, except those that LMS_LISTS names; a method
	// that names one thing (…_info, …_paper) answers one record; other answers carry an int code
	// (1 = done). apiv 2.0 puts an object answer under "result"; the campus app's POST endpoint
	// (post=post) and its own methods (surveys, the forum, the learning archive) answer as the campus
	// server does (code "0" = done).

	/** LMS lists that are answered inside an object, under the key that their callers read. */
	private static final Map<String, String> LMS_LISTS = new HashMap<>();
	static {
		for (String m : new String[] {"cms_list", "get_my_exam_list", "get_my_quiz_list"}) {
			LMS_LISTS.put(m, "datalist");
		}
		LMS_LISTS.put("bulletin_list", "info_list");
		LMS_LISTS.put("get_my_notifications", "info_list");
		LMS_LISTS.put("get_exam_result_list", "exam_list");
		LMS_LISTS.put("get_exam_track_list", "exam_track_list");
		LMS_LISTS.put("get_course_ask_answer_list", "answer_list");
	}
	private static final Pattern LMS_ONE = Pattern.compile("(info|information|paper|version)$");
	/** Params that name the caller or the page, not the records asked for. */
	private static final List<String> LMS_NOT_FILTERS = java.util.Arrays.asList("id", "username", "user_id", "login", "password",
			"token", "offset", "keyword", "device_id", "device_ip", "os");

	private CampusServer.Answer lms(String key, String m, CampusServer.Request r) {
		if (key.equals("App.Auth/auth")) {
			JsonObject u = checkUser(r.params.get("login"), r.params.get("password"));
			JsonObject a = new JsonObject();
			a.addProperty("code", u == null ? 0 : 1);
			a.addProperty("message", u == null ? "用户名或密码错误" : issue(u));
			a.addProperty("user_id", u == null ? 0 : lmsUserId(u));
			return json(a);
		}
		if (key.equals("App.Auth/user_register")) {
			if (user(r.params.get("login")) != null) {
				return json(lmsCode(0, "用户已存在"));
			}
			JsonObject u = new JsonObject();
			u.addProperty("userName", r.params.get("login"));
			u.addProperty("password", r.params.get("password"));
			u.addProperty("userId", String.valueOf(++nextId));
			for (Map.Entry<String, String> p : r.params.entrySet()) {
				if (!u.has(p.getKey()) && !p.getKey().equals("c") && !p.getKey().equals("m")) {
					u.addProperty(p.getKey(), p.getValue());
				}
			}
			users.add(u);
			return json(lmsCode(1, "注册成功"));
		}
		boolean campus = "post".equals(r.params.get("post")) || m.contains("survey") || m.contains("forum")
				|| m.equals("get_online_track");
		// a write that the data file gives a reply for answers with it, as on the campus paths
		if (!m.startsWith("get_") && !given.contains(key) && WRITE.matcher(m).find()) {
			JsonObject a = lmsCode(1, "操作成功");
			if (DELETE.matcher(m).find() && r.params.get("id") == null) {
				// what is named by the params that the records have (course_code, question_id …)
				a = deleteNamed(targets(key), r, LMS_NOT_FILTERS) > 0 ? a : lmsCode(0, "没有这条记录");
			} else {
				// the learning module reads a subscription's answer as a status word, from the chosen
				// course's status: one applied for before, or closed, is not subscribed
				String status = m.startsWith("subscribe") ? enrolment(byCode(key, targets(key), r)) : null;
				if (status != null && !status.startsWith("EnrollToCourse")) {
					return text(status);
				}
				JsonElement id = JsonParser.parseString(new String(write(key, m, r, r.params.get("token")).body,
						StandardCharsets.UTF_8)).getAsJsonObject().get("id");
				a.add("id", id);
				if (status != null) {
					return text(status);
				}
				if (m.startsWith("post_") && r.files.isEmpty()) {
					// a new post: both apps read its answer as cdoe and post_id
					a.addProperty("cdoe", 1);
					a.add("post_id", id);
				}
			}
			return json(lmsForm(a, r, campus));
		}
		if (m.startsWith("check_") && m.endsWith("_permission")) {
			return json(permission(key, r));
		}
		JsonElement data = records.get(key);
		if (data == null) {
			// a detail: the record of a list under the same controller with the id that is sent
			for (Map.Entry<String, String> p : r.params.entrySet()) {
				JsonObject found = !m.contains("list") && p.getKey().endsWith("id") && !p.getKey().equals("user_id")
						? find(prefix(key), p.getValue()) : null;
				if (found != null) {
					return json(lmsForm(found, r, false));
				}
			}
			return json(LMS_ONE.matcher(m).find() ? lmsCode(0, "没有这条记录") : new JsonArray());
		}
		if (!data.isJsonArray()) {
			return json(lmsForm(data.getAsJsonObject(), r, false));
		}
		List<JsonObject> rows = filter(data.getAsJsonArray(), r);
		if (LMS_ONE.matcher(m).find()) {
			return json(rows.isEmpty() ? lmsCode(0, "没有这条记录") : lmsForm(rows.get(0), r, false));
		}
		int size = intParam(r, SIZE, campus ? pageSize : rows.size());
		int from = r.params.containsKey("page") && !r.params.containsKey("offset")
				? (Math.max(intParam(r, PAGE, 1), 1) - 1) * size : intParam(r, new String[]{"offset"}, 0);
		from = Math.min(from, rows.size());
		JsonArray out = new JsonArray();
		for (JsonObject o : rows.subList(from, Math.min(rows.size(), from + Math.max(size, 0)))) {
			out.add(o);
		}
		if (campus) {
			JsonObject a = ok("获取成功");
			a.add("result", out);
			a.addProperty("pagesize", (rows.size() + size - 1) / Math.max(size, 1));
			return json(a);
		}
		if (LMS_LISTS.containsKey(m)) {
			JsonObject a = lmsCode(1, "");
			a.addProperty("total_rows", rows.size());
			a.add(LMS_LISTS.get(m), out);
			// beside it, the record that a param names by id (question_id → question_info)
			for (Map.Entry<String, String> p : r.params.entrySet()) {
				JsonObject named = p.getKey().endsWith("_id") && !LMS_NOT_FILTERS.contains(p.getKey())
						? find(prefix(key), p.getValue()) : null;
				if (named != null) {
					a.add(p.getKey().replaceAll("_id$", "_info"), named);
				}
			}
			return json(a);
		}
		return json(out);
	}

	/** A subscription's answer from the chosen course's status_txt, as the course centre lists it. */
	private static String enrolment(JsonObject course) {
		String status = course == null ? null : str(course, "status_txt");
		return course == null ? "ErrorContactPlatformAdmin" : "Applied".equals(status) ? "YouHaveSubmittedApplyBefore"
				: "EnrollClosed".equals(status) ? "YouArtNotAllowedToSubTheCourse" : "EnrollToCourseSuccess";
	}

	/**
	 * Whether the user may take what a permission check names (an exam, by its id in a list under
	 * the same controller): code 1, else 101 not begun, 102 over, 103 no attempts left, 104 not the
	 * user's.
	 */
	private JsonObject permission(String key, CampusServer.Request r) {
		JsonObject o = null;
		for (Map.Entry<String, String> p : r.params.entrySet()) {
			if (o == null && p.getKey().endsWith("id") && !p.getKey().equals("user_id")) {
				o = find(prefix(key), p.getValue());
			}
		}
		if (o == null) {
			return lmsCode(104, "没有权限");
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String begin = str(o, "available_start_date");
		String end = str(o, "available_end_date");
		if (begin != null && today.compareTo(begin) < 0) {
			return lmsCode(101, "考试还没有开始");
		}
		if (end != null && today.compareTo(end) > 0) {
			return lmsCode(102, "考试已经结束");
		}
		int max = o.has("max_attempt") ? o.get("max_attempt").getAsInt() : 0;
		if (max > 0 && o.has("attempt_times") && o.get("attempt_times").getAsInt() >= max) {
			return lmsCode(103, "考试次数已用完");
		}
		return lmsCode(1, "");
	}

	/**
	 * Whether a record is one that the request names: each param that the record also has (other
	 * than the caller's and the page's) has the record's value; an empty param names nothing. A
	 * delete must name the record by at least one param.
	 */
	private static boolean lmsMatches(JsonObject o, CampusServer.Request r, boolean delete, List<String> skip) {
		boolean named = false;
		for (Map.Entry<String, String> p : r.params.entrySet()) {
			String k = p.getKey();
			if (isPlumbing(k) || skip.contains(k) || java.util.Arrays.asList(PAGE).contains(k) || java.util.Arrays.asList(KEYWORD).contains(k)
					|| java.util.Arrays.asList(SIZE).contains(k) || !o.has(k) || p.getValue().isEmpty()) {
				continue;
			}
			if (!p.getValue().equals(str(o, k))) {
				return false;
			}
			named = true;
		}
		return named || !delete;
	}

	/** Removes the records of the lists that the params name (see lmsMatches, less the skipped params); how many. */
	private int deleteNamed(List<String> targets, CampusServer.Request r, List<String> skip) {
		int removed = 0;
		for (String t : targets) {
			JsonElement list = records.get(t);
			for (int i = list != null && list.isJsonArray() ? list.getAsJsonArray().size() - 1 : -1; i >= 0; i--) {
				if (lmsMatches(list.getAsJsonArray().get(i).getAsJsonObject(), r, true, skip)) {
					list.getAsJsonArray().remove(i);
					removed++;
				}
			}
		}
		return removed;
	}

	/** An LMS answer in the form the request asks for (see above). */
	private static JsonObject lmsForm(JsonObject a, CampusServer.Request r, boolean campus) {
		boolean v2 = "2.0".equals(r.params.get("apiv"));
		JsonObject top = campus ? ok(a.has("message") ? a.get("message").getAsString() : "") : v2 ? lmsCode(1, "") : a;
		if (v2) {
			for (String k : new String[] {"code", "message"}) {
				if (!campus && a.has(k) && a.has("message")) {
					top.add(k, a.get(k));
				}
			}
			top.add("result", a);
		}
		return top;
	}

	private static int lmsUserId(JsonObject u) {
		String id = str(u, "lmsUserId") != null ? str(u, "lmsUserId") : str(u, "userId");
		try {
			return Integer.parseInt(id);
		} catch (NumberFormatException | NullPointerException e) {
			return Math.abs(String.valueOf(id).hashCode());
		}
	}

	private static JsonObject lmsCode(int code, String message) {
		JsonObject a = new JsonObject();
		a.addProperty("code", code);
		a.addProperty("message", message);
		return a;
	}

	// ---- reads and writes

	/**
	 * A read: the path's records filtered by id, keyword and each param that names a field of
	 * theirs, one page of them. An object stored
	 * for the path is the whole answer's result (and rows). A path with no records of its own (a detail path)
	 * looks up the id in the lists under the same prefix.
	 */
	private CampusServer.Answer read(String key, CampusServer.Request r, boolean php) {
		JsonElement data = records.get(key);
		String id = r.params.get("id");
		if (data == null && id != null) {
			JsonObject found = find(prefix(key), id);
			data = new JsonArray();
			if (found != null) {
				data.getAsJsonArray().add(found);
			}
		}
		if (data != null && data.isJsonPrimitive()) {
			// a text goes in UTF-8, or in the encoding that its XML declaration names (the OA's GBK org.xml)
			java.util.regex.Matcher xml = Pattern.compile("^<\\?xml[^>]*encoding=\"([^\"]+)\"").matcher(data.getAsString());
			String charset = xml.find() ? xml.group(1) : "UTF-8";
			return new CampusServer.Answer(200, "text/plain;charset=" + charset, data.getAsString().getBytes(java.nio.charset.Charset.forName(charset)));
		}
		JsonObject a = ok("获取成功");
		// an object, or a grid (rows that are lists: a timetable's periods), is the whole result
		if (data != null && (data.isJsonObject()
				|| data.isJsonArray() && data.getAsJsonArray().size() > 0 && data.getAsJsonArray().get(0).isJsonArray())) {
			a.add("result", data);
			a.add("rows", data);
			a.add("data", data);
			return json(a);
		}
		List<JsonObject> rows = filter(data == null ? new JsonArray() : data.getAsJsonArray(), r);
		int size = intParam(r, SIZE, pageSize);
		if (size <= 0) {
			size = pageSize;
		}
		int page = Math.max(intParam(r, PAGE, 1), 1);
		JsonArray out = new JsonArray();
		JsonObject named = codes.getOrDefault(key, new JsonObject());
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			JsonObject row = named.size() == 0 ? rows.get(i) : rows.get(i).deepCopy();
			for (Map.Entry<String, JsonElement> c : named.entrySet()) {
				String code = str(row, c.getKey());
				if (code != null && c.getValue().getAsJsonObject().has(code)) {
					row.add(c.getKey(), c.getValue().getAsJsonObject().get(code));
				}
			}
			out.add(row);
		}
		a.add("result", out);
		a.add("rows", out);
		a.add("data", out);
		a.addProperty("total", rows.size());
		a.addProperty("count", rows.size());
		a.addProperty("pagesize", (rows.size() + size - 1) / size);
		for (Map.Entry<String, JsonElement> f : fields.getOrDefault(key, new JsonObject()).entrySet()) {
			a.add(f.getKey(), f.getValue());
		}
		if (php) {
			a.addProperty("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
		}
		return json(a);
	}

	private List<JsonObject> filter(JsonArray data, CampusServer.Request r) {
		return filter(data, r, r.params.get("id"));
	}

	/** The keyword that a request sends, or null. */
	private static String keyword(CampusServer.Request r) {
		String word = null;
		for (String k : KEYWORD) {
			if (r.params.get(k) != null && !r.params.get(k).trim().isEmpty()) {
				word = r.params.get(k).trim();
			}
		}
		return word;
	}

	private List<JsonObject> filter(JsonArray data, CampusServer.Request r, String id) {
		String word = keyword(r);
		List<JsonObject> rows = new ArrayList<>();
		List<JsonObject> children = new ArrayList<>();
		for (JsonElement e : data) {
			JsonObject o = e.getAsJsonObject();
			// the keyword, and each param that names a field of the record (a roster's kch, bjid)
			if (word != null && !o.toString().contains(word) || !lmsMatches(o, r, false, LMS_NOT_FILTERS)) {
				continue;
			}
			if (id == null || id.isEmpty() || id.equals(str(o, "id"))) {
				rows.add(o);
			} else if (refersTo(o, id)) {
				children.add(o);
			}
		}
		// an id that no record has is the parent of the records that name it (replies, items);
		// one that nothing in the store has (a record deleted since) filters nothing
		if (rows.isEmpty() && children.isEmpty() && deleted.contains(id)) {
			return filter(data, r, null);
		}
		return rows.isEmpty() ? children : rows;
	}

	private static boolean refersTo(JsonObject o, String id) {
		for (Map.Entry<String, JsonElement> f : o.entrySet()) {
			if (!f.getKey().equals("id") && f.getValue().isJsonPrimitive() && id.equals(f.getValue().getAsString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A write: a delete drops the records with the id (or ids); any other write updates the
	 * record with the id or adds a new one, in the lists the path feeds (the data file's "feeds",
	 * else the lists under the same prefix, else the path's own list). Files sent with it are
	 * stored and attached to the record.
	 */
	private CampusServer.Answer write(String key, String verb, CampusServer.Request r, String token) {
		List<String> targets = targets(key);
		String id = r.params.get("id") != null && !r.params.get("id").isEmpty() ? r.params.get("id") : r.params.get("ids");
		// the OA names its records by q_id (a work log's edit)
		id = id == null ? r.params.get("q_id") : id;
		for (Map.Entry<String, String> p : r.params.entrySet()) {
			// a delete may name its record under another name that ends in id (a session's hhid)
			if (id == null && DELETE.matcher(verb).find() && p.getKey().endsWith("id") && !findAll(targets, p.getValue()).isEmpty()) {
				id = p.getValue();
			}
		}
		if (DELETE.matcher(verb).find() && id != null) {
			int removed = 0;
			// a batch names its ids as "3,7," or "3_7" (station letters)
			String[] batch = findAll(targets, id).isEmpty() ? id.split("[,_]") : new String[] {id};
			for (String t : targets) {
				JsonElement list = records.get(t);
				if (list != null && list.isJsonArray()) {
					for (String one : batch) {
						for (int i = list.getAsJsonArray().size() - 1; i >= 0; i--) {
							if (one.equals(str(list.getAsJsonArray().get(i).getAsJsonObject(), "id"))) {
								list.getAsJsonArray().remove(i);
								deleted.add(one);
								removed++;
							}
						}
					}
				}
			}
			return json(removed > 0 ? ok("删除成功") : fail("1", "没有这条记录"));
		}
		if (DELETE.matcher(verb).find()) {
			// one named by the params that the records have (a document's reader: fwbh, username)
			return json(deleteNamed(targets, r, java.util.Collections.<String>emptyList()) > 0 ? ok("删除成功") : fail("1", "没有这条记录"));
		}
		boolean create = CREATE.matcher(verb).find();
		List<JsonObject> recs = new ArrayList<>();
		for (String one : id == null || create ? new String[0] : id.split(",")) {
			// a batch (ids "3,7,") updates each record it names
			recs.addAll(findAll(targets, one));
		}
		String owner = r.params.get("fjid") != null ? r.params.get("fjid") : id;
		boolean onlyFiles = recs.isEmpty() && (!r.files.isEmpty() || base64Image(r) != null) && formFields(r) == 0;
		JsonObject last = token == null ? null : lastWrite.get(token + " " + prefix(key));
		if (onlyFiles && owner == null && last != null) {
			owner = str(last, "id");
		}
		// a picture sent on its own, after no record, is the sender's own (a head photo)
		JsonObject sender = token == null ? null : tokens.get(token);
		if (onlyFiles && owner == null && sender != null) {
			owner = str(sender, "xgh");
		}
		// the ids of a batch that another list under the prefix holds (userIds "7,9": the people a
		// document is passed to) bring a copy of each along, and are answered as a list
		List<JsonObject> batch = id == null ? batch(key, r) : null;
		// a write naming nothing but a code starts from the record of that code (a chosen course)
		JsonObject chosen = id == null ? byCode(key, targets, r) : null;
		// a hand-in (choice) is graded against the paper that it names, and named as its exam
		List<JsonObject> handedIn = id == null && r.params.containsKey("choice") ? namedElsewhere(key, targets, r) : null;
		JsonObject paper = null;
		JsonObject exam = null;
		for (JsonObject o : handedIn != null ? handedIn : new ArrayList<JsonObject>()) {
			exam = exam == null && o.has("title") ? o : exam;
			paper = paper == null && o.has("data_list") ? o : paper;
		}
		for (JsonObject one : batch != null ? batch : recs.isEmpty() && !onlyFiles ? java.util.Collections.singletonList((JsonObject) null)
				: new ArrayList<JsonObject>()) {
			// an id that another list under the prefix holds brings that record along (a chosen course)
			JsonObject named = one != null ? one : id != null && !create ? find(prefix(key), id) : chosen;
			JsonObject rec = named != null ? named.deepCopy() : new JsonObject();
			rec.addProperty("id", one != null ? str(one, "id") : id != null && !create ? id : String.valueOf(++nextId));
			if (create && id != null) {
				rec.addProperty("pid", id);
			}
			for (Map.Entry<String, JsonObject> c : created.entrySet()) {
				if (matches(r.path.replaceAll("^/+|/+$", ""), c.getKey(), r.params)) {
					for (Map.Entry<String, JsonElement> f : c.getValue().entrySet()) {
						rec.add(f.getKey(), f.getValue());
					}
				}
			}
			for (String t : targets) {
				JsonElement list = records.get(t);
				if (list == null || list.isJsonArray()) {
					JsonArray now = new JsonArray();
					now.add(rec);
					if (list != null) {
						now.addAll(list.getAsJsonArray());
						// a new record has the list's shape: the lists its records carry start empty, and
						// the dates they carry are the time it is made, in their form (a file's upload date)
						String made = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
						for (Map.Entry<String, JsonElement> f : list.getAsJsonArray().size() == 0 ? new JsonObject().entrySet()
								: list.getAsJsonArray().get(0).getAsJsonObject().entrySet()) {
							if (f.getValue().isJsonArray() && !rec.has(f.getKey())) {
								rec.add(f.getKey(), new JsonArray());
							} else if (f.getValue().isJsonPrimitive() && DATE.matcher(f.getValue().getAsString()).matches() && !rec.has(f.getKey())) {
								rec.addProperty(f.getKey(), made.substring(0, f.getValue().getAsString().length()));
							}
						}
					}
					records.put(t, now);
				}
			}
			recs.add(rec);
		}
		for (JsonObject rec : recs) {
			for (Map.Entry<String, String> p : r.params.entrySet()) {
				if (!isPlumbing(p.getKey()) && picture(p.getKey(), p.getValue()) == null
						&& !p.getKey().equals("id")) {
					JsonObject names = columns.getOrDefault(key, new JsonObject());
					rec.add(names.has(p.getKey()) ? names.get(p.getKey()).getAsString() : p.getKey(),
							PICTURE_LISTS.contains(p.getKey()) ? pictureList(p.getValue()) : new JsonPrimitive(p.getValue()));
				}
			}
			if (paper != null) {
				rec.addProperty("score", grade(paper, r.params.get("choice")));
			}
			for (String f : exam != null ? EXAM_NAMES : new String[0]) {
				if (exam.has(f)) {
					rec.add(f, exam.get(f));
				}
			}
		}
		JsonObject rec = recs.isEmpty() ? null : recs.get(0);
		if (rec != null) {
			owner = owner == null ? str(rec, "id") : owner;
			if (token != null) {
				lastWrite.put(token + " " + prefix(key), rec);
			}
		}
		JsonArray stored = new JsonArray();
		for (CampusServer.Part f : r.files) {
			stored.add(storeFile(f.name, owner, f.bytes));
		}
		byte[] image = base64Image(r);
		JsonObject picture = null;
		if (image != null) {
			picture = storeFile("image.jpg", owner, image);
			stored.add(picture);
		}
		JsonObject a = ok("保存成功");
		a.addProperty("status", "ok");
		a.addProperty("tips", "保存成功");
		if (rec != null) {
			a.addProperty("id", str(rec, "id"));
		}
		JsonArray result = new JsonArray();
		if (stored.size() > 0) {
			result.addAll(stored);
		} else if (rec != null) {
			for (JsonObject one : batch != null ? recs : java.util.Collections.singletonList(rec)) {
				result.add(one);
			}
		}
		a.add("result", result);
		// a saved record comes back as one object (its readers take rows.id), stored files as a list;
		// a picture sent on its own as Base64 as one object, with the address it is served at
		if (picture != null && rec == null) {
			a.addProperty("imageUrl", "http://" + r.host + "/" + str(picture, "url"));
		}
		a.add("rows", picture != null && rec == null ? picture : stored.size() == 0 && rec != null && batch == null ? rec : result);
		return json(a);
	}

	/** The records that a param naming ids (userIds "7,9") names under the write's prefix, or null. */
	private List<JsonObject> batch(String key, CampusServer.Request r) {
		for (Map.Entry<String, String> p : r.params.entrySet()) {
			List<JsonObject> named = new ArrayList<>();
			for (String one : p.getKey().endsWith("Ids") ? p.getValue().split(",") : new String[0]) {
				if (find(prefix(key), one) != null) {
					named.add(find(prefix(key), one));
				}
			}
			if (!named.isEmpty()) {
				return named;
			}
		}
		return null;
	}

	/**
	 * The record that a write naming nothing but a code (a subscription's course_code) chooses: the
	 * one of another list under its prefix that has that code, or null.
	 */
	private JsonObject byCode(String key, List<String> targets, CampusServer.Request r) {
		String code = null;
		int own = 0;
		for (Map.Entry<String, String> p : r.params.entrySet()) {
			if (!isPlumbing(p.getKey()) && !LMS_NOT_FILTERS.contains(p.getKey())) {
				own++;
				code = p.getKey().endsWith("code") ? p.getValue() : code;
			}
		}
		for (JsonObject o : own == 1 && code != null ? elsewhere(key, targets) : new ArrayList<JsonObject>()) {
			if (code.equals(str(o, "code"))) {
				return o;
			}
		}
		return null;
	}

	/** The records of the other lists under a write's prefix that it names by the params that they carry (exam_id, track_id). */
	private List<JsonObject> namedElsewhere(String key, List<String> targets, CampusServer.Request r) {
		List<JsonObject> named = new ArrayList<>();
		for (JsonObject o : elsewhere(key, targets)) {
			if (lmsMatches(o, r, true, LMS_NOT_FILTERS)) {
				named.add(o);
			}
		}
		return named;
	}

	/** The records of the lists under a write's prefix other than those that it changes. */
	private List<JsonObject> elsewhere(String key, List<String> targets) {
		List<JsonObject> all = new ArrayList<>();
		for (Map.Entry<String, JsonElement> e : records.entrySet()) {
			if (prefix(e.getKey()).equals(prefix(key)) && !targets.contains(e.getKey()) && e.getValue().isJsonArray()) {
				for (JsonElement o : e.getValue().getAsJsonArray()) {
					if (o.isJsonObject()) {
						all.add(o.getAsJsonObject());
					}
				}
			}
		}
		return all;
	}

	/**
	 * The score of a hand-in: the paper's score shared evenly among its questions, a question's for
	 * choices (sent as [{question id: "1"}] or [{question id: [{"0": "1"}, …]}], A = 1) that are the
	 * paper's right answers (isCorrect "1").
	 */
	private static double grade(JsonObject paper, String choice) {
		Map<String, Set<String>> sent = new HashMap<>();
		JsonElement all = JsonParser.parseString(choice == null || choice.isEmpty() ? "[]" : choice);
		for (JsonElement one : all.isJsonArray() ? all.getAsJsonArray() : new JsonArray()) {
			for (Map.Entry<String, JsonElement> q : one.isJsonObject() ? one.getAsJsonObject().entrySet() : new JsonObject().entrySet()) {
				Set<String> picked = new HashSet<>();
				for (JsonElement p : q.getValue().isJsonArray() ? q.getValue().getAsJsonArray() : new JsonArray()) {
					for (Map.Entry<String, JsonElement> item : p.getAsJsonObject().entrySet()) {
						picked.add(item.getValue().getAsString());
					}
				}
				if (q.getValue().isJsonPrimitive()) {
					picked.add(q.getValue().getAsString());
				}
				sent.put(q.getKey(), picked);
			}
		}
		int questions = 0;
		int right = 0;
		for (JsonElement type : paper.getAsJsonArray("data_list")) {
			JsonElement list = type.getAsJsonObject().get("subQList");
			for (JsonElement q : list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
				questions++;
				Set<String> correct = new HashSet<>();
				JsonElement answers = q.getAsJsonObject().get("answers");
				for (int i = 0; answers != null && answers.isJsonArray() && i < answers.getAsJsonArray().size(); i++) {
					JsonObject a = answers.getAsJsonArray().get(i).getAsJsonObject();
					String order = str(a, "order_name");
					if ("1".equals(str(a, "isCorrect"))) {
						correct.add(String.valueOf(order == null || order.isEmpty() ? i + 1 : order.charAt(0) - 'A' + 1));
					}
				}
				right += !correct.isEmpty() && correct.equals(sent.get(str(q.getAsJsonObject(), "questionId"))) ? 1 : 0;
			}
		}
		double full = paper.has("paper_score") ? paper.get("paper_score").getAsDouble() : 100;
		return questions == 0 ? 0 : full * right / questions;
	}

	/**
	 * The lists a write changes: the data file's feeds; else the lists under the same prefix that
	 * name what it writes (SaveSwzl: …Swzl), or the only list under the prefix; else any list
	 * that names it; else the write path's own list.
	 */
	private List<String> targets(String key) {
		if (feeds.containsKey(key)) {
			return feeds.get(key);
		}
		// (LMS names: add_to_my_favorite → favorite)
		String stem = name(key).toLowerCase(Locale.ROOT).replaceAll("_(to|my)(?=_)", "").replaceAll(
				"^interface|^post|saveorupdate|addorupdate|save|add|update|submit|delete|del|remove|drop|edit|change|upload|uploud|_", "");
		List<String> same = new ArrayList<>();
		List<String> named = new ArrayList<>();
		List<String> elsewhere = new ArrayList<>();
		for (Map.Entry<String, JsonElement> e : records.entrySet()) {
			String k = e.getKey();
			if (!e.getValue().isJsonArray() || k.equals(key)) {
				continue;
			}
			boolean names = stem.length() >= 3 && name(k).toLowerCase(Locale.ROOT).replace("_", "").contains(stem);
			if (prefix(k).equals(prefix(key))) {
				same.add(k);
				if (names) {
					named.add(k);
				}
			} else if (names) {
				elsewhere.add(k);
			}
		}
		if (!named.isEmpty()) {
			return named;
		}
		if (same.size() == 1) {
			return same;
		}
		if (!elsewhere.isEmpty()) {
			return elsewhere;
		}
		List<String> own = new ArrayList<>();
		own.add(key);
		return own;
	}

	private JsonObject find(String prefix, String id) {
		List<String> keys = new ArrayList<>();
		for (String k : records.keySet()) {
			if (prefix(k).equals(prefix)) {
				keys.add(k);
			}
		}
		return find(keys, id);
	}

	private JsonObject find(List<String> keys, String id) {
		List<JsonObject> all = findAll(keys, id);
		return all.isEmpty() ? null : all.get(0);
	}

	private List<JsonObject> findAll(List<String> keys, String id) {
		List<JsonObject> found = new ArrayList<>();
		for (String k : keys) {
			JsonElement list = records.get(k);
			if (list != null && list.isJsonArray()) {
				for (JsonElement e : list.getAsJsonArray()) {
					boolean seen = false;
					for (JsonObject f : found) {
						seen |= f == e;
					}
					if (!seen && id.equals(str(e.getAsJsonObject(), "id"))) {
						found.add(e.getAsJsonObject());
					}
				}
			}
		}
		return found;
	}

	private static boolean isPlumbing(String k) {
		return k.equals("token") || k.equals("m") || k.equals("c") || k.equals("P") || k.equals("PHPSESSID") || k.equals("interfaceType")
				|| k.equals("post") || k.equals("apiv");
	}

	private static int formFields(CampusServer.Request r) {
		int n = 0;
		for (String k : r.params.keySet()) {
			if (!isPlumbing(k) && picture(k, r.params.get(k)) == null
					&& !k.equals("fjid") && !k.equals("funcType") && !k.equals("fileType") && !k.equals("sffg") && !k.equals("fjmc")) {
				n++;
			}
		}
		return n;
	}

	private static byte[] base64Image(CampusServer.Request r) {
		for (String k : BASE64_IMAGES) {
			byte[] image = picture(k, r.params.get(k));
			if (image != null) {
				return image;
			}
		}
		return null;
	}

	private static JsonArray pictureList(String urls) {
		JsonArray list = new JsonArray();
		for (String url : urls.split(",")) {
			if (!url.trim().isEmpty()) {
				list.add(obj("picUrl", url.trim()));
			}
		}
		return list;
	}

	/** The picture (JPEG, PNG or GIF) that a picture param's Base64 value holds, or null. */
	private static byte[] picture(String k, String v) {
		if (v == null || v.isEmpty() || !java.util.Arrays.asList(BASE64_IMAGES).contains(k)) {
			return null;
		}
		try {
			byte[] b = Base64.getMimeDecoder().decode(v);
			boolean image = b.length > 3 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8
					|| (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
					|| b[0] == 'G' && b[1] == 'I' && b[2] == 'F');
			return image ? b : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	// ---- files

	private JsonObject storeFile(String name, String owner, byte[] bytes) {
		String id = "F" + (++nextId);
		files.put(id, new StoredFile(id, name, owner, bytes));
		JsonObject o = obj("id", id, "fjmc", name, "url", "files/" + id);
		o.addProperty("size", bytes.length);
		return o;
	}

	private StoredFile fileOf(String owner) {
		StoredFile found = files.get(owner);
		for (StoredFile f : files.values()) {
			if (found == null && owner.equals(f.owner)) {
				found = f;
			}
		}
		return found;
	}

	private static CampusServer.Answer bytes(StoredFile f) {
		return f == null ? new CampusServer.Answer(404, "text/plain", new byte[0])
				: new CampusServer.Answer(200, "application/octet-stream", f.bytes);
	}

	/**
	 * BigData face service: register keeps the sent picture as the face of the user code; get_pic
	 * answers it as Base64 text, and verify "ok", once there is one; else get_pic answers the text
	 * "no such code", and verify the same text with status 404 (a failed check).
	 */
	private CampusServer.Answer face(String name, CampusServer.Request r) {
		String owner = "face/" + r.params.get("code");
		if (name.equals("register") && !r.files.isEmpty()) {
			files.values().removeIf(f -> owner.equals(f.owner));
			storeFile(r.files.get(0).name, owner, r.files.get(0).bytes);
			return text("ok");
		}
		StoredFile face = fileOf(owner);
		if (face == null && name.equals("verify")) {
			return new CampusServer.Answer(404, "text/plain;charset=UTF-8", "no such code".getBytes(StandardCharsets.UTF_8));
		}
		return text(face == null ? "no such code" : name.equals("get_pic") ? Base64.getEncoder().encodeToString(face.bytes) : "ok");
	}

	/** The full-text search's pages (see answer): the form, or the records of every list whose text holds the word. */
	private CampusServer.Answer page(CampusServer.Request r, String token) {
		StringBuilder html = new StringBuilder("<html><body>");
		if (keyword(r) == null) {
			html.append("<form action=\"").append(RESULTS_PAGE).append("\"><input name=\"search\"><input type=\"hidden\" name=\"token\" value=\"")
					.append(escape(token)).append("\"><input type=\"submit\" value=\"搜索\"></form>");
		} else {
			html.append("<ul>");
			for (JsonElement list : records.values()) {
				boolean rows = list.isJsonArray() && list.getAsJsonArray().size() > 0 && list.getAsJsonArray().get(0).isJsonObject();
				for (JsonObject o : rows ? filter(list.getAsJsonArray(), r) : new ArrayList<JsonObject>()) {
					StringBuilder text = new StringBuilder();
					for (Map.Entry<String, JsonElement> f : o.entrySet()) {
						text.append(f.getValue().isJsonPrimitive() ? f.getValue().getAsString() + " " : "");
					}
					html.append("<li>").append(escape(text.toString().trim())).append("</li>");
				}
			}
			html.append("</ul>");
		}
		return new CampusServer.Answer(200, "text/html;charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
	}

	private static String escape(String s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static CampusServer.Answer text(String s) {
		return new CampusServer.Answer(200, "text/plain;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * BigData files in chunks: upload_file_request gives a fileaccess, upload_file_process
	 * appends a chunk ("ct"), upload_file_submit stores the file and gives its rowkey;
	 * download_file_request gives the length and a fileaccess, download_file_process returns the
	 * next downloadsize bytes.
	 */
	private CampusServer.Answer bigDataFile(String name, CampusServer.Request r) {
		String access = r.params.get("fileaccess");
		switch (name) {
			case "upload_file_request": {
				String fa = UUID.randomUUID().toString();
				uploads.put(fa, new java.io.ByteArrayOutputStream());
				return json(obj("clbz", "0", "clxx", "", "fileaccess", fa));
			}
			case "upload_file_process": {
				java.io.ByteArrayOutputStream buf = uploads.get(access);
				if (buf == null) {
					return json(obj("clbz", "1", "clxx", "文件码无效"));
				}
				for (CampusServer.Part p : r.files) {
					buf.write(p.bytes, 0, p.bytes.length);
				}
				return json(obj("clbz", "0", "clxx", ""));
			}
			case "upload_file_submit": {
				java.io.ByteArrayOutputStream buf = uploads.remove(access);
				if (buf == null) {
					return json(obj("clbz", "1", "clxx", "文件码无效"));
				}
				JsonObject f = storeFile(r.params.getOrDefault("fn", "file"), r.params.get("dm"), buf.toByteArray());
				return json(obj("clbz", "0", "clxx", "", "rowkey", str(f, "id")));
			}
			case "download_file_request": {
				StoredFile f = files.get(r.params.get("rowkey"));
				if (f == null) {
					return json(obj("clbz", "1", "clxx", "文件不存在"));
				}
				String fa = UUID.randomUUID().toString();
				downloads.put(fa, 0);
				JsonObject a = obj("clbz", "0", "clxx", "", "fileaccess", fa);
				a.addProperty("fl", f.bytes.length);
				return json(a);
			}
			case "download_file_process": {
				StoredFile f = files.get(r.params.get("rowkey"));
				Integer at = downloads.get(access);
				if (f == null || at == null) {
					return new CampusServer.Answer(404, "text/plain", new byte[0]);
				}
				int end = Math.min(f.bytes.length, at + intParam(r, new String[]{"downloadsize"}, f.bytes.length));
				downloads.put(access, end);
				return new CampusServer.Answer(200, "application/octet-stream", java.util.Arrays.copyOfRange(f.bytes, at, end));
			}
			default:
				return new CampusServer.Answer(404, "text/plain", new byte[0]);
		}
	}

	// ---- answers

	private static JsonObject ok(String message) {
		JsonObject a = new JsonObject();
		a.addProperty("code", "0");
		a.addProperty("message", message);
		a.addProperty("success", true);
		a.addProperty("msg", message);
		return a;
	}

	private static JsonObject fail(String code, String message) {
		JsonObject a = new JsonObject();
		a.addProperty("code", code);
		a.addProperty("message", message);
		a.addProperty("success", false);
		a.addProperty("msg", message);
		return a;
	}

	private static CampusServer.Answer invalidToken() {
		return json(fail("200", "登录已失效，请重新登录"));
	}

	private static JsonObject obj(String... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.add(kv[i], kv[i + 1] == null ? null : new JsonPrimitive(kv[i + 1]));
		}
		return o;
	}

	private static CampusServer.Answer json(JsonElement e) {
		return CampusServer.Answer.json(e);
	}

	private static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static int intParam(CampusServer.Request r, String[] names, int def) {
		for (String n : names) {
			try {
				if (r.params.get(n) != null) {
					return Integer.parseInt(r.params.get(n).trim());
				}
			} catch (NumberFormatException e) {
				// an empty or non-numeric value counts as not sent
			}
		}
		return def;
	}

	static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
