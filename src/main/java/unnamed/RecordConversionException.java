/*
 * A checked exception with no message or state of its own.
 */
package unnamed;

public class RecordConversionException extends Exception {}
