/*
 * Holds a type constructor's classifier and parameter list, both fixed at construction.
 * Package-visible fields carry what intersection and integer-literal constructors set after
 * creation: supertypes, denotable and possibleTypes. The defaults describe a plain denotable
 * constructor with no supertypes and no literal types.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The constructor of a type: its classifier and parameters. Equal only to itself. */
public class TypeConstructorModel implements ConstructorMarker {
   private final ClassifierModel classifier;
   private final List parameters;
   /** The intersected types of an intersection constructor. */
   Collection supertypes = Collections.emptyList();
   boolean denotable = true;
   /** The types an integer literal may have; null for other constructors. */
   Set possibleTypes;

   public TypeConstructorModel(ClassifierModel classifier, List parameters) {
      this.classifier = classifier;
      this.parameters = parameters;
   }

   public ClassifierModel getClassifier() {
      return classifier;
   }

   public List getParameters() {
      return parameters;
   }

   @Override
   public String toString() {
      // A null classifier prints the supertypes collection instead, so an intersection shows its
      // member types.
      return String.valueOf(classifier != null ? classifier.getName() : supertypes);
   }
}
