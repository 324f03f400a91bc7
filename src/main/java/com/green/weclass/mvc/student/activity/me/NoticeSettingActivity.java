/*
 * Shows three boolean preferences as toggle buttons and writes each one back when its toggle is
 * clicked. The keys are SETTINGS_NOTIFICATION_ENABLED, SETTINGS_VIBRATE_ENABLED and
 * SETTINGS_SOUND_ENABLED, and each defaults to true when unset. The notification toggle controls
 * the vibrate and sound rows: turning it off hides both rows, and turning it on shows them again.
 * initView must run before the preference reads, because those reads write to the views it finds.
 */
package com.green.weclass.mvc.student.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.Preferences;

/**
 * 消息设置
 */
public class NoticeSettingActivity extends BaseActivity {

    /**
     * 声音togglebtn sound_togglebtn
     **/
    private ToggleButton sound_togglebtn;
    /**
     * 震动togglebtn
     **/
    private ToggleButton vibration_togglebtn;
    /**
     * 接受消息提示togglebtn
     **/
    private ToggleButton notificatio_togglebtn;
    /**
     * 个人头像
     **/
    private RoundImageView user_image;

    /** 声音 **/
    private LinearLayout linear_sound;
    /** 震动 **/
    private LinearLayout linear_vibrate;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();

        // The setup only ever unchecks a toggle. A stored true keeps whatever checked state the
        // layout gives the button.
        if (!Preferences
                .getBoolSharedPreferences(mContext,
                        "SETTINGS_NOTIFICATION_ENABLED", true)) {
            notificatio_togglebtn.setChecked(false);
            // With notifications off, both sub-settings are hidden from the start, whatever their
            // own stored values.
            linear_vibrate.setVisibility(View.GONE);
            linear_sound.setVisibility(View.GONE);
        }
        if (!Preferences
                .getBoolSharedPreferences(mContext,
                        "SETTINGS_VIBRATE_ENABLED", true)) {
            vibration_togglebtn.setChecked(false);
        }
        if (!Preferences
                .getBoolSharedPreferences(mContext,
                        "SETTINGS_SOUND_ENABLED", true)) {
            sound_togglebtn.setChecked(false);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setTextView("消息设置");

        notificatio_togglebtn = (ToggleButton) findViewById(R.id.setup_notification_togglebtn);
        // The activity itself is the listener, so every click on these three buttons goes to
        // onClick below.
        notificatio_togglebtn.setOnClickListener(this);

        vibration_togglebtn = (ToggleButton) findViewById(R.id.setup_vibration_togglebtn);
        vibration_togglebtn.setOnClickListener(this);

        sound_togglebtn = (ToggleButton) findViewById(R.id.setup_sound_togglebtn);
        sound_togglebtn.setOnClickListener(this);

        linear_vibrate = (LinearLayout) findViewById(R.id.linear_vibrate);
        linear_sound = (LinearLayout) findViewById(R.id.linear_sound);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's own click handling runs first, and then the three toggle ids are checked
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.setup_notification_togglebtn: // 接收消息提示
                // A ToggleButton has already changed its state when onClick runs, so isChecked
                // gives the new value.
                if (notificatio_togglebtn.isChecked()) {
                    linear_vibrate.setVisibility(View.VISIBLE);
                    linear_sound.setVisibility(View.VISIBLE);

                    // Both sub-toggles are checked on screen, but their preference keys are not
                    // written here. They keep their stored values until their own toggle is
                    // clicked.
                    vibration_togglebtn.setChecked(true);
                    sound_togglebtn.setChecked(true);

                    Preferences.setBoolSharedPreferences(mContext,
                            "SETTINGS_NOTIFICATION_ENABLED", true);
                } else {
                    // Turning off only hides the rows. Their toggle states and stored values stay
                    // as they were.
                    linear_vibrate.setVisibility(View.GONE);
                    linear_sound.setVisibility(View.GONE);

                    Preferences.setBoolSharedPreferences(mContext,
                            "SETTINGS_NOTIFICATION_ENABLED", false);
                }
                break;
            case R.id.setup_vibration_togglebtn: // 震动
                // Stores the toggle's new state directly, so the preference always matches what
                // the button shows after a click.
                if (vibration_togglebtn.isChecked()) {
                    Preferences.setBoolSharedPreferences(mContext,
                            "SETTINGS_VIBRATE_ENABLED", true);
                } else {
                    Preferences.setBoolSharedPreferences(mContext,
                            "SETTINGS_VIBRATE_ENABLED", false);
                }
                break;
            case R.id.setup_sound_togglebtn: // 声音
                if (sound_togglebtn.isChecked()) {
                    Preferences.setBoolSharedPreferences(mContext,
                            "SETTINGS_SOUND_ENABLED", true);
                } else {
                    Preferences.setBoolSharedPreferences(mContext,
                            "SETTINGS_SOUND_ENABLED", false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

}
