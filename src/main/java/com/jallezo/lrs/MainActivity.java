/*
 * Splash screen that waits two seconds, then either shows a privacy consent dialog or opens
 * AppActivity. onCreate posts mRunnable with a 2000 ms delay and saves the query of any launch URI
 * into schemeQuery. onPause cancels the pending runnable, and onResume posts it again until it has
 * run once. check compares a stored privacy flag and version code with the installed version. The
 * dialog's buttons write both values back, and both paths pass schemeQuery to AppActivity as an
 * extra.
 */
package com.jallezo.lrs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.extend.SPUtil;
import com.game.extend.Utils;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends Activity {
    /**
     * Preference keys shared by check, which reads them, and by the two dialog buttons, which
     * write them.
     */
    private String SP_PRIVACY = "sp_privacy";
    private String SP_VERSION_CODE = "sp_version_code";

    private boolean isCheckPrivacy = false;

    /**
     * currentVersionCode is the installed app's version; versionCode is the one stored when the
     * dialog was last answered, read in check with a default of 0L.
     */
    private long currentVersionCode;
    private long versionCode;

    /**
     * Query part of the launch URI, or empty when the activity was started without URI data;
     * forwarded to AppActivity under the extra schemeQuery.
     */
    private String schemeQuery = "";

    private Handler mHandler = new Handler();

    /**
     * Set once mRunnable has run, so onResume stops posting it again; since every post first
     * removes the pending one, check runs at most once per instance.
     */
    private boolean isChecked = false;

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            isChecked = true;
            check();
        }
    };

    private void check() {
        currentVersionCode = Utils.getAppVersionCode(this);
        versionCode = (long) SPUtil.get(this, SP_VERSION_CODE, 0L);
        isCheckPrivacy = (boolean) SPUtil.get(this, SP_PRIVACY, false);
        // The dialog appears when consent was refused or never given, or when the app has been
        // updated since the answer: a stored 12 with consent true and an installed 13 asks again.
        if (!isCheckPrivacy || versionCode != currentVersionCode) {
            showPrivacy();
            // The splash drawable moves to the window background and the ImageView is hidden, so
            // the splash still shows behind the dialog.
            getWindow().getDecorView().setBackgroundResource(R.drawable.splash);
            ImageView imageView = findViewById(R.id.splash_image_view);
            imageView.setVisibility(View.GONE);
        } else {
            Intent intent = new Intent(this, AppActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the current task before AppActivity
            // starts, so this splash is not left on the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("schemeQuery", schemeQuery);
            startActivity(intent);
        }
    }

    /**
     * Called only with false here; false hides the status and navigation bars, while true only
     * lays content out under the status bar without hiding anything.
     */
    private void controlBottomNavigation(boolean visible) {
        //底部虚拟按键
        if (visible) {
            //显示
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            //隐藏
            getWindow().getDecorView().setSystemUiVisibility(
                    //全屏
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            //出现过度
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            //隐藏虚拟按键
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void showPrivacy() {
        // Views are looked up on the dialog because they belong to its layout, not to the
        // activity's.
        final PrivacyDialog dialog = new PrivacyDialog(this);
        TextView tvPrivacyTips = dialog.findViewById(R.id.tv_privacy_tips);
        TextView btnExit = dialog.findViewById(R.id.btn_exit);
        TextView btnEnter = dialog.findViewById(R.id.btn_enter);
        dialog.show();
        String strPrivacyTips = getResources().getString(R.string.privacy_tips);
        String strTermsTips = getResources().getString(R.string.privacy_tips_key1);
        String strPrivacyPolicyTips = getResources().getString(R.string.privacy_tips_key2);
        // Both key strings must occur inside privacy_tips; indexOf gives their start, and a
        // missing key would give -1, which setSpan rejects as a start. Only the first occurrence
        // of each key is styled.
        int posTerm = strPrivacyTips.indexOf(strTermsTips);
        int posPrivacyPolicy = strPrivacyTips.indexOf(strPrivacyPolicyTips);

        SpannableString spannableString = new SpannableString(strPrivacyTips);
        // 设置前景色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)),
                posTerm, posTerm + strTermsTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorGreen)),
                posPrivacyPolicy, posPrivacyPolicy + strPrivacyPolicyTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The colour spans and the click spans cover the same ranges, so the green words are
        // exactly the tappable ones.
        ClickableSpan spanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 用户协议
                Intent intent = new Intent(MainActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super.updateDrawState is not called, so the span neither underlines nor applies
                // the link colour; the green comes from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan spanPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // 隐私政策
                Intent intent = new Intent(MainActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(spanTerms, posTerm, posTerm + strTermsTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(spanPrivacyPolicy, posPrivacyPolicy, posPrivacyPolicy + strPrivacyPolicyTips.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod routes taps to the ClickableSpans; without it onClick never fires.
        // The transparent highlight hides the flash on tap.
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        //高度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //高度设置为屏幕的0.65，宽度为0.8
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // On a 1080 by 1920 screen this gives a dialog 864 wide and 1248 tall; the int cast
        // truncates any fraction.
        p.height = (int) (dm.heightPixels * 0.65);
        p.width = (int) (dm.widthPixels * 0.8);
        dialog.getWindow().setAttributes(p);

        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A refusal still stores the current version with false, so check shows the dialog
                // again at every later launch.
                SPUtil.put(MainActivity.this, SP_VERSION_CODE, currentVersionCode);
                SPUtil.put(MainActivity.this, SP_PRIVACY, false);
                finish();
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtil.put(MainActivity.this, SP_VERSION_CODE, currentVersionCode);
                // Stores consent for this version, so check skips the dialog until the installed
                // version code changes.
                SPUtil.put(MainActivity.this, SP_PRIVACY, true);
                Intent intent = new Intent(MainActivity.this, AppActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("schemeQuery", schemeQuery);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // 隐藏底部虚拟按键
        controlBottomNavigation(false);

        // onResume runs right after onCreate and replaces this post with a fresh one, so the 2000
        // ms effectively count from onResume.
        mHandler.postDelayed(mRunnable, 2000);

        String message = getIntent().getStringExtra("com.avoscloud.Data");
        String channel = getIntent().getStringExtra("com.avoscloud.Channel");
        System.out.println("message=" + message + ", channel=" + channel);
        Log.d("message", "message");
        if(getIntent()!=null) {
            Uri data = getIntent().getData();
            // Without URI data schemeQuery stays empty; the return only skips the logging below.
            if(data == null){
                return;
            }
            // Only the query string is kept; scheme, host, port and path are just logged, and
            // getPort gives -1 when the URI has no port.
            schemeQuery = data.getQuery();
            String url = data.toString();
            Log.e("Scheme","url: " + url);
            String scheme = data.getScheme();
            Log.e("Scheme","scheme: " + scheme);
            String host = data.getHost();
            Log.e("Scheme","host: " + host);
            int port = data.getPort();
            Log.e("Scheme","host: " + port);
            String path = data.getPath();
            Log.e("Scheme","path: " + path);
            String query = data.getQuery();
            Log.e("Scheme","query: " + query);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cancels a check still waiting out the splash: wait again on return.
        if (!isChecked) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 2000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
    }
}
