package unnamed;

import java.util.Iterator;

/**
 * The failure for application lifecycle listeners, which this app does not support.
 */
public final class ListenerFailures {
    private ListenerFailures() {
    }

    public static Throwable fromIterator(Iterator<?> listeners) {
        StringBuilder message = new StringBuilder("Unsupported application lifecycle listeners:");
        while (listeners.hasNext()) {
            message.append(' ').append(listeners.next());
        }
        return new IllegalStateException(message.toString());
    }
}
