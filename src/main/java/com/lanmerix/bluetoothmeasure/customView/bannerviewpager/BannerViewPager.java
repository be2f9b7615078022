package com.lanmerix.bluetoothmeasure.customView.bannerviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 首页轮播图. A ViewPager the user swipes through; its pages come from ViewPagerAdapter.
 */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
