/*
 * Builds a form row with a left label and a right EditText, plus an optional counter with minus
 * and plus buttons, an optional arrow that expands or collapses long right-hand text, and optional
 * date or date-time picking. initView inflates the row layout, applies the ExpandTV XML attributes
 * and then adds the inflated view to this layout. For picking, setRightTimeLister seeds the shared
 * year, month, day, hour and minute fields from the current text. A tap then opens a date dialog,
 * and for type 0 a time dialog after it, whose callbacks write the formatted result back into the
 * EditText. The isCancel flag is shared by both dialogs and their cancel buttons.
 */
package com.green.weclass.other.cusView;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpandTvEt extends LinearLayout implements View.OnClickListener {
    /**
     * Upper bound for the plus button; -1 means no upper bound.
     */
    private int maxCount = -1;
    /**
     * Lower bound for the minus button; 0 means only the built-in floor of zero applies.
     */
    private int minCount = 0;

    private TextView mLeftTextView, mRightTextView;
    private EditText mRightEditText;
    private ImageView mImageView;
    private Context mContext;
    private View myView;
    private int rightMaxLength;
    /**
     * Parts from the last setText split on a colon.
     */
    private String[] texts;
    private static final float DefaultTextSize = 16;
    private static final int DefaultTextColor = Color.BLACK;

    private float density;

    private Button expand_right_subtract_btn, expand_right_add_btn;
    private TextView expand_right_tv2;

    private LinearLayout expand_right_ll;

    public TimePickerDialog timePickerDialog;
    /**
     * Values handed to the picker dialogs and read back by their callbacks; the month is
     * zero-based, as in Calendar and DatePicker.
     */
    private int mYear = 0;
    private int mMonthOfYear;
    private int mDayOfMonth;

    private int mHourOfDay;
    private int mMinute;

    private DateChangeListener mChanageListener = null;
    /**
     * Set by either dialog's cancel button; the next onDateSet or onTimeSet call then only clears
     * it instead of writing a value.
     */
    private boolean isCancel = false;

    private OnClickListener onClickListener;

    /**
     * On a date pick with no time dialog, the EditText gets "yyyy-MM-dd", two spaces and the
     * weekday from MyUtils, and the change listener fires. When a time dialog exists, it is shown
     * instead and the text is written only after the time is set.
     */
    private DatePickerDialog.OnDateSetListener mRQListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            if (!isCancel) {
                mYear = year;
                mMonthOfYear = monthOfYear;
                mDayOfMonth = dayOfMonth;

                if (timePickerDialog == null) {
                    // The Date constructor takes years since 1900 and a zero-based month, so the
                    // picker's year is offset and its month is passed unchanged.
                    Date myDate = new Date(mYear - 1900, mMonthOfYear, mDayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    mRightEditText.setText(sdf.format(myDate) + "  " + MyUtils.getWeekOfDate(myDate));

                    if (mChanageListener != null) {
                        mChanageListener.onDatechanged();
                    }
                } else {
                    // The isShowing check keeps a second date callback from showing the same time
                    // dialog twice.
                    if (!timePickerDialog.isShowing()) {
                        timePickerDialog.show();
                    }

                }
            } else {
                isCancel = false;
            }
        }

    };

    /**
     * 当点击TimePickerDialog控件的设置按钮时，调用该方法
     */
    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hour, int minute) {
            if (!isCancel) {
                mHourOfDay = hour;
                mMinute = minute;

                // Combines the date kept from the earlier date pick with the chosen hour and
                // minute, giving "yyyy-MM-dd HH:mm".
                Date myDate = new Date(mYear - 1900, mMonthOfYear, mDayOfMonth, mHourOfDay, mMinute);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mRightEditText.setText(sdf.format(myDate));

                if (mChanageListener != null) {
                    mChanageListener.onDatechanged();
                }
            } else {
                isCancel = false;
            }
        }
    };

    public ExpandTvEt(Context context) {
        super(context);
        // mContext is set before initView because initView reads it to build the max-length text.
        mContext = context;
        initView(context, null, 0);
    }

    public ExpandTvEt(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs, 0);
    }

    public ExpandTvEt(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context, attrs, defStyle);
    }

    /**
     * The attribute block runs only when XML attributes exist. With the one-argument constructor,
     * the minus and plus buttons get no click listener, and the counter, image and arrow keep
     * their layout defaults.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        myView = LayoutInflater.from(context).inflate(R.layout.expand_tv_et_layout, null);
        myView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mImageView = (ImageView) myView.findViewById(R.id.fk_img);

        mLeftTextView = (TextView) myView.findViewById(R.id.expand_left_tv);
        mRightEditText = (EditText) myView.findViewById(R.id.expand_right_et);

        mRightTextView = (TextView) myView.findViewById(R.id.expand_right_tv);
        mRightImg = (ImageView) myView.findViewById(R.id.expand_right_img);
        // Tag 0 marks the arrow as collapsed and 1 as expanded; onClick switches between them.
        mRightImg.setTag(0);
        mRightImg.setOnClickListener(this);
        expand_right_subtract_btn = (Button) myView.findViewById(R.id.expand_right_subtract_btn);
        expand_right_tv2 = (TextView) myView.findViewById(R.id.expand_right_tv2);
        expand_right_add_btn = (Button) myView.findViewById(R.id.expand_right_add_btn);
        expand_right_ll = (LinearLayout) myView.findViewById(R.id.expand_right_ll);
        density = context.getResources().getDisplayMetrics().density;


        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandTV, defStyle, 0);
            boolean jsVisibility = a.getBoolean(R.styleable.ExpandTV_right_js_visibility, false);
            if (jsVisibility) {
                expand_right_ll.setVisibility(View.VISIBLE);
            } else {
                expand_right_ll.setVisibility(View.GONE);
            }
            expand_right_subtract_btn.setOnClickListener(this);
            expand_right_add_btn.setOnClickListener(this);


            boolean imgVisibility = a.getBoolean(R.styleable.ExpandTV_imgVisibility, false);
            if (imgVisibility) {
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.GONE);
            }

            // A combined "label:value" text attribute takes precedence over the separate left and
            // right text attributes.
            if (a.hasValue(R.styleable.ExpandTV_text)) {
                setText(a.getString(R.styleable.ExpandTV_text));
            } else {
                setLeftText(a.getString(R.styleable.ExpandTV_left_text));
                setRightText(a.getString(R.styleable.ExpandTV_right_text));
            }
            // A shared textColor overrides the separate left and right colors; black is used when
            // an attribute is absent.
            if (a.hasValue(R.styleable.ExpandTV_textColor)) {
                int color = a.getColor(R.styleable.ExpandTV_textColor, DefaultTextColor);
                setLeftTextColor(color);
                setRightTextColor(color);
            } else {
                int leftColor = a.getColor(R.styleable.ExpandTV_left_textColor, DefaultTextColor);
                int rightColor = a.getColor(R.styleable.ExpandTV_right_textColor, DefaultTextColor);
                setLeftTextColor(leftColor);
                setRightTextColor(rightColor);
            }
            if (a.hasValue(R.styleable.ExpandTV_textSize)) {
                // getDimension returns pixels, and setTextSize takes scaled units, so the value is
                // divided by density. For example, 32 px at density 2 gives 16.
                float textSize = a.getDimension(R.styleable.ExpandTV_textSize, DefaultTextSize) / density;

                mLeftTextView.setTextSize(textSize);
                mRightEditText.setTextSize(textSize);
            } else {
                float leftTextSize = a.getDimension(R.styleable.ExpandTV_left_textSize, DefaultTextSize * density) / density;

                mLeftTextView.setTextSize(leftTextSize);
                float rightTextSize = a.getDimension(R.styleable.ExpandTV_right_textSize, DefaultTextSize * density) / density;
                mRightEditText.setTextSize(rightTextSize);
            }

            setRightHint(a.getString(R.styleable.ExpandTV_hinttext));
            if (a.hasValue(R.styleable.ExpandTV_minHeight))
                setRightMinHeight(a.getInt(R.styleable.ExpandTV_minHeight, 40));
            if (a.hasValue(R.styleable.ExpandTV_minLines))
                setRightMinLines(a.getInt(R.styleable.ExpandTV_minLines, 1));
            // A max length sets a length filter on the field and shows a hint built from the
            // R.string.maxlenth template and the limit in the right TextView.
            if (a.hasValue(R.styleable.ExpandTV_maxLenth)) {
                rightMaxLength = a.getInt(R.styleable.ExpandTV_maxLenth, 1);
                setRightMaxLength(rightMaxLength);
                mRightTextView.setVisibility(View.VISIBLE);
                mRightTextView.setText(mContext.getResources().getString(R.string.maxlenth, rightMaxLength));
                if (rightMaxLength > 0) {
                    setMaxLenthTS();
                }
            }
            if (a.hasValue(R.styleable.ExpandTV_inputType))
                setRightInputType(a.getInt(R.styleable.ExpandTV_inputType, 1));
            // The list is built with an anonymous subclass whose initializer adds the right
            // EditText. MyUtils.setNullEmoji is then applied to it.
            List<EditText> lists = new ArrayList<EditText>() {
                {
                    add(mRightEditText);
                }
            };
            MyUtils.setNullEmoji(lists);
            a.recycle();
        }
        // The inflated view is added only after every attribute is applied, so it appears fully
        // configured.
        this.addView(myView);
    }

    public void setMaxLenthTS(){

    }
    /**
     * 设置左边文字颜色
     *
     * @param color
     */
    public void setLeftTextColor(int color) {
        mLeftTextView.setTextColor(color);
    }

    /**
     * 设置右边边文字颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        mRightEditText.setTextColor(color);
    }

    /**
     * 设置左边显示内容
     *
     * @param str
     */
    public void setLeftText(int str) {
        mLeftTextView.setText(str);
    }

    /**
     * 设置右边显示内容
     *
     * @param str
     */
    public void setRightText(CharSequence str) {
        mRightEditText.setText(str);
    }

    private ImageView mRightImg;

    /**
     * 设置右边显示内容
     *
     * @param str
     */
    public void setExpandRightText(CharSequence str) {
        // Text over 20 characters reveals the expand arrow. The arrow is never hidden again here,
        // and the field is always set to one line with an end ellipsis.
        if (str.length() > 20) {
            mRightImg.setVisibility(View.VISIBLE);
        }
        mRightEditText.setSingleLine(true);
        mRightEditText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        mRightEditText.setText(str);
    }

    /**
     * 设置左边显示内容
     *
     * @param str
     */
    public void setLeftText(CharSequence str) {
        mLeftTextView.setText(str);
    }

    public void setRightEnable(boolean bEnable) {
        mRightEditText.setEnabled(bEnable);
    }

    /**
     * 设置右边最小行
     *
     * @param minLines
     */
    public void setRightMinLines(int minLines) {
        // Single-line mode is turned off first, so the minimum line count can take effect.
        mRightEditText.setSingleLine(false);
        mRightEditText.setMinLines(minLines);
    }

    /**
     * 设置右边最小高度
     *
     * @param minHeight
     */
    public void setRightMinHeight(int minHeight) {
        // The same value goes to both TextView.setMinHeight and View.setMinimumHeight, and is used
        // as given in pixels.
        mRightEditText.setMinHeight(minHeight);
        mRightEditText.setMinimumHeight(minHeight);
    }

    public void setRightMaxLength(int maxLenth) {
        // This replaces the field's whole filter array, so any filter set on it earlier is
        // dropped.
        mRightEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)});
    }

    public void setRightHinttext(String str) {
        mRightEditText.setHint(str);
    }

    public void setRightHint(CharSequence strId) {
        mRightEditText.setHint(strId);
    }

    /**
     * Maps the small integers used by the inputType attribute to InputType flags. For example, 5
     * gives a decimal number keyboard, and values outside 0 to 5 leave the current type in place.
     */
    public void setRightInputType(int type) {
        switch (type) {
            case 0:
                mRightEditText.setInputType(InputType.TYPE_NULL);
                break;
            case 1:
                mRightEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                mRightEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                mRightEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 4:
                mRightEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            case 5:
                mRightEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
        }
    }


    /**
     * 设置显示内容 冒号隔开
     *
     * @param str
     */
    public void setText(String str) {
        if (null == str) {
            return;
        }
        // The full-width colon is checked before the ASCII one. "Name：Tom" puts "Name：" on the
        // left label and "Tom" in the right TextView, not in the EditText.
        if (str.indexOf("：") != -1) {
            // A limit of -1 keeps trailing empty parts, so "Name：" still has an empty second
            // element and texts[1] exists. Any parts after the second are ignored.
            texts = str.toString().split("：", -1);
            mLeftTextView.setText(texts[0] + "：");
            mRightTextView.setText(texts[1]);
        } else if (str.indexOf(":") != -1) {
            texts = str.split(":", -1);
            mLeftTextView.setText(texts[0] + ":");
            mRightTextView.setText(texts[1]);
        } else {
            mLeftTextView.setText(str);
        }
    }

    public void setRightText(int resId) {

        // Ids of zero or less are ignored, leaving the right TextView unchanged.
        if (resId > 0) {
            mRightTextView.setText(resId);
        }
    }

    public int getRightLength() {
        return mRightEditText.getText().length();
    }

    public void setRightSelection(int length) {
        mRightEditText.setSelection(length);
    }

    /**
     * 获取右边EditText的内容
     *
     * @return
     */
    public CharSequence getRightText() {
        return mRightEditText.getText();
    }

    /**
     * 右边EditText设置要点击事件
     *
     * @param listener
     */
    public void setRightOnClickLister(OnClickListener listener) {
        // With touch focus off, a tap runs the click listener instead of focusing the field and
        // opening the keyboard.
        mRightEditText.setFocusableInTouchMode(false);
        mRightEditText.setOnClickListener(listener);
    }

    /**
     * 右边EditText设置要点击事件
     *
     * @param type
     */
    public void setRightTimeLister(final int type) {
        // Seeds the picker fields from the current text, or from the present time, once when the
        // listener is installed, not on each tap.
        updateTime(type);
        mRightEditText.setFocusableInTouchMode(false);
        mRightEditText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Clears any cancel flag left by an earlier dialog, so this pick is honoured.
                isCancel = false;
                // Only type 0 creates the time dialog. Because the field persists, a time dialog
                // created once stays and keeps date picks chaining into it.
                if (type == 0) {
                    timePickerDialog = new TimePickerDialog(mContext, mTimeSetListener, mHourOfDay, mMinute, true);
                    timePickerDialog.setCanceledOnTouchOutside(false);
                    timePickerDialog.setCancelable(false);
                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isCancel = true;
                        }
                    });
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, mRQListener, mYear, mMonthOfYear,
                        mDayOfMonth);
                datePickerDialog.setCanceledOnTouchOutside(false);
                // Touching outside and the back key cannot dismiss the dialog, so it closes only
                // through its buttons.
                datePickerDialog.setCancelable(false);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isCancel = true;
                    }
                });

                datePickerDialog.show();
            }
        });

    }

    /**
     * Type 1 parses the text as "yyyy-MM-dd" and any other type as "yyyy-MM-dd HH:mm". Text that
     * fails to parse, or an empty field, leaves the Calendar at the current time. A date-only
     * parse gives hour and minute zero.
     */
    public void updateTime(int type) {

        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(mRightEditText.getText().toString())) {
            SimpleDateFormat sdf = null;
            if (type == 1) {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }

            Date date = null;
            try {
                date = sdf.parse(mRightEditText.getText().toString());
                System.out.println(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (null != date) {
                c.setTime(date);
            }
        }
        mYear = c.get(Calendar.YEAR);
        mMonthOfYear = c.get(Calendar.MONTH);
        mDayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        mHourOfDay = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
    }

    /**
     * The listener is stored before the click handler is installed, so both dialog callbacks can
     * notify it.
     */
    public void setRightTimeLister(DateChangeListener timeChangeListener, int type) {
        mChanageListener = timeChangeListener;
        setRightTimeLister(type);
    }

    public static interface DateChangeListener {
        void onDatechanged();
    }

    /**
     * Shows or removes the counter group at run time, just like the right_js_visibility attribute
     * does at inflation.
     */
    public void setJsVisibility(boolean jsVisibility) {
        if (jsVisibility) {
            expand_right_ll.setVisibility(View.VISIBLE);
        } else {
            expand_right_ll.setVisibility(View.GONE);
        }
        invalidate();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public OnClickListener getRightOnClickListener() {
        return onClickListener;
    }

    public void setRightOOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CharSequence getRightTextCS() {
        // Returns a String copy of the counter text, not the live TextView text.
        return expand_right_tv2.getText().toString();
    }

    public void setRightTextCS(CharSequence str) {
        expand_right_tv2.setText(str);
    }

    public void setRightButtonEnable(boolean enable) {
        expand_right_subtract_btn.setEnabled(enable);
        expand_right_add_btn.setEnabled(enable);
    }

    /**
     * Handles the minus and plus buttons and the expand arrow. The counter text must hold an
     * integer, since both buttons parse it with Integer.parseInt.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.expand_right_subtract_btn) {
            Integer numTemp = Integer.parseInt(expand_right_tv2.getText().toString());
            // Only an exact match stops the step. For example, with minCount 2 and text "2"
            // nothing changes, and with minCount 0 the step stops at "0".
            if (minCount != 0 && numTemp == minCount) {
                return;
            }
            if (numTemp == 0) {
                return;
            }

            numTemp = numTemp - 1;
            expand_right_tv2.setText(numTemp + "");
            // The new count is stored as the button's tag, so the outer listener can read it from
            // the view it receives.
            v.setTag(numTemp);

            if (onClickListener != null)
                onClickListener.onClick(v);

        } else if (v.getId() == R.id.expand_right_add_btn) {
            Integer numTemp = Integer.parseInt(expand_right_tv2.getText().toString());
            // With maxCount 5, "4" becomes "5" and a further tap on "5" does nothing; -1 never
            // stops it.
            if (maxCount != -1 && numTemp == maxCount) {
                return;
            }

            numTemp = numTemp + 1;
            expand_right_tv2.setText(numTemp + "");
            v.setTag(numTemp);

            if (onClickListener != null)
                onClickListener.onClick(v);

        } else if (v.getId() == R.id.expand_right_img) {
            // Tag 0 means collapsed, so the arrow turns up and the text may wrap. Otherwise it
            // goes back to one line with an end ellipsis.
            if ((Integer) mRightImg.getTag() == 0) {
                mRightImg.setImageResource(R.drawable.arrow_gray_up);
                mRightImg.setTag(1);
                mRightEditText.setSingleLine(false);

            } else {
                mRightImg.setImageResource(R.drawable.arrow_gray_down);
                mRightImg.setTag(0);
                mRightEditText.setSingleLine(true);
                mRightEditText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            }
        }
    }

}
