/*
 * Null-safe text checks used to validate SDK inputs.
 */
package com.ad.channel.connection;

public class StringUtil {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the text is one or more digits and nothing else.
     */
    public static boolean isNumber(String str) {
        // matches needs the whole string to fit, so "007" passes while "12a" and "-1" fail.
        return !isEmpty(str) && str.matches("[0-9]+");
    }
}
