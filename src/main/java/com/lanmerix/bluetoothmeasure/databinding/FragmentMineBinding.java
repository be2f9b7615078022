/*
 * Wraps the fragment_mine layout so its header views and three NoScrollListView children can be
 * reached as typed fields. A LayoutInflater goes through inflate, which calls bind on the new
 * root, or a caller passes an existing root to bind. bind checks eight child ids in order and
 * throws NullPointerException naming the first missing one, so a returned binding has every field
 * set. The root is cast to RelativeLayout, and getRoot hands back that same view.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.NoScrollListView;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final AppCompatImageView rightEnter;

  @NonNull
  public final NoScrollListView settingList1;

  @NonNull
  public final NoScrollListView settingList2;

  @NonNull
  public final NoScrollListView settingList3;

  @NonNull
  public final ImageView userLoginIcon;

  @NonNull
  public final TextView userLoginTv;

  @NonNull
  public final TextView userPhoneTv;

  private FragmentMineBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout infoContainer, @NonNull AppCompatImageView rightEnter,
      @NonNull NoScrollListView settingList1, @NonNull NoScrollListView settingList2,
      @NonNull NoScrollListView settingList3, @NonNull ImageView userLoginIcon,
      @NonNull TextView userLoginTv, @NonNull TextView userPhoneTv) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.rightEnter = rightEnter;
    this.settingList1 = settingList1;
    this.settingList2 = settingList2;
    this.settingList3 = settingList3;
    this.userLoginIcon = userLoginIcon;
    this.userLoginTv = userLoginTv;
    this.userPhoneTv = userPhoneTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached, and the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value equal to the layout root. Passing true
    // would return parent and make bind look in the wrong view.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup fails and breaks out, id names the view
    // that was not found.
    missingId: {
      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.right_enter;
      AppCompatImageView rightEnter = ViewBindings.findChildViewById(rootView, id);
      if (rightEnter == null) {
        break missingId;
      }

      // The three setting lists are looked up one after another, so a layout missing
      // setting_list_2 fails here before setting_list_3 is checked.
      id = R.id.setting_list_1;
      NoScrollListView settingList1 = ViewBindings.findChildViewById(rootView, id);
      if (settingList1 == null) {
        break missingId;
      }

      id = R.id.setting_list_2;
      NoScrollListView settingList2 = ViewBindings.findChildViewById(rootView, id);
      if (settingList2 == null) {
        break missingId;
      }

      id = R.id.setting_list_3;
      NoScrollListView settingList3 = ViewBindings.findChildViewById(rootView, id);
      if (settingList3 == null) {
        break missingId;
      }

      id = R.id.user_login_icon;
      ImageView userLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (userLoginIcon == null) {
        break missingId;
      }

      id = R.id.user_login_tv;
      TextView userLoginTv = ViewBindings.findChildViewById(rootView, id);
      if (userLoginTv == null) {
        break missingId;
      }

      id = R.id.user_phone_tv;
      TextView userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when all
      // eight children were found.
      return new FragmentMineBinding((RelativeLayout) rootView, infoContainer, rightEnter,
          settingList1, settingList2, settingList3, userLoginIcon, userLoginTv, userPhoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing id only, and the lookups after it
    // are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
