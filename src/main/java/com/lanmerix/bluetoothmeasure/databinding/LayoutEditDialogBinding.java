/*
 * Binds the edit dialog layout, with a LinearLayout root, to typed fields for six children: a
 * close image, a title, an edit text, the ok button, a scan image and the title bar. inflate
 * builds the view tree and hands it to bind, which looks up each child by id and throws a
 * NullPointerException naming the first missing one.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.CompanyEditText;

/**
 * All fields are final and set only through bind, so none of them is ever null after construction.
 */
public final class LayoutEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceDialogNegativeButton;

  @NonNull
  public final TextView choiceDialogTitle;

  @NonNull
  public final CompanyEditText editText;

  @NonNull
  public final Button ok;

  @NonNull
  public final AppCompatImageView scanImg;

  @NonNull
  public final RelativeLayout titleView;

  private LayoutEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView choiceDialogNegativeButton, @NonNull TextView choiceDialogTitle,
      @NonNull CompanyEditText editText, @NonNull Button ok, @NonNull AppCompatImageView scanImg,
      @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.choiceDialogNegativeButton = choiceDialogNegativeButton;
    this.choiceDialogTitle = choiceDialogTitle;
    this.editText = editText;
    this.ok = ok;
    this.scanImg = scanImg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_edit_dialog, parent, false);
    // Attaching by hand keeps the root reference. This branch needs a non-null parent, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first failed lookup breaks out with id still set to it; if scan_img is missing,
    // title_view is never searched and the error names scan_img.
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

      id = R.id.edit_text;
      CompanyEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.scan_img;
      AppCompatImageView scanImg = ViewBindings.findChildViewById(rootView, id);
      if (scanImg == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all six children are found, and throws
      // ClassCastException for another root type.
      return new LayoutEditDialogBinding((LinearLayout) rootView, choiceDialogNegativeButton,
          choiceDialogTitle, editText, ok, scanImg, titleView);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
