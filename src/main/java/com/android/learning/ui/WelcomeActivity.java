/*
 * Shows a splash screen, waits 2 seconds on a background thread, then opens the home screen if the
 * stored isLogin flag is set, or the login screen otherwise; a back press during the wait makes it
 * finish and exit instead.
 */
package com.android.learning.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.android.learning.utils.Tools;
import com.green.weclass.R;

/**
 * 开始界面
 */
public class WelcomeActivity extends BaseActivity {

	private boolean flagBack = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_welcome);
		Tools.getWindowSize(this);
		Thread splashTread = new Thread(splashThread);
		splashTread.start();
	}

	private Runnable splashThread = new Runnable() {

		public void run() {
			try {
				Thread.sleep(2000);
				if (!flagBack) {
					if (getBooleanValue("isLogin", false)) {
						Tools.Launch(self, HomeViewActivity.class, true, -1,null);// 进入程序的主界面
					} else {
						Tools.Launch(self, LoginActivity.class, true, -1,null);
					}
				} else {
					finish();
					Tools.exitApplication(WelcomeActivity.this);
				}
			} catch (Exception ex) {

			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and only sets the flag; the splash thread acts on it after its wait.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 响应按键
			flagBack = true;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
