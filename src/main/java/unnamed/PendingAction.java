/*
 * Deferred work run by calling invoke, taking no argument and giving no result.
 */
package unnamed;

/**
 * Work queued until the auth screen is gone.
 */
public interface PendingAction {
    void invoke();
}
