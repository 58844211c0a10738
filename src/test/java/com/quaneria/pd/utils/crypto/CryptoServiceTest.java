/*
 * Checks that CryptoService decrypts its own output and reports bad input through
 * CryptoServiceException.
 */
package com.quaneria.pd.utils.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CryptoServiceTest {

    /**
     * Builds a service that only needs its key set before use.
     */
    private static CryptoService withKey(String key) {
        CryptoService service = new CryptoService();
        service.setEncryptionKey(key);
        return service;
    }

    @Test
    public void decryptGivesBackEncryptedText() throws CryptoServiceException {
        CryptoService service = withKey("secret");
        // Non-ASCII characters must survive the round trip unchanged.
        assertEquals("José ñ Größe", service.decrypt(service.encrypt("José ñ Größe")));
    }

    /**
     * A token that is not a whole number of blocks is rejected as an invalid token.
     */
    @Test(expected = CryptoServiceInvalidTokenException.class)
    public void tokenOfPartialBlockIsInvalid() throws CryptoServiceException {
        // five bytes: not a whole number of 8-byte blocks
        withKey("secret").decrypt("AAAAAAA=");
    }

    @Test
    public void decryptWithAnotherKeyFails() throws CryptoServiceException {
        String encrypted = withKey("secret").encrypt("some text");
        try {
            withKey("other").decrypt(encrypted);
            fail("expected CryptoServiceException");
        } catch (CryptoServiceException e) {
            // A wrong key still fails, but with the general exception rather than the
            // invalid-token subtype, so callers can tell the two apart.
            assertFalse(e instanceof CryptoServiceInvalidTokenException);
        }
    }
}
