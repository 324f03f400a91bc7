/*
 * Collects a lost-or-found notice, checks its fields one by one, and posts it to the server in two
 * requests: first the text fields, then the chosen picture as Base64. The second request is sent
 * only when the first reply's code is neither "200" nor "1". type is 0 or 1, taken from the "TYPE"
 * extra and then from the spinner, and it sets both the labels shown and the "lx" value sent. A
 * picture picked in SelectPicActivity comes back through onActivityResult, which starts
 * CroppeImage to fill croppedImage in the background. submitData will not send until croppedImage
 * is set. handler and picHandler take the two replies, and onResume resends the form when the
 * "TokenFailure" preference reads "2".
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xwqs;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.LostPicAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.LostOrFoundBeanResult;
import com.green.weclass.other.utils.ImageFactory;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.SnackbarMaker;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 发布失物或寻物
 *
 */
public class LostOrFoundCreateActivity extends BaseActivity {

    private TextView lost_or_found_location_tv;
    private TextView lost_or_found_time_tv;
    private Spinner information_type_sp; // 信息类型
    private TextView lost_time_tv;

    /**
     * Also used as the spinner index, so the order of R.array.information_type_array must match 0
     * and 1; submitData sends 0 as "lx"="1" and 1 as "lx"="2".
     */
    private int type;//信息类型 0  寻物，1  失物

    /**
     * Backing list of the picture grid; it starts with one "add" entry, and onActivityResult swaps
     * the contents for the picked path.
     */
    private List<String> datas = new ArrayList<>();
    private LostPicAdapter mAdapter;


    private EditText information_title_et;//信息标题
    private EditText detailed_description_et;//详细描述
    private EditText lost_location_et;// 丢失地点
    private EditText contacts_et;//联系人
    private EditText mobile_phone_et;// 手机号码


    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // Falls back to 0 when the caller passes no "TYPE" extra.
        type=getIntent().getIntExtra("TYPE", 0);
        // Must be added before initView builds the adapter over this list, so the grid has an item
        // to tap before any picture is chosen.
        datas.add("add");
        initView();
    }

    private void initView() {
        // 标题栏
        setTextView(getString(R.string.release_information));
        lost_or_found_location_tv = (TextView) findViewById(R.id.lost_or_found_location_tv);
        lost_or_found_time_tv = (TextView) findViewById(R.id.lost_or_found_time_tv);
        // Runs only after both label TextViews are found, because setLostorFound writes to them.
        setLostorFound();

        information_type_sp = (Spinner) findViewById(R.id.information_type_sp);
        String[] strType = getResources().getStringArray(R.array.information_type_array);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, strType);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        information_type_sp.setAdapter(typeAdapter);
        information_type_sp.setSelection(type);

        information_type_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing an entry changes type, which later decides the validation messages and
                // the "lx" value, and relabels the location and time fields to match.
                type = i;
                information_type_sp.setSelection(i);
                setLostorFound();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        information_title_et = (EditText) findViewById(R.id.information_title_et);//信息标题
        detailed_description_et = (EditText) findViewById(R.id.detailed_description_et);//详细描述
        lost_location_et = (EditText) findViewById(R.id.lost_location_et);// 丢失地点
        lost_time_tv = (TextView) findViewById(R.id.lost_time_tv);
        // The text and the icon share one onClick case, so either one opens the date picker.
        lost_time_tv.setOnClickListener(this);
        ImageView lost_time_img = (ImageView) findViewById(R.id.lost_time_img);
        lost_time_img.setOnClickListener(this);
        contacts_et = (EditText) findViewById(R.id.contacts_et);//联系人
        mobile_phone_et = (EditText) findViewById(R.id.mobile_phone_et);// 手机号码

        Button immediate_release_btn = (Button) findViewById(R.id.immediate_release_btn);
        immediate_release_btn.setOnClickListener(this);

        RecyclerView upload_pictures_rv = (RecyclerView) findViewById(R.id.upload_pictures_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        upload_pictures_rv.setLayoutManager(layoutManager);
        mAdapter = new LostPicAdapter(datas, mContext, 1, 0);
        upload_pictures_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Limits the picker to one picture; request code 4 is the one onActivityResult
                // checks for.
                startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), 4);
            }
        });
    }

    /**
     * Only type 1 changes the title bar; type 0 changes only the two labels, and any other value
     * changes nothing.
     */
    private void setLostorFound() {
        if (type == 0) {
            lost_or_found_location_tv.setText(getString(R.string.lost_location));
            lost_or_found_time_tv.setText(getString(R.string.lost_time));
        } else if (type == 1) {
            setTextView(getString(R.string.lost_details));
            lost_or_found_location_tv.setText(getString(R.string.pick_up_locations));
            lost_or_found_time_tv.setText(getString(R.string.pick_up_time));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default: break;
            case R.id.titlebar_left:
                // The back button in the title bar reports RESULT_CANCELED, so the caller can tell
                // a cancel from a successful publish.
                setResult(RESULT_CANCELED);
                mAppManager.removeActivity();
                break;
            case R.id.lost_time_tv:
            case R.id.lost_time_img:
                Calendar ca = Calendar.getInstance();
                // The dialog opens on today's date and writes the choice through mListener.
                DatePickerDialog dialog = new DatePickerDialog(this, mListener, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.immediate_release_btn:
                submitData(v);
                break;

        }
    }

    /**
     * DatePicker months are zero-based, so year Y, month index 2, day 5 is shown as "Y-3-5", with
     * no zero padding; this text is sent as "dssj".
     */
    private DatePickerDialog.OnDateSetListener mListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
            // 月份从0开始
            lost_time_tv.setText((arg1) + "-" + (arg2 + 1) + "-" + arg3);
        }
    };

    // 提交数据
    private void submitData(View view) {
        // Checks run in a fixed order and stop at the first empty field, showing only that field's
        // Snackbar; location and time use different messages for type 0 and type 1.
        String information_title_str = information_title_et.getText().toString().trim();// 信息标题
        if (TextUtils.isEmpty(information_title_str)) {
            SnackbarMaker.make(view, getString(R.string.information_title_nonull),
                    1).show();
            return;
        }

        String detailed_description_str = detailed_description_et.getText().toString().trim();// 详细描述
        if (TextUtils.isEmpty(detailed_description_str)) {
            SnackbarMaker.make(view, getString(R.string.detailed_description_nonull),
                    1).show();
            return;
        }

        String lost_location_str = lost_location_et.getText().toString().trim();// 丢失地点
        if (TextUtils.isEmpty(lost_location_str) && type == 0) {
            SnackbarMaker.make(view, getString(R.string.lost_location_nonull),
                    1).show();
            return;
        }
        if (TextUtils.isEmpty(lost_location_str) && type == 1) {
            SnackbarMaker.make(view, getString(R.string.pick_up_locations_nonull),
                    1).show();
            return;
        }

        String lost_time_str = lost_time_tv.getText().toString().trim();// 丢失时间
        if (TextUtils.isEmpty(lost_time_str) && type == 0) {
            SnackbarMaker.make(view, getString(R.string.lost_time_nonull),
                    1).show();
            return;
        }
        if (TextUtils.isEmpty(lost_time_str) && type == 1) {
            SnackbarMaker.make(view, getString(R.string.pick_up_time_nonull),
                    1).show();
            return;
        }

        String contacts_str = contacts_et.getText().toString().trim();// 联系人
        if (TextUtils.isEmpty(contacts_str)) {
            SnackbarMaker.make(view, getString(R.string.contacts_nonull),
                    1).show();
            return;
        }

        String mobile_phone_str = mobile_phone_et.getText().toString().trim();// 手机号码
        if (TextUtils.isEmpty(mobile_phone_str)) {
            SnackbarMaker.make(view, getString(R.string.mobile_phone_nonull),
                    1).show();
            return;
        }

        // croppedImage is set only when CroppeImage finishes scaling in the background, so a
        // submit made right after picking can still find it null and be refused.
        if (datas.size() == 0 || croppedImage == null) {
            SnackbarMaker.make(view, getString(R.string.upload_pictures_nonull),
                    1).show();
            return;
        }

        // The loading indicator is shown before the network check, so the offline branch has to
        // hide it again.
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // "m" names the server endpoint and "post" marks the request as a POST; the reply is
            // parsed as LostOrFoundBeanResult and delivered to handler.
            map.put("m", "zhxySwzl/interfaceSaveSwzl?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("dswpmc", information_title_str);
            map.put("dsdd", lost_location_str);
            map.put("dssj", lost_time_str);
            map.put("lxr", contacts_str);
            map.put("lxdh", mobile_phone_str);
            map.put("bz", detailed_description_str);
            if (type == 0) {
                map.put("lx", "1");
            }
            if (type == 1) {
                map.put("lx", "2");
            }
            // Sends the user's stored token and "xgh" value, read from Preferences.
            map.put("xgh", Preferences.getZhxyXgh(mContext));
            map.put("post", "post");
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.LostOrFoundBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext
                    .getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Handles the text-field reply. Code "200" calls MyUtils.tipLogin, and "1" shows a failure
     * toast. Any other code counts as success and chains submitPic, leaving the loading indicator
     * up until picHandler finishes. A null obj, or what 3, only hides the loading indicator.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (msg.obj != null) {
                        LostOrFoundBeanResult result = (LostOrFoundBeanResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            hideLoading();
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(result.getCode())) {
                            hideLoading();
                            Toast.makeText(mContext
                                    .getResources()
                                    .getString(R.string.failed_to_submit)).show();
                        } else {// 提交成功
                            submitPic();

                        }
                    } else {
                        hideLoading();
                    }
                }
                break;
                case 3: {
                    hideLoading();
                }
                break;
            }

        }
    };

    /**
     * Written on CroppeImage's background thread and read on the main thread by submitData and
     * submitPic.
     */
    private Bitmap croppedImage;

    /**
     * Scales the picked file with ImageFactory.ratio at 100f by 100f. The result reaches the rest
     * of the class only through the croppedImage field, not through onPostExecute.
     */
    class CroppeImage extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            croppedImage = ImageFactory.ratio(params[0], 100f, 100f);
            return croppedImage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Uploads only the token and the Base64 form of croppedImage, and replies go to picHandler;
     * the offline branch hides the loading indicator that submitData left showing.
     */
    private void submitPic() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("m", "zhxySwzl/interfaceSaveTp?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("tximg", MyUtils.bitmapToBase64(croppedImage));
            map.put("post", "post");
            UIHelper.getBeanList(map, picHandler, "com.green.weclass.mvc.student.bean.LostOrFoundBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext
                    .getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Hides the loading indicator first for every what 1 reply. Code "200" prompts login and "1"
     * shows a failure toast. Any other code shows success, returns RESULT_OK and closes the
     * screen, which ends the two-step submit.
     */
    Handler picHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    hideLoading();
                    if (msg.obj != null) {
                        LostOrFoundBeanResult result = (LostOrFoundBeanResult) msg.obj;
                        if ("200".equals(result.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(result.getCode())) {
                            Toast.makeText(mContext
                                    .getResources()
                                    .getString(R.string.failed_to_submit)).show();
                        } else {// 提交成功
                            Toast.makeText(mContext, getString(R.string.submit_successfully), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            mAppManager.removeActivity();
                        }
                    }
                }
                break;
                case 3: {
                    hideLoading();
                }
                break;
            }

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to "0" before resubmitting, so later resumes do not repeat the submit;
        // the container view serves as the Snackbar anchor in place of the button.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            submitData(findViewById(R.id.container));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies on both handlers so neither one touches views or calls setResult
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        picHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads only the first returned FileItem. Scaling is started, then the grid is emptied and
        // refilled with that one path, so a new pick replaces the old one.
        if (requestCode == 4 && RESULT_OK == resultCode) {
            List<FileItem> list = (List<FileItem>) data.getExtras().getSerializable("LIST");
            String path = list.get(0).getPath();
            if (!TextUtils.isEmpty(path)) {
                new CroppeImage().execute(path);
                mAdapter.removeAll();
                mAdapter.insert(path, mAdapter.getItemCount());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lost_or_found_create;
    }
}
