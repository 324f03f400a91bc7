/*
 * Shows one user's check-in records for a day picked on a month calendar. Data arrives a month at
 * a time: getData posts a request for mYear-mMonth through UIHelper. The handler stores the
 * returned rows in beans and calls notifyData, which copies the selected day's entries into
 * jlList, the list the adapter shows as location and time pairs. Picking another day only
 * refilters beans without a request, while changing month clears beans and fetches again. mYear,
 * mMonth and mDay are set in initView, so initView must run before getData, as baseSetContentView
 * does.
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
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.learning.utils.NetworkUtil;
import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseActivity;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.teacher.bean.ZhxyQdBean;
import com.green.weclass.mvc.teacher.bean.ZhxySbSxBean;
import com.green.weclass.mvc.teacher.bean.ZhxySbSxBeanResult;
import com.green.weclass.other.animator.FadeInAnimator;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.cusView.FullyLinearLayoutManager;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ZhxySbjlActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {

	/**
	 * mMonth is 1-based (January is 1), unlike Calendar's months; together with mYear it forms the
	 * yf request parameter.
	 */
	private int mYear;
	private int mMonth;
	/**
	 * Day of month whose records are shown; it is not reset on month change, so after moving to
	 * another month the same day number is looked up in the new month's rows.
	 */
	private int mDay;
	private BaseRecyclerAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;
	private int lastVisibleItem;
	/**
	 * Set back to true when data fails to arrive; the scroll listener only clears it when the list
	 * rests at its last row.
	 */
	private boolean refreshLock = true;
	private MaterialCalendarView oa_attendance_mcv;
	/**
	 * All rows of the loaded month, each with a day and its records; replaced wholesale by each
	 * successful response.
	 */
	private List<ZhxySbSxBean> beans = new ArrayList<>();
	/**
	 * The adapter holds this same list, so it must be changed in place rather than reassigned.
	 */
	private List<ZhxyQdBean> jlList = new ArrayList<>();



	@Override
	public void baseSetContentView(Bundle savedInstanceState) {
		initView();
		getData();

	}

	/**
	 * Bound to the thread that builds the activity, so results posted by UIHelper.getBeanList are
	 * handled there; what 1 carries a ZhxySbSxBeanResult or null, and any other what is treated as
	 * a failed fetch.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					hideLoading();
					if (msg.obj != null) {
						ZhxySbSxBeanResult bean = (ZhxySbSxBeanResult) msg.obj;
						if (bean.isSuccess()) {
							// The previous month's rows are dropped here; notifyData then filters
							// the new ones by the current mDay.
							beans = bean.getRows();
							notifyData();
						} else {
							Toast.makeText(bean.getMsg()).show();
						}
					} else {
						Toast.makeText(getString(R.string.server_error)).show();
					}
					break;
				default:
					hideLoading();
					refreshLock = true;
					Log.i(mContext.getResources().getString(R.string.get_data_exception_tag), mContext.getResources().getString(R.string.get_data_exception));
					break;
			}
		}
	};
	private void initView(){
		setTextView("上班记录");
		NestedScrollView oa_attendance_sv = (NestedScrollView) findViewById(R.id.oa_attendance_sv);
		RecyclerView oa_attendance_rv = (RecyclerView) findViewById(R.id.oa_attendance_rv);
		// Both callbacks read mAdapter and mLayoutManager, assigned below, which is fine because
		// they run only once scrolling starts; with 5 items and last visible index 4, 4 + 1 == 5
		// counts as reaching the end.
		oa_attendance_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
					if (refreshLock) {
						refreshLock = false;
					}
				}
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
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

		oa_attendance_mcv = (MaterialCalendarView) findViewById(R.id.oa_attendance_mcv);
		oa_attendance_mcv.setSelectionColor(MyUtils.getColor(mContext,R.color.font_blue_5));
		oa_attendance_mcv.setArrowColor(MyUtils.getColor(mContext,R.color.font_blue_5));
		Calendar mCalendar = Calendar.getInstance();
		mYear = mCalendar.get(mCalendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added to get the month sent to the server.
		mMonth = mCalendar.get(mCalendar.MONTH) + 1;
		mDay = mCalendar.get(mCalendar.DAY_OF_MONTH);
		oa_attendance_mcv.addDecorator(new TodayDecorator());
		// The widget gets the raw 0-based Calendar month, matching onMonthChanged, which adds one
		// to the widget's month.
		oa_attendance_mcv.setSelectedDate(CalendarDay.from(mCalendar.get(mCalendar.YEAR), mCalendar.get(mCalendar.MONTH),
				mCalendar.get(mCalendar.DAY_OF_MONTH)));
		oa_attendance_mcv.setOnDateChangedListener(this);
		oa_attendance_mcv.setOnMonthChangedListener(this);
		oa_attendance_sv.smoothScrollTo(0,20);
	}

	protected void getData() {
		displayLoading();
		boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(mContext);
		if (isNetworkAvailable) {
			//此处去请求列表全部数据
			HashMap<String, String> params = new HashMap<String, String>();
			// Value "1" selects the first interface path; any other value, including null, selects
			// the second.
			String dllx = Preferences.getDllx();
			if ("1".equals(dllx)) {
				params.put("m", "kqInterface/interfaceXssbqdxx?");
			} else {
				params.put("m", "kqInterface/interfaceJssbqdxx?");
			}
			params.put("interfaceType", "KQOAinterface");
			params.put("token",  Preferences.getZhxyToken(this));
			// The month is not zero-padded: mMonth 3 gives a suffix of -3.
			params.put("yf",mYear+"-"+mMonth);
			// The class name string tells getBeanList which result type to build; the handler
			// casts msg.obj to that same class, so the two must stay in step.
			UIHelper.getBeanList(params, handler, "com.green.weclass.mvc.teacher.bean.ZhxySbSxBeanResult");		}else{
			// Without network nothing is fetched; after a month change beans was already cleared,
			// so the list stays empty.
			hideLoading();
			refreshLock = true;
			Toast.makeText(mContext.getResources().getString(R.string.net_error2)).show();
		}
	}
	private void notifyData(){
		// jlList is the adapter's list: it takes the day's records in place.
		jlList.clear();
		for(int i=0;i<beans.size();i++){
			// The day is matched as a string without padding: mDay 5 matches "5", not "05". Only
			// the first matching entry is used. With no match, the list stays empty.
			if(beans.get(i).getDay().equals(""+mDay)){
				jlList.addAll(beans.get(i).getQdlist());
				break;
			}
		}
		// Called even when no day matches, so the adapter drops the previous day's rows.
		mAdapter.notifyDataSetChanged();
	}

	private BaseRecyclerAdapter getAdapter() {
		// The adapter is built over jlList, which notifyData refills.
		BaseRecyclerAdapter adapter = new BaseRecyclerAdapter(jlList, mContext) {
			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int position) {
				if (holder instanceof ItemViewHolder) {
					ZhxyQdBean bean = (ZhxyQdBean) getItem(position);
					ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
					itemViewHolder.qdwz_ett.setRightText(MyUtils.getTYString(bean.getLocation()));
					itemViewHolder.qdsj_ett.setRightText(MyUtils.getTYString(bean.getQdsj()));
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// Inflated with no parent, so the XML root's layout params are lost; width and
				// height are set explicitly so each row fills the list's width.
				View view = LayoutInflater.from(mContext).inflate(R.layout.oa_attendance_history_item, null);
				view.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			class ItemViewHolder extends MyViewHolder {
				private ExpandTvTv qdwz_ett;
				private ExpandTvTv qdsj_ett;

				public ItemViewHolder(View itemView) {
					super(itemView, mListener, null);
					qdwz_ett = (ExpandTvTv) itemView.findViewById(R.id.qdwz_ett);
					qdsj_ett = (ExpandTvTv) itemView.findViewById(R.id.qdsj_ett);
				}
			}
		};
		return adapter;
	}

	private MyViewHolder.MyItemClickListener mListener = new MyViewHolder.MyItemClickListener() {
		@Override
		public void onItemClick(View view, int postion) {
			if (postion == mAdapter.getItemCount() - 1) {
				return;
			}
		}
	};

	@Override
	public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date,
			boolean selected) {
		mDay=date.getDay();
		// The adapter and jlList are emptied, then notifyData refills jlList from the month
		// already in beans; no request is made.
		mAdapter.removeAll();
		jlList.clear();
		notifyData();
	}

	@Override
	public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
		mYear = date.getYear();
		mMonth = date.getMonth() + 1;
		// Clearing beans first means a day picked before the response arrives shows nothing.
		beans.clear();
		getData();
	}

	private class TodayDecorator implements DayViewDecorator {

		/**
		 * Captured once at construction, so the highlighted day does not move if the screen stays
		 * open past midnight.
		 */
		private final CalendarDay today;
		private final Drawable backgroundDrawable;

		public TodayDecorator() {
			today = CalendarDay.today();
			backgroundDrawable = getResources().getDrawable(R.drawable.today_bg);
		}

		@Override
		public boolean shouldDecorate(CalendarDay day) {
			return today.equals(day);
		}

		@Override
		public void decorate(DayViewFacade view) {
			view.setBackgroundDrawable(backgroundDrawable);
		}
	}

	private class EventDecorator implements DayViewDecorator {

		private int color;
		private HashSet<CalendarDay> dates;

		public EventDecorator(int color, Collection<CalendarDay> dates) {
			this.color = color;
			// Copied into a set so shouldDecorate is one hash lookup per drawn day.
			this.dates = new HashSet<>(dates);
		}

		@Override
		public boolean shouldDecorate(CalendarDay day) {
			return dates.contains(day);
		}

		@Override
		public void decorate(DayViewFacade view) {
			// Marks each matching day with a dot of radius 5 in the given colour.
			view.addSpan(new DotSpan(5, color));
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_kqdkjl_layout;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending results so a response arriving after the screen closes is not handled.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
