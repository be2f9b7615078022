/*
 * Inflates ActivityTestBinding into the base activity's child container and adds no behaviour
 * beyond BaseActivity.
 */
package com.lanmerix.bluetoothmeasure.activity;

import com.lanmerix.bluetoothmeasure.databinding.ActivityTestBinding;

public class TestActivity extends BaseActivity<ActivityTestBinding> {
    @Override
    protected ActivityTestBinding getViewBinding() {
        return ActivityTestBinding
                .inflate(getLayoutInflater(), baseBinding.child, true);
    }

}
