package com.pririra.util;

import android.content.Context;

/**
 * Looks up a resource of the app's package by name and type. Callers pass the two in either order,
 * so both orders are tried.
 */
public final class ResourceUtil {
    public static int getIdentifier(Context context, String first, String second) {
        String packageName = context.getPackageName();
        int id = context.getResources().getIdentifier(first, second, packageName);
        if (id == 0) {
            id = context.getResources().getIdentifier(second, first, packageName);
        }
        return id;
    }
}
