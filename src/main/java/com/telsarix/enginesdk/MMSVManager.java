/*
 * Loads engine compatibility data from the mmsv.ini file and serves it as one shared instance.
 * Construction first replaces the working-directory copy with the bundled asset when the asset is
 * newer. parseMMSV then verifies the file and parses the content before the signature offset,
 * storing the latest build counter of each of the three engine ids. Min and max supported API
 * levels are computed on first request per engine from the MIN_SDK_INT and MAX_SDK_INT sections
 * and cached. update() reparses and empties those caches. destroy() nulls every field, including
 * the singleton, so the next getInstance builds a new instance.
 */
package com.telsarix.enginesdk;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.util.SparseIntArray;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.InvalidPropertiesFormatException;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Manages data of mmsv.ini file.
 * This class is singleton and keeps only one instance for all engine objects.
 */
public class MMSVManager {

    /**
     * Values index the comma-separated per-engine lists in the ini file; MAX is the engine count,
     * used as the array capacity and as the loop bound.
     */
    static class ID {
        static final int ANTI_VIRUS = 0;
        static final int ROOT_CHECKER = 1;
        static final int UPDATER = 2;
        private static final int MAX = 3;
    }

    /**
     * Matches SparseIntArray's default for a missing key, so a cached 0 and an absent entry both
     * mean not yet computed.
     */
    private final int EMPTY = 0;
    private static final String MMSV_ASSETS_PATH = "telsarix/engine/mmsv.ini";
    private static final String MMSV_FILE = "mmsv.ini";
    private static final String LATEST_ENGINE_SECTION = "LATEST_ENGINE_VERSION";
    private static final String ENGINE_VERSION_KEY = "version";
    private static final String ENGINE_TOKENIZER = ",";
    private static final String MIN_API_SECTION = "MIN_SDK_INT";
    private static final String MAX_API_SECTION = "MAX_SDK_INT";
    private static final String TAG = "MMSVManager";


    /**
     * volatile so the double-checked locking in getInstance never exposes a partly constructed
     * instance.
     */
    private static volatile MMSVManager INSTANCE = null;

    /**
     * supports only 3 engines (0~2).
     */
    private SparseIntArray minAPILevels = null;
    /**
     * Keyed by engine ID; only positive levels are stored.
     */
    private SparseIntArray maxAPILevels = null;
    private SparseIntArray latestBuilds = null;

    private SDKVerify verifier = null;
    private INIParser iniParser;

    /**
     * Section name mapped to that section's key/value pairs, as returned by iniParser.
     */
    private HashMap<String, Properties> mmsvData = null;
    private String mmsvLocalPath;

    private MMSVManager(SDKContext context) throws SDKVerify.IntegrityException, IOException {
        verifier = new SDKVerify();
        iniParser = new INIParser();
        mmsvLocalPath = SDKContext.getWorkingDirectory(context.getBaseContext()) + MMSV_FILE;

        minAPILevels = new SparseIntArray(ID.MAX);
        maxAPILevels = new SparseIntArray(ID.MAX);
        latestBuilds = new SparseIntArray(ID.MAX);

        try {
            patchMMSV(context);
            parseMMSV();

        } catch (Throwable t) {
            SDKLogger.normalLog(TAG, "mmsv.ini error, " + t.toString());

            destroy();

            throw t;
        }
    }

    /**
     * Get singleton instance of MMSVManager.
     */
    public static MMSVManager getInstance(@NonNull SDKContext context) throws SDKVerify.IntegrityException, IOException {
        if (context == null)
            throw new IllegalArgumentException("context cannot be null.");

        // The context is used only when the instance is first created; later calls return the
        // existing instance and ignore it.
        if (INSTANCE == null) {
            synchronized (MMSVManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MMSVManager(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Throws for an id outside 0..2 or a non-positive build counter. Once a level is cached for an
     * id, later calls return it whatever engineBuildCounter they pass, until update() clears the
     * cache.
     */
    int getSupportedMinAPILevel(@IntRange(from = ID.ANTI_VIRUS, to = ID.MAX - 1) int id, int engineBuildCounter) {
        if (id < ID.ANTI_VIRUS || id >= ID.MAX || engineBuildCounter <= 0)
            throw new IllegalArgumentException("Invalid parameter.");

        synchronized (this) {
            int result = minAPILevels.get(id);

            // Negative "not found" results are not cached, so they are recomputed on every call.
            if (result == 0) {

                // Sets min API level once.
                result = setMinAPILevel(id, engineBuildCounter);
            }

            return result;
        }
    }

    int getSupportedMaxAPILevel(@IntRange(from = ID.ANTI_VIRUS, to = ID.MAX - 1) int id, int engineBuildCounter) {
        if (id < ID.ANTI_VIRUS || id >= ID.MAX || engineBuildCounter <= 0)
            throw new IllegalArgumentException("Invalid parameter.");

        synchronized (this) {
            int result = maxAPILevels.get(id);

            if (result == 0) {

                // Sets max API level once.
                result = setMaxAPILevel(id, engineBuildCounter);
            }

            return result;
        }
    }

    int getLatestBuildCounter(@IntRange(from = ID.ANTI_VIRUS, to = ID.MAX - 1) int id) {
        if (id < ID.ANTI_VIRUS || id >= ID.MAX)
            throw new IllegalArgumentException("Invalid parameter.");

        synchronized (this) {
            int result = latestBuilds.get(id);
            // A stored 0 is indistinguishable from a missing entry, so both are reported as unset.
            if (result == 0) {
                throw new IllegalStateException("Did not set latest engine build counter.");
            }

            return result;
        }
    }

    /**
     * updates latest engine info if mmsv.ini file is updated
     */
    int update() {
        // Returns 0 on success and -1 on failure. A failed verification leaves the previous data
        // in place, but a failure after parseMMSV has cleared the caches leaves them empty and
        // mmsvData possibly null, so the level lookups then throw IllegalStateException.
        int result = 0;

        try {
            parseMMSV();

        } catch (Throwable ignored) {
            ignored.printStackTrace();
            result = -1;
        }

        return result;
    }

    void destroy() {
        clear();
    }

    /**
     * mmsv.ini file save within the assets folder,
     * so this method is used for copy to local.
     *
     * @param context to access application resource.
     * @throws IOException when file I/O is failed.
     */
    private void patchMMSV(SDKContext context) throws IOException {
        // A missing local file reports lastModified 0, so any positive asset time triggers the
        // copy. A non-zero result from the copy becomes an IOException.
        File localFile = new File(mmsvLocalPath);
        long assetFileTime = SDKMetaData.getLastModifiedTime(MMSV_ASSETS_PATH);
        long localFileTime = localFile.lastModified();

        // File patch
        // replace the local copy when asset mmsv.ini is newer than local.
        if (assetFileTime > localFileTime) {
            localFile.delete();

            int ret = SDKUtils.copyFromAsset(context.getBaseContext(),
                    MMSV_ASSETS_PATH, mmsvLocalPath, SDKMetaData.getLastModifiedTime(MMSV_ASSETS_PATH));

            if (ret != 0)
                throw new IOException("Cannot copy mmsv.ini from assets.");
        }// End of mmsv.ini patch
    }

    private synchronized void parseMMSV() throws SDKVerify.IntegrityException, IOException {
        if (!verifier.verifyFiles(new String[]{mmsvLocalPath}))
            throw new SDKVerify.IntegrityException("mmsv.ini integrity check has failed.");

        // The verifier's signature start offset is the length of the content, so the parser reads
        // only the ini text and not the signature after it.
        int contentsSize = verifier.getSignatureStartOffset(mmsvLocalPath);

        if (contentsSize <= 0)
            throw new SDKVerify.IntegrityException("cannot find signature mmsv.ini or empty contents.");

        // sets initial data for updates
        minAPILevels.clear();
        maxAPILevels.clear();
        latestBuilds.clear();

        if (mmsvData != null)
            mmsvData.clear();

        mmsvData = iniParser.parse(mmsvLocalPath, contentsSize);

        if (mmsvData == null)
            throw new InvalidPropertiesFormatException("Invalid mmsv.ini data format.");

        setLatestBuilds();
    }

    /**
     * Reads "version" from LATEST_ENGINE_VERSION; "120, 95, 40" stores 120, 95 and 40 for ids 0, 1
     * and 2. Fewer than three entries, or any non-integer among the first three, raises
     * InvalidPropertiesFormatException. Entries beyond the third are ignored.
     */
    private void setLatestBuilds() throws InvalidPropertiesFormatException {
        Properties sections = mmsvData.get(LATEST_ENGINE_SECTION);
        String buildCounter = null;

        if (sections == null)
            throw new InvalidPropertiesFormatException("Invalid mmsv.ini LATEST_ENGINE_SECTION");

        String builds = sections.getProperty(ENGINE_VERSION_KEY);
        String[] engines = builds.split(ENGINE_TOKENIZER);

        if (engines.length < ID.MAX)
            throw new InvalidPropertiesFormatException("Invalid mmsv.ini - Insufficient latest engine. " + builds);

        for (int id = ID.ANTI_VIRUS; id < ID.MAX; id++) {
            try {
                buildCounter = engines[id].trim();
                latestBuilds.put(id, Integer.parseInt(buildCounter));
            } catch (Throwable t) {
                t.printStackTrace();
                throw new InvalidPropertiesFormatException("Invalid mmsv.ini - Invalid latest engine build counter, engine: " +
                        id + ", " + buildCounter);
            }
        }
    }

    /**
     * Also resets INSTANCE, so getInstance creates a fresh manager instead of returning this
     * emptied one.
     */
    private synchronized void clear() {
        if (minAPILevels != null) {
            minAPILevels.clear();
            minAPILevels = null;
        }

        if (maxAPILevels != null) {
            maxAPILevels.clear();
            maxAPILevels = null;
        }

        if (latestBuilds != null) {
            latestBuilds.clear();
            latestBuilds = null;
        }

        if (mmsvData != null) {
            mmsvData.clear();
            mmsvData = null;
        }

        verifier = null;
        iniParser = null;
        mmsvLocalPath = null;
        INSTANCE = null;
    }

    /**
     * @param localBuild is set local engine's build counter. not latest build from mmsv.ini
     */
    private int setMinAPILevel(int id, int localBuild) {
        int api = -231;

        if (mmsvData == null)
            throw new IllegalStateException("MMSVManager is destroyed.");

        if (minAPILevels.get(id) != EMPTY) {
            api = minAPILevels.get(id);
        } else {
            Enumeration<String> apiEnum = getPropertySortedKeys(MIN_API_SECTION);
            if (apiEnum == null) {
                return api;
            }

            while (apiEnum.hasMoreElements()) {
                String strAPI = apiEnum.nextElement();
                String strIniBuilds = mmsvData.get(MIN_API_SECTION).getProperty(strAPI);
                int iniBuild = getBuildCounter(strIniBuilds, id);

                if (iniBuild <= 0)
                    continue;

                // when local build counter is less than listed first build counter
                if (iniBuild > localBuild)
                    break;

                try {
                    api = Integer.parseInt(strAPI);
                } catch (Throwable t) { // number format exception
                    t.printStackTrace();
                    api = -231;
                    break;
                }
            }

            // keep a min API only when min API level is positive number.
            if (api > EMPTY) {
                minAPILevels.put(id, api);
            }
        }

        return api;
    }

    /**
     * @param localBuild is set local engine's build counter. not latest build from mmsv.ini
     */
    private int setMaxAPILevel(int id, int localBuild) {
        int api = -231;

        if (mmsvData == null)
            throw new IllegalStateException("MMSVManager is destroyed.");

        if (maxAPILevels.get(id) != EMPTY) {
            api = maxAPILevels.get(id);
        } else {
            Enumeration<String> apiEnum = getPropertySortedKeys(MAX_API_SECTION);
            if (apiEnum == null) {
                return api;
            }

            while (apiEnum.hasMoreElements()) {
                String strAPI = apiEnum.nextElement();
                String strIniBuilds = mmsvData.get(MAX_API_SECTION).getProperty(strAPI);
                int iniBuild = getBuildCounter(strIniBuilds, id);

                if (iniBuild <= 0)
                    continue;

                try {
                    api = Integer.parseInt(strAPI);

                    if (iniBuild <= localBuild)
                        continue;

                    // when mmsv.ini build is newer than local, local api should be -1
                    api--;
                } catch (Throwable t) { // number format exception
                    t.printStackTrace();
                    api = -231;
                    break;
                }

                // Reached only when an entry needs a newer build than localBuild; the continue
                // above skips it for entries the local build satisfies.
                break;
            }

            // keep a max API only when max API level is positive number.
            if (api > EMPTY) {
                maxAPILevels.put(id, api);
            }
        }

        return api;
    }

    /**
     * Returns null when the section is missing or empty. Non-numeric keys are dropped, and the
     * rest are sorted as integers so "9" comes before "10", which string order would reverse. If
     * every key is dropped, the result is an empty enumeration, and callers then return their "not
     * found" value.
     */
    private Enumeration<String> getPropertySortedKeys(String sectionName) {
        Enumeration<String> enumeration = null;

        if (sectionName == null)
            return enumeration;

        Properties sections = mmsvData.get(sectionName);

        if (sections == null || sections.size() == 0)
            return enumeration;

        Vector<String> keysVec = new Vector<String>();
        Set<String> keySet = sections.stringPropertyNames();

        // keep only numeric keys
        for (String k : keySet) {
            try {
                Integer.parseInt(k);
                keysVec.add(k);
            } catch (Throwable t) {
            }
        }

        // Sort numerically
        Collections.sort(keysVec, new Comparator<String>() {
            // Compares instead of subtracting, so large values of opposite sign cannot overflow
            // into the wrong order.
            @Override
            public int compare(String s1, String s2) {
                int i1 = Integer.parseInt(s1);
                int i2 = Integer.parseInt(s2);

                if (i1 < i2)
                    return -1;
                else if (i1 > i2)
                    return 1;
                else
                    return 0;
            }
        });

        return keysVec.elements();
    }

    /**
     * @param builds is comma(',') separated string.
     * @param id     engine id
     */
    private int getBuildCounter(String builds, int id) {
        int result = -231;
        String[] engines = builds.split(ENGINE_TOKENIZER);
        String buildCounter;

        if (engines.length <= id)
            return result;

        try {
            buildCounter = engines[id].trim();

            if (buildCounter.length() == 0)
                result = 0;
            else
                result = Integer.parseInt(buildCounter);
        } catch (Throwable t) { // number format exception
            t.printStackTrace();
            result = -231;
        }

        return result;
    }

}
