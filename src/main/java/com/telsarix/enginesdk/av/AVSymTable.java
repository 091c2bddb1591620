/*
 * Records the runtime names of several scan-related classes, their fields and the
 * FileState.Builder methods into the shared array ST.n at fixed indexes. For each class, set()
 * fills a fresh instance with distinct marker values, reads every declared field reflectively, and
 * stores the field's name at the index tied to the value it holds. Builder method names come from
 * STIndex annotations on an anonymous subclass instead. Each write goes through setName, which
 * requires ST.n to be allocated already and refuses to fill an index twice. So set() can succeed
 * only once per ST.n array.
 */
package com.telsarix.enginesdk.av;

import android.os.Handler;
import android.os.Looper;

import com.telsarix.enginesdk.DummyContext;
import com.telsarix.enginesdk.SDKUtils;
import com.telsarix.enginesdk.ST;
import com.telsarix.enginesdk.SymIndex;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Symbol table to use for finding obfuscated symbols.
 * <p> The symbols are stored into {@link ST#n}.
 * <p> The indexes cannot be duplicated.
 */
public class AVSymTable {
	/**
	 * Set the symbols into the {@link ST#n}.
	 * @throws InstantiationException Cannot get symbol of a class.
     * @see ST#n
	 */
	public static void set() throws InstantiationException {
		// ScanElement
		setName(0, ScanElement.class.getName());
		// Every field gets a marker that no other field of this instance can hold, so the value
		// read back identifies the field. Reference fields use fresh objects compared by identity;
		// primitives use distinct numbers or the two opposite booleans.
		final ScanElement scanElement = new ScanElement();
		scanElement.context = new DummyContext();
		scanElement.scanScope = 100;
		scanElement.recursiveScanOn = true;
		scanElement.cloudScanType = 101;
		scanElement.handler = new Handler(Looper.getMainLooper());
		scanElement.cloudExtScanOn = false;
		try {
			// getDeclaredFields returns fields in no guaranteed order, so each field is matched by
			// its value alone. Any declared field holding none of the markers is skipped.
			for(Field field : ScanElement.class.getDeclaredFields()) {
				field.setAccessible(true);
				Object obj = field.get(scanElement);
				// Object fields are compared with == so only the exact marker instance matches.
				// Boxed primitives are compared with equals because field.get returns a new
				// wrapper.
				if(obj == scanElement.context) {
					setName(1, field.getName());
				} else if(Integer.valueOf(scanElement.scanScope).equals(obj)) {
					setName(2, field.getName());
				} else if(Boolean.valueOf(scanElement.recursiveScanOn).equals(obj)) {
					setName(3, field.getName());
				} else if(Integer.valueOf(scanElement.cloudScanType).equals(obj)) {
					setName(4, field.getName());
				} else if(obj == scanElement.handler) {
					setName(5, field.getName());
				} else if(Boolean.valueOf(scanElement.cloudExtScanOn).equals(obj)) {
					setName(6, field.getName());
				}
			}
		} catch(Throwable e) {
			// setName runs inside this try, so a duplicate-index IllegalArgumentException is also
			// caught here. It is rethrown as an InstantiationException carrying the original
			// exception's text.
			throw new InstantiationException("Cannot get symbol of ScanElement, " + e.toString());
		}

		// ListScanElement
		setName(7, ListScanElement.class.getName());
		final ListScanElement listScanElement = new ListScanElement();
		listScanElement.appScope = 100;
		// A freshly generated string serves as an identity marker for targetDir. The compare at
		// the next check uses ==, not string equality.
		listScanElement.targetDir = SDKUtils.randomString(10);
		try {
			for(Field field : ListScanElement.class.getDeclaredFields()) {
				field.setAccessible(true);
				Object obj = field.get(listScanElement);
				if(Integer.valueOf(listScanElement.appScope).equals(obj)) {
					setName(8, field.getName());
				} else if(obj == listScanElement.targetDir) {
					setName(9, field.getName());
				}
			}
		} catch(Throwable e) {
			throw new InstantiationException("Cannot get symbol of ListScanElement, " + e.toString());
		}

		// SingleScanElement
		setName(10, SingleScanElement.class.getName());
		final SingleScanElement singleScanElement = new SingleScanElement();
		singleScanElement.target = SDKUtils.randomString(10);
		singleScanElement.pkgName = SDKUtils.randomString(11);
		singleScanElement.isInstalled = false;
		try {
			for(Field field : SingleScanElement.class.getDeclaredFields()) {
				field.setAccessible(true);
				Object obj = field.get(singleScanElement);
				if(obj == singleScanElement.target) {
					setName(11, field.getName());
				} else if(obj == singleScanElement.pkgName) {
					setName(12, field.getName());
				} else if(Boolean.valueOf(singleScanElement.isInstalled).equals(obj)) {
					setName(13, field.getName());
				}
			}
		} catch(Throwable e) {
			throw new InstantiationException("Cannot get symbol of SingleScanElement, " + e.toString());
		}

		// ListScanResult
		setName(14, ListScanResult.class.getName());
		// Only the list's identity is used for matching; the one MalwareInfo added to it plays no
		// part in the lookup.
		final ArrayList<MalwareInfo> malwareInfoArrayList = new ArrayList<>();
		malwareInfoArrayList.add(new MalwareInfo());
		final ListScanResult listScanResult = new ListScanResult();
		listScanResult.detectedList = malwareInfoArrayList;
		// The three counts get 100, 101 and 102, so each equals test matches exactly one field.
		// Two equal counts would send both fields to whichever branch comes first.
		listScanResult.totalCnt = 100;
		listScanResult.completedCnt = 101;
		listScanResult.detectedCnt = 102;
		try {
			for(Field field : ListScanResult.class.getDeclaredFields()) {
				field.setAccessible(true);
				Object obj = field.get(listScanResult);
				if(obj == listScanResult.detectedList) {
					// The list is checked first but is stored at index 18, after the three counts
					// at 15 to 17. Indexes follow the fixed layout of ST.n, not the order of the
					// checks.
					setName(18, field.getName());
				} else if(Integer.valueOf(listScanResult.totalCnt).equals(obj)) {
					setName(15, field.getName());
				} else if(Integer.valueOf(listScanResult.completedCnt).equals(obj)) {
					setName(16, field.getName());
				} else if(Integer.valueOf(listScanResult.detectedCnt).equals(obj)) {
					setName(17, field.getName());
				}
			}
		} catch(Throwable e) {
			throw new InstantiationException("Cannot get symbol of ListScanResult, " + e.toString());
		}

		// MalwareInfo
		setName(19, MalwareInfo.class.getName());
		final MalwareInfo malwareInfo = new MalwareInfo();
		malwareInfo.signatureId = 100;
		malwareInfo.signatureName = SDKUtils.randomString(10);
		malwareInfo.signatureNameId = 101L;
		malwareInfo.malwareType = 102;
		malwareInfo.fileType = 103;
		malwareInfo.detectScope = 104;
		malwareInfo.filePath = SDKUtils.randomString(11);
		malwareInfo.pkgName = SDKUtils.randomString(12);
		malwareInfo.detectDepth = 105;
        malwareInfo.detectScanner = 106;
		try {
			for(Field field : MalwareInfo.class.getDeclaredFields()) {
				field.setAccessible(true);
				Object obj = field.get(malwareInfo);
				if(Integer.valueOf(malwareInfo.signatureId).equals(obj)) {
					setName(20, field.getName());
				} else if(obj == malwareInfo.signatureName) {
					setName(21, field.getName());
				} else if(Long.valueOf(malwareInfo.signatureNameId).equals(obj)) {
					// Long.equals only returns true for another Long, so int fields holding 101
					// could never be taken for signatureNameId. Likewise the Integer checks never
					// match this long field.
					setName(22, field.getName());
				} else if(Integer.valueOf(malwareInfo.malwareType).equals(obj)) {
					setName(23, field.getName());
				} else if(Integer.valueOf(malwareInfo.fileType).equals(obj)) {
					setName(24, field.getName());
				} else if(Integer.valueOf(malwareInfo.detectScope).equals(obj)) {
					setName(25, field.getName());
				} else if(obj == malwareInfo.filePath) {
					setName(26, field.getName());
				} else if(obj == malwareInfo.pkgName) {
					setName(27, field.getName());
				} else if(Integer.valueOf(malwareInfo.detectDepth).equals(obj)) {
					setName(28, field.getName());
				} else if(Integer.valueOf(malwareInfo.detectScanner).equals(obj)) {
                    setName(29, field.getName());
                }
			}
		} catch(Throwable e) {
			throw new InstantiationException("Cannot get symbol of MalwareInfo, " + e.toString());
		}

		// FileState
        setName(30, FileState.class.getName());

		// FileState.Builder
        setName(31, FileState.Builder.class.getName());
        // The annotated overrides carry the symbol index of each builder method.
        FileState.Builder fileStateBuilder = new FileState.Builder(){
            // The index comes from the annotation, not from declaration order. For example,
            // setDepth is declared fourth but gets 33, and setPath gets 32.
            @SymIndex.STIndex(index = 32)
            @Override
            public FileState.Builder setPath(String path) {
                return this;
            }

            @SymIndex.STIndex(index = 34)
            @Override
            public FileState.Builder setFileType(int fileType) {
                return this;
            }

            @SymIndex.STIndex(index = 35)
            @Override
            public FileState.Builder setScanResult(int result) {
                return this;
            }

            @SymIndex.STIndex(index = 33)
            @Override
            public FileState.Builder setDepth(int depth) {
                return this;
            }

            @SymIndex.STIndex(index = 36)
            @Override
            public FileState.Builder setTaskResult(int taskResult) {
                return this;
            }

            @SymIndex.STIndex(index = 37)
            @Override
            public FileState build() {
                return null;
            }
        };
        // The chain calls each override once; every setter returns the same anonymous builder and
        // build() returns null, which is discarded. No FileState is created.
        fileStateBuilder.setPath(SDKUtils.randomString(10))
                .setFileType(100)
                .setScanResult(101)
                .setDepth(102)
                .setTaskResult(103)
                .build();

        // getDeclaredMethods on the anonymous class lists only the methods it declares itself, so
        // inherited Builder methods are not visited twice. Methods without an STIndex annotation
        // are ignored. This loop is outside any try, so a setName failure propagates unchanged
        // rather than as an InstantiationException.
        for (Method method : fileStateBuilder.getClass().getDeclaredMethods()) {
            method.setAccessible(true);
            SymIndex.STIndex obf = method.getAnnotation(SymIndex.STIndex.class);
            if(obf != null) {
                final int valIdx = obf.index();
                // An override keeps the name of the Builder method it replaces, so the name
                // recorded here is the runtime name of that Builder method.
                setName(valIdx, method.getName());
            }
        }

        // SendingFileProperties
        setName(38, SendingFileProperties.class.getName());
        final SendingFileProperties sp = new SendingFileProperties();
        sp.path = SDKUtils.randomString(10);
        sp.fileType = 100;
        try {
            for(Field field : SendingFileProperties.class.getDeclaredFields()) {
                field.setAccessible(true);
                Object obj = field.get(sp);
                if(obj == sp.path) {
                    setName(39, field.getName());
                } else if(Integer.valueOf(sp.fileType).equals(obj)) {
                    setName(40, field.getName());
                }
            }
        } catch(Throwable e) {
            throw new InstantiationException("Cannot get symbol of SendingFileProperties, " + e.toString());
        }
	}

	/**
	 * Set the entry with index and name.
	 * @param index The index of the entry
	 * @param name The name of the entry
	 */
    private static void setName(int index, String name) {
        // ST.n must be allocated before set() runs. An index outside its length fails with
        // ArrayIndexOutOfBoundsException.
        if(ST.n == null) {
            throw new IllegalStateException("ST.n was not created ");
        }
        // A non-null slot means the index was already filled. A second call to set() on the same
        // array therefore fails at index 0.
        if(ST.n[index] != null) {
        	throw new IllegalArgumentException("Symbol Index ["  + index + "] " + name + "is already used.");
        }
        ST.n[index] = name;
    }
}
