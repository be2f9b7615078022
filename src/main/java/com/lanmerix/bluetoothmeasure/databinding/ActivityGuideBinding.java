/*
 * Inflates the activity_guide layout and binds an AppCompatImageView, a plain View and a ViewPager
 * to typed final fields, along the same inflate-then-bind path as the other bindings. The
 * RelativeLayout root appears twice, as the private rootView behind getRoot() and as the public
 * rootLayout field.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgPoint;

  @NonNull
  public final View nullView;

  /**
   * This is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgPoint, @NonNull View nullView,
      @NonNull RelativeLayout rootLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imgPoint = imgPoint;
    this.nullView = nullView;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added with addView, so bind stays the only
    // place where views are checked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.img_point;
      AppCompatImageView imgPoint = ViewBindings.findChildViewById(rootView, id);
      if (imgPoint == null) {
        break missingId;
      }

      id = R.id.null_view;
      View nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step has no null check and id keeps the
      // value from the previous lookup; it can never be the view the exception reports.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGuideBinding((RelativeLayout) rootView, imgPoint, nullView, rootLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
