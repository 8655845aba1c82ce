/*
 * Immutable wrapper for the message of a failed video ad load; VideoAdManager fills it from the
 * exception.
 */
package com.pridefen.ads.core;

public class CTError {
    private final String msg;

    public CTError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
