/*
 * Shows a pregnancy status and its should-know text, both passed as string extras by MainActivity
 * when the baby-status view is tapped, on a white window background under a fixed title.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.AcivityMotherShouldKnowBinding;

public class MotherShouldKnowActivity extends BaseActivity<AcivityMotherShouldKnowBinding> {
    @Override
    protected AcivityMotherShouldKnowBinding getViewBinding() {
        return AcivityMotherShouldKnowBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white background is set on the window before setView fills the views.
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.white));
        setView();
    }

    private void setView() {
        setTitleBar("备孕小贴士");
        Intent intent = getIntent();
        ((AcivityMotherShouldKnowBinding) activityBinding).tvMotherStatus.setText(intent.getStringExtra("status"));
        ((AcivityMotherShouldKnowBinding) activityBinding).tvShouldKnow.setText(intent.getStringExtra("shouldKnow"));
    }
}
