/*
 * validate never returns normally: a non-null value raises ClassCastException, and null raises
 * NullPointerException through throw null. Loading the class registers a three-level nested
 * schema.
 */
package unnamed;

public final class ObjectCastValidator implements PairValidator {
	public static final ObjectCastValidator INSTANCE = new ObjectCastValidator();

	@Override
	public final void validate(Object value, Object target) {
		if (value == null) {
			ValidationTarget validationTarget = (ValidationTarget) target;
			throw null;
		}
		throw new ClassCastException();
	}

	static {
		SchemaBuilder.register(SchemaBuilder.of(SchemaNode.class, SchemaBuilder.withIndex(SchemaBuilder.of(SchemaNode.class, SchemaBuilder.withIndex(SchemaBuilder.of(SchemaNode.class, new SchemaSeed(1)), 2)), 3)));
	}
}
