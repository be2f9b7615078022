/*
 * Binds the activity_scan_qr_code layout, a LinearLayoutCompat root with one required
 * DecoratedBarcodeView from the journeyapps barcode scanner library. inflate creates the tree and
 * passes its root to bind, which returns the binding or throws NullPointerException if dbv_custom
 * is absent.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  private ActivityScanQrCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DecoratedBarcodeView dbvCustom) {
    this.rootView = rootView;
    this.dbvCustom = dbvCustom;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the call returns the layout root. It is added to parent afterwards
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // With only one view, the id is used directly, so no labelled block or tracking variable is
    // needed.
    DecoratedBarcodeView dbvCustom = ViewBindings.findChildViewById(rootView, R.id.dbv_custom);
    if (dbvCustom == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dbv_custom);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView itself to be a LinearLayoutCompat, or it throws
    // ClassCastException.
    return new ActivityScanQrCodeBinding((LinearLayoutCompat) rootView, dbvCustom);
  }
}
