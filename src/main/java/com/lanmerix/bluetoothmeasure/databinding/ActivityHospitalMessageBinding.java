/*
 * Inflates the activity_hospital_message layout, whose root is a LinearLayout, and binds two
 * TextViews and an ImageView to typed final fields. inflate hands its result to bind, which checks
 * hospitalDescribe, hospitalImg and hospitalName in that order. bind stops at the first missing
 * view with a NullPointerException that carries the view's resource name.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityHospitalMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hospitalDescribe;

  @NonNull
  public final ImageView hospitalImg;

  @NonNull
  public final TextView hospitalName;

  private ActivityHospitalMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hospitalDescribe, @NonNull ImageView hospitalImg,
      @NonNull TextView hospitalName) {
    this.rootView = rootView;
    this.hospitalDescribe = hospitalDescribe;
    this.hospitalImg = hospitalImg;
    this.hospitalName = hospitalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospitalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params derived from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hospital_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search beneath rootView, so rootView itself must be the LinearLayout root;
   * otherwise the cast in the return statement throws ClassCastException after all three children
   * have been found.
   */
  @NonNull
  public static ActivityHospitalMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hospital_describe;
      TextView hospitalDescribe = ViewBindings.findChildViewById(rootView, id);
      if (hospitalDescribe == null) {
        break missingId;
      }

      id = R.id.hospital_img;
      ImageView hospitalImg = ViewBindings.findChildViewById(rootView, id);
      if (hospitalImg == null) {
        break missingId;
      }

      id = R.id.hospital_name;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      return new ActivityHospitalMessageBinding((LinearLayout) rootView, hospitalDescribe,
          hospitalImg, hospitalName);
    }
    // Turns the saved numeric id into its resource name for the message; for example, if only the
    // hospital_name lookup failed, that entry is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
