/*
 * Builds a long-duration Material Snackbar with white message text and a background chosen by
 * level. It returns the snackbar unshown, so the caller decides when to call show.
 */
package com.green.weclass.other.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.green.weclass.R;

public class SnackbarMaker {

    public static final int LEVEL_1 = 0;//blue
    public static final int LEVEL_2 = 1;//red

    /**
     * Lets lint flag int arguments other than the two levels; at run time any other value keeps
     * the default background.
     */
    @IntDef({LEVEL_1, LEVEL_2})
    @interface SnackbarLevel {

    }

    public static Snackbar make(@NonNull View view, @NonNull CharSequence text, @SnackbarLevel int level) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        switch (level) {
            case LEVEL_1:
                snackbarView.setBackgroundColor(0xEE5CACEE);
                break;
            case LEVEL_2:
                snackbarView.setBackgroundColor(0xEFFF443E);
                break;
        }
        return snackbar;
    }
}
