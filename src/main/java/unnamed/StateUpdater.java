/*
 * Receives each UpdateState to apply.
 */
package unnamed;

public interface StateUpdater {
    void update(UpdateState state);
}
