/*
 * Handles JPush callbacks. Most only log. Opening a notification restarts MainActivity in a fresh
 * task and silences any playing sound. A newly arrived notification plays an order-event sound
 * chosen from its extras unless it has expired. Tag, alias and mobile-number results go to
 * TagAliasOperatorHelper before the superclass handles them. A single static Ringtone is shared
 * across receiver instances, so a new sound replaces the previous one.
 */
package com.velvefen.focus.push.jpush;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvefen.focus.R;
import com.velvefen.focus.ui.main.MainActivity;
import com.velvefen.focus.utils.LogUtil;

public class PushMessageReceiver extends JPushMessageReceiver {

    private final static String TAG = "PushMessageReceiver";
    /**
     * Holds the ringtone most recently created by playSendSound and is null until the first sound;
     * being static, it outlives the receiver instance that started it.
     */
    private static Ringtone mRingtone;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.d(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.d(TAG, "[onNotifyMessageOpened] " + message);
        //打开自定义的Activity
        Intent i = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because a receiver's context is not an activity, and CLEAR_TASK
        // finishes any activities already in that task, so MainActivity starts alone.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        //停止声音
        if (mRingtone != null && mRingtone.isPlaying()) {
            mRingtone.stop();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtil.d(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // This extra carries the action string of the notification button that was tapped.
        String nAction = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者可以根据不同 Action 让 APP 执行不同的操作
        if (nAction == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        // Only three button actions are recognized and each just logs; any other value reaches the
        // final branch.
        if (nAction.equals("my_extra1")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nAction.equals("my_extra2")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nAction.equals("my_extra3")) {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogUtil.d(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        //消息展示
        LogUtil.d(TAG, "[onNotifyMessageArrived] " + message);
        // The extras JSON carries "event", which picks the sound, and "expire", in seconds since
        // the epoch. Missing or empty extras are read as an empty object.
        JSONObject extras = JSON.parseObject(message.notificationExtras);
        if (extras == null) {
            extras = new JSONObject();
        }
        String event = extras.getString("event");
        //当前时间（秒）
        long nowSeconds = System.currentTimeMillis() / 1000;
        //推送的过期时间
        long expireTime = extras.getLongValue("expire");
        // Example: with now 1000 and expire 900 the push is dropped, and with expire 1200 it
        // plays. A missing expire reads as 0, so such a push is always dropped.
        if (nowSeconds >= 1 && nowSeconds > expireTime) {
            //已超过过期时间
            return;
        }
        // Events other than A1 to A4, or none, play nothing.
        switch (String.valueOf(event)) {
            case "A1":
                //客户下订单
                playSendSound(context, R.raw.a1xindingdan);
                break;
            case "A2":
                //异常单通知
                playSendSound(context, R.raw.a2yichangdan);
                break;
            case "A3":
                //系统催单
                playSendSound(context, R.raw.a3cuidan);
                break;
            case "A4":
                //取消订单
                playSendSound(context, R.raw.a4quxiao);
                break;
            default:
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtil.d(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        LogUtil.d(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        LogUtil.d(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtil.d(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onTagOperatorResult] " + jPushMessage);
        // The helper sees the result before the superclass's default handling; the check-tag,
        // alias and mobile-number callbacks below keep the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onAliasOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // Here the superclass runs before the log line, unlike the operator callbacks above.
        super.onNotificationSettingsCheck(context, isOn, source);
        LogUtil.d(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }


    /**
     * Each call stops the ringtone still held, builds a new one for the given raw resource and
     * plays it, so a second event cuts off the first sound instead of overlapping it.
     */
    public synchronized void playSendSound(Context context, int soundId) {
        if (mRingtone == null) {
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        } else {
            mRingtone.stop();
            mRingtone = null;
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId);
            mRingtone = RingtoneManager.getRingtone(context.getApplicationContext(), uri);
        }
        if (!mRingtone.isPlaying()) {
            mRingtone.play();
        }
    }


}
