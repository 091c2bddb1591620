package com.pririra.util;

import android.content.Context;

/** Looks up the launcher's resources by name (plainest form; issue 11 brings the full one). */
public final class ResourceUtil {
    /** The id of a resource given its name and type, in either order; 0 when there is none. */
    public static int getIdentifier(Context context, String first, String second) {
        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(first, second, packageName);
        return id != 0 ? id : context.getResources().getIdentifier(second, first, packageName);
    }
}
