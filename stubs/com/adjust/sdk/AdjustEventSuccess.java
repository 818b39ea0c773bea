// Plain stand-in for the Adjust SDK (not served here): event tracking success result, no members needed.
package com.adjust.sdk;

public class AdjustEventSuccess {
}
