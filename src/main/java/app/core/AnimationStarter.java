/*
 * Runnable that starts the held AnimationDrawable when it is run, so starting can be posted to a
 * thread's message queue.
 */
package app.core;

import android.graphics.drawable.AnimationDrawable;

public final class AnimationStarter implements Runnable {
	public final AnimationDrawable animation;

	public AnimationStarter(AnimationDrawable animation) {
		this.animation = animation;
	}

	@Override
	public void run() {
		animation.start();
	}
}
