/*
 * Binds the activity_search_yellow_dan layout: five required views under a RelativeLayout root,
 * made up of a list container, a plain View, two text views and an image button. Callers get an
 * instance either from an inflate overload, which delegates to bind, or by calling bind on a tree
 * they inflated themselves. In both cases bind checks each ID before the constructor runs.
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

public final class ActivitySearchYellowDanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bluListLayout;

  /**
   * Kept as a plain View, so bottom_view can be any view type in the layout.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView editBloodPressure;

  @NonNull
  public final TextView noteTvBeneCheck;

  @NonNull
  public final ImageButton searchBluetoothIb;

  private ActivitySearchYellowDanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bluListLayout, @NonNull View bottomView,
      @NonNull TextView editBloodPressure, @NonNull TextView noteTvBeneCheck,
      @NonNull ImageButton searchBluetoothIb) {
    this.rootView = rootView;
    this.bluListLayout = bluListLayout;
    this.bottomView = bottomView;
    this.editBloodPressure = editBloodPressure;
    this.noteTvBeneCheck = noteTvBeneCheck;
    this.searchBluetoothIb = searchBluetoothIb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchYellowDanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchYellowDanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the layout root as the value passed to bind; when
    // attachment is requested it happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_yellow_dan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchYellowDanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every search so the code after the block knows which lookup failed; the
    // block is left on the first null result and the remaining lookups are skipped.
    missingId: {
      id = R.id.blu_list_layout;
      LinearLayout bluListLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluListLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.edit_blood_pressure;
      TextView editBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (editBloodPressure == null) {
        break missingId;
      }

      id = R.id.note_tv_bene_check;
      TextView noteTvBeneCheck = ViewBindings.findChildViewById(rootView, id);
      if (noteTvBeneCheck == null) {
        break missingId;
      }

      id = R.id.search_bluetooth_ib;
      ImageButton searchBluetoothIb = ViewBindings.findChildViewById(rootView, id);
      if (searchBluetoothIb == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout.
      return new ActivitySearchYellowDanBinding((RelativeLayout) rootView, bluListLayout,
          bottomView, editBloodPressure, noteTvBeneCheck, searchBluetoothIb);
    }
    // Builds the exception message from the resource name, which is easier to read than the int
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
