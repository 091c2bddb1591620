/*
 * Failure callback for a Google Play services Task that keeps a MainView reference; onFailure
 * takes no action on the exception.
 */
package app.core;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import sam.myanycar.samsungFire.MainView;

public class MainViewFailureListener implements OnFailureListener {
	public final MainView mainView;

	public MainViewFailureListener(MainView mainView) {
		this.mainView = mainView;
	}

	@Override
	public void onFailure(@NonNull Exception e) {
	}
}
