package sam.myanycar.samsungFire.engine;

import com.telsarix.enginesdk.SDKVerify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Test-only: lets tests begin behind the SDK's file verification, whose vendor key can't be had.
 * Every file counts as verified and as carrying no signature trailer.
 */
@Implements(SDKVerify.class)
public class TrustedFiles {
    @Implementation
    protected boolean verifyFiles(String[] filePaths) {
        return true;
    }

    @Implementation
    protected int getSignatureStartOffset(String filePath) {
        return (int) new File(filePath).length();
    }
}
