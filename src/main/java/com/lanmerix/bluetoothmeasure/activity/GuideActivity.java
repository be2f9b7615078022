/*
 * Shows a three-page swipeable guide whose indicator image follows the selected page, and leaves
 * it only through the start image on the last page. The pager adapter builds each page when
 * ViewPager asks for it, and the page-change listener swaps the indicator drawable for the same
 * positions 0, 1 and 2. Back key presses are kept from the superclass, so the start image is the
 * way on to StartActivity.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.ActivityGuideBinding;
import com.xuexiang.xui.utils.StatusBarUtils;

public class GuideActivity extends BaseActivity<ActivityGuideBinding> {


    @Override
    protected ActivityGuideBinding getViewBinding() {
        // The guide layout is inflated into the base layout's child container and attached at
        // once, so activityBinding and baseBinding share one view tree.
        return ActivityGuideBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        // The status bar style is set each time a theme resource is applied, after the superclass
        // has applied it.
        StatusBarUtils.initStatusBarStyle(this, false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    private void setView() {
        hiddenTitleBar();
        // The adapter must be set before pages can be created, and the listener only reports later
        // selections, not the initial page.
        activityBinding.viewPager.setAdapter(mPagerAdapter);
        activityBinding.viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private final PagerAdapter mPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // The count of 3 has to match the branches in instantiateItem and onPageSelected,
            // where every position from 2 up is treated as the last page.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (position == 0) {
                // The page is inflated without a parent because it is attached through
                // container.addView below.
                view = getLayoutInflater().inflate(R.layout.layout_guide_item_first, null);
            } else if (position == 1) {
                view = getLayoutInflater().inflate(R.layout.layout_guide_item_second, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.layout_guide_item_third, null);
                //进入应用
                AppCompatImageView imgStart = view.findViewById(R.id.img_start);
                // Only the third page has a click target; the first two pages can only be swiped.
                imgStart.setOnClickListener(v -> {
                    //跳转至启动页
                    Intent intent = new Intent(GuideActivity.this, StartActivity.class);
                    startActivity(intent);
                    // Finishing here removes the guide from the back stack, so Back from
                    // StartActivity does not return to it.
                    finish();
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this for pages leaving its range, so the container only holds live
            // pages.
            container.removeView((View) object);
        }
    };

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                activityBinding.imgPoint.setImageDrawable(ContextCompat.getDrawable(GuideActivity.this, R.drawable.img_guide_point_1));
            } else if (position == 1) {
                activityBinding.imgPoint.setImageDrawable(ContextCompat.getDrawable(GuideActivity.this, R.drawable.img_guide_point_2));
            } else {
                activityBinding.imgPoint.setImageDrawable(ContextCompat.getDrawable(GuideActivity.this, R.drawable.img_guide_point_3));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns false without reaching super.onKeyDown, so the default Back handling
            // there does not run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
