/*
 * A React Native event carrying a transition's progress, direction flags and a coalescing key, all
 * fixed at construction.
 */
package unnamed;

import com.facebook.react.uimanager.events.Event;

/** A transition-progress event; the coalescing key is 1 at 0, 2 at 1 and 3 in between. */
public class ProgressEvent extends Event {
    public final float progress;
    public final boolean closing;
    public final boolean forward;
    public final short coalescingKey;

    public ProgressEvent(int surfaceId, int viewId, float progress, boolean closing, boolean forward, short coalescingKey) {
        // The surface and view ids go to the base Event, which uses them to address the target
        // view.
        super(surfaceId, viewId);
        this.progress = progress;
        this.closing = closing;
        this.forward = forward;
        this.coalescingKey = coalescingKey;
    }
}
