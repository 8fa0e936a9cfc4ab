package unnamed;

/** A dynamic range: (3, 10) is HLG 10-bit. */
public final class Capability {
    public final int source;
    public final int level;

    public Capability(int source, int level) {
        this.source = source;
        this.level = level;
    }
}
