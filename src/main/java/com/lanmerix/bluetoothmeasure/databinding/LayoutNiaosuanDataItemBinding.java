/*
 * Holds the inflated layout_niaosuan_data_item layout: a RelativeLayout root with four text views,
 * date, icon, result and resultTv. Both inflate overloads pass the root to bind, which looks them
 * up in that order and throws on the first absent one, so a returned instance has all four set.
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

public final class LayoutNiaosuanDataItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Typed as TextView, so the layout's icon entry must be a TextView or subclass, else the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView icon;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView resultTv;

  private LayoutNiaosuanDataItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
      @NonNull TextView icon, @NonNull TextView result, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.result = result;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNiaosuanDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNiaosuanDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; addView below attaches when asked, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.layout_niaosuan_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNiaosuanDataItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
        break missingId;
      }

      return new LayoutNiaosuanDataItemBinding((RelativeLayout) rootView, date, icon, result,
          resultTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with date and icon but no result ends here with the resource name of
    // result in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
