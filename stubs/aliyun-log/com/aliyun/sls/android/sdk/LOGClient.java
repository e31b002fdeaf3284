// Stand-in for Aliyun Log Service's client: the log service itself. It keeps every log posted to
// a logstore in memory, in posting order.
package com.aliyun.sls.android.sdk;

import com.aliyun.sls.android.sdk.model.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LOGClient {
    private static final Map<String, List<Log>> stores = new HashMap<>();

    public static synchronized void postLog(String logStore, Log log) {
        stores.computeIfAbsent(logStore, k -> new ArrayList<>()).add(log);
    }
}
