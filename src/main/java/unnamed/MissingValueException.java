/*
 * A checked exception with no message or extra state of its own.
 */
package unnamed;

public class MissingValueException extends Exception {}
