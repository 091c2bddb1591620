// Stand-in for the in-house library net.oxizen: the callback of a background request (FetchTask).
package net.oxizen.core;

public interface oxCallback {

    /**
     * @param requestId the id that the request's execute() returned
     * @param status    0 on success, 1 on failure
     * @param result    the request's result (a stream on success, an error text on failure)
     */
    void callback(int requestId, int status, Object result);
}
