/*
 * Inflates the activity_login layout and binds eleven child views into typed final fields around a
 * RelativeLayout root: a CheckBox, two LinearLayouts, a Button, two EditTexts, an ImageView and
 * four TextViews. An instance can only come from inflate or bind. inflate builds the view tree and
 * passes it to bind, which resolves each child by resource ID and builds the binding only when
 * every child is present. The object holds nothing but these references.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreeCheckbox;

  @NonNull
  public final LinearLayout editLinear;

  @NonNull
  public final LinearLayout loginAgreementArea;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final EditText loginPwd;

  @NonNull
  public final TextView loginTvAgreement;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView mianzeBtn;

  @NonNull
  public final TextView registerBtn;

  @NonNull
  public final TextView yinsiBtn;

  /**
   * Private, so the only path to an instance is bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agreeCheckbox,
      @NonNull LinearLayout editLinear, @NonNull LinearLayout loginAgreementArea,
      @NonNull Button loginButton, @NonNull EditText loginPhone, @NonNull EditText loginPwd,
      @NonNull TextView loginTvAgreement, @NonNull ImageView logo, @NonNull TextView mianzeBtn,
      @NonNull TextView registerBtn, @NonNull TextView yinsiBtn) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.editLinear = editLinear;
    this.loginAgreementArea = loginAgreementArea;
    this.loginButton = loginButton;
    this.loginPhone = loginPhone;
    this.loginPwd = loginPwd;
    this.loginTvAgreement = loginTvAgreement;
    this.logo = logo;
    this.mianzeBtn = mianzeBtn;
    this.registerBtn = registerBtn;
    this.yinsiBtn = yinsiBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is built detached, without layout
   * params from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so getRoot()
   * returns the inflated view and not the parent; parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block gives every failure a single exit. Each lookup writes its ID to id first,
   * so when a check breaks out, id identifies the absent view. For example, if agree_checkbox is
   * present but edit_linear is missing, the break comes at the second check, the exception names
   * edit_linear, and the later views are never looked up.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.agree_checkbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.edit_linear;
      LinearLayout editLinear = ViewBindings.findChildViewById(rootView, id);
      if (editLinear == null) {
        break missingId;
      }

      id = R.id.login_agreement_area;
      LinearLayout loginAgreementArea = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreementArea == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_phone;
      EditText loginPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      EditText loginPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwd == null) {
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

      id = R.id.mianze_btn;
      TextView mianzeBtn = ViewBindings.findChildViewById(rootView, id);
      if (mianzeBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      TextView registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.yinsi_btn;
      TextView yinsiBtn = ViewBindings.findChildViewById(rootView, id);
      if (yinsiBtn == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, agreeCheckbox, editLinear,
          loginAgreementArea, loginButton, loginPhone, loginPwd, loginTvAgreement, logo, mianzeBtn,
          registerBtn, yinsiBtn);
    }
    // Runs only after a break; the saved ID is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
