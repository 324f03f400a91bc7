/*
 * Drives one screen that views, edits or creates a record made of two text fields, one optional
 * attachment, a list of grjh rows and a thread of replies. The Intent's TYPE picks the mode: "2"
 * is read-only, "1" edits an existing bean and any other value creates a new record under a
 * locally generated id. Each server call puts a parameter map through UIHelper, and the result
 * comes back on one of the Handler fields, which then updates the lists or ends the activity.
 * Saving is a chain: field validation, then the text save, then an attachment upload only when
 * files are pending, then finishing with RESULT_OK.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.fsrj;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.activity.me.SelectPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.FileItem;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.mvc.student.bean.ZhxyFsrjBean;
import com.green.weclass.mvc.student.bean.ZhxyFsrjGrjhBean;
import com.green.weclass.mvc.student.bean.ZhxyFsrjGrjhBeanResult;
import com.green.weclass.mvc.student.bean.ZhxyFsrjHfBean;
import com.green.weclass.mvc.student.bean.ZhxyFsrjHfBeanResult;
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PermissionUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.ipaulpro.afilechooser.FileChooserActivityTwo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * rjid is the key that ties everything together, and it is set in baseSetContentView. The plan-row
 * queries, the reply query, the save request and the child plan-row screen all use it.
 */
public class ZhxyFsrjEditActivity extends BaseActivity {
    /**
     * Read from the "BEAN" extra. Only the view and edit branches and the edit case of
     * saveDataHandler read it, so the create path never touches it.
     */
    ZhxyFsrjBean mBean;//反思日记的javabean
    /**
     * The same list instance backs mGrjhAdapter, so setGrjh clears and refills it in place.
     * Outside view mode its last element is always a sentinel row with isAdd() true.
     */
    List<ZhxyFsrjGrjhBean> grjhList = new ArrayList<>();
    /**
     * The reply adapter holds this instance. getPostDataHandler replaces its contents with
     * clear/addAll rather than assigning a new list, which keeps the adapter bound to the data it
     * shows.
     */
    private List<ZhxyFsrjHfBean> mFsrjlist = new ArrayList<>();
    /**
     * Mode string from the Intent: "2" means view only, "1" means edit, and anything else,
     * including null, takes the create path.
     */
    String type;
    /**
     * Only the values "1" and "2" show the reply bar and let reply rows be picked as reply
     * targets.
     */
    private String jsjs;
    @BindView(R.id.byysgy_et)
    EditText byysgy_et;
    @BindView(R.id.fsrj_et)
    EditText fsrj_et;
    @BindView(R.id.grjh_rv)
    RecyclerView grjh_rv;
    @BindView(R.id.fj_rv)
    RecyclerView fj_rv;
    @BindView(R.id.fsrj_hf_rv)
    RecyclerView fsrj_hf_rv;
    @BindView(R.id.fsrjhf_ll)
    LinearLayout fsrjhf_ll;

    @BindView(R.id.et_reply)
    EditText et_reply;
    @BindView(R.id.btn_reply)
    Button btn_reply;
    @BindView(R.id.llayout_reply)
    LinearLayout llayout_reply;

    /**
     * Rebuilt by every setGrjh call, so getGrjhAdapter always wraps the current grjhList.
     */
    private BaseRecyclerAdapter mGrjhAdapter;//个人计划表的adapter
    private BaseRecyclerAdapter mFsrjHfAdapter;//反思日记回复的记录
    /**
     * Stays null until a server-hosted attachment is clicked in view mode.
     * onRequestPermissionsResult checks for null before forwarding to it.
     */
    private DownLoadUtils mDownLoadUtils;
    /**
     * In view and edit modes this is the bean's id. In create mode it is a fresh UUID, so plan
     * rows can be attached through the child screen before the record itself is saved.
     */
    private String rjid; //id，已日志的id，没有id就用uuid生成，后面保存用这个就可以了
    /**
     * Built by initGrjh, attached in onResume and detached in onPause. Every branch of
     * baseSetContentView calls initGrjh, so the field is set before those lifecycle calls use it.
     */
    private RecyclerTouchListener onTouchListener;//向左滑动时出现修改/删除按钮

    /**
     * Starts equal to rjid, which replies to the record itself. Tapping a reply row switches it to
     * that row's postid, and a successful reply resets it to rjid.
     */
    private String hfId;//要回复的id



    /**
     * Created in all three branches of baseSetContentView, after the mode-specific mFiles entry
     * has been prepared.
     */
    private FileSelectUtils mFileSelectUtils;//附件处理的工具类
    // activity返回标记
    private static final int RETURN_CODE_FOR_PIC = 4;
    /**
     * The detail and add flows use this code and the swipe edit flow uses
     * RETURN_CODE_FOR_GRJH_ADD. onActivityResult handles both the same way, by reloading the plan
     * rows.
     */
    private static final int RETURN_CODE_FOR_GRJH = 5;
    private static final int RETURN_CODE_FOR_GRJH_ADD = 3;
    // 文件选择返回标记
    private static final int RETURN_CODE_FOR_FILE = 278;

    // 动态权限申请标记
    private int flag = -1;
    /**
     * Holds at most the single mFjBean entry that baseSetContentView adds before handing the list
     * to FileSelectUtils.initView.
     */
    private List<FileSelectBean> mFiles = new ArrayList<>();
    /**
     * A single shared bean describing the existing attachment, or the upload placeholder (file
     * type 3 with the upload icon) when there is nothing to show.
     */
    private FileSelectBean mFjBean = new FileSelectBean();
    /**
     * FileSelectUtils calls back into this listener. In view mode a click opens or previews the
     * attachment. In any other mode a click opens the picture/file picker dialog instead.
     */
    private FileSelectUtils.FileOnListener fileOnListener = new FileSelectUtils.FileOnListener() {
        @Override
        public void addFileture() {
            selectFile();
        }

        @Override
        public void clickFileture(FileSelectBean bean) {//如果有附件，点击附件时，可以预览捏
            if ("2".equals(type)) {
                if (!TextUtils.isEmpty(bean.getFileUrl())) {//文件在服务器
                    // A server-side file goes through DownLoadUtils.downOrOpen. A local file, one
                    // with no URL, is opened only if its path still exists on disk.
                    mDownLoadUtils = new DownLoadUtils(ZhxyFsrjEditActivity.this, bean.getFileUrl(), null, bean.getFileName(), null, 0);
                    //sd卡没有文件才需要去下载或者打开，有了文件就直接打开sd的文件
                    mDownLoadUtils.downOrOpen();
                } else {
                    File file = new File(bean.getFileLocation());
                    if (file.exists()) {
                        mContext.startActivity(MyUtils.openFile(mContext, file));
                    }
                }
            } else {//如果可以编辑了，就弹窗选择
                selectFile();
            }

        }

        @Override
        public void clickPicture(int position) {//如果是图片附件，点击要预览才行
            if ("2".equals(type)) {
                // Only the index is passed in the bundle. No file list goes with it.
                Intent intent = new Intent(mContext, PreviewPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("POSITION", position);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {//如果可以编辑了，就弹窗选择
                selectFile();
            }
        }
    };
    /**
     * 获取个人计划表的handler
     */
    Handler getGrjhDataHandler = new Handler() {
        // msg.what == 1 with a non-null obj is the only success path. A failed result shows the
        // server's message, a null obj shows a server error, and any other what shows a submit
        // error. Each failure hides the loading indicator.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyFsrjGrjhBeanResult result = (ZhxyFsrjGrjhBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        // Passing 1 makes setGrjh keep the fetched rows. In view mode that call
                        // also goes on to load the replies.
                        setGrjh(result.getRows(), 1);
                    } else {
                        hideLoading();
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                hideLoading();
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    /**
     * Fills the reply list for rjid. It is reached from setGrjh in view mode and after a
     * successful reply.
     */
    Handler getPostDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxyFsrjHfBeanResult result = (ZhxyFsrjHfBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        mFsrjlist.clear();
                        List<ZhxyFsrjHfBean> rows = result.getRows();
                        mFsrjlist.addAll(rows);

                        mFsrjHfAdapter.notifyDataSetChanged();

                    } else {
                        hideLoading();
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                hideLoading();
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };
    /**
     * Hides the loading indicator first, because deleteData shows it unconditionally. On success
     * it reloads the plan rows from the server, so the list matches the server after the earlier
     * local removeItem.
     */
    Handler deleteDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        Toast.makeText(result.getMsg()).show();
                        getGrjh();

                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    /**
     * 回复帖子
     */
    Handler reply_handler = new Handler() {
        // Status codes in PostBean: "200" sends the user to MyUtils.tipLogin, "1" is a failure,
        // and any other code counts as success. what == 3 reports a network error. Other what
        // values, and a null obj, do nothing.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        PostBean bean = (PostBean) msg.obj;
                        if ("200".equals(bean.getCode())) {
                            MyUtils.tipLogin(mContext);
                        } else if ("1".equals(bean.getCode())) {
                            Toast.makeText(mContext.getResources().getString(R.string.failed_to_caozuo)).show();
                        } else {
                            et_reply.getText().clear();
                            // After success the input is cleared and the hint reset, so the next
                            // reply goes to the record itself once hfId is reset below.
                            et_reply.setHint("回复 ");
                            Toast.makeText(mContext.getResources().getString(R.string.success_to_caozuo)).show();
                            MyUtils.closeKeybord(et_reply, mContext);
                            //刷新帖子列表数据
                            hfId=rjid;
                            getPost();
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
    };


    /**
     * 反思日记保存的handler
     */
    Handler saveDataHandler = new Handler() {
        // Re-enables the save button first, whatever the outcome, since saveData disabled it to
        // block a second submit while the request was pending.
        public void handleMessage(Message msg) {
            titlebarTextRight.setClickable(true);
            if (msg.what == 1) {
                if (msg.obj != null) {
                    ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        //判定是否需要保存图片
                        mFileSelectUtils.getFileListO();
                        if (mFileSelectUtils.getUploadFiles().size() > 0) {
                            // In edit mode the upload goes under the existing bean's id. On
                            // create, it uses the id the server returns in result.getRows(). View
                            // mode never reaches this point, because its save button is hidden.
                            if ("1".equals(type)) {//这个情况是保存编辑结果
                                mFileSelectUtils.saveXgPic(mBean.getId(), savePichandler);
                            } else {
                                mFileSelectUtils.saveXgPic(result.getRows().getId(), savePichandler);
                            }

                        } else {
                            hideLoading();
                            Toast.makeText(result.getMsg()).show();
                            //退出
                            setResult(Activity.RESULT_OK);
                            mAppManager.removeActivity();
                        }

                    } else {
                        hideLoading();
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    hideLoading();
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                hideLoading();
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };

    /**
     * Last step of the save chain after pictures are uploaded. Only a successful PostBean finishes
     * the activity with RESULT_OK. A failure leaves the screen open so the user can retry.
     */
    Handler savePichandler = new Handler() {
        public void handleMessage(Message msg) {
            hideLoading();
            if (msg.what == 1) {
                if (msg.obj != null) {
                    PostBean result = (PostBean) msg.obj;
                    if (result.isSuccess()) {
                        Toast.makeText("保存成功").show();
                        setResult(Activity.RESULT_OK);
                        mAppManager.removeActivity();
                    } else {
                        Toast.makeText(result.getMsg()).show();
                    }
                } else {
                    Toast.makeText(getString(R.string.server_error)).show();
                }
            } else {
                Toast.makeText(getString(R.string.submitdata_error)).show();
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.zhxy_fsrj_edit_layout;
    }

    /**
     * Reads the mode extras, sets the title, then fills the views according to TYPE. After that it
     * wires up the reply list, the reply button and the emoji filter, which are common to all
     * modes.
     */
    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // TITLE is shown as is. The right-hand title text is set to "保存" and triggers validation
        // through isNoNull.
        mBean = (ZhxyFsrjBean) getIntent().getSerializableExtra("BEAN");
        type = getIntent().getStringExtra("TYPE");
        jsjs=getIntent().getStringExtra("JSJS");
        String title = getIntent().getStringExtra("TITLE");//标题
        setTextView(title);
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setText("保存");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//保存
                isNoNull();
            }
        });
        // View mode hides the save button, disables both text fields and starts the chain of
        // loads: plan rows first, then replies.
        if ("2".equals(type)) {//查看
            rjid = mBean.getId();
            hfId=rjid;
            titlebarTextRight.setVisibility(View.GONE);
            byysgy_et.setEnabled(false);
            fsrj_et.setEnabled(false);
            byysgy_et.setHint("");
            byysgy_et.setText(mBean.getBygy());
            fsrj_et.setHint("");
            fsrj_et.setText(mBean.getFsrj());
            // The reply bar is made visible only for these two JSJS values.
            if ("2".equals(jsjs)||"1".equals(jsjs)){
                llayout_reply.setVisibility(View.VISIBLE);
            }

            // The attachment kind comes from a substring test on the name. "photo.jpg" contains
            // "jpg", so it becomes type 0, an image with its URL. "notes.pdf" matches none of the
            // three, so it becomes type 4 with an icon chosen by MyUtils.getFilePic. An empty name
            // adds nothing in view mode.
            if (!TextUtils.isEmpty(mBean.getFjmc())) {
                if (!mBean.getFjmc().contains("png") && !mBean.getFjmc().contains("jpg") && !mBean.getFjmc().contains("jpeg")) {
                    mFjBean.setFileType(4);
                    mFjBean.setFileUrl(mBean.getFjxx());
                    mFjBean.setFileIcon(MyUtils.getFilePic(mContext, mBean.getFjxx()));
                } else {
                    mFjBean.setFileType(0);
                    mFjBean.setFileUrl(mBean.getFjxx());
                }
                mFiles.add(mFjBean);
            }

            mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
            // Available width is the screen width minus a 24dp margin. It is passed to initView
            // together with the count 4 and the prepared list.
            int width = MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp);
            mFileSelectUtils.initView(false, width, 4, mFiles);
            //初始化个人计划表列表，并可以滑动
            initGrjh();
            getGrjh();
        } else if ("1".equals(type)) {//编辑
            rjid = mBean.getId();
            hfId=rjid;

            byysgy_et.setHint("");
            byysgy_et.setText(mBean.getBygy());
            fsrj_et.setHint("");
            fsrj_et.setText(mBean.getFsrj());
            initGrjh();
            getGrjh();
            if (!TextUtils.isEmpty(mBean.getFjmc())) {
                if (!mBean.getFjmc().contains("png") && !mBean.getFjmc().contains("jpg") && !mBean.getFjmc().contains("jpeg")) {
                    mFjBean.setFileType(4);
                    mFjBean.setFileUrl(mBean.getFjxx());
                    mFjBean.setFileIcon(MyUtils.getFilePic(mContext, mBean.getFjxx()));
                } else {
                    mFjBean.setFileType(0);
                    mFjBean.setFileUrl(mBean.getFjxx());
                }

                mFiles.add(mFjBean);
            } else {
                mFjBean.setFileType(3);
                mFjBean.setFileResId(R.drawable.icon_upload_img);
                mFiles.add(mFjBean);
            }
            mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
            int width = MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp);
            mFileSelectUtils.initView(false, width, 4, mFiles);
        } else {//新建
            fsrjhf_ll.setVisibility(View.GONE);
            // UUID.randomUUID() gives the 36-character form with four dashes. Removing them and
            // lowercasing leaves a 32-character string that serves as the new record's id.
            rjid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            //初始化个人计划表列表，并可以滑动
            initGrjh();
            // A new record has nothing on the server yet, so setGrjh(…, 0) shows only the add
            // sentinel without making a request.
            setGrjh(new ArrayList<ZhxyFsrjGrjhBean>(), 0);
            mFjBean.setFileType(3);
            mFjBean.setFileResId(R.drawable.icon_upload_img);
            mFiles.add(mFjBean);
            mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
            int width = MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp);
            mFileSelectUtils.initView(false, width, 4, mFiles);
        }
        // Sets the tag "fsrj" on FileSelectUtils after construction, in every mode.
        mFileSelectUtils.setFileType("fsrj");

        //回复反思日记帖子列表
        MyUtils.setRecyclerView(this.mContext, this.fsrj_hf_rv, 1);
        this.mFsrjHfAdapter = getFsrjHfAdapter();
        this.mFsrjHfAdapter.setShowFoot(false);
        this.fsrj_hf_rv.setAdapter(this.mFsrjHfAdapter);
        // The click listener is attached only for the same JSJS values that show the reply bar, so
        // other users cannot change the reply target.
        if ("2".equals(jsjs)||"1".equals(jsjs)) {
            mFsrjHfAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    ZhxyFsrjHfBean bean = (ZhxyFsrjHfBean) mFsrjHfAdapter.getItem(postion);
                    // From here on, a reply goes to this row's postid instead of rjid.
                    hfId = bean.getPostid();
                    et_reply.getText().clear();

                    et_reply.setFocusable(true);
                    et_reply.setFocusableInTouchMode(true);
                    et_reply.requestFocus();
                    MyUtils.openKeybord(et_reply, mContext);
                    // If the row was written by the current user, judged by comparing their stored
                    // real name with createname, the hint names the postname side. Otherwise it
                    // names the row's author.
                    if (Preferences.getZhxyRealName(mContext).equals(bean.getCreatename())) {
                        et_reply.setHint("回复 " + bean.getPostname() + "：");
                    } else {
                        et_reply.setHint("回复 " + bean.getCreatename() + "：");
                    }
                }
            });
        }
        btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed before the empty check, so a reply of only spaces is
                // rejected with the hf_no_null message.
                String text = et_reply.getText().toString().trim();
                if (!text.isEmpty()) {
                    reply(text);
                } else {
                    Toast.makeText(mContext.getResources().getString(R.string.hf_no_null)).show();
                }
            }
        });

        // The list is built with an anonymous ArrayList subclass whose instance initializer adds
        // the two record fields and the reply input.
        MyUtils.setNullEmoji(new ArrayList<EditText>(){{
            add(byysgy_et);
            add(fsrj_et);
            add(et_reply);
        }});

    }

    /**
     * 个人计划表的列表初始化
     */
    private void initGrjh() {
        //列表滑动删除事件实现
        onTouchListener = new RecyclerTouchListener((Activity) mContext, grjh_rv);
        // Swiping reveals left_tv and right_tv, and arrows_iv fades. Rows swipe between rowFG and
        // rowBG. Tapping arrows_iv opens the options directly, and it is excluded from ordinary
        // row clicks.
        onTouchListener.setSwipeOptionViews(R.id.left_tv, R.id.right_tv).setViewsToFade(R.id.arrows_iv).
                setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // right_tv deletes. The row is removed locally at once, and
                        // deleteDataHandler later reloads the list from the server.
                        if (viewID == R.id.right_tv) {

                            deleteData(((ZhxyFsrjGrjhBean) mGrjhAdapter.getItem(position)).getId());
                            mGrjhAdapter.removeItem(position);
                        } else if (viewID == R.id.left_tv) {//编辑内容
                            // Edit passes the row bean and rjid and waits for
                            // RETURN_CODE_FOR_GRJH_ADD. A RESULT_OK result reloads the rows.
                            startActivityForResult(new Intent(mContext, ZhxyFsrjGrjhAddActivity.class)
                                    .putExtra("BEAN", (ZhxyFsrjGrjhBean) mGrjhAdapter.getItem(position))
                                    .putExtra("TITLE", mContext.getString(R.string.grjhbj))
                                    .putExtra("ID",rjid),RETURN_CODE_FOR_GRJH_ADD
                            );
                        }
                    }
                }).setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {//查看详情内容
                // The sentinel row opens the child screen without a BEAN, to add a row. A real row
                // opens it with the bean for its details. Both carry rjid.
                if (((ZhxyFsrjGrjhBean) mGrjhAdapter.getItem(position)).isAdd()) {
                    startActivityForResult(new Intent(mContext, ZhxyFsrjGrjhAddActivity.class)
                            .putExtra("TITLE", mContext.getString(R.string.grjhxz))
                            .putExtra("ID",rjid),RETURN_CODE_FOR_GRJH
                    );
                } else {
                    startActivityForResult(new Intent(mContext, ZhxyFsrjGrjhAddActivity.class)
                            .putExtra("BEAN", (ZhxyFsrjGrjhBean) mGrjhAdapter.getItem(position))
                            .putExtra("TITLE", mContext.getString(R.string.grjhxq))
                            .putExtra("ID",rjid),RETURN_CODE_FOR_GRJH
                    );
                }
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {
                // Tapping the arrow opens the swipe options for that row, as if the user had
                // swiped.
                onTouchListener.openSwipeOptions(position);
            }
        })
                .setIndependentViews(R.id.arrows_iv)
                .setUnClickableRows(R.id.arrows_iv);
    }

    /**
     * 设置内容
     */
    private void setGrjh(List<ZhxyFsrjGrjhBean> list, int type) {
        // The parameter type shadows the field, so the view-mode check below has to use this.type.
        // A value of 1 keeps the fetched rows, and any other value shows just the add sentinel.
        grjhList.clear();
        if (type == 1) {
            grjhList.addAll(list);
            // In edit and create modes the sentinel row is appended after the real rows, so it is
            // always last. In view mode no sentinel is added, and the reply load starts here
            // instead.
            if(!"2".equals(this.type)){//类型是查看时，不需要添加条目
                ZhxyFsrjGrjhBean addBean = new ZhxyFsrjGrjhBean();
                addBean.setAdd(true);
                grjhList.add(addBean);
            }else{//查看的时候，查询反思日记的回复
                getPost();
            }
            // The RecyclerView setup and a new adapter are repeated on every call, which rebinds
            // the list after each reload.
            MyUtils.setRecyclerView(this.mContext, this.grjh_rv, 1);
            this.mGrjhAdapter = getGrjhAdapter();
            this.mGrjhAdapter.setShowFoot(false);
            this.grjh_rv.setAdapter(this.mGrjhAdapter);
        } else {
            // Create mode has no rows to show yet, so grjhList ends up holding only the sentinel.
            ZhxyFsrjGrjhBean addBean = new ZhxyFsrjGrjhBean();
            addBean.setAdd(true);
            grjhList.add(addBean);
            MyUtils.setRecyclerView(this.mContext, this.grjh_rv, 1);
            this.mGrjhAdapter = getGrjhAdapter();
            this.mGrjhAdapter.setShowFoot(false);
            this.grjh_rv.setAdapter(this.mGrjhAdapter);
        }
    }

    /**
     * Asks for the plan rows of rjid, with the token taken from the xg_token preference, which
     * defaults to an empty string. The result goes to getGrjhDataHandler.
     */
    private void getGrjh() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("m", "TFsrj/interfaceGetGrjh?");
        map.put("interfaceType", "glxg");
        map.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        map.put("rjid", rjid);
        UIHelper.getBeanListPost(map, getGrjhDataHandler, "com.green.weclass.mvc.student.bean.ZhxyFsrjGrjhBeanResult");
    }

    /**
     * The id sent is rjid, not hfId, so the whole reply thread for the record is loaded. The
     * result goes to getPostDataHandler.
     */
    private void getPost() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("m", "TFsrj/interfaceGetPostById?");
        map.put("interfaceType", "glxg");
        map.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        map.put("id", rjid);
        UIHelper.getBeanListPost(map, getPostDataHandler, "com.green.weclass.mvc.student.bean.ZhxyFsrjHfBeanResult");
    }

    /**
     * 删除数据
     */
    private void deleteData(String id) {
        // The loading indicator shown here is hidden by deleteDataHandler whatever the outcome.
        displayLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.clear();
        map.put("m", "TFsrj/interfaceDelGrjh?");
        map.put("interfaceType", "glxg");
        map.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        map.put("id", id);
        UIHelper.getBeanList(map, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }
    //回复反思日记
    private void reply(String posttitle) {
        // The network is checked before sending. Without a connection only a toast appears and
        // hfId stays as it was.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "TFsrj/interfaceFsrjAddPost?");
            map.put("interfaceType", "glxg");
            map.put("post", "post");
            map.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
            map.put("posttitle", posttitle);
            // hfId is either rjid or the postid of the tapped reply row. That choice decides
            // whether this is a top-level reply or a reply to a reply.
            map.put("id", hfId);
            UIHelper.getBeanList(map, reply_handler, "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    /**
     * 校验输入后保存
     */
    private void isNoNull(){
        // Both fields must be non-empty, and they are checked in order, so only the first missing
        // one is reported. Text of only spaces passes, because it is not trimmed here.
        if(TextUtils.isEmpty(byysgy_et.getText().toString())){
            Toast.makeText(getString(R.string.input_hn_byysgy)).show();
            return;
        }
        if(TextUtils.isEmpty(fsrj_et.getText().toString())){
            Toast.makeText(getString(R.string.input_hn_fsrj)).show();
            return;
        }
        saveData();
    }
    /**
     * 保存单条数据
     */
    private void saveData() {
        // The button is disabled along with showing the loading indicator. saveDataHandler turns
        // it back on when the response arrives.
        displayLoading();
        titlebarTextRight.setClickable(false);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("m", "TFsrj/interfaceFsrjAddJbsj?");
        map.put("interfaceType", "glxg");
        map.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
        map.put("post", "post");
        // The same key serves both create and edit. In create mode it is the locally generated
        // UUID that the plan rows were already saved under.
        map.put("id", rjid);
        map.put("bygy", byysgy_et.getText().toString());
        map.put("fsrj", fsrj_et.getText().toString());
        map.put("name", Preferences.getZhxyXgh(mContext));
        UIHelper.getBeanList(map, saveDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
    }


    private BaseRecyclerAdapter getGrjhAdapter() {
        return new BaseRecyclerAdapter<ZhxyFsrjGrjhBean>(grjhList, mContext) {
            @Override
            protected void onMyBindViewHolder(final MyViewHolder holder, int position) {

                // Each bind resets rowBG, the arrow and the zhxy_cg_ll tag to their hidden/0 state
                // before deciding, because recycled holders can keep state from a previous row.
                if (holder instanceof ItemViewHolder) {
                    final ZhxyFsrjGrjhBean bean = getItem(position);
                    ((ItemViewHolder) holder).rowBG.setVisibility(View.INVISIBLE);
                    ((ItemViewHolder) holder).zhxy_cg_ll.setTag(0);
                    ((ItemViewHolder) holder).arrows_iv.setVisibility(View.INVISIBLE);
                    // The sentinel shows only the add layout. A real row shows its two ExpandTvTv
                    // values, turns the swipe background and arrow visible, and sets the tag to 1.
                    if (bean.isAdd()) {
                        ((ItemViewHolder) holder).add_cg_ll.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).cg_ll.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).cg_view.setVisibility(View.GONE);
                    } else {
                        ((ItemViewHolder) holder).rowBG.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).arrows_iv.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).zhxy_cg_ll.setTag(1);
                        ((ItemViewHolder) holder).add_cg_ll.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).cg_ll.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).cg_view.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).grjh_etv.setRightText(bean.getGrjh());
                        ((ItemViewHolder) holder).wcqk_etv.setRightText(bean.getWcqk());
                    }
                    // View mode overrides the settings above so no row offers swipe options. It
                    // also hides the divider on the last row, which in view mode is a real row
                    // since no sentinel is added.
                    if ("2".equals(type)) {//查看时，不能出现滑动显示修改和删除的按钮
                        ((ItemViewHolder) holder).rowBG.setVisibility(View.INVISIBLE);
                        ((ItemViewHolder) holder).zhxy_cg_ll.setTag(0);
                        ((ItemViewHolder) holder).arrows_iv.setVisibility(View.INVISIBLE);
                        if (position == grjhList.size() - 1) {
                            ((ItemViewHolder) holder).cg_view.setVisibility(View.GONE);
                        }
                    }

                }

            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int i) {
                // The root is inflated without a parent, so explicit layout params are set to make
                // each row full width with wrapped height.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_fsrj_grjh_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                return new ItemViewHolder(view);
            }

            // Every holder is built with the adapter's mListener and mLongClickListener, and looks
            // up its views once here.
            class ItemViewHolder extends MyViewHolder {
                LinearLayout zhxy_cg_ll, rowBG;
                ImageView arrows_iv;
                ExpandTvTv grjh_etv, wcqk_etv;
                LinearLayout add_cg_ll, cg_ll;
                View cg_view;

                public ItemViewHolder(View arg0) {
                    super(arg0, mListener, mLongClickListener);
                    zhxy_cg_ll = (LinearLayout) arg0.findViewById(R.id.zhxy_cg_ll);
                    rowBG = (LinearLayout) arg0.findViewById(R.id.rowBG);
                    arrows_iv = (ImageView) arg0.findViewById(R.id.arrows_iv);
                    grjh_etv = (ExpandTvTv) arg0.findViewById(R.id.grjh_etv);
                    wcqk_etv = (ExpandTvTv) arg0.findViewById(R.id.wcqk_etv);
                    add_cg_ll = (LinearLayout) arg0.findViewById(R.id.add_cg_ll);
                    cg_ll = (LinearLayout) arg0.findViewById(R.id.cg_ll);
                    cg_view = arg0.findViewById(R.id.cg_view);

                }
            }
        };
    }

    /**
     * Each reply row shows an HTML label with the author in green. When a postname is present, the
     * label adds "回复" and the target name in red.
     */
    private BaseRecyclerAdapter getFsrjHfAdapter() {
        return new BaseRecyclerAdapter<ZhxyFsrjHfBean>(mFsrjlist, mContext) {

            @Override
            protected void onMyBindViewHolder(final MyViewHolder holder, int position) {

                if (holder instanceof ItemViewHolder) {
                    ZhxyFsrjHfBean bean = getItem(position);
                    // An empty postname means a top-level reply, so only the author and a colon
                    // are shown.
                    if (!TextUtils.isEmpty(bean.getPostname())) {
                        ((ItemViewHolder) holder).hf_etv.setLeftTextHtml("<font color='#01b068'>" + bean.getCreatename() + "</font>"
                                + "  回复  <font color='#ee6767'>" + bean.getPostname() + "</font>：");
                    } else {
                        ((ItemViewHolder) holder).hf_etv.setLeftTextHtml("<font color='#01b068'>" + bean.getCreatename() + "</font> ：");
                    }
                    ((ItemViewHolder) holder).hf_etv.setRightText(bean.getPost());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_of_zhxyfsrjhf_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                ExpandTvTv hf_etv;

                public ItemViewHolder(View arg0) {
                    super(arg0, mListener, mLongClickListener);
                    hf_etv = (ExpandTvTv) arg0.findViewById(R.id.hf_etv);
                }
            }
        };
    }

    /**
     * Shows a dialog with two choices. flag records which one was picked, so that the permission
     * callback can launch the matching picker later.
     */
    private void selectFile() {
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_addfile, null);
        view.findViewById(R.id.addPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android M and later, storage permission is requested first, and
                // mPermissionGrant launches SelectPicActivity once it is granted. On earlier
                // versions the picker starts straight away, limited to one image.
                flag = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 先进行权限申请
                    readExternalStorage();
                } else {
                    startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), RETURN_CODE_FOR_PIC);
                }

                builder.dismiss();
            }
        });
        view.findViewById(R.id.addFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 先进行权限申请
                    readExternalStorage();
                } else {
                    startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class), RETURN_CODE_FOR_FILE);
                }

                builder.dismiss();
            }
        });
        // The dialog is shown before its content view is set to the inflated layout. Both options
        // dismiss it after they are handled.
        builder.show();
        builder.setContentView(view);

    }


    /**
     * Only RESULT_OK results are handled. Files and pictures go into FileSelectUtils, and any
     * result from a plan-row screen triggers a reload of the rows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Uri and an unresolvable path both show the same retry toast. Otherwise the path
        // and its icon go into insertFile0.
        if (requestCode == RETURN_CODE_FOR_FILE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (null != uri) {
                String selectFilePath = MyUtils.getFilePathByUri(uri, mContext);
                if (!TextUtils.isEmpty(selectFilePath)) {
                    mFileSelectUtils.insertFile0(selectFilePath, MyUtils.getFilePic(mContext, selectFilePath));
                } else {
                    Toast.makeText("选择的文件无法获取，请重试!").show();
                }
            } else {
                Toast.makeText("选择的文件无法获取，请重试!").show();
            }

        } else if (requestCode == RETURN_CODE_FOR_PIC && Activity.RESULT_OK == resultCode) {//图片的返回信息

            // The loop inserts every returned path, though the picker was started with MAX_COUNT
            // 1.
            List<FileItem> mImgResultSet = (List<FileItem>) data.getExtras().getSerializable("LIST");
            for (int i = 0; i < mImgResultSet.size(); i++) {
                String imgPath = mImgResultSet.get(i).getPath();
                mFileSelectUtils.insertO(imgPath);
            }


        }else if(requestCode==RETURN_CODE_FOR_GRJH&& Activity.RESULT_OK == resultCode){
            // The two plan-row request codes are handled identically, by refetching the list for
            // rjid.
            getGrjh();
        }else if(requestCode==RETURN_CODE_FOR_GRJH_ADD&& Activity.RESULT_OK == resultCode){
            getGrjh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The swipe listener is only attached while the activity is in the foreground. onPause
        // detaches it again, so adds and removes stay balanced.
        this.grjh_rv.addOnItemTouchListener(this.onTouchListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.grjh_rv.removeOnItemTouchListener(this.onTouchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending messages and callbacks on these handlers so their handleMessage code does
        // not run after the activity is gone.
        saveDataHandler.removeCallbacksAndMessages(null);
        getGrjhDataHandler.removeCallbacksAndMessages(null);
        deleteDataHandler.removeCallbacksAndMessages(null);
        getPostDataHandler.removeCallbacksAndMessages(null);
        reply_handler.removeCallbacksAndMessages(null);
    }

    // ====================================动态权限相关============================================
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Request code 7 is the one readExternalStorage passes to PermissionUtils. flag decides
        // whether the image picker (1) or the file chooser (2) opens.
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    if (flag == 1) {
                        startActivityForResult(new Intent(mContext, SelectPicActivity.class).putExtra("MAX_COUNT", 1), RETURN_CODE_FOR_PIC);
                    } else if (flag == 2) {
                        startActivityForResult(new Intent(mContext, FileChooserActivityTwo.class), RETURN_CODE_FOR_FILE);
                    }
                    break;
            }
        }

        @Override
        public void onPermissionNoGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                    Toast.makeText("获取读取权限失败，请授权应用许可后再进行此操作").show();
                    break;
            }
        }
    };

    /**
     * Uses request code 7, which both callbacks of mPermissionGrant match on.
     */
    public void readExternalStorage() {
        PermissionUtils.requestPermission(this, 7, mPermissionGrant);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                mPermissionGrant);

        // mDownLoadUtils is only set after a server attachment has been opened in view mode, so
        // the null check skips forwarding in every other case.
        if (mDownLoadUtils != null) {
            mDownLoadUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
