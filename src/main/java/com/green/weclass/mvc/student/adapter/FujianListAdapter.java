/*
 * Lists attachment beans by name, each row with a delete button. A delete removes the bean from
 * the caller's list and refreshes the view.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.student.bean.FjBean;
import com.green.weclass.mvc.student.bean.PostBean;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.util.HashMap;
import java.util.List;

/**
 * Rows are rebound from lists on every call to getView, and getItemId returns 0 for every row.
 */
public class FujianListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's own list object, so removals here are visible to whoever passed it in.
     */
    private List<FjBean> lists;
    private LayoutInflater inflater;


    public FujianListAdapter(Context context, List<FjBean> lists) {
        this.lists = lists;
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public FjBean getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The name and delete listener are set again on every call, so a recycled row never keeps the
     * listener for its previous position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FjBean item = getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_of_fujian, parent, false);
            holder.fjName = (TextView) convertView.findViewById(R.id.tv_fjname);
            holder.delete = (ImageButton) convertView.findViewById(R.id.btn_fujiandelte);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name goes through MyUtils.getTYString before display.
        holder.fjName.setText(MyUtils.getTYString(item.getWjmc()));
        // The delete only changes the local list; this listener sends no request.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // notifyDataSetChanged rebinds the rows, so the buttons pick up their shifted
                // positions.
                lists.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    // 在服务端删除附件
    private void delete(String id) {
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("m", "zhxyGrfwZnx/interfaceWriteAllZnx?");
            map.put("token", Preferences.getZhxyToken(mContext));
            map.put("id", id);
            map.put("post", "post");
            UIHelper.getBeanList(map, handler, "com.green.weclass.mvc.student.bean.PostBean");
        } else {
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    // 处理删除请求的结果
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        if ("1".equals(((PostBean) msg.obj).getCode())) {
                            Log.i("Error", "失败");
                        }
                    }
                    break;
                case 3:
                    Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the name label and delete button found at inflation.
     */
    public class ViewHolder {
        private TextView fjName;
        ImageButton delete;

    }
}
