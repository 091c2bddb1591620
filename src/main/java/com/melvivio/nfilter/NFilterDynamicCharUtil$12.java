/*
 * Click handler that hides the keypad's root view group and then notifies listeners with
 * NFilter.CLOSEFOCUS.
 */
package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicCharUtil$12 implements View.OnClickListener
{
	final NFilterDynamicCharUtil util;
	  
	NFilterDynamicCharUtil$12(NFilterDynamicCharUtil util)
	{
		this.util = util;
	}
	  
	@Override
  	public final void onClick(View v)
  	{
  		this.util.rootGroup.setVisibility(View.GONE);
  		this.util.notifyListeners(NFilter.CLOSEFOCUS);
  	}
}
