// Stand-in for JPush's JPushUPSManager: registers with the in-memory push service of
// JPushInterface and reports the registration ID to the callback later, on the main thread.
package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

public class JPushUPSManager {
    public static void registerToken(Context context, String appId, String appKey, String appSecret,
                                     UPSRegisterCallBack callBack) {
        JPushInterface.init(context);
        String token = JPushInterface.getRegistrationID(context);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(new TokenResult(token, 0)));
    }
}
