/*
 * Plugs into Retrofit as a converter factory that builds a response converter for each requested
 * return type, all sharing one Gson instance.
 */
package com.velvefen.focus.network.convert;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts responses through HandlerErrorGsonResponseBodyConverter, which unwraps
 * {code, message, data} and turns a non-200 code into a NetErrorException.
 */
public final class HandlerErrorGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    /**
     * The constructor is private, so instances come only from here.
     */
    public static HandlerErrorGsonConverterFactory create() {
        return new HandlerErrorGsonConverterFactory();
    }

    private HandlerErrorGsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The Gson adapter is looked up for the full declared type, so generics such as
        // List<Order> keep their element type; annotations are not consulted.
        return new HandlerErrorGsonResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)));
    }
}
