/*
 * Holds two shared int arrays: one of thirteen consecutive values, and one of three consecutive
 * values just below them.
 */
package app.crop.ui;

public abstract class AttrIds {
    public static final int[] frameAttrIds = {
        2130904174, 2130904175, 2130904176, 2130904177, 2130904178, 2130904179, 2130904180, 2130904181, 2130904182, 2130904183, 2130904184, 2130904185, 2130904186
    };
    public static final int[] cropAttrIds = {2130904171, 2130904172, 2130904173};
}
