/*
 * Binds the activity_search_fetal_monitor layout: nine required views under a RelativeLayout root,
 * among them a radio group with two radio buttons and a list view. Each inflate overload builds
 * the tree and hands it to bind. bind searches for the views one ID at a time, in the order of
 * their names, and throws on the first one that is absent. A returned instance therefore has every
 * field non-null, and because the fields are final they point at the same views for the life of
 * the binding.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivitySearchFetalMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bluListLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed as LinearLayout; if help_btn in the layout were not a LinearLayout, the assignment in
   * bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout helpBtn;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RadioButton rbBle;

  @NonNull
  public final RadioButton rbSpp;

  @NonNull
  public final ImageButton searchBluetoothIb;

  @NonNull
  public final ListView searchList;

  private ActivitySearchFetalMonitorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bluListLayout, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout helpBtn, @NonNull TextView noteTv, @NonNull RadioGroup radiogroup,
      @NonNull RadioButton rbBle, @NonNull RadioButton rbSpp,
      @NonNull ImageButton searchBluetoothIb, @NonNull ListView searchList) {
    this.rootView = rootView;
    this.bluListLayout = bluListLayout;
    this.bottomLayout = bottomLayout;
    this.helpBtn = helpBtn;
    this.noteTv = noteTv;
    this.radiogroup = radiogroup;
    this.rbBle = rbBle;
    this.rbSpp = rbSpp;
    this.searchBluetoothIb = searchBluetoothIb;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchFetalMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the result is detached and has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchFetalMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout root; passing the parent still
    // lets the inflater create matching layout parameters.
    View root = inflater.inflate(R.layout.activity_search_fetal_monitor, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchFetalMonitorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With nine checks in sequence, only the first missing ID is reported; if rb_ble and
    // search_list were both absent, the message would name rb_ble because the break happens there.
    missingId: {
      id = R.id.blu_list_layout;
      LinearLayout bluListLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluListLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.help_btn;
      LinearLayout helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.rb_ble;
      RadioButton rbBle = ViewBindings.findChildViewById(rootView, id);
      if (rbBle == null) {
        break missingId;
      }

      id = R.id.rb_spp;
      RadioButton rbSpp = ViewBindings.findChildViewById(rootView, id);
      if (rbSpp == null) {
        break missingId;
      }

      id = R.id.search_bluetooth_ib;
      ImageButton searchBluetoothIb = ViewBindings.findChildViewById(rootView, id);
      if (searchBluetoothIb == null) {
        break missingId;
      }

      id = R.id.search_list;
      ListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a RelativeLayout.
      return new ActivitySearchFetalMonitorBinding((RelativeLayout) rootView, bluListLayout,
          bottomLayout, helpBtn, noteTv, radiogroup, rbBle, rbSpp, searchBluetoothIb, searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
