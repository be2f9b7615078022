/*
 * Holds the inflated layout_heart_rate_data_item layout: a RelativeLayout root with text views
 * date, reportResult and typeName and an image view icon. Both inflate overloads end in bind,
 * which resolves date, icon, report_result and type_name in that order and throws naming the first
 * absent one, so a returned instance has all four set.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutHeartRateDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView reportResult;

  @NonNull
  public final TextView typeName;

  private LayoutHeartRateDataItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull AppCompatImageView icon, @NonNull TextView reportResult,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.reportResult = reportResult;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartRateDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartRateDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case; attaching, when asked for, is done by addView below and
    // so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_heart_rate_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartRateDataItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      // Typed as AppCompatImageView, so a view with this id of another class fails the assignment
      // with ClassCastException instead of being reported missing.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.report_result;
      TextView reportResult = ViewBindings.findChildViewById(rootView, id);
      if (reportResult == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The root cast likewise throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new LayoutHeartRateDataItemBinding((RelativeLayout) rootView, date, icon, reportResult,
          typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
