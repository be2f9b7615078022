/*
 * Holds the inflated layout_pay_dialog layout: a LinearLayoutCompat root with two
 * LinearLayoutCompat rows, two image views, a button ok, and three text views tvCompany, tvMoney
 * and tvMoneyLogo. Both inflate overloads pass the new root to bind, which resolves the eight
 * children in a fixed order and throws naming the first absent one, so a returned instance has
 * every field set.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class LayoutPayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgAlipay;

  @NonNull
  public final AppCompatImageView imgWechatPay;

  @NonNull
  public final LinearLayoutCompat llAlipay;

  @NonNull
  public final LinearLayoutCompat llWechatPay;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final AppCompatTextView tvCompany;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvMoneyLogo;

  private LayoutPayDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgAlipay, @NonNull AppCompatImageView imgWechatPay,
      @NonNull LinearLayoutCompat llAlipay, @NonNull LinearLayoutCompat llWechatPay,
      @NonNull AppCompatButton ok, @NonNull AppCompatTextView tvCompany,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvMoneyLogo) {
    this.rootView = rootView;
    this.imgAlipay = imgAlipay;
    this.imgWechatPay = imgWechatPay;
    this.llAlipay = llAlipay;
    this.llWechatPay = llWechatPay;
    this.ok = ok;
    this.tvCompany = tvCompany;
    this.tvMoney = tvMoney;
    this.tvMoneyLogo = tvMoneyLogo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent returns the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does so when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order: the two image views, the two rows, ok, then the three text
      // views; the first absent id ends the block.
      id = R.id.img_alipay;
      AppCompatImageView imgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.img_wechat_pay;
      AppCompatImageView imgWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (imgWechatPay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      LinearLayoutCompat llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_wechat_pay;
      LinearLayoutCompat llWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (llWechatPay == null) {
        break missingId;
      }

      id = R.id.ok;
      // Typed as AppCompatButton, so an ok entry of another view class fails the assignment with
      // ClassCastException rather than being reported missing.
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_company;
      AppCompatTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_money;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_logo;
      AppCompatTextView tvMoneyLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyLogo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new LayoutPayDialogBinding((LinearLayoutCompat) rootView, imgAlipay, imgWechatPay,
          llAlipay, llWechatPay, ok, tvCompany, tvMoney, tvMoneyLogo);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_money_logo is absent, seven lookups succeed and the message carries
    // its resource name; the seven views found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
