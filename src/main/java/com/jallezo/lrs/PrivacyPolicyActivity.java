/*
 * Full-screen page that shows a web document in a WebView, with a close button that finishes the
 * activity. onCreate inflates getLayoutId, then initView builds the WebView in code, adds it to
 * the container and loads getPageUrl; onDestroy detaches and destroys it.
 */
package com.jallezo.lrs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

public class PrivacyPolicyActivity extends Activity {
    private static final String TAG = "PrivacyPolicyActivity";
    private FrameLayout web_view_container;
    private WebView web_view;

    private final String LANGUAGE_CN = "zh-CN";
    private void initView() {
        web_view_container = findViewById(R.id.web_view_container);
        // Built in code with the application context instead of inflated, so the WebView holds no
        // reference to this activity.
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(layout);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        web_view.setWebViewClient(new WebViewClient());
        web_view_container.addView(web_view);
        web_view.loadUrl(getPageUrl());
    }

    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    protected String getPageUrl() {
        return "https://static.game-site.example/policy/PrivacyPolicy.html";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        Button btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy, because destroy expects a
        // detached view.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
