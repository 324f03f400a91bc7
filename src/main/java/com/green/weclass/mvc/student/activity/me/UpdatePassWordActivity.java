/*
 * Screen that lets the user change their password: the confirm button runs dataCheck over the old,
 * new and confirm fields, and only when every check passes does updatePWD send the new password
 * and the stored token through UIHelper.getBeanList. The reply comes back on myHandler, which
 * closes the wait dialog and branches on the result code. dataCheck must run before updatePWD
 * because it is what fills newPassWord, which both the request and the success branch read.
 */
package com.green.weclass.mvc.student.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.NoticeBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.PassWordWather;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;

import java.util.HashMap;

public class UpdatePassWordActivity extends BaseActivity {

	private EditText old_pwd_et, new_pwd_et, qr_pwd_et;
	private WaitDialog mWaitDialog;
	/**
	 * Overwritten by dataCheck from the new-password field on every click, even when a later check
	 * fails; updatePWD sends it and the success branch saves it.
	 */
	private String newPassWord;

	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		// Opens the screen with the soft keyboard hidden rather than raised for the first field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setTextView("修改密码");
		initView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.update_pwd_layout;
	}

	private void initView() {
		old_pwd_et = (EditText) findViewById(R.id.old_pwd_et);
		new_pwd_et = (EditText) findViewById(R.id.new_pwd_et);
		qr_pwd_et = (EditText) findViewById(R.id.qr_pwd_et);
		Button sure_btn = (Button) findViewById(R.id.sure_btn);
		sure_btn.setOnClickListener(this);
		old_pwd_et.addTextChangedListener(new PassWordWather(old_pwd_et, this));
		new_pwd_et.addTextChangedListener(new PassWordWather(new_pwd_et, this));
		qr_pwd_et.addTextChangedListener(new PassWordWather(qr_pwd_et, this));
		// Built once and reused for every request: updatePWD shows it and myHandler dismisses it.
		mWaitDialog = new WaitDialog(mContext);
		mWaitDialog.setMessage(mContext.getText(R.string.xgmm_wait_dialog_title));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sure_btn:
			if (dataCheck()) {
				updatePWD();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 修改密码网络请求
	 */
	private void updatePWD() {
		// With no connection there is no dialog and no request, only the network error toast.
		if(NetworkUtil.isNetworkAvailable(this)) {
			mWaitDialog.show();
			HashMap<String, String> params = new HashMap<String, String>();
			/**
			 * 包类型 22、23、24 使用单独的修改密码接口
			 */
			if (MyUtils.getPackageType(mContext) == 22
					|| MyUtils.getPackageType(mContext) == 23
					|| MyUtils.getPackageType(mContext) == 24) {
				// The m value is the endpoint path, trailing question mark included;
				// getPackageType is called up to three times to pick it.
				params.put("m", "login/updatePassWordHn?");
			} else {
				params.put("m", "login/updatePassWord?");
			}
			params.put("pwd", newPassWord);
			params.put("token", Preferences.getZhxyToken(this));
			// myHandler handles the reply, expecting what 1 with a NoticeBeanResult in obj, or 3
			// when no data came back.
			UIHelper.getBeanList(params, myHandler,
					"com.green.weclass.mvc.student.bean.NoticeBeanResult");
		}else{
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}



    /**
     * 数据的校验
     * 
     */
    private boolean dataCheck() {
    	
    	// Checks run in a fixed order and the first failure shows its toast and returns false. A
    	// new password of "12345" fails the length check, while " 1234 " passes because the length
    	// counts spaces. The old password is compared with the locally stored one, so a wrong
    	// entry is rejected before any request.
    	String old_pwd=old_pwd_et.getText().toString();
    	newPassWord=new_pwd_et.getText().toString();
    	String qr_pwd=qr_pwd_et.getText().toString();
    	if (old_pwd==null||old_pwd.trim().length()==0) {
    		Toast.makeText(mContext.getResources().getString(R.string.old_password_no_null)).show();
    		return false;
    	}
    	
    	if (newPassWord==null||newPassWord.trim().length()==0) {
    		Toast.makeText(mContext.getResources().getString(R.string.new_password_no_null)).show();
    		return false;
    	}
    	
    	if (newPassWord.length()<6){
    		Toast.makeText(mContext.getResources().getString(R.string.length_less_than2)).show();
    		return false;
    	}
    	
    	if (qr_pwd==null||qr_pwd.trim().length()==0) {
    		Toast.makeText(mContext.getResources().getString(R.string.enter_new_password)).show();
			return false;
		}
    	
    	if (!qr_pwd.equals(newPassWord)) {
    		Toast.makeText(mContext.getResources().getString(R.string.two_times_password_not_consistent)).show();
			return false;
		}
    	
    	if (!old_pwd.equals(Preferences.getZhxyUsePass(this))) {
    		Toast.makeText(mContext.getResources().getString(R.string.original_password_input_error)).show();
    		return false;
		}
    	
    	return true;
	}

    
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	// Dismissed before the switch, so even a what value other than 1 or 3 closes the
        	// dialog.
        	mWaitDialog.dismiss();
            switch (msg.what) {
                // 成功获取到网络数据
                case 1:
                    if (msg.obj != null) {
                    	NoticeBeanResult submitResult = (NoticeBeanResult)msg.obj;

                    	// Code "200" hands off to MyUtils.tipLogin and changes nothing; "1" is a
                    	// failure; any other code, null included, counts as success.
                    	if("200".equals(submitResult.getCode())){
                    		MyUtils.tipLogin(mContext);
                    		return;
                    	}
						if ("1".equals(submitResult.getCode())) {
							Toast.makeText(mContext.getResources().getString(R.string.failed_to_update)).show();
						} else {
							// Storing the new password keeps later dataCheck comparisons of the
							// old-password field in step with the server.
							Preferences.setZhxyPass(UpdatePassWordActivity.this, newPassWord);
							Toast.makeText(mContext.getResources().getString(R.string.success_to_update)).show();
							mAppManager.removeActivity();
						}
					}
                    break;
                // 没有获取到网路数据
                case 3:
                	Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
					break;
            }
        }
    };
    
    @Override
    protected void onResume(){
    	super.onResume();
    	// Only a TokenFailure value of "2" is reset to "0"; other values are left as they are.
    	String tokenFailure= Preferences.getSharedPreferences(mContext, "TokenFailure");
    	if("2".equals(tokenFailure)){
    		Preferences.setSharedPreferences(mContext, "TokenFailure", "0");//token失效问题处理

    	}
    }

    /**
     * Passing null removes every pending callback and message, so a reply queued before the screen
     * was destroyed is never handled against its dismissed dialog.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
		//在界面销毁的时候，移除所有的消息
		myHandler.removeCallbacksAndMessages(null);
	}

}
