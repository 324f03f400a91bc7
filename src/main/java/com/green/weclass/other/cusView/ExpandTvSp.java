/*
 * Builds one row from an inflated layout: an optional image, a left label and a Spinner, added as
 * this LinearLayout's child, with the label styled from XML attributes in initView. One of the
 * setSpinner methods fills the Spinner and installs a selection listener. Each selection stores a
 * tag on the Spinner and the chosen text in rightText, then calls the OnClickListener saved by
 * setSelectOnClickListener, if there is one. Callers read the result back through getRightText and
 * getRightTag or getRightTag2. setSpinner and setSpinner2 put a placeholder entry first;
 * setSpinnerString does not.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.green.weclass.R;
import com.green.weclass.mvc.student.bean.DataDictionary;

import java.util.List;

public class ExpandTvSp extends LinearLayout {

    private View myView;
    private TextView mLeftTextView;
    private Spinner mRightSpinner;
    private ImageView mImageView;
    private Context mContext;
    /**
     * Null until the listener reports a first selection; after that it holds the text of the last
     * chosen item.
     */
    private String rightText;
    /**
     * Read on each selection rather than at setup, so it may be set before or after a setSpinner
     * call; when it is null, selections are stored silently.
     */
    private OnClickListener onClickListener;
    private float density; // 屏幕密度

    // 默认字体大小
    private static final float DefaultTextSize = 16;
    // 默认字体颜色
    private static final int DefaultTextColor = 0xFF000000;

    public ExpandTvSp(Context context) {
        super(context);
        mContext = context;
        initView(context, null, 0);
    }

    public ExpandTvSp(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs, 0);
    }

    public ExpandTvSp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // A null parent drops the sizing of the layout's root, hence the explicit params on the
        // next lines.
        myView = LayoutInflater.from(context).inflate(R.layout.expand_tv_sp_layout,null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        myView.setLayoutParams(params);
        mImageView = (ImageView) myView.findViewById(R.id.fk_img);
        mLeftTextView = (TextView) myView.findViewById(R.id.expand_left_tv);
        mRightSpinner = (Spinner) myView.findViewById(R.id.expand_right_sp);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        // When the view is built from code with no attrs, the label and image keep the inflated
        // layout's settings.
        if (attrs != null ){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandTV,defStyle, 0);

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
                String text = typedArray.getString(R.styleable.ExpandTV_left_text);
                setLeftText(text);
            }

            if (typedArray.hasValue(R.styleable.ExpandTV_textColor)) {
                int leftColor = typedArray.getColor(R.styleable.ExpandTV_textColor,DefaultTextColor);
                setLeftTextColor(leftColor);
            }else {
                // With neither colour attribute given, the label is set to black rather than left
                // at the layout's colour.
                int leftColor = typedArray.getColor(R.styleable.ExpandTV_left_textColor,DefaultTextColor);
                setLeftTextColor(leftColor);
            }

            // Pixels divided by density give sp for setTextSize: 32px at density 2 gives 16. With
            // neither size attribute, the layout's own size stays.
            if (typedArray.hasValue(R.styleable.ExpandTV_textSize)) {
                float leftSize = typedArray.getDimension(R.styleable.ExpandTV_textSize,DefaultTextSize)/density;
                mLeftTextView.setTextSize(leftSize);
            }else if (typedArray.hasValue(R.styleable.ExpandTV_left_textSize)) {
                float leftSize = typedArray.getDimension(R.styleable.ExpandTV_left_textSize,DefaultTextSize)/density;
                mLeftTextView.setTextSize(leftSize);
            }

            typedArray.recycle();
        }
        addView(myView);
    }

    public void setSelectOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public ArrayAdapter<String> setSpinner(final List<String> mList, final int pos){

        // Inserts the localized placeholder at index 0 of the caller's own list, so the list must
        // allow add and the caller sees it grow. pos counts the placeholder: pos 0 selects it and
        // pos 1 selects the first caller item. Calling again with the same list adds a second
        // placeholder.
        mList.add(0,mContext.getResources().getString(R.string.please_selete));

        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(mContext,R.layout.simple_spinner_item,mList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        mRightSpinner.setAdapter(adapter);
        mRightSpinner.setSelection(pos);

        mRightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tag is the boxed position, which getRightTag unboxes; selecting the
                // placeholder gives tag 0 and the placeholder text.
                mRightSpinner.setTag(position);
                setRightText(mList.get(position));

                if (onClickListener != null){
                    onClickListener.onClick(view);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return adapter;
    }

    public ArrayAdapter<String> setSpinner2(final List<DataDictionary> mList, final int pos){

        // Same placeholder scheme as setSpinner, but the placeholder is a DataDictionary built
        // from an empty string and the placeholder text.
        mList.add(0,new DataDictionary("",mContext.getResources().getString(R.string.please_selete)));

        ArrayAdapter adapter;
        // ArrayAdapter shows each item's toString(), so the row text comes from
        // DataDictionary.toString(), while rightText takes getValue().
        adapter = new ArrayAdapter<DataDictionary>(mContext,R.layout.simple_spinner_item,mList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        mRightSpinner.setAdapter(adapter);
        mRightSpinner.setSelection(pos);

        mRightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Here the tag is the item's code rather than its position, so read it with
                // getRightTag2; getRightTag's int cast needs an Integer tag.
                mRightSpinner.setTag(mList.get(position).getCode());
                setRightText(mList.get(position).getValue());

                if (onClickListener != null){
                    onClickListener.onClick(view);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return adapter;
    }

    /**
     * The array is shown as it is: no placeholder is added and no initial selection is set, so the
     * Spinner starts at index 0.
     */
    public ArrayAdapter<String> setSpinnerString(final String[] mList){

        ArrayAdapter<String> adapter;
        adapter = new ArrayAdapter<String>(mContext,R.layout.simple_spinner_item,mList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        mRightSpinner.setAdapter(adapter);

        mRightSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mRightSpinner.setTag(position);
                setRightText(mList[position]);

                if (onClickListener != null){
                    // The position is also put on the item view, so the click listener can read it
                    // from the view it receives.
                    view.setTag(position);
                    onClickListener.onClick(view);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return adapter;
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

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String text) {
        this.rightText = text;
    }
    public int getRightTag(){
        // Unboxes the tag, so it needs a selection made after setSpinner or setSpinnerString;
        // before any selection the tag is null and the unboxing fails.
        return (int)mRightSpinner.getTag();
    }

    public Object getRightTag2(){
        return mRightSpinner.getTag();
    }

    public void setmRightEnabled(boolean enabled) {
        // Passing false turns off both flags so the Spinner takes no touches; passing true
        // restores both.
        mRightSpinner.setEnabled( enabled);
        mRightSpinner.setClickable( enabled);
    }

}
