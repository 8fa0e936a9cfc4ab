/*
 * Describes a class by its ClassId and serves as its own type constructor. It has no supertypes,
 * no parameters and no projection, and is always denotable.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A class without parameters or supertypes. It is its own type constructor. */
public final class ClassDescriptor implements ClassifierDescriptor, TypeConstructor {
   final ClassId classId;
   private final KotlinBuiltIns builtIns;

   public ClassDescriptor(ClassId classId, KotlinBuiltIns builtIns) {
      this.classId = classId;
      this.builtIns = builtIns;
   }

   @Override
   public ClassifierDescriptor getDeclarationDescriptor() {
      return this;
   }

   @Override
   public Collection getSupertypes() {
      return Collections.emptyList();
   }

   @Override
   public List getParameters() {
      return Collections.emptyList();
   }

   @Override
   public boolean isDenotable() {
      return true;
   }

   @Override
   public TypeProjection getProjection() {
      // A plain class has no projection, so callers must handle null.
      return null;
   }

   @Override
   public KotlinBuiltIns getBuiltIns() {
      return builtIns;
   }

   @Override
   public String toString() {
      // Prints the fully qualified name: package a.b with class C gives a.b.C.
      return classId.getFqName().asString();
   }
}
