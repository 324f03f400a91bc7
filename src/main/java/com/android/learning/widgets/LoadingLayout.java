package com.android.learning.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row a pull-to-refresh list shows while it is pulled: its text tells whether to pull on,
 * release, or that it is loading. mode 1 sits above the list, 2 below it.
 */
public class LoadingLayout extends FrameLayout {

	private final TextView textView;
	private final ProgressBar progressBar;
	private final String releaseLabel;
	private final String pullLabel;
	private final String refreshingLabel;
	private String lastUpdated = "";

	public LoadingLayout(Context context, int mode, String releaseLabel, String pullLabel,
			String refreshingLabel) {
		super(context);
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		textView = new TextView(context);
		textView.setPadding(16, 0, 0, 0);
		row.addView(progressBar);
		row.addView(textView);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		reset();
	}

	public void reset() {
		setLabel(pullLabel);
		progressBar.setVisibility(GONE);
	}

	public void pullToRefresh() {
		setLabel(pullLabel);
	}

	public void releaseToRefresh() {
		setLabel(releaseLabel);
	}

	public void refreshing() {
		setLabel(refreshingLabel);
		progressBar.setVisibility(VISIBLE);
	}

	/** Shown under the label, e.g. when the list was last updated. */
	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
		setLabel(pullLabel);
	}

	private void setLabel(String label) {
		textView.setText(lastUpdated.length() == 0 ? label : label + "\n" + lastUpdated);
	}
}
