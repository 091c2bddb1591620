package com.pririra.launcher;

/** The call launcher's intent actions for the push token: a token refresh asks for an update, the update broadcasts the token. */
public class PririraConstants {
    public static final String PRIRIRA_ACTION_PUSH_UPDATE = "com.pririra.launcher.action.PUSH_UPDATE";
    public static final String PRIRIRA_ACTION_BROADCAST_TOKEN = "com.pririra.launcher.action.BROADCAST_TOKEN";
}
