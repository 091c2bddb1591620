/*
 * A dialog button listener whose click handling does nothing, leaving only the dialog's own
 * default behaviour.
 */
package app.core;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Intentionally empty implementation
    }
}
