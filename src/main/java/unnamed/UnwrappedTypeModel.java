/*
 * Base of types already unwrapped: unwrap returns the same object.
 */
package unnamed;

public abstract class UnwrappedTypeModel extends TypeModel {
   @Override
   public UnwrappedTypeModel unwrap() {
      return this;
   }
}
