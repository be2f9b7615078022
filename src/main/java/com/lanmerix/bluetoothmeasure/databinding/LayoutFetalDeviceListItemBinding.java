/*
 * Binds the fetal device list item layout, with a LinearLayoutCompat root, to eight children:
 * seven AppCompatTextViews (device, deviceName, eachPrice, hospital, peijian, price, time) and one
 * AppCompatImageView, icon. inflate builds the tree and passes its root to bind. bind finds each
 * child by id and throws a NullPointerException naming the first missing one, so a returned
 * binding has every field set.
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

/**
 * Fields are final and assigned only through the private constructor, which only bind calls.
 */
public final class LayoutFetalDeviceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView device;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatTextView eachPrice;

  @NonNull
  public final AppCompatTextView hospital;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView peijian;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Stores the views exactly as bind resolved them; it checks nothing, so it relies on bind.
   */
  private LayoutFetalDeviceListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView device, @NonNull AppCompatTextView deviceName,
      @NonNull AppCompatTextView eachPrice, @NonNull AppCompatTextView hospital,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView peijian,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.device = device;
    this.deviceName = deviceName;
    this.eachPrice = eachPrice;
    this.hospital = hospital;
    this.icon = icon;
    this.peijian = peijian;
    this.price = price;
    this.time = time;
  }

  /**
   * Returns the root typed as LinearLayoutCompat, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFetalDeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFetalDeviceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root, not parent; with
    // attachToParent true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_fetal_device_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFetalDeviceListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and stop at the first miss; if hospital is absent, icon,
    // peijian, price and time are skipped and the error names hospital.
    missingId: {
      id = R.id.device;
      AppCompatTextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.each_price;
      AppCompatTextView eachPrice = ViewBindings.findChildViewById(rootView, id);
      if (eachPrice == null) {
        break missingId;
      }

      id = R.id.hospital;
      AppCompatTextView hospital = ViewBindings.findChildViewById(rootView, id);
      if (hospital == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.peijian;
      AppCompatTextView peijian = ViewBindings.findChildViewById(rootView, id);
      if (peijian == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs only after all eight lookups pass, and throws
      // ClassCastException for any other root type.
      return new LayoutFetalDeviceListItemBinding((LinearLayoutCompat) rootView, device, deviceName,
          eachPrice, hospital, icon, peijian, price, time);
    }
    // getResourceName gives the package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
