/*
 * run calls invoke and discards its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A deferred piece of work; callers may invoke it or run it.
 */
public interface Task extends Function0<Object>, Runnable {
    @Override
    default void run() {
        invoke();
    }
}
