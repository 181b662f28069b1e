/*
 * Adapts Retrofit's two-method Callback to a single body handler. A non-2xx reply becomes an
 * HttpException and, like any exception the handler throws, is routed to onFailure, which by
 * default only logs.
 */
package com.torritor.sy.sdk.core.http;

import android.util.Log;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands a successful reply's body to onResponse(T); an HTTP error, a failed call or an exception
 * thrown by onResponse(T) goes to onFailure.
 */
public abstract class EntityCallback<T> implements Callback<T> {

    /**
     * Runs only for a 2xx reply, and the body may be null for an empty one.
     */
    public abstract void onResponse(T body) throws Exception;

    @Override
    public void onResponse(@NotNull Call<T> call, @NotNull Response<T> response) {
        if (!response.isSuccessful()) {
            onFailure(call, new HttpException(response));
            return;
        }
        try {
            onResponse(response.body());
        } catch (Exception e) {
            onFailure(call, e);
        }
    }

    /**
     * Subclasses override this to react, and the default only writes the request URL and the error
     * to the log.
     */
    @Override
    public void onFailure(@NotNull Call<T> call, @NotNull Throwable t) {
        Log.e("sy-http", "request failed: " + call.request().url(), t);
    }
}
