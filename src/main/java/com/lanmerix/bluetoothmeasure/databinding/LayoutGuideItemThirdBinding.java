/*
 * Holds the inflated layout_guide_item_third layout: a RelativeLayout root, an image view imgStart
 * and a view with id null_view. The inflate overloads feed the new root to bind, which looks the
 * two children up in order and throws on the first absent one, so a returned instance has both
 * set.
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

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutGuideItemThirdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgStart;

  @NonNull
  public final View nullView;

  private LayoutGuideItemThirdBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgStart, @NonNull View nullView) {
    this.rootView = rootView;
    this.imgStart = imgStart;
    this.nullView = nullView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideItemThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideItemThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_item_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideItemThirdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_start;
      AppCompatImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.null_view;
      // Reached only once img_start was found; if both children are absent the error names
      // img_start, since it is checked first.
      View nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutGuideItemThirdBinding((RelativeLayout) rootView, imgStart, nullView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
