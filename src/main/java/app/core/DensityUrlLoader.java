package app.core;

public class DensityUrlLoader implements Runnable {


    @Override
    public void run() {
        float density = section.webView.getResources().getDisplayMetrics().density;
        String strDensity = String.valueOf(density);
        section.webView.loadUrl(
                BuildInfo.unmaskText("") + strDensity
                        + WakeLockUtil.unscramble("") + section.json.optString(BuildInfo.unmaskText(""))
                        + WakeLockUtil.unscramble("") + section.json.optString(BuildInfo.unmaskText(""))
                        + WakeLockUtil.unscramble("") + section.json.optString(BuildInfo.unmaskText(""))
                        + WakeLockUtil.unscramble("") + section.json.optString(BuildInfo.unmaskText("")) + WakeLockUtil.unscramble(""));
    }

    public final WebViewDensityHandler section;

    public DensityUrlLoader(WebViewDensityHandler section) {
        this.section = section;
    }



}
