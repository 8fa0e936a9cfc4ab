/*
 * A marker interface for classifier descriptors; DescriptorUtils casts it to ClassDescriptor.
 */
package unnamed;

public interface ClassifierDescriptor {
}
