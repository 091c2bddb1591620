package com.nortevia.xecureanysign.client;

import java.io.File;

/** Stand-in for the AnySign client's set-up (outside code, not served): makes its storage folders. */
public class XNESInitialize {
    public int initializeLibrary(String internalPath, String libPath, Object config, String storagePath) {
        if (internalPath != null) {
            new File(internalPath).mkdirs();
        }
        return 0;
    }
}
