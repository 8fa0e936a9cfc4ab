/*
 * Date formatting styles, with UNDEFINED for when no style is given.
 */
package unnamed;

public enum DateStyleOption {
    FULL, LONG, MEDIUM, SHORT, UNDEFINED
}
