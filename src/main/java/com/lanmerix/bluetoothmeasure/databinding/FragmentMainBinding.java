/*
 * Collects typed references to the views of the fragment_main layout, whose root is a
 * SmartRefreshLayout, so callers reach each child through a field instead of repeated findViewById
 * calls. Either inflate overload builds the view tree from R.layout.fragment_main and hands its
 * root to bind. bind looks up every required child by id in a fixed order and passes them all to
 * the private constructor. The constructor is private and only bind calls it, so each public field
 * is set once and is non-null for the object's lifetime. If a required child is absent, bind
 * throws instead of returning a partial binding, and the message names the first missing id.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.NoScrollListView;
import com.lanmerix.bluetoothmeasure.customView.bannerviewpager.BannerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot. An instance holds strong references to every bound view, so keeping it after the view
 * tree is discarded keeps that whole tree reachable.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same object as the public refreshLayout
   * field, because bind passes the root, cast to SmartRefreshLayout, for both parameters.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Declared as the app's BannerViewPager, so the banner_view entry in the layout must be that
   * class or a subclass; otherwise bind fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final AppCompatImageView bmiIcon;

  @NonNull
  public final TextView bmiLowHigh;

  @NonNull
  public final TextView fatDate;

  @NonNull
  public final AppCompatImageView fatIcon;

  @NonNull
  public final RelativeLayout fatImg;

  /**
   * Held as a plain View, so only View methods are available without a cast. The same holds for
   * fatImgR and for niaosuanImgL, niaosuanImgR, sugarImgL, sugarImgR, weightImgL and weightImgR.
   */
  @NonNull
  public final View fatImgL;

  @NonNull
  public final View fatImgR;

  @NonNull
  public final TextView fatLowHigh;

  @NonNull
  public final TextView fatNoRecordToday;

  @NonNull
  public final TextView fatResult;

  @NonNull
  public final TextView fatTv;

  @NonNull
  public final TextView icon1;

  @NonNull
  public final AppCompatImageView imgAd;

  @NonNull
  public final AppCompatImageView imgHealthyNews;

  @NonNull
  public final AppCompatImageView imgNoArticle;

  /**
   * Typed as the app's NoScrollListView rather than a plain ListView, so the list_view entry in
   * the layout must use that class for the cast in bind to succeed.
   */
  @NonNull
  public final NoScrollListView listView;

  @NonNull
  public final LinearLayoutCompat llFetalMeasure;

  @NonNull
  public final TextView moreFatTv;

  @NonNull
  public final TextView moreNiaosuanTv;

  @NonNull
  public final TextView morePressureData;

  @NonNull
  public final TextView moreSugarTv;

  @NonNull
  public final TextView moreWeightTv;

  @NonNull
  public final TextView niaosuanDate;

  @NonNull
  public final AppCompatImageView niaosuanIcon;

  @NonNull
  public final RelativeLayout niaosuanImg;

  @NonNull
  public final View niaosuanImgL;

  @NonNull
  public final View niaosuanImgR;

  @NonNull
  public final TextView niaosuanLowHigh;

  @NonNull
  public final TextView niaosuanNoRecordToday;

  @NonNull
  public final TextView niaosuanResult;

  @NonNull
  public final TextView niaosuanTv;

  @NonNull
  public final TextView pressureDate;

  @NonNull
  public final LinearLayoutCompat pressureDateLayout;

  @NonNull
  public final TextView pressureNoRecordToday;

  /**
   * Not found by an id lookup: bind stores the root itself here. This is therefore the same
   * SmartRefreshLayout that getRoot returns, and changes made through either reference affect one
   * view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView resultBmi;

  @NonNull
  public final TextView resultL;

  @NonNull
  public final TextView resultR;

  /**
   * Like every field, this is resolved once in bind and is final. If the tree later swaps in a new
   * view under scroll_view, this field still points at the old one.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView ssy;

  @NonNull
  public final RelativeLayout ssyLaout;

  @NonNull
  public final LinearLayoutCompat sugarAndFatLayout;

  @NonNull
  public final TextView sugarDate;

  @NonNull
  public final AppCompatImageView sugarIcon;

  @NonNull
  public final RelativeLayout sugarImg;

  @NonNull
  public final View sugarImgL;

  @NonNull
  public final View sugarImgR;

  /**
   * Typed AppCompatTextView, unlike fatLowHigh and niaosuanLowHigh, which are TextView. The layout
   * must keep sugar_low_high an AppCompatTextView or a subclass, whereas a TextView field accepts
   * any TextView subclass.
   */
  @NonNull
  public final AppCompatTextView sugarLowHigh;

  @NonNull
  public final TextView sugarNoRecordToday;

  /**
   * Same narrower AppCompatTextView type as sugarLowHigh, while fatResult, niaosuanResult and
   * weightResult are TextView. Changing the layout class under sugar_result needs the same care.
   */
  @NonNull
  public final AppCompatTextView sugarResult;

  @NonNull
  public final TextView sugarTv;

  @NonNull
  public final TextView szy;

  @NonNull
  public final AppCompatTextView tvBabyStatus;

  @NonNull
  public final AppCompatTextView tvFetalTitle;

  @NonNull
  public final AppCompatTextView tvKnowladgeTitle;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final AppCompatTextView tvMeasureTitle;

  @NonNull
  public final AppCompatTextView tvMoreMeasure;

  @NonNull
  public final AppCompatTextView tvMoreNews;

  @NonNull
  public final AppCompatTextView tvMotherStatus;

  @NonNull
  public final AppCompatTextView tvNewsTitle;

  @NonNull
  public final TextView tvR;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView unit3;

  /**
   * A bare View, so bind applies no narrower cast. The layout can declare any View subclass under
   * view_1, and likewise view_2, without breaking bind.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final LinearLayoutCompat weightAndTemLayout;

  @NonNull
  public final TextView weightDate;

  @NonNull
  public final RelativeLayout weightImg;

  @NonNull
  public final View weightImgL;

  @NonNull
  public final View weightImgR;

  @NonNull
  public final TextView weightNoRecordToday;

  @NonNull
  public final TextView weightResult;

  @NonNull
  public final TextView weightTv;

  @NonNull
  public final TextView xiegang;

  @NonNull
  public final TextView xl;

  @NonNull
  public final AppCompatImageView xueyaIcon;

  @NonNull
  public final RelativeLayout xueyaLayout;

  @NonNull
  public final TextView xueyaTitle;

  /**
   * Private and called only from bind, which passes the views in exactly this parameter order.
   * Many neighbouring parameters share the type TextView or View, so a swapped argument would
   * still compile yet attach a field to the wrong view.
   */
  private FragmentMainBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull AppCompatImageView bmiIcon,
      @NonNull TextView bmiLowHigh, @NonNull TextView fatDate, @NonNull AppCompatImageView fatIcon,
      @NonNull RelativeLayout fatImg, @NonNull View fatImgL, @NonNull View fatImgR,
      @NonNull TextView fatLowHigh, @NonNull TextView fatNoRecordToday, @NonNull TextView fatResult,
      @NonNull TextView fatTv, @NonNull TextView icon1, @NonNull AppCompatImageView imgAd,
      @NonNull AppCompatImageView imgHealthyNews, @NonNull AppCompatImageView imgNoArticle,
      @NonNull NoScrollListView listView, @NonNull LinearLayoutCompat llFetalMeasure,
      @NonNull TextView moreFatTv, @NonNull TextView moreNiaosuanTv,
      @NonNull TextView morePressureData, @NonNull TextView moreSugarTv,
      @NonNull TextView moreWeightTv, @NonNull TextView niaosuanDate,
      @NonNull AppCompatImageView niaosuanIcon, @NonNull RelativeLayout niaosuanImg,
      @NonNull View niaosuanImgL, @NonNull View niaosuanImgR, @NonNull TextView niaosuanLowHigh,
      @NonNull TextView niaosuanNoRecordToday, @NonNull TextView niaosuanResult,
      @NonNull TextView niaosuanTv, @NonNull TextView pressureDate,
      @NonNull LinearLayoutCompat pressureDateLayout, @NonNull TextView pressureNoRecordToday,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView resultBmi,
      @NonNull TextView resultL, @NonNull TextView resultR, @NonNull NestedScrollView scrollView,
      @NonNull TextView ssy, @NonNull RelativeLayout ssyLaout,
      @NonNull LinearLayoutCompat sugarAndFatLayout, @NonNull TextView sugarDate,
      @NonNull AppCompatImageView sugarIcon, @NonNull RelativeLayout sugarImg,
      @NonNull View sugarImgL, @NonNull View sugarImgR, @NonNull AppCompatTextView sugarLowHigh,
      @NonNull TextView sugarNoRecordToday, @NonNull AppCompatTextView sugarResult,
      @NonNull TextView sugarTv, @NonNull TextView szy, @NonNull AppCompatTextView tvBabyStatus,
      @NonNull AppCompatTextView tvFetalTitle, @NonNull AppCompatTextView tvKnowladgeTitle,
      @NonNull TextView tvL, @NonNull AppCompatTextView tvMeasureTitle,
      @NonNull AppCompatTextView tvMoreMeasure, @NonNull AppCompatTextView tvMoreNews,
      @NonNull AppCompatTextView tvMotherStatus, @NonNull AppCompatTextView tvNewsTitle,
      @NonNull TextView tvR, @NonNull TextView unit1, @NonNull TextView unit3, @NonNull View view1,
      @NonNull View view2, @NonNull LinearLayoutCompat weightAndTemLayout,
      @NonNull TextView weightDate, @NonNull RelativeLayout weightImg, @NonNull View weightImgL,
      @NonNull View weightImgR, @NonNull TextView weightNoRecordToday,
      @NonNull TextView weightResult, @NonNull TextView weightTv, @NonNull TextView xiegang,
      @NonNull TextView xl, @NonNull AppCompatImageView xueyaIcon,
      @NonNull RelativeLayout xueyaLayout, @NonNull TextView xueyaTitle) {
    // Each argument is stored as given with no null check. The non-null guarantee comes from bind,
    // which breaks out before reaching the constructor whenever a lookup returns null.
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bmiIcon = bmiIcon;
    this.bmiLowHigh = bmiLowHigh;
    this.fatDate = fatDate;
    this.fatIcon = fatIcon;
    this.fatImg = fatImg;
    this.fatImgL = fatImgL;
    this.fatImgR = fatImgR;
    this.fatLowHigh = fatLowHigh;
    this.fatNoRecordToday = fatNoRecordToday;
    this.fatResult = fatResult;
    this.fatTv = fatTv;
    this.icon1 = icon1;
    this.imgAd = imgAd;
    this.imgHealthyNews = imgHealthyNews;
    this.imgNoArticle = imgNoArticle;
    this.listView = listView;
    this.llFetalMeasure = llFetalMeasure;
    this.moreFatTv = moreFatTv;
    this.moreNiaosuanTv = moreNiaosuanTv;
    this.morePressureData = morePressureData;
    this.moreSugarTv = moreSugarTv;
    this.moreWeightTv = moreWeightTv;
    this.niaosuanDate = niaosuanDate;
    this.niaosuanIcon = niaosuanIcon;
    this.niaosuanImg = niaosuanImg;
    this.niaosuanImgL = niaosuanImgL;
    this.niaosuanImgR = niaosuanImgR;
    this.niaosuanLowHigh = niaosuanLowHigh;
    this.niaosuanNoRecordToday = niaosuanNoRecordToday;
    this.niaosuanResult = niaosuanResult;
    this.niaosuanTv = niaosuanTv;
    this.pressureDate = pressureDate;
    this.pressureDateLayout = pressureDateLayout;
    this.pressureNoRecordToday = pressureNoRecordToday;
    // Receives the same object as rootView, because bind passes the root for both parameters.
    this.refreshLayout = refreshLayout;
    this.resultBmi = resultBmi;
    this.resultL = resultL;
    this.resultR = resultR;
    this.scrollView = scrollView;
    this.ssy = ssy;
    this.ssyLaout = ssyLaout;
    this.sugarAndFatLayout = sugarAndFatLayout;
    this.sugarDate = sugarDate;
    this.sugarIcon = sugarIcon;
    this.sugarImg = sugarImg;
    this.sugarImgL = sugarImgL;
    this.sugarImgR = sugarImgR;
    this.sugarLowHigh = sugarLowHigh;
    this.sugarNoRecordToday = sugarNoRecordToday;
    this.sugarResult = sugarResult;
    this.sugarTv = sugarTv;
    this.szy = szy;
    this.tvBabyStatus = tvBabyStatus;
    this.tvFetalTitle = tvFetalTitle;
    this.tvKnowladgeTitle = tvKnowladgeTitle;
    this.tvL = tvL;
    this.tvMeasureTitle = tvMeasureTitle;
    this.tvMoreMeasure = tvMoreMeasure;
    this.tvMoreNews = tvMoreNews;
    this.tvMotherStatus = tvMotherStatus;
    this.tvNewsTitle = tvNewsTitle;
    this.tvR = tvR;
    this.unit1 = unit1;
    this.unit3 = unit3;
    this.view1 = view1;
    this.view2 = view2;
    this.weightAndTemLayout = weightAndTemLayout;
    this.weightDate = weightDate;
    this.weightImg = weightImg;
    this.weightImgL = weightImgL;
    this.weightImgR = weightImgR;
    this.weightNoRecordToday = weightNoRecordToday;
    this.weightResult = weightResult;
    this.weightTv = weightTv;
    this.xiegang = xiegang;
    this.xl = xl;
    this.xueyaIcon = xueyaIcon;
    this.xueyaLayout = xueyaLayout;
    this.xueyaTitle = xueyaTitle;
  }

  /**
   * Returns the SmartRefreshLayout root rather than a plain View, narrowing the ViewBinding return
   * type so callers can use that class's own methods without a cast.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root comes back detached. With no
   * parent, LayoutInflater cannot turn the root's layout_ attributes into layout params, so the
   * container the root is later added to supplies them.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is added
   * to it directly. With attachToParent false, parent may be null or non-null and is only used
   * during inflation.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching. With true it would return the parent
    // rather than the layout root, and bind needs the root. parent is still passed so the inflater
    // can build layout params suited to that parent's type.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Adding the root by hand gives the same end state as inflating with attachToRoot true,
      // while root stays the layout's own top view.
      parent.addView(root);
    }
    // Any exception from bind passes straight through, so neither inflate overload ever returns
    // null.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of a fragment_main tree, a SmartRefreshLayout. Because
   * the cast to SmartRefreshLayout comes after the first batch of lookups, a root of another type
   * usually fails first with the missing-id NullPointerException. Only if all those earlier ids
   * are found does it fail with a ClassCastException at the cast.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is then reported below.
    int id;
    // Only the first failure breaks out, so a layout missing several of these ids reports just the
    // earliest in lookup order. For example, if both fat_date and xueya_title are absent, the
    // message names fat_date, and the later lookups never run.
    missingId: {
      // id is assigned before each lookup, not after, so that it already names the view when the
      // null check that follows breaks out.
      id = R.id.banner_view;
      // The generic result of findChildViewById is cast to the local's declared type on
      // assignment. A view of the wrong class under this id therefore throws ClassCastException
      // here instead of counting as missing.
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name, the same order as the fields and constructor
      // parameters. That order decides which id is reported when more than one is missing.
      id = R.id.bmi_icon;
      AppCompatImageView bmiIcon = ViewBindings.findChildViewById(rootView, id);
      if (bmiIcon == null) {
        break missingId;
      }

      id = R.id.bmi_low_high;
      TextView bmiLowHigh = ViewBindings.findChildViewById(rootView, id);
      if (bmiLowHigh == null) {
        break missingId;
      }

      id = R.id.fat_date;
      TextView fatDate = ViewBindings.findChildViewById(rootView, id);
      if (fatDate == null) {
        break missingId;
      }

      id = R.id.fat_icon;
      AppCompatImageView fatIcon = ViewBindings.findChildViewById(rootView, id);
      if (fatIcon == null) {
        break missingId;
      }

      id = R.id.fat_img;
      RelativeLayout fatImg = ViewBindings.findChildViewById(rootView, id);
      if (fatImg == null) {
        break missingId;
      }

      id = R.id.fat_img_l;
      View fatImgL = ViewBindings.findChildViewById(rootView, id);
      if (fatImgL == null) {
        break missingId;
      }

      id = R.id.fat_img_r;
      View fatImgR = ViewBindings.findChildViewById(rootView, id);
      if (fatImgR == null) {
        break missingId;
      }

      id = R.id.fat_low_high;
      TextView fatLowHigh = ViewBindings.findChildViewById(rootView, id);
      if (fatLowHigh == null) {
        break missingId;
      }

      id = R.id.fat_no_record_today;
      TextView fatNoRecordToday = ViewBindings.findChildViewById(rootView, id);
      if (fatNoRecordToday == null) {
        break missingId;
      }

      id = R.id.fat_result;
      TextView fatResult = ViewBindings.findChildViewById(rootView, id);
      if (fatResult == null) {
        break missingId;
      }

      id = R.id.fat_tv;
      TextView fatTv = ViewBindings.findChildViewById(rootView, id);
      if (fatTv == null) {
        break missingId;
      }

      // Local and field names follow the id, with each underscore dropped and the next letter
      // capitalised. For example, icon_1 becomes icon1, and fat_no_record_today becomes
      // fatNoRecordToday.
      id = R.id.icon_1;
      TextView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.img_ad;
      AppCompatImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      id = R.id.img_healthy_news;
      AppCompatImageView imgHealthyNews = ViewBindings.findChildViewById(rootView, id);
      if (imgHealthyNews == null) {
        break missingId;
      }

      id = R.id.img_no_article;
      AppCompatImageView imgNoArticle = ViewBindings.findChildViewById(rootView, id);
      if (imgNoArticle == null) {
        break missingId;
      }

      // Looked up as NoScrollListView, so a plain ListView under list_view would throw
      // ClassCastException here rather than break out as missing.
      id = R.id.list_view;
      NoScrollListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_fetal_measure;
      LinearLayoutCompat llFetalMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llFetalMeasure == null) {
        break missingId;
      }

      id = R.id.more_fat_tv;
      TextView moreFatTv = ViewBindings.findChildViewById(rootView, id);
      if (moreFatTv == null) {
        break missingId;
      }

      id = R.id.more_niaosuan_tv;
      TextView moreNiaosuanTv = ViewBindings.findChildViewById(rootView, id);
      if (moreNiaosuanTv == null) {
        break missingId;
      }

      id = R.id.more_pressure_data;
      TextView morePressureData = ViewBindings.findChildViewById(rootView, id);
      if (morePressureData == null) {
        break missingId;
      }

      id = R.id.more_sugar_tv;
      TextView moreSugarTv = ViewBindings.findChildViewById(rootView, id);
      if (moreSugarTv == null) {
        break missingId;
      }

      id = R.id.more_weight_tv;
      TextView moreWeightTv = ViewBindings.findChildViewById(rootView, id);
      if (moreWeightTv == null) {
        break missingId;
      }

      id = R.id.niaosuan_date;
      TextView niaosuanDate = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanDate == null) {
        break missingId;
      }

      id = R.id.niaosuan_icon;
      AppCompatImageView niaosuanIcon = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanIcon == null) {
        break missingId;
      }

      id = R.id.niaosuan_img;
      RelativeLayout niaosuanImg = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanImg == null) {
        break missingId;
      }

      id = R.id.niaosuan_img_l;
      View niaosuanImgL = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanImgL == null) {
        break missingId;
      }

      id = R.id.niaosuan_img_r;
      View niaosuanImgR = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanImgR == null) {
        break missingId;
      }

      id = R.id.niaosuan_low_high;
      TextView niaosuanLowHigh = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanLowHigh == null) {
        break missingId;
      }

      id = R.id.niaosuan_no_record_today;
      TextView niaosuanNoRecordToday = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanNoRecordToday == null) {
        break missingId;
      }

      id = R.id.niaosuan_result;
      TextView niaosuanResult = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanResult == null) {
        break missingId;
      }

      id = R.id.niaosuan_tv;
      TextView niaosuanTv = ViewBindings.findChildViewById(rootView, id);
      if (niaosuanTv == null) {
        break missingId;
      }

      id = R.id.pressure_date;
      TextView pressureDate = ViewBindings.findChildViewById(rootView, id);
      if (pressureDate == null) {
        break missingId;
      }

      id = R.id.pressure_date_layout;
      LinearLayoutCompat pressureDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (pressureDateLayout == null) {
        break missingId;
      }

      id = R.id.pressure_no_record_today;
      TextView pressureNoRecordToday = ViewBindings.findChildViewById(rootView, id);
      if (pressureNoRecordToday == null) {
        break missingId;
      }

      // The root is the refresh layout itself, so it is taken by a direct cast instead of a child
      // lookup. It keeps its alphabetical place, between pressure_no_record_today and result_bmi.
      // A root that is not a SmartRefreshLayout fails here with ClassCastException, after the
      // lookups above have already succeeded.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.result_bmi;
      TextView resultBmi = ViewBindings.findChildViewById(rootView, id);
      if (resultBmi == null) {
        break missingId;
      }

      id = R.id.result_l;
      TextView resultL = ViewBindings.findChildViewById(rootView, id);
      if (resultL == null) {
        break missingId;
      }

      id = R.id.result_r;
      TextView resultR = ViewBindings.findChildViewById(rootView, id);
      if (resultR == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // When an id has no underscore, as with ssy, the id and the field name are identical.
      id = R.id.ssy;
      TextView ssy = ViewBindings.findChildViewById(rootView, id);
      if (ssy == null) {
        break missingId;
      }

      id = R.id.ssy_laout;
      RelativeLayout ssyLaout = ViewBindings.findChildViewById(rootView, id);
      if (ssyLaout == null) {
        break missingId;
      }

      id = R.id.sugar_and_fat_layout;
      LinearLayoutCompat sugarAndFatLayout = ViewBindings.findChildViewById(rootView, id);
      if (sugarAndFatLayout == null) {
        break missingId;
      }

      id = R.id.sugar_date;
      TextView sugarDate = ViewBindings.findChildViewById(rootView, id);
      if (sugarDate == null) {
        break missingId;
      }

      id = R.id.sugar_icon;
      AppCompatImageView sugarIcon = ViewBindings.findChildViewById(rootView, id);
      if (sugarIcon == null) {
        break missingId;
      }

      id = R.id.sugar_img;
      RelativeLayout sugarImg = ViewBindings.findChildViewById(rootView, id);
      if (sugarImg == null) {
        break missingId;
      }

      id = R.id.sugar_img_l;
      View sugarImgL = ViewBindings.findChildViewById(rootView, id);
      if (sugarImgL == null) {
        break missingId;
      }

      id = R.id.sugar_img_r;
      View sugarImgR = ViewBindings.findChildViewById(rootView, id);
      if (sugarImgR == null) {
        break missingId;
      }

      // Looked up as AppCompatTextView, a narrower type than the TextView used for fat_low_high
      // and niaosuan_low_high. The layout therefore has fewer classes it can use under this id
      // without a ClassCastException.
      id = R.id.sugar_low_high;
      AppCompatTextView sugarLowHigh = ViewBindings.findChildViewById(rootView, id);
      if (sugarLowHigh == null) {
        break missingId;
      }

      id = R.id.sugar_no_record_today;
      TextView sugarNoRecordToday = ViewBindings.findChildViewById(rootView, id);
      if (sugarNoRecordToday == null) {
        break missingId;
      }

      id = R.id.sugar_result;
      AppCompatTextView sugarResult = ViewBindings.findChildViewById(rootView, id);
      if (sugarResult == null) {
        break missingId;
      }

      id = R.id.sugar_tv;
      TextView sugarTv = ViewBindings.findChildViewById(rootView, id);
      if (sugarTv == null) {
        break missingId;
      }

      id = R.id.szy;
      TextView szy = ViewBindings.findChildViewById(rootView, id);
      if (szy == null) {
        break missingId;
      }

      id = R.id.tv_baby_status;
      AppCompatTextView tvBabyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBabyStatus == null) {
        break missingId;
      }

      id = R.id.tv_fetal_title;
      AppCompatTextView tvFetalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFetalTitle == null) {
        break missingId;
      }

      id = R.id.tv_knowladge_title;
      AppCompatTextView tvKnowladgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowladgeTitle == null) {
        break missingId;
      }

      id = R.id.tv_l;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_measure_title;
      AppCompatTextView tvMeasureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTitle == null) {
        break missingId;
      }

      id = R.id.tv_more_measure;
      AppCompatTextView tvMoreMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreMeasure == null) {
        break missingId;
      }

      id = R.id.tv_more_news;
      AppCompatTextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNews == null) {
        break missingId;
      }

      id = R.id.tv_mother_status;
      AppCompatTextView tvMotherStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMotherStatus == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      AppCompatTextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_r;
      TextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.unit_1;
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.unit_3;
      TextView unit3 = ViewBindings.findChildViewById(rootView, id);
      if (unit3 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.weight_and_tem_layout;
      LinearLayoutCompat weightAndTemLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightAndTemLayout == null) {
        break missingId;
      }

      id = R.id.weight_date;
      TextView weightDate = ViewBindings.findChildViewById(rootView, id);
      if (weightDate == null) {
        break missingId;
      }

      id = R.id.weight_img;
      RelativeLayout weightImg = ViewBindings.findChildViewById(rootView, id);
      if (weightImg == null) {
        break missingId;
      }

      id = R.id.weight_img_l;
      View weightImgL = ViewBindings.findChildViewById(rootView, id);
      if (weightImgL == null) {
        break missingId;
      }

      id = R.id.weight_img_r;
      View weightImgR = ViewBindings.findChildViewById(rootView, id);
      if (weightImgR == null) {
        break missingId;
      }

      id = R.id.weight_no_record_today;
      TextView weightNoRecordToday = ViewBindings.findChildViewById(rootView, id);
      if (weightNoRecordToday == null) {
        break missingId;
      }

      id = R.id.weight_result;
      TextView weightResult = ViewBindings.findChildViewById(rootView, id);
      if (weightResult == null) {
        break missingId;
      }

      id = R.id.weight_tv;
      TextView weightTv = ViewBindings.findChildViewById(rootView, id);
      if (weightTv == null) {
        break missingId;
      }

      id = R.id.xiegang;
      TextView xiegang = ViewBindings.findChildViewById(rootView, id);
      if (xiegang == null) {
        break missingId;
      }

      id = R.id.xl;
      TextView xl = ViewBindings.findChildViewById(rootView, id);
      if (xl == null) {
        break missingId;
      }

      id = R.id.xueya_icon;
      AppCompatImageView xueyaIcon = ViewBindings.findChildViewById(rootView, id);
      if (xueyaIcon == null) {
        break missingId;
      }

      id = R.id.xueya_layout;
      RelativeLayout xueyaLayout = ViewBindings.findChildViewById(rootView, id);
      if (xueyaLayout == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required id was found
      // with a compatible type.
      id = R.id.xueya_title;
      TextView xueyaTitle = ViewBindings.findChildViewById(rootView, id);
      if (xueyaTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. The root appears twice,
      // once cast for rootView and once as refreshLayout, so both fields share one object.
      return new FragmentMainBinding((SmartRefreshLayout) rootView, bannerView, bmiIcon, bmiLowHigh,
          fatDate, fatIcon, fatImg, fatImgL, fatImgR, fatLowHigh, fatNoRecordToday, fatResult,
          fatTv, icon1, imgAd, imgHealthyNews, imgNoArticle, listView, llFetalMeasure, moreFatTv,
          moreNiaosuanTv, morePressureData, moreSugarTv, moreWeightTv, niaosuanDate, niaosuanIcon,
          niaosuanImg, niaosuanImgL, niaosuanImgR, niaosuanLowHigh, niaosuanNoRecordToday,
          niaosuanResult, niaosuanTv, pressureDate, pressureDateLayout, pressureNoRecordToday,
          refreshLayout, resultBmi, resultL, resultR, scrollView, ssy, ssyLaout, sugarAndFatLayout,
          sugarDate, sugarIcon, sugarImg, sugarImgL, sugarImgR, sugarLowHigh, sugarNoRecordToday,
          sugarResult, sugarTv, szy, tvBabyStatus, tvFetalTitle, tvKnowladgeTitle, tvL,
          tvMeasureTitle, tvMoreMeasure, tvMoreNews, tvMotherStatus, tvNewsTitle, tvR, unit1, unit3,
          view1, view2, weightAndTemLayout, weightDate, weightImg, weightImgL, weightImgR,
          weightNoRecordToday, weightResult, weightTv, xiegang, xl, xueyaIcon, xueyaLayout,
          xueyaTitle);
    }
    // id holds the last id assigned before the break, which is the missing view. getResourceName
    // returns the full name in package:type/entry form. For example, a missing banner_view gives
    // "com.lanmerix.bluetoothmeasure:id/banner_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never holds a binding with an unset
    // field. The resource-name lookup runs only on this failure path, so a successful bind never
    // reads from Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
