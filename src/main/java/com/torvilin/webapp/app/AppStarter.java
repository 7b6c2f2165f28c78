/*
 * Launches plugin apps by package name. When a plugin's package is missing, it asks the user,
 * queries the server for the latest version, downloads the APK with a progress dialog and hands
 * the file to the installer. Control goes from startPluginApp to the install tip on the UI thread,
 * then the confirm dialog, queryPluginAppVersion and downloadPluginApp. The two instance fields,
 * an install listener and a download subscription, are not touched by the static plugin path.
 */
package com.torvilin.webapp.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import apk.ApkInstaller;

import com.torvilin.webapp.service.GenericResult;

import app.download.DownloadHelper;
import app.download.DownloadListener;
import app.download.DownloadProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.RetrofitFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtil;

public class AppStarter {

    private InstallListener installListener = null;
    /**
     * Subscription that cancelDownload disposes; null is tolerated.
     */
    private Disposable downDisposer = null;

    /**
     * 判断是否是第三方的小程序（依据applxCode）
     */
    public static boolean isUniApp(PackInfo app) {
        // False for a null pack or one whose appType does not equal the MP type code.
        return app != null && AppType.MP.getCode().equals(app.appType);
    }

    /** 取消下载APP */
    public void cancelDownload() {
        // Only disposes a subscription that exists and is still active; with none, the call does
        // nothing.
        if (downDisposer != null && !downDisposer.isDisposed())
            downDisposer.dispose();
    }

    /**
     * 判断是否是包内应用
     */
    @SuppressWarnings("all")
    private boolean isBuildInApp(Context context, String packName) {
        try {
            // A package counts as built in only when a name listed directly under the assets
            // folder "apps" equals packName exactly; a listing failure is logged and treated as
            // not built in.
            String[] assets = context.getAssets().list("apps");

            List<String> assetsList = Arrays.asList(assets);
            if (assetsList.contains(packName)) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 创建 wgt 应用的临时存放地址
     */
    private String createInstallPackPath(Context context, String id) {
        // Example: id "abc" gives <externalCacheDir>/wgt/abc/<random UUID>.wgt, so each call
        // yields a fresh file name.
        return context.getExternalCacheDir() + "/wgt/" + id + "/" + UUID.randomUUID() + ".wgt";
    }

    /**
     * 设置应用安装监听回调
     */
    public void setInstallListener(InstallListener listener) {
        installListener = listener;
    }

    /**
     * 启动第三方APP
     */
    private static void startThirdPartyApp(Context context, String packageName, JSONObject jsonParams) {
        // Restricting the MAIN intent with setPackage sends it to the plugin's own app. Each JSON
        // key becomes a string extra via optString, so {"id":5} arrives as extra "id" with value
        // "5".
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setPackage(packageName);
        if (jsonParams != null) {
            Iterator<String> iterator = jsonParams.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String val = jsonParams.optString(key);
                intent.putExtra(key, val);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Casts the context to Activity and posts the dialog to its UI thread, so callers on
     * background threads can use this; the context must be an Activity.
     */
    private static void showPluginInstallTip(Context context, AppPlugin plugin) {
        ((Activity) context).runOnUiThread(() -> AppStarter.showPluginInstallDialog(context, plugin));
    }

    public static void showPluginInstallDialog(Context context, AppPlugin plugin) {
        // The positive button dismisses and then starts the version query and download; the
        // negative button only dismisses. The message starts with the plugin name.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("\u5b89\u88c5\u63d2\u4ef6")
                .setMessage(plugin.getName() + "\u529f\u80fd\u9700\u8981\u5b89\u88c5\u76f8\u5e94\u7684\u529f\u80fd\u63d2\u4ef6\uff0c\u662f\u5426\u5b89\u88c5\uff1f")
                .setPositiveButton("\u7acb\u5373", (p1, p2) -> {
                    p1.dismiss();
                    queryPluginAppVersion(context, plugin);
                })
                .setNegativeButton("\u7a0d\u540e", (p1, p2) -> p1.dismiss()).create();
        dialog.show();
    }

    /**
     * @param context  上下文
     * @param name     插件名称
     * @param pluginId 插件Symbol
     * @param pack     插件包名
     */
    public static void startPluginApp(Context context, String name, String pluginId, String pack, String url) {
        // The same package name serves both the install check and the launch. Otherwise the
        // arguments are packed into an AppPlugin whose url later acts as the base URL for both the
        // version query and the download.
        if (ApkInstaller.isInstalled(context, pack)) {
            startThirdPartyApp(context, pack, null);
        } else {
            AppPlugin appPlugin = new AppPlugin();
            appPlugin.setName(name);
            appPlugin.setPackageName(pack);
            appPlugin.setSymbol(pluginId);
            appPlugin.setDownloadUrl(url);
            showPluginInstallTip(context, appPlugin);
        }
    }


    public static void startPluginApp(Context context, AppPlugin plugin, String params) {
        JSONObject jsonParams = null;
        // A null params or the literal "undefined" means no extras. Malformed JSON is logged and
        // the app still launches, just without extras.
        if (params != null && !"undefined".equals(params)) {
            try {
                jsonParams = new JSONObject(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (ApkInstaller.isInstalled(context, plugin.getPackageName())) {
            startThirdPartyApp(context, plugin.getPackageName(), jsonParams);
        } else
            showPluginInstallTip(context, plugin);
    }

    private static void queryPluginAppVersion(Context context, AppPlugin plugin) {
        // The plugin's download URL doubles as the Retrofit base URL. The body is a JSON object
        // holding the plugin symbol, written by JsonUtil.putSymbol.
        PluginVersionApi api = RetrofitFactory.getRetrofit(plugin.getDownloadUrl()).create(PluginVersionApi.class);
        JSONObject json = new JSONObject();
        JsonUtil.putSymbol(json, plugin.getSymbol());
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        // The request runs on a new thread and the result is observed on the main thread, so the
        // progress dialog in downloadPluginApp is built on the UI thread. A response with no body
        // or no data object is dropped silently.
        api.searchVersion(RequestBody.create(json.toString(), type))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    if (resp.response() != null && resp.response().body() != null) {
                        GenericResult<Version> result = resp.response().body();
                        if (result.getDataObject() != null) {
                            downloadPluginApp(context, plugin, result.getDataObject());
                        }
                    }
                });
    }


    private static void downloadPluginApp(Context context, AppPlugin plugin, Version version) {
        // The package size is treated as megabytes and turned into bytes, e.g. 2.5 becomes
        // 2.5*1024*1024 = 2621440; a null size becomes 0.
        BigDecimal size = BigDecimal.valueOf((version.getPackSize() == null ? 0f : version.getPackSize()) * 1024 * 1024);
        DownloadProgressDialog progressDialog = new DownloadProgressDialog(context, plugin.getName() + ".apk");
        progressDialog.dialog.show();
        // Downloads from the same base URL, naming the file by its attach id and passing the byte
        // size computed above as the expected length.
        DownloadHelper.download(context, plugin.getDownloadUrl(), version.getAttachId(), null, size.longValue(), new DownloadListener() {

            @Override
            public void onFinish(File file) {
                progressDialog.dismiss();
                // A finished download closes the dialog and opens the installer; an error only
                // closes the dialog.
                ApkInstaller.install(context, file);
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }

            @Override
            public void onProgress(long total, long cur, int p) {
                // Forwards total and current bytes; the percentage argument is not used.
                progressDialog.updateProgress(total, cur);
            }
        });
    }

}
