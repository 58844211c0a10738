/*
 * Converts long or BigDecimal amounts by multiplying or dividing them by a fixed, non-zero
 * BigDecimal factor.
 */
package com.quaneria.pd.utils.math;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FloorRoundingStrategy implements RoundingStrategy {

    public FloorRoundingStrategy(BigDecimal conversionFactor) {
        if (conversionFactor.equals(BigDecimal.ZERO)) {
            throw new RuntimeException("conversionFactor property cannot be 0");
        }
        this.conversionFactor = conversionFactor;
    }

    private final BigDecimal conversionFactor;

    /**
     * longValue drops any fraction, truncating toward zero: 7 times a factor of 0.5 gives 3.5,
     * which is returned as 3.
     */
    public Long multiplyByConversionFactor(Long amount) {
        return new BigDecimal(amount).multiply(conversionFactor).longValue();
    }

    public Long divideByConversionFactor(Long amount) {
        // The quotient keeps the long's scale of zero, so it is rounded half-even to a whole
        // number: 5 / 2 gives 2, and 7 / 2 gives 4.
        return new BigDecimal(amount).divide(conversionFactor, RoundingMode.HALF_EVEN).longValue();
    }

    public BigDecimal divideByConversionFactor(BigDecimal amount) {
        // The result keeps the scale of amount and is rounded half-even at its last digit.
        return amount.divide(conversionFactor, RoundingMode.HALF_EVEN);
    }
}
