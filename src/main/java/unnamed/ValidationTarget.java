/*
 * Empty marker interface declaring no members.
 */
package unnamed;

public interface ValidationTarget {}
