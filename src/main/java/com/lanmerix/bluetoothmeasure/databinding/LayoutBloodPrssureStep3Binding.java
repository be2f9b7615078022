/*
 * Inflates or binds the layout_blood_prssure_step_3 layout and exposes only its LinearLayout root,
 * because no child view is looked up. Both inflate overloads end in bind, which null-checks the
 * view and casts it. Callers get one object whose getRoot returns the view to place on screen.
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

public final class LayoutBloodPrssureStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBloodPrssureStep3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodPrssureStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodPrssureStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blood_prssure_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodPrssureStep3Binding bind(@NonNull View rootView) {
    // The view is rejected here on purpose: casting null succeeds, so without this check a null
    // would pass silently into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutBloodPrssureStep3Binding((LinearLayout) rootView);
  }
}
