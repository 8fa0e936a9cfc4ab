/*
 * A final empty class with no state or behaviour.
 */
package unnamed;

public final class SchemaNode {}
