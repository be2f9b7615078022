/*
 * Binds the layout_about_item layout, exposing its two AppCompatTextView children content and name
 * under a LinearLayoutCompat root. Each inflate overload produces a detached root and then calls
 * bind. bind looks up content first and then name, and throws NullPointerException with the
 * resource name of the first missing one.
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

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutAboutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView name;

  private LayoutAboutItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which suits an item built before it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item root, which bind needs, and attaching is a separate
    // step.
    View root = inflater.inflate(R.layout.layout_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before name, so if both are absent the error names content.
      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new LayoutAboutItemBinding((LinearLayoutCompat) rootView, content, name);
    }
    // Converting the int id to its resource name makes the message readable, for example naming
    // the name id when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
