/*
 * Reads the ClassId by casting to ClassDescriptor, so any other classifier throws
 * ClassCastException.
 */
package unnamed;

public final class DescriptorUtils {
   public static ClassId getClassId(ClassifierDescriptor classifier) {
      return ((ClassDescriptor) classifier).classId;
   }
}
