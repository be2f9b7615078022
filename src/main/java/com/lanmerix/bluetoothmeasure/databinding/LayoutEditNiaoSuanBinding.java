/*
 * Binds the NiaoSuan edit layout, whose root is a LinearLayout, to typed fields for nine children.
 * These are the eatBefore and eatLater text views, the editNiaoSuan field, a controller text, the
 * ok button, a close image and the title views. Both inflate overloads end in bind, which finds
 * every child by id in a fixed order. bind throws a NullPointerException naming the first missing
 * id, so a returned binding has no null fields.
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
 * Immutable holder; the only way to get one is through bind or inflate.
 */
public final class LayoutEditNiaoSuanBinding implements ViewBinding {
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

  @NonNull
  public final CompanyEdittext editNiaoSuan;

  @NonNull
  public final TextView niaoSuanControllerTv;

  @NonNull
  public final Button ok;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final AppCompatTextView tvInfoTitle;

  /**
   * Copies the already-checked views into final fields, with no validation of its own.
   */
  private LayoutEditNiaoSuanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView choiceDialogNegativeButton, @NonNull TextView choiceDialogTitle,
      @NonNull TextView eatBefore, @NonNull TextView eatLater,
      @NonNull CompanyEdittext editNiaoSuan, @NonNull TextView niaoSuanControllerTv,
      @NonNull Button ok, @NonNull RelativeLayout titleView, @NonNull AppCompatTextView tvInfoTitle) {
    this.rootView = rootView;
    this.choiceDialogNegativeButton = choiceDialogNegativeButton;
    this.choiceDialogTitle = choiceDialogTitle;
    this.eatBefore = eatBefore;
    this.eatLater = eatLater;
    this.editNiaoSuan = editNiaoSuan;
    this.niaoSuanControllerTv = niaoSuanControllerTv;
    this.ok = ok;
    this.titleView = titleView;
    this.tvInfoTitle = tvInfoTitle;
  }

  /**
   * Returns the root typed as LinearLayout, so callers skip a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditNiaoSuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is then called; a null
   * parent with true throws a NullPointerException.
   */
  @NonNull
  public static LayoutEditNiaoSuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, and bind gets the
    // view it expects.
    View root = inflater.inflate(R.layout.layout_edit_niao_suan, parent, false);
    // Adding the root afterwards gives the same attachment as inflating with attach set to true,
    // while keeping a reference to the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids; the root itself must be a LinearLayout for
   * the cast to succeed.
   */
  @NonNull
  public static LayoutEditNiaoSuanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step assigns id before searching, so breaking out leaves the failing id in place; if
    // eat_later is missing, the six later ids are skipped and the error names eat_later.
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

      id = R.id.edit_niao_suan;
      CompanyEdittext editNiaoSuan = ViewBindings.findChildViewById(rootView, id);
      if (editNiaoSuan == null) {
        break missingId;
      }

      id = R.id.niao_suan_controller_tv;
      TextView niaoSuanControllerTv = ViewBindings.findChildViewById(rootView, id);
      if (niaoSuanControllerTv == null) {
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

      // Only reached after all nine lookups pass, so a missing child is reported before any
      // ClassCastException from the root cast.
      return new LayoutEditNiaoSuanBinding((LinearLayout) rootView, choiceDialogNegativeButton,
          choiceDialogTitle, eatBefore, eatLater, editNiaoSuan, niaoSuanControllerTv, ok, titleView,
          tvInfoTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
