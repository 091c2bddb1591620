package sam.myanycar.samsungFire.engine;

import com.telsarix.enginesdk.up.EngineManagerWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import host.engine.ShadowUpEngine;

/** Test-only: lets tests begin behind the licence check, which the stand-in always refuses. */
@Implements(EngineManagerWrapper.class)
public class LicensedUpdater extends ShadowUpEngine {
    @Override
    @Implementation
    protected int checkLicenseValidity(String license, String packageName) {
        return 0;
    }
}
