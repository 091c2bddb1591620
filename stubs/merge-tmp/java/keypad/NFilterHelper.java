package app.core;

import android.content.Context;
import android.view.View;

import com.melvivio.nfilter.command.view.NFilterTO;

/**
 * TEMPORARY, branch issue9 only: the keypad branch builds the real app/core/NFilterHelper.java
 * (excluded here because com.melvivio.nfilter does not compile on this branch). The merge deletes
 * this folder (stubs/merge-tmp) and takes the real class. Only the members the certificate code
 * calls, with the real class's behaviour: the last keypad event holds the AES output.
 */
public class NFilterHelper {
    private static NFilterTO lastResult;

    public static void onFilterEvent(NFilterTO event) {
        lastResult = event;
    }

    public static byte[] getEmptyBytes() {
        return "".getBytes();
    }

    public static void initKeypad(Context context, View view) {
        lastResult = null;
    }

    public static String getAesEncData() {
        return lastResult == null ? null : lastResult.getAESEncData();
    }
}
