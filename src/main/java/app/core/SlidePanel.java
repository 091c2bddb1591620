package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;

import net.oxizen.utils.Uproject;

import sam.myanycar.samsungFire.WebViewActivity;
import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewManager;

public class SlidePanel
{

    private View contentView;
    private static final int HIDDEN_OFFSET = -4;
    private Button menuButton;
    private WebView webView;
    private static int offsetY = 0;
    private WebViewActivity activity;
    private View closeView;
    private View headerView;
    private TranslateAnimation hideAnimation;
    private TranslateAnimation showAnimation;

    private SlidePanel(WebViewActivity activity) {
        this.activity = activity;

        contentView = this.activity.findViewById(2131230834);
        webView = (WebView)this.activity.findViewById(2131230835);
        WebViewManager.applyFullmenu(webView, this.activity);
        Uinfo.loadURL(webView, Uinfo.URL_ROOT, Uinfo.getFullMenuURL());
        headerView = this.activity.findViewById(2131231201);
        offsetY = -this.activity.getResources().getDisplayMetrics().heightPixels + Uproject.dipsToPixels(83);
        showAnimation = SlidePanel.createSlideAnimation(contentView, false);
        hideAnimation = SlidePanel.createSlideAnimation(contentView, true);

        menuButton = (Button) this.activity.findViewById(2131230889);
        menuButton.setOnClickListener(new SlidePanelToggleListener(this));
        closeView = this.activity.findViewById(2131230807);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(new SlidePanelHideListener(this));
    }

    public static void showPanel(WebViewActivity activity){
        new SlidePanel(activity);
    }

    public static void hidePanel(WebViewActivity activity){
        View slideContentView = activity.findViewById(2131230834);
        if(slideContentView!=null){
            applyBottomMargin(slideContentView, Uproject.dipsToPixels(HIDDEN_OFFSET));
            activity.findViewById(2131231201).setVisibility(View.INVISIBLE);
            activity.findViewById(2131230889).setSelected(false);
        }
    }


    public static void setBottomMargin(View view, int margin){
        applyBottomMargin(view, margin);
    }


    private static TranslateAnimation createSlideAnimation(View view, boolean reverse) // Creates the vertical slide animation for the given view
    {
        boolean isReverse = reverse;
        int distance = offsetY - Uproject.dipsToPixels(HIDDEN_OFFSET);

        TranslateAnimation slideAnimation = new TranslateAnimation(0.0f, 0.0f, isReverse?(float)distance:0.0f, isReverse?0.0f:(float)distance);
        slideAnimation.setDuration(250L);
        slideAnimation.setAnimationListener(new ViewAnimationListener(view, reverse));
        return slideAnimation;
    }

    private static void applyBottomMargin(View view, int margin){
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = margin;
        view.requestLayout();
    }


    public static int getOffsetY() {
        return SlidePanel.offsetY;
    }

    public static Button getMenuButton(SlidePanel slidePanel) {
        return slidePanel.menuButton;
    }

    public static View getCloseView(SlidePanel slidePanel) {
        return slidePanel.closeView;
    }

    public static View getPanelView(SlidePanel slidePanel){
        return slidePanel.contentView;
    }

    public static View getHeaderView(SlidePanel slidePanel){
        return slidePanel.headerView;
    }

    public static TranslateAnimation getShowAnimation(SlidePanel slidePanel) {
        return slidePanel.showAnimation;
    }

    public static TranslateAnimation getHideAnimation(SlidePanel slidePanel) {
        return slidePanel.hideAnimation;
    }
}
