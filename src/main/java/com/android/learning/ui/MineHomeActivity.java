/*
 * Shows the main personal menu of ten rows, built from the parallel arrays cls, group_texts and
 * icons, where the same index names the target screen, label and icon. A click uses the row
 * position to pick the target. Positions 0 to 2 open collection screens with a type extra, and the
 * score rows pass a score type. Other rows are launched through Tools.Launch, while the null entry
 * opens a logout confirmation. Confirming logout clears the stored login values and the
 * application's user fields, finishes all activities and opens LoginActivity.
 */
package com.android.learning.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.green.weclass.AppManager;
import com.android.learning.ExamApplication;
import com.android.learning.adapters.MineHomeAdapter;
import com.android.learning.utils.Tools;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MineHomeActivity extends BaseActivity {
	// 最后一项为 null，对应注销
	private static final Class<?>[] cls = { MineCollectActivity.class, MineCollectActivity.class, MineCollectGroupActivity.class,
			MineExerciseHistoryActivity.class, MineScoreListActivity.class, MineScoreListActivity.class, MineWrongBankActivity.class,
			MineDownloadMainActivity.class, MoreOptionsActivity.class, null };
	/**
	 * The labels keep the same order as cls, so index 9 is the logout row that matches the null
	 * entry.
	 */
	private static final int[] group_texts = { R.string.learning_collect_courseware, R.string.learning_collect_course, R.string.learning_collect_question, R.string.learning_exercise_history, R.string.learning_exam_score, R.string.learning_mock_score,
			R.string.learning_wrong_bank, R.string.learning_offline_download, R.string.learning_more_options, R.string.learning_logout};
	/**
	 * The icons follow the same order as group_texts, and initData reads both with the same index.
	 */
	private static final int[] icons = { 2130837684, 2130837685, 
		2130837686, 2130837687, 2130837688, 2130837689,
		2130837690, 2130837691, 2130837692, 2130837693};
	private static final String TITLE = "title";
	private static final String ICON = "icon";
	private ListView mine_main_list;
	private ArrayList<HashMap<String, Integer>> datas;
	private MineHomeAdapter adapter;

	public MineHomeActivity() {
		datas = new ArrayList<HashMap<String, Integer>>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learning_mine_home);
		setTitle();
		initView();
		initData();
	}

	/**
	 * 功能描述：表头
	 */
	private void setTitle() {
		setTitleBar(findViewById(R.id.title_bar));
		setTitleText(res.getString(R.string.learning_mine));
	}

	/**
	 * 功能描述：查找控件
	 */
	private void initView() {
		mine_main_list = (ListView) findViewById(R.id.mine_main_list);
		mine_main_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The null check comes before the switch, so the logout row never reaches the
				// default branch, where obj.equals would run on null.
				if (cls[position] == null) {
					// 注销
					logoutDialog();
				} else {
					Intent toInent = new Intent();
					// Rows 0 and 1 open the same screen and differ only by the type extra; row 2
					// opens the grouped screen with type "question".
					switch (position) {
					case 0:
						toInent.setClass(MineHomeActivity.this, MineCollectActivity.class);
						toInent.putExtra("title", getString(group_texts[position]));
						toInent.putExtra("type", "courseware");
						startActivity(toInent);
						break;
					case 1:
						toInent.setClass(MineHomeActivity.this, MineCollectActivity.class);
						toInent.putExtra("title", getString(group_texts[position]));
						toInent.putExtra("type", "course");
						startActivity(toInent);
						break;
					case 2:
						toInent.setClass(MineHomeActivity.this, MineCollectGroupActivity.class);
						toInent.putExtra("title", getString(group_texts[position]));
						toInent.putExtra("type", "question");
						startActivity(toInent);
						break;
					default:
						Class<?> obj = cls[position];
						// Rows 4 and 5 both map to MineScoreListActivity: row 4 sends score_type 3
						// and row 5 sends 1. The title extra here is the resource id itself, not
						// the resolved string that cases 0 to 2 send.
						if (obj.equals(MineScoreListActivity.class)) {
							int scoreType = 1;
							if (position == 4) {
								scoreType = 3;
							}
							toInent.setClass(self, obj);
							toInent.putExtra("title", group_texts[position]);
							toInent.putExtra("score_type", scoreType);
							startActivity(toInent);
						} else {
							// The remaining rows 3, 6, 7 and 8 open their class with no extras.
							Tools.Launch(self, obj, false, -1, null);
						}
						break;
					}
				}
			}
		});
	}

	/**
	 * 功能描述：加载数据
	 */
	private void initData() {
		// The loop is bounded by group_texts, so icons must be at least as long.
		for (int i = 0; i < group_texts.length; i++) {
			HashMap<String, Integer> item = new HashMap<String, Integer>();
			item.put("title", group_texts[i]);
			item.put("icon", icons[i]);
			datas.add(item);
		}
		adapter = new MineHomeAdapter(this, datas);
		mine_main_list.setAdapter(adapter);
	}

	/**
	 * 功能描述：注销提示框
	 */
	private void logoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.learning_tip);
		builder.setMessage(this.getString(R.string.learning_logout_confirm, ExamApplication.getInstance().username));
		builder.setPositiveButton(R.string.learning_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The persisted values are cleared before the in-memory fields, so both say logged
				// out before the activities are finished.
				saveBooleanValue("isLogin", false);
				saveIntValue("userId", 0);
				saveStringValue("sessionId", "");
				ExamApplication.getInstance().userId = 0;
				ExamApplication.getInstance().sessionId = "";
				ExamApplication.getInstance().username = "";
				AppManager.getAppManager().finishAllActivity();
				Intent intent = new Intent(MineHomeActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		});
		// A null listener means the cancel button only closes the dialog.
		builder.setNegativeButton(R.string.learning_cancel, null);
		builder.create().show();
	}
}
