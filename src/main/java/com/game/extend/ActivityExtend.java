/*
 * Connects the game activity to Android services as a singleton. init stores the activity, then
 * builds the handler and the permission helper, which nearly every other method uses, so init must
 * run first. The getters read package, signature, network, locale, clipboard and audio data.
 * Several device actions are posted to a main-looper handler. An APK update runs as a chain:
 * handleAndroidAPKUpdateEvent stores the URL, checkingInstall asks for any missing default
 * permission, checkAndroidO asks for install rights on API 26+, and installApk hands the URL to
 * the downloader. Permission results, activity results and onRestart re-enter that chain.
 */
package com.game.extend;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;

import com.game.sdk.SDKManager;
import com.jallezo.lrs.R;
import com.jallezo.lrs.UpdateNewVersion;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

public class ActivityExtend {
    private static final String TAG = ActivityExtend.class.getSimpleName();

    /**
     * Created by getInstance on its first call and shared by every later call.
     */
    private static ActivityExtend instance;

    /**
     * Request code for the REQUEST_INSTALL_PACKAGES request in checkAndroidO;
     * onRequestPermissionsResult matches it.
     */
    private static final int INSTALL_PACKAGES_REQUESTCODE = 10011;
    /**
     * Request code for the unknown-app-sources settings screen; onActivityResult matches it and
     * runs checkingInstall again.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 10012;

    private AppActivity mContext = null;
    private Handler mHandler = null;
    private PluginPermission pluginPermission;

    // 绑定参数
    private String wakeQuery = "";
    /**
     * Filled once by prepareUA() during init. Until then getUA() returns "".
     */
    private volatile String mUA = "";
    /**
     * Cached ANDROID_ID, filled on the first getAndroidId call.
     */
    private String androidId = "";
    /**
     * Cleared after the first read, so a null read result is also returned on every later call.
     */
    private boolean onceGet = true;
     /**
      * Set to true in init after every step except the downloader's init.
      */
     private boolean m_isActivityExtendInited = false;
    /**
     * Set by handleAndroidAPKUpdateEvent; installApk does nothing while it is empty.
     */
    private String downloadUrl = "";
    // before install need check storage permission,so we maybe jump permission page
    private boolean waitInstalling = false;
    /**
     * The permissions that checkStartupPermission tests and requestStartupPermission asks for; if
     * any one is missing, the install chain stops to request them.
     */
    static final String[] Default_permission_array = {
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE",
    };

    /**
     * 唤醒处理
     *
     * @param intent
     */
    private void GetSchemaQuery(Intent intent) {

        Log.e("onNewIntent", "onNewIntent");
        // A null intent leaves the previous wakeQuery unchanged.
        if (intent == null) {
            return;
        }
        //scheme的路径
        Uri uri = intent.getData();
        if (uri == null) {
            // MainActivity hands the query of the link that started the app on as an extra.
            if (intent.hasExtra("schemeQuery")) {
                wakeQuery = intent.getStringExtra("schemeQuery");
            }
            return;
        }
        Log.e("onNewIntent", "url: " + uri);
        // Uri.getQuery returns null when the link has no query part, so wakeQuery can become null
        // here.
        wakeQuery = uri.getQuery();

        Log.e("onNewIntent", "url: " + uri);
        Log.e("onNewIntent", "scheme: " + uri.getScheme());
        Log.e("onNewIntent", "host: " + uri.getHost());
        Log.e("onNewIntent", "host: " + uri.getPort());
        Log.e("onNewIntent", "path: " + uri.getPath());
        Log.e("onNewIntent", "query: " + uri.getQuery());
    }

    /**
     * On API 26+, canRequestPackageInstalls decides the step: if allowed, install now; if not, ask
     * with code 10011 and let onRequestPermissionsResult continue. Below API 26 there is no
     * per-app install gate, so it installs at once.
     */
    private void checkAndroidO() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(mContext, new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
            }
        } else {
            installApk();
        }
    }

    /**
     * Builds a space-joined list of missing default permissions and returns true only when the
     * list stays empty.
     */
    private boolean checkStartupPermission() {
        String msg = "";
        for (String p : Default_permission_array
        ) {
            boolean allow = checkPermission(p);
            if (!allow) {
                msg += p + " ";
            }
        }

        if (!msg.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Entry step of the install chain. Missing permissions are requested, which sets
     * waitInstalling so that a later callback resumes the chain; otherwise the install-rights
     * check follows.
     */
    private void checkingInstall() {
        if (!checkStartupPermission()) {
            requestStartupPermission();
        }else{
            checkAndroidO();
        }
    }

    public static ActivityExtend getInstance() {
        if (instance == null)
            instance = new ActivityExtend();
        return instance;
    }

    /**
     * Refuses to start when no URL was stored; otherwise the download starts through
     * UpdateNewVersion.
     */
    private void installApk() {
        if(downloadUrl.isEmpty()){
            Log.v(TAG, "the download and install apk url invalid,please check with programmer");
            return;
        }
        //更新新包
        UpdateNewVersion.getInstance().downNewApk(downloadUrl);   //开始下载
    }

    /**
     * Looks up the brand through reflection. A missing class or method throws, is caught and gives
     * false. The result is true only for the brand "harmony", in any letter case.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            if(osBrand == null)
                return false;
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * A throwaway WebView is made only to read the default user agent and is destroyed right
     * after. It needs mContext, so init calls this after setting it.
     */
    private void prepareUA() {
        WebView view = new WebView(mContext);
        mUA = view.getSettings().getUserAgentString();
        view.destroy();
    }

    // 去掉空字符串项
    private String[] replaceNull(String[] arr) {
        // Joins the non-empty items with ";" and splits again. For example, ["", "A", "B"] becomes
        // "A;B", which gives ["A", "B"]. For ["A", ""], the text "A;" gives ["A"] because split
        // drops trailing empty strings. Input with only empty items gives [""].
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            if (!"".equals(arr[i])) {
                sb.append(arr[i]);
                if (i != arr.length - 1) {
                    sb.append(";");
                }
            }
        }
        return sb.toString().split(";");
    }

    private void requestPermissions(String ps, String ex) {
        // Does nothing before init or for a null or empty list. Splitting on whitespace gives a
        // leading "" when the text starts with a space, and replaceNull removes it.
        if (pluginPermission != null && ps != null && ps.length() > 0) {
            String[] ps_array = replaceNull(ps.split("\\s+"));
            pluginPermission.requestPermissions(ps_array, ex);
        }
    }

    private void requestStartupPermission() {
        String msg = "";
        for (String p : Default_permission_array
        ) {
            boolean allow = checkPermission(p);
            if (!allow) {
                msg += p + " ";
            }
        }

        // Sets waitInstalling before asking, so that either the permission result or onRestart
        // resumes the install chain. In the explanation text, each "@#" becomes a line break.
        if (!msg.isEmpty()) {
            waitInstalling = true;
            requestPermissions(msg, mContext.getString(R.string.permission_default_exp).replace("@#", "\n"));
        }
    }

    /**
     * After this, GetWakeQuery returns "" until another link arrives through GetSchemaQuery.
     */
    public void RestQuery() {
        wakeQuery = "";
    }

    /**
     * 复制字符串到剪切板
     *
     * @param copys
     * @return
     */
    public boolean copyStr(String copys) {
        // Returns true once the write is queued on the UI thread, not once it is done; false only
        // when queuing throws.
        try {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        ClipData mClipData = ClipData.newPlainText("text", copys);
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                    }
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: -----------code = " + event.getKeyCode());
        // Only the back key is consumed (true). The key-down action is passed to the script layer
        // with direction 0 and key-up with 1, together with the repeat count. Other back actions
        // are consumed without a call, and all other keys return false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                JavaCallOther.onKeyBack(event.getRepeatCount(), 0);
            else if (event.getAction() == KeyEvent.ACTION_UP)
                JavaCallOther.onKeyBack(event.getRepeatCount(), 1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提供给客户端的APK签名信息获取接口
     */
    public String getAPKSignature() {
        // 获取包名包签名信息
        JSONObject apkInfo = new JSONObject();
        // Builds JSON with the package name, the first signature as chars, and the SHA1 and MD5
        // digests of that certificate's encoding as formatted hex. A digest step that throws
        // leaves its field as "".
        StringBuilder signature = new StringBuilder();
        String pkgName = mContext.getPackageName();
        String sha1 = "";
        String md5 = "";

        Log.v(TAG, "getAPKSignature..." +
                "包名=" + pkgName);

        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                    pkgName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only the first signer is read; any further signatures are ignored.
        signature.append(packageInfo.signatures[0].toCharsString());
        Log.v(TAG, "getAPKSignature..." +
                "Signature = " + signature.toString());

        byte[] cert = packageInfo.signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.
                    generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sha1 = Utils.byte2HexFormatted(
                    MessageDigest.getInstance("SHA1").digest(c.getEncoded()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.v(TAG, "getAPKSignature..." +
                "SHA1 = " + sha1);

        try {
            md5 = Utils.byte2HexFormatted(
                    MessageDigest.getInstance("MD5").digest(c.getEncoded()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getAPKSignature..." +
                "MD5 = " + md5);

        try {
            apkInfo.put("PackageName", pkgName);
            apkInfo.put("Signature", signature.toString());
            apkInfo.put("SHA1", sha1);
            apkInfo.put("MD5", md5);
            Log.v(TAG, "getAPKSignature..." +
                    "ApkInfo = " + apkInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return apkInfo.toString();
    }

    public String getAndroidId() {

        // The setting is read only on the first call; later calls return the cached value without
        // asking the resolver again.
        if (onceGet) {
            onceGet = false;
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public String getAppName() {
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // If the label is a plain string rather than a resource, labelRes is 0, getString
            // throws, and the catch returns "".
            int labelRes = pi.applicationInfo.labelRes;

            return mContext.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAppPackageName() {
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return pi.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getAppVersionName() {
        Log.d(TAG, "getAppVersionName: ");
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getBuildType() {
        // Reads the "buildType" meta-data value from the app's manifest through Utils.getMeta.
        return Utils.getMeta("buildType", mContext);
    }

    public String getChannelName() {
        // Reads the "channel" meta-data value in the same way.
        return Utils.getMeta("channel", mContext);
    }

    public String getCopyStr() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip()) {
            ClipData clipData = cm.getPrimaryClip();
            // Only the first clip item is used, converted to text. A clip with no items gives "".
            int clipIndex = clipData.getItemCount();
            return clipIndex > 0 ? clipData.getItemAt(0).coerceToText(mContext).toString() : "";
        }
        return "";
    }

    public String getExternalStorageDirectory() {
        Log.v(TAG,"getExternalStorageDirectory");
        String sd_path = Environment.getExternalStorageDirectory().getPath();
        Log.d(TAG,"sdcard Path:  "+sd_path);
        return sd_path;
    }

    public String getLanguage() {
        Locale locale;
        // API 24+ keeps a locale list, and its first entry is used. The result is
        // "language-country", for example "zh-CN"; an empty country gives "en-".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = mContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = mContext.getResources().getConfiguration().locale;
        }
        return locale.getLanguage()+"-"+locale.getCountry();
    }

    public int getNetworkType() {
        // Codes: 0 means no active network or a type other than Wi-Fi or mobile, and 1 means
        // Wi-Fi. On mobile, 4 means LTE while not roaming. 3 means UMTS or HSDPA, or EVDO_0 while
        // not roaming. Every other mobile case gives 2; for example, LTE while roaming fails both
        // tests and gives 2.
        int networkType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return networkType;
        }

        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            networkType = 1;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int subType = info.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            networkType = 0;

            if (subType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                networkType = 4;
            } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (subType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                networkType = 3;
            } else {
                networkType = 2;
            }
        }
        return networkType;
    }

    public int getVolum() {
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            // Returns the music stream's volume index, whose range depends on the device; 0 if the
            // lookup throws.
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void handleAndroidAPKUpdateEvent(String url) {
        Log.d(TAG, "handleAndroidAPKUpdateEvent........................apkUrl = " + url);
        if (url.isEmpty()) {
            Log.d(TAG, "handleAndroidAPKUpdateEvent........................apkurl can't be empty");
            return;
        }
        // Storing the URL first lets installApk read it once the permission steps finish, however
        // many callbacks they take.
        downloadUrl = url;
        checkingInstall();
    }

    public void init(AppActivity context) {
        Log.d("initExtend", "init");
        // mContext must be set first, because every later step and most public methods read it.
        mContext = context;
        prepareUA();
        setHandler();
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮

        pluginPermission = new PluginPermission(mContext);
        SDKManager.getInstance().init(mContext);
        GetSchemaQuery(mContext.getIntent());
        m_isActivityExtendInited = true;
        UpdateNewVersion.getInstance().init(mContext);
    }

   public boolean isAppInstalled(String pkg) {
        // Scans every installed package and compares names ignoring case; an exception gives
        // false.
        try {
            List<PackageInfo> apps = mContext.getPackageManager().getInstalledPackages(0);
            if (apps != null) {
                for (int i = 0; i < apps.size(); i++) {
                    if (apps.get(i).packageName.equalsIgnoreCase(pkg)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean isDebug() {
        try {
            // Tests the FLAG_DEBUGGABLE bit of the application flags.
            return (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

        } catch (Exception e) {
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the SDK first. On return from the unknown-sources screen, the whole
        // chain runs again whatever the resultCode, because the setting itself is checked again.
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES) {
            checkingInstall();
        }
    }

    @SuppressLint("LogNotTimber")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult: "
                + requestCode
                + Arrays.toString(permissions)+Arrays.toString(grantResults));
        pluginPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // While a startup request is pending, any permission result ends it and skips the
        // install-permission branch below. The flow goes on only if the permissions are granted
        // now; asking again at once would loop when they are refused for good.
        if(waitInstalling){
            waitInstalling = false;
            if (checkStartupPermission())
                checkAndroidO();
            return ;
        }
        // Code 10011 is only sent from checkAndroidO on API 26+, so the settings action below is
        // only used there. Granted: the chain runs again and checks canRequestPackageInstalls
        // afresh. Refused: the per-app unknown-sources screen opens, and its return reaches
        // onActivityResult with 10012.
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限通过,安装应用
                checkingInstall();
            } else {
                //权限不足，提示用户
                Uri packageURI = Uri.parse("package:" + getAppPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                mContext.startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
            }
        }
    }

    public void onRestart( ) {
        Log.d(TAG,"AppActivity........................onRestart()");
        // Covers coming back from a screen outside the app while a startup request is pending.
        // Both this and onRequestPermissionsResult clear the flag, so whichever runs first resumes
        // the chain and the other skips it.
        if(waitInstalling){
            waitInstalling = false;
            checkingInstall();
        }
    }

    public void requestPermission(String ps, String ex) {
        // Unlike the private whitespace-split variant, this expects a ";"-separated list and
        // passes empty items through.
        String[] ps_array = ps.split(";");
        pluginPermission.requestPermissions(ps_array, ex);
    }

    public void setVolume(float f) {
        try {
            // Hardware volume keys then control the music stream. The (int) cast cuts the
            // fraction, so 7.9 becomes 7. FLAG_PLAY_SOUND plays the system feedback tone.
            mContext.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) f, AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startOtherApp(final String pkg) {
        // Returns quietly when no installed package name matches, ignoring case; the launch itself
        // is posted to the main thread.
        if (!isAppInstalled(pkg)) {
            return;
        }
        mHandler.post(new Runnable() {
            public void run() {
                Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(pkg);
                // Null when the package has no launcher activity, or pkg differs from it in case.
                if (intent != null)
                    mContext.startActivity(intent);
            }
        });
    }

    private void setHandler() {
        // No message cases are handled; the handler is used only to post Runnables onto the main
        // looper.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    default:
                        break;
                }
            }
        };
    }

    public String GetWakeQuery() {
        return wakeQuery;
    }

    public boolean checkPermission( final String permission) {
        // Delegates to pluginPermission, which init creates.
        return pluginPermission.checkPermission(permission);
    }

    public String getGpuInfo() {
        // Reads the gpuInfo string that AppActivity's testRenderer holds.
        return mContext.testRenderer.gpuInfo;
    }

    public String getUA() {
        return mUA;
    }

    public boolean isAcitivityExtendInited() {
        return m_isActivityExtendInited;
    }

    public void onNewIntent(Intent intent) {
        GetSchemaQuery(intent);
    }

    public void onPause() {
        SDKManager.getInstance().onPause();
    }

    public void onResume() {
        SDKManager.getInstance().onResume();
    }

    public void openAppInfoPage() {
        // After a 200 ms delay on the main looper, opens the system details page for this package.
        // runOnUiThread runs at once there because the task is already on the UI thread. An
        // exception, for example when no activity handles the intent, is caught.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    public void run() {

                        try {
                            Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                            //创建Intent意图
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            //执行意图
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 200);
    }

    public void saveOnePictureToLocal(final String imgPath) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                try {
                    // After 500 ms, copies the image into MediaStore with a fixed title and
                    // description, then asks for a scan of the returned URI and of the file itself
                    // if it exists. Any exception is caught and skips the remaining steps.
                    String url = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), imgPath, "SharePicName", "GameSharePic");
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
                    File file = new File(imgPath);
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        mContext.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    public void setDeviceIdle(final int idle) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Writes idle as the value of the secure setting "lock_pattern_autolock"; any
                    // exception from the write is caught and printed.
                    Settings.Secure.putInt(mContext.getContentResolver(), "lock_pattern_autolock", idle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setDeviceLight(final int light) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                    // Maps light 0..100 linearly onto brightness 0.3..1.0: 0 gives 0.3, 50 gives
                    // 0.65 and 100 gives 1.0. The float cast comes before the division, so it is
                    // not an integer division. Values outside 0..100 are not clamped.
                    float value = 0.3f + (float) light / 100 * (1f - 0.3f);
                    params.screenBrightness = value;
                    mContext.getWindow().setAttributes(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void shakeNormal() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    long[] pattern = {10, 100, 20, 200}; // 停止 开启 停止 开启
                    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates only when pluginPermission reports VIBRATE as granted; otherwise
                    // nothing happens.
                    if (pluginPermission.checkPermission(Manifest.permission.VIBRATE))
                        vibrator.vibrate(pattern, -1); // index为-1表示不重复
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
