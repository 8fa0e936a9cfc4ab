/*
 * Abstract key whose identity is its Java Type. equals and hashCode both go through getJavaType,
 * so instances of different subclasses that wrap the same Type are equal and hash alike.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Iterator;

public abstract class TypeKey implements Annotated {

   public abstract Type getJavaType();

   @Override
   public Annotation findAnnotation(FqName fqName) {
      fqName.getClass();
      // Linear scan that returns the first annotation whose type has a fully qualified name equal
      // to fqName, or null if none matches.
      Iterator iterator = ((Iterable)this.getAnnotations()).iterator();

      Object found;
      while(true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            Annotation annotation = (Annotation)element;
            Object annotationName = ClassIds.classIdOf(annotation.type.annotationType()).getFqName();
            if (!Equality.areEqual(annotationName, fqName)) {
               continue;
            }

            found = element;
            break;
         }

         found = null;
         break;
      }

      return (Annotation)found;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof TypeKey) {
         return Equality.areEqual(this.getJavaType(), ((TypeKey)other).getJavaType());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.getJavaType().hashCode();
   }

   @Override
   public final String toString() {
      // The text is the runtime subclass name followed by ": " and the Java type.
      String className = this.getClass().getName();
      String typeText = String.valueOf(this.getJavaType());
      return className + ": " + typeText;
   }
}
