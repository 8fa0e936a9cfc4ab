/*
 * Supplies the ModelFactory and BaseExtras to use by default.
 */
package unnamed;

/** An owner that supplies its own factory and extras. */
public interface DefaultsOwner {
    ModelFactory getDefaultFactory();

    BaseExtras getDefaultExtras();
}
