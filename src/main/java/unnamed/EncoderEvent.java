/*
 * Stateless event class passed to EncoderCallback.onEvent.
 */
package unnamed;

public class EncoderEvent {
}
