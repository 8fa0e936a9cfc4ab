/*
 * A base simple type model. Its constructor and scope are fixed, while arguments, attributes and
 * nullable stay non-final so SimpleTypeFunctions.replace can edit a fresh copy.
 */
package unnamed;

import java.util.List;

/** A type with a constructor, arguments and nullability. Copies keep the subclass. */
public class SimpleTypeModel extends UnwrappedTypeModel implements SimpleTypeModelMarker, Cloneable {
   final DeclarationScope scope;
   TypeAttributeSet attributes;
   final TypeConstructorModel constructor;
   /**
    * Not final, so replace can swap it on a copy without touching the original.
    */
   List arguments;
   boolean nullable;
   /** The type alias use this type was expanded from, or null. */
   SimpleTypeModel abbreviation;

   public SimpleTypeModel(DeclarationScope scope, TypeAttributeSet attributes, TypeConstructorModel constructor, List arguments, boolean nullable) {
      this.scope = scope;
      this.attributes = attributes;
      this.constructor = constructor;
      this.arguments = arguments;
      this.nullable = nullable;
   }

   @Override
   public TypeConstructorModel getConstructor() {
      return constructor;
   }

   @Override
   public List getArguments() {
      return arguments;
   }

   @Override
   public TypeAttributeSet getAttributes() {
      return attributes;
   }

   @Override
   public boolean isMarkedNullable() {
      return nullable;
   }

   /**
    * Uses Object.clone, so the result keeps the runtime subclass and shares every field's object.
    * The AssertionError cannot occur because the class is Cloneable.
    */
   SimpleTypeModel copy() {
      try {
         return (SimpleTypeModel) clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }
   }

   @Override
   public String toString() {
      String list = arguments.toString();
      // List.toString gives "[K, V]"; the brackets are cut and angle brackets added, so
      // constructor Map with [K, V] and nullable true gives "Map<K, V>?".
      return constructor + (arguments.isEmpty() ? "" : "<" + list.substring(1, list.length() - 1) + ">") + (nullable ? "?" : "");
   }
}
