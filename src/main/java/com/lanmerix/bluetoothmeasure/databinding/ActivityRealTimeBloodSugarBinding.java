/*
 * Wraps the activity_real_time_blood_sugar layout, whose root is a RelativeLayout, with three
 * required AppCompatTextView fields. inflate builds the layout and passes its root to bind. bind
 * looks up data_tv, get_data_time_tv and status_tv in that order. It either returns a complete
 * binding or throws NullPointerException naming the first id it could not find.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityRealTimeBloodSugarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView dataTv;

  @NonNull
  public final AppCompatTextView getDataTimeTv;

  @NonNull
  public final AppCompatTextView statusTv;

  private ActivityRealTimeBloodSugarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView dataTv, @NonNull AppCompatTextView getDataTimeTv,
      @NonNull AppCompatTextView statusTv) {
    this.rootView = rootView;
    this.dataTv = dataTv;
    this.getDataTimeTv = getDataTimeTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent by hand only when asked, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_real_time_blood_sugar, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeBloodSugarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.data_tv;
      // Each failed lookup leaves id set to the view that was missing. With data_tv present and
      // status_tv absent, the thrown message ends in the name of status_tv.
      AppCompatTextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.get_data_time_tv;
      AppCompatTextView getDataTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (getDataTimeTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      AppCompatTextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // Succeeds only when rootView itself is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityRealTimeBloodSugarBinding((RelativeLayout) rootView, dataTv, getDataTimeTv,
          statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
