package com.pririra.launcher.visualars;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pririra.util.ResourceUtil;

import app.talsaren.HelpClickListener;

/**
 * The visual menu's help page (an image); a tap on it asks the menu to close it
 * ({@link #MSG_HELP_CLOSE}).
 */
public class VARSHelpLayout extends FrameLayout {
    public static final int MSG_HELP_CLOSE = 50000;

    private Handler handler;

    public VARSHelpLayout(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        LayoutInflater.from(context).inflate(ResourceUtil.getIdentifier(context, "vars_help_layout", "layout"), this, true);
        findViewById(ResourceUtil.getIdentifier(context, "vars_help_layout_image", "id"))
                .setOnClickListener(new HelpClickListener(this));
    }

    public void release() {
        handler = null;
    }

    public static void sendMessage(VARSHelpLayout layout, int msgtype) {
        if (layout.handler != null) {
            layout.handler.sendMessage(Message.obtain(layout.handler, msgtype));
        }
    }
}
