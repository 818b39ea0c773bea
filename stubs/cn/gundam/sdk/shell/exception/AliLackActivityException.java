// Plain stand-in for the UC game SDK (not served here): thrown when no activity is given.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}
