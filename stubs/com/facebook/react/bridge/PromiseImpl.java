// Stand-in for React Native's host-side Promise implementation: settles once, later calls are ignored.
package com.facebook.react.bridge;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Built with no callbacks, unlike React Native's, which passes the outcome to two callbacks; here
 * the outcome is kept for the getters and await.
 */
public class PromiseImpl implements Promise {
    private final CountDownLatch settled = new CountDownLatch(1);
    private volatile boolean resolved;
    private volatile Object value;
    private volatile String code;
    private volatile String message;

    @Override
    public void resolve(Object value) {
        settle(true, value, null, null, null);
    }

    @Override
    public void reject(String code, String message) {
        settle(false, null, code, message, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        settle(false, null, code, message, throwable);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        settle(false, null, code, throwable == null ? null : throwable.getMessage(), throwable);
    }

    private synchronized void settle(boolean ok, Object value, String code, String message, Throwable error) {
        if (isSettled()) {
            Log.w("PromiseImpl", "Promise already settled; ignored " + (ok ? "resolve" : "reject " + code));
            return;
        }
        this.resolved = ok;
        this.value = error != null && value == null ? error : value;
        this.code = code;
        this.message = message;
        settled.countDown();
    }

    public boolean isSettled() {
        return settled.getCount() == 0;
    }

    public boolean isResolved() {
        return isSettled() && resolved;
    }

    /** The resolved value, or the rejection's Throwable when there was one. */
    public Object getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean await(long millis) {
        try {
            return settled.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
