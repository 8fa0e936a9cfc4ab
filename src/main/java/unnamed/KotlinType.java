/*
 * Base descriptor-layer type whose text is its constructor's text plus "?" when nullable;
 * subclasses such as SimpleType only pass their values through.
 */
package unnamed;

import java.util.List;

/** A type of the descriptor layer: annotations, a constructor and its arguments. */
public abstract class KotlinType {
   private final Annotations annotations;
   private final TypeConstructor constructor;
   /**
    * Stored as passed in, with no copy made here, so later changes to the caller's list show
    * through getArguments.
    */
   private final List arguments;
   final boolean nullable;

   protected KotlinType(Annotations annotations, TypeConstructor constructor, List arguments, boolean nullable) {
      this.annotations = annotations;
      this.constructor = constructor;
      this.arguments = arguments;
      this.nullable = nullable;
   }

   public Annotations getAnnotations() {
      return annotations;
   }

   public TypeConstructor getConstructor() {
      return constructor;
   }

   public List getArguments() {
      return arguments;
   }

   @Override
   public String toString() {
      return constructor + (nullable ? "?" : "");
   }
}
