/*
 * Binds an inflated list-item layout whose root is a RelativeLayout holding eight TextViews, and
 * exposes each one as a final field. Callers either use an inflate method, which inflates
 * R.layout.layout_xueya_data_item and hands the root to bind, or call bind on a view they already
 * inflated. bind looks up every child by ID and builds the instance only when all eight are
 * present. If any lookup fails it throws instead, so a returned binding never holds a null view.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutXueyaDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView resultL;

  @NonNull
  public final TextView resultR;

  @NonNull
  public final TextView resultXl;

  @NonNull
  public final TextView resultXy;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvR;

  private LayoutXueyaDataItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView icon, @NonNull TextView resultL, @NonNull TextView resultR,
      @NonNull TextView resultXl, @NonNull TextView resultXy, @NonNull TextView tvL,
      @NonNull TextView tvR) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.resultL = resultL;
    this.resultR = resultR;
    this.resultXl = resultXl;
    this.resultXy = resultXy;
    this.tvL = tvL;
    this.tvR = tvR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXueyaDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from a parent, and passing false skips the
    // later addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXueyaDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root receives LayoutParams suited to it,
    // while attaching is left false and done separately below; parent must therefore be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_xueya_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXueyaDataItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null and the labeled break
      // jumps out, id still holds the resource that was missing and the error message can name it.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon;
      TextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.result_l;
      TextView resultL = ViewBindings.findChildViewById(rootView, id);
      if (resultL == null) {
        break missingId;
      }

      id = R.id.result_r;
      TextView resultR = ViewBindings.findChildViewById(rootView, id);
      if (resultR == null) {
        break missingId;
      }

      id = R.id.result_xl;
      TextView resultXl = ViewBindings.findChildViewById(rootView, id);
      if (resultXl == null) {
        break missingId;
      }

      id = R.id.result_xy;
      TextView resultXy = ViewBindings.findChildViewById(rootView, id);
      if (resultXy == null) {
        break missingId;
      }

      id = R.id.tv_l;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_r;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // view that is not a RelativeLayout.
      return new LayoutXueyaDataItemBinding((RelativeLayout) rootView, date, icon, resultL, resultR,
          resultXl, resultXy, tvL, tvR);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so if only result_xl were absent the message would end in id/result_xl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
