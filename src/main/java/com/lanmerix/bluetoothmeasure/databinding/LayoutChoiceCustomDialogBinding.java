/*
 * Binds the layout_choice_custom_dialog layout and exposes its LinearLayout root plus four
 * required children: a RecyclerView, an ImageView, a title TextView and a RelativeLayout.
 * Inflation first builds the view detached and then adds it to the parent if asked. Every path
 * ends in bind, which fetches each child by id and builds the final-field holder only when all
 * four are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutChoiceCustomDialogBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choiceDialogList;

  @NonNull
  public final ImageView choiceDialogNegativeButton;

  @NonNull
  public final TextView choiceDialogTitle;

  @NonNull
  public final RelativeLayout titleView;

  private LayoutChoiceCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choiceDialogList, @NonNull ImageView choiceDialogNegativeButton,
      @NonNull TextView choiceDialogTitle, @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.choiceDialogList = choiceDialogList;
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
  public static LayoutChoiceCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoiceCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view rather than parent, and bind
    // needs that view. Attaching afterwards still keeps the layout params derived from parent.
    View root = inflater.inflate(R.layout.layout_choice_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoiceCustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order inside a labeled block. The first null breaks out with id still
    // set to that lookup, so only the earliest missing view is reported. For example,
    // choice_dialog_title is reported when the list and button exist but the title does not.
    missingId: {
      id = R.id.choice_dialog_list;
      RecyclerView choiceDialogList = ViewBindings.findChildViewById(rootView, id);
      if (choiceDialogList == null) {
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

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutChoiceCustomDialogBinding((LinearLayout) rootView, choiceDialogList,
          choiceDialogNegativeButton, choiceDialogTitle, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
