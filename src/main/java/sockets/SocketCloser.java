/*
 * A single static helper; callers may pass a socket in any state, or null.
 */
package sockets;

import java.io.IOException;
import java.net.Socket;

/** Closes a socket, ignoring a failure to close it. */
public final class SocketCloser {
    private SocketCloser() {
    }

    public static void closeQuietly(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            // Only IOException is swallowed; a runtime exception from close still propagates.
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
