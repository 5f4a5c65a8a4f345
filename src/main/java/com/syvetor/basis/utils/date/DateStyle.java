/*
 * Each constant holds a date pattern, read through getPattern; with HH_MM_SS_MERGE, 09:05:03
 * becomes 090503.
 */
package com.syvetor.basis.utils.date;

/** The date patterns DateFormatter writes. */
public enum DateStyle {
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    HH_MM_SS_MERGE("HHmmss");

    private final String pattern;

    DateStyle(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }
}
