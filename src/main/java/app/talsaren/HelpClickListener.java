package app.talsaren;

import android.view.View;

import com.pririra.launcher.visualars.VARSHelpLayout;

/**
 * Click listener for the {@link VARSHelpLayout}
 */
public class HelpClickListener implements View.OnClickListener
{
	public final VARSHelpLayout layout;
	
	public HelpClickListener(final VARSHelpLayout layout)
	{
		this.layout = layout;
	}
	
	@Override
	public void onClick(final View v)
	{
		VARSHelpLayout.sendMessage(layout, VARSHelpLayout.MSG_HELP_CLOSE);
	}
}
