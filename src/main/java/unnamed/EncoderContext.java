/*
 * Marker interface for encoder contexts that declares no methods.
 */
package unnamed;

public interface EncoderContext {}
