/*
 * Binds the title_bar layout: a RelativeLayout root holding a back button, a right-hand text
 * button, three image actions (chartData, clearAll, save), a nested RelativeLayout named child, a
 * spiltLine view and the title text. inflate inflates the layout, adds it to parent only when
 * asked, and hands the root to bind. bind finds each child by ID in a fixed order and builds the
 * binding only when all eight lookups succeed. The first failing lookup aborts with a
 * NullPointerException that names its resource. titleBarMain is the root itself, so it and getRoot
 * refer to one view.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class TitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final AppCompatImageView chartData;

  @NonNull
  public final RelativeLayout child;

  @NonNull
  public final AppCompatImageView clearAll;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final View spiltLine;

  @NonNull
  public final RelativeLayout titleBarMain;

  @NonNull
  public final AppCompatTextView tittleBarTv;

  private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton btnBack,
      @NonNull AppCompatTextView btnRight, @NonNull AppCompatImageView chartData,
      @NonNull RelativeLayout child, @NonNull AppCompatImageView clearAll,
      @NonNull AppCompatImageView save, @NonNull View spiltLine,
      @NonNull RelativeLayout titleBarMain, @NonNull AppCompatTextView tittleBarTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRight = btnRight;
    this.chartData = chartData;
    this.child = child;
    this.clearAll = clearAll;
    this.save = save;
    this.spiltLine = spiltLine;
    this.titleBarMain = titleBarMain;
    this.tittleBarTv = tittleBarTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root parent-specific
    // LayoutParams without attaching it. The explicit addView below does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.chart_data;
      AppCompatImageView chartData = ViewBindings.findChildViewById(rootView, id);
      if (chartData == null) {
        break missingId;
      }

      id = R.id.child;
      // Lookups reach views at any depth below the root, so views nested inside this container can
      // still be found by the later lookups.
      RelativeLayout child = ViewBindings.findChildViewById(rootView, id);
      if (child == null) {
        break missingId;
      }

      id = R.id.clear_all;
      AppCompatImageView clearAll = ViewBindings.findChildViewById(rootView, id);
      if (clearAll == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.spilt_line;
      View spiltLine = ViewBindings.findChildViewById(rootView, id);
      if (spiltLine == null) {
        break missingId;
      }

      // The root is reused here because the child lookup does not match the root itself. This step
      // leaves id unchanged, so a root that is not a RelativeLayout produces a ClassCastException,
      // not the missing-ID message.
      RelativeLayout titleBarMain = (RelativeLayout) rootView;

      id = R.id.tittle_bar_tv;
      AppCompatTextView tittleBarTv = ViewBindings.findChildViewById(rootView, id);
      if (tittleBarTv == null) {
        break missingId;
      }

      return new TitleBarBinding((RelativeLayout) rootView, btnBack, btnRight, chartData, child,
          clearAll, save, spiltLine, titleBarMain, tittleBarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
