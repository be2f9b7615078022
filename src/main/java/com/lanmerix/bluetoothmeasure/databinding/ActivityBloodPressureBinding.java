/*
 * Binds the activity_blood_pressure layout to seventeen typed view fields under a RelativeLayout
 * root: a ViewPager, image views, text views, nested layouts and one plain View. inflate turns the
 * layout resource into a tree and passes its root to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves the ids one after another inside a labeled block and leaves
 * the block at the first missing view. Only a complete set of views reaches the private
 * constructor; otherwise a NullPointerException names the missing id.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityBloodPressureBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and not exposed as a field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final LinearLayoutCompat dotLayout;

  @NonNull
  public final AppCompatTextView helpTv;

  @NonNull
  public final AppCompatTextView helpTv1;

  @NonNull
  public final AppCompatImageView imgAnim;

  @NonNull
  public final AppCompatImageView imgBattery;

  /**
   * Declared only as View, so the lookup for null_view accepts a view of any class with that id;
   * callers must cast it before using subclass methods.
   */
  @NonNull
  public final View nullView;

  @NonNull
  public final AppCompatImageView point1;

  @NonNull
  public final AppCompatImageView point2;

  @NonNull
  public final AppCompatImageView point3;

  /**
   * A RelativeLayout nested inside the tree, separate from rootView even though both have the same
   * type.
   */
  @NonNull
  public final RelativeLayout relaBluetooth;

  @NonNull
  public final AppCompatImageView step2;

  @NonNull
  public final AppCompatImageView step3;

  @NonNull
  public final LinearLayoutCompat stepLayout;

  @NonNull
  public final AppCompatTextView tvBattery;

  @NonNull
  public final AppCompatTextView tvHeart;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Reached only from bind, after all seventeen lookups have returned non-null views.
   */
  private ActivityBloodPressureBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull LinearLayoutCompat dotLayout,
      @NonNull AppCompatTextView helpTv, @NonNull AppCompatTextView helpTv1,
      @NonNull AppCompatImageView imgAnim, @NonNull AppCompatImageView imgBattery,
      @NonNull View nullView, @NonNull AppCompatImageView point1, @NonNull AppCompatImageView point2,
      @NonNull AppCompatImageView point3, @NonNull RelativeLayout relaBluetooth,
      @NonNull AppCompatImageView step2, @NonNull AppCompatImageView step3,
      @NonNull LinearLayoutCompat stepLayout, @NonNull AppCompatTextView tvBattery,
      @NonNull AppCompatTextView tvHeart, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.dotLayout = dotLayout;
    this.helpTv = helpTv;
    this.helpTv1 = helpTv1;
    this.imgAnim = imgAnim;
    this.imgBattery = imgBattery;
    this.nullView = nullView;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.relaBluetooth = relaBluetooth;
    this.step2 = step2;
    this.step3 = step3;
    this.stepLayout = stepLayout;
    this.tvBattery = tvBattery;
    this.tvHeart = tvHeart;
    this.viewpager = viewpager;
  }

  /**
   * Narrows the return type of the ViewBinding method to the RelativeLayout that bind cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree: with a null parent, root layout parameters from the XML
   * are not resolved against a container.
   */
  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached, and when attachToParent is true it is added with addView.
   * In that case parent must not be null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityBloodPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodPressureBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing:
      // bottom_layout is checked first and viewpager last.
      id = R.id.bottom_layout;
      LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.dot_layout;
      LinearLayoutCompat dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.help_tv;
      AppCompatTextView helpTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.help_tv_1;
      AppCompatTextView helpTv1 = ViewBindings.findChildViewById(rootView, id);
      if (helpTv1 == null) {
        break missingId;
      }

      // This resource id is imgAnim, written in camel case unlike the other ids, and the field
      // name matches it unchanged.
      id = R.id.imgAnim;
      AppCompatImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
      if (imgAnim == null) {
        break missingId;
      }

      id = R.id.img_battery;
      AppCompatImageView imgBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgBattery == null) {
        break missingId;
      }

      id = R.id.null_view;
      View nullView = ViewBindings.findChildViewById(rootView, id);
      if (nullView == null) {
        break missingId;
      }

      id = R.id.point1;
      AppCompatImageView point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      AppCompatImageView point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      AppCompatImageView point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.rela_bluetooth;
      RelativeLayout relaBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (relaBluetooth == null) {
        break missingId;
      }

      id = R.id.step_2;
      AppCompatImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_3;
      AppCompatImageView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_layout;
      LinearLayoutCompat stepLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepLayout == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      AppCompatTextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_heart;
      AppCompatTextView tvHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvHeart == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // Last lookup; once it succeeds, every field has a non-null view and the labeled block
      // returns instead of falling through.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityBloodPressureBinding((RelativeLayout) rootView, bottomLayout, dotLayout,
          helpTv, helpTv1, imgAnim, imgBattery, nullView, point1, point2, point3, relaBluetooth,
          step2, step3, stepLayout, tvBattery, tvHeart, viewpager);
    }
    // id still holds the constant of the failed lookup. For example, if the first lookup misses,
    // the message ends in com.lanmerix.bluetoothmeasure:id/bottom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
