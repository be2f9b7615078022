/*
 * Binds the activity_all_device_order_list layout, whose root is a RelativeLayout, to a
 * QMUITabSegment and a NoScrollViewPager found by id. inflate creates the tree and passes it to
 * bind. bind builds the binding only if both children exist, and otherwise throws a
 * NullPointerException with the first absent id's resource name.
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

public final class ActivityAllDeviceOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUITabSegment tabSegment;

  @NonNull
  public final NoScrollViewPager viewPagerShow;

  private ActivityAllDeviceOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUITabSegment tabSegment, @NonNull NoScrollViewPager viewPagerShow) {
    this.rootView = rootView;
    this.tabSegment = tabSegment;
    this.viewPagerShow = viewPagerShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllDeviceOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllDeviceOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; when attachToParent is true,
    // addView below attaches the root and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_all_device_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllDeviceOrderListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // tab_segment is checked first, so it is the id reported when neither child is present.
      id = R.id.tab_segment;
      QMUITabSegment tabSegment = ViewBindings.findChildViewById(rootView, id);
      if (tabSegment == null) {
        break missingId;
      }

      id = R.id.view_pager_show;
      NoScrollViewPager viewPagerShow = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerShow == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; a different root class fails here with
      // ClassCastException rather than with the missing-id message.
      return new ActivityAllDeviceOrderListBinding((RelativeLayout) rootView, tabSegment,
          viewPagerShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
