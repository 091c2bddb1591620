package com.telsarix.enginesdk.av;

/**
 * FileState is used to show the current state of the file being scanned.
 */
public class FileState {

    /**
     * Each stage uses a pair of codes, START = N0 and DONE = N1; the cloud scanner also has 52 for
     * a sent request.
     */
    public static final int STATE_SIGNATURE_SCANNER_START = 10;
    public static final int STATE_SIGNATURE_SCANNER_DONE = 11;

    public static final int STATE_ANALYZER_START = 20;
    public static final int STATE_ANALYZER_DONE = 21;

    public static final int STATE_SCANNER_START = 30;
    public static final int STATE_SCANNER_DONE = 31;

    public static final int STATE_EXTRACTOR_START = 40;
    public static final int STATE_EXTRACTOR_DONE = 41;

    public static final int STATE_CLOUD_SCANNER_START = 50;
    public static final int STATE_CLOUD_SCANNER_DONE = 51;
    public static final int STATE_CLOUD_SCANNER_REQUEST_SEND = 52;

    public static final int STATE_SEND_SERVER_START = 60;
    public static final int STATE_SEND_SERVER_DONE = 61;

    /**
     * The path of current file.
     */
    public final String path;
    /**
     * The current depth of the file.
     */
    public final int depth;
    /**
     * The type of the current file.
     */
    public final int fileType;
    /**
     * The scan result of the current file.
     */
    public final int scanResult;
    /**
     * The result of the task.
     */
    public final int taskResult;

    @Override
    public String toString() {
        // The output ends with Object.toString(), which adds the class name and the identity hash.
        return "file path: " + path + ", file type: " + fileType + ", current depth: " + depth
                + ", scan result: " + scanResult + ", task result: " + taskResult
                + ", " + super.toString();
    }

    /**
     * Values are copied from the builder once; the fields are final, so changing the builder later
     * does not affect a FileState that was already built.
     */
    private FileState(Builder builder) {
        path = builder.path;
        depth = builder.depth;
        fileType = builder.fileType;
        scanResult = builder.scanResult;
        taskResult = builder.taskResult;
    }

    /**
     * Builder class for creating {@link FileState} instance.
     */
    public static class Builder {
        /**
         * Fields left unset keep Java defaults: a null path and 0 for each int.
         */
        private String path;
        private int depth;
        private int fileType;
        private int scanResult;
        private int taskResult;

        /**
         * Sets the path of the {@link FileState}.
         *
         * @param path The current scanning path.
         * @return The instance to build the {@link FileState}.
         */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Sets the file type of the {@link FileState}.
         *
         * @param type The type of the current file.
         * @return The instance to build the {@link FileState}.
         */
        public Builder setFileType(int type) {
            this.fileType = type;
            return this;
        }

        /**
         * Sets the scan result of the {@link FileState}.
         *
         * @param scanResult The scan result of the current file.
         * @return The instance to build the {@link FileState}.
         */
        public Builder setScanResult(int scanResult) {
            this.scanResult = scanResult;
            return this;
        }

        /**
         * Sets the depth of the {@link FileState}.
         *
         * @param depth The current depth of the file.
         * @return The instance to build the {@link FileState}.
         */
        public Builder setDepth(int depth) {
            this.depth = depth;
            return this;
        }

        /**
         * Sets the task result of the {@link FileState}.
         *
         * @param taskResult Scanning task result.
         * @return The instance to build the {@link FileState}.
         */
        public Builder setTaskResult(int taskResult) {
            this.taskResult = taskResult;
            return this;
        }

        /**
         * Returns the {@link FileState} instance with injected values that are set on this instance.
         *
         * @return An instance of the {@link FileState} with injected values.
         */
        public FileState build() {
            return new FileState(this);
        }
    }
}
