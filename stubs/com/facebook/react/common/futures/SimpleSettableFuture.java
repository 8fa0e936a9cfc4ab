// Stand-in for React Native's SimpleSettableFuture: a future set once with a value or an exception.
package com.facebook.react.common.futures;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class SimpleSettableFuture<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private T result;
    private Exception exception;

    public void set(T value) {
        // Unlike React Native's SimpleSettableFuture, which throws when a result is set twice, a
        // later set or setException here overwrites.
        result = value;
        done.countDown();
    }

    public void setException(Exception e) {
        exception = e;
        done.countDown();
    }

    public T get() throws InterruptedException, ExecutionException {
        done.await();
        if (exception != null) throw new ExecutionException(exception);
        return result;
    }
}
