/*
 * Wraps the acivity_mother_should_know layout in typed references: inflate builds its view tree,
 * optionally adds it to a parent, and hands the tree to bind, which finds the two text views by id
 * and keeps them with the root. bind can also be called on a tree inflated elsewhere, as long as
 * its root is a NestedScrollView and both ids are present beneath it.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class AcivityMotherShouldKnowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView tvMotherStatus;

  @NonNull
  public final AppCompatTextView tvShouldKnow;

  private AcivityMotherShouldKnowBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView tvMotherStatus, @NonNull AppCompatTextView tvShouldKnow) {
    this.rootView = rootView;
    this.tvMotherStatus = tvMotherStatus;
    this.tvShouldKnow = tvShouldKnow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcivityMotherShouldKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcivityMotherShouldKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only lends its layout params; attaching is done
    // by the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acivity_mother_should_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcivityMotherShouldKnowBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this order, so a tree missing both views reports tv_mother_status only.
      id = R.id.tv_mother_status;
      AppCompatTextView tvMotherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMotherStatus == null) {
        break missingId;
      }

      id = R.id.tv_should_know;
      AppCompatTextView tvShouldKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvShouldKnow == null) {
        break missingId;
      }

      // A root of any other class fails this cast with ClassCastException, after both lookups
      // succeeded.
      return new AcivityMotherShouldKnowBinding((NestedScrollView) rootView, tvMotherStatus,
          tvShouldKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
