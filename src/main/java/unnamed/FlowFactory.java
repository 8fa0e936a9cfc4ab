package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Creates the stream and state holders of a flow owner. */
public final class FlowFactory {
    private FlowFactory() {
    }

    public static Object createShared(int replay) {
        return new Shared(replay);
    }

    public static Object createState(Object initial) {
        return new AtomicReference<>(initial);
    }

    /** A stream that keeps the last replay values for late subscribers. */
    public static final class Shared {
        private final int replay;
        private final ArrayDeque<Object> cache = new ArrayDeque<>();

        Shared(int replay) {
            this.replay = replay;
        }

        public synchronized void emit(Object value) {
            cache.addLast(value);
            if (cache.size() > replay) {
                cache.removeFirst();
            }
        }

        public synchronized List<Object> replayCache() {
            return new ArrayList<>(cache);
        }
    }
}
