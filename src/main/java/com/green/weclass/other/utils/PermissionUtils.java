/*
 * Maps each runtime permission to a request code equal to its index in a fixed table. A caller
 * passes an activity, a code and a PermissionGrant callback to requestPermission. If the
 * permission is already held, or the device is below API 23, the callback fires at once. Otherwise
 * the system dialog is shown, and the activity must forward its result arguments to
 * requestPermissionsResult, which reports either granted or not granted. isRequestPermission
 * checks the current state without prompting.
 */
package com.green.weclass.other.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限：请求码即下表的下标
 */
public class PermissionUtils {

	/**
	 * Order matters: the index is the request code callers pass, so inserting or removing an entry
	 * shifts every later code.
	 */
	private static final String[] requestPermissions = {
			Manifest.permission.RECORD_AUDIO,            // 0
			Manifest.permission.GET_ACCOUNTS,            // 1
			Manifest.permission.READ_PHONE_STATE,        // 2
			Manifest.permission.CALL_PHONE,              // 3
			Manifest.permission.CAMERA,                  // 4
			Manifest.permission.ACCESS_FINE_LOCATION,    // 5
			Manifest.permission.ACCESS_COARSE_LOCATION,  // 6
			Manifest.permission.READ_EXTERNAL_STORAGE,   // 7
			Manifest.permission.WRITE_EXTERNAL_STORAGE,  // 8
			Manifest.permission.READ_CONTACTS,           // 9
			Manifest.permission.WRITE_CONTACTS           // 10
	};

	public interface PermissionGrant {
		void onPermissionGranted(int requestCode);

		void onPermissionNoGranted(int requestCode);
	}

	/**
	 * 已有权限时直接回调 onPermissionGranted，否则向用户申请，结果经 requestPermissionsResult 回调
	 */
	public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
		// A null activity or an out-of-range code returns without invoking the callback, so the
		// caller gets no answer at all.
		if (activity == null || requestCode < 0 || requestCode >= requestPermissions.length) {
			return;
		}
		String permission = requestPermissions[requestCode];
		// Before API 23 (M), permissions are granted at install time, so the check is skipped
		// there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
			permissionGrant.onPermissionGranted(requestCode);
			return;
		}
		ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
	}

	public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
			int[] grantResults, PermissionGrant permissionGrant) {
		if (activity == null || requestCode < 0 || requestCode >= requestPermissions.length) {
			return;
		}
		// Each request asks for one permission, so exactly one result is expected; an empty
		// results array counts as not granted.
		if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			permissionGrant.onPermissionGranted(requestCode);
		} else {
			permissionGrant.onPermissionNoGranted(requestCode);
		}
	}

	/** 权限仍未生效（被拒绝）时为true */
	public static boolean isRequestPermission(Activity activity, int requestCode) {
		// There is no range or null guard here, so requestCode must be a valid index into the
		// table.
		return ContextCompat.checkSelfPermission(activity, requestPermissions[requestCode])
				!= PackageManager.PERMISSION_GRANTED;
	}
}
