package com.pririra.launcher;

/** The app's listener for the launcher's service events (plainest form; issue 11 brings its method). */
public interface LauncherServiceListener {
}
