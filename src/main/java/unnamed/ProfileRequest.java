/*
 * An empty marker interface carried by the profile wrappers.
 */
package unnamed;

public interface ProfileRequest {}
