/*
 * Provides typed references to the views of R.layout.activity_pdf_viewer: under a RelativeLayout
 * root, an AppCompatImageButton, a ProgressBar, a PDFView and a TextView. bind checks the four ids
 * in order and builds the binding only when all of them are found. inflate creates the tree from
 * the layout and then hands it to bind, so both ways of getting an instance pass the same checks.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final ProgressBar pbBar;

  @NonNull
  public final PDFView pdfViewPager;

  @NonNull
  public final TextView tittleBarTv;

  /**
   * Private; bind is the only caller, which keeps all four public fields non-null.
   */
  private ActivityPdfViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ProgressBar pbBar,
      @NonNull PDFView pdfViewPager, @NonNull TextView tittleBarTv) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pbBar = pbBar;
    this.pdfViewPager = pdfViewPager;
    this.tittleBarTv = tittleBarTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's RelativeLayout root, which is what
    // bind casts; parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.pdfViewPager;
      PDFView pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.tittle_bar_tv;
      TextView tittleBarTv = ViewBindings.findChildViewById(rootView, id);
      if (tittleBarTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top-level element is not a RelativeLayout.
      return new ActivityPdfViewerBinding((RelativeLayout) rootView, btnBack, pbBar, pdfViewPager,
          tittleBarTv);
    }
    // For example, if pb_bar and tittle_bar_tv are both absent, id names pb_bar, because lookups
    // stop at the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
