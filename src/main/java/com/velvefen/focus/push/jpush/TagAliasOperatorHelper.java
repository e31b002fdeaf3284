package com.velvefen.focus.push.jpush;

import android.content.Context;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.velvefen.focus.global.EventAction;
import com.velvefen.focus.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Set;

/**
 * Sends tag actions to JPush and turns their results into the push events the push settings
 * screen waits for. A result finds its action by its sequence.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();
    /** The action waiting for its result, per sequence. */
    private final SparseArray<TagAliasBean> pending = new SparseArray<>();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public static class TagAliasBean {
        // 2 set tags, 4 clean tags, 5 get all tags
        public int action;
        public Set<String> tags;
        public boolean isAliasAction;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        pending.put(sequence, bean);
        switch (bean.action) {
            case 2:
                JPushInterface.setTags(context, sequence, bean.tags);
                break;
            case 4:
                JPushInterface.cleanTags(context, sequence);
                break;
            case 5:
                JPushInterface.getAllTags(context, sequence);
                break;
            default:
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasBean bean = pending.get(jPushMessage.getSequence());
        if (bean == null) {
            return;
        }
        pending.remove(jPushMessage.getSequence());
        boolean success = jPushMessage.getErrorCode() == 0;
        Logger.i(TAG, "action " + bean.action + ": " + jPushMessage);
        if (bean.action == 5) {
            EventBus.getDefault().post(new MessageEvent<>(EventAction.SET_PUSH_STATE, success));
        } else if (bean.action == 2) {
            EventBus.getDefault().post(new MessageEvent<>(EventAction.PUSH_RECONNECT_COMPLETE, success));
        }
    }

    // The app makes no tag check, alias or mobile number calls, so these results are not expected.
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
