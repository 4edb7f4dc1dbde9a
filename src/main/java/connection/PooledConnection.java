/*
 * A mutable record: allocations counts current users, and idleAt starts at Long.MAX_VALUE until
 * something sets it.
 */
package connection;

import java.net.Socket;

/** An open connection kept in a pool: its socket, the calls using it, and since when it has been idle. */
public final class PooledConnection {
    public final Socket socket;
    public int allocations;
    public long idleAt = Long.MAX_VALUE;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }
}
