/*
 * Checked exception that carries no message or extra state.
 */
package unnamed;

public class EnumLookupException extends Exception {}
