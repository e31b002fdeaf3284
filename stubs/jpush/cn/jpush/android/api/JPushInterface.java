// Stand-in for JPush's JPushInterface: an in-memory push service. It keeps the registration and
// the device's tags, and answers tag calls on the main thread through the app's
// JPushMessageReceiver, found through the PackageManager by the RECEIVE_MESSAGE action.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

public class JPushInterface {
    /** Answer to a tag call made before registration: "set timeout, init not done". */
    private static final int ERROR_NOT_READY = 6002;
    /** The application the state below belongs to; a new application starts a fresh service. */
    private static Context app;
    private static String registrationId;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    /** Asks for the notification permission (Android 13 and later) when given an activity. */
    public static void requestPermission(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= 33) {
            ((Activity) context).requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
        }
    }

    /** Registers the device once per application and tells the receiver. */
    public static void init(Context context) {
        Context c = context.getApplicationContext();
        if (c != app) {
            app = c;
            registrationId = null;
            tags.clear();
        }
        if (registrationId == null) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            registrationId = id;
            deliver(c, r -> {
                r.onRegister(c, id);
                r.onConnected(c, true);
            });
        }
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static boolean getConnectionState(Context context) {
        return registrationId != null && context.getApplicationContext() == app;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        answer(context, sequence, () -> {
            tags.clear();
            tags.addAll(newTags);
        });
    }

    public static void cleanTags(Context context, int sequence) {
        answer(context, sequence, tags::clear);
    }

    public static void getAllTags(Context context, int sequence) {
        answer(context, sequence, null);
    }

    /** The tags the service holds for this device (a test hook). */
    public static Set<String> currentTags() {
        return new LinkedHashSet<>(tags);
    }

    private static void answer(Context context, int sequence, Runnable change) {
        boolean ready = getConnectionState(context);
        if (ready && change != null) {
            change.run();
        }
        JPushMessage message = new JPushMessage(sequence, ready ? new LinkedHashSet<>(tags) : null,
                ready ? 0 : ERROR_NOT_READY);
        Context c = context.getApplicationContext();
        deliver(c, r -> r.onTagOperatorResult(c, message));
    }

    /** Calls each receiver of the app that takes RECEIVE_MESSAGE, later, on the main thread. */
    private static void deliver(Context c, Consumer<JPushMessageReceiver> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(c.getPackageName());
            for (ResolveInfo info : c.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                try {
                    call.accept((JPushMessageReceiver) c.getClassLoader()
                            .loadClass(info.activityInfo.name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
