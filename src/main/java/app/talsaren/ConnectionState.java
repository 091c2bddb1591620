package app.talsaren;

/**
 * States of the session with the launcher's server ({@link ConnectionTask}).
 */
public enum ConnectionState {
    INIT, LOGGED_IN, RECONNECTED, CLOSING, CLOSED, ERROR
}
