/*
 * Single-method callback that tells a listener something changed.
 */
package app.talsaren;

public interface Notifier {

	void notifyChanged();
}
