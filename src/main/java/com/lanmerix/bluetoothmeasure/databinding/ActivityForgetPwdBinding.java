/*
 * Inflates the activity_forget_pwd layout and gathers fifteen of its child views into typed final
 * fields around a RelativeLayout root. The constructor is private, so an instance can only come
 * from the two inflate overloads or from bind. Both inflate overloads end in bind, which looks up
 * each view by resource ID in a fixed order and stops at the first one that is absent. Once built,
 * the object only holds these references, so it stays tied to the one view tree it was bound to.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(), which the ViewBinding interface requires; it is
   * the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout editLinear;

  @NonNull
  public final TextView getSms;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText password2;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView tvregisterPhone;

  @NonNull
  public final TextView tvregisterPwd;

  @NonNull
  public final TextView tvregisterPwdAgain;

  @NonNull
  public final TextView tvregisterSms;

  @NonNull
  public final EditText verification;

  /**
   * Private, so every instance comes from bind after all fifteen references have passed their null
   * checks; each argument is stored as given.
   */
  private ActivityForgetPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout editLinear, @NonNull TextView getSms, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull LinearLayout linear4,
      @NonNull Button nextButton, @NonNull EditText password, @NonNull EditText password2,
      @NonNull EditText phone, @NonNull TextView tvregisterPhone, @NonNull TextView tvregisterPwd,
      @NonNull TextView tvregisterPwdAgain, @NonNull TextView tvregisterSms,
      @NonNull EditText verification) {
    this.rootView = rootView;
    this.editLinear = editLinear;
    this.getSms = getSms;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.nextButton = nextButton;
    this.password = password;
    this.password2 = password2;
    this.phone = phone;
    this.tvregisterPhone = tvregisterPhone;
    this.tvregisterPwd = tvregisterPwd;
    this.tvregisterPwdAgain = tvregisterPwdAgain;
    this.tvregisterSms = tvregisterSms;
    this.verification = verification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attachment, so the root gets no layout
   * params derived from a parent.
   */
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only to build matching layout params, with attachToRoot
   * false, so the inflated view and not the parent becomes the root; addView then attaches it,
   * which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its ID in id before searching under rootView, and a null result breaks out of
   * the labelled block with id still naming that view. Only the first absent view is reported: if
   * phone is missing, the lookups for tvregisterPhone and the later views never run, and the
   * message names phone's ID.
   */
  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.edit_linear;
      LinearLayout editLinear = ViewBindings.findChildViewById(rootView, id);
      if (editLinear == null) {
        break missingId;
      }

      id = R.id.get_sms;
      TextView getSms = ViewBindings.findChildViewById(rootView, id);
      if (getSms == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password2;
      EditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tvregister_phone;
      TextView tvregisterPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvregisterPhone == null) {
        break missingId;
      }

      id = R.id.tvregister_pwd;
      TextView tvregisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvregisterPwd == null) {
        break missingId;
      }

      id = R.id.tvregister_pwd_again;
      TextView tvregisterPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvregisterPwdAgain == null) {
        break missingId;
      }

      id = R.id.tvregister_sms;
      TextView tvregisterSms = ViewBindings.findChildViewById(rootView, id);
      if (tvregisterSms == null) {
        break missingId;
      }

      id = R.id.verification;
      EditText verification = ViewBindings.findChildViewById(rootView, id);
      if (verification == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout raises ClassCastException instead of the missing-view error.
      return new ActivityForgetPwdBinding((RelativeLayout) rootView, editLinear, getSms, linear1,
          linear2, linear3, linear4, nextButton, password, password2, phone, tvregisterPhone,
          tvregisterPwd, tvregisterPwdAgain, tvregisterSms, verification);
    }
    // Reached only through a break; getResourceName turns the saved numeric ID into its resource
    // name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
