/*
 * A dialog button listener that calls finish on the Loading activity it was given, whichever
 * button was pressed.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.Loading;

public class LoadingFinishListener implements DialogInterface.OnClickListener {

    public final Loading loading;

    public LoadingFinishListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        loading.finish();
    }


}
