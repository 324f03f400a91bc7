/*
 * Non-cancelable titled dialog that shows a RoundProgressBar from its layout; callers move the bar
 * by passing values through setProgress.
 */
package com.green.weclass.other.widget;

import android.app.Dialog;
import android.content.Context;

import com.green.weclass.R;
import com.green.weclass.other.cusView.RoundProgressBar;

public class RoundProgressDialog extends Dialog {
    private RoundProgressBar roundProgressBar;

    public RoundProgressDialog(Context context, String title) {
        super(context, R.style.Dialog);
        this.setTitle(title);
        this.setContentView(R.layout.dialog_round_progress);
        roundProgressBar = (RoundProgressBar) this.findViewById(R.id.roundProgressBar);
        this.setCancelable(false);
    }

    /**
     * Forwards the value unchanged; the range it accepts is set by RoundProgressBar.
     */
    public void setProgress(int progress) {
        roundProgressBar.setProgress(progress);
    }
}
