package com.quadelin.network_api.errorhandler;

/**
 * The network layer's errors: what reaches an observer, and what a non-zero server code raises.
 */
public class ExceptionHandle {

    /**
     * Any failure of a request, with a code (the server's, or 1000-1006 for local failures) and a message to show.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            this(throwable, code, throwable == null ? null : throwable.getMessage());
        }

        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * A response whose code is not 0.
     */
    public static class ServerException extends RuntimeException {
        public int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
