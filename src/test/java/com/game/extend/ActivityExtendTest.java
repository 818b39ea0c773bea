/*
 * Robolectric tests that drive the ActivityExtend singleton through a real AppActivity and check
 * what the script and the system see. They cover wake-link queries, queued script calls,
 * permission prompts, the APK update flow from permission request to installer, the clipboard,
 * signatures, device info, network codes, other apps, saved pictures and device settings. Script
 * output is read back by draining ScriptCalls, system effects are read from Robolectric shadows,
 * and the main looper is advanced by hand with idle so that posted and delayed work runs.
 */
package com.game.extend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.KeyEvent;

import com.jallezo.lrs.MainActivity;
import com.jallezo.lrs.UpdateNewVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Each test builds its own activity; the ActivityExtend instance is shared and is set up again by
 * each startGame.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityExtendTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    /** A self-signed certificate, made with keytool for this test. */
    private static final String CERT = "MIIBPzCB5qADAgECAgkA321+gTjk23wwCgYIKoZIzj0EAwIwEzERMA8GA1UEAxMIbHJzLXRlc3QwIBcNMjYxMjE1MTkwNzAzWhgPMjEy"
            + "NjExMjExOTA3MDNaMBMxETAPBgNVBAMTCGxycy10ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAErPsxnt+/gas/YWFHpcfiEu98P4hU"
            + "qvKCwS4rZNXpSlrrno3/2NVcaY/Tj8DT/ziNO3roA0LW0a2JJD+Fjqi6WqMhMB8wHQYDVR0OBBYEFH2+WbpQJ5HHJiT6792h8+BHSVV5MAoG"
            + "CCqGSM49BAMCA0gAMEUCIAFGU7ObQiSN38xKIznhYkWl78LXWVYbmah1M07VAcZAAiEAola2JeELlNotoXsTngD4J/S9ACc6ziXqXT2Uh05Tc6s=";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A singleton, so it is the same object AppActivity's onCreate initialises.
     */
    private final ActivityExtend extend = ActivityExtend.getInstance();

    private AppActivity startGame() {
        // setup runs create, start and resume, so ActivityExtend.init has already run when this
        // returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void idle(long millis) {
        // Advances main-looper time by the given amount and runs everything posted up to then;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void wakeQueryComesFromTheStartingLinkAndLaterLinks() {
        // Both values are stored before MainActivity is built, so its startup reads them.
        SPUtil.put(app, "sp_privacy", true);
        SPUtil.put(app, "sp_version_code", 1L);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jallezolrs://open?room=42"));
        // Checks that the manifest routes the custom-scheme link to MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Two seconds of looper time lets MainActivity go on to start the game activity.
        idle(2000);

        // The game is built from the intent MainActivity started, so the first link's query
        // "room=42" must have been carried along.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertEquals("room=42", extend.GetWakeQuery());
        // A later link replaces the stored query with its own.
        game.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jallezolrs://open?room=7")));
        assertEquals("room=7", extend.GetWakeQuery());
        // RestQuery clears the query back to the empty string.
        extend.RestQuery();
        assertEquals("", extend.GetWakeQuery());
    }

    @Test
    public void scriptCallsAreEscapedAndRunOnTheEngineQueue() {
        AppActivity activity = startGame();
        // Quotes, backslashes, newlines and carriage returns are escaped; for example a"b becomes
        // a\"b inside the call text.
        JavaCallOther.callJSFun("name", "a\"b", "c\\d\ne\r");
        // Nothing reaches the bridge's log tag at call time; the call waits on the engine queue,
        // which ScriptCalls.run drains and returns in order.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals(Arrays.asList("platformCallBack.name(\"a\\\"b\",\"c\\\\d\\ne\\r\");"), ScriptCalls.run());

        ShadowLog.clear();
        // Both back-key events are consumed, and each is reported as onKeyBack("0", phase), with
        // "0" for down and "1" for up.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // Keys other than back are left to the engine.
        assertFalse(extend.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(Arrays.asList("platformCallBack.onKeyBack(\"0\",\"0\");", "platformCallBack.onKeyBack(\"0\",\"1\");"),
                ScriptCalls.run());
    }

    @Test
    public void scriptPermissionRequestShowsItsTextAndReportsTheResult() {
        AppActivity activity = startGame();
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Robolectric starts with nothing granted.
        assertFalse(extend.checkPermission(Manifest.permission.CAMERA));

        // Several permissions travel as one ';'-joined string.
        extend.requestPermission(asked[0] + ";" + asked[1], "拍照需要相机");
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拍照需要相机", shadowOf(explanation).getMessage().toString());
        // No system request is made before the dialog button is pressed.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);

        // Four results in turn: one denied entry, an empty array, a code one higher than the real
        // one, and all granted. Only three notices are expected, because the foreign code is
        // ignored.
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{GRANTED, DENIED});
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[0]);
        activity.onRequestPermissionsResult(request.requestCode + 1, asked, new int[]{GRANTED, GRANTED});
        // Granting in the shadow makes the final checkPermission true.
        shadowOf(app).grantPermissions(asked);
        activity.onRequestPermissionsResult(request.requestCode, asked, new int[]{GRANTED, GRANTED});
        String code = String.valueOf(request.requestCode);
        assertEquals(Arrays.asList("platformCallBack.noticeOnNotPermissionEnd(\"" + code + "\");",
                "platformCallBack.noticeOnNotPermissionEnd(\"" + code + "\");",
                "platformCallBack.noticeOnPermissionEnd(\"" + code + "\");"), ScriptCalls.run());
        assertTrue(extend.checkPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void apkUpdateAsksForPermissionsDownloadsAndInstalls() {
        // Points the public download folder at external storage so a download destination can be
        // resolved.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        AppActivity activity = startGame();
        extend.handleAndroidAPKUpdateEvent("");
        // An empty URL is ignored without any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Startup permissions first: the explanation, then the request, then the flow goes on.
        extend.handleAndroidAPKUpdateEvent("https://cdn.game-site.example/apk/lrs-2.0");
        AlertDialog explanation = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = shadowOf(explanation).getMessage().toString();
        // The explanation must span several lines and contain no "@#".
        assertTrue(text.contains("\n") && !text.contains("@#"));
        explanation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The update flow first asks for the default startup permissions.
        assertArrayEquals(ActivityExtend.Default_permission_array, request.requestedPermissions);
        // A refusal ends the flow without asking again; the next update asks again.
        int[] refused = new int[request.requestedPermissions.length];
        // Robolectric delivers permission answers as an activity result on the request intent, so
        // the refusal is fed back that way, with names and results extras.
        Arrays.fill(refused, DENIED);
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, refused));
        // No new dialog appears, so the refusal ended the flow.
        assertSame(explanation, ShadowDialog.getLatestDialog());
        extend.handleAndroidAPKUpdateEvent("https://cdn.game-site.example/apk/lrs-2.0");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // All zeros means all granted, because GRANTED is 0.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        // Installs not allowed: asked for, refused, the settings page, allowed there, back again.
        request = shadowOf(activity).getLastRequestedPermission();
        // With the startup permissions granted, the flow asks for the install-packages permission
        // next.
        assertArrayEquals(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{DENIED});
        // Refusing it opens the unknown-sources settings page for this package.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:com.jallezo.lrs", settings.intent.getDataString());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // No download has started while installs are still not allowed.
        assertEquals(0, shadowOf(downloads).getRequestCount());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Returning from settings resumes the flow even with RESULT_CANCELED, so the flow goes by
        // whether installs are now allowed, not by the result code.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);

        // The download, its progress, and the installer when it completes.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The download id is kept under the key "refernece" in "downloadcomplete", and the apk
        // name is the URL's last segment plus ".apk": "lrs-2.0" becomes "lrs-2.0.apk".
        long id = app.getSharedPreferences("downloadcomplete", 0).getLong("refernece", -1);
        assertEquals("lrs-2.0.apk", app.getSharedPreferences("downloadcomplete", 0).getString("apkName", ""));
        DownloadManager.Request download = shadowOf(downloads).getRequest(id);
        assertEquals("https://cdn.game-site.example/apk/lrs-2.0", shadowOf(download).getUri().toString());
        // 10 << 20 is 10 MiB in total, and 4 << 20 is 4 MiB received so far.
        shadowOf(download).setTotalSize(10 << 20);
        shadowOf(download).setBytesSoFar(4 << 20);
        // A change on CONTENT_URI triggers the progress observer, which shows the progress dialog.
        app.getContentResolver().notifyChange(UpdateNewVersion.CONTENT_URI, null);
        idle(0);
        // Robolectric's download cursor gives the sizes to getLong only, so the figures stay 0 here.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(app).clearNextStartedActivities();
        // A completion broadcast for another id, here id + 1, starts nothing.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        idle(0);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only the saved id starts the installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI for the downloaded apk from the file provider, not a
        // file path.
        assertEquals("content://com.jallezo.lrs.fileprovider/download/lrs-2.0.apk", install.getDataString());
    }

    @Test
    public void clipboardGivesBackWhatWasCopied() {
        startGame();
        // An empty clipboard reads back as "".
        assertEquals("", extend.getCopyStr());
        assertTrue(extend.copyStr("邀请码 A1"));
        // Runs any work the copy posted to the main looper before reading back.
        idle(0);
        assertEquals("邀请码 A1", extend.getCopyStr());
    }

    @Test
    public void apkSignatureGivesTheCertificateFingerprints() throws Exception {
        Signature signature = new Signature(Base64.decode(CERT, Base64.DEFAULT));
        // Sets the certificate as the package's signature before the game starts, so
        // getAPKSignature reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
        startGame();
        JSONObject info = new JSONObject(extend.getAPKSignature());
        assertEquals("com.jallezo.lrs", info.getString("PackageName"));
        // "Signature" is the signature's toCharsString text; SHA1 and MD5 are colon-separated
        // upper-case hex fingerprints, 20 and 16 groups long.
        assertEquals(signature.toCharsString(), info.getString("Signature"));
        assertEquals("B2:15:0E:7D:AD:D9:D2:57:D0:7D:4A:5E:D9:35:39:C0:00:B4:83:F1", info.getString("SHA1"));
        assertEquals("68:C6:BA:B0:B6:1C:83:56:BE:BB:09:93:9A:1B:6A:F0", info.getString("MD5"));
    }

    @Test
    public void appAndDeviceInfo() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        AppActivity activity = startGame();
        // The init flag is set once startGame has returned.
        assertTrue(extend.isAcitivityExtendInited());
        assertEquals("a1b2c3", extend.getAndroidId());
        assertEquals("LRS", extend.getAppName());
        assertEquals("com.jallezo.lrs", extend.getAppPackageName());
        assertEquals("1.0.0", extend.getAppVersionName());
        assertEquals("debug", extend.getBuildType());
        assertEquals("official", extend.getChannelName());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), extend.getExternalStorageDirectory());
        // Robolectric's default locale gives "en-US".
        assertEquals("en-US", extend.getLanguage());
        assertFalse(extend.getUA().isEmpty());
        assertFalse(ActivityExtend.isHarmonyOs());

        ApplicationInfo appInfo = activity.getApplicationInfo();
        // isDebug reads the flag live from the activity's ApplicationInfo, so flipping it changes
        // the answer at once.
        appInfo.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(extend.isDebug());
        appInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(extend.isDebug());

        // Empty until a surface has been created. Robolectric has no GL, so onSurfaceCreated is
        // called by hand with a proxy GL10 that answers only GL_RENDERER.
        assertEquals("", extend.getGpuInfo());
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") && (int) args[0] == GL10.GL_RENDERER ? "Test GPU" : null);
        activity.testRenderer.onSurfaceCreated(gl, null);
        assertEquals("Test GPU", extend.getGpuInfo());
    }

    @Test
    public void networkTypeCodes() {
        startGame();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, extend.getNetworkType());
        // Each row holds the connectivity type, the telephony subtype, roaming (1 for yes) and the
        // expected code. The rows cover Wi-Fi, LTE, HSDPA, EVDO_0 and EDGE, with and without
        // roaming, and Ethernet; no active network gives 0.
        int[][] cases = {
                {ConnectivityManager.TYPE_WIFI, 0, 0, 1},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 0, 4},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, 1, 2},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA, 1, 3},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EVDO_0, 0, 3},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EVDO_0, 1, 2},
                {ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 0, 2},
                {ConnectivityManager.TYPE_ETHERNET, 0, 0, 0},
        };
        for (int[] c : cases) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, c[0], c[1], true, NetworkInfo.State.CONNECTED));
            shadowOf(telephony).setIsNetworkRoaming(c[2] == 1);
            // The row's text is the failure message, so a failure names its case.
            assertEquals(Arrays.toString(c), c[3], extend.getNetworkType());
        }
    }

    @Test
    public void volumeStepIsTheOneSet() {
        startGame();
        extend.setVolume(3.9f);
        // 3.9 is stored as step 3, because the fraction is dropped.
        assertEquals(3, extend.getVolum());
    }

    @Test
    public void otherAppsAreFoundStartedAndTheSettingsPageOpens() {
        AppActivity activity = startGame();
        String other = "com.example.otherGame";
        PackageInfo info = new PackageInfo();
        info.packageName = other;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = other;
        launcher.activityInfo.name = other + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(other), launcher);

        // The installed check ignores case, but launching needs the exact package name.
        assertTrue(extend.isAppInstalled("COM.EXAMPLE.OTHERGAME"));
        assertFalse(extend.isAppInstalled("com.example.missing"));
        extend.startOtherApp("com.example.missing");
        extend.startOtherApp("COM.EXAMPLE.OTHERGAME");
        idle(0);
        // Neither the missing package nor the upper-case name started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        extend.startOtherApp(other);
        idle(0);
        assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Exactly one launch was made.
        assertNull(shadowOf(activity).getNextStartedActivity());

        extend.openAppInfoPage();
        // 200 ms of looper time passes before the settings page is looked for.
        idle(200);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals("package:com.jallezo.lrs", page.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedPictureGoesToTheGalleryAndTheMediaScanner() throws Exception {
        startGame();
        File picture = new File(app.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        extend.saveOnePictureToLocal(picture.getPath());
        idle(500);
        ShadowContentResolver.InsertStatement insert = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        List<String> scanned = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())) {
                scanned.add(intent.getDataString());
            }
        }
        // Two scanner broadcasts are expected: the first for the new MediaStore row, a child of
        // EXTERNAL_CONTENT_URI, and the second for the source file's own file URI.
        assertEquals(2, scanned.size());
        assertTrue(scanned.get(0).startsWith(insert.getUri() + "/"));
        assertEquals(Uri.fromFile(picture).toString(), scanned.get(1));
    }

    @Test
    public void deviceIdleLightAndVibration() {
        AppActivity activity = startGame();
        extend.setDeviceIdle(5);
        extend.setDeviceLight(0);
        idle(0);
        // The idle value is written as is to the secure setting "lock_pattern_autolock".
        assertEquals(5, Settings.Secure.getInt(app.getContentResolver(), "lock_pattern_autolock", -1));
        // Light 0 gives brightness 0.3, not 0, and light 100 gives full brightness 1.0.
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        extend.setDeviceLight(100);
        idle(0);
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 1e-6);

        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        extend.shakeNormal();
        idle(0);
        // Without the VIBRATE permission, shakeNormal does not vibrate.
        assertFalse(shadowOf(vibrator).isVibrating());
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        extend.shakeNormal();
        idle(0);
        // Once the permission is granted, shakeNormal plays the pattern 10, 100, 20, 200 ms.
        assertArrayEquals(new long[]{10, 100, 20, 200}, shadowOf(vibrator).getPattern());
    }
}
