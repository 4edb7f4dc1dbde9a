/*
 * Runs one of two background jobs chosen by kind. Kind 0 is the splash screen's exit: it decides
 * which activity to open next from a preference, the granted permissions, the overlay setting and
 * the default role, then starts that activity and finishes the splash. Any other kind is a cleanup
 * loop for a ConnectionPool that evicts idle connections and sleeps between passes, until a pass
 * finds the pool holding no connections at all.
 */
package app.contact.ui;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.Iterator;

import connection.PooledConnection;
import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.LanguageActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;
import pool.ConnectionPool;
import roles.RoleHelper;
import sockets.SocketCloser;
import androidx.core.content.ContextCompat;

public final class StartupRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public StartupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        long clean;
        switch (this.kind) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intent intent;
                // Until "show_intro" is true the intro is shown; the permission checks below run
                // only after that.
                if (!splashActivity.preferences.sharedPreferences.getBoolean("show_intro", false)) {
                    intent = new Intent(splashActivity, IntroActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                    intent.addFlags(268468224);
                } else {
                    boolean permissionsGranted;
                    // On API 33 and later, five runtime permissions plus overlay access are
                    // required. Older versions also need the two external storage permissions.
                    // Each check is compared against 0, the granted result.
                    if (Build.VERSION.SDK_INT >= 33) {
                        boolean allGranted;
                        if (ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.READ_CONTACTS") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.WRITE_CONTACTS") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.CALL_PHONE") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.READ_PHONE_STATE") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.READ_CALL_LOG") == 0 && Settings.canDrawOverlays(splashActivity)) {
                            allGranted = true;
                        } else {
                            allGranted = false;
                        }
                        if (!allGranted) {
                            // A missing overlay grant also opens the system overlay settings
                            // screen, on top of the permission screen started below.
                            if (!Settings.canDrawOverlays(splashActivity)) {
                                splashActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                            }
                            permissionsGranted = false;
                        } else {
                            permissionsGranted = true;
                        }
                    } else {
                        if (ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.READ_CONTACTS") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.WRITE_CONTACTS") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.CALL_PHONE") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.READ_PHONE_STATE") == 0 && ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.READ_CALL_LOG") == 0 && Settings.canDrawOverlays(splashActivity)) {
                            permissionsGranted = true;
                        } else {
                            permissionsGranted = false;
                        }
                        if (!permissionsGranted) {
                            if (!Settings.canDrawOverlays(splashActivity)) {
                                splashActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                            }
                            permissionsGranted = false;
                        }
                    }
                    if (permissionsGranted) {
                        boolean isDefaultRole;
                        // Before API 29, and whenever RoleHelper throws, the role counts as held,
                        // so the flow goes on to the language or main screen.
                        if (Build.VERSION.SDK_INT >= 29) {
                            try {
                                isDefaultRole = RoleHelper.isRoleHeld((RoleManager) splashActivity.getSystemService("role"));
                            } catch (Exception e) {
                                isDefaultRole = true;
                            }
                        } else {
                            isDefaultRole = true;
                        }
                        // The order is role first, then language choice, then the main screen.
                        // These three intents carry no task-clearing flags, unlike the intro and
                        // permission intents.
                        if (!isDefaultRole) {
                            intent = new Intent(splashActivity, DefaultPermissionActivity.class);
                        } else if (!splashActivity.preferences.hasLanguage()) {
                            intent = new Intent(splashActivity, LanguageActivity.class);
                        } else {
                            intent = new Intent(splashActivity, MainActivity.class);
                        }
                    } else {
                        intent = new Intent(splashActivity, PermissionActivity.class);
                        intent.addFlags(268468224);
                    }
                }
                // The splash is finished on every branch, so it does not stay in the back stack
                // beneath the next screen.
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return;
            default:
                ConnectionPool connectionPool = (ConnectionPool) this.target;
                while (true) {
                    long now = System.nanoTime();
                    PooledConnection evict = null;
                    boolean evicted = false;
                    // Evicts the longest idle connection, or works out how long to wait before the next pass.
                    synchronized (connectionPool) {
                        int inUse = 0;
                        int idle = 0;
                        long idleDuration = Long.MIN_VALUE;
                        Iterator<PooledConnection> i = connectionPool.connections.iterator();
                        while (i.hasNext()) {
                            PooledConnection connection = i.next();
                            // A positive check result counts the connection as in use. Otherwise
                            // it is idle, its idle time is now minus idleAt, and the idle
                            // connection with the largest idle time is kept as the eviction
                            // candidate.
                            if (connectionPool.check(connection, now) > 0) {
                                inUse++;
                            } else {
                                idle++;
                                long idedAt = now - connection.idleAt;
                                if (idedAt > idleDuration) {
                                    evict = connection;
                                    idleDuration = idedAt;
                                }
                            }
                        }
                        // The longest-idle connection is evicted when it has idled at least
                        // keepAliveDurationNs, or when idle connections exceed maxIdleConnections.
                        // Otherwise the loop waits until the oldest idle connection would reach
                        // the keep-alive limit, or a full keep-alive when all connections are in
                        // use. Example: a keep-alive of 5,000,000,000 ns and a longest idle of
                        // 2,000,000,000 ns give a wait of 3,000,000,000 ns.
                        clean = connectionPool.keepAliveDurationNs;
                        if (idleDuration >= clean || idle > connectionPool.maxIdleConnections) {
                            connectionPool.connections.remove(evict);
                            evicted = true;
                        } else if (idle > 0) {
                            clean -= idleDuration;
                        } else if (inUse == 0) {
                            // With no connections at all, -1 ends the loop, and cleaningUp is
                            // reset while the lock is still held.
                            clean = -1L;
                            connectionPool.cleaningUp = false;
                        }
                    }
                    if (evicted) {
                        // The socket is closed after the lock is released. Setting clean to 0
                        // makes the next pass start at once, so several surplus connections are
                        // removed one per pass.
                        SocketCloser.closeQuietly(evict.socket);
                        clean = 0L;
                    }
                    if (clean != -1) {
                        if (clean > 0) {
                            // The nanoseconds are split into whole milliseconds plus the leftover
                            // nanoseconds that Object.wait takes; 1,500,000 ns gives 1 ms and
                            // 500,000 ns.
                            long timeout = clean / 1000000L;
                            synchronized (connectionPool) {
                                try {
                                    // The wait releases the pool's monitor, and a notify on the
                                    // pool wakes it early. An interrupt is ignored and the loop
                                    // simply recomputes.
                                    connectionPool.wait(timeout, (int) (clean - (1000000L * timeout)));
                                } catch (InterruptedException ignored) {
                                }
                            }
                        }
                    } else {
                        return;
                    }
                }
        }
    }
}
