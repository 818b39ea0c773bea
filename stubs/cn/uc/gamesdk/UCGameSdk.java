// Plain stand-in for the UC game SDK (not served here): checks the calls, then answers each one
// synchronously through the registered receivers' @Subscribe methods. There is no account or
// billing service behind it, so login fails and pay always comes back unpaid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCGameSdk {
    private static final String TAG = "UCGameSdk";
    private static final UCGameSdk INSTANCE = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean initialised;

    private UCGameSdk() {
    }

    public static UCGameSdk defaultSdk() {
        return INSTANCE;
    }

    public synchronized void registerSDKEventReceiver(SDKEventReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        Log.d(TAG, "initSdk");
        if (activity == null) {
            throw new AliLackActivityException("initSdk needs an activity");
        }
        Object gameParams = params == null ? null : params.get("gameParams");
        if (!(gameParams instanceof ParamInfo) || ((ParamInfo) gameParams).getGameId() <= 0) {
            deliver(2, "initSdk needs gameParams with a game id above 0");
            return;
        }
        initialised = true;
        deliver(1);
    }

    public void login(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        check(activity, "login");
        // The UC SDK opens its account screen and can report a successful login; this stub
        // delivers only the failure result.
        deliver(5, "login failed: there is no account service here");
    }

    public void logout(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        check(activity, "logout");
        deliver(14);
    }

    public void pay(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        check(activity, "pay");
        float amount = 0f;
        String orderId = null;
        if (params != null) {
            Object value = params.get("amount");
            if (value != null) {
                try {
                    amount = Float.parseFloat(value.toString());
                } catch (NumberFormatException e) {
                    amount = 0f;
                }
            }
            Object cpOrderId = params.get("cpOrderId");
            orderId = cpOrderId == null ? null : cpOrderId.toString();
        }
        // No billing here: the order always comes back as left unpaid.
        deliver(8, new OrderInfo(amount, orderId, 0, ""));
    }

    public void exit(Activity activity, SDKParams params)
            throws AliLackActivityException, AliNotInitException {
        check(activity, "exit");
        deliver(15);
    }

    private void check(Activity activity, String call)
            throws AliLackActivityException, AliNotInitException {
        Log.d(TAG, call);
        if (!initialised) {
            throw new AliNotInitException(call + " called before initSdk succeeded");
        }
        if (activity == null) {
            throw new AliLackActivityException(call + " needs an activity");
        }
    }

    /** Calls every registered receiver's method marked @Subscribe(event = event). */
    private void deliver(int event, Object... args) {
        List<SDKEventReceiver> targets;
        synchronized (this) {
            targets = new ArrayList<>(receivers);
        }
        Log.d(TAG, "deliver event " + event + " to " + targets.size() + " receiver(s)");
        for (SDKEventReceiver receiver : targets) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                int count = method.getParameterTypes().length;
                if (count != 0 && count != args.length) {
                    Log.w(TAG, "skipped " + method.getName() + ": it takes " + count
                            + " argument(s), event " + event + " has " + args.length);
                    continue;
                }
                method.setAccessible(true);
                try {
                    method.invoke(receiver, count == 0 ? new Object[0] : args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }
}
