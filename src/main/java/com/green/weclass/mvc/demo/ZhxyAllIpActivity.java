/*
 * Lists saved server entries and lets the user add one or pick one for the service named by the
 * TYPE extra. getData loads the list from preferences under "app_ips". When nothing is stored, it
 * seeds the list from the zhxy_all_ips array and saves it. Adding an entry inserts it into the
 * shared beans list before the trailing "add" placeholder. Picking an entry saves the list and
 * returns the entry as the "BEAN" result, and leaving through the title bar also saves the list.
 */
package com.green.weclass.mvc.demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.IPSetBean;
import com.green.weclass.other.cusView.ExpandTvEt;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有IP列表
 */
public class ZhxyAllIpActivity extends BaseRecyclerViewActivity {
    /**
     * Backing list shared with the adapter; its last element is the "add" placeholder, and new
     * entries are inserted just before it.
     */
    private List<IPSetBean> beans = new ArrayList<>();
    /**
     * Replaced in initView by the TYPE extra, which decides which entries may be picked.
     */
    private String ipType = "zhxy";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                // Saving on the way out keeps entries added in this visit, since the add dialog
                // itself does not save.
                Preferences.putListData("app_ips", beans);
                mAppManager.removeActivity();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTextView(getIntent().getStringExtra("TITLE"));
        ipType = getIntent().getStringExtra("TYPE");
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position second from the end of the adapter's count is handled as the add
                // row, matching the row that onMyBindViewHolder draws as "add".
                if (postion == mAdapter.getItemCount() - 2) {
                    final View addIP = getLayoutInflater().inflate(R.layout.dialog_addip_layout, null);
                    final ExpandTvEt ip_name_ete = (ExpandTvEt) addIP.findViewById(R.id.ip_name_ete);
                    final ExpandTvEt ip_ip_ete = (ExpandTvEt) addIP.findViewById(R.id.ip_ip_ete);
                    final ExpandTvEt jszh_ete = (ExpandTvEt) addIP.findViewById(R.id.jszh_ete);
                    final ExpandTvEt xszh_ete = (ExpandTvEt) addIP.findViewById(R.id.xszh_ete);

                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("新增IP");
                    builder.setView(addIP);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            IPSetBean ip = new IPSetBean();
                            // The ip field becomes ipName, and the name field fills both xmName
                            // and oadz.
                            ip.setIpName(ip_ip_ete.getRightText().toString());
                            ip.setXmName(ip_name_ete.getRightText().toString());
                            // New entries carry all five type tokens, so the contains check below
                            // accepts them for zhxy, gloa, tdoa, hq or xg.
                            ip.setXmlx("zhxy*gloa*tdoa*hq*xg");
                            ip.setJszh(jszh_ete.getRightText().toString());
                            ip.setXszh(xszh_ete.getRightText().toString());
                            ip.setOadz(ip_name_ete.getRightText().toString());
                            // Inserting at size - 1 keeps the placeholder last: [A, B, add]
                            // becomes [A, B, new, add].
                            beans.add(beans.size() - 1, ip);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    IPSetBean ip = (IPSetBean) mAdapter.getItem(postion);
                    // A plain substring test on xmlx: with type "gloa", an xmlx of "zhxy*gloa" is
                    // accepted and "zhxy*xg" is refused with a toast.
                    if (ip.getXmlx().contains(ipType)) {
                        // The list is saved before returning, so entries added in this visit
                        // survive.
                        Preferences.putListData("app_ips", beans);
                        Intent intent = new Intent();
                        intent.putExtra("BEAN", mAdapter.getItem(postion));
                        setResult(RESULT_OK, intent);
                        mAppManager.removeActivity();
                    } else Toast.makeText("此地址不支持该服务").show();
                }
            }
        });
    }

    @Override
    protected void getData() {
        List<IPSetBean> ips = Preferences.getListData("app_ips", IPSetBean.class);
        // A null or empty stored list both lead to seeding from the resource array.
        if (ips == null || ips.size() <= 0) {
            String[] strIps = getResources().getStringArray(R.array.zhxy_all_ips);
            for (int i = 0; i < strIps.length; i++) {
                String detailIp = strIps[i];
                // Each entry splits on the full-width colon into ipName, xmName, xmlx, jszh, xszh
                // and oadz, in that order; fewer than six parts throws.
                String[] ips_array = detailIp.split("：");
                IPSetBean ip = new IPSetBean();
                ip.setIpName(ips_array[0]);
                ip.setXmName(ips_array[1]);
                ip.setXmlx(ips_array[2]);
                ip.setJszh(ips_array[3]);
                ip.setXszh(ips_array[4]);
                ip.setOadz(ips_array[5]);
                beans.add(ip);
            }
            // The seeded list is stored with the "add" placeholder, as every later save keeps it.
            beans.add(new IPSetBean("add", "add"));
            Preferences.putListData("app_ips", beans);
            mAdapter.notifyDataSetChanged();
        } else {
            // Stored lists already contain the placeholder, so none is added here.
            beans.addAll(ips);
        }
        hideLoading();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // The adapter wraps the same beans list, so changes made elsewhere appear after
        // notifyDataSetChanged.
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holer, int position) {
                if (holer instanceof ItemViewHolder) {
                    IPSetBean bean = (IPSetBean) getItem(position);
                    ((ItemViewHolder) holer).allip_name_tv.setText(bean.getXmName());
                    ((ItemViewHolder) holer).allip_ip_tv.setText(bean.getIpName());
                    // Both branches set both layouts because holders are reused; otherwise a
                    // recycled add row could keep showing its add layout on an ordinary entry.
                    if (position == getItemCount() - 2) {
                        ((ItemViewHolder) holer).ip_ll.setVisibility(View.GONE);
                        ((ItemViewHolder) holer).add_ip_ll.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemViewHolder) holer).add_ip_ll.setVisibility(View.GONE);
                        ((ItemViewHolder) holer).ip_ll.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, so full-width layout params are set by hand.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhxy_allip, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(view);
            }

            class ItemViewHolder extends MyViewHolder {
                private TextView allip_name_tv, allip_ip_tv;
                private LinearLayout ip_ll, add_ip_ll;

                public ItemViewHolder(View itemView) {
                    // Passes the adapter's click and long-click listeners to the holder; this is
                    // how taps reach the listener set in initView.
                    super(itemView, mListener, mLongClickListener);
                    ip_ll = (LinearLayout) itemView.findViewById(R.id.ip_ll);
                    allip_name_tv = (TextView) itemView.findViewById(R.id.allip_name_tv);
                    allip_ip_tv = (TextView) itemView.findViewById(R.id.allip_ip_tv);
                    add_ip_ll = (LinearLayout) itemView.findViewById(R.id.add_ip_ll);
                }
            }
        };
    }
}
