/*
 * Creates scoped models; by default the extras overload ignores its extras and calls create.
 */
package unnamed;

public interface ModelFactory {
    ScopedModel create(Class modelClass);

    default ScopedModel createWithExtras(Class modelClass, BaseExtras extras) {
        return create(modelClass);
    }
}
