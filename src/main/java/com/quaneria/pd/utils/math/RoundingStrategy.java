/*
 * Contract for converting amounts by a conversion factor, in long or BigDecimal form.
 */
package com.quaneria.pd.utils.math;

import java.math.BigDecimal;

public interface RoundingStrategy {

    Long multiplyByConversionFactor(Long amount);

    Long divideByConversionFactor(Long amount);

    BigDecimal divideByConversionFactor(BigDecimal amount);
}
