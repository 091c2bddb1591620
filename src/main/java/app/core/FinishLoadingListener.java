/*
 * Dialog button handler that calls finish() on the held Loading rather than dismissing the dialog,
 * whichever button was pressed.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.Loading;

public class FinishLoadingListener implements DialogInterface.OnClickListener {

    public final Loading loading;

    public FinishLoadingListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loading.finish();
    }
}
