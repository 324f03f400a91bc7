/*
 * Offers a grid of file categories and moves a network-disk file into the one the user taps.
 * getMaps builds the grid items from a string array and a fixed icon list, keyed by position. A
 * tap looks up the item by that position, writes its name into the bean's ft field and sends the
 * bean through UploadFileService.
 */
package com.green.weclass.mvc.student.activity.home.yyfw.wdwp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.green.weclass.R;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.student.adapter.HomeViewAdapter;
import com.green.weclass.mvc.student.bean.HomeItems;
import com.green.weclass.mvc.student.bean.NetDiskBean;
import com.green.weclass.service.UploadFileService;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * 我的网盘，移动选择
 */
public class NetWebsiteMoveActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private NetDiskBean bean;
	/**
	 * Replaced in initView by the TreeMap from getMaps; its position keys link grid taps to items.
	 */
	private Map<Integer, Object> maps = new Hashtable<Integer, Object>();
	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		initView();
	}
	public int getLayoutId() {
		return R.layout.activity_net_website_move;
	}
	private void initView() {
		setTextView("选择位置");
		GridView gv = (GridView) findViewById(R.id.net_website_move_gv);
		bean = (NetDiskBean) getIntent().getSerializableExtra("bean");
		maps = getMaps();
		gv.setAdapter(new HomeViewAdapter(mContext, maps));
		gv.setOnItemClickListener(this);
	}
	public TreeMap<Integer, Object> getMaps() {
		String[] titles = getResources().getStringArray(R.array.net_website_disk_type2);
		// Five icons are paired with the titles by index, so the title array must not have more
		// than five entries.
		int[] icons = { R.drawable.net_doc, R.drawable.net_video, R.drawable.net_music, R.drawable.net_picture,
				R.drawable.net_other };
		TreeMap<Integer, Object> maps = new TreeMap<Integer, Object>();
		for (int i = 0; i < titles.length; i++) {
			HomeItems item = new HomeItems();
			item.setName(titles[i]);
			item.setImaSrc(icons[i]);
			maps.put(i, item);
		}
		return maps;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomeItems item = (HomeItems) maps.get(position);
		// The category written is the displayed title taken from net_website_disk_type2, in the
		// same way the detail screen's popup writes its fixed category names.
		bean.setFt(item.getName());
		new UploadFileService(mContext, bean).update();
	}

}
