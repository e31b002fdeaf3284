/*
 * Unwraps the server's JSON envelope of code, message and data before Gson parses the payload for
 * Retrofit. The whole body is read as text. Code 200 means success, and any other code throws
 * NetErrorException with the message, the code and the raw text. Code 300 also cancels pending
 * calls, clears the stored login and push state, and opens the login screen as a new task before
 * throwing. On success, a data string starting with "http" is returned as-is and anything else
 * goes through the adapter. Malformed JSON becomes a NetErrorException with code 0, and the body
 * is closed on every path.
 */
package com.velvefen.focus.network.convert;

import android.content.Intent;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.velvefen.focus.application.VelvefenApplication;
import com.velvefen.focus.global.GlobalVariables;
import com.velvefen.focus.network.RetrofitWrap;
import com.velvefen.focus.network.exception.NetErrorException;
import com.velvefen.focus.push.PushHelper;
import com.velvefen.focus.storage.SharedPreferenceUtil;
import com.velvefen.focus.ui.login.LoginActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Gson Converter统一异常处理
 * 将{code:200,"message":"erro","data":{"name":""}}拆解并统一异常处理
 * 最好直接看json数据结构来看
 */

final class HandlerErrorGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;


    HandlerErrorGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }


    @Override
    public T convert(ResponseBody body) throws IOException {
        // The body can be read only once, so the raw text is kept to attach to any error.
        String result = body.string();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            if (code == 300) {
                RetrofitWrap.Companion.cancelCalls();
                SharedPreferenceUtil.logout();
                GlobalVariables.INSTANCE.logout();
                PushHelper.INSTANCE.logout();
                Intent intent = new Intent(VelvefenApplication.Companion.getInstance(), LoginActivity.class);
                // NEW_TASK is needed to start an activity from the application context, and
                // CLEAR_TASK removes the existing back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                VelvefenApplication.Companion.getInstance().startActivity(intent);
            }
            if (code != 200) {
                // This is also reached after a code 300 logout, so the caller still receives an
                // error.
                throw new NetErrorException(jsonObject.getString("message"), code, result);
            }
            // 过滤Json返回数据,如果直接是url，则直接返回
            String data = jsonObject.getString("data");
            if (data.startsWith("http")) {
                return (T) data;
            } else {
                return adapter.fromJson(data);
            }
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            throw new NetErrorException("数据解析异常",  0, result);
        } finally {
            body.close();
        }

    }
}
