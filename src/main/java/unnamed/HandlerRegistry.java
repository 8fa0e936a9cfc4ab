/*
 * Maps a class to the handler for values of that type.
 */
package unnamed;

/** Registers a handler per type; returns itself for chaining. */
public interface HandlerRegistry {
    HandlerRegistry register(Class type, TypeHandler handler);
}
