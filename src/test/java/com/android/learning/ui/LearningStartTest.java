/*
 * Starts the module's first screens against a stub server and checks how the login ends. Before
 * each test, a stub server is started from a sample file, and the apphost preference is pointed at
 * the port it returns. A device id is also set. Each test builds activities with Robolectric and
 * follows the intents they start. One test goes from splash, through a correct login, to a home
 * grid of six channels. The other checks that a wrong password leaves the login screen where it
 * is. The server is stopped after each test.
 */
package com.android.learning.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.GridView;

import com.android.learning.ExamApplication;
import com.green.weclass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import stubserver.CampusServer;

/** The module's start: splash, login against the server of the apphost setting, home grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExamApplication.class)
public class LearningStartTest {

	@Before
	public void setUp() throws Exception {
		// The port comes back from the server, and the URL below is built from it. Every test
		// therefore reaches a fresh stub server.
		int port = CampusServer.start(new File("stubs/server/sample.json"), 0);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("apphost", "http://127.0.0.1:" + port + "/lms/").commit();
		// A device has an id; the login sends it.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "0123456789abcdef");
	}

	@After
	public void tearDown() {
		// Stopping the server here lets the next setUp start one again.
		CampusServer.stop();
	}

	/** Waits (running the main looper) until the activity starts another one. */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		// Polls at most 100 times, 100 ms apart, so it gives up after about ten seconds and
		// returns null.
		for (int i = 0; i < 100; i++) {
			// Idling runs whatever has been posted to the main looper. The sleep then gives work
			// running off the main thread time to post its result.
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void welcomeLeadsToLoginAndALoginOpensTheHome() throws Exception {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent toLogin = nextStarted(welcome);
		assertNotNull(toLogin);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.edt_user)).setText("student01");
		((EditText) login.findViewById(R.id.edt_pass)).setText("YOUR_PASSWORD");
		login.findViewById(R.id.btn_login).performClick();
		Intent toHome = nextStarted(login);
		assertNotNull(toHome);
		assertEquals(HomeViewActivity.class.getName(), toHome.getComponent().getClassName());
		// A successful login must have stored both the login flag and a positive user id.
		assertTrue(login.getBooleanValue("isLogin", false));
		assertTrue(login.getIntValue("userId", 0) > 0);

		HomeViewActivity home = Robolectric.buildActivity(HomeViewActivity.class, toHome).setup().get();
		GridView grid = home.findViewById(R.id.home_grid);
		assertEquals(6, grid.getAdapter().getCount());
	}

	@Test
	public void aWrongPasswordStaysOnTheLoginScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.edt_user)).setText("student01");
		((EditText) login.findViewById(R.id.edt_pass)).setText("wrong");
		login.findViewById(R.id.btn_login).performClick();
		// The progress bar stays up while the request runs. The loop stops once it hides, or after
		// 50 tries (about five seconds).
		for (int i = 0; i < 50 && login.progressBar.isShowing(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
		}
		// No intent means no screen was started.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
		assertTrue(!login.getBooleanValue("isLogin", false));
	}
}
