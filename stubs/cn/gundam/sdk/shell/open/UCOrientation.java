// Plain stand-in for the UC game SDK (not served here): screen orientation of the game.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    PORTRAIT
}
