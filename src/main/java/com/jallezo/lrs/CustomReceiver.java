/*
 * Receives the app's custom push broadcast and prints the push payload and channel string extras
 * to standard output; nothing else is done with them.
 */
package com.jallezo.lrs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 业务自定义广播
public class CustomReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // intent 中包含此推送的所有内容
        String message = intent.getStringExtra("com.avoscloud.Data");
        String channel = intent.getStringExtra("com.avoscloud.Channel");
        System.out.println("message=" + message + ", channel=" + channel);
    }
}
