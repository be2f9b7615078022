/*
 * Holds the inflated layout_healthy_news_item layout: a LinearLayoutCompat root with three text
 * views, date, from and title, and img, a Volley NetworkImageView. Both inflate overloads pass the
 * new root to bind, which resolves the four children in the order date, from, img, title and
 * throws on the first one absent, so the caller gets all four non-null or an exception.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.lanmerix.bluetoothmeasure.R;

public final class LayoutHealthyNewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView from;

  @NonNull
  public final NetworkImageView img;

  @NonNull
  public final AppCompatTextView title;

  private LayoutHealthyNewsItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView date, @NonNull AppCompatTextView from,
      @NonNull NetworkImageView img, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.from = from;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthyNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthyNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the addView below attaches the root,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_healthy_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthyNewsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.from;
      AppCompatTextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.img;
      // Typed as NetworkImageView, so the layout's img entry must be that class or a subclass, or
      // the assignment fails with ClassCastException instead of being reported missing.
      NetworkImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutHealthyNewsItemBinding((LinearLayoutCompat) rootView, date, from, img,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has date but lacks from ends here with the resource name of from
    // in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
