/*
 * Binds activity_yellow_dan_on_measure, with a RelativeLayout root, to seven typed views: four
 * text views, a button, an image and a nested RelativeLayout. inflate builds the tree and passes
 * the root to bind. bind checks the seven ids in a fixed order and returns a binding only when
 * every one is found. Otherwise it throws naming the first missing id. The binding's references
 * are final, and getRoot returns the root for display.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityYellowDanOnMeasureBinding implements ViewBinding {
  /**
   * The layout root, distinct from relaBluetooth, which is a RelativeLayout found below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView connectDeviceName;

  @NonNull
  public final AppCompatTextView connectStatus;

  @NonNull
  public final AppCompatButton getMeasureBtn;

  @NonNull
  public final AppCompatTextView helpTv1;

  @NonNull
  public final AppCompatImageView imgAnim;

  @NonNull
  public final RelativeLayout relaBluetooth;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so every instance comes from bind with seven non-null views.
   */
  private ActivityYellowDanOnMeasureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView connectDeviceName, @NonNull AppCompatTextView connectStatus,
      @NonNull AppCompatButton getMeasureBtn, @NonNull AppCompatTextView helpTv1,
      @NonNull AppCompatImageView imgAnim, @NonNull RelativeLayout relaBluetooth,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.connectDeviceName = connectDeviceName;
    this.connectStatus = connectStatus;
    this.getMeasureBtn = getMeasureBtn;
    this.helpTv1 = helpTv1;
    this.imgAnim = imgAnim;
    this.relaBluetooth = relaBluetooth;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYellowDanOnMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYellowDanOnMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root, not the parent. Attaching happens
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yellow_dan_on_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYellowDanOnMeasureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so an id set on the root itself would not
      // be found.
      id = R.id.connect_device_name;
      AppCompatTextView connectDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceName == null) {
        break missingId;
      }

      id = R.id.connect_status;
      AppCompatTextView connectStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectStatus == null) {
        break missingId;
      }

      id = R.id.get_measure_btn;
      // getMeasureBtn is a field holding an AppCompatButton, not a getter. A view of another class
      // under get_measure_btn throws ClassCastException here.
      AppCompatButton getMeasureBtn = ViewBindings.findChildViewById(rootView, id);
      if (getMeasureBtn == null) {
        break missingId;
      }

      id = R.id.help_tv_1;
      AppCompatTextView helpTv1 = ViewBindings.findChildViewById(rootView, id);
      if (helpTv1 == null) {
        break missingId;
      }

      id = R.id.imgAnim;
      AppCompatImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.rela_bluetooth;
      // rela_bluetooth must be a descendant of the root. The root RelativeLayout cannot satisfy
      // this lookup even with the same id.
      RelativeLayout relaBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (relaBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven checks pass. The cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ActivityYellowDanOnMeasureBinding((RelativeLayout) rootView, connectDeviceName,
          connectStatus, getMeasureBtn, helpTv1, imgAnim, relaBluetooth, tvTime);
    }
    // For example, if everything up to imgAnim is found but rela_bluetooth is not, the message
    // ends with id/rela_bluetooth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
