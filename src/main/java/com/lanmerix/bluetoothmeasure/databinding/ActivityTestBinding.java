/*
 * Binds the layout activity_test, a LinearLayout root with buttons, text fields, a TextView and a
 * Switch, to twelve typed fields. Instances come only from the static methods: inflate turns the
 * layout into views and passes the root to bind. bind checks the twelve ids in a fixed order and
 * stops at the first missing one, so a binding never holds a null view. After construction the
 * references never change, and getRoot hands back the root for display.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout, the concrete type that bind
   * casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connect;

  @NonNull
  public final EditText content;

  @NonNull
  public final Button control;

  @NonNull
  public final EditText controlContent;

  @NonNull
  public final EditText deviceBlueToothN;

  @NonNull
  public final Button disconnect;

  @NonNull
  public final TextView myBlueToothName;

  @NonNull
  public final Switch myBlueToothStatus;

  @NonNull
  public final Button receive;

  @NonNull
  public final EditText receiveContent;

  @NonNull
  public final Button searchDivice;

  @NonNull
  public final Button send;

  /**
   * Only bind calls this, after all twelve lookups succeed. The argument order must match the
   * order of the fields it assigns.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button connect,
      @NonNull EditText content, @NonNull Button control, @NonNull EditText controlContent,
      @NonNull EditText deviceBlueToothN, @NonNull Button disconnect,
      @NonNull TextView myBlueToothName, @NonNull Switch myBlueToothStatus,
      @NonNull Button receive, @NonNull EditText receiveContent, @NonNull Button searchDivice,
      @NonNull Button send) {
    this.rootView = rootView;
    this.connect = connect;
    this.content = content;
    this.control = control;
    this.controlContent = controlContent;
    this.deviceBlueToothN = deviceBlueToothN;
    this.disconnect = disconnect;
    this.myBlueToothName = myBlueToothName;
    this.myBlueToothStatus = myBlueToothStatus;
    this.receive = receive;
    this.receiveContent = receiveContent;
    this.searchDivice = searchDivice;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root gets no container layout params
    // until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when attachToParent is true. inflate then returns the layout
    // root rather than the parent, and addView attaches it by hand. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each findChildViewById call searches the children of rootView, so an id on the root itself
      // is not found. A view of a different class under this id fails with ClassCastException at
      // the assignment, not with a null.
      id = R.id.connect;
      Button connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.control;
      Button control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.controlContent;
      EditText controlContent = ViewBindings.findChildViewById(rootView, id);
      if (controlContent == null) {
        break missingId;
      }

      id = R.id.deviceBlueToothN;
      EditText deviceBlueToothN = ViewBindings.findChildViewById(rootView, id);
      if (deviceBlueToothN == null) {
        break missingId;
      }

      id = R.id.disconnect;
      Button disconnect = ViewBindings.findChildViewById(rootView, id);
      if (disconnect == null) {
        break missingId;
      }

      id = R.id.myBlueToothName;
      TextView myBlueToothName = ViewBindings.findChildViewById(rootView, id);
      if (myBlueToothName == null) {
        break missingId;
      }

      id = R.id.myBlueToothStatus;
      // myBlueToothStatus must be a Switch in the layout. The generic lookup casts to the declared
      // type here.
      Switch myBlueToothStatus = ViewBindings.findChildViewById(rootView, id);
      if (myBlueToothStatus == null) {
        break missingId;
      }

      id = R.id.receive;
      Button receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.receiveContent;
      EditText receiveContent = ViewBindings.findChildViewById(rootView, id);
      if (receiveContent == null) {
        break missingId;
      }

      id = R.id.searchDivice;
      Button searchDivice = ViewBindings.findChildViewById(rootView, id);
      if (searchDivice == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass. The cast assumes the inflated root is a
      // LinearLayout.
      return new ActivityTestBinding((LinearLayout) rootView, connect, content, control,
          controlContent, deviceBlueToothN, disconnect, myBlueToothName, myBlueToothStatus, receive,
          receiveContent, searchDivice, send);
    }
    // id still holds the first id whose lookup returned null. For example, if connect and content
    // are found but control is not, the message ends with id/control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
