/*
 * Checked exception with no fields, declared by TypeConverter.convert.
 */
package unnamed;

public class ValueMismatchException extends Exception {}
