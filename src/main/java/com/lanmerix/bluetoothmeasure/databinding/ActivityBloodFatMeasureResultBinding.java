/*
 * Binds the activity_blood_fat_measure_result layout, whose root LinearLayout is exposed twice, as
 * getRoot and as container. bind finds a BarChart, a NoScrollGridView, two text views and a
 * MyScrollView by id and takes container straight from the root. If any lookup comes back null, it
 * throws a NullPointerException naming the first absent id.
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
import com.lanmerix.bluetoothmeasure.customView.MyScrollView;
import com.lanmerix.bluetoothmeasure.customView.NoScrollGridView;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.BarChart;

public final class ActivityBloodFatMeasureResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChat;

  @NonNull
  public final NoScrollGridView bloodFatGridView;

  /**
   * No id lookup backs this field: it is the root cast to LinearLayout, so container and getRoot()
   * are always the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView sugarUnit;

  private ActivityBloodFatMeasureResultBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChat, @NonNull NoScrollGridView bloodFatGridView,
      @NonNull LinearLayout container, @NonNull TextView date, @NonNull MyScrollView scrollView,
      @NonNull TextView sugarUnit) {
    this.rootView = rootView;
    this.barChat = barChat;
    this.bloodFatGridView = bloodFatGridView;
    this.container = container;
    this.date = date;
    this.scrollView = scrollView;
    this.sugarUnit = sugarUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodFatMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodFatMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_fat_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodFatMeasureResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.bar_chat;
      BarChart barChat = ViewBindings.findChildViewById(rootView, id);
      if (barChat == null) {
        break missingId;
      }

      id = R.id.blood_fat_grid_view;
      NoScrollGridView bloodFatGridView = ViewBindings.findChildViewById(rootView, id);
      if (bloodFatGridView == null) {
        break missingId;
      }

      // Because container comes from a cast, it can never be reported missing; a root that is not
      // a LinearLayout throws ClassCastException here, after bar_chat and blood_fat_grid_view were
      // already found but before date is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // MyScrollView is a child found below the root, separate from the LinearLayout root itself.
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sugar_unit;
      TextView sugarUnit = ViewBindings.findChildViewById(rootView, id);
      if (sugarUnit == null) {
        break missingId;
      }

      // This second cast repeats the one that built container and cannot fail at this point, since
      // the same object already passed it.
      return new ActivityBloodFatMeasureResultBinding((LinearLayout) rootView, barChat,
          bloodFatGridView, container, date, scrollView, sugarUnit);
    }
    // Only ids checked in the block can reach this line; container never does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
