// Stand-in for expo's UnexpectedException: an error that should not happen.
package expo.modules.kotlin.exception;

public class UnexpectedException extends CodedException {}
