/*
 * Adds a model to a registry's attached set unless the lifecycle is already DESTROYED;
 * getModelForKey calls this for a reused model.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public final class StateAttacher {
    private StateAttacher() {
    }

    /** Attaches the model once; a destroyed lifecycle attaches nothing. */
    public static void attach(ScopedModel model, StateRegistry registry, Lifecycle lifecycle) {
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            registry.attached.add(model);
        }
    }
}
