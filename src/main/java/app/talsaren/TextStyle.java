/*
 * Holds display attributes for one block of text, set from string settings and read back through
 * plain getters. Each setter parses its own string and ignores null input. Text and line spacing
 * also ignore empty input, so unset attributes keep the constructor defaults: size 22, default
 * typeface, color -1 (opaque white as ARGB), gravity 0 and spacing 0.7. decodeString is a
 * standalone static helper that does not touch the instance fields.
 */
package app.talsaren;

import android.graphics.Color;
import android.graphics.Typeface;

public class TextStyle {
    private static final int DEFAULT_FLAGS = 0;
    private static final float LARGE_TEXT_SIZE = 24.0f;
    private static final float MEDIUM_TEXT_SIZE = 22.0f;
    private static final float SMALL_TEXT_SIZE = 20.0f;
    private int mColor;
    private int mGravity;
    private float mLineSpacing;
    private String mText = null;
    private float mTextSize;
    private Typeface mTypeface;

    public int getColor() {
        return this.mColor;
    }

    public int getGravity() {
        return this.mGravity;
    }

    public float getLineSpacing() {
        return this.mLineSpacing;
    }

    public String getText() {
        return this.mText;
    }

    public float getTextSize() {
        return this.mTextSize;
    }

    public Typeface getTypeface() {
        return this.mTypeface;
    }

    public TextStyle() {
        this.mLineSpacing = 0.7f;
        this.mGravity = 0;
        this.mTextSize = MEDIUM_TEXT_SIZE;
        this.mTypeface = Typeface.DEFAULT;
        this.mColor = -1;
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    public void setColor(String str) {
        // Only six-character values are accepted, and a fixed prefix is prepended before
        // Color.parseColor. A parse failure resets the color to -1 instead of keeping the earlier
        // value, while any other length leaves the color unchanged.
        if (str != null && str.length() == 6) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.insert(0, ResponseParser2.decodeText(""));
            stringBuilder.append(str);
            try {
                this.mColor = Color.parseColor(stringBuilder.toString());
            } catch (IllegalArgumentException unused) {
                this.mColor = -1;
            }
        }
    }

    // Decodes from the end, alternating the XOR keys 0x53 and 0x6b
    public static String decodeString(String str) {
        char[] cArr = new char[str.length()];
        // Starting at the last index ties the key pattern to the string's end rather than its
        // start. For a three-character string, indexes 2 and 0 use 0x53 and index 1 uses 0x6b.
        int length = str.length() - 1;
        while (length >= 0) {
            cArr[length] = (char) (str.charAt(length) ^ 83);
            int next = length - 1;
            // Odd-length strings end here after index 0, which has no partner; even-length strings
            // leave the loop with length at -1.
            if (next < 0) {
                break;
            }
            cArr[next] = (char) (str.charAt(next) ^ 107);
            length = next - 1;
        }
        return new String(cArr);
    }

    public void setText(String str) {
        if (str != null && str.length() != 0) {
            this.mText = str;
        }
    }

    public void setLineSpacing(String str) {
        if (str != null && str.length() != 0) {
            try {
                // The value is given in tenths, so "7" becomes 7 * 0.1 = 0.7, the same as the
                // default. Text that is not a number resets the spacing to 0.7.
                this.mLineSpacing = Float.valueOf(str).floatValue() * 0.1f;
            } catch (NumberFormatException unused) {
                this.mLineSpacing = 0.7f;
            }
        }
    }

    public void setTextSize(String str) {
        if (str != null) {
            // The two keywords are matched case-insensitively, and any other non-null value falls
            // back to 22. An unrecognised value therefore overwrites a size that was set earlier.
            if (str.equalsIgnoreCase(TextDecoder.decode(""))) {
                this.mTextSize = SMALL_TEXT_SIZE;
            } else if (str.equalsIgnoreCase(ResponseParser2.decodeText(""))) {
                this.mTextSize = LARGE_TEXT_SIZE;
            } else {
                this.mTextSize = MEDIUM_TEXT_SIZE;
            }
        }
    }

    public void setTypeface(String str) {
        if (str != null) {
            // Only the single keyword gives bold; every other non-null value resets the typeface
            // to the default.
            if (str.equalsIgnoreCase(TextDecoder.decode(""))) {
                this.mTypeface = Typeface.DEFAULT_BOLD;
            } else {
                this.mTypeface = Typeface.DEFAULT;
            }
        }
    }
}
