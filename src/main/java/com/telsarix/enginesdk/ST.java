/*
 * Holds one public static string array that any code can read or replace.
 */
package com.telsarix.enginesdk;

public class ST {
    public static String[] n;
}
