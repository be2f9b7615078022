/*
 * Inflates the activity_heart_rate_list_history layout and binds its ListView and a TextView next
 * to the RelativeLayout root. Both children are required: bind checks listView before noResult and
 * throws a NullPointerException naming the first one it cannot find, and it casts the root only
 * after both lookups succeed.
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

public final class ActivityHeartRateListHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView noResult;

  private ActivityHeartRateListHistoryBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityHeartRateListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below through addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart_rate_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateListHistoryBinding bind(@NonNull View rootView) {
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

      // Reached only when both lookups returned non-null; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityHeartRateListHistoryBinding((RelativeLayout) rootView, listView,
          noResult);
    }
    // id still holds the ID of the lookup that broke out, so the message names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
