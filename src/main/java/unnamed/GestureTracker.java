/*
 * Holds gesture state and forwards each emitted gesture to the optional listener; when there is no
 * listener, emitGesture does nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public class GestureTracker {
    public Object pendingGesture;
    public boolean longPressFired;
    public Function2<GestureType, GestureEvent, ?> listener;

    public void emitGesture(GestureType type, GestureEvent event) {
        if (listener != null) listener.invoke(type, event);
    }
}
