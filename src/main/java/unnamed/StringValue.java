/*
 * A constant value holding a string, passed to ConstantValue unchanged.
 */
package unnamed;

public final class StringValue extends ConstantValue {
   public StringValue(String value) {
      super(value);
   }
}
