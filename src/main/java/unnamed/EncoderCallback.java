/*
 * Receives an encoder's format configuration changes and its other events.
 */
package unnamed;

public interface EncoderCallback {
    void onConfigChanged(FormatConfig config);

    void onEvent(EncoderEvent event);
}
