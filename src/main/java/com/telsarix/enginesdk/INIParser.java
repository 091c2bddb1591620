package com.telsarix.enginesdk;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * .ini 파일을 파싱하기 위한 클래스
 */
class INIParser {
    private static final String TAG = "INIParser";

    /**
     * InputStream 스트림의 내용을 Map(Key : Section Name, Value : [Option, Value]) 형태로 파싱해 반환한다.
     *
     * @param is   파싱 대상 InputStream 스트림
     * @return     Map(Key : Section Name, Value : [Option, Value])
     */
    public HashMap<String, Properties> parse(@NonNull InputStream is) {
        if (is == null) throw new IllegalArgumentException("reader cannot be null.");
        INIProperties props = new INIProperties();
        return props.make(is);
    }

    /**
     * path경로의 파일을 파싱해 반환한다.
     *
     * @param path  파싱 대상 파일 FQP
     * @return      Map(Key : Section Name, Value : [Option, Value])
     */
    public HashMap<String, Properties> parse(@NonNull String path) throws FileNotFoundException {
        if (path == null) throw new IllegalArgumentException("path cannot be null.");

        HashMap<String, Properties> ret = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(path);
            ret = parse(fis);
        } catch (Throwable t) {
            t.printStackTrace();
            // The exception is printed and rethrown after the stream is closed in finally.
            throw t;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }

        return ret;
    }

    /**
     * path경로 파일의 0 byte부터 지정한 byte 사이즈(size) 만큼 읽어서 파싱해 반환한다.
     * @param path 파일 경로.
     * @param size 읽을 데이터의 크기.
     * @return
     * @throws IOException
     */
    public HashMap<String, Properties> parse(@NonNull String path, @IntRange(from=1) int size) throws IOException {
        if (path == null) throw new IllegalArgumentException("path cannot be null.");
        if (size <= 0) throw new IllegalArgumentException("size must be greater than 0.");

        byte[] readBuf = null;
        ByteArrayInputStream bais = null;
        HashMap<String, Properties> ret = null;
        FileInputStream fis = null;

        try {
            readBuf = new byte[size];
            fis = new FileInputStream(path);
            // A single read may return fewer bytes than requested; any short read, including a
            // file shorter than size, throws.
            if (fis.read(readBuf, 0, size) != size) {
                throw new IOException("cannot read " + size + " bytes.");
            }

            bais = new ByteArrayInputStream(readBuf);
            ret = parse(bais);
        } catch (Throwable t) {
            t.printStackTrace();
            throw t;
        } finally {
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
        }

        return ret;
    }

    /**
     * 파싱된 Map(Section Name, [Option, Value])을 출력한다.
     *
     * @param ini  파싱된 Map(Section Name, [Option, Value])
     */
    public void print(@NonNull HashMap<String, Properties> ini) {
        if (ini == null) throw new IllegalArgumentException("ini Cannot be null.");

        Set<String> tags = ini.keySet();

        Iterator<String> tagsItr = tags.iterator();
        while (tagsItr.hasNext()) {
            String t = tagsItr.next();
            Log.d(TAG, "section: " + t);
            Set<String> keys = ini.get(t).stringPropertyNames();
            Iterator<String> keysItr = keys.iterator();
            while (keysItr.hasNext()) {
                String k = keysItr.next();
                Log.d(TAG, "k: " + k + ", v: " + ini.get(t).getProperty(k));
            }
        }
    }

    /**
     * 내부적으로 파싱 시 사용되는 클래스, Properties를 상속한다.
     */
    private class INIProperties extends Properties {
        /**
         * Anything from the first ';' onward is removed, so ';' can never appear in a key or
         * value.
         */
        private static final String COMMENT_START = ";";    // INI 파일에서 주석의 시작
        private static final String SECTION_START = "[";    // INI 파일에서 섹션의 시작
        private static final String SECTION_END = "]";      // INI 파일에서 섹션의 끝

        private HashMap<String, Properties> INI_DATA = new HashMap<String, Properties>();   // 파싱된 INI 파일 데이터
        private Properties sectionData;                     // 현재 읽고 있는 섹션 데이터

        /**
         * Override Properties put(Object, Object)
         * Properties 파일을 읽어오면서 .ini 형태의 property를 처리하기 위한 재정의.
         */
        @Override
        public synchronized Object put(Object key, Object value) {
            // load() feeds every parsed line through put, which builds INI_DATA instead of filling
            // this Properties.
            String k = trim((String) key);
            String v = trim((String) value);

            // A line "[name]" has no separator, so Properties passes it as a key with an empty
            // value and it starts a new section.
            if (k.startsWith(SECTION_START) && k.endsWith(SECTION_END)) {
                // key 스트링이 [~~~]으로 만들어진 경우 섹션으로 판단
                k = k.substring(SECTION_START.length(), k.length()-SECTION_END.length()).trim();
                // A repeated section name replaces the earlier section's data.
                this.sectionData = new Properties();
                INI_DATA.put(k, sectionData);
            } else {
                // 현재 읽는 섹션에 key/value 데이터를 추가
                if (!k.isEmpty() && !v.isEmpty() && sectionData != null) {
                    sectionData.put(k, v);
                }
            }

            // Returning null keeps the base Properties empty; load ignores the return value.
            return null;
        }

        HashMap<String, Properties> make(InputStream is) {
            HashMap<String, Properties> ret = null;

            try {
                this.load(is);
                ret = INI_DATA;
            } catch (IOException e) {
                e.printStackTrace();
                // On an I/O error make returns null and INI_DATA becomes unusable, so each parse
                // uses a new instance.
                INI_DATA = null;
            }

            return ret;
        }

        private String trim(String s) {
            String ret = s;
            int idx = ret.indexOf(COMMENT_START);
            // A ';' at index 0 empties the whole string; a later one keeps only the text before
            // it.
            if (idx > 0) {
                ret = ret.substring(0, idx);
            } else if (idx == 0) {
                ret = "";
            }

            return ret.trim();
        }
    }
}
