/*
 * Wraps one server reply as an integer code, a message and a payload of type T, each filled by
 * Gson from the JSON keys code, msg and data.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

/**
 * 通用API响应模型
 */

public final class ApiResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * T is erased at runtime, so Gson fills this field with the right type only when given the
     * full parameterized type, such as through a TypeToken.
     */
    @SerializedName("data")
    private T data;

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final T getData() {
        return this.data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final int getCode() {
        return this.code;
    }
}
