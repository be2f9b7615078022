/*
 * Wraps the fragment_measure_list layout in an object whose fields point straight at its views, so
 * callers do not repeat id lookups. Both inflate overloads end in bind, and bind can also be
 * called directly on a root that is already inflated. bind looks up each child by id in a fixed
 * order and stops at the first one that is absent, throwing with that id's name. The root must be
 * a SmartRefreshLayout, because bind casts it rather than looking it up. Once built, the binding
 * only holds fixed view references.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMeasureListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final LinearLayoutCompat deviceTitleLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final GridView gridViewDevice;

  @NonNull
  public final LinearLayoutCompat measureTitleLayout;

  /**
   * This is the same object as the root view, because bind casts the root instead of searching for
   * a child with this id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvDeviceTitle;

  @NonNull
  public final AppCompatTextView tvMeasureTitle;

  private FragmentMeasureListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LinearLayoutCompat deviceTitleLayout, @NonNull GridView gridView,
      @NonNull GridView gridViewDevice, @NonNull LinearLayoutCompat measureTitleLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvDeviceTitle,
      @NonNull AppCompatTextView tvMeasureTitle) {
    this.rootView = rootView;
    this.deviceTitleLayout = deviceTitleLayout;
    this.gridView = gridView;
    this.gridViewDevice = gridViewDevice;
    this.measureTitleLayout = measureTitleLayout;
    this.refreshLayout = refreshLayout;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvMeasureTitle = tvMeasureTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasureListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. The optional attach happens separately, and bind still receives the root.
    View root = inflater.inflate(R.layout.fragment_measure_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasureListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path, and id still
    // holds the id that was not found.
    missingId: {
      id = R.id.device_title_layout;
      LinearLayoutCompat deviceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitleLayout == null) {
        break missingId;
      }

      id = R.id.grid_view;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.grid_view_device;
      GridView gridViewDevice = ViewBindings.findChildViewById(rootView, id);
      if (gridViewDevice == null) {
        break missingId;
      }

      id = R.id.measure_title_layout;
      LinearLayoutCompat measureTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (measureTitleLayout == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, before the remaining lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_device_title;
      AppCompatTextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_measure_title;
      AppCompatTextView tvMeasureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTitle == null) {
        break missingId;
      }

      return new FragmentMeasureListBinding((SmartRefreshLayout) rootView, deviceTitleLayout,
          gridView, gridViewDevice, measureTitleLayout, refreshLayout, tvDeviceTitle,
          tvMeasureTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // grid_view is reported by name rather than as an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
