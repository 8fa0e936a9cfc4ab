/*
 * Gesture kinds reported through GestureTracker.emitGesture; LongPress is the only one.
 */
package unnamed;

public enum GestureType {
    LongPress
}
