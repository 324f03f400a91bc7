/*
 * Shows a two-level list built from the Serializable "BEAN" extra. Each top-level child is a row
 * with a title and a nested list of its own children. Tapping a nested item that is not yet
 * selected stores the row and child positions in yjCurPosition and curPosition, then opens
 * ZhxyLhkhSubmitActivity for a result. On RESULT_OK, onActivityResult marks that child selected,
 * rebinds the row and sets the "lhkh_sx" preference to true. Items already selected show a
 * checked, disabled checkbox with a status label, and tapping them only shows a toast.
 */
package com.green.weclass.mvc.teacher.activity.home.hnxq.lhkh;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyLhkhBean;
import com.green.weclass.other.cusView.ExpandCbTv;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class ZhxyLhkhEditActivity extends BaseRecyclerViewActivity {
    private List<ZhxyLhkhBean> mBeans = new ArrayList<>();
    private ZhxyLhkhBean mBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // curPosition stays -1 until a nested item is tapped, so a RESULT_OK before any tap
            // changes nothing.
            if (curPosition != -1) {
                ((ZhxyLhkhBean) (((ZhxyLhkhBean) mAdapter.getItem(yjCurPosition)).getChildlist().get(curPosition))).setSelect(true);
                // Rebinding the row builds a new nested adapter from the updated childlist, so the
                // child now shows as assessed.
                mAdapter.notifyItemChanged(yjCurPosition);
                Preferences.setBoolSharedPreferences(mContext,"lhkh_sx",true);
            }
        }
    }


    @Override
    protected void initView() {
        // Both flags are set before super.initView() so the base class sees them when it sets up
        // the list.
        isLoad = false;
        isRefresh = false;

        // The "BEAN" extra must be present: with null, the getXmmc() call on the next line throws.
        // Its xmmc becomes the screen title.
        mBean = (ZhxyLhkhBean) getIntent().getSerializableExtra("BEAN");
        setTextView(mBean.getXmmc());
        // mBeans is replaced before super.initView(), and getAdapter wraps whatever list mBeans
        // holds when it is called.
        mBeans = mBean.getChildlist();

        super.initView();

        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Outer adapter: one row per child of mBean, each holding its own nested RecyclerView.
        return new BaseRecyclerAdapter(mBeans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyLhkhBean item = (ZhxyLhkhBean) getItem(position);

                    ItemViewHolder vh = (ItemViewHolder) holder;
                    vh.xzmc_tv.setText(MyUtils.getTYString(item.getXmmc()));
                    vh.xzmc_view.setVisibility(View.VISIBLE);
                    // A row with no children hides xzmc_rv and returns.
                    if (item.getChildlist() == null || item.getChildlist().size() == 0) {
                        vh.xzmc_rv.setVisibility(View.GONE);
                        return;
                    }

                    if (item.getChildlist() != null && item.getChildlist().size() > 0) {
                        vh.xzmc_rv.setVisibility(View.VISIBLE);
                        MyUtils.setRecyclerView(mContext, vh.xzmc_rv, 1);
                        // A new nested adapter is created on every bind, so each one reflects the
                        // current isSelect values of that row's children.
                        BaseRecyclerAdapter adapter = getSJAdapter(item.getChildlist());
                        adapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int childPosition) {
                                // position is the outer row index captured at bind time, and
                                // childPosition indexes into that row's childlist. These are the
                                // two indices onActivityResult uses.
                                ZhxyLhkhBean itemData = (ZhxyLhkhBean) adapter.getItem(childPosition);
                                if (itemData.isSelect()) {
                                    Toast.makeText("已考核过该项目").show();
                                } else {
                                    yjCurPosition = position;
                                    curPosition = childPosition;
                                    // The child bean, TYPE 0 and the parent's name as TITLE go to
                                    // the submit screen under request code 1.
                                    startActivityForResult(new Intent(ZhxyLhkhEditActivity.this, ZhxyLhkhSubmitActivity.class).putExtra("TYPE", 0).putExtra("BEAN", itemData).putExtra("TITLE", item.getXmmc()), 1);
                                }
                            }
                        });
                        // The nested list shows no footer row.
                        adapter.setShowFoot(false);
                        vh.xzmc_rv.setAdapter(adapter);
                    } else {
                        vh.xzmc_rv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so the params below give it full width and
                // wrap-content height.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxylhkhej_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                TextView xzmc_tv;
                View xzmc_view;
                RecyclerView xzmc_rv;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    this.xzmc_tv = (TextView) itemView.findViewById(R.id.xzmc_tv);
                    this.xzmc_view = itemView.findViewById(R.id.xzmc_view);
                    this.xzmc_rv = (RecyclerView) itemView.findViewById(R.id.xzmc_rv);

                }
            }
        };
    }

    /**
     * Builds the nested adapter for one row's children. Each item is a checkbox row whose state
     * comes only from isSelect.
     */
    final BaseRecyclerAdapter getSJAdapter(List<ZhxyLhkhBean> beans) {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyLhkhBean item = (ZhxyLhkhBean) getItem(position);
                    ItemViewHolder vh = (ItemViewHolder) holder;
                    // Two ideographic spaces indent the child text under its parent title.
                    vh.xz_ecb.setLeftText("　　" + MyUtils.getTYString(item.getXmmc()));
                    // The checkbox is disabled so the user cannot toggle it. It changes only when
                    // onActivityResult marks the item selected.
                    vh.xz_ecb.getExpand_left_cb().setEnabled(false);
                    // Both branches set the checked state and the status label, so a recycled
                    // holder never keeps a previous item's state.
                    if (item.isSelect()) {
                        vh.xz_ecb.getExpand_left_cb().setChecked(true);
                        vh.xz_ecb.setZtVisibility(true);
                        vh.xz_ecb.setZTText("已考核");
                    } else {
                        vh.xz_ecb.getExpand_left_cb().setChecked(false);
                        vh.xz_ecb.setZtVisibility(false);
                    }

                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxylhkhsj_item, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                ExpandCbTv xz_ecb;

                public ItemViewHolder(View itemView) {
                    super(itemView, mListener, mLongClickListener);
                    this.xz_ecb = (ExpandCbTv) itemView.findViewById(R.id.xz_ecb);
                }
            }
        };
    }

    /**
     * -1 means no nested item has been tapped. These are set in the click listener and read back
     * in onActivityResult.
     */
    int curPosition = -1;
    int yjCurPosition = -1;

}
