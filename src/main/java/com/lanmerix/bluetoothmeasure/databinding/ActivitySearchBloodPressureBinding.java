/*
 * Gives typed access to the views of the activity_search_blood_pressure layout, whose root is a
 * RelativeLayout. The inflate methods build the view tree and pass it to bind, and bind can also
 * take a tree that is already inflated. bind finds every required child before constructing
 * anything, so an instance either has all fields set or is never created.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivitySearchBloodPressureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bluListLayout;

  @NonNull
  public final TextView editBloodPressure;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final ImageButton searchBluetoothIb;

  private ActivitySearchBloodPressureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bluListLayout, @NonNull TextView editBloodPressure,
      @NonNull TextView noteTv, @NonNull ImageButton searchBluetoothIb) {
    this.rootView = rootView;
    this.bluListLayout = bluListLayout;
    this.editBloodPressure = editBloodPressure;
    this.noteTv = noteTv;
    this.searchBluetoothIb = searchBluetoothIb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is declined here and done below instead, because inflating with attachment
    // returns the parent rather than the layout root that bind must receive; the parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_search_blood_pressure, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBloodPressureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so breaking out leaves it naming the first missing view in
    // lookup order; later views are not checked.
    missingId: {
      id = R.id.blu_list_layout;
      LinearLayout bluListLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluListLayout == null) {
        break missingId;
      }

      id = R.id.edit_blood_pressure;
      TextView editBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (editBloodPressure == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.search_bluetooth_ib;
      ImageButton searchBluetoothIb = ViewBindings.findChildViewById(rootView, id);
      if (searchBluetoothIb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivitySearchBloodPressureBinding((RelativeLayout) rootView, bluListLayout,
          editBloodPressure, noteTv, searchBluetoothIb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
