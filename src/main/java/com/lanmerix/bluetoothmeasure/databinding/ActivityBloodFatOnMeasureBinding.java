/*
 * Binds the ten child views of the activity_blood_fat_on_measure layout, whose root is a
 * RelativeLayout: eight text views, an image view and a nested RelativeLayout. inflate creates the
 * tree and passes it to bind, which resolves each id in a fixed order. The binding is built only
 * when all ten are found; otherwise bind throws a NullPointerException naming the first absent id.
 * Fields are final and public, so callers read the views directly from the returned object.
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

public final class ActivityBloodFatOnMeasureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView bloodFatControllerTv;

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

  /**
   * imgAnim is typed AppCompatImageView, so the view under that id must be that class or a
   * subclass, or the lookup's implicit cast throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgAnim;

  /**
   * A RelativeLayout found by id beneath the root, a different object from rootView even though
   * both share the class.
   */
  @NonNull
  public final RelativeLayout relaBluetooth;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  private ActivityBloodFatOnMeasureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView bloodFatControllerTv, @NonNull AppCompatTextView connectDeviceName,
      @NonNull AppCompatTextView connectStatus, @NonNull AppCompatTextView eatBefore,
      @NonNull AppCompatTextView eatLater, @NonNull AppCompatTextView helpTv1,
      @NonNull AppCompatImageView imgAnim, @NonNull RelativeLayout relaBluetooth,
      @NonNull AppCompatTextView tvInfoTitle, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.bloodFatControllerTv = bloodFatControllerTv;
    this.connectDeviceName = connectDeviceName;
    this.connectStatus = connectStatus;
    this.eatBefore = eatBefore;
    this.eatLater = eatLater;
    this.helpTv1 = helpTv1;
    this.imgAnim = imgAnim;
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
  public static ActivityBloodFatOnMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attaching, leaving placement to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodFatOnMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only lends layout params to the root; attaching happens in addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_blood_fat_on_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodFatOnMeasureBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Ten lookups run in field order and stop at the first null, so a tree lacking
      // connect_status and tv_time reports connect_status alone.
      id = R.id.blood_fat_controller_tv;
      AppCompatTextView bloodFatControllerTv = ViewBindings.findChildViewById(rootView, id);
      if (bloodFatControllerTv == null) {
        break missingId;
      }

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

      // R.id names mirror the android:id values, so this camel-case imgAnim constant must match
      // the layout exactly; renaming one side breaks this reference.
      id = R.id.imgAnim;
      AppCompatImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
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

      // Reached only with all ten views found; the cast still fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityBloodFatOnMeasureBinding((RelativeLayout) rootView, bloodFatControllerTv,
          connectDeviceName, connectStatus, eatBefore, eatLater, helpTv1, imgAnim, relaBluetooth,
          tvInfoTitle, tvTime);
    }
    // getResourceName gives the full package:type/entry name of the id that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
