/*
 * Builds a vertical filter bar: a horizontal row of equal-width text tabs, a 1dp line under it,
 * and a stacked area holding a content view, a tinted mask and one popup view per tab.
 * setDropDownMenu must run before any tab is touched, because it creates the mask and popup layer
 * that switchMenu and closeMenu show and hide. Touching a tab either opens its popup through
 * switchMenu or, for tabs whose text marks them as date or clear-icon tabs, hands the touch to the
 * listener from setSelectOnClickListener. current_tab_position holds the open tab's child index in
 * the tab row, or -1 when nothing is open.
 */
package com.green.weclass.other.cusView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.green.weclass.R;
import com.green.weclass.other.utils.MyUtils;

import java.util.List;

/**
 * 下拉菜单
 */
public class DropDownMenu extends LinearLayout {
	private Context mContext;
	/**
	 * Child index of the open tab inside tabMenuView, not the tab's ordinal: tabs and dividers
	 * alternate, so tab k sits at index 2k. The value -1 means no tab is open.
	 */
	private int current_tab_position = -1;
	private int dividerColor = 0xffcccccc;// 分割线颜色
	private int textSelectedColor = 0xff890c85;// 字体选中颜色
	private int textUnselectedColor = 0xff111111;// 字体未选中颜色
	/**
	 * Resource ids read from the layout attributes; they stay 0 when those attributes are absent.
	 */
	private int menuSelectedIcon;
	private int menuUnselectedIcon;
	private int maskColor = 0x88888888;// 遮罩颜色
	/**
	 * Used as pixels, because tabs set their size with COMPLEX_UNIT_PX, so the default 16 means
	 * 16px, not 16sp.
	 */
	private int menuTextSize = 16;// 字体大小
	private LinearLayout tabMenuView;
	private FrameLayout containerView;
	/**
	 * Created by setDropDownMenu and null until then.
	 */
	private FrameLayout popupMenuViews;
	/**
	 * Created by setDropDownMenu and null until then.
	 */
	private View maskView;
	/**
	 * Receives touches on date and clear-icon tabs; the touched tab's tag tells the listener which
	 * part of the tab was hit.
	 */
	private OnClickListener onClickListener;

	public DropDownMenu(Context context) {
		this(context, null);
		this.mContext = context;
	}

	public DropDownMenu(Context context, AttributeSet attr) {
		this(context, attr, 0);
		this.mContext = context;
	}

	public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;

		setOrientation(VERTICAL);

		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.DropDownMenu);
		// The line under the tab row has its own colour attribute, separate from the dividers
		// between tabs that are read next.
		int dividerLineColor = a.getColor(R.styleable.DropDownMenu_dropdown_divider_color, 0xffcccccc);
		dividerColor = a.getColor(R.styleable.DropDownMenu_dropdown_menu_dividerColor, dividerColor);// 分割线颜色
		textSelectedColor = a.getColor(R.styleable.DropDownMenu_dropdown_menu_selectedTextColor, 0xff890c85);// 字体选中颜色
		textUnselectedColor = a.getColor(R.styleable.DropDownMenu_dropdown_menu_unselectedTextColor, 0xff111111);// 字体未选中颜色
		int tabBackgroundColor = a.getColor(R.styleable.DropDownMenu_dropdown_menu_tabBackgroudColor, 0xffffffff);
		maskColor = a.getColor(R.styleable.DropDownMenu_dropdown_menu_maskColor, 0x88888888);// 遮罩颜色
		// getDimensionPixelSize returns pixels, which matches the px unit applied to each tab in
		// addTab.
		menuTextSize = a.getDimensionPixelSize(R.styleable.DropDownMenu_dropdown_menu_TextSize, menuTextSize);
		menuSelectedIcon = a.getResourceId(R.styleable.DropDownMenu_dropdown_menu_selectedIcon, menuSelectedIcon);
		menuUnselectedIcon = a.getResourceId(R.styleable.DropDownMenu_dropdown_menu_unselectedIcon, menuUnselectedIcon);

		a.recycle();

		// init tabMenuView and the line below it
		tabMenuView = new LinearLayout(context);
		// Child order matters: the tab row is child 0, the underline child 1 and the stacked area
		// child 2.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tabMenuView.setOrientation(HORIZONTAL);
		tabMenuView.setBackgroundColor(tabBackgroundColor);
		tabMenuView.setLayoutParams(params);
		addView(tabMenuView, 0);

		View bottomLine = new View(getContext());
		bottomLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));


		bottomLine.setBackgroundColor(dividerLineColor);
		addView(bottomLine, 1);

		// A FrameLayout draws later children on top, so the content, mask and popups added in
		// setDropDownMenu stack in that order.
		containerView = new FrameLayout(context);
		containerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		addView(containerView, 2);
	}

	/**
	 * 当init完tabTexts、popupViews、containerView后调用
	 */
	public void setDropDownMenu(@NonNull List<String> tabTexts, @NonNull List<View> popupViews, @NonNull View containerView) {
		// Tab i opens popup i, so both lists must line up one to one. A later call (a reload)
		// replaces the tabs and layers of the earlier one.
		if (tabTexts.size() != popupViews.size()) {
			// Throws before anything is cleared, so on a mismatch the previous menu stays intact.
			throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
		}
		tabMenuView.removeAllViews();
		this.containerView.removeAllViews();
		if (popupMenuViews != null) {
			popupMenuViews.removeAllViews();
		}
		// An old index would point into the rebuilt row, so the menu starts closed.
		current_tab_position = -1;

		for (int i = 0; i < tabTexts.size(); i++) {
			addTab(tabTexts,i);
		}

		// Index 0 puts the supplied view beneath the mask and the popup layer.
		this.containerView.addView(containerView, 0);

		containerView.setVisibility(GONE);

		this.maskView = new View(getContext());
		this.maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		this.maskView.setBackgroundColor(maskColor);
		this.maskView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the dimmed area outside the popup closes the open tab.
				closeMenu();
			}
		});
		this.containerView.addView(maskView, 1);

		maskView.setVisibility(GONE);

		this.popupMenuViews = new FrameLayout(getContext());
		popupMenuViews.setVisibility(GONE);
		this.containerView.addView(popupMenuViews, 2);

		for (int i = 0; i < popupViews.size(); i++) {
			// Each popup fills the width; all start visible inside the hidden popup layer, and on
			// opening switchMenu hides every popup except the chosen one.
			popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			popupMenuViews.addView(popupViews.get(i), i);
		}
	}

	public void setSelectOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	/**
	 * Builds tab i and, after every tab but the last, a 0.5dp divider, so the row alternates tab,
	 * divider, tab.
	 */
	private void addTab(@NonNull List<String> tabTexts, int i) {
		final TextView tab = new TextView(getContext());
		tab.setSingleLine();
		tab.setEllipsize(TextUtils.TruncateAt.END);
		tab.setGravity(Gravity.CENTER);
		tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,menuTextSize);
		// Zero width with weight 1 shares the row equally among all tabs.
		tab.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		tab.setTextColor(textUnselectedColor);
		// The right-hand icon follows the text: "时间" or "日期" gives the date icon; text with both
		// "20" and "-" gives login_clear unless it also has "元"; anything else gives the
		// unselected menu icon. switchMenu repeats this rule when it restyles tabs.
		if ((tabTexts.get(i).contains("时间")
				||(tabTexts.get(i).contains("日期")))) {
			tab.setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtils.getDrawable(mContext, R.drawable.icon_date), null);
		}
		else if ((tabTexts.get(i).contains("20"))
				&&(tabTexts.get(i).contains("-")))
		{
			if (!tabTexts.get(i).contains("元"))
				tab.setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtils.getDrawable(mContext, R.drawable.login_clear), null);
			else
				tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
		}
		else {
			tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
		}

		tab.setText(tabTexts.get(i));
		tab.setPadding(dpTpPx(5), dpTpPx(12), dpTpPx(10), dpTpPx(12));
		tab.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Index 2 of getCompoundDrawables is the right-hand drawable; without one the
				// touch is ignored.
				Drawable drawable = tab.getCompoundDrawables()[2];
				if (drawable == null){
					return false;
				}
				// Acts once per touch, on the down event; returning false leaves the event
				// unconsumed.
				if (event.getAction() != MotionEvent.ACTION_DOWN){
					return false;
				}
				// Hit test for the icon: with width 300, right padding 20 and a 40px icon, any x
				// above 240 counts as the icon and sends tag 100 to the listener.
				if (event.getX() > tab.getWidth() - tab.getPaddingRight() - drawable.getIntrinsicWidth()){
					if (onClickListener!= null){
						v.setTag(100);
						onClickListener.onClick(v);
					}
				}
				else {
					// Elsewhere on a date or clear-icon tab the listener gets tag 101 and no popup
					// opens; every other tab toggles its popup.
					if ((tab.getText().toString().contains("时间"))
						||(tab.getText().toString().contains("日期"))
					)
					{
						if (onClickListener!= null){
							v.setTag(101);
							onClickListener.onClick(v);
						}
					}
					else if ((tab.getText().toString().contains("20"))
							&&(tab.getText().toString().contains("-"))
							&&(!tab.getText().toString().contains("元"))
						)
					{
						if (onClickListener!= null){
							v.setTag(101);
							onClickListener.onClick(v);
						}
					}
					else {
						switchMenu(tab);
					}
				}
				return false;
			}
		});
		tabMenuView.addView(tab);
		// add line between Tab
		if (i < tabTexts.size() - 1) {
			View view = new View(getContext());
			// dpTpPx rounds, so 0.5dp at density 1 gives 0.5 + 0.5 = 1px rather than 0.
			view.setLayoutParams(new LayoutParams(dpTpPx(0.5f), LayoutParams.MATCH_PARENT));
			view.setBackgroundColor(dividerColor);
			tabMenuView.addView(view);
		}
	}
	public int getCurrent_tab_position() {
		return current_tab_position;
	}

	public void setCurrent_tab_position(int position) {
		this.current_tab_position = position;
	}

	public void setTabText(String text){
		// Writes to the open tab only, and does nothing while the menu is closed.
		if (current_tab_position != -1) {
			((TextView) tabMenuView.getChildAt(current_tab_position)).setText(text);
		}
	}

	/**
	 * tab_position is a child index in tabMenuView, so pass 2k for tab k; odd indices are
	 * dividers.
	 */
	public void setCusTabText(String text, int tab_position) {
		((TextView)tabMenuView.getChildAt(tab_position)).setText(text);
	}

	public void setCusTabDrawable(Drawable drawable, int tab_position) {
		((TextView)tabMenuView.getChildAt(tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
	}
	public void setTabClickable(boolean clickable) {
		// Steps by two so that only tabs are touched and dividers are skipped.
		for (int i = 0; i < tabMenuView.getChildCount(); i+=2) {
			tabMenuView.getChildAt(i).setClickable(clickable);
		}
	}

	/**
	 * Hides the popup layer and mask with exit animations and resets the open tab to the
	 * unselected colour and menu icon; individual popup children keep their visibility until
	 * switchMenu sets them again.
	 */
	public void closeMenu() {
		if (current_tab_position != -1) {
			((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textUnselectedColor);
			((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
			popupMenuViews.setVisibility(GONE);
			popupMenuViews.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
			maskView.setVisibility(GONE);
			maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
			current_tab_position = -1;
		}
	}

	public boolean isShowing() {
		return current_tab_position != -1;
	}

	/**
	 * 改变tab文字颜色与图标
	 */
	private void switchMenu(View target) {
		System.out.println(current_tab_position);
		// Walks the tabs at even indices; i/2 maps a tab's child index to its popup, so the third
		// tab at index 4 opens popup 2.
		for (int i = 0; i < tabMenuView.getChildCount(); i += 2) {
			if (target == tabMenuView.getChildAt(i)) {

				// Touching the open tab again closes the menu.
				if (current_tab_position == i) {
					closeMenu();
				} else {

					// From the closed state the popup layer and mask appear with entry animations;
					// when another tab was open they are already shown, so only the target popup
					// is revealed.
					if (current_tab_position == -1) {
						popupMenuViews.setVisibility(VISIBLE);
						popupMenuViews.setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.dd_menu_in));
						maskView.setVisibility(VISIBLE);
						maskView.setAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.dd_mask_in));
						popupMenuViews.getChildAt(i/2).setVisibility(VISIBLE);
					} else {
						popupMenuViews.getChildAt(i/2).setVisibility(VISIBLE);
					}
					// The selected tab takes the selected colour and the same icon rule as addTab,
					// with the selected menu icon as the fallback.
					current_tab_position = i;
					((TextView) tabMenuView.getChildAt(current_tab_position)).setTextColor(textSelectedColor);
					if ((((TextView) tabMenuView.getChildAt(current_tab_position)).getText().toString().contains("时间"))
							||(((TextView) tabMenuView.getChildAt(current_tab_position)).getText().toString().contains("日期"))
					) {
						((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtils.getDrawable(mContext, R.drawable.icon_date), null);
					}
					else if ((((TextView) tabMenuView.getChildAt(current_tab_position)).getText().toString().contains("20"))
							&&(((TextView) tabMenuView.getChildAt(current_tab_position)).getText().toString().contains("-"))
					)
					{
						if (!((TextView) tabMenuView.getChildAt(current_tab_position)).getText().toString().contains("元"))
							((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtils.getDrawable(mContext, R.drawable.login_clear), null);
						else
							((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuSelectedIcon), null);
					}
					else {
						((TextView) tabMenuView.getChildAt(current_tab_position)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuSelectedIcon), null);
					}
				}
			} else {
				((TextView) tabMenuView.getChildAt(i)).setTextColor(textUnselectedColor);
				if ((((TextView) tabMenuView.getChildAt(i)).getText().toString().contains("时间"))
						||(((TextView) tabMenuView.getChildAt(i)).getText().toString().contains("日期"))
					)
				{
					((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtils.getDrawable(mContext, R.drawable.icon_date), null);
				}
				else if ((((TextView) tabMenuView.getChildAt(i)).getText().toString().contains("20"))
						&&(((TextView) tabMenuView.getChildAt(i)).getText().toString().contains("-"))
					)
				{
					if (!((TextView) tabMenuView.getChildAt(i)).getText().toString().contains("元"))
						((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, MyUtils.getDrawable(mContext, R.drawable.login_clear), null);
					else
						((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
				}
				else
					((TextView) tabMenuView.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(menuUnselectedIcon), null);
				// Every other tab is restyled as unselected and its popup hidden, so at most one
				// popup child stays visible.
				popupMenuViews.getChildAt(i/2).setVisibility(GONE);
			}
		}
	}


	/**
	 * dp转px
	 */
	public int dpTpPx(float dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 1dp at density 2.75 gives 2.75
		// + 0.5 = 3.25, so 3px.
		return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
	}

}
