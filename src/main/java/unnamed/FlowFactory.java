/*
 * Static factories declared to return Object. createShared gives a Shared holder of a replay
 * count, and createState gives an AtomicReference seeded with the initial value. The static type
 * therefore hides which holder was made.
 */
package unnamed;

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

    /** A shared stream; replay is how many values it keeps for late subscribers. */
    public static final class Shared {
        private final int replay;

        Shared(int replay) {
            this.replay = replay;
        }
    }
}
