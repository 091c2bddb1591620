package app.core;

import android.content.DialogInterface;

/**
 * Dialog button listener that finishes the Loading activity held by its owning
 * LoadingCompleteListener, whichever button is pressed.
 */
public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final LoadingCompleteListener owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.loading.finish();
    }

    public FinishOnClickListener(LoadingCompleteListener listener) {
        owner = listener;
    }
}
