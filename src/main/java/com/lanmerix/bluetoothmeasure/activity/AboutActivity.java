/*
 * Shows an about screen with a title, the installed version name and a four-row list of contact
 * details, each row a name/content map rendered by AboutAdapter. Tapping the third row opens the
 * dialer with the number filled in, and tapping the fourth opens a mail-app chooser with a preset
 * subject. A button opens ZxActivity only when storage holds a non-empty customer id. baseBinding,
 * activityBinding, storage and setTitleBar come from BaseActivity.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.lanmerix.bluetoothmeasure.atapter.AboutAdapter;
import com.lanmerix.bluetoothmeasure.databinding.ActivityAboutBinding;
import com.xuexiang.xui.widget.toast.XToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    protected ActivityAboutBinding getViewBinding() {
        // Attaching to baseBinding.child places this layout inside the base screen's container
        // instead of replacing it.
        return ActivityAboutBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    private void setView(){
        setTitleBar("关于");
        activityBinding.appVersion.setText("版本号："+getVersion(this));
        // Each map uses the keys "name" for the label and "content" for the value, and list order
        // fixes the positions the click listener tests.
        List<Map<String,String>> list = new ArrayList<>();
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("name","开发者");
        hashMap.put("content","Alex·Chen");
        Map<String,String> hashMap1 = new HashMap<>();
        hashMap1.put("name","工作日");
        hashMap1.put("content","9:00-18:00");
        Map<String,String> hashMap2 = new HashMap<>();
        hashMap2.put("name","开发者电话");
        hashMap2.put("content","13800000000");
        Map<String,String> hashMap3 = new HashMap<>();
        hashMap3.put("name","开发者邮箱");
        hashMap3.put("content","developer@mail.example");
        list.add(hashMap);
        list.add(hashMap1);
        list.add(hashMap2);
        list.add(hashMap3);
        AboutAdapter aboutAdapter = new AboutAdapter(this,list);
        activityBinding.listView.setAdapter(aboutAdapter);
        activityBinding.listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions 2 and 3 are the phone and email rows, so reordering the list without
            // changing these indices sends taps to the wrong action. ACTION_DIAL only fills in the
            // dialer and places no call.
            if(position == 2){
                Intent dialIntent = new Intent("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:"+"13800000000");
                dialIntent.setData(data);
                startActivity(dialIntent);
            }else if(position==3){
                // A mailto: URI with ACTION_SENDTO limits the chooser to apps that handle mail.
                Intent intent = new Intent(Intent.ACTION_SENDTO); //邮件部分代码
                intent.setData(Uri.parse("mailto:developer@mail.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "问题反馈");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, "请选择邮件App"));
            }
        });
        activityBinding.zxBtn.setOnClickListener(v -> {
            // An empty customer id is treated as not logged in.
            if(storage.getCustomerId().equals("")){
                XToast.warning(AboutActivity.this,"您还没有登录",Toast.LENGTH_SHORT).show();
            }else{
                startActivity(new Intent(this,ZxActivity.class));
            }
        });
    }

    private String getVersion(Activity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            // Flags of 0 request only basic package info, which is enough for versionName.
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only when the lookup throws, and "0.0" is then shown as the version.
        return "0.0";
    }


}
