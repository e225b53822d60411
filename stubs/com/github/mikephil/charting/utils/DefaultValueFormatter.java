/*
 * Stand-in for MPAndroidChart (2.x API), which no registry here serves: writes a value with a
 * fixed number of decimal places.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class DefaultValueFormatter {

    private final DecimalFormat format;

    public DefaultValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        format = new DecimalFormat(pattern.toString());
    }

    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
