/*
 * Wraps a list of sources, stored as given, as one Source.
 */
package unnamed;

import java.util.List;

/** Two or more sources read as one. */
public final class CompositeSource implements Source {
    public final List sources;

    public CompositeSource(List sources) {
        this.sources = sources;
    }
}
