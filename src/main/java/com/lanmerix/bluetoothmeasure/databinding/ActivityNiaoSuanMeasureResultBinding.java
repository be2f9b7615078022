/*
 * Binds R.layout.activity_niao_suan_measure_result: a LinearLayout root containing a BarChart, a
 * NoScrollGridView, a MyScrollView and three TextViews. inflate creates the tree and calls bind.
 * bind resolves each child by id and stops at the first missing one with a NullPointerException
 * that names it. container is not looked up by id; bind takes it from rootView itself, so
 * container and getRoot() return the same object.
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

public final class ActivityNiaoSuanMeasureResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart barChat;

  @NonNull
  public final NoScrollGridView bloodFatGridView;

  /**
   * Same object as rootView, assigned by the cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final MyScrollView scrollView;

  @NonNull
  public final TextView sugarUnit;

  @NonNull
  public final TextView targetTv;

  /**
   * Private; reached only from bind after all six id lookups have returned non-null views.
   */
  private ActivityNiaoSuanMeasureResultBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChat, @NonNull NoScrollGridView bloodFatGridView,
      @NonNull LinearLayout container, @NonNull TextView date, @NonNull MyScrollView scrollView,
      @NonNull TextView sugarUnit, @NonNull TextView targetTv) {
    this.rootView = rootView;
    this.barChat = barChat;
    this.bloodFatGridView = bloodFatGridView;
    this.container = container;
    this.date = date;
    this.scrollView = scrollView;
    this.sugarUnit = sugarUnit;
    this.targetTv = targetTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNiaoSuanMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiaoSuanMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_niao_suan_measure_result, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiaoSuanMeasureResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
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

      // Taken from the root itself, so it can never be missing. If the top-level element is not a
      // LinearLayout, this cast throws ClassCastException before date is looked up.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sugar_unit;
      TextView sugarUnit = ViewBindings.findChildViewById(rootView, id);
      if (sugarUnit == null) {
        break missingId;
      }

      id = R.id.target_tv;
      TextView targetTv = ViewBindings.findChildViewById(rootView, id);
      if (targetTv == null) {
        break missingId;
      }

      return new ActivityNiaoSuanMeasureResultBinding((LinearLayout) rootView, barChat,
          bloodFatGridView, container, date, scrollView, sugarUnit, targetTv);
    }
    // For example, if bar_chat is absent, nothing after it is checked and id names bar_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
