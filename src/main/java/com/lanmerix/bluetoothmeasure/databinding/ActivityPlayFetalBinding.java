/*
 * Binds the views of the activity_play_fetal layout to typed, final fields, so callers can reach
 * them without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds ten required child views by id, casts the root to LinearLayout and builds the
 * object through the private constructor. bind can also be called directly on a view inflated
 * elsewhere. A missing child makes bind throw rather than return a half-filled binding, so every
 * public field is non-null once an instance exists.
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
import com.lanmerix.bluetoothmeasure.fetalMonitorSDK.view.PlaydemoView;

public final class ActivityPlayFetalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fhr;

  @NonNull
  public final TextView fm;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final Button play;

  @NonNull
  public final PlaydemoView playdemoView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView toco;

  @NonNull
  public final TextView tvFhr;

  @NonNull
  public final TextView tvFm;

  @NonNull
  public final TextView tvToco;

  /**
   * Private so that bind is the only way to create an instance, which keeps the guarantee that all
   * views were found.
   */
  private ActivityPlayFetalBinding(@NonNull LinearLayout rootView, @NonNull TextView fhr,
      @NonNull TextView fm, @NonNull ImageView iv, @NonNull Button play,
      @NonNull PlaydemoView playdemoView, @NonNull TextView time, @NonNull TextView toco,
      @NonNull TextView tvFhr, @NonNull TextView tvFm, @NonNull TextView tvToco) {
    this.rootView = rootView;
    this.fhr = fhr;
    this.fm = fm;
    this.iv = iv;
    this.play = play;
    this.playdemoView = playdemoView;
    this.time = time;
    this.toco = toco;
    this.tvFhr = tvFhr;
    this.tvFm = tvFm;
    this.tvToco = tvToco;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayFetalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayFetalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, while the
    // parent can still supply layout params. Attaching is done by hand below, so bind always
    // receives the root.
    View root = inflater.inflate(R.layout.activity_play_fetal, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayFetalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.fhr;
      // Lookups run in constructor-argument order. If fhr is found but fm is not, id still holds
      // R.id.fm when the block is left, so the error names fm.
      TextView fhr = ViewBindings.findChildViewById(rootView, id);
      if (fhr == null) {
        break missingId;
      }

      id = R.id.fm;
      TextView fm = ViewBindings.findChildViewById(rootView, id);
      if (fm == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playdemoView;
      PlaydemoView playdemoView = ViewBindings.findChildViewById(rootView, id);
      if (playdemoView == null) {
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

      // The cast throws ClassCastException if rootView itself is not a LinearLayout, for example
      // when bind is called on the root of another layout.
      return new ActivityPlayFetalBinding((LinearLayout) rootView, fhr, fm, iv, play, playdemoView,
          time, toco, tvFhr, tvFm, tvToco);
    }
    // getResourceName gives a name such as "com.lanmerix.bluetoothmeasure:id/fhr".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
