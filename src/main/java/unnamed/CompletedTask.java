/*
 * Exposes, through one getter, an Exception from a completed task.
 */
package unnamed;

public interface CompletedTask {
    Exception getException();
}
