/*
 * Builds one row from an inflated layout: an optional image, a left label, a plain RatingBar and
 * an ExpandRatingBar, all added to this LinearLayout as a single child. All three constructors go
 * through initView, which finds the child views and, when XML attributes are given, sets image
 * visibility and the label's text, colour and size from them. The public methods then pass calls
 * on to the children: the label setters go to the TextView, setRating, getRating and
 * setIsIndicator go to the RatingBar, and the Expand methods go to the ExpandRatingBar.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.green.weclass.R;

/**
 * 左边TextView，右边RatingBar
 */
public class ExpandTvRb extends LinearLayout {

    /**
     * Inflated row and the only child that initView adds; the other view fields all point into it.
     */
    private View myView;
    private TextView mLeftTextView;
    private RatingBar mRightRatingBar;
    private ExpandRatingBar mRightExpandRatingBar;
    private ImageView mImageView;
    private Context mContext;
    private float density; // 屏幕密度

    // 默认字体大小
    private static final float DefaultTextSize = 16;
    // 默认字体颜色
    private static final int DefaultTextColor = 0xFF000000;

    public ExpandTvRb(Context context) {
        super(context);
        mContext = context;
        initView(context, null, 0);
    }

    public ExpandTvRb(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs, 0);
    }

    public ExpandTvRb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with a null parent drops the size settings of the layout's root, which is why
        // MATCH_PARENT width and WRAP_CONTENT height are set explicitly on the next lines.
        myView = LayoutInflater.from(context).inflate(R.layout.expand_tv_rb_layout,null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        myView.setLayoutParams(params);
        mImageView = (ImageView) myView.findViewById(R.id.fk_img);
        mLeftTextView = (TextView) myView.findViewById(R.id.expand_left_tv);
        mRightRatingBar = (RatingBar) myView.findViewById(R.id.expand_right_rb);
        mRightExpandRatingBar = (ExpandRatingBar) myView.findViewById(R.id.expand_right_expand_rb);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        // When the view is built from code with no attrs, none of the styling below runs, so the
        // image, text, colour and size stay as the inflated layout defines them.
        if (attrs != null ){
            // Attributes are read by index into R.styleable.ExpandTV; each shared text, textColor,
            // textSize wins over its left-only fallback left_text, left_textColor, left_textSize.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandTV,defStyle, 0);

            // The image is hidden unless imgVisibility is set to true.
            boolean isShowImage = typedArray.getBoolean(R.styleable.ExpandTV_imgVisibility, false);
            if (isShowImage){
                mImageView.setVisibility(View.VISIBLE);
            }else {
                mImageView.setVisibility(View.GONE);
            }

            // 左边TextView
            if (typedArray.hasValue(R.styleable.ExpandTV_text)) {
                String text = typedArray.getString(R.styleable.ExpandTV_text);
                setLeftText(text);
            }else {
                // When neither text nor left_text is set, getString returns null and the label is
                // cleared.
                String text = typedArray.getString(R.styleable.ExpandTV_left_text);
                setLeftText(text);
            }

            if (typedArray.hasValue(R.styleable.ExpandTV_textColor)) {
                int leftColor = typedArray.getColor(R.styleable.ExpandTV_textColor,DefaultTextColor);
                setLeftTextColor(leftColor);
            }else {
                // The colour is set in every case: with neither colour attribute given, the label
                // turns black from DefaultTextColor rather than keeping the layout's colour.
                int leftColor = typedArray.getColor(R.styleable.ExpandTV_left_textColor,DefaultTextColor);
                setLeftTextColor(leftColor);
            }

            if (typedArray.hasValue(R.styleable.ExpandTV_textSize)) {
                // getDimension gives pixels and setTextSize takes sp, so dividing by density
                // undoes the scaling: 32px at density 2 gives 16. With neither size given, the
                // layout's own size stays.
                float leftSize = typedArray.getDimension(R.styleable.ExpandTV_textSize,DefaultTextSize)/density;
                mLeftTextView.setTextSize(leftSize);
            }else if (typedArray.hasValue(R.styleable.ExpandTV_left_textSize)) {
                float leftSize = typedArray.getDimension(R.styleable.ExpandTV_left_textSize,DefaultTextSize)/density;
                mLeftTextView.setTextSize(leftSize);
            }

            // Recycling hands the TypedArray back to the system, so it must not be read after
            // this.
            typedArray.recycle();
        }
        addView(myView);
    }

    public void setLeftTextColor(int color){
        mLeftTextView.setTextColor(color);
    }

    public void setLeftText(int resid){
        mLeftTextView.setText(resid);
    }

    public void setLeftText(CharSequence text){
        mLeftTextView.setText(text);
    }

    public void setRating(float rating){
        // This reaches only the plain RatingBar; the ExpandRatingBar is set through
        // setExpandRating.
        mRightRatingBar.setRating(rating);
    }

    public float getRating(){
        return mRightRatingBar.getRating();
    }

    public void setIsIndicator(boolean isIndicator){
        mRightRatingBar.setIsIndicator(isIndicator);
    }

    public void setExpandRating(float rating){
        mRightExpandRatingBar.setStar(rating);
    }

    public int getExpandRating(){
        // The int cast truncates toward zero, so a step of 3.7 comes back as 3.
        return (int)mRightExpandRatingBar.getStarStep();
    }

    public void setExpandIsIndicator(boolean isIndicator){
        mRightExpandRatingBar.setClickable(isIndicator);
    }

    public ExpandRatingBar getmRightExpandRatingBar() {
        return mRightExpandRatingBar;
    }

    public void setmRightExpandRatingBar(ExpandRatingBar mRightExpandRatingBar) {
        // Only swaps the reference: the new bar is not added to the layout, so the inflated bar
        // stays on screen while the Expand methods act on the new one.
        this.mRightExpandRatingBar = mRightExpandRatingBar;
    }
}
