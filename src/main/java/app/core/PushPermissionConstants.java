/*
 * Holds the app-specific permission name string used for push messages.
 */
package app.core;

public final class PushPermissionConstants {
    public static final String PUSH_PERMISSION = "sam.myanycar.samsungFire.permission.C2D_MESSAGE";
}
