/*
 * Binds the layout_all_device_list_item layout, exposing one AppCompatImageView and nine
 * AppCompatTextView children under a LinearLayoutCompat root. inflate inflates the root detached,
 * adds it to parent only when asked, and passes it to bind. bind runs ten lookups in a fixed order
 * and stops at the first one that returns null, so a returned binding always has all ten fields
 * set. A root of the wrong type throws ClassCastException when bind builds the binding.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutAllDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView buyTime;

  @NonNull
  public final AppCompatTextView device;

  /**
   * The only image child, and its lookup expects an AppCompatImageView where the other nine
   * lookups expect text views.
   */
  @NonNull
  public final AppCompatImageView deviceLogo;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView endTime;

  @NonNull
  public final AppCompatTextView hospital;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView startTime;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView time;

  private LayoutAllDeviceListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView buyTime, @NonNull AppCompatTextView device,
      @NonNull AppCompatImageView deviceLogo, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatTextView endTime, @NonNull AppCompatTextView hospital,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView startTime,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.buyTime = buyTime;
    this.device = device;
    this.deviceLogo = deviceLogo;
    this.deviceName = deviceName;
    this.endTime = endTime;
    this.hospital = hospital;
    this.price = price;
    this.startTime = startTime;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload yields an unattached root, and the caller must add getRoot() to a container if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAllDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root. Returning parent instead would send
    // the wrong view to bind.
    View root = inflater.inflate(R.layout.layout_all_device_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced and must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAllDeviceListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the shared throw, with id still set to the id
    // that failed.
    missingId: {
      // Lookups run in this order: buy_time, device, device_logo, device_name, end_time, hospital,
      // price, start_time, status, time. If both hospital and price are missing, only hospital is
      // reported, because the search stops at the first failure.
      id = R.id.buy_time;
      AppCompatTextView buyTime = ViewBindings.findChildViewById(rootView, id);
      if (buyTime == null) {
        break missingId;
      }

      id = R.id.device;
      AppCompatTextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_logo;
      AppCompatImageView deviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (deviceLogo == null) {
        break missingId;
      }

      id = R.id.device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.end_time;
      AppCompatTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.hospital;
      AppCompatTextView hospital = ViewBindings.findChildViewById(rootView, id);
      if (hospital == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.start_time;
      AppCompatTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast runs only after all ten lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new LayoutAllDeviceListItemBinding((LinearLayoutCompat) rootView, buyTime, device,
          deviceLogo, deviceName, endTime, hospital, price, startTime, status, time);
    }
    // Only one missing id reaches the message, even when several children are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
