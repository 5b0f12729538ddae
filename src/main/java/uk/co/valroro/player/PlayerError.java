package uk.co.valroro.player;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Sorts a playback error by its cause: no connection on the user's side (userConnectivity), a
 * failing stream or file (streamError), an interrupted load that needs no action (ignore), or
 * anything else (unknown).
 */
public class PlayerError {

    public enum Type {
        userConnectivity, streamError, ignore, unknown
    }

    public final Exception exception;
    public final Type type;

    public PlayerError(Exception exception) {
        this.exception = exception;
        this.type = classify(exception);
    }

    private static Type classify(Throwable error) {
        Type found = Type.unknown;
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException || cause instanceof ConnectException
                    || cause instanceof NoRouteToHostException || cause instanceof SocketTimeoutException
                    || cause instanceof SocketException) {
                return Type.userConnectivity;
            }
            if (cause instanceof InterruptedIOException) {
                found = Type.ignore;
            } else if (cause instanceof IOException && found == Type.unknown) {
                found = Type.streamError;
            }
            if (cause.getCause() == cause) {
                break;
            }
        }
        return found;
    }
}
