/*
 * Wraps the activity_real_time_blood_sugar_list layout: a RelativeLayout root holding a ListView
 * and a TextView. bind must find both, list_view first and then no_result, before the private
 * constructor is reached, so a returned instance never has a null field. A missing view throws
 * NullPointerException carrying the resource name of its id.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityRealTimeBloodSugarListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noResult;

  private ActivityRealTimeBloodSugarListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull TextView noResult) {
    this.rootView = rootView;
    this.listView = listView;
    this.noResult = noResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeBloodSugarListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeBloodSugarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root and the parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.activity_real_time_blood_sugar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeBloodSugarListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_result;
      TextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      // If both views exist but the root is not a RelativeLayout, the cast throws
      // ClassCastException rather than the missing-view error.
      return new ActivityRealTimeBloodSugarListBinding((RelativeLayout) rootView, listView,
          noResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
