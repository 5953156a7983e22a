/*
 * Finds crossings between two words. Each result's y is the index in second of the first usable
 * letter found in first, and x is where that letter sits in first.
 */
package com.talsara.crossword.crossword.builders;

import android.graphics.Point;

class CrosswordStringUtil {

    public static Point hasCommonPoint(String first, String second) {
        for (int i = 0; i < second.length(); i++) {
            int index = first.indexOf(second.charAt(i), 0);
            if (index != -1) {
                return new Point(index, i);
            }
        }
        return null;
    }

    public static Point hasCommonPointFromEnd(String first, String second, int startPoint) {

        for (int i = 1; i < second.length(); i++) {
            // Skips letter 0 of second and searches first from index first.length() - startPoint.
            int index = first.indexOf(second.charAt(i), first.length() - startPoint);
            if (index != -1) {
                return new Point(index, i);
            }
        }
        return null;
    }

    public static Point hasCommonPointFromStart(String first, String second, int endPoint) {

        for (int i = 1; i < second.length(); i++) {
            // Skips letter 0 of second; x is relative to the substring, one less than the index in
            // first, and endPoint must lie in 1..first.length().
            int index = first.substring(1, endPoint).indexOf(second.charAt(i));
            if (index != -1) {
                return new Point(index, i);
            }
        }
        return null;
    }
}
