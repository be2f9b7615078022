/*
 * Shows the web page named by the "url" intent extra in a WebView, with JavaScript on, the cache
 * off and zoom disabled. The WebViewClient shows the progress bar while a page loads and blocks
 * one fixed address. The WebChromeClient shows script alerts as native dialogs, updates the
 * progress bar, and copies each page title into the title bar. The back key steps back through the
 * page history before leaving the screen.
 */
package com.lanmerix.bluetoothmeasure.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanmerix.bluetoothmeasure.databinding.ActivityWebViewBinding;
import com.xuexiang.xui.widget.toast.XToast;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding> {
    @Override
    protected ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding
                .inflate(getLayoutInflater(), baseBinding.child, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding.webView.loadUrl(getIntent().getStringExtra("url"));
        // Exposes this activity to page scripts under the name "android".
        activityBinding.webView.addJavascriptInterface(this, "android");
        activityBinding.webView.setWebChromeClient(webChromeClient);
        activityBinding.webView.setWebViewClient(webViewClient);
        WebSettings webSettings = activityBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Resources are fetched from the network rather than served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            activityBinding.progressBar.setVisibility(View.GONE); //加载完网页进度条消失
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            activityBinding.progressBar.setVisibility(View.VISIBLE); //显示进度条
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // This is an exact string comparison, so other spellings of the address, such as one
            // without the trailing slash, still load.
            if (url.equals("http://www.google.com/")) {
                XToast.warning(WebViewActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                // Returning true cancels the navigation after the warning is shown.
                return true;//表示我已经处理过了
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            // Replaces the default script alert with a non-cancelable dialog whose single button
            // just closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // The result is confirmed at once, so the page script continues while the dialog is
            // still open.
            result.confirm();
            // Returning true tells the WebView the alert is handled, so it does not show its own.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleBar(title);  //动态获取网页标题
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // progress runs from 0 to 100 as the page loads.
            activityBinding.progressBar.setProgress(progress);
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点返回键网页后退
        if (activityBinding.webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            activityBinding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
