/*
 * Records into ST.n the run-time names of the update and authentication classes, their fields and
 * five UpdateElement methods, each under a fixed index. Field names are found by giving an
 * instance distinct marker values and matching what reflection reads back. Method names come from
 * STIndex annotations on an anonymous UpdateElement subclass whose overrides share the base method
 * names. It writes the same ST.n as RCSymTable through its own setName, so ST.n must exist first,
 * set() can succeed only once, and the two classes must keep their indices apart.
 */
package com.telsarix.enginesdk.up;

import com.telsarix.enginesdk.DummyContext;
import com.telsarix.enginesdk.SDKUtils;
import com.telsarix.enginesdk.ST;
import com.telsarix.enginesdk.SymIndex;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UPSymTable {
    public static void set() throws InstantiationException {
        // Slot 106 is filled outside any try block, so a missing ST.n or a second call to set()
        // fails here with setName's unchecked exception before any reflection.
        setName(106, AuthElement.class.getName());
        // The no-argument constructor still runs the abi field initializer; the marker assigned
        // below replaces that value.
        AuthElement ae = new AuthElement();
        ae.licenseNum = SDKUtils.randomString(10);
        ae.profileDirPath = SDKUtils.randomString(10);
        ae.abi = SDKUtils.randomString(10);
        // Matching depends on type: the int field holding 104 reads back as an Integer equal to
        // Integer 104, while timeOutValue reads back as Long 105, which only a Long compares equal
        // to; the indices also don't follow field order (abi 111, country code 110, timeout 109).
        ae.countryCode = 104;
        ae.timeOutValue = 105;

        try {
            Field[] fields = AuthElement.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object f = field.get(ae);

                // Strings are matched by reference, so only the field holding that very object
                // matches, even if another field had equal text.
                if (f == ae.licenseNum) {
                    setName(107, field.getName());
                } else if (f == ae.profileDirPath) {
                    setName(108, field.getName());
                } else if (f == ae.abi) {
                    setName(111, field.getName());
                } else if (Integer.valueOf(ae.countryCode).equals(f)) {
                    setName(110, field.getName());
                } else if (Long.valueOf(ae.timeOutValue).equals(f)) {
                    setName(109, field.getName());
                }
            }
        } catch (Throwable ignore) {
            // Any reflection failure, or a slot filled twice inside the loop, becomes an
            // InstantiationException naming the class; the original throwable survives only as
            // text.
            throw new InstantiationException("Cannot get symbol of AuthElement, " + ignore.toString());
        }

        setName(112, AuthResult.class.getName());
        AuthResult ar = new AuthResult();
        ar.ret = 100;
        ar.remainDays = 101;
        ar.profileDirPath = SDKUtils.randomString(10);

        try {
            Field[] fields = AuthResult.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object f = field.get(ar);

                if (Integer.valueOf(ar.ret).equals(f)) {
                    setName(113, field.getName());
                } else if (Integer.valueOf(ar.remainDays).equals(f)) {
                    setName(114, field.getName());
                } else if (f == ar.profileDirPath) {
                    setName(115, field.getName());
                }
            }
        } catch (Throwable ignore) {
            throw new InstantiationException("Cannot get symbol of AuthResult, " + ignore.toString());
        }

        setName(53, UpdateElement.class.getName());
        // Each override is annotated with the slot its name belongs in; an override keeps the
        // overridden method's name, so the name recorded is the UpdateElement method's.
        UpdateElement ue = new UpdateElement() {
            @Override
            @SymIndex.STIndex(index = 55)
            public int getCountryCode() {
                return 0;
            }

            @Override
            @SymIndex.STIndex(index = 56)
            public String getAbi() {
                return null;
            }

            @Override
            @SymIndex.STIndex(index = 57)
            public String getClientID() {
                return null;
            }

            @Override
            @SymIndex.STIndex(index = 58)
            public int getSEOption() {
                return 0;
            }

            @Override
            @SymIndex.STIndex(index = 105)
            public boolean getStableEngineOption() {
                return false;
            }
        };

        String temp = "" + ue.getCountryCode() + ue.getAbi() + ue.getClientID() + ue.getSEOption() + ue.getStableEngineOption();

        ue.context = new DummyContext();

        try {
            Field[] fields = UpdateElement.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object f = field.get(ue);

                // Only the context field is located: holding a fresh DummyContext makes it
                // identifiable by reference, and if no field holds it, slot 54 stays empty without
                // error.
                if (f == ue.context) {
                    setName(54, field.getName());
                }
            }
            setName(59, "unused");
        } catch (Throwable ignore) {
            throw new InstantiationException("Cannot get symbol of UpdateElement, " + ignore.toString());
        }

        /* Register the annotated method names under their symbol index */
        Method[] methods = ue.getClass().getDeclaredMethods();
        for (Method method : methods) {
            method.setAccessible(true);

            // getDeclaredMethods returns only the anonymous class's own methods, so unannotated
            // ones are skipped and each annotated index is written once, e.g.
            // getStableEngineOption into slot 105.
            SymIndex.STIndex mtd = method.getAnnotation(SymIndex.STIndex.class);
            if (mtd != null) {
                int num = mtd.index();
                // This call is outside any try block, so a clash on one of these indices surfaces
                // as IllegalArgumentException rather than InstantiationException.
                setName(num, method.getName());
            }
        }

        setName(60, UpdateResult.class.getName());
        UpdateResult ur = new UpdateResult();
        // Six distinct int markers 100..105 plus a one-element array matched by reference, so the
        // field that reads back 104 is copyCount and goes to slot 65.
        ur.authResult = 100;
        ur.remainDays = 101;
        ur.downCount = 102;
        ur.totalDownCount = 103;
        ur.copyCount = 104;
        ur.totalCopyCount = 105;
        ur.updatedFiles = new String[]{SDKUtils.randomString(10)};

        try {
            Field[] fields = UpdateResult.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object f = field.get(ur);

                if (Integer.valueOf(ur.authResult).equals(f)) {
                    setName(61, field.getName());
                } else if (Integer.valueOf(ur.remainDays).equals(f)) {
                    setName(62, field.getName());
                } else if (Integer.valueOf(ur.downCount).equals(f)) {
                    setName(63, field.getName());
                } else if (Integer.valueOf(ur.totalDownCount).equals(f)) {
                    setName(64, field.getName());
                } else if (Integer.valueOf(ur.copyCount).equals(f)) {
                    setName(65, field.getName());
                } else if (Integer.valueOf(ur.totalCopyCount).equals(f)) {
                    setName(66, field.getName());
                } else if (f == ur.updatedFiles) {
                    setName(67, field.getName());
                }
            }
        } catch (Throwable ignore) {
            throw new InstantiationException("Cannot get symbol of UpdateResult, " + ignore.toString());
        }

        setName(68, CallbackInfo.class.getName());
        CallbackInfo ci = new CallbackInfo();
        // CallbackInfo starts every count at 0, so the markers 100..103 replace them to make each
        // of the four fields distinguishable.
        ci.currentDownCount = 100;
        ci.currentCopyCount = 101;
        ci.totalDownCount = 102;
        ci.totalCopyCount = 103;

        try {
            Field[] fields = CallbackInfo.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object f = field.get(ci);

                if (Integer.valueOf(ci.currentDownCount).equals(f)) {
                    setName(69, field.getName());
                } else if (Integer.valueOf(ci.currentCopyCount).equals(f)) {
                    setName(70, field.getName());
                } else if (Integer.valueOf(ci.totalDownCount).equals(f)) {
                    setName(71, field.getName());
                } else if (Integer.valueOf(ci.totalCopyCount).equals(f)) {
                    setName(72, field.getName());
                }
            }
        } catch (Throwable ignore) {
            throw new InstantiationException("Cannot get symbol of CallbackInfo," + ignore.toString());
        }
    }

    private static void setName(int index, String value) throws IllegalArgumentException {
        if (ST.n == null) {
            throw new IllegalStateException("ST.n was not created ");
        }

        if (ST.n[index] != null) {
            throw new IllegalArgumentException("Symbol Index [" + index + "] " + value + " is already used.");
        }

        ST.n[index] = value;
    }
}
