/*
 * Checks a server for a newer build of this app, then either downloads it at once or asks first.
 * The APK is cached under the external cache by attach id and installed after the user confirms.
 * checkUpgrade stores the service URL in a field that downloadLatestVersion reuses, so a check
 * must come before any download. The manager is its own download listener, sharing the
 * progressDialog field between the download start and the callbacks.
 */
package com.torvilin.webapp.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import apk.ApkInstaller;

import com.torvilin.webapp.service.GenericResult;

import app.download.DownloadHelper;
import app.download.DownloadListener;
import app.download.DownloadProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import net.JsonRequest;
import net.RetrofitFactory;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtil;

public class AppUpgradeManager implements DownloadListener {

    /**
     * Created only when mContext is an Activity, so every callback checks it for null.
     */
    private DownloadProgressDialog progressDialog;
    private final Context mContext;
    /**
     * Set by checkUpgrade and reused as the download base URL.
     */
    private String upgradeServiceUrl = null;


    public AppUpgradeManager(Context context) {
        this.mContext = context;
    }

    public static int getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        // Stays -1 when the package lookup fails, so any server code above -1 then counts as
        // newer.
        int version = -1;
        try {
            PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();

        return context.getString(info.labelRes);

    }

    /**
     * 筛选apk包
     */
    public static PackInfo filterApkApp(List<PackInfo> list) {
        // Returns the first pack whose type equals the APK code, or null for an empty list or no
        // match.
        for (PackInfo appInfo : list) {
            if (AppType.APK.getCode().equals(appInfo.appType)) {
                return appInfo;
            }
        }
        return null;
    }


    public boolean shouldUpgrade(Context context, Version appVersion) {
        int currVersion = getAppVersion(context);
        // The Float code is compared with the int versionCode, so server 11.5 against installed 11
        // counts as newer, and 11.0 against 11 does not.
        return (appVersion.getCode() > currVersion);
    }

    /**
     * 对比是否需要更新的版本
     */
    private void analyzeUpgradeInfo(Version version, boolean downloadImmediately) {
        // Nothing happens for a null version or one that is not newer.
        if (version == null)
            return;
        if (!shouldUpgrade(mContext, version))
            return;

        PackInfo appInfo = new PackInfo();
        appInfo.attachId = version.getAttachId();
        appInfo.appType = AppType.APK.getName();
        // The size is treated as megabytes: a null size falls back to 48.9, about 51.3 million
        // bytes, and 10 gives 10485760.
        appInfo.size = BigDecimal.valueOf(
                (version.getPackSize() == null ? 48.9f : version.getPackSize()) * 1024 * 1024).longValue();


        // downloadImmediately skips the confirmation dialog.
        if (downloadImmediately)
            downloadLatestVersion(appInfo);
        else
            showUpgradeTip(appInfo);
    }

    private void showUpgradeTip(PackInfo appInfo) {
        // "Upgrade now" dismisses and starts the download; the other button only dismisses.
        new AlertDialog.Builder(mContext).setTitle("\u5347\u7ea7\u63d0\u793a").setMessage("\u53d1\u73b0\u65b0\u7248\u672c\uff0c\u662f\u5426\u5347\u7ea7")
                .setPositiveButton("\u73b0\u5728\u5347\u7ea7", (d, w) -> {
                    d.dismiss();
                    downloadLatestVersion(appInfo);
                }).setNegativeButton("\u4e0b\u6b21\u518d\u8bf4", (d, w) -> dismissDialog(d, w)).create().show();
    }

    private void downloadLatestVersion(PackInfo appInfo) {

        // Example path: attach id "x1" maps to <externalCacheDir>/upgrade/x1.apk. If that file
        // already exists it is installed directly and no download runs.
        String cachePath = createUpgradePackPath(appInfo.attachId);
        File cacheApp = new File(cachePath);
        if (cacheApp.exists())
            ApkInstaller.install(mContext, cacheApp);
        else {
            if (mContext instanceof Activity) {
                progressDialog = new DownloadProgressDialog(mContext, getAppName(mContext) + ".apk");
                progressDialog.dialog.show();
            }


            // Passes this manager as the listener, so progress, finish and error come back to the
            // methods below.
            DownloadHelper.download(mContext, upgradeServiceUrl, appInfo.attachId, cachePath, appInfo.size, this);
        }
    }

    /**
     * 升级安装包的缓存地址
     *
     * @return 升级安装包的缓存地址
     */
    private String createUpgradePackPath(String attachId) {
        return mContext.getExternalCacheDir() + "/upgrade/" + attachId + ".apk";
    }

    public void checkUpgrade(String serviceUrl) {
        checkUpgrade(serviceUrl, false);
    }

    public void checkUpgrade(String serviceUrl, boolean downloadImmediately) {
        // Stored before the request so a later download targets the same server.
        this.upgradeServiceUrl = serviceUrl;
        UpgradeVersionApi api = RetrofitFactory.getRetrofit(serviceUrl).create(UpgradeVersionApi.class);

        JSONObject json = new JSONObject();
        // The request body is a JSON object carrying the symbol "Android". It is parsed again into
        // the request, and if that fails the request carries null.
        JsonUtil.putSymbol(json, "Android");
        String content = json.toString();
        JsonRequest request = new JsonRequest();
        JSONObject requestJson;
        try {
            requestJson = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            requestJson = null;
        }
        request.json = requestJson;
        api.searchVersion(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // Empty responses or bodies are ignored, and only results flagged OK are
                    // analyzed.
                    if (resp.response() == null)
                        return;
                    if (resp.response().body() == null)
                        return;
                    GenericResult<Version> result = resp.response().body();
                    if (result.isResultOk()) {
                        analyzeUpgradeInfo(result.getDataObject(), downloadImmediately);
                    }
                });

    }

    @Override
    public void onProgress(long total, long cur, int p) {
        // The percentage argument is not used; only byte counts reach the dialog.
        if (progressDialog != null)
            progressDialog.updateProgress(total, cur);
    }

    @Override
    public void onFinish(File file) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // The dialog is closed first, so the install prompt replaces it.
        showInstallTip(file);
    }

    @Override
    public void onError(Throwable e) {
        if (progressDialog != null)
            progressDialog.dismiss();
        // Shown whatever the context type, unlike the install prompt.
        new AlertDialog.Builder(mContext).setTitle("\u5e94\u7528\u5347\u7ea7").setMessage("\u4e0b\u8f7d\u5347\u7ea7\u6587\u4ef6\u51fa\u9519")
                .setPositiveButton("\u5173\u95ed", (d, w) -> dismissDialog(d, w)).create().show();
    }

    private void showInstallTip(File file) {
        // Prompts only when the context is an Activity whose decor view is visible; otherwise the
        // downloaded file is not offered for install here.
        if (mContext instanceof Activity && ((Activity) mContext).getWindow().getDecorView().getVisibility() == View.VISIBLE) {
            new AlertDialog.Builder(mContext).setTitle("\u5e94\u7528\u5347\u7ea7").setMessage("\u65b0\u7248\u672c\u4e0b\u8f7d\u5b8c\u6210\uff0c\u662f\u5426\u73b0\u5728\u5b89\u88c5")
                    .setPositiveButton("\u73b0\u5728\u5b89\u88c5", (d, w) -> {
                        dismissDialog(d, w);
                        ApkInstaller.install(mContext, file);
                    }).setNegativeButton("\u7a0d\u540e\u5b89\u88c5", ActionClickListener.INSTALL_UPGRADE).create().show();
        }
    }

    @SuppressWarnings("all")
    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

}
