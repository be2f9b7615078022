/*
 * Binds the layout_banner_item layout, whose root is a single ImageView with no children. bind
 * looks up nothing: it casts the root and stores it as both rootView and iv, so the two fields
 * refer to the same object.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutBannerItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView iv;

  private LayoutBannerItemBinding(@NonNull ImageView rootView, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerItemBinding bind(@NonNull View rootView) {
    // This explicit check replaces the id lookups, so a null root fails with the message rootView
    // instead of a later NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // iv is the root itself, cast rather than found by id, and a root that is not an ImageView
    // throws ClassCastException.
    ImageView iv = (ImageView) rootView;

    return new LayoutBannerItemBinding((ImageView) rootView, iv);
  }
}
