/*
 * Shows a PDF report full-screen, downloaded from the URL in the "pdfURL" extra. onCreate hides
 * the title bar, shows a progress bar and issues a GET through OKHttp3Model. The response callback
 * reads the whole body into memory and hands it to the PDF viewer on the UI thread. Failure paths
 * hide the progress bar and toast through downloadFailed.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanmerix.bluetoothmeasure.databinding.ActivityPdfViewerBinding;
import com.lanmerix.bluetoothmeasure.utils.OKHttp3Model;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class PDFViewActivity extends BaseActivity<ActivityPdfViewerBinding> {

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        super.onApplyThemeResource(theme, resid, first);
        // Reapplies the status bar style whenever the activity's theme resource is applied.
        StatusBarUtils.initStatusBarStyle(this,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar("");
        // The title bar is blanked and hidden; btnBack in this layout is the way out.
        hiddenTitleBar();

        // Full-screen flag hides the system status bar behind the viewer.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();

        // 返回按钮
        activityBinding.btnBack.setOnClickListener(v -> finish());

        activityBinding.pbBar.setVisibility(View.VISIBLE);

        // Without a URL no request is made; the toast shows and the progress bar stays visible.
        if (intent.getStringExtra("pdfURL") == null){
            XToast.error(this,"报告获取失败").show();
            return;
        }
        // These callbacks run on an OkHttp worker thread, so all view work goes through
        // runOnUiThread.
        OKHttp3Model.getInstance().get(intent.getStringExtra("pdfURL"), new Callback() {
            @Override
            public void onFailure(@NonNull Call call,@NonNull IOException e) {
                runOnUiThread(() -> downloadFailed());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response){

                InputStream inputStream = null;

                try {
                    // A non-2xx status counts as failure; finally still closes the response.
                    if (!response.isSuccessful()) {
                        runOnUiThread(() -> downloadFailed());
                        return;
                    }
                    ResponseBody body = response.body();
                    if (body != null) {
                        // bytes() reads the whole file here, before finally closes the response; a
                        // null body leaves the stream null.
                        inputStream = new ByteArrayInputStream(body.bytes());
                    }

                    InputStream finalInputStream = inputStream;
                    runOnUiThread(() -> {
                        // The viewer reads the stream on the UI thread after this callback
                        // returns; the stream holds bytes already read from the response.
                        activityBinding.pdfViewPager
                                .fromStream(finalInputStream)
                                .swipeHorizontal(false)
                                .pageSnap(false)
                                .autoSpacing(true) // add dynamic spacing to fit each page on its own on the screen
                                .pageFling(false)
                                .enableSwipe(true) // allows to block changing pages using swipe
                                .defaultPage(0)
                                .load();

                        activityBinding.pbBar.setVisibility(View.GONE);
                    });

                } catch (Exception e) {
                    // Any error while reading the body reports failure the same way.
                    runOnUiThread(() -> downloadFailed());
                } finally {
                    // Releases the connection on every path, including the early return.
                    response.close();
                }
            }
        });
    }

    /**
     * Every caller reaches this on the UI thread; it hides the progress bar and shows the failure
     * toast.
     */
    private void downloadFailed() {
        activityBinding.pbBar.setVisibility(View.GONE);
        XToast.error(this,"文件下载失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    protected ActivityPdfViewerBinding getViewBinding() {
        // Inflates into the base layout's child container and attaches it there.
        return ActivityPdfViewerBinding.inflate(getLayoutInflater(),baseBinding.child,true);
    }
}
