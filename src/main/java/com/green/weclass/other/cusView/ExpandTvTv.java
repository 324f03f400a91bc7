/*
 * Builds a two-text row from an inflated layout: an optional image, a left label, a divider
 * TextView and a right value, added as this LinearLayout's child. initView styles them from XML
 * attributes: image visibility, the right side's line limit, the texts, colours and sizes, and the
 * divider's side padding. Text arrives either as one string, which setText splits at a full-width
 * or ASCII colon into label and value, or as separate left and right strings. Public setters let
 * callers change either side later.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;

/**
 * 初始化之后，外部还可以调用setText()，setLeftText()，setRightText()等来设置左右两边的View
 * 通过检查字符串是否有冒号来决定是否自动拆分为左右两个TextView
 */
public class ExpandTvTv extends LinearLayout {

    private View myView;
    private TextView mLeftTextView;
    /**
     * Only its left and right padding are set here.
     */
    private TextView mDivideView;
    private TextView mRightTextView;
    private ImageView mImageView;
    private float density; // 屏幕密度

    // 默认字体大小
    private static final float DefaultTextSize = 16;
    // 默认字体颜色
    private static final int DefaultTextColor = 0xFF000000;

    // 默认分割布局
    private static final float mDividePadding = 0;
    private static final float mDivideLeftPadding = 0;
    private static final float mDivideRightPadding = 0;

    /**
     * Pieces of the last string that setText split; overwritten on each split.
     */
    private String[] texts;

    public ExpandTvTv(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ExpandTvTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ExpandTvTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // No layout params are set on myView, and the null parent drops the root's size, so
        // addView gives it this LinearLayout's default params.
        myView = LayoutInflater.from(context).inflate(R.layout.expand_tv_tv_layout,null);
        mImageView = (ImageView) myView.findViewById(R.id.fk_img);
        mLeftTextView = (TextView) myView.findViewById(R.id.expand_left_tv);
        mDivideView = (TextView) myView.findViewById(R.id.expand_divide_tv);
        mRightTextView = (TextView) myView.findViewById(R.id.expand_right_tv);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        // When the view is built from code, none of this runs: the right text is not truncated,
        // and the layout's colours, sizes and image visibility stay.
        if (attrs != null ){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandTV,defStyle, 0);

            boolean isShowImage = typedArray.getBoolean(R.styleable.ExpandTV_imgVisibility, false);
            if (isShowImage){
                mImageView.setVisibility(View.VISIBLE);
            }else {
                mImageView.setVisibility(View.GONE);
            }

            // 右边TextView默认单行显示，值为"0"时不限制行数
            if (!"0".equals(typedArray.getString(R.styleable.ExpandTV_right_maxLines))){
                mRightTextView.setEllipsize(TextUtils.TruncateAt.END);
                mRightTextView.setMaxLines(1);
            }

            // 左右两边TextView的文字
            if (typedArray.hasValue(R.styleable.ExpandTV_text)) {
                String text = typedArray.getString(R.styleable.ExpandTV_text);
                setText(text);
            }else {
                // Either side may be null when its attribute is missing, which clears that
                // TextView.
                String leftText = typedArray.getString(R.styleable.ExpandTV_left_text);
                String rightText = typedArray.getString(R.styleable.ExpandTV_right_text);

                setLeftText(leftText);
                setRightText(rightText);
            }

            if (typedArray.hasValue(R.styleable.ExpandTV_textColor)) {
                int color = typedArray.getColor(R.styleable.ExpandTV_textColor,DefaultTextColor);
                setLeftTextColor(color);
                setRightTextColor(color);
            }else {
                int leftColor = typedArray.getColor(R.styleable.ExpandTV_left_textColor,DefaultTextColor);
                int rightColor = typedArray.getColor(R.styleable.ExpandTV_right_textColor,DefaultTextColor);

                setLeftTextColor(leftColor);
                setRightTextColor(rightColor);
            }

            if (typedArray.hasValue(R.styleable.ExpandTV_textSize)) {
                // Pixels divided by density for setTextSize in sp: 32px at density 2 gives 16, and
                // the default 16, scaled by density first, gives 16.
                float size = typedArray.getDimension(R.styleable.ExpandTV_textSize,DefaultTextSize*density)/density;
                mLeftTextView.setTextSize(size);
                mRightTextView.setTextSize(size);

            }else {
                // Without textSize, each side takes its own size attribute or the 16 sp default,
                // independently of the other.
                float leftSize = typedArray.getDimension(R.styleable.ExpandTV_left_textSize,DefaultTextSize*density)/density;
                mLeftTextView.setTextSize(leftSize);

                float rightSize = typedArray.getDimension(R.styleable.ExpandTV_right_textSize,DefaultTextSize*density)/density;
                mRightTextView.setTextSize(rightSize);
            }

            // 分割View两边Padding
            if (typedArray.hasValue(4)) {
                float padding = typedArray.getDimension(4, mDividePadding);
                mDivideView.setPadding((int)padding,0, (int)padding,0);
            }else {
                float leftPadding = typedArray.getDimension(3, mDivideLeftPadding);
                float rightPadding = typedArray.getDimension(5, mDivideRightPadding);
                mDivideView.setPadding((int)leftPadding,0, (int)rightPadding,0);
            }
            typedArray.recycle();
        }
        addView(myView);
    }

    public void setLeftTextColor(int color){
        mLeftTextView.setTextColor(color);
    }

    public void setRightTextColor(int color){
        mRightTextView.setTextColor(color);
    }

    public void setLeftText(int resid){
        mLeftTextView.setText(resid);
    }

    public void setRightText(CharSequence text){
        mRightTextView.setText(text);
    }

    public void setLeftText(CharSequence text){
        mLeftTextView.setText(text);
    }
    public void setLeftTextHtml(String htmlText){
        mLeftTextView.setText(Html.fromHtml(htmlText));
    }

    public void setRightAutoLinkMask(int AutoLinkMask){
        mRightTextView.setAutoLinkMask(AutoLinkMask);
    }

    public void setText(String text){
        // A null string leaves both sides as they were.
        if (text==null){
            return;
        }
        // The full-width colon is checked first, so in "a:b：c" it wins, giving left "a:b：" and
        // right "c". Limit -1 keeps trailing empties, so "Age:" gives left "Age:" and an empty
        // right. With more colons, as in "a:b:c", only "b" reaches the right side and "c" is
        // dropped.
        if(text.indexOf("：") != -1){
            texts = text.toString().split("：", -1);
            mLeftTextView.setText(texts[0]+"：");
            mRightTextView.setText(texts[1]);
        }else if (text.indexOf(":") != -1){
            texts = text.split(":", -1);
            mLeftTextView.setText(texts[0]+":");
            mRightTextView.setText(texts[1]);
        }else {
            // With no colon, the right side keeps whatever text it had.
            mLeftTextView.setText(text);
        }
    }

    public void setRightText(int resid){
        // Ids of zero or below are ignored and the current text stays.
        if (resid>0){
            mRightTextView.setText(resid);
        }
    }

    public CharSequence getRightText() {
        return mRightTextView.getText();
    }

    public TextView getmRightTextView() {
        return mRightTextView;
    }

    public void setmRightTextView(TextView mRightTextView) {
        // Only swaps the reference: the new view is not added to the layout, so later right-side
        // setters change it while the inflated one stays on screen.
        this.mRightTextView = mRightTextView;
    }
}
