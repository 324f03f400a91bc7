/*
 * Supplies a wheel picker with fixed text items. The constructor copies the given strings into a
 * list, and the base text adapter asks for the item count and each item's text, which it draws
 * into the R.id.name view of the wheel_line layout.
 */
package com.green.weclass.mvc.student.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.learning.widget.adapters.AbstractWheelTextAdapter;
import com.green.weclass.R;

import java.util.ArrayList;
import java.util.List;

public class WheelAdapter extends AbstractWheelTextAdapter
{
	private List<String> mDatas;
	
	public WheelAdapter(Context context,String[] strings)
	{
		super(context, R.layout.wheel_line, NO_RESOURCE);
		// set text view resource
		setItemTextResource(R.id.name);
		List<String> list = new ArrayList<String>();
		
		for(String s:strings)
		{
			list.add(s);
		}
		
		mDatas = list;
	}
	
	@Override
	public View getItem(int index, View cacheView, ViewGroup parent)
	{
		return super.getItem(index, cacheView, parent);
	}
	
	@Override
	public int getItemsCount()
	{
		// Both null checks mean that, with no data, the wheel is empty and has no text.
		if(mDatas == null)
			return 0;
		
		return mDatas.size();
	}
	
	@Override
	protected CharSequence getItemText(int index)
	{
		if(mDatas == null)
			return null;
		
		return mDatas.get(index);
	}
}
