/*
 * Binds R.layout.activity_niaosuan_list_history, a RelativeLayout root with a ListView and an
 * AppCompatTextView, to typed fields. inflate builds the tree and delegates to bind. bind finds
 * both views by id and throws a NullPointerException that names the first one absent.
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

public final class ActivityNiaosuanListHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final AppCompatTextView noResult;

  /**
   * Called only from bind, after both lookups have returned non-null views.
   */
  private ActivityNiaosuanListHistoryBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityNiaosuanListHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so nothing is attached and no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiaosuanListHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root itself, not parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.activity_niaosuan_list_history, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiaosuanListHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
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

      // A top-level element other than RelativeLayout throws ClassCastException here.
      return new ActivityNiaosuanListHistoryBinding((RelativeLayout) rootView, listView, noResult);
    }
    // If list_view is missing, id names it and no_result is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
