/*
 * Static helpers over the package manager and JSON: the app's version code, a colon-separated hex
 * form for certificate fingerprints, a manifest meta-data value as text, and a forgiving JSON
 * parse. Each helper catches its own lookup or parse failure and returns a fixed fallback instead
 * of throwing.
 */
package com.game.extend;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final String TAG = Utils.class.getSimpleName();

    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read; older systems give the int versionCode,
            // widened to long.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package lookup fails.
        return 0L;
    }

    // 证书指纹格式：大写十六进制，两位一组，以 ':' 相连
    public static String byte2HexFormatted(byte[] arr) {
        // Each byte takes two hex digits and a separator, and there is one separator fewer than
        // there are bytes.
        StringBuilder str = new StringBuilder(arr.length * 3);
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) {
                str.append(':');
            }
            // Masking gives a value from 0 to 255, so byte -2 prints as FE and {0x0A, -2} becomes
            // "0A:FE".
            str.append(String.format("%02X", arr[i] & 0xff));
        }
        return str.toString();
    }

    /**
     * The application's meta-data value as a String, whatever type the manifest gave it (a
     * numeric value is stored as an Integer). "" when the key is absent.
     */
    public static String getMeta(String key, Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            // A missing meta-data bundle and an absent key both fall through to the empty string.
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The parsed object, or an empty JSONObject when the text is null, empty or not a JSON object.
     */
    public static JSONObject stringToJSONObject(String str) {
        if (str != null && !str.isEmpty()) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
                // After the warning, the empty object below is returned, so callers never get
                // null.
                Log.w(TAG, "stringToJSONObject: not a JSON object: " + str);
            }
        }
        return new JSONObject();
    }
}
