/*
 * Robolectric tests for the launch flow. MainActivity shows a splash, then either the consent
 * dialog or, when consent is already stored for version code 1, starts the game activity directly.
 * The helpers build the activity through start-up and then advance the main looper two seconds.
 * Each test then uses the dialog's buttons or links and checks the saved preferences and the next
 * started activity. The last test sends a broadcast to the receiver declared in the manifest and
 * reads what it printed.
 */
package com.jallezo.lrs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.game.extend.ActivityExtend;
import com.game.extend.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Same application whose shared preferences SPUtil reads and writes, so seeded values reach
     * the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts MainActivity from the intent given and waits out the splash. */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // idleFor advances the main looper's clock by two seconds and runs every task that falls
        // due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private MainActivity startFromLauncher() {
        // The launch intent comes from the manifest, so this also checks that MainActivity is the
        // launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return start(launcher);
    }

    @Test
    public void launcherShowsConsentAndAgreeStartsGame() {
        MainActivity activity = startFromLauncher();
        // getLatestDialog returns the last dialog shown in this test, here the one MainActivity
        // opened after the splash.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_enter).performClick();

        assertFalse(dialog.isShowing());
        // The defaults passed to SPUtil.get are the opposite of the expected values (false, 0), so
        // both asserts pass only if agreeing actually wrote the keys.
        assertEquals(true, SPUtil.get(app, "sp_privacy", false));
        assertEquals(1L, SPUtil.get(app, "sp_version_code", 0L));
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        // A launch from the launcher carries no scheme query, so the game must receive an empty
        // string rather than null.
        assertEquals("", game.getStringExtra("schemeQuery"));
        // Building AppActivity from that exact intent checks that the game starts from it and that
        // its extension singleton then reports it is initialised.
        Robolectric.buildActivity(AppActivity.class, game).setup();
        assertTrue(ActivityExtend.getInstance().isAcitivityExtendInited());
    }

    @Test
    public void splashLeftForTheBackgroundGoesOnWhenResumed() {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopped before the splash delay ends, the two idle seconds must pass with no dialog
        // shown.
        splash.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowDialog.getLatestDialog());
        // After restart and resume the splash carries on, and two more seconds bring up the
        // dialog.
        splash.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Back from a page the consent opened: it is not asked again.
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitSavesRefusalAndFinishes() {
        MainActivity activity = startFromLauncher();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();

        // The default true is the opposite of a refusal, so this passes only if false was saved;
        // the version code is also saved on refusal.
        assertEquals(false, SPUtil.get(app, "sp_privacy", true));
        assertEquals(1L, SPUtil.get(app, "sp_version_code", 0L));
        assertTrue(activity.isFinishing());
        // getNextStartedActivity returns null because exiting must not start the game.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentIsAskedAgainOnlyWhenTheVersionCodeChanged() {
        // Seeding consent for version code 1 makes the launch skip the dialog and go straight to
        // the game.
        SPUtil.put(app, "sp_privacy", true);
        SPUtil.put(app, "sp_version_code", 1L);
        MainActivity activity = startFromLauncher();
        assertNull(ShadowDialog.getLatestDialog());
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());

        // Only the stored code changes, to 0, so it no longer matches and consent is asked again.
        // The first launch showed no dialog, so the latest dialog can only come from this second
        // launch.
        SPUtil.put(app, "sp_version_code", 0L);
        activity = startFromLauncher();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void consentLinksOpenTermsAndPrivacyPolicyPages() {
        MainActivity activity = startFromLauncher();
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        // The tips text must hold exactly two clickable spans, in order: terms first, then the
        // privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"Terms.html", "PrivacyPolicy.html"};
        for (int i = 0; i < links.length; i++) {
            // Calling onClick stands in for a tap; the start is recorded on MainActivity, which
            // owns the dialog.
            links[i].onClick(tips);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            Class<? extends Activity> page = i == 0 ? TermsActivity.class : PrivacyPolicyActivity.class;
            assertEquals(page.getName(), intent.getComponent().getClassName());

            // Each page is built from the intent the span started. It must place a WebView as the
            // first child of its container, load a URL ending in /policy/ plus the page file, and
            // finish when closed.
            Activity shown = Robolectric.buildActivity(page, intent).setup().get();
            FrameLayout container = shown.findViewById(R.id.web_view_container);
            WebView webView = (WebView) container.getChildAt(0);
            assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/policy/" + pages[i]));
            shown.findViewById(R.id.btn_close).performClick();
            assertTrue(shown.isFinishing());
        }
    }

    @Test
    public void customReceiverTakesItsBroadcastFromTheManifest() {
        // The receiver's result is read from standard output, so System.out is swapped for a
        // buffer and restored in finally even if sending throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // setPackage limits delivery to this app's receivers, so the one declared for this
            // action in the manifest must pick it up.
            app.sendBroadcast(new Intent("com.jallezo.lrs.action.CUSTOM")
                    .setPackage(app.getPackageName())
                    .putExtra("com.avoscloud.Data", "hello")
                    .putExtra("com.avoscloud.Channel", "news"));
            // Robolectric delivers the broadcast on the main looper, so the looper is idled before
            // the output is read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("message=hello, channel=news"));
    }
}
