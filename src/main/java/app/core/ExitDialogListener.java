package app.core;

import android.content.DialogInterface;

public class ExitDialogListener implements DialogInterface.OnClickListener
{

    public final InitDataListener dialogOwner;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialogOwner.loading.finish();
    }

    public ExitDialogListener(InitDataListener dialogOwner)
    {
        this.dialogOwner = dialogOwner;
    }
}
