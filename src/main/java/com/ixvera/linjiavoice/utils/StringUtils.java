/*
 * Lenient number parsing for server fields that may arrive as text or as numbers.
 */
package com.ixvera.linjiavoice.utils;

public class StringUtils {

    /**
     * The whole-number value of a String or number: "12" and "12.0" give 12; null, "" and
     * anything that is not a number give 0.
     */
    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        String s = String.valueOf(value).trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                // The cast drops the fraction toward zero, so "-2.7" gives -2. Values beyond the
                // int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }
}
