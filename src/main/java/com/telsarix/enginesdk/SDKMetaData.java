/*
 * Reads the engine metadata JSON from the app assets once into a static JSONObject shared by the
 * whole process, and answers per-file modification-time queries from it. loadSDKMetaData does
 * nothing once the object is set and returns 0 whenever it completes. getLastModifiedTime needs
 * that load to have run: it uses the file's path as a key whose value is an object holding the
 * mtime field.
 */
package com.telsarix.enginesdk;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;

class SDKMetaData {

    /**
     * Static and package-visible, so every SDKContext shares it; it stays null if loading throws,
     * and a later call then tries again.
     */
    static JSONObject ENGINE_PACKAGE_META_DATA = null;
    public static final String KEY_LAST_MODIFIED_TIME = "mtime";

    static int loadSDKMetaData(Context context) throws IOException, JSONException {
        if (ENGINE_PACKAGE_META_DATA == null) {
            if (context == null) {
                throw new IllegalArgumentException("Invalid Context.");
            }

            InputStream ism = null;
            BufferedReader reader = null;
            try {
                ism = context.getAssets().open(SDKContext.ASSET_INTERNAL_PATH_OF_ENGINE + "engine_meta.json");
                // A stream that reports zero available bytes is rejected before any reading
                // starts.
                int meta_file_size = ism.available();
                if (meta_file_size > 0) {
                    StringBuilder sb = new StringBuilder();
                    reader = new BufferedReader(new InputStreamReader(ism));

                    int block_size = 1024;
                    char[] block = new char[block_size];
                    int readSize;
                    while ((readSize = reader.read(block)) != -1) {
                        // A full read appends the whole buffer and a shorter final read appends
                        // only readSize chars, so 1500 chars arrive as 1024 and then 476.
                        if(readSize == block_size) {
                            sb.append(block);
                        }
                        else {
                            sb.append(block, 0, readSize);
                        }
                    }

                    String metaDataString = sb.toString();
                    if (!SDKUtils.isEmptyString(metaDataString)) {
                        ENGINE_PACKAGE_META_DATA = new JSONObject(metaDataString);
                    } else {
                        throw new IOException("Engine Meta Data is empty.");
                    }
                } else {
                    throw new IOException("Engine Meta Data Size is invalid.");
                }
            } finally {
                if (ism != null) {
                    try {
                        ism.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return 0;
    }

    static long getLastModifiedTime(String file) throws IllegalArgumentException, NoSuchElementException {
        if(ENGINE_PACKAGE_META_DATA == null || SDKUtils.isEmptyString(file)) {
            throw new IllegalArgumentException("Meta data or file path is invalid.");
        }

        // Keys must match new File(file).getPath(), which folds repeated separators and drops a
        // trailing one, so "dir//x.so" looks up "dir/x.so".
        String filePath = new File(file).getPath();
        try {
            JSONObject metadata = (JSONObject)ENGINE_PACKAGE_META_DATA.get(filePath);
            return metadata.getLong(KEY_LAST_MODIFIED_TIME);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new NoSuchElementException("Meta data file has not data of [" + filePath + "]");
        }
    }

}
