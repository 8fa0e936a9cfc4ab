/*
 * ConstantValue subclass constructed from an int value.
 */
package unnamed;

public final class IntValue extends ConstantValue {
   public IntValue(int value) {
      super(value);
   }
}
