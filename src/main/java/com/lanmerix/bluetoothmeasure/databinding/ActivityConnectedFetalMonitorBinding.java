/*
 * Binds the activity_connected_fetal_monitor layout to eighteen typed fields under a LinearLayout
 * root: five buttons, eleven text views, an ImageView and a MonitorView from the app's
 * fetalMonitorSDK view package. inflate builds the tree detached, optionally adds it to a parent
 * and hands it to bind. bind looks up each child by id and only then calls the private
 * constructor, so a returned binding never holds a null field. A missing child ends the call with
 * an exception naming its id, so no partly filled binding is ever returned.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.view.MonitorView;

public final class ActivityConnectedFetalMonitorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, so that view must be a LinearLayout or the
   * final cast in bind fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afm;

  @NonNull
  public final Button back;

  @NonNull
  public final TextView fhr;

  /**
   * The only field typed with an app class; if the layout's fhrview element is some other View
   * type, its lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final MonitorView fhrview;

  @NonNull
  public final TextView fm;

  @NonNull
  public final Button hmBeat;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final Button playDemo;

  @NonNull
  public final Button recordBt;

  @NonNull
  public final TextView serviceInfo;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toco;

  @NonNull
  public final Button tocoBt;

  @NonNull
  public final TextView tvAfm;

  @NonNull
  public final TextView tvFhr;

  @NonNull
  public final TextView tvFm;

  @NonNull
  public final TextView tvToco;

  @NonNull
  public final TextView upInfo;

  /**
   * Private, so the eighteen views always arrive from bind, in the same order as the fields.
   */
  private ActivityConnectedFetalMonitorBinding(@NonNull LinearLayout rootView, @NonNull TextView afm,
      @NonNull Button back, @NonNull TextView fhr, @NonNull MonitorView fhrview,
      @NonNull TextView fm, @NonNull Button hmBeat, @NonNull ImageView iv,
      @NonNull Button playDemo, @NonNull Button recordBt, @NonNull TextView serviceInfo,
      @NonNull TextView time, @NonNull TextView toco, @NonNull Button tocoBt,
      @NonNull TextView tvAfm, @NonNull TextView tvFhr, @NonNull TextView tvFm,
      @NonNull TextView tvToco, @NonNull TextView upInfo) {
    this.rootView = rootView;
    this.afm = afm;
    this.back = back;
    this.fhr = fhr;
    this.fhrview = fhrview;
    this.fm = fm;
    this.hmBeat = hmBeat;
    this.iv = iv;
    this.playDemo = playDemo;
    this.recordBt = recordBt;
    this.serviceInfo = serviceInfo;
    this.time = time;
    this.toco = toco;
    this.tocoBt = tocoBt;
    this.tvAfm = tvAfm;
    this.tvFhr = tvFhr;
    this.tvFm = tvFm;
    this.tvToco = tvToco;
    this.upInfo = upInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectedFetalMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the resulting root carries no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectedFetalMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the inflater never attaches the root itself.
    // Attaching happens only through the addView below, which is why a true attachToParent with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_connected_fetal_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectedFetalMonitorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Eighteen lookups run in field order, and id is overwritten before each one, so on a break it
    // names exactly the view that was absent. For example, a tree lacking only up_info passes
    // seventeen checks and reports up_info.
    missingId: {
      id = R.id.afm;
      TextView afm = ViewBindings.findChildViewById(rootView, id);
      if (afm == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fhr;
      TextView fhr = ViewBindings.findChildViewById(rootView, id);
      if (fhr == null) {
        break missingId;
      }

      id = R.id.fhrview;
      MonitorView fhrview = ViewBindings.findChildViewById(rootView, id);
      if (fhrview == null) {
        break missingId;
      }

      id = R.id.fm;
      TextView fm = ViewBindings.findChildViewById(rootView, id);
      if (fm == null) {
        break missingId;
      }

      id = R.id.hm_beat;
      Button hmBeat = ViewBindings.findChildViewById(rootView, id);
      if (hmBeat == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // Ids here mix styles, with playDemo, recordBt and tocoBt in camelCase beside snake_case
      // ones such as hm_beat; each R.id name must match the layout id exactly as written.
      id = R.id.playDemo;
      Button playDemo = ViewBindings.findChildViewById(rootView, id);
      if (playDemo == null) {
        break missingId;
      }

      id = R.id.recordBt;
      Button recordBt = ViewBindings.findChildViewById(rootView, id);
      if (recordBt == null) {
        break missingId;
      }

      id = R.id.service_info;
      TextView serviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (serviceInfo == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.toco;
      TextView toco = ViewBindings.findChildViewById(rootView, id);
      if (toco == null) {
        break missingId;
      }

      id = R.id.tocoBt;
      Button tocoBt = ViewBindings.findChildViewById(rootView, id);
      if (tocoBt == null) {
        break missingId;
      }

      id = R.id.tv_afm;
      TextView tvAfm = ViewBindings.findChildViewById(rootView, id);
      if (tvAfm == null) {
        break missingId;
      }

      id = R.id.tv_fhr;
      TextView tvFhr = ViewBindings.findChildViewById(rootView, id);
      if (tvFhr == null) {
        break missingId;
      }

      id = R.id.tv_fm;
      TextView tvFm = ViewBindings.findChildViewById(rootView, id);
      if (tvFm == null) {
        break missingId;
      }

      id = R.id.tv_toco;
      TextView tvToco = ViewBindings.findChildViewById(rootView, id);
      if (tvToco == null) {
        break missingId;
      }

      id = R.id.up_info;
      TextView upInfo = ViewBindings.findChildViewById(rootView, id);
      if (upInfo == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found, so a tree that has all its
      // children but a non-LinearLayout root throws ClassCastException rather than the
      // missing-view error.
      return new ActivityConnectedFetalMonitorBinding((LinearLayout) rootView, afm, back, fhr,
          fhrview, fm, hmBeat, iv, playDemo, recordBt, serviceInfo, time, toco, tocoBt, tvAfm,
          tvFhr, tvFm, tvToco, upInfo);
    }
    // Turns the failing id into its resource name so the message identifies the layout entry, then
    // throws an unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
