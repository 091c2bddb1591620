/*
 * Overlay frame holding two views meant to alternate: a small collapsed bar with one clickable
 * image, and a full-width panel inflated from a layout with a text view and a button. The
 * constructor builds both only when context and handler are non-null; otherwise every public
 * method sees null views and does nothing. showMessage puts a notification's level string in the
 * panel and switches to the expanded view, while showCollapsed and showExpanded switch by hand.
 * Clicks go to the handler as WVLayout message codes, and release drops the handler, the context
 * and both views.
 */
package com.pririra.launcher.webvoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririra.util.PririraLog;
import com.pririra.util.ResourceUtil;

import app.talsaren.ServiceHolder;
import app.talsaren.StringUtils;
import app.talsaren.CallInfoJson;
import app.talsaren.TextStyle;

@SuppressLint("NewApi")
public class WVRestoreLayout extends FrameLayout implements View.OnClickListener {

    private Context context;
    private Handler handler;

    private LinearLayout collapsedBar;
    private RelativeLayout expandedPanel;

    private ImageView closeButton;
    private TextView messageText;
    private ImageView expandButton;
    private LinearLayout.LayoutParams buttonParams;

    /**
     * Reads the full display width in pixels through DisplayMetrics; the expanded panel uses it to
     * span the screen.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();

        ((WindowManager) this.context.getSystemService(TextStyle.decodeString(""))).getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * Scales by the density factor and truncates, so 12 dp at density 2.75 gives 33 px.
     */
    private int dpToPx(float dp) {
        return (int) (this.context.getResources().getDisplayMetrics().density * dp);
    }

    public WVRestoreLayout(Context context, Handler handler) {
        super(context);
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears any system UI hide flags requested by
        // this view.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        if ((context != null) && (handler != null)) {
            this.context = context;
            this.handler = handler;

            initViews();
        }
    }

    public void initViews() {
        this.buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.buttonParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        this.buttonParams.setMargins(0, 0, dpToPx(12.0F), dpToPx(12.0F));

        this.collapsedBar = new LinearLayout(this.context);
        this.collapsedBar.setLayoutParams(this.buttonParams);

        this.closeButton = new ImageView(this.context);

        // The tag 1000 is set, but onClick identifies this button by reference, not by its tag.
        this.closeButton.setTag(Integer.valueOf(1000));
        this.closeButton.setImageResource(ResourceUtil.getIdentifier(this.context, CallInfoJson.decodeXor(""), TextStyle.decodeString("")));
        this.closeButton.setClickable(true);
        this.closeButton.setOnClickListener(this);

        this.collapsedBar.addView(this.closeButton);
        this.collapsedBar.setVisibility(View.VISIBLE);

        addView(this.collapsedBar);

        PririraLog.d(CallInfoJson.decodeXor(""), TextStyle.decodeString(""));

        this.expandedPanel = ((RelativeLayout)LayoutInflater.from(this.context).inflate(ResourceUtil.getIdentifier(this.context, CallInfoJson.decodeXor(""), TextStyle.decodeString("")), this, false));

        // The width is fixed to the screen's pixel width at build time, and the height wraps the
        // content.
        this.expandedPanel.setLayoutParams(new RelativeLayout.LayoutParams(getScreenWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));

        this.messageText = ((TextView)this.expandedPanel.findViewById(ResourceUtil.getIdentifier(this.context, CallInfoJson.decodeXor(""), TextStyle.decodeString(""))));

        this.expandButton = ((ImageView)this.expandedPanel.findViewById(ResourceUtil.getIdentifier(this.context, CallInfoJson.decodeXor(""), TextStyle.decodeString(""))));

        // Both clickable views share this class's onClick, which tells them apart.
        this.expandButton.setOnClickListener(this);

        // The panel is added after the collapsed bar, so it draws on top where they overlap; its
        // starting visibility comes from the inflated layout until a show method runs.
        addView(this.expandedPanel);
    }

    private void sendMessage(int msgtype, Object obj) {
        if (this.handler != null) {
            Message msg = Message.obtain(this.handler, msgtype, obj);

            this.handler.sendMessage(msg);
        }
    }

    private void sendMessage(int msgtype) {
        sendMessage(msgtype, null);
    }

    public void showMessage(ServiceHolder notification) {
        if ((this.expandedPanel != null) && (this.collapsedBar != null))
        {
            // getValue is called without a null check, so the notification and its value must be
            // non-null.
            String level = notification.getValue().getLevel();
            // A blank level is ignored and the current view state stays unchanged.
            if (!StringUtils.isBlank(level))
            {
                PririraLog.d(TextStyle.decodeString(""), new StringBuilder().insert(0, CallInfoJson.decodeXor("")).append(level).toString());

                // Falls back to looking the text view up by id when the field was not set during
                // initViews.
                if (this.messageText == null) this.messageText = ((TextView)findViewById(ResourceUtil.getIdentifier(this.context, TextStyle.decodeString(""), CallInfoJson.decodeXor(""))));

                // The visibility changes come after setText, so if it throws, the exception is
                // only logged and the views are not switched.
                try
                {
                    this.messageText.setText(level);

                    this.collapsedBar.setVisibility(View.GONE);
                    this.expandedPanel.setVisibility(View.VISIBLE);
                }
                catch (Exception e) {
                    PririraLog.printStackTrace(e);
                }
            }
        }
    }

    public void showCollapsed() {
        if ((this.expandedPanel != null) && (this.collapsedBar != null)) {
            this.collapsedBar.setVisibility(View.VISIBLE);
            this.expandedPanel.setVisibility(View.GONE);
        }
    }

    public void showExpanded() {
        if ((this.expandedPanel != null) && (this.collapsedBar != null))
            try {
                this.collapsedBar.setVisibility(View.GONE);
                this.expandedPanel.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                PririraLog.printStackTrace(e);
            }
    }

    @Override
    public void onClick(View view)
    {
        PririraLog.d(CallInfoJson.decodeXor(""), TextStyle.decodeString(""));

        int id = view.getId();

        // The close button is matched by reference and the panel's button by resource id; clicks
        // on any other view send nothing.
        if (view == this.closeButton)
            sendMessage(WVLayout.MSG_RESTORE);
        else if (id == ResourceUtil.getIdentifier(this.context, CallInfoJson.decodeXor(""), TextStyle.decodeString("")))
            sendMessage(WVLayout.MSG_COMMENT_CLOSE);
    }

    public void release()
    {
        // After this, sendMessage drops events and the show methods do nothing, but the child
        // views stay attached to this frame.
        this.handler = null;
        this.context = null;

        this.collapsedBar = null;
        this.expandedPanel = null;
    }
}
