package app.core;

import android.view.View;

import com.melvivio.nfilter.NFilter;

public final class NFilterClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        if(NFilterHelper.getKeypad().isNFilterViewVisibility() == View.VISIBLE)
            NFilterHelper.getKeypad().nFilterClose(View.GONE);
        NFilterHelper.getKeypad().setFieldName("_editText");
        NFilterHelper.getKeypad().setOnClickListener(new NFilterClickHandler(this));
        NFilterHelper.getKeypad().onViewNFilter(NFilter.KEYPADSERIALNUM);
    }
}
