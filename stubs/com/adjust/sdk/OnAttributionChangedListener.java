// Plain stand-in for the Adjust SDK (not served here): attribution change listener.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
