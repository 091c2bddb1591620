package sam.myanycar.samsungFire.pririra;

import android.net.Uri;

import net.oxizen.core.oxWorker;
import net.oxizen.http.oxHttp;

import app.core.PushHelper;
import sam.myanycar.samsungFire.provide.Uinfo;

/** MainView's user check: sends the saved user id with the new push token to the insurer's server, off the main thread. */
public class UserInfoChecker {
    static final String PATH = "/push/user";

    public void checkUserInformation(String userId, String token) {
        final String body = new Uri.Builder()
                .appendQueryParameter("userId", userId == null ? "" : userId)
                .appendQueryParameter("token", token)
                .appendQueryParameter("platform", PushHelper.PLATFORM_ANDROID)
                .build().getEncodedQuery();
        final String url = Uinfo.URL_ROOT + PATH;
        oxWorker.execute(() -> oxHttp.post(url, body));
    }
}
