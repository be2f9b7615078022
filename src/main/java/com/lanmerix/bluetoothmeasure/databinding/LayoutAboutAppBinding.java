/*
 * Binds the layout_about_app layout, holding its text, title, title container and an ImageView
 * field named choiceDialogNegativeButton. inflate creates the view tree detached from any parent,
 * optionally adds it to a parent, then calls bind. bind checks the four child ids in order and
 * throws NullPointerException naming the first absent one. The root is cast to LinearLayout and
 * returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutAboutAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final ImageView choiceDialogNegativeButton;

  @NonNull
  public final TextView choiceDialogTitle;

  @NonNull
  public final RelativeLayout titleView;

  private LayoutAboutAppBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutText,
      @NonNull ImageView choiceDialogNegativeButton, @NonNull TextView choiceDialogTitle,
      @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.aboutText = aboutText;
    this.choiceDialogNegativeButton = choiceDialogNegativeButton;
    this.choiceDialogTitle = choiceDialogTitle;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's own layout params are not built against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the returned view is always the layout root
    // passed on to bind.
    View root = inflater.inflate(R.layout.layout_about_app, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one exit to the error path, with id left at the failing
    // id.
    missingId: {
      id = R.id.about_text;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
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

      // title_view is checked last, so a layout lacking both about_text and title_view reports
      // about_text.
      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if layout_about_app's top view is not a
      // LinearLayout.
      return new LayoutAboutAppBinding((LinearLayout) rootView, aboutText,
          choiceDialogNegativeButton, choiceDialogTitle, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
