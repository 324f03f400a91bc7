package com.green.weclass.other.cusView;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.green.weclass.R;

/**
 * Upload menu of the net disk: a panel at the bottom of the screen with one row per kind of file
 * (document, video, music, picture, other). A tap on a row goes to the caller's listener, with the
 * row as the view, and closes the menu; a tap on the rest of the screen only closes it.
 */
public class MoreWindow extends android.widget.PopupWindow implements View.OnClickListener {
    private static final int[] ROWS = {R.id.more_window_doc, R.id.more_window_video,
            R.id.more_window_music, R.id.more_window_picture, R.id.more_window_other};
    private final Activity mContext;
    private final View.OnClickListener mOnClickListener;

    public MoreWindow(Activity context, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mOnClickListener = onClickListener;
    }

    /**
     * Builds the menu; runs once, before the first showMoreWindow.
     */
    public void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.more_window, null);
        setContentView(layout);
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        for (int id : ROWS) {
            layout.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * @param parent a view of the screen over which the menu opens
     * @param xoff   not used
     */
    public void showMoreWindow(View parent, int xoff) {
        setOutsideTouchable(true);
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        mOnClickListener.onClick(v);
        dismiss();
    }
}
