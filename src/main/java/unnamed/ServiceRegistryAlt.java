/*
 * Singleton FieldEncoder whose static initializer installs four EncodedEntry links tagged 2, 3 and
 * 4 around a seed of 1.
 */
package unnamed;

public final class ServiceRegistryAlt implements FieldEncoder {

    public static final ServiceRegistryAlt INSTANCE = new ServiceRegistryAlt();

    static {
        TypeChains.install(TypeChains.chainEntry(EncodedEntry.class, TypeChains.tagEntry(TypeChains.chainEntry(EncodedEntry.class, TypeChains.tagEntry(TypeChains.chainEntry(EncodedEntry.class, TypeChains.tagEntry(TypeChains.chainEntry(EncodedEntry.class, new EntrySeed(1)), 2)), 3)), 4)));
    }

    public ServiceRegistryAlt() {
    }

    @Override
    public final void apply(Object target, Object value) {
        // Never returns normally: a null target throws NullPointerException, and any other target
        // throws ClassCastException.
        if (target == null) {
            EncoderContext context = (EncoderContext) value;
            throw null;
        }
        throw new ClassCastException();
    }
}
