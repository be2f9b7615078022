/*
 * Binds the activity_fetal_first_page layout: a RelativeLayout root with a hospital logo image, a
 * ListView, three LinearLayoutCompat rows and four text views. inflate creates the tree and
 * optionally attaches it, bind resolves all nine children in declaration order, and the private
 * constructor stores them in final fields. Callers get either a binding with every field set or a
 * NullPointerException naming the first absent id.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityFetalFirstPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, narrowed to RelativeLayout by the cast
   * at the end of bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgHospitalLogo;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayoutCompat llDevice;

  @NonNull
  public final LinearLayoutCompat llMeasure;

  @NonNull
  public final LinearLayoutCompat llReport;

  @NonNull
  public final AppCompatTextView tvDevice;

  @NonNull
  public final AppCompatTextView tvHospital;

  @NonNull
  public final AppCompatTextView tvMeasure;

  @NonNull
  public final AppCompatTextView tvReport;

  /**
   * Private, so a binding exists only after bind has found all nine children.
   */
  private ActivityFetalFirstPageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgHospitalLogo, @NonNull ListView listView,
      @NonNull LinearLayoutCompat llDevice, @NonNull LinearLayoutCompat llMeasure,
      @NonNull LinearLayoutCompat llReport, @NonNull AppCompatTextView tvDevice,
      @NonNull AppCompatTextView tvHospital, @NonNull AppCompatTextView tvMeasure,
      @NonNull AppCompatTextView tvReport) {
    this.rootView = rootView;
    this.imgHospitalLogo = imgHospitalLogo;
    this.listView = listView;
    this.llDevice = llDevice;
    this.llMeasure = llMeasure;
    this.llReport = llReport;
    this.tvDevice = tvDevice;
    this.tvHospital = tvHospital;
    this.tvMeasure = tvMeasure;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetalFirstPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetalFirstPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does that only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fetal_first_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetalFirstPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each step overwrites id before its lookup, so the break leaves id naming the first absent
    // view. For example, a layout lacking both ll_report and tv_hospital reports ll_report,
    // because it is checked earlier.
    missingId: {
      id = R.id.img_hospital_logo;
      // findChildViewById looks only below rootView; a view with this id but of another class
      // throws ClassCastException at this assignment.
      AppCompatImageView imgHospitalLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgHospitalLogo == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayoutCompat llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.ll_measure;
      LinearLayoutCompat llMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llMeasure == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayoutCompat llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.tv_device;
      AppCompatTextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      AppCompatTextView tvHospital = ViewBindings.findChildViewById(rootView, id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_measure;
      AppCompatTextView tvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasure == null) {
        break missingId;
      }

      id = R.id.tv_report;
      AppCompatTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityFetalFirstPageBinding((RelativeLayout) rootView, imgHospitalLogo, listView,
          llDevice, llMeasure, llReport, tvDevice, tvHospital, tvMeasure, tvReport);
    }
    // Turns the stored id into its resource name for the message; the exception is unchecked and
    // propagates through inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
