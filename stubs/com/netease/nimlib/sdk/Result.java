// Stand-in for the NetEase IM SDK (NIM): the settled outcome of a call; hands it to the callback set on it (at once when already settled).
package com.netease.nimlib.sdk;

/** Calls here settle at once; the callback is called when it is set. */
public final class Result<T> implements AbortableFuture<T> {
    private final int code;
    private final T value;

    private Result(int code, T value) {
        this.code = code;
        this.value = value;
    }

    public static <T> Result<T> ok(T value) {
        return new Result<>(ResponseCode.RES_SUCCESS, value);
    }

    public static <T> Result<T> failed(int code) {
        return new Result<>(code, null);
    }

    public int getCode() {
        return code;
    }

    public T getValue() {
        return value;
    }

    @Override
    public void setCallback(RequestCallback<? super T> callback) {
        if (callback == null) return;
        if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(value);
        else callback.onFailed(code);
    }

    @Override
    public boolean abort() {
        return false;
    }
}
