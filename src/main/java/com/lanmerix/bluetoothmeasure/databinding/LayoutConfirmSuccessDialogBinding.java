/*
 * Binds the layout_confirm_success_dialog layout to its LinearLayoutCompat root and five required
 * children; it has the same shape as the confirm dialog binding minus btnCancel. Inflation and
 * binding follow the same flow: inflate without attaching, add the view to the parent only if
 * asked, then bind. bind looks each child up by id and either returns a complete binding or throws
 * naming the first missing id.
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

public final class LayoutConfirmSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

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

  /**
   * Private, so instances come only from bind, and bind has already checked that every argument is
   * non-null.
   */
  private LayoutConfirmSuccessDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnConfirm, @NonNull ImageView choiceDialogNegativeButton,
      @NonNull TextView choiceDialogTitle, @NonNull RelativeLayout titleView,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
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
  public static LayoutConfirmSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException. With the
    // flag false, parent is used only for layout params.
    View root = inflater.inflate(R.layout.layout_confirm_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmSuccessDialogBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for error reporting. If both btn_confirm and tv_message are missing, id
    // stops at btn_confirm, and that is the name thrown.
    missingId: {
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
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the inflated root to be a
      // LinearLayoutCompat.
      return new LayoutConfirmSuccessDialogBinding((LinearLayoutCompat) rootView, btnConfirm,
          choiceDialogNegativeButton, choiceDialogTitle, titleView, tvMessage);
    }
    // Builds the message from the failed id's resource name. For example, when only tv_message is
    // absent, the text ends in id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
