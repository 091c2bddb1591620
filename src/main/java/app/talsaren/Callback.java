package app.talsaren;

/**
 * Called when a {@link ConnectionTask} has ended.
 */
public interface Callback {
    void onFinished();
}
