/*
 * A view click listener that passes the MidWeb instance given at construction to MidWeb's static
 * goBackOf.
 */
package app.core;

import android.view.View;

import sam.myanycar.samsungFire.MidWeb;

public class MidWebClickListener implements View.OnClickListener {

    public final MidWeb midWeb;

    public MidWebClickListener(MidWeb midWeb) {
        this.midWeb = midWeb;
    }

    @Override
    public void onClick(View v) {
        MidWeb.goBackOf(midWeb);
    }



}
