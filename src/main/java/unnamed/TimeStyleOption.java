/*
 * Time style choices from FULL to SHORT, plus UNDEFINED.
 */
package unnamed;

public enum TimeStyleOption {
    FULL, LONG, MEDIUM, SHORT, UNDEFINED
}
