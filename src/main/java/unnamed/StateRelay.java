/*
 * Holds one mutable target reference of any type.
 */
package unnamed;

public class StateRelay {
    public Object target;
}
