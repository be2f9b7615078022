/*
 * Wraps the layout_blood_prssure_step_2 layout, giving access only to its LinearLayout root and to
 * no children. Both inflate overloads inflate the root detached and pass it to bind. bind rejects
 * a null root and casts the rest to LinearLayout.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutBloodPrssureStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBloodPrssureStep2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodPrssureStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without a parent, and a caller that needs it shown must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodPrssureStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root and not parent.
    View root = inflater.inflate(R.layout.layout_blood_prssure_step_2, parent, false);
    if (attachToParent) {
      // When attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodPrssureStep2Binding bind(@NonNull View rootView) {
    // No child lookups follow, so a null root is caught here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException is thrown here if the root is not a LinearLayout.
    return new LayoutBloodPrssureStep2Binding((LinearLayout) rootView);
  }
}
