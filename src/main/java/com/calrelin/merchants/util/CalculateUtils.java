/*
 * Holds money-style arithmetic on BigDecimal and price text formatting. Sums and products round
 * half-up to two places unless a scale is given. subtract clamps negative results to zero and does
 * not rescale.
 */
package com.calrelin.merchants.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 计算
 */
public class CalculateUtils {

    /**
     * Null, empty or all-blank input becomes ZERO. Other text goes straight to the BigDecimal
     * constructor, which throws NumberFormatException for non-numeric text such as "abc".
     */
    public static BigDecimal toBigDecimal(String n) {
        if (n == null || "".equals(n.trim())) {
            return BigDecimal.ZERO;
        } else {
            return new BigDecimal(n);
        }
    }

    public static BigDecimal add(BigDecimal n1, BigDecimal n2) {
        // For example, 1.004 + 0.001 = 1.005, which rounds half-up to 1.01.
        return n1.add(n2).setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal subtract(BigDecimal n1, BigDecimal n2) {
        // For example, 3.00 - 5.00 = -2.00 gives ZERO. 5.5 - 2.25 returns 3.25 at the operands'
        // larger scale, with no rounding.
        if(n1.subtract(n2).compareTo(BigDecimal.ZERO) == -1){
            return BigDecimal.ZERO;
        }
        return n1.subtract(n2);
    }

    public static BigDecimal multiply (BigDecimal n1, BigDecimal n2) {
        return n1.multiply(n2).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * For example, 2.5 × 0.333 = 0.8325, which becomes 0.8 at scale 1.
     */
    public static BigDecimal multiply (BigDecimal n1, BigDecimal n2, int scale) {
        return n1.multiply(n2).setScale(scale, RoundingMode.HALF_UP);
    }

    public static String setDecimalPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        try {
            DecimalFormat format = new DecimalFormat("0.00");
            // "12.5" becomes "12.50" and ".5" becomes "0.50". Text that does not parse falls into
            // the catch and yields "".
            return format.format(Double.parseDouble(price));
        } catch (Exception e) {
            return "";
        }
    }

}
