/*
 * Turns a run-state number into its label for text output.
 */
package states;

/** Names of SequentialExecutor's run states 1 to 4. */
public final class StateNames {
    private StateNames() {
    }

    public static String nameOf(int state) {
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "QUEUING";
            case 3:
                return "QUEUED";
            case 4:
                return "RUNNING";
            default:
                // Any number outside 1 to 4 gives the four-letter text "null", not a null
                // reference.
                return "null";
        }
    }
}
