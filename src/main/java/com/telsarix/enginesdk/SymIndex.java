/*
 * Numbers the slots of a name table: SymTable.setName stores a class, field, method or package
 * name in ST.n at one of these indexes. Constants form groups sharing a prefix, usually opened by
 * a _CLASS slot. In the groups SymTable.set fills, that slot gets Class.getName() and the others
 * get member names. Values run from 0 to 115 with no gaps or repeats, and SYMS_COUNT is one past
 * the highest.
 */
package com.telsarix.enginesdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holds no state: each int here is a compile-time constant, so javac copies its value into the
 * code that uses it, and renumbering takes effect only where that code is recompiled.
 */
public final class SymIndex {
    /**
     * Retained at run time and allowed on types, fields and methods, so a member's index can be
     * read back through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
    public @interface STIndex {
        // A use that omits index reads back as 0, the same number as IDX_SE_CLASS.
        int index() default 0;
    }

    /**
     * SE takes slots 0 to 6; like every group below 73, it gets no writes from SymTable.set.
     */
    public final static int IDX_SE_CLASS = 0;
    public final static int IDX_SE_CONTEXT = 1;
    public final static int IDX_SE_SCAN_SCOPE = 2;
    public final static int IDX_SE_RECURSIVE_SCAN_ON = 3;
    public final static int IDX_SE_CLOUD_SCAN_TYPE = 4;
    public final static int IDX_SE_HANDLER = 5;
    public final static int IDX_SE_CLOUD_EXT_SCAN_ON = 6;
    public final static int IDX_LSE_CLASS = 7;
    public final static int IDX_LSE_APP_SCOPE = 8;
    public final static int IDX_LSE_TARGET_DIR = 9;
    public final static int IDX_SSE_CLASS = 10;
    public final static int IDX_SSE_TARGET = 11;
    public final static int IDX_SSE_PKGNAME = 12;
    public final static int IDX_SSE_INSTALLED = 13;
    /**
     * LSR takes 14 to 18, and MI runs on from 19 to 29 across the blank line.
     */
    public final static int IDX_LSR_CLASS = 14;
    public final static int IDX_LSR_TOTAL_CNT = 15;
    public final static int IDX_LSR_COMPLETE_CNT = 16;
    public final static int IDX_LSR_DETECTED_CNT = 17;
    public final static int IDX_LSR_DETECTED_LIST = 18;
    public final static int IDX_MI_CLASS = 19;

    public final static int IDX_MI_SIGNATURE_ID = 20;
    public final static int IDX_MI_SIGNATURE_NAME = 21;
    public final static int IDX_MI_SIGNATURE_NAME_ID = 22;
    public final static int IDX_MI_MALWARE_TYPE = 23;
    public final static int IDX_MI_FILETYPE = 24;
    public final static int IDX_MI_DETECT_SCOPE = 25;
    public final static int IDX_MI_FILEPATH = 26;
    public final static int IDX_MI_PKGNAME = 27;
    public final static int IDX_MI_DETECT_DEPTH = 28;
    public final static int IDX_MI_DETECT_SCANNER = 29;

    public final static int IDX_FS_CLASS = 30;

    public final static int IDX_FSB_CLASS = 31;
    public final static int IDX_FSB_SET_PATH = 32;
    public final static int IDX_FSB_SET_DEPTH = 33;
    public final static int IDX_FSB_SET_FILETYPE = 34;
    public final static int IDX_FSB_SET_SCAN_RESULT = 35;
    public final static int IDX_FSB_SET_TASK_RESULT = 36;
    public final static int IDX_FSB_BUILD = 37;

    public final static int IDX_SFP_CLASS = 38;
    public final static int IDX_SFP_PATH = 39;
    public final static int IDX_SFP_FILETYPE = 40;

    public final static int IDX_RCE_CLASS = 41;
    public final static int IDX_RCE_CONTEXT = 42;
    public final static int IDX_RCE_OPTIONS = 43;
    public final static int IDX_RCE_INTERVAL = 44;
    public final static int IDX_RCE_CHECK_SCOPE = 45;
    public final static int IDX_RCI_CLASS = 46;
    public final static int IDX_RCI_RULE_ID = 47;
    public final static int IDX_RCI_DESCRIPTION = 48;
    public final static int IDX_RCI_DETECTED_TYPE = 49;

    /**
     * AC takes 50 to 52 and UE 53 to 59, plus one more UE slot placed at 105.
     */
    public final static int IDX_AC_CLASS = 50;
    public final static int IDX_AC_RESULT = 51;
    public final static int IDX_AC_DESCRIPTION = 52;
    public final static int IDX_UE_CLASS = 53;
    public final static int IDX_UE_CONTEXT = 54;
    public final static int IDX_UE_GET_COUNTRY_CODE = 55;
    public final static int IDX_UE_GET_ABI = 56;
    public final static int IDX_UE_GET_CLIENT_ID = 57;
    public final static int IDX_UE_GET_SE_OPT = 58;
    public final static int IDX_UE_IS_WRITEABLE_TO_SDCARD = 59;
    public final static int IDX_UR_CLASS = 60;
    public final static int IDX_UR_AUTH_RESULT = 61;
    public final static int IDX_UR_REMAIN_DAYS = 62;
    public final static int IDX_UR_DOWN_COUNT = 63;
    public final static int IDX_UR_TOTAL_DOWN_COUNT = 64;
    public final static int IDX_UR_COPY_COUNT = 65;
    public final static int IDX_UR_TOTAL_COPY_COUNT = 66;
    public final static int IDX_UR_UPDATE_FILES = 67;

    public final static int IDX_CI_CLASS = 68;
    public final static int IDX_CI_CURRENT_DOWN_COUNT = 69;
    public final static int IDX_CI_CURRENT_COPY_COUNT = 70;
    public final static int IDX_CI_TOTAL_DOWN_COUNT = 71;
    public final static int IDX_CI_TOTAL_COPY_COUNT = 72;

    /**
     * 73 gets SMTPClientProperties' class name, and 74 to 80 get the names of the fields that
     * SymTable.set finds holding its seven probe strings.
     */
    public final static int IDX_SMTP_CLASS = 73;
    public final static int IDX_SMTP_APPNAME = 74;
    public final static int IDX_SMTP_RECIPIENT = 75;
    public final static int IDX_SMTP_WORKPATH = 76;
    public final static int IDX_SMTP_TEMPLATE_PATH = 77;
    public final static int IDX_SMTP_ATTACHMENT_PATH = 78;
    public final static int IDX_SMTP_ISSUE_ID = 79;
    public final static int IDX_SMTP_ISSUER = 80;
    /**
     * 81 gets OSInformation's class name, and 82 to 89 get field names found by comparing values
     * on a probe instance.
     */
    public final static int IDX_OSI_CLASS = 81;
    public final static int IDX_OSI_API_LEVEL = 82;
    public final static int IDX_OSI_BUILD_NUMBER = 83;
    public final static int IDX_OSI_ANDROID_OS_VERSION = 84;
    public final static int IDX_OSI_ANDROID_ID = 85;
    public final static int IDX_OSI_ARCHITECTURE = 86;
    public final static int IDX_OSI_MAJOR_VERSION = 87;
    public final static int IDX_OSI_MINOR_VERSION = 88;
    public final static int IDX_OSI_PATCH_VERSION = 89;

    /**
     * 90 to 95 cover OptionElement, including the static field that set matches against
     * OptionElement.INSTANCE.
     */
    public final static int IDX_OE_CLASS = 90;
    public final static int IDX_OE_INSTANCE = 91;
    public final static int IDX_OE_HANDLER = 92;
    public final static int IDX_OE_USE_MEM_CHECK = 93;
    public final static int IDX_OE_MEM_CHECK_INTERVAL = 94;
    public final static int IDX_OE_MEM_CHECK_TARGETS = 95;



    /** SDKManager */
    public final static int IDX_SM_CLASS = 96;
    public final static int IDX_SM_INITIALIZE = 97;


    /**
     * 98 gets RootChecker's class name, and 99 gets the binary name of its nested RCRunnable, with
     * outer and inner names joined by '$'.
     */
    public final static int IDX_RC_CLASS = 98;
    public final static int IDX_RC_RUNNERBLE_CLASS = 99;


    /**
     * Gets SymTable's package name, com.telsarix.enginesdk, which every class named by set shares.
     */
    public final static int IDX_MSDK_PACKAGE = 100;

    public final static int IDX_EIM_CLASS = 101;
    public final static int IDX_EIM_UPDATE_ENGINE_INFO = 102;
    public final static int IDX_TDE_CLASS = 103;
    public final static int IDX_TDE_CONTEXT = 104;
    /**
     * Named like the UE group but numbered 105, so code must not treat a group as one contiguous
     * range of slots.
     */
    public final static int IDX_UE_GET_STABLE_ENGINE_OPT = 105;
    public final static int IDX_AE_CLASS = 106;
    public final static int IDX_AE_LICENSE_NUM = 107;
    public final static int IDX_AE_PROFILE_DIR_PATH = 108;
    public final static int IDX_AE_TIME_OUT_VALUE = 109;
    public final static int IDX_AE_COUNTRY_CODE = 110;
    public final static int IDX_AE_ABI = 111;
    public final static int IDX_AR_CLASS = 112;
    public final static int IDX_AR_RET = 113;
    public final static int IDX_AR_REMAIN_DAYS = 114;
    public final static int IDX_AR_PROFILE_DIR_PATH = 115;



    /**
     * One past the highest index, 115, and equal to the number of slots, so it can size a table
     * covering every constant; a new constant takes 116 and raises this count.
     */
    public final static int SYMS_COUNT = 116;
}
