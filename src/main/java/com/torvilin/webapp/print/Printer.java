/*
 * Prints a PDF by handing it to the app named by PRINTER_SHARE_PACKAGE through an ACTION_VIEW
 * intent that carries a FileProvider content URI. When that app is missing, an Activity caller
 * gets a dialog offering to install it. Accepting the dialog copies a bundled APK from the assets
 * into the external cache and passes the copy to ApkInstaller.
 */
package com.torvilin.webapp.print;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.torvilin.webapp.logging.Logger;

import pdf.PdfPathHolder;

import apk.ApkInstaller;

import storage.DatabaseHolder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Printer {

    public static final String PRINTER_SHARE_PACKAGE = "com.dynamixsoftware.printershare";

    /**
     * 打印
     *
     * @param context  上下文
     * @param filePath 文件路径
     */
    public static void printAppPlusPDFFile(Context context, String filePath) {
        // filePath is first resolved through PdfPathHolder, and its path field is what gets
        // printed.
        String path = new PdfPathHolder(context, filePath).path;
        Printer.printPdf(context, path);
    }

    public static void printPdf(Context context, String filePath) {
        boolean isInstalled = ApkInstaller.isInstalled(context, Printer.PRINTER_SHARE_PACKAGE);
        // Only an Activity context can show the install dialog, and it is posted to the UI thread;
        // other contexts just return.
        if (!isInstalled) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(() -> showInstallTipDialog(context));
            }
            return;
        }
        File file = new File(filePath);
        // A path that does not exist is ignored without any message.
        if (file.exists()) {
            doPrint(context, file);
        }
    }

    private static void doPrint(Context context, File file) {
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setPackage(Printer.PRINTER_SHARE_PACKAGE);
        // Must match a FileProvider authority declared as "<package>.fileprovider" whose paths
        // cover this file. Otherwise getUriForFile throws IllegalArgumentException.
        String authority = context.getPackageName() + ".fileprovider";
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        // The read grant lets the receiving app open the content URI without its own access to the
        // file.
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(uri, "application/pdf");

        context.startActivity(it);
    }

    /**
     * Returns the path of a fresh copy of PrinterShare.apk in the external cache. It returns null
     * if a stale copy cannot be deleted, if the asset is absent from the assets root, or on an
     * IOException.
     */
    private static String releasePrinterShare(Context context) {
        Logger.getInstance().i("Print");
        String path = context.getExternalCacheDir() + "/" + "PrinterShare.apk";
        File file = new File(path);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (!deleted) {
                Logger.getInstance().i("删除PrinterShare安装包失败，无法完成安装");
                return null;
            }
        }
        String[] assets;
        try {
            assets = context.getAssets().list("");
            // list("") returns only top-level asset names, so the APK must sit directly in the
            // assets root.
            if (assets == null || !Arrays.asList(assets).contains("PrinterShare.apk")) {
                return null;
            }
            InputStream is = context.getAssets().open("PrinterShare.apk");
            DatabaseHolder.copyToFile(is, path);
            return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void showInstallTipDialog(Context context) {
        new AlertDialog
                .Builder(context)
                .setTitle("打印软件安装")
                .setMessage("检测到您未安装PrinterShare")
                .setPositiveButton("现在安装", (dialog, which) -> installPrinterShare(context, dialog, which))
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed first; install runs only when extraction returned a path.
     */
    private static void installPrinterShare(Context context, DialogInterface dialog, int which) {
        dialog.dismiss();
        String path = releasePrinterShare(context);
        if (path != null) {
            File apk = new File(path);
            ApkInstaller.install(context, apk);
        }
    }

}
