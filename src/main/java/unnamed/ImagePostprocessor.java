/*
 * Postprocessor that supplies a key identifying its output in caches.
 */
package unnamed;

public interface ImagePostprocessor {
   PostprocessorKey cacheKey();
}
