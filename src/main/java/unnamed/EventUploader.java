/*
 * Marker interface for event uploaders that declares no methods.
 */
package unnamed;

public interface EventUploader {}
