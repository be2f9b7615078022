/*
 * Binds the activity_blood_sugar_list_history layout, whose root is a RelativeLayout, to a
 * ListView and a TextView. inflate creates the tree and hands it to bind, which returns both views
 * or throws a NullPointerException naming the missing id.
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

public final class ActivityBloodSugarListHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noResult;

  /**
   * Private, so instances come only from bind, which has already rejected null lookups for both
   * views.
   */
  private ActivityBloodSugarListHistoryBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityBloodSugarListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodSugarListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches with addView only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_blood_sugar_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids list_view and no_result are also used by the pressure history binding. Each bind
   * searches only under the root it is given, so the shared names do not collide.
   */
  @NonNull
  public static ActivityBloodSugarListHistoryBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported in the exception below.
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

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ActivityBloodSugarListHistoryBinding((RelativeLayout) rootView, listView,
          noResult);
    }
    // id identifies whichever lookup failed, list_view being checked first, and its resource name
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
