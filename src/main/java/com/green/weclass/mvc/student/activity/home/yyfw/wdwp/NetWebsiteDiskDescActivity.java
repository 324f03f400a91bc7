/*
 * Shows the details of one network-disk file and turns its buttons into server actions. The caller
 * passes the file as a NetDiskBean plus a type. Type 6 switches the screen to restore and
 * permanent-delete actions and hides rename and download. Otherwise the download control and the
 * main button each carry a tag: 0 means download and 1 means open. fileIsExists sets the tags from
 * the locally saved path, and the download broadcast receiver refreshes them. Restore and delete
 * requests go through updeteOrDelete, and handler_2 closes the screen with RESULT_OK when one
 * succeeds.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.mvc.student.bean.NetDiskResult;
import com.green.weclass.other.cusView.MoreWindow;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.DownLoadFileService;
import com.green.weclass.service.UploadFileService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NetWebsiteDiskDescActivity extends BaseActivity {
	private TextView wjmc_tv, wjdx_tv, wjcjrq_tv, yxz_tv, disk_download_tv;
	private ImageView wjlx_img;
	private Button doo_btn;
	private File openFile;
	private DownLoadFileService downLoadFileService;
	private FileDoenloadFinishReceiver mFileDoenloadFinishReceiver;
	private int type;
	/**
	 * File extension in lower case mapped to an icon resource, filled by getMap from a string
	 * array and MyUtils.docIcons paired by index.
	 */
	private Map<String, Integer> map = new HashMap<String, Integer>();
	private static int RENAME_CODE = 1;
	private NetDiskBean mNetDiskBean;
	/**
	 * Notification id for the next download; it is post-incremented on each request, so the first
	 * download uses 0, the next 1, and so on.
	 */
	int notifyId = 0;
	/**
	 * Action label such as "还原", kept by updeteOrDelete so handler_2 can put it in front of its
	 * success or fail toast.
	 */
	private String message;
	private MoreWindow mMoreWindow;

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// Created before initView, which reads ACTION_DOWNLOAD through this instance to register
		// the receiver; initView must in turn run before initData, which reads the bean and the
		// views it sets.
		downLoadFileService = new DownLoadFileService(mContext);
		initView();
		initData();
	}

	public int getLayoutId() {
		return R.layout.activity_net_website_disk_desc;
	}

	private void initView() {
		setTextView("文件信息");
		type = getIntent().getIntExtra("type", -1);
		mNetDiskBean = (NetDiskBean) getIntent().getSerializableExtra("NetDiskBean");
		TextView disk_move_tv = (TextView) findViewById(R.id.disk_move_tv);
		disk_move_tv.setOnClickListener(this);
		TextView disk_rename_tv = (TextView) findViewById(R.id.disk_rename_tv);
		disk_rename_tv.setOnClickListener(this);
		disk_download_tv = (TextView) findViewById(R.id.disk_download_tv);
		// Tag 0 makes a click download; fileIsExists switches it to 1 (open) once a saved local
		// file is found.
		disk_download_tv.setTag(0);
		disk_download_tv.setOnClickListener(this);
		TextView disk_trash_tv = (TextView) findViewById(R.id.disk_trash_tv);
		disk_trash_tv.setOnClickListener(this);
		wjlx_img = (ImageView) findViewById(R.id.wjlx_img);
		wjmc_tv = (TextView) findViewById(R.id.wjmc_tv);
		wjdx_tv = (TextView) findViewById(R.id.wjdx_tv);
		wjcjrq_tv = (TextView) findViewById(R.id.wjcjrq_tv);
		yxz_tv = (TextView) findViewById(R.id.yxz_tv);
		doo_btn = (Button) findViewById(R.id.doo_btn);
		doo_btn.setTag(0);
		doo_btn.setOnClickListener(this);
		// In type 6 the move and trash views are reused as restore and permanent delete, and
		// rename and download are hidden.
		if (type == 6) {
			disk_move_tv.setText(getResources().getString(R.string.disk_reduction));
			disk_trash_tv.setText(getResources().getString(R.string.disk_remove_completely));
			disk_rename_tv.setVisibility(View.GONE);
			disk_download_tv.setVisibility(View.GONE);
		}
		// Registered here and unregistered in onDestroy; each download broadcast re-checks the
		// saved file so the buttons can switch to open.
		mFileDoenloadFinishReceiver = new FileDoenloadFinishReceiver();
		IntentFilter filter = new IntentFilter(downLoadFileService.ACTION_DOWNLOAD);
		registerReceiver(mFileDoenloadFinishReceiver, filter);
	}

	private void getMap() {
		String[] docTypes = mContext.getResources().getStringArray(R.array.net_website_file_type);
		// Relies on MyUtils.docIcons having at least as many entries as the array; the i-th file
		// type gets the i-th icon.
		for (int i = 0; i < docTypes.length; i++) {
			map.put(docTypes[i], MyUtils.docIcons[i]);
		}
	}

	private void initData() {
		getMap();
		int resId = R.drawable.ic_type_unknow;
		// The text after the last dot picks the icon: "report.final.PDF" gives the key "pdf". A
		// name without a dot, or one ending in a dot (split drops the trailing empty part), keeps
		// the unknown icon.
		String[] s = mNetDiskBean.getFm().split("\\.");
		if (s.length > 1) {
			String key = s[s.length - 1].toLowerCase();
			if (map.containsKey(key))
				resId = map.get(key);
		}
		wjlx_img.setImageResource(resId);
		wjmc_tv.setText(MyUtils.getTYString(mNetDiskBean.getFm()));
		wjcjrq_tv.setText(MyUtils.getTYString(mNetDiskBean.getCt()));
		wjdx_tv.setText(MyUtils.getTYString(MyUtils.getSize(mNetDiskBean.getFs())));
		// No local-file check is made in type 6, because the tags are not read there.
		if (type == 6) {
			doo_btn.setText(getResources().getString(R.string.open_need_reduction_download));
		} else {
			fileIsExists();
		}
	}

	private void fileIsExists() {
		// With no saved path for this rowkey nothing changes, so the tags keep their initial 0
		// (download); a saved path whose file is gone resets both controls to download.
		if (Preferences.getFilePathFromRowkey(mContext, mNetDiskBean.getRowkey()) != null) {
			openFile = new File(Preferences.getFilePathFromRowkey(mContext, mNetDiskBean.getRowkey()));
			if (openFile.exists()) {
				yxz_tv.setVisibility(View.VISIBLE);
				doo_btn.setText(getResources().getString(R.string.open_file));
				doo_btn.setTag(1);
				disk_download_tv.setText(getResources().getString(R.string.disk_open));
				disk_download_tv.setTag(1);

			} else {
				yxz_tv.setVisibility(View.GONE);
				doo_btn.setText(getResources().getString(R.string.open_need_download));
				doo_btn.setTag(0);
				disk_download_tv.setText(getResources().getString(R.string.disk_download));
				disk_download_tv.setTag(0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.titlebar_left) {// 返回
			setResult(RESULT_CANCELED);
			mAppManager.removeActivity();
		} else if (id == R.id.doo_btn) {
			if (type == 6) {
				updeteOrDelete("grwp/wjxx_hy_transit?", mNetDiskBean.getRowkey(), "还原");
			} else {
				// Tag 0 starts a download and tag 1 opens the file found by fileIsExists; if
				// opening throws, for example because no app handles the type, only a toast is
				// shown.
				if ((int) v.getTag() == 0) {
					downLoadFileService.doDownLoad(mNetDiskBean.getRowkey(), mNetDiskBean.getFm(), notifyId++);
				} else if ((int) v.getTag() == 1) {// 打开文件
					try {
						startActivity(MyUtils.openFile(mContext, openFile));
					} catch (Exception e) {
						Toast.makeText(mContext.getResources().getString(R.string.open_file_fail)).show();
					}
				}
			}
		} else if (id == R.id.disk_move_tv) {
			if (type == 6) {
				updeteOrDelete("grwp/wjxx_hy_transit?", mNetDiskBean.getRowkey(), "还原");
			} else {
				showMoreWindow(v);
			}
		} else if (id == R.id.disk_rename_tv) {
			intent = new Intent(this, NetWebsiteDiskRenameActivity.class);
			intent.putExtra("bean", mNetDiskBean);
			intent.putExtra("type", type);
			// A RESULT_OK reply is handled in onActivityResult, which then closes this screen as
			// well.
			startActivityForResult(intent, RENAME_CODE);
		} else if (id == R.id.disk_download_tv) {
			if ((int) v.getTag() == 0) {
				downLoadFileService.doDownLoad(mNetDiskBean.getRowkey(), mNetDiskBean.getFm(), notifyId++);// 下载文件
			} else if ((int) v.getTag() == 1) {// 打开文件
				try {
					mContext.startActivity(MyUtils.openFile(mContext, openFile));
				} catch (Exception e) {
					Toast.makeText(mContext.getResources().getString(R.string.open_file_fail)).show();
				}
			}
		} else if (id == R.id.disk_trash_tv) {
			// In the trash view the delete is permanent; otherwise the normal delete endpoint is
			// used.
			if (type == 6) {
				updeteOrDelete("grwp/cd_scwjxx_transit?", mNetDiskBean.getRowkey(), "彻底删除");
			} else {
				updeteOrDelete("grwp/interfaceDeletePl?", mNetDiskBean.getRowkey(), "删除");
			}
		}
	}

	private void updeteOrDelete(String str, String rowkey, String message) {
		// When offline, no request is sent and only a toast appears.
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			this.message = message;
			HashMap<String, String> params = new HashMap<String, String>();
			// m carries the endpoint path and id carries the file's rowkey; the parsed
			// NetDiskResult comes back in handler_2.
			params.put("m", str);
			params.put("token", Preferences.getZhxyToken(mContext));
			params.put("id", rowkey);
			UIHelper.getBeanList(params, handler_2, "com.green.weclass.mvc.student.bean.NetDiskResult");
		} else {
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	Handler handler_2 = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// what 1 carries the parsed result and what 3 a failure; other values are ignored.
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					NetDiskResult mNetDiskResult = (NetDiskResult) msg.obj;
					// Code "200" shows the login prompt, "0" means success and closes the screen
					// with RESULT_OK, and any other code toasts a failure; a null result shows
					// nothing.
					if ("200".equals(mNetDiskResult.getCode())) {
						MyUtils.tipLogin(mContext);
					} else if ("0".equals(mNetDiskResult.getCode())) {
						Toast.makeText(message + mContext.getResources().getString(R.string.success)).show();
						setResult(RESULT_OK);
						mAppManager.removeActivity();
					} else {
						Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
					}
				}
				break;
			case 3:
				Toast.makeText(message + mContext.getResources().getString(R.string.fail)).show();
				break;
			}
		};
	};
	/**
	 * Handles the category choice from the MoreWindow popup: the chosen category name is written
	 * into ft and the bean is sent through UploadFileService. A click on any other id still sends
	 * the bean, with ft unchanged.
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.more_window_doc) {// doc
				mNetDiskBean.setFt("文档");
			} else if (id == R.id.more_window_video) {
				mNetDiskBean.setFt("视频");
			} else if (id == R.id.more_window_music) {
				mNetDiskBean.setFt("音乐");
			} else if (id == R.id.more_window_picture) {
				mNetDiskBean.setFt("图片");
			} else if (id == R.id.more_window_other) {
				mNetDiskBean.setFt("其他");
			}
			new UploadFileService(mContext, mNetDiskBean).update();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Resets the TokenFailure preference from "2" to "0"; any other value is left as it is.
		if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from the rename screen closes this one, and it passes RESULT_OK on to
		// the caller.
		if (requestCode == RENAME_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			mAppManager.removeActivity();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending replies so that a late result cannot toast or finish after the activity is
		// destroyed.
		handler_2.removeCallbacksAndMessages(null);
		if (mFileDoenloadFinishReceiver != null) {
			unregisterReceiver(mFileDoenloadFinishReceiver);
		}
	}

	/**
	 * 显示弹出框
	 * 
	 * @param parent
	 */
	private void showMoreWindow(View parent) {
		// The popup is created and initialised once, then reused on later clicks.
		if (mMoreWindow == null) {
			mMoreWindow = new MoreWindow(NetWebsiteDiskDescActivity.this, mOnClickListener);
			mMoreWindow.init();
		}
		mMoreWindow.showMoreWindow(parent, 10);
	}

	class FileDoenloadFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any broadcast on the download action triggers the re-check, even one for another
			// file; fileIsExists always looks up this screen's rowkey.
			fileIsExists();
		}
	}
}
