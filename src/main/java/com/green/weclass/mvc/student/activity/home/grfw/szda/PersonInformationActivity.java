/*
 * Shows the current user's digital record screen. It loads a profile photo by URL, requests one
 * PersonInfoResult from the server and copies the first PersonInfo's fields into TextViews.
 * baseSetContentView runs initView and then getData. getData hands the handler to
 * UIHelper.getBeanList, and handleMessage either renders the reply from message 1 or logs a
 * failure on message 3, hiding the loading indicator in both cases. onResume repeats the request
 * when the shared-preference flag TokenFailure is "2", and onDestroy drops pending messages. A tap
 * on the photo opens picUrl full-size in PreviewPicActivity.
 */
package com.green.weclass.mvc.student.activity.home.grfw.szda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PersonInfo;
import com.green.weclass.mvc.student.bean.PersonInfoResult;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class PersonInformationActivity extends BaseActivity {

	/**
	 * Photo address built once in initView from the stored token and Xgh; the click listener
	 * reuses it as the preview item path, so the thumbnail and the preview show the same image.
	 */
	private String picUrl;

	private RoundImageView photo;

	/**
	 * Each view is looked up in initView and written only in handleMessage; all are null until
	 * initView has run.
	 */
	private TextView name, stuID, college, department, classNum, enterDate, sex, nation, huji, birthday, IDCard,
			politicalStatus, bloodType, cellPhone, tel, email, contactsAdd, familyAdd, add;
	private TextView IDtype, hkType, pastName, namePy, guoji, jiguan, birthPlace, hyzt;

	/**
	 * Created as a field, so it attaches to the looper of the thread constructing the activity;
	 * what 1 carries the parsed result, what 3 signals a failed load, and any other what is
	 * ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				hideLoading();
				// A null payload on message 1 only hides the loading indicator and leaves every
				// field blank.
				if (msg.obj != null) {
					try {
						PersonInfoResult vResult = (PersonInfoResult) msg.obj;
						// Code "200" goes to MyUtils.tipLogin and code "1" is only logged; any
						// other code, including null, is treated as success and rendered.
						if ("200".equals(vResult.getCode())) {
							MyUtils.tipLogin(mContext);
						} else if ("1".equals(vResult.getCode())) {
							Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
									mContext.getResources().getString(R.string.get_data_exception));
						} else {
							// Only the first record is shown; an empty or null result list throws
							// here and lands in the catch below, which shows the parse-failure
							// toast instead of crashing.
							PersonInfo info = vResult.getResult().get(0);
							// Every value passes through MyUtils.getTYString before display, so
							// the same conversion applies to all fields.
							name.setText(MyUtils.getTYString(info.getName()));
							stuID.setText(MyUtils.getTYString(info.getStuid()));
							college.setText(MyUtils.getTYString(info.getCollege()));
							department.setText(MyUtils.getTYString(info.getDepartment()));
							classNum.setText(MyUtils.getTYString(info.getClassnum()));
							enterDate.setText(MyUtils.getTYString(info.getEnterdate()));
							sex.setText(MyUtils.getTYString(info.getSex()));
							nation.setText(MyUtils.getTYString(info.getNation()));
							huji.setText(MyUtils.getTYString(info.getHuji()));
							birthday.setText(MyUtils.getTYString(info.getBirthday()));
							IDCard.setText(MyUtils.getTYString(info.getIdcard()));
							politicalStatus.setText(MyUtils.getTYString(info.getPoliticalstatus()));
							bloodType.setText(MyUtils.getTYString(info.getBloodtype()));
							cellPhone.setText(MyUtils.getTYString(info.getCellphone()));
							tel.setText(MyUtils.getTYString(info.getTel()));
							email.setText(MyUtils.getTYString(info.getEmail()));
							contactsAdd.setText(MyUtils.getTYString(info.getContactsadd()));
							familyAdd.setText(MyUtils.getTYString(info.getFamilyadd()));
							add.setText(MyUtils.getTYString(info.getAddress()));
							pastName.setText(MyUtils.getTYString(info.getPastname()));
							namePy.setText(MyUtils.getTYString(info.getNamepy()));
							guoji.setText(MyUtils.getTYString(info.getGuoji()));
							jiguan.setText(MyUtils.getTYString(info.getJiguan()));
							hkType.setText(MyUtils.getTYString(info.getHukoutype()));
							birthPlace.setText(MyUtils.getTYString(info.getBirthplace()));
							IDtype.setText(MyUtils.getTYString(info.getIdtype()));
							hyzt.setText(MyUtils.getTYString(info.getHyzt()));
						}
					} catch (Exception e) {
						// Any exception in this branch, including a failed cast of msg.obj, ends
						// here after hideLoading has already run.
						e.printStackTrace();
						Toast.makeText(mContext.getResources().getString(R.string.failed_to_jiexi)).show();
					}
				}
				break;
			case 3:
				hideLoading();
				Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
						mContext.getResources().getString(R.string.get_data_exception));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_person_information;
	}

	/**
	 * initView must come first: it finds the views and shows the loading indicator that getData or
	 * the handler later hides.
	 */
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		initView();
		getData();
	}

	/**
	 * Sends the request only when a network is available; the class name given to
	 * UIHelper.getBeanList must match the PersonInfoResult cast in handleMessage.
	 */
	private void getData() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "zhxyGrfwSzda/interfacegetXsSzda?");
			params.put("token", Preferences.getZhxyToken(mContext));
			UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.PersonInfoResult");

		} else {
			// Without a network no reply will arrive to hide the loading indicator, so it is
			// hidden here.
			hideLoading();
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	private void initView() {
		displayLoading();
		setTextView("数字档案");
		photo = (RoundImageView) findViewById(R.id.roundiv_personInfo_image);
		name = (TextView) findViewById(R.id.tv_personInfo_name);
		stuID = (TextView) findViewById(R.id.tv_personInfo_stuID);
		college = (TextView) findViewById(R.id.tv_personInfo_college);
		department = (TextView) findViewById(R.id.tv_personInfo_department);
		classNum = (TextView) findViewById(R.id.tv_personInfo_classNum);
		enterDate = (TextView) findViewById(R.id.tv_personInfo_enterSchoolTime);
		sex = (TextView) findViewById(R.id.tv_personInfo_sex);
		nation = (TextView) findViewById(R.id.tv_personInfo_nation);
		huji = (TextView) findViewById(R.id.tv_personInfo_huji);
		birthday = (TextView) findViewById(R.id.tv_personInfo_birthData);
		IDCard = (TextView) findViewById(R.id.tv_personInfo_IDCard);
		politicalStatus = (TextView) findViewById(R.id.tv_personInfo_politicalStatus);
		bloodType = (TextView) findViewById(R.id.tv_personInfo_bloodType);
		cellPhone = (TextView) findViewById(R.id.tv_personInfo_Cel);
		tel = (TextView) findViewById(R.id.tv_personInfo_Tel);
		email = (TextView) findViewById(R.id.tv_personInfo_email);
		contactsAdd = (TextView) findViewById(R.id.tv_personInfo_contactsAdd);
		familyAdd = (TextView) findViewById(R.id.tv_personInfo_familyAdd);
		add = (TextView) findViewById(R.id.tv_personInfo_Add);
		pastName = (TextView) findViewById(R.id.tv_pastname);
		namePy = (TextView) findViewById(R.id.tv_namepy);
		guoji = (TextView) findViewById(R.id.tv_guoji);
		jiguan = (TextView) findViewById(R.id.tv_personInfo_jiguan);
		hkType = (TextView) findViewById(R.id.tv_personInfo_hktype);
		birthPlace = (TextView) findViewById(R.id.tv_personInfo_birthplace);
		IDtype = (TextView) findViewById(R.id.tv_personInfo_idtype);
		hyzt = (TextView) findViewById(R.id.tv_personInfo_hyzt);
		// Built once per initView call from the token and Xgh then in Preferences; onResume
		// refetches the record but does not rebuild this URL.
		picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken()
				+ "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=tx&id=" + Preferences.getZhxyXgh();
		ImageLoader.getInstance().displayImage(picUrl, photo, MyUtils.getHeadImageOptions(),
				MyUtils.getImageListener());
		photo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// MyUtils.FDTPS is a static list shared with the preview screen; clearing it first
				// makes the photo its only entry, so POSITION 0 selects it.
				MyUtils.FDTPS.clear();
				FileItem item = new FileItem();
				item.setPath(picUrl);
				MyUtils.FDTPS.add(item);
				Intent intent = new Intent(mContext, PreviewPicActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("POSITION", 0);
				intent.putExtras(bundle);
				PersonInformationActivity.this.startActivity(intent);
			}
		});
	}

	// 在onResume()中判断token是否已经过期::TokenFailure--->2---已过期
	@Override
	protected void onResume() {
		super.onResume();
		// The flag is reset to "0" before getData runs, so only the first resume after it is set
		// to "2" triggers a refetch.
		if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			getData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message and callback, so a reply already queued is
		// not handled after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
