/*
 * An enum with exactly one constant, DEFAULT, and no members.
 */
package unnamed;

public enum InitialState { DEFAULT }
