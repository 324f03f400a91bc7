package com.android.learning.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.green.weclass.R;

/**
 * A list refreshed by pulling it down at its top: its first row (position 0) is the loading row,
 * out of sight until pulled. The screen forwards its scroll events to onScroll and
 * onScrollStateChanged.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	/** The row moves by half the finger's way. */
	private static final int RATIO = 2;

	private final LoadingLayout headView;
	private final int headHeight;
	private int state = DONE;
	private int firstItemIndex;
	private boolean isRecored;
	private int startY;
	private OnRefreshListener refreshListener;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		headView = new LoadingLayout(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label));
		headView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headView, null, false);
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		firstItemIndex = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (firstItemIndex == 0 && !isRecored) {
				isRecored = true;
				startY = y;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!isRecored && firstItemIndex == 0) {
				isRecored = true;
				startY = y;
			}
			if (isRecored && state != REFRESHING) {
				int pulled = (y - startY) / RATIO;
				if (pulled > 0) {
					state = pulled >= headHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
					if (state == RELEASE_TO_REFRESH) {
						headView.releaseToRefresh();
					} else {
						headView.pullToRefresh();
					}
					setHeadHeight(pulled);
				} else if (state != DONE) {
					state = DONE;
					setHeadHeight(0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			isRecored = false;
			if (state == RELEASE_TO_REFRESH && refreshListener != null) {
				state = REFRESHING;
				headView.refreshing();
				setHeadHeight(headHeight);
				refreshListener.onRefresh();
			} else if (state != REFRESHING) {
				onRefreshComplete();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/** Ends the refresh and shows when the list was last updated. */
	public void onRefreshComplete(String lastUpdated) {
		onRefreshComplete();
		headView.setLastUpdated(lastUpdated);
	}

	public void onRefreshComplete() {
		state = DONE;
		headView.reset();
		setHeadHeight(0);
	}

	/** The loading row is as high as it is pulled; 0 hides it. */
	private void setHeadHeight(int height) {
		headView.getLayoutParams().height = height;
		headView.requestLayout();
	}
}
