/*
 * Gives typed access to the activity_choose_hospital layout: a list view and a text view inside a
 * RelativeLayout root. inflate creates the tree and sends its root through bind. bind finds both
 * children by ID and throws if either is missing. Otherwise it returns a holder whose final fields
 * point into that tree.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityChooseHospitalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The list is exposed as it is; this holder sets no adapter or items.
     */
    @NonNull
    public final ListView listView;

    /**
     * This text view is bound just like the list and must be present in the layout; bind does not
     * touch its content or visibility.
     */
    @NonNull
    public final AppCompatTextView noHospital;

    private ActivityChooseHospitalBinding(@NonNull RelativeLayout rootView, @NonNull ListView listView,
            @NonNull AppCompatTextView noHospital) {
        this.rootView = rootView;
        this.listView = listView;
        this.noHospital = noHospital;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseHospitalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseHospitalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout parameters unless attachToParent is true, in which case
        // it must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_choose_hospital, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseHospitalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // list_view is checked first, so if both IDs are absent the thrown message names
        // list_view.
        missingId: {
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.no_hospital;
            AppCompatTextView noHospital = ViewBindings.findChildViewById(rootView, id);
            if (noHospital == null) {
                break missingId;
            }

            // Reached only with both children found; a root that is not a RelativeLayout throws
            // ClassCastException at this cast.
            return new ActivityChooseHospitalBinding((RelativeLayout) rootView, listView, noHospital);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the missing view with NullPointerException and its full resource name, so no
        // partly bound holder is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
