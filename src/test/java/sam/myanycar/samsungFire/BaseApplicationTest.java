package sam.myanycar.samsungFire;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application hands an uncaught exception, through the crash report, on to the handler that was there before. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Test
    public void uncaughtExceptionReachesThePreviousHandler() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Throwable[] received = new Throwable[1];
        // The previous handler is replaced by a recorder, so the crash ends up here and does not
        // end the test JVM.
        app.mUncaughtExceptionHandler = (thread, throwable) -> received[0] = throwable;
        RuntimeException crash = new RuntimeException("crash");

        // The default handler is called directly. Throwing would fail the test before the handler
        // could be checked.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, received[0]);
        // The application is still what getContext returns after the crash report.
        assertSame(app, BaseApplication.getContext());
    }
}
