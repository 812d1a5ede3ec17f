package com.ralrilin.auction.http;

import com.ralrilin.auction.http.entity.ErrorInfo;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a request: turns the Throwable into an {@link ErrorInfo} the screen can show.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
