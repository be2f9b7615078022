/*
 * Pages a ViewPager through a fixed list of views built beforehand. instantiateItem adds the view
 * for a position to the container and returns that same view as the page key, so isViewFromObject
 * can compare by identity. destroyItem removes it again. The same view object returns whenever its
 * page is shown again.
 */
package com.lanmerix.bluetoothmeasure.atapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BloodPressurePagerAdapter extends PagerAdapter {
    private final List<View> viewList;

    public BloodPressurePagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewList.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewList.get(position), 0);
        return viewList.get(position);
    }
}
