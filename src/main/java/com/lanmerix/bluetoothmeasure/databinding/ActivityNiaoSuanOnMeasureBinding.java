/*
 * Holds the views of R.layout.activity_niao_suan_on_measure under a RelativeLayout root: eight
 * AppCompatTextViews, an AppCompatImageView and a nested RelativeLayout. bind fetches each of the
 * ten children by id in the order the fields are declared. It leaves the labelled block at the
 * first null and calls the private constructor only after all ten are found, so every field of a
 * returned binding is set. inflate builds the tree from the layout, optionally adds it to a
 * parent, and passes the layout's own root to bind.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityNiaoSuanOnMeasureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView connectDeviceName;

  @NonNull
  public final AppCompatTextView connectStatus;

  @NonNull
  public final AppCompatTextView eatBefore;

  @NonNull
  public final AppCompatTextView eatLater;

  @NonNull
  public final AppCompatTextView helpTv1;

  @NonNull
  public final AppCompatImageView imgAnim;

  @NonNull
  public final AppCompatTextView niaoSuanControllerTv;

  /**
   * A RelativeLayout nested inside the root, distinct from rootView; the element with this id must
   * be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relaBluetooth;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so the non-null guarantees on the fields rest entirely on the checks in bind.
   */
  private ActivityNiaoSuanOnMeasureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView connectDeviceName, @NonNull AppCompatTextView connectStatus,
      @NonNull AppCompatTextView eatBefore, @NonNull AppCompatTextView eatLater,
      @NonNull AppCompatTextView helpTv1, @NonNull AppCompatImageView imgAnim,
      @NonNull AppCompatTextView niaoSuanControllerTv, @NonNull RelativeLayout relaBluetooth,
      @NonNull AppCompatTextView tvInfoTitle, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.connectDeviceName = connectDeviceName;
    this.connectStatus = connectStatus;
    this.eatBefore = eatBefore;
    this.eatLater = eatLater;
    this.helpTv1 = helpTv1;
    this.imgAnim = imgAnim;
    this.niaoSuanControllerTv = niaoSuanControllerTv;
    this.relaBluetooth = relaBluetooth;
    this.tvInfoTitle = tvInfoTitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNiaoSuanOnMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiaoSuanOnMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; because attachToRoot is false, the view
    // returned here is the RelativeLayout root itself.
    View root = inflater.inflate(R.layout.activity_niao_suan_on_measure, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiaoSuanOnMeasureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.connect_device_name;
      // findChildViewById is generic, so its result is cast to the declared type at assignment. A
      // view of another class under this id throws ClassCastException rather than breaking out to
      // the missing-view message.
      AppCompatTextView connectDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceName == null) {
        break missingId;
      }

      id = R.id.connect_status;
      AppCompatTextView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.eat_before;
      AppCompatTextView eatBefore = ViewBindings.findChildViewById(rootView, id);
      if (eatBefore == null) {
        break missingId;
      }

      id = R.id.eat_later;
      AppCompatTextView eatLater = ViewBindings.findChildViewById(rootView, id);
      if (eatLater == null) {
        break missingId;
      }

      id = R.id.help_tv_1;
      AppCompatTextView helpTv1 = ViewBindings.findChildViewById(rootView, id);
      if (helpTv1 == null) {
        break missingId;
      }

      // The R.id name must match the layout's id exactly as written, here in camelCase unlike the
      // ids around it.
      id = R.id.imgAnim;
      AppCompatImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.niao_suan_controller_tv;
      AppCompatTextView niaoSuanControllerTv = ViewBindings.findChildViewById(rootView, id);
      if (niaoSuanControllerTv == null) {
        break missingId;
      }

      id = R.id.rela_bluetooth;
      RelativeLayout relaBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (relaBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      AppCompatTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the layout's top-level element to be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivityNiaoSuanOnMeasureBinding((RelativeLayout) rootView, connectDeviceName,
          connectStatus, eatBefore, eatLater, helpTv1, imgAnim, niaoSuanControllerTv,
          relaBluetooth, tvInfoTitle, tvTime);
    }
    // For example, if tv_time is the only absent view, all nine earlier lookups succeed and the
    // message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
