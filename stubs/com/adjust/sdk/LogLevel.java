// Plain stand-in for the Adjust SDK (not served here): log levels for AdjustConfig.
package com.adjust.sdk;

public enum LogLevel {
    SUPRESS
}
