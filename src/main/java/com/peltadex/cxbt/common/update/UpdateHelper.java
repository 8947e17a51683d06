/*
 * Checks for a newer app version and installs it. checkNewVersion sends the version name through
 * AppVersionPresenter, and getNewVersionSuccess reports the answer to the caller's callback and
 * shows UpdateVersionDialog when it is not the newest. Confirming starts download, which streams
 * the package into the cache through an OkHttp client whose interceptor reports progress to a
 * dialog. finishDownload then opens the installer on the main thread. downloadCall marks the one
 * running download, so a second confirm or a cancelled call does nothing.
 */
package com.peltadex.cxbt.common.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.peltadex.cxbt.CXNTApplication;
import com.peltadex.cxbt.common.update.progress.DownloadProgressHandler;
import com.peltadex.cxbt.common.update.progress.ProgressBean;
import com.peltadex.cxbt.common.update.progress.ProgressListener;
import com.peltadex.cxbt.common.update.progress.ProgressResponseBody;
import com.peltadex.cxbt.common.utils.CXNTLoger;
import com.peltadex.cxbt.common.utils.StringUtils;
import com.peltadex.cxbt.common.utils.SystemTool;
import com.peltadex.cxbt.mvp.version.AppVersionPresenter;
import com.peltadex.cxbt.mvp.version.AppVersionView;
import com.peltadex.cxbt.retrofit.ApiResponseResult;
import com.peltadex.cxbt.retrofit.AppClient;
import com.peltadex.cxbt.ui.view.dialogextra.UpdateVersionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用更新：向服务器查询版本，有新版本时弹出 UpdateVersionDialog，确认后下载安装包并打开安装
 * One instance for the app (newInstance), so the onDestory of a screen reaches the check it
 * started. onDestory drops the pending check, the dialogs and a running download.
 */
public class UpdateHelper implements AppVersionView {

    /**
     * FileProvider authority of the downloaded package (manifest provider, cache-path "update/").
     */
    private static final String FILE_PROVIDER = ".fileprovider";

    /**
     * Shared singleton; its fields hold the most recent check, so two screens checking at once
     * share one callback and one activity.
     */
    private static UpdateHelper instance;

    private AppVersionPresenter presenter;
    /**
     * Held weakly, so a screen closed without onDestory is not kept alive; getActivity also treats
     * a finishing activity as gone.
     */
    private WeakReference<Activity> activityRef;
    private UpdateCheckCallback callback;
    private UpdateVersionDialog updateDialog;
    private ProgressDialog progressDialog;
    /**
     * Non-null only while a download runs. finishDownload compares against it to drop reports from
     * a call that was cancelled or replaced.
     */
    private Call downloadCall;
    /**
     * Brings results from OkHttp's background thread onto the main thread, where the dialogs and
     * downloadCall are touched.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface UpdateCheckCallback {
        /**
         * 查询成功；info.isNewest() 为 false 时随后弹出更新对话框
         */
        void getNewestInfo(AppVersionInfo info);

        void getNewestInfoFail();

        /**
         * 用户在更新对话框中选择取消
         */
        void cancelUpdate();
    }

    private UpdateHelper() {
    }

    public static synchronized UpdateHelper newInstance() {
        if (instance == null) {
            instance = new UpdateHelper();
        }
        return instance;
    }

    /**
     * Creates the presenter only once. After onDestory has set it to null, the next call makes a
     * fresh one attached to this view.
     */
    public UpdateHelper init() {
        if (presenter == null) {
            presenter = new AppVersionPresenter(this);
        }
        return this;
    }

    /**
     * Sends this app's version name; the answer goes to callback. A check started before and not
     * answered yet then reports to the new callback.
     */
    public void checkNewVersion(Activity activity, UpdateCheckCallback callback) {
        // init is repeated here because onDestory may have dropped the presenter since the last
        // check.
        init();
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        presenter.checkAppVersion(SystemTool.getAppVersionName(activity));
    }

    @Override
    public void getNewVersionSuccess(ApiResponseResult<AppVersionInfo> result) {
        // A null, unsuccessful or empty answer takes the failure path, so the callback sees
        // exactly one of getNewestInfo or getNewestInfoFail.
        if (result == null || !result.isSuccess() || result.getData() == null) {
            getNewVersionFail();
            return;
        }
        AppVersionInfo info = result.getData();
        if (callback != null) {
            // The callback is told first and the dialog appears after, so the caller can react
            // before the user sees it.
            callback.getNewestInfo(info);
        }
        if (!info.isNewest()) {
            showUpdateDialog(info);
        }
    }

    @Override
    public void getNewVersionFail() {
        if (callback != null) {
            callback.getNewestInfoFail();
        }
    }

    /**
     * Returns null for a collected or finishing activity, which stops the dialog and the download
     * from being built on a dead window.
     */
    private Activity getActivity() {
        Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    private void showUpdateDialog(AppVersionInfo info) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateDialog = new UpdateVersionDialog(activity);
        updateDialog.setVersionInfo(info);
        updateDialog.setUpdateComfirmListener(new UpdateVersionDialog.UpdateComfirmListener() {
            @Override
            public void onComfirmUpdate(AppVersionInfo versionInfo) {
                download(versionInfo);
            }

            @Override
            public void onCancelUpdate() {
                if (callback != null) {
                    callback.cancelUpdate();
                }
            }
        });
        updateDialog.show();
    }

    /**
     * 下载安装包，进度由 DownloadProgressHandler 回到主线程显示
     */
    private void download(AppVersionInfo info) {
        Activity activity = getActivity();
        // With no url or no live activity, nothing starts and no progress dialog appears.
        if (info == null || StringUtils.isEmpty(info.getUrl()) || activity == null) {
            return;
        }
        if (downloadCall != null) {
            // 已在下载
            return;
        }
        File dir = new File(activity.getCacheDir(), "update");
        dir.mkdirs();
        // For version 2.1 the file is cxbt_2.1.apk. The same version always maps to the same file,
        // and FileOutputStream truncates it before writing.
        final File apk = new File(dir, "cxbt_" + StringUtils.nil(info.getVersion(), "new") + ".apk");

        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载新版本");
        // Not cancelable, so the user cannot dismiss the progress while the download keeps running
        // unseen. setMax(100) matches the percentage that onProgress computes.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();

        final DownloadProgress progress = new DownloadProgress();
        // newBuilder shares the app client's pool and settings and adds one network interceptor
        // that only this download uses.
        OkHttpClient client = AppClient.okHttpClient.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The body is wrapped once the response arrives, so progress counts bytes
                        // as onResponse reads them.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), progress.listener()))
                                .build();
                    }
                }).build();
        downloadCall = client.newCall(new Request.Builder().url(info.getUrl()).build());
        downloadCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishDownload(call, null, "下载失败，请稍后再试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer counts as a failed download. The response is closed here
                // because the finally block below is not reached on this path.
                if (!response.isSuccessful()) {
                    response.close();
                    finishDownload(call, null, "下载失败，请稍后再试");
                    return;
                }
                OutputStream out = null;
                try {
                    InputStream in = response.body().byteStream();
                    out = new FileOutputStream(apk);
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    finishDownload(call, null, "下载失败，请稍后再试");
                    return;
                } finally {
                    if (out != null) {
                        out.close();
                    }
                    response.close();
                }
                // Reached only after a full copy, so install never gets a partial file from this
                // run.
                finishDownload(call, apk, null);
            }
        });
    }

    /**
     * On the main thread: closes the progress and installs apk, or shows error. A download that
     * onDestory cancelled reports nothing.
     */
    private void finishDownload(final Call call, final File apk, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // onDestory or a later download has replaced downloadCall, so nobody is waiting
                // for this result any more.
                if (call != downloadCall) {
                    return;
                }
                downloadCall = null;
                dismissProgress();
                if (apk != null) {
                    install(apk);
                } else {
                    Toast.makeText(CXNTApplication.instance, error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void install(File apk) {
        Context context = CXNTApplication.instance;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER, apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            CXNTLoger.log("update", "install failed: " + e.getMessage());
            Toast.makeText(context, "无法打开安装程序", Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Call from the screen's onDestroy. It detaches the presenter so a late answer reaches no one,
     * and cancels the download so finishDownload ignores it. It also clears the callback and the
     * activity, so nothing here holds the screen.
     */
    public void onDestory() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = null;
        if (downloadCall != null) {
            // cancel makes OkHttp report onFailure, which finishDownload then ignores because
            // downloadCall is null.
            downloadCall.cancel();
            downloadCall = null;
        }
        dismissProgress();
        callback = null;
        activityRef = null;
    }

    /**
     * Reading-thread reports go through sendMessage to the main looper, then onProgress.
     */
    private class DownloadProgress extends DownloadProgressHandler {

        ProgressListener listener() {
            return new ProgressListener() {
                @Override
                public void onProgress(long progress, long total, boolean done) {
                    ProgressBean bean = new ProgressBean();
                    bean.setBytesRead(progress);
                    bean.setContentLength(total);
                    bean.setDone(done);
                    DownloadProgress.this.sendMessage(bean);
                }
            };
        }

        @Override
        protected void onProgress(long progress, long total, boolean done) {
            // The percentage is worked out in long before the cast: 2,500,000 of 10,000,000 bytes
            // gives 25. A total of 0 or less skips the update, which also avoids dividing by zero.
            if (progressDialog != null && total > 0) {
                progressDialog.setProgress((int) (progress * 100 / total));
            }
        }
    }
}
