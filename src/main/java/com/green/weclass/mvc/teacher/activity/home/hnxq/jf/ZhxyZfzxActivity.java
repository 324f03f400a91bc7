/*
 * Payment screen: it takes a ZhxyJfBeanResult from the "LIST" extra, lists its beans through
 * ZhxyJfkxAdapter and shows their summed amount, and lists three payment methods through
 * ZhxyJffsAdapter. Tapping a method calls the matching PlayUtils method and, for the second and
 * third, opens DemoPicActivity with TYPE "1" or "0". Removing an item in the first list calls
 * setZFJE back so the total follows the list.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.jf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.DemoPicActivity;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBean;
import com.green.weclass.mvc.teacher.bean.ZhxyJfBeanResult;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.PlayUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhxyZfzxActivity extends BaseActivity {

    @BindView(R.id.zfkx_rv)
    RecyclerView zfkxRv;
    @BindView(R.id.zffs_rv)
    RecyclerView zffsRv;
    private BaseRecyclerAdapter mJfkxAdapter;
    @BindView(R.id.xyjfje_tv)
    TextView xyjfjeTv;
    private ZhxyJfBeanResult result;
    private List<ZhxyJfBean> beans = new ArrayList<>();
    /**
     * Drawable ids of the payment-method icons; ZhxyJffsAdapter reads it by position, so its order
     * must match the position checks in the click listener.
     */
    List<Integer> jffss = new ArrayList<>();
    private BaseRecyclerAdapter mJffsAdapter;
    private PlayUtils playUtils;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        isPlay = true;
        setTextView(R.string.zfzx);
        // A missing "LIST" extra gives null here and the next line throws.
        result = (ZhxyJfBeanResult) getIntent().getSerializableExtra("LIST");
        beans = result.getResult();
        MyUtils.setRecyclerView(mContext, zfkxRv, 1);
        mJfkxAdapter = getJfkxAdapter();
        mJfkxAdapter.setShowFoot(false);
        zfkxRv.setAdapter(mJfkxAdapter);

        // Created before the click listener is registered, since clicks on the three methods use
        // it.
        playUtils = new PlayUtils(ZhxyZfzxActivity.this);
        MyUtils.setRecyclerView(mContext, zffsRv, 1);
        mJffsAdapter = getJffsAdapter();
        mJffsAdapter.setShowFoot(false);
        zffsRv.setAdapter(mJffsAdapter);
        mJffsAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (position == 0) {
                    playUtils.ylPlay();
                } else if (position == 1) {
                    playUtils.zfbPlay();
                    startActivity(new Intent(ZhxyZfzxActivity.this, DemoPicActivity.class).putExtra("TYPE", "1"));
                } else if (position == 2) {
                    playUtils.wxPlay();
                    startActivity(new Intent(ZhxyZfzxActivity.this, DemoPicActivity.class).putExtra("TYPE", "0"));
                }
            }
        });
        setZFJE();
    }

    /**
     * Sums each bean's jfje with Float.parseFloat, skipping values that do not parse: "250.5",
     * "abc" and "800.00元" give 250.5, shown as "250.5"; an empty list shows "0.0".
     */
    final void setZFJE() {
        float je = 0.0f;
        for (int i = 0; i < beans.size(); i++) {
            try {
                je += Float.parseFloat(beans.get(i).getJfje());
            } catch (Exception e) {

            }
        }
        xyjfjeTv.setText(je + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zfzx_layout;
    }


    private BaseRecyclerAdapter getJfkxAdapter() {
        return (new ZhxyJfkxAdapter(this, beans, mContext));
    }

    private BaseRecyclerAdapter getJffsAdapter() {
        // Each call appends three more ids, so this must run once per activity.
        jffss.add(R.drawable.icon_ylian);
        jffss.add(R.drawable.icon_zfb);
        jffss.add(R.drawable.icon_wxin);
        return (new ZhxyJffsAdapter(this, jffss, mContext));
    }

}
