/*
 * Checks a version endpoint for the latest app release and, when its version number is higher than
 * the installed one, reports it through an optional callback and can show an update dialog whose
 * confirm button requests storage permissions. getVersion(boolean, boolean) stores the download
 * URL and version string in fields, and the no-argument downFile reads them later, so that check
 * must succeed first for that overload to have a URL. downFile streams the APK into the app's
 * external downloads directory, posts progress through a notification, and then opens the package
 * installer or requests install permission. Network callbacks run off the main thread and switch
 * back with runOnUiThread for most toasts and dialogs. Notification posts go through a
 * single-thread executor.
 */
package com.lanmerix.bluetoothmeasure.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lanmerix.bluetoothmeasure.R;
import com.lanmerix.bluetoothmeasure.customView.ConfirmDialog;
import com.lanmerix.bluetoothmeasure.interfaceJ.NewVersionCallback;
import com.sinocare.multicriteriasdk.utils.LogUtils;
import com.xuexiang.xui.widget.toast.XToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CheckNewVersionUtil {
    /**
     * Used for UI-thread hops, toasts, dialogs, the downloads directory, the package manager and
     * starting the installer.
     */
    private final Activity activity;
    /**
     * Passed with the storage permission request when the user confirms the update dialog.
     */
    public final int DOWNLOAD_PERMISSION_REQUEST_CODE = 10000;

    /**
     * Used on API 26+ when the app may not yet request package installs, instead of opening the
     * installer.
     */
    public final int INSTALL_APK_PERMISSION_REQUEST_CODE = 10001;

    public final String[] permissions = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Stays empty until a successful version check fills it; downFile treats an empty URL as a
     * missing address and shows an error.
     */
    private String downLoadUrl = "";
    /**
     * Set by downFile before its request starts, and then read in the response callback for the
     * cache check, the write target and the installer.
     */
    public String downFilePath;

    /**
     * Created in each download response; shared with executor tasks that post or cancel the
     * notification.
     */
    private NotificationManager manager;
    /**
     * Reused for the whole download; each progress step changes it and then builds a separate
     * Notification snapshot.
     */
    private NotificationCompat.Builder builder;

    /**
     * Queues every notify and cancel call on one worker so they reach the manager in the order
     * they were submitted.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * The same id is used for start, progress, completion and cancel, so they all update one
     * notification entry.
     */
    private static final int NO_3 = 3;

    private NewVersionCallback callback;

    public CheckNewVersionUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaced by appVersion from the response, and used in the downloaded file name.
     */
    private String version = "0.0";

    /**
     * isLook controls whether failures show an error toast and close the progress dialog. isCreate
     * controls whether an update dialog appears; the callback is notified either way.
     */
    public void getVersion(boolean isLook, boolean isCreate) {
        String url = "https://api.vendor.example/api/app/version/getLastVersion?apptype=7";

        OKHttp3Model.getInstance().get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> {
                    if (isLook) {
                        XToast.error(activity, "新版本获取失败").show();
                        ProgressDialogUtil.dismiss();
                    }
                    if (callback != null) callback.onGetNewVersionFail();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    // When the body is empty, only the optional toast happens; the callback is not
                    // called in this branch.
                    if (isLook) XToast.error(activity, "新版本获取失败").show();
                } else {
                    // The body is read here on the network callback thread, before switching to
                    // the UI thread.
                    String str = body.string();
                    LogUtils.e(str);

                    activity.runOnUiThread(() -> {
                        ProgressDialogUtil.dismiss();
                        int status;
                        String msg;
                        Map data;
                        try {
                            // The response must parse into an envelope whose data is a Map. Any
                            // parse or cast exception ends the check here without calling the
                            // callback.
                            Data resultData = JsonUtil.fromJson(str, Data.class);
                            status = resultData.getStatus();
                            msg = resultData.getMsg();
                            data = (Map) resultData.getData();
                        } catch (Exception e) {
                            if (isLook) XToast.error(activity, "新版本获取失败").show();
                            return;
                        }

                        // Anything other than status 0 with msg "success" and non-null data does
                        // nothing: no toast and no callback.
                        if (status == 0 && msg.equals("success") && data != null) {
                            downLoadUrl = (String) data.get("downUrl");
                            LogUtils.e(downLoadUrl);
                            try {
                                // If appVersion is not a String, the cast fails and the version
                                // falls back to "0.0". A missing key gives null, which later makes
                                // the replace call throw, and that throw is ignored.
                                version = (String) data.get("appVersion");
                            } catch (Exception e) {
                                version = "0.0";
                            }

                            // Versions are compared as decimal numbers, so a versionName of "1.5"
                            // becomes 1.5.
                            double nowVersion = Double.parseDouble(getVersion(activity));
                            double newVersion = 0;
                            try {
                                // Strips "V", so "V1.6" becomes 1.6. If parsing fails, newVersion
                                // stays 0, so no update is reported.
                                newVersion = Double.parseDouble(version.replace("V", ""));
                            } catch (Exception ignored) {
                            }
                            // Turn the "."-separated description into a numbered list, one item per line
                            StringBuilder descBuilder = new StringBuilder();
                            try {
                                String desc = (String) data.get("appDec");
                                // Splitting "Notes.Fix crash;.Speed up" gives three parts. The
                                // first part is dropped; every middle part loses its last
                                // character and gains a newline. The result is "1.Fix
                                // crash\n2.Speed up".
                                String[] descArr = desc.split("\\.");
                                for (int j = 1; j < descArr.length; j++) {
                                    String temp = j == descArr.length - 1 ? descArr[j] : descArr[j].substring(0, descArr[j].length() - 1) + "\n";
                                    descBuilder.append(j)
                                            .append(".")
                                            .append(temp);
                                }
                            } catch (Exception e) {
                                // Used when appDec is missing, when it is not a String, or when a
                                // middle segment is empty so that substring throws.
                                descBuilder = new StringBuilder("bug修复以及细节优化");
                            }

                            // A strictly higher number counts as new; an equal number goes to
                            // onNoNewVersion.
                            if (newVersion > nowVersion) {
                                if (callback != null) callback.onGetNewVersion(downLoadUrl, version);
                                if (isCreate) {
                                    // Confirming only requests storage permissions; the download
                                    // itself is not started here.
                                    ConfirmDialog confirmDialog = new ConfirmDialog.Builder(activity)
                                            .setTitle("有新版本，是否更新？")
                                            .setMessage(descBuilder.toString())
                                            .setConfirmText("更新")
                                            .setOnClickAction(() ->
                                                    ActivityCompat.requestPermissions(activity, permissions, DOWNLOAD_PERMISSION_REQUEST_CODE)
                                            ).create();

                                    confirmDialog.show();
                                }
                            } else {
                                if (callback != null) callback.onNoNewVersion();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * May stay null; every use checks for null first.
     */
    public void setGetNewVersionCallback(NewVersionCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the installed versionName, or "0.0" if the package lookup throws.
     */
    private String getVersion(Activity context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "0.0";
        }
    }

    /**
     * On API 24+ the file is exposed through FileProvider. That authority must match a provider
     * declared for the app, or getUriForFile throws. The read-URI grant lets the installer open
     * the content URI; older versions use a plain file URI.
     */
    public void openApkFile(String filePath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, "com.lanmerix.bluetoothmeasure", new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }

    /**
     * Uses the URL and version kept by the last successful getVersion check. Before that check the
     * URL is empty, so only the error toast appears.
     */
    public void downFile() {
        downFile(downLoadUrl, version);
    }

    /**
     * The parameters shadow the fields and do not update them, although downFilePath is still
     * overwritten.
     */
    public void downFile(String downLoadUrl, String version) {
        if (downLoadUrl.equals("")) {
            XToast.error(activity, "获取下载地址失败").show();
            ProgressDialogUtil.dismiss();
        } else {
            String downFileDirPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/";
            File tempDirFile = new File(downFileDirPath);
            // mkdir creates only the last directory level.
            if (tempDirFile.exists() || tempDirFile.mkdir()) {
                // A version of "V1.6" gives "zwjk_vV1.6.apk", because the prefix is added without
                // removing the V.
                String downFileName = "zwjk_v" + version + ".apk";
                downFilePath = downFileDirPath + downFileName;

                LogUtils.d("newVersionTest", downFilePath);

                OKHttp3Model.getInstance().get(downLoadUrl, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        activity.runOnUiThread(() -> {
                            ProgressDialogUtil.dismiss();
                            XToast.error(activity, "下载失败").show();
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        InputStream inputStream = null;
                        FileOutputStream fos = null;
                        try {
                            // A non-2xx response closes the response and shows a toast; the
                            // finally block still closes the progress dialog.
                            if (!response.isSuccessful()) {
                                response.close();
                                activity.runOnUiThread(() -> XToast.error(activity, "下载失败").show());
                                return;
                            }
                            ResponseBody body = response.body();
                            long total = 0;
                            if (body != null) {
                                inputStream = body.byteStream();
                                // contentLength is -1 when the server gives no length. In that
                                // case no existing file can match, so the download always runs
                                // again.
                                total = body.contentLength();
                            }
                            // A file of the same size is already downloaded: install it directly
                            if (downFilePath != null && !downFilePath.equals("")) {
                                File tempDownFile = new File(downFilePath);
                                if (tempDownFile.exists() && tempDownFile.length() == total) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        if (activity.getPackageManager().canRequestPackageInstalls()) {
                                            openApkFile(downFilePath);
                                        } else {
                                            // The installer is not opened on this path; it waits
                                            // on the permission request sent under the install
                                            // request code.
                                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_PERMISSION_REQUEST_CODE);
                                        }
                                    } else {
                                        openApkFile(downFilePath);
                                    }
                                    ProgressDialogUtil.dismiss();
                                    return;
                                }
                            }

                            LogUtils.d("timeTest", "------");
                            manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Creating a channel again with the same id does not add a second
                                // channel.
                                NotificationChannel channel = new NotificationChannel("channel_1", "正在下载更新...", NotificationManager.IMPORTANCE_LOW);
                                manager.createNotificationChannel(channel);
                            }
                            builder = new NotificationCompat.Builder(activity, "channel_1");
                            builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.logo));
                            builder.setSmallIcon(R.mipmap.logo);
                            builder.setContentTitle("正在下载更新...");
                            builder.setContentText("正在下载更新...");
                            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                            builder.setProgress(100, 0, false);
                            builder.setSound(null);

                            activity.runOnUiThread(() -> {
                                ProgressDialogUtil.dismiss();
                                XToast.success(activity, "开始下载更新，通知栏中可查看进度").show();
                            });

                            // The notification is built before it is handed to the executor, so
                            // later builder changes don't alter it.
                            Notification startNotification = builder.build();
                            singleThreadExecutor.execute(() -> manager.notify(NO_3, startNotification));

                            byte[] buf = new byte[1024];
                            int len;
                            int sum = 0;
                            if (inputStream != null) {
                                File file = new File(downFilePath);
                                fos = new FileOutputStream(file);
                                while ((len = inputStream.read(buf)) != -1) {
                                    fos.write(buf, 0, len);
                                    sum += len;

                                    // For a total of 2,000,000 bytes and 500,000 read, progress is
                                    // 25. With an unknown total, progress stays 0 and the bar
                                    // becomes indeterminate.
                                    int progress = total > 0 ? (int) ((double) sum / total * 100.0) : 0;
                                    builder.setProgress(100, progress, total <= 0);
                                    builder.setContentText("已下载 " + progress + "%");
                                    // Progress is posted only at multiples of ten percent. Several
                                    // 1024-byte chunks can round to the same percentage, so one
                                    // value may be posted more than once.
                                    if (progress % 10 == 0) {
                                        Notification notification = builder.build();
                                        singleThreadExecutor.execute(() -> manager.notify(NO_3, notification));
                                    }
                                }
                                fos.flush();
                                fos.close();
                            }

                            // Because it is queued after every progress post, the "complete" title
                            // is applied last. The content text keeps the final percentage.
                            singleThreadExecutor.execute(() -> {
                                builder.setContentTitle("下载完成");
                                manager.notify(NO_3, builder.build());
                            });

                            // Same install-or-request choice as on the cached-file path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (activity.getPackageManager().canRequestPackageInstalls()) {
                                    openApkFile(downFilePath);
                                } else {
                                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_PERMISSION_REQUEST_CODE);
                                }
                            } else {
                                openApkFile(downFilePath);
                            }
                        } catch (NullPointerException e) {
                            // Any null-pointer failure during the download is shown as a server
                            // error, and the notification is removed.
                            activity.runOnUiThread(() -> XToast.error(activity, "服务器异常").show());
                            // Removes the shared-id notification so no stale progress bar is left.
                            singleThreadExecutor.execute(() -> manager.cancel(NO_3));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(() -> XToast.error(activity, "文件读取失败").show());
                            singleThreadExecutor.execute(() -> manager.cancel(NO_3));
                        } catch (IOException e) {
                            e.printStackTrace();
                            activity.runOnUiThread(() -> XToast.error(activity, "下载失败").show());
                            singleThreadExecutor.execute(() -> manager.cancel(NO_3));
                        } finally {
                            // Runs on every outcome, including the early returns. On the success
                            // path fos has already been closed, and closing it again is harmless.
                            try {
                                if (inputStream != null) inputStream.close();
                                if (fos != null) fos.close();
                            } catch (IOException ignored) {
                            }
                            // The progress dialog is closed whether the download succeeded, failed
                            // or used the cached file.
                            ProgressDialogUtil.dismiss();
                        }
                    }
                });
            } else {
                // Reached when the downloads directory is missing and could not be created; no
                // request is made.
                XToast.error(activity, "目录创建失败").show();
                ProgressDialogUtil.dismiss();
            }
        }
    }
}
