/*
 * Shows a paged list of asset approval items for one of three kinds chosen by type, loads them
 * from a server interface and displays them through ZcspAdapter. getData builds the request.
 * NetWorkSuccess inserts the returned rows in front of the adapter's last item, a footer, and sets
 * the footer state. Tapping a row opens a detail screen. When that screen, or the adapter's
 * approve screen, returns RESULT_OK, the list restarts. type is kept both in a field and in the
 * fragment arguments, and onCreate reads it back from the arguments.
 */
package com.green.weclass.mvc.teacher.activity.home.zcgl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseBean;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewFragment;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp.ZcdjSpEditActivity;
import com.green.weclass.mvc.teacher.activity.home.zcgl.zcsp.ZcspEditActivity;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBean;
import com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult;
import com.green.weclass.other.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 资产管理：资产审批列表
 */
@SuppressLint("ValidFragment")
public class ZcspFragment extends BaseRecyclerViewFragment
{
    /**
     * This list is handed to the adapter in getAdapter.
     */
    private List<ZcglZcdjBean> beans = new ArrayList<>();
    /**
     * Package-private so that ZcspAdapter can read it on every bind.
     */
    String type;

    public ZcspFragment()
    {
    }

    /**
     * @param type 0：登记审批； 1：变动审批；其他：报修审批
     */
    public ZcspFragment(Context context, String type)
    {
        super();
        this.type = type;
        // Kept in the arguments as well, so a fragment that the system recreates reads it back in
        // onCreate.
        Bundle args = new Bundle();
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Overwrites the field with the value stored in the arguments, so a fragment recreated
        // through the no-argument constructor gets its type back.
        type = getArguments().getString("type");
    }

    @Override
    protected void baseInitView()
    {
        isRefresh = false;

        super.baseInitView();
        // The base layout's search bar is hidden because this list takes no search input.
        base_search_ll.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initData();

        // The list restarts only when the stored flag is "0". The flag is set to "1" first, so the
        // restart runs once until something stores "0" again.
        if ("0".equals(Preferences.getSharedPreferences(mContext, "ZcspActivity0")))
        {
            Preferences.setSharedPreferences(mContext, "ZcspActivity0", "1");
            pageRestart();
        }
    }

    private void initData()
    {
        // 项的点击事件
        mAdapter.setOnItemClickListener(new MyViewHolder.MyItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The last adapter item is the footer. A count above 1 means at least one data
                // row, and the position check ignores taps on the footer. For example, 3 rows plus
                // the footer give a count of 4: positions 0–2 open details and position 3 does
                // nothing.
                if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1)
                {
                    ZcglZcdjBean item = (ZcglZcdjBean) mAdapter.getItem(position);

                    // Registration details are opened by id and task id. Change and repair details
                    // receive the whole bean.
                    if ("0".equals(type)) // 登记审批
                    {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ZcdjSpEditActivity.class);
                        intent.putExtra("ID", item.getId());
                        intent.putExtra("RWID", item.getTaskid());
                        intent.putExtra("TYPE", type);
                        intent.putExtra("TITLE", "审批详情");
                        startActivityForResult(intent, 3);
                    }
                    else
                    // 资产变动、报修  审批
                    {
                        Intent intent = new Intent(mContext, ZcspEditActivity.class);
                        intent.putExtra("TYPE", type);
                        intent.putExtra("TITLE", "审批详情");
                        intent.putExtra("BEAN", item);
                        startActivityForResult(intent, 3);
                    }
                }
            }
        });
    }

    @Override
    protected void getData()
    {
        if (!isGetData())
        {
            return;
        }
        // pageNum is increased before it is sent, so each call requests the page after the one
        // last loaded.
        pageNum++;
        pageSize++;
        // The "m" parameter selects the server interface by type. Any type other than "0" or "1"
        // falls to the repair list.
        if ("0".equals(type)) // 登记审批
        {
            params.put("m", "TZcJzdj/interfaceGetSpList?");
        }
        else if ("1".equals(type)) // 资产变动
        {
            params.put("m", "TZcJzdj/interfaceZcbdlb?");
        }
        else // 维修处理
        {
            params.put("m", "zcZcwxsb/interfacewxsplb?");
        }
        params.put("interfaceType", "zcgl");
        params.put("token", Preferences.getSharedPreferences(mContext, "hn_login_token", ""));
        params.put("page", pageNum + "");
        // The page size is fixed at 10. NetWorkSuccess compares the number of returned rows
        // against 10 to choose the footer state.
        params.put("rows", "10");

        // The result class is passed by its fully qualified name as a string, so renaming or
        // moving ZcglZcdjBeanResult must be matched here.
        UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZcglZcdjBeanResult");
    }

    @Override
    protected void NetWorkSuccess(Object object)
    {
        super.NetWorkSuccess(object);
        ZcglZcdjBeanResult teacherResult = (ZcglZcdjBeanResult) object;
        if (teacherResult.isSuccess())
        {
            List newBeans = teacherResult.getRows();
            int size = newBeans.size();
            for (int i = 0; i < size; i++)
            {
                // Each row goes in at count − 1, which keeps the footer last. For example, with
                // only the footer (count 1), ten rows go into positions 0–9 and the footer ends at
                // position 10.
                mAdapter.insert((BaseBean) newBeans.get(i), mAdapter.getItemCount() - 1);
            }

            // A count of 1 after inserting means only the footer is present: the list is empty, so
            // the empty-result text is shown.
            if (mAdapter.getItemCount() == 1)
            {
                rv_result_tv.setVisibility(View.VISIBLE);
                mAdapter.setendFooter(3);
            }
            else
            {
                rv_result_tv.setVisibility(View.GONE);
                // A page shorter than 10 rows gets footer state 2, and a full page gets 0.
                if (newBeans.size() < 10)
                {
                    mAdapter.setendFooter(2);
                }
                else
                {
                    mAdapter.setendFooter(0);
                }
            }
        }
        else
        {
            // 返回失败时
            Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
            // A failed response shows the same result text and footer state as an empty list.
            rv_result_tv.setVisibility(View.VISIBLE);
            mAdapter.setendFooter(3);
        }
    }

    @Override
    protected void NetWorkFail()
    {
        super.NetWorkFail();
    }

    @Override
    protected BaseRecyclerAdapter getAdapter()
    {
        return new ZcspAdapter(this, beans, mContext);
    }

    @Override
    public void pageRestart()
    {
        super.pageRestart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. A RESULT_OK from either detail screen or the adapter's approve
        // screen reloads the list from the start.
        if (resultCode == Activity.RESULT_OK)
        {
            pageRestart();
        }
    }
}
