package com.quadelin.bdd.utils.update;

/**
 * Why an update stopped. 2001: no update information. Download: 3001 unknown, 3002 cancelled, 3003 no space,
 * 3004 file error, 3005 network read error, 3006 no network, 3007 timed out, 3008 bad HTTP status, 3009 incomplete,
 * 3010 the downloaded file failed its check.
 */
public class UpdateError extends Exception {

    public final int code;

    public UpdateError(int code) {
        this(code, null);
    }

    public UpdateError(int code, String detail) {
        super(detail == null ? "[" + code + "]" : "[" + code + "]" + detail);
        this.code = code;
    }

    /**
     * Codes from 2000 up are errors to show the user.
     */
    public boolean isError() {
        return code >= 2000;
    }
}
