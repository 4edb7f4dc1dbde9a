/*
 * Names two sides, LEFT and RIGHT.
 */
package app.callerid;

public enum Side {
    LEFT, RIGHT
}
