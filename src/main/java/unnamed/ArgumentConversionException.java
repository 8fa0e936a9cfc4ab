/*
 * Checked exception type with no fields, constructors or messages of its own.
 */
package unnamed;

public class ArgumentConversionException extends Exception {}
