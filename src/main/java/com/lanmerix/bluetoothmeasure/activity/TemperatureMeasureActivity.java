/*
 * Temperature measurement screen: the user drags a ruler, and each final value moves a gauge, sets
 * the verdict text, and colours the result, the verdict and the gauge by range. The gauge position
 * is tracked in oldSource as tenths of a degree above 33℃, and the gauge is only ever moved by the
 * difference from that value. The save button reads the shown result, appends it to the local
 * temperature history first, then posts it to the server and toasts the outcome. The title bar's
 * right button opens the temperature history screen.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.databinding.ActivityTemperatureMeasureBinding;
import com.lanmerix.bluetoothmeasure.interfaceJ.NetworkRequestCallBack;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel;
import com.lanmerix.bluetoothmeasure.model.ApiParamModel2;
import com.lanmerix.bluetoothmeasure.model.TemperatureModel;
import com.lanmerix.bluetoothmeasure.utils.DateUtils;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.lanmerix.bluetoothmeasure.utils.ProgressDialogUtil;
import com.lanmerix.bluetoothmeasure.utils.TextUtil;
import com.xuexiang.xui.widget.picker.RulerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemperatureMeasureActivity extends BaseActivity<ActivityTemperatureMeasureBinding> {
    /**
     * Starts at 30 to match runSource(30) in setView, which is 36.0℃ as (36 - 33) * 10. Gauge
     * moves are relative, so this must always equal the gauge's current position.
     */
    private int oldSource=30;
    @Override
    protected ActivityTemperatureMeasureBinding getViewBinding() {
        // Attaches the layout inside the base activity's child container, so the shared title bar
        // stays around it.
        return ActivityTemperatureMeasureBinding
                .inflate(getLayoutInflater(), baseBinding.child, true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.white));
        setView();
    }

    private void setView(){
        setTitleBar("体温测量");
        TextUtil.setBoldText(activityBinding.tvResult);
        // Eleven labels from 33℃ to 43℃ in one-degree steps. The (dfa - 33) * 10 formula below
        // treats 33℃ as the gauge origin.
        ArrayList<String>list=new ArrayList<String>();
        list.add("33℃");
        list.add("34℃");
        list.add("35℃");
        list.add("36℃");
        list.add("37℃");
        list.add("38℃");
        list.add("39℃");
        list.add("40℃");
        list.add("41℃");
        list.add("42℃");
        list.add("43℃");

        activityBinding.meterView.setScaleArray(list);
        activityBinding.meterView.getDataManager().setRate(30);
        // The initial position has to agree with oldSource, or every later relative move would be
        // offset.
        activityBinding.meterView.runSource(30);
        activityBinding.rulerView.setOnChooseResultListener(new RulerView.OnChooseResultListener() {
            @Override
            public void onScrollResult(String res) {

            }

            @Override
            public void onEndResult(String res) {
                // res is expected to be numeric text; anything else throws NumberFormatException
                // here.
                double dfa=Double.parseDouble(res);

                // meter position: tenths of a degree above 33℃
                BigDecimal bigDecimal = BigDecimal.valueOf((dfa- 33) * 10);
                // Rounding half-up to a whole number absorbs floating error. For example, 37.3
                // gives (37.3 - 33) * 10 ≈ 42.99999, which becomes 43.
                int newSource = Integer.parseInt(bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
                // Only the difference is sent. For example, going from 30 to 43 adds 13. An equal
                // value moves nothing.
                if (newSource > oldSource) {
                    activityBinding.meterView.addSource(newSource - oldSource);
                }
                if (newSource < oldSource) {
                    activityBinding.meterView.subtractSource(oldSource - newSource);
                }


                // The six branches cover every value without gaps: below 35, 35 up to (not
                // including) 37.3, 37.3 to 38 inclusive, above 38 to 39, above 39 to 41, and above
                // 41. Exactly one of them runs.
                if(dfa<35.0){
                    activityBinding.tvJudge.setText("偏低");
                    activityBinding.tvJudge.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.main_color));
                    activityBinding.tvResult.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.main_color));
                    activityBinding.meterView.getDataManager().setPointColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.main_color));
                    activityBinding.meterView.getDataManager().setSourceCurveColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.main_color));
                }
                if(dfa>=35&&dfa<37.3){
                    activityBinding.tvJudge.setText("正常");
                    activityBinding.tvJudge.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.green_normal));
                    activityBinding.tvResult.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.green_normal));
                    activityBinding.meterView.getDataManager().setPointColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.green_normal));
                    activityBinding.meterView.getDataManager().setSourceCurveColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.green_normal));
                }
                if(dfa>=37.3&&dfa<=38){
                    activityBinding.tvJudge.setText("低烧");
                    activityBinding.tvJudge.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.yellow));
                    activityBinding.tvResult.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.yellow));
                    activityBinding.meterView.getDataManager().setPointColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.yellow));
                    activityBinding.meterView.getDataManager().setSourceCurveColor(ContextCompat.getColor(TemperatureMeasureActivity.this,R.color.yellow));
                }
                if(dfa>38&&dfa<=39){
                    activityBinding.tvJudge.setText("中烧");
                    activityBinding.tvJudge.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_orange_light));
                    activityBinding.tvResult.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_orange_light));
                    activityBinding.meterView.getDataManager().setPointColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_orange_light));
                    activityBinding.meterView.getDataManager().setSourceCurveColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_orange_light));
                }
                if(dfa>39&&dfa<=41){
                    activityBinding.tvJudge.setText("高烧");
                    activityBinding.tvJudge.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_red_light));
                    activityBinding.tvResult.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_red_light));
                    activityBinding.meterView.getDataManager().setPointColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_red_light));
                    activityBinding.meterView.getDataManager().setSourceCurveColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_red_light));
                }
                if(dfa>41){
                    activityBinding.tvJudge.setText("高热");
                    activityBinding.tvJudge.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_purple));
                    activityBinding.tvResult.setTextColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_purple));
                    activityBinding.meterView.getDataManager().setPointColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_purple));
                    activityBinding.meterView.getDataManager().setSourceCurveColor(ContextCompat.getColor(TemperatureMeasureActivity.this,android.R.color.holo_purple));
                }
                // Stores the raw ruler text, which the save button later parses back into a
                // double.
                activityBinding.tvResult.setText(res);
                // Updated only after the gauge has moved, so the next difference is measured from
                // the new position.
                oldSource=newSource;
            }
        });
        activityBinding.saveBtn.setOnClickListener(v -> {
            ProgressDialogUtil.showProgressDialog(this,"正在保存...");
            Map<String,Object>map=new HashMap<>();
            map.put("customerId",storage.getCustomerId());
            // Parses the displayed text, so what is saved is exactly what the user sees. The same
            // boxed Double is reused below through map.get.
            map.put("temperature",Double.parseDouble(activityBinding.tvResult.getText().toString()));
            // Kept locally too, as the other readings are, for the offline history and chart.
            List<TemperatureModel> localList = storage.getTemperatureData();
            TemperatureModel temperatureModel = new TemperatureModel();
            temperatureModel.setDate(DateUtils.getNowDate());
            temperatureModel.setTemperature((Double) map.get("temperature"));
            // Appended to the end of the stored list, then the whole list is written back.
            localList.add(temperatureModel);
            storage.setTemperatureData(localList);
            // The local record is already written at this point, so it is kept whatever the server
            // answers.
            OKHttp3Model.getInstance().post("/rest/ftCustomerController/saveTemperature",map, this, new NetworkRequestCallBack() {
                @Override
                public void onSuccess(ApiParamModel req, ApiParamModel2 res) {
                    // Success is judged by the request model's isOk, not the response's.
                    if(req.isOk()){
                        Toast.makeText(TemperatureMeasureActivity.this,"云端保存成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(TemperatureMeasureActivity.this,"云端保存失败",Toast.LENGTH_SHORT).show();
                    }
                }

            });
        });
        setRightBtn(v -> {
            startActivity(new Intent(TemperatureMeasureActivity.this,TemperatureHistoryActivity.class));
        });
    }
}
