package com.green.weclass.other.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.green.weclass.R;

/**
 * Remark popup of the repair and meeting screens: a label, a text field and OK / cancel. OK hands
 * the OK button to the caller's listener with the text entered as its tag, then closes; cancel
 * only closes. initView builds the popup and shows it; setBz sets the label, hint and text.
 */
public class BzPWUtil {
    private PopupWindow mPopupWindow;
    private View mParent;
    private TextView bz_title_tv;
    private EditText bz_et;

    public void initView(Context context, final View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.bz_popup_window, null);
        bz_title_tv = (TextView) view.findViewById(R.id.bz_title_tv);
        bz_et = (EditText) view.findViewById(R.id.bz_et);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        view.findViewById(R.id.bz_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(bz_et.getText().toString().trim());
                mPopupWindow.dismiss();
                listener.onClick(v);
            }
        });
        view.findViewById(R.id.bz_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        mParent = ((Activity) context).getWindow().getDecorView();
        openPopupWindow();
    }

    public void setBz(String title, String hint, String text) {
        bz_title_tv.setText(title);
        bz_et.setHint(hint);
        bz_et.setText(text);
    }

    /**
     * Shows the popup if it is not showing yet.
     */
    public void openPopupWindow() {
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mParent, Gravity.CENTER, 0, 0);
        }
    }
}
