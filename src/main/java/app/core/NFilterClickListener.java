package app.core;

import android.view.View;

public final class NFilterClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        if(NFilterHelper.getKeypad().isNFilterViewVisibility() == View.VISIBLE)
            NFilterHelper.getKeypad().nFilterClose(View.GONE);
        NFilterHelper.getKeypad().setFieldName("_editText");
        NFilterHelper.getKeypad().setOnClickListener(new NFilterClickHandler(this));
        NFilterHelper.getKeypad().onViewNFilter(-2515736638855147762L);
    }
}
