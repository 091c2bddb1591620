/*
 * Splits a text list into XDetailData records, one per item, all given the same type and, in the
 * second form, the same media ID.
 */
package com.nortevia.xecure.util;

import java.util.ArrayList;

public class XDetailDataParser {

    private XDetailDataParser() {
    }

    public static ArrayList<XDetailData> parse(String source, int dataType) {
        ArrayList<XDetailData> result = new ArrayList<XDetailData>();
        // The separator is the two-character sequence tab then newline, not either one alone;
        // "a\t\n\t\nb" splits into "a", "" and "b", and the empty middle item is skipped below.
        String[] aItem = source.split("\t\n");
        for(int i = 0; i < aItem.length; i++) {
            if("".equals(aItem[i]))
                continue;
            XDetailData aXDetailData = new XDetailData(aItem[i], dataType);
            result.add(aXDetailData);
        }

        return result;
    }

    public static ArrayList<XDetailData> parse(String source, int dataType,
            int mediaID) {
        ArrayList<XDetailData> result = new ArrayList<XDetailData>();
        // Same splitting and skipping of empty items as the two-argument parse.
        String[] aItem = source.split("\t\n");
        for(int i = 0; i < aItem.length; i++) {
            if("".equals(aItem[i]))
                continue;
            XDetailData aXDetailData = new XDetailData(aItem[i], dataType, mediaID);
            result.add(aXDetailData);
        }

        return result;
    }
}
