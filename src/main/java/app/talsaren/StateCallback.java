package app.talsaren;

/**
 * State callback
 */
public interface StateCallback
{
	public void onStateA();
	public void onStateB();
}
