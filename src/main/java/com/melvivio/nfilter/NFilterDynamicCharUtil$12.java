package com.melvivio.nfilter;

import android.view.View;

final class NFilterDynamicCharUtil$12 implements View.OnClickListener
{
	final NFilterDynamicCharUtil this$0;
	  
	NFilterDynamicCharUtil$12(NFilterDynamicCharUtil param)
	{
		this.this$0 = param;
	}
	  
	@Override
  	public final void onClick(View v)
  	{
  		// Hides the whole keypad before listeners are told, so they see it already gone.
  		this.this$0.rootGroup.setVisibility(View.GONE);
  		this.this$0.notifyListeners(203009789166367937L);
  	}
}
