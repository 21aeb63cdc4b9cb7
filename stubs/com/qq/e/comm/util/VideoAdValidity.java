// Stand-in for the ad SDK's video ad states (an ad service is not rebuilt).
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID("valid"),
    NONE_CACHE("not cached"),
    SHOWED("already shown"),
    NOT_LOADED("not loaded");

    private final String message;

    VideoAdValidity(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
