/*
 * Dialog button handler that calls finish on the Loading instance it was built with, whichever
 * button was pressed.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.Loading;

public class LoadingDismissListener2 implements DialogInterface.OnClickListener {
    public final Loading loading;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        loading.finish();

    }

    public LoadingDismissListener2(final Loading loading) {
        this.loading = loading;
    }
}
