package app.talsaren;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.pririra.util.ResourceUtil;

/**
 * Listener that stores the checked state and shows a matching toast
 */
public final class ToastCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	/**
	 * 
	 * {@inheritDoc}
	 *
	 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(CompoundButton, boolean)
	 */
	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
	{
		CallLockManager.setOverlayActive(isChecked);
		
		try
		{
			Toast toast = null;
			if (isChecked)
			{
				if (CallLockManager.getDisplayName() != null && CallLockManager.getDisplayName().equalsIgnoreCase(CallInfoJson.decodeXor("")))
					toast = Toast.makeText(CallLockManager.getContext(), ResourceUtil.getIdentifier(CallLockManager.getContext(),TextDecoder.decode(""),CallInfoJson.decodeXor("")), Toast.LENGTH_SHORT);
				else
					toast = Toast.makeText(CallLockManager.getContext(), ResourceUtil.getIdentifier(CallLockManager.getContext(),TextDecoder.decode(""),CallInfoJson.decodeXor("")), Toast.LENGTH_SHORT);
			}
			else
				toast = Toast.makeText(CallLockManager.getContext(), ResourceUtil.getIdentifier(CallLockManager.getContext(),TextDecoder.decode(""),CallInfoJson.decodeXor("")), Toast.LENGTH_SHORT);
			
			toast.show();

	} catch (final Exception ignore)
		{
		}
	}
}
