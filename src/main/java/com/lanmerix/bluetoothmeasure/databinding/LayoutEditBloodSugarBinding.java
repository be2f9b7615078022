/*
 * Binds the blood sugar edit layout, whose root is a LinearLayout, to typed final fields for its
 * fourteen child views. These include the breakfast, launch, dinner and sleep text views, the
 * sugar edit field, the ok button, a close image and the title views. Either inflate overload ends
 * in bind, and bind can also take a root inflated elsewhere. bind resolves each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * constructed binding never holds a null view.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.green.hand.library.CompanyEdittext;

/**
 * Instances are immutable, and the private constructor is called only from bind, so each one comes
 * from a full, successful lookup.
 */
public final class LayoutEditBloodSugarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView breakfastBefore;

  @NonNull
  public final TextView breakfastLater;

  @NonNull
  public final ImageView choiceDialogNegativeButton;

  @NonNull
  public final TextView choiceDialogTitle;

  @NonNull
  public final TextView dinnerBefore;

  @NonNull
  public final TextView dinnerLater;

  @NonNull
  public final CompanyEdittext editSugar;

  @NonNull
  public final TextView launchBefore;

  @NonNull
  public final TextView launchLater;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView sleepBefore;

  @NonNull
  public final TextView sugarControllerTv;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  /**
   * Stores the views exactly as bind found them and checks nothing itself, relying on bind to have
   * rejected nulls.
   */
  private LayoutEditBloodSugarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView breakfastBefore, @NonNull TextView breakfastLater,
      @NonNull ImageView choiceDialogNegativeButton, @NonNull TextView choiceDialogTitle,
      @NonNull TextView dinnerBefore, @NonNull TextView dinnerLater,
      @NonNull CompanyEdittext editSugar, @NonNull TextView launchBefore,
      @NonNull TextView launchLater, @NonNull Button ok, @NonNull TextView sleepBefore,
      @NonNull TextView sugarControllerTv, @NonNull RelativeLayout titleView,
      @NonNull AppCompatTextView tvInfoTitle) {
    this.rootView = rootView;
    this.breakfastBefore = breakfastBefore;
    this.breakfastLater = breakfastLater;
    this.choiceDialogNegativeButton = choiceDialogNegativeButton;
    this.choiceDialogTitle = choiceDialogTitle;
    this.dinnerBefore = dinnerBefore;
    this.dinnerLater = dinnerLater;
    this.editSugar = editSugar;
    this.launchBefore = launchBefore;
    this.launchLater = launchLater;
    this.ok = ok;
    this.sleepBefore = sleepBefore;
    this.sugarControllerTv = sugarControllerTv;
    this.titleView = titleView;
    this.tvInfoTitle = tvInfoTitle;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBloodSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called; with
   * null and true this fails with a NullPointerException.
   */
  @NonNull
  public static LayoutEditBloodSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs; parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.layout_edit_blood_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static LayoutEditBloodSugarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves id at the lookup that failed and skips the rest; if edit_sugar is absent, the
    // ids after it are never searched and the message names edit_sugar.
    missingId: {
      id = R.id.breakfast_before;
      TextView breakfastBefore = ViewBindings.findChildViewById(rootView, id);
      if (breakfastBefore == null) {
        break missingId;
      }

      id = R.id.breakfast_later;
      TextView breakfastLater = ViewBindings.findChildViewById(rootView, id);
      if (breakfastLater == null) {
        break missingId;
      }

      id = R.id.choice_dialog_negative_button;
      ImageView choiceDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (choiceDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.choice_dialog_title;
      TextView choiceDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (choiceDialogTitle == null) {
        break missingId;
      }

      id = R.id.dinner_before;
      TextView dinnerBefore = ViewBindings.findChildViewById(rootView, id);
      if (dinnerBefore == null) {
        break missingId;
      }

      id = R.id.dinner_later;
      TextView dinnerLater = ViewBindings.findChildViewById(rootView, id);
      if (dinnerLater == null) {
        break missingId;
      }

      id = R.id.edit_sugar;
      CompanyEdittext editSugar = ViewBindings.findChildViewById(rootView, id);
      if (editSugar == null) {
        break missingId;
      }

      id = R.id.launch_before;
      TextView launchBefore = ViewBindings.findChildViewById(rootView, id);
      if (launchBefore == null) {
        break missingId;
      }

      id = R.id.launch_later;
      TextView launchLater = ViewBindings.findChildViewById(rootView, id);
      if (launchLater == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.sleep_before;
      TextView sleepBefore = ViewBindings.findChildViewById(rootView, id);
      if (sleepBefore == null) {
        break missingId;
      }

      id = R.id.sugar_controller_tv;
      TextView sugarControllerTv = ViewBindings.findChildViewById(rootView, id);
      if (sugarControllerTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      AppCompatTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new LayoutEditBloodSugarBinding((LinearLayout) rootView, breakfastBefore,
          breakfastLater, choiceDialogNegativeButton, choiceDialogTitle, dinnerBefore, dinnerLater,
          editSugar, launchBefore, launchLater, ok, sleepBefore, sugarControllerTv, titleView,
          tvInfoTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
