package sam.myanycar.samsungFire.engine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.SDKVerify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import sam.myanycar.samsungFire.BaseApplication;

/** How far the engine SDK starts: the licence and file checks that refuse it, and what the app does then. */
@RunWith(RobolectricTestRunner.class)
public class EngineStartTest {
    static String sdkLog(BaseApplication app) throws Exception {
        File log = new File(app.getFilesDir(), "telsarix/engine/log/normal/all.log");
        return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void startRefusesTheAppsLicenceAndRunsWithoutTheEngine() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

        assertNull(app.getMSDKManager());
        assertTrue(sdkLog(app).contains("Initialize error. java.lang.IllegalArgumentException: License cannot be empty."));
    }

    @Test
    public void engineFilesOfUnknownOriginAreRefused() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        try {
            SDKManager.initialize(app, "test-licence");
            fail("the SDK started with unverified files");
        } catch (SDKVerify.IntegrityException expected) {
            // the vendor key can't be had, so no file verifies
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    @Config(shadows = TrustedFiles.class, instrumentedPackages = "com.telsarix.enginesdk.SDKVerify")
    public void licenceCheckRefusesBehindTheFileCheck() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        try {
            SDKManager.initialize(app, "test-licence");
            fail("the SDK started with a refused licence");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Invalid license number"));
        }
        assertTrue(sdkLog(app).contains("checkLicenseValidity result: -1011"));
    }
}
