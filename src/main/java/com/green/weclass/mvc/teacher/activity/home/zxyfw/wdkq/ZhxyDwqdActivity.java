/*
 * Lets the user check in with their position. After location permission is granted, it reads the
 * last cached GPS fix, or the network provider's fix when GPS has none, and shows it as longitude
 * then latitude. No live update is requested, so the value shown is whatever the device last
 * cached. Tapping the button posts jd and wd with the stored token and user name through
 * UIHelper.getBeanList. saveHandler gets the reply and closes the screen with RESULT_OK on
 * success, or shows the server's msg otherwise.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

/**
 * 定位签到：取当前位置，提交到考勤接口（同拍照签到）
 */
public class ZhxyDwqdActivity extends BaseActivity {

	/**
	 * Set only by the permission callback; it stays null if permission is refused or neither
	 * provider has a cached fix, and saveData then refuses to submit.
	 */
	private Location mLocation;
	private TextView dwqd_location_tv;

	@Override
	public int getLayoutId() {
		return R.layout.activity_zhxy_dwqd;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		setTextView(getString(R.string.sxqd));
		dwqd_location_tv = (TextView) findViewById(R.id.dwqd_location_tv);
		findViewById(R.id.dwqd_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveData();
			}
		});
		// Request code 5 goes through PermissionUtils; the outcome is delivered to
		// mPermissionGrant, and onRequestPermissionsResult forwards the system's answer there.
		PermissionUtils.requestPermission(this, 5, mPermissionGrant);
	}

	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			try {
				// GPS's cached fix is tried first, and the network provider only when that is
				// null.
				mLocation = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (mLocation == null) {
					mLocation = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				}
			} catch (SecurityException e) {
				mLocation = null;
			}
			dwqd_location_tv.setText(mLocation == null ? "未获取到位置"
					: mLocation.getLongitude() + "，" + mLocation.getLatitude());
		}

		@Override
		public void onPermissionNoGranted(int requestCode) {
			dwqd_location_tv.setText("未获取到位置");
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
	}

	private void saveData() {
		// Without a fix nothing is sent and no loading indicator is shown.
		if (mLocation == null) {
			Toast.makeText("未获取到位置").show();
			return;
		}
		displayLoading();
		HashMap<String, String> hashMap = new HashMap<>();
		// If getDllx() equals "1", the Xsqdxx path is used; any other value, null included, picks
		// the Jzgqdxx path.
		if ("1".equals(Preferences.getDllx()))
			hashMap.put("m", "kqInterface/interfaceSaveXsqdxx?");
		else
			hashMap.put("m", "kqInterface/interfaceSaveJzgqdxx?");
		hashMap.put("post", "post");
		hashMap.put("interfaceType", "KQOAinterface");
		hashMap.put("token", Preferences.getZhxyToken(this));
		hashMap.put("qdid", Preferences.getZhxyUseName());
		hashMap.put("jd", String.valueOf(mLocation.getLongitude()));
		hashMap.put("wd", String.valueOf(mLocation.getLatitude()));
		UIHelper.getBeanList(hashMap, saveHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
	}

	private Handler saveHandler = new Handler() {
		public void handleMessage(Message msg) {
			hideLoading();
			// hideLoading runs first for every message; anything other than what == 1 with a
			// non-null obj is reported as a submit error.
			if (msg.what == 1 && msg.obj != null) {
				ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
				if (result.isSuccess()) {
					// RESULT_OK tells the calling screen the check-in succeeded before
					// removeActivity closes this one.
					setResult(Activity.RESULT_OK);
					mAppManager.removeActivity();
				} else {
					Toast.makeText(result.getMsg()).show();
				}
			} else {
				Toast.makeText(getString(R.string.submitdata_error)).show();
			}
		}
	};
}
