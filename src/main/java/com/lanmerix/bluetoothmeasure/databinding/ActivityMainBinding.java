/*
 * Inflates the activity_main layout and binds ten children into typed final fields around a
 * RelativeLayout root: four FragmentContainerViews, a FrameLayout, four RadioButtons and a nested
 * RelativeLayout. inflate passes its result to bind, which resolves the ten children by resource
 * ID in a fixed order. bind throws a NullPointerException naming the first child it cannot find,
 * and only after all are found does it cast the root and build the binding.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to RelativeLayout; tabBar is also a RelativeLayout, but
   * it is a separate child found by lookup, not this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView healthyNewsFragment;

  @NonNull
  public final FragmentContainerView mainFragment;

  @NonNull
  public final FrameLayout mainFragmentLayout;

  @NonNull
  public final FragmentContainerView measureListFragment;

  @NonNull
  public final FragmentContainerView mineFragment;

  @NonNull
  public final RadioButton navigateBtnTab1;

  @NonNull
  public final RadioButton navigateBtnTab2;

  @NonNull
  public final RadioButton navigateBtnTab3;

  @NonNull
  public final RadioButton navigateBtnTab5;

  @NonNull
  public final RelativeLayout tabBar;

  /**
   * Stores the root and the ten child references as given; because the constructor is private, it
   * is called only from bind after every reference has passed its null check.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView healthyNewsFragment,
      @NonNull FragmentContainerView mainFragment, @NonNull FrameLayout mainFragmentLayout,
      @NonNull FragmentContainerView measureListFragment,
      @NonNull FragmentContainerView mineFragment, @NonNull RadioButton navigateBtnTab1,
      @NonNull RadioButton navigateBtnTab2, @NonNull RadioButton navigateBtnTab3,
      @NonNull RadioButton navigateBtnTab5, @NonNull RelativeLayout tabBar) {
    this.rootView = rootView;
    this.healthyNewsFragment = healthyNewsFragment;
    this.mainFragment = mainFragment;
    this.mainFragmentLayout = mainFragmentLayout;
    this.measureListFragment = measureListFragment;
    this.mineFragment = mineFragment;
    this.navigateBtnTab1 = navigateBtnTab1;
    this.navigateBtnTab2 = navigateBtnTab2;
    this.navigateBtnTab3 = navigateBtnTab3;
    this.navigateBtnTab5 = navigateBtnTab5;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params derived from a parent and is not
   * attached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only for layout params, with attachToRoot false, so the
   * inflated view and not the parent becomes the root; addView then attaches it, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order the fields are declared, and each failed check leaves the
   * labelled block with id set to that view's ID. For example, if only tab_bar is absent, the nine
   * earlier lookups succeed, the tenth breaks out, and the exception names tab_bar.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.healthy_news_fragment;
      FragmentContainerView healthyNewsFragment = ViewBindings.findChildViewById(rootView, id);
      if (healthyNewsFragment == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FragmentContainerView mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      id = R.id.main_fragment_layout;
      FrameLayout mainFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentLayout == null) {
        break missingId;
      }

      id = R.id.measure_list_fragment;
      FragmentContainerView measureListFragment = ViewBindings.findChildViewById(rootView, id);
      if (measureListFragment == null) {
        break missingId;
      }

      id = R.id.mine_fragment;
      FragmentContainerView mineFragment = ViewBindings.findChildViewById(rootView, id);
      if (mineFragment == null) {
        break missingId;
      }

      id = R.id.navigate_btn_tab1;
      RadioButton navigateBtnTab1 = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtnTab1 == null) {
        break missingId;
      }

      id = R.id.navigate_btn_tab2;
      RadioButton navigateBtnTab2 = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtnTab2 == null) {
        break missingId;
      }

      id = R.id.navigate_btn_tab3;
      RadioButton navigateBtnTab3 = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtnTab3 == null) {
        break missingId;
      }

      id = R.id.navigate_btn_tab5;
      RadioButton navigateBtnTab5 = ViewBindings.findChildViewById(rootView, id);
      if (navigateBtnTab5 == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      RelativeLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // Reached only with all ten children non-null; the root cast can still fail with
      // ClassCastException if the bound view is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, healthyNewsFragment, mainFragment,
          mainFragmentLayout, measureListFragment, mineFragment, navigateBtnTab1, navigateBtnTab2,
          navigateBtnTab3, navigateBtnTab5, tabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
