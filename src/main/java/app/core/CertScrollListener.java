package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.cert.CertInputPasswordActivity;

public class CertScrollListener implements ViewTreeObserver.OnPreDrawListener
{

    public final CertInputPasswordActivity passwordActivity;

    public CertScrollListener(CertInputPasswordActivity passwordActivity)
    {
        this.passwordActivity = passwordActivity;
    }

    @Override
    public boolean onPreDraw()
    {
        if(!CertInputPasswordActivity.isScrolled())
        {
            CertInputPasswordActivity.setScrolled(true);
            ((ScrollView)passwordActivity.findViewById(R.id.sv_cert_inputpassword)).fullScroll(View.FOCUS_DOWN);
        }
        return true;
    }
}
