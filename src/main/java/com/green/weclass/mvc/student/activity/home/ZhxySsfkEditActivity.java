/*
 * Form for sending a dormitory facility feedback: add mode when the TYPE extra is 0, and edit mode
 * when it is 1, prefilled from the BEAN extra. On open it requests dorm info, and the reply sets
 * the name row and fills the spinner. The title-bar button posts the remark, the spinner tag, the
 * picture list and, when a bean exists, its id. Adding a picture first checks storage permission
 * on Android 6.0 and later, then opens SelectPicActivity with request code 4; onActivityResult
 * hands each chosen path to PictrueUtils. Both network calls answer through Handlers that treat a
 * what of 1 as success.
 */
package com.green.weclass.mvc.student.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.bean.DataDictionary;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.SaveBeanResult;
import com.green.weclass.mvc.student.bean.SsfkBean;
import com.green.weclass.mvc.student.bean.ZhxySsBeanResult;
import com.green.weclass.other.cusView.ExpandTvSp;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.PictrueUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhxySsfkEditActivity extends BaseActivity {

    @BindView(R.id.ssmc_ett)
    ExpandTvTv ssmc_ett;
    @BindView(R.id.sspt_etp)
    ExpandTvSp sspt_etp;
    @BindView(R.id.fknr_tv)
    TextView fknr_tv;
    @BindView(R.id.fj_rv)
    RecyclerView fj_rv;

    /**
     * 0 means add and 1 means edit. Other values set up neither mode, which leaves mPictrueUtils
     * null.
     */
    private int type = 0;
    private PictrueUtils mPictrueUtils;
    /**
     * Null unless the caller passes one; when present, its id is sent with the save.
     */
    private SsfkBean mBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ssfk_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView("宿舍设施反馈");
        type = getIntent().getIntExtra("TYPE", 0);
        mBean = (SsfkBean) getIntent().getSerializableExtra("BEAN");
        titlebarTextRight.setVisibility(View.VISIBLE);
        if (type == 0) {
            titlebarTextRight.setText("提交");
            mPictrueUtils = new PictrueUtils(mContext, fj_rv, pictrueOnListener);
            // Add mode starts with an empty picture list.
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, new ArrayList<>());
        } else if (type == 1) {
            titlebarTextRight.setText("保存");
            mPictrueUtils = new PictrueUtils(mContext, fj_rv, pictrueOnListener);
            // Edit mode reads mBean without a null check, so it requires the BEAN extra.
            mPictrueUtils.initView(true, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mBean.getTp());

            ssmc_ett.setRightText(mBean.getSsmc());
            fknr_tv.setText(mBean.getRemark());
        }

        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        // Runs in both modes. Its reply overwrites the name row, including the value just filled
        // from the bean.
        requestSsInfo();
    }


    //获取宿舍信息
    private void requestSsInfo() {

        // Offline, no request is made: loading is hidden and a network-error toast is shown.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "hqApartment/interfacedormdic?");
            params.put("interfaceType", "glxg");
            // The token comes from shared preferences under xg_token and defaults to an empty
            // string.
            params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));

            UIHelper.getBeanList(params, mSsInfoHandler, "com.green.weclass.mvc.student.bean.ZhxySsBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler mSsInfoHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Any what other than 1 counts as a failed fetch and stops here.
            if (msg.what != 1) {
                hideLoading();
                Toast.makeText("数据获取失败！").show();
                return;
            }
            hideLoading();
            //解析得到的数据
            ZhxySsBeanResult result = (ZhxySsBeanResult) msg.obj;
            if (result.isSuccess()) {
                ssmc_ett.setRightText(result.getSsmc());

                List<DataDictionary> dictionaryList = result.getPtzt();

                // The spinner is given a position one past the list index. It stays 0 in add mode
                // or when no value matches, and a saved ptzt found at index 2 is passed as 3.
                int indexPtzt = 0;
                if (type == 1 && mBean != null) {
                    for (int i = 0; i < dictionaryList.size(); i++) {
                        if (dictionaryList.get(i).getValue().equals(mBean.getPtzt())) {
                            indexPtzt = i + 1;
                            break;
                        }
                    }
                }

                sspt_etp.setSpinner2(dictionaryList, indexPtzt);
            } else {
                Toast.makeText(result.getMsg()).show();
            }
        }
    };


    /*修改、添加提交*/
    private void saveData() {
        displayLoading();
        // Built fresh on every tap, so no value from an earlier attempt is carried over.
        HashMap params = new HashMap<>();
        params.put("m", "hqApartment/interfaceUpdateAddtsffm");
        params.put("post", "post");
        params.put("interfaceType", "glxg");

        // Without a bean, the request carries no id.
        if (mBean != null) {
            params.put("id", mBean.getId());
        }

        params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        params.put("remark", "" + fknr_tv.getText().toString());
        // The empty-string concatenation turns the tag into a String, whatever its type.
        params.put("ptzt", "" + sspt_etp.getRightTag2());
        // The helper serializes its current list, including pictures added after the page opened.
        params.put("tp", mPictrueUtils.getFileListString());

        UIHelper.getBeanListPostNew(params, saveDataHandler, "com.green.weclass.mvc.student.bean.SaveBeanResult");
    }

    Handler saveDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Runs before the what check, so every reply, failed or not, makes the button
            // clickable again.
            titlebarTextRight.setClickable(true);

            if (msg.what != 1) {
                hideLoading();
                Toast.makeText(getString(R.string.submitdata_error)).show();
                return;
            }

            hideLoading();
            //解析得到的数据
            SaveBeanResult result = (SaveBeanResult) msg.obj;
            if (result.isSuccess()) {
                Toast.makeText(getString(R.string.save_success)).show();
                // On success, the launching screen receives RESULT_OK and this page closes. On a
                // server error, its message is shown and the form stays open for another try.
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(result.getMsg()).show();
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the picker launches, and cancelled results are ignored. The
        // picker is asked for at most one picture, but every FileItem in the returned LIST is
        // added.
        if (requestCode == 4 && RESULT_OK == resultCode) {
            List imgList = (List) data.getExtras().getSerializable("LIST");
            for (int i = 0; i < imgList.size(); i++) {
                String path = ((FileItem) imgList.get(i)).getPath();
                mPictrueUtils.saveXgWsjcPic(path);
            }
        }
    }

    /*附件管理的点击回调*/
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void addPicture() {
            // Android 6.0 and later need the runtime storage permission first; older versions open
            // the picker directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                readExternalStorage();
            } else {
                startActivityForResult(new Intent(mContext, SelectPicActivity.class)
                                .putExtra("MAX_COUNT", 1),
                        4);
            }
        }

        @Override
        public void clickPicture(int position) {
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };



    //请求读取存储权限
    public void readExternalStorage() {
        // Code 7 is the code matched in mPermissionGrant's callbacks.
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionUtils together with mPermissionGrant, whose callbacks act
        // on code 7.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }


    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only code 7 is handled; other codes are ignored.
            switch (requestCode) {
                case 7:
                    startActivityForResult(new Intent(mContext, SelectPicActivity.class)
                            .putExtra("MAX_COUNT", 1), 4);
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Toast.makeText("获取读取存储权限失败，请授权应用许可后再进行此操作").show();
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued save replies so that none reaches an activity that is already destroyed.
        saveDataHandler.removeCallbacksAndMessages(null);
    }

}
