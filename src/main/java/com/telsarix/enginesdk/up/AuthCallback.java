package com.telsarix.enginesdk.up;

/**
 * Told the end of an authentication with the update server.
 */
public interface AuthCallback {
    void done(int resultCode, AuthElement element, AuthResult result);
}
