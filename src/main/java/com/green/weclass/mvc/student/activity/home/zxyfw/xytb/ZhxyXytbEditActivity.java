/*
 * Shows a form for one listing record in one of three modes chosen by the TYPE extra: "0" starts
 * an empty add form, "1" fills the fields from the BEAN extra for editing, and any other value
 * shows the same fields read-only. The submit button validates the fields and posts them, with an
 * optional Base64 picture, through UIHelper.getBeanList. submitDataHandler then receives the reply
 * on the main thread. The single picture comes back from SelectPicActivity in onActivityResult and
 * is scaled in a background task into croppedImage, which submitData later reads.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xytb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.LostPicAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.ZhxyXytbBean;
import com.green.weclass.mvc.student.bean.ZhxyXytbBeanResult;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.cusView.ExpandTvSp;
import com.green.weclass.other.utils.ImageFactory;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.SnackbarMaker;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhxyXytbEditActivity extends BaseActivity {

    @BindView(R.id.wpmc_ete)
    ExpandTvEt wpmc_ete;
    @BindView(R.id.wpjg_ete)
    ExpandTvEt wpjg_ete;
    @BindView(R.id.lxdh_ete)
    ExpandTvEt lxdh_ete;
    @BindView(R.id.fbfw_ets)
    ExpandTvSp fbfw_ets;
    @BindView(R.id.zt_ets)
    ExpandTvSp zt_ets;
    @BindView(R.id.wpms_edt)
    EditText wpms_edt;
    @BindView(R.id.tp_rv)
    RecyclerView tp_rv;

    /**
     * Picture slots shown by the grid adapter. It always holds one entry: the "add" placeholder in
     * add mode or the record id otherwise, and a picked file path replaces it.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Options for fbfw_ets; a saved fbfw value is parsed as a position in this list.
     */
    private List<String> fbfws = new ArrayList<>();
    /**
     * Options for zt_ets; a saved zt value is parsed as a position in this list.
     */
    private List<String> zts = new ArrayList<>();
    private String type;
    private ZhxyXytbBean mBean;
    private LostPicAdapter mAdapter;
    /**
     * Scaled picture from the last pick, written by CroppeImage on a background thread. While it
     * is null, no tp field is submitted.
     */
    private Bitmap croppedImage;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // BEAN is dereferenced without a null check in every mode except "0", so callers must pass
        // it there.
        mBean = (ZhxyXytbBean) getIntent().getSerializableExtra("BEAN");
        type = getIntent().getStringExtra("TYPE");
        setTextView(getIntent().getStringExtra("TITLE"));
        titlebarTextRight.setText(getString(R.string.submit));
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData(v);
            }
        });

        fbfws.add("老师");
        fbfws.add("学生");
        fbfws.add("全体师生");
        fbfw_ets.setSelectOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        zts.add("上架");
        zts.add("下架");
        zts.add("已售");
        zt_ets.setSelectOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Mode switch: "0" shows the submit button and adds the "add" placeholder, "1" shows it
        // and pre-fills the fields, and the last branch pre-fills them and disables every input.
        if ("0".equals(type)) {
            titlebarTextRight.setVisibility(View.VISIBLE);
            datas.add("add");
            fbfw_ets.setSpinner(fbfws,0);
            zt_ets.setSpinner(zts,0);
        } else if ("1".equals(type)) {
            titlebarTextRight.setVisibility(View.VISIBLE);
            wpmc_ete.setRightText(mBean.getWpmc());
            wpjg_ete.setRightText(mBean.getWpjg() + "");
            lxdh_ete.setRightText(mBean.getLxdh());
            wpms_edt.setText(mBean.getWpms());
            // Non-numeric text falls back to position 0. For example, " 2" trims to 2 and selects
            // the third option.
            int fbfw = 0;
            try {
                fbfw = Integer.parseInt(mBean.getFbfw().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            fbfw_ets.setSpinner(fbfws, fbfw);
            int zt = 0;
            try {
                zt = Integer.parseInt(mBean.getZt().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            zt_ets.setSpinner(zts, zt);

            datas.add(mBean.getId());
        } else {
            // Read-only branch: the price gets a unit suffix appended, which is only safe because
            // the field can no longer be edited or submitted from here.
            wpmc_ete.setRightText(mBean.getWpmc());
            wpmc_ete.setRightEnable(false);
            wpjg_ete.setRightText(mBean.getWpjg() + "  元");
            wpjg_ete.setRightEnable(false);
            lxdh_ete.setRightText(mBean.getLxdh());
            lxdh_ete.setRightEnable(false);
            wpms_edt.setText(mBean.getWpms());
            wpms_edt.setEnabled(false);
            int fbfw = 0;
            try {
                fbfw = Integer.parseInt(mBean.getFbfw().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            fbfw_ets.setSpinner(fbfws, fbfw);
            fbfw_ets.setmRightEnabled(false);
            int zt = 0;
            try {
                zt = Integer.parseInt(mBean.getZt().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            zt_ets.setSpinner(zts, zt);
            zt_ets.setmRightEnabled(false);
            datas.add(mBean.getId());
        }

        // Three-column grid for the picture slots.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        tp_rv.setLayoutManager(manager);
        mAdapter = new LostPicAdapter(datas, mContext, 1, 1);
        tp_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (!"0".equals(type) && !"1".equals(type)) {//非添加和修改为预览
                    MyUtils.FDTPS.clear();
                    // Every non-empty slot gets the same URL built from the record id, so the
                    // preview list has one entry per slot that holds a picture.
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        FileItem item = new FileItem();
                        if (!TextUtils.isEmpty(mAdapter.getItem(i))) {//真正有图片
                            item.setPath(URLUtils.getPicUrl + "&token=" + Preferences.getZhxyToken()
                                    + "&table_name=ZHXY_ZXFW_XYTB&pk_name=id&tp_name=tp&id=" + mBean.getId());
                            MyUtils.FDTPS.add(item);
                        }
                    }
                    Intent intent = new Intent(mContext, PreviewPicActivity.class);
                    Bundle extras = new Bundle();
                    extras.putInt("POSITION", pos);
                    intent.putExtras(extras);
                    startActivity(intent);
                } else {
                    // In add and edit modes a tap opens the picker, limited to one picture;
                    // request code 4 is matched in onActivityResult.
                    Intent intent = new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1);
                    startActivityForResult(intent, 4);
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first failure with a snackbar, so only
     * one message shows at a time.
     */
    private void submitData(View v) {
        String wpmc = wpmc_ete.getRightText().toString().trim();
        if (TextUtils.isEmpty(wpmc)) {
            SnackbarMaker.make(v, getString(R.string.input_cgwpmc), SnackbarMaker.LEVEL_2).show();
            return;
        }
        String wpjg = wpjg_ete.getRightText().toString().trim();
        if (TextUtils.isEmpty(wpjg)) {
            SnackbarMaker.make(v, getString(R.string.input_second_hand_price), SnackbarMaker.LEVEL_2).show();
            return;
        }
        String lxdh = lxdh_ete.getRightText().toString().trim();
        if (TextUtils.isEmpty(lxdh)) {
            SnackbarMaker.make(v, getString(R.string.input_grxx_lxdh), SnackbarMaker.LEVEL_2).show();
            return;
        }
        // A right tag of 0 is treated as an invalid choice and blocks the submit, for both
        // selectors.
        if (fbfw_ets.getRightTag() == 0) {
            SnackbarMaker.make(v, getString(R.string.input_xytb_fbfw2), SnackbarMaker.LEVEL_2).show();
            return;
        }
        if (zt_ets.getRightTag() == 0) {
            SnackbarMaker.make(v, getString(R.string.input_xytb_zt2), SnackbarMaker.LEVEL_2).show();
            return;
        }

        // Loading is shown before the network check, so the offline branch has to hide it again.
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap params = new HashMap<>();
            params.put("m", "zhxyZxfw/interfaceXytb?");
            params.put("token", Preferences.getZhxyToken(mContext));

            // Add requests are sent without an id; edit and other modes send the record's id.
            if (!"0".equals(type)) {
                params.put("id", mBean.getId());
            }

            params.put("wpmc", wpmc);
            params.put("wpjg", wpjg);
            params.put("lxdh", lxdh);
            params.put("wpms", wpms_edt.getText().toString().trim());
            params.put("fbfw", fbfw_ets.getRightTag() + "");
            params.put("zt", zt_ets.getRightTag() + "");
            params.put("post", "post");
            // The picture is sent only after a pick has finished scaling; otherwise the request
            // carries no tp.
            if (croppedImage != null) {
                params.put("tp", MyUtils.bitmapToBase64(croppedImage));
            }

            // The reply is delivered to submitDataHandler, which casts msg.obj to the class named
            // here.
            UIHelper.getBeanList(params, submitDataHandler, "com.green.weclass.mvc.student.bean.ZhxyXytbBeanResult");
        } else {
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * Created in a field initializer on the main thread, so its messages run there. A what of 1
     * means a reply arrived; any other value is shown as a submit error.
     */
    Handler submitDataHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what != 1) {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            } else if (msg.obj != null) {
                ZhxyXytbBeanResult json = (ZhxyXytbBeanResult) msg.obj;
                // Code "200" leads to the login prompt and "1" to a failure toast. Any other code
                // counts as success, which sets RESULT_OK and closes this screen. A null reply
                // only hides the loading view.
                if ("200".equals(json.getCode())) {
                    MyUtils.tipLogin(mContext);
                } else if ("1".equals(json.getCode())) {
                    Toast.makeText(mContext.getResources().getString(R.string.failed_to_submit)).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.submit_successfully), Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    mAppManager.removeActivity();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first returned file is used, matching the MAX_COUNT of 1 passed to the picker.
        if (requestCode == 4 && RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            List<FileItem> list = (List<FileItem>) bundle.getSerializable("LIST");
            String string = list.get(0).getPath();
            if (!TextUtils.isEmpty(string)) {
                // Scaling runs in the background while the slot shows the path at once. A submit
                // before the task ends sends the previous croppedImage, or none.
                new CroppeImage().execute(string);
                // Clearing and then inserting at the new count, which is 0, keeps exactly one
                // slot.
                mAdapter.removeAll();
                mAdapter.insert(string, mAdapter.getItemCount());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores its result in croppedImage directly from doInBackground. onPostExecute adds nothing
     * to the base call, so nothing is notified when scaling ends.
     */
    class CroppeImage extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            croppedImage = ImageFactory.ratio(strings[0], 100f, 100f);
            return croppedImage;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xytb_edit;
    }
}
