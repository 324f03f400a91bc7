package com.android.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.preference.PreferenceManager;

import com.android.learning.bean.CollectCourseResult;
import com.android.learning.bean.CoursewareFile;
import com.android.learning.bean.CoursewareListResult;
import com.android.learning.common.Const;
import com.android.learning.db.Database;
import com.android.learning.db.DatabaseCourseware;
import com.android.learning.utils.JsonRpcUtils;
import com.android.learning.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;

/** Rules the learning jobs rest on: reading the server's replies, question text, the server setting, downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamApplication.class)
public class LearningRulesTest {

	@Before
	public void setUp() {
		Database.openHelper = null;
		ExamApplication.getInstance().userId = 7;
		ExamApplication.getInstance().username = "student01";
	}

	/** A favourites or courseware list becomes rows kept for the signed-in user; an error object gives code and message and keeps them. */
	@Test
	public void repliesAreReadAsRowsOrAsAnError() throws Exception {
		CollectCourseResult list = CollectCourseResult.parse(
				"[{\"id\":\"5\",\"item_type\":\"course\",\"title\":\"Java\",\"ref_id\":\"c9\",\"add_time\":\"2026-12-01 08:00:00\"}]", "");
		assertEquals(1, list.getCollectList().size());
		assertEquals("Java", list.getCollectList().get(0).getTitle());
		assertNotNull(new Database().queryCollectDBByPrimaykey("c9", "course", 7));

		CollectCourseResult error = CollectCourseResult.parse("{\"code\":2,\"message\":\"token无效\"}", "");
		assertEquals(2, error.getCode());
		assertEquals("token无效", error.getMessage());
		assertTrue(error.getCollectList().isEmpty());
		assertNull(CollectCourseResult.parse("null", ""));
		// a course's courseware list is kept on the device, and an error object leaves it there
		CoursewareListResult.parse("[{\"id\":\"w9\",\"title\":\"第一节\",\"cw_type\":\"media\"}]", "c9");
		assertEquals(2, CoursewareListResult.parse("{\"code\":2,\"message\":\"token无效\"}", "c9").getCode());
		assertEquals("第一节", new DatabaseCourseware().getCoursewareDBWareById("w9", 7).getTitle());

		try {
			JsonRpcUtils.resolveJsonArray(new JSONArray("[{\"a\":1},2]"));
			fail("an item that is not an object is refused");
		} catch (JSONException expected) {
		}
	}

	/** Question text: the text without its pictures, and the pictures' paths in order. */
	@Test
	public void questionTextIsSplitFromItsPictures() {
		HashMap<String, ArrayList<String>> map = StringUtils.extractImageFromSource(
				"<p>看图<img src=\"/upload/a.png\"/>回答<IMG alt='x' src='/upload/b.jpg'></p>");
		assertEquals(1, map.size());
		String text = map.keySet().iterator().next();
		assertEquals("<p>看图回答</p>", text);
		assertEquals("[/upload/a.png, /upload/b.jpg]", map.get(text).toString());
		assertEquals("[]", StringUtils.extractImageFromSource("没有图片").get("没有图片").toString());
	}

	/** The module's server is the apphost setting, or the official one when nothing is set. */
	@Test
	public void theServerFollowsTheSetting() {
		Const.readHost(RuntimeEnvironment.getApplication());
		assertEquals(Const.DEFAULT_HOST, Const.HOST_URL);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("apphost", "http://127.0.0.1:8080/lms/").commit();
		Const.readHost(RuntimeEnvironment.getApplication());
		assertEquals("http://127.0.0.1:8080/lms/", Const.HOST_URL);
		assertEquals("http://127.0.0.1:8080/lms/index.php", Const.HOST_URL_1);
	}

	/** A courseware download is one row per file and user: saving again updates that row only, lists follow its state. */
	@Test
	public void aDownloadIsOneRowThatFollowsItsState() {
		Database db = new Database();
		CoursewareFile file = new CoursewareFile();
		file.setWareId("w1");
		file.setFilePath("http://127.0.0.1/a.mp4");
		file.setFileSavePath("");
		file.setFileSize(1024);
		file.setIsDownload(CoursewareFile.DOWNLOADING);
		file.setUserId(7);
		db.saveCoursewareFile(file);
		assertEquals(1, db.getCourseWareFileList(CoursewareFile.DOWNLOADING).size());

		file.setIsDownload(CoursewareFile.DOWNLOADED);
		db.saveCoursewareFile(file);
		assertTrue(db.getCourseWareFileList(CoursewareFile.DOWNLOADING).isEmpty());
		assertEquals(1, db.getCourseWareFileList(CoursewareFile.DOWNLOADED).size());

		ExamApplication.getInstance().userId = 8;
		assertNull(db.getCoursewareFileByWareId("w1"));
		// another user downloading the same file saves a row of their own, and saving it again
		// leaves the first user's row as it was
		file.setUserId(8);
		file.setIsDownload(CoursewareFile.DOWNLOADING);
		db.saveCoursewareFile(file);
		db.saveCoursewareFile(file);
		ExamApplication.getInstance().userId = 7;
		assertEquals(1, db.getCourseWareFileList(CoursewareFile.DOWNLOADED).size());
	}
}
