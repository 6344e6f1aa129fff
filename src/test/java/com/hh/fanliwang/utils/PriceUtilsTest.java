/*
 * Pins PriceUtils formatting with fixed inputs and the exact strings expected.
 */
package com.hh.fanliwang.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.hh.fanliwang.server.AppTestRunner;

import static org.junit.Assert.assertEquals;

/** Prices and counts as the goods lists and detail pages show them. */
@RunWith(AppTestRunner.class)
public class PriceUtilsTest {

    @Test
    public void centsShowAsYuanWithTwoDecimals() {
        assertEquals("12.34", PriceUtils.formatPrice2(1234));
        // Negative cents show as 0.00 and a blank string as 0; 150 cents drops the trailing zero
        // to 1.5, and 1.239 gives 1.23, so formatDecimal cuts rather than rounds.
        assertEquals("0.00", PriceUtils.formatPrice2(-5));
        assertEquals("1.5", PriceUtils.formatPrice2NoZero(150));
        assertEquals("0", PriceUtils.formatStrPrice2(" "));
        assertEquals("1.23", PriceUtils.formatDecimal(1.239));
    }

    @Test
    public void largeCountsShowInWanAndYiCutToOneDecimal() {
        // Counts below 10000 stay as they are. 12345 becomes 1.2万, and 10500 becomes 1万, since
        // 1.05 is cut to 1.0 and the zero dropped. With true, 1000 shows as 999+ while 999 stays.
        assertEquals("9999", PriceUtils.formatNum("9999", false));
        assertEquals("1.2万", PriceUtils.formatNum("12345", null));
        assertEquals("1万", PriceUtils.formatNum("10500", false));
        assertEquals("1.5亿", PriceUtils.formatNum("150000000", false));
        assertEquals("999+", PriceUtils.formatNum("1000", true));
        assertEquals("999", PriceUtils.formatNum("999", true));
    }
}
