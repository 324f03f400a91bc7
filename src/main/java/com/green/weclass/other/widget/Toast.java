/*
 * Keeps one shared android.widget.Toast. The first makeText call through any overload creates it,
 * and later calls only swap its text, so every call returns the same object. Callers still have to
 * call show on what is returned.
 */
package com.green.weclass.other.widget;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.StringRes;

import com.green.weclass.ApplicationController;

/**
 * 单例Toast
 */
public class Toast {

    /**
     * Created lazily and never reset, so it keeps the context of the call that created it.
     */
    private static android.widget.Toast toast;

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    /**
     * duration only counts on the first call; afterwards the existing toast keeps its original
     * length.
     */
    public static android.widget.Toast makeText(Context context, CharSequence text, int duration) {
        if (toast == null) {
            toast = android.widget.Toast.makeText(context, text, duration);
        } else {
            toast.setText(text);
        }
        return toast;
    }

    public static android.widget.Toast makeText(Context context, CharSequence text) {
        if (toast == null) {
            toast = android.widget.Toast.makeText(context, text, LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        return toast;
    }

    /**
     * Uses the application instance as context, so it works without an Activity.
     */
    public static android.widget.Toast makeText(String text, int duration) {
        if (toast == null) {
            toast = android.widget.Toast.makeText(ApplicationController.getInstance(), text, duration);
        } else {
            toast.setText(text);
        }
        return toast;
    }

    public static android.widget.Toast makeText(String text) {
        if (toast == null) {
            toast = android.widget.Toast.makeText(ApplicationController.getInstance(), text, LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        return toast;
    }

    /**
     * Resolves the string from resources, which throws for an unknown id, and then goes through
     * the shared-toast path.
     */
    public static android.widget.Toast makeText(Context context, @StringRes int resId, int duration) throws Resources.NotFoundException {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
