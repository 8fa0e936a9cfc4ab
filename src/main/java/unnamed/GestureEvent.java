/*
 * Stateless event passed to the gesture listener together with its type.
 */
package unnamed;

public class GestureEvent {
}
