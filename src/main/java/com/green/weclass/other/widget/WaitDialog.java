/*
 * Spinner progress dialog with no title bar and a fixed wait message that ignores touches outside
 * it.
 */
package com.green.weclass.other.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.green.weclass.R;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        // Requested in the constructor, before any content is set, as Android requires for window
        // features.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setCanceledOnTouchOutside(false);
        super.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        super.setMessage(context.getText(R.string.wait_dialog_title));
    }
}
