/*
 * Binds the activity_search_blood_sugar_and_bene_check layout to six typed fields under a
 * RelativeLayout root, including a plain View for bottom_view and two separate note text views.
 * Both inflate overloads end in bind. bind returns an instance only after every ID has been found
 * and throws otherwise.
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

public final class ActivitySearchBloodSugarAndBeneCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bluListLayout;

  /**
   * Typed only as View, so callers must cast it to use any widget-specific methods.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView editBloodPressure;

  @NonNull
  public final TextView noteTv;

  @NonNull
  public final TextView noteTvBeneCheck;

  @NonNull
  public final ImageButton searchBluetoothIb;

  private ActivitySearchBloodSugarAndBeneCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bluListLayout, @NonNull View bottomView,
      @NonNull TextView editBloodPressure, @NonNull TextView noteTv,
      @NonNull TextView noteTvBeneCheck, @NonNull ImageButton searchBluetoothIb) {
    this.rootView = rootView;
    this.bluListLayout = bluListLayout;
    this.bottomView = bottomView;
    this.editBloodPressure = editBloodPressure;
    this.noteTv = noteTv;
    this.noteTvBeneCheck = noteTvBeneCheck;
    this.searchBluetoothIb = searchBluetoothIb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBloodSugarAndBeneCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the returned root has no parent and no layout parameters from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBloodSugarAndBeneCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the inflater returns the
    // layout root itself; the addView call below then attaches it, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_search_blood_sugar_and_bene_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBloodSugarAndBeneCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the alphabetical order of the ID names, and each one assigns id first; if
    // bottom_view is absent, the break leaves id equal to R.id.bottom_view and the four later
    // views are never searched.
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

      id = R.id.note_tv;
      TextView noteTv = ViewBindings.findChildViewById(rootView, id);
      if (noteTv == null) {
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

      // Reached only after all six lookups returned non-null views.
      return new ActivitySearchBloodSugarAndBeneCheckBinding((RelativeLayout) rootView,
          bluListLayout, bottomView, editBloodPressure, noteTv, noteTvBeneCheck,
          searchBluetoothIb);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, so the
    // exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
