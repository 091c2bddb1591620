package app.talsaren;

/**
 * State callback
 */
public interface StateCallback
{
	public void onStopWaiting();
	public void onCallInactive();
}
