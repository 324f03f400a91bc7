package com.green.weclass.other.sparkbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.green.weclass.R;

/**
 * Like / dislike toggle: an image that shows the active picture while checked and the inactive one
 * otherwise. A tap first tells the listener the state before the tap (the listener may set the
 * state for the tap to turn), then turns the state over and, when it becomes checked, gives the
 * image a short bounce.
 */
public class SparkButton extends FrameLayout implements View.OnClickListener {
    private final ImageView imageView;
    private int activeImage = android.R.drawable.btn_star_big_on;
    private int inactiveImage = android.R.drawable.btn_star_big_off;
    private boolean isChecked;
    private SparkEventListener listener;

    public SparkButton(Context context) {
        this(context, null);
    }

    public SparkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SparkButton);
            activeImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_activeImage, activeImage);
            inactiveImage = a.getResourceId(R.styleable.SparkButton_sparkbutton_inActiveImage, inactiveImage);
            a.recycle();
        }
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        imageView.setImageResource(inactiveImage);
        setOnClickListener(this);
    }

    public void setEventListener(SparkEventListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        imageView.setImageResource(checked ? activeImage : inactiveImage);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onEvent(this, imageView, isChecked);
        }
        setChecked(!isChecked);
        if (isChecked) {
            imageView.setScaleX(0.5f);
            imageView.setScaleY(0.5f);
            imageView.animate().scaleX(1).scaleY(1).setDuration(300);
        }
    }
}
