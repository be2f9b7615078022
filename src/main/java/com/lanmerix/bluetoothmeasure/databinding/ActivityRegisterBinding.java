/*
 * Binds the activity_register layout, rooted in a RelativeLayout, to nineteen required child
 * views. These are layout containers, text labels, four EditText inputs, a Button, a CheckBox and
 * an ImageView. inflate creates the tree and hands its root to bind, which checks each id in turn.
 * It builds the instance through the private constructor only when all views are present. A single
 * missing view aborts the whole bind with a NullPointerException naming its resource id, so a
 * binding is either complete or not created at all.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout editLinear;

  @NonNull
  public final TextView getSms;

  /**
   * linear1 to linear4 are held only as containers; bind checks that they exist, but nothing here
   * reads their children.
   */
  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear2;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final LinearLayout linear4;

  @NonNull
  public final LinearLayout loginAgreementArea;

  @NonNull
  public final TextView loginTvAgreement;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordCheck;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final CheckBox registerCheckbox;

  @NonNull
  public final TextView tvregisterPhone;

  @NonNull
  public final TextView tvregisterPwd;

  @NonNull
  public final TextView tvregisterPwdAgain;

  @NonNull
  public final TextView tvregisterSms;

  /**
   * Private, so instances come only from bind, after every one of the nineteen lookups has
   * succeeded.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout editLinear, @NonNull TextView getSms, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear2, @NonNull LinearLayout linear3, @NonNull LinearLayout linear4,
      @NonNull LinearLayout loginAgreementArea, @NonNull TextView loginTvAgreement,
      @NonNull ImageView logo, @NonNull EditText name, @NonNull EditText password,
      @NonNull EditText passwordCheck, @NonNull EditText phone, @NonNull Button registerButton,
      @NonNull CheckBox registerCheckbox, @NonNull TextView tvregisterPhone,
      @NonNull TextView tvregisterPwd, @NonNull TextView tvregisterPwdAgain,
      @NonNull TextView tvregisterSms) {
    this.rootView = rootView;
    this.editLinear = editLinear;
    this.getSms = getSms;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linear3 = linear3;
    this.linear4 = linear4;
    this.loginAgreementArea = loginAgreementArea;
    this.loginTvAgreement = loginTvAgreement;
    this.logo = logo;
    this.name = name;
    this.password = password;
    this.passwordCheck = passwordCheck;
    this.phone = phone;
    this.registerButton = registerButton;
    this.registerCheckbox = registerCheckbox;
    this.tvregisterPhone = tvregisterPhone;
    this.tvregisterPwd = tvregisterPwd;
    this.tvregisterPwdAgain = tvregisterPwdAgain;
    this.tvregisterSms = tvregisterSms;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination that needs no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root itself; a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      id = R.id.edit_linear;
      // The lookups run in constructor-argument order, from edit_linear to tvregister_sms, and
      // only the first missing view is reported. If both logo and phone are absent, the break at
      // logo leaves id on R.id.logo and phone is never checked.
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

      id = R.id.login_agreement_area;
      LinearLayout loginAgreementArea = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreementArea == null) {
        break missingId;
      }

      id = R.id.login_tv_agreement;
      TextView loginTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginTvAgreement == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_check;
      EditText passwordCheck = ViewBindings.findChildViewById(rootView, id);
      if (passwordCheck == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.register_button;
      // Assigning the generic result to Button casts it, so a view of another type under
      // register_button throws ClassCastException instead of taking the missing-view path.
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.register_checkbox;
      CheckBox registerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckbox == null) {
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

      // Requires rootView itself to be a RelativeLayout; another root type throws
      // ClassCastException here even after all nineteen lookups succeed.
      return new ActivityRegisterBinding((RelativeLayout) rootView, editLinear, getSms, linear1,
          linear2, linear3, linear4, loginAgreementArea, loginTvAgreement, logo, name, password,
          passwordCheck, phone, registerButton, registerCheckbox, tvregisterPhone, tvregisterPwd,
          tvregisterPwdAgain, tvregisterSms);
    }
    // Finding the name needs the view's resources. The result reads like
    // "com.lanmerix.bluetoothmeasure:id/tvregister_sms".
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name, so the log shows exactly
    // which id in the layout was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
