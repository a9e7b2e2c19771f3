/*
 * checkUpdate sends the installed versionCode to the update service, runs the request on the io
 * scheduler and handles the answer on the main thread. A higher version opens a dialog. Its
 * positive button builds the file's address from the server's base URL and queues it with the
 * system DownloadManager. getDownloadPath later turns a download id into the stored file's URI
 * string, which PhoneUtil.install accepts.
 */
package com.syratix.wzcx.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.syratix.wzcx.base.BaseActivity;
import com.syratix.wzcx.bean.AppUpdateInfo;
import com.syratix.wzcx.network.ApiClient;
import com.syratix.wzcx.network.ApiConfig;
import com.syratix.wzcx.network.ApiResponse;
import com.syratix.wzcx.network.ResponseSubscriber;
import com.syratix.wzcx.network.RxSchedulers;

/**
 * Asks the server for a newer version; offers it in a dialog and downloads it with the
 * DownloadManager. MainActivity installs what finished downloading.
 */
public class UpdateChecker {

    /**
     * @param manual asked for by the user, who is then also told that there is nothing newer
     */
    public static void checkUpdate(final BaseActivity activity, final boolean manual) {
        // Read once and used twice: it is sent to the server and it is the threshold in onSuccess.
        // If the package lookup fails it is 0, so any version the server returns counts as newer.
        final int versionCode = versionCode(activity);
        ApiResponse.data(ApiClient.getUpdateService().getAppUpdateInfo(versionCode))
                .compose(RxSchedulers.<AppUpdateInfo>ioMain())
                .subscribe(new ResponseSubscriber<AppUpdateInfo>() {
                    @Override
                    protected void onSuccess(AppUpdateInfo info) {
                        // Only a strictly higher code is offered. Example: with 12 installed, a
                        // server answer of 12 shows nothing, and 13 shows the dialog. A null
                        // answer counts as up to date.
                        if (info != null && info.getVersionCode() > versionCode) {
                            showUpdateDialog(activity, info);
                        } else if (manual) {
                            ToastUtil.show(activity, "已是最新版本");
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        // Automatic checks fail without telling the user; only a check the user
                        // started shows the error text.
                        if (manual) {
                            ToastUtil.show(activity, message);
                        }
                    }
                });
    }

    private static void showUpdateDialog(final Context context, final AppUpdateInfo info) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.getVersionName())
                .setMessage(info.getDescription())
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(context, info);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private static void download(Context context, AppUpdateInfo info) {
        // Keeps the scheme and host of BASE_URL but replaces its whole path with the update's url.
        // Example: with a base path of /api/ and a url of /files/app.apk, the file comes from
        // /files/app.apk on the same host.
        Uri uri = Uri.parse(ApiConfig.BASE_URL).buildUpon().path(info.getUrl()).build();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle("违章查询 " + info.getVersionName())
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "wzcx.apk");
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // Only confirms that the download was queued, not that it finished.
        ToastUtil.show(context, "开始下载");
    }

    /**
     * @return where the finished download is, as a URI string, or null
     */
    public static String getDownloadPath(Context context, long downloadId) {
        // Filters the query to this one id; the cursor has a row only while the DownloadManager
        // still knows that download.
        Cursor cursor = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
                .query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // COLUMN_LOCAL_URI holds a URI string, not a file path, which suits Uri.parse in
            // PhoneUtil.install. An id with no row gives null.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)) : null;
        } finally {
            // Closing in finally releases the cursor whether or not a row was found.
            cursor.close();
        }
    }

    private static int versionCode(Context context) {
        try {
            // The versionCode of this installed package, the integer compared with the server's.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
