// Plain stand-in for the Adjust SDK (not served here): session tracking failure result, no members needed.
package com.adjust.sdk;

public class AdjustSessionFailure {
}
