/*
 * A BasicFactory built with 0 that carries the lifecycle and registry getModelForKey uses to
 * reattach saved state; a null lifecycle skips reattaching.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** A factory whose models keep saved state in the registry while the lifecycle lives. */
public class StateRestoringFactory extends BasicFactory {
    public Lifecycle lifecycle;
    public StateRegistry stateRegistry;

    public StateRestoringFactory(Lifecycle lifecycle, StateRegistry stateRegistry) {
        super(0);
        this.lifecycle = lifecycle;
        this.stateRegistry = stateRegistry;
    }
}
