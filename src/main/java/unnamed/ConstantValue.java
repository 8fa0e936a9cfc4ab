/*
 * An abstract base that holds an annotation argument's raw value, set by subclasses.
 */
package unnamed;

/** A constant argument of an annotation. */
public abstract class ConstantValue {
   public final Object value;

   protected ConstantValue(Object value) {
      this.value = value;
   }
}
