/*
 * Click listener tied to a NFilterDynamicCharUtil whose onClick does nothing, so clicks have no
 * effect.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicCharUtil$9 implements View.OnClickListener 
{
	final NFilterDynamicCharUtil util;

	NFilterDynamicCharUtil$9(NFilterDynamicCharUtil util)
	{
		this.util = util;
	}

	@Override
	public final void onClick(View v)
	{
	}
}
