// Plain stand-in for the UC game SDK (not served here): thrown before the SDK is initialised.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}
