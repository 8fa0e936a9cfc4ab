/*
 * Reports the size one item counts for, as an int.
 */
package unnamed;

public interface SizeCalculator {
    int getItemSize(Object item);
}
