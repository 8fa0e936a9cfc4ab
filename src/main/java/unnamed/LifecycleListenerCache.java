/*
 * A static cache slot; volatile makes a value set on one thread visible to readers on other
 * threads.
 */
package unnamed;

/**
 * The application lifecycle listeners collected from the packages; null until collected.
 */
public final class LifecycleListenerCache {
    public static volatile Iterable<?> listeners;

    private LifecycleListenerCache() {
    }
}
