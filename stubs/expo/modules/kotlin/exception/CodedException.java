// Stand-in for expo's CodedException: a failure with a code.
package expo.modules.kotlin.exception;

/**
 * Holds no code or message in this stub, unlike Expo's CodedException, which carries a code
 * string.
 */
public class CodedException extends Exception {}
