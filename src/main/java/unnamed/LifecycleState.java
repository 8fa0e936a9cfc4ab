/*
 * Five lifecycle stages; ordinal() follows declaration order, PENDING 0 to CLOSED 4.
 */
package unnamed;

public enum LifecycleState {

    PENDING,
    CREATING,
    CREATED,
    CLOSING,
    CLOSED
}
