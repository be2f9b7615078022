/*
 * Binds the fat data list item layout, with a RelativeLayout root, to four TextViews: date, icon,
 * result and resultTv. inflate creates the tree and calls bind, which throws a
 * NullPointerException naming the first of those ids it cannot find.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutFatDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * icon is a TextView, not an image view, so it is filled through the TextView API.
   */
  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView resultTv;

  private LayoutFatDataItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView icon, @NonNull TextView result, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.result = result;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFatDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFatDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root rather than parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_fat_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFatDataItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves id at the failed lookup; if result is missing, result_tv is never searched
    // and the message names result.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after the child checks, so a missing child is reported
      // before a wrong root type.
      return new LayoutFatDataItemBinding((RelativeLayout) rootView, date, icon, result, resultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
