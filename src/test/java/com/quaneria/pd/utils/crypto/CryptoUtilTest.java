/*
 * Checks that CryptoUtil's unsubscribe and URL tokens round-trip through a CryptoService keyed
 * before each test.
 */
package com.quaneria.pd.utils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class CryptoUtilTest {
    private CryptoUtil cryptoUtil;

    /**
     * CryptoUtil gets its service by setter, so it must be wired before any token call.
     */
    @Before
    public void setUp() {
        CryptoService service = new CryptoService();
        service.setEncryptionKey("secret");
        cryptoUtil = new CryptoUtil();
        cryptoUtil.setCryptoService(service);
    }

    @Test
    public void unsubscribeTokenRoundTrips() throws CryptoServiceException {
        String token = cryptoUtil.createUnsubscribeToken("42", CryptoUtil.ALL_NOTIFICATIONS);
        // The token is the id, the notification kind and a random alphanumeric part of 20 to 39
        // characters.
        assertTrue(token, token.matches("42:ALL:[A-Za-z0-9]{20,39}"));
        assertEquals(token, cryptoUtil.decryptUnsubscribeToken(cryptoUtil.encryptUnsubscribeToken(token)));
    }

    @Test
    public void urlTokenIsUrlSafeAndRoundTrips() throws CryptoServiceException {
        String token = "42:ALL:some obfuscation text?";
        String encrypted = cryptoUtil.encryptUrlToken(token);
        // The encrypted form may hold only letters, digits, '_' and '-', so it can sit in a URL
        // without escaping.
        assertTrue(encrypted, encrypted.matches("[A-Za-z0-9_-]+"));
        assertEquals(token, cryptoUtil.decryptUrlToken(encrypted));
    }
}
