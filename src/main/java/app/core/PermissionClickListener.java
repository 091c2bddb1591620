package app.core;

import android.view.View;

import sam.myanycar.samsungFire.PermissionPopup;

public class PermissionClickListener implements View.OnClickListener
{ 
   public final PermissionPopup popup;

   public PermissionClickListener(final PermissionPopup popup) { 
         this.popup = popup;
    }

    @Override
   public void onClick(View v) {
        FinishHandler requestHandler = new FinishHandler(this);

        AppHelper.checkPermissionAndSendMessage(popup.activity,WakeLockUtil.unscramble(""), requestHandler);

    }

}
