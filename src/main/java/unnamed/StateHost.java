/*
 * Holds a replaceable StateUpdater in a public mutable field.
 */
package unnamed;

public class StateHost {
    public StateUpdater updater;
}
