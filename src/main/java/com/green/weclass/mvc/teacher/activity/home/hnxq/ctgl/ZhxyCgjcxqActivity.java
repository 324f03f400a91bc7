/*
 * Shows one purchase-check record: the ZhxyCgjcBean passed under the "BEAN" extra fills each
 * labelled row, and its comma-separated certificate string becomes a picture grid.
 * baseSetContentView does all the work in one pass. PictrueUtils draws mList into hgzRv and calls
 * back into pictrueOnListener, whose clickPicture opens PreviewPicActivity at the tapped index.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.ctgl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.activity.me.PreviewPicActivity;
import com.green.weclass.mvc.student.bean.PictureBean;
import com.green.weclass.mvc.teacher.bean.ZhxyCgjcBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PictrueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购检测详情
 */
public class ZhxyCgjcxqActivity extends BaseActivity {
    //初始化属性
    @BindView(R.id.spmc_ete)
    ExpandTvEt spmcEte;         //商品名称
    @BindView(R.id.gg_ete)
    ExpandTvEt ggEte;           //规格
    @BindView(R.id.sl_ete)
    ExpandTvEt slEte;           //数量
    @BindView(R.id.bctj_ete)
    ExpandTvEt bctjEte;         //保存条件
    @BindView(R.id.bzq_ete)
    ExpandTvEt bzqEte;          //保质期
    @BindView(R.id.gys_ete)
    ExpandTvEt gysEte;          //供应商
    @BindView(R.id.jhrq_ete)
    ExpandTvEt jhrqEte;         //进货日期
    @BindView(R.id.scrq_ete)
    ExpandTvEt scrqEte;         //生产日期
    @BindView(R.id.cjsj_ete)
    ExpandTvEt cjsjEte;
    @BindView(R.id.cjrq_ete)
    ExpandTvEt cjrqEte;         //创建日期
    @BindView(R.id.cjr_ete)
    ExpandTvEt cjrEte;          //创建人
    @BindView(R.id.ysqk_ete)
    ExpandTvEt ysqkEte;         //验收情况
    @BindView(R.id.yszt_ete)
    ExpandTvEt ysztEte;         //验收状态
    @BindView(R.id.ysrq_ete)
    ExpandTvEt ysrqEte;         //验收日期
    @BindView(R.id.ysr_ete)
    ExpandTvEt ysrEte;          //验收人
    @BindView(R.id.hgz_rv)
    RecyclerView hgzRv;        //合格证
    /**
     * Created only when the certificate string yields at least one entry; otherwise it stays null
     * and hgzRv is never set up.
     */
    private PictrueUtils mCkxkzUtils;

    //采购详情
    ZhxyCgjcBean mBean;

    /**
     * Every id looked up in ZhxyCgjcxqActivity_ViewBinding must exist in this layout, since each
     * lookup there is required and fails if the view is missing.
     */
    @Override
    public int getLayoutId() {
        return R.layout.zhxy_cgjc_desc_layout;
    }

    //点击图片进入预览
    private PictrueUtils.PictrueOnListener pictrueOnListener = new PictrueUtils.PictrueOnListener() {
        @Override
        public void clickPicture(int position) {
            Intent intent = new Intent(mContext, PreviewPicActivity.class);
            Bundle bundle = new Bundle();
            // Only the index goes to the preview under "POSITION"; the picture list reaches it in
            // MyUtils.FDTPS, which PictrueUtils fills from mList before it calls clickPicture.
            bundle.putInt("POSITION", position);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void addPicture() {
        }
    };
    //当前显示的图片数据
    private List<PictureBean> mList = new ArrayList<>();

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        // The launching intent must carry a ZhxyCgjcBean under "BEAN"; without it mBean is null
        // and the first setRightText call below throws.
        mBean = (ZhxyCgjcBean) getIntent().getSerializableExtra("BEAN");

        setTextView("商品详情");

        spmcEte.setRightText(mBean.getSpmc());    //商品名称
        ggEte.setRightText(mBean.getGg());        //规格
        slEte.setRightText(mBean.getSl());        //数量
        bctjEte.setRightText(mBean.getBctj());      //保存条件
        bzqEte.setRightText(mBean.getBzq());       //保质期
        gysEte.setRightText(mBean.getGysmc());      //供应商
        jhrqEte.setRightText(mBean.getJhrq());
        scrqEte.setRightText(mBean.getScrq());
        cjsjEte.setRightText(mBean.getCreate_name());
        cjrqEte.setRightText(mBean.getCreate_date());
        cjrEte.setRightText(mBean.getCreate_by());
        ysqkEte.setRightText(mBean.getYsztmc());  //验收情况
        // Only the text "1", in any letter case, shows 合格; any other value, including null, shows
        // 不合格, because equalsIgnoreCase returns false for a null argument.
        ysztEte.setRightText("1".equalsIgnoreCase(mBean.getYsqk()) ? "合格" : "不合格");  //验收状态
        ysrqEte.setRightText(mBean.getYsrq());
        ysrEte.setRightText(mBean.getYsr());

        MyUtils.setEditFocusable((LinearLayout)findViewById(R.id.cgjc_desc_ll));
        //合格证
        if (!TextUtils.isEmpty(mBean.getHgz())) {
            // Example: "a.jpg,b.jpg" gives two entries, while a string of only commas such as ","
            // gives an empty array because split drops trailing empty strings, which is why the
            // length check follows.
            String mHgzs[] = mBean.getHgz().split(",");
            if (mHgzs.length > 0) {
                // Each piece becomes its own PictureBean in order, so grid position i matches the
                // i-th URL and the index that clickPicture receives.
                for (int i = 0; i < mHgzs.length; i++) {
                    PictureBean bean = new PictureBean();
                    bean.setPicType(0);
                    bean.setPicUrl(mHgzs[i]);
                    mList.add(bean);
                }

                //初始化Utils
                mCkxkzUtils = new PictrueUtils(mContext, hgzRv, pictrueOnListener);
                // The available width is the screen width in pixels minus the 24dp margin
                // resource, and it is handed to initView for the grid.
                int width = MyUtils.getWidthPixels(this) - mContext.getResources().getDimensionPixelSize(R.dimen.app_layout_margin_24dp);
                mCkxkzUtils.initView(false, width, 2, mList);
            }
        }
    }
}
