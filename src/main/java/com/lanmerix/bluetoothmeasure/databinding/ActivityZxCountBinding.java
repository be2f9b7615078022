/*
 * Binds activity_zx_count, whose root is a NestedScrollView, to its single AppCompatButton zxBtn.
 * inflate builds the view tree and calls bind. bind returns a binding only if zx_btn exists below
 * the root, and throws otherwise.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityZxCountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton zxBtn;

  /**
   * Private, so an instance exists only after bind has found zxBtn.
   */
  private ActivityZxCountBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton zxBtn) {
    this.rootView = rootView;
    this.zxBtn = zxBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZxCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root. addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zx_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxCountBinding bind(@NonNull View rootView) {
    // With only one required view, the id is checked directly instead of through a labelled block.
    int id = R.id.zx_btn;
    AppCompatButton zxBtn = ViewBindings.findChildViewById(rootView, id);
    if (zxBtn == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a NestedScrollView, or the cast throws ClassCastException.
    return new ActivityZxCountBinding((NestedScrollView) rootView, zxBtn);
  }
}
