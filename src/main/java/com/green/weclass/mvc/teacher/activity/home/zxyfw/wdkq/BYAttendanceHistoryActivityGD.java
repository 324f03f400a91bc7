/*
 * Shows one day's attendance check-in records as a paged list under a calendar. Startup sets the
 * search day to today and loads the first page. Picking a date or changing the month empties the
 * list, resets the page counter and loads again. getData sends the request, and the handler puts
 * rows in front of the footer row and sets the footer state. The shared refreshLock flag and the
 * lastVisibleItem position let the scroll listener ask for the next page only when scrolling stops
 * on the last row and the previous reply said more pages remain.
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
import com.green.weclass.mvc.student.bean.ZhxyKqqdBean;
import com.green.weclass.mvc.student.bean.ZhxyKqqdBeanResult;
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

public class BYAttendanceHistoryActivityGD extends BaseActivity implements OnDateSelectedListener,OnMonthChangedListener {

    private MaterialCalendarView oa_attendance_mcv;
    private RecyclerView oa_attendance_rv;
    /**
     * Written in onScrolled and read in onScrollStateChanged to tell whether the last adapter row
     * (the footer) is on screen.
     */
    private int lastVisibleItem;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter mAdapter;
    /**
     * Only the scroll listener clears this flag, just before it loads a page. It is set back to
     * true only when a reply says more pages remain, on a non-1 message, or when the device is
     * offline.
     */
    private boolean refreshLock = true;
    /**
     * Backing list handed to the adapter; it is cleared together with mAdapter.removeAll()
     * whenever the search day changes.
     */
    private List<ZhxyKqqdBean> beans=new ArrayList<>();
    /**
     * Number of the last page asked for. getData increments it before building the request, so
     * resetting it to 0 makes the next request ask for page 1.
     */
    private int pageNum = 0;
    private final StaleReplyFilter replies = new StaleReplyFilter();
    /**
     * Day in yyyy-MM-dd form, sent to the server as "gjz".
     */
    private String mDay;//搜索条件

    private MyViewHolder.MyItemClickListener mListener = new MyViewHolder.MyItemClickListener() {
        @Override
        public void onItemClick(final View itemView, int position) {
            // The last adapter position is the footer row, so clicks there are ignored.
            if (position == mAdapter.getItemCount() - 1) {
                return;
            }

        }
    };
    private TextView rv_result_tv;

    @Override
    public void baseSetContentView(Bundle savedInstanceState) {

            initView();
            // Sets the page counter and today's date before the first load, because getData reads
            // both.
            pageNum=0;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            mDay = sdf.format(new Date());

            getData();



    }

    protected void getData() {
        displayLoading();
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // The counter only moves when a request is really sent, so an offline attempt does not
            // skip a page.
            pageNum++;
            HashMap<String, String> requestMap = new HashMap<>();
            requestMap.put("m", "kqrq/interfaceDkjlList?");
            requestMap.put("interfaceType", "rs");
            requestMap.put("token", Preferences.getZhxyToken(mContext));
            requestMap.put("page", pageNum + "");
            // Page size 10; the handler's pageNum * 10 check relies on this value.
            requestMap.put("rows", "10");
            requestMap.put("gjz",mDay);
            // The filter is told to drop earlier requests before each new one, and again in
            // onDestroy.
            replies.dropEarlier();
            UIHelper.getBeanList(requestMap, replies.forRequest(handler),"com.green.weclass.mvc.student.bean.ZhxyKqqdBeanResult");
        } else {
            hideLoading();
            // Reopens the scroll gate so a later scroll to the end can retry once the network is
            // back.
            refreshLock = true;

            Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // A what of 1 carries a ZhxyKqqdBeanResult parsed by UIHelper.getBeanList.
                case 1:
                    hideLoading();
                    ZhxyKqqdBeanResult result = ((ZhxyKqqdBeanResult)msg.obj);
                    if (result.isSuccess()) {
                        List<ZhxyKqqdBean> list=result.getRows();
                        // Null rows show the empty-result text and footer state 3. refreshLock is
                        // left as it was, so scrolling does not request more.
                        if (list==null){
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                            return;
                        }

                        int size = list.size();
                        for (int i = 0; i < size; i++) {
                            // Inserting at getItemCount() - 1 keeps the footer last, and since
                            // each insert raises the count, rows stay in server order.
                            mAdapter.insert(list.get(i), mAdapter.getItemCount() - 1);
                        }
                        // A count of 1 means only the footer is left, so there are no records for
                        // this day.
                        if (mAdapter.getItemCount() ==1) {
                            rv_result_tv.setVisibility(View.VISIBLE);
                            mAdapter.setendFooter(3);
                        } else {
                            rv_result_tv.setVisibility(View.GONE);
                            // Example: on page 2 with total 15, 20 >= 15 gives footer state 2 (no
                            // more pages). On page 1 with total 15, 10 < 15 gives footer state 0
                            // and reopens the scroll gate.
                            if (pageNum * 10 >= result.getTotal()) {
                                mAdapter.setendFooter(2);
                            } else {
                                mAdapter.setendFooter(0);
                                refreshLock = true;
                            }
                        }
                    } else {
                        hideLoading();
                        Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                        rv_result_tv.setVisibility(View.VISIBLE);
                        mAdapter.setendFooter(3);
                    }

                    break;
                // Any other message clears the loading view and reopens the gate but leaves the
                // footer unchanged.
                default:
                    hideLoading();
                    refreshLock = true;

                    Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
                    break;
            }

        }
    };

    private void initView() {
        setTextView("签到记录");
        titlebarTextRight.setText("考勤情况");
        titlebarTextRight.setVisibility(View.VISIBLE);
        titlebarTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title button opens the attendance summary screen.
                startActivity(new Intent(mContext,BYKqqkActivityGD.class));
            }
        });

        NestedScrollView oa_attendance_sv = (NestedScrollView) findViewById(R.id.oa_attendance_sv);

        rv_result_tv = (TextView) findViewById(R.id.rv_result_tv);

        oa_attendance_rv = (RecyclerView) findViewById(R.id.oa_attendance_rv);
        oa_attendance_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
                //newState==0滚动停止了 ;lastVisibleItem + 1 == adapter.getItemCount()滑到了最后一个item;
                if (newState == 0 && lastVisibleItem + 1 == mAdapter.getItemCount() && refreshLock) {
                    refreshLock = false;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept up to date on each scroll step so onScrollStateChanged can compare it with
                // the adapter size.
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

        });
        //创建适配器绑定数据
        mAdapter = getAdapter();
        mLayoutManager = new FullyLinearLayoutManager(mContext);
        oa_attendance_rv.setLayoutManager(mLayoutManager);
        //添加动画
        oa_attendance_rv.setItemAnimator(new FadeInAnimator());
        // New rows fade in over 300 ms as pages are appended, and rows fade out the same way when
        // the list is cleared.
        oa_attendance_rv.getItemAnimator().setAddDuration(300);
        oa_attendance_rv.getItemAnimator().setRemoveDuration(300);

        oa_attendance_rv.setAdapter(mAdapter);


        oa_attendance_mcv = (MaterialCalendarView) findViewById(R.id.oa_attendance_mcv);

        oa_attendance_mcv.setSelectionColor(MyUtils.getColor(mContext,R.color.colorAccent));
        oa_attendance_mcv.setArrowColor(MyUtils.getColor(mContext,R.color.colorAccent));

        final Calendar inst = Calendar.getInstance();
        oa_attendance_mcv.addDecorator(new TodayDecorator());

        // Calendar.getInstance() gives the current date, so the calendar opens with today selected
        // to match the first query.
        oa_attendance_mcv.setSelectedDate(CalendarDay.from(inst.get(Calendar.YEAR), inst.get(Calendar.MONTH), inst.get(Calendar.DAY_OF_MONTH)));
        // The listeners are attached after the initial selection, so the first load comes only
        // from baseSetContentView.
        oa_attendance_mcv.setOnDateChangedListener(this);
        oa_attendance_mcv.setOnMonthChangedListener(this);
        // Scrolls the outer scroll view slightly down once the views are set up.
        oa_attendance_sv.smoothScrollTo(0,20);
    }

    /**
     * 创建签到记录列表的适配器
     * @return
     */
    private BaseRecyclerAdapter getAdapter() {
        return new BaseRecyclerAdapter(beans, mContext) {
            @Override
            protected void onMyBindViewHolder(MyViewHolder holder, int position) {
                // Only ItemViewHolder rows are bound to a bean; any other holder type from the
                // base adapter is left untouched.
                if (holder instanceof ItemViewHolder) {
                    ZhxyKqqdBean bean = (ZhxyKqqdBean) getItem(position);
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Location and check-in time both go through MyUtils.getTYString before being
                    // shown.
                    itemViewHolder.qdwz_ett.setRightText(MyUtils.getTYString(bean.getLocation()));
                    itemViewHolder.qdsj_ett.setRightText(MyUtils.getTYString(bean.getDksj()));

                }
            }

            @Override
            protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.oa_attendance_history_item, null);
                // Inflating with a null parent drops the layout's root parameters, so the row is
                // given a full width and wrap-content height here.
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new ItemViewHolder(v);
            }
            class ItemViewHolder extends MyViewHolder {
                private ExpandTvTv qdwz_ett,qdsj_ett;

                public ItemViewHolder(View itemView) {
                    // Clicks on each row are passed to mListener, which ignores the footer
                    // position.
                    super(itemView, BYAttendanceHistoryActivityGD.this.mListener, null);

                    qdwz_ett=itemView.findViewById(R.id.qdwz_ett);
                    qdsj_ett=itemView.findViewById(R.id.qdsj_ett);

                }
            }
        };

    }


    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        mDay = sdf.format(date.getDate());
        mAdapter.removeAll();
        beans.clear();
        pageNum=0;
        getData();


    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Moves the selection to the date the calendar reports for the new month and loads that
        // day's records in the same way as onDateSelected.
        oa_attendance_mcv.setSelectedDate(date);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        mDay = sdf.format(date.getDate());
        mAdapter.removeAll();
        beans.clear();
        pageNum=0;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so handleMessage does not touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        replies.dropEarlier();
    }

    /**
     * Gives today's cell a background. Today is read once in the constructor, so the mark stays on
     * that date while this decorator exists.
     */
    private class TodayDecorator implements DayViewDecorator {

        private final CalendarDay today;
        private final Drawable backgroundDrawable;

        public TodayDecorator() {
            today = CalendarDay.today();
            backgroundDrawable = BYAttendanceHistoryActivityGD.this.getResources().getDrawable(R.drawable.today_bg);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return today.equals(day);
        }

        @Override
        public void decorate(final DayViewFacade facade) {
            facade.setBackgroundDrawable(backgroundDrawable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kqdkjl_layout;
    }

    /**
     * Draws a 5-pixel dot under each date in the given set. The dates are copied into a HashSet
     * for quick lookup in shouldDecorate.
     */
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
}
