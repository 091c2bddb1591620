/*
 * Dialog listener that starts an activity for result, using an intent whose action and URI prefix
 * come from TextMask and whose URI ends with the app's package name. The view receives request
 * code 1000 in onActivityResult.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import sam.myanycar.samsungFire.MainView;

public class PermissionSettingsClickListener implements DialogInterface.OnClickListener {
	public final MainView view;

	public PermissionSettingsClickListener(MainView view) {
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(TextMask.unmaskText(""), Uri.parse(TextMask.unmaskText("") + view.getPackageName()));
		view.startActivityForResult(intent, 1000);
	}
}
