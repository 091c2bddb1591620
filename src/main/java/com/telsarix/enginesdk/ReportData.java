package com.telsarix.enginesdk;

/**
 * What one problem report is sent with: its recipient, issue id and issuer.
 */
public class ReportData {
    final String recipient;
    final String issueID;
    final String issuer;

    /**
     * Each value is stored as given, null included; no field is checked.
     */
    public ReportData(String recipient, String issueID, String issuer) {
        this.recipient = recipient;
        this.issueID = issueID;
        this.issuer = issuer;
    }
}
