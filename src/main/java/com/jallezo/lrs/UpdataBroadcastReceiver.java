/*
 * Installs a downloaded update package when the system reports a finished download whose id
 * matches the one UpdateNewVersion.downNewApk stored. The id and file name come from the
 * downloadcomplete preferences. The file is looked up in the same public Downloads folder the
 * download was written to, and an install view intent is started with a URI form suited to the
 * platform version.
 */
package com.jallezo.lrs;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.game.extend.ActivityExtend;

import java.io.File;

public class UpdataBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an id gives -1, which cannot equal the stored default of 0, so
        // nothing is installed in that case.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
        //读取下载任务保存的SharePreferences信息
        SharedPreferences sPreferences = context.getSharedPreferences("downloadcomplete",Context.MODE_PRIVATE);
        long reference = sPreferences.getLong("refernece",0);
        String apkName = sPreferences.getString("apkName","");

        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),apkName);
        Log.d("UpdataBroadcastReceiver", "apkFile = " + apkFile);
        if(reference==downloadId){
            Intent install = new Intent(Intent.ACTION_VIEW);
            // Below Android N a file URI works. From N on, passing one to another app throws, so a
            // FileProvider content URI with a read grant is used instead, and its authority must
            // match the one the provider is declared with.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            } else {
                String packageName = ActivityExtend.getInstance().getAppPackageName();
                String authorities = packageName + ".fileprovider";
                Log.d("UpdataBroadcastReceiver", "PackageName..........." + packageName);
                Log.d("UpdataBroadcastReceiver", "Authorities..........." + authorities);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context, authorities, apkFile);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }

            context.startActivity(install);
        }
    }
}
