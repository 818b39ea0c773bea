// Plain stand-in for the Adjust SDK (not served here): event tracking failure result, no members needed.
package com.adjust.sdk;

public class AdjustEventFailure {
}
