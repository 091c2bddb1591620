/*
 * Fills the ST.n name table with the names that classes, fields and methods carry at run time,
 * read through reflection instead of written as literals. Class names come from Class.getName().
 * For fields, set builds a probe object with distinctive values, walks getDeclaredFields and
 * records the name of whichever field reads back each value. ST.n must exist before set runs, and
 * each slot may be written once, so set needs a fresh table and a second call throws.
 */
package com.telsarix.enginesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

class SymTable {
    /**
     * A failure inside a field group aborts set with InstantiationException and leaves the slots
     * already written in place; a missing method only prints a stack trace and leaves its slot
     * empty.
     */
    static void set() throws InstantiationException {
        // EngineInfoManager
        setName(SymIndex.IDX_EIM_CLASS, EngineInfoManager.class.getName());
        try {
            // Its outcome is discarded, and any Throwable it raises, errors included, is swallowed
            // so name collection goes on.
            EngineInfoManager.updateEngineInfo();
        } catch (Throwable th) {
            // Failures are ignored here
        }
        try {
            // getDeclaredMethod with no parameter types finds only a zero-argument method, and
            // getName returns the same string, so this lookup just confirms the method exists
            // before the name is stored.
            setName(SymIndex.IDX_EIM_UPDATE_ENGINE_INFO, EngineInfoManager.class.getDeclaredMethod("updateEngineInfo").getName());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // SMTPClientProperties
        setName(SymIndex.IDX_SMTP_CLASS, SMTPClientProperties.class.getName());
        // Lengths 10 to 16 keep the seven strings unequal, so they are distinct objects and each
        // == test below can match only the field holding that exact instance.
        SMTPClientProperties p = new SMTPClientProperties(SDKUtils.randomString(10), SDKUtils.randomString(11), SDKUtils.randomString(12), SDKUtils.randomString(13), SDKUtils.randomString(14), SDKUtils.randomString(15), SDKUtils.randomString(16));
        try {
            Class cs = SMTPClientProperties.class;
            for (Field f : cs.getDeclaredFields()) {
                f.setAccessible(true);
                Object s = f.get(p);
                if ( s == p.appName) {
                    // 74
                    setName( SymIndex.IDX_SMTP_APPNAME, f.getName() );
                } else if (s == p.recipient) {
                    // 75
                    setName( SymIndex.IDX_SMTP_RECIPIENT, f.getName() );
                } else if (s == p.workPath) {
                    // 76
                    setName( SymIndex.IDX_SMTP_WORKPATH, f.getName() );
                } else if (s == p.templatePath) {
                    // 77
                    setName( SymIndex.IDX_SMTP_TEMPLATE_PATH, f.getName() );
                } else if (s == p.attachmentPath) {
                    // 78
                    setName( SymIndex.IDX_SMTP_ATTACHMENT_PATH, f.getName() );
                } else if (s == p.issueID) {
                    // 79
                    setName( SymIndex.IDX_SMTP_ISSUE_ID, f.getName() );
                } else if (s == p.issuer) {
                    // 80
                    setName( SymIndex.IDX_SMTP_ISSUER, f.getName() );
                }
            }
        } catch (Throwable e) {
            // Reached on a reflection failure or when setName rejects a repeated slot write.
            throw new InstantiationException("Cannot get symbol of SMTPClientProperties, " + e.toString());
        }

        // OSInformation
        setName(SymIndex.IDX_OSI_CLASS, OSInformation.class.getName());
        OSInformation osInfo = new OSInformation();
        osInfo.ANDROID_ID = SDKUtils.randomString(10);
        osInfo.ARCHITECTURE = SDKUtils.randomString(11);
        // 100, 101 and 102 let the three version fields be told apart from each other.
        osInfo.MAJOR_VERSION = 100;
        osInfo.MINOR_VERSION = 101;
        osInfo.PATCH_VERSION = 102;

        try {
            Class cs = OSInformation.class;
            for (Field f : cs.getDeclaredFields()) {
                f.setAccessible(true);
                Object s = f.get(osInfo);
                // Field.get boxes an int field, so ints are compared with equals, not ==.
                // API_LEVEL is tested first: if it also held 100, the MAJOR_VERSION field would
                // match here too, its second write to slot 82 would throw, and set would fail with
                // InstantiationException.
                if (Integer.valueOf(osInfo.API_LEVEL).equals(s)) {
                    setName( SymIndex.IDX_OSI_API_LEVEL, f.getName() );
                } else if (s == osInfo.BUILD_NUMBER) {
                    setName( SymIndex.IDX_OSI_BUILD_NUMBER, f.getName() );
                } else if (s == osInfo.ANDROID_OS_VERSION) {
                    setName( SymIndex.IDX_OSI_ANDROID_OS_VERSION, f.getName() );
                } else if (s == osInfo.ANDROID_ID) {
                    setName( SymIndex.IDX_OSI_ANDROID_ID, f.getName() );
                } else if (s == osInfo.ARCHITECTURE) {
                    setName( SymIndex.IDX_OSI_ARCHITECTURE, f.getName() );
                } else if (Integer.valueOf(osInfo.MAJOR_VERSION).equals(s)) {
                    setName( SymIndex.IDX_OSI_MAJOR_VERSION, f.getName() );
                } else if (Integer.valueOf(osInfo.MINOR_VERSION).equals(s)) {
                    setName( SymIndex.IDX_OSI_MINOR_VERSION, f.getName() );
                } else if (Integer.valueOf(osInfo.PATCH_VERSION).equals(s)) {
                    setName( SymIndex.IDX_OSI_PATCH_VERSION, f.getName() );
                }
            }
        } catch (Throwable e) {
            throw new InstantiationException("Cannot get symbol of OSInformation, " + e.toString());
        }

        // OptionElement
        setName(SymIndex.IDX_OE_CLASS, OptionElement.class.getName());
        OptionElement optionElement = new OptionElement();
        // INSTANCE is static, so the probe is stored there to give that field a value no other
        // field has; the == test below then finds its name.
        OptionElement.INSTANCE = optionElement;
        optionElement.handler = new Handler(Looper.getMainLooper());
        optionElement.useMemCheck = true;
        optionElement.memCheckIntervals = 100;
        optionElement.memCheckTargets = new String[]{SDKUtils.randomString(10)};

        try {
            Class cs = OptionElement.class;
            for (Field f : cs.getDeclaredFields()) {
                f.setAccessible(true);
                Object s = f.get(optionElement);
                if (s == OptionElement.INSTANCE) {
                    setName( SymIndex.IDX_OE_INSTANCE, f.getName() );
                } else if (s == optionElement.handler) {
                    setName( SymIndex.IDX_OE_HANDLER, f.getName() );
                } else if (Boolean.valueOf(optionElement.useMemCheck).equals(s)) {
                    setName( SymIndex.IDX_OE_USE_MEM_CHECK, f.getName() );
                } else if (Integer.valueOf(optionElement.memCheckIntervals).equals(s)) {
                    setName( SymIndex.IDX_OE_MEM_CHECK_INTERVAL, f.getName() );
                } else if (s == optionElement.memCheckTargets) {
                    setName( SymIndex.IDX_OE_MEM_CHECK_TARGETS, f.getName() );
                }
            }
        } catch (Throwable e) {
            throw new InstantiationException("Cannot get symbol of OptionElement, " + e.toString());
        }
        // Clears the static again so the probe does not stay behind as OptionElement.INSTANCE once
        // set returns.
        OptionElement.INSTANCE = null;

        // SDKManager
        setName(SymIndex.IDX_SM_CLASS, SDKManager.class.getName());
        try {
            // The parameter types must match the declaration exactly; otherwise the lookup throws
            // and slot 97 stays empty.
            setName(SymIndex.IDX_SM_INITIALIZE, SDKManager.class.getDeclaredMethod("initialize", Context.class, String.class).getName());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        // RootChecker
        setName(SymIndex.IDX_RC_CLASS, RootChecker.class.getName());
        // For a nested class getName gives the binary name, e.g.
        // com.telsarix.enginesdk.RootChecker$RCRunnable.
        setName(SymIndex.IDX_RC_RUNNERBLE_CLASS, RootChecker.RCRunnable.class.getName());

        // Packages
        setName(SymIndex.IDX_MSDK_PACKAGE, SymTable.class.getPackage().getName());
	}
    
	/**
	 * Writes fail fast: a missing table raises IllegalStateException, a filled slot
	 * IllegalArgumentException, and an index past the table's end ArrayIndexOutOfBoundsException.
	 */
	private static void setName(int index, String name) {
    	if (ST.n == null) {
    		throw new IllegalStateException("ST.n was not created ");
        }

		if (ST.n[index] != null) {
			throw new IllegalArgumentException("Symbol Index [" + index
                    + "] " + name + "is already used.");
		}
		ST.n[index] = name;
	}
}
