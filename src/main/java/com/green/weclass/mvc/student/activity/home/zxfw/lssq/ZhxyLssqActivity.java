/*
 * Shows a paged list of the user's leave-school applications, filtered by a date picked into the
 * search field, and lets the user add, edit, view, submit or delete them. getData sends the list
 * query through the shared params map. NetWorkSuccess then inserts each returned row ahead of the
 * adapter's trailing footer item. Submit and delete share deleteDataHandler, which reloads the
 * list via pageRestart on success. Every launch of ZhxyLssqEditActivity uses request code 1, and a
 * RESULT_OK return also triggers pageRestart.
 */
package com.green.weclass.mvc.student.activity.home.zxfw.lssq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.UIHelper;
import com.green.weclass.mvc.base.BaseRecyclerAdapter;
import com.green.weclass.mvc.base.BaseRecyclerViewActivity;
import com.green.weclass.mvc.student.adapter.MyViewHolder;
import com.green.weclass.mvc.student.bean.ZhxyLssqBean;
import com.green.weclass.mvc.student.bean.ZhxyLssqBeanResult;
import com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult;
import com.green.weclass.other.cusView.ExpandTvTv;
import com.green.weclass.other.enhanced.RecyclerTouchListener;
import com.green.weclass.other.utils.MyUtils;
import com.green.weclass.other.utils.Preferences;
import com.green.weclass.other.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ZhxyLssqActivity extends BaseRecyclerViewActivity{

	/**
	 * Backing list handed to the adapter in getAdapter; the adapter keeps a footer item after the
	 * real rows.
	 */
	private List<ZhxyLssqBean> beans = new ArrayList<>();
	/**
	 * Clear icon loaded in initView; its presence as the search field's right drawable marks that
	 * a date filter is set, which the touch listener checks.
	 */
	private Drawable drawableRight;
	private DatePickerDialog mDatePickerDialog = null;
	/**
	 * The deprecated Date constructor takes years since 1900 and a zero-based month, matching
	 * DatePicker's monthOfYear, so year - 1900 gives the chosen day; it is written as yyyy-MM-dd
	 * and the clear icon is shown.
	 */
	private DatePickerDialog.OnDateSetListener mCFListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			search_edit.setText(sdf.format(date));
			search_edit.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRight, null);
		}
	};
	private RecyclerTouchListener onTouchListener;
    @SuppressLint("HandlerLeak")
    Handler deleteDataHandler = new Handler() {
        public void handleMessage(Message msg) {
			hideLoading();
			switch (msg.what) {
				case 1:
					// 成功获得数据
					if (msg.obj != null) {
						ZhxySaveDataBeanResult result = (ZhxySaveDataBeanResult) msg.obj;
						if (result.isSuccess()){
							Toast.makeText(result.getMsg()).show();
							pageRestart();
						} else {
							Toast.makeText(result.getMsg()).show();
						}
					} else {
						Toast.makeText(getString(R.string.server_error)).show();
					}
					break;
				default:
					Toast.makeText(getString(R.string.submitdata_error)).show();
					break;
			}
        }
    };

	@Override
	protected void NetWorkFail(){
		super.NetWorkFail();
	}

	@Override
	protected void NetWorkSuccess(Object msg){
		super.NetWorkSuccess(msg);
		ZhxyLssqBeanResult result = (ZhxyLssqBeanResult) msg;
		if (result.isSuccess()){
			List<ZhxyLssqBean> mList = result.getRows();
			int listSize = mList.size();

			// Rows are inserted at getItemCount() - 1, in front of the footer, so after the loop a
			// count of 1 means no real rows and the empty-result text with footer state 3 is
			// shown.
			for (int i = 0; i < listSize; i++) {
				mAdapter.insert(mList.get(i), mAdapter.getItemCount() - 1);
			}
			if (mAdapter.getItemCount() == 1) {
				rv_result_tv.setVisibility(View.VISIBLE);
				mAdapter.setendFooter(3);
			} else {
				rv_result_tv.setVisibility(View.GONE);

				// Pages hold 10 rows, matching pageCount in getData: with pageNum 2 and total 15,
				// 20 >= 15 so footer state 2 marks the end; with pageNum 1, 10 < 15 leaves footer
				// state 0 so more can load.
				if (pageNum * 10 >= result.getTotal()){
					mAdapter.setendFooter(2);
				} else {
					mAdapter.setendFooter(0);
				}
			}
		} else {
			// A failed result logs the exception strings and shows the same empty state as a
			// result with no rows.
			hideLoading();
			String msgStr = mContext.getResources().getString(R.string.get_data_exception);
			String tag = mContext.getResources().getString(R.string.get_data_exception_tag);
			Log.i(tag, msgStr);

			rv_result_tv.setVisibility(View.VISIBLE);
			mAdapter.setendFooter(3);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setTextView(getString(R.string.lssq_lssqjl));

		// TYPE_NULL keeps the soft keyboard from opening, so the field is filled only through the
		// date picker.
		search_edit.setInputType(InputType.TYPE_NULL);
		search_edit.setHint("请输入离校日期查询");
		drawableRight = getResources().getDrawable(R.drawable.login_clear);

		titlebarTextRight.setVisibility(View.VISIBLE);
		titlebarTextRight.setText(getString(R.string.add));
		titlebarTextRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TYPE "0" with no BEAN opens the edit screen for a new application; request code
				// 1 is what onActivityResult checks before reloading.
				startActivityForResult(new Intent(ZhxyLssqActivity.this, ZhxyLssqEditActivity.class)
								.putExtra("TITLE", getString(R.string.lssq_lssq))
								.putExtra("TYPE", "0")
						, 1);
			}
		});

		isRefresh = false;

		search_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				// Index 2 of getCompoundDrawables is the right drawable; it is null until a date
				// has been picked or after it is cleared.
				Drawable drawableRight = search_edit.getCompoundDrawables()[2];
				// With no date set, any touch event opens the picker; the dialog is built once
				// with today's date and then reused, and isShowing stops a second show while it is
				// open.
				if (drawableRight == null)
				{
					if (mDatePickerDialog == null)
					{
						Calendar mCal = Calendar.getInstance();
						mDatePickerDialog = new DatePickerDialog(ZhxyLssqActivity.this, mCFListener, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));
						mDatePickerDialog.show();
					}
					else if (!mDatePickerDialog.isShowing())
					{
						mDatePickerDialog.show();
					}
					return false;
				}
				// Once a date is set, only the finger lift is acted on, so one tap opens the
				// picker or clears the date once.
				if (e.getAction() != MotionEvent.ACTION_UP)
				{
					return false;
				}

				// A tap on the clear icon resets the date filter
				if (e.getX() > search_edit.getWidth() - search_edit.getPaddingRight() - drawableRight.getIntrinsicWidth()){
					search_edit.setCompoundDrawablesRelativeWithIntrinsicBounds( null, null, null, null);
					search_edit.setText("");

				} else {
					if (mDatePickerDialog == null)
					{
						Calendar mCal = Calendar.getInstance();
						mDatePickerDialog = new DatePickerDialog(ZhxyLssqActivity.this, mCFListener, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));
						mDatePickerDialog.show();
					}
					else if (!mDatePickerDialog.isShowing())
					{
						mDatePickerDialog.show();
					}
				}
				// Returning false lets the field's own touch handling continue.
				return false;
			}
		});

		search_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	protected void initData() {

		// Ties each row's foreground (rowFG) to its option background (rowBG); the listener is
		// attached and detached in onResume and onPause.
		onTouchListener = new RecyclerTouchListener((Activity)mContext,rv_result_list);
		onTouchListener
				.setSwipeOptionViews(R.id.left_tv,R.id.center_tv,R.id.right_tv)
				.setViewsToFade(R.id.arrows_iv)
				.setSwipeable(R.id.rowFG, R.id.rowBG, new RecyclerTouchListener.OnSwipeOptionsClickListener(){
					@Override
					public void onSwipeOptionClicked(int viewID, int position) {
						// Left option opens the application for editing (TYPE "1"), center submits
						// it and right deletes it, each by the id of the row at that position.
						if (viewID == R.id.left_tv){
							startActivityForResult(new Intent(ZhxyLssqActivity.this, ZhxyLssqEditActivity.class)
											.putExtra("TITLE", getString(R.string.lssq_lssq))
											.putExtra("BEAN", mAdapter.getItem(position))
											.putExtra("TYPE", "1")
									, 1);
						}else if (viewID == R.id.center_tv){
							submitData(mAdapter.getItem(position).getId());
						}else if (viewID == R.id.right_tv){
							deleteData(mAdapter.getItem(position).getId());
						}
					}
				})
				.setClickable(new RecyclerTouchListener.OnRowClickListener() {
					@Override
					public void onRowClicked(int position) {
						// 最后一条假数据
						if (mAdapter.getItemCount() > 1 && position < mAdapter.getItemCount() - 1){
							// count > 1 requires at least one real row, and position below count -
							// 1 excludes the footer; a row tap opens the record with TYPE "2".
							startActivityForResult(new Intent(ZhxyLssqActivity.this, ZhxyLssqEditActivity.class)
											.putExtra("TITLE", getString(R.string.lssq_lssq))
											.putExtra("BEAN", mAdapter.getItem(position))
											.putExtra("TYPE", "2")
									, 1);
						}
					}

					@Override
					public void onIndependentViewClicked(int viewID, int position) {
						// Tapping the arrow icon opens the row's swipe options without a swipe.
						if (viewID == R.id.arrows_iv){
							onTouchListener.openSwipeOptions(position);
						}
					}

				})
				.setIndependentViews(R.id.arrows_iv,R.id.zt_btn)
				.setUnClickableRows(R.id.arrows_iv,R.id.zt_btn);

	}

	@Override
	protected void getData(){

		// When the base-class guard returns false no request is sent and the paging counters stay
		// unchanged.
		if (!isGetData()){
			return;
		}

		// pageNum is raised before the request, so NetWorkSuccess compares the page just requested
		// against the total.
		pageNum++;
		pageSize++;

		// The params map is shared with submitData and deleteData, which clear it; here the same
		// keys are overwritten on each call.
		params.put("m", "TXslssq/interfaceGetLsSqList?");
		params.put("interfaceType", "glxg");
		params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		// The keyword is the picked date text, empty when no filter is set.
		params.put("keyWord", search_edit.getText().toString());
		params.put("pageNo", "" + pageNum);
		params.put("pageCount", "10");

		// The class name tells UIHelper which result type to build; the reply goes to the
		// inherited handler rather than deleteDataHandler.
		UIHelper.getBeanListPost(params, handler, "com.green.weclass.mvc.student.bean.ZhxyLssqBeanResult");
	}

	private void submitData(String id){
		displayLoading();
		// Clearing drops the list query's keyWord, pageNo and pageCount so only the submit fields
		// are sent.
		params.clear();

		params.put("m", "TXslssq/interfaceSubmit?");
		params.put("interfaceType", "glxg");
		params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		params.put("id", id);

		UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
	}

	/**
	 * Same request shape as submitData but for the delete endpoint; its reply goes to the same
	 * handler.
	 */
	private void deleteData(String id){
		displayLoading();
		params.clear();

		params.put("m", "TXslssq/interfaceDel?");
		params.put("interfaceType", "glxg");
		params.put("token", Preferences.getSharedPreferences(mContext, "xg_token", ""));
		params.put("id", id);

		UIHelper.getBeanList(params, deleteDataHandler, "com.green.weclass.mvc.teacher.bean.ZhxySaveDataBeanResult");
	}

	@Override
	protected BaseRecyclerAdapter getAdapter() {
		return new BaseRecyclerAdapter<ZhxyLssqBean>(beans,mContext) {

			@Override
			protected void onMyBindViewHolder(MyViewHolder holder, int position) {
				// Views are recycled, so the hidden rowBG and arrows_iv and tag 0 are reset on
				// every bind before status code "0" turns them on.
				if(holder instanceof ItemViewHolder){
					ZhxyLssqBean item = getItem(position);
					ItemViewHolder viewHolder = (ItemViewHolder)holder;
					viewHolder.cjsj_etv.setRightText(MyUtils.getTYString(item.getCjsj()));
					viewHolder.rowBG.setVisibility(View.INVISIBLE);
					viewHolder.zhxy_lssq_ll.setTag(0);
					viewHolder.arrows_iv.setVisibility(View.INVISIBLE);
					viewHolder.zt_tv.setVisibility(View.VISIBLE);
					viewHolder.zt_tv.setText(MyUtils.getTYString(item.getShzt()));
					// Only status code "0" rows show the orange status, swipe background and arrow
					// and get tag 1; other rows are green when sftg is exactly "Y" and red
					// otherwise, including empty or null.
					if ("0".equals(item.getShztdm())){
						viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_orange_2));
						viewHolder.rowBG.setVisibility(View.VISIBLE);
						viewHolder.arrows_iv.setVisibility(View.VISIBLE);
						viewHolder.zhxy_lssq_ll.setTag(1);
					} else {
						if (TextUtils.isEmpty(item.getSftg()) || !"Y".equals(item.getSftg())){
							viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_red_1));
						} else {
							viewHolder.zt_tv.setTextColor(MyUtils.getColor(mContext, R.color.font_green_1));
						}
					}
					viewHolder.ksrq_etv.setRightText(MyUtils.getTYString(item.getKsqr()));
					viewHolder.jsrq_etv.setRightText(MyUtils.getTYString(item.getJsqr()));
					viewHolder.bz_etv.setRightText(MyUtils.getTYString(item.getBz()));
				}
			}

			@Override
			protected MyViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
				// Inflating with a null parent drops the layout's own root params, so full width
				// and wrapped height are set here.
				View view = (LayoutInflater.from(parent.getContext()).inflate(R.layout.list_of_zhxylssq_item, null));
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				return new ItemViewHolder(view);
			}

			class ItemViewHolder extends MyViewHolder {
				LinearLayout zhxy_lssq_ll,rowBG;
				TextView left_tv,center_tv,right_tv,zt_tv;
				ImageView arrows_iv;
				ExpandTvTv cjsj_etv,ksrq_etv,jsrq_etv,bz_etv;

				public ItemViewHolder(View itemView) {
					// The base adapter's click and long-click listeners are passed through to each
					// holder.
					super(itemView,mListener,mLongClickListener);

					zhxy_lssq_ll = (LinearLayout) itemView.findViewById(R.id.zhxy_lssq_ll);
					rowBG = (LinearLayout) itemView.findViewById(R.id.rowBG);
					left_tv = (TextView) itemView.findViewById(R.id.left_tv);
					center_tv = (TextView) itemView.findViewById(R.id.center_tv);
					right_tv = (TextView) itemView.findViewById(R.id.right_tv);
					arrows_iv = (ImageView) itemView.findViewById(R.id.arrows_iv);
					cjsj_etv = (ExpandTvTv) itemView.findViewById(R.id.cjsj_etv);
					zt_tv = (TextView) itemView.findViewById(R.id.zt_tv);
					ksrq_etv = (ExpandTvTv) itemView.findViewById(R.id.ksrq_etv);
					jsrq_etv = (ExpandTvTv) itemView.findViewById(R.id.jsrq_etv);
					bz_etv = (ExpandTvTv) itemView.findViewById(R.id.bz_etv);

				}
			}

		};
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPause so the touch listener is attached once while visible and not stacked
		// on repeated resumes.
		rv_result_list.addOnItemTouchListener(onTouchListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		rv_result_list.removeOnItemTouchListener(onTouchListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending submit or delete reply so its toast and pageRestart do not run after
		// the activity is destroyed.
		deleteDataHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void pageRestart(){
		super.pageRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK reloads; a cancelled edit leaves the list as it is.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK){
			pageRestart();
		}
	}
}
