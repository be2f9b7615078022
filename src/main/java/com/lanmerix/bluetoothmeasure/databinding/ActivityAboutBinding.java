/*
 * Gives typed access to the six child views of the activity_about layout, rooted in a
 * NestedScrollView. Both inflate overloads create the tree from R.layout.activity_about and end in
 * bind. bind resolves every child by id in a fixed order and builds the binding only when all six
 * are found; otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.NoScrollListView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatTextView appVersion;

  @NonNull
  public final AppCompatTextView descTv;

  @NonNull
  public final NoScrollListView listView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatButton zxBtn;

  private ActivityAboutBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView appName, @NonNull AppCompatTextView appVersion,
      @NonNull AppCompatTextView descTv, @NonNull NoScrollListView listView,
      @NonNull AppCompatImageView logo, @NonNull AppCompatButton zxBtn) {
    this.rootView = rootView;
    this.appName = appName;
    this.appVersion = appVersion;
    this.descTv = descTv;
    this.listView = listView;
    this.logo = logo;
    this.zxBtn = zxBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no layout params to apply to the root, and the tree stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The first null result ends the search, so a tree lacking both logo and zx_btn reports only
      // logo, and zx_btn is never looked up.
      id = R.id.app_name;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_version;
      AppCompatTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.list_view;
      // The variable's type makes the generic lookup cast its result, so a view under list_view
      // that is not a NoScrollListView throws ClassCastException instead of the missing-id error.
      NoScrollListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.zx_btn;
      AppCompatButton zxBtn = ViewBindings.findChildViewById(rootView, id);
      if (zxBtn == null) {
        break missingId;
      }

      return new ActivityAboutBinding((NestedScrollView) rootView, appName, appVersion, descTv,
          listView, logo, zxBtn);
    }
    // getResourceName yields the package:type/entry form of the id, so the message names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
