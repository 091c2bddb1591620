/*
 * Shows a title-less dialog holding a web page and two buttons, tied to the activity passed to the
 * constructor. Any button click, or the Back key, dismisses the dialog and finishes that activity.
 * The launch button takes the pending call intent held by LauncherManager, clears it and hands it
 * to LauncherLinker.runFCCService. The acknowledge button and Back both clear that intent and send
 * an acknowledgement carrying the DeviceInfoStore.getAbi value when it is non-empty. onCreate must
 * run before any click, since it binds the button listeners.
 */
package app.talsaren;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import com.pririra.launcher.LauncherLinker;
import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

public class ExitPromptDialog extends Dialog implements View.OnClickListener {
    private static final String tag = IntentRouter.unscramble("");
    private String message;
    private Activity activity;
    private Button launchButton;
    private Button ackButton;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Layout and view ids are resolved at runtime through ResourceUtil rather than compiled
        // resource constants.
        setContentView(ResourceUtil.getIdentifier(getContext(), IntentRouter.unscramble(""), StringHolder.xorDecodeAlt("")));
        webView = (WebView) findViewById(ResourceUtil.getIdentifier(getContext(), IntentRouter.unscramble(""), StringHolder.xorDecodeAlt("")));
        webView.loadUrl(IntentRouter.unscramble(""));
        webView.setWebViewClient(new DialogWebClient(this));
        launchButton = (Button) findViewById(ResourceUtil.getIdentifier(getContext(), StringHolder.xorDecodeAlt(""), IntentRouter.unscramble("")));
        ackButton = (Button) findViewById(ResourceUtil.getIdentifier(getContext(), StringHolder.xorDecodeAlt(""), IntentRouter.unscramble("")));
        launchButton.setOnClickListener(this);
        ackButton.setOnClickListener(this);
    }

    public ExitPromptDialog(Activity activityParam, String messageParam) {
        super(activityParam);
        // Wraps the caller's text between a fixed prefix and suffix; the result is only logged
        // here.
        message = new StringBuilder().insert(0, StringHolder.xorDecodeAlt("")).append(messageParam).append(IntentRouter.unscramble("")).toString();
        PririraLog.d(StringHolder.xorDecodeAlt(""), new StringBuilder().insert(0, IntentRouter.unscramble("")).append(message).toString());
        activity = activityParam;
    }

    @Override
    public void onClick(View button) {
        int buttonId = button.getId();
        // Button ids are matched by looking the resource ids up again on each click.
        if (buttonId == ResourceUtil.getIdentifier(getContext(), IntentRouter.unscramble(""), StringHolder.xorDecodeAlt(""))) {
            LauncherLinker launcherLinker = new LauncherLinker(getContext(), null);
            Intent callIntent = LauncherManager.getCallIntent();
            if (callIntent != null) {
                // Cleared before use so a pending intent is handed on at most once.
                LauncherManager.setCallIntent((Intent) null);
                launcherLinker.runFCCService(callIntent, IntentRouter.unscramble(""));
            }
        } else if (buttonId == ResourceUtil.getIdentifier(getContext(), StringHolder.xorDecodeAlt(""), IntentRouter.unscramble(""))) {
            LauncherLinker launcherLinker = new LauncherLinker(getContext(), null);
            // Acknowledgement is skipped when getAbi returns null or an empty string.
            String deviceId = new DeviceInfoStore(getContext()).getAbi();
            LauncherManager.setCallIntent((Intent) null);
            if (deviceId != null && deviceId.length() > 0) {
                launcherLinker.sendFCCAck(deviceId, StringHolder.xorDecodeAlt(""));
            }
        }
        // Dismissing before finishing keeps the dialog window from outliving its activity.
        dismiss();
        activity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the acknowledge-button path and returns true to consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LauncherLinker launcherLinker = new LauncherLinker(getContext(), null);
            String deviceId = new DeviceInfoStore(getContext()).getAbi();
            LauncherManager.setCallIntent((Intent) null);
            if (deviceId != null && deviceId.length() > 0) {
                launcherLinker.sendFCCAck(deviceId, StringHolder.xorDecodeAlt(""));
            }
            dismiss();
            activity.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static accessor giving callers the activity this dialog finishes.
     */
    public static Activity getActivity(ExitPromptDialog dialog) {
        return dialog.activity;
    }
}
