/*
 * One static flag shared by the whole process; it starts false.
 */
package state;

/** Whether a full-screen ad is on screen. */
public final class AdDisplayState {
    public static boolean showing;

    private AdDisplayState() {
    }
}
