/*
 * Binds blue_lv_item, a RelativeLayout root, to a TextView and a nested RelativeLayout ll. inflate
 * builds the views, attaching them to parent only on request, and calls bind. bind requires both
 * children and throws with the first missing id, so the fields are never null.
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

public final class BlueLvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bluetoothListText;

  @NonNull
  public final RelativeLayout ll;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private BlueLvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bluetoothListText, @NonNull RelativeLayout ll) {
    this.rootView = rootView;
    this.bluetoothListText = bluetoothListText;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueLvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueLvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params while returning the
    // layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.blue_lv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlueLvItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bluetooth_list_text;
      TextView bluetoothListText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothListText == null) {
        break missingId;
      }

      id = R.id.ll;
      // ll is looked up below rootView only, so the root RelativeLayout cannot match R.id.ll even
      // if it carries that id.
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new BlueLvItemBinding((RelativeLayout) rootView, bluetoothListText, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
