/*
 * Receives token broadcasts for MainView and may start a user information check. It acts only when
 * the action is the Pririra token action and the extra keyed by the app's package name holds that
 * same name. The token extra is stored on MainView first and then read back for every later check.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.pririra.launcher.PririraConstants;
import com.nortevia.xecure.anysign.Constants;

import sam.myanycar.samsungFire.MainView;

// Pririra 토큰 브로드캐스트를 받아 사용자 정보 확인을 요청한다.
public class TokenBroadcastReceiver extends BroadcastReceiver {

    public final MainView mainView;

    public TokenBroadcastReceiver(MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * 이 앱의 패키지로 보낸 토큰 브로드캐스트이면 토큰을 저장하고, 권한이 있고 토큰이 비어 있지 않으면 사용자 정보를 확인한다.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(PririraConstants.PRIRIRA_ACTION_BROADCAST_TOKEN) &&
                this.mainView.getPackageName().equals(intent.getStringExtra(this.mainView.getPackageName()))) {
            MainView.setReceivedAToken(this.mainView, intent.getStringExtra(Constants.c("")));

            // Below API 23 the runtime permission check is skipped. On newer versions the
            // permission must not be denied, and the stored token must be non-null and non-empty.
            if ((Build.VERSION.SDK_INT < 23 || this.mainView.checkSelfPermission(DateHelper.unscramble("")) !=
                    PackageManager.PERMISSION_DENIED) && MainView.getReceivedAToken(this.mainView) != null &&
                    MainView.getReceivedAToken(this.mainView).length() > 0) {
                // The saved user id and the token just stored are passed together to the user info
                // checker.
                MainView.getUserInfoChecker(this.mainView).checkUserInformation(MainView.getSavedUserId(this.mainView), MainView.getReceivedAToken(this.mainView));
            }
        }
    }
}
