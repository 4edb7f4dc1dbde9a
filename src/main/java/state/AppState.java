/*
 * One shared instance carries the flag, which starts false.
 */
package state;

/** Whether the chosen dark-mode setting has been applied to the screens since it last changed. */
public final class AppState {
    public static final AppState instance = new AppState();
    public boolean themeApplied;
}
