package app.talsaren;

/**
 * Events of the visual menu's session for its web view.
 */
public interface CallCallback {
    void onEnabledChanged(boolean enabled);

    void onError();

    void onReady();

    void onResult(ServiceHolder holder);
}
