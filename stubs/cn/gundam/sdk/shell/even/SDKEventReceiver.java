// Plain stand-in for the UC game SDK (not served here): base of the objects that receive SDK results
// through their @Subscribe methods.
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver {
}
