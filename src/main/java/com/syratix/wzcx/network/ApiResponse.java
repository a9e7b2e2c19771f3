package com.syratix.wzcx.network;

import rx.Observable;
import rx.functions.Func1;

/**
 * The envelope of every reply of the app's server: a status code, a message and the payload.
 */
public class ApiResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    /**
     * Passes on the replies that succeeded and turns the others into an {@link ApiException}.
     */
    public static <R extends ApiResponse> Observable<R> check(Observable<R> call) {
        return call.map(new Func1<R, R>() {
            @Override
            public R call(R response) {
                if (!response.isSuccess()) {
                    throw new ApiException(response.getMessage(), response.getCode());
                }
                return response;
            }
        });
    }

    /**
     * The payload of a reply that succeeded.
     */
    public static <T> Observable<T> data(Observable<ApiResponse<T>> call) {
        return check(call).map(new Func1<ApiResponse<T>, T>() {
            @Override
            public T call(ApiResponse<T> response) {
                return response.getData();
            }
        });
    }

    /**
     * A reply whose code is not {@link #SUCCESS}; the message is the server's.
     */
    public static class ApiException extends RuntimeException {
        private final int code;

        public ApiException(String message, int code) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
