/*
 * Shows a form that creates, updates or deletes one calendar entry, with the mode taken from the
 * "pageType" intent extra (1, 2 or 3). Setup runs in a fixed order: views are bound, the colour
 * wheel gets its adapter, and then the form is filled from the "CalenderBean" extra and locked or
 * unlocked for the mode. Tapping save runs dataCheck, which copies the field texts into the text
 * fields, and only then does getData send them with the endpoint for the mode. The reply arrives
 * on handler, which closes the page on success. The time fields open SelectDateTimeDialog, and the
 * chosen value comes back through yesButtonClick.
 */
package com.green.weclass.mvc.student.activity.home.grfw.wdrc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.CalenderBean;
import com.green.weclass.mvc.student.bean.CalenderBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SelectDateTimeDialog;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;

public class CalenderEditActivity extends BaseActivity implements SelectDateTimeDialog.SelectOnClickListenter {
    /**
     * 页面状态 1、新建，2、更新，3、删除信息
     */
    private int pageType;
    /**
     * Filled by dataCheck and read by getData, so dataCheck must succeed before any request is
     * built.
     */
    private String contextText, titleText, startTimeText, endTimeText;
    // 请求参数
    private HashMap params = new HashMap();
    private EditText title, context;
    private TextView startTime, endTime;
    private Button save;
    /**
     * Stays empty until setBeanData copies the bean id; it is sent as "id" in every request,
     * including creates.
     */
    private String id = "";
    private AbstractWheel event_color;
    /**
     * Index i is the colour of wheel item i; the same index is sent as "color" and restored
     * through MyUtils.getColorFormStr.
     */
    private int[] eventColors;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
        // Runs last because it needs the bound views and the wheel adapter set up by the two calls
        // above it.
        setPageStatus();
    }

    /**
     * Gets the result of UIHelper.getBeanList: what 1 carries a CalenderBeanResult in obj, and
     * what 3 marks a failed request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// 成功执行
                    if (msg.obj != null) {
                        CalenderBeanResult resultList = (CalenderBeanResult) msg.obj;
                        // Code "200" shows the login tip, "0" means success, and any other code is
                        // reported as a failure.
                        if ("200".equals(resultList.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("0".equals(resultList.getCode())) {
                            // On success the page is removed through mAppManager before the toast,
                            // so the user does not stay on the submitted form.
                            mAppManager.removeActivity();
                            toastContent(mContext.getResources().getString(R.string.success));
                        } else {
                            toastContent(mContext.getResources().getString(R.string.fail));
                        }
                    }
                    break;
                case 3:// 请求错误
                    toastContent(mContext.getResources().getString(R.string.fail));
                    break;

            }
        }
    };

    /**
     * Puts the mode's label in front of ss; a pageType outside 1 to 3 shows no toast.
     */
    private void toastContent(String ss) {
        if (pageType == 1) {
            Toast.makeText(mContext.getResources().getString(R.string.new_schedule) + ss).show();
        } else if (pageType == 2) {
            Toast.makeText(mContext.getResources().getString(R.string.update_schedule) + ss).show();

        } else if (pageType == 3) {
            Toast.makeText(mContext.getResources().getString(R.string.delete_schedule) + ss).show();
        }
    }

    private void initView() {
        title = (EditText) findViewById(R.id.title);
        context = (EditText) findViewById(R.id.context);
        startTime = (TextView) findViewById(R.id.startTime);
        endTime = (TextView) findViewById(R.id.endTime);
        save = (Button) findViewById(R.id.save);
        event_color = (AbstractWheel) findViewById(R.id.event_color);
        // All three listeners are this activity, so the clicks go to onClick, which sorts them by
        // view id.
        save.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
    }

    /**
     * 页面状态变更
     */
    private void setPageStatus() {
        // Defaults to 1 (new) when the extra is absent.
        pageType = getIntent().getIntExtra("pageType", 1);
        switch (pageType) {
            case 1:
                setTextView(mContext.getResources().getString(R.string.new_schedule));
                setBeanData(true);
                break;
            case 2:
                setTextView(mContext.getResources().getString(R.string.update_schedule));
                setBeanData(true);
                break;
            // Mode 3 shows the entry read-only and relabels save, so the same button sends the
            // delete request in onClick.
            case 3:
                setTextView(mContext.getResources().getString(R.string.check_schedule));
                setBeanData(false);
                save.setText(mContext.getResources().getString(R.string.disk_trash));
                break;
            default:
                break;
        }

    }

    /**
     * Reads the "CalenderBean" extra in every mode, so callers must always pass one; for a new
     * entry the list page passes a bean with only a start time set.
     */
    private void setBeanData(boolean editable) {
        CalenderBean bean = (CalenderBean) getIntent().getSerializableExtra("CalenderBean");
        id = String.valueOf(bean.getId());
        title.setText(bean.getTitle());
        context.setText(bean.getContext());
        startTime.setText(bean.getStartTime());
        endTime.setText(bean.getEndTime());
        // Moves the wheel to the stored colour; this needs the adapter set in initData first.
        event_color.setCurrentItem(MyUtils.getColorFormStr(bean.getColor()));

        // All inputs share one flag, so mode 3 turns off text editing, the time pickers and the
        // wheel together.
        title.setEnabled(editable);
        context.setEnabled(editable);
        startTime.setEnabled(editable);
        endTime.setEnabled(editable);
        event_color.setEnabled(editable);
    }

    private void initData() {
        // The order must match R.array.event_colors, because CountryAdapter colours item i with
        // eventColors[i].
        eventColors = new int[]{
                MyUtils.getColor(mContext, R.color.event_color_01),
                MyUtils.getColor(mContext, R.color.event_color_02),
                MyUtils.getColor(mContext, R.color.event_color_03),
                MyUtils.getColor(mContext, R.color.event_color_04)
        };

        String[] items = getResources().getStringArray(R.array.event_colors);
        CountryAdapter adapter = new CountryAdapter(this, items);
        event_color.setViewAdapter(adapter);
    }

    /**
     * url is the endpoint path for the mode. params is reused between calls, and each put
     * overwrites the value left by the previous save.
     */
    private void getData(String url) {
        if (NetworkUtil.isNetworkAvailable(this)) {
            params.put("m", url);
            params.put("token", Preferences.getZhxyToken(this));
            params.put("id", id);
            params.put("title", titleText);
            params.put("context", contextText);
            params.put("startTime", startTimeText);
            params.put("endTime", endTimeText);
            params.put("color", String.valueOf(event_color.getCurrentItem()));
            // The result class is passed by name, and the reply comes back to handler.
            UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.student.bean.CalenderBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }

    }

    /**
     * 页面事件监听
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.save) {
            // Validation also runs for delete, where the locked fields already hold the bean's
            // values.
            if (dataCheck()) {
                switch (pageType) {
                    case 1:
                        getData("zhxyGrfwWdrc/addWdrc?");
                        break;
                    case 2:
                        getData("zhxyGrfwWdrc/interfaceUpdateWdrc?");
                        break;
                    case 3:
                        getData("zhxyGrfwWdrc/interfaceDelete?");
                        break;
                    default:
                        break;
                }
            }
        } else if (viewId == R.id.startTime) {
            // The view id is passed to the dialog so that yesButtonClick knows which field to
            // fill.
            SelectDateTimeDialog startDialog = new SelectDateTimeDialog(CalenderEditActivity.this,
                    R.id.startTime);
            startDialog.setClickListenter(CalenderEditActivity.this);
            startDialog.show();
        } else if (viewId == R.id.endTime) {
            SelectDateTimeDialog endDialog = new SelectDateTimeDialog(CalenderEditActivity.this,
                    R.id.endTime);
            endDialog.setClickListenter(CalenderEditActivity.this);
            endDialog.show();
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one with its own prompt, so later
     * text fields keep their earlier values.
     */
    private boolean dataCheck() {
        titleText = title.getText().toString();
        if (TextUtils.isEmpty(titleText)) {
            Toast.makeText(mContext.getResources().getString(R.string.input_title)).show();
            return false;
        }
        contextText = context.getText().toString();
        if (TextUtils.isEmpty(contextText)) {
            Toast.makeText(mContext.getResources().getString(R.string.input_content)).show();
            return false;
        }
        startTimeText = startTime.getText().toString();
        if (TextUtils.isEmpty(startTimeText)) {
            Toast.makeText(mContext.getResources().getString(R.string.input_start_time)).show();
            return false;
        }
        endTimeText = endTime.getText().toString();
        if (TextUtils.isEmpty(endTimeText)) {
            Toast.makeText(mContext.getResources().getString(R.string.input_end_time)).show();
            return false;
        }
        // Compares the strings character by character, which matches time order only when both use
        // the same zero-padded layout. For example, "08:00" sorts before "10:00", but "8:00" would
        // sort after it. Equal times pass the check.
        if (startTimeText.compareTo(endTimeText) > 0) {
            Toast.makeText(mContext.getResources().getString(R.string.start_time_no_end)).show();
            return false;
        }
        return true;
    }

    /**
     * A wheel adapter whose item texts come from the countries array and whose text colours come
     * from eventColors.
     */
    private class CountryAdapter extends AbstractWheelTextAdapter {
        // Color names
        private String countries[];

        /**
         * Constructor
         */
        protected CountryAdapter(Context context, String countries[]) {
            // Item layout wheel_text_centered; the text view id is set on the next line instead of
            // through the constructor.
            super(context, R.layout.wheel_text_centered, 0);
            setItemTextResource(R.id.text);
            this.countries = countries;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            TextView textCity = (TextView) view.findViewById(R.id.text);
            // Uses the same index as the text, so eventColors must have at least as many entries
            // as countries.
            textCity.setTextColor(eventColors[index]);
            return view;
        }

        @Override
        public int getItemsCount() {
            return countries.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return countries[index];
        }
    }

    @Override
    public void yesButtonClick(String dateTime, int id) {
        // The id is the one given to the dialog in onClick; MyUtils.getTYString formats the picked
        // value before it is shown.
        if (id == R.id.startTime) {
            startTime.setText(MyUtils.getTYString(dateTime));
        } else if (id == R.id.endTime) {
            endTime.setText(MyUtils.getTYString(dateTime));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets a "TokenFailure" flag of "2" to "0"; unlike the list page, this page reloads
        // nothing.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so a late reply cannot show a toast or remove a page that is
        // already destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calender_edit;
    }

}
