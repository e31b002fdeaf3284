// Stand-in for Aliyun Log Service's client. The service is outside the app and nothing here reads
// the logs, so posting does nothing.
package com.aliyun.sls.android.sdk;

import com.aliyun.sls.android.sdk.model.Log;

public class LOGClient {
    public static void postLog(String logStore, Log log) {
    }
}
