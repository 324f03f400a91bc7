package com.green.weclass.other.sparkbutton;

import android.view.View;
import android.widget.ImageView;

/**
 * Told of a tap on a SparkButton, before the button turns: the button, its image and whether it
 * was checked.
 */
public interface SparkEventListener {
    void onEvent(View button, ImageView imageView, boolean buttonState);
}
