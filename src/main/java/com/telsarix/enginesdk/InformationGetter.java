/*
 * Builds plain-text diagnostic reports about the device and the running app. getAppInfo gathers
 * OS, ABI, storage and package details into a two-section report, and getApplicationList lists
 * installed apps with their APK path and whether that file is present. getShellCmdResult runs one
 * command and returns its standard output under a bracketed header; getFileListInEnvPaths calls it
 * once per PATH directory. Every method is static and keeps no shared state, and the
 * Context-taking methods return null when the context is null.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telsarix.enginesdk.up.EngineManagerWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class InformationGetter {

    protected static String getAppInfo(Context context) {
        if (context == null)
            return null;

        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        // The installer name can be null, for example for a sideloaded app; string concatenation
        // then writes the text null into the report.
        String installMarket = pm.getInstallerPackageName(pkgName);

        StringBuilder retAppInfo = new StringBuilder();
        String[] deviceABIs = SDKUtils.getDeviceSupportedABIs(context);

        // With no ABI list the whole report is abandoned rather than written without its CPU_ABI
        // line.
        if (deviceABIs == null)
            return null;

        String applicationABI = EngineManagerWrapper.getCurrentABI();

        try {
            PackageInfo pInfo;
            pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

            String appendString;

            appendString = "[DEVICE INFORMATION]";
            retAppInfo.append(appendString);
            appendString = "\n - OS_VERSION: " + Build.VERSION.RELEASE;
            retAppInfo.append(appendString);
            appendString = "\n - API_LEVEL: " + Build.VERSION.SDK_INT;
            retAppInfo.append(appendString);
            // appendString holds a pending piece: each pass appends the previous piece and
            // prepares the next ABI, and the final one is appended after the loop. For {arm64-v8a,
            // armeabi-v7a} the line becomes " - CPU_ABI: arm64-v8a armeabi-v7a"; an empty array
            // leaves just the label.
            appendString = "\n - CPU_ABI:";
            for (String deviceAbi : deviceABIs) {
                retAppInfo.append(appendString);
                appendString = " " + deviceAbi;
            }
            retAppInfo.append(appendString);
            appendString = "\n - DEVICE_MODEL: " + Build.MANUFACTURER + " " + Build.MODEL;
            retAppInfo.append(appendString);
            appendString = "\n - FIRMWARE_STRING: " + Build.FINGERPRINT;
            retAppInfo.append(appendString);
            // Integer division by 1024 twice drops fractions, so a value of 3,221,225,472 prints
            // as 3072.
            appendString = "\n - INTERNAL_MEMORY_SIZE: " + SDKUtils.getAvailableInternalSize() / 1024 / 1024 + "(MB) FREE / " + SDKUtils.getTotalInternalSize() / 1024 / 1024 + "(MB) TOTAL";
            retAppInfo.append(appendString);
            appendString = "\n - EXTERNAL_MEMORY_SIZE: " + SDKUtils.getAvailableExternalSize() / 1024 / 1024 + "(MB) FREE / " + SDKUtils.getTotalExternalSize() / 1024 / 1024 + "(MB) TOTAL";
            retAppInfo.append(appendString);
            appendString = "\n[APPLICATION INFORMATION]";
            retAppInfo.append(appendString);
            appendString = "\n - PACKAGE_NAME: " + pkgName;
            retAppInfo.append(appendString);
            appendString = "\n - APPLICATION_VERSION: " + pInfo.versionName + " (versionCode " + pInfo.versionCode + ")";
            retAppInfo.append(appendString);
            appendString = "\n - INSTALL_MARKET: " + installMarket;
            retAppInfo.append(appendString);
            appendString = "\n - APPLICATION_ABI: " + applicationABI;
            retAppInfo.append(appendString);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        return retAppInfo.toString();
    }

    protected static String getApplicationList(Context context) {
        StringBuilder resultString = new StringBuilder();

        if (context == null)
            return null;

        // GET_UNINSTALLED_PACKAGES also returns packages that were removed but kept their data, so
        // some entries can point at APK paths that no longer exist.
        List<ApplicationInfo> appList = context.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        resultString.append("[getInstalledApplications]\n");
        for (ApplicationInfo appInfo : appList) {
            String appName = (String) context.getPackageManager().getApplicationLabel(appInfo);
            String line = appName + "(" + appInfo.packageName + ")\n";
            resultString.append(line);
            // Each app takes two lines: "Label(package)" and then "path, isExist: true|false",
            // reporting whether the APK file is present on disk.
            line = appInfo.publicSourceDir + ", isExist: " + new File(appInfo.publicSourceDir).exists() + "\n";
            resultString.append(line);
        }

        return resultString.toString();
    }

    protected static String getFileListInEnvPaths() throws Exception {
        String[] pathDirs;
        // Each colon-separated PATH entry becomes its own "ls -l" command, and their outputs are
        // joined in PATH order.
        pathDirs = System.getenv("PATH").split(":");

        StringBuilder resultString = new StringBuilder();

        for (String aDirPath : pathDirs) {
            String command = "ls -l " + aDirPath;
            resultString.append(getShellCmdResult(command));
        }

        return resultString.toString();
    }

    /**
     * Runtime.exec(String) splits the command on whitespace and starts it without a shell, so
     * pipes and redirection are not interpreted. Only standard output is read. The result starts
     * with "[command]" and repeats each output line with the newline that readLine strips.
     */
    protected static String getShellCmdResult(String command) throws Exception {
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String line;
        StringBuilder resultString = new StringBuilder();

        if (command == null)
            return null;

        try {
            Process process = Runtime.getRuntime().exec(command);
            is = process.getInputStream();
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);

            line = "[" + command + "]\n";
            resultString.append(line);
            while ((line = br.readLine()) != null) {
                line += "\n";
                resultString.append(line);
            }
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (Exception e) {
                }
            if (isr != null)
                try {
                    isr.close();
                } catch (Exception e) {
                }
            if (br != null)
                try {
                    br.close();
                } catch (Exception e) {
                }
        }

        return resultString.toString();
    }
}
