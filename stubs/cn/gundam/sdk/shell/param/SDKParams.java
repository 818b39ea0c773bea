// Plain stand-in for the UC game SDK (not served here): named parameters passed to the SDK calls.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
