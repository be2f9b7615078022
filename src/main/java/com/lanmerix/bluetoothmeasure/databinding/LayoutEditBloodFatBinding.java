/*
 * Binds the layout_edit_blood_fat layout to its LinearLayout root and nine required children.
 * These include the CompanyEdittext editBloodFat from com.green.hand.library, the eatBefore and
 * eatLater TextViews, a Button ok and several header views. Both inflate overloads inflate the
 * view detached, attach it only on request, and pass it to bind. bind fetches the nine children by
 * id in declaration order and builds the binding only when all exist; otherwise it throws with the
 * first missing id's resource name.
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

public final class LayoutEditBloodFatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceDialogNegativeButton;

  @NonNull
  public final TextView choiceDialogTitle;

  @NonNull
  public final TextView eatBefore;

  @NonNull
  public final TextView eatLater;

  /**
   * The lookup only checks that a view with this id exists. The element in the XML must be a
   * CompanyEdittext or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CompanyEdittext editBloodFat;

  @NonNull
  public final TextView fatControllerTv;

  /**
   * Typed as android.widget.Button, unlike the AppCompatButton ok in the blood pressure binding.
   * Each binding's ok has to be used through its own field type.
   */
  @NonNull
  public final Button ok;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  private LayoutEditBloodFatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView choiceDialogNegativeButton, @NonNull TextView choiceDialogTitle,
      @NonNull TextView eatBefore, @NonNull TextView eatLater,
      @NonNull CompanyEdittext editBloodFat, @NonNull TextView fatControllerTv, @NonNull Button ok,
      @NonNull RelativeLayout titleView, @NonNull AppCompatTextView tvInfoTitle) {
    this.rootView = rootView;
    this.choiceDialogNegativeButton = choiceDialogNegativeButton;
    this.choiceDialogTitle = choiceDialogTitle;
    this.eatBefore = eatBefore;
    this.eatLater = eatLater;
    this.editBloodFat = editBloodFat;
    this.fatControllerTv = fatControllerTv;
    this.ok = ok;
    this.titleView = titleView;
    this.tvInfoTitle = tvInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBloodFatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBloodFatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and addView below does the attaching. A null parent
    // with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_edit_blood_fat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBloodFatBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups share one exit: any null breaks to the throw, with id naming that view. For
    // example, a layout lacking both edit_blood_fat and ok reports edit_blood_fat, because it is
    // looked up first.
    missingId: {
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

      id = R.id.eat_before;
      TextView eatBefore = ViewBindings.findChildViewById(rootView, id);
      if (eatBefore == null) {
        break missingId;
      }

      id = R.id.eat_later;
      TextView eatLater = ViewBindings.findChildViewById(rootView, id);
      if (eatLater == null) {
        break missingId;
      }

      id = R.id.edit_blood_fat;
      CompanyEdittext editBloodFat = ViewBindings.findChildViewById(rootView, id);
      if (editBloodFat == null) {
        break missingId;
      }

      id = R.id.fat_controller_tv;
      TextView fatControllerTv = ViewBindings.findChildViewById(rootView, id);
      if (fatControllerTv == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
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

      // All nine references are non-null at this point, which matches the @NonNull fields.
      return new LayoutEditBloodFatBinding((LinearLayout) rootView, choiceDialogNegativeButton,
          choiceDialogTitle, eatBefore, eatLater, editBloodFat, fatControllerTv, ok, titleView,
          tvInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
