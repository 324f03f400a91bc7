/*
 * Supplies a ListView as the scrolling content of a pull-to-refresh base widget, and adds hidden
 * header and/or footer loading views depending on the mode reported by getMode(). Each constructor
 * keeps scrolling enabled while a refresh runs. The inner list sends setEmptyView calls to the
 * outer widget and offers setEmptyViewInternal to reach ListView's own empty-view handling.
 * Context menu info is read from the inner list.
 */
package com.android.learning.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.green.weclass.R;

public class PullToRefreshListView2 extends PullToRefreshAdapterViewBase<ListView> {

	public static int expandSpec;
	/**
	 * Null unless the mode includes a footer; set only inside createRefreshableView.
	 */
	private LoadingLayout footerLoadingView;
	/**
	 * Null unless the mode includes a header; set only inside createRefreshableView.
	 */
	private LoadingLayout headerLoadingView;

	public class InternalListView extends ListView implements EmptyViewMethodAccessor {
		public InternalListView(Context context, AttributeSet attributeSet) {
			super(context, attributeSet);
		}

		@Override
		public ContextMenu.ContextMenuInfo getContextMenuInfo() {
			// Made public so the enclosing widget's getContextMenuInfo can forward to it.
			return super.getContextMenuInfo();
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			super.setAdapter(adapter);

			// Selects the position equal to the number of child views attached at this moment, not
			// the adapter's item count.
			setSelection(getChildCount());
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshListView2.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

	}

	public PullToRefreshListView2(Context context) {
		super(context);
		// The list stays scrollable during a refresh; the other two constructors do the same.
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshListView2(Context context, int mode) {
		super(context, mode);
		setDisableScrollingWhileRefreshing(false);
	}

	public PullToRefreshListView2(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		setDisableScrollingWhileRefreshing(false);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// The cast relies on the refreshable view being the InternalListView built in
		// createRefreshableView.
		return ((PullToRefreshListView2.InternalListView) this.getRefreshableView())
				.getContextMenuInfo();
	}

	@Override
	protected final ListView createRefreshableView(Context context,
			AttributeSet attrs) {
		PullToRefreshListView2.InternalListView internalListView = new PullToRefreshListView2.InternalListView(
				context, attrs);
		// 1: header only, 2: footer only, 3: header and footer
		int mode = getMode();
		String pullLabel = context
				.getString(R.string.pull_to_refresh_pull_label);
		String loadingLabel = context
				.getString(R.string.pull_to_refresh_refreshing_label);
		String releaseLabel = context
				.getString(R.string.pull_to_refresh_release_label);
		// For example, mode 3 passes both this check and the footer check below, so the list gets
		// both loading views.
		if ((mode == 1) || (mode == 3)) {
			FrameLayout headerFrame = new FrameLayout(context);
			LoadingLayout headerView = new LoadingLayout(context,
					1, releaseLabel,
					pullLabel, loadingLabel);

			this.headerLoadingView = headerView;
			// The frame keeps its place as a list header while the loading view inside it is shown
			// or hidden.
			headerFrame.addView(this.headerLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// GONE takes no space, so the header adds no height until it is made visible.
			this.headerLoadingView.setVisibility(View.GONE);
			internalListView.addHeaderView(headerFrame);
		}

		if ((mode == 2) || (mode == 3)) {
			FrameLayout footerFrame = new FrameLayout(context);
			this.footerLoadingView = new LoadingLayout(context,
					2, releaseLabel,
					pullLabel, loadingLabel);
			footerFrame.addView(this.footerLoadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			this.footerLoadingView.setVisibility(View.GONE);
			internalListView.addFooterView(footerFrame);
		}
		// android.R.id.list is the standard id that list-hosting framework classes look up.
		internalListView.setId(android.R.id.list);
		return internalListView;
	}

}
