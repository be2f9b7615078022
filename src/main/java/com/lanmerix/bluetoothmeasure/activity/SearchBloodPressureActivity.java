/*
 * Entry screen for blood pressure measurement, offering a Bluetooth search button and manual
 * entry. The search button runs a chain of gates: Android 12 Bluetooth permissions, then location
 * services, then location permission, then the Bluetooth adapter being on; only after all of them
 * does it open the measuring screen. Steps that leave the app, such as the settings page, a
 * permission prompt or the enable-Bluetooth prompt, resume the chain from onResume,
 * onRequestPermissionsResult or the result launcher. Manual entry skips the chain and sends typed
 * values straight to the result screen.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.bloodPressureSDK.MeasurementResult;
import com.lanmerix.bluetoothmeasure.customView.EditBloodPressureDialog;
import com.lanmerix.bluetoothmeasure.databinding.ActivitySearchBloodPressureBinding;
import com.lanmerix.bluetoothmeasure.utils.GpsUtil;
import com.lanmerix.bluetoothmeasure.utils.PermissionUtil;
import com.lanmerix.bluetoothmeasure.utils.ScreenUtils;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

public class SearchBloodPressureActivity extends BaseActivity<ActivitySearchBloodPressureBinding>{

    private final BluetoothAdapter _bluetooth=BluetoothAdapter.getDefaultAdapter();
    /**
     * Set only when the location settings page is opened, so the next onResume continues the chain
     * once instead of every resume doing so.
     */
    private boolean canResume=false;
    /**
     * Tells the location result apart from the Android 12 Bluetooth permission result, which
     * arrives with code 120.
     */
    private final int LOCATION_REQUEST_CODE=251;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView().setBackgroundColor(ContextCompat.getColor(this,R.color.grey_background));
        setView();
    }

    @Override
    protected ActivitySearchBloodPressureBinding getViewBinding() {
        return ActivitySearchBloodPressureBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared whether or not location was turned on, so leaving it off ends the
        // chain with a warning until the button is pressed again.
        if(canResume){
            if(GpsUtil.isOPen(this)){
                checkLocationPermission();
            }else{
                XToast.warning(this,"位置服务未打开！", Toast.LENGTH_LONG).show();
            }
            canResume=false;
        }
    }

    private void setView() {
        setTitleBar("搜索血压计");
        setRightBtn(v-> startActivity(new Intent(SearchBloodPressureActivity.this,BloodPressureHistoryActivity.class)));
        ScreenUtils screenUtils=new ScreenUtils(this);
        // Usable height is the screen height less any navigation bar; the search button becomes a
        // square one seventh of it, so 2400 pixels with no bar gives 342 by 342 after truncation.
        double realSize=screenUtils.dm.heightPixels-screenUtils.getNavigationBarHeightIfRoom();
        LogUtils.d("realSize",realSize+"");
        screenUtils.setViewParam(activityBinding.searchBluetoothIb,(int)(realSize/7),(int)(realSize/7));
        activityBinding.searchBluetoothIb.setOnClickListener(v->{
            // Below Android 12, or with the permissions already granted, the chain starts at the
            // location services check.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S&&!PermissionUtil.android12BluetoothHavePermission(this)){
                PermissionUtil.android12BluetoothPermissionRequest(this);
            }else{
               checkGPSOpen();
            }

        });
        activityBinding.editBloodPressure.setOnClickListener(v->{
            EditBloodPressureDialog editBloodPressureDialog=new EditBloodPressureDialog(this);
            editBloodPressureDialog.setBloodPressureEditCallBack((shrink, diastole, heartRate) -> {
                MeasurementResult result=new MeasurementResult();
                // Each typed value must parse as an int before the result screen is opened.
                result.setCheckShrink(Integer.parseInt(shrink));
                result.setCheckDiastole(Integer.parseInt(diastole));
                result.setCheckHeartRate(Integer.parseInt(heartRate));
                Intent intent=new Intent(this,BloodPressureMeasureResultActivity.class);
                intent.putExtra("measure_result",result);
                intent.putExtra("canStorage",true);
                startActivity(intent);
            });
            editBloodPressureDialog.show();

        });

    }


    private void openBlueTooth(){
        if (!_bluetooth.isEnabled()) {
            // The 250 is only the launcher's input; createIntent ignores it and always builds the
            // same enable request.
            openBluetooth.launch(250);
        }else{
            startActivity(new Intent(this,BloodPressureOnMeasureActivity.class));
        }
    }

    private void checkGPSOpen(){
        if(!GpsUtil.isOPen(this)){
            GpsUtil.openGPSSettings(this);
            canResume=true;
        }else{
            checkLocationPermission();
        }
    }

    private void checkLocationPermission() {
        // Only from API 23 on are the permissions requested here. Below API 23 go straight to
        // openBlueTooth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]
                    {Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            openBlueTooth();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Check which request is being responded
        // Match the request 'requestCode' in method 'requestPermissions'
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The two checks are independent: the location result continues to openBlueTooth, while
        // the Bluetooth permission result restarts at the location services check.
        if(requestCode==LOCATION_REQUEST_CODE&&PermissionUtil.checkPermission
                (this,permissions,grantResults,"蓝牙搜索需要位置权限，请允许使用位置权限！")){
            openBlueTooth();
        }
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.S&&requestCode==120&&
                PermissionUtil.android12BluetoothGetPermission
                        (this,grantResults,"请允许app使用蓝牙！")){
            checkGPSOpen();
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * activity result API requires.
     */
    private final ActivityResultLauncher<Integer> openBluetooth=registerForActivityResult(new ActivityResultContract<Integer, Boolean>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Integer integer) {
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        @Override
        public Boolean parseResult(int i, @Nullable Intent intent) {
            // -1 is the value of Activity.RESULT_OK, so only accepting the prompt yields true; a
            // cancel or any other code counts as refusal.
            return i == -1;
        }
    }, result->{
        if(result){
            XToast.success(this,"蓝牙打开成功",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, BloodPressureOnMeasureActivity.class));
        }else{
            XToast.warning(this,"请打开蓝牙",Toast.LENGTH_SHORT).show();
        }
    });
}
