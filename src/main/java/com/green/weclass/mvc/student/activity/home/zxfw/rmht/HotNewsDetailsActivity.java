/*
 * Shows one topic in detail, re-fetched from the server by the id of the bean passed from the
 * list. baseSetContentView reads the extra, binds views in initView and then requests data; the
 * reply arrives on handler, which fills the views. onResume repeats the request when the
 * "TokenFailure" preference is "2", and onDestroy clears pending messages.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.rmht;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.HotNewsBean;
import com.green.weclass.mvc.student.bean.HotNewsBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 智慧校园--网上服务--热点话题详情Activity
 */
public class HotNewsDetailsActivity extends BaseActivity {

    private HotNewsBean hotNews;
    private TextView title;
    private TextView time;
    private TextView content;
    private ImageView pic;
    private TextView link;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hot_news_details;
    }

    /**
     * Only messages with what == 1 and a non-null obj are handled; other values are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        // Any failure here, such as an empty result list or an object of another
                        // type, is caught and printed, leaving the views unfilled.
                        try {
                            HotNewsBeanResult result = (HotNewsBeanResult)msg.obj;

                            // A "200" code calls tipLogin instead of filling the views.
                            if ("200".equals(result.getCode())) {
                                MyUtils.tipLogin(mContext);
                            } else {
                                // Only the first bean of the result is shown.
                                HotNewsBean bean = result.getResult().get(0);

                                //加载热点话题详情
                                title.setText(MyUtils.getTYString(bean.getRmhtbt()));
                                time.setText(MyUtils.getTYString(bean.getFbsj()));
                                // The leading spaces indent the first line of the content.
                                content.setText("        " + MyUtils.getTYString(bean.getContent()));
                                // The image arrives as a string and is turned into a bitmap by
                                // MyUtils.
                                pic.setImageBitmap(MyUtils.stringtoBitmap(bean.getImage()));
                                link.setText(MyUtils.getTYString(bean.getLink()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The passed bean supplies only the id; all shown fields come from the fresh request.
        hotNews = (HotNewsBean) getIntent().getSerializableExtra("hotNews");

        // Views must be bound before getData, since the reply writes into them.
        initView();
        getData(hotNews.getId());
    }

    private void initView() {
        setTextView("话题详情");

        title = (TextView) findViewById(R.id.tv_hotNewsDetails_title);
        time = (TextView) findViewById(R.id.tv_hotNewsDetails_time);
        content = (TextView) findViewById(R.id.tv_hotNewsDetails_content);
        link = (TextView) findViewById(R.id.tv_hotNewsDetails_link);
        pic=(ImageView) findViewById(R.id.iv_hotNewsDetails_pic);
    }

    private void getData(String id){
        // Without a network a toast is shown and no request is sent, so the views stay empty.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("m", "zhxyXyfwRmht/interfacegetRmhtXq?");
            param.put("token", Preferences.getZhxyToken(mContext));
            param.put("id", id);
            UIHelper.getBeanList(param, handler, "com.green.weclass.mvc.student.bean.HotNewsBeanResult");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String tokenFailure = Preferences.getSharedPreferences(mContext, "TokenFailure");

        // The flag is reset to "0" first so the reload happens once per flagged resume.
        if ("2".equals(tokenFailure)) {
            Preferences.setSharedPreferences(mContext, "TokenFailure", "0");

            getData(hotNews.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing pending messages keeps a late reply from updating views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
