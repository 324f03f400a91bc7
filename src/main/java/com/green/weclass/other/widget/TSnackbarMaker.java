package com.green.weclass.other.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.green.weclass.R;
import com.green.weclass.other.tSnackbar.TSnackbar;

public class TSnackbarMaker {

    public static final int LEVEL_1 = 0;//blue
    public static final int LEVEL_2 = 1;//red

    @IntDef({LEVEL_1, LEVEL_2})
    @interface SnackbarLevel {

    }

    /**
     * Applies the same styling as SnackbarMaker to the project's TSnackbar type: white text and a
     * background color chosen by level. It returns the snackbar without showing it.
     */
    public static TSnackbar make(@NonNull View view, @NonNull CharSequence text, @SnackbarLevel int level) {
        // Passes 0 as the duration argument, unlike SnackbarMaker's fixed long duration.
        TSnackbar snackbar = TSnackbar.make(view, text, 0);
        View snackbarView = snackbar.getView();
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        // A level outside the two constants leaves the background color unchanged.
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
