/*
 * Two constants, one for types admitting null, one for value-or-undefined.
 */
package unnamed;

public enum TypeKind { NULLABLE, VALUE_OR_UNDEFINED }
