package app.talsaren;

/**
 * Message types of the launcher's session, written and matched by name (case-insensitive).
 */
public enum MessageType {
    /** login */
    LOGIN,
    /** show a screen in the visual menu */
    SCREEN,
    /** logout */
    LOGOUT,
    /** keep-alive */
    ALIVE,
    /** login again after a reconnect */
    RELOGIN,
    /** the server ends the session */
    BYE,
    /** web voice push */
    NOTICE,
    /** data push */
    DATA,
    /** anything else */
    UNKNOWN
}
