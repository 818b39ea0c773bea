// Plain stand-in for the Adjust SDK (not served here): attribution result, no members needed.
package com.adjust.sdk;

public class AdjustAttribution {
}
