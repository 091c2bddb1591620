package com.telsarix.enginesdk.av;

/**
 * A file that the engine may send to the vendor for analysis: its path and file type.
 */
public class SendingFileProperties {
    /**
     * There are no setters: only code in this package or native code fills these fields.
     */
    String path;
    int fileType;

    SendingFileProperties() {
    }
}
