/*
 * Wraps the activity_blood_fat_list_history layout: a RelativeLayout root holding a ListView and a
 * text view, which bind looks up by id after inflate builds the tree. If either id has no matching
 * view beneath the root, bind throws a NullPointerException carrying that id's resource name.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityBloodFatListHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatTextView noResult;

  private ActivityBloodFatListHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listView, @NonNull AppCompatTextView noResult) {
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
  public static ActivityBloodFatListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root unattached and without parent layout params; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodFatListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_fat_list_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodFatListHistoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // R.id.list_view is one shared constant across layouts, so the result depends only on which
      // tree rootView holds; here the view must be a plain ListView or the assignment's cast
      // fails.
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_result;
      AppCompatTextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      // Casting rootView ties this binding to layouts whose root is a RelativeLayout.
      return new ActivityBloodFatListHistoryBinding((RelativeLayout) rootView, listView, noResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
