/*
 * A named classifier that carries final and inline flags, which ClassicTypeOps reads only after it
 * has confirmed a class constructor.
 */
package unnamed;

/** A class, or the base of type parameters and type aliases. */
public class ClassifierModel extends DeclarationModel {
   final boolean isFinal;
   final boolean isInline;

   public ClassifierModel(String name, boolean isFinal, boolean isInline) {
      super(name);
      this.isFinal = isFinal;
      this.isInline = isInline;
   }
}
