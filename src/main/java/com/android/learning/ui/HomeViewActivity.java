/*
 * Builds the module's start screen. It rereads the server address and restores the saved login
 * into the shared ExamApplication fields. It then fills a grid from HomeViewAdapter, where a tap
 * launches the activity class at the same index of HomeViewAdapter.channel_activitys.
 */
package com.android.learning.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.learning.ExamApplication;
import com.android.learning.adapters.HomeViewAdapter;
import com.android.learning.common.Const;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

/**
 * 首页: the grid of the module's channels (my courses, course centre, exercises, exams,
 * messages, mine); a tap opens the channel.
 */
public class HomeViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_home);
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(getString(R.string.learning_home));
		hideLeft();
		hideRight();
		// Read again here because Const loads the address only once, and the apphost setting may
		// have changed since then.
		Const.readHost(this);
		// A login kept from an earlier start.
		ExamApplication app = ExamApplication.getInstance();
		// Each saved value falls back to what the application already holds, so a missing
		// preference leaves that field unchanged.
		app.userId = getIntValue("userId", app.userId);
		app.sessionId = getStringValue("sessionId", app.sessionId);
		app.username = getStringValue("username", app.username);
		HomeViewAdapter adapter = new HomeViewAdapter(this);
		adapter.getLayoutGrid();
		GridView grid = (GridView) findViewById(R.id.home_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Tools.Launch(self, HomeViewAdapter.channel_activitys[position], false, -1, null);
			}
		});
	}
}
