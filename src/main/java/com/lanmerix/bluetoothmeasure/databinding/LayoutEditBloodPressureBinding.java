/*
 * Binds the layout_edit_blood_pressure layout to its LinearLayout root and seven required
 * children. These are three CompanyEdittext fields (editDy, editGy and editXl), an AppCompatButton
 * ok, an ImageView, a title TextView and a RelativeLayout. The inflate overloads create the view
 * detached, attach it if asked, and call bind. bind resolves every child by id in a fixed order
 * and returns the binding only when all are found, so holders of an instance can read each public
 * field without null checks.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.green.hand.library.CompanyEdittext;

public final class LayoutEditBloodPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceDialogNegativeButton;

  @NonNull
  public final TextView choiceDialogTitle;

  /**
   * Three fields share the CompanyEdittext type, so only their ids tell them apart. Swapping those
   * ids in the XML would not make binding fail; it would change which view each field refers to.
   */
  @NonNull
  public final CompanyEdittext editDy;

  @NonNull
  public final CompanyEdittext editGy;

  @NonNull
  public final CompanyEdittext editXl;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final RelativeLayout titleView;

  private LayoutEditBloodPressureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView choiceDialogNegativeButton, @NonNull TextView choiceDialogTitle,
      @NonNull CompanyEdittext editDy, @NonNull CompanyEdittext editGy,
      @NonNull CompanyEdittext editXl, @NonNull AppCompatButton ok,
      @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.choiceDialogNegativeButton = choiceDialogNegativeButton;
    this.choiceDialogTitle = choiceDialogTitle;
    this.editDy = editDy;
    this.editGy = editGy;
    this.editXl = editXl;
    this.ok = ok;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBloodPressureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: choice_dialog_negative_button, choice_dialog_title, edit_dy,
    // edit_gy, edit_xl, ok, title_view. The first one that returns null leaves id at that value
    // and breaks to the throw.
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

      id = R.id.edit_dy;
      CompanyEdittext editDy = ViewBindings.findChildViewById(rootView, id);
      if (editDy == null) {
        break missingId;
      }

      id = R.id.edit_gy;
      CompanyEdittext editGy = ViewBindings.findChildViewById(rootView, id);
      if (editGy == null) {
        break missingId;
      }

      id = R.id.edit_xl;
      CompanyEdittext editXl = ViewBindings.findChildViewById(rootView, id);
      if (editXl == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new LayoutEditBloodPressureBinding((LinearLayout) rootView, choiceDialogNegativeButton,
          choiceDialogTitle, editDy, editGy, editXl, ok, titleView);
    }
    // Resolves the failed id to its resource name for the message. For example, if only edit_gy is
    // missing, the text ends with id/edit_gy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
