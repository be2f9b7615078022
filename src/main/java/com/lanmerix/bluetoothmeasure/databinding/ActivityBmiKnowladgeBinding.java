/*
 * Gives typed access to the two text views of the activity_bmi_knowladge layout, whose root is a
 * NestedScrollView. inflate builds the tree and passes its root to bind. bind finds both views by
 * ID and throws if either is missing. Otherwise it builds an immutable holder over that tree.
 */
package com.lanmerix.bluetoothmeasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerix.bluetoothmeasure.R;

public final class ActivityBmiKnowladgeBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatTextView tvAuthor;

    @NonNull
    public final AppCompatTextView tvKnowladge;

    /**
     * Only bind calls this, and only with non-null views, so neither field is ever null.
     */
    private ActivityBmiKnowladgeBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatTextView tvAuthor,
            @NonNull AppCompatTextView tvKnowladge) {
        this.rootView = rootView;
        this.tvAuthor = tvAuthor;
        this.tvKnowladge = tvKnowladge;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBmiKnowladgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBmiKnowladgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added by hand, so root stays the layout's top view; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_bmi_knowladge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBmiKnowladgeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // tv_author is checked before tv_knowladge, so if both are missing the error names
        // tv_author.
        missingId: {
            id = R.id.tv_author;
            AppCompatTextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_knowladge;
            AppCompatTextView tvKnowladge = ViewBindings.findChildViewById(rootView, id);
            if (tvKnowladge == null) {
                break missingId;
            }

            // The cast is the only type check on the root; a root that is not a NestedScrollView
            // throws ClassCastException here.
            return new ActivityBmiKnowladgeBinding((NestedScrollView) rootView, tvAuthor, tvKnowladge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Builds the message from the full resource name of whichever ID the break left in id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
