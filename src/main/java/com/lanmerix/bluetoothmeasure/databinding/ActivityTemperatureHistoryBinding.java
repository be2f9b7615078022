/*
 * Binds the activity_temperature_history layout to a list view and a no_result text view, with a
 * RelativeLayout root. bind needs both IDs to be present and throws a NullPointerException naming
 * the first one that is absent. The inflate overloads build the tree and delegate to bind.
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

public final class ActivityTemperatureHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noResult;

  private ActivityTemperatureHistoryBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTemperatureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemperatureHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attachment the call returns the layout root rather than a container, which is what
    // bind expects; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_temperature_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemperatureHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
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

      // Runs only when both lookups succeeded; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityTemperatureHistoryBinding((RelativeLayout) rootView, listView, noResult);
    }
    // id still holds the ID of the lookup that failed, and that is the one named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
