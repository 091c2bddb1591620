/*
 * Read-only view of one root-check finding: rule id, description and detected type, all assigned
 * within this package.
 */
package com.telsarix.enginesdk.rc;

public class RootCheckInfo {
    int ruleID;
    String description;
    int detectedType;

    public int getRuleID() {
        return ruleID;
    }

    public String getDescription() {
        return description;
    }

    public int getDetectedType() {
        return detectedType;
    }

}
