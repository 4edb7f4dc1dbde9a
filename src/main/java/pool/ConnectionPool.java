/*
 * Keeps reusable connections in a deque, together with the two limits they are judged by; check is
 * what stamps a connection as idle.
 */
package pool;

import java.util.ArrayDeque;

import connection.PooledConnection;

/** Open connections kept for reuse, up to maxIdleConnections idle ones, each for at most keepAliveDurationNs. */
public final class ConnectionPool {
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public boolean cleaningUp;

    public ConnectionPool(int maxIdleConnections, long keepAliveDurationNs) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = keepAliveDurationNs;
    }

    /** How many calls use the connection; a connection nothing uses counts as idle since now if it was not yet. */
    public int check(PooledConnection connection, long now) {
        // Long.MAX_VALUE in idleAt means not yet idle, so only the first check after allocations
        // reach zero stamps the time; for example, checks at now 1000 and then 2000 leave idleAt
        // at 1000.
        if (connection.allocations == 0 && connection.idleAt == Long.MAX_VALUE) {
            connection.idleAt = now;
        }
        return connection.allocations;
    }
}
