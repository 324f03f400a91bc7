/*
 * Shows one work-log entry (its title, type, time, body, attachments and comments) and lets the
 * user post a comment or open the editor. The entry from the "BEAN" extra supplies the Q_ID for
 * getData. When the reply is a JSON object, getData's handler replaces the entry with the server's
 * copy, then renders body, attachments and comments from whichever bean it holds. A comment posted
 * through rzpj triggers a reload on success, so the new comment appears through the same render
 * path. After the editor returns RESULT_OK, this screen passes RESULT_OK to its own caller and
 * closes.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.gzrz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.mvc.teacher.bean.TDJournalBean;
import com.green.weclass.mvc.teacher.bean.TDJournalPJBean;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;
import com.green.weclass.service.LoginService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：日志详情
 */
public class TDJobLogDescActivity extends BaseActivity {
    @BindView(R.id.rzbt_tv)
    TextView rzbt_tv;
    @BindView(R.id.rzlx_tv)
    TextView rzlx_tv;
    @BindView(R.id.rzsj_tv)
    TextView rzsj_tv;
    @BindView(R.id.rznr_tv)
    TextView rznr_tv;
    @BindView(R.id.rznr_wb)
    WebView rznr_wb;
    @BindView(R.id.rzfj_rv)
    RecyclerView rzfj_rv;
    @BindView(R.id.pjlb_rv)
    RecyclerView pjlb_rv;
    @BindView(R.id.gzrz_pl_et)
    EditText gzrz_pl_et;
    @BindView(R.id.gzrz_pl_btn)
    Button gzrz_pl_btn;


    protected LinearLayoutManager mLayoutManager;
    protected BaseRecyclerAdapter mAdapter;
    /**
     * The comment adapter is built over this list, and setRZPJ changes the rows only through that
     * adapter.
     */
    private List<TDJournalPJBean> beans = new ArrayList<>();
    /**
     * Created only in setRZFJ, and only when the entry has attachments.
     */
    private FileSelectUtils mFileSelectUtils;

    /**
     * Starts as the bean passed in and is replaced by each JSON object reply. Every render method
     * reads it, so it must be non-null when getData's handler runs.
     */
    private TDJournalBean mTDJournalBean;
    //下载工具类
    private DownLoadUtils mDownLoadUtils;


    @Override
    public int getLayoutId() {
        return R.layout.zhxy_gzrz_desc_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // TITLE and BEAN must both be in the starting intent, because getData reads Q_ID from the
        // bean straight away.
        setTextView(getIntent().getStringExtra("TITLE"));
        mTDJournalBean = (TDJournalBean) getIntent().getSerializableExtra("BEAN");
        titlebarTextRight.setText("编辑");
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 3 opens the editor on the current bean; onActivityResult reacts to
                // RESULT_OK whatever the code.
                startActivityForResult(new Intent(mContext, TDJobWriteLogActivity.class).putExtra("TITLE", "编辑日志").putExtra("BEAN", mTDJournalBean), 3);
            }
        });

        gzrz_pl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box shows a prompt and sends nothing. Text made only of spaces still
                // counts as non-empty and is sent.
                if (TextUtils.isEmpty(gzrz_pl_et.getText().toString())) {
                    Toast.makeText(getString(R.string.input_gzrz_pl)).show();
                    return;
                } else {
                    rzpj();
                }
            }
        });

        // The comment list is laid out vertically and given its adapter before the first load, so
        // setRZPJ has an adapter to fill.
        mLayoutManager = MyUtils.setRecyclerView(mContext, pjlb_rv, LinearLayoutManager.VERTICAL);
        mAdapter = getAdapter();
        pjlb_rv.setAdapter(mAdapter);
        getData();
    }

    /**
     * 提交日志评价
     */
    private void rzpj() {
        displayLoading();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("m", "diary/data.php");
        stringStringHashMap.put("interfaceType", "tdoa_mobile");
        // When URLUtils.FLAG is 0 the token comes from getZhxyToken; any other value uses the
        // stored tdoa_login_token. getData makes the same choice.
        if (URLUtils.FLAG == 0) {
            stringStringHashMap.put("token", Preferences.getZhxyToken(mContext));
        } else {
            stringStringHashMap.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        stringStringHashMap.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        stringStringHashMap.put("ATYPE", "getDiaryContent");
        stringStringHashMap.put("Q_ID", mTDJournalBean.getQ_id());
        stringStringHashMap.put("content", gzrz_pl_et.getText().toString());
        // Uses the same ATYPE as getData, plus the comment text and COMMENT set to "on", to add a
        // comment to entry Q_ID.
        stringStringHashMap.put("COMMENT", "on");
        UIHelper.getBeanList(stringStringHashMap, rzpjHandler);
    }

    Handler rzpjHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On success getData runs next. It shows the loading view again and its
                    // handler hides it, so the spinner stays up across both requests.
                    if (msg.obj != null) {
                        getData();
                    } else {
                        hideLoading();
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                // Any message code other than 1 counts as a failed request.
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    private void getData() {
        displayLoading();
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // Unlike rzpj, the path here ends in "?" and the request also carries "post".
        stringStringHashMap.put("m", "diary/data.php?");
        stringStringHashMap.put("interfaceType", "tdoa_mobile");
        stringStringHashMap.put("post", "post");
        if (URLUtils.FLAG == 0) {
            stringStringHashMap.put("token", Preferences.getZhxyToken(mContext));
        } else {
            stringStringHashMap.put("token", Preferences.getSharedPreferences(mContext, "tdoa_login_token"));
        }
        stringStringHashMap.put("P", Preferences.getSharedPreferences(mContext, "session_id"));
        stringStringHashMap.put("ATYPE", "getDiaryContent");
        stringStringHashMap.put("Q_ID", mTDJournalBean.getQ_id());
        UIHelper.getBeanList(stringStringHashMap, getDataHandler);
    }

    Handler getDataHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    if (msg.obj != null) {
                        try {
                            // Only a JSON object reply replaces the bean. A plain "RELOGIN" string
                            // starts the OA login service and leaves the old bean in place.
                            if ("jsonObject".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                Class classBean = Class.forName("com.green.weclass.mvc.teacher.bean.TDJournalBean");
                                mTDJournalBean = (TDJournalBean) MyUtils.jsonT.fromJson(msg.obj.toString(), classBean);
                            } else if ("string".equals(MyUtils.getJSONType(msg.obj.toString()))) {
                                if ("RELOGIN".equals(msg.obj.toString())) {//验证身份
                                    LoginService.getInstance().startOAService();
                                }
                            }
                        } catch (ClassNotFoundException e) {
                            Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    // These run for every code-1 message, even when the reply was null or not a
                    // JSON object, so the screen is drawn from whichever bean is held.
                    setRZNR();
                    setRZFJ();
                    setRZPJ();
                    break;
                default:
                    hideLoading();
                    Toast.makeText(getString(R.string.submitdata_error)).show();
                    break;
            }
        }
    };

    private void setRZNR() {
        // The edit button is made visible only here, when the server marks the entry editable with
        // "1".
        if ("1".equals(mTDJournalBean.getEditable())) {
            titlebarTextRight.setVisibility(View.VISIBLE);
        }
        rzbt_tv.setText(mTDJournalBean.getSubject());
        rzlx_tv.setText(mTDJournalBean.getDia_type_desc());
        rzsj_tv.setText(mTDJournalBean.getDia_time());
        // Content holding both '<' and '>' is shown as HTML in the WebView at 200% scale. For
        // example, "<p>Done</p>" goes to the WebView, while "a<b" stays in the plain TextView.
        if (mTDJournalBean.getContent().contains("<") && mTDJournalBean.getContent().contains(">")) {
            rznr_wb.setVisibility(View.VISIBLE);
            MyUtils.initWebView(rznr_wb, null);
            rznr_wb.setInitialScale(200);//缩放2倍
            rznr_wb.setVisibility(View.VISIBLE);
            rznr_wb.loadDataWithBaseURL(null, mTDJournalBean.getContent(), "text/html", "utf-8", null);
        } else {
            rznr_tv.setVisibility(View.VISIBLE);
            rznr_tv.setText(mTDJournalBean.getContent());
        }
    }

    private void setRZFJ() {
        List<FileSelectBean> mFileData;//文件
        // Attachments appear only when the id string contains a comma. For example, "12,34,"
        // splits into two ids and "12," into one, while "12" alone shows none.
        if (!TextUtils.isEmpty(mTDJournalBean.getAttachment_id()) && mTDJournalBean.getAttachment_id().contains(",")) {
            String[] aids = mTDJournalBean.getAttachment_id().split(",");
            // Names are split on '*' and links on ','. All three arrays are read by the same
            // index, so names and links need at least as many entries as ids.
            String[] anames = mTDJournalBean.getAttachment_name().split("\\*");
            String[] alink = mTDJournalBean.getAttachment_links().split(",");
            mFileData = new ArrayList<>();
            for (int i = 0; i < aids.length; i++) {
                FileSelectBean mFileSelectBean = new FileSelectBean();
                // Type 0 marks an image, chosen when the name contains "png", "jpg" or "jpeg"
                // anywhere (case-sensitive). Other files get type 4 and an icon picked from the
                // URL.
                if (anames[i].contains("png") || anames[i].contains("jpg") || anames[i].contains("jpeg")) {//图片
                    mFileSelectBean.setFileType(0);
                    // Links are relative, so each one becomes a full http URL on
                    // URLUtils.TDOA_BASE_IP.
                    mFileSelectBean.setFileUrl("http://" + URLUtils.TDOA_BASE_IP + alink[i]);
                } else {
                    mFileSelectBean.setFileType(4);
                    mFileSelectBean.setFileUrl("http://" + URLUtils.TDOA_BASE_IP + alink[i]);
                    mFileSelectBean.setFileIcon(MyUtils.getFilePic(mContext, "http://" + URLUtils.TDOA_BASE_IP + alink[i]));
                }
                mFileSelectBean.setFileId(aids[i]);
                mFileSelectBean.setFileName(anames[i]);
                mFileData.add(mFileSelectBean);
            }
            rzfj_rv.setVisibility(View.VISIBLE);
            mFileSelectUtils = new FileSelectUtils(mContext, 0, rzfj_rv, fileOnListener);
            // The width passed is the screen width minus the 24dp margin dimension.
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp), 4, mFileData);
        }
    }

    private void setRZPJ() {
        // A null or empty comment list leaves the list view and adapter as they were.
        if (mTDJournalBean.getDiary_comment() != null && mTDJournalBean.getDiary_comment().size() > 0) {
            pjlb_rv.setVisibility(View.VISIBLE);
            mAdapter.removeAll();
            mAdapter.Updata(mTDJournalBean.getDiary_comment());
        }
    }

    //点击事件监听
    private FileSelectUtils.FileOnListener fileOnListener = new FileSelectUtils.FileOnListener() {
        @Override
        public void clickFileture(FileSelectBean mFileSelectBean) {
            // A file with a URL is downloaded or opened by DownLoadUtils. Without a URL, only a
            // local file that exists is opened; otherwise the tap does nothing.
            if (!TextUtils.isEmpty(mFileSelectBean.getFileUrl())) {
                mDownLoadUtils = new DownLoadUtils(TDJobLogDescActivity.this, mFileSelectBean.getFileUrl(), null, mFileSelectBean.getFileName(), null, 0);
                mDownLoadUtils.downOrOpen();
            } else {
                File mOutFile = new File(mFileSelectBean.getFileLocation());
                if (mOutFile.exists()) {
                    mContext.startActivity(MyUtils.openFile(mContext, mOutFile));
                }
            }
        }

        @Override
        public void addFileture() {
        }

        @Override
        public void clickPicture(int position) {
            // Only the tapped position is passed; the preview screen gets no picture list from
            // here.
            Intent it = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            it.putExtras(bundle);
            TDJobLogDescActivity.this.startActivity(it);
        }
    };


    //评价列表适配器
    private BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, final int position) {
                if (holder instanceof ItemViewHolder) {
                    final TDJournalPJBean mData = (TDJournalPJBean) getItem(position);
                    //设置数据
                    ItemViewHolder mHolder = (ItemViewHolder) holder;
                    mHolder.user_name_tv.setText(MyUtils.getTYString(mData.getC_user_name()));
                    mHolder.dia_time_tv.setText(MyUtils.getTYString(mData.getSend_time()));
                    mHolder.content_tv.setText(MyUtils.getTYString(mData.getComment_content()));
                    // The divider view shows on one row only, the second from last by item count.
                    // For example, with 5 items it shows on position 3.
                    if (position == getItemCount() - 2) {
                        mHolder.pj_bottom_view.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.pj_bottom_view.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // A view inflated without a parent has no layout params, so match-parent width and
                // wrap-content height are set by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxygzrzpj_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private View pj_bottom_view;
                private TextView user_name_tv;
                private TextView dia_time_tv;
                private TextView content_tv;

                public ItemViewHolder(View view) {
                    // Hands the adapter's click and long-click listeners to the base holder, so
                    // each row reports taps through the base adapter.
                    super(view, mListener, mLongClickListener);
                    pj_bottom_view = view.findViewById(R.id.pj_bottom_view);
                    user_name_tv = (TextView) view.findViewById(R.id.user_name_tv);
                    dia_time_tv = (TextView) view.findViewById(R.id.dia_time_tv);
                    content_tv = (TextView) view.findViewById(R.id.content_tv);
                }
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the editor means the entry changed. Instead of reloading, this screen
        // forwards RESULT_OK to its caller and closes itself through mAppManager.
        if (resultCode == Activity.RESULT_OK) {//从编辑页面返回
            setResult(RESULT_OK);
            mAppManager.removeActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so neither handler touches views after the screen is gone.
        getDataHandler.removeCallbacksAndMessages(null);
        rzpjHandler.removeCallbacksAndMessages(null);
    }


}
