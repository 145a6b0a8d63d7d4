/*
 * Pages a fixed list of prebuilt views through a ViewPager, using each view as its own page key.
 * instantiateItem adds the view for a position and destroyItem removes the same view.
 * isViewFromObject matches a page by identity. No state is saved or restored.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	/**
	 * Public and mutable. getCount reads its size on every call.
	 */
	public List<View> views;
	public Context context;
	
	public ViewPagerAdapter(List<View> views, Context context) {
		this.views = views;
		this.context = context;
	}
	
	
	/**
	 * Removes the view stored at the position from the pager. The object argument is not
	 * consulted.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {		
		return views.size();
	}

	/**
	 * Adds the page at index 0 and returns the view, which the identity check in isViewFromObject
	 * then matches.
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {		
		return view == object;
	}

	/**
	 * Returning null means the adapter keeps no state across recreation, which is why restoreState
	 * does nothing.
	 */
	@Override
	public Parcelable saveState() {		
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

}
