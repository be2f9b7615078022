/*
 * Binds the layout_blood_sugar_first_view_item layout to typed references: its LinearLayout root
 * and the TextViews with ids top and value. Both inflate overloads inflate without attaching, add
 * the view to the parent only on request, then call bind. bind looks up the two children and, if
 * one is missing, fails with the resource name of the first one it cannot find.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutBloodSugarFirstViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView value;

  private LayoutBloodSugarFirstViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView top, @NonNull TextView value) {
    this.rootView = rootView;
    this.top = top;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodSugarFirstViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodSugarFirstViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching, so inflate
    // returns the inflated view itself. If attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_blood_sugar_first_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodSugarFirstViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new LayoutBloodSugarFirstViewItemBinding((LinearLayout) rootView, top, value);
    }
    // id still holds the lookup that failed: if top exists but value is absent, the message names
    // the value id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
