package stubserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The stand-in's rules that the app's logins, lists and forms rest on, over HTTP. */
public class CampusServerTest {

	private String base;

	@Before
	public void setUp() throws Exception {
		base = "http://127.0.0.1:" + CampusServer.start(new File("stubs/server/sample.json"), 0);
	}

	@After
	public void tearDown() {
		CampusServer.stop();
	}

	@Test
	public void loginsCheckThePasswordAndTheTokenIsCheckedAfter() throws Exception {
		JsonObject bad = get("/zhxy/interface/login/interfaceAuth?username=student01&password=x&dllx=1");
		assertEquals("1", bad.get("code").getAsString());

		JsonObject ok = get("/zhxy/interface/login/interfaceAuth?username=student01&password=YOUR_PASSWORD&dllx=1");
		assertEquals("0", ok.get("code").getAsString());
		JsonObject user = ok.getAsJsonArray("result").get(0).getAsJsonObject();
		assertEquals(Store.md5("YOUR_PASSWORD"), user.get("password").getAsString());
		assertEquals("资讯服务", ok.getAsJsonArray("functions").get(0).getAsJsonObject().get("name").getAsString());
		String token = ok.get("token").getAsString();
		assertEquals("128.50", get("/zhxy/interface/zhxyXyfwYktSave/interfaceGetYktye?token=" + token)
				.getAsJsonObject("result").get("yktye").getAsString());
		assertEquals("200", get("/zhxy/interface/zhxyXyfwYktSave/interfaceGetYktye?token=stale").get("code").getAsString());

		String b64 = Base64.getEncoder().withoutPadding().encodeToString("YOUR_PASSWORD".getBytes(StandardCharsets.UTF_8));
		String session = get("/pda/login.php?USERNAME=teacher01&PASSWORD=" + b64).get("session_id").getAsString();
		assertTrue(get("/pda/diary/data.php?P=" + session).has("update_time"));
		assertEquals("RELOGIN", new String(bytes("/pda/diary/data.php?P=stale"), StandardCharsets.UTF_8));
		assertEquals(0, get("/lms/index.php?c=App.Auth&m=auth&login=teacher01&password=no").get("code").getAsInt());
	}

	@Test
	public void readsPageAndFindOneById() throws Exception {
		JsonObject page2 = get("/zhxy/interface/zhxyZxfw/interfaceGetAllXyzx?page=2&rows=2");
		assertEquals(1, page2.getAsJsonArray("result").size());
		assertEquals("N3", page2.getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
		assertEquals(2, page2.get("pagesize").getAsInt());
		assertEquals(3, page2.get("total").getAsInt());
		JsonObject detail = get("/xg/interface/TQjSqxxGl/interfaceQjxxDetail?id=Q1");
		assertEquals("病假", detail.getAsJsonArray("rows").get(0).getAsJsonObject().get("qjlxmc").getAsString());
	}

	@Test
	public void aSubmittedFormIsListedApprovedAndDeleted() throws Exception {
		String token = CampusServer.store().token("student01");
		// the app's form writer ends its body with "&--boundary--"
		post("/xg/interface/TQjSqxxGl/interfaceQjsbSaveOrUpdate?", "token=" + token
				+ "&opt=tj&qjlxmc=%E4%BA%8B%E5%81%87&qjsy=home&shzt=1&--b--\r\n", "application/x-www-form-urlencoded");
		JsonObject mine = get("/xg/interface/TQjSqxxGl/interfaceGetQjxxList?page=1&rows=10&token=" + token);
		JsonObject added = mine.getAsJsonArray("rows").get(0).getAsJsonObject();
		assertEquals("事假", added.get("qjlxmc").getAsString());
		String id = added.get("id").getAsString();

		String teacher = CampusServer.store().token("teacher01");
		get("/xg/interface/TQjSqxxGl/interfaceQjxxsh?id=" + id + "&shzt=2&token=" + teacher);
		JsonObject toApprove = get("/xg/interface/TQjSqxxGl/interfaceQjshlist?gjz=home&token=" + teacher);
		assertEquals("2", toApprove.getAsJsonArray("rows").get(0).getAsJsonObject().get("shzt").getAsString());

		get("/xg/interface/TQjSqxxGl/interfaceDelSbxx?id=" + id + "&token=" + token);
		assertEquals(1, get("/xg/interface/TQjSqxxGl/interfaceGetQjxxList?token=" + token).get("total").getAsInt());
	}

	@Test
	public void aForumReplyIsListedUnderItsThread() throws Exception {
		// the forum answers as the campus server: code "0", the rows under result
		get("/lms/?c=App.Course&m=new_forum_thread&title=t2&content=c");
		assertEquals(2, get("/lms/?c=App.Course&m=get_forum_list&offset=0&page_size=10").getAsJsonArray("result").size());
		assertEquals("0", get("/lms/?c=App.Course&m=reply_forum_post&id=101&content=re").get("code").getAsString());
		assertEquals("re", get("/lms/?c=App.Course&m=get_forum_sub_list&id=101&offset=0&page_size=10")
				.getAsJsonArray("result").get(0).getAsJsonObject().get("content").getAsString());
		assertEquals(0, get("/lms/?c=App.Course&m=get_forum_sub_list&id=999").getAsJsonArray("result").size());
	}

	@Test
	public void anUploadedFileIsReturnedByItsRecordId() throws Exception {
		String token = CampusServer.store().token("teacher01");
		byte[] png = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, '\r', '\n', 3};
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(("--XB\r\nContent-Disposition: form-data; name=\"fjlist\"; filename=\"a.png\";\r\n"
				+ "Content-Type: application/octet-stream; charset=UTF-8\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(png);
		body.write("\r\n\r\n--XB--\r\n".getBytes(StandardCharsets.UTF_8));
		post("/hq/interface/hqFjgl/interfaceFjsc?fjid=G7&token=" + token, body.toByteArray(), "multipart/form-data;boundary=XB");
		byte[] back = bytes("/zhxy/interface/common/interfaceGetSlt?table_name=t&pk_name=id&tp_name=tp&id=G7&token=" + token);
		byte[] expected = new byte[png.length + 2];
		System.arraycopy(png, 0, expected, 0, png.length);
		expected[png.length] = '\r';
		expected[png.length + 1] = '\n';
		assertArrayEquals("the app's writer puts one more line break after a file", expected, back);
	}

	private JsonObject get(String path) throws Exception {
		return JsonParser.parseString(new String(bytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private com.google.gson.JsonArray lms(String query) throws Exception {
		return JsonParser.parseString(new String(bytes("/lms/?c=App.Course&" + query), StandardCharsets.UTF_8)).getAsJsonArray();
	}

	private byte[] bytes(String path) throws Exception {
		try (InputStream in = new URL(base + path).openStream()) {
			return CampusServer.readAll(in);
		}
	}

	private void post(String path, String body, String type) throws Exception {
		post(path, body.getBytes(StandardCharsets.UTF_8), type);
	}

	private void post(String path, byte[] body, String type) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", type);
		try (OutputStream os = c.getOutputStream()) {
			os.write(body);
		}
		assertEquals(200, c.getResponseCode());
		JsonObject answer = JsonParser.parseString(new String(CampusServer.readAll(c.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
		assertTrue(answer.toString(), answer.get("success").getAsBoolean());
	}
}
