/*
 * Checks the hash that HmacCalculationUtil builds from its parameters and its secret, using values
 * computed outside the code.
 */
package com.quaneria.pd.utils.hmac;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.quaneria.pd.utils.hmac.exceptions.HMACGenerationException;

public class HmacCalculationUtilTest {
    // Expected values computed outside the code as sha1(hex(sha1(concatenation)) + ".s3cret").
    private final HmacCalculationUtil util = new HmacCalculationUtil("SHA-1", "s3cret");

    @Test
    public void hashesNonNullParametersThenSecret() throws HMACGenerationException {
        // A null parameter is left out of the concatenation instead of failing.
        assertEquals("1f6c5a760b905d18217f74397b876ddd6f8f2bcd", util.generateHMAC("a", null, 1));
    }

    @Test
    public void hashesAllBytesOfNonAsciiText() throws HMACGenerationException {
        // Two inputs that differ only after the first non-ASCII character give different hashes,
        // which shows that every byte of the text is hashed.
        assertEquals("08d7b20bf87a6511b4e151c6c38920953f1bb141", util.generateHMAC("éa"));
        assertEquals("e9d8d30a7a5aab010cc1e75b2a61fa7718530240", util.generateHMAC("éb"));
    }

    @Test(expected = HMACGenerationException.class)
    public void unknownAlgorithmFails() throws HMACGenerationException {
        // An algorithm name that the platform does not know surfaces as the checked exception.
        new HmacCalculationUtil("NO-SUCH-HASH", "s3cret").generateHMAC("a");
    }
}
