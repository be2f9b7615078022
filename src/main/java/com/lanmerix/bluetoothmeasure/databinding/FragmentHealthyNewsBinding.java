/*
 * Wraps an inflated healthy-news layout, looking up its tab strip and pager by id and failing fast
 * when either is absent. Both inflate overloads end in bind, so bind is the one place the views
 * are resolved.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.NoScrollViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

/**
 * Typed handles to the category tabs and the article pager of R.layout.fragment_healthy_news.
 * Both are non-null once bind returns.
 */
public final class FragmentHealthyNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentHealthyNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUITabSegment tabSegment, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabSegment = tabSegment;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthyNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is detached, and the root is then added by hand when attachToParent is true.
   */
  @NonNull
  public static FragmentHealthyNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_healthy_news, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthyNewsBinding bind(@NonNull View rootView) {
    // Declared outside the block so the id of the failed lookup is still known after the break.
    int id;
    // A failed lookup breaks out of this labelled block to the error path; the block returns only
    // when both views are found.
    missingId: {
      id = R.id.tab_segment;
      QMUITabSegment tabSegment = ViewBindings.findChildViewById(rootView, id);
      if (tabSegment == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new FragmentHealthyNewsBinding((RelativeLayout) rootView, tabSegment, viewPager);
    }
    // getResourceName turns the id number into its resource name, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
