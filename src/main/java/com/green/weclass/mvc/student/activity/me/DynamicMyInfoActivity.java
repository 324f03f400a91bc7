/*
 * Shows and edits the signed-in user's profile and head photo, talking to the server through
 * UIHelper.getBeanList and receiving each reply on its own Handler. On creation initView loads the
 * head photo and locks rows, then getData fetches a PersonInfoResult whose first entry is kept in
 * result and copied into the rows. saveData compares the editable contact rows against result,
 * validates phone and email, and posts all contact fields. Tapping the photo opens
 * SelectPicActivity with request code 4. onActivityResult then scales the chosen file in
 * CroppeImage, which stores it in croppedImage and calls uploadHeadPhoto, whose handler puts that
 * bitmap into the image caches.
 */
package com.green.weclass.mvc.student.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.NoticeBeanResult;
import com.green.weclass.mvc.student.bean.PersonInfo;
import com.green.weclass.mvc.student.bean.PersonInfoResult;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.RoundImageView;
import com.green.weclass.other.utils.ImageFactory;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.utils.Validator;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.other.widget.WaitDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class DynamicMyInfoActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.roundiv_me_change)
    RoundImageView roundiv_me_change;
    @BindView(R.id.xm_ete)
    ExpandTvEt xm_ete;
    @BindView(R.id.xb_ete)
    ExpandTvEt xb_ete;
    @BindView(R.id.gj_ete)
    ExpandTvEt gj_ete;
    @BindView(R.id.mz_ete)
    ExpandTvEt mz_ete;
    @BindView(R.id.jg_ete)
    ExpandTvEt jg_ete;
    @BindView(R.id.zzmm_ete)
    ExpandTvEt zzmm_ete;
    @BindView(R.id.hyzk_ete)
    ExpandTvEt hyzk_ete;
    @BindView(R.id.csrq_ete)
    ExpandTvEt csrq_ete;
    @BindView(R.id.zjlx_ete)
    ExpandTvEt zjlx_ete;
    @BindView(R.id.zjhm_ete)
    ExpandTvEt zjhm_ete;
    @BindView(R.id.hkxz_ete)
    ExpandTvEt hkxz_ete;
    @BindView(R.id.hkszd_ete)
    ExpandTvEt hkszd_ete;
    @BindView(R.id.lxdh_ete)
    ExpandTvEt lxdh_ete;
    @BindView(R.id.jtdz_ete)
    ExpandTvEt jtdz_ete;
    @BindView(R.id.dzyx_ete)
    ExpandTvEt dzyx_ete;
    @BindView(R.id.qq_ete)
    ExpandTvEt qq_ete;
    @BindView(R.id.wx_ete)
    ExpandTvEt wx_ete;


    /**
     * Created only in onActivityResult when a photo is picked, and dismissed by uploadHeadPhoto or
     * uploadHeadPhotoHandler, so those paths need it to be set first.
     */
    private WaitDialog mWaitDialog;
    /**
     * Scaled photo shared by the background task, the upload request and the success handler;
     * after a successful upload it is handed to the memory cache and set to null, otherwise
     * onDestroy recycles it.
     */
    private Bitmap croppedImage;

    /**
     * First profile entry from the last successful fetch; saveData compares edits against it, and
     * fetches again instead of saving while it is null.
     */
    private PersonInfo result;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_my_info;
    }

    /**
     * Receives the getData reply; only what 1 with a non-null PersonInfoResult changes the screen.
     * Code "200" calls MyUtils.tipLogin, code "1" only logs, and any other code is treated as
     * success and fills the rows. The loading indicator is hidden for every message, so failures
     * also clear it.
     */
    Handler getDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    PersonInfoResult personInfoResult = (PersonInfoResult) msg.obj;
                    if ("200".equals(personInfoResult.getCode())) {
                        MyUtils.tipLogin(mContext);
                    } else if ("1".equals(personInfoResult.getCode())) {
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                    } else {
                        // Takes the first entry of the list, so a success reply must carry at
                        // least one entry.
                        result = personInfoResult.getResult().get(0);
                        // 加载数据
                        xm_ete.setRightText(TextUtils.isEmpty(result.getName()) ? "暂无信息" : result.getName());
                        xb_ete.setRightText(TextUtils.isEmpty(result.getSex()) ? "暂无信息" : result.getSex());
                        gj_ete.setRightText(TextUtils.isEmpty(result.getGuoji()) ? "暂无信息" : result.getGuoji());
                        mz_ete.setRightText(TextUtils.isEmpty(result.getNation()) ? "暂无信息" : result.getNation());
                        jg_ete.setRightText(TextUtils.isEmpty(result.getJiguan()) ? "暂无信息" : result.getJiguan());
                        zzmm_ete.setRightText(TextUtils.isEmpty(result.getPoliticalstatus()) ? "暂无信息" : result.getPoliticalstatus());
                        hyzk_ete.setRightText(TextUtils.isEmpty(result.getHyzt()) ? "暂无信息" : result.getHyzt());
                        csrq_ete.setRightText(TextUtils.isEmpty(result.getBirthday()) ? "暂无信息" : result.getBirthday());
                        zjlx_ete.setRightText(TextUtils.isEmpty(result.getIdtype()) ? "暂无信息" : result.getIdtype());
                        zjhm_ete.setRightText(TextUtils.isEmpty(result.getIdcard() ) ? "暂无信息" : result.getIdcard());
                        hkxz_ete.setRightText(TextUtils.isEmpty(result.getHukoutype()) ? "暂无信息" : result.getHukoutype());
                        hkszd_ete.setRightText(TextUtils.isEmpty(result.getHuji()) ? "暂无信息" : result.getHuji());
                        // The phone and email rows show an empty string rather than the
                        // placeholder, which matches the blank-or-value baseline that saveData
                        // compares them against, so an untouched empty row counts as unchanged.
                        lxdh_ete.setRightText(TextUtils.isEmpty(result.getCellphone()) ? "": result.getCellphone());
                        jtdz_ete.setRightText(TextUtils.isEmpty(result.getFamilyadd()) ? "": result.getFamilyadd());
                        dzyx_ete.setRightText(TextUtils.isEmpty(result.getEmail()) ? "": result.getEmail());
                        qq_ete.setRightText(TextUtils.isEmpty(result.getQqh()) ? "" :result.getQqh());
                        wx_ete.setRightText(TextUtils.isEmpty(result.getWxh())? "": result.getWxh());
                    }
                }
            }
        }

        ;
    };

    /**
     * Handles the saveData reply. For what 1, code "200" calls MyUtils.tipLogin, "1" reports a
     * failed save and any other code reports success; what 3 shows the network error toast. result
     * is not refreshed here, so a later save still compares against the values fetched earlier.
     */
    Handler saveDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean bean = (PostBean) msg.obj;
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        }  else if ("1".equals(bean.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_save)).show();
                        } else {
                            Toast.makeText(mContext.getResources().getString(R.string.save_success)).show();
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                default:
                    break;
            }

        }

        ;
    };

    /**
     * Handles the upload reply and dismisses mWaitDialog first for every message; code "1" and
     * what 3 report failure, and any other code counts as success.
     */
    Handler uploadHeadPhotoHandler = new Handler() {
        public void handleMessage(Message msg) {
            mWaitDialog.dismiss();
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        NoticeBeanResult result = (NoticeBeanResult) msg.obj;
                        if ("1".equals(result.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.upload_failed)).show();
                        } else {
                            // Same URL form that initView builds when no stored head photo exists,
                            // so the cache entries below use that key.
                            String url = URLUtils.getPicUrl + "&token="
                                    + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id="
                                    + Preferences.getZhxyXgh();

                            // Puts the uploaded bitmap into the memory and disk caches under that
                            // key; a disk write failure is only printed, and the memory entry
                            // stays.
                            ImageLoader.getInstance().getMemoryCache().put(
                                    url, croppedImage);
                            try {
                                ImageLoader.getInstance()
                                        .getDiskCache().save(url, croppedImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The memory cache now owns the bitmap, so it is not recycled here.
                            croppedImage = null;
                            // Uses getHeadImageOptionsNoCache, unlike the getHeadImageOptions used
                            // in initView.
                            ImageLoader.getInstance().displayImage(url,
                                    roundiv_me_change,
                                    MyUtils.getHeadImageOptionsNoCache(),
                                    MyUtils.getImageListener());
                        }

                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.upload_failed)).show();
                default:
                    break;
            }

        }

        ;
    };

    /**
     * initView sets up the views and click handlers, then getData starts the fetch whose reply
     * fills the rows.
     */
    @Override
    public void baseSetContentView(Bundle savedInstanceState){
        initView();
        getData();
    }

    private void initView() {
        setTextView("个人信息");
        String url = "";
        // A stored head photo URL takes priority; otherwise the URL is built from the token and
        // Preferences.getZhxyXgh, the same form the upload handler caches under.
        if (!"".equals(Preferences.getZhxyHeadPhoto(mContext))) {
            url = Preferences.getZhxyHeadPhoto(mContext);
        } else {
            url = URLUtils.getPicUrl + "&token="
                    + Preferences.getZhxyToken() + "&table_name=zhxy_sys_user_photo&pk_name=xgh&tp_name=gxtx&id="
                    + Preferences.getZhxyXgh();
        }

        ImageLoader.getInstance().displayImage(url, roundiv_me_change,
                MyUtils.getHeadImageOptions(), MyUtils.getImageListener());
        roundiv_me_change.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onActivityResult reacts only to request code 4, and MAX_COUNT 1 matches its
                // reading of just the first picked item.
                startActivityForResult(
                        new Intent(mContext, SelectPicActivity.class).putExtra(
                                "MAX_COUNT", 1), 4);
            }
        });
        // The twelve rows from xm_ete through hkszd_ete are read-only for every user; only the
        // five contact rows below depend on the package type.
        xm_ete.setRightEnable(false);
        xb_ete.setRightEnable(false);
        gj_ete.setRightEnable(false);
        mz_ete.setRightEnable(false);
        jg_ete.setRightEnable(false);
        zzmm_ete.setRightEnable(false);
        hyzk_ete.setRightEnable(false);
        csrq_ete.setRightEnable(false);
        zjlx_ete.setRightEnable(false);
        zjhm_ete.setRightEnable(false);
        hkxz_ete.setRightEnable(false);
        hkszd_ete.setRightEnable(false);
        // At 20 or above the Save button in the title bar is shown and the contact rows stay
        // editable; below 20 those rows are disabled too, and no save path is wired.
        if (MyUtils.getPackageType(mContext) >= 20) {
            //老师可以修改
            titlebarTextRight.setVisibility(View.VISIBLE);
            titlebarTextRight.setText("保存");
            titlebarTextRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        } else {
            lxdh_ete.setRightEnable(false);
            jtdz_ete.setRightEnable(false);
            dzyx_ete.setRightEnable(false);
            qq_ete.setRightEnable(false);
            wx_ete.setRightEnable(false);
        }
    }

    /**
     * Without a network only a toast is shown and no loading indicator appears; otherwise the
     * reply is parsed as PersonInfoResult by class name and delivered to getDataHandler.
     */
    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            displayLoading();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("m", "zhxyGrfwSzda/interfacegetXsSzda?");
            params.put("token", Preferences.getZhxyToken(mContext));

            UIHelper.getBeanList(params, getDataHandler,
                    "com.green.weclass.mvc.student.bean.PersonInfoResult");
        } else {
            Toast.makeText(mContext
                    .getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Reachable only from the title bar Save button. Phone and email are validated only when they
     * differ from the fetched values, and jtdz_ete, qq_ete and wx_ete are compared only while
     * nothing else has changed.
     */
    private void saveData() {
        boolean isChange = false;
        if (result == null) {
            getData();
            return;
        }

        // If the fetched phone is empty, the row showed "" and the baseline is "" as well, so
        // typing any text forces the Validator.isMobile check; a rejected value returns before
        // anything is sent.
        if (!lxdh_ete.getRightText().toString().equals(TextUtils.isEmpty(result.getCellphone()) ? "" : result.getCellphone())) {
            if (!Validator.isMobile(lxdh_ete.getRightText().toString())) {
                Toast.makeText("请输入正确的联系电话").show();
                return;
            }
            isChange = true;
        }
        if (!dzyx_ete.getRightText().toString().equals(TextUtils.isEmpty(result.getEmail()) ? "" : result.getEmail())) {
            if (!Validator.isEmail(dzyx_ete.getRightText().toString())) {
                Toast.makeText("请输入正确的电子邮箱").show();
                return;
            }
            isChange = true;
        }
        // Once isChange is true these three checks are skipped, because one change is enough to
        // send all five fields.
        if (!isChange) {
            if (!jtdz_ete.getRightText().toString().equals(result.getFamilyadd())) {
                isChange = true;
            }
        }
        if (!isChange) {
            if (!qq_ete.getRightText().toString().equals(result.getQqh())) {
                isChange = true;
            }
        }
        if (!isChange) {
            if (!wx_ete.getRightText().toString().equals(result.getWxh())) {
                isChange = true;
            }
        }
        if (!isChange) {
            Toast.makeText("请编辑信息后再进行此操作").show();
        } else if (NetworkUtil.isNetworkAvailable(mContext)) {
            displayLoading();
            HashMap<String, String> params = new HashMap<String, String>();
            // The token goes out both inside the m value and as its own parameter; all five
            // contact fields are sent trimmed, whether or not each one changed.
            params.put("m", "login/interfaceUpdateGrxx?token="
                    + Preferences.getZhxyToken(mContext));
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("lxdh", lxdh_ete.getRightText().toString().trim());
            params.put("jtzz", jtdz_ete.getRightText().toString().trim());
            params.put("email", dzyx_ete.getRightText().toString().trim());
            params.put("qqh", qq_ete.getRightText().toString().trim());
            params.put("wxh", wx_ete.getRightText().toString().trim());
            params.put("post", "post");
            UIHelper.getBeanList(params, saveDataHandler,
                    "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext
                    .getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Scales the picked file off the main thread through ImageFactory.ratio with 100 and 100,
     * storing the bitmap in croppedImage as well as returning it. onPostExecute then runs on the
     * main thread and starts the upload, which reads the field rather than the returned bitmap.
     */
    class CroppeImage extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            croppedImage = ImageFactory.ratio(params[0], 100, 100);
            return croppedImage;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // 上传头像
            uploadHeadPhoto();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择照片页
        if (requestCode == 4 && Activity.RESULT_OK == resultCode) {
            // Reads the FileItem list stored under "LIST" and uses only its first path; the dialog
            // shown here stays up until uploadHeadPhoto or its handler dismisses it.
            Bundle bundle = data.getExtras();
            @SuppressWarnings("unchecked")
            List<FileItem> list = (List<FileItem>) bundle.getSerializable("LIST");
            String path = list.get(0).getPath();
            mWaitDialog = new WaitDialog(mContext);
            mWaitDialog.setMessage(mContext
                    .getText(R.string.sctx_wait_dialog_title));
            mWaitDialog.show();
            new CroppeImage().execute(new String[]{path});
        }
    }

    /**
     * Sends croppedImage as Base64 under headPhoto, so it must run after CroppeImage has set that
     * field. Without a network it dismisses the wait dialog itself, because no handler message
     * will arrive.
     */
    public void uploadHeadPhoto() {
        HashMap<String, String> params = new HashMap<>();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            params.put("m", "zhxyGrkjGrxx/interfaceSaveGxtx?");
            params.put("headPhoto", MyUtils.bitmapToBase64(croppedImage));
            params.put("token", Preferences.getZhxyToken(mContext));
            params.put("post", "post");
            UIHelper.getBeanList(params, uploadHeadPhotoHandler,
                "com.green.weclass.mvc.student.bean.NoticeBeanResult");
        } else {
            mWaitDialog.dismiss();
            Toast.makeText(mContext
                    .getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A TokenFailure value of "2" triggers one refetch when the screen resumes; resetting it
        // to "0" first keeps later resumes from fetching again.
        if ("2".equals(Preferences.getSharedPreferences(mContext, "TokenFailure"))) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles a cropped bitmap that was never handed to the cache, then drops pending
        // messages so no handler touches views after destruction.
        recycleBitmap();
        getDataHandler.removeCallbacksAndMessages(null);
        saveDataHandler.removeCallbacksAndMessages(null);
        uploadHeadPhotoHandler.removeCallbacksAndMessages(null);
    }

    private void recycleBitmap() {
        if (croppedImage != null && !croppedImage.isRecycled()) {
            croppedImage.recycle();
        }
    }

}
