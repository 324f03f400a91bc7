/*
 * Shows a digital record screen with more fields than PersonInformationActivity. It loads the
 * photo by URL, requests a PersonInfoResult and writes the first PersonInfo into TextViews
 * declared with ButterKnife @BindView. baseSetContentView runs initView and then getData. getData
 * passes the handler to UIHelper.getBeanList, and handleMessage renders the record on message 1 or
 * logs on message 3, hiding the loading indicator either way. onResume repeats the request when
 * the TokenFailure preference is "2", and onDestroy clears the handler's queue. Tapping the photo
 * puts its URL into MyUtils.FDTPS and opens PreviewPicActivity at position 0.
 */
package com.green.weclass.mvc.student.activity.home.grfw.szda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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

public class TPersonInformationActivity extends BaseActivity {

	/**
	 * Set in initView and read again by the photo click listener, so the preview opens exactly the
	 * URL the thumbnail loaded.
	 */
	private String picUrl;
	/**
	 * ButterKnife fills each annotated field with the view of the given id; initView and
	 * handleMessage dereference these fields, so binding must have happened before
	 * baseSetContentView calls initView.
	 */
	@BindView(R.id.roundiv_personInfo_image)
	RoundImageView roundiv_personInfo_image;
	@BindView(R.id.tv_personInfo_name)
	TextView tv_personInfo_name;
	@BindView(R.id.tv_personInfo_stuID)
	TextView tv_personInfo_stuID;
	@BindView(R.id.tv_personInfo_college)
	TextView tv_personInfo_college;
	@BindView(R.id.tv_personInfo_department)
	TextView tv_personInfo_department;
	@BindView(R.id.tv_personInfo_bzlx)
	TextView tv_personInfo_bzlx;
	@BindView(R.id.tv_personInfo_enterSchoolTime)
	TextView tv_personInfo_enterSchoolTime;
	@BindView(R.id.tv_personInfo_sex)
	TextView tv_personInfo_sex;
	@BindView(R.id.tv_personInfo_nation)
	TextView tv_personInfo_nation;
	@BindView(R.id.tv_personInfo_huji)
	TextView tv_personInfo_huji;
	@BindView(R.id.tv_personInfo_birthData)
	TextView tv_personInfo_birthData;
	@BindView(R.id.tv_personInfo_IDCard)
	TextView tv_personInfo_IDCard;
	@BindView(R.id.tv_personInfo_politicalStatus)
	TextView tv_personInfo_politicalStatus;
	@BindView(R.id.tv_personInfo_bloodType)
	TextView tv_personInfo_bloodType;
	@BindView(R.id.tv_personInfo_Cel)
	TextView tv_personInfo_Cel;
	@BindView(R.id.tv_personInfo_Tel)
	TextView tv_personInfo_Tel;
	@BindView(R.id.tv_personInfo_email)
	TextView tv_personInfo_email;
	@BindView(R.id.tv_personInfo_contactsAdd)
	TextView tv_personInfo_contactsAdd;
	@BindView(R.id.tv_personInfo_familyAdd)
	TextView tv_personInfo_familyAdd;
	@BindView(R.id.tv_personInfo_Add)
	TextView tv_personInfo_Add;
	@BindView(R.id.tv_pastname)
	TextView tv_pastname;
	@BindView(R.id.tv_namepy)
	TextView tv_namepy;
	@BindView(R.id.tv_guoji)
	TextView tv_guoji;
	@BindView(R.id.tv_personInfo_jiguan)
	TextView tv_personInfo_jiguan;
	@BindView(R.id.tv_personInfo_hktype)
	TextView tv_personInfo_hktype;
	@BindView(R.id.tv_personInfo_birthplace)
	TextView tv_personInfo_birthplace;
	@BindView(R.id.tv_personInfo_idtype)
	TextView tv_personInfo_idtype;
	@BindView(R.id.tv_personInfo_hyzt)
	TextView tv_personInfo_hyzt;
	/**
	 * These views have no counterpart in PersonInformationActivity; handleMessage fills them from
	 * PersonInfo getters such as getCjgzny, getQxrq and getDabh.
	 */
	@BindView(R.id.tv_personInfo_cjgzny)
	TextView tv_personInfo_cjgzny;
	@BindView(R.id.tv_personInfo_cjny)
	TextView tv_personInfo_cjny;
	@BindView(R.id.tv_personInfo_qxrq)
	TextView tv_personInfo_qxrq;
	@BindView(R.id.tv_personInfo_rkqk)
	TextView tv_personInfo_rkqk;
	@BindView(R.id.tv_personInfo_dqzt)
	TextView tv_personInfo_dqzt;
	@BindView(R.id.tv_personInfo_zydz)
	TextView tv_personInfo_zydz;
	@BindView(R.id.tv_personInfo_czhm)
	TextView tv_personInfo_czhm;
	@BindView(R.id.tv_personInfo_dawb)
	TextView tv_personInfo_dawb;
	@BindView(R.id.tv_personInfo_bgdh)
	TextView tv_personInfo_bgdh;
	@BindView(R.id.tv_personInfo_whcd)
	TextView tv_personInfo_whcd;
	@BindView(R.id.tv_personInfo_yzbm)
	TextView tv_personInfo_yzbm;
	@BindView(R.id.tv_personInfo_jzglb)
	TextView tv_personInfo_jzglb;
	@BindView(R.id.tv_personInfo_tc)
	TextView tv_personInfo_tc;
	@BindView(R.id.tv_personInfo_dabh)
	TextView tv_personInfo_dabh;

	/**
	 * Runs on the looper of the thread that constructed the activity; what 1 carries the parsed
	 * reply, what 3 marks a failed load, and other values are ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				hideLoading();
				// A null payload only hides the loading indicator; every view keeps its layout
				// text.
				if (msg.obj != null) {
					try {
						PersonInfoResult vResult = (PersonInfoResult) msg.obj;
						// Code "200" calls MyUtils.tipLogin and code "1" is only logged; any other
						// code, including null, falls through to rendering.
						if ("200".equals(vResult.getCode())) {
							MyUtils.tipLogin(mContext);
						} else if ("1".equals(vResult.getCode())) {
							Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
									mContext.getResources().getString(R.string.get_data_exception));
						} else {
							// Only the first record is used; an empty or null result list throws
							// here and is turned into the parse-failure toast by the catch below.
							PersonInfo info = vResult.getResult().get(0);
							// Each value goes through MyUtils.getTYString before display, so every
							// field gets the same conversion.
							tv_personInfo_name.setText(MyUtils.getTYString(info.getName()));
							tv_personInfo_stuID.setText(MyUtils.getTYString(info.getStuid()));
							tv_personInfo_enterSchoolTime.setText(MyUtils.getTYString(info.getEnterdate()));
							tv_personInfo_department.setText(MyUtils.getTYString(info.getDepartment()));
							tv_personInfo_college.setText(MyUtils.getTYString(info.getCollege()));
							tv_personInfo_sex.setText(MyUtils.getTYString(info.getSex()));
							tv_personInfo_nation.setText(MyUtils.getTYString(info.getNation()));
							tv_personInfo_huji.setText(MyUtils.getTYString(info.getHuji()));
							tv_personInfo_birthData.setText(MyUtils.getTYString(info.getBirthday()));
							tv_personInfo_IDCard.setText(MyUtils.getTYString(info.getIdcard()));
							tv_personInfo_politicalStatus.setText(MyUtils.getTYString(info.getPoliticalstatus()));
							tv_personInfo_bloodType.setText(MyUtils.getTYString(info.getBloodtype()));
							tv_personInfo_Cel.setText(MyUtils.getTYString(info.getCellphone()));
							tv_personInfo_Tel.setText(MyUtils.getTYString(info.getTel()));
							tv_personInfo_email.setText(MyUtils.getTYString(info.getEmail()));
							tv_personInfo_contactsAdd.setText(MyUtils.getTYString(info.getContactsadd()));
							tv_personInfo_familyAdd.setText(MyUtils.getTYString(info.getFamilyadd()));
							tv_personInfo_Add.setText(MyUtils.getTYString(info.getAddress()));
							tv_pastname.setText(MyUtils.getTYString(info.getPastname()));
							tv_namepy.setText(MyUtils.getTYString(info.getNamepy()));
							tv_guoji.setText(MyUtils.getTYString(info.getGuoji()));
							tv_personInfo_jiguan.setText(MyUtils.getTYString(info.getJiguan()));
							tv_personInfo_hktype.setText(MyUtils.getTYString(info.getHukoutype()));
							tv_personInfo_birthplace.setText(MyUtils.getTYString(info.getBirthplace()));
							tv_personInfo_idtype.setText(MyUtils.getTYString(info.getIdtype()));
							tv_personInfo_hyzt.setText(MyUtils.getTYString(info.getHyzt()));
							// The extra fields are written after the shared ones; if any call
							// throws, the views already set keep their new text and the remaining
							// ones keep their old text.
							tv_personInfo_cjgzny.setText(MyUtils.getTYString(info.getCjgzny()));
							tv_personInfo_cjny.setText(MyUtils.getTYString(info.getCjny()));
							tv_personInfo_qxrq.setText(MyUtils.getTYString(info.getQxrq()));
							tv_personInfo_rkqk.setText(MyUtils.getTYString(info.getRkzkm()));
							tv_personInfo_dqzt.setText(MyUtils.getTYString(info.getDqzt()));
							tv_personInfo_dabh.setText(MyUtils.getTYString(info.getDabh()));
							tv_personInfo_bzlx.setText(MyUtils.getTYString(info.getBzlb()));
							tv_personInfo_dawb.setText(MyUtils.getTYString(info.getDawb()));
							tv_personInfo_jzglb.setText(MyUtils.getTYString(info.getJzglb()));
							tv_personInfo_tc.setText(MyUtils.getTYString(info.getTc()));
							tv_personInfo_yzbm.setText(MyUtils.getTYString(info.getYzbm()));
							tv_personInfo_bgdh.setText(MyUtils.getTYString(info.getBgdh()));
						}
					} catch (Exception e) {
						// Catches any failure in this branch, including a failed cast of msg.obj;
						// hideLoading has already run above, so the indicator does not stay
						// visible.
						e.printStackTrace();
						Toast.makeText(mContext.getResources().getString(R.string.failed_to_jiexi)).show();
					}
				}
				break;
			case 3:
				// A failed load only hides the indicator and logs; the user sees no toast in this
				// case.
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
		// Uses its own layout; every id named in the @BindView annotations above must exist in it
		// for binding to succeed.
		return R.layout.activity_person_information_tch;
	}

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// initView must run first, since it shows the loading indicator that getData's no-network
		// path or the handler later hides.
		initView();
		getData();
	}

	private void initView() {
		// Shown before the request starts; hideLoading in getData or handleMessage is its only
		// counterpart in this class.
		displayLoading();
		setTextView("数字档案");
		// Built once from the token and Xgh read from Preferences; onResume refetches the record
		// but does not rebuild this URL.
		picUrl = URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken()
				+ "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=tx&id=" + Preferences.getZhxyXgh();
		ImageLoader.getInstance().displayImage(picUrl, roundiv_personInfo_image, MyUtils.getHeadImageOptions(),
				MyUtils.getImageListener());
		roundiv_personInfo_image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// MyUtils.FDTPS is a static list shared with the preview screen; clearing it
				// leaves the photo as entry 0, which the POSITION extra below selects.
				MyUtils.FDTPS.clear();
				FileItem item = new FileItem();
				item.setPath(picUrl);
				MyUtils.FDTPS.add(item);
				Intent intent = new Intent(mContext, PreviewPicActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("POSITION", 0);
				intent.putExtras(bundle);
				TPersonInformationActivity.this.startActivity(intent);
			}
		});
	}

	/**
	 * Sends the same parameters and bean class as PersonInformationActivity; only the layout and
	 * the set of rendered fields differ. The class name must match the PersonInfoResult cast in
	 * handleMessage.
	 */
	private void getData() {
		if (NetworkUtil.isNetworkAvailable(mContext)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("m", "zhxyGrfwSzda/interfacegetXsSzda?");
			params.put("token", Preferences.getZhxyToken(mContext));
			UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.PersonInfoResult");

		} else {
			// No reply will come to hide the indicator when the network is unavailable, so it is
			// hidden here alongside the toast.
			hideLoading();
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}

	// 在onResume()中判断token是否已经过期::TokenFailure--->2---已过期
	@Override
	protected void onResume() {
		super.onResume();
		// Resetting the flag to "0" before calling getData means one refetch per time the flag is
		// set to "2".
		if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
			Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
			getData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every queued message and callback, so a reply already waiting is not rendered
		// into views of a destroyed activity.
		handler.removeCallbacksAndMessages(null);
	}
}
