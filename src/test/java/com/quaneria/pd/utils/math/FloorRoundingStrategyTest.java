/*
 * Checks how FloorRoundingStrategy rounds when it multiplies or divides by its conversion factor.
 */
package com.quaneria.pd.utils.math;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class FloorRoundingStrategyTest {

    @Test
    public void multiplyTruncatesAndDivideRoundsHalfEven() {
        // 3 × 0.5 = 1.5 is truncated to 1.
        assertEquals(Long.valueOf(1), new FloorRoundingStrategy(new BigDecimal("0.5")).multiplyByConversionFactor(3L));
        RoundingStrategy byTwo = new FloorRoundingStrategy(new BigDecimal(2));
        // 5 / 2 = 2.5 and 7 / 2 = 3.5 round half-even, to 2 and 4.
        assertEquals(Long.valueOf(2), byTwo.divideByConversionFactor(5L));
        assertEquals(Long.valueOf(4), byTwo.divideByConversionFactor(7L));
        // 1.00 / 3 keeps the dividend's two decimal places, giving 0.33.
        assertEquals(new BigDecimal("0.33"), new FloorRoundingStrategy(new BigDecimal(3)).divideByConversionFactor(new BigDecimal("1.00")));
    }

    @Test(expected = RuntimeException.class)
    public void zeroFactorIsRejected() {
        // A zero factor is refused at construction, before any division could happen.
        new FloorRoundingStrategy(BigDecimal.ZERO);
    }
}
