package com.external.androidquery.callback;

/**
 * Stand-in for Android Query's AjaxStatus: the HTTP outcome of one request, handed to
 * BusinessResponse.OnMessageResponse with the parsed answer.
 */
public class AjaxStatus {

    /** Code given when no HTTP answer arrived at all. */
    public static final int NETWORK_ERROR = -101;

    private final String message;

    /**
     * The code is dropped and there is no getCode, unlike Android Query's AjaxStatus, which keeps
     * it.
     */
    public AjaxStatus(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
