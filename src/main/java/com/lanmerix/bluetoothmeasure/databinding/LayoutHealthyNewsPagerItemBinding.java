/*
 * Holds the inflated layout_healthy_news_pager_item layout, whose root is a SmartRefreshLayout
 * holding a ListView and an image view imgNoArticle. Both inflate overloads hand the root to bind,
 * which finds img_no_article then list_view, throws on the first absent one, and otherwise builds
 * the instance.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class LayoutHealthyNewsPagerItemBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppCompatImageView imgNoArticle;

  @NonNull
  public final ListView listView;

  /**
   * Is the root itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private LayoutHealthyNewsPagerItemBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppCompatImageView imgNoArticle, @NonNull ListView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.imgNoArticle = imgNoArticle;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthyNewsPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthyNewsPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_healthy_news_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthyNewsPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.img_no_article;
      AppCompatImageView imgNoArticle = ViewBindings.findChildViewById(rootView, id);
      if (imgNoArticle == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root doubles as refreshLayout, so no lookup is done and this entry can never be
      // reported missing; the cast throws ClassCastException if the root is some other type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new LayoutHealthyNewsPagerItemBinding((SmartRefreshLayout) rootView, imgNoArticle,
          listView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
