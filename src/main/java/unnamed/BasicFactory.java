/*
 * Builds models by reflection, calling the class's declared no-argument constructor and wrapping
 * any reflection failure in an unchecked exception.
 */
package unnamed;

/** Creates models through their no-argument constructor. */
public class BasicFactory implements ModelFactory {
    public static BasicFactory shared;
    public final int kind;

    public BasicFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ScopedModel create(Class modelClass) {
        try {
            // The class needs an accessible no-argument constructor; a missing, inaccessible or
            // throwing one surfaces as a RuntimeException that names the class.
            return (ScopedModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
