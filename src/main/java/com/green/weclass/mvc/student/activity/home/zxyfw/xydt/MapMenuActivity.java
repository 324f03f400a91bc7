/*
 * Shows campus places as an expandable list built from the JSON in the "data" extra, with one
 * group per place category and one child row per place. initializeData fills the parallel parent
 * list and map before the adapter is attached, and ContactsInfoAdapter reads both on every call.
 * Tapping a child closes the screen and leaves the place id in the static selectId, which
 * SchoolMapActivity reads and clears in onResume.
 */
package com.green.weclass.mvc.student.activity.home.zxyfw.xydt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.bean.AndroidMenu;
import com.green.weclass.mvc.student.bean.AndroidMenuResult;
import com.green.weclass.mvc.student.bean.ZhxyMapBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapMenuActivity extends BaseActivity {
    ExpandableListView main_expandablelistview;
    /**
     * Group titles in display order; each title is also the key into map, so the two are filled
     * together.
     */
    List<String> parent = null;
    Map<String, List<ZhxyMapBean>> map = null;
    private Gson gson = new Gson();
    private AndroidMenuResult menuData;
    /**
     * Hand-off slot read by SchoolMapActivity.onResume; null means no place was picked.
     */
    public static String selectId;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_map_menu_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        setTextView("校园地点");
        // Cleared on open so that backing out without a pick does not replay an earlier selection
        // on the map.
        selectId = null;
        // Must run before setAdapter, because the adapter reads parent and map as soon as it is
        // attached.
        initializeData();
        main_expandablelistview = (ExpandableListView) findViewById(R.id.main_expandablelistview);
        main_expandablelistview.setAdapter(new ContactsInfoAdapter());
        main_expandablelistview.setCacheColorHint(0); // 设置拖动列表的时候防止出现黑色背景
        main_expandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // finish only schedules closing, so the lines below still run and selectId is set
                // before the map screen resumes.
                finish();
                String key = MapMenuActivity.this.parent.get(groupPosition);
                selectId = map.get(key).get(childPosition).getId();
                // Returning false leaves the list's default child click handling in place.
                return false;
            }
        });

        // Counted before any group is expanded, so the visible item count equals the group count;
        // with 3 categories, groups 0 to 2 are opened.
        int groupCount = main_expandablelistview.getCount();
        for (int i = 0; i < groupCount; i++) {
            main_expandablelistview.expandGroup(i);
        }
    }

    class ContactsInfoAdapter extends BaseExpandableListAdapter {

        public Object getChild(int groupPosition, int childPosition) {
            String key = parent.get(groupPosition); // 获取父类的项
            return map.get(key).get(childPosition); // 获取子类项对应的某一个
        }

        public int getChildrenCount(int groupPosition) {
            String key = parent.get(groupPosition);
            return map.get(key).size();
        }

        public View getChildView(int groupPosition, int childPosition, boolean arg2, View convertView, ViewGroup arg4) {
            String key = parent.get(groupPosition);
            // Each row shows the place name from getDxmc of the child bean.
            String info = map.get(key).get(childPosition).getDxmc();
            if (null == convertView) {
                // A row is inflated only when no recycled view is offered; a recycled view just
                // gets new text.
                convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_children, null);
            }
            TextView second_textview = (TextView) convertView.findViewById(R.id.second_textview);
            second_textview.setText(info);
            return convertView;
        }

        public Object getGroup(int groupPosition) {
            return parent.get(groupPosition);
        }

        public int getGroupCount() {
            return parent.size();
        }

        /**
         * Ids are plain positions, so a child id is unique only within its group.
         */
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        public View getGroupView(int groupPosition, boolean arg1, View convertView, ViewGroup arg3) {
            if (null == convertView) {
                convertView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_parent, null);
            }
            TextView parent_textview = (TextView) convertView.findViewById(R.id.parent_textview);
            parent_textview.setText(parent.get(groupPosition));
            return convertView;
        }

        /**
         * 是否选中子项
         */
        public boolean isChildSelectable(int arg0, int arg1) {
            return true; // 子项是否可选中，如果需要设置子项的点击事件，需要返回true
        }

        public boolean hasStableIds() {
            return true;
        }

    }

    /**
     * Expects the "data" extra to hold JSON for AndroidMenuResult with a non-null result list.
     */
    private void initializeData() {
        String data = getIntent().getStringExtra("data");
        AndroidMenuResult menuResult = gson.fromJson(data, AndroidMenuResult.class);
        parent = new ArrayList<String>();
        map = new HashMap<String, List<ZhxyMapBean>>();
        List<AndroidMenu> menuList = menuResult.getResult();
        // A repeated category name adds a second group title, but the later put replaces the first
        // child list, so both groups show the later children.
        for (int i = 0; i < menuList.size(); i++) {
            parent.add(menuList.get(i).getDxlxmc());
            map.put(menuList.get(i).getDxlxmc(), menuList.get(i).getChildren());
        }
    }
}
