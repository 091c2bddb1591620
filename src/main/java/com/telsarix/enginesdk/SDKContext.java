/*
 * Base for an engine context that keeps a bit-encoded lifecycle state and copies engine asset
 * files into the app's internal working directory. The constructor fixes the application context
 * and directory paths, then loads the shared asset metadata through SDKMetaData. initialize needs
 * that metadata to compare asset modification times against local copies, and it copies the newer
 * files with SDKUtils. State is a single synchronized int: the setters change it and the is*
 * predicates read it through getState. Subclasses supply load, unload, versions and API-level
 * bounds, and checkSupportedAPILevel compares those bounds against the running device.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.telsarix.enginesdk.exception.PatchRequiredException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.json.JSONException;

public abstract class SDKContext {

    private static final String TAG = SDKContext.class.getSimpleName();

    static final String ASSET_INTERNAL_PATH_OF_ENGINE = "telsarix/engine/";
    /**
     * The leading separator is needed because getFilesDir().getAbsolutePath() has no trailing
     * slash, so a files dir of /data/x/files becomes /data/x/files/telsarix/engine/.
     */
    static final String WORKING_DIR_OF_ENGINE = File.separator + "telsarix/engine/";

    static final String COMMAND_LOG_DIR = "cmd/";
    static final String LOG_DIR = "log/";
    static final String NORMAL_LOG_DIR = LOG_DIR + "normal/";
    static final String DEBUG_LOG_DIR = LOG_DIR + "debug/";
    static final String LOG_FILE_NAME = "all.log";

    private final Context BASE_CONTEXT;

    final String LOCAL_ROOT_DIR;
    /* internal storage, context.getFilesDir() + WORKING_DIR_OF_ENGINE */
    final String LOCAL_WORKING_DIR;

    /**
     * Builds the same path shape as LOCAL_WORKING_DIR for callers that have only a Context and no
     * SDKContext instance; every log-directory helper below starts from this value.
     */
    protected static String getWorkingDirectory(Context context)
    {
        if(context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }

        return context.getFilesDir().getAbsolutePath() + WORKING_DIR_OF_ENGINE;
    }

    protected static String getCommnandLogDirectory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        return getWorkingDirectory(context) + File.separator + COMMAND_LOG_DIR;
    }

    protected static String getDebugLogDirectory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        return getWorkingDirectory(context) + File.separator + DEBUG_LOG_DIR;
    }

    protected static String getNormalLogDirectory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        return getWorkingDirectory(context) + File.separator + NORMAL_LOG_DIR;
    }

    protected static String getLogDirectory(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        return getWorkingDirectory(context) + File.separator + LOG_DIR;
    }

    /**
     * In each settled state the low bit 0x01 is set and bits 8-10 name the phase; the matching
     * in-progress state sets STATE_ING (bit 16) with the same phase bits and a clear low bit, e.g.
     * LOADING 0x10200 against LOADED 0x201.
     */
    protected static class STATE {
        protected static final int STATE_DEFAULT        = 0    /*0x00...*/;

        protected static final int STATE_INITIALIZED    = 0x101        /*0x101*/;
        protected static final int STATE_LOADED         = 0x201        /*0x201*/;
        protected static final int STATE_UNLOADED       = 0x401        /*0x401*/;
        protected static final int STATE_RESTORED       = 0x301        /*0x301*/;

        protected static final int STATE_ING = 0x10000;
        protected static final int STATE_INITIALIZING   = 0x10100      /* 0x10100 */;
        protected static final int STATE_LOADING        = 0x10200      /* 0x10200 */;
        protected static final int STATE_UNLOADING      = 0x10400      /* 0x10400 */;
        protected static final int STATE_RESTORING      = 0x10300      /* 0x10300 */;

        /**
         * PENDING and LOCKED are modifier bits OR-ed onto a lifecycle state, not states of their
         * own.
         */
        protected static final int STATE_PENDING        = 0x20000;
        protected static final int STATE_LOCKED         = 0x40000;
    }

    /**
     * Guarded by this object's monitor; the unsynchronized predicates read it only through
     * getState.
     */
    private int CONTEXT_STATE = 0;

    protected synchronized void setStatePending(boolean is_pending)
    {
        if(is_pending) CONTEXT_STATE |= STATE.STATE_PENDING  ;
        else           CONTEXT_STATE &= ~STATE.STATE_PENDING ;
    }

    protected synchronized void setStateLock(boolean locked)
    {
        if(locked) CONTEXT_STATE |= STATE.STATE_LOCKED    ;
        else       CONTEXT_STATE &= ~STATE.STATE_LOCKED   ;
    }

    /**
     * Replaces the whole value but carries over a set PENDING bit, while LOCKED is dropped:
     * 0x20201 followed by setState(LOADING) gives 0x30200, and 0x40201 followed by the same call
     * gives 0x10200.
     */
    protected synchronized void setState(@IntRange(from = 0L) int state) {
        int prev_state = CONTEXT_STATE;

        CONTEXT_STATE = state;

        if((prev_state & STATE.STATE_PENDING) != 0) {
            CONTEXT_STATE |= STATE.STATE_PENDING;
        }
    }

    protected synchronized int getState() {
        return CONTEXT_STATE;
    }

    protected synchronized boolean hasState(int state)
    {
        // True only when every bit of the argument is set, so hasState(STATE_LOADED) also holds
        // for RESTORED (0x301 & 0x201 == 0x201), and hasState(0) is always true.
        return (CONTEXT_STATE & state) == state;
    }

    public Context getBaseContext() {
        return BASE_CONTEXT;
    }

    protected boolean isRunnable() {
        // Uses an exact comparison, so a set PENDING or LOCKED bit makes this false even where
        // isLoaded is true.
        return getState() == STATE.STATE_LOADED;
    }

    /**
     * Loaded only when the state, ignoring any PENDING or LOCKED bit, is exactly LOADED (0x201).
     */
    protected boolean isLoaded() {
        return (getState() & ~(STATE.STATE_PENDING | STATE.STATE_LOCKED)) == STATE.STATE_LOADED;
    }

    protected boolean isPending() {
        return (getState() & STATE.STATE_PENDING) != 0;
    }

    protected boolean isLocked() {
        return (getState() & STATE.STATE_LOCKED) != 0;
    }

    protected boolean isLoadable() {
        // Loadable means the state is not DEFAULT, no phase is in progress and nothing is pending;
        // LOCKED does not block it, so 0x40401 passes while 0x10200 and 0x20201 do not.
        final int check_flag = STATE.STATE_ING | STATE.STATE_PENDING;
        int state = getState();
        return  state != STATE.STATE_DEFAULT
                && (state & check_flag) == 0;
    }

    protected boolean isAlreadyUnloaded() {
        int state = getState();
        // Matches exact values only, so a settled state with PENDING or LOCKED set does not count
        // as unloaded.
        return state == SDKContext.STATE.STATE_DEFAULT
                || state == SDKContext.STATE.STATE_INITIALIZED
                || state == SDKContext.STATE.STATE_UNLOADED
                || state == SDKContext.STATE.STATE_RESTORED
                ;
    }

    protected SDKContext(@NonNull Context base) throws IllegalArgumentException, IOException, JSONException {
        // Keeps the application context, not the caller's, so this object does not hold a caller's
        // Activity reachable.
        BASE_CONTEXT = base.getApplicationContext();
        LOCAL_ROOT_DIR = BASE_CONTEXT.getFilesDir().getAbsolutePath();
        LOCAL_WORKING_DIR = LOCAL_ROOT_DIR + WORKING_DIR_OF_ENGINE;

        // Must succeed before initialize runs, because getLastModifiedTime rejects calls while the
        // metadata is unset; the metadata is process-wide and read from assets only once.
        SDKMetaData.loadSDKMetaData(base);
    }

    /**
     * Maps each asset path (key) to a destination name (value) and copies the asset into
     * LOCAL_WORKING_DIR when its metadata mtime is newer than the local file. Returns ERR_NOERROR
     * if no copy was made, otherwise the result of the last copy, and throws IOException on the
     * first negative copy result.
     */
    protected int initialize(HashMap<String, String> file_set) throws IllegalArgumentException, IOException, NoSuchElementException {
        int result_code = SDKResultCode.ERR_NOERROR;
        if (file_set == null || file_set.isEmpty()) {
            throw new IllegalArgumentException("File Set is empty.");
        }

        Set<String> sourceSets = file_set.keySet();
        for(String src : sourceSets) {
            String dest = file_set.get(src);

            // A null destination keeps the asset's own name; only the last name component of dest
            // is used, so "a/b.so" lands as b.so directly in the working directory.
            if(dest == null) dest = src;
            String assetPath = new File(src).getPath();

            // Throws NoSuchElementException when the metadata has no entry for this exact path,
            // which ends the loop; files handled earlier stay copied.
            long assetFileMTime = SDKMetaData.getLastModifiedTime(assetPath);

            String localPath = SDKContext.this.LOCAL_WORKING_DIR + File.separator + new File(dest).getName();
            File flocal = new File(localPath);
            // File.lastModified returns 0 for a missing file, so an absent local copy is copied
            // whenever the asset mtime is positive.
            long localFileMTime = flocal.lastModified();

            // copy only when the asset is newer than the local file

            if ( assetFileMTime > localFileMTime ) {
                result_code = SDKUtils.copyFromAsset(BASE_CONTEXT, assetPath, localPath, assetFileMTime);
                if (result_code < 0) {
                    throw new IOException("Initialize failed - " + toString());
                }
            }
        }

        return result_code;
    }

    protected void checkSupportedAPILevel() throws UnsupportedOperationException {
        // Both bounds are inclusive: with a minimum of 21 and a maximum of 28, SDK_INT 28 passes
        // and 29 throws.
        if (getMinSupportedAPILevel() > Build.VERSION.SDK_INT || getMaxSupportedAPILevel() < Build.VERSION.SDK_INT) {
            throw new UnsupportedOperationException(this.toString() + " cannot support api level " + Build.VERSION.SDK_INT + ".");
        }
    }

    protected abstract void setEngineInfo();

    protected abstract int load() throws IllegalStateException, PatchRequiredException;
    protected abstract int unload() throws IllegalStateException;

    protected abstract String getCommandHistoryPath();
    protected abstract String getModuleName();

    public abstract Map<String, String> getVersionAll() throws IllegalStateException;
    public abstract int getMinSupportedAPILevel() throws IllegalStateException;
    public abstract int getMaxSupportedAPILevel() throws IllegalStateException;
    public abstract boolean isEnginePatchable();
}
