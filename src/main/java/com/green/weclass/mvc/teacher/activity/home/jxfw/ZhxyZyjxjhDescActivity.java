/*
 * Shows one teaching plan in full. The bean passed in under "BEAN" supplies the id, getData posts
 * that id to the plan detail endpoint, and the handler fills the header fields and the term list
 * from the reply. The header comes from the first returned row. Its term list gets an
 * XqRecyclerAdapter, whose rows in turn call getKCAdapter to nest each term's courses.
 */
package com.green.weclass.mvc.teacher.activity.home.jxfw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.teacher.bean.ZhxyXqBean;
import com.green.weclass.mvc.teacher.bean.ZhxyXqZykcBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZyjxjhBean;
import com.green.weclass.mvc.teacher.bean.ZhxyZyjxjhBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;
import java.util.List;

//专业教学计划详情
public class ZhxyZyjxjhDescActivity extends BaseActivity {

    /**
     * Created as a field, so it runs messages on the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loader shown in getData is hidden first, whatever the message holds.
            hideLoading();
            switch (msg.what) {
                case 1:
                    // A null obj under what 1 gets the server error toast, and every other what
                    // value gets the generic data error toast.
                    if (msg.obj != null) {
                        ZhxyZyjxjhBeanResult zhxyZyjxjhBeanResult = (ZhxyZyjxjhBeanResult) msg.obj;
                        if (zhxyZyjxjhBeanResult.isSuccess()) {//获取成功
                            // Only the first returned row is used, since the request asks for one
                            // plan by its id.
                            ZhxyZyjxjhBean bean = (ZhxyZyjxjhBean) zhxyZyjxjhBeanResult.getRows().get(0);
                            zy_tv.setText(bean.getZymc());
                            // The grade here comes from getNj, while the list screen shows getXn
                            // with 级 added.
                            nj_tv.setText(bean.getNj());
                            sbr_etv.setRightText(bean.getSpr());//申报人
                            sbsj_etv.setRightText(bean.getSpsj());
                            spzt_etv.setRightText(bean.getSbzt());
                            sh_bz_ett.setRightText(bean.getSpyj());

                            MyUtils.setRecyclerView(mContext, xq_rv, 1);
                            BaseRecyclerAdapter adapter = getXQAdapter(bean.getZmx());
                            adapter.setShowFoot(false);
                            xq_rv.setAdapter(adapter);

                        } else {
                            // On an unsuccessful reply the server's own message is shown, and the
                            // views keep whatever they held before.
                            Toast.makeText(zhxyZyjxjhBeanResult.getMsg()).show();
                        }
                    } else {
                        Toast.makeText(getString(R.string.server_error)).show();
                    }
                    break;
                default:
                    Toast.makeText(getString(R.string.getdata_error)).show();
                    break;
            }
        }
    };
    @BindView(R.id.zy_tv)
    TextView zy_tv;
    @BindView(R.id.nj_tv)
    TextView nj_tv;
    @BindView(R.id.sbr_etv)
    ExpandTvTv sbr_etv;
    @BindView(R.id.sbsj_etv)
    ExpandTvTv sbsj_etv;
    @BindView(R.id.spzt_etv)
    ExpandTvTv spzt_etv;
    @BindView(R.id.sh_bz_ett)
    ExpandTvTv sh_bz_ett;
    @BindView(R.id.xq_rv)
    RecyclerView xq_rv;
    private ZhxyZyjxjhBean mBean;

    @Override
    public int getLayoutId() {
        return R.layout.zhxy_zyjxjh_desc_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The bean must be present, because getData reads its id right away.
        mBean = (ZhxyZyjxjhBean) getIntent().getSerializableExtra("BEAN");
        setTextView(getString(R.string.jxjh_ck));

        getData();

    }

    private void getData() {
        displayLoading();

        HashMap<String, Object> params = new HashMap<>();
        params.put("m", "TJwglJxjhZyjxjh/interfaceZyjxjhmxList?");
        params.put("interfaceType", "jw");
        params.put("token", Preferences.getZhxyToken(mContext));
        params.put("id", mBean.getId());
        UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxyZyjxjhBeanResult");
    }

    private BaseRecyclerAdapter getXQAdapter(List<ZhxyXqBean> xqBeans) {
        return new XqRecyclerAdapter(this, xqBeans, mContext);
    }

    /**
     * This method is package-level, unlike getXQAdapter, so XqRecyclerAdapter in the same package
     * can call it for each term row.
     */
    final BaseRecyclerAdapter getKCAdapter(List<ZhxyXqZykcBean> xqZykcBeans) {
        return new KcRecyclerAdapter(this, xqZykcBeans, mContext);
    }
}
