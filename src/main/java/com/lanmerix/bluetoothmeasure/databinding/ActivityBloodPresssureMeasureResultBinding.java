/*
 * Wraps the activity_blood_presssure_measure_result layout and exposes its bar chart, two linear
 * layouts and thirteen text views as final fields. An instance comes either from inflate, which
 * inflates the layout and hands the root to bind, or from calling bind directly on an existing
 * view tree. bind looks up each required id under the root in a fixed order. It builds the object
 * only when every lookup succeeds, so each public field is non-null once constructed. The first
 * absent view aborts binding with a NullPointerException that names its id.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.charting.charts.BarChart;

public final class ActivityBloodPresssureMeasureResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor, and bind rejects any null lookup,
   * so none of these fields ever holds null.
   */
  @NonNull
  public final BarChart barChat;

  @NonNull
  public final LinearLayoutCompat layoutGy;

  @NonNull
  public final AppCompatTextView normalRoundTv;

  @NonNull
  public final LinearLayoutCompat resultLayout;

  @NonNull
  public final AppCompatTextView resultTv1;

  @NonNull
  public final AppCompatTextView resultTv2;

  @NonNull
  public final AppCompatTextView resultTv3;

  @NonNull
  public final AppCompatTextView tvDanweiSsy;

  @NonNull
  public final AppCompatTextView tvDanweiSzy;

  @NonNull
  public final AppCompatTextView tvDanweiXl;

  @NonNull
  public final AppCompatTextView tvNameSsy;

  @NonNull
  public final AppCompatTextView tvNameSzy;

  @NonNull
  public final AppCompatTextView tvNameXl;

  @NonNull
  public final AppCompatTextView tvSsy;

  @NonNull
  public final AppCompatTextView tvSzy;

  @NonNull
  public final AppCompatTextView tvXl;

  /**
   * The constructor is private, so bind is the only way to build an instance; every argument has
   * already been checked against null by bind.
   */
  private ActivityBloodPresssureMeasureResultBinding(@NonNull RelativeLayout rootView,
      @NonNull BarChart barChat, @NonNull LinearLayoutCompat layoutGy,
      @NonNull AppCompatTextView normalRoundTv, @NonNull LinearLayoutCompat resultLayout,
      @NonNull AppCompatTextView resultTv1, @NonNull AppCompatTextView resultTv2,
      @NonNull AppCompatTextView resultTv3, @NonNull AppCompatTextView tvDanweiSsy,
      @NonNull AppCompatTextView tvDanweiSzy, @NonNull AppCompatTextView tvDanweiXl,
      @NonNull AppCompatTextView tvNameSsy, @NonNull AppCompatTextView tvNameSzy,
      @NonNull AppCompatTextView tvNameXl, @NonNull AppCompatTextView tvSsy,
      @NonNull AppCompatTextView tvSzy, @NonNull AppCompatTextView tvXl) {
    this.rootView = rootView;
    this.barChat = barChat;
    this.layoutGy = layoutGy;
    this.normalRoundTv = normalRoundTv;
    this.resultLayout = resultLayout;
    this.resultTv1 = resultTv1;
    this.resultTv2 = resultTv2;
    this.resultTv3 = resultTv3;
    this.tvDanweiSsy = tvDanweiSsy;
    this.tvDanweiSzy = tvDanweiSzy;
    this.tvDanweiXl = tvDanweiXl;
    this.tvNameSsy = tvNameSsy;
    this.tvNameSzy = tvNameSzy;
    this.tvNameXl = tvNameXl;
    this.tvSsy = tvSsy;
    this.tvSzy = tvSzy;
    this.tvXl = tvXl;
  }

  /**
   * Returns the RelativeLayout that bind received and cast. The ViewBinding interface declares a
   * View, and this override narrows the type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached, so the root's layout parameters from the XML are
   * not resolved against any container.
   */
  @NonNull
  public static ActivityBloodPresssureMeasureResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so parent only supplies layout parameters, and
   * attaching is done afterwards with addView. When attachToParent is true, parent must be
   * non-null, otherwise addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityBloodPresssureMeasureResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_presssure_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPresssureMeasureResultBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both bar_chat and tv_xl are
      // absent, only bar_chat is reported.
      id = R.id.bar_chat;
      BarChart barChat = ViewBindings.findChildViewById(rootView, id);
      if (barChat == null) {
        break missingId;
      }

      id = R.id.layout_gy;
      LinearLayoutCompat layoutGy = ViewBindings.findChildViewById(rootView, id);
      if (layoutGy == null) {
        break missingId;
      }

      id = R.id.normal_round_tv;
      AppCompatTextView normalRoundTv = ViewBindings.findChildViewById(rootView, id);
      if (normalRoundTv == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayoutCompat resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.result_tv1;
      AppCompatTextView resultTv1 = ViewBindings.findChildViewById(rootView, id);
      if (resultTv1 == null) {
        break missingId;
      }

      id = R.id.result_tv2;
      AppCompatTextView resultTv2 = ViewBindings.findChildViewById(rootView, id);
      if (resultTv2 == null) {
        break missingId;
      }

      id = R.id.result_tv3;
      AppCompatTextView resultTv3 = ViewBindings.findChildViewById(rootView, id);
      if (resultTv3 == null) {
        break missingId;
      }

      id = R.id.tv_danwei_ssy;
      AppCompatTextView tvDanweiSsy = ViewBindings.findChildViewById(rootView, id);
      if (tvDanweiSsy == null) {
        break missingId;
      }

      id = R.id.tv_danwei_szy;
      AppCompatTextView tvDanweiSzy = ViewBindings.findChildViewById(rootView, id);
      if (tvDanweiSzy == null) {
        break missingId;
      }

      id = R.id.tv_danwei_xl;
      AppCompatTextView tvDanweiXl = ViewBindings.findChildViewById(rootView, id);
      if (tvDanweiXl == null) {
        break missingId;
      }

      id = R.id.tv_name_ssy;
      AppCompatTextView tvNameSsy = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSsy == null) {
        break missingId;
      }

      id = R.id.tv_name_szy;
      AppCompatTextView tvNameSzy = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSzy == null) {
        break missingId;
      }

      id = R.id.tv_name_xl;
      AppCompatTextView tvNameXl = ViewBindings.findChildViewById(rootView, id);
      if (tvNameXl == null) {
        break missingId;
      }

      id = R.id.tv_ssy;
      AppCompatTextView tvSsy = ViewBindings.findChildViewById(rootView, id);
      if (tvSsy == null) {
        break missingId;
      }

      id = R.id.tv_szy;
      AppCompatTextView tvSzy = ViewBindings.findChildViewById(rootView, id);
      if (tvSzy == null) {
        break missingId;
      }

      id = R.id.tv_xl;
      AppCompatTextView tvXl = ViewBindings.findChildViewById(rootView, id);
      if (tvXl == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      return new ActivityBloodPresssureMeasureResultBinding((RelativeLayout) rootView, barChat,
          layoutGy, normalRoundTv, resultLayout, resultTv1, resultTv2, resultTv3, tvDanweiSsy,
          tvDanweiSzy, tvDanweiXl, tvNameSsy, tvNameSzy, tvNameXl, tvSsy, tvSzy, tvXl);
    }
    // id still holds the constant of the failed lookup. getResourceName gives "package:type/entry"
    // text, e.g. com.lanmerix.bluetoothmeasure:id/bar_chat.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails by throwing rather than by returning null, so callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
