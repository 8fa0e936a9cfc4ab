/*
 * Returns the TypeConverter to use for a given ArgumentType.
 */
package unnamed;

public interface ConverterProvider {
    TypeConverter converterFor(ArgumentType type);
}
