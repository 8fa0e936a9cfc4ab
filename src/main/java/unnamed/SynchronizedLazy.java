/*
 * Clearing the initializer after the first call marks the value as computed, even a null one, and
 * drops the lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A value computed once, on first use, under this object's lock.
 */
public final class SynchronizedLazy {
    private Function0<?> initializer;
    private Object value;

    public SynchronizedLazy(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            // If invoke throws, the initializer is kept, so the next getValue tries again.
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
