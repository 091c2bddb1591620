/*
 * Records into ST.n the run-time names of the root-check and tamper-check classes and their
 * fields, each under a fixed index. For each class it stores the class name, builds an instance
 * whose fields hold distinct marker values, then reads every declared field by reflection and
 * stores the name of whichever field carries a marker. ST.n must exist before set() runs, and
 * because setName refuses a filled slot, set() can succeed only once and its indices must not
 * overlap those written elsewhere.
 */
package com.telsarix.enginesdk.rc;

import com.telsarix.enginesdk.DummyContext;
import com.telsarix.enginesdk.SDKUtils;
import com.telsarix.enginesdk.ST;

import java.lang.reflect.Field;

public class RCSymTable {

    // Root Detection
    public static void set() throws InstantiationException {
        // This call sits outside any try block, so a missing ST.n or an already filled slot 41
        // (for instance on a second call to set()) escapes as the unchecked exception thrown by
        // setName.
        setName(41, RootCheckElement.class.getName()); // 41
        // The markers 100, 101 and 102 are distinct, so the field that reads back as Integer 101
        // is the interval and its name lands in slot 44; the context is matched by reference
        // identity.
        RootCheckElement rc = new RootCheckElement(new DummyContext(), 100, 101, 102);

        try {
            Field[] fields = RootCheckElement.class.getDeclaredFields();
            // If no field matches a marker, its slot simply stays empty and no error is raised.
            for (Field field : fields) {
                field.setAccessible(true);
                Object f = field.get(rc);

                if (f == rc.context) {
                    setName(42, field.getName());
                } else if (Integer.valueOf(rc.options).equals(f)) {
                    setName(43, field.getName());
                } else if (Integer.valueOf(rc.interval).equals(f)) {
                    setName(44, field.getName());
                } else if (Integer.valueOf(rc.checkScopes).equals(f)) {
                    setName(45, field.getName());
                }
            }
        } catch (Throwable ignore) {
            // Any reflection failure, or a slot taken twice inside the loop, is rethrown as
            // InstantiationException carrying the original throwable's text.
            throw new InstantiationException("Cannot get symbol of RootCheckElement," + ignore.toString());
        }

        setName(46, RootCheckInfo.class.getName()); // 46
        RootCheckInfo rci = new RootCheckInfo();
        rci.ruleID = 100;
        rci.description = SDKUtils.randomString(10);
        rci.detectedType = 101;

        try {
            Field[] fields = RootCheckInfo.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object f = field.get(rci);

                if (Integer.valueOf(rci.ruleID).equals(f)) {
                    setName(47, field.getName());
                } else if (rci.description == f) {
                    setName(48, field.getName());
                } else if (Integer.valueOf(rci.detectedType).equals(f)) {
                    setName(49, field.getName());
                }
            }
        } catch (Throwable ignore) {
            throw new InstantiationException("Cannot get symbol of RootCheckInfo, " + ignore.toString());
        }

        setName(50, AppCheck.class.getName());
        AppCheck appCheck = new AppCheck();
        appCheck.result = 100;
        appCheck.description = SDKUtils.randomString(10);

        try {
            Field[] fields = AppCheck.class.getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
                Object field = f.get(appCheck);

                if (Integer.valueOf(appCheck.result).equals(field)) {
                    setName(51, f.getName());
                } else if (appCheck.description == field) {
                    setName(52, f.getName());
                }
            }
        } catch (Throwable ignore) {
            throw new InstantiationException("Cannot get symbol of AppCheck, " + ignore.toString());
        }

        setName(103, TamperDetectionElement.class.getName());
        TamperDetectionElement tde = new TamperDetectionElement();
        tde.context = new DummyContext();

        try {
            Field[] fields = TamperDetectionElement.class.getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
                Object field = f.get(tde);

                if (field == tde.context) {
                    setName(104, f.getName());
                }
            }
        } catch (Throwable ignore) {
            throw new InstantiationException("Cannot get symbol of TamperDetectionElement, " + ignore.toString());
        }

    }

    private static void setName(int index, String value) {
        if (ST.n == null) {
            throw new IllegalStateException("ST.n was not created ");
        }

        if (ST.n[index] != null) {
            throw new IllegalArgumentException("Symbol Index [" + index + "] " + value + "is already used.");
        }

        ST.n[index] = value;
    }
}
