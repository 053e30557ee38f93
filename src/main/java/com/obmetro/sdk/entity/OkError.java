/*
 * An error code with its message, as the server or the SDK reports it.
 */
package com.obmetro.sdk.entity;

public class OkError {

    private final int code;
    private final String msg;

    public OkError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 网络异常：没有返回或返回无法解析
     */
    public static OkError getNetworkFail() {
        return new OkError(-3000, "网络异常，请稍后重试");
    }

    @Override
    public String toString() {
        return "OkError{code=" + code + ", msg='" + msg + "'}";
    }
}
