/*
 * Shows a calendar and, under it, a paged list of attendance records for the chosen day, fetched
 * ten rows per request. Choosing a date, or paging the calendar to another month, stores that day
 * as year-month-day text in mDay, empties the list, zeroes pageNum and calls getData. getData
 * increments pageNum and sends the request, and the reply reaches handler, which appends the rows
 * and sets the adapter's footer state. Further pages are requested when the list is scrolled to
 * its last item while refreshLock is set. Each list row builds its own nested adapter for that
 * row's results.
 */
package com.green.weclass.mvc.teacher.activity.home.zxyfw.wdkq;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyKqqkBean;
import com.green.weclass.mvc.student.bean.ZhxyKqqkBeanResult;
import com.green.weclass.mvc.student.bean.ZhxyKqqkLbBean;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.utils.StaleReplyFilter;
import com.green.weclass.other.widget.Toast;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class BYKqqkActivityGD extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {

    private RecyclerView oa_attendance_rv;
    private BaseRecyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private MaterialCalendarView oa_attendance_mcv;

    /**
     * Set back to true whenever a request fails or cannot be sent, or a page arrives with more rows
     * to come; the scroll listener clears it when it requests the next page.
     */
    private boolean refreshLock = true;
    /**
     * Backing list handed to the main adapter; it is cleared together with the adapter whenever
     * the day changes.
     */
    private List<ZhxyKqqkLbBean> beans = new ArrayList<>();
    private TextView rv_result_tv;

    private String mDay;//记录当前选择时间
    /**
     * Number of the last page requested. getData increments it before sending, so the first
     * request asks for page 1, and handler compares pageNum * 10 with the reply's total to decide
     * whether more pages remain.
     */
    private int pageNum = 0;
    /**
     * Before each request getData calls dropEarlier, and the request gets the handler returned by
     * forRequest rather than handler itself; onDestroy calls dropEarlier again.
     */
    private final StaleReplyFilter replies = new StaleReplyFilter();
    /**
     * Adapter position of the last visible item, refreshed in onScrolled and read when scrolling
     * stops.
     */
    private int lastVisibleItem;

    /**
     * Receives the request reply: what 1 carries a ZhxyKqqkBeanResult in obj, and any other what
     * is handled as a failed request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideLoading();
                    ZhxyKqqkBeanResult result = (ZhxyKqqkBeanResult) msg.obj;
                    if (result.isSuccess()) {
                        List<ZhxyKqqkLbBean> rows = result.getRows();
                        if (rows != null) {
                            // Inserting at getItemCount() - 1 keeps each new row ahead of the
                            // adapter's trailing item, in the order the rows arrived.
                            for (int i = 0, length = rows.size(); i < length; i++)
                                mAdapter.insert(rows.get(i), mAdapter.getItemCount() - 1);
                            // A count of 1 after the inserts means the list holds only the
                            // trailing item, so the empty-result text is shown.
                            if (mAdapter.getItemCount() == 1) {
                                rv_result_tv.setVisibility(View.VISIBLE);
                                mAdapter.setendFooter(3);
                            } else {
                                rv_result_tv.setVisibility(View.GONE);
                                // Example: on page 2 with a total of 15, 20 >= 15 so the end
                                // footer is set and the lock stays closed; with a total of 25, 20
                                // < 25 so the lock reopens for page 3.
                                if (pageNum * 10 >= result.getTotal()) {
                                    mAdapter.setendFooter(2);
                                } else {
                                    mAdapter.setendFooter(0);
                                    refreshLock = true;
                                }
                            }
                        } else {
                            // A success reply without rows is shown the same way as an empty
                            // result.
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        }
                    } else {
                        // Unsuccessful reply: logs the exception message and shows the
                        // empty-result text with footer state 3.
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                                mContext.getResources().getString(R.string.get_data_exception));
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                    }
                    break;
                default:
                    // Reopening the lock lets the next scroll to the bottom retry the request.
                    hideLoading();
                    refreshLock = true;
                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag),
                            mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_kqqk_layout;
    }

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {
        initView();
        // pageNum is reset and mDay set to today before the first request, so page 1 for today
        // loads on open.
        pageNum = 0;
        mDay = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).format(new Date());
        getData();
    }

    protected void getData() {
        displayLoading();
        // When offline, pageNum is not incremented, so a later retry asks for the same page again.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            pageNum++;
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("m", "kqrq/interfaceKqjlList?");
            param.put("interfaceType", "rs");
            param.put("token", Preferences.getZhxyToken(mContext));
            // Page number and page size of 10 here must agree with the pageNum * 10 end check in
            // handler.
            param.put("page", pageNum + "");
            param.put("rows", "10");
            // The selected day in year-month-day form is sent as the gjz parameter.
            param.put("gjz", mDay);
            replies.dropEarlier();
            UIHelper.getBeanList(param, replies.forRequest(handler), "com.green.weclass.mvc.student.bean.ZhxyKqqkBeanResult");
        } else {
            hideLoading();
            refreshLock = true;
            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setTextView("考勤情况");
        NestedScrollView sv = findViewById(R.id.oa_attendance_sv);
        rv_result_tv = findViewById(R.id.rv_result_tv);
        //设置RecyclerView
        oa_attendance_rv = findViewById(R.id.oa_attendance_rv);

        //添加RecyclerViewz滚动事件
        oa_attendance_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount()) {

                    // Clearing the lock before getData stops repeated idle events from sending
                    // duplicate page requests until the reply or a failure sets it again.
                    if (refreshLock) {
                        refreshLock = false;
                        getData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // mLayoutManager is assigned further down in initView; this callback only runs
                // once the list is laid out.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        mAdapter = getAdapter();
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        oa_attendance_rv.setLayoutManager(mLayoutManager);
        oa_attendance_rv.setItemAnimator(new FadeInAnimator());
        oa_attendance_rv.getItemAnimator().setAddDuration(300);
        oa_attendance_rv.getItemAnimator().setRemoveDuration(300);
        oa_attendance_rv.setAdapter(mAdapter);
        //重设MaterialCalendarView
        oa_attendance_mcv = findViewById(R.id.oa_attendance_mcv);
        oa_attendance_mcv.setSelectionColor(MyUtils.getColor(mContext, R.color.colorAccent));
        oa_attendance_mcv.setArrowColor(MyUtils.getColor(mContext, R.color.colorAccent));
        Calendar calendar = Calendar.getInstance();
        oa_attendance_mcv.addDecorator(new TodayDecorator());

        // Today is selected before the date listener is attached, so this selection does not call
        // onDateSelected; the first load comes from baseSetContentView instead.
        oa_attendance_mcv.setSelectedDate(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        oa_attendance_mcv.setOnDateChangedListener(this);
        oa_attendance_mcv.setOnMonthChangedListener(this);
        // Scrolls the outer scroll view down 20 pixels after setup.
        sv.smoothScrollTo(0, 20);
    }

    /**
     * 动态创建Adapter
     */
    private BaseRecyclerAdapter getAdapter() {
        // Main list adapter: each row shows a name and a nested list built from that row's
        // results.
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(final MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyKqqkLbBean bean = (ZhxyKqqkLbBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.kqqk_tv.setText(bean.getName());
                    // A new inner adapter, with its footer hidden, is created on every bind, so a
                    // recycled holder always shows the current row's results.
                    MyUtils.setRecyclerView(mContext, itemHolder.kqqk_rv, 1);
                    BaseRecyclerAdapter adapter = getQdqkAdapter(bean.getResults());
                    adapter.setShowFoot(false);
                    itemHolder.kqqk_rv.setAdapter(adapter);
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated without a parent, then given match-parent width and wrap-content height
                // explicitly.
                View myView = LayoutInflater.from(mContext).inflate(R.layout.oa_kqqklb_item, null);
                myView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(myView);
            }

            class ItemViewHolder extends MyViewHolder {

                private TextView kqqk_tv;
                private RecyclerView kqqk_rv;

                public ItemViewHolder(View view) {
                    super(view, mListener, null);
                    kqqk_tv = view.findViewById(R.id.kqqk_tv);
                    kqqk_rv = view.findViewById(R.id.kqqk_rv);
                }
            }
        };
    }

    /**
     * Builds the inner adapter for one row: each entry shows getNAME() followed by a full-width
     * colon on the left and getKQJG() on the right.
     */
    final BaseRecyclerAdapter getQdqkAdapter(List<ZhxyKqqkBean> qdqk) {
        return new BaseRecyclerAdapter(qdqk, mContext) {
            @Override
            protected void onMyBindViewHolder(final MyViewHolder holder, int position) {
                if (holder instanceof ItemViewHolder) {
                    ZhxyKqqkBean bean = (ZhxyKqqkBean) getItem(position);
                    ItemViewHolder itemHolder = (ItemViewHolder) holder;
                    itemHolder.kqqk_ett.setLeftText(bean.getNAME() + "：");
                    itemHolder.kqqk_ett.setRightText(bean.getKQJG());
                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View myView = LayoutInflater.from(mContext).inflate(R.layout.oa_kqqk_item, null);
                myView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(myView);
            }

            class ItemViewHolder extends MyViewHolder {

                private ExpandTvTv kqqk_ett;

                public ItemViewHolder(View view) {
                    super(view, mListener, null);
                    kqqk_ett = view.findViewById(R.id.kqqk_ett);
                }
            }
        };
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        mDay = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).format(date.getDate());
        mAdapter.removeAll();
        beans.clear();
        pageNum = 0;
        getData();
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Selects the day the widget reports for the new month, so paging months also replaces the
        // listed records with that day's.
        oa_attendance_mcv.setSelectedDate(date);
        mDay = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).format(date.getDate());
        mAdapter.removeAll();
        beans.clear();
        pageNum = 0;
        getData();
    }

    //创建一个子类用以设置今天的日期字符串显示的背景
    private class TodayDecorator implements DayViewDecorator {

        private final CalendarDay today;
        private final Drawable backgroundDrawable;

        public TodayDecorator() {
            today = CalendarDay.today();
            backgroundDrawable = getResources().getDrawable(R.drawable.today_bg);
        }

        //判断是否重设日期背景元素  是：将执行decorate
        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today.equals(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(backgroundDrawable);
        }
    }

    //用以设置日历中的事件日期
    private class EventDecorator implements DayViewDecorator {

        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(5, color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued messages and calling dropEarlier keep a reply that arrives after
        // destruction from reaching the list views.
        handler.removeCallbacksAndMessages(null);
        replies.dropEarlier();
    }
}
