/*
 * Downloads an update package through the system DownloadManager and shows its progress in a
 * horizontal dialog. getInstance hands out one shared instance, and init must run first to supply
 * the Context and a Handler. downNewApk then enqueues the download, stores its id and file name in
 * the downloadcomplete preferences for UpdataBroadcastReceiver, and registers a
 * DownloadChangeObserver. Each change queries the download again by its id and posts a progress
 * update through the handler. The observer unregisters and the dialog is dismissed once the
 * download succeeds or fails.
 */
package com.jallezo.lrs;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

public class UpdateNewVersion {
    public static final String TAG = "UpdateNewVersion";
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private long reference;
    private Context context;
    private Handler handler;
    private  ProgressDialog mProgress = null;

    /**
     * Created lazily by getInstance; its context and handler stay null until init is called.
     */
    private static UpdateNewVersion _instance =  null;

    private void UpdateDownloadProgress(final int current, final int total){

        if (mProgress == null) {
            mProgress = new ProgressDialog(context);
            mProgress.setIcon(R.mipmap.ic_launcher);
            mProgress.setTitle("精灵序曲版本更新......");
            mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgress.setCancelable(false);
            mProgress.setCanceledOnTouchOutside(false);
            // The dialog shows progress and maximum as plain numbers, which UpdateDownloadProgress
            // sets in whole megabytes.
            mProgress.setProgressNumberFormat("%dM/%dM");
            mProgress.show();
        }

        // Integer division drops to whole megabytes: 52428800 total bytes gives 50, and 1048575
        // downloaded bytes still shows 0. A size of -1, meaning not yet known, gives 0.
        mProgress.setMax(total / 1024 / 1024);
        mProgress.setProgress(current / 1024/ 1024);

    }

    public static UpdateNewVersion getInstance() {

        if (_instance == null) {
            _instance = new UpdateNewVersion();
        }

        return _instance;
    }

    public void downNewApk(String url){

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file name is the text after the last slash, with .apk added when it is missing: a
        // URL ending in /game gives game.apk, and one ending in /v2.apk keeps v2.apk.
        String apkName = url.substring(url.lastIndexOf("/")+1);
        if (!apkName.endsWith(".apk")) {
            apkName += ".apk";
        }
        // UpdataBroadcastReceiver rebuilds the path from this same folder and the stored apkName,
        // so the two must stay in step.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        request.setDescription("精灵序曲版本更新");
        //下载过程中及完成后会出现在通知栏里
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置类型
        request.setMimeType("application/vnd.android.package-archive");
        //允许媒体扫描
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        //开始任务（返回任务的ID）
        reference = manager.enqueue(request);
        Log.d(TAG,"apkName = " + apkName);
        //保存任务ID和安装包名称：用户下载完成后需要安装
        SharedPreferences.Editor editor = context.getSharedPreferences("downloadcomplete",Context.MODE_PRIVATE).edit();
        // The preferences name and keys must equal those UpdataBroadcastReceiver reads, including
        // the spelling refernece.
        editor.putLong("refernece",reference);
        editor.putString("apkName", apkName);
        // commit writes synchronously, unlike apply, which writes in the background.
        editor.commit();

        // The observer is registered for the downloads URI and its descendants, so any download
        // row's change calls it; onChange narrows the query to reference.
        DownloadChangeObserver downloadObserver = new DownloadChangeObserver(handler);

        //注册内容观察者

        context.getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
    }

    /**
     * Must run before downNewApk, which uses context. The Handler binds to the calling thread's
     * looper, and that is where progress updates run.
     */
    public void init(Context _context)
    {
        context = _context;
        handler = new Handler();
    }

    class DownloadChangeObserver extends ContentObserver {
        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            Log.d(TAG, "onChange: ----------------------------------------");
            DownloadManager.Query query = new DownloadManager.Query();
            // reference holds the id from the latest downNewApk call.
            query.setFilterById(reference);
            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            final Cursor cursor = downloadManager.query(query);
            // An empty result closes the cursor at once; otherwise the cursor stays open until the
            // posted runnable has read and closed it.
            if (cursor != null && cursor.moveToFirst()) {
                final int fileSizeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                final int bytesDLIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                // A download that has ended needs no more watching, nor its progress dialog.
                final int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // Paused, pending and running downloads keep the observer registered.
                final boolean ended = status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED;
                if (ended) {
                    context.getContentResolver().unregisterContentObserver(this);
                }
                handler.post(new Runnable() {
                    public void run() {
                        Log.i("text","UpdateDownloadProgress-----"+cursor.getInt(bytesDLIdx)+"/"+cursor.getInt(fileSizeIdx));
                        UpdateDownloadProgress(cursor.getInt(bytesDLIdx),cursor.getInt(fileSizeIdx));
                        cursor.close();
                        if (ended) {
                            // UpdateDownloadProgress has just created the dialog if it was
                            // missing, so mProgress is non-null here; setting it to null lets a
                            // later download build a new one.
                            mProgress.dismiss();
                            mProgress = null;
                        }
                    }
                });

            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

}
