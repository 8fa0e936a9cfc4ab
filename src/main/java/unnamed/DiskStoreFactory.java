/*
 * Creates disk stores through its single factory method.
 */
package unnamed;

public interface DiskStoreFactory {
    DiskStore createDiskStore();
}
