/*
 * Shows the details of one pregnancy week, received as the serializable pregnancyData extra that
 * MainActivity sends from the home mother-status view, and fills the title, tip, should-know,
 * special-attention and other-tip sections from that entry.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.os.Bundle;
import android.view.View;

import com.lanmerix.bluetoothmeasure.databinding.ActivityMorePregnancyTipBinding;
import com.lanmerix.bluetoothmeasure.model.PregnancyListModel;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;

public class MorePregnancyTipActivity extends BaseActivity<ActivityMorePregnancyTipBinding> {
    @Override
    protected ActivityMorePregnancyTipBinding getViewBinding() {
        return ActivityMorePregnancyTipBinding.inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("小提示");

        // The extra must be present; every line below reads from this model without a null check.
        PregnancyListModel model = (PregnancyListModel) getIntent().getSerializableExtra("pregnancyData");

        //赋值
        ((ActivityMorePregnancyTipBinding) activityBinding).tipTitle.setText(model.getWeeks() + "周孕期提示");
        ((ActivityMorePregnancyTipBinding) activityBinding).tipContent.setText(model.getTip());
        //准妈妈须知
        ((ActivityMorePregnancyTipBinding) activityBinding).motherShouldKnowContent.setText(model.getMotherShouldKnow());
        //如果特别关注标题是空的 则隐藏相关控件
        if (model.getSpeTipTitle().equals("")) {
            ((ActivityMorePregnancyTipBinding) activityBinding).weekCautionTitle.setVisibility(View.GONE);
            ((ActivityMorePregnancyTipBinding) activityBinding).weekCautionContent.setVisibility(View.GONE);
        }
        //本周特别关注
        ((ActivityMorePregnancyTipBinding) activityBinding).weekCautionTitle.setText("本周特别关注：" + model.getSpeTipTitle());
        //内容
        ((ActivityMorePregnancyTipBinding) activityBinding).weekCautionContent.setText(model.getSpeTip());

        //孕期提示
        ((ActivityMorePregnancyTipBinding) activityBinding).pregnancyTipContent.setText(model.getOtherTip());
        //标题加粗
        TextUtil.setBoldText(
                ((ActivityMorePregnancyTipBinding) activityBinding).tipTitle,
                ((ActivityMorePregnancyTipBinding) activityBinding).motherShouldKnowTitle,
                ((ActivityMorePregnancyTipBinding) activityBinding).weekCautionTitle,
                ((ActivityMorePregnancyTipBinding) activityBinding).pregnancyTipTitle
        );
    }
}
