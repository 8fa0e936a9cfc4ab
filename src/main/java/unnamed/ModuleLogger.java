/*
 * Pairs a log tag with a message prefix; format prepends the prefix, so prefix "[A] " and message
 * "hi" give "[A] hi".
 */
package unnamed;

/** A log tag with a prefix for its messages. */
public final class ModuleLogger {
   public static final ModuleLogger MOBILE_VISION = new ModuleLogger("MobileVisionBase", "");
   public final String tag;
   private final String prefix;

   public ModuleLogger(String tag, String prefix) {
      this.tag = tag;
      this.prefix = prefix;
   }

   public String format(String message) {
      return prefix + message;
   }
}
