/*
 * Declares an empty abstract BroadcastReceiver base with no members of its own.
 */
package app.callerid;

import android.content.BroadcastReceiver;

public abstract class BaseCallReceiver extends BroadcastReceiver {
}
