/*
 * Abstract base of model types, whose subclasses supply constructor, arguments, attributes and
 * nullability.
 */
package unnamed;

import java.util.List;

/** A type of the model type system; ClassicTypeOps holds the operations on it. */
public abstract class TypeModel implements TypeModelMarker {
   public abstract TypeConstructorModel getConstructor();

   public abstract List getArguments();

   public abstract TypeAttributeSet getAttributes();

   public abstract boolean isMarkedNullable();

   public abstract UnwrappedTypeModel unwrap();

   /**
    * Not stored: the annotations are derived from the attribute set on each call.
    */
   public AnnotationGroup getAnnotations() {
      return AttributeAnnotations.annotationsOf(getAttributes());
   }
}
