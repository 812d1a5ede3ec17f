package com.ralrilin.auction.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Money arithmetic and formatting for prices, balances and fees.
 */
public class DoubleUtil {

    /**
     * Exact decimal sum, so 0.1 + 0.2 gives 0.3 and not 0.30000000000000004.
     */
    public static double add(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * A price with two decimals and grouping, e.g. 1234.5 gives "¥1,234.50".
     */
    public static String currencyFormat(double value) {
        return "¥" + new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * An amount without trailing zeros and without sign, e.g. 5.0 gives "5", -2.50 gives "2.5".
     */
    public static String numberFormat(double value) {
        return new DecimalFormat("0.##").format(Math.abs(value));
    }
}
