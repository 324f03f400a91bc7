/*
 * Lets a user write a forum topic with a title and a body and send it to the server. The right
 * title-bar text acts as the submit button. Its Integer tag (0 ready, 1 sending) blocks duplicate
 * requests: onClick sets it to 1 before releaseTopic, and each validation, offline and non-success
 * path sets it back to 0. The server reply arrives in handler, which either finishes the screen
 * with RESULT_OK or re-enables submission. onResume sends the topic again when the shared
 * TokenFailure preference is "2".
 */
package com.green.weclass.mvc.student.activity.home.yyfw.xylt;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.SchoolForumBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class ReleaseNewTopicActivity extends BaseActivity {
    private EditText topic_title_et, topic_content_et;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTextView("发布新话题");
        titlebarTextRight.setVisibility(View.VISIBLE);
        // Tag 0 means no submission is running; onClick casts the tag to Integer, so it must be
        // set before the first tap.
        titlebarTextRight.setTag(0);
        topic_title_et = (EditText) findViewById(R.id.topic_title_et);
        topic_content_et = (EditText) findViewById(R.id.topic_content_et);
        Button upload_pictures_btn = (Button) findViewById(R.id.upload_pictures_btn);
        upload_pictures_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Title-bar back hides the keyboard for both fields and finishes with RESULT_CANCELED, so
        // the forum screen's onActivityResult does not reload its list.
        if (id == R.id.titlebar_left) {
            MyUtils.closeKeybord(topic_title_et, mContext);
            MyUtils.closeKeybord(topic_content_et, mContext);
            setResult(Activity.RESULT_CANCELED);
            mAppManager.removeActivity();
        } else if (id == R.id.titlebar_text_right) {
            // Only a tag of 0 starts a request; a second tap while the first is in flight sees 1
            // and is ignored.
            if ((Integer) (titlebarTextRight.getTag()) == 0) {
                titlebarTextRight.setTag(1);
                releaseTopic();
            }
        } else if (id == R.id.upload_pictures_btn) {
            uploadPictures();
        }
    }

    /**
     * Checks the trimmed title and content, then posts them with the user id, name and token
     * through UIHelper.getBeanList; handler casts the reply to the named SchoolForumBeanResult
     * class.
     */
    private void releaseTopic() {
        String title = topic_title_et.getText().toString().trim();
        String content = topic_content_et.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected; resetting the tag lets the user
        // tap submit again after fixing it.
        if ("".equals(title)) {
            Toast.makeText(mContext.getResources().getString(R.string.hot_title_no_null)).show();
            titlebarTextRight.setTag(0);
        } else if ("".equals(content)) {
            Toast.makeText(mContext.getResources().getString(R.string.hot_content_no_null)).show();
            titlebarTextRight.setTag(0);
        } else {
            if (NetworkUtil.isNetworkAvailable(this)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("m", "new_forum_thread");
                params.put("c", "App.Course");
                params.put("user_id", Preferences.getUseId(mContext));
                params.put("title", topic_title_et.getText().toString().trim());
                params.put("content", topic_content_et.getText().toString().trim());
                params.put("username", Preferences.getZhxyUseName(mContext));
                params.put("token", Preferences.getToken(this));
                params.put("interfaceType", "LmsLoginSSS");
                UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.SchoolForumBeanResult");
            } else {
                // No request is made offline, so the tag must return to 0 here or the submit
                // button would stay blocked.
                titlebarTextRight.setTag(0);
                Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
            }
        }
    }

    /**
     * Handles the request outcome: what 1 carries a SchoolForumBeanResult in obj, 3 reports a
     * network error, and 0 or any other code only re-enables submission.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        SchoolForumBeanResult result = (SchoolForumBeanResult) msg.obj;
                        // Code "200" asks the user to log in again and keeps the screen open; any
                        // code other than "200" and "1" takes the success path, which closes both
                        // keyboards and finishes with RESULT_OK so the forum list reloads.
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                            titlebarTextRight.setTag(0);
                        } else if (!"1".equals(result.getCode())) {
                            MyUtils.closeKeybord(topic_title_et, mContext);
                            MyUtils.closeKeybord(topic_content_et, mContext);
                            Toast.makeText(mContext.getResources().getString(R.string.success_to_submit))
                                    .show();
                            setResult(Activity.RESULT_OK);
                            mAppManager.removeActivity();
                        } else {
                            // Code "1" is the failure case; submission becomes usable again.
                            titlebarTextRight.setTag(0);
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_submit))
                                    .show();
                        }
                    } else {
                        titlebarTextRight.setTag(0);
                    }
                    break;
                case 0:
                    titlebarTextRight.setTag(0);
                    break;
                case 3:
                    titlebarTextRight.setTag(0);
                    hideLoading();
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                default:
                    titlebarTextRight.setTag(0);
                    break;
            }
        }

        ;
    };

    private void uploadPictures() {
        Toast.makeText(mContext, "上传图片", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set back to "0" before resending, so one token failure triggers only one
        // retry; releaseTopic re-reads both fields and does not check the tag.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            releaseTopic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late reply cannot reach the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.release_new_topic_layout;
    }
}
