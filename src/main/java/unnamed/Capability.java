/*
 * An immutable pair of an encoding code and a bit depth that describes one dynamic range.
 */
package unnamed;

/** A dynamic range: (3, 10) is HLG 10-bit. */
public final class Capability {
    public final int encoding;
    public final int bitDepth;

    public Capability(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
