/*
 * Handler that finishes owner.popup when any message arrives; the message's what and contents are
 * ignored.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

public class FinishHandler extends Handler {

    public final PermissionClickListener owner;

    public FinishHandler(PermissionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.popup.finish();
    }
}
