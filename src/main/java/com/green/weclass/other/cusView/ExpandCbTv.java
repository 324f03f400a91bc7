/*
 * Inflates a row with a checkbox and label on the left and, on the right, either a counter (minus
 * button, number field, plus button) or a status text. Which side shows is chosen once from the
 * is_may_affix attribute; without attributes the inflated layout's own visibility stands. The
 * counter keeps its value between 1 and MAX, and each change is reported to the listener from
 * setRightOOnClickListener with the new number stored as the tag of the view passed in. Typing
 * into the field works only after setEdittext(true), which attaches the watcher and the focus
 * check.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.green.weclass.R;

public class ExpandCbTv extends LinearLayout implements View.OnClickListener {

	private View myView;
	private CheckBox expand_left_cb;
	private TextView expand_left_tv;
	private Button expand_right_subtract_btn;
	private EditText expand_right_et;
	private Button expand_right_add_btn;
	private LinearLayout expand_right_ll;
	private TextView expand_right_zt_tv;
	private OnClickListener onClickListener;

	private static final float DefaultTextSize = 16;
	private static final int DefaultTextColor = Color.BLACK;
	private String[] texts;

	/**
	 * Upper bound for the counter; setMAX doesn't touch the text already shown, so a new bound
	 * applies from the next edit or step.
	 */
	private int MAX = 10;
	private Context mContext;

	/**
	 * Pixels per dp, used to turn the text size attribute back into sp.
	 */
	private float density;

	public ExpandCbTv(Context context) {
		super(context);
		this.mContext = context;

		initView(context, null, 0);
	}

	public ExpandCbTv(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;

		initView(context, attrs, 0);
	}

	public ExpandCbTv(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;

		initView(context, attrs, defStyleAttr);
	}

	private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
		// Inflated without a parent, then added as this layout's only child at the end of
		// initView.
		myView = LayoutInflater.from(context).inflate(R.layout.expand_cb_tv_layout, null);
		myView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		expand_left_cb = myView.findViewById(R.id.expand_left_cb);
		expand_left_tv = myView.findViewById(R.id.expand_left_tv);
		expand_right_subtract_btn = myView.findViewById(R.id.expand_right_subtract_btn);
		expand_right_et = myView.findViewById(R.id.expand_right_et);
		expand_right_add_btn = myView.findViewById(R.id.expand_right_add_btn);
		expand_right_ll = myView.findViewById(R.id.expand_right_ll);
		expand_right_zt_tv = myView.findViewById(R.id.expand_right_zt_tv);

		density = context.getResources().getDisplayMetrics().density;

		expand_right_subtract_btn.setOnClickListener(this);
		expand_right_add_btn.setOnClickListener(this);
		if (attrs != null) {
			//获得这个控件对应的属性。
			TypedArray a = getContext().obtainStyledAttributes(attrs,R.styleable.ExpandTV, defStyleAttr, 0);

			// true shows the counter and hides the status text and checkbox; false does the
			// reverse.
			boolean showCounter = a.getBoolean(R.styleable.ExpandTV_is_may_affix, false);
			if (showCounter) {
				expand_right_ll.setVisibility(View.VISIBLE);
				expand_right_zt_tv.setVisibility(View.GONE);
				expand_left_cb.setVisibility(View.GONE);
			}
			else {
				expand_right_ll.setVisibility(View.GONE);
				expand_right_zt_tv.setVisibility(View.VISIBLE);
				expand_left_cb.setVisibility(View.VISIBLE);
			}

			String text = a.getString(R.styleable.ExpandTV_dropdown_text);
			setLeftText(text);

			int color = a.getColor(R.styleable.ExpandTV_dropdown_textColor, DefaultTextColor);
			setLeftTextColor(color);

			float textSize = a.getDimension(R.styleable.ExpandTV_dropdown_textSize, DefaultTextSize * density);
			// getDimension yields pixels while setTextSize expects sp: 32px at density 2 gives 16.
			// The default is scaled by density first, so it stays 16.
			textSize /= density;
			expand_left_tv.setTextSize(textSize);

			a.recycle();
		}

		addView(myView);

	}

	/**
	 * Enabling adds the watcher and focus check on each call; disabling only turns the field off
	 * and leaves any listeners attached.
	 */
	public void setEdittext(boolean editable) {
		if (editable)
		{
			expand_right_et.setEnabled(true);
			expand_right_et.addTextChangedListener(mTextWatcher);
			expand_right_et.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
						// On losing focus, empty text or text starting with "0" (such as "05") is
						// replaced by MAX and reported.
						if ((TextUtils.isEmpty(expand_right_et.getText())
								|| (("0").equals(expand_right_et.getText().toString().substring(0,1)))))
						{
							expand_right_et.setText(""+MAX);
							expand_right_et.setTag(MAX);
							if (onClickListener != null) {
								onClickListener.onClick(expand_right_et);
							}
						}
					}
				}
			});
		} else {
			expand_right_et.setEnabled(false);
		}

	}
	TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {

				// Empty text is left alone so the field can be cleared before a new number is
				// typed.
				if (!s.toString().isEmpty()) {
					Integer number = Integer.valueOf(s.toString());
					// Clamps into 1..MAX: "0" becomes "1", and "15" with MAX 10 becomes "10". The
					// setText call re-enters this watcher with the clamped text, which is then
					// reported as well.
					if (number < 1) {
						number = 1;
						expand_right_et.setText("1");
					} else if (number > MAX) {
						number = MAX;
						expand_right_et.setText(MAX + "");
					}
					expand_right_et.setTag(number);
					if (onClickListener != null) {
						onClickListener.onClick(expand_right_et);
					}
				}
			} catch (Exception e) {
				// Text that doesn't parse as an int, such as an over-long number, falls back to
				// MAX; the tag is the String form here and an Integer on the other paths, so
				// readers of the tag must accept both.
				expand_right_et.setText(MAX + "");
				expand_right_et.setTag(MAX + "");
				if (onClickListener != null) {
					onClickListener.onClick(expand_right_et);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	public void setLeftTextColor(int color) {
		expand_left_tv.setTextColor(color);
	}

	public void setLeftText(int textId) {

		expand_left_tv.setText(textId);
	}

	public void setLeftText(CharSequence text) {
		expand_left_tv.setText(text);
	}

	private boolean isChecked() {
		return expand_left_cb.isChecked();
	}

	public void setJsVisibility(boolean visible) {
		if (visible) {
			expand_right_ll.setVisibility(VISIBLE);
		} else {
			expand_right_ll.setVisibility(GONE);
		}
		invalidate();
	}

	public void setZtVisibility(boolean visible) {
		if (visible) {
			expand_right_zt_tv.setVisibility(VISIBLE);
		} else {
			expand_right_zt_tv.setVisibility(GONE);
		}
		invalidate();
	}

	public void setZTText(CharSequence text) {
		expand_right_zt_tv.setText(text);
	}

	public View.OnClickListener getRightOnClickListener() {
		return onClickListener;
	}

	public void setRightOOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public CheckBox getExpand_left_cb() {
		return expand_left_cb;
	}

	public void setExpand_left_cb(CheckBox expand_left_cb) {
		this.expand_left_cb = expand_left_cb;
	}

	@Override
	public void onClick(View v) {
		// Empty text has no number to step from, so it is ignored.
		if (TextUtils.isEmpty(expand_right_et.getText()))
			return;
		if (v.getId() == R.id.expand_right_subtract_btn) {
			// Steps down no further than 1. The tag goes on the button, not the
			// field.
			Integer number = Integer.parseInt(expand_right_et.getText().toString());
			if (number <= 1)
				return;
			// If setEdittext(true) attached the watcher, this setText also runs it, which tags the
			// field and reports before the button is reported.
			expand_right_et.setText((number - 1) + "");
			v.setTag(number - 1);
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		} else if (v.getId() == R.id.expand_right_add_btn) {
			Integer number = Integer.parseInt(expand_right_et.getText().toString());
			// Stops at MAX exactly; otherwise the add button's tag carries the new value, so 4
			// becomes 5.
			if (number == MAX)
				return;
			expand_right_et.setText((number + 1) + "");
			v.setTag(number + 1);
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}

	public int getMAX() {
		return MAX;
	}

	public void setMAX(int MAX) {
		this.MAX = MAX;
	}

	public EditText getExpand_right_et() {
		return expand_right_et;
	}

	public void setExpand_right_et(EditText expand_right_et) {
		this.expand_right_et = expand_right_et;
	}
}
