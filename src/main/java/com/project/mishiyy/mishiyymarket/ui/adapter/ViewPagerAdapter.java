/*
 * Serves a fixed list of ready-made views as ViewPager pages. instantiateItem adds the view for a
 * position to the pager and returns that same view as the page key, isViewFromObject matches views
 * by identity, and destroyItem removes the view again. A null list gives zero pages. saveState
 * returns null, so the adapter keeps no page state.
 */
package com.project.mishiyy.mishiyymarket.ui.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewPager顯示的适配器
 */

public class ViewPagerAdapter extends PagerAdapter
{
	private List<View> pages;
	public ViewPagerAdapter(List<View> pages) {
		this.pages = pages;
	}
	@Override
	public void destroyItem(View view, int arg1, Object object)
	{
		((ViewPager)view).removeView(pages.get(arg1));
	}
	@Override
	public void finishUpdate(View view) {}
	@Override
	public int getCount()
	{
		return (null != pages)? pages.size() : 0;
	}
	@Override
	public Object instantiateItem(View view, int id) {
		((ViewPager)view).addView(pages.get(id), 0);
		return pages.get(id);
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classLoader) {}
	@Override
	public Parcelable saveState() {
		return null;
	}
	@Override
	public void startUpdate(View view) {}
}
