/*
 * Adds and subtracts doubles through their decimal strings, so 0.1 plus 0.2 gives 0.3, not
 * 0.30000000000000004. NaN or an infinite input throws NumberFormatException.
 */
package com.syravo.xg.utils;

import java.math.BigDecimal;

/**
 * Exact decimal sums of prices.
 */
public class MathTool {

    public static double addDouble(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double subDouble(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }
}
