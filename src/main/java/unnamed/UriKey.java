/*
 * Keys compare and hash by their uri string alone, so two keys built from the same uri find one
 * cache entry.
 */
package unnamed;

/** Cache key of encoded image data, by its uri. */
public final class UriKey {
   private final String uri;

   public UriKey(String uri) {
      this.uri = uri;
   }

   @Override
   public boolean equals(Object other) {
      return other instanceof UriKey && uri.equals(((UriKey) other).uri);
   }

   @Override
   public int hashCode() {
      return uri.hashCode();
   }
}
