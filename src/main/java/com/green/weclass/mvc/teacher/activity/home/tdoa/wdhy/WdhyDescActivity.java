/*
 * Shows one meeting's details. On start it reads the meeting id from the launching Intent, shows a
 * loading state and, when a network is available, sends a myMeetingDetail request that hands over
 * mHandler for the reply. The handler parses the JSON into mBean and fills the text rows, the two
 * attendee lists and the description WebView. It then calls setFJ, which builds the attachment
 * grid from three parallel delimited strings. mBean is the state shared between the handler and
 * setFJ, so setFJ must run only after a successful parse. Taps on attachments reach
 * fileOnListener, which downloads or opens a file or starts a picture preview.
 */
package com.green.weclass.mvc.teacher.activity.home.tdoa.wdhy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.teacher.bean.ByhyBean;
import com.green.weclass.mvc.teacher.bean.ByhyRyBean;
import com.green.weclass.mvc.teacher.bean.FileSelectBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.DownLoadUtils;
import com.green.weclass.other.utils.FileSelectUtils;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.URLUtils;
import com.green.weclass.other.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议管理 -- 我的会议  -- 会议详情
 */
public class WdhyDescActivity extends BaseActivity {

    /**
     * Meeting id from the "ID" Intent extra, sent as M_ID; null if the extra is absent.
     */
    private String id;
    /**
     * Set only on the handler's success path and read by setFJ, so it stays null until the first
     * good reply.
     */
    private ByhyBean mBean;

    /**
     * Each ExpandTvEt row below shows one meeting field; the binding class assigns these fields by
     * view id, so renaming one needs the matching change there.
     */
    @BindView(R.id.hyzt_ett)
    ExpandTvEt hyzt_ett;
    @BindView(R.id.hymc_ett)
    ExpandTvEt hymc_ett;
    @BindView(R.id.fqr_ett)
    ExpandTvEt fqr_ett;
    @BindView(R.id.fqsj_ett)
    ExpandTvEt fqsj_ett;
    @BindView(R.id.kssj_ett)
    ExpandTvEt kssj_ett;
    @BindView(R.id.jssj_ett)
    ExpandTvEt jssj_ett;
    @BindView(R.id.hydd_ett)
    ExpandTvEt hydd_ett;
    @BindView(R.id.hylx_ett)
    ExpandTvEt hylx_ett;
    @BindView(R.id.hyzti_ett)
    ExpandTvEt hyzti_ett;
    @BindView(R.id.chry_ett)
    ExpandTvEt chry_ett;
    @BindView(R.id.dhry_ett)
    ExpandTvEt dhry_ett;
    @BindView(R.id.kqjl_ett)
    ExpandTvEt kqjl_ett;
    @BindView(R.id.hysgly_ett)
    ExpandTvEt hysgly_ett;
    /**
     * Renders M_DESC as HTML.
     */
    @BindView(R.id.hynr_wv)
    WebView hynr_wv;
    /**
     * Attachment grid; it stays as laid out until setFJ finds attachments and makes it visible.
     */
    @BindView(R.id.fj_rv)
    RecyclerView fj_rv;

    /**
     * Replaced on every tap on an attachment that has a URL, so it holds only the latest download
     * helper.
     */
    private DownLoadUtils mDownLoadUtils;
    /**
     * Created only inside setFJ, and only when attachments are found.
     */
    private FileSelectUtils mFileSelectUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wdhy_desc;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The id must be read before getData, which sends it.
        id = getIntent().getStringExtra("ID");
        setTextView("会议详情");
        // Turns off the right-hand part of every row; the values arrive later from the reply.
        hyzt_ett.setRightEnable(false);
        hymc_ett.setRightEnable(false);
        fqr_ett.setRightEnable(false);
        fqsj_ett.setRightEnable(false);
        kssj_ett.setRightEnable(false);
        jssj_ett.setRightEnable(false);
        hydd_ett.setRightEnable(false);
        hylx_ett.setRightEnable(false);
        hyzti_ett.setRightEnable(false);
        chry_ett.setRightEnable(false);
        dhry_ett.setRightEnable(false);
        kqjl_ett.setRightEnable(false);
        hysgly_ett.setRightEnable(false);

        // Loading is shown before getData because getData's offline branch hides it again at once.
        displayLoading();
        getData();
    }

    private void getData() {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String,String> map=new HashMap<>();
            map.put("m", "meeting/data.php?");
            map.put("interfaceType", "tdoa_mobile");
            // A FLAG of 0 takes the token from getZhxyToken; any other value uses the stored
            // tdoa_login_token.
            if (URLUtils.FLAG==0){
                map.put("token",Preferences.getZhxyToken(mContext));
            }else {
                map.put("token", Preferences.getSharedPreferences(mContext,"tdoa_login_token"));
            }
            map.put("ATYPE", "myMeetingDetail");
            map.put("P", Preferences.getSharedPreferences(mContext,"session_id"));
            map.put("M_ID", id);
            // mHandler is passed along so the reply can come back through handleMessage.
            UIHelper.getBeanList(map,mHandler);
        } else {
            // Offline, no request is sent; loading is hidden and a network error toast is shown.
            hideLoading();
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }
    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity. A what of 1 is a reply to parse; any other value only hides loading and logs.
     */
    Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    {
                        hideLoading();
                        // A null obj hides loading but shows nothing and leaves every row
                        // unchanged.
                        if (msg.obj != null) {
                            try {
                                JSONObject jsonObject=new JSONObject(msg.obj.toString());
                                // An absent or null status means the body is the meeting itself.
                                // Any status value is an error whose text is in tips; a missing
                                // tips throws JSONException, which is caught below as a parse
                                // failure.
                                if (jsonObject.isNull("status")){
                                    try {
                                        // The bean class is looked up by name; a
                                        // ClassNotFoundException shows data_json_failed and fills
                                        // nothing.
                                        Class c = Class.forName("com.green.weclass.mvc.teacher.bean.ByhyBean");
                                        mBean = (ByhyBean) MyUtils.jsonT.fromJson(jsonObject.toString(), c);
                                        hyzt_ett.setRightText(mBean.getM_TOPIC());
                                        hymc_ett.setRightText(mBean.getM_NAME());
                                        fqr_ett.setRightText(mBean.getM_PROPOSER());
                                        fqsj_ett.setRightText(mBean.getM_REQUEST_TIME());
                                        kssj_ett.setRightText(mBean.getM_START());
                                        jssj_ett.setRightText(mBean.getM_END());
                                        hydd_ett.setRightText(mBean.getM_ROOM());
                                        hylx_ett.setRightText(mBean.getM_TYPE());

                                        // Codes 0 to 4 each set a label, and only 2 uses the green
                                        // colour. Any other value, null included, leaves the
                                        // status row as laid out.
                                        String m_STATUS=mBean.getM_STATUS();
                                        if ("0".equals(m_STATUS)){
                                            hyzti_ett.setRightText("待批");
                                            hyzti_ett.setRightTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
                                        }else if ("1".equals(m_STATUS)){
                                            hyzti_ett.setRightText("已准");
                                            hyzti_ett.setRightTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
                                        }else if ("2".equals(m_STATUS)){
                                            hyzti_ett.setRightText("进行中");
                                            hyzti_ett.setRightTextColor(MyUtils.getColor(mContext,R.color.font_green_1));
                                        }else if ("3".equals(m_STATUS)){
                                            hyzti_ett.setRightText("未批准");
                                            hyzti_ett.setRightTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
                                        }else if ("4".equals(m_STATUS)){
                                            hyzti_ett.setRightText("已结束");
                                            hyzti_ett.setRightTextColor(MyUtils.getColor(mContext,R.color.font_red_1));
                                        }
                                        kqjl_ett.setExpandRightText(mBean.getCONTEXT());
                                        try {
                                            SpannableStringBuilder ssBudleder=new SpannableStringBuilder();
                                            // Each attendee becomes one line: department name and
                                            // colon in red, then the user name. The <br> is left
                                            // off the last entry, so two entries A/x and B/y give
                                            // "A：x", a line break, then "B：y" with no blank line
                                            // after. An empty list gives empty text. A null list
                                            // throws on size(), and the catch shows getUSER_NAME2
                                            // instead.
                                            for (int i=0;i<mBean.getCHLIST().size();i++){
                                                ByhyRyBean mByhyRyBean=mBean.getCHLIST().get(i);
                                                if (i==mBean.getCHLIST().size()-1){
                                                    ssBudleder.append(Html.fromHtml("<font color=red>"+mByhyRyBean.getDEPT_NAME()+"："+"</font>"+mByhyRyBean.getUSER_NAME()));
                                                }else{
                                                    ssBudleder.append(Html.fromHtml("<font color=red>"+mByhyRyBean.getDEPT_NAME()+"："+"</font>"+mByhyRyBean.getUSER_NAME()+"<br>"));
                                                }
                                            }
                                            chry_ett.setExpandRightText(ssBudleder);
                                        }catch (Exception e){
                                            chry_ett.setExpandRightText(mBean.getUSER_NAME2());
                                        }
                                        try {
                                            SpannableStringBuilder ssBudleder=new SpannableStringBuilder();
                                            // Same layout for DHLIST, with getUSER_NAME3 as the
                                            // fallback when the list cannot be read.
                                            for (int i=0;i<mBean.getDHLIST().size();i++){
                                                ByhyRyBean mByhyRyBean=mBean.getDHLIST().get(i);
                                                if (i==mBean.getDHLIST().size()-1){
                                                    ssBudleder.append(Html.fromHtml("<font color=red>"+mByhyRyBean.getDEPT_NAME()+"："+"</font>"+mByhyRyBean.getUSER_NAME()));
                                                }else{
                                                    ssBudleder.append(Html.fromHtml("<font color=red>"+mByhyRyBean.getDEPT_NAME()+"："+"</font>"+mByhyRyBean.getUSER_NAME()+"<br>"));
                                                }
                                            }
                                            dhry_ett.setExpandRightText(ssBudleder);
                                        }catch (Exception e){
                                            dhry_ett.setExpandRightText(mBean.getUSER_NAME3());
                                        }
                                        hysgly_ett.setRightText(mBean.getM_MANAGER());

                                        // UTF-8 is given as the encoding so non-ASCII text
                                        // decodes correctly.
                                        hynr_wv.loadDataWithBaseURL(null, mBean.getM_DESC(), "text/html", "UTF-8", null);

                                        // Runs last, so if splitting the attachment strings
                                        // throws, the rows above are already filled. The outer
                                        // catch then toasts the exception text.
                                        setFJ();
                                    } catch (ClassNotFoundException e) {
                                        Toast.makeText(mContext.getResources().getString(R.string.data_json_failed)).show();
                                    }
                                }else {
                                    Toast.makeText(jsonObject.getString("tips")).show();
                                }
                            } catch (JSONException e) {
                                // Malformed JSON, or an error reply with no tips, ends here.
                                Toast.makeText(mContext.getResources().getString(R.string.data_jiexi_failed)).show();
                            } catch (Exception e) {
                                // Any other failure, such as an index error from setFJ, is shown
                                // as the exception's own text.
                                Toast.makeText(e.toString()).show();
                            }
                        }
                        break;
                    }
                default:
                    // Hides loading even on failure so the screen is not left waiting.
                    hideLoading();
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                            mContext.getResources().getString(
                                    R.string.get_data_exception));
                    break;
            }
        }
    };

    private void setFJ() {
        if (!TextUtils.isEmpty(mBean.getATTACHMENT_ID())&&mBean.getATTACHMENT_ID().contains(",")){
            String fj_ids[]=mBean.getATTACHMENT_ID().split(",");
            String fj_names[]=mBean.getATTACHMENT_NAME().split("\\*");
            String fj_urls[]=mBean.getATTACH_LINKS().split(",");
            List<FileSelectBean> list=new ArrayList<>();
            for (int i=0;i<fj_ids.length;i++){
                FileSelectBean bean=new FileSelectBean();
                // A case-sensitive substring test anywhere in the name: "a.PNG" becomes type 4 and
                // "png_notes.txt" becomes type 0. Only type 4 gets an icon, computed from its URL.
                if (fj_names[i].contains("png")||fj_names[i].contains("jpg")||fj_names[i].contains("jpeg")){
                    bean.setFileType(0);
                    bean.setFileUrl("http://"+URLUtils.TDOA_BASE_IP+fj_urls[i]);
                }else {
                    bean.setFileType(4);
                    bean.setFileUrl("http://"+URLUtils.TDOA_BASE_IP+fj_urls[i]);
                    bean.setFileIcon(MyUtils.getFilePic(mContext,"http://"+URLUtils.TDOA_BASE_IP+fj_urls[i]));
                }
                bean.setFileId(fj_ids[i]);
                bean.setFileName(fj_names[i]);
                list.add(bean);
            }
            fj_rv.setVisibility(View.VISIBLE);
            mFileSelectUtils = new FileSelectUtils(mContext, 0, fj_rv, fileOnListener);
            // The available width is the screen width minus a 24dp margin, passed with the fixed 4
            // and the built list.
            mFileSelectUtils.initView(false, MyUtils.getWidthPixels(this)-mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp),4,list);
        }
    }

    private FileSelectUtils.FileOnListener fileOnListener=new FileSelectUtils.FileOnListener() {
        @Override
        public void addFileture() {

        }

        @Override
        public void clickFileture(FileSelectBean mFileSelectBean) {
            // A bean with a URL is downloaded or opened through DownLoadUtils. A bean without one
            // is treated as a local file and opened only if it exists; otherwise the tap does
            // nothing.
            if (!TextUtils.isEmpty(mFileSelectBean.getFileUrl())) {
                mDownLoadUtils=new DownLoadUtils(WdhyDescActivity.this, mFileSelectBean.getFileUrl(), null, mFileSelectBean.getFileName(), null, 0);
                mDownLoadUtils.downOrOpen();
            }else {
                final File file = new File(mFileSelectBean.getFileLocation());
                if (file.exists()) {
                    mContext.startActivity(MyUtils.openFile(mContext,file));
                }
            }
        }

        @Override
        public void clickPicture(int position) {
            // Only the tapped position is passed; no image list or URL goes in this Intent.
            Intent intent_photo = new Intent(mContext,
                    PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("POSITION", position);
            intent_photo.putExtras(bundle);
            startActivity(intent_photo);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending messages so a reply that arrives late is not handled after destroy,
        // when the bound views may be cleared.
        mHandler.removeCallbacksAndMessages(null);
    }
}
