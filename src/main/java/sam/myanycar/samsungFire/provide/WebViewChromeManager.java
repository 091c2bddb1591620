package sam.myanycar.samsungFire.provide;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core.AppHelper;
import app.core.GeolocationHandler;
import app.core.WebViewFileChooserHandler;
import app.core.WebViewUrlHandler;

/**
 * The WebChromeClient of the app's web screens: location requests of the pages (after the location
 * permission), file choosers (with the camera when its permission is granted), and new windows,
 * whose links open in the browser.
 */
public class WebViewChromeManager extends WebChromeClient {
    public static final int REQUEST_FILE_CHOOSER = 3000;

    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;
    private Uri cameraUri;

    public WebViewChromeManager(Activity activity) {
        this.activity = activity;
    }

    public boolean isLocationEnabled() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        AppHelper.checkPermissionAndSendMessage(activity, Manifest.permission.ACCESS_FINE_LOCATION,
                new GeolocationHandler(this, callback, origin));
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        AppHelper.checkPermissionAndSendMessage(activity, Manifest.permission.CAMERA, new WebViewFileChooserHandler(this));
        return true;
    }

    /** Opens the picker of files, with the camera beside it when withCamera is true. */
    public void showChooserActivity(boolean withCamera) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, null);
        if (withCamera) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        activity.startActivityForResult(chooser, REQUEST_FILE_CHOOSER);
    }

    /** The screen hands the chooser's result on; the page gets the chosen file, or nothing. */
    public void onChooserResult(int resultCode, Intent data) {
        if (filePathCallback == null) {
            return;
        }
        Uri[] result = FileChooserParams.parseResult(resultCode, data);
        if (cameraUri != null) {
            if (result == null && resultCode == Activity.RESULT_OK) {
                result = new Uri[]{cameraUri};
            } else if (result == null || !cameraUri.equals(result[0])) {
                activity.getContentResolver().delete(cameraUri, null, null);
            }
            cameraUri = null;
        }
        filePathCallback.onReceiveValue(result);
        filePathCallback = null;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        Message href = new WebViewUrlHandler(this, view).obtainMessage();
        view.requestFocusNodeHref(href);
        return false;
    }
}
