// Plain stand-in for the Adjust SDK (not served here): session tracking success result, no members needed.
package com.adjust.sdk;

public class AdjustSessionSuccess {
}
