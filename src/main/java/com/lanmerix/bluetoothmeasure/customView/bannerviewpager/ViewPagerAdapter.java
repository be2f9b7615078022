/*
 * Shows a fixed list of ready-made views as pager pages: each view is added to the pager when its
 * page is created and removed when the page is dropped.
 */
package com.lanmerix.bluetoothmeasure.customView.bannerviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of BannerViewPager: one ready-made view per page; a tap on a page is reported with its
 * position.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final List<View> views;
    private final OnPageClickListener onPageClickListener;

    public interface OnPageClickListener {
        void onPageClick(View v, int position);
    }

    public ViewPagerAdapter(List<View> views, OnPageClickListener onPageClickListener) {
        this.views = views;
        this.onPageClickListener = onPageClickListener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page's key object is the view itself, as instantiateItem returns it.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The listener is set again each time the page is created, with that page's position;
        // onPageClickListener must be non-null by the first tap.
        view.setOnClickListener(v -> onPageClickListener.onPageClick(v, position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
