/*
 * Reuses the privacy policy screen and swaps in its own layout and the terms page address through
 * the two overridden hooks.
 */
package com.jallezo.lrs;

/**
 * The terms of use: the privacy policy's screen with the terms page, beside it on the same host.
 */
public class TermsActivity extends PrivacyPolicyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms;
    }

    @Override
    protected String getPageUrl() {
        return "https://static.game-site.example/policy/Terms.html";
    }
}
