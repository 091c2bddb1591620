/*
 * Static Android helpers that detect device and package ABIs, report network and storage state,
 * delete file trees, copy streams, and unpack or copy assets. getApplicationABI combines
 * getDeviceSupportedABIs with the ABIs found in the APK by getPackageNativeLibraryABIs.
 * extractFromAsset uses delete to remove a partly written entry, and copyFromAsset uses copyStream
 * for the transfer. Most methods catch their own exceptions, print the stack trace and signal
 * failure through null, -1 or a negative code. Argument checks throw IllegalArgumentException
 * instead.
 */
package com.telsarix.enginesdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class SDKUtils {

    /**
     * Log tag used by copyFromAsset when it reports a failed copy.
     */
    private static final String TAG = SDKUtils.class.getSimpleName();

    /**
     * Returns the device ABIs, most preferred first. The array is null only if reading Build
     * throws. The context is only checked for null.
     */
    @SuppressLint("InlinedApi")
    public static String[] getDeviceSupportedABIs(Context context) throws IllegalArgumentException {

        String[] SUPPORTED_ABIS = null;

        if (context == null)
            throw new IllegalArgumentException("Invalid application context.");

        try {
            /// Get Device Supported ABIs
            //
            if (Build.VERSION.SDK_INT < 21)

                /// Android 20 이하
                ///   - Primary, Secondary ABI를 사용함.
                //
                SUPPORTED_ABIS = new String[] { Build.CPU_ABI, Build.CPU_ABI2 };

            else

                /// Android 21 이상
                //
                SUPPORTED_ABIS = Build.SUPPORTED_ABIS;

        } catch (Exception e) {

            e.printStackTrace();
        }

        return SUPPORTED_ABIS;
    }

    /**
     * Picks the ABI to use for pkgname's native libraries. Example: device
     * {"arm64-v8a","armeabi-v7a","armeabi"} with package libs {"armeabi"} misses on the first two
     * and returns "armeabi". Returns null when no library ABI matches the device, when either
     * lookup returns null, or on any exception. Throws for a null context or a blank package name.
     */
    public static String getApplicationABI(Context context, String pkgname) throws IllegalArgumentException {

        if (context == null || isEmptyString(pkgname))
            throw new IllegalArgumentException("Invalid application context.");

        String APP_ABI = null;

        try {
            //
            /// device가 지원하는 ABIs
            //
            String[] SUPPORTED_ABIS = getDeviceSupportedABIs(context);

            if (SUPPORTED_ABIS == null)
                return null;

            //
            /// 현재 패키지에서 지원하는 Native Library의 ABIs 목록
            //
            String[] PACKAGE_LIB_ABIS = getPackageNativeLibraryABIs(context, pkgname);

            if (PACKAGE_LIB_ABIS == null)
                return null;

            // The package ships no native libraries, so the device's first (most preferred) ABI is
            // returned unchanged.
            if (PACKAGE_LIB_ABIS.length == 0) {

                //
                /// 라이브러리 없음: ABI switch를 적용하지 않는다.
                //
                APP_ABI = SUPPORTED_ABIS[0];
                return APP_ABI;
            }

            //
            /// 패키지에서 제공되는 라이브러리의 ABI 중 device가 지원하는 것으로 선택
            //
            for (String eAbi : SUPPORTED_ABIS) {

                for (String eLibAbi : PACKAGE_LIB_ABIS) {

                    if (eAbi.equals(eLibAbi)) {

                        if (eLibAbi.equals("armeabi-v7a"))
                            eLibAbi = "armeabi";

                        return eLibAbi;
                    }
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return APP_ABI;
    }

    /**
     * Opens the installed APK at sourceDir as a zip and maps native-library entry prefixes to ABI
     * names. Returns an empty array when no entry matches. Returns null when the package is
     * unknown (getApplicationInfo throws NameNotFoundException) or on any other exception.
     */
    public static String[] getPackageNativeLibraryABIs(Context context, String pkgname) throws IllegalArgumentException {

        if (context == null || isEmptyString(pkgname))
            throw new IllegalArgumentException("Invalid application context.");

        String[] PACKAGE_NATIVE_LIBRARY_ABIS = null;

        /// 현재 패키지에서 지원하는 Native Library의 ABIs
        //
        boolean EXECEPTION = false;
        ZipFile APK_FILE = null;
        try {

            PackageManager pkm = context.getPackageManager();
            ApplicationInfo info = pkm.getApplicationInfo(pkgname, PackageManager.GET_UNINSTALLED_PACKAGES);

            if (info == null)
                return null;

            /// ABI Libraries
            //
            APK_FILE = null;
            APK_FILE = new ZipFile(info.sourceDir);
            // The set collapses the many library entries for one ABI into a single name.
            HashSet<String> HASHSET_ABIS = new HashSet<String>();

            Enumeration<? extends ZipEntry> entries = APK_FILE.entries();

            if (entries == null)
                return null;

            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String entryName = ze.getName();

                // The else-if chain counts each entry under the first prefix it matches only.
                if (entryName.startsWith(SDKConstants.ABI_LIB_ARM32)) {
                    HASHSET_ABIS.add("armeabi");
                }
                else if (entryName.startsWith(SDKConstants.ABI_LIB_ARM64)) {
                    HASHSET_ABIS.add("arm64-v8a");
                }
                else if (entryName.startsWith(SDKConstants.ABI_LIB_X86)) {
                    HASHSET_ABIS.add("x86");
                }
            }

            /// 실제 지원하는 ABIs
            //
            PACKAGE_NATIVE_LIBRARY_ABIS = HASHSET_ABIS.toArray(new String[HASHSET_ABIS.size()]);

        } catch (Exception e) {

            e.printStackTrace();
            // The flag makes the method return null only after the finally block has closed the
            // archive.
            EXECEPTION = true;

        } finally {

            // The finally block runs on every path, including the early null returns inside the
            // try, so the zip is always closed once opened.
            if (APK_FILE != null)

                try { APK_FILE.close(); } catch (IOException e) { e.printStackTrace(); }

            APK_FILE = null;
        }

        if (EXECEPTION == true)
            return null;

        return PACKAGE_NATIVE_LIBRARY_ABIS;
    }

    /**
     * A null, empty or whitespace-only string counts as empty. For example, "  " trims to length 0
     * and returns true.
     */
    public static boolean isEmptyString(String str) {
        return (str == null || str.trim().length() == 0);
    }

    /**
     * Returns the type of the connectivity.
     * @param context
     * See {@link ConnectivityManager}
     * @return
     * <ul>
     * <li>When networkInfo is null or not connected
     * <ul>
     * <li><b>-1</b>
     * </ul>
     * <li>When networkInfo is not null and connected
     * <ul>
     * <li><b>ConnectivityManager.TYPE_WIFI</b>
     * <li><b>ConnectivityManager.TYPE_MOBILE</b>
     * </ul>
     * </ul>
     * @throws IllegalArgumentException In case of null parameters.
     */
    public static int getConnectedNetworkType(Context context) throws IllegalArgumentException {

        if (context == null)
            throw new IllegalArgumentException("Invalid application context.");

        // Stays -1 unless an active network reports isConnected(). Any exception, including one
        // from a null manager, falls through to the catch and keeps -1.
        int nType = -1;

        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();

            if (info != null) {

                // getType() is returned as is, so types other than wifi and mobile also pass
                // through.
                if (info.isConnected())
                    nType = info.getType();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

        return nType;
    }

    /// 대상 파일(폴더)를 삭제합니다.
    ///   - 디렉토리일 경우에는 하위 파일에 대한 삭제가 모두 완료되기 전엔 삭제대상이 되지 않습니다.
    //
    public static boolean delete(File f) {

        // Deletes depth-first: children go first, and then the file or directory itself. It stops
        // at the first child that cannot be deleted, leaving that directory and any remaining
        // children in place, and returns false. An empty directory skips the loop and is deleted
        // directly.
        boolean DELETE = false;
        if (f == null)
            return DELETE;

        boolean EXCEED = true;
        if (f.isDirectory()) {

            String[] children = f.list();

            // list() returns null on an I/O error, and the method then reports failure without
            // deleting anything.
            if (children == null)
                return DELETE;

            for (String child : children) {

                // Each recursive result overwrites DELETE, so after the loop it reflects the last
                // child. It is then replaced by the parent's own delete result.
                DELETE = delete(new File(f, child));

                if (DELETE == false) {

                    EXCEED = false;
                    break;
                }
            }
        }

        if (EXCEED == true)
            DELETE = f.delete();

        return DELETE;
    }

    /**
     * 입력 스트림의 내용을 출력 스트림으로 복사합니다.
     *
     * @return 복사한 크기가 복사 시작 시점의 available() 값과 같으면 true
     * @throws IOException
     */
    public static boolean copyStream(@NonNull InputStream is, @NonNull OutputStream os) throws IOException {

        boolean COPY = false;
        if (is == null || os == null)
            return COPY;

        // Copies in 1024-byte chunks until read() returns -1. Neither stream is flushed or closed
        // here; the caller owns both.
        byte buf[] = new byte[1024];
        // available() is sampled once before copying. The method returns true only if the total
        // bytes copied equals this value. Example: 3000 available, then reads of 1024+1024+952
        // give 3000 and return true. A stream that reports less than it delivers returns false
        // even after copying everything.
        int input_size = is.available();
        int output_size = 0;
        int len;

        while ((len = is.read(buf)) != -1) {

            os.write(buf, 0, len);
            output_size += len;
        }

        if (input_size == output_size)
            COPY = true;

        return COPY;
    }

    /**
     * Extract the zip file which is in Assets.
     * 
     * @param file Zip file name. Extracted under the files directory, at the parent path of the file.
     * @return 0 : Success, -1 : Failed
     */
    public static int extractFromAsset(@NonNull Context context, @NonNull String file) {

        boolean FAIL = false;
        int RETVAL = 0;

        InputStream in = null;
        ZipInputStream zipIn = null;
        FileOutputStream fo = null;
        File outputFile = null;
        byte[] buf = new byte[1024];

        // Entries are written relative to the asset's parent path under the files directory. For
        // example, file "engine/data.zip" extracts into filesDir/engine.
        String PARENT_DIR = new File(context.getFilesDir() + File.separator + file).getParent();

        try {

            in = context.getAssets().open(new File(file).getPath());
            zipIn = new ZipInputStream(in);
            ZipEntry zipEntry = null;

            // Entry names are appended to PARENT_DIR as they are, so nested entries keep their
            // relative layout.
            while ((zipEntry = zipIn.getNextEntry()) != null) {

                String zipEntryName = zipEntry.getName();
                outputFile = new File(PARENT_DIR + File.separator + zipEntryName);

                if (zipEntry.isDirectory()) {

                    outputFile.mkdirs();

                    // mkdirs() returns false when the directory already exists, so success is
                    // judged by isDirectory() instead.
                    if (outputFile.isDirectory() == false)
                        throw new IOException("Cannot create directory: " + outputFile.getPath());

                    zipIn.closeEntry();
                    outputFile = null;
                }
                else {

                    int extractSize = 0;
                    int len = -1;

                    fo = new FileOutputStream(outputFile);

                    while ((len = zipIn.read(buf)) != -1) {
                        fo.write(buf, 0, len);
                        extractSize += len;
                    }

                    // ZipEntry.getSize() is -1 when the stream header records no size, and such an
                    // entry also fails this comparison.
                    if (extractSize != zipEntry.getSize())
                        throw new IOException("Cannot extract file: " + zipEntryName + ", fwrite failed.");

                    fo.close();
                    fo = null;

                    zipIn.closeEntry();
                    // outputFile is cleared after each finished entry, so the catch block deletes
                    // only the entry being written when the failure happened. Earlier extracted
                    // files remain on disk.
                    outputFile = null;
                }
            }

        } catch (Throwable t) {

            // Any Throwable, including errors, marks the whole extraction as failed and gives the
            // return value -1.
            FAIL = true;
            t.printStackTrace();

            if (zipIn != null)
                try { zipIn.closeEntry(); } catch (Throwable t1) {}

            // The output stream is closed before delete runs on the partial file.
            if (fo != null) {

                try { fo.close(); } catch (Throwable t1) {}
                fo = null;
            }

            if (outputFile != null)
                delete(outputFile);

        } finally {

            // The finally block closes the zip and asset streams on every path. It closes fo again
            // only if it was not already released.
            if (zipIn != null)
                try { zipIn.close(); } catch (Exception e) {}

            if (in != null)
                try { in.close(); } catch (Exception e) {}

            if (fo != null)
                try { fo.close(); } catch (Throwable t) {}
        }

        if (FAIL == true)
            RETVAL = -1;

        return RETVAL;
    }

    /// 일정한 길이의 임의 문자열을 반환합니다.
    //
    public static String randomString(int length) {

        // Each character is chosen independently by index from chs, using a new java.util.Random
        // per call.
        char[] chs = "abcdefghijklmnopqrstuvwxyzABCDEEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();

        // Lengths below 1 throw IllegalArgumentException instead of returning an empty string.
        if (length < 1)
            throw new IllegalArgumentException("length < 1 ");

        StringBuilder sb = new StringBuilder();
        Random random = new Random();

        for (int i = 0; i < length; i++)
            sb.append(chs[random.nextInt(chs.length)]);

        return sb.toString();
    }

    /**
     * Reports free bytes on the data partition. Before API 18, block size and count are cast to
     * long before multiplying, so large volumes do not overflow int. For example, 4096 × 1,000,000
     * = 4,096,000,000 exceeds 2,147,483,647.
     */
    public static long getAvailableInternalSize() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long sizeAvailable;

        if (Build.VERSION.SDK_INT >= 18)
            sizeAvailable = stat.getAvailableBytes();
        else
            sizeAvailable = ((long) stat.getBlockSize()) * ((long) stat.getAvailableBlocks());

        return sizeAvailable;
    }

    public static long getTotalInternalSize() {

        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long sizeTotal;

        if (Build.VERSION.SDK_INT >= 18)
            sizeTotal = stat.getTotalBytes();
        else
            sizeTotal = ((long) stat.getBlockSize()) * ((long) stat.getBlockCount());

        return sizeTotal;
    }

    /**
     * Returns -1 unless external storage is MEDIA_MOUNTED. A read-only mount also yields -1.
     */
    public static long getAvailableExternalSize() {

        long sizeAvailable;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

            if (Build.VERSION.SDK_INT >= 18)
                sizeAvailable = stat.getAvailableBytes();
            else
                sizeAvailable = ((long) stat.getBlockSize()) * ((long) stat.getAvailableBlocks());
        }
        else {

            sizeAvailable = -1;
        }

        return sizeAvailable;
    }

    /**
     * Same as getAvailableExternalSize but reports total capacity, and returns -1 when not
     * mounted.
     */
    public static long getTotalExternalSize() {

        long sizeTotal;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

            if (Build.VERSION.SDK_INT >= 18)
                sizeTotal = stat.getTotalBytes();
            else
                sizeTotal = ((long) stat.getBlockSize()) * ((long) stat.getBlockCount());
        }
        else {

            sizeTotal = -1;
        }

        return sizeTotal;
    }

    /**
     * Copies an asset to dstPath. Returns 0 on success, -11 when the parent directory cannot be
     * created, and -252 on any exception during the copy. lastModifiedTime must be 0 or greater,
     * or it throws.
     */
    public static int copyFromAsset(Context ctx, String srcPath, String dstPath, long lastModifiedTime) throws IllegalArgumentException {

        boolean FAIL = false;
        InputStream is = null;
        OutputStream os = null;
        File dstFile = null;

        if (ctx == null || isEmptyString(srcPath) || isEmptyString(dstPath) || lastModifiedTime < 0)
            throw new IllegalArgumentException("Invalid parameter.");

        int ERR_INCORR_PATH = -11;
        int ERR_COPY_FILE = -252;

        try {
            dstFile = new File(dstPath);
            // A dstPath with no parent makes getParentFile() null. The resulting
            // NullPointerException is caught and gives -252.
            dstFile.getParentFile().mkdirs();

            if (dstFile.getParentFile().isDirectory() == false)
                return ERR_INCORR_PATH;

            is = ctx.getAssets().open(new File(srcPath).getPath());
            os = new FileOutputStream(dstFile);

            boolean copyResult = copyStream(is, os);

            if (copyResult == false)
                throw new IOException("File Copy failed.");

            // A time of 0 leaves the modification time set by the write in place.
            if (lastModifiedTime != 0)
                if (dstFile.setLastModified(lastModifiedTime) == false)
                    throw new IOException("Change File Time failed.");

            // This early return still runs the finally block, which closes both streams.
            return 0;

        } catch (Exception e) {

            // The output stream is closed before the partial destination file is deleted.
            FAIL = true;

            if (os != null) {

                try { os.close(); } catch (Exception e1) {}
                os = null;
            }

            if (dstFile != null) {

                if (dstFile.delete() == false)
                    Log.e(TAG, "Copy failed: [" + dstPath + "], delete failed.");
                else
                    Log.e(TAG, "Copy failed: [" + dstPath + "]");
            }

            e.printStackTrace();

        } finally {

            if (is != null)
                try { is.close(); } catch (Exception e) {}

            if (os != null)
                try { os.close(); } catch (Exception e) {}
        }

        if (FAIL == true)
            return ERR_COPY_FILE;

        return 0;
    }
}
