/*
 * A unit of work returning a result of any type.
 */
package unnamed;

public interface TransactionTask {
    Object execute();
}
