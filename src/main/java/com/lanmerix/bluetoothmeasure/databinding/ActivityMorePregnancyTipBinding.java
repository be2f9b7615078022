/*
 * Holds typed references to the views of R.layout.activity_more_pregnancy_tip: a LinearLayout root
 * and eight TextViews beneath it. Callers get an instance either from inflate, which builds the
 * view tree from the layout and then hands its root to bind, or from bind directly on a tree they
 * already have. bind looks up every child by id in a fixed order and throws at the first one that
 * is absent. As a result, any instance that exists has all nine references set, and none of them
 * can change after construction.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityMorePregnancyTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView motherShouldKnowContent;

  @NonNull
  public final TextView motherShouldKnowTitle;

  @NonNull
  public final TextView pregnancyTipContent;

  @NonNull
  public final TextView pregnancyTipTitle;

  @NonNull
  public final TextView tipContent;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView weekCautionContent;

  @NonNull
  public final TextView weekCautionTitle;

  /**
   * Private so that only bind can create instances, and only after every lookup has succeeded;
   * this is what keeps each public field non-null.
   */
  private ActivityMorePregnancyTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView motherShouldKnowContent, @NonNull TextView motherShouldKnowTitle,
      @NonNull TextView pregnancyTipContent, @NonNull TextView pregnancyTipTitle,
      @NonNull TextView tipContent, @NonNull TextView tipTitle,
      @NonNull TextView weekCautionContent, @NonNull TextView weekCautionTitle) {
    this.rootView = rootView;
    this.motherShouldKnowContent = motherShouldKnowContent;
    this.motherShouldKnowTitle = motherShouldKnowTitle;
    this.pregnancyTipContent = pregnancyTipContent;
    this.pregnancyTipTitle = pregnancyTipTitle;
    this.tipContent = tipContent;
    this.tipTitle = tipTitle;
    this.weekCautionContent = weekCautionContent;
    this.weekCautionTitle = weekCautionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorePregnancyTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout params are not resolved against any container and
    // nothing is attached, so the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorePregnancyTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that LayoutInflater can build layout params for the root.
    // Attaching is done separately below, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_more_pregnancy_tip, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorePregnancyTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mother_should_know_content;
      TextView motherShouldKnowContent = ViewBindings.findChildViewById(rootView, id);
      if (motherShouldKnowContent == null) {
        break missingId;
      }

      id = R.id.mother_should_know_title;
      TextView motherShouldKnowTitle = ViewBindings.findChildViewById(rootView, id);
      if (motherShouldKnowTitle == null) {
        break missingId;
      }

      id = R.id.pregnancy_tip_content;
      TextView pregnancyTipContent = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyTipContent == null) {
        break missingId;
      }

      id = R.id.pregnancy_tip_title;
      TextView pregnancyTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (pregnancyTipTitle == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.week_caution_content;
      TextView weekCautionContent = ViewBindings.findChildViewById(rootView, id);
      if (weekCautionContent == null) {
        break missingId;
      }

      id = R.id.week_caution_title;
      TextView weekCautionTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekCautionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout; any other type
      // throws ClassCastException here.
      return new ActivityMorePregnancyTipBinding((LinearLayout) rootView, motherShouldKnowContent,
          motherShouldKnowTitle, pregnancyTipContent, pregnancyTipTitle, tipContent, tipTitle,
          weekCautionContent, weekCautionTitle);
    }
    // Reached only through a break, so id holds the first missing view in lookup order. For
    // example, if both title views are absent, the message names mother_should_know_title because
    // it is checked before pregnancy_tip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
