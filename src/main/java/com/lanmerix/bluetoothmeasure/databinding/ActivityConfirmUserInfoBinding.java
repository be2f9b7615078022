/*
 * Holds typed references to the views of the activity_confirm_user_info layout: nine check boxes,
 * a NoScrollListView, a LinearLayoutCompat and two text views, all under a NestedScrollView root.
 * Control runs from inflate to bind to the private constructor. bind resolves every view once and
 * either returns a binding with every field set or throws. The only state is the final fields, so
 * a binding stays tied to the one view tree it was built from.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.NoScrollListView;

public final class ActivityConfirmUserInfoBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to NestedScrollView; getRoot returns this object
   * rather than building a new tree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox cbBloodPressure;

  @NonNull
  public final AppCompatCheckBox cbBloodSugar;

  @NonNull
  public final AppCompatCheckBox cbBloodZhi;

  @NonNull
  public final AppCompatCheckBox cbFetal;

  @NonNull
  public final AppCompatCheckBox cbHeartRate;

  @NonNull
  public final AppCompatCheckBox cbNiaoSuan;

  @NonNull
  public final AppCompatCheckBox cbTem;

  @NonNull
  public final AppCompatCheckBox cbWeight;

  @NonNull
  public final AppCompatCheckBox cbYellowDan;

  /**
   * Typed as the app's NoScrollListView, although the list_view id is a plain ListView in the
   * fetal device list and first page bindings; each binding looks the id up only within its own
   * tree.
   */
  @NonNull
  public final NoScrollListView listView;

  @NonNull
  public final LinearLayoutCompat llRoot;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  @NonNull
  public final AppCompatTextView tvMeasureTitle;

  /**
   * Private, so instances come only from bind, after all thirteen views have been found.
   */
  private ActivityConfirmUserInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox cbBloodPressure, @NonNull AppCompatCheckBox cbBloodSugar,
      @NonNull AppCompatCheckBox cbBloodZhi, @NonNull AppCompatCheckBox cbFetal,
      @NonNull AppCompatCheckBox cbHeartRate, @NonNull AppCompatCheckBox cbNiaoSuan,
      @NonNull AppCompatCheckBox cbTem, @NonNull AppCompatCheckBox cbWeight,
      @NonNull AppCompatCheckBox cbYellowDan, @NonNull NoScrollListView listView,
      @NonNull LinearLayoutCompat llRoot, @NonNull AppCompatTextView tvInfoTitle,
      @NonNull AppCompatTextView tvMeasureTitle) {
    this.rootView = rootView;
    this.cbBloodPressure = cbBloodPressure;
    this.cbBloodSugar = cbBloodSugar;
    this.cbBloodZhi = cbBloodZhi;
    this.cbFetal = cbFetal;
    this.cbHeartRate = cbHeartRate;
    this.cbNiaoSuan = cbNiaoSuan;
    this.cbTem = cbTem;
    this.cbWeight = cbWeight;
    this.cbYellowDan = cbYellowDan;
    this.listView = listView;
    this.llRoot = llRoot;
    this.tvInfoTitle = tvInfoTitle;
    this.tvMeasureTitle = tvMeasureTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so a non-null parent only supplies
    // layout params and attaching happens only through the addView below; passing true with a null
    // parent is therefore not allowed.
    View root = inflater.inflate(R.layout.activity_confirm_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmUserInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
    // reported. For example, if cb_blood_pressure is found but cb_blood_sugar is not, id still
    // holds R.id.cb_blood_sugar when the break reaches the throw.
    missingId: {
      id = R.id.cb_blood_pressure;
      // findChildViewById searches below rootView, not rootView itself. Its result is assigned to
      // the declared type, so a view that has this id but is of another class fails with
      // ClassCastException instead of returning null.
      AppCompatCheckBox cbBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (cbBloodPressure == null) {
        break missingId;
      }

      id = R.id.cb_blood_sugar;
      AppCompatCheckBox cbBloodSugar = ViewBindings.findChildViewById(rootView, id);
      if (cbBloodSugar == null) {
        break missingId;
      }

      id = R.id.cb_blood_zhi;
      AppCompatCheckBox cbBloodZhi = ViewBindings.findChildViewById(rootView, id);
      if (cbBloodZhi == null) {
        break missingId;
      }

      id = R.id.cb_fetal;
      AppCompatCheckBox cbFetal = ViewBindings.findChildViewById(rootView, id);
      if (cbFetal == null) {
        break missingId;
      }

      id = R.id.cb_heart_rate;
      AppCompatCheckBox cbHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (cbHeartRate == null) {
        break missingId;
      }

      id = R.id.cb_niao_suan;
      AppCompatCheckBox cbNiaoSuan = ViewBindings.findChildViewById(rootView, id);
      if (cbNiaoSuan == null) {
        break missingId;
      }

      id = R.id.cb_tem;
      AppCompatCheckBox cbTem = ViewBindings.findChildViewById(rootView, id);
      if (cbTem == null) {
        break missingId;
      }

      id = R.id.cb_weight;
      AppCompatCheckBox cbWeight = ViewBindings.findChildViewById(rootView, id);
      if (cbWeight == null) {
        break missingId;
      }

      id = R.id.cb_yellow_dan;
      AppCompatCheckBox cbYellowDan = ViewBindings.findChildViewById(rootView, id);
      if (cbYellowDan == null) {
        break missingId;
      }

      id = R.id.list_view;
      NoScrollListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayoutCompat llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      AppCompatTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_measure_title;
      AppCompatTextView tvMeasureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if bind
      // was given a root that is not a NestedScrollView.
      return new ActivityConfirmUserInfoBinding((NestedScrollView) rootView, cbBloodPressure,
          cbBloodSugar, cbBloodZhi, cbFetal, cbHeartRate, cbNiaoSuan, cbTem, cbWeight, cbYellowDan,
          listView, llRoot, tvInfoTitle, tvMeasureTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception is unchecked, so it reaches callers of inflate or bind without a throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
