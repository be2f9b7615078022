/*
 * Binds the layout_blood_fat_result_item layout, exposing the TextView children top and value
 * under a LinearLayout root. inflate creates a detached root, attaches it only on request, and
 * calls bind. bind finds top and then value by id, and throws NullPointerException with the first
 * absent id's resource name. A finished binding has both fields non-null.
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

public final class LayoutBloodFatResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView value;

  private LayoutBloodFatResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView top,
      @NonNull TextView value) {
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
  public static LayoutBloodFatResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item unattached, so a caller placing it in a container adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodFatResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value at the item root, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_blood_fat_result_item, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodFatResultItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path can name the view that was absent.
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

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutBloodFatResultItemBinding((LinearLayout) rootView, top, value);
    }
    // If top is missing, value is never looked up and the message names top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
