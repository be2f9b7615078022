/*
 * Binds the layout_confirm_dialog layout, whose root is a LinearLayoutCompat, to six required
 * children: AppCompatTextViews btnCancel, btnConfirm and tvMessage, an ImageView, a title TextView
 * and a RelativeLayout. Callers either inflate through one of the two inflate overloads or wrap an
 * existing view with bind. All three paths end in bind, which resolves the children by id in a
 * fixed order and throws if any is absent.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutConfirmDialogBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat so getRoot can return that type directly, with no cast needed at
   * the call site.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ImageView choiceDialogNegativeButton;

  @NonNull
  public final TextView choiceDialogTitle;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final AppCompatTextView tvMessage;

  private LayoutConfirmDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull ImageView choiceDialogNegativeButton, @NonNull TextView choiceDialogTitle,
      @NonNull RelativeLayout titleView, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.choiceDialogNegativeButton = choiceDialogNegativeButton;
    this.choiceDialogTitle = choiceDialogTitle;
    this.titleView = titleView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes produce no LayoutParams and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw below. The shared id variable is what
    // tells the throw which view was missing.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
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

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // This is the last of six lookups. Reaching the return means all six were found, so the
      // constructor never receives null.
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new LayoutConfirmDialogBinding((LinearLayoutCompat) rootView, btnCancel, btnConfirm,
          choiceDialogNegativeButton, choiceDialogTitle, titleView, tvMessage);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. The local
    // String can reuse the label's name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
