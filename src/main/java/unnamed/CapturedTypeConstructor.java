/*
 * Type constructor that wraps a single TypeProjection and derives its supertypes and built-ins
 * from it. It has no declaration descriptor and no type parameters, and it is not denotable, so
 * only the projection's variance and type shape its behavior.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;

public final class CapturedTypeConstructor implements TypeConstructor {
   public final TypeProjection projection;

   public CapturedTypeConstructor(TypeProjection projection) {
      // getClass() here throws NullPointerException on a null projection before it is stored.
      projection.getClass();
      this.projection = projection;
      projection.getVariance();
   }

   @Override
   public final ClassifierDescriptor getDeclarationDescriptor() {
      return null;
   }

   @Override
   public final Collection getSupertypes() {
      KotlinType supertype;
      // An out-projection is bounded by its own type, so out String gives the single supertype
      // String; any other variance falls back to nullable Any.
      if (this.projection.getVariance() == Variance.OUT_VARIANCE) {
         supertype = this.projection.getType();
      } else {
         supertype = this.getBuiltIns().getNullableAnyType();
      }

      supertype.getClass();
      return (Collection) ListUtils.listOf(supertype);
   }

   @Override
   public final List getParameters() {
      return EmptyList.INSTANCE;
   }

   @Override
   public final boolean isDenotable() {
      return false;
   }

   @Override
   public final TypeProjection getProjection() {
      return this.projection;
   }

   @Override
   public final KotlinBuiltIns getBuiltIns() {
      // Built-ins come from the projection type's own constructor, and getSupertypes depends on
      // this for the nullable Any case.
      KotlinBuiltIns builtIns = this.projection.getType().getConstructor().getBuiltIns();
      builtIns.getClass();
      return builtIns;
   }

   @Override
   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("CapturedTypeConstructor(");
      String projectionText = String.valueOf(this.projection);
      return builder.append(projectionText).append(')').toString();
   }
}
