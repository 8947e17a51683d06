/*
 * Generic envelope that Gson fills for every call, with T taken from the declared return type of
 * each ApiStores method. success and code are separate fields, so a caller may test either one.
 */
package com.peltadex.cxbt.retrofit;

/**
 * 服务器统一返回格式
 * Every ApiStores call answers this envelope: {"success":true,"code":"200","message":"...","data":...}.
 * code is a String ("200" on success, "-1"/"-2" for the server's own refusals); data is the body
 * of the call and may be null.
 */
public class ApiResponseResult<T> {

    private boolean success;
    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Can be null even when success is true, which is why ReminderService checks both before use.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
