package app.core;

public interface LoadCallback
{
	void callback(int requestId, int status, Object result);
}
