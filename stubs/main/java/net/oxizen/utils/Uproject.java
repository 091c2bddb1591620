// Stand-in for the in-house library net.oxizen: the application context and dp-to-pixel conversion.
package net.oxizen.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import sam.myanycar.samsungFire.BaseApplication;

public final class Uproject {

    private Uproject() {
    }

    /** The application context, as the app's BaseApplication holds it. */
    public static Context GET_CONTEXT() {
        return BaseApplication.getContext();
    }

    /** dp to pixels with the display density of the application context (the system's when there is none yet). */
    public static int dipsToPixels(int dips) {
        Context context = GET_CONTEXT();
        DisplayMetrics metrics = context != null
                ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return Math.round(dips * metrics.density);
    }
}
