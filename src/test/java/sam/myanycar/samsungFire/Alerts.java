package sam.myanycar.samsungFire;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.robolectric.shadows.ShadowAlertDialog;

/** The alert a screen shows, as the tests read it. */
public final class Alerts {
    private Alerts() {
    }

    /**
     * The latest dialog, which must still be showing. It fails when none was shown, so tests reset
     * ShadowDialog between runs.
     */
    public static AlertDialog shownAlert() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("an alert shows", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    public static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
