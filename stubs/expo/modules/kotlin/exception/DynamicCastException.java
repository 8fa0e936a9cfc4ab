// Stand-in for expo's DynamicCastException: a JS value of the wrong type.
package expo.modules.kotlin.exception;

public class DynamicCastException extends CodedException {}
