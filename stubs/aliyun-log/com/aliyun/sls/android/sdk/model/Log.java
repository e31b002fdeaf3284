// Stand-in for Aliyun Log Service's Log: one log entry of key/value contents. Nothing reads the
// contents (see LOGClient), so they are not kept.
package com.aliyun.sls.android.sdk.model;

public class Log {
    public void PutContent(String key, String value) {
    }
}
