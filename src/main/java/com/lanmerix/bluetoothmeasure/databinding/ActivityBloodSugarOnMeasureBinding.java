/*
 * Gives typed access to the views of the activity_blood_sugar_on_measure layout, rooted in a
 * RelativeLayout. inflate creates the tree, optionally adds it to a parent, and always finishes in
 * bind. bind looks up fifteen required children one after another and either builds the immutable
 * holder or throws. The fields are final and filled only by the private constructor, so every view
 * a caller reads comes from the same inflated tree.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityBloodSugarOnMeasureBinding implements ViewBinding {
    /**
     * bind's final cast supplies this; if the inflated root is not a RelativeLayout,
     * ClassCastException is thrown only after all fifteen child lookups have passed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView breakfastBefore;

    @NonNull
    public final AppCompatTextView breakfastLater;

    @NonNull
    public final AppCompatTextView connectDeviceName;

    @NonNull
    public final AppCompatTextView connectStatus;

    @NonNull
    public final AppCompatTextView dinnerBefore;

    @NonNull
    public final AppCompatTextView dinnerLater;

    @NonNull
    public final AppCompatTextView helpTv1;

    /**
     * Among this holder's views it is the only image view; the rest are text views apart from
     * relaBluetooth.
     */
    @NonNull
    public final AppCompatImageView imgAnim;

    @NonNull
    public final AppCompatTextView launchBefore;

    @NonNull
    public final AppCompatTextView launchLater;

    /**
     * A nested layout found by its own ID. It is separate from rootView, even though both have the
     * RelativeLayout type.
     */
    @NonNull
    public final RelativeLayout relaBluetooth;

    @NonNull
    public final AppCompatTextView sleepBefore;

    @NonNull
    public final AppCompatTextView sugarControllerTv;

    @NonNull
    public final AppCompatTextView tvInfoTitle;

    @NonNull
    public final AppCompatTextView tvTime;

    /**
     * Stores views that bind has already checked, in the order bind passes them; adding a view
     * means changing this parameter list and the call in bind together.
     */
    private ActivityBloodSugarOnMeasureBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView breakfastBefore, @NonNull AppCompatTextView breakfastLater,
            @NonNull AppCompatTextView connectDeviceName, @NonNull AppCompatTextView connectStatus,
            @NonNull AppCompatTextView dinnerBefore, @NonNull AppCompatTextView dinnerLater,
            @NonNull AppCompatTextView helpTv1, @NonNull AppCompatImageView imgAnim,
            @NonNull AppCompatTextView launchBefore, @NonNull AppCompatTextView launchLater,
            @NonNull RelativeLayout relaBluetooth, @NonNull AppCompatTextView sleepBefore,
            @NonNull AppCompatTextView sugarControllerTv, @NonNull AppCompatTextView tvInfoTitle,
            @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.breakfastBefore = breakfastBefore;
        this.breakfastLater = breakfastLater;
        this.connectDeviceName = connectDeviceName;
        this.connectStatus = connectStatus;
        this.dinnerBefore = dinnerBefore;
        this.dinnerLater = dinnerLater;
        this.helpTv1 = helpTv1;
        this.imgAnim = imgAnim;
        this.launchBefore = launchBefore;
        this.launchLater = launchLater;
        this.relaBluetooth = relaBluetooth;
        this.sleepBefore = sleepBefore;
        this.sugarControllerTv = sugarControllerTv;
        this.tvInfoTitle = tvInfoTitle;
        this.tvTime = tvTime;
    }

    /**
     * Always returns the object stored at construction, the view to show or attach.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and leaves the view detached; it is the same as calling the three-argument
     * form with null and false.
     */
    @NonNull
    public static ActivityBloodSugarOnMeasureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the null case reaches
     * parent.addView.
     */
    @NonNull
    public static ActivityBloodSugarOnMeasureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_blood_sugar_on_measure, parent, false);
        // The view is added only after inflating with attach set to false, so root stays the
        // layout's own top view; passing true to LayoutInflater would return parent instead and
        // break bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree already inflated from this layout; the only requirements are a
     * RelativeLayout root and all fifteen IDs present beneath it.
     */
    @NonNull
    public static ActivityBloodSugarOnMeasureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup jumps past the return to the throw below, with id holding the ID just
        // searched; checking stops at the first absent view, so with both connect_status and
        // tv_time missing the message names only connect_status.
        missingId: {
            id = R.id.breakfast_before;
            AppCompatTextView breakfastBefore = ViewBindings.findChildViewById(rootView, id);
            if (breakfastBefore == null) {
                break missingId;
            }

            id = R.id.breakfast_later;
            AppCompatTextView breakfastLater = ViewBindings.findChildViewById(rootView, id);
            if (breakfastLater == null) {
                break missingId;
            }

            id = R.id.connect_device_name;
            AppCompatTextView connectDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (connectDeviceName == null) {
                break missingId;
            }

            id = R.id.connect_status;
            AppCompatTextView connectStatus = ViewBindings.findChildViewById(rootView, id);
            if (connectStatus == null) {
                break missingId;
            }

            id = R.id.dinner_before;
            AppCompatTextView dinnerBefore = ViewBindings.findChildViewById(rootView, id);
            if (dinnerBefore == null) {
                break missingId;
            }

            id = R.id.dinner_later;
            AppCompatTextView dinnerLater = ViewBindings.findChildViewById(rootView, id);
            if (dinnerLater == null) {
                break missingId;
            }

            id = R.id.help_tv_1;
            AppCompatTextView helpTv1 = ViewBindings.findChildViewById(rootView, id);
            if (helpTv1 == null) {
                break missingId;
            }

            // Unlike the snake_case IDs, this resource ID is written as imgAnim; the field keeps
            // the same name.
            id = R.id.imgAnim;
            AppCompatImageView imgAnim = ViewBindings.findChildViewById(rootView, id);
            if (imgAnim == null) {
                break missingId;
            }

            id = R.id.launch_before;
            AppCompatTextView launchBefore = ViewBindings.findChildViewById(rootView, id);
            if (launchBefore == null) {
                break missingId;
            }

            id = R.id.launch_later;
            AppCompatTextView launchLater = ViewBindings.findChildViewById(rootView, id);
            if (launchLater == null) {
                break missingId;
            }

            id = R.id.rela_bluetooth;
            RelativeLayout relaBluetooth = ViewBindings.findChildViewById(rootView, id);
            if (relaBluetooth == null) {
                break missingId;
            }

            id = R.id.sleep_before;
            AppCompatTextView sleepBefore = ViewBindings.findChildViewById(rootView, id);
            if (sleepBefore == null) {
                break missingId;
            }

            id = R.id.sugar_controller_tv;
            AppCompatTextView sugarControllerTv = ViewBindings.findChildViewById(rootView, id);
            if (sugarControllerTv == null) {
                break missingId;
            }

            id = R.id.tv_info_title;
            AppCompatTextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInfoTitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only once all fifteen checks have passed; the arguments follow the
            // constructor's parameter order.
            return new ActivityBloodSugarOnMeasureBinding((RelativeLayout) rootView, breakfastBefore, breakfastLater,
                    connectDeviceName, connectStatus, dinnerBefore, dinnerLater, helpTv1, imgAnim, launchBefore,
                    launchLater, relaBluetooth, sleepBefore, sugarControllerTv, tvInfoTitle, tvTime);
        }
        // getResourceName gives the "package:type/entry" form, so the message reads like "Missing
        // required view with ID: com.lanmerix.bluetoothmeasure:id/tv_time".
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with NullPointerException instead of returning null, so callers never hold a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
