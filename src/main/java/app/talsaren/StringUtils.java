/*
 * Static helpers for checking, parsing, splitting, padding, truncating and joining Strings; no
 * method keeps state, so calls can come in any order. Most entry points first test input with
 * isBlank, isNotBlank or nullToEmpty, and substring work goes through safeSubstring, which returns
 * a caller-given default instead of throwing on bad indexes. The numeric parsers trim, strip
 * leading zeros with stripLeading and keep a default value when parsing fails. Several methods
 * take their patterns, separators and suffixes from ImagePath.decode and ValueHolder.decodeXor, so
 * their exact output depends on those calls.
 */
package app.talsaren;

import android.annotation.SuppressLint;

import com.pririra.launcher.jsg.ImagePath;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UseValueOf covers the new Boolean(...) in toBoolean, and DefaultLocale covers the toLowerCase
 * calls made without a locale.
 */
@SuppressLint({ "UseValueOf", "DefaultLocale" })
public class StringUtils {

    // Only ASCII '0' to '9' count; other Unicode digits, such as full-width ones, give false.
    public static boolean isDigit(int val) {
        return ((val >= 0x30) && (val <= 0x39)); // decimal values of '0','9' in ASCII
    }
    public static boolean isDigitChar(char val) {
        return ((val >= 0x30) && (val <= 0x39)); // decimal values of '0','9' in ASCII
    }
    /*
    计算byte长度
     */
    public static int byteLength(String str) {
        // Whitespace-only strings count as 0 bytes even though their spaces would encode to bytes.
        if (isBlank(str))
            return 0;

        // getBytes() uses the platform default charset, so the count for non-ASCII text depends on
        // that charset.
        return str.getBytes().length;
    }

    public static int byteLengthIn(String str, String charSet) throws UnsupportedEncodingException {
        // Blank input goes to byteLength and gives 0, so an unsupported charSet name is only
        // reported for non-blank strings.
        if (isBlank(str))
            return byteLength(str);

        return str.getBytes(charSet).length;
    }

    /**
     * 替换全部匹配的子串
     */
    public static String replace(String source, String target, String replacement) {
        // Blank source gives "" rather than the original whitespace; an empty target returns
        // source unchanged, which also stops the indexOf loop below from matching at the same spot
        // forever.
        if ((source == null) || source.trim().equals("")) return "";
        if ((target == null) || target.equals("")) return source;
        // A null replacement deletes each match.
        if (replacement == null) replacement = "";

        int last = 0;
        StringBuffer buffer = new StringBuffer();
        int pos = source.indexOf(target, 0);
        while (pos >= 0) {
            buffer.append(source.substring(last, pos));
            buffer.append(replacement);
            // The search resumes after the whole match, so matches never overlap: replacing "aa"
            // in "aaa" with "b" gives "ba".
            last = pos + target.length();
            pos = source.indexOf(target, last);
        }
        // Appends the text after the last match, or the whole source when nothing matched.
        if (last <= source.length()) {
            buffer.append(source.substring(last, source.length()));
        }
        return buffer.toString();
    }

    /**
     * 用正则取出数值部分并转为double, 取不到时为0
     */
    public static double toDouble(String value) {
        double result = 0.0;
        if (isBlank(value)) return result;

        // First tries the ValueHolder.decodeXor regex and parses its first match; if that finds
        // nothing, the ImagePath.decode regex is tried and its match is parsed with a decoded
        // suffix appended. Text that Double.parseDouble rejects throws NumberFormatException,
        // which is not caught here.
        String matched = findFirstMatch(value, ValueHolder.decodeXor(""));
        if (!isBlank(matched)) {
            result = Double.parseDouble(matched);
        } else {
            matched = findFirstMatch(value, ImagePath.decode(""));
            if (!isBlank(matched)) {
                result = Double.parseDouble(matched + ValueHolder.decodeXor(""));
            }
        }
        return result;
    }

    /**
     * 返回第一个匹配正则的子串, 无匹配为null
     */
    public static String findFirstMatch(String value, String regex) {
        // A blank value returns null without compiling the regex, so an invalid regex only throws
        // PatternSyntaxException when value is not blank.
        String result = null;
        if (!isBlank(value)) {
            Matcher matcher = Pattern.compile(regex).matcher(value);
            if (matcher.find()) {
                result = matcher.group();
            }
        }
        return result;
    }

    /**
     * 仅保留0123456789a-zA-Z
     * @return
     */
    public static String alphanumericOnly(String str) {
        // Only ASCII letters and digits are kept, so accented letters, spaces and punctuation are
        // dropped: "a-1 B" becomes "a1B". Blank input gives "".
        String result = "";
        int i = 0;
        int len = !isBlank(str) ? str.length() : 0;

        while (i < len) {
            char ch = str.charAt(i);
            i++;
            if (StringUtils.isLetterChar(ch) || StringUtils.isDigitChar(ch))
                result += ch;
        }
        return nullToEmpty(result);
    }

    public static boolean isLetterChar(char value) {
        return isLetter((int) value);
    }

    // Bounds are exclusive of '@' (0x40), '[' (0x5B), '`' (0x60) and '{' (0x7B), leaving exactly
    // A-Z and a-z.
    public static boolean isLetter(int value) {
        // letters A-Z or a-z
        return ((value > 0x40) && (value < 0x5B)) || ((value > 0x60) && (value < 0x7B));
    }

    public static String nullToEmpty(String string) {
        return (string == null) ? "" : string;
    }

    public static boolean isBlank(String string) {
        // trim() removes every char at or below U+0020, so control chars count as blank, but a
        // non-breaking space does not.
        return (string == null) || string.equals("") || string.trim().equals("");
    }

    public static String dropLast(String string, int times) {
        // Removing more chars than the string holds gives "": dropLast("abc", 5) is "". A negative
        // times pushes end past the length and substring throws; string must not be null.
        int end = string.length() - times;
        return (end < 0) ? "" : string.substring(0, end);
    }

    // A null string or an index outside 0..length-1 returns defaultValue instead of throwing;
    // index 0 reads the first char.
    public static char charAtOr(String string, int index, char defaultValue) { // > 0
        char result = defaultValue;
        if ((string != null) && (index >= 0) && (index < string.length()))
            result = string.charAt(index);
        return result;
    }

    public static boolean isNotBlank(String string) {
        return (string != null) && ! string.equals("") && !string.trim().equals("");
    }

    public static boolean isNotSentinel(String string) {
        // True for blank input; otherwise true unless the trimmed text equals the ImagePath.decode
        // value, ignoring case.
        return isBlank(string) || (!string.trim().equalsIgnoreCase(ImagePath.decode("")));
    }

    public static String trimToEmpty(String string) {
        return (string == null) ? "" : string.trim();
    }

    // With treatNullAsEmpty false, any null argument gives false, even null against null. With it
    // true, two nulls are equal and a single null is compared as "", so with trim on, null equals
    // "  ".
    public static boolean equalsFlexible(String string1, String string2,boolean treatNullAsEmpty, boolean trim, boolean ignoreCase) {
    boolean result = false;

        if (!treatNullAsEmpty) {
            if (string1 == null || string2 == null)
                 return result;
        } else {
            if (string1 == null && string2 == null) {
                result = true;
                return result;
            }
        }

        // Both values are non-null from here on.
        string1 = nullToEmpty(string1);
        string2 = nullToEmpty(string2);
        if (trim) { string1 = string1.trim(); string2 = string2.trim(); }

        if (ignoreCase) result = string1.equalsIgnoreCase(string2);
        else result = string1.equals(string2);

        return result;
    }

    public static boolean notEqualsFlexible(String string1, String string2,
            boolean treatNullAsEmpty, boolean trim, boolean ignoreCase) {
        return !equalsFlexible(string1, string2, treatNullAsEmpty, trim, ignoreCase);
    }

    public static boolean isEqualIgnoreCase(String string1, String string2) {
        // A null on either side gives false; otherwise trimmed text is compared ignoring case, so
        // " Ab" equals "aB ".
        return equalsFlexible(string1, string2, false, true, true);
    }

    public static boolean isNotEqualIgnoreCase(String string1, String string2) {
        // Also true whenever either argument is null, because equalsFlexible returns false there.
        return !equalsFlexible(string1, string2, false, true, true);
    }

    // The key pattern is anchored at the end of the string: for a 3-char input, indexes 2 and 0
    // use 5 and index 1 uses 0x17. Applying it twice restores the input, since XOR with the same
    // key undoes itself. A null pass throws.
    public static String xorDecode(String pass) {
        // Pass: String to decrypt, chars from the end alternate between key 5 and key 0x17
        char[] decry = new char[pass.length()];
        int m = decry.length - 1;
        while (m >= 0) {
            decry[m] = (char) (pass.charAt(m) ^ 5);
            m--;
            // Stops an odd-length input from reading index -1 after its final char.
            if (m < 0) break;
            decry[m] = (char) (pass.charAt(m) ^ 0x17);
            m--;
        }
        return new String(decry);
    }

    // 去开头的stripChar, 全部是stripChar时返回null
    public static String stripLeading(String b, char stripChar) {
    	// Null and empty input come back as they are. stripLeading("007", '0') gives "7" but "000"
    	// gives null, so callers must handle null; the numeric parsers test the result with
    	// isBlank, which treats null as blank.
    	if ((b == null) || (b.length() <= 0)) return b;

        int target = 0;

        while (target < b.length()) {
            if (b.charAt(target) != stripChar)
                return b.substring(target);
            target++;
        }

        return null;
    }

    /**
     * 功用:给对象字符串属性去除两端空格
     */
    public static Object trimStringFields(Object obj) {
        // getFields() returns only public fields, inherited ones included, so private fields stay
        // untouched, and public static String fields get trimmed for the whole class. A reflection
        // failure, such as a final field refusing set, prints the trace and returns null; fields
        // trimmed before the failure stay trimmed.
        if (obj == null) return null;

        try {
            Field[] fi = obj.getClass().getFields();
            int i = 0;
            while (i < fi.length) {
                Object nsub = fi[i].get(obj);
                if (nsub instanceof String) {
                    String str = (String)nsub;
                    fi[i].set(obj, str.trim());
                }
                i++;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            return null;
        }

        return obj;
    }

    /**
     * 用StringTokenizer按分隔符拆分
     */
    public static String[] tokenize(String str, String delim) {
        // Blank str gives an empty array; blank delim returns str whole and untrimmed.
        // StringTokenizer treats each char of delim as a separator and skips empty tokens, so
        // ("a,,b;c", ",;") gives [a, b, c] with tokens left untrimmed.
        if ((str == null) || str.trim().equals("")) return new String[]{};
        if ((delim == null) || delim.trim().equals("")) return new String[]{str};
        StringTokenizer st = new StringTokenizer(str, delim);
        String[] res = null;
        ArrayList tokens = new ArrayList();
        try {
            for (; st.hasMoreElements();) { tokens.add(st.nextToken()); }
            res = new String[tokens.size()];
            for(int i = 0; i < res.length; i++) res[i] = (String)tokens.get(i);
            return res;
        } catch(Exception e) { return new String[]{}; }
    }

    /**
     * 按分隔符拆分, 各部分去除两端空格
     * @param str
     * @param delimiter
     * @return
     */
    public static String[] splitTrimmed(String str, String delimiter) {
    // Unlike tokenize, the delimiter is matched as a whole string and empty pieces are kept: (" a,
    // ,b ", ",") gives [a, , b]. If the trimmed delimiter never occurs, str comes back as one
    // untrimmed element.
    if (StringUtils.isBlank(str)) return new String[]{};
    if ((StringUtils.isBlank(delimiter)) || (str.indexOf(delimiter.trim()) == -1)) return new String[] { str };
        str = str.trim();
        delimiter = delimiter.trim();
        ArrayList tokens = new ArrayList();

        String arg = "";
        int pos = str.indexOf(delimiter, 0); //这是接下来要找的位置
        int last = 0;

        while (pos >= 0) {
            arg = str.substring(last, pos);
            last = pos + delimiter.length(); // 下次要找的后面位置
        pos = str.indexOf(delimiter, last); // 查找下尾数据
        tokens.add(nullToEmpty(arg).trim());
        }

        // Adds the piece after the last delimiter, which is "" when str ends with it, so "a,"
        // gives [a, ].
        if (last <= str.length()) {
        arg = str.substring(last, str.length());
        arg = nullToEmpty(arg).trim();
        tokens.add(arg);
        }

        String[] res = new String[tokens.size()];

        int i = 0;
    while (i < res.length) {
             arg = (String)tokens.get(i);
             res[(i++)] = arg;
    }

        return res;
    }

    /**
     * 按splitTrimmed拆分, 取前tokens个, 不足补空串
     * @param content
     * @param delimiter
     * @return
     */
    public static String[] splitSubstrFixed(String content, String delimiter, int tokens) {
        // The result has exactly tokens entries: extra pieces are dropped and missing ones become
        // "", so ("a,b,c", ",", 2) gives [a, b] and ("a", ",", 3) gives [a, , ].
        if (tokens <= 0) return new String[]{}; // 长度小于等于0返回零长度数组
    String[] subContainers = StringUtils.splitTrimmed(content, delimiter);

        String[] res = new String[tokens];

        int i = 0;
        int j = 0;

        int k = 0;
        while (i < tokens) {
                if (j >= subContainers.length) {
                     res[k] = "";
                } else {
                    String sub = subContainers[(j++)];
                    res[k] = sub;
                }
                k++;i++;
        }

        return res;
    }


    // Like splitSubstrFixed but built on tokenize, so empty pieces vanish and delimiter is a set
    // of chars; surplus tokens are not dropped but appended to the last slot.
    public static String[] splitTokensFixed(String content, String delimiter, int tokens) {
        if (tokens <= 0) return new String[]{}; // 长度小于等于0返回零长度数组
    String[] subContainers = StringUtils.tokenize(content, delimiter);

        String[] res = new String[tokens];

        int i = 0;
        int j = 0;

        int k = 0;
        while (i < tokens) {
                if (j >= subContainers.length) {
                     res[k] = "";
                } else {
                    String sub = subContainers[(j++)];
                    res[k] = sub;
                }
                k++;i++;
        }

        // 添加剩余部分到最后1元素
        while (j < subContainers.length) {
        // Rejoins with the whole delimiter string: for delimiter ",;", "a,b;c" with tokens 2 gives
        // [a, b,;c].
        res[(res.length - 1)] += delimiter + subContainers[(j++)];
        }

        return res;
    }

    /**
     * 按固定宽度切成count段, 越界的段为空串
     */
    public static String[] splitFixedWidth(String str, int width, int count) {
        // A width of zero or less is treated as 1. Slot i covers [i*width, (i+1)*width); a slot
        // whose end passes the string length gets "" even if part of it exists, so ("abcde", 2, 3)
        // gives [ab, cd, ]. A null str fills every slot with "".
        if (width <= 0) width = 1;
        if (count <= 0) return new String[]{};

        String[] res = new String[count];
        for (int i = 0; i < res.length; i++) {
            res[i] = StringUtils.safeSubstring(str, i * width, (i + 1) * width, "");
        }
        return res;
    }

    /**
     * 忽略大小写查找
     * @param value
     * @param target
     * @param fromIndex
     * @return
     */
    public static int indexOfIgnoreCase(String value, String target, int fromIndex) {
        // Both strings are lowercased with the default locale, so that locale's case rules apply;
        // null arguments throw.
        value = value.toLowerCase();
        target = target.toLowerCase();

        return value.indexOf(target, fromIndex);
    }

    /**
     * 多字符查找
     * 返回查找串中,最先匹配的字串在目标串的位置
     * @param target: 被匹配的串
     * @param match: 匹配串
     * @param fromIndex: 目标串的匹配串从哪里开始
     * @return 若有匹配0-n, 若无-1
     */
    public static int indexOfAny(String target, String[] match, int fromIndex) {
        // Returns -1 for a null target, a null or empty match array, or a fromIndex at or past the
        // end; a negative fromIndex is moved to 0. Null or blank entries count as not found.
        if( (target == null)
                || (match == null) || (match.length <= 0) || (fromIndex >= target.length())) return -1;
        if (fromIndex < 0) fromIndex = 0;

        // 找到各匹配始位置,并取最小的
        int[] steps = new int[match.length];
        int i, suc, cursor;
        i = suc = cursor = 0;

        while (i < match.length) {
            if ((match[i] != null) && !match[i].trim().equals("")) steps[i] = target.indexOf(match[i], fromIndex);
            else steps[i] = -1;
            // suc holds the best entry so far; while the entry at suc has no hit, suc just moves
            // to the current index, so the first hit becomes the starting best. For "xab" and
            // ["b", "ab"], "b" gives 2, then "ab" gives 1 and wins, so 1 is returned.
            if ((steps[suc]) == -1) {// 未有过成功
                suc = i; i++;
                continue;
            }

            if (steps[i] >= 0) {
                if (steps[i] > steps[suc]) {i++; continue;}
                else { // 不失败成功时
                    if (steps[i] < steps[suc]) { // 找到更靠前
                        suc = i;
                    } else { // 相等时,取长者
                        if (match[i].length() > match[suc].length()) {suc = i;}
                    }
                }
            }
            i++;
        }
        return steps[suc];
    }

    // 多分隔符分隔字串
    public static List<String> splitToList(String value, String delimiter) {
        // Blank value gives an empty list; a null delimiter gives a one-element list holding value
        // untrimmed. Otherwise each char of delimiter separates, tokens are trimmed and blank ones
        // dropped: ("a, ,b", ",") gives [a, b].
        List<String> subStrings = null;
        if (isBlank(value)) subStrings = new ArrayList<String>(0);
        else {
            subStrings = new ArrayList<String>();
            if (delimiter == null) { subStrings.add(value); }
            else {
                StringTokenizer st = new StringTokenizer(value, delimiter);
                subStrings = new ArrayList<String>();
                try {
                    while (st.hasMoreElements()) {
                        String element = st.nextToken();
                        if (isNotBlank(element)) subStrings.add(element.trim());
                    }
                }
                catch (Exception e) {subStrings = new ArrayList<String>(0);}
            }
        }
        return subStrings;
    }

    // 指定数据转布尔值
    public static boolean toBoolean(String value) {
        boolean flag = false;
        if (isBlank(value)) return flag;
        value = value.trim();

        // new Boolean(String) is true only for "true" in any case, so " TRUE " gives true while
        // "yes" and "1" give false.
        flag = new Boolean(value);

        return flag;
    }

    // Blank value returns defaultValue, and so does any exception while cutting or parsing, such
    // as non-numeric text or a value beyond int range.
    public static int toIntOrDefault(String value, int defaultValue, boolean rejectDecimal) {
        int integer = defaultValue;
        if (isBlank(value)) return integer;

        try {
        // With rejectDecimal, only the part before the first '.' is kept, so "12.9" becomes 12
        // with no rounding; a leading '.' replaces value with an ImagePath.decode string.
        if (rejectDecimal) {
              // 去小数部分,get integer part ahead of '.'
              int cursorDot = value.indexOf('.');

              if (cursorDot == 0) {value = ImagePath.decode("");}
              else if (cursorDot > 0) {
                  value = safeSubstring(value, 0, cursorDot, ValueHolder.decodeXor(""));
              }
        }

            // 去开头0, get rid of leading 0
            value = stripLeading(value.trim(), '0');

            // stripLeading turns "007" into "7" but all-zero input such as "000" into null;
            // isBlank catches that and a decoded fallback string is parsed instead. Without
            // rejectDecimal, "12.5" fails parseInt and defaultValue is returned.
            integer = Integer.parseInt((isBlank(value)) ? ImagePath.decode("") : value);
        } catch(Exception e) {}
        return integer;
    }

    // 指定数据转长整数值
    public static long toLongOrDefault(String value, long defaultValue, boolean rejectDecimal) {
        // Same steps as toIntOrDefault with Long.parseLong, but each decoded fallback comes from
        // the other of the two helpers.
        long integer = defaultValue;
        if (isBlank(value)) return integer;

        try {
            if (rejectDecimal) {
                  // 去小数部分, get integer part ahead of '.'
                  int cursorDot = value.indexOf('.');

                  if (cursorDot == 0) {value = ValueHolder.decodeXor("");}
                  else if (cursorDot > 0) {
                      value = safeSubstring(value, 0, cursorDot, ImagePath.decode(""));
                  }
            }

            // 去开头0, get rid of leading 0
            value = stripLeading(value.trim(), '0');

            integer = Long.parseLong((isBlank(value)) ? ValueHolder.decodeXor("") : value);
        } catch(Exception e) {}
        return integer;
    }
    // 同义于toLongOrDefault(value, defaultValue, false)
    public static long toLong(String value, long defaultValue) {
        // Since decimals are not cut here, "3.7" gives defaultValue rather than 3; toInt behaves
        // the same way.
        return StringUtils.toLongOrDefault(value, defaultValue, false);
    }

    // 同义于toIntOrDefault(value, defaultValue, false)
    public static int toInt(String value, int defaultValue) {
        return StringUtils.toIntOrDefault(value, defaultValue, false);
    }

    // Leading zeros are stripped first, so "0.5" becomes ".5", which Double.parseDouble still
    // reads as 0.5; unparsable text keeps defaultValue.
    public static double toDoubleOrDefault(String value, double defaultValue) {
        double result = defaultValue;
        if (isBlank(value)) return result;

        try {
            // 去开头0, get rid of leading 0
            value = stripLeading(value.trim(), '0');

            result = Double.parseDouble((isBlank(value)) ? ImagePath.decode("") : value);
        } catch(Exception e) {}
        return result;
    }

    public static float toFloatOrDefault(String value, float defaultValue) {
        float result = defaultValue;
        if (isBlank(value)) return result;

        try {
            // 去开头0, get rid of leading 0
            value = stripLeading(value.trim(), '0');

            result = Float.parseFloat((isBlank(value)) ? ValueHolder.decodeXor("") : value);
        } catch(Exception e) {}
        return result;
    }

    /**
     * 把整数串按格式串格式化
     */
    public static String formatNumber(String numStr) {
      // The DecimalFormat pattern comes from ValueHolder.decodeXor. Long.parseLong is not guarded,
      // so null, blank or decimal input throws NumberFormatException to the caller.
      DecimalFormat decimalFormat = new DecimalFormat(ValueHolder.decodeXor(""));
      long value = Long.parseLong(numStr);
      return decimalFormat.format(value);
    }

    /**
     * 从startIndex起截取字节数不超过maxBytes的子串; startIndex超出长度时为空串
     */
    public static String fitBytes(String value, int startIndex, int maxBytes) {
        // Null value or a negative startIndex returns value unchanged; a startIndex equal to the
        // length gives "" through the substring.
        if ((value == null) || (startIndex < 0)) return value;
        if (startIndex > value.length()) return "";

        // Starts from maxBytes chars, since each char needs at least one byte, then drops one char
        // at a time until the default-charset byte count fits. With UTF-8, "ab中文" from 0 with 4
        // bytes tries "ab中文" (8 bytes), then "ab中" (5), then "ab" (2).
        int end = Math.min(startIndex + maxBytes, value.length());
        String ems = StringUtils.safeSubstring(value, startIndex, end, value);

        while ((ems != null) && (ems.getBytes().length > maxBytes)) {
            end--; // 尾部前移直到字节数合适
            ems = StringUtils.safeSubstring(value, startIndex, end, value);
        }

        return ems;
    }

    // Shorter values are right-padded with filler: ("ab", 4, '0', ...) gives "ab00". Longer ones
    // are cut to the first length chars when cutOff is set; otherwise they are kept whole, or
    // rejected with IllegalArgumentException when illegalIfTooLong is set.
    public static String fixedLength(String value, int length, char filler, boolean trimBlank, boolean illegalIfTooLong, boolean cutOff) {
        String result = "";

        if (value == null)
            value = "";
        if (trimBlank)
             value = value.trim();

        if (value.length() >= length) { //可截取
            if (cutOff) {
                  if (value.length() == length) {
                       result = value;
                  } else {result = value.substring(0, length);} // 只取前部分
            }
            else {
                // 抛异常
                if (illegalIfTooLong && (value.length() > length))
                throw new IllegalArgumentException(ImagePath.decode("") + length + ValueHolder.decodeXor("") + value.length());
                result = value;
            }
        }
        else { //需填充
            StringBuffer buffer = new StringBuffer(length);
            buffer.append(value);
            while (buffer.length() < length) {
            buffer.append(filler);
            }
            result = buffer.toString();
        }

        return nullToEmpty(result);
    }

    // 反复去掉开头的prefix, 至少留下比prefix长的部分
    public static String stripLeadingRepeated(String str, String prefix) {
        // Stops once str is no longer than prefix, so at least prefix-length text remains:
        // ("xxxx", "x") gives "x" and ("abab", "ab") gives "ab".
        if ((str == null) || (str.length() <= 0) || (prefix == null) || (prefix.length() <= 0)) return str;

        while ((str.length() > prefix.length()) && str.startsWith(prefix)) {
            str = str.substring(prefix.length());
        }
        return str;
    }

    // Chars below 128 count as width 1 and all others as 2, so CJK text counts double. Blank input
    // or a maxWidth of 0 or less gives "". When anything was cut, the ImagePath.decode suffix
    // follows the kept part, so the result can be wider than maxWidth: "ab中c" with maxWidth 3
    // keeps "ab", because 中 would make 4.
    public static String truncateWidth(String string, int maxWidth) {
        String truncated = "";
        if (!isNotBlank(string) || maxWidth <= 0)
             return truncated;

        StringBuffer stringBuffer = new StringBuffer();
        char[] chars = string.toCharArray();
        int i, currentWidth;
        i = currentWidth = 0;
        while (i < chars.length) {
            int languageLetterWidth = (chars[i] < 128) ? 1 : 2; // 英文字母宽度为1
            if (currentWidth + languageLetterWidth <= maxWidth) {
                stringBuffer.append(chars[i]);
                currentWidth += languageLetterWidth;
            } else break;
            i++;
        }
        if (stringBuffer.length() < string.length())
        stringBuffer.append(ImagePath.decode(""));
        truncated = stringBuffer.toString();

        return truncated;
    }

    // Longer strings keep maxLength-1 chars plus the ImagePath.decode suffix, so ("abcdef", 4)
    // keeps "abc". A null becomes "". A maxLength of 0 or less on a non-empty string makes
    // substring throw.
    public static String truncateWithSuffix(String str, int maxLength) {
        String result;
        str = (str == null) ? "" : str;
        if (str.length() > maxLength) {
            str = str.substring(0, maxLength - 1);
            result = str + ImagePath.decode("");
        } else
            result = str;

        return result;
    }

    // The limit is 2*maxBytes default-charset bytes. Above it, chars are added one at a time until
    // the running count reaches at least that limit, so the kept part can overshoot by one char's
    // bytes; then the suffix is added. maxBytes 2 on "abcdef" (6 bytes, over 4) keeps "abcd". A
    // null str throws.
    public static String truncateBytes(String str, int maxBytes) {
        String result;
        if (str.getBytes().length > (2 * maxBytes)) {
            String temp = "";
            int i = 0;
            int currentBytes = 0;
            for (; i < str.length(); i++) {
                temp += str.substring(i, i + 1);
                currentBytes += str.substring(i, i + 1).getBytes().length;
                if (currentBytes >= (2 * maxBytes))
                    break;
            }
            result = temp + ImagePath.decode("");
        } else
            result = str;

        return result;
    }

    /**
     * 按mode把换行符替换为不同的串
     */
    public static String convertNewlines(String str, int mode) throws Exception {
        // Mode 0 puts the ImagePath.decode string in place of each '\n', mode 1 the
        // ValueHolder.decodeXor string followed by the ImagePath.decode string, and mode 2 the
        // ValueHolder.decodeXor string. Any other mode appends nothing and returns "". '\r' chars
        // are copied as they are. A null str raises an exception that is caught and printed, and
        // "" is returned.
        String result = "";
        try {
            int length = str.length();
            StringBuffer buffer = new StringBuffer(length);
            if (mode == 0) {
                for (int i = 0; i <= length - 1; i++) {
                    if (str.charAt(i) != '\n') buffer.append(str.charAt(i));
                    else buffer.append(ImagePath.decode(""));
                }
            }
            if (mode == 1) {
                for (int i = 0; i <= length - 1; i++) {
                    if (str.charAt(i) != '\n') buffer.append(str.charAt(i));
                    else {
                        buffer.append(ValueHolder.decodeXor(""));
                        buffer.append(ImagePath.decode(""));
                    }
                }
            }
            if (mode == 2) {
                for (int i = 0; i <= length - 1; i++) {
                    if (str.charAt(i) != '\n') buffer.append(str.charAt(i));
                    else buffer.append(ValueHolder.decodeXor(""));
                }
            }
            result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String titleCase(String str) {
        // Passes keepOriginalCase false, so capitals inside a word are lowered and only the first
        // char of each token is raised.
        if ((str == null) || str.trim().equals("")) return "";
        return StringUtils.capitalizeWords(str, false);
    }

    // Splits on the chars of the ValueHolder.decodeXor string with returnDelims true, so
    // separators come back as their own tokens and go through the same upper-casing as words,
    // which keeps the original spacing. Each token gets its first char upper-cased with
    // Character.toUpperCase.
    public static String capitalizeWords(String str, boolean keepOriginalCase) {
        if ((str == null) || str.trim().equals("")) return "";
        str = str.trim();
        if (!keepOriginalCase) str = str.toLowerCase();
        StringBuilder strBuffer = new StringBuilder(str.length());
        StringTokenizer st = new StringTokenizer(str, ValueHolder.decodeXor(""), true);
        while (st.hasMoreTokens()) {
            String next = st.nextToken();
            strBuffer.append(Character.toUpperCase(next.charAt(0)));
            if (next.length() > 1) strBuffer.append(next.substring(1));
        }
        return strBuffer.toString();
    }

    /**
     * 每个元素前后各加分隔串后连接, 去掉最后一个字符
     */
    public static String join(String[] array) {
        // Wraps each element in the ValueHolder.decodeXor prefix and the ImagePath.decode suffix,
        // then removes the last char of the whole result; an empty array gives "" because Math.max
        // keeps the end at 0. Null elements appear as "null", and a null array throws.
        String joint = "";
        int i = 0;
        while (i < array.length) {
            joint += ValueHolder.decodeXor("") + array[(i++)] + ImagePath.decode("");
        }
        joint = joint.substring(0, Math.max(0, joint.length() - 1));
        return joint;
    }

    // The separator goes only between numbers, never after the last one; a null or empty array
    // gives "".
    public static String joinInts(int[] ints) {
        String joint = "";
        if (ints == null) return joint;
        int i = 0;
        while (i < ints.length) {
            joint += ints[i] + "";
            if (i == (ints.length - 1)) break;
            joint += ValueHolder.decodeXor("");
            i++;
        }
        return joint;
    }

    // Appends the separator after each element, then drops one trailing char, which removes the
    // whole trailing separator only when it is one char long. A null array throws.
    public static String joinStrings(String[] array) {
        String joint = "";
        int i = 0;
        while (i < array.length) {
            joint += array[(i++)] + ValueHolder.decodeXor("");
        }
        joint = joint.substring(0, Math.max(0, joint.length() - 1));
        return joint;
    }

    // Returns the first argument that is not null, empty or whitespace-only, without trimming it;
    // when none qualify, "".
    public static String firstNonBlank(String... args) {
        String result = "";
        if ((args == null) || (args.length <= 0)) return result;

        for (String arg: args) {
            if (StringUtils.isNotBlank(arg)) {
                result = arg;
                break;
            }
        }

        return nullToEmpty(result);
    }

    /**
     * 按行列(从0起)取表中的值
     * @param row
     * @param col
     * @return
     */
    public static String getTableEntry(int row, int col) {
        // Row r holds r+1 entries that alternate between the two decode helpers, so valid indexes
        // are rows 0..11 and columns 0..row; anything else throws ArrayIndexOutOfBoundsException.
        // The table is rebuilt on each call.
        String[][] tableContent =
        {
			{ ImagePath.decode("") },
			{ ValueHolder.decodeXor(""), ImagePath.decode("") },
			{ ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor("") },
			{ ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor("") },
			{ ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode("") },
			{ ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode("") },
			{ ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor("") },
			{ ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor("") },
			{ ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode("") },
			{ ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode("") },
			{ ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor("") },
			{ ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor(""), ImagePath.decode(""), ValueHolder.decodeXor("") }
        };
        String result = tableContent[row][col];
        return result;
    }

    // Returns defaultValue for a null str or a startIndex1 outside 0..length; a startIndex1 equal
    // to the length gives "".
    public static String substringFromOr(String str, int startIndex1, String defaultValue) {
        String sub = defaultValue;
        if( (str == null) || (startIndex1 < 0) || (startIndex1 > str.length())) return sub;
        try {
            sub = str.substring(startIndex1);
        } catch(Exception e) {}
        return sub;
    }

    // Both indexes must lie in 0..length. An endIndex below startIndex passes this check, but
    // substring throws, and the catch returns defaultValue: ("abc", 2, 1, "x") gives "x".
    public static String safeSubstring(String str, int startIndex, int endIndex, String defaultValue) {
        String sub = defaultValue;
        if( (str != null) && (startIndex >= 0) && (startIndex <= str.length()) && (endIndex >= 0) && (endIndex <= str.length())) 
            try {
               sub = str.substring(startIndex, endIndex);
            } catch(Exception e) {}
        return sub;
    }

    // for test scripts
    public static void main(String[] args) {

        // Prints the pieces from tokenize and then from splitTrimmed for the same input and
        // separator, each wrapped in decoded markers, so the two splitters' output can be
        // compared.
        String contents = ImagePath.decode("");

        System.out.println(ValueHolder.decodeXor(""));
        for (String subStr : StringUtils.tokenize(contents, ImagePath.decode(""))) {
        System.out.println(ValueHolder.decodeXor("") + subStr + ImagePath.decode(""));
        }

        System.out.println(ValueHolder.decodeXor(""));

        for (String subStr : StringUtils.splitTrimmed(contents, ImagePath.decode(""))) {
                 System.out.println(ValueHolder.decodeXor("") + subStr + ImagePath.decode(""));
        }

    }

}
