/*
 * Binds the find fetal help layout, a LinearLayout root with one image child, help_img. bind looks
 * up the image and throws a NullPointerException naming help_img if it is missing. It then exposes
 * the root twice: through getRoot and through searchFetalHelpView, which are the same object.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutFindFetalHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView helpImg;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout searchFetalHelpView;

  private LayoutFindFetalHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView helpImg,
      @NonNull LinearLayout searchFetalHelpView) {
    this.rootView = rootView;
    this.helpImg = helpImg;
    this.searchFetalHelpView = searchFetalHelpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindFetalHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindFetalHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent, which bind needs;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_find_fetal_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindFetalHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // help_img is the only child looked up, so it is the only id the error message can name.
      id = R.id.help_img;
      ImageView helpImg = ViewBindings.findChildViewById(rootView, id);
      if (helpImg == null) {
        break missingId;
      }

      // The root layout itself is the search help view.
      LinearLayout searchFetalHelpView = (LinearLayout) rootView;

      // ViewBindings.findChildViewById searches only below rootView, so the root is cast rather
      // than looked up; a non-LinearLayout root throws ClassCastException.
      return new LayoutFindFetalHelpBinding(searchFetalHelpView, helpImg, searchFetalHelpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
