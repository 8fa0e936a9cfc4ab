/*
 * Immutable bundle of an image request's source URI, resize, rotation and decode options, and
 * optional postprocessor. All are exposed as public final fields for the code that builds cache
 * keys. The three option values are stored as plain Objects.
 */
package unnamed;

import android.net.Uri;

/** The parts of an image request that its cache keys are made from. */
public final class ImageRequestSpec {
   public final Uri sourceUri;
   public final Object resizeOptions;
   public final Object rotationOptions;
   public final Object decodeOptions;
   public final ImagePostprocessor postprocessor;

   public ImageRequestSpec(Uri sourceUri, Object resizeOptions, Object rotationOptions, Object decodeOptions, ImagePostprocessor postprocessor) {
      this.sourceUri = sourceUri;
      this.resizeOptions = resizeOptions;
      this.rotationOptions = rotationOptions;
      this.decodeOptions = decodeOptions;
      this.postprocessor = postprocessor;
   }
}
