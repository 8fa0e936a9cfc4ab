/*
 * Ties callbacks to one CodecEncoder and records in codecReset whether that codec has been reset.
 */
package unnamed;

public class CodecCallbackHandler {
    public final CodecEncoder codec;
    /** True once the codec is reset; later format changes are dropped. */
    public boolean codecReset;

    public CodecCallbackHandler(CodecEncoder codec) {
        this.codec = codec;
    }
}
