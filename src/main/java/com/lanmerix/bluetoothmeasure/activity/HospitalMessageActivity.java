/*
 * Shows a hospital's image, name and description, all read from the launching intent's string
 * extras; only the image is loaded over the network.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanmerix.bluetoothmeasure.databinding.ActivityHospitalMessageBinding;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

public class HospitalMessageActivity extends BaseActivity<ActivityHospitalMessageBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("医院介绍");
        setView();
    }

    @Override
    protected ActivityHospitalMessageBinding getViewBinding() {
        return ActivityHospitalMessageBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    private void setView() {
        // The name is made bold before its text is set.
        TextUtil.setBoldText(activityBinding.hospitalName);
        Intent intent = getIntent();
        OKHttp3Model.getInstance().setNetImage(intent.getStringExtra("hospitalImg"),this,activityBinding.hospitalImg,true);
        activityBinding.hospitalName.setText(intent.getStringExtra("hospitalName"));
        activityBinding.hospitalDescribe.setText(intent.getStringExtra("hospitalDec"));
    }
}
