// Stand-in for xUtils' com.lidroid.xutils.exception.HttpException (no registry serves xUtils 2):
// the failure handed to RequestCallBack.onFailure, with the HTTP status when the server answered.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable cause) {
        super(cause);
        this.exceptionCode = 0;
    }

    /** The HTTP status of the answer, or 0 when none came. */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
