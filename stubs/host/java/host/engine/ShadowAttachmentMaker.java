package host.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Stand-in for AttachmentMaker's native last step: the report attachment zip made in Java is kept
 * as it is (0) when it exists.
 */
@Implements(className = "com.telsarix.enginesdk.AttachmentMaker")
public class ShadowAttachmentMaker {
    @Implementation
    protected int native_makeAttachment(String zipPath) {
        return new File(zipPath).isFile() ? 0 : -1;
    }
}
