package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicCharUtil$9 implements View.OnClickListener 
{
	final NFilterDynamicCharUtil this$0;

	NFilterDynamicCharUtil$9(NFilterDynamicCharUtil param)
	{
		this.this$0 = param;
	}

	/**
	 * Clicks on this view are consumed and deliberately do nothing.
	 */
	@Override
	public final void onClick(View param)
	{
	}
}
