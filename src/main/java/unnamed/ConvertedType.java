/*
 * An enum of converted types; DOUBLE_ARRAY is the only one.
 */
package unnamed;

public enum ConvertedType {
   DOUBLE_ARRAY
}
