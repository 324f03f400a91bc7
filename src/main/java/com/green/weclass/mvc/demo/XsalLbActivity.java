/*
 * Shows a three-column grid of apps read from the zhxy_all_app string array, and opens
 * XsalDescActivity for the tapped app. getMaps parses each array entry into a HomeItems and stores
 * it in maps under its array index. The adapter is then built over that map, so getMaps must run
 * before the adapter is created.
 */
package com.green.weclass.mvc.demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.teacher.adapter.HomeMapAdapter;
import com.green.weclass.other.utils.MyUtils;

import java.util.Hashtable;
import java.util.Map;

public class XsalLbActivity extends BaseActivity {
    /**
     * Keys run from 0 to n-1 in the order of the string array; the adapter reads items from this
     * map.
     */
    private Map<Integer, Object> maps = new Hashtable<>();
    private HomeMapAdapter mAdapter;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView(getIntent().getStringExtra("TITLE"));
        findViewById(R.id.tv_homegrid_title).setVisibility(View.GONE);
        RecyclerView mGridView = (RecyclerView) findViewById(R.id.home_grid_rv);
        mGridView.setBackgroundResource(R.color.white);
        mGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Fills maps before the adapter is built over it at the next step.
        getMaps();
        mAdapter = new HomeMapAdapter(maps, mContext);
        mGridView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The tapped HomeItems goes to the detail screen as the "BEAN" extra.
                startActivity(new Intent(XsalLbActivity.this, XsalDescActivity.class)
                        .putExtra("BEAN", (HomeItems) mAdapter.getItem(postion)));
            }
        });
    }

    /**
     * Each entry holds fields separated by a full-width colon "："; parts 0–5 and 7–8 are read and
     * part 6 is skipped. An entry with fewer than nine parts throws
     * ArrayIndexOutOfBoundsException. For example, parts a：b：c：d：e：f：g：h：i give icon "a", name
     * "b", code icons "c" and "d", web URL "e", app URL "f", cszh "h" and description "i".
     */
    public void getMaps() {
        String[] gridIm = getResources().getStringArray(R.array.zhxy_all_app);
        for (int i = 0; i < gridIm.length; i++) {
            String[] ims = gridIm[i].split("：");
            HomeItems items = new HomeItems();
            // Both the icon's resource name and its resolved id are kept, for parts 0, 2 and 3.
            items.setImaSrc(MyUtils.getResID(mContext, ims[0]));
            items.setImaSrcS(ims[0]);
            items.setName(ims[1]);
            items.setAppEwIconS(ims[2]);
            items.setAppEwIcon(MyUtils.getResID(mContext, ims[2]));
            items.setAppEwIconIOSS(ims[3]);
            items.setAppEwIconIOS(MyUtils.getResID(mContext, ims[3]));
            items.setWebUrl(ims[4]);
            items.setAppUrl(ims[5]);
            items.setAppCszh(ims[7]);
            items.setAppMS(ims[8]);
            maps.put(i, items);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_grid_layout;
    }
}
