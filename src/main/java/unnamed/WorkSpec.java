/*
 * Holds a mutable WorkStrategy reference, null until assigned.
 */
package unnamed;

public class WorkSpec {
    public WorkStrategy strategy;
}
