/*
 * Gives fragments hosted in MainActivity a shared title bar. onAttach keeps the host activity and
 * a Storage. onCreateView inflates the title-bar layout as the root, then asks the subclass for
 * its binding through getViewBinding, so the subclass can inflate into that layout. setTitle shows
 * the title in this fragment's bar and hides the activity's bar.
 */
package com.lanmerix.bluetoothmeasure.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lanmerix.bluetoothmeasure.activity.MainActivity;
import com.lanmerix.bluetoothmeasure.databinding.TitleBarBinding;
import com.lanmerix.bluetoothmeasure.utils.Storage;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {

    /**
     * Assigned only when the context is a MainActivity; otherwise it stays null, and setTitle
     * needs it.
     */
    protected MainActivity activity;
    protected Storage storage;
    protected TitleBarBinding baseBinding;
    protected T fragmentBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
        storage = new Storage(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here; the framework adds the returned root itself.
        baseBinding = TitleBarBinding.inflate(getLayoutInflater(), container, false);
        // Must come after baseBinding is assigned, because subclasses inflate their content into
        // baseBinding views.
        fragmentBinding = getViewBinding();

        return baseBinding.getRoot();
    }

    protected void setTitle(String title) {
        baseBinding.tittleBarTv.setText(title);
        // Hides the host activity's bar and split line so that only the fragment's own title
        // shows.
        activity.baseBinding.tittleBarTv.setVisibility(View.GONE);
        activity.baseBinding.spiltLine.setVisibility(View.GONE);
        TextUtil.setBoldText(baseBinding.tittleBarTv);
    }

    protected abstract T getViewBinding();

    public T getFragmentBinding() {
        return fragmentBinding;
    }
}
