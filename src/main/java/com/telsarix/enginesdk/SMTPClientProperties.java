/*
 * Holds the settings used for SMTP sending: app name, recipient, work, template and attachment
 * paths, and an optional issue ID and issuer. Builder collects the values and build() requires
 * context, recipient, workPath, templatePath and attachmentPath, throwing IllegalStateException
 * otherwise. issueID and issuer may stay null. The private constructor reads the app label,
 * appends the smtp_temp subdirectory to workPath and creates that directory. The package-private
 * constructor stores every value exactly as given and creates nothing.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

public class SMTPClientProperties
{
    final String WORK_PATH = "smtp_temp";

    final String appName;
    final String recipient;
    final String workPath;
    final String templatePath;
    final String attachmentPath;
    final String issueID;
    final String issuer;

    private SMTPClientProperties(@NonNull Context ctx,
                                @NonNull String recipient,
                                @NonNull String workPath,
                                @NonNull String templatePath,
                                @NonNull String attachmentPath,
                                @Nullable String issueID,
                                @Nullable String issuer)
    {
        ApplicationInfo appInfo = ctx.getApplicationInfo();
        PackageManager pkgManager = ctx.getPackageManager();

        // loadLabel returns a CharSequence, and this cast throws ClassCastException if the label
        // is not a String.
        appName = (String) appInfo.loadLabel(pkgManager);
        this.recipient = recipient;
        // For example, "/data/app/files" becomes "/data/app/files/smtp_temp". The mkdirs() result
        // is ignored, so failing to create the directory does not stop construction.
        this.workPath = workPath + File.separator + WORK_PATH;
        (new File(this.workPath)).mkdirs();

        this.templatePath = templatePath;
        this.attachmentPath = attachmentPath;
        this.issueID = issueID;
        this.issuer = issuer;
    }

    /**
     * Unlike the builder path, workPath is not suffixed here and no directory is created.
     */
    SMTPClientProperties(@NonNull String appName,
                         @NonNull String recipient,
                         @NonNull String workPath,
                         @NonNull String templatePath,
                         @NonNull String attachmentPath,
                         @NonNull String issueID,
                         @NonNull String issuer)
    {
        this.appName = appName;
        this.recipient = recipient;
        this.workPath = workPath;
        this.templatePath = templatePath;
        this.attachmentPath = attachmentPath;
        this.issueID = issueID;
        this.issuer = issuer;
    }

    protected static class Builder
    {
        Context context;
        String attachmentPath;
        String recipient;
        String workPath;
        String templatePath;
        String issueID = null;
        String issuer = null;

        Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setAttachmentPath(String attachmentPath) {
            this.attachmentPath = attachmentPath;
            return this;
        }

        public Builder setRecipient(String recipient) {
            this.recipient = recipient;
            return this;
        }

        public Builder setWorkPath(String workPath) {
            this.workPath = workPath;
            return this;
        }
        public Builder setTemplatePath(String templatePath) {
            this.templatePath = templatePath;
            return this;
        }

        Builder setIssueID(String issueID) {
            this.issueID = issueID;
            return this;
        }

        Builder setIssuer(String issuer) {
            this.issuer = issuer;
            return this;
        }

        SMTPClientProperties build() {

            // issueID and issuer are not checked, so they reach the constructor as null when never
            // set.
            if (context == null || recipient == null || workPath == null || templatePath == null || attachmentPath == null)
                throw new IllegalStateException("Insufficient Properties.");

            return new SMTPClientProperties(context, recipient, workPath, templatePath, attachmentPath, issueID, issuer);
        }
    }

}
