/*
 * Runnable that, when run, starts an AckTask with the message read from its source.
 */
package app.talsaren;

public class TaskLauncher implements Runnable {

    public final CallStateLauncher source;

    public TaskLauncher(CallStateLauncher sourceRef) {
        source = sourceRef;
    }

    @Override
    public void run() {
        new AckTask(source).execute(new String[]{CallStateLauncher.getMessageOf(source)});
    }
}
