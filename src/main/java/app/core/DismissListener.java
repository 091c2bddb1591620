/*
 * Dialog button handler that only dismisses the clicked dialog, whichever button was pressed, and
 * changes nothing else.
 */
package app.core;

import android.content.DialogInterface;

import sam.myanycar.samsungFire.Loading;

public class DismissListener implements DialogInterface.OnClickListener {

    public final Loading loading;

    public DismissListener(Loading loading) {
        this.loading = loading;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
