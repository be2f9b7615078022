/*
 * Wraps the layout_yellow_dan_data_item row, whose RelativeLayout root holds a date TextView, an
 * AppCompatImageView icon and a resultTem TextView. inflate inflates the layout, adds it to the
 * given parent only when asked, and passes the root to bind. bind resolves the three children in
 * order and builds the binding only if each is found; otherwise it throws a NullPointerException
 * naming the first missing ID.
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

public final class LayoutYellowDanDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView resultTem;

  private LayoutYellowDanDataItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull AppCompatImageView icon, @NonNull TextView resultTem) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.resultTem = resultTem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYellowDanDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYellowDanDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams, and addView below is called on it, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_yellow_dan_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYellowDanDataItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      // The lookup is generic, so the declared type fixes the cast; a view with ID icon that is
      // not an AppCompatImageView throws ClassCastException here instead of reaching the
      // missing-ID path.
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.result_tem;
      TextView resultTem = ViewBindings.findChildViewById(rootView, id);
      if (resultTem == null) {
        break missingId;
      }

      return new LayoutYellowDanDataItemBinding((RelativeLayout) rootView, date, icon, resultTem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
