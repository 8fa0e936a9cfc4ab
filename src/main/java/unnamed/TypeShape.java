/*
 * Empty abstract base class declaring no members or behaviour.
 */
package unnamed;

public abstract class TypeShape {}
