/*
 * Shows a flat, fading list of map entries parsed from the JSON array in the "data" extra, titled
 * by the "title" extra. Tapping an entry closes the screen and leaves its getDwh value in the
 * static selectId, and also in selectId_shijing when the entry has a non-empty tag.
 * SchoolMapActivity reads both in onResume and then clears them.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xydt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.ListOfMapMenuAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyMapBeanTwo;
import com.green.weclass.other.animator.FadeInAnimator;

import java.util.List;

public class MapMenuTwoActivity extends BaseActivity {
    public static String selectId;
    /**
     * Set only for tagged entries; SchoolMapActivity passes it to the page's sjMap call.
     */
    public static String selectId_shijing;
    private Gson gson = new Gson();
    private RecyclerView listmenu;
    private ListOfMapMenuAdapter listOfMapMenuAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.dialog_map_menu_layout_two;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        initData();
    }


    private void initView() {
        setTextView(getIntent().getStringExtra("title"));
        listmenu = findViewById(R.id.listmenu);
        listmenu.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listmenu.setLayoutManager(layoutManager);

        FadeInAnimator fadeInAnimator = new FadeInAnimator();
        listmenu.setItemAnimator(fadeInAnimator);
        // getItemAnimator returns the FadeInAnimator set just above, so both fades last 300 ms.
        listmenu.getItemAnimator().setAddDuration(300);
        listmenu.getItemAnimator().setRemoveDuration(300);
    }

    private void initData() {
        String data = getIntent().getStringExtra("data");

        // The TypeToken keeps the element type, so Gson builds ZhxyMapBeanTwo objects rather than
        // plain maps.
        List<ZhxyMapBeanTwo> menuResult = gson.fromJson(data, new TypeToken<List<ZhxyMapBeanTwo>>() {
        }.getType());
        listOfMapMenuAdapter = new ListOfMapMenuAdapter(menuResult);
        listOfMapMenuAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                finish();
                ZhxyMapBeanTwo item = listOfMapMenuAdapter.getItem(position);
                selectId = item.getDwh();
                // An entry with a tag fills both slots, so the map screen runs both xyyx and sjMap
                // with the same value.
                if (!TextUtils.isEmpty(item.getTag())) {
                    selectId_shijing = item.getDwh();
                }
            }
        });
        listmenu.setAdapter(listOfMapMenuAdapter);
    }
}
