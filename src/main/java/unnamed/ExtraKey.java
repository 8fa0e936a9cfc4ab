/*
 * ExtraKey instances are compared by identity; MODEL_KEY is one shared instance.
 */
package unnamed;

public final class ExtraKey {
    public static final ExtraKey MODEL_KEY = new ExtraKey();
}
